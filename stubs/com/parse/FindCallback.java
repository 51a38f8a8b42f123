// Stand-in for Parse's FindCallback: receives the rows a query found.
package com.parse;

import java.util.List;

public interface FindCallback<T> extends ParseCallback2<List<T>, ParseException> {
}
