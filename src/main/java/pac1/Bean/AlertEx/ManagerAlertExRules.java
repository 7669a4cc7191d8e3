package pac1.Bean.AlertEx;

import pac1.Bean.Log;

//this class behave as manager of all operation related to create/edit/update/read alert rules object
public class ManagerAlertExRules {

   	private static String className = "ManagerAlertRules";
   	// objects
        private String testRunNum;
   	private String narFileName;
        private RuleUtility ruleUtilityObj = null;
   	// constructor
   	public ManagerAlertExRules() {
   		 ruleUtilityObj = new RuleUtility();
           }

           public void setRuleUtility(RuleUtility ruleUtilityObj) {
           this.ruleUtilityObj = ruleUtilityObj;
           }

           public RuleUtility getRuleUtilityObj() {
           return ruleUtilityObj;
           }
   	// manage alert rules on the basis of AlertRuleManageDTO operation
   
   	public void manage(AlertExRuleManageDTO alertRuleManageDTO, AlertRule[] alarmRules) {
   		Log.debugLogAlways(className, "manage", "", "", "Consturctor called");
   		ruleUtilityObj.setAlertRuleManageDTO(alertRuleManageDTO);
   		try {
   			byte operation = alertRuleManageDTO.getOperationType();
   			if (operation == 0) {
   				Log.debugLogAlways(className, "manage", "", "", "Going to add rules.");
   				addRule(alarmRules);
   			} else if (operation == 6) {
   				Log.debugLogAlways(className, "manage", "", "", "Going to read rules.");
   				ruleUtilityObj.getRules(alarmRules);
   			} else if (operation == 2 || operation == 3  || operation == 4) {
   				Log.debugLogAlways(className, "manage", "", "", "operation = "+operation);
   				updatedRules(alarmRules);
   			} else if (operation == 5 || operation == 1) {
   				Log.debugLogAlways(className, "manage", "", "", "Going to edit rules.");
   				editRule(alarmRules);
   			}
   		} catch (Exception exec) {
   			Log.errorLog(className, "manage", "", "", "Manage rule failed - " + exec);
   			if (alertRuleManageDTO != null)
   				alertRuleManageDTO.setStatus(false);
   		}
   	}// end of manage method

   	/**
   	 * Has no catch of its own, so its failures land in the catch of manage.
   	 */
   	private void editRule(AlertRule[] alarmRules) {
   		Log.debugLogAlways(className, "editRule", "", "", "Going to Edit rule.");
   		ruleUtilityObj.editRule(alarmRules);
   		Log.debugLogAlways(className, "editRule", "", "", "Rules are edited successfully.");
   	} // end of edit rule method
   
   	/**
   	 * Failures are logged here, under the method name "manage", and passed on.
   	 */
   	private void addRule(AlertRule[] alarmRules) {
   		try {
   			ruleUtilityObj.addRule(alarmRules);
   			Log.debugLogAlways(className, "manage", "", "", "Rule is added succesfully.");
   		} catch (Exception exec) {
   			Log.errorLog(className, "manage", "", "", "Manage rule failed - " + exec);
   			throw new RuntimeException("Add rule failed", exec);
   		}
   	} // end of add rule method


   	private void updatedRules(AlertRule[] alarmRules) {
   		try {
   			ruleUtilityObj.updatedRules(alarmRules);
   		} catch (Exception exec) {
   			Log.errorLog(className, "manage", "", "", "Manage rule failed - " + exec);
   		}
   	} // end of updated rules method
   } // end of ManagerAlertExRules class
