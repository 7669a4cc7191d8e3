/*
 * Holds one URL's name, response code, time and file size as plain fields. toString prints all
 * four in a bracketed line.
 */
package pac1.Bean;

public class BaseLineRBUPageURLData {
	private String urlName;
	private int responseCode;
	private double time;
	private long fileSize;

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
		// Example output: BaseLineRBUPageURLData [urlName=a, responseCode=200, time=1.5,
		// fileSize=10]. A null urlName prints as null.
		return "BaseLineRBUPageURLData [urlName=" + urlName + ", responseCode=" + responseCode + ", time=" + time
				+ ", fileSize=" + fileSize + "]";
	}

}
