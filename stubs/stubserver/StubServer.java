// Stand-in for the product catalog server and WeChat's sign-in API, with placeholder images: a small
// HTTP server on 127.0.0.1 answering from the data files of stubs/data (folder from system property stub.data).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new Gson();

    final HttpServer http;
    final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    final Map<String, String> tokens = new ConcurrentHashMap<>(); // access token -> openid

    StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Such as http://127.0.0.1:18089; the value for system property stub.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(Integer.getInteger("stub.port", 18089));
        System.out.println("Stub server at " + server.baseUrl());
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            JsonObject json = path.equals("/frozen/app/product/channels/comparison/appSearch") ? catalog(q)
                    : path.equals("/sns/oauth2/access_token") ? accessToken(q)
                    : path.equals("/sns/userinfo") ? userInfo(q) : null;
            if (json != null) {
                send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/img/[^/]+\\.png")) {
                send(exchange, 200, "image/png", image(path.substring(5, path.length() - 4)));
            } else {
                send(exchange, 404, "text/html", "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    JsonObject catalog(Map<String, String> q) throws IOException {
        int page;
        try {
            page = Integer.parseInt(q.get("currentPage"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return obj("status", 400, "message", "currentPage must be a number of 1 or more");
        }
        String key = q.getOrDefault("queryKey", "");
        JsonArray found = new JsonArray();
        for (JsonElement product : load("products.json").getAsJsonArray()) {
            if (product.getAsJsonObject().get("productName").getAsString().contains(key)) {
                found.add(product);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, found.size()); i++) {
            list.add(found.get(i));
        }
        return obj("status", 200, "data", obj("list", list, "pageSize", PAGE_SIZE, "currentPage", page,
                "totalCount", found.size(), "totalPage", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    /**
     * Unlike WeChat's endpoint, this does not check appid, secret or grant_type; it takes the
     * openid from the code itself, as the text before the code's last dot.
     */
    JsonObject accessToken(Map<String, String> q) throws IOException {
        String code = q.getOrDefault("code", "");
        String openid = code.contains(".") ? code.substring(0, code.lastIndexOf('.')) : "";
        // A used code is rejected again, but codes never time out here as WeChat's do.
        if (account(openid) == null || !usedCodes.add(code)) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, openid);
        // This stub serves no refresh endpoint, so the refresh token is never accepted.
        return obj("access_token", token, "refresh_token", UUID.randomUUID().toString(), "expires_in", 7200,
                "openid", openid, "scope", "snsapi_userinfo");
    }

    /**
     * Returns the wechat.json record as it stands, whatever fields it holds, and ignores WeChat's
     * lang parameter; access tokens never expire here.
     */
    JsonObject userInfo(Map<String, String> q) throws IOException {
        String openid = q.get("openid");
        JsonObject account = openid != null && openid.equals(tokens.get(q.get("access_token"))) ? account(openid) : null;
        return account != null ? account : obj("errcode", 40001, "errmsg", "invalid access_token or openid");
    }

    JsonObject account(String openid) throws IOException {
        for (JsonElement account : load("wechat.json").getAsJsonArray()) {
            if (account.getAsJsonObject().get("openid").getAsString().equals(openid)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    /** A 96x96 PNG: one filled circle or rounded square, its colour from the name's hash. */
    static byte[] image(String name) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int hash = name.hashCode() * 0x9E3779B9; // spreads near names apart
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.getHSBColor((hash >>> 16) / 65536f, 0.6f, 0.85f));
        if ((hash & 0x8000) == 0) {
            g.fillOval(16, 16, 64, 64);
        } else {
            g.fillRoundRect(16, 16, 64, 64, 20, 20);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A data file with {server} replaced by this server's base URL. */
    JsonElement load(String file) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/data"), file)),
                StandardCharsets.UTF_8);
        return JsonParser.parseString(json.replace("{server}", baseUrl()));
    }

    static JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            o.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return o;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
