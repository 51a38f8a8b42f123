// Stand-in for Glide's RequestBuilder (shrunk name d.b.a.k): wraps a com.bumptech.glide.RequestBuilder.
package d.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class k {
    public RequestBuilder<Drawable> builder;
    /** The model (what to load). */
    public Object F;
    /** Whether F was set. */
    public boolean L;

    public k(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** apply(options) */
    public k a(d.b.a.h.f_2 options) {
        builder = builder.apply(options);
        return this;
    }

    /** into(view): loads F with the options. */
    public void a(ImageView view) {
        builder.load(F).into(view);
    }
}
