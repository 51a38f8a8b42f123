/*
 * Broadcast receiver tied to one LoginActivity: a broadcast carrying the login action has its code
 * extra passed to LoginActivity.requestAccessToken for that activity.
 */
package app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dormetix.xybao.login.LoginActivity;

import app.util.AppConstants;

public class LoginReceiver extends BroadcastReceiver {

    public final LoginActivity activity;

    public LoginReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; the constant is the receiver of equals, so a null action just
        // compares false.
        if (AppConstants.LOGIN_ACTION.equals(intent.getAction())) {
            String code = intent.getStringExtra(AppConstants.LOGIN_CODE_KEY);
            LoginActivity.requestAccessToken(activity, code);
            Log.d("on recevie", intent.getStringExtra(AppConstants.LOGIN_CODE_KEY));
        }
    }
}
