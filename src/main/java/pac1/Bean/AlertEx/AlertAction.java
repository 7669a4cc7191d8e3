/*
 * Holds one alert action's settings (receivers, mail subject and texts, dump, command and SNMP
 * options, linked policy names) and keeps every known action in a static list that mirrors the
 * file alertAction.obj under the alert work path. loadActionList fills that list from the file,
 * and addAlertAction appends one object to both the file and the list. deleteActions and
 * editActions change the list in memory and then rewrite the whole file through saveAction. An
 * action's actionID is its index in the list: editActions uses it to find the entry to replace,
 * and deleteActions renumbers the IDs after removing entries. Equality and hash codes depend on
 * actionName alone.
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

public class AlertAction implements Serializable
{
  /**
   * Fixed so that objects stored in alertAction.obj can still be read after the class is
   * recompiled; a different value makes readObject reject every stored action.
   */
  private static final long serialVersionUID = 134534038536485L;
  private static final String className = "AlertAction";
  private String actionName="";
  private byte actionType=0;
  private String emailReceiver="";
  private String txtMailSubject="";
  private String preText="";
  private String postText="";
  private String SMSReceiver="";
  private String tcpDumpCmd="";
  private ArrayList<String> policyList = new ArrayList<String>();
  private SNMPSettings snmpSettings = new SNMPSettings();
  /**
   * Process-wide registry of actions, where each element's index equals its actionID; being
   * static, it is never part of a serialized action.
   */
  private static transient ArrayList<AlertAction> arrAlertActionList  = new ArrayList<AlertAction>();
  private AlertThreadDumpDTO alertThreadDumpDTO = new AlertThreadDumpDTO();
  private AlertTcpDumpDTO alertTcpDumpDTO = new AlertTcpDumpDTO();
  /**
   * Position of this action in arrAlertActionList; addAlertAction assigns it and deleteActions
   * renumbers it.
   */
  private int actionID;
  private RunCommandAction runCommandAction = new RunCommandAction();
  private String extensionName;
  /**
   * Starts as true for every new action, and only setForSingleVector changes it.
   */
  private boolean isForSingleVector = true;

  // returns actionID
  public int getActionID() 
  {
    return actionID;
  }
  
  public void setActionID(int actionID) 
  {
    this.actionID = actionID;
  }

  public RunCommandAction getRunCommandAction() 
  {
      return runCommandAction;
  }

  public void setRunCommandAction(RunCommandAction runCommandAction) 
  {
      this.runCommandAction = runCommandAction;
  }

  public AlertThreadDumpDTO getAlertThreadDumpDTO() 
  {
      return alertThreadDumpDTO;
  }

  public void setAlertThreadDumpDTO(AlertThreadDumpDTO alertThreadDumpDTO) 
  {
      this.alertThreadDumpDTO = alertThreadDumpDTO;
  }

  public AlertThreadDumpDTO getAlertHeapDumpDTO() 
  {
      return alertThreadDumpDTO;
  }

  public void setAlertHeapDumpDTO(AlertThreadDumpDTO alertThreadDumpDTO) 
  {
      this.alertThreadDumpDTO = alertThreadDumpDTO;
  }

  public AlertThreadDumpDTO getAlertCpuProfilingDTO() 
  {
      return alertThreadDumpDTO;
  }

  public void setAlertCpuProfilingDTO(AlertThreadDumpDTO alertThreadDumpDTO) 
  {
      this.alertThreadDumpDTO = alertThreadDumpDTO;
  }

  public String getActionName()
  {
    return actionName;
  }

  public void setActionName(String actionName)
  {
    this.actionName = actionName;
  }

  public ArrayList<String> getPolicyList()
  {
    return policyList;
  }
  
  /**
   * Names are appended without a duplicate check; editActions walks these names to find the
   * policies whose action lists it must update.
   */
  public void addPolicy(String policyName)
  {
    policyList.add(policyName);
  }

  public String getEmailReceiver()
  {
    return emailReceiver;
  }

  public void setEmailReciever(String emailReciever)
  {
    this.emailReceiver = emailReciever;
  }
  
  public String getTxtMailSubject() 
  {
      return txtMailSubject;
  }

  public void setTxtMailSubject(String txtMailSubject) 
  {
      this.txtMailSubject = txtMailSubject;
  }

  public String getPreText() 
  {
      return preText;
  }

  public void setPreText(String preText) 
  {
      this.preText = preText;
  }

  public String getPostText() 
  {
      return postText;
  }

  public void setPostText(String postText) 
  {
      this.postText = postText;
  }

  public String getSMSReceiver()
  {
    return SMSReceiver;
  }

  public void setSMSReciever(String smsReciever)
  {
    this.SMSReceiver = smsReciever;
  }
  
  public byte getActionType()
  {
    return actionType;
  }


  public void setActionType(byte actionType)
  {
    this.actionType = actionType;
  }


  @Override
  public String toString()
  {
    return "AlertAction [actionName=" + actionName + ", actionType = " + actionType + ", emailReceiver=" + emailReceiver + ", SMSReceiver=" + SMSReceiver
           + ", policyList=" + policyList + ", alertThreadDumpDTO=" + alertThreadDumpDTO + "alertTCPDumpDTO=" + alertTcpDumpDTO + ", actionID=" + actionID + ", extensionName = " + extensionName + ", isForSingleVector " + isForSingleVector + "]";
  }
  
  //this method returns an alertaction arraylist
  public static ArrayList<AlertAction> getActionList()
  {
    // Returns the live static list rather than a copy, so callers that change it also change what
    // the next saveAction writes.
    return arrAlertActionList;
  }
  
  //this method load ArrayList of Alertaction from a file named alertAction.obj
  public static void loadActionList()
  {
    // Reads with a single ObjectInputStream, which expects exactly one stream header at the start
    // of the file; addAlertAction and saveAction keep the file in that shape.
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className,"loadActionList","","","Method Called. ");
    
    FileInputStream file = null;
    ObjectInputStream in = null;
    AlertAction alertAction ;
    try
    {
      String actionFile = AlertConstants.ALERT_WORK_PATH + "alertAction.obj";
      File fisActionFile = new File(actionFile);
     
      if(fisActionFile.exists())
      {
        file = new FileInputStream (fisActionFile);
        in = new ObjectInputStream (file);
        
        // Keeps reading objects until the file reports one byte or less still available.
        while ((file.available() > 1)) 
        {
          
           alertAction = (AlertAction) in.readObject();
           
          if(alertAction != null && alertAction instanceof AlertAction) 
          {
            // Loaded actions are appended after whatever the list already holds, and the list is
            // not cleared first.
            arrAlertActionList.add(alertAction);
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className,"loadActionList","","","alertAction = " + alertAction);
          }
         }
        
        }
      else
      {
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className,"loadActionList","","","Alert Action file doesn't exit");
      }
    }
    catch(Exception e)
    {
           // Any failure, such as a corrupt record or an unknown class, ends the loop; actions
           // read before it stay in the list.
           Log.stackTraceLog(className,"loadActionList","","","Exception in loading action : ",e);
    }
    finally
    {
      try 
      {
        if(in!=null)
          in.close();
        if(file != null)
          file.close();
          
      }
      catch (IOException e)
      {
        Log.errorLog(className,"loadActionList","","","IOException" + e);
      }
    }
  }
  
  //this method return true if opration add action to file performed succssfully else return false
  public static boolean addAlertAction(AlertAction alertAction)
  {
    // Appends one serialized action to alertAction.obj, then registers it in the static list and
    // returns true; any exception is logged and returns false.
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className,"addAlertAction","","","Method Called.");
    
      FileOutputStream fileOutputStream= null;
      ObjectOutputStream out = null;
      try
      {
        
        
        String actionFileName = AlertConstants.ALERT_WORK_PATH + "alertAction.obj";
        File fActionFile = new File(actionFileName);
        // Computed before createNewFile, because afterwards exists() is always true. A missing
        // file or a 0-byte file gives true, while a file that already holds records gives false.
        final boolean writeHeader = !fActionFile.exists() || fActionFile.length() == 0;
        if(!fActionFile.exists())
          fActionFile.createNewFile();
        
        // appending, so no stream header is written unless the file is new or empty
        fileOutputStream = new FileOutputStream(fActionFile,true);
        // The header is suppressed when the file already starts with one; a second header
        // mid-file would break the single-stream read in loadActionList.
        out = new ObjectOutputStream(fileOutputStream){@Override
          protected void writeStreamHeader() throws IOException
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className,"addAlertAction","","","Going to writing action object");
            if(writeHeader)
              super.writeStreamHeader();
          }};
        
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className,"addAlertAction","","","Going to add in file = " + alertAction);
          
          // The new ID equals the index the action will take at the add below; for example, with 3
          // actions listed, it gets ID 3 and becomes element 3.
          alertAction.actionID = arrAlertActionList.size();
          // The actionID is set before the object is written, so the stored copy carries the same one.
          // A reset marker first clears back-references left by earlier records.
          out.reset();
          out.writeObject(alertAction);
          
          // Runs only after writeObject succeeded, so a failed write leaves the list unchanged.
          arrAlertActionList.add(alertAction);
          
          return true;
        
     }
     catch(Exception e)
     {
       Log.errorLog(className,"addAlertAction","","","exception" + e);
       return false;
     }
      finally
      {
        try 
        {
          // Both streams are closed only when both were opened.
          if(out!=null && fileOutputStream != null)
          {
            out.close();
            fileOutputStream.close();
          }
            
        }
        catch (IOException e)
        {
          Log.errorLog(className,"loadActionList","","","IOException" + e);
        }
      }  
    }
  
  /**
   * Removes each given action from the registry through equals, so any object with the same
   * actionName removes the stored one. The remaining entries are then renumbered to their indexes
   * and the file is rewritten.
   */
  public static void deleteActions(ArrayList<AlertAction> actionList)
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className,"deleteAction","","","Method Called. with list" + actionList );
    
    try
    {
      for(int i = 0; i<actionList.size();i++)
      {
        AlertAction alertAction = actionList.get(i);
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className,"deleteAction","","","Deleting Action Object from memory = " + alertAction);
        arrAlertActionList.remove(alertAction);
      }
    }
    catch (Exception e)
    {
      // An exception stops the removals partway, but the renumbering and rewrite below still run
      // over what is left.
      Log.errorLog(className,"deleteAction","","","Exception in remove policy in memory");
    }
    // Closes the gaps left by removed entries. For example, deleting the action with ID 1 from IDs
    // 0, 1, 2 leaves the former ID 2 as ID 1.
    for(int i = 0; i < arrAlertActionList.size(); i++)
      arrAlertActionList.get(i).actionID = i;
    saveAction();
  }
  
  /**
   * Replaces the registry entry at the given action's actionID, swaps the old action for the new
   * one in every policy named in its policy list, and then rewrites the action file.
   */
  public static void editActions(AlertAction alertAction)
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className,"editActions","","","Method Called. Alert Object = " + alertAction);
      
      // Precondition: actionID must be a valid index. This get sits outside the try, so an
      // out-of-range ID throws before anything changes.
      AlertAction oldAction = arrAlertActionList.get(alertAction.getActionID());
     
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className,"editActions","","","Old Actions  :  " + oldAction);
     
      try
      {
        arrAlertActionList.set(alertAction.getActionID(),alertAction);
      }
      catch (Exception e)
      {
        Log.errorLog(className,"editActions","","","Exception in Edit policy in memory");
      }
      
      AlertPolicy alertPolicy  = new AlertPolicy();
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className,"editActions","","","List of policies" + alertAction);
      // Each policy name is matched by exact string equality against every registered policy, and
      // only a match is updated.
      for(int i = 0; i< alertAction.getPolicyList().size(); i++)
      {
        String policyName = alertAction.getPolicyList().get(i);
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className,"editActions","","","Policy Name:" + policyName);
        
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className,"editActions","","","Policy List:" + AlertPolicy.getPolicyList());
        
        for(int k= 0; k<AlertPolicy.getPolicyList().size();k++)
        {
          if(AlertPolicy.getPolicyList().get(k).getPolicyName().equals(policyName))
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className,"editActions","","","Index of Policy"+ k);
          
            if(k != -1)
            {
              alertPolicy = AlertPolicy.getPolicyList().get(k);
              if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className,"editActions","","","Method Called. Alert Policy Obj = " + alertPolicy);
              // List removal goes through AlertAction.equals, so the policy loses whichever entry
              // has the old action's name.
              alertPolicy.getPolicyActionList().remove(oldAction);
              if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className,"editActions","","","Method Called. Alert Policy Obj after Removal = " + alertPolicy);
              alertPolicy.getPolicyActionList().add(alertAction);
              if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className,"editActions","","","Object Of new alert Policy = " + alertPolicy);
              // The whole policy list is saved again for each matching policy, not once at the
              // end.
              AlertPolicy.savePolicy(AlertPolicy.getPolicyList());
              if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className,"editActions","","","new alert Policy list = " + AlertPolicy.getPolicyList());
            }
          }
        }
        
      }
     
      saveAction();
      
        
  }
  
  
  /**
   * Deletes and recreates alertAction.obj, then writes one stream header followed by every
   * registered action in list order, so loadActionList can read it back as one stream. Returns
   * false on any exception; because the old file was deleted first, a failure can leave it partly
   * written.
   */
  public static boolean saveAction()
  {
    if(AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className,"saveAction","","","Method Called. ");
    
      FileOutputStream fileOutputStream= null;
      ObjectOutputStream out = null;
      try
      {
        
        
        String actionFileName = AlertConstants.ALERT_WORK_PATH + "alertAction.obj";
        File fActionFile = new File(actionFileName);
        if(fActionFile.exists())
          fActionFile.delete();
        
        fActionFile.createNewFile();
        
        fileOutputStream = new FileOutputStream(fActionFile);
        
        out = new ObjectOutputStream(fileOutputStream){
          protected void readStreamHeader() throws IOException, StreamCorruptedException
          {
            if(AlertSetting.alertDebugLevel > 2)
              Log.debugLogAlways(className,"saveAction","","","Going to writing action object");
          }};
        
        for(int i =0; i<arrAlertActionList.size(); i++)
        {
          if(AlertSetting.alertDebugLevel > 2)
            Log.debugLogAlways(className,"saveAction","","","Action object writing in file = " + arrAlertActionList.get(i));
          
          out.writeObject(arrAlertActionList.get(i));
          // Clears the stream's table of objects already written, so each later object is written
          // in full rather than as a back-reference to an earlier one.
          out.reset();
        }
        return true;
     }
     catch(Exception e)
     {
       Log.errorLog(className,"saveAction","","","exception" + e);
       return false;
     }
      finally
      {
        try 
        {
          if(out!=null && fileOutputStream != null)
          {
            out.close();
            fileOutputStream.close();
          }
            
        }
        catch (IOException e)
        {
          Log.errorLog(className,"saveAction","","","IOException" + e);
        }
      }  
  }
  
  
  /**
   * Uses only actionName, matching equals; a null name gives 31 * 1 + 0 = 31.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((actionName == null) ? 0 : actionName.hashCode());
    return result;
  }
  
  /**
   * Two actions are equal when their actionName values are equal (two nulls count as equal),
   * whatever their other fields hold. The list removals in deleteActions and editActions rely on
   * this rule.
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
    AlertAction other = (AlertAction) obj;
    
    if (actionName == null)
    {
      if (other.actionName != null)
        return false;
    }
    else if (!actionName.equals(other.actionName))
      return false;
   
    return true;
  }

 
  public String getTcpDumpCmd() 
  {
      return tcpDumpCmd;
  }

  public void setTcpDumpCmd(String tcpDumpCmd) 
  {
      this.tcpDumpCmd = tcpDumpCmd;
  }

  public AlertTcpDumpDTO getAlertTcpDumpDTO() 
  {
      return alertTcpDumpDTO;
  }

  public void setAlertTcpDumpDTO(AlertTcpDumpDTO alertTcpDumpDTO) 
  {
      this.alertTcpDumpDTO = alertTcpDumpDTO;
  }

  public SNMPSettings getSnmpSettings() 
  {
    return snmpSettings;
  }

  public void setSnmpSettings(SNMPSettings snmpSettings) 
  {
    this.snmpSettings = snmpSettings;
  }
  
  public String getExtensionName() 
  {
    return extensionName;
  }

  public void setExtensionName(String extensionName) 
  {
    this.extensionName = extensionName;
  }
  
  public boolean isForSingleVector() 
  {
    return isForSingleVector;
  }

  public void setForSingleVector(boolean isForSingleVector) 
  {
    this.isForSingleVector = isForSingleVector;
  }

}
