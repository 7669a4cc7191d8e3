/*
 * Builds a nested topology tree at construction time from the group metadata held by a GraphNames
 * object. The constructor stores its arguments and runs init, which first picks the separator from
 * the HIERARCHICAL_VIEW scenario keyword and gathers the group ids to skip. For each remaining
 * group, the hierarchy string gives the entity type of each level and each index name gives the
 * entity names. Walking both together finds or creates one TopologyEntity per level, placed inside
 * its parent's map and linked back to that parent. Callers then read the tree through
 * getTopologyEntityMap.
 */
package pac1.Bean.Entity;

import java.util.HashSet;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class EntityDataProcessor {
	public static String className = "EntityDataProcessor";
	/**
	 * Config keyword listing extra group ids to leave out of the topology, given as single ids or
	 * as ranges.
	 */
	public static String topologySkipGroupIdsKeyword = "netstorm.executivedashboard.topologySkipGroupIds";
	/**
	 * These three group ids are always added to the skip set, whatever the keyword holds.
	 */
	public static String cm_alert_rest_stats_tier_category = "10871";
	public static String cm_alert_rest_stats_tier_rule = "10784";
	public static String cm_alert_rest_stats_v1 = "10774";
	
	
	private GraphNames graphNamesObj = null;
	private int debugLevel = 0;
	private int profileMode = 0;
	/**
	 * Taken from the first HIERARCHICAL_VIEW value; only mode 1 lets the keyword change the
	 * separator.
	 */
	private int hierarchicalMode = 0;
	private String entitySeperator = ">";
	
	public String getEntitySeperator() {
		return entitySeperator;
	}

	/**
	 * Root level of the tree; each TopologyEntity carries its own child map for the next level.
	 */
	private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
	
	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityMap() {
		return topologyEntityMap;
	}
	
	public void setTopologyEntityMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap) {
		this.topologyEntityMap = topologyEntityMap;
	}

	/**
	 * All the work happens here through init. Failures are logged, so a caller always gets an
	 * object, possibly with a partial or empty tree.
	 */
	public EntityDataProcessor(GraphNames graphNamesObj, int debugLevel, int profileMode) {
		try {
			this.graphNamesObj = graphNamesObj;
			this.profileMode = profileMode;
			this.debugLevel = debugLevel;
			init();
		} catch (Exception ex){
			Log.stackTraceLog(className, "Constructor:EntityDataProcessor", "", "", "Exception - ", ex);
		}
	}
	
	private void init() {
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "Method Called. graphNamesObj testNum = " + graphNamesObj.getTestRun());
			
			long startTime = System.currentTimeMillis();
			
			// The separator must be known before the metadata and index names below are split.
			setEntitySeperator(graphNamesObj.getTestRun());
			int[] groupID = graphNamesObj.getGroupIdArray();
			HashSet<Integer> topologySkipGroupIds = getSkipGroupIdsInTopology();
			
			if (debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "Group Id = " + rptUtilsBean.intArrayToList(groupID));
			
			for(int i = 0; i < groupID.length; i++) {
				int groupId = groupID[i];
				
				// Ids from 1 to 10000 are left out, as are those in the skip set; zero, negative
				// and larger ids go on.
				if ((groupId > 0 && groupId <= 10000) || topologySkipGroupIds.contains(groupId)) {
					continue;
				}
				
				String metaDataInfo = graphNamesObj.getHirarchicalComponentByGroupId(groupId);
				if(debugLevel > 2) Log.debugLogAlways(className, "init", "", "", "groupId = " + groupId + ", metaDataInfo = " + metaDataInfo);

				// A hierarchy of "NA", "-" or only blanks means the group has no levels to place.
				if(metaDataInfo == null || metaDataInfo.trim().equals("NA") || metaDataInfo.trim().equals("") ||  metaDataInfo.trim().equals("-") ) {
					continue;
				}
			
				String [] groupColumns = graphNamesObj.getNameOfGroupIndicesByGroupId(groupId);
				
				if(groupColumns == null || groupColumns.length == 0) {
					continue;
				}
				
				// Gives one entity type per level; for example, "Tier>Server>Instance" gives three
				// levels.
				String [] hierarchicalColumn = rptUtilsBean.strToArrayData(metaDataInfo, entitySeperator);
										
				for(int index = 0; index < groupColumns.length; index++) {
					
					// Each index name starts again from the root with no parent, so paths that
					// share leading names merge into the same nodes.
					LinkedHashMap<EntityDataKey, TopologyEntity> entityDataMap_tmp_inner = topologyEntityMap;					
					String[] elementArray = rptUtilsBean.strToArrayData(groupColumns[index], entitySeperator);
					TopologyEntity prevTopologyEntity = null;
					
					for(int i1 = 0; i1 < hierarchicalColumn.length; i1++) {
						
						// Names map onto levels like this: types [Tier, Server, Instance] with
						// names [T1, S1, I1, a] give the last level "I1>a", while the names [T1]
						// alone give "Unknown" to both Server and Instance.
						String entityName = "";
						String entityType = hierarchicalColumn[i1];
						
						// the last level takes all remaining elements joined by the separator
						if(i1 == hierarchicalColumn.length - 1 && elementArray.length > hierarchicalColumn.length) {
							String combinedEntityName = "";
							int count = 0;
							
							for(int r = i1; r < elementArray.length; r++) {
								if(count == 0)
									combinedEntityName = elementArray[r];
								else
									combinedEntityName += (entitySeperator + elementArray[r]);
								
								count = count + 1;
							}
							
							entityName = combinedEntityName;
							
						} else if(i1 >= elementArray.length) {
							entityName = "Unknown";
						} else {
							entityName = elementArray[i1];
						}

						// The entity name goes into the key's level field and the type into its
						// type field.
						EntityDataKey entityDataKey = new EntityDataKey(entityName, entityType);

						// An existing node is reused; its parent link is set again to the entity
						// whose map holds it, or to null at the root.
						if(entityDataMap_tmp_inner.containsKey(entityDataKey)) {
							
							TopologyEntity topologyEntity_tmp = entityDataMap_tmp_inner.get(entityDataKey);
							topologyEntity_tmp.setPrevTopologyEntity(prevTopologyEntity);
							// Descends into the child map so that the next level is placed under
							// this node.
							entityDataMap_tmp_inner = entityDataMap_tmp_inner.get(entityDataKey).getTopologyEntityMap();
							
							prevTopologyEntity = topologyEntity_tmp;
							
						} else {
							
							TopologyEntity topologyEntity_tmp = new TopologyEntity(entityName, entityType);
							entityDataMap_tmp_inner.put(entityDataKey, topologyEntity_tmp);
							topologyEntity_tmp.setPrevTopologyEntity(prevTopologyEntity);
							entityDataMap_tmp_inner = entityDataMap_tmp_inner.get(entityDataKey).getTopologyEntityMap();
							
							prevTopologyEntity = topologyEntity_tmp;
						}
						
					}		
				}
			  
			}
			
			long endTime = System.currentTimeMillis();
			
			// Integer division reports whole seconds, so a run under one second shows 0.
			if (profileMode > 0) Log.debugLogAlways(className, "init", "", "", "Total Time Taken = " + ((endTime - startTime) / 1000) + " second(s)");
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Get Set of GroupIDs which are to be Skipped in Topology View
	 * 1. Add GroupIDs configured for the topologySkipGroupIds keyword (single ids or ranges like a-b)
	 * 2. Add the alert rest stats group ids
	 * @return Set of Groups to Skip
	 */
	public static HashSet<Integer> getSkipGroupIdsInTopology() {
		// Builds one comma-separated list from the keyword's value followed by the three fixed
		// ids, then expands it; for example, "5,20-22" gives 5, 20, 21, 22 and the three fixed
		// ids. Entries that fail Integer.parseInt are dropped silently, including ones with spaces
		// such as " 5". A range whose start exceeds its end adds nothing, and "-5" splits into an
		// empty start and is dropped as well.
		StringBuilder temp = new StringBuilder();
		temp.append(Config.getValue(topologySkipGroupIdsKeyword));
		// The comma is added only when the keyword gave text, so the list has no empty first
		// entry.
		if(temp.toString().length() > 0) {
			temp.append(",");
		}
		temp.append(cm_alert_rest_stats_tier_category).append(",").append(cm_alert_rest_stats_tier_rule).append(",").append(cm_alert_rest_stats_v1);
		String[] skipList = temp.toString().split(",");
		HashSet<Integer> skipGroupIds = new HashSet<Integer>();
		for(String groupId : skipList) {
			if(groupId.contains("-")) {
				String[] range = groupId.split("-");
				int start, end;
				try {
					start = Integer.parseInt(range[0]);
					end = Integer.parseInt(range[1]);
					while (start <= end) {
						skipGroupIds.add(start);
						start++;
					}
				} catch (NumberFormatException e) {}
			} else {
				try {
					skipGroupIds.add(Integer.parseInt(groupId));
				} catch (NumberFormatException e) {}
			}
		}
		return skipGroupIds;
	}

	/**
	 * Reads HIERARCHICAL_VIEW for the test run. The first value is the mode, and in mode 1 the
	 * third value is the separator, with ">" used when fewer than three values exist. In any other
	 * mode, or when the keyword is absent, the separator stays as it was; a non-numeric mode is
	 * logged and also leaves it unchanged.
	 */
	private void setEntitySeperator(int testNum) {
		try {
			if (debugLevel > 0 ) Log.debugLogAlways(className, "setEntitySeperator", "", "", "Method Called. testNum = " + testNum);
			
			String[] hierarchicalViewInfo = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testNum);
			
			if(hierarchicalViewInfo != null && hierarchicalViewInfo.length != 0) {
			
				hierarchicalMode = Integer.parseInt(hierarchicalViewInfo[0]);
				
				if(hierarchicalMode == 1) {
					
					if(hierarchicalViewInfo.length > 2) {
						entitySeperator = hierarchicalViewInfo[2];
					} else {
						entitySeperator = ">";	
					}
				}
			}
			
		} catch (Exception ex) {
			Log.stackTraceLog(className, "setEntitySeperator", "", "", "Exception - ", ex);
		}
	}

	/**
	 * Manual run: builds a GraphNames for fixed test values and runs the processor with debug and
	 * profile output on, then discards the result.
	 */
	public static void main(String[] args) {
		GraphNames graphNamesObj2 = new GraphNames(false, 2451, (String[][]) null, null, null, "20190503425100", "238", false, false);
		new EntityDataProcessor(graphNamesObj2, 1, 1);
	}

}
