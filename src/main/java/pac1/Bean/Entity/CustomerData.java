/*
 * Per-customer node of the entity view, serialized to JSON with short keys: label, colour code,
 * type, and an ordered map of data centres. updateAlertCounter keeps two transient counts, of
 * critical and of other non-normal alerts, and derives the colour from them. The colour is R while
 * any critical alert remains, Y while only warnings remain, and G otherwise. The four capacity and
 * behaviour counters are plain fields set from outside.
 */
package pac1.Bean.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.Log;

public class CustomerData implements Serializable {

	private static final long serialVersionUID = -6591999852487607396L;

	public static String className = "CustomerData";

	/**
	 * Transient, so Java serialization and Gson's default settings skip these. After
	 * deserialization they restart at zero while customerColor keeps its stored value.
	 */
	transient private int criticalAlertCounter = 0;
	transient private int warningAlertCounter = 0;
	
	@SerializedName("CC")
	private int capCriAlertCounter = 0; 

	@SerializedName("CM")
	private int capMajorAlertCounter = 0; 
	
	@SerializedName("BC")
	private int bavCriAlertCounter = 0;
	
	@SerializedName("BM")
	private int bavMajorAlertCounter = 0;

	@SerializedName("l")  //l = label,
	private String customerName = null;

	@SerializedName("c")  //c = color
	private String customerColor = "G";

	@SerializedName("t")  //t = type
	private String entityType = "Customer";

	/**
	 * LinkedHashMap keeps insertion order, so data centres serialize in the order they were added.
	 */
	@SerializedName("m") //m = map
	private LinkedHashMap<EntityDataKey, EntityDataCenter> entityDataCenterMap = new LinkedHashMap<EntityDataKey, EntityDataCenter>(); 

	public String getCustomerName() {
		return customerName;
	}
	
	/**
	 * Static, so setGDFChanged on any instance changes what isGDFChange returns for every
	 * instance, and the flag is never serialized.
	 */
	private static boolean isGDFChanged = false;

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public LinkedHashMap<EntityDataKey, EntityDataCenter> getEntityDataCenterMap() {
		return entityDataCenterMap;
	}

	public void setEntityDataCenterMap(
			LinkedHashMap<EntityDataKey, EntityDataCenter> entityDataCenterMap) {
		this.entityDataCenterMap = entityDataCenterMap;
	}

	public String getCustomerColor() {
		return customerColor;
	}

	public void setCustomerColor(String customerColor) {
		this.customerColor = customerColor;
	}

	/**
	 * update criticalAlertCounter and warningAlertCounter which shows no. of critical and warning
	 * alerts in the customer
	 * 
	 * @param severity
	 * @param prevSeveity
	 */
	public void updateAlertCounter(String severity, String prevSeveity) {
		try {
			Log.debugLogAlways(className, "updateAlertCounter", "", "", "severity = " + severity + ", prevSeveity = " + prevSeveity);

			// Each call counts the new severity and removes the previous one. For example,
			// critical to major gives critical -1 and warning +1. Any value other than critical or
			// normal counts as a warning. A null severity throws before anything changes. A null
			// prevSeveity throws after the new severity was counted, so the colour is not
			// recomputed on that call.
			if (severity.equalsIgnoreCase("critical")) {
				criticalAlertCounter++;				
			} else if (!severity.equalsIgnoreCase("normal")) {
				warningAlertCounter++;
			}
			
			if (prevSeveity.equalsIgnoreCase("critical")) {
				criticalAlertCounter--;		
			} else if (!prevSeveity.equalsIgnoreCase("normal")) {
				warningAlertCounter--;
			}
			
			// Critical outranks warnings: for example, critical 0 and warning 2 gives Y, and
			// critical 1 with any warnings gives R.
			if (criticalAlertCounter != 0) {//there is atleast one critical alert in the customerDataMap
				customerColor = "R";
			} else if (warningAlertCounter != 0) {
				customerColor = "Y";
			} else {
				customerColor = "G";
			}

			Log.debugLogAlways(className, "updateAlertCounter", "", "", "criticalAlertCounter = " + criticalAlertCounter + ", warningAlertCounter = " + warningAlertCounter);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateAlertCounter", "", "", "Exception - ", e);
		}
	}

	public int getCapCriAlertCounter() {
		return capCriAlertCounter;
	}

	public void setCapCriAlertCounter(int capCriAlertCounter) {
		this.capCriAlertCounter = capCriAlertCounter;
	}

	public int getCapMajorAlertCounter() {
		return capMajorAlertCounter;
	}

	public void setCapMajorAlertCounter(int capMajorAlertCounter) {
		this.capMajorAlertCounter = capMajorAlertCounter;
	}

	public int getBavCriAlertCounter() {
		return bavCriAlertCounter;
	}

	public void setBavCriAlertCounter(int bavCriAlertCounter) {
		this.bavCriAlertCounter = bavCriAlertCounter;
	}

	public int getBavMajorAlertCounter() {
		return bavMajorAlertCounter;
	}

	public void setBavMajorAlertCounter(int bavMajorAlertCounter) {
		this.bavMajorAlertCounter = bavMajorAlertCounter;
	}
	
	public boolean isGDFChange(){
		return isGDFChanged;
	}
	
	public void setGDFChanged(boolean isGdfchanged) {
		isGDFChanged = isGdfchanged;
	}
}
