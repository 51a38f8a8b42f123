/*
 * Links the bottom navigation bar to the main pager. The orders, radar and notifications items
 * move the pager to pages 0, 1 and 2.
 */
package app.main;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dormetix.xybao.R;
import com.dormetix.xybao.TabActivity;

public class TabSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final TabActivity activity;

    public TabSelectListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.navigation_orders:
                TabActivity.getViewPager(activity).setCurrentItem(0);
                return true;
            case R.id.navigation_radar:
                TabActivity.getViewPager(activity).setCurrentItem(1);
                return true;
            case R.id.navigation_notifications:
                TabActivity.getViewPager(activity).setCurrentItem(2);
                return true;
        }
        // Returning false for any other item id tells BottomNavigationView not to show that item
        // as selected, while true above marks the tapped item selected.
        return false;
    }
}
