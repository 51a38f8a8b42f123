// Stand-in for Glide's Glide (shrunk name d.b.a.c_2): with(View) and with(Fragment).
package d.b.a;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public class c_2 {
    /** Glide.with(view) */
    public static o a(View view) {
        return new o(Glide.with(view));
    }

    /** Glide.with(fragment) */
    public static o a(a.k.a.f_2 fragment) {
        return new o(Glide.with((Fragment) fragment));
    }
}
