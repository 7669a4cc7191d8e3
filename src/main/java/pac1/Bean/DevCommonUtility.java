/*
 * Provides an interactive console tool that prints percentile values computed with t-digests,
 * either from a properties file of means and counts or from the t-digest index and data files
 * stored in a test run's partitions. main prompts for a mode and its inputs, then asks whether
 * output goes to a file, and only then dispatches to generatePercentileUsingTDigest or
 * readPercentileDataUsingTDigest. Both paths write through printOutput, which either prints to the
 * console or appends to a shared static FileWriter that is opened lazily on first use and closed
 * in main's finally block. fromBytes rebuilds a TreeDigest from one serialized entry, and
 * readIndexFile maps entity names to their slot in the index.
 */
package pac1.Bean;

import com.clearspring.analytics.stream.quantile.TDigest;
import com.tdunning.math.stats.TreeDigest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;

public class DevCommonUtility {

  public DevCommonUtility()
  {
  }
  
  /**
   * Shared writer for file output mode; it stays null until the first printOutput call in that
   * mode opens it, so every later line goes to the same file until main closes it.
   */
  static FileWriter fileWriter = null;
  BufferedWriter bufferedWriter =null;
  /**
   * Set only by main when the user answers "yes"; it decides whether printOutput writes to the
   * console or to the file.
   */
  static boolean fileOutputMode = false;
  /**
   * Base file name; getValidFile overwrites it with the absolute path it chose, so main's final
   * message reports where output actually went.
   */
  static String outputFileName = "dev-tool-output.txt";
  //java -cp netstorm-bean.jar:common-io.jar:kryo.jar:tdigest-0.0.1-SNAPSHOT.jar pac1.Bean.DevCommonUtility
  private static File getValidFile(){
    // Probes the base name and then numbered variants until one does not exist, so earlier output
    // files are never overwritten. For example, if the base name and ".1" both exist, it returns
    // the ".2" file.
    try {
      File file = null;
      int i = 0;
      // The temp directory is picked by operating system: the Unix temp directory by default, and
      // a different fixed directory when the OS name contains "win".
      String os = System.getProperty("os.name").toLowerCase();
      String separator="/tmp/";
      if (os.indexOf("win") >= 0)
        separator="D:\\test\\";
      // find the first file name (with numeric suffix) that does not exist yet
      while(true)
      {
        if(i == 0)
          file = new File(separator+outputFileName);
        else
          file = new File(separator+outputFileName+"."+i);

        if(file.exists() == false)
        {
          outputFileName = file.getAbsolutePath();
          return file;
        }
        i++;
      }
  
    } catch (Exception ex) {
      // If probing fails, it falls back to the bare relative name and deletes any existing file of
      // that name, so the fallback starts empty.
      ex.printStackTrace();
      File file = new File(outputFileName);
      if(file.exists())
        file.delete();
      return file;
    }
  }
  
  private static void printObject(Object object){
    if(object != null){
      printOutput(object.toString(),false);
    }
  }
  private static void printOutput(String line){
    printOutput(line, false);
  }
  
  /**
   * Writes one piece of output to the file or the console. A null or empty line yields only a line
   * break. Otherwise, when addNewLine is false the text ends with a line separator, and when it is
   * true the text is written without one.
   */
  private static void printOutput(String line, boolean addNewLine){
    try{
      if(fileOutputMode){
        // On first use the file is created through getValidFile and starts with a leading blank
        // line.
        if(fileWriter == null){
          fileWriter = new FileWriter(getValidFile());
          fileWriter.write(System.lineSeparator());
        }
        
        if(line == null || line.length() == 0){
          fileWriter.write(System.lineSeparator());
        }else{
          fileWriter.write(line);
          if(addNewLine == false){
            fileWriter.write(System.lineSeparator());
          }
        }
      }else{
        if(line == null || line.length() == 0){
          System.out.println();
        }else{
          if(addNewLine == false){
            System.out.println(line);
          }else{
            System.out.print(line);
          }
        }
        
      }

    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Walks each partition from startPartition to endPartition in the test run's available session
   * list. For each partition it finds the entity's slot through EntityNameIndexMap.csv, then scans
   * every packet header in the index file for that tier interval. For each packet that has data
   * for the slot, it rebuilds the digest from the data file and prints either one percentile or
   * all of 1 through 100. Missing directories, files or entries skip only that partition or
   * packet.
   */
  static void readPercentileDataUsingTDigest(
      int testrunNumber,
      String startPartition,
      String endPartition,
      int groupId,
      int graphId,
      String vectorHierarchy,
      String btName,
      int percentile,
      String tierInterval) {
    
    try {
      printOutput("");
      printOutput("Reading tdigest files based on following inputs.");
      printOutput("testRun = " + testrunNumber + ", Start Partition Name = " + startPartition + ", End Partition Name = " + endPartition + ", groupId = " + groupId + ", graphId = " + graphId + ", vectorHierarchy = " + vectorHierarchy + ", pctNumber = " + percentile + ", tierInterval = " + tierInterval);
      printOutput("");
      if (btName == null || btName.isEmpty()) {
        printOutput("BT Name must not be null or empty.");
        return;
      }
      SessionReportData srd = new SessionReportData(testrunNumber);
      int startSessionIdx = -1;
      int endSessionIdx = -1;
      String sessionName;
      int entityIndex;

      // -------------- validate start partition and end partition -----------------

      startSessionIdx = srd.getAvailableSessionList().indexOf(Long.parseLong(startPartition));
      // An end partition of "NA", or none at all, leaves endSessionIdx at -1, which below narrows
      // the range to the start partition alone.
      if (endPartition != null && !endPartition.trim().equals("NA")) {
        endSessionIdx = srd.getAvailableSessionList().indexOf(Long.parseLong(endPartition));
      }

      if (startSessionIdx < 0) {
        printOutput("Start Partition not available in Test Run. Start Partition = " + startPartition + ", TestRun = " + testrunNumber);
        return;
      }

      // An end partition that is given but not in the list also falls back to reading only the
      // start partition.
      if (endSessionIdx < 0) {
        endSessionIdx = startSessionIdx;
        printOutput("End Partition not provided. Reading from only start partition.");
      } else if (startSessionIdx > endSessionIdx) {
        printOutput("Start Partition cann't be greater than End Partition. Start Partition = " + startPartition + " End Partition = " + endPartition + ", TestRun = " + testrunNumber);
        return;
      }

      for (int i = startSessionIdx; i <= endSessionIdx; i++) {
        // -------------------------------------------------------------------------
        // Read EntityNameIndexMap.csv, t_digest.idx and t_digest file of vector hierarchy
        // -------------------------------------------------------------------------

        sessionName = srd.getAvailableSessionList().get(i) + "";
        printOutput("");
        printOutput("Reading Partition "+ sessionName +".");
        // The directory is built from the work path, the test run, the partition, and then the
        // group id, graph id and vector hierarchy added below, checking each level in turn so the
        // skip message names the level that is missing.
        String percentilePath = Config.getWorkPath() + "/" + "webapps/logs/" + "/TR" + testrunNumber + "/" + sessionName + "/percentile";

        if (new File(percentilePath).exists() == false) {
          printOutput("Partition " + sessionName + " doesn't have percentile directory. Skipping Partition.");
          continue;
        }

        percentilePath += "/" + groupId + "/" + graphId;
        if (new File(percentilePath).exists() == false) {
          printOutput("Partition " + sessionName + " doesn't contain percentile data for group " + groupId + " OR graph " + graphId + ". Skipping Partition with path = " + percentilePath);
          continue;
        }

        // ------------- add vector Hierarchy in path ---------------
        percentilePath += "/" + vectorHierarchy;
        if (new File(percentilePath).exists() == false) {
          printOutput("Partition " + sessionName + " doesn't have percentile data for " + vectorHierarchy + ", for group Id = " + groupId + " and graphId = " + graphId + ", complete path = "+ percentilePath+ ". Skipping Partition.");
          continue;
        }
        
        File entityNameIndexMapfile = new File(percentilePath+"/EntityNameIndexMap.csv");
        // The index and data files carry the tier interval as a suffix, for example
        // "t_digest.idx.5m" and "t_digest.5m", so each interval has its own pair.
        File idxFile = new File(percentilePath+"/t_digest.idx."+tierInterval);
        File tDigestFile = new File(percentilePath+"/t_digest."+tierInterval);

        if(!entityNameIndexMapfile.exists()){
          printOutput("EntityNameIndexMap.csv file not exist in partition " + sessionName + ". Complete Path = " + entityNameIndexMapfile.getAbsolutePath() + ". Skipping Partition.");
          continue;
        }
        
        if(!idxFile.exists()){
          printOutput("t_digest.idx file not exist in partition " + sessionName + " with tier interval "+tierInterval+". Complete Path = " + idxFile.getAbsolutePath() + ". Skipping Partition.");
          continue;
        }

        if(!tDigestFile.exists()){
          printOutput("t_digest file not exist in partition " + sessionName + " with tier interval "+tierInterval+". Complete Path = " + tDigestFile.getAbsolutePath() + ". Skipping Partition.");
          continue;
        }
        
        Map<String, Integer> entityNameIndexMap = readIndexFile(entityNameIndexMapfile);
        if(entityNameIndexMap == null || entityNameIndexMap.isEmpty()){
          printOutput("EntityNameIndexMap.csv must not be empty. Skipping partition " + sessionName);
          continue;
        }
        // The entity index is looked up again for each partition because each partition has its
        // own EntityNameIndexMap.csv, and a name may have a different slot or be absent.
        entityIndex = -1;
        Integer tmpInt = entityNameIndexMap.get(btName);
        if(tmpInt == null || tmpInt < 0){
          printOutput("EntityNameIndexMap.csv not containing Entity " + btName+". Skipping partition " + sessionName);
          continue;
        }
        entityIndex = tmpInt;
        
        try(
            RandomAccessFile idxFileRAE = new RandomAccessFile(idxFile, "r");
            RandomAccessFile tDigestRA = new RandomAccessFile(tDigestFile, "r");
            ){
          // Both files are memory-mapped read-only in little-endian order. The index buffer is
          // read sequentially, and the data buffer is reached only by absolute offsets taken from
          // the index.
          MappedByteBuffer idxMappedByteBuffer = idxFileRAE.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
              idxFileRAE.length());
          idxMappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
          MappedByteBuffer tDigestMappedByteBuffer = tDigestRA.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
              tDigestRA.length());
          tDigestMappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);

          long startOffset;
          long endOffset;
          int duration;
          int totalEntity;
          int currentIdxPosition;
          int fileContentsOffSet;
          int fileContentsLen;
          byte[] tmpArr;
          while (idxMappedByteBuffer.hasRemaining()) {

            // Each packet header is 24 bytes: a start time and an end time as longs, then a
            // duration and an entity count as ints. It is followed by totalEntity slots of 8 bytes
            // each.
            startOffset = idxMappedByteBuffer.getLong();

            endOffset = idxMappedByteBuffer.getLong();

            duration = idxMappedByteBuffer.getInt();

            totalEntity = idxMappedByteBuffer.getInt();

            // The position just after the header anchors both the slot lookup and the jump to the
            // next packet. With totalEntity 5 and entityIndex 2, the slot is read at position+16
            // and the next header starts at position+40.
            currentIdxPosition = idxMappedByteBuffer.position();
            
            printOutput("Reading t-digest in between of " + ExecutionDateTime.getDateInFormattedString(startOffset) 
              + " to "+ ExecutionDateTime.getDateInFormattedString(endOffset) + ".");

            printOutput("Reading t-digest header with duration = " + duration + ", total entity = " + totalEntity + ", Current Entity Index = " + entityIndex + ".");
            
            // Packets that list no slot for the entity's index are stepped over as a
            // whole.
            if (totalEntity <= entityIndex) {
              printOutput("");
              idxMappedByteBuffer.position(currentIdxPosition + (totalEntity * 8));
              printOutput("Skipping current packet as it don't have entry for entity = " + btName + ", total entity = " + totalEntity + ".");
              continue;
            }
            
            idxMappedByteBuffer.position(currentIdxPosition + (entityIndex * 8));
            // Each slot holds an int offset into the data file and an int byte length of the
            // serialized digest.
            fileContentsOffSet = idxMappedByteBuffer.getInt();
            fileContentsLen = idxMappedByteBuffer.getInt();
            
            // A zero or negative length, or a negative offset, marks a slot with no data. The
            // packet is stepped over so the following headers still line up.
            if(fileContentsLen <=0 || fileContentsOffSet < 0){
              printOutput("Skipping current packet as it don't have data in t-digest for entity = " + btName + ", total entity = " + totalEntity+", offset = "+fileContentsOffSet+", size = "+fileContentsLen);
              idxMappedByteBuffer.position(currentIdxPosition + (totalEntity * 8));
              continue;
            }

            tDigestMappedByteBuffer.position(fileContentsOffSet);
            tmpArr = new byte[fileContentsLen];
            // Exactly fileContentsLen bytes are copied and wrapped with little-endian order, so
            // fromBytes reads the same byte order that the mapped file used.
            tDigestMappedByteBuffer.get(tmpArr);

            ByteBuffer byteBuffer = ByteBuffer.wrap(tmpArr);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            TreeDigest tDigest = fromBytes(byteBuffer);
            if (tDigest == null) {
              printOutput("Error in getting t-digest of entity " + btName + " of time " + ExecutionDateTime.getDateInFormattedString(startOffset) + ". Checking next packet.");
            } else {
              // A positive percentile prints one quantile, for example 90 giving quantile(0.9).
              // Zero or a negative value prints every percentile from 1st through 100th.
              if(percentile > 0){
                printOutput(DevCommonUtility.ordinal(percentile)+" Percentile = "+tDigest.quantile(percentile/100.00));
              }else{
                for(int i2 = 1; i2<=100; i2++){
                  printOutput(DevCommonUtility.ordinal(i2)+" Percentile = "+tDigest.quantile(i2/100.00));
                }
              }
              printOutput("");
            }
            // move to the header of the next packet
            idxMappedByteBuffer.position(currentIdxPosition + (totalEntity * 8));
          }
        }catch(Exception ex){
          printOutput("ERROR: Getting exception in processing tdigest files of partition " + sessionName + ". Skipping Partition.");
          ex.printStackTrace();
        }
      }
    } catch (Exception ex) {
      // Failures outside the per-partition loop, such as an unparsable partition name or an
      // unreadable session list, go to standard error rather than through printOutput.
      System.err.println("Error in reading t-digest files of testrun " + testrunNumber);
      ex.printStackTrace();
    }
  }
  
  /**
   * Reads a properties file with comma-separated "mean" values and optional "count" weights, feeds
   * each pair into a TDigest built with the given compression, and prints the requested
   * percentiles. Errors about the input file always go to standard error, even in file output
   * mode.
   */
  private static void generatePercentileUsingTDigest(String fileName, int percentile, int compression) {
    File file = null;
    try{
      file = new File(fileName);
      if(! file.exists()){
        System.err.println();
        System.err.println("ERROR: Input File "+fileName+" is not exist.");
        return;
      }
      
      if(file.length() <= 0){
        System.err.println();
        System.err.println("ERROR: Input File "+fileName+" is empty.");
        return;
      }
      
      Properties prop = new Properties();
      // The file is parsed as Java properties, so the values must sit under the keys "mean" and
      // "count", for example mean=5,10,15.
      try (InputStream in = FileUtils.openInputStream(file)) { prop.load(in); }

      String meanStr =  prop.getProperty("mean",null);
      String countStr =  prop.getProperty("count",null);

      if (meanStr == null) {
        System.err.println();
        System.err.println("ERROR: File not contain mean data.");
        return;
      }
      String tmpMeanArr[] =rptUtilsBean.split(meanStr, ",");
      if (tmpMeanArr == null || tmpMeanArr.length <= 0) {
        System.err.println();
        System.err.println("ERROR: Mean array must have values in file.");
        return;
      }
      
      double[] means = new double[tmpMeanArr.length];
      for (int i = 0; i < means.length; i++) {
        means[i] = Double.parseDouble(tmpMeanArr[i]);
      }
      // Counts are sized to the means. Missing counts default to 1 and extra counts are ignored,
      // so mean=5,10,15 with count=2,3 gives weights 2, 3 and 1.
      int[] counts = new int[tmpMeanArr.length];

      if (countStr == null) {
        System.out.println("Count data not available. Using count as 1 for all mean.");
        Arrays.fill(counts, 1);
      } else {
        String tmpArr[] =rptUtilsBean.split(countStr, ",");
        for (int i = 0; i < means.length; i++) {
          if (tmpArr.length > i) {
            counts[i] = Integer.parseInt(tmpArr[i]);
          } else {
            counts[i] = 1;
          }
        }
      }
      
      // All values go into one digest, and percentiles are read only after every pair has been
      // added.
      TDigest tDigest = new TDigest(compression);
      for(int i = 0; i<means.length; i++) {
        tDigest.add(means[i], counts[i]);
      }
      
      if(percentile > 0){
        printOutput(DevCommonUtility.ordinal(percentile)+" Percentile = "+tDigest.quantile(percentile/100.00));
      }else{
        for(int i2 = 1; i2<=100; i2++){
          printOutput(DevCommonUtility.ordinal(i2)+" Percentile = "+tDigest.quantile(i2/100.00));
        }
      }
    } catch(Exception ex){
      ex.printStackTrace();
    }
  }
  
  /**
   * Rebuilds a TreeDigest from a buffer that starts with an int encoding tag. Tag 1 stores the
   * compression as a double, the centroid count as an int, then that many double means and that
   * many int weights. Tag 2 stores the same header, float mean deltas, and weights read through
   * TreeDigest.decode. It prints the decoded means and weights, and returns null on an unknown tag
   * or any read error.
   */
  public static TreeDigest fromBytes(ByteBuffer buf) {
    try{
      
      int encoding = buf.getInt();
      
      if (encoding == 1) {
        double compression = buf.getDouble();
        TreeDigest td = new TreeDigest(compression);
        
        int size = buf.getInt();
        double[] groups = new double[size];
        for (int i = 0; i < size; i++) {
          groups[i] = buf.getDouble();
        }
        
        int[] counts = new int[size];
        for (int i = 0; i < size; i++) {
          counts[i] = buf.getInt();
          // Each weight is added as soon as it is read, paired with the mean at the same position,
          // so the means must all be read first.
          td.add(groups[i], counts[i]);
        }
        printOutput("");
        printOutput("Means = "+Arrays.toString(groups));
        printOutput("weight = "+Arrays.toString(counts));
        printOutput("t-digest created with " + td.centroidCount() + " centroid count.");
        printOutput("");
        return td;
      } else if (encoding == 2) {
        double compression = buf.getDouble();
        TreeDigest td = new TreeDigest(compression);
        int size = buf.getInt();
        double[] groups = new double[size];
        double x = 0;
        // means are stored as float deltas
        for (int i = 0; i < size; i++) {
          // Means are rebuilt as running sums of the float deltas. For example, deltas 10, 2.5 and
          // 1 give means 10, 12.5 and 13.5.
          x += buf.getFloat();
          groups[i] = x;
        }
        
        int[] counts = new int[size];
        for (int i = 0; i < size; i++) {
          counts[i] = TreeDigest.decode(buf);
          td.add(groups[i], counts[i]);
        }
        printOutput("");
        printOutput("Means = "+Arrays.toString(groups));
        printOutput("weight = "+Arrays.toString(counts));
        printOutput("t-digest created with " + td.centroidCount() + " centroid count.");
        printOutput("");
        return td;
      } else {
        printOutput("Invalid encoding found in t-digest header. encoding = "+ encoding);
        return null;
      }
    }catch(Exception ex){
      ex.printStackTrace();
      return null;
    }
  }
  
  /**
   * Builds an English ordinal from the last digit, except when the last two digits are 11 to 13.
   * For example, 1 gives "1st", 22 gives "22nd", 112 gives "112th", and 101 gives "101st".
   */
  public static String ordinal(int number) {
    String[] suffix = new String[] { "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th" };
    switch (number % 100) {
      case 11:
      case 12:
      case 13:
        return number + "th";
    }

    return number + suffix[number % 10];
  }

  /**
   * Parses "name,index" lines into a map. Blank lines, lines that do not split into exactly two
   * fields, indexes that are not integers and empty names are skipped. A repeated name keeps its
   * last index. A read failure returns whatever was parsed so far, possibly an empty map, which
   * the caller treats as an empty file.
   */
  private static Map<String, Integer> readIndexFile(File file){
    Map<String, Integer> map = new HashMap<String, Integer>();
    try (BufferedReader reader = new BufferedReader(new FileReader(file), 1024)) {
      String s = null;
       Integer i;
      while ((s = reader.readLine()) != null) {
        if(s.trim().isEmpty())
          continue;
        String[] split =  rptUtilsBean.split(s, ",");
        if(split.length != 2){
          continue;
        }
        
        try{
          i = Integer.parseInt(split[1]);
          String name = split[0];
          if(name == null || name.trim().isEmpty()){
            continue;
          }
          map.put(name, i);
        }catch(Exception ex){
          continue;
        }
      }
    } catch (Exception e) {

    }
    return map;
  }

  /**
   * Reads every input line by line from standard input, so each prompt consumes exactly one line
   * and every number must be alone on its line.
   */
  public static void main(String[] args) throws NumberFormatException, IOException {
    Scanner sc = new Scanner(System.in);
    int mode;
    try {
      String startPartition = "NA";
      String endPartition = "NA";
      String vectorHierarchy = "NA";
      String tierInterval = "5m";
      String btName = null;
      int testrunNumber = -1;
      int groupId = -1;
      int graphId = -1;
      String fileName = null;
      int percentile = 90;
      int compression = 100;
      if(args.length <= 0){
        
      }
      // Percentile 90, compression 100 and tier interval "5m" are the values used when the chosen
      // mode does not ask for them.
      final long startTime = System.currentTimeMillis();
      System.out.println("Enter the mode of operation. Mode of operation can be:");
      System.out.println("1. Generate percentile with t-digest using file data.");
      System.out.println("2. Read t-digest and get percentile data from testrun.");
      mode = Integer.parseInt(sc.nextLine());
      switch (mode) {
        case 1:
          System.out.println("Please provide the input file name with absolute path.");
          fileName=sc.nextLine();
          System.out.println("Enter percentile number (Use -1 to see all percentiles 1-100).");
          percentile=Integer.parseInt(sc.nextLine());
          System.out.println("Enter compression level (0.1 - 100(high to low)).");
          compression = Integer.parseInt(sc.nextLine());
          break;

        case 2:
          System.out.println("Enter Test Run Number.");
          testrunNumber=Integer.parseInt(sc.nextLine());
          System.out.println("Enter Start Partition Name of TestRun.");
          startPartition=sc.nextLine();
          System.out.println("Enter End Partition Name of TestRun. Provide NA if only read from start Partition.");
          endPartition=sc.nextLine();
          System.out.println("Enter Group ID of Graph. It is available in testrun.gdf Group Line.");
          groupId=Integer.parseInt(sc.nextLine());
          System.out.println("Enter Graph ID of Graph. It is available in testrun.gdf Graph Line.");
          graphId=Integer.parseInt(sc.nextLine());
          System.out.println("Enter vector hierarchy. It is directory structure of percentile t-digest files like AppTier/Overall/Overall.");
          vectorHierarchy=sc.nextLine();
          System.out.println("Enter BT Name(Entity on which percentile is enabled).");
          btName=sc.nextLine();
          System.out.println("Enter percentile number (Use -1 to see all percentiles 1-100).");
          percentile=Integer.parseInt(sc.nextLine());
          System.out.println("Enter Percentile Interval For Tier. (It can be 1m, 5m, 1h etc)");
          tierInterval=sc.nextLine();
          break;
        default:
          throw new Exception("Mode is not valid. mode can be 1, 2.");
      }
      System.out.println("Export Output In File ? (Yes/No)");
      String filePrintMode = sc.nextLine();
      // Output mode is fixed before any work runs, so the whole result goes either to the console
      // or to the file.
      if(filePrintMode != null && filePrintMode.trim().equalsIgnoreCase("yes"))
        DevCommonUtility.fileOutputMode = true;
      // Timing starts here, after all prompts are answered, so the reported time covers only the
      // computation.
      final long startTime2 = System.currentTimeMillis();
      switch (mode) {
        case 1:
          generatePercentileUsingTDigest(fileName, percentile, compression);
          break;

        case 2:
          readPercentileDataUsingTDigest(testrunNumber, startPartition, endPartition, groupId, graphId,
              vectorHierarchy, btName, percentile, tierInterval);
          break;

        default:
          System.err.println("mode is not valid. mode can be 1, 2.");
          break;
      }
      
      final long endTime2 = System.currentTimeMillis();
      final long totalTime = endTime2 - startTime2;
      System.out.println("Total Time Taken (HH:mm:ss) = "+ ExecutionDateTime.getTimeInFormattedString(totalTime)+", In Mills = "+totalTime);
    } catch (Exception e) {
      System.err.println("Inputs are not valid. Please provide correct Inputs. Message = "+e.getMessage());
      // Any invalid input, including a non-numeric answer or an unknown mode, ends here. printHelp
      // then terminates the JVM with exit status 0.
      printHelp();
    }finally{
      try{
        if(DevCommonUtility.fileOutputMode){
          System.out.println("Output successfully write in "+outputFileName+" file.");
          // The output file is closed here, which flushes everything that printOutput wrote.
          if(fileWriter != null){
            fileWriter.close();
          }
        }
        sc.close();
      }catch(Exception ex){
        
      }
    }
  }
  public static void printHelp(){
    try{
      System.out.println("<<----------------------- Developer Utility ------------------------------->>");
      System.out.println("This Tool helps you with ...");
      System.out.println("1. Generate percentile's with t-digest using file data.");
      System.out.println("2. Read t-digest and get percentile data from testrun.");
      System.out.println();
      System.out.println("---->");
      System.out.println("For Running the tool, Run the File using the following command."); 
      System.out.println("java -cp netstorm-bean.jar:common-io.jar:kryo.jar:tdigest-0.0.1-SNAPSHOT.jar pac1.Bean.DevCommonUtility and then press Enter key."); 
      System.out.println();
      // Exits the JVM with status 0 after printing the usage text.
      System.exit(0);
    } catch( Exception e)
    {
     e.printStackTrace();
    }
    
  }
}
