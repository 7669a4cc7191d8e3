package pac1.Bean;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.ArrayUtils;

/**
 * Helpers for HAR reports: averaging over iterations, percentile rows from configuration, and
 * listing HAR/HPD files.
 */
public class HarReportUtility
{
	private static String className = "HarReportUtility";
	public boolean isPercentile = false;
	private int arrPercentileValue[];
	private int debugValue;
	
	PercentileBean percentileBean;
	/**
	 * debugValue is assigned first because setPercentileValue reads it for logging.
	 */
	public HarReportUtility (int debugValue)
	{
		this.debugValue = debugValue;
		setPercentileValue();
		percentileBean = new PercentileBean();
	}
	
	/*Calculates the average of each value over all iterations (har files)*/
	public HarFileInfo getAverageHarFilesData(String arrHarFileName[], HashMap harFileInfoMap)
	{
		HarFileInfo harFileInfo;
		HarFileInfo totalHarFileInfo = new HarFileInfo();

		//total iteration int value
		float totalIteration  = (float)arrHarFileName.length;

		//Sum up the values of each iteration
		for(int totalCount = 0; totalCount < totalIteration; totalCount++)
		{
			//har file info of this iteration, looked up by file name without its directory
			harFileInfo  = (HarFileInfo)harFileInfoMap.get(arrHarFileName[totalCount].substring(arrHarFileName[totalCount].lastIndexOf("/") + 1, arrHarFileName[totalCount].length()));

			// The map is keyed by the file name after the last '/': "a/b/P_x.har" looks up
			// "P_x.har", and a name without '/' is used whole. A missing key gives null, and this
			// line then throws.
			totalHarFileInfo.setDomOnloadPageTime(totalHarFileInfo.getDomOnloadPageTime() + harFileInfo.getDomOnloadPageTime());
			totalHarFileInfo.setOnloadPageTime(totalHarFileInfo.getOnloadPageTime() + harFileInfo.getOnloadPageTime());
			totalHarFileInfo.setPageLoadTime(totalHarFileInfo.getPageLoadTime() + harFileInfo.getPageLoadTime());
			totalHarFileInfo.setStartRender(totalHarFileInfo.getStartRender() + harFileInfo.getStartRender());
			totalHarFileInfo.setEndRender(totalHarFileInfo.getEndRender() + harFileInfo.getEndRender());
			totalHarFileInfo.setCountEntry(totalHarFileInfo.getCountEntry()+ harFileInfo.getCountEntry());
			totalHarFileInfo.setTotalBrowserCache(totalHarFileInfo.getTotalBrowserCache() + harFileInfo.getTotalBrowserCache());
			totalHarFileInfo.setTotalByteSend(totalHarFileInfo.getTotalByteSend() + harFileInfo.getTotalByteSend());
			totalHarFileInfo.setTotalByteReceive(totalHarFileInfo.getTotalByteReceive() + harFileInfo.getTotalByteReceive());
		}

		float fltNoOfSession = (float)arrHarFileName.length;
				
		//Average of each value by dividing by the number of sessions
		totalHarFileInfo.setDomOnloadPageTime(totalHarFileInfo.getDomOnloadPageTime() / fltNoOfSession);
		totalHarFileInfo.setOnloadPageTime(totalHarFileInfo.getOnloadPageTime() / fltNoOfSession);
		totalHarFileInfo.setPageLoadTime(totalHarFileInfo.getPageLoadTime() / fltNoOfSession);
		
		totalHarFileInfo.setStartRender(totalHarFileInfo.getStartRender() / fltNoOfSession);
		totalHarFileInfo.setEndRender(totalHarFileInfo.getEndRender() / fltNoOfSession);
		totalHarFileInfo.setCountEntry(totalHarFileInfo.getCountEntry() / fltNoOfSession);

		totalHarFileInfo.setTotalBrowserCache(totalHarFileInfo.getTotalBrowserCache() / fltNoOfSession);
		totalHarFileInfo.setTotalByteSend(totalHarFileInfo.getTotalByteSend() / fltNoOfSession);
		totalHarFileInfo.setTotalByteReceive(totalHarFileInfo.getTotalByteReceive() / fltNoOfSession);

		return totalHarFileInfo;
	}
	
	public void setPercentileValue()
	{
		if (debugValue > 1)
			Log.debugLogAlways(className, "setPercentileValue", "", "", "Method called.");
		
		String percentileValue;

		try
		{
			
			// Expected as comma-separated integers, for example "90,95" becomes {90, 95}. Null or
			// blank gives an empty array with isPercentile false.
			percentileValue = Config.getValue("netstorm.execution.percentile");

			if(percentileValue == null || percentileValue.trim().equals(""))
			{
				arrPercentileValue = new int[0];
				return;
			}

			String strArrPercValue[] = percentileValue.split(",");
			arrPercentileValue = new int[strArrPercValue.length];

			for(int i = 0; i < strArrPercValue.length; i++)
			{
				// Parts are trimmed, so "90, 95" is read as {90, 95}. A part that is not an
				// integer makes the catch leave an empty array, and isPercentile stays false.
				arrPercentileValue[i] = Integer.parseInt(strArrPercValue[i].trim());
			}
			
			isPercentile = true;

		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "setPercentileValue", "", "", "Exception in percentile value:", e);
			arrPercentileValue = new int[0];
		}
	}
	
	public boolean isPercentile()
	{
		return isPercentile;
	}
	
	public int[] getArrPercentileValue()
	{
		return arrPercentileValue;
	}
	
	public String[][] getPercentileData(java.util.ArrayList<Double> alData, String strReportName)
	{
		
		if(debugValue > 1)
			Log.debugLogAlways(className, "getPercentileData", "", "", "Method called.");

		try
		{
			if(debugValue > 0)
				Log.debugLogAlways(className, "getpercentileData", "", "", "Type for which percentile calculated = " + strReportName);

			// Row 0 holds labels and row 1 holds values, with one column per configured
			// percentile.
			String percentileData[][] = new String[2][arrPercentileValue.length];

			// A null list or a null element throws here, and the catch returns an empty 0x0 array.
			Double[] dArr = alData.toArray(new Double[alData.size()]);

			double[] dPrimArr = ArrayUtils.toPrimitive(dArr);

			double[] dData = percentileBean.getPercentile(dPrimArr, dPrimArr.length);

			// dData is indexed directly by the percentile number, so 90 reads dData[90]. A value
			// outside the returned array's bounds ends in the empty result.
			for(int i = 0; i < arrPercentileValue.length; i++)
			{
				percentileData[0][i] = "Avg " + arrPercentileValue[i] + "th %tile " + strReportName;

				//value of the requested percentile
				percentileData[1][i] = dData[arrPercentileValue[i]] + "";
			}

			return percentileData;
		} 
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getPercentileValue", "", "", "Exception :", e);
			return new String[0][0];
		}
	}

	/**
	 * Returns the HAR/HPD files of the test run.
	 *  fileExt => .har or .HPD 
	 * @param testRunNumber
	 * @param fileExt
	 * @return files starting with "P_" and ending with fileExt, or null on error
	 */
	public File[] getAllHarFileName(String testRunNumber, final String fileExt) 
	{
		if(debugValue > 1)
			Log.debugLog(className, "getAllHarFileName", "", "", "Method Called. Test Run number = " + testRunNumber + ", fileExt = " + fileExt);

		try 
		{
			HarReports harReports = new HarReports(testRunNumber);
			ArrayList partitionList = harReports.getPartitionList();

			if(partitionList == null)
				return null;
	
			File[] listOfFiles = null;
			
			// Each pass appends its matches to listOfFiles, so files of all partitions are returned.
			// An empty partition list returns null.
			for(int i = 0; i < partitionList.size(); i++)
			{
				String HarFilePath = harReports.getHarFilePath(partitionList.get(i)+""); //Path to get the Performance Diagnostics value or HAR file value
				if(debugValue > 1)
					Log.debugLog(className, "getAllHarFileName", "", "", "Har Directory Path  = " + HarFilePath);
	
				// listFiles returns null when the path is not a readable directory.
				listOfFiles = (File[])ArrayUtils.addAll(listOfFiles, new File(HarFilePath).listFiles(new FilenameFilter()
				{
	
					@Override
					public boolean accept(File dir, String name) 
					{
						// The match is case-sensitive, so ".har" does not match a ".HAR" name.
						return name.startsWith("P_") && name.endsWith(fileExt);
					}
				}));
			}
	
			return listOfFiles;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getAllFileName", "", "", "Exception - ", e);
			return null;
		}
	}
}
