// Stand-in for the shrunk AppCompatDelegate: hands on to androidx's.
package a.b.k;

import androidx.appcompat.app.AppCompatDelegate;

public class p {
    public static void p(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
