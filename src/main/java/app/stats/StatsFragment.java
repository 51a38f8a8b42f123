package app.stats;

import a.k.a.f_2;

import com.umeng.analytics.MobclickAgent;

/**
 * A simple {@link f_2} subclass that reports page views to analytics.
 */
public class StatsFragment extends f_2 {

    /**
     * Pages are reported under the runtime class name, so each subclass is counted separately.
     */
    @Override
    public void X() {
        E = true;
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void Y() {
        E = true;
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
