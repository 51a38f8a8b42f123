/*
 * Share-button click handler for one ChannelAdapter row. When the adapter has a listener and the
 * button is not selected, it shows the unbound dialog on the ProductDetailListener's activity. A
 * selected button does nothing here.
 */
package app.product.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetix.xybao.home.ProductDetailActivity;

import app.product.ui.ProductDetailListener;

public class ChannelClickListener implements View.OnClickListener {

    public final ChannelAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ChannelClickListener(ChannelAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ChannelAdapter.getListener(adapter) != null && !((ChannelAdapter.ChannelViewHolder) holder).shareButton.isSelected()) {
            ProductDetailActivity.showUnboundDialog(((ProductDetailListener) ChannelAdapter.getListener(adapter)).activity);
        }
    }
}
