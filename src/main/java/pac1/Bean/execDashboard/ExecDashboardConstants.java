/*
 * Shared constants for the executive dashboard code: one-letter graph type codes, tier type names,
 * byte codes for tier kinds, version flags for derived-data merging, and string keys for tier,
 * backend and table header values. Fields declared without final, such as VECTOR_SEPERATOR and
 * every STR_ key, can be reassigned by any code at run time, and every reader then sees the new
 * value.
 */
package pac1.Bean.execDashboard;

public class ExecDashboardConstants
{ 
  /**
   * Not final, so any class can change this separator for all users at run time.
   */
  public static String VECTOR_SEPERATOR = ">";

  /**
   * Graph type codes are single letters, so a comparison must match case exactly.
   */
  public static final String GRAPH_TYPE_NORMAL = "G";
  public static final String GRAPH_TYPE_DERIVED = "D";
  public static final String GRAPH_TYPE_STATIC = "S";

  public static final String TIER_TYPE_ND     = "ND";
  public static final String TIER_TYPE_NON_ND = "NonND";

  public static final String IP_TYPE_STATIC = "static";

  // Byte type constants

  public static final byte ND_TIER          = 0;
  /**
   * The byte codes run from 0 to 4 without gaps, with one code per tier kind.
   */
  public static final byte NON_ND_TIER      = 1;
  public static final byte INTEGRATIOM_POINT= 2;
  public static final byte JMS              = 3;
  public static final byte STATIC_IP        = 4;

  /**
   * OLDVER is the flag ExecutiveFavDTO.getDerivedDataDTO passes to
   * DerivedGraphReportUtils.mergeDerivedDataDTO.
   */
  public static final int OLDVER = 0;
  public static final int NEWVER = 1;

  public static String STR_TIER_PVS = "pvs";
  public static String STR_TIER_RES = "res";
  public static String STR_TIER_CPU = "cpu";
  public static String STR_TIER_COUNT = "count"; 
  public static String STR_TIER_EXCEPTION = "ExceptionRate";
  
  public static String STR_TIER_NORMAL = "Normal";
  public static String STR_TIER_VERYSLOW = "VerySlow";
  public static String STR_TIER_SLOW = "Slow";
  public static String STR_TIER_ERRORS = "Errors";
  public static String STR_TIER_CPU_MAX = "cpumax";
  public static String STR_TIER_PVS_INSTANCE = "pvsinstance";
  public static String STR_TIER_SCAN = "scan";
  public static String STR_TIER_ORDERS = "orders";
  
  /**
   * Backend keys are camelCase while the tier keys above are mostly lower case, so lookups must
   * use these exact strings.
   */
  public static String STR_BE_CALLS = "calls";
  public static String STR_BE_RESCALLS = "resCalls";
  public static String STR_BE_CALLCOUNT = "callCount";
  public static String STR_BE_ERRORS = "errors"; 
  public static String STR_BE_TOTALCALLS = "totalCalls";
  public static String STR_BE_TOTALERRORS = "totalErrors"; 

  /**
   * TABLE_HEADER_COUNT and TABLE_HEADER_CPU hold the same text as STR_TIER_COUNT and STR_TIER_CPU,
   * so a key string alone does not show which group it came from.
   */
  public static final String TABLE_HEADER_TRANSACTION = "transaction";
  public static final String TABLE_HEADER_TPS = "tps";
  public static final String TABLE_HEADER_COUNT = "count";
  public static final String TABLE_HEADER_AVG = "avg";
  public static final String TABLE_HEADER_MIN = "min";
  public static final String TABLE_HEADER_MAX = "max";
  public static final String TABLE_HEADER_CPU = "cpu";
  public static final String TABLE_HEADER_AVG_RES = "res";
}
