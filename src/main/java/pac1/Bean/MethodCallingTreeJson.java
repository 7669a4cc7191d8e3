/*
 * Turns rows of method-call records, string arrays whose columns follow HEADER and carry a numeric
 * call level at index 2, into call trees for display. The two map-returning builders walk the rows
 * in order and keep a stack of open levels to find each row's parent. They fold consecutive
 * identical calls on one level into one aggregated node via handleAggregateOfrepeatMethods, and
 * they sum self and queue times. createParentChildMCTJson nests HashMap nodes, while
 * createParentChildMCTJsonEx1 links MethodCallingTreeStructure nodes and expands the ancestors of
 * callouts. createParentChildMCTJsonEx instead returns a Gson JSON string of flat maps keyed by
 * fractional level indexes.
 */
package pac1.Bean;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Stack;
import java.util.TreeMap;

public class MethodCallingTreeJson {

	/**
	 * Position in this list is the index each field name gets in keyIndexMap; the index constants
	 * below and the literal indexes 27 (queueTime), 28 (selfTime) and 30 (showOrHide) depend on
	 * this exact order.
	 */
	private final static String HEADER="methodName,wallTime,level,fqm,methodId,pageName,timeStamp,className,methodArgument,subType,pacName,cpuTime,tierName,serverName,appName,threadId,threadName,startTime," +
			"api,seqNo,waitTime,syncTime,ioTime,suspensionTime,instanceType,percentage,asyncCall,queueTime,selfTime,Custom_Data_Flag,showOrHide,SourceNetwork,DestNetwork,method_exit_type,Callout_SeqNo,DynLogFlag,EntrySeqNo,returnValue";
	/**
	 * Formats with at most six fraction digits and Locale.ROOT, so the dot separator always parses
	 * back with Double.parseDouble whatever the default locale is.
	 */
	private static DecimalFormat df = new DecimalFormat(".######", DecimalFormatSymbols.getInstance(Locale.ROOT));
	private static final String UNDER_SCORE = "_";
	private static final int METHOD_NAME_IDX = 0;
	private static final int METHOD_ID_IDX = 4;
	private static final int LEVEL_IDX = 2;
	private static final int CALL_OUT_SEQ_NO_IDX = 34;
	private static final String DATA = "data";
	private static final String CHILDREN ="children";
	public static void main(String[] args) {
	}
	/**
	 * Builds a nested tree in which each node is a HashMap with "data" holding the row's DTO and
	 * an optional "children" list. levelwiseData maps a level to the list that the latest node at
	 * that level went into. level_stack holds the levels of open ancestors, and no is the level on
	 * top of it, which is the parent level for the next row.
	 */
	public static HashMap createParentChildMCTJson(ArrayList<String[]> vec, String line_number, ArrayList<String> uniqueMethodsLineNumberList, Map<String, String[]> summaryMap,String appName,boolean show_sql_trace,String threshold_value,String getlineMatchOffset) {
		long l1 = System.currentTimeMillis();
		
		HashMap child_parent_map = new HashMap();
		HashMap keyIndexMap = new HashMap();
		
		HashMap levelwiseData = null;
		Stack level_stack = new Stack();
		ArrayList data1 = new ArrayList();
		ArrayList<MethodCallingTreeDTO> dataVec = new ArrayList<MethodCallingTreeDTO>();
		MethodCallingTreeStructure addNode=null;
		MethodCallingTreeStructure currentNode=null;
		ArrayList<MethodCallingTreeDTO> reusedKeyList=new ArrayList<MethodCallingTreeDTO>();
		ArrayList methodDataForRepetitionChk = new ArrayList();
		int m_pos = 0, m_level = 0, no = 0,repeatedMrthcntChk = 0;
		// Caps how many rows of one repeated run are stored in repetitionMapping; the run counter
		// keeps counting past the cap. A non-numeric setting throws here, before the row loop's
		// try.
		int maxRepeatMethodSize=Integer.parseInt(Config.getIntValue("nd.ddr.maxRepeatedDataForMCT","1000"));
		boolean all_node_reuse=true;
		
		double sum_of_self_time=0;
		double sum_of_queue_time=0;

		

		// Maps a run key to the DTOs of that run in arrival order; this map is returned as
		// "repeatMethodsData".
		LinkedHashMap repetitionMapping=new LinkedHashMap();
		LinkedHashMap repeatedMthdCnt=new LinkedHashMap();
		
	
		// Callout sequence number mapped to the line number of the row that carries it, filled
		// only for values that pass validateField.
		HashMap async_call_seq_map=new HashMap();
		String methodCallingTreeHeader[]=HEADER.split(",");
		for (int i = 0; i < methodCallingTreeHeader.length ; i++) {
			keyIndexMap.put(methodCallingTreeHeader[i], i);
		}
		// The root list of the tree; data always points at the list the next node will be appended
		// to and starts here.
		child_parent_map.put("data", data1);
		ArrayList data = data1; 
		int m_pos_new = 0;
		int no_new = -1;
		boolean is_new_element = true;
		HashMap chechk_for_line_no = new HashMap();
		ArrayList<MethodCallingTreeDTO> reused = new ArrayList<MethodCallingTreeDTO>();
		int total_row=vec.size();
		String previos_method_name="";
		int prev_level=0;
		String previous_method_id="";
		String keyAndLevl = "";
		
		
		int record_count=0;
		int repetition_count=0;
		String key="";
		String nextKey="";
		Integer next_level=0;
		MethodCallingTreeDTO callingTree=null;
		// Parsed outside the try, so a null or non-numeric threshold throws before any row is
		// read.
		double timeStampThreshold=Double.parseDouble(threshold_value);
			try {
					
				
				 if(levelwiseData==null){
					 levelwiseData = new HashMap();
				 }
					for (int f = 0; f < vec.size(); f++) {
							
							String[] vecOut = vec.get(f);

							MethodCallingTreeDTO callingTreeDTO = new MethodCallingTreeDTO(vecOut, keyIndexMap, line_number, f);
							m_level = callingTreeDTO.getLevel();
							// identifies consecutive calls of the same method on the same level
							key = callingTreeDTO.getMethodId() + UNDER_SCORE + m_level + UNDER_SCORE + callingTreeDTO.getMethodName() + UNDER_SCORE + record_count;
							// collect the enclosing parent methods of the row matching the requested line
							if (callingTreeDTO.getLineNumber().equals(getlineMatchOffset)) {
								// Example: for levels 1,2,2,3 with the match on the level 3 row,
								// the walk adds the second level 2 row (its next row is deeper),
								// skips the first level 2 row (its next row is not deeper) and
								// adds the level 1 row.
								int match_lvl = callingTreeDTO.getLevel();
								for (int i = f - 1; i >= 0; i--) {
									MethodCallingTreeDTO callingTreeDTO2 = new MethodCallingTreeDTO(vec.get(i), keyIndexMap, line_number, i);
									MethodCallingTreeDTO callingTreeDTO3 = new MethodCallingTreeDTO(vec.get(i + 1), keyIndexMap, line_number, i);
									// Keeps an earlier row only if it is shallower than the
									// matched row and the row after it goes deeper, and only the
									// first such row met for each level, walking backwards.
									if (callingTreeDTO2.getLevel() < match_lvl && callingTreeDTO2.getLevel() != match_lvl && callingTreeDTO2.getLevel() < callingTreeDTO3.getLevel()) {
										boolean flag = false;
										for (MethodCallingTreeDTO treeDTO : reusedKeyList) {
											if (treeDTO.getLevel() == callingTreeDTO2.getLevel()) {
												flag = true;
												break;
											}
										}
										if (!flag) {
											reusedKeyList.add(callingTreeDTO2);
										}
									}
								}
								// The matched row goes last, after its collected parents, which
								// are ordered nearest first.
								reusedKeyList.add(callingTreeDTO);
							}

							// nextKey is built like key from the next row but with the current
							// record_count. For example, two rows with method id 12, level 3 and
							// name foo after record_count 4 both give "12_3_foo_4", which marks
							// the current row as repeated. The sentinel here makes the final row
							// close any run.
							if (f == total_row - 1) {
								nextKey = "-1_-1_-1_" + record_count;
							}
							else {
								// If the next row is too short to index, the exception is
								// swallowed and nextKey keeps its value from the previous pass.
								try {
									String[] vecOutFor_ahead = vec.get(f + 1);
									nextKey = vecOutFor_ahead[METHOD_ID_IDX] + UNDER_SCORE + vecOutFor_ahead[LEVEL_IDX] + UNDER_SCORE + vecOutFor_ahead[METHOD_NAME_IDX] + UNDER_SCORE + record_count;
								} catch (Exception e) {
								}
							}
							// Compares the timestamps of this row and the previous row; both must
							// be non-callout rows and both timestamps must be other than "-".
							if (callingTreeDTO != null && callingTree != null && !callingTree.getCalloutType() && !callingTreeDTO.getCalloutType() && !"-".equals(callingTreeDTO.getTimeStamp()) && !"-".equals(callingTree.getTimeStamp())) {
								if (Double.parseDouble(callingTreeDTO.getTimeStamp()) - Double.parseDouble(callingTree.getTimeStamp()) >= timeStampThreshold) {
									DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "diff elapsed time-------------" + callingTreeDTO.getTimeStamp() + "---prev call tree dto-----" + callingTree.getTimeStamp());
									callingTreeDTO.setShowMethodColor(callingTreeDTO.getShowMethodColor() + ",hghtDiffElapsedTime");
									// The marker starts the value only when nothing preceded it,
									// and that case sets the first background field; otherwise the
									// second one is set.
									if (callingTreeDTO.getShowMethodColor().startsWith(",hghtDiffElapsedTime")) {
										callingTreeDTO.setSeverityBgColorField("#5F5F5F");
									} else {
										callingTreeDTO.setSeverityBgColorField2("#5F5F5F");
									}
								}
							}
							// "-" values are skipped and unparsable ones are ignored, so they add
							// nothing to the totals returned as totalSelfTime and totalQueueTime.
							try {
								if (!vecOut[28].equals("-")) {
									sum_of_self_time = sum_of_self_time + Double.parseDouble(vecOut[28]);
								}
							} catch (Exception e3) {
							}
							try {
								if (!vecOut[27].equals("-")) {
									sum_of_queue_time = sum_of_queue_time + Double.parseDouble(vecOut[27]);
								}
							} catch (Exception e3) {
							}
							
							try{
								DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "callout sequence no----------" + vecOut[CALL_OUT_SEQ_NO_IDX] + "  line number value-----------" + callingTreeDTO.getLineNumber());
								if (validateField(vecOut[CALL_OUT_SEQ_NO_IDX])) {
									async_call_seq_map.put(vecOut[CALL_OUT_SEQ_NO_IDX], callingTreeDTO.getLineNumber());
								}
								
							}catch(Exception e4){
								DrillDownLogger.logExceptionLog("MethodCallingTreeJson", "", "", "", "Exception:", e4);
							}
							
							// When the level did not go deeper, buffered hidden rows at or below
							// the current level are dropped from the end. Example: buffered levels
							// [2,3,4] with a level 3 row leave [2]. If the first buffered level is
							// deeper than the row, the whole buffer is cleared.
							if (prev_level >= m_level && reused.size()>0) {
								DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "deleteLevel Value----------" + reused.get(0).getLevel());
								if (reused.get(0).getLevel() <= m_level) {
									DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "----------deleteLevel condition----------");
									for (int x = reused.size() - 1; x >= 0; x--) {
										if (m_level <= (reused.get(x).getLevel())) {
											DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "----------deleteLevel condition part11----------");
											reused.remove(x);
										}else{
											break;
										}
									}
									
								} else {
									reused.clear();
								
								}
								DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "reused list size----------------------"+reused.toString() );
							}
						
							// Hidden rows are buffered only when SQL trace display is on;
							// otherwise they never enter the tree or dataVec.
							if(vecOut[30].equals("false")&&show_sql_trace){
								reused.add(callingTreeDTO);
							}
							
							
							// Pops every open level at or below the current one. Example: stack
							// [1,2,3] and a level 2 row leave [1], so no becomes 1.
							if (no >= m_level) {
								int size = level_stack.size();
							
								for (int i = 0; i < size; i++) {
									if (m_level <= (Integer) level_stack.peek()) {
										if(!level_stack.empty())
											level_stack.pop();
										
									}else{
										break;
									}
								}
								
								// With the stack emptied, m_level becomes 1 so the row is handled
								// by the top-level branch below.
								if(!level_stack.empty())
									no = (Integer) level_stack.peek();
								else {
									// stack emptied: the row becomes a top level node
									no=m_level;
									m_level=1;
								}
							}
							// Visible nested row: any buffered hidden rows are first inserted in
							// order, then the row itself.
							if (m_level > 1 && vecOut[30].equals("true")) {
								DrillDownLogger.logDebugLog("MethodCallingTreeJson", "", "", "", "true case---------------g_level value-------" + no + "------------level value" + m_level + "--------methodName------" + vecOut[METHOD_NAME_IDX]);
								if (reused.size()>0) {
									
									for (int j = 0; j < reused.size(); j++) {

										MethodCallingTreeDTO callL = reused.get(j);
										HashMap tempNode=new HashMap();
										tempNode.put(DATA, callL);
									
										if (!level_stack.empty()) {
											
												no= (Integer)level_stack.peek();
											
										}
										// A buffered row on the same level as the open top
										// replaces it as the latest node there.
										if (no == callL.getLevel()) {
											level_stack.pop();

										}
										
										if (!level_stack.empty()) {
											no =  (Integer) level_stack.peek();
											
										}	
										// A node is attached under the last node of the list
										// recorded for the parent level, and that node's children
										// list is created on first use. Without a recorded list,
										// the node goes into the current data list.
										if (levelwiseData.get(no)!= null) {
											
											data = (ArrayList) levelwiseData.get(no);
											
											HashMap obj1=(HashMap)data.get(data.size()-1);
											ArrayList tempData=(ArrayList)obj1.get("children");
											if(tempData==null){
												tempData= new ArrayList();
												obj1.put("children", tempData);
											}
											data = tempData;
										}
										data.add(tempNode);
										// The buffered row's level is recorded and pushed so later
										// rows can nest under it.
										levelwiseData.put(callL.getLevel(), data);
										level_stack.push(callL.getLevel());
										
										dataVec.add(callL);
									    
									}
									reused.clear();
									if (!level_stack.empty()) {
										no = (Integer) level_stack.peek();
									}
								}
								
							
								// consecutive identical calls are aggregated instead of being added to the tree
								if (key.equals(nextKey)) {
									// Example: with the default cap of 1000, the 1000th and later
									// repeats of one run are counted but not stored.
									if (++repeatedMrthcntChk < maxRepeatMethodSize) {
										ArrayList methodDataForRepetition = (ArrayList) repetitionMapping.get(key);
										if (null == methodDataForRepetition)
											methodDataForRepetition = new ArrayList();
										methodDataForRepetition.add(callingTreeDTO);
										repetitionMapping.put(key, methodDataForRepetition);
									}
									// A repeated row still goes to dataVec and onto the stack, but
									// it is not attached and levelwiseData is not updated for it.
									all_node_reuse = false;
								} else {
									// Ends the run, or handles a single row. Example: rows 4, 5
									// and 6 share a key with record_count 4; rows 4 and 5 count
									// the run to 2, and row 6 is appended here, gets the
									// aggregate, keyLine "4" and repeatedMethodCount 2.
									ArrayList methodDataForRepetition = (ArrayList) repetitionMapping.get(key);
									if (null != methodDataForRepetition) {
										methodDataForRepetition.add(callingTreeDTO);
										repetitionMapping.put(key, methodDataForRepetition);
									}
									callingTreeDTO.setRepeatObj(handleAggregateOfrepeatMethods(repetitionMapping, key));
									callingTreeDTO.setKeyLine(key.substring(key.lastIndexOf("_") + 1, key.length()));
									callingTreeDTO.repeatedMethodCount = repeatedMrthcntChk;
									// The next row index becomes the suffix of later keys, so a
									// new run never matches keys of the finished one.
									record_count = f + 1;
									all_node_reuse = true;
									repeatedMrthcntChk = 0;
									key = "";

								}
								
								HashMap dataObj=new HashMap();
								dataObj.put(DATA, callingTreeDTO);
								
								// A nested row is attached only when it ends a run or is not
								// repeated at all.
								if (all_node_reuse) {
									if (levelwiseData.get(no) != null) {
										data = (ArrayList) levelwiseData.get(no);
										
										HashMap obj1=(HashMap)data.get(data.size()-1);
										ArrayList tempData=(ArrayList)obj1.get("children");
										if(tempData==null){
											tempData= new ArrayList();
											obj1.put("children", tempData);
										}
										data=tempData;
										
										
									}
									data.add(dataObj);
								}
								dataVec.add(callingTreeDTO);
								// The row becomes the open top, so deeper rows that follow find
								// their parent through no.
								level_stack.push(m_level);
								if (!level_stack.empty()) {
									no =  (Integer) level_stack.peek();
								}
								else{
									no=m_level;
								}
								
							}
						
							else if (m_level <= 1 && vecOut[30].equals("true")) {
								// Top-level rows go into the list recorded for level no when one
								// exists, otherwise into the current data list, which starts as
								// the root list.
								if(null!=levelwiseData&&levelwiseData.get(no)!= null) {
										data = (ArrayList) levelwiseData.get(no);
										
								}
								
								HashMap dataObj=new HashMap();
								dataObj.put(DATA, callingTreeDTO);
								data.add(dataObj);
								
								level_stack.push(m_level);
								if (!level_stack.empty()) {
									no =  (Integer) level_stack.peek();
								}
								else{
									no=m_level;
								}
								levelwiseData.put(m_level, data);
								dataVec.add(callingTreeDTO);
								
							}
							prev_level=m_level;
							// Records which list this row went into, so a later row with this
							// level as parent attaches under the row's node.
							if (all_node_reuse) {
								levelwiseData.put(m_level, data);
							}
							// Kept for the timestamp-gap check on the next row, whether this row
							// was visible or not.
							callingTree=callingTreeDTO;

					}
								
			} catch (Exception e) {
				// An exception in any row ends the loop; the rows processed so far are still
				// returned.
				DrillDownLogger.logExceptionLog("MethodCallingTreeJson", "", "", "", "Exception:", e);
			}
		
		// Bundles the flat DTO list, the nested tree, the run data, the time totals, the callout
		// map and the matched row's parents.
		HashMap objDataSet=new HashMap();
		objDataSet.put(DATA, dataVec);
		objDataSet.put("treedata", child_parent_map);
		objDataSet.put("uniqueMethods", uniqueMethodsLineNumberList);
		objDataSet.put("repeatMethodsData", repetitionMapping);
		objDataSet.put("repeatMethodsCount", repeatedMthdCnt);
		objDataSet.put("fpsInfo", summaryMap);
		objDataSet.put("totalSelfTime",sum_of_self_time);
		objDataSet.put("totalQueueTime",sum_of_queue_time);
		objDataSet.put("asynCallMap", async_call_seq_map);
		objDataSet.put("parentMethod", reusedKeyList);
		objDataSet.put("maxRepeatedMethod", maxRepeatMethodSize);
		
		System.currentTimeMillis();
		 long l2 = System.currentTimeMillis();
		 DrillDownLogger.logDebugLog("MethodCallingTreeJson", "MethodCallingTreeDTO", "", "", "MethodCalling Tree converting angular json-" + (l2 - l1));
	
		sum_of_self_time=0;
		sum_of_queue_time=0;
		return objDataSet;
	}


	/**
	 * Feeds each stored DTO of the run for key into one new DTO through getRepeatObj; without a
	 * stored run, an empty DTO is returned. An element that throws is logged and skipped.
	 */
	private static MethodCallingTreeDTO handleAggregateOfrepeatMethods(LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>> repetitionMapping, String key) {
		MethodCallingTreeDTO repeatCallingTreeDTO=new MethodCallingTreeDTO();
		ArrayList<MethodCallingTreeDTO> vec=repetitionMapping.get(key);
		if(vec==null)
			return repeatCallingTreeDTO;
		
		int pos=0;
		MethodCallingTreeDTO callingTreeDTO= null;
		for (MethodCallingTreeDTO callingTreeDTO2 : vec) {
				try{
					callingTreeDTO=callingTreeDTO2;
					// The first element of the run is passed with true and every later one with
					// false.
					if (pos == 0) {
						repeatCallingTreeDTO.getRepeatObj(callingTreeDTO, true);
					} else {
						repeatCallingTreeDTO.getRepeatObj(callingTreeDTO, false);
					}
					pos++;
					
					
				}catch(Exception e2){
					DrillDownLogger.logExceptionLog("MethodCallingTreeJson", "", "", "", "Exception:", e2);
				}
		}
		return repeatCallingTreeDTO;
	}
	

	/**
	 * Assigns each row a fractional index and a parent index, groups children by parent, and
	 * returns the maps as JSON, or "NA" if building fails.
	 */
	public static String createParentChildMCTJsonEx(ArrayList<String[]> vec, String line_number, ArrayList<String> uniqueMethodsLineNumberList, TreeMap<String, String[]> summaryMap){
		
		try{
			

			TreeMap dataMap=new TreeMap();
			TreeMap repeatAgg =new TreeMap();
			TreeMap parLevelToIndexMap=new TreeMap();
			LinkedHashMap parChildRel=new LinkedHashMap();
			LinkedHashMap repeatCountOfMethod=new LinkedHashMap();
			 double sum_of_self_time=0; 
			 double sum_of_queue_time=0;
			int index=0;
			int repeatedMthdCnt=0;
			HashMap keyIndexMap = new HashMap();
			
			String methodCallingTreeHeader[]=HEADER.split(",");
			for (int i = 0; i < methodCallingTreeHeader.length ; i++) {
				keyIndexMap.put(methodCallingTreeHeader[i], i);
			}
			// -1 means no row has been seen yet, so the first row never counts as a repeat.
			double lastLevel=-1 ,nextLevel=-1;
			 String previousMethodId="...";

			 for (int f = 0; f < vec.size(); f++) {
				
				 try{
										
						String[] vecOut = vec.get(f);
						// A row whose level does not parse throws into the per-row catch and is
						// skipped.
						double levelNum=Double.parseDouble(vecOut[LEVEL_IDX]);
						
						// Level 1 rows have parent 0. Other rows take the index of the latest row
						// one level up as their parent key. Without one, a row deeper than both
						// nextLevel and the previous row takes the previous row's level; otherwise
						// the parent is unchanged. Example: levels 1,2,3 get parents 0,1,2.
						if(levelNum==1)
							nextLevel=0;
						else if(parLevelToIndexMap.get(levelNum-1)!=null)
							nextLevel=(Double)parLevelToIndexMap.get(levelNum-1);
						else if(levelNum>nextLevel&levelNum>lastLevel)
							nextLevel=lastLevel;
						
						MethodCallingTreeDTO callingTreeDTO = new MethodCallingTreeDTO(vecOut, keyIndexMap, line_number, f);
						
						String methodId = vecOut[METHOD_ID_IDX];
						
						try{
							sum_of_self_time=sum_of_self_time+Double.parseDouble(vecOut[28]);
						}catch (Exception e3) {
						}
						
						try{
							sum_of_queue_time=sum_of_queue_time+Double.parseDouble(vecOut[27]);
						}catch (Exception e3) {
						}
						
						
						// each further node on the same level gets a slightly higher index
						Double levelObj=(Double)parLevelToIndexMap.get(levelNum);
						// The first row at a level uses the level itself as index; later rows at
						// that level add 0.000001. Example: levels 1,2,2,1,2 get indexes 1.0, 2.0,
						// 2.000001, 1.000001, 2.000002 and parents 0, 1.0, 1.0, 0, 1.000001.
						double tempLevel=0;
						if(null==levelObj){
							tempLevel=levelNum;
						}else{
							tempLevel=levelObj+0.000001;
							// Rounding through df keeps the repeated additions at six decimals, so
							// index keys compare equal when looked up later.
							tempLevel=Double.parseDouble(df.format(tempLevel));
						}
						boolean isRepeatedMethod=false;
						
						// A row counts as a repeat when it has the same level and method id as the
						// row just before it.
						if(levelNum==lastLevel&&methodId.equals(previousMethodId)){
							String methodIdAndLevelKey=methodId+"_"+levelNum;
							isRepeatedMethod=true;
						}
						// A repeated row is kept only in repeatAgg; it reaches dataMap only if it
						// is the final row, together with its pending count.
						if(isRepeatedMethod){
							repeatedMthdCnt++;
							repeatAgg.put(tempLevel, callingTreeDTO);
							if(f==vec.size()-1){
								repeatCountOfMethod.put(tempLevel, repeatedMthdCnt);
								dataMap.put(tempLevel,callingTreeDTO);
								repeatedMthdCnt=0;
							}
						}else{	
							// The count of the finished run is stored under the index of the row
							// that ends it.
							if(repeatedMthdCnt>0){
								repeatCountOfMethod.put(tempLevel, repeatedMthdCnt);
								repeatedMthdCnt=0;
							}
							dataMap.put(tempLevel,callingTreeDTO);
						}
						
						
						
						// Every row, repeated or not, updates the latest index for its level and
						// records its parent index.
						parLevelToIndexMap.put(levelNum, tempLevel);
						parChildRel.put(tempLevel, nextLevel);
						
						previousMethodId=methodId;
						lastLevel=levelNum;	
						
					}catch(Exception e){
						e.printStackTrace();
					}
				
			}
			 
			// Groups child indexes under their parent index in ascending order. With the example
			// above: 0 gets [1.0, 1.000001], 1.0 gets [2.0, 2.000001] and 1.000001 gets
			// [2.000002].
			TreeMap childParentRel=new TreeMap();
			for (Iterator iterator = dataMap.entrySet().iterator(); iterator
					.hasNext();) {
				Entry dtoEntry=(Entry)iterator.next();
				double childIndex=(Double)dtoEntry.getKey();
				double parentIndex=(Double) parChildRel.get(childIndex);
				ArrayList childIndexObj=(ArrayList) childParentRel.get(parentIndex);
				if(null==childIndexObj){
					childIndexObj=new ArrayList();
					childIndexObj.add(dtoEntry.getKey());
					childParentRel.put(parentIndex, childIndexObj);
				}else{
					childIndexObj.add(dtoEntry.getKey());
					childParentRel.put(parentIndex, childIndexObj);
				}
			}
			
			double defaultLevel=0;
			double previouslevelIndex=-1;
			HashMap nodeData=new HashMap();
			HashMap nodeDataReuse=new HashMap();
			int size=childParentRel.size();
	
		
			for (Iterator iterator = childParentRel.entrySet().iterator(); iterator.hasNext();) {
				Entry dtoEntry=(Entry)iterator.next();
				double parentIndex=(Double)dtoEntry.getKey();
				if(parentIndex==0&&defaultLevel==0){
					continue;
				}else{
					nodeData.put("data", dataMap.get(parentIndex));
					ArrayList<Double> childrenIndex=(ArrayList) dtoEntry.getValue();
					
					for (Double levelKey : childrenIndex) {
						double childIndex=levelKey.doubleValue();
					}
				}
			}
		
			
			// These maps form the JSON object; "childrenMap" is the grouping built above and
			// "parChildRel" holds the parent index of every row.
			HashMap al3=new HashMap();
			al3.put(DATA, dataMap);
			al3.put("parChildRel", parChildRel);
			al3.put("childrenMap", childParentRel);
			al3.put("repeatData", repeatAgg);
			al3.put("repeatCountOfMethod", repeatCountOfMethod);
			al3.put("totalSelfTime",sum_of_self_time);
			al3.put("totalQueueTime",sum_of_queue_time);
			Gson gson = new Gson();
				
	
			return gson.toJson(al3);
		}catch(Exception e){
			DrillDownLogger.logExceptionLog("MethodCallingTreeJson", "", "", "", "Exception:", e);
		}
		return "NA";
		
	
	}
	

/**
 * Builds linked MethodCallingTreeStructure nodes: top-level nodes are collected in nodes1, and
 * level_Node maps a level to the node that rows directly under the latest row at that level attach
 * to.
 */
public static HashMap createParentChildMCTJsonEx1(ArrayList<String[]> vec, String line_number, ArrayList<String> uniqueMethodsLineNumberList, TreeMap<String, String[]> summaryMap,String appName,boolean show_sql_trace,String threshold_value){
		
		
		long l1 = System.currentTimeMillis();
		HashMap keyIndexMap = new HashMap();
		String methodCallingTreeHeader[]=HEADER.split(",");
		for (int i = 0; i < methodCallingTreeHeader.length ; i++) {
			keyIndexMap.put(methodCallingTreeHeader[i], i);
		}
		
				int total_row=vec.size();
				int m_pos = 0;
				Integer no = 0;
				int g_level=0;
				String g_level_id="";
				String key="";
				String nextKey="";
				Integer next_level=0;
				double sum_of_self_time=0;
				double sum_of_queue_time=0;
				Stack level_stack = new Stack();
				ArrayList data1 =new ArrayList();
				MethodCallingTreeStructure node=null;
				MethodCallingTreeStructure addNode=null;
				MethodCallingTreeStructure currentNode=null;
				ArrayList<MethodCallingTreeStructure> nodes1=new ArrayList<MethodCallingTreeStructure>();
				HashMap level_Node=new HashMap();
				
				ArrayList<MethodCallingTreeDTO> dataVec = new ArrayList<MethodCallingTreeDTO>();
				boolean flag=false;
				int prev_level=0;
				
				ArrayList<MethodCallingTreeDTO> reused = new ArrayList<MethodCallingTreeDTO>();
				LinkedHashMap repetitionMapping=new LinkedHashMap();
				ArrayList<ArrayList>methodDataForRepetitionChk=new ArrayList<ArrayList>();
				LinkedHashMap repeatedMthdCntChk=new LinkedHashMap();
				HashMap async_call_seq_map=new HashMap();
				MethodCallingTreeDTO callingTree=null;
				int repeatedMrthcntChk =0;
				int maxRepeatMethodSize=Integer.parseInt(Config.getIntValue("nd.ddr.maxRepeatedDataForMCT","1000"));
				int record_count=0;
				double timeStampThreshold=Double.parseDouble(threshold_value);
				// Unlike createParentChildMCTJson, the loop has no surrounding try, so an
				// exception in one row ends the call.
				for (int f = 0; f < vec.size(); f++) {
					String[] vecOut = vec.get(f);
					DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","vecOut-------------------"+Arrays.toString(vecOut));
					MethodCallingTreeDTO callingTreeDTO = new MethodCallingTreeDTO(vecOut, keyIndexMap, line_number, f);
					Integer level = callingTreeDTO.getLevel();
					key=callingTreeDTO.getMethodId()+"_"+level+"_"+callingTreeDTO.getMethodName()+"_"+record_count;
					
					 
					if(f == total_row-1){
						nextKey="-1_-1_-1_"+record_count;
					}
					else{
						try{
						String[] vecOutFor_ahead = vec.get(f+1);
						// The next row's level decides whether the current node becomes the parent
						// for following rows; on the final row it keeps the value read in the
						// previous pass.
						next_level = Integer.parseInt(vecOutFor_ahead[LEVEL_IDX]);
						nextKey = vecOutFor_ahead[METHOD_ID_IDX]+"_"+vecOutFor_ahead[LEVEL_IDX]+"_"+vecOutFor_ahead[METHOD_NAME_IDX]+"_"+record_count;
						}catch(Exception e){}
					}
					// Uses the same gap rule as createParentChildMCTJson, but callingTree here is
					// updated only by visible rows.
					if(callingTreeDTO != null&&callingTree!=null&&!callingTree.getCalloutType()&& !callingTreeDTO.getCalloutType()){
						if(!"-".equals(callingTreeDTO.getTimeStamp()) && !"-".equals(callingTree.getTimeStamp()))
						if((Double.parseDouble(callingTreeDTO.getTimeStamp())-Double.parseDouble(callingTree.getTimeStamp()))>=timeStampThreshold){
							DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","diff elapsed time-------------"+callingTreeDTO.getTimeStamp()+"---prev call tree dto-----"+callingTree.getTimeStamp());
							callingTreeDTO.setShowMethodColor(callingTreeDTO.getShowMethodColor()+",hghtDiffElapsedTime");
							if(callingTreeDTO.getShowMethodColor().startsWith(",hghtDiffElapsedTime")){
								callingTreeDTO.setSeverityBgColorField("#5F5F5F");
							}else{
								callingTreeDTO.setSeverityBgColorField2("#5F5F5F");
							}
							
						}					
					}
                    try{
                            sum_of_self_time=sum_of_self_time+Double.parseDouble(vecOut[28]);
                    }catch (Exception e3) {
                    }
                    
                    try{
                            sum_of_queue_time=sum_of_queue_time+Double.parseDouble(vecOut[27]);
                    }catch (Exception e3) {
                    }
                    
                    try{
	                    if(validateField(vecOut[CALL_OUT_SEQ_NO_IDX])){
	                    	async_call_seq_map.put(vecOut[CALL_OUT_SEQ_NO_IDX], callingTreeDTO.getLineNumber());
	                    }
                    }catch(Exception e4){
                    	DrillDownLogger.logExceptionLog("MethodCallingTreeJson", "", "", "", "Exception:", e4);
                    }
                  
					// Pops open levels at or below the current one, as in
					// createParentChildMCTJson.
					if (no >= level) {
						int size = level_stack.size();
						for (int i = 0; i < size; i++) {
							if (level <= (Integer) level_stack.peek()) {
								if(!level_stack.empty())
								level_stack.pop();
								
							}else{
								break;
							}
							
						}
						if(!level_stack.empty())
							no =  (Integer) level_stack.peek();
						else {
							// stack emptied: the row becomes a root node
							no=level;
							// Level 0 routes the row into the top-level branch below.
							level=0;
						}
					}
					// Prunes buffered hidden rows with the same rule as createParentChildMCTJson,
					// for example [2,3,4] at level 3 becomes [2].
					if (prev_level >= level && reused.size()>0) {
						DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","deleteLevel Value----------"+reused.get(0).getLevel());
						if (reused.get(0).getLevel() <= level) {
							DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","----------deleteLevel condition----------");
							for (int x = reused.size() - 1; x >= 0; x--) {
							
								if (level <= (reused.get(x).getLevel())) {
									DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","----------deleteLevel condition part11----------");
									reused.remove(x);
								}
								else{
									break;
								}
							}
							
						} 
						else 
							reused.clear();
						DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","reused list size----------------------"+reused.toString());
					}
					// Top-level nodes are always created expanded and become the current parent.
					if(level <= 1 && vecOut[30].equals("true")){
						
						node = new MethodCallingTreeStructure(callingTreeDTO);
						node.setExpanded(true);
						
						nodes1.add(node);
						currentNode = node;
						level_stack.push(level);
						if (!level_stack.empty()) {
							no =  (Integer) level_stack.peek();
						}
						else{
							no=level;
						}
						level_Node.put(level, currentNode);
						
						callingTree=callingTreeDTO;
						dataVec.add(callingTreeDTO);
					}
					// Hidden rows are buffered after the top-level check, so a hidden row never
					// becomes a top-level node.
					if(vecOut[30].equals("false") && show_sql_trace ){
						reused.add(callingTreeDTO);
					}
					
					// Visible nested row: buffered hidden rows are attached first, then the row
					// itself.
					if(level > 1 && vecOut[30].equals("true")){
						if(reused.size()>0){
							
							for (int j = 0; j < reused.size(); j++) {
								
								MethodCallingTreeDTO callL = reused.get(j);
								if(!level_stack.empty()){
									no =   (Integer) level_stack.peek();
								}
								if(no == callL.getLevel()){
									level_stack.pop();
								}
								if(!level_stack.empty()){
									no = (Integer) level_stack.peek();
								}
								if(level_Node.get(no) != null){
									
									currentNode = (MethodCallingTreeStructure)level_Node.get(no);
								}
								DrillDownLogger.logDebugLog("MethodCallingTreeJson","","",""," currentNode --------"+currentNode);
								addNode = new MethodCallingTreeStructure(callL);
								DrillDownLogger.logDebugLog("MethodCallingTreeJson","","",""," addNode --------"+addNode);
								// flag is true only after a row that ended a run or was not
								// repeated; otherwise buffered rows are not attached.
								if(flag){
									currentNode.addChild(addNode);
									
								}
								// A callout node is expanded together with every node reached
								// through getParent().
								if (callL.getCalloutType()) {
									DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","callouttype value----------"+callingTreeDTO.getCalloutType());
									
									updateExpanded(addNode);
								}
								
								// When the next row is deeper than the buffered row, the buffered
								// node becomes the parent for what follows.
								if(next_level > callL.getLevel()){
								
									currentNode = addNode;
								}
								dataVec.add(callL);
								
								level_stack.push(callL.getLevel());
								if (!level_stack.empty()) {
									no =   (Integer) level_stack.peek();
								}
								else{
									no=callL.getLevel();
								}
								// level_Node gets the buffered node itself when rows go deeper,
								// otherwise the node it hangs under.
								level_Node.put(callL.getLevel(), currentNode);
							}
							
							reused.clear();
							if(!level_stack.empty())
							no =   (Integer) level_stack.peek();
							
						}
						prev_level=level;
						
						// consecutive identical calls are aggregated and not attached to the tree
						if (key.equals(nextKey)) {
							// While a run is in progress, flag stays false, so the repeated rows
							// get no node in the tree.
							if (++repeatedMrthcntChk < maxRepeatMethodSize) {
								ArrayList methodDataForRepetition = (ArrayList) repetitionMapping.get(key);
								if (null == methodDataForRepetition)
									methodDataForRepetition = new ArrayList();
								methodDataForRepetition.add(callingTreeDTO);
								repetitionMapping.put(key, methodDataForRepetition);
								flag = false;
							}
						} else {
							ArrayList methodDataForRepetition = (ArrayList) repetitionMapping.get(key);
							if (null != methodDataForRepetition) {
								methodDataForRepetition.add(callingTreeDTO);
								repetitionMapping.put(key, methodDataForRepetition);
							}
							callingTreeDTO.setRepeatObj(handleAggregateOfrepeatMethods(repetitionMapping, key));
							callingTreeDTO.setKeyLine(key.substring(key.lastIndexOf("_") + 1, key.length()));
							callingTreeDTO.repeatedMethodCount = repeatedMrthcntChk;
							record_count = f + 1;
							// The row ending a run carries the aggregate and is the one node shown
							// for the run.
							flag = true;
							repeatedMrthcntChk = 0;
							key = "";
						}
						
						// The parent comes from the node recorded for the open top level; when
						// none exists, the node becomes a top-level node.
						if(level_Node.get(no) != null)
						currentNode = (MethodCallingTreeStructure)level_Node.get(no);
						
							
							node = new MethodCallingTreeStructure(callingTreeDTO);
							
							if(flag){
								
								if(currentNode != null)
									currentNode.addChild(node);
								else
									nodes1.add(node);
								
							}
							if (callingTreeDTO.getCalloutType()) {
								DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","callouttype value----------"+callingTreeDTO.getCalloutType());
								
								updateExpanded(node);
							}
							// A deeper next row makes this node the parent for the following rows.
							if(next_level > level){
							
								currentNode = node;
							}
							
							dataVec.add(callingTreeDTO);
							level_stack.push(level);
							if (!level_stack.empty()) {
								no =   (Integer) level_stack.peek();
							}
							else{
								no=level;
							}
							// Records the parent to use for rows nested under this level.
							level_Node.put(level, currentNode);
							callingTree=callingTreeDTO;
						}
						
					}
		
		// The same result keys as createParentChildMCTJson, except that "treedata" holds the list
		// of top-level MethodCallingTreeStructure nodes.
		HashMap objDataSet=new HashMap();
		objDataSet.put(DATA, dataVec);
		objDataSet.put("treedata", nodes1);
		objDataSet.put("uniqueMethods", uniqueMethodsLineNumberList);
		objDataSet.put("repeatMethodsData", repetitionMapping);
		objDataSet.put("repeatMethodsCount", repeatedMthdCntChk);
		objDataSet.put("fpsInfo", summaryMap);
		objDataSet.put("totalSelfTime",sum_of_self_time);
		objDataSet.put("totalQueueTime",sum_of_queue_time);
		objDataSet.put("asynCallMap", async_call_seq_map);
		
		 long l2 = System.currentTimeMillis();
	        
		 DrillDownLogger.logDebugLog("MethodCallingTreeJson", "MethodCallingTreeDTO", "", "", "taking time while converting for tree structure- " + (l2 - l1));  
	
		sum_of_self_time=0;
		sum_of_queue_time=0;
		return objDataSet;
		
	
	}

/**
 * Recursively sets expanded on the given node and on each ancestor reached through getParent(),
 * stopping at a node without a parent, which is left unchanged.
 */
private static void updateExpanded(MethodCallingTreeStructure node) {
	DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","MethodCalling TreeStructure" + node);
	DrillDownLogger.logDebugLog("MethodCallingTreeJson","","","","parent value------"+node.getParent());
	if(node.getParent() != null){
		 if(!node.isExpanded()){
			 node.setExpanded(true);
		 }
		updateExpanded(node.getParent());
	}
}

/**
 * Rejects null and the sentinel values "null", "undefined", "NA", "0", "", "NaN" and "-"; every
 * sentinel except "null" is compared after trimming, so " 0 " is also rejected.
 */
private static boolean validateField(String value) {
	if (value==null) return false;
	if (value.equals("null")) return false;
	if (value.trim().equals("undefined")) return false;
	if (value.trim().equals("NA")) return false;
	if (value.trim().equals("0")) return false;
	if (value.trim().equals("")) return false;
	if (value.trim().equals("NaN")) return false;
	if (value.trim().equals("-")) return false;
	 
		return true;
}
	
}
