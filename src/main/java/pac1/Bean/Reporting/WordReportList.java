/*
 * Collects, for one test run, the names of the subfolders under its Word report folder and under
 * its HTML report folder into two lists. When the constructor is given true, it scans both folders
 * at once; otherwise the lists stay empty until they are supplied through the setters. Paths come
 * from a work directory read once at class load plus the test number, so test 12 scans
 * "<workPath>/webapps/logs/TR12/reports/wordReports/" and the matching htmlReports folder.
 */
package pac1.Bean.Reporting;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class WordReportList implements Serializable {
	
	private static final long serialVersionUID = 4203694427798847076L;
	public static String className = "WordReportList";
	/**
	 * The fill methods only append to this list, and the getter returns the live list rather than
	 * a copy.
	 */
	private ArrayList<String> arrWordReportList = new ArrayList<String> ();
	private ArrayList<String> arrHtmlReportList = new ArrayList<String> ();
	private int testNumber = -1;
	/**
	 * Static, so it is read once when the class loads and shared by all instances.
	 */
	private static String workPath = Config.getWorkPath ();
	/**
	 * Starts at 0, and the constructor scans before any setter can run, so the debug-gated log
	 * lines inside the fill methods stay silent during construction.
	 */
	private int debugLevel = 0;
	
	
	/**
	 * @return the arrHtmlReportList
	 */
	public ArrayList<String> getArrHtmlReportList() {
		return arrHtmlReportList;
	}


	/**
	 * @param arrHtmlReportList the arrHtmlReportList to set
	 */
	public void setArrHtmlReportList(ArrayList<String> arrHtmlReportList) {
		this.arrHtmlReportList = arrHtmlReportList;
	}


	public WordReportList (boolean fillCalled, int testNumber) {
		this.testNumber = testNumber;
		// The Word folder is scanned first, then the HTML folder; each method catches its own
		// exceptions, so a failure in the first does not stop the second.
		if(fillCalled) {
			fillWordReportList ();
			fillHtmlReportList();
		}
	}
	
	
	public int getDebugLevel() {
		return debugLevel;
	}


	public void setDebugLevel(int debugLevel) {
		this.debugLevel = debugLevel;
	}


	public int getTestNumber() {
		return testNumber;
	}


	public void setTestNumber(int testNumber) {
		this.testNumber = testNumber;
	}


	public ArrayList<String> getArrWordReportList() {
		return arrWordReportList;
	}


	public void setArrWordReportList(ArrayList<String> arrWordReportList) {
		this.arrWordReportList = arrWordReportList;
	}


	public String getTestRunDirPath () {
		return (workPath + "/webapps/logs/TR" + testNumber);
	}
	
	
	public String getWordReportDirPath () {
		return (getTestRunDirPath() + "/reports/wordReports/");
	}
	
	
	private void fillWordReportList () {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways (className, "fillWordReportList", "", "", "Method Called.");
			}
			String dirPath = getWordReportDirPath();
            // The filter keeps only entries that are directories, so plain files in the folder are
            // skipped; File.list returns null when the folder is missing or cannot be read.
            String[] directories = new File(dirPath).list(new FilenameFilter() { 
              
			@Override
			public boolean accept(File current, String name) {
				return new File(current, name).isDirectory();
			} 
        });
			
			Log.debugLogAlways(className, "fillWordReportList", "", "", "dirPath = " + dirPath + ", directories = " + directories);
			
			//add to ArrayList
			if(directories != null) {
				// A null listing leaves the list empty instead of failing.
				for(int index = 0; index < directories.length; index ++) {
					arrWordReportList.add(directories [index]);
				}
			}
			
			if(debugLevel > 0) {
				Log.debugLogAlways (className, "fillWordReportList", "", "", "arrWordReportList = " + arrWordReportList);
			}
		
		}catch(Exception e) {
			// The failure is logged, and the list keeps whatever names were added before it.
			Log.stackTraceLog (className, "fillWordReportList", "", "", "Exception - ", e);
		}
		
		
	}
	
	
private void fillHtmlReportList () {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways (className, "fillHtmlReportList", "", "", "Method Called.");
			}
			String dirPath = getHtmlReportDirPath();
            // Same directory-only filter as the Word scan, applied to the HTML report folder.
            String[] directories = new File(dirPath).list(new FilenameFilter() { 
              
			@Override
			public boolean accept(File current, String name) {
				return new File(current, name).isDirectory();
			} 
        });
			
			Log.debugLogAlways(className, "fillHtmlReportList", "", "", "dirPath = " + dirPath + ", directories = " + directories);
			
			//add to ArrayList
			if(directories != null) {
				for(int index = 0; index < directories.length; index ++) {
					arrHtmlReportList.add(directories [index]);
				}
			}
			
			if(debugLevel > 0) {
				Log.debugLogAlways (className, "fillHtmlReportList", "", "", "arrHtmlReportList = " + arrHtmlReportList);
			}
		
		}catch(Exception e) {
			Log.stackTraceLog (className, "fillHtmlReportList", "", "", "Exception - ", e);
		}
		
		
	}
	
	
	
	/**
	 * @return the hTMLReportDirPath
	 */
	private String getHtmlReportDirPath() {
		// Same layout as the Word folder path, ending in a slash.
		return getTestRunDirPath() + "/reports/htmlReports/";
	}


	public static void main(String[] args) {
		// Builds a list for one fixed test run with filling on, which exercises both scans; the
		// only output is log lines.
		int tr_num = 4047;
		new WordReportList (true, tr_num);
	}

}
