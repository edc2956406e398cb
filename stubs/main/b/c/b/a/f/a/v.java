// Stand-in for the mobile ads service's flags.
package b.c.b.a.f.a;

import android.content.Context;

public class v<T> {
    public static final v<Boolean> r2 = new v<>(true);
    final T b;

    v(T b) {
        this.b = b;
    }

    public static void a(Context context) {
    }
}
