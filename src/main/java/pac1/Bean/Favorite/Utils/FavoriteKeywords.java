/*
 * Shared byte and string constants for favorites: the mode a favorite is shown in, codes for the
 * kind of graph stored in a favorite, dial and meter variants, and the dial and meter graph
 * labels.
 */
package pac1.Bean.Favorite.Utils;

/**
 * This class is used for storing all FAVORITE related keywords.
 */
public interface FavoriteKeywords 
{
	// MODE FOR FAVORITE SHOW
	public static final byte MODE_TYPE_COPY = 0;
	public static final byte MODE_TYPE_EDIT = 1;
	public static final byte MODE_TYPE_SAVE = 2;
	public static final byte MODE_TYPE_DEFAULT = 3;
	
	/**
	 * Graph kind codes 0 to 8 form one unbroken run. The dial and meter codes 17 to 20 and the
	 * compare code 111 sit outside it, and JsonFavKeywords adds more codes in the same number
	 * space, so a new code must not reuse any of these.
	 */
	public static final byte TIMESERIES_GRAPH_IN_FAV = 0;
	public static final byte MERGE_GRAPHS_IN_FAV = 1;
	public static final byte MIN_MAX_OR_DERIVED_IN_FAV = 2;
	public static final byte DUAL_AXIS_LINE_IN_FAV = 3;
	public static final byte DUAL_AXIS_BAR_IN_FAV = 4;
	public static final byte STACK_GRAPH_IN_FAV = 5;
	public static final byte AREA_GRAPH_IN_FAV = 6;
	public static final byte PERCENTILE_GRAPH_IN_FAV = 7;
	public static final byte SLAB_COUNT_IN_FAV = 8;
	
	public static final byte DIAL_AVG = 17;
	public static final byte DIAL_LAST = 18;
	
	public static final byte METER_AVG = 19;
	public static final byte METER_LAST = 20;
	
	public static final byte COMPARE_GRAPH_IN_FAV = 111;
	
	public static final String DIAL_GRAPH_IN_EGP = "Dial";
	public static final String METER_GRAPH_IN_EGP = "Meter";
}
