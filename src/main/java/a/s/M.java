package a.s;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import bolts.Task;

import com.parse.ParseCallback2;
import com.parse.ParseException;
import com.parse.ParseTaskUtils$1;
import com.parse.ParseUser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers shared by the screens: Parse callbacks on the main thread, bound channels, sizes,
 * the camera's file and permissions.
 */
public class M {

    /**
     * When the task ends, its result (null on failure) and its error (null on success, otherwise
     * a ParseException) are passed to callback on the main looper.
     */
    public static void a(Task<?> task, ParseCallback2 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        task.continueWith(t -> {
            Exception e = t.getError();
            ParseException error = e == null || e instanceof ParseException
                    ? (ParseException) e : new ParseException(-1, String.valueOf(e));
            main.post(() -> callback.done(t.getResult(), error));
            return null;
        });
    }

    /**
     * The same for a save. The flag is not read.
     */
    public static void a(Task<?> task, ParseTaskUtils$1 callback, boolean reportCancellation) {
        a(task, callback);
    }

    /**
     * True only for a signed-in user whose boundChannels map has the channel id.
     */
    public static boolean f(String channelId) {
        ParseUser user = ParseUser.getCurrentUser();
        Map<String, Object> bound = user == null ? null : user.getMap("boundChannels");
        return bound != null && bound.get(channelId) != null;
    }

    /**
     * dp converted to pixels on the context's density, rounded to nearest.
     */
    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * A new timestamped JPEG file in the shared pictures folder, for the camera to write.
     */
    public static File d() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }

    /**
     * True when every permission is granted.
     */
    public static boolean a(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
