// Stand-in for bolts' Continuation (shrunk name c.h_2): what runs after a task (c.u) ends.
package c;

public interface h_2 {
    Object then(u task) throws Exception;
}
