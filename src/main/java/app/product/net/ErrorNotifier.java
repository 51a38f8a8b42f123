/*
 * Runs on the main thread after a failed or rejected product request. It ends the list's load-more
 * state and hides the loading view, leaving currentPage unchanged so the next load-more asks for
 * the same page again.
 */
package app.product.net;

import android.view.View;

import app.product.ui.PageRequest;

import java.io.IOException;

public class ErrorNotifier implements Runnable {
        public final ProductResponseCallback holder;
        public final IOException error;

        public ErrorNotifier(ProductResponseCallback holder,IOException error){
            this.holder = holder;
            this.error = error;
        }

        @Override
        public void run() {
            RequestTarget target = holder.holder;
            error.getMessage();
            PageRequest request = (PageRequest) target;
            request.fragment.recyclerView.loadMoreComplete();
            request.fragment.loadingView.setVisibility(View.GONE);
        }
}
