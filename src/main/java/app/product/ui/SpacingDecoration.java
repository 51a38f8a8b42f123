/*
 * Adds a 10dp gap below each product row except the first, converting dp to pixels with the
 * fragment's display metrics; at density 2.0 that is 20 pixels. The fragment is kept only for its
 * resources.
 */
package app.product.ui;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final ProductListFragment fragment;

        public SpacingDecoration(ProductListFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, fragment.getResources().getDisplayMetrics());
            // no spacing below the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = 0;
            }
        }
}
