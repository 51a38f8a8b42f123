/*
 * Shows four buttons that all act on the ShareHelper singleton. The two share buttons call
 * shareProduct, with true for the timeline button and false for the chat button, and then close
 * the screen. The copy button asks for the insurance link and waits for CopyLinkCallback. Closing
 * is done by dismiss, which posts ShareDismissTask to the main looper.
 */
package com.dormetix.xybao.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetix.xybao.R;

import app.share.CopyLinkCallback;
import app.share.ShareDismissTask;
import app.share.ShareHelper;

/**
 * Shares the product and channel held by ShareHelper to WeChat, or copies its insurance link.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public View shareLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        shareLayout = findViewById(R.id.share_layout);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_timeline).setOnClickListener(this);
        findViewById(R.id.share_copy).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ShareHelper helper = ShareHelper.getInstance();
        switch (v.getId()) {
            case R.id.share_wechat:
                helper.shareProduct(false);
                dismiss();
                break;
            case R.id.share_timeline:
                helper.shareProduct(true);
                dismiss();
                break;
            // The screen closes once the link is on the clipboard, through onLinkCopied.
            case R.id.share_copy:
                // The platform id and the product link are read from the helper's channel field,
                // so that field must be set before this screen is used.
                helper.fetchInsuranceUrl(helper.channel.getPlatformId(), helper.channel.getProductChannelLink(), new CopyLinkCallback(this));
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    public final void dismiss() {
        // Posting instead of running ShareDismissTask at once means it runs only after the current
        // click handling has returned.
        new Handler(Looper.getMainLooper()).post(new ShareDismissTask(this));
    }

    public static View getShareLayout(ShareActivity shareActivity) {
        return shareActivity.shareLayout;
    }

    /**
     * This is the entry point for the copy path; the share and cancel buttons call dismiss
     * directly.
     */
    public static void onLinkCopied(ShareActivity shareActivity) {
        shareActivity.dismiss();
    }
}
