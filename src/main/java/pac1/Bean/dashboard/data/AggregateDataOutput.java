/*
 * Collects rows of string columns for aggregate data and can dump them to standard output and the
 * drill-down debug log.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.DrillDownLogger;

public class AggregateDataOutput
{

	/**
	 * Stays null until the first add or setter call, so getter callers must handle null.
	 */
	private ArrayList<String[]> arrDBAggrTableData = null ;
	
	
	public ArrayList<String[]> getArrDBAggrTableData() {
		return arrDBAggrTableData;
	}

	public void setArrDBAggrTableData(ArrayList<String[]> arrDBAggrTableData) {
		this.arrDBAggrTableData = arrDBAggrTableData;
	}

	/**
	 * Builds pipe-separated text of all rows only for printing and logging, logging each row and
	 * then the whole text; the method itself always returns an empty string.
	 */
	@Override
	public String toString()
	{
		String s = "";
		System.out.println("Showing all values.......of aggregate data");
		DrillDownLogger.logDebugLog("", "", "", "", "Showing all values.......of aggregate data");
		if (null != arrDBAggrTableData)
		{			
			for(int index = 0; index < arrDBAggrTableData.size(); index++)
			{
				String[] row = arrDBAggrTableData.get(index);
				DrillDownLogger.logDebugLog("", "", "", "", Arrays.toString(row));
				for (int clmnindx = 0; clmnindx < row.length; clmnindx++)
				{				
					System.out.print(row[clmnindx].toString() + "  | ");
					s = s + row[clmnindx].toString() + " | ";
				}

				System.out.println("\n");
				s = s + "\n";
			}
			DrillDownLogger.logDebugLog("", "", "", "", s);
		}
		return "";
	}
	
	
	/**
	 * Creates the list on first use so adding works on a fresh instance, then appends the given
	 * array as is.
	 */
	public void addElementInAggDataList(String[] strings)
	{
		if(null == this.arrDBAggrTableData)
			this.arrDBAggrTableData = new ArrayList<String[]>();
		
		this.arrDBAggrTableData.add(strings);
	}
	
}
