/*
 * Orders values ascending by the integer in the first "|" field of each value's string. A
 * non-numeric field throws NumberFormatException.
 */
package pac1.Bean;

import java.util.Comparator;

class ToCompare implements Comparator {
  public int compare(Object o1, Object o2) {
    String[] shttp1 = rptUtilsBean.split(o1.toString(),"|");
    int t1 = Integer.parseInt(shttp1[0]);
    
    String[] shttp2 = rptUtilsBean.split(o2.toString(),"|");
    int t2 = Integer.parseInt(shttp2[0]);
    
    if(t1 < t2) {
      return -1;
    }
    if(t1 == t2) {
      return 0;
    }else { 
      return 1;
    }
  }
}
