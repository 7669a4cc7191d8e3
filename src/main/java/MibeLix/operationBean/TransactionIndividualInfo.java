/*
 * Turns one transaction's list of callouts into a JSON array of grouped timing statistics.
 * getIndividualGroupedInfo takes the MibeLixDTO list stored under a key in one entry of the root
 * list and builds a TransactionGroupInfo for each callout. Callouts whose groups compare equal are
 * merged into the first matching group by adding their durations. Each group resolves display
 * names through a new MibeLixExecuteQuery and, for some backend types, through the tier mapping
 * file that getNameFromPropertiesFile loads once per instance. The debug level is static and is
 * reset by every constructor of this class and of MibeLixExecuteQuery.
 */
package MibeLix.operationBean;

import MibeLix.dto.MibeLixDTO;
import MibeLix.jdbc.TransactionFlowConstants;
import MibeLix.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import pac1.Bean.Config;
import pac1.Bean.DrillDownReportQuery;
import pac1.Bean.Log;

public class TransactionIndividualInfo {

  
  private String className = "TransactionIndividualInfo";
  /**
   * Computed when the instance is created, from the work path Config reports at that moment.
   */
  private String propertiesFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties";
  private static int transactionDebugFlag = 1;
  private Properties tierMappingProperties = null;

  /**
   * Reads the debug flag from the configuration.
   */
  public TransactionIndividualInfo() {

    try {
      transactionDebugFlag = Integer.parseInt(Config.getValue("transactionDebugFlag"));
    } catch (Exception e) {
      transactionDebugFlag = 1;
    }
  }

  public static void main(String[] args) {
  }

  /**
   * This method create a json of grouped info of transaction selected
   *
   * @param backendTypeID
   * @param index
   * @param key
   * @param rootTransactionArr
   * @return json
   */

  public String getIndividualGroupedInfo(int backendTypeID, int index, String key, ArrayList rootTransactionArr, String testRun,
          DrillDownReportQuery ddrQuery) {
    // Groups keep the order in which their first callout appeared, which is also their order in
    // the JSON array.
    ArrayList<TransactionGroupInfo> transactionGroupList = new ArrayList<>();

    if (transactionDebugFlag == 1) {
      Log.debugLog(className, "getIndividualGroupedInfo", "", "", " Method Called  ");
    }

    try {
      ArrayList transactionDTOList = null;
      ArrayList ddrRequestHeaderValueList = null;
      try {
        // Expects rootTransactionArr[index] to be a HashMap whose value under key is a list of
        // MibeLixDTO. Any other shape or a bad index yields "".
        transactionDTOList = (ArrayList) ((HashMap) rootTransactionArr.get(index)).get(key);
      } catch (Exception e) {
        
        transactionDTOList = null;
        Log.debugLog(className, "getIndividualGroupedInfo", "", "", " transactionDTOList is set to null or size is 0 as exception occured , Exception : " + e);
        e.printStackTrace();
      }

      if (transactionDTOList == null || transactionDTOList.size() == 0) {
        Log.debugLog(className, "getIndividualGroupedInfo", "", "", " transactionDTOList is null or size is 0, transactionDTOList = " + transactionDTOList);
        return "";
      }

      // The group is built, with its database and file lookups, before the callout type is
      // checked, so callouts of type c are still looked up. A parse failure inside the constructor
      // ends the whole method with an empty string.
      for (MibeLixDTO transactionDTO : (ArrayList<MibeLixDTO>) transactionDTOList) {
        TransactionGroupInfo transactionGroupObj = new TransactionGroupInfo(backendTypeID, transactionDTO, testRun, ddrQuery);
        // contains and indexOf use TransactionGroupInfo.equals, which compares url, backendType and
        // backendSubType. The first group with all three equal absorbs the callout.
        if (transactionGroupList.contains(transactionGroupObj) && !transactionDTO.getCallOutType().equals("c")) {
          // backendName is not compared, so callouts of different backends with equal url, type
          // and subtype merge under the first one's name.
          int iindex = transactionGroupList.indexOf(transactionGroupObj);
          TransactionGroupInfo transactionGroupObj1 = transactionGroupList.get(iindex);
          transactionGroupObj1.addTransactionPropertiesForGrouping(transactionDTO, testRun, ddrQuery);
          // The group was updated in place, so this stores the same object again.
          transactionGroupList.set(iindex, transactionGroupObj1);
        } else {
          if (!transactionDTO.getCallOutType().equals("c")) {
            transactionGroupList.add(transactionGroupObj);
          }
        }
      }

      Gson gson = new GsonBuilder().create();
      // Gson writes each group's fields; null ones, such as url for groups not of type 1, are left
      // out under Gson's defaults.
      String jsonInIndivdualFormat = gson.toJson(transactionGroupList);
      return jsonInIndivdualFormat;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getIndividualGroupedInfo", "", "", " Exception occured in getIndividualGroupedInfo : ", e);
    }
    return "";
  }

  /**
   * One row of the output: the grouping key (url, backendType, backendSubType), a display name,
   * and min, max, a running sum kept in cumAvg, count and avg = cumAvg / count. Which key fields
   * are set depends on the branch the constructor takes, so groups from different branches differ
   * in which fields are null.
   */
  class TransactionGroupInfo {

    private String url;
    private String backendType, backendName, backendSubType;
    private float min, max;
    private double avg;
    private double cumAvg;
    private int count;

    // class Constructor
    public TransactionGroupInfo(int backendTypeID, MibeLixDTO mibeLixDTO, String testRun, DrillDownReportQuery ddrQuery) {
      // Uses fpDuration when the level parses as an integer or the callout type is t, and
      // backEndDuration otherwise. For example, level "2" with backend duration 30 and fp duration
      // 45 seeds min, max and cumAvg with 45, count 1 and avg 45.0.
      MibeLixExecuteQuery tracingExecuteQuery = new MibeLixExecuteQuery(testRun, ddrQuery);
      // Type 1 groups by url only: backendType and backendSubType stay null, so two callouts with
      // the same url always match.
      if (backendTypeID == 1) {
        url = mibeLixDTO.getUrlQueryParmStr();
        // A backend name of - or -1 means none. Any other value, like testRun, must parse as an
        // int or the constructor throws NumberFormatException.
        if (!mibeLixDTO.getBackEndName().equals("-") && !mibeLixDTO.getBackEndName().equals("-1")) {
          backendName = getNameFromPropertiesFile(tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), Integer.parseInt(mibeLixDTO.getBackEndName()), mibeLixDTO.getCallOutType(), mibeLixDTO.getBackendType()));
        }
        if (TransactionIndividualInfo.isInteger(mibeLixDTO.getLevel())) {
          min = mibeLixDTO.getFpDuration();
          cumAvg = mibeLixDTO.getFpDuration();
          max = mibeLixDTO.getFpDuration();
        } else {
          if (mibeLixDTO.getCallOutType().equals("t")) {
            min = mibeLixDTO.getFpDuration();
            cumAvg = mibeLixDTO.getFpDuration();
            max = mibeLixDTO.getFpDuration();
          } else {
            min = mibeLixDTO.getBackEndDuration();
            cumAvg = mibeLixDTO.getBackEndDuration();
            max = mibeLixDTO.getBackEndDuration();
          }
        }
        count += 1;
        avg = cumAvg / count;

      } else if (backendTypeID == 2) {
        backendType = MibeLix.getBackendTypeName(mibeLixDTO.getBackendType());
        backendSubType = tracingExecuteQuery.getBackendSubTypeName(Integer.parseInt(mibeLixDTO.getBackendSubType()));
        if (!mibeLixDTO.getBackEndName().equals("-") && !mibeLixDTO.getBackEndName().equals("-1")) {
          backendName = getNameFromPropertiesFile(tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), Integer.parseInt(mibeLixDTO.getBackEndName()), mibeLixDTO.getCallOutType(), mibeLixDTO.getBackendType()));
        }

        if (TransactionIndividualInfo.isInteger(mibeLixDTO.getLevel())) {
          min = mibeLixDTO.getFpDuration();
          cumAvg = mibeLixDTO.getFpDuration();
          max = mibeLixDTO.getFpDuration();
        } else {
          if (mibeLixDTO.getCallOutType().equals("t")) {
            min = mibeLixDTO.getFpDuration();
            cumAvg = mibeLixDTO.getFpDuration();
            max = mibeLixDTO.getFpDuration();
          } else {
            min = mibeLixDTO.getBackEndDuration();
            max = mibeLixDTO.getBackEndDuration();
            cumAvg = mibeLixDTO.getBackEndDuration();
          }
        }
        count += 1;
        avg = cumAvg / count;

      } else if (backendTypeID == TransactionFlowConstants.BACKEND_TYPE_COHERENCE || backendTypeID == TransactionFlowConstants.BACKEND_TYPE_MEMCACHE) {
        backendType = MibeLix.getBackendTypeName(mibeLixDTO.getBackendType());
        if (mibeLixDTO.getCallOutType().equals("C")) {
          backendSubType = MibeLix.getCoherenceType(mibeLixDTO.getCoherenceCalloutData().getBackendSubType());
        } else {
          backendSubType = MibeLix.getCoherenceType(Integer.parseInt(mibeLixDTO.getBackendSubType()));
        }

        if (TransactionIndividualInfo.isInteger(mibeLixDTO.getLevel())) {
          min = mibeLixDTO.getFpDuration();
          cumAvg = mibeLixDTO.getFpDuration();
          max = mibeLixDTO.getFpDuration();
          count += 1;
        } else if (mibeLixDTO.getCallOutType().equals("t")) {
          min = mibeLixDTO.getFpDuration();
          cumAvg = mibeLixDTO.getFpDuration();
          max = mibeLixDTO.getFpDuration();
          count += 1;
        } else if (mibeLixDTO.getCallOutType().equals("C")) {
          min = mibeLixDTO.getCoherenceCalloutData().getMin();
          cumAvg = mibeLixDTO.getCoherenceCalloutData().getCumAvg();
          max = mibeLixDTO.getCoherenceCalloutData().getMax();
          count = mibeLixDTO.getCoherenceCalloutData().getCount();
        } else {
          min = mibeLixDTO.getBackEndDuration();
          max = mibeLixDTO.getBackEndDuration();
          cumAvg = mibeLixDTO.getBackEndDuration();
          count += 1;
        }
        // A count of 0 would give Infinity or NaN here.
        // The check below turns both into 0.0.
        avg = cumAvg / count;

      } else {
        backendType = MibeLix.getBackendTypeName(mibeLixDTO.getBackendType());
        if (!mibeLixDTO.getBackEndName().equals("-") && !mibeLixDTO.getBackEndName().equals("-1")) {
          backendName = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), Integer.parseInt(mibeLixDTO.getBackEndName()), mibeLixDTO.getCallOutType(), mibeLixDTO.getBackendType());
        } else {
          backendSubType = tracingExecuteQuery.getBackendSubTypeName(Integer.parseInt(mibeLixDTO.getBackendSubType()));
        }

        if (TransactionIndividualInfo.isInteger(mibeLixDTO.getLevel())) {
          min = mibeLixDTO.getFpDuration();
          cumAvg = mibeLixDTO.getFpDuration();
          max = mibeLixDTO.getFpDuration();
        } else {
          if (mibeLixDTO.getCallOutType().equals("t")) {
            min = mibeLixDTO.getFpDuration();
            cumAvg = mibeLixDTO.getFpDuration();
            max = mibeLixDTO.getFpDuration();
          } else {
            min = mibeLixDTO.getBackEndDuration();
            max = mibeLixDTO.getBackEndDuration();
            cumAvg = mibeLixDTO.getBackEndDuration();
          }
        }
        count += 1;
        avg = cumAvg / count;
      }

      // Only the type C branch can leave count at 0; the others divide by a count of 1.
      if (Double.isNaN(avg) || Double.isInfinite(avg)) {
        avg = 0.0;
      }
    }

    /**
     * Only logs; every field keeps its default, so avg is 0 and all key fields are null.
     */
    public TransactionGroupInfo() {
      Log.debugLog(className, "", "", "", "Constructor called for Coherence or memcache ");
    }

    /**
     * This method add properties for grouping
     */
    public void addTransactionPropertiesForGrouping(MibeLixDTO mibeLixDTO, String testRun, DrillDownReportQuery ddrQuery) {
      // Folds one more callout into this group. Unlike the constructor it ignores the level, so
      // only callout type t selects fpDuration. A group seeded with 40 that absorbs 10 and then 70
      // ends with min 10, max 70, cumAvg 120, count 3 and avg 40.0.
      if (mibeLixDTO.getCallOutType().equals("t")) {
        if (mibeLixDTO.getFpDuration() < min) {
          min = mibeLixDTO.getFpDuration();
        }

        if (mibeLixDTO.getFpDuration() > max) {
          max = mibeLixDTO.getFpDuration();
        }
        cumAvg = cumAvg + mibeLixDTO.getFpDuration();
      } else {
        if (mibeLixDTO.getBackEndDuration() < min) {
          min = mibeLixDTO.getBackEndDuration();
        }

        if (mibeLixDTO.getBackEndDuration() > max) {
          max = mibeLixDTO.getBackEndDuration();
        }
        cumAvg = cumAvg + mibeLixDTO.getBackEndDuration();
      }
      count += 1;
      avg = cumAvg / count;
      if (Double.isNaN(avg) || Double.isInfinite(avg)) {
        avg = 0.0;
      }
    }

    /**
     * Equal when url, backendType and backendSubType are each equal or both null; backendName and
     * the statistics are ignored.
     */
    @Override
    public boolean equals(Object obj) {
      boolean urlFlag = false;
      boolean bkEndTypeFlag = false;
      boolean bkEndSubTypeFlag = false;

      TransactionGroupInfo transactionObj = (TransactionGroupInfo) obj;

      if (url != null && url.equals(transactionObj.url)) {
        urlFlag = true;
      } else if (url == null && transactionObj.url == null) {
        urlFlag = true;
      } else {
        urlFlag = false;
      }

      if (backendType != null && backendType.equals(transactionObj.backendType)) {
        bkEndTypeFlag = true;
      } else if (backendType == null && transactionObj.backendType == null) {
        bkEndTypeFlag = true;
      } else {
        bkEndTypeFlag = false;
      }

      if (backendSubType != null && backendSubType.equals(transactionObj.backendSubType)) {
        bkEndSubTypeFlag = true;
      } else if (backendSubType == null && transactionObj.backendSubType == null) {
        bkEndSubTypeFlag = true;
      } else {
        bkEndSubTypeFlag = false;
      }

      return urlFlag && bkEndTypeFlag && bkEndSubTypeFlag;
    }

  }

  /**
   * Maps a backend name to its display name using the tier mapping properties file.
   */
  public String getNameFromPropertiesFile(String arg) {
    // The HTML-encoded form of arg is the key looked up in the file. An IOException while opening
    // or reading is logged, and the encoded name is returned.
    if (transactionDebugFlag > 1) {
      Log.debugLog(className, "getNameFromPropertiesFile", "", "", " actualName : " + arg);
    }

    InputStream inputStream = null;
    String backendName = "";
    try {
      arg = MibeLix.encodeHTML(arg);
      backendName = arg;
      // Loaded once per outer instance. If opening the file fails, the empty Properties object
      // stays, the encoded name is returned, and later calls return the encoded name without reading
      // the file again.
      if (tierMappingProperties == null) {
        if (transactionDebugFlag > 1) {
          Log.debugLog(className, "getNameFromPropertiesFile", "", "", " Going to read properties file as it is null, tierMappingProperties :   " + tierMappingProperties + " File Path : " + propertiesFileName);
        }
        tierMappingProperties = new Properties();
        // The finally block closes this stream whether or not load succeeds.
        inputStream = new FileInputStream(propertiesFileName);
        tierMappingProperties.load(inputStream);
      }
      // Names with no mapping keep the encoded-name fallback.
      backendName = tierMappingProperties.getProperty(arg, backendName);
      if (transactionDebugFlag > 1) {
        Log.debugLog(className, "getNameFromPropertiesFile", "", "", "Actual Name : " + arg + ", Display Name : " + backendName);
      }

    } catch (IOException ex) {
      Log.stackTraceLog(className, "getNameFromPropertiesFile", "", "", "Excpetion while read from properties file ", ex);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ex) {
          Log.stackTraceLog(className, "getNameFromPropertiesFile", "", "", "Excpetion while closing properties file ", ex);
        }
      }
    }
    return backendName;
  }

  /**
   * Checks whether any string is number or not
   */
  public static boolean isInteger(String strNum) {
    // True only when Integer.parseInt accepts the whole string. Null, blank, decimal, space-padded
    // and out-of-range text give false, while "-3" and "+3" give true.
    try {
      int d = Integer.parseInt(strNum);
    } catch (Exception nfe) {
      return false;
    }
    return true;
  }
}
