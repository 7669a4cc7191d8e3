/*
 * Resolves backend names and subtype names for a test run, using the per-run metadata entries held
 * in NDMetaData and falling back to queries against that run's metadata table. Each lookup first
 * fetches or creates the run's NDTestRunMetaData entry, then reads its entity map or query names.
 * Database results are written into the entity map, so later calls for the same ids are answered
 * from memory. The connection, statement and result set live in instance fields that
 * closeDBResources releases after each name lookup, so concurrent lookups on one instance would
 * overwrite each other's handles.
 */
package MibeLix.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;
import pac1.Bean.DrillDownReportQuery;
import pac1.Bean.Log;
import pac1.Bean.NDMetaData;
import pac1.Bean.NDTestRunMetaData;

public class MibeLixExecuteQuery {

    /**
     * Any failure stops the remaining steps and sets the debug level to 1. A non-numeric
     * testRunStr therefore leaves testRun at -1 and userName at its default.
     */
    public MibeLixExecuteQuery(String testRunStr , DrillDownReportQuery ddrQuery) {

      try {
        testRun = Integer.parseInt(testRunStr);
        userName = Config.getIntValue("nd.ddr.user","ddr_user");
        transactionDebugFlag = Integer.parseInt(Config.getValue("transactionDebugFlag"));
      }catch(Exception ex) {
        transactionDebugFlag = 1;
      }
    }
      
    /**
     * Handles of the current query, shared by both getBackendName overloads and released by
     * closeDBResources; they keep their last values after being closed.
     */
    ResultSet rs = null;
    PreparedStatement preparedStatement = null;
    Connection con;
    int testRun = -1;
    private String userName = "ddr_user";
    private String className = "MibeLixExecuteQuery";
    /**
     * Static, so every constructor call resets the level for all instances. 1 logs method entry,
     * above 1 logs results and cache hits, above 2 also logs the SQL text.
     */
    private static int transactionDebugFlag = 1;
    
    /**
     * Returns "-" for id -1, the query name from the run's metadata for other ids, and "OTHER" if
     * the lookup throws. Uses the testRun field set by the constructor, not a parameter.
     */
    public String getBackendSubTypeName(int backEndSubTypeId) {
      String queryName = "OTHER";
      if(transactionDebugFlag == 1)
        Log.debugLog(className, "getBackendSubTypeName", "", "", "Method called, backEndSubTypeId = " + backEndSubTypeId);
      
      try {
        if(backEndSubTypeId == -1)
          return "-";
        
        NDTestRunMetaData testRunMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);
        
        // When the map has no entry for this run, the entry returned here is used instead.
        if(testRunMetaData == null)
          testRunMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
        
        queryName = testRunMetaData.getQueryName(backEndSubTypeId);
      }catch(Exception e) {
        Log.stackTraceLog(className, "getBackendSubTypeName", "", "", "Exception - ", e);
      }
      
      return queryName;
    }
    
    /**
     * Closes the statement, then the result set, then the connection; one SQLException stops the
     * rest. Under JDBC, closing an already closed statement or result set has no effect, and the
     * isClosed check skips a closed connection, so repeat calls after a cache hit have no effect.
     */
    private void closeDBResources() {
      try {
        if(transactionDebugFlag > 1)
          Log.debugLog(className, "closeDBResources", "", "", "Closing DB Connection Resource.");
        
        if(preparedStatement != null)
          preparedStatement.close();
        
        if(rs != null)
          rs.close();

        if(con != null && !con.isClosed())
          con.close();
      } catch(SQLException ex) {
        Log.stackTraceLog(className, "closeDBResources", "", "", "DB Connection Closing Exception - ", ex);
      }
    } 


    /**
     * Returns the name for entityID from the run's entity map when cached, otherwise from a query
     * whose rows are stored in that map. Returns "-" for id -1, when no row matches, or when
     * anything throws. The finally block runs closeDBResources on every path, including the early
     * returns. The testRun parameter shadows the field.
     */
    public String getBackendName(int testRun , int entityID, String callOutType , int backendType) {
      ConcurrentHashMap entityMap;
      String methodName = "-";
      if(transactionDebugFlag == 1)
        Log.debugLog(className, "getBackendName", "", "", "Method Called , entityId = " + entityID + ",  testRun = " + testRun);
      
      try {
        if(entityID == -1)
          return "-";
        
        NDTestRunMetaData testRunMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);
        
        if(testRunMetaData == null)
          testRunMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);

        entityMap = testRunMetaData.getEntityMap();
        
        if(entityMap.get(entityID) == null)
        {
          con = DBConnectionManager.getConnection(userName);
          
          // Both values are ints, so only digits reach the SQL text; run 1234 with id 7 queries
          // metadata_1234 with entityid =7.
          String query = "select entityname from metadata_" + testRun + " where metatype =0 and entityid =" + entityID;
          if(transactionDebugFlag > 2) {
            System.out.println(" QueryName - " + query);
            Log.debugLog(className, "getBackendName", "", "", "entityId = " + entityID + ",  testRun = "+ testRun + " , Query Name - " + query);
          }
          preparedStatement = con.prepareStatement(query);
          rs = preparedStatement.executeQuery();

          // If several rows match, each is cached in turn and the last one's name is returned.
          while(rs.next()) {
            methodName = rs.getString("entityname");
            entityMap.put(entityID, methodName);
            testRunMetaData.setEntityMap(entityMap);
            if(transactionDebugFlag > 1) {
              System.out.println(" methodName = " + methodName);
              Log.debugLog(className, "getBackendName", "", "", "entityId = " + entityID + ",  testRun = "+ testRun + " , methodName - " + methodName);
            }
          }
        } else {
          methodName = (String) entityMap.get(entityID);
          if(transactionDebugFlag > 1) {
            Log.debugLog(className, "getBackendName", "", "", "Getting from cache , entityId = " + entityID + ",  testRun = "+ testRun + " , methodName - " + methodName);
          }
        }
        
      }catch (Exception e) {
        Log.stackTraceLog(className, "getBackendName", "", "", "Exception - ", e);
        return methodName;
      } finally {
        closeDBResources();
      }
      
      return methodName;
    }
    
    /**
     * Batch form: fills the run's entity map for a comma-separated id list in one query, without
     * checking the cache first and without returning names. Blank input or a list with other
     * characters returns before any connection is taken, though the finally block still runs.
     */
    public void getBackendName(int testRun , String entityIds) {
      
      ConcurrentHashMap entityMap;
      if(transactionDebugFlag == 1)
        Log.debugLog(className, "getBackendName", "", "", "Method Called , entityId = " + entityIds + ",  testRun = " + testRun);
      
      try {
        if(entityIds.trim().length() == 0)
          return;

        // entity ids are placed into the query, so only a numeric list is accepted
        if(!entityIds.matches("[0-9,\\s-]*")) {
          Log.debugLog(className, "getBackendName", "", "", "Invalid entity id list - " + entityIds);
          return;
        }
        
        NDTestRunMetaData testRunMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);
        
        if(testRunMetaData == null)
          testRunMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);

        entityMap = testRunMetaData.getEntityMap();
        
        con = DBConnectionManager.getConnection(userName);
        
        // For "12, 15" the filter becomes entityid in (12, 15). Rows are keyed by their own
        // entityid, so ids with no matching row are simply absent from the map.
        String query = "select entityname,entityid from metadata_" + testRun + " where metatype =0 and entityid in (" + entityIds +")";
        Log.debugLog(className, "getBackendName", "", "", "query - " +  query);
        if(transactionDebugFlag > 2) {
          Log.debugLog(className, "getBackendName", "", "", "entityId = " + entityIds + ",  testRun = "+ testRun + " , Query Name - " + query);
        }
        preparedStatement = con.prepareStatement(query);
        rs = preparedStatement.executeQuery();

        while(rs.next()) {
          String methodName = rs.getString("entityname");
          entityMap.put(rs.getInt("entityid"), methodName);
          
          if(transactionDebugFlag > 1) {
            Log.debugLog(className, "getBackendName", "", "", "entityId = " + entityIds + ",  testRun = "+ testRun + " , methodName - " + methodName);
          }
        }
        // Stored once after all rows, whereas the single-id form stores after each row.
        testRunMetaData.setEntityMap(entityMap);
          
      }catch (Exception e) {
        Log.stackTraceLog(className, "getBackendName", "", "", "Exception - ", e);
      } finally {
        closeDBResources();
      }
    }
    
     /**
      * Only runs the constructor, reading configuration for run 1234.
      */
     public static void main(String args[]) {
        new MibeLixExecuteQuery("1234",null);
     }
  
}
