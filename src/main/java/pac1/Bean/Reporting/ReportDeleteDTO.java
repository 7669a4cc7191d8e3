/*
 * Serializable holder for a string list exposed through getWordWithPath and setWordWithPath,
 * printed by toString.
 */
package pac1.Bean.Reporting;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportDeleteDTO implements Serializable{

	private static final long serialVersionUID = -869684776037887230L;
	private ArrayList<String> reportDTOList = new ArrayList<String>();
	
	public ArrayList<String> getWordWithPath() {
		return reportDTOList;
	}

	/**
	 * Stores the caller's list itself; a null list makes toString throw.
	 */
	public void setWordWithPath(ArrayList<String> reportDTOList) {
		this.reportDTOList = reportDTOList;
	}
	
	@Override
	public String toString() {
		return reportDTOList.toString();
	}

}
