// Stand-in for Parse's ParseTaskUtils$1: hands a save's outcome on to a one-argument SaveCallback.
package com.parse;

public class ParseTaskUtils$1 implements ParseCallback2<Object, ParseException> {
    public final SaveCallback callback;

    public ParseTaskUtils$1(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(Object result, ParseException e) {
        callback.done(e);
    }
}
