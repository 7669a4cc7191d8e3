/*
 * Carries the state of one script from tool to tool as plain fields with getters and setters.
 * Nothing here reads files or checks values, so each field holds whatever a caller last set, and
 * fields start null or false until then. The one fixed piece of data is the table of calls whose
 * first argument names a page; it is shared by all instances and handed out only as a copy.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.Vector;

/**
 * State of one flow (C/Java/JS) script for the script tools: where it lies (workspace/profile, project,
 * sub project, name), its type, its flows and pages, and the last error the tools met.
 */
public class ScriptFlowData
{
  /** The calls whose first argument names a page in a flow file. */
  private static final String[] NS_API_LIST = {"ns_web_url", "ns_smtp_send", "ns_pop_get", "ns_pop_stat", "ns_pop_list",
      "ns_ftp_get", "ns_dns_query", "ns_jrmi_page", "ns_jrmi_sub_step_start"};

  private String workspaceProfilePath;
  private String relativeScriptPath;
  private String projName;
  private String subProjName;
  private String scriptName;
  private String scriptAbsolPath;
  private String scriptType;
  private String subScriptType;
  private String defaultRunlogicName;
  /**
   * These are raw Vectors, so element types are not checked. The all and used vectors of flows and
   * pages are set separately, and nothing here keeps the used names within the all names.
   */
  private Vector allFlowNames;
  private Vector usedFlowNames;
  private Vector allPageNames;
  private Vector usedPageNames;
  private StringBuffer registrationsSpecFile;
  /**
   * The two booleans and the two per-key maps below are set through separate setters, and this
   * class does not keep them in step.
   */
  private boolean runLogicModified;
  private boolean runLogicDataPresent;
  private HashMap<String, Object> rLDataPresentMap;
  private HashMap<String, Boolean> rLModifiedMap;
  /**
   * Starts as an empty string rather than null, so a caller can test it with isEmpty() before any
   * error has been set.
   */
  private String errMsg = "";

  /**
   * Clones on every call, so a caller that edits the returned array leaves the shared static table
   * unchanged for every other caller.
   */
  public String[] getNsApiList() { return NS_API_LIST.clone(); }
  public String getWorkspaceProfilePath() { return workspaceProfilePath; }
  public void setWorkspaceProfilePath(String workspaceProfilePath) { this.workspaceProfilePath = workspaceProfilePath; }
  public String getRelativeScriptPath() { return relativeScriptPath; }
  public void setRelativeScriptPath(String relativeScriptPath) { this.relativeScriptPath = relativeScriptPath; }
  public String getProjName() { return projName; }
  public void setProjName(String projName) { this.projName = projName; }
  public String getSubProjName() { return subProjName; }
  public void setSubProjName(String subProjName) { this.subProjName = subProjName; }
  public String getScriptName() { return scriptName; }
  public void setScriptName(String scriptName) { this.scriptName = scriptName; }
  public String getScriptAbsolPath() { return scriptAbsolPath; }
  public void setScriptAbsolPath(String scriptAbsolPath) { this.scriptAbsolPath = scriptAbsolPath; }
  public String getScriptType() { return scriptType; }
  public void setScriptType(String scriptType) { this.scriptType = scriptType; }
  public String getSubScriptType() { return subScriptType; }
  public void setSubScriptType(String subScriptType) { this.subScriptType = subScriptType; }
  public String getDefaultRunlogicName() { return defaultRunlogicName; }
  public void setDefaultRunlogicName(String defaultRunlogicName) { this.defaultRunlogicName = defaultRunlogicName; }
  public Vector getAllFlowNames() { return allFlowNames; }
  public void setAllFlowNames(Vector allFlowNames) { this.allFlowNames = allFlowNames; }
  public Vector getUsedFlowNames() { return usedFlowNames; }
  public void setUsedFlowNames(Vector usedFlowNames) { this.usedFlowNames = usedFlowNames; }
  public Vector getAllPageNames() { return allPageNames; }
  public void setAllPageNames(Vector allPageNames) { this.allPageNames = allPageNames; }
  public Vector getUsedPageNames() { return usedPageNames; }
  public void setUsedPageNames(Vector usedPageNames) { this.usedPageNames = usedPageNames; }
  public void setRegistrationsSpecFile(StringBuffer registrationsSpecFile) { this.registrationsSpecFile = registrationsSpecFile; }
  public void setRunLogicModified(boolean runLogicModified) { this.runLogicModified = runLogicModified; }
  public void setRunLogicDataPresent(boolean runLogicDataPresent) { this.runLogicDataPresent = runLogicDataPresent; }
  public void setrLDataPresentMap(HashMap<String, Object> rLDataPresentMap) { this.rLDataPresentMap = rLDataPresentMap; }
  public void setrLModifiedMap(HashMap<String, Boolean> rLModifiedMap) { this.rLModifiedMap = rLModifiedMap; }
  public String getErrMsg() { return errMsg; }
  /**
   * Replaces the previous message rather than adding to it.
   */
  public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
}
