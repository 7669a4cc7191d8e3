/*
 * Stops a node's xpra session. It reads the display number from a file under the work path,
 * deletes that file and the node's pid file, then runs nsu_stop_xpra with the number through
 * CmdExec. Any exception is logged and swallowed, so callers never see a failure.
 */
package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class XPRAUtil {

    public static void stopXpraInstance(String nodeIdentifier){
        try{
            String displayFilePath;
            String pidFilePath;
            int displayId;
            CmdExec cmdExec = new CmdExec();
            displayFilePath = String.join("/", Config.getWorkPath(), ".tmp", "xpra", nodeIdentifier, "xpra.disp");
            displayId = getDisplayId(displayFilePath);
            // -1 means the display file was missing or unreadable, so nothing is deleted and no
            // command runs.
            if(displayId == -1)
                return;
            String cmd = "nsu_stop_xpra";
            // For example, a display file whose first line is 100 gives args "100".
            String args = "" + displayId;

            boolean isDeleted;
            new File(displayFilePath).delete();

            pidFilePath = String.join("/", Config.getWorkPath(), ".pidfiles", ".Xpra_" + nodeIdentifier + ".pid");
            isDeleted = new File(pidFilePath).delete();
            if(isDeleted)
                Log.debugLog("XPRAUtil", "stopXpraInstance", "", "", "deleted pidFilePath = " + pidFilePath);
            else
                Log.debugLog("XPRAUtil", "stopXpraInstance", "", "", "unable to delete pidFilePath = " + pidFilePath);
            // The files are removed before this runs, so a repeat call for the same node returns
            // early at the display check.
            cmdExec.getResultByCommand(cmd, args, 0, "svcuser", null);
            Log.debugLog("XPRAUtil", "stopXpraInstance", "", "", "nsu_stop_xpra cmd executed.");
        }catch (Exception e){
            Log.stackTraceLog("XPRAUtil", "stopXpraInstance", "", "", "Exception = ", e);
            e.printStackTrace();
        }
    }
    
    // Reads the display number from the first line of the file; -1 if it cannot be read or parsed.
    private static int getDisplayId(String filePath){
        List<String> fileLines;
        try{
            fileLines = Files.readAllLines(Paths.get(filePath), StandardCharsets.UTF_8);
            // An empty file makes get(0) throw, and stray whitespace makes parseInt throw, so both
            // cases fall through to -1.
            return Integer.parseInt(fileLines.get(0));
        }catch(Exception e){

        }
        return -1;
    }
}
