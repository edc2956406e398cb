// Stand-in for the mobile ads service's interstitial ad: a load completes on the main Looper's next turn.
package b.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    private b_2 listener;

    public i(Context context) {
    }

    public void c(String unitId) {
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.e();
        });
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    public void e() {
    }
}
