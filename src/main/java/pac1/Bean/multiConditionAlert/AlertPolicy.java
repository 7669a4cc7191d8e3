/*
 * Holds alert policies and alert actions in static lists shared across the process, and links each
 * policy to the rules it applies to. loadPolicies reads alertPolicy.json, attaches a
 * RuleCorrespondendPolicy to the matching entries of the rule array or the prediction map, and
 * appends every policy to the shared list. loadActions appends the entries of alertAction.json in
 * the same way, without linking. The remove and update methods later walk the shared list to keep
 * the rule entries inside policies in step with rule changes. Loading only appends, so loading
 * again adds the file's entries a second time.
 */
package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;

public class AlertPolicy implements Serializable
{
	private final static Logger logger = LogManager.getLogger(AlertPolicy.class);
	private static final long serialVersionUID = 80859362389452885L;
	/**
	 * Static, so setPolicyList on any instance replaces the list for every caller.
	 */
	private static ArrayList<PolicyDTO> policyList = new ArrayList<PolicyDTO>();
	private static ArrayList<AlertAction> actionList = new ArrayList<AlertAction>();
	
	/**
	 * Builds a new list from what each PolicyDTO's copyPolicyList returns, so adding to or
	 * removing from the result leaves the shared list unchanged.
	 */
	public static ArrayList<PolicyDTO> copyPolicyList()
	{
		ArrayList<PolicyDTO> policyList = new ArrayList<PolicyDTO>();
		for (PolicyDTO pdTO : AlertPolicy.policyList)
		{
			policyList.add(pdTO.copyPolicyList());
		}
		return policyList;
	}
	
	/**
	 * Sizes the new list to actionList and passes both arguments on to each action's
	 * copyAlertAction.
	 */
	public static ArrayList<AlertAction> copyActionList(boolean isPlainString, ArrayList<ExtensionProperty> extensionproperty)
	{
		ArrayList<AlertAction> list = new ArrayList<AlertAction>(actionList.size());
		for (AlertAction action : actionList) 
		{
			list.add(action.copyAlertAction(isPlainString, extensionproperty));
		}
		return list;
	}
	
	public static ArrayList<PolicyDTO> getPolicyList()
	{
		return policyList;
	}

	public void setPolicyList(ArrayList<PolicyDTO> policyList)
	{
		AlertPolicy.policyList = policyList;
	}

	public static ArrayList<AlertAction> getActionList()
	{
		return actionList;
	}
	public static void setActionList(ArrayList<AlertAction> actionList)
	{
		AlertPolicy.actionList = actionList;
	}

	@Override
	public String toString()
	{
		return "AlertPolicy [policyList=" + policyList + "]";
	}

	/**
	 * ruleDTO is indexed directly by rule ID, and map is keyed by the rule IDs of predictive
	 * rules.
	 */
	public static void loadPolicies(RuleDataDTO ruleDTO[],HashMap<Integer,PredictionConfig> map)
	{
		String policyPath = AlertConstants.ALERT_WORK_PATH + "alertPolicy.json";

		PolicyDTO policyData[] = null;
		
		File file = new File(policyPath);
		// A missing file leaves the shared list and every rule untouched.
		if(!file.exists())
		{
			return;
		}
		
		policyData = (PolicyDTO[]) AlertUtility.readJsonFileToObject(new PolicyDTO[0],policyPath);
		for(int index = 0; index < policyData.length; index++)
		{
			PolicyDTO pdto = policyData[index];
			// Policies flagged only for the REST API are linked to no rule, but they are still
			// appended to policyList below.
			if(!pdto.isOnlyForRestAPI()) {
				RuleCorrespondendPolicy rcp = new RuleCorrespondendPolicy();
				rcp.setId(pdto.getId());
				rcp.setName(pdto.getName());
				// Rule type 1 links only to the rules the policy lists; any other value links by
				// alert type or to all prediction configs.
				if(pdto.getPolicyRuleType() == 1) 
				{
					for (SpecifiedRule sr : pdto.getRuleList())
					{
						if(!pdto.isForPredictiveAlert()) 
						{
							if(pdto.getRuleList() != null) 
							{
								// The rule ID is used as an array index, so every listed ID must
								// be below ruleDTO.length. A null slot is skipped.
								RuleDataDTO ruleData = ruleDTO[sr.getRuleID()];
								if(ruleData == null)
									continue;
								// The list is created with capacity 0 the first time a rule
								// receives a policy, so rules with no policy keep a null list.
								if(ruleData.getRulePolicyList() == null)
									ruleData.setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
								ruleData.getRulePolicyList().add(rcp);
							}
						}
						else 
						{
							if(pdto.getRuleList() != null) 
							{
								PredictionConfig pConfig = map.get(sr.getRuleID());
								if(pConfig == null)
									continue;
								if(pConfig.getRulePolicyList() == null)
									pConfig.setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
								pConfig.getRulePolicyList().add(rcp);
							}
						}
					}
				}
				else 
				{
					if(!pdto.isForPredictiveAlert())
					{
						// Null slots in the rule array are skipped.
						for(RuleDataDTO rdto : ruleDTO) 
						{
							if(rdto != null) {
								if(rdto.getRulePolicyList() == null)
									rdto.setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
								/*Policy alert type 2 maps to every rule; types 0 and 1 map only
								to rules of the same alert type*/
								if(pdto.getAlertType() ==  2)
								{
									rdto.getRulePolicyList().add(rcp);
								}
								else if( (pdto.getAlertType() == 0)
										&& (rdto.getAlertType() == 0) )
								{
									rdto.getRulePolicyList().add(rcp);
								}
								else if( (pdto.getAlertType() == 1)
										&& (rdto.getAlertType() == 1) )
								{
									rdto.getRulePolicyList().add(rcp);
								}
							}
						}
					}
					else 
					{
						// Predictive policies that are not rule-specific attach to every non-null
						// prediction config, with no alert-type check.
						for(Map.Entry<Integer, PredictionConfig> pdEntry : map.entrySet()) 
						{
							if(pdEntry.getValue() == null)
								continue;
							if(pdEntry.getValue().getRulePolicyList() == null)
								pdEntry.getValue().setRulePolicyList(new ArrayList<RuleCorrespondendPolicy>(0));
							pdEntry.getValue().getRulePolicyList().add(rcp);
						}
					}
				}
			}
			// Every policy read from the file is appended, whether or not it was linked.
			policyList.add(pdto);
		}
		logger.trace("policyList:{}"+policyList);
	}
	
	/**
	 * Removes the given rule ID from each policy whose rule type is not 0. A policy left with an
	 * empty rule list is disabled, even if its list was already empty. Returns true if at least
	 * one policy held the rule.
	 */
	public static boolean removeRuleFromPolicy(int ruleId)
	{
		boolean isDeleteSuccessfull = false;

		for(PolicyDTO pdto : policyList) 
		{
			if(pdto.getPolicyRuleType() == 0)
				continue;

			for (int ruleIDindex = 0; ruleIDindex < pdto.getRuleList().size(); ruleIDindex++) 
			{
				if(pdto.getRuleList().get(ruleIDindex).getRuleID() == ruleId)
				{
					pdto.getRuleList().remove(ruleIDindex);
					isDeleteSuccessfull = true;
					// Only the first match in a policy is removed, and the break stops the loop
					// before it reads indexes that shifted after the remove.
					break;
				}
			}
			
			if(pdto.getRuleList().size() < 1) 
			{
				pdto.setEnable(false);
			}
		}

		return isDeleteSuccessfull;
	}

	/**
	 * For each policy whose rule type is not 0, copies the enable flag, name and alert type of the
	 * rule into the first SpecifiedRule with the same ID. Returns true if any policy held the
	 * rule.
	 */
	public static boolean updatePolicyRuleInfoList(RuleDataDTO dto)
	{
		boolean isUpdateSuccessfull = false;
		for(PolicyDTO pdto : policyList) 
		{
			if(pdto.getPolicyRuleType() == 0)
				continue;
			for(SpecifiedRule sr : pdto.getRuleList()) 
			{
				if(sr.getRuleID() == dto.getRuleId()) 
				{
					sr.setEnable(dto.isEnable());
					sr.setName(dto.getName());
					sr.setRuleType(dto.getAlertType());
					isUpdateSuccessfull = true;
					break;
				}
			}
		}
		return isUpdateSuccessfull;
	}
	
	public static boolean updatePredPolicyRuleInfoList(PredictionConfig dto) 
	{
		boolean isUpdateSuccessfull = false;
		for(PolicyDTO pdto : policyList) 
		{
			if(pdto.getPolicyRuleType() == 0)
				continue;
			for(SpecifiedRule sr : pdto.getRuleList()) 
			{
				if(sr.getRuleID() == dto.getRuleId()) 
				{
					sr.setEnable(dto.isEnable());
					sr.setName(dto.getName());
					// Prediction rules are recorded with rule type 0, unlike
					// updatePolicyRuleInfoList, which copies the rule's own alert type.
					sr.setRuleType((byte) 0);
					isUpdateSuccessfull = true;
					break;
				}
			}
		}
		
		return isUpdateSuccessfull;
	}
	
	/**
	 * Appends every action from alertAction.json to the shared list; a missing file leaves the
	 * list unchanged.
	 */
	public static void loadActions()
	{
		String actionPath = AlertConstants.ALERT_WORK_PATH + "alertAction.json";
		
		File file = new File(actionPath);
		if(!file.exists())
		{
			return;
		}
		
		AlertAction actionData[] = (AlertAction[]) AlertUtility.readJsonFileToObject(new AlertAction[0],actionPath);
		for(int index = 0; index < actionData.length; index++)
		{
			AlertAction adto = actionData[index];
			actionList.add(adto);
		}
		
		logger.trace("actionList:{}"+actionList);
	}
}
