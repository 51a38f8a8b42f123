// Stand-in for Parse's ParseUser: the signed-in user (one per process) and the ways to sign in,
// answered by the in-process backend (ParseBackend).
package com.parse;

import bolts.Task;

import java.util.Map;

public class ParseUser extends ParseObject {
    static volatile ParseUser current;

    public String sessionToken;

    ParseUser() {
        super("_User");
    }

    public static ParseUser getCurrentUser() {
        return current;
    }

    public static void logOut() {
        current = null;
    }

    public String getUsername() {
        return getString("username");
    }

    /** Signs in with a password; callback gets the user or a ParseException on the main looper. */
    public static void logInInBackground(String username, String password, LogInCallback callback) {
        a.s.M.a(ParseBackend.async(() -> ParseBackend.get().logIn(username, password)), callback);
    }

    /** Signs in with a provider's auth data (its "id" names the account); the task's result is the user. */
    public static Task<ParseUser> logInWithInBackground(String authType, Map<String, String> authData) {
        return ParseBackend.async(() -> ParseBackend.get().logInWith(authType, authData));
    }

    /** The task's result is the current session token, null when signed out. */
    public static Task<String> getCurrentSessionTokenAsync() {
        ParseUser user = current;
        return Task.forResult(user == null ? null : user.sessionToken);
    }
}
