/*
 * Tracks logged-in dashboard sessions in the ServletContext attribute userSessionInfo, which holds
 * a Gson JSON string of a UserSessionInfo whose map is keyed by a colon-separated product key
 * (user:ip:loginTime, with a further token and a :MDC suffix for multi-DC sessions). Each method
 * that touches sessions parses that JSON into a fresh object, and the mutating ones change it and
 * write the whole object back, so handlers see each other's changes only through the attribute.
 * isValidSession, registerUserSessionInfo and the two remove methods do this under the static
 * SESSION_LOCK. isValidSession prunes idle sessions, enforces the per-user limit on login and
 * refreshes the caller's last access time, while the register and remove methods add or drop
 * entries and write audit records. updateLastAccessTimeFlag must be called before isValidSession
 * for a polling request to leave the idle clock untouched.
 */
package pac1.Bean.acl.main;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;
import pac1.Bean.rptUtilsBean;

public class UserSessionHandler {
	/**
	 * Class name passed as the first argument to every Log call.
	 */
	private String className = "UserSessionHandler";
	/**
	 * Static, so every handler instance shares it; the instance-level synchronized on the public
	 * methods alone would only exclude calls on the same object.
	 */
	private static final Object SESSION_LOCK = new Object();
	/**
	 * Request paths of polling endpoints; updateLastAccessTimeFlag matches them by substring so
	 * these calls do not count as user activity and cannot keep an idle session alive.
	 */
	private static final String ALERT_COUNTER 						= "DashboardServer/web/AlertDataService/alertCounter";
	private static final String ALERT_VALIDATE_COUNTER 				= "DashboardServer/v2/acl/session/validate";
	private static final String ALERT_EVENTS_COUNTER 				= "DashboardServer/v2/web/alert/events";
	private static final String ALERT_NODE_HEALTH_COUNTER 			= "DashboardServer/v2/web/common/getNodeHeathStatus";
	private static final String NODE_HEALTH_STATUS 					= "DashboardServer/v2/web/common/getNodeHealthStatus";
	private static final String Global_Time_bar						= "DashboardServer/v2/web/common/global-timebar/time";
	private static final String TEST_RUN_STATUS_INFO				= "DashboardServer/v2/web/dashboard/testRunStatusInfo";
	private static final String GET_DEFAULT_TEST_RUN				= "DashboardServer/v2/web/dashboard/getDefaultTestRun";
	private static final String HIERARCHICAL						= "DashboardServer/v2/web/metrictree/hierarchical";
	private static final String GET_NON_CMT_TEST_RUN				= "DashboardServer/v2/web/dashboard/getNonCmtTestRunDetails";
	private static final String ALERT_LEAF_NODE_EVENTS_COUNT		= "DashboardServer/v2/web/alert/leafNodeEventsCount";
	private ServletContext context;
	private String productKey;
	/**
	 * When true, isValidSession adds a new entry and validateMultiUserSession enforces
	 * ALLOWED_SESSIONS; otherwise the request must already have a live entry.
	 */
	private boolean isLoginReq=false;
	/**
	 * Starts true; when updateLastAccessTimeFlag clears it for a polling URI,
	 * checkAndUpdateUserSessionInfo still checks expiry but does not refresh the current key's
	 * last access time.
	 */
	private boolean updateLastAccessTimeFlag = true;
	/**
	 * Format of stored last access times; it keeps whole seconds only and is written and parsed
	 * with the default time zone, so both sides of the idle comparison depend on this one pattern.
	 */
	private String dateTimeFormat = "yyyy-MM-dd HH-mm-ss";
	/**
	 * Parsed from the product key by init; stays null when the key has fewer than three
	 * colon-separated tokens.
	 */
	private String userName;
	private String ip;
	private String loginTime;
	private boolean isMultiDc ;
	/**
	 * Last UserSessionInfo this instance read from or wrote to the context; the remove methods
	 * write this cached copy back, so it must be the object they changed.
	 */
	private UserSessionInfo userSessionInfo = null;
	private ArrayList<String> groupList = null;
	private boolean isSAMLreq=false;
	/**
	 * Suffix marking a multi-DC product key; such sessions are marked deleted instead of removed
	 * when they expire or are forced out.
	 */
	public static String MULTI_DC                                   = ":MDC";
	/**
	 * Fourth colon-separated token of a multi-DC product key, set by init.
	 */
	public String mcIpPort=null;
	/**
	 * Sessions whose stored groups include this name are not counted against ALLOWED_SESSIONS.
	 */
	public final static String READ_ONLY_GROUP = "System Default ReadOnly Multisession";
	/**
	 * Sessions stored under this user name are never counted toward the limit.
	 */
	public final static String GUEST_USER = "guest";
	/**
	 * The key is parsed at once, so userName, ip and loginTime are set before any other call;
	 * isLoginReq stays false, making this a non-login handler.
	 */
	public UserSessionHandler(String productKey, ServletContext context) {
		this.context=context;
		this.productKey=productKey;
		init();
		if(ModuleDebugLevel.commonLogs > 2)
			Log.debugLogAlways(className, "UserSessionHandler", "", "", "productKey ="+this.productKey+", isLoginReq ="+this.isLoginReq+", userName ="+userName+", ip ="+ip+", loginTime ="+loginTime);
		
	}
	
	private void init() {
	
		try {	if(this.productKey !=null) {
				String[] tokens=this.productKey.split(":");
			    if(tokens.length>=3) {
			    	this.userName=tokens[0];
					this.ip=tokens[1];
					this.loginTime=tokens[2];
			    }
			    
			    if(productKey.endsWith(this.MULTI_DC)){
					this.mcIpPort=tokens[3];
					this.isMultiDc=true;
				}
			}	
			else {
				return;
			}
		}catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception :- ", e);
		}
	}
	
	/**
	 * Use this form for a login so that isValidSession registers a new entry subject to the
	 * session limit.
	 */
	public UserSessionHandler(String productKey, ServletContext context,boolean isLoginReq) {
		this.context=context;
		this.productKey=productKey;
		this.isLoginReq=isLoginReq;
		init();
		if(ModuleDebugLevel.commonLogs > 2)
			Log.debugLogAlways(className, "UserSessionHandler", "", "", "productKey ="+this.productKey+", isLoginReq ="+this.isLoginReq+", userName ="+userName+", ip ="+ip+", loginTime ="+loginTime);

	}
	
	/**
	 * groupList goes onto the entry isValidSession creates for a login and later decides whether
	 * that session counts toward the limit.
	 */
	public UserSessionHandler(String productKey, ServletContext context, ArrayList<String> groupList,boolean isLoginReq) {
		this.context=context;
		this.productKey=productKey;
		this.isLoginReq=isLoginReq;
		this.groupList=groupList;
		init();
		if(ModuleDebugLevel.commonLogs > 2)
			Log.debugLogAlways(className, "UserSessionHandler", "", "", "productKey ="+this.productKey+", isLoginReq ="+this.isLoginReq+", userName ="+userName+", ip ="+ip+", loginTime ="+loginTime);

	}
	

	/**
	 * The read-modify-write of the shared map in the context attribute is serialized across
	 * handler instances. Any exception makes this return false.
	 */
	synchronized public boolean isValidSession() {
	     synchronized (SESSION_LOCK) {
	     boolean isValidSession = true;
		 try {
			 if(ModuleDebugLevel.commonLogs > 2)
			 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "productKey ="+productKey);
			 // Starts from an empty UserSessionInfo when the attribute is absent, so the first
			 // login in the context creates the map.
			 UserSessionInfo userSessionInfo = fetchUserSessionInfoFromContext();
			 if(userSessionInfo == null) {
				 if(ModuleDebugLevel.commonLogs > 2)
					 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "Getting UserSessionInfo null.");
				 userSessionInfo = new  UserSessionInfo();
			 }
			 ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo();
			 if(hmUniqueUserInfo == null){
				 hmUniqueUserInfo = new ConcurrentHashMap<String, UniqueUserInfo>();
				 userSessionInfo.setHmUniqueUserInfo(hmUniqueUserInfo);
			 }
			 UniqueUserInfo uniqueUserInfo = hmUniqueUserInfo.get(productKey);
			 // Current time as a formatted string, ready to be stored as the new last access time.
			 String lastAccesTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), dateTimeFormat,TimeZone.getDefault());
			 // Runs on every request, not only logins: besides checking the limit it removes
			 // expired entries and marks expired multi-DC ones, so stale sessions of all users are
			 // cleaned here. For a non-login call its result is replaced further down.
			 isValidSession = validateMultiUserSession(hmUniqueUserInfo);
			 if(isLoginReq){
				 if(ModuleDebugLevel.commonLogs > 2)
					 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "isLoginReq ="+isLoginReq);
				// An existing entry for this key is only refreshed; the result of the check above
				// still stands, and its count already included this entry.
				if(uniqueUserInfo != null){
					if(ModuleDebugLevel.commonLogs > 2)
						 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "UniqueUserInfo not null means user is present in context with key ="+productKey);
					uniqueUserInfo.setLastAccessTime(lastAccesTime);
				}
				else{
					if(ModuleDebugLevel.commonLogs > 2)
						Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "UniqueUserInfo null means user is not present in context with key ="+productKey);
					 // Checked again after the pruning done by the first call, so sessions removed
					 // there no longer count.
					 isValidSession = validateMultiUserSession(hmUniqueUserInfo);
					 if(ModuleDebugLevel.commonLogs > 2)
						 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "isValidSession ="+isValidSession);
					 if(isValidSession){
						 if(ModuleDebugLevel.commonLogs > 2)
						  Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "setting properties.");
						 // The entry takes name and ip from the key and loginTime from init; the
						 // JSON written here is written again after the branch.
						 uniqueUserInfo = new UniqueUserInfo();
						 String[] tokens=productKey.split(":");
						 	String userName = tokens[0];
						    String ip = tokens[1];
						    uniqueUserInfo.setName(userName);
						    uniqueUserInfo.setIp(ip);
						    uniqueUserInfo.setLoginTime(loginTime);
						    uniqueUserInfo.setLastAccessTime(lastAccesTime);
						    uniqueUserInfo.setProductKey(productKey);
						    uniqueUserInfo.setGroup(groupList);
						    hmUniqueUserInfo.put(productKey, uniqueUserInfo);
						    userSessionInfo.setHmUniqueUserInfo(hmUniqueUserInfo);
						    Gson gson=new Gson();
					        this.context.setAttribute("userSessionInfo",gson.toJson(userSessionInfo));
					 }
				 }
			 }else{
				 if(ModuleDebugLevel.commonLogs > 2)
					 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "Not a Login Request.");
				 // A non-login request is valid only if its own entry exists and has not idled
				 // past SESSION_EXPIRE_DURATION_IN_MIN; an entry found expired by the pruning
				 // above fails here as well.
				 isValidSession = checkAndUpdateUserSessionInfo(uniqueUserInfo, productKey);
				 userSessionInfo.setHmUniqueUserInfo(hmUniqueUserInfo);
			 }
			 Gson gson=new Gson();
		     // Written on every path, including failed validations, so the pruning and last access
		     // updates persist.
		     this.context.setAttribute("userSessionInfo",gson.toJson(userSessionInfo));
		     this.userSessionInfo=userSessionInfo;
		}catch (Exception e) {
			// Any exception makes the session invalid, and the context attribute may not have been
			// rewritten.
			e.printStackTrace();
			return false;
		}
		 return isValidSession;
	     }
	}
	
	
	/**
	 * Walks every stored session, dropping or marking expired ones and counting live sessions of
	 * this key's user. count starts at 1 for the session being validated: with ALLOWED_SESSIONS 1
	 * and one other live session of alice, count reaches 2 and a login fails, while with
	 * ALLOWED_SESSIONS 2 it passes. The limit applies only to login requests; an exception is
	 * logged and yields true.
	 */
	private boolean validateMultiUserSession(ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo){
		  boolean isValidSession = true;
		  try{
			  if(ModuleDebugLevel.commonLogs > 2)
					 Log.debugLogAlways(className, "validateMultiUserSession", "", "", "method called.");
			  Iterator<Map.Entry<String, UniqueUserInfo>> hmUniqueUserInfoItr = hmUniqueUserInfo.entrySet().iterator();
		  	  // Config hands the value back as a string; the default allows one session per user.
		  	  int allowedSessions = Integer.parseInt(Config.getIntValue("ALLOWED_SESSIONS", "1"));
		  	  if(ModuleDebugLevel.commonLogs > 2)
					 Log.debugLogAlways(className, "validateMultiUserSession", "", "", "allowedSessions ="+allowedSessions);
		  	  
		  	  String[] tokens=productKey.split(":");
	    	  String key="";
	    	  int count = 1;
		  	  while (hmUniqueUserInfoItr.hasNext()){
		  		  Map.Entry<String, UniqueUserInfo> sessionEntry = hmUniqueUserInfoItr.next();
		  		  key = sessionEntry.getKey();
		  		  UniqueUserInfo uniqueUserInfo =sessionEntry.getValue();
		  		  // Also refreshes the last access time when this entry is the current product key
		  		  // and the request is not a polling one.
		  		  boolean isValidSessionForUser = checkAndUpdateUserSessionInfo(uniqueUserInfo, key);
		  		  if(ModuleDebugLevel.commonLogs > 2)
		  			  Log.debugLogAlways(className, "validateMultiUserSession", "", "", "isValidSessionForUser ="+isValidSessionForUser+", productKey ="+key);
		  		  
		  		  
		  		  // Expired ordinary sessions are audited as logged out and removed through the
		  		  // iterator, which ConcurrentHashMap allows during iteration.
		  		  if(!isValidSessionForUser && !key.endsWith(this.MULTI_DC)){
		  			  	String activityName = ActivityName.LOGOUT.getActivityName();
		  		  		CavAuditLogger.log(20000,uniqueUserInfo.getName(),uniqueUserInfo.getProductKey(),rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"),activityName,"Logout due to session expired. ");
				   
		  		  		if(ModuleDebugLevel.commonLogs > 2)
		  		  			Log.debugLogAlways(className, "validateMultiUserSession", "", "", "removing session."+key);
		  			  	hmUniqueUserInfoItr.remove();
		  			  	continue;
		  		  }else if(!isValidSessionForUser && uniqueUserInfo.getProductKey().endsWith(this.MULTI_DC) && !uniqueUserInfo.isMarkedDel()){
		  			    String activityName = ActivityName.LOGOUT.getActivityName();
					  	CavAuditLogger.log(20000,uniqueUserInfo.getName(),uniqueUserInfo.getProductKey(),  rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"),activityName,"Logout due to session expired. ");
					    uniqueUserInfo.setMarkedDel(true);
					    continue;
		  		  }  
		  		  
		  		 ArrayList<String> groupList = uniqueUserInfo.getGroup();
		  		 if(ModuleDebugLevel.commonLogs > 2)
		  			  Log.debugLogAlways(className, "validateMultiUserSession", "", "", "groupList ="+groupList);
		  		 String name = uniqueUserInfo.getName();
		  		  
		  		 if(name!=null && !name.equals("") && name.equals(tokens[0]) && uniqueUserInfo.isMarkedDel()) {
		  			 if(ModuleDebugLevel.commonLogs > 2)
		  				 Log.debugLogAlways(className, "validateMultiUserSession", "", "", "Not increasing counter incase of deleted marked pkey.");
			  		    // dont increase counter in case of deleted pkey.
		  		        continue;
		  		  }
		  		  
		  		  // Only entries with the same name as the key's first token count, except the
		  		  // guest user and entries whose groups include READ_ONLY_GROUP; the current key's
		  		  // own entry counts too when it already exists.
		  		  if(name!=null && !name.equals("") && name.equals(tokens[0]) && !name.equals(GUEST_USER) && (groupList==null || !groupList.contains(READ_ONLY_GROUP))) {
				  		count++;
				  		if(ModuleDebugLevel.commonLogs > 2)
				  			 Log.debugLogAlways(className, "validateMultiUserSession", "", "", "count ="+count+", iterating key = "+key+", cur key ="+productKey);
				  	}	  
			  }
		  
		  	  if(isLoginReq && allowedSessions < count ){
		  		if(ModuleDebugLevel.commonLogs > 2)
		  			Log.debugLogAlways(className, "validateMultiUserSession", "", "", "allowedSessions is less than current user count so returning false.");
		  		isValidSession = false;
		  	  }
		  }catch (Exception e) {
			Log.stackTraceLog(className, "validateMultiUserSession", "", "", "Exception :-", e);
		}
		  return isValidSession;
	}
	
	/**
	 * Returns false for a missing entry or one idle longer than the limit; with the default 30
	 * minutes the limit is 1,800,000 ms, so an entry last accessed 31 minutes ago fails and one at
	 * exactly 30 passes. Any exception is logged and the method returns true.
	 */
	private boolean checkAndUpdateUserSessionInfo(UniqueUserInfo uniqueUserInfo,String key){
		boolean isValidSession = true;
		try{
			if(ModuleDebugLevel.commonLogs > 2)
				Log.debugLogAlways(className, "checkAndUpdateUserSessionInfo", "", "", "method called."+"key ="+key);
			
			int sessionExpireDuration = Integer.parseInt(Config.getIntValue("SESSION_EXPIRE_DURATION_IN_MIN", "30"));
			if(ModuleDebugLevel.commonLogs > 2)
				Log.debugLogAlways(className, "checkAndUpdateUserSessionInfo", "", "", "sessionExpireDuration ="+sessionExpireDuration);
			
			if(uniqueUserInfo == null){
				isValidSession = false;
				if(ModuleDebugLevel.commonLogs > 2)
					Log.debugLogAlways(className, "checkAndUpdateUserSessionInfo", "", "", "uniqueUserInfo is null so it is not a valid session."+"isValidSession ="+isValidSession);
			}else{
			    long lastAccesstimeInMilis = ExecutionDateTime.convertFormattedDateToMilliscond(uniqueUserInfo.getLastAccessTime(), dateTimeFormat,TimeZone.getDefault());
			    long durationInMilis = sessionExpireDuration * 60 * 1000;
			    long currentTimeInMilis = System.currentTimeMillis() ;
			    // Formatted from the same instant used in the comparison, so the refreshed value
			    // matches what was checked.
			    String lastAccessTime = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTimeInMilis, dateTimeFormat,TimeZone.getDefault());
			    long idleTimeDiff = currentTimeInMilis-lastAccesstimeInMilis;
			    if(ModuleDebugLevel.commonLogs > 2)
			    	Log.debugLogAlways(className, "checkAndUpdateUserSessionInfo", "", "", "lastAccessTime ="+lastAccesstimeInMilis+", durationInMilis ="+durationInMilis+", currentTimeInMilis"+currentTimeInMilis+", idleTimeDiff ="+idleTimeDiff);

			     if (idleTimeDiff > durationInMilis){
			    	isValidSession = false;
			    	// Logged whatever the debug level, so every expiry is recorded.
			    	Log.debugLogAlways(className, "checkAndUpdateUserSessionInfo", "", "", 
			    			"idle time diff is greater than configured expiriy duration so session has been expired "
			    			+ "with value :  "+"isValidSession = "+isValidSession+ ", "+"productKey = "+key 
			    			+" , "+ "user lastAccessTime = "+lastAccesstimeInMilis+", "+"session Expire Duration = "+sessionExpireDuration
			    			+" , "+ "user idleTimeDiff = "+idleTimeDiff);
				 }else{
					 //update last access time only for the current pkey and only when the request is not a polling request.
					 if(key.equals(productKey) && updateLastAccessTimeFlag){
						  uniqueUserInfo.setLastAccessTime(lastAccessTime);
						  if(ModuleDebugLevel.commonLogs > 2)
							  Log.debugLogAlways(className, "checkAndUpdateUserSessionInfo", "", "", "idle time diff is less so setting current last access time."+lastAccessTime);
					 }
				 }	
			}
		}catch (Exception e) {
			Log.stackTraceLog(className, "checkAndUpdateUserSessionInfo", "", "", "Exception :- ", e);
		}
		return isValidSession;    			
	}
	
	/**
	 * Sets the flag for this handler's later calls: a URI containing any polling path, even inside
	 * a longer path, turns refreshing off, and any other URI turns it back on. A null URI throws.
	 */
	public void updateLastAccessTimeFlag(String requestURI){
			if(requestURI.contains(ALERT_COUNTER) || 
				requestURI.contains(ALERT_VALIDATE_COUNTER)||
				requestURI.contains(ALERT_EVENTS_COUNTER)||
				requestURI.contains(ALERT_NODE_HEALTH_COUNTER)||
				requestURI.contains(NODE_HEALTH_STATUS) || 
				requestURI.contains(Global_Time_bar) || 
				requestURI.contains(TEST_RUN_STATUS_INFO) ||
				requestURI.contains(GET_DEFAULT_TEST_RUN) ||
				requestURI.contains(HIERARCHICAL) ||
				requestURI.contains(GET_NON_CMT_TEST_RUN) ||
				requestURI.contains(ALERT_LEAF_NODE_EVENTS_COUNT)
				)
				updateLastAccessTimeFlag = false;
			else
				updateLastAccessTimeFlag = true;
	}

	/**
	 * Gson returns null for a missing attribute, so callers must handle null; the parsed object
	 * also replaces this instance's cache. An attribute that is not a String or not valid JSON is
	 * logged and gives null without touching the cache.
	 */
	public UserSessionInfo fetchUserSessionInfoFromContext(){
		UserSessionInfo userSessionInfo=null;
			try {
				String userSessionInfoFromContext=(String)this.context.getAttribute("userSessionInfo");
				Gson gson = new Gson();
				userSessionInfo= gson.fromJson(userSessionInfoFromContext,UserSessionInfo.class);
				this.userSessionInfo=userSessionInfo;
			} catch (Exception e) {
				Log.stackTraceLog(className,"" , "", "", "", e);
			}
			return userSessionInfo;
	}

	/**
	 * Works on a fresh read of the context attribute, cached on this instance, and writes that
	 * copy back over the context attribute. Returns true when a session of
	 * userName was found, or when there was nothing to search.
	 */
	synchronized public boolean removeSessionFromContextForForcedLogOut(String userName) {
		 synchronized (SESSION_LOCK) {
		 boolean status=false;
		 Gson gson = null;
		 UserSessionInfo userSessionInfo =fetchUserSessionInfoFromContext();
		 
	     try{
	    	 if(userSessionInfo == null){
	    		 status=true;
			 }else{
	    	 ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo();
	    	 if(hmUniqueUserInfo == null){
				 status=true;
			 }else{
	    	 Iterator<Map.Entry<String, UniqueUserInfo>> hmUniqueUserInfoItr = hmUniqueUserInfo.entrySet().iterator();
	    	 String key ="";
	    	 while (hmUniqueUserInfoItr.hasNext()){
	    		 Map.Entry<String, UniqueUserInfo> sessionEntry = hmUniqueUserInfoItr.next();
	    		 key = sessionEntry.getKey();
		  		 UniqueUserInfo uniqueUserInfo =sessionEntry.getValue();
		  		 // A live multi-DC entry of the user is marked deleted rather than removed; an
		  		 // already marked one fails this test and is removed by the branch below.
		  		 if(uniqueUserInfo.getName().equals(userName) && uniqueUserInfo.getProductKey().endsWith(this.MULTI_DC) && !uniqueUserInfo.isMarkedDel()){
				  	   	String activityName = ActivityName.LOGOUT.getActivityName();
				  	  	CavAuditLogger.log(20000,uniqueUserInfo.getName(),uniqueUserInfo.getProductKey(),rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"),activityName,"Logout forcefully ");
	    		  		uniqueUserInfo.setMarkedDel(true); 
	    		  		status=true;
		  		 }else if(uniqueUserInfo.getName().equals(userName)){
		  			 	String activityName = ActivityName.LOGOUT.getActivityName();
					  	CavAuditLogger.log(20000,uniqueUserInfo.getName(),uniqueUserInfo.getProductKey(),rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"),activityName,"Logout forcefully. ");
					  	hmUniqueUserInfoItr.remove();
					  	status=true;
	    		 }
	    	 }
			 }
			 }
	     }catch (Exception e) {
	    	 e.printStackTrace();
		 }
	    if(ModuleDebugLevel.commonLogs > 2){
	    	gson = new Gson();
	    	Log.debugLogAlways(className, "removeSessionFromContextForForcedLogOut", "", "", "userSessionInfo Object after removal from context."+gson.toJson(this.userSessionInfo));
	   	}
	    gson = new Gson();
	    if(userSessionInfo != null)
	    	this.context.setAttribute("userSessionInfo",gson.toJson(this.userSessionInfo));
		return status;
		 }
	}
	
	
	/**
	 * Also uses a fresh read. Returns true whenever a session map exists, even if key was not
	 * in it, and writes the logout audit entry in that case too.
	 */
	synchronized public boolean removeSessionFromContextonLogOut(String key) {
		 // A missing attribute or map counts as success with nothing to remove.
		 synchronized (SESSION_LOCK) {
		 boolean status=false;
		 Gson gson;
		 UserSessionInfo userSessionInfo =fetchUserSessionInfoFromContext();
		 
	     try{
	    	 if(userSessionInfo == null){
	    		 status=true;
			 }else{
	    	 ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo();
	    	 if(hmUniqueUserInfo == null){
				 status=true;
			 }else{
	    	 status=true;
	    	
	    	 // The audit entry uses the key's first token as user name and is written before
	    	 // removal, whether or not key is present.
	    	 String tokens[] = key.split(":");
	    	 String activityName = ActivityName.LOGOUT.getActivityName();
			 CavAuditLogger.log(20000,tokens[0],key,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Logout"),activityName,"Logout Successfully. ");
			 hmUniqueUserInfo.remove(key);
			 }
			 }
	     }catch (Exception e) {
	    	 e.printStackTrace();
		 }
	    if(ModuleDebugLevel.commonLogs > 2){
	    	gson = new Gson();
	    	 Log.debugLogAlways(className, "removeSessionFromContextForForcedLogOut", "", "", "userSessionInfo Object after removal from context."+gson.toJson(this.userSessionInfo));
	   	}
	    gson = new Gson();
	    if(userSessionInfo != null)
	    	this.context.setAttribute("userSessionInfo",gson.toJson(this.userSessionInfo));
		return status;
		 }
	}
	
	/**
	 * Adds or overwrites the entry for this handler's product key with no session limit check,
	 * using the fields parsed by init, then writes the context and a login audit record. The
	 * returned status is 0 on success or 117 after any exception, in which case the attribute may
	 * not have been written.
	 */
	public HashMap<String, String> registerUserSessionInfo(ArrayList<String> groupList) {
		HashMap<String, String> hmStatus=new HashMap<String, String>();
		String activityName;
		synchronized (SESSION_LOCK) {
		try {
			UserSessionInfo userSessionInfo = fetchUserSessionInfoFromContext();
			if(userSessionInfo == null) {
				 if(ModuleDebugLevel.commonLogs > 2)
					 Log.debugLogAlways(className, "saveAndUpdateLoginInformation", "", "", "Getting UserSessionInfo null.");
				 userSessionInfo = new  UserSessionInfo();
			}
			ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo();
			if(hmUniqueUserInfo == null){
				hmUniqueUserInfo = new ConcurrentHashMap<String, UniqueUserInfo>();
					userSessionInfo.setHmUniqueUserInfo(hmUniqueUserInfo);
			}
			
			// An existing entry for the same key is reused, so registering again only refreshes
			// its fields and last access time.
			UniqueUserInfo uniqueUserInfo = hmUniqueUserInfo.get(productKey);
			if (uniqueUserInfo == null){
				uniqueUserInfo = new UniqueUserInfo();
				hmUniqueUserInfo.put(productKey, uniqueUserInfo);
			}
		        uniqueUserInfo.setName(userName);
		        uniqueUserInfo.setIp(ip);
		        uniqueUserInfo.setLoginTime(loginTime);
		        uniqueUserInfo.setGroup(groupList);
		        uniqueUserInfo.setProductKey(productKey);
		        String lastAccesTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), dateTimeFormat,TimeZone.getDefault());
		        uniqueUserInfo.setLastAccessTime(lastAccesTime);
	        Gson gson=new Gson();
	        this.context.setAttribute("userSessionInfo",gson.toJson(userSessionInfo));
	        this.userSessionInfo=userSessionInfo;
	        activityName = ActivityName.LOGIN.getActivityName();
	        CavAuditLogger.log(20000,productKey.split(":")[0],productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"),activityName,"Login Successfully. ");
	        if(ModuleDebugLevel.commonLogs > 2)
	        	Log.debugLogAlways(className, "registerUserSessionInfo", "", "", "userSessionInfo ="+userSessionInfo);
	        hmStatus.put("status","0");
		}catch (Exception e) {
			Log.stackTraceLog(className, "registerUserSessionInfo", "", "", "Exception :-", e);
			hmStatus.put("status","117");
		}
		}
		return hmStatus;
	}
	
	public boolean checkSessionForSamlUser(String userName) {
		boolean status=false;
		try{
			UserSessionInfo userSessionInfo = fetchUserSessionInfoFromContext();
			ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo();
			Iterator<Map.Entry<String, UniqueUserInfo>> hmUniqueUserInfoItr = hmUniqueUserInfo.entrySet().iterator();
			String partialKey = userName+":"+this.productKey.split(":")[1]+":";
			while (hmUniqueUserInfoItr.hasNext()){
				String keySet = hmUniqueUserInfoItr.next().getKey();
				if(keySet.startsWith(partialKey)){
					return true;
				}
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "checkSessionForSamlUser", "", "", "Exception :-", e);
		}
		return status;
	}
	
	/**
	 * Same as passing null groups, so the registered session counts toward the limit unless its
	 * user is guest.
	 */
	public HashMap<String, String> registerUserSessionInfo() {
		return registerUserSessionInfo(null);
	}
	/**
	 * Only stored and returned; nothing else in this class reads it.
	 */
	public boolean isSAMLreq() {
		return isSAMLreq;
	}
	public void setSAMLreq(boolean isSAMLreq) {
		this.isSAMLreq = isSAMLreq;
	}
	/**
	 * Returns the last copy this instance read or wrote, not a live view of the context attribute.
	 */
	public UserSessionInfo getUserSessionInfo() {
		return userSessionInfo;
	}
	public void setUserSessionInfo(UserSessionInfo userSessionInfo) {
		this.userSessionInfo = userSessionInfo;
	}
		
}
