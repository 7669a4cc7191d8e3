/*
 * Builds a tier status summary table for a test run by running database query commands and
 * reshaping their output. getFilteredTierData is the entry point. It resolves a tier name to ids,
 * and optionally a server and an instance as well, through getTsaMetadata and
 * getFlowpathMetaDataMappedIds, then passes those ids to getFpSignature and labels each returned
 * response-time group as Normal, Slow or Very Slow. The string "NA" marks an absent id or time
 * throughout, and a helper that fails logs the exception and returns null or "NA" instead of
 * throwing. Every method is static synchronized, so calls from different threads are serialized on
 * the class lock.
 */
package pac1.Bean;

import java.util.Vector;

public class TierStatusTransaction
{
    /**
     * Used as the class tag in every log call below.
     */
    private static final String className = "TierStatusTransaction";

    /**
     * Runs ndi_db_get_fp_signature_ex, grouped by response-time range with the given slow and
     * very-slow thresholds, and returns the Vector from CmdExec.getResultByCommand, or null after
     * logging if anything throws.
     */
    private static synchronized Vector getFpSignature(String testRun, String slowRange, String verySlowRange, String tierId, String srvrId, String instanceId, String absStartTime, String absEndTime)
    {
        try
        {
        	String cmdName = "ndi_db_get_fp_signature_ex";
            String tempCmd = "";
            String cmdOptions = "";
            //When the tier type is other than application tier - ids of all service providers related to that tier needs to be passed
            if(srvrId != null && instanceId != null && !srvrId.equals("NA") && !instanceId.equals("NA"))
            	tempCmd = " --serverid "+ srvrId + " --appid "+instanceId;
            
            //Preparing command based upon the availability of absolute time
            cmdOptions = " --testrun " + testRun + " --slow "+ slowRange + " --veryslow " + verySlowRange + " --group resptimerange  --tierid " + tierId + " --abs_starttime "+absStartTime+" --abs_endtime "+absEndTime+tempCmd;
            // The time-bounded options built above are replaced by options without the absolute
            // times when the start time is null, empty or "NA". Only the start time is tested, so
            // the end time is dropped with it. Example: testRun 1234, slow 2000, very slow 5000,
            // tierId 3 and no ids give " --testrun 1234 --slow 2000 --veryslow 5000 --group
            // resptimerange  --tierid 3".
            if (absStartTime == null || absStartTime.equals("NA") || absStartTime.equals(""))
            {
                cmdOptions = " --testrun " + testRun + " --slow "+ slowRange + " --veryslow " + verySlowRange + " --group resptimerange  --tierid " + tierId+tempCmd;
            }

            CmdExec cmdExec = new CmdExec();
            return cmdExec.getResultByCommand(cmdName, cmdOptions, 0, "root", null);
        }
        catch (Exception e)
        {
        	Log.stackTraceLog(className, "getFpSignature", "", "", "Exception - ", e);
            	return null;
        }
    }

    private static synchronized Vector getExceptionCount(String testRun, String slowRange, String verySlowRange, String tierId, String srvrId, String instanceId, String absStartTime, String absEndTime)
    {
        try
        {
            Log.debugLogAlways(className, "getExceptionCount", "", "", "testRun = "+testRun+", slowRange = "+slowRange+", verySlowRange = "+verySlowRange+", tierID = "+tierId+", absStartTime = "+absStartTime+", absEndTime = "+absEndTime);
            String cmdName = "ndi_db_get_exception_data";
            String tempCmd = "";
            String cmdOptions = "";
            //When the tier type is other than application tier - ids of all service providers related to that tier needs to be passed
            if(srvrId != null && instanceId != null && !srvrId.equals("NA") && !instanceId.equals("NA"))
            	tempCmd = " --serverid "+ srvrId + " --appid "+instanceId;
            cmdOptions = " --testrun " + testRun + " --object 15 --status -2 --get_count 1  --tierid " +tierId+ " --abs_starttime "+absStartTime+" --abs_endtime "+absEndTime+" --get_count 1 "+tempCmd;
            if(absStartTime == null || absStartTime.equals("NA") || absStartTime.equals(""))
            {
                cmdOptions = " --testrun " + testRun + " --object 15 --status -2  --tierid " +tierId+" --get_count 1 "+tempCmd;
            }

            CmdExec cmdExec = new CmdExec();
            return cmdExec.getResultByCommand(cmdName, cmdOptions, 0, "root", null);
        }
        catch (Exception e)
        {
        	Log.stackTraceLog(className, "getExceptionCount", "", "", "Exception - ", e);
        	return null;
         }
    }

    /**
     * Returns rows of status, minimum, average and maximum response time and count, in the column
     * order of sumTableCaptions. A 0x0 array means that no data rows came back or that a step
     * threw.
     */
    public synchronized static String[][] getFilteredTierData(String testRunNum, String slowRange, String verySlowRange, String tierName, String serverName, String appName, String absStartTime, String absEndTime)
    {
        try
        {
        	Vector vecTierMetaData, vecServerMetaData, vecInstanceMetaData = null;
        	Vector vecCmdOutput = null;
        	String tierID, srvrID = null, instanceID = null;
            // The captions only set the column count here; they are not copied into the result.
            String sumTableCaptions[] = { "Status", "Minimum Response Time <br>(Milli Seconds)", "Average Response Time <br>(Milli Seconds)", "Maximum Response Time <br>(Milli Seconds)", "Count" };
            vecTierMetaData = vecServerMetaData = null;
			String Column[][];
            Log.debugLogAlways(className  ,"getFilteredTierData", "", "", "testRunNum = "+testRunNum+", slowRange = "+slowRange+", verySlowRange = "+verySlowRange+", tierName = "+tierName+", serverName = "+serverName+", appName = "+appName+", absStartTime = "+absStartTime+", absEndTime = "+absEndTime);
            
            //For each of the tier - tierID needs to be fetched
            vecTierMetaData = getTsaMetadata(testRunNum, 13);
            Log.debugLogAlways(className  ,"getFilteredTierData", "", "", "filteredData = "+ vecTierMetaData);
            // tierName may hold several names separated by "::". The matched ids come back joined
            // with commas, or as "NA" when none match.
            tierID = getFlowpathMetaDataMappedIds("13", tierName, serverName, appName, vecTierMetaData);

            //When the tier type is other than application tier - need to fetch related service-id & instance-id
            if(serverName != null && appName != null && !serverName.equals("NA") && !appName.equals("NA"))
            {
            		// Object codes 13, 12 and 11 fetch tier, server and instance metadata. The
            		// same code is passed as the container, so the matcher compares one, two or
            		// three name fields respectively.
            		vecServerMetaData = getTsaMetadata(testRunNum, 12);
            		srvrID = getFlowpathMetaDataMappedIds("12", tierName, serverName, appName, vecServerMetaData);
            		vecServerMetaData.clear();
            		vecInstanceMetaData = getTsaMetadata(testRunNum, 11);
            		instanceID = getFlowpathMetaDataMappedIds("11", tierName, serverName, appName, vecInstanceMetaData);
            }

            Log.debugLogAlways(className  ,"getFilteredTierData", "", "", "tierID = "+tierID+", serverID = "+srvrID+", instanceID = "+instanceID);
            vecCmdOutput = getFpSignature(testRunNum, slowRange, verySlowRange, tierID, srvrID, instanceID, absStartTime, absEndTime);
            Log.debugLogAlways(className  ,"getFilteredTierData", "", "", "vecCmdOutput = "+vecCmdOutput);
            // More than one element is needed because the first element is the header line; a
            // header alone gives the empty result.
            if (vecCmdOutput != null && vecCmdOutput.size() > 1)
            {
            	// Four rows of five cells, one cell per caption.
            	Column = new String[4][sumTableCaptions.length];

                String recFlds[][] = rptUtilsBean.getRecFlds(vecCmdOutput, "", "", "");

                //First record is the header line, so data rows start at index 1
                int row = 0;
                for (int i = 1; i < recFlds.length; i++)
                {
                    // A first field of "0" is labelled Normal; otherwise a second field of "-" is
                    // Very Slow; anything else is Slow. Fields 2 to 5 are copied as min, avg, max
                    // and count. Example: {"1","-","40","55","90","3"} becomes {"Very
                    // Slow","40","55","90","3"}.
                    String countVal = recFlds[i][0];
                    String errorVal = recFlds[i][1];
                    if(countVal.trim().equals("0")){
                        Column[row][0] = "Normal";
                        Column[row][1] = recFlds[i][2];
                        Column[row][2] = recFlds[i][3];
                        Column[row][3] = recFlds[i][4];
                        Column[row][4] = recFlds[i][5];
                    }else 
                    	if(errorVal.trim().equals("-")){
                        Column[row][0] = "Very Slow";
                     Column[row][1] = recFlds[i][2];
                     Column[row][2] = recFlds[i][3];
                     Column[row][3] = recFlds[i][4];
                    Column[row][4] = recFlds[i][5];
                    }else{
                    	  Column[row][0] = "Slow";
                          Column[row][1] = recFlds[i][2];
                          Column[row][2] = recFlds[i][3];
                          Column[row][3] = recFlds[i][4];
                          Column[row][4] = recFlds[i][5];
                    }
                    row++;
                }

                for (int i = 0; i < recFlds.length; i++)
                	for (int j = 0; j < recFlds[i].length; j++)
                        Log.debugLogAlways(className  ,"getFilteredTierData", "", "", recFlds[i][j]+" ");

                Column[3][0] = "";
                Column[3][1] = "";
                Column[3][2] = "";
               
                return Column;
            }
            
            return new String[0][0];
        }
        catch (Exception e)
        {
        	Log.stackTraceLog(className, "getFilteredTierData", "", "", "Exception - ", e);
        	return new String[0][0];
        }
    }

    /**
     * Runs ndi_db_get_tsa_metadata for one metadata object code and returns the command result, or
     * null after logging if it throws.
     */
    private static synchronized Vector getTsaMetadata(String testRun, int object){
        try{
            String cmdName = "ndi_db_get_tsa_metadata";
            String cmdOptions = " --testrun " + testRun + " --object " + object;
            CmdExec cmdExec = new CmdExec();
            return cmdExec.getResultByCommand(cmdName, cmdOptions, 0, "root", null);
        }
        catch (Exception e){
        	Log.stackTraceLog(className, "getTsaMetadata", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Splits the first field of each metadata record on ":" into id, tier, server and app.
     * Container "11" needs tier, server and app to match, "12" needs tier and server, "13" needs
     * tier only, and any other container matches nothing. Ids are joined with commas in tier-name
     * order, then record order, with duplicates kept. Example: tierNames "T1::T2", container "13"
     * and records "5:T1" and "7:T2" give "5,7".
     */
    private static synchronized String getFlowpathMetaDataMappedIds(String container, String tierNames, String serverName, String appName, Vector vecMetaData)
    {
    	String ids = "NA";
        try
        {
            String RecFlds[][] = rptUtilsBean.getRecFlds(vecMetaData, "", "", "");
            // When getRecFlds returns null, a one-field record "1" is used instead. Splitting it
            // yields one part, so reading part 1 throws and the catch leaves the result "NA". Any
            // record with fewer parts than are compared does the same, discarding ids already
            // gathered.
            if (RecFlds == null)
            {
                RecFlds = new String[1][1];
                RecFlds[0][0] = "1";
            }

            String tmp = "";
            String[] tierNameArr = tierNames.split("::");
            for (int j = 0; j < tierNameArr.length; j++)
            {
                // Tier names and record fields are trimmed before comparison, but serverName and
                // appName are compared exactly as passed.
                String str = tierNameArr[j].trim();
                for (int i = 0; i < RecFlds.length; i++){
                    String foundLine[] = RecFlds[i][0].split(":");
                    if (foundLine != null){
                        if (container.trim().equals("11")){
                            if (foundLine[1].trim().equals(str) && foundLine[2].trim().equals(serverName) && foundLine[3].trim().equals(appName)){
                                {
                                    if (tmp.length() != 0)
                                    	tmp += ",";
                                    tmp += foundLine[0];
                                }
                            }
                        }else if (container.trim().equals("12")){
                            if (foundLine[1].trim().equals(str) && foundLine[2].trim().equals(serverName)){
                                {
                                    if (tmp.length() != 0)
                                    	tmp += ",";
                                    tmp += foundLine[0];
                                }
                            }
                        }else if (container.trim().equals("13")){
                        	if (foundLine[1].trim().equals(str)){
                                {
                                    if (tmp.length() != 0)
                                    	tmp += ",";
                                    tmp += foundLine[0];
                                }
                            }
                        }
                    }
                }
            }
            // With no match the default "NA" stays, and getFpSignature treats that as absent for
            // server and app ids.
            if(tmp.length() != 0)
            	ids = tmp;
        }catch (Exception e){
        	Log.stackTraceLog(className, "getFlowpathMetaDataMappedIds", "", "", "Exception - ", e);
        }
        return ids;
    }
}
