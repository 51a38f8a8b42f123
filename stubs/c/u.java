// Stand-in for bolts' Task (shrunk name c.u): wraps a bolts.Task.
package c;

import bolts.Task;

public class u {
    public final Task<Object> task;

    public u(Task<Object> task) {
        this.task = task;
    }

    /** getResult */
    public Object c() {
        return task.getResult();
    }

    /** getError */
    public Exception b() {
        return task.getError();
    }

    /** continueWith: the continuation's answer is the new task's result. */
    public u a(h_2 continuation) {
        return new u(task.continueWith(t -> continuation.then(new u(t))));
    }

    /** onSuccessTask: the continuation answers a task (a u), which the new task follows. */
    public u d(h_2 continuation) {
        return new u(task.onSuccessTask(t -> {
            u next = (u) continuation.then(new u(t));
            return next == null ? Task.forResult(null) : next.task;
        }));
    }
}
