// Stand-in for the indicator's common navigator (shrunk name e.a.a.a.b.a.b_2): the adapter's titles side by side, its indicator under them.
package e.a.a.a.b.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class b_2 extends FrameLayout {
    private final LinearLayout titleContainer;
    private e.a.a.a.b.a.a.c_2 indicator;
    private int selected;

    public b_2(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Builds the titles and the indicator from the adapter; the indicator is drawn under the titles. */
    public void setAdapter(e.a.a.a.b.a.a.a_2 adapter) {
        removeAllViews();
        titleContainer.removeAllViews();
        Context context = getContext();
        indicator = adapter.a(context);
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.a(); i++) {
            titleContainer.addView((View) adapter.a(context, i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(selected);
    }

    /** Gives title index its selected colour, the others their normal one, and moves the indicator under it. */
    public void onPageSelected(int index) {
        selected = index;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            e.a.a.a.b.a.a.d_2 title = (e.a.a.a.b.a.a.d_2) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        if (indicator != null && index >= 0 && index < count) {
            indicator.onSelected(titleContainer.getChildAt(index));
        }
    }
}
