/*
 * Runs SQL text against a named cluster connection and hands the outcome back to callers, either
 * as rows or as a single error message. The six-argument execute records each running Statement
 * under its session and query id while it executes, so that cancelJavaBasedQuery, called from
 * another thread, can find the Statement and cancel it. putInMap, removeFromMap and clean share
 * the two static maps, and clean evicts sessions by the start time that putInMap stores.
 * runGenericQuery is a separate path that returns each row as a column-name map.
 */
package pac1.Bean;

import WelreRex.jdbc.DBConnectionManager;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import jdbq.velocity.VTQueryExecutor;

public class RunJavaQueryForDDR {
  
  /**
   * Read as a string and parsed at each use; the default "300" is seconds for setQueryTimeout and
   * becomes 300000 ms in clean.
   */
  public static String queryTimeOut = Config.getIntValue("nd.ddr.queryTimeout", "300");
  /**
   * Compared with the number of sessions in queryMap, not with the number of running queries.
   */
  public static String MAX_SESS_LIMIT = Config.getIntValue("nd.ddr.queryTimeoutMaxSessions", "20");
  
  /**
   * Callers get the outcome in two parts: the return value tells success, and queryData receives
   * either the converted rows or one error string.
   */
  public static boolean executeJavaBasedQuery(String query, String cluster, Vector<String> queryData, String userId)
  {
    Connection con = null;
    Statement st = null;
    ResultSet res  = null;
    long executionStartTime = 0;
    Vector collection = new Vector();
    boolean status = true;
     
    try
    {
      executionStartTime = System.currentTimeMillis();
      con = DBConnectionManager.getConnection(cluster);
      st = con.createStatement();
      // Integer.decode also accepts hex or octal prefixes, so a configured "0x12C" would also mean
      // 300 seconds.
      st.setQueryTimeout(Integer.decode(queryTimeOut));
      res =  st.executeQuery(query); 
      VTQueryExecutor vtQueryExecutor = new VTQueryExecutor(cluster);
      long totalTime = System.currentTimeMillis();
      DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", userId, "Completed query execution using jdbc coonection. Total time taken: " + (totalTime-executionStartTime) + " in ms.");
      // The converter is built after the elapsed time is taken, so the logged time covers only
      // connection and execution.
      collection = vtQueryExecutor.convertRSToCollection(res);
    }
    catch(Exception e)
    {
      // CR and LF become spaces so the error stays on one line as a single element; when the
      // message is null, the exception's toString is used instead.
      collection.add(String.valueOf(e.getMessage() != null ? e.getMessage() : e).replace("\r", " ").replace("\n", " ")); 
      status = false;
      DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in " + userId, e);
    }
    finally
    {
      try 
      {         
        if (st != null) {
          st.close();
        }
        if (res != null) {
          res.close();
        }
        if (con != null) {
          con.close();
        }
      } 
      catch (SQLException e) {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in Closing" + userId, e);
      } catch (IllegalAccessError e) {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in Closing" + userId, e);
      } catch (Exception e) {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in Closing" + userId, e);
      }
    }
    // Runs after cleanup on both paths, so queryData always gets something: the rows on success,
    // or the one error string on failure.
    queryData.addAll(collection);
    return status;
  }
  
  // sessionId -> (queryId -> running statement), used to cancel queries
  public static ConcurrentHashMap<String, ConcurrentHashMap<String, Statement>> queryMap = new ConcurrentHashMap<String, ConcurrentHashMap<String, Statement>>();
  // sessionId -> time (ms) of the last query started in that session
  public static ConcurrentHashMap<String, String> sessionTimeoutMap = new ConcurrentHashMap<String, String>();
  
  /**
   * Same contract as the four-argument form, but the Statement is registered under sessionId and
   * queryId while it runs, so cancelJavaBasedQuery can reach it.
   */
  public static boolean executeJavaBasedQuery(String query, String cluster, Vector<String> queryData, String userId, String queryId, String sessionId)
  {
    Connection con = null;
    Statement st = null;
    ResultSet res  = null;
    long executionStartTime = 0;
    Vector collection = new Vector();
    boolean status = true;
     
    try
    {
     
      executionStartTime = System.currentTimeMillis();
      con = DBConnectionManager.getConnection(cluster);
      st = con.createStatement();
      st.setQueryTimeout(Integer.decode(queryTimeOut));
      DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", userId, "putting in map : " + queryId); 
      // Eviction runs only once the session count passes the limit: with the default of 20, the
      // 21st live session triggers clean before this query is registered.
      if(queryMap.size() > Integer.parseInt(MAX_SESS_LIMIT))
        clean();
      // Registered before executeQuery, because execution blocks this thread; a cancel from
      // another thread only finds the Statement if it is already in the map.
      putInMap(queryId, st, sessionId, executionStartTime + "");
      DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", userId, "Execute Query:::::::::::" + query);
      res =  st.executeQuery(query); 
      long finishTime = System.currentTimeMillis();
      DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", userId, "query completed and removed from map with id: " + queryId + (finishTime-executionStartTime) + " in ms.");
      // Deregistered as soon as execution returns, so a late cancel finds no statement and returns
      // false instead of acting on one that has finished.
      removeFromMap(queryId, sessionId);
      
      VTQueryExecutor vtQueryExecutor = new VTQueryExecutor(cluster);
      long totalTime = System.currentTimeMillis();
      DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", userId, "Completed query execution using jdbc coonection. Total time taken: " + (totalTime-executionStartTime) + " in ms.");
      collection = vtQueryExecutor.convertRSToCollection(res);
    }
    catch(Exception e)
    {
      collection.add(String.valueOf(e.getMessage() != null ? e.getMessage() : e).replace("\r", " ").replace("\n", " ")); 
      // Also deregisters on failure, which includes a query aborted through cancelJavaBasedQuery,
      // so failed ids do not pile up in the session map.
      removeFromMap(queryId, sessionId);
      status = false;
      DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in " + userId, e);
    }
    finally
    {
      try 
      {         
        if (st != null) {
          st.close();
        }
        if (res != null) {
          res.close();
        }
        if (con != null) {
          con.close();
        }
      } 
      catch (SQLException e) {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in Closing" + userId, e);
      } catch (IllegalAccessError e) {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in Closing" + userId, e);
      } catch (Exception e) {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "Exception in Closing" + userId, e);
      }
    }
    queryData.addAll(collection);
    return status;
  }
  
  /**
   * Does nothing unless queryId passes validateField and sessionId is non-null; the session's
   * timestamp is updated only when a registration happens.
   */
  public static void putInMap(String queryId, Statement st, String sessionId, String time)
  {
    if(validateField(queryId) && sessionId != null)
    {
      ConcurrentHashMap localQueryMap =  queryMap.get(sessionId);
      if(localQueryMap == null)
        localQueryMap = new ConcurrentHashMap<String, Statement>();
      
      localQueryMap.put(queryId, st);
      // Another thread may have created this session's map between the get and this call;
      // putIfAbsent then returns that map, and the entry is copied into it so the registration is
      // not lost.
      ConcurrentHashMap existing = queryMap.putIfAbsent(sessionId, localQueryMap);
      if(existing != null && existing != localQueryMap)
        existing.put(queryId, st);
      sessionTimeoutMap.put(sessionId, time);
    }
  }
  
  /**
   * Only the query entry goes; the session map and its timestamp stay until clean removes them.
   */
  public static void removeFromMap(String queryId, String sessionId)
  {
    if(validateField(queryId) && sessionId != null)
    {
      ConcurrentHashMap localQueryMap =  queryMap.get(sessionId);
      if(localQueryMap != null)
        localQueryMap.remove(queryId);
    }
  }
  
  // drops sessions whose last query started longer ago than the query timeout
  public static void clean()
  {
    // Example: with the 300-second default, a session whose last query started 301000 ms before ct
    // is dropped, and one at 299000 ms is kept.
    long ct = System.currentTimeMillis();
    // Removing through the map while iterating is allowed here because ConcurrentHashMap iterators
    // do not throw ConcurrentModificationException.
    Iterator<Map.Entry<String, String>> it = sessionTimeoutMap.entrySet().iterator();
    while(it.hasNext())
    {
      Map.Entry<String, String> entry = it.next();
      long t = Long.parseLong(entry.getValue());
      if(ct - t > Long.parseLong(queryTimeOut) * 1000)
      {
        queryMap.remove(entry.getKey());
        sessionTimeoutMap.remove(entry.getKey());
      }
    }
  }
  /**
   * Returns true only when the Statement was found and cancel() did not throw; an unknown session,
   * an unknown query id or a throwing cancel all return false.
   */
  public static boolean cancelJavaBasedQuery (String queryId, String sessionId)
  {
    DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "", "Cancelling : " + queryId);  
    ConcurrentHashMap localQueryMap =  queryMap.get(sessionId);
    if(localQueryMap != null)
    {
      Statement st = (Statement)localQueryMap.get(queryId);
      if(st != null)
      {
        try
        {
          DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "", "Trying to Cancel : " + queryId + ":::::" + st);
          // If the driver aborts the query, the executing thread's executeQuery throws, and its
          // catch block reports the failure through queryData.
          st.cancel();
          DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "", "Successfully Cancelling : " + queryId + " ::::: " + st);
          removeFromMap(queryId, sessionId);
          return true;
        }
        catch(Exception e)
        {
          DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "", "Error Cancelling : " + queryId + " ::::: " + st);
          return false;
        }
      }
      else
      {
        DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "", "Query Does not exist :  " + queryId);              
      }
    }
    else
    {
      DDRQueryLogger.log(20000, "", RunJavaQueryForDDR.class.getSimpleName(), "executeJavaBasedQuery", "", "Session Does not exist :  " + sessionId);              
    }
    
    return false;
  }
  
  private static String SlowQuery(String query)
  {
    int index = query.toUpperCase().indexOf("FROM", 1);
    return query.substring(0, index) + " pg_sleep(30), " + query.substring(index);  
  }
  
   /**
    * Rejects null, the untrimmed literal "null", and the trimmed placeholders "undefined", "NA",
    * "", "NaN" and "-"; any other id is accepted for registration.
    */
   private static boolean validateField(String value)
  {
    
    if(value == null)
      return false;
    if(value.equals("null"))
      return false;
    if(value.trim().equals("undefined"))
      return false;      
    if(value.trim().equals("NA"))
      return false;
    if(value.trim().equals(""))
      return false;
    if(value.trim().equals("NaN"))
      return false;
    if(value.trim().equals("-"))
      return false;
    return true;
  }
   /**
    * Returns one HashMap per row, mapping column name to the value read as a string; returns an
    * empty list when there are no rows and null on any exception.
    */
   public static List runGenericQuery(String query, String cluster)
   {
      Connection con = null;
      PreparedStatement st = null;
      ResultSet res  = null;
      try
      {
        con = DBConnectionManager.getConnection(cluster);
        // The query text is printed to standard output before it is prepared.
        System.out.println(query);
        st = con.prepareStatement(query);
        
        res = st.executeQuery();

        List map = new ArrayList();
        ResultSetMetaData mt = res.getMetaData();

        while (res.next()) {
           Map row = new HashMap();

          for (int i = 1; i <= mt.getColumnCount(); i++) {
             String colName = mt.getColumnName(i);
             // Values are fetched by column label rather than by index, so two result columns with
             // the same name end up under one key.
             row.put(colName, res.getString(colName));
          }
          map.add(row);
        }
        
        return map;
      }
      catch(Exception ex)
      {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "runGenericQuery", "Exception in " + query, ex);
        // Returning null lets callers tell a failure apart from a query that returned no rows.
        return null;
      }
      finally
      {
        try 
        {         
          if (st != null) {
            st.close();
          }
          if (res != null) {
            res.close();
          }
          if (con != null) {
            con.close();
          }
        }
        catch(Exception e)
        {
        DDRQueryLogger.log(40000, "", RunJavaQueryForDDR.class.getSimpleName(), "runGenericQuery", "Exception in " + query, e);
        }
      }
      
   }
}
