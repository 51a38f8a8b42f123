// Stand-in for ZXing's Result (shrunk name d.d.c.l): the decoded text of a com.google.zxing.Result.
package d.d.c;

import com.google.zxing.Result;

public class l {
    /** getText() */
    public final String a;

    public l(Result result) {
        a = result.getText();
    }
}
