// Stand-in for Gson's JsonIOException (shrunk name d.d.b.v); that class is final, so this extends its
// superclass com.google.gson.JsonParseException.
package d.d.b;

import com.google.gson.JsonParseException;

public class v extends JsonParseException {
    public v(Throwable cause) {
        super(cause);
    }
}
