// Stand-in for the navigator's adapter (shrunk name e.a.a.a.b.a.a.a_2): count, title views and indicator.
package e.a.a.a.b.a.a;

import android.content.Context;

public abstract class a_2 {
    /** Number of titles. */
    public abstract int a();

    /** The title view at index. */
    public abstract d_2 a(Context context, int index);

    /** The indicator drawn under the selected title. */
    public abstract c_2 a(Context context);
}
