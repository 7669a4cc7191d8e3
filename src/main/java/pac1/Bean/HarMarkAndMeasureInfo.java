package pac1.Bean;

/**
 * One mark or measure with its timing statistics. Every numeric value is held as a String.
 */
public class HarMarkAndMeasureInfo {

	private String pageName = "";
	private String hostName = "";

	private String strName = ""; // Name of mark or measure
	private String strType = "Mark"; // Type of mark or measure
	
	/**
	 * The numeric fields and count default to "-1" until set, so code that parses them must treat
	 * "-1" as not set. strType defaults to "Mark".
	 */
	private String strDuration = "-1"; // Duration of measure
	private String strStartTime = "-1"; // Time when mark set or measure started
	
	private String strMin = "-1"; // Min time for mark or Measure
	private String strMax = "-1"; // Max time for mark or Measure
	
	private String strNinetyPerc = "-1"; // 90th percentile for mark or Measure 
	private String strNinetyFivePerc = "-1"; // 95th percentile for mark or Measure
	
	private String count = "-1";// No of time either measure fire or mark set

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}

	public String getStrDuration() {
		return strDuration;
	}

	public void setStrDuration(String strDuration) {
		this.strDuration = strDuration;
	}

	public String getStrStartTime() {
		return strStartTime;
	}

	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}

	public String getStrMin() {
		return strMin;
	}

	public void setStrMin(String strMin) {
		this.strMin = strMin;
	}

	public String getStrMax() {
		return strMax;
	}

	public void setStrMax(String strMax) {
		this.strMax = strMax;
	}

	public String getStrNinetyPerc() {
		return strNinetyPerc;
	}

	public void setStrNinetyPerc(String strNinetyPerc) {
		this.strNinetyPerc = strNinetyPerc;
	}

	public String getStrNinetyFivePerc() {
		return strNinetyFivePerc;
	}

	public void setStrNinetyFivePerc(String strNinetyFivePerc) {
		this.strNinetyFivePerc = strNinetyFivePerc;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * pageName and hostName are left out of this text.
	 */
	@Override
	public String toString() {
		return "HarMarkAndMeasureInfo [strName=" + strName + ", strType=" + strType + ", strDuration=" + strDuration + ", strStartTime=" + strStartTime + ", strMin=" + strMin + ", strMax=" + strMax + ", strNinetyPerc=" + strNinetyPerc + ", strNinetyFivePerc=" + strNinetyFivePerc + ", count=" + count + "]";
	}
}
