/*
 * Turns the results of a Parse channel query into ChannelInfo objects and hands the outcome to the
 * UI through the given Handler. A failure posts a ChannelErrorTask and a success posts a
 * ChannelSuccessTask; both read the listener back from this callback and cast it to
 * ParseErrorHandler. So the listener passed in must be a ParseErrorHandler, or the posted task
 * fails when it runs.
 */
package app.channel2;

import android.os.Handler;
import android.util.Log;

import com.dormetix.xybao.channel.model.ChannelInfo;
import com.parse.FindCallback;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class ChannelQueryCallback implements FindCallback {

    public final ErrorListener listener;
    public final Handler handler;

    public ChannelQueryCallback(ErrorListener proxy, Handler handler) {
        this.listener = proxy;
        this.handler = handler;
    }

    @Override
    public void done(Object objectList, Throwable e) {
        List<ParseObject> objectList2 = (List) objectList;
        // objectList 里包含投保渠道的信息
         if (e != null) {
             if (listener != null) {
                 handler.post(new ChannelErrorTask(this));
             }

        } else {
            // An empty result still posts a success task with an empty list, so the fragment is
            // refreshed rather than left waiting.
            List channelInfos = new ArrayList<>();

            for (int i = 0; i < ((List) objectList).size(); i++) {
                ParseObject object = (ParseObject) objectList2.get(i);
                ChannelInfo channel = new ChannelInfo();
                channel.setChannelName(object.getString("channelName"));
                channel.setChannelId(object.getString("channelId"));
                channel.setInvate(object.getString("invate"));
                channel.setNewUser(object.getString("newUser"));
                channel.setTax(object.getString("tax"));
                channel.setBoundType(object.getString("boundType"));
                // help is read as a map, not a string.
                channel.setHelp(object.getMap("help"));
                channel.setChannelIcon(object.getString("channelIcon"));
                channelInfos.add(channel);
            }

            if (listener != null) {
                handler.post(new ChannelSuccessTask(this, channelInfos));
            }
            Log.d("obj count", "size" + objectList2.size());
        }
    }
}
