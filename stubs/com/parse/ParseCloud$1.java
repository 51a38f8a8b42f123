// Stand-in for Parse's ParseCloud$1: given the session token's task, runs a cloud function in the
// backend (ParseBackend) for that session's user; the task's result is the function's answer.
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.Map;

public class ParseCloud$1 implements Continuation<String, Task<Map<String, Object>>> {
    public final String name;
    public final Map params;

    public ParseCloud$1(String name, Map params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public Task<Map<String, Object>> then(Task<String> tokenTask) {
        return ParseBackend.async(() -> ParseBackend.get().call(name, params, tokenTask.getResult()));
    }
}
