package pac1.Bean;

import java.util.ArrayList;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.DerivedCustomFunction;
import net.objecthunter.exp4j.function.Function;

import pac1.Bean.GraphName.GraphNames;

/**
 * Turns a derived graph's formula into an exp4j expression plus one GraphUniqueKeyDTO for each
 * variable.
 */
public class GraphDerivedFormulaParser
{
	public static String className = "GraphDerivedFormulaParser";
	
	private GraphNames graphNames = null;	

	public GraphDerivedFormulaParser(GraphNames graphName)
	{
		this.graphNames = graphName;
	}
	
	/*
	 * Finds the derived formula for the group id and graph id of the given key,
	 * parses it and builds the graph unique keys of all its variables.
	 * This is done only once, when the derived formula info is not set yet.
	 */
	
	public void getParsedFormulaFromGraphUniqueDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
	{
		String methodName = "getParsedFormulaFromGraphUniqueDTO";
		try
		{
			// The formula is looked up on every call, even when the DTO already has its info.
			String derivedFormula = this.graphNames.getDerivedFormulaByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(),
					graphUniqueKeyDTO.getGraphId());
			
			//check if derivedGraphFromulaInfo not been initialise.		
			if(graphUniqueKeyDTO.getDerivedGraphFormulaInfo() == null)
			{
				// The info is attached before parsing. If parsing fails, the DTO keeps an empty
				// info and later calls will not retry.
				DerivedGraphFormulaInfo derivedGraphFormulaInfo = new DerivedGraphFormulaInfo();				
				graphUniqueKeyDTO.setDerivedGraphFormulaInfo(derivedGraphFormulaInfo);				
				// "CusFunction" must be registered here or formulas using it fail to build.
				Expression expr = new ExpressionBuilder(derivedFormula)
                .functions(new Function[] {new DerivedCustomFunction("CusFunction")})
                .build();
				// The DTO list, the previous-data list and listVars share this order and are
				// matched by index.
				ArrayList<String>	listVars = new ArrayList<String>(expr.getVariableNames());
				//end getting list of variables from derived formulae
				

				//retieve list graph unique Key For all Variables
				ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeyDTOs=new ArrayList<GraphUniqueKeyDTO>();
				ArrayList<Double> variablesPrevGraphData = new ArrayList<Double>(listVars.size());
				
				for(int st=0;st<listVars.size();st++)
				{
					
					String curGraphId = listVars.get(st);
					// This strips every "G", then the prefixes, leaving the graph id. For example
					// "PREV_G12" becomes "12" and "CUM_G5" becomes "5". Any other leftover text
					// makes parseInt throw.
					curGraphId = curGraphId.replace("G", "");
					curGraphId = curGraphId.replace("PREV_", "");
					curGraphId = curGraphId.replace("CUM_", "");
					
					derivedGraphUniqueKeyDTOs.add(new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(),
							Integer.parseInt(curGraphId), graphUniqueKeyDTO.getVectorName(),graphNames));
					// NaN marks that no previous value has been seen for this variable.
					variablesPrevGraphData.add(Double.NaN);
				}//for loop for finding all graph Unique key for derivedGraph
				derivedGraphFormulaInfo.setExpression(expr);
				derivedGraphFormulaInfo.setGraphUniqueKeyDTOs(derivedGraphUniqueKeyDTOs);
				derivedGraphFormulaInfo.setVariables(listVars);
				derivedGraphFormulaInfo.setPrevGraphData(variablesPrevGraphData);
			}
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}		
	}
	
}
