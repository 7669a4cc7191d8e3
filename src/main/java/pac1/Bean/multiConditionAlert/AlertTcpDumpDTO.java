/*
 * Holds Serializable settings for a packet capture tied to an alert: network interface, command
 * text, duration, file size, port and packet count. copyAlertTcpDumpDTO returns a separate
 * instance with every field copied. The two string fields are shared references, which does no
 * harm because strings are immutable. No field is validated, and numbers that are never set stay
 * zero.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertTcpDumpDTO implements Serializable {
	private static final long serialVersionUID = 8336275809153717181L;
	private String interfaceName;
	private String tcpDumpCommand;
	private int dumpDuration;
	private int fileSize;
	private int port;
	private int packetNum;

	public AlertTcpDumpDTO() {
		super();
	}

	public AlertTcpDumpDTO copyAlertTcpDumpDTO () {
		// Copies each of the six fields by hand, so any new field needs its own line here, or the
		// copy will silently drop it.
		AlertTcpDumpDTO tcpDump = new AlertTcpDumpDTO();
		tcpDump.dumpDuration = this.dumpDuration;
		tcpDump.fileSize = this.fileSize;
		tcpDump.interfaceName = this.interfaceName;
		tcpDump.packetNum = this.packetNum;
		tcpDump.port = this.port;
		tcpDump.tcpDumpCommand = this.tcpDumpCommand;
		
		return tcpDump;
	}
	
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
	 * Static accessor that exposes the serialization id.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "AlertTcpDumpDTO [interfaceName = " + interfaceName
				+ ", dumpDuration = " + dumpDuration + ", fileSize = "
				+ fileSize + ", port = " + port +",packetNum = "+packetNum
				+",tcpDumpCommand = "+tcpDumpCommand + "]";
	}

	
}
