/*
 * Builds a two-frame HTML viewer for a recorded script's dump directory. pages.html holds a
 * frameset whose upper frame shows pagesList.html and whose lower frame, named Dump, shows
 * whatever a row link opens. The constructor derives a project/subproject/script label from the
 * dump path for the page title. writeDataToPage lists pages read from an index or url_info.list
 * file, while the two writeDataToNsBrowserPage variants list entries returned by ScriptUrlBean in
 * two-column or four-column form. Each writer points the shared pagePs stream first at pages.html
 * and then at pagesList.html, and the header helpers print to whichever stream is current, so they
 * must run after that switch. main picks a writer by whether a Snapshots directory exists and by
 * the protocol argument.
 */
package pac1.Bean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * One instance serves one dump directory, and every writer call overwrites pages.html and
 * pagesList.html in it.
 */
public class ScriptPagesHtml{

  /**
   * Tag passed to every Log call as the class name.
   */
  private String className = "ScriptPagesHtml";
  /**
   * Dump directory that holds the input lists, the headers and Snapshots folders, and the two
   * generated HTML files; file names are appended to it after a '/'.
   */
  private String pathTillDump = "";
  /**
   * Stream that the writers and header helpers print to. It is reassigned for each output file and
   * closed by the writer, so it is only usable during a write call.
   */
  private PrintStream pagePs = null;
  /**
   * Only logged by the four-column writer; it has no effect on the output.
   */
  private String scriptName = null;
  /**
   * project/subproject/script label built by the constructor and shown, HTML-escaped, in the page
   * title.
   */
  private String projSubProjScriptName = "";

  public ScriptPagesHtml(String pathTillDump, String scriptName){
    this.pathTillDump = pathTillDump;
    this.scriptName = scriptName;
    Log.debugLog(className, "ScriptPagesHtml", "", "", "pathTillDump = " + pathTillDump + " scriptName = " + scriptName);
    String nsName = "";
    // A path holding both separator kinds is split on '/' only, and the label is three consecutive
    // pieces ending at index.
    if(this.pathTillDump.contains("/") && this.pathTillDump.contains("\\")) {
      String[] words = rptUtilsBean.split(this.pathTillDump,"/");
      int index;//project, subproject, script. dump, flow, and "/"
      // index is words.length - 2 when the path ends in dump or dump/, else words.length - 3, one
      // more step back for a folder that follows dump.
      if(this.pathTillDump.endsWith("dump/") || this.pathTillDump.endsWith("dump")) {
        index = words.length - 2;
      } else {
          index = words.length - 3;
      }
      // Too few pieces make index - 2 negative, so the array lookup throws and the constructor
      // fails for a short path.
      nsName = words[index-2] + "/" + words[index-1] + "/" + words[index];
    } else {
        String[] words = null;

        // With a single separator kind the path is split on whichever one it contains, '/' being
        // checked first.
        words = (this.pathTillDump.contains("/"))?rptUtilsBean.split(this.pathTillDump,"/"):rptUtilsBean.split(this.pathTillDump,"\\");

          int index;
          if(this.pathTillDump.contains("/")){
              if(this.pathTillDump.endsWith("dump/") || this.pathTillDump.endsWith("dump")) {
                  index = words.length - 2;
              } else {
                  index = words.length - 3;
              }
          } else if(this.pathTillDump.endsWith("dump\\") || this.pathTillDump.endsWith("dump")){//this is coming in case of windows
              index = words.length - 2;
          } else {
              index = words.length - 3;
          }
          // Unlike the mixed-separator branch, this label takes the pieces at index - 3, index - 2
          // and index, leaving out the piece at index - 1, and always joins them with '/'.
          nsName = words[index-3] + "/" + words[index-2] + "/" + words[index];//- 3 for project,subproject and script
    }
    projSubProjScriptName = nsName;
    Log.debugLog(className, "ScriptPagesHtml", "", "", "projSubProjScriptName =" + projSubProjScriptName);
  }

  /**
   * Replaces the five HTML-special characters with entities so a value can sit in element text or
   * a double-quoted attribute; for example a<b&c becomes a&lt;b&amp;c. Null comes back as null,
   * which string concatenation then prints as the text null.
   */
  private static String escapeHtml(String text){
    if(text == null) return null;
    StringBuilder sb = new StringBuilder(text.length());
    for(int i = 0; i < text.length(); i++){
      char c = text.charAt(i);
      switch(c){
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  //Encodes a value as the content of a single quoted JavaScript string used inside an attribute or javascript: link
  private static String jsString(String text){
    // Null returns null. Letters, digits and . / _ - pass through unchanged; every other char,
    // including quotes, spaces and parentheses, becomes a backslash, a u and four lowercase hex
    // digits of its UTF-16 code, so a space (code 32) becomes backslash-u0020. A character outside
    // the basic plane yields two escapes, one per surrogate.
    if(text == null) return null;
    StringBuilder sb = new StringBuilder(text.length());
    for(int i = 0; i < text.length(); i++){
      char c = text.charAt(i);
      if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '/' || c == '_' || c == '-'){
        sb.append(c);
      }else{
        sb.append(String.format("\\u%04x", (int)c));
      }
    }
    return sb.toString();
  }

  /**
   * Writes the form, the banner with the escaped script label, and the start of a two-column list
   * table with its Page Number and Page Name header cells. The header row and the tables stay open
   * for the caller's rows and closing tags.
   */
  private void writeMiddlePartToPages(){
    pagePs.print("  <form id=\"form1\" name=\"form1\" method=\"post\" action=\"\">\n");
    pagePs.print("       <table border=\"0\" bordercolor= red cellpadding=0 cellspacing=0 style = \"width:100%;height:60px;background-color:#F2F2F2;background-repeat:repeat-x;\" height=20><tr><td width=15% align=left valign=middle><table width = 100%><tr><td width = 100%><img src=/netstorm/images/logo.png></td></tr></table></td>" +
            "<td width = 85% align=center valign=middle><table border=0 bordercolor= green width=100% cellpadding=0 cellspacing=0>" +
            "<tr><td align=center class=screenTitle>Script Page Snapshots - " + escapeHtml(projSubProjScriptName) + "</td></tr></table></td></tr></table> \n");
    pagePs.print("       <table border='0' bordercolor= blue cellpadding=0 cellspacing=0 id=text>\n");
    pagePs.print("       <tr><td align=\"center\">\n");
    pagePs.print("       <br /><br /></table>\n");
    pagePs.print("       <table cellpadding=\"0\" cellspacing=\"0\" class=\"table\" width=\"98%\" align=\"center\" max-width=1200px>\n");
    pagePs.print("       <tr><td colspan=\"2\" align=\"center\" valign=\"top\">\n");
    pagePs.print("       <table width =\" 100%\" border=\"0\"  align =\" center\" cellpadding =\" 0\" cellspacing =\" 0\" id=\"table02\" style=\"width:100%; display;\">\n");
    pagePs.print("       <tr align=\"center\" class=\"tableHeader\">\n");
    pagePs.print("       <td height=\"20\"><b>Page Number</b></td>\n");
    pagePs.print("       <td><b>Page Name</b></td>\n");
  }

    //Header part of the page list with columns for the snapshots before and after action
    private void writeMiddlePartToNsBrowserPages(){
        // Same banner as the two-column header, but the table has id tableForNSBrowser and four
        // header cells, so each row the four-column writer prints needs four cells to line up.
        pagePs.print("  <form id=\"form1\" name=\"form1\" method=\"post\" action=\"\">\n");
        pagePs.print("       <table border=\"0\" bordercolor= red cellpadding=0 cellspacing=0 style = \"width:100%;height:60px;background-color:#F2F2F2;background-repeat:repeat-x;\" height=20><tr><td width=15% align=left valign=middle><table width = 100%><tr><td width = 100%><img src=/netstorm/images/logo.png></td></tr></table></td>" +
                "<td width = 85% align=center valign=middle><table border=0 bordercolor= green width=100% cellpadding=0 cellspacing=0>" +
                "<tr><td align=center class=screenTitle>Script Page Snapshots - " + escapeHtml(projSubProjScriptName) + "</td></tr></table></td></tr></table> \n");
        pagePs.print("       <table border='0' bordercolor= blue cellpadding=0 cellspacing=0 id=text>\n");
        pagePs.print("       <tr><td align=center>\n");
        pagePs.print("       <br /><br /></table>\n");
        pagePs.print("       <table border=0 bordercolor= yellow cellpadding=0 cellspacing=0 class=table width=98% align=center max-width=1200px>\n");
        pagePs.print("       <tr><td colspan=2 align=center valign=top>\n");
        pagePs.print("       <table width =100% border=0 bordercolor= brown  align =center cellpadding =0 cellspacing =0 id=tableForNSBrowser style=\"width:100%; display;\">\n");
        pagePs.print("       <tr align=center class=tableHeader>\n");
        pagePs.print("       <td height=20 width = 20%><b>Page Number</b></td>\n");
        pagePs.print("       <td align = left width = 20%><b>&nbsp;Page Name</b></td>\n");
        pagePs.print("       <td align = left width = 25%><b>&nbsp;SnapShotBeforeAction</b></td>\n");
        pagePs.print("       <td align = left width = 25%><b>&nbsp;SnapShotAfterAction</b></td>\n");
    }

    /**
     * Shorthand for the four-column listing, the same as passing false.
     */
    public boolean writeDataToNsBrowserPage() {//default value of param is false for clickAndScript

        return writeDataToNsBrowserPage(false);
    }

    /**
     * Writes pages.html and pagesList.html from ScriptUrlBean snapshot data. true picks the
     * two-column listing keyed by page name and file name; false picks the four-column listing
     * with before and after snapshots. Returns true once the list file is fully written, and false
     * when a file can't be opened, pages.html can't be closed, or any exception occurs while
     * building rows.
     */
    public boolean writeDataToNsBrowserPage(boolean clickAndScript) {//if param true then for ClickAndScript

        String thisMethod= "writeDataToJxBrowserPage";
        PrintStream dumpIndexPs = null;
        FileOutputStream foutForPageList = null;

        FileOutputStream foutForFrame = null;


        try{
            // Both files are opened before anything is written. If the second open fails, the
            // first stream is closed and nothing more is produced, though an empty pagesList.html
            // may already have been created.
            foutForPageList = new FileOutputStream(pathTillDump + "/pagesList.html");
            foutForFrame = new FileOutputStream(pathTillDump + "/pages.html");
        }catch(FileNotFoundException fe){
            Log.stackTraceLog(className, thisMethod, "", "", "Exception in creating the FileOutStream for the file = " + pathTillDump + "/page.html", fe);
            if(foutForPageList != null) try{ foutForPageList.close(); }catch(Exception ce){}
            return false;
        }
        //print the frameset on the pages.html
        pagePs = new PrintStream(foutForFrame);
        // The frameset splits the window 45/55. The lower frame is named Dump so that
        // showRecordedPageOnFrame, which sets parent.Dump.location, loads every clicked link
        // there.
        pagePs.print("<!-- NetStorm GUI4  -->\n");
        pagePs.print("<frameset rows='45%,55%'>\n  ");
        pagePs.print("<frame src='pagesList.html' name='Recorded'>\n  ");
        pagePs.print("<frame src='' name='Dump'>\n");
        pagePs.print("</frameset>\n");
        try{
            // Closing pages.html before the list is built means a later failure still leaves a
            // complete frameset file.
            foutForFrame.close();
            pagePs.close();
        }catch(Exception e){
            Log.stackTraceLog(className, thisMethod, "", "", "Exception in closing the pages.html fileOutputStream file", e);
            return false;
        }

        // pagePs now writes pagesList.html, and the header helpers called below print here.
        pagePs = new PrintStream(foutForPageList);
        pagePs.print("<!-- NetStorm GUI4  -->\n");
        pagePs.print("<html>\n<head><title>Page Response Snapshots for recorded script</title></head>\n");
        pagePs.print("<!-- Title of the screen -->\n");
        pagePs.print("  <link rel=\"stylesheet\" href=\"/netstorm/css/Netstorm.css\" type=\"text/css\" /link>\n");
        pagePs.print("  <script language=\"javascript\">\n\n");
        pagePs.print("    function showRecordedPageOnFrame(url)\n    {\n");
        pagePs.print("      parent.Dump.location = url;\n    }\n");
        pagePs.print("    //These functions highlight the row when we pass/hover on current row\n");
        pagePs.print("    function over(row)\n    {\n");
        pagePs.print("      row.oldBackgroundColor = row.style.backgroundColor;\n");
        pagePs.print("      row.style.backgroundColor = 'FFFFCC';\n    }\n\n");
        pagePs.print("    function out(row)\n    {\n");
        pagePs.print("      row.style.backgroundColor = row.oldBackgroundColor;\n    }\n\n");
        // highLightRow keeps the last highlighted row in the page-global oldElement and restores
        // its saved background before marking the new row, so only one row stays highlighted at a
        // time.
        pagePs.print("    function highLightRow(rowId)\n    {\n");
        pagePs.print("      var newElement = document.getElementById(rowId);\n");
        pagePs.print("      if(typeof(oldElement)!='undefined'){\n");
        pagePs.print("        oldElement.style.backgroundColor = oldElement.oldBackgroundColor;}\n");
        pagePs.print("      newElement.oldBackgroundColor = newElement.style.backgroundColor;\n");
        pagePs.print("      newElement.style.backgroundColor = \"#FFCC00\";\n");
        pagePs.print("      oldElement = newElement;  } \n");
        pagePs.print("</script>\n");
        pagePs.print("</head>\n");
        try{

          if(clickAndScript){//Implementing logic for clickAndScript
              //Keys are pageName|fileName, values are the page urls
              int pageCount = 0;
              String rootUrl = "";
              int rowHighlighted = 0;

              // Keys are split at the first '|'; a key without '|' makes substring throw, which
              // the catch below turns into a false return. LinkedHashMap keeps insertion order, so
              // rows follow the order in which the helper filled the map.
              LinkedHashMap<String, String> pathAndUrl = ScriptUrlBean.getSnapShotInfoInNsBrowserForClickAndScript(pathTillDump);

              // A null map prints no body tag and no header, yet the closing tags below are still
              // written.
              if (pathAndUrl != null) {
                  Set ALS_set = pathAndUrl.keySet();
                  String[] ALS_pathKey = (String[]) ALS_set.toArray(new String[ALS_set.size()]);
                  int rowNo = 0;
                  for (int row = 0; row < pathAndUrl.size(); row++) {
                      String value = ALS_pathKey[row];
                      String url = pathAndUrl.get(value);
                      String pageName = value.substring(0, value.indexOf("|"));
                      String fileName = value.substring(value.indexOf("|") + 1);
                      // The body tag and two-column header are written once, on the first row.
                      // onLoad opens that row's snapshot in the Dump frame and highlights row id
                      // 0.
                      if (rowHighlighted == 0) {
                          rowHighlighted = 1;
                          pagePs.print("<body onLoad=showRecordedPageOnFrame('./Snapshots/" + jsString(fileName) + "');highLightRow('0');>\n");
                          writeMiddlePartToPages();
                      }
                      rowNo = row;
                      // Row ids are the zero-based row numbers that highLightRow looks up; even
                      // rows get tableRowOdd and odd rows get tableRowEven.
                      if (rowNo % 2 == 0) {
                          pagePs.print(" <tr align=\"center\" class=\"tableRowOdd\" id ='" + rowNo + "'>\n");
                      } else {
                          pagePs.print(" <tr align=\"center\" class=\"tableRowEven\" id ='" + rowNo + "'>\n");
                      }

                      String pageNumber;
                      // pageCount advances only when a row's url differs from the previous row's,
                      // so consecutive rows with one url share a header file: urls A, A, B give
                      // page_1, page_1, page_2.
                      if (!rootUrl.equals(url)) {
                          pageCount++;
                          File file = new File(pathTillDump + "/headers/page_" + pageCount + ".txt");
                          boolean flagTocheckSnapShot = false;
                          // A new url's cells are printed only when its headers/page_N.txt exists;
                          // otherwise the row's tr is opened with no cells.
                          if (file.exists()) {
                              String htmlPart = "";
                              // The displayed number is the row position plus one, padded to two
                              // digits: row 0 shows 01, row 8 shows 09 and row 9 shows 10.
                              if (rowNo < 9) {
                                  pageNumber = "0" + (rowNo + 1);
                              } else {
                                  pageNumber = "" + (rowNo + 1);
                              }
                              pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageCount + ".txt')>" + pageNumber + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" ><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./Snapshots/" + jsString(fileName) + "')>" + escapeHtml(pageName) + "</a></span></td>\n");
                          }
                      } else {
                          // A repeated url prints its cells without checking for the header file,
                          // and links to the same page_N.txt as the row before it.
                          String htmlPart = "";
                          if (rowNo < 9) {
                              pageNumber = "0" + (rowNo + 1);
                          } else {
                              pageNumber = "" + (rowNo + 1);
                          }
                          pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageCount + ".txt')>" + pageNumber + "</a></span></td>\n");
                          pagePs.print("<td valign =\" middle\" ><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./Snapshots/" + jsString(fileName) + "')>" + escapeHtml(pageName) + "</a></span></td>\n");
                      }
                      // Remembered for the comparison on the next row.
                      rootUrl = url;
                  }
              }

          } else {//if not clickAndScript
              int rowNo = 0;
              int rowHighlighted = 0;
              int pageCount = 0;
              LinkedHashMap pathAndUrl = new LinkedHashMap();
              // Each value is cast to String[] and read at indexes 0 to 2. Index 0 is a path under
              // the dump directory; 1 fills the SnapShotBeforeAction column and 2 the
              // SnapShotAfterAction column, each a name under Snapshots or NA. A value of another
              // type, or an array that is too short, throws and the method returns false.
              pathAndUrl = ScriptUrlBean.getSnapShotInfoInNsBrowser(pathTillDump);
              if (pathAndUrl != null) {
                  Log.debugLog(className, "writeDataToNsBrowserPage", "", "", "scriptName = " + scriptName);
                  Set ALS_set = pathAndUrl.keySet();
                  String[] ALS_pathKey = (String[]) ALS_set.toArray(new String[ALS_set.size()]);
                  for (int row = 0; row < pathAndUrl.size(); row++) {
                      String[] rootUrlForBothDelimiters = new String[3];
                      String value = ALS_pathKey[row];
                      String[] url = (String[]) pathAndUrl.get(value);
                      // Unlike the two-column listing, pageCount rises on every row, so row r uses
                      // headers/page_(r+1).txt and shows r+1 padded to two digits, for example 07
                      // for row 6 and 10 for row 9.
                      pageCount++;
                      if (rowHighlighted == 0) {
                          rowHighlighted = 1;
                          // The first row's url[2] is the snapshot opened in Dump on load.
                          pagePs.print("<body onLoad=showRecordedPageOnFrame('./Snapshots/" + jsString(url[2]) + "');highLightRow('0');>\n");
                          writeMiddlePartToNsBrowserPages();
                      }
                      rowNo = row;
                      if (rowNo % 2 == 0) {
                          pagePs.print(" <tr align=\"center\" class=\"tableRowOdd\" id ='" + rowNo + "'>\n");
                      } else {
                          pagePs.print(" <tr align=\"center\" class=\"tableRowEven\" id ='" + rowNo + "'>\n");
                      }
                      String pageNumber;
                      File file = new File(pathTillDump + "/headers/page_" + pageCount + ".txt");
                      boolean flagTocheckSnapShot = false;
                      // Rows without a header file get an opened tr but no cells.
                      if (file.exists()) {
                          String htmlPart = "";
                          if (pageCount < 10) {
                              pageNumber = "0" + pageCount;
                          } else {
                              pageNumber = "" + pageCount;
                          }
                          // The four cases differ only in the snapshot columns: a name links to
                          // Snapshots/<name>, and NA prints as plain text. For url[1] NA and
                          // url[2] shot.png, the before column reads NA and the after column links
                          // to shot.png.
                          if (url[1].equals("NA") && !url[2].equals("NA")) {
                              pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageCount + ".txt')>" + pageNumber + "</a></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./" + jsString(url[0]) + "')>" + escapeHtml(value) + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp; NA </span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp;<a href=javascript:showRecordedPageOnFrame('./Snapshots/" + jsString(url[2]) + "')>" + escapeHtml(url[2]) + "</a></span></td>\n");
                          } else if (!url[1].equals("NA") && url[2].equals("NA")) {
                              pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageCount + ".txt')>" + pageNumber + "</a></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./" + jsString(url[0]) + "')>" + escapeHtml(value) + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp;<a href=javascript:showRecordedPageOnFrame('./Snapshots/" + jsString(url[1]) + "')>" + escapeHtml(url[1]) + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp; NA </span></td>\n");
                          } else if (!url[1].equals("NA") && !url[2].equals("NA")) {
                              pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageCount + ".txt')>" + pageNumber + "</a></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./" + jsString(url[0]) + "')>" + escapeHtml(value) + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp;<a href=javascript:showRecordedPageOnFrame('./Snapshots/" + jsString(url[1]) + "')>" + escapeHtml(url[1]) + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp;<a href=javascript:showRecordedPageOnFrame('./Snapshots/" + jsString(url[2]) + "')>" + escapeHtml(url[2]) + "</a></span></td>\n");
                          } else {
                              // With both snapshots NA, the before column reads NA and the after
                              // column repeats the page link built from url[0] and the key.
                              pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageCount + ".txt')>" + pageNumber + "</a></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./" + jsString(url[0]) + "')>" + escapeHtml(value) + "</a></span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp; NA </span></td>\n");
                              pagePs.print("<td valign =\" middle\" align = left><span onClick = highLightRow('" + rowNo + "');>&nbsp;<a href=javascript:showRecordedPageOnFrame('./" + jsString(url[0]) + "')>" + escapeHtml(value) + "</a></span></td>\n");
                          }
                      } //end of file.exists
                  }
              } else {
                  Log.debugLog(className, "writeDataToNsBrowserPage", "", "", "Found HashMap null");
              }
          }
          // Closing tags are written whichever path the rows took, including an empty or null map.
          // Closing pagePs also closes the underlying list-file stream.
          pagePs.print(" </td></tr>\n");
          pagePs.print(" </table>\n");
          pagePs.print(" </table>\n");
          pagePs.print(" <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
          pagePs.print(" <br>\n<br>\n<tr>\n");
          pagePs.print(" </table>\n");
          pagePs.print("<br/>\n</form>\n");
          pagePs.print("</body>\n");
          pagePs.print("</html>\n");
          pagePs.close();
          return true;
        } catch(Exception ex) {
          // Any failure while building rows closes the partly written list file and reports false.
          Log.stackTraceLog(className, thisMethod, "", "", "Exception in reading the url_info.list file", ex);
          pagePs.close();
          return false;
        }
    }

  /**
   * Builds the same two frames from a line-oriented file in the dump directory rather than from
   * ScriptUrlBean snapshot data, with one two-column row per page. Returns false when a file can't
   * be opened or closed, or when any line can't be parsed.
   */
  public boolean writeDataToPage(){
    PrintStream dumpIndexPs = null;
    FileInputStream fin = null;
    DataInputStream dis = null;
    String thisMethod= "writeDataToPage";
    FileOutputStream foutForPageList = null;
    FileOutputStream foutForFrame = null;
    try{
      // Uses the same open-both-first order as the snapshot writer; a failure on pages.html closes
      // the list stream.
      foutForPageList = new FileOutputStream(pathTillDump + "/pagesList.html");
      foutForFrame = new FileOutputStream(pathTillDump + "/pages.html");
    }catch(FileNotFoundException fe){
      Log.stackTraceLog(className, thisMethod, "", "", "Exception in creating the FileOutStream for the file = " + pathTillDump + "/page.html", fe);
      if(foutForPageList != null) try{ foutForPageList.close(); }catch(Exception ce){}
      return false;
    }
    //print the frameset on the pages.html
    pagePs = new PrintStream(foutForFrame);
    // Identical frameset to the one the snapshot writer emits, so either writer yields the same
    // pages.html.
    pagePs.print("<!-- NetStorm GUI4  -->\n");
    pagePs.print("<frameset rows='45%,55%'>\n  ");
    pagePs.print("<frame src='pagesList.html' name='Recorded'>\n  ");
    pagePs.print("<frame src='' name='Dump'>\n");
    pagePs.print("</frameset>\n");
    try{
      foutForFrame.close();
      pagePs.close();
    }catch(Exception e){
      Log.stackTraceLog(className, thisMethod, "", "", "Exception in closing the pages.html fileOutputStream file", e);
      return false;
    }

    // From here pagePs targets pagesList.html, which the header helper and the row printing rely
    // on.
    pagePs = new PrintStream(foutForPageList);
    pagePs.print("<!-- NetStorm GUI4  -->\n");
    pagePs.print("<html>\n<head><title>Page Response Snapshots for recorded script</title></head>\n");
    pagePs.print("<!-- Title of the screen -->\n");
    pagePs.print("  <link rel=\"stylesheet\" href=\"/netstorm/css/Netstorm.css\" type=\"text/css\" /link>\n");
    pagePs.print("  <script language=\"javascript\">\n\n");
    pagePs.print("    function showRecordedPageOnFrame(url)\n    {\n");
    pagePs.print("      parent.Dump.location = url;\n    }\n");
    pagePs.print("    //These functions highlight the row when we pass/hover on current row\n");
    pagePs.print("    function over(row)\n    {\n");
    pagePs.print("      row.oldBackgroundColor = row.style.backgroundColor;\n");
    pagePs.print("      row.style.backgroundColor = 'FFFFCC';\n    }\n\n");
    pagePs.print("    function out(row)\n    {\n");
    pagePs.print("      row.style.backgroundColor = row.oldBackgroundColor;\n    }\n\n");
    pagePs.print("    function highLightRow(rowId)\n    {\n");
    pagePs.print("      var newElement = document.getElementById(rowId);\n");
    pagePs.print("      if(typeof(oldElement)!='undefined'){\n");
    pagePs.print("        oldElement.style.backgroundColor = oldElement.oldBackgroundColor;}\n");
    pagePs.print("      newElement.oldBackgroundColor = newElement.style.backgroundColor;\n");
    pagePs.print("      newElement.style.backgroundColor = \"#FFCC00\";\n");
    pagePs.print("      oldElement = newElement;  } \n");
    pagePs.print("</script>\n");
    pagePs.print("</head>\n");
    try{
      int rowNo = 0;
      // A file named index takes priority, and url_info.list is read only when index is absent.
      // The flag picks the matching parser for every line.
      File index = new File(pathTillDump + "/index");
      String indexString = null;
      boolean isIndexFileThere = false;
      if(index.exists()){
        indexString = pathTillDump + "/index";
        isIndexFileThere = true;
      }else{
        indexString = pathTillDump + "/url_info.list";
      }
      // The input streams are closed on both the success and the error path.
      fin = new FileInputStream(indexString);
      dis = new DataInputStream(fin);
      /**
       * indexPage   Page Number  NoOfContainer  NoOfUrls UrlName  URL
       *
       * containerFileName | url | depth |pageUrlFlag | urlString
       */


      String rootUrl = "";
      String indexLine = "";
      String pageNo = "";
      String urlStringC = "";
      String containerFileName = "";
      // Fields are reset for each line so values from an earlier line don't carry into the next
      // row.
      while((indexLine = dis.readLine()) != null){
        pageNo = "";
        containerFileName = "";
        urlStringC = "";
        if(isIndexFileThere){
          // Index lines are comma separated; a line with fewer than five fields throws and the
          // method returns false.
          String[] tok_split = indexLine.split(",");
          pageNo = tok_split[0]; // Page Number
          containerFileName = tok_split[1]; // Container Html file name
          String noOfContainer = tok_split[2]; // NO of Containers on the page
          String noOfUrl = tok_split[3]; // NO of Urls on the page
          String urlName = tok_split[4];
          // Fields from position 5 onward are joined back with commas, so commas inside the url
          // text survive the split: 3,c.html,2,4,n,a.html,b.js gives a.html,b.js.
          for(int urlStringIndex = 5; urlStringIndex < tok_split.length; urlStringIndex++){
            if(urlStringIndex == 5){
              urlStringC = urlStringC + tok_split[urlStringIndex]; // Main Html file
            }else{
              urlStringC = urlStringC + "," + tok_split[urlStringIndex]; // All the embedded file
            }
          }
        }else{// reading the url_info.list file
          // Comment lines and empty lines are skipped before splitting.
          if(indexLine.startsWith("#") || indexLine.length() == 0) continue;
          String[] tok_split = rptUtilsBean.split(indexLine, "|");
          // Lines are kept only when depth (field 2) is "0" and field 1 is "Main". Any other line
          // is skipped.
          if(!tok_split[2].equals("0") || !tok_split[1].equals("Main")){ // Not main html file
            continue;
          }else if(tok_split[2].equals("0") && tok_split[1].equals("Main")){
            containerFileName = tok_split[0];
            //get the index of the Page
            int indexOfPage = ScriptUrlBean.getIndexOfPageFormUrlInfoList(pathTillDump + "/url_info.list", tok_split[0]);
            pageNo = new Integer(indexOfPage).toString();
            urlStringC = tok_split[4];
          }
        }
        // The encoded url text is used both for the onLoad target and for the page-name link.
        String tokenEncode = rptUtilsBean.encode(urlStringC);
        String pageNumber;
        // The test is on rootUrl, not on the row count. The body tag and header therefore appear
        // on the first row, and again on later rows for as long as the encoded values stay empty.
        if(rootUrl.equals("")){
          rootUrl = tokenEncode;
          pagePs.print("<body onLoad=showRecordedPageOnFrame('" + jsString(rootUrl) + "');highLightRow('0');>\n");
          writeMiddlePartToPages();
        }
        if(rowNo % 2 == 0)
          pagePs.print(" <tr align=\"center\" class=\"tableRowOdd\" id ='" + rowNo + "'>\n");
        else
          pagePs.print(" <tr align=\"center\" class=\"tableRowEven\" id ='" + rowNo + "'>\n");
        // The header file name uses pageNo as read, while the label pads it: 7 shows as 07 and 12
        // as 12. A pageNo that isn't an integer makes parseInt throw, and the method returns
        // false.
        File file = new File(pathTillDump + "/headers/page_" + pageNo + ".txt");
        boolean flagTocheckSnapShot = false;
        if(file.exists()){
          String htmlPart = "";
          //here the location will be the page_ + pageNo + "." + "txt" and it will pick its own txt file

          if(Integer.parseInt(pageNo) < 10)
            pageNumber = "0" + pageNo;
          else
            pageNumber = pageNo;
          pagePs.print("     <td height=\"20\" valign =\" middle\"><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./headers/page_" + pageNo + ".txt')>" + pageNumber + "</a></span></td>\n");
          pagePs.print("<td valign =\" middle\" ><span onClick = highLightRow('" + rowNo + "');><a href=javascript:showRecordedPageOnFrame('./" + jsString(tokenEncode) + "')>" + escapeHtml(containerFileName) + "</a></span></td>\n");

        }else{
          // Without a header file the row gets a single cell with a plain href, escaped for the
          // double-quoted attribute. Having no target, the link loads in the list frame rather
          // than in Dump.
          pagePs.print("     <td valign =\" middle\" ><span onClick = highLightRow('" + rowNo + "');><a href=\"./" + escapeHtml(tokenEncode) + "\">" + escapeHtml(containerFileName) + "</a></span></td>\n");
        }
        // rowNo counts only rows actually printed, so skipped url_info.list lines leave no gaps in
        // the row ids that highLightRow uses.
        rowNo++;
      }
      dis.close();
      fin.close();
      // Closing tags match the tables opened by the header helper and are written even when no
      // line produced a row.
      pagePs.print(" </td></tr>\n");
      pagePs.print(" </table>\n");
      pagePs.print(" </table>\n");
      pagePs.print(" <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      pagePs.print(" <br>\n<br>\n<tr>\n");
      pagePs.print(" </table>\n");
      pagePs.print("<br/>\n</form>\n");
      pagePs.print("</body>\n");
      pagePs.print("</html>\n");
      pagePs.close();
      return true;
    }catch(Exception ex){
      Log.stackTraceLog(className, thisMethod, "", "", "Exception in reading the index file", ex);
      pagePs.close();
      // Closing errors are ignored here so that false is still returned.
      try{ if(dis != null) dis.close(); if(fin != null) fin.close(); }catch(Exception ce){}
      return false;
    }
  }//end of the method

  /**
   * Command line entry taking scriptdir, an optional flow and a protocol. With one argument, flow
   * is flow and protocol is WebClickAndScript; two arguments set the protocol; three set flow and
   * then protocol; any other count keeps the defaults.
   */
  public static void main(String[] agrs){
    int protocolVal = 0;
    if(agrs == null || agrs.length == 0){
      System.err.println("Arguments missing - scriptdir flow protocol.");
      return;
    }
    String scriptDir = agrs[0];
    String flow = "flow";
    String protocol = "WebClickAndScript";
    if(agrs.length == 2) protocol = agrs[1];
    if(agrs.length == 3) {
      flow = agrs[1];
      protocol = agrs[2];
    }
    // The dump path is built with the platform separator and a trailing separator, so the
    // constructor sees one separator kind and a path ending in <flow> and a separator. It takes
    // the length - 3 offset unless flow itself is named dump.
    ScriptPagesHtml pages = new ScriptPagesHtml(scriptDir + File.separator + "dump" + File.separator + flow + File.separator, "");
    boolean isHtmlCreated = true;
    File file = new File(scriptDir + File.separator + "dump" + File.separator + flow + File.separator + "Snapshots");
    // No Snapshots folder means the index or url_info.list listing. Otherwise, a protocol starting
    // with WebClickAndScript picks the two-column snapshot listing and anything else picks the
    // four-column one.
    if(!file.exists()){
      isHtmlCreated = pages.writeDataToPage();
    }
    else if(protocol.startsWith("WebClickAndScript")){
      isHtmlCreated = pages.writeDataToNsBrowserPage(true);
    }
    else{
      isHtmlCreated = pages.writeDataToNsBrowserPage();
    }
    // Failure is only reported on stderr; main returns normally either way.
    if(!isHtmlCreated)
      System.err.println("ERROR - not able to make pages.html");
  }
}
