// Stand-in for Parse's ParseQuery$2: the network find of a query, in the background.
package com.parse;

import c.u;

public class ParseQuery$2 {
    public ParseQuery$2(ParseQuery query) {
    }

    public u a(ParseQuery.State state) {
        return ParseBackend.async(() -> ParseBackend.get().find(state));
    }
}
