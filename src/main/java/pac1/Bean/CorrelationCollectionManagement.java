/*
 * Narrows a list of graph keys to the vectors that sit under one selected component of a
 * hierarchical view. getFilteredGraphsList first reads the test run's HIERARCHICAL_VIEW keyword
 * through setVectorSeperator, which sets the mode and delimiter fields that the filter then uses.
 * In mode 0 the input list comes back unchanged. In any other mode, each group's vector names are
 * split by the delimiter, and a name is kept when its leading parts equal the split selection; the
 * matches then replace the input list. The mode and delimiter live in instance fields, so they
 * carry over between calls on the same object.
 */
package pac1.Bean;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

public class CorrelationCollectionManagement {
	
    public String className =  "CorrelationCollectionManagement";
    /**
     * Separator between the levels of a vector name; it stays '>' unless the hierarchical view
     * configuration supplies another one.
     */
    private String delimeter = ">";
    /**
     * 0 turns hierarchy filtering off; it is refreshed from the first HIERARCHICAL_VIEW value on
     * each filter call.
     */
    private int hierarchicalMode = 0;
    
    /**
     * The first keyword value is the mode. Only in mode 1 does the third value, if present, become
     * the delimiter; otherwise '>' is restored. A missing or empty keyword leaves both fields as
     * they were. A non-numeric first value throws before any assignment, is logged, and also
     * leaves them unchanged. A mode other than 0 or 1 keeps the old delimiter but still turns
     * filtering on.
     */
    private void setVectorSeperator(int testRun){
    	try{
    		Log.debugLogAlways(className, "setVectorSeperator", "", "", "Method Called. testNum = "+testRun);
    		String hierarchicalViewConfiguration [] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);
    		if(hierarchicalViewConfiguration != null && hierarchicalViewConfiguration.length != 0){
    			hierarchicalMode = Integer.parseInt(hierarchicalViewConfiguration[0]);
    			if(hierarchicalMode == 1){
    				if(hierarchicalViewConfiguration.length > 2){
    					delimeter = hierarchicalViewConfiguration[2];
    				}else{
    					delimeter = ">";
    				}
	    		}
    		}
    	}catch(Exception e){
    		Log.stackTraceLog(className, "setVectorSeperator", "", "", "Exception - ",e);
    	}
    }
    
    public GraphUniqueKeyDTO[] getFilteredGraphsList(GraphNames graphIdAndNames, String selectedActiveComponent , GraphUniqueKeyDTO[]  groupIdAndgraphIdGroupList){
    	try{
    		Log.debugLogAlways(className, "getFilteredGraphsList", "", "", "Method Called "
        			+"selectedHmComponent = "+selectedActiveComponent);
    		
        	// Must run before the mode check below, because it refreshes hierarchicalMode and
        	// delimeter for this test run.
        	setVectorSeperator(graphIdAndNames.getTestRun());
        	
        	String []arrDataPlotVector = null;
        	
        	if(hierarchicalMode == 0){
        		Log.debugLogAlways(className, "getFilteredGraphsList", "", "", "hierarchicalMode is 0. So no need to filtered selected graphs.");
        		return groupIdAndgraphIdGroupList;
        		
        	}else{
        		// Group ids already seen. Only the first DTO of each group is expanded, so a later
        		// DTO with the same group but another graph id is skipped.
        		ArrayList<Integer> processedGroup = new ArrayList<Integer>();
    			arrDataPlotVector = rptUtilsBean.strToArrayData(selectedActiveComponent,delimeter);
        		int groupId = -1;
        		short graphId = -1;
    			ArrayList<GraphUniqueKeyDTO> filteredGraphList = new ArrayList<GraphUniqueKeyDTO>();
        		boolean status = false;
    			for(int index = 0 ; index < groupIdAndgraphIdGroupList.length; index++){
        			GraphUniqueKeyDTO graphUniqueKeyDTO = groupIdAndgraphIdGroupList[index];
        			if(graphUniqueKeyDTO == null){
        				Log.errorLog(className, "getFilteredGraphsList", "", "", "graphUniqueKeyDTO is null for index = "+index);
        				continue;
        			}
        			groupId = graphUniqueKeyDTO.getGroupId();
        			
        			if(processedGroup.contains(groupId)){
        				Log.errorLog(className, "getFilteredGraphsList", "", "", "Group Id = "+groupId +" already processed.");
        				continue;
        			}

        			processedGroup.add(groupId);
        			graphId = graphUniqueKeyDTO.getGraphId();
        			
        			// The candidate names come from graphIdAndNames for this group and graph; the
        			// DTO's own vector name plays no part in matching.
        			String [] arrVectorNames = graphIdAndNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
        			
        			if(arrVectorNames == null){
        				Log.errorLog(className, "getFilteredGraphsList", "", "", "arrVectorNames is null for group id = "
        						+groupId+", graphId = "+graphId);
        				continue;
        			}
        			for(int i = 0; i < arrVectorNames.length; i++){
        				String arrVectorName = arrVectorNames[i];
        				String[] arrVectorData = rptUtilsBean.strToArrayData(arrVectorName,delimeter);
        				if(arrVectorData == null || arrVectorData.length == 0){
        					Log.errorLog(className, "getFilteredGraphsList", "", "", "arrVectorName is null or zero length.");
        					continue;
        				}
        				// Example with delimiter '>': the selection A>B gives two parts. Vector
        				// A>B>C gives three, passes this length check and is kept because its
        				// first two parts match. Vector A gives one part and is skipped. Parts are
        				// trimmed before they are compared.
        				if(arrVectorData.length >= arrDataPlotVector.length){
	        				// vector is kept only when every selected component matches its prefix
	        				status = arrDataPlotVector.length > 0;
	        				// An empty split selection starts status as false, so it keeps no
	        				// vector; otherwise the first mismatching part clears status and ends
	        				// the scan.
	        				for(int k = 0; k < arrDataPlotVector.length;k++) {
	        					if(!arrVectorData[k].trim().equals(arrDataPlotVector[k].trim())){
	        						status = false;
	        						break;
	        					}	
	        				}
	        				if(status){
	        					GraphUniqueKeyDTO tmp = new GraphUniqueKeyDTO(groupId, graphId,arrVectorName,graphIdAndNames);
	        					// The duplicate check relies on GraphUniqueKeyDTO equality, so
	        					// each matching key is added once.
	        					if(!filteredGraphList.contains(tmp))
	        						filteredGraphList.add(tmp);
	        				}
        				}else{
        					continue;
        				}
        			}
        		
        			
        		}
    			// When nothing matched, the caller gets the unfiltered input back rather than an
    			// empty array.
    			if(filteredGraphList == null || filteredGraphList.size() == 0){
    				Log.errorLog(className, "getFilteredGraphsList", "", "", "filteredGraphList is null or zero size.");
    				return groupIdAndgraphIdGroupList;
    			}
    			
    			groupIdAndgraphIdGroupList = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(filteredGraphList);
        	}

    	}catch(Exception e){
    		// Any exception is logged, and the method returns whatever groupIdAndgraphIdGroupList
    		// holds at that point, normally the input.
    		Log.stackTraceLog(className, "getFilteredGraphsList", "", "", "Exception - ",e);
    	}
    	return groupIdAndgraphIdGroupList;
    	
    	
    }
    
    /**
     * Manual check: filters one sample key for a fixed test run, then prints how many keys remain
     * and each one.
     */
    public static void main (String srg[]) {
    	
    	GraphNames graphIdAndNames = new GraphNames(11127);
    	String currentActiveComponent  = "ATG-APP-NORMAL>apphost01.example>server-01";
    	GraphUniqueKeyDTO unique = new GraphUniqueKeyDTO(10180, 1, "ATG-APP-NORMAL>apphost01.example>server-01>", null);
    	GraphUniqueKeyDTO[] groupIdAndgraphIdGroupList = {unique};
    	CorrelationCollectionManagement correlationCollectionManagement = new CorrelationCollectionManagement();
		GraphUniqueKeyDTO[]  retAlign = correlationCollectionManagement.getFilteredGraphsList(graphIdAndNames, currentActiveComponent, groupIdAndgraphIdGroupList);
		System.out.println("Total Graphs = "+retAlign.length);
		for(int retindex=0;retindex<retAlign.length;retindex++)
		System.out.println("Graph = "+retAlign[retindex]);
		
    }

}
