// Stand-in for Parse's GetCallback: receives one object (fetched, or the first a query found).
package com.parse;

public interface GetCallback<T extends ParseObject> extends ParseCallback2<T, ParseException> {
}
