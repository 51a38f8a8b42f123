// Stand-in for Parse's SaveCallback: told when a save ended (e is null on success).
package com.parse;

public interface SaveCallback {
    void done(ParseException e);
}
