/*
 * Holds one row of an aggregated exception report, built from a split record line. projectionKeys
 * maps each column name to its index in recordDataSplit, and a column absent from that map becomes
 * "-". The class declares no accessors for these fields.
 */
package pac1.Bean;

import java.util.HashMap;

public class ExceptionAggReportDTO {

	private String exceptionstacktraceid;
	private String StackTrace;
	private String  exceptionthrowingclassid ;
	private String ThrowingClassName;
	private String  exceptionthrowingmethodid;
	private String ThrowingMethodName ;
	private String LineNumber;
	private String ExceptionCount ;
	
	public ExceptionAggReportDTO(String [] recordDataSplit, HashMap<String, Integer> projectionKeys){
		
		// Every field follows one rule: an absent key gives "-", otherwise the indexed cell is
		// copied as is. An index past the end of recordDataSplit throws
		// ArrayIndexOutOfBoundsException. Keys are case-sensitive, so only "StackTrace", not
		// "stacktrace", fills the next field.
		this.exceptionstacktraceid = projectionKeys.get("exceptionstacktraceid")==null?"-":recordDataSplit[projectionKeys.get("exceptionstacktraceid")];
		this.StackTrace = projectionKeys.get("StackTrace")==null?"-":recordDataSplit[projectionKeys.get("StackTrace")];
		this.exceptionthrowingclassid = projectionKeys.get("exceptionthrowingclassid")==null?"-":recordDataSplit[projectionKeys.get("exceptionthrowingclassid")];
		this.ThrowingClassName = projectionKeys.get("ThrowingClassName")==null?"-":recordDataSplit[projectionKeys.get("ThrowingClassName")];
		this.exceptionthrowingmethodid= projectionKeys.get("exceptionthrowingmethodid")==null?"-":recordDataSplit[projectionKeys.get("exceptionthrowingmethodid")];
		this.ThrowingMethodName = projectionKeys.get("ThrowingMethodName")==null?"-":recordDataSplit[projectionKeys.get("ThrowingMethodName")];
		this.LineNumber = projectionKeys.get("LineNumber")==null?"-":recordDataSplit[projectionKeys.get("LineNumber")];
		this.ExceptionCount  = projectionKeys.get("ExceptionCount")==null?"-":recordDataSplit[projectionKeys.get("ExceptionCount")];
		
	}
}
