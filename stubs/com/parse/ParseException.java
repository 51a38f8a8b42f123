// Stand-in for Parse's ParseException: a failed Parse call, with Parse's error code.
package com.parse;

public class ParseException extends Exception {
    public final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }
}
