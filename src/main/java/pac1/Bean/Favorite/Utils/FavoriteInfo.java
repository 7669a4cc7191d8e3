package pac1.Bean.Favorite.Utils;

/*
 * This class is used for storing all FAVORITE related indexes and other data.
 */
public interface FavoriteInfo 
{
	/**
	 * Both extensions keep the leading dot, so they can be appended straight to a base name.
	 */
	public static final String txtFileExtension = ".egp";
	public static final String objFileExtension = ".fav";
	
	/************* Derived Graph related indexes which is maintained at fav base file for details ************/
	public static final byte DERIVED_GROUP_NAME_INDEX_IN_FAV = 3;
	public static final byte DERIVED_GRAPH_ID_INDEX_IN_FAV = 4;
	public static final byte DERIVED_NAME_INDEX_IN_FAV = 5;
	public static final byte DERIVED_FORMULA_INDEX_IN_FAV = 6;
	
	//Range, condition and threshold indexes
	public static final byte MIN_RANGE_Indx = 1;
	/**
	 * Each block below numbers field positions within its own record layout and restarts at 1, so
	 * equal values in different blocks do not clash. An index only has meaning together with its
	 * own record type.
	 */
	public static final byte MAX_RANGE_Indx = 2;
	public static final byte CONDITION_Indx = 3;
	public static final byte THRESHOLD_WARNING_Indx = 4;
	public static final byte THRESHOLD_CRITICAL_Indx = 5;
	
	/**
	 * The derived tree layout is not the fav base file layout above. For example, the formula is
	 * at 7 here but at 6 in the fav file.
	 */
	public static final byte GROUP_NAME_FOR_DERIVED_TREE = 1;
	public static final byte GROUP_ID_FOR_DERIVED_TREE = 2;
	public static final byte GROUP_DESC_FOR_DERIVED_TREE = 3;
	public static final byte GRAPH_NAME_DERIVED_TREE = 4;
	public static final byte GRAPH_ID_FOR_DERIVED_TREE = 5;
	public static final byte GRAPH_DESC_FOR_DERIVED_TREE = 6;
	public static final byte DERIVED_FORMULA_INDEX_TREE = 7;
	
	//Dual Line Line graph related indexes
	public static final byte LINE_GROUP_NAME_Indx = 1;
	public static final byte LINE_GROUP_DESC_Indx = 2;
	public static final byte LINE_AXIS_TYPE_Indx = 3;
	public static final byte LINE_GROUP_ID_Indx = 4;
	public static final byte LINE_GROUP_NUM_OF_GRAPHS_Indx = 5;
	
	//Dual Line Bar graph related indexes
	public static final byte DUAL_GROUP_NAME_Indx = 1;
	public static final byte DUAL_GROUP_DESC_Indx = 2;
	public static final byte DUAL_TYPE_Indx = 3;
	public static final byte DUAL_GROUP_ID_Indx = 4;
	
	/*********** Panel related indexes which are maintained at fav base file for details **************/
	//Panel item indexes
	public static final byte PANEL_INDX = 1;
	public static final byte PANEL_TYPE_INDEX_IN_FAV = 2;
	public static final byte PANEL_CAPTION_INDEX_IN_FAV = 3;
	public static final byte NUM_OF_GRAPHS_AT_PANEL = 4;
	
	/**
	 * Unlike the indexes around it, this is a panel type value rather than a field position.
	 */
	public static final byte PANEL_TYPE_FOR_DIAL_METER = 1;
	
	//Merge(Group) graph related indexes
	public static final byte MERGE_GROUP_NAME = 1;
	public static final byte MERGE_GROUP_DESC= 2;
	public static final byte MERGE_GROUP_ID = 3;
	public static final byte MERGE_GROUP_NUM_OF_GRAPHS = 4;
}
