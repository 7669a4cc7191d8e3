/*
 * Builds the clauses of a SQL query over one test run's record tables, and finds the file paths
 * and settings that such query code needs. Static helpers find the working directory from NS_WDIR,
 * load config.ini below it into one shared Properties object, and read text files into vectors of
 * lines. An instance keeps SELECT, FROM, WHERE and GROUP BY buffers for an outer and an inner
 * query, and the add methods grow each buffer. applyCommonNDFilters writes the time values held in
 * the arguments model into WHERE conditions, and handleTimeFiltersInQuery is what converts those
 * values into table units.
 */
package jdbq.velocity.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.logs.VTLogger;

public class VTQueryUtils {

  /**
   * Outer-query buffers. Each stays empty until its add method writes the clause keyword together
   * with the first item, so an unused clause stays an empty string.
   */
  public StringBuilder select = new StringBuilder();
  public StringBuilder from = new StringBuilder();
  public StringBuilder where = new StringBuilder();
  public StringBuilder groupby = new StringBuilder();
  public StringBuilder orderby = new StringBuilder();
  
  /**
   * Inner-query counterparts of the buffers above; their add methods indent them one level deeper.
   */
  public StringBuilder innerSelect = new StringBuilder();
  public StringBuilder innerFrom = new StringBuilder();
  public StringBuilder innerWhere = new StringBuilder();
  public StringBuilder innerGroupby = new StringBuilder();
  public StringBuilder innerOrderby = new StringBuilder();
  
  /**
   * Set by handleTimeFiltersInQuery to the instant of 01/01/1970 00:00:00 read in the default time
   * zone. In a zone five hours ahead of UTC this gives -18000000, not 0.
   */
  private long unixEpochTime;

  static String className = "VTQueryUtils";
  public static String logFilePrefix = "gui";
  /**
   * Filled lazily by getValue through loadConfigFile and shared by every caller; a later
   * loadConfigFile call replaces it.
   */
  public static Properties configProp = null; // Handle for config file

  /**
   * Cached by the first getWorkPath call that gets past its lookups, and then returned as is.
   */
  static String workPath = null; // Working Path for webapps etc.

  public static String getDateTime() {
    Calendar calendar = Calendar.getInstance();
    // Uses the default locale and time zone, with short day and month names and a zone
    // abbreviation.
    SimpleDateFormat format = new java.text.SimpleDateFormat("EEE, MMM d yyyy HH:mm:ss z");
    return format.format(calendar.getTime());
  }

  // Get the absolute value from the configuration file
  public static String getValueWithPath(String key) {
    // The slash is always added and trim only strips outer whitespace, so a missing key still
    // gives the work path followed by a slash.
    return (getWorkPath() + "/" + getValue(key)).trim();
  }

  // Get log file path from the configuration file
  public static String getLogFilePath() {
    String logPath = getValueWithPath("logFilePath");
    if (logPath.length() == 0)
      logPath = System.getProperty("user.dir");
    return logPath;
  }

  // Get full name of the log file
  public static String getLogFileName(String fileName) {
    // Plain concatenation with no separator: with prefix gui and name query.log the result is
    // guiquery.log.
    return logFilePrefix + fileName;
  }

  /* Get current working path */
  public static String getWorkPath() {
    // If work path is set from previous call then return it
    try {
      // Once cached, the value is returned without checking properties again, so later changes to
      // NS_WDIR are not seen.
      if (workPath != null)
        return workPath;

      String osName = System.getProperty("os.name").trim().toLowerCase();
      /* First check in the java properties */
      workPath = System.getProperty("NS_WDIR");
      if (workPath == null) {
        workPath = System.getenv("NS_WDIR");
        if (workPath == null) {
          if (osName.startsWith("win"))
            workPath = "C:/home/appuser/work";
          else
            workPath = "/home/appuser/work";
          return workPath;
        }
      }
      return workPath;
    } catch (Exception e) {
      return workPath;
    }
  }


  /**
   * Sets the test-run directory to logs/TR<run> under the work path and reads summary.top and
   * .cav_epoch.diff from it. The first of these sets the start time and year, and the second
   * decides whether the run is flagged as new.
   */
  private void readStartTimeAndSetFlag(VTArgsModel inputParameters) {
    inputParameters.setTrDirPath(getWorkPath() + "/logs/TR" + inputParameters.getTestRun());
    Vector<String> summaryRows = readFileInVector(inputParameters.getTrDirPath() + "/summary.top");

    if (summaryRows != null && summaryRows.size() > 0) {
      // The start time is the third pipe-separated column of the first kept line. The year is the
      // third slash-separated field of the part before the first space, so a date written mm/dd/yy
      // gives a two-digit year.
      String[] cols = summaryRows.get(0).split("\\|");
      inputParameters.setTestStartTime(cols[2]);
      inputParameters.setTrYear(inputParameters.getTestStartTime().split("\\s+")[0].split("/")[2]);
    }

    // readFileInVector returns null only for a missing or unreadable file, and that leaves the run
    // flagged as not new. An existing file with no kept lines still flags the run as new, but
    // leaves cavEpochTime unchanged.
    Vector<String> rows = readFileInVector(inputParameters.getTrDirPath() + "/.cav_epoch.diff");

    if (rows != null) {
      if (rows.size() > 0)
        inputParameters.cavEpochTime = Long.parseLong(rows.get(0));
      inputParameters.setTrNew(true);
    } else {
      inputParameters.setTrNew(false);
    }

  }

  /**
   * Ends with a slash so that callers can append a file name directly, as loadConfigFile does with
   * config.ini.
   */
  public static String pathToSys() {
    return (getWorkPath() + "/webapps/sys/");
  }

  public static String pathToConfig() {
    return (getWorkPath() + "/webapps/netstorm/config/");
  }

  /**
   * Loads the config on first use. A missing key gives an empty string instead of null, and every
   * value is trimmed.
   */
  public static String getValue(String key) {
    if (configProp == null)
      loadConfigFile();

    String value = configProp.getProperty(key);

    if (value == null)
      value = "";

    return value.trim();
  }

  /**
   * An empty logFilePrefix skips reading the file and keeps any existing properties. Otherwise
   * config.ini is read into a fresh object, and any failure, such as a missing file, still stores
   * that empty or partly filled object. So configProp is never null after this returns.
   */
  public static void loadConfigFile() {
    Properties props = new Properties();
    try {
      if (logFilePrefix.equals("")) {
        if (configProp == null)
          configProp = new Properties();
        return;
      }
      String absPath = pathToSys() + "config.ini";
      File f = new File(absPath);
      FileInputStream in = new FileInputStream(f);
      try {
        props.load(in);
      } finally {
        // Closing in finally releases the stream even when load throws; that exception then
        // reaches the outer catch.
        in.close();
      }
    } catch (Exception ex) {
    }
    configProp = props;
  }

  /**
   * Returns the trimmed lines in file order, leaving out blank lines and lines that start with #.
   * It returns null both for a missing file and for a read error, so the result alone does not
   * show which of the two happened.
   */
  public static Vector readFileInVector(String fileName) {

    VTLogger.debugLog(className, "readFileInVector", "", "", "Method called. File Name = " + fileName);

    String line, newLine;

    try {
      Vector vector = new Vector<String>();

      // For a missing file, mkdir creates only the last directory of the path, so it fails quietly
      // when a higher directory is also missing.
      if (!(new File(fileName).exists())) {
        VTLogger.debugLog(className, "readFileInVector", "", "", "File " + fileName + " does not exist.");
        // A name without a slash makes lastIndexOf return -1, substring then throws, and the catch
        // turns that into a logged null.
        String dirPath = fileName.substring(0, fileName.lastIndexOf("/"));
        if (!(new File(dirPath).exists())) {
          if (new File(dirPath).mkdir())
            VTLogger.debugLog(className, "readFileInVector", "", "", "dir " + dirPath + " created.");
        }
        return null;
      }

      FileInputStream fstream = new FileInputStream(fileName);
      @SuppressWarnings("resource")
      BufferedReader rd = new BufferedReader(new InputStreamReader(fstream));
      
      while((line = rd.readLine()) != null) {
        line = line.trim();

        if ((line.length() == 0) || (line.startsWith("#")))
          continue;

        VTLogger.debugLog(className, "readFileInVector", "", "", "Adding line in vector. Line = " + line);
        newLine = line;
        vector.add(newLine);
      }
      rd.close();
      fstream.close();

      return vector;
    } catch (Exception ex) {
      VTLogger.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", ex);
    }

    return null;
  }

  /**
   * Gives the milliseconds of midnight on January 1 of the given year in tz, or in the default
   * zone when tz is null; a parse failure gives 0.
   */
  public static long getEpochTimeStamp(String year, TimeZone tz) {
    try {
      String date_format = "01/01/" + year + " 00:00:00";
      return convertFormattedDateToMilliscond(date_format, "MM/dd/yyyy HH:mm:ss", tz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return (0);

  }

  /**
   * A parse failure is printed and gives 0, the same value as the UTC epoch instant.
   * SimpleDateFormat is lenient by default, so a field out of range, such as month 13, rolls over
   * into the next year instead of failing.
   */
  public static long convertFormattedDateToMilliscond(String date, String format, TimeZone tz) {
    long milliSecond = 0;
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
      if (tz != null)
        simpleDateFormat.setTimeZone(tz);
      Date d = simpleDateFormat.parse(date);
      milliSecond = d.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return milliSecond;
  }

  // Doubles single quotes so a value can be placed inside a quoted SQL literal
  private static String escapeSqlLiteral(String value) {
    // Only quotes are doubled, so it's becomes it''s. The characters % and _ pass through
    // unchanged, so they still act as wildcards inside LIKE patterns.
    return value == null ? null : value.replace("'", "''");
  }

  // Returns the value as text when it is a plain number, for use unquoted in SQL
  private static String numericValue(Object value) {
    // Accepts an optional minus sign, digits and at most one decimal part. The check runs on the
    // trimmed text but the text is returned untrimmed, so " 12 " passes with its spaces kept. A
    // null value becomes the text "null" and is rejected.
    String text = String.valueOf(value);
    if (!text.trim().matches("-?\\d+(\\.\\d+)?"))
      throw new IllegalArgumentException("Expected a numeric value: " + text);
    return text;
  }

  // Returns the value as text when it is a comma separated list of numbers
  private static String numericList(Object value) {
    // Every comma-separated item must pass numericValue, so "1, 2,3" passes and "1,,2" fails on
    // the empty item. String.split drops trailing empty items, so "1,2," also passes; the text is
    // returned unchanged.
    String text = String.valueOf(value);
    for (String item : text.split(","))
      numericValue(item);
    return text;
  }
  
  
  /* ND  Time Filters */
  public void handleTimeFiltersInQuery(VTArgsModel inputParameters) {
    // Rewrites the time filters in the model into the units of the record tables. For a new run,
    // the test start time becomes whole seconds after cavEpochTime; absolute times in milliseconds
    // become seconds on that same scale; relative start and end times become seconds after the run
    // start. Example: a start of 1600000000000 ms with cavEpochTime 1500000000 gives 100000000,
    // and a relative start of 30000 ms then becomes 100000030. The start time is parsed in the
    // default zone.
    long unixEpochTimeToTestRunEpochTime;
    // Read Start Time for this test run
    readStartTimeAndSetFlag(inputParameters);

    // Getting Epoch Time from Unix Start
    unixEpochTime = getEpochTimeStamp("1970", null);

    // Getting Epoch Time from start of test run
    long startTimeMilisecond = convertFormattedDateToMilliscond(inputParameters.getTestStartTime(), "MM/dd/yy HH:mm:ss", null);

    // Getting time difference between start of test run from unix start
    unixEpochTimeToTestRunEpochTime = startTimeMilisecond - unixEpochTime;

    // With no time filter at all, only the new-run start time is rewritten, and nothing else
    // changes.
    if (inputParameters.getStartTime() == null && inputParameters.getAbsoluteStartTime() == 0
        && inputParameters.getEndTime() == null && inputParameters.getAbsoluteEndTime() == 0 ) {
     if(inputParameters.isTrNew()){
        // Integer division drops the milliseconds before the epoch offset is subtracted.
        inputParameters.setTestStartTime(Long.toString((startTimeMilisecond / (1000) - inputParameters.cavEpochTime)));
      }
    } else {
      if(inputParameters.isTrNew()){
        String testStartTime = Long.toString((startTimeMilisecond / (1000) - inputParameters.cavEpochTime));
        inputParameters.setTestStartTime(testStartTime);
        // Reading the value back returns the string just stored, and it serves as the base seconds
        // for the relative times below.
        testStartTime = inputParameters.getTestStartTime();

        // Absolute times are converted only when neither relative time is set; if both kinds are
        // given, the absolute values are left as they are.
        if (inputParameters.getStartTime() == null && inputParameters.getEndTime() == null) {
          if(inputParameters.getAbsoluteStartTime() != 0)
            inputParameters.setAbsoluteStartTime((inputParameters.getAbsoluteStartTime() / (1000) - inputParameters.cavEpochTime));
          if(inputParameters.getAbsoluteEndTime() != 0)
            inputParameters.setAbsoluteEndTime((inputParameters.getAbsoluteEndTime() / (1000) - inputParameters.cavEpochTime));
        } else {
          if (inputParameters.getStartTime() != null)
            inputParameters.setStartTime(Long.toString((Long.parseLong(inputParameters.getStartTime()) / (1000) + Long.parseLong(testStartTime))));
          if (inputParameters.getEndTime() != null)
            inputParameters.setEndTime(Long.toString((Long.parseLong(inputParameters.getEndTime()) / (1000) + Long.parseLong(testStartTime))));
        }
      }else{
          // For runs that are not new, only absolute times on ND tables change; they become
          // milliseconds after the run start, and relative times keep their original milliseconds.
          if(inputParameters.isNDTable() && (inputParameters.getAbsoluteStartTime() != 0 || inputParameters.getAbsoluteEndTime() != 0)){
              if (inputParameters.getAbsoluteStartTime() != 0)
                  inputParameters.setAbsoluteStartTime(inputParameters.getAbsoluteStartTime() - startTimeMilisecond);
                  
              if (inputParameters.getAbsoluteEndTime() != 0)
                  inputParameters.setAbsoluteEndTime(inputParameters.getAbsoluteEndTime() - startTimeMilisecond);
          }
      }
    }
  }

  /**
   * The first call writes the keyword; later calls add a comma and a new line, so adding a and
   * then b gives "SELECT" followed by "a" and ",b" on separate lines.
   */
  public void addSelect(String field){
      if(select.length() == 0){
          select.append("SELECT \n " + field);
      }else{
          select.append(",\n " + field);
      }
  }

  /**
   * Starts with a new line and a deeper indent so that the inner query can sit inside the outer
   * text.
   */
  public void addInnerSelect(String field){
      if(innerSelect.length() == 0){
        innerSelect.append("\n  SELECT \n   " + field);
      }else{
        innerSelect.append(",\n   " + field);
      }
  }
  
  
  /**
   * Tables are joined with commas, so every join condition has to be added to WHERE by the caller.
   */
  public void addFrom(String field){
    if(from.length() == 0){
        from.append("\nFROM \n " + field);
    }else{
        from.append(",\n " + field);
    }
  }
  /**
   * Same comma joining as addFrom, written into the inner FROM buffer.
   */
  public void addInnerFrom(String field){
    if(innerFrom.length() == 0){
        innerFrom.append("\n  FROM \n   " + field);
    }else{
        innerFrom.append(",\n   " + field);
    }
  }
  
  /**
   * Every condition after the first is joined with AND; no call here can add an OR between
   * conditions.
   */
  public void addWhere(String field){
      if(where.length() == 0){
          where.append("\nWHERE\n " + field);
      }else{
          where.append("\nAND " + field);
      }
  }

  /**
   * Inner-query counterpart of addWhere; its conditions are also joined only with AND.
   */
  public void addInnerWhere(String field){
      if(innerWhere.length() == 0){
          innerWhere.append("\n WHERE\n " + field);
      }else{
          innerWhere.append("\n AND " + field);
      }
  }
  
  /**
   * Group columns are joined with commas in call order.
   */
  public void addGroup(String field){
      if(groupby.length() == 0){
          groupby.append("\nGROUP BY\n " + field);
      }else{
          groupby.append(",\n  " + field);
      }
  }
  /**
   * Inner counterpart of addGroup with deeper indentation.
   */
  public void addInnerGroup(String field){
    if(innerGroupby.length() == 0){
        innerGroupby.append("\n GROUP BY\n " + field);
    }else{
        innerGroupby.append(",\n   " + field);
    }
  }

  //function for applying all common Netdiagnostics filters.
  public void applyCommonNDFilters(VTArgsModel inputParameters ){
    // Adds the FROM tables and WHERE conditions for every filter set in the model, using urlrecord
    // as the anchor alias. The model's table flags record which tables are already joined, so
    // later filters and the time bounds at the end can see them. The test run number is checked as
    // numeric because it is placed straight into table names such as SessionRecord_<run>.
    String testRun = numericValue(inputParameters.getTestRun());
    
    //URL Type
    if (inputParameters.getUrlType() != 0){
        // Only types 1 to 3 add a condition; any other non-zero value is ignored.
        switch(inputParameters.getUrlType()){
            case 1:
                addWhere("urlrecord.URLType = 1");
                break;
            case 2:
                addWhere("urlrecord.URLType = 2");
                break;
            case 3:
                addWhere("urlrecord.URLType = 3");
                break;
             default:
                break;
        }
    }
    
    
    //location sessionrecord
    if (!"ALL".equals(inputParameters.getLocation()) || !"ALL".equals(inputParameters.getAccess()) || !"ALL".equals(inputParameters.getBrowser())){
        // A null location, access or browser also counts as not ALL, because equals is called on
        // the literal. The null is then written as the text 'null' in the condition below.
        addFrom("SessionRecord_" + testRun
                      + " as sessionrecord");
        addWhere("urlrecord.sessioninstance = sessionrecord.sessioninstance");
        addWhere("urlrecord.childindex = sessionrecord.childindex");
        // Lets the object filter and the time bounds below reuse this session join instead of
        // adding it a second time.
        inputParameters.setSessionRecordTableFlag(true);
        if (!"ALL".equals(inputParameters.getLocation())){
            addWhere("sessionrecord.location" + " = '" + escapeSqlLiteral(inputParameters.getLocation()) + "'");
        }
        if (!"ALL".equals(inputParameters.getAccess())){
            addWhere("sessionrecord.access" + " = '" + escapeSqlLiteral(inputParameters.getAccess()) + "'");
        }
        
        if (!"ALL".equals(inputParameters.getBrowser())){
            addWhere("sessionrecord.browser" + " = '" + escapeSqlLiteral(inputParameters.getBrowser()) + "'");
        }
    }
    
    
    //getting scriptIndex or sessionIndex 
    if (inputParameters.getScript() != null){
        addFrom("sessiontable_" + testRun + " as sessiontable");
        addWhere("urlrecord.sessionindex = sessiontable.sessionindex");
        addWhere("sessiontable.sessionname = '" + escapeSqlLiteral(inputParameters.getScript()) + "'");
    }

    //getting pageIndex  
    if (inputParameters.getPage() != null){
        addFrom("pagetable_" + testRun + " as pagetable");
        addWhere("urlrecord.pageindex = pagetable.pageindex");
        addWhere("pagetable.pagename = '" + escapeSqlLiteral(inputParameters.getPage()) + "'");
    }
    if(inputParameters.getPageIdx() != null){
        // Index and id filters go through numericValue or numericList, which throw
        // IllegalArgumentException on anything other than plain numbers.
        addWhere("urlrecord.pageindex = " + numericValue(inputParameters.getPageIdx()));
    }
    
    if(inputParameters.getUrlId() != null){
      addWhere("urlrecord.urlIndex in (" + numericList(inputParameters.getUrlId()) + ")");
    }

    //if trans
    if (inputParameters.getTrans() != null){
        addFrom("TransactionTable_" + testRun + " as transactionTable");
        addWhere("transactiontable.transactionindex = urlrecord.transactionindex");
        addWhere("transactionTable.transactionName = '" + escapeSqlLiteral(inputParameters.getTrans()) + "'");
    }
    if(inputParameters.getTransId() != null){
        addWhere("urlrecord.transactionIndex = " + numericValue(inputParameters.getTransId()));
    }
 
    //applying phaseIndex filters
    if (inputParameters.getPhaseIdx() != null){
        addWhere("urlrecord.phaseindex = " +numericValue(inputParameters.getPhaseIdx()));
    }

    //if respTime  and Status passed
    String objectAlias = inputParameters.getObjectRecordTable();
    // objectAlias starts as the model's current table name. When no object type is chosen, the
    // response time and status conditions below use that name as their qualifier.
    if (inputParameters.getObject() != 0){
        if (inputParameters.getStatus() != null ||  inputParameters.getResponseTimeQMode() != null ){

              // Each case joins its record table at most once, guarded by the matching flag. Case
              // 3 therefore reuses a session join that the location filter already added.
              switch(inputParameters.getObject()){

                 case 1:
                     //pageRecord
                     //populate pagerecord table
                     inputParameters.setObjectRecordTable("PageRecord_" + testRun);
                     objectAlias = "pagerecord";
                     
                     if(inputParameters.isPageRecordTAbleFlag() == false) {
                     addFrom(inputParameters.getObjectRecordTable() + " as pagerecord");
                     addWhere("urlrecord.sessioninstance = pagerecord.sessioninstance");
                     addWhere("urlrecord.pageinstance = pagerecord.pageinstance");
                     addWhere("urlrecord.childindex = pagerecord.childindex");
                     inputParameters.setPageRecordTAbleFlag(true);
                 }
                     break;
                 case 2:
                     //transpagerecord
                     //populate transpagerecord table
                     inputParameters.setObjectRecordTable("TransPageRecord_" + testRun);
                     objectAlias = "transpagerecord";
                     if(inputParameters.isTransPageRecordTableFlag() == false ) {
                     addFrom(inputParameters.getObjectRecordTable() + " as transpagerecord");
                     addWhere("urlrecord.sessioninstance = transpagerecord.sessioninstance");
                     addWhere("urlrecord.pageinstance = transpagerecord.pageinstance");
                     addWhere("urlrecord.childindex = transpagerecord.childindex");
                     inputParameters.setTransPageRecordTableFlag(true);
                   }
                     break;
                 case 3:
                     inputParameters.setObjectRecordTable("sessionrecord" + "_" + testRun);
                     objectAlias = "sessionrecord";
         
                     if(inputParameters.isSessionRecordTableFlag() == false) {
                     addFrom(inputParameters.getObjectRecordTable() + " as sessionrecord");
                     addWhere("urlrecord.sessioninstance = sessionrecord.sessioninstance");
                     addWhere("urlrecord.childindex = sessionrecord.childindex");
                     inputParameters.setSessionRecordTableFlag(true);
                 }
                     break;
                 default:
                     break;
          }
      }
    }
        
        //applying Response time Filters
    if (inputParameters.getResponseTimeQMode() != null) {

          // A mode that is not an integer makes parseInt throw; any value other than 1 to 3 adds
          // nothing.
          switch (Integer.parseInt(inputParameters.getResponseTimeQMode())){
          case 1:
                   addWhere(objectAlias + "." + "RespTime" + " <= " + numericValue(inputParameters.getResponseTime()));
                   break;
          case 2:
                  addWhere(objectAlias + "." + "RespTime" + " >= " + numericValue(inputParameters.getResponseTime()));
                  break;
          case 3:
              // Mode 3 matches RespTime without a qualifier against a subquery on the object
              // record table, between the two given bounds, both included.
              addWhere("RespTime"
                                          + " IN (SELECT RespTime FROM "
                                          + inputParameters.getObjectRecordTable()
                                          + " WHERE " + "RespTime"
                                          + " BETWEEN "
                                          + numericValue(inputParameters.getResponseTime()) + " AND " + numericValue(inputParameters.getResponseTime2())
                                          + ")");
              break;
          default:
              break;
          }
       }
    
    //applying Status Filters
    if ( inputParameters.getStatus() != null) {
          // Two or more codes give an IN list, -1 gives status > 0, -2 adds no condition, and any
          // other value gives an equality. A value like "1," splits to one item and reaches
          // numericValue, which rejects the comma.
          if (inputParameters.getStatus().split(",").length > 1) {
              addWhere(objectAlias + "." + "status" + " in " + "("
                                + numericList(inputParameters.getStatus()) + ")");
          } else if ( inputParameters.getStatus().equals("-1")) {
              addWhere(objectAlias + "." + "status" + " > 0");
          } else if (inputParameters.getStatus().equals("-2")) {

          } else {
              addWhere(objectAlias + "." + "status" + " = " + numericValue(inputParameters.getStatus()));
          }
      }
      
    //applying Url filter
    if (inputParameters.getUrl() != null){
            // This filter and the pattern filter below share the url join through one flag, so the
            // table is joined only once.
            if(inputParameters.isUrlTableFlag() == false) {
                addFrom("urltable" + "_" + testRun + " as url");
                addWhere("urlrecord.urlIndex" + " = " + "url.urlIndex");
                inputParameters.setUrlTableFlag(true);
            }
            addWhere("url.urlname" + " = '" + escapeSqlLiteral(inputParameters.getUrl()) + "'");
     }
    

    
    //  Url child filter tag
    if (inputParameters.getUrlSearchPattern() != null) {
          if (inputParameters.isUrlTableFlag() == false) {
              addFrom("urltable" + "_" + testRun + " as url");
              addWhere("urlrecord.urlIndex" + " = " + "url.urlIndex");
              inputParameters.setUrlTableFlag(true);
          }

          // Type 1 matches names that start with the pattern, type 2 names that end with it, and
          // any other type names that contain it.
          switch(inputParameters.getUrlSearchPatternType()) {
          case 1:
              addWhere("url.urlname like '" + escapeSqlLiteral(inputParameters.getUrlSearchPattern()) + "%'");
              break;
          case 2:
              addWhere("url.urlname like '%" + escapeSqlLiteral(inputParameters.getUrlSearchPattern()) + "'");
              break;
          case 3:
          default:
              addWhere("url.urlname like '%" + escapeSqlLiteral(inputParameters.getUrlSearchPattern()) + "%'");
          }
      }
    String tierID = ".tierIndex";
    String serverID = ".serverIndex";
    String appID = ".appIndex";
    // These two tables name their columns tierId, serverId and appId instead of tierIndex,
    // serverIndex and appIndex.
    if (inputParameters.getNDObjectTable().equals("NDBCIArg_" + testRun)||
      inputParameters.getNDObjectTable().equals("NDHTTPCaptureHeader_" + testRun)) {
      tierID = ".tierId";
      serverID = ".serverId";
      appID = ".appId";
    }

    
    //applying  Tier,Server,AI Filters
    if (inputParameters.getTierId() != null) {
      addWhere(inputParameters.getNDObjectTable() + tierID + " = " + numericValue(inputParameters.getTierId()));
    }

    if (inputParameters.getServerId() != null) {
      addWhere(inputParameters.getNDObjectTable() + serverID + " = " + numericValue(inputParameters.getServerId()));
    }

    if (inputParameters.getAppId() != null) {
      addWhere(inputParameters.getNDObjectTable() + appID + " = " + numericValue(inputParameters.getAppId()));
    }


    if (inputParameters.getTierName()!= null) {
      // Name filters join the lookup table once per flag, but they add their match conditions on
      // every call.
      addWhere(inputParameters.getNDObjectTable() + tierID + " = " + "tier.tierid");
      addWhere("tier.tierName = '" + escapeSqlLiteral(inputParameters.getTierName())+ "'");
      if(inputParameters.isNdTierTableFlag() == false){
      addFrom("NDTier_" + testRun + " as tier");
      inputParameters.setNdTierTableFlag(true);
    }
    }

    if (inputParameters.getServerName() != null) {
      addWhere(inputParameters.getNDObjectTable() + serverID + " = " + "server.serverid");
      addWhere("server.serverName = '" + escapeSqlLiteral(inputParameters.getServerName()) + "'");
    if(inputParameters.isNdASTableFlag() == false){
      addFrom("NDAppServer_" + testRun
                                + " as server");
      inputParameters.setNdASTableFlag(true);
      }
    }

    if (inputParameters.getAppName() != null) {
      addWhere(inputParameters.getNDObjectTable() + appID + " = " + "app.appid");
      addWhere("app.appName = '" + escapeSqlLiteral(inputParameters.getAppName()) + "'");
    if(inputParameters.isNdAITableFlag() == false){
      addFrom("NDAppInstance_" + testRun
                                + " as app");
      inputParameters.setNdAITableFlag(true);
      }
    }

        //  Generator filter
     if (inputParameters.isIncludeGeneratorTableFlag()){
        // This filter has no flag guard; getGeneratorId must be numeric, or numericValue throws.
        addFrom("GeneratorTable_" + testRun + " as gentable");
        addWhere("urlrecord.generatorId = gentable.generatorId");
        addWhere("gentable.generatorId = " + numericValue(inputParameters.getGeneratorId()));
    }
    
    
    if(inputParameters.getStartTime()!= null){
        String startTime = numericValue(inputParameters.getStartTime());
        // The row comparison (urlIndex, starttime) >= (urlIndex, t) gives the same result as
        // starttime >= t whenever urlIndex is not null.
        addWhere("(urlrecord.urlIndex, urlrecord.starttime) >= (urlrecord.urlIndex, " + startTime + ")");
        // For new runs, the same bound is also applied to each joined table whose flag is set.
        if (inputParameters.isTrNew()) {
            if (inputParameters.isFpTableFlag()) {
                addWhere("(fp.flowpathinstance, fp.flowpathbegintimestamp) >= (fp.flowpathinstance, " + startTime + ")");
            }
            if (inputParameters.isSessionRecordTableFlag()) {
                addWhere("(sessionrecord.sessionIndex, sessionrecord.starttime) >= (sessionrecord.sessionIndex, " + startTime + ")");
            }
            if (inputParameters.isPageRecordTAbleFlag()) {
                addWhere("(pagerecord.pageIndex, pagerecord.starttime) >= (pagerecord.pageIndex, " + startTime + ")");
            }
            if (inputParameters.isTransPageRecordTableFlag()) {
                addWhere("(transpagerecord.transactionIndex, transpagerecord.starttime) >= (transpagerecord.transactionIndex, " + startTime + ")");
            }
        }
    }

    if(inputParameters.getEndTime() != null){
        String endTime = numericValue(inputParameters.getEndTime());
        addWhere("(urlrecord.urlIndex, urlrecord.endtime) <= (urlrecord.urlIndex, " + endTime + ")");
        if (inputParameters.isTrNew()) {
            if (inputParameters.isFpTableFlag()) {
                addWhere("(fp.flowpathinstance, fp.flowpathendtimestamp) <= (fp.flowpathinstance, " + endTime + ")");
            }
            if (inputParameters.isSessionRecordTableFlag()) {
             addWhere("(sessionrecord.sessionIndex, sessionrecord.endtime) <= (sessionrecord.sessionIndex, " + endTime + ")");
            }
            if (inputParameters.isPageRecordTAbleFlag()) {
               addWhere("(pagerecord.pageIndex, pagerecord.endtime) <= (pagerecord.pageIndex, " + endTime + ")");
            }
            if (inputParameters.isTransPageRecordTableFlag()) {
               addWhere("(transpagerecord.transactionIndex, transpagerecord.endtime) <= (transpagerecord.transactionIndex, " + endTime + ")");
            }
         }
  }
  
   if(inputParameters.getAbsoluteStartTime() != 0 ){
         // Absolute times are longs, so they are added without numericValue; a value of 0 means
         // the bound is not set.
         addWhere("(urlrecord.urlIndex, urlrecord.starttime) >= (urlrecord.urlIndex, " + inputParameters.getAbsoluteStartTime() + ")");
        if (inputParameters.isTrNew()) {
            if (inputParameters.isFpTableFlag()) {
                addWhere("(fp.flowpathinstance, fp.flowpathbegintimestamp) >= (fp.flowpathinstance, " + inputParameters.getAbsoluteStartTime() + ")");
            }
            if (inputParameters.isSessionRecordTableFlag()) {
                addWhere("(sessionrecord.sessionIndex, sessionrecord.starttime) >= (sessionrecord.sessionIndex, " + inputParameters.getAbsoluteStartTime() + ")");
            }
            if (inputParameters.isPageRecordTAbleFlag()) {
                addWhere("(pagerecord.pageIndex, pagerecord.starttime) >= (pagerecord.pageIndex, " + inputParameters.getAbsoluteStartTime() + ")");
            }
            if (inputParameters.isTransPageRecordTableFlag()) {
                addWhere("(transpagerecord.transactionIndex, transpagerecord.starttime) >= (transpagerecord.transactionIndex, " + inputParameters.getAbsoluteStartTime() + ")");
            }
        }

    }
  if(inputParameters.getAbsoluteEndTime() != 0 ) {
             // Upper bound on end times, built the same way as the absolute start bound above.
             addWhere("(urlrecord.urlIndex, urlrecord.endtime) <= (urlrecord.urlIndex, " + inputParameters.getAbsoluteEndTime() + ")");
            if (inputParameters.isTrNew()) {
                if (inputParameters.isFpTableFlag()) {
                    addWhere("(fp.flowpathinstance, fp.flowpathendtimestamp) <= (fp.flowpathinstance, " + inputParameters.getAbsoluteEndTime() + ")");
                }
                if (inputParameters.isSessionRecordTableFlag()) {
                 addWhere("(sessionrecord.sessionIndex, sessionrecord.endtime) <= (sessionrecord.sessionIndex, " + inputParameters.getAbsoluteEndTime() + ")");
                }
                if (inputParameters.isPageRecordTAbleFlag()) {
                   addWhere("(pagerecord.pageIndex, pagerecord.endtime) <= (pagerecord.pageIndex, " + inputParameters.getAbsoluteEndTime() + ")");
                }
                if (inputParameters.isTransPageRecordTableFlag()) {
                   addWhere("(transpagerecord.transactionIndex, transpagerecord.endtime) <= (transpagerecord.transactionIndex, " + inputParameters.getAbsoluteEndTime() + ")");
                }
             }
      }
  }
  
  
  //function to set log files
   public void setQueryFiles(VTArgsModel inputParameters){
       // Writes the query log into ready_reports inside the test run's directory under the work
       // path.
       inputParameters.setLogFile(getWorkPath()+"/logs/TR"+inputParameters.getTestRun()+"/ready_reports/drill_down_query.log");
   }
}
