/*
 * Holds the measurements of one URL loaded as part of a page: its name, response code, time and
 * file size, with plain accessors and a readable toString.
 */
package pac1.Bean;

public class CurrentRBUPageURLData {
	private String urlName = "";
	/**
	 * -1 marks a response code that was never set; time and size start at zero.
	 */
	private int responseCode = -1;
	private double time = 0.0;
	private long fileSize = 0;

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	@Override
	public String toString() {
		return "CurrentRBUPageURLData [urlName=" + urlName + ", responseCode="
				+ responseCode + ", time=" + time + ", fileSize=" + fileSize
				+ "]";
	}

}
