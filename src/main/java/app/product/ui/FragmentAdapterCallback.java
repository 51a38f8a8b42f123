/*
 * Serves as the ProductAdapter listener for a ProductListFragment; it only stores the fragment.
 */
package app.product.ui;

import app.product.adapter.ProductAdapter;

public class FragmentAdapterCallback implements ProductAdapter.ProductListener {
    public final ProductListFragment fragment;

    public FragmentAdapterCallback(ProductListFragment fgm){
        fragment=fgm;
    }
}
