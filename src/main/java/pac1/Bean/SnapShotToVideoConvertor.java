/*
 * Turns snapshot images into an H.264 MP4 video, using file names that, split on underscores,
 * carry page instance, clip index, clip time and frame interval fields. filterImagesFromSnapshots
 * picks files by regex and groups them by page instance. doMorphing places them on a fixed time
 * grid and fills the gaps, and videoCreation records the resulting list of frames. In compare mode
 * each session goes through the same steps, then mergeImageArrayList tiles the matching frames of
 * all sessions side by side with time labels before recording. The instance fields frequency,
 * maxClipTimeMap, maxPageInstance and counter carry state between these calls, so filtering must
 * run before morphing, flattening and recording.
 */
package pac1.Bean;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacpp.Loader;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.FrameRecorder;
import org.bytedeco.javacv.Java2DFrameConverter;
import org.bytedeco.opencv.global.opencv_imgcodecs;
import org.bytedeco.opencv.opencv_core.IplImage;

public class SnapShotToVideoConvertor {

	/**
	 * Positions, in a file name split on underscores, of the page instance, clip index and clip
	 * time fields; field 15 holds the frame interval read into frequency.
	 */
	private static final int PAGE_INSTANCE = 5;

	private static final int CLIP_INDEX = 12;

	private static final int CLIP_TIME_INDEX = 13;

	static {
		// Loads the native OpenCV image codec library once for the class, which videoCreation
		// needs before it calls cvLoadImage.
		Loader.load(opencv_imgcodecs.class);
	}
	
	/**
	 * Frame interval, which videoCreation treats as milliseconds (1000 / frequency frames per
	 * second); stays -1 until a file matches, then is kept for every later session of this
	 * instance.
	 */
	int frequency = -1;
	/**
	 * Highest page instance seen while filtering; convertLinkedHashMapTOArrayList walks instances
	 * 0 up to this value, so while it is -1 it yields an empty list.
	 */
	int maxPageInstance = -1;
	public static String className = "SnapShotToVideoConvertor";
	// Key = page instance & Value = max clip time
	LinkedHashMap<Integer, Integer> maxClipTimeMap = new LinkedHashMap<Integer, Integer>();
	// Key = session index & ArrayList holds the morphed clips of that session's page instance
	LinkedHashMap<Integer, ArrayList<File>> multiMap = new LinkedHashMap<>();
	
	/**
	 * Suffix for the next merged image file name; it grows by one per written file, so names do
	 * not clash within one instance.
	 */
	Integer counter = 0;
	
	/**
	 * Scratch folder for merged images; generateCompareVideo deletes the files in it after
	 * recording.
	 */
	String path = Config.getWorkPath()+"/temp/mergedImages/";
	
	public static void main(String args[]) {
		
		// Arguments are the source folder, filter, output video path, vTime and a flag choosing
		// compare mode; in compare mode the source folder is not used, since each session string
		// builds its own path.
		String sourceDir = args[0];
		String filterString = args[1];
		String videoPath = args[2];
		String vTime = args[3];
		boolean sessionReplayMode  = Boolean.parseBoolean(args[4]);
		
		SnapShotToVideoConvertor videoFileNameUpdation = new SnapShotToVideoConvertor();
		boolean status = false;
		if(sessionReplayMode) {
			status = videoFileNameUpdation.generateCompareVideo(filterString, videoPath, vTime);
		}
		else 
			status = videoFileNameUpdation.generateVideoFromSnapshots(sourceDir, filterString, videoPath,vTime);
		Log.debugLog(className, "main", "", "", "video status : " + status);
		System.out.println("video status:" + status);
	}
	/**
	 * Builds one side-by-side comparison video from several sessions. filterString and vTimes are
	 * both split on '-', and the i-th vTime applies to the i-th session. Each session string is
	 * split on ':' to get the regex (part 0) and two path parts (parts 1 and 2), and on '_' to get
	 * the page instance in field 4. Only that page instance's morphed frames are kept for the
	 * session.
	 */
	public boolean generateCompareVideo(String filterString, String videoPath,String vTimes) {
	try {	
		String[] sessionStringList = filterString.split("-");
		String[] vTimeList = vTimes.split("-");
		for(int index =0;index<sessionStringList.length;index++) {
			String[] sessionDetails = sessionStringList[index].split("_");
			String pageInstance = sessionDetails[4];
			LinkedHashMap<Integer, ArrayList<File>> filteredPageInstanceClipFileMap = new LinkedHashMap<Integer, ArrayList<File>>();
			LinkedHashMap<Integer, ArrayList<File>> pageInstanceClipFileMapWithMORPH = new LinkedHashMap<>();
			String srcPath;
			String[] userIdDetails = sessionStringList[index].split(":");
			srcPath = Config.getWorkPath() + "/webapps/logs/TR" + userIdDetails[1]+ "/" + userIdDetails[2] + "/rbu_logs/snap_shots";
			Log.debugLog(className, "generateCompareVideo", "", "", "userIdDetails =  " +Arrays.toString(userIdDetails) +"value of srcPath=>"+srcPath);
			filteredPageInstanceClipFileMap = filterImagesFromSnapshots(srcPath, userIdDetails[0], vTimeList[index]);
			pageInstanceClipFileMapWithMORPH = doMorphing(filteredPageInstanceClipFileMap);
			Log.debugLog(className, "generateCompareVideo", "", "","filteredPageInstanceClipFileMap -"+filteredPageInstanceClipFileMap+"pageInstanceClipFileMapWithMORPH Key: "+ pageInstanceClipFileMapWithMORPH);
			// If the page instance has no frames, get returns null and a null list is stored;
			// mergeImageArrayList then returns null, videoCreation fails on it, and the method
			// returns false.
			ArrayList<File> dataList= pageInstanceClipFileMapWithMORPH.get(Integer.parseInt(pageInstance));
			multiMap.put(index, dataList);
		}
		
		Log.debugLog(className, "generateCompareVideo", "", "", "multiMap = " +multiMap);
		// Frames are merged first, then recorded, and only then is the scratch folder emptied,
		// because the recorder reads the merged JPEG files from it; subfolders are left in place.
		boolean videoFlag =	videoCreation(mergeImageArrayList(multiMap), videoPath);
		File folderPath = new File(path);
		 if (folderPath.exists() && folderPath.isDirectory()) {
			 File[] files = folderPath.listFiles();
	         if (files != null) {
	             for (File file : files) {
	                 if (file.isFile()) {
	                     file.delete();
	                 }
	             }
	         }
         }
		 return videoFlag;
	}
		catch(Exception e) {
			Log.stackTraceLog(className, "MergeVideo", "", "", "Exception = ", e);
			return false;
		}
	}


	/**
	 * Combines the sessions' frame lists into one list of tiled images, one per frame index up to
	 * the longest list. For index i it takes element i of each list. A shorter list raises
	 * IndexOutOfBoundsException, which is caught so that list's last frame is reused with that
	 * frame's own timestamp. Returns null on any other failure.
	 */
	public ArrayList<File> mergeImageArrayList(LinkedHashMap<Integer, ArrayList<File>> multiMap) throws IOException {

	    try {
	        List<ArrayList<File>> inputImageFiles = new ArrayList<>();
	        int maxLength = -1;

	        // Convert LinkedHashMap values to a list and find the maximum length
	        for (Map.Entry<Integer, ArrayList<File>> entry : multiMap.entrySet()) {
	            ArrayList<File> arrayListImages = entry.getValue();
	            inputImageFiles.add(arrayListImages);
	            if (maxLength < arrayListImages.size()) {
	                maxLength = arrayListImages.size();
	            }
	        }

	        ArrayList<File> outputImageFiles = new ArrayList<>();
	        ArrayList<File> imageList = new ArrayList<>();
	        ArrayList<Float> stampList = new ArrayList<>();
	        
	        Log.debugLog(className, "mergeImageArrayList", "", "",
					"Value of max length of arrayList is----" + maxLength);

	        Log.debugLog(className, "mergeImageArrayList", "", "",
					"Total number of arrayLists coming are ----" + inputImageFiles.size());

	        // Merge images and timestamps
	        for (int index = 0; index < maxLength; index++) {
	            for (int j = 0; j < inputImageFiles.size(); j++) {
	                try {
	                	Log.debugLog(className, "mergeImageArrayList", "", "",
								"Length of array list ---" + inputImageFiles.get(j).size());

	                	Log.debugLog(className, "mergeImageArrayList", "", "",
								"Value of arrayList image ---" + inputImageFiles.get(j).get(index));

	                    imageList.add(inputImageFiles.get(j).get(index));
	                    // Label in seconds: with frequency 200 and index 7 this is 1400 / 1000 =
	                    // 1.4.
	                    Float stamp =  (float) (frequency * index)/1000;
	                    stampList.add(stamp);
	                } catch (IndexOutOfBoundsException e) {

						Log.errorLog(className, "mergeImageArrayList", "", "",
								"Array index out of bound taking last clip for merging ...");

	                    List<File> lastArrayList = inputImageFiles.get(j);

	                    if (lastArrayList.size() > 0) {
	                    	Log.debugLog(className, "mergeImageArrayList", "", "",
									"Comming in else inside merge method");
	                        int lastIndex = lastArrayList.size() - 1;
	                        imageList.add(lastArrayList.get(lastIndex));
	                        Float stamp = (float)(frequency * lastIndex)/1000;
	                        stampList.add(stamp);
	                    }
	                }
	            }
	            // Each output frame lays images out in rows of count (3) columns, every image
	            // scaled to about maxWidthImage_ (1024) pixels wide; these values reset for every
	            // frame index.
	            int maxHeightImage_ = 0;
	            int maxWidthImage_ = 1024;
				int count = 3;
	            int xDim = 0;
	            int yDim = 0;
	                     	 
	                    	 if (imageList.isEmpty()) {
	                                 throw new IllegalArgumentException("Image paths ArrayList is empty.");
	                             }

	                             // Read the first image to get its properties
	                             BufferedImage firstImage = ImageIO.read(imageList.get(0));

	                             int height_ = firstImage.getHeight();
	                             maxHeightImage_ = height_;
	                             firstImage.flush();

	                             // A single session needs no tiling, so its labelled frame is
	                             // written as it is.
	                             if (imageList.size() == 1) {
									BufferedImage bufferImage = addStringPerImage(imageList.get(0),Float.toString(stampList.get(0)));
	                            	outputImageFiles.add(convertBufferedImageTOFile(bufferImage));
		        	                imageList.clear();
		        	    	        stampList.clear();
	                             } 
	                             else {  		  

	                            	 // The first pass only sizes the grid. Every image is scaled
	                            	 // to width maxWidthImage_ while keeping its aspect ratio, and
	                            	 // the tallest scaled height (or the first image's raw height,
	                            	 // if larger) becomes the row height.
	                            	 for (File imagePath : imageList) {
	                                 BufferedImage img = ImageIO.read(imagePath);

	                                 int newWidth = maxWidthImage_;
	                                 int newHeight = maxHeightImage_;

	                                 int originalWidth = img.getWidth();
	                                 int originalHeight = img.getHeight();

	                                 // Calculate scaling factor to adjust the width to maxWidthImage
	                                 double scale = (double) newWidth / originalWidth;

	                                 // Calculate the new dimensions
	                                 newWidth = (int) (originalWidth * scale);
	                                 newHeight = (int) (originalHeight * scale);

	                                 maxWidthImage_ = newWidth;
	                                 maxHeightImage_ = Math.max(maxHeightImage_, newHeight);
	                                 img.flush();
	                             }
	                             
	                             // Worked example with four images of 1024 x 768: rows = ceil(4 /
	                             // 3) = 2, totalHeight = 1536, hgap = 122, vgap = 184, width =
	                             // (1024 + 122) * 3 - 122 = 3316 and height = 1720.
	                             int totalHeight = maxHeightImage_ * (int) Math.ceil((double) imageList.size() / count);
	                             int hgap = (maxWidthImage_ * 12) / 100;
	                             int vgap = (totalHeight * 12) / 100;
	                             int width = ((maxWidthImage_ + hgap) * count - hgap) ;
	                             // With one or two images the canvas is two columns wide, e.g.
	                             // (1024 + 122) * 2 - 122 = 2170; otherwise it is three columns
	                             // wide.
	                             if (imageList.size() > 2) {
	                           	  width = ((maxWidthImage_ + hgap) * count - hgap);
	                             }
	                             else {
	                           	  width = ((maxWidthImage_ + hgap) * (count-1) - hgap);

	                             }
	                             int height = totalHeight + vgap;

	                             BufferedImage combinedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	                             Graphics2D g = combinedImage.createGraphics();
	                             g.setColor(Color.WHITE);
	                             g.fillRect(0, 0, width, height);


	                             int currentX = 0;
	                             int currentY = 0;
	                             int imageCount = 0;

	                             for (int j = 0; j < imageList.size(); j++) {
	                            	 
	                            	// The second pass draws each image after addStringPerImage
	                            	// adds its time label strip, scaling the labelled image to the
	                            	// column width.
	                            	BufferedImage bufferImage = addStringPerImage(imageList.get(j),Float.toString(stampList.get(j)));
	                                 BufferedImage img = bufferImage;
	                                 
	                                 // Adjust the width to maxWidthImage while keeping the aspect ratio
	                                 int newWidth = maxWidthImage_;
	                                 int newHeight = maxHeightImage_;

	                                 int originalWidth = img.getWidth();
	                                 int originalHeight = img.getHeight();

	                                 // Calculate scaling factor to adjust the width
	                                 double scale = (double) newWidth / originalWidth;

	                                 // Calculate the new dimensions
	                                 newWidth = (int) (originalWidth * scale);
	                                 newHeight = (int) (originalHeight * scale);

	                                 g.drawImage(img, currentX, currentY, newWidth, newHeight,null);
	                                 xDim = newWidth;
	                                 currentX += newWidth + hgap;
	                                 imageCount++;

	                                 // After count images the cursor moves down one row height
	                                 // plus vgap and back to the left edge.
	                                 if (imageCount == count) {
	                                     currentY += maxHeightImage_ + vgap;
	                                     currentX = 0;
	                                     imageCount = 0;
	                                 }
	                                 img.flush();
	                             }

	                             g.dispose();
	                             // Each tiled frame is saved as a JPEG in the scratch folder, and
	                             // the lists are cleared for the next frame index.
	                             outputImageFiles.add(convertBufferedImageTOFile(combinedImage));
	        	    	        imageList.clear();
	        	    	        stampList.clear();
	        	    	        combinedImage.flush();
	                             }
        }

	        return outputImageFiles;

	        }catch(Exception e) {
	        	Log.stackTraceLog(className, "MergeImageList", "", "", "Exception = ", e);
	        	return null;

	        }
	    }
	/**
	 * Returns a copy of the image with a 110-pixel white strip added below it and the text drawn
	 * in 70-point red Arial, centred horizontally, with its baseline halfway down the strip.
	 * Returns null if reading the file throws IOException.
	 */
	public BufferedImage addStringPerImage(File imagePath, String text) {
		try {
			 // Load the image
			Log.debugLog(className, "addStringPerImage", "", "", "addStringPerImage originalImage text=>"+imagePath+" "+text);
			BufferedImage originalImage = ImageIO.read(imagePath);
	        int originalWidth = originalImage.getWidth();
	        int originalHeight = originalImage.getHeight();
	        int additionalHeight = 110; // Add 110 pixels at the bottom

	        // Create a new image with additional height
	        BufferedImage newImage = new BufferedImage(originalWidth, originalHeight + additionalHeight, originalImage.getType());

	        // Draw original image onto the new image
	        Graphics2D g = newImage.createGraphics();
	        // Fill the background with white before drawing the original image
	        g.setColor(Color.WHITE);
	        g.fillRect(0, 0, originalWidth, originalHeight + additionalHeight);
	        
	        g.drawImage(originalImage, 0, 0, null);

	        // Set the text properties
	        g.setColor(Color.RED); // Set text color
	        Font font = new Font("Arial", Font.PLAIN, 70); // Set font and size
	        g.setFont(font);
	        

	        // Draw text
	        FontMetrics metrics = g.getFontMetrics(font);
	        // For a 1024-pixel-wide image and text 300 pixels wide, textX = (1024 - 300) / 2 =
	        // 362.
	        int textX = (originalWidth - metrics.stringWidth(text)) / 2;
	        // For a 768-pixel-high image the baseline sits at 768 + 55 = 823.
	        int textY = originalHeight + additionalHeight/2;
	        g.drawString(text, textX, textY);

	        // Dispose the graphics context
	        originalImage.flush();
	        g.dispose();
	        return newImage;
		}catch(IOException e) {
			Log.stackTraceLog(className, "addStringPerImage", "", "", "Exception = ", e);
			return null;
		}
	}
	
	/**
	 * Writes the image to path as output_<counter>.jpeg, creating the folder if needed, and
	 * returns that file, or null on an I/O error.
	 */
	public  File convertBufferedImageTOFile(BufferedImage image) {
		try {
			File folderPath = new File(path);
			 if (!folderPath.exists() || !folderPath.isDirectory()) {
				 folderPath.mkdirs();
             }
	        // Create the output image file
			 File fileOfImage = new File(path+"output_"+counter+".jpeg");
			 counter = counter+1;
			 ImageIO.write(image, "jpeg", fileOfImage);
	        // Return the mapped image file
	        return fileOfImage;
		}catch(IOException e) {
			Log.stackTraceLog(className, "convertBufferedImageToFile", "", "", "Exception = ", e);
			return null;
		}
	}
	/**
	 * Pads every list in the map, in place, to the length of the longest one by repeating its last
	 * element. An empty list makes get throw; this is caught and logged, and that list and any
	 * later ones stay unpadded.
	 */
	public void updateMap(LinkedHashMap<Integer, ArrayList<File>> multiMap) {
		try {
			int maxSize = 0;
			for(ArrayList<File> arrayList: multiMap.values()) {
				
				maxSize = Math.max(arrayList.size(),maxSize);
			}
			for(ArrayList<File> arrayList: multiMap.values()) {
				while(true) {
					if(arrayList.size()<maxSize) { 
						arrayList.add(arrayList.get(arrayList.size()-1));
					}
					else
						break;
				}
			}
		}catch(Exception e) {
			Log.stackTraceLog(className, "updateMap", "", "", "Exception = ", e);

		}
	}
	/**
	 * Single-session path: filters the folder's snapshots, places them on the time grid, joins
	 * page instances in ascending order and records them. Returns false when nothing matched or
	 * any step fails.
	 */
	public boolean generateVideoFromSnapshots(String folderPath, String page, String outputVideoPath,String vTimes) {
		try {
			
			Log.debugLog(className, "generateVideoFromSnapshots", "", "", "source path = " + folderPath + "video path = "
					+ outputVideoPath);
			LinkedHashMap<Integer, ArrayList<File>> pageInstanceClipFileMap  = filterImagesFromSnapshots(folderPath, page,vTimes);
			if(pageInstanceClipFileMap==null || pageInstanceClipFileMap.size()==0) {
				Log.debugLog(className, "generateVideoFromSnapshots", "", "", "No Images is found in the directory....");
				return false;
			}
			LinkedHashMap<Integer, ArrayList<File>> pageInstanceClipFileMapWithMORPH  = doMorphing(pageInstanceClipFileMap);
			if(pageInstanceClipFileMapWithMORPH==null || pageInstanceClipFileMapWithMORPH.size()==0) {
				Log.debugLog(className, "generateVideoFromSnapshots", "", "", "No Images is found in the directory....");
				return false;
			}
			
			boolean success = videoCreation(convertLinkedHashMapTOArrayList(pageInstanceClipFileMapWithMORPH),outputVideoPath);
			
			return success;
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateVideoFromSnapshots", "", "", "Exception = ", e);
			return false;
		}
	}
	/**
	 * Records the files as MP4 frames in list order. Frame rate is the integer 1000 / frequency,
	 * e.g. 5 frames per second for frequency 200. The frame size is taken from the first file via
	 * OpenCV. A null or empty list makes get(0) throw, which is caught and returns false.
	 */
	private boolean videoCreation(ArrayList<File> finalArrayList, String outputVideoPath) {
		try {
			Log.debugLog(className, "videoCreation", "", "", "value of finalArrayList=>"+finalArrayList);
			int frameRate = 1000 / frequency;
			int width = 640; // Default width, updated from the first image
	        int height = 480; // Default height, updated from the first image
			IplImage originalImage = opencv_imgcodecs.cvLoadImage(finalArrayList.get(0).getAbsolutePath());
	        width = originalImage.width();
	        height = originalImage.height();
	        originalImage.release();
		try (FrameRecorder recorder = new FFmpegFrameRecorder(outputVideoPath, width, height)) {
	            Log.debugLog(className, "videoCreation", "", "", "Recorder is Started for making video clips");
	            recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
	            recorder.setFormat("mp4");
	            recorder.setFrameRate(frameRate);
	            recorder.start();
	            Java2DFrameConverter converter = new Java2DFrameConverter();
	            BufferedImage bufferedImage = null;
	            // A failure while reading or recording a frame is only logged; the recorder is
	            // still stopped and released, and the method still returns true.
	            try{
	            for (File file : finalArrayList) {
	                bufferedImage = ImageIO.read(file);
	                recorder.record(converter.convert(bufferedImage));
	            }
	            }
	            catch(Exception e) {
	            	Log.stackTraceLog(className, "videoCreation", "", "", "Exception = ", e);
	           
	            }
	            if(bufferedImage!=null)
	            	bufferedImage.flush();
	            converter.close();
	            recorder.stop();
	            recorder.release();
	        }
		Log.debugLog(className, "videoCreation", "", "", "framerate = " + frameRate + ", width = " + width + ", height = "
				+ height);
        Log.debugLog(className, "videoCreation", "", "", "Video is created.....");
        return true;
		}catch(Exception e) {
			
			Log.stackTraceLog(className, "videoCreation", "", "", "Exception = ", e);
	       
			return false;

		}
        
		
	}
	/**
	 * Places each page instance's clips on a grid of slots spaced frequency apart, so every slot
	 * of the output list is one video frame. The grid length is maxClipTime / frequency + 1, plus
	 * one more when there is a remainder, and a clip goes to slot ceil(clipTime / frequency).
	 * Example with frequency 200: maxClipTime 1000 gives 6 slots, and clip time 450 goes to slot
	 * 3. Needs maxClipTimeMap and frequency from filterImagesFromSnapshots; returns null on
	 * failure.
	 */
	private LinkedHashMap<Integer, ArrayList<File>> doMorphing(
			LinkedHashMap<Integer, ArrayList<File>> pageInstanceClipFileMap) {

		try {

			LinkedHashMap<Integer, ArrayList<File>> pageInstanceClipFileMapWithMORPH = new LinkedHashMap<Integer, ArrayList<File>>();
			for (Map.Entry<Integer, ArrayList<File>> entry : pageInstanceClipFileMap.entrySet()) {
				Integer pageInstance = entry.getKey();
				ArrayList<File> clipFileArrayList = entry.getValue();
				int maxClipTime = maxClipTimeMap.get(pageInstance);
				int arrLength = maxClipTime / frequency + 1;
				if(maxClipTime%frequency!=0)
					arrLength+=1;
				
				File[] storedArray = new File[arrLength];
				for (int index = 0; index < clipFileArrayList.size(); index++) {
					
					File file = clipFileArrayList.get(index);
					int clipTime = Integer.parseInt(file.getName().split("_")[CLIP_TIME_INDEX]);
					int idx = clipTime/frequency;
					if(clipTime%frequency!=0)
						idx+=1;
					
					// When two clips round to the same slot, only the later one in list order,
					// which is clip-index order, is kept.
					storedArray[idx] = file;
				}
				
				// Gaps take the nearest earlier clip, and slots before the first clip take the
				// first clip found further on, so no nulls remain.
				int start = -1;
				for(int i = 0; i < storedArray.length; i++) {
			        if (storedArray[i] != null) {
			            start = i; // Update last known valid index
			        } else {
			            if (start != -1) {
			                // Fill with the last known valid value
			                storedArray[i] = storedArray[start];
			            } else {
			                // Find next valid value
			                int nextIndex = findNextNonNullIndex(storedArray, i);
			                if (nextIndex != -1) {
			                    start = nextIndex;
			                    storedArray[i] = storedArray[start]; // Fill with first valid value
			                }
			            }
			        }
			    }
				pageInstanceClipFileMapWithMORPH.putIfAbsent(pageInstance, new ArrayList<File>(Arrays.asList(storedArray)));
				
			}
			return pageInstanceClipFileMapWithMORPH;

		} catch (Exception e) {
			Log.stackTraceLog(className, "doMorphing", "", "", "Exception = ", e);
			return null;
		}

	}
	/**
	 * Concatenates the per-instance lists for page instances 0 through maxPageInstance in order,
	 * skipping absent instances; returns an empty list on failure.
	 */
	private ArrayList<File> convertLinkedHashMapTOArrayList(LinkedHashMap<Integer, ArrayList<File>> map ){
		try {
			
			ArrayList<File> finalImageArrayList  = new ArrayList<File>();
			for (int index = 0; index <= maxPageInstance; index++) {
				finalImageArrayList.addAll(map.getOrDefault(index, new ArrayList<File>()));
			}
			
			// The frame list is logged only when the debuglevel setting is above 3.
			if(Integer.parseInt(Config.getIntValue("debuglevel"))>3) { 
				Log.debugLog(className, "generateVideoFromSnapshots", "", "", "image - "+finalImageArrayList);
			}
			return finalImageArrayList;
		}catch(Exception e) {
			Log.stackTraceLog(className, "convertLinkedHashMapTOArrayList", "", "", "Error in converting hashmap to arraylist, Exception = ",e);
			return new ArrayList<File>();
		}
	}
	/**
	 * Groups the files in path whose names contain a match for the regex filterString by page
	 * instance, and sorts each group by clip index. When vTime is positive, it is scaled by 1000
	 * and clips with a greater clip time are dropped; for vTime 2.5, clip time 2600 is skipped and
	 * 2500 is kept. Kept clips also raise maxClipTimeMap and maxPageInstance. A missing folder or
	 * any exception gives an empty map.
	 */
	public LinkedHashMap<Integer, ArrayList<File>> filterImagesFromSnapshots(String path, String filterString, String vTime) {

		try {
			Log.debugLog(className, "filterAndCopySortedImages", "", "", "value of vTime"+vTime);
			Log.debugLog(className, "filterAndCopySortedImages", "", "", "value of sourceDir and  filterString"+path+" "+filterString);
			LinkedHashMap<Integer, ArrayList<File>> pageInstanceClipFileMap = new LinkedHashMap<Integer, ArrayList<File>>();
			Log.debugLog(className, "filterAndCopySortedImages", "", "",
					"path for getting sorted images = " + path + ", filter = " + filterString);
			File directory = new File(path);
			if (!directory.exists() || !directory.isDirectory()) {
				Log.debugLog(className, "filterAndCopySortedImages", "", "", "Source dir not exist = ");
				return new LinkedHashMap<Integer, ArrayList<File>>();
			}
			String regex = filterString;

			Log.debugLog(className, "filterAndCopySortedImages", "", "", "Regex Pattern = " + regex);
			Pattern pattern = Pattern.compile(regex);
			File[] listOfFiles = directory.listFiles();
			Log.debugLog(className, "filterAndCopySortedImages", "", "",
					"Inside Session Video Creation Mode, Regex Pattern = " + regex);
			for (File sourceFile : listOfFiles) {
				Matcher matcher = pattern.matcher(sourceFile.getName());

				// find() accepts a match anywhere in the name, not only across the whole name.
				if (matcher.find()) {
					Log.debugLog(className, "filterAndCopySortedImages", "", "",
							"Matched FileName = " + sourceFile.getName());
					String filename = sourceFile.getName();
					String[] filenameDetails = filename.split("_");
					// Only the first matched file sets frequency; later files, and later sessions
					// in compare mode, reuse it.
					if (frequency == -1)
						frequency = Integer.parseInt(filenameDetails[15]);
					int pageInstance = Integer.parseInt(filenameDetails[PAGE_INSTANCE]);

					int clipTime = Integer.parseInt(filenameDetails[CLIP_TIME_INDEX]);

					BigDecimal vTimeLong = new BigDecimal(0);
					
					if (vTime != null && !(vTime.trim().isEmpty())) {
						Log.debugLog(className, "filterAndCopySortedImages", "", "",
								"PageInstance = " + pageInstance + " | Cliptime: " + clipTime + " |v_time: " + vTime
										+ " | v_time parsed: " + (int)(Float.parseFloat(vTime)*1000));
						vTimeLong = new BigDecimal(vTime);
						vTimeLong = vTimeLong.multiply(BigDecimal.valueOf(1000));
					}

					if (vTimeLong.compareTo(BigDecimal.ZERO) > 0 && BigDecimal.valueOf(clipTime).compareTo(vTimeLong) > 0) {
						Log.debugLog(className, "filterAndCopySortedImages", "", "",
								"comming inside if condition= ");
					} else {
						int mapClipTime = maxClipTimeMap.getOrDefault(pageInstance, -1);
						Log.debugLog(className, "filterAndCopySortedImages custom", "", "",
								"comming inside else condition= mapClipTime: " + mapClipTime + " |ClipTime: " + clipTime);
						if (mapClipTime < clipTime) {

							maxClipTimeMap.put(pageInstance, clipTime);
						}

						if (maxPageInstance < pageInstance) {
							maxPageInstance = pageInstance;
						}
						ArrayList<File> clipFileList = pageInstanceClipFileMap.getOrDefault(pageInstance,
								new ArrayList<File>());
						clipFileList.add(sourceFile);
						// Sorting after each insert keeps the list ordered by clip index;
						// putIfAbsent stores the list once, and later files are added to that same
						// list object.
						Collections.sort(clipFileList, SORT_BY_CLIP_INDEX);
						pageInstanceClipFileMap.putIfAbsent(pageInstance, clipFileList);
					}
				}
			}
			
			
			return pageInstanceClipFileMap;
		} catch (Exception e) {
			Log.stackTraceLog(className, "filterAndCopySortedImages", "", "",
					"Error in Filter and copy the sorted files, Exception = ", e);
			return new LinkedHashMap<Integer, ArrayList<File>>();
		}

	}
	 /**
	  * Returns the index of the first non-null entry after currentIndex, or -1 if there is none.
	  */
	 private static int findNextNonNullIndex(File[] array, int currentIndex) {
        for (int i = currentIndex + 1; i < array.length; i++) {
            if (array[i] != null) {
                return i; // Return index of found value
            }
        }
        return -1; // No valid value found
    }
	 
	/**
	 * Orders snapshot files by their numeric clip index field; a name with too few fields or a
	 * non-numeric field throws.
	 */
	Comparator<File> SORT_BY_CLIP_INDEX = new Comparator<File>() {

		@Override
		public int compare(File o1, File o2) {
			String arr1[] = o1.getName().split("_");
			String arr2[] = o2.getName().split("_");
			return Integer.compare(Integer.parseInt(arr1[CLIP_INDEX]), Integer.parseInt(arr2[CLIP_INDEX]));
		}

	};

}
