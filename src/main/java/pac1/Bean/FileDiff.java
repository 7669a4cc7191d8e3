package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.util.Vector;

/**
 * This class is used for comparing the difference between files
 *
 */
public class FileDiff {
    /**
     * Line-based diff. Lines are numbered from 1, and slots 0 and maxLine+1 of each file's arrays
     * are sentinels that pair the two file starts and the two file ends.
     */
    private final String className = "FileDiff";
    /**
     * This is the block length stored past the last old line. As a large positive value it never
     * reads as empty (0) or already moved (negative).
     */
    final int UNREAL = Integer.MAX_VALUE;

    /**
     * Appends the report to diff.txt in the working directory and prints true only when the two
     * files are identical.
     */
    public static void main(String[] args) {

        try {
            if (args.length != 2) {
                System.err.println("Usage: diff oldfile newfile");
                System.exit(1);
            }

            File diffFile = new File("diff.txt");
            FileOutputStream diffFileOutStream = new FileOutputStream(diffFile, true); // Appends to the file, creating it if needed.

            PrintStream ps = new PrintStream(diffFileOutStream);
            FileDiff filediff = new FileDiff(ps);

            System.out.println("Result = " + filediff.doDiff(args[0], args[1]));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FileDataInfo oldinfo, newinfo;
    /**
     * blocklen[k] is the length of the paired run starting at old line k. It is 0 inside a run or
     * for an unpaired line, and -1 once showmove has printed that run as moved.
     */
    int blocklen[];
    PrintStream pw = null;

    // print status values
    public static final int idle = 0, delete = 1, insert = 2, movenew = 3, moveold = 4, same = 5, change = 6;
    /**
     * Remembers the last kind of output so that a run of deletes, inserts or changes gets a single
     * header.
     */
    int printstatus;
    boolean anyprinted;
    int printoldline, printnewline;

    public FileDiff(PrintStream ps) {
        pw = ps;
    }

    /**
     * Only scripts present in the home run are compared; a script that exists only in the baseline
     * run is not reported. Returns false when either scripts folder is missing, because listFiles
     * then returns null.
     */
    public boolean createScriptDiff(int comingTrId, int compairingTrId) {

        Log.debugLog(className, "createScenarioDiff", "", "", "Method Started."
                + " Home test run = " + comingTrId + ", baseline test run = " + compairingTrId);

        try {
            String script1 = "", script2 = "";
            Vector<String> scripts2 = new Vector<String>();
            File scriptsFolder2 = new File(Config.getWorkPath() + "/webapps/logs/TR" + compairingTrId + "/scripts/");

            File scriptsFolder1 = new File(Config.getWorkPath() + "/webapps/logs/TR" + comingTrId + "/scripts/");
            File[] ListOfscript1Files = scriptsFolder1.listFiles();
            File[] ListOfscript2Files = scriptsFolder2.listFiles();
            if (ListOfscript1Files == null || ListOfscript2Files == null) {
                Log.errorLog(className, "createScriptDiff", "", "",
                        "script directory is not present either in home test run Or Compared test run");
                pw.print("script directory is not present either in home test run Or Compared test run.\n");
                return false;
            }
            for (int i = 0; i < ListOfscript2Files.length; i++) {
                scripts2.add(ListOfscript2Files[i].getName());
            }
            for (int i = 0; i < ListOfscript1Files.length; i++) {
                String scriptName = ListOfscript1Files[i].getName();
                if (scripts2.contains(scriptName)) {
                    script1 = Config.getWorkPath() + "/webapps/logs/TR" + comingTrId + "/scripts/" + scriptName;
                    script2 = Config.getWorkPath() + "/webapps/logs/TR" + compairingTrId + "/scripts/" + scriptName;
                    Log.debugLog(className, "createScriptDiff", "", "", "Comparing script " + script1 + " , and "
                            + script2);
                    compareScripts(script1, script2);
                } else {
                    pw.print("Script " + scriptName + " is not present in TR" + compairingTrId + "\n");
                    Log.debugLog(className, "createScriptDiff", "", "", "Comparing script " + scriptName
                            + " is not presesnt in compared TR.");
                }
            }
            return true;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createScriptDiff", "", "", "Exception - ", e);
            return false;
        }
    }

    /**
     * Compares the files of two script directories, skipping "dump" and "temp".
     *
     * @param script1
     * @param script2
     */
    private void compareScripts(String script1, String script2) {

        Log.debugLog(className, "compareScripts", "", "", "Comparing script " + script1 + " , and " + script2);
        try {
            String file1 = "", file2 = "";
            Vector<String> files2 = new Vector<String>();
            File filesFolder1 = new File(script1 + "/");
            File filesFolder2 = new File(script2 + "/");
            File[] ListOfFiles1 = filesFolder1.listFiles();
            // listFiles returns null when a script path is not a directory. The
            // NullPointerException that follows is caught and logged, so nothing is written to pw
            // for that script.
            File[] ListOfFiles2 = filesFolder2.listFiles();

            for (int i = 0; i < ListOfFiles2.length; i++) {
                files2.add(ListOfFiles2[i].getName());
            }

            for (int i = 0; i < ListOfFiles1.length; i++) {
                String fileName = ListOfFiles1[i].getName();
                if (fileName.equals("dump") || fileName.equals("temp")) {
                    continue;
                }
                if (files2.contains(fileName)) {
                    file1 = script1 + "/" + fileName;
                    file2 = script2 + "/" + fileName;
                    Log.debugLog(className, "compareScripts", "", "", "Comparing files " + file1 + " , and " + file2);
                    if (readersAsText(file1, file2)) {
                        Log.debugLog(className, "compareScripts", "", "", "Comparing sscript files " + file1 + "/" + file2
                                + ", both are identical.");
                    } else {
                        Log.debugLog(className, "compareScripts", "", "", "Comparing scenario " + file1 + "/" + file2
                                + ", both are different.");
                    }
                } else {
                    pw.print("Script " + script1 + "'s file " + fileName + " is not present in Compaered TR 's Script.\n");
                    Log.debugLog(className, "compareScripts", "", "", "Comparing script file " + fileName
                            + " is not presesnt in compared TR.");
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "compareScripts", "", "", "Exception - ", e);
        }
    }

    /**
     *
     * @param filename1
     * @param filename2
     * @return : true when both files could be read and compared, false otherwise
     */
    public boolean readersAsText(String filename1, String filename2) {
        boolean continueReading = true;
        return readersAsText(filename1, filename2, null, continueReading);
    }

    /**
     * Compares two files line by line and writes the differing lines either to the
     * print stream or to the given buffer.
     *
     * @param filename1
     * @param filename2
     * @param strBfr - buffer used when continueReading is false
     * @param continueReading - true to print to the stream, false to append to strBfr
     * @return true when both files could be read and compared, false otherwise
     */
    public boolean readersAsText(String filename1, String filename2, StringBuffer strBfr, boolean continueReading) {

        Log.debugLog(className, "readersAsText", "", "", "files = " + filename1 + " and " + filename2);
        File fileI1 = new File(filename1);
        File fileI2 = null;
        FileReader fr1 = null, fr2 = null;
        try {
            fr1 = new FileReader(fileI1);
            fileI2 = new File(filename2);
            fr2 = new FileReader(fileI2);

            LineNumberReader lnr1 = new LineNumberReader(fr1);
            LineNumberReader lnr2 = new LineNumberReader(fr2);

            String line1, line2;
            line1 = lnr1.readLine();
            line2 = lnr2.readLine();

            // The header is written before any line is compared, so it appears even when the files
            // match. With continueReading false, strBfr must be non-null.
            if (continueReading)
                pw.print("\nFile \"" + filename1 + "\" and file \"" + filename2 + "\" differ at :\n\n");
            else
                strBfr.append("\nFile \"" + filename1 + "\" and file \"" + filename2 + "\" differ at :\n");
            // Runs until both files are exhausted; a missing line on either side compares as
            // unequal and prints as empty. Lines are paired by position only, so one inserted line
            // makes every later line differ.
            while (line1 != null || line2 != null) {
                if (line1 == null || !line1.equals(line2)) {
                    // getLineNumber counts the lines read from filename1, so once that file ends,
                    // the same last number repeats for the extra lines of filename2.
                    if (continueReading)
                        pw.print("\n\n at line " + lnr1.getLineNumber() + ":\n ++ " + (line1 != null ? line1 : "")
                                + "\n -- " + (line2 != null ? line2 : ""));
                    else
                        strBfr.append("\n\n at line " + lnr1.getLineNumber() + ":\n ++ " + (line1 != null ? line1 : "")
                                + "\n -- " + (line2 != null ? line2 : ""));
                }
                line2 = lnr2.readLine();
                line1 = lnr1.readLine();
            }
            return true;
        } catch (Exception ex) {
            Log.errorLog(className, "readersAsText", "", "", "files = " + filename1 + " and " + filename2
                    + "Exception=" + ex);
            return false;
        } finally {
            try {
                if (fr1 != null)
                    fr1.close();
            } catch (IOException e) {
            }
            try {
                if (fr2 != null)
                    fr2.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * This method is used for comparing the difference between the input files.
     * True - If both files are same False - comparision failed due to some reason or
     * they are not same.
     *
     * @param filename1 - Old File
     * @param filename2 - New File
     * @return
     */
    public boolean doDiff(String filename1, String filename2) {

        boolean status = true;
        Log.debugLog(className, "doDiff", "", "", "Method called. " + "Difference of files : " + "(" + filename1 + ", "
                + filename2 + ")");
        // try encloses complete code
        try {
            println(">>>> Difference of file \"" + filename1 + "\" and file \"" + filename2 + "\".\n");
            oldinfo = new FileDataInfo(filename1); // old: source
            newinfo = new FileDataInfo(filename2); // new: target

            // Both files are read first because blocklen below is sized from the larger maxLine
            // plus 2. That covers the sentinel slot at oldinfo.maxLine+1 and every old line number
            // used as an index.
            inputscan(oldinfo); // read old source file
            inputscan(newinfo); // read new target file

            /* block length arrays */
            blocklen = new int[((oldinfo.maxLine > newinfo.maxLine) ? oldinfo.maxLine
                    : newinfo.maxLine) + 2];

            /* allocate file line info */
            oldinfo.alloc();
            newinfo.alloc();

            /* transform files */
            transform();

            // print output
            status = printout();

        } catch (Exception e) {
            status = false;
            Log.stackTraceLog(className, "doDiff", "", "", "Error: Comparison failed due to exception: ", e);
        }
        return status;
    }

    /**
     * This method reads the data from input file
     *
     * @param fi
     * @throws IOException
     */
    void inputscan(FileDataInfo fi) throws IOException {

        String buf;

        // Reset so that line numbers start at 1; slot 0 stays free for the start sentinel.
        fi.maxLine = 0;
        while ((buf = fi.file.readLine()) != null) {
            storeline(buf, fi);
        }
    } // end of inputscan

    /**
     * This method is used for storing the line in the symbol table. When the line
     * count exceeds 20000 an error is logged.
     *
     * @param buf  - line to be stored.
     * @param info - Required storage buffer.
     */
    void storeline(String buf, FileDataInfo info) {
        /* count lines */
        info.maxLine++;

        // The line number becomes the array index, and the flag tells node.addSymbol whether the
        // line is from the old file. The scans compare symbols with != , so two lines match only
        // when addSymbol returned the same object for them.
        int maxLineCount = info.maxLine;
        // Past 20000 lines this only logs; the line is still stored.
        if (maxLineCount > 20000) {
            Log.errorLog(className, "storeline", "", "", "MAXLINECOUNT exceeded");
        }

        /* save string */
        info.symbol[maxLineCount] = node.addSymbol(buf, (info == oldinfo), maxLineCount);
    } // end of storeline

    /**
     * Initializes the cross references and runs all scan passes
     */
    void transform() {

        // +2 covers slot 0 and slot maxLine+1.
        int maxoldline = oldinfo.maxLine + 2;
        int maxnewline = newinfo.maxLine + 2;
        int i;

        // initialize other pointers
        for (i = 0; i < maxoldline; i++) {
            // -1 means the line has no partner in the other file.
            oldinfo.other[i] = -1;
        }

        for (i = 0; i < maxnewline; i++) {
            newinfo.other[i] = -1;
        }

        // Order matters: unique lines seed the pairs, scanafter and scanbefore grow them forward
        // and backward, and scanblocks needs the final pairing.
        scanunique();
        scanafter();
        scanbefore();
        scanblocks();
    } // end of transform

    /**
     * This methods marks unique lines and sets up the cross references
     */
    void scanunique() {
        node mark;
        int i;
        int oldindex;
        // For a symbol that symbolIsUnique accepts, linenum is taken as its old-file line, and the
        // two lines are paired both ways.
        for (i = 1; i <= newinfo.maxLine; i++) {
            mark = newinfo.symbol[i];
            if (mark.symbolIsUnique()) {
                oldindex = mark.linenum;
                newinfo.other[i] = oldindex;
                oldinfo.other[oldindex] = i;
            }
        }

        // create end marks
        newinfo.other[0] = 0;
        // The start and end slots are paired like unique lines, so matches can grow from either
        // end even when no line is unique. Example: old and new are both "a","a", which share no
        // unique line, yet scanafter pairs 1-1 and 2-2 starting from the 0-0 pair.
        oldinfo.other[0] = 0;
        newinfo.other[newinfo.maxLine + 1] = oldinfo.maxLine + 1;
        oldinfo.other[oldinfo.maxLine + 1] = newinfo.maxLine + 1;
    } // end of scanunique

    /**
     * This method scans after the unique elements
     */
    void scanafter() {
        int i, j;

        // From every paired new line i, the following lines are paired while both are unpaired and
        // hold the same symbol. The inner loop advances i too, so the outer loop resumes after the
        // grown run.
        for (i = 0; i <= newinfo.maxLine; i++) {
            j = newinfo.other[i];
            if (j >= 0) {
                while (true) {
                    j++;
                    // Stops at the end of the old file or at an old line that is already paired.
                    if ((j > oldinfo.maxLine) || (oldinfo.other[j] >= 0)) {
                        break;
                    }
                    i++;
                    if ((i > newinfo.maxLine) || (newinfo.other[i] >= 0)
                            || (newinfo.symbol[i] != oldinfo.symbol[j])) {
                        break;
                    }

                    // add line to mutual list
                    newinfo.other[i] = j;
                    oldinfo.other[j] = i;
                }
            }
        }
    } // end of scanafer

    /**
     * This method scans before the unique elements
     */
    void scanbefore() {
        int i, j;
        // Mirror of scanafter, walking backward from the end sentinel; j <= 0 keeps the start
        // sentinel from being paired again.
        for (i = newinfo.maxLine + 1; i > 0; i--) {
            j = newinfo.other[i];
            if (j >= 0) {
                while (true) {
                    j--;
                    if ((j <= 0) || (oldinfo.other[j] >= 0)) {
                        break;
                    }
                    i--;
                    if ((i <= 0) || (newinfo.other[i] >= 0) || (newinfo.symbol[i] != oldinfo.symbol[j])) {
                        break;
                    }

                    // add line to mutuyal list
                    newinfo.other[i] = j;
                    oldinfo.other[j] = i;
                }
            }
        }
    } // end of scanbefore

    /**
     * This method scans all blocks of moved elements
     */
    void scanblocks() {

        int oldindex, othindex, blockstart, prev;
        blockstart = 0;
        prev = -1;

        // Example: old lines 1, 2, 3 paired with new lines 3, 4, 1 give blocklen[1]=2 and
        // blocklen[3]=1, because 4 follows 3 but 1 does not follow 4.
        for (oldindex = 1; oldindex <= oldinfo.maxLine; oldindex++) {
            blocklen[oldindex] = 0;
        }

        blocklen[oldinfo.maxLine + 1] = UNREAL;

        for (oldindex = 1; oldindex <= oldinfo.maxLine; oldindex++) {
            othindex = oldinfo.other[oldindex];
            // An unpaired old line ends the current run.
            if (othindex < 0) {
                blockstart = 0;
            } else {
                // extend or create block
                if (blockstart == 0) {
                    blockstart = oldindex;
                }

                // link not in sequence
                if (othindex != (prev + 1)) {
                    // quit current block
                    blockstart = oldindex;
                }

                // increase length for block
                blocklen[blockstart]++;
            }
            // prev is -1 after an unpaired line, so the next paired line always starts a new
            // block.
            prev = othindex;
        }
    } // end of scanblocks

    /**
     * This method ouputs the differences. Returns true when the files are identical,
     * false when they differ or on any exception.
     *
     * @return
     */
    boolean printout() {

        Log.debugLog(className, "printout", "", "", "Method called.");
        try {
            // set status
            printstatus = idle;
            anyprinted = false;
            printoldline = 1;
            printnewline = 1;

            while (true) {
                // Once one file is exhausted, the rest of the other is drained and the loop ends.
                if (printoldline > oldinfo.maxLine) {
                    // consume new file lines
                    newconsume();
                    break;
                } else if (printnewline > newinfo.maxLine) {
                    // consume old difle lines
                    oldconsume();
                    break;

                } else if (newinfo.other[printnewline] < 0) {
                    // A new line without a partner counts as a change when the old line is also
                    // unpaired, and as an insert before it otherwise.
                    if (oldinfo.other[printoldline] < 0) {
                        // changed line
                        showchange();
                    } else {
                        // insert before current old line
                        showinsert();
                    }
                } else if (oldinfo.other[printoldline] < 0) {
                    // delete at current old line
                    showdelete();
                } else if (blocklen[printoldline] < 0) {
                    // skip to sync point
                    skipold();
                } else if (oldinfo.other[printoldline] == printnewline) {
                    // all in sync, unchanged
                    showsame();
                } else {
                    // move from new_cnt to old_cnt
                    showmove();
                }
            }

            // The files are identical only when no branch printed anything.
            if (anyprinted) {
                Log.debugLog(className, "printout", "", "", "Files are different.");
                println(">>>> End of differences.");
                println("-----------------------------------\n");
                println("\n");
                return false;
            } else {
                println(">>>> Files are identical.");
                println("-----------------------------------\n");
                println("\n");
                Log.debugLog(className, "printout", "", "", "Files are identical.");
                return true;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "newconsume", "", "", "Exception - ", e);
            return false;
        }
    } // end of printout

    /**
     * This method consumes the extra file lines at end of input file
     */
    void newconsume() {

        Log.debugLog(className, "newconsume", "", "", "Method Called.");
        try {
            // The old file is exhausted, so each remaining new line is either unpaired (an insert)
            // or paired with an old line already passed (a move).
            while (printnewline <= newinfo.maxLine) {
                if (newinfo.other[printnewline] < 0) {
                    // insert before current old line
                    showinsert();
                } else {
                    showmove();
                }
            } // end of while loop
        } catch (Exception e) {
            Log.stackTraceLog(className, "newconsume", "", "", "Exception - ", e);
        }
    } // end of newconsume

    void oldconsume() {

        while (printoldline <= oldinfo.maxLine) {
            // Points the new cursor at the partner so that showmove reports this old line's block.
            // After that, blocklen is -1 there and skipold passes it.
            printnewline = oldinfo.other[printoldline];
            if (printnewline < 0) {
                showdelete();
            } else if (blocklen[printoldline] < 0) {
                // skip to sync point
                skipold();
            } else {
                showmove();
            }
        }
    } // end of oldconsume

    /**
     * This method is to show the deleted elements
     */
    void showdelete() {
        // A header is printed only when the previous output was not a delete, so consecutive
        // deletes share one.
        if (printstatus != delete) {
            Log.debugLog(className, "showdelete", "", "", "DELETE AT = " + printoldline);
            println(">>>> DELETE AT " + printoldline);
        }
        printstatus = delete;
        oldinfo.symbol[printoldline].showSymbol(pw);
        anyprinted = true;
        printoldline++;
    } // end of showdelete

    /**
     * This method is to show inserted elements
     */
    void showinsert() {
        // Inserts right after a change are shown as that change's replacement text.
        if (printstatus == change) {
            Log.debugLog(className, "showinsert", "", "", "CHANGED TO");
            println(">>>> CHANGED TO");
        } else if (printstatus != insert) {
            Log.debugLog(className, "showinsert", "", "", "INSERT BEFORE " + printoldline);
            println(">>>> INSERT BEFORE " + printoldline);
        }
        printstatus = insert;
        newinfo.symbol[printnewline].showSymbol(pw);
        anyprinted = true;
        printnewline++;
    } // end of showinsert

    /**
     * This method is to show changed elements
     */
    void showchange() {
        if (printstatus != change) {
            Log.debugLog(className, "showchange", "", "", "Line Number = " + printoldline + " CHANGED FROM");
            println(">>>> Line Number = " + printoldline + " CHANGED FROM");
        }
        printstatus = change;
        oldinfo.symbol[printoldline].showSymbol(pw);
        anyprinted = true;
        printoldline++;
    } // end of show change

    /**
     * This method is to skip old lines until next sync point
     */
    void skipold() {
        // Steps past at least one old line, then over paired lines inside the same block (blocklen
        // 0). Stops at an unpaired line, a block start or the end.
        printstatus = idle;
        do {
            printoldline++;
        } while ((printoldline <= oldinfo.maxLine) && (oldinfo.other[printoldline] >= 0)
                && (blocklen[printoldline] == 0));

    } // end of skipold

    /**
     * This method is to skip new lines until next sync point
     */
    void skipnew() {
        // Same as skipold on the new side, using the block length at each line's old partner.
        printstatus = idle;
        do {
            printnewline++;
        } while ((printnewline <= newinfo.maxLine) && (newinfo.other[printnewline] >= 0)
                && (blocklen[newinfo.other[printnewline]] == 0));
    } // end of skipnew

    /**
     * This method is to show unmoved elements
     */
    void showsame() {
        int length;
        printstatus = idle;

        // This only logs; both cursors still advance by the old block's length.
        if (newinfo.other[printnewline] != printoldline) {
            Log.errorLog(className, "showsame", "", "", "BUG IN LINE REFERENCING.");
        }

        length = blocklen[printoldline];
        printoldline += length;
        printnewline += length;
    } // end of showsame

    /**
     * This method is to show moved elements
     */
    void showmove() {

        Log.debugLog(className, "showmove", "", "", "Method called.");
        try {
            // newline is an old-file line number, so blocklen[newline] is the length of the block
            // the new cursor sits in. Of the two blocks, the shorter one is reported as moved.
            int oldlen = blocklen[printoldline];
            int newline = newinfo.other[printnewline];
            int newlen = blocklen[newline];

            // block already moved
            if (newlen < 0) {
                skipnew();
            } else if (oldlen >= newlen) {
                // remove from new file
                blocklen[newline] = -1;
                // The -1 set above makes later visits to those old lines skip the block. Example:
                // newline 5 with newlen 3 prints "5 THRU 7 MOVED TO BEFORE" the current old line;
                // the numbers are old-file lines.
                println(">>>> " + newline + " THRU " + (newline + newlen - 1) + " MOVED TO BEFORE " + printoldline);
                Log.debugLog(className, "showmove", "", "", "" + newline + " THRU " + (newline + newlen - 1)
                        + " MOVED TO BEFORE " + printoldline);
                // Prints the block's lines from the new file; the length check keeps the index
                // inside the symbol array.
                while ((printnewline < newinfo.symbol.length) && (newlen > 0)) {
                    newinfo.symbol[printnewline].showSymbol(pw);
                    newlen--;
                    printnewline++;
                }
                anyprinted = true;
                printstatus = idle;
            } else {
                // The old block is shorter, so it is skipped here and the new block is kept in
                // place.
                skipold();
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "showmove", "", "", "Exception - ", e);
        }
    }// end of showmove

    /**
     * This method is to print the string
     *
     * @param str
     */
    public void println(String str) {
        // Every report line goes to the stream given to the constructor.
        pw.println(str);
    }

} // end of FileDiff class
