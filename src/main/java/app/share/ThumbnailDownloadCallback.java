package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ThumbnailDownloadCallback implements Callback {
    public final WebpageShareCallback owner;
    public final WXMediaMessage message;

    public ThumbnailDownloadCallback(WebpageShareCallback owner, WXMediaMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        response.body().close();
        // An error page or other content that is not an image decodes to null, and the message is
        // then sent without a thumbnail.
        if (bitmap != null) {
            // Always 150x150, whatever the source's aspect ratio.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

            // lower the JPEG quality step by step until the thumbnail fits in 32000 bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first try is lossless PNG. JPEG is used only if the PNG is over 32000 bytes.
            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // Quality runs 100, 90, ... 20 and stops before 10. That gives at most nine JPEG passes,
            // and the result can still be over 32000 bytes.
            for (int quality = 100; baos.toByteArray().length > 32000 && quality != 10; quality -= 10) {
                baos.reset();
                thumb.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }

            // 设置缩略图
            message.thumbData = baos.toByteArray();
        }

        Log.e("[downloadShareImage]", "success");

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current milliseconds, so each request gets its own
        // transaction.
        req.transaction = owner.shareHelper.withTimestamp("webpage");
        req.message = message;
        // toTimeline picks the timeline scene; otherwise the message goes to a chat session.
        req.scene = owner.toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // 调用api接口，发送数据到微信
        Log.d("[req]", "success");
        owner.shareHelper.wxApi.sendReq(req);
        Log.e("[send]", "success");
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed download still sends the message, without a thumbnail.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = owner.shareHelper.withTimestamp("webpage");
        req.message = message;
        req.scene = owner.toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        owner.shareHelper.wxApi.sendReq(req);
    }
}
