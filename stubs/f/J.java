// Stand-in for OkHttp's Response (shrunk name f.J): field g is the body.
package f;

public class J {
    public final L g;

    J(L body) {
        this.g = body;
    }
}
