/*
 * Carries the baseline data for one rule ID as a map from names to value lists, together with a
 * message and a status for the reply.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AlertRuleBaselineDataDTO implements Serializable
{
	private static final long serialVersionUID = 6890778954999779789L;
	
	private int ruleId;
	/**
	 * A LinkedHashMap returns its entries in insertion order. The field is package-private, so
	 * code in the same package can reach it without the getter.
	 */
	LinkedHashMap<String,ArrayList<Object>> baselineDataMap = new LinkedHashMap<>();
	private String msg="";
	/**
	 * Starts at 400 until it is set.
	 */
	private int status=400;
	
	public int getRuleId() 
	{
		return ruleId;
	}
	public void setRuleId(int ruleId) 
	{
		this.ruleId=ruleId;
	}
	public LinkedHashMap<String, ArrayList<Object>> getBaselineDataMap()
	{
		return baselineDataMap;
	}
	public void setBaselineDataMap(LinkedHashMap<String, ArrayList<Object>> baselineDataMap)
	{
		this.baselineDataMap = baselineDataMap;
	}
	public String getMsg()
	{
		return msg;
	}
	public void setMsg(String msg)
	{
		this.msg=msg;
	}
	public int getStatus()
	{
		return status;
	}
	public void setStatus(int status)
	{
		this.status=status;
	}	
}
