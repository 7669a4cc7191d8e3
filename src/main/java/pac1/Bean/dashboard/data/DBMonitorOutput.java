/*
 * Collects rows of a database monitor table, each row a String array, and prints them to standard
 * output and the debug log when toString runs.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.DrillDownLogger;

public class DBMonitorOutput {
	public ArrayList<String[]> arrDBMonitorTableData;

	public ArrayList<String[]> getArrDBMonitorTableData() {
		return arrDBMonitorTableData;
	}

	/**
	 * The size is printed before storing, so passing null throws NullPointerException and the
	 * field keeps its old value.
	 */
	public void setArrDBMonitorTableData(ArrayList<String[]> arrDBMonitorTableData) {
		System.out.println("AAAAdsads = "+arrDBMonitorTableData.size());
		this.arrDBMonitorTableData = arrDBMonitorTableData;
		System.out.println("SIZE == "+this.arrDBMonitorTableData.size());
	}
	
	/**
	 * Creates the list on the first add. The printed element shows the array reference, not its
	 * contents.
	 */
	public void addElementMonitorDataList(String [] element)
	{
		if(null == arrDBMonitorTableData)
		{
			arrDBMonitorTableData = new ArrayList<String[]>();
		}
		System.out.println("Adding ---- "+element);
		arrDBMonitorTableData.add(element);
	}
	
	/**
	 * Walks every row and cell, building a text table for the debug log; a null cell throws
	 * NullPointerException. The returned string shows rows as array references.
	 */
	@Override
	public String toString() 
	{
		String aLL_ROWS = "";
		System.out.println("Showing all values.......of DBMonitorTable data");
		DrillDownLogger.logDebugLog("", "", "", "", "Showing all values.......of Monitor data");
		if(null != arrDBMonitorTableData)
		{
			for(int i=0;i<arrDBMonitorTableData.size();i++)
			{
				String innerArr[] = arrDBMonitorTableData.get(i);
				DrillDownLogger.logDebugLog("", "", "", "", Arrays.toString(innerArr));
				for (int j = 0; j < innerArr.length; j++) {
					System.out.print(innerArr[j].toString()+"  | ");
					aLL_ROWS = aLL_ROWS+innerArr[j].toString()+" | ";
				}
				System.out.println("\n");
				aLL_ROWS = aLL_ROWS+"\n";
			}
			DrillDownLogger.logDebugLog("", "", "", "", aLL_ROWS);	
		}
		return "DBMonitorOutput [arrDBMonitorTableData=" + arrDBMonitorTableData + "]";
	}
}
