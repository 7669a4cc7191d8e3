/*
 * Maps a metric value to a hex colour string by comparing it against thresholds read from a
 * comma-separated file. getInstance caches one provider per module name plus threshold file name.
 * The caller must set the object-name source with setObjectNamesListingIfc and then call init.
 * init reads the file into thresholdMap. Its keys have the form module.metric.column.object, and
 * each value is the space-split cell text. getObjectColorBasedOnThreshold then looks up the
 * object-specific entry, falling back to the "default" entry, together with an optional "op"
 * operator column, and chooses one of three configured colours or white.
 */
package pac1.Bean;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import pac1.Bean.Reports.ReportUtils;

public class CavThresholdBasedColorProvider
{
	/**
	 * Static, so it is shared by every provider; each constructor call overwrites it with that
	 * instance's level.
	 */
	private static byte debugLevel           = 0;
	private static String className          = "CavThresholdBasedColorProvider";
	/**
	 * Cache keyed by module name concatenated with the threshold file's bare name, not its path,
	 * so equal file names in different directories share one provider.
	 */
	private static Map<String,CavThresholdBasedColorProvider> moduleWiseInstanceMap 
                                             = new HashMap<String,CavThresholdBasedColorProvider>(); 

  private CavFetchObjectNamesIfc  objectNamesIfc   = null;
 
  /**
   * Filled only by init; the key is module.metric.column.object with module, metric and column
   * lowercased. The value is the cell split on spaces, holding one to three thresholds, or the
   * operator in the "op" column.
   */
  private Map<String, String[] >  thresholdMap     = new HashMap<>();
  
  /**
   * Three colour strings indexed 0 to 2, where index 2 is returned for values past the outermost
   * threshold. Static, so the most recently constructed provider's configuration applies to all.
   */
  static String[]                 hexColorStrings;

  private String                  moduleName = null;
  private File                    threshold  = null;

 

	private CavThresholdBasedColorProvider(String modName, File threshFile, byte devBugLevel)
  {
		if(devBugLevel > 0)
			Log.debugLogAlways(className, "CavThresholdBasedColorProvider", "", "", "method called with module " + modName + " thresholdFile " + threshFile.getName() + ".");

		debugLevel = devBugLevel;
	  this.moduleName                 = modName;
    this.threshold                  = threshFile;
    // Reads the colour list from configuration, using the three listed colours when the property
    // is absent.
    hexColorStrings                 = rptUtilsBean.split (Config.getIntValue("netstorm.threshold.color","#6EA06E,#efb25b,#C87878"),",");
  }

	public static CavThresholdBasedColorProvider getInstance(String modName, String thresholdFile, byte devBugLevel)
	{
	  	// This check uses the static level left by an earlier provider, because devBugLevel is
	  	// only applied when a new instance is constructed.
	  	if(debugLevel > 0)
		  	Log.debugLogAlways(className, "getInstance", "", "", "method called with module " + modName + " thresholdFile " + thresholdFile + ".");

		  File  fileNme = new File(thresholdFile);
	  	CavThresholdBasedColorProvider providerInstance = 
		                          null;
		  // Lookup and insertion happen under one lock so concurrent callers for the same key get
		  // the same instance; the new instance is not yet initialised.
		  synchronized (moduleWiseInstanceMap)
    	{
	      providerInstance = moduleWiseInstanceMap.get(modName + fileNme.getName());
		  if(debugLevel > 2)
		  	Log.debugLog(className, "getInstance" , "checking for CavThresholdBasedColorProvider instance for key"," = " + modName + fileNme.getName(),"providerInstance =" + providerInstance);
	      if(providerInstance == null)
		    {
		      providerInstance = new CavThresholdBasedColorProvider(modName, fileNme, devBugLevel);
		      moduleWiseInstanceMap.put(modName + fileNme.getName(), providerInstance);
        } 
    	}

    	return providerInstance;
  	}

  public void init()
	{
		try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "method called.");

      // Any failure from here, such as a missing file, a missing object-name source or a row with
      // too few cells, is caught below and only logged, leaving the map partly filled.
      FileInputStream in = new FileInputStream(threshold);			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
      try
      {

    	String[] arrMattrNme  = null;
      String strLine        = null;

      // Object names are fetched once; a null objectNamesIfc throws here, so
      // setObjectNamesListingIfc must be called before init.
      ArrayList objectnmeListingproviderArrList = objectNamesIfc.getObjectNames();

    	while((strLine = br.readLine()) != null)
    	{
		 	  strLine = strLine.trim();
        if(strLine.startsWith("#"))
      	{
      		Log.errorLog(className, "init", "", "", "line starts with #");
	      	continue;
        }

      	// Blank lines are logged but otherwise ignored, since nothing is done in this branch.
      	if((strLine.length() == 0) || strLine.equals("") || strLine.equals(" "))
		    {
              Log.errorLog(className, "init", "", "", "line is empty.");
        }
    		else
    		{
          // The first non-comment, non-blank line is the header, whose cells name the columns used
          // in the keys.
          if(arrMattrNme  == null)
          {
            arrMattrNme = strLine.split(",");
            if(debugLevel > 3)
            {
              Log.debugLogAlways(className, "init","", "" ," first row is column name whic are " + strLine);
            }
            continue;
          }

          String[] elinesplit = strLine.split(",");

          if(debugLevel > 3)
          {
            Log.debugLogAlways(className,"init", "", "", "parse csv file values mapEntryValue  " + Arrays.toString(elinesplit));
          }

          String metricName     = elinesplit[ReportUtils.METRIC_NAME].trim().toLowerCase();
      	  String objectName     = elinesplit[ReportUtils.OBJECT_NAME].trim();
		      // used to build the key: modulename.metricname.columnname.objectname
		      String mdlName = elinesplit[ReportUtils.MODULE_NAME].trim().toLowerCase();

          // A provider built for "All" keeps rows of every module; otherwise rows of other modules
          // are dropped.
          if(!this.moduleName.equalsIgnoreCase("All") && (!mdlName.equalsIgnoreCase(this.moduleName)))
          {
            Log.errorLog(className,"init", "", "", "skip the entry because module name is not all and not matches with name of module for which map is going to create.");
            continue;
          }

      	  if(objectName.equalsIgnoreCase("default"))
      	  {
      		  // Cells from index 3 onward are threshold or operator columns; the header must have
      		  // at least as many cells as the row, or the indexing throws.
      		  for(int i = 3  ; i < elinesplit.length ; i++)
      		  {
     	            String objectKey =  mdlName + "." + metricName + "." +  arrMattrNme[i].toLowerCase() + "." + "default";
      	            String[] arrMapValue = rptUtilsBean.split(elinesplit[i]," ");
      	            // A later row with the same key replaces the earlier entry.
      	            thresholdMap.put(objectKey, arrMapValue);
      		  }
      	  }
      	  else
      	  { 

    		  int size = objectnmeListingproviderArrList.size();
      		for(int n = 0 ; n < size ; n++ )
          {
      		  String objectName_inReq = (String) objectnmeListingproviderArrList.get(n);

      		  // The object cell is a regular expression that must match the whole requested name.
      		  // For example, "disk.*" matches "disk1" but not "mydisk1". Each matching name gets
      		  // its own key.
      		  if(Pattern.matches(objectName, objectName_inReq))
      		  {
      		 	  for(int i = 3  ; i < elinesplit.length ; i++)
      		 	  {
      		   	  String objectKey = mdlName + "." + metricName + "." +  arrMattrNme[i].toLowerCase() + "." + objectName_inReq;
      		   	  String[] arrMapValue = rptUtilsBean.split(elinesplit[i]," ");
      		   	  thresholdMap.put(objectKey, arrMapValue);
                }
      		  }
          }
        } //end of else
            
      }//END OF ELSE
    }//end of while loop
    
      }
      finally
      {
    // Closing in finally releases the file even when a row fails to parse.
    br.close();
    in.close(); // end of map creation code. now map is created.
      }


    // At the highest debug levels every loaded key and value is logged.
    if(debugLevel > 3)
    {
        Set set = thresholdMap.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()) 
        {
           Map.Entry entry = (Map.Entry)iterator.next();
           Log.debugLogAlways(className,"init", "", "", "map entry.getKey()  " + (String)entry.getKey() + "  , value  " + Arrays.toString((String[])entry.getValue()));
        }
    }
	}
	catch (Exception ex)
	{
		Log.stackTraceLog(className, "init", "", "", "Exception-", ex);
	}
  } //end of init method


  public void setObjectNamesListingIfc(CavFetchObjectNamesIfc objectNamesIfc)
  {
    this.objectNamesIfc = objectNamesIfc;
  }


  /*
  NOTE: If no threshold is defined in the threshold file, the default color is returned by this method.
  */
  public String getObjectColorBasedOnThreshold(double currentval, String moduleName, String metricName, String mattrName, String objectName)
  {
    String     defaultColor =  "#FFFFFF";
    try
    {
      if(debugLevel > 0)
        Log.debugLog(className,"getObjectColorBasedOnThreshold", "","", "Method called.  currentVal = " + currentval + " ,moduleName= " + moduleName + " ,metricName = " + metricName + " ,mattrName = " + mattrName + " ,objectName = " + objectName);

      String arrKey[]   = hexColorStrings;
      String  key       = moduleName.toLowerCase() + "." + metricName.toLowerCase() + "." + mattrName.toLowerCase() + "." + objectName;
      String  operKey   = moduleName.toLowerCase() + "." + metricName.toLowerCase() + "." + "op" + "." + objectName;

      String  key_def   = moduleName.toLowerCase() + "." + metricName.toLowerCase() + "." + mattrName.toLowerCase() + "." + "default";
      String  operKey_def = moduleName.toLowerCase() + "." + metricName.toLowerCase() + "." + "op" + "." + "default";
      
      if(debugLevel > 3)
        Log.debugLog(className,"getObjectColorBasedOnThreshold", "keys are created using given input parameter","key for geting threshold value ","key = " + key + " ,operKey= " + operKey);

      String operator = ">"; // default operator.
     
      // Returns white only when neither the object-specific key nor its "default" fallback exists.
      if( (thresholdMap.get(key) == null)  && ((thresholdMap.get(key) != null) || !(thresholdMap.get(key_def) != null))     )  // no entry exists
          return defaultColor;
      
      String[] arrThreshValue = null;           

      // The object-specific thresholds take precedence; the default row is used only when they are
      // absent.
      if( ((thresholdMap.get(key) == null) ) && ((thresholdMap.get(key_def) != null)) )
          arrThreshValue = thresholdMap.get(key_def);
      else
          arrThreshValue = thresholdMap.get(key);  
      
      double[] arrThresVal =  new double[arrThreshValue.length];
      
      // The operator comes from the object's "op" column, else the default row's, else ">"; only
      // the first space-separated token is used.
      if(thresholdMap.get(operKey) != null) // a specific operator is defined for this object
        {
          String[] arrOper = thresholdMap.get(operKey);
          operator = arrOper[0];
        }
      else if( (thresholdMap.get(operKey) == null) && (thresholdMap.get(operKey_def) != null) ) // no specific operator for this object, use the default one
      {
          String[] arrOper = thresholdMap.get(operKey_def);
          operator = arrOper[0];
      }
      
      for (int i = 0; i < arrThresVal.length; i++) 
      {
        String tempVal = arrThreshValue[i];
        if(tempVal != null)
        { 
          // Empty tokens count as 0; a token that is not a number throws, and the catch returns
          // white.
          if(tempVal.equals(""))  
          {
              tempVal = "0";
          }
          arrThresVal[i] =  Double.parseDouble(tempVal.trim()) ;
        }
      }
      
      if(debugLevel > 3)
      	Log.debugLog(className,"getObjectColorBasedOnThreshold", "operator and threshold value accoding to created keys", "","operator = "+operator+" ,arrThreshValue= "+ Arrays.toString(arrThresVal) + " ,currentVal = "+ currentval);
      
      // Three thresholds give three bands. For example, with ">" and thresholds 10 20 30, the
      // value 25 gives colour 1, 35 gives colour 2, and 5 falls through to white.
      if(arrThresVal.length == 3)
      {
          if(operator.equals(">"))
            {
                if(arrThresVal[2] <  currentval)
                  return  arrKey[2];
                else if(arrThresVal[1] <  currentval && currentval <= arrThresVal[2])
                  return  arrKey[1];
                else if(arrThresVal[0] <  currentval && currentval <= arrThresVal[1])
                  return  arrKey[0];
                
            }
            // This is a separate if, not an else-if, but the operator tests are mutually
            // exclusive, so only one branch can match.
            if(operator.equals(">="))
            {
                if(arrThresVal[2] <=  currentval)
                  return  arrKey[2];
                else if(arrThresVal[1] <=  currentval && currentval < arrThresVal[2])
                  return  arrKey[1];
                else if(arrThresVal[0] <=  currentval  && currentval  < arrThresVal[1])
                  return  arrKey[0];
                
            }
            else if(operator.equals("<="))
            {
                if(currentval <= arrThresVal[0])
                  return  arrKey[2];
                else if(currentval > arrThresVal[0]  && currentval <=  arrThresVal[1])
                  return  arrKey[1];
                else if(currentval > arrThresVal[1] &&  currentval <=  arrThresVal[2])
                  return  arrKey[0];
                
            }
            else if(operator.equals("<"))
            {
                  if( currentval < arrThresVal[0])
                    return  arrKey[2];
                  else if(currentval >= arrThresVal[0]  && currentval <arrThresVal[1])
                    return  arrKey[1];
                  else if( currentval >= arrThresVal[1] && currentval < arrThresVal[2])
                    return  arrKey[0];
                
            }
            
      }
      else if(arrThresVal.length == 2)
      {
            if(operator.equals(">"))
              {
                  if(arrThresVal[1] <  currentval)
                    return  arrKey[2];
                  else if(arrThresVal[0] <  currentval && currentval <=  arrThresVal[1])
                    return arrKey[1];
                
              }
              if(operator.equals(">="))
              {
                  if(arrThresVal[1] <=  currentval)
                    return  arrKey[2];
                  else if(arrThresVal[0] <=  currentval && currentval  < arrThresVal[1])
                    return  arrKey[1];
                
              }
              else if(operator.equals("<="))
              {
                  if(currentval <= arrThresVal[0])
                    return  arrKey[2];
                  else if( arrThresVal[0] <  currentval && currentval <=  arrThresVal[1])
                    return arrKey[1];

              }
              else if(operator.equals("<"))
              {
                  if(currentval < arrThresVal[0])
                    return  arrKey[2];
                  else if( currentval >= arrThresVal[0] && currentval < arrThresVal[1])
                    return arrKey[1];
              }
      }

      // A single threshold either yields colour 2 or falls through to white.
      if(arrThresVal.length  == 1)
      {
            if(operator.equals(">") && (currentval >  arrThresVal[0]))
              return   arrKey[2];
            else if(operator.equals(">=") && (currentval >=  arrThresVal[0]))
              return   arrKey[2];
            else if(operator.equals("<=") && (currentval <=  arrThresVal[0]))
               return   arrKey[2];
            else if(operator.equals("<") && (currentval <  arrThresVal[0]))
               return   arrKey[2];

      }
      // Reached when the value lies outside every band, or when there are more than three
      // thresholds or an unrecognised operator.
      return defaultColor;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"getObjectColorBasedOnThreshold", "","", "Exception - ",ex);
      return defaultColor;
    }
  }
	/**
	 * Turns the chosen "#RRGGBB" string into an AWT Color, so configured colours must be in a form
	 * Color.decode accepts.
	 */
	public Color getObjectColorStrBasedOnThreshold(double currentval, String moduleName, String metricName, String mattrName, String objectName)
	{
		String rgbColorStr = getObjectColorBasedOnThreshold(currentval, moduleName, metricName, mattrName, objectName);
		return Color.decode(rgbColorStr);
	}
  public static void clearProvider(String appName)
  {
		// Removes only an entry whose key equals the argument exactly; cache keys are module name
		// plus file name, and this call takes no lock.
		if(moduleWiseInstanceMap != null)
		{
			moduleWiseInstanceMap.remove(appName);
		}
  }
	/**
	 * Drops every cached provider, so the next getInstance builds a fresh one that must be
	 * initialised again.
	 */
	public static void clearAllProviders()
	{
		if(moduleWiseInstanceMap != null)
		{
			moduleWiseInstanceMap.clear();
		}
	}
  public static void main(String args[])
  {
  }
}
