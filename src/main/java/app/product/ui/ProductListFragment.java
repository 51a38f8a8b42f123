/*
 * Shows a paged product list that loads further pages as the user reaches its end. requestProducts
 * asks for page currentPage + 1 over OkHttp and hands a PageRequest to ProductResponseCallback.
 * That callback posts ProductLoadedRunnable or ErrorNotifier to the main thread, which write back
 * into this fragment's adapter, footerView, recyclerView, loadingView and currentPage. The first
 * request starts in onCreate, the views are set up in onActivityCreated, and
 * ProductLoadingListener triggers each later request.
 */
package app.product.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.product.adapter.ProductAdapter;
import app.product.net.ProductResponseCallback;
import app.stats.StatsFragment;

import com.dormetix.xybao.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dormetix.xybao.home.ProductDetailActivity;
import com.dormetix.xybao.home.module.ProductInfo;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ProductListFragment extends StatsFragment {

    public ProductAdapter adapter;
    /**
     * Both listeners are built with this fragment when it is constructed, before any view exists.
     */
    public ProductAdapter.ProductListener adapterListener =  new FragmentAdapterCallback(this);

    public XRecyclerView recyclerView;
    public View footerView;
    public XRecyclerView.LoadingListener loadingListener = new ProductLoadingListener(this);
    public View loadingView;
    /**
     * Last page applied successfully; 0 means none yet, so the first request asks for page 1.
     */
    public int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_product_list, container, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPage = 0;
        this.requestProducts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = getView().findViewById(R.id.product_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_product_footer, null);
        recyclerView.setFootView(footerView);

        // Pull-to-refresh is off, so the list grows only through load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        recyclerView.setLoadingListener(loadingListener);

        adapter = new ProductAdapter(adapterListener);
        recyclerView.setAdapter(adapter);
        loadingView = getView().findViewById(R.id.loading);
    }

    public final void requestProducts() {
        // The page number travels with the request so the success handler can store it; with
        // currentPage 0 this is page 1.
        PageRequest target = new PageRequest(this,currentPage + 1);
        OkHttpClient client = new OkHttpClient();
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder.scheme("https")
                .authority("api.catalog.example")
                .appendPath("frozen")
                .appendPath("app")
                .appendPath("product")
                .appendPath("channels")
                .appendPath("comparison")
                .appendPath("appSearch")
                .appendQueryParameter("currentPage",String.valueOf(target.page))
                .appendQueryParameter("queryKey","")
                .build();
        Request.Builder builder1 = new Request.Builder();
        builder1.url(uri.toString());
        // Every request carries this fixed source header along with the page number and an empty
        // queryKey.
        builder1.header("source","sampleApp");
        Call call = client.newCall(builder1.build());
        ProductResponseCallback onResponse = new ProductResponseCallback(target);
        call.enqueue(onResponse);
    }

    public final void openProductDetail(ProductInfo.Product product){
        // The product is passed through a static field rather than the intent, so it must be set
        // before startActivity.
        ProductDetailActivity.currentProduct = product;
        Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
        startActivity(intent);
    }


}
