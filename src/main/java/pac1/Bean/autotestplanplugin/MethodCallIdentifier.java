/*
 * Maps the added lines of a unified diff to the Java methods that contain them. getDiffLine reads
 * the "@@" hunk headers and turns each new-file start line into an adjusted line number.
 * IdentifyJavaMethodCall takes those numbers and the source text, parses the source with
 * ASTJavaParser into parallel arrays of method names, parameters, return types and start and end
 * lines, and looks up each number with the binary search in searchMethodName. It returns a
 * ClassDetails that holds one MethodDetails per distinct method name that was hit.
 */
package pac1.Bean.autotestplanplugin;

import java.util.ArrayList;

import pac1.Bean.Log;

public class MethodCallIdentifier implements MethodIdentifer{
	
	private static String className = "MethodCallIdentifier";

	/**
	 * Returns null whatever the path and line, so callers get no method for JavaScript input.
	 */
	@Override
	public String IdentifyJavaScriptMethodCall(String filePath, int lineNumber) {
		
		return null;
	}
	
	/**
	 * Inner (non-static) holder filled by IdentifyJavaMethodCall: class name and package from the
	 * parser, and the list of touched methods; filePath and commitId are only set by callers.
	 */
	public class ClassDetails
	{
		private String filePath;
		private String commitId;
		private String className;
		private String Package;
		private ArrayList<MethodDetails> methodDetails;
		
		public String getFilePath() {
			return filePath;
		}
		
		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
		
		public String getCommitId() {
			return commitId;
		}

		public void setCommitId(String commitId) {
			this.commitId = commitId;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public String getPackage() {
			return Package;
		}

		public void setPackage(String aPackage) {
			Package = aPackage;
		}

		public ArrayList<MethodDetails> getMethodDetails() {
			return methodDetails;
		}

		public void setMethodDetails(ArrayList<MethodDetails> methodDetails) {
			this.methodDetails = methodDetails;
		}	
	}
	
	/**
	 * One touched method; diffLine is the adjusted diff line that first landed inside it.
	 */
	public class MethodDetails
	{
		private int diffLine;
		private String methodName;
		private String Parameters;
		private String returnType;
		
		public MethodDetails()
		{
		}

		public MethodDetails(int diffLine, String methodName, String parameters, String returnType) {
			this.diffLine = diffLine;
			this.methodName = methodName;
			Parameters = parameters;
			this.returnType = returnType;		
		}
		
		public int getDiffLine() {
			return diffLine;
		}

		public void setDiffLine(int diffLine) {
			this.diffLine = diffLine;
		}

		public String getMethodName() {
			return methodName;
		}

		public void setMethodName(String methodName) {
			this.methodName = methodName;
		}

		public String getParameters() {
			return Parameters;
		}

		public void setParameters(String parameters) {
			Parameters = parameters;
		}

		public String getReturnType() {
			return returnType;
		}

		public void setReturnType(String returnType) {
			this.returnType = returnType;
		}
	}
	
	/**
	 * Splitting on "@@" puts each hunk header at an odd index: "@@ -10,7 +12,8 @@ ctx" gives ["",
	 * " -10,7 +12,8 ", " ctx"], so index 1 holds the header. Its second token "+12,8" yields 12,
	 * and 12 + 3 = 15 is stored. Headers that do not have exactly two tokens are skipped, and
	 * repeated values are stored once. A parse error or a null diff is logged, and the numbers
	 * gathered so far are returned.
	 */
	public ArrayList<Integer> getDiffLine(String diff)
	{
		Log.debugLog(className, "getDiffLine", "", "", "Method start");
		
		ArrayList<Integer> diffLines = new ArrayList<Integer>();
		try {
			String lineRanges[] = diff.split("@@");
			if (lineRanges.length > 0) {
				for (int i = 1; i < lineRanges.length; i = i + 2) {
					String lineRange = lineRanges[i].trim();
					String lineNumbers[] = lineRange.split(" ");
					if (lineNumbers.length == 2) {
						String addedLines = lineNumbers[1];
						Integer addedLineNum = Integer
								.parseInt(addedLines.split(",")[0].substring(1));
						if (!diffLines.contains(addedLineNum + 3))
							diffLines.add(addedLineNum + 3);
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDiffLine", "", "", "Exception:", e);
		}
		return diffLines;
	}
	
	/**
	 * Binary search over parallel arrays of method start lines (arr) and end lines (arr1), which
	 * must be sorted and must not overlap. It returns the index whose range holds x, or -1. For
	 * starts [5,20], ends [15,30] and x=22: mid=0 fails because 22>15, and since arr[0] is not
	 * greater than 22 it searches 1..1, where 20<=22<=30 returns 1.
	 */
	public int searchMethodName(int[] arr, int[] arr1, int l, int h, int x) 
	{ 
		 if(x<=0)
		  return -1;
	    if (h >= l) { 
	        int mid = l + (h - l) / 2;	  
	        if (arr[mid] <= x && x<= arr1[mid])
	            return mid;
	        	        
	        if (arr[mid]  > x) 
	            return searchMethodName(arr, arr1, l, mid - 1, x);	  
	        return searchMethodName(arr, arr1, mid + 1, h, x); 
	    } 
	  
	    return -1; 
	}

	@Override
	public ClassDetails IdentifyJavaMethodCall(String javaSourceCode, ArrayList<Integer> diffLines) 
	{		
		Log.debugLog(className, "IdentifyJavaMethodCall", "", "", "Method start");
		
		ASTJavaParser ajp = new ASTJavaParser();
		ClassDetails aCls = new ClassDetails();
		
		try 
		{
			if (javaSourceCode.equals("") || javaSourceCode==null) {
				return null;
			}
			
			// The parser result holds parallel arrays, so one index pos picks the matching name,
			// parameters, return type and line range.
			ASTJavaParser.MethodDeclarationDetails methodDeclarationDetails = ajp.JavaSorceCodeParser(javaSourceCode);
			
			if(methodDeclarationDetails.getMethodNameList()==null)
				return null;
			
			aCls.setClassName(methodDeclarationDetails.getClassName());
			aCls.setPackage(methodDeclarationDetails.getPackage());
			
			ArrayList<MethodDetails> mList = new ArrayList<MethodDetails>();
			
			ArrayList<String> methods = new ArrayList<String>();
			for (Integer addedLineNum : diffLines) 
			{								
				int pos = searchMethodName(methodDeclarationDetails.getStartLineNumList(), methodDeclarationDetails.getEndLineNumList(),0, methodDeclarationDetails.getMethodNameList().length-1, addedLineNum);
				if(pos!=-1)
				{
					String methodName = methodDeclarationDetails.getMethodNameList()[pos];		
					String methodParam = methodDeclarationDetails.getParametersList()[pos];		
					String returnType = methodDeclarationDetails.getReturnTypeList()[pos];
					
					// Methods are told apart by name only, so overloads that share a name record
					// only the first diff line that hits any of them.
					if(!methods.contains(methodName))
					{
						methods.add(methodName);
						MethodDetails ms = new MethodDetails(addedLineNum, methodName, methodParam, returnType);
						mList.add(ms);
					}
				}
			}
			
			aCls.setMethodDetails(mList);
			return aCls;
		} 
		catch (Exception e) 
		{
			// Any failure, including a null source or null diffLines, ends in this log and a null
			// result.
			Log.stackTraceLog(className, "IdentifyJavaMethodCall", "", "", "Exception:", e);
		}

		return null;
	}

}
