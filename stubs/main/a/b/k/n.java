// Stand-in for the shrunk AppCompatActivity: hands on to androidx's.
package a.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class n extends AppCompatActivity {
    public a.i.a.j n() {
        return new a.i.a.j(getSupportFragmentManager());
    }
}
