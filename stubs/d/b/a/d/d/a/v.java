// Stand-in for Glide's RoundedCorners (shrunk name d.b.a.d.d.a.v): hands on to Glide's RoundedCorners.
package d.b.a.d.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

public class v implements d.b.a.d.m {
    public final RoundedCorners corners;

    public v(int radius) {
        corners = new RoundedCorners(radius);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        return corners.transform(context, resource, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        corners.updateDiskCacheKey(digest);
    }
}
