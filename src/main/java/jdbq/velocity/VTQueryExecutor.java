/*
 * Runs generated SQL on a connection from VTConnectionManager for the given user and returns the
 * outcome on the argument model or as a raw ResultSet. The connection, statement and result set
 * live in instance fields so closeDBResources can release whatever a call opened, which means one
 * instance serves one query at a time; VTStart creates a new executor for each call. getQueryData
 * and the transaction error code variant close everything in their finally blocks, while
 * getQueryRSData leaves the statement and connection open on success because the returned
 * ResultSet needs them. Row data is flattened by convertRSToCollection into pipe-separated
 * strings.
 */
package jdbq.velocity;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jdbq.velocity.conn.VTConnectionManager;

import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;

public class VTQueryExecutor
{
  private String className = "VTQueryExecutor";

  private Connection con;

  private ResultSet rs;

  private Statement stmtQuery;

  private Statement stmtCount;

  protected boolean isDBQueryExecuting = false;

  private String userName = "dorrerio";
  /**
   * Read once when the class loads, then parsed with Integer.decode at each use and passed to
   * setQueryTimeout, which JDBC takes in seconds, so "300" means five minutes.
   */
  static String queryTimeOut = Config.getIntValue("nd.ddr.queryTimeout", "300");

  public VTQueryExecutor(String username)
  {
    userName = username;
  }

  /**
   * Errors here are only logged: a failed connection or SQLException returns the model as it came
   * in, with no error message or flag set, so a caller sees failure only as a result that was
   * never set.
   */
  public VTArgsModelForTransactionErrorCode getQueryDataForTransactionErrorCode(VTArgsModelForTransactionErrorCode input_arg,String querytype) throws InterruptedException, ExecutionException
  {
    long st = System.currentTimeMillis();
    Vector<String> temp_qr = new Vector<String>();
    StringBuilder queryResult = new StringBuilder();
    try
    {
      String query = input_arg.getQuery();
      // Drops lines holding only spaces or tabs, e.g. "SELECT a\n  \nFROM t" becomes "SELECT
      // a\nFROM t"; lines with text keep their indentation.
      query = query.replaceAll("(?m)^[ \t]*\r?\n", "");
      try
      {
        con = VTConnectionManager.getConnection(userName);
      } catch (Exception e)
      {
        Log.stackTraceLog(className, "getConnection", "", "", "Exception = ", e);
        return input_arg;
      }

      stmtQuery = con.createStatement();
      stmtQuery.setQueryTimeout(Integer.decode(queryTimeOut));
      Object queryoutput = stmtQuery.executeQuery(query);
      if (queryoutput instanceof ResultSet)
      {
        rs = (ResultSet) queryoutput;
        DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Its DATA QUERY. Now going to convert ResultSet to Vector................");
        input_arg.setResult(this.convertRSToCollection(rs));
      }
    } catch (SQLException e)
    {
      Log.stackTraceLog(className, "getQueryDataForTransactionErrorCode", "", "", "Exception = ", e);
      return input_arg;
    } finally
    {
      isDBQueryExecuting = false;
      closeDBResources();
    }
    return input_arg;
  }

  /**
   * A querytype of "dataQuery" runs the main query and stores its rows; any other value runs the
   * count query and stores the first column of its first row as a string. Connection and SQL
   * failures become an error message on the model instead of an exception.
   */
  public VTArgsModel getQueryData(VTArgsModel input_arg, String querytype) throws InterruptedException, ExecutionException
  {
    long st = System.currentTimeMillis();
    DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Started query execution using velocity template for  query type --------" + querytype);

    Vector<String> temp_qr = new Vector<String>();
    StringBuilder queryResult = new StringBuilder();
    try
    {
      String query = "";
      if (querytype.equals("dataQuery"))
      {
        query = input_arg.getQuery();
        query = query.replaceAll("(?m)^[ \t]*\r?\n", "");
      } else
      {
        query = input_arg.getCountQuery();
        query = query.replaceAll("(?m)^[ \t]*\r?\n", "");
      }

      DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Going to Execute Query  & " + " queryType = " + querytype + "\n  Query: \n" + query);

      try
      {
        con = VTConnectionManager.getConnection(userName);
      } catch (Exception e)
      {
        DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "\nException during connection establishment - " + e.getMessage());
        // Rethrowing as SQLException routes the connection failure into the catch below, so it is
        // reported through setErrorMessage like a query failure.
        throw new SQLException(e.getMessage(), e);
      }

      stmtQuery = con.createStatement();
      stmtQuery.setQueryTimeout(Integer.decode(queryTimeOut));
      Object queryoutput = stmtQuery.executeQuery(query);
      DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Query Result object is : " + queryoutput);
      // executeQuery is typed to return a ResultSet, so this test fails only when it yields null,
      // which is then reported through setUsage and setErrorMessage.
      if (queryoutput instanceof ResultSet)
      {
        DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Got Query Result and it is an instance of ResultSet.");
        rs = (ResultSet) queryoutput;
        if (querytype.equals("dataQuery"))
        {
          DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Its DATA QUERY. Now going to convert ResultSet to Vector................");
          input_arg.setResult(this.convertRSToCollection(rs));
          input_arg.setSuccess(true);
        } else
        {
          DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Its COUNT QUERY. Now going to convert ResultSet to Vector................");
          // A count query yields one row, so the cursor moves once onto it and column 1 is read as
          // an int.
          rs.next();
          String str = rs.getInt(1) + "";
          input_arg.setCount(str);
          input_arg.setGetCountSuccess(true);
          DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Got Query Result and it is an instance of ResultSet. It's count query . Count Coming from DB = " + str);
        }
      } else
      {
        DrillDownLogger.logDebugLog(className, "getQueryData", "", "", " Data Query Execution Failed and it is not instance of ResultSet..............");
        input_arg.setUsage("Query execution failed. ERROR -" + queryoutput);
        input_arg.setErrorMessage("\nStatus - " + queryoutput);
      }
    } catch (SQLException e)
    {
      DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "\nException - " + e.getMessage());
      input_arg.setErrorMessage("\nStatus -" + e.getMessage());
      queryResult.append("\n\n QUERY EXECUTION FAILED :");
      queryResult.append("\nException - " + e.getMessage());
    } finally
    {
      isDBQueryExecuting = false;
      closeDBResources();
    }
    DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "Completed query execution using velocity template. Total time taken for success case : " + (System.currentTimeMillis() - st) + " ms.");
    return input_arg;
  }

  /**
   * Returns the live ResultSet without closing anything, so the caller owns it and the statement
   * and connection behind it; on any failure the resources are closed and null is returned.
   */
  public ResultSet getQueryRSData(VTArgsModel input_arg) throws InterruptedException, ExecutionException
  {
    ResultSet rs;
    try
    {
      con = VTConnectionManager.getConnection(userName);
      stmtQuery = con.createStatement();
      stmtQuery.setQueryTimeout(Integer.decode(queryTimeOut));
      // The query runs on a one-thread pool, and shutdown right after submit lets that thread end
      // once the task finishes. result.get() has no limit of its own, so only the statement's
      // query timeout bounds the wait; an exception from the query arrives wrapped in an
      // ExecutionException and is handled by the catch below.
      ExecutorService executorService = Executors.newFixedThreadPool(1);
      DDRQueryLogger.log(10000, "", className, "getQueryData", "query:\n" + input_arg.getQuery());
      Future<Object> result = executorService.submit(new ExecuteStatement(stmtQuery, input_arg.getQuery()));
      executorService.shutdown();
      Object queryoutput = result.get();
      if (queryoutput instanceof ResultSet)
      {
        DrillDownLogger.logDebugLog(className, "getQueryData", "", "", "getQueryRSData method successfully fetched the resultset.");
        rs = (ResultSet) queryoutput;
      }
      else
        rs = null;
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "getQueryRSData", "", "", "Exception = ", e);
      closeDBResources();
      rs = null;
    }
    return rs;
  }
  
  /**
   * Meant to be called from another thread while a query runs; every exception from either cancel
   * is ignored, so a call when nothing is running has no effect.
   */
  public void cancelQuery() {
    try {
      stmtQuery.cancel();
      stmtCount.cancel();
    }catch (Exception e) {
    }
  }

  /**
   * Closes the statements, then the result set, then the connection, swallowing every failure;
   * IllegalAccessError is an Error rather than an Exception, so it needs its own catch. The null
   * checks cover calls that failed before a field was set.
   */
  @SuppressWarnings("finally")
  private void closeDBResources()
  {
    try
    {
      if (stmtQuery != null)
        stmtQuery.close();
      if (stmtCount != null)
        stmtCount.close();
      if (rs != null)
        rs.close();
      if (con != null)
        con.close();
    } catch (IllegalAccessError e)
    {
    } catch (Exception e)
    {
    }
  }

  /**
   * Produces one string per row with columns joined by "|", and the column labels as the first
   * entry. For columns id and name with rows (1, "a") and (2, null) the result is "id|name",
   * "1|a", "2|null", because a null from getString is appended as the text "null". The logged size
   * counts the label entry too.
   */
  public synchronized Vector<String> convertRSToCollection(ResultSet rs) throws SQLException
  {
    Vector<String> result = new Vector<String>();

    StringBuilder res_str = new StringBuilder();
    ResultSetMetaData md = rs.getMetaData();
    int columns = md.getColumnCount();

    DrillDownLogger.logDebugLog(className, "convertRSToCollection", "", "", "Number of Columns in query output :" + columns);

    // First entry holds the pipe-separated column labels
    for (int i = 1; i <= columns - 1; ++i)
    {
      res_str.append(md.getColumnLabel(i));
      res_str.append("|");
    }

    res_str.append((md.getColumnLabel(columns)));
    result.add(res_str.toString());

    res_str.setLength(0);

    while (rs.next())
    {
      res_str.setLength(0);
      for (int i = 1; i <= columns - 1; ++i)
      {
        res_str.append(rs.getString(i));
        res_str.append("|");
      }
      res_str.append(rs.getString(columns));
      result.add(res_str.toString());
    }

    DrillDownLogger.logDebugLog(className, "convertRSToCollection", "", "", "Number of Rows in query output :" + result.size());
    return result;
  }

  /**
   * Wraps executeQuery as a Callable so getQueryRSData can run it on its executor thread; an
   * exception is rethrown unchanged and reaches the Future.get caller as the cause of an
   * ExecutionException.
   */
  public class ExecuteStatement implements Callable<Object>
  {
    Statement stmt;
    String query;

    public ExecuteStatement(Statement stmt, String query)
    {
      this.stmt = stmt;
      this.query = query;
    }

    @Override
    public Object call() throws Exception
    {
      try
      {
        return stmt.executeQuery(query);
      } catch (Exception e)
      {
        throw e;
      }
    }

  }
}
