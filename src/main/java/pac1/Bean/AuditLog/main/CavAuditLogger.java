package pac1.Bean.AuditLog.main;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.AuditLogInfoDTO;

import pac1.Bean.ExecutionDateTime;

public class CavAuditLogger {
	
	public static final int DEBUG = 4;
	public static final int TRACE = 5;
	public static final int INFO = 3;
	public static final int ERROR = 1;
	public static final int WARN = 2;
	private static Logger logger = LogManager.getLogger(CavAuditLogger.class);

	public static void log(int logPriority, String userName, String sessionKey, String module, String activityName) {
		log(logPriority, userName, sessionKey, module, activityName, null);
	}
	
	public static void logServerMessages(int logPriority, String userName, String sessionKey, String module, String activityName, String description, long startTime) {
		log(logPriority, userName, sessionKey, module, activityName, description);
		ArrayList<AuditLogInfoDTO> auditLogList = AuditLogInfoDTO.threadLocalLog.get();
		long endTime = System.currentTimeMillis();
		if(auditLogList != null) {
			// Removed before logging so later calls on this thread start a new list; every
			// buffered entry gets the same response time.
			AuditLogInfoDTO.threadLocalLog.remove();
			for(AuditLogInfoDTO auditLog : auditLogList) {
				auditLog.setResponseTime(endTime - startTime);
				logger.info("{}", auditLog);
			}
		}
	}
	
	public static void log(int logPriority, String userName, String sessionKey, String module, String activityName, String description) {
		ArrayList<AuditLogInfoDTO> auditLogList = AuditLogInfoDTO.threadLocalLog.get();
		
		if(auditLogList == null) {
			auditLogList = new ArrayList<AuditLogInfoDTO>();
		}
		if(userName == null || userName.equalsIgnoreCase("null") ) {
			userName = "System";
		}
		if(sessionKey == null || sessionKey.equalsIgnoreCase("null")) {
			// Dashes in the time keep the colon-separated parts of the key to three.
			String currentTime =  ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
			sessionKey = "System:127.0.0.1:" + currentTime;
		}
		auditLogList.add(new AuditLogInfoDTO(userName, sessionKey, module, activityName, description));
		AuditLogInfoDTO.threadLocalLog.set(auditLogList);
	}
	
}
