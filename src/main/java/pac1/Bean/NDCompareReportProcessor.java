/*
 * Builds side-by-side comparisons of several result sets and returns them as JSON through Gson. A
 * result set is either method-timing rows or SQL query statistics. A caller first sets the number
 * of result sets. It then calls processQueryResult once per set, passing a Vector of
 * pipe-delimited lines whose first element is a header and is skipped. Each row becomes an
 * MTQueryResults or DBQueryResults object, stored in a per-instance HashMap keyed by entity name
 * or decoded SQL text; slot 0 holds the first set, and each later set owns a value slot followed
 * by a percentage-change slot against slot 0. One of the two JSON methods is called last; it fills
 * empty slots and serializes the map.
 */
package pac1.Bean;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * The two maps and numOfQueries live on the instance and accumulate across processQueryResult
 * calls, so reusing one instance for a second report mixes its rows with the earlier ones.
 */
public class NDCompareReportProcessor {

    /**
     * Passed as the first argument of every Log call made here.
     */
    private final String className="NDCompareReportProcessor";
    /**
     * Method-timing results keyed by entity name (column 2). Each array has numOfQueries*2-1
     * slots, e.g. 9 for five sets, and a key missing from some sets keeps null there until JSON
     * generation.
     */
    HashMap<String, MTQueryResults[]> compareResultMapForMT = new HashMap<String,MTQueryResults[]>();
    /**
     * SQL results keyed by the decoded query text, with the same slot layout as
     * compareResultMapForMT.
     */
    HashMap<String, DBQueryResults[]> compareResultMapForDB = new HashMap<String,DBQueryResults[]>();
    /**
     * Zero-based set positions as passed to processQueryResult, before they are mapped to array
     * slots: 0→0, 1→1, 2→3, 3→5, 4→7.
     */
    private static final int QUERY_INDEX_1 = 0;
    private static final int QUERY_INDEX_2 = 1;
    private static final int QUERY_INDEX_3 = 2;
    private static final int QUERY_INDEX_4 = 3;
    private static final int QUERY_INDEX_5 = 4;
    /**
     * Used only when a new key's array is allocated. The default 0 gives length -1, which throws
     * NegativeArraySizeException; the handler's outer catch then prints it and drops the rest of
     * that batch.
     */
    private int numOfQueries = 0;
    
    /**
     * Passed as the type argument of processQueryResult to choose the parser; any other value is
     * logged and ignored.
     */
    public final byte MODE_METHOD_TIMING_REPORT = 1;
    public final byte MODE_QUERY_REPORT = 2;
    
    /**
     * Column positions in a method-timing row, in the same order as the header used in main; they
     * are read at these fixed positions, without any offset.
     */
    public final int IDX_EntityType = 0;
    public final int IDX_ID = 1;
    public final int IDX_EntityName = 2;
    public final int IDX_FunctionalGroup = 3;
    public final int IDX_total_self_time_in_ms = 4;
    public final int IDX_total_cpu_time_in_ns = 5;
    public final int IDX_ExecutionCount = 6;
    public final int IDX_avgselftime = 7;
    public final int IDX_Min = 8;
    public final int IDX_Max = 9;
    public final int IDX_Variance = 10;
    public final int IDX_total_wall_time_in_msi = 11;
    public final int IDX_total_cpu_self_time_in_ns = 12;

  //Indexes for DB query  

     private final int SQL_ID_INDEX=  19;
     /**
      * Column positions in a query-statistics row, along with SQL_ID_INDEX above;
      * handleDBComparison adds its offset argument to each one before reading.
      */
     private final int SQL_NAME_INDEX= 20;
     private final int SQL_QUERY_COUNT_INDEX = 9;
     private final int SQL_MIN_COUNT_INDEX = 10;
     private final int SQL_MAX_COUNT_INDEX = 11;
     private final int SQL_CUM_SQL_EXECTIME_INDEX = 12;
     private final int SQL_MIN_CUM_SQL_EXECTIME_INDEX = 13;
     private final int SQL_MAX_CUM_SQL_EXECTIME_INDEX = 14;
     private final int SQL_AVG_INDEX=  15;
     private final int SQL_FAILEDQUERY_INDEX= 16;
  // End

    
    public final int IDX_TOTAL_FIELDS_MT = 13;
    /**
     * Minimum field counts for a row to be parsed; shorter rows are logged and skipped. With
     * offset 0, a 16-field query row passes, but index 16 (SQL_FAILEDQUERY_INDEX) is then past its
     * end, so errCounts keeps -9999.
     */
    public final int IDX_TOTAL_FIELDS_DB = 16;
    public final int IDX_FIRST_QUERY = 0; 
    public final int IDX_SECOND_QUERY = 1;
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        // Each demo builds its own processor, so the two reports share no map.
        handleMethdcASE();

        handleQueryCase();
    }

    /**
     * Feeds five method-timing batches into one processor with numOfQueries 5, so each entity's
     * array has 9 slots. doFilter4 is in batches 1 to 3 and fills slots 0 through 4; doFilter34
     * first appears in batch 4 and gets only slot 5.
     */
    private static void handleMethdcASE() {
        NDCompareReportProcessor rptProcessor = new NDCompareReportProcessor();
        int numOfQueries = 5;
        rptProcessor.setNumOfQueries(numOfQueries);
        Vector vc = new Vector();
        String header = "EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns";
        vc.add(header);
        vc.add("0|3885|weblogic.servlet.internal.FilterChainImpl.doFilter(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|44926642|1|260247.000000000000|260247|260247|0|2620247|44926642");
        vc.add("0|3886|weblogic.servlet.internal.FilterChainImpl.doFilter2(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|726642|1|260247.000000000000|260247|260247|0|190247|54926642");
        vc.add("0|3887|weblogic.servlet.internal.FilterChainImpl.doFilter3(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|44642|1|260247.000000000000|260247|260247|0|980247|3926642");
        vc.add("0|3888|weblogic.servlet.internal.FilterChainImpl.doFilter4(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|449642|1|260247.000000000000|260247|260247|0|1160247|124926642");
        vc.add("0|3889|weblogic.servlet.internal.FilterChainImpl.doFilter5(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|449242|1|260247.000000000000|260247|260247|0|247|226642");
        vc.add("0|3882|weblogic.servlet.internal.FilterChainImpl.doFilter6(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|2334435|1|260247.000000000000|260247|260247|0|160247|4926642");
        vc.add("0|3883|weblogic.servlet.internal.FilterChainImpl.doFilter7(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|321124|1|260247.000000000000|260247|260247|0|60247|126642");

        rptProcessor.processQueryResult(vc, rptProcessor.MODE_METHOD_TIMING_REPORT, QUERY_INDEX_1, 0);
        // Parsed values were copied into new result objects during the call, so clearing and
        // refilling this Vector leaves the stored results as they are.
        vc.clear();

        header = "EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns";
        vc.add(header);
        vc.add("0|3885|weblogic.servlet.internal.FilterChainImpl.doFilter(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|44926642|1|260247.000000000000|260247|260247|0|2220247|14926642");
        vc.add("0|3886|weblogic.servlet.internal.FilterChainImpl.doFilter2(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|90247|44926642");
        vc.add("0|3887|weblogic.servlet.internal.FilterChainImpl.doFilter3(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|34926642|1|260247.000000000000|260247|260247|0|80247|2926642");
        vc.add("0|3888|weblogic.servlet.internal.FilterChainImpl.doFilter4(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|84926642|1|260247.000000000000|260247|260247|0|160247|24926642");
        vc.add("0|3889|weblogic.servlet.internal.FilterChainImpl.doFilter5(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|74926642|1|260247.000000000000|260247|260247|0|2471|926642");
        vc.add("0|3882|weblogic.servlet.internal.FilterChainImpl.doFilter6(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|23447|1926642");
        vc.add("0|3883|weblogic.servlet.internal.FilterChainImpl.doFilter7(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|54926642|1|260247.000000000000|260247|260247|0|50247|526642");
        vc.add("0|3898|weblogic.servlet.internal.FilterChainImpl.doFilter8(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|4926642|1|260247.000000000000|260247|260247|0|11602|626642");
        vc.add("0|3895|weblogic.servlet.internal.FilterChainImpl.doFilter9(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|226642|1|260247.000000000000|260247|260247|0|602|426642");
        vc.add("0|3894|weblogic.servlet.internal.FilterChainImpl.doFilter17(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|926642|1|260247.000000000000|260247|260247|0|60248|226642");
        vc.add("0|3893|weblogic.servlet.internal.FilterChainImpl.doFilter27(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|60249|26642");
        
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_METHOD_TIMING_REPORT, QUERY_INDEX_2, 0);
        vc.clear();

        header = "EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns";
        vc.add(header);
        vc.add("0|3888|weblogic.servlet.internal.FilterChainImpl.doFilter4(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|84926642|1|260247.000000000000|260247|260247|0|160247|24926642");
        vc.add("0|3893|weblogic.servlet.internal.FilterChainImpl.doFilter27(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|60249|26642");
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_METHOD_TIMING_REPORT, QUERY_INDEX_3, 0);
        vc.clear();

        header = "EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns";
        vc.add(header);
        vc.add("0|3870|weblogic.servlet.internal.FilterChainImpl.doFilter34(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|849233|1|260211.000000000000|260220|260219|0|16022|24926642");
        vc.add("0|3871|weblogic.servlet.internal.FilterChainImpl.doFilter37(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|1492621|1|260112.000000000000|260215|260232|0|60241|2660042");
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_METHOD_TIMING_REPORT, QUERY_INDEX_4, 0);
        vc.clear();

        header = "EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns";
        vc.add(header);
        vc.add("0|3002|weblogic.servlet.internal.FilterChainImpl.doFilter39(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|849233|1|260211.000000000000|260233|261111|0|16022|24926642");
        vc.add("0|3001|weblogic.servlet.internal.FilterChainImpl.doFilter41(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|1492621|1|260112.000000000000|260115|260111|0|60241|2660042");
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_METHOD_TIMING_REPORT, QUERY_INDEX_5, 0);

        // Called after every batch has been processed, because it fills the remaining null slots
        // and serializes the map as it stands.
        String result = rptProcessor.getCompareResultJSON();
        System.out.println("Result : "+result);

    }

    /**
     * Runs three query-statistics batches with numOfQueries 3, giving 5-slot arrays. With offset 0
     * these 17-field rows end at index 16, so columns 19 and 20 are absent; sqlIndex and query
     * keep -9999, and every row lands on the "-9999" entry.
     */
    private static void handleQueryCase() {
        NDCompareReportProcessor rptProcessor = new NDCompareReportProcessor();
        rptProcessor.setNumOfQueries(3);
        Vector vc = new Vector();
        String header = "tiername|servername|appname|querytype|sqlquery|tierid|serverid|appid|sqlindex|count|min|max|cumsqlexectime|mincumsqlexectime|maxcumsqlexectime|avg|FailedQueryCount";
        vc.add(header);
        vc.add("Tier29|AppServer29|Admin29|3|UPDATE NSECOM_AVAILABILITY SET QUANTITY = ? WHERE UPC= ?|6|6|9|3|3|1|1|68|20|28|22.667|0");
        vc.add("Tier29|AppServer29|Admin29|2|INSERT INTO NSECOM_ORDER VALUES(?&#044;?&#044;?)|6|6|9|9|3|1|1|55|15|21|18.333|0");
        vc.add("Tier29|AppServer29|Admin29|1|SELECT COUNT(*) FROM NSECOM_PROD WHERE NAME = ?|6|6|9|11|3|1|1|37|1|21|12.333|0");
        vc.add("Tier29|AppServer29|Admin29|1|SELECT * FROM NSECOM_PROD WHERE NAME = ?|6|6|9|12|3|1|1|4|1|2|1.333|0");
        vc.add("Tier29|AppServer29|Admin29|1|SELECT QUANTITY FROM NSECOM_AVAILABILITY  WHERE UPC = ?|6|6|9|10|15|5|5|13|0|1|0.867|0");
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_QUERY_REPORT, QUERY_INDEX_1, 0);
        vc.clear();

        header = "tiername|servername|appname|querytype|sqlquery|tierid|serverid|appid|sqlindex|count|min|max|cumsqlexectime|mincumsqlexectime|maxcumsqlexectime|avg|FailedQueryCount";
        vc.add(header);
        vc.add("Tier29|AppServer29|Admin29|3|UPDATE NSECOM_AVAILABILITY SET QUANTITY = ? WHERE UPC= ?|6|6|9|3|2|4|8|0|40.56|40.56|40.56|0");
        vc.add("Tier29|AppServer29|Admin29|2|INSERT INTO NSECOM_ORDER VALUES(?&#044;?&#044;?)|6|6|9|9|1|3|3|30|23|34|78.89|0");
        vc.add("Tier29|AppServer29|Admin29|1|SELECT COUNT(*) FROM NSECOM_PROD WHERE NAME = ?|6|6|9|12|15|5|5|13|0|1|0.867|0");
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_QUERY_REPORT, QUERY_INDEX_2, 0);
        vc.clear();

        header = "tiername|servername|appname|querytype|sqlquery|tierid|serverid|appid|sqlindex|count|min|max|cumsqlexectime|mincumsqlexectime|maxcumsqlexectime|avg|FailedQueryCount";
        vc.add(header);
        vc.add("Tier29|AppServer29|Admin29|3|UPDATE NSECOM_AVAILABILITY SET QUANTITY = ? WHERE UPC= ?|6|6|9|3|2|4|8|0|40.56|40.56|40.56|0");
        vc.add("Tier29|AppServer29|Admin29|2|INSERT INTO NSECOM_ORDER VALUES(?&#044;?&#044;?)|6|6|9|9|1|3|3|30|23|34|78.89|0");
        vc.add("Tier29|AppServer29|Admin29|1|SELECT COUNT(*) FROM NSECOM_PROD WHERE NAME = ?|6|6|9|12|15|5|5|13|0|1|0.867|0");
        rptProcessor.processQueryResult(vc, rptProcessor.MODE_QUERY_REPORT, QUERY_INDEX_3, 0);

        String result = rptProcessor.getCompareResultJSONForDB();
        System.out.println("Query Result : " + result);

    }

    /**
     * Replaces each null slot in every array with a default DBQueryResults, so Gson writes an
     * object rather than null for each slot, then serializes the whole map. The fill is written
     * into the stored arrays and persists. HashMap iteration order is unspecified, so key order in
     * the JSON is not tied to input order.
     */
    public String getCompareResultJSONForDB()
    {
        Log.debugLog(className,"getCompareResultJSON","","","Method called.");
        Iterator it = compareResultMapForDB.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry pairs = (Map.Entry)it.next();
            DBQueryResults[] qResultArr = (DBQueryResults[])pairs.getValue();
            // The enhanced for loop cannot assign into the array, so idx tracks the position to
            // write.
            int idx = 0;
            for(DBQueryResults qRes : qResultArr)
            {
                if(null == qRes)
                {
                    qResultArr[idx] = new DBQueryResults();
                }
                idx++;
            }
        }

        // Returned as is if Gson throws; the exception is logged and callers get an empty JSON
        // object instead of an exception.
        String json = "{}";
        try
        {
            json = new GsonBuilder().create().toJson(compareResultMapForDB);
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className,"getCompareResultJSON","","", "Exception in creating json from object - ",ex);
        }

        return json;
    }
    
    public int getNumOfQueries() {
        return numOfQueries;
    }

    /**
     * Affects only arrays created after this call; keys already in a map keep their existing
     * length.
     */
    public void setNumOfQueries(int numOfQueries) {
        this.numOfQueries = numOfQueries;
    }
    
    /**
     * Same fill-then-serialize steps as getCompareResultJSONForDB, over the method-timing map.
     * Filled slots include value slots for sets an entity was absent from and percentage slots
     * never computed, such as the one beside a key first created by a later set.
     */
    public String getCompareResultJSON()
    {
        Log.debugLog(className,"getCompareResultJSON","","","Method called.");
        Iterator it = compareResultMapForMT.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry pairs = (Map.Entry)it.next();
            MTQueryResults[] qResultArr = (MTQueryResults[])pairs.getValue();
            int idx = 0;
            for(MTQueryResults qRes : qResultArr)
            {
                if(null == qRes)
                {
                   qResultArr[idx] = new MTQueryResults();
                }
                idx++;
            }
        }

        String json = "{}";
        try
        {
            json = new GsonBuilder().create().toJson(compareResultMapForMT);
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className,"getCompareResultJSON","","", "Exception in creating json from object - ",ex);
        }
        
        return json;
    }
    /**
     * Entry point for one result set: idx is its zero-based position, and offset shifts only the
     * SQL column positions, since the method-timing path takes no offset. An idx of numOfQueries
     * or more maps to a slot past the array end, and the resulting exception ends that batch.
     */
    public void processQueryResult(Vector vc,byte type,int idx,int offset)
    {
        Log.debugLog(className,"processQueryResult","","","Method called.");
        // Each query after the first occupies two slots: its values and the percentage change against the first query
        if(idx > 0)
            idx = (idx * 2) - 1;

        // Both handlers receive the already mapped slot index, not the caller's set position.
        if(type == MODE_METHOD_TIMING_REPORT) {
            handleMethodsComparison(vc, type, idx);
        }
        else if(type == MODE_QUERY_REPORT) {
            handleDBComparison(vc, type, idx,offset);
        }
        else {
            // An unknown type returns without touching either map.
            Log.debugLog(className,"processQueryResult","","","Invalid type of comparison report found. Ignoring....");
            return;
        }
        
    }

    /**
     * Parses each row after the header into ten fields, decodes the SQL text, and stores the
     * result under that text. Failures are handled per field: each is logged and the field keeps
     * -9999. Only an exception outside those blocks, such as from array allocation or slot
     * indexing, reaches the outer catch and stops the remaining rows.
     */
    private void handleDBComparison(Vector vc, byte type, int idx,int offset) {
        try
        {
        	Log.debugLog(className,"processQueryResult","","","handleDBComparison method called..");
            // Starts at 1 to skip the header; an empty or header-only Vector stores nothing.
            for (int i = 1; i < vc.size(); i++) {
                String line = vc.get(i).toString().trim();
                // String.split drops trailing empty strings, so a row ending in empty columns
                // counts as fewer fields than it was written with.
                String[] sp = line.split("\\|");
                //check length of sp array.
                if (sp.length < IDX_TOTAL_FIELDS_DB) {
                    Log.debugLog(className, "processQueryResult", "",  "", "Invalid line due to less than expected number of fileds");
                } else {
                    Log.debugLog(className,"processQueryResult","","","Valid line :" + line);
                	// A field that fails to parse keeps -9999, and the row is still stored.
                	// Every column, the query too, is shifted by offset. A row whose
                	// query can't be read is keyed under "-9999", and all such rows share that
                	// entry.
                	int sqlIndex=-9999;
                	double counts=-9999;
                	long minCount=-9999;
                	long maxCount=-9999;
                	double errCounts=-9999;
                	String query="-9999";
                	double minTime=-9999;
                	double maxTime=-9999;
                	double avg=-9999;
                	double cumTime=-9999;
                	try{
                		// Integer.decode accepts hex ("0x1F" or "#1F") and reads a leading 0 as
                		// octal, so "010" gives 8, not 10; a value with a decimal point fails.
                		sqlIndex=Integer.decode(sp[SQL_ID_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve sqlIndex.");
                	}
                	try{
                		// Parsed as a long and then widened to double, so a fractional value such
                		// as "40.56" fails and counts keeps -9999.
                		counts=Long.decode(sp[SQL_QUERY_COUNT_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve counts.");
                	}
                	try{
                		minCount=Long.decode(sp[SQL_MIN_COUNT_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve minCount.");
                	}
                	try{
                		maxCount=Long.decode(sp[SQL_MAX_COUNT_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve maxCounts.");
                	}
                	try{
                		// Same long parse as counts; with offset 0 this reads the last column of a
                		// 17-field row.
                		errCounts=Long.decode(sp[SQL_FAILEDQUERY_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve errorcounts.");
                	}
                	try{                		
                		// Column text is decoded from numeric character entities back to
                		// characters before it becomes the map key, so identical SQL text from
                		// different sets matches the same entry.
                		query=sp[SQL_NAME_INDEX+offset];
                		// replaceAll treats each pattern as a regex; these entity patterns contain
                		// no metacharacters, so they match literally.
                		query=query.replaceAll("&#044;", ",").replaceAll("&#58;", ":").replaceAll("&#46;", ".").replaceAll("&#010;", "\n").replaceAll("&#039;", "'").replaceAll("&#034;", "\"");;
                		// The Java literal "\\\\" is two backslash characters, which replaceAll's
                		// replacement syntax reads as one escaped backslash, so "&#092;" becomes a
                		// single "\".
                		query=query.replaceAll("&#092;", "\\\\").replaceAll("&#124;", "|");;
                		query=query.replaceAll("&#123;", "{").replaceAll("&#125;", "}");;
                		// The prefix patterns "&#11" and "&#12" are removed only after "&#123;" to
                		// "&#126;" have been decoded. Moving them earlier would strip those
                		// entities instead of decoding them.
                		query=query.replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "");;
                		query=query.replaceAll("&#58;", ":").replaceAll("&#032;", " ");;
                		// "&#038;" is decoded last so that an ampersand it produces is never read
                		// as the start of another entity: "&#038;#044;" ends as "&#044;", not ",".
                		query=query.replaceAll("&#13", "\r").replaceAll("&#95;", "_").replaceAll("&#094;", "^").replaceAll("&#038;", "&");
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve query."+ex);
                	}
                	try{
                		// Double.parseDouble accepts fractions and exponents, so "40.56" and "1e3"
                		// both parse; an empty or missing field keeps -9999.
                		minTime=Double.parseDouble(sp[SQL_MIN_CUM_SQL_EXECTIME_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve minTime.");
                	}
                	try{
                		maxTime=Double.parseDouble(sp[SQL_MAX_CUM_SQL_EXECTIME_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve maxTime.");
                	}
                	try{
                		avg=Double.parseDouble(sp[SQL_AVG_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve avgExecTime.");
                	}
                	try{
                		cumTime=Double.parseDouble(sp[SQL_CUM_SQL_EXECTIME_INDEX+offset]);
                	}catch(Exception ex){
                		Log.errorLog(className, "","","","Unable to recieve cumulativetime.");
                	}
                    DBQueryResults[] resArr = null;
                    // Rows are matched across sets by the decoded query text; the same text
                    // repeated within one set overwrites the earlier row's value slot.
                    resArr = compareResultMapForDB.get(query);
                    // A new key gets a fresh array with only slot idx set, and no percentage is
                    // computed. For example, a query first seen in set 2 with numOfQueries 3 gives
                    // [null, values, null, null, null].
                    if (null == resArr) {
                        resArr = new DBQueryResults[((numOfQueries * 2) - 1)];
                        resArr[idx] = new DBQueryResults();
                        resArr[idx].setAllProp(sqlIndex, counts, minCount, maxCount, errCounts, query, minTime, maxTime, avg, cumTime);
                        compareResultMapForDB.put(query, resArr);
                        resArr = null;
                    } else {
                        // An existing key gets its value slot replaced and a new percentage slot
                        // at idx+1. The percentage is filled only when slot 0 exists; otherwise
                        // idx+1 holds a default DBQueryResults on which setPctProp was never
                        // called.
                        resArr[idx] = new DBQueryResults();
                        resArr[idx].setAllProp(sqlIndex, counts, minCount, maxCount, errCounts, query, minTime, maxTime, avg, cumTime);
                        resArr[idx + 1] = new DBQueryResults();
                        DBQueryResults zeroInstance = resArr[0];
                        if (null != zeroInstance) {
                            // slot 0's stored values come first and this row's parsed values
                            // second; the percentage itself is worked out inside DBQueryResults.
                            resArr[idx + 1].setPctProp(zeroInstance.getSqlIdx(), zeroInstance.getCounts(), zeroInstance.getMinCount(), zeroInstance.getMaxCount(), zeroInstance.getErrCounts(), zeroInstance.getQuery(), zeroInstance.getMinTime(), zeroInstance.getMaxTime(), zeroInstance.getAvg(), zeroInstance.getCumTime(), sqlIndex, counts, minCount, maxCount, errCounts, query, minTime, maxTime, avg, cumTime);
                        }
                        compareResultMapForDB.put(query, resArr);
                        resArr = null;
                    }
                }//IF ENDS

            }//for Ends
            
        }catch(Exception ex){
            // Printed to standard error rather than through Log. Rows stored before the failure
            // stay in the map, and the rest of the batch is skipped.
            ex.printStackTrace();
        }
        
        
        
    }
    
    /**
     * Parses each method-timing row, converts its time fields, and stores it keyed by entity name,
     * using the same slot scheme as handleDBComparison. Fields that fail to parse keep 0, 0.0 or
     * "" rather than the -9999 used on the DB path.
     */
    private void handleMethodsComparison(Vector vc,byte type,int idx)
    {
        try
        {
            for (int i = 1; i < vc.size(); i++) {
                String line = vc.get(i).toString().trim();
                String[] sp = line.split("\\|");
                //check length of sp array.
                if (sp.length < IDX_TOTAL_FIELDS_MT)
                {
                    Log.debugLog(className, "processQueryResult", "",  "", "Invalid line due to less than expected number of fileds");
                }
                else
                {
                    int id = 0;
                    String eN = "";
                    String fgrp = "";
                    double tstm = 0.0;
                    double tt = 0.0;
                    double count = 0.0;
                    double avg = 0.0;
                    double var =0.0;
                    double twtm=0.0;
                    double avgTwtm=0.0;
                    double cpu_tt=0.0;
                    double avgcpuTt=0.0;
                    try {
                        // Integer.parseInt accepts only a plain decimal integer. The ID is stored
                        // but not used as the key, so rows with different IDs and the same entity
                        // name share an entry.
                        id = Integer.parseInt(sp[IDX_ID]);

                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in parsing cID - ", es);
                    }
                    try {
                        eN = sp[IDX_EntityName];
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in parsing eN- ", es);
                    }
                    try {
                        fgrp = sp[IDX_FunctionalGroup];
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in parsing fgrp- ", es);
                    }
                    try {
                        // Divides the self-time column by 1000 with no rounding: 260247 becomes
                        // 260.247.
                        tstm = Double.parseDouble(sp[IDX_total_self_time_in_ms])/1000;
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in tstm- ", es);
                    }
                    try {
                        // A positive value is divided by 1,000,000,000 and passed through
                        // rptUtilsBean.convertTodecimal with 3 places, e.g. 44926642 gives
                        // 0.044926642 before formatting. Zero or negative values are kept exactly
                        // as given, without division.
                        if(Double.parseDouble(sp[IDX_total_cpu_time_in_ns])>0)
                            tt = Double.parseDouble(rptUtilsBean.convertTodecimal(Double.parseDouble(sp[IDX_total_cpu_time_in_ns])/1000000000, 3));
                        else
                            tt=Double.parseDouble(sp[IDX_total_cpu_time_in_ns]);
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in passing time- ", es);
                    }
                    try {
                        count = Double.parseDouble(sp[IDX_ExecutionCount]);
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in count - ", es);
                    }
                    try {
                        avg = Double.parseDouble(sp[IDX_avgselftime]);
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in avg- ", es);
                    }
                    try {
                        var = Double.parseDouble(sp[IDX_Variance]);
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in var - ", es);
                    }

                    try {
                        // avgTwtm is computed from the raw value before twtm is replaced by
                        // raw/1000; swapping the order would divide the already-scaled value by
                        // count. With 2620247 and count 1, avgTwtm is 2620247 and twtm 2620.247. A
                        // non-positive value stays as parsed, and avgTwtm stays 0.
                        twtm = Double.parseDouble(sp[IDX_total_wall_time_in_msi]);
                        if(twtm>0){
                            String temp=rptUtilsBean.convertTodecimal(twtm/1000, 3);;
                            avgTwtm = Double.parseDouble(rptUtilsBean.convertTodecimal(twtm/count, 3));
                            twtm=Double.parseDouble(temp);
                        }
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in twtm - ", es);
                    }
                    try {
                        // For a positive value, avgcpuTt is raw/(count×1,000,000) and cpu_tt is
                        // raw/1,000,000,000, both formatted to 3 places: 44926642 with count 1
                        // gives 44.926642 and 0.044926642 before formatting. The count is parsed
                        // again from the row, and a failure there throws before either field is
                        // assigned, so both stay 0.0.
                        if(Double.parseDouble(sp[IDX_total_cpu_self_time_in_ns])>0){
                            String temp1 = rptUtilsBean.convertTodecimal(Double.parseDouble(sp[IDX_total_cpu_self_time_in_ns])/1000000000, 3);
                            avgcpuTt = Double.parseDouble(rptUtilsBean.convertTodecimal(Double.parseDouble(sp[IDX_total_cpu_self_time_in_ns])/(Double.parseDouble(sp[IDX_ExecutionCount])*1000000), 3));
                            cpu_tt = Double.parseDouble(temp1);

                        }
                        else
                            cpu_tt=Double.parseDouble(sp[IDX_total_cpu_self_time_in_ns]);
                    } catch (Exception es) {
                        Log.stackTraceLog(className, "processQueryResult", "", "", "Exception in cpu time parsing- ", es);
                    }
                    MTQueryResults[] resArr = null;
                    // Rows are matched across sets by entity name; the same name repeated within
                    // one set overwrites the earlier row's value slot.
                    resArr = compareResultMapForMT.get(eN);
                    if (null == resArr) {
                        // A new key gets a fresh array with only slot idx set. For example,
                        // doFilter34 first seen in set 4 gets slot 5 of 9 filled, and slots 0 to 4
                        // and 6 to 8 stay null.
                        resArr = new MTQueryResults[((numOfQueries * 2) - 1)];
                        resArr[idx] = new MTQueryResults();
                        resArr[idx].setAllProperties(id, eN, fgrp, tstm, tt, count, avg,var,twtm,avgTwtm,cpu_tt,avgcpuTt,idx);
                        compareResultMapForMT.put(eN, resArr);
                        resArr = null;
                    } else {
                        // The row's values are stored before the percentage is computed, because
                        // the percentage call reads them back through resArr[idx]'s getters.
                        resArr[idx] = new MTQueryResults();
                        resArr[idx].setAllProperties(id, eN, fgrp, tstm, tt, count, avg,var,twtm,avgTwtm,cpu_tt,avgcpuTt,idx);
                        resArr[idx + 1] = new MTQueryResults();
                        // A percentage is computed only when the entity was in the first set;
                        // otherwise slot idx+1 keeps a default object.
                        MTQueryResults zeroInstance = resArr[0];
                        if (null != zeroInstance) {
                            // The percentage slot's index is passed as (byte)(idx+1). The largest
                            // is 2n-2 for n sets, so it stays within a byte's positive range for
                            // up to 64 sets.
                            resArr[idx + 1].getAllPropertiesPctChange(zeroInstance.getId(),zeroInstance.getEntityName(),zeroInstance.getFg(), zeroInstance.getTotal_self_time_in_ms(),zeroInstance.getTotal_cpu_time_in_ns(),
                                    zeroInstance.getExecutionCount(),zeroInstance.getAvgselftime(),zeroInstance.getVariance(),zeroInstance.getTotal_wall_time_in_msi(),zeroInstance.getAvg_total_wall_time_in_msi(),
                                    zeroInstance.getTotal_cpu_self_time_in_ns(),zeroInstance.getAvg_cpu_self_time_in_ms(),resArr[idx].getId(),resArr[idx].getEntityName(),resArr[idx].getFg(),resArr[idx].getTotal_self_time_in_ms(),
                                    resArr[idx].getTotal_cpu_time_in_ns(),resArr[idx].getExecutionCount(),resArr[idx].getAvgselftime(),resArr[idx].getVariance(),resArr[idx].getTotal_wall_time_in_msi(),resArr[idx].getAvg_total_wall_time_in_msi(),
                                    resArr[idx].getTotal_cpu_self_time_in_ns(),resArr[idx].getAvg_cpu_self_time_in_ms(), (byte)(idx+1));
                        }
                        compareResultMapForMT.put(eN, resArr);
                        resArr = null;
                    }
                }
            }
        }
        catch(Exception ex)
        {
            // Printed to standard error; entries stored before the failure remain in the map, and
            // later rows of this batch are skipped.
            ex.printStackTrace();
        }
    }

}
