/*
 * Gathers the inputs for derived graphs in an Excel report. These are three parallel lists of
 * graph name, formula and number, a list of graph keys, and, for percentile graphs, a
 * PanelDataInfo built on first use. Callers add entries one at a time, call createDerivedDataDTO
 * to turn the three lists into the arrays a DerivedDataDTO holds, and read the key list and panel
 * info back through the getters. Index i in each derived list describes the same graph, and
 * addDerivedEntry keeps this true by appending to all three together.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PanelDataInfo;

public class ExcelDerivedDataDTO {
	
	public static String className = "ExcelDerivedDataDTO";

	/**
	 * A capacity of 1000 only presizes the list; it grows past that without limit.
	 */
	private ArrayList <String>  derivedGraphNames = new ArrayList<String> (1000);
	private ArrayList <String>  derivedGraphFormulas = new ArrayList<String> (1000); 
	private ArrayList <Integer>  derivedGraphNumbers = new ArrayList<Integer> (1000);	
	private ArrayList <GraphUniqueKeyDTO> graphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO> (1000);
	private PanelDataInfo panelDataInfo = null;
	
	public ExcelDerivedDataDTO() {
	}
	
	
	/**
	 * Appends one value to each parallel list, so their sizes stay equal.
	 */
	public void addDerivedEntry (String name, String formula , int number){
		derivedGraphNames.add(name);
		derivedGraphFormulas.add(formula);
		derivedGraphNumbers.add(number);
	}

	
	public void addGraphUniqueKeyDTO (GraphUniqueKeyDTO graphUniqueKeyDTO) {
		// Null keys are dropped, so the list never holds null.
		if(graphUniqueKeyDTO != null) {
			graphUniqueKeyDTOs.add(graphUniqueKeyDTO);
		}
	}
	
	
	
	public void addEntryForPercentile(String derivedExp, GraphUniqueKeyDTO uniqueKeyDTO) {
		try {
			if(ModuleDebugLevel.reportLogs > 2) {
				Log.debugLogAlways (className, "addEntryForPercentile", "", "", "derivedExp = " + derivedExp + ", graphUniqueKeyDTO = " + uniqueKeyDTO);
			}
			
			// Only the first call builds the panel, with index 0, empty phase and period lists,
			// null for the other parameters and 0L; later calls reuse it, and a panel supplied
			// earlier through setPanelDataInfo skips this setup.
			if(panelDataInfo == null) {
				panelDataInfo = new PanelDataInfo(0);
				ArrayList <Long>  phaseIndexList = new ArrayList <Long> ();
				ArrayList <ArrayList <Long>> phaseTimeList = new ArrayList <ArrayList <Long>> ();
				ArrayList <Long> timePeriodList = new ArrayList <Long>();
				
				panelDataInfo.setAllParams(phaseIndexList, phaseTimeList, null, null, null, null, null, timePeriodList, 0L);
			}
			
			// Each call appends the key, the expression and the fixed entry "CONTROLLER", in that
			// order.
			panelDataInfo.addGraphDTO(uniqueKeyDTO);
			panelDataInfo.addDerivedExp(derivedExp);
			panelDataInfo.addInuniqueKeyList("CONTROLLER");
			
		}catch(Exception e) {
			// If one of the three appends throws, the appends before it remain in the panel; the
			// error is only logged.
			Log.stackTraceLog (className, "addEntryForPercentile", "", "", "Exception - ", e);
		}
	}
	
	public DerivedDataDTO createDerivedDataDTO () {
		try {
			// Each array is sized from its own list, and the loop runs to the formulas length,
			// which matches because only addDerivedEntry fills the lists; two entries give three
			// arrays of length 2, filled at indexes 0 and 1, with each Integer unboxed into an
			// int.
			int numbers [] = new int [derivedGraphNumbers.size()];
			String names [] = new String [derivedGraphNames.size()];
			String formulas [] = new String [derivedGraphFormulas.size()];
			
			for(int index = 0 ; index < formulas.length ; index ++ ) {
				numbers[index] = derivedGraphNumbers.get(index);
				names[index] = derivedGraphNames.get(index);
				formulas[index] = derivedGraphFormulas.get(index);
			}
			
			DerivedDataDTO derivedDataDTO = new DerivedDataDTO ();
			derivedDataDTO.setArrDerivedGraphFormula(formulas);
			derivedDataDTO.setArrDerivedGraphName(names);
			derivedDataDTO.setArrDerivedGraphNumber(numbers);
			
			return derivedDataDTO;
		}catch(Exception e) {
			Log.stackTraceLog (className, "createDerivedDataDTO", "", "", "Exception - ", e);
			// Callers get null after any failure and must check for it before use.
			return null;
		}
	}
	
	/**
	 * @return the graphUniqueKeyDTOs
	 */
	public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOs() {
		// Returns the live list, so changes made by the caller show up in this object.
		return graphUniqueKeyDTOs;
	}


	/**
	 * @param graphUniqueKeyDTOs the graphUniqueKeyDTOs to set
	 */
	public void setGraphUniqueKeyDTOs(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs) {
		this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
	}


	/**
	 * @return the panelDataInfo
	 */
	public PanelDataInfo getPanelDataInfo() {
		return panelDataInfo;
	}


	/**
	 * @param panelDataInfo the panelDataInfo to set
	 */
	public void setPanelDataInfo(PanelDataInfo panelDataInfo) {
		this.panelDataInfo = panelDataInfo;
	}

	
	
}
