/*
 * Builds 256-bin red, green and blue histograms from images and scores how far a series of images
 * has moved from a baseline toward a final image. loadFiles reads each path with ImageIO,
 * histograms it through getHistogram and re-keys the result by a number taken from the file name.
 * generateProgress then compares three histograms channel by channel. main wires these together
 * over one directory, using key 0 as the baseline and the highest expected key as the target.
 */
package pac1.Bean;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;

public class Histogram {

    /**
     * Reads the raw byte buffer directly, so the raster must be backed by a DataBufferByte or the
     * cast throws. It must also hold one byte per pixel in row-major order for index i + j*w to
     * land on pixel (i, j). The & 0xFF turns the signed byte into 0..255.
     */
    private int[][] getPixel(BufferedImage img) {
        int w = img.getWidth(null);
        int h = img.getHeight(null);
        int pix[][] = new int[w][h];
        byte pixels[] = ((DataBufferByte) img.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                pix[i][j] = pixels[i + j * w] & 0xFF;
            }
        }
        return pix;
    }

    /**
     * getRGB returns packed ARGB in the default sRGB model, so bits 16-23, 8-15 and 0-7 give red,
     * green and blue. Each row of the result sums to width*height.
     */
    public int[][] getHistogram(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        int bins[][] = new int[3][256];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int rgb = img.getRGB(i, j);
                int red = (rgb >> 16) & 255;
                int green = (rgb >> 8) & 255;
                int blue = (rgb >> 0) & 255;
                bins[0][red]++;
                bins[1][green]++;
                bins[2][blue]++;
            }
        }
        return bins;
    }

    /**
     * Looks up keys 0..size-1, so the keys must run from 0 with no gaps. A missing key gives a
     * null path and the File constructor throws. If the read fails, that file is skipped. If no
     * reader matches, img is null and getHistogram throws.
     */
    public LinkedHashMap<Integer, int[][]> loadFiles(LinkedHashMap<Integer, String> files) {
        LinkedHashMap<Integer, int[][]> imageData = new LinkedHashMap<Integer, int[][]>();
        for (int i = 0; i < files.size(); i++) {
            BufferedImage img = null;
            try {
                img = ImageIO.read(new File(files.get(i)));
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            int[][] bins = getHistogram(img);
            // The stored key is the thirteenth underscore-separated field of the file name, not
            // the input key. Too few fields or a non-numeric field throws and ends the whole load,
            // and equal keys overwrite earlier histograms.
            imageData.put(Integer.parseInt(new File(files.get(i)).getName().split("_")[12]), bins);
        }
        return imageData;
    }
    
    /**
     * Returns null when the read throws or ImageIO finds no reader, since getHistogram then fails
     * on the null image and the catch leaves bins unset.
     */
    public int[][] getDataPerImage(String path){
    	int[][] bins=null;
    	BufferedImage img=null;
    	try{
    		img=ImageIO.read(new File(path));
    		bins = getHistogram(img);
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return bins;
    }

    /**
     * For each channel, currHistData holds |h3 - h1| per bin. Every bin where h2 differs from h1
     * adds that difference to sum, then greedily absorbs h3's differences from bins i-5 through
     * i+4 (clamped to 0..255), lowest bin first. Each absorbed unit is removed so it cannot match
     * twice in that channel. The result is matched units over total h2 difference, times 100.
     * Example: h2 differs by 10 at bin 50 and h3 differs by 4 at 48 and 3 at 53, so it picks 4
     * then 3, same is 7, and the result is 70.
     */
    public float generateProgress(int[][] histogram1, int[][] histogram2, int[][] histogram3) {
        int totalSum = 0, sameCount = 0, matchWindow = 5;
        int currHistData[] = new int[256];
        int pick;
        for (int j = 0; j < 3; j++) {
            int sum = 0;
            int same = 0;
            for (int i = 0; i < 256; i++) {
                currHistData[i] = Math.abs(histogram3[j][i] - histogram1[j][i]);
            }
            for (int i = 0; i < 256; i++) {
                int max = Math.abs(histogram2[j][i] - histogram1[j][i]);
                if (max != 0) {
                    sum += max;
                    int startIndex = Math.max(0, i - matchWindow);
                    int last = Math.min(256, i + matchWindow);
                    for (int k = startIndex; k < last; k++) {
                        pick = Math.min(max, currHistData[k]);
                        currHistData[k] -= pick;
                        same += pick;
                        max -= pick;
                    }
                }
            }
            totalSum += sum;
            sameCount += same;
        }
        float matched = 0;
        try {
            // When h1 and h2 are equal, sameCount and totalSum are both 0 and float division
            // yields NaN, which is then returned.
            matched = (float) sameCount / totalSum;
        } catch (Exception ae) {
        	ae.printStackTrace();
        }
        return matched * 100;
    }
    
    public static void main(String args[]) {
        File files[] = new File("C:\\home\\netstorm\\work\\test23").listFiles();
        System.out.println(files.length);
        LinkedHashMap<Integer, String> fileDirectoryData = new LinkedHashMap<Integer, String>();
        Histogram histogram=new Histogram();
        LinkedHashMap<Integer, int[][]> bins=null;
        for(File file:files){
        	int index = Integer.parseInt(file.getName().split("_")[12]);
        	System.out.println(file.getName());
             fileDirectoryData.put(index, file.getAbsolutePath());
        }
        bins=histogram.loadFiles(fileDirectoryData);
        // Keys 0 and files.length-1 must both appear among the parsed name fields; a missing key
        // gives null and generateProgress throws on it.
        int baseline[][] = bins.get(0);
        int lastHistogram[][] = bins.get(files.length-1);
        for(int i=0;i<files.length;i++){
        	System.out.println(histogram.generateProgress(baseline, lastHistogram, bins.get(i)));
        }
       
    }
  
}
