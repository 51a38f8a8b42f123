/*
 * Keeps one shared instance and gives it the caller's application context on every getInstance
 * call; show then makes a short toast on that context.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts on the application context.
 */
public class ToastUtil {
    public static ToastUtil instance;
    public Context context;

    public static ToastUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtil();
        }
        // The application context keeps the shared instance from holding on to an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
