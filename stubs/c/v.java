// Stand-in for bolts' TaskCompletionSource (shrunk name c.v): wraps a bolts.TaskCompletionSource.
package c;

import bolts.TaskCompletionSource;

public class v {
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    /** getTask */
    public u a() {
        return new u(source.getTask());
    }

    /** setResult */
    public void a(Object result) {
        source.setResult(result);
    }

    /** setError */
    public void b(Exception error) {
        source.setError(error);
    }
}
