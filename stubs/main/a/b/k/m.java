// Stand-in for the shrunk appcompat AlertDialog and its Builder: hands on to androidx's.
package a.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class m {
    public static class b_2 {
        public Context a;
        public CharSequence f, h, i, k, m;
        public DialogInterface.OnClickListener j, l, n;
    }

    public static class a_2 {
        public final b_2 a_5 = new b_2();

        public a_2(Context context) {
            a_5.a = context;
        }

        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            a_5.k = a_5.a.getText(textId);
            a_5.l = listener;
            return this;
        }

        public a_2 c(int textId, DialogInterface.OnClickListener listener) {
            a_5.i = a_5.a.getText(textId);
            a_5.j = listener;
            return this;
        }

        public AlertDialog d() {
            return new AlertDialog.Builder(a_5.a).setTitle(a_5.f).setMessage(a_5.h)
                    .setPositiveButton(a_5.i, a_5.j).setNegativeButton(a_5.k, a_5.l)
                    .setNeutralButton(a_5.m, a_5.n).show();
        }
    }
}
