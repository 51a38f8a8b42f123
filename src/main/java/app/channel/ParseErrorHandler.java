package app.channel;

import android.util.Log;

import app.channel2.ErrorListener;

public class ParseErrorHandler implements ErrorListener {
    public final ChannelBindFragment fragment;

    public ParseErrorHandler(ChannelBindFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The message s is dropped, and only a fixed line is logged.
     */
    @Override
    public void onError(String s) {
        Log.e("ParseHelper", "onError");
    }
}
