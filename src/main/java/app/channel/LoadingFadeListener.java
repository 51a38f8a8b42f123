/*
 * Removes the fragment's loading view once its animation ends, and GONE also frees the view's
 * layout space. Start and repeat events are ignored.
 */
package app.channel;

import android.view.View;
import android.view.animation.Animation;

public class LoadingFadeListener implements Animation.AnimationListener {
    public final ChannelBindFragment fragment;

    public LoadingFadeListener(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
