package com.dormetix.xybao;

import static org.robolectric.util.reflector.Reflector.reflector;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's side of the stub.server setting (robolectric.properties): with it set, every OkHttp
 * request gets that base with its own path and query, so the app's fixed hosts reach the stand-in
 * server on this machine.
 */
@Implements(Request.Builder.class)
public class StubServerRouting {
    @RealObject Request.Builder builder;

    @Implementation
    protected Request.Builder url(String url) {
        return reflector(BuilderReflector.class, builder).url(route(url));
    }

    static String route(String url) {
        String base = System.getProperty("stub.server");
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (base == null || base.isEmpty() || parsed == null) {
            return url;
        }
        String query = parsed.encodedQuery();
        return base.replaceAll("/+$", "") + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    @ForType(Request.Builder.class)
    interface BuilderReflector {
        @Direct
        Request.Builder url(String url);
    }
}
