/*
 * Describes a run-script alert action made of a script name and a run-on-server flag, with a
 * command type that decides whether getCommand builds any text. getCommand passes an empty
 * StringBuilder, the alert objects, the recipient list and the script name to AlertUtility only
 * when the type is 7, then returns the builder's text.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.AlertEx.AlertSetting;

/**
 * Jackson skips both command fields, and they are also transient, so neither JSON nor Java
 * serialization carries them.
 */
@JsonIgnoreProperties(value={"commandType","commandName"})
public class RunCommandAction implements Serializable {

	private static final long serialVersionUID = 6840752854775286609L;
	private static final Logger logger = LogManager.getLogger(RunCommandAction.class);
	// 7 = run script action
	private transient byte commandType = 7;
	private transient byte commandName = 0;
	private String scriptName;
	private boolean runOnServer;
	
	public RunCommandAction(){}
	
	// Copies every field into a fresh instance, including the transient ones; scriptName is shared
	// as the same String.
	public RunCommandAction copyRunCommandAction(){
		RunCommandAction copyObj = new RunCommandAction();
		copyObj.commandName = this.commandName;
		copyObj.commandType = this.commandType;
		copyObj.runOnServer =this.runOnServer;
		copyObj.scriptName = this.scriptName;
		return copyObj;
	}
	
	
	public byte getCommandType() {
		return commandType;
	}

	public void setCommandType(byte commandType) {
		this.commandType = commandType;
	}

	public byte getCommandName() {
		return commandName;
	}

	public void setCommandName(byte commandName) {
		this.commandName = commandName;
	}

	public String getScriptName() {
		return scriptName;
	}
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	public boolean getRunOnServer() {
		return runOnServer;
	}
	public void setRunOnServer(boolean runOnServer) {
		this.runOnServer = runOnServer;
	}

	public String getCommand(ActiveAlerts activeAlertObj, AlertSetting alertSettingObj, String listEmailRecipients) {
		logger.debug("Method called. commandType : {}, activeAlertObj : {}, listEmailRecipients : {}",commandType,activeAlertObj,listEmailRecipients);
		StringBuilder objStrCmdBuilder = new StringBuilder();
		// Any other type leaves the builder empty, so the method returns an empty string.
		if(commandType == 7){
		AlertUtility.formatRunScriptCommandForAlert(activeAlertObj, alertSettingObj, objStrCmdBuilder, listEmailRecipients, this.scriptName);
		}
		
		logger.debug("Method called. strCmdBuilder : {}, strCmdBuildertoString : {}",objStrCmdBuilder,objStrCmdBuilder.toString());
		return objStrCmdBuilder.toString();
	}

	// Sets type 3, which is not 7, so the printed line is just "commandAction = " followed by an
	// empty command.
	public static void main(String[] args) {
		RunCommandAction commandAction = new RunCommandAction();
		commandAction.setCommandType((byte) 3);
		commandAction.setCommandName((byte) 1);
		System.out.println("commandAction = "+commandAction.getCommand(new ActiveAlerts(), new AlertSetting(), ""));

	}
	@Override
	public String toString() {
		return "RunCommandAction [commandType=" + commandType + ", scriptName="
				+ scriptName + ", runOnServer=" + runOnServer + "]";
	}

}
