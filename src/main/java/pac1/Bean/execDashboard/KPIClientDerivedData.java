/*
 * Keeps a bounded, oldest-first list of derived data packets plus one current packet being filled.
 * initForDerivedDataPackets must run first to create the list and set the limit and GraphNames.
 * initForNewDataPacket then starts a fresh current packet, and copyAndPutDataPackets appends it to
 * the list, dropping the oldest once the limit is passed.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.data;

public class KPIClientDerivedData implements Serializable {

	private static final Logger logger = LogManager.getLogger(KPIClientDerivedData.class);
	
	private static final long serialVersionUID = 5658672484048135469L;
	private ArrayList<data> arrDerivedDataPackets = null;
	/**
	 * Default cap, replaced by initForDerivedDataPackets or setMaxDataPktLimit.
	 */
	private int maxDataPktLimit 		= 120;
	/**
	 * Transient, so it is not serialized with the packets; a deserialized object has it null until
	 * it is set again.
	 */
	private transient GraphNames	graphNamesObj = null;
	private data msgData = null;
	
	/**
	 * Initializes the list of derived data packets.
	 * @param maxDataPktLimit
	 * @param graphNamesObj
	 * @param debugLevel
	 */
	public void initForDerivedDataPackets(int maxDataPktLimit, GraphNames graphNamesObj, int debugLevel){
		logger.debug("maxDataPktLimit = {}, debugLevel = {}", maxDataPktLimit, debugLevel);
		
		arrDerivedDataPackets = new ArrayList<data>();
		this.maxDataPktLimit = maxDataPktLimit;
		this.graphNamesObj = graphNamesObj;
		
	}
	
	public void initForNewDataPacket(){
		msgData = new data();
		msgData.initForNewTimeBasedData(graphNamesObj);
	}
	/**
	 * Adds a derived data packet, dropping the oldest one once the limit is exceeded.
	 * @param derivedData
	 */
	public void putDerivedDataPackets(data derivedData){
		try {
			 logger.debug("Putting Data Packet. Total Elements In List = {}, maxDataPktLimit = {}",arrDerivedDataPackets.size(), maxDataPktLimit );
			 arrDerivedDataPackets.add(derivedData);
			 // Removes one packet per add. With a limit of 120, the 121st add drops index 0 and
			 // the size returns to 120; if the limit is lowered later, the list shrinks by only
			 // one entry per add.
			 if(arrDerivedDataPackets.size() > maxDataPktLimit){
				 arrDerivedDataPackets.remove(0);
				 
			 }
			 
		} catch (Exception e) {
			logger.error("execpection-   ", e);
		}

	}
	
	/**
	 * Appends the current msgData object itself; calling initForNewDataPacket before filling the
	 * next packet keeps the stored entries as distinct objects.
	 */
	public synchronized void copyAndPutDataPackets(){
		try {
			if(msgData == null) {
				logger.error("data packet not available.");
				return;
			}
			logger.debug("Putting Packet with Sequence Number = {}, Time = {}, Partition Name = {}",
					msgData.getSeqNum(), 
					toTimeString((long)msgData.getAbsTimeStamp()),
					(long)msgData.getPartitionFileName() );
			putDerivedDataPackets(msgData);
			 
		} catch (Exception e) {
			logger.error("execpection-   ", e);
		}

	}
	
	public ArrayList<data> getArrDerivedDataPackets() {
		return arrDerivedDataPackets;
	}


	public void setArrDerivedDataPackets(ArrayList<data> arrDerivedDataPackets) {
		this.arrDerivedDataPackets = arrDerivedDataPackets;
	}


	public int getMaxDataPktLimit() {
		return maxDataPktLimit;
	}


	public void setMaxDataPktLimit(int maxDataPktLimit) {
		this.maxDataPktLimit = maxDataPktLimit;
	}


	public data getMsgData() {
		return msgData;
	}


	public void setMsgData(data msgData) {
		this.msgData = msgData;
	}

	public GraphNames getGraphNamesObj() {
		return graphNamesObj;
	}

	public void setGraphNamesObj(GraphNames graphNamesObj) {
		this.graphNamesObj = graphNamesObj;
	}
	/**
	 * Falls back to the raw millisecond value as text if formatting throws.
	 */
	private String toTimeString(long timeInMiliSec){
		try {
			return ExecutionDateTime.convertDateTimeStampToFormattedString(timeInMiliSec, "MM/dd/yy HH:mm:ss", null);
			
		} catch (Exception e) {
			return timeInMiliSec+"";
		}
	}
	
	

}
