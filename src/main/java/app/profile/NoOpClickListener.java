/*
 * Dialog button listener with no effect, so its button simply dismisses the dialog.
 */
package app.profile;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(ProfileFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this is empty
    }
}
