/*
 * Keeps report results in a file cache per TR, one subdirectory per report id under the TR's
 * .ddrCache root and one file per integer key with a report-specific extension. Reads go through
 * InitCache or getDataFromFile: both run checkandupdateversion first, which may wipe and rebuild
 * the TR's whole cache, and then read the file only if it is younger than the configured timeout,
 * deleting it when stale. Writes go through saveDataIntoFile, which creates the directories,
 * prunes the oldest entry of an over-full report directory, overwrites the file and mostly leaves
 * it read-only. The static fields APP_CACHE_VER, STORED_CACHE_VER_MAP and CACHE_TO_IN_HRS are
 * filled lazily and shared by every call. clearDataFromCache removes named entries, but only
 * inside the TR's cache root.
 */
package pac1.Bean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.Vector;

/**
 * All members are static, so the class holds no per-instance state; every path it touches has the
 * form workPath + PATH_PREFIX + TR + PATH_POSTFIX + reportId + "/" + key + extension, for example
 * <work>/webapps/logs/TR1234/nd/.ddrCache/2/97.fp.
 */
public class CachingManager {

	// creates the cache directory structure per TR and reads/writes cached report data

	 static String PATH_PREFIX = "/webapps/logs/TR";
	 /**
	  * Appended directly after the TR id, so TR "1234" gives the cache root
	  * "/webapps/logs/TR1234/nd/.ddrCache/"; version.txt and the report subdirectories live
	  * directly under it.
	  */
	 final static String PATH_POSTFIX = "/nd/.ddrCache/";
	 final static String PATH_SQB_POSTFIX = "/nd/sqb/";
	 final static String PATH_SEPARATOR = "/";
	 /**
	  * Used by getKeyForCaching both between a field name and its value and between successive
	  * pairs.
	  */
	 final static String CHAR_UNDERSCORE = "_";
	 final static String CHAR_COLON = ":";
 	 /**
 	  * Empty means "not loaded yet"; checkCacheTimeout fills it once from configuration and parses
 	  * it as a float of hours on every call, so a fractional value such as "0.5" is accepted.
 	  */
 	 static String CACHE_TO_IN_HRS = "";
	 /**
	  * Maps a TR id to the version that checkandupdateversion last wrote for it. An entry lets
	  * later checks skip reading version.txt. Entries are added only when a refresh happens and
	  * are never removed by this class.
	  */
	 static HashMap<String, String> STORED_CACHE_VER_MAP = new HashMap<String, String>();
	 /**
	  * Null until the version command succeeds; once set it is reused for the life of the class
	  * and no shown code resets it.
	  */
	 static String APP_CACHE_VER = null;

	/**
	 * Tag passed as the first argument of every DrillDownLogger call in this class.
	 */
	static String className = "CachingManager";

	// call out types and report ids
	 public final static int CALL_OUT_TYPE_HTTP = 100;
	 public final static int CALL_OUT_TYPE_THREAD = 200;
	 public final static int CALL_OUT_TYPE_COHERENCE = 400;
	 public final static int CALL_OUT_TYPE_HTTP_ERROR = 500;
	 public final static int CALL_OUT_TYPE_ASYNC = 600;
	 public final static int CALL_OUT_TYPE_ASYNC_COMPLETE = 601;

	 /**
	  * Each report id is used both as the name of its subdirectory under the TR cache root and,
	  * through the switch statements, to pick the file extension. For example, REPORT_ID_FP (2)
	  * stores files as ".../.ddrCache/2/<key>.fp".
	  */
	 public final static int REPORT_ID_FP = 2;
	 public final static int REPORT_ID_FPQ = 21;
	 public final static int REPORT_ID_MCT = 3;
	 public final static int REPORT_ID_TRX = 4;
	 public final static int REPORT_ID_SEQ = 5;
	 public final static int REPORT_ID_DB = 6;
	 public final static int REPORT_ID_IPSql = 61;
	 public final static int REPORT_ID_CDB = 62;
	 public final static int REPORT_ID_EXC = 7;
	 public final static int REPORT_ID_GEXC = 71;
	 public final static int REPORT_ID_HS = 8;
	 public final static int REPORT_ID_HSAT = 81;
	 public final static int REPORT_ID_HSBN = 82;
	 public final static int REPORT_ID_MT = 9;
	 public final static int REPORT_ID_SMT = 91;
	 public final static int REPORT_ID_CMT = 92;
	 public final static int REPORT_ID_HT = 10;
	 public final static int REPORT_ID_DBParam = 64;
	 public final static int REPORT_ID_BTIP = 11;
	 public final static int REPORT_ID_IPH = 12;
	 public final static int REPORT_ID_RMTB = 13;
	 public final static int REPORT_ID_MTDR = 15;
	 public final static int REPORT_ID_FPAN = 16;
	 public final static int REPORT_ID_PD = 17;
	 public final static int REPORT_ID_PDSS = 171;
	 public final static int REPORT_ID_WL = 18;
	 public final static int REPORT_ID_NSUR = 701;
	 public final static int REPORT_ID_NSTDR = 702;
	 public final static int REPORT_ID_NSTR = 703;
	 public final static int REPORT_ID_NSSET = 704;
	 public final static int REPORT_ID_NSSES = 705;
	 public final static int REPORT_ID_NSSF = 706;
	 public final static int REPORT_ID_NSSI = 707;
	 public final static int REPORT_ID_NSSED = 708;
	 public final static int REPORT_ID_NSUST = 709;
	 public final static int REPORT_ID_NSPS = 710;
	 public final static int REPORT_ID_NSPD = 711;
	 public final static int REPORT_ID_NSPF = 712;
	 public final static int REPORT_ID_NSPI = 713;
	 public final static int REPORT_ID_TRX_AGG = 41;
	 public final static int REPORT_ID_TRX_AGG_CMP = 42;

	// cache file extensions

	 public final static String REPORT_EXT_FP = ".fp";
	 /**
	  * The extension is appended straight after the integer key, so it must begin with the dot;
	  * read and write cases must use the same constant for a report id or reads will miss.
	  */
	 public final static String REPORT_EXT_FPQ = ".fpq";
	 public final static String REPORT_EXT_MCT = ".mct";
	 public final static String REPORT_EXT_TRX_AGG = ".trxAgg";
	 public final static String REPORT_EXT_TRX_AGG_CMP = ".trxAggcmp";
	 public final static String REPORT_EXT_TRX = ".trx";
	 public final static String REPORT_EXT_SEQ = ".seq";
	 public final static String REPORT_EXT_DB = ".db";
	 public final static String REPORT_EXT_IPSql = ".ipSql";
	 public final static String REPORT_EXT_EXC = ".exc";
	 public final static String REPORT_EXT_GEXC = ".gexc";
	 public final static String REPORT_EXT_HS = ".hs";
	 public final static String REPORT_EXT_HSAT = ".hsat";
	 public final static String REPORT_EXT_HSBN = ".hsbn";
	 public final static String REPORT_EXT_MT = ".mt";
	 public final static String REPORT_EXT_SMT = ".smt";
	 public final static String REPORT_EXT_HT = ".ht";
	 public final static String REPORT_EXT_BTIP = ".bt";
	 public final static String REPORT_EXT_IPH = ".iph";
	 public final static String REPORT_EXT_RMTB = ".rmtb";
	 public final static String REPORT_EXT_MTDR = ".mtdr";
	 public final static String REPORT_EXT_FPAN = ".fpan";
	 public final static String REPORT_EXT_CMT = ".cmt";
	 public final static String REPORT_EXT_CDB = ".cdb";
	 public final static String REPORT_EXT_PD = ".pd";
	 public final static String REPORT_EXT_PDSS = ".pdss";
	 /**
	  * Used exactly as written, so on a case-sensitive file system these files end in ".WL" and
	  * not ".wl".
	  */
	 public final static String REPORT_EXT_WL = ".WL";
	 public final static String REPORT_EXT_NSUR = ".nsur";
	 public final static String REPORT_EXT_NSTDR = ".nstdr";
	 public final static String REPORT_EXT_NSTR = ".nstr";
	 public final static String REPORT_EXT_NSSET = ".nsset";
	 public final static String REPORT_EXT_NSSES = ".nsses";
	 public final static String REPORT_EXT_NSSF = ".nssf";
	 public final static String REPORT_EXT_NSSI = ".nssi";
	 public final static String REPORT_EXT_NSSED = ".nssed";
	 public final static String REPORT_EXT_NSUST = ".nsust";
	 public final static String REPORT_EXT_NSPS = ".nsps";
	 public final static String REPORT_EXT_NSPD = ".nspd";
	 public final static String REPORT_EXT_NSPF = ".nspf";
	 public final static String REPORT_EXT_NSPI = ".nspi";
	 public final static String REPORT_EXT_DBParam = ".dbprm";

	/*
	 * get report related data from file based on parameters
	 */

	public static String getDataFromFile(int key, int reportId, String strTR) {
		// Builds the file path from TR, report id and key, then returns the file's text. It
		// returns null when the file is missing, stale or unreadable through an exception, and
		// returns the initial "FAIL" when reportId matches no case.
		DrillDownLogger.logDebugLog(className, "", "", "", "getDataFromFile called | key " + key + " reportID " + reportId + " tr " + strTR);
    // This must run before the path is checked, because a version mismatch deletes the whole TR
    // cache directory; after such a wipe every lookup on this call finds no file and yields null.
    checkandupdateversion(strTR);
		// Keeps "FAIL" only when no case below matches; every handled case overwrites it with file
		// text or null.
		String status = "FAIL";
		String msg = "";
		File cacheFile = null;
		try {
			switch (reportId) {
			case REPORT_ID_FP:
				// Example: work path "/opt/w", TR "1234", reportId 2 and key -7 give
				// "/opt/w/webapps/logs/TR1234/nd/.ddrCache/2/-7.fp"; keys come from
				// String.hashCode and may be negative.
				String strFPfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_FP;
				DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strFPfileName);
				cacheFile = new File(strFPfileName);
				// The existence test maps a missing file to null; readFileConetnet can still
				// return null for a file that exists, when it is older than the cache timeout.
				if (cacheFile.exists())
          status = readFileConetnet(strFPfileName);
        else
          status = null;
				break;
      // Every remaining case repeats this pattern and differs only in the extension constant; a
      // new report id needs a matching case here and in saveDataIntoFile with the same extension.
      case REPORT_ID_MCT:
        String strMCTfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_MCT;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strMCTfileName);
        cacheFile = new File(strMCTfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strMCTfileName);
        else
          status = null;
        break;
      case REPORT_ID_TRX:
        String strTRXfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_TRX;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strTRXfileName);
        cacheFile = new File(strTRXfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strTRXfileName);
        else
          status = null;
        break;
      case REPORT_ID_SEQ:
        String strSEQfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_SEQ;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strSEQfileName);
        cacheFile = new File(strSEQfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strSEQfileName);
        else
          status = null;
        break;
      case REPORT_ID_DB:
        String strDBfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_DB;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strDBfileName);
        cacheFile = new File(strDBfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strDBfileName);
        else
          status = null;
        break;
      case REPORT_ID_EXC:
        String strEXCfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_EXC;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strEXCfileName);
        cacheFile = new File(strEXCfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strEXCfileName);
        else
          status = null;
        break;
      case REPORT_ID_HS:
        String strHSfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_HS;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strHSfileName);
        cacheFile = new File(strHSfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strHSfileName);
        else
          status = null;
        break;
      case REPORT_ID_MT:
        String strMTfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_MT;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strMTfileName);
        cacheFile = new File(strMTfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strMTfileName);
        else
          status = null;
        break;
      case REPORT_ID_HT:
        String strHTfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_HT;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strHTfileName);
        cacheFile = new File(strHTfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strHTfileName);
        else
          status = null;
        break;
      case REPORT_ID_BTIP:
        String strBTIPfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_BTIP;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strBTIPfileName);
        cacheFile = new File(strBTIPfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strBTIPfileName);
        else
          status = null;
        break;
      case REPORT_ID_IPH:
        String strIPHfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_IPH;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strIPHfileName);
        cacheFile = new File(strIPHfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strIPHfileName);
        else
          status = null;
        break;
      case REPORT_ID_RMTB:
        String strRMTBfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_RMTB;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strRMTBfileName);
        cacheFile = new File(strRMTBfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strRMTBfileName);
        else
          status = null;
        break;
      case REPORT_ID_MTDR:
        String strMTDRfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_MTDR;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strMTDRfileName);
        cacheFile = new File(strMTDRfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strMTDRfileName);
        else
          status = null;
        break;
      case REPORT_ID_FPAN:
        String strFPANfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_FPAN;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strFPANfileName);
        cacheFile = new File(strFPANfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strFPANfileName);
        else
          status = null;
        break;
      case REPORT_ID_PD:
        String strPDfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_PD;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strPDfileName);
        cacheFile = new File(strPDfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strPDfileName);
        else
          status = null;
        break;
      case REPORT_ID_WL:
        String strWLfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_WL;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strWLfileName);
        cacheFile = new File(strWLfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strWLfileName);
        else
          status = null;
        break;
      case REPORT_ID_FPQ:
        String strFPQFileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_FPQ;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strFPQFileName);
        cacheFile = new File(strFPQFileName);
        if (cacheFile.exists())
          status = readFileConetnet(strFPQFileName);
        else
          status = null;
        break;
			// Read exactly like the others, even though saveDataIntoFile leaves files of this
			// report writable.
			case REPORT_ID_TRX_AGG:
				String strTRXAGGFileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_TRX_AGG;
				DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strTRXAGGFileName);
				cacheFile = new File(strTRXAGGFileName);
				if (cacheFile.exists())
					status = readFileConetnet(strTRXAGGFileName);
				else
					status = null;
				break;
      case REPORT_ID_TRX_AGG_CMP:
        String strTRXAGGCMPFileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_TRX_AGG_CMP;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strTRXAGGCMPFileName);
        cacheFile = new File(strTRXAGGCMPFileName);
        if (cacheFile.exists())
          status = readFileConetnet(strTRXAGGCMPFileName);
        else
          status = null;
        break;
      case REPORT_ID_IPSql:
        String strIPSQlfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_IPSql;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strIPSQlfileName);
        cacheFile = new File(strIPSQlfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strIPSQlfileName);
        else
          status = null;
        break;
      case REPORT_ID_CDB:
        String strCMDBfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_CDB;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strCMDBfileName);
        cacheFile = new File(strCMDBfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strCMDBfileName);
        else
          status = null;
        break;
      // Readable here; a file for this id is found only if it was placed in directory 64 with the
      // .dbprm extension.
      case REPORT_ID_DBParam:
        String strDBParamfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_DBParam;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strDBParamfileName);
        cacheFile = new File(strDBParamfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strDBParamfileName);
        else
          status = null;
        break;
      case REPORT_ID_GEXC:
        String strGEXCfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_GEXC;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strGEXCfileName);
        cacheFile = new File(strGEXCfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strGEXCfileName);
        else
          status = null;
        break;
      case REPORT_ID_HSAT:
        String strHSATfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_HSAT;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strHSATfileName);
        cacheFile = new File(strHSATfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strHSATfileName);
        else
          status = null;
        break;
      case REPORT_ID_HSBN:
        String strHSBNfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_HSBN;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strHSBNfileName);
        cacheFile = new File(strHSBNfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strHSBNfileName);
        else
          status = null;
        break;
      case REPORT_ID_SMT:
        String strSMTfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_SMT;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strSMTfileName);
        cacheFile = new File(strSMTfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strSMTfileName);
        else
          status = null;
        break;
      case REPORT_ID_CMT:
        String strCMTfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_CMT;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strCMTfileName);
        cacheFile = new File(strCMTfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strCMTfileName);
        else
          status = null;
        break;
      case REPORT_ID_PDSS:
        String strPDSSfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_PDSS;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strPDSSfileName);
        cacheFile = new File(strPDSSfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strPDSSfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSUR:
        String strNSURfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSUR;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSURfileName);
        cacheFile = new File(strNSURfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSURfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSTDR:
        String strNSTDRfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSTDR;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSTDRfileName);
        cacheFile = new File(strNSTDRfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSTDRfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSTR:
        String strNSTRfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSTR;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSTRfileName);
        cacheFile = new File(strNSTRfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSTRfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSSET:
        String strNSSETfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSSET;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSSETfileName);
        cacheFile = new File(strNSSETfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSSETfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSSES:
        String strNSSESfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSSES;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSSESfileName);
        cacheFile = new File(strNSSESfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSSESfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSSF:
        String strNSSFfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSSF;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSSFfileName);
        cacheFile = new File(strNSSFfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSSFfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSSI:
        String strNSSIfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSSI;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSSIfileName);
        cacheFile = new File(strNSSIfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSSIfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSSED:
        String strNSSEDfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSSED;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSSEDfileName);
        cacheFile = new File(strNSSEDfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSSEDfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSUST:
        String strNSUSTfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSUST;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSUSTfileName);
        cacheFile = new File(strNSUSTfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSUSTfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSPS:
        String strNSPSfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSPS;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSPSfileName);
        cacheFile = new File(strNSPSfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSPSfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSPD:
        String strNSPDfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSPD;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSPDfileName);
        cacheFile = new File(strNSPDfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSPDfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSPF:
        String strNSPFfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSPF;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSPFfileName);
        cacheFile = new File(strNSPFfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSPFfileName);
        else
          status = null;
        break;
      case REPORT_ID_NSPI:
        String strNSPIfileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId + PATH_SEPARATOR + key + REPORT_EXT_NSPI;
        DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strNSPIfileName);
        cacheFile = new File(strNSPIfileName);
        if (cacheFile.exists())
          status = readFileConetnet(strNSPIfileName);
        else
          status = null;
        break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			status = null;
		}
		return status;
	}

	/**
	 * Returns null after deleting the file when it is older than the cache timeout. Otherwise it
	 * returns the file's lines joined with no separator, so lines "ab" and "cd" come back as
	 * "abcd". On a read error it prints the trace and returns whatever was read so far, possibly
	 * "". checkandupdateversion also uses it for version.txt, so the timeout applies to that file
	 * as well.
	 */
	private static String readFileConetnet(String fileName) {

		String fileData = "";
		FileInputStream fileInputStream = null;
		Scanner scanner = null;

		// Freshness is decided before the file is opened, so stale content is never returned; a
		// file that does not exist has lastModified 0 and is also judged stale here.
		if(!checkCacheTimeout(fileName))
		{
		DrillDownLogger.logDebugLog(className, "","", "", "Stale cache deleting File: " + fileName);

		try {

			File cfile = new File(fileName);
			// The result of delete is ignored; if deletion fails, the old file stays on disk and
			// is judged stale again on the next read.
			cfile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
  }
		try {
			fileInputStream = new FileInputStream(fileName);
			// Decodes as UTF-8, whatever the platform default charset is.
			scanner = new Scanner(fileInputStream, "UTF-8");
			while (scanner.hasNextLine()) {
				fileData = fileData + scanner.nextLine();
			}
			// note that Scanner suppresses exceptions
			if (scanner.ioException() != null) {
				// Rethrown only so the catch below prints it; the partial fileData is still
				// returned afterwards.
				throw scanner.ioException();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed first; closing the scanner afterwards closes the same
			// FileInputStream again, which is harmless for that class.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (scanner != null) {
				scanner.close();
			}
		}
		return fileData;
	}



	/**
	 * Returns true when the file is fresh and false when it is stale. Age is the current time
	 * minus the file's last-modified time, compared with the timeout in hours converted to
	 * milliseconds.
	 */
	public static boolean checkCacheTimeout(String fileName)
	{
		File f = new File(fileName);
		long last_modified = f.lastModified();
		long curr_time = System.currentTimeMillis();

		// Loaded only once per class load, with default "168"; a later configuration change is not
		// picked up until the class is reloaded.
		if(null==CACHE_TO_IN_HRS || CACHE_TO_IN_HRS.length()==0)
		 CACHE_TO_IN_HRS = Config.getIntValue("DDRCache_Timeout_in_hrs", "168");

		DrillDownLogger.logDebugLog(className, "","", "", "Timeout Value: " + CACHE_TO_IN_HRS);
		DrillDownLogger.logDebugLog(className, "", "", "", "lastmodtime:" + last_modified + "currtime:" + curr_time);

		// With the default 168 hours the limit is 168*60*60*1000 = 604,800,000 ms, so a file
		// written 8 days ago (691,200,000 ms) is stale. Because the comparison is strict, an age
		// exactly equal to the limit still counts as fresh. A missing file has lastModified 0, so
		// its age is the whole epoch time and it is always stale.
		if ((curr_time - last_modified) > (Float.parseFloat(CACHE_TO_IN_HRS) * 60 * 60 * 1000)) {
			DrillDownLogger.logDebugLog(className, "", "", "", "Stale cache : " + ((curr_time - last_modified)));
			return false;
		} else {
			DrillDownLogger.logDebugLog(className, "", "", "", "Fresh cache : " + ((curr_time - last_modified)));
			return true;
		}

	}

	/*
	 * save a new report result into the DDR cache store, in a file named by
	 * the key under the directory of the given report id and TR
	 */
	public static String saveDataIntoFile(int key, String data, int reportId, String strTR)
	{
			// Returns "SUCCESS" or "FAIL". It does not run checkandupdateversion itself, so
			// version.txt for the TR is written only when a read path triggers that check.
			try {
				String fileName = "NA";
				// Example: TR "1234" and reportId 3 give
				// "<work>/webapps/logs/TR1234/nd/.ddrCache/3", with no trailing separator; the
				// separator is added when the file name is built.
				String cachePath = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + reportId;
				// Creates the TR root and the report subdirectory if they are missing, including
				// after a version refresh removed them; the boolean result is ignored because it
				// is false when they already exist.
				new File(cachePath).mkdirs();
				DrillDownLogger.logDebugLog(className, "", "", "", "cacheDirs created successfully.." + cachePath);

				switch (reportId) {
				case REPORT_ID_FP:
					// Pruning happens before the write and removes at most one file. A directory
					// holding 21 files drops its oldest and goes to 20, and a new key then brings
					// it back to 21.
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_FP;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj = new File(fileName);
					// createNewFile does nothing when the file already exists; writeFileConetnet
					// then truncates and rewrites it, so saving an existing key replaces the
					// earlier content.
					fcObj.createNewFile();
					writeFileConetnet(fcObj, data);
					// Leaves the cached file read-only; a later save of the same key still works
					// because writeFileConetnet calls setWritable(true) before opening it.
					fcObj.setWritable(false);
					break;
				case REPORT_ID_MCT:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_MCT;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj1 = new File(fileName);
					fcObj1.createNewFile();
					writeFileConetnet(fcObj1, data);
					fcObj1.setWritable(false);
					break;
				case REPORT_ID_TRX:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_TRX;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj2 = new File(fileName);
					fcObj2.createNewFile();
					writeFileConetnet(fcObj2, data);
					fcObj2.setWritable(false);
					break;
				case REPORT_ID_SEQ:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_SEQ;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj3 = new File(fileName);
					fcObj3.createNewFile();
					writeFileConetnet(fcObj3, data);
					fcObj3.setWritable(false);
					break;
				case REPORT_ID_DB:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_DB;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj4 = new File(fileName);
					fcObj4.createNewFile();
					writeFileConetnet(fcObj4, data);
					fcObj4.setWritable(false);
					break;
				case REPORT_ID_EXC:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_EXC;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj5 = new File(fileName);
					fcObj5.createNewFile();
					writeFileConetnet(fcObj5, data);
					fcObj5.setWritable(false);
					break;
				case REPORT_ID_HS:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_HS;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj6 = new File(fileName);
					fcObj6.createNewFile();
					writeFileConetnet(fcObj6, data);
					fcObj6.setWritable(false);
					break;
				case REPORT_ID_MT:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_MT;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj7 = new File(fileName);
					fcObj7.createNewFile();
					writeFileConetnet(fcObj7, data);
					fcObj7.setWritable(false);
					break;
				case REPORT_ID_HT:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_HT;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj8 = new File(fileName);
					fcObj8.createNewFile();
					writeFileConetnet(fcObj8, data);
					fcObj8.setWritable(false);
					break;
				case REPORT_ID_BTIP:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_BTIP;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj9 = new File(fileName);
					fcObj9.createNewFile();
					writeFileConetnet(fcObj9, data);
					fcObj9.setWritable(false);
					break;
				case REPORT_ID_IPH:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_IPH;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj10 = new File(fileName);
					fcObj10.createNewFile();
					writeFileConetnet(fcObj10, data);
					fcObj10.setWritable(false);
					break;
				case REPORT_ID_RMTB:
					getFileList(cachePath);
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_RMTB;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					File fcObj11 = new File(fileName);
					fcObj11.createNewFile();
					writeFileConetnet(fcObj11, data);
					fcObj11.setWritable(false);
					break;
				case REPORT_ID_MTDR:
					// Unlike most cases, this one skips getFileList, so its directory is never
					// pruned, and the file is left writable after the write.
					fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_MTDR;
					DrillDownLogger.logDebugLog(className, "", "", "", "file is ...." + fileName);
					File fcObj12 = new File(fileName);
					if (!fcObj12.exists()) {
						fcObj12.createNewFile();
					}
					fcObj12.setWritable(true);
					writeFileConetnet(fcObj12, data);
					  break;
					case REPORT_ID_FPAN:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_FPAN;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File fcObj13 = new File(fileName);
					 fcObj13.createNewFile();
					 writeFileConetnet(fcObj13, data);
					 fcObj13.setWritable(false);
					 break;
					case REPORT_ID_PD:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_PD;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File fcObj14 = new File(fileName);
					 fcObj14.createNewFile();
					 writeFileConetnet(fcObj14, data);
					 fcObj14.setWritable(false);
					 break;
					case REPORT_ID_WL:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_WL;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File fcObj15 = new File(fileName);
					 fcObj15.createNewFile();
					 writeFileConetnet(fcObj15, data);
					 fcObj15.setWritable(false);
					 break;
					 case REPORT_ID_FPQ:
					  getFileList(cachePath);
					  fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_FPQ;
					  DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					  File ffcObj16 = new File(fileName);
					  ffcObj16.createNewFile();
					  writeFileConetnet(ffcObj16, data);
					  ffcObj16.setWritable(false);
					  break;
					case REPORT_ID_TRX_AGG:
						 // This case prunes like the others but leaves the file writable. The
						 // second createNewFile below returns false, because the file exists by
						 // then.
						 getFileList(cachePath);
						fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_TRX_AGG;
						DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
						File fcObj17 = new File(fileName);
						if (!fcObj17.exists()) {
							fcObj17.createNewFile();
						}
						fcObj17.setWritable(true);
						 fcObj17.createNewFile();
						writeFileConetnet(fcObj17, data);
						break;
          // Same read-only pattern as the generic cases, under its own subdirectory 42 with the
          // .trxAggcmp extension.
          case REPORT_ID_TRX_AGG_CMP:
            getFileList(cachePath);
            fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_TRX_AGG_CMP;
            DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
            File fcObjTrxAggcmp = new File(fileName);
            fcObjTrxAggcmp.createNewFile();
            writeFileConetnet(fcObjTrxAggcmp, data);
            fcObjTrxAggcmp.setWritable(false);
            break;
					case REPORT_ID_IPSql:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_IPSql;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File ffcObj18= new File(fileName);
					 ffcObj18.createNewFile();
					 writeFileConetnet(ffcObj18, data);
					 ffcObj18.setWritable(false);
					 break;
					case REPORT_ID_CDB:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_CDB;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File ffcObj19= new File(fileName);
					 ffcObj19.createNewFile();
					 writeFileConetnet(ffcObj19, data);
					 ffcObj19.setWritable(false);
					 break;
					case REPORT_ID_GEXC:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_GEXC;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File ffcObj20 = new File(fileName);
					 ffcObj20.createNewFile();
					 writeFileConetnet(ffcObj20, data);
					 ffcObj20.setWritable(false);
					 break;

					case REPORT_ID_HSAT:
					 getFileList(cachePath);
					 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_HSAT;
					 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 File ffcObj21 = new File(fileName);
					 ffcObj21.createNewFile();
					 writeFileConetnet(ffcObj21, data);
					 ffcObj21.setWritable(false);
					 break;

					 case REPORT_ID_HSBN:
						getFileList(cachePath);
						fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_HSBN;
						DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
						File ffcObj22 = new File(fileName);
						ffcObj22.createNewFile();
						writeFileConetnet(ffcObj22, data);
						ffcObj22.setWritable(false);
						break;

						case REPORT_ID_SMT:
						 getFileList(cachePath);
						 fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_SMT;
						 DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
						 File ffcObj23 = new File(fileName);
						 ffcObj23.createNewFile();
						 writeFileConetnet(ffcObj23, data);
						 ffcObj23.setWritable(false);
						 break;

						 case REPORT_ID_CMT:
							getFileList(cachePath);
							fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_CMT;
							DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
							File ffcObj24 = new File(fileName);
							ffcObj24.createNewFile();
							writeFileConetnet(ffcObj24, data);
							ffcObj24.setWritable(false);
							break;

							// Stored under subdirectory 171 with extension .pdss and left
							// read-only, like the other generic cases.
							case  REPORT_ID_PDSS:
							getFileList(cachePath);
							fileName = cachePath +  PATH_SEPARATOR + key +  REPORT_EXT_PDSS;
							DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
							File ffcObj25 = new File(fileName);
							ffcObj25.createNewFile();
							writeFileConetnet(ffcObj25, data);
							ffcObj25.setWritable(false);
							break;

							// The cases for ids 701 to 713 below use the same prune, write and
							// read-only sequence as the earlier generic cases.
							case REPORT_ID_NSUR:
					 		getFileList(cachePath);
					 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSUR;
					 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 		File ffcObj26 = new File(fileName);
					 		ffcObj26.createNewFile();
					 		writeFileConetnet(ffcObj26, data);
					 		ffcObj26.setWritable(false);
					 		break;

							case REPORT_ID_NSTDR:
					 		getFileList(cachePath);
					 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSTDR;
					 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
					 		File ffcObj27 = new File(fileName);
					 		ffcObj27.createNewFile();
					 		writeFileConetnet(ffcObj27, data);
					 		ffcObj27.setWritable(false);
					 		break;

							case REPORT_ID_NSTR:
 					 		getFileList(cachePath);
 					 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSTR;
 					 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
 					 		File ffcObj28 = new File(fileName);
 					 		ffcObj28.createNewFile();
 					 		writeFileConetnet(ffcObj28, data);
 					 		ffcObj28.setWritable(false);
 					 		break;

							case REPORT_ID_NSSET:
							 		getFileList(cachePath);
							 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSSET;
							 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
							 		File ffcObj29 = new File(fileName);
							 		ffcObj29.createNewFile();
							 		writeFileConetnet(ffcObj29, data);
							 		ffcObj29.setWritable(false);
							 		break;

									case REPORT_ID_NSSES:
									 		getFileList(cachePath);
									 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSSES;
									 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
									 		File ffcObj30 = new File(fileName);
									 		ffcObj30.createNewFile();
									 		writeFileConetnet(ffcObj30, data);
									 		ffcObj30.setWritable(false);
									 		break;

									case REPORT_ID_NSSF:
 									 		getFileList(cachePath);
 									 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSSF;
 									 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
 									 		File ffcObj31 = new File(fileName);
 									 		ffcObj31.createNewFile();
 									 		writeFileConetnet(ffcObj31, data);
 									 		ffcObj31.setWritable(false);
 									 		break;

											case REPORT_ID_NSSI:
											 		getFileList(cachePath);
											 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSSI;
											 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
											 		File ffcObj32 = new File(fileName);
											 		ffcObj32.createNewFile();
											 		writeFileConetnet(ffcObj32, data);
											 		ffcObj32.setWritable(false);
											 		break;

													case REPORT_ID_NSSED:
													 		getFileList(cachePath);
													 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSSED;
													 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
													 		File ffcObj33 = new File(fileName);
													 		ffcObj33.createNewFile();
													 		writeFileConetnet(ffcObj33, data);
													 		ffcObj33.setWritable(false);
													 		break;

													case REPORT_ID_NSUST:
														 		getFileList(cachePath);
														 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSUST;
														 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
														 		File ffcObj34 = new File(fileName);
														 		ffcObj34.createNewFile();
														 		writeFileConetnet(ffcObj34, data);
														 		ffcObj34.setWritable(false);
														 		break;

														case REPORT_ID_NSPS:
													 		getFileList(cachePath);
													 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSPS;
													 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
													 		File ffcObj35 = new File(fileName);
													 		ffcObj35.createNewFile();
													 		writeFileConetnet(ffcObj35, data);
													 		ffcObj35.setWritable(false);
													 		break;

														case REPORT_ID_NSPD:
													 		getFileList(cachePath);
													 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSPD;
													 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
													 		File ffcObj36 = new File(fileName);
													 		ffcObj36.createNewFile();
													 		writeFileConetnet(ffcObj36, data);
													 		ffcObj36.setWritable(false);
													 		break;

														case REPORT_ID_NSPF:
 													 		getFileList(cachePath);
 													 		fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSPF;
 													 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
 													 		File ffcObj37 = new File(fileName);
 													 		ffcObj37.createNewFile();
 													 		writeFileConetnet(ffcObj37, data);
 													 		ffcObj37.setWritable(false);
 													 		break;

														// Last case; a reportId with no case in this switch
														// falls out of it without writing anything.
														case REPORT_ID_NSPI:
																	getFileList(cachePath);
																	fileName = cachePath + PATH_SEPARATOR + key + REPORT_EXT_NSPI;
																	DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + fileName);
																	File ffcObj38 = new File(fileName);
																	ffcObj38.createNewFile();
																	writeFileConetnet(ffcObj38, data);
																	ffcObj38.setWritable(false);
																	break;
				}
				// Reached for every reportId. When no case matched, fileName is still "NA",
				// nothing was written, and "SUCCESS" is still returned.
				DrillDownLogger.logDebugLog(className, "", "", "",
						"Data saved successfully into DDR store. PATH with file" + fileName);
				return "SUCCESS";
			} catch (Exception ex) {
				ex.printStackTrace();
				DrillDownLogger.logDebugLog(className, "", "", "",
						"Data saving failed into DDR store. PATH :TR" + strTR + PATH_POSTFIX);
			}
			return "FAIL";
	}

	/*
	 	Convert Treemap to string
		Input parameter 	: a treeMap of field names and values
		Output 					: a concatenated string of the fields based on below formula
											  fieldName1_value1_fieldName2_value2...... and so on
											  (entries with a null or NA name or value are skipped)
	*/

	public static String getKeyForCaching(TreeMap<String, String> keyValueMap) {

		// Because a TreeMap iterates in key order, the same fields give the same string whatever
		// order they were put in. For example {"b":"2","a":"1","c":"NA"} becomes "a_1_b_2".
		// InitCache then hashes this string into the file key.
		try {
			Iterator iter = keyValueMap.entrySet().iterator();
			StringBuilder strbKeyForData = new StringBuilder();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String skey = (String) entry.getKey();
				String svalue = (String) entry.getValue();
				// The "NA" test ignores case, so values "na" or "Na" are dropped too; a dropped
				// pair adds no separators.
				if (null != skey && !skey.equalsIgnoreCase("NA") && null != svalue && !svalue.equalsIgnoreCase("NA")) {
					strbKeyForData.append(skey);
					strbKeyForData.append(CHAR_UNDERSCORE);
					strbKeyForData.append(svalue);
					strbKeyForData.append(CHAR_UNDERSCORE);
				}
			}
			// Removes the trailing underscore left by the last pair; when no pair qualifies the
			// builder is empty and "" is returned.
			if (strbKeyForData.length() > 1)
				strbKeyForData.setLength(strbKeyForData.length() - 1);
			return strbKeyForData.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			// An exception such as a null map yields the literal "FAIL", which a caller cannot
			// tell apart from a key built from a single field.
			return "FAIL";
		}
	}

	/**
	 * strFileNames is a comma-separated list of paths relative to the TR cache root. For example,
	 * "3/97.mct,2" deletes file 97.mct of report 3 and the whole directory of report 2. Returns
	 * true if at least one named entry existed and was deleted.
	 */
	public static boolean clearDataFromCache(String strFileNames, String strTR) {
		String msg = "";
		File cacheFile = null;
		boolean isclear = false;
		// Split before the try, so a null strFileNames throws a NullPointerException to the caller
		// instead of returning false.
		String []strArr = strFileNames.split(",");
		try {
			File cacheDir = new File(Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX);
			// PATH_PREFIX ends in "TR" and not a separator, so the parent of workPath +
			// PATH_PREFIX is the ".../webapps/logs" directory. The check below keeps a strTR
			// containing ".." from moving the cache root outside it.
			File logsDir = new File(Config.getWorkPath() + PATH_PREFIX).getParentFile();
			// When the parent cannot be determined (logsDir is null), this guard is skipped and
			// only the per-entry check below applies.
			if (logsDir != null && !isWithinDir(logsDir, cacheDir)) {
				DrillDownLogger.logDebugLog(className, "", "", "", "Invalid cache directory for TR " + strTR);
				return isclear;
			}
			for(String strTemp : strArr){
			String strFileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + strTemp;
			DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strFileName);
			cacheFile = new File(strFileName);
			// Each entry is checked against the canonical cache root, so names such as "../x" are
			// skipped. A blank entry resolves to the cache root itself, which passes the check, so
			// the whole TR cache, including version.txt, is deleted.
			if (!isWithinDir(cacheDir, cacheFile)) {
				DrillDownLogger.logDebugLog(className, "", "", "", "Skipping path outside cache directory: " + strFileName);
				continue;
			}
			if (cacheFile.exists()) {
				// deleteFile throws on the first entry it cannot remove. The exception leaves the
				// loop, names after it are not processed, and the method returns whatever isclear
				// held at that point.
				CachingManager.deleteFile(cacheFile);
				isclear = true;
				DrillDownLogger.logDebugLog(className, "", "", "",
						"Cache Cleared successfully from DDR store. PATH with file" + strFileName);
			}
		}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isclear;
	}

	/**
	 * Canonical paths resolve ".." segments and symbolic links before comparing. The separator
	 * added to the prefix stops "/a/cache2" from counting as inside "/a/cache", while the base
	 * itself counts as inside. getCanonicalPath can throw IOException, which the caller's catch
	 * handles.
	 */
	private static boolean isWithinDir(File baseDir, File target) throws IOException {
		String base = baseDir.getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * Deletes depth-first, because a directory can be removed only once it is empty. Any file or
	 * directory that refuses deletion raises an IOException with no message, leaving the rest of
	 * the tree in place.
	 */
	private static void deleteFile(File element) throws IOException {
		// For a plain file, the loop runs over an empty array, so only the element itself is
		// deleted below.
		for (File sub : element.isDirectory() ? element.listFiles() : new File[0]) {
			if (sub.isDirectory()) {
				deleteFile(sub);
			} else if (!sub.delete()) {
				throw new IOException();
			}
		}
		if (!element.delete()) {
			throw new IOException();
		}
	}

	/*
	 * Parameter key is made by concatenating strbKeyForData
	 */

	public static String InitCache(String key, int reportId, String strTR) {
		// Turns the cache key into its String.hashCode and reads that file. For example, "ab"
		// gives 97*31+98 = 3105, so the file read is "3105" plus the report's extension. Distinct
		// keys with equal hash codes share one file. saveDataIntoFile takes the int key, so the
		// same key.hashCode() must be passed there for a later InitCache to find the entry.
		try {
			long cacheStartTimeStamp = System.currentTimeMillis();
			// A null key throws a NullPointerException here, which the catch below turns into a
			// null return.
			DrillDownLogger.logDebugLog(className, "", "", "", "Generated key : " + key + " hashcode " + key.hashCode());
			// The version check runs here and again inside getDataFromFile. This first run
			// finishes any refresh before the file lookup; the second normally finds the versions
			// equal.
			checkandupdateversion(strTR);
			// getDataFromFile returns null or value
			String cacheData = getDataFromFile(key.hashCode(), reportId, strTR);

			// Any non-null value counts as a hit, including the "FAIL" that getDataFromFile
			// returns for a reportId it does not handle. Null covers a miss, a stale file and an
			// error alike.
			if (null != cacheData) {
				long cacheEndTimeStamp = System.currentTimeMillis();
				long timetaken = (cacheEndTimeStamp - cacheStartTimeStamp);
			DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from cache....time " + timetaken + "ms.");
			return cacheData;
		 }// cachdata not null
			DrillDownLogger.logDebugLog(className, "", "", "", "Data not available in cache, fetching from db.");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

 /**
  * Gets the application version once from an external command and compares it with the version
  * stored for the TR, taken first from STORED_CACHE_VER_MAP and otherwise from version.txt. On a
  * mismatch it deletes and recreates the TR cache root, writes the current version into
  * version.txt and records it in the map. Every exception is only logged, so callers go on reading
  * or writing whether or not the check succeeded.
  */
 private static void checkandupdateversion(String strTR){

 	DrillDownLogger.logDebugLog(className, "", "", "", "checkandupdateversion called | TR " + strTR);
 	try{
 			String strCacheVersion = null;
 			/*check for APP_CACHE_VER set already or not */
 			/*if it not set it will run nsu_get_version command to get APP_CACHE_VER*/
 			if ((null == APP_CACHE_VER) || APP_CACHE_VER.equals(""))
 			{
 			boolean bolRsltFlag;
 			Vector vecCommandOutput = new Vector();
 			CmdExec objCmdExec = new CmdExec();
 			// The command's output lines are gathered into vecCommandOutput, and bolRsltFlag
 			// reports whether the call succeeded.
 			bolRsltFlag = objCmdExec.getResultByCommand(vecCommandOutput, "nsu_get_version", null, 0, "appuser",null);
 			DrillDownLogger.logDebugLog(className, "executing nsu_get_version", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + bolRsltFlag);

 			// On failure, APP_CACHE_VER stays null, so the command is run again on the next call;
 			// the error text is only logged, never returned.
 			if (!bolRsltFlag) {
 				DrillDownLogger.logDebugLog(className, "", "", "", " error case hence returning ....");
 				String errMsg = "";
 				for (int idx = 0; idx < vecCommandOutput.size(); idx++) {
 					// Each output line is trimmed, its single quotes become double quotes, and it
 					// is followed by a literal backslash-n (two characters) so the log line reads
 					// as JSON.
 					errMsg += vecCommandOutput.get(idx).toString().trim().replace("'", "\"") + "\\n";
 				}
 				String jSonResponse = "{\"Status\":\"" + errMsg + "\",\"data\":[]}";
 				DrillDownLogger.logDebugLog(className, "", "", "", jSonResponse);
 			}
 			else {
 			// The second output line is taken as the version. Output with fewer than two lines
 			// makes Vector.get throw, which the outer catch logs, leaving APP_CACHE_VER null.
 			APP_CACHE_VER = vecCommandOutput.get(1).toString();
 			DrillDownLogger.logDebugLog(className, "", "", "", "APP_CACHE_VER is .." +APP_CACHE_VER);
 			}
 		}

 		// stored version comes from the map, else from version.txt
 		strCacheVersion = STORED_CACHE_VER_MAP.get(strTR);

 		// version.txt sits directly in the TR cache root, next to the numbered report
 		// subdirectories, so a refresh that deletes the root deletes it as well.
 		String strFileName = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX + "version.txt";
 		DrillDownLogger.logDebugLog(className, "", "", "", "file is .." + strFileName);

 		if ((null == strCacheVersion) || strCacheVersion.equals("")) {
 			// Read through readFileConetnet, so the cache timeout applies to version.txt. Once it
 			// is older than the timeout it is deleted and null comes back, which forces a full
 			// rebuild of the TR cache even when the versions agree. This happens only while no map
 			// entry exists for the TR.
 			strCacheVersion = new File(strFileName).exists() ? readFileConetnet(strFileName) : null;
 		}
 		/*check for APP_CACHE_VERSION is equal to STORED_CACHE_VERSION or not
 		if not equal it means caching is not correct
 		then we have to delete that caching and create new caching*/

 		if ((null == strCacheVersion) || !strCacheVersion.trim().equals(APP_CACHE_VER)) {
 			DrillDownLogger.logDebugLog(className, "", "", "", "refreshing cache ..... ");
 			// remove old data
 			String strPrevVer = APP_CACHE_VER;
 			String cacheDir = Config.getWorkPath() + PATH_PREFIX + strTR + PATH_POSTFIX;
 			// Removes every report subdirectory along with the old version.txt. If any deletion
 			// fails, the IOException skips the rest of the block, so no version is recorded and
 			// the next call tries again.
 			if (new File(cacheDir).exists())
 				deleteDirectoryRecursion(new File(cacheDir));
 			// The root must exist again before version.txt can be created in it.
 			new File(cacheDir).mkdirs();
 			DrillDownLogger.logDebugLog(className, "", "", "", "cacheDir created successfully.." + cacheDir);
 			File fcObj = new File(strFileName);
 			fcObj.createNewFile();
 			fcObj.setWritable(true);
 			// write the current version
 			writeFileConetnet(fcObj, APP_CACHE_VER);
 			// Stored only after the write. From now on this TR's check never reads version.txt, so
 			// neither its timeout nor its deletion by clearDataFromCache triggers another refresh
 			// while this class stays loaded.
 			STORED_CACHE_VER_MAP.put(strTR,strPrevVer);

 		}
 	  }
 	catch(Exception ex){
 		// Only the exception text is logged, with no stack trace.
 		DrillDownLogger.logDebugLog(className,"","","",ex.toString());
 	}
 }



 /**
  * Replaces the whole content of the file with strData, because FileWriter opens without append.
  * Writing is enabled first, so files left read-only by saveDataIntoFile can be reopened. Errors
  * are printed and never thrown. The returned string is the literal "FAIL" on every path.
  */
 private static String writeFileConetnet(File fileName, String strData)
 {
 			try
 			{
 				FileWriter fr=null;
 				try {
 					// This must come before the FileWriter is opened; opening a read-only file for
 					// writing fails.
 					fileName.setWritable(true);
 					fr = new FileWriter(fileName);
 				}
 				catch(IOException e){
 					e.printStackTrace();
 				}
 				BufferedWriter br = new BufferedWriter(fr);
 				PrintWriter pr = new PrintWriter(br);
 				try
 				{
 					pr.write(strData);
 					// Closing the PrintWriter flushes and closes the BufferedWriter and FileWriter
 					// beneath it; the br.close() that follows then has nothing left to do.
 					pr.close();
 					br.close();
 				}
 				catch(IOException e){
 					e.printStackTrace();
 				}
 			}
 			catch (Exception ex)
 			{
 				ex.printStackTrace();
 			}
 			return "FAIL";
 }

 /**
  * Prunes rather than lists: it sorts the directory's entries from oldest to newest and deletes
  * the oldest one when there are more than 20. saveDataIntoFile calls it before each generic
  * write.
  */
 private static void getFileList(String dirPath) throws IOException {
  File dir = new File(dirPath);
 try {
   // Subdirectories are counted and may be chosen for deletion too. If dirPath is not a directory,
   // listFiles gives null and the sort throws, which the catch below prints.
   File[] listFiles = dir.listFiles();
   // getting list of file, oldest first
   Arrays.sort(listFiles,
       new Comparator<File>() {
           @Override
           public int compare(File f1, File f2) {
               // Ascending last-modified time puts the oldest entry at index 0; entries with equal
               // times keep their listing order, because the object sort is stable.
               return Long.compare(f1.lastModified(),
                       f2.lastModified());
           }
       });
  DrillDownLogger.logDebugLog(className, "", "", "", "files.length>>>>>>>>>>>>"+listFiles.length);

   // Only one entry goes per call. A directory holding 25 files drops to 24, so an over-full
   // directory shrinks by one per save, and the result of delete is ignored.
   if (listFiles.length > 20) {
     DrillDownLogger.logDebugLog(className, "", "", "","File to be deleted" + listFiles[0]);
     listFiles[0].delete();
   }
   }catch(Exception ex)
   {
   ex.printStackTrace();
   }
  }

  /**
   * Deletes children before their parent, since a directory must be empty to be removed. A null
   * listing is skipped instead of failing. The first entry that cannot be deleted raises an
   * IOException naming it, which stops the walk. checkandupdateversion uses it to clear a TR's
   * cache root on a version mismatch.
   */
  static void deleteDirectoryRecursion(File file) throws IOException {
	    if (file.isDirectory()) {
	        File[] entries = file.listFiles();
	        if (entries != null) {
	            for (File entry : entries) {
	                deleteDirectoryRecursion(entry);
	            }
	        }
	    }
	    if (!file.delete()) {
	        throw new IOException("Failed to delete " + file);
	    }
	}
}
