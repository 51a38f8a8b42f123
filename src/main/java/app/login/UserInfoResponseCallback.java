/*
 * Parses an OkHttp response body into a Map with Gson and passes it to the listener's onSuccess. A
 * network failure, text that cannot be parsed, or any map containing the errcode key calls onError
 * with a fixed message instead. With no listener, no report is made.
 */
package app.login;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public final class UserInfoResponseCallback implements Callback {

    public final AuthListener listener;

    public UserInfoResponseCallback(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (this.listener != null) {
            this.listener.onError("登录失败");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory at once, and OkHttp allows it only once per
        // response.
        String responseString = response.body().string();
        if (responseString != null) {
            Gson gson = new Gson();
            Map responseMap;
            try {
                responseMap = gson.fromJson(responseString, Map.class);
            } catch (RuntimeException e) {
                // A body that is not JSON, such as an error page, counts as failure.
                responseMap = null;
            }
            if (listener != null) {
                // For example, a body of {"errcode":40003}, or an empty body that Gson turns into
                // null, both go to onError.
                if (responseMap != null && !responseMap.containsKey("errcode")) {
                    this.listener.onSuccess(responseMap);
                } else {
                    this.listener.onError("登录失败");
                }
            }
        } else if (listener != null) {
            this.listener.onError("登录失败");
        }
    }

}
