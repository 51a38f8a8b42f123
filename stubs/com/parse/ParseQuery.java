// Stand-in for Parse's ParseQuery: finds the rows of a class (all, or those equal to given values)
// in the in-process backend (ParseBackend); the stand-in has no cache.
package com.parse;

import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseQuery<T> {
    public enum CachePolicy { IGNORE_CACHE, CACHE_THEN_NETWORK }

    /** What to find; cachePolicy is always IGNORE_CACHE here. */
    public static class State {
        public final String className;
        public final Map<String, Object> where;
        public final CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
        public final boolean isFromLocalDatastore = false;

        State(String className, Map<String, Object> where) {
            this.className = className;
            this.where = where;
        }

        public static class Builder {
            final String className;
            final Map<String, Object> where = new HashMap<>();

            Builder(String className) {
                this.className = className;
            }

            public State build() {
                return new State(className, new HashMap<>(where));
            }
        }
    }

    public final State.Builder builder;

    public ParseQuery(String className) {
        builder = new State.Builder(className);
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        builder.where.put(key, value);
        return this;
    }

    /** callback gets the first row found (or a ParseException when none) on the main looper. */
    public void getFirstInBackground(GetCallback<ParseObject> callback) {
        State state = builder.build();
        a.s.M.a(ParseBackend.async(() -> {
            List<ParseObject> found = ParseBackend.get().find(state);
            if (found.isEmpty()) {
                throw new ParseException(101, "no results found for query");
            }
            return found.get(0);
        }), callback);
    }

    /** With no cache there is only the network find; the caller delivers its result to callback. */
    public Task doCacheThenNetwork(State state, FindCallback<T> callback, ParseQuery$2 network) {
        return network.a(state);
    }

    /** Runs job in the background; the task is source's, which job completes. */
    public Task perform(ParseQuery$3 job, TaskCompletionSource source) {
        Task.BACKGROUND_EXECUTOR.execute(job);
        return source.getTask();
    }
}
