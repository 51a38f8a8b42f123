/*
 * Drives the app under Robolectric through the AppTestBase helpers and checks the product list,
 * the detail screen, the share screen and their failure paths. The static helpers lay out recycler
 * views at a fixed size so row holders exist, read row text, and open ProductDetailActivity by
 * building it from the intent that a row click records. Shared state links the screens: the
 * ShareHelper singleton carries the title and channel from the detail screen to ShareActivity, and
 * the stub.server system property decides where requests go. The list must reach currentPage 1
 * before it is laid out, and signIn must come before a detail screen is opened for its rows to
 * count as bound.
 */
package com.dormetix.xybao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.event.CodeEvent;
import app.product.adapter.ProductViewHolder;
import app.product.ui.ProductListFragment;
import app.share.ShareHelper;

import com.dormetix.xybao.home.ProductDetailActivity;
import com.dormetix.xybao.share.ShareActivity;
import com.parse.ParseUser;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ProductJobsTest extends AppTestBase {
    /**
     * The link expected on the clipboard is the product URL with a bindUrl query holding the
     * percent-encoded bound link, which is the shape ParseBackend's parseInsuranceUrl builds.
     */
    static final String LINK = "https://pingan.channel.example/product/101?bindUrl=https%3A%2F%2Fm.example.com%2Finvite%2Fpingan-demo";

    /**
     * Measures the list exactly 480 wide and height tall, then lays it out, so it creates holders
     * for the rows that fit; findViewHolderForAdapterPosition gives null for a row that is not
     * laid out.
     */
    static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    static String text(RecyclerView rv, int position, int id) {
        // The row at position must already be laid out, or the holder lookup is null and this
        // throws.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static ProductListFragment loaded(TabActivity a) {
        ProductListFragment f = page(a, 0);
        // Laying out before page 1 arrives would leave no rows, so the wait comes first; the 5000
        // height lets far rows such as position 9 get holders.
        await(() -> f.currentPage == 1);
        layout(f.recyclerView, 5000);
        return f;
    }

    static ProductDetailActivity openDetail(TabActivity a, int row) {
        // Robolectric records the click's startActivity instead of launching it, so the recorded
        // intent is used to build the detail activity by hand.
        loaded(a).recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        layout(d.channelRecyclerView, 2000);
        return d;
    }

    static Intent started(Activity a, Class<?> cls) {
        // Takes the next recorded intent, which consumes it, and checks that it targets cls.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The bottom navigation and a CodeEvent switch between the three pages. */
    @Test
    public void mainScreenSwitchesPages() {
        TabActivity a = startApp();
        assertEquals(3, a.viewPager.getAdapter().getCount());
        int[] ids = {R.id.navigation_orders, R.id.navigation_radar, R.id.navigation_notifications};
        // Visits pages 1, 2 and then 0, so every click moves away from the current page; idling
        // runs the posted switch before the checks.
        for (int i : new int[] {1, 2, 0}) {
            a.navigation.findViewById(ids[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(i, a.viewPager.getCurrentItem());
            assertEquals(ids[i], a.navigation.getSelectedItemId());
        }
        EventBus.getDefault().post(new CodeEvent(2));
        // The check follows the post with no looper idle, so the page switch must already have
        // happened during post.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTrue(a.navigation.getMenu().getItem(2).isChecked());
    }

    /** Page 1 loads with rows and the footer total; scrolling to the end appends page 2. */
    @Test
    public void productListLoadsPages() {
        ProductListFragment f = page(startApp(), 0);
        await(() -> f.currentPage == 1);
        // Page 1 holds 10 rows, while the footer shows the catalogue total of 14.
        assertEquals(10, f.adapter.products.size());
        assertEquals(View.GONE, f.loadingView.getVisibility());
        assertEquals("14款", ((TextView) f.footerView.findViewById(R.id.product_count)).getText().toString());
        // At 400 tall only the first rows get holders, which is enough for row 0.
        layout(f.recyclerView, 400);
        ProductViewHolder h = (ProductViewHolder) f.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("嘉禾少儿重疾险", h.productName.getText().toString());
        assertEquals("嘉禾人寿", h.company.getText().toString());
        assertEquals("安平渠道 18% 康泰渠道 15%", h.channel1Name.getText() + " " + h.channel1Commis.getText()
                + " " + h.channel2Name.getText() + " " + h.channel2Commis.getText());
        // The large scroll brings the footer row into view, which makes the list ask for the next
        // page.
        f.recyclerView.scrollBy(0, 100000);
        await(() -> f.currentPage == 2);
        // Page 2 adds 4 rows to the 10, and they are appended after page 1's rows rather than
        // replacing them.
        assertEquals(14, f.adapter.products.size());
        assertEquals("嘉禾少儿重疾险", f.adapter.products.get(0).getProductName());
        assertEquals("星河住院津贴险", f.adapter.products.get(10).getProductName());
    }

    /** A row opens its product's channels; favourite sorts ascending then descending; back closes. */
    @Test
    public void rowOpensDetailAndSorts() {
        // Row 9 is the last row of page 1.
        ProductDetailActivity d = openDetail(startApp(), 9);
        RecyclerView rv = d.channelRecyclerView;
        assertEquals("小雨渠道", text(rv, 0, R.id.channel_name));
        assertEquals("瑞丰老年意外险", text(rv, 0, R.id.company_name));
        assertEquals("最高推广佣金:21%", text(rv, 0, R.id.commis_text));
        // Each click of unbindView re-sorts the channels, first ascending and then descending; the
        // list is laid out again so the holders show the new order.
        String[][] orders = {{"18.5%", "21%", "24%"}, {"24%", "21%", "18.5%"}};
        for (String[] order : orders) {
            d.unbindView.performClick();
            layout(rv, 2000);
            for (int i = 0; i < 3; i++) {
                assertEquals("最高推广佣金:" + order[i], text(rv, i, R.id.commis_text));
            }
        }
        d.backView.performClick();
        assertTrue(d.isFinishing());
    }

    /** Signed out the row asks to bind and 去绑定 shows the binding page; bound it opens the share screen. */
    @Test
    public void channelRowBindsOrShares() {
        TabActivity a = startApp();
        ProductDetailActivity d = openDetail(a, 0);
        // Signed out, even channel row 0 counts as unbound, so it shows the bind dialog instead of
        // sharing.
        d.channelRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("您还没绑定这个渠道哦", text(dialog, androidx.appcompat.R.id.alertTitle));
        Button bind = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("去绑定", bind.getText().toString());
        // The negative button switches the main pager to page 1 and finishes the detail screen;
        // the idle lets the switch run before it is checked.
        bind.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(d.isFinishing());

        signIn("demo", "demo123");
        d = openDetail(a, 0);
        // Signed in as demo, channel row 1 is still unbound, so a new dialog shows and no activity
        // starts, while row 0 is bound and opens the share screen.
        d.channelRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        AlertDialog again = latestDialog();
        assertTrue(again != dialog && again.isShowing());
        assertNull(shadowOf(d).getNextStartedActivity());
        d.channelRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        started(d, ShareActivity.class);
        // The detail screen hands the product title and channel to ShareActivity through the
        // ShareHelper singleton, not through the intent.
        assertEquals("嘉禾少儿重疾险", ShareHelper.getInstance().title);
        assertEquals("pingan", ShareHelper.getInstance().channel.getPlatformId());
    }

    /** The share screen copies the insurance link, shares to chat or timeline, or cancels, closing each time. */
    @Test
    public void shareScreenCopiesSharesAndCancels() throws Exception {
        signIn("demo", "demo123");
        ProductDetailActivity d = openDetail(startApp(), 0);
        d.channelRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        Intent intent = started(d, ShareActivity.class);

        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        s.findViewById(R.id.share_copy).performClick();
        // The insurance link is fetched in the background, so the test waits for the screen to
        // finish before it reads the clipboard.
        await(s::isFinishing);
        ClipboardManager cm = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("复制成功"));
        assertEquals(View.GONE, s.shareLayout.getVisibility());

        int[] buttons = {R.id.share_wechat, R.id.share_timeline};
        String[] scenes = {"session", "timeline"};
        for (int i = 0; i < 2; i++) {
            // Each scene gets a fresh ShareActivity from the same intent, because every share
            // finishes its screen.
            s = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
            s.findViewById(buttons[i]).performClick();
            // The lambda needs an effectively final value, so n holds i + 1, which is the number
            // of WXAPI log lines expected after this share.
            int n = i + 1;
            await(() -> ShadowLog.getLogsForTag("WXAPI").size() == n);
            assertTrue(s.isFinishing());
            String msg = ShadowLog.getLogsForTag("WXAPI").get(i).msg;
            assertTrue(msg, msg.startsWith("share: title=嘉禾少儿重疾险, description=安平渠道, link=" + LINK + ", thumbnail="));
            assertTrue(msg, msg.endsWith(" bytes, scene=" + scenes[i]));
            // Takes the byte count out of "thumbnail=N bytes"; for example "thumbnail=5120 bytes"
            // gives 5120, which must lie between 1 and 31999.
            int bytes = Integer.parseInt(msg.replaceAll(".*thumbnail=(\\d+) bytes.*", "$1"));
            assertTrue(msg, bytes > 0 && bytes < 32000);
        }
        // A logo address that answers with an error page shares without a thumbnail. As on a device,
        // data that is no image decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The stub server answers this path with an error page, so the logo bytes are not an image
        // and the thumbnail ends up with 0 bytes.
        ShareHelper.getInstance().channel.setLogo(System.getProperty("stub.server") + "/missing.png");
        s = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        s.findViewById(R.id.share_wechat).performClick();
        await(() -> ShadowLog.getLogsForTag("WXAPI").size() == 3);
        assertTrue(ShadowLog.getLogsForTag("WXAPI").get(2).msg.contains(", thumbnail=0 bytes, "));

        s = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        s.findViewById(R.id.share_cancel).performClick();
        // Cancelling needs no network, so one idle is enough before the finish check.
        shadowOf(getMainLooper()).idle();
        assertTrue(s.isFinishing());
    }

    /** A failed request, a non-200 answer and an error page each hide the loading view and keep the page. */
    @Test
    public void failedLoadsKeepPage() throws Exception {
        ProductListFragment f = page(startApp(), 0);
        await(() -> f.currentPage == 1);
        int port;
        // Binding port 0 reserves a free port, and the try block closes it again, so a request to
        // that port is refused and counts as the failed request.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String server = System.getProperty("stub.server");
        // The three cases follow the description above in order: a refused port, the base server
        // asked for page -1, and a path that answers with an error page.
        String[] servers = {"http://127.0.0.1:" + port, server, server + "/missing"};
        int[] pages = {1, -1, 1};
        for (int i = 0; i < 3; i++) {
            System.setProperty("stub.server", servers[i]);
            // currentPage is set before each request and must be unchanged afterwards, so a failed
            // load does not advance the page.
            f.currentPage = pages[i];
            f.loadingView.setVisibility(View.VISIBLE);
            // A frame lays the view out before the answer comes, as on a device.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            f.requestProducts();
            await(() -> f.loadingView.getVisibility() == View.GONE);
            assertEquals(pages[i], f.currentPage);
        }
        // None of the three failures changed the list, so it still holds page 1's 10 rows.
        assertEquals(10, f.adapter.products.size());
    }

    /** Copying the link of a channel the user has not bound is refused and the share screen stays. */
    @Test
    public void unboundInsuranceLinkRefused() {
        signIn("demo", "demo123");
        ProductListFragment f = loaded(startApp());
        // ShareActivity is built with no intent, so the title and channel it uses come only from
        // the singleton set here.
        ShareHelper.getInstance().title = "嘉禾少儿重疾险";
        // Channel 1 of the first product is not bound for demo, so the backend refuses the
        // insurance link and the screen shows a toast.
        ShareHelper.getInstance().channel = f.adapter.products.get(0).getChannels().get(1);
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class).setup().get();
        s.findViewById(R.id.share_copy).performClick();
        await(() -> "获取投保链接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The idle runs any pending work, so the finish check also sees a finish that was only
        // posted.
        shadowOf(getMainLooper()).idle();
        assertFalse(s.isFinishing());
    }

    /** A click on a row whose tag is past the end of its list does nothing. */
    @Test
    public void staleRowTagsIgnored() {
        TabActivity a = startApp();
        ProductListFragment f = loaded(a);
        View stale = new View(a);
        // The adapters read a row's index from its tag, so a tag equal to the list size points one
        // past the last item.
        stale.setTag(f.adapter.products.size());
        f.adapter.onClick(stale);
        assertNull(shadowOf(a).getNextStartedActivity());

        ProductDetailActivity d = openDetail(a, 0);
        List<?> channels = d.channelAdapter.channels;
        stale.setTag(channels.size());
        d.channelAdapter.onClick(stale);
        // The channel adapter must neither show a dialog nor start an activity for the stale tag.
        assertNull(latestDialog());
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
