/*
 * Backs up and restores selected files in the partition folders of a test run around a data
 * import. A backup call copies each partition of TR<testNum> into a new
 * Import_Backup/Backup_<millis> folder and writes that folder's path to CurrentImport.txt. A
 * revert call reads that path back and copies the saved files over the partitions.
 * readLogFileAndRollBackImport reverts every run listed in a hidden status file, and
 * initThreadToRollBack does the same on a new thread. Only files whose names start with
 * testrun.gdf, rtgMessage.dat or importJson.txt are copied, but subfolders are recreated even when
 * they hold none of these.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImportExternalCSVDataUtils {
    /**
     * Tag passed as the class name to every Log call here.
     */
    private final String className = "ImportExternalCSVDataUtils";

    /**
     * Returns at once while the rollback runs on an unnamed background thread. The catch sees only
     * failures to create or start the thread, because readLogFileAndRollBackImport handles its own
     * exceptions.
     */
    public void initThreadToRollBack(){
        if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "initThreadToRollBack ", "", "", "Method Called.");
        try{
            new Thread()
            {
                public void run()
                {
                    readLogFileAndRollBackImport();
                }
            }.start();
        }catch (Exception e){
            Log.errorLog(className, "initThreadToRollBack ", "", "", "Exception occured while rollback access log file..");
            Log.stackTraceLog(className,"initThreadToRollBack ","","","Exception - ",e);
        }
    }


    /**
     * Each nonblank line of the status file names a test run after its first two characters. Runs
     * are reverted in file order, and a missing status file means there is nothing to roll back.
     */
    public void readLogFileAndRollBackImport(){
        if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "readLogFileAndRollBackImport ", "", "", "Method Called...");
        try{
            String accessLogStatusFilePath = Config.getWorkPath()+"/webapps/logs/.accessLogStatus.log";
            File file = new File(accessLogStatusFilePath);
            if(!file.exists()){
                return;
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line = null,testNumberStr;
            int testRunNum;
            boolean allReverted = true;
            while((line = reader.readLine()) != null){
                // Lines are trimmed before the prefix is cut, so surrounding spaces do not shift
                // it.
                if((line = line.trim()).equals("")) continue;
                // Drops the first two characters, so a line "xx42" gives "42". A one-character
                // line throws here, and the outer catch then ends the whole pass with the status
                // file kept.
                testNumberStr = line.substring(2,line.length());
                try{
                    testRunNum = Integer.parseInt(testNumberStr);
                }catch (Exception e){
                    Log.errorLog(className,"readLogFileAndRollBackImport ","","","Exception occurs while converting to integer - "+ testNumberStr);
                    Log.stackTraceLog(className,"readLogFileAndRollBackImport ","","","Exception - ",e);
                    // A line whose number does not parse is skipped without clearing allReverted,
                    // so that line alone does not keep the status file.
                    continue;
                }
                // A failed revert keeps the status file so the rollback is retried on the next call.
                if(!makeImportBackUpOrRevertImport(null,true,testRunNum)) allReverted = false;
            }
            reader.close();
            fileInputStream.close();
            // Reached only if no exception escaped the loop.
            if(allReverted) file.delete();
        }catch (Exception e){
            Log.errorLog(className, "readLogFileAndRollBackImport ", "", "", "Exception occured while rollback access log file..");
            Log.stackTraceLog(className,"readLogFileAndRollBackImport ","","","Exception - ",e);
        }
    }

    /**
     * With isRevertImport false, copies each partition of the test run into a new Backup_<millis>
     * folder and records that folder's path in CurrentImport.txt. With it true, copies the folder
     * named in CurrentImport.txt back over the partitions. Returns false if any copy step throws.
     */
    public boolean makeImportBackUpOrRevertImport(ArrayList<Long> partitionList,boolean isRevertImport,int testNum){
        if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "makeImportBackUpOrRevertImport ", "", "", "Method Called. isRevertImport - "+isRevertImport+", testNum - "+testNum);
        try{
            // Rollback from the status file always passes null, so the partitions come from the
            // run's available session list.
            if(partitionList == null){
                if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "makeImportBackUpOrRevertImport ", "", "", "Getting partition list null for the test run.");
                partitionList  = new SessionReportData(testNum).getAvailableSessionList();
            }
            File file =new File(Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/Import_Backup");
            // The backup root is created only on backup. mkdir makes just this last level, so
            // TR<testNum> must already exist.
            if(!file.exists() && !isRevertImport){
                if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "makeImportBackUpOrRevertImport ", "", "", "Backup directory does not exists.so create it");
                file.mkdir();
                rptUtilsBean.changeFilePerm(file.getAbsolutePath(),"netstorm","netstorm","775");
            }
            File newFile;
            // The millisecond suffix gives each backup call its own folder.
            String path = Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/Import_Backup/Backup_"+System.currentTimeMillis();
            if(!(newFile = new File(path)).exists() && !isRevertImport){
                newFile.mkdir();
            }
            if(!isRevertImport){
                File currentImportFile = new File(Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/Import_Backup/CurrentImport.txt");
                if(!currentImportFile.exists()){
                    currentImportFile.createNewFile();
                }
                rptUtilsBean.changeFilePerm(currentImportFile.getAbsolutePath(),"netstorm","netstorm","775");
                // FileWriter opens without append, so the file is truncated and holds only the
                // latest backup path. A later revert therefore restores that backup and not
                // earlier ones.
                FileWriter fileWriter = new FileWriter(currentImportFile);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.append(path);
                bufferedWriter.close();
            }
            String readLine = null;
            FileInputStream fileInputStream = null;
            BufferedReader bufferedReader = null;
            // Revert needs the path saved by an earlier backup of this run. If CurrentImport.txt
            // is absent, the FileInputStream throws and the method returns false.
            if(isRevertImport){
                //Need to Get backUp Path From file
                readLine = null;
                fileInputStream = new FileInputStream(Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/Import_Backup/CurrentImport.txt");
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                // Stops at the first nonblank line and keeps it, untrimmed, in readLine as the
                // backup folder path.
                while((readLine = bufferedReader.readLine()) != null){
                   if(!readLine.trim().equals("")) break;
                }
                bufferedReader.close();
                fileInputStream.close();
            }
            String dirPath,dirPathSource;
            File file1;
            // copyDirectory takes the destination first, so in both modes dirPathSource is the
            // destination and dirPath the source. On backup, partition 7 of run 5 goes from TR5/7/
            // into Backup_<millis>/7. On revert it goes from <saved path>/7 back into TR5/7.
            for(int filesLength = 0 ; filesLength < partitionList.size(); filesLength++){
                if(isRevertImport){
                    dirPath = readLine+"/"+partitionList.get(filesLength);
                    dirPathSource = Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/"+partitionList.get(filesLength);
                }else{
                    dirPath = Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/"+partitionList.get(filesLength)+"/";
                    dirPathSource = path+"/"+partitionList.get(filesLength);
                }
                file = new File(dirPathSource);
                file1 = new File(dirPath);
                // A throw for any partition stops the loop, and partitions copied before it stay
                // copied.
                copyDirectory(file,file1);
            }
            if(!isRevertImport){
               rptUtilsBean.changeFilePerm(newFile.getAbsolutePath(),"netstorm","netstorm","775");
            }else{
                // Revert also restores a run-level importJson.txt when the backup folder holds one
                // at its top level.
                File file2 = new File(readLine+"/importJson.txt");
                if(file2.exists()){
                    copyFile(file2,new File(Config.getWorkPath()+"/webapps/logs/TR"+testNum+"/importJson.txt"));
                }
            }
            return true;

        }catch (Exception e){
            Log.errorLog(className, "makeImportBackUpOrRevertImport ", "", "", "Exception occured while copying directory or file...");
            Log.stackTraceLog(className,"makeImportBackUpOrRevertImport ","","","Exception - ",e);
        }
        // Reached after any exception above, which has already been logged.
        return false;
    }

    /**
     * The first argument is the destination and the second the source. mkdir creates only the last
     * level, so the destination's parent must already exist. A missing source leaves only an empty
     * destination folder. Exceptions are logged and rethrown.
     */
    public void copyDirectory(File targetLocation, File sourceLocation) throws IOException {
        if(ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "copyDirectory ", "", "", "Method called. dest - "+targetLocation+", source - "+sourceLocation);
        try{
            if(sourceLocation.getName().equals("CVS") && targetLocation.equals("CVS")){
                return;
            }
            // Created even when the source has no children or does not exist.
            if(!targetLocation.exists()){
                targetLocation.mkdir();
            }
            File[] children;
            // listFiles gives null when the source is missing or not a directory, and then nothing
            // is copied.
            if( (children = sourceLocation.listFiles()) != null){
                for (int i = 0; i < children.length; i++) {
                    String name = children[i].getName();
                    File destFile = new File(targetLocation, name);
                    if(children[i].isDirectory()) {
                        // Recursion keeps the destination-first order. Subfolders are made before
                        // their files are filtered, so they may end up empty.
                        copyDirectory(destFile, children[i]);
                    }else{
                        copyFile(children[i], destFile);
                    }
                }
            }
        }catch (Exception e){
            Log.errorLog(className, "makeImportBackUpOrRevertImport ", "", "", "Exception occured while copying directory...");
            Log.stackTraceLog(className,"makeImportBackUpOrRevertImport ","","","Exception - ",e);
            // Rethrown so that makeImportBackUpOrRevertImport stops its loop and returns false.
            throw e;
        }
    }

    /**
     * Copies byte for byte, but only files whose trimmed names start with testrun.gdf,
     * rtgMessage.dat or importJson.txt. Any other file returns without touching the target.
     * Arguments are source first, the reverse of copyDirectory.
     */
    public void copyFile(File sourceLocation, File targetLocation) throws IOException {
        if(ModuleDebugLevel.webDashboardLogs > 2) Log.debugLogAlways(className, "copyFile ", "", "", "Method called. dest - "+targetLocation+", source - "+sourceLocation);
        if(!sourceLocation.getName().trim().startsWith("testrun.gdf") && !sourceLocation.getName().trim().startsWith("rtgMessage.dat") && !sourceLocation.getName().trim().startsWith("importJson.txt")){
            return;
        }
        if (!targetLocation.exists()) {
            // An existing target is truncated by the FileOutputStream below and overwritten.
            targetLocation.createNewFile();
        }
        InputStream in = null;
        OutputStream out = null;
        try{
            in = new FileInputStream(sourceLocation);
            out = new FileOutputStream(targetLocation);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop. Only len bytes of each
            // 1024-byte chunk are written.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }finally {
            // Both streams are closed here even when the copy throws, and the exception still
            // propagates.
            if(in != null) in.close();
            if(out != null) out.close();
        }

    }
}
