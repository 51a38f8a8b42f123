// Stand-in for Parse's FunctionCallback: receives a cloud function's answer.
package com.parse;

public interface FunctionCallback<T> extends ParseCallback2<T, ParseException> {
}
