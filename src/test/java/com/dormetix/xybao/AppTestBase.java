package com.dormetix.xybao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseBackend;
import com.parse.ParseUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Starts the stand-in server once, resets the Parse stand-in, and waits on background work. An
 * exception that ends a background thread, which would end the app on a device, fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static StubServer server;
    static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("stub.server", server.baseUrl());
        ParseBackend.reset();
        crashes.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noCrash() {
        failOnCrash();
    }

    static void failOnCrash() {
        if (!crashes.isEmpty()) {
            throw new AssertionError("background thread crashed", crashes.get(0));
        }
    }

    public static TabActivity startApp() {
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    /** Signs in through the Parse stand-in, without the login screen. */
    public static void signIn(String user, String password) {
        ParseUser.logInInBackground(user, password, (u, e) -> { });
        await(() -> ParseUser.getCurrentUser() != null);
    }

    /** The page at index i of the main screen's pager. */
    @SuppressWarnings("unchecked")
    public static <T> T page(TabActivity activity, int i) {
        return (T) ((app.main.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(i);
    }

    /** The dialog shown last, or null. */
    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A dialog's title (androidx.appcompat.R.id.alertTitle) or message (android.R.id.message). */
    public static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            failOnCrash();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
