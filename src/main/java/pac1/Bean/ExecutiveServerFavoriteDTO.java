/*
 * Loads a pipe-separated favorite file into four parallel lists (graph name, group id, graph id,
 * formula) when the object is built, then packs those lists into a DerivedDataDTO. Both
 * constructors call initFavoriteInfo right away, so the lists are already filled when any getter
 * runs. Rows with fewer than four columns are logged and skipped. A non-numeric id stops loading
 * at that row, and earlier rows are kept. getDerivedDataDTO reads the four lists by the same
 * index, so anything that replaces them through the setters must keep them the same length.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Vector;

public class ExecutiveServerFavoriteDTO {

	String className = "ExecutiveServerFavoriteDTO"; 
 	int debugLevel = 1;
 	String favFileName = "";
 	/**
 	 * Delimiter handed to rptUtilsBean.split for every row of the favorite file.
 	 */
 	String seperator = "\\|";

 	ArrayList<String> graphNameList = new ArrayList<String>();
	ArrayList<Integer> groupIdList = new ArrayList<Integer>();
	ArrayList<Integer> graphIdList = new ArrayList<Integer>();
	ArrayList<String> formulaList = new ArrayList<String>();
	
 	/**
 	 * Column positions within one split row, for example "CPU|10|5|a+b" gives name CPU, group 10,
 	 * graph 5 and formula a+b; any columns past the fourth are ignored.
 	 */
 	int GRAPHNAME_INDEX = 0;
 	int GROUPID_INDEX = 1;
 	int GRAPHID_INDEX = 2;
 	int FORMULA_INDEX = 3;
 	/**
 	 * Minimum token count a row needs before its columns are read.
 	 */
 	int TOTALCOLUMNS = 4;
 	DerivedGraphReportUtils derivedGraphReportUtils = new DerivedGraphReportUtils();
 	
 	public ExecutiveServerFavoriteDTO(String favFileName, int debugLevel){
 		this.favFileName = favFileName;
 		this.debugLevel = debugLevel;
 		initFavoriteInfo();
 	}
 	
 	public ExecutiveServerFavoriteDTO(String favFileName){
 		this.favFileName = favFileName;
 		initFavoriteInfo();
 	}
 			
	private void initFavoriteInfo(){
		// Declared outside the try so the catch block can print the index of the row that failed.
		int i = 0;
		try {
	 		if(debugLevel > 0)
	 			Log.debugLogAlways(className, "initFavoriteInfo", "", "", 
	 					"Method Called. favFileName = " + favFileName + ", debugLevel = " + debugLevel);
	 		
	 		Vector vectFavData = (Vector)derivedGraphReportUtils.readFile(favFileName);
        	// A missing or empty file leaves all four lists empty, so getDerivedDataDTO then
        	// builds zero-length arrays.
        	if (vectFavData == null || vectFavData.size() == 0){
        		Log.errorLog(className, "initFavoriteInfo", "", "", 
        				"Error in reading data from the favorite" + favFileName);
        		return ;
        	}
        	String[] strArrToken = null;
            
            for (i = 0; i < vectFavData.size(); i++){
            	strArrToken = rptUtilsBean.split((String)vectFavData.get(i), seperator);
            	if (strArrToken.length < TOTALCOLUMNS) {
            		Log.errorLog(className, "initFavoriteInfo", "", "", 
            				"Invalid no.of columns for line = " + (String)vectFavData.get(i));
            		continue;
            	}
            	
            	// Both ids are parsed before any list is touched, so a bad number throws before
            	// the row is half-added and the four lists stay equal in length; the throw also
            	// ends the loop, so later rows are lost.
            	int groupId = Integer.parseInt(strArrToken[GROUPID_INDEX].trim());
            	int graphId = Integer.parseInt(strArrToken[GRAPHID_INDEX].trim());
            	graphNameList.add(strArrToken[GRAPHNAME_INDEX]);
            	groupIdList.add(groupId);
            	graphIdList.add(graphId);
            	formulaList.add(strArrToken[FORMULA_INDEX]);
            }
            
  		}catch(Exception e){
			e.printStackTrace();
			System.out.println("LIne error camed = " + i);
		}
	}
	
	/**
	 * Copies the parallel lists into a new DerivedDataDTO, turning the two string lists into
	 * arrays and the id lists into int arrays sized by groupIdList.
	 */
	public DerivedDataDTO getDerivedDataDTO(){
		try{
	 		if(debugLevel > 0)
	 			Log.debugLogAlways(className, "getDerivedDataDTO", "", "", "Method Called.");
	 		
	 		DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
	 		derivedDataDTO.setArrDerivedGraphFormula(
	 				getFormulaList().toArray(new String[getFormulaList().size()]));
	 		derivedDataDTO.setArrDerivedGraphName(
	 				getGraphNameList().toArray(new String[getGraphNameList().size()]));
	 		
	 		//graph number is the sum of group id and graph id;
	 		//the group id and graph id arrays are also set separately
	 		int[] arrDerivedGraphNumber = new int[getGroupIdList().size()];
	 		int[] arrDerivedGroupId = new int[getGroupIdList().size()];
	 		int[] arrDerivedGraphId = new int[getGroupIdList().size()];
	 		// For example, group id 10000 and graph id 5 give graph number 10005, while 10000 and
	 		// 5 are also stored in the separate group and graph arrays.
	 		for ( int i = 0; i < arrDerivedGraphNumber.length; i++){
	 			arrDerivedGraphNumber[i] = 
	 					getGroupIdList().get(i) + getGraphIdList().get(i);
	 			arrDerivedGroupId[i] = getGroupIdList().get(i);
	 			arrDerivedGraphId[i] = getGraphIdList().get(i);
	 		}
	 		derivedDataDTO.setArrDerivedGraphNumber(arrDerivedGraphNumber);
	 		derivedDataDTO.setArrDerivedGroupId(arrDerivedGroupId);
	 		derivedDataDTO.setArrDerivedGraphId(arrDerivedGraphId);
	 		
	 		return derivedDataDTO;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Writes each array of the DTO to standard output, joined with "|"; a null DTO prints nothing.
	 */
	public void printDerivedDataDTO(DerivedDataDTO derivedDataDTO){
		try{
			if (derivedDataDTO == null)
				return;
			String strTempVal = "|";
			System.out.println("GraphNames = " + rptUtilsBean.strArrayToStr(derivedDataDTO.getArrDerivedGraphName(), strTempVal));
			System.out.println("Formula = " + rptUtilsBean.strArrayToStr(derivedDataDTO.getArrDerivedGraphFormula(), strTempVal));
			System.out.println("Graph Number = " + rptUtilsBean.intArrayToStr(derivedDataDTO.getArrDerivedGraphNumber(), strTempVal));
			System.out.println("Group Id = " + rptUtilsBean.intArrayToStr(derivedDataDTO.getArrDerivedGroupId(), strTempVal));
			System.out.println("Graph Id = " + rptUtilsBean.intArrayToStr(derivedDataDTO.getArrDerivedGraphId(), strTempVal));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public ArrayList<Integer> getGroupIdList() {
		return groupIdList;
	}

	/**
	 * These setters swap in the caller's list itself, so later changes the caller makes to it show
	 * up here.
	 */
	public void setGroupIdList(ArrayList<Integer> groupIdList) {
		this.groupIdList = groupIdList;
	}

	public ArrayList<String> getGraphNameList() {
		return graphNameList;
	}

	public void setGraphNameList(ArrayList<String> graphNameList) {
		this.graphNameList = graphNameList;
	}

	public ArrayList<Integer> getGraphIdList() {
		return graphIdList;
	}

	public void setGraphIdList(ArrayList<Integer> graphIdList) {
		this.graphIdList = graphIdList;
	}

	public ArrayList<String> getFormulaList() {
		return formulaList;
	}

	public void setFormulaList(ArrayList<String> formulaList) {
		this.formulaList = formulaList;
	}
	
	/**
	 * Loads one favorite file, builds its DTO and prints it.
	 */
	public static void main(String args[]){
		ExecutiveServerFavoriteDTO executiveServerFavoriteDTO = 
				new ExecutiveServerFavoriteDTO("/home/demo/Desktop/NewDesignExeDashBoardFav/SimpleFavorite.fav");
		DerivedDataDTO derivedDataDTO = executiveServerFavoriteDTO.getDerivedDataDTO();
		executiveServerFavoriteDTO.printDerivedDataDTO(derivedDataDTO);
	}
}
