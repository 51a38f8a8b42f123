/*
 * Reports failures from app.channel2 error callbacks on the channel fragment's screen. The toast
 * takes its context from the loading view rather than from the activity. The loading view is then
 * hidden through the fragment.
 */
package app.channel;

import android.util.Log;

import app.channel2.ErrorListener;
import app.util.ToastUtil;

public class ParseErrorHandler implements ErrorListener {
    public final ChannelBindFragment fragment;

    public ParseErrorHandler(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The message s is shown, and the loading view fades out.
     */
    @Override
    public void onError(String s) {
        Log.e("ParseHelper", "onError");
        ToastUtil.getInstance(fragment.loadingView.getContext()).show(s);
        ChannelBindFragment.accessHideLoading(fragment);
    }
}
