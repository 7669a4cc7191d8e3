package pac1.Bean.nhUtil;

/**
 * One cluster of a kubeconfig file: its server and how its certificate is given.
 */
public class KubernetesCluster {
	String name;
	String serverName;
	String securityType;
	String securityInfo;

	public void setName(String name) {
		this.name = name;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public String getSecurityInfo() {
		return securityInfo;
	}

	public void setSecurityInfo(String securityInfo) {
		this.securityInfo = securityInfo;
	}}
