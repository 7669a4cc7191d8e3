package pac1.Bean;

import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the state of one HAR-viewer bread crumb: label, URL, filter, paging and sort strings,
 * record totals and up to five row tables. Everything is kept as a String except the counter, the
 * ID, the time zone and the vector.
 */
public class HarBreadCrumb {
	
	//	variables for HAR-viewer related storing
	private String harBreadCrumbLabel="";
	/**
	 * Each string field that starts non-null here and has a setter that skips null can never read
	 * back as null. This covers the label, URL, filter, limit, offset and sort strings.
	 */
	private String harBreadCrumbURL="";
	private String harFilterArgument="";
	private String harFilterArgumentFirst="";
	private String harFilterCriteria="";
	private String harLimit="";
	/**
	 * These four defaults stay in effect until the matching setter gets a non-null value.
	 */
	private String harTopFilter = "150";
	private String harClsNameWidthPixelFilter = "300";
	private String harMethodTimeFilter = "1";
	private String harHighlightWallTimeFilter = "1500";
	private String harPercentGreaterThanFilter="";
	private String harDiffGreaterThanFilter = "";
	private String harOffset="";
	private String harDefaultSortIndicator="";
	private String harSortColumnType="";
	private String harTotalRecord="";
	private int harBreadCrumbCounter=0;
	/**
	 * The per-table totals start at "0", but their setters accept null, so their getters can
	 * return null after a set.
	 */
	private String harTotalRecordFirst="0", harTotalRecordSecond="0", harTotalRecordThird="0", harTotalRecordFourth="0";
	/**
	 * Unlike the other setters, the sum and average setters store "0" and "0.0" in place of null,
	 * so these two never read back as null.
	 */
	private String harTotalRecordSum="0", harTotalAvg="0.0";
	/**
	 * Both defaults are always replaced by the constructor, which assigns its arguments without a
	 * null check.
	 */
	private String testRun = "-1", queryName = "Query1";
	/**
	 * Null until setJsonString is called.
	 */
	private String jsonString;

	
	//	Arrays holding bread crumb data
	private String [][] arrHarBreadCrumbData=null;
	private String [][] arrHarBreadCrumbDataFirst=null;
	private String [][] arrHarBreadCrumbDataSecond=null;
	private String [][] arrHarBreadCrumbDataThird=null;
	private String [][] arrHarBreadCrumbDataFourth=null;
	private String currTabName = "method";
	private String[] wholeSignArray = null;
	private String noPrvs = "0";
	/**
	 * Null until setTimeZoneGMTOffset is called, so getTimeZoneGMTOffset may return null.
	 */
	private TimeZone timeZoneGMTOffset;
	private String harCoordinates = "";
	
	/**
	 * Starts as an empty Vector, and the setter ignores null, so getHarBreadCrumbVectorData never
	 * returns null.
	 */
	private Vector harVecData = new Vector();
	// Id for bread crumb.
	public int harBreadCrumbID = -1;
	private static final AtomicInteger harBreadCrumbIDSeq = new AtomicInteger(-1);
	private String harLastIndex = "";
	
	/*Constructor is used for initialization of some variables which are necessary such as testrun and query*/
	public HarBreadCrumb(String testRun, String queryName, int counter){
		// Stored as passed, and null is accepted.
		this.testRun = testRun;
		this.queryName = queryName;
		this.harBreadCrumbCounter = counter;
		// Takes the next value from a sequence shared by all crumbs.
		harBreadCrumbID = harBreadCrumbIDSeq.incrementAndGet(); // it will be zero for the first element.
	}//end constructor
	
	public String getHarCoordinates() {
		return harCoordinates;
	}

	public void setHarCoordinates(String harCoordinates) {
		this.harCoordinates = harCoordinates;
	}

	
	//---------------------------------------------------------------------------------
	//	Method			:	setTimeZoneGMTOffset
	//	Description		:	This method is used to set time zone GMT offset.
	//	Input Param		:	timeZoneGMTOffset is TimeZone type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setTimeZoneGMTOffset(TimeZone timeZoneGMTOffset) {
		this.timeZoneGMTOffset = timeZoneGMTOffset;
	}//end of the setTimeZoneGMTOffset method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbCounter
	//	Description		:	This method is used to set bread crumb counter.
	//	Input Param		:	harBreadCrumbCounter is int type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbCounter(int harBreadCrumbCounter) {
		this.harBreadCrumbCounter = harBreadCrumbCounter;
	}//end of the setHarBreadCrumbCounter method
		
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbLabel
	//	Description		:	This method is used to set bread crumb label.
	//	Input Param		:	harBreadCrumbLabel is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbLabel(String harBreadCrumbLabel) {
		// A null label is ignored and the previous value is kept. The else branch assigns only the
		// parameter, so the field is not touched.
		if(harBreadCrumbLabel!=null)
			this.harBreadCrumbLabel = harBreadCrumbLabel;
		else
			harBreadCrumbLabel="";
	}//end of the setHarBreadCrumbLabel method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbURL
	//	Description		:	This method is used to set URL.
	//	Input Param		:	harBreadCrumbURL is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbURL(String harBreadCrumbURL) {
		// Same rule as the label setter: null leaves the stored URL unchanged.
		if(harBreadCrumbURL!=null)
			this.harBreadCrumbURL = harBreadCrumbURL;
		else
			harBreadCrumbURL="";
	}//end of the setHarBreadCrumbURL method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbVectorData
	//	Description		:	This method is used to set harVecData.
	//	Input Param		:	harVecData is Vector type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public void setHarBreadCrumbVectorData(Vector harVecData) {
		// Null keeps the current vector. A non-null vector is stored by reference, so later
		// changes made by the caller show up through the getter.
		if(harVecData!=null)
			this.harVecData = harVecData;
		else
			harVecData=null;
	}//end of the setHarBreadCrumbVectorData method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarFilterArgument
	//	Description		:	This method is used to set current filter argument.
	//	Input Param		:	harFilterArgument is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarFilterArgument(String harFilterArgument) {
		// Null is ignored here and in each following filter, limit, offset and sort setter, and
		// the field keeps its last value.
		if(harFilterArgument!=null)
			this.harFilterArgument = harFilterArgument;
		else
			harFilterArgument="";
	}//end of the setHarFilterArgument method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarFilterArgumentFirst
	//	Description		:	This method is used to set current filter argument.
	//	Input Param		:	harFilterArgumentFirst is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarFilterArgumentFirst(String harFilterArgumentFirst) {
		if(harFilterArgumentFirst!=null)
			this.harFilterArgumentFirst = harFilterArgumentFirst;
		else
			harFilterArgumentFirst="";
	}//end of the setHarFilterArgumentFirst method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarFilterCriteria
	//	Description		:	This method is used to set harFilterCriteria.
	//	Input Param		:	harFilterCriteria is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarFilterCriteria(String harFilterCriteria) {
		if(harFilterCriteria!=null)
			this.harFilterCriteria = harFilterCriteria;
		else
			harFilterCriteria="";
	}//end of the setHarFilterCriteria method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarLimit
	//	Description		:	This method is used to set harLimit.
	//	Input Param		:	harLimit is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarLimit(String harLimit) {
		if(harLimit!=null)
			this.harLimit = harLimit;
		else
			harLimit="";
	}//end of the setHarLimit method
	
	
	public void setHarTopFilter(String harTopFilter) {
		if(harTopFilter!=null)
			this.harTopFilter = harTopFilter;
		else
			harTopFilter="";
	}
	
	public void setHarClsNameWidthPixelFilter(String harClsNameWidthPixelFilter) {
		if(harClsNameWidthPixelFilter!=null)
			this.harClsNameWidthPixelFilter = harClsNameWidthPixelFilter;
		else
			harClsNameWidthPixelFilter="";
	}
	
	public void setHarMethodTimeFilter(String harMethodTimeFilter) {
		if(harMethodTimeFilter!=null)
			this.harMethodTimeFilter = harMethodTimeFilter;
		else
			harMethodTimeFilter="";
	}	
	
	public void setHarHighlightWallTimeFilter(String harHighlightWallTimeFilter) {
		if(harHighlightWallTimeFilter!=null)
			this.harHighlightWallTimeFilter = harHighlightWallTimeFilter;
		else
			harHighlightWallTimeFilter="";
	}
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarPercentGreaterThanFilter
	//	Description		:	This method is used to set harPercentGreaterThanFilter.
	//	Input Param		:	harPercentGreaterThanFilter is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarPercentGreaterThanFilter(String harPercentGreaterThanFilter) {
		if(harPercentGreaterThanFilter!=null)
			this.harPercentGreaterThanFilter = harPercentGreaterThanFilter;
		else
			harPercentGreaterThanFilter="";
	}//end of the setHarPercentGreaterThanFilter method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarDiffGreaterThanFilter
	//	Description		:	This method is used to set harDiffGreaterThanFilter.
	//	Input Param		:	harDiffGreaterThanFilter is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarDiffGreaterThanFilter(String harDiffGreaterThanFilter) {
		if(harDiffGreaterThanFilter!=null)
			this.harDiffGreaterThanFilter = harDiffGreaterThanFilter;
		else
			harDiffGreaterThanFilter="";
	}//end of the setHarDiffGreaterThanFilter method	
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarOffset
	//	Description		:	This method is used to set harOffset.
	//	Input Param		:	harOffset is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarOffset(String harOffset) {
		if(harOffset!=null)
			this.harOffset = harOffset;
		else
			harOffset="";
	}//end of the setHarOffset method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarDefaultSortIndicator
	//	Description		:	This method is used to set harDefaultSortIndicator.
	//	Input Param		:	harDefaultSortIndicator is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarDefaultSortIndicator(String harDefaultSortIndicator) {
		if(harDefaultSortIndicator!=null)
			this.harDefaultSortIndicator = harDefaultSortIndicator;
		else
			harDefaultSortIndicator="";
	}//end of the setHarDefaultSortIndicator method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarSortColumnType
	//	Description		:	This method is used to set harSortColumnType.
	//	Input Param		:	harSortColumnType is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarSortColumnType(String harSortColumnType) {
		if(harSortColumnType!=null)
			this.harSortColumnType = harSortColumnType;
		else
			harSortColumnType="";
	}//end of the setHarSortColumnType method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarTotalRecord
	//	Description		:	This method is used to set harTotalRecord.
	//	Input Param		:	harTotalRecord is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarTotalRecord(String harTotalRecord) {
		// Null keeps the previous total. The "0" goes to the parameter only, so it never reaches
		// the field.
		if(harTotalRecord!=null)
			this.harTotalRecord = harTotalRecord;
		else
			harTotalRecord="0";
	}//end of the setHarTotalRecord method
	
	//	set total record sum
	public void setHarTotalRecordSum(String harTotalRecordSum) {
		// Null is replaced by "0" in the field itself.
		if(harTotalRecordSum!=null)
			this.harTotalRecordSum = harTotalRecordSum;
		else
			this.harTotalRecordSum="0";
	}
	
	//	set total average
	public void setHarTotalAvg(String harTotalAvg) {
		// Null is replaced by "0.0" in the field itself.
		if(harTotalAvg!=null)
			this.harTotalAvg = harTotalAvg;
		else
			this.harTotalAvg="0.0";
	}
	
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarTotalRecordFirst
	//	Description		:	This method is used to set harTotalRecordFirst.
	//	Input Param		:	harTotalRecordFirst is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarTotalRecordFirst(String harTotalRecordFirst) {
		// No null check here or in the Second, Third and Fourth setters, so null is stored and
		// returned as is.
		this.harTotalRecordFirst = harTotalRecordFirst;
	}//end of the setHarTotalRecordFirst method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarTotalRecordSecond
	//	Description		:	This method is used to set harTotalRecordSecond.
	//	Input Param		:	harTotalRecordSecond is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarTotalRecordSecond(String harTotalRecordSecond) {
		this.harTotalRecordSecond = harTotalRecordSecond;
	}//end of the setHarTotalRecordSecond method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarTotalRecordThird
	//	Description		:	This method is used to set harTotalRecordThird.
	//	Input Param		:	harTotalRecordThird is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarTotalRecordThird(String harTotalRecordThird) {
		this.harTotalRecordThird = harTotalRecordThird;
	}//end of the setHarTotalRecordThird method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarTotalRecordFourth
	//	Description		:	This method is used to set harTotalRecordFourth.
	//	Input Param		:	harTotalRecordFourth is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarTotalRecordFourth(String harTotalRecordFourth) {
		this.harTotalRecordFourth = harTotalRecordFourth;
	}//end of the setHarTotalRecordFourth method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setCurrTabName
	//	Description		:	This method is used to set currTabName.
	//	Input Param		:	currTabName is String type.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setCurrTabName(String currTabName) {
		// No null check, so the "method" default can be replaced by null.
		this.currTabName = currTabName;
	}//end of the setCurrTabName method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbData
	//	Description		:	This method is used to set harBreadCrumbData.
	//	Input Param		:	arrData is String type of two dimentional.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbData(String arrData[][]) {
		// Builds a new outer array and clones each row, so later writes to the caller's arrays do
		// not reach this table. For example, a 2x3 input yields a new 2-element outer array
		// holding two new 3-element rows, while the String elements themselves are shared. A null
		// argument throws NullPointerException before anything changes. A null row throws only
		// after the field already points at the new, partly filled array.
		arrHarBreadCrumbData = new String[arrData.length][];
		for (int i=0; i<arrData.length;i++)
			arrHarBreadCrumbData[i]=arrData[i].clone();
	}//end of the setHarBreadCrumbData method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbDataFirst
	//	Description		:	This method is used to set arrHarBreadCrumbDataFirst.
	//	Input Param		:	arrData is String type of two dimentional.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbDataFirst(String arrData[][]) {
		// Same copy and null rules as setHarBreadCrumbData.
		arrHarBreadCrumbDataFirst = new String[arrData.length][];
		for (int i=0; i<arrData.length;i++)
			arrHarBreadCrumbDataFirst[i]=arrData[i].clone();
	}//end of the setHarBreadCrumbDataFirst method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbDataSecond
	//	Description		:	This method is used to set arrHarBreadCrumbDataSecond.
	//	Input Param		:	arrData is String type of two dimentional.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbDataSecond(String arrData[][]) {
		// Same copy and null rules as setHarBreadCrumbData.
		arrHarBreadCrumbDataSecond = new String[arrData.length][];
		for (int i=0; i<arrData.length;i++)
			arrHarBreadCrumbDataSecond[i]=arrData[i].clone();
	}//end of the setHarBreadCrumbDataSecond method
	
	//---------------------------------------------------------------------------------
	//	Method			:	setHarBreadCrumbDataThird
	//	Description		:	This method is used to set arrHarBreadCrumbDataThird.
	//	Input Param		:	arrData is String type of two dimentional.
	//	Return Type		:	None
	//---------------------------------------------------------------------------------
	public void setHarBreadCrumbDataThird(String arrData[][]) {
		// Same copy and null rules as setHarBreadCrumbData.
		arrHarBreadCrumbDataThird = new String[arrData.length][];
		for (int i=0; i<arrData.length;i++)
			arrHarBreadCrumbDataThird[i]=arrData[i].clone();
	}//end of the setHarBreadCrumbDataThird method
	
	public void setWholeSignArray(String [] arrSigs){
		// Null leaves any earlier signature array in place.
		if(arrSigs!=null)
		{
			wholeSignArray = new String[arrSigs.length];
			// Copies the references into a new array, so later element writes in the caller's
			// array do not reach this one.
			for(int i=0; i<arrSigs.length;i++){
				wholeSignArray[i] = arrSigs[i];
			}				
		}//end if(arrSigs!=null)
	}
	
	public void setNoPrvs(String str){
		// Stored without a null check.
		noPrvs = str;
	}//end setNoPrvs		

	public TimeZone getTimeZoneGMTOffset() {
		return timeZoneGMTOffset;
	}		
	
	
	public String getNoPrvs(){return noPrvs;}
		
	
	public String [] getWholeSignArray(){
		// Returns the internal array itself, so writes to it change this bean.
		return wholeSignArray;
	}//end getWholeSignArray		
	
	public int getHarBreadCrumbIDs() {
		// Returns the ID given at construction unless harBreadCrumbID was reassigned directly.
		return harBreadCrumbID;
	}
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbCounter
	//	Description		:	This method is used to get harBreadCrumbCounter.
	//	Input Param		:	None
	//	Return Type		:	int
	//---------------------------------------------------------------------------------
	public int getHarBreadCrumbCounter() {
		return this.harBreadCrumbCounter;
	}//end of the getHarBreadCrumbCounter method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarTotalRecord
	//	Description		:	This method is used to get harTotalRecord.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarTotalRecord() {
		return this.harTotalRecord;
	}//end of the getHarTotalRecord method
	
	public String getHarTopFilter() {
		return this.harTopFilter;
	}
	
	public String getHarClsNameWidthPixelFilter() {
		return this.harClsNameWidthPixelFilter;
	}
	
	public String getHarMethodTimeFilter() {
		return this.harMethodTimeFilter;
	}
	
	public String getHarHighlightWallTimeFilter() {
		return this.harHighlightWallTimeFilter;
	}

	//---------------------------------------------------------------------------------
	//	Method			:	getHarPercentGreaterThanFilter
	//	Description		:	This method is used to get harPercentGreaterThanFilter.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarPercentGreaterThanFilter() {
		return this.harPercentGreaterThanFilter;
	}//end of the getHarPercentGreaterThanFilter method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarDiffGreaterThanFilter
	//	Description		:	This method is used to get harDiffGreaterThanFilter.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarDiffGreaterThanFilter() {
		return this.harDiffGreaterThanFilter;
	}//end of the getHarDiffGreaterThanFilter method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarTotalRecordFirst
	//	Description		:	This method is used to get harTotalRecordFirst.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarTotalRecordFirst() {
		return this.harTotalRecordFirst;
	}//end of the getHarTotalRecordFirst method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarTotalRecordSecond
	//	Description		:	This method is used to get harTotalRecordSecond.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarTotalRecordSecond() {
		return this.harTotalRecordSecond;
	}//end of the getHarTotalRecordSecond method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarTotalRecordThird
	//	Description		:	This method is used to get harTotalRecordThird.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarTotalRecordThird() {
		return this.harTotalRecordThird;
	}//end of the getHarTotalRecordThird method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarTotalRecordFourth
	//	Description		:	This method is used to get harTotalRecordFourth.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarTotalRecordFourth() {
		return this.harTotalRecordFourth;
	}//end of the getHarTotalRecordFourth method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getCurrTabName
	//	Description		:	This method is used to get currTabName.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getCurrTabName() {
		return this.currTabName;
	}//end of the getCurrTabName method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarDefaultSortIndicator
	//	Description		:	This method is used to get harDefaultSortIndicator.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarDefaultSortIndicator() {
		return this.harDefaultSortIndicator;
	}//end of the getHarDefaultSortIndicator method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarSortColumnType
	//	Description		:	This method is used to get harSortColumnType.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarSortColumnType() {
		return this.harSortColumnType;
	}//end of the getHarSortColumnType method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarOffset
	//	Description		:	This method is used to get harOffset.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarOffset() {
		return this.harOffset;
	}//end of the getHarOffset method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarLimit
	//	Description		:	This method is used to get harLimit.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarLimit() {
		return this.harLimit;
	}//end of the getHarLimit method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarFilterCriteria
	//	Description		:	This method is used to get harFilterCriteria.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarFilterCriteria() {
		return this.harFilterCriteria;
	}//end of the getHarFilterCriteria method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarFilterArument
	//	Description		:	This method is used to get harFilterArgument.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarFilterArument() {
		return this.harFilterArgument;
	}//end of the getHarFilterArument method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarFilterArumentFirst
	//	Description		:	This method is used to get harFilterArgumentFirst.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarFilterArumentFirst() {
		return this.harFilterArgumentFirst;
	}//end of the getHarFilterArumentFirst method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbURL
	//	Description		:	This method is used to get harBreadCrumbURL.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarBreadCrumbURL() {
		return this.harBreadCrumbURL;
	}//end of the getHarBreadCrumbURL method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbVectorData
	//	Description		:	This method is used to get harVecData.
	//	Input Param		:	None
	//	Return Type		:	Vector
	//---------------------------------------------------------------------------------
	public Vector getHarBreadCrumbVectorData() {
		// Never null; see the field.
		return this.harVecData;
	}//end of the getHarBreadCrumbVectorData method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbLabel
	//	Description		:	This method is used to get  harBreadCrumbLabel.
	//	Input Param		:	None
	//	Return Type		:	String
	//---------------------------------------------------------------------------------
	public String getHarBreadCrumbLabel() {
		return this.harBreadCrumbLabel;
	}//end of the getHarBreadCrumbLabel method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbData
	//	Description		:	This method is used to get arrHarBreadCrumbData.
	//	Input Param		:	None
	//	Return Type		:	String array
	//---------------------------------------------------------------------------------
	public String[][] getHarBreadCrumbData() {
		// Returns the stored table itself, not a new copy, so edits by the caller change this
		// crumb's rows. The same holds for the First to Fourth getters.
		return this.arrHarBreadCrumbData;
	}//end of the getHarBreadCrumbData method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbDataFirst
	//	Description		:	This method is used to get arrHarBreadCrumbDataFirst.
	//	Input Param		:	None
	//	Return Type		:	String array
	//---------------------------------------------------------------------------------
	public String[][] getHarBreadCrumbDataFirst() {
		return this.arrHarBreadCrumbDataFirst;
	}//end of the getHarBreadCrumbDataFirst method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbDataSecond
	//	Description		:	This method is used to get arrHarBreadCrumbDataSecond.
	//	Input Param		:	None
	//	Return Type		:	String array
	//---------------------------------------------------------------------------------
	public String[][] getHarBreadCrumbDataSecond() {
		return this.arrHarBreadCrumbDataSecond;
	}//end of the getHarBreadCrumbDataSecond method
	
	//---------------------------------------------------------------------------------
	//	Method			:	getHarBreadCrumbDataThird
	//	Description		:	This method is used to get arrHarBreadCrumbDataThird.
	//	Input Param		:	None
	//	Return Type		:	String array
	//---------------------------------------------------------------------------------
	public String[][] getHarBreadCrumbDataThird() {
		return this.arrHarBreadCrumbDataThird;
	}//end of the getHarBreadCrumbDataThird method
	
	public String getHarTotalRecordSum() {
		return this.harTotalRecordSum;
	}
	
	public String getHarTotalAvg() {
		return this.harTotalAvg;
	}
	
	public void setHarBreadCrumbDataFourth(String arrData[][]) {
		// Unlike the other table setters, this keeps the caller's array by reference, with no
		// copy, and accepts null. The caller and this bean therefore share rows.
		arrHarBreadCrumbDataFourth = arrData;
	}//end of the setHarBreadCrumbDataFourth method	
	
	public String[][] getHarBreadCrumbDataFourth() {
		return this.arrHarBreadCrumbDataFourth;
	}//end of the getHarBreadCrumbDataFourth method		
	
	/**
	 * @return the jsonString
	 */
	public String getJsonString() {
		// Null until set.
		return jsonString;
	}

	/**
	 * @param jsonString the jsonString to set
	 */
	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public String getHarLastIndex() {
		return harLastIndex;
	}

	public void setHarLastIndex(String harLastIndex) {
		// Stored as passed, null included.
		this.harLastIndex = harLastIndex;
	}	
}//end of the class
