/*
 * Runs sign-in end to end on Robolectric. It covers password login started from the profile page,
 * WeChat login through WXEntryActivity and the local login broadcast, failures of both, and the
 * profile page before and after logout. Each test uses the server and Parse backend that
 * AppTestBase resets, waits with await while background calls finish, and checks toasts, views and
 * ParseUser.getCurrentUser. Before each test the broadcast manager is replaced, so login screens
 * from earlier tests cannot receive the code.
 */
package com.dormetix.xybao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.channel.ChannelBindFragment;
import app.event.SelectionEvent;
import app.profile.ProfileFragment;

import com.dormetix.xybao.login.LoginActivity;
import com.dormetix.xybao.wxapi.WXEntryActivity;
import com.parse.ParseUser;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginJobsTest extends AppTestBase {
    /**
     * This toast follows a successful sign-in, by password or by WeChat.
     */
    static final String OK = "登录成功，极速出单吧！";

    /** Login screens of earlier tests stay registered with the process-wide LocalBroadcastManager. */
    @Before
    public void freshBroadcasts() throws Exception {
        // Clearing the private static mInstance field by reflection makes the next getInstance
        // build a new manager with no receivers.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Only the newest toast is compared, so an await ends on the latest message.
     */
    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns true when any channel in the list has the given id.
     */
    static boolean has(java.util.List<com.dormetix.xybao.channel.model.ChannelInfo> list, String id) {
        return list.stream().anyMatch(c -> id.equals(c.getChannelId()));
    }

    static int resId(Drawable d) {
        // Returns the resource id a drawable was created from, or 0 when there is no drawable, so
        // the avatar can be told apart from the default icon.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** The profile's login area opens the login screen; demo/demo123 signs in and updates both pages. */
    @Test
    public void loginWithPassword() {
        TabActivity tab = startApp();
        ProfileFragment profile = page(tab, 2);
        ChannelBindFragment bind = page(tab, 1);
        // The page must finish its first load before login, so that the later reload is what adds
        // pingan to the bound list.
        await(() -> bind.unboundChannels.size() == 4);
        profile.loginButton.performClick();
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        InputMethodManager imm = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A click on the root content view must hide the soft keyboard opened on the account
        // field.
        imm.showSoftInput(login.accountInput, 0);
        login.findViewById(android.R.id.content).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        login.accountInput.setText("demo");
        login.passwordInput.setText("demo123");
        login.loginButton.performClick();
        // Waits both for the success toast and for the binding page to list pingan as bound.
        await(() -> toast(OK) && has(bind.boundChannels, "pingan"));
        assertEquals("演示用户", profile.nicknameLabel.getText().toString());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        // The login screen stays open after success and finishes only after the main looper has
        // run one more second.
        assertFalse(login.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
    }

    /** WeChat sign-in through WXEntryActivity and the login broadcast signs wx_lin in with WeChat's profile; the screen closes. */
    @Test
    public void loginWithWeChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button shows the progress bar and starts an activity. Its intent is handed to
        // WXEntryActivity, which finishes at once.
        login.wechatButton.performClick();
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        Intent started = shadowOf(login).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
        assertTrue(entry.isFinishing());

        // After the broadcast, the login completes in the background, and the user carries
        // WeChat's nickname and head image.
        await(() -> toast(OK));
        ParseUser user = ParseUser.getCurrentUser();
        assertEquals("wx_lin", user.getUsername());
        assertEquals("林小保", user.getString("nickname"));
        assertTrue(user.getString("headimgurl").endsWith("/img/head-lin.png"));
        assertEquals(View.GONE, login.progressBar.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
        // A refresh token must be stored in the user_info_sp preferences.
        assertNotNull(login.getSharedPreferences("user_info_sp", Context.MODE_PRIVATE)
                .getString("refresh_token_key", null));
    }

    /** Login rules: a wrong password, a WeChat errcode and an error page sign nobody in; close finishes the screen. */
    @Test
    public void loginFailures() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.accountInput.setText("demo");
        login.passwordInput.setText("wrong");
        login.loginButton.performClick();
        await(() -> toast("登录失败，请重试"));
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertNull(ParseUser.getCurrentUser());

        login.wechatButton.performClick();
        // requestAccessToken is called with a code the server rejects. The login ends with the
        // progress bar hidden and no user signed in.
        LoginActivity.requestAccessToken(login, "bad-code");
        await(() -> login.progressBar.getVisibility() == View.GONE);
        assertNull(ParseUser.getCurrentUser());

        // An error page in place of the token answer also fails the login.
        System.setProperty("stub.server", server.baseUrl() + "/missing");
        // AppTestBase sets this property again before each test, so the changed path does not
        // reach other tests.
        login.wechatButton.performClick();
        LoginActivity.requestAccessToken(login, "bad-code");
        await(() -> login.progressBar.getVisibility() == View.GONE);
        assertNull(ParseUser.getCurrentUser());

        login.closeButton.performClick();
        assertTrue(login.isFinishing());
    }

    /** Profile signed out and in, logout through the dialog, share and update buttons. */
    @Test
    public void profileSignsInAndOut() {
        TabActivity tab = startApp();
        ProfileFragment profile = page(tab, 2);
        ChannelBindFragment bind = page(tab, 1);
        // Signed out, the profile shows the placeholder label and the default round icon.
        assertEquals("未登录", profile.nicknameLabel.getText().toString());
        assertEquals(R.mipmap.user_round_icon, resId(profile.avatarView.getDrawable()));

        signIn("demo", "demo123");
        // signIn skips the login screen, so the test posts STATE_ON itself to make both pages
        // reload.
        EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_ON));
        await(() -> has(bind.boundChannels, "pingan"));
        assertEquals("演示用户", profile.nicknameLabel.getText().toString());
        assertNotEquals(R.mipmap.user_round_icon, resId(profile.avatarView.getDrawable()));
        // With no nickname set, updateUserInfo falls back to the username.
        ParseUser.getCurrentUser().put("nickname", null);
        profile.updateUserInfo();
        assertEquals("demo", profile.nicknameLabel.getText().toString());

        // Setting tab 0 first lets the later check show that logout moves the binding page back to
        // tab 1.
        bind.currentTab = 0;
        profile.nicknameView.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("确定退出登录吗？", text(dialog, android.R.id.message));
        // The negative button confirms the logout, and both pages then reload as signed out.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> bind.boundChannels.isEmpty() && bind.unboundChannels.size() == 4);
        assertNull(ParseUser.getCurrentUser());
        assertEquals("未登录", profile.nicknameLabel.getText().toString());
        assertEquals(1, bind.currentTab);

        // The share button switches the pager to page 1 once posted work runs on the main looper.
        profile.shareButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, tab.viewPager.getCurrentItem());
        // The update button answers with a dialog, and its message is checked.
        profile.updateButton.performClick();
        assertEquals("已经是最新版本", text(latestDialog(), android.R.id.message));
    }
}
