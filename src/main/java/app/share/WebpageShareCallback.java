/*
 * Result callback for ShareHelper.shareProduct that builds a WeChat webpage message from the
 * fetched insurance URL, the title and the channel name. It then starts the thumbnail download,
 * and ThumbnailDownloadCallback sends the message to WeChat when the download ends, with or
 * without a thumbnail.
 */
package app.share;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WebpageShareCallback implements ShareHelper.ResultCallback {
    public final ShareHelper shareHelper;

    public final String title;
    public final String description;
    /**
     * The thumbnail image URL, taken from the channel logo, not the page being shared.
     */
    public final String url;
    public final boolean toTimeline;

    public WebpageShareCallback(ShareHelper shareHelper, String title, String description, String url, boolean toTimeline) {
        this.shareHelper = shareHelper;
        this.title = title;
        this.description = description;
        this.url = url;
        this.toTimeline = toTimeline;
    }

    @Override
    public void onFailure(String reason) {
    }

    @Override
    public void onSuccess(String insureUrl) {
        // 初始化WXWebpageObject，填写URL
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared page is the insurance link from the cloud call, not the product link sent to
        // it.
        webpage.webpageUrl = insureUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;

        // The message is sent only from the download callback, so a slow image download delays the
        // share.
        shareHelper.requestAsync(url, new ThumbnailDownloadCallback(this, message));
    }
}
