// Stand-in for the navigator's indicator interface (shrunk name e.a.a.a.b.a.a.c_2); implementors are Views.
package e.a.a.a.b.a.a;

import android.view.View;

public interface c_2 {
    /** Moves the indicator under title, a child of the navigator's title container. */
    void onSelected(View title);
}
