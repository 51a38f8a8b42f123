// Stand-in for the indicator container helper (shrunk name e.a.a.a.c_2): c(i) selects title i in each of its indicators.
package e.a.a.a;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class c_2 {
    public List<MagicIndicator> a = new ArrayList<>();

    public void c(int index) {
        for (MagicIndicator indicator : a) {
            indicator.onPageSelected(index);
        }
    }
}
