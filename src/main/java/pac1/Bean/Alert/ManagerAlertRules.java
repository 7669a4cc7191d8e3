/*
 * Applies one rule-management request described by an AlertRuleManageDTO: manage stores the DTO,
 * its test run number and its file name in fields, then picks a helper by operation type. Each
 * helper builds an AdvisoryRule from the same DTO, runs the matching operation, writes the outcome
 * back with setStatus and returns it, so callers can read the result from either the return value
 * or the DTO. The helpers read the stored DTO, so manage must run before any of them.
 */
package pac1.Bean.Alert;

import java.util.ArrayList;

import pac1.Bean.AdvisoryRule;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class ManagerAlertRules {
	private AlertRuleManageDTO alertRuleManageDTO;
	private String className = "ManagerAlertRules";	
	private String testRunNum;
	private String narFileName;
			
	public boolean manage(AlertRuleManageDTO alertRuleManageDTO) {
		Log.debugLogAlways(className, "manage", "", "", "Consturctor called");
		boolean status = false;
		this.alertRuleManageDTO = alertRuleManageDTO;
		// These reads sit outside the try block, so a null DTO throws NullPointerException to the
		// caller instead of returning false.
		testRunNum = alertRuleManageDTO.getTestRunNum();
		narFileName = alertRuleManageDTO.getNarFileName();
		try {
			// Any other code, such as 5, falls through: false is returned and the DTO status is
			// left unchanged.
			int operation = alertRuleManageDTO.getOperationType();
			//0 -> add rule, 1 -> update rule, 2/3/4 -> update selected rules, 6 -> write alert settings
			if (operation == 0) {
				status =addRule();
			} else if(operation == 2 || operation == 3 || operation == 4 ) {
				status = updatedRules(operation);
			} else if(operation == 1) {
				status = updateRules();
			}else if(operation == 6) {
				status = writeAlertSettingInConfig(alertRuleManageDTO.getAlertMailSettings());
			}
		} catch (Exception e) {
			Log.errorLog(className, "manage", "", "", "Manage rule failed - "+e);
		}
		return status;
	}
	
	private boolean addRule() {		
		try {
			AdvisoryRule advisoryRule;
			advisoryRule = new AdvisoryRule(alertRuleManageDTO);
			// split takes a regular expression, so the pipe is escaped; a bare "|" would match the
			// empty string and split between every character. A null rule string throws, is logged
			// here, and gives false.
			String[] addRules = alertRuleManageDTO.getRuleData().split("\\|");
			boolean status = advisoryRule.addRule(addRules);
			alertRuleManageDTO.setStatus(status);
			return status;
		} catch (Exception e) {
			Log.errorLog(className, "manage", "", "", "Manage rule failed - "+e);
		}	
		return false;
	}
	
	private boolean writeAlertSettingInConfig(ArrayList<String[]> settings) {
		try {
			Log.debugLogAlways(className, "writeAlertSettingInConfig", "", "", "Going to write AlertConfiguration into config.ini file.");
			boolean isWriteConfig = false;			
			// A null or empty settings list skips the config write and records false as the
			// status.
			if(settings != null && settings.size()>0) {
				isWriteConfig = rptUtilsBean.updateAlertScheduleIntervalTime(settings);
			}			
			if(isWriteConfig) {
				Log.debugLogAlways(className, "writeAlertSettingInConfig", "", "", "Writing AlertConfiguration is done successfully into config.ini file.");
			}
			alertRuleManageDTO.setStatus(isWriteConfig);
			return isWriteConfig;
			} catch(Exception big) {
				Log.stackTraceLog(className, "", "", "", "Exception in writing config file.", big);
				return false;
			}		
	}
	
	private boolean updateRules() {
		try {
			AdvisoryRule advisoryRule;
			advisoryRule = new AdvisoryRule(alertRuleManageDTO);
			String[] ruleData = alertRuleManageDTO.getRuleData().split("\\|");
			boolean status = advisoryRule.updateRule(alertRuleManageDTO.getRuleId(), ruleData);
			alertRuleManageDTO.setStatus(status);
			return status;
		} 	catch (Exception e) {
			Log.errorLog(className, "manage", "", "", "Manage rule failed - "+e);
		}	
		return false;
	}
	
	private boolean updatedRules(int operation) {
		AdvisoryRule advisoryRule;
		try {
			advisoryRule = new AdvisoryRule(alertRuleManageDTO);
			boolean status = advisoryRule.updatedRules(alertRuleManageDTO.getSelectedRuleIds(), operation);
			alertRuleManageDTO.setStatus(status);
			return status;
		} catch (Exception e) {
			Log.errorLog(className, "manage", "", "", "Manage rule failed - "+e);
		}
		return false;
	}	
}
