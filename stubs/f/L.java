// Stand-in for OkHttp's ResponseBody (shrunk name f.L): the body, read in full before delivery.
package f;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class L implements Closeable {
    final byte[] bytes;

    L(byte[] bytes) {
        this.bytes = bytes;
    }

    /** string */
    public String n() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** close: the body is held in memory, so nothing stays open. */
    @Override
    public void close() {
    }

    /** byteStream */
    public InputStream j() {
        return new ByteArrayInputStream(bytes);
    }
}
