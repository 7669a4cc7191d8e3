package pac1.Bean.Percentile;

import java.io.Serializable;

/**
 * Labels of the slabs of slab count data, "start-end" each.
 */
public class AutoSlabInfo implements Serializable {
  private static final long serialVersionUID = -1785446393440577233L;
  private String[] arrSlabInfo;

  public AutoSlabInfo(String[] arrSlabInfo) {
    this.arrSlabInfo = arrSlabInfo;
  }

  public String[] getArrSlabInfo() { return arrSlabInfo; }
}
