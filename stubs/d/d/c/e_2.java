// Stand-in for ZXing's DecodeHintType (shrunk name d.d.c.e_2): the hint key the app uses.
package d.d.c;

import com.google.zxing.DecodeHintType;

public class e_2 {
    public static final DecodeHintType POSSIBLE_FORMATS = DecodeHintType.POSSIBLE_FORMATS;
}
