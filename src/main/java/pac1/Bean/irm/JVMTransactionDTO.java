/*
 * Carries one instance's transaction data: its tier, server and instance names, three
 * string-to-count maps, start and end time lists and stamps, and the user, operation, comments,
 * reason and status of an operation. Every field starts null and is only stored or returned as
 * given. A getter therefore returns null until its setter has run, and nothing is computed here.
 */
package pac1.Bean.irm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JVMTransactionDTO 
{
        private String tierName = null ;
        private String serverName = null ;
        private String  instanceName = null ;
	/**
	 * LinkedHashMap keeps keys in insertion order, so a consumer iterating hoursMap, operMap or
	 * statusMap sees keys in the order the producer put them.
	 */
	private LinkedHashMap<String, Integer> hoursMap = null;
	private LinkedHashMap<String, Integer> operMap = null;
	private LinkedHashMap<String, Integer> statusMap = null;
	/**
	 * Untyped list, so callers cast its elements to whatever type the producer stored.
	 */
	private ArrayList startDateTime = null;
        private ArrayList endDateTimeList = null;
        private LinkedHashMap<Integer, String> endDateTimeMap = null;
        private String starttimetampTOSet = null;
        private String endtimeStamptoset = null;
        private String userName = null;
        private String operationName = null;
        private String comments = null;
        private String reason = null;
        private String operationStatus = null;
        
	
	
	public String getTierName() {
            return tierName;
        }

        public void setTierName(String tierName) {
            this.tierName = tierName;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }
        
        
	public void setHoursMap(LinkedHashMap<String, Integer> hoursMap)
	{
		// Stores the caller's map itself, not a copy, so later changes the caller makes to it show
		// through getHoursMap. The other setters behave the same way.
		this.hoursMap = hoursMap;
	}
	
	public LinkedHashMap<String, Integer> getHoursMap()
	{
		return hoursMap;
	}
        
         public LinkedHashMap<String, Integer> getOperMap() {
            return operMap;
        }

        public void setOperMap(LinkedHashMap<String, Integer> operMap) {
            this.operMap = operMap;
        }
        
        public void setStatusMap(LinkedHashMap<String, Integer> statusMap)
	{
		this.statusMap = statusMap;
	}
	
	public LinkedHashMap<String, Integer> getStatusMap()
	{
		return statusMap;
	}
        
        
        public void setStartDateTime(ArrayList startDateTime)
	{
		this.startDateTime = startDateTime;
	}
	
	public ArrayList getStartDateTime()
	{
		return startDateTime;
	}
	
	@Override
	public String toString() 
	{
		// Prints only the names and the three maps, leaving out the time lists, the stamps and the
		// operation fields.
		return "TierName = "+tierName +" " + "" +",ServerName = "+serverName +" " + "" + ",instanceName = "+instanceName+" "+",hoursmap = "+ hoursMap + "  " + ",Operationmap "+operMap+", Status Map = "+statusMap;
	}
        
        /**
         * Fills endDateTimeList, which getEndDateTime returns.
         */
        public void setEndDateTime(ArrayList endDateTimeList)
	{
		this.endDateTimeList = endDateTimeList;
	}
	
	public ArrayList getEndDateTime()
	{
		return endDateTimeList;
	}
        
         public void setEndDateTimeMap(LinkedHashMap<Integer, String> endDateTimeMap)
  
	{
		this.endDateTimeMap = endDateTimeMap;
	}
         
          public void setStartDateTimeStamp(String starttimetampTOSet)
  
	{
		// Stored in starttimetampTOSet and returned by getStartDateTimeStamp. The end stamp pairs
		// setEndDateTimeStamp with endtimeStamptoset in the same way.
		this.starttimetampTOSet = starttimetampTOSet;
	}
          
          public String getStartDateTimeStamp()
	{
		return starttimetampTOSet;
	}
          
          public void setEndDateTimeStamp(String endtimeStamptoset)
	{
		this.endtimeStamptoset = endtimeStamptoset;
	}
          
          public String getEndDateTimeStamp()
	{
		return endtimeStamptoset;
	}
          
          public void setUserName(String userName)
	{
		this.userName = userName;
	}
          public String getUserName()
	{
		return userName;
	}
          
          
          public void setOperationName(String operationName)
	{
		this.operationName = operationName;
	}
          public String getOperationName()
	{
		return operationName;
	}
          
          public void setComments(String comments)
	{
		this.comments = comments;
	}
          public String getComments()
	{
		return comments;
	}
          
          public void setReason(String reason)
	{
		this.reason = reason;
	}
          public String getReason()
	{
		return reason;
	}
          
          public void setOperationStatus(String operationStatus)
	{
		this.operationStatus = operationStatus;
	}
          public String getOperationStatus()
	{
		return operationStatus;
	}
        
         
}
