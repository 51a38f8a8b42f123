// Stand-in for Gson (shrunk name d.d.b.p): hands on to com.google.gson.Gson.
package d.d.b;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public class p {
    final Gson gson = new Gson();

    /** fromJson */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** newJsonWriter */
    public JsonWriter a(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    /** toJson */
    public void a(Object src, Type type, JsonWriter writer) {
        gson.toJson(src, type, writer);
    }
}
