// Stand-in for androidx's FragmentPagerAdapter (shrunk name a.k.a.y): hands on to the real one; a() is the page count.
package a.k.a;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class y extends FragmentPagerAdapter {
    public y(l manager, int behavior) {
        super(manager.a, behavior);
    }

    public abstract int a();

    @Override
    public int getCount() {
        return a();
    }
}
