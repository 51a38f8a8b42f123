/*
 * Binds one product row: the name, the company, and up to two channel rows with each channel's
 * name and commission. Rows with no channel to show are hidden.
 */
package app.product.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetix.xybao.R;
import com.dormetix.xybao.home.module.ProductInfo;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public TextView productName;
    public TextView company;
    public TextView channel1Name;
    public TextView channel2Name;
    public TextView channel1Commis;
    public TextView channel2Commis;
    public View firstChannelRow;
    public View secondChannelRow;

    public ProductViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once per inflated layout; each id must exist in the inflated item
        // layout, or the field stays null.
        productName = itemView.findViewById(R.id.product_name);
        company = itemView.findViewById(R.id.company);
        channel1Name = itemView.findViewById(R.id.channel1_name);
        channel2Name = itemView.findViewById(R.id.channel2_name);
        channel1Commis = itemView.findViewById(R.id.channel1_commis);
        channel2Commis = itemView.findViewById(R.id.channel2_commis);
        firstChannelRow = itemView.findViewById(R.id.channel_row1);
        secondChannelRow = itemView.findViewById(R.id.channel_row2);
    }

    public void bind(final ProductInfo.Product product) {
        productName.setText(product.getProductName());
        company.setText(product.getCompany());
        // Both rows are made visible first, because a recycled holder may still have rows hidden
        // by its previous product.
        firstChannelRow.setVisibility(View.VISIBLE);
        secondChannelRow.setVisibility(View.VISIBLE);
        // Only the first two channels are shown. For example, 3 channels fill both rows and the
        // third is ignored, 1 channel fills row one and hides row two, and 0 channels hide both
        // rows. getChannels() must not return null.
        if (product.getChannels().size() > 1) {
            channel1Name.setText(((ProductInfo.Product.Channel) product.getChannels().get(0)).getChannelName());
            channel1Commis.setText(((ProductInfo.Product.Channel) product.getChannels().get(0)).getCommis());
            channel2Name.setText(((ProductInfo.Product.Channel) product.getChannels().get(1)).getChannelName());
            channel2Commis.setText(((ProductInfo.Product.Channel) product.getChannels().get(1)).getCommis());

        } else if (product.getChannels().size() > 0) {
            channel1Name.setText(((ProductInfo.Product.Channel) product.getChannels().get(0)).getChannelName());
            channel1Commis.setText(((ProductInfo.Product.Channel) product.getChannels().get(0)).getCommis());
            secondChannelRow.setVisibility(View.GONE);

        } else {
            firstChannelRow.setVisibility(View.GONE);
            secondChannelRow.setVisibility(View.GONE);
        }
    }
}
