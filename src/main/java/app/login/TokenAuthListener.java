package app.login;

import android.util.Log;
import android.view.View;

import com.dormetix.xybao.login.LoginActivity;

import java.util.Map;

/**
 * Handles the token response. It saves the refresh token, then requests user info.
 */
public class TokenAuthListener implements AuthListener {
    public final LoginActivity activity;

    public TokenAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map data) {
        // Missing keys give null. A non-String value makes the cast throw.
        String accessToken = (String) data.get("access_token");
        String refreshToken = (String) data.get("refresh_token");
        String openid = (String) data.get("openid");
        // The refresh token is stored before the user-info request is sent.
        AuthTokenStore.getInstance().saveRefreshToken(refreshToken, activity);
        Log.d("token info", openid);
        LoginActivity.requestUserInfo(activity, openid, accessToken);
    }

    @Override
    public void onError(String message) {
        // On error it only hides the progress bar. No message is shown.
        // Called on the network thread, so the view work goes to the UI thread.
        activity.runOnUiThread(() -> LoginActivity.getProgressBar(activity).setVisibility(View.GONE));
    }
}
