/*
 * Groups a list of per-vector severity counters under a rule name. Hashing and equality use the
 * rule name alone, so two instances with the same name but different data lists count as equal in
 * sets and maps.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

public class AlertOnRuleSeverityCounter
{
	private String ruleName = "";
	/**
	 * Null until setData is called, and the setter stores the given list itself.
	 */
	private ArrayList<AlertPerVectorSeverityCounter> data = null;

	public String getRuleName()
	{
		return ruleName;
	}
	public void setRuleName(String ruleName)
	{
		this.ruleName = ruleName;
	}

	public ArrayList<AlertPerVectorSeverityCounter> getData()
	{
		return data;
	}
	public void setData(ArrayList<AlertPerVectorSeverityCounter> data)
	{
		this.data = data;
	}

	@Override
	public int hashCode()
	{
		// With 32 and a start of 1, the result is 32 + ruleName.hashCode(), or 32 for a null name.
		// This agrees with equals, which also compares only ruleName.
		final int prime = 32;
		int result = 1;
		result = prime * result + ((ruleName == null) ? 0 : ruleName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AlertOnRuleSeverityCounter other = (AlertOnRuleSeverityCounter) obj;
		if (ruleName == null)
		{
			if (other.ruleName != null)
				return false;
		}
		else if (!ruleName.equals(other.ruleName))
			return false;
		return true;
	}
}
