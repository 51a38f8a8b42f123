/*
 * Completes the success path started by BindResultCallback. It marks the fragment's selected
 * channel as bound, shows a success toast and records a "bound_success" event. It reads neither
 * the fetched object nor the fetch error, so these steps run either way.
 */
package app.channel;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.umeng.analytics.MobclickAgent;

import app.util.AppConstants;
import app.util.ToastUtil;

public class BindSuccessCallback implements GetCallback<ParseObject> {
    public final BindResultCallback owner;

    public BindSuccessCallback(BindResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        ChannelBindFragment.markSelectedBound(owner.fragment);
        ToastUtil.getInstance(owner.fragment.getActivity()).show("绑定成功，可以快速出单了!");
        MobclickAgent.onEvent(owner.fragment.getActivity(), AppConstants.EVENT_CATEGORY, "bound_success");
    }
}
