// Stand-in for appcompat's AlertDialog (shrunk name a.b.a.l): its builder a_2 builds the platform's android.app.AlertDialog.
package a.b.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class l {

    public static class a_2 {
        public final AlertController.a_2 a_4 = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the params in a_4. */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(a_4.f)
                    .setMessage(a_4.h);
            if (a_4.i != null) {
                builder.setPositiveButton(a_4.i, a_4.k);
            }
            if (a_4.l != null) {
                builder.setNegativeButton(a_4.l, a_4.n);
            }
            if (a_4.v != null) {
                builder.setItems(a_4.v, a_4.x);
            }
            return builder.create();
        }

        /** Creates the dialog and shows it. */
        public AlertDialog b() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
