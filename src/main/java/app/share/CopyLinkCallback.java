/*
 * Result callback that copies an insurance link to the clipboard. On success it sets the clip,
 * shows a toast, logs an analytics event and tells the ShareActivity the link was copied. A
 * failure shows a fixed toast and ignores the reason text.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.util.AppConstants;
import app.util.ToastUtil;

import com.dormetix.xybao.share.ShareActivity;
import com.umeng.analytics.MobclickAgent;

public class CopyLinkCallback implements ShareHelper.ResultCallback {
    public final ShareActivity activity;

    public CopyLinkCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reason) {
        ToastUtil.getInstance(activity).show("获取投保链接失败");
    }

    @Override
    public void onSuccess(String insureUrl) {
        // 复制链接
        if (TextUtils.isEmpty(insureUrl))
            return;

        ClipData clipData = ClipData.newPlainText("Label", insureUrl);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the method also returns silently, before any toast or
        // analytics.
        if (clipboard == null) {
            return;
        }

        clipboard.setPrimaryClip(clipData);
        ToastUtil.getInstance(activity).show("复制成功");

        MobclickAgent.onEvent(activity, AppConstants.copyEventId, "copy");

        ShareActivity.onLinkCopied(activity);
    }
}
