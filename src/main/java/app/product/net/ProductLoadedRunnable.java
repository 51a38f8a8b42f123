/*
 * Applies one parsed page of products on the main thread. It appends the page's items to the
 * fragment's ProductAdapter, shows the total count in the footer, then records the page and ends
 * the loading state.
 */
package app.product.net;

import android.view.View;
import android.widget.TextView;

import com.dormetix.xybao.R;
import com.dormetix.xybao.home.module.ProductInfo;

import app.product.adapter.ProductAdapter;
import app.product.ui.PageRequest;

public class ProductLoadedRunnable implements Runnable {

        public final ProductResponseCallback holder;
        public final ProductInfo info;

        public ProductLoadedRunnable(ProductResponseCallback activity,ProductInfo info ){
            this.holder = activity;
            this.info = info;
        }

        @Override
        public void run() {
            RequestTarget target = holder.holder;
            if (target != null) {
                PageRequest request = (PageRequest) target;
                ProductAdapter adapter = request.fragment.adapter;
                adapter.products.addAll(info.getList());
                adapter.notifyDataSetChanged();
                ((TextView) request.fragment.footerView.findViewById(R.id.product_count)).setText(info.getTotalCount() + "款");
                // currentPage moves only here, on success. From 2, a page-3 request sets it to 3;
                // a failure leaves it at 2, so the next load-more asks for page 3 again.
                request.fragment.currentPage = request.page;
                request.fragment.recyclerView.loadMoreComplete();
                request.fragment.loadingView.setVisibility(View.GONE);
            }
        }
}
