/*
 * Runs the licence command as the given login and turns its key=value output lines into a map.
 * When the output is empty, begins with a usage line or ends with an error line, a "not installed"
 * note is appended to the caller's buffer instead. Errors are logged and the map built so far is
 * returned.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.Vector;

public class CheckLicenseInfo {

	private final String className = "CheckProfileInfo"; // Storing class
	// Name
	private final String LICENSE_CMD = "nsu_show_licence";

	public HashMap<String, String> getKeysandValues(String sessionLoginName, StringBuffer retMessage) {

		Log.debugLog(className, "getKeysandValues", "", "", "Method called, Session Login Name = " + sessionLoginName);

		String[] keyValuePair;

		HashMap<String, String> map = new HashMap<String, String>();

		CmdExec cmdExec = new CmdExec();

		String commandArgs = "-n";
		try {
			// The output is read as lines, and only the first and last of them decide whether the
			// result is treated as valid.
			Vector<String> vecCmdOut = cmdExec.getResultByCommand(LICENSE_CMD, commandArgs, 0, sessionLoginName, null);

			// If command output has data without usage or error, key=value lines are parsed.
			if (vecCmdOut != null && vecCmdOut.size() > 0
					&& (!vecCmdOut.firstElement().startsWith("Usage") && !vecCmdOut.lastElement().startsWith("ERROR"))) {

				for (Object vecCmdOutput : vecCmdOut) {

					String cmdGuiOutput = vecCmdOutput.toString();

					Log.debugLog(className, "getLicenseInfo", "", "",
							"Method called, Result After executing nsu_show_licence command is " + cmdGuiOutput);

					// Only the text before the second "=" is kept, so "a=b=c" stores a mapped to
					// b; a line with no "=" is skipped, and a repeated key keeps its last value.
					keyValuePair = cmdGuiOutput.trim().split("=");

					if (keyValuePair.length < 2) {
						continue;
					}

					Log.debugLog(className, "getLicenseInfo", "", "", "Method called, Result After executing values are "
							+ keyValuePair[1]);

					map.put(keyValuePair[0], keyValuePair[1]);
				}
			} else {
				String lastOut = (vecCmdOut != null && vecCmdOut.size() > 0) ? vecCmdOut.lastElement() : null;
				Log.debugLog(className, "getLicenseInfo", "", "", "No Logs found, Error = " + lastOut);
				// The buffer must not be null here; it is written only on this branch.
				retMessage.append("License is not installed.");
			}

		}// End of TRY
		catch (Exception e) {
			Log.stackTraceLog(className, "getLicenseInfo", "", "", "Exception in getting License Information", e);
		}
		return map;
	}
}
