// Stand-in for the mobile ads service's request parcel factory.
package b.c.b.a.f.a;

import android.content.Context;

public class wg2 {
    public static vg2 a(Context context, xj2 request) {
        return new vg2();
    }
}
