package pac1.Bean;

import java.util.HashMap;

/**
 * Holds one log report row with every column kept as a String, including id, line number and count
 * values, so nothing is parsed or checked for format here.
 */
public class LogReportDTO {
    private String flowpathinstance;
    private String urlname;
    private String TierName;
    private String Tierid;
    private String ServerName;
    private String Serverid;
    private String AppName;
    private String Appid;
    private String date;
    private String severity;
    private String cName;
    private String methodname;
    private String filename;
    private String linenumber;
    private String message;
    private String count;
    /**
     * Passed as the class name to Log.errorLog when the constructor fails.
     */
    private final transient String className1 = "LogReportDTO";

    // fieldsMap gives the column index of each field in logLine; fields without a column get "-"
    public LogReportDTO(String[] logLine, HashMap<String, Integer> fieldsMap) {
        super();
        try {
            // Each field is filled in declaration order from logLine at the mapped index; for
            // example, with fieldsMap {"severity":1,"message":3} and a four-entry logLine,
            // severity gets logLine[1], message gets logLine[3] and every other field gets "-".
            flowpathinstance = fieldsMap.get("flowpathinstance") == null ? "-" : logLine[fieldsMap.get("flowpathinstance")];
            urlname = fieldsMap.get("urlname") == null ? "-" : logLine[fieldsMap.get("urlname")];
            TierName = fieldsMap.get("TierName") == null ? "-" : logLine[fieldsMap.get("TierName")];
            Tierid = fieldsMap.get("Tierid") == null ? "-" : logLine[fieldsMap.get("Tierid")];
            ServerName = fieldsMap.get("ServerName") == null ? "-" : logLine[fieldsMap.get("ServerName")];
            Serverid = fieldsMap.get("Serverid") == null ? "-" : logLine[fieldsMap.get("Serverid")];
            AppName = fieldsMap.get("AppName") == null ? "-" : logLine[fieldsMap.get("AppName")];
            Appid = fieldsMap.get("Appid") == null ? "-" : logLine[fieldsMap.get("Appid")];
            date = fieldsMap.get("date") == null ? "-" : logLine[fieldsMap.get("date")];
            severity = fieldsMap.get("severity") == null ? "-" : logLine[fieldsMap.get("severity")];
            // The map key here is "classname" while the field is cName; getClassname and
            // setClassname read and write this same field.
            cName = fieldsMap.get("classname") == null ? "-" : logLine[fieldsMap.get("classname")];
            methodname = fieldsMap.get("methodname") == null ? "-" : logLine[fieldsMap.get("methodname")];
            filename = fieldsMap.get("filename") == null ? "-" : logLine[fieldsMap.get("filename")];
            linenumber = fieldsMap.get("linenumber") == null ? "-" : logLine[fieldsMap.get("linenumber")];
            message = fieldsMap.get("message") == null ? "-" : logLine[fieldsMap.get("message")];
            count = fieldsMap.get("count") == null ? "-" : logLine[fieldsMap.get("count")];

        } catch (Exception e) {
            // An index past the end of logLine, a null fieldsMap, or a null logLine with any key
            // mapped ends up here; fields assigned before the failing one keep their values and
            // the rest stay null rather than "-", so a message index of 5 on a four-entry logLine
            // leaves message and count null. The exception is logged and printed but not rethrown,
            // so the caller still gets an object.
            Log.errorLog("LogReportDTO", className1, "", "", "Error in LogReportDTO" + e);
            e.printStackTrace();

        }
    }

    public String getFlowpathinstance() {
        return flowpathinstance;
    }

    /**
     * Setters overwrite the stored value without any check, so passing null replaces the "-"
     * placeholder the constructor may have set.
     */
    public void setFlowpathinstance(String flowpathinstance) {
        this.flowpathinstance = flowpathinstance;
    }

    public String getUrlname() {
        return urlname;
    }

    public void setUrlname(String urlname) {
        this.urlname = urlname;
    }

    public String getTierName() {
        return TierName;
    }

    public void setTierName(String tierName) {
        TierName = tierName;
    }

    public String getTierid() {
        return Tierid;
    }

    public void setTierid(String tierid) {
        Tierid = tierid;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getServerid() {
        return Serverid;
    }

    public void setServerid(String serverid) {
        Serverid = serverid;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppid() {
        return Appid;
    }

    public void setAppid(String appid) {
        Appid = appid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * Returns the value taken from the "classname" column, "-" if that column was unmapped, or
     * null if the constructor failed before reaching it.
     */
    public String getClassname() {
        return cName;
    }

    public void setClassname(String className) {
        cName = className;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLinenumber() {
        return linenumber;
    }

    public void setLinenumber(String linenumber) {
        this.linenumber = linenumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
