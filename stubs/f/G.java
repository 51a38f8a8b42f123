// Stand-in for OkHttp's RealCall (shrunk name f.G): enqueues an okhttp3.Call, reads the body off the
// main thread and hands the result to the callback on the main looper.
package f;

import android.os.Handler;
import android.os.Looper;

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
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                main.post(() -> callback.a(G.this, e));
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
                final J result = new J(bytes == null ? null : new L(bytes));
                main.post(() -> callback.a(G.this, result));
            }
        });
    }
}
