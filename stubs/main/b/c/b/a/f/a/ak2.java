// Stand-in for the mobile ads service's settings manager (no network).
package b.c.b.a.f.a;

import android.content.Context;

public class ak2 {
    private static ak2 instance;
    private ah rewardedAd;
    public final Object a_5 = new Object();
    public boolean c;
    public vi2 b_4;
    public final b.c.b.a.a.m e = new b.c.b.a.a.m();
    public dk2 f;

    public static synchronized ak2 d() {
        if (instance == null)
            instance = new ak2();
        return instance;
    }

    public void c(Context context) {
        if (b_4 == null)
            b_4 = new vi2();
    }

    public b.c.b.a.a.y.b_2 a(Context context) {
        synchronized (a_5) {
            if (rewardedAd == null)
                rewardedAd = new ah(context);
            return rewardedAd;
        }
    }

    public String b() {
        return "stand-in";
    }
}
