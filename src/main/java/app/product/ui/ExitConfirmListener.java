/*
 * Dialog button listener that posts CodeEvent(1) on the default EventBus and then finishes the
 * activity, so the event goes out before the screen closes.
 */
package app.product.ui;

import android.content.DialogInterface;

import app.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;

import com.dormetix.xybao.home.ProductDetailActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ProductDetailActivity activity;

    public ExitConfirmListener(ProductDetailActivity avitivity){
        this.activity = avitivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new CodeEvent(1));
        activity.finish();
    }
}
