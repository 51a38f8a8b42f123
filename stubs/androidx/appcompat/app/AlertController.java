// Stand-in for appcompat's AlertController (replaces appcompat's own): only its params a_2, read by a.b.a.l.a_2.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** Dialog params: f title, h message, i/k positive, l/n negative, v items with listener x. */
    public static class a_2 {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public CharSequence[] v;
        public DialogInterface.OnClickListener x;
    }
}
