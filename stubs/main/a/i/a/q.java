// Stand-in for the shrunk FragmentTransaction: hands on to androidx's.
package a.i.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class q {
    final FragmentTransaction transaction;

    q(j manager) {
        transaction = manager.manager.beginTransaction();
    }

    public q d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2)
            transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int c() {
        return transaction.commit();
    }
}
