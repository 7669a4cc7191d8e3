/*
 * Merges one named page of a recorded script into the page before it by rewriting the script's
 * files on disk. main parses the options, builds per-user backup names, checks that the page
 * exists, is not the first page, and that it and its predecessor are both HTTP pages, then calls
 * modifyFiles. modifyFiles backs up the files and rewrites script.h, script.c, script.capture and
 * script.detail in that order, reading each from its backup and writing the live file. A non-zero
 * result from any of these four restores them from backup and exits. Capture must run before
 * detail, because delAndExtractPgElement fills the method, URL, host, header and body fields that
 * replacePage later writes out; dump/index, the dump headers and pagesList.html are then updated
 * on a best-effort basis.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the whole state of one merge run in fields; main creates a single instance and the process
 * ends through System.exit.
 */
class MergePage {

	/**
	 * Used as the tag in debug lines and as the program name given to Getopt.
	 */
	private String className = "MergePage";
	/**
	 * Set to "on" only by -D; debug calls made before -D is parsed print nothing.
	 */
	private String debugFlag = "off";
	/**
	 * Reader shared by the modify methods; set to null after a normal close so that delBakFile
	 * only closes a reader left open by a failed step.
	 */
	BufferedReader br = null;
	FileOutputStream fos = null;
	String strPgName = "";
	String strScriptName = "";
	String origPageName = "";
	String strPrevPgName =  "";
	/**
	 * Rebuilt by each modify method; holds the output lines, each ending in "\n", and is handed to
	 * writeToFile.
	 */
	Vector vecFileData = null;
	/**
	 * HEADER= values of the merged page, filled by delAndExtractPgElement and written out by
	 * replacePage.
	 */
	Vector vecHeader = null;
	/**
	 * METHOD= value of the merged page; it must be non-empty when its "break;" is reached.
	 */
	String strMethod = "";
	String strUrl = "";
	String strHost = "";
	Vector vecBody = null;
	String strProtocol = "";
	/**
	 * NUM_EMBED value of the merged page, read while its capture block is consumed.
	 */
	int numCurrNUM_EMBEDVal = 0;
	/**
	 * This counter and the next are reset by deleteMethod and accumulate across lines in
	 * isMethodOver.
	 */
	int numOpenBracCount;
	int numCloseBracCount;
	/**
	 * Root directory of all scripts, read from the "sessionPath" config key when the object is
	 * created.
	 */
	String strScriptPath = Config.getValueWithPath("sessionPath");
	/**
	 * These backup names stay empty until createBakFileNames runs.
	 */
	private String CAPTURE_BAK = "";
	private String DETAIL_BAK = "";
	private String H_BAK = "";
	private String C_BAK = "";
	private String PAGES_LIST_BAK = "";
	private String INDEX_BAK = "";

	private String userName = "";
	/**
	 * Name of the page just before the merged one; set by isValidArgs and passed to
	 * ScriptUrlBean.mergePage.
	 */
	private String  destPageName = "";

	/**
	 * This flag and the next are set by modifyFiles before backups are made; they decide which
	 * optional dump files are backed up and rewritten.
	 */
	private boolean isPagesListExist = false;
	private boolean isIndexExist = false;

	/**
	 * Reads -s (script), -p (page), -u (user) and the -D flag. Bad, duplicate or missing mandatory
	 * options end the process through usage, so false is returned only when an exception escapes.
	 * main does not check the result.
	 */
	private boolean parseOption(String strArg[]) {

		int numOpt;
		boolean isScriptNameGiven = false;
		boolean isPNameGiven = false;
		boolean isUserNameGiven = false;

		debugLog ( className, "parseOption", "", "", "Method Start." );

		try {

			// In "s:p:u:D" a colon marks an option that takes an argument, so only -D is a bare
			// flag.
			Getopt opt = new Getopt ( className, strArg, "s:p:u:D" );
			while ( ( numOpt = opt.getopt () ) != -1 ) {

				switch ( numOpt ) {

				case 's':
					strScriptName = getAndCheckOptArg ( isScriptNameGiven, numOpt, opt );
					isScriptNameGiven = true;
					break;
				case 'p':
					origPageName = getAndCheckOptArg ( isPNameGiven, numOpt, opt );
					isPNameGiven = true;
					break;
				case 'u':
					userName = getAndCheckOptArg ( isUserNameGiven, numOpt, opt );
					isUserNameGiven = true;
					debugLog ( className, "getAndCheckOptArg", "", "", "Setting the userName = "+ userName );
					break;
				case 'D':
					debugFlag = "on";
					debugLog ( className, "getAndCheckOptArg", "", "", "Setting the debug on" );
					break;
				case '?':
					debugLog ( className, "getAndCheckOptArg", "", "", "Invalid option" );
					usage ( "Invalid option " + (char) opt.getOptopt() + " option." );
					break;
				default:
					break;
				}
			}

			// -u is optional; without it userName stays "" and the backup names carry no user
			// part.
			if ( ( ! isScriptNameGiven ) || ( ! isPNameGiven ) )
				usage ( "Mandatory option is missing" );

		} catch (Exception e ) {

			e.printStackTrace ();
			return false;
		}

		return true;
	}

	/**
	 * Never returns: it prints the message and the usage line, then exits with -1.
	 */
	private void usage ( String str ) {

		System.out.println ( "Error: "+str );
		System.out.println ( "Error: Usage - nsu_merge_page [-s Script Name] [-p Page Name] [-D to enable debug log]" );
		System.exit ( -1 );
	}

	/**
	 * Exits on a second use of the same option. It also exits on an argument that starts with "-":
	 * for "-s -p x", Getopt hands "-p" to -s and the call is rejected.
	 */
	private String getAndCheckOptArg ( boolean isOptArgSet, int numOpt, Getopt opt ) {

		debugLog ( className, "getAndCheckOptArg", "", "", "Method called. opt = " + numOpt );

		if ( isOptArgSet )
			usage("Duplicate "+(char) numOpt+" option.");

		String strOptArg = opt.getOptarg();

		if ( strOptArg == null || strOptArg.startsWith ( "-" ) )
			usage("Invalid option argument - "+strOptArg+", for option " + (char) numOpt);

		debugLog ( className, "getAndCheckOptArg", "", "", "Argument for option " +numOpt+ " is " + strOptArg  );
		return strOptArg;
	}

	/**********************************************************************************************************************************
	 ** Description: This method is used to debug messages on std. out.
	 ** Params : className, methodName, index, userIndex, message
	 *******************************************************************************************************************************/
	public void debugLog ( String className, String methodName, String indx, String userIndex, String message ) {

		// Only className, methodName and message appear in the output line, separated by "|".
		if ( debugFlag.equals("on") == false )
			return;

		System.out.println ( getDateTime() + "|" + className + "|" + methodName  + "|" + message );
	}

	/**
	 * Month gets +1 because Calendar.MONTH is zero-based; HOUR is the 12-hour field and nothing is
	 * zero-padded, so 2:05:09 on 7 March prints "3/7 2:5:9".
	 */
	private String getDateTime() {

		Calendar cal = Calendar.getInstance();
		String strDateTime = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
		return strDateTime;
	}

	/**
	 * Checks the script directory, reads its page list and rejects the first page. It records the
	 * preceding page in destPageName, then checks that the page exists and that the page types
	 * allow a merge.
	 */
	public boolean isValidArgs () {

		debugLog ( className, "isValidArgs", "", "", "Method Start.");

		File flScript = new File ( strScriptPath + "/" + strScriptName );

		if ( flScript.exists() == false ) {
			System.out.println ( "Script - '" + strScriptName + "' not exist." );
			return false;
		}

		// check for first page
		Vector vecPages = null;
		try {
			vecPages = getPageNames ( strScriptPath, strScriptName );
			if ( vecPages == null || vecPages.size() <= 0 )
				return false;

			if ( ( (PageName)vecPages.get(0) ).getPageName().equals( origPageName ) ) {
				System.out.println ( "Cannot merge first page.\nPlease try to merge another page." );
				return false;
			}

			// The first page was rejected above, so i is at least 1 on a match and i-1 is a valid
			// index; with duplicate names the last match wins.
			for ( int i = 0; i < vecPages.size(); i++ ) {
				if ( ( (PageName)vecPages.get(i) ).getPageName().equals( origPageName ) ) {
					destPageName = ( (PageName)vecPages.get(i -1 ) ).getPageName();
				}
			}
			

		} catch ( Exception e ) {
			System.out.println ( "Error in getting page name(s) for the script - '" + strScriptName + "'" );
			return false;
		}

		// The anonymous Vector's contains compares page names, not PageName objects, and returns
		// false when the list holds one page or fewer.
		if ( vecPages.contains( origPageName.trim() ) == false ) {
			System.out.println ( "Given page name(" + origPageName + ") not exist in the script - '" + strScriptName + "'.\nPlease specify another page name." );
			return false;
		}

		// check whether itis a HTTP page or not
		if ( isValidPageType( vecPages ) == false ) {
			return false;
		}

		return true;
	}

	/**
	 * Walks the pages while keeping the previous entry in tempPageNameObj. On the requested page,
	 * both it and its predecessor must have type 0, which is set from a web_url line; a name not
	 * found gives false.
	 */
	private boolean isValidPageType ( Vector vecPages ) {

		try {
			PageName pageNameObj = null;
			PageName tempPageNameObj = null;
			if ( vecPages.size() < 1 )
				return false;

			for ( int i = 0; i < vecPages.size(); i++ ) {
				pageNameObj = (PageName)vecPages.get(i);
				if ( i == 0 )
					tempPageNameObj = pageNameObj;
				if ( pageNameObj.getPageName().equals( origPageName ) ) {
					if ( i == 0 ) {
						return false;
					} else {
						// page type 0 is HTTP
						if ( tempPageNameObj.getPageType() != 0 ) {
							System.out.println ( "Can be merge only with HTTP type page.\nPlease try to merge another page." );
							return false;
						}

						if ( pageNameObj.getPageType() != 0 ) {
							System.out.println ( "Only HTTP type page can be merged.\nPlease try to merge another page." );
							return false;
						}

						return true;	
					}
				}

				tempPageNameObj = pageNameObj;
			}

		} catch ( Exception e ) {
			System.out.println ( "Given page name(" + origPageName + ") not exist in the script - '" + strScriptName + "'.\nPlease specify another page name." );
			return false;
		}

		return false;
	}

	/**
	 * Parses script.capture: each "case NAME:" line starts a page, and the first recognised call
	 * line after it sets the page's type. Any malformed line makes the whole result null, which
	 * callers treat as failure.
	 */
	public Vector getPageNames(String path, String _strScriptName) {

		debugLog ( className, "getPageNames", "", "", "Method Start. ScriptName = " + strScriptName + ", path = " + path );

		// Overrides contains so that a page name String can be looked up directly, as isValidArgs
		// does.
		Vector vecPages = new Vector() {

			public boolean contains(Object elem) {
				if ( size() > 1 ) {
					for ( int i = 0; i < size(); i++ ) {
						if (((PageName)get(i)).getPageName().equals(elem)) {
							return true;
						}
					}
					return false;
				}
				return false;
			}
		};
		String strPageName = "";
		File flScript = null;

		try {
			flScript = new File ( ( path + "/" + _strScriptName + "/script.capture") );

		} catch ( Exception e ) {

			e.printStackTrace();
			return null;

		}

		if ( flScript.exists() == false ) {
			System.out.println ( "FIle not found, filename - " + flScript );
			return null;
		}

		FileInputStream fisScript = null;

		try {
			fisScript = new FileInputStream(flScript);
		} catch ( Exception e ) {
			e.printStackTrace();
			closeFIS(fisScript);
			return null;
		}

		BufferedReader dis = new BufferedReader ( new InputStreamReader(fisScript) );
		String strLine = "";
		try {

			PageName pageNameObj = null;
			boolean isNextPage = false;
			while ( ( strLine = dis.readLine() ) != null ) {

				strLine = strLine.trim();
				if ( strLine.equals("") )
					continue;

				if ( strLine.startsWith("case") ) {

					debugLog ( className, "getPageNames", "", "", "Page line found - " + strLine );
					// "case Login:" splits to ["case", "Login:"] and yields "Login"; with two
					// spaces after "case" the second token is empty, has no ':', and the method
					// returns null.
					String[] strValues = strLine.split(" ");

					if ( strValues.length < 2 ) {
						System.out.println ( "Error in getting the page name invalid case value is given." );
						return null;
					}

					int numIndx = strValues[1].indexOf(":");
					if ( numIndx == -1 ) {
						System.out.println ( "Error in getting the page name invalid case value is given." );
						return null;
					}

					strValues[1] = strValues[1].trim();
					strPageName = strValues[1].substring(0, numIndx);

					pageNameObj = new PageName();
					pageNameObj.setPageName( strPageName );
					// isNextPage lets only the first recognised call after a case line set the
					// type; later calls in the same page are ignored.
					isNextPage = true;
					vecPages.add( pageNameObj );

				} else if ( strLine.startsWith("web_url") && isNextPage ) {

					// Type codes follow this chain: web_url 0, smtp_send 1, pop_get 2, pop_stat 3,
					// pop_list 4, ftp_get 5, dns_query 6.
					if ( checkPageNameWithMethod( strLine, pageNameObj, "web_url", 0 ) == false )
						return null;
					isNextPage = false;

				} else if ( strLine.startsWith("smtp_send") && isNextPage ) {

					if ( checkPageNameWithMethod( strLine, pageNameObj, "smtp_send", 1 ) == false )
						return null;
					isNextPage = false;

				} else if ( strLine.startsWith("pop_get") && isNextPage ) {

					if ( checkPageNameWithMethod( strLine, pageNameObj, "pop_get", 2 ) == false )
						return null;
					isNextPage = false;

				} else if ( strLine.startsWith("pop_stat") && isNextPage ) {

					if ( checkPageNameWithMethod( strLine, pageNameObj, "pop_stat", 3 ) == false )
						return null;
					isNextPage = false;

				} else if ( strLine.startsWith("pop_list") && isNextPage ) {

					if ( checkPageNameWithMethod( strLine, pageNameObj, "pop_list", 4 ) == false )
						return null;
					isNextPage = false;

				} else if ( strLine.startsWith("ftp_get") && isNextPage ) {

					if ( checkPageNameWithMethod( strLine, pageNameObj, "ftp_get", 5 ) == false )
						return null;
					isNextPage = false;

				} else if ( strLine.startsWith("dns_query") && isNextPage ) {

					if ( checkPageNameWithMethod( strLine, pageNameObj, "dns_query", 6 ) == false )
						return null;
					isNextPage = false;
				}
			}

			closeFIS(fisScript);

		} catch ( Exception e ) {

			e.printStackTrace();
			closeFIS(fisScript);
			return null;
		} finally {
			// On the normal path the stream is closed both above and here.
			closeFIS(fisScript);
		}

		return vecPages;
	}

	/**
	 * Cross-checks the page name that PageName.getPageNameFromRegix extracts from the call line
	 * against the name from the case line. Only on a match does it store pageType on the page
	 * object.
	 */
	private boolean checkPageNameWithMethod ( String strMethodLine, PageName pageNameObj, String strMethodName, int pageType ) {

		debugLog ( className, "checkPageNameWithMethod", "", "", "Method Called. line = " + strMethodLine + ", pageType = " + strMethodName );

		try {

			String tempPageName = PageName.getPageNameFromRegix ( strMethodLine, strMethodName );	
			debugLog ( className, "getPageNames", "", "", "tempPageName = " + tempPageName + ", pageNameObj.getPageName() = " + pageNameObj.getPageName() );
			if( tempPageName == null || pageNameObj.getPageName().equals( tempPageName ) == false ) {
				debugLog ( className, "getPageNames", "", "", "Error in getting page name invalid " + strMethodName + " value is given." );
				System.out.println ( "Error in getting page name invalid " + strMethodName + " value is given." );
				return false;
			}

			pageNameObj.setPageType( pageType );

		} catch ( Exception e ) {

			return false;
		}

		return true;
	}

	public boolean closeFIS(FileInputStream fisFileName) {

		try {
			fisFileName.close();
		} catch ( Exception e ) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// This method is used to make the digit 2 digit format ie 02
	public static String getTwoDigitFmt(String str) {

		if ( str.length() >= 2 ) {
			return str+"";
		} else {
			return "0"+str;
		}
	}

	/**
	 * Rebuilds script.h from its backup. #define lines before the merged page are kept, the merged
	 * page's own line is dropped, and every later #define has its index lowered by one. Returns 1
	 * when the page is missing or has index 0, -1 on errors, else writeToFile's result.
	 */
	public int modifyHFile(String _strScriptName, String strPageName) {

		debugLog ( className, "modifyHFile", "", "", "Method Start. ScriptName = " + _strScriptName + ", strPageName = " + strPageName );
		try {

			StringTokenizer strTok = null;
			String strLine = "";
			String strPgNo = "";
			int numPgNo = 0;
			vecFileData = new Vector();
			String strPgName = "";
			String strDefine = "";
			String strRemainingStr = " ";
			boolean isDestPageFound = false;
			br = new BufferedReader(new FileReader( strScriptPath + "/" + _strScriptName + "/" + H_BAK));
			while ( ( strLine = br.readLine() ) != null ) {

				strRemainingStr = " ";
				if ( strLine.trim().startsWith("#define") ) {

					strTok = new StringTokenizer(strLine);
					// first word will have '#define', second have page name
					// third will have page index value and fourth will have '+ process_id' (optional)
					if ( strTok.countTokens() >= 3 ) {
						strDefine = strTok.nextToken();
						strPgName = strTok.nextToken();
						numPgNo = Integer.parseInt(strTok.nextToken());

						// Extra tokens are appended with a leading space, so "#define Page3 3 +
						// process_id" becomes "#define Page3 2  + process_id" (two spaces before
						// '+').
						while ( strTok.hasMoreTokens() ) {
							strRemainingStr += " " + strTok.nextToken();
						}
					}

					if (strPgName.equals( strPageName )) {

						isDestPageFound = true;
						if ( numPgNo == 0 ) {
							System.out.println ( "First page cannot be merged." );
							return 1;
						}

					} else if ( isDestPageFound == false ) {
						strPrevPgName = strPgName;
						vecFileData.addElement(strLine+"\n");

					} else {
						strLine = strDefine + " " + strPgName + " " + (numPgNo-1) + strRemainingStr + "\n";
						vecFileData.addElement(strLine);	 	
					}
				} else {
					vecFileData.addElement(strLine+"\n");
				}
			}

			br.close();
			br = null;
			if ( isDestPageFound == false ) {
				System.out.println ( "Page not found in script.h file." );
				return 1;
			}

			int numRetVal = writeToFile ( vecFileData, "script.h");
			return numRetVal;

		} catch(FileNotFoundException fe) {

			System.out.println("Error in modifying script.h file - file not found");
			return -1;
		} catch (Exception e) {

			System.out.println("Error in modifying script.h file");
			System.out.println(e);
			return -1;
		}
	}

		/**
		 * Rebuilds dump/index from its backup without its comment and blank lines. The first line
		 * whose second comma field contains the page name is dropped; this is a substring test, so
		 * "Page1" also matches "Page10". Later lines whose third field starts with "/" get their
		 * leading number lowered by one.
		 */
		public int modifyIndexFile (String _strScriptName, String strPageName)
  {
	debugLog(className,"modifyIndexFile", "", "", "Method Start. ScriptName = " + _strScriptName + ", strPageName = " + strPageName);
	try
	  {
		String strLine = "";
		String incrname = "";
		int strIncrname = 0;
		vecFileData = new Vector ();
		br = new BufferedReader (new FileReader (strScriptPath + "/" + _strScriptName + "/" + INDEX_BAK));
		boolean isPageFound = false;
		while ((strLine = br.readLine ()) != null)
		  {
		    if (strLine.startsWith ("/*") || strLine.startsWith ("#")
			|| strLine.startsWith ("//") || strLine.trim ().equals (""))
		      continue;
		    String[] strArr = strLine.split (",");

		    int len = strArr.length;
		    boolean lastElementExist = false;

		    if (len == 5)
		      {
			lastElementExist = true;
		      }

		    if (!isPageFound
			&& strArr[1].indexOf (strPageName) != -1)
		      {
			debugLog (className, "modifyIndexFile", "", "",
			       "Page = " + strPageName +
			       " found in line = " + strLine);
			isPageFound = true;
			debugLog (className, "modifyIndexFile", "", "",
			       "Removing line = " +
			       vecFileData.get (vecFileData.size () - 1));
			continue;
		      }
		    else if (isPageFound && strArr[2].trim ().startsWith ("/"))
		      {
			int oldName = Integer.parseInt (strArr[0]);
			int newName = oldName - 1;
			String replaceName = newName + "";

			debugLog (className, "modifyIndexFile", "", "",
			       "Going to replace = " + (newName + 1) +
			       "| with = " + newName + "| " + "in line  = " +
			       strLine);
			// Turns "5,Page6,/a" into "4,Page6,/a"; the first occurrence of the number is its own
			// leading text, since strArr[0] is the line's prefix.
			strLine = strLine.replaceFirst (strArr[0] + "",
							replaceName + "");
		      }
		    vecFileData.addElement (strLine + "\n");
		  }

		br.close ();
		br = null;
		if (!isPageFound)
		  {
		    System.out.println
		      ("Warning: Page not found in dump/index file.");
		    return 1;
		  }

		int numRetVal =
		  writeToFile (vecFileData, "/dump/index");
		return numRetVal;
	      }
	catch (FileNotFoundException fe)
	  {
	    System.out.println
	      ("Error in modifying index file - file not found");
	    return -1;
	  }
	catch (Exception e)
	  {
	    System.out.println ("Error in modifying index file");
	    System.out.println (e);
	    return -1;
	  }
  }

	/**
	 * Finds the 1-based position of the page among the `<td valign =" middle"` cells of the
	 * pagesList backup, then shifts the dump header files with renamePageFiles. PAGES_LIST_BAK
	 * starts with "/dump/", so no separator is added; if pagesList.html did not exist, no backup
	 * was made and this returns -1.
	 */
	public int modifyDumpHeaderFile (String _strScriptName, String strPageName)
  {
	debugLog(className,"modifyDumpHeaderFile", "", "", "Method Start. ScriptName = " );
	try
	  {
		String strLine = "";
		// This local reader hides the shared field, so delBakFile never sees it.
		BufferedReader br = null;
		int numIndex = 0;
		int numHeaderIndex = -1;
		br =
		  new BufferedReader (new FileReader
				      (strScriptPath + "/" + _strScriptName +
				       PAGES_LIST_BAK));
		boolean isPageFound = false;
		while ((strLine = br.readLine ()) != null)
		  {
		    if (strLine.trim ().startsWith ("<td valign =\" middle\"")
			&& !isPageFound)
		      {
			numIndex++;
			if (strLine.indexOf (">" + strPageName + "<") != -1)
			  {
			    debugLog (className, "modifyDumpHeaderFile", "", "",
				   "Page = " + strPageName +
				   " found in line = " + strLine);
			    isPageFound = true;
			    numHeaderIndex = numIndex;
			  }

		      }

		  }
		br.close ();
		br = null;
		if (!isPageFound)
		  {
		    System.out.println ("Page not found in header file.");
		    return 1;
		  }
		// The boolean from renamePageFiles is not checked; once the page is found the result is 0.
		renamePageFiles (numHeaderIndex, _strScriptName);

		return 0;
	      }
	catch (FileNotFoundException fe)
	  {
	    System.out.println ("Error in modifying header file - file not found");
	    return -1;
	  }
	catch (Exception e)
	  {
	    System.out.println ("Error in modifying header file");
	    System.out.println (e);
	    return -1;
	  }
  }

/**
 * Regenerates dump pages through ScriptPagesHtml, giving it the dump directory and the last path
 * part of the script name. "proj/login" gives "login", and a name without '/' is used whole.
 * Returns 0 when writeDataToPage succeeds, 1 when it fails, -1 on exception.
 */
public int modifyPagesListFile(String _strScriptName, String strPageName) {

		debugLog ( className, "modifyPagesListFile", "", "", "Method Start. ScriptName = " + _strScriptName + ", strPageName = " + strPageName );
		debugLog ( className, "modifyPagesListFile", "", "", "path " + strScriptPath+"/"+_strScriptName+"/dump scriptName "+(_strScriptName.substring(_strScriptName.lastIndexOf("/")+1)));
		try {
					
			ScriptPagesHtml obj = new ScriptPagesHtml(strScriptPath+"/"+_strScriptName+"/dump",
						_strScriptName.substring(_strScriptName.lastIndexOf("/")+1));
			boolean isRenameHeaderPage=obj.writeDataToPage();

			if(isRenameHeaderPage==true) {
				return 0;
			}
			debugLog ( className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created");
			return 1;

		} catch(Exception e) {

			System.out.println("Error in modifying pagesList.html file");
			System.out.println(e);
			return -1;
		}				
	}


/**
 * Deletes headers/page_N.txt for the merged page, then renames page_(k+1).txt to page_k.txt for k
 * from N up to the directory's entry count. With page_1..page_5 and N = 3, page_3 is deleted, four
 * entries remain, and page_4 and page_5 move down. It stops with false at the first missing or
 * unrenamable file.
 */
private boolean renamePageFiles(int numHeaderIndex, String _strScriptName) {
		
		debugLog ( className, "renamePageFiles", "", "", "Method called. index =" + numHeaderIndex);
	boolean renameStatus = false;
	
    File flScript = new File( strScriptPath +"/"+_strScriptName+"/dump//headers/");
    if ( flScript.exists() == false ) {
	    System.out.println("Script - '" + _strScriptName + "/dump//headers/' not exist.");
        return false;
	    }
	
	// deleting the page file of the merged page
	if (delIndexPage(numHeaderIndex, _strScriptName)){ 
		debugLog ( className, "renamePageFiles", "", "", "header file deleted for index = " + numHeaderIndex);
		}
	// Listed after the delete, so the count excludes the deleted page file.
	String scriptList[] = flScript.list(); 
	for (int count = numHeaderIndex; count <= scriptList.length; count++) {
		File flScriptPage = new File(strScriptPath +"/"+_strScriptName+"/dump/headers/page_" + (count + 1) + ".txt");
		if ( flScriptPage.exists() == false ) {
			System.out.println("Script - '" + _strScriptName + "/dump//headers/page_" + (count + 1) + ".txt' not exist.");
			return false;
		} else {
			    debugLog ( className, "renamePageFiles", "", "", "Going to rename " + strScriptPath +"/"+_strScriptName+"/dump/headers/page_" + (count + 1) 
			    + ".txt" + " by " + strScriptPath +"/"+_strScriptName+"/dump/headers/page_" + count + ".txt");			    
				// Assigns and tests in one step. If the loop never runs, as when the last page is
				// merged, the method returns the initial false.
				if (renameStatus = flScriptPage.renameTo(new File(strScriptPath + "/"+_strScriptName + "/dump/headers/page_" + count +".txt"))) {
					debugLog ( className, "renamePageFiles", "", "", "File renamed to /headers/page_" + count +".txt");			    													
				} else {
					debugLog ( className, "renamePageFiles", "", "", "File cannot be renamed to /headers/page_" + count +".txt");
					return false;
				}				
			} 
		   }
		return renameStatus;     
             }
             
			
/**
 * Returns true only when File.delete reports that the file was removed.
 */
private boolean delIndexPage(int indx, String _strScriptName) {		
		debugLog ( className, "delIndexPage", "", "", "Method called." );
		boolean isDelStatus = false;

		File file = new File(strScriptPath +"/"+_strScriptName+"/dump//headers/page_"+indx+".txt");
		try {				
			if(file.delete()) {
				isDelStatus = true;
			} 
		} catch(Exception e) {
			debugLog(className,"genIndexPage","","","Exception in deleting stream for files."+e);
			e.printStackTrace();
			return false;
		} 
		return isDelStatus;
	}

	
	/**
	 * Rebuilds script.c from its backup. It removes the whole pre_page_NAME and check_page_NAME
	 * functions and folds runs of blank lines into one. The remaining line "return NAME;" is
	 * replaced by the return line taken from inside check_page_NAME; if several remain, the last
	 * one is replaced.
	 */
	public int modifyCFile(String _strScriptName, String strPageName) {

		debugLog ( className, "modifyCFile", "", "", "Method Start. ScriptName = " + _strScriptName + ", strPageName = " + strPageName );
		String strLine = "";
		String strCurRetVal = "";
		vecFileData = new Vector();
		boolean isPrePageFound = false;
		boolean isCheckPageFound = false;
		int numRetValLineIndx = -1;
		try {

			br = new BufferedReader(new FileReader( strScriptPath + "/" + _strScriptName + "/" + C_BAK));
			boolean isBlankLine = false;
			while ( ( strLine = br.readLine() ) != null ) {
				if ( strLine.trim().startsWith("int pre_page_" + strPageName + "(")) {

					isPrePageFound = true;
					if ( deleteMethod( br, strLine, "" ) == null ) {
						System.out.println ( "Syntax error in script.c file" );
						return -1;
					}

				} else if (strLine.trim().startsWith("int check_page_" + strPageName + "(")) {

					isCheckPageFound = true;
					// The kept return line is stored untrimmed, so its own indentation goes into
					// the file: if check_page_Page2 holds "return Page3;", the earlier "return
					// Page2;" becomes "return Page3;".
					if ( ( strCurRetVal = deleteMethod( br, strLine, "return" ) ) == null ) {
						System.out.println ( "Syntax error in script.c file" );
						return -1;
					}

				} else {

					if ( strLine.trim().equals("") ) {
						if ( isBlankLine == true ) {
							continue;
						} else {
							isBlankLine = true;
						}
					} else {
						isBlankLine = false;
					}

					vecFileData.addElement(strLine+"\n");
					if ( strLine.trim().startsWith("return " + strPageName + ";") )
						numRetValLineIndx = vecFileData.size() -1;	
				}
			}

			br.close();
			br = null;

			if ( isPrePageFound == false || isCheckPageFound == false ) {
				System.out.println ( "pre_page or check_page method not found in script.c file." );
				return 1;
			}

			if ( numRetValLineIndx == -1 ) {
				System.out.println ( "Return type of previous page is not found" );
				return -1;
			} else {
				vecFileData.set( numRetValLineIndx, strCurRetVal + "\n" );
			}

			int numRetVal = writeToFile ( vecFileData, "script.c" );
			return numRetVal;

		} catch(FileNotFoundException fe) {

			System.out.println("Error in modifying script.c file - file not found");
			return -1;
		} catch (Exception e) {

			System.out.println("Error in modifying script.c file");
			System.out.println(e);
			return -1;
		}
	}

	/**
	 * Consumes lines from br until the braces of the function started by strLine balance. It
	 * returns the last line whose trimmed form starts with strStartsWith. With "" as prefix every
	 * line matches, so the closing line is returned. null signals a header that already balances
	 * (e.g. "f() { }"), end of file before balance, or a required prefix never found.
	 */
	public String deleteMethod(BufferedReader br, String strLine, String strStartsWith) {

		debugLog ( className, "deleteMethod", "", "", "Method Start.");
		String strRetLine = "";
		try {

			numCloseBracCount = 0;
			numOpenBracCount = 0;

			if ( isMethodOver(strLine) )
				return null;

			while ( ( strLine = br.readLine() ) != null ) {

				if ( strLine.trim().startsWith(strStartsWith) ) {

					strRetLine = strLine;
				}

				if ( isMethodOver(strLine) )
					break;
			}

			if ( strLine == null ) {
				System.out.println ( "End bracked not found for the method." );
				return null;
			}

			if ( strStartsWith.equals("") == false && strRetLine.equals("") ) {
				System.out.println ( "Line starting with " + strStartsWith + " not found." );
				return null;
			}

		} catch(Exception e) {
			System.out.println(e);
			return null;
		}

		return strRetLine;
	}

	/**
	 * Adds this line's braces to the running counters and reports true once at least one brace was
	 * seen and closes reach opens. Lines "{", "if(x){", "}", "}" give true on the fourth. Braces
	 * inside strings or comments are counted too.
	 */
	public boolean isMethodOver(String strLine) {

		for ( int i = 0; i < strLine.length(); i++ ) {

			if ( strLine.charAt(i) == '{' )
				numOpenBracCount++;

			if ( strLine.charAt(i) == '}' )
				numCloseBracCount++;
		}

		if ( numCloseBracCount == 0 && numOpenBracCount == 0 ) {

			return false;

		} else if ( numCloseBracCount >= numOpenBracCount ) {

			if ( numCloseBracCount > numOpenBracCount ) {

				System.out.println ( "Number of closing brackets are more than opening brackets, ignored" );
			}
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Rebuilds script.capture from its backup. It drops the merged page's case block through its
	 * "break;" and rewrites the last NUM_EMBED line seen before that block. That line has previous
	 * value + merged value + 1: a previous NUM_EMBED=2 and a merged NUM_EMBED=3 give NUM_EMBED=6.
	 */
	public int modifyCaptureFile(String _strScriptName, String strPageName) {

		debugLog ( className, "modifyCaptureFile", "", "", "Method Start. Script Name = " + _strScriptName + ", Page Name = " + strPageName );

		vecFileData = new Vector();
		String strLine = "";
		// Despite its name, this holds the NUM_EMBED of the page before the merged one, the latest
		// such line read.
		int numCurPgNUM_EMBEDVal = 0;
		boolean isPageFound = false;
		int numRetValLineIndx = -1;

		try {

			br = new BufferedReader(new FileReader( strScriptPath + "/" + _strScriptName + "/" + CAPTURE_BAK));
			while ( ( strLine = br.readLine() ) != null ) {

				if ( strLine.trim().equals("case " + strPageName + ":") ) {

					isPageFound = true;
					if ( delAndExtractPgElement(br) == false ) {

						System.out.println ( "Error in script.capture file" );
						return -1;
					}

					if ( numRetValLineIndx == -1 ) {

						System.out.println ( "Error in script.capture file. NUM_EMBED for previous page not found" );
						return -1;

					} else {

						// The whole line is replaced with fixed indentation and a trailing ");",
						// so any other text on the old line is lost.
						vecFileData.set( numRetValLineIndx, "          NUM_EMBED=" + (numCurrNUM_EMBEDVal + numCurPgNUM_EMBEDVal + 1) + ");\n" );
					}

					// One line after "break;" is read here: a blank one is dropped, any other is
					// kept, and the while loop then goes on.
					if ( ( strLine = br.readLine() ) != null && strLine.trim().equals("") == false ) {
						vecFileData.addElement( strLine + "\n" );
					}

				} else {

					vecFileData.addElement( strLine + "\n" );

					if ( strLine.trim().startsWith("NUM_EMBED=") ) {

						numCurPgNUM_EMBEDVal = getNumEmbedVal(strLine.trim());
						numRetValLineIndx = vecFileData.size() - 1;
					}
				}
			}

			br.close();
			br = null;

			if ( isPageFound == false ) {
				System.out.println ( "Page not found in script.capture file." );
				return 1;
			}

			int numRetVal = writeToFile ( vecFileData, "script.capture");

			return numRetVal;

		} catch(FileNotFoundException fe) {

			System.out.println("Error in modifying script.capture file - file not found");
			return -1;
		} catch (Exception e) {

			System.out.println("Error in modifying script.capture file");
			e.printStackTrace ();
			return -1;
		}
	}

	/**
	 * Parses the digits between the first '=' and the first ')': "NUM_EMBED=3);" gives 3. It
	 * throws when ')' is absent or the text is not a number.
	 */
	public int getNumEmbedVal(String strLine) {
		return ( Integer.parseInt ( strLine.substring(strLine.indexOf("=")+1, strLine.indexOf(")")).trim() ) );
	}

	/**
	 * Consumes the merged page's capture block up to "break;", filling the header, method, URL,
	 * body and NUM_EMBED fields. It fails on a second "case " before the break, on end of file, or
	 * when method, protocol or host is still empty at the break.
	 */
	public boolean delAndExtractPgElement(BufferedReader br) {

		debugLog ( className, "delAndExtractPgElement", "", "", "Method called." );
		String strLine = "";
		vecHeader = new Vector();
		vecBody = new Vector();
		try {

			while ( ( strLine = br.readLine() ) != null ) {

				strLine = strLine.trim();		

				if ( strLine.startsWith("HEADER=") ) {
					// Keeps the text between the first '=' and the last ',' of the line.
					vecHeader.addElement ( strLine.substring(strLine.indexOf("=")+1, strLine.lastIndexOf(",")) );
				}

				if ( strLine.startsWith("METHOD=") ) {				
					strMethod = strLine.substring(strLine.indexOf("=")+1, strLine.lastIndexOf(","));
				}

				if ( strLine.startsWith("URL=") ) {

					if ( getURLElements(strLine) == false ) {
						return false;
					}
				}

				if ( strLine.startsWith("BODY=") ) {

					vecBody.addElement(strLine.substring(strLine.indexOf("=")+1));
					// BODY may span lines; every line up to the next NUM_EMBED line is part of it,
					// and that NUM_EMBED line is parsed here.
					while ( ( strLine = br.readLine() ) != null ) {

						if ( strLine.trim().startsWith("NUM_EMBED=") ) {
							numCurrNUM_EMBEDVal = getNumEmbedVal(strLine);
							break;
						}
						vecBody.addElement(strLine);
					}
					// The final character of the last body line is dropped. If the file ends
					// inside the body, strLine is null and the trim below throws, which returns
					// false.
					vecBody.set( vecBody.size() - 1, (((String)vecBody.lastElement()).substring(0, ((String)vecBody.lastElement()).length()-1) ));
				}

				if ( strLine.trim().startsWith("NUM_EMBED=") ) {

					numCurrNUM_EMBEDVal = getNumEmbedVal(strLine);
				}

				if ( strLine.trim().equals("break;") ) {

					if ( strMethod.equals("") || strProtocol.equals("") || strHost.equals("")  ) {
						System.out.println ( "Error in capture file. Method/Protocol/Host are empty." );
						return false;
					} else {
						return true;
					}
				} else if ( strLine.trim().startsWith("case ") ) {
					System.out.println ( "Syntax Error in capture file. Another case found before break" );
					return false;
				}
			}

			System.out.println ( "Error in capture file. break not found" );
			return false;

		} catch (Exception e) {

			e.printStackTrace ();
			return false;
		}
	}

	public boolean getURLElements(String strLine) {

		debugLog ( className, "getURLElements", "", "", "Method called. strLine = " + strLine );
		try {

			String strURL = strLine.substring(strLine.indexOf("=")+1, strLine.lastIndexOf(","));
			strProtocol = strURL.substring( 0, strURL.indexOf(":"));
			// The +3 skips "://" after the protocol.
			strURL = strURL.substring( strURL.indexOf(":") + 3);
			strUrl = strURL.substring(strURL.indexOf("/"));
			strHost = strURL.substring( 0, strURL.indexOf("/"));

		} catch ( Exception e ) {

			return false;
		}

		return true;
	}

	/**
	 * Copies script.detail from its backup. The "--Page NAME" line is dropped and replacePage puts
	 * a rebuilt request block in place of the merged page's section, so that block follows the
	 * previous page's lines.
	 */
	public int modifyDetailFile(String _strScriptName, String strPageName) {

		debugLog ( className, "modifyDetailFile", "", "", "Method called." );
		vecFileData = new Vector();
		String strLine = "";
		boolean isPageFound = false;

		try {

			br = new BufferedReader(new FileReader( strScriptPath + "/" + _strScriptName + "/" + DETAIL_BAK));
			while ( ( strLine = br.readLine() ) != null ) {

				if ( strLine.trim().equals("--Page " + strPageName) ) {
					isPageFound = true;
					if ( replacePage(br, vecFileData) == false ) {
						System.out.println ( "Error in modify page block" );
						return -1;
					}
				} else {
					vecFileData.addElement( strLine + "\n" );
				}
			}

			br.close();
			br = null;

			if ( isPageFound == false ) {
				System.out.println ( "Page not found in script.detail file." );
				return 1;
			}

			int numRetVal = writeToFile( vecFileData, "script.detail" );

			return numRetVal;

		} catch(FileNotFoundException fe) {

			System.out.println("Error in modifying script.detail file - file not found");
			return -1;
		} catch (Exception e) {

			System.out.println("Error in modifying script.detail file");
			System.out.println(e);
			return -1;
		}
	}

	/**
	 * Reads the merged page's detail lines up to "----", collecting the cookie and CMP_RAT
	 * settings. At "----" it appends one rebuilt request built from the fields that
	 * delAndExtractPgElement set. Returns false on an invalid or repeated token, a parse error, or
	 * end of file before "----".
	 */
	public boolean replacePage(BufferedReader br, Vector vecDetVal) {

		debugLog ( className, "replacePage", "", "", "Method called." );
		String strLine = "";
		String strCookie = "";
		int numTxRat = -1;
		int numRxRat = -1;
		String strTemp = "";
		String strCmpRat = "";
		String strCmpPathRat = "";
		String strLocationVal = "";
		String strPostCBVal = "";
		String strPreCBVal = "";

		try {

			while ( ( strLine = br.readLine() ) != null ) {

				strLine = strLine.trim();

				if ( strLine.trim().startsWith("COOKIE=") ) {

					// "COOKIE=S1;S2;" becomes "S1=a;S2=a;", and dropping the final character
					// leaves "S1=a;S2=a".
					String strCookieVal = strLine.substring( strLine.indexOf("=") + 1 ).replaceAll(";", "=a;");
					strCookie = strCookieVal.substring(0, strCookieVal.length()-1);

				}

				if ( strLine.trim().startsWith("CMP_RAT=") ) {
					// Expected form is tx/rx[/path parts][;tokens]:
					// "CMP_RAT=10/20;SIZE=5;REDIRECT=YES" gives TX 10, RX 20 and "
					// SIZE=5;REDIRECT=Y".
					String[] arrTemp = strLine.trim().substring(strLine.indexOf("=")+1).split(";");
					String[] arrTemp1 = arrTemp[0].split("/");

					if ( arrTemp.length > 1 ) {

						for ( int j = 1; j < arrTemp.length; j++ ) {

							if ( arrTemp[j].startsWith("SIZE=") ) {
								// SIZE replaces strCmpRat outright, so a REDIRECT that came before
								// it in the same line is discarded.
								strCmpRat = " " + arrTemp[j];
							} else if ( arrTemp[j].startsWith("REDIRECT=") ) {

								if (arrTemp[j].startsWith("REDIRECT=YES")) {

									if ( strCmpRat.trim().equals("") ) {
										strCmpRat = " " + arrTemp[j].replaceFirst("YES", "Y");
									}else {	
										strCmpRat = strCmpRat + ";" + arrTemp[j].replaceFirst("YES", "Y");										
									}
								} else {

									System.out.println ( "Invalid token is present in script.detail file" );
									return false;
								}
							} else if ( arrTemp[j].startsWith("LOCATION=") ) {

								if ( strLocationVal.equals("") == false ) {

									System.out.println ( "For any URL only one LOCATION token can be present in script.detail file." );
									return false;
								}

								strLocationVal = " " + arrTemp[j];
							} else if ( arrTemp[j].startsWith("POST_CB=") ) {

								if ( strPostCBVal.equals("") == false ) {

									System.out.println ( "For any URL only one POST_CB token can be present in script.detail file." );
									return false;
								}

								strPostCBVal = " " + arrTemp[j];
							} else if ( arrTemp[j].startsWith("PRE_CB=") ) {

								if ( strPreCBVal.equals("") == false ) {

									System.out.println ( "For any URL only one PRE_CB token can be present in script.detail file." );
									return false;
								}

								strPreCBVal = " " + arrTemp[j];
							} else {
								// An unrecognised token is chained onto LOCATION only once a
								// LOCATION has been seen; otherwise it is dropped.
								if ( strLocationVal.equals("") == false ) {
									strLocationVal = strLocationVal + ";" + arrTemp[j];
								}
							}
						}
					}

					if ( arrTemp1.length > 2 ) {
						for ( int j = 2; j < arrTemp1.length; j++ ) {
							// Path parts after the two rates are joined with no separator and
							// prefixed with " //".
							strCmpPathRat += arrTemp1[j];
						}
						strCmpPathRat = " //" + strCmpPathRat;	
					}
					numTxRat = Integer.parseInt(arrTemp1[0].trim());
					numRxRat = Integer.parseInt(arrTemp1[1].trim());  
				}

				if ( strLine.trim().equals("----") ) {
					// Without a CMP_RAT line both rates are written as -1.
					vecDetVal.addElement("---- " +strProtocol.toUpperCase() + " TX_RAT:" + numTxRat + " RX_RAT:" + numRxRat + strCmpRat + strPostCBVal + strPreCBVal + strLocationVal + strCmpPathRat +"\n");
					vecDetVal.addElement(strMethod + " " + strUrl + " HTTP/1.1\n");
					vecDetVal.addElement("Host: " + strHost + "\n");
					for ( int k = 0; k < vecHeader.size(); k++ ) {
						vecDetVal.addElement( (String)vecHeader.elementAt ( k ) + "\n");
					}	

					if ( strCookie.equals("") == false ) {
						vecDetVal.addElement( "Cookie:" + strCookie + "\n" );
					}

					vecDetVal.addElement("\n");
					for ( int k = 0; k < vecBody.size(); k++ ) {
						vecDetVal.addElement(vecBody.elementAt ( k ) + "\n");
					}
					vecDetVal.addElement("----\n");
					break;
				}
			}

			if ( strLine == null ) {

				System.out.println ( "Error in detail file. ---- not found" );
				return false;
			}

		} catch ( Exception e ) {

			System.out.println(e);
			return false;
		}

		return true;
	}

	/**
	 * Overwrites the file under the script named by the field strScriptName, not a parameter; main
	 * passes the same name to every method, so the two agree. The elements are printed as they
	 * are, since each carries its own "\n".
	 */
	public int writeToFile(Vector vecData, String strFileName) {

		String strTempPath = "";
		String strFTPPath = "";

		PrintStream ps = null;

		try {

			fos = new FileOutputStream( strScriptPath + "/" + strScriptName + "/" + strFileName );
			ps = new PrintStream(fos);

			for ( int i = 0; i < vecData.size(); i++ ) {
				ps.print(vecData.elementAt(i));
			}

			ps.close();
			fos.close();

		} catch(Exception e) {

			System.out.println("Error in writing file " + strFileName);
			System.out.println(e);
			return -1;
		}

		return 0;
	}

	/**
	 * Copies each live file to its per-user backup with rptUtilsBean.copyToFile. Only a failure on
	 * script.h ends the process; the other failures are only logged. The two dump files are copied
	 * only if modifyFiles found them.
	 */
	public void creBakFiles(String _strScriptName) {

		try {

			if ( rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/script.h", strScriptPath + "/" + _strScriptName + "/" + H_BAK ) == false ) {
				debugLog ( className, "creBakFiles", "", "", "Error in creating script.h.bak file" );
					System.out.println
							      ("ERROR - page can not be merged due to file permission");
					System.exit(-1);

			}
			
			if ( rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/script.c", strScriptPath + "/" + _strScriptName + "/" + C_BAK ) == false )
				debugLog ( className, "creBakFiles", "", "", "Error in creating script.c.bak file" );

			if ( rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/script.capture", strScriptPath + "/" + _strScriptName + "/" + CAPTURE_BAK ) == false )
				debugLog ( className, "creBakFiles", "", "", "Error in creating script.capture.bak file" );

			if ( rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/script.detail", strScriptPath + "/" + _strScriptName + "/" + DETAIL_BAK ) == false )
				debugLog ( className, "creBakFiles", "", "", "Error in creating script.detail.bak file" );

			if ( isPagesListExist ) {
				if (rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/dump/pagesList.html", strScriptPath + "/" + _strScriptName + "/" + PAGES_LIST_BAK ) == false )
					debugLog ( className, "creBakFiles", "", "", "Error in creating " + PAGES_LIST_BAK );
			}

			if ( isIndexExist ) {
				if (rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/dump/index", strScriptPath + "/" + _strScriptName + "/" + INDEX_BAK ) == false )
					debugLog ( className, "creBakFiles", "", "", "Error in creating " + INDEX_BAK );
			}

		} catch ( Exception e ) {

			System.out.println ( "Error in creating backup files" );
			System.exit(-1);
		}
	}

	/**
	 * Restores the four core files from backup, deletes all backups and exits with numExitVal. It
	 * never returns, so modifyFiles stops at the first failing step; not-found cases exit with 1
	 * and errors with -1.
	 */
	public void rollback(String _strScriptName, int numExitVal) {

		debugLog ( className, "rollback", "", "", "Method called. Script Name = " + _strScriptName + ", numExitVal = " +numExitVal );
		try {

			rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/" + H_BAK, strScriptPath + "/" + _strScriptName + "/script.h" );
			rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/" + C_BAK, strScriptPath + "/" + _strScriptName + "/script.c" );
			rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/" + CAPTURE_BAK, strScriptPath + "/" + _strScriptName + "/script.capture" );
			rptUtilsBean.copyToFile( strScriptPath + "/" + _strScriptName + "/" + DETAIL_BAK, strScriptPath + "/" + _strScriptName + "/script.detail" );
			delBakFile(_strScriptName);
			System.exit ( numExitVal );

		} catch ( Exception e ) {

			System.out.println ( "Error in rollback" );
			System.exit ( -1 );
		}
	}

	/**
	 * Closes a reader left open by a failed step before deleting the six backup files; the delete
	 * results are not checked.
	 */
	public boolean delBakFile(String _strScriptName) {

		debugLog ( className, "delBakFile", "", "", "Method called. Script Name = " + _strScriptName );
		try {

			if ( br != null ) {
				br.close();
			}
			new File(strScriptPath + "/" + _strScriptName + "/" + DETAIL_BAK).delete();
			new File(strScriptPath + "/" + _strScriptName + "/" + CAPTURE_BAK).delete();
			new File(strScriptPath + "/" + _strScriptName + "/" + C_BAK).delete();
			new File(strScriptPath + "/" + _strScriptName + "/" + H_BAK).delete();
			new File(strScriptPath + "/" + _strScriptName + "/" + PAGES_LIST_BAK).delete();
			new File(strScriptPath + "/" + _strScriptName + "/" + INDEX_BAK).delete();

		} catch ( Exception e ) {

			return false;
		}

		return true;
	}

	/**
	 * Runs the whole merge and always ends the process. Leftover backups are removed before new
	 * ones are made. On success the new backups stay in place until the next run clears them.
	 */
	public void modifyFiles(String _strScriptName, String _strPageName) {

		debugLog ( className, "modifyFiles", "", "", "Method called. Script Name = " + _strScriptName + ", Orignal Page Name = " + _strPageName );

		if ( new File( strScriptPath + "/" + _strScriptName + "/dump/pagesList.html" ).exists() ) {
			debugLog ( className, "modifyFiles", "", "", "File dump/pagesList.html found" );
			isPagesListExist = true;
		} else {
			isPagesListExist = false;
		}

		if ( new File( strScriptPath + "/" + _strScriptName + "/dump/index" ).exists() ) {
			debugLog ( className, "modifyFiles", "", "", "File dump/index found" );
			isIndexExist = true;
		} else {
			isIndexExist = false;
		}

		delBakFile(_strScriptName);
		creBakFiles(_strScriptName);
		int numRetVal = 0;

		numRetVal = modifyHFile ( _strScriptName, _strPageName );

		if ( numRetVal != 0 ) {

			rollback ( _strScriptName, numRetVal );
		}

		// Each rollback above exits, so this step runs only if script.h was rewritten without
		// error.
		numRetVal = modifyCFile ( _strScriptName, _strPageName );

		if ( numRetVal != 0 ) {

			rollback ( _strScriptName, numRetVal );
		}

		numRetVal = modifyCaptureFile ( _strScriptName, _strPageName );

		if ( numRetVal != 0 ) {

			rollback ( _strScriptName, numRetVal );
		}

		// Must follow modifyCaptureFile: replacePage writes out the method, URL, host, header and
		// body fields that the capture step filled.
		numRetVal = modifyDetailFile ( _strScriptName, _strPageName );

		if ( numRetVal != 0 ) {

			rollback ( _strScriptName, numRetVal );
		}

		// Failures in the index, header and pagesList steps are only logged and do not roll
		// anything back.
		if ( isIndexExist ) {
			
				numRetVal = modifyIndexFile ( _strScriptName, _strPageName );
			
				if ( numRetVal != 0 )
					debugLog ( className, "modifyFiles", "", "", "File dump/index can not be modified." );
			
				numRetVal	= modifyDumpHeaderFile ( _strScriptName, _strPageName );
			
				if ( numRetVal != 0 )
					debugLog ( className, "modifyDumpHeaderFile", "", "", "File dump/header can not be modified." );
		
	   }
		

		if ( isPagesListExist ) {
                	numRetVal = modifyPagesListFile ( _strScriptName, _strPageName );

                	if ( numRetVal != 0 )
                        	debugLog ( className, "modifyFiles", "", "", "File dump/pagesList.html can not be modified." );
        	}

		// A result other than "Success" (compared ignoring case) only prints a warning.
		if ( ScriptUrlBean.mergePage(_strScriptName,_strPageName,destPageName).equalsIgnoreCase( "Success" ) )
                        System.out.println ( "Updating UrlInfo.list file in dump file is successful for page = " + _strPageName);
                else
                        System.out.println ( "Warning: Error in updaing UrlInfo.list file in dump file ");

		System.out.println ( "Page " + _strPageName + " have been merged in its previous page in " +  _strScriptName + " script");
		System.exit ( 0 );
	}

	/**
	 * Builds hidden per-user backup names, so runs with different -u values do not share backups:
	 * user "u1" gives ".u1.script.h.bak". The two dump backups carry a "/dump/" prefix so they sit
	 * in the dump directory.
	 */
	private void createBakFileNames() {

		debugLog ( className, "creBakFiles", "", "", "Method called. Script Name = " + strScriptName );

		CAPTURE_BAK = ( "." + userName + ".script.capture.bak" );
		DETAIL_BAK = ( "." + userName + ".script.detail.bak" );
		H_BAK = ( "." + userName + ".script.h.bak" );
		C_BAK = ( "." + userName + ".script.c.bak" );
		PAGES_LIST_BAK = ( "/dump/." + userName + ".pagesList.html.bak" );
		INDEX_BAK = ( "/dump/." + userName + ".index.bak" );
	}

	/**
	 * Order matters here: backup names must exist before any file work, and isValidArgs must run
	 * before modifyFiles because it sets destPageName.
	 */
	public static void main(String[] strArgs) {

		MergePage obj = new MergePage();
		obj.parseOption( strArgs );
		obj.createBakFileNames();

		String _strScriptName = obj.strScriptName;
		String _strOldPageName = obj.origPageName;

		if ( obj.isValidArgs() ) 		
			obj.modifyFiles( _strScriptName, _strOldPageName);
		else
			System.exit ( -1 );
	}
}
