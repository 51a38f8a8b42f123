package app.main;

import a.k.a.f_2;
import a.k.a.l;
import a.k.a.y;

import java.util.List;

/**
 * Pages come straight from the list given here, so page count and order follow that list and any
 * later change to it.
 */
public class TabPagerAdapter extends y {
    public List<f_2> fragments;

    public TabPagerAdapter(l supportFragmentManager, List<f_2> fs) {
        super(supportFragmentManager, 1);
        fragments = fs;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public f_2 getItem(int position) {
        return fragments.get(position);
    }
}
