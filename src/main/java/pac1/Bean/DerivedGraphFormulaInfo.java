/*
 * Bundles an exp4j Expression with a list of variable names, a list of graph unique keys and a
 * list of previous data values, and can produce a copy whose lists are independent of the
 * original. Getters and setters pass the lists and the Expression by reference, while deepCopy
 * rebuilds each list.
 */
package pac1.Bean;

import java.util.ArrayList;

import net.objecthunter.exp4j.Expression;

public class DerivedGraphFormulaInfo
{
	private String className = "DerivedGraphFormulaInfo";
	private Expression expression = null;
	private ArrayList<String> variables = null;
	private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = null;
	private ArrayList<Double> prevGraphData = null;

	/**
	 * A null source list stays null in the copy. If an exception is thrown partway, it is logged
	 * and the partly filled copy is still returned, with fields not yet reached left null.
	 */
	public DerivedGraphFormulaInfo deepCopy()
	{
		DerivedGraphFormulaInfo derivedGraphFormulaInfo = new DerivedGraphFormulaInfo();

		try
		{
			derivedGraphFormulaInfo.className = this.className;
			// The Expression is shared rather than copied, so variable values set on it through
			// one object are seen by the other.
			derivedGraphFormulaInfo.expression = this.expression;

			ArrayList<String> variables = null;

			if (this.variables != null)
			{
				variables = new ArrayList<>(this.variables.size());
				for (int i = 0; i < this.variables.size(); i++)
				{
					// Strings and Doubles are immutable, so copying the references is enough to
					// make these lists independent.
					variables.add(this.variables.get(i));
				}
			}

			derivedGraphFormulaInfo.variables = variables;

			ArrayList<Double> prevGraphData = null;

			if (this.prevGraphData != null)
			{
				prevGraphData = new ArrayList<>(this.prevGraphData.size());
				for (int i = 0; i < this.prevGraphData.size(); i++)
				{
					prevGraphData.add(this.prevGraphData.get(i));
				}
			}

			derivedGraphFormulaInfo.prevGraphData = prevGraphData;

			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = null;

			if (this.graphUniqueKeyDTOs != null)
			{
				graphUniqueKeyDTOs = new ArrayList<>(this.graphUniqueKeyDTOs.size());
				for (GraphUniqueKeyDTO graphUniqueKeyDTO : this.graphUniqueKeyDTOs)
				{
					// Each key gets its own deepCopy; null entries are kept as null, so sizes and
					// positions match the source list.
					graphUniqueKeyDTOs.add(graphUniqueKeyDTO != null ? graphUniqueKeyDTO.deepCopy() : null);
				}

				derivedGraphFormulaInfo.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
			}
			else
			{
				derivedGraphFormulaInfo.graphUniqueKeyDTOs = null;
			}
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "deepCopy", "", "", "Exception - ", e);
		}

		return derivedGraphFormulaInfo;
	}

	@Override
	public String toString()
	{
		return "DerivedGraphFormulaInfo [className=" + className + ", expression=" + expression + ", variables=" + variables + ", graphUniqueKeyDTOs=" + graphUniqueKeyDTOs + ", prevGraphData=" + prevGraphData + "]";
	}

	public Expression getExpression()
	{
		return expression;
	}

	public void setExpression(Expression expression)
	{
		this.expression = expression;
	}

	/**
	 * The getters return the live lists, so changes made to them alter this object.
	 */
	public ArrayList<String> getVariables()
	{
		return variables;
	}

	public void setVariables(ArrayList<String> variables)
	{
		this.variables = variables;
	}

	public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOs()
	{
		return graphUniqueKeyDTOs;
	}

	public void setGraphUniqueKeyDTOs(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs)
	{
		this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
	}

	public ArrayList<Double> getPrevGraphData()
	{
		return prevGraphData;
	}

	public void setPrevGraphData(ArrayList<Double> prevGraphData)
	{
		this.prevGraphData = prevGraphData;
	}

}
