package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

public class DerivedGraphReportUtils 
{
	String className = "DerivedGraphReportUtils";
	public DerivedGraphReportUtils()
	{
	}
	
	/**
	 * This method used to generate an Array of GraphUniqueKeyDTO which contains Group id, Graph id, DataCenter name and Data Key from given DerivedDataDTO
	 *  
	 * @param derivedDataDTO
	 * @return GraphUniqueKeyDTO[]
	 */
	public GraphUniqueKeyDTO[] getGraphUniqueKeyDTOByDerivedDataDTO(DerivedDataDTO derivedDataDTO) 
	{
		try {   
			if(derivedDataDTO == null ) 
				return null ;
			
			// Null when the DTO is null or its formulas reference no graph.
			return getUniqueGraphNumbersFromExpressionList(derivedDataDTO.getArrDerivedGraphFormula()); 
		} catch (Exception e) {  
			e.printStackTrace();
		}
		return null ;   
	}

	/** This method used to merge all DerivedDataDTO recevied as parameter into a single DerivedDataDTO
	 *  
	 *  @param dataID
	 *          Data ID
	 *  @param derivedDataDTOs 
	 *  		Array of derivedDataDTOs 
	 *  @return DerivedDataDTO
	 *  
	 */
	public static DerivedDataDTO mergeDerivedDataDTO(int dataID, DerivedDataDTO... derivedDataDTOs) 
	{
		try
		{
			
			DerivedDataDTO ddto = new DerivedDataDTO();
			ArrayList <String>graphArr = new ArrayList<String>();
			ArrayList <String>arrDerivedGraphFormula = new ArrayList<String>();
			
			ArrayList<Integer> arrDerivedGraphNumber = new ArrayList<Integer>();
			ArrayList<Integer> arrDerivedGroupId = new ArrayList<Integer>();
			ArrayList<Integer> arrDerivedGraphId = new ArrayList<Integer>();
			ArrayList<String> arrDerivedDataKey = new ArrayList<String>();
			ArrayList<String> arrDerivedDataCenterName = new ArrayList<String>();
			// Entries are appended in argument order. Each input's name, formula, group id, graph id, data
			// key and data center arrays are read at the same index as its graph number array, so
			// they must be at least that long. If one is shorter, the exception makes the method
			// return null.
			for(int i = 0;i<derivedDataDTOs.length;i++)
			{
				DerivedDataDTO derivedDataDTO = derivedDataDTOs[i];
				// Null inputs and inputs without graph numbers are skipped. If all inputs are like
				// that, the result has empty arrays.
				if(derivedDataDTO == null || derivedDataDTO.getArrDerivedGraphNumber().length==0)
					continue;
				
				for(int ptr=0;ptr<derivedDataDTO.getArrDerivedGraphNumber().length;ptr++)
				{
					graphArr.add(derivedDataDTO.getArrDerivedGraphName()[ptr]);
					arrDerivedGraphFormula.add(derivedDataDTO.getArrDerivedGraphFormula()[ptr]);
					arrDerivedGraphNumber.add(derivedDataDTO.getArrDerivedGraphNumber()[ptr]);
					arrDerivedGroupId.add(derivedDataDTO.getArrDerivedGroupId()[ptr]);
					arrDerivedGraphId.add(derivedDataDTO.getArrDerivedGraphId()[ptr]);
					arrDerivedDataKey.add(derivedDataDTO.getArrDerivedDataKey()[ptr]);
					arrDerivedDataCenterName.add(derivedDataDTO.getArrDerivedDataCenterName()[ptr]);
				}
			} 
			ddto.setArrDerivedDataKey(arrDerivedDataKey.toArray(new String[arrDerivedDataKey.size()]));
			ddto.setArrDerivedDataCenterName(arrDerivedDataCenterName.toArray(new String[arrDerivedDataCenterName.size()]));
			
			ddto.setArrDerivedGraphFormula(arrDerivedGraphFormula.toArray(new String[arrDerivedGraphFormula.size()]));
			ddto.setArrDerivedGraphName(graphArr.toArray(new String[graphArr.size()]));
			
			int[] graphNum = new int[arrDerivedGraphNumber.size()];
			for(int ptr=0;ptr<graphNum.length;ptr++)
				graphNum[ptr] = arrDerivedGraphNumber.get(ptr);
			
			ddto.setArrDerivedGraphNumber(graphNum);
			
			int[] groupId = new int[arrDerivedGroupId.size()];
			for(int ptr=0;ptr<groupId.length;ptr++)
				groupId[ptr] = arrDerivedGroupId.get(ptr);
			
			ddto.setArrDerivedGroupId(groupId);
			
			int[] graphId = new int[arrDerivedGraphId.size()];
			for(int ptr=0;ptr<graphId.length;ptr++)
				graphId[ptr] = arrDerivedGraphId.get(ptr);
			
			ddto.setArrDerivedGraphId(graphId);
			
			return ddto;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * This method accepts an array of Derived Graph Expressions and returns Graph numbers referenced in these expressions.<br>
	 * For e.g. if array of strings contain following expression list.<br>
	 * 		String expList = new String[5]<br> ;
	 *		expList[0] = "1.1[ABC]";<br>
	 *		expList[1] = "2.1[ABC] / 1.5[XYZ]";<br>
	 *	    expList[2] = "1.7[MBO]";<br>
	 *		expList[3] = "(1.1[ABC]+1.5[XYZ]) * (1.3[ABC]+1.5[XYZ])";<br>
	 *		expList[4] = "SUM(1.1[ABC]*1.2[ABC]+1.5[XYZ])"; <br>
	 * Method will return array of GraphUniqueKeyDTO object containing Graph numbers (Group id, Graph id and Data key) referenced in these expression list.<br>
	 * GraphUniqueKeyDTO[0] will contain Group id as 1, graph id as 1 and Data key as ABC.<br>
	 *  
	 * @param derivedExpressionArray
	 *			String Array containing expressions for which Graph numbers list is to be determined.
	 * @return GraphUniqueKeyDTO[]
	 */
	public GraphUniqueKeyDTO[] getUniqueGraphNumbersFromExpressionList(String[] derivedExpressionArray)
	{ 
		try
		{
			Log.debugLogAlways(className, "getUniqueGraphNumbersFromExpressionList", "", "", "Method Called.");
			
			if(derivedExpressionArray== null || derivedExpressionArray.length==0)
			{
				Log.debugLogAlways(className, "getUniqueGraphNumbersFromExpressionList", "", "", "Derived Expression List must not be null.");
				return null;
			}
			
			ArrayList<GraphUniqueKeyDTO> uniqueRefGraphNumberList = new ArrayList<GraphUniqueKeyDTO>();
			
			for (int expListPointer=0;expListPointer<derivedExpressionArray.length;expListPointer++)
			{
				ArrayList<GraphUniqueKeyDTO> refGraphNumberList = getExpressionGraphNumbers(derivedExpressionArray[expListPointer]);
				
				for (int expressionGraphNumberPointer=0;expressionGraphNumberPointer<refGraphNumberList.size();expressionGraphNumberPointer++)
				{
					GraphUniqueKeyDTO graphUniqueKeyDTO = refGraphNumberList.get(expressionGraphNumberPointer);
					// contains relies on GraphUniqueKeyDTO.equals. The order of first appearance
					// is kept.
					if(!uniqueRefGraphNumberList.contains(graphUniqueKeyDTO))
						uniqueRefGraphNumberList.add(graphUniqueKeyDTO);
				}
			}
			
			// Callers get null, never an empty array, when the input is empty or no graph is
			// referenced.
			if(uniqueRefGraphNumberList.size()==0)
				return null;
			
			return uniqueRefGraphNumberList.toArray(new GraphUniqueKeyDTO[uniqueRefGraphNumberList.size()]);
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getUniqueGraphNumbersFromExpressionList", "", "", "Exception -", e);
		} 
		return null;
	} 
	 
	/**
	 *  This method accepts Derived Graph Expression string as parameter and returns Graph numbers referenced in the expression.<br>
	 *  This method actually called by method getUniqueGraphNumbersFromExpressionList(String[]) which returns array of unique Graph numbers.
	 *  For this method, expression is supposed to be given as "1.1[ABC]+1.2[ABC]"
	 *  
	 * @param derivedGraphExpression
	 * 			String
	 * @return ArrayList<GraphUniqueKeyDTO>				
	 */  
	public ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedGraphExpression)
	{ 
		Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "derivedGraphExpression = "+derivedGraphExpression);
		
		// Never returns null. If the tokens are null or parsing fails early, the list is empty.
		ArrayList<GraphUniqueKeyDTO> arrInfo = new ArrayList<GraphUniqueKeyDTO>();
		
		try 
		{ 
			String[] tokenArray = getTokens(derivedGraphExpression);
			
			for (int ptr=0;ptr<tokenArray.length;ptr++)
			{
				if(PartitionInfoUtils.isNumeric(tokenArray[ptr].trim()))//if it is number
					continue;
				else
				{
					String[] graphNumberStrings = getStringArray(tokenArray[ptr]);
					
					if(graphNumberStrings == null)
					{
						Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "Error in Parsing Expression Token = "+tokenArray[ptr]);
					}
					else
					{
						String groupId = ParseDerivedExp.replaceDerivedFunName(graphNumberStrings[0].trim());
						String graphId = graphNumberStrings[1].trim();
						String dataKey = graphNumberStrings[2].trim().replace("[","").replace("]","");
						
						Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "groupId = "+groupId+", graphId = "+graphId + ", vector Name = "+dataKey);
						// Group and graph ids must parse as int. A NumberFormatException ends the
						// loop, and only the references found before it are returned.
						if(groupId != null && !groupId.trim().equals(""))
							arrInfo.add(new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), dataKey,null));
					}
				}
			}
		} 
		catch (Exception ex) 
		{
			Log.stackTraceLog(className, "getExpressionGraphNumbers", "", "", "Exception - ", ex);
		}
		
		return arrInfo;
	}
	
	/**
	 * This method parses derived graph expression and returns tokens separated by "#$".<br>
	 * 		
	 * @param expression
	 * 			String expression string to be parsed.
	 * @return tokenArr
	 * 			String[] 	tokens of expression. 
	 */
	public String[] getTokens(String expression)
	{
		 
		String [] tokenArr = null;
		try
		{
			Log.debugLogAlways(className, "getTokens", "", "", "Method Called for expression = "+expression);
			int ptr = 0;
			int flg1 = 0;
			int flg = 0;
			int flg3 = 0;
			StringBuffer sbfr = new StringBuffer();
			if(expression== null)
				return null;
			// Walks the expression once and writes each graph reference as one token ending in
			// "#$". Outside a data key, brackets, spaces and + - * / are dropped. flg3 is 1
			// between '[' and ']', so inside a key these characters are kept. For
			// "10.2.[ABC]*3.4.[XY]" the buffer becomes "10.2.[ABC]#$3.4.[XY]#$". Letters before a
			// group id, such as a function name, stay in the same token: "SUM(1.2.[A])" gives
			// "SUM1.2.[A]".
			while(ptr < expression.length())
			{
				char ch = expression.charAt(ptr);
				// skip brackets and white spaces outside a data key
				if((ch == '(' || ch == ')' || ch == '{' || ch == '}'
					|| ch == ' ' )&& flg3 == 0)
				{
					ptr++;
					continue;
				}
				// skip operators outside a data key
				else if ((ch == '+' || ch == '-' || ch == '*' || ch == '/')&& flg3 == 0)
				{
					ptr++;
					continue;

				}
				else if(flg1 == 2 && ch != '[')
				{
					sbfr.append(ch);
					sbfr.append(expression.charAt(ptr+1) + "#$");
					ptr++;
					flg1 = 0;
					ptr++;
					continue;
				}
				else if(flg1 == 2 && ch == '[')
				{
					flg1 = 0;
				}
				if(ch == '.' && flg3 == 0)
				{
					flg1++;
				}
				if(ch == '[')
				{
					flg3 = 1;
				}
				if(ch == ']')
				{
					sbfr.append("]" + "#$");
					flg1 = 0;
					flg3 = 0;
					ptr++;
					continue;
				}
				while(Character.isDigit(ch))
				{
					flg = 1;
					sbfr.append(ch);
					ptr++;
					if(ptr >= expression.length())
						break;
					ch = expression.charAt(ptr);
				}
				// A run of digits followed by anything but '.' is a standalone number, so it
				// becomes its own token. getExpressionGraphNumbers later skips it as numeric.
				if(ch != '.' && flg3 == 0 && flg != 0)
				{
					sbfr.append("#$");
					flg1 = 0;
				}
				else if(ch == '.' && flg3 == 0)
				{
					flg1++;
				}
				flg = 0;
				if(ch == ']')
				{
					sbfr.append("]" + "#$");
					flg1 = 0;
					flg3 = 0;
					ptr++;
					continue;
				}
				if((ch == ')' || ch == '(' || ch == '+' || ch == '-' || ch == '*' || ch == '/' || ch == ' ') && flg3 == 0)
				{
						ptr++;
						continue;
				}
				sbfr.append(ch);
				ptr++;
			}
			// Drops the trailing separator. An empty or operator-only expression yields a single
			// empty token.
			if(sbfr.toString().endsWith("#$"))
				sbfr.delete(sbfr.length() - 2, sbfr.length());
			tokenArr = sbfr.toString().split("\\#\\$");
		}
		catch(Exception e)
		{
			// Any failure while scanning gives null, never a partial token array.
			Log.errorLog("DerivedData", "getTokens", "", "", "Exception : "+expression);
			return null;
		}
		return tokenArr;
	}

	/**
	 * Splits "group.graph.key" at the first two dots, so "10.2.[ABC]" gives {"10", "2", "[ABC]"}.
	 * Dots after the second stay in the key. With fewer than two dots, the missing parts are empty
	 * strings.
	 */
	public String[] getStringArray(String inputString)
	{
		try
		{
			Log.debugLogAlways(className, "getStringArray", "", "", "Method Called. inputString = "+inputString);

			String stAsst = inputString;
			String gname = "";
			String gid = "";
			String vname = "";
			// number of '.' separators consumed so far
			int dotCount = 0;
			int kk = 0;
			while (kk < stAsst.length())
			{
				String chr = stAsst.charAt(kk) +"";
				if (chr.equals("."))
				{
					if (dotCount == 0)
					{
						gname = stAsst.substring(0, kk);
						// replaceFirst reads its first argument as a regular expression. For a
						// numeric prefix it removes exactly the leading "gname.".
						stAsst = stAsst.replaceFirst(gname + ".", "");
						dotCount++;
						kk = 0;
					}
					else if (dotCount == 1)
					{
						gid = stAsst.substring(0, kk);
						stAsst = stAsst.replaceFirst(gid + ".", "");
						dotCount++;
						kk = 0;
					}
				}

				if (dotCount == 2)
				{
					vname = stAsst;
				}
				kk++;
			}
			return new String[]{gname,gid,vname};
		}
		catch(Exception e)
		{
			Log.errorLog(className, "getStringArray", "", "", "Exception - "+e);
		}
		return null;
	}

	/**
	 * This method Read All valid Lines from file specified by Path and return it as Vector of String <br>
	 * Lines are ignored if line is empty or starts with "#"
	 *  
	 * @param filePathName
	 * 			String absolute path of file to read.
	 * @return Vector<String>	Vector Containing all valid lines from given file. 
	 */
	public Vector<String> readFile(String filePathName)
	{
		try
		{
			Log.debugLogAlways(className, "readFile", "", "", "Method Called pathname = "+filePathName);
			File f = new File(filePathName);
			// A missing file and a read error both give null. An existing empty file gives an
			// empty Vector.
			if(!f.exists())
			{
				Log.debugLogAlways(className, "readFile", "", "", "Given file = "+filePathName+" does not exists.");
				return null;
			}
			// try-with-resources closes the reader even when reading throws.
			try (BufferedReader br = new BufferedReader(new FileReader(f)))
			{
				String nextLine = null;
				Vector<String> vtrValues = new Vector<String>();
				while( (nextLine= br.readLine() )!= null )
				{
					// Only zero-length lines and lines starting with '#' are dropped.
					// Whitespace-only lines are kept.
					if(!nextLine.startsWith("#") && nextLine.length() != 0 )
					{
						vtrValues.add(nextLine);
					}
				}
				return vtrValues;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static void main(String[] args) 
	{	}
}
