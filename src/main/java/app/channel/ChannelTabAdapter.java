/*
 * Supplies a fixed count of 2, a title view for each index and one indicator view, all styled from
 * the fragment's resources. Each title shows fragment.titles[index] and carries a
 * ChannelTabClickListener bound to that index, so tapping a title hands the tab switch to that
 * listener.
 */
package app.channel;

import android.content.Context;

import com.dormetix.xybao.R;

public class ChannelTabAdapter extends e.a.a.a.b.a.a.a_2 {
    public final ChannelBindFragment fragment;

    public ChannelTabAdapter(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        // There are always two tabs, so titles needs at least two entries.
        return 2;
    }

    @Override
    public e.a.a.a.b.a.a.d_2 a(Context context, int index) {
        e.a.a.a.b.a.d.a_2 pagerTitleView = new e.a.a.a.b.a.d.a_2(this.fragment.getActivity());
        pagerTitleView.setNormalColor(this.fragment.getResources().getColor(R.color.colorTextGray));
        pagerTitleView.setSelectedColor(this.fragment.getResources().getColor(R.color.colorTextDarkGray));
        pagerTitleView.setText(this.fragment.titles[index]);
        pagerTitleView.setTextSize(15.0f);
        // The index is captured for each view separately, so each title reports its own position
        // when clicked.
        pagerTitleView.setOnClickListener(
                new ChannelTabClickListener(this, index)
        );
        return pagerTitleView;
    }

    @Override
    public e.a.a.a.b.a.a.c_2 a(Context context) {
        e.a.a.a.b.a.b.a_2 indicator = new e.a.a.a.b.a.b.a_2(this.fragment.getActivity());
        indicator.setMode(1);
        indicator.setColors(this.fragment.getResources().getColor(R.color.colorTextDarkGray));
        return indicator;
    }
}
