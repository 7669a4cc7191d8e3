/*
 * Sorts vector names by their last segment, from the final > onward, using one shared comparator.
 */
package pac1.Bean.execDashboard;

import java.util.Comparator;

public class ExtendedTierInfoUtils {
    /**
     * Each string must contain >, since lastIndexOf returns -1 otherwise and substring then
     * throws.
     */
    static Comparator<String> orderbyBTComparator =new Comparator<String>() {@Override public int compare(String o1, String o2) {return o1.substring(o1.lastIndexOf('>'),o1.length()).compareTo(o2.substring(o2.lastIndexOf('>'),o2.length())); } };
    
    public static Comparator<String> getOrderByBTComparator()
    {
        return orderbyBTComparator;
    }
}
