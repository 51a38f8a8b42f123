// Stand-in for Glide's RequestManager (shrunk name d.b.a.o): wraps a com.bumptech.glide.RequestManager.
package d.b.a;

import android.net.Uri;

import com.bumptech.glide.RequestManager;

public class o {
    public final RequestManager manager;

    public o(RequestManager manager) {
        this.manager = manager;
    }

    /** load(uri) */
    public k a(Uri uri) {
        k request = b();
        request.F = uri;
        request.L = true;
        return request;
    }

    /** asDrawable() */
    public k b() {
        return new k(manager.asDrawable());
    }
}
