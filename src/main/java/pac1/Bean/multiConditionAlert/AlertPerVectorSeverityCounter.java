/*
 * Counts critical, major and minor alerts for one named vector, and can hold child counters of the
 * same type to form a tree. Counts change by one at a time through the inc and dec methods, with
 * no lower bound, so a decrement without a matching increment leaves a negative count. Equality
 * and hashing use only the name.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

public class AlertPerVectorSeverityCounter
{
	private String name = null;
	private int critical = 0;
	private int major = 0;
	private int minor = 0;

	/**
	 * Null until setChield is called; getChild returns whatever list was stored, or null.
	 */
	private ArrayList<AlertPerVectorSeverityCounter> child = null;

	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}

	public int getCritical()
	{
		return critical;
	}
	public void incCritical()
	{
		critical++;
	}
	public void decCritical()
	{
		critical--;
	}

	public int getMajor()
	{
		return major;
	}
	public void incMajor()
	{
		major++;
	}
	public void decMajor()
	{
		major--;
	}
	public int getMinor()
	{
		return minor;
	}
	public void incMinor()
	{
		minor++;
	}
	public void decMinor()
	{
		minor--;
	}

	public ArrayList<AlertPerVectorSeverityCounter> getChild()
	{
		return child;
	}
	public void setChield(ArrayList<AlertPerVectorSeverityCounter> child)
	{
		this.child = child;
	}

	@Override
	public int hashCode()
	{
		// Gives 31 + name.hashCode(), or 31 for a null name, in step with equals, which compares
		// only name.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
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
		AlertPerVectorSeverityCounter other = (AlertPerVectorSeverityCounter) obj;
		if (name == null)
		{
			if (other.name != null)
				return false;
		}
		else if (!name.equals(other.name))
			return false;
		return true;
	}
}
