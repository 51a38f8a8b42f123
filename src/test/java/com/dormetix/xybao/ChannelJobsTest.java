/*
 * Tests the channel binding page, which is page 1 of TabActivity, against the four channels the
 * server returns. Each test signs in or stays signed out, waits in loaded until both lists hold
 * four channels in total, and then acts through clicks, clipboard text, activity results and
 * EventBus SelectionEvents. Results are read from the fragment's public fields and views. A bind
 * is confirmed in three ways: by toast text, by M.f on the current user's boundChannels map, and
 * by how the fragment splits its lists. The helpers lay out the RecyclerView, reach the tab titles
 * and draw QR codes into PNG files for the gallery path.
 */
package com.dormetix.xybao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.s.M;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.channel.BindResultCallback;
import app.channel.ChannelBindFragment;
import app.channel.ParseErrorHandler;
import app.channel2.ChannelQueryCallback;
import app.event.SelectionEvent;

import com.dormetix.xybao.channel.model.ChannelInfo;
import com.dormetix.xybao.login.LoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ChannelJobsTest extends AppTestBase {
    /**
     * These are the toast texts shown after a bind succeeds and after it fails, read back through
     * ShadowToast.
     */
    static final String OK = "绑定成功，可以快速出单了!";
    static final String FAILED = "绑定失败，请重试";

    /**
     * Runs the tasks already posted to the main looper, for steps that post work without waiting
     * on the server.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ChannelBindFragment loaded(TabActivity a) {
        ChannelBindFragment f = page(a, 1);
        // Four is the total number of channels in the server's reply. Waiting for it means the
        // first query has returned and been split, whatever the user has bound.
        await(() -> f.boundChannels.size() + f.unboundChannels.size() == 4);
        return f;
    }

    /**
     * Returns channel ids in list order, so a split can be compared with List.of.
     */
    static List<String> ids(List<ChannelInfo> list) {
        return list.stream().map(ChannelInfo::getChannelId).collect(Collectors.toList());
    }

    static TextView tab(ChannelBindFragment f, int i) {
        // Returns title i of the indicator's tab strip, reached through its first child. As the
        // tests use them, index 0 is the bound tab and index 1 the unbound tab.
        return (TextView) ((e.a.a.a.b.a.b_2) f.indicator.getChildAt(0)).getTitleContainer().getChildAt(i);
    }

    /**
     * The selected title is drawn in colorTextDarkGray and the other in colorTextGray, and
     * currentTab must match the selected index.
     */
    static void assertSelectedTab(ChannelBindFragment f, int i) {
        int dark = f.getResources().getColor(R.color.colorTextDarkGray);
        int gray = f.getResources().getColor(R.color.colorTextGray);
        assertEquals(i, f.currentTab);
        assertEquals(i == 0 ? dark : gray, tab(f, 0).getCurrentTextColor());
        assertEquals(i == 1 ? dark : gray, tab(f, 1).getCurrentTextColor());
    }

    static void clickRow(ChannelBindFragment f, int i) {
        // A RecyclerView has no child views until it is measured and laid out. A 200 by 2000 pixel
        // frame holds the rows these tests click, so findViewHolderForAdapterPosition does not
        // return null.
        f.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        f.recyclerView.layout(0, 0, 200, 2000);
        f.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    static void copy(String text) {
        // The binding page reacts when the primary clip is set; the callers then idle or await its
        // toast.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("link", text));
    }

    /**
     * Returns null for a view that is INVISIBLE or GONE, so one assertion checks both the
     * visibility and the text.
     */
    static String shown(TextView v) {
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /** The binding page splits the channels for demo, shows the first unbound one, tabs and rows switch it. */
    @Test
    public void bindingPageShowsChannels() {
        // demo already has pingan bound, so the other three channels are unbound and the page
        // opens on tab 1 with taikang, the first of them, selected.
        signIn("demo", "demo123");
        ChannelBindFragment f = loaded(startApp());
        assertEquals(List.of("pingan"), ids(f.boundChannels));
        assertEquals(List.of("taikang", "huize", "xiaoyu"), ids(f.unboundChannels));
        assertEquals(f.unboundChannels, f.adapter.channels);
        assertSelectedTab(f, 1);
        assertEquals("康泰渠道", f.channelName.getText().toString());
        assertEquals(null, shown(f.taxView));
        assertEquals("新用户送体检卡", shown(f.newUserView));
        assertEquals(null, shown(f.invateView));
        assertEquals("上传您在康泰渠道的邀请注册二维码图片", shown(f.stateView));
        assertEquals(View.VISIBLE, f.qrImage.getVisibility());
        assertEquals(View.VISIBLE, f.helpView.getVisibility());
        assertEquals(View.GONE, f.boundIcon.getVisibility());

        // Row 1 of the unbound list is huize, a channel bound by link. Its QR target turns
        // INVISIBLE, which keeps its layout space.
        clickRow(f, 1);
        assertEquals("汇泽渠道", f.channelName.getText().toString());
        assertEquals("佣金需自行报税", shown(f.taxView));
        assertEquals(null, shown(f.newUserView));
        assertEquals("邀请返佣5%", shown(f.invateView));
        assertEquals("复制您在汇泽渠道生成的链接打开示例应用自动绑定", shown(f.stateView));
        assertEquals(View.INVISIBLE, f.qrImage.getVisibility());

        // Tab 0 switches the adapter to the bound list and selects pingan. The page then shows the
        // bound icon in place of the instructions and the help link.
        tab(f, 0).performClick();
        assertSelectedTab(f, 0);
        assertEquals(f.boundChannels, f.adapter.channels);
        assertEquals("安平渠道", f.channelName.getText().toString());
        assertEquals(View.VISIBLE, f.boundIcon.getVisibility());
        assertEquals(null, shown(f.stateView));
        assertEquals(View.GONE, f.helpView.getVisibility());
    }

    /** A copied https link binds the selected channel; other text is ignored; a refused link fails. */
    @Test
    public void copiedLinkBindsSelectedChannel() {
        // fresh has nothing bound, so pingan, the first channel, is selected.
        signIn("fresh", "fresh123");
        ChannelBindFragment f = loaded(startApp());
        assertEquals("pingan", f.selectedChannel.getChannelId());

        // Plain text is not taken as a link, so no toast appears.
        copy("not a link");
        idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // httpfoo is sent but refused, so the bind fails and pingan stays unbound.
        copy("httpfoo");
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(M.f("pingan"));

        // A valid link binds pingan. The lists are split again from the user's map, while the page
        // stays on tab 1 with the unbound channels.
        copy("https://m.example.com/invite/pingan-fresh");
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(OK, ShadowToast.getTextOfLatestToast());
        assertTrue(M.f("pingan"));
        assertEquals(List.of("pingan"), ids(f.boundChannels));
        assertEquals(List.of("taikang", "huize", "xiaoyu"), ids(f.unboundChannels));
        assertEquals(f.unboundChannels, f.adapter.channels);

        // A call that fails, as with no network, reports the failure too.
        new BindResultCallback(f).done(null, new ParseException(100, "offline"));
        // No await is needed here, because the callback is called on the main thread and shows the
        // failure toast at once.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }

    /** Rules: a failed channel query fades the loading view with a message; no channels at all shows the empty state. */
    @Test
    public void channelQueryFailsOrFindsNone() {
        // The user is signed out, so all four channels load as unbound before the callback is
        // driven by hand.
        ChannelBindFragment f = loaded(startApp());
        ChannelQueryCallback cb = new ChannelQueryCallback(new ParseErrorHandler(f), new Handler(Looper.getMainLooper()));
        // The first load has already hidden the loading view; showing it again lets the next check
        // prove that the error path hides it.
        f.loadingView.setVisibility(View.VISIBLE);
        cb.done(null, new ParseException(100, "offline"));
        // The callback posts to the main handler, so the toast and the hidden view appear only
        // after the looper idles.
        idle();
        assertEquals("请求渠道信息出错", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, f.loadingView.getVisibility());

        // An empty result with no error selects tab 0 and shows bindLayout in place of
        // boundLayout.
        cb.done(new ArrayList<>(), null);
        idle();
        assertSelectedTab(f, 0);
        assertEquals(View.VISIBLE, f.bindLayout.getVisibility());
        assertEquals(View.GONE, f.boundLayout.getVisibility());
    }

    /** The QR view asks to log in, then for permissions, then offers camera/gallery; a decoded QR link binds. */
    @Test
    public void qrImageBindsDecodedLink() throws Exception {
        // Signed out, the unbound list holds all four channels in order, so row 1 is taikang, a QR
        // channel.
        TabActivity a = startApp();
        ChannelBindFragment f = loaded(a);
        clickRow(f, 1);
        assertEquals("taikang", f.selectedChannel.getChannelId());
        ShadowActivity sa = shadowOf(a);

        // With no user signed in, the click opens a login dialog, and its positive button starts
        // LoginActivity.
        f.qrImage.performClick();
        AlertDialog login = latestDialog();
        assertEquals("登录", text(login, androidx.appcompat.R.id.alertTitle));
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

        signIn("fresh", "fresh123");
        // Once signed in but holding none of the three permissions, the click requests all three
        // under code 103.
        f.qrImage.performClick();
        String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        assertArrayEquals(perms, sa.getLastRequestedPermission().requestedPermissions);
        assertEquals(103, sa.getLastRequestedPermission().requestCode);

        shadowOf(a.getApplication()).grantPermissions(perms);
        // With all three permissions granted, the click offers a two-item list; item 1 starts an
        // ACTION_PICK.
        f.qrImage.performClick();
        AlertDialog pick = latestDialog();
        assertEquals("拍照", pick.getListView().getAdapter().getItem(0));
        assertEquals("相册", pick.getListView().getAdapter().getItem(1));
        pick.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // Masking with 0xffff keeps the low 16 bits, because a fragment's startActivityForResult
        // stores its own index in the upper bits.
        assertEquals(1114, started.requestCode & 0xffff);

        // The result goes straight to the fragment as -1, which is Activity.RESULT_OK, with a
        // blank PNG. No QR code is found, so the bind fails at once.
        f.onActivityResult(1113, -1, new Intent().setData(Uri.parse(png(a.getCacheDir(), null).getPath())));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        String link = "https://m.example.com/invite/taikang-fresh";
        // This PNG holds the link's QR code. It is decoded, the link is bound to taikang, and the
        // link itself becomes the map value.
        f.onActivityResult(1113, -1, new Intent().setData(Uri.parse(png(a.getCacheDir(), link).getPath())));
        await(() -> OK.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(M.f("taikang"));
        assertEquals(link, ParseUser.getCurrentUser().getMap("boundChannels").get("taikang"));
        assertEquals(List.of("taikang"), ids(f.boundChannels));
    }

    /** A closed main screen no longer reloads channels on login events or binds copied links. */
    @Test
    public void closedScreenStopsListening() {
        signIn("fresh", "fresh123");
        // The controller is kept so the screen can be paused, stopped and destroyed after loading.
        ActivityController<TabActivity> c = Robolectric.buildActivity(TabActivity.class).setup();
        ChannelBindFragment f = loaded(c.get());
        c.pause().stop().destroy();
        // Once the screen is destroyed, the event must not reach the fragment, so its loading view
        // stays GONE.
        EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_ON));
        assertEquals(View.GONE, f.loadingView.getVisibility());
        // Copied text must not bind anything once the screen is gone.
        copy("https://m.example.com/invite/pingan-fresh");
        idle();
        assertFalse(M.f("pingan"));
    }

    static File png(File dir, String link) throws Exception {
        // The image is 300 by 300 pixels, with one pixel per matrix cell.
        int size = 300;
        // A null link gives an empty matrix, so the image is all white and holds no QR code to
        // decode.
        BitMatrix m = link == null ? new BitMatrix(size) : new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set bits become black pixels and clear bits white.
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("code", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the decoder reads back exactly
            // these pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The help link opens HelpActivity with the channel's big help image; close finishes it. */
    @Test
    public void helpShowsBigImage() {
        TabActivity a = startApp();
        ChannelBindFragment f = loaded(a);
        // The click stores the selected channel object itself in HelpActivity.channelInfo before
        // it starts the help screen.
        f.helpView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(f.selectedChannel, HelpActivity.channelInfo);

        // The recorded intent is replayed to build HelpActivity, which queries ChannelInfo by that
        // channel's id.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // Waits until the image file has downloaded and the progress bar is hidden.
        await(() -> help.bigImageView.getCurrentImageFile() != null && help.progressBar.getVisibility() == View.GONE);
        // The URI is read from BigImageView's private mUri field and must equal the big entry of
        // the help map.
        assertEquals(f.selectedChannel.getHelp().get("big"), ReflectionHelpers.getField(help.bigImageView, "mUri").toString());
        help.findViewById(R.id.help_close).performClick();
        assertTrue(help.isFinishing());

        // A channel with no help row shows no image.
        HelpActivity.channelInfo = new ChannelInfo();
        HelpActivity.channelInfo.setChannelId("none");
        HelpActivity none = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // No row matches the id none. The test waits for two log entries under the tag result and
        // then checks that no image file was loaded.
        await(() -> ShadowLog.getLogsForTag("result").size() == 2);
        assertEquals(null, none.bigImageView.getCurrentImageFile());
    }

    /** Rules: signed out all unbound; all bound -> tab 0 and the congratulation on tab 1; STATE_OFF returns to tab 1. */
    @Test
    public void splitFollowsBoundChannels() {
        signIn("fresh", "fresh123");
        ChannelBindFragment f = loaded(startApp());
        // Each round returns to tab 1, copies the selected channel's link and waits for one more
        // bound channel. The bound count can only reach n if each round binds a different channel.
        // n holds i + 1 so the lambda can capture it.
        for (int i = 0; i < 4; i++) {
            int n = i + 1;
            tab(f, 1).performClick();
            copy("https://m.example.com/invite/" + f.selectedChannel.getChannelId());
            await(() -> f.boundChannels.size() == n);
        }
        // With all four bound, STATE_ON reloads the page, which opens on tab 0 with every channel
        // listed and pingan selected.
        EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_ON));
        await(() -> f.currentTab == 0);
        assertSelectedTab(f, 0);
        assertEquals(4, f.adapter.channels.size());
        assertEquals("安平渠道", f.channelName.getText().toString());

        // The unbound tab is now empty and shows the congratulation in bindLayout; channelBind
        // leads back to tab 0 and the bound list.
        tab(f, 1).performClick();
        assertEquals("赞！\n您已经绑定了所有渠道", f.congratView.getText().toString());
        assertEquals(View.VISIBLE, f.bindLayout.getVisibility());
        assertEquals(View.GONE, f.boundLayout.getVisibility());
        f.channelBind.performClick();
        assertSelectedTab(f, 0);
        assertEquals(f.boundChannels, f.adapter.channels);

        tab(f, 0).performClick();
        // After logout, STATE_OFF sets currentTab to 1 straight away, before the reload returns
        // four unbound channels.
        ParseUser.logOut();
        EventBus.getDefault().post(new SelectionEvent(SelectionEvent.STATE_OFF));
        assertEquals(1, f.currentTab);
        await(() -> f.unboundChannels.size() == 4);
        assertSelectedTab(f, 1);
        assertEquals(0, f.boundChannels.size());
        assertEquals("安平渠道", f.channelName.getText().toString());
        assertEquals(View.VISIBLE, f.boundLayout.getVisibility());
    }
}
