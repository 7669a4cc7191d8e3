package pac1.Bean;

import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one drill-down page's state (filters, paging, sort, totals and table data) so it can be
 * passed between transaction pages. The String setters that check for null never store a null; the
 * field keeps its previous value, which starts from the defaults below.
 */
public class TestSuiteBreadCrumb 
{
  private String testSuiteBreadCrumbLabel = ""; //label which will be displayed  in nav menu  in top of every trx data page
  private String testSuiteBreadCrumbURL = "";   //	URLs
  private String testSuiteFilterArgument="";    //Filter argument
  private String testSuiteFilterArgumentFirst="";    //Filter argument
  private String testSuiteFilterCriteria="";    //Filter criteria
  private String testSuiteLimit = "";	          //Limit value
  /**
   * These defaults apply until a setter replaces them: top 150, class name width 300, method time
   * 1 and highlight wall time 1500. Like every other filter here, they are kept as strings.
   */
  private String testSuiteTopFilter = "150";	  //Top filter value
  private String testSuiteClsNameWidthPixelFilter = "300";	  //Class Name Width filter value
  private String testSuiteMethodTimeFilter = "1";	  //MethodTime filter value
  private String testSuiteHighlightWallTimeFilter = "1500";	  //Highlight wall time filter value
  private String testSuitePercentGreaterThanFilter = "";
  private String testSuiteDiffGreaterThanFilter = "";	  
  private String testSuiteOffset = "";	         //Offset value
  private String testSuiteDefaultSortIndicator = "";// Sort Indicator
  private String testSuiteSortColumnType = ""; //Sort column 		
  private String testSuiteTotalRecord = "";	   //Total Records
  private int testSuiteBreadCrumbCounter = 0;	   //Breadcrumb Counter no of times page has refreshed 
  /**
   * The four per-table totals and the sum start at "0" and the average at "0.0", so their getters
   * return zero text before any setter runs.
   */
  private String testSuiteTotalRecordFirst="0";
  private String testSuiteTotalRecordSecond="0";
  private String testSuiteTotalRecordThird="0";
  private String testSuiteTotalRecordFourth="0";
  private String testSuiteTotalRecordSum="0";
  private String testSuiteTotalAvg="0.0";
  /**
   * The constructor always replaces these two values, so "-1" and "Query1" are never seen from
   * outside.
   */
  private String testRun = "-1";
  private String queryName = "Query1";
  private String jsonString;
  
 
  private String[][] arrTestSuiteBreadCrumbData = null;	   //Array of trx data for table data
  private String[][] arrTestSuiteBreadCrumbDataFirst = null;
  private String[][] arrTestSuiteBreadCrumbDataSecond = null;
  private String[][] arrTestSuiteBreadCrumbDataThird = null;
  private String[][] arrTestSuiteBreadCrumbDataFourth = null;
  private String currTabName="method";
  private String[] wholeSignArray = null;
  private String noPrvs="0";
  private TimeZone timeZoneGMTOffset;
  private String testSuiteCoordinates = "";	    //Column names of table data
  /**
   * Starts as an empty Vector, and the setter ignores null, so the getter never returns null.
   */
  private Vector testSuiteVecData = new Vector();//Vector of trx data for table data
  /**
   * Public and per instance. The constructor takes the next value of a sequence shared by all
   * beans, starting at 0, unless a caller writes the field.
   */
  public int testSuiteBreadCrumbID = -1; //bread crub counter
  private static final AtomicInteger testSuiteBreadCrumbIDSeq = new AtomicInteger(-1);
  private String testSuiteLastIndex = "";
  //From below methods data will be set into this class bean obj so that data can be passed among transaction pages
  
  public TestSuiteBreadCrumb(String testRun, String queryName, int testSuiteBreadCrumbCounter)
  {
    this.testRun = testRun; 
    this.queryName = queryName; 
    this.testSuiteBreadCrumbCounter = testSuiteBreadCrumbCounter;
    testSuiteBreadCrumbID = testSuiteBreadCrumbIDSeq.incrementAndGet();
  }

  public String gettestSuiteCoordinates(){
    return testSuiteCoordinates;
  } 
  public void setTestSuiteCoordinates(String testSuiteCoordinates){
    this.testSuiteCoordinates = testSuiteCoordinates;
  }
  public void setTimeZoneGMTOffset(TimeZone timeZoneGMTOffset){
    this.timeZoneGMTOffset = timeZoneGMTOffset;
  } 

  /**
   * Overwrites the counter passed to the constructor.
   */
  public void setTestSuiteBreadCrumbCounter(int testSuiteBreadCrumbCounter){
    this.testSuiteBreadCrumbCounter = testSuiteBreadCrumbCounter;
  } 
  //Set Label
  public void setTestSuiteBreadCrumbLabel(String testSuiteBreadCrumbLabel){
    if (testSuiteBreadCrumbLabel != null)
      this.testSuiteBreadCrumbLabel = testSuiteBreadCrumbLabel;
    else {
      testSuiteBreadCrumbLabel = "";
    }
  } 
  //Set URL
  public void setTestSuiteBreadCrumbURL(String testSuiteBreadCrumbURL){
    if (testSuiteBreadCrumbURL != null)
      this.testSuiteBreadCrumbURL = testSuiteBreadCrumbURL;
    else {
      testSuiteBreadCrumbURL = "";
    }
  } 
  //Set TrxVector Data
  public void setTestSuiteBreadCrumbVectorData(Vector testSuiteVecData){
    // The vector is stored by reference, not copied, so later changes by the caller show through
    // the getter.
    if (testSuiteVecData != null)
      this.testSuiteVecData = testSuiteVecData;
    else 
      testSuiteVecData = null;
  } 

  //Set Filter Argument
  public void setTestSuiteFilterArgument(String testSuiteFilterArgument){
    if (testSuiteFilterArgument != null)
      this.testSuiteFilterArgument = testSuiteFilterArgument;
    else {
      testSuiteFilterArgument = "";
    }
  }
  //Set Filter Argument First
  public void setTestSuiteFilterArgumentFirst(String testSuiteFilterArgumentFirst){
    if (testSuiteFilterArgumentFirst != null)
      this.testSuiteFilterArgumentFirst = testSuiteFilterArgumentFirst;
    else {
      testSuiteFilterArgumentFirst = "";
    }
  } 
  //Set Filter Criteria
  public void setTestSuiteFilterCriteria(String testSuiteFilterCriteria){
    if (testSuiteFilterCriteria != null)
      this.testSuiteFilterCriteria = testSuiteFilterCriteria;
    else {
      testSuiteFilterCriteria = "";
    }
  } 
  //Set limit
  public void setTestSuiteLimit(String testSuiteLimit){
    if (testSuiteLimit != null)
      this.testSuiteLimit = testSuiteLimit;
    else {
      testSuiteLimit = "";
    }
  } 
  //Set Top Filter
  public void setTestSuiteTopFilter(String testSuiteTopFilter){
    if (testSuiteTopFilter != null)
      this.testSuiteTopFilter = testSuiteTopFilter;
    else {
      testSuiteTopFilter = "";
    }
  }
  //Set Class Name Pixel Filter  
  public void setTestSuiteClsNameWidthPixelFilter(String testSuiteClsNameWidthPixelFilter){
    if (testSuiteClsNameWidthPixelFilter != null)
      this.testSuiteClsNameWidthPixelFilter = testSuiteClsNameWidthPixelFilter;
    else {
      testSuiteClsNameWidthPixelFilter = "";
    }
  } 
  //Set Method Time Filter  
  public void setTestSuiteMethodTimeFilter(String testSuiteMethodTimeFilter){
    if (testSuiteMethodTimeFilter != null)
      this.testSuiteMethodTimeFilter = testSuiteMethodTimeFilter;
    else {
      testSuiteMethodTimeFilter = "";
    }
  }
  public void setTestSuiteHighlightWallTimeFilter(String testSuiteHighlightWallTimeFilter){
    if (testSuiteHighlightWallTimeFilter != null)
      this.testSuiteHighlightWallTimeFilter = testSuiteHighlightWallTimeFilter;
    else {
      testSuiteHighlightWallTimeFilter = "";
    }
  } 
  public void setTestSuitePercentGreaterThanFilter(String testSuitePercentGreaterThanFilter){
    if (testSuitePercentGreaterThanFilter != null)
      this.testSuitePercentGreaterThanFilter = testSuitePercentGreaterThanFilter;
    else {
      testSuitePercentGreaterThanFilter = "";
    }
  } 
  public void setTestSuiteDiffGreaterThanFilter(String testSuiteDiffGreaterThanFilter){
    if (testSuiteDiffGreaterThanFilter != null)
      this.testSuiteDiffGreaterThanFilter = testSuiteDiffGreaterThanFilter;
    else {
      testSuiteDiffGreaterThanFilter = "";
    }
  } 
  
  public void setTestSuiteOffset(String testSuiteOffset){
    if (testSuiteOffset != null)
      this.testSuiteOffset = testSuiteOffset;
    else {
      testSuiteOffset = "";
    }
  } 

  public void setTestSuiteDefaultSortIndicator(String testSuiteDefaultSortIndicator){
    if (testSuiteDefaultSortIndicator != null)
      this.testSuiteDefaultSortIndicator = testSuiteDefaultSortIndicator;
    else {
      testSuiteDefaultSortIndicator = "";
    }
  } 

  public void setTestSuiteSortColumnType(String testSuiteSortColumnType){
    if (testSuiteSortColumnType != null)
      this.testSuiteSortColumnType = testSuiteSortColumnType;
    else {
      testSuiteSortColumnType = "";
    }
  } 

  public void setTestSuiteTotalRecord(String testSuiteTotalRecord){
    // A null keeps the earlier total, which starts as an empty string.
    if (testSuiteTotalRecord != null)
      this.testSuiteTotalRecord = testSuiteTotalRecord;
    else {
      testSuiteTotalRecord = "0";
    }
  } 
  public void setTestSuiteTotalRecordSum(String testSuiteTotalRecordSum){
    // Unlike most setters here, null resets the sum to "0" instead of keeping the old value.
    if (testSuiteTotalRecordSum != null)
      this.testSuiteTotalRecordSum = testSuiteTotalRecordSum;
    else {
      this.testSuiteTotalRecordSum = "0";
    }
  } 
  public void setTestSuiteTotalAvg(String testSuiteTotalAvg){
    // Null resets the average to "0.0".
    if (testSuiteTotalAvg != null)
      this.testSuiteTotalAvg = testSuiteTotalAvg;
    else {
     this.testSuiteTotalAvg = "0.0";
    }
  } 
  
  /**
   * The four per-table totals are stored as given, null included.
   */
  public void setTestSuiteTotalRecordFirst(String testSuiteTotalRecordFirst){
    this.testSuiteTotalRecordFirst=testSuiteTotalRecordFirst;
  }
  public void setTestSuiteTotalRecordSecond(String testSuiteTotalRecordSecond){
    this.testSuiteTotalRecordSecond=testSuiteTotalRecordSecond;
  } 
  public void setTestSuiteTotalRecordThird(String testSuiteTotalRecordThird){
    this.testSuiteTotalRecordThird=testSuiteTotalRecordThird;
  } 
  public void setTestSuiteTotalRecordFourth(String testSuiteTotalRecordFourth){
    this.testSuiteTotalRecordFourth=testSuiteTotalRecordFourth;
  }
  public void setCurrTabName(String currTabName)
  {
    this.currTabName = currTabName;
  }
  //Clone the tabe data so that it can  be set into Test Detail java object
  public void setTestSuiteBreadCrumbData(String[][] values) {
    // Copies the outer array and each row, so later edits to the caller's rows do not reach this
    // bean; the strings themselves are shared. A null argument or a null row throws
    // NullPointerException, and an empty array gives an empty table.
    arrTestSuiteBreadCrumbData = new String[values.length][];
    for(int i = 0; i < values.length; i++) {
      arrTestSuiteBreadCrumbData[i] = values[i].clone();
    }
  }
  //Clone the tabe first data so that it can  be set into Test Detail java object
  public void setTestSuiteBreadCrumbDataFirst(String[][] values) {
    // Same row-by-row copy and null rules as setTestSuiteBreadCrumbData.
    arrTestSuiteBreadCrumbDataFirst = new String[values.length][];
    for(int i = 0; i < values.length; i++) {
      arrTestSuiteBreadCrumbDataFirst[i] = values[i].clone();
    }
  }
  //Clone the tabe second data so that it can  be set into Test Detail java object
  public void setTestSuiteBreadCrumbDataSecond(String[][] values) {
    // Same row-by-row copy and null rules as setTestSuiteBreadCrumbData.
    arrTestSuiteBreadCrumbDataSecond = new String[values.length][];
    for(int i = 0; i < values.length; i++) {
      arrTestSuiteBreadCrumbDataSecond[i] = values[i].clone();
    }
  }
  //Clone the tabe third data so that it can  be set into Test Detail java object
  public void setTestSuiteBreadCrumbDataThird(String[][] values) {
    // Same row-by-row copy and null rules as setTestSuiteBreadCrumbData.
    arrTestSuiteBreadCrumbDataThird= new String[values.length][];
    for(int i = 0; i < values.length; i++) {
      arrTestSuiteBreadCrumbDataThird[i] = values[i].clone();
    }
  }
  //Set the signs of signature so that it can  be set into Test Detail java object
  public void setWholeSignArray(String[] values) {
  	// Null leaves the previous sign array in place. Otherwise the elements are copied into a new
  	// array of the same length, so resizing or replacing slots in the caller's array has no effect
  	// here.
  	if (values != null) {
    wholeSignArray = new String[values.length];
    for(int i = 0; i < values.length; i++) 
    {
      wholeSignArray[i] = values[i];
    }
  	}
     
  }
  //Set No Preivous
  public void setNoPrvs(String noPrvs)
  {
    this.noPrvs=noPrvs;
  }
  public TimeZone getTimeZoneGMTOffset()
  {
    return timeZoneGMTOffset;
  }
  
  
  //Get No Previous
  public String getNoPrvs()
  {
    return noPrvs;
  }
  
  //Get Object of  array who contains sign arguments
  public String[] getWholeSignArray() {
    // Returns the internal array itself, so a caller that edits it changes this bean's signs.
    return wholeSignArray;
  }
  
  //Get breadcrumb id
  public int getTestSuiteBreadCrumbIDs() {
    return testSuiteBreadCrumbID;
  }
  
  //Get No of time page has refreshed due to drill down 
  public int getTestSuiteBreadCrumbCounter() {
    return testSuiteBreadCrumbCounter;
  }
  
  //Total Record
  public String getTestSuiteTotalRecord()
  {
    return testSuiteTotalRecord;
  }
 
//Top Filter
  public String getTestSuiteTopFilter()
  {
    return testSuiteTopFilter;
  }
  
//Class Name Pixel Width
  public String getTestSuiteClsNameWidthPixelFilter()
  {
    return testSuiteClsNameWidthPixelFilter;
  }
//MethodTime Filter
  public String getTestSuiteMethodTimeFilter()
  {
    return testSuiteMethodTimeFilter;
  } 
  public String getTestSuiteHighlightWallTimeFilter()
  {
    return testSuiteHighlightWallTimeFilter;
  } 
  public String getTestSuitePercentGreaterThanFilter()
  {
    return testSuitePercentGreaterThanFilter;
  } 
  public String getTestSuiteDiffGreaterThanFilter()
  {
    return testSuiteDiffGreaterThanFilter;
  } 

  
  public String gettestSuiteTotalRecordFirst()
  {
    return testSuiteTotalRecordFirst;
  }
  public String getTestSuiteTotalRecordSecond()
  {
    return testSuiteTotalRecordSecond;
  }
  public String getTestSuiteTotalRecordThird()
  {
    return testSuiteTotalRecordThird;
  }
  public String getTestSuiteTotalRecordFourth()
  {
    return testSuiteTotalRecordFourth;
  }
  
  public String getCurrTabName()
  {
    return currTabName;
  }
  
  //Get Sort  Indicator
  public String getTestSuiteDefaultSortIndicator()
  {
    return testSuiteDefaultSortIndicator;
  } 

  //Get Sort Column
  public String getTestSuiteSortColumnType()
  {
    return testSuiteSortColumnType;
  } 

  //Get Offset
  public String getTestSuiteOffset()
  {
    return testSuiteOffset;
  } 
  //Get limit
  public String getTestSuiteLimit()
  {
    return testSuiteLimit;
  } 

  //Get Filter Criteria
  public String getTestSuiteFilterCriteria(){
    return testSuiteFilterCriteria;
  } 
  //Get Filter Argument
  public String getTestSuiteFilterArument(){
    return testSuiteFilterArgument;
  }
  //Get Filter Argument First
  public String getTestSuiteFilterArumentFirst(){
    return testSuiteFilterArgumentFirst;
  } 

//Get URL
  public String getTestSuiteBreadCrumbURL(){
    return testSuiteBreadCrumbURL;
  }

//Get TrxVectordATA
  public Vector getTestSuiteBreadCrumbVectorData(){
    return testSuiteVecData;
  }

//Get Label
  public String getTestSuiteBreadCrumbLabel(){
    return testSuiteBreadCrumbLabel;
  }
//Get TrxDATA
  public String[][] getTestSuiteBreadCrumbData(){
    // Returns the stored array itself, so a caller that edits a row changes this bean's table
    // despite the copy made on set.
    return arrTestSuiteBreadCrumbData;
  }
  //Get TrxDataFirst
  public String[][] getTestSuiteBreadCrumbDataFirst(){
    return arrTestSuiteBreadCrumbDataFirst;
  }
  //Get TrxDataSecond
  public String[][] getTestSuiteBreadCrumbDataSecond(){
    return arrTestSuiteBreadCrumbDataSecond;
  }
  //Get TrxDataThird
  public String[][] getTestSuiteBreadCrumbDataThird(){
    return arrTestSuiteBreadCrumbDataThird;
  }
  public String getTestSuiteTotalRecordSum(){
    return testSuiteTotalRecordSum;
  }
  public String getTestSuiteTotalAvg(){
    return testSuiteTotalAvg;
  }
  public void setTestSuiteBreadCrumbDataFourth(
      String[][] arrTestSuiteBreadCrumbDataFourth) {
    // Unlike the other table setters, this keeps the caller's array without copying, so later
    // changes to it show through the getter; null is stored as given.
    this.arrTestSuiteBreadCrumbDataFourth = arrTestSuiteBreadCrumbDataFourth;
  }
  public String[][] getTestSuiteBreadCrumbDataFourth() {
    return arrTestSuiteBreadCrumbDataFourth;
  }
  
  public String getJsonString() {
    return jsonString;
  }
  public void setJsonString(String jsonString) {
    this.jsonString = jsonString;
  }

  public String getTestSuiteLastIndex() {    
    return testSuiteLastIndex;  
  }
  
  public void setTestSuiteLastIndex(String testSuiteLastIndex) {
    this.testSuiteLastIndex = testSuiteLastIndex;
  }
}
