/*
 * Ends the login after the user save completes, whatever e holds: it reaches the activity through
 * the LoginContinuation and its ParseTokenLoginListener, calls onLoginSuccess and records a
 * login_success event.
 */
package app.login;

import com.dormetix.xybao.login.LoginActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.umeng.analytics.MobclickAgent;

import app.util.AppConstants;

public class SaveUserCallback implements SaveCallback {


    public final LoginContinuation parent;

    public SaveUserCallback(LoginContinuation parent) {
        this.parent = parent;
    }

    @Override
    public void done(ParseException e) {
        LoginActivity.onLoginSuccess(parent.parent.activity);
        MobclickAgent.onEvent(parent.parent.activity, AppConstants.LOGIN_EVENT_ID, "login_success");
    }

}
