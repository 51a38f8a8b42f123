// Stand-in for ZXing's BinaryBitmap (shrunk name d.d.c.c_2): wraps a com.google.zxing.BinaryBitmap.
package d.d.c;

import com.google.zxing.BinaryBitmap;

public class c_2 {
    public final BinaryBitmap bitmap;

    public c_2(d.d.c.b.h_2 binarizer) {
        bitmap = new BinaryBitmap(binarizer.binarizer);
    }
}
