/*
 * Click listener that finishes the ProductDetailActivity it was built with, whatever view was
 * clicked.
 */
package app.product.ui;

import android.view.View;

import com.dormetix.xybao.home.ProductDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public BackClickListener(ProductDetailActivity frame){
        this.activity = frame;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
