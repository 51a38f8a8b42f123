// Stand-in for ZXing's MultiFormatReader (shrunk name d.d.c.h_2): wraps com.google.zxing.MultiFormatReader.
package d.d.c;

import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;

import java.util.Map;

public class h_2 {
    public final MultiFormatReader reader = new MultiFormatReader();
    /** Stands for its readers: the configured reader, null until hints are set. */
    public Reader b;

    /** setHints(hints) */
    public void a(Map hints) {
        reader.setHints(hints);
        b = reader;
    }

    /** decodeWithState(bitmap) */
    public l a(c_2 bitmap) throws NotFoundException {
        return new l(reader.decodeWithState(bitmap.bitmap));
    }
}
