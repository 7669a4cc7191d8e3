/*
 * Shared byte and int codes for Excel report cells: graph kinds, which statistic to read,
 * comparison conditions, cell limits, array slot indexes and the first derived graph number.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

public interface ExcelReportGraphTypeImp extends Serializable{

	public static byte GRAPH_TYPE_NORMAL = 0, GRAPH_TYPE_PERCENTILE = 1, 
						GRAPH_TYPE_SLAB = 2, GRAPH_TYPE_DERIVED = 3, 
						GRAPH_TYPE_PERCENTILE_DERIVED = 4;
	/**
	 * Interface fields are implicitly final, so these codes cannot be reassigned.
	 */
	public static byte GRAPH_DATA = 0, MIN_DATA = 1, MAX_DATA = 2, AVG_DATA = 3, SAMPLE_COUNT = 4, SUM_DATA = 5, LAST_VALUE = 6 ;
	public static byte NO_CONDITION = 0, LESS_THEN_CONDition = 1, LESS_THEN_EQUAL_CONDition = 2, 
					   GREATER_THEN_CONDition = 3, GREATER_THEN_EQUAL_CONDition = 4;
	public static int MAX_DATA_CELL = 11, MAX_EMPTY_CELL = 20;
	public static int MAX_EMPTY_CELL_BETWEEN_2_CELL = 5;
    public static byte FORMULA_IDX = 0, TYPE_OF_DATA_IDX = 1, GRAPH_TYPE_IDX = 2, DECIMAL_PLACE_IDX = 3, META_DATA_INFO = 4;
	public static int DERIVED_GRAPH_NUM_START = 250001;
	
}
