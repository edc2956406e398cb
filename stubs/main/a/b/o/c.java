// Stand-in for the shrunk appcompat ContextThemeWrapper: hands on to androidx's.
package a.b.o;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class c extends ContextThemeWrapper {
    public c(Context base, int themeResId) {
        super(base, themeResId);
    }
}
