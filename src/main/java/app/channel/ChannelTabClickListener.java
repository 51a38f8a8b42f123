/*
 * Switches the channel screen to the tapped tab. It stores the position as the fragment's current
 * tab and refreshes the list. It then shows the first channel of that tab's list and passes the
 * position to the fragment's container helper.
 */
package app.channel;

import android.util.Log;
import android.view.View;

import com.dormetix.xybao.channel.model.ChannelInfo;

public class ChannelTabClickListener implements View.OnClickListener {
    public final ChannelTabAdapter adapter;
    public final int position;

    public ChannelTabClickListener(ChannelTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d("onclick", "" + position);

        // Update adapter
        adapter.fragment.currentTab = position;
        ChannelBindFragment.accessRefreshList(adapter.fragment);

        // Show first channel
        ChannelInfo info = null;
        // This relies on currentTab having just been set. Tab 0 reads the bound list and any other
        // tab reads the unbound list. For example, tab 1 with no unbound channels calls
        // accessShowChannel(fragment, 0, null).
        if (adapter.fragment.currentTab == 0) {
            if (adapter.fragment.boundChannels.size() > 0)
                info = adapter.fragment.boundChannels.get(0);
        } else {
            if (adapter.fragment.unboundChannels.size() > 0)
                info = adapter.fragment.unboundChannels.get(0);
        }
        ChannelBindFragment.accessShowChannel(adapter.fragment, 0, info);

        ChannelBindFragment.getContainerHelper(adapter.fragment).c(position);
    }
}
