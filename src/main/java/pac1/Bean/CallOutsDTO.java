/*
 * Holds callout values in short-named fields with getters and setters. Every numeric field starts
 * at -1, so -1 reads back until a setter runs.
 */
package pac1.Bean;

public class CallOutsDTO {
	
	int t=-1;
	
	int ct=-1;

	public int getCt() {
		return ct;
	}

	public void setCt(int ct) {
		this.ct = ct;
	}
	int st=-1;
	long i=-1;
	/**
	 * The only field without a -1 start; it is null until set.
	 */
	String sn;
	
	
	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	
	double D=-1;
	
	public int getT() {
		return t;
	}

	public void setT(int t) {
		this.t = t;
	}

	public int getSt() {
		return st;
	}

	public void setSt(int st) {
		this.st = st;
	}

	public long getI() {
		return i;
	}

	public void setI(long i) {
		this.i = i;
	}

	public double getD() {
		return D;
	}

	public void setD(double d) {
		D = d;
	}


}
