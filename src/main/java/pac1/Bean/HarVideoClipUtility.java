/*
 * Builds per-page video clip comparisons for HAR captures and computes a speed index from recorded
 * video clip files. compareHarVideoClip splits parallel "####"-joined inputs and, for each HAR
 * file path, calls getClipsInSequence. That method lists the snapshot folder for the file's
 * partition, parses each matching "video_clip_" name into a ClipFileNameComponent and sorts them
 * with the ClipID comparator. getClipSpeedIndexByVideoFile reuses that listing to turn clip sizes
 * into visual progress samples and sums their shortfall, while visualProgress renders a supplied
 * dataset as a PNG chart. Clip paths are kept relative to workPath, which the constructor sets
 * once to the webapps folder under the configured work path.
 */
package pac1.Bean;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

public class HarVideoClipUtility {	
	/**
	 * Tag passed to debug logging in the listing methods.
	 */
	private String className = "HarVideoClipUtility";
	private String testRunNum = "";
	int debugLevel = 0;

	public static int CLIP_FREQUENCY_TIME_INTERVAL = 100;
	HarReports harReportsObj = null;
	String workPath = "";
	LinkedHashMap<String, ArrayList<VideoClipInfo>> arrCompareHarVideoClip = null;

	/**
	 * The HarReports built here serves every call for this instance's own test run;
	 * compareHarVideoClip builds others only for different runs.
	 */
	public HarVideoClipUtility (int debugLevel, String testRunNum) {
		this.testRunNum = testRunNum;
		this.debugLevel = debugLevel;
		harReportsObj = new HarReports(testRunNum);
		workPath = Config.getWorkPath() + "/webapps";
	}

	// Groups video clip info by page name and test run number
	public LinkedHashMap<String, ArrayList<VideoClipInfo>> compareHarVideoClip (String compareFileNames, String compareTestRunNum, String speedIndex, String pageLoad, String visuallyCompleteTime) {
		HarFileNameComponent harFileNameComponentObj = null;
		HarReports tempHarReportObj = null;
		ArrayList<VideoClipInfo> arrTempVideoClipObj = null;
		VideoClipInfo videoClipObj = null;

		// A fresh map on every call, so an earlier comparison is never merged in; the field keeps
		// the latest map.
		arrCompareHarVideoClip = new LinkedHashMap<String, ArrayList<VideoClipInfo>>();
		
		// The inputs are parallel, with entry i of each belonging to HAR file i. The test run,
		// speed index and page load lists therefore need at least as many entries as there are
		// file paths.
		String arrCompareHarFilePath[] = compareFileNames.split("####");
		String arrTestRunNumber[] = compareTestRunNum.split("####");
		String arrSpeedIndex[] = speedIndex.split("####");
		String arrPageLoad[] = pageLoad.split("####");
		
		String arrVisuallyComleteTime[] = visuallyCompleteTime.split("####");
		// split never returns null, so only the length check matters; on a mismatch every file
		// gets a null visually complete time rather than a shifted one.
		if (arrVisuallyComleteTime == null || arrVisuallyComleteTime.length != arrCompareHarFilePath.length)
			arrVisuallyComleteTime = new String[arrCompareHarFilePath.length];
		
		String pageName = null;
		String tempHarFileName = "";
		
		for (int i = 0; i < arrCompareHarFilePath.length; i++) 
		{
			tempHarFileName = arrCompareHarFilePath[i].substring(arrCompareHarFilePath[i].lastIndexOf("/")+1);
			harFileNameComponentObj = new HarFileNameComponent(0, tempHarFileName);
			
			// A different run gets its own HarReports so that its snapshot folders are looked up,
			// not those of this instance's run.
			if (!testRunNum.equals (arrTestRunNumber[i]))
				tempHarReportObj = new HarReports(arrTestRunNumber[i]);
			else
				tempHarReportObj = harReportsObj;

			// The key combines page name and run, e.g. page "home" of run 1234 becomes
			// "home_TR1234". The same page from two runs lands in separate lists, while repeats of
			// one page in one run share a list.
			pageName  = harFileNameComponentObj.getPageName () + "_TR" + arrTestRunNumber[i];

			arrTempVideoClipObj = null;
			videoClipObj = null;
			
			// Both branches build an identical VideoClipInfo; they differ only in whether the list
			// is new or taken from the map, and the map keeps first-seen key order.
			if (!arrCompareHarVideoClip.containsKey(pageName)) 
			{
				arrTempVideoClipObj = new ArrayList<VideoClipInfo>();
				videoClipObj = new VideoClipInfo();
				videoClipObj.setSpeedIndex(arrSpeedIndex[i]);
				videoClipObj.setPageLoad(arrPageLoad[i]);
				videoClipObj.setVisuallyCompleteTime(arrVisuallyComleteTime[i]);
				videoClipObj.setClipList(getClipsInSequence(arrCompareHarFilePath[i], tempHarReportObj));
				arrTempVideoClipObj.add(videoClipObj);
				arrCompareHarVideoClip.put(pageName, arrTempVideoClipObj);
			}
			else
			{
				arrTempVideoClipObj = arrCompareHarVideoClip.get(pageName);
				videoClipObj = new VideoClipInfo();
				videoClipObj.setSpeedIndex(arrSpeedIndex[i]);
				videoClipObj.setPageLoad(arrPageLoad[i]);
				videoClipObj.setVisuallyCompleteTime(arrVisuallyComleteTime[i]);
				videoClipObj.setClipList(getClipsInSequence(arrCompareHarFilePath[i], tempHarReportObj));
				arrTempVideoClipObj.add(videoClipObj);
				arrCompareHarVideoClip.put(pageName, arrTempVideoClipObj);
			}
		}

		return arrCompareHarVideoClip;
	}		

	// Add All videoclip path in Array List according to user id Also Sort  Array List According to clip id
	public ArrayList<ClipFileNameComponent> getClipsInSequence (String harFileNamewithPath, HarReports harReportsObj)
	{
		if (debugLevel > 1)
			Log.debugLogAlways(className, "getClipsInSequence", "", "", "Har File Name with path - " + harFileNamewithPath);
		try
		{
			// Element 3 of the "/" split is taken as the partition, so the path needs at least
			// four parts, counting an empty one before a leading slash.
			String harFileNamewithPathArr[] = harFileNamewithPath.split("/");

			// Returning null here separates "no partition list" from a missing snapshot folder,
			// which yields an empty list.
			if (harReportsObj.getPartitionList() == null)
				return null;

			ArrayList<ClipFileNameComponent> clipFileNameComponentObjArr = new ArrayList<ClipFileNameComponent>();
			String harFileNamewithAbsPath = workPath + harFileNamewithPath;

			String tempHarFileName = harFileNamewithAbsPath.substring(harFileNamewithAbsPath.lastIndexOf("/")+1);
			String snapShotFolderPath = harReportsObj.getSnapShotPath(harFileNamewithPathArr[3]);// harFileNamewithPathArr[3] contains the partition
			if (new File(snapShotFolderPath).exists())
			{
				HarFileNameComponent HarFileNameComponentObj = new HarFileNameComponent(debugLevel, tempHarFileName);
				// Assumes the snapshot folder path starts with workPath; stripping that prefix
				// gives the web-relative path each clip name is built on.
				String relativePath = snapShotFolderPath.substring(workPath.length()) + "/";
				String traceFileList[] = new File(snapShotFolderPath).list();
				for (int i = 0; i < traceFileList.length; i++)
				{
					// Only this user's clips are kept, and any name containing "_last" is skipped.
					if (traceFileList[i].startsWith("video_clip_" + HarFileNameComponentObj.getUserId ()) && !traceFileList[i].contains("_last"))	
					{
						try
						{
							// A name that fails to parse is printed and skipped, so the rest of
							// the folder still loads.
							clipFileNameComponentObjArr.add(new ClipFileNameComponent(relativePath + traceFileList[i].trim())); 
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
			// getClipSpeedIndexByVideoFile relies on this ascending clip id order when it walks
			// the clips.
			Collections.sort(clipFileNameComponentObjArr, ClipID);
			return clipFileNameComponentObjArr;

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Any other failure, including an unlistable folder, ends here with null.
		return null;

	}

	// Add All videoclip path in Array List according to user id Also Sort  Array List According to clip id
	public ArrayList<ClipFileNameComponent> getClipsInSequence (String harFileNamewithPath)
	{
		// Same listing as the two-argument form, but it always uses this instance's HarReports and
		// does not check its partition list.
		if (debugLevel > 1)
			Log.debugLogAlways(className, "getClipsInSequence", "", "", "Har File Name with path - " + harFileNamewithPath);

		try
		{
			String harFileNamewithPathArr[] = harFileNamewithPath.split("/");

			ArrayList<ClipFileNameComponent> clipFileNameComponentObjArr = new ArrayList<ClipFileNameComponent>();
			String harFileNamewithAbsPath = workPath + harFileNamewithPath;
			String tempHarFileName = harFileNamewithAbsPath.substring(harFileNamewithAbsPath.lastIndexOf("/")+1);
			String partition = harFileNamewithPathArr[3];
			String snapShotFolderPath = harReportsObj.getSnapShotPath(partition);
			if (new File(snapShotFolderPath).exists())
			{
				HarFileNameComponent HarFileNameComponentObj = new HarFileNameComponent(debugLevel, tempHarFileName);
				String relativePath = snapShotFolderPath.substring(workPath.length()) + "/";
				String traceFileList[] = new File(snapShotFolderPath).list();
				for (int i = 0; i < traceFileList.length; i++)
				{
					if (traceFileList[i].startsWith("video_clip_" + HarFileNameComponentObj.getUserId ()) && !traceFileList[i].contains("_last"))	
					{
						// Here a parse failure is not caught per file, so one bad clip name makes
						// the whole call return null through the outer catch.
						clipFileNameComponentObjArr.add(new ClipFileNameComponent(relativePath + traceFileList[i].trim())); 
					}
				}
			}
			Collections.sort(clipFileNameComponentObjArr, ClipID);
			return clipFileNameComponentObjArr;

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;

	}

	// Orders clips by clip id
	public static Comparator<ClipFileNameComponent> ClipID = new Comparator<ClipFileNameComponent>() {

		// Subtraction yields ascending clip id order as long as the difference fits in an int.
		@Override
		public int compare(ClipFileNameComponent clipId1, ClipFileNameComponent clipId2) {
			return clipId1.getClipId() - clipId2.getClipId();
		}};

	/**
	 * Parses one clip file name into its parts. Fields keep their defaults when the name's layout
	 * does not supply them: -1 for id, time and size, 100 for frequency, and 0 for timeout and
	 * threshold.
	 */
	public class ClipFileNameComponent
	{
		private String clipName = "";
		private String userId = "";
		private int clipId = -1;
		private int clipTime = -1;
		private int clipSize = -1;
		private int userFrequency = 100;
		private int enableTimeOut = 0;
		private int thresholdTime = 0;

		public ClipFileNameComponent(String clipName)
		{
			this.clipName = clipName;
			// Only the part after the last "/" is parsed; the full path stays in clipName.
			String temp = clipName.substring(clipName.lastIndexOf("/")+1);
			String timestampString[] = temp.split("_");

			// Tokens 0 and 1 are the "video" and "clip" prefix, and tokens 2 through 10 are
			// rejoined with "_" as the user id. Token 11 is skipped and token 12 is the clip id,
			// so fewer than 13 tokens throws.
			userId = timestampString[2];

			for (int i = 3; i < 11; i++)
				userId = userId + "_" + timestampString[i];

			clipId = Integer.parseInt(timestampString[12]);

			// The token count picks the layout. For example,
			// "video_clip_a_b_c_d_e_f_g_h_i_x_7_1200_45000.jpeg" has 15 tokens, giving clip id 7,
			// time 1200 and size 45000, the text before the dot.
			if (timestampString.length == 14) 
			{
				// With 14 tokens the last one carries the extension, so only its part before the
				// dot is the time. Size stays -1, and without a dot the time stays -1 as well.
				if (timestampString[13].indexOf(".") > -1)
				{
					clipTime = Integer.parseInt(timestampString[13].substring(0, timestampString[13].indexOf(".")));
				}
			} 
			else if (timestampString.length == 15)
			{
				// A final value of "last" means the name has no size; otherwise that value is the
				// size.
				String lastValue = timestampString[14].substring(0, timestampString[14].indexOf("."));
				if (lastValue.equals("last")) 
				{
					clipTime = Integer.parseInt (timestampString[13]);
					clipSize = -1;
				} 
				else 
				{
					clipTime = Integer.parseInt(timestampString[13]);
					clipSize = Integer.parseInt(lastValue);
				}
			} 
			else if (timestampString.length == 16)
			{
				// With 16 tokens the final value is the sampling frequency, unless it is "last".
				String lastValue = timestampString[15].substring(0, timestampString[15].indexOf("."));

				if (lastValue.equals("last")) 
				{
					clipTime = Integer.parseInt(timestampString[13]);
					clipSize = Integer.parseInt(timestampString[14]);
				} 
				else 
				{
					setUserFrequency(Integer.parseInt(lastValue));
					clipTime = Integer.parseInt(timestampString[13]);
					clipSize = Integer.parseInt(timestampString[14]);
				}
			} 
			else if (timestampString.length == 18)
			{
				// 18 tokens add the timeout flag and the threshold, the threshold being the final
				// token without its extension.
				String lastValue = timestampString[17].substring(0, timestampString[17].indexOf("."));
				clipTime = Integer.parseInt(timestampString[13]);
				clipSize = Integer.parseInt(timestampString[14]);
				setUserFrequency(Integer.parseInt(timestampString[15]));
				setEnableTimeOut(Integer.parseInt(timestampString[16]));
				setThresholdTime(Integer.parseInt(lastValue));
			} 
			else if (timestampString.length == 19)
			{
				// With 19 tokens the same fields as for 18 come from tokens 13 to 17; the last
				// token is not read.
				clipTime = Integer.parseInt(timestampString[13]);
				clipSize = Integer.parseInt(timestampString[14]);
				setUserFrequency(Integer.parseInt(timestampString[15]));
				setEnableTimeOut(Integer.parseInt(timestampString[16]));
				setThresholdTime(Integer.parseInt(timestampString[17]));
			}
			else {
				// Any other count, such as 17, reads time, size and frequency from tokens 13 to
				// 15; with 13 tokens, token 13 is missing and this throws.
				clipTime = Integer.parseInt(timestampString[13]);
				clipSize = Integer.parseInt(timestampString[14]);
				setUserFrequency(Integer.parseInt(timestampString[15]));
			}
		}

		public String getClipName() {
			return clipName;
		}

		public void setClipName(String clipName) {
			this.clipName = clipName;
		}

		public int getClipId() {
			return clipId;
		}

		public void setClipId(int clipId) {
			this.clipId = clipId;
		}

		public int getClipTime() {
			return clipTime;
		}

		public void setClipTime(int clipTime) {
			this.clipTime = clipTime;
		}

		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}

		public int getClipSize() {
			return clipSize;
		}

		public void setClipSize(int clipSize) {
			this.clipSize = clipSize;
		}

		public int getUserFrequency() {
			return userFrequency;
		}

		public void setUserFrequency(int userFrequency) {
			this.userFrequency = userFrequency;
		}

		public int getEnableTimeOut() {
			return enableTimeOut;
		}

		public void setEnableTimeOut(int enableTimeOut) {
			this.enableTimeOut = enableTimeOut;
		}

		public int getThresholdTime() {
			return thresholdTime;
		}

		public void setThresholdTime(int thresholdTime) {
			this.thresholdTime = thresholdTime;
		}	
	}


	/**
	 * Holds one compared HAR file's values. Speed index, page load and visually complete time stay
	 * as raw strings, and clipList is null when the listing failed.
	 */
	public class VideoClipInfo
	{
		private String speedIndex;
		private String pageLoad;
		private String visuallyCompleteTime;
		private ArrayList<ClipFileNameComponent> clipList;

		public String getVisuallyCompleteTime() {
			return visuallyCompleteTime;
		}
		public void setVisuallyCompleteTime(String visuallyCompleteTime) {
			this.visuallyCompleteTime = visuallyCompleteTime;
		}
		public String getSpeedIndex() {
			return speedIndex;
		}
		public void setSpeedIndex(String speedIndex) {
			this.speedIndex = speedIndex;
		}
		public String getPageLoad() {
			return pageLoad;
		}
		public void setPageLoad(String pageLoad) {
			this.pageLoad = pageLoad;
		}
		public ArrayList<ClipFileNameComponent> getClipList() {
			return clipList;
		}
		public void setClipList(ArrayList<ClipFileNameComponent> clipList) {
			this.clipList = clipList;
		}
	}

	/**
	 * Renders the dataset as a 640x480 line chart with a legend and no tooltips or URLs, and
	 * returns its web path.
	 */
	public String visualProgress(String pageName, XYDataset dataset) 
	{
		try {
			String title = pageName + " Visual Progress"; 	// Chart title
			String valXAxis = "Time (seconds)"; 			// Set Lable for X Axis	
			String valYAxis = "Visual Progress(%)"; 		// Set Lable for Y Axis	
			JFreeChart chart = ChartFactory.createXYLineChart(title, valXAxis, valYAxis, dataset, PlotOrientation.VERTICAL, true, false, false);

			// Changes background color
			chart.getPlot().setBackgroundPaint( new Color(255,255,255) );

			XYPlot plot = chart.getXYPlot();

			// A fresh renderer replaces the chart's default so that each series draws as a plain
			// line, without point shapes, in NSColor.lineColor of its index.
			XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
			for (int i = 0; i < plot.getSeriesCount(); i++) {
				renderer.setSeriesPaint(i, NSColor.lineColor(i));
				renderer.setSeriesShapesVisible (i, false);
			}
			plot.setRenderer(renderer);

			chart.setBackgroundPaint( new Color(255,255,255) );

			// The returned path is this same file relative to webapps. "visual.png" is appended
			// directly to the page name, so a later chart for the same page overwrites it.
			ChartUtilities.saveChartAsPNG(new File(Config.getWorkPath() + "/webapps/netstorm/temp/" + pageName + "visual.png"), chart, 640, 480, null);

			return "/netstorm/temp/" + pageName + "visual.png";	
		}
		catch (IOException ex) 
		{
			System.out.println("Exception " + ex);
			return null;
		}	
	}

	/**
	 * Samples visual progress every userFrequency units up to the last clip's time, and adds the
	 * frequency times the not-yet-visible fraction at each sample.
	 */
	public int getClipSpeedIndexByVideoFile(String clipArrPath) 
	{
		ArrayList<ClipFileNameComponent> clipInSeqArr = getClipsInSequence(clipArrPath);
		double progress = 0;
		int PLT = 100;

		int[] time, size;

		// if it is null return 0 as Speed Index
		if (clipInSeqArr != null && clipInSeqArr.size() > 0)
		{
			int last = clipInSeqArr.size ()-1;

			// The last clip sets the frequency, the span and the size treated as complete; a
			// frequency of 0 would throw at the division below.
			int userFrequency = clipInSeqArr.get(last).getUserFrequency();

			int roundPLT = clipInSeqArr.get(last).getClipTime();

			float maxSize = clipInSeqArr.get(last).getClipSize();

			// For example, a last clip time of 250 and a frequency of 100 give 2, so samples are
			// taken at 0, 100 and 200.
			int sizeOfArray = (roundPLT)/userFrequency;

			time = new int[sizeOfArray + 1];
			size = new int[sizeOfArray + 1];

			// isRepeat is set at the first exact time match and is never reset, so it carries
			// across later samples.
			boolean isRepeat = false;
			for (int count = 0; count < time.length; count++)
			{
				time[count] = count * userFrequency;

				// Before any exact match, the first clip later than the sample supplies the size.
				// On an exact match the size is taken and scanning continues, so later clips at
				// the same time overwrite it; once matched, a later clip makes the preceding
				// clip's size count. A sample that no clip reaches keeps size 0.
				for (int inner = 0; inner < clipInSeqArr.size(); inner++)
				{			
					int tempClipSize = clipInSeqArr.get(inner).getClipSize();
					// Clip time truncated to a multiple of the sampling frequency
					int tempClipTime = (clipInSeqArr.get(inner).getClipTime() / userFrequency) * userFrequency;

					if (isRepeat == false)
					{
						if (time[count] < tempClipTime)
						{
							size[count] = tempClipSize;

							time[count] = tempClipTime;

							break;
						} 
						else if (time[count] == tempClipTime)
						{
							size[count] = tempClipSize;

							time[count] = tempClipTime;

							isRepeat = true;
						}
					}
					else
					{
						if (time[count] < tempClipTime)
						{
							size[count] = clipInSeqArr.get(inner - 1).getClipSize();

							time[count] = (clipInSeqArr.get(inner - 1).getClipTime() / userFrequency) * userFrequency;

							break;
						} 
						else if (time[count] == tempClipTime)
						{
							size[count] = tempClipSize;

							time[count] = tempClipTime;
						}
					}
				}
				float vc =0;

				// Trace with frequency 100: clip A at 100 with size 400, and clip B at 250
				// (truncated to 200) with size 1000. Sample 0 takes A's 400, giving 40% and adding
				// 60. Sample 100 matches A, then B is later, so A's 400 counts again and adds 60.
				// Sample 200 matches B, giving 100% and adding 0, for a result of 120.
				vc =  (size[count] / maxSize) * 100;
				if (vc > 100)				
					vc = 100;				
				// NaN arises, for example, from 0/0 when both the size and maxSize are 0.
				if (Float.isNaN(vc))
					vc = (float) 0.0;

				float v = 0;

				// Rounded to two decimals before being turned into a fraction.
				vc = (float) (Math.round(vc * 100.0) / 100.0);

				v = vc/100;

				progress = progress + (userFrequency * (1.0 - v));
			}	 
		}
		//round off the Speed Index
		progress = Math.round(new Float(progress));
		return (int) progress;
	}

	public static void main(String[] args) 
	{

	}
}
