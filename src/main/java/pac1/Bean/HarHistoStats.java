package pac1.Bean;

import java.util.ArrayList;
import java.util.Collections;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfInt;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

/**
 * Scores how visually complete a screenshot is by comparing its hue-saturation histogram with the
 * last clip's. The first clip's score against the last sets the scale.
 */
public class HarHistoStats 
{
	private String firstImage;
	private String lastImage;
	private Mat srcFirst;
	private Mat srcLast;
	private Mat hsvFirst = new Mat(); //HSV Hue, Saturation, Value
	private Mat hsvLast = new Mat();
	private ArrayList<HarVideoClipUtility.ClipFileNameComponent> clipList = null;
	private int speedIndex = -1;
	private float visualProgress;	

	private static final String OPENCV_LIB_PATH = System.getenv("NS_WDIR") + "/thirdparty/lib/libopencv_java.so";

	/**
	 * Loads the native OpenCV library from NS_WDIR. If that load throws an Error, the rhel build
	 * is loaded instead. A failure there also fails class initialisation.
	 */
	static 
	{
		try 
		{
			System.load(OPENCV_LIB_PATH);
		} 
		catch(Error er)
		{
			System.load(System.getenv("NS_WDIR") + "/thirdparty/lib/libopencv_java_rhel.so");
		}
	} 

	// -----------------------------------------------------------------------------
	//Bin count for H and S
	int hBins = 50, sBins = 60;
	/**
	 * Both the stored histograms and each scored image use these bins, ranges and channels.
	 * Changing one set alone makes the histograms incomparable.
	 */
	int[] histSize = {hBins, sBins};

	// hue varies from 0 to 179, saturation from 0 to 255
	float[] ranges = {0, 180, 0, 256};

	// we compute the histogram from the 0-th and 1-st channels
	int[] channels = {0, 1};

	Mat histFirst = new Mat();
	Mat histLast = new Mat();
	/**
	 * Passed to every compareHist call. base and each later score must use the same method for
	 * their ratio to mean anything.
	 */
	int compare_method = 3;
	double base;

	public HarHistoStats(String testRunNumber, String clipFileName)
	{
		HarVideoClipUtility harVideoClipUtility = new HarVideoClipUtility(2, testRunNumber);
		clipList = harVideoClipUtility.getClipsInSequence(clipFileName);

		// With a null or empty clip list, base stays 0.0 and histLast stays empty.
		if(clipList != null && clipList.size() > 0)
		{
			firstImage = Config.getWorkPath() + clipList.get(0).getClipName();
			lastImage = Config.getWorkPath() + clipList.get(clipList.size() - 1).getClipName();

			srcFirst = Imgcodecs.imread(firstImage, Imgcodecs.IMREAD_COLOR);
			srcLast = Imgcodecs.imread(lastImage, Imgcodecs.IMREAD_COLOR);

			// convert to HSV
			Imgproc.cvtColor(srcFirst, hsvFirst, Imgproc.COLOR_BGR2HSV);
			Imgproc.cvtColor(srcLast, hsvLast, Imgproc.COLOR_BGR2HSV);

			// We compute and store the HSV image's histogram (first image)
			Imgproc.calcHist(Collections.singletonList(hsvFirst), new MatOfInt(channels), new Mat(), histFirst, new MatOfInt(histSize),
					new MatOfFloat(ranges), false);

			// Scaling both histograms to 0..1 compares colour distribution rather than pixel
			// counts, so image size does not matter.
			Core.normalize(histFirst, histFirst, 0, 1, Core.NORM_MINMAX); // Normalize histogram to the range 0..1

			// We compute and store the reference image's histogram (last image)
			Imgproc.calcHist(Collections.singletonList(hsvLast), new MatOfInt(channels), new Mat(), histLast, new MatOfInt(histSize),
					new MatOfFloat(ranges), false);

			Core.normalize(histLast, histLast, 0, 1, Core.NORM_MINMAX);		

			// Serves as the 100% mark. For example, with base 0.8 an image scoring 0.4 gives
			// completeness 0.4 * (100 / 0.8) = 50 and progress 50.
			base = Imgproc.compareHist(histLast, histFirst, compare_method);
		}
	}

	public int getSpeedIndex() 
	{
		return speedIndex;
	}

	public void setSpeedIndex(int speedIndex) 
	{
		this.speedIndex = speedIndex;
	}

	public float getVisualProgress() 
	{
		return visualProgress;
	}

	public void setVisualProgress(float visualProgress) 
	{
		this.visualProgress = visualProgress;
	}

	public static void main(String[] args) 
	{
		String fileName = "/logs/TR3455/20190807235450/rbu_logs/harp_files/P_K_Home+NSAppliance-RBU_Testing-vendor-TR3455-1-1+www.shop.example+2019-08-07+23-55-55+0_0_0_0_0_0_0_0_0.har";
		HarHistoStats harHistoStats = new HarHistoStats("3455", fileName);
		harHistoStats.getVisualProgressPerImage(fileName);
	}

	/**
	 * Compares the histogram of the given image with the last clip's histogram
	 * and returns the visual progress of that image.
	 * @param harFileImage
	 */
	public float getVisualProgressPerImage(String harFileImage) 
	{
		try
		{
			int size = clipList.size();
			// A completeness above 100 sets loop and uses up one of 3 retries, so the image is
			// read and scored again.
			int loop = 0, retry = 3;
			float visualProgress = 0;

			do
			{
				Mat temp = new Mat();
				Mat histTemp = new Mat();

				Mat srcTemp = Imgcodecs.imread(harFileImage, Imgcodecs.IMREAD_COLOR);
				Imgproc.cvtColor(srcTemp, temp, Imgproc.COLOR_BGR2HSV);
	
				Imgproc.calcHist(Collections.singletonList(temp), new MatOfInt(channels), new Mat(), histTemp, new MatOfInt(histSize), new MatOfFloat(ranges), false);
				Core.normalize(histTemp, histTemp, 0, 1, Core.NORM_MINMAX);

				// A zero base means the first clip already matches the last, so there is no scale and
				// the image is treated as complete.
				double visualCompleteness = base == 0 ? 0 : Imgproc.compareHist(histLast, histTemp, compare_method) * (100 / base);

				if(visualCompleteness > 100 && retry != 0)
				{
					loop = 1;
					retry--;
				}
	
				//Visual progress (100% - completeness)
				visualProgress = (float) (100 - visualCompleteness);
				// Stored in the field as well, so getVisualProgress returns the latest result.
				this.visualProgress = visualProgress;
	            
	            // Each pass allocates new native Mats, so they are released at the end of every
	            // pass.
	            srcTemp.release();
	            temp.release();
	            histTemp.release();
			}
			while(loop > 0 && retry > 0);
			
			return visualProgress;		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any exception, including a null clipList, is printed and reported as progress 0.
			return 0;
		}
	}	
}
