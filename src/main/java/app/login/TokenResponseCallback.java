/*
 * OkHttp callback that reads the whole response body, parses it with Gson into a Map and passes it
 * to the AuthListener's onSuccess. A network failure, a body Gson cannot read as an object, or a
 * map holding errcode each call onError with one fixed message. With a null listener, nothing is
 * reported.
 */
package app.login;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public final class TokenResponseCallback implements Callback {

    public final AuthListener listener;

    public TokenResponseCallback(AuthListener listener) {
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
                // Only the presence of the key matters, so {"errcode":0} still counts as an error;
                // an empty body makes Gson return null and also ends here.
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
