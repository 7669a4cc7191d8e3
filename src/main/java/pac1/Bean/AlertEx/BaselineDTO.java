/*
 * Serializable holder that carries one baseline, a list of baselines, a set of names with matching
 * indexes and the alert settings together in one object. It has no logic beyond getters, setters
 * and toString. Which fields are filled depends on the caller.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class BaselineDTO implements Serializable
{

	
	private static final long serialVersionUID = 6840752822225285L;
	private ArrayList<BaselineConfig> arrBaselineConfig = null;
	private BaselineConfig baselineConfig=null;
	private String []  baselineNames=null;
	/**
	 * Plain int array with no size check against baselineNames; any pairing of the two is up to
	 * the caller.
	 */
	private int baselineIndex[];
	private AlertSetting alertSetting = null;
	
	public AlertSetting getAlertSetting()
	{
		return alertSetting;
	}

	public void setAlertSetting(AlertSetting alertSetting)
	{
		this.alertSetting = alertSetting;
	}

	public ArrayList<BaselineConfig> getArrBaselineConfig()
	{
		return arrBaselineConfig;
	}

	public void setArrBaselineConfig(ArrayList<BaselineConfig> arrBaselineConfig)
	{
		this.arrBaselineConfig = arrBaselineConfig;
	}

	public BaselineConfig getBaselineConfig()
	{
		return baselineConfig;
	}

	public void setBaselineConfig(BaselineConfig baselineConfig)
	{
		this.baselineConfig = baselineConfig;
	}

	public String[] getBaselineNames()
	{
		return baselineNames;
	}

	public void setBaselineNames(String[] baselineNames)
	{
		this.baselineNames = baselineNames;
	}

	public int[] getBaselineIndex()
	{
		return baselineIndex;
	}

	public void setBaselineIndex(int[] baselineIndex)
	{
		this.baselineIndex = baselineIndex;
	}

	@Override
	public String toString()
	{
		// Arrays.toString prints the contents of the two arrays, and prints "null" when an array
		// is unset.
		return "BaselineDTO [arrBaselineConfig=" + arrBaselineConfig + ", baselineConfig=" + baselineConfig + ", baselineNames=" + Arrays.toString(baselineNames) + ", baselineIndex=" + Arrays.toString(baselineIndex) + ", alertSetting=" + alertSetting + "]";
	}
	
}
