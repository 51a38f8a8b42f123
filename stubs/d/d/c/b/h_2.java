// Stand-in for ZXing's HybridBinarizer (shrunk name d.d.c.b.h_2): wraps a com.google.zxing.common.HybridBinarizer.
package d.d.c.b;

import com.google.zxing.common.HybridBinarizer;

public class h_2 {
    public final HybridBinarizer binarizer;

    public h_2(d.h.a.b.b_2 source) {
        binarizer = new HybridBinarizer(source.source);
    }
}
