/*
 * Collects shared static constants for aggregation: partition kinds, granularity values and their
 * matching directory names, file names, a timestamp pattern and status codes.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.util.Arrays;
import java.util.List;

public class AggregationConstants {

	  
    public static final byte DAY_WISE_PARTITION   = 0;
    
    public static final byte WEEK_WISE_PARTITION = 1;
    
    public static final byte MONTH_WISE_PARTITION   = 2;
    
    public static final String AGGR_MONTHLY = "monthly";
    
    public static final String AGGR_WEEKLY = "weekly";
    
    /**
     * Equals Integer.MAX_VALUE minus 1024, so the limit still fits in an int.
     */
    public static final int AGGREGATE_FILE_MAX_SIZE = 2_147_482_623;
    
    public static final String DEFAULT_AGGR_GRANULARITY = "1"; // 1 hour
    
    public static final String AGGR_DIR_PREFIX = "aggr_";
    
    /**
     * Resolves to "aggr_1h", the directory paired with DEFAULT_AGGR_GRANULARITY in the two lists
     * below.
     */
    public static final String DEFAULT_AGGR_DIR = AGGR_DIR_PREFIX + "1h"; // 1 hour
    
    public static final String AGGR_FILE_STATUS_CODE = "0";
    
    public static final String TEN_MINUTE_AGGR = "10m"; 
    
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    
    public static final String AGGR_PARTITION_STATUS_FILE_NAME = ".status";    
    
    public static final String PARTIAL_AGGR_TEMP_DIR = ".partial_aggr_temp_dir";
    
    public static final String AGGR_HEADER_MAPPING_FILE = ".header.csv";
        
    /**
     * Both lists have ten entries in matching order, so index i of one pairs with index i of the
     * other: "10m" maps to "aggr_10m", hour counts gain an "h" ("4" becomes "aggr_4h"), and weekly
     * and monthly keep their words.
     */
    public static final List<String> VALID_AGGR_GRANULARITY = Arrays.asList("10m", "1", "2", "4", "6", "8", "12", "24", AGGR_WEEKLY, AGGR_MONTHLY);
    
    public static final List<String> VALID_AGGR_DIR = Arrays.asList(AGGR_DIR_PREFIX + "10m", AGGR_DIR_PREFIX + "1h", AGGR_DIR_PREFIX + "2h", AGGR_DIR_PREFIX + "4h", AGGR_DIR_PREFIX + "6h", AGGR_DIR_PREFIX + "8h", AGGR_DIR_PREFIX + "12h", AGGR_DIR_PREFIX + "24h", AGGR_DIR_PREFIX + AGGR_WEEKLY, AGGR_DIR_PREFIX + AGGR_MONTHLY);
    
    /**
     * Fourteen digits from year down to second, written as a Java date format pattern.
     */
    public static final String AGGR_PARTITION_FILE_FORMAT = "yyyyMMddHHmmss";    
    
    public static final byte MAX_BYTE_SIZE_FOR_RTG_GRAPH = 64;
    
    public static final List<Integer> arrTDigestDefaultPCTNumbers = Arrays.asList(80, 85, 90, 95, 99);
    
    public static final String GDF_FILE_NAME = "testrun.gdf";
    
    public static final String RTG_FILE_NAME = "rtgMessage.dat";
    
    public static final String AGGR_TRANS_DIR = "transposed";
    
    public static final String AGGR_CURRENT_VERSION = "2.0";
    
    public static final String STATUS_OK = "0";
       
    public static final String COMMON_GDF_HEADER_FILE = "testrun_all_gdf_info.txt";
     	
}
