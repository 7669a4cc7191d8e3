/*
 * Builds a tree of ProfileNode objects that mirrors the favorites directory on disk. The
 * constructor stores the test number and product and reads the debug and profile levels from
 * configuration. getFavoriteTreeRootNode reads the SHOW_GROUP_DATA keyword and checks whether the
 * NetCloud directory exists, keeping both in fields. It then starts the recursive walk in
 * getFavoriteNode from the favorites root. getFavoriteNode reads those two fields to filter the
 * system directory, so if it is called without getFavoriteTreeRootNode it sees the defaults -1 and
 * false.
 */
package pac1.Bean.Favorite.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import pac1.Bean.Log;
import pac1.Bean.ProfileNode;
import pac1.Bean.Scenario;

public class FavoriteTree implements Serializable {

	private static final long serialVersionUID = 3225653361197522238L;

	public static String className = "FavoriteTree";
	private int debugLevel = 0;
	private int profileMode = 1;

	private int testNumber = -1;
	/**
	 * Stays -1 until SHOW_GROUP_DATA parses; any value above 0 selects the group-based default
	 * favorites in the system directory.
	 */
	private int enableGroupBasedTR = -1;
	private String productName = null;
	private boolean isNetCloudDirAval = false;


/**
 * The test number and product are stored before the config values are parsed, so they survive a
 * parse failure. If the debug level fails to parse, the profile mode is never read and both keep
 * their defaults of 0 and 1.
 */
public FavoriteTree(int testNumber, String productName) {
		try {
			this.testNumber = testNumber;
			this.productName = productName;

			debugLevel = Integer.parseInt(FavoriteUtils.getConfigStringVal("netstorm.execution.debugLevel", "0"));
			profileMode = Integer.parseInt(FavoriteUtils.getConfigStringVal("netstorm.execution.profileMode", "1"));
			
			Log.debugLogAlways(className, "FavoriteTree", "", "", "debugLevel = "
					+ debugLevel + ", profileMode = " + profileMode
					+ "testNumber = " + this.testNumber + ",productName = "
					+ this.productName);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "FavoriteTree", "", "",
					"Exception - ", ex);
		}
	}

	/**
	 * Returns the root ProfileNode on success, or the error string when an exception escapes, so
	 * callers must check which type they got.
	 */
	public Object getFavoriteTreeRootNode() {
		try {
			try {
				// A missing, empty or non-numeric value leaves enableGroupBasedTR unchanged
				// (initially -1); a value of "1" turns on group-based filtering.
				String[] TRMode = Scenario.getKeywordValues("SHOW_GROUP_DATA", testNumber);
				if (TRMode != null && TRMode.length != 0 && !TRMode[0].equals("")) {
				enableGroupBasedTR = Integer.parseInt(TRMode[0].trim()); 
				}else {
					Log.debugLogAlways(className, "getFavoriteTreeRootNode", "", "", " testNum = "
						+ testNumber + ", not Group Based"); 
				}
			} catch (Exception e) {
				// This inner catch keeps a keyword lookup or parse failure from stopping the tree
				// from being built.
				if (debugLevel > 0) {
					Log.debugLogAlways(className, "getFavoriteTreeRootNode", "", "", "Exception is occur, testNum = "
							+ testNumber + ", not Group Based");
				}
			}

			isNetCloudDirAval = FavoriteUtils.isNetCloudDirAval(testNumber);
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getFavoriteTreeRootNode", "", "", "Method called.  this.enableGroupBasedTR  = "
						+ enableGroupBasedTR + ", isNetCloudDirAval = " + isNetCloudDirAval);

			File mainFile = new File(FavoriteUtils.getNewFavoritePath());
			// A null parent means the root node is returned without being attached to anything.
			return getFavoriteNode(null, mainFile);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getFavoriteTreeRootNode", "", "",
					"Exception in getFavoriteTreeRootNode -", ex);
		}
		return "Error in getting favorite tree..";
	}

	/**
	 * Creates the node for file and attaches it to parentTreeNode when one is given. Each listed
	 * directory recurses and attaches itself during the loop, while other entries are queued and
	 * added as leaves afterwards, so within a node the subdirectories come before the files. Each
	 * group is in case-insensitive order. The node is returned even if listing fails part way.
	 */
	public ProfileNode getFavoriteNode(ProfileNode parentTreeNode, File file) {
		ProfileNode curTreeNode = new ProfileNode(file.getName());

		try {
			String temp = null;
			String curPath = file.getPath();

			if (debugLevel > 1)
				Log.debugLogAlways(className, "getFavoriteNode", "", "", "Method Called. curPath = " + curPath);

			if (file.isDirectory())
				curTreeNode.setType(1);
			else
				curTreeNode.setType(0);

			if (parentTreeNode != null)
				parentTreeNode.add(curTreeNode);

			Vector<String> allfilesAndDirs = new Vector<String>();
			// File.list returns null when file is not a directory or cannot be read.
			String currentFiles[] = file.list();

			// For any product except nv, the system directory shows only that product's default
			// favorites. For example, with product NS, enableGroupBasedTR 0 and no NetCloud
			// directory, a listing of _default.fav, foo.fav and PD keeps _default.fav and PD. A
			// product other than nc, ns or nde keeps only PD.
			if ((curTreeNode.getName().equals("system")) && (!productName.toLowerCase().equals("nv"))) {
				//Keep only the default favorites of the product in the system directory.
				//A PD directory, if present, is added to the system node as well.
				boolean PDExists = currentFiles != null && Arrays.asList(currentFiles).contains("PD");
				ArrayList<String> arrListAndFiles = new ArrayList<String>();
				if (currentFiles != null && currentFiles.length != 0) {
					for (int i=0; i < currentFiles.length; i++) {
						// The NetCloud test runs before the ns/nde test, so an existing NetCloud
						// directory selects the NC file even when the product is NS.
						if (enableGroupBasedTR > 0) {
							if (isNetCloudDirAval || productName.toLowerCase().equals("nc")) {
								if (currentFiles[i].equals("_NCDefaultForGroupBased.fav"))
									arrListAndFiles.add(currentFiles[i]);
							} else if (productName.toLowerCase().equals("ns") || productName.toLowerCase().equals("nde")){
								if (currentFiles[i].equals("_defaultForGroupBased.fav")) 
									arrListAndFiles.add(currentFiles[i]);
							}
						} else {
							if (isNetCloudDirAval || productName.toLowerCase().equals("nc")) {
								if (currentFiles[i].equals("_NCDefault.fav"))
									arrListAndFiles.add(currentFiles[i]);
							} else if (productName.toLowerCase().equals("ns") || productName.toLowerCase().equals("nde")){
								if (currentFiles[i].equals("_default.fav") ||
										currentFiles[i].equals("_WebAnalytics.fav")  
										||  currentFiles[i].equals("netstorm.fav"))
									arrListAndFiles.add(currentFiles[i]);
							}
						}
					}

					// PD is appended after the loop whatever the product, and only if it was in
					// the unfiltered listing.
					if (PDExists)
						arrListAndFiles.add("PD");
					currentFiles = arrListAndFiles.toArray(new String[arrListAndFiles.size()]);
				} else {
					Log.errorLog(className, "getFavoriteNode", "", "", "arrListAndFiles is null, may there is no favorites available in system directory.");
				}
			}

			if (currentFiles == null)
				allfilesAndDirs.addElement("");
			else {
				for (int i = 0; i < currentFiles.length; i++) {
					if (currentFiles[i].endsWith(".fav"))
						allfilesAndDirs.addElement(currentFiles[i]);
					else
						allfilesAndDirs.addElement(currentFiles[i]);
				}
			}

			// Example: "beta.fav", "Alpha" and "gamma" sort as Alpha, beta.fav, gamma.
			Collections.sort(allfilesAndDirs, String.CASE_INSENSITIVE_ORDER);

			Vector<Object> onlyFiles = new Vector<Object>();
			for (int i = 0; i < allfilesAndDirs.size(); i++) {
				temp = allfilesAndDirs.elementAt(i);
				String pathtemp = null;
				// A root of "." joins no prefix, so children resolve as "name" rather than
				// "./name".
				if (curPath.equals("."))
					pathtemp = temp;
				else
					pathtemp = curPath + File.separator + temp;

				// Archives ending in .tar.gz and any name containing ".sw", such as "x.fav.swp",
				// never appear in the tree.
				if (pathtemp.endsWith(".tar.gz") || (temp.contains(".sw")))
					continue;

				File f = new File(pathtemp);
				// A directory whose name ends in .fav is shown as a leaf and is not walked.
				if (f.isDirectory() && (!(pathtemp.endsWith(".fav"))))
					getFavoriteNode(curTreeNode, f);
				else {
					if (temp.endsWith(".fav"))
						temp = temp.substring(0, temp.lastIndexOf(".fav"));
					onlyFiles.addElement(temp);
				}

			}

			for (int i = 0; i < onlyFiles.size(); i++)
				curTreeNode.add(new ProfileNode(((String) onlyFiles.elementAt(i)).toString()));

		} catch (Exception ex) {
			Log.stackTraceLog(className, "getFavoriteNode", "", "", "Exception - ", ex);
		}

		// A profile mode above 1 logs each child of this node with its type once the node is
		// built.
		if (profileMode > 1) {
			ProfileNode treeNodeObj;
			Enumeration<?> enumeration = curTreeNode.children();
			while (enumeration.hasMoreElements()) {
				treeNodeObj = (ProfileNode) enumeration.nextElement();
				Log.debugLogAlways(className, "getFavoriteNode", "", "", "treeNodeObj = " + treeNodeObj + ", type = " + treeNodeObj.getType());
			}
		}

		return curTreeNode;
	}

	public static void main(String[] args) {
		FavoriteTree favoriteTreeObj = new FavoriteTree(8335, "NVSM");
		favoriteTreeObj.getFavoriteTreeRootNode();
	}

}
