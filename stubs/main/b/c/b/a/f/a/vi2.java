// Stand-in for the mobile ads service's remote settings: initialisation runs at once.
package b.c.b.a.f.a;

import android.os.RemoteException;

public class vi2 {
    public void x4(ra ra) throws RemoteException {
    }

    public void L0() throws RemoteException {
    }

    public void a7(String appId, b.c.b.a.d.b_2<?> onInitialized) throws RemoteException {
        ((Runnable) onInitialized.a).run();
    }

    public void x3(tk2 configuration) throws RemoteException {
    }
}
