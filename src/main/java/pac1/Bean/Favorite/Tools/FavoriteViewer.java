/*
 * Reads a serialized favorite file into a FavoriteDTO and turns its common settings, panels with
 * their graphs, and merge groups into one pipe-separated text summary, which is kept in a static
 * field and written to the debug log. writeFavFileToText drives the flow: it deserializes the
 * file, then calls getCommonInfo, getPanelInfo and getMergeInfo in that order, and the panel and
 * merge builders pass each graph to getNormalGraphInfo or getDerivedInfo. State moves through
 * static fields rather than parameters, so all calls share it. getCommonInfo must run before
 * getPanelInfo because it sets the panel count, and the panel and merge loops set the graph count
 * that getNormalGraphInfo prints. On an exception, each builder logs the stack trace and returns
 * an empty string.
 */
package pac1.Bean.Favorite.Tools;

import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeGraphInfo;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.MergeNodeInfo;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteKeywords;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class FavoriteViewer implements FavoriteKeywords
{

	 /**
	  * Passed as the class tag in every log call.
	  */
	 public static String className = "FavoriteViewer";
	 /**
	  * Set by writeFavFileToText and read by getCommonInfo for the favorite name, so getCommonInfo
	  * depends on a prior deserialization.
	  */
	 static FavoriteDTO favoriteDTO = null;
	 String favFileWithPath = null;
	 /**
	  * Holds the whole summary. It is replaced only once the common info is present, so an early
	  * return keeps the text from the previous run.
	  */
	 static String favSummary = "";
	 /**
	  * Set by getCommonInfo from the visible-panel count, and used by getPanelInfo as its loop
	  * bound in place of the panel array length.
	  */
	 static byte numPanel = 0;

	 /**
	  * Start-of-method logs appear only when this is above zero. The default of -1 keeps them off
	  * until the constructor sets a positive level.
	  */
	 static byte debugLevel = -1;

	 /**
	  * Written by getPanelInfo (from the panel's stored count) and by getMergeInfo (from the
	  * group's array length), then printed by getNormalGraphInfo.
	  */
	 static int numOfGraphOnAPanel = 0;
	 static byte panelType = -1;
	 /**
	  * Filled by getCommonInfo and used only for the printed summary.
	  */
	 static short numOfDerivedGroups = -1;
	 static short numOfMergeGroups = -1;

	 final static String derivedInfoStr = " GroupName:|GroupDesc:|GroupID:|GraphName:|GraphDesc:|GraphID:|GroupNUM:|Formula:|ColorIndex";
	 /**
	  * getMergeInfo declares a local of the same name, so only writeFavFileToText writes this
	  * field.
	  */
	 static String mergeInfoStr = "";

	/**
	 * Only the debug level is kept, in the static field that each static builder checks before
	 * logging its start.
	 */
	public FavoriteViewer(String favFileWithPath, byte debugLevel)
	{
	  FavoriteViewer.debugLevel = debugLevel;
	}

	public static void writeFavFileToText(String favFileWithPath)
	{
	  try
	  {
	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "writeFavFileToText", "", "", "Start method. " + "," + "favFileWithPath: " + favFileWithPath);

	    CommonInfo commonInfo = null;
	    PanelInfo arrPanelInfo[] = null;
	    MergeInfo arrMergeInfo[] = null;

        // A null result ends the run before favSummary is reset, so it keeps the text from the
        // previous run.
        favoriteDTO = FavoriteUtils.deSerializeFavorite(favFileWithPath, debugLevel, (byte)0);
        if (favoriteDTO == null)
        {
          Log.debugLogAlways(className, "FavoriteViewer() Contructor: ", "", "Method ", "FavoriteDTO: " + favoriteDTO);
          return;
        }

	    commonInfo = favoriteDTO.getCommonInfo();
	    arrPanelInfo = favoriteDTO.getArrPanelInfo();
	    arrMergeInfo = favoriteDTO.getArrMergeInfo();


	    // Common Info 
	    if (commonInfo == null)
	    {
	      Log.debugLogAlways(className, "writeFavToTextArea: ", "", "Method ", "CommonInfo: " + commonInfo);
	      return; 
	    }

	    // Must come before getPanelInfo, because it sets numPanel, which bounds the panel loop.
	    String commonInfoStr = getCommonInfo(commonInfo);
	    
	    favSummary = "CommonInfo:\n" + commonInfoStr + "\n\n";
	
	    // Panel Info 
	    if (arrPanelInfo == null)
	    {
	      Log.debugLogAlways(className, "writeFavToTextArea: ", "", "Method ", "ArrPanelInfo: " + arrPanelInfo);
	      return; 
	    }

	    String panelInfoStr = getPanelInfo(arrPanelInfo, arrMergeInfo); 

        favSummary += "PanelInfo: \n\n" + panelInfoStr;
	
	    // Merge Info
	    if (arrMergeInfo == null)
	    {
	      Log.debugLogAlways(className, "getPanelInfo: ", "Method ", "", "ArrMergeInfo: " + arrMergeInfo);
	    }

  		// A null arrMergeInfo is only logged above. getMergeInfo then throws on the array length
  		// and returns an empty string, so only the header is appended.
  		mergeInfoStr = "MergeInfo: \n" + getMergeInfo(arrMergeInfo); 

        favSummary += "\n" + mergeInfoStr;
	
	  	// The summary goes only to the debug log and the static favSummary; the method returns
	  	// nothing.
	  	Log.debugLogAlways(className, "getPanelInfo: ", "Method ", "", favSummary);
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "writeFavToTextArea", "End. ", "", "Exception - ", e);
	  }
	}



	private static String getCommonInfo(CommonInfo commonInfo)
	{
	  try
	  {

	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "getCommonInfo", "", "", "Start method. " + "," + "CommonInfo: " + commonInfo);

	    // A null argument is only logged. The getter call that follows throws, and the catch
	    // returns an empty string.
	    if (commonInfo == null)
	      Log.debugLogAlways(className, "getCommonInfo : " ,"Method ", "", "CommonInfo: " + commonInfo);

	    String favoriteDesc = "";
	
	    // it is getting from common info.
	    String userName = commonInfo.getUserName();
	    // Favorite name is taken from the DTO
	    String favName = favoriteDTO.getFavoriteName();

	    // replaceAll takes a regex, but "/" has no special meaning there, so every slash is
	    // removed. Then everything from the first ".egp" on is dropped. For example, "dir/my.egp"
	    // becomes "dirmy.egp" and then "dirmy".
	    if(favName.contains("/"))
	        favName = favName.replaceAll("/", "");
	    if(favName.contains(".egp"))
	        favName = favName.substring(0,favName.indexOf(".egp"));

	    favoriteDesc = commonInfo.getFavoriteDesc();
	
	    // Stored in the static field so getPanelInfo can use it as its loop bound.
	    numPanel = commonInfo.getNumOfVisiblePanels();
	    byte numOfRows = commonInfo.getNumOfRows();
	    byte numOfColumns = commonInfo.getNumOfColumns();

	    numOfDerivedGroups = commonInfo.getNumOfDerivedGroups();
	    numOfMergeGroups = commonInfo.getNumOfMergeGroups();
	    int breadCrumbsLevel = commonInfo.getBreadCrumbsLevel();

	    String commonInfo1 =
	       "\n UPDATED_BY = " + userName + "\n" +
	       " FAVORITE_NAME = " + favName + "\n" +
	       " FAVORITE_DESCRIPTION = " + favoriteDesc + "\n" +
	       " PROFILE_MODE = " + commonInfo.getProfileMode() + "\n" +
	       " NUMBER_OF_VISIBLE_PANELS = " + numPanel + "\n" +
	       " NUMBER_OF_ROWS = " + numOfRows + "\n" +
	       " NUMBER_OF_COLUMNS = " + numOfColumns + "\n" +
	       " NUMBER_OF_DERIVED_GROUP = " + numOfDerivedGroups + "\n" +
	       " NUMBER_OF_MERGE_GROUPS = " + numOfMergeGroups + "\n" +
	       " DEBUG_LEVEL = " + commonInfo.getDebugLevel() + "\n" +
	       " BREADCRUMBS_LEVEL = " + breadCrumbsLevel + "\n" ;

	    return commonInfo1;
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "getCommonInfo", "", "", "Exception - ", e);
	  }
	  return "";
	}



	private static String getPanelInfo(PanelInfo arrPanelInfo[], MergeInfo[] arrMergeInfo)
	{

	  try
	  {

	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "getPanelInfo", "", "", "Start method. " + "," + "PanelInfo[]: " + arrPanelInfo);

	    if (arrPanelInfo == null)
	      Log.debugLogAlways(className, "getPanelInfo : " , "Method ", "", "PanelInfo[]: " + arrPanelInfo);
	    
	    String dataKey = null;
	    String xAxisLabel = null;

	    String strPanelInfo = "";

        PanelGraphInfo[] arrPanelGraphInfo = null;

	    // If numPanel is larger than the array, or an entry is null, the exception is caught and
	    // the method returns an empty string. Any rows built so far are lost.
	    for ( byte i = 0; i < numPanel; i++) // For all panels
	    {

	      dataKey = arrPanelInfo[i].getDataKey();

	      // A null data key is printed as "Whole Scenario".
	      if (dataKey == null)
	        dataKey = "Whole Scenario";

	      numOfGraphOnAPanel = arrPanelInfo[i].getNumOfGraphsOnAPanel();
	      panelType = arrPanelInfo[i].getPanelType();
	      String resolution = arrPanelInfo[i].getResolution();
	      byte scaling = arrPanelInfo[i].getScaling();
	      byte scalingBySelectedGraph = arrPanelInfo[i].getScalingBySelectedGraph();
	      xAxisLabel = arrPanelInfo[i].getxAxisLabel();

	      // Get all graph information on one panel
	      arrPanelGraphInfo = arrPanelInfo[i].getArrPanelGraphInfo();

	      if (arrPanelGraphInfo == null)
	      {
	        Log.debugLogAlways(className, "getPanelInfo : " ,"", "", "ArrPanelGraphInfo: " + arrPanelGraphInfo);
	        // A panel with a null graph array is skipped and the loop goes on with the next panel.
	        continue;
	      }
	      // Numbers below 10 get a trailing space so the columns line up. For example, i = 3 gives
	      // "3 " and i = 12 gives "12".
	      String panelNumber = "";
	      if(i < 10)
	        panelNumber = panelNumber + i + " ";
	      else
	        panelNumber += i;

          String graphType = "";
	      // Padded the same way as the panel number. Negative types are also below 10, so the
	      // default -1 prints as "-1 ".
	      if(panelType < 10)
	        graphType = graphType + panelType + " ";
	      else
	        graphType += panelType;
	     // Panel Number | Panel Type |
	      strPanelInfo += " PANEL | " + panelNumber  + " | " + graphType  + " | " + getPanelGraphInfo(i, arrPanelGraphInfo) + " | GraphTiime: " + dataKey + " |  Scaling: " + scaling + " |  ScalingBySelectedGraph: " + scalingBySelectedGraph + " |  XAxisLabel: " +  xAxisLabel + " |  Resolution: " +  resolution + " | \n";
	    }
    
	    return strPanelInfo;
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "getPanelInfo", "", "", "Exception - ", e);

	    return "";
	  }
	}



	private static String getPanelGraphInfo( byte i, PanelGraphInfo[] arrPanelGraphInfo)
	{
	  try
	  {
	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "getPanelGraphInfo", "", "", "Start method. " + "," + "PanelGraphInfo[]: " + arrPanelGraphInfo);

	    String derivedInfo = "";
	    String graphInfo  = "";

	    NormalGraphInfo normalGraphInfo = null;
	    boolean isDerived = false;

	    if (arrPanelGraphInfo == null)
	    {
	      Log.debugLogAlways(className, "getPanelGraphInfo : " ,"Method ", "", "ArrPanelGraphInfo: " + arrPanelGraphInfo);
	      // Unlike the other failure paths, this returns null, and the caller would print it as
	      // "null". getPanelInfo skips null arrays before calling, so this path is not reached
	      // from there.
	      return null; 
	    }

	    // Each entry that is not skipped is appended to graphInfo, separated by " ; ". An empty
	    // array, or one where every entry is skipped, returns "".
	    for (byte j = 0; j < arrPanelGraphInfo.length; j++)
	    {

	      // The isDerivedGraph flag, not which object is present, decides which branch is used. A
	      // derived entry with only normal info is skipped, and the same holds the other way
	      // round.
	      isDerived = arrPanelGraphInfo[j].isDerivedGraph();
	      DerivedInfo dInfo = arrPanelGraphInfo[j].getDerivedInfo();
	      normalGraphInfo = arrPanelGraphInfo[j].getNormalGraphInfo();	

	      if (isDerived == true)
	      {
	        if (dInfo == null)
	        {
	          Log.debugLogAlways(className, "getPanelGraphInfo : " ,"Method ", "isDerived: ", isDerived + "DerivedInfo: " + dInfo);
	          continue; 
	        }
	        // Called with false, which selects the short five-field form:
	        // group|number|graph|formula|color.
	        derivedInfo = getDerivedInfo(dInfo, false);
	        graphInfo += (graphInfo.length() == 0 ? "" : " ; ") + derivedInfo;
	      }
	      else
	      {
	        if (normalGraphInfo == null)
	        {
	          Log.debugLogAlways(className, "getPanelGraphInfo : " ,"Method ", "isDerived: ", isDerived + "NormalGraphInfo: " + normalGraphInfo);
	          continue; 
	        }
	        graphInfo += (graphInfo.length() == 0 ? "" : " ; ") + getNormalGraphInfo(normalGraphInfo, false); 
	      }
	    } 
	    return graphInfo;
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "getPanelGraphInfo", "", "", "Exception - ", e);
	  }
	  return "";
	}



	private static String getNormalGraphInfo(NormalGraphInfo normalGraphInfo, boolean isFromMergeInfo)
	{
	  try
	  {
	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "getNormalGraphInfo", "", "", "Start method. " + "," + "NormalGraphInfo: " + normalGraphInfo);

	    if (normalGraphInfo == null)
	    {
	      Log.debugLogAlways(className, "getNormalGraphInfo", "", "", " normalGraphInfo is null.. ");
	      return "";
	    }
	    String graphName = normalGraphInfo.getGraphName();
	    // A null key ends with an empty string. The caller still adds a " ; " separator before it
	    // when earlier graphs exist.
	    GraphUniqueKeyDTO graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(null);
	    if (graphUniqueKeyDTO == null)
	    {
	      Log.debugLogAlways(className, "getNormalGraphInfo", "getNormalGraphInfo" , "", " graphUniqueKeyDTO is null.. ");
	      return "";
	    }

	    String nGraphStr = "";
	    // This graph's own key. The callers join the graphs of a panel or merge group, and
	    // numOfGraphOnAPanel is shown as their count.
	    String graphID = String.valueOf(graphUniqueKeyDTO.getGraphId());
	    String groupID = String.valueOf(graphUniqueKeyDTO.getGroupId());
	    String vectorName = graphUniqueKeyDTO.getVectorName();
	    // Generator name and test number stay empty here, so the output always ends with
	    // ":GenName= :TestNum=".
	    String generatorName = "";
	    String testNum = "";

	    // The merge form leaves out the graph name. Both forms start with the shared
	    // numOfGraphOnAPanel value, so every graph in one panel or group shows the same count.
	    if (isFromMergeInfo)  
	    {
	        nGraphStr = numOfGraphOnAPanel + " |GrpID= " + groupID + " :GrphID= " + graphID + " :VecName=" + vectorName + " :GenName=" + generatorName + " :TestNum=" + testNum;
	    }
	    else
	    {
	        nGraphStr = graphName + " | " + numOfGraphOnAPanel + " |GrpID= "+ groupID + " :GrphID= " + graphID + " :VecName=" + vectorName + " :GenName=" + generatorName + " :TestNum=" + testNum;  
	    }
	   
	    return nGraphStr;
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "getNormalGraphInfo", "", "", "Exception - ", e);
	  }
	  return "";
	}



	private static String getDerivedInfo(DerivedInfo derivedInfo, boolean isFromMergeInfo)
	{

	  try
	  {
	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "getDerivedInfo", "", "", "Start method. " + "," + "DerivedInfo: " + derivedInfo);

	    if (derivedInfo == null)
	      Log.debugLogAlways(className, "getDerivedInfo", "", "", " Method. " + "," + "DerivedInfo: " + derivedInfo);

	    // This local hides the class constant of the same name inside this method.
	    String derivedInfoStr = "";
	    int derivedNumber = -1;
	    String derivedFormula = "NA";
	    int colorIndex = -1;

	    String derivedGroupName = "NA";
	    String derivedGroupDesc = "NA";
	    int derivedGroupID = -1;
	    String derivedGraphName = "NA";
	    String derivedGraphDesc = "NA";
	    int derivedGraphID = -1;

	    String  pattern = null;
	    // The panel form has five fields. The merge form has ten and adds the group description,
	    // group ID, graph description, graph ID and pattern.
	    if (isFromMergeInfo == false)
	    {

	      derivedGroupName = derivedInfo.getDerivedGroupName();
	      derivedGraphName = derivedInfo.getDerivedGraphName();
	      derivedGraphDesc = derivedInfo.getDerivedGraphDesc();
	      derivedNumber = derivedInfo.getDerivedNumber();
	      derivedFormula = derivedInfo.getDerivedFormula();
	      colorIndex = derivedInfo.getColorIndex();
	      derivedInfoStr = derivedGroupName + "|"  + derivedNumber +  "|" + derivedGraphName +  "|" + derivedFormula +  "|" + colorIndex;
	    } 
	    else
	    {

	      derivedNumber = derivedInfo.getDerivedNumber();
	      derivedGroupName = derivedInfo.getDerivedGroupName();
	      derivedGroupDesc = derivedInfo.getDerivedGroupDesc();
	      derivedGroupID = derivedInfo.getDerivedGroupID();
	      derivedGraphName = derivedInfo.getDerivedGraphName();
	      derivedGraphDesc = derivedInfo.getDerivedGraphDesc();
	      derivedGraphID = derivedInfo.getDerivedGraphId();
	      derivedFormula = derivedInfo.getDerivedFormula();
	      colorIndex = derivedInfo.getColorIndex();
	      derivedInfo.getColor();
	      pattern = derivedInfo.getPattern();

	      derivedInfoStr = derivedGroupName + "|"  + derivedGroupDesc +  "|" + derivedGroupID +  "|" + derivedGraphName +  "|" + derivedGraphDesc +  "|" + derivedGraphID + "|" + derivedNumber + "|" + derivedFormula +  "|" + pattern + "|" + colorIndex;
	    }

	    return derivedInfoStr;
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "getDerivedInfo", "", "", "Exception - ", e);
	  }
	  return "";
	}



	private static String getMergeInfo(MergeInfo[] arrMergeInfo)
	{

	  try
	  {
	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "getMergeInfo", "", "", "Start method. " + "," + "MergeInfo: " + arrMergeInfo);

	    if (arrMergeInfo == null)
	      Log.debugLogAlways(className, "getMergeInfo", "", "", " Method. " + "," + "MergeInfo: " + arrMergeInfo);

	    String mergeGroupName = null;
	    String mergeGroupDesc = null ;
	    int mergeGroupId = -1;
	    String nGraphStr = "";
	    String mergeInfoStr = "";
	    MergeNodeInfo[] arrMergeNodeInfo = null;
	    MergeGraphInfo mergeGraphInfo = null;
	    byte nType = -1;
	    boolean isDerived = false ;

	    // A null array throws here and the catch returns an empty string. A group with an empty
	    // node array fails the same way at index 0, which also discards the groups already built.
	    for(int i = 0; i < arrMergeInfo.length; i++)
	    {
	      nGraphStr = "";
	      mergeGroupName = arrMergeInfo[i].getMergeGroupName();
	      mergeGroupDesc = arrMergeInfo[i].getMergeGroupDesc();
	      mergeGroupId = arrMergeInfo[i].getMergeGroupId();
	      arrMergeNodeInfo  = arrMergeInfo[i].getArrMergeNodeInfo();

	      // Only the first node's graph info and node type are used for the whole group.
	      mergeGraphInfo = arrMergeNodeInfo[0].getMergeGraphInfo();
	      nType = arrMergeNodeInfo[0].getNodeType();
	    
	      PanelGraphInfo[] arrPanelGraphInfos = mergeGraphInfo.getPanelGraphInfoArr();

	      if (arrPanelGraphInfos == null)
	      {
	        Log.debugLogAlways(className, "getMergeInfo", "", "", " Method. " + "," + "arrPanelGraphInfos is null ");
	        // Skips this merge group and goes on with the next one.
	        continue;
	      }
	    
	      // Set before the graphs are formatted so getNormalGraphInfo prints this group's graph
	      // count.
	      numOfGraphOnAPanel = arrPanelGraphInfos.length;
	      // Derived graphs are appended right away, one line each. Normal graphs are joined in
	      // nGraphStr, separated by " ; ". nGraphStr is reset for each group, so a group
	      // with no normal graph prints an empty graph text.
	      for(int j=0; j < arrPanelGraphInfos.length; j++)
	      {

	        // The check is on whether derived info is present, not on the isDerivedGraph flag that
	        // getPanelGraphInfo uses.
	        DerivedInfo derivedInfo  = arrPanelGraphInfos[j].getDerivedInfo();
	        NormalGraphInfo normalGraphInfo   = arrPanelGraphInfos[j].getNormalGraphInfo();

	        if (derivedInfo != null)
	        {
	          isDerived = true;
      		  // Derived lines are appended before the group's own line, so they appear above it in
      		  // the output.
      		  mergeInfoStr += "\n DERIVED_GRAPH  | " + nType + " |" + getDerivedInfo(derivedInfo, true);
	        }
	        else
	        {

	          isDerived = false;
	          if (normalGraphInfo == null)
	            Log.debugLogAlways(className, "getMergeInfo", "", "", " Method. " + "," + "MergeInfo: " + normalGraphInfo);
	          else
	            nGraphStr += (nGraphStr.length() == 0 ? "" : " ; ") + getNormalGraphInfo(normalGraphInfo, true);
	 
	        }
	      }  
		
	      // Node types 5, 4 and 3 choose a fixed label. Any other type prints a MERGE_GROUP line
	      // only when the last graph handled was not derived. For example, type 1 with [normal,
	      // derived] prints only the derived line, and the normal graph text is dropped. isDerived
	      // is not reset between groups, so a group with no graphs takes the value from the
	      // previous group.
	      if(nType == 5)
		    mergeInfoStr += "\n LINE_STACKED   | " + nType + " | " + mergeGroupName   + " | " + mergeGroupDesc + " | " + mergeGroupId  + " | " + nGraphStr;
	      else if(nType == 4)
		    mergeInfoStr += "\n DUAL_AXIS_BAR  | " + nType + " | " + mergeGroupName   + " | " + mergeGroupDesc + " | " + mergeGroupId  + " | " + nGraphStr;
	      else if(nType == 3)
		    mergeInfoStr += "\n DUAL_AXIS_LINE | " + nType + " | " + mergeGroupName   + " | " + mergeGroupDesc + " | " + mergeGroupId  + " | " + nGraphStr;
	      else
		  if (!isDerived)
		    mergeInfoStr += "\n MERGE_GROUP    | " + nType + " | " + mergeGroupName   + " | " + mergeGroupDesc + " | " + mergeGroupId  + " | " + nGraphStr;
	    }
	
	    return mergeInfoStr;
	  }
	  catch(Exception e)
	  {
	    Log.stackTraceLog(className, "getMergeInfo", "", "", "Exception - ", e);
	  }   
	
	  return "";
	}


	public static void main(String args[])
	{
        // Runs without the constructor, so debugLevel stays -1 and the start-of-method logs are
        // skipped.
        FavoriteViewer.writeFavFileToText("/home/demo/work/webapps/.favorites/aaaaaaaaaaaa.fav");
    }
}
