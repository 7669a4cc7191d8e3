/*
 * Collects three lists of string-array metadata records: topology, BT and split-param. Each list
 * stays null until its first add or set call, so callers of the getters must handle null.
 * toString(int) prints the records of one chosen list to standard output and always returns an
 * empty string.
 */
package pac1.Bean.dashboard.data;

import java.util.ArrayList;

public class MetaDataOutput 
{

	/**
	 * Public and left null until the matching add or set call. A setter replaces the whole list,
	 * and later adds go into the list that was passed in.
	 */
	public ArrayList<String[]> allTopologyMetaData;
	public ArrayList<String[]> allBTMetadata;
	public ArrayList<String[]> allSplitParamMetadata;
	
	
	//Getter & Setter
	public ArrayList<String[]> getAllTopologyMetaData() {
		return allTopologyMetaData;
	}
	
	/**
	 * Creates the list on first use, so no set-up call is needed before adding. The array
	 * reference is stored as given, and duplicate entries are kept.
	 */
	public void addElementInBTMetadata(String [] btMetaData)
	{
		if(null == (allBTMetadata))
		{
			allBTMetadata = new ArrayList<String[]>();
		}
		allBTMetadata.add(btMetaData);
	}
	
	
	/**
	 * Follows the same lazy-creation rule as the BT list: a null list is replaced by a new empty
	 * one, then the record is appended.
	 */
	public void addElementInSplitParamList(String [] splitMetaData)
	{
		if(null == allSplitParamMetadata)
		{
			allSplitParamMetadata = new ArrayList<String[]>();
		}
		allSplitParamMetadata.add(splitMetaData);
	}
	
	/**
	 * Appends to the list that getAllTopologyMetaData returns, creating it when it is still null.
	 */
	public void addElementInTopologyList(String [] topologyMetaData)
	{
		if(null == (allTopologyMetaData))
		{
			allTopologyMetaData = new ArrayList<String[]>();
		}
		allTopologyMetaData.add(topologyMetaData);
	}

	
	
	public void setAllTopologyMetaData(ArrayList<String[]> allTopologyMetaData) {
		this.allTopologyMetaData = allTopologyMetaData;
	}

	public ArrayList<String[]> getAllBTMetadata() {
		return allBTMetadata;
	}

	public void setAllBTMetadata(ArrayList<String[]> allBTMetadata) {
		this.allBTMetadata = allBTMetadata;
	}

	public ArrayList<String[]> getAllSplitParamMetadata() {
		return allSplitParamMetadata;
	}

	public void setAllSplitParamMetadata(ArrayList<String[]> allSplitParamMetadata) {
		this.allSplitParamMetadata = allSplitParamMetadata;
	}
	
	
	
	
	

	/**
	 * A metaDataType of 1 selects topology, 2 selects BT and 3 selects split-param. Any other
	 * value, or a null list, prints only the opening line. Each record prints a separator line and
	 * then one line per array element, and an element that is null throws NullPointerException.
	 */
	public String toString(int metaDataType) 
	 {
		 System.out.println("Showing all values.......of metadata");
		 //Checking Meta data list contain data
		 if(null != allTopologyMetaData && metaDataType ==1)
		 {
			 for(int i = 0; i < allTopologyMetaData.size(); i++)
			 {	System.out.println("Showing Next...");
				 String [] headers = allTopologyMetaData.get(i);	//Means all values
				 
				 for (int iterationForIndividualElement=0;iterationForIndividualElement<headers.length;iterationForIndividualElement++)
				 {
					 System.out.println(headers[iterationForIndividualElement].toString());
				 }
			 }
		 }
		 
		 
		 //Checking Meta data list contain data
		 if(null != allBTMetadata && metaDataType ==2)
		 {
			 for(int i =0; i < allBTMetadata.size(); i++)
			 {	System.out.println("Showing Next...");
				 String [] headers = allBTMetadata.get(i);	//Means all values
				 
				 for (int iterationForIndividualElement=0;iterationForIndividualElement<headers.length;iterationForIndividualElement++)
				 {
					 System.out.println(headers[iterationForIndividualElement].toString());
				 }
			 }
		 }
		 
		 
		 //Checking Meta data list contain data
		 if(null != allSplitParamMetadata && metaDataType ==3)
		 {
			 for(int i =0; i < allSplitParamMetadata.size(); i++)
			 {	System.out.println("Showing Next...");
				 String [] headers = allSplitParamMetadata.get(i);	//Means all values
				 
				 for (int iterationForIndividualElement=0;iterationForIndividualElement<headers.length;iterationForIndividualElement++)
				 {
					 System.out.println(headers[iterationForIndividualElement].toString());
				 }
			 }
		 }
		 
		 
		 // Output goes to the console only, so the returned string carries no data.
		 return "";
	 }
}
