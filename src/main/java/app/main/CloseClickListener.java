/*
 * Click listener that finishes the help activity it holds, closing that screen.
 */
package app.main;

import android.view.View;

import com.dormetix.xybao.HelpActivity;

public class CloseClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public CloseClickListener(HelpActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
