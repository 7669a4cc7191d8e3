/*
 * Merges incremental GDF diff data into a base GraphNames model and builds, per group, the map
 * from graph key to data offset. applyDiff and mergeDiscontinuedDataInGraphNames walk each group
 * of the diff. Groups already in the base get their vector lists and status flags merged, new
 * groups are taken over whole, and the base's total graph count grows by the graphs each group
 * brings. generateGroupGraphIndexMap must run on a group before its index map is read, and
 * mergeGraphDataIndex then copies diff map entries over the base ones. The remaining static
 * helpers build diff models from testrun.gdf.diff files, locate those files and handle small array
 * and collection chores.
 */
package pac1.Bean.GraphName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.GDFInfoBean;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Holds only static methods and one static log tag, so every call works on the objects passed in,
 * and any change it makes lands in those objects or in copies of them.
 */
public class GraphNameRequestHandler {
	/**
	 * Passed as the class tag on every log line written here.
	 */
	private static String className = "GraphNameRequestHandler";

	/**
	 * Merges without copying: the base object itself is changed and returned, so a caller that
	 * still needs the unmerged base must use the four-argument form with cloneBase true.
	 */
	public static GraphNames applyDiff(int controllerTRNumber, GraphNames graphNamesBase, GraphNames graphNamesDiff) {
		return applyDiff(controllerTRNumber, graphNamesBase, graphNamesDiff, false);
	}
	
	/**
	 * When cloneBase is true the base is replaced by the result of DeepCopy.copy and only that
	 * result is changed; otherwise the base is updated in place. The early returns differ: a null
	 * diff gives back the base, a null base gives null, an empty base group map gives the diff
	 * object itself, and an empty diff group map gives the base or its copy. If an exception
	 * escapes the group loop, the original base is returned, not the copy.
	 */
	public static GraphNames applyDiff(int controllerTRNumber, GraphNames graphNamesBase, GraphNames graphNamesDiff, boolean cloneBase) {
		
		try {
			if (ModuleDebugLevel.graphNamesLogs > 0) {
				Log.debugLogAlways(className, "applyDiff", "", "", "Method Called. makeClone = "+cloneBase);
			}
			
			if(graphNamesDiff == null){
				Log.errorLog(className, "applyDiff", "", "", "GraphName diff is null so returning base.");
				return graphNamesBase;
			} else if(graphNamesBase == null){
				Log.errorLog(className, "applyDiff", "", "", "GraphName base is null so returning null.");
				return graphNamesBase;
			}
			
			GraphNames retGraphNames = null;
			if (cloneBase) {
				// The copy is taken before any reads below, so every later change targets the copy
				// when cloneBase is true.
				retGraphNames = DeepCopy.copy(graphNamesBase, "BaseGraphNames");
			} else {
				retGraphNames = graphNamesBase;
			}
			LinkedHashMap<Integer, GroupGraphInfo> hmGroupGraphInfoBase = retGraphNames.getGroupGraphMap();
			// An empty base yields the diff object as it is, with none of the merge steps applied
			// to it.
			if(hmGroupGraphInfoBase == null || hmGroupGraphInfoBase.size() == 0){
				Log.errorLog(className, "applyDiff", "", "", "GraphName hmGroupGraphInfoBase is null so returning GraphNames diff.");
				return graphNamesDiff;
			}
			
			LinkedHashMap<Integer, GroupGraphInfo> hmGroupGraphInfoDiff = graphNamesDiff.getGroupGraphMap();
			// An empty diff leaves nothing to merge, so the header, version and partition name of
			// the result stay unchanged.
			if(hmGroupGraphInfoDiff == null || hmGroupGraphInfoDiff.size() == 0){
				Log.errorLog(className, "applyDiff", "", "", "GraphName hmGroupGraphInfoDiff is null so returning GraphNames base.");
				return retGraphNames;
			}
			GDFInfoBean gDFInfoBeanBase = retGraphNames.getGDFHeader();
			GDFInfoBean gDFInfoBeanDiff = graphNamesDiff.getGDFHeader();
			// Message data size and progress interval follow the diff header; both headers must
			// exist, otherwise the base header is left as it was.
			if(gDFInfoBeanDiff != null && gDFInfoBeanBase != null){
				gDFInfoBeanBase.setSizeOfMsgData(gDFInfoBeanDiff.getSizeOfMsgData());
				gDFInfoBeanBase.setProgressInterval(gDFInfoBeanDiff.getProgressInterval());
			}
			retGraphNames.setGDFVersion(graphNamesDiff.getGdfVersion()); //Setting latest DFVersion in the new GraphNames object.
			retGraphNames.setPartitionName(graphNamesDiff.getPartitionDirName()); //Setting latest PartitionName in the new GraphNames object.
			
			// Groups are visited in the diff map's insertion order, since it is a LinkedHashMap.
			// Each group runs inside its own try, so a failing group is logged and skipped while
			// the rest still merge. Changes made to that group before the exception are kept, but
			// its graph count is not added.
			Iterator<Map.Entry<Integer, GroupGraphInfo>> iterator = hmGroupGraphInfoDiff.entrySet().iterator();
			while(iterator.hasNext()){
				try {
					Map.Entry<Integer, GroupGraphInfo> entry = iterator.next();
					int groupId = entry.getKey();
					GroupGraphInfo groupGraphInfo_diff = entry.getValue();
					// Graphs this group adds; the sum is added to the model total once the group
					// is done.
					int graphCnt = 0;
					if(hmGroupGraphInfoBase.containsKey(groupId)){
						GroupGraphInfo groupGraphInfo_base = hmGroupGraphInfoBase.get(groupId);
						GraphNameCommonInfo graphNameCommonInfo_base = groupGraphInfo_base.getGraphNameCommonInfo();
						GraphNameCommonInfo graphNameCommonInfo_diff = groupGraphInfo_diff.getGraphNameCommonInfo();
						
						// These are references to the live arrays of both groups. Status writes
						// below go straight into the base status array before the appended arrays
						// are set.
						int[] arrVectorNamesIndex_base = graphNameCommonInfo_base.getArrVectorNamesIndex();
						int[] arrVectorNamesIndex_diff = graphNameCommonInfo_diff.getArrVectorNamesIndex();
						HashMap<GraphKey, GraphInfo> hmGraphIndexMap_base = graphNameCommonInfo_base.getHmGraphIndexMap();
						HashMap<GraphKey, GraphInfo> hmGraphIndexMap_diff = graphNameCommonInfo_diff.getHmGraphIndexMap();
						int[][] arrPctDataIndex_base = graphNameCommonInfo_base.getArrPctDataIndex();
						int[][] arrPctDataIndex_diff = graphNameCommonInfo_diff.getArrPctDataIndex();
						int[] arrMsgVectorIndex_base = graphNameCommonInfo_base.getArrMsgVectorIndex();
						int[] arrMsgVectorIndex_diff = graphNameCommonInfo_diff.getArrMsgVectorIndex();
						boolean[] arrVectorStatus_base = graphNameCommonInfo_base.getArrVectorStatus();
						boolean[] arrVectorStatus_diff = graphNameCommonInfo_diff.getArrVectorStatus();
						
						// Create hmGraphIndexMap for the passed Diff GraphNames
						generateGroupGraphIndexMap(groupGraphInfo_diff, arrVectorNamesIndex_diff);
						// Re-read after the rebuild: generateGroupGraphIndexMap stores a fresh
						// HashMap in the diff group, so the reference taken above would still
						// point at the old map.
						hmGraphIndexMap_diff = groupGraphInfo_diff.getGraphNameCommonInfo().getHmGraphIndexMap();
						
						// New vectors are gathered here and appended to the base arrays in one
						// step after the loop, so the base array searched by containsVector does
						// not change while the loop runs.
						ArrayList<Integer> newArrVectorNamesIndex = new ArrayList<Integer>();
						ArrayList<Boolean> newArrVectorStatus = new ArrayList<Boolean>();
						ArrayList<Integer> newArrMsgVectorIndex = new ArrayList<Integer>();
						ArrayList<int[]> newArrPctDataIndex = new ArrayList<int[]>();
						// A diff vector found in the base by its vector name index only updates
						// the base status. Otherwise it is queued together with its diff-side
						// message and pct index entries. Example: base [5,8] and diff [8,9] with
						// statuses [true,false] set the base status of 8 to true and queue 9.
						for(int vectorNamesIdx=0; vectorNamesIdx<arrVectorNamesIndex_diff.length; vectorNamesIdx++ ){
							int vectorIndex = arrVectorNamesIndex_diff[vectorNamesIdx];
							// Linear search; -1 means the vector is not in the base group, and if
							// the base holds duplicates only the first match is updated.
							int idx = containsVector(arrVectorNamesIndex_base, vectorIndex);
							if(idx >= 0){
								// vector already exists, so change status flag.
								if (ModuleDebugLevel.graphNamesLogs > 1) {
									Log.debugLogAlways(className, "applyDiff", "", "", "Vector already exist in Base GDF. Vector Index = " + vectorIndex + " , index = " + idx);
								}
								// Both branches copy the diff status onto the base entry, so
								// successive diffs can flag a vector and later unflag it.
								boolean status = arrVectorStatus_diff[vectorNamesIdx];
								if(status){ 
									if (ModuleDebugLevel.graphNamesLogs > 1) {
										Log.debugLogAlways(className, "applyDiff", "", "", "Vector marked as deleted in Base GDF. Vector Index = " + vectorIndex);
									}
									arrVectorStatus_base[idx] = true;
								} else { 
									if (ModuleDebugLevel.graphNamesLogs > 1) {
										Log.debugLogAlways(className, "applyDiff", "", "", "Vector marked as Added Again in Base GDF. Vector Index = " + vectorIndex);
									}
									arrVectorStatus_base[idx] = false;
								}
							} else {
								if (ModuleDebugLevel.graphNamesLogs > 1) {
									Log.debugLogAlways(className, "applyDiff", "", "", "Adding New Vector in Base GDF. Vector Index = " + vectorIndex);
								}
								newArrVectorNamesIndex.add(vectorIndex);
								newArrVectorStatus.add(arrVectorStatus_diff[vectorNamesIdx]);
								// The message and pct index lists grow only when the diff arrays
								// reach this position, so they can end up shorter than the vector
								// name list.
								if(arrMsgVectorIndex_diff!=null && vectorNamesIdx < arrMsgVectorIndex_diff.length){
									newArrMsgVectorIndex.add(arrMsgVectorIndex_diff[vectorNamesIdx]);
								}
								if(arrPctDataIndex_diff!=null && vectorNamesIdx < arrPctDataIndex_diff.length){
									newArrPctDataIndex.add(arrPctDataIndex_diff[vectorNamesIdx]);
								}
								// Each new vector adds one graph per graph bean of the base group;
								// for example, two new vectors in a group of 3 beans add 6.
								graphCnt += groupGraphInfo_base.getGraphInfoBeanArr().length;
							}
						}
						
						//Appending The Map in Base, with the passed Diff GraphNames
						mergeGraphDataIndex(hmGraphIndexMap_base, hmGraphIndexMap_diff);
						
						//Appending arrays
						graphNameCommonInfo_base.setArrMsgVectorIndex(GraphNameUtils.appendIntegerData(newArrMsgVectorIndex, arrMsgVectorIndex_base, false));
						// The pct, vector name and status arrays are rebuilt from the queued
						// entries and the current base arrays by GraphNameUtils helpers, the same
						// way as the message index array just above.
						graphNameCommonInfo_base.setArrPctDataIndex(GraphNameUtils.appendDataInTwoDArray(newArrPctDataIndex, arrPctDataIndex_base));
						graphNameCommonInfo_base.setArrVectorNamesIndex(GraphNameUtils.appendIntegerData(newArrVectorNamesIndex, arrVectorNamesIndex_base, false));
						graphNameCommonInfo_base.setArrVectorStatus(GraphNameUtils.appendBooleanDatas(newArrVectorStatus, arrVectorStatus_base));
						
						// The updated common info and group are stored back under the same group
						// id.
						groupGraphInfo_base.setGraphNameCommonInfo(graphNameCommonInfo_base);
						hmGroupGraphInfoBase.put(groupId, groupGraphInfo_base);
					} else {
						// A group absent from the base is taken over as the diff's own object, and
						// its id is appended to the model's group id array so that array matches
						// the map's keys.
						hmGroupGraphInfoBase.put(groupId, groupGraphInfo_diff);
						retGraphNames.setGroupIdArray(rptUtilsBean.mergeIntArrays(retGraphNames.getGroupIdArray(), new int[] {groupId}));
						// Create hmGraphIndexMap for the passed Diff GraphNames
						generateGroupGraphIndexMap(groupGraphInfo_diff, groupGraphInfo_diff.getGraphNameCommonInfo().getArrVectorNamesIndex());
						int[] arrVectorNames_diff = groupGraphInfo_diff.getGraphNameCommonInfo().getArrVectorNames();
						// A new group counts one graph per vector per bean, or one per bean without vectors.
						graphCnt += (arrVectorNames_diff == null || arrVectorNames_diff.length == 0 ? 1 : arrVectorNames_diff.length) * groupGraphInfo_diff.getGraphInfoBeanArr().length;
						hmGroupGraphInfoBase.put(groupId, groupGraphInfo_diff);
					}
					// Update total number of graphs
					retGraphNames.setTotalNumberOfGraphs(retGraphNames.getTotalNumOfGraphs() + graphCnt);
				} catch(Exception e){
					// Logs the base's partition and version so the failing group can be traced;
					// the loop then goes on with the next group.
					Log.errorLog(className, "applyDiff", "", "", "partition name = "+graphNamesBase.getPartitionName()+" , gdf version = "+graphNamesBase.getGDFVersion());
					Log.stackTraceLog(className, "applyDiff", "", "", "Exception - ", e);
				}
			}
			// Reattaches the group map, which is the same instance that was updated above.
			retGraphNames.setGroupGraphInfo(hmGroupGraphInfoBase);
			return retGraphNames;
		} catch(Exception e){
			// Exceptions outside the per-group handling land here, and control falls through to
			// return the original base.
			Log.errorLog(className, "applyDiff", "", "", "Partition name = "+graphNamesBase.getPartitionName()+" , Gdf version = "+graphNamesBase.getGDFVersion());
			Log.stackTraceLog(className, "applyDiff", "", "", "Exception - ", e);
		}
		return graphNamesBase;
	}
	
	/**
	 * Works like applyDiff, but always on a copy of the base made by DeepCopy.copy, and it merges
	 * only vector name indexes and status flags. Message and pct index arrays and graph index maps
	 * are left untouched, and no index map is built for new groups. The early returns match
	 * applyDiff's; if the outer handler runs after the copy was made, the copy is returned.
	 */
	public static GraphNames mergeDiscontinuedDataInGraphNames(int controllerTRNumber, GraphNames graphNamesBase, GraphNames graphNamesDiff) {
		try {
			if (ModuleDebugLevel.graphNamesLogs > 0) {
				Log.debugLogAlways(className, "mergeDiscontinuedDataInGraphNames", "", "", "Method Called.");
			}
			
			if(graphNamesDiff == null){
				Log.errorLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "GraphName diff is null so returning base.");
				return graphNamesBase;
			} else if(graphNamesBase == null){
				Log.errorLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "GraphName base is null so returning null.");
				return graphNamesBase;
			}
			// Reassigning the parameter means every later step, including the final returns and
			// log lines, uses the copy instead of the caller's reference.
			graphNamesBase = DeepCopy.copy(graphNamesBase, "graphNames");
			LinkedHashMap<Integer, GroupGraphInfo> hmGroupGraphInfoBase = graphNamesBase.getGroupGraphMap();
			if(hmGroupGraphInfoBase == null || hmGroupGraphInfoBase.size() == 0){
				Log.errorLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "GraphName hmGroupGraphInfoBase is null so returning GraphNames diff.");
				return graphNamesDiff;
			}
			
			LinkedHashMap<Integer, GroupGraphInfo> hmGroupGraphInfoDiff = graphNamesDiff.getGroupGraphMap();
			if(hmGroupGraphInfoDiff == null || hmGroupGraphInfoDiff.size() == 0){
				Log.errorLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "GraphName hmGroupGraphInfoDiff is null so returning GraphNames base.");
				return graphNamesBase;
			}
			GDFInfoBean gDFInfoBeanBase = graphNamesBase.getGDFHeader();
			GDFInfoBean gDFInfoBeanDiff = graphNamesDiff.getGDFHeader();
			if(gDFInfoBeanDiff != null && gDFInfoBeanBase != null){
				gDFInfoBeanBase.setSizeOfMsgData(gDFInfoBeanDiff.getSizeOfMsgData());
				gDFInfoBeanBase.setProgressInterval(gDFInfoBeanDiff.getProgressInterval());
			}
			
			graphNamesBase.setGDFVersion(graphNamesDiff.getGdfVersion()); //Setting latest DFVersion in the new GraphNames object.
			graphNamesBase.setPartitionName(graphNamesDiff.getPartitionDirName()); //Setting latest PartitionName in the new GraphNames object.
			
			// Per-group iteration and error recovery follow applyDiff.
			Iterator<Map.Entry<Integer, GroupGraphInfo>> iterator = hmGroupGraphInfoDiff.entrySet().iterator();
			while(iterator.hasNext()){
				try {
					Map.Entry<Integer, GroupGraphInfo> entry = iterator.next();
					int groupId = entry.getKey();
					GroupGraphInfo groupGraphInfo_diff = entry.getValue();
					int graphCnt = 0;
					if(hmGroupGraphInfoBase.containsKey(groupId)){
						GroupGraphInfo groupGraphInfo_base = hmGroupGraphInfoBase.get(groupId);
						GraphNameCommonInfo graphNameCommonInfo_base = groupGraphInfo_base.getGraphNameCommonInfo();
						GraphNameCommonInfo graphNameCommonInfo_diff = groupGraphInfo_diff.getGraphNameCommonInfo();
						
						int[] arrVectorNamesIndex_base = graphNameCommonInfo_base.getArrVectorNamesIndex();
						int[] arrVectorNamesIndex_diff = graphNameCommonInfo_diff.getArrVectorNamesIndex();

						boolean[] arrVectorStatus_base = graphNameCommonInfo_base.getArrVectorStatus();
						boolean[] arrVectorStatus_diff = graphNameCommonInfo_diff.getArrVectorStatus();
						
						ArrayList<Integer> newArrVectorNamesIndex = new ArrayList<Integer>();
						ArrayList<Boolean> newArrVectorStatus = new ArrayList<Boolean>();
						for(int vectorNamesIdx=0; vectorNamesIdx < arrVectorNamesIndex_diff.length; vectorNamesIdx++ ){
							int vectorIndex = arrVectorNamesIndex_diff[vectorNamesIdx];
							// Unlike applyDiff, a null base vector array is allowed here and makes
							// every diff vector count as new.
							int idx = -1;
							if(arrVectorNamesIndex_base != null){
								idx = containsVector(arrVectorNamesIndex_base, vectorIndex);
							}
							if(idx >= 0){
								// vector already exists, so change status flag.
								if (ModuleDebugLevel.graphNamesLogs > 1) {
									Log.debugLogAlways(className, "mergeDiscontinuedDataInGraphNames", "", "", "Vector already exist in Base GDF. Vector Index = " + vectorIndex + " , index = " + idx);
								}
								boolean status = arrVectorStatus_diff[vectorNamesIdx];
								if(status){ 
									if (ModuleDebugLevel.graphNamesLogs > 1) {
										Log.debugLogAlways(className, "mergeDiscontinuedDataInGraphNames", "", "", "Vector marked as deleted in Base GDF. Vector Index = " + vectorIndex);
									}
									arrVectorStatus_base[idx] = true;
								} else { 
									if (ModuleDebugLevel.graphNamesLogs > 1) {
										Log.debugLogAlways(className, "mergeDiscontinuedDataInGraphNames", "", "", "Vector marked as Added Again in Base GDF. Vector Index = " + vectorIndex);
									}
									arrVectorStatus_base[idx] = false;
								}
							} else {
								if (ModuleDebugLevel.graphNamesLogs > 1) {
									Log.debugLogAlways(className, "mergeDiscontinuedDataInGraphNames", "", "", "Adding New Vector in Base GDF. Vector Index = " + vectorIndex);
								}
								newArrVectorNamesIndex.add(vectorIndex);
								newArrVectorStatus.add(arrVectorStatus_diff[vectorNamesIdx]);
								// Same count as applyDiff: one graph per base graph bean for each
								// new vector.
								graphCnt += groupGraphInfo_base.getGraphInfoBeanArr().length;
							}
						}
						
						//Appending arrays
						graphNameCommonInfo_base.setArrVectorNamesIndex(GraphNameUtils.appendIntegerData(newArrVectorNamesIndex, arrVectorNamesIndex_base, false));
						graphNameCommonInfo_base.setArrVectorStatus(GraphNameUtils.appendBooleanDatas(newArrVectorStatus, arrVectorStatus_base));
						
						groupGraphInfo_base.setGraphNameCommonInfo(graphNameCommonInfo_base);
						hmGroupGraphInfoBase.put(groupId, groupGraphInfo_base);
					} else {
						hmGroupGraphInfoBase.put(groupId, groupGraphInfo_diff);
						graphNamesBase.setGroupIdArray(rptUtilsBean.mergeIntArrays(graphNamesBase.getGroupIdArray(), new int[] {groupId}));
						// Looks the group up again in the diff map; it is the same object as
						// groupGraphInfo_diff.
						int[] arrVectorNames_diff = hmGroupGraphInfoDiff.get(groupId).getGraphNameCommonInfo().getArrVectorNames();
						// A new group counts one graph per vector per bean, or one per bean without
						// vectors. For example, 4 vectors with 5 beans add 20.
						graphCnt += (arrVectorNames_diff == null || arrVectorNames_diff.length == 0 ? 1 : arrVectorNames_diff.length) * groupGraphInfo_diff.getGraphInfoBeanArr().length;
						hmGroupGraphInfoBase.put(groupId, groupGraphInfo_diff);
					}
					// Update total number of graphs
					graphNamesBase.setTotalNumberOfGraphs(graphNamesBase.getTotalNumOfGraphs() + graphCnt);
				} catch(Exception e){
					Log.errorLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "partition name = "+graphNamesBase.getPartitionName()+" , gdf version = "+graphNamesBase.getGDFVersion());
					Log.stackTraceLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "Exception - ", e);
				}
			}
			graphNamesBase.setGroupGraphInfo(hmGroupGraphInfoBase);
			return graphNamesBase;
		} catch(Exception e){
			Log.errorLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "Partition name = "+graphNamesBase.getPartitionName()+" , Gdf version = "+graphNamesBase.getGDFVersion());
			Log.stackTraceLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "Exception - ", e);
		}
		return graphNamesBase;
	}
	
	/**
	 * This method creates HashMap "hmGraphIndexMap" which contains data stored data in each vector/graph
	 * @param groupGraphInfo
	 */
	public static void generateGroupGraphIndexMap(GroupGraphInfo groupGraphInfo, int[] arrVectorNames_tmp) {
		try {
			GroupInfoBean groupInfoBean = groupGraphInfo.getGroupInfoBean();
			GraphInfoBean[] arrGraphInfoBean = groupGraphInfo.getGraphInfoBeanArr();
			GraphNameCommonInfo graphNameCommonInfo = groupGraphInfo.getGraphNameCommonInfo();
			boolean[] arrVectorStatus = graphNameCommonInfo.getArrVectorStatus();
			// At least one pass is made even without vector names, so a group without vectors
			// still gets one entry per graph.
			int arrVectorNamesLength = 1;
			if(arrVectorNames_tmp != null && arrVectorNames_tmp.length != 0){
				arrVectorNamesLength = arrVectorNames_tmp.length;
			}
			int[] arrMsgVectorIndex_tmp = graphNameCommonInfo.getArrMsgVectorIndex();
			short[] arrGraphId_tmp = graphNameCommonInfo.getArrGraphId();
			HashMap<GraphKey, GraphInfo> hmGraphIndexMap_tmp = new HashMap<GraphKey, GraphInfo>();
			
			int startIndex = 0;
			int dataSize = 0;
			// -1 marks a value as not supplied; without vector names the keys carry -1 as their
			// vector name index.
			int defaultVal = -1;
			// These values carry over between iterations: when an input array is shorter than the
			// loop, the last value read is reused instead of being reset.
			int msgVectorIndex = defaultVal;
			int vectorNameIndex = defaultVal;
			short graphId = -1;
			boolean status = false;
			
			// vector counter variable
			int k = 0;
			
			if(groupInfoBean == null){
				Log.errorLog(className, "generateGroupGraphIndexMap", "", "", "GroupInfoBean must not be null.");
				return;
			}
			
			// In vector groups the outer loop walks vectors and the inner loop walks graph beans,
			// so all keys of one vector are produced together.
			if (groupInfoBean.isGroupTypeVector()) {
				
				for(k=0;k<arrVectorNamesLength;k++){
					// vector iterator
					if(arrMsgVectorIndex_tmp != null && arrMsgVectorIndex_tmp.length > k){
						msgVectorIndex = arrMsgVectorIndex_tmp[k];
					}
					
					if(arrVectorNames_tmp != null && arrVectorNames_tmp.length > k){
						vectorNameIndex = arrVectorNames_tmp[k];
					}
					
					if (arrVectorStatus != null && arrVectorStatus.length > k) {
						status = arrVectorStatus[k];
					}
					
					// A supplied message vector index is the start offset for this vector's
					// graphs, and each graph follows the previous one by its data type size.
					// Example: start 100 with graph sizes 4 and 8 gives offsets 100 and 104.
					if (msgVectorIndex != defaultVal) {
						startIndex = msgVectorIndex;
					}
					// k is the vector iterator, j is the graph iterator
					for(int j=0;j<arrGraphInfoBean.length;j++){
						// graph iterator
						if(arrGraphInfoBean[j] == null){
							Log.errorLog(className, "generateGroupGraphIndexMap", "", "", "arrGraphInfoBean is null for index = "+j+". Group Id = "+groupInfoBean.getGroupName());
						} else {
							if(arrGraphId_tmp != null && arrGraphId_tmp.length > j){
								graphId = arrGraphId_tmp[j];
							}
							// The key holds the graph id as a byte, so only its low eight bits
							// take part in lookups.
							GraphKey key = new GraphKey((byte)graphId, vectorNameIndex );
							// For the first vector without a message vector index, each graph
							// starts at its bean's own message data index and startIndex is not
							// advanced.
							if(k==0){
								// first vector
								if (msgVectorIndex == defaultVal) {
									startIndex = arrGraphInfoBean[j].getMsgDataIndx();
								}
								GraphInfo graphInfo = new GraphInfo(startIndex, status);
								hmGraphIndexMap_tmp.put(key, graphInfo);
								dataSize = GraphNameUtils.getDataTypeSize(arrGraphInfoBean[j].getDataTypeNum());
								if (msgVectorIndex != defaultVal) {
									startIndex = startIndex + dataSize;
								}
							} else {
								// subsequent vectors
								GraphInfo graphInfo = null;
								// Without a message vector index, later vectors place each graph
								// dataSize past startIndex, where dataSize is the size of the
								// graph handled just before. startIndex then takes the data index
								// held by the new GraphInfo.
								if(msgVectorIndex == defaultVal){
									// this is vector type group but msgVectorIndex is -1
									graphInfo = new GraphInfo(startIndex+dataSize, status);
									hmGraphIndexMap_tmp.put(key, graphInfo);
								} else {
									graphInfo = new GraphInfo(startIndex, status);
									hmGraphIndexMap_tmp.put(key, graphInfo);
								}
								dataSize = GraphNameUtils.getDataTypeSize(arrGraphInfoBean[j].getDataTypeNum());
								if(msgVectorIndex == defaultVal){
									startIndex = graphInfo.getGraphDataIndex();
								} else{
									startIndex = startIndex + dataSize;
								}
							}
						}
					}
				} // end of vector iterator
			} else {
				// single vector
				if(arrVectorNamesLength == 1){
					for(int j=0;j<arrGraphInfoBean.length;j++){
						if(arrGraphId_tmp != null && arrGraphId_tmp.length > j){
							graphId = arrGraphId_tmp[j];
						}
						GraphKey key = new GraphKey((byte)graphId, vectorNameIndex );
						GraphInfo graphInfo = new GraphInfo(arrGraphInfoBean[j].getMsgDataIndx(), status);
						hmGraphIndexMap_tmp.put(key, graphInfo);
					}
				} else {
					// With several vector names in a non-vector group, a vector-type graph gets
					// one entry per vector at offsets stepped by its data type size; for example,
					// index 40 with size 8 and three vectors gives 40, 48 and 56. Other graphs get
					// a single entry at their bean's index, using the vector name index and status
					// last set.
					for(int j=0;j<arrGraphInfoBean.length;j++){

						int[] arrPctDataIndex = null;
						int[] arrMsg_DataIndex = null;

						if(arrGraphId_tmp != null && arrGraphId_tmp.length > j){
							graphId = arrGraphId_tmp[j];
						}
						int msgDataIndx = arrGraphInfoBean[j].getMsgDataIndx();
						int pctDataIndx = arrGraphInfoBean[j].getPctDataIndx();
						if (arrGraphInfoBean[j].isGraphTypeVector()) {
							arrPctDataIndex = new int[arrVectorNamesLength];
							arrMsg_DataIndex = new int[arrVectorNamesLength];
							int dataTypeSize = GraphNameUtils.getDataTypeSize(arrGraphInfoBean[j].getDataTypeNum());

							int pctOffset = 0;
							// Forward msg data index by data type size for each vector
							for(int i = 0; i < arrMsg_DataIndex.length; i++){
								if(arrVectorNames_tmp != null && arrVectorNames_tmp.length > i){
									vectorNameIndex = arrVectorNames_tmp[i];
								}

								if (arrVectorStatus != null && arrVectorStatus.length > i) {
									status = arrVectorStatus[i];
								}

								// Fetching msg index for each vector
								arrMsg_DataIndex[i] = msgDataIndx;
								arrPctDataIndex[i] = pctDataIndx;

								GraphKey key = new GraphKey((byte)graphId, vectorNameIndex );
								GraphInfo graphInfo = new GraphInfo(msgDataIndx, status);
								hmGraphIndexMap_tmp.put(key, graphInfo);

								msgDataIndx += dataTypeSize;
								pctDataIndx = msgDataIndx + pctOffset;
							}
						} else {
							arrPctDataIndex = new int[] {pctDataIndx};
							arrMsg_DataIndex = new int[] {msgDataIndx};
							GraphKey key = new GraphKey((byte)graphId, vectorNameIndex );
							GraphInfo graphInfo = new GraphInfo(msgDataIndx, status);
							hmGraphIndexMap_tmp.put(key, graphInfo);
						}
					}
				}
			}
			// Reached only when no exception occurred, so a failure leaves the map stored earlier
			// in place.
			graphNameCommonInfo.setHmGraphIndexMap(hmGraphIndexMap_tmp);
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateGroupGraphIndexMap", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * This method merges the diff graph data index entries into the base map.
	 * @param hmGraphIndexMap_base
	 * @param hmGraphIndexMap_diff
	 */
	public static void mergeGraphDataIndex(HashMap<GraphKey, GraphInfo> hmGraphIndexMap_base, HashMap<GraphKey, GraphInfo> hmGraphIndexMap_diff) {
		try {
			if(hmGraphIndexMap_base == null){
				Log.errorLog(className, "mergeGraphDataIndex", "", "", "Base Graph Data Index map must not be null.");
				return;
			}
			if(hmGraphIndexMap_diff == null){
				Log.errorLog(className, "mergeGraphDataIndex", "", "", "diff Graph Data Index map must not be null.");
				return;
			}
			Set<Map.Entry<GraphKey, GraphInfo>> set = hmGraphIndexMap_diff.entrySet();
			Iterator<Map.Entry<GraphKey, GraphInfo>> iterator = set.iterator();
			while (iterator.hasNext()) {
				Map.Entry<GraphKey, GraphInfo> entry = iterator
						.next();
				GraphKey key = entry.getKey();
				GraphInfo graphInfo = entry.getValue();
				hmGraphIndexMap_base.put(key, graphInfo);
			}
		} catch(Exception e){
			Log.stackTraceLog(className, "applyDiff: mergeGraphDataIndex", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Concatenates aa then bb into a new array of their combined length; for example, [true] and
	 * [false,true] give [true,false,true]. A null argument throws, since nothing here catches it.
	 */
	public static boolean[] mergeBooleanArrays(boolean[] aa, boolean[] bb) {
		boolean[] merged = new boolean[aa.length + bb.length];
		int pos = 0;

		for (int i = 0; i < aa.length; i++) {
			merged[pos] = aa[i];
			pos += 1;
		}
		for (int i = 0; i < bb.length; i++) {
			merged[pos] = bb[i];
			pos += 1;
		}
		return merged;
	}
	
	/**
	 * Returns the position of the first element equal to vectorIndex, or -1 when it is absent; a
	 * null array is caught, logged and also yields -1. For [7,3,9] and 9 the result is 2.
	 */
	public static int containsVector(int[] arr_base, int vectorIndex){
		try{
			for(int i=0; i<arr_base.length; i++){
				if(arr_base[i] == vectorIndex){
					return i; 
				}
			}
		} catch(Exception e){
			Log.stackTraceLog(className, "containsVector", "", "", "Exception - ", e);
		}
		return -1;
	}
	
	/**
	 * Walks the iterator to its end and returns the last element; for an insertion-ordered set,
	 * such as a LinkedHashMap key set, that is the element added last. A null or empty set logs an
	 * error and returns -1. If an exception occurs midway, the last element reached is returned,
	 * or 0 if none was read.
	 */
	public static int getLastElement(Set<Integer> set) {
		Integer i = 0;
		if(set != null && set.size() > 0){
			try{
				Iterator<Integer> iterator = set.iterator();
				i = iterator.next();
				while(iterator.hasNext()){
					i = iterator.next();
				}
			} catch(Exception e){
				Log.stackTraceLog(className, "getLastElement", "", "",  "Exception = ", e);
			}
			return i;
		} 
		Log.errorLog(className, "getLastElement", "", "",  "set size is zero this may be cause of blank gdf file");
		return -1;
	}
	
	/**
	 * Thin wrapper over the GraphNames constructor that turns any exception into a logged null
	 * result, so callers must check for null.
	 */
	public static GraphNames createGraphNames(int controllerTRNumber, String[][] gdfData, Vector<String> vGpNotFounds,
			String partitionDirName, String gdfVersion, boolean copyGroupAlias) {
		try {
			GraphNames tmpGraphNames = new GraphNames(controllerTRNumber, gdfData, vGpNotFounds, partitionDirName, gdfVersion, copyGroupAlias);
			return tmpGraphNames;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Reads the diff GDF file found by getGDFFilePath and builds a model from it, passing null for
	 * vGpNotFounds. Any failure, including reading the file, returns null.
	 */
	public static GraphNames createDiffGraphNames(int threadID, int controllerTRNumber, String partitionDirName, String gdfVersion, boolean copyGroupAlias) {
		try {
			String[][] gdfData_Base = GraphNameUtils.readGDFFile(getGDFFilePath(threadID, controllerTRNumber, partitionDirName, gdfVersion));
			GraphNames graphNames = createGraphNames(controllerTRNumber, gdfData_Base, null, partitionDirName, gdfVersion, copyGroupAlias);
			return graphNames;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createDiffGraphNames", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Builds the diff file path for the test run under the work path's logs directory, including
	 * the partition directory when one is given. A null, empty or "0" version adds no suffix; any
	 * other version is appended after a dot. Example: run 1234, partition P1 and version 3 give
	 * <work path>/webapps/logs/TR1234/P1/testrun.gdf.diff.3. Debug lines are written only when
	 * threadID is positive.
	 */
	public static String getGDFFilePath(int threadID, int controllerTRNum, String partitionDirName, String gdfTRNum){
		if (threadID > 0) { 
			Log.debugLogAlways(className, "getGDFFilePath", "",  "", "Method Called. testRun = " + controllerTRNum + ", controllerTRNumber , partitionDirName = " + partitionDirName + ", GDFVersion = " + gdfTRNum);
		}
		try{
			String gdfRptFileWithPath = "";
			String dot = ".";

			if (gdfTRNum == null || gdfTRNum.length()==0) {
				gdfTRNum = "";
			} else if (!gdfTRNum.equals("0")) {
				gdfTRNum = dot + gdfTRNum;
			} else {
				gdfTRNum = "";
			}
			if(partitionDirName != null && partitionDirName.length() != 0){
				gdfRptFileWithPath = Config.getWorkPath() + "/webapps/logs/TR" + controllerTRNum + "/" + partitionDirName + "/testrun.gdf" + ".diff"+ gdfTRNum;
			} else {
				gdfRptFileWithPath = Config.getWorkPath() + "/webapps/logs/TR" + controllerTRNum + "/testrun.gdf" + ".diff"+ gdfTRNum;
			}
			if (threadID > 0 ) { 
				Log.debugLogAlways(className, "getGDFFilePath", "",  "", "Method End. gdfRptFileWithPath = " + gdfRptFileWithPath);
			}
			return gdfRptFileWithPath;
		}catch (Exception e) {
			Log.stackTraceLog(className, "getGDFFilePath", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Reads the map's private tail field by reflection to reach its last entry without iterating.
	 * getDeclaredField looks only at the map's own class, so a map whose class does not itself
	 * declare tail throws. That, like any other access failure, is logged and yields null.
	 */
	private static <K, V> Map.Entry<K, V> getMapLastEntry(Map<K, V> map) {
		try {
			Map.Entry<K, V> entry = null;
			Field tail = map.getClass().getDeclaredField("tail");
			if (tail == null) {
				return entry;
			}
			tail.setAccessible(true);
			return (Map.Entry) tail.get(map);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getMapLastEntry", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Returns a new array one longer than oldArr with newStr in the last slot; for example, [a,b]
	 * plus c gives [a,b,c]. On an exception, such as a null oldArr, oldArr itself is returned.
	 */
	private static String[] copyStringArrAndAddAtLast(String[] oldArr, String newStr) {
		try {
			String[] newArr = new String[oldArr.length + 1];
			for (int i = 0; i < oldArr.length; i++)
				newArr[i] = oldArr[i];
			newArr[newArr.length - 1] = newStr;
			return newArr;
		} catch (Exception e) {
			Log.stackTraceLog(className, "copyStringArrAndAddAtLast", "", "", "Exception - ", e);
		}
		return oldArr;
	}
 	
	public static void main(String[] args) {
		
	}
}
