/*
 * RecyclerView adapter that lists products and binds each one through ProductViewHolder. A row
 * click passes the tapped product to openProductDetail on the fragment held by the listener, so
 * the listener must be a FragmentAdapterCallback.
 */
package app.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetix.xybao.R;
import com.dormetix.xybao.home.module.ProductInfo;

import app.product.ui.FragmentAdapterCallback;
import app.product.ui.ProductListFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    public List<ProductInfo.Product> products = new ArrayList<>();
    public ProductListener listener;
    /**
     * Position 0 reports headerViewType and every other position reports itemViewType, but
     * onCreateViewHolder inflates item_product for both.
     */
    public static int itemViewType = 1;
    public static int headerViewType = 0;

    public interface ProductListener {
    }

    public ProductAdapter(ProductListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, null);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position stored in onBindViewHolder; a position at or past the current
        // size is ignored.
        int position = (int) v.getTag();
        if (position < products.size()) {
            if (listener != null) {
                ProductInfo.Product product = products.get(position);
                ((FragmentAdapterCallback) listener).fragment.openProductDetail(product);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        final ProductInfo.Product product = products.get(position);
        viewHolder.bind(product);

        // Tag and listener are set again on every bind, so a recycled view reports its new
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        }
        return itemViewType;
    }

}
