/*
 * Stores one alert baseline's settings, works out which special-day entry applies to a given date,
 * and saves, loads and deletes baselines as serialized objects. Each baseline lives in its own
 * directory under AlertConstants.BASELINE_WORK_PATH, in a file named baselineConfig.obj. Loading
 * scans every subdirectory and also adds a default "Load Index Based Baseline" when none is found.
 * At runtime a caller passes a Calendar to onDayChange2 or setCurDayType, which pick curDayType
 * and curBDType from the trend type and the special-day list. The transient counters and indexes
 * are not saved, so they must be set again after loading.
 */
package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pac1.Bean.Log;

public class BaselineConfig implements Serializable
{

	private static final long serialVersionUID = 6840752854775285706L;
	private static final String className = "BaselineConfig";
	/**
	 * Trend type; the code branches on values 0 to 4, where 2 and 3 consult the special-day list
	 * and only 4 is used for the default load baseline.
	 */
	private byte trendType = 0;
	private String baselineName;
	/**
	 * A value of 1 means the start and end timestamps define the range, and lastNumDays is then
	 * derived from them on load.
	 */
	private byte timePeriod = 0;
	private short lastNumDays;
	/**
	 * Milliseconds, as shown by the day arithmetic on load that divides the range by 86400000.
	 */
	private long startDateTimeSTR;
	private long endDateTimeSTR;
	private ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList = null;
	/**
	 * Transient fields are not written to disk, and deserialization skips field initializers, so a
	 * loaded object starts with ruleRefCount 0, curDayType 0 (not -1) and curBDType 0 until
	 * setCurDayType runs.
	 */
	private transient int ruleRefCount;
	private transient short curDayType = -1; // Set on every day change
												// to select the appropriate baseline.
	private transient byte curHour; // Current hour index.
	private transient short curBDType = 0; // Stores DayType of actual
											// current day.

	public short getCurBDType()
	{
		return curBDType;
	}

	/**
	 * Count of rules that reference this baseline; inc and dec apply no bounds, so it can go
	 * negative.
	 */
	public int getRuleRefCount()
	{
		return ruleRefCount;
	}

	public void incRuleRefCount()
	{
		ruleRefCount++;
	}

	public void decRuleRefCount()
	{
		ruleRefCount--;
	}
	
	public void resetRuleRefCount()
	{
		ruleRefCount = 0;
	}

	public void setRuleRefCount(int ruleRefCount)
	{
		this.ruleRefCount = ruleRefCount;
	}

	public byte getCurHour()
	{
		return curHour;
	}

	// Hour index is always 0 for trend type 0.
	public void setCurHour(byte curHour)
	{
		this.curHour = curHour;
		if (trendType == 0)
		{
			this.curHour = 0;
		}
	}

	public short getCurDayType()
	{
		return curDayType;
	}

	
	/**
	 * The calendar passed in is changed in place to midnight of its day. This matters because the
	 * special-day checks compare its millisecond value with == against the stored dates, so any
	 * leftover time of day would stop every match. Trend types outside 0 to 4 leave both day types
	 * unchanged.
	 */
	public void setCurDayType(Calendar calendar)
	{

		/*
		 * Resetting the hour, minute, seconds, milliseconds.
		 */
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);

		if (trendType == 0 || trendType == 1 || trendType == 4)
		{
			// Event Day concept is not applicable for these trend types.
			curDayType = 0;
			curBDType = 0;
		}
		else if (trendType == 2)
		{
			curDayType = SpecialDayConfiguration.getCurDayType(arrSpecialDayConfigurationList, calendar);
			curBDType = curDayType;
		}
		else if (trendType == 3)
		{
			// For golden trends the two values can differ: curDayType takes the first entry
			// matching an event or custom date, while curBDType also looks at mapped dates and
			// falls back to the default entry.
			curDayType = getGoldBaselineCurDayType(calendar);
			curBDType = getCurrBDDayType(calendar);
		}

		if (AlertSetting.alertDebugLevel > 0)
		{
			Log.debugLogAlways(className, "setCurDayType", "", "", "For date = " + new Date(calendar.getTimeInMillis())
					+ ", Trend Type = " + trendType + ", Current Day Type = " + curDayType + ", Current BD Type = "
					+ curBDType + ", Current Hour Index = " + curHour + " \n method end.");
		}
	}

	/**
	 * Returns the list index to use as the base day. A mapped-date match returns at once and beats
	 * any event-day match, even an earlier one. An event-day match only records its index and the
	 * scan goes on, so a later match replaces it. With no match, the last entry flagged as default
	 * is used, or -1 if none is flagged. A null list or any other exception also gives -1. For
	 * example, with [A default, B event 5, C mapped to today] and event day 5, the index goes 0,
	 * then 1, and 2 is returned.
	 */
	private short getCurrBDDayType(Calendar calendar)
	{

		String methodName = "getCurrBDDayType";
		try
		{
			if (AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, methodName, "", "", "method called.");
			}
			short i;
			short currBDDayType = -1; // this is current base day type used for Golden MSF
			short goldenDayTypeDefault = -1;
			byte eventDay = AlertEventDays.isEventDay(calendar);
			long currTS = calendar.getTimeInMillis();

			if (AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, methodName, "", "", "Event Day = " + eventDay + ", Current Date/Time = "
						+ new Date(currTS));
			}

			SpecialDayConfiguration sdc;
			for (i = 0; i < arrSpecialDayConfigurationList.size(); i++)
			{
				sdc = arrSpecialDayConfigurationList.get(i);
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(className, methodName, "", "", "SpecialDayConfiguration[" + i + "] = " + sdc);
				}
				/*
				 * If current day is mapped with golden baseline day, that is its day Type. If current day matches with default day then it's current day type.
				 */
				if (sdc.isDefaultFlag())
					goldenDayTypeDefault = i;

				// Both IDs must be set (not -1) before they are compared, so two unset values
				// never count as a match.
				if (sdc.getEventDayID() != -1 && eventDay != -1 && sdc.getEventDayID() == eventDay)
				{
					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", new Date(currTS) + ", is an Event Day.");
					}
					currBDDayType = i; // It means today is an event Day , so BDDayType equal to this sdc index.
				}

				if (isCurrentDayMapped(currTS, sdc.getMappedFutureDate()) == 1)
				{
					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", new Date(currTS) + ", is Mapped.");
					}
					currBDDayType = i; // today is mapped wtih golden base line day and so BDDayType should be equal to this sdc index.
					return currBDDayType;
				}
			}

			if (currBDDayType < 0)
			{
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(
							className,
							methodName,
							"",
							"",
							new Date(currTS)
									+ ", is neither an Event Day nor mapped with any Golden Baseline Day. So using default Golden Day.");
				}
				currBDDayType = goldenDayTypeDefault; // today is neiter mapped with any golden day nor it's an event day, then take default golden day type;
			}
			return currBDDayType;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return -1;
	}

	/*
	 * This method is used to check if the current date mapped with any future data mapped day by user or not. It returs 1 or 0.
	 */
	private byte isCurrentDayMapped(long curDateTS, ArrayList<Long> arrMappedDays)
	{
		String methodName = "isCurrentDayMapped";
		try
		{
			if (AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, methodName, "", "", "method called. Current Date =  " + new Date(curDateTS));
			}
			long repBDDateTS;
			for (int j = 0; j < arrMappedDays.size(); j++)
			{
				repBDDateTS = AlertUtility.getDateTS(arrMappedDays.get(j));
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(className, methodName, "", "", "Mapped Date at index [" + j + " ]" + new Date(repBDDateTS));
				}
				// current date matches with one of the mapped days.
				if (curDateTS == repBDDateTS)
				{
					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", "Current Day matched with Mapped Day.");
					}
					return 1;
				}
			}
			return 0;
		}
		catch (Exception exp)
		{
			Log.stackTraceLog(className, methodName, "", "", "", exp);
		}
		return 0;
	}

	/*
	 * This method is used for golden MSF/custom only If this baselineConfig object is of golden MSF then we have to find out current of the day because same golden day type may be repeated across different days. Ex: user may require 2nd march,3rd march,4th march,9th march,10th march and 11th march as Wednesday and same as Friday for 5th march, 7th march, 12th march. So day type of Wedneday and Friday mau be same.
	 */
	private short getGoldBaselineCurDayType(Calendar calendar)
	{

		String methodName = "getGoldBaselineCurDayType";
		try
		{
			if (AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, methodName, "", "", "method called.");
			}
			byte curDay = -1;
			byte eventDay = AlertEventDays.isEventDay(calendar);

			long currTS = calendar.getTimeInMillis();

			if (AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, methodName, "", "", "Event Day = " + eventDay + ", Current Date/Time = "
						+ new Date(currTS));
			}
			SpecialDayConfiguration list;
			for (short i = 0; i < arrSpecialDayConfigurationList.size(); i++)
			{
				list = arrSpecialDayConfigurationList.get(i);
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(className, methodName, "", "", "SpecialDayConfiguration[" + i + "] = " + list);
				}
				if (list.getEventDayID() != -1 && eventDay != -1 && list.getEventDayID() == eventDay)
				{
					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", new Date(currTS) + ", is an Event Day.");
					}
					return i;
				}

				if (customEventDay(currTS, list.getDate()) == 1)
				{
					return i;
				}
			}
			return curDay;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return -1;
	}

	/*
	 * Notes: This method is only used if trend type is Golden baseline. Do not modify it for any other Baseline.
	 * 
	 * This method is used to check if the current date is There in Custom Event Day. It returns 1 or 0. and also if its current event day then there is no meaning to check it with mapping date . due to this reason we do this check first.
	 */

	private byte customEventDay(long curDateTS, ArrayList<Long> arrEventDays)
	{
		String methodName = "customEventDay";

		try
		{
			if (AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, methodName, "", "", "method called. Current Date =  " + new Date(curDateTS));
			}
			long repBDDateTS;
			for (int j = 0; j < arrEventDays.size(); j++)
			{
				repBDDateTS = AlertUtility.getDateTS(arrEventDays.get(j));
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(className, methodName, "", "", new Date(repBDDateTS) + "");
				}
				if (curDateTS == repBDDateTS)
				{
					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", "Current Day matched with Custom Event Day.");
					}
					return 1;
				}
			}
			return 0;
		}
		catch (Exception exp)
		{
			Log.stackTraceLog(className, methodName, "", "", "", exp);
		}
		return 0;
	}

	public byte getTrendType()
	{
		return trendType;
	}

	public void setTrendType(byte trendType)
	{
		this.trendType = trendType;
	}

	public String getBaselineName()
	{
		return baselineName;
	}

	public void setBaselineName(String baselineName)
	{
		this.baselineName = baselineName;
	}

	public byte getTimePeriod()
	{
		return timePeriod;
	}

	public void setTimePeriod(byte timePeriod)
	{
		this.timePeriod = timePeriod;
	}

	public int getLastNumDays()
	{
		return lastNumDays;
	}

	public void setLastNumDays(short noOfDays)
	{
		this.lastNumDays = noOfDays;
	}

	public long getStartDateTimeSTR()
	{
		return startDateTimeSTR;
	}

	public void setStartDateTimeSTR(long startDateTimeSTR)
	{
		this.startDateTimeSTR = startDateTimeSTR;
	}

	public long getEndDateTimeSTR()
	{
		return endDateTimeSTR;
	}

	public void setEndDateTimeSTR(long endDateTimeSTR)
	{
		this.endDateTimeSTR = endDateTimeSTR;
	}

	public ArrayList<SpecialDayConfiguration> getArrSpecialDayConfigurationList()
	{
		return arrSpecialDayConfigurationList;
	}

	public void setArrSpecialDayConfigurationList(ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList)
	{
		this.arrSpecialDayConfigurationList = arrSpecialDayConfigurationList;
	}

	/**
	 * Each subdirectory of the baseline work path is read as one baseline. Unreadable files,
	 * objects of another type and objects with no name are logged and skipped, so one bad
	 * directory does not stop the rest. Any other exception ends the scan and returns only what
	 * was collected so far, and the default load baseline is then not added.
	 */
	public static ArrayList<BaselineConfig> readAlertBaselinesFromFile(String productName)
	{

		String methodName = "readAlertBaselinesFromFile";

		if (AlertSetting.alertDebugLevel > 0)
		{
			Log.debugLogAlways(className, methodName, "", "", "Method Called.");
		}

		ArrayList<BaselineConfig> arrObject = new ArrayList<BaselineConfig>();

		try
		{
			String path = AlertConstants.BASELINE_WORK_PATH;
			boolean isLoadBaselineExist = false;

			File lc = new File(path);
			if (lc.isDirectory())
			{
				String[] dirName = lc.list();

				for (int i = 0; i < dirName.length; i++)
				{

					// The flag is set before the product check, so under NVSM the load baseline
					// directory is skipped but still counts as present.
					if (dirName[i].equals("Load Index Based Baseline"))
					{
						isLoadBaselineExist = true;

						// This uses the global product name, while the default-baseline check
						// further down uses the productName argument.
						if (RuleUtility.getProductName().equals("NVSM"))
							continue;

					}

					String tempFilePath = AlertConstants.BASELINE_WORK_PATH + dirName[i];
					File file = new File(tempFilePath);

					if (file.isDirectory() == false)
					{
						Log.errorLog(className, methodName, "", "", "Directory " + dirName[i]
								+ " is not present at = " + tempFilePath);
						continue;
					}

					String filePath = AlertConstants.BASELINE_WORK_PATH + dirName[i] + "/" + "baselineConfig.obj";

					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", "Loading Baseline Config - " + filePath);
					}
					file = new File(filePath);

					if (file.exists())
					{
						FileInputStream fis = null;
						ObjectInputStream ois = null;
						Object obj;

						try
						{
							fis = new FileInputStream(file);
							ois = new ObjectInputStream(fis);
							obj = ois.readObject();
						}
						catch (Exception e)
						{
							Log.stackTraceLog(className, methodName, "", "", "Exception in reading baseline object at path = " + filePath, e);
							continue;
						}
						finally
						{
							if (ois != null)
								ois.close();
							if (fis != null)
								fis.close();
						}

						if (obj instanceof BaselineConfig && ((BaselineConfig) obj).getBaselineName() != null)
						{
							BaselineConfig objTemp = (BaselineConfig) obj;

							if (objTemp.getTimePeriod() == 1)
							{
								// Number of days in the configured range, rounded up.
								short numDays = (short) ((objTemp.getEndDateTimeSTR() - objTemp.getStartDateTimeSTR()) / 86400000L);
								// The remainder gives the rounding up; a range of 90000000 ms is 1
								// whole day plus 3600000 ms, which makes 2.
								int num = (int) ((objTemp.getEndDateTimeSTR() - objTemp.getStartDateTimeSTR()) % 86400000L);
								if (num > 0)
									numDays = (short) (numDays + 1);

								objTemp.setLastNumDays(numDays);
							}

							// The name is trimmed so that name lookups and comparisons do not
							// depend on stray spaces saved in the object.
							objTemp.setBaselineName(objTemp.getBaselineName().trim());
							arrObject.add((BaselineConfig) obj);
						}
						else
						{
							Log.errorLog(className, methodName, "", "", "Object is not of BaselineConfig or has no name at path = "
									+ filePath);
						}

					}

				}
			}
			else
			{
				Log.debugLog(className, methodName, "", "", "Warning: Baseline directory does not exist at path = "
						+ path + ". Baselines may not be configured");
			}
			Log.debugLog(className, methodName, "", "", "Load Baseline is present in baselined object or not = "
					+ isLoadBaselineExist);

			// The default added here is built in memory only and is not written to disk.
			if (!isLoadBaselineExist && !productName.equals("NVSM"))
			{
				Log.debugLog(className, methodName, "", "", "Load Baseline is not present so going to add new load index based baseline without load configuration.");
				BaselineConfig baselineConfig = new BaselineConfig();
				baselineConfig.setBaselineName("Load Index Based Baseline");
				baselineConfig.setTrendType((byte) 4);
				baselineConfig.setLastNumDays((short) 30);
				baselineConfig.setTimePeriod((byte)0);
				baselineConfig.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
				arrObject.add(baselineConfig);
			}

		}
		catch (Exception exp)
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception in reading file ", exp);
		}

		return arrObject;
	}

	/**
	 * Returns false when the object is null, when the name gives an invalid path (getFilePath
	 * returns null) or when writing fails. Only the first two cases add a message to msg.
	 * getFilePath also creates the baseline's directory if it is missing.
	 */
	public static boolean writeAlertBaseline(BaselineConfig baselineObj, StringBuffer msg)
	{

		String methodName = "writeAlertBaseline";
		FileOutputStream fos = null;

		if (AlertSetting.alertDebugLevel > 0)
			Log.debugLogAlways(className, methodName, "", "", "Method Called. Baseline = " + baselineObj);

		try
		{

			if (baselineObj == null)
			{
				Log.errorLog(className, methodName, "", "", "BaselineConfig object is comming null so returning false.");
				msg.append("Warning - Baseline is not valid.");
				return false;
			}

			String baselineName = baselineObj.getBaselineName();

			String filePath = getFilePath(baselineName);

			if (filePath == null)
			{
				Log.errorLog(className, methodName, "", "", "Baseline name is not valid = " + baselineName);
				msg.append("Warning - Baseline is not valid.");
				return false;
			}

			filePath = filePath + "/" + "baselineConfig.obj";

			File file = new File(filePath);

			// Opening with append false truncates any earlier baselineConfig.obj, so each save
			// replaces the whole object.
			fos = new FileOutputStream(file, false);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			if (!file.exists())
			{
				Log.errorLog(className, methodName, "", "", "baseline file not exist so creating it at - "
						+ file.getAbsolutePath());
				file.createNewFile();
			}

			if (AlertSetting.alertDebugLevel > 1)
			{
				Log.debugLogAlways(className, methodName, "", "", "Going to write Baseline = " + file.getAbsolutePath());
			}

			oos.writeObject(baselineObj);

			msg.append("Baseline " + baselineName + " is successfully saved.");

			oos.flush();
			oos.close();
			fos.close();

			return true;
		}
		catch (Exception exp)
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception in reading baseline object =", exp);
		}
		finally
		{
			try
			{
				if (fos != null)
					fos.close();
			}
			catch (IOException e)
			{
				Log.stackTraceLog(className, methodName, "", "", "Exception in closing baseline object =", e);
			}
		}

		return false;
	}

	/**
	 * Returns true whenever no exception occurs, including when nothing was deleted or the names
	 * array is null or empty (in that last case nothing is added to msg). The outcome for each
	 * name is reported through msg and the log.
	 */
	public static boolean deleteAlertBaseline(String[] baselineNames, StringBuffer msg)
	{

		String methodName = "deleteAlertBaseline";

		if (AlertSetting.alertDebugLevel > 0)
		{
			Log.debugLogAlways(className, methodName, "", "", "Method Called.");
		}

		try
		{

			if (baselineNames == null || baselineNames.length <= 0)
			{
				return true;
			}

			String sourcePath = AlertConstants.BASELINE_WORK_PATH;
			File dirPath = new File(sourcePath);
			File file;
			String[] flist;
			int noOfFilesDeleted = 0;
			String baselineNamesStr = "";
			if (dirPath.isDirectory())
			{
				for (int i = 0; i < baselineNames.length; i++)
				{
					// This is checked before calling getFilePath, because that call creates the
					// directory when it is missing. A directory that did not exist before is then
					// removed again and reported as missing.
					boolean dirExisted = new File(AlertConstants.BASELINE_WORK_PATH + baselineNames[i]).exists();
					String baselinePath = getFilePath(baselineNames[i]);

					if (baselinePath == null)
					{
						Log.errorLog(className, methodName, "", "", "Baseline name is not valid = " + baselineNames[i]);
						msg.append("Warning - Baseline " + baselineNames[i] + " is not valid. \n");
						continue;
					}

					dirPath = new File(baselinePath);

					if (AlertSetting.alertDebugLevel > 0)
					{
						Log.debugLogAlways(className, methodName, "", "", "going to delete baseline = " + baselineNames[i]
								+ " from path = " + dirPath.getAbsolutePath());
					}

					if (!dirExisted)
					{
						dirPath.delete();
						Log.errorLog(className, methodName, "", "", "Baseline directory is not exists at "
								+ dirPath.getAbsolutePath());
						msg.append("Warning - Baseline directory " + baselineNames[i] + " doesnot exists. \n");
						continue;
					}

					flist = dirPath.list();

					// Only files directly inside the directory are deleted, because File.delete
					// fails on a directory that is not empty. Any nested subdirectory makes the
					// directory delete below fail.
					for (int k = 0; k < flist.length; k++)
					{
						file = new File(dirPath.getAbsolutePath() + "/" + flist[k]);

						if (AlertSetting.alertDebugLevel > 0)
						{
							Log.debugLogAlways(className, methodName, "", "", "going to delete baseline object " + flist[k]
									+ " from path = " + file.getAbsolutePath());
						}

						file.delete(); // Deleting file from current dir before deleting directory.
					}

					if (dirPath.delete())
					{

						if (baselineNamesStr.equals(""))
							baselineNamesStr = baselineNames[i];
						else
							baselineNamesStr = baselineNamesStr + ", " + baselineNames[i];

						noOfFilesDeleted++;
						Log.debugLogAlways(className, methodName, "", "", baselineNames[i] + " deleted successfully.");

					}
					else
					{
						Log.errorLog(className, methodName, "", "", "Error in deleting directory " + baselineNames[i]
								+ " because is not empty.");
					}
				}

				// Only names whose directory was really removed are counted and listed, which
				// gives the singular or plural message.
				if (noOfFilesDeleted == 0)
				{
					msg.append("Warning - No baseline has been deleted. \n");
				}
				else if (noOfFilesDeleted == 1)
				{
					msg.append("Baseline '" + baselineNamesStr + "' has been deleted successfully. \n");
				}
				else
				{
					msg.append("Baselines '" + baselineNamesStr + "' have been deleted successfully. \n");

				}
			}
			else
			{
				Log.errorLog(className, methodName, "", "", "Baseline directory is not present at path - " + sourcePath);
				msg.append("Baseline directory  doesnot exist at path = " + dirPath.getAbsolutePath() + " \n");
			}
			return true;
		}
		catch (Exception exp)
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception in deleting baseline =", exp);
		}

		return false;
	}

	/**
	 * Builds the baseline's directory path and creates the base and baseline directories when
	 * missing. It returns null when the name resolves outside the base directory or an exception
	 * occurs. The name is appended without a separator, as in the rest of this class.
	 */
	private static String getFilePath(String baselineName)
	{

		String methodName = "getFilePath";
		if (AlertSetting.alertDebugLevel > 0)
		{
			Log.debugLogAlways(className, methodName, "", "", "Method Called. Baseline Name" + baselineName);
		}

		try
		{
			String path = AlertConstants.BASELINE_WORK_PATH;
			File file = new File(path);

			if (!file.exists())
			{
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(className, methodName, "", "", "Baseline directory is not exist at path = " + path
							+ " so creating it.");
				}
				file.mkdirs();
			}

			File baseDir = file;
			path = path + baselineName;
			file = new File(path);

			// The containment check runs before mkdirs, so no directory is created for a name that
			// resolves outside the base directory.
			if (!isInsideBaseDir(baseDir, file))
			{
				Log.errorLog(className, methodName, "", "", "Baseline path is outside baseline directory = " + path);
				return null;
			}

			if (!file.exists())
			{
				if (AlertSetting.alertDebugLevel > 0)
				{
					Log.debugLogAlways(className, methodName, "", "", "Baseline name directory is not exist at path = "
							+ path + " so creating it.");
				}
				file.mkdirs();
			}

			if (AlertSetting.alertDebugLevel > 1)
			{
				Log.debugLogAlways(className, methodName, "", "", "File Path = " + path);
			}

			return path;
		}
		catch (Exception e)
		{
			Log.errorLog(className, methodName, "", "", "Exception - " + e);
		}
		return null;
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved first. The trailing
	 * separator stops a sibling such as "base2" from passing as inside "base", and the length test
	 * requires a real child. For example, base "/w/bl" and name "../x" give "/w/x", which returns
	 * false.
	 */
	private static boolean isInsideBaseDir(File baseDir, File target) throws IOException
	{
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
	}

	
	
	// This method is called on any day change or midnight call.
	public void onDayChange2(Calendar calendar)
	{

		if (AlertSetting.alertDebugLevel > 0)
		{
			Log.debugLogAlways(className, "onDayChange2", "", "", "method called. Previous Hour Index = " + curHour);
		}
		
		this.setCurDayType(calendar);
	}

	@Override
	public String toString()
	{
		// Includes the transient runtime fields, which are not part of the saved object.
		return "BaselineConfig [trendType=" + trendType + ", baselineName=" + baselineName + ", timePeriod="
				+ timePeriod + ", lastNumDays=" + lastNumDays + ", startDateTimeSTR=" + startDateTimeSTR
				+ ", endDateTimeSTR=" + endDateTimeSTR + ", arrSpecialDayConfigurationList="
				+ arrSpecialDayConfigurationList + ", ruleRefCount=" + ruleRefCount + ", curDayType=" + curDayType
				+ ", curHour=" + curHour + ", curBDType=" + curBDType + "]";
	}

	// MAIN METHOD FOR TESTING PURPOSE ONLY
	public static void main(String arr[])
	{

		// Passing a product name other than NVSM means the in-memory default load baseline is
		// added when no such directory exists.
		ArrayList<BaselineConfig> arrBaseline = BaselineConfig.readAlertBaselinesFromFile("NDE");
		AlertSetting alertSetting = AlertSetting.readAlertSettingFromFile();
		if (alertSetting == null)
		{
			System.out.println("Alert Setting is not yet saved.");
		}
		else
		{
			System.out.println(alertSetting.getDefaultBaseline());
		}

		if (arrBaseline != null && arrBaseline.size() != 0)
		{
			for (int i = 0; i < arrBaseline.size(); i++)
			{
				BaselineConfig obj = arrBaseline.get(i);

				System.out.println("--------------------------------------- " + " baseline name = "
						+ obj.getBaselineName() + " --------------------------------------");
				System.out.println(obj.toString());

				System.out.println("------------------------------------------------------- "
						+ "End of first Baseline data" + " -------------------------------------------------------");
			}
		}
		else
		{
			System.out.println("Baseline Config is not yet saved.");
		}
	}
}
