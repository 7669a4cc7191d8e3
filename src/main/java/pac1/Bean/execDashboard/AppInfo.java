/*
 * Carries one application's dashboard figures (throughput, response time, error rate, counts and
 * alert severities) and merges several such rows into one. Call group once for each further row,
 * then call postProcess once. group keeps res as a sum of response time times count, and
 * postProcess divides that sum back into an average. postProcess also replaces eps with a share of
 * errors, picks a colour from the severity counts and resets grpCount to 1. equals and hashCode
 * use only appName, so rows for the same application match in sets and maps whatever their
 * figures.
 */
package pac1.Bean.execDashboard;

import pac1.Bean.TimeBasedDataUtils;

public class AppInfo {
	
	private String appName;
	private String tierName;
	private double tps;
	private double res;
	private double eps;
	private int count;
	/**
	 * Number of rows merged into this one; above 1 it means res holds a weighted sum rather than
	 * an average.
	 */
	private int grpCount=1;
	private int critical=0;
	private int major=0;
	private int minor=0;
	private String color;
	/**
	 * Transient, so serialization skips it, but group adds to it and postProcess reads it to
	 * derive eps.
	 */
	private transient int errCount;
	private long totErrCount;
	int badStore=0;
	int goodStore=0;
	private double order;
	private double scan;

	/**
	 * Adds other's figures into this one. Empty or NaN samples on other are skipped for tps, res,
	 * count, eps, scan and order.
	 */
	public void group(AppInfo other){
		
		// An empty or NaN tps is zeroed first so that adding other's value cannot leave it NaN.
		if(TimeBasedDataUtils.isEmptyORNaNSample(this.tps)){
			this.tps =0 ;
		}

		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getTps())){
			this.tps +=other.getTps();
		}

		
		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getScan())){
			this.scan +=other.getScan();
		}else if(TimeBasedDataUtils.isEmptyORNaNSample(this.scan)){
			this.scan =0;
		}
		
		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getOrder())){
			this.order +=other.getOrder();
		}else if(TimeBasedDataUtils.isEmptyORNaNSample(this.order)){
			this.order=0;
		}
		// Response time is kept as a weighted sum while grouping and averaged in postProcess
		if(this.grpCount == 1){
			// On the first merge this row's own average becomes a weighted sum, for example res
			// 100 with count 10 gives 1000; later merges skip this because grpCount is already
			// above 1.
			this.res =this.res * this.count;
		}
		// Runs after the weighting, so a NaN average (or NaN times count) is zeroed before other's
		// share is added.
		if(TimeBasedDataUtils.isEmptyORNaNSample(this.res)){
			this.res=0;
		}
		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getRes())) {
			// A row that is itself already grouped holds a sum and is added as it is; a single row
			// is weighted first, for example res 200 with count 30 adds 6000, giving 7000 over a
			// count of 40.
			this.res = this.res + (other.getGrpCount() > 1 ? other.getRes() : other.getRes()* other.getCount());
		}
		
		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getCount()))
			this.count += other.getCount();
		
		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getErrCount())) {
			this.errCount +=other.getErrCount();
		}
		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getTotErrCount())) {
			this.totErrCount += other.getTotErrCount();
		}
		if(TimeBasedDataUtils.isEmptyORNaNSample(this.eps)){
			this.eps = 0;
		}

		if(!TimeBasedDataUtils.isEmptyORNaNSample(other.getEps())){
			this.eps += other.getEps();
		}
		// Tier names build up as a comma-separated list, for example "A" and "B" give "A,B".
		this.tierName=this.tierName+","+other.getTierName();
		this.grpCount+=other.getGrpCount();
		this.badStore += other.getBadStore();
		this.goodStore += other.getGoodStore();
		this.critical += other.getCritical();
		this.major += other.getMajor();
		this.minor += other.getMinor();
	}
	/**
	 * Red if there is any critical alert, otherwise yellow if there is any major or minor alert,
	 * otherwise green.
	 */
	public void postProcess(){
		if(this.critical != 0){
			this.color="R";
		}else if((this.major != 0)||(this.minor != 0 )){
			this.color="Y";
		}else{
			this.color="G";
		}
		if(this.grpCount >1){
			if(this.count !=0){
				// Turns the weighted sum back into an average, for example 7000 over 40 gives 175;
				// a zero count leaves the sum as it is.
				this.res= this.res / this.count;
			}
			if(this.totErrCount != 0 ){
				// Replaces the eps summed in group with an error percentage, for example errCount
				// 5 over totErrCount 200 gives 2.5; the cast stops integer division.
				this.eps = (double) this.errCount / this.totErrCount * 100.0;
			}
			
		}
		// Reset so that a later group call treats res as a plain average once more.
		this.grpCount=1;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public double getTps() {
		return tps;
	}
	public void setTps(double tps) {
		this.tps = tps;
	}
	public double getRes() {
		return res;
	}
	public void setRes(double res) {
		this.res = res;
	}
	public double getEps() {
		return eps;
	}
	public void setEps(double eps) {
		this.eps = eps;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getGrpCount() {
		return grpCount;
	}
	public void setGrpCount(int grpCount) {
		this.grpCount = grpCount;
	}
	public int getCritical() {
		return critical;
	}
	public void setCritical(int critical) {
		this.critical = critical;
	}
	public int getMajor() {
		return major;
	}
	public void setMajor(int major) {
		this.major = major;
	}
	public int getMinor() {
		return minor;
	}
	public void setMinor(int minor) {
		this.minor = minor;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public int getErrCount() {
		return errCount;
	}
	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}
	public long getTotErrCount() {
		return totErrCount;
	}
	public void setTotErrCount(long totErrCount) {
		this.totErrCount = totErrCount;
	}
	public int getBadStore() {
		return badStore;
	}
	public void setBadStore(int badStore) {
		this.badStore = badStore;
	}
	public int getGoodStore() {
		return goodStore;
	}
	public void setGoodStore(int goodStore) {
		this.goodStore = goodStore;
	}
	public double getOrder() {
		return order;
	}
	public void setOrder(double order) {
		this.order = order;
	}
	public double getScan() {
		return scan;
	}
	public void setScan(double scan) {
		this.scan = scan;
	}
	@Override
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		if(!(obj instanceof AppInfo))
			return false;
		AppInfo other = (AppInfo) obj;
		// Two rows are equal only when both have a non-null, equal appName, so a row with a null
		// name equals nothing, not even itself.
		if(other.appName != null && this.appName != null && other.appName.equals(this.appName)) {
			return true;
		}
		return false;
	}
	@Override
	public int hashCode() {
		return appName == null ? 0 : appName.hashCode();
	}
	/**
	 * Fills the given object and returns it; it copies name, tiers, metrics, counts, severities
	 * and colour, and leaves badStore, goodStore, order and scan on the target as they were.
	 */
	public AppInfo copyObject(AppInfo obj) {
		obj.setAppName(this.appName);
		obj.setTierName(this.tierName);
		obj.setTps(this.tps);
		obj.setRes(this.res);
		obj.setEps(this.eps);
		obj.setCount(this.count);
		obj.setGrpCount(this.grpCount);
		obj.setCritical(this.critical);
		obj.setMajor(this.major);
		obj.setMinor(this.minor);
		obj.setColor(this.color);
		obj.setErrCount(this.errCount);
		obj.setTotErrCount(this.totErrCount);
		return obj;
	}

}
