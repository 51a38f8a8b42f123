// Stand-in for a string builder helper (shrunk name d.a.a.a.a_2): a(s) = new StringBuilder(s).
package d.a.a.a;

public class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
