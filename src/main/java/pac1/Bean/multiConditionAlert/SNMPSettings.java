/*
 * Holds the settings for sending SNMP traps: server, port, address, protocol version, security
 * level, user name and community, plus authentication and privacy passwords and protocols.
 * copySnmpSettings builds a separate instance and can mask both passwords. toString leaves the
 * passwords out.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson ignores these property names both when reading and when writing, so an ipAddress that
 * arrives in JSON leaves the field at its default.
 */
@JsonIgnoreProperties(value={"ipAddress","trap","ipaddress"})
public class SNMPSettings implements Serializable{

	private static final long serialVersionUID = 68407345678706L;
	private boolean atRuleLevel = false;
	private String snmpServer = "";
	// 162 is the standard SNMP trap port, and it stays in use until setPort replaces it.
	private short port = 162;
	private String ipAddress = "127.0.0.1";
	// Version, level and both protocol codes start at -1 until a setter assigns them.
	private byte version = -1;
	private byte level = -1;
	private String userName = "";
	private String authPassword;
	private String privPassword;
	private byte authProtocol = -1;
	private byte privProtocol = -1;	
	private String community = "";
	
	public SNMPSettings(){
		
	}
	
	// Both passwords are replaced by a fixed placeholder only when ifHiddenPassword is true and
	// version is 3. For example, version 2 with the flag set still copies the real passwords, and
	// a false flag always copies them. Every other field is copied as it is.
	public SNMPSettings copySnmpSettings(boolean ifHiddenPassword){
		SNMPSettings copyObj = new SNMPSettings();
		
		copyObj.atRuleLevel = this.atRuleLevel;
		copyObj.authProtocol = this.authProtocol;
		copyObj.community = this.community;
		copyObj.ipAddress = this.ipAddress;
		copyObj.level = this.level;
		copyObj.port = this.port;
		copyObj.privProtocol = this.privProtocol;
		if(  ifHiddenPassword && this.version == 3){
			copyObj.authPassword = "$*$*$*$*$";
			copyObj.privPassword = "$*$*$*$*$";
		}else{
			copyObj.authPassword = this.authPassword;
			copyObj.privPassword = this.privPassword;
		}
		copyObj.snmpServer = this.snmpServer;
		copyObj.userName = this.userName;
		copyObj.version = this.version;
		
		return copyObj;
	}
	
	public boolean isAtRuleLevel() {
		return atRuleLevel;
	}

	public void setAtRuleLevel(boolean atRuleLevel) {
		this.atRuleLevel = atRuleLevel;
	}

	public void setSnmpServer(String snmpServer) { 
		this.snmpServer = snmpServer;
	}

	public String getSnmpServer() {
		return snmpServer;
	}

	public void setPort(short port) {
		this.port = port;
	}

	public short getPort() {
		return port;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	public byte getVersion() {
		return version;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public byte getLevel() {
		return level;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public void setAuthProtocol(byte authProtocol) {
		this.authProtocol = authProtocol;
	}

	public byte getAuthProtocol() {
		return authProtocol;
	}

	public void setPrivPassword(String privPassword) {
		this.privPassword = privPassword;
	}

	public String getPrivPassword() {
		return privPassword;
	}

	public void setPrivProtocol(byte privProtocol) {
		this.privProtocol = privProtocol;
	}

	public byte getPrivProtocol() {
		return privProtocol;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCommunity() {
		return community;
	}

	@Override
	public String toString(){
		return "SNMPSettings [snmpServer=" + snmpServer + ", port=" + port
				+ ", ipAddress=" + ipAddress + ", version=" + version
				+ ", level=" + level + ", userName=" + userName
				+ ", authProtocol=" + authProtocol + ", privacyProtocol="
				+ privProtocol + ", community=" + community + "]";
	}

}
