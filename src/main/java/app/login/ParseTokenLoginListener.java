package app.login;

import android.view.View;

import com.dormetix.xybao.login.LoginActivity;
import com.parse.ParseUser;

import app.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the user-info response, then logs into Parse with userId and accessToken as auth data.
 */
public class ParseTokenLoginListener implements AuthListener {

    public final LoginActivity activity;
    public final String userId;
    public final String accessToken;

    public ParseTokenLoginListener(LoginActivity activity, String userId, String accessToken) {
        this.activity = activity;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(Map data) {
        Map<String, String> authData = new HashMap<>();
        authData.put("id", userId);
        authData.put("access_token", accessToken);
        // Profile values from the user-info map are passed to LoginContinuation to fill the Parse
        // user. Missing keys give null.
        String nickname = (String) data.get("nickname");
        String headImgUrl = (String) data.get("headimgurl");
        ParseUser.logInWithInBackground(AppConstants.AUTH_TYPE, authData).continueWith(new LoginContinuation(this, headImgUrl, nickname));

    }

    @Override
    public void onError(String message) {
        // On error it only hides the progress bar. No Parse login is attempted.
        // Called on the network thread, so the view work goes to the UI thread.
        activity.runOnUiThread(() -> LoginActivity.getProgressBar(activity).setVisibility(View.GONE));
    }

}
