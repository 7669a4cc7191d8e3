/*
 * Defines distinct byte codes, 1 through 9, one per graph kind named by each constant.
 */
package pac1.Bean.dashboard.data;

public class BTGraphConstants {
	
	/**
	 * Codes start at 1 and rise by one, so 0 matches none of them.
	 */
	public static final byte BT_REQUEST_PER_SECOND = 1 ;
	public static final byte BT_AVG_RESPONSE_TIME_GRAPH = 2 ;//average response time
	public static final byte BT_AVG_REQUEST_SIZE_GRAPH = 3 ;
	public static final byte BT_ERRORS_PER_SEC_GRAPH = 4 ;
	public static final byte BT_NORMAL_AVG_RESPONSE_TIME_GRAPH = 5 ;
	public static final byte BT_SLOW_AVG_RESPONSE_TIME_GRAPH = 6 ;
	public static final byte BT_VERY_SLOW_AVG_RESPONSE_TIME_GRAPH = 7 ;
	public static final byte BT_ERROR_AVG_RESPONSE_TIME_GRAPH = 8 ;
	public static final byte BT_PERC_SLOW_AND_VERY_SLOW_TRANSACTION = 9 ;

}
