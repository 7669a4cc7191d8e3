/*
 * Plain holder for how to reach one data center: its address, a port kept as a string, its name,
 * and an optional SOCKS proxy given by host, port and an on/off flag. Every string starts as null
 * and the flag as false until a setter runs, and no values are checked or parsed here. Unlike
 * EntityDataCenter, it is neither Serializable nor annotated for Gson.
 */
package pac1.Bean.Entity;

public class EntityDataCenterConfig {
	public static String className = "EntityDataCenterConfig";
	
	private String dataCenterIP = null;
	private String dataCenterNetstormPort = null;
	private String dataCenterName = null;
	private String socksHost = null;
	private String socksPort = null;
	/**
	 * Only records whether the SOCKS settings are meant to be used; socksHost and socksPort are
	 * kept either way.
	 */
	private boolean isSocksProxyEnable = false;
	
	public boolean isSocksProxyEnable() {
		return isSocksProxyEnable;
	}
	public void setSocksProxyEnable(boolean isSocksProxyEnable) {
		this.isSocksProxyEnable = isSocksProxyEnable;
	}
	public String getSocksHost() {
		return socksHost;
	}
	public void setSocksHost(String socksHost) {
		this.socksHost = socksHost;
	}
	public String getSocksPort() {
		return socksPort;
	}
	public void setSocksPort(String socksPort) {
		this.socksPort = socksPort;
	}
	public String getDataCenterIP() {
		return dataCenterIP;
	}
	public void setDataCenterIP(String dataCenterIP) {
		this.dataCenterIP = dataCenterIP;
	}
	public String getDataCenterNetstormPort() {
		return dataCenterNetstormPort;
	}
	public void setDataCenterNetstormPort(String dataCenterNetstormPort) {
		this.dataCenterNetstormPort = dataCenterNetstormPort;
	}
	public String getDataCenterName() {
		return dataCenterName;
	}
	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}

	@Override
	public String toString() {
		return "EntityDataCenterConfig [dataCenterIP=" + dataCenterIP + ", dataCenterNetstormPort="
				+ dataCenterNetstormPort + ", dataCenterName=" + dataCenterName + ", socksHost=" + socksHost
				+ ", socksPort=" + socksPort + ", isSocksProxyEnable=" + isSocksProxyEnable + "]";
	}
}
