/*
 * Shows the profile screen: the Parse user's nickname and rounded avatar, or a not-logged-in label
 * and default icon. Views are bound in onActivityCreated, and updateUserInfo fills them from
 * ParseUser.getCurrentUser(). The fragment registers with EventBus only after binding and the
 * first fill, and it unregisters in onDestroy. Any SelectionEvent, including the ones this
 * fragment and LogoutClickListener post, re-runs updateUserInfo on the main thread. Clicks open a
 * logout confirmation, open login, post a share CodeEvent, or show a fixed update message.
 */
package app.profile;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.CodeEvent;
import app.event.SelectionEvent;
import app.stats.StatsFragment;

import com.dormetix.xybao.R;
import com.dormetix.xybao.login.LoginActivity;
import com.parse.ParseUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends StatsFragment implements View.OnClickListener {

    /**
     * These view fields stay null until onActivityCreated binds them, and updateUserInfo needs
     * nicknameLabel and avatarView to be set.
     */
    public TextView nicknameView;
    public View loginButton;
    public TextView nicknameLabel;
    public ImageView avatarView;
    public View shareButton;
    public View updateButton;

    @Override
    public void onDestroy() {
        // Pairs with the register call at the end of onActivityCreated; keep the two together.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nicknameView = getView().findViewById(R.id.nickname_setting_btn);
        loginButton = getView().findViewById(R.id.login_area);
        nicknameLabel = getView().findViewById(R.id.nickname_label);
        avatarView = getView().findViewById(R.id.avatar);
        shareButton = getView().findViewById(R.id.share_share_btn);
        updateButton = getView().findViewById(R.id.setting_update_btn);
        TextView copyright = getView().findViewById(R.id.sys_copyright);

        nicknameView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);

        // Fills the views once before registering, so an event can only arrive after the views are
        // bound.
        updateUserInfo();

        EventBus.getDefault().register(this);
    }

    public final void updateUserInfo() {
        // With no signed-in user, the label and icon are reset, which is how the screen clears
        // after a logout event.
        if (ParseUser.getCurrentUser() == null) {
            nicknameLabel.setText(getResources().getString(R.string.not_login));
            avatarView.setImageDrawable(getResources().getDrawable(R.mipmap.user_round_icon));
        } else {
            String avatar = ParseUser.getCurrentUser().getString("headimgurl");
            String nickName = ParseUser.getCurrentUser().getString("nickname");

            // A null avatar URL leaves whatever image the view already shows.
            if (avatar != null) {
                // 33dp converted to pixels
                Context context = getActivity();
                float density = context.getResources().getDisplayMetrics().density;
                // The corner radius is rounded to the nearest pixel: at density 3.0, 33 * 3 + 0.5
                // = 99.5, which truncates to 99 px.
                RequestOptions options = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners((int) (33 * density + 0.5F)));

                RequestBuilder<Drawable> request = Glide.with(this).load(avatar);

                request.apply(options).into(avatarView);
            }

            nicknameLabel.setText(nickName);
            // A user with no nickname field falls back to the account username.
            if (nickName == null) {
                nicknameLabel.setText(ParseUser.getCurrentUser().getUsername());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_setting_btn:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("退出");
                alertDialog.setMessage("确定退出登录吗？");
                alertDialog.setPositiveButton("取消", null);
                // Only the 确定 button, the negative one, logs out. 取消 has a null listener.
                alertDialog.setNegativeButton("确定", new LogoutClickListener(this));
                alertDialog.show();

                break;
            case R.id.login_area:
                // Tapping the login area while signed in does nothing, and logged-out taps start
                // LoginActivity and post STATE_OFF.
                if (ParseUser.getCurrentUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_OFF));
                }
                break;
            case R.id.share_share_btn:
                // The share button does not share here; it only posts CodeEvent(1) for subscribers
                // elsewhere.
                EventBus.getDefault().post(new CodeEvent(1));
                break;
            case R.id.setting_update_btn:
                // No request is made; the dialog always reports the latest version.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("检查更新");
                builder.setMessage("已经是最新版本");
                builder.setPositiveButton("确定", new NoOpClickListener(this));
                builder.show();

                break;
        }
    }

    /**
     * Every SelectionEvent triggers a refresh, whatever its state, because the user is re-read
     * from ParseUser rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(SelectionEvent state) {
        updateUserInfo();
    }
}
