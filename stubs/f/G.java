// Stand-in for OkHttp's RealCall (shrunk name f.G): enqueues an okhttp3.Call, reads the body and hands
// the result to the callback on OkHttp's own background thread, as OkHttp does.
package f;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class G implements f_2 {
    final Call call;

    G(Call call) {
        this.call = call;
    }

    @Override
    public void a(final g_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.a(G.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                byte[] bytes;
                try (ResponseBody body = response.body()) {
                    bytes = body == null ? null : body.bytes();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                J result = new J(bytes == null ? null : new L(bytes));
                callback.a(G.this, result);
            }
        });
    }
}
