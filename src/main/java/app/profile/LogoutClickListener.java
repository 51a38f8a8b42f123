/*
 * Handles the confirm button of the logout dialog. It logs the Parse user out only if one is
 * signed in, then always posts a SelectionEvent STATE_OFF so that subscribers such as
 * ProfileFragment redraw.
 */
package app.profile;

import android.content.DialogInterface;

import app.event.SelectionEvent;

import com.parse.ParseUser;

import org.greenrobot.eventbus.EventBus;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public LogoutClickListener(ProfileFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ParseUser.getCurrentUser() != null) {
            ParseUser.logOut();
        }

        EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_OFF));
    }
}
