/*
 * Load-more listener for the product list: each time the end is reached, it fetches the next page
 * through the fragment's requestProducts.
 */
package app.product.ui;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProductLoadingListener implements XRecyclerView.LoadingListener  {
		public final ProductListFragment fragment;

		public ProductLoadingListener(ProductListFragment frame){
			fragment = frame;
		}

		@Override
		public void onLoadMore() {
			fragment.requestProducts();
		}
}
