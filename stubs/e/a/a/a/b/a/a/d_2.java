// Stand-in for the navigator's title view interface (shrunk name e.a.a.a.b.a.a.d_2); implementors are Views.
package e.a.a.a.b.a.a;

public interface d_2 {
    void onSelected();

    void onDeselected();
}
