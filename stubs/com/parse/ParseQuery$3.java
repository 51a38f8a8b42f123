// Stand-in for Parse's ParseQuery$3: a query's find, completing a task source with the rows.
package com.parse;

import bolts.TaskCompletionSource;

public class ParseQuery$3 implements Runnable {
    public final ParseQuery.State state;
    public final TaskCompletionSource source;

    public ParseQuery$3(ParseQuery query, ParseQuery.State state, TaskCompletionSource source) {
        this.state = state;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(ParseBackend.get().find(state));
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
