/*
 * Serializable container for one graph's time series. It holds sample, minimum, maximum and count
 * arrays that initTimeBasedDTO allocates to one shared length so they can be read index by index,
 * plus a timestamp array that is set separately.
 */
package pac1.Bean.dashboard.data.nf.dto;

import java.io.Serializable;
import java.util.Arrays;

import pac1.Bean.Log;

public class NFTimeBasedDataDTO implements Serializable{

	private static final long serialVersionUID = -7634556245395216538L;
	
	public static String className = "NFTimeBasedDataDTO";
	private double[] arrGraphSamplesData = null;
	private double[] arrMinData = null;
	private double[] arrMaxData = null;
	private long[] arrCountData = null;
	/**
	 * Public unlike the other arrays and not allocated by initTimeBasedDTO, so it stays null until
	 * a caller sets it.
	 */
	public long[] arrTimeStamp = null;
	
	
	/**
	 * Prints only the sample array; min, max, counts and timestamps are left out.
	 */
	@Override
	public String toString() {
		return "NFTimeBasedDataDTO [arrGraphSamplesData=" + Arrays.toString(arrGraphSamplesData) + "]";
	}

	/**
	 * Replaces all four data arrays with new ones of the same length, so index i refers to one
	 * sample across all of them, and every value starts at 0. A negative size throws at the first
	 * allocation, which is logged and leaves the previous arrays in place.
	 */
	public void initTimeBasedDTO(int size){
		String methodName = "initTimeBasedDTO";
		
		try{
			arrGraphSamplesData = new double[size];
			arrMinData = new double[size];
			arrMaxData = new double[size];
			arrCountData = new long[size];
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}
	
	public long[] getArrTimeStamp(){
		return this.arrTimeStamp;
	}
	
	public void setArrTimeStamp(long []arrTS){
		this.arrTimeStamp = arrTS;
	}
	
	public double[] getArrGraphSamplesData() {
		return this.arrGraphSamplesData;
	}
	public void setArrGraphSamplesData(double[] arrGraphSamplesData) {
		this.arrGraphSamplesData = arrGraphSamplesData;
	}
	
	public double[] getArrMinData() {
		return this.arrMinData;
	}
	
	public void setArrMinData(double[] arrMinData){
		this.arrMinData = arrMinData;
	}
	
	public double[] getArrMaxData() {
		return this.arrMaxData;
	}
	
	public void setArrMaxData(double[] arrMaxData){
		this.arrMaxData = arrMaxData;
	}

	public long[] getArrCountData() {
		return this.arrCountData;
	}
	
	public void setArrCountData(long[] arrCountData){
		this.arrCountData = arrCountData;
	}
}
