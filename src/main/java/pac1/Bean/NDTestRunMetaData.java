/*
 * Holds one test run's lookup tables so that drill-down code can turn names into ids and ids into
 * text without a query for each lookup. The int constructor fills the tier/server/instance,
 * generator and entity maps from tables whose names carry the run number. It also reads the
 * data-center and remote-tier lists from CSV files under the run's log directory. Query text and
 * URL names are fetched lazily: a getter that misses its map calls a loader for just that key,
 * then reads the map again. Every database loader keeps its connection, statement and result set
 * in shared fields and releases them through closeDBResources in a finally block, so the loaders
 * run one after another.
 */
package pac1.Bean;

import MibeLix.jdbc.DBConnectionManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

public class NDTestRunMetaData {
    /**
     * Fixed positions 0 to 9, named after NDE.csv columns and visible to the package; the parser
     * in this class only demands at least 8 comma-separated fields per NDE.csv line.
     */
    static final int INDEX_OF_NDE_DISPLAY_NAME = 0;
    static final int INDEX_OF_NDE_ID = 1;
    static final int INDEX_OF_NDE_IP_ADDRESS = 2;
    static final int INDEX_OF_NDE_TOMCAT_PORT = 3;
    static final int INDEX_OF_NDE_CONTROLLER_NAME = 4;
    static final int INDEX_OF_NDE_PUBLIC_IP = 5;
    static final int INDEX_OF_NDE_PUBLIC_PORT = 6;
    static final int INDEX_OF_NDE_IS_CURRENT = 7;
    static final int INDEX_OF_NDE_PROTOCOL = 8;
    static final int INDEX_OF_NDE_TESTRUN = 9;
    /**
     * One entry per accepted NDE.csv line, in file order; it is rebuilt on each read of NDE.csv.
     * It is created at declaration, so every constructor leaves it empty rather than null.
     */
    private ArrayList<NDEProperties> ndePropArr = new ArrayList<NDEProperties>();
    private int testRun;
    /**
     * Tier ids read from MultiNDETiers.csv. Unlike ndePropArr this list is never cleared, so
     * reading the file again appends the same ids a second time.
     */
    private ArrayList<Integer> allRemoteTiers = new ArrayList<Integer>();
    private String className = "NDTestRunMetaData";
    /**
     * Maps tier name to TierMetaData, which holds its servers and their instances. The no-arg and
     * (int, Boolean) constructors leave it null; getTierID then hits a NullPointerException,
     * catches it and answers -1.
     */
    private HashMap<String, TierMetaData> tierMetaDataMap = null;
    private HashMap<String, Integer> btMap;
    /**
     * Maps generator name to generator id from GeneratorTable_<testRun>; when a name repeats, the
     * id of the last row read is kept.
     */
    private HashMap<String, Integer> generatorMatadataMap = null;
    /**
     * Maps SQL index to query text; filled lazily by getQueryName or all at once by
     * loadSQLTableData, and created with SQL_LIMIT as its size argument.
     */
    private ConcurrentLruCache<Integer, String> sqlMap;
    /**
     * Maps entity id to entity name, taken from metadata rows whose metatype is 0; it is the one
     * map the (int, Boolean) constructor builds.
     */
    private ConcurrentHashMap<Integer, String> entityMap;
    /**
     * Maps resource id, as text, to URL name; filled only through updateURLMap.
     */
    private HashMap<String, String> urlMap;
    /**
     * Handles of the query now running. Each loader overwrites them and closeDBResources closes
     * whatever they point to, so they only mean something between a loader's query and its finally
     * block.
     */
    ResultSet rs = null;
    PreparedStatement preparedStatement = null;
    Connection con;
    /**
     * Database user passed to DBConnectionManager; each constructor replaces it from the
     * nd.ddr.user setting, with the literal as fallback.
     */
    private String userName = "ddruser";
    /**
     * Static, so each call of the int or (int, Boolean) constructor rewrites it for every
     * instance. It stays 1000 until config is read, and falls back to 1000 when the configured
     * value is not a number.
     */
    static int SQL_LIMIT = 1000;

    /**
     * Builds no maps and runs no loaders. Only the NDE and remote-tier lists start non-null, and
     * they stay empty until loadDCAndRemoteTierInfo is called explicitly.
     */
    public NDTestRunMetaData() {
       userName = Config.getIntValue("nd.ddr.user", "ddruser");
    }

    /**
     * The maps must be created before the load calls below, because those methods fill them.
     * userName is read from config before the load calls, as in the no-arg constructor.
     */
    public NDTestRunMetaData (int testRun)
    {
       // SQL_LIMIT must be loaded first, sqlMap is sized with it
       loadDefaultSQLLimitFromConfig();
       DrillDownLogger.logDebugLog(className, "NDTestRunMetaData", "", "", "Constructor called, testRun = " + testRun);
       this.testRun = testRun;
       userName = Config.getIntValue("nd.ddr.user", "ddruser");
       btMap = new HashMap<>();
       tierMetaDataMap = new HashMap<String, TierMetaData>();
       sqlMap = new ConcurrentLruCache<>(SQL_LIMIT);
       entityMap = new ConcurrentHashMap<>();
       generatorMatadataMap = new HashMap<String, Integer>();
       urlMap = new HashMap<String, String>();
       // The three database loaders run one at a time because they share the con,
       // preparedStatement and rs fields; loadDCAndRemoteTierInfo reads only files into the two
       // lists. Each loader catches and logs its own failure, so a missing table leaves its map
       // empty while the constructor still finishes.
       loadTSATableData(testRun);
       loadDCAndRemoteTierInfo(testRun);
       loadGeneratorMetadata(testRun);
       loadEntityMetaData(testRun);
    }
    /**
     * Builds only entityMap, so getMethodName works while every other map stays null. With sqlMap
     * null, getQueryName catches the NullPointerException and returns "-".
     */
    public NDTestRunMetaData (int testRun, Boolean fValue)
    {
       // SQL_LIMIT must be loaded first
       loadDefaultSQLLimitFromConfig();
       DrillDownLogger.logDebugLog(className, "NDTestRunMetaData", "", "", "Constructor to loadEntityMetaData called, testRun = " + testRun);
       this.testRun = testRun;
       userName = Config.getIntValue("nd.ddr.user", "ddruser");
       entityMap = new ConcurrentHashMap<>();
       loadEntityMetaData(testRun);
    }

    /**
     * Returns the live map, not a copy, so changes made through it are seen here; null under the
     * no-arg and (int, Boolean) constructors.
     */
    public HashMap<String, Integer> getBtMap() {
        return btMap;
    }

    public void setBtMap(HashMap<String, Integer> btMap) {
        this.btMap = btMap;
    }

    /**
     * contains boxes the int, so the match is by value; an empty list short-circuits to false.
     */
    public boolean isRemoteTier(int tierId) {
        if (allRemoteTiers.size() <= 0) {
            return false;
        } else {
            return allRemoteTiers.contains(tierId);
        }
    }

    /**
     * Serializes the whole NDE list with Gson, giving "[]" when no line was accepted.
     */
    public String getNDEInfos() {
      Gson json = new Gson();
      return json.toJson(ndePropArr);
    }

    /*
     * Public method to return details of current DC (the entry marked as current in NDE.csv).
     */

    public NDEProperties getCurrentDCInfos() {
      // Returns the first entry whose isCurrent is 1, so if several lines are marked current the
      // earliest in NDE.csv wins; null when none is marked or the list is empty.
      for (NDEProperties obj : ndePropArr) {
        if (obj.isCurrent == 1) {
          return obj;
        }
      }
      return null;
    }

    /*
     * private method to read file and load Remote tier info in arraylestring. File named as
     * "MultiNDETiers.csv" and it resides in <testrun>/nd/csv/ dir.
     *
     * Currently only remoteTier is present in file and comma separated.
     */
    private void readAndSetRemoteTierInfoFromFile(File fine, int testRun) throws IOException {
      // try-with-resources closes the reader even when reading throws.
      try (BufferedReader brInt = new BufferedReader(new FileReader(fine))) {
      String line;
      while ((line = brInt.readLine()) != null) {
        // Blank lines and lines starting with # are skipped and only logged.
        if (line.length() != 0 && line.startsWith("#") == false) {
          String[] userListArr = line.split(",");
          for (String val : userListArr) {
            try {
              // Each token is parsed on its own, so a bad token is logged and skipped without
              // losing the rest of the line. For the line "3, 5,x" the list gains 3 and 5, since "
              // 5" is trimmed first.
              int remoteTier = Integer.parseInt(val.trim());
              allRemoteTiers.add(remoteTier);
            } catch (Exception e) {
              Log.stackTraceLog(className, "readAndSetRemoteTierInfoFromFile", "", "", " Exception - ", e);
            }
          }
        } else {
          // ignorable line
          DrillDownLogger.logDebugLog(className, "readAndSetRemoteTierInfoFromFile called", "", "", "\"Ignorable line found. Line\"," + line);
        }
      }
      }
    }

    /*
     * private method to read file and load NDE info in arraylestring. File named as
     * "NDE.csv" and it resides in<testrun>/nd/csv/ dir.
     */
    private void readAndSetNDEInfoFromFile(File fine, int testRun) throws IOException {
      try (BufferedReader brInt = new BufferedReader(new FileReader(fine))) {
      // Clearing first makes the list mirror the current file instead of adding to an earlier
      // load.
      if (null != ndePropArr && ndePropArr.size() > 0) {
        ndePropArr.clear();
      }

      String line;
      while ((line = brInt.readLine()) != null) {
        if (line.length() != 0 && line.startsWith("#") == false) {
          String[] la = line.split(",");
          int totalFieldsToBePresent = 8;
          // A line with fewer than 8 fields is logged and skipped; a line with 8 or more is handed
          // whole to updateAllFields.
          if (la.length < totalFieldsToBePresent) {
            DrillDownLogger.logDebugLog(className, " Number fields expected : " + totalFieldsToBePresent + 
              ", actual fields present in current line : " + la.length, "", "", "Ignorable line found. Line : " + line);
            continue;
          }
          // If updateAllFields throws, the instance is not added, so a malformed line drops out
          // while later lines still load.
          try {
            NDEProperties dataInstance = new NDEProperties();
            dataInstance.updateAllFields(la);
            ndePropArr.add(dataInstance);
          } catch (Exception e) {
            Log.stackTraceLog(className, "readAndSetRemoteTierInfoFromFile", "", "", " Exception - ", e);
            continue;
          }
        } else {
          // ignorable line
          DrillDownLogger.logDebugLog(className, "readAndSetNDEInfoFromFile called", "", "", "\"Ignorable line found. Line\"," + line);
        }
      }
      }
    }

    /*
     * public method to read files "NDE.csv" and "MultiNDETiers.csv" and load DC and Remote tier info.
     * Both reside in <workPath>/logs/TR<testrun>/nd/csv/ dir.
     */
    public void loadDCAndRemoteTierInfo(int testRun) {
          try {
            DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "Going to read NDE.csv file for test - " + testRun + 
              " where filepath is " + Config.getWorkPath());
            // Both files are looked up in one directory: for test run 1234 and work path W this is
            // W/logs/TR1234/nd/csv/.
            String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/csv/";
            File f = new File(filePath + "NDE.csv");
            if (f.exists()) {
              DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "File is present at path : " + filePath);
              // Each file has its own try, so a failure while reading NDE.csv still lets
              // MultiNDETiers.csv be read.
              try {
                readAndSetNDEInfoFromFile(f, testRun);
              } catch (Exception e) {
                Log.stackTraceLog(className, "loadDCAndRemoteTierInfo", "", "", " Exception - ", e);
              }

              DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "After parsing NDE Info property are " + getNDEInfos());
            } else {
              DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "NDE.csv File is abscent at expected path : " + filePath);
            }

            // A missing file is only logged, and the matching list keeps whatever it already held.
            f = new File(filePath + "MultiNDETiers.csv");
            if (f.exists()) {
              DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "MultiNDETiers.csv File is present at path : " + filePath);
              try {
                readAndSetRemoteTierInfoFromFile(f, testRun);
              } catch (Exception e) {
                Log.stackTraceLog(className, "loadDCAndRemoteTierInfo", "", "", " Exception - ", e);
              }
              DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "After parsing all remote tiers following are the tiers ..");
              for (int remoteTierId : allRemoteTiers) {
                DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", " Remote Tier ID  : " + remoteTierId);
              }
            } else {
              DrillDownLogger.logDebugLog(className, "loadDCAndRemoteTierInfo called", "", "", "MultiNDETiers.csv File is abscent at expected path : " + filePath);
            }
          } catch (Exception e) {
            Log.stackTraceLog(className, "loadDCAndRemoteTierInfo", "", "", " Exception - ", e);

          }
    }

    private void loadDefaultSQLLimitFromConfig() {
        int defaultLimit = 1000;
        try {
          // Config.getIntValue returns text here, which is then parsed; a non-numeric value lands
          // in the catch and sets SQL_LIMIT back to 1000.
          String limitStr = Config.getIntValue("netdiagnostics.sqllimit", "1000");
          SQL_LIMIT = Integer.parseInt(limitStr);
        } catch (Exception e) {
          Log.stackTraceLog(className, "loadDefaultSQLLimitFromConfig", "", "", " Exception - ", e);
          SQL_LIMIT = defaultLimit;
        }
    }

    public ConcurrentHashMap<Integer, String> getEntityMap() {
        return entityMap;
    }

    public void setEntityMap(ConcurrentHashMap<Integer, String> entityMap) {
        this.entityMap = entityMap;
    }

    /*
     * Method is used to get tierID from tierMetaDataMap on the basis of tier name If tier id is not
     * found then it reloads the data using updateTierMap(tierName) and tier name is present then it
     * replaces the data with new tier.
     * 
     */
    public int getTierID(String tierName) {
        try {
            DrillDownLogger.logDebugLog(className, "getTierID", "", "", "Method called, Tiername = " + tierName);
            TierMetaData tierData = null;
            int tierId = -1;
            // A hit returns at once without touching the database.
            tierData = tierMetaDataMap.get(tierName);
            if (tierData != null) {
                return tierData.getTierId();
            } else {
                // On a miss only this one tier is queried, then the map is read again. -1 comes
                // back both when the tier is not in the database and on any exception, so callers
                // cannot tell the two apart.
                updateTierMap(tierName);
            }
            tierData = tierMetaDataMap.get(tierName);
            if (tierData != null) {
                tierId = tierData.getTierId();
                return tierId;
            }
            return -1;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTierID", "", "", "getTierID Exception - ", e);
            return -1;
        }
    }
    
    /*
    Method is used to load tier, server and instance metadata of the given tier from DB
    into tierMetaDataMap.
     */
    private void updateTierMap(String tierName) {
        try {
            DrillDownLogger.logDebugLog(className, "updateTierMap", "", "", "Method called, tierName = " + tierName);
            con = DBConnectionManager.getConnection(userName);
            // Table names carry the test run number, so only the tier name can be a bound
            // parameter; it is set at index 1 below.
            String query = "select ndtier_" + testRun + ".tierid,ndtier_" + testRun + ".tiername,ndappserver_" + testRun + ".serverid,"
                    + "ndappserver_" + testRun + ".servername,ndappinstance_" + testRun + ".appid," + "ndappinstance_" + testRun + ".appname from "
                    + "ndtier_" + testRun + ",ndappinstance_" + testRun + ",ndappserver_" + testRun + " where " + "ndtier_" + testRun + ".tierid = "
                    + "ndappinstance_" + testRun + ".tierid and " + "ndappserver_" + testRun
                    + ".serverid = " + "ndappinstance_" + testRun + ".serverid and tiername = ?";
            preparedStatement = con.prepareStatement(query);
            preparedStatement.setString(1, tierName);
            rs = preparedStatement.executeQuery();
            // Rows of the same tier and server are merged, as in loadTSATableData.
            while (rs.next()) {
              // Rows are grouped by name: an existing TierMetaData or ServerMetaData is reused, so
              // several rows for one tier add servers and instances to one object. The ids come
              // from the first row seen for each name.
              TierMetaData tierMetaData = tierMetaDataMap.get(rs.getString("tiername"));
              if (tierMetaData == null) {
                tierMetaData = new TierMetaData();
                tierMetaData.setTierId(rs.getInt("tierid"));
                tierMetaDataMap.put(rs.getString("tiername"), tierMetaData); // Put tiername & object into TierMetaDataMap
              }
              // Now update the map of server and instance id also in tiermetadata instance
              ServerMetaData serverMetaData = tierMetaData.getServerHashMap().get(rs.getString("servername"));
              if (serverMetaData == null) {
                serverMetaData = new ServerMetaData();
                serverMetaData.setServerId(rs.getInt("serverid"));
                tierMetaData.getServerHashMap().put(rs.getString("servername"), serverMetaData);
              }
              // An instance name already present under the same server is overwritten with the
              // newer id.
              serverMetaData.getInstanceHashMap().put(rs.getString("appname"), rs.getInt("appid")); // Put instance name and instance id in map
             }
        } catch (Exception e) {
            Log.stackTraceLog(className, "updateTierMap", "", "", "Exception - ", e);
        } finally {
            closeDBResources();
        }
    }

    /*
     * Method returns display names of all DCs as a comma separated string
     */
    public String getDCNameToString() {

      // Joins display names with commas and no trailing comma, with DCNameWrapper at both ends.
      // Entries named east and west give east,west between the wrappers; an empty list gives only
      // the wrappers.
      String DCNameWrapper = "";

      String ret = DCNameWrapper;
      for (int i = 0; i < ndePropArr.size(); i++ )
      {
        ret += ndePropArr.get(i).getDisplayName();
        if(i < ndePropArr.size() - 1){
          ret += ",";
        }
      }
      return ret += DCNameWrapper;
    }

    /*
    Method is used to load the SQL query of the given query id from DB into sqlMap.
     */
    private void updateSQLMap(int queryName) {
        try {
            DrillDownLogger.logDebugLog(className, "updateSQLMap", "", "", "Method called, queryName = " + queryName);
            con = DBConnectionManager.getConnection(userName);
            // The id is an int, so it is concatenated directly; if several rows share the index,
            // the last one read stays in sqlMap.
            String query = "select sqlQuery " + " from ndsql_" + testRun + " where sqlindex = " +  queryName;
            DrillDownLogger.logDebugLog(className, "updateSQLMap", "", "", "query - " + query);
            preparedStatement = con.prepareStatement(query);
            rs = preparedStatement.executeQuery();
            while (rs.next()) {
              String sqlQuery = rs.getString("sqlquery");
              sqlMap.put(queryName, sqlQuery);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "updateSQLMap", "", "", "Exception - ", e);
        } finally {
            closeDBResources();
        }
    }

    /**
     * Bulk form of the loader: takes a comma-separated list of ids and fetches all of them in one
     * query.
     */
    public void updateSQLMap(String queryIds) {
        try {
            DrillDownLogger.logDebugLog(className, "updateSQLMap", "", "", "Method called, queryName = " + queryIds);
            con = DBConnectionManager.getConnection(userName);
            //use IN operator here instead of loop
            ArrayList<Integer> idList = new ArrayList<Integer>();
            // Empty tokens are dropped and the rest trimmed, so "3, 7,,12" yields ids 3, 7 and 12.
            // A non-numeric token throws NumberFormatException before any query runs; the catch
            // logs it and nothing is loaded.
            for (String id : queryIds.split(",")) {
              String trimmedId = id.trim();
              if (trimmedId.length() > 0) {
                idList.add(Integer.parseInt(trimmedId));
              }
            }
            // Builds one ? per id, giving "?,?,?" for three ids; the ids are bound in the same
            // order below.
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < idList.size(); i++) {
              if (i > 0) {
                placeholders.append(",");
              }
              placeholders.append("?");
            }
            String query = "SELECT sqlQuery,sqlindex "
                           + " FROM ndsql_" + testRun
                           + " WHERE sqlindex IN (" +  placeholders + ")";
            DrillDownLogger.logDebugLog(className, "updateSQLMap", "", "", "query - " + query);
            preparedStatement = con.prepareStatement(query);
            for (int i = 0; i < idList.size(); i++) {
              preparedStatement.setInt(i + 1, idList.get(i));
            }
            rs = preparedStatement.executeQuery();
            while (rs.next())
            {
               String sqlQuery = rs.getString("sqlquery");
               // Keys come from the sqlindex column, not from the requested list, so an id with no
               // row simply stays absent.
               Integer sqlIndex = rs.getInt("sqlindex");
               sqlMap.put(sqlIndex, sqlQuery);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "updateSQLMap", "", "", "Exception - ", e);
        } finally {
            closeDBResources();
        }
    }

    /*
    Method is used to get query name from sqlMap on the basis of query id
     */
    public String getQueryName(int queryId) {

        try {
            DrillDownLogger.logDebugLog(className, "getQueryName", "", "", "Method called, queryID = " + queryId);

            // A hit returns the cached text; a miss loads that single index and reads again. The
            // result is "-" when no row exists or anything throws.
            String query = sqlMap.get(queryId);
            if ( query != null) {
                return query;
            } else {
                updateSQLMap(queryId);

            }
            query = sqlMap.get(queryId);
            if ( query != null) {
                return query;
            }
            return "-";
        } catch (Exception e) {
            Log.stackTraceLog(className, "getQueryName", "", "", "getQueryName Exception - ", e);
            return "-";
        }
    }

    /*
     * Method is used to get URL name from UrlMap on the basis of URL Id
     * If URL Id is not found then it reloads the data using updateURLMap(TestRunId , resourceId)
     * and URL Id is present then it replaces the data with new URL ID
     */
    public String getURLName(String testRunId, String resourceId) {
      try {
          DrillDownLogger.logDebugLog(className, "getURLName", "", "", "Method Called , URL Id = " + resourceId);
          // Keys are the resourceId text exactly as given. A miss runs updateURLMap, which loads
          // every row VTStart returns, then the map is read again. The result is "-" when the id
          // is still absent or anything throws, including a failure inside updateURLMap.
          String resourceName = urlMap.get(resourceId);
          if (resourceName != null) {
              return resourceName;
          } else {
              updateURLMap(testRunId, resourceId);
          }
          resourceName = urlMap.get(resourceId);
          if (resourceName != null) {
              return resourceName;
          }
          return "-";
      }catch (Exception e) {
          Log.stackTraceLog(className, "getURLName", "", "", "getURLName Exception = ", e);
          return "-";
      }
    }

    /*
     * Method is used to get URL Name from resource meta data on the basis of resource ID
     * It prepares params, template path for metadata and calls VTStart method for resource meta data
     */
    public void updateURLMap(String testRunId, String resourceId)
    {
      String totalParam = " --testrun " + testRunId + " --resouceidx " + resourceId;
      String tableName = "ResourceMetadata";
      String templatePath = VTQueryUtils.getWorkPath()+"/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
      Vector tableData = new Vector();
      String user = Config.getIntValue("nd.ddr.user", "ddruser");
      VTStart vTStart = new VTStart(user);
      Vector rawData = vTStart.getQueryDataInVector(totalParam, tableName, templatePath).getResult();

      // first row is skipped, each row is "id|url"
      String[] temp;
      // Starts at 1 so the first row is skipped. Each later row is split on a literal pipe,
      // escaped because split takes a regex, so a row "12|/a/b" maps "12" to "/a/b". A row without
      // a pipe throws ArrayIndexOutOfBoundsException, ending the loop with the earlier rows kept.
      for (int k = 1; k < rawData.size(); k++)
      {
        temp = rawData.get(k).toString().split("\\|");
        urlMap.put(temp[0] , temp[1]);
      }
    }

    /*
    Method is used to get method name from entityMap on the basis of method  id
    If method id is not found then it is a error
     */

    public String getMethodName(int methodId) {
        try {
            DrillDownLogger.logDebugLog(className, "getMethodName", "", "", "Method called, methodID = " + methodId);

            // Unlike the other getters there is no reload on a miss; entityMap is filled only by
            // loadEntityMetaData, so an unknown id gives "-".
            String methodName = entityMap.get(methodId);
            if (methodName != null) {
                return methodName;
            }
            return "-";
        } catch (Exception e) {
            Log.stackTraceLog(className, "getMethodName", "", "", "getMethodName Exception - ", e);
            return "-";
        }
    }

    /*
     * Method is used to load TSA table metadata data into tierMetaData map
     */
    public void loadTSATableData(int testRun) {
        try {
            DrillDownLogger.logDebugLog(className, "loadTierTableData", "", "", "Method called, testRun = " + testRun);
            con = DBConnectionManager.getConnection(userName);
            // Inner join of this run's tier, instance and server tables, giving one row per
            // instance with its tier and server ids and names.
            String query = "select ndtier_" + testRun + ".tierid,ndtier_" + testRun + ".tiername,ndappserver_" + testRun + ".serverid,"
                    + "ndappserver_" + testRun + ".servername,ndappinstance_" + testRun + ".appid," + "ndappinstance_" + testRun + ".appname from "
                    + "ndtier_" + testRun + ",ndappinstance_" + testRun + ",ndappserver_" + testRun + " where " + "ndtier_" + testRun + ".tierid = "
                    + "ndappinstance_" + testRun + ".tierid and " + "ndappserver_" + testRun + ".serverid = " + "ndappinstance_"
                    + testRun + ".serverid";
            DrillDownLogger.logDebugLog(className, "loadTSATableData", "", "", "query - " + query);
            preparedStatement = con.prepareStatement(query);
            rs = preparedStatement.executeQuery();
            // Uses the same grouping as updateTierMap. For example, rows (T1,S1,A) and (T1,S1,B)
            // build one TierMetaData for T1 holding one ServerMetaData for S1, whose instance map
            // has A and B.
            while (rs.next()) {
                TierMetaData tierMetaData = tierMetaDataMap.get(rs.getString("tiername"));
                if (tierMetaData == null) {
                    tierMetaData = new TierMetaData();
                    tierMetaData.setTierId(rs.getInt("tierid"));
                    tierMetaDataMap.put(rs.getString("tiername"), tierMetaData);
                }
                ServerMetaData serverMetaData = tierMetaData.getServerHashMap().get(rs.getString("servername"));
                if (serverMetaData == null) {
                    serverMetaData = new ServerMetaData();
                    // Now update the map of server and instance id also in tiermetadata instance
                    serverMetaData.setServerId(rs.getInt("serverid"));
                    tierMetaData.getServerHashMap().put(rs.getString("servername"), serverMetaData); // Put server name and server metadata
                                                                                                     // in map

                }
                serverMetaData.getInstanceHashMap().put(rs.getString("appname"), rs.getInt("appid")); // Put instance name and instance id
                                                                                                      // in map
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "loadTierTableData", "", "", "Exception - ", e);
        } finally {
            closeDBResources();
        }
    }

    /**
     * No constructor calls this. It loads every row of ndsql_<testRun> into sqlMap at once, so
     * later getQueryName calls find their text in the map instead of querying.
     */
    public void loadSQLTableData(int testRun) {
      try {
         DrillDownLogger.logDebugLog(className, "loadSQLTableData", "", "", "Method called, testRun = " + testRun);
      	con = DBConnectionManager.getConnection(userName);

         String query = "select sqlindex,sqlquery from ndsql_" + testRun;
         DrillDownLogger.logDebugLog(className, "loadSQLTableData", "", "", "query - " + query);

         preparedStatement = con.prepareStatement(query);
         rs = preparedStatement.executeQuery();

         while (rs.next()) {
            int queryId = rs.getInt("sqlindex");
            String queryName = rs.getString("sqlquery");
            sqlMap.put(queryId, queryName);
         }
     } catch (Exception e) {
        Log.stackTraceLog(className, "loadSQLTableData", "", "", "Exception - ", e);
     } finally {
        closeDBResources();
     }
   } 

    /**
     * Closes the statement, then the result set, then the connection; any of them may be null if
     * the loader failed early. A SQLException from one close skips the closes after it and is
     * logged and printed.
     */
    private void closeDBResources() {
      try {
         DrillDownLogger.logDebugLog(className, "closeDBResources", "", "", "Closing DB Connection Resource.");
         if (preparedStatement != null) {
            preparedStatement.close();
        }
        if (rs != null) {
            rs.close();
        }

        // The isClosed check avoids closing a connection twice, since the fields are not reset and
        // can still hold handles from an earlier call.
        if (con != null && !con.isClosed()) {
          con.close();
          DrillDownLogger.logDebugLog(className, "closeDBResources", "", "", " DB connection closed :  " + con.isClosed());
        }
      } catch (SQLException e) {
          Log.stackTraceLog(className, "closeDBResources", "", "", "DB Connection Closing Exception - ", e);
          e.printStackTrace();
      }
   }

   public ConcurrentLruCache<Integer, String> getSqlMap() {
        return sqlMap;
    }

    /**
     * Replaces the cache outright; getQueryName and the SQL loaders use whatever object is set
     * here.
     */
    public void setSqlMap(ConcurrentLruCache<Integer, String> sqlMap) {
        this.sqlMap = sqlMap;
    }

    /**
     * Returns the live map, so entries added by later getTierID misses show up in it.
     */
    public HashMap<String, TierMetaData> getTierMetaDataMap() {
        return tierMetaDataMap;
    }

    public void setTierMetaDataMap(HashMap<String, TierMetaData> tierMetaDataMap) {
        this.tierMetaDataMap = tierMetaDataMap;
    }

    public void loadGeneratorMetadata(int testRun) {
        try {
            DrillDownLogger.logDebugLog(className, "loadGeneratorMetadata", "", "", "Method called, testRun = " + testRun);
            con = DBConnectionManager.getConnection(userName);
            String query = "select generatorname," + "generatorid" + " from GeneratorTable_" + testRun;
            DrillDownLogger.logDebugLog(className, "loadGeneratorMetadata", "", "", "query - " + query);
            preparedStatement = con.prepareStatement(query);
            rs = preparedStatement.executeQuery();
            while (rs.next()) {
                int metaId = rs.getInt("generatorid");
                String metaName = rs.getString("generatorname");
                // Maps generator name to id; rows sharing a name keep the last id read.
                generatorMatadataMap.put(metaName, metaId);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "loadGeneratorMetadata", "", "", "Exception - ", e);
        } finally {
            closeDBResources();
        }
    }

    public void loadEntityMetaData(int testRun) {
        try {
            DrillDownLogger.logDebugLog(className, "loadEntityMetaData", "", "", "Method called, testRun = " + testRun);
            con = DBConnectionManager.getConnection(userName);
            // Only rows whose metatype is 0 are loaded.
            String query = "select entityname,entityid from metadata_" + testRun + " where metatype =0";
            DrillDownLogger.logDebugLog(className, "loadEntityMetaData", "", "", "query - " + query);
            preparedStatement = con.prepareStatement(query);
            rs = preparedStatement.executeQuery();
            while (rs.next()) {

                // Adding entityName value in ConcurrentMap
                int entityId = rs.getInt("entityid");
                String entityName = rs.getString("entityname");
                // A repeated id keeps the last name read. A null entityname makes
                // ConcurrentHashMap throw NullPointerException, which ends the loop through the
                // catch with the earlier rows kept.
                entityMap.put(entityId, entityName);

            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "loadEntityMetaData", "", "", "Exception - ", e);
        } finally {
            closeDBResources();
        }
    }

    public int getGeneratorId(String generatorName) {
        try {
            DrillDownLogger.logDebugLog(className, "getGeneratorId", "", "", "Method called, queryID = " + generatorName);
            int entityValue = -1;

          // Auto-unboxing applies here: when the name is absent, get returns null and unboxing
          // throws NullPointerException, which the catch turns into -1. So -1 means either unknown
          // or never loaded.
          return generatorMatadataMap.get(generatorName);

        } catch (Exception e) {
            Log.stackTraceLog(className, "getGeneratorId", "", "", "getGeneratorId Exception - ", e);
            return -1;
        }
    }
}
