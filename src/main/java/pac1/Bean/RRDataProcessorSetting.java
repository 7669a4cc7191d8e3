/*
 * Mutable settings holder whose fields start with defaults and are exposed through plain getters
 * and setters. Nothing here validates values, and toString prints every field.
 */
package pac1.Bean;

import java.util.LinkedHashMap;

public class RRDataProcessorSetting{
	
	String LogDirectory = "";
	String ResDirectory = "";
	byte debugLevel = 0;
	/**
	 * backupFile is kept as the string "1" by default, not as a number or flag.
	 */
	String backupFile = "1";
	/**
	 * Byte fields such as totThreads (4) and maxDays (30) can only hold -128 to 127.
	 */
	byte totThreads = 4;
	/**
	 * Both maps stay null until a setter supplies them, so readers must handle null.
	 */
	LinkedHashMap<String,String> servicemap = null;
	LinkedHashMap<String,String> headermap = null;

	//set default for variable
	byte maxDays = 30;
	String delimeter = "|";
	/**
	 * reqResInitial and reqResInc default to 10 * 1024 = 10240.
	 */
	long reqResInitial = 10 * 1024;
	long reqResInc = 10 * 1024;
	/**
	 * buffInitial and buffInc default to 100 * 1024 * 1024 = 104857600, which still fits an int
	 * but is stored as long.
	 */
	long buffInitial = 100 *1024 * 1024;
	long buffInc = 100 *1024 * 1024;
	
	//reactive replay shared memory settings
	String shMemPath = "";
	/**
	 * Computed once per instance at construction from Config.getHPDRootPath() plus
	 * "/reactive_replay"; shMemPath starts empty.
	 */
	String shMemKey = Config.getHPDRootPath()+"/reactive_replay";
	
	public String getLogDirectory() {
		return LogDirectory;
	}
	public void setLogDirectory(String logDirectory) {
		LogDirectory = logDirectory;
	}
	public String getResDirectory() {
		return ResDirectory;
	}
	public void setResDirectory(String resDirectory) {
		ResDirectory = resDirectory;
	}
	public byte getDebugLevel() {
		return debugLevel;
	}
	public void setDebugLevel(byte debugLevel) {
		this.debugLevel = debugLevel;
	}
	public String getBackupFile() {
		return backupFile;
	}
	public void setBackupFile(String backupFile) {
		this.backupFile = backupFile;
	}
	public byte getTotThreads() {
		return totThreads;
	}
	public void setTotThreads(byte totThreads) {
		this.totThreads = totThreads;
	}
	public LinkedHashMap<String, String> getServicemap() {
		return servicemap;
	}
	public void setServicemap(LinkedHashMap<String, String> servicemap) {
		this.servicemap = servicemap;
	}
	public LinkedHashMap<String, String> getHeadermap() {
		return headermap;
	}
	public void setHeadermap(LinkedHashMap<String, String> headermap) {
		this.headermap = headermap;
	}
	
	
	public byte getMaxDays() {
		return maxDays;
	}
	public void setMaxDays(byte maxDays) {
		this.maxDays = maxDays;
	}
	public String getDelimeter() {
		return delimeter;
	}
	public void setDelimeter(String delimeter) {
		this.delimeter = delimeter;
	}
	public long getReqResInitial() {
		return reqResInitial;
	}
	public void setReqResInitial(long reqResInitial) {
		this.reqResInitial = reqResInitial;
	}
	public long getReqResInc() {
		return reqResInc;
	}
	public void setReqResInc(long reqResInc) {
		this.reqResInc = reqResInc;
	}
	public long getBuffInitial() {
		return buffInitial;
	}
	public void setBuffInitial(long buffInitial) {
		this.buffInitial = buffInitial;
	}
	public long getBuffInc() {
		return buffInc;
	}
	public void setBuffInc(long buffInc) {
		this.buffInc = buffInc;
	}
	
	public String getShMemPath() {
		return shMemPath;
	}
	public void setShMemPath(String shMemPath) {
		this.shMemPath = shMemPath;
	}
	public String getShMemKey() {
		return shMemKey;
	}
	public void setShMemKey(String shMemKey) {
		this.shMemKey = shMemKey;
	}

	
	@Override
	public String toString() {
		return "RRDataProcessorSetting [LogDirectory=" + LogDirectory + ", ResDirectory=" + ResDirectory
				+ ", debugLevel=" + debugLevel + ", backupFile=" + backupFile + ", totThreads=" + totThreads
				+ ", servicemap=" + servicemap + ", headermap=" + headermap + ", maxDays=" + maxDays + ", delimeter="
				+ delimeter + ", reqResInitial=" + reqResInitial + ", reqResInc=" + reqResInc + ", buffInitial="
				+ buffInitial + ", buffInc=" + buffInc + ", shMemPath=" + shMemPath + ", shMemKey=" + shMemKey + "]";
	}
	
	
	public static void main(String args[]) {
	}
	

	
}
