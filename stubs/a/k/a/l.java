// Stand-in for androidx's FragmentManager (shrunk name a.k.a.l): wraps the real androidx FragmentManager.
package a.k.a;

import androidx.fragment.app.FragmentManager;

public class l {
    public final FragmentManager a;

    public l(FragmentManager manager) {
        a = manager;
    }
}
