/*
 * Wraps a LoginActivity so that closing it can be queued as a Runnable.
 */
package app.login;

import com.dormetix.xybao.login.LoginActivity;

public class LoginFinishTask implements Runnable {
    public final LoginActivity activity;

    public LoginFinishTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
