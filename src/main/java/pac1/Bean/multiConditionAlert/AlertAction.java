/*
 * Holds the settings of one alert action: its action type codes, mail and SMS receivers and texts,
 * and optional nested settings for charts, reports, SNMP, thread dumps, TCP dumps, flight
 * recordings and run commands. copyAlertAction builds a new instance field by field. It calls each
 * nested object's own copy method when that object is non-null, but shares the action type list
 * and the policy id list by reference. For import or export of an extension action, the extension
 * name is swapped for its display name through a list of ExtensionProperty entries. The static
 * helpers map names in both directions, and equality and hashing use the name alone.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.AlertEx.ExtensionProperty;

/**
 * Jackson leaves out actionTypes, policyNameStr and forSingleVector both when writing and when
 * reading JSON, and ignoreUnknown lets JSON with extra fields still bind instead of failing.
 */
@JsonIgnoreProperties(value = { "actionTypes", "policyNameStr", "forSingleVector" }, ignoreUnknown = true)
public class AlertAction implements Serializable {

    private static final long serialVersionUID = 4242872342349700253L;
    private String name = null;
    private int id = -1;
    // The capacity of 3 only sizes the backing array; the list starts empty. copyAlertAction reads
    // element 0 when forImportExport is true, so at that point an empty list makes get(0) throw
    // IndexOutOfBoundsException.
    private ArrayList<Byte> actionTypeList = new ArrayList<Byte>(3);
    private String emailReceiver = "";
    private String txtMailSubject = "";
    private String preText = "";
    private String postText = "";
    private String smsReceiver = "";
    private AlertActionChartDTO actionChartConfig = null;
    private AlertReportDTO reportConfig =null;
    private boolean favLink = false;
    private int favGraphTime = 10;
    private boolean singleWidget = false;
    private String indices_id = "";
    
    private SNMPSettings snmpSettings = null;
    private String extensionName = null;
    
    private AlertThreadDumpDTO alertThreadDumpDTO =null;
    private AlertTcpDumpDTO alertTcpDumpDTO = null;
    private AlertJavaFlightRecorderDTO alertJFRDTO = null;
    private RunCommandAction runCommandAction= null;
    // Starts true for every new instance, and copyAlertAction carries the current value over; it
    // never reaches JSON because of the class annotation.
    private boolean forSingleVector = true;
    // Stays null until set; copies share this same list object.
    private ArrayList<Integer> policyIdList = null;
    private boolean generateMailUsingThymeleaf = false;

    private String actionTypes = null;
    private String policyNameStr = null;

    // Returns a new AlertAction whose nested DTOs are fresh copies, while the two lists are the
    // same objects as in this instance. Appending a type code to the copy's list therefore also
    // changes the source's list. When forImportExport is true and the first type code is 10,
    // extList is searched to replace the extension name; otherwise extList is not read.
    public AlertAction copyAlertAction(boolean forImportExport, ArrayList<ExtensionProperty> extList) {

        AlertAction copyObject = new AlertAction();

        // Reference copy, not a new list: both actions share one ArrayList from here on.
        copyObject.actionTypeList = this.actionTypeList;
        copyObject.actionTypes = this.actionTypes;
        
        // Each nested DTO follows the same rule: null stays null, and a non-null value is replaced
        // by the result of its own copy method rather than being shared.
        if( this.alertTcpDumpDTO == null)
            copyObject.alertTcpDumpDTO = this.alertTcpDumpDTO;
        else
            copyObject.alertTcpDumpDTO = this.alertTcpDumpDTO.copyAlertTcpDumpDTO();

        if( this.alertThreadDumpDTO == null )
            copyObject.alertThreadDumpDTO = this.alertThreadDumpDTO;
        else 
            copyObject.alertThreadDumpDTO = this.alertThreadDumpDTO.copyAlertThreadDumpDTO();

        if( this.alertJFRDTO == null )
            copyObject.alertJFRDTO = this.alertJFRDTO;
        else
            copyObject.alertJFRDTO = this.alertJFRDTO.copyAlertJavaFlightRecorderDTO();
        
        if( this.actionChartConfig == null) 
            copyObject.actionChartConfig = this.actionChartConfig; 
        else
            copyObject.actionChartConfig = this.actionChartConfig.copyAlertActionChartDTO();
        
        if( this.reportConfig == null )
            copyObject.reportConfig = this.reportConfig;
        else
            copyObject.reportConfig = this.reportConfig.copyAlertReportDTO();

        
        copyObject.emailReceiver = this.emailReceiver;
        // action type 10 is an extension action; its name is exported as the display name
        if(forImportExport && this.actionTypeList.get(0) == 10){
            // If no ExtensionProperty has this name, the copy gets "-" instead of the original
            // name.
            copyObject.extensionName = getDisplayNameOfExt(this.extensionName, extList);
        } else {
            copyObject.extensionName = this.extensionName;
        }
        
        copyObject.forSingleVector = this.forSingleVector;
        copyObject.id = this.id;
        copyObject.name = this.name;
        // Shared by reference, like actionTypeList.
        copyObject.policyIdList = this.policyIdList;
        copyObject.policyNameStr = this.policyNameStr;
        copyObject.postText = this.postText;
        copyObject.preText = this.preText;
        
        if ( this.runCommandAction == null )
            copyObject.runCommandAction = this.runCommandAction;
        else
            copyObject.runCommandAction = this.runCommandAction.copyRunCommandAction();

        copyObject.smsReceiver = this.smsReceiver;
        
        if ( this.snmpSettings == null )
            copyObject.snmpSettings = this.snmpSettings;
        else
            copyObject.snmpSettings = this.snmpSettings.copySnmpSettings(forImportExport);
        
        copyObject.txtMailSubject = this.txtMailSubject;
        copyObject.indices_id = this.indices_id;
        copyObject.favLink = this.favLink;
        copyObject.favGraphTime = this.favGraphTime;
        copyObject.singleWidget = this.singleWidget;
        copyObject.generateMailUsingThymeleaf=this.generateMailUsingThymeleaf;
        
        return copyObject;
    }

    // Scans extList in order and returns the display name of the first entry whose extension name
    // equals the argument. It returns "-" when nothing matches or the list is empty. For example,
    // with entries (ext "a", display "A") and (ext "a", display "B"), looking up "a" returns "A".
    public static String getDisplayNameOfExt(String extensionName, ArrayList<ExtensionProperty> extList) {
        String display = "-";
        for(ExtensionProperty extProp : extList){
            if(extProp.getExtName().equals(extensionName)){
                display = extProp.getDisplayName();
                break;
            }
        }
        return display;
    }

    // Reverse of getDisplayNameOfExt: finds the first entry whose display name equals the argument
    // and returns its extension name, or "-" if none match.
    public static String getExtNameOfDisplay(String displayName, ArrayList<ExtensionProperty> extList) {
        String extName = "-";
        for(ExtensionProperty extProp : extList){
            if(extProp.getDisplayName().equals(displayName)){
                extName = extProp.getExtName();
                break;
            }
        }
        return extName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    // Returns the live list, so callers that modify it change this action and every copy sharing
    // it.
    public ArrayList<Byte> getActionTypeList() {
        return this.actionTypeList;
    }

    public void setActionTypeList(final ArrayList<Byte> actionTypeList) {
        this.actionTypeList = actionTypeList;
    }

    public String getEmailReceiver() {
        return this.emailReceiver;
    }

    public void setEmailReceiver(final String emailReceiver) {
        this.emailReceiver = emailReceiver;
    }

    public String getTxtMailSubject() {
        return this.txtMailSubject;
    }

    public void setTxtMailSubject(final String txtMailSubject) {
        this.txtMailSubject = txtMailSubject;
    }

    public String getPreText() {
        return this.preText;
    }

    public void setPreText(final String preText) {
        this.preText = preText;
    }

    public String getPostText() {
        return this.postText;
    }

    public void setPostText(final String postText) {
        this.postText = postText;
    }

    public String getSmsReceiver() {
        return this.smsReceiver;
    }

    public void setSmsReceiver(final String smsReceiver) {
        this.smsReceiver = smsReceiver;
    }

    public String getIndices_id() {
        return indices_id;
    }

    public void setIndices_id(String indices_id) {
        this.indices_id = indices_id;
    }

    public SNMPSettings getSnmpSettings() {
        return snmpSettings;
    }

    public void setSnmpSettings(final SNMPSettings snmpSettings) {
        this.snmpSettings = snmpSettings;
    }

    public String getExtensionName() {
        return this.extensionName;
    }

    public void setExtensionName(final String extensionName) {
        this.extensionName = extensionName;
    }

    public AlertThreadDumpDTO getAlertThreadDumpDTO() {
        return this.alertThreadDumpDTO;
    }

    public void setAlertThreadDumpDTO(final AlertThreadDumpDTO alertThreadDumpDTO) {
        this.alertThreadDumpDTO = alertThreadDumpDTO;
    }

    public AlertTcpDumpDTO getAlertTcpDumpDTO() {
        return this.alertTcpDumpDTO;
    }

    public void setAlertTcpDumpDTO(final AlertTcpDumpDTO alertTcpDumpDTO) {
        this.alertTcpDumpDTO = alertTcpDumpDTO;
    }

    public AlertJavaFlightRecorderDTO getAlertJFRDTO() {
		return this.alertJFRDTO;
	}

    public void setAlertJFRDTO(final AlertJavaFlightRecorderDTO alertJFRDTO) {
        this.alertJFRDTO = alertJFRDTO;
    }

    public RunCommandAction getRunCommandAction() {
        return this.runCommandAction;
    }

    public void setRunCommandAction(final RunCommandAction runCommandAction) {
        this.runCommandAction = runCommandAction;
    }

    public boolean isForSingleVector() {
        return this.forSingleVector;
    }

    public void setForSingleVector(final boolean forSingleVector) {
        this.forSingleVector = forSingleVector;
    }

    public String getActionTypes() {
        return this.actionTypes;
    }

    public void setActionTypes(final String actionTypes) {
        this.actionTypes = actionTypes;
    }

    public ArrayList<Integer> getPolicyIdList() {
        return this.policyIdList;
    }
    
    public void setPolicyIdList(final ArrayList<Integer> policyIdList) {
        this.policyIdList = policyIdList;
    }

    public String getPolicyNameStr() {
        return this.policyNameStr;
    }
    public void setPolicyNameStr(final String policyNameStr) {
        this.policyNameStr = policyNameStr;
    }

    public AlertActionChartDTO getActionChartConfig() {
        return actionChartConfig;
    }

    public void setActionChartConfig(AlertActionChartDTO actionChartConfig) {
        this.actionChartConfig = actionChartConfig;
    }

    public AlertReportDTO getReportConfig() {
        return reportConfig;
    }

    public void setReportConfig(AlertReportDTO reportConfig) {
        this.reportConfig = reportConfig;
    }

    public boolean isFavLink() {
        return favLink;
    }

    public void setFavLink(boolean favLink) {
        this.favLink = favLink;
    }

    public int getFavGraphTime() {
        return favGraphTime;
    }

    public void setFavGraphTime(int favGraphTime) {
        this.favGraphTime = favGraphTime;
    }

    public boolean isSingleWidget() {
        return singleWidget;
    }

    public void setSingleWidget(boolean singleWidget) {
        this.singleWidget = singleWidget;
    }

    public boolean getGenerateMailUsingThymeleaf() {
        return generateMailUsingThymeleaf;
    }

    public void setGenerateMailUsingThymeleaf(boolean generateMailUsingThymeleaf) {
        this.generateMailUsingThymeleaf = generateMailUsingThymeleaf;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AlertAction other = (AlertAction) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }
    
    // Builds an extension-name to display-name map in extList order. A later duplicate extension
    // name overwrites the earlier value but keeps the first entry's position in the LinkedHashMap.
    public static Map<String, String> getDisplayList(ArrayList<ExtensionProperty> extList) {
        Map<String, String> extMap = new LinkedHashMap<String, String>();
        for(ExtensionProperty extProp : extList){
            extMap.put(extProp.getExtName(), extProp.getDisplayName());
        }
        return extMap;
    }

    @Override
    public String toString() {
        // The chart, report, favourite-link, widget and indices settings are not included in this
        // text.
        return "AlertAction [name=" + name + ", id=" + id + ", actionTypeList=" + actionTypeList + ", emailReceiver=" + emailReceiver + ", txtMailSubject="
               + txtMailSubject + ", preText=" + preText + ", postText=" + postText + ", smsReceiver=" + smsReceiver + ", snmpSettings=" + snmpSettings + ", extensionName="
               + extensionName + ", alertThreadDumpDTO=" + alertThreadDumpDTO + ", alertTcpDumpDTO=" + alertTcpDumpDTO + ", alertJFRDTO=" + alertJFRDTO + ", runCommandAction="
               + runCommandAction + ", forSingleVector=" + forSingleVector + ", actionTypes=" + actionTypes + ", policyNameStr=" + policyNameStr + ",policyIdList= "+ policyIdList +",generateMailUsingThymeleaf =" +generateMailUsingThymeleaf+ "]";
    }
}
