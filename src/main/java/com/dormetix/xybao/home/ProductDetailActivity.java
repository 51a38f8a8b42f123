/*
 * Shows one product's channels in a vertical list, lets them be re-sorted by commission and can
 * prompt the user to bind a channel. The product is read from the static currentProduct in
 * onCreate, so it must be set before this activity starts, or onCreate fails with a
 * NullPointerException. The clicks go to separate listener objects that receive this activity, and
 * the adapter reports back through ProductDetailListener.
 */
package com.dormetix.xybao.home;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetix.xybao.R;
import com.dormetix.xybao.home.module.ProductInfo;
import com.umeng.analytics.MobclickAgent;

import app.util.AppConstants;
import app.product.adapter.ChannelAdapter;
import app.product.ui.BackClickListener;
import app.product.ui.CancelDialogListener;
import app.product.ui.ChannelCommisAscComparator;
import app.product.ui.ChannelCommisDescComparator;
import app.product.ui.ExitConfirmListener;
import app.product.ui.FavoriteClickListener;
import app.product.ui.ProductDetailListener;

import java.util.Collections;
import java.util.List;

public class ProductDetailActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity and every instance shares it; each new launch depends
     * on whatever value it holds at that moment.
     */
    public static ProductInfo.Product currentProduct;
    public ImageView backView, unbindView;
    /**
     * The same list object as the product's channels, so sorting it reorders the product's own
     * list in place.
     */
    public List<ProductInfo.Product.Channel> channels;
    public RecyclerView channelRecyclerView;
    public ChannelAdapter channelAdapter;
    public ChannelAdapter.ChannelListener adapterListener = new ProductDetailListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        channelRecyclerView = (RecyclerView) findViewById(R.id.channelsRecycleView);
        backView = (ImageView) findViewById(R.id.backImageView);
        unbindView = (ImageView) findViewById(R.id.favoriteImageView);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        // 初始化列表
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        channelAdapter = new ChannelAdapter(adapterListener);
        // The product name is stored on the adapter as its keyword.
        channelAdapter.keyword = currentProduct.getProductName();
        channels = currentProduct.getChannels();
        // sortChannels later depends on the adapter exposing its rows as the public channels
        // field.
        channelAdapter.setChannels(currentProduct.getChannels());
        channelRecyclerView.setAdapter(channelAdapter);
        // 绑定监听
        backView.setOnClickListener(new BackClickListener(this));
        unbindView.setOnClickListener(new FavoriteClickListener(this));
    }

    /**
     * 排序渠道列表并刷新
     */
    public void sortChannels(boolean commisAsc) {
        // The two comparators each get this activity; true gives ascending commission and false
        // gives descending.
        if (commisAsc) {
            Collections.sort(channels, new ChannelCommisAscComparator(this));
        } else {
            Collections.sort(channels, new ChannelCommisDescComparator(this));
        }
        // Refills the adapter's list in place, then calls notifyDataSetChanged, because after a
        // sort every row may sit at a new position.
        channelAdapter.channels.clear();
        channelAdapter.channels.addAll(channels);
        channelAdapter.notifyDataSetChanged();
    }

    public final void showUnboundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您还没绑定这个渠道哦");
        builder.setMessage("绑定之后极速出单");
        CancelDialogListener cancelListener = new CancelDialogListener(this);
        ExitConfirmListener confirmListener = new ExitConfirmListener(this);
        // The positive button is the one labelled cancel, and the negative button is the bind
        // button, which uses ExitConfirmListener.
        builder.setPositiveButton("取消", cancelListener);
        builder.setNegativeButton("去绑定", confirmListener);
        builder.show();
        // The analytics event is sent as soon as the dialog is shown, not when one of its buttons
        // is pressed.
        MobclickAgent.onEvent(this, AppConstants.EVENT_NEED_BOUND, "need_bound");
    }

    /**
     * A static entry point, so listener classes that hold only an activity reference can open the
     * dialog.
     */
    public static void showUnboundDialog(ProductDetailActivity productDetailActivity) {
        productDetailActivity.showUnboundDialog();
    }
}
