/*
 * Handles a Parse login result for a LoginActivity: it always hides the progress bar first, then
 * either reports success to the activity or shows a failure toast.
 */
package app.login;

import android.util.Log;
import android.view.View;

import com.dormetix.xybao.login.LoginActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.util.ToastUtil;

public class ParseLoginCallback implements LogInCallback {

    public final LoginActivity activity;

    public ParseLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        LoginActivity.getProgressBar(activity).setVisibility(View.GONE);
        // Success needs both a null exception and a non-null user; any other combination takes the
        // toast path.
        if (e == null && user != null) {
            LoginActivity.onLoginSuccess(activity);
            Log.d("user name", user.getUsername());

        } else {
            ToastUtil.getInstance(activity).show("登录失败，请重试");

        }
    }
}
