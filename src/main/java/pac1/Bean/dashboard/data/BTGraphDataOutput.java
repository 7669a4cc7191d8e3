/*
 * Holds rows of string columns for graph data and can print them and send them to the drill-down
 * debug log.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;

import pac1.Bean.DrillDownLogger;

public class BTGraphDataOutput
{

	/**
	 * Null until the first add or setter call.
	 */
	private ArrayList<String[]> arrDBGraphsData = null ;

	
	public ArrayList<String[]> getArrDBGraphsData() {
		return arrDBGraphsData;
	}


	public void setArrDBGraphsData(ArrayList<String[]> arrDBGraphsData) {
		this.arrDBGraphsData = arrDBGraphsData;
	}


	/**
	 * Prints each row pipe-separated and logs the whole text once; unlike the aggregate output,
	 * rows are not logged one by one. The return value is always an empty string.
	 */
	@Override
	public String toString()
	{
		String s = "";
		System.out.println("Showing all values.......of graph data");
		DrillDownLogger.logDebugLog("", "", "", "", "Showing all values.......of graph data");
		if (null != arrDBGraphsData)
		{			
			System.out.println("Showing output...");

			for(int index = 0; index < arrDBGraphsData.size(); index++)
			{
				String row[] = arrDBGraphsData.get(index);
				for (int clmnindx = 0; clmnindx < row.length; clmnindx++)
				{				
					System.out.print(row[clmnindx].toString() + " | ");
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
	 * Lazily creates the list, then appends the given array.
	 */
	public void addElementInGraphDataList(String[] strings)
	{
		if(null == this.arrDBGraphsData)
			this.arrDBGraphsData = new ArrayList<String[]>();
		
		this.arrDBGraphsData.add(strings);
	}

}
