/*
 * Loads an executive dashboard favorite file and a daily target CSV. Constructors that take a file
 * name read the favorite file once. TABLE_INFO lines create one ExecutiveDashBoardTableInfo per
 * table id, TierConnection lines fill tierConnectionHMap, and a second pass gives every line whose
 * first field is a known table id to that table. getDerivedDataDTO turns the tables into
 * DerivedDataDTO arrays and merges them. Target values come from target.csv under the work path
 * and are cached per date in targetValueHMap, and getTargetData rereads today's list once local
 * midnight has passed.
 */
package pac1.Bean.execDashboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphReportUtils;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.OneToOneTierData;
import pac1.Bean.rptUtilsBean;

public class ExecutiveFavDTO
{
  private static final Logger logger = LogManager.getLogger(ExecutiveFavDTO.class);

  /**
   * Keyed by table id. tableIds holds the same ids, sorted, in the order they are kept for
   * callers.
   */
  final HashMap<String, ExecutiveDashBoardTableInfo> tableInfoHashMap = new HashMap<String, ExecutiveDashBoardTableInfo>();
  private final HashMap<String, TierConnectionDataDTO> tierConnectionHMap = new HashMap<String, TierConnectionDataDTO>();
  public final ArrayList<String> tableIds = new ArrayList<String>();

  /**
   * Today's target list. It is null until the first read, and initTargetTableInfo uses that null
   * to pick its first-run branch.
   */
  ArrayList<String> arrTargetValue = null;
  /**
   * Cache from a date string such as "01/05/2014" to the target fields of that date's Total line.
   * An entry is never refreshed once stored.
   */
  HashMap<String, ArrayList<String>> targetValueHMap = new HashMap<String, ArrayList<String>>();
  /**
   * Epoch milliseconds of the next local midnight; once the clock passes it, today's targets are
   * read again.
   */
  long nextDayTimeStamp = 0;

  String favFileName = "";

  /**
   * Field separator passed to rptUtilsBean.split for both the favorite file and the CSV.
   */
  String seperator = "\\|";

  String TIER_STARTS_WITH = "TierConnection";

  /**
   * Field positions in a TierConnection line. Position 0 holds the line marker.
   */
  int TIER_NAME_INDEX = 1;
  int TIER_CON_NAME_INDEX = 2;
  int TIER_GRAPH_NAME_INDEX = 3;
	int TIER_GROUP_ID_INDEX = 4;
	int TIER_GRAPH_ID_INDEX = 5;
	int TIER_GRAPH_DESC_INDEX = 6;

  public ExecutiveFavDTO(String favFileName, int overwiewDashBoard)
  {
    this.favFileName = favFileName;
    initTableInfo();
    initTargetTableInfo();
  }

  /**
   * Reads the favorite file first and then today's targets, so tables and tier maps are ready
   * before the target lookup.
   */
  public ExecutiveFavDTO(String favFileName)
  {
    this.favFileName = favFileName;
    initTableInfo();
    initTargetTableInfo();
  }

  /**
   * Reads no favorite file, so the table and tier maps stay empty and only target data is loaded.
   */
  public ExecutiveFavDTO()
  {
    initTargetTableInfo();
  }

  public synchronized ArrayList<String> getTargetData()
  {
    try
    {
      // Re-read target data if the day has changed

      initTargetTableInfo();
      // Returns a shallow copy so callers cannot resize the cached list. If today has no Total
      // line, arrTargetValue is null, clone throws, and the catch returns that null. The next call
      // then takes the first-run branch and tries again.
      return (ArrayList<String>) arrTargetValue.clone();
    }
    catch(Exception exception)
    {
      logger.error("Exception- ", exception);
    }
    return arrTargetValue;
  }

  private void initTargetTableInfo()
  {
    try
    {
      if(arrTargetValue == null)
      {
        // Set time stamp to next midnight, when the CSV file needs to be read again

        Calendar cal = Calendar.getInstance();

        // Example: a call at 15:20 is truncated to 00:00 of the same day, then moved forward one
        // day, giving the next midnight.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, 1);
        nextDayTimeStamp  = cal.getTimeInMillis();

        logger.debug("Set nextDayTimeStamp = {}", nextDayTimeStamp);
      }
      else
      {
        logger.debug("Return if already read CSV file.");
        // If got next date of csv file then read it. Otherwise returt that values which are already read

        if(Calendar.getInstance().getTimeInMillis() < nextDayTimeStamp)
        {
          return;
        }
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int before it is widened to long.
        nextDayTimeStamp += 24 * 60 * 60 * 1000;
      }

      Date  currentdate = new Date(); // current date and time

      // The key has the form MM/dd/yyyy, for example "03/07/2015", and must match the key format
      // stored from the CSV.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
      String formatedDate = sdf.format(currentdate);

      arrTargetValue = getTargetValueByDate(formatedDate);

    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
  }

  public synchronized ArrayList<String> getTargetValueByDate(String formatedDate)
  {
    BufferedReader bufferedReader = null;

    try
    {
      // A cache hit returns the stored list itself, not a copy.
      if(targetValueHMap.containsKey(formatedDate))
      {
        return targetValueHMap.get(formatedDate);
      }
      
      // A missing file returns a fresh empty list, and nothing is cached, so each call checks the
      // file again.
      String pathName = Config.getWorkPath()+"/webapps/profiles/target.csv";

      File f = new File(pathName);

      if(!f.exists())
      {
        logger.debug("Given file = {} does not exists.",pathName);
        return new ArrayList<String>();
      }


      bufferedReader = new BufferedReader(new FileReader(f));
      String strDataLine = null;

      //Read line by line and adds data into hash map

      while((strDataLine = bufferedReader.readLine()) != null)
      {
        if(strDataLine.startsWith("#") || strDataLine.length() == 0)
        {
          continue;
        }

        // Each CSV line holds a date in field 0 and "Total" in field 1; field 2 is skipped, and
        // the fields from 3 on are the target values.
        String arrCsvLine[] = rptUtilsBean.split(strDataLine, seperator);

        ArrayList<String> arrTarget = new ArrayList<String>();

        // Only Total lines are used. A date already cached, checked on the raw first field, is
        // skipped. A line with one field throws here, which ends the read and returns an empty
        // list, while dates stored before it stay cached.
        if((targetValueHMap.get(arrCsvLine[0]) != null) || (!arrCsvLine[1].trim().equals("Total")))
        {
          continue;
        }

        // Pads a single digit middle date field with zero, so that 1/5/14 and 1/05/14 are saved under the same key
        String formattedDateIt = arrCsvLine[0].trim();
        // Only the middle field is padded. Example: "1/5/14" gives mon "5", and the replace turns
        // it into "1/05/14". The first field and the year are kept as written.
        String mon = formattedDateIt.split("/")[1].trim();
        if(mon.length() == 1){
          formattedDateIt = formattedDateIt.replaceAll("/([0-9])/", "/0"+mon+"/");
        }

        // Values are stored as untrimmed strings, in file order.
        for(int idx = 3; idx < arrCsvLine.length; idx++)
        {
          arrTarget.add(arrCsvLine[idx]);
        }

        targetValueHMap.put(formattedDateIt, arrTarget);
      }

      // Returns null when the file has no Total line for the requested date. The whole file is
      // read again on each later request for such a date.
      return targetValueHMap.get(formatedDate);
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
    finally
    {
      try
      {
        if(bufferedReader != null)
        {
          bufferedReader.close();
        }
      }
      catch(Exception exception)
      {
        logger.error("Exception in closing bufferedReader", exception);
      }
    }
    return new ArrayList<String>();
  }


  /**
   * Both arguments are expected as "MM/dd/yy HH:mm:ss", that is, a date and a time separated by
   * one space. Only the start is checked for two parts, so an end date without a space throws at
   * its time field and an empty list is returned.
   */
  public ArrayList<String> getTargetValueByDateRange(String startDate, String endDate){
    try
    {

      logger.debug("Method Called. startDate = {}, endDate = {}", startDate, endDate);
      String[] temp = rptUtilsBean.split(startDate, " ");
      String[] temp1 = rptUtilsBean.split(endDate, " ");
      if(temp == null || temp.length != 2){
        return new ArrayList<String>();
      }

      Date  currentdate = new Date();
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
      String formatedDate = sdf.format(currentdate);

      // A start date of today, written with a two-digit or a four-digit year, returns only today's
      // targets, whatever the end date is.
      if(temp[0].equals(formatedDate) || temp[0].equals(new SimpleDateFormat("MM/dd/yy").format(currentdate)))  //Start date is today
      {
        logger.debug("Going to get Target For Today. Start Date = {}", temp[0]);
        return getTargetValueByDate(formatedDate);
      } else if(temp[1].equals("00:00:00") && temp1[1].equals("23:59:59")){
        //Have complete one day or more date range
        logger.debug("Found Complete Specified Date. Start Date = {}, End Date = {}", startDate, endDate);
        ArrayList<String> arrResult = new ArrayList<String>();
        ArrayList<Long> arrLongValue = new ArrayList<Long>();

        Date  startDateObj = new Date(ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss", null));
        Date  endDateObj = new Date(ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yy HH:mm:ss", null));

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDateObj);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDateObj);

        // Sum the target values of every day in the range
        while (!startCal.after(endCal))
        {
          Date date = startCal.getTime();
          sdf = new SimpleDateFormat("MM/dd/yyyy");
          ArrayList<String> arrTempValues = getTargetValueByDate(sdf.format(date));
          // Days without a Total line return null and add nothing. A non-numeric value throws, and
          // the whole range then returns an empty list.
          for(int i =0; arrTempValues != null && i < arrTempValues.size(); i++){
            if(i < arrLongValue.size()){
              long lValue = arrLongValue.get(i) + Long.parseLong(arrTempValues.get(i));
              arrLongValue.set(i, lValue);
            } else {
              arrLongValue.add(Long.parseLong(arrTempValues.get(i)));
            }
          }
          startCal.add(Calendar.DATE, 1);
        }

        // Sums go back to decimal strings in the same positions as the input values.
        for(int i = 0; i < arrLongValue.size(); i++){
          arrResult.add(""+arrLongValue.get(i));
        }
        return arrResult;
      }
    } catch(Exception ex){
      logger.error("printStackTrace -> ", ex);
    }
    return new ArrayList<String>();
  }

  private void initTableInfo()
  {
    try
    {
      logger.debug("Method Called. favFileName = {}", favFileName);
      // readFile returns null for a missing file or a read error. A file holding only comments
      // gives an empty Vector, and both cases stop here.
      Vector<String> vecData = readFile(favFileName);
      if((vecData == null) || (vecData.size() == 0))
      {
        logger.error("Error in reading data from the favorite{}", favFileName);
        return;
      }
      logger.debug("VecData = {}", vecData);

      for(int lineIndex = 0; lineIndex < vecData.size(); lineIndex++){
        // A repeated table id keeps its first header. If a header fails to parse, its id stays ""
        // and an empty-id table is stored.
        if(vecData.get(lineIndex).startsWith("TABLE_INFO"))
        {
          ExecutiveDashBoardTableInfo exeDashBoradTabInfo = new ExecutiveDashBoardTableInfo();

          exeDashBoradTabInfo.init(vecData.get(lineIndex));
          if(!tableInfoHashMap.containsKey(exeDashBoradTabInfo.getTableId()))
          {
            tableInfoHashMap.put(exeDashBoradTabInfo.getTableId(), exeDashBoradTabInfo);
            tableIds.add(exeDashBoradTabInfo.getTableId());
          }
        }else if(vecData.get(lineIndex).startsWith(TIER_STARTS_WITH))
        {
          processTierConnectionLine(vecData.get(lineIndex));
        }
      }
      logger.debug("tableIds = {}", tableIds);
      // Sorting is by string, so "10" comes before "2".
      Collections.sort(tableIds);

      // This pass needs the map filled first. Every line is tried again, and only lines whose
      // trimmed first field equals a stored table id are added.
      initTableInfoData(vecData);
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
  }

  /**
   * Adds the graph of a tier connection line to tierConnectionHMap.
   * @param line
   */
  private void processTierConnectionLine(String line)
  {
    try
    {
      logger.debug("Method Called line = {}", line);
      // Each tier entry holds a LinkedHashMap of connections in file order, and each connection
      // collects one request-rate graph key and one response-time graph key.
      String arrLine[] = rptUtilsBean.split(line, seperator);
      String strTierName = arrLine[TIER_NAME_INDEX];
      String strConName = arrLine[TIER_CON_NAME_INDEX];
      String strGraphName = arrLine[TIER_GRAPH_NAME_INDEX];
      // A non-numeric id or a short line throws, and the line is logged and skipped.
      int groupId = Integer.parseInt(arrLine[TIER_GROUP_ID_INDEX].trim());
      int graphId = Integer.parseInt(arrLine[TIER_GRAPH_ID_INDEX].trim());

      if(tierConnectionHMap.containsKey(strTierName)){
        TierConnectionDataDTO tierConDto = tierConnectionHMap.get(strTierName);
        if(tierConDto.getHmTierConnection().containsKey(strConName)){
          setGraphDTOInOneToOneTierData(tierConDto.getHmTierConnection().get(strConName), groupId, graphId, strGraphName);
        } else {
          OneToOneTierData objOneToOneTierData = new OneToOneTierData();
          setGraphDTOInOneToOneTierData(objOneToOneTierData, groupId, graphId, strGraphName);
          tierConDto.getHmTierConnection().put(strConName, objOneToOneTierData);
        }
      }else{
        TierConnectionDataDTO tierDto = new TierConnectionDataDTO();
        LinkedHashMap<String, OneToOneTierData> hmTierConnection = new LinkedHashMap<String, OneToOneTierData>();
        OneToOneTierData objOneToOneTierData = new OneToOneTierData();
        setGraphDTOInOneToOneTierData(objOneToOneTierData, groupId, graphId, strGraphName);
        hmTierConnection.put(strConName, objOneToOneTierData);
        tierDto.setTierName(strTierName);
        tierDto.setHmTierConnection(hmTierConnection);
        tierConnectionHMap.put(strTierName, tierDto);
      }
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
      logger.error("Exception in processing line = {}", line);
    }
  }

  private OneToOneTierData setGraphDTOInOneToOneTierData(OneToOneTierData objOneToOneTierData, int groupId, int graphId, String strGraphName)
  {
      try{
        GraphUniqueKeyDTO graphDTO = null;
        // If either id is negative, graphDTO stays null, and that null is still stored, replacing
        // any earlier key in that slot.
        if(groupId > -1 && graphId > -1)
          graphDTO = new GraphUniqueKeyDTO(groupId, graphId, "NA", null);
        // Graph names starting with "Request" fill the request-per-second slot and all others fill
        // the response-time slot. A later line for the same slot overwrites the earlier one.
        if(strGraphName.startsWith("Request")){
          objOneToOneTierData.setReqestPerSecGraphDTO(graphDTO);
        } else {
          objOneToOneTierData.setResponseTimeGraphDTO(graphDTO);
        }
        return objOneToOneTierData;
      }catch(Exception ex){}
      return null;
  }

  private void initTableInfoData(Vector<String> vecData)
  {
    try
    {
      logger.debug("Method Called.");
      String arrVecLine[] = null;
      ExecutiveDashBoardTableInfo exeDashBoradTabInfo = null;
      for(int lineIndex = 0; lineIndex < vecData.size(); lineIndex++)
      {
        arrVecLine = rptUtilsBean.split(vecData.get(lineIndex), seperator);
        // Lines with fewer than 4 fields are skipped here. addTableInfoLine needs 10 fields and
        // logs any shorter line.
        if(arrVecLine.length < 4)
        {
          logger.debug("comming columns are less than the excepted for line = {}, vec len = {}", vecData.get(lineIndex), arrVecLine.length);
          continue;
        }

        exeDashBoradTabInfo = tableInfoHashMap.get(arrVecLine[0].trim());      
        if(exeDashBoradTabInfo != null)
          exeDashBoradTabInfo.addTableInfoLine(arrVecLine);
      }
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
  }

  /**
   * Returns the lines in file order, dropping lines that start with "#" and empty lines. Lines
   * holding only spaces are kept.
   */
  private Vector<String> readFile(String pathName)
  {
    Vector<String> vecDataTemp = null;
    BufferedReader bufferedReader = null;
    try
    {
      logger.debug("Method Called pathname = {}", pathName);

      File f = new File(pathName);

      if(!f.exists())
      {
        logger.debug("Given file = {} does not exists.",pathName);
        return null;
      }

      bufferedReader = new BufferedReader(new FileReader(f));
      String strLine            = null;
      vecDataTemp               = new Vector<String>();
      while((strLine = bufferedReader.readLine()) != null) 
      {
        if(strLine.startsWith("#") || strLine.length() == 0)
        {
          continue;
        }       
        vecDataTemp.add(strLine);
      }
      return vecDataTemp;    
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
    finally
    {
      try
      {
        if(bufferedReader != null)
        {
          bufferedReader.close();
        }
      }
      catch(Exception exception)
      {
        logger.error("Exception in closing bufferedReader", exception);
      }
    }
    return null;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    try
    {
      logger.debug("Method Called.");

      // Walks the HashMap in its own order, not the sorted tableIds order. A table whose
      // conversion fails adds a null entry.
      Iterator<String> itr = tableInfoHashMap.keySet().iterator();
      ArrayList<DerivedDataDTO> listDerivedDTO = new ArrayList<DerivedDataDTO>();
      while(itr.hasNext())
      {
        String tableId = itr.next();

        listDerivedDTO.add(getDerivedDataDTO(tableInfoHashMap.get(tableId)));
      }

      return DerivedGraphReportUtils.mergeDerivedDataDTO(ExecDashboardConstants.OLDVER, listDerivedDTO.toArray(new DerivedDataDTO[listDerivedDTO.size()]));
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
    return null;
  }

  public DerivedDataDTO getDerivedDataDTO(ExecutiveDashBoardTableInfo exeDashBoradTabInfo)
  { 
    try
    {
      logger.debug("Method Called for single table.");

      DerivedDataDTO derivedDataDTO = new DerivedDataDTO();

      logger.debug("exeDashBoradTabInfo.getGraphNames() = {}", exeDashBoradTabInfo.getGraphNames());
      logger.debug("exeDashBoradTabInfo.getGraphNum = {}", exeDashBoradTabInfo.getGraphNumbers());

      // Each list keeps its order, so index i in every array still describes the same cell. A
      // table with no cell lines gives empty arrays. Rows, columns and decimals are not copied
      // into the DTO.
      derivedDataDTO.setArrDerivedGraphName(exeDashBoradTabInfo.getGraphNames().toArray(new String [exeDashBoradTabInfo.getGraphNames().size()]));
      derivedDataDTO.setArrDerivedDataKey(exeDashBoradTabInfo.getDataKeyList().toArray(new String [exeDashBoradTabInfo.getDataKeyList().size()]));
      derivedDataDTO.setArrDerivedDataCenterName(exeDashBoradTabInfo.getDataCenterNamesList().toArray(new String [exeDashBoradTabInfo.getDataCenterNamesList().size()]));
      // Integer entries are unboxed one by one into primitive arrays.
      int[] graphNumbers = new int[exeDashBoradTabInfo.getGraphNumbers().size()];
      for(int i=0; i<graphNumbers.length; i++){
          graphNumbers[i] = exeDashBoradTabInfo.getGraphNumbers().get(i);
      }
      derivedDataDTO.setArrDerivedGraphNumber(graphNumbers);

      int[] groupIdNumbers = new int[exeDashBoradTabInfo.getGroupIdList().size()];
      for(int i=0; i<groupIdNumbers.length; i++){
          groupIdNumbers[i] = exeDashBoradTabInfo.getGroupIdList().get(i);
      }
      derivedDataDTO.setArrDerivedGroupId(groupIdNumbers);

      int[] graphIdNumbers = new int[exeDashBoradTabInfo.getGraphIdList().size()];
      for(int i=0; i<graphIdNumbers.length; i++){
          graphIdNumbers[i] = exeDashBoradTabInfo.getGraphIdList().get(i);
      }
      derivedDataDTO.setArrDerivedGraphId(graphIdNumbers);

      return derivedDataDTO;
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
    return null;
  }
  /**
   * @return the tierConnectionHMap
   */
  public HashMap<String, TierConnectionDataDTO> getTierConnectionHMap()
  {
    // Returns the live map, so changes made by callers are visible to this object.
    return tierConnectionHMap;
  }

  /**
   * @return the targetValueHMap
   */
  public synchronized HashMap<String, ArrayList<String>> getTargetValueHMap()
  {
    // Synchronized like the target lookups, but the returned map is the cache itself, so callers
    // that use it afterwards do so outside the lock.
    return targetValueHMap;
  }

  /**
   * @return the tableInfoHashMap
   */
  public HashMap<String, ExecutiveDashBoardTableInfo> getTableInfoHashMap()
  {
    return tableInfoHashMap;
  }

  /**
   * Loads a favorite file, requests the summed targets for a five-day range, walks every tier
   * connection and builds the merged DerivedDataDTO.
   */
  public static void main(String [] args){
    ExecutiveFavDTO executiveFav = new ExecutiveFavDTO("/home/appuser/work/webapps/profiles/kpi_gui_data.fav");
    executiveFav.getTargetValueByDateRange("12/20/14 00:00:00", "12/24/14 23:59:59");
    for(String TierName : executiveFav.tierConnectionHMap.keySet())
    {
      TierConnectionDataDTO objTierConnectionDataDTO = executiveFav.tierConnectionHMap.get(TierName);
      for(String ConnectionName : objTierConnectionDataDTO.getHmTierConnection().keySet())
      {
        OneToOneTierData objOneToOneTierData = objTierConnectionDataDTO.getHmTierConnection().get(ConnectionName);
      }
    }
    DerivedDataDTO derivedDataDTO = executiveFav.getDerivedDataDTO();
  }
}
