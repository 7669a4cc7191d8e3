/*
 * Carries a policy request and its reply in Gson form, with each SerializedName annotation fixing
 * the JSON key of its field. A request can hold policies, regular rules and prediction rules in
 * separate lists, along with the user, prodKey and a policy id; the reply side uses status and
 * msg. toString prints only reqType, policyList and status.
 */
package pac1.Bean.multiConditionAlert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlertPolicyReqDTO 
{
	/**
	 * Defaults to 24 unless it is set or supplied under the reqType key.
	 */
	@SerializedName("reqType")
	byte reqType = 24;
	@SerializedName("policyList")
	ArrayList<PolicyDTO> policyList = null;//req type is policy
	/**
	 * Regular rules travel here and prediction rules in predRuleList, so the two kinds stay apart.
	 */
	@SerializedName("ruleList")
	ArrayList<SpecifiedRule> ruleList = null;
	@SerializedName("predRuleList")
	ArrayList<SpecifiedRule> predRuleList = null;
	/**
	 * Starts at 400, the HTTP bad-request code, until it is set.
	 */
	@SerializedName("status")
	private int status=400;//http response status
	@SerializedName("msg")
	private String msg=null;
	@SerializedName("user")
	private String user=null;
	@SerializedName("prodKey")
	private String prodKey=null;
	/**
	 * Set through setFromImport and read through isFromImport.
	 */
	private boolean isFromImport = false;
	/**
	 * Starts at -1 until it is set or read from the polId key.
	 */
	@SerializedName("polId")
	private int polId = -1;
	
	public int getPolId() {
		return polId;
	}
	public void setPolId(int polId) {
		this.polId = polId;
	}
	public boolean isFromImport()
	{
		return isFromImport;
	}
	public void setFromImport(boolean isFromImport)
	{
		this.isFromImport = isFromImport;
	}
	public byte getReqType()
	{
		return reqType;
	}
	public void setReqType(byte reqType)
	{
		this.reqType = reqType;
	}
	public ArrayList<PolicyDTO> getPolicyList()
	{
		return policyList;
	}
	public void setPolicyList(ArrayList<PolicyDTO> policyList)
	{
		this.policyList = policyList;
	}
	public ArrayList<SpecifiedRule> getRuleList()
	{
		return ruleList;
	}
	public void setRuleList(ArrayList<SpecifiedRule> ruleList)
	{
		this.ruleList = ruleList;
	}
	public int getStatus()
	{
		return status;
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
	public String getMsg()
	{
		return msg;
	}
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	public String getUser()
	{
		return user;
	}
	public void setUser(String user)
	{
		this.user = user;
	}
	public String getProdKey()
	{
		return prodKey;
	}
	public void setProdKey(String prodKey)
	{
		this.prodKey = prodKey;
	}
	@Override
	public String toString()
	{
		return "AlertPolicyReqDTO [reqType=" + reqType + ", policyList=" + policyList + ", status=" + status + "]";
	}
	public ArrayList<SpecifiedRule> getPredRuleList() {
		return predRuleList;
	}
	public void setPredRuleList(ArrayList<SpecifiedRule> predRuleList) {
		this.predRuleList = predRuleList;
	}
	
	
}
