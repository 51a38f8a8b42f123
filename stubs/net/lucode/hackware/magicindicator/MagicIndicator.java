// Stand-in for the tab indicator widget MagicIndicator: a FrameLayout holding one navigator (e.a.a.a.b.a.b_2).
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    private e.a.a.a.b.a.b_2 navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(e.a.a.a.b.a.b_2 navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Selects the title at index in the navigator. */
    public void onPageSelected(int index) {
        if (navigator != null) {
            navigator.onPageSelected(index);
        }
    }
}
