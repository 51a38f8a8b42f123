/*
 * Stores a ProductDetailActivity as the listener for the product ChannelAdapter; it adds no
 * behaviour of its own.
 */
package app.product.ui;

import com.dormetix.xybao.home.ProductDetailActivity;

import app.product.adapter.ChannelAdapter;

public class ProductDetailListener implements ChannelAdapter.ChannelListener {
    public final ProductDetailActivity activity;

    public ProductDetailListener(ProductDetailActivity frame){
        activity = frame;
    }
}
