// Stand-in for the QR scanner's decode format groups (shrunk name d.h.a.c.b_2): ZXing BarcodeFormats.
package d.h.a.c;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

public class b_2 {
    /** The one-D (product and industrial) formats. */
    public static final Set<BarcodeFormat> b = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR);
    public static final Set<BarcodeFormat> c = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> d_4 = EnumSet.of(BarcodeFormat.DATA_MATRIX);
}
