/*
 * Dialog button listener that does nothing; its constructor also ignores the activity argument.
 */
package app.product.ui;

import android.content.DialogInterface;

import com.dormetix.xybao.home.ProductDetailActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(ProductDetailActivity avitivity){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
