/*
 * Serializable holder for file contents in several forms (raw bytes, objects, one string, string
 * array) plus flags for large-file handling and whether the file can be shown.
 */
package pac1.Bean;

import java.io.Serializable;

public class FileDataDto implements Serializable {

	/**
	 * Starts as an empty array rather than null, so readers get a zero-length result until data is
	 * set.
	 */
	private byte[] byteArr = new byte[0];
	private Object[] objArray;
	private String strData ="";
	private String[] strFileArr;
	private boolean isForLargeFile;
	/**
	 * Defaults to true, so a file counts as displayable unless a caller clears this flag.
	 */
	private boolean isAbleToDisplayFile = true; 
		
	public void setByteArr(byte[] byterdata) {
		this.byteArr = byterdata;
	}

	public byte[] getByteArr() {
		return byteArr;
	}
	public void setIsForLargeFile(boolean isForLargeFile) {
		this.isForLargeFile = isForLargeFile;
	}

	public boolean getIsForLargeFile() {
		return isForLargeFile;
	}
	
	public void setObjArray(Object[] objArray) {
		this.objArray = objArray;
	}

	public Object[] getObjArray() {
		return objArray;
	}
	
	public void setStrData(String strData) {
		this.strData = strData;
	}

	public String getStrData() {
		return strData;
	}
	
	public void setStrFileArr(String[] strFileArr) {
		this.strFileArr = strFileArr;
	}

	public String[] getStrFileArr() {
		return strFileArr;
	}

	public boolean getIsAbleToDisplayFile() {
		return isAbleToDisplayFile;
	}

	public void setIsAbleToDisplayFile(boolean isAbleToDisplayFile) {
		this.isAbleToDisplayFile = isAbleToDisplayFile;
	}
}
