/*
 * Holds one KPI dashboard snapshot: a date, a dc value, a time label, a table1 with orders and rev
 * rows, lists of table2 rows, lists of database stats and a map of common stats. Rows go into t2
 * through addT2Object, which merges rows that share a non-null gName by calling group on the row
 * already in the list. After all rows are added, postProcess must be called so each row's three
 * Stats turn their sums into averages and work out percentiles, from a TDigest when one is set and
 * otherwise from raw response samples. Transient fields are working data that Gson skips, so they
 * never appear in the JSON built by cnvrtObjToJSONString.
 */
package pac1.Bean.execDashboard;

import com.tdunning.math.stats.TreeDigest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CommonStatsDataDto;
import pac1.Bean.KPI.dto.KPIInfoDataDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.rptUtilsBean;

public class ExtendedKPIDataDTO implements Serializable {

  private static final Logger logger = LogManager.getLogger(ExtendedKPIDataDTO.class);

  @Override
  public String toString() {
    return "ExtendedKPIDataDTO [dc=" + dc + ", date=" + date + ", graphTimeLbl=" + graphTimeLbl + ", t2=" + t2
        + ", redisStats=" + redisStats + ", mongoDbStats=" + mongoDbStats + ", mySqlStats=" + mySqlStats + ", t3=" + t3
        + ", t4=" + t4 + ", commonStatsMap=" + commonStats + ", t1=" + t1 + ", pctIdx=" + pctIdx + "]";
  }

  static String className = "ExtendedKPIDataDTO";

  String dc = null;
  String date = null;
  private String graphTimeLbl = null;
  /**
   * Holds at most one row per non-null gName, because addT2Object merges rows that match; rows
   * with a null gName never match and are always appended.
   */
  ArrayList<table2> t2 = new ArrayList<table2>();

  ArrayList<KPIStatsDBInfo> redisStats = new ArrayList<KPIStatsDBInfo>();
  ArrayList<KPIStatsDBInfo> mongoDbStats = new ArrayList<KPIStatsDBInfo>();
  ArrayList<KPIStatsDBInfo> mySqlStats = new ArrayList<KPIStatsDBInfo>();

  ArrayList<table2> t3 = new ArrayList<table2>();
  ArrayList<table2> t4 = new ArrayList<table2>();

  HashMap<String, ArrayList<CommonStatsDataDto>> commonStats = new HashMap<String, ArrayList<CommonStatsDataDto>>();

  /**
   * Built with this DTO as its back link, so its data rows can read noOfColumns and DEFAULT_VALUE
   * through obj.dto.
   */
  table1 t1 = new table1(this);
  /**
   * -1 marks a cell with no value; findSum skips cells holding it and checkDefaultValues uses the
   * same marker.
   */
  transient double DEFAULT_VALUE = -1;
  /**
   * Number of cells addDefaultValues appends to each data list; findSum writes the total into cell
   * 0 and sums the other cells.
   */
  transient int noOfColumns = 8;
  /**
   * Default percentile index, serialized with the DTO; each table2 row keeps its own transient
   * pctIdx, and that row value is the one Stats.postProcess reads.
   */
  byte pctIdx = 90;

  public ArrayList<table2> getT3() {
    return t3;
  }

  public void setT3(ArrayList<table2> t3) {
    this.t3 = t3;
  }

  public ArrayList<table2> getT4() {
    return t4;
  }

  public void setT4(ArrayList<table2> t4) {
    this.t4 = t4;
  }

  /**
   * indexOf relies on table2.equals, which compares gName only. For example, adding rows with
   * gName "G" and tName "a", then "b", leaves one row with tName "a,b" and gCnt 2.
   */
  public void addT2Object(table2 t2) {
    try {
      int ind = this.t2.indexOf(t2);
      if (ind == -1) {
        this.t2.add(t2);
      } else {
        this.t2.get(ind).group(t2);
      }
    } catch (Exception e) {
      logger.error("Exception = ", e);
    }
  }

  /**
   * Call this once, after every addT2Object call: Stats.postProcess divides sums by gCnt in place,
   * so a second call would divide again.
   */
  public void postProcess() {
    try {
      logger.trace(" method called ");
      for (int i = 0; i < this.t2.size(); i++) {
        t2.get(i).postProcess();
      }
    } catch (Exception e) {
      logger.error("Exception = ", e);
    }
  }

  /**
   * Same pass for another row list such as t3 or t4; t must be non-null because its size is logged
   * before the try block.
   */
  public void postProcess(ArrayList<table2> t) {
    logger.trace(" method called{}", t.size());
    int i = 0;
    try {
      for (i = 0; i < t.size(); i++)
        t.get(i).postProcess();
    } catch (Exception e) {
      logger.error("Exception = ", e);
    }
  }

  public static class table1 {
    data orders = null;
    data rev = null;

    @Override
    public String toString() {
      return "table1 [orders=" + orders + ", rev=" + rev + "]";
    }

    /**
     * Back link used by data rows; the no-arg constructor leaves it null, so data rows under such
     * a table1 cannot call addDefaultValues or the default setters.
     */
    transient ExtendedKPIDataDTO dto = null;

    public table1() {
    }

    public table1(ExtendedKPIDataDTO dto) {
      this.dto = dto;
    }

    /**
     * Four parallel lists l5m, l1h, today and pt, with one cell per column index; cell 0 holds the
     * total that findSum writes.
     */
    public static class data {
      transient table1 obj = null;

      public data() {
      }

      public data(table1 obj) {
        this.obj = obj;
      }

      ArrayList<Double> l5m = new ArrayList<Double>(6);
      ArrayList<Double> l1h = new ArrayList<Double>(6);
      ArrayList<Double> today = new ArrayList<Double>(6);
      ArrayList<Double> pt = new ArrayList<Double>(6);

      /**
       * Appends noOfColumns cells of -1 to each list, so it is meant for empty lists; called
       * twice, the lists grow to 16 cells. Needs obj and obj.dto to be set.
       */
      public void addDefaultValues() {
        for (int i = 0; i < obj.dto.noOfColumns; i++) {
          l5m.add(obj.dto.DEFAULT_VALUE);
          l1h.add(obj.dto.DEFAULT_VALUE);
          today.add(obj.dto.DEFAULT_VALUE);
          pt.add(obj.dto.DEFAULT_VALUE);
        }
      }

      // tpNo == -1 ? all thread(Cummulative) : 0-based index
      public void setDefalutValues(int tpNo) {
        try {
          // A specific index must already exist, so addDefaultValues must run first; an index out
          // of range throws, and the catch below logs it.
          if (tpNo != -1) {
            l5m.set(tpNo, obj.dto.DEFAULT_VALUE);
            l1h.set(tpNo, obj.dto.DEFAULT_VALUE);
            today.set(tpNo, obj.dto.DEFAULT_VALUE);
            pt.set(tpNo, obj.dto.DEFAULT_VALUE);
          } else {
            // The bound comes from l5m alone, so the four lists must have the same length.
            for (int i = 0; i < l5m.size(); i++) {
              l5m.set(i, obj.dto.DEFAULT_VALUE);
              l1h.set(i, obj.dto.DEFAULT_VALUE);
              today.set(i, obj.dto.DEFAULT_VALUE);
              pt.set(i, obj.dto.DEFAULT_VALUE);
            }
          }
        } catch (Exception e) {
          logger.error("Exception = ", e);
        }
      }

      // index 0 holds the sum of the remaining columns, -1 when none has a value
      public void findSum() {
        try {
          // Each total starts at -1 and becomes 0 only when the first real value appears, so a
          // list with no values keeps -1. Example: l5m = [?, 3, -1, 4] gives l5m[0] = 7, while [?,
          // -1, -1] gives -1.
          double num5m = -1.0d, num1h = -1.0d, numTodate = -1.0d, numPt = -1.0d;

          // Starts at 1 so the total in cell 0 is never added into itself; each list needs at
          // least one cell for the sets below.
          for (int i = 1; i < l5m.size(); i++) {
            if (l5m.get(i) != -1.0d) {
              if (num5m == -1)
                num5m = 0.0d;
              num5m += l5m.get(i).doubleValue();
            }

            if (l1h.get(i) != -1.0d) {
              if (num1h == -1)
                num1h = 0.0d;
              num1h += l1h.get(i).doubleValue();
            }

            if (today.get(i) != -1.0d) {
              if (numTodate == -1)
                numTodate = 0.0d;
              numTodate += today.get(i).doubleValue();
            }

            if (pt.get(i) != -1.0d) {
              if (numPt == -1)
                numPt = 0.0d;
              numPt += pt.get(i).doubleValue();
            }
          }

          l5m.set(0, num5m);
          l1h.set(0, num1h);
          today.set(0, numTodate);
          pt.set(0, numPt);
        } catch (Exception e) {
          logger.error("Exception = ", e);
        }
      }

      public ArrayList<Double> getL5m() {
        return l5m;
      }

      public void setL5m(ArrayList<Double> l5m) {
        this.l5m = l5m;
      }

      public ArrayList<Double> getL1h() {
        return l1h;
      }

      public void setL1h(ArrayList<Double> l1h) {
        this.l1h = l1h;
      }

      public ArrayList<Double> getToday() {
        return today;
      }

      public void setToday(ArrayList<Double> today) {
        this.today = today;
      }

      public ArrayList<Double> getPt() {
        return pt;
      }

      public void setPt(ArrayList<Double> pt) {
        this.pt = pt;
      }

      @Override
      public String toString() {
        // pt is left out of this text.
        return "l5m = " + l5m + "\n" + "l1h = " + l1h + "\n" + "today = " + today;
      }
    }

    public data getOrders() {
      return orders;
    }

    public void setOrders(data orders) {
      this.orders = orders;
    }

    public data getRev() {
      return rev;
    }

    public void setRev(data rev) {
      this.rev = rev;
    }
  }

  /**
   * One row of the tier tables, holding pvs, res and cpu stats; gCnt counts how many rows were
   * merged into it and starts at 1.
   */
  public static class table2 {
    String tName = null;
    String acTName = null;
    String gName = null;
    int gCnt = 1;

    @Override
    public String toString() {
      return "table2 [tName=" + tName + ", acTName=" + acTName + ", gName=" + gName + ", gCnt=" + gCnt + ", pvs=" + pvs
          + ", res=" + res + ", cpu=" + cpu + "]";
    }

    /**
     * Percentile index that this row's Stats use in postProcess; it defaults to 90 separately from
     * the outer DTO's pctIdx.
     */
    transient byte pctIdx = 90;

    /**
     * Each Stats gets this row as obj so postProcess can read gCnt and pctIdx.
     */
    Stats pvs = new Stats(this);
    Stats res = new Stats(this);
    Stats cpu = new Stats(this);

    /**
     * Appends the other row's tName and acTName after a comma, then merges each Stats with a type
     * code: 0 for pvs, 1 for res, 2 for cpu. The code becomes avgType and decides how postProcess
     * averages. gCnt rises by one per merge.
     */
    public void group(table2 t) {
      try {
        if (t == null)
          return;

        this.tName += "," + t.gettName();
        this.acTName += "," + t.getAcTName();

        if (pvs != null)
          this.pvs.group(t.getPvs(), (byte)0);

        if (res != null)
          this.res.group(t.getRes(), (byte)1);

        if (cpu != null)
          this.cpu.group(t.getCpu(), (byte)2);

        ++this.gCnt;

      } catch (Exception e) {
        logger.error("Exception = ", e);
      }
    }

    /**
     * Exceptions from the three passes are dropped without logging, and a failure in pvs skips res
     * and cpu.
     */
    public void postProcess() {
      try {
        this.pvs.postProcess();
        this.res.postProcess();
        this.cpu.postProcess();
      } catch (Exception e) {
      }
    }

    /**
     * Rows are equal only by gName; a null gName on either side gives false, even when a row is
     * compared with itself.
     */
    @Override
    public boolean equals(Object obj) {
      try {
        if ((obj == null) || !(obj instanceof table2))
          return false;

        table2 o = (table2) obj;
        if ((this.gName == null) || (o.getgName() == null))
          return false;

        return this.gName.equals(o.getgName());
      } catch (Exception e) {
        logger.error("Exception = ", e);
      }

      return false;
    }

    /**
     * Holds one metric's values for a row. group adds mint, hr, noOfVM, jpmint, jphr and
     * totalCount across merged rows and keeps the larger dmax and jpdmax. It also sums arrMax cell
     * by cell and joins the arrRes samples. postProcess then averages the sums and fills pctl,
     * pctl95 and pctl99.
     */
    static class Stats {
      /**
       * jpmint, jphr, jpdmax and cerCap start at -1, the no-value marker; mint, hr and dmax start
       * at 0.
       */
      double mint, hr, dmax, jpmint = -1, jphr = -1, jpdmax = -1, cerCap = -1, noOfVM = 0d, lodPerVM = 0d;
      /**
       * Working arrays that are never serialized: arrMax is summed cell by cell when rows merge,
       * and arrRes collects the raw samples used for percentiles.
       */
      transient double arrMax[], arrRes[];
      /**
       * Filled only while trace logging is on, and then serialized, to show how percentiles are
       * spread.
       */
      ArrayList<double[]> pctList = null, resList = null;
      double arrPct[] = null, arrResFinal[] = null;
      double pctl, pctl95, pctl99;
      transient double count, totalCount; // rtg data store in double
      /**
       * Set by group; a row that was never merged keeps 0.
       */
      transient byte avgType = 0;
      transient table2 obj = null;

      /**
       * When set, it is used for percentiles before arrRes.
       */
      private transient TreeDigest pctTDigest = null;

      @Override
      public String toString() {
        return "Stats [mint=" + mint + ", hr=" + hr + ", dmax=" + dmax + ", jpmint=" + jpmint + ", jphr=" + jphr
            + ", jpdmax=" + jpdmax + ", cerCap=" + cerCap + ", noOfVM=" + noOfVM + ", lodPerVM=" + lodPerVM
            + ", pctList=" + pctList + ", resList=" + resList + ", arrPct=" + Arrays.toString(arrPct)
            + ", arrResFinal=" + Arrays.toString(arrResFinal) + ", pctl=" + pctl + ", pctl95=" + pctl95 + ", pctl99="
            + pctl99 + "]";
      }

      public Stats() {
      }

      public Stats(table2 o) {
        obj = o;
      }

      // copies the first len values, replacing NaN with 0
      private double[] getArrayWithSpeSize(double[] arr, int len) {
        double arrRest[] = new double[len];
        for (int i = 0; i < arrRest.length; i++) {
          // The comparison is true only for NaN. len must not exceed arr.length.
          if (arr[i] != arr[i])
            arrRest[i] = 0.0d;
          else
            arrRest[i] = arr[i];
        }

        return arrRest;
      }

      /**
       * avgType is set before the null check, so merging a null still fixes the averaging type.
       */
      public void group(Stats s, byte sType) {
        try {
          avgType = sType; // set type of service

          if (s == null)
            return;

          double arrRest[] = null;
          if (logger.isTraceEnabled()) {
            if (resList == null) {
              resList = new ArrayList<double[]>();
              pctList = new ArrayList<double[]>();
            }
            // On the first traced merge, the receiver's own samples are sorted in place and stored
            // before the incoming ones.
            if (resList.size() == 0 && arrRes != null) {
              Arrays.sort(arrRes);
              arrRest = getArrayWithSpeSize(arrRes, arrRes.length);
              resList.add(arrRest);
              pctList.add(PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, arrRest));
            }
          }

          // Sums here become averages in postProcess. Example: res rows with mint 10, 20 and 30
          // sum to 60, and gCnt 3 then gives 20.
          mint += s.getMint();
          hr += s.getHr();
          noOfVM += s.getNoOfVM();
          jpmint += s.getJpmint();
          jphr += s.getJphr();

          totalCount += s.getCount();

          if (dmax < s.getDmax())
            dmax = s.getDmax();

          if (jpdmax < s.getJpdmax())
            jpdmax = s.getJpdmax();

          double arrTmpSrc[] = null;

          // Both arrays must be present, and the incoming array must be no longer than the
          // receiver's, or the index goes out of range and the catch logs it.
          if ((s.getArrMax() != null) && (arrMax != null)) {
            arrTmpSrc = s.getArrMax();
            for (int i = 0; i < arrTmpSrc.length; i++)
              arrMax[i] += arrTmpSrc[i];
          }

          if ((s.getArrRes() != null) && (arrRes != null)) {
            if (logger.isTraceEnabled()) {
              arrRest = getArrayWithSpeSize(s.getArrRes(), s.getArrRes().length);

              Arrays.sort(arrRest);
              resList.add(arrRest);
              pctList.add(PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, arrRest));
            }

            // Appends the incoming samples after the existing ones. For example, lengths 3 and 2
            // give 5, with the new samples in cells 3 and 4. If the receiver has no arrRes, the
            // incoming samples are not kept.
            int arrResLen = arrRes.length;
            arrRes = Arrays.copyOf(arrRes, arrRes.length + s.getArrRes().length);
            System.arraycopy(s.getArrRes(), 0, arrRes, arrResLen, s.getArrRes().length);
          }
        } catch (Exception e) {
          logger.error("Exception = ", e);
        }
      }

      public double[] getArrRes() {
        return arrRes;
      }

      public void setArrRes(double[] arrRes) {
        this.arrRes = arrRes;
      }

      public double getPctl() {
        return pctl;
      }

      public void setPctl(double pctl) {
        this.pctl = pctl;
      }

      public void postProcess() {
        try {
          // For pvs, dmax becomes the largest summed arrMax cell unless the old dmax is larger.
          // Example: arrMax [3, 9, 5] with dmax 7 gives 9. jpmint and jphr are divided by gCnt
          // even when gCnt is 1.
          if (avgType == 0) {
            double f = dmax;
            if (arrMax != null && arrMax.length > 0) {
              Arrays.sort(arrMax);
              dmax = arrMax[arrMax.length - 1];

              if (f > dmax)
                dmax = f;
            }

            jpmint /= obj.gCnt;
            jphr /= obj.gCnt;
          }

          // An unmerged row keeps mint and hr as they are; only percentiles and default checks
          // run, then it returns.
          if (obj.gCnt == 1) {
            //1st priority to find percentile value using TDigest
            if (this.pctTDigest != null) {
              try {
                // pctIdx is turned into a quantile, for example 90 gives 0.9; a NaN or infinite
                // result becomes -1.
                pctl = isInfinityOrNaN(this.pctTDigest.quantile(((double) obj.getPctIdx() / 100)));
                pctl95 = isInfinityOrNaN(this.pctTDigest.quantile(.95));
                pctl99 = isInfinityOrNaN(this.pctTDigest.quantile(.99));
                // Always computes 100 quantiles from 0.01 to 1.0, even though the result is only
                // logged at debug level.
                ArrayList<Double> percAll = new ArrayList<Double>(100);
                for (double x = 0; x < 100; x++) {
                  percAll.add(pctTDigest.quantile((x + 1) / 100));
                }
                logger.debug("Calculated Percentile values from TDigest All = {}", percAll);
              } catch (Exception e) {
                logger.error("Exception - ", e);
              }
              logger.debug("Calculated Percentile values from TDigest. pctl = {}, pctl95 = {}, pctl99 = {},  obj.gCnt = {}", pctl, pctl95, pctl99, obj.gCnt);
            //2nd priority to find percentile value using rtg data or resArr
            } else if (arrRes != null) {
              Arrays.sort(arrRes);
              double[] arrPercentileData = PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, arrRes);
              if (arrPercentileData != null) {
                // The percentile array is indexed by pctIdx, 95 and 99, so it must hold at least
                // 100 cells; if it has fewer, the exception is caught and logged.
                pctl = isInfinityOrNaN(arrPercentileData[obj.getPctIdx()]);
                pctl95 = isInfinityOrNaN(arrPercentileData[95]);
                pctl99 = isInfinityOrNaN(arrPercentileData[99]);
              }

              //for finding distribution
              if (logger.isTraceEnabled()) {
                if (resList == null) {
                  resList = new ArrayList<double[]>();
                  pctList = new ArrayList<double[]>();
                }
                resList.add(arrRes);
                pctList.add(arrPercentileData);
              }

              logger.debug("Calculated Percentile values from RTG data. pctl = {}, pctl95 = {}, pctl99 = {}, obj.gCnt = {}", pctl, pctl95, pctl99, obj.gCnt);
            }

            checkDefaultValues();
            return;
          }

          // type = 1 -> AVG, type = 2 -> AVG2
          if (avgType >= 1) {
            mint /= obj.gCnt;
            hr /= obj.gCnt;
            jpmint /= obj.gCnt;
            jphr /= obj.gCnt;
          }

          //1st priority to find percentile value using TDigest
          if (this.pctTDigest != null) {
            try {
              pctl = isInfinityOrNaN(this.pctTDigest.quantile(((double) obj.getPctIdx() / 100)));
              pctl95 = isInfinityOrNaN(this.pctTDigest.quantile(.95));
              pctl99 = isInfinityOrNaN(this.pctTDigest.quantile(.99));
            } catch (Exception e) {
              logger.error("Exception - ", e);
            }

            logger.debug("Calculated Percentile values from TDigest. pctl = {}, pctl95 = {}, pctl99 = {}", pctl, pctl95, pctl99);
          //2nd priority to find percentile value using rtg data or resArr
          } else if (arrRes != null) {
            logger.debug("tierName = {}, grpName = {}, pctlIdx = {}, arrRes: {}", obj.getAcTName(), obj.getgName(), obj.getPctIdx(), rptUtilsBean.doubleArrayToList(arrRes));
            Arrays.sort(arrRes);
            double[] arrPercentileData = PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, arrRes);

            if (logger.isTraceEnabled() && arrPercentileData != null) {
              logger.trace("tierName = {}, grpName = {}, arrPercentileData: len = {}, pctlIdx = {}, arrPercentileData = {}", obj.getAcTName(), obj.getgName(), arrPercentileData.length, obj.getPctIdx(), rptUtilsBean.doubleArrayToList(arrPercentileData));
              // The sorted samples and percentiles are kept for serialization only while trace
              // logging is on.
              this.arrResFinal = arrRes;
              this.arrPct = arrPercentileData;
            }

            if (arrPercentileData != null) {
              pctl = isInfinityOrNaN(arrPercentileData[obj.getPctIdx()]);
              pctl95 = isInfinityOrNaN(arrPercentileData[95]);
              pctl99 = isInfinityOrNaN(arrPercentileData[99]);
            }

            logger.debug("Calculated Percentile values from RTG data. pctl = {}, pctl95 = {}, pctl99 = {}", pctl, pctl95, pctl99);
          } else {
            // With no TDigest and no samples, the percentile fields keep their earlier values.
            logger.error("arrRes: null");
          }

        } catch (Exception e) {
          logger.error("Exception = ", e);
        }

        // Runs even after an exception above, so out-of-range values still become -1.
        checkDefaultValues();
      }

      /**
       * Negative, NaN or infinite values become -1; pctl is only checked for being negative, and
       * pctl95 and pctl99 are not checked here. After that, dmax is raised to mint: mint 12 with
       * dmax 10 gives dmax 12.
       */
      public void checkDefaultValues() {
        try {
          if (mint < 0.0d || isInfinityOrNaN(mint) < 0.0d)
            mint = -1.0d;
          if (hr < 0.0d || isInfinityOrNaN(hr) < 0)
            hr = -1.0d;
          if (dmax < 0.0d || isInfinityOrNaN(dmax) < 0)
            dmax = -1.0d;
          if (jpmint < 0.0d || isInfinityOrNaN(jpmint) < 0)
            jpmint = -1.0d;
          if (jphr < 0.0d || isInfinityOrNaN(jphr) < 0)
            jphr = -1.0d;
          if (jpdmax < 0.0d || isInfinityOrNaN(jpdmax) < 0)
            jpdmax = -1.0d;
          if (pctl < 0.0d)
            pctl = -1.0d;

          // Dmax value is less than last 2 min
          if (dmax < mint) {
            dmax = mint;
          }
          if (jpdmax < jpmint) {
            logger.debug("jpdmax = {}, jpmint = {}, Dmax value is less than last 2 min.", jpdmax, jpmint);
            jpdmax = jpmint;
          }
        } catch (Exception e) {
          logger.error("Exception = ", e);
        }
      }

      public double getCount() {
        return count;
      }

      public void setCount(double count) {
        this.count = count;
      }

      public double getTotalCount() {
        return totalCount;
      }

      public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
      }

      public double getMint() {
        return mint;
      }

      public void setMint(double mint) {
        this.mint = mint;
      }

      public double getHr() {
        return hr;
      }

      public void setHr(double hr) {
        this.hr = hr;
      }

      public double getDmax() {
        return dmax;
      }

      public void setDmax(double dmax) {
        this.dmax = dmax;
      }

      public double getJpmint() {
        return jpmint;
      }

      public void setJpmint(double jpmint) {
        this.jpmint = jpmint;
      }

      public double getJphr() {
        return jphr;
      }

      public void setJphr(double jphr) {
        this.jphr = jphr;
      }

      public double getJpdmax() {
        return jpdmax;
      }

      public void setJpdmax(double jpdmax) {
        this.jpdmax = jpdmax;
      }

      public double[] getArrMax() {
        return arrMax;
      }

      public void setArrMax(double[] arrMax) {
        this.arrMax = arrMax;
      }

      public double getPctl95() {
        return pctl95;
      }

      public void setPctl95(double pctl95) {
        this.pctl95 = pctl95;
      }

      public double getPctl99() {
        return pctl99;
      }

      public void setPctl99(double pctl99) {
        this.pctl99 = pctl99;
      }

      public double getCerCap() {
        return cerCap;
      }

      public void setCerCap(double cerCap) {
        this.cerCap = cerCap;
      }

      public double getNoOfVM() {
        return noOfVM;
      }

      public void setNoOfVM(double noOfVM) {
        this.noOfVM = noOfVM;
      }

      public double getLodPerVM() {
        return lodPerVM;
      }

      public void setLodPerVM(double lodPerVM) {
        this.lodPerVM = lodPerVM;
      }

      public void setPctTDigest(TreeDigest p) {
        pctTDigest = p;
      }

      /**
       * Maps NaN and infinity to -1 so that checkDefaultValues' test for values below 0 catches
       * them.
       */
      private double isInfinityOrNaN(double dVal) {
        if (dVal != dVal || Double.isInfinite(dVal)) {
          return -1.0d;
        }

        return dVal;
      }
    }

    public int getgCnt() {
      return gCnt;
    }

    public void setgCnt(int gCnt) {
      this.gCnt = gCnt;
    }

    public String gettName() {
      return tName;
    }

    public void settName(String tName) {
      this.tName = tName;
    }

    public String getgName() {
      return gName;
    }

    public void setgName(String gName) {
      this.gName = gName;
    }

    public Stats getPvs() {
      return pvs;
    }

    public void setPvs(Stats pvs) {
      this.pvs = pvs;
    }

    public Stats getRes() {
      return res;
    }

    public void setRes(Stats res) {
      this.res = res;
    }

    public Stats getCpu() {
      return cpu;
    }

    public void setCpu(Stats cpu) {
      this.cpu = cpu;
    }

    public String getAcTName() {
      return acTName;
    }

    public void setAcTName(String acTName) {
      this.acTName = acTName;
    }

    public byte getPctIdx() {
      return pctIdx;
    }

    public void setPctIdx(byte pctIdx) {
      this.pctIdx = pctIdx;
    }
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getDc() {
    return dc;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public ArrayList<table2> getT2() {
    return t2;
  }

  public void setT2(ArrayList<table2> t2) {
    this.t2 = t2;
  }

  public table1 getT1() {
    return t1;
  }

  public void setT1(table1 t1) {
    this.t1 = t1;
  }

  public byte getPctIdx() {
    return pctIdx;
  }

  public void setPctIdx(byte pctIdx) {
    this.pctIdx = pctIdx;
  }

  public String getGraphTimeLbl() {
    return this.graphTimeLbl;
  }

  public void setGraphTimeLbl(String graphTimeLbl) {
    this.graphTimeLbl = graphTimeLbl;
  }

  /**
   * Gson refuses NaN and infinity by default; serializeSpecialFloatingPointValues lets them be
   * written. The output is a JSON array holding one KPIInfoDataDTO that wraps this object, or null
   * if serialization fails.
   */
  public String cnvrtObjToJSONString() {
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.serializeSpecialFloatingPointValues();
      Gson gson = gsonBuilder.create();
      KPIInfoDataDTO kpiInfoDto = new KPIInfoDataDTO();
      kpiInfoDto.setKpiDataDTO(this);

      ArrayList<KPIInfoDataDTO> t = new ArrayList<KPIInfoDataDTO>(1);
      t.add(kpiInfoDto);
      return gson.toJson(t);
    } catch (Exception e) {
      logger.error("Exception = ", e);
    }
    return null;
  }
  
  public ArrayList<KPIStatsDBInfo> getRedisStatsDataDtoList(){
    return this.redisStats;
  }
  
  public void setRedisStatsDataDtoList(ArrayList<KPIStatsDBInfo> obj){
     this.redisStats = obj;
  }
  
  public ArrayList<KPIStatsDBInfo> getMongoDbStatsDataDtoList(){
    return this.mongoDbStats;
  }
  
  public void setMongoDbStatsDataDtoList(ArrayList<KPIStatsDBInfo> obj){
     this.mongoDbStats = obj;
  }
  
  public ArrayList<KPIStatsDBInfo> getMySqlStatsDataDtoList(){
    return this.mySqlStats;
  }
  
  public void setMySqlStatsDataDtoList(ArrayList<KPIStatsDBInfo> obj){
     this.mySqlStats = obj;
  }
  
  public HashMap<String,ArrayList<CommonStatsDataDto>> getCommonStatsMap(){
    return this.commonStats;
  }
  
  public void setCommonStatsMap(HashMap<String,ArrayList<CommonStatsDataDto>> obj){
     this.commonStats = obj;
  }
  

}
