/*
 * Shared helper for sharing a channel product to WeChat. The caller sets title and channel, then
 * calls shareProduct. That call asks the "parseInsuranceUrl" cloud function for a link through
 * fetchInsuranceUrl and hands the result to a WebpageShareCallback, which downloads a thumbnail
 * with requestAsync and sends the message with wxApi.
 */
package app.share;

import a.s.M;

import app.util.AppConstants;

import com.dormetix.xybao.MainApplication;
import com.dormetix.xybao.home.module.ProductInfo;
import com.parse.ParseCloud$1;
import com.parse.ParseUser;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

public class ShareHelper {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static ShareHelper instance = null;

    public String title;
    public ProductInfo.Product.Channel channel;
    /**
     * Built when the single instance is created, so MainApplication.instance must already be set
     * at the first getInstance call.
     */
    public IWXAPI wxApi = WXAPIFactory.createWXAPI(MainApplication.instance, AppConstants.APP_ID, false);

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }

        return instance;
    }

    public void fetchInsuranceUrl(String channelId, String productUrl, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("productUrl", productUrl);
        params.put("channelId", channelId);

        InsuranceUrlCallback handler = new InsuranceUrlCallback(this, callback);
        // The session token task is chained into a ParseCloud$1 built from the function name and
        // params, and passed with the handler to M.a.
        M.a(ParseUser.getCurrentSessionTokenAsync()
                   .onSuccessTask(new ParseCloud$1("parseInsuranceUrl", params)),
                   handler);
    }

    /**
     * toTimeline picks the WeChat timeline scene instead of a chat session; channel must be set
     * before this call.
     */
    public void shareProduct(final boolean toTimeline) {
        final String title = this.title;
        final String description = this.channel.getChannelName();
        String thumbnailUrl = this.channel.getLogo();

        final String url = this.channel.getProductChannelLink();

        // The product link goes to the cloud call as productUrl, while the logo URL travels on to
        // the callback for the thumbnail download.
        fetchInsuranceUrl(this.channel.getPlatformId(), url,
                new WebpageShareCallback(this, title, description, thumbnailUrl, toTimeline));
    }

    /**
     * A new OkHttpClient is made for each call; enqueue runs the callback on OkHttp's background
     * thread, not the UI thread.
     */
    public final void requestAsync(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Call call = client.newCall(request);

        call.enqueue(callback);
    }

    /**
     * Gives a unique transaction tag: "webpage" becomes "webpage" followed by the current
     * milliseconds, and null gives the milliseconds alone.
     */
    public final String withTimestamp(String append) {
        if (append == null)
            return String.valueOf(System.currentTimeMillis());
        else
            return append + System.currentTimeMillis();
    }

    public static interface ResultCallback {
        void onSuccess(String insureUrl);

        void onFailure(String reason);
    }
}
