// Stand-in for the shrunk FragmentManager: hands on to androidx's.
package a.i.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class j {
    final FragmentManager manager;
    public final ArrayList<a_2> i_2 = new ArrayList<>();

    public j(FragmentManager manager) {
        this.manager = manager;
        for (int k = 0; k < manager.getBackStackEntryCount(); k++)
            i_2.add(new a_2(this));
    }

    public Fragment b(int id) {
        return manager.findFragmentById(id);
    }

    public void M(i op, boolean allowStateLoss) {
        manager.popBackStack(op.name, op.flags);
    }

    public class i {
        final String name;
        final int flags;

        public i(String name, int id, int flags) {
            this.name = name;
            this.flags = flags;
        }
    }
}
