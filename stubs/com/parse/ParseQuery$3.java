// Stand-in for Parse's ParseQuery$3: a query's find, completing a task source (c.v) with the rows.
package com.parse;

import c.v;

public class ParseQuery$3 implements Runnable {
    public final ParseQuery.State state;
    public final v source;

    public ParseQuery$3(ParseQuery query, ParseQuery.State state, v source) {
        this.state = state;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.a(ParseBackend.get().find(state));
        } catch (Exception e) {
            source.b(e);
        }
    }
}
