/*
 * Sends a heartbeat over a shared object stream once a minute until the job is marked done. Each
 * beat reuses one map, filled with a sequence number under SN and a Date under TS. Another thread
 * stops it with setTestCompleted(true), but the flag is checked only after each sleep, so up to 60
 * seconds may pass before the thread ends. An interrupt or a failed write also ends it.
 */
package pac1.Bean.jenkins;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;

import pac1.Bean.Log;

public class JenkinsHBThread extends Thread {

    ObjectOutputStream oos = null;
    HashMap<String, Object> hbObj = null;
    private static final String className = "JenkinsHBThread";
    /**
     * Volatile so a value set from another thread is seen by run.
     */
    private volatile boolean isTestCompleted = false;

    private String cmdName = "";

    public boolean isTestCompleted() {
        return isTestCompleted;
    }

    public void setTestCompleted(boolean testCompleted) {
        isTestCompleted = testCompleted;
    }

    public JenkinsHBThread(ObjectOutputStream oos, String cmdName) {
        Log.debugLogAlways(className, "constructor", "", "", "called.");
        this.oos = oos;
        this.cmdName = cmdName;
        hbObj = new HashMap<String, Object>(2);
    }

    @Override
    public void run() {
        try {
            Log.debugLogAlways(className, "run()", "", "", " method called. HEART Beat thread started, NS Jenkin Job" + cmdName);
            int sno = 0;
            //first HB is right away
            while (true) {
                hbObj.put("SN", ++sno);
                hbObj.put("TS", new Date());
                if (oos != null) {
                    synchronized (oos) {
                        // reset drops the stream's record of objects already written; without it,
                        // the same map written again would go as a back-reference and the reader
                        // would keep seeing the first beat's values.
                        oos.reset();
                        oos.writeObject(hbObj);
                        oos.flush();
                    }
                }

                Log.debugLogAlways(className, "run()", "", "", "HB interval is 60 sec. Heart Beat sent to jenkins  as : -" + hbObj.toString() + ", NS Jenkins Job = " + cmdName);
                hbObj.clear();
                Thread.sleep(60000);
                if (isTestCompleted) {
                    Log.debugLogAlways(className, "run()", "", "", "NS Jenkins Job = " + cmdName + " is completed. Thread is exiting");
                    break;
                }
            }
        } catch (InterruptedException ie) {
            Log.stackTraceLog(className, "run()", "", "", "InterruptedException Caught - Thread is interrupted from sleep.  for job - " + cmdName, ie);
        } catch (IOException io) {
            Log.stackTraceLog(className, "run()", "", "", "Exception in writing Heart Beat on object output stream. for job - " + cmdName, io);
            try {
                if (oos != null) {
                    // Closing here closes the stream for every other user of it as well.
                    oos.close();
                }
            } catch (IOException ios) {
                Log.stackTraceLog(className, "run()", "", "", "Exception in closing object output stream.", ios);
            }
        }
    }
}
