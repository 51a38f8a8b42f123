/*
 * Runnable posted by ChannelQueryCallback after a failed channel query; it reports a fixed error
 * message through the callback's listener, which must be a ParseErrorHandler.
 */
package app.channel2;

import app.channel.ParseErrorHandler;

public class ChannelErrorTask implements Runnable {
    public final ChannelQueryCallback owner;

    public ChannelErrorTask(ChannelQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ParseErrorHandler) owner.listener).onError("请求渠道信息出错");
    }
}
