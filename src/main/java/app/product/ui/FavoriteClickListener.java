/*
 * Toggles the activity's unbindView selection and re-sorts its channels. The flag passed to
 * sortChannels is the new selected state: true when the view was unselected before the click.
 */
package app.product.ui;

import android.view.View;

import com.dormetix.xybao.home.ProductDetailActivity;

public class FavoriteClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public FavoriteClickListener(ProductDetailActivity avitivity){
        this.activity = avitivity;
    }
    @Override
    public void onClick(View v) {
        if(activity.unbindView.isSelected()){
            activity.sortChannels(false);
        } else {
            activity.sortChannels(true);
        }
        activity.unbindView.setSelected(!activity.unbindView.isSelected());
    }
}
