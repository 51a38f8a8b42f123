// Stand-in for Glide's Transformation (shrunk name d.b.a.d.m): a bitmap Transformation.
package d.b.a.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public interface m extends Transformation<Bitmap> {
}
