// Stand-in for the shrunk ActivityCompat: hands on to androidx's.
package a.f.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public static boolean m(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
