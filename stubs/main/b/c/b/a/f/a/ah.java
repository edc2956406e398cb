// Stand-in for the mobile ads service's rewarded ad: showing a loaded one opens, rewards and closes it.
package b.c.b.a.f.a;

import android.content.Context;

public class ah implements b.c.b.a.a.y.b_2 {
    public final Object c = new Object();
    public final zg d = new zg();
    public final mg a_5 = new mg();
    public final Context b;

    ah(Context b) {
        this.b = b;
    }

    public void a() {
        b.c.b.a.a.y.d listener;
        synchronized (c) {
            if (!a_5.loaded)
                return;
            a_5.loaded = false;
            listener = d.b;
        }
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewarded();
            listener.onRewardedVideoAdClosed();
        }
    }
}
