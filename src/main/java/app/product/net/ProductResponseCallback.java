package app.product.net;

import android.os.Handler;
import android.os.Looper;

import com.dormetix.xybao.home.module.ProductInfo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

/**
 * Parses the response. All view work is posted to the main looper.
 */
public final class ProductResponseCallback implements Callback {

    public final RequestTarget holder;

    public ProductResponseCallback(RequestTarget pageRequest){
        this.holder = pageRequest;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        if(holder!=null){
            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(ProductResponseCallback.this,e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body is treated as an empty string.
        String json = (body==null) ? "" : body.string();
        Gson gson = new Gson();
        Map responseObj;
        try {
            responseObj = gson.fromJson(json,Map.class);
        } catch (RuntimeException e) {
            // A body that is not JSON, such as an error page, is reported like a failed request.
            onFailure(call, new IOException(e));
            return;
        }

        if(responseObj!=null && responseObj.containsKey("status")){
            // JSON numbers arrive as Double. A status key present with a null value reads as -1,
            // which takes the error path. An absent status key skips this check.
            Double status = (responseObj.get("status")==null ? -1 : (Double) responseObj.get("status"));
            int code = status.intValue();
            // A non-200 status resets the list state and leaves currentPage unchanged.
            if(code!=200){
                // Reported like a failed request, so ErrorNotifier does the view work.
                String message = (String) responseObj.get("message");
                onFailure(call, new IOException(message));
                return;
            }
        }

        // A null parse result or missing "data" is reported like a failed request, so the loading
        // view is reset.
        Map<String,Object> data = responseObj == null ? null : (Map<String, Object>) responseObj.get("data");

        if(data==null){
            onFailure(call, new IOException("missing data"));
            return;
        }

        // The untyped map is written back to JSON and parsed again as ProductInfo.
        Class mapType = data.getClass();
        StringWriter writer = new StringWriter();
        try {
            gson.toJson(data, mapType, gson.newJsonWriter(writer));
        } catch (IOException e) {
            // The IOException is rethrown wrapped in the unchecked JsonIOException.
            throw new JsonIOException(e);
        }
        String dataStr = writer.toString();
        final ProductInfo info = gson.fromJson(dataStr,ProductInfo.class);

        // Posted because it touches views.
        new Handler(Looper.getMainLooper()).post(new ProductLoadedRunnable(ProductResponseCallback.this,info));
    }
}
