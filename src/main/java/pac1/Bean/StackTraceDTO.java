/*
 * Parses an encoded stack-trace string into rows of five strings and also carries per-frame values
 * through plain accessors. parseData splits the input at "%20": the first part goes to
 * parsingStatickStack, and each "&"-separated entry of the second part, taken last to first, has
 * its text after "#" passed to parsingDynamicStack. Both parsers append to the same Vector, so
 * static rows come first, followed by each dynamic block. Each row holds the dotted prefix, the
 * last dotted segment, the text after ":" inside the parentheses, the text before it, and a frame
 * counter.
 */
package pac1.Bean;

import java.util.Vector;

public class StackTraceDTO {

	/**
	 * These fields are used only through the accessors; the parsing methods work on locals of the
	 * same names.
	 */
	private String lineNo;
	private String className;
	private String methodName;
	private String packageName;
	private int count;
	private int frameNo;
	private String elapsedTime;

	public String getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public int getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(int frameNo) {
		this.frameNo = frameNo;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Only for this agent type does parsingStatickStack keep a frame whose prefix has no dot.
	 */
	private static final String AGENT_TYPE_NODE_JS = "NodeJS";
	
	/**
	 * Any exception is printed and the rows gathered so far are returned, so a null param yields
	 * an empty Vector.
	 */
	public Vector<String[]>  parseData(String param, String agentType){
		Vector<String[]> stackTraceInfoList = new Vector<String[]>();
		String staticStr = "";
		String dynamicStr = "";
		String[] tempSplit = null;
		try{
			tempSplit = param.split("%20");			
			staticStr = tempSplit[0];
			
			parsingStatickStack(staticStr, stackTraceInfoList, agentType);
			
			if(tempSplit.length > 1){
				String[] dynamicList = tempSplit[1].split("&");
				
				// Dynamic entries are taken from last to first, so the last "&" entry's rows are
				// added right after the static rows.
				for(int i = dynamicList.length-1; i >= 0 ; i--){
					dynamicStr = dynamicList[i];
					tempSplit = dynamicStr.split("#");
					// An entry without "#" throws here; the outer catch then stops all remaining
					// entries.
					dynamicStr = tempSplit[1];
					parsingDynamicStack(dynamicStr, stackTraceInfoList);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return stackTraceInfoList;
	}
	
	public void parsingStatickStack(String param, Vector<String[]> stackTraceInfoList, String agentType){
		String[] tempTraceList = null;
		String stackTrace ="";
		String packageName = "";
		String className = "";
		String methodName = "";
		String lineNo = "";
		String fineName = "";
		String classNM = "";
		try{
			// Frames are walked from the last element to the first, and that walk order sets the
			// frame counter.
			tempTraceList = rptUtilsBean.strToArrayData(param, "|");
			int frameCnt = 1;
			for(int j = tempTraceList.length-1; j >= 0 ; j--){
				String[] stackTraceInfo = new String[5];
				packageName = "";
				className = "";
				methodName = "";
				lineNo = "";
				fineName = "";
				stackTrace = "";
				stackTrace = tempTraceList[j];
				int st = stackTrace.indexOf("(");
				// Without "(" the frame is taken as a dotted name, e.g. "com.a.B.run" gives "B",
				// the segment before the last dot, in slot 3 and "-" in slot 2. A name with no dot
				// is skipped.
				if (st == -1) {
					try {
						classNM = stackTrace;
						className = "-";
						lineNo = "-";
						
						int index = stackTrace.lastIndexOf(".");
						st = stackTrace.lastIndexOf(".", index-1) +1;
						
						
						if (index != -1 && st != -1) {
							fineName = stackTrace.substring(st, index);							
						} else {
							continue;
						}
					} catch (Exception e) {
						e.printStackTrace();
						continue;
					}	
				} else {
					// Assumes the frame ends with ")"; e.g. "com.a.B.run(B.java:42)" gives
					// "B.java:42" here and "com.a.B.run" as the prefix.
					fineName = stackTrace.substring(st + 1, stackTrace.length() - 1);
					classNM = stackTrace.substring(0, st);
				
					// fileName
					if (fineName.equals("Native Method")) {
						className = "-";
						fineName = "-";
					} else {
						// The colon splits "B.java:42" into "B.java" for slot 3 and "42" for slot
						// 2; without a colon slot 2 is "-".
						st = fineName.indexOf(":");
						if (st != -1) {
							className = fineName.substring(st + 1, fineName.length());
							fineName = fineName.substring(0, st);
						} else {
							className = "-";	
							if (fineName.trim().equals("")) 
								fineName = "-";
						}
					}
				}
				
				st = classNM.lastIndexOf(".");
				
				// With no dot, a NodeJS frame keeps the whole prefix as the method and "-" as the
				// package; any other agent type drops it. A null agentType throws here and ends
				// the parse.
				if  (st == -1 ) {
					if (!agentType.equals(AGENT_TYPE_NODE_JS)) 
						continue;
					methodName = classNM;
					packageName = "-";
				} else {
					methodName = classNM.substring(st + 1, classNM.length());
					packageName = classNM.substring(0, st);
				}
				
				// Row layout: package, method, text after colon, text before colon, frame number
				// from 1; "com.a.B.run(B.java:42)" becomes ["com.a.B", "run", "42", "B.java",
				// "1"].
				stackTraceInfo[0] = packageName;
				stackTraceInfo[1] = methodName;
				stackTraceInfo[2] = className;
				stackTraceInfo[3] =  fineName;	
				stackTraceInfo[4] =  (frameCnt++) + "";	
				//순차적 객체 호출에 따른 리스트  순서 변경
				stackTraceInfoList.add(stackTraceInfo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same parsing as the static case, but any frame whose prefix lacks a dot is dropped whatever
	 * the agent type, and numbering restarts at 1 for each call.
	 */
	public void parsingDynamicStack(String param, Vector<String[]> stackTraceInfoList){
		String[] tempTraceList = null;
		String stackTrace ="";
		String packageName = "";
		String className = "";
		String methodName = "";
		String lineNo = "";
		String fineName = "";
		String classNM = "";
		try{
			tempTraceList = rptUtilsBean.strToArrayData(param, "|");
			int frameCnt = 1;
			for(int j = tempTraceList.length-1; j >= 0 ; j--){
				String[] stackTraceInfo = new String[5];
				packageName = "";
				className = "";
				methodName = "";
				lineNo = "";
				stackTrace = tempTraceList[j];
				int st = stackTrace.indexOf("(");
				if (st == -1) {
					try {
						classNM = stackTrace;
						className = "-";
						lineNo = "-";
						
						int index = stackTrace.lastIndexOf(".");
						st = stackTrace.lastIndexOf(".", index-1) +1;
						
						
						if (index != -1 && st != -1) {
							fineName = stackTrace.substring(st, index);							
						} else {
							continue;
						}
					} catch (Exception e) {
						e.printStackTrace();
						continue;
					}	
				} else {
					fineName = stackTrace.substring(st + 1, stackTrace.length() - 1);
					classNM = stackTrace.substring(0, st);
				
					// fileName
					if (fineName.equals("Native Method")) {
						className = "-";
						fineName = "-";
					} else {
						st = fineName.indexOf(":");
						if (st != -1) {
							className = fineName.substring(st + 1, fineName.length());
							fineName = fineName.substring(0, st);
						} else {
							className = "-";		
							if (fineName.trim().equals("")) 
								fineName = "-";
						}
					}
				}
				
				st = classNM.lastIndexOf(".");
				
				// Skipped frames don't advance frameCnt, so kept rows stay numbered without gaps.
				if (st == -1 ) continue;
				methodName = classNM.substring(st + 1, classNM.length());
				packageName = classNM.substring(0, st);
				
				stackTraceInfo[0] = packageName;
				stackTraceInfo[1] = methodName;
				stackTraceInfo[2] = className;
				stackTraceInfo[3] =  fineName;	
				stackTraceInfo[4] =  (frameCnt++) + "";	
				
				//순차적 객체 호출에 따른 리스트  순서 변경
				stackTraceInfoList.add(stackTraceInfo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
