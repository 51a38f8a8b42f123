// Stand-in for the indicator's simple title view (shrunk name e.a.a.a.b.a.d.a_2): a TextView with normal and selected colours.
package e.a.a.a.b.a.d;

import android.content.Context;
import android.view.Gravity;

import android.widget.TextView;

public class a_2 extends TextView implements e.a.a.a.b.a.a.d_2 {
    private int normalColor;
    private int selectedColor;

    /**
     * Unlike the library's title view, this stub sets no single-line text or end ellipsis.
     */
    public a_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected() {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }
}
