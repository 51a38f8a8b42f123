/*
 * Receives a Parse object fetch for the help screen. When the object's "help" map has a "big"
 * entry, that value is shown as the big image.
 */
package app.main;

import android.util.Log;

import com.dormetix.xybao.HelpActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Map;

public class HelpLoadCallback implements GetCallback<ParseObject> {
    public final HelpActivity activity;

    public HelpLoadCallback(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        // A failed query gives no object, and a row may have no help map.
        Map<String, Object> help = parseObject == null ? null : parseObject.getMap("help");

        if (help != null && help.containsKey("big")) {
            String big = (String)help.get("big");
            HelpActivity.showBigImage(activity, big);
        }

        // This line runs on every callback, including failed queries and rows without a big image.
        Log.d("result", "retrive success");
    }

}
