/*
 * Gathers derived graph entries in three parallel lists and turns them into the array form held by
 * DerivedDataDTO. addDerivedEntry appends to all three lists at once, so index i always refers to
 * one entry; createDerivedDataDTO copies them out.
 */
package pac1.Bean.custumerReport;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Log;

/**
 * This class is used to get the derived graph information for a testruns
 */
public class XLSDerivedDataDTO
{
	public static String className = "XLSDerivedDataDTO";
	/**
	 * 1000 is only the starting capacity; the lists keep growing past it.
	 */
	private ArrayList<String> derivedGraphNames = new ArrayList<String>(1000);
	private ArrayList<String> derivedGraphFormulas = new ArrayList<String>(1000);
	private ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>(1000);
	
	public void addDerivedEntry(String graphName, String formula, int graphNumber)
	{
		derivedGraphNames.add(graphName);
		derivedGraphFormulas.add(formula);
		derivedGraphNumbers.add(graphNumber);		
	}
	
	/**
	 * Builds new arrays on every call, so entries added later do not show up in a DTO already
	 * returned. With no entries the arrays have length zero.
	 */
	public DerivedDataDTO createDerivedDataDTO()
	{
		try{	
			int[]  arrDerivedGraphNumber = new int[derivedGraphNumbers.size()];
			String[]  arrDerivedGraphName = new String[derivedGraphNames.size()];
			String[]  arrDerivedGraphFormula = new String[derivedGraphFormulas.size()];	
					
				// The loop uses the formula count for all three lists; this holds only because
				// addDerivedEntry keeps the list sizes equal.
				for(int iCnt = 0; iCnt < arrDerivedGraphFormula.length; iCnt++) //Entries are copied into the dto arrays
				{				
					arrDerivedGraphNumber[iCnt] = derivedGraphNumbers.get(iCnt);				
					arrDerivedGraphName[iCnt] = derivedGraphNames.get(iCnt);
					arrDerivedGraphFormula[iCnt] = derivedGraphFormulas.get(iCnt);
				}
				DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
				derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphFormula);
				derivedDataDTO.setArrDerivedGraphName(arrDerivedGraphName);
				derivedDataDTO.setArrDerivedGraphNumber(arrDerivedGraphNumber);
				
				return derivedDataDTO;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "createDerivedDataDTO", "", "", "Exception - ", e);	
		}
		// Returned only when copying throws, after the exception is logged.
		return null;
	}
	
	
	
}
