/*
 * Manages the on-disk layout of aggregated test-run data under the work path's
 * webapps/logs/TR<testRun> folder: aggregate directories and partitions, RTG data files, .status
 * property files, header-timestamp lists and copies of GDF files.
 * checkAndGetStatusOfAggregatePartition decides whether an existing partition can be kept.
 * Partitions that fail its checks are deleted, and partial partitions are moved into
 * .partial_aggr_temp_dir to be rebuilt. Per-partition GDF summaries live in
 * testrun_all_gdf_info.txt, one pipe-separated line per GDF version; createCommonGDFHeaderFile and
 * writeGDFHeaderLine write it and readCommonGDFHeaderFile reads it. No state is kept between
 * calls, and most methods report failure by logging and returning false, null or 0 rather than
 * throwing.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.io.FileUtils;

import pac1.Bean.BinaryFileReader;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.GDFInfoBean;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.dashboard.data.AggregatePartition;
import pac1.Bean.dashboard.data.GDFHeaderLine;
import pac1.Bean.dashboard.data.tool.utils.AggregationConstants;
import pac1.Bean.dashboard.data.tool.utils.AggregationDataUtils;
import pac1.Bean.dashboard.data.tool.utils.AggregationDateUtils;
import pac1.Bean.dashboard.data.tool.utils.PartialPartitionProps;
import pac1.Bean.rptUtilsBean;

/**
 * Groups file-system helpers for the aggregation tool; instance and static methods alike take
 * everything they need as arguments.
 */
public class RTGFileUtils {

    /**
     * Tag passed as the class name to every ADTLogger call in this class.
     */
    static final String className = "RTGFileUtils";
    /**
     * Required in a path before deleteAggregatePartitionDir will delete anything, so a wrong
     * argument cannot remove a directory outside an aggregate tree.
     */
    public static final String AGGR_DIR_PREFIX = "aggr_";
    /**
     * Same name as the ".status" literal read by getStatusFileVersion and getTransposeFolderProps.
     */
    public static final String AGGR_PARTITION_STATUS_FILE_NAME = ".status";
    /**
     * Status value that marks a finished partition; checkAndGetStatusOfAggregatePartition keeps a
     * partition only when its trimmed Status property equals this.
     */
    public static final String AGGR_FILE_STATUS_CODE = "0";

    /**
     * The test run number is not stored, so instances carry no state and one instance can serve
     * any test run.
     */
    public RTGFileUtils(int testRun) {
    }

    /**
     * Resolves the string through Paths.get, so a string that is not a valid path throws
     * InvalidPathException instead of returning false.
     */
    public static boolean isFileOrFolderExist(String path) {
        return Files.exists(Paths.get(path));

    }

    /**
     * Returns the path of the aggregate directory for the given resolution inside TR<testRun>,
     * creating it when absent; returns null when the test run folder is missing or on any
     * exception.
     */
    public String checkAndCreateAggregateDirectory(int testRun, String resolutionType, String aggregateDirInitial) {
        String method = "checkAndCreateAggregateDirectory";
        try {
            ADTLogger.debugLog(className, method, "", "", "Method Called. testRun = " + testRun + ", resolutionType = " + resolutionType + ", aggregateDirInitial = " + aggregateDirInitial);

            // The test run folder must already exist; this method only ever creates the aggregate
            // level below it.
            String testrunFolderPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun;
            File testrunFolder = new File(testrunFolderPath);
            if (!testrunFolder.exists()) {
                ADTLogger.errorLog(className, method, "TestRun Directory not exist. Path = " + testrunFolderPath);
                return null;
            }

            // The folder name comes from AggregationDataUtils for the resolution type, so each
            // resolution gets its own sibling folder under the test run.
            String aggregateDir = AggregationDataUtils.getAggrDirByAggrType(resolutionType);
            String aggregateDirPath = testrunFolderPath + "/" + aggregateDir;
            File aggregateDirObj = new File(aggregateDirPath);
            if (aggregateDirObj.exists()) {
                ADTLogger.infoLog(testrunFolderPath, method, "Aggregate Dirctory already exist. Leaving Directory. Directory Path = " + aggregateDirPath);
            } else {
                // mkdir creates a single level, which is enough here because the parent test run
                // folder was checked above.
                aggregateDirObj.mkdir();
            }
            return aggregateDirPath;
        } catch (Exception e) {
            ADTLogger.errorLog(className, method, "Exception while checking directoy. testRun = " + testRun + ", resolutionType = " + resolutionType + ", aggregateDirInitial = " + aggregateDirInitial);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return null;
        }
    }

    /**
     * Creates aggregateDirPath/aggregatePartitionDir with mkdirs. Returns true only when this call
     * created it. An existing partition, a missing aggregate directory or an exception all give
     * false, so a false result does not by itself mean the partition is absent.
     */
    public boolean createAggregatePartitionIfNotExist(String aggregatePartitionDir, String aggregateDirPath, String partitionName) {
        String method = "createAggregatePartitionIfNotExist";
        try {
            ADTLogger.debugLog(className, method, "", "", "Method Called. aggrPartitionName = " + aggregatePartitionDir + ", aggrDirPath = " + aggregateDirPath + ", day = " + partitionName);

            File aggregatePathDir = new File(aggregateDirPath);
            if (!aggregatePathDir.exists()) {
                ADTLogger.errorLog(className, method, "Aggregate Directory not exist. Path = " + aggregateDirPath);
                return false;
            }
            String aggregatePartitionPath = aggregateDirPath + "/" + aggregatePartitionDir;
            File aggregatePartitionPathDir = new File(aggregatePartitionPath);
            // An existing partition is left untouched and reported as false, so callers cannot use
            // this to reset a partition.
            if (aggregatePartitionPathDir.exists()) {
                ADTLogger.errorLog(className, method, "Aggregate Partition Directory already exist. Leaving Directory. Path = " + aggregatePartitionPath + " of Day = " + partitionName);
                return false;
            } else {
                aggregatePartitionPathDir.mkdirs();
            }
            return true;
        } catch (Exception e) {
            ADTLogger.errorLog(className, method, "Exception while creating aggregate partition directory. aggrPartitionName = " + aggregatePartitionDir + ", aggrDirPath = " + aggregateDirPath + ", day = " + partitionName);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return false;
        }
    }

    /**
     * Returns the path of rtgMessage.dat in the partition, with ".<version>" appended for a
     * non-zero version. Version 3 gives rtgMessage.dat.3, and version 0 gives the bare name.
     */
    public String createRTGFiles(String aggrPartitionPath, int rtgFileVersion) {
        String method = "createRTGFiles";
        ADTLogger.debugLog(className, method, "", "", "Method Called. aggrFilePath = " + aggrPartitionPath + ", fileVersion = " + rtgFileVersion);
        try {
            String rtgFilePath = aggrPartitionPath + "/rtgMessage.dat";
            // Version 0 is the base file with no suffix; every other number, including negative
            // ones, is appended as given.
            if (rtgFileVersion != 0) {
                rtgFilePath = rtgFilePath + "." + rtgFileVersion;
            }
            File rtgFileObj = new File(rtgFilePath);
            if (rtgFileObj.exists()) {
                ADTLogger.debugLog(className, method, "", "", "RTG File already exist. Leaving file. File Path = " + rtgFilePath);
            } else {
                // createNewFile needs the partition folder to exist; otherwise it throws
                // IOException, and the catch returns null. An existing file keeps its contents and
                // its path is still returned.
                rtgFileObj.createNewFile();
            }
            return rtgFilePath;
        } catch (Exception e) {
            ADTLogger.errorLog(className, method, "Exception while creating RTG file. aggrFilePath = " + aggrPartitionPath + ", RTG File Version = " + rtgFileVersion);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return null;
        }
    }

    /**
     * Copies the hourly partition's GDF from TR<testRun>/aggr_1h/<partitionName> into
     * aggrDirPath/<aggrPartitionName>, adding ".<version>" suffixes to source and destination when
     * their version numbers are non-zero. Returns false only when the source is missing or an
     * exception occurs.
     */
    public boolean copyTestRunGDFInAggregatePartition(int testRun, String aggrDirPath, String partitionName, String aggrPartitionName, int gdfVersion, int aggrGDFVersion) {
        String method = "copyTestRunGDFInAggregatePartition";
        try {
            ADTLogger.debugLog(className, method, "", "", "Method Called. testRun = " + testRun + ", aggrDirPath = " + aggrDirPath + ", partitionName = " + partitionName + ", aggrPartitionName = " + aggrPartitionName + ", gdfVersion = " + gdfVersion + ", aggrGDFVersion = " + aggrGDFVersion);

            // The source is always read from the aggr_1h tree, whatever aggrDirPath points to.
            String sourcePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/aggr_1h/" + partitionName + "/testrun.gdf";
            if (gdfVersion != 0) {
                sourcePath = sourcePath + "." + gdfVersion;
            }
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists()) {
                ADTLogger.errorLog(className, method, "testrun.gdf file not exist. Path = " + sourcePath);
                return false;
            }
            String desAggrPartitionPath = aggrDirPath + "/" + aggrPartitionName;
            File desAggrPartitionDirObj = new File(desAggrPartitionPath);
            // mkdir creates just the partition folder, so aggrDirPath itself must exist or the
            // copy below fails and the catch returns false.
            if (!desAggrPartitionDirObj.exists()) {
                desAggrPartitionDirObj.mkdir();
            }
            String destinationPath = aggrDirPath + "/" + aggrPartitionName + "/testrun.gdf";
            if (aggrGDFVersion != 0) {
                destinationPath = destinationPath + "." + aggrGDFVersion;
            }
            File desitnationFile = new File(destinationPath);

            // An existing destination is never overwritten; the call still reports success.
            if (desitnationFile.exists()) {
                ADTLogger.debugLog(className, method, "", "", "testrun.gdf file already exist in aggregate partition. Ignoring Copying. Path = " + destinationPath);
                return true;
            } else {
                ADTLogger.traceLog(className, method, "Copying source file = " + sourcePath + " to destination = " + destinationPath);
                copyFileUsingStream(sourceFile, desitnationFile);
            }

            return true;
        } catch (Exception e) {
            ADTLogger.errorLog(className, method, "Exception while creating RTG file. testRun = " + testRun + ", aggrDirPath = " + aggrDirPath + ", partitionName = " + partitionName + ", aggrPartitionName = " + aggrPartitionName + ", gdfVersion = " + gdfVersion + ", aggrGDFVersion = " + aggrGDFVersion);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return false;
        }
    }

    /**
     * Byte-for-byte copy through a 1 KB buffer. The destination is created or truncated, and both
     * streams are closed by try-with-resources even when a read or write throws. The IOException
     * is passed on to the caller.
     */
    public static void copyFileUsingStream(File source, File dest) throws IOException {
        try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int length;
            // FileInputStream.read returns -1 at end of file, which ends the loop.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    /**
     * Copies a GDF from the raw partition TR<testRun>/<partitionName> into the .backup subfolder
     * of the aggregate partition, keeping any existing backup file. Unlike the six-argument
     * overload, the source is not taken from aggr_1h, and a versioned source name also carries its
     * creation timestamp.
     */
    public boolean copyTestRunGDFInAggregatePartition(int testRun, String aggrDirPath, String partitionName, String aggrPartitionName, int aggregateIntervalInMillies, int gdfVersion, int aggrGDFVersion) {
        String method = "copyTestRunGDFInAggregatePartition";
        try {
            ADTLogger.debugLog(className, method, "Method Called. testRun = " + testRun + ", aggrDirPath = " + aggrDirPath + ", partitionName = " + partitionName + ", aggrPartitionName = " + aggrPartitionName + ", gdfVersion = " + gdfVersion + ", aggrGDFVersion = " + aggrGDFVersion + ", aggregateIntervalInMillies = " + aggregateIntervalInMillies);

            // The source is the test run's own partition folder, not an aggregate folder.
            String sourcePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionName + "/testrun.gdf";
            if (gdfVersion != 0) {
                sourcePath = sourcePath + "." + gdfVersion;

                // For a non-zero version the timestamp from GraphNameUtils is appended after the
                // version. Version 2 with timestamp 123456 reads testrun.gdf.2.123456. A timestamp
                // of 0 or less leaves testrun.gdf.2.
                long gdfCreationTS = GraphNameUtils.getGDFFileTimestamp(testRun, partitionName, gdfVersion + "");
                if (gdfCreationTS > 0) {
                    sourcePath = sourcePath + "." + gdfCreationTS;
                }
            }
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists()) {
                ADTLogger.errorLog(className, method, "testrun.gdf file not exist. Path = " + sourcePath);
                return false;
            }
            // mkdirs creates the aggregate partition and its .backup folder together when neither
            // exists yet.
            String backUpAggregatePartitionPath = aggrDirPath + "/" + aggrPartitionName + "/.backup";
            File backupAggregatePartitionDirObj = new File(backUpAggregatePartitionPath);
            if (!backupAggregatePartitionDirObj.exists()) {
                backupAggregatePartitionDirObj.mkdirs();
            }

            String destinationPath = backUpAggregatePartitionPath + "/testrun.gdf";
            if (aggrGDFVersion != 0) {
                destinationPath = destinationPath + "." + aggrGDFVersion;
            }
            File desitnationFile = new File(destinationPath);

            if (desitnationFile.exists()) {
                ADTLogger.debugLog(className, method, "", "", "testrun.gdf file already exist in aggregate partition. Ignoring Copying. Path = " + destinationPath);
                return true;
            } else {
                ADTLogger.traceLog(className, method, "Copying source file = " + sourcePath + " to destination = " + destinationPath);
                copyFileUsingStream(sourceFile, desitnationFile);
            }

            return true;
        } catch (Exception e) {
            ADTLogger.errorLog(className, method, "Exception while creating RTG file. testRun = " + testRun + ", aggrDirPath = " + aggrDirPath + ", partitionName = " + partitionName + ", aggrPartitionName = " + aggrPartitionName + ", gdfVersion = " + gdfVersion + ", aggrGDFVersion = " + aggrGDFVersion);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return false;
        }
    }

    /**
     * Writes the partition's status as a properties file at filePath/partitionName/statusFileName,
     * replacing any earlier one. The partition folder must already exist. A null message or flag
     * makes Properties.put or toString throw, which the catch turns into false.
     */
    public boolean createAggregatePartitionStatusFile(String filePath, String partitionName, String statusFileName, String statusCode, String message, String day, Boolean isPartialPartition) {
        String method = "createAggregatePartitionStatusFile";
        try {
            ADTLogger.debugLog(className, method, "", "", "Method Called. filePath = " + filePath + ", partitionName = " + partitionName + ", statusCode = " + statusCode + ", message = " + message + ", statusFileName = " + statusFileName + ", day = " + day);

            String statusFilePath = filePath + "/" + partitionName + "/" + statusFileName;
            String path = filePath + "/" + partitionName;
            if (!new File(path).exists()) {
                ADTLogger.errorLog(className, method, "Partition not avaialable to write status file " + statusFilePath);
                return false;
            }
            Properties properties = new Properties();
            properties.put("Status", statusCode);
            properties.put("Message", message);
            // Fixed format marker written into every status file; getStatusFileVersion and
            // getTransposeFolderProps read it back as Version.
            properties.put("Version", "2.0");
            properties.put("Partial", isPartialPartition.toString());
            // Properties.store writes the comment and a timestamp line before the entries, and
            // FileOutputStream truncates any earlier status file.
            try (OutputStream output = new FileOutputStream(statusFilePath)) {
                properties.store(output, "Property File of Aggregated Partition");
            }
            return true;
        } catch (Exception e) {
            ADTLogger.errorLog(className, method, "Exception while creating status file." + "filePath = " + filePath + ", partitionName = " + partitionName + ", statusCode = " + statusCode + ", message = " + message + ", day = " + day);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return false;
        }
    }

    /**
     * Writes each header timestamp on its own line to .header.csv in the partition, overwriting
     * any earlier file. getHeaderTimestampFromFile reads it back. Lines follow the set's iteration
     * order, so the order on disk depends on the Set implementation the caller passes.
     */
    public boolean generateAndWriteRTGPacketHeaderMappingFile(Set<Long> headerSet, String aggrDirPath, String partitionName, String day) {
        String method = "generateAndWriteRTGPacketHeaderMappingFile";
        try {
            ADTLogger.debugLog(className, method, "", "", "Method Called. aggrFolderPath = " + aggrDirPath + ", partitionName = " + partitionName + ", day = " + day);
            String statusFilePath = aggrDirPath + "/" + partitionName + "/" + ".header.csv";
            String path = aggrDirPath + "/" + partitionName;
            if (!new File(path).exists()) {
                ADTLogger.errorLog(className, method, "Partition not avaialable to write header file " + statusFilePath);
                return false;
            }

            // A null headerSet throws here and ends in the catch, returning false.
            List<Long> te = new ArrayList<>(headerSet.size());
            for (Long t : headerSet) {
                te.add(t);
            }
            // PrintWriter creates or truncates the file, and println writes one decimal Long per
            // line.
            try (PrintWriter writer = new PrintWriter(new File(statusFilePath))) {
                te.stream().forEach(writer::println);
            }

            return true;
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return false;
        }
    }

    /**
     * Reads .header.csv under the given folder into a list in file order, skipping empty lines.
     * Returns null when the file is missing, and also when any line is not a valid long: one bad
     * line discards the whole list. An empty file gives an empty list.
     */
    public static List<Long> getHeaderTimestampFromFile(String path) {
        String method = "getHeaderTimestampFromFile";
        try {
            String statusFilePath = path + "/" + ".header.csv";
            if (!RTGFileUtils.isFileOrFolderExist(statusFilePath)) {
                return null;
            }

            List<Long> headerSet = new ArrayList<>();
            try (Scanner scanner = new Scanner(new File(statusFilePath))) {
                while (scanner.hasNextLine()) {
                    String header = scanner.nextLine();
                    // Only empty lines are skipped; a line with surrounding spaces fails
                    // Long.parseLong and lands in the generic catch.
                    if (header != null && !header.isEmpty()) {
                        headerSet.add(Long.parseLong(header));
                    }
                }
            }
            return headerSet;
        } catch (FileNotFoundException e) {
            ADTLogger.errorLog(className, method, "Header file not available for partition path = " + path);
            return null;
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception on reading header file of partitionPath = " + path, e);
            return null;
        }
    }

    /**
     * Removes the whole .partial_aggr_temp_dir/<transposedDirLastModified> folder under path, if
     * present. Failures are only logged, so callers cannot tell whether the folder is gone.
     */
    public static void processAndDeletePartialPartitionAndBackup(String path, long transposedDirLastModified) {
        String method = "processAndDeletePartialPartitionAndBackup";
        try {
            String partialPartitionPath = path + "/" + ".partial_aggr_temp_dir" + "/" + transposedDirLastModified;
            File file = new File(partialPartitionPath);
            if (file.exists()) {
                FileUtils.deleteDirectory(file);
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
        }
    }

    /**
     * Returns the Version property of path/.status. It is null when the file or the key is
     * missing, or when reading fails. Status files written by createAggregatePartitionStatusFile
     * give "2.0".
     */
    public static String getStatusFileVersion(String path) {
        String method = "getStatusFileVersion";
        try {
            String statusFilePath = path + "/" + ".status";
            if (!RTGFileUtils.isFileOrFolderExist(statusFilePath)) {
                return null;
            }

            Properties statusFileProps = new Properties();
            try (InputStream input = new FileInputStream(statusFilePath)) {
                statusFileProps.load(input);
            }

            if (statusFileProps.containsKey("Version")) {
                return statusFileProps.getProperty("Version");
            } else {
                return null;
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return null;
        }
    }

    /**
     * Builds a TransposeProps from path/.status, carrying the folder path and the Version, Status
     * and Partial properties. A key missing from the file becomes a null field, and a missing file
     * or read failure returns null.
     */
    public static TransposeProps getTransposeFolderProps(String path) {
        String method = "getTransposeFolderProps";
        try {
            String statusFilePath = path + "/" + ".status";
            if (!RTGFileUtils.isFileOrFolderExist(statusFilePath)) {
                return null;
            }

            Properties statusFileProps = new Properties();
            try (InputStream input = new FileInputStream(statusFilePath)) {
                statusFileProps.load(input);
            }

            TransposeProps transposeProps = new TransposeProps();
            transposeProps.setPartitionPath(path);
            transposeProps.setVersion(statusFileProps.getProperty("Version"));
            transposeProps.setStatus(statusFileProps.getProperty("Status"));
            transposeProps.setPartial(statusFileProps.getProperty("Partial"));

            return transposeProps;
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return null;
        }
    }

    /**
     * Empties aggrDirPath/<transposeDirLastModified> except for its top-level testrun.gdf, keeping
     * the folder itself. Versioned files such as testrun.gdf.1 are deleted. Returns true when the
     * folder is absent or aggrDirPath lacks "aggr_", and false only if deletion throws.
     */
    public static boolean deletePartitionDirectoryExceptGDF(String aggrDirPath, long transposeDirLastModified) {
        try {
            String noneTransposedPath = aggrDirPath + "/" + transposeDirLastModified;
            // skip testrun.gdf
            File noTransposeFile = new File(noneTransposedPath);
            File transposeFile = new File(noneTransposedPath + "/testrun.gdf");
            // Nothing is touched unless the folder exists and aggrDirPath contains "aggr_".
            if (noTransposeFile.exists() && aggrDirPath.contains("aggr_")) {
                Files.walkFileTree(Paths.get(noneTransposedPath), new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                        // Directories are deleted after their contents have been visited, so they
                        // are empty by then. The starting folder is compared by absolute path and
                        // kept.
                        if (!dir.toAbsolutePath().toString().equals(noTransposeFile.getAbsolutePath())) {
                            Files.delete(dir);
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                        // Only the testrun.gdf directly inside the starting folder matches; a file
                        // with that name in a subfolder is deleted, so every subfolder empties and
                        // can be removed.
                        if (!file.toAbsolutePath().toString().equals(transposeFile.getAbsolutePath())) {
                            Files.delete(file);
                        }
                        return FileVisitResult.CONTINUE;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ADTLogger.exceptionLog(className, "deletePartitionDirectoryExceptGDF", "Exception - ", e);
            return false;
        }
        return true;
    }

    /**
     * Loads the header timestamps of .partial_aggr_temp_dir/<folderLastName> under aggrDirPath
     * into a PartialPartitionProps. Returns null when the folder is missing or its header list is
     * null or empty. If the date lookup fails, the props are still returned, without a
     * lastModified value.
     */
    public static PartialPartitionProps getPartialPartitionProps(String aggrDirPath, long folderLastName, String aggregationType) {
        String method = "getPartialPartitionProps";
        String aggrPartialPartition = aggrDirPath + "/" + ".partial_aggr_temp_dir" + "/" + folderLastName;
        if (!new File(aggrPartialPartition).exists()) {
            ADTLogger.errorLog(className, method, "Partial partition not available for aggregationType = " + aggregationType + ", partition = " + folderLastName + ", aggrPartialPartition = " + aggrPartialPartition);
            return null;
        }

        List<Long> arrHdrTS = RTGFileUtils.getHeaderTimestampFromFile(aggrPartialPartition);
        if (arrHdrTS == null || arrHdrTS.isEmpty()) {
            ADTLogger.errorLog(className, method, "Header file is empty/not available on partial partition for aggregationType = " + aggregationType + ", partition = " + folderLastName + ", aggrPartialPartition = " + aggrPartialPartition);
            return null;
        }

        PartialPartitionProps partialPartitionProps = new PartialPartitionProps();
        partialPartitionProps.setArrHeaderTS(arrHdrTS);
        try {
            // The creation time of .header.csv, not the folder, becomes the partial partition's
            // modification date.
            long lastModified = Files.readAttributes(Paths.get(aggrPartialPartition + "/" + ".header.csv"), BasicFileAttributes.class).creationTime().toMillis();
            partialPartitionProps.setLastModified(AggregationDateUtils.getLocalDateTimeFromMS(lastModified));
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception on getting partial partition mdification date of partitionPath = " + aggrPartialPartition, e);
        }

        return partialPartitionProps;
    }

    /**
     * Returns true when an existing partition should be kept and aggregation skipped, and false
     * when it must be generated. Checks run in order: folder presence, force flag, status file
     * presence, Status value, RTG header, then the partial flag. Each failed check deletes or
     * moves the partition and returns false. If that deletion or move fails, it returns true so a
     * partition that could not be cleared is not rebuilt on top of. Any exception returns false.
     */
    public boolean checkAndGetStatusOfAggregatePartition(int testRun, String aggrDirPath, String partitionName, String statusFileName, boolean checkForPartialPartition, boolean forceRegenerateAggregateData) {
        try {
            String method = "checkAndGetStatusOfAggregatePartition";
            ADTLogger.debugLog(className, method, "", "", "Method Called. filePath = " + aggrDirPath + ", partitionName = " + partitionName + ", checkForPartial = " + checkForPartialPartition + ", forceGenerate = " + forceRegenerateAggregateData);

            String path = aggrDirPath + "/" + partitionName;
            String statusFilePath = aggrDirPath + "/" + partitionName + "/" + statusFileName;

            if (!new File(path).exists()) {
                ADTLogger.debugLog(className, method, "Partition " + path + " not exist. Creating aggregate data for this partition.");
                return false;
            }

            // The force flag takes effect before any validation, so even a valid partition is
            // deleted and rebuilt.
            if (forceRegenerateAggregateData) {
                if (deleteAggregatePartitionDir(path)) {
                    ADTLogger.warnLog(className, method, "Generating aggregation again based on force aggregation is = " + forceRegenerateAggregateData + ". Removing partition.");
                    return false;
                } else {
                    ADTLogger.errorLog(className, method, "Error in deleting partition based on force aggregation enabled = " + forceRegenerateAggregateData + ". Needed to manually delete partition from this path.");
                    return true;
                }
            }

            // A folder without a status file is treated as an unfinished run and removed.
            if (!new File(statusFilePath).exists()) {
                if (deleteAggregatePartitionDir(path)) {
                    ADTLogger.errorLog(className, method, "Status File Not available on following path = " + statusFilePath + ". Removing partition.");
                    return false;
                } else {
                    ADTLogger.errorLog(className, method, "Error in deleting corrupted partition. Status File is not aviailable on path = " + statusFilePath + ". Needed to manually delete partition from this path.");
                    return true;
                }
            }

            Properties statusProps = new Properties();
            // Existance of Status File. Now looking for its content.
            try (InputStream is = new FileInputStream(statusFilePath)) {
                statusProps.load(is);
            }
            // The Status value is trimmed before comparison. " 0 " passes; "1" or a missing key
            // deletes the partition and returns false.
            if (statusProps == null || statusProps.size() == 0 || !statusProps.containsKey("Status") || !statusProps.get("Status").toString().trim().equals(AGGR_FILE_STATUS_CODE)) {
                ADTLogger.errorLog(className, method, "Partition " + partitionName + " of aggregate directory " + aggrDirPath + " don't have valid status file. Status File = " + statusProps);
                if (deleteAggregatePartitionDir(path)) {
                    ADTLogger.warnLog(className, method, "Deleted corrupted partition  " + partitionName + " due to invalid status file. Now created day data again.");
                    return false;
                } else {
                    ADTLogger.errorLog(className, method, "Error in deleting corrupted partition. Status File is not vaild on path = " + statusFilePath + ". Needed to manually delete file from this path.");
                    return true;
                }
            }

            // Only hourly partitions are inspected there; other resolutions always pass this step.
            if (isPartitionRTGCorrupted(path, partitionName)) {
                if (deleteAggregatePartitionDir(path)) {
                    ADTLogger.warnLog(className, method, "Deleted corrupted partition  " + partitionName + " due to corrupted RTG files. Now created day data again.");
                    return false;
                } else {
                    ADTLogger.errorLog(className, method, "Error in deleting corrupted RTG partition on path = " + path + ". Needed to manually delete folder from this path.");
                    return true;
                }
            }
            // Partial is read with Boolean.parseBoolean, so only a case-insensitive "true" marks
            // the partition partial; any other value, or checkForPartialPartition false, keeps it
            // as valid.
            if (checkForPartialPartition && statusProps.containsKey("Partial") && Boolean.parseBoolean(statusProps.get("Partial").toString())) {
                //moved the partial-day partition to write on that folder after checking further ( we are not generating today folder again if generated today)
                ADTLogger.warnLog(className, method, "Partition " + partitionName + " of aggregate directory " + aggrDirPath + " have marked as partial partition. Status File = " + statusProps);

                boolean isCurrentPartition = isTodayPartition(partitionName);
                // A partial partition for an earlier day is rebuilt at most once a day, and not at
                // all for a stopped test run. The current day's partial partition skips both
                // guards and is always moved for regeneration.
                if (!isCurrentPartition && isGeneratedToday(statusFilePath)) {
                    ADTLogger.warnLog(className, method, "Preventing partial partition generation twice a day. For re-generation, need to delete aggregate partial partition manually/force regenerate flag. aggrPartition = " + path);
                    return true;
                } else if (!isCurrentPartition && generatedWithStoppedTestRun(statusFilePath, testRun)) {
                    ADTLogger.warnLog(className, method, "Preventing partial partition generation for stopped TestRun(NDE Offline Test). For re-generation, need to delete aggregate partial partition manually/force regenerate flag. aggrPartition = " + path);
                    return true;
                }

                // The partial partition is moved, not deleted, so the data already aggregated
                // stays available under .partial_aggr_temp_dir/<partitionName>.
                if (movePartialAggregatePartitionDir(path, aggrDirPath, partitionName)) {
                    ADTLogger.warnLog(className, method, "Moving partial partition  " + partitionName + ". It will be used in creating data for this partition again.");
                    return false;
                } else {
                    ADTLogger.errorLog(className, method, "Error in moving partial partition. Status file path = " + statusFilePath + ". Needed to manually delete file from this path. Skipping aggregation.");
                    return true;
                }
            } else {
                ADTLogger.debugLog(className, method, "", "", "Valid aggregate partition found at following path = " + statusFilePath + ", value = " + statusProps.containsKey("0"));
                return true;
            }
        } catch (Exception e) {
            String method = "checkAndGetStatusOfAggregatePartition";
            ADTLogger.errorLog(className, method, "Exception while Checking status file." + "filePath = " + aggrDirPath + ", partitionName = " + partitionName);
            ADTLogger.exceptionLog(className, method, "Exception - ", e);
            return false;
        }

    }

    /**
     * Moves the partition folder to aggrDirPath/.partial_aggr_temp_dir/<partitionName>, first
     * removing any earlier copy there. Returns true only after the move succeeds; a path without
     * "aggr_" or any exception gives false.
     */
    private boolean movePartialAggregatePartitionDir(String path, String aggrDirPath, String partitionName) {
        String method = "movePartialAggregatePartitionDir";
        try {
            File dotTempPartialDir = new File(aggrDirPath + "/" + ".partial_aggr_temp_dir");
            if (!dotTempPartialDir.exists()) {
                dotTempPartialDir.mkdir();
            }
            File dotTemPartialPartitionDir = new File(aggrDirPath + "/" + ".partial_aggr_temp_dir" + "/" + partitionName);
            // FileUtils.moveDirectory refuses to move onto an existing destination, so the old
            // copy is removed first, but only when its absolute path contains "aggr_".
            if (dotTemPartialPartitionDir.exists() && dotTemPartialPartitionDir.getAbsolutePath().contains("aggr_")) {
                FileUtils.deleteDirectory(dotTemPartialPartitionDir);
            }

            // This check comes after the temp folder has been prepared, so a rejected path can
            // still leave .partial_aggr_temp_dir created and an old copy deleted.
            if (!path.contains("aggr_")) {
                ADTLogger.errorLog(className, method, "Partition path is not valid. path = " + path);
                return false;
            }

            // When the move succeeds the source folder no longer exists at path.
            FileUtils.moveDirectory(new File(path), dotTemPartialPartitionDir);
            return true;

        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "generatedWithStoppedTestRun", "Exception - ", e);
        }
        return false;
    }

    /**
     * Returns true when the partition name's date is the current day, and also for a null or empty
     * name. The name is parsed with the pattern yyyyMMddHHmmss; a name that does not fit is logged
     * and treated as not today.
     */
    private boolean isTodayPartition(String day) {
        try {
            if (day == null || day.isEmpty()) {
                return true;
            }
            // Only the date part is compared; the time-of-day digits of the name are ignored.
            LocalDate date = AggregationDateUtils.getLocalDateFromFormat(day, "yyyyMMddHHmmss");
            if (AggregationDateUtils.isCurrentDay(date)) {
                return true;
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "isTodayPartition", "Exception in checking aggrPartition - " + day, e);
        }
        return false;
    }

    /**
     * Returns true when the status file was created on or after the date of the test run's current
     * partition, or when the test run has no current partition. In both cases the partial
     * partition was built with the data the test run has, so it is not regenerated. Errors give
     * false.
     */
    private boolean generatedWithStoppedTestRun(String statusFilePath, int testRunNumber) {
        try {
            long statusCreationTime = Files.readAttributes(Paths.get(statusFilePath), BasicFileAttributes.class).creationTime().toMillis();
            LocalDate fileCreationDate = AggregationDateUtils.getLocalDateFromMS(statusCreationTime);
            // A null partition name is taken as a test run with no running partition, and the
            // method returns true without reading dates.
            String partitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(testRunNumber);
            if (partitionName == null) {
                return true;
            }
            LocalDate partitionDate = AggregationDateUtils.getLocalDateFromFormat(partitionName, "yyyyMMddHHmmss");

            // Equal dates count as generated with the stopped run, as does a status file created
            // any later day.
            if (partitionDate.isEqual(fileCreationDate) || partitionDate.isBefore(fileCreationDate)) {
                return true;
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "generatedWithStoppedTestRun", "Exception - ", e);
        }
        return false;
    }

    /**
     * True when the status file's creation date, as judged by isCurrentDayORAfter, is today or
     * later; any failure reading it gives false.
     */
    private static boolean isGeneratedToday(String statusFilePath) {
        try {
            long statusCreationTime = Files.readAttributes(Paths.get(statusFilePath), BasicFileAttributes.class).creationTime().toMillis();
            LocalDate fileCreationDate = AggregationDateUtils.getLocalDateFromMS(statusCreationTime);

            if (AggregationDataUtils.isCurrentDayORAfter(fileCreationDate)) {
                return true;
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "isGeneratedToday", "Exception - ", e);
        }
        return false;
    }

    /**
     * Returns true when an hourly aggregate partition's rtgMessage.dat is missing or its header
     * does not match the partition. Paths without "aggr_1h" always return false. Any exception
     * while reading counts as corrupted.
     */
    public boolean isPartitionRTGCorrupted(String aggrPartition, String aggrPartitionName) {
        try {
            // only hourly aggregate partitions are validated
            if (!aggrPartition.contains("aggr_1h")) {
                return false;
            }

            String method = "isPartitionRTGCorrupted";
            ADTLogger.debugLog(className, method, "", "", "Method Called. aggrPartition = " + aggrPartition);

            String rtgFilePath = aggrPartition + "/rtgMessage.dat";
            BinaryFileReader fileReader = new BinaryFileReader();
            File rtgFileObj = fileReader.getFileObj(rtgFilePath);
            if (!rtgFileObj.exists()) {
                ADTLogger.errorLog(className, method, "RTG file not exist on path " + rtgFilePath);
                return true;
            }

            // Only the first PROCESS_HDR_LEN bytes are read, and they are decoded as little-endian
            // doubles of 8 bytes each.
            byte buffer[] = new byte[DataPacketInfo.PROCESS_HDR_LEN];
            fileReader.readRTGFile(rtgFileObj, DataPacketInfo.PROCESS_HDR_LEN, buffer);

            // Element i of the header is the double at byte offset i * 8, so element 4 starts at
            // byte 32.
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
            double headerData[] = new double[DataPacketInfo.HEADER_INFO_COUNT];
            for (int i = 0; i < DataPacketInfo.HEADER_INFO_COUNT; i++) {
                headerData[i] = byteBuffer.getDouble(i * 8);
            }

            double opCode = headerData[0];
            // Element 4 holds the partition folder number as a double; casting to long drops any
            // fraction.
            long folderNumber = (long) headerData[4];
            // The trimmed folder name must equal that number's decimal form and the opcode must
            // lie in 0..100. Name "123" with element 4 equal to 123.0 passes; an opcode of 105
            // fails.
            if (!aggrPartitionName.trim().equals(folderNumber + "") || opCode < 0 || opCode > 100) {
                ADTLogger.errorLog(className, method, "RTG file is not valid on path " + rtgFilePath + " opcode = " + opCode + ", partitionDirName = " + folderNumber);
                return true;
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "isPartitionRTGCorrupted", "Exception - ", e);
            return true;
        }
        return false;
    }

    /**
     * Recursively deletes the partition folder. Returns false without deleting when the path is
     * null or has no "/aggr_" segment, and also when deletion throws.
     */
    public boolean deleteAggregatePartitionDir(String path) {
        String method = "checkAndGetStatusOfAggregatePartition";
        try {
            ADTLogger.debugLog(className, method, "deleting corrupted folder from path = " + path);
            // The prefix must follow a slash, so only paths with a folder named aggr_... somewhere
            // in them qualify.
            if (path == null || !path.contains("/" + AGGR_DIR_PREFIX)) {
                ADTLogger.errorLog(className, "deleteAggregatePartitionDir", "Directory path not valid. Path = " + path);
                return false;
            }
            File f = new File(path);
            FileUtils.deleteDirectory(f);
            return true;
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, method, "Exception in deleting aggregated partition directory on path = " + path, e);
            return false;
        }
    }

    /**
     * Runs chown user.group on the path and waits for it to finish. Returns true only on exit
     * status 0; any exception, including an interrupted wait, gives false.
     */
    public boolean ChangeOwnerOfFile(String path, String userName, String groupName) {
        String method = "ChangeOwnerOfFile";
        try {
            ADTLogger.debugLog(className, method, "", "", "method called. filePath = " + path + ", owner = " + userName + ", group = " + groupName);
            // The command is one string that Runtime.exec splits on whitespace, so user, group and
            // path must not contain spaces.
            Process changeOwner = Runtime.getRuntime().exec("chown " + userName + "." + groupName + " " + path);
            int exitStatus = changeOwner.waitFor(); // Get exit status
            if (exitStatus != 0) {
                return false;
            }
        } catch (Exception ex) {
            ADTLogger.exceptionLog(className, method, "Exception = ", ex);
            return false;
        }
        return true;
    }

    /**
     * Runs chmod with the given mode, or 775 when the mode is empty, and waits for it. A null or
     * empty path returns false without running anything, and any non-zero exit gives false. A null
     * mode throws inside the try and also gives false.
     */
    public boolean ChangePermissionOfFile(String path, String chmodVal) {
        String method = "ChangePermissionOfFile";
        try {
            ADTLogger.debugLog(className, method, "", "", "method called. filePath = " + path + ", cmdVal = " + chmodVal);

            String defaultPermission = "775";
            if (path == null || path.equals("")) {
                return false;
            }
            // Only the exact empty string selects the default; a blank string such as " " is
            // passed on to chmod.
            if (!chmodVal.equals("")) {
                defaultPermission = chmodVal;
            }
            Process changeOwner = Runtime.getRuntime().exec("chmod " + defaultPermission + " " + path);
            int exitStatus = changeOwner.waitFor(); // Get exit status
            if (exitStatus != 0) {
                return false;
            }
        } catch (Exception ex) {
            ADTLogger.exceptionLog(className, method, "method called", ex);
            return false;
        }
        return true;
    }

    /**
     * Turns requested granularities into a sorted array holding granularity "1" plus each entry
     * that, trimmed and lower-cased, appears in VALID_AGGR_GRANULARITY. Invalid entries are
     * dropped and repeated valid ones kept. Returns null if an entry is null or anything else
     * throws.
     */
    public static String[] getResolutionIntervalArray(String[] arrAggrGranularity) {
        try {
            String method = "getResolutionIntervalArray";
            ADTLogger.debugLog(className, method, "Input Aggregation granularity = " + Arrays.toString(arrAggrGranularity));

            String aggrIntervalArr[] = null;
            String inputAggrGranularity;
            int index = 0;
            // A null or empty input yields the one-element array {"1"} without sorting.
            if (arrAggrGranularity == null || arrAggrGranularity.length == 0) {
                ADTLogger.errorLog(className, method, "Input granualrity not available. Using default.");
                aggrIntervalArr = new String[1];
                aggrIntervalArr[index++] = "1";
                return aggrIntervalArr;
            }
            ArrayList lIntervalArr = new ArrayList();

            for (int i = 0; i < arrAggrGranularity.length; i++) {
                inputAggrGranularity = arrAggrGranularity[i].trim().toLowerCase();
                // Entries are normalized before the check, so " 1 " becomes "1".
                if (AggregationConstants.VALID_AGGR_GRANULARITY.contains(inputAggrGranularity)) {
                    lIntervalArr.add(inputAggrGranularity);
                }
            }

            // granularity "1" is always included
            if (!lIntervalArr.contains("1")) {
                // The array is one slot larger so "1" can be placed first. A list already holding
                // "1" gets no extra slot.
                aggrIntervalArr = new String[lIntervalArr.size() + 1];
                aggrIntervalArr[index++] = "1";
            } else {
                aggrIntervalArr = new String[lIntervalArr.size()];
            }

            // index continues from the slot "1" may have used, so the filtered entries fill the
            // rest in input order.
            for (int i = 0; i < lIntervalArr.size(); i++) {
                aggrIntervalArr[index++] = (String) lIntervalArr.get(i);
            }

            // Sorting happens in place, so the returned array is the sorted one.
            aggrGranularityKeysort(aggrIntervalArr);
            ADTLogger.debugLog(className, method, "Sorted Aggregation granularity = " + Arrays.toString(aggrIntervalArr));
            return aggrIntervalArr;
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "setResolutionIntervalArray", "Exception - ", e);
            return null;
        }
    }

    /**
     * Insertion sort, in place, by each value's indexOf position in VALID_AGGR_GRANULARITY. Values
     * with positions 2, 0, 1 end up in order 0, 1, 2. Equal positions keep their input order, and
     * an unknown value has position -1, so it moves to the front.
     */
    public static void aggrGranularityKeysort(String aggrGranularityArr[]) {
        int size = aggrGranularityArr.length;
        for (int i = 1; i < size; i++) {
            // The position and value of element i are saved before shifting, because the shift
            // overwrites slot i.
            int key = AggregationConstants.VALID_AGGR_GRANULARITY.indexOf(aggrGranularityArr[i]);
            String keyVal = aggrGranularityArr[i];
            int j = i - 1;
            // Every element with a larger position moves one slot right, opening the slot where
            // the saved value goes.
            while (j >= 0 && AggregationConstants.VALID_AGGR_GRANULARITY.indexOf(aggrGranularityArr[j]) > key) {
                aggrGranularityArr[j + 1] = aggrGranularityArr[j];
                j = j - 1;
            }
            aggrGranularityArr[j + 1] = keyVal;
        }
    }

    /**
     * Returns the timestamp of the first data packet in an RTG file, or 0 on any error. Leading
     * doubles equal to 1 are skipped. The position of the first other double picks the packet
     * index, and the timestamp is read 40 bytes per index step into the file. The reader's stream
     * is closed in every case.
     */
    public static long getFirstPacketTSFromTransposeRTGFile(String transposeRtgfilePath) {
        BinaryFileReader reader = new BinaryFileReader();
        try {
            reader.openFileStream(transposeRtgfilePath);
            MappedByteBuffer buffer = reader.getBuffer();
            int firstDataPacketIndex = 0;
            int metadataExcludeOffset = 0;
            // The scan reads doubles in whatever byte order the reader's buffer has; little-endian
            // is set only after the loop.
            while (metadataExcludeOffset < buffer.limit()) {
                int metadataNum = (int) buffer.getDouble(metadataExcludeOffset);
                // A first double other than 1 gives index 1. Doubles 1, 1 followed by 7 stop at
                // offset 16, giving (16 - 8) / 8 + 1 = 2.
                if (metadataNum != 1) {
                    if (metadataExcludeOffset == 0) {
                        firstDataPacketIndex = 1;
                    } else {
                        // When every double up to the limit is 1, the loop ends with index 0 and
                        // the timestamp is read from offset 0.
                        firstDataPacketIndex = ((metadataExcludeOffset - 8/*exclude 1 for initial level details*/) / 8) + 1;
                    }
                    break;
                }
                metadataExcludeOffset = metadataExcludeOffset + 8;
            }
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Index 1 reads at byte 40 and index 2 at byte 80. An offset past the buffer's limit
            // throws, and the catch returns 0.
            double creationTS = buffer.getDouble(5 * firstDataPacketIndex * 8/*double bytes*/);
            return (long) creationTS;

        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "getFirstPacketTSFromTransposeRTGFile", "Exception - ", e);
        } finally {
            reader.resetAndCloseStream();
        }
        return 0;
    }

    /**
     * Rebuilds testrun_all_gdf_info.txt in the partition from scratch, with one line per GDF
     * version whose header can be read. It returns false when no versions are available or writing
     * throws. If every header read fails, the file is still rewritten empty and true is returned.
     */
    public static boolean createCommonGDFHeaderFile(String partitionDirPath, int testRun, String partitionName, PartitionInfoUtils infoUtils) {
        try {
            // Version numbers come from PartitionInfoUtils; the loop takes them in that list's
            // order, which becomes the line order in the file.
            List<Integer> gdfVersions = infoUtils.getPartitionAvailableGDFVersion(new PartitionDataProperties(), partitionDirPath);
            if (gdfVersions == null || gdfVersions.isEmpty()) {
                ADTLogger.errorLog(className, "createCommonGDFHeaderFile", "GDF files not available at path " + partitionDirPath);
                return false;
            }

            String gdfInfoFilePath = partitionDirPath + "/" + "testrun_all_gdf_info.txt";

            Map<Integer, GDFHeaderLine> mapGDFInfo = new LinkedHashMap<>();

            for (int gdfNum : gdfVersions) {
                String baseGdfFile = partitionDirPath + "/testrun.gdf";
                String baseRTGFile = partitionDirPath + "/rtgMessage.dat";
                // Version 0 maps to the unsuffixed testrun.gdf and rtgMessage.dat; version 2 maps
                // to testrun.gdf.2 and rtgMessage.dat.2.
                if (gdfNum > 0) {
                    baseGdfFile += "." + gdfNum;
                    baseRTGFile += "." + gdfNum;
                }

                GDFInfoBean gdfInfoObj = infoUtils.getGDFHeaderOfGDFFile(baseGdfFile);
                if (gdfInfoObj == null) {
                    ADTLogger.errorLog(className, "createCommonGDFHeaderFile", "Error in reading GDF header from path = " + baseGdfFile);
                    // A version whose header cannot be read is left out of the file rather than
                    // failing the whole rebuild.
                    continue;
                }

                GDFHeaderLine line = new GDFHeaderLine();
                line.setVer("5.1");
                line.setNumGroups(gdfInfoObj.getTotalGroups());
                line.setTestRun(testRun);
                line.setPacketSize(gdfInfoObj.getSizeOfMsgData());
                line.setInterval(gdfInfoObj.getProgressInterval());
                line.setDateTime(gdfInfoObj.getTestRunStartDateTime() != null ? gdfInfoObj.getTestRunStartDateTime().trim() : null);
                line.setGdfVersion(gdfNum);
                // The timestamp is taken from the first packet of the same version's RTG file; 0
                // means it could not be read.
                line.setTimestamp(getFirstPacketTSFromTransposeRTGFile(baseRTGFile));
                mapGDFInfo.put(gdfNum, line);
            }

            // FileWriter truncates the file, so the lines written here replace its previous
            // contents entirely.
            try (FileWriter fileWriter 
                    = new FileWriter(gdfInfoFilePath)) {
                for (Map.Entry<Integer, GDFHeaderLine> entry : mapGDFInfo.entrySet()) {
                    GDFHeaderLine lineObj = entry.getValue();
                    // Ten pipe-separated fields; readCommonGDFHeaderFile reads the version from
                    // field 8 and the timestamp from field 9. Field 2 is the group count and field
                    // 3 the fixed 112. The ver value set on the object is not used; "5.1" is
                    // written literally.
                    String line = "Info|5.1|" + lineObj.getNumGroups()
                            + "|112|" + lineObj.getTestRun()
                            + "|" + lineObj.getPacketSize()
                            + "|" + lineObj.getInterval()
                            + "|" + lineObj.getDateTime()
                            + "|" + lineObj.getGdfVersion()
                            + "|" + ((long) lineObj.getTimestamp());
                    fileWriter.write(line);

                    fileWriter.write("\n");
                }
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "writeGDFHeaderLine", "Exception - ", e);
            return false;
        }

        return true;
    }

    /**
     * Adds or replaces the line for one GDF version in testrun_all_gdf_info.txt, keeping every
     * other version's line, then rewrites the file. A null header bean returns false before the
     * file is read.
     */
    public static boolean writeGDFHeaderLine(String partitionDirPath, int testRun, String partitionName, long timestamp, GDFInfoBean gdfInfoObj, int gdfNum) {
        try {

            if (gdfInfoObj == null) {
                return false;
            }

            String gdfInfoFilePath = partitionDirPath + "/" + "testrun_all_gdf_info.txt";
            Map<Integer, GDFHeaderLine> mapGDFInfo = new LinkedHashMap<>();
            // Existing lines are loaded first so the rewrite below keeps them.
            readCommonGDFHeaderFile(partitionDirPath, mapGDFInfo);

            GDFHeaderLine line = new GDFHeaderLine();
            line.setVer("5.1");
            line.setNumGroups(gdfInfoObj.getTotalGroups());
            line.setTestRun(testRun);
            line.setPacketSize(gdfInfoObj.getSizeOfMsgData());
            line.setInterval(gdfInfoObj.getProgressInterval());
            line.setDateTime(gdfInfoObj.getTestRunStartDateTime() != null ? gdfInfoObj.getTestRunStartDateTime().trim() : null);
            line.setGdfVersion(gdfNum);
            line.setTimestamp(timestamp);

            // Replacing an existing version keeps that line where it was, because LinkedHashMap
            // keeps a key's original insertion position; a new version is written last.
            mapGDFInfo.put(gdfNum, line);

            // The whole file is rewritten from the map in the same ten-field format
            // createCommonGDFHeaderFile uses.
            try (FileWriter fileWriter 
                    = new FileWriter(gdfInfoFilePath)) {
                for (Map.Entry<Integer, GDFHeaderLine> entry : mapGDFInfo.entrySet()) {
                    GDFHeaderLine lineObj = entry.getValue();
                    String line1 = "Info|5.1|" + lineObj.getNumGroups()
                            + "|112|" + lineObj.getTestRun()
                            + "|" + lineObj.getPacketSize()
                            + "|" + lineObj.getInterval()
                            + "|" + lineObj.getDateTime()
                            + "|" + lineObj.getGdfVersion()
                            + "|" + ((long) lineObj.getTimestamp());
                    fileWriter.write(line1);
                    fileWriter.write("\n");
                }
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "writeGDFHeaderLine", "Exception - ", e);
            return false;
        }

        return true;
    }

    /**
     * Fills the caller's map with one GDFHeaderLine per version found in testrun_all_gdf_info.txt,
     * keyed by the version in field 8. Entries already in the map are never replaced. A missing
     * file or null map leaves it unchanged, and a line that fails to parse is logged and skipped.
     */
    public static void readCommonGDFHeaderFile(String partitionDirPath, Map<Integer, GDFHeaderLine> mapGDFInfo) {
        try {
            if (mapGDFInfo == null) {
                return;
            }
            String gdfInfoFilePath = partitionDirPath + "/" + "testrun_all_gdf_info.txt";
            if (!isFileOrFolderExist(gdfInfoFilePath)) {
                ADTLogger.debugLog(className, "readCommonGDFHeaderFile", "Common GDF header file not exist on path = " + gdfInfoFilePath);
                return;
            }

            try (BufferedReader reader = new BufferedReader(new FileReader(gdfInfoFilePath))) {

                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Empty lines and lines starting with # are ignored.
                    if (line != null && !line.isEmpty() && !line.startsWith("#")) {
                        try {
                            String[] arrKeys = rptUtilsBean.split(line, "|");
                            // Lines with fewer than ten fields are skipped silently, without any
                            // log entry.
                            if (arrKeys != null && arrKeys.length >= 10) {

                                int gdfVersion = Integer.parseInt(arrKeys[8]);
                                // The first line seen for a version wins, and a value the caller
                                // already put in the map is kept over the file.
                                if (mapGDFInfo.get(gdfVersion) != null) {
                                    continue;
                                }

                                GDFHeaderLine gdfInfoObj = new GDFHeaderLine();
                                gdfInfoObj.setVer(arrKeys[1]);
                                gdfInfoObj.setNumGroups(Integer.parseInt(arrKeys[2]));
                                gdfInfoObj.setTestRun(Integer.parseInt(arrKeys[4]));
                                gdfInfoObj.setPacketSize(Integer.parseInt(arrKeys[5]));
                                gdfInfoObj.setInterval(Integer.parseInt(arrKeys[6]));
                                gdfInfoObj.setDateTime(arrKeys[7]);
                                gdfInfoObj.setGdfVersion(gdfVersion);
                                // The timestamp is parsed as a double because the stored field is
                                // written from a long and can be large.
                                gdfInfoObj.setTimestamp(Double.parseDouble(arrKeys[9]));

                                mapGDFInfo.put(gdfVersion, gdfInfoObj);
                            }
                        } catch (Exception e) {
                            ADTLogger.errorLog(className, "readCommonGDFHeaderFile", "Exception " + e.getMessage() + " is coming on processing line = " + line + " for path = " + partitionDirPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "readCommonGDFHeaderFile", "Exception - ", e);
        }
    }

    /**
     * Returns the GraphNames cached on the AggregatePartition only when all of these hold: the
     * partition is partial ("true" exactly), folderNum matches the cached partition directory
     * name, and the GDF creation time is 0 to 9999 ms after the cached creation timestamp. Any
     * other case returns null.
     */
    public static GraphNames getCachedVersion(TransposeProps partitionProps, AggregatePartition patitionObj, String folderNum, int testRun) {
        try {
            if (patitionObj == null || partitionProps == null || patitionObj.getGraphNames() == null || partitionProps.getPartitionPath() == null || patitionObj.getLastCreationTS() <= 0) {
                return null;
            }

            // Only partial partitions can reuse the cache; a complete partition always gets null
            // here.
            if (partitionProps.getPartial() == null || !partitionProps.getPartial().equals("true")) {
                return null;
            }

            // A null folderNum throws and the catch returns null.
            if (!folderNum.equals(patitionObj.getGraphNames().getPartitionDirName())) {
                return null;
            }

            // A creation time of 1000500 against a cached 1000000 gives 500 and the cache is used.
            // 12000 ms or a negative difference, as when the GDF is missing and 0 is returned,
            // gives null.
            long elapsedTime = getGDFCreationDateTime(partitionProps, testRun) - patitionObj.getLastCreationTS();
            if (elapsedTime < 0 || elapsedTime >= 10000) {
                return null;
            }

            return patitionObj.getGraphNames();
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "getCachedVersion", "Exception - ", e);
            return null;
        }
    }

    /**
     * Returns the creation time in epoch milliseconds of testrun.gdf, suffixed with ".<version>"
     * when the version is positive, under the props' partition path. A missing file or any error
     * returns 0.
     */
    public static long getGDFCreationDateTime(TransposeProps partitionProps, int gdfVersion) {
        try {
            String gdfFilePath = partitionProps.getPartitionPath() + "/" + "testrun.gdf";
            if (gdfVersion > 0) {
                gdfFilePath += "." + gdfVersion;
            }
            if (!isFileOrFolderExist(gdfFilePath)) {
                return 0;
            }

            // creationTime comes from the file system's basic attributes, so its value depends on
            // what that file system records.
            long fileLastModified = Files.readAttributes(Paths.get(gdfFilePath), BasicFileAttributes.class).creationTime().toMillis();
            return fileLastModified;
        } catch (Exception e) {
            ADTLogger.exceptionLog(className, "getGDFCreationDateTime", "Exception - ", e);
            return 0;
        }
    }

    /**
     * Sets the log file system properties before ModuleDebugLevel.init() runs, then rebuilds the
     * common GDF header file for one transposed partition directory of test run 444444.
     */
    public static void main(String args[]) {
        try {

            String workPath = Config.getWorkPath();
            System.setProperty("dashboardLogFilePath", workPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
            System.setProperty("alertLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
            System.setProperty("aclLogFilePath", workPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
            System.setProperty("productUILogFilePath", workPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
            System.setProperty("auditLogFilePath", workPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
            System.setProperty("aggregateDataLogFilePath", workPath + "/webapps/netstorm/logs/.aggregateToolLogs/.aggregateDataLogs");

            // Runs after every log path property is set, so those values are in place when it
            // runs.
            ModuleDebugLevel.init();

            String testRunFolderPath = "D:\\Vendor\\home\\appuser\\work\\webapps\\netstorm\\logs";
            String aggregateDirPath = "D:\\Vendor\\home\\appuser\\work\\webapps\\logs\\TR444444\\aggr_weekly\\20200510000000\\transposed";
            GDFInfoBean gdfInfoObj = new GDFInfoBean();
            gdfInfoObj.setProgressInterval(60 * 1000);
            gdfInfoObj.setSizeOfMsgData(123434234);
            gdfInfoObj.setTestRunStartDateTime("11/28/19  00:00:00");
            gdfInfoObj.setTotalGroups(1234);

            // Only the partition path, test run and PartitionInfoUtils affect the result; the
            // header bean prepared above is not passed to this call.
            RTGFileUtils.createCommonGDFHeaderFile(aggregateDirPath, 444444, "20200510000000", new PartitionInfoUtils());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
