/*
 * Mutable holder for one kubeconfig user: its name, a security type and the strings for basic,
 * token or client-certificate login, each with a plain getter and setter; nothing is checked or
 * derived.
 */
package pac1.Bean.nhUtil;

/**
 * One user of a kubeconfig file with its credentials (basic, token or client certificate).
 */
public class KubernetesUsers {
	/**
	 * Fields are package-private, so other classes in pac1.Bean.nhUtil can read and write them
	 * without the accessors; every field starts null.
	 */
	String name;
	String securityType;
	String userName;
	String password;
	String token;
	String clientCertificateKey;
	String clientKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getClientCertificateKey() {
		return clientCertificateKey;
	}

	public void setClientCertificateKey(String clientCertificateKey) {
		this.clientCertificateKey = clientCertificateKey;
	}

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}}
