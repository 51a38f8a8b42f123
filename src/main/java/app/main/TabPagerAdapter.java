/*
 * Serves a fixed list of fragments to a ViewPager by position. The list is stored as given, so the
 * adapter and its caller share one list.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fs) {
        // With this behavior only the page on screen is resumed, and the other pages stop at
        // STARTED.
        super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = fs;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
