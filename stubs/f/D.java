// Stand-in for OkHttp's OkHttpClient (shrunk name f.D): hands on to one shared okhttp3.OkHttpClient.
package f;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class D {
    static final OkHttpClient CLIENT = new OkHttpClient();

    /** newCall */
    public f_2 a(H request) {
        return new G(CLIENT.newCall(request.request));
    }

    /** With system property stub.server set, the url's path and query on that base; else the url. */
    public static String route(String url) {
        String base = System.getProperty("stub.server");
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (base == null || base.isEmpty() || parsed == null) {
            return url;
        }
        String query = parsed.encodedQuery();
        return base.replaceAll("/+$", "") + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }
}
