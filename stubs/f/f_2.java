// Stand-in for OkHttp's Call interface (shrunk name f.f_2).
package f;

public interface f_2 {
    /** enqueue */
    void a(g_2 callback);
}
