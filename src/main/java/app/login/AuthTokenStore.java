/*
 * Writes the refresh token to the private user_info_sp preferences under refresh_token_key through
 * one lazily created shared instance, and answers Parse restore requests with false.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.parse.AuthenticationCallback;

import java.util.Map;

public class AuthTokenStore implements AuthenticationCallback {

    public static AuthTokenStore instance;

    public static AuthTokenStore getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (AuthTokenStore.class) {
                if (instance == null) {
                    instance = new AuthTokenStore();
                }
            }
        }
        return instance;
    }

    public void saveRefreshToken(String token, Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_info_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("refresh_token_key", token);
        editor.apply();
    }

    @Override
    public boolean onRestore(Map<String, String> map) {
        return false;
    }
}
