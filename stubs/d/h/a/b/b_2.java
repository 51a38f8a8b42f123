// Stand-in for the QR scanner's bitmap luminance source (shrunk name d.h.a.b.b_2): a ZXing
// RGBLuminanceSource of an android.graphics.Bitmap's pixels.
package d.h.a.b;

import android.graphics.Bitmap;

import com.google.zxing.RGBLuminanceSource;

public class b_2 {
    public final RGBLuminanceSource source;

    public b_2(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        source = new RGBLuminanceSource(width, height, pixels);
    }
}
