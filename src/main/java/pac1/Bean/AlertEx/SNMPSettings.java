/*
 * Holds one serializable set of SNMP alert delivery settings as plain fields with getters and
 * setters. No setter validates its input, so any value passed in is stored as given. The numeric
 * codes for version, level and the two protocols start at -1 until a setter assigns them. The port
 * defaults to 162 and the IP address to 127.0.0.1.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

/**************************************************************************
 *  This class contains the SNMP settings.                                *
 *																	      *
 * **************************************************************************/

public class SNMPSettings implements Serializable {

	private static final long serialVersionUID = 68407345678706l;

	private boolean atRuleLevel = false;

	private String snmpServer = "";

	private short port = 162;

	private String IPAddress = "127.0.0.1";

	/**
	 * Version and level are kept as raw byte codes; nothing here maps them to SNMP versions or
	 * security levels.
	 */
	private byte version = -1;

	private byte level = -1;

	private String userName = "";

	/**
	 * The setters store the caller's array and the getters return that same array, so a caller
	 * that clears or changes it changes the stored password too; both password fields are null
	 * until set.
	 */
	private char[] authPassword;

	private char[] privPassword;

	private byte authProtocol = -1;

	private byte privacyProtocol = -1;

	private boolean trap = false;

	private String community = "";

	public boolean isAtRuleLevel() {
		return atRuleLevel;
	}

	public void setAtRuleLevel(boolean atRuleLevel) {
		this.atRuleLevel = atRuleLevel;
	}

	public void setSNMPServer(String snmpserver) {
		this.snmpServer = snmpserver;
	}

	public String getSNMPServer() {
		return snmpServer;
	}

	public void setPort(short port) {
		this.port = port;
	}

	public short getPort() {
		return port;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public void setIPAddress(String IPAddress) {
		this.IPAddress = IPAddress;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	public byte getversion() {
		return version;
	}

	public void setlevel(byte level) {
		this.level = level;
	}

	public byte getlevel() {
		return level;
	}

	public void setUsername(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setAuthPassword(char[] password) {
		this.authPassword = password;
	}

	public char[] getAuthPassword() {
		return authPassword;
	}

	public void setAuthProtocol(byte authprotocol) {
		this.authProtocol = authprotocol;
	}

	public byte getAuthProtocol() {
		return authProtocol;
	}

	public void setPrivPassword(char[] privPassword) {
		this.privPassword = privPassword;
	}

	public char[] getPrivPassword() {
		return privPassword;
	}

	public void setPrivacyprotocol(byte privacyprotocol) {
		this.privacyProtocol = privacyprotocol;
	}

	public byte getPrivacyProtocol() {
		return privacyProtocol;
	}

	public void setTrap(boolean trap) {
		this.trap = trap;
	}

	public Boolean getTrap() {
		return trap;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCommunity() {
		return community;
	}

	@Override
	public String toString() {
		// The password arrays are concatenated as array references, so the text shows each array's
		// type and identity hash rather than its characters, or "null" when unset.
		return "SNMPSettings [snmpServer=" + snmpServer + ", port=" + port + ", IPAddress=" + IPAddress + ", version="
				+ version + ", level=" + level + ", userName=" + userName + ", authPassword=" + authPassword
				+ ", privPassword=" + privPassword + ", authProtocol=" + authProtocol + ", privacyProtocol="
				+ privacyProtocol + ", trap=" + trap + ", community=" + community + "]";
	}

}
