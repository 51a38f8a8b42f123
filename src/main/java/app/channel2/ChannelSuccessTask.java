/*
 * Runs on the Handler's thread with the ChannelInfo list from ChannelQueryCallback. It splits the
 * list into the fragment's channel groups and selects the first channel, then refreshes the list
 * and hides the loading view, in that order.
 */
package app.channel2;

import android.util.Log;

import app.channel.ChannelBindFragment;
import app.channel.ParseErrorHandler;

import java.util.List;

public class ChannelSuccessTask implements Runnable {
    public final ChannelQueryCallback owner;
    public final List channels;

    public ChannelSuccessTask(ChannelQueryCallback owner, List channels) {
        this.owner = owner;
        this.channels = channels;
    }

    @Override
    public void run() {
        ParseErrorHandler listener = (ParseErrorHandler) owner.listener;
        ChannelBindFragment.splitChannels(listener.fragment, channels);
        ChannelBindFragment.accessSelectFirstChannel(listener.fragment);

        ChannelBindFragment.accessRefreshList(listener.fragment);
        ChannelBindFragment.accessHideLoading(listener.fragment);

        Log.d("ParseHelper", "onSuccess");
    }
}
