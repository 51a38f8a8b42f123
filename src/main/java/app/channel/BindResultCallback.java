/*
 * Handles the reply of a Parse cloud function call that binds a channel. A Map reply whose "code"
 * is 200 starts a fetch of the current user and hands it, with a BindSuccessCallback, to M.a.
 * BindSuccessCallback finishes the success path. Any other code, or a call error with no Map
 * reply, shows a failure toast and records a "bound_failed" analytics event.
 */
package app.channel;

import a.s.M;

import android.util.Log;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import app.util.AppConstants;
import app.util.ToastUtil;

public class BindResultCallback implements FunctionCallback<Object> {
    public final ChannelBindFragment fragment;

    public BindResultCallback(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(Object o, ParseException e) {
        // A Map result is handled by its code, and a failed call reports the failure. Any other
        // result skips straight to the final log.
        if (o != null && o instanceof Map) {
            Map<String, Object> m = (Map<String, Object>)o;
            // For example, a reply with code 200 takes the success branch below, while 400 or 500
            // takes the failure branch.
            int code = (Integer)m.get("code");

            if (code != 200) {
                Log.d("failed", "");
                ToastUtil.getInstance(fragment.getActivity()).show("绑定失败，请重试");
                MobclickAgent.onEvent(fragment.getActivity(), AppConstants.EVENT_CATEGORY, "bound_failed");
            } else {
                Log.d("success", "");

                // Refresh the current user before reporting success
                ParseObject currentUser = ParseUser.getCurrentUser();
                BindSuccessCallback callback = new BindSuccessCallback(this);
                // Success is reported only from BindSuccessCallback, not from this method.
                M.a(currentUser.fetchInBackground(), callback);
            }

        } else if (e != null) {
            ToastUtil.getInstance(fragment.getActivity()).show("绑定失败，请重试");
            MobclickAgent.onEvent(fragment.getActivity(), AppConstants.EVENT_CATEGORY, "bound_failed");
        }
        Log.d("bound result", "");
    }
}
