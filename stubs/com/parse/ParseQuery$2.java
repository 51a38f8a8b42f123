// Stand-in for Parse's ParseQuery$2: the network find of a query, in the background.
package com.parse;

import bolts.Task;

import java.util.List;

public class ParseQuery$2 {
    public ParseQuery$2(ParseQuery query) {
    }

    public Task<List<ParseObject>> a(ParseQuery.State state) {
        return ParseBackend.async(() -> ParseBackend.get().find(state));
    }
}
