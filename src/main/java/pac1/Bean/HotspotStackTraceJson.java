/*
 * Turns stack-trace text into StackTraceDTO records and tree nodes. Frames are separated by '|'
 * and parsed one at a time by parseStackTrace. parsingStaticStackTrace returns them as a flat
 * list, while parsingDynamicStackTrace links them into a single parent-to-child chain. parseData
 * splits a trace into a static part and timed dynamic entries, and the two parseMerge methods
 * handle pre-merged data. Every parsed frame is also appended to the public downloadJSON list,
 * which grows across all calls on one instance and is not cleared by this class.
 */
package pac1.Bean;

import java.util.ArrayList;

public class HotspotStackTraceJson {
	private final static String AGENT_TYPE_NODE_JS = "NodeJS";
	public ArrayList<StackTraceDTO> downloadJSON = new ArrayList<StackTraceDTO>();
	
	//Unless the flag is "0", the variable stack trace part (after "%20") is split out and parsed
	String disableVariableStackData=Config.getIntValue("nd.ddr.disableVariableStackData", "1");
	/**
	 * With the flag "0" the whole string is parsed as static frames and mergeStrackTrace stays
	 * empty, so the dynamic branch is skipped. Otherwise, text before the first "%20" is static
	 * and the text after it holds '&'-separated "elapsed#frames" entries. Text after a second
	 * "%20" is not read.
	 */
	public ArrayList<HotSpotStrackTraceTreeStructure> parseData(String stackTraceData, String agentType, String threadName) {
		ArrayList<HotSpotStrackTraceTreeStructure> vectParsedDate = new ArrayList<HotSpotStrackTraceTreeStructure>();
		String tStackTrace = "";
        String tSessionCount = "";
        String temp = "";
        int count = 0; 
        String[] mergeStrackTrace =  new String[0];
        
		try {
			String staticStackTrace = "";
			if("0".equals(disableVariableStackData)){
				staticStackTrace = stackTraceData;
			}
			else{
				mergeStrackTrace = stackTraceData.split("%20");
				staticStackTrace = mergeStrackTrace[0];
			}
			
			String dynamicStackTrace = "";
			vectParsedDate =  parsingStaticStackTrace(staticStackTrace, agentType, threadName);
			DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "varible statck trace------------" + mergeStrackTrace.length);
			if(mergeStrackTrace.length>1) {
				DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "dynamic stack trace case-");
				dynamicStackTrace = mergeStrackTrace[1];
				String[] dynamicStackTraceArray = dynamicStackTrace.split("&");
				// Entries are handled last to first. Each becomes one chain whose root is
				// appended, and its first frame number is the list size plus one; for example, 3
				// static frames make the first handled entry start at frame 4. If an entry yields
				// no root, get(0) is the Integer frame number and the cast throws, so the catch
				// returns the nodes built so far.
				for(int i=dynamicStackTraceArray.length-1;i>=0; i--){
					DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "multiple dynamic stack trace case"+dynamicStackTraceArray[i]);
					String[] individualDynamicStackTrace = dynamicStackTraceArray[i].split("#");
					ArrayList parsedData = parsingDynamicStackTrace(individualDynamicStackTrace[1], agentType, individualDynamicStackTrace[0], vectParsedDate.size() + 1,count);
					vectParsedDate.add((HotSpotStrackTraceTreeStructure) parsedData.get(0));
				}
			}
			// setdownloadJSON only logs the size; downloadJSON itself was already filled by the
			// parse calls.
			setdownloadJSON(downloadJSON);
			
			DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "Size-------->"+downloadJSON.size());
			
			return vectParsedDate;
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("HotspotStackTraceJson", "", "", "", "Exception:", e);
		}
		return vectParsedDate;
	}
	
	/**
	 * Walks the direct children of edt in insertion order, treating each child's entry as one
	 * frame, with its counter as count and its accumulated duration as elapsed time. Frame numbers
	 * start at 0 and advance only for parsed frames, and the nodes are flat. Any exception is
	 * swallowed and the nodes made so far are returned.
	 */
	public ArrayList<HotSpotStrackTraceTreeStructure> parseMergeStaticData(HotspotTreeNode edt, String agentType){
		/*Method to parse merge static data*/
		
		ArrayList<HotSpotStrackTraceTreeStructure> vectParsedDate = new ArrayList<HotSpotStrackTraceTreeStructure>();
		int index = 0;
		try {
			for(HotspotTreeNode hotspotEDT : edt.getChildren().values()){
				DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "hotspot tree node--------------"+hotspotEDT.getEntry());
				int count = hotspotEDT.getCounter();
	        	String hotspotStackTrace = hotspotEDT.getEntry();
	        	long time = hotspotEDT.getDuration();
	        	StackTraceDTO stack = parseStackTrace(hotspotStackTrace, agentType,index,time+"",count);
	        	if (null != stack) {
	        		downloadJSON.add(stack);
	        		
	        		HotSpotStrackTraceTreeStructure childnode = new HotSpotStrackTraceTreeStructure(stack);
					vectParsedDate.add(childnode);
					index++;
	        	}
			}
			
			
		} catch (Exception e) {
		}
		
		return vectParsedDate;
	}
	
	public ArrayList<HotSpotStrackTraceTreeStructure> parseMergeVaribleData(ArrayList<String> vectStackTrace, String agentType, int count){
		/*Method to parse merge variable data*/
		
		try {
			ArrayList<HotSpotStrackTraceTreeStructure> vectParsedDate = new ArrayList<HotSpotStrackTraceTreeStructure>();
			// Post-increment means mergeCount takes the passed count unchanged. It then carries
			// the next free frame number across entries: count 5 with a first entry of 3 frames
			// gives frames 5 to 7, and the next entry starts at 8.
			int mergeCount = count++;
			String tSessionCount = "";
	        String temp = "";
	        int j=1;
			ArrayList<StackTraceDTO> downloadVariableJSON = new ArrayList<StackTraceDTO>();
			
	        for(int i=0; i<vectStackTrace.size();i++){
	        	String[] dynamicStackTraceArray = vectStackTrace.get(i).split("&");
	        	for(int k=dynamicStackTraceArray.length-1;k>=0; k--){
	        		DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "multiple dynamic stack trace case"+dynamicStackTraceArray[k]);
	        		String[] nthDynamicStackTraceArray = dynamicStackTraceArray[k].split("#");
	        		String staticStackTrace = nthDynamicStackTraceArray[1];
	        		String elapseTime = nthDynamicStackTraceArray[0];
	        		// An optional third '#' field sets the DTO count. The value starts at 1 and
	        		// persists for later entries that lack the field.
	        		if(nthDynamicStackTraceArray.length>=3){
	        			j = Integer.parseInt(nthDynamicStackTraceArray[2]);
	        		}
	        		
	        		ArrayList parsedData = parsingDynamicStackTrace(staticStackTrace, agentType, elapseTime, mergeCount,j);
	        		vectParsedDate.add((HotSpotStrackTraceTreeStructure) parsedData.get(0));
					DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "length value-----------"+staticStackTrace.split("\\|").length+"-count value----------"+mergeCount);
					// Index 1 holds the next frame number only when the chain produced a root.
					// Otherwise get(1) throws and the catch returns an empty list, dropping nodes
					// already made, though their DTOs stay in downloadJSON.
					mergeCount = (Integer) parsedData.get(1);
					DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "length value-----------"+mergeCount);
					
	        	}
	        }
	        DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "vectParsedDate size---------------"+vectParsedDate.size());
			return vectParsedDate;
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("HotspotStackTraceJson", "", "", "", "Exception:", e);
		}	
		return new ArrayList<HotSpotStrackTraceTreeStructure>();
	}
	
	/**
	 * Builds one chain from the frames, starting with the last element: that element becomes the
	 * root, and each later parsed frame is the child of the one before, so every node has at most
	 * one child. Returns [root, next frame number], with numbers running up from index and
	 * advancing only for parsed frames. If the last element fails to parse, no root is stored and
	 * the list begins with the Integer.
	 */
	public ArrayList parsingDynamicStackTrace(String stackTraceData, String agentType, String elapseTime,int index,int count) {
		ArrayList result = new ArrayList();
		StackTraceDTO download = null;
		HotSpotStrackTraceTreeStructure parentNode = null;
		try {
			String stack[] = rptUtilsBean.strToArrayData(stackTraceData, "|");
			int frameNo = index++;
			for (int stackIndex = stack.length - 1; stackIndex >= 0; stackIndex--) {
				DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "stack trace value------------------"+stack[stackIndex]);
				StackTraceDTO stack2 = parseStackTrace(stack[stackIndex], agentType,frameNo,elapseTime,count);
				if (null != stack2) {
					downloadJSON.add(stack2);
					HotSpotStrackTraceTreeStructure node = new HotSpotStrackTraceTreeStructure(stack2);
					//@ Parent node
					if(parentNode != null) {
						parentNode.addChild(node);
					}
					if(stackIndex == stack.length - 1) {
						result.add(node);
					}
					frameNo++;
					parentNode = node;
				}
			}
			result.add(frameNo);
			DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "downloadJSON sizw----"+downloadJSON.size());
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("HotspotStackTraceJson", "", "", "", "Exception:", e);
		}
		return result;
	}

	/**
	 * Frames are read from the last element to the first and numbered from 1, with threadName
	 * passed in the elapsed-time slot and count 0. A node is built for a null DTO too, but it is
	 * kept, and the number advanced, only when parsing succeeded.
	 */
	public ArrayList<HotSpotStrackTraceTreeStructure> parsingStaticStackTrace(String stackTraceData, String agentType, String threadName) {
		ArrayList<HotSpotStrackTraceTreeStructure> vectParsedDate = new ArrayList<HotSpotStrackTraceTreeStructure>();
		try {
			String stack[] = rptUtilsBean.strToArrayData(stackTraceData, "|");
			int index=1;
			for (int stackIndex = stack.length - 1; stackIndex >= 0; stackIndex--) {
				
				DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "stack trace------------"+stack[stackIndex]+"---------agentType----------"+agentType);
				StackTraceDTO stack2 = parseStackTrace(stack[stackIndex], agentType,index,threadName,0);
				HotSpotStrackTraceTreeStructure childnode = new HotSpotStrackTraceTreeStructure(stack2);
				if (null != stack2) {
					downloadJSON.add(stack2);
					vectParsedDate.add(childnode);
					index++;
				}
			}
				
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("HotspotStackTraceJson", "", "", "", "Exception:", e);
		}
		return vectParsedDate;
	}

	public ArrayList<StackTraceDTO> getdownloadJSON() {
		return downloadJSON;
	}

	public void setdownloadJSON(ArrayList<StackTraceDTO> downloadJSON) {
		DrillDownLogger.logDebugLog("HotspotStackTraceJson", "", "", "", "downloadJSON inside--->"+downloadJSON.size());
	}

	/**
	 * With parentheses, the text between '(' and the final character is split at ':' into
	 * packageName and lineNumber. For example, "a.b.C.run(C.java:42)" gives className "a.b.C",
	 * method "run", packageName "C.java" and line "42". "Native Method" or a missing ':' gives "-"
	 * for the line. Without parentheses, the line is "-" and packageName is the segment between
	 * the last two dots, so "a.b.C.m" gives "C". Any exception, such as a null agentType for a
	 * frame with no dot, makes it return null.
	 */
	public StackTraceDTO parseStackTrace(String stack, String agentType, int index, String threadName, int count) {
		try {
			StackTraceDTO stackTraceDTO;
			String packageName = "";
			String methodName = "";
			String className = "";
			String lineNumber = "";
			String entryPack = "";
			stackTraceDTO = new StackTraceDTO();
			int startPos = stack.indexOf("(");
			int delimPos = -1;
			String classMethodPart = "";
			if (startPos == -1) {
				try {
					classMethodPart = stack;
					lineNumber = "-";
					delimPos = stack.lastIndexOf(".");
					int startMeth = stack.lastIndexOf(".", delimPos - 1) + 1;
					if (delimPos != -1 && startMeth != -1) {
						packageName = stack.substring(startMeth, delimPos);
					}
				} catch (Exception e) {
					DrillDownLogger.logExceptionLog("HotspotStackTraceJson", "", "", "", "Exception:", e);
				}
			} else {
				packageName = stack.substring(startPos + 1, stack.length() - 1);
				classMethodPart = stack.substring(0, startPos);
				if (packageName.equals("Native Method")) {
					packageName = "-";
					lineNumber = "-";
				} else {
					int posLineNo = packageName.indexOf(":");
					if (posLineNo != -1) {
						lineNumber = packageName.substring(posLineNo + 1, packageName.length());
						packageName = packageName.substring(0, posLineNo);
					} else {
						lineNumber = "-";
						if (packageName.trim().equals("")) {
							packageName = "-";
						}
					}
				}
			}
			delimPos = classMethodPart.lastIndexOf(".");
			// With no dot, only the NodeJS agent gets the whole text as method and "-" as class;
			// other agents leave both empty.
			if (delimPos == -1) {
				if (agentType.equals(AGENT_TYPE_NODE_JS)) {
					methodName = classMethodPart;
					className = "-";
				}
			} else {
				methodName = classMethodPart.substring(delimPos + 1, classMethodPart.length());
				className = classMethodPart.substring(0, delimPos);
			}
			stackTraceDTO.setClassName(className);
			stackTraceDTO.setMethodName(methodName);
			stackTraceDTO.setLineNo(lineNumber);
			stackTraceDTO.setPackageName(packageName);
			stackTraceDTO.setCount(count);
			stackTraceDTO.setFrameNo(index);
			// The elapsed-time field receives ">" plus the threadName argument, which callers also
			// use to pass elapsed times.
			stackTraceDTO.setElapsedTime(">"+threadName);
			return stackTraceDTO;
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("HotspotStackTraceJson", "", "", "", "Exception:", e);
		}
		return null;
	}
}
