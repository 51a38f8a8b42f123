// Stand-in for androidx's ActivityCompat (shrunk name a.g.a.b_2): hands on to the real one.
package a.g.a;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
