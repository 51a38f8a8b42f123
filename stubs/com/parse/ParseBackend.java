// Stand-in for the app's Parse backend, in process: rows and users from the JSON file that system
// property parse.data names (default stubs/data/parse.json), kept in memory (never written back).
package com.parse;

import bolts.Task;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class ParseBackend {
    private static ParseBackend instance;

    /** Rows by class name; users are the class "_User". Each row has an objectId. */
    private final Map<String, List<Map<String, Object>>> classes = new HashMap<>();
    /** Session token -> user row. */
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private int nextId;

    private ParseBackend() throws Exception {
        String path = System.getProperty("parse.data", "stubs/data/parse.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                .replace("{server}", System.getProperty("stub.server", "http://127.0.0.1:18089"));
        // Every class in the file becomes an in-memory table, and each row gets a new "objN"
        // objectId even if the file already gives one.
        Map<String, List<Map<String, Object>>> data = new Gson().fromJson(text, Map.class);
        data.forEach((className, rows) -> {
            for (Map<String, Object> row : rows) {
                row.put("objectId", "obj" + (++nextId));
            }
            classes.put(className, rows);
        });
    }

    public static synchronized ParseBackend get() throws Exception {
        if (instance == null) {
            instance = new ParseBackend();
        }
        return instance;
    }

    /** For tests: signs out and forgets all changes; the next call loads the file again. */
    public static synchronized void reset() {
        instance = null;
        ParseUser.current = null;
    }

    /** Runs work on bolts' background executor. */
    static <T> Task<T> async(Callable<T> work) {
        return Task.callInBackground(work);
    }

    private List<Map<String, Object>> rows(String className) {
        return classes.computeIfAbsent(className, k -> new ArrayList<>());
    }

    private Map<String, Object> row(Object objectId) {
        for (List<Map<String, Object>> rows : classes.values()) {
            for (Map<String, Object> row : rows) {
                if (row.get("objectId").equals(objectId)) {
                    return row;
                }
            }
        }
        return null;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> map.put(k, copy(v)));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<Object>) value).forEach(v -> list.add(copy(v)));
            return list;
        }
        return value;
    }

    /** Replaces the object's fields by a copy of the row's (the password stays here). */
    private static void copyInto(Map<String, Object> row, ParseObject object) {
        synchronized (object) {
            object.fields.clear();
            object.fields.putAll((Map<String, Object>) copy(row));
            object.fields.remove("password");
        }
    }

    /**
     * The whole field map is written, not only the changed keys, and no ACL or class-level
     * permission is checked, unlike Parse Server.
     */
    synchronized void save(ParseObject object) {
        Map<String, Object> fields;
        synchronized (object) {
            fields = (Map<String, Object>) copy(object.fields);
        }
        Map<String, Object> row = row(fields.get("objectId"));
        if (row == null) {
            row = new HashMap<>();
            fields.put("objectId", "obj" + (++nextId));
            object.put("objectId", fields.get("objectId"));
            rows(object.className).add(row);
        }
        row.putAll(fields);
    }

    /**
     * The objectId is looked up across all classes, while Parse Server looks only in the object's
     * own class.
     */
    synchronized void fetch(ParseObject object) throws ParseException {
        Map<String, Object> row = row(object.getString("objectId"));
        if (row == null) {
            throw new ParseException(101, "Object not found.");
        }
        copyInto(row, object);
    }

    /** The rows of the state's class whose fields equal its where values, as new ParseObjects. */
    synchronized List<ParseObject> find(ParseQuery.State state) {
        List<ParseObject> found = new ArrayList<>();
        for (Map<String, Object> row : rows(state.className)) {
            // Matching is plain equality of whole entries, so a where value that is an operator
            // map such as $gt is compared as a literal map, while Parse Server evaluates it.
            if (row.entrySet().containsAll(state.where.entrySet())) {
                ParseObject object = new ParseObject(state.className);
                copyInto(row, object);
                found.add(object);
            }
        }
        return found;
    }

    private ParseUser signIn(Map<String, Object> row) {
        ParseUser user = new ParseUser();
        copyInto(row, user);
        user.sessionToken = "r:" + UUID.randomUUID();
        sessions.put(user.sessionToken, row);
        ParseUser.current = user;
        return user;
    }

    synchronized ParseUser logIn(String username, String password) throws ParseException {
        for (Map<String, Object> row : rows("_User")) {
            if (row.get("username").equals(username) && password.equals(row.get("password"))) {
                return signIn(row);
            }
        }
        throw new ParseException(101, "Invalid username/password.");
    }

    /** Signs in the user whose authData[authType].id is authData's id, created the first time. */
    synchronized ParseUser logInWith(String authType, Map<String, String> authData) {
        for (Map<String, Object> row : rows("_User")) {
            Map<String, Object> all = (Map<String, Object>) row.get("authData");
            Map<String, Object> mine = all == null ? null : (Map<String, Object>) all.get(authType);
            if (mine != null && authData.get("id").equals(mine.get("id"))) {
                all.put(authType, copy(authData));
                return signIn(row);
            }
        }
        Map<String, Object> row = new HashMap<>();
        row.put("objectId", "obj" + (++nextId));
        row.put("username", "user" + UUID.randomUUID().toString().substring(0, 8));
        Map<String, Object> all = new HashMap<>();
        all.put(authType, copy(authData));
        row.put("authData", all);
        row.put("boundChannels", new HashMap<>());
        rows("_User").add(row);
        return signIn(row);
    }

    private static Map<String, Object> answer(int code, String key, Object value) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        if (key != null) {
            answer.put(key, value);
        }
        return answer;
    }

    /** Runs a cloud function for the user of the session token (none when the token is null). */
    synchronized Map<String, Object> call(String name, Map params, String token) throws Exception {
        Map<String, Object> user = token == null ? null : sessions.get(token);
        String channelId = (String) params.get("channelId");
        Map<String, Object> bound = user == null ? null : (Map<String, Object>) user.get("boundChannels");
        if (user != null && bound == null) {
            bound = new HashMap<>();
            user.put("boundChannels", bound);
        }
        if (name.equals("boundChannel")) {
            String url = (String) params.get("url");
            boolean known = rows("ChannelInfo").stream().anyMatch(r -> r.get("channelId").equals(channelId));
            if (user == null) {
                return answer(400, "message", "not signed in");
            } else if (!known) {
                return answer(400, "message", "unknown channel " + channelId);
            } else if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                return answer(400, "message", "not an http(s) link");
            }
            bound.put(channelId, url);
            return answer(200, null, null);
        } else if (name.equals("parseInsuranceUrl")) {
            String productUrl = (String) params.get("productUrl");
            Object link = bound == null ? null : bound.get(channelId);
            if (link == null || productUrl == null) {
                return answer(400, "message", "channel not bound");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("insureUrl", productUrl + (productUrl.contains("?") ? "&" : "?") + "bindUrl="
                    + URLEncoder.encode((String) link, "UTF-8"));
            return answer(200, "data", data);
        }
        throw new ParseException(141, "no cloud function " + name);
    }
}
