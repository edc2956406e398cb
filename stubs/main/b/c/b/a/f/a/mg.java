// Stand-in for the mobile ads service's remote rewarded ad: a load completes on the main Looper a moment later.
package b.c.b.a.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class mg {
    private zg holder;
    boolean loaded;

    public void e0(zg holder) throws RemoteException {
        this.holder = holder;
    }

    public void q6(b.c.b.a.d.b_2<?> context) throws RemoteException {
    }

    public void y3(b.c.b.a.d.b_2<?> context) throws RemoteException {
    }

    public void M1(b.c.b.a.d.b_2<?> context) throws RemoteException {
    }

    public boolean W() throws RemoteException {
        return loaded;
    }

    public void K4(yg request) throws RemoteException {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            if (holder != null && holder.b != null)
                holder.b.onRewardedVideoAdLoaded();
        }, 500);
    }
}
