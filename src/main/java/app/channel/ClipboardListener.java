/*
 * Watches the clipboard and binds a copied link to the fragment's selected channel. On each change
 * it takes the first clip item's text. When that text begins with http, it records a "bound_copy"
 * event and asks the fragment to bind the URL under the selected channel's id.
 */
package app.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.parse.ParseUser;
import com.umeng.analytics.MobclickAgent;

import app.util.AppConstants;

public class ClipboardListener implements android.content.ClipboardManager.OnPrimaryClipChangedListener {
    public final ChannelBindFragment fragment;

    public ClipboardListener(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipboardManager manager = ChannelBindFragment.getClipboard(this.fragment);
        ClipData cp = manager.getPrimaryClip();
        if (cp == null) return;
        // Nothing happens for a clip with no items or when no user is logged in.
        if (!(cp.getItemCount() > 0 && ParseUser.getCurrentUser() != null)) {
            return;
        }

        ClipData.Item items = cp.getItemAt(0);
        if (!TextUtils.isEmpty(items.getText())) {
            String url = items.getText().toString();
            if (url.startsWith("http") || url.startsWith("https")) {
                // Report to analytics
                MobclickAgent.onEvent(fragment.getActivity(), AppConstants.EVENT_CATEGORY, "bound_copy");
                ChannelBindFragment.accessBindChannel(this.fragment, url,
                        ChannelBindFragment.getSelectedChannel(this.fragment).getChannelId());
            }
        }
    }
}
