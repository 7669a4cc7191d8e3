/*
 * Serializable status record for a KPI packet, holding a time stamp, a status code that starts as
 * PACKET_PASS and a backup type that starts as TBTRD_RECOVERY.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;

public class KPIPacketStatus implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Static, non-final codes; PACKET_FAIL and TBTRD_RECOVERY both equal 0, so a value can be read
	 * correctly only with its own field in mind.
	 */
	public static int PACKET_PASS=1;
	public static int PACKET_FAIL=0;
	public static int PACKET_LOST=2;
	
	public static int TBTRD_RECOVERY=0;
	public static int DATA_PACKETS_RECOVERY=1;
	
	private int backup_Type=TBTRD_RECOVERY;
	
	private long timstamp =0;
	private int status = PACKET_PASS;
	
	public long getTimstamp()
	{
		return timstamp;
	}
	public void setTimstamp(long timstamp) 
	{
		this.timstamp = timstamp;
	}
	public int getStatus() 
	{
		return status;
	}
	public void setStatus(int status) 
	{
		this.status = status;
	}
	
	public int getBackup_Type() 
	{
		return backup_Type;
	}
	public void setBackup_Type(int backup_Type)
	{
		this.backup_Type = backup_Type;
	}
}
