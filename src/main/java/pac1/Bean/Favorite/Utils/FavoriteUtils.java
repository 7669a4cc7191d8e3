/*
 * Converts favorite dashboard layouts between a line-based `.egp` text profile and serialized
 * `FavoriteDTO` objects kept as `.fav` files, and answers queries over those files.
 * `createFavoriteDTOFromEGP` reads the profile lines and loads them into the shared static
 * `profileProp` through a temp file. It builds `CommonInfo` from those properties, then turns
 * PANEL, DERIVED_GRAPH, MERGE_GROUP, LINE_STACKED and DUAL_AXIS lines into `PanelInfo` and
 * `MergeInfo` arrays. `writeFavoriteDTO` and `deSerializeFavorite` move a DTO to and from disk
 * with Java serialization, and the read side filters class names. Other helpers scan the
 * `.favorites` tree, pick a default favorite, map panel graphs to `GraphUniqueKeyDTO` lists and
 * validate names; most log exceptions and return null, false or a default instead of throwing.
 */
package pac1.Bean.Favorite.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedData;
import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeGraphInfo;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.MergeNodeInfo;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.rptUtilsBean;

@SuppressWarnings("unchecked")
public class FavoriteUtils implements FavoriteInfo, FavoriteKeywords {
	/**
	 * Read once when the class loads; `getFavoriteFilePath` and `isNetCloudDirAval` call
	 * `Config.getWorkPath()` again instead of using this field.
	 */
	public static String workPath = Config.getWorkPath();
	public static String className = "FavoriteUtils";
	/**
	 * Shared by every caller. It stays null until `loadPropertiesByFavoriteData` runs, and each
	 * run replaces it, so `getValue` and `getAndSetCommonInfo` see whichever profile was loaded
	 * last.
	 */
	private static Properties profileProp = null;

	public static String getJSONFavoritePath() {
		return workPath + "/webapps/sys/webdashboard/favorites";
	}

	public static String getJSONMobileFavoritePath() {
		return workPath + "/webapps/sys/webdashboard/MobileView";
	}

	public static String getJSONFavoritePathForMultiDC() {
		return workPath + "/webapps/sys/webdashboard/multiDCFavorites";
	}

	/**
	 * Root of the `.egp` profiles; `isFileAlreadyAvailable` swaps this prefix for
	 * `getNewFavoritePath()` to find the matching `.fav`.
	 */
	public static String getOldFavoritePath() {
		return workPath + "/webapps/profiles";
	}

	public static String getNewFavoritePath() {
		return workPath + "/webapps/.favorites";
	}

	/**
	 * Returns true at once if the path already exists, without touching its permissions. Otherwise
	 * the result is whatever `mkdirs` reports, so false means the directory tree could not be made
	 * or an exception was caught.
	 */
	public static boolean createRecursiveDir(byte debugLevel, String dirPath) {

		try {
			// Only the entry log depends on `debugLevel`; the "already exist" message below is
			// logged on every call that finds the path.
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createRecursiveDir", "", "",
						"Method Called. dirPath = " + dirPath + ", userName = ");

			File tmpFile = new File(dirPath, "");
			if (tmpFile.exists()) {
				Log.debugLogAlways(className, "createRecursiveDir", "", "",
						"dirPath = " + dirPath + " already exist.");
				return true;
			} else {
				tmpFile = new File(dirPath);
				boolean isCreated = tmpFile.mkdirs();

				// Only `dirPath` itself is passed, not any intermediate directories `mkdirs`
				// created. A failed permission change is logged but does not change the returned
				// value.
				if (!rptUtilsBean.changeFilePerm(dirPath, "", "netstorm", "775")) {
					Log.debugLogAlways(className, "createRecursiveDir", "", "",
							" dirPath = " + dirPath + ",Error in changing permission ");
				}
				return isCreated;
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "createRecursiveDir", "", "", "Exception - ", e);
		}
		return false;
	}

	/**
	 * Formats the file's last-modified time with `Date.toString`, which uses the default time
	 * zone. Returns null for a missing file or on exception.
	 */
	public static String getFavModificationDate(String fileName) {
		try {
			File file = new File(fileName);
			if (!file.exists()) {
				return null;
			}
			return new Date(file.lastModified()).toString();
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFavModificationData", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Builds the path only and never checks that it exists. For example, relative "system" and
	 * name "x" give `<work>/webapps/.favorites/system/x.fav`. If an exception is caught, the bare
	 * favorite name is returned instead of a path.
	 */
	public static String getFavoriteFilePath(String relativeFilePath, String favoriteName, byte debugMode) {
		try {
			if (debugMode > 0)
				Log.debugLogAlways(className, "getFavoriteFilePath", "", "",
						"Method Called. relativeFilePath = " + relativeFilePath + ", favName = " + favoriteName);
			String workPath = Config.getWorkPath();
			String userProfileDir = workPath + "/webapps/.favorites/" + relativeFilePath + "/" + favoriteName + ".fav";
			return userProfileDir;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFavoriteFilePath", "", "", "Exception - ", e);
		}
		return favoriteName;
	}

	/**
	 * Turns the profile lines into `Properties` by writing them to a fixed temp file in
	 * `java.io.tmpdir` and loading that file back. Every call reuses the same file name.
	 * `Properties` splits each line at its first '=', ':' or whitespace, so a line such as
	 * `NUMBER_OF_PANELS=4` becomes a key and its value.
	 */
	private static void loadPropertiesByFavoriteData(Vector<String> vecProfileLines) {
		try {
			File profileFile = new File(System.getProperty("java.io.tmpdir") + "/TempProfileSettings.tmp");
			// The file is deleted and created again so that the append-mode stream below starts
			// from an empty file.
			if (profileFile.exists()) {
				profileFile.delete();
			}
			profileFile.createNewFile();
			FileOutputStream fileoutputStream = new FileOutputStream(profileFile, true);
			PrintStream OUT = new PrintStream(fileoutputStream);
			String value = "";
			// A null vector throws here before `profileProp` is reassigned, so the properties from
			// the previous load stay in place.
			for (int i = 0; i < vecProfileLines.size(); i++) {
				value = vecProfileLines.get(i);
				OUT.println(value);
			}
			OUT.close();
			fileoutputStream.close();
			// Replaced before loading, so a failed load leaves an empty or partial set rather than
			// the previous one.
			profileProp = new Properties();
			FileInputStream profileInputStream = new FileInputStream(profileFile);
			try {
				profileProp.load(profileInputStream);
			} finally {
				profileInputStream.close();
			}
		} catch (Exception exception) {
			Log.errorLog(className, "loadProfileFile", "", "", "Exception - " + exception);
		}
	}

	/**
	 * An empty config value counts as unset and yields `defaultVal`.
	 */
	public static String getConfigStringVal(String keyName, String defaultVal) {
		if (Config.getValue(keyName).equals(""))
			return defaultVal;
		return Config.getValue(keyName);
	}

	/**
	 * Both a missing key and an empty value fall back to `defaultValue`, as does a null
	 * `profileProp` when no profile has been loaded.
	 */
	public static String getValue(String key, String defaultValue) {
		try {
			if (null == profileProp) {
				Log.errorLog(className, "getValue", "", "",
						"profileProp is null so returning " + defaultValue + " for key = " + key);
				return defaultValue;
			}
			String value = profileProp.getProperty(key);
			if (value == null || value.length() == 0) {
				return defaultValue;
			} else {
				return value;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getValue", "", "", "Exception - ", e);
		}
		return defaultValue;
	}

	/**
	 * Reads layout settings from `profileProp`, so `loadPropertiesByFavoriteData` must run first.
	 * Missing keys default to 9 panels in a 3x3 grid with no merge or derived groups. Byte fields
	 * accept only -128..127, so `NUMBER_OF_PANELS=300` throws `NumberFormatException` and the
	 * method returns null.
	 */
	public static CommonInfo getAndSetCommonInfo(byte debugLevel) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getAndSetCommonInfo", "", "", "Method Called.");

			CommonInfo ci = new CommonInfo();
			String str = getValue("UPDATED_BY", "netstorm");
			ci.setUserName(str);
			str = getValue("FAVORITE_DESC", "NA");
			ci.setFavoriteDesc(str);
			str = getValue("NUMBER_OF_PANELS", "9");
			ci.setNumOfVisiblePanels(Byte.parseByte(str));
			str = getValue("NUMBER_OF_MERGED_GROUPS", "0");
			ci.setNumOfMergeGroups(Short.parseShort(str));
			str = getValue("NUMBER_OF_ROWS", "3");
			ci.setNumOfRows(Byte.parseByte(str));
			str = getValue("NUMBER_OF_COLUMNS", "3");
			ci.setNumOfColumns(Byte.parseByte(str));
			str = getValue("NUMBER_OF_DERIVED_GRAPHS", "0");
			ci.setNumOfDerivedGroups(Short.parseShort(str));
			str = getValue("DETAIL_PANEL", "0");
			// `Boolean.parseBoolean` yields true only for "true" in any case; the default "0"
			// therefore means false.
			boolean detailOption = Boolean.parseBoolean(str);
			ci.setDetailPanelOption(detailOption);
			str = getValue("DEBUG_LEVEL", "0");
			ci.setDebugLevel(Byte.parseByte(str));
			str = getValue("BREADCRUMBS_LEVEL", "5");
			ci.setBreadCrumbsLevel(Byte.parseByte(str));
			return ci;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAndSetcommonInfoCommonInfo", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Wraps graph descriptions for one split profile line. A DERIVED_GRAPH line always yields one
	 * element. A derived PANEL line yields one element per `DerivedInfo`, and a normal line yields
	 * one per graph key. If `getAndSetDerivedInfo` returns null, indexing it throws and the catch
	 * returns null.
	 */
	public static PanelGraphInfo[] getAndSetPanelGraphInfo(boolean isDerivedGraph, String vector[], byte debugLevel) {
		try {
			if (isDerivedGraph) {
				DerivedInfo derivedInfo[] = getAndSetDerivedInfo(vector, debugLevel);
				if (vector[0].equalsIgnoreCase("DERIVED_GRAPH")) {
					PanelGraphInfo arrPanelGraphInfo[] = new PanelGraphInfo[1];
					arrPanelGraphInfo[0] = new PanelGraphInfo();
					arrPanelGraphInfo[0].setDerivedGraph(true);
					arrPanelGraphInfo[0].setDerivedInfo(derivedInfo[0]);
					return arrPanelGraphInfo;
				} else {
					PanelGraphInfo arrPanelGraphInfo[] = new PanelGraphInfo[derivedInfo.length];
					for (int i = 0; i < arrPanelGraphInfo.length; i++) {
						arrPanelGraphInfo[i] = new PanelGraphInfo();
						arrPanelGraphInfo[i].setDerivedGraph(true);
						arrPanelGraphInfo[i].setDerivedInfo(derivedInfo[i]);
					}
					return arrPanelGraphInfo;
				}
			} else {
				NormalGraphInfo arrNormalGraphInfo[] = getAndSetNormalGraphInfo(vector, debugLevel);
				if (arrNormalGraphInfo == null) {
					Log.debugLogAlways(className, "getAndSetPanelGraphInfo ", "", "", "arrNormalGraphInfo is null");
					return null;
				}
				PanelGraphInfo arrPanelGraphInfo[] = new PanelGraphInfo[arrNormalGraphInfo.length];
				for (int i = 0; i < arrNormalGraphInfo.length; i++) {
					arrPanelGraphInfo[i] = new PanelGraphInfo();
					arrPanelGraphInfo[i].setNormalGraphInfo(arrNormalGraphInfo[i]);
				}
				return arrPanelGraphInfo;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAndSetPanelGraphInfo", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Handles two field layouts. In a DERIVED_GRAPH line the formula, design, group, graph, data
	 * key, unit and description sit in fields 1 to 7. In a derived PANEL line, fields 4, 5 and 6
	 * hold parallel ';'-separated lists, and field 6 sets how many entries are built. A list
	 * shorter than field 6 throws, and the whole call returns null.
	 */
	private static DerivedInfo[] getAndSetDerivedInfo(String vector[], byte debugLevel) {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getAndSetDerivedInfo", "", "", "Method Called.");
			}
			if (vector[0].equalsIgnoreCase("DERIVED_GRAPH")) {
				String derivedFormula = vector[1];
				int dataAccDesign = Integer.parseInt(vector[2]);
				String groupId = vector[3];
				String graphId = vector[4];
				int dataKey = Integer.parseInt(vector[5]);
				String derivedUnit = vector[6];
				String graphDesc = vector[7];
				DerivedInfo di[] = new DerivedInfo[1];
				// Fetch type is the data key minus 250001, narrowed to a byte; for example, 250003
				// gives 2. Keys outside 250001..250128 wrap around when cast.
				byte fetchType = (byte) (dataKey - 250000 - 1);
				di[0] = new DerivedInfo();
				di[0].setAllArgs(derivedFormula, dataAccDesign, groupId, graphId, -1, dataKey, derivedUnit, graphDesc,
						fetchType);
				return di;
			} else {
				String graphDescArray[] = rptUtilsBean.strToArrayData(vector[6], ";");
				String derivedUnitArray[] = rptUtilsBean.strToArrayData(vector[5], ";");
				String dataKeyStringArray[] = rptUtilsBean.strToArrayData(vector[4], ";");
				String derivedFormula = vector[6];
				String dataAccDesign = vector[3];
				DerivedInfo di[] = new DerivedInfo[graphDescArray.length];
				for (int i = 0; i < di.length; i++) {
					di[i] = new DerivedInfo();
					String graphDescription = graphDescArray[i];
					String derivedUnit = derivedUnitArray[i];
					// Each data key is trimmed before parsing. For example, field 4 "250003;
					// 250004" gives keys 250003 and 250004 with fetch types 2 and 3.
					int dataKey = Integer.parseInt(dataKeyStringArray[i].trim());
					byte fetchType = (byte) (dataKey - 250000 - 1);
					di[i].setAllArgs(dataAccDesign, -1, "NA", derivedUnit, -1, dataKey, derivedFormula, graphDescription,
							fetchType);
				}
				return di;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAndSetDerivedInfo", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Builds one `NormalGraphInfo` per key decoded from the line's last field. Every element gets
	 * the same vector name: field 2 for MERGE_GROUP lines, field 3 for all others.
	 */
	private static NormalGraphInfo[] getAndSetNormalGraphInfo(String vector[], byte debugLevel) {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getAndSetNormalGraphInfo", "", "", "Method Called.");
			}
			GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = getGraphUniqueKeyDTOByRptInfo(debugLevel,
					vector[vector.length - 1]);
			if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.length == 0) {
				Log.errorLog(className, "getAndSetNormalGraphInfo", "", "",
						"arrGraphUniqueKeyDTO may be null or zero length.");
				return null;
			}
			String vectorName = "";
			NormalGraphInfo arrNormalGraphInfo[] = new NormalGraphInfo[arrGraphUniqueKeyDTO.length];
			for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
				arrNormalGraphInfo[i] = new NormalGraphInfo();
				if (vector[0].equals("MERGE_GROUP"))
					vectorName = vector[2];
				else
					vectorName = vector[3];
				arrNormalGraphInfo[i].setAllArgs((byte) 0, vectorName, arrGraphUniqueKeyDTO[i], 0);
			}
			return arrNormalGraphInfo;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAndSetNormalGraphInfo", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Returns the trimmed non-blank lines that do not start with '#'. A missing file yields null,
	 * after trying to create its parent directory (one level only, with `mkdir`). A path without
	 * '/' makes `substring` throw, and the catch returns null.
	 */
	public static Vector<String> readFileInVector(String profileFileWithPath) {
		try {
			Vector<String> vecProfileLines = new Vector<String>();
			File file = new File(profileFileWithPath);
			if (!file.exists()) {
				String tempPath = profileFileWithPath.substring(0, profileFileWithPath.lastIndexOf("/"));
				File dir = new File(tempPath);
				if (!dir.exists()) {
					boolean status = dir.mkdir();
					if (status) {
						Log.debugLog(className, "readFileInVector", "", "", "dir " + tempPath + " created.");
					}
				}
				return null;
			}
			FileInputStream profileFileInputStream = new FileInputStream(profileFileWithPath);
			BufferedReader br = new BufferedReader(new InputStreamReader(profileFileInputStream));
			String line = "";
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0) {
					continue;
				}
				if (line.startsWith("#")) {
					continue;
				}
				vecProfileLines.add(line);
			}
			br.close();
			profileFileInputStream.close();
			return vecProfileLines;
		} catch (Exception e) {
			Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Builds a `FavoriteDTO` from one `.egp` file. It returns null when the `.fav` counterpart
	 * already exists, when the file cannot be read, or on any uncaught error. A missing profile
	 * gives a null vector, which `loadPropertiesByFavoriteData` swallows; the later `size()` call
	 * then throws and the outer catch returns null.
	 */
	public static FavoriteDTO createFavoriteDTOFromEGP(byte debugLevel, String egpFileWithPath) {
		try {
			Log.debugLogAlways(className, "createFavoriteDTOFromEGP", "", "",
					"Method Called. egpFilePath = " + egpFileWithPath);
			// File name after the last '/'; ".egp" is stripped from it below to form the favorite
			// name.
			String favoriteName = egpFileWithPath.substring(egpFileWithPath.lastIndexOf("/") + 1, egpFileWithPath.length());
			if (isFileAlreadyAvailable(egpFileWithPath)) {
				Log.debugLogAlways(className, "createFavoriteDTOFromEGP", "", "",
						"favorite with name " + favoriteName + " is already available in .favorites");
				return null;
			}
			Vector<String> vecProfileLines = readFileInVector(egpFileWithPath);
			FavoriteDTO favoriteDTO = new FavoriteDTO();
			favoriteDTO.setFavoriteName(favoriteName.replace(".egp", ""));
			loadPropertiesByFavoriteData(vecProfileLines);
			CommonInfo ci = getAndSetCommonInfo(debugLevel);
			favoriteDTO.setCommonInfo(ci);
			// Sized from `NUMBER_OF_PANELS`. PANEL lines beyond that count are ignored, and slots
			// no line fills stay null. `getMapOfGraphUniqueKeyDTOByFavorite` skips such null
			// entries.
			PanelInfo pi[] = new PanelInfo[ci.getNumOfVisiblePanels()];
			boolean isDerivedGraph = false;
			ArrayList array = new ArrayList();
			// Index of the next panel slot; it only advances when a PANEL line is fully processed.
			byte v = 0;
			for (int i = 0; i < vecProfileLines.size(); i++) {
				String line = vecProfileLines.get(i);
				if (line.startsWith("PANEL")) {
					if (v < ci.getNumOfVisiblePanels()) {
						pi[v] = new PanelInfo();
						// PANEL fields: 1 data key, 2 panel type, 3 caption, 4 graph count, and,
						// only when there are exactly 7 fields, 6 identifiers.
						String[] temp = rptUtilsBean.strToArrayData(line, "|");
						String panelTypeValue = temp[2];
						String panelCaption = temp[3];
						String dataKey = temp[1];
						int noOfGraphs = 0;
						String identifiers = "";
						// With 7 fields, the graph count is the number of ';' entries in field 4;
						// for example, "a;b;c" gives 3. With 6 or more than 7 fields, field 4 is
						// parsed as an integer.
						if (temp.length == 7) {
							identifiers = temp[6];
							String graphcounts = temp[4].trim();
							String graphCountArray[] = rptUtilsBean.strToArrayData(graphcounts, ";");
							noOfGraphs = graphCountArray.length;
						} else if (temp.length < 6) {
							// Skipping here leaves the empty `PanelInfo` just created in slot v;
							// the next accepted PANEL line overwrites it.
							continue;
						} else {
							String graphcounts = temp[4].trim();
							noOfGraphs = Integer.parseInt(graphcounts);
						}
						byte type = 0;
						// Dial and Meter keys have the form Prefix_lower_upper_label_green_amber
						// and are rebuilt through `Float` parsing. For example,
						// "DialAVG_0_100_ms_60_80" becomes "0.0_100.0_ms_60.0_80.0" with type 17.
						// The type is set before parsing, so a malformed key still keeps 17 or 18
						// but gets no dial expression.
						if (dataKey.startsWith("Dial")) {
							try {
								if (dataKey.startsWith("DialAVG"))
									type = 17;
								else
									type = 18;
								String splitData[] = rptUtilsBean.strToArrayData(dataKey, "_");
								float lower = Float.parseFloat(splitData[1]);
								float up = Float.parseFloat(splitData[2]);
								String label = splitData[3];
								float green = Float.parseFloat(splitData[4]);
								float amber = Float.parseFloat(splitData[5]);
								dataKey = lower + "_" + up + "_" + label + "_" + green + "_" + amber;
								pi[v].setDialMeterExp(dataKey);
							} catch (Exception e) {
								Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
							}
						} else if (dataKey.startsWith("Meter")) {
							try {
								if (dataKey.startsWith("MeterAVG"))
									type = 19;
								else
									type = 20;
								String splitData[] = rptUtilsBean.strToArrayData(dataKey, "_");
								float lower = Float.parseFloat(splitData[1]);
								float up = Float.parseFloat(splitData[2]);
								String label = splitData[3];
								float green = Float.parseFloat(splitData[4]);
								float amber = Float.parseFloat(splitData[5]);
								dataKey = lower + "_" + up + "_" + label + "_" + green + "_" + amber;
								pi[v].setDialMeterExp(dataKey);
							} catch (Exception e) {
								Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
							}
						} else {
							// Any other data key takes its type from field 2 as a byte.
							type = Byte.parseByte(panelTypeValue);
						}
						pi[v].setPanelType(type);
						pi[v].setPanelCaption(panelCaption);
						pi[v].setNumOfGraphsOnAPanel(noOfGraphs);
						// Type 2 marks a derived panel. A non-empty identifiers field, which only
						// a 7-field line can have, also marks it derived.
						isDerivedGraph = (type == 2) ? true : false;
						if (!isDerivedGraph) {
							if (!(identifiers.equals("")) && null != identifiers) {
								isDerivedGraph = true;
							}
						}
						// The whole split line is passed on; for a derived PANEL line this goes
						// through the non-DERIVED_GRAPH branch of `getAndSetDerivedInfo`.
						PanelGraphInfo arrPanelGraphInfo[] = getAndSetPanelGraphInfo(isDerivedGraph, temp, debugLevel);
						pi[v].setArrPanelGraphInfo(arrPanelGraphInfo);
						v++;
					} else {
						continue;
					}
				} else if (line.startsWith("DERIVED_GRAPH")) {
					try {
						MergeInfo mi;
						String[] temp = rptUtilsBean.strToArrayData(line, "|");
						isDerivedGraph = true;
						// Fixed at 2 and used as the node type, not as a count; the real graph
						// count is the array length set below.
						int numOfGraphs = 2;
						PanelGraphInfo arrPanelGraphInfo[] = getAndSetPanelGraphInfo(isDerivedGraph, temp, debugLevel);
						if (arrPanelGraphInfo == null) {
							Log.errorLog(className, "createFavoriteDTOFromEGP for MIN_MAX_OR_DERIVED_IN_FAV", "", "",
									"arrPanelGraphInfo is null");
							continue;
						}
						mi = null;
						MergeNodeInfo mni[] = new MergeNodeInfo[arrPanelGraphInfo.length];
						mi = new MergeInfo();
						String aParentNodes[] = null;
						if (temp[3].equals("NA")) {
							aParentNodes = new String[1];
							aParentNodes[0] = temp[1];
						} else {
							aParentNodes = new String[2];
							aParentNodes[0] = temp[1];
							aParentNodes[1] = temp[3];
						}
						MergeGraphInfo mgi = new MergeGraphInfo();
						mgi.setPanelGraphInfo(arrPanelGraphInfo);
						mgi.setArrParentNodes(aParentNodes);
						// Every node in this group shares the same `MergeGraphInfo`.
						for (int j = 0; j < arrPanelGraphInfo.length; j++) {
							mni[j] = new MergeNodeInfo();
							mni[j].setAllArgs(mgi, (byte) numOfGraphs);
						}
						mi.setArrMergeNodeInfo(mni);
						mi.setMergeGroupName(temp[1]);
						mi.setMergeGroupId(Integer.parseInt(temp[2]));
						mi.setMergeGroupDesc(temp[3]);
						mi.setNodeType((byte) numOfGraphs);
						mi.setNumOfGraphs(arrPanelGraphInfo.length);
						array.add(mi);
					} catch (Exception e) {
						Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
					}
				} else if (line.startsWith("MERGE_GROUP")) {
					try {
						String temp[] = rptUtilsBean.strToArrayData(line, "|");
						if (!temp[1].equals("Default Parent")) {
							isDerivedGraph = false;
							// The result is not null-checked. A null result throws at `.length`
							// below, and the catch drops just this line.
							PanelGraphInfo arrPanelGraphInfo[] = getAndSetPanelGraphInfo(isDerivedGraph, temp,
									debugLevel);
							String mergeGroupName = temp[1];
							String mergeGroupDesc = temp[2];
							int mergeGroupId = Integer.parseInt(temp[3]);
							int numOfGraphs = Integer.parseInt(temp[4]);
							MergeInfo mi = null;
							mi = new MergeInfo();
							mi.setNumOfGraphs(numOfGraphs);
							int numOfGraphs2 = 1;
							// The array length follows the graph count, so every entry after index
							// 0 stays null.
							MergeNodeInfo mni[] = new MergeNodeInfo[arrPanelGraphInfo.length];
							String aParentNodes[] = new String[1];
							aParentNodes[0] = temp[1];
							MergeGraphInfo mgi = new MergeGraphInfo();
							mgi.setPanelGraphInfo(arrPanelGraphInfo);
							mgi.setArrParentNodes(aParentNodes);
							// only the first node is filled; it carries all graphs of the group
							for (int j = 0; j < 1; j++) {
								mni[j] = new MergeNodeInfo();
								mni[j].setAllArgs(mgi, (byte) numOfGraphs2);
							}
							mi.setMergeGroupName(mergeGroupName);
							mi.setMergeGroupDesc(mergeGroupDesc);
							mi.setMergeGroupId(mergeGroupId);
							mi.setArrMergeNodeInfo(mni);
							array.add(mi);
						}
					} catch (Exception e) {
						Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
					}
				} else if (line.startsWith("LINE_STACKED")) {
					try {
						String temp[] = rptUtilsBean.strToArrayData(line, "|");
						if (!temp[1].equals("Default Parent")) {
							String mergeGroupName = temp[1];
							String mergeGroupDesc = temp[2];
							int mergeGroupId = Integer.parseInt(temp[4]);
							byte nodeType = Byte.parseByte(temp[3]);
							int numOfGraphs = Integer.parseInt(temp[5]);
							isDerivedGraph = false;
							PanelGraphInfo arrPanelGraphInfo[] = getAndSetPanelGraphInfo(isDerivedGraph, temp,
									debugLevel);
							if (arrPanelGraphInfo == null) {
								Log.errorLog(className, "createFavoriteDTOFromEGP for LINE_STACKED", "", "", "");
								continue;
							}
							MergeInfo mi = null;
							MergeNodeInfo mni[] = new MergeNodeInfo[arrPanelGraphInfo.length];
							mi = new MergeInfo();
							String aParentNodes[] = new String[1];
							aParentNodes[0] = temp[1];
							MergeGraphInfo mgi = new MergeGraphInfo();
							mgi.setPanelGraphInfo(arrPanelGraphInfo);
							mgi.setArrParentNodes(aParentNodes);
							for (int j = 0; j < 1; j++) {
								mni[j] = new MergeNodeInfo();
								mni[j].setAllArgs(mgi, nodeType);
							}
							mi.setNumOfGraphs(numOfGraphs);
							mi.setMergeGroupName(mergeGroupName);
							mi.setMergeGroupDesc(mergeGroupDesc);
							mi.setMergeGroupId(mergeGroupId);
							mi.setArrMergeNodeInfo(mni);
							array.add(mi);
						}
					} catch (Exception e) {
						Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
					}
				} else if (line.startsWith("DUAL_AXIS")) {
					try {
						String temp[] = rptUtilsBean.strToArrayData(line, "|");
						if (!temp[1].equals("Default Parent")) {
							String mergeGroupName = temp[1];
							String mergeGroupDesc = temp[2];
							byte nodeType = Byte.parseByte(temp[3]);
							int mergeGroupId = Integer.parseInt(temp[4]);
							int NoOfGraphs = Integer.parseInt(temp[5]);
							isDerivedGraph = false;
							PanelGraphInfo arrPanelGraphInfo[] = getAndSetPanelGraphInfo(isDerivedGraph, temp,
									debugLevel);
							if (arrPanelGraphInfo == null) {
								Log.errorLog(className, "createFavoriteDTOFromEGP for DUAL_AXIS", "", "", "");
								continue;
							}
							MergeInfo mi = null;
							mi = new MergeInfo();
							MergeNodeInfo mni[] = new MergeNodeInfo[arrPanelGraphInfo.length];
							String aParentNodes[] = new String[1];
							aParentNodes[0] = temp[1];
							MergeGraphInfo mgi = new MergeGraphInfo();
							mgi.setPanelGraphInfo(arrPanelGraphInfo);
							mgi.setArrParentNodes(aParentNodes);
							for (int j = 0; j < 1; j++) {
								mni[j] = new MergeNodeInfo();
								mni[j].setAllArgs(mgi, nodeType);
							}
							mi.setNumOfGraphs(NoOfGraphs);
							mi.setMergeGroupName(mergeGroupName);
							mi.setMergeGroupDesc(mergeGroupDesc);
							mi.setMergeGroupId(mergeGroupId);
							mi.setArrMergeNodeInfo(mni);
							array.add(mi);
						}
					} catch (Exception e) {
						Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
					}
				}
			}
			// Merge groups keep the order in which their lines appear in the profile.
			MergeInfo[] mi = new MergeInfo[array.size()];
			for (int i = 0; i < array.size(); i++) {
				mi[i] = (MergeInfo) array.get(i);
			}
			favoriteDTO.setArrPanelInfo(pi);
			favoriteDTO.setArrMergeInfo(mi);
			return favoriteDTO;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createFavoriteDTOFromEGP", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Maps the `.egp` path to its `.fav` counterpart and checks whether that file exists. For
	 * example, with work path /w, "/w/webapps/profiles/u/a.egp" maps to
	 * "/w/webapps/.favorites/u/a.fav". A null path returns false.
	 */
	private static boolean isFileAlreadyAvailable(String egpFileWithPath) {
		boolean isFavoriteAvail = false;
		String favoriteFullPath = null;
		try {
			Log.debugLogAlways(className, "isFileAlreadyAvailable", "", "", "egpFilePath = " + egpFileWithPath);
			if (null == egpFileWithPath)
				return isFavoriteAvail;

			// `replaceAll` treats the old prefix as a regular expression and the new prefix as a
			// replacement string, so characters in the work path keep their regex meaning.
			favoriteFullPath = egpFileWithPath.replaceAll(getOldFavoritePath(), getNewFavoritePath());
			// `replace` changes every ".egp" occurrence in the path, not just the extension.
			favoriteFullPath = favoriteFullPath.replace(".egp", ".fav");
			Log.debugLogAlways(className, "isFileAlreadyAvailable", "", "",
					"checking favorite existance on path = " + favoriteFullPath);
			File file = new File(favoriteFullPath);
			if (file.exists())
				isFavoriteAvail = true;

			Log.debugLogAlways(className, "isFileAlreadyAvailable", "", "", "isFavoriteAvail = " + isFavoriteAvail);
			return isFavoriteAvail;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isFileAlreadyAvailable", "", "", "Exception = ", e);
		}
		return false;
	}

	/**
	 * Integer division truncates, so 1999 ms gives "1 second(s)". An end time before the start
	 * time gives a negative count.
	 */
	public static String getTotalTimeTaken(long startTime, long endTime) {
		try {
			long timeTaken = (endTime - startTime) / 1000;
			return timeTaken + " second(s)";
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTotalTimeTaken", "", "", "Exception - ", e);
		}
		return "0 second";
	}

	/**
	 * Reads one object from a `.fav` file and casts it to `FavoriteDTO`. Returns null if the file
	 * is missing, if a disallowed class is met, if the object is of another type, or on any I/O
	 * error. Timing is logged only when `profilingLevel` is above 1.
	 */
	public static FavoriteDTO deSerializeFavorite(String favoriteFileWithPath, byte debugLevel, byte profilingLevel) {
		try {
			Log.debugLogAlways(className, "deSerializeFavorite", "", "",
					"Method Called. favFilePath = " + favoriteFileWithPath + ", debugLevel = " + debugLevel
							+ ", profileMode = " + profilingLevel);

			long methodStartTime = System.currentTimeMillis();
			File file = new File(favoriteFileWithPath);
			if (!file.exists()) {
				Log.errorLog(className, "deSerializeFavorite", "", "",
						"favFilePath = " + favoriteFileWithPath + " does not exist.");
				return null;
			}
			FileInputStream fileInputStream = new FileInputStream(file);
			FavoriteDTO favoriteDTO;
			try {
				ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Each class descriptor in the stream, including nested ones, must pass
						// `isFavoriteClassName`; otherwise `InvalidClassException` stops the read.
						if (!isFavoriteClassName(desc.getName()))
							throw new InvalidClassException(desc.getName(), "class not allowed in favorite file");
						return super.resolveClass(desc);
					}
				};
				favoriteDTO = (FavoriteDTO) objectInputStream.readObject();
				objectInputStream.close();
			} finally {
				fileInputStream.close();
			}

			long methodEndTime = System.currentTimeMillis();

			if (profilingLevel > 1)
				Log.debugLogAlways(className, "deSerializeFavorite", "", "", "Total Time Taken by method "
						+ "deSerializeFavorite = " + getTotalTimeTaken(methodStartTime, methodEndTime));

			return favoriteDTO;

		} catch (Exception e) {
			Log.stackTraceLog(className, "deSerializeFavorite", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Strips array markers before checking. "[Lpac1.X;" reduces to "pac1.X", and a primitive array
	 * such as "[I" reduces to one letter and is accepted. Every other name must start with
	 * "pac1.", "java.lang." or "java.util.".
	 */
	private static boolean isFavoriteClassName(String name) {
		String baseName = name;
		while (baseName.startsWith("["))
			baseName = baseName.substring(1);
		if (baseName.startsWith("L") && baseName.endsWith(";"))
			baseName = baseName.substring(1, baseName.length() - 1);
		else if (baseName.length() == 1 && name.startsWith("["))
			return true;
		return baseName.startsWith("pac1.") || baseName.startsWith("java.lang.") || baseName.startsWith("java.util.");
	}

	/**
	 * Overwrites the target file with the serialized DTO and returns true unless an exception is
	 * caught. The permission change runs after `writeObject` but before the streams close, and its
	 * result is ignored.
	 */
	public static boolean writeFavoriteDTO(FavoriteDTO favoriteDTO, String favoriteFileWithPath, byte debugLevel,
			byte profilingLevel) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "writeFavoriteDTO", "", "",
						"Method Called. favFilePath = " + favoriteFileWithPath);

			long methodStartTime = System.currentTimeMillis();
			FileOutputStream fileOutputStream = new FileOutputStream(favoriteFileWithPath);
			try {
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
				objectOutputStream.writeObject(favoriteDTO);
				rptUtilsBean.changeFilePerm(favoriteFileWithPath, "netstorm", "netstorm", "775");
				objectOutputStream.close();
			} finally {
				fileOutputStream.close();
			}
			if (debugLevel > 0)
				Log.debugLogAlways(className, "writeFavoriteDTO", "", "",
						"Method End. favFilePath = " + favoriteFileWithPath);

			long methodEndTime = System.currentTimeMillis();

			if (profilingLevel > 1)
				Log.debugLogAlways(className, "writeFavoriteDTO", "", "", "Total Time Taken by method "
						+ "writeFavoriteDTO = " + getTotalTimeTaken(methodStartTime, methodEndTime));

			return true;

		} catch (Exception e) {
			Log.stackTraceLog(className, "writeFavoriteDTO", "", "", "Exception - ", e);
		}
		return false;
	}

	/**
	 * Parses rptInfo as ':'-separated sections of the form name=v1,v2,... Section 0 holds group
	 * ids, section 1 graph ids and section 3 vector names; section 2 is not read. For example,
	 * "a=1,2:b=5,6:c=x,y:d=v1,v2" gives keys (1,5,v1) and (2,6,v2). Fewer than four sections, a
	 * section without '=', or shorter lists throw, and the method returns null.
	 */
	public static GraphUniqueKeyDTO[] getGraphUniqueKeyDTOByRptInfo(int debugLevel, String rptInfo) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "",
						"Method Called. rptInfo = " + rptInfo);

			String temp[] = rptUtilsBean.strToArrayData(rptInfo, ":");
			String keyValue[][] = new String[temp.length][];
			for (int i = 0; i < temp.length; i++) {
				String temp2[] = rptUtilsBean.strToArrayData(temp[i], "=");
				keyValue[i] = rptUtilsBean.strToArrayData(temp2[1], ",");
			}
			// The key count comes from section 0, so sections 1 and 3 must have at least as many
			// entries.
			GraphUniqueKeyDTO[] arrayOfGraphUniqueKey = new GraphUniqueKeyDTO[keyValue[0].length];
			for (int i = 0; i < keyValue[0].length; i++) {
				int groupId = Integer.parseInt(keyValue[0][i].trim());
				int graphId = Integer.parseInt(keyValue[1][i].trim());
				String vectorName = keyValue[3][i].trim();
				arrayOfGraphUniqueKey[i] = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
				if (debugLevel > 1)
					Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "",
							"GraphUniqueKeyDTO = " + arrayOfGraphUniqueKey[i]);
			}
			return arrayOfGraphUniqueKey;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphUniqueKeyDTOByRptInfo", "", "",
					"due to " + rptInfo + ", Exception - ", e);
		}
		return null;
	}

	/**
	 * Auto-activate is on only when the config value equals "on" in any case; a missing value
	 * defaults to off.
	 */
	public static boolean isAutoActivateOn() {
		try {
			String autoActiveVal = getConfigStringVal("netstorm.execution.enableAutoActivate", "off");
			if (!autoActiveVal.equalsIgnoreCase("on"))
				return false;
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isAutoActivateOn", "", "", "Exception - ", e);
		}
		return false;
	}

	/**
	 * Scans the `.favorites` tree recursively for `.fav` files and maps each one's relative path
	 * without ".fav" to its name, description, updating user and modified date. For example,
	 * ".../.favorites/system/_default.fav" is keyed "system/_default". `TreeMap` keeps the keys
	 * sorted. A file that fails to deserialize is logged, then throws at `getFavoriteName`, and is
	 * skipped.
	 */
	public static TreeMap<String, FavoriteFileHistory> getFavFileHistoryMap() {
		try {
			TreeMap<String, FavoriteFileHistory> tmFavHistory = new TreeMap<String, FavoriteFileHistory>();
			String[] extensions = { "fav" };
			File folderToRetriveFavFile = new File(getNewFavoritePath());
			boolean recursive = true;
			String favNameFromFile = "";
			List<File> files = (List<File>) FileUtils.listFiles(folderToRetriveFavFile, extensions, recursive);
			FavoriteDTO favoriteDTO = null;
			for (File file : files) {
				try {
					FavoriteFileHistory favHistory = new FavoriteFileHistory();

					favNameFromFile = file.getName();
					// Fallback name: the first element from splitting the file name on '.'. It is
					// used when the DTO has no name and when no relative path can be derived.
					favNameFromFile = rptUtilsBean.split(favNameFromFile, ".")[0];

					String absPath = file.getAbsolutePath();

					// A profiling level of 1 keeps `deSerializeFavorite` from logging timing for
					// every file.
					favoriteDTO = deSerializeFavorite(absPath, (byte) 1, (byte) 1);
					if (null == favoriteDTO) {
						Log.debugLogAlways(className, "getFavFileHistoryMap", "", "", "favoriteDTO is null");
					}

					String favName = favoriteDTO.getFavoriteName();
					String favDesc = favoriteDTO.getCommonInfo().getFavoriteDesc();
					String updatedUser = favoriteDTO.getCommonInfo().getUserName();
					String fileLastModifiedDate = getFavModificationDate(absPath);

					if (null == favName)
						favHistory.setFavoriteName(favNameFromFile);
					else
						favHistory.setFavoriteName(favName);

					favHistory.setFavoriteDesc(favDesc);
					favHistory.setUpdatedUser(updatedUser);
					favHistory.setModifiedDate(fileLastModifiedDate);

					// Files whose absolute path does not contain the favorites root string are
					// left out of the map.
					if (absPath.indexOf(getNewFavoritePath()) != -1) {
						String favRelativePath = absPath.substring(getNewFavoritePath().length() + 1, absPath.length());
						Log.debugLogAlways(className, "getFavFileHistoryMap", "", "", "favRelativePath =  "
								+ favRelativePath);
						if (null != favRelativePath && !favRelativePath.equals("")) {
							int indexOfFav = favRelativePath.indexOf(".fav");
							if (indexOfFav != -1) {
								favRelativePath = favRelativePath.substring(0, indexOfFav);
							}
							tmFavHistory.put(favRelativePath, favHistory);
						} else {
							tmFavHistory.put(favNameFromFile, favHistory);
						}
					}
				} catch (Exception e) {
					Log.stackTraceLog(className, "getFavFileHistoryMap", "", "", "Exception - ", e);
				}
			}
			return tmFavHistory;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFavFileHistoryMap", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Returns true when the text is invalid, with reasons appended to `errMsg`. Letters, digits,
	 * '_', '.', space, backspace and DEL are accepted, but a leading '.' or digit is rejected;
	 * both of those checks can append a message. The scan stops at the first bad character; for
	 * example, "a-b" fails at '-'. An empty or null string throws, and the catch returns false.
	 */
	public static boolean checkValidationToFavNameDesc(int debugMode, String sFavoriteNameDesc, StringBuffer errMsg) {
		boolean isError = false;
		try {
			if (debugMode > 0)
				Log.debugLogAlways(className, "checkValidationToFavNameDesc", "", "", "FavoriteNameDesc : "
						+ sFavoriteNameDesc);
			String characters = "_. ";
			if (sFavoriteNameDesc.startsWith(".")) {
				errMsg.append("Favorite Description should start with Alpha or Underscore(_).");
				isError = true;
			}
			if (Character.isDigit(sFavoriteNameDesc.charAt(0))) {
				errMsg.append("Favorite Description should start with Alpha or Underscore(_).");
				isError = true;
			}
			for (int i = 0; i < sFavoriteNameDesc.length(); i++) {
				char ch = sFavoriteNameDesc.charAt(i);
				if (!((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')
						|| ch == characters.charAt(0) || ch == '\b' || ch == '\u007F' || ch == characters.charAt(1)
						|| ch == characters.charAt(2))) {
					errMsg.append("Special characters are not allowed. "
							+ "Only AlphaNumeric,  Space, Dot(.) and Underscore(_) are allowed.");
					isError = true;
					return isError;
				}
			}
			return isError;
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkValidationToFavNameDesc", "", "", "Exception - ", e);
			return false;
		}
	}

	/**
	 * Same contract as `checkValidationToFavNameDesc`, but only letters, digits, '_', backspace
	 * and DEL are accepted, and a leading '_' or digit is rejected. For example, "_fav" and "9fav"
	 * fail, and "my fav" fails at the space. Empty or null input returns false through the catch.
	 */
	public static boolean checkValidationToFavoriteName(int debugMode, String favoriteName, StringBuffer errMsg) {
		boolean isError = false;
		try {
			if (debugMode > 0)
				Log.debugLogAlways(className, "checkValidationToFavoriteName", "", "", "Favorite: " + favoriteName);
			if (favoriteName.startsWith("_")) {
				errMsg.append("Favorite Name should start with alpha.");
				isError = true;
			}
			if (Character.isDigit(favoriteName.charAt(0))) {
				errMsg.append("Favorite Name should start with alpha.");
				isError = true;
			}
			for (int i = 0; i < favoriteName.length(); i++) {
				char ch = favoriteName.charAt(i);
				if (!((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || ch == '_'
						|| ch == '\b' || ch == '\u007F')) {
					errMsg.append("Special characters are not allowed. "
							+ "Only AlphaNumeric and Underscore(_) are allowed.");
					isError = true;
					return isError;
				}
			}
			return isError;
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkValidationToFavoriteName", "", "", "Exception - ", e);
		}
		return false;
	}

	/**
	 * Groups the graph keys a favorite uses by each panel's data key and resolution
	 * (`FavoriteUniqueTRDType`), so panels sharing that pair share one list. Only graphs whose
	 * vector `graphNames` can resolve (index not -1) are added. An exception outside the per-token
	 * handling returns null for the whole favorite.
	 */
	public static HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> getMapOfGraphUniqueKeyDTOByFavorite(
			String fullFilePathWithName, GraphNames graphNames) {
		try {
			Log.debugLogAlways(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "", "favFullPath = "
					+ fullFilePathWithName);
			FavoriteDTO favoriteDTO = FavoriteUtils.deSerializeFavorite(fullFilePathWithName, (byte) 0, (byte) 0);
			HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> hMapForActiveGraphs = new HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>>();

			if (null == favoriteDTO) {
				Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "", "favoriteDTO is null for "
						+ fullFilePathWithName);
				return null;
			}
			String favoriteName = favoriteDTO.getFavoriteName();

			PanelInfo[] arrPanelInfos = favoriteDTO.getArrPanelInfo();
			if (null == arrPanelInfos) {
				Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
						"arrPanelInfos is null for Favorite " + favoriteName);
				return null;
			}

			try {
				for (int panelNum = 0; panelNum < arrPanelInfos.length; panelNum++) {

					if (null == arrPanelInfos[panelNum]) {
						Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
								"arrPanelInfos is null for Favorite " + favoriteName);
						continue;
					}

					String key = arrPanelInfos[panelNum].getDataKey();
					String aggregationType = arrPanelInfos[panelNum].getResolution();
					FavoriteUniqueTRDType favoriteUniqueTRDType = new FavoriteUniqueTRDType(key, aggregationType);
					ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKey = null;
					// Reuses the list from an earlier panel with the same pair, so its keys
					// accumulate across panels.
					if (hMapForActiveGraphs.containsKey(favoriteUniqueTRDType)) {
						Log.debugLogAlways(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
								"getting GraphUniqueKeyDTO for " + "Key = " + key + "panelNum = " + panelNum
										+ ", favoriteUniqueTRDType = " + favoriteUniqueTRDType);
						arrGraphUniqueKey = hMapForActiveGraphs.get(favoriteUniqueTRDType);
					}
					if (null == arrGraphUniqueKey)
						arrGraphUniqueKey = new ArrayList<GraphUniqueKeyDTO>();
					PanelGraphInfo[] arrPanelGraphInfo = arrPanelInfos[panelNum].getArrPanelGraphInfo();

					// Skipping here also skips the `put` below, so a new pair whose panel has no
					// graphs gets no map entry.
					if (null == arrPanelGraphInfo) {
						Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
								"arrPanelGraphInfo is null for Favorite " + favoriteName);
						continue;
					}

					for (int graphCount = 0; graphCount < arrPanelGraphInfo.length; graphCount++) {
						if (arrPanelGraphInfo[graphCount].isDerivedGraph()) {
							DerivedInfo derivedInfo = arrPanelGraphInfo[graphCount].getDerivedInfo();

							if (null == derivedInfo) {
								Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
										"derivedInfo is null for Favorite " + favoriteName);
								continue;
							}
							String derivedFormula = derivedInfo.getDerivedFormula();
							String tokens[] = DerivedData.getTokens(derivedFormula);
							// Formula tokens that parse as integers are constants and add nothing.
							// Other tokens have brackets removed and function names replaced, then
							// are split into group id, graph id and vector name.
							for (int inner = 0; inner < tokens.length; inner++) {
								String temp = tokens[inner];
								try {
									Integer.parseInt(temp);
								} catch (Exception nfe) {
									// token is not a number, so treat it as a graph reference
									try {
										temp = temp.replace("{", "");
										temp = temp.replace("}", "");
										temp = temp.replace("(", "");
										temp = temp.replace(")", "");
										temp = temp.replace("[", "");
										temp = temp.replace("]", "");
										temp = ParseDerivedExp.replaceDerivedFunName(temp);
										String[] parts = DerivedData.convertStringToStrinArray(temp);

										int groupId = Integer.parseInt(parts[0]);
										int graphId = Integer.parseInt(parts[1]);
										String vectorName = parts[2].trim();
										int vectorIndex = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(groupId,
												graphId, vectorName);

										if (vectorIndex != -1) {
											GraphUniqueKeyDTO tmpKey = new GraphUniqueKeyDTO(groupId, graphId,
													vectorName, graphNames);
											tmpKey.setGraphDataIndex(vectorIndex,
													graphNames.getGraphFormula(tmpKey.getGroupId(), tmpKey.getGraphId()),
													graphNames.getDataTypeNum(tmpKey.getGroupId(), tmpKey.getGraphId()));
											// `contains` keeps one copy of each key per list, by
											// whatever `GraphUniqueKeyDTO.equals` defines.
											if (!arrGraphUniqueKey.contains(tmpKey))
												arrGraphUniqueKey.add(tmpKey);
										}
									} catch (Exception e) {
										// A token that cannot be parsed is logged and skipped; the
										// remaining tokens and graphs are still processed.
										Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
												"Exception - " + e);
									}
								}
							}
						} else {
							NormalGraphInfo normalGraphInfo = arrPanelGraphInfo[graphCount].getNormalGraphInfo();

							if (null == normalGraphInfo) {
								Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
										"normalGraphInfo is null for Favorite " + favoriteName);
								continue;
							}

							GraphUniqueKeyDTO graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(graphNames);

							if (null == graphUniqueKeyDTO) {
								Log.errorLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
										"graphUniqueKeyDTO is null for Favorite " + favoriteName);
								continue;
							}

							int graphGroupId = graphUniqueKeyDTO.getGroupId();
							int graphId = graphUniqueKeyDTO.getGraphId();
							String vectorName = graphUniqueKeyDTO.getVectorName();
							int vectorIndex = graphUniqueKeyDTO.getVectorNameIdx();

							// An index of zero or below makes the DTO resolve its vector name
							// again through `graphNames`.
							if (vectorIndex <= 0) {
								graphUniqueKeyDTO.setVectorName(graphNames, vectorName);
							}
							// Stored vector names may hold "%2C" for commas; it is decoded before
							// the lookup.
							vectorIndex = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(graphGroupId, graphId,
									vectorName.replaceAll("%2C", ","));
							if (vectorIndex != -1) {
								graphUniqueKeyDTO.setGraphDataIndex(vectorIndex, graphNames.getGraphFormula(
										graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNames
										.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
								if (!arrGraphUniqueKey.contains(graphUniqueKeyDTO))
									arrGraphUniqueKey.add(graphUniqueKeyDTO);
							}
						}
					}
					hMapForActiveGraphs.put(favoriteUniqueTRDType, arrGraphUniqueKey);
				}
			} catch (Exception e) {
				Log.stackTraceLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "", "Exception - ", e);
				return null;
			}
			Log.debugLogAlways(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "",
					" hMapForActiveGraphs = " + hMapForActiveGraphs);
			return hMapForActiveGraphs;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getArrOfGraphUniqueKeyDTOByFavorite", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Picks a favorite to open: the first system default that exists, else the first `.fav` file
	 * from a recursive listing, in the order `FileUtils.listFiles` returns them. Returns null if
	 * the favorites directory is missing or holds no `.fav` file.
	 */
	public static String getAvailableFavNamewithPath() {
		String availableFavName = null;
		try {
			String[] extensions = { "fav" };
			File favoritesDir = new File(getNewFavoritePath());
			if (null == favoritesDir || !favoritesDir.exists())
				return null;

			availableFavName = getSystemDefaultFavNamewithPath(favoritesDir);
			if (availableFavName != null)
				return availableFavName;

			List<File> files = (List<File>) FileUtils.listFiles(favoritesDir, extensions, true);

			for (File file : files) {
				try {
					if (null == file || !file.exists()) {
						continue;
					}
					String absPath = file.getAbsolutePath();
					return absPath;
				} catch (Exception e) {
					Log.stackTraceLog(className, "getAvailableFavNamewithPath", "", "", "Exception - ", e);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAvailableFavNamewithPath", "", "", "Exception - ", e);
		}
		return availableFavName;
	}

	/**
	 * Returns the absolute path of the first existing file in the preference list below, or null
	 * if none exists.
	 */
	private static String getSystemDefaultFavNamewithPath(File favoritesDir) {
		String defaultFavNamewithPath = null;
		try {
			if (null == favoritesDir)
				return null;
			String favoritesDirPath = favoritesDir.getAbsolutePath();
			String[] sysFavFPath = { favoritesDirPath + "/system/_default.fav",
					favoritesDirPath + "/system/netstorm.fav", favoritesDirPath + "/system/netvision.fav",
					favoritesDirPath + "/system/_webAnalytics.fav", };

			// first existing system favorite in order of preference
			for (int i = 0; i < sysFavFPath.length; i++) {
				File defaultFile = new File(sysFavFPath[i]);
				if (defaultFile.exists()) {
					defaultFavNamewithPath = defaultFile.getAbsolutePath();
					break;
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getSystemDefaultFavNamewithPath", "", "", "Exception = ", e);
		}
		return defaultFavNamewithPath;
	}

	/**
	 * Tells whether a favorite path matches the configured web dashboard default. The path is made
	 * relative to "webapps/.favorites" under the current working directory, and every ".fav" is
	 * removed. For example, "webapps/.favorites/system/_default.fav" becomes "system/_default",
	 * which matches the fallback default. A path outside that root is not relativized and will not
	 * match.
	 */
	public static boolean isWebDashboradUsrDefaultFav(String updatingFavNameWithRelPath) {
		boolean isDefaultFavorite = false;
		try {

			Log.debugLogAlways(className, "isWebDashboradUsrDefaultFav", "", "",
					"Method Called. updatingFavNameWithRelPath = " + updatingFavNameWithRelPath);

			String updateFavNameWithRelPath = new File("webapps/.favorites").toURI()
					.relativize(new File(updatingFavNameWithRelPath).toURI()).getPath();
			updateFavNameWithRelPath = updateFavNameWithRelPath.replace(".fav", "").trim();

			String userDefaultFavNameWithRelPathFromConfig = DashboardConfigProperties.getKeyWordValue(
					"webDashboardDefaultFavorite", "system/_default");

			Log.debugLogAlways(className, "isWebDashboradUsrDefaultFav", "", "", " updateFavNameWithRelPath = "
					+ updateFavNameWithRelPath + ",  userDefaultFavNameWithRelPathFromConfig = "
					+ userDefaultFavNameWithRelPathFromConfig);
			if (userDefaultFavNameWithRelPathFromConfig.contains(".json")) {
				userDefaultFavNameWithRelPathFromConfig = userDefaultFavNameWithRelPathFromConfig.replace(".json", "");
			}

			// All whitespace is removed from the configured name, while the favorite path is only
			// trimmed.
			String favNamewithRelPathFromConfig = userDefaultFavNameWithRelPathFromConfig.replaceAll("\\s", "");
			Log.debugLogAlways(className, "isWebDashboradUsrDefaultFav", "", "", "favNamewithRelPathFromConfig = "
					+ favNamewithRelPathFromConfig);

			File userDefaultFav = new File("favorites/" + favNamewithRelPathFromConfig.trim());
			File updateFavorite = new File("favorites/" + updateFavNameWithRelPath);

			// `File.equals` compares the two abstract paths, and the shared "favorites/" prefix
			// does not change the result.
			if (updateFavorite.equals(userDefaultFav))
				isDefaultFavorite = true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isWebDashboradUsrDefaultFav", "", "", "Exception = ", e);
		}
		return isDefaultFavorite;
	}

	/**
	 * Checks for one data file under the test run's log directory; for example, test run 42 looks
	 * under `webapps/logs/TR42/NetCloud`.
	 */
	public static boolean isNetCloudDirAval(int testRun) {
		boolean isDirAval = false;
		try {
			String netCloudDatPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/NetCloud/NetCloud.data";
			isDirAval = new File(netCloudDatPath).exists();
		} catch (Exception e) {
			Log.stackTraceLog(className, "isNetCloudDirAval", "", "", "Exception = ", e);
		}
		return isDirAval;
	}

	/**
	 * Group identifiers "NS" and "NC" (after trimming) view the whole scenario. Any other
	 * identifier uses the configured default data view, or "Last_240_Minutes" when none is set. A
	 * null identifier throws, and the initial "Last_240_Minutes" is returned.
	 */
	public static String getGraphTimeValue(String groupIdentifier) {
		String value = "Last_240_Minutes";
		try {
			if (groupIdentifier.trim().equals("NS") || groupIdentifier.trim().equals("NC")) {
				value = "WholeScenario";
			} else {
				value = getConfigStringVal("netstorm.execution.defaultDataView", "Last_240_Minutes");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphTimeValue", "", "", "Exception - ", e);
		}
		return value;
	}

	public static void main(String str[]) {
	}
}
