/*
 * Mutable holder for the settings of one download: a type, a filter string, a source file name, a
 * header and a three-level nested list of strings. Each value is read and written through its own
 * getter and setter.
 */
package pac1.Bean.KPI.bean;

import java.util.ArrayList;

/**
 * <PRE>
 * Bean to hold download variables.
 * 
 * </PRE>
 */
public class ExecDownloadBean
{
	/**
	 * The string fields start as empty strings, so their getters return non-null text unless a
	 * setter was passed null.
	 */
	private String downloadType = "";
	private String varFilterCriteria = "";
	private String strSrcFileName = "";
	/**
	 * Stays null until setJsonData is called, and the setter stores the caller's list itself, so
	 * later changes to that list show here.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> jsonData;
	private String header="";
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getDownloadType()
	{
		return downloadType;
	}
	public void setDownloadType(String downloadType)
	{
		this.downloadType = downloadType;
	}
	public ArrayList<ArrayList<ArrayList<String>>> getJsonData() {
		return jsonData;
	}
	public void setJsonData(ArrayList<ArrayList<ArrayList<String>>> data) {
		this.jsonData = data;
	}
	public String getVarFilterCriteria()
	{
		return varFilterCriteria;
	}
	public void setVarFilterCriteria(String varFilterCriteria)
	{
		this.varFilterCriteria = varFilterCriteria;
	}
	public String getStrSrcFileName()
	{
		return strSrcFileName;
	}
	public void setStrSrcFileName(String strSrcFileName)
	{
		this.strSrcFileName = strSrcFileName;
	}
	@Override
	public String toString() {
		return "ExecDownloadBean [downloadType=" + downloadType + ", varFilterCriteria=" + varFilterCriteria
				+ ", strSrcFileName=" + strSrcFileName + ", jsonData=" + jsonData + ", header=" + header  + "]";
	}
	
}
