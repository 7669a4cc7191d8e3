package pac1.Bean;

import java.util.HashMap;

public class NSPageInstanceDTO {

	/**
	 * Transient, so serialization leaves it out.
	 */
	private final transient String className = "NSPageInstanceDTO";
	private String pageName;
	private String scriptName;
	private String location;
	private String access;
	private String userId;
	private String sessionId;
	private String startTime;
	private String respTime;
	private String status;
	private String childIndex;
	private String pageInstance;
	private String browser;
	private String absoluteStartTime;

	/**
	 * Each field is copied from the row column its header name maps to, or set to "NA" when that
	 * header is absent. pagesummaryToInstFlag is only logged.
	 */
	public NSPageInstanceDTO(String row[], HashMap<String, Integer> headerIndexMap, String pagesummaryToInstFlag) {
		Log.debugLog(className, "call Page Instance DTO", "", "", " pagesummaryToInstFlag = " + pagesummaryToInstFlag);
		// Fields are filled in this order. If any lookup throws, for example an index past the end
		// of row or a null row or map, the fields already set keep their values and the rest stay
		// null.
		try {
			this.pageName = headerIndexMap.get("Page Name") == null ? "NA"
					: row[headerIndexMap.get("Page Name")];
			this.scriptName = headerIndexMap.get("Script Name") == null ? "NA"
					: row[headerIndexMap.get("Script Name")];
			this.userId = headerIndexMap.get("User Id") == null ? "NA"
					: row[headerIndexMap.get("User Id")];
			this.sessionId = headerIndexMap.get("Session Id") == null ? "NA"
					: row[headerIndexMap.get("Session Id")];
			this.startTime = headerIndexMap.get("Start Time") == null ? "NA"
					: row[headerIndexMap.get("Start Time")];
			this.respTime = headerIndexMap.get("Response Time") == null ? "NA"
					: row[headerIndexMap.get("Response Time")];
			this.status = headerIndexMap.get("Status Name") == null ? "NA"
					: row[headerIndexMap.get("Status Name")];
			this.childIndex = headerIndexMap.get("Child Index") == null ? "NA"
					: row[headerIndexMap.get("Child Index")];
			this.pageInstance = headerIndexMap.get("Page Instance") == null ? "NA"
					: row[headerIndexMap.get("Page Instance")];
			this.location = headerIndexMap.get("Location") == null ? "NA"
					: row[headerIndexMap.get("Location")];
			this.access = headerIndexMap.get("Access") == null ? "NA"
					: row[headerIndexMap.get("Access")];
			this.browser = headerIndexMap.get("Browser") == null ? "NA"
					: row[headerIndexMap.get("Browser")];
			this.absoluteStartTime = headerIndexMap.get("Absolute Start Time") == null ? "NA"
					: row[headerIndexMap.get("Absolute Start Time")];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
