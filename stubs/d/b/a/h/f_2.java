// Stand-in for Glide's RequestOptions (shrunk name d.b.a.h.f_2): a com.bumptech.glide.request.RequestOptions.
package d.b.a.h;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    /** transform(transformations...) */
    public f_2 a(d.b.a.d.m... transformations) {
        transform(transformations);
        return this;
    }
}
