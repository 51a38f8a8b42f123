/*
 * Orders channel objects by commission rate from low to high. It compares the percent strings as
 * numbers rather than text, so "9%" comes before "12%", though text order would put "12%" first.
 */
package app.product.ui;

import com.dormetix.xybao.home.ProductDetailActivity;
import com.dormetix.xybao.home.module.ProductInfo;

import java.util.Comparator;

public class ChannelCommisAscComparator implements Comparator {

        public ChannelCommisAscComparator(ProductDetailActivity activity){

        }
        public int compare(Object o1, Object o2) {
            ProductInfo.Product.Channel c1 = ((ProductInfo.Product.Channel) o1);
            ProductInfo.Product.Channel c2 = ((ProductInfo.Product.Channel) o2);

            // "12%" parses to 12 and "1.5%" to 1.5. An empty string or a null value throws.
            double commis1 = Double.valueOf(c1.getCommis().replace("%", ""));
            double commis2 = Double.valueOf(c2.getCommis().replace("%", ""));

            // Equal rates return 0, so a stable sort keeps them in their existing order.
            if (commis1 > commis2)
                return 1;
            else if (commis1 < commis2)
                return -1;
            else
                return 0;
        }
    }
