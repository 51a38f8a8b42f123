// Stand-in for the QR scanner's bitmap luminance source (shrunk name d.h.a.b.b_2): the luminance of an
// android.graphics.Bitmap's pixels, read through a ZXing RGBLuminanceSource.
package d.h.a.b;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

public class b_2 extends LuminanceSource {
    private final LuminanceSource source;

    public b_2(Bitmap bitmap) {
        this(rgb(bitmap));
    }

    private b_2(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    private static LuminanceSource rgb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
