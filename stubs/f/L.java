// Stand-in for OkHttp's ResponseBody (shrunk name f.L): the body, read in full before delivery.
package f;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class L {
    final byte[] bytes;

    L(byte[] bytes) {
        this.bytes = bytes;
    }

    /** string */
    public String n() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** byteStream */
    public InputStream j() {
        return new ByteArrayInputStream(bytes);
    }
}
