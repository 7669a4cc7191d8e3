/*
 * Evaluates check rules against the performance data of a test run and writes one pass or fail
 * line per enabled rule into a result file per profile. From the command line it parses options,
 * reads a check status file naming profiles and comparison runs, loads current, baseline, previous
 * and in-between test runs, then encodes each rule's graph expression into variables a1_, a2_ and
 * so on. The encoder fills parallel per-variable lists that replaceVariableAndCreateExp reads by
 * the same index, so clearValues must run between rules. JEval decides each condition, and the
 * pass flags build up across every rule the instance evaluates.
 */
package pac1.Bean;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

/**
 * One instance holds a whole evaluation session: per-rule lists that clearValues resets, plus
 * session-wide data (loaded test runs, the trend map, its per-run key lists, the pass flags and
 * ruleCount) that nothing resets, so an independent evaluation needs a fresh instance.
 */
public class CheckRuleEvaluator implements Serializable {

    private String className = "CheckRuleEvaluator";
    /**
     * Positions matter: indexes 0 to 3 are binary operators that the encoder rejects in front of
     * '(', 4 is SUM and 5 is AVG, and only index 5 makes the encoder divide by the number of inner
     * calls. AVG also appears in seriesOperator; which table applies depends on whether a digit or
     * another call follows its '('.
     */
    private String[] mathOperator = {"+", "-", "*", "/", "SUM", "AVG"};
    /**
     * Matched exactly, ignoring case; in calculateExpressionValue the first entry of this order
     * that occurs anywhere in an expanded expression is where its left side is cut off.
     */
    private String[] condiOperator = {"<=", ">=", "==", "!=", "<", ">"};
    /**
     * A logical operator closes one comparison clause, so the encoder accepts it only after a
     * comparison operator and then clears condiOperPointer for the next clause.
     */
    private String[] logicalOperator = {"||", "&&"};
    /**
     * Indexes here are the cases of the switch in getValuesFromSeries, and addGraphIndex treats 4
     * and 5 as taking a trailing argument, so reordering this array changes both. Lookups ignore
     * case, so MEDIAN and median both hit the last entry.
     */
    private String[] seriesOperator = {"MIN", "MAX", "AVG", "STDDEV", "MOVAVG", "PERCENTILE","Median"};
    //Operator
    private int mathOperPointer = -1;
    /**
     * Set once a comparison appears in the current clause; a second comparison before a logical
     * operator is rejected, and clearValues resets it for each rule.
     */
    private int condiOperPointer = -1;
    private int logicOperPointer = -1;
    /**
     * Shared between methods: evaluteExpression sets it just before calling addGraphIndex, which
     * reads it to decide whether the last comma part is an argument, and getValuesFromSeries
     * overwrites it on every lookup.
     */
    private int seriesOperPointer = -1;
    /**
     * Entry i holds the graph keys of variable a(i+1)_ in the current run; one variable can hold
     * several keys when its reference lists several names or uses the vector All.
     */
    private ArrayList<ArrayList<GraphUniqueKeyDTO>> graphDataIndexes = new ArrayList<>();
    /**
     * Filled only while the baseline run number is not -1, and then parallel to graphDataIndexes.
     */
    private ArrayList<ArrayList<GraphUniqueKeyDTO>> baseLineGraphDataIndex = new ArrayList<>();
    /**
     * Filled only while the previous run number is not -1; its keys are built on the current run's
     * graph names but evaluated against the previous run's data.
     */
    private ArrayList<ArrayList<GraphUniqueKeyDTO>> previousTestGraphDataIndex = new ArrayList<>();
    /**
     * Same keys as graphDataIndexes, used to build the OP(key)=value text of each result line.
     */
    private ArrayList<ArrayList<GraphUniqueKeyDTO>> graphSeriesName = new ArrayList<>();
    /**
     * Runs of the same scenario numbered strictly between the baseline and the current run; init
     * drops any whose data fails to load, which keeps it index-aligned with testRunDataList.
     */
    private ArrayList<Integer> testRunList = new ArrayList<>();
    private ArrayList<TestRunData> testRunDataList = new ArrayList<>();
    /**
     * Per in-between run, one key list per encoded variable. It is never cleared, so the lists of
     * the rule being evaluated are always the last variableList.size() entries.
     */
    private HashMap<Integer,ArrayList<ArrayList<GraphUniqueKeyDTO>>> testRunGraphIndxMapList = new HashMap<Integer,ArrayList<ArrayList<GraphUniqueKeyDTO>>>();
    /**
     * Trend output: per in-between run, one comma-joined value string per variable of every rule
     * evaluated; iteration follows the order in which runs were first inserted.
     */
    private LinkedHashMap<Integer, ArrayList<String>> resultListForTestRunList = new LinkedHashMap<>();

    /**
     * graphSeriesOper, percentChange and variableList each gain one entry per series reference and
     * share its index.
     */
    private ArrayList<String> graphSeriesOper = new ArrayList<>();
    /**
     * Holds the trailing argument of a MOVAVG or PERCENTILE reference, for example "90" from
     * PERCENTILE(1.2.v,90), or an empty string for other operators.
     */
    private ArrayList<String> percentChange = new ArrayList<>();
    private ArrayList<String> variableList = new ArrayList<>();
    /**
     * -1 means no such run; init resets the baseline and previous numbers to -1 when their data
     * fails to load, and later code tests for -1 before touching the matching data.
     */
    private int testRunNum = -1;
    private int baseLineTestRunNum = -1;
    private int previousTestRunNum = -1;
    /**
     * "NA" means no phase and no time window; nothing on the command-line path changes these, so
     * init receives "NA" for all three there.
     */
    private String phaseName = "NA";
    private String startTime = "NA";
    private String endTime = "NA";
    /**
     * Path below the work path's testcases folder, taken from -f.
     */
    private String checkStatusFile = "";


    /**
     * Loaded by init or handed in by a caller; baseline and previous data are read only while
     * their run numbers are not -1.
     */
    private TestRunData testRunData = null;
    private TestRunData baseLineTestRunData = null;
    private TestRunData previousTestRunData = null;
    /**
     * transient fields are not serialized, so a deserialized instance has a null evaluator until
     * one is assigned.
     */
    private transient Evaluator evaluator = null;

    /**
     * Set from NORMAL_THRESHOLD and CRITICAL_THRESHOLD lines of the check status file.
     */
    private String normalThreshold = "";
    private String criticalThreshold = "";

    /**
     * Rebuilt for each profile by EvaluateProfileRule and written out as that profile's result
     * file.
     */
    private StringBuffer outFileData = null;
    /**
     * The rule being evaluated; replaceVariableAndCreateExp reads its expected result and
     * descriptive fields when writing the result line.
     */
    private CheckRuleDTO checkRule = null;
    /**
     * From -i, replaced by the configured controller address when one is set.
     */
    private String ipAddress = "";
    /**
     * Session-wide outcome: any failing rule clears isAllPass and any passing rule sets isAnyPass;
     * nothing resets them, so repeated calls on one instance carry earlier outcomes forward.
     */
    private boolean isAllPass = true;
    private boolean isAnyPass = false;
    /**
     * Counts enabled rules across all profiles this instance evaluates.
     */
    private int ruleCount = 0;
    /**
     * Overwritten by a FAIL_CRITERIA line in the check status file.
     */
    private int failPercentage = 10;

    /**
     * Used by main; test run data is loaded later by init.
     */
    public CheckRuleEvaluator() {
        evaluator = new Evaluator();
    }

    /**
     * Takes the test run number from the given data. With a null argument the exception thrown by
     * getTestRun is caught and logged, and evaluator is not created.
     */
    public CheckRuleEvaluator(TestRunData testRunData) {
        try {
            Log.debugLog(className, "constructor", "", "", "Called from ChieckRuleEvaluator" + testRunNum);
            this.testRunData = testRunData;
            if (testRunData == null) {
                Log.debugLog(className, "constructor", "", "", "NULLL");
            }
            testRunNum = testRunData.getTestRun();
            Log.debugLog(className, "constructor8888888 = ", "", "", "testRunNum = " + testRunNum);
            evaluator = new Evaluator();
            Log.debugLog(className, "constructor", "", "", "End Constructor");


        } catch (Exception e) {
            Log.stackTraceLog(className, "constructor", "", "", "Error in constructor", e);
        }
    }

    /**
     * Reads -t (test run number), -f (check status file) and -i (controller address), each with a
     * value. A missing option among these three, an unknown option or a non-numeric -t prints a
     * message and ends the process with exit code 1, so later code can rely on all three being
     * set.
     */
    public void parseOption(String[] argv) {
        try {
            int c;
            boolean testRunLessThanMinunOne =  false;
            boolean checkStatusProfile = false ;
            boolean ipAdressFromCmndArguments = false ;

            LongOpt[] longopts = new LongOpt[4];
            longopts[0] = new LongOpt("t", LongOpt.REQUIRED_ARGUMENT, null, 't');
            longopts[1] = new LongOpt("f", LongOpt.REQUIRED_ARGUMENT, null, 'f');
            longopts[2] = new LongOpt("i", LongOpt.REQUIRED_ARGUMENT, null, 'i');
            longopts[3] = new LongOpt("d", LongOpt.OPTIONAL_ARGUMENT, null, 'd');
            // In the short option string 'd' has no colon, so -d takes no value and, having no
            // case below, is accepted and ignored.
            Getopt getopt = new Getopt(className, argv, "t:f:i:d", longopts);
            while ((c = getopt.getopt()) != -1) {
                switch (c) {
                    case 't':
                        // A non-numeric value ends the process with a usage message.
                        try {
                            testRunNum = Integer.parseInt(getopt.getOptarg());
                        } catch (NumberFormatException e) {
                            usage("Argument \"--t\" must be a number.");
                        }
                        testRunLessThanMinunOne = true;
                        break;
                    case 'f':
                        checkStatusProfile = true;
                        checkStatusFile = getopt.getOptarg();
                        break;
                    case 'i':
                        ipAdressFromCmndArguments = true;
                        ipAddress = getopt.getOptarg();
                        break;
                    case '?':
                        usage("Unknown argument");
                        break;
                }
            }
            // Presence checks run after the loop, so options may come in any order.
            if(!testRunLessThanMinunOne){
                usage("Argument \"--t\" is missing,test run must be required.");
            }

            if(!checkStatusProfile){
                usage("Argument \"--p\" is missing, check profile name must be required(example: netstorm.cprof)).");
            }

            if(!ipAdressFromCmndArguments){
                usage("Argument \"--i\" is missing,ip address must be required.");
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "parseOption", "", "", "Error in argument parsing", e);
        }
    }

    /**
     * Terminates the JVM, so no caller continues past a usage error.
     */
    private void usage(String msg) {
        System.err.println("Error: " + msg);
        System.exit(1);
    }

    /**
     * Loads everything later steps read: current, baseline and previous runs plus the in-between
     * runs. It must run after readCheckStatusProfile, which supplies the baseline and previous
     * numbers, and before any rule is encoded, because addGraphIndex reads testRunList and
     * baseLineTestRunData.
     */
    private void init(int testRunNumber, int baseLineTestRunNum, int previousTestRunNum, String phase, String startTm, String endTm) {
        Log.debugLog(className, "init", "", "", "method called for testRunNum: " + testRunNumber + ", baseLineTestRunNum: " + baseLineTestRunNum + ", previousTestRunNum: " + previousTestRunNum + ", phaseName: " + phase + ", startTime: " + startTm + ", endTime :" + endTm);
        testRunNum = testRunNumber;
        this.baseLineTestRunNum = baseLineTestRunNum;
        this.previousTestRunNum = previousTestRunNum;
        phaseName = phase;
        startTime = startTm;
        endTime = endTm;

        String scenarioPath = Scenario.getScenarioName(testRunNumber);
        int startTimeEndTimeExit = 0;

        // With a named phase the loading window becomes that phase's start and end; if no phase of
        // the run matches, the given times are kept and only a log line records it.
        if (!phaseName.equals("NA")) {
            Log.debugLog(className, "doEvaluate", "", "", "Going to extract phase start time and end time.");
            TestRunPhaseInfo phaseInfo = new TestRunPhaseInfo(testRunNumber, scenarioPath, -1L);
            ArrayList<TestRunPhaseInfo.Phases> phaseList = phaseInfo.getPhaseInfo();
            for (int i = 0; i < phaseList.size(); i++) {
                TestRunPhaseInfo.Phases phase1 = phaseList.get(i);
                // Only the configured name is trimmed before comparing with the run's phase names.
                if (phaseName.trim().equals(phase1.getphaseName())) {
                    // Only the time window used for loading data is narrowed to the phase
                    startTm = phase1.getstartTime();
                    endTm = phase1.getendTime();
                    startTimeEndTimeExit = 1;
                    Log.debugLog(className, "doEvaluate", "", "", "phase start time:" + startTm + ", endTime: " + endTm);
                    break;
                } else if (i == phaseList.size() - 1) {
                    Log.debugLog(className, "doEvaluate", "", "", "Invalid phase. PhaseName: " + phaseName + " is not available in the test run: " + testRunNumber);
                }
            }
        }
        else{
            startTimeEndTimeExit = 1;
        }
        // All runs are loaded with the same window and phase, so their statistics cover matching
        // spans.
        ReportData reportData = new ReportData(testRunNumber);
        testRunData = reportData.getTestRunData(-1, 1, null, startTm, endTm, phaseName, "NA");
        // A baseline whose data or graph names fail to load is dropped by resetting its number to
        // -1, which also makes getTestRunNumListBetweenCurrentAndBaseline return an empty list.
        if(baseLineTestRunNum != -1){
            reportData = new ReportData(baseLineTestRunNum);
        baseLineTestRunData = reportData.getTestRunData(-1, 1, null, startTm, endTm, phaseName, "NA");
        if(baseLineTestRunData == null || baseLineTestRunData.graphNames == null){
            Log.debugLog(className, "init", "", "", "test run is not correct for baseline TR: " + baseLineTestRunNum);
            this.baseLineTestRunNum = -1;
        }
        }
        // Same handling for the previous run: on failure the number becomes -1 and no previous
        // values are produced.
        if (previousTestRunNum != -1) {
            reportData = new ReportData(previousTestRunNum);
            previousTestRunData = reportData.getTestRunData(-1, 1, null, startTm, endTm, phaseName, "NA");
            if (previousTestRunData == null || previousTestRunData.graphNames == null) {
                Log.debugLog(className, "init", "", "", "test run is not correct for previous TR: " + previousTestRunNum);
                this.previousTestRunNum = -1;
            }
        }
        testRunList = getTestRunNumListBetweenCurrentAndBaseline();
        // Runs whose data fails to load are removed and i is decremented so the element that slid
        // into slot i is checked next. testRunList.get(i) returns an Integer, so the
        // remove(Object) overload is chosen and removal is by value, not position.
        for (int i = 0; i < testRunList.size(); i++) {
            reportData = new ReportData(testRunList.get(i));
            TestRunData testRunData1 = reportData.getTestRunData(-1, 1, null, startTm, endTm, phaseName, "NA");
            if (testRunData1 == null || testRunData1.graphNames == null) {
                Log.debugLog(className, "init", "", "", "test run is not correct: " + testRunList.get(i));
                testRunList.remove(testRunList.get(i));
                i--;
            }
            else
                testRunDataList.add(testRunData1);
        }
    }

    /**
     * Reads a line-based profile from the testcases folder of the work path. Each recognised line
     * is a keyword, a space and a value taken as the second space-separated token, so doubled
     * spaces give an empty value. Any failure, such as a missing file or a non-numeric number, is
     * logged and the profiles read so far are returned.
     */
    private ArrayList<String> readCheckStatusProfile(String checkStatusProfileFile) {
        Log.debugLog(className, "readCheckStatusProfile", "", "", "method called for checkProfileName: " + checkStatusProfileFile);
        ArrayList<String> checkProfileList = new ArrayList<>();
        try (BufferedReader checkStatusBr = new BufferedReader(new InputStreamReader(new FileInputStream(Config.getWorkPath() + "/testcases/" + checkStatusProfileFile)))) {
            String dataStr = null;
            while ((dataStr = checkStatusBr.readLine()) != null) {
                dataStr = dataStr.trim();
                // Each CHECK_STATUS line names one check profile, possibly with a
                // project/subproject prefix; profiles are later evaluated in file order.
                if (dataStr.startsWith("CHECK_STATUS ")) {
                    String check_Status[] = dataStr.split(" ");
                    checkProfileList.add(check_Status[1]);
                } else if (dataStr.startsWith("BASELINE_TESTRUN ")) {
                    String baseLineTestRun[] = dataStr.split(" ");
                    // A non-numeric value throws, which ends the reading of the remaining lines.
                    baseLineTestRunNum = Integer.parseInt(baseLineTestRun[1]);
                } else if (dataStr.startsWith("PREVIOUS_TESTRUN ")) {
                    String pevTestRun[] = dataStr.split(" ");
                    previousTestRunNum = Integer.parseInt(pevTestRun[1]);
                } else if (dataStr.startsWith("PREVIOUS_SCENARIO")) {
                    String scenario[] = dataStr.split(" ");
                    String prevScenario = scenario[1];
                    if (previousTestRunNum != -1) {
                        setPreviousTestRun(prevScenario);
                    }
                }
                else if(dataStr.startsWith("NORMAL_THRESHOLD ")){
                    String normalThres[] = dataStr.split(" ");
                    normalThreshold = normalThres[1];
                }
                else if(dataStr.startsWith("CRITICAL_THRESHOLD ")){
                    String criticalThres[] = dataStr.split(" ");
                    criticalThreshold = criticalThres[1];
                }
                else if(dataStr.startsWith("FAIL_CRITERIA ")){
                    String[] criticalThres = dataStr.split(" ");
                    failPercentage = Integer.parseInt(criticalThres[1]);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "readCheckStatusProfile", "", "", "", e);
        }
        return checkProfileList;
    }

    /**
     * Asks nsu_show_test_logs for the run history of a scenario and picks a run near the end of
     * the listing, reading the third field. With four rows row 2 is chosen, with three or two rows
     * row 1, and with fewer rows -1 is stored. A non-numeric field throws to
     * readCheckStatusProfile.
     */
    private void setPreviousTestRun(String scenario) {
        Log.debugLog(className, "setPreviousTestRun", "", "", "method called");
        String command1 = "nsu_show_test_logs";
        String args1 = " -c " + scenario + " -r";
        CmdExec cmdExec = new CmdExec();
        Vector serverOutput = cmdExec.getResultByCommand(command1, args1, 0, "netstorm", "root");
        String recFlds[][] = rptUtilsBean.getRecFlds(serverOutput, "", "", "-");
        if (recFlds.length >= 3) {
            previousTestRunNum = Integer.parseInt(recFlds[recFlds.length - 2][2]);
        } else if (recFlds.length >= 2) {
            previousTestRunNum = Integer.parseInt(recFlds[recFlds.length - 1][2]);
        } else {
            previousTestRunNum = -1;
        }
        Log.debugLog(className, "setPreviousTestRun", "", "", "previousTestRunNum = " + previousTestRunNum);
    }

    /**
     * Lists runs of the current run's scenario numbered strictly between the baseline and the
     * current run, in the order the tool prints them: baseline 100 and current 105 with rows for
     * 99, 101, 103 and 105 give [101, 103]. On a parse error the runs found so far are returned.
     */
    private ArrayList<Integer> getTestRunNumListBetweenCurrentAndBaseline() {
        Log.debugLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "method called");
        ArrayList<Integer> testRunLIst = new ArrayList<>();
        try {
            if (baseLineTestRunNum == -1)
                return testRunLIst;
            String scenarioPath = Scenario.getScenarioName(testRunNum);
            // The tool is given the bare scenario name, so any directory part is removed.
            int index = scenarioPath.lastIndexOf("/");
            if (index > 0) {
                scenarioPath = scenarioPath.substring(index + 1);
            }
            String command1 = "nsu_show_test_logs";
            String args1 = " -c " + scenarioPath + " -r";
            CmdExec cmdExec = new CmdExec();
            Vector serverOutput = cmdExec.getResultByCommand(command1, args1, 0, "netstorm", "root");
            // A null result or a single output line yields an empty list, since row 0 is skipped
            // below anyway.
            if (serverOutput == null || serverOutput.size() == 1) {
                return testRunLIst;
            }
            String recFlds[][] = rptUtilsBean.getRecFlds(serverOutput, "", "", "-");
            int trNumFromServer = -1;
            // Row 0 is skipped; the third field of each further row is read as a test run number.
            for (int i = 1; i < recFlds.length; i++) {
                trNumFromServer = Integer.parseInt(recFlds[i][2]);
                if (trNumFromServer > baseLineTestRunNum && trNumFromServer < testRunNum) {
                    Log.debugLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "TR: " + trNumFromServer);
                    testRunLIst.add(trNumFromServer);
                }
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "", e);
        }
        return testRunLIst;
    }

    /**
     * Encodes the expression: every series reference is replaced by a variable a1_, a2_, ...
     * whose graph indexes are collected for later evaluation.
     */
    public String evaluteExpression(String Exp, StringBuffer errMsg) {
        Log.debugLog(className, "evaluteExpression", "", "", "method start for exp: " + Exp);
        try {
            // Walks the expression once, alternating between expecting a value (isValue true) and
            // an operator. Values are numbers, copied as they are, or calls: OP(g.g.v) with a
            // series operator becomes one variable, and SUM(...) or AVG(...) over series calls
            // becomes a bracketed sum of variables. Operators are copied with spaces around them,
            // so "AVG(1.2.v) > 10" encodes as "a1_  >  10". A rule violation appends a message to
            // errMsg and returns null.
            String encodeExp = "";
            String word = "";
            int valueName = 1;
            boolean isValue = true;

            Exp = Exp.trim();
            for (int exp_count = 0; exp_count < Exp.length(); exp_count++) {
                if (isValue == true) {
                    word = "";
                    for (; exp_count < Exp.length(); exp_count++) {
                        // Spaces and brackets in front of a value are copied unchanged so grouping
                        // survives into the encoded text.
                        if (Exp.charAt(exp_count) == ' ' || Exp.charAt(exp_count) == '(' || Exp.charAt(exp_count) == ')') {
                            encodeExp = encodeExp + Exp.charAt(exp_count);
                        } else {
                            // Reads the next word up to a space or bracket. A digit in the last
                            // position also ends the word, after being added to it, because no
                            // delimiter follows; so a trailing "10" yields the word "10".
                            for (; exp_count < Exp.length(); exp_count++) {
                                if (Exp.charAt(exp_count) == ' ' || Exp.charAt(exp_count) == ')' || Exp.charAt(exp_count) == '('
                                        || (exp_count == Exp.length() - 1 && "0123456789".contains(Exp.charAt(exp_count) + ""))) {
                                    if (exp_count == Exp.length() - 1 && "0123456789".contains(Exp.charAt(exp_count) + "")) {
                                        word = word + Exp.charAt(exp_count);
                                    }
                                    // A numeric word is a literal: it is copied and the parser
                                    // switches to expecting an operator; the outer loop's
                                    // increment then steps past the character that ended it.
                                    if (isNumeric(word)) {
                                        isValue = false;
                                        encodeExp = encodeExp + word;
                                        break;
                                    } else {
                                        // A non-numeric word keeps growing: a space is skipped
                                        // without ending it, so "AVG (1.2.v)" still reads as AVG,
                                        // and only '(' leads on to the call handling below.
                                        if (Exp.charAt(exp_count) == ')') {
                                            encodeExp = encodeExp + Exp.charAt(exp_count);
                                        } else if (Exp.charAt(exp_count) != '(') {
                                            continue;
                                        }
                                    }
                                }
                                // After the call name and '(' the first character that is neither
                                // a space nor '(' picks the form: a digit starts a graph reference
                                // for a series operator, anything else starts the argument list of
                                // SUM or AVG.
                                if (Exp.charAt(exp_count) == '(') {
                                    exp_count++;
                                    while (exp_count < Exp.length()) {
                                        if (Exp.charAt(exp_count) == ' ' || Exp.charAt(exp_count) == '(') {
                                            exp_count++;
                                        } else {
                                            if ("0123456789".contains(Exp.charAt(exp_count) + "")) {
                                                // Series form: the text up to the next ')' is the
                                                // reference, such as "1.2.v" or "1.2.v,90", and
                                                // seriesOperPointer must be set before addGraphIndex
                                                // reads it.
                                                seriesOperPointer = getSeriesOperator(word);
                                                Log.debugLog(className, "evaluteExpression", "", "", "seriesOperator: " + word);
                                                if (seriesOperPointer == -1) {
                                                    Log.debugLog(className, "evaluteExpression", "", "", "Series Operator '" + word + "' not found.");
                                                    errMsg.append("Error: entity '" + word + "' is not recognized. Please remove it");
                                                    return null;
                                                }
                                                String series = "";
                                                while (exp_count < Exp.length()) {
                                                    if (Exp.charAt(exp_count) == ')') {
                                                        Log.debugLog(className, "evaluteExpression", "", "", "series: " + series);
                                                        addGraphIndex(series);
                                                        graphSeriesOper.add(word);
                                                        isValue = false;
                                                        // The call is replaced by the next variable name;
                                                        // the trailing underscore keeps names distinct under
                                                        // plain string replacement, since "a1_" is not a
                                                        // substring of "a11_".
                                                        encodeExp = encodeExp + "a" + valueName + "_";
                                                        variableList.add("a" + valueName + "_");
                                                        valueName++;
                                                        break;
                                                    }
                                                    series = series + Exp.charAt(exp_count);
                                                    exp_count++;
                                                }
                                                // The closing ')' stays at exp_count and the outer
                                                // loop's increment steps past it, so it is not
                                                // copied.
                                                break;
                                            } else {
                                                mathOperPointer = getMathOperator(word);
                                                if (mathOperPointer == -1) {
                                                    Log.debugLog(className, "evaluteExpression", "", "", "Operator :" + word + " not recognized.");
                                                    errMsg.append("Error: entity '" + word + "' is not recognized. Please remove it.");
                                                    return null;

                                                }
                                                // +, -, * and / (indexes 0 to 3) cannot be followed
                                                // by a bracketed argument list.
                                                if (mathOperPointer < 4) {
                                                    errMsg.append("Error: entity '" + word + "' is not in right place.");
                                                    return null;
                                                }
                                                // Aggregate form: each inner call OP(series),
                                                // comma-separated, becomes one variable and the
                                                // variables are joined with " + ".
                                                // SUM(AVG(1.2.a),MAX(1.2.b)) encodes as "(a1_ +
                                                // a2_)"; with AVG outside it becomes "(a1_ +
                                                // a2_)/2", count being the number of inner calls.
                                                String temp_var_name = encodeExp + "(";
                                                int p_count = 0;
                                                int count = 0;
                                                // isSecondVal is true right after a variable is
                                                // produced and false after a comma, so a closing
                                                // bracket right after a comma, or before any inner
                                                // call, is rejected as an invalid expression.
                                                boolean isSecondVal = false;
                                                word = "";
                                                while (exp_count < Exp.length()) {
                                                    if (p_count == 0 && Exp.charAt(exp_count) == ')') {
                                                        if (isSecondVal == false) {
                                                            Log.debugLog(className, "evaluateExpression", "", "", "Wrong expression: value expected");
                                                            errMsg.append("Error: invalid expression.");
                                                            return null;
                                                        }
                                                        break;
                                                    }
                                                    // At '(' the characters gathered since the last
                                                    // comma must name a series operator; they are not
                                                    // trimmed, so a space after a comma leaves the name
                                                    // unrecognised. p_count tracks how deep the brackets
                                                    // inside the aggregate are.
                                                    if (Exp.charAt(exp_count) == '(') {
                                                        p_count++;
                                                        seriesOperPointer = getSeriesOperator(word);
                                                        Log.debugLog(className, "evaluteExpression", "", "", "series operator: " + word);
                                                        if (seriesOperPointer == -1) {
                                                            Log.debugLog(className, "evaluteExpression", "", "", "Series Operator '" + word + "' not found.");
                                                            errMsg.append("Error: entity '" + word + "' is not recognized. Please remove it");
                                                            return null;
                                                        }
                                                        exp_count++;
                                                        while (exp_count < Exp.length()) {
                                                            if (Exp.charAt(exp_count) == ' ') {
                                                                exp_count++;
                                                            } else if (Exp.charAt(exp_count) == '(') {
                                                                p_count++;
                                                                exp_count++;
                                                            } else {
                                                                String series = "";
                                                                while (exp_count < Exp.length() && Exp.charAt(exp_count) != ')') {
                                                                    series = series + Exp.charAt(exp_count);
                                                                    exp_count++;
                                                                }
                                                                Log.debugLog(className, "evaluteExpression", "", "", "series: " + series);
                                                                addGraphIndex(series);

                                                                graphSeriesOper.add(word);
                                                                if (count > 0) {
                                                                    temp_var_name = temp_var_name + " + ";
                                                                }
                                                                temp_var_name = temp_var_name + "a" + valueName + "_";
                                                                variableList.add("a" + valueName + "_");
                                                                isSecondVal = true;
                                                                valueName++;
                                                                count++;
                                                                // After the reference, scans to the comma before the
                                                                // next inner call or to the aggregate's own ')' once
                                                                // inner brackets are closed; that ')' is stepped
                                                                // back over so the increment below lands on it and
                                                                // the check at the top of the loop ends the list.
                                                                while (exp_count < Exp.length()) {
                                                                    if (Exp.charAt(exp_count) == ',') {
                                                                        isSecondVal = false;
                                                                        break;
                                                                    } else if (p_count == 0 && Exp.charAt(exp_count) == ')') {
                                                                        exp_count--;
                                                                        break;
                                                                    } else if (Exp.charAt(exp_count) == ')') {
                                                                        p_count--;
                                                                    }
                                                                    exp_count++;
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        word = "";
                                                    } else {
                                                        word = word + Exp.charAt(exp_count);
                                                    }
                                                    exp_count++;
                                                }
                                                encodeExp = temp_var_name + ")";
                                                // Index 5 is the aggregate AVG, so the sum is
                                                // divided by the number of inner calls.
                                                if (mathOperPointer == 5) {
                                                     encodeExp = encodeExp + "/" + count ;
                                                }
                                                isValue = false;
                                                break;
                                            }
                                        }
                                    }

                                    break;
                                }
                                word = word + Exp.charAt(exp_count);
                            }
                            break;
                        }
                    }
                } else {
                    // Operator mode: spaces and closing brackets are copied, then the next word up
                    // to a space or '(' must be a math, comparison or logical operator.
                    word = "";
                    for (; exp_count < Exp.length(); exp_count++) {
                        if (Exp.charAt(exp_count) == ' ' || Exp.charAt(exp_count) == ')') {
                            encodeExp = encodeExp + Exp.charAt(exp_count);

                        } else {
                            while (exp_count < Exp.length() && Exp.charAt(exp_count) != ' ' && Exp.charAt(exp_count) != '(') {
                                word = word + Exp.charAt(exp_count);
                                exp_count++;
                            }
                            Log.debugLog(className, "evaluteExpression", "", "", "operator: " + word);
                            if (getMathOperator(word) == -1) {
                                // Each clause between logical operators may hold at most one
                                // comparison, and a logical operator needs one before it; the
                                // logical operator then resets the count for the next clause.
                                if (getCondiOperator(word) == -1) {
                                    logicOperPointer = getLogicalOperator(word);
                                    if (logicOperPointer == -1) {
                                        Log.debugLog(className, "evaluteExpression", "", "", "operator '" + word + "' not found.");
                                        errMsg.append("Error: entity '" + word + "' not recognized. Please remove it.");
                                        return null;
                                    }
                                    if (condiOperPointer == -1) {
                                        Log.errorLog(className, "evaluteExpression", "", "", "Condition operator not present.");
                                        errMsg.append("Error: invalid condition");
                                        return null;
                                    }
                                    condiOperPointer = -1;
                                } else {
                                    if (condiOperPointer != -1) {
                                        Log.errorLog(className, "evaluteExpression", "", "", "Condition operator found 2 times in a condition.");
                                        errMsg.append("Error: please remove entity '" + word + "'.");
                                        return null;
                                    }
                                    condiOperPointer = getCondiOperator(word);
                                }
                            } else {
                                mathOperPointer = getMathOperator(word);
                            }
                            // The delimiter that ended the operator is copied too. If the operator
                            // is the last thing in the expression, charAt runs past the end and
                            // the catch below turns this into an error with a null result.
                            encodeExp = encodeExp + " " + word + " " + Exp.charAt(exp_count);
                            isValue = true;
                            break;
                        }
                    }
                }
            }
            Log.debugLog(className, "evaluteExpression", "", "", "encodeExp: " + encodeExp);
            return encodeExp;
        } catch (Exception e) {
            // Any runtime failure, including an invalid series rejected by addGraphIndex, yields
            // this generic message and null.
            Log.stackTraceLog(className, "evaluteExpression", "", "", "", e);
            errMsg.append("Error in evatuing expression '" + Exp + "'. Please check error log.");
            return null;
        }
    }

    /**
     * Exact match ignoring case, returning the table index or -1; the three lookups below follow
     * the same pattern for their tables.
     */
    private int getSeriesOperator(String word) {
        for (int i = 0; i < seriesOperator.length; i++) {
            if (seriesOperator[i].equalsIgnoreCase(word)) {
                return i;
            }
        }
        return -1;
    }

    private int getMathOperator(String word) {
        for (int i = 0; i < mathOperator.length; i++) {
            if (mathOperator[i].equalsIgnoreCase(word)) {
                return i;
            }
        }
        return -1;
    }

    private int getCondiOperator(String word) {
        for (int i = 0; i < condiOperator.length; i++) {
            if (condiOperator[i].equalsIgnoreCase(word)) {
                return i;
            }
        }
        return -1;
    }

    private int getLogicalOperator(String word) {
        for (int i = 0; i < logicalOperator.length; i++) {
            if (logicalOperator[i].equalsIgnoreCase(word)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Accepts anything Double.parseDouble accepts, so a form like "1e3" also counts as a number.
     */
    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Resolves one series reference into graph keys for the current, baseline, previous and each
     * in-between run, appending one entry to every per-variable list so they stay aligned with the
     * variable just created. A reference is one or more comma-separated group.graph.vector names;
     * for MOVAVG and PERCENTILE the last comma part is the argument instead. Any failure is
     * rethrown as IllegalArgumentException naming the series.
     */
    private void addGraphIndex(String series) {
        Log.debugLog(className, "addGraphIndex", "", "", "method called for series: " + series);
        try {
            ArrayList<GraphUniqueKeyDTO> graphIndexList = new ArrayList<>();
            ArrayList<GraphUniqueKeyDTO> baseLineList = new ArrayList<>();
            ArrayList<GraphUniqueKeyDTO> previousTRList = new ArrayList<>();

            ArrayList<GraphUniqueKeyDTO> graphNameList = new ArrayList<>();

            String graphNames[] = series.split(",");
            int length = graphNames.length;
            // MOVAVG and PERCENTILE carry an extra trailing argument
            if (seriesOperPointer == 4 || seriesOperPointer == 5) {
                percentChange.add(graphNames[graphNames.length - 1]);
                length = graphNames.length - 1;
            } else {
                // An empty entry keeps percentChange index-aligned with graphSeriesOper.
                percentChange.add("");
            }

            for (int i = 0; i < length; i++) {
                // Names are "group.graph.vector" and the vector may contain dots. "1.2.a.b" gives
                // group 1, graph 2, vector "a.b". With fewer than three parts the group id stays
                // "", parseInt throws, and the series is rejected as invalid.
                String graphNameArr[] = graphNames[i].trim().split("\\.");
                Log.debugLog(className, "getDataFromSeries", "", "", "length: " + graphNameArr.length);
                int index = -1;
                String gropuId = "";
                String graphId = "";
                String vectorName = "";
                String vecNameArr[] = null;
                if (graphNameArr.length >= 3) {
                    gropuId = graphNameArr[0].trim();
                    graphId = graphNameArr[1].trim();
                    vectorName = graphNameArr[2].trim();
                    for (int j = 3; j < graphNameArr.length; j++) {
                        vectorName = vectorName + "." + graphNameArr[j].trim();
                    }
                }
                String vecArr[] = null;
                // The vector name All expands to every vector of the group and graph in the
                // current run's graph names; when that lookup returns only "NA", the group-level
                // list is used instead. Expansion always consults the current run, so every run
                // gets the same key count.
                if (!vectorName.equalsIgnoreCase("All")) {
                    vecArr = new String[1];
                    vecArr[0] = vectorName;
                } else {
                    vecArr = testRunData.graphNames.getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(gropuId), Integer.parseInt(graphId));
                    if (vecArr.length == 1 && vecArr[0].equals("NA")) {
                        vecArr = testRunData.graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(gropuId));
                    }
                }
                for (int j = 0; j < vecArr.length; j++) {
                    Log.debugLog(className, "getDataFromSeries", "", "", "gropuId: " + gropuId + ", graphId: " + graphId + ", vectorName: " + vecArr[j]);
                    graphIndexList.add(new GraphUniqueKeyDTO(Integer.parseInt(gropuId), Integer.parseInt(graphId), vecArr[j],testRunData.graphNames));
                    // Baseline keys are built on the baseline run's graph names, while
                    // previous-run keys below use the current run's.
                    if (baseLineTestRunNum != -1) {
                        Log.debugLog(className, "getDataFromSeries", "", "", "graphName object " + baseLineTestRunData.graphNames);
                        baseLineList.add(new GraphUniqueKeyDTO(Integer.parseInt(gropuId), Integer.parseInt(graphId), vecArr[j],baseLineTestRunData.graphNames));
                    }
                    if (previousTestRunNum != -1) {
                        previousTRList.add(new GraphUniqueKeyDTO(Integer.parseInt(gropuId), Integer.parseInt(graphId), vecArr[j],testRunData.graphNames));

                    }
                    graphNameList.add(new GraphUniqueKeyDTO(Integer.parseInt(gropuId), Integer.parseInt(graphId), vecArr[j],testRunData.graphNames));
                }
            }

            // Repeats the parsing for each in-between run and appends one key list to that run's
            // entry, so each run gains exactly one entry per variable, in step with variableList.
            for(int i = 0 ; i < testRunList.size(); i++){
                ArrayList<GraphUniqueKeyDTO> graphIndexList1 = new ArrayList<>();
                for (int k = 0; k < length; k++) {
                    String graphNameArr[] = graphNames[k].trim().split("\\.");
                    Log.debugLog(className, "getDataFromSeries", "", "", "length: " + graphNameArr.length);
                    int index = -1;
                    String gropuId = "";
                    String graphId = "";
                    String vectorName = "";
                    String vecNameArr[] = null;
                    if (graphNameArr.length >= 3) {
                        gropuId = graphNameArr[0].trim();
                        graphId = graphNameArr[1].trim();
                        vectorName = graphNameArr[2].trim();
                        for (int j = 3; j < graphNameArr.length; j++) {
                            vectorName = vectorName + "." + graphNameArr[j].trim();
                        }
                    }
                    String vecArr[] = null;
                    if (!vectorName.equalsIgnoreCase("All")) {
                        vecArr = new String[1];
                        vecArr[0] = vectorName;
                    } else {
                        vecArr = testRunData.graphNames.getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(gropuId), Integer.parseInt(graphId));
                        if (vecArr.length == 1 && vecArr[0].equals("NA")) {
                            vecArr = testRunData.graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(gropuId));
                        }
                    }
                    for (int j = 0; j < vecArr.length; j++) {
                        graphIndexList1.add(new GraphUniqueKeyDTO(Integer.parseInt(gropuId), Integer.parseInt(graphId), vecArr[j],testRunData.graphNames));
                    }
                }
                // Created on first use for a run; the same list then collects entries across all
                // rules.
                ArrayList<ArrayList<GraphUniqueKeyDTO>> graphIndxList = testRunGraphIndxMapList.get(testRunList.get(i));
                if(graphIndxList == null){
                    graphIndxList = new ArrayList<>();
                    testRunGraphIndxMapList.put(testRunList.get(i),graphIndxList);
                }

                graphIndxList.add(graphIndexList1);

            }
            graphSeriesName.add(graphNameList);
            graphDataIndexes.add(graphIndexList);
            // Appended only while the run is known, matching the -1 guards in
            // replaceVariableAndCreateExp that read these lists.
            if (baseLineTestRunNum != -1) {
                baseLineGraphDataIndex.add(baseLineList);
            }
            if (previousTestRunNum != -1) {
                previousTestGraphDataIndex.add(previousTRList);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "addGraphIndex", "", "", "", e);
            throw new IllegalArgumentException("Invalid series: " + series, e);
        }
    }

    /**
     * Evaluates an encoded rule and appends its result line. Each variable is replaced by its
     * value for every key it covers, multiplying the candidate expressions: a1_ with two vectors
     * and a2_ with three give six plain expressions, and the condition holds when any of them is
     * true. It also builds value text for the current, baseline and previous runs and one value
     * string per in-between run. A thrown exception is logged and no line is written, leaving the
     * pass flags untouched.
     */
    private void replaceVariableAndCreateExp(String expression) {
        Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "method start for encodeExp: " + expression);
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            String series = "";
            String baseLineSeries = "NA";
            String previousTRSeries = "NA";
            double seriesValue;
            ArrayList<String> expressionValue = new ArrayList<>();
            ArrayList<String> repalcedVariableList = new ArrayList<>();
            // Starts from the single encoded expression; after variable i the list holds one copy
            // per combination of keys of variables 0 to i.
            repalcedVariableList.add(expression);

            ArrayList<String> repalcedVariableList1 = new ArrayList<>();
            for (int i = 0; i < variableList.size(); i++) {
                for (int k = 0; k < graphDataIndexes.get(i).size(); k++) {
                    // The replacement below uses seriesValue before the baseline and previous
                    // lookups overwrite it.
                    seriesValue = getValuesFromSeries(graphDataIndexes.get(i).get(k), graphSeriesOper.get(i), percentChange.get(i), testRunData);
                    for (int var = 0; var < repalcedVariableList.size(); var++) {
                        repalcedVariableList1.add(repalcedVariableList.get(var).replace(variableList.get(i), seriesValue + ""));
                    }
                    // The first key starts each text without a leading comma; the baseline and
                    // previous texts start as "NA" and are replaced only when that run is known.
                    if (series.equals("")) {
                        series = graphSeriesOper.get(i) + "(" + graphSeriesName.get(i).get(k) + ")=" + df.format(seriesValue);
                        if (baseLineTestRunNum != -1) {
                            seriesValue = getValuesFromSeries(baseLineGraphDataIndex.get(i).get(k), graphSeriesOper.get(i), percentChange.get(i), baseLineTestRunData);
                            baseLineSeries = graphSeriesOper.get(i) + "(" + graphSeriesName.get(i).get(k) + ")=" + df.format(seriesValue);
                        }
                        if (previousTestRunNum != -1) {
                            seriesValue = getValuesFromSeries(previousTestGraphDataIndex.get(i).get(k), graphSeriesOper.get(i), percentChange.get(i), previousTestRunData);
                            previousTRSeries = graphSeriesOper.get(i) + "(" + graphSeriesName.get(i).get(k) + ")=" + df.format(seriesValue);
                        }
                    } else {
                        series = series + "," + graphSeriesOper.get(i) + "(" + graphSeriesName.get(i).get(k) + ")=" + df.format(seriesValue);
                        if (baseLineTestRunNum != -1) {
                            seriesValue = getValuesFromSeries(baseLineGraphDataIndex.get(i).get(k), graphSeriesOper.get(i), percentChange.get(i), baseLineTestRunData);
                            baseLineSeries = baseLineSeries + "," + graphSeriesOper.get(i) + "(" + graphSeriesName.get(i).get(k) + ")=" + df.format(seriesValue);
                        }
                        if (previousTestRunNum != -1) {
                            seriesValue = getValuesFromSeries(previousTestGraphDataIndex.get(i).get(k), graphSeriesOper.get(i), percentChange.get(i), previousTestRunData);
                            previousTRSeries = previousTRSeries + "," + graphSeriesOper.get(i) + "(" + graphSeriesName.get(i).get(k) + ")=" + df.format(seriesValue);
                        }
                    }
                }
                // Builds one comma-joined value string per in-between run for this variable; a key
                // absent from that run's graph names contributes NA, and a variable with no keys
                // gives the string NA.
                for(int j = 0; j < testRunList.size(); j++){
                    String gropuSeries = "";
                    for (int k = 0; k < graphDataIndexes.get(i).size(); k++) {
                        // The keys of variable i sit at position size - variableList.size() + i of
                        // the run's list, because entries from earlier rules stay in the map:
                        // after a two-variable rule, variable 0 of a three-variable rule is at 5 -
                        // 3 + 0 = 2.
                        GraphUniqueKeyDTO graphUniqueKeyDTO = testRunGraphIndxMapList.get(testRunList.get(j)).get(testRunGraphIndxMapList.get(testRunList.get(j)).size() - variableList.size() + i).get(k);
                        int groupId = graphUniqueKeyDTO.getGroupId();
                        short graphId = graphUniqueKeyDTO.getGraphId();
                        String vectorName = graphUniqueKeyDTO.getVectorName();
                        // Looked up in that run's own graph names, so a vector missing there gives
                        // NA instead of a value.
                        int index = testRunDataList.get(j).graphNames.getGraphDataIdxByGrpIdGraphIdVecName(groupId, graphId, vectorName) ;
                        if (index != -1) {
                            seriesValue = getValuesFromSeries(graphUniqueKeyDTO, graphSeriesOper.get(i), percentChange.get(i), testRunDataList.get(j));
                            if(gropuSeries.equals("")){
                                gropuSeries = gropuSeries + df.format(seriesValue);
                            }
                            else{
                                gropuSeries = gropuSeries + "," + df.format(seriesValue);
                            }
                        }
                        else {
                            if(gropuSeries.equals(""))
                                gropuSeries = gropuSeries + "NA";
                            else
                                gropuSeries = gropuSeries + ",NA";
                        }
                    }
                    if(gropuSeries.equals("")){
                        gropuSeries = "NA";
                    }
                    ArrayList<String> seriesList = resultListForTestRunList.get(testRunList.get(j));
                    if(seriesList == null){
                        seriesList = new ArrayList<String>();
                        resultListForTestRunList.put(testRunList.get(j), seriesList);
                    }
                    seriesList.add(gropuSeries);
                }
                // Swaps in the expansion for variable i so the next variable is replaced in every
                // combination produced so far.
                repalcedVariableList = repalcedVariableList1;
                repalcedVariableList1 = new ArrayList<>();


            }

            Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "values: " + series);
            Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "baseLineValues: " + baseLineSeries);
            Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "previousValues: " + previousTRSeries);


            // Stays "0.0" when no expression was produced, which happens when a variable expanded
            // to no keys.
            String result = "0.0";
            Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "repalcedVariableList.size(): " + repalcedVariableList.size());
            for (int i = 0; i < repalcedVariableList.size(); i++) {
                expressionValue.add(repalcedVariableList.get(i));
            }
            // JEval returns "1.0" for a true comparison and "0.0" for false; the loop stops at the
            // first true one, so the result is true if any combination holds.
            for (int i = 0; i < repalcedVariableList.size(); i++) {
                result = evaluator.evaluate(repalcedVariableList.get(i));
                if (result.equals("1.0"))
                    break;

            }

            String status = "";

             // Fail when the outcome contradicts the expected result; any other outcome, including
             // a result that is neither "1.0" nor "0.0", counts as Pass.
             if ((result.equals("0.0") && checkRule.getExpectedResult().equalsIgnoreCase("pass"))
                    || (result.equals("1.0") && checkRule.getExpectedResult().equalsIgnoreCase("fail"))) {
                 status = "Fail";
                 isAllPass = false;
             } else {
                 status = "Pass";
                 isAnyPass = true;
             }
            // Eighteen pipe-separated fields in the order of the header written by
            // EvaluateProfileRule; the time fields come from startTime and endTime, not from the
            // phase times init may have used for loading.
            outFileData.append(checkRule.getRuleName() + "|" + checkRule.getRuleDescription() + "|" + series
                    + "|" + startTime + "|" + endTime + "|" + checkRule.getRuleType() + "|" + "NA"
                    + "|" + "NA" + "|" + "NA" + "|" + "NA" + "|" + "-1" + "|"
                    + "NA" + "|" + checkRule.getGraphDefinition() + "|" + status + "|"
                    + baseLineSeries + "|" + previousTRSeries + "|" + calculateExpressionValue(expressionValue) + "|" + "NA" + "\n");


        } catch (Exception e) {
            Log.stackTraceLog(className, "replaceVariableAndCreateExp", "", "", "", e);
        }
    }

    /**
     * For each expanded expression, evaluates the part left of its comparison operator and joins
     * the results with commas, so "12.5  >  10" contributes "12.5". The operator used is the first
     * entry of condiOperator found anywhere in the string; expressions without one contribute
     * nothing. If a left part cannot be evaluated, that expression's whole text is returned
     * instead of the list.
     */
    private String calculateExpressionValue(ArrayList<String> expressions) {
        Log.debugLog(className, "calculateExpressionValue", "", "", "method start expressionValue : " + expressions.size());

        double exprValue;
        String value = "";
        DecimalFormat df = new DecimalFormat("#.##");
        for (String expr : expressions) {
            for (int j = 0; j < condiOperator.length; j++) {
                if (expr.contains(condiOperator[j])) {
                    int operatorIndex = expr.indexOf(condiOperator[j]);
                    try {
                        exprValue = evaluator.getNumberResult(expr.substring(0, operatorIndex));
                        if (value.equals("")) {
                            value = df.format(exprValue);
                        } else {
                            value = value + "," + df.format(exprValue);
                        }
                    } catch (EvaluationException e) {
                        Log.stackTraceLog(className, "calculateExpressionValue", "", "", "Exception in calcualating Expression value ", e);
                        return expr;
                    }
                    break;
                }
            }
        }
        Log.debugLog(className, "calculateExpressionValue", "", "", "method end value : " + value);
        return value;
    }

    /**
     * Turns one key into a number with the named series operator: MIN, MAX, AVG and STDDEV read
     * the run's precomputed statistics, PERCENTILE and Median rank the raw samples, MOVAVG yields
     * 0. An unknown operator or any exception, such as a non-integer percentile argument, yields
     * 0. It also overwrites the shared seriesOperPointer.
     */
    private double getValuesFromSeries(GraphUniqueKeyDTO graphUniqueKeyDTO, String seriesOperator, String percentChange, TestRunData testRunData1) {
        double value = 0.0f;
        try {
            seriesOperPointer = getSeriesOperator(seriesOperator);
            int groupId = graphUniqueKeyDTO.getGroupId();
            short graphId = graphUniqueKeyDTO.getGraphId();
            String vectorName = graphUniqueKeyDTO.getVectorName();

            int graphDataIndex = testRunData1.graphNames.getGraphDataIdxByGrpIdGraphIdVecName(groupId, graphId, vectorName);
            if(graphDataIndex == -1){
                graphDataIndex = testRunData1.graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            }

            Log.debugLog(className, "getValuesFromSeries", "", "", "graphDataIndex = " + graphDataIndex);
            switch (seriesOperPointer) {
                case 0://MIN
                    // Statistics come from the run's default time-based data, which init loaded
                    // for the chosen window.
                    value = testRunData1.getDefaultTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getMinData();
                    break;
                case 1://MAX
                    value = testRunData1.getDefaultTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getMaxData();
                    break;
                case 2://AVG
                    value = testRunData1.getDefaultTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getAvgData();
                    break;
                case 3://STDDEV
                    value = testRunData1.getDefaultTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getStdDev();
                    break;
                case 4://MOVAVG
                    value = 0;
                    break;
                case 5://PERCENTILE
                    // The argument stored by addGraphIndex is trimmed and read as an integer
                    // percent.
                    value = getPercetile(graphUniqueKeyDTO, Integer.parseInt(percentChange.trim()), testRunData1);
                    break;
				case 6://Median
                	value = getPercetile(graphUniqueKeyDTO, 50, testRunData1);
					break;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getValuesFromSeries", "", "", "Exception in settting value from series = ", e);
        }
        return value;
    }


    /**
     * Sorts a copy of the samples ascending and picks the element at round(n * p / 100), capped at
     * n - 1. With 10 samples and p = 90 the index is 9, the largest; with 4 samples and p = 50 it
     * is 2, the third smallest. Null samples return 0, and an empty array makes the capped index
     * -1, whose lookup throws and is logged, also giving 0.
     */
    private double getPercetile(GraphUniqueKeyDTO key, int percentChange, TestRunData testRunData) {
        try {
            Log.debugLog(className, "getPercentile", "", "", "method called for percentChange: " + percentChange + ", graphUniqueKeyDTO = " + key.toString());
            double[] arrGraphSamplesData = testRunData.getDefaultTimeBasedTestRunData().getTimeBasedDTO(key).getArrGraphSamplesData();
            if (arrGraphSamplesData == null) {
                Log.errorLog(className, "getPercentile", "", "", "arrGraphSamplesData = null");
                return 0;
            }
            ArrayList<Double> samplesList = new ArrayList<>();
            for (int i = 0; i < arrGraphSamplesData.length; i++) {
                samplesList.add(arrGraphSamplesData[i]);
            }
            Collections.sort(samplesList);

            int i = (int) Math.round(samplesList.size() * percentChange * 0.01);
            return samplesList.get(Math.min(i, samplesList.size() - 1));
        } catch (Exception e) {
            Log.errorLog(className, "getPercentile", "", "", e.getMessage());
        }
        return 0;
    }


    /**
     * Resets the per-rule lists and pointers so the next rule's a1_ maps to entry 0 again. The
     * trend map, its per-run key lists, the pass flags and ruleCount are not cleared and keep
     * growing across rules.
     */
    private void clearValues() {
        graphDataIndexes.clear();
        baseLineGraphDataIndex.clear();
        previousTestGraphDataIndex.clear();
        graphSeriesName.clear();
        graphSeriesOper.clear();
        percentChange.clear();
        variableList.clear();
        mathOperPointer = -1;
        condiOperPointer = -1;
        logicOperPointer = -1;
        seriesOperPointer = -1;
    }

    /**
     * Evaluates every enabled rule of one profile and writes the lines to
     * TR<n>/checkprofile/<project>/<profile>.result under webapps/logs of the work path, replacing
     * any earlier file. "proj/sub/rules" splits at the last slash into project "proj/sub" and
     * profile "rules"; without a slash the project is default/default.
     */
    private void EvaluateProfileRule(String profileName) {
        Log.debugLog(className, "EvaluateProfileRule", "", "", "method called for profileName: " + profileName);
        outFileData =  new StringBuffer();
        CheckProfileManagemenet checkProfileManagemenet = new CheckProfileManagemenet();
        int fileSeparatorIndx = profileName.lastIndexOf("/");
        String projectName = "default/default";
        if (fileSeparatorIndx >= 0) {
            projectName = profileName.substring(0, fileSeparatorIndx);
        }

        profileName = profileName.substring(fileSeparatorIndx + 1);
        Log.debugLog(className, "EvaluateProfileRule", "", "", "projectSubproject: " + projectName);
        Log.debugLog(className, "projectSubproject", "", "", "profileName: " + profileName);

        ArrayList<CheckRuleDTO> checkRuleDTO = checkProfileManagemenet.getCheckRuleDTO(profileName, projectName);

        Log.debugLog(className, "EvaluateProfileRule", "", "", "Rules available: " + checkRuleDTO.size());
         outFileData.append("#RuleName|Message|Value/%Change|startTime|EndTime|RuleType|Graph Details|Baseline Graph Id |Correlated Graph Ids|Vector name|Baseline TR|Baseline graph Id|Condition| Fail/Pass status| BaseLine TestRun values| Previous TestRun Values| Expression value| Future2\n");

        for (int i = 0; i < checkRuleDTO.size(); i++) {
            // Only rules whose state is Yes, in any letter case, are evaluated and counted.
            if (checkRuleDTO.get(i).getState().equalsIgnoreCase("Yes")) {
                checkRule = checkRuleDTO.get(i);
                StringBuffer errMsg = new StringBuffer();
                // errMsg is only logged; a rejected rule leaves no line in the result file.
                String exp = evaluteExpression(checkRule.getGraphDefinition(), errMsg);
                Log.debugLog(className, "EvaluateProfileRule", "", "", "exp: " + exp + ", errMsg: " + errMsg);
                if (exp != null && errMsg.toString().trim().equals("")) {
                    replaceVariableAndCreateExp(exp);
                }
                // Runs even after a failed parse, so partial state from that rule does not leak
                // into the next one.
                clearValues();
                ruleCount++;
            }
        }

        try {
            // Directories are created first because FileWriter does not create missing parent
            // directories; a write failure is only logged.
            String dir = Config.getWorkPath()+"/webapps/logs/TR"+testRunNum +"/checkprofile/"+projectName +"/";
            File file = new File(dir);
            if(!file.exists()){
                file.mkdirs();
            }
            try (FileWriter fOut = new FileWriter(Config.getWorkPath()+"/webapps/logs/TR"+testRunNum +"/checkprofile/"+projectName +"/"+ profileName+".result")) {
                fOut.write(outFileData.toString());
            }
        } catch (Exception e) {
            Log.errorLog(className, "EvaluateProfileRule", "", "", e.getMessage());
        }
    }


    /**
     * It returns boolean values according to result of evaluated check rules defined in profile
     *
     * @param testRunData   data of the test run to evaluate
     * @param profileNames  check profiles to evaluate
     * @param isAnyRulePass If true, the result is pass when any check rule passed.
     *                      If false, the result is pass only when all check rules passed.
     * @return boolean
     */
    public boolean evaluateCheckRules(TestRunData testRunData, ArrayList<String> profileNames, boolean isAnyRulePass) {
        Log.debugLog(className, "evaluateCheckRules", "", "", "method called");
        try {
            // Unlike the command-line path, init is not called: baseline, previous and in-between
            // data stay as this instance already holds them, -1 and empty on a fresh one. With an
            // empty profile list the result is the flag's initial value, true for all-pass and
            // false for any-pass.
            this.testRunData = testRunData;
            testRunNum = testRunData.getTestRun();
            boolean b = false;
            // Each profile writes its own result file, while the pass flags accumulate over all of
            // them.
            for (int i = 0; i < profileNames.size(); i++) {
                EvaluateProfileRule(profileNames.get(i));
            }
            if(isAnyRulePass){
                Log.debugLog(className, "evaluateCheckRules", "", "", "isAnyRulePass = " + isAnyRulePass + ", isAnyPass = " + isAnyPass);
                b = isAnyPass;
            }
            else
                b = isAllPass;
            return b;
        } catch (Exception e) {
            // Any exception, such as a null testRunData, gives false.
            Log.stackTraceLog(className, "evaluateCheckRules", "", "", "", e);
        }
        return false;
    }


    /**
     * This method is useful to evaluate check rules using check status profile file, which contains list of check profiles.
     */
    private void evaluteCheckRulesUsingCheckStatusProfile() {
        Log.debugLog(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "method called");
        try{
            // The profile file is read first because it sets the baseline and previous run numbers
            // that init loads, and init must finish before any profile is evaluated. Any exception
            // ends the process with exit code -1.
            ArrayList<String> checkProfileList = readCheckStatusProfile(checkStatusFile);
            init(testRunNum, baseLineTestRunNum, previousTestRunNum, phaseName, startTime, endTime);

            for (int i = 0; i < checkProfileList.size(); i++) {
                EvaluateProfileRule(checkProfileList.get(i));
            }
            // Only logs the trend values collected for the in-between runs.
            for(Map.Entry<Integer, ArrayList<String>> entry: getDataList().entrySet()){
                Log.debugLog(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "trend Map = entry key " + entry.getKey());
                ArrayList<String> list = entry.getValue();
                for(int i = 0 ; i < list.size(); i++){
                    Log.debugLog(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "trend Map key = "+entry.getKey() + ", entry value "+ entry.getValue());
                }
            }

            // A non-empty controller.Ip.Port from the configuration takes precedence over the -i
            // value.
            String ipAddressFromConfig = Config.getValue("controller.Ip.Port");
            if(ipAddressFromConfig != null && !ipAddressFromConfig.equals("") && !ipAddress.equals(ipAddressFromConfig)){
                ipAddress = ipAddressFromConfig ;
            }
        } catch (Exception e){
            Log.stackTraceLog(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "", e);
            System.exit(-1);
        }
    }

    /**
     * Returns the field itself, which keeps growing with every rule evaluated afterwards.
     */
    public LinkedHashMap<Integer, ArrayList<String>> getDataList() {
        return resultListForTestRunList;
    }


    /**
     * Command-line entry point: options must be parsed first, since they supply the test run
     * number and the check status file that evaluation reads.
     */
    public static void main(String[] args) {
        CheckRuleEvaluator evaluator = new CheckRuleEvaluator();
        evaluator.parseOption(args);
        evaluator.evaluteCheckRulesUsingCheckStatusProfile();
    }


}
