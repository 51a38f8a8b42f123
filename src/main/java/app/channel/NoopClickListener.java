/*
 * Dialog button handler that does nothing on click. The constructor accepts the fragment but does
 * not keep it.
 */
package app.channel;

import android.content.DialogInterface;

public class NoopClickListener implements DialogInterface.OnClickListener {
    public NoopClickListener(ChannelBindFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // NOOP
    }
}
