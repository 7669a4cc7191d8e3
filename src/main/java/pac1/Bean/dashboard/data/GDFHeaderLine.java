package pac1.Bean.dashboard.data;

/**
 * Plain holder for the fields of one GDF header line. Nothing here parses or checks values, so
 * each field keeps its default (0, 0.0 or null) until its setter is called.
 */
public class GDFHeaderLine {

	private int testRun;		//test run number
	private int packetSize;		//packet size
	private String dateTime;	//date of the test run
	private int gdfVersion;		//version of gdf file
	private double timestamp;		//timestamp of GDF file
	private int numGroups;		//number of groups in GDF file	
	private int interval;		//interval for new updates of data
	/**
	 * Kept as text next to the int gdfVersion. Nothing here keeps the two in step.
	 */
	private String ver;			//Version of GDF file

	public int getTestRun() {
		return testRun;
	}
	
	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}
	
	public int getPacketSize() {
		return packetSize;
	}
	
	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
	}
	
	public String getDateTime() {
		return dateTime;
	}
	
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	
	public int getGdfVersion() {
		return gdfVersion;
	}
	
	public void setGdfVersion(int gdfVersion) {
		this.gdfVersion = gdfVersion;
	}
	
	public double getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(double timestamp) {
		this.timestamp = timestamp;
	}
	
	public int getNumGroups() {
		return numGroups;
	}
	
	public void setNumGroups(int numGroups) {
		this.numGroups = numGroups;
	}
	
	public int getInterval() {
		return interval;
	}
	
	public void setInterval(int interval) {
		this.interval = interval;
	}
	
	public String getVer() {
		return ver;
	}
	
	public void setVer(String ver) {
		this.ver = ver;
	}
	
	@Override
	public String toString() 
	{
		return "GDFHeaderLine [testRun=" + testRun + ", packetSize=" + packetSize + ", dateTime=" + dateTime
				+ ", gdfVersion=" + gdfVersion + ", timestamp=" + timestamp + ", numGroups=" + numGroups + ", interval="
				+ interval + ", ver=" + ver + "]";
	}
}
