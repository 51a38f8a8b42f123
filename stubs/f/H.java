// Stand-in for OkHttp's Request (shrunk name f.H) and its builder H.a_2: hands on to okhttp3.Request.
package f;

import okhttp3.Request;

public class H {
    final Request request;

    H(Request request) {
        this.request = request;
    }

    public static class a_2 {
        final Request.Builder builder = new Request.Builder();

        /** url, routed through D.route */
        public a_2 a(String url) {
            builder.url(D.route(url));
            return this;
        }

        /** header */
        public a_2 a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** build */
        public H a() {
            return new H(builder.build());
        }
    }
}
