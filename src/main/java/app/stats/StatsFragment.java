package app.stats;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * A simple {@link Fragment} subclass that reports page views to analytics.
 */
public class StatsFragment extends Fragment {

    /**
     * Pages are reported under the runtime class name, so each subclass is counted separately.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
