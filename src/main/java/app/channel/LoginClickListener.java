/*
 * Dialog button handler that opens LoginActivity from the fragment. It ignores which button was
 * pressed, so it acts the same on any button it is attached to.
 */
package app.channel;

import android.content.DialogInterface;
import android.content.Intent;

import com.dormetix.xybao.login.LoginActivity;

public class LoginClickListener implements DialogInterface.OnClickListener {
    public final ChannelBindFragment fragment;

    public LoginClickListener(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.startActivity(intent);
    }
}
