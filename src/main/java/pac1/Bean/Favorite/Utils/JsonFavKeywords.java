/*
 * Extends FavoriteKeywords with constants for JSON favorites. These cover default favorite names,
 * codes for save, copy, edit, delete and update actions, the .json extension, and numeric codes
 * for min/max, pie, bar, tabular, geo map, percentile and slab count charts, plus fixed geo map
 * group ids.
 */
package pac1.Bean.Favorite.Utils;

public interface JsonFavKeywords extends FavoriteKeywords {

	public static final String DEFAULT_FAVORITE_NAME = "_default";
	public static final String DEFAULT_NV_FAVORITE_NAME = "netvision";
	public static final String DEFAULT_NETCLOUD_FAVORITE_NAME = "NCDefault";
	
	/**
	 * These action codes do not match the MODE_TYPE values inherited from FavoriteKeywords: copy
	 * is 1 here but MODE_TYPE_COPY is 0, so the two sets cannot be used in place of each other.
	 */
	public static final byte SAVE_FAVORITE = 0;
	public static final byte COPY_FAVORITE = 1;
	public static final byte EDIT_FAVORITE = 2;
	public static final byte DELETE_FAVORITE = 3;
	public static final byte DELETE_FAVORITE_DIRECTORY = 4;
	public static final byte UPDATE_FAVORITE = 5;
	
	//File extension of JSON favorites
	public static final String JSON_FILE_EXTENSION = ".json";
	
	public static final byte MIN_MAX_GRAPH = 21;
	
	public static final byte PIE_CHART_LAST_TOP10 = 22;
	public static final byte PIE_CHART_AVG_TOP10 = 23;
	public static final byte PIE_CHART_LAST_ALL = 24;
	public static final byte PIE_CHART_AVG_ALL = 25;
	public static final byte PIE_CHART_LAST_BOTTOM10 = 26;
	public static final byte PIE_CHART_AVG_BOTTOM10 = 27;
	
	public static final byte BAR_CHART_AVG_ALL = 28;
	public static final byte BAR_CHART_AVG_TOP5 = 29;
	public static final byte BAR_CHART_AVG_TOP10 = 30;
	public static final byte BAR_CHART_AVG_BOTTOM10 = 31;
	
	public static final byte TABULAR_GRAPH = 32;
	
	/**
	 * The geo map codes take 15 and 16, just below the dial and meter codes 17 to 20 inherited
	 * from FavoriteKeywords.
	 */
	public static final byte GEO_MAP_BY_AVG = 16;
	public static final byte GEO_MAP_BY_LAST = 15;
	
	/**
	 * These are group ids, not chart codes; 107 here sits in a different number space from the
	 * chart codes above.
	 */
	public static final int GEO_MAP_PAGE_STATS_BY_LOCATION_GROUP_ID = 10210;
	public static final int GEO_MAP_SESSION_STATS_BY_LOCATION_GROUP_ID = 10215;
	public static final int GEO_MAP_RBU_PAGE_LOGS_GROUP_ID = 107;

	public static final int DUAL_AXIS_AREA_LINE = 80;
	
	/**
	 * Also lists 13, 14, 34 and 35, which have no named constant here, so a membership check
	 * against this array matches more codes than the named pie codes 22 to 27.
	 */
	public static final int[] PIE_CHART = {13,14,22,23,24,25,26,27,34,35};
	public static final int[] BAR_CHART = {28,29,30,31};
	
	/**
	 * Percentile codes run 36 to 44 plus 59, 60 and 81. Slab count codes run 45 to 55 plus 82, and
	 * the plain dual-axis area-line is 80. Each of these three families has its area-line variant
	 * in 80 to 82.
	 */
	public static final int PERCENTILE_BAR_CHART = 59;
	public static final int PERCENTILE_PIE_CHART = 60;
	public static final int PERCENTILE_DUAL_LINE_BAR = 36;
	public static final int PERCENTILE_STACKED_AREA_CHART = 37;
	public static final int PERCENTILE_STACKED_BAR_CHART = 38;
	public static final int PERCENTILE_DIAL_CHART = 39;
	public static final int PERCENTILE_METER_CHART = 40;
	public static final int PERCENTILE_DUAL_AXIS_LINE = 41;
	public static final int PERCENTILE_DONUT_CHART = 42;
	public static final int PERCENTILE_LINE_STACKED_BAR = 43;
	public static final int PERCENTILE_AREA_CHART = 44;
	public static final int PERCENTILE_DUAL_AXIS_AREA_LINE = 81;

	public static final int SLAB_COUNT_LINE_CHART = 45;
	public static final int SLAB_COUNT_PIE_CHART = 46;
	public static final int SLAB_COUNT_DUAL_LINE_BAR = 47;
	public static final int SLAB_COUNT_STACKED_AREA_CHART = 48;
	public static final int SLAB_COUNT_STACKED_BAR_CHART = 49;
	public static final int SLAB_COUNT_DIAL_CHART = 50;
	public static final int SLAB_COUNT_METER_CHART = 51;
	public static final int SLAB_COUNT_DUAL_AXIS_LINE = 52;
	public static final int SLAB_COUNT_DONUT_CHART = 53;
	public static final int SLAB_COUNT_LINE_STACKED_BAR = 54;
	public static final int SLAB_COUNT_AREA_CHART = 55;
	public static final int SLAB_COUNT_DUAL_AXIS_AREA_LINE = 82;
}
