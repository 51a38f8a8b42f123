/*
 * Runnable that hides the ShareActivity's share layout and then finishes the activity, so the
 * layout is gone before it closes.
 */
package app.share;

import android.view.View;

import com.dormetix.xybao.share.ShareActivity;

public class ShareDismissTask implements Runnable {
    public final ShareActivity activity;

    public ShareDismissTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareActivity.getShareLayout(activity).setVisibility(View.GONE);
        activity.finish();
    }
}
