/*
 * Carries the settings for one packet capture: interface, command text, duration, file size, port
 * and packet count. All of these are plain fields with getters and setters and no validation.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertTcpDumpDTO implements Serializable {
	private static final long serialVersionUID = 8336275809153717181L;
	private String interfaceName;
	private String tcpDumpCommand;
	/**
	 * The numeric settings default to 0 and the strings to null until they are set.
	 */
	private int dumpDuration;
	private int fileSize;
	private int port;
	private int packetNum;

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public int getDumpDuration() {
		return dumpDuration;
	}

	public void setDumpDuration(int dumpDuration) {
		this.dumpDuration = dumpDuration;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setPacketNum(int packetNum) {
		this.packetNum = packetNum;
	}

	public int getPacketNum() {
		return packetNum;
	}

	public String getTcpDumpCommand() {
		return tcpDumpCommand;
	}

	public void setTcpDumpCommand(String tcpDumpCommand) {
		this.tcpDumpCommand = tcpDumpCommand;
	}

	/**
	 * A static accessor that returns the fixed serialization id, not anything tied to a particular
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "AlertTcpDumpDTO [interfaceName = " + interfaceName
				+ ", dumpDuration = " + dumpDuration + ", fileSize = " + fileSize + ", port = " + port + ",packetNum = "
				+ packetNum + ",tcpDumpCommand = " + tcpDumpCommand + "]";
	}
}
