// Stand-in for the mobile ads service's app id registry.
package b.c.b.a.f.a;

import android.content.Context;

public class ma {
    public static ma b;

    public void b(Context context, String appId) {
    }
}
