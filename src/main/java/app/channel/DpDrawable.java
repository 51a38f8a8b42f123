/*
 * A ColorDrawable whose intrinsic width comes from M.a, given the fragment's activity and 100.0,
 * instead of ColorDrawable's default of -1.
 */
package app.channel;

import a.s.M;

import android.graphics.drawable.ColorDrawable;

public class DpDrawable extends ColorDrawable {
    public final ChannelBindFragment fragment;

    public DpDrawable(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIntrinsicWidth() {
        return M.a(this.fragment.getActivity(), 100.0);
    }
}
