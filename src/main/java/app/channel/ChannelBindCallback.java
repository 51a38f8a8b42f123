/*
 * Ties a ChannelAdapter item click listener to its fragment; the body declares only the
 * constructor.
 */
package app.channel;

import app.channel.adapter.ChannelAdapter;

public class ChannelBindCallback implements ChannelAdapter.ItemClickListener {
    public final ChannelBindFragment fragment;

    public ChannelBindCallback(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }
}
