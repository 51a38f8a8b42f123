// Stand-in for OkHttp's Callback interface (shrunk name f.g_2).
package f;

import java.io.IOException;

public interface g_2 {
    /** onFailure */
    void a(f_2 call, IOException e);

    /** onResponse */
    void a(f_2 call, J response);
}
