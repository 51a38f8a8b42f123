/*
 * Handles the image source dialog. Choice 0 starts taking a photo through the fragment, and any
 * other choice, such as 1, starts picking an existing image.
 */
package app.channel;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ChannelBindFragment fragment;

    public ConfirmClickListener(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            ChannelBindFragment.accessTakePhoto(this.fragment);
        } else {
            ChannelBindFragment.accessPickImage(this.fragment);
        }
    }
}
