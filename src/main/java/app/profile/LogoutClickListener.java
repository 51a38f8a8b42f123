package app.profile;

import android.content.DialogInterface;

import app.event.SelectionEvent;

import com.parse.ParseUser;

import h.a.a.d_2;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public LogoutClickListener(ProfileFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ParseUser.getCurrentUser() != null) {
            ParseUser.logOut();
        }

        d_2.a().a(new SelectionEvent(SelectionEvent.STATE_OFF));
    }
}
