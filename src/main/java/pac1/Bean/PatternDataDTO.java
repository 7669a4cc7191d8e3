package pac1.Bean;

import java.util.LinkedHashMap;

public class PatternDataDTO implements WebDashboardTreeInterface
{
	/**
	 * Stays null until setPatternData is called. Both getters hand back this same map reference,
	 * so changes made through either are visible to all holders.
	 */
	private LinkedHashMap<String,EntityComponent> patternData=null;
	private Object parent=null;



	/**
	 * @return the parent
	 */
	public Object getParent() {
		return parent;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(Object parent) {
		this.parent = parent;
	}

	/**
	 * @return the patternData
	 */
	public LinkedHashMap<String,EntityComponent> getPatternData() {
		return patternData;
	}

	/**
	 * @param patternData the patternData to set
	 */
	public void setPatternData(LinkedHashMap<String,EntityComponent> patternData) {
		this.patternData = patternData;
	}

	/**
	 * Exposes the same map as getPatternData, typed with a wildcard for the tree interface.
	 */
	@Override
	public LinkedHashMap<String, ?> getGenricMap()
	{
		return patternData;
	}

	@Override
	public String toString() {
		return "patternData=" + patternData;
	}


}
