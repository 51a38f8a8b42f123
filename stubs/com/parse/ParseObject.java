// Stand-in for Parse's ParseObject: one row of a class, its fields kept locally; saves and fetches
// go to the in-process backend (ParseBackend).
package com.parse;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

public class ParseObject {
    public final String className;
    /** The local copy of the fields, objectId among them once the backend knows the row. */
    public final Map<String, Object> fields = new HashMap<>();

    public ParseObject(String className) {
        this.className = className;
    }

    public synchronized String getString(String key) {
        Object value = fields.get(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Map<String, Object> getMap(String key) {
        Object value = fields.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /** Sets a local field; saveInBackground sends it to the backend. */
    public synchronized void put(String key, Object value) {
        fields.put(key, value);
    }

    /** Copies the local fields to the backend's row; the task's result is null. */
    public Task<Void> saveInBackground() {
        return ParseBackend.async(() -> {
            ParseBackend.get().save(this);
            return null;
        });
    }

    /** Copies the backend's row over the local fields; the task's result is this object. */
    public Task<ParseObject> fetchInBackground() {
        return ParseBackend.async(() -> {
            ParseBackend.get().fetch(this);
            return this;
        });
    }
}
