/*
 * Servlet that schedules, reschedules, resumes, stops and cancels periodic thread dumps for one or
 * more process instances, all driven by GET parameters. Scheduling builds a ScheduleThreadDumpDTO
 * for each pid:instance pair, records it through ScheduleThreadDumpLog, and starts a fixed-rate
 * ScheduleThreadDumpExecutor on a pool created for that request. A ScheduleTDCancel task on the
 * same pool cancels the started dumps at the end time and shuts the pool down. Every future is
 * stored in scheduleMap under its DTO index, so a later Stopped, Cancelled or Rescheduled request
 * can find and cancel it. The map and the log helper are created once in init and shared by all
 * requests.
 */
package pac1.Bean;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleDumpManager extends HttpServlet {
	private String successMesage;
	private String errorMessage;
	private ScheduleThreadDumpLog scheduledTDLog = null;
	/**
	 * Maps a schedule index to its fixed-rate future and is shared by concurrent requests, so
	 * every access here is inside synchronized (scheduleMap). A put with an index already present
	 * replaces the earlier future, and only the newest one can then be cancelled through the map.
	 */
	HashMap<Integer, ScheduledFuture<?>> scheduleMap = null;

	public HashMap<Integer, ScheduledFuture<?>> getScheduleMap() {
		return scheduleMap;
	}

	/**
	 * A map set here before init is kept, because init creates one only when the field is still
	 * null.
	 */
	public void setScheduleMap(HashMap<Integer, ScheduledFuture<?>> scheduleMap) {
		this.scheduleMap = scheduleMap;
	}

	public void init() throws ServletException {
		System.out.println("initialization case----");
		successMesage = "Thread Dump Scheduled/Rescheduled/Resumed Successfully";
		errorMessage = "Error while Scheduling/Rescheduling/Resuming Thread Dump.";
		if (null == scheduledTDLog) {
			scheduledTDLog = new ScheduleThreadDumpLog();
		}
		if (null == scheduleMap) {
			scheduleMap = new HashMap<Integer, ScheduledFuture<?>>();
		}

	}

	/**
	 * Runs up to two phases in order. The first phase handles Stopped, Cancelled, or a reschedule
	 * of a schedule that has not ended yet, and cancels the future stored under index. The second
	 * phase handles Scheduled, Rescheduled or Resumed and starts new dumps. A Rescheduled request
	 * whose previous end is still ahead therefore passes through both phases. A missing or
	 * non-numeric index, interval or count throws NumberFormatException.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		String testRun = request.getParameter("testRun");
		System.out.println("testRun vlaue-----------" + testRun);
		String tierName = request.getParameter("tierName");
		System.out.println("tiername vlaue-----------" + tierName);
		String serverName = request.getParameter("serverName");
		System.out.println("serverName vlaue-----------" + serverName);
		String processIdWithInstance = request
				.getParameter("processIdWithInstance");
		System.out.println("processidWithAppName vlaue-----------"
				+ processIdWithInstance);
		String isNDCase = request.getParameter("isFromND");
		System.out.println("isFromND vlaue-----------" + isNDCase);
		String loginUserName = request.getParameter("loginUserName");
		System.out.println("loginUserName vlaue-----------" + loginUserName);
		String isCompressed = request.getParameter("isCompressed");

		System.out.println("isCompressed vlaue-----------" + isCompressed);
		String scheduledCount = request.getParameter("count");
		System.out.println("count vlaue-----------" + scheduledCount);
		String interval = request.getParameter("interval");
		System.out.println("tdInterval vlaue-----------" + interval);
		String strDate = request.getParameter("strDate");
		System.out.println("scheduleStartDateTime vlaue-----------" + strDate);
		String endDate = request.getParameter("endDate");
		String action = request.getParameter("action");
		System.out.println("actionn -----" + action);
		String index = request.getParameter("index");
		String agentType = request.getParameter("agentType");
		String prevStrDate = request.getParameter("prevStrDate");
		String prevEndDate = request.getParameter("prevEndDate");
		String zoneId = request.getParameter("zoneId");
		System.out.println("zoneId is ----" + zoneId);
		// A blank agent type, including the literal strings null and undefined, falls back to
		// Java.
		if (null == agentType || agentType.equalsIgnoreCase("null")
				|| agentType.equalsIgnoreCase("undefined")
				|| agentType.length() == 0) {
			agentType = "Java";
		}
		PrintWriter writer = response.getWriter();

		// convert the client's zone times into the server's default zone
		Long scheduleStartDateTime = ExecutionDateTime
				.convertFormattedDateToMilliscond(strDate,
						"MM/dd/yyyy HH:mm:ss", TimeZone.getTimeZone(zoneId));
		Long scheduleEndDateTime = ExecutionDateTime
				.convertFormattedDateToMilliscond(endDate,
						"MM/dd/yyyy HH:mm:ss", TimeZone.getTimeZone(zoneId));

		// The instants are formatted as server-zone text and parsed back to give schedulemillis
		// and scheduleEndmillis, which are the values used for delays and logging. An unrecognized
		// zoneId makes TimeZone fall back to GMT.
		String localStrDateTime = ExecutionDateTime
				.convertDateTimeStampToFormattedString(scheduleStartDateTime,
						"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
		String localEndDateTime = ExecutionDateTime
				.convertDateTimeStampToFormattedString(scheduleEndDateTime,
						"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

		Long schedulemillis = ExecutionDateTime
				.convertFormattedDateToMilliscond(localStrDateTime,
						"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
		Long scheduleEndmillis = ExecutionDateTime
				.convertFormattedDateToMilliscond(localEndDateTime,
						"MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());

		// Previous times use a two-digit-year pattern in the server zone and stay 0 when absent.
		long prevSchedulemillis = 0;
		if (prevStrDate != null) {
			prevSchedulemillis = ExecutionDateTime
					.convertFormattedDateToMilliscond(prevStrDate,
							"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		long prevScheduleEndmillis = 0;
		if (prevEndDate != null) {
			prevScheduleEndmillis = ExecutionDateTime
					.convertFormattedDateToMilliscond(prevEndDate,
							"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		response.setContentType("text/html");
		// With prevEndDate one hour ahead this is true and the old run is cancelled first. With it
		// in the past, or absent and so 0, this is false and the request goes straight to
		// scheduling.
		boolean isReshceduled = "Rescheduled".equals(action)
				&& prevScheduleEndmillis > System.currentTimeMillis();
		System.out.print("is reschedule case value---" + isReshceduled);
		if (action != null
				&& (action.equals("Stopped") || action.equals("Cancelled") || isReshceduled)) {
			System.out.println("action case-------------" + action);
			System.out.println("unique id-----------------" + index);
			// Here processIdWithInstance holds one pid:instance pair: element 0 is the pid and
			// element 1 is the instance name.
			String[] pidAndIntanceArray = processIdWithInstance.split(":");
			ScheduledFuture<?> scheduledFuture;
			synchronized (scheduleMap) {
				scheduledFuture = scheduleMap.get(Integer
						.parseInt(index));
			}
			ScheduleThreadDumpDTO scheduledTDdto = new ScheduleThreadDumpDTO();
			scheduledTDdto.setIndex(Integer.parseInt(index));
			scheduledTDdto.setTestRun(testRun);
			scheduledTDdto.setTierName(tierName);
			scheduledTDdto.setServerName(serverName);
			scheduledTDdto.setInstanceName(pidAndIntanceArray[1]);
			scheduledTDdto.setProcessId(pidAndIntanceArray[0]);
			scheduledTDdto.setUserName(loginUserName);
			scheduledTDdto.setIsNDCase(isNDCase);
			scheduledTDdto.setInterval(Long.parseLong(interval));
			scheduledTDdto.setScheduledCount(Integer.parseInt(scheduledCount));
			scheduledTDdto.setIsCompressed(isCompressed);
			scheduledTDdto.setStatus("--");
			// The replaced schedule is logged as Stopped with its previous times. Stopped or
			// Cancelled requests log the action itself with this request's times.
			if (isReshceduled) {
				scheduledTDdto.setCompletionStatus("Stopped");
				scheduledTDdto.setScheduleStartTime(prevSchedulemillis);
				scheduledTDdto.setScheduleEndTime(prevScheduleEndmillis);
			} else {
				scheduledTDdto.setCompletionStatus(action);
				scheduledTDdto.setScheduleStartTime(schedulemillis);
				scheduledTDdto.setScheduleEndTime(scheduleEndmillis);
			}
			scheduledTDdto.setAgentType(agentType);

			// cancel(true) interrupts a dump that is running at that moment. The log is updated
			// only when a future was found. A reschedule prints an empty line here, and its result
			// message comes from the scheduling phase.
			if (scheduledFuture != null) {
				scheduledFuture.cancel(true);
				scheduledTDLog.updateScheduledThreadDump(scheduledTDdto,
						scheduledTDdto.getTestRun());
				if (action.equals("Cancelled")) {
					writer.println("Scheduled Thread Dump Cancelled Successfully.");
				} else if (action.equals("Stopped")) {
					writer.println("Scheduled Thread Dump Stopped Successfully.");
				} else {
					writer.println("");
				}
			} else {
				Log.debugLog("ScheduleDumpManager",
						"Future null while cancelling thread ", "", "", "");
				if (action.equals("Cancelled")) {
					writer.println("Error while Cancelling Thread Dump.");
				} else if (action.equals("Stopped")) {
					writer.println("Error while Stopping Thread Dump.");
				} else {
					writer.println("");
				}
			}
		}
		if (action != null && (action.equals("Rescheduled") || action.equals("Resumed")
				|| action.equals("Scheduled"))) {
			ArrayList<ScheduledFuture<?>> futureList = new ArrayList<ScheduledFuture<?>>();
			Boolean isRescheduleSuccess = true;
			// A comma-separated list such as 101:a,202:b gives two pairs and a two-thread pool.
			String[] processIdWithIntarray = processIdWithInstance.split(",");
			ScheduledExecutorService scheduledExecutor = Executors
					.newScheduledThreadPool(processIdWithIntarray.length);
			Long scheduledTime = 0l;
			Long cancelTime = 0l;
			ScheduledFuture<?> future = null;
			for (int i = 0; i < processIdWithIntarray.length; i++) {
				String[] nestedArray = processIdWithIntarray[i].split(":");
				ScheduleThreadDumpDTO scheduledTDdto = new ScheduleThreadDumpDTO();
				// count is static in the DTO, so storing count+1 through a fresh object advances
				// one shared counter, and that value becomes the index of a new schedule.
				int counted = scheduledTDdto.getCount();
				counted = counted + 1;
				scheduledTDdto.setCount(counted);
				scheduledTDdto.setTestRun(testRun);
				scheduledTDdto.setTierName(tierName);
				scheduledTDdto.setServerName(serverName);
				scheduledTDdto.setInstanceName(nestedArray[1]);
				scheduledTDdto.setProcessId(nestedArray[0]);
				scheduledTDdto.setScheduleStartTime(schedulemillis);
				scheduledTDdto.setScheduleEndTime(scheduleEndmillis);
				scheduledTDdto.setUserName(loginUserName);
				scheduledTDdto.setIsNDCase(isNDCase);
				scheduledTDdto.setInterval(Long.parseLong(interval));
				scheduledTDdto
						.setScheduledCount(Integer.parseInt(scheduledCount));
				scheduledTDdto.setIsCompressed(isCompressed);
				scheduledTDdto.setStatus("--");
				scheduledTDdto.setCompletionStatus(action);
				scheduledTDdto.setAgentType(agentType);
				try {
                    Long cancelIntervel = 0l;
					cancelTime = null;
					cancelIntervel = scheduledTDdto.getScheduleEndTime()
							- scheduledTDdto.getScheduleStartTime();
					// The initial delay is the start time minus now, and it is negative when the
					// start has already passed.
					scheduledTime = scheduledTDdto.getScheduleStartTime()
							- System.currentTimeMillis();
					// A resume keeps the caller's index, starts at once and recomputes the run
					// count from the time left, rounded down: 600000 ms left with a 60000 ms
					// interval gives 10 runs. The existing log entry is updated instead of a new
					// one being created.
					if(action.equals("Resumed"))
					{
						System.out.println("resumed case-----------");
						scheduledTDdto.setIndex(Integer.parseInt(index));
						Long intervel=scheduledTDdto.getScheduleEndTime()- System.currentTimeMillis();
						scheduledTime=0l;
						scheduledTDdto.setScheduledCount(Integer.parseInt( intervel/ scheduledTDdto.getInterval()+""));
						scheduledTDLog.updateScheduledThreadDump(scheduledTDdto, scheduledTDdto.getTestRun());
					}
					else
					{
						scheduledTDdto.setIndex(counted);
						if (scheduledTime >= 0) {
							scheduledTDLog.createschduleThreadDumpLog(scheduledTDdto);
						}
					}
					// A past start ends the loop, so later pairs are never scheduled and the
					// request reports failure. Pairs already started keep running until the
					// end-time cancel.
					if (scheduledTime < 0) {
						isRescheduleSuccess = false;
						break;
					}
					future = schedulingThreadDump(scheduledTDdto,
							scheduledExecutor, scheduledTDLog, scheduledTime);
					futureList.add(future);

				} catch (ExecutionException e) {
					// An ExecutionException affects only this pair, and the loop moves on to the
					// next one.
					e.printStackTrace();
				}
			}
			
			// cancel all scheduled dumps once the schedule end time is reached
			cancelTime = scheduleEndmillis - System.currentTimeMillis();
			// The cancel task gets whatever futures were started. A cancelTime already past makes
			// it run at once, because negative delays count as zero.
			scheduledExecutor.<Runnable> schedule(
					new ScheduleTDCancel(futureList, scheduledExecutor),
					cancelTime, TimeUnit.MILLISECONDS);
			// This turns false only when a start time was in the past. An ExecutionException still
			// reports success.
			if (isRescheduleSuccess) {
				if (action.equals("Scheduled")) {
					writer.println("Thread Dump Scheduled Successfully");
				} else if (action.equals("Rescheduled")) {
					writer.println("Thread Dump Rescheduled Successfully");
				} else {
					writer.println("Thread Dump Resumed Successfully");
				}
			} else {
				if (action.equals("Scheduled")) {
					writer.println("Error while Scheduling Thread Dump.");
				} else if (action.equals("Rescheduled")) {
					writer.println("Error while Rescheduling Thread Dump.");
				} else {
					writer.println("Error while Resuming Thread Dump.");
				}
			}
		}

	}

	/**
	 * First run comes after scheduleTime ms, then every interval ms. The same DTO object goes to
	 * the runnable, which updates its status in place. The future is stored under the DTO index
	 * for later cancellation.
	 */
	private ScheduledFuture<?> schedulingThreadDump(
			ScheduleThreadDumpDTO scheduledTDdto,
			ScheduledExecutorService scheduledExecutor,
			ScheduleThreadDumpLog scheduleThreadDumpLog, long scheduleTime)
			throws ExecutionException {
		ScheduledFuture<?> future = scheduledExecutor
				.scheduleAtFixedRate(new ScheduleThreadDumpExecutor(
						scheduledTDdto, new TakeThreadDumpProcessor(),
						scheduleThreadDumpLog), scheduleTime,
						scheduledTDdto.getInterval(), TimeUnit.MILLISECONDS);

		synchronized (scheduleMap) {
			scheduleMap.put(scheduledTDdto.getIndex(), future);
		}
		return future;
	}
}
