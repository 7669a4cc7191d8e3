/*
 * Describes one alert command action and turns it into a shell command string. The public
 * getCommand picks a builder by commandType. Code 7 passes the script name, alert, settings and
 * email recipients to an AlertUtility formatter. Any other code goes to a private builder that
 * appends the command chosen by commandType and commandName, plus flags taken from the boolean
 * fields. File and pattern arguments are wrapped in single quotes by quoteArg. The two public
 * overloads differ only in which ActiveAlerts type and AlertUtility they use.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

import pac1.Bean.Log;

public class RunCommandAction implements Serializable {

	private static final long serialVersionUID = 6840752854775286609L;
	/**
	 * Used as the class label in every log call here.
	 */
	private static String className = "RunCommandAction";
	private byte commandType = 0; // 0-tar,1-cmon,2-tsh,3-df/du,7-run script
	private byte commandName = 0; /*
								 * if tar=0-c; 1-x if cmon=0-info; 1-show; 2-version if
								 * tsh=0-diff; 1-cat; 2-grep; 3-ls; 4-lsof; 5-locate; 6-mkdir
								 * if df/du=0-df; 1-du
								 */
	private String absFileNameOrPath1;
	/**
	 * Read only by tar and diff, where it follows absFileNameOrPath1 as the second argument.
	 */
	private String absFileNameOrPath2;
	/**
	 * Adds -z to tar for both create and extract.
	 */
	private boolean isCompressed = false;

	/**
	 * Adds -v only when tar extracts, never when it creates.
	 */
	private boolean isVerbose;
	private boolean isIgnoreCase;
	private boolean isWordGrep;
	private boolean isReverseOrder;
	/**
	 * Adds -h for ls, df and du.
	 */
	private boolean isHumanReadableFormat;
	private boolean isShowAllHiddenFile;
	private boolean isSortByTime;
	private boolean isLongList;
	/**
	 * Holds the grep pattern, the lsof process id or the locate pattern, depending on commandName.
	 */
	private String processIdOrPattern;

	/**
	 * One flag with three meanings: -p for mkdir, -i for df and -s for du.
	 */
	private boolean isParentOrDisplayNumNodesOrSummarize;
	private boolean isShowNumericAddress;
	private boolean isShowAll;
	private boolean isTCP;
	private boolean isShowProcessId;
	private boolean isSelectAllProcess;
	private boolean isShowThreadOrNumSort;
	private int iteration = 4;
	
	/**
	 * Read only when commandType is 7, where it is passed to the AlertUtility formatter.
	 */
	private String scriptName;
	private boolean isRunOnServer;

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

	public String getAbsFileNameOrPath1() {
		return absFileNameOrPath1;
	}

	public void setAbsFileNameOrPath1(String absFileNameOrPath1) {
		this.absFileNameOrPath1 = absFileNameOrPath1;
	}

	public String getAbsFileNameOrPath2() {
		return absFileNameOrPath2;
	}

	public void setAbsFileNameOrPath2(String absFileNameOrPath2) {
		this.absFileNameOrPath2 = absFileNameOrPath2;
	}

	public boolean isCompressed() {
		return isCompressed;
	}

	public void setCompressed(boolean isCompressed) {
		this.isCompressed = isCompressed;
	}

	public boolean isVerbose() {
		return isVerbose;
	}

	public void setVerbose(boolean isVerbose) {
		this.isVerbose = isVerbose;
	}

	public boolean isIgnoreCase() {
		return isIgnoreCase;
	}

	public void setIgnoreCase(boolean isIgnoreCase) {
		this.isIgnoreCase = isIgnoreCase;
	}

	public boolean isWordGrep() {
		return isWordGrep;
	}

	public void setWordGrep(boolean isWordGrep) {
		this.isWordGrep = isWordGrep;
	}

	public boolean isReverseOrder() {
		return isReverseOrder;
	}

	public void setReverseOrder(boolean isReverseOrder) {
		this.isReverseOrder = isReverseOrder;
	}

	public boolean isHumanReadableFormat() {
		return isHumanReadableFormat;
	}

	public void setHumanReadableFormat(boolean isHumanReadableFormat) {
		this.isHumanReadableFormat = isHumanReadableFormat;
	}

	public boolean isShowAllHiddenFile() {
		return isShowAllHiddenFile;
	}

	public void setShowAllHiddenFile(boolean isShowAllHiddenFile) {
		this.isShowAllHiddenFile = isShowAllHiddenFile;
	}

	public boolean isSortByTime() {
		return isSortByTime;
	}

	public void setSortByTime(boolean isSortByTime) {
		this.isSortByTime = isSortByTime;
	}

	public boolean isLongList() {
		return isLongList;
	}

	public void setLongList(boolean isLongList) {
		this.isLongList = isLongList;
	}

	public String getProcessIdOrPattern() {
		return processIdOrPattern;
	}

	public void setProcessIdOrPattern(String processIdOrPattern) {
		this.processIdOrPattern = processIdOrPattern;
	}

	public boolean isParentOrDisplayNumNodesOrSummarize() {
		return isParentOrDisplayNumNodesOrSummarize;
	}

	public void setParentOrDisplayNumNodesOrSummarize(boolean isParentOrDisplayNumNodesOrSummarize) {
		this.isParentOrDisplayNumNodesOrSummarize = isParentOrDisplayNumNodesOrSummarize;
	}

	public boolean isShowNumericAddress() {
		return isShowNumericAddress;
	}

	public void setShowNumericAddress(boolean isShowNumericAddress) {
		this.isShowNumericAddress = isShowNumericAddress;
	}

	public boolean isShowAll() {
		return isShowAll;
	}

	public void setShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}

	public boolean isTCP() {
		return isTCP;
	}

	public void setTCP(boolean isTCP) {
		this.isTCP = isTCP;
	}

	public boolean isShowProcessId() {
		return isShowProcessId;
	}

	public void setShowProcessId(boolean isShowProcessId) {
		this.isShowProcessId = isShowProcessId;
	}

	public boolean isSelectAllProcess() {
		return isSelectAllProcess;
	}

	public void setSelectAllProcess(boolean isSelectAllProcess) {
		this.isSelectAllProcess = isSelectAllProcess;
	}

	public boolean isShowThreadOrNumSort() {
		return isShowThreadOrNumSort;
	}

	public void setShowThreadOrNumSort(boolean isShowThreadOrNumSort) {
		this.isShowThreadOrNumSort = isShowThreadOrNumSort;
	}

	public int getIteration() {
		return iteration;
	}

	public void setIteration(int iteration) {
		this.iteration = iteration;
	}

	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell reads
	 * it as literal text. For example, o'k becomes 'o'\''k'. A null value becomes 'null' through
	 * String.valueOf.
	 */
	private static String quoteArg(String value) {
		String text = String.valueOf(value);
		return "'" + text.replace("'", "'\\''") + "'";
	}

	/**
	 * Appends to the caller's buffer instead of returning a value. An unknown commandType appends
	 * nothing, and so does an unknown commandName outside tar. Under tar, an unknown commandName
	 * yields the command without -c or -x.
	 */
	private void getCommand(StringBuilder commandBuff) {
		try {
			if (commandType == 0) /* tar */
			{
				commandBuff.append("tar ");

				if (commandName == 0) /* c- create */
				{
					commandBuff.append("-c ");
				} else if (commandName == 1) /* x- extract */
				{
					commandBuff.append("-x ");
					if (isVerbose) {
						commandBuff.append("-v ");
					}
				}
				if (isCompressed) {
					commandBuff.append("-z ");
				}
				// Example: create, compressed, with paths /a.tgz and /d, gives tar -c -z -f
				// '/a.tgz' '/d'.
				commandBuff.append("-f ");

				commandBuff.append(quoteArg(absFileNameOrPath1));
				commandBuff.append(" ");
				commandBuff.append(quoteArg(absFileNameOrPath2));

			} else if (commandType == 1) /* cmon */
			{
				if (commandName == 0) /* info */
				{
					commandBuff.append("nsi_net_cmon_info");
				} else if (commandName == 1) /* show */
				{
					commandBuff.append("cmon show");
				} else if (commandName == 2) /* version */
				{
					commandBuff.append("cmon version");
				}

			} else if (commandType == 2) /* tsh command */
			{
				if (commandName == 0) /* diff */
				{
					commandBuff.append("diff ");
					commandBuff.append(quoteArg(absFileNameOrPath1));
					commandBuff.append(" ");
					commandBuff.append(quoteArg(absFileNameOrPath2));
				} else if (commandName == 1) /* cat */
				{
					commandBuff.append("cat ");
					commandBuff.append(quoteArg(absFileNameOrPath1));
				} else if (commandName == 2) /* grep */
				{
					commandBuff.append("grep ");

					if (isIgnoreCase) {
						commandBuff.append("-i ");
					}

					if (isWordGrep) {
						commandBuff.append("-w ");
					}

					// The pattern comes before the file: ignore case with pattern err and file /x
					// gives grep -i 'err' '/x'.
					commandBuff.append(quoteArg(processIdOrPattern));
					commandBuff.append(" ");
					commandBuff.append(quoteArg(absFileNameOrPath1));
				} else if (commandName == 3) /* ls */
				{
					commandBuff.append("ls ");

					// Flags always come out in the fixed order -r -h -t -l -a, whatever order they
					// were set in.
					if (isReverseOrder) {
						commandBuff.append("-r ");
					}

					if (isHumanReadableFormat) {
						commandBuff.append("-h ");
					}

					if (isSortByTime) {
						commandBuff.append("-t ");
					}

					if (isLongList) {
						commandBuff.append("-l ");
					}

					if (isShowAllHiddenFile) {
						commandBuff.append("-a ");
					}

					commandBuff.append(quoteArg(absFileNameOrPath1));
				} else if (commandName == 4) /* lsof */
				{
					commandBuff.append("lsof -p ");
					commandBuff.append(quoteArg(processIdOrPattern));
				} else if (commandName == 5) /* locate */
				{
					commandBuff.append("locate ");
					commandBuff.append(quoteArg(processIdOrPattern));
				} else if (commandName == 6) /* mkdir */
				{
					commandBuff.append("mkdir ");

					if (isParentOrDisplayNumNodesOrSummarize) {
						commandBuff.append("-p ");
					}

					commandBuff.append(quoteArg(absFileNameOrPath1));
				}
			} else if (commandType == 3) /* df and du */
			{
				if (commandName == 0) /* df- disk free */
				{
					// df gets flags only and no path argument here.
					commandBuff.append("df ");

					if (isHumanReadableFormat) {
						commandBuff.append("-h ");
					}

					if (isParentOrDisplayNumNodesOrSummarize) {
						commandBuff.append("-i ");
					}
				} else if (commandName == 1) /* du- disk use */
				{
					commandBuff.append("du ");

					if (isParentOrDisplayNumNodesOrSummarize) {
						commandBuff.append("-s ");
					}

					if (isHumanReadableFormat) {
						commandBuff.append("-h ");
					}

					commandBuff.append(quoteArg(absFileNameOrPath1));
				}
			}
		} catch (Exception e) {
			// The exception is logged and swallowed, and the buffer keeps whatever was appended
			// before the failure.
			Log.stackTraceLog(className, "getCommand", "", "", "Exception - ", e);
		}
	}

	public String getCommand(ActiveAlerts activeAlertObj , AlertSetting alertSettingObj, String listEmailRecipients) {
		// Debug logging runs only when AlertSetting.alertDebugLevel is above 1.
		if (AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "getCommand", "", "",
					"Method called. commandType = " + commandType + ", activeAlertObj = " + activeAlertObj + ", listEmailRecipients = " + listEmailRecipients);

		String runCommandString = null;

		StringBuilder commandBuff = new StringBuilder();
		
		// Only code 7 uses the alert, settings and recipients; every other code builds from this
		// object's fields alone.
		if(commandType==7)
		{
			AlertUtility.formatRunScriptCommandForAlert( activeAlertObj,  alertSettingObj,  commandBuff,  listEmailRecipients,scriptName);
		}
		else
		{
			getCommand(commandBuff);
		}
		
		// StringBuilder.toString never returns null, so the result is at worst an empty string.
		runCommandString = commandBuff.toString();

		return runCommandString;
	}
	
	/**
	 * Same flow as the overload above, but for the multi-condition ActiveAlerts type and the
	 * AlertUtility in that package.
	 */
	public String getCommand(pac1.Bean.multiConditionAlert.ActiveAlerts activeAlertObj , AlertSetting alertSettingObj, String listEmailRecipients) {
		if (AlertSetting.alertDebugLevel > 1)
			Log.debugLogAlways(className, "getCommand", "", "",
					"Method called. commandType = " + commandType + ", activeAlertObj = " + activeAlertObj + ", listEmailRecipients = " + listEmailRecipients);

		String runCommandString = null;

		StringBuilder commandBuff = new StringBuilder();
		
		if(commandType==7)
		{
			pac1.Bean.multiConditionAlert.AlertUtility.formatRunScriptCommandForAlert( activeAlertObj,  alertSettingObj,  commandBuff,  listEmailRecipients,scriptName);
		}
		else
		{
			getCommand(commandBuff);
		}
		
		runCommandString = commandBuff.toString();

		return runCommandString;
	}

	/**
	 * Builds type 3, name 1 with path /tmp/x and prints commandAction = du '/tmp/x'. The pattern
	 * set here is not part of a du command.
	 */
	public static void main(String[] args) {
		RunCommandAction commandActionObj = new RunCommandAction();
		commandActionObj.setCommandType((byte) 3);
		commandActionObj.setCommandName((byte) 1);
		commandActionObj.setProcessIdOrPattern("sssss");
		commandActionObj.setAbsFileNameOrPath1("/tmp/x");

		System.out.println("commandAction = " + commandActionObj.getCommand(new ActiveAlerts(), new AlertSetting(), ""));
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public boolean isRunOnServer() {
		return isRunOnServer;
	}

	public void setRunOnServer(boolean isRunOnServer) {
		this.isRunOnServer = isRunOnServer;
	}
	
}
