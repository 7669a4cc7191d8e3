/*
 * Resolves drill-down lookups for a test run: backend and entity names, URL, tier and application
 * indexes, SQL query names, exception classes and flowpath method arguments. Most lookups first
 * check the per-test-run NDTestRunMetaData entry in NDMetaData.testRunDataMetaDataMap, creating it
 * when absent. On a miss they query a table whose name carries the test run number and write the
 * rows back into that cached entry. The connection, statement and result set are instance fields:
 * each method that queries fills them, and closeDBResources releases them in a finally block, so
 * one instance should run one query at a time. Method arguments come from flowpath blob pointers
 * that resolve to byte ranges in files under the work path, read raw or gunzipped. Failures are
 * mostly logged through DrillDownLogger and turned into fallback return values.
 */
package WelreRex.jdbc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;
import pac1.Bean.NDMetaData;
import pac1.Bean.NDTestRunMetaData;

public class MibeLixExecuteQuery {
  private static final Logger logger = LogManager.getLogger(MibeLixExecuteQuery.class);
  /**
   * JDBC state shared by every querying method of this instance; each such method overwrites these
   * fields and relies on closeDBResources in its finally block to release them.
   */
  ResultSet rs = null;
  PreparedStatement preparedStatement = null;
  Connection con;
  /**
   * Test run used by methods that take no test run argument; it stays -1 when the constructor gets
   * no number or cannot parse one.
   */
  int testRun = -1;
  private String className = "MibeLixExecuteQuery";
  /**
   * Static, so one constructor call changes logging for all instances: 1 logs method entry, above
   * 1 logs row details, above 2 also logs query text.
   */
  private static int transactionDebugFlag = 1;
  /**
   * Static database user passed to DBConnectionManager.getConnection; every constructor call that
   * parses its test run reassigns it for all instances.
   */
  private static String userName = "ddruser";
  /**
   * Lower bound for urlindex in both URL index queries; it is concatenated into the SQL text as a
   * literal.
   */
  private static final String NS_URL_MAX_ID = "1073741824";

  /**
   * Steps run in order inside one try, so a test run number that does not parse skips the user and
   * flag lookups and drops straight to the catch, which sets the flag to 1.
   */
  public MibeLixExecuteQuery(String testRunNumber) {
    try {
      testRun = Integer.parseInt(testRunNumber);
      userName = Config.getIntValue("nd.ddr.user", "ddruser");
      transactionDebugFlag = Integer.parseInt(Config.getValue("transactionDebugFlag"));
    } catch (Exception e) {
      // Also reached when transactionDebugFlag is missing or not numeric, so the flag falls back
      // to entry-level logging.
      transactionDebugFlag = 1;
    }
  }

  public MibeLixExecuteQuery() {
  }

  /**
   * Maps a backend subtype id to a name through the cached entry of the instance's test run, not a
   * parameter. Returns "-" for id -1 and "OTHER" if the lookup throws.
   */
  public String getBackendSubTypeName(int backEndSubtypeId)
  {
    String subTypeName="OTHER";
    if (transactionDebugFlag == 1) {
      logger.debug("Method called backEndSubTypeId:{}", backEndSubtypeId);
    }
    try
    {
      if(backEndSubtypeId==-1)
      {
        return "-";
      }
      NDTestRunMetaData ndTestRunDataMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);

      // Creates the cache entry on first use so getQueryName always has an object to call.
      if (ndTestRunDataMetaData == null) {
        ndTestRunDataMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
      }
      subTypeName=ndTestRunDataMetaData.getQueryName(backEndSubtypeId);
      return subTypeName;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getBackendSubTypeName", "", "", "Exception - ", e);
    }
    return subTypeName;
  }

  /**
   * Closes the statement, then the result set, then the connection; one SQLException stops the
   * remaining closes and is only logged. The fields keep their references after closing.
   */
  private void closeDBResources() {
    try {
      if (transactionDebugFlag > 1) {
        logger.debug("Closing DB Connection Resource.");
      }
      if (preparedStatement != null) {
        preparedStatement.close();
      }
      if (rs != null) {
        rs.close();
      }
      // The isClosed check avoids closing a connection twice when a method called this before and
      // the field was not replaced.
      if (con != null && !con.isClosed()) {
        con.close();
        logger.debug("DB connection closed: {}", con.isClosed());
      }
    } catch (SQLException e) {
      DrillDownLogger.logExceptionLog(className, "closeDBResources", "", "", "DB Connection Closing Exception - ", e);
    }
  }

  /**
   * Returns the entity name for one id, reading the cached entity map first and querying
   * metadata_<testRun> only on a miss. The testRun parameter hides the instance field. Returns "-"
   * for id -1, when no row matches, or when an exception occurs before a row is read.
   */
  public String getBackendName(int testRun, int entityId, String useString, int customJdbcQueryId)
  {
    String entityName="-";
    if (transactionDebugFlag == 1) {
      logger.debug("Method Called , entityId :{}, testRun :{}", entityId, testRun);
    }
    try
    {
      if(entityId == -1)
      {
        return "-";
      }

      NDTestRunMetaData ndTestRunDataMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);

      if (ndTestRunDataMetaData == null) {
        ndTestRunDataMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
      }
      ConcurrentHashMap<Integer, String> entityMap = ndTestRunDataMetaData.getEntityMap();
      // A null from the map means not cached; entity names are stored only after a database hit.
      if (entityMap.get(entityId) == null) {
        con = DBConnectionManager.getConnection(userName);
        // The id is an int, so only digits can enter the concatenated SQL text.
        String queryName ="select entityname from metadata_"+testRun+" where metatype =0 and entityid ="+entityId; 
        if (transactionDebugFlag > 2) {
          logger.debug(" QueryName -:{}", queryName);
          logger.debug("entityId =:{},testRun =:{},Query Name -:{}", entityId, testRun, queryName);
        }
        preparedStatement = con.prepareStatement(queryName);
        rs = preparedStatement.executeQuery();
        // If several rows match, the last name read is both cached and returned.
        while (rs.next()) {
          entityName = rs.getString("entityname");
          entityMap.put(entityId, entityName);
          ndTestRunDataMetaData.setEntityMap(entityMap);
          if (transactionDebugFlag > 1) {
            logger.debug("methodName = :{}", entityName);
            logger.debug("entityId =:{},testRun =:{},methodName -:{}", entityId, testRun, entityName);
          }
        }           
      } else {
        entityName = entityMap.get(entityId);
        if (transactionDebugFlag > 1) {
          logger.debug("Getting from cache ,entityId =:{},testRun =:{},methodName -:{}", entityId, testRun, entityName);
        }
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getBackendName", "", "", "Exception - ", e);
    }finally {
      // Runs even on a cache hit, when no connection was opened in this call; closeDBResources
      // then acts on whatever the fields still hold.
      closeDBResources();  
    }  
    return entityName;
  }

  /**
   * Runs the ExceptionClass template through VTStart with command-line style arguments and builds
   * a map from the fourth pipe-separated column to the first three joined by underscores. Returns
   * an empty or partial map when the run or a row fails.
   */
  public HashMap<String, String> getExceptionName(String Flowpath_instance, String FpInstance, String tierId, String serverId, String appId, String seqNo, String absStartTime, String absEndTime) {
    HashMap<String, String> exceptionStringMap = new HashMap<>();
    try {
      logger.debug("Method Called ,  fpInstance =:{},seqNo =:{}", FpInstance, seqNo);
      // Each value is appended after its flag, so a null argument appears as the text "null".
      String other_arguments = " --testrun " + testRun + " --fpinstance " + FpInstance + " --seqNo " + seqNo + " --tierid " + tierId + " --serverid " + serverId + " --appid " + appId + " --abs_starttime " +absStartTime + " --abs_endtime " + absEndTime;
      String jdbq_name ="ExceptionClass";
      String scriptsPath = VTQueryUtils.getWorkPath() +"/webapps/netstorm/analyze/drill_down_queries/" + "jdbq_templates";
      String loadervtlFile ="";
      String columnName;
      Vector<String> QueryData = new Vector<>();
      VTStart vt = new VTStart(userName);
      QueryData = vt.getQueryDataInVector(other_arguments,jdbq_name,scriptsPath).getResult();
      // Starts at 1 because row 0 is skipped, leaving only data rows.
      for (int line = 1; line < QueryData.size(); line++) {
        String[] columns = QueryData.get(line).toString().split("\\|");
        // Example: row "a|b|c|X" stores key "X" with value "a_b_c"; a repeated key keeps the later
        // row, and a row with fewer than four fields throws and ends the loop.
        columnName = columns[0] + "_" + columns[1] + "_" + columns[2];
        exceptionStringMap.put(columns[3], columnName);
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getExceptionName", "", "", "getExceptionName Exception = ", e);
    }
    return exceptionStringMap;
  }

  /**
   * Reads the sequence blob pointer for one flowpath instance from flowpath_<seqNo> and resolves
   * it into text. The result is "" when no row matches or the blob is empty. It is null when the
   * column is null, and it is the raw pointer string if resolving throws after the read.
   */
  public String getMethodArguments(String seqNo, String FpInstance) 
  {
    String blob = "";
    try 
    {
      String fp_instance = FpInstance;
      logger.debug("fpInstance =:{},testRun =:{}", fp_instance, testRun);
      con = DBConnectionManager.getConnection(userName);
      // The suffix is part of the table name and cannot be bound as a parameter, so it is
      // restricted to letters, digits and underscores before concatenation.
      if (seqNo == null || !seqNo.matches("[A-Za-z0-9_]+")) {
        throw new SQLException("Invalid flowpath table suffix: " + seqNo);
      }
      String queryName = "select flowpathsequenceblob,appindex from flowpath_" + seqNo + " where flowpathinstance = ?";
      preparedStatement = con.prepareStatement(queryName);
      // The flowpath instance is trimmed and bound as a long; a non-numeric value throws
      // NumberFormatException, which the catch below logs.
      preparedStatement.setLong(1, Long.parseLong(fp_instance.trim()));
      rs = preparedStatement.executeQuery();
      // With several matching rows, each row overwrites blob and the last resolved value is
      // returned.
      while (rs.next()) 
      {
        blob = rs.getString("flowpathsequenceblob");
        String appindex_value = rs.getString("appindex");
        if (blob == null || blob.equals("")) {
          // Nothing to do
        }
        else 
        {
          InputStream fileStr = null;
          String compressedBlob = "";
          int testrun = 0;
          // Blob location prefix: A = uncompressed, B = compressed, C = compressed segment list
          if (blob.startsWith("A")) 
          {
            // Pointer layout is prefix:directory:fileIndex:offset:length. Example:
            // "A:d1:100:20:50" reads 50 bytes starting at byte 120 of the sqb file for the row's
            // appindex.
            String arr[] = blob.split(":");
            String directory_name = arr[1];
            long BlobDataLoc_fileIndex = Long.parseLong(arr[2]);
            long offset = Long.parseLong(arr[3]);
            int blobContentLength = Integer.parseInt(arr[4]);
            offset = BlobDataLoc_fileIndex + offset;
            // The file path is the work path, then logs/TR plus the test run, the pointer's
            // directory, nd/sqb and the row's appindex value.
            String workpath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + directory_name + "/nd/sqb/" + appindex_value;
            blob = getDataFromFile(workpath, offset, blobContentLength);
          } 
          else if (blob.startsWith("B")) 
          {
            // Same layout as the A case, but the length is the size of a gzip member that
            // decompressFile inflates, keeping only its first line.
            String arr[] = blob.split(":");
            String directory_name = arr[1];
            long fileIndex = Long.parseLong(arr[2]);
            long offset = Long.parseLong(arr[3]);
            int compressedSize = Integer.parseInt(arr[4]);
            offset = offset + fileIndex;
            String workpath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + directory_name + "/nd/sqb/" + appindex_value;
            blob = decompressFile(workpath, offset, compressedSize).trim();
          } 
          else if (blob.startsWith("C")) 
          {
            logger.debug("c case-------------------");
            // This layout has one more leading field: the directory is field 2, the file offset
            // field 3 and the compressed size field 4, with no separate offset to add.
            String arr[] = blob.split(":");
            String directory_name = arr[2];
            long fileIndex = Long.parseLong(arr[3]);
            int compressedSize = Integer.parseInt(arr[4]);
            String workpath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + directory_name + "/nd/sqb/" + appindex_value;
            blob = decompressFileForFPSegments(workpath, fileIndex, compressedSize, testRun).trim();
          }
        }
      }
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);        
    } 
    finally 
    {
      closeDBResources();
    }
    return blob;
  }

  /**
   * Inflates a segment list, then inflates each listed segment from the same file and concatenates
   * the results in list order. The first pipe token is the segment count; each following token is
   * a comma list read at indexes 4, 8, 9 and 10.
   */
  private static String decompressFileForFPSegments(String workPath, long backendBlobLoc, int backendBlobLen, int testRun) 
  {
    // If the outer read fails, decompressFile yields "", so the count parse below throws
    // NumberFormatException outside the loop's try and the exception reaches the caller.
    String decompressedString[] = decompressFile(workPath, backendBlobLoc, backendBlobLen).trim().split("\\|");
    String returnBlob = "";
    // The count, not the token total, bounds the loop; a count larger than the tokens present
    // makes the extra iterations fail inside the try and get logged.
    int segCount = Integer.parseInt(decompressedString[0].trim());
    for(int i = 0; i < segCount; i++)
    {
      try
      {
        String seg[] = decompressedString[i + 1].split(",");
        // The absolute file offset is the sum of fields 4, 8 and 9. Example: 1000, 200 and 30 give
        // offset 1230, read for the length in field 10.
        int EntrySegmentDataLoc = Integer.parseInt(seg[4]);
        int BlobDataLoc_fileIndex = Integer.parseInt(seg[8]);
        int arBlobDataLoc_Index = Integer.parseInt(seg[9]);
        int arDerivedDataBlobSize = Integer.parseInt(seg[10]);
        // Segments with a derived size of zero have no data and are skipped.
        if(arDerivedDataBlobSize != 0)
        {
          String name = decompressFile(workPath, EntrySegmentDataLoc + BlobDataLoc_fileIndex + arBlobDataLoc_Index, arDerivedDataBlobSize);
          returnBlob = returnBlob + name;
        }
      }
      catch(Exception ex)
      {
        DrillDownLogger.logExceptionLog("MibeLixExecuteQuery", "", "", "", "Exception:", ex);
      }
    }
    return returnBlob;
  }

  /**
   * Resolves an already fetched blob pointer without any database access, using the given test run
   * text in the file path. The A, B and C layouts match the other overload; an empty blob returns
   * unchanged, and a failure returns the pointer as given.
   */
  public String getMethodArguments(String testRunNumber, String blob, String appindex_value) {
    try {
      logger.debug("Sequence blob value = :{},testRun :{}", blob, testRunNumber);
      if (blob == null || blob.equals("")) {
        // Nothing to do
      }
      else {
        InputStream fileStr = null;
        String compressedBlob = "";
        int testrun = 0;
        if (blob.startsWith("A")) 
        {
          String arr[] = blob.split(":");
          String directory_name = arr[1];
          long BlobDataLoc_fileIndex = Long.parseLong(arr[2]);
          long offset = Long.parseLong(arr[3]);
          int blobContentLength = Integer.parseInt(arr[4]);
          offset = BlobDataLoc_fileIndex+ offset;
          String workpath = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + directory_name + "/nd/sqb/" + appindex_value;
          blob = getDataFromFile(workpath, offset, blobContentLength);
        } 
        else if (blob.startsWith("B")) 
        {
          String arr[] = blob.split(":");
          String directory_name = arr[1];
          long fileIndex = Long.parseLong(arr[2]);
          long offset = Long.parseLong(arr[3]);
          int compressedSize = Integer.parseInt(arr[4]);
          offset = offset + fileIndex;
          String workpath = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + directory_name + "/nd/sqb/" + appindex_value;
          blob = decompressFile(workpath, offset, compressedSize).trim();
        }
        else if(blob.startsWith("C"))
        {
          String arr[] = blob.split(":");
          String directory_name = arr[2];
          long fileIndex = Long.parseLong(arr[3]);
          int compressedSize = Integer.parseInt(arr[4]);
          String workpath = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + directory_name + "/nd/sqb/" + appindex_value;
          // The C case passes the instance test run field rather than the string argument used for
          // the path.
          blob = decompressFileForFPSegments(workpath, fileIndex, compressedSize, testRun).trim();
        }
      }
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);         
    }
    return blob;
  }
  /**
   * Opens the file, hands it to shovelCompressedFileToString and closes it afterwards. It returns
   * "" if opening fails, and null if the inflated data holds no line.
   */
  public static String decompressFile (String workpath, long offset, int compressedSize) 
  {
    InputStream fileStr = null;
    try 
    {
      fileStr = new FileInputStream (workpath);           
      String content =  shovelCompressedFileToString(fileStr, offset, compressedSize);
      return  content;        
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("MibeLixExecuteQuery", "", "", "", "Exception:", e);
      return "";
    } 
    finally 
    {
      // The stream is closed whatever the read result; a failure while closing is only logged and
      // does not change the returned value.
      if (fileStr != null) 
      {
        try 
        {
          fileStr.close();
        } 
        catch (Exception e) 
        {
          Log.stackTraceLog("MibeLixExecuteQuery", "decompressFile", "", "", "Excpetion while closing properties file ", e);
        }
      }
    }
  }

  /**
   * Skips to the offset, reads the compressed bytes into a zero-padded buffer and gunzips them
   * with the platform default charset. Only the first line of the inflated text is returned.
   */
  private static String shovelCompressedFileToString(InputStream fileStr, long offset, int compressedSize) 
  {
    ByteArrayInputStream bais = null;
    GZIPInputStream gzip = null;
    BufferedReader br = null;
    try 
    {
      // The 50 extra bytes stay zero and follow the gzip member; GZIPInputStream stops reading at
      // the member's end.
      byte[] buffer = new byte[compressedSize + 50];        
      fileStr.skip(offset);
      // A single read may return fewer bytes than requested near the end of the file; the rest of
      // the buffer then stays zero.
      fileStr.read(buffer, 0, compressedSize);
      bais = new ByteArrayInputStream(buffer);
      gzip = new GZIPInputStream(bais);
      br = new BufferedReader(new InputStreamReader(gzip));
      String result = null;
      String tempBuffer = "";
      // Inflated text containing line breaks is cut at the first break; an empty stream leaves
      // result null.
      if ((tempBuffer = br.readLine()) != null) 
      {
        result = tempBuffer;
        if(transactionDebugFlag > 1)
          DrillDownLogger.logInfoLog(result, "shovelCompressedFileToString", "", "", "After decomress file content- " + result);
        logger.debug("After decomress file content- : {}", result);
      }
      return result;
    }
    catch(ZipException e1)
    {
      return "";
    }
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("MibeLixExecuteQuery", "", "", "", "Exception:", e);
      return "";
    }
    finally
    {
      try 
      {
        if (bais != null) 
        {
          bais.close();
        }
        if (gzip != null) 
        {
          gzip.close();
        }
        if (br != null) 
        {
          br.close();
        }
      } 
      catch (IOException e) 
      {
        DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);
      }
    }
  }

  /**
   * Same open, read and close sequence as decompressFile, but returns the raw bytes at the offset
   * as text, with no inflation.
   */
  public static String getDataFromFile (String workpath, long offset, int compressedSize) 
  {
    InputStream fileStr = null;
    try 
    {
      fileStr = new FileInputStream (workpath);           
      String content =  shovelUnCompressedFileToString(fileStr, offset, compressedSize);
      return  content;        
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("MibeLixExecuteQuery", "", "", "", "Exception:", e);
      return "";
    } 
    finally 
    {
      if (fileStr != null) 
      {
        try 
        {
          fileStr.close();
        } 
        catch (Exception e) 
        {
          Log.stackTraceLog("MibeLixExecuteQuery", "decompressFile", "", "", "Excpetion while closing properties file ", e);
        }
      }
    }
  }

  /**
   * Skips to the offset and makes one read of up to compressedSize bytes into the buffer.
   */
  private static String shovelUnCompressedFileToString(InputStream fileStr, long offset, int compressedSize) 
  {
    try 
    {
      byte[] buffer = new byte[compressedSize + 50];        
      fileStr.skip(offset);
      int n = fileStr.read(buffer, 0, compressedSize);
      String result = "";
      // At end of file read returns -1, so the result stays ""; otherwise only the n bytes
      // actually read are decoded, with the platform default charset.
      if(n > 0)
        result = new String(buffer, 0, n);

      return result;
    }
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("MibeLixExecuteQuery", "", "", "", "Exception:", e);
      return "";
    }
  }

  /**
   * Queries URLTable_<testRun> directly, with no cache, for the URL index of a name. The name is
   * bound as a parameter.
   */
  public String getURLIdxFromQuery(int testRun, String urlName) 
  {
    String urlIndex = null; 
    logger.debug("urlName = :{},testRun =:{}", urlName, testRun);
    try 
    {
      con = DBConnectionManager.getConnection(userName);
      String queryName = "select urlindex from URLTable_" + testRun + " where urlname = ? AND urlindex >=" + NS_URL_MAX_ID;
      preparedStatement = con.prepareStatement(queryName);
      preparedStatement.setString(1, urlName);
      rs = preparedStatement.executeQuery();
      // Several matches leave the last index read; no match leaves null.
      while (rs.next()) 
      {
        urlIndex = rs.getString("urlindex");           
      } 
      logger.debug("urlName = :{},urlIndex =:{}", urlName, urlIndex);      
    } 
    catch (Exception e) 
    {
      // On failure only the current urlIndex is logged, not the exception, and that value,
      // possibly null, is returned.
      DrillDownLogger.logErrorLog(className, "execute query to get url index fron url name", "", "", " urlIndex = " + urlIndex);
    } 
    finally 
    {
      closeDBResources();
    }
    return urlIndex;
  }

  /**
   * Cached URL index lookup: returns "NA" for an empty name or any exception. It reads the test
   * run's URL map first and queries URLTable_<testRun> on a miss, caching each row found.
   */
  public String getUrlIndexFromUrlName(int testRun, String urlName) {
    logger.debug("urlName = :{},testRun :{}", urlName, testRun);
    String urlIndex=null;
    try
    {
      if("".equals(urlName)) 
      {
        return "NA";
      }
      NDTestRunMetaData ndTestRunDataMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);
      if (ndTestRunDataMetaData == null) 
      {
        ndTestRunDataMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
      }
      HashMap<String, Integer> urlMap = ndTestRunDataMetaData.getBtMap(); 
      // Concatenating a missing map value with "" gives the text "null", which is what the check
      // below detects as a cache miss.
      urlIndex = urlMap.get(urlName) + "";
      if (urlIndex == null || urlIndex.equals("null")) 
      {
        con = DBConnectionManager.getConnection(userName);
        String queryName = "select urlindex from URLTable_" + testRun + " where urlname = ? AND urlindex >="+ NS_URL_MAX_ID; // 1073741824
        if (transactionDebugFlag > 2) {
          logger.debug("urlName = :{},testRun :{},Query Name :{}", urlName, testRun, queryName);
        }
        preparedStatement = con.prepareStatement(queryName);
        preparedStatement.setString(1, urlName);
        rs = preparedStatement.executeQuery();
        while (rs.next()) {
          int value = rs.getInt("urlindex");
          urlIndex = value + "";
          // Each row read is stored in the URL map and the map is set back on the cache entry, so
          // later calls for this name skip the query.
          urlMap.put(urlName , Integer.parseInt(urlIndex));
          ndTestRunDataMetaData.setBtMap(urlMap);
          if (transactionDebugFlag > 1) {
            logger.debug("urlName = :{},urlIndex :{}", urlName, urlIndex);
          }
        }
      }   
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getUrlIndexFromUrlName---", "", "", "Exception - ", e);
      return "NA";
    }finally {
      closeDBResources();  
    }
    // When the query finds no row, this returns the text "null", not a Java null.
    return urlIndex;
  }

  /**
   * Looks up the entity id for an application name in ndentity_<testRun>, restricted to entitytype
   * '1', with no caching. Returns "NA" for an empty name or an exception and null when no row
   * matches.
   */
  public String getApplicationIdFromApplicationName(int testRun, String appName)
  {
    logger.debug("tierName = :{},testRun :{}", appName, testRun);
    String entityId=null;
    try
    {
      if("".equals(appName))
      {
        return "NA";
      }

      if (entityId == null || entityId.equals("null") || entityId.equals("-1")) 
      {
        con = DBConnectionManager.getConnection(userName);
        String query = "select entityid from ndentity_" + testRun + " where entityname = ? and entitytype = '1'";
        if (transactionDebugFlag > 0) {
          logger.debug("entityName = :{},testRun :{},Query Name -:{}", appName, testRun, query);
        }
        preparedStatement = con.prepareStatement(query);
        preparedStatement.setString(1, appName);
        rs = preparedStatement.executeQuery();
        while (rs.next()) {
          // The last matching row wins when several entities share the name.
          int value = rs.getInt("entityid");
          entityId = value+"";
          if (transactionDebugFlag > 0) {
            logger.debug("tierName = :{},testRun :{},tier index -:{}", appName, testRun, entityId);
          }
        }      
      }   
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getApplicationIdFromApplicationName---","", "", "Exception - ", e);
      return "NA";
    }finally {
      closeDBResources();  
    }  
    return entityId;
  }

  /**
   * Returns a tier id for a name, first from the cached metadata and, when that yields "null" or
   * "-1", from ndtier_<testRun>. Returns "NA" for an empty name or an exception.
   */
  public String getTierIndexFromTierName(int testRun, String tierName) {
    logger.debug("tierName = :{},testRun :{}", tierName, testRun);
    String tierIndex=null;
    try 
    {
      if("".equals(tierName)) 
      {
        return "NA";
      }
      logger.debug("tierName = :{},testRun :{}", tierName, testRun);
      NDTestRunMetaData ndTestRunDataMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);

      if (ndTestRunDataMetaData == null) {
        ndTestRunDataMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
      }
      // Appending "" turns the cached result into text, so both the missing and the -1 cases
      // compare as strings below.
      tierIndex = ndTestRunDataMetaData.getTierID(tierName) + ""; 
      logger.debug("tierName = :{},tierIndex :{}", tierName, tierIndex);
      if (tierIndex == null || tierIndex.equals("null") || tierIndex.equals("-1")) 
      {
        /* Not known in the metadata, so look it up in the database */
        con = DBConnectionManager.getConnection(userName);
        String query = "select tierid from ndtier_" + testRun + " where tiername = ? ";
        if (transactionDebugFlag > 0) {
          logger.debug("tierName = :{},testRun :{},Query Name -:{}", tierName, testRun, query);
        }
        preparedStatement = con.prepareStatement(query);
        preparedStatement.setString(1, tierName);
        rs = preparedStatement.executeQuery();
        // When no row matches, the cached text, such as "-1", is returned unchanged.
        while (rs.next()) {
          int value = rs.getInt("tierid");
          tierIndex = value+"";
          if (transactionDebugFlag > 0) {
            logger.debug("tierName = :{},testRun :{},tier index -:{}", tierName, testRun, tierIndex);
          }
        }      
      }   
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getTierIndexFromTierName---", "", "", "Exception - ", e);
      return "NA";
    }finally {
      closeDBResources();  
    }  
    return tierIndex;
  }

  /**
   * Returns a cached entity name without creating a cache entry. A missing test run entry throws
   * NullPointerException, and a bad id throws NumberFormatException; both fall back to loading the
   * id from the database.
   */
  public String getBackendNameOnly(int testRun, String queryId) {
    logger.debug("entityId value:{}", queryId);
    String entityName;
    try
    {

      NDTestRunMetaData testRunData =  NDMetaData.testRunDataMetaDataMap.get(testRun);  
      ConcurrentHashMap<Integer, String> entityMap = testRunData.getEntityMap();
      // Integer.decode also accepts 0x and # prefixes; if the entry exists but lacks the id, null
      // is returned with no database fallback.
      entityName = entityMap.get(Integer.decode(queryId));
      return entityName;
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "getBackendNameOnly", "", "", " Null Pointer Exception while getting backendName", ex);
      // The fallback parses the id with parseInt after trimming, so a value that made decode throw
      // may throw again here, outside any catch.
      ConcurrentHashMap<Integer, String> map = getBackendName(testRun, queryId);
      return map.get(Integer.parseInt(queryId.trim()));
    }
  }

  /**
   * Loads every metatype 0 entity of the test run into its cached entity map and returns that map.
   * Rows already cached are overwritten; the map comes back even if the query fails partway.
   */
  public ConcurrentHashMap<Integer, String>  getIntegrationPoint(int testRun) 
  {
    if (transactionDebugFlag == 1) 
    {
      logger.debug("Method Called testRun:{}", testRun);
    }
    String entityName, queryName;
    ConcurrentHashMap<Integer, String> entityMap = null;
    try
    {
      NDTestRunMetaData ndTestRunDataMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);
      if (ndTestRunDataMetaData == null) {
        ndTestRunDataMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
      }
      entityMap = ndTestRunDataMetaData.getEntityMap();
      con = DBConnectionManager.getConnection(userName);
      // The LIKE pattern excludes names that contain an opening parenthesis followed later by a
      // closing one.
      queryName = "select entityname,entityid from metadata_"+testRun+" where metatype =0 AND  metadata_"+testRun+".entityname NOT LIKE '%(%)%'";
      logger.debug("query - :{}", queryName);
      if (transactionDebugFlag > 2) {
        logger.debug("testRun= :{},Query Name -:{}", testRun, queryName);
      }
      preparedStatement = con.prepareStatement(queryName);
      rs = preparedStatement.executeQuery();
      while (rs.next()) 
      {
        entityName = rs.getString("entityname");
        entityMap.put(rs.getInt("entityid"), entityName);
        if (transactionDebugFlag > 1) 
        {
          logger.debug("testRun= :{}, methodName -:{}", testRun, entityName);
        }
      }
      // The map is set back on the entry only after all rows are read; a failure skips this,
      // though rows put so far are already in the map object.
      ndTestRunDataMetaData.setEntityMap(entityMap);
      DrillDownLogger.logDebugLog(className,"", "", "", "We are  inside IntegrationPoint metadata>>>>>>>>"+entityMap);
      return entityMap;
    } 
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "getBackendName", "", "", "Exception - ", e);
    } 
    finally 
    {
      closeDBResources();
    }
    return entityMap;
  }

  /**
   * Takes a comma-separated id list, queries only ids missing from the cached entity map in one IN
   * query, and returns the whole cached map. A token that is not a number stops processing before
   * any query and returns the map unchanged.
   */
  public ConcurrentHashMap<Integer, String> getBackendName(int testRun, String entityIds) {
    if (transactionDebugFlag == 1) {
      logger.debug("Method Called , entityId =:{},testRun= :{}", entityIds, testRun);
    }
    String entityId = "";
    ConcurrentHashMap<Integer, String> entityMap = null;
    try 
    {
      NDTestRunMetaData ndTestRunDataMetaData = NDMetaData.testRunDataMetaDataMap.get(testRun);

      if (ndTestRunDataMetaData == null) {
        ndTestRunDataMetaData = NDMetaData.addTestRunEntryIntoMap(testRun);
      }
      entityMap = ndTestRunDataMetaData.getEntityMap();

      // Example: " 5, 7,,9" with 7 already cached collects "5,9," here; empty tokens are skipped
      // and each token is trimmed before parsing.
      String[] idArr = entityIds.trim().split(",");
      for(String id : idArr) {
        if (!"".equals(id)) {
          Integer entId = Integer.parseInt(id.trim());
          if (entityMap.get(entId) == null) {
            entityId += entId + ",";              
          }
        }
      }

      // Drops the trailing comma, turning "5,9," into "5,9" for the IN list.
      if (entityId.trim().length() > 0) {
        entityId = entityId.substring(0, entityId.length() - 1);
      }

      // If every id is cached, no connection is opened and the cached map is returned directly.
      if (entityId.trim().length() > 0) {        
        con = DBConnectionManager.getConnection(userName);
        // Only ids that parsed as integers reach this text, so the IN list holds digits and
        // commas.
        String queryName =  "select entityname,entityid from metadata_"+testRun+" where metatype =0 and entityid in (" + entityId + ")";
        logger.debug("query - :{}", queryName);
        if (transactionDebugFlag > 2) {
          logger.debug("entityId =:{},testRun =:{},Query Name -:{}", entityId, testRun, queryName);
        }
        preparedStatement = con.prepareStatement(queryName);
        rs = preparedStatement.executeQuery();
        while (rs.next()) {
          String methodName = rs.getString("entityname");
          entityMap.put(rs.getInt("entityid"), methodName);
          if (transactionDebugFlag > 1) {
            logger.debug("entityId =:{},testRun =:{},methodName -:{}", entityId, testRun, methodName);
          }
        }
        ndTestRunDataMetaData.setEntityMap(entityMap);
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "getBackendName", "", "", "Exception - ", e);
    }finally {
      closeDBResources();  
    }  
    return entityMap;
  }

  /**
   * Serializes the SQL id to query name map from getSQLIDMap as JSON; Gson writes the integer keys
   * as JSON string keys. Returns "{}" if serialization throws.
   */
  public String getSQLIDString(String SQLIDList)
  {
    logger.debug("Getting Data fot these SQL ID's:{}", SQLIDList);
    HashMap<Integer, String> SQLIDnames = new HashMap<>();
    String JSONContent = "{}";
    try
    {
      HashMap SQLIDMap = getSQLIDMap(SQLIDList);
      Gson gson = new GsonBuilder().create();
      JSONContent = gson.toJson(SQLIDMap);
      return JSONContent;

    }catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return JSONContent;
    } 
  }

  /**
   * Builds a map from SQL id to query name for a comma-separated id list, using the test run entry
   * returned by addTestRunEntryIntoMap. An id that does not parse stops the loop and returns the
   * names gathered so far.
   */
  public HashMap getSQLIDMap(String SQLIDList)
  {
    HashMap<Integer, String> SQLIDnames = new HashMap<>();
    try
    {
      NDTestRunMetaData testRunData = NDMetaData.addTestRunEntryIntoMap(testRun);
      if(SQLIDList.equals("") && testRunData.getSqlMap().size() != 0)
      {
        if(!SQLIDList.equals(""))
        {
          String SQLIDsToGet = "";
          String[] SQLIDtokens = SQLIDList.split(",");
          for(String SQLID : SQLIDtokens)
          {
            int SQLIDInt = Integer.parseInt(SQLID);
            if(SQLIDInt > 0)
            {
              String query = testRunData.getSqlMap().get(SQLIDInt);
              if(query != null)
                SQLIDnames.put(SQLIDInt, query);
              else
              {
                if(!SQLIDsToGet.equals(""))
                  SQLIDsToGet += ",";
                SQLIDsToGet += SQLIDInt;
              }
            }
          }
          testRunData.updateSQLMap(SQLIDsToGet);
          SQLIDtokens = SQLIDsToGet.split(",");
          for(String SQLID : SQLIDtokens)
            SQLIDnames.put(Integer.parseInt(SQLID), testRunData.getQueryName(Integer.parseInt(SQLID)));
        }  
      }
      else
      {
        // This branch runs whenever the list is non-empty or the cached SQL map is empty. The
        // whole list goes to updateSQLMap first, then getQueryName resolves each id. An empty list
        // splits into one empty token whose parse throws, giving an empty map.
        testRunData.updateSQLMap(SQLIDList);
        String[] SQLIDtokens = SQLIDList.split(",");
        for(String SQLID : SQLIDtokens)
        {
          SQLIDnames.put(Integer.parseInt(SQLID), testRunData.getQueryName(Integer.parseInt(SQLID)));
        }
      }
    }catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return SQLIDnames;
  }

  /**
   * Mirrors getSQLIDMap step for step, including the branch choice and the empty-list case, but
   * returns the map under a typed signature.
   */
  public HashMap<Integer,String> getSqlIdString(String SQLIDList)
  {
    logger.debug("Getting Data fot these SQL ID's:{}", SQLIDList);
    HashMap SQLIDnames = new HashMap<>();
    try
    {
      NDTestRunMetaData testRunData = NDMetaData.addTestRunEntryIntoMap(testRun);
      if(SQLIDList.equals("") && testRunData.getSqlMap().size() != 0)
      {
        if(!SQLIDList.equals(""))
        {
          String SQLIDsToGet = "";
          String[] SQLIDtokens = SQLIDList.split(",");
          for(String SQLID : SQLIDtokens)
          {
            int SQLIDInt = Integer.parseInt(SQLID);
            if(SQLIDInt > 0)
            {
              String query = testRunData.getSqlMap().get(SQLIDInt);
              if(query != null)
                SQLIDnames.put(SQLIDInt, query);
              else
              {
                if(!SQLIDsToGet.equals(""))
                  SQLIDsToGet += ",";
                SQLIDsToGet += SQLIDInt;
              }
            }
          }
          testRunData.updateSQLMap(SQLIDsToGet);
          SQLIDtokens = SQLIDsToGet.split(",");
          for(String SQLID : SQLIDtokens)
            SQLIDnames.put(Integer.parseInt(SQLID), testRunData.getQueryName(Integer.parseInt(SQLID)));
        }  
      }
      else
      {
        // As in getSQLIDMap, the full list is passed to updateSQLMap before the per-id
        // getQueryName lookups.
        testRunData.updateSQLMap(SQLIDList);
        String[] SQLIDtokens = SQLIDList.split(",");
        for(String SQLID : SQLIDtokens)
        {
          SQLIDnames.put(Integer.parseInt(SQLID), testRunData.getQueryName(Integer.parseInt(SQLID)));
        }
      }
    }catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
    }
    return SQLIDnames;
  }

  /**
   * Only constructs an instance, which runs the constructor's test run parsing and the Config
   * lookups.
   */
  public static void main(String[] args) {
    new MibeLixExecuteQuery("1234");
  }
}
