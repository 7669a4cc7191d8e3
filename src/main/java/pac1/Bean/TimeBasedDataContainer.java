/*
 * Keeps a set of time-based report datasets, one for the last day and one for the last ten
 * minutes, for a single test run. Requests are set up from the executive dashboard favourite, and
 * then each request's dataset is loaded from the server. Each load stores its result in the shared
 * map under the request's key. After that, each incoming data message is queued on a single worker
 * that appends it to every stored dataset, and clears the last-day one first once its day boundary
 * has passed. Callers read the stored datasets by copying them into a TimeBasedDataDTO.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pac1.Bean.execDashboard.ExecutiveFavDTO;

public class TimeBasedDataContainer implements Serializable {
    private static final long serialVersionUID = 2990324664142318336L;
    private static String className = "ReportTimeBasedDataContainer";

    /**
     * Maps a request key to its loaded dataset. It is written by the load task and read by the
     * update worker and by getTimeBasedData. A key stays absent until its first load succeeds.
     */
    ConcurrentHashMap<String, TimeBasedTestRunData> hmActiveTimeBasedList = new ConcurrentHashMap<String, TimeBasedTestRunData>();
    /**
     * Requests in the order they were added. Each call to initNewTimeBasedRequest appends two
     * entries, and nothing here removes entries.
     */
    ArrayList<ReportTimeBasedRequest> arrReportTimeBasedRequest = new ArrayList<ReportTimeBasedRequest>();
    private int testRun;
    private TestRunData testRunDataObj = null;
    // One worker for the updates, in message order; it ends when idle.
    private final transient ExecutorService updateExecutor = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), r -> new Thread(r, "updateTimeBasedDataRequest"));

    public TimeBasedDataContainer(int testRun, TestRunData testRunDataObj) {
        this.testRun = testRun;
        this.testRunDataObj = testRunDataObj;
    }

    /**
     * Builds the last-day request and the last-10-minute request from the same derived data and
     * graph keys. Any failure, such as an unreadable favourite file, is logged and leaves the list
     * as it was before that step.
     */
    public void initNewTimeBasedRequest() {
        try {
            Log.debugLogAlways(className, "initNewTimeBasedRequest", "", "", "Method Called.");
            ExecutiveFavDTO executiveFavDTO;
            DerivedDataDTO derivedDataDTO;

            executiveFavDTO = new ExecutiveFavDTO(Config.getWorkPath() + "/webapps/profiles/ExecutiveDashboard.fav");

            derivedDataDTO = executiveFavDTO.getDerivedDataDTO();

            DerivedGraphReportUtils derivedGraphReportUtils = new DerivedGraphReportUtils();
            // The graph keys are resolved once and shared by both requests, so both datasets cover
            // the same graphs.
            GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = derivedGraphReportUtils.getGraphUniqueKeyDTOByDerivedDataDTO(derivedDataDTO);

            //Add This Request For Last Day.
            ReportTimeBasedRequest reportTimeBasedRequestForLastDay = new ReportTimeBasedRequest(this.testRun);

            reportTimeBasedRequestForLastDay.initTimeBasedRequestForLastDay();
            reportTimeBasedRequestForLastDay.setArrGraphUniqueKeyDTO(graphUniqueKeyDTOArr);
            reportTimeBasedRequestForLastDay.setDerivedDataDTO(derivedDataDTO);

            arrReportTimeBasedRequest.add(reportTimeBasedRequestForLastDay);

            //Add This Request For Last 10 Minute.
            ReportTimeBasedRequest reportTimeBasedRequestForLast10Minute = new ReportTimeBasedRequest(this.testRun);

            reportTimeBasedRequestForLast10Minute.initLast10MinuteRequest();
            reportTimeBasedRequestForLast10Minute.setArrGraphUniqueKeyDTO(graphUniqueKeyDTOArr);
            reportTimeBasedRequestForLast10Minute.setDerivedDataDTO(derivedDataDTO);

            arrReportTimeBasedRequest.add(reportTimeBasedRequestForLast10Minute);
        } catch (Exception e) {
            Log.stackTraceLog(className, "initNewTimeBasedRequest", "", "", "Exception - ", e);
        }
    }

    /**
     * For each stored request, decides whether its dataset must be reset and then queues one
     * update carrying this message. Only the last-day request can be reset. The 10-minute request
     * always gets a plain append.
     */
    public void updateAvailableTimeBasedObjects(data lastDataMsgData) {
        try {
            Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "Method Called. Sequence Number = " + lastDataMsgData.getSeqNum() + ", Absolute Time Stamp = " + lastDataMsgData.getAbsTimeStamp());

            long absTimeStamp = (long)lastDataMsgData.getAbsTimeStamp();

            for (int i = 0; i < this.arrReportTimeBasedRequest.size(); i++) {
                boolean resetTimeBasedData = false;
                ReportTimeBasedRequest reportTimeBasedRequest = this.arrReportTimeBasedRequest.get(i);

                if (reportTimeBasedRequest.getRequestKey().equals(ReportTimeBasedRequest.LAST_DAY_REQUEST)) {
                    // Day boundary passed: reset the last day data and move the boundary ahead.
                    if (reportTimeBasedRequest.getDateChangeTimeStamp() > 0 && reportTimeBasedRequest.getDateChangeTimeStamp() < absTimeStamp) {
                        resetTimeBasedData = true;
                        // The boundary moves ahead in calendar days (local midnights) until it
                        // is past this message. A boundary of 0 or less never triggers a reset.
                        Calendar nextDay = Calendar.getInstance();
                        nextDay.setTimeInMillis(reportTimeBasedRequest.getDateChangeTimeStamp());
                        // For example, with a boundary at midnight of day 1 and a message at 10:00
                        // on day 3, the loop adds a day three times and stops at midnight of day
                        // 4.
                        while (nextDay.getTimeInMillis() <= absTimeStamp)
                            nextDay.add(Calendar.DATE, 1);
                        reportTimeBasedRequest.setDateChangeTimeStamp(nextDay.getTimeInMillis());
                    }
                }

                // Updates run one at a time on one worker, in message order.
                updateTimeBasedObject(reportTimeBasedRequest.getRequestKey(), lastDataMsgData, resetTimeBasedData);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "updateAvailableTimeBasedObjects", "", "", "Exception - ", e);
        }
    }

    /**
     * Wraps the update in a task and hands it to the single update worker, so updates for all keys
     * apply in submission order. The task reads the map when it runs, not when it is queued.
     */
    public void updateTimeBasedObject(final String requestKey, final data msgData, final boolean resetTimeBasedData) {
        try {
            Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "Method Called. Request Key = " + requestKey + ", resetTimeBasedData = " + resetTimeBasedData);

            Runnable runnable = new Runnable() {
                public void run() {
                    // A message that arrives before this key's first successful load is dropped
                    // for that key.
                    if (hmActiveTimeBasedList.containsKey(requestKey)) {
                        Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "Updating Time Based Data for key = " + requestKey);
                        TimeBasedTestRunData timeBasedTestRunData = hmActiveTimeBasedList.get(requestKey);

                        // The reset runs before the put, so the message that crossed the boundary
                        // becomes the first entry of the new day.
                        if (resetTimeBasedData) {
                            Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "Resetting Time Based Data For Request Key = " + requestKey);
                            timeBasedTestRunData.resetTimeBasedTestRunData();
                        }
                        timeBasedTestRunData.putTimeBasedTestRunData(msgData);
                    }
                }
            };

            // The catch below covers only building and queuing the task. An exception thrown
            // inside run happens on the worker thread and is not logged here.
            updateExecutor.execute(runnable);

        } catch (Exception e) {
            Log.stackTraceLog(className, "updateTimeBasedObject", "", "", "Exception - ", e);
        }
    }

    /**
     * Creates the requests and then loads each one in list order. Because each load blocks until
     * it finishes, the requests are fetched one after another. Requests left from earlier calls
     * are fetched again as well.
     */
    public void processTimeBasedRequest() {
        try {
            Log.debugLogAlways(className, "processTimeBasedRequest", "", "", "Method Called.");

            this.initNewTimeBasedRequest();

            ReportTimeBasedRequest reportTimeBasedRequest;
            for (int i = 0; i < this.arrReportTimeBasedRequest.size(); i++) {
                reportTimeBasedRequest = this.arrReportTimeBasedRequest.get(i);
                Log.debugLogAlways(className, "processTimeBasedRequest", "", "", "Requesting Time Based Data for Request = " + reportTimeBasedRequest);
                this.getTimeBasedTestRunDataOnServer(reportTimeBasedRequest);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "processTimeBasedRequest", "", "", "Exception - ", e);
        }
    }

    /**
     * Loads one request's dataset on a separate pool thread and returns only after that thread's
     * work has ended. It returns false for a null request or a setup failure. It returns true
     * otherwise, even when the server returned no data.
     */
    public boolean getTimeBasedTestRunDataOnServer(ReportTimeBasedRequest reportTimeBasedRequest) {
        try {
            Log.debugLogAlways(className, "getTimeBasedTestRunDataOnServer", "", "", "Method Called.");

            if (reportTimeBasedRequest == null) {
                Log.errorLog(className, "getTimeBasedTestRunDataOnServer", "", "", "Invalid Request.");
                return false;
            }
            Runnable task = new Runnable() {
                public void run() {
                    ReportData rd = new ReportData(reportTimeBasedRequest.getTestRun());
                    rd.reporting = true;
                    rd.setDerivedDataDTO(reportTimeBasedRequest.getDerivedDataDTO());

                    TimeBasedTestRunData timeBasedTestRunData = rd.getReqTimeBasedTestRunData(true, reportTimeBasedRequest.getStartTime(), reportTimeBasedRequest.getEndTime(), "NA", reportTimeBasedRequest.getGranularity(), 1, true, reportTimeBasedRequest.getInterval(), 9, "netstorm",
                    reportTimeBasedRequest.getArrGraphUniqueKeyDTO(), reportTimeBasedRequest.getTestRunDataTypeObj());

                    // A null result leaves any earlier dataset for this key in the map unchanged.
                    if (timeBasedTestRunData == null) {
                        Log.errorLog(className, "getTimeBasedTestRunDataOnServer", "", "", "Getting Time Based Data Null. Request = " + reportTimeBasedRequest);
                    } else {
                        timeBasedTestRunData.logInfo();

                        Log.debugLogAlways(className, "getTimeBasedTestRunDataOnServer", "", "", "Putting Time Based Data For key = " + reportTimeBasedRequest.getRequestKey() + ".");
                        // A new load replaces any earlier dataset for the key, so its later
                        // updates start from this fresh data.
                        hmActiveTimeBasedList.put(reportTimeBasedRequest.getRequestKey(), timeBasedTestRunData);
                    }
                }
            };

            // The Thread object is never started. The executor calls its run method on a pool
            // thread, which runs task there.
            Thread th = new Thread(task, "RequestTimeBasedThread");

            ExecutorService executor = Executors.newCachedThreadPool();
            executor.execute(th);
            executor.shutdown();

            // Wait until the request has been processed.
            while (!executor.isTerminated()) {
            }
            return true;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTimeBasedTestRunDataOnServer", "", "", "Exception - ", e);
        }
        return false;
    }

    /**
     * Copies the two known keys into the caller's DTO, last day first. A key with no loaded data
     * is skipped and logged, so the DTO may end up with zero, one or two entries.
     */
    public void getTimeBasedData(TimeBasedDataDTO timeBasedDataDTO) {
        try {
            Log.debugLogAlways(className, "getTimeBasedData", "", "", "Method Called.");

            if (this.hmActiveTimeBasedList.containsKey(ReportTimeBasedRequest.LAST_DAY_REQUEST)) {
                Log.debugLogAlways(className, "getTimeBasedData", "", "", "Added Last Day Request to DTO.");
                // The DTO receives the same dataset object held in the map, not a snapshot of it.
                timeBasedDataDTO.getHmTimeBasedDataMap().put(ReportTimeBasedRequest.LAST_DAY_REQUEST, this.hmActiveTimeBasedList.get(ReportTimeBasedRequest.LAST_DAY_REQUEST));
            } else {
                Log.debugLogAlways(className, "getTimeBasedData", "", "", "Last Day Request Not Found.");
            }

            if (this.hmActiveTimeBasedList.containsKey(ReportTimeBasedRequest.LAST_10_MINUTE_REQUEST)) {
                Log.debugLogAlways(className, "getTimeBasedData", "", "", "Added Last 10 Minute Request to DTO.");
                timeBasedDataDTO.getHmTimeBasedDataMap().put(ReportTimeBasedRequest.LAST_10_MINUTE_REQUEST, this.hmActiveTimeBasedList.get(ReportTimeBasedRequest.LAST_10_MINUTE_REQUEST));
            } else {
                Log.debugLogAlways(className, "getTimeBasedData", "", "", "Last 10 Minute Request not found.");
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTimeBasedData", "", "", "Exception - ", e);
        }
    }

    public static void main(String[] args) {
    }
}
