/*
 * Keeps the shared in-memory list of alert policies and persists it to alertPolicy.obj under
 * AlertConstants.ALERT_WORK_PATH as a run of serialized objects with no stream header.
 * loadAlertPolicies must run first, because it creates the static list that addPolicy, editPolicy,
 * removePolicies and enableDisablePolicy change. Adding a policy appends one object to the file,
 * while edits, removals and enable changes rewrite the whole file through savePolicy. Each change
 * also updates the policy names held by matching entries of AlertAction's shared action list, then
 * saves that list with AlertAction.saveAction. Policies compare and hash by name alone, so list
 * lookups and removals here match on name.
 */
package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import pac1.Bean.Log;

public class AlertPolicy implements Serializable, Cloneable
{
	/**
	 * Written with every stored policy, so changing it makes the policies already in the file fail
	 * to deserialize, and loading then only logs the error.
	 */
	private static final long serialVersionUID = 2342444342234353453L;
	private static final String className = "AlertPolicy";
	private String policyName;
	private String oldPolicyName;
	/**
	 * Transient, so it is never written to the policy file and reads back as false for every
	 * loaded policy.
	 */
	private transient boolean isCustomAlertPolicy = false;
	public boolean isCustomAlertPolicy() {
		return isCustomAlertPolicy;
	}

	public void setCustomAlertPolicy(boolean isCustomAlertPolicy) {
		this.isCustomAlertPolicy = isCustomAlertPolicy;
	}

	public String getOldPolicyName()
	{
		return oldPolicyName;
	}

	public void setOldPolicyName(String oldPolicyName)
	{
		this.oldPolicyName = oldPolicyName;
	}

	/**
	 * Actions this policy triggers; setPolicyNameInAction pairs them with entries of the shared
	 * action list by action name.
	 */
	private ArrayList<AlertAction> policyActionList = new ArrayList<AlertAction>();
	private boolean isPolicyEnabled;
	private boolean isOnlyForRestAPI;
	private boolean isMajorToMinorEnabled;
	private boolean isMajorToCriticalEnabled;
	private boolean isMinorToCriticalEnabled;
	private boolean isMinorToMajorEnabled;
	private boolean isCriticalToMajorEnabled;
	private boolean isCriticalToMinorEnabled;
	private boolean isStartedMinorEnabled;
	private boolean isStartedMajorEnabled;
	private boolean isStartedCriticalEnabled;
	private boolean isEndedMinorEnabled;
	private boolean isEndedMajorEnabled;
	private boolean isEndedCriticalEnabled;
	private boolean isForceClearEnabled;
	private boolean isContinuousRule;
	/**
	 * Starting values for a new policy; both bytes are serialized with the rest of the state.
	 */
	private byte rulePolicyType = 0;
	private byte alertType = 2;
	private ArrayList<SpecifiedRule> rulesList = new ArrayList<SpecifiedRule>();
	/**
	 * Static, so it is not serialized with any policy; stays null until loadAlertPolicies runs,
	 * and the static methods below change it in place.
	 */
	private static ArrayList<AlertPolicy> policyList = null;

	/**
	 * Serialized with the policy but left out of equals and hashCode, so two policies with the
	 * same name and different IDs count as equal.
	 */
	private int policyID;

	/**
	 * Object.clone copies fields by reference, so the clone shares its action and rule lists with
	 * the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public String getPolicyName()
	{
		return policyName;
	}

	public void setPolicyName(String policyName)
	{
		this.policyName = policyName;
	}

	
	public int getPolicyID() {
		return policyID;
	}

	public void setPolicyID(int policyID) {
		this.policyID = policyID;
	}

	public ArrayList<AlertAction> getPolicyActionList()
	{
		return policyActionList;
	}

	public void setPolicyActionList(ArrayList<AlertAction> policyActionList)
	{
		this.policyActionList = policyActionList;
	}

	public boolean isPolicyEnabled()
	{
		return isPolicyEnabled;
	}

	public void setPolicyEnabled(boolean isPolicyEnabled)
	{
		this.isPolicyEnabled = isPolicyEnabled;
	}

	public boolean isOnlyForRestAPI()
	{
		return isOnlyForRestAPI;
	}

	public void setOnlyForRestAPI(boolean isOnlyForRestAPI)
	{
		this.isOnlyForRestAPI = isOnlyForRestAPI;
	}

	public boolean isMajorToMinorEnabled()
	{
		return isMajorToMinorEnabled;
	}

	public void setMajorToMinorEnabled(boolean isMajorToMinorEnabled)
	{
		this.isMajorToMinorEnabled = isMajorToMinorEnabled;
	}

	public boolean isMajorToCriticalEnabled()
	{
		return isMajorToCriticalEnabled;
	}

	public void setMajorToCriticalEnabled(boolean isMajorToCriticalEnabled)
	{
		this.isMajorToCriticalEnabled = isMajorToCriticalEnabled;
	}

	public boolean isMinorToCriticalEnabled()
	{
		return isMinorToCriticalEnabled;
	}

	public void setMinorToCriticalEnabled(boolean isMinorToCriticalEnabled)
	{
		this.isMinorToCriticalEnabled = isMinorToCriticalEnabled;
	}

	public boolean isMinorToMajorEnabled()
	{
		return isMinorToMajorEnabled;
	}

	public void setMinorToMajorEnabled(boolean isMinorToMajorEnabled)
	{
		this.isMinorToMajorEnabled = isMinorToMajorEnabled;
	}

	public boolean isCriticalToMajorEnabled()
	{
		return isCriticalToMajorEnabled;
	}

	public void setCriticalToMajorEnabled(boolean isCriticalToMajorEnabled)
	{
		this.isCriticalToMajorEnabled = isCriticalToMajorEnabled;
	}

	public boolean isCriticalToMinorEnabled()
	{
		return isCriticalToMinorEnabled;
	}

	public void setCriticalToMinorEnabled(boolean isCriticalToMinorEnabled)
	{
		this.isCriticalToMinorEnabled = isCriticalToMinorEnabled;
	}

	public boolean isStartedMinorEnabled()
	{
		return isStartedMinorEnabled;
	}

	public void setStartedMinorEnabled(boolean isStartedMinorEnabled)
	{
		this.isStartedMinorEnabled = isStartedMinorEnabled;
	}

	public boolean isStartedMajorEnabled()
	{
		return isStartedMajorEnabled;
	}

	public void setStartedMajorEnabled(boolean isStartedMajorEnabled)
	{
		this.isStartedMajorEnabled = isStartedMajorEnabled;
	}

	public boolean isStartedCriticalEnabled()
	{
		return isStartedCriticalEnabled;
	}

	public void setStartedCriticalEnabled(boolean isStartedCriticalEnabled)
	{
		this.isStartedCriticalEnabled = isStartedCriticalEnabled;
	}

	public boolean isEndedMinorEnabled()
	{
		return isEndedMinorEnabled;
	}

	public void setEndedMinorEnabled(boolean isEndedMinorEnabled)
	{
		this.isEndedMinorEnabled = isEndedMinorEnabled;
	}

	public boolean isEndedMajorEnabled()
	{
		return isEndedMajorEnabled;
	}

	public void setEndedMajorEnabled(boolean isEndedMajorEnabled)
	{
		this.isEndedMajorEnabled = isEndedMajorEnabled;
	}

	public boolean isEndedCriticalEnabled()
	{
		return isEndedCriticalEnabled;
	}

	public void setEndedCriticalEnabled(boolean isEndedCriticalEnabled)
	{
		this.isEndedCriticalEnabled = isEndedCriticalEnabled;
	}

	public boolean isForceClearEnabled()
	{
		return isForceClearEnabled;
	}

	public void setForceClearEnabled(boolean isForceClearEnabled)
	{
		this.isForceClearEnabled = isForceClearEnabled;
	}

	public boolean getContinuousRule()
	{
		return isContinuousRule;
	}

	public void setContinuousRule(boolean isContinuousRule)
	{
		this.isContinuousRule = isContinuousRule;
	}

	public byte getRulePolicyType()
	{
		return rulePolicyType;
	}

	public void setRulePolicyType(byte rulePolicyType)
	{
		this.rulePolicyType = rulePolicyType;
	}

	public byte getAlertType()
	{
		return alertType;
	}

	public void setAlertType(byte alertType)
	{
		this.alertType = alertType;
	}

	public ArrayList<SpecifiedRule> getRulesList()
	{
		return rulesList;
	}

	public void setRulesList(ArrayList<SpecifiedRule> rulesList)
	{
		this.rulesList = rulesList;
	}

	/**
	 * Returns the live shared list, not a copy, so changes made through it are what the next
	 * savePolicy writes.
	 */
	public static ArrayList<AlertPolicy> getPolicyList()
	{
		return policyList;
	}

	public static void setPolicyList(ArrayList<AlertPolicy> policyList)
	{
		AlertPolicy.policyList = policyList;
	}

	/**
	 * Fills the shared list from the policy file; when the file is missing, the list only gets
	 * created if it was null.
	 */
	public static void loadAlertPolicies()
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "loadAlertPolicies", "", "", "Method Called.");
		}
		// The list is created here but never cleared, so calling this a second time appends the
		// file's policies again.
		if (policyList == null)
		{
			policyList = new ArrayList<AlertPolicy>();
		}
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try
		{
			String fileName = AlertConstants.ALERT_WORK_PATH + "alertPolicy.obj";
			File file = new File(fileName);
			if (file.exists())
			{
				fis = new FileInputStream(file);
				// Policies are written without stream headers, so no header is read either
				ois = new ObjectInputStream(fis)
				{
					protected void readStreamHeader() throws IOException, StreamCorruptedException
					{
						if (AlertSetting.alertDebugLevel > 2)
						{
							Log.debugLogAlways(className, "loadAlertPolicies", "", "", "going to reading policy object");
						}
					}
				};
				// Reads until at most one byte of the file stream is left unread; a truncated or
				// unreadable object throws and ends the loop.
				while (fis.available() > 1)
				{
					AlertPolicy alertPolicy = (AlertPolicy) ois.readObject();
					// Null entries in the file are skipped rather than added.
					if (alertPolicy != null)
					{
						policyList.add(alertPolicy);
					}
				}
			}
		}
		catch (Exception e)
		{
			// A failure is only logged; policies read before it stay in the list and the caller is
			// not told.
			Log.stackTraceLog(className, "loadAlertPolicies", "", "", "Error in loading policy : ", e);
		}
		finally
		{
			try
			{
				if (ois != null && fis != null)
				{
					ois.close();
					fis.close();
				}
			}
			catch (Exception e)
			{
				Log.stackTraceLog(className, "loadAlertPolicies", "", "", "Exception - ", e);
			}

		}
	}

	/**
	 * The shared list is read and added to, so loadAlertPolicies must have run first or this
	 * throws NullPointerException.
	 */
	public static void addPolicy(AlertPolicy alertPolicy)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "addPolicy", "", "", "Method Called. Adding Policy = " + alertPolicy + "\n Before Alert policy size in memory = " + policyList.size());
		}
		// Byte 0 adds this policy's name to each shared action it uses, before the policy itself
		// is stored.
		setPolicyNameInAction(alertPolicy, (byte) 0);
		policyList.add(alertPolicy);
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "addPolicy", "", "", "After adding Alert policy size in memory = " + policyList.size());
		}
		// Appends only this one policy instead of rewriting the file; the boolean result is not
		// checked here.
		addPolicyInFile(alertPolicy);
		AlertAction.saveAction();
	}

	/**
	 * Returns false if creating or writing the file throws, true otherwise; errors are only
	 * logged.
	 */
	private static boolean addPolicyInFile(AlertPolicy alertPolicy)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "addPolicyInFile", "", "", "Method Called. Adding policy = " + alertPolicy);
		}
		String fileName = AlertConstants.ALERT_WORK_PATH + "alertPolicy.obj";
		File file = new File(fileName);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			if (!file.exists())
			{
				file.createNewFile();
			}
			// Append mode keeps earlier policies in place and writes this one after them.
			fos = new FileOutputStream(file, true);
			// No stream header is written so that appended objects can be read back as one stream
			oos = new ObjectOutputStream(fos)
			{
				protected void writeStreamHeader() throws IOException
				{
					if (AlertSetting.alertDebugLevel > 2)
					{
						Log.debugLogAlways(className, "savePolicy", "", "", "going to writing policy object in file = ");
					}
				}
			};
			oos.writeObject(alertPolicy);
			// reset writes a reset marker that also clears the reader's handle table, so each
			// appended object's handles start from the same base a fresh stream uses, and
			// loadAlertPolicies can read every record in one pass.
			oos.reset();
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "addPolicyInFile", "", "", "Exception: - ", e);
			return false;
		}
		finally
		{
			try
			{
				if (oos != null && fos != null)
				{
					oos.close();
					fos.close();
				}
			}
			catch (Exception e)
			{
				Log.stackTraceLog(className, "addPolicyInFile", "", "", "Exception - ", e);
			}
		}
		return true;
	}

	/**
	 * Replaces the whole file with the given list in list order; callers in this class pass the
	 * shared list. Returns false after logging if anything throws.
	 */
	public static boolean savePolicy(ArrayList<AlertPolicy> policyList)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "savePolicy", "", "", "Method Called. ");
		}
		String fileName = AlertConstants.ALERT_WORK_PATH + "alertPolicy.obj";
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			File file = new File(fileName);
			if (file.exists())
			{
				if (AlertSetting.alertDebugLevel > 2)
				{
					Log.debugLogAlways(className, "savePolicy", "", "", "Going to delete policy object");
				}
				// The old file is gone before writing starts, so a failure partway leaves only the
				// policies written so far, and a later load reads just those.
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);
			// Same headerless format as addPolicyInFile, so appended and rewritten files read back
			// the same way.
			oos = new ObjectOutputStream(fos)
			{
				protected void writeStreamHeader() throws IOException, StreamCorruptedException
				{
					if (AlertSetting.alertDebugLevel > 2)
					{
						Log.debugLogAlways(className, "savePolicy", "", "", "going to writing policy object in file = ");
					}
				}
			};
			for (int i = 0; i < policyList.size(); i++)
			{
				if (AlertSetting.alertDebugLevel > 2)
				{
					Log.debugLogAlways(className, "savePolicy", "", "", "writing policy object in file = " + policyList.get(i));
				}
				oos.writeObject(policyList.get(i));
				// Resets after each object for the same reason as in addPolicyInFile, keeping
				// every record self-contained.
				oos.reset();
			}
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "savePolicy", "", "", "Exception ", e);
			return false;
		}
		finally
		{
			try
			{
				if (oos != null && fos != null)
				{
					oos.close();
					fos.close();
				}
			}
			catch (Exception e)
			{
				Log.stackTraceLog(className, "savePolicy", "", "", "Exception - ", e);
			}

		}
		return true;
	}

	/**
	 * Finds the stored policy named by alertPolicy's old name, replaces it with alertPolicy and
	 * fixes the action back-references; if none matches, alertPolicy is not added, yet both files
	 * are still saved.
	 */
	public static void editPolicy(AlertPolicy alertPolicy)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "editPolicy", "", "", "Method Called. Policy Info = " + alertPolicy);
		}
		try
		{
			int oldPolicyIndex = 0;
			AlertPolicy tempPolicy = null;
			// The loop does not stop at a match, so with duplicate names the last one wins; a
			// stored policy with a null name throws NullPointerException, and the catch then skips
			// both saves.
			for (int i = 0; i < policyList.size(); i++)
			{
				if ((policyList.get(i).getPolicyName().equals(alertPolicy.getOldPolicyName())))
				{
					tempPolicy = policyList.get(i);
					oldPolicyIndex = i;
				}
			}
			if (AlertSetting.alertDebugLevel > 2)
			{
				Log.debugLogAlways(className, "editPolicy", "", "", "Previous Policy Info = " + tempPolicy);
			}
			if (tempPolicy != null)
			{
				if (AlertSetting.alertDebugLevel > 2)
				{
					Log.debugLogAlways(className, "editPolicy", "", "", "Policy Info is not null so going to delete it.");
				}

				// Order matters: the old name is stripped from the old policy's actions first and
				// the new name added second, so when the name is unchanged, actions kept by the
				// edit still hold it after both steps.
				removePolicy(tempPolicy);
				setPolicyNameInAction(alertPolicy, (byte) 0);
				// Appended at the end, so an edited policy moves to the last position in the list
				// and in the rewritten file.
				policyList.add(alertPolicy);
				// For actions the edited policy no longer uses, the old name is dropped from the
				// matching action in the shared action list.
				for (int i = 0; i < tempPolicy.getPolicyActionList().size(); i++)
				{
					if (!alertPolicy.getPolicyActionList().contains(tempPolicy.getPolicyActionList().get(i)))
					{
						int actionIndex = AlertAction.getActionList().indexOf(tempPolicy.getPolicyActionList().get(i));
						if (actionIndex != -1) AlertAction.getActionList().get(actionIndex).getPolicyList().remove(tempPolicy.getPolicyName());
					}
				}
			}
			savePolicy(policyList);
			AlertAction.saveAction();
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "editPolicy", "", "", "Exception: - ", e);
		}
	}

	/**
	 * Status 31 enables every listed policy and any other value disables them; the flags are set
	 * on the shared list's instances, found by name, and then the whole file is rewritten.
	 */
	public static void enableDisablePolicy(ArrayList<AlertPolicy> policyList, byte status)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "enableDisablePolicy", "", "", "Method Called. Policy Info = " + policyList.size());
		}
		try
		{
			for (int j = 0; j < policyList.size(); j++)
			{
				AlertPolicy alertPolicy = policyList.get(j);
				// indexOf matches by name; a policy not in the shared list gives -1, the get below
				// throws, and the catch logs it, leaving later entries unchanged and the file
				// unsaved.
				int policyIndex = AlertPolicy.policyList.indexOf(alertPolicy);
				alertPolicy = AlertPolicy.policyList.get(policyIndex);
				if (status == 31)
				{
					alertPolicy.setPolicyEnabled(true);
				}
				else
				{
					alertPolicy.setPolicyEnabled(false);
				}
			}
			savePolicy(AlertPolicy.policyList);
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "editPolicy", "", "", "Exception: - ", e);
		}
	}

	private static void copyPolicy(AlertPolicy alertPolicy, AlertPolicy tempPolicy)
	{
	}

	/**
	 * Does nothing if no stored policy has the same name; otherwise strips the name from the
	 * matching actions, then removes the first equal entry. Saving is left to the caller.
	 */
	private static void removePolicy(AlertPolicy alertPolicy)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "removePolicy", "", "", "Method Called...");
		}
		try
		{
			if (policyList.indexOf(alertPolicy) != -1)
			{
				setPolicyNameInAction(alertPolicy, (byte) 1);
				policyList.remove(alertPolicy);
			}
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "removePolicy", "", "", "Exception in Remove policy", e);
		}

	}

	/**
	 * Removes each listed policy by name, then saves actions and policies even if a removal threw,
	 * so the file holds whatever was removed before the failure.
	 */
	public static void removePolicies(ArrayList<AlertPolicy> alertPolicyList)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "removePolicies", "", "", "Method Called...");
		}
		try
		{
			if (AlertSetting.alertDebugLevel > 2)
			{
				Log.debugLogAlways(className, "removePolicies", "", "", "going to remove policies from list " + alertPolicyList);
			}
			for (int i = 0; i < alertPolicyList.size(); i++)
			{
				removePolicy(alertPolicyList.get(i));
			}
		}
		catch (Exception e)
		{
			Log.errorLog(className, "removePolicies", "", "", "Exception in remove policy in memory");
		}
		AlertAction.saveAction();
		savePolicy(policyList);
	}

	// actionType 1 removes the policy name from matching actions, anything else adds it
	private static void setPolicyNameInAction(AlertPolicy alertPolicy, byte actionType)
	{
		if (AlertSetting.alertDebugLevel > 2)
		{
			Log.debugLogAlways(className, "setPolicyNameInAction", "", "", "Method Called...");
		}
		try
		{
			// For each shared action, every entry in the policy's action list with the same name
			// triggers one add or remove, so an action listed twice in the policy is handled
			// twice; a null action name throws and the remaining actions are skipped.
			ArrayList<AlertAction> actionList = AlertAction.getActionList();
			for (int i = 0; i < actionList.size(); i++)
			{
				AlertAction action = actionList.get(i);
				ArrayList<AlertAction> tempActionList = alertPolicy.getPolicyActionList();
				for (int j = 0; j < tempActionList.size(); j++)
				{
					// Action names must match exactly.
					if (tempActionList.get(j).getActionName().equals(action.getActionName()))
					{
						if (actionType == 1)
						{
							action.getPolicyList().remove(alertPolicy.getPolicyName());
						}
						else
						{
							action.getPolicyList().add(alertPolicy.getPolicyName());
						}
					}
				}

			}
		}
		catch (Exception e)
		{
			Log.errorLog(className, "setPolicyNameInAction", "", "", "Exception in set policy in Action object");
		}
	}

	/**
	 * Uses only policyName, matching equals: 31 * 1 plus the name's hash, so a policy with a null
	 * name hashes to 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((policyName == null) ? 0 : policyName.hashCode());
		return result;
	}

	/**
	 * Equal when both are exactly the same class and their names are equal or both null; every
	 * other field is ignored, which is what lets indexOf, contains and remove in this class find
	 * stored policies by name.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AlertPolicy other = (AlertPolicy) obj;
		if (policyName == null)
		{
			if (other.policyName != null)
				return false;
		}
		else if (!policyName.equals(other.policyName))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		// Leaves out policyID, isOnlyForRestAPI and isCustomAlertPolicy, and prints the full
		// action and rule lists.
		return "AlertPolicy [serialVersionUID=" + serialVersionUID + ", policyName=" + policyName + ", oldPolicyName=" + oldPolicyName + ", policyActionList=" + policyActionList + ", isPolicyEnabled=" + isPolicyEnabled + ", isMajorToMinorEnabled=" + isMajorToMinorEnabled + ", isMajorToCriticalEnabled=" + isMajorToCriticalEnabled + ", isMinorToCriticalEnabled=" + isMinorToCriticalEnabled + ", isMinorToMajorEnabled=" + isMinorToMajorEnabled + ", isCriticalToMajorEnabled=" + isCriticalToMajorEnabled + ", isCriticalToMinorEnabled=" + isCriticalToMinorEnabled + ", isStartedMinorEnabled=" + isStartedMinorEnabled + ", isStartedMajorEnabled=" + isStartedMajorEnabled + ", isStartedCriticalEnabled=" + isStartedCriticalEnabled + ", isEndedMinorEnabled=" + isEndedMinorEnabled + ", isEndedMajorEnabled=" + isEndedMajorEnabled + ", isEndedCriticalEnabled=" + isEndedCriticalEnabled + ", isForceClearEnabled=" + isForceClearEnabled + ", isContinuousRule=" + isContinuousRule + ", rulePolicyType=" + rulePolicyType + ", alertType=" + alertType + ", rulesList=" + rulesList + "]";
	}

	
}
