// Stand-in for Parse's LogInCallback: receives the signed-in user.
package com.parse;

public interface LogInCallback extends ParseCallback2<ParseUser, ParseException> {
}
