/*
 * Holds one name/value pair with value equality and copying. Two instances are equal when both
 * strings match, and hashCode sums the two string hashes, which keeps it consistent with that
 * equality.
 */
package pac1.Bean;

import java.io.Serializable;

public class GraphFieldInfo implements Serializable
{
	
	private String className = "GraphFieldInfo";
	
	private static final long serialVersionUID = 1L;

	private String name = null;
	private String value = null; 
	
	public GraphFieldInfo(String aName, String aValue)
	{
		this.name = aName;
		this.value = aValue;
	}
	
	public GraphFieldInfo()
	{
		
	}

	@Override
	public int hashCode()
	{		
		return name.hashCode() + value.hashCode();
	}

	
	public boolean equals(GraphFieldInfo obj)
	{
		if(obj == null) return false;

		if(this.name.equals(obj.name) && this.value.equals(obj.value))
		{
			return true;
		}
		
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and returns false; other instances go to the
		// typed overload.
		if(!(obj instanceof GraphFieldInfo)) return false;

		return equals((GraphFieldInfo) obj);
	}
	
	public String getName() 
	{
		return name;
	}
	
	public String getValue() 
	{
		return value;
	}
	
	
	/**
	 * Copies the two String references, which is enough because strings are immutable.
	 */
	public GraphFieldInfo deepCopy() 
	{
		GraphFieldInfo copyGraphFieldInfo = new GraphFieldInfo();		
		
		copyGraphFieldInfo.name = this.name;
		copyGraphFieldInfo.value = this.value;
		
		return copyGraphFieldInfo;
	}
	@Override
	public String toString()
	{
		return "[name =  "+ name +", value = "+value+ "]";
	}
}
