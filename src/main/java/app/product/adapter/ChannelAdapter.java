/*
 * RecyclerView adapter that lists a product's sales channels, showing each channel's logo, name,
 * highest commission and the current keyword. Each share button's selected state and label depend
 * on whether a Parse user is logged in and whether M.f accepts the channel's platform id. A row
 * click either opens the unbound dialog or stores the product name and channel in ShareHelper and
 * then starts ShareActivity. Share-button clicks go to ChannelClickListener. The listener must be
 * a ProductDetailListener, because click handling casts it to reach its activity.
 */
package app.product.adapter;

import a.s.M;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetix.xybao.R;
import com.dormetix.xybao.home.ProductDetailActivity;
import com.dormetix.xybao.home.module.ProductInfo;
import com.dormetix.xybao.share.ShareActivity;
import com.parse.ParseUser;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.product.ui.ProductDetailListener;
import app.share.ShareHelper;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The adapter owns this list; setChannels replaces its contents but keeps the same list
     * object.
     */
    public List<ProductInfo.Product.Channel> channels = new ArrayList<>();
    public ChannelListener listener;
    /**
     * Shown as the product-name text of every row; a change shows only when rows are next bound.
     */
    public String keyword;

    public interface ChannelListener {
    }

    public ChannelAdapter(ChannelListener listener) {
        this.listener = listener;
    }

    public static ChannelListener getListener(ChannelAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_large, null);
        ChannelViewHolder viewHolder = new ChannelViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the position stored at bind time, and the bound check drops stale clicks.
            // For example, tag 4 is ignored after setChannels has left only 3 items.
            int position = (int) v.getTag();
            if (position < channels.size()) {
                ProductInfo.Product.Channel channel = channels.get(position);
                ProductDetailListener detailListener = (ProductDetailListener) listener;
                MobclickAgent.onEvent(detailListener.activity, AppConstants.SHARE_EVENT_ID, "start");
                // If M.f rejects the platform id, the unbound dialog opens and nothing is shared.
                if (!M.f(channel.getPlatformId())) {
                    ProductDetailActivity.showUnboundDialog(detailListener.activity);
                } else {
                    // Both ShareHelper fields are set before ShareActivity starts, and the static
                    // ProductDetailActivity.currentProduct must already be set.
                    ShareHelper.getInstance().title = ProductDetailActivity.currentProduct.getProductName();
                    ShareHelper.getInstance().channel = channel;
                    Activity activity = detailListener.activity;
                    activity.startActivity(new Intent(activity, ShareActivity.class));
                }
            }
        }

    }

    public void setChannels(List<ProductInfo.Product.Channel> channels) {
        // Clearing before adding means that passing this adapter's own list would leave it empty.
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        // Each bind overwrites the root's tag with the current position, and the share button gets
        // a new ChannelClickListener tied to this holder.
        viewHolder.root.setTag(position);
        viewHolder.root.setOnClickListener(this);
        viewHolder.shareButton.setOnClickListener(new ChannelClickListener(this, holder));
        final ProductInfo.Product.Channel channel = channels.get(position);
        viewHolder.bind(channel, keyword);
        // With no logged-in user, the button is always unselected and reads authorize_only. With a
        // user, M.f on the platform id chooses between selected with share and unselected with
        // authorize_only.
        if (ParseUser.getCurrentUser() != null) {
            if (M.f(channel.getPlatformId())) {
                viewHolder.shareButton.setSelected(true);
                viewHolder.actionLabel.setText(R.string.share);
            } else {
                viewHolder.shareButton.setSelected(false);
                viewHolder.actionLabel.setText(R.string.authorize_only);
            }
        } else {
            viewHolder.shareButton.setSelected(false);
            viewHolder.actionLabel.setText(R.string.authorize_only);
        }
    }


    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * root is typed as a TextView, so the view with the root id must be a TextView.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView channelName;
        public ImageView logo;
        public TextView productName;
        public TextView commisText;
        public TextView root;
        public ImageView shareButton;
        public TextView actionLabel;

        public ChannelViewHolder(View view) {
            super(view);
            channelName = view.findViewById(R.id.channel_name);
            logo = view.findViewById(R.id.channel_logo);
            productName = view.findViewById(R.id.company_name);
            commisText = view.findViewById(R.id.commis_text);
            root = view.findViewById(R.id.root);
            shareButton = view.findViewById(R.id.share);
            actionLabel = view.findViewById(R.id.action_label);
        }

        public void bind(final ProductInfo.Product.Channel channel, final String keyword) {
            channelName.setText(channel.getChannelName());
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10));
            // A null or empty logo URL skips loading and leaves the ImageView as it was; otherwise
            // the image is center-cropped with 10-pixel rounded corners.
            if (!TextUtils.isEmpty(channel.getLogo())) {
                Glide.with(itemView).load(Uri.parse(channel.getLogo())).apply(options).into(logo);
            }
            commisText.setText(new StringBuilder("最高推广佣金:").append(channel.getCommis()).toString());
            productName.setText(keyword);
        }
    }
}
