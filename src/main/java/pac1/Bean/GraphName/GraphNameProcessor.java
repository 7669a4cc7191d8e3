/*
 * Parses GDF text (one array of lines per GDF file) into a per-group description of graphs keyed
 * by group id, and maps every vector name to an int id through graphVectorNameMapping. From that
 * it derives data offsets per graph and per vector, and formula numbers for the PDF entries. The
 * full constructor sets the order: load GDF lines (initGDFNames), parse them and load PDF data
 * (initGraphNames, initPDFNames), fold duplicate group blocks into the first block, build offset
 * tables (createGraphDataIndxArray), snapshot the group ids, then copy formula numbers into
 * PDFNames. The public methods then read hmGroupGraphInfo and the vector mapping to list graphs as
 * GraphUniqueKeyDTO, or to turn a group id, graph id and vector name into an index, name, formula
 * or deleted flag. Most methods catch exceptions, log them and return -1, "", null or false
 * instead of throwing.
 */
package pac1.Bean.GraphName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import pac1.Bean.GDFInfoBean;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDFNames;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Holds the parsed state of one GDF set; a few fields are transient, so a serialized copy keeps
 * the group map, header and counters but not the raw GDF/PDF lines or the pdf-id-to-formula map.
 */
public class GraphNameProcessor implements Serializable {
  private static final long serialVersionUID = 262369203839718890L;
  /**
   * Log tag passed as the class argument of every Log call here.
   */
  private static String      className      = "GraphNameProcessor";
  /**
   * Set to the mapping size plus one just before a new vector name is registered, so with three
   * names already known the next name gets id 4.
   */
  public int                 vectorMapCounter = 1;
  /**
   * -1 is the template marker: the full constructor switches forTemplate on when it receives this
   * value.
   */
  protected int              numTestRun       = -1;
  /**
   * Group id to parsed group, in GDF order; only the first block seen for a group id lands here,
   * later blocks with the same id go to hmTmpDuplicateGroupInfo.
   */
  public LinkedHashMap<Integer, GroupGraphInfo>             hmGroupGraphInfo               = new LinkedHashMap<>(
                                                                                                 100);
  /**
   * Group id to the extra blocks that repeated an id already in hmGroupGraphInfo, in file order;
   * their vector arrays are appended to the first block by mergeDuplicateGroupVectorsWithOriginal.
   */
  public LinkedHashMap<Integer, ArrayList<GroupGraphInfo>> hmTmpDuplicateGroupInfo              = new LinkedHashMap<Integer, ArrayList<GroupGraphInfo>>(
                                                                                                 10);

  /**
   * Holds only the first token of the info line as written in the file, not the whole line.
   */
  private transient String      gdfInfoLine      = null;
  /**
   * Built from the first info line found across all GDF files; stays null when no info line was
   * parsed.
   */
  GDFInfoBean                gdfHeader        = null;
  /**
   * Snapshot of hmGroupGraphInfo keys in map order, taken by fillGroupIdsAndGraphDTO or set
   * through setGroupIdArray.
   */
  protected int[]            arrGroupId     = null;
  /**
   * PDF ids taken from pdfNames.pdfInfo in the same positions; a null pdfInfo entry leaves 0 in
   * its slot.
   */
  protected short[]          pdfIdArray        = null;
  /**
   * PDF id (token 9 of a graph line) to the formula number of that graph; a later graph line with
   * the same id overwrites the earlier value.
   */
  private transient LinkedHashMap<Short, Byte>           pdfIdFormulaMap        = new LinkedHashMap<Short, Byte>();
  /**
   * Running estimate built while parsing; collection builders add 5% to it to size their lists and
   * maps.
   */
  protected int              totalNumberOfGraphs       = 0;
  /**
   * Counts DTOs produced by getArrGraphUniqueKeyDTO; fillGroupIdsAndGraphDTO resets it to 0.
   */
  private transient int                      graphCounter      = 0;
  /**
   * Passed to the GraphNameUtils file readers and gates some error logs; set only through
   * setDebugLevel.
   */
  private transient int                      debugLevel       = 0;
  protected String           partitionDirName = "";
  protected String           aggrDirName      = null;
  protected String           gdfVersion       = "";
  /**
   * Raw PDF lines; when empty, initPDFNames reads the PDF file itself.
   */
  private transient Vector<String>           pdfData          = new Vector<String>();
  /**
   * Outer index is one GDF file, inner index one line; initGraphNames sets it to null after
   * parsing to release the text.
   */
  private transient String[][]               gdfData          = null;
  protected boolean          forTemplate        = false;
  /**
   * When true, GDF files are read from a "transposed" subdirectory and the PDF is not loaded.
   */
  protected boolean          isTransposed      = false;
  /**
   * Filled only when the full constructor runs with callFromMergeTestRun set.
   */
  public ArrayList<Object>          arrInfoAbtGraph      = new ArrayList<Object>();
  public PDFNames            pdfNames         = null;
  /**
   * Set by initGDFNames for non-template runs that load their own GDF; when positive, initPDFNames
   * uses a timestamped PDF file name.
   */
  public long gdfTimestamp      = 0;
  public boolean             isCloned         = false; 


  /**
   * Empty instance with its own vector mapping; nothing is parsed and forTemplate stays false even
   * though numTestRun is -1.
   */
  public GraphNameProcessor(){
    this.graphVectorNameMapping = new GraphVectorNameMapping();
  }

  /**
   * graphVectorNameMapping stays null here, so every vector-name lookup needs a mapping assigned
   * before it is used.
   */
  public GraphNameProcessor(boolean isCloned){
    this.isCloned = isCloned;
  }

  /**
   * Two-way vector name map: getVectorMappingIndxMap gives name to id, getVectorMappingMap gives
   * id to name. Its "= null" initializer runs before any constructor body, so the assignments in
   * the constructors are kept.
   */
  protected GraphVectorNameMapping graphVectorNameMapping = null;

  /**
   * Records only the test run number; no GDF or PDF is read.
   */
  public GraphNameProcessor(int numTestRun) {
    this.numTestRun = numTestRun;
    this.graphVectorNameMapping = new GraphVectorNameMapping();
  }

  /**
   * Runs the whole parse pipeline; gdfData or pdfData may be passed in preloaded, otherwise they
   * are read from the partition or aggregate directory.
   */
  public GraphNameProcessor(final int numTestRun, final String[][] gdfData, final Vector<String> pdfData, final String partitionDirName, final String aggrDirName, final String gdfVersion, final boolean callFromMergeTestRun, boolean isTransposed){
    try{
      if (ModuleDebugLevel.graphNamesLogs > 0) {
        Log.debugLogAlways(className, "GraphNameProcessor", "", "", "Method Called With gdf data and numTestRun = "
                                             + numTestRun + ", partitionDirName = " + partitionDirName 
                                             + ", aggrDirName = " + aggrDirName 
                                             + ", callFromMergeTestRun = " + callFromMergeTestRun 
                                             + ", gdfVersion = " + gdfVersion);
      }
      this.graphVectorNameMapping = new GraphVectorNameMapping();
      this.partitionDirName = partitionDirName;
      this.aggrDirName = aggrDirName;
      this.numTestRun = numTestRun;
      this.gdfData = gdfData;
      this.pdfData = pdfData;
      this.gdfVersion = gdfVersion;
      this.isTransposed = isTransposed;

      //if num test run is -1 means process the data for the template
      if(numTestRun == -1) {
        forTemplate = true;
      }
      
      // Loads GDF lines only when none were passed in; initGraphNames calls it again, and that
      // second call does nothing once gdfData is filled.
      initGDFNames();
      // Keeps a reference to the lines because initGraphNames sets this.gdfData to null; the merge
      // path below restores it.
      String[][] gdfLines = this.gdfData;
      initGraphNames();

      // Duplicate blocks must be folded in before createGraphDataIndxArray, which sizes its tables
      // from the vector arrays.
      if(!forTemplate  && hmTmpDuplicateGroupInfo.size() > 0) {
        mergeDuplicateGroupVectorsWithOriginal();
      }

      if(!forTemplate) {
        // Offsets are built only for real runs, since template graph lines leave message and pct
        // indexes at -1.
        createGraphDataIndxArray();
      }

      fillGroupIdsAndGraphDTO();
      if(!forTemplate) {
        // Needs both pdfNames and pdfIdFormulaMap, which initGraphNames filled.
        setFormulaInPDFInfo();
      }

      // MergeTestRunGraphInfo reads the first GDF file, so the lines are put back briefly and
      // released again afterwards.
      if(callFromMergeTestRun) {
        this.gdfData = gdfLines;
        generateInfoAboutGraph();
        this.gdfData = null;
      }
    }catch(Exception e){
      // A failure anywhere leaves a partly built object; later lookups then return their not-found
      // values.
      Log.stackTraceLog(className, "GraphNameProcessor", "", "","Exception - ", e);
    }
  }

  /**
   * For each group, builds two structures on its GraphNameCommonInfo: a pct index table and a map
   * from GraphKey (graph id, vector id) to GraphInfo (message data index, deleted flag). The table
   * has one of three layouts: rows per vector for vector groups, one column per graph for plain
   * groups, and ragged rows per graph when only some graphs carry vectors.
   */
  private void createGraphDataIndxArray(){
    try{
      for(Map.Entry<Integer, GroupGraphInfo> iter : hmGroupGraphInfo.entrySet()) {
        boolean vectorStatus = false;
        GroupGraphInfo groupGraphInfo = iter.getValue();
        GroupInfoBean groupInfoBean = groupGraphInfo.getGroupInfoBean();
        GraphInfoBean[]   arrGraphInfoBean   =   groupGraphInfo.getGraphInfoBeanArr();
        GraphNameCommonInfo  graphNameCommonInfo  =   groupGraphInfo.getGraphNameCommonInfo();
        int[] arrVectorNames = graphNameCommonInfo.getArrVectorNames();
        boolean[] arrVectorStatus = graphNameCommonInfo.getArrVectorStatus();
        int i;
        int indxForVector = 0;
        // At least one row, so a group without vectors still gets a single row or column.
        if(arrVectorNames == null || arrVectorNames.length == 0){
          indxForVector = 1;
        }else{
          indxForVector = arrVectorNames.length;
        }
        // Per-vector message index parsed from the vector line; -1 in a slot means the GDF gave
        // none.
        int[] arrMsgVectorIndex = graphNameCommonInfo.getArrMsgVectorIndex();

        short[] arrGraphId = graphNameCommonInfo.getArrGraphId();

        //getting size for hashmap that contains group id, graph id and vectorName for getting the pctDataIndx/MsgDataIndex for particular  groupId, graphId and vectorName
        int[][] pctIndexes = null;
        int mapRequireSize = 0;
        int prvPCTDataIndx = 0;
        int prvPDFGranule  = 0;
        int MsgIndex = 0;
        int dataTypeSize = 0;

        // Map capacity is the number of keys plus 12% plus 2; with a load factor of 0.98 the map
        // does not rehash. Example: 4 vectors × 5 graphs = 20, then 20 + 2 + 2 = 24.
        mapRequireSize = indxForVector * arrGraphInfoBean.length;
        if(mapRequireSize > 0) {
          mapRequireSize = mapRequireSize + (mapRequireSize * 12 / 100) + 2;
        }

        HashMap<GraphKey, GraphInfo> hmGraphIndexMap = new HashMap<GraphKey, GraphInfo>(mapRequireSize, 0.98f);
        // These three carry over between loop passes: when an array is shorter than the loop
        // index, the previous value is reused.
        int msgVectorIndex = -1;
        int currVectorName = -1;
        short currGraphId = -1;
        // A group with no bean gets neither a table nor an index map, so later index lookups for
        // it find nothing.
        if(groupInfoBean == null){
          Log.errorLog(className, "createGraphDataIndxArray", "", "", "GroupInfoBean is null for group Id = " + iter.getKey() + ", Partition Name = " + partitionDirName + ", gdfVersion = " + gdfVersion);
          continue;
        }
        //If Group Type is vector then create PCTIndexes array with columns as vector size.
        if(groupInfoBean.isGroupTypeVector()){
          pctIndexes = new int[indxForVector][arrGraphInfoBean.length];
          //running loop for getting PCTDataIndexes for each vector and graphIds
          for(i = 0; i < indxForVector; i++){
            // -1 marks slots that get no pct index, such as a null graph bean or a graph without a
            // PDF id.
            Arrays.fill(pctIndexes[i], -1);
            if(arrMsgVectorIndex != null && arrMsgVectorIndex.length > i){
              msgVectorIndex  = arrMsgVectorIndex[i];
            }

            if(arrVectorNames != null && arrVectorNames.length > i){
              currVectorName = arrVectorNames[i];
            }

            if(arrVectorStatus != null && arrVectorStatus.length > i){
              vectorStatus = arrVectorStatus[i];
            }

            // With an explicit index, the vector's block starts there and each graph adds its data
            // type size.
            if(msgVectorIndex != -1){
              MsgIndex = msgVectorIndex;
            }
            for(int j = 0; j < arrGraphInfoBean.length; j++){
              if(arrGraphInfoBean[j] == null){
                Log.errorLog(className,"createGraphDataIndxArray","","","arrGraphInfoBean is null for index = "+ j+". Group Id = " + iter.getKey()+", Graph Length = "+arrGraphInfoBean.length+", Partition Name = "+partitionDirName+", gdfVersion = " + gdfVersion);
                continue;
              }
              if(arrGraphId != null && arrGraphId.length > j){
                currGraphId = arrGraphId[j];
              }
              // The graph id is narrowed to byte for the key; the lookup methods narrow it the
              // same way, so keys match.
              GraphKey key = new GraphKey((byte)currGraphId, currVectorName);
              //If i == 0 set value for pctDataIndex in pctIndexes array
              if(i == 0){
                  if(msgVectorIndex == -1){
                    MsgIndex = arrGraphInfoBean[j].getMsgDataIndx();  
                  }
                  hmGraphIndexMap.put(key, new GraphInfo(MsgIndex, vectorStatus));
                pctIndexes[i][j] = arrGraphInfoBean[j].getPctDataIndx();

                if(arrGraphInfoBean[j].getPdfId() != -1 && pdfNames != null){
                  prvPCTDataIndx = pctIndexes[i][j];
                  // Block length of one graph in the pct data is its PDF granule count times 8.
                  prvPDFGranule = pdfNames.getNumGranuleByPDFId(arrGraphInfoBean[j].getPdfId()) * 8;
                }
                //getting DataTypeSize for getting MsgDataIndx for other connected Vectors
                dataTypeSize = GraphNameUtils.getDataTypeSize(arrGraphInfoBean[j].getDataTypeNum());
                if(msgVectorIndex != -1){
                  MsgIndex = MsgIndex + dataTypeSize;
                }
              }else{
                GraphInfo gInfo = null;
                //if pctDataIndex is populated from MsgDataIndex then calculate pctDataIndx of connected vectors through MsgDataIndx of respective vector
                if(msgVectorIndex == -1){
                  gInfo = new GraphInfo(MsgIndex+dataTypeSize, vectorStatus);  
                  hmGraphIndexMap.put(key, gInfo);
                }else{
                  gInfo = new GraphInfo(MsgIndex, vectorStatus);
                  hmGraphIndexMap.put(key, gInfo);
                }
                dataTypeSize = GraphNameUtils.getDataTypeSize(arrGraphInfoBean[j].getDataTypeNum());
                if(msgVectorIndex == -1){
                  MsgIndex = gInfo.getGraphDataIndex();
                }else{
                  MsgIndex = MsgIndex + dataTypeSize;
                }
                // Pct slots run on in row-major order. Example: graph 0 at 0 with 2 granules (16)
                // and graph 1 at 16 with 3 granules (24): vector 1 gets 40 and 56, and vector 2
                // starts at 80.
                if(arrGraphInfoBean[j].getPdfId() != -1 && pdfNames != null){
                  pctIndexes[i][j] = prvPCTDataIndx + prvPDFGranule;
                  prvPCTDataIndx = pctIndexes[i][j];
                  prvPDFGranule = pdfNames.getNumGranuleByPDFId(arrGraphInfoBean[j].getPdfId()) * 8;
                }
              }
            }
          }
        }else{
          //if the group type is not Vector then create PCTIndexes array with columns as length 1
          if(indxForVector == 1){
            pctIndexes = new int[arrGraphInfoBean.length][indxForVector];
            for(int j = 0; j < arrGraphInfoBean.length; j++){
              if(arrGraphInfoBean[j] == null){
                Log.errorLog(className,"createGraphDataIndxArray","","","arrGraphInfoBean is null for index = "+ j+". Group Id = " + iter.getKey()+", Graph Length = "+arrGraphInfoBean.length+", Partition Name = "+partitionDirName+", gdfVersion = " + gdfVersion);
                continue;
              }
              pctIndexes[j][0] = arrGraphInfoBean[j].getPctDataIndx();
              if(arrGraphId != null && arrGraphId.length > j){
                currGraphId = arrGraphId[j];
              }
              hmGraphIndexMap.put(new GraphKey((byte)currGraphId, currVectorName), new GraphInfo(arrGraphInfoBean[j].getMsgDataIndx(), vectorStatus));
            }
          }else{
            //if group id type is not vector but any of the graph is vector then create PCTIndexes array with rows as arrGraphInfoBean length and columns as vector size.
            pctIndexes = new int[arrGraphInfoBean.length][];
            // Mixed group: a vector graph gets one column per group vector, a scalar graph a
            // single column, so rows have different lengths. Reads use [graph][vector] for this
            // layout.
            for(int j = 0; j < arrGraphInfoBean.length; j++){
              if(arrGraphInfoBean[j] == null){
                Log.errorLog(className,"createGraphDataIndxArray","","","arrGraphInfoBean is null for index = "+ j+". Group Id = " + iter.getKey()+", Graph Length = "+arrGraphInfoBean.length+", Partition Name = "+partitionDirName+", gdfVersion = " + gdfVersion);
                continue;
              }
              int[] arrPCTDataIndx = null;
              int[] arrMSGDataIndx = null;
              if(arrGraphId != null && arrGraphId.length > j){
                currGraphId = arrGraphId[j];
              }
              int msgDataIndx = arrGraphInfoBean[j].getMsgDataIndx();

              int pctDataIndx = arrGraphInfoBean[j].getPctDataIndx();

              //If graph is of vector type then fill arrPCTDataIndx and arrMSGDataIndx through getting pctDataIndx and MsgDataIndx of first vector and then incrementing it with DataTypeSize.
              if(arrGraphInfoBean[j].isGraphTypeVector()){
                arrPCTDataIndx = new int[indxForVector];
                arrMSGDataIndx = new int[indxForVector];
                int dataTypeSize1 = GraphNameUtils.getDataTypeSize(arrGraphInfoBean[j].getDataTypeNum());
                // Each later vector's pct block follows the previous one, numGranule × 8 long.
                int prvPDFGranule1 = (arrGraphInfoBean[j].getPdfId() != -1 && pdfNames != null) ? pdfNames.getNumGranuleByPDFId(arrGraphInfoBean[j].getPdfId()) * 8 : 0;
                for(i = 0; i < arrMSGDataIndx.length; i++){
                  if(arrVectorNames != null && arrVectorNames.length > i){
                    currVectorName = arrVectorNames[i];
                  }
                  if(arrVectorStatus != null && arrVectorStatus.length > i){
                    vectorStatus = arrVectorStatus[i];
                  }

                  arrMSGDataIndx[i] = msgDataIndx;
                  arrPCTDataIndx[i] = pctDataIndx;
                  hmGraphIndexMap.put(new GraphKey((byte)currGraphId, currVectorName), new GraphInfo(msgDataIndx, vectorStatus));
                  //getting new pctDataIndex for next vector 
                  msgDataIndx = msgDataIndx + dataTypeSize1;
                  pctDataIndx = pctDataIndx + prvPDFGranule1;
                }
              }else{
                arrPCTDataIndx = new int[]{pctDataIndx};
                arrMSGDataIndx = new int[]{msgDataIndx};
                hmGraphIndexMap.put(new GraphKey((byte)currGraphId, currVectorName), new GraphInfo(msgDataIndx, vectorStatus));
              }
              pctIndexes[j] = arrPCTDataIndx;
            }
          }
        }
        // Both results are stored on the shared common info, which the index lookup methods read
        // later.
        graphNameCommonInfo.setArrPctDataIndex(pctIndexes);
        graphNameCommonInfo.setHmGraphIndexMap(hmGraphIndexMap);
      }
    }catch(Exception e){
      Log.stackTraceLog(className,"createGraphDataIndxArray", "", "", "Exception - ", e);
    }
  }

  /**
   * Copies the group ids into arrGroupId in map order and resets graphCounter; despite its name,
   * no DTOs are built here.
   */
  private void fillGroupIdsAndGraphDTO(){
    try{
      int i = 0;

      graphCounter = 0;
      arrGroupId = new int[hmGroupGraphInfo.size()];
      for(Map.Entry<Integer, GroupGraphInfo> iter : hmGroupGraphInfo.entrySet()){
        arrGroupId[i] = iter.getKey();
        i++;
      }
    }catch(Exception e){
      Log.errorLog(className, "fillGroupIdsAndGraphDTO", "", "", "Exception - " + e);
    }
  }

  /**
   * Uses only the first GDF file, so gdfData must be set when this runs.
   */
  private void generateInfoAboutGraph(){
    try{
      arrInfoAbtGraph = new MergeTestRunGraphInfo().generateInfoAboutGraph(gdfData[0], this);
    }catch(Exception e){
      Log.stackTraceLog(className, "generateInfoAboutGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Loads PDF text from disk only when there is neither a PDFNames object nor preloaded PDF lines;
   * the file name is "testrun.pdf" unless a GDF timestamp picks a timestamped name. PDFNames is
   * then built from whatever lines are present.
   */
  private void initPDFNames(){
    try{
      if (ModuleDebugLevel.graphNamesLogs > 0){
        Log.debugLogAlways(className, "initPDFNames", "", "", "Method Called.");
      }
      String pdfFileName = "testrun.pdf";
      if(pdfNames == null && (pdfData == null || pdfData.size() == 0)){
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.debugLogAlways(className, "initPDFNames", "", "", "Going to read pdf for "+numTestRun);
        }
        if(gdfTimestamp > 0){
          pdfFileName = new PartitionInfoUtils().getPDFNameWithVersionAndTimeStamp(numTestRun, partitionDirName, gdfTimestamp);
        }
        String pdfFilePath = GraphNameUtils.getPDFFilePath(debugLevel, numTestRun, partitionDirName, gdfVersion, pdfFileName);
        pdfData = GraphNameUtils.readPDFFile(debugLevel, pdfFilePath);
      }

      if(pdfNames == null && pdfData != null && pdfData.size() != 0){
        pdfNames = new PDFNames(numTestRun, pdfData);
        pdfNames.setPdfFileName(pdfFileName);
      } else{
        Log.errorLog(className, "initPDFNames", "", "", "pdf file not found at path  = " + GraphNameUtils.getPDFFilePath(debugLevel, numTestRun, partitionDirName, gdfVersion));
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "initPDFNames", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Loads GDF lines only when gdfData is empty. Template mode reads all GDFs; a run reads from the
   * partition directory, prefixed by the aggregate directory when one is set, with a "transposed"
   * subdirectory when isTransposed is set. Only the plain partition read also passes the
   * timestamp.
   */
  private void initGDFNames(){
    try{
      if (ModuleDebugLevel.graphNamesLogs > 0){
        Log.debugLogAlways(className, "initGDFNames", "", "", "Method Called.");
      }
			if (gdfData == null || gdfData.length == 0) {
				if (!forTemplate) {
          gdfTimestamp = GraphNameUtils.getGDFFileTimestamp(numTestRun, partitionDirName, gdfVersion);

          if (ModuleDebugLevel.graphNamesLogs > 0){
            Log.debugLogAlways(className, "initGDFNames", "", "", "Getting GDF Timestamp = " + gdfTimestamp + ", for Partition = " + partitionDirName + ", gdfVersion = " + gdfVersion + ", testRun = " + numTestRun);
          }

					if(aggrDirName == null) {
            if(isTransposed){
              String dirPath = partitionDirName + "/transposed";
              gdfData = GraphNameUtils.getTestRunGdf(debugLevel, numTestRun, dirPath, gdfVersion);
            }else{
              gdfData = GraphNameUtils.getTestRunGdf(debugLevel, numTestRun, partitionDirName, gdfVersion, gdfTimestamp + "");
            }
					}else {
           	if(isTransposed){
              String dirPath = aggrDirName + "/" + partitionDirName + "/transposed";
              gdfData = GraphNameUtils.getTestRunGdf(debugLevel, numTestRun, dirPath, gdfVersion);
            }else{
              String dirPath = aggrDirName + "/" + partitionDirName;
              gdfData = GraphNameUtils.getTestRunGdf(debugLevel, numTestRun, dirPath, gdfVersion);
            }
         
          }
				}else {
					gdfData = GraphNameUtils.readAllGDFS(debugLevel);
				}
			}
    }catch(Exception e){
      Log.stackTraceLog(className, "initGDFNames", "", "", "Exception - ", e);
    }
  }

  /**
   * Appends the vector names, message indexes and deleted flags of each duplicate block to those
   * of the first block for the same group id. The three arrays are merged together because later
   * code reads them by a shared position. The graph beans of duplicate blocks are not merged, so
   * the first block's graph list applies to every vector.
   */
  public void mergeDuplicateGroupVectorsWithOriginal() {
    try {
      for (Map.Entry<Integer, ArrayList<GroupGraphInfo>> entry : hmTmpDuplicateGroupInfo.entrySet()) {
        ArrayList<GroupGraphInfo> duplicateGroupInfo = entry.getValue();
        GroupGraphInfo            groupGraphInfo     = hmGroupGraphInfo.get(entry.getKey());

        for(int i = 0; i < duplicateGroupInfo.size(); i++) {
          GroupGraphInfo            dupGrpGrph               = duplicateGroupInfo.get(i);
          GraphNameCommonInfo  orignlGrphNmCmnInfo      = groupGraphInfo.getGraphNameCommonInfo();
          GraphNameCommonInfo  dupGrphNmCmnInfo         = dupGrpGrph.getGraphNameCommonInfo();
          //merge arrays
          int[]   mergedArrVectorNames        = rptUtilsBean.mergeIntArrays(orignlGrphNmCmnInfo.getArrVectorNames(),
                                                                            dupGrphNmCmnInfo.getArrVectorNames());
          int[]   mergedArrMsgVectorNames     = rptUtilsBean.mergeIntArrays(orignlGrphNmCmnInfo.getArrMsgVectorIndex(),
                                                                            dupGrphNmCmnInfo.getArrMsgVectorIndex());
          boolean[] mergedArrVectorStatus     = GraphNameRequestHandler.mergeBooleanArrays(orignlGrphNmCmnInfo.getArrVectorStatus(),
                                                                            dupGrphNmCmnInfo.getArrVectorStatus());

          //set in  struct
          orignlGrphNmCmnInfo.setArrVectorStatus(mergedArrVectorStatus);
          orignlGrphNmCmnInfo.setArrVectorNames(mergedArrVectorNames);
          orignlGrphNmCmnInfo.setArrMsgVectorIndex(mergedArrMsgVectorNames);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "mergeDuplicateGroupVectorsWithOriginal", "", "", "Exception - ", e);
    }
  }

  /**
   * Line-by-line GDF parser. An info line fills gdfHeader; a group line closes the previous group
   * and opens a new one, reading its vector lines right after it; a graph line adds one
   * GraphInfoBean to the open group and may read its own vector lines. Returns true when any GDF
   * data was present, even if single lines failed.
   */
  public boolean initGraphNames() {
    if (ModuleDebugLevel.graphNamesLogs > 0){
      Log.debugLogAlways(className, "initGraphNames", "", "", "Start method");
    }
    try{
      initGDFNames();

      // PDF data is needed only to place pct offsets, which template and transposed data do not
      // use.
      if(!forTemplate && !isTransposed) {
        initPDFNames();
      }
  		if (gdfData != null && gdfData.length != 0) {
        if(ModuleDebugLevel.graphNamesLogs > 1 && graphVectorNameMapping != null){
          Log.debugLogAlways(className, "initGraphNames", "", "", "Printing vector details: Vector To Index Map Size = " + graphVectorNameMapping.getVectorMappingIndxMap().size() 
                                                                  + ", Index to Vector Map Size = " + graphVectorNameMapping.getVectorMappingMap().size());
        }
        // Declared outside the file loop, so the header comes from the first file that has an info
        // line and later info lines are ignored.
        boolean isGDFInfoLineFound = false;
        boolean isLastGroupIsOpen = false;
           
        // Group state is reset for each file, so a group never spans two GDF files.
        for (int j = 0; j < gdfData.length; j++) {
          String[] tempGDF = gdfData[j]; 
          if (tempGDF == null || tempGDF.length == 0) {
            continue;
          }

          
          int[] arrMsgVectorIdx = null;
          int[] arrVectorNames = null;
          GroupInfoBean             groupInfoBean    = null;
          GraphInfoBean[]           graphInfoBeanArr = null;
          GraphNameCommonInfo       graphNameCommonInfo= null;
          short[] arrGraphIds = null;
          short graphIndx = 0;
          boolean[] arrVectorStatus = null; 
          int  groupId = -1;

          // Reused for every vector-name join to avoid a new builder per line.
          StringBuilder stringBuilder = new StringBuilder(500);
          int   tempGDFLength = tempGDF.length;
          String eachLine = null;

          if (ModuleDebugLevel.graphNamesLogs > 0){
            Log.debugLogAlways(className, "initGraphNames", "", "", "totalLinesInGDF = " + tempGDFLength + ", headerLine = " + tempGDF[0]+", Partition Name = " + partitionDirName + ", GDF Version = " + gdfVersion);
          }

          for (int i = 0; i < tempGDFLength; i++) {
            // "break lineParse" leaves only this block, so the end-of-file check below still runs
            // for a blank or comment last line.
            lineParse: try{
              eachLine = tempGDF[i];
              if (eachLine == null || eachLine.trim().length() == 0 || eachLine.startsWith("#")) {
                break lineParse;
              }
           
              List<String> parsedLine = GraphNameUtils.splitString(eachLine,GraphNameUtils.GDF_LINE_SEPARATOR);
              if(parsedLine == null){
                Log.errorLog(className, "initGraphNames", "", "", "Bad line in gdf at line number  = " + (i+1));
                continue;
              }

              int totalToken = parsedLine.size();
              int j1 = 0;

              String gdfKeyWord = parsedLine.get(0);

              if(isGDFInfoLineFound == false && ModuleDebugLevel.graphNamesLogs > 1) {
                Log.debugLogAlways(className, "initGraphNames", "", "", "Header line is not processed yet. current Header line first token = " + gdfKeyWord + ", No of tokens = " + totalToken + ", GDF line = " + eachLine);
              }

              // Info tokens used: 2 total groups, 3 header length, 5 message data size, 6 progress
              // interval, 7 start date and time; a missing token leaves that field at its default.
              if (isGDFInfoLineFound == false && gdfKeyWord.equalsIgnoreCase("info")) {
                gdfInfoLine = gdfKeyWord;
                gdfHeader = new GDFInfoBean();
                j1 = 3;
                if(totalToken > j1){
                  gdfHeader.setHeaderLength(GraphNameUtils.getIntFromStr(parsedLine.get(j1)));
                }
                j1 = 5;
                if(totalToken > j1){
                  gdfHeader.setSizeOfMsgData(GraphNameUtils.getIntFromStr(parsedLine.get(j1)));
                }
                j1 = 6;
                if(totalToken > j1){
                  gdfHeader.setProgressInterval(GraphNameUtils.getIntFromStr(parsedLine.get(j1)));
                }
                j1 = 7;
                if(totalToken > j1){
                  gdfHeader.setTestRunStartDateTime(parsedLine.get(j1));
                }
                j1 = 2;
                if(totalToken > j1){
                  gdfHeader.setTotalGroups(GraphNameUtils.getIntFromStr(parsedLine.get(j1)));
                }

                //reset no need of check it in next
                isGDFInfoLineFound = true;
              } else if (gdfKeyWord.equalsIgnoreCase("group")) {
                //if last group is open
                try{
                  // A new group line closes the open group: its arrays are stored under its id, or
                  // added to the duplicate list when that id was already seen.
                  if(isLastGroupIsOpen && groupId != -1) {
                    GraphNameCommonInfo  grphNamInfo =  new GraphNameCommonInfo();
                    grphNamInfo.setArrGraphId(arrGraphIds);
                    grphNamInfo.setArrVectorNames(arrVectorNames);
                    grphNamInfo.setArrMsgVectorIndex(arrMsgVectorIdx);
                    grphNamInfo.setArrVectorStatus(arrVectorStatus);
                    GroupGraphInfo ggInfo  = new GroupGraphInfo(groupInfoBean, graphInfoBeanArr, grphNamInfo);
                    if(hmGroupGraphInfo.containsKey(groupId)) {
                      if(hmTmpDuplicateGroupInfo.containsKey(groupId)) {
                        hmTmpDuplicateGroupInfo.get(groupId).add(ggInfo);
                      } else {
                        ArrayList<GroupGraphInfo> temp =  new ArrayList<>();
                        temp.add(ggInfo);
                        hmTmpDuplicateGroupInfo.put(groupId, temp);
                      }
                    } else {
                      hmGroupGraphInfo.put(groupId, ggInfo);
                    }
                  }
                  // save current group
                  groupInfoBean = GraphNameUtils.createGroupInfoBean(parsedLine);
                  // Vector arrays are cleared so a group without vectors does not inherit the
                  // previous group's list.
                  arrVectorNames = null;
                  arrMsgVectorIdx = null;
                  arrVectorStatus = null;

                	groupId = Integer.parseInt(parsedLine.get(2));
                  // if vector / vector connected group read next lines for vectors List
                  //Indx 5 contains vector total
                  int vctrNum = 0;
                  // Token 5 holds the vector count and token 4 the graph count; template GDFs have
                  // no vector list, so the count is read only for runs.
                  if(groupInfoBean.isGroupTypeVector()&& !forTemplate){
                    vctrNum = Integer.parseInt(parsedLine.get(5));
                  }
                  short totalGrphNum = Short.parseShort(parsedLine.get(4));
                  if(forTemplate){
                    // Template mode counts each declared graph of a vector group once here.
                    if(groupInfoBean.isGroupTypeVector()){
                      totalNumberOfGraphs = totalNumberOfGraphs + totalGrphNum;
                    }
                  }else if(groupInfoBean.isGroupTypeVector() && vctrNum >= 0){
                    // Each of the next vctrNum lines names one vector; i moves forward here, so
                    // the outer loop resumes after them.
                    arrVectorNames = new int[vctrNum];
                    arrMsgVectorIdx = new int[vctrNum];
                    arrVectorStatus = new boolean[vctrNum];
                    for(int k = 0; k < vctrNum; k++){
                      i++;
                      // A file that ends before all vector lines are read stops the list; the
                      // remaining slots keep 0.
                      if(i >= gdfData[j].length) {
                        Log.errorLog(className, "initGraphNames", "", "", "i = "+ i + ", tempGDF.length = "+ gdfData[j].length);
                        break;
                      }
                      String value  = gdfData[j][i];
                      // Empty lines between vector lines are not counted: k is stepped back so the
                      // slot is filled by the next line.
                      if (value == null || value.length() == 0) {
                        k--;
                        continue;
                      }
                      List<String>  parsedVctrLine  = GraphNameUtils.splitString(value.trim()," ");
                      int totalVTkn    = parsedVctrLine.size();
                      int msgIndex  = -1;
                      // When the last space-separated token is a number, it is the vector's
                      // message index and the rest, joined with single spaces, is the name:
                      // "Server A 120" gives name "Server A" and index 120. If it does not parse,
                      // the whole line stays as the name and the index stays -1.
                      if(totalVTkn > 1) {
                        try{
                          stringBuilder.setLength(0);
                          msgIndex = Integer.parseInt(parsedVctrLine.get(parsedVctrLine.size()-1));
                          value = GraphNameUtils.joinString(" ", totalVTkn - 1, stringBuilder, parsedVctrLine);
                        }catch(Exception e2){
                          Log.errorLog(className, "initGraphNames", "", "", "Error in getting data index from vectorName = " + value);
                        }
                      }

                      // A "#-" prefix marks a deleted vector: everything through the first '-' is
                      // cut and trimmed, so "#-Server A" becomes "Server A" with status true.
                      if(value.startsWith("#-")){
                        int sinhdx = value.indexOf("-");
                        value = value.substring(sinhdx + 1);
                        value = value.trim();
                        arrVectorStatus[k] = true; 
                      }else{
                        arrVectorStatus[k] = false; 
                      }
                      
                      if(msgIndex != -1) {
                        arrMsgVectorIdx[k] = msgIndex; 
                      }else {
                        arrMsgVectorIdx[k] = -1;
                      }

                      // Reuses the id of a known name; an unknown name is registered in both
                      // directions with the next id.
                      Integer vctrIndx = graphVectorNameMapping.getVectorMappingIndxMap().get(value);
                      if(vctrIndx != null && vctrIndx != -1) {
                        // set vector index
                        arrVectorNames[k] = vctrIndx;
                      } else {
                        // add to vector map name and index Map Mapping
                        vectorMapCounter = graphVectorNameMapping.getVectorMappingIndxMap().size() + 1;
                        // register name <->id
                        graphVectorNameMapping.addVectorNameIdx(vectorMapCounter, value);
                        graphVectorNameMapping.addVectorName(value, vectorMapCounter);
                        // set vector index
                        arrVectorNames[k] = vectorMapCounter;
                      }
                    }
                    // Example: 3 vectors × 5 graphs adds 15; a vector group with no vectors adds
                    // its 5 graphs once.
                    if(vctrNum > 0) {
                      totalNumberOfGraphs = totalNumberOfGraphs + (vctrNum * totalGrphNum);
                    }else{
                      totalNumberOfGraphs = totalNumberOfGraphs + totalGrphNum;
                    }
                  }
                  // initialize Graph INFO
                  totalGrphNum = Short.parseShort(parsedLine.get(4));
                  // Arrays are sized by the declared graph count, and graph lines fill them in
                  // order from graphIndx 0.
                  arrGraphIds = new short[totalGrphNum];
                  graphInfoBeanArr = new GraphInfoBean[arrGraphIds.length];
                  isLastGroupIsOpen = true;
                  graphIndx = 0;
                }catch(Exception e2){
                  Log.stackTraceLog(className, "initGraphNames", "", "", "Exception in process group line =  " + eachLine + " - Exception - ", e2);
                }

              } else if (gdfKeyWord.equalsIgnoreCase("graph")) {
                // Graph line tokens used: 1 name, 2 graph id, 3 type ("vector" or not), 4 data
                // type, 5 message index or "-", 6 formula name, 7 vector count, 8 description, 9
                // PDF id, 10 pct index, 12 state, 13 derived formula.
                String fileGraphName;
                String graphDescription;
                String graphState;
                short pdfId;
                boolean isVector;
                byte dataTypeNum;
                int vctrNum = 0;
                int msgDataIndex = -1;
                int pctDataIndx = -1;
                String dFormula;
                
                try{
                  // Lines with fewer than 8 tokens are skipped.
                  if(totalToken < 8) {
                    Log.errorLog(className, "initGraphNames", "", "", "Ignoring line = " + eachLine + ", Partition Name = " + partitionDirName + ", gdfVersion = " + gdfVersion + ", lineNumber = " + i);
                    continue;
                  }

                  fileGraphName = parsedLine.get(1);
                  graphDescription = parsedLine.get(8);
                  graphState = parsedLine.get(12);

                  pdfId = Short.parseShort(parsedLine.get(2));

                
                  // A graph line beyond the group's declared count is logged, and the unlabeled
                  // break leaves the line loop, so parsing of this file stops there.
                  if(arrGraphIds == null || arrGraphIds.length <= graphIndx) {
                    if(arrGraphIds == null) {
                      Log.errorLog(className, "initGraphNames", "", "", "Num of graphs arrGraphIds is null but found few extra graphs in gdf. Please correct this gdf " + eachLine);
                    }else{
                      Log.errorLog(className, "initGraphNames", "", "", "Num of graphs = " + arrGraphIds.length + " but found few extra graphs in gdf. Please correct this gdf " + eachLine);
                    }
                    break;
                  }
                  // The graph id sits in the same position as its bean, which is how
                  // getGraphIdIndx links ids to beans.
                  arrGraphIds[graphIndx] = pdfId;

                  isVector    = parsedLine.get(3).equals("vector");
                  dataTypeNum  = GraphNameUtils.getDataTypeNum(parsedLine.get(4));
                  dFormula = parsedLine.get(13);
                  // Offsets exist only in run GDFs; any negative pct index becomes -1, the marker
                  // used by the offset tables.
                  if(!forTemplate)
                  {
                    vctrNum    = Short.parseShort(parsedLine.get(7));
                    
                    if(!parsedLine.get(5).equals("-")){
                      msgDataIndex = Integer.parseInt(parsedLine.get(5));
                    }
                    j1 = 10;
                    pctDataIndx = Integer.parseInt(parsedLine.get(j1));
                
                    if(pctDataIndx < 0) {
                      pctDataIndx = -1;
                    }
                  }else {
                    // In template mode vctrNum stays 0, so only the inner branch runs: each graph
                    // of a non-vector group adds one, and vector groups were already counted on
                    // their group line.
                    if(isVector && vctrNum > 0) {
                      totalNumberOfGraphs = totalNumberOfGraphs + vctrNum;
                    } else {
                      if(!groupInfoBean.isGroupTypeVector()){
                        totalNumberOfGraphs++;
                      }
                    }
                  }

                  // A vector graph in a run lists its own vector names on the following lines;
                  // they replace the group's vector array and are registered like group vectors,
                  // but without index or deleted parsing.
                  if(isVector && vctrNum > 0 && !forTemplate) {
                    arrVectorNames = new int[vctrNum];
                    for(int k = 0; k < vctrNum; k++){
                      // Empty lines are skipped here too by stepping k back.
                      i++;
                      String value  = gdfData[j][i];
                      if (value == null || value.length() == 0) {
                        k--;
                        continue;
                      }
                      Integer vctrIndx = graphVectorNameMapping.getVectorMappingIndxMap().get(value);
                      if(vctrIndx == null) {
                        // add to vector map name and index Map Mapping
                        vectorMapCounter = graphVectorNameMapping.getVectorMappingIndxMap().size() + 1;
                        graphVectorNameMapping.addVectorNameIdx(vectorMapCounter, value);
                        // register name <->id  
                        graphVectorNameMapping.addVectorName(value, vectorMapCounter);
                        // set vector index
                        arrVectorNames[k] = vectorMapCounter;
                      } else {
                        arrVectorNames[k] = vctrIndx;
                      }  
                    }
                    // Each vector of a vector graph counts as one graph; a scalar graph in a plain
                    // group counts as one.
                    totalNumberOfGraphs = totalNumberOfGraphs + vctrNum;
                  } else if(!groupInfoBean.isGroupTypeVector() && !forTemplate) {                   
                    totalNumberOfGraphs++;
                  }

                  // The formula number is stored on the bean; when token 9 gives a PDF id, it is
                  // also recorded for setFormulaInPDFInfo.
                  String frmlName = parsedLine.get(6);
                  short corAxis  = -1;
                  if(totalToken > 9){
                    corAxis = Short.parseShort(parsedLine.get(9));
                  }
                
                  byte frmlId = GraphNameUtils.getFormulaNum(frmlName);
                  if(corAxis != -1) {
                    pdfIdFormulaMap.put(corAxis, frmlId);
                  }
                  graphInfoBeanArr[graphIndx] = new GraphInfoBean(pctDataIndx,msgDataIndex,dataTypeNum,frmlId,fileGraphName,dFormula,isVector,corAxis,graphDescription,graphState);

                  graphIndx++;
                }catch(Exception e2){
                  Log.errorLog(className, "initGraphNames", "", "", "Exception in process graph line =  "+e2+", gdfLine = "+eachLine);
                }
              } 
            }catch(Exception e1){
              Log.errorLog(className, "initGraphNames", "", "", "Error in parsing gdf line = " + eachLine);
            }
            // On the last line of a file the open group is stored, because no later group line
            // will close it.
            if(i == tempGDFLength-1 && groupId != -1) {
              GraphNameCommonInfo  grphNamInfo = new GraphNameCommonInfo();
              grphNamInfo.setArrGraphId(arrGraphIds);
              grphNamInfo.setArrVectorNames(arrVectorNames);
              grphNamInfo.setArrMsgVectorIndex(arrMsgVectorIdx);
              grphNamInfo.setArrVectorStatus(arrVectorStatus);
              GroupGraphInfo ggInfo  = new GroupGraphInfo(groupInfoBean, graphInfoBeanArr, grphNamInfo);
              if(hmGroupGraphInfo.containsKey(groupId)) {
                if(hmTmpDuplicateGroupInfo.containsKey(groupId)) {
                  hmTmpDuplicateGroupInfo.get(groupId).add(ggInfo);
                } else {
                  ArrayList<GroupGraphInfo> temp =  new ArrayList<>();
                  temp.add(ggInfo);
                  hmTmpDuplicateGroupInfo.put(groupId, temp);
                }
              } else {
                hmGroupGraphInfo.put(groupId, ggInfo);
              }
            }
          }

          // With no info line parsed yet, the first ten lines of this file are logged to help find
          // the format problem.
          if(isGDFInfoLineFound == false){
          Log.errorLog(className, "initGraphNames", "", "", "Error in Parsing GDF. Header is not parsed successfully. Printing Top 10 lines.");  
            for(int x = 0; x < 10; x++){
              Log.errorLog(className, "initGraphNames:GDFLines", "", "", "Line = " +  x + ", GDF Data = " + gdfData[j][x]);
            }
          }
        }     
        // Releases the raw text; the constructor keeps its own reference for the merge path.
        gdfData = null;  
        return true;
  		} else {
        Log.errorLog(className, "initGraphNames", "", "", "GDF File not found, It may be correpted.");
        return false;
      }
    } catch(Exception e)  {
      Log.stackTraceLog(className, "initGraphNames", "", "", "Exception - ", e);
    }
    return false;
  }
  
  /**
   * Copies formula numbers onto each PDF entry by PDF id, using -1 for ids no graph line named,
   * and records the ids in pdfIdArray in pdfInfo order.
   */
  private void setFormulaInPDFInfo(){
    if (ModuleDebugLevel.graphNamesLogs > 0){
        Log.debugLogAlways(className, "setFormulaInPDFInfo", "", "", "Method Called.");
    }

    if(pdfNames != null && pdfNames.pdfInfo != null) {
      int len = pdfNames.pdfInfo.length;
      pdfIdArray = new short[len];
      for(int i = 0; i < len; i++) {
        try{
          if(pdfNames.pdfInfo[i] == null) {
            Log.errorLog(className, "setFormulaInPDFInfo", "", "", "PDFInfo is null for pdfId =" + i);
            continue;
          }

          short pdfId      = pdfNames.pdfInfo[i].getPDFID();
          pdfIdArray[i]        = pdfId;
          byte frmuNum    = -1;
          if(pdfIdFormulaMap.containsKey(pdfId)) {
             frmuNum = pdfIdFormulaMap.get(pdfId);
          }
          pdfNames.pdfInfo[i].setFormulaNum(frmuNum);
        }catch(Exception e){
          Log.stackTraceLog(className, "setFormulaInPDFInfo", "", "", "Exception - ", e);
        }
      }
    }
  }

  /**
   * Data type code of one graph found by group id and graph id; -1 when the group, the graph or
   * its bean is missing.
   */
  public byte getDataTypeNum(
      int  grpNum,
      short grphId) {
    try {
        GroupGraphInfo groupGraphInfo = getHmGroupGraphInfo().get(grpNum);
        if (groupGraphInfo == null) {
          if(ModuleDebugLevel.graphNamesLogs > 1) {
            Log.debugLogAlways(className, "getDataTypeNum", "", "", "groupGraphInfo is null for groupId = " + grpNum);
          }
          return -1;
        } 
        int indx = getGraphIdIndx(groupGraphInfo.getGraphNameCommonInfo().getArrGraphId(), grphId);
        if (indx == -1 || groupGraphInfo.getGraphInfoBeanArr()[indx] == null) {
          if(debugLevel > 0){
            Log.errorLog(className, "getDataTypeNum", "", "", "indx = -1 for groupId = " + grpNum + ", graphId = " + grphId);
          }
          return -1;
        }
        return groupGraphInfo.getGraphInfoBeanArr()[indx].getDataTypeNum();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataTypeNum", "", "", "Exception - ", e);
    }
    
    return -1;
  }

  /**
   * Adds 5% with integer math: 200 becomes 210, but 10 stays 10 because 10 × 5 / 100 is 0.
   */
  private int getTotalGraphEstimated(){
    int total = totalNumberOfGraphs;
    if(total > 0){
      total = total + (total * 5 / 100);
    }
    return total;
  }

  /**
   * Lists every graph including deleted vectors: a vector group yields vectors × graphs entries, a
   * vector graph in a plain group one entry per group vector, and a scalar graph one "NA" entry
   * with index 0. Template mode uses the single vector id 0, so each graph appears once and shows
   * "NA" unless id 0 has a name.
   */
  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO() {
    try {
      GraphInfoBean[] graphInfoBeanArr;
      //each entry represents a group
      //create collection of size = total no. of graphs in policy
      ArrayList<GraphUniqueKeyDTO> allGraphs = new ArrayList<GraphUniqueKeyDTO>(getTotalGraphEstimated());
      for (Map.Entry<Integer, GroupGraphInfo> ent : hmGroupGraphInfo.entrySet()) {
        int grpId = ent.getKey();
          
        GroupGraphInfo groupGraphInfo = ent.getValue();
        GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();

        int[] arrVectorNames = commonInfo.getArrVectorNames();
        short[] arrGraphIds = commonInfo.getArrGraphId();

        GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
        if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
          String vectorNameFromPolicy = "";
          if(forTemplate) {
            arrVectorNames = new int[]{0};
          }
          for(int j = 0; j < arrVectorNames.length; j++) {
            int vectorIndx = arrVectorNames[j];
            for(int k = 0; k < arrGraphIds.length; k++) {
              short currGraphId = arrGraphIds[k];
              vectorNameFromPolicy  = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
              if(vectorNameFromPolicy == null) {
                vectorNameFromPolicy = "NA";
              }
              allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy,vectorIndx,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)));
              graphCounter++;
            }
          }
        }else {
          graphInfoBeanArr =  groupGraphInfo.getGraphInfoBeanArr();
          for(int i = 0; i < graphInfoBeanArr.length; i++) {
            GraphInfoBean graphBean = graphInfoBeanArr[i];
            short currGraphId = arrGraphIds[i];
            if(graphBean != null && graphBean.isGraphTypeVector()) {
              String vectorName = "";
              if(forTemplate) {
                arrVectorNames = new int[]{0};
              }
              for(int j = 0; j < arrVectorNames.length; j++) {
                int vectorIndx = arrVectorNames[j];
                vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorName == null) {
                  vectorName = "NA";
                }
                allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorName,vectorIndx,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)));
                graphCounter++;
              }
            } else {
                allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, "NA",0,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)));
                graphCounter++;
            }
          
          }
        }
      }
      //covert the arrayList to an array and return the array
      GraphUniqueKeyDTO[] allGraphsArr = allGraphs.toArray(new GraphUniqueKeyDTO[allGraphs.size()]);
      return allGraphsArr;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getArrGraphUniqueKeyDTO", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Needs a parsed info line, because gdfHeader is set only there.
   */
  public int getHeaderLength() {
    return gdfHeader.getHeaderLength();
  }

  /**
   * Returns 0 when no info line was parsed.
   */
  public int getSizeOfMsgData(){
    if(gdfHeader == null){
      Log.errorLog(className, "getSizeOfMsgData:Error", "", "", "Object Not Correct. Header Information of GDF is missing. Partition Name = " + partitionDirName  + ", gdfVersion = " + gdfVersion);
      return 0;
    }else{
      return gdfHeader.getSizeOfMsgData();
    }
  }

  public int getTestRunNumber() {
    return numTestRun;
  }

  public String getTestRunStartDateTime() {
    return gdfHeader.getTestRunStartDateTime();
  }

  public int getTotalNumOfGraphs() {
    return totalNumberOfGraphs;
  }

  /**
   * Maps group id to its group line and "groupId_graphId" to each graph line of the first GDF
   * file, e.g. keys "5" and "5_3". gdfData must be set again first (for example with setGDFData),
   * since parsing clears it. A repeated group id, or a repeated graph id within one group, returns
   * a map with a single "Error" entry instead.
   */
  public LinkedHashMap<String, String> getGroupGraphLines() {
    try {
      LinkedHashMap<String, String> groupGraphsLinesMap = new LinkedHashMap<String, String>();
      String[] lineArr;
      String grpId = "";
      // Starts at index 1, so the first line of the file is not examined.
      for (int i = 1; i < gdfData[0].length; i++) {
        String line  = gdfData[0][i];
        if (line.toLowerCase().startsWith("group")) {
          lineArr = rptUtilsBean.strToArrayData(line, "|");
          grpId = lineArr[2];
          if (groupGraphsLinesMap.containsKey(grpId)) {
            LinkedHashMap<String, String> errMap = new LinkedHashMap<String, String>();
            errMap.put("Error","TestRun " + numTestRun + " contains duplicate group id " + grpId);
            return errMap;
          }
          groupGraphsLinesMap.put(grpId, line);
        }

        if (line.toLowerCase().startsWith("graph")) {
          lineArr = rptUtilsBean.strToArrayData(line, "|");
          String graphId  = lineArr[2];
          if(groupGraphsLinesMap.containsKey(grpId + "_" + graphId)) {
            LinkedHashMap<String, String> errMap = new LinkedHashMap<String, String>();
            errMap.put("Error", "TestRun " + numTestRun + " contains duplicate graph id for group id " + grpId);
            return errMap;  
          }
          groupGraphsLinesMap.put( grpId+"_"+graphId, line);
        }
      }
      return groupGraphsLinesMap;
    } catch (Exception e) {
      Log.errorLog(className, "getGroupGraphLines", "", "", "Exception - " + e);
      LinkedHashMap<String, String> errMap = new LinkedHashMap<String, String>();
      errMap.put("Error", e.toString());
      return errMap;
    }
  }

  public ArrayList<Object> getInfoAboutGraph() {
    return arrInfoAbtGraph;
  }

  public void setInfoAboutGraph(ArrayList<Object> infoAbtGraph) {
    arrInfoAbtGraph = infoAbtGraph;
  }

  public PDFNames getPdfNames() {
    return pdfNames;
  }

  public String[][] getGdfData() {
    return gdfData;
  }

  public Vector<String> getPdfData() {
    return pdfData;
  }

  public int[] getGroupIdArray() {
    return arrGroupId;
  }

  public short[] getPDFIdArray() {
    return pdfIdArray;
  }

  public int getProgressInterval(){
    try{
      return gdfHeader.getProgressInterval();
    }catch(Exception e){
      Log.errorLog(className, "getProgressInterval", "", "", "tes run num " + numTestRun+ " Partition Name " + partitionDirName+ ", gdf version" + gdfVersion);
      return -1;
    }
  }

  public void setDebugLevel(int dugLevel){
    this.debugLevel = dugLevel;
  }

  public String getPartitionDirName(){
    return partitionDirName;
  }

  public void setPartitionDirName(String partitionDirName){
    this.partitionDirName = partitionDirName;
  }

  public String getGdfVersion(){
    return gdfVersion;
  }

  public void setGdfVersion(String gdfVersion){
    this.gdfVersion = gdfVersion;
  }

  public LinkedHashMap<Integer, GroupGraphInfo> getHmGroupGraphInfo(){  
    return hmGroupGraphInfo;
  }

  public void setHmGroupGraphInfo(LinkedHashMap<Integer, GroupGraphInfo> hmGroupGraphInfo){
    this.hmGroupGraphInfo = hmGroupGraphInfo;
  }

  /**
   * Measures an object by serializing it to a scratch file under the temp directory and reading
   * the file length; synchronized because every call writes the same file. Transient fields are
   * not counted. Returns 0 on failure.
   */
  public synchronized long getObjectSize(Object obj) {
    FileOutputStream fout = null;
    ObjectOutputStream oos = null;
    try{
      if (ModuleDebugLevel.graphNamesLogs > 0){
        Log.debugLogAlways(className, "getObjectSize", "", "", "Method Start");
      }
      long objectsize = 0;

      String objectFilePath = System.getProperty("java.io.tmpdir") + "/NSFiles/";
      if (ModuleDebugLevel.graphNamesLogs > 0){
        Log.debugLogAlways(className, "getObjectSize", "", "", "objectFilePath = " + objectFilePath);
      }
      // Any earlier file is removed first so the length reflects only this write.
      File f = new File(objectFilePath + "\\executionObject.dat");
      if(f.exists()) {
         f.delete();
      }
      File folder = new File(objectFilePath);
      folder.mkdir();
      fout = new FileOutputStream(objectFilePath + "\\executionObject.dat");
      oos = new ObjectOutputStream (fout);
      oos.writeObject(obj);
      if (ModuleDebugLevel.graphNamesLogs > 0){
        Log.debugLogAlways(className, "getObjectSize", "", "", "Object Serialized");
      }
      // The length is read while the stream is still open; the finally block closes it afterwards.
      return (new File(objectFilePath + "\\executionObject.dat").length());
    }catch(Exception e) {
      Log.stackTraceLog(className, "getObjectSize", "", "", "Exception - ", e);
      return 0;
    }finally{
      try{
        if(oos != null){
          oos.close();
        }
      }catch(Exception e3){}
    }
  }

  /**
   * Null when the group is unknown.
   */
  public String getHirarchicalComponent(int grpId){
    String hirarchyComponent = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if(groupInfoObj != null){
      hirarchyComponent = groupInfoObj.getGroupInfoBean().getHierarchicalComponent();
    }
    return hirarchyComponent;
  }

  public String getMetricsNameByGroupId(int grpId){
    String metricsName = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if(groupInfoObj != null){
      metricsName = groupInfoObj.getGroupInfoBean().getMetricsName();
    }
    return metricsName;
  }

  /**
   * Compares the trimmed input with each group's metrics name exactly, stopping at the first
   * match.
   */
  public boolean isMetricsNameExist(String metrics){
    boolean isExist = false;
    for(int grpId : hmGroupGraphInfo.keySet()){
      GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
      if(groupInfoObj != null){
        String mtrName = groupInfoObj.getGroupInfoBean().getMetricsName();
        if(metrics.trim().equals(mtrName)){
          isExist = true;
          break;
        }
      }
    }

    return isExist;
  }

  public String getGroupDescriptionByGroupId(int grpId){
    String groupDetail = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if(groupInfoObj != null){
      groupDetail = groupInfoObj.getGroupInfoBean().getGroupDescription();
    }
    return groupDetail;
  }

  /**
   * Depends on arrGroupId, which is set by the full constructor or setGroupIdArray.
   */
  public int getTotalNumOfGroups() {
    return arrGroupId.length;
  }

  /**
   * Names in the graph lines' order; the array length is the declared graph count of the group.
   */
  public String[] getAllGraphNamesByGroupId(int grpId){
    String[] graphNamesByGroupId = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if(groupInfoObj != null){
      GraphInfoBean[] arrGraphBean = groupInfoObj.getGraphInfoBeanArr();
      graphNamesByGroupId = new String[arrGraphBean.length];
      for(int i = 0; i < graphNamesByGroupId.length; i++){
        graphNamesByGroupId[i] = arrGraphBean[i].getGraphName();
      }
    }
    return graphNamesByGroupId;
  }

  private String[] convertVectorIndxToVector(int[] arrVectorindx){
    return convertVectorIndxToVector(arrVectorindx, null);
  }
  
  /**
   * Null for unknown or non-vector groups; deleted vectors are included.
   */
  public String[] getVectorNamesOfGroupByGroupId(int grpId){
    String[] vectorNamesArr = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if(groupInfoObj != null){
      if(groupInfoObj.getGroupInfoBean().isGroupTypeVector()){
        int[] arrVectorindx = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
        vectorNamesArr = convertVectorIndxToVector(arrVectorindx);
      }
    }
    return vectorNamesArr;
  }

  /**
   * @param grpId
   * @param incdelMetr Whether to include delted metrics or not.
   * @return List of available vectors in the group. 
   */
  public List<String> getAvailableGroupVectorList(int grpId, boolean incdelMetr){
    List<String> vectorList = new ArrayList<>();
    try{
      GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
      if(groupInfoObj == null){
        return vectorList;
      }

      int[] vectorIndexes = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
      boolean[] vectorStatuses = groupInfoObj.getGraphNameCommonInfo().getArrVectorStatus();
      if(vectorIndexes == null){
        return vectorList;
      }

      // Assumes the status array is at least as long as the vector array; a name with no mapping
      // adds null.
      for(int i = 0;i < vectorIndexes.length;++i){
        boolean isAdd = true;
        if(!incdelMetr && vectorStatuses[i]){
          isAdd = false;
        }
        if(isAdd){
          vectorList.add(graphVectorNameMapping.getVectorMappingMap().get(vectorIndexes[i]));
        }
      }
    }catch(final Exception e){
      Log.stackTraceLog(className, "getAvailableGroupVectorList", "", "", "Exception -",e);
    }
    return vectorList;
  }

  /**
   * For a vector group the graph id is not checked and the group's vectors are returned; for a
   * plain group only a vector graph returns names, otherwise null.
   */
  public String[] getVectorNamesOfGraphByGroupId(int grpId, short graphId) {
    String[] vectorNamesArr = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if (groupInfoObj != null) {
      if (groupInfoObj.getGroupInfoBean().isGroupTypeVector()) {
        int[] arrVectorindx = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
        vectorNamesArr = convertVectorIndxToVector(arrVectorindx);
      } else {
        int indx = getGraphIdIndx(groupInfoObj.getGraphNameCommonInfo().getArrGraphId(), graphId);
        if (indx == -1) {
          return null;
        }
        if (groupInfoObj.getGraphInfoBeanArr()[indx].isGraphTypeVector()) {
          int[] arrVectorindx = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
          vectorNamesArr = convertVectorIndxToVector(arrVectorindx);
        }
      }
    }
    return vectorNamesArr;
  }

  /**
   * Same lookup as getVectorNamesOfGraphByGroupId, but in a plain group each name is prefixed,
   * e.g. "CPU - host1"; vector-group names are returned without prefix.
   */
  public String[] appendedVectorNamesToGraphByGroupId(int grpId, short graphId, String graphName) {
    String[] vectorNamesArr = null;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if (groupInfoObj != null) {
      if (groupInfoObj.getGroupInfoBean().isGroupTypeVector()) {
        int[] arrVectorindx = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
        vectorNamesArr = convertVectorIndxToVector(arrVectorindx);
      } else {
        int indx = getGraphIdIndx(groupInfoObj.getGraphNameCommonInfo().getArrGraphId(), graphId);
        if (indx == -1) {
          return null;
        }
        if (groupInfoObj.getGraphInfoBeanArr()[indx].isGraphTypeVector()) {
          int[] arrVectorindx = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
          vectorNamesArr = convertVectorIndxToVector(arrVectorindx, graphName);
        }
      }
    }
    return vectorNamesArr;
  }

  /**
   * Turns ids into names in order; an id with no mapping gives null, or "graphName - null" when a
   * prefix is used.
   */
  private String[] convertVectorIndxToVector(int[] arrVectorindx, String graphName) {
    try {
      if (arrVectorindx == null) {
        return null;
      }

      String[] vectorNamesArr = new String[arrVectorindx.length];
      for (int i = 0; i < vectorNamesArr.length; ++i) {
        int vectIndx = arrVectorindx[i];
        if (graphName != null) {
          vectorNamesArr[i] = graphName + " - " + graphVectorNameMapping.getVectorMappingMap().get(vectIndx);
        }else {
          vectorNamesArr[i] = graphVectorNameMapping.getVectorMappingMap().get(vectIndx);
        }
      }
      return vectorNamesArr;
    } catch (Exception e) {
      Log.stackTraceLog(className, "convertVectorIndxToVector", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Only vectors whose status is false and whose id has a name are listed; null when the group or
   * its vector array is missing.
   */
  public List<String> getListOfActiveGroupVectors(int groupId) {
    try {
      GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(groupId);
      if (groupInfoObj == null) {
        return null;
      }
      int[] arrVectorIndex = groupInfoObj.getGraphNameCommonInfo().getArrVectorNames();
      if (arrVectorIndex == null) {
        return null;
      } else {
        List<String> arrLstVector = new LinkedList<String>();
        String vctName = null;
        boolean[] vectorStatusArr = groupInfoObj.getGraphNameCommonInfo().getArrVectorStatus();
        for (int patchIndx = 0; patchIndx < arrVectorIndex.length; patchIndx++) {
          if(vectorStatusArr.length > patchIndx && vectorStatusArr[patchIndx] == false) {
            vctName = graphVectorNameMapping.getVectorMappingMap().get(arrVectorIndex[patchIndx]);
            if(vctName != null) {
              arrLstVector.add(vctName);
            }
          }
        }
        return arrLstVector;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getListOfActiveVectors", "", "", "Exception - ", e);
    }

    return null;
  }
  
  /**
   * Declared graph count of the group, including slots whose graph line failed to parse.
   */
  public int getNumOfGraphsByGroupId(int grpId){
    int graphLengthByGroupId = 0;
    GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
    if(groupInfoObj != null){
      graphLengthByGroupId = groupInfoObj.getGraphInfoBeanArr().length;
    }
    return graphLengthByGroupId;
  }

  /**
   * Position of the first slot holding this vector id, or -1; the position is what the status and
   * pct arrays are indexed by.
   */
  private int getVectorIndx(int[] arrVectorNames, int indx) {
    if(arrVectorNames == null || arrVectorNames.length == 0) {
      return -1;
    }else {
      for(int i = 0 ; i < arrVectorNames.length ; i++){
        if(arrVectorNames[i] == indx) {
           return i;
        }
      }
    }
    return -1;
  }

  /**
   * Position of the first matching graph id, or -1; callers use it to index the bean array and the
   * pct table.
   */
  public int getGraphIdIndx(short[] arrGraphIds, short graphIdkey) {
    int graphIndx = -1;
    for (int i = 0; i < arrGraphIds.length; i++) {
      if (graphIdkey == arrGraphIds[i]) {
        graphIndx = i;
        break;
      }
    }
    return graphIndx;
  }
  
  /**
   * -1 for an unknown group or graph id.
   */
  public short getPDFIdByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(graphUniqueKeyDTO.getGroupId());
      if (groupGraphInfo == null) {
       Log.errorLog(className,"getPDFIdByGraphUniqueKeyDTO", "", "", "groupGraphInfo is null for " + graphUniqueKeyDTO);
        return -1; 
      }
      int indx = getGraphIdIndx(groupGraphInfo.getGraphNameCommonInfo().getArrGraphId(), graphUniqueKeyDTO.getGraphId());
      if (indx == -1){
        return -1;
      }
      short pdfId = groupGraphInfo.getGraphInfoBeanArr()[indx].getPdfId();

      return pdfId;
    }catch(Exception e){
      Log.stackTraceLog(className, "getPDFIdByGraphUniqueKeyDTO", "", "", "Exception - ", e);
    }
    return -1;
  }

  /**
   * Reads the pct index table built by createGraphDataIndxArray, so it has results only for
   * non-template runs. Example: in a vector group, vector "B" at position 1 and the graph at
   * position 2 give pctDataIndexes[1][2].
   */
  public int getPDFDataIndexByGraphUniqueKeyDTO(int grpId,short grphId,String vectorName) {
    GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpId);
    if (groupGraphInfo != null) {
      //get graphnameInfoObject
      GraphNameCommonInfo gnCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      if(gnCmnInfo == null) {
        return -1;
      }
      int[][] pctDataIndexes = gnCmnInfo.getArrPctDataIndex();
      short[] arrGraphIds = gnCmnInfo.getArrGraphId();
      if(arrGraphIds == null){
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.debugLogAlways(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "Bug: arrGraphIds is null for group id = " + grpId);
        }
        return -1;
      }
      int indxForpctDataIndxes = getGraphIdIndx(arrGraphIds, grphId);
      if (indxForpctDataIndxes == -1) {
        Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "indx = -1 for vector = " + vectorName);
        return -1;
      }
      // Vector groups are read as [vector][graph]; the mixed layout below is read as
      // [graph][vector].
      if(groupGraphInfo.getGroupInfoBean().isGroupTypeVector()) {
        // if group is vcetor type 
        //getVectorindx Int value
        Integer vctrIndx = graphVectorNameMapping.getVectorMappingIndxMap().get(vectorName);
        if(vctrIndx == null){
          Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "vectorIdx is null for vector = " + vectorName);
          return -1;
        }
        Integer vectroIndexinPDInfoArr = getVectorIndx(gnCmnInfo.getArrVectorNames(), vctrIndx);
        if (vectroIndexinPDInfoArr == -1) {
          if(debugLevel > 1) {
            Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "vectorIdx is -1 for vector = " + vectorName);
          }
          return -1;
        }
        return pctDataIndexes[vectroIndexinPDInfoArr][indxForpctDataIndxes];
      }else {
        // if group is not vector type but graph is of vector type
        if(groupGraphInfo.getGraphInfoBeanArr()[indxForpctDataIndxes].isGraphTypeVector()){
          // to get graph according to vector name
          Integer vctrIndx = graphVectorNameMapping.getVectorMappingIndxMap().get(vectorName);
          if(vctrIndx == null){
            Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "vectorIdx is null for vector = " + vectorName);
            return -1;
          }
          Integer vectroIndexinPDInfoArr = getVectorIndx(gnCmnInfo.getArrVectorNames(), vctrIndx);
          if (vectroIndexinPDInfoArr == -1) {
            if(debugLevel > 1) {
              Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "vectorIdx is -1 for vector = " + vectorName);
            }
            return -1;
          }
          // Vector graph in a plain group: its row has one slot per group vector.
          return pctDataIndexes[indxForpctDataIndxes][vectroIndexinPDInfoArr];
        }else {
          // if group is not vector type but column has only single type i.e graph type number
          return pctDataIndexes[indxForpctDataIndxes][0];
        }
      }
    }
    return -1;
  }

  /**
   * Lists graphs without deleted vectors. Scalar graphs of plain groups are left out, and vector
   * graphs of plain groups are skipped entirely when the status array is missing. Entries from
   * plain groups carry only group, graph and vector name.
   */
  public ArrayList<GraphUniqueKeyDTO> getAllAvailableGroupAndGraphVectorDTO(){
    try{
      GraphInfoBean[] graphInfoBeanArr;

      ArrayList<GraphUniqueKeyDTO> allGraphs = new ArrayList<GraphUniqueKeyDTO>(getTotalGraphEstimated());

      for(Map.Entry<Integer, GroupGraphInfo> ent : hmGroupGraphInfo.entrySet()) {
        int grpId = ent.getKey();
          
        GroupGraphInfo groupGraphInfo = ent.getValue();
        if(groupGraphInfo == null) {
          continue;
        }
        GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();
        boolean[] arrVectorStatus = commonInfo.getArrVectorStatus();
        int[] arrVectorNames = commonInfo.getArrVectorNames();
        short[] arrGraphIds = commonInfo.getArrGraphId();

        GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
        if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
          String vectorNameFromPolicy = "";
         
          for(int j = 0; j < arrVectorNames.length; j++) {
            int vectorIndx = arrVectorNames[j];
            //if vector satatus is deleted skip it
            if((arrVectorStatus != null) && (arrVectorStatus.length > j) && arrVectorStatus[j] == true) {
              // A status slot beyond the array length counts as not deleted.
              continue;
            }
            for(int k = 0; k < arrGraphIds.length; k++) {
              short currGraphId = arrGraphIds[k];
              vectorNameFromPolicy = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
              if(vectorNameFromPolicy == null){
                vectorNameFromPolicy = "NA";
              }
              allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy,vectorIndx,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)));
            }
          }
        }else{
          graphInfoBeanArr = groupGraphInfo.getGraphInfoBeanArr();
          for(int i = 0; i < graphInfoBeanArr.length; i++) {
            GraphInfoBean graphBean = graphInfoBeanArr[i];
            short currGraphId = arrGraphIds[i];
            if(graphBean != null && graphBean.isGraphTypeVector()) {
              String vectorName = "";
              for(int j = 0; j < arrVectorNames.length; j++) {
                int vectorIndx = arrVectorNames[j];
                //skip if there is no vector status or the vector is deleted
                if(arrVectorStatus == null || (arrVectorStatus.length > j && arrVectorStatus[j] == true)) {
                  continue;
                }
                vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorName == null) {
                  vectorName = "NA";
                }
                allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorName,null));
              }
            } 
          }
        }
      }

      return allGraphs;
    } catch(Exception e)  {
      Log.stackTraceLog(className, "getAllAvailableGroupAndGraphVectorDTO", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Same selection as getAllAvailableGroupAndGraphVectorDTO, stored as keys of a map with a shared
   * 0 value, so callers can test membership by DTO.
   */
  public HashMap<GraphUniqueKeyDTO, Byte> getAllAvailableGroupAndGraphVectorMap(){
    try{
      GraphInfoBean[] graphInfoBeanArr;

      HashMap<GraphUniqueKeyDTO,Byte> allGraphs = new HashMap<GraphUniqueKeyDTO,Byte>(getTotalGraphEstimated(), 0.98f);
      Iterator it = hmGroupGraphInfo.entrySet().iterator();
      Byte val = new Byte((byte) 0);
      while (it.hasNext()) {
        Map.Entry<Integer, GroupGraphInfo> ent = (Map.Entry<Integer, GroupGraphInfo>) it.next();
          int grpId = ent.getKey();
          
          GroupGraphInfo groupGraphInfo = ent.getValue();
          if(groupGraphInfo == null) {
            continue;
          }
          GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();
          boolean[] arrVectorStatus = commonInfo.getArrVectorStatus();

          int[] arrVectorNames = commonInfo.getArrVectorNames();
          short[] arrGraphIds = commonInfo.getArrGraphId();

          GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
          if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
            String vectorNameFromPolicy = "";

          
            for(int j = 0; j < arrVectorNames.length; j++) {
              int vectorIndx = arrVectorNames[j];
               //if vector satatus is deleted skip it
              if((arrVectorStatus != null) && (arrVectorStatus.length > j) && arrVectorStatus[j] == true) {
                continue;
              }
              for(int k = 0; k < arrGraphIds.length; k++) {
                short currGraphId = arrGraphIds[k];
                vectorNameFromPolicy = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorNameFromPolicy == null){
                  vectorNameFromPolicy = "NA";
                }
                allGraphs.put(new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy,vectorIndx,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)),val);
              }
            }
          }else {
            graphInfoBeanArr = groupGraphInfo.getGraphInfoBeanArr();
            for(int i = 0; i < graphInfoBeanArr.length; i++) {
              GraphInfoBean graphBean = graphInfoBeanArr[i];
              short currGraphId = arrGraphIds[i];
              if(graphBean != null && graphBean.isGraphTypeVector()) {
                String vectorName = "";
            
                for(int j = 0; j < arrVectorNames.length; j++) {
                  int vectorIndx = arrVectorNames[j];
                  //skip if there is no vector status or the vector is deleted
                  if(arrVectorStatus == null || (arrVectorStatus.length > j && arrVectorStatus[j] == true)) {
                    continue;
                  }
                  vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                  if(vectorName == null) {
                    vectorName = "NA";
                  }
                  allGraphs.put(new GraphUniqueKeyDTO(grpId, currGraphId, vectorName,null),val);
                }
              } 
            }
          }      
      }
    
      return allGraphs;
    } catch(Exception e)  {
      Log.stackTraceLog(className, "getAllAvailableGroupAndGraphVectorDTO", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Every graph including deleted vectors, each DTO filled with its message data index from
   * getRTGGraphDataIndexByGraphDTO, its formula and its data type, and mapped to itself so a bare
   * key returns the filled DTO.
   */
  public HashMap<GraphUniqueKeyDTO, GraphUniqueKeyDTO> getAllGraphsWithIndex(){
    try{
      GraphInfoBean[] graphInfoBeanArr;

      HashMap<GraphUniqueKeyDTO, GraphUniqueKeyDTO> allGraphs = new HashMap<GraphUniqueKeyDTO, GraphUniqueKeyDTO>(getTotalGraphEstimated(), 0.98f);

      for(Map.Entry<Integer, GroupGraphInfo> ent : hmGroupGraphInfo.entrySet()) {
        int grpId = ent.getKey();
          
        GroupGraphInfo groupGraphInfo = ent.getValue();
        if(groupGraphInfo == null) {
          continue;
        }
        GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();

        int[] arrVectorNames = commonInfo.getArrVectorNames();
        short[] arrGraphIds = commonInfo.getArrGraphId();

        GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
        if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
          String vectorNameFromPolicy = "";
         
          for(int j = 0; j < arrVectorNames.length; j++) {
            int vectorIndx = arrVectorNames[j];
            
            for(int k = 0; k < arrGraphIds.length; k++) {
              short currGraphId = arrGraphIds[k];
              vectorNameFromPolicy = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
              if(vectorNameFromPolicy == null){
                vectorNameFromPolicy = "NA";
              }
              GraphUniqueKeyDTO grphUKDTO = new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy,null);
              // The vector id is resolved again from the name inside
              // getRTGGraphDataIndexByGraphDTO, so an "NA" name for an unmapped id looks up vector
              // -1.
              grphUKDTO.setGraphDataIndex(getRTGGraphDataIndexByGraphDTO(grphUKDTO),getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId));
              allGraphs.put(grphUKDTO, grphUKDTO);
            }
          }
        }else{
          graphInfoBeanArr = groupGraphInfo.getGraphInfoBeanArr();
          for(int i = 0; i < graphInfoBeanArr.length; i++) {
            GraphInfoBean graphBean = graphInfoBeanArr[i];
            short currGraphId = arrGraphIds[i];
            if(graphBean != null && graphBean.isGraphTypeVector()) {
              String vectorName = "";
              for(int j = 0; j < arrVectorNames.length; j++) {
                int vectorIndx = arrVectorNames[j];
                vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorName == null) {
                  vectorName = "NA";
                }
                GraphUniqueKeyDTO grphUKDTO = new GraphUniqueKeyDTO(grpId, currGraphId, vectorName,null);
                grphUKDTO.setGraphDataIndex(getRTGGraphDataIndexByGraphDTO(grphUKDTO),getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId));
                allGraphs.put(grphUKDTO, grphUKDTO);
              }
            } else {
              GraphUniqueKeyDTO grphUKDTO = new GraphUniqueKeyDTO(grpId, currGraphId, "NA",null);
              grphUKDTO.setGraphDataIndex(getRTGGraphDataIndexByGraphDTO(grphUKDTO),getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId));
              allGraphs.put(grphUKDTO, grphUKDTO);
            }
          }
        }
      }
      return allGraphs;
    } catch(Exception e)  {
      Log.stackTraceLog(className, "getAllGraphsWithIndex", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * @return Get List of available metrics(excluding discontinued metrics). 
   */
  public List<GraphUniqueKeyDTO> getGraphsWithoutDiscontinued(){
    // Entries for vector groups carry only group, graph and name, while vector graphs in plain
    // groups also get their data index, formula and type; scalar graphs in plain groups are not
    // listed.
    try {
      GraphInfoBean[] graphInfoBeanArr;
      //each entry represents a group
      List<GraphUniqueKeyDTO> allGraphs = new LinkedList<>();
      for (final Map.Entry<Integer, GroupGraphInfo> ent : hmGroupGraphInfo.entrySet()) {
        final int grpId = ent.getKey();
          
        final GroupGraphInfo groupGraphInfo = ent.getValue();
        if(groupGraphInfo == null) {
          continue;
        }
        final GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();

        final int[] arrVectorNames = commonInfo.getArrVectorNames();
        final short[] arrGraphIds = commonInfo.getArrGraphId();
        final boolean[] arrVectorStatus = commonInfo.getArrVectorStatus();

        GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
        if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
          String vectorNameFromPolicy = "";
          for(int j = 0; j < arrVectorNames.length; j++) {
            if(arrVectorStatus != null && (arrVectorStatus.length > j) && arrVectorStatus[j] == true) {
              continue;
            }
            int vectorIndx = arrVectorNames[j];
            for(int k = 0; k < arrGraphIds.length; k++) {
              short currGraphId = arrGraphIds[k];
              vectorNameFromPolicy  = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
              if(vectorNameFromPolicy == null) {
                vectorNameFromPolicy = "NA";
              }
              allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy,null));
            }
          }
        }else {
          graphInfoBeanArr =  groupGraphInfo.getGraphInfoBeanArr();
          for(int i = 0; i < graphInfoBeanArr.length; i++) {
            GraphInfoBean graphBean = graphInfoBeanArr[i];
            short currGraphId = arrGraphIds[i];
            if(graphBean != null && graphBean.isGraphTypeVector()) {
              String vectorName = "";
              for(int j = 0; j < arrVectorNames.length; j++) {
                if(arrVectorStatus != null && (arrVectorStatus.length > j) && arrVectorStatus[j] == true) {
                  continue;
                }
                int vectorIndx = arrVectorNames[j];
                vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorName == null) {
                  vectorName = "NA";
                }
                GraphUniqueKeyDTO grphUKDTO = new GraphUniqueKeyDTO(grpId, currGraphId, vectorName,null);
                grphUKDTO.setGraphDataIndex(getRTGGraphDataIndexByGraphDTO(grphUKDTO),getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId));
                allGraphs.add(grphUKDTO);
              }
            }
          }
        }
      }

      return allGraphs;
    } catch (final Exception e) {
      Log.stackTraceLog(className, "getGraphsWithoutDiscontinued", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Clears every deleted flag in place on the common info arrays, so all status-based methods then
   * treat every vector as live. The flags inside the GraphInfo entries of each index map keep
   * their parsed values.
   */
  public void showAllDeletedMetrics(){
    try{
      for (Map.Entry<Integer, GroupGraphInfo> e : hmGroupGraphInfo.entrySet()) {
        GroupGraphInfo ggInfoClss = e.getValue();
        if(ggInfoClss == null){
          continue;
        }
        boolean[] arrVectorSatus = ggInfoClss.getGraphNameCommonInfo().getArrVectorStatus();
        if(arrVectorSatus == null){
          continue;
        }
        for(int n = 0; n < arrVectorSatus.length; n++){
          arrVectorSatus[n] = false;
        }
      }
    }catch(final Exception e){
      Log.stackTraceLog(className, "showAllDeletedMetrics", "", "", "Exception - ", e);
    }
  }

  /**
   * Deleted-only counterpart of getArrGraphUniqueKeyDTO: a vector is listed when its status is
   * true. In vector groups a missing or short status array also lists the vector; in plain groups
   * a missing array lists nothing. Template mode uses vector id 0.
   */
  public LinkedList<GraphUniqueKeyDTO> getAllDeletedGraphList(){
    try {
      GraphInfoBean[] graphInfoBeanArr;
      //each entry represents a group
      LinkedList<GraphUniqueKeyDTO> allGraphs = new LinkedList<GraphUniqueKeyDTO>();
      for (Map.Entry<Integer, GroupGraphInfo> ent : hmGroupGraphInfo.entrySet()) {
        int grpId = ent.getKey();
          
        GroupGraphInfo groupGraphInfo = ent.getValue();
        if(groupGraphInfo == null) {
          continue;
        }
        GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();
        boolean[] arrVectorStatus = commonInfo.getArrVectorStatus();

        int[] arrVectorNames = commonInfo.getArrVectorNames();
        short[] arrGraphIds = commonInfo.getArrGraphId();

        GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
        if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
          String vectorNameFromPolicy = "";

          if(forTemplate) {
            arrVectorNames = new int[]{0};
          }
          for(int j = 0; j < arrVectorNames.length; j++) {
            int vectorIndx = arrVectorNames[j];
            if((arrVectorStatus != null) && (arrVectorStatus.length > j) && arrVectorStatus[j] == false) {
              continue;
            }
            for(int k = 0; k < arrGraphIds.length; k++) {
              short currGraphId = arrGraphIds[k];
              vectorNameFromPolicy  = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
              if(vectorNameFromPolicy == null) {
                vectorNameFromPolicy = "NA";
              }
              allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy,vectorIndx,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)));
            }
          }
        }else {
          graphInfoBeanArr =  groupGraphInfo.getGraphInfoBeanArr();
          for(int i = 0; i < graphInfoBeanArr.length; i++) {
            GraphInfoBean graphBean = graphInfoBeanArr[i];
            short currGraphId = arrGraphIds[i];
            if(graphBean != null && graphBean.isGraphTypeVector()) {
              String vectorName = "";
              if(forTemplate) {
                arrVectorNames = new int[]{0};
              }
              for(int j = 0; j < arrVectorNames.length; j++) {
                int vectorIndx = arrVectorNames[j];
                if(arrVectorStatus == null || (arrVectorStatus.length > j && arrVectorStatus[j] == false)) {
                  continue;
                }
                vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorName == null) {
                  vectorName = "NA";
                }
                allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorName,vectorIndx,getGraphFormula(grpId, currGraphId),getDataTypeNum(grpId, currGraphId)));
              }
            }
          }
        }
      }

      return allGraphs;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAllDeletedGraphList", "", "", "Exception - ", e);
    }

    return null;
  }

   /**
    * Same selection as getAllDeletedGraphList, returned as an ArrayList.
    */
   public ArrayList<GraphUniqueKeyDTO> getAllDeletedGraphDTO(){
    try {
      GraphInfoBean[] graphInfoBeanArr;
      //each entry represents a group
      ArrayList<GraphUniqueKeyDTO> allGraphs = new ArrayList<GraphUniqueKeyDTO>();
      for (Map.Entry<Integer, GroupGraphInfo> ent : hmGroupGraphInfo.entrySet()) {
        int grpId = ent.getKey();
          
        GroupGraphInfo groupGraphInfo = ent.getValue();
        if(groupGraphInfo == null) {
          continue;
        }
        GraphNameCommonInfo commonInfo = groupGraphInfo.getGraphNameCommonInfo();
        boolean[] arrVectorStatus = commonInfo.getArrVectorStatus();

        int[] arrVectorNames = commonInfo.getArrVectorNames();
        short[] arrGraphIds = commonInfo.getArrGraphId();

        GroupInfoBean  groupInfoBean = groupGraphInfo.getGroupInfoBean();
        if(groupInfoBean != null && groupInfoBean.isGroupTypeVector()) {
          String vectorNameFromPolicy = "";

          if(forTemplate) {
            arrVectorNames = new int[]{0};
          }
          for(int j = 0; j < arrVectorNames.length; j++) {
            int vectorIndx = arrVectorNames[j];
            if((arrVectorStatus != null) && (arrVectorStatus.length > j) && arrVectorStatus[j] == false) {
              continue;
            }
            for(int k = 0; k < arrGraphIds.length; k++) {
              short currGraphId = arrGraphIds[k];
              vectorNameFromPolicy  = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
              if(vectorNameFromPolicy == null) {
                vectorNameFromPolicy = "NA";
              }
              allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorNameFromPolicy, vectorIndx, getGraphFormula(grpId, currGraphId), getDataTypeNum(grpId, currGraphId)));
            }
          }
        }else {
          graphInfoBeanArr =  groupGraphInfo.getGraphInfoBeanArr();
          for(int i = 0; i < graphInfoBeanArr.length; i++) {
            GraphInfoBean graphBean = graphInfoBeanArr[i];
            short currGraphId = arrGraphIds[i];
            if(graphBean != null && graphBean.isGraphTypeVector()) {
              String vectorName = "";
              if(forTemplate) {
                arrVectorNames = new int[]{0};
              }
              for(int j = 0; j < arrVectorNames.length; j++) {
                int vectorIndx = arrVectorNames[j];
                if(arrVectorStatus == null || (arrVectorStatus.length > j && arrVectorStatus[j] == false)) {
                  continue;
                }
                vectorName = graphVectorNameMapping.getVectorMappingMap().get(vectorIndx);
                if(vectorName == null) {
                  vectorName = "NA";
                }
                allGraphs.add(new GraphUniqueKeyDTO(grpId, currGraphId, vectorName, vectorIndx, getGraphFormula(grpId, currGraphId), getDataTypeNum(grpId, currGraphId)));
              }
            }
          }
        }
      }

      return allGraphs;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAllDeletedGraphDTO", "", "", "Exception - ", e);
    }

    return null;
  }

  /**
   * Resolves group id, graph id and vector name to a message data index through the group's
   * GraphKey map; null, empty or "NA" names use vector id -1, the key used for scalar graphs.
   * Deleted vectors give -1 unless includeDeleted is set, and template mode gives -1 because no
   * map was built.
   */
  public int getGraphDataIdxByGrpIdGraphIdVecName(int groupId, short graphId, String vectorName,boolean includeDeleted) {
    try{
      if(forTemplate) {
        return -1;
      }
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(groupId);
      if (groupGraphInfo == null) {
          if (ModuleDebugLevel.graphNamesLogs > 1){
            Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "GroupId "+ groupId +" not available in partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
          }
          return -1;
      } 

      GraphNameCommonInfo graphNamesCommonInfo = groupGraphInfo.getGraphNameCommonInfo();
      if (graphNamesCommonInfo == null) {
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "GroupId "+ groupId +", graphs information not available in partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
        }
        return -1;
      }
      Integer vctrInt = -1;
      if(vectorName != null && vectorName.length() != 0 && !vectorName.equals("NA")){
        vctrInt = graphVectorNameMapping.getVectorMappingIndxMap().get(vectorName);
        if(vctrInt == null) {
          if (ModuleDebugLevel.graphNamesLogs > 1){
            Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "vectorIdx is -1 for vector = " + vectorName + ", groupId = " + groupId + ", Partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
          }
          return -1;
        }
      }
      GraphKey grpKey = new GraphKey((byte) graphId, vctrInt);
      GraphInfo gInfo = graphNamesCommonInfo.getHmGraphIndexMap().get(grpKey);
      if(gInfo == null) {
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "Graph Key not available in Group Index Map. GraphKey = " + grpKey + ", vectorName = " + vectorName + ", groupId = " + groupId + ", Partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
        }
        return -1;
      }
      // The flag checked here was copied into GraphInfo when the map was built, so
      // showAllDeletedMetrics does not change this result.
      if(!includeDeleted && gInfo.getVectorStatus() == true){
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.errorLog(className,"getGraphDataIdxByGrpIdGraphIdVecName", "", "", "Vector is marked deleted in GDF. GraphKey = " + grpKey + ", vectorName = " + vectorName + ", groupId = " + groupId + ", Partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
        }
        return -1;
      }
      return gInfo.getGraphDataIndex();
    }catch(Exception e){
      Log.errorLog(className,"", "", "", "Exception on getting graph data index for graphId = " + graphId + ", vectorName = "+ vectorName +", groupId = "+ groupId + ", Partition = " +partitionDirName+ ", gdfVersion = " + gdfVersion+ ", header = "+gdfHeader);
      Log.stackTraceLog(className, "getGraphDataIdxByGrpIdGraphIdVecName", "", "", "Exception - ", e);
    }
    
    return -1;
  }

  /**
   * Returns true when anything needed is missing, so unknown graphs count as deleted; a scalar
   * graph in a plain group is false. Otherwise the answer is the vector's status slot, and a
   * position past the status array is false.
   */
  public boolean getGraphDeletedStatusByGrpIdGraphIdVecName(int groupId, short graphId, String vectorName) {
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(groupId);
      if (groupGraphInfo == null) {
          return true;
      } 

      GraphNameCommonInfo graphNamesCommonInfo = groupGraphInfo.getGraphNameCommonInfo();
      if (graphNamesCommonInfo == null) {
        return true;
      }
      short[] arrGraphIds = graphNamesCommonInfo.getArrGraphId();
      if(arrGraphIds == null){
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.errorLog(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "Bug: arrGraphIds is null for group id = " + groupId);
        }
        return true;
      }
      int indxForpctDataIndxes = getGraphIdIndx(arrGraphIds, graphId);
      if (indxForpctDataIndxes == -1) {
        return true;
      }

      boolean[] arrVectorSatus = graphNamesCommonInfo.getArrVectorStatus();
      if(groupGraphInfo.getGroupInfoBean().isGroupTypeVector()) {
        if(arrVectorSatus == null){
          if (ModuleDebugLevel.graphNamesLogs > 1){
            Log.debugLogAlways(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "arrVectorStatus is null");
          }
          return true;
        }
        int vctrInt = -1;
        // A null, empty or "NA" name maps to id 0 here, which this class never assigns (new ids
        // start at map size + 1), so such names end as deleted unless id 0 exists in the mapping.
        if(vectorName != null && vectorName.length() != 0 && !vectorName.equals("NA")){

          if(graphVectorNameMapping.getVectorMappingIndxMap().containsKey(vectorName)) {
            vctrInt = graphVectorNameMapping.getVectorMappingIndxMap().get(vectorName);
          }
        }else{
          vctrInt = 0;
        }
        if(vctrInt == -1) {
          if(debugLevel > 1) {
            Log.errorLog(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "vectorIdx is -1 for vector = " + vectorName);
          }
          return true;
        }
        int vectroIndexinPDInfoArr = getVectorIndx(graphNamesCommonInfo.getArrVectorNames(), vctrInt);
        if (vectroIndexinPDInfoArr == -1) {
          if(debugLevel > 1) {
            Log.errorLog(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "vectorIdx is -1 for vector = " + vectorName);
          }
          return true;
        }

        if(vectroIndexinPDInfoArr < arrVectorSatus.length){
          if(arrVectorSatus[vectroIndexinPDInfoArr] == true) {
            if (ModuleDebugLevel.graphNamesLogs > 2){
              Log.debugLogAlways(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", " vectorName = " + vectorName + " is not available of groupId = " + groupId);
            }
            return true;
          }
        }
      }else {
        // if group type is not vector 
        if(!groupGraphInfo.getGraphInfoBeanArr()[indxForpctDataIndxes].isGraphTypeVector()) {
          return false;
        }else{
          int vctrInt = -1;
          Integer vctrIntObj = graphVectorNameMapping.getVectorMappingIndxMap().get(vectorName);
          if(vctrIntObj == null) {
            Log.errorLog(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "vectorIdx is null for vector = " + vectorName);
            return true;
          }else {
            vctrInt = vctrIntObj;
            int vectroIndexinPDInfoArr = getVectorIndx(graphNamesCommonInfo.getArrVectorNames(), vctrInt);
            if (vectroIndexinPDInfoArr == -1) {
              if(debugLevel > 1) {
                Log.errorLog(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "vectorIdx is -1 for vector = " + vectorName);
              }
              return true;
            }
            if(vectroIndexinPDInfoArr < arrVectorSatus.length){
              if(arrVectorSatus[vectroIndexinPDInfoArr] == true) {
                if (ModuleDebugLevel.graphNamesLogs > 2){
                  Log.debugLogAlways(className,"getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", " vectorName = " + vectorName + " is not available of groupId = " + groupId);
                }
                return true;
              }
            }
          }
        }
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphDeletedStatusByGrpIdGraphIdVecName", "", "", "Exception - ", e);
    }
    
    return false;
  }

  /**
   * Same key lookup as getGraphDataIdxByGrpIdGraphIdVecName but with no deleted check, taking
   * group, graph and vector from the DTO.
   */
  public int getRTGGraphDataIndexByGraphDTO(GraphUniqueKeyDTO gDTO) {
    try{
      if(forTemplate) {
        return -1;
      }
      if(gDTO == null) {
        if (ModuleDebugLevel.graphNamesLogs > 2){
          Log.errorLog(className,"getRTGGraphDataIndexByGraphDTO", "", "", "Graph DTO must not be null");
        }
        return -1;
      }
      int groupId = gDTO.getGroupId();
      short graphId = gDTO.getGraphId();
      String vectorName = gDTO.getVectorName();

      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(groupId);
      if (groupGraphInfo == null) {
          if (ModuleDebugLevel.graphNamesLogs > 2){
            Log.errorLog(className,"getRTGGraphDataIndexByGraphDTO", "", "", "Group not available in partition = "+partitionDirName+", GDF = " + gdfVersion + ", group = "+groupId);
          }
          return -1;
      } 

      GraphNameCommonInfo graphNamesCommonInfo = groupGraphInfo.getGraphNameCommonInfo();
      if (graphNamesCommonInfo == null) {
        if (ModuleDebugLevel.graphNamesLogs > 2){
          Log.errorLog(className,"getRTGGraphDataIndexByGraphDTO", "", "", "Graph common information not available in partition = "+partitionDirName+", GDF = " + gdfVersion + ", group = "+groupId + ", graphId = " + graphId);
        }
        return -1;
      }
      Integer vctrInt = -1;
      if(vectorName != null && vectorName.length() != 0 && !vectorName.equals("NA")){
        vctrInt = graphVectorNameMapping.getVectorMappingIndxMap().get(vectorName);
        if(vctrInt == null) {
          if (ModuleDebugLevel.graphNamesLogs > 1){
            Log.errorLog(className,"getRTGGraphDataIndexByGraphDTO", "", "", "vectorIdx is -1 for vector = " + vectorName + ", groupId = " + groupId + ", Partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
          }
          return -1;
        }
      }
      GraphKey grpKey = new GraphKey((byte) graphId, vctrInt);
      GraphInfo gInfo = graphNamesCommonInfo.getHmGraphIndexMap().get(grpKey);
      if(gInfo == null) {
        if (ModuleDebugLevel.graphNamesLogs > 1){
          Log.errorLog(className,"getRTGGraphDataIndexByGraphDTO", "", "", "Graph Key not available in Group Index Map. GraphKey = " + grpKey + ", vectorName = " + vectorName + ", groupId = " + groupId + ", Partition = "+partitionDirName+", gdfVersion = " + gdfVersion + ", header = "+gdfHeader);
        }
        return -1;
      }
      return gInfo.getGraphDataIndex();
    }catch(Exception e){
      Log.errorLog(className,"getRTGGraphDataIndexByGraphDTO", "", "", "Exception on getting graph data index for graph = "+ gDTO +", Partition = " +partitionDirName+ ", gdfVersion = " + gdfVersion+ ", header = "+gdfHeader);
      Log.stackTraceLog(className, "getRTGGraphDataIndexByGraphDTO", "", "", "Exception - ", e);
    }
    
    return -1;
  }

  public String getGraphNameByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    // Passes the DTO's data source type; only type 0 takes the not-found guard below.
    return getGraphNameByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(),graphUniqueKeyDTO.getDataSourceType());
  }

  /**
   * Formula number from token 6 of the graph line as coded by GraphNameUtils.getFormulaNum; -1
   * when the group, graph or bean is missing.
   */
  public byte getGraphFormula(int grpIndx, short grphId){
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpIndx);

      if (groupGraphInfo == null) {
          return -1;
      }

      GraphNameCommonInfo grphNamCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      //get graphnameInfoObject
      if(grphNamCmnInfo == null) {
        return -1;
      }
      int indx = getGraphIdIndx(grphNamCmnInfo.getArrGraphId(), grphId);

      if (indx == -1 || groupGraphInfo.getGraphInfoBeanArr()[indx] == null) {
        return -1;
      }

      byte frmlNum = groupGraphInfo.getGraphInfoBeanArr()[indx].getGraphFormulaNum();
      return frmlNum;
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphNameByGroupIdGraphId", "", "", "Exception - ", e);
    }
    return -1;
  }

  /**
   * Description from token 8 of the graph line; empty string when not found.
   */
  public String getGraphDescriptionByGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(graphUniqueKeyDTO.getGroupId());
      String graphDesc = "";

      if (groupGraphInfo == null) {
          return graphDesc;
      }

      GraphNameCommonInfo grphNamCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      //get graphnameInfoObject
      if(grphNamCmnInfo == null) {
        return graphDesc;
      }
      int indx = getGraphIdIndx(grphNamCmnInfo.getArrGraphId(), graphUniqueKeyDTO.getGraphId());
      if (indx == -1) {
        Log.errorLog(className, "getGraphNameByGroupIdGraphId", "", "", "indx = -1");
        return graphDesc;
      }
      graphDesc = groupGraphInfo.getGraphInfoBeanArr()[indx].getGraphDescription();
      return graphDesc;
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphNameByGroupIdGraphId", "", "", "Exception - ", e);
    }
    return "";
  }

  public String getGraphNameByGroupIdGraphId(int grpIndx, short grphId) {
    return getGraphNameByGroupIdGraphId(grpIndx, grphId, (byte) 0);
  }

  public String getGraphNameByGroupIdGraphId(int grpIndx, short grphId, byte dataSourceType) {
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpIndx);
      String graphName = "";
      if (groupGraphInfo == null) {
          return graphName;
      }

      GraphNameCommonInfo grphNamCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      //get graphnameInfoObject
      if(grphNamCmnInfo == null) {
        return graphName;
      }
      int indx = getGraphIdIndx(grphNamCmnInfo.getArrGraphId(), grphId);
      // For a nonzero type the not-found guard is bypassed; a missing graph then ends in the
      // catch, which also returns "".
      if (dataSourceType == 0 && (indx == -1 || groupGraphInfo.getGraphInfoBeanArr()[indx] == null)) {
        Log.errorLog(className, "getGraphNameByGroupIdGraphId", "", "", "indx = -1 for groupId = " + grpIndx + ", graphId = " + grphId);
        return graphName;
      }
      graphName = groupGraphInfo.getGraphInfoBeanArr()[indx].getGraphName();
      return graphName;
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphNameByGroupIdGraphId", "", "", "Exception - ", e);
    }
    return "";
  }

  /**
   * An unknown group causes an exception here that is caught, so the result is "".
   */
  public String getGroupNameByGroupId(int grpId){
    try{
      return hmGroupGraphInfo.get(grpId).getGroupInfoBean().getGroupName();
    }catch(Exception e){
      Log.errorLog(className, "getGroupNameByGroupId", "", "", "Exception - "+ e);
    }
    return "";
  }

  public boolean isGroupTypeVector(int grpId) {
    try {
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpId);
      if (groupGraphInfo == null || groupGraphInfo.getGroupInfoBean() == null) {
        return false;
      }
      return groupGraphInfo.getGroupInfoBean().isGroupTypeVector();
    } catch (Exception e) {
      Log.errorLog(className, "isGroupTypeVector", "", "", "Exception - " + e);
    }
    return false;
  }

  /**
   * Collects unique values of one level of a ">" separated hierarchy, in first-seen order.
   * Example: component "Tier>Server>Instance" and level "Server" give position 1; vectors
   * "T1>S1>I1" and "T1>S2>I1" then give ["S1", "S2"]. A DTO limits the search to its own group and
   * vector name.
   */
  public ArrayList<String> getVectorComponentData(final String hirarchicalComp, final GraphUniqueKeyDTO grphUKDTO){
    try{
      ArrayList<String> uniqueList = new ArrayList<String>();
      String[] vectorNamesArr = null;
      int[] groupIdArr;
      if(grphUKDTO == null){
        groupIdArr = getGroupIdArray();
      }else {
        groupIdArr = new int[1];
        groupIdArr[0] = grphUKDTO.getGroupId();
      }
      
      for(int i = 0; i < groupIdArr.length; ++i){
        String[] splitedCompArr = rptUtilsBean.strToArrayData(getHirarchicalComponent(groupIdArr[i]), ">");
        // -1 means this group's hierarchy has no such level, and the group adds nothing.
        int compIndx = getIndexOfMatchedMetaData(splitedCompArr, hirarchicalComp);
        if(compIndx != -1){
          if(grphUKDTO == null){
            vectorNamesArr = getVectorNamesOfGroupByGroupId(groupIdArr[i]);
          }else {
            vectorNamesArr = new String[1];
            vectorNamesArr[0] = grphUKDTO.getVectorName();
          }
          for(int j = 0; j < vectorNamesArr.length; ++j){
            splitedCompArr = rptUtilsBean.strToArrayData(vectorNamesArr[j], ">");
            // Vector names with fewer parts than the level position are skipped.
            if(compIndx < splitedCompArr.length && !uniqueList.contains(splitedCompArr[compIndx])){
              uniqueList.add(splitedCompArr[compIndx]);
            }
          }
        }
      }
      return uniqueList;
    }catch(final Exception e){
      Log.stackTraceLog(className, "getVectorComponentData", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Exact string match, first position wins; -1 when absent.
   */
  private int getIndexOfMatchedMetaData(final String[] splitedCompArr, final String childInChain){
    try{
      for(int i = 0; i < splitedCompArr.length; ++i){
        if(splitedCompArr[i].equals(childInChain)){
          return i;
        }
      }
    }catch(final Exception e){
      Log.stackTraceLog(className, "getIndexOfMatchedMetaData", "", "", "Exception - ", e);
    }
    return -1;
  }

  public String getGDFInfoLine(){
    return gdfInfoLine;
  }

  /**
   * Reads the status array from the given GraphNames object, not from this instance. True only
   * when every vector is marked deleted; a missing array gives false, and a caught exception, such
   * as an unknown group, also yields true.
   */
  public boolean isAllVectorsRemoved(int grpId, GraphNames graphNames){
    try{
      if(ModuleDebugLevel.graphNamesLogs > 2){
        Log.debugLogAlways(className, "isAllVectorsRemoved", "", "", "groupId = " + grpId);
      }
      boolean[] arrVectorSatus = graphNames.getGroupGraphMap().get(grpId).getGraphNameCommonInfo().getArrVectorStatus();
      if(arrVectorSatus == null){
        return false;
      }
      for(int i = 0; i < arrVectorSatus.length; ++i){
        if(!arrVectorSatus[i]){
          return false;
        }
      }
    }catch(final Exception e){
      Log.stackTraceLog(className, "isAllVectorsRemoved", "", "", "Exception - ", e);
    }
    return true;
  }

  /**
   * Finds the graph's position by name in the bean array, then returns the id at that position; -1
   * when the name is not found.
   */
  public short getGraphIdByGroupIdGraphName(int grpId, String graphName){
    try{
      if(debugLevel > 0){
        Log.debugLogAlways(className, "getGraphIdByGroupIdGraphName", "", "", "method called for groupId " + grpId + ", graphName = " + graphName); 
      }
      GroupGraphInfo groupInfoObj = hmGroupGraphInfo.get(grpId);
      if(groupInfoObj == null){
        return -1;
      }
      GraphNameCommonInfo grphCmnInfo = groupInfoObj.getGraphNameCommonInfo();
      if(grphCmnInfo == null){
        return -1;
      }
      short[] arrGraphids = grphCmnInfo.getArrGraphId();
      int indx = getGraphIdIndx(groupInfoObj.getGraphInfoBeanArr(), graphName);
      if(indx == -1 || arrGraphids[indx] == -1){
        Log.errorLog(className, "getGraphIdByGroupIdGraphName", "", "", "indx = -1 for groupId = " + grpId + ", graphName = " + graphName);
        return -1;
      }
      short graphId = arrGraphids[indx];
      return graphId;
    }catch(final Exception e){
      Log.stackTraceLog(className, "getGraphIdByGroupIdGraphName", "", "", "Exception - ", e);
    }
    return -1;
  }

  /**
   * First bean whose name equals graphName; the name must be non-null.
   */
  public int getGraphIdIndx(GraphInfoBean[] arrGraphInfoBean, String graphName) {
    int graphIndx = -1;
    for (int i = 0; i < arrGraphInfoBean.length; i++) {
      if (graphName.equals(arrGraphInfoBean[i].getGraphName())) {
        graphIndx = i;
        break;
      }
    }
    return graphIndx;
  }

  /**
   * State string from token 12 of the graph line; empty string when not found.
   */
  public String getGraphStateByGroupIdGraphId(int grpIndx, short grphId){
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpIndx);
      if (groupGraphInfo == null) {
          return "";
      }

      GraphNameCommonInfo grphNamCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      //get graphnameInfoObject
      if(grphNamCmnInfo == null) {
        return "";
      }
      int indx = getGraphIdIndx(grphNamCmnInfo.getArrGraphId(), grphId);

      if (indx == -1 || groupGraphInfo.getGraphInfoBeanArr()[indx] == null) {
        Log.errorLog(className, "getGraphStateByGroupIdGraphId", "", "", "indx = -1 for groupId = " + grpIndx + ", graphId = " + grphId);
        return "";
      }

      String curState = groupGraphInfo.getGraphInfoBeanArr()[indx].getGraphState();
      return curState;
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphNameByGroupIdGraphId", "", "", "Exception - ", e);
    }
    return "";
  }

  /**
   * Derived formula from token 13 of the graph line; empty string when not found.
   */
  public String getDerivedFormulaByGroupIdGraphId(int grpIndx, short grphId){
    GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpIndx);
    if (groupGraphInfo != null) {
      GraphNameCommonInfo grphNamCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      //get graphnameInfoObject
      if(grphNamCmnInfo != null) {
        int indx = getGraphIdIndx(grphNamCmnInfo.getArrGraphId(), grphId);

        if (indx == -1 || groupGraphInfo.getGraphInfoBeanArr()[indx] == null) {
          Log.errorLog(className, "getGraphStateByGroupIdGraphId", "", "", "indx = -1 for groupId = " + grpIndx + ", graphId = " + grphId);
          return "";
        }
        String derivedFormula = groupGraphInfo.getGraphInfoBeanArr()[indx].getDerivedFormula();
        return derivedFormula;
      }
    }
    return "";
  }

  /**
   * 0 is both the default source type and the not-found result.
   */
  public byte getGraphDataSourceByGroupIdGraphId(int grpIndx, short grphId){
    try{
      GroupGraphInfo groupGraphInfo = hmGroupGraphInfo.get(grpIndx);
      if (groupGraphInfo == null) {
          return 0;
      }

      GraphNameCommonInfo grphNamCmnInfo = groupGraphInfo.getGraphNameCommonInfo();
      //get graphnameInfoObject
      if(grphNamCmnInfo == null) {
        return 0;
      }
      int indx = getGraphIdIndx(grphNamCmnInfo.getArrGraphId(), grphId);

      if (indx == -1 || groupGraphInfo.getGraphInfoBeanArr()[indx] == null) {
        Log.errorLog(className, "getGraphDataSourceByGroupIdGraphId", "", "", "indx = -1 for groupId = " + grpIndx + ", graphId = " + grphId);
        return 0;
      }

      byte dtSrc = groupGraphInfo.getGraphInfoBeanArr()[indx].getGraphDataSource();
      return dtSrc;
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphDataSourceByGroupIdGraphId", "", "", "Exception - ", e);
    }
    return 0;
  }

  public GDFInfoBean getGDFHeader() {
    return gdfHeader;
  } 

  public void setTotalNumOfGraphs(int totNumofGraphs){
    this.totalNumberOfGraphs = totNumofGraphs;
  }

  public void setGroupIdArray(int[] groupArray){
    this.arrGroupId = groupArray;
  }

  public void setGDFData(String[][] gdfDataArr){
    this.gdfData = gdfDataArr;
  }

  public void setPDFData(Vector<String> pdfDataAray){
    this.pdfData = pdfDataAray;
  }

  public boolean isTransposed() {
    return isTransposed;
  }

  public void setTransposed(boolean isTransposed) {
    this.isTransposed = isTransposed;
  }

  /**
   * New map with the same keys and order, each value copied by getCloneGroupGraphInfoObj; null
   * values stay null.
   */
  public LinkedHashMap<Integer, GroupGraphInfo> getCloneObjGroupGraphInfo(){
    LinkedHashMap<Integer, GroupGraphInfo> cloneObject = null;
    try{
      if(hmGroupGraphInfo == null){
        return null;
      }
      cloneObject = new LinkedHashMap<Integer, GroupGraphInfo>(hmGroupGraphInfo.size());
      for (Map.Entry<Integer, GroupGraphInfo> entry : hmGroupGraphInfo.entrySet()) {
        GroupGraphInfo ggInfoObj = entry.getValue();
        GroupGraphInfo ggInfoClss = null;
        if(ggInfoObj != null){
          ggInfoClss = ggInfoObj.getCloneGroupGraphInfoObj();
        }
        cloneObject.put(entry.getKey(), ggInfoClss);
      }
    }catch(Exception e){
      Log.errorLog(className, "getCloneObjGroupGraphInfo", "", "", "Exception - " + e);
      return null;
    }
    return cloneObject;
  }

  /**
   * Rebuilds the list, nested lists and HashMaps with new containers; other elements, and map
   * keys, are shared with the source.
   */
  public ArrayList<Object> getCloneArrInfoAbtGraph(ArrayList<Object> srcArrInfoAbtGraph){
     ArrayList<Object> cloneObject = null;
    try{
      if(srcArrInfoAbtGraph == null){
        return null;
      }
      cloneObject = new ArrayList<Object> (srcArrInfoAbtGraph.size());
      for(Object objVal : srcArrInfoAbtGraph){
        Object ggInfoClss = new Object();
        if(objVal != null){
           ggInfoClss = checkInstanceAndGetClone(objVal);
        }else{
           ggInfoClss = null;
        }
        cloneObject.add(ggInfoClss);
      }
    }catch(Exception e){
      Log.errorLog(className, "getCloneObjGroupGraphInfo", "", "", "Exception - " + e);
      return null;
    }
    return cloneObject;
  } 

  /**
   * Lists recurse through getCloneArrInfoAbtGraph and HashMaps are copied entry by entry; any
   * other object is returned as is.
   */
  private Object checkInstanceAndGetClone(Object objVal){
    Object cloneObj = null;
    try{
      if(objVal instanceof List ){
        List srcObj = (ArrayList)objVal;
        cloneObj = new ArrayList(srcObj.size());
        cloneObj = getCloneArrInfoAbtGraph((ArrayList) objVal);
      }else if(objVal instanceof HashMap){
        HashMap srcObj = (HashMap)objVal;
        cloneObj = new HashMap(srcObj.size());
        for(Object item : ((HashMap)objVal).entrySet()){
          Map.Entry pair = (Map.Entry)item;
          // Each map value passes through the copy step again before it is stored.
          Object valueObj = checkInstanceAndGetClone(pair.getValue());
          ((HashMap) cloneObj).put(pair.getKey(), checkInstanceAndGetClone(valueObj));
        }    
      }else{
        cloneObj = new Object();
        cloneObj = objVal;
      }
    }catch(Exception e){
      Log.errorLog(className, "checkInstanceAndGetClone", "", "", "Exception - " + e);
      return null;
    }
    return cloneObj;
  }

  /**
   * Copies each duplicate list with getCloneGroupGraphInfoObj per block, keeping key order and
   * null entries.
   */
  public LinkedHashMap<Integer, ArrayList<GroupGraphInfo>> getCloneHmTmpDuplicateGroupInfo(){
    LinkedHashMap<Integer, ArrayList<GroupGraphInfo>> cloneObject = null;
    try{
      if(hmTmpDuplicateGroupInfo == null){
        return null;
      }
      cloneObject = new LinkedHashMap<Integer, ArrayList<GroupGraphInfo>> (hmTmpDuplicateGroupInfo.size());
      for (Map.Entry<Integer, ArrayList<GroupGraphInfo>> grpInfoEntry : hmTmpDuplicateGroupInfo.entrySet()) {
        ArrayList<GroupGraphInfo> grphInfoList = new ArrayList<GroupGraphInfo>(grpInfoEntry.getValue().size());
        for(GroupGraphInfo grphItem : grpInfoEntry.getValue()){
          GroupGraphInfo ggInfoClss = null;
          if(grphItem != null){
            ggInfoClss = grphItem.getCloneGroupGraphInfoObj();
          }
          grphInfoList.add(ggInfoClss);
        }
        cloneObject.put(grpInfoEntry.getKey(), grphInfoList);
      }
    }catch(Exception e){
      Log.errorLog(className, "getCloneHmTmpDuplicateGroupInfo", "", "", "Exception - " + e);
      return null;
    }
    return cloneObject;
  } 
}
