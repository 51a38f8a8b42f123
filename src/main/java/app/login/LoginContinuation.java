/*
 * Runs after the Parse third-party login task finishes. It fills in the user's headimgurl and
 * nickname only where those fields are empty, so values already on the account are kept. It then
 * saves the user in the background, with a SaveUserCallback that holds this object so the callback
 * can reach the owning ParseTokenLoginListener and its activity.
 */
package app.login;

import a.s.M;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.parse.ParseObject;
import com.parse.ParseTaskUtils$1;
import com.parse.ParseUser;

public class LoginContinuation implements Continuation<ParseUser, Object> {

    public final String headImageUrl;
    public final String nickname;
    public final ParseTokenLoginListener parent;

    public LoginContinuation(ParseTokenLoginListener parent, String headImageUrl, String nickname) {
        this.parent = parent;
        this.headImageUrl = headImageUrl;
        this.nickname = nickname;
    }

    @Override
    public Object then(Task<ParseUser> task) {
        Log.d("login success", "success");
        ParseObject user = task.getResult();
        // A null result ends the chain here, with no save and no success call.
        if (user != null) {
            if (user.getString("headimgurl") == null) {
                user.put("headimgurl", headImageUrl);
            }
            if (user.getString("nickname") == null) {
                user.put("nickname", nickname);
            }

        } else {
            return null;
        }
        SaveUserCallback callback = new SaveUserCallback(this);
        M.a(user.saveInBackground(), new ParseTaskUtils$1(callback), false);
        return null;
    }
}
