/*
 * Collects request statistics for one host: a total request count, a state text, a summed file
 * size, an average, a vendor label that starts as "Origin", and two parallel groups of counters.
 * One group covers the main domain and the other third-party domains, and each is split by where a
 * response came from: vendor cache hits, origin, browser cache and 304 Not Modified. Nothing here
 * counts or derives anything. Callers raise a counter by reading it with its getter and writing
 * back the sum with its setter, so one increment takes two calls on the same object, and every
 * counter starts at zero.
 */
package pac1.Bean;

public class HarHostInfo {
	
	/**
	 * Overall request count for the host, set independently of the domain and third-party counters
	 * below; the class does not make it equal their sum.
	 */
	private int numRequest = 0;
	
	//State of the Domain
	private String state = "";
	
	//total File Size of the HTML|IMG
	private long fileSize = 0;
	
	//Average of the File size calculation
	private double avgResForDomain = 0.0;
	
	//Vendor of the domain.(Like Akamai Technology,CloudFront,Strangeloop,Origin(default))
	private String vendor = "Origin";
	
	//------------------------------------------------------------------- for main Domain
	private int numDomainBrowserRequest = 0; 				//Total number of main Domain Browser Request(at least 304 came work browser-cache)

	/**
	 * The main-domain counters are int, so a count above Integer.MAX_VALUE wraps to a negative
	 * number instead of failing.
	 */
	private int numDomainAkamaiHIT = 0;
	private int numDomainCloudFrontHIT = 0;
	private int numDomainStrangeLoopHIT = 0;
	private int numDomainOrigRequest = 0;
	/**
	 * numDomainThirdPartyRequest belongs to the main-domain group and is a separate field from
	 * numThirdpartyRequest below; the names differ only in letter case and word order, so pick the
	 * getter carefully.
	 */
	private int numDomainThirdPartyRequest = 0;
	private int numDomainInstart = 0;
	private int numDomainBrowserNotModified = 0;  		//Total number of main Domain Browser Request(304 NOT Modified)
	
	//------------------------------------------------------------------- for Thirdparty Domain
	private int numThirdpartyBrowserRequest = 0;
	
	/**
	 * The third-party counters mirror the main-domain group one to one, so a new response source
	 * needs a field, getter and setter added in both groups to keep them parallel.
	 */
	private int numThirdpartyAkamaiHIT = 0;
	private int numThirdpartyCloudFrontHIT = 0;
	private int numThirdpartyStrangeLoopHIT = 0;
	private int numThirdpartyOrigRequest = 0;
	private int numThirdpartyRequest = 0;
	private int numThirdpartyInstart = 0;
	private int numThirdpartyBrowserNotModified = 0;

	
	//**********Start******Getters / Setters
	public int getNumDomainBrowserRequest() {
		return numDomainBrowserRequest;
	}

	/**
	 * Setters overwrite the count outright, so a negative or lower value is accepted and replaces
	 * the earlier total.
	 */
	public void setNumDomainBrowserRequest(int numDomainBrowserRequest) {
		this.numDomainBrowserRequest = numDomainBrowserRequest;
	}

	//**************************************************************//	
	public int getNumThirdpartyBrowserRequest() {
		return numThirdpartyBrowserRequest;
	}

	public void setNumThirdpartyBrowserRequest(int numThirdpartyBrowserRequest) {
		this.numThirdpartyBrowserRequest = numThirdpartyBrowserRequest;
	}

	//**************************************************************//
	public int getNumDomainAkamaiHIT() {
		return numDomainAkamaiHIT;
	}

	public void setNumDomainAkamaiHIT(int numDomainAkamaiHIT) {
		this.numDomainAkamaiHIT = numDomainAkamaiHIT;
	}

	//**************************************************************//
	
	public int getNumDomainCloudFrontHIT() {
		return numDomainCloudFrontHIT;
	}

	public void setNumDomainCloudFrontHIT(int numDomainCloudFrontHIT) {
		this.numDomainCloudFrontHIT = numDomainCloudFrontHIT;
	}
	
	//**************************************************************//
	
	public int getNumDomainStrangeLoopHIT() {
		return numDomainStrangeLoopHIT;
	}

	public void setNumDomainStrangeLoopHIT(int numDomainStrangeLoopHIT) {
		this.numDomainStrangeLoopHIT = numDomainStrangeLoopHIT;
	}

	//**************************************************************//
	
	public int getNumDomainOrigRequest() {
		return numDomainOrigRequest;
	}

	public void setNumDomainOrigRequest(int numDomainOrigRequest) {
		this.numDomainOrigRequest = numDomainOrigRequest;
	}
		
	//**************************************************************//

	public int getNumDomainThirdPartyRequest() {
		return numDomainThirdPartyRequest;
	}

	public void setNumDomainThirdPartyRequest(int numDomainThirdPartyRequest) {
		this.numDomainThirdPartyRequest = numDomainThirdPartyRequest;
	}

	//**************************************************************//
	
	public int getNumDomainInstart() {
		return numDomainInstart;
	}

	public void setNumDomainInstart(int numDomainInstart) {
		this.numDomainInstart = numDomainInstart;
	}

	//**************************************************************//
	
	public int getNumThirdpartyAkamaiHIT() {
		return numThirdpartyAkamaiHIT;
	}

	public void setNumThirdpartyAkamaiHIT(int numThirdpartyAkamaiHIT) {
		this.numThirdpartyAkamaiHIT = numThirdpartyAkamaiHIT;
	}

	//**************************************************************//
	
	public int getNumThirdpartyCloudFrontHIT() {
		return numThirdpartyCloudFrontHIT;
	}

	public void setNumThirdpartyCloudFrontHIT(int numThirdpartyCloudFrontHIT) {
		this.numThirdpartyCloudFrontHIT = numThirdpartyCloudFrontHIT;
	}

	//**************************************************************//	
	
	public int getNumThirdpartyStrangeLoopHIT() {
		return numThirdpartyStrangeLoopHIT;
	}

	public void setNumThirdpartyStrangeLoopHIT(int numThirdpartyStrangeLoopHIT) {
		this.numThirdpartyStrangeLoopHIT = numThirdpartyStrangeLoopHIT;
	}
	
	//**************************************************************//	
	
	public int getNumThirdpartyOrigRequest() {
		return numThirdpartyOrigRequest;
	}

	public void setNumThirdpartyOrigRequest(int numThirdpartyOrigRequest) {
		this.numThirdpartyOrigRequest = numThirdpartyOrigRequest;
	}
	
	//**************************************************************//

	public int getNumThirdpartyRequest() {
		return numThirdpartyRequest;
	}

	public void setNumThirdpartyRequest(int numThirdpartyRequest) {
		this.numThirdpartyRequest = numThirdpartyRequest;
	}	
	
	//**************************************************************//	
	
	public int getNumThirdpartyInstart() {
		return numThirdpartyInstart;
	}

	public void setNumThirdpartyInstart(int numThirdpartyInstart) {
		this.numThirdpartyInstart = numThirdpartyInstart;
	}	

	//**************************************************************//	
	
	public int getNumRequest() {
		return numRequest;
	}

	public void setNumRequest(int numRequest) {
		this.numRequest = numRequest;
	}
	
	//**************************************************************//	
	
	public String getVendor() {
		return vendor;
	}

	/**
	 * Replaces the default "Origin" label; null or an empty string is stored as given, so readers
	 * cannot rely on a label being present.
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	//**************************************************************//	
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	//**************************************************************//	
	
	public long getFileSize() {
		return fileSize;
	}

	/**
	 * The total size is a long, unlike the int counters, so byte sums over many files do not wrap
	 * at the int limit.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}	
	
	//**************************************************************//	
	
	public double getAvgResForDomain() {
		return avgResForDomain;
	}

	/**
	 * The average is only stored and is not recomputed when fileSize or numRequest change, so a
	 * caller that updates either must set it again to keep it consistent.
	 */
	public void setAvgResForDomain(double avgResForDomain) {
		this.avgResForDomain = avgResForDomain;
	}
		
	//**************************************************************//	
	
	public int getNumDomainBrowserNotModified() {
		return numDomainBrowserNotModified;
	}

	/**
	 * Kept apart from numDomainBrowserRequest; the class never updates one from the other.
	 */
	public void setNumDomainBrowserNotModified(int numDomainBrowserNotModified) {
		this.numDomainBrowserNotModified = numDomainBrowserNotModified;
	}

	//**************************************************************//		
	
	public int getNumThirdpartyBrowserNotModified() {
		return numThirdpartyBrowserNotModified;
	}

	/**
	 * Third-party counterpart of the main-domain 304 counter, starting at zero like every other
	 * counter here.
	 */
	public void setNumThirdpartyBrowserNotModified(int numThirdpartyBrowserNotModified) {
		this.numThirdpartyBrowserNotModified = numThirdpartyBrowserNotModified;
	}
	
	//**********Ended******Getters / Setters
}
