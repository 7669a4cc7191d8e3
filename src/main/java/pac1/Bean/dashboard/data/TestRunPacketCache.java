/*
 * Keeps a fixed-size ring of monitoring data packets in time order, plus a cache of graph metadata
 * keyed by partition and GDF version, all guarded by one reentrant read-write lock. Packets enter
 * through updateDataPackets, which rejects any packet not newer than the newest cached one and
 * copies it. It then passes the copy to putDataPacket, which rejects a packet whose interval
 * differs from the oldest cached packet before writing it at currentPosition and advancing both
 * indices. Readers walk the ring from startPosition to currentPosition, splitting the walk in two
 * once it has wrapped, to select packets by time range, as newest-first stacks, or as a single
 * neighbour. Graph metadata is stored either as whole GraphNames objects per version, or as one
 * GraphNames template per partition plus a GDFInfoBean header per version, from which a patched
 * copy is built on lookup. init must run before any other method, because it creates the packet
 * array and the lock.
 */
package pac1.Bean.dashboard.data;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FastByteArrayOutputStream;
import pac1.Bean.GDFInfoBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.dashboard.data.tool.ADTLogger;
import pac1.Bean.data;

public class TestRunPacketCache {

	/**
	 * Tag passed as the first argument of the ADTLogger calls in this class.
	 */
	private static String className = "TestRunPacketCache";
	/**
	 * Ring capacity set by init; the wrap arithmetic in putDataPacket and every reader uses this
	 * value rather than the array length.
	 */
	private int maxDataPackets;
	/**
	 * Index of the oldest readable packet. Together with currentPosition it encodes the fill
	 * state: both 0 means empty, start below current means the packets lie contiguously, and start
	 * above current means the run wraps past the end of the array.
	 */
	private int startPosition;
	/**
	 * Only stored, logged and exposed through accessors in this class.
	 */
	private int defaultHours;
	/**
	 * Slot the next packet is written to, so the newest packet sits at currentPosition-1, or at
	 * maxDataPackets-1 when this is 0 after a wrap.
	 */
	private int currentPosition;
	/**
	 * Only read and replaced through its accessors here; nothing in this class fills it or
	 * hmPartitionPropsList.
	 */
	private ArrayList<Long> arrPartitionFileList = new ArrayList<Long>();
	private LinkedHashMap<String, PartitionDataProperties> hmPartitionPropsList = new LinkedHashMap<>();
	/**
	 * Partition name to a map from numeric GDF version to either a full GraphNames (cacheAllGDF
	 * mode) or a GDFInfoBean header; lookups branch on the runtime type of the stored value.
	 */
	private LinkedHashMap<String, LinkedHashMap<Integer, Object>> hmGraphNames = new LinkedHashMap<String, LinkedHashMap<Integer, Object>>();
	/**
	 * One full GraphNames per partition, used as the template that header-only entries are copied
	 * from; a later put for the same partition replaces it.
	 */
	private LinkedHashMap<String, GraphNames> hmPartitionGraphNamesObject = new LinkedHashMap<String, GraphNames>();
	/**
	 * Created by init; in this class it is only read for its size in a log message.
	 */
	private ArrayList<GraphNames> arrGraphNames;
	private data[] arrDataPackets;
	/**
	 * Scratch streams for the serialization round trip in copyDataPacket, replaced on every call;
	 * that method is only called here while the write lock is held.
	 */
	private FastByteArrayOutputStream fastByteStream = null;
	private ObjectOutputStream outputStream = null;
	private ObjectInputStream inputStream = null;
	/**
	 * Null until init runs, so every locking method needs init first. A thread holding the write
	 * lock may also take the read lock, which putDataPacket relies on when it calls
	 * getFirstDataPacket; upgrading read to write is not allowed, which is why putDataPackets
	 * drops its read lock before each put.
	 */
	private ReentrantReadWriteLock lock = null;
	
	/**
	 * Number of sample intervals subtracted from the oldest packet time in
	 * isDataAvailableOfSpecifiedTimeRange, widening the accepted start by that margin.
	 */
	private int CACHE_INITIAL_ROUND_OFF = 2;
	
	// whether cache all GraphNames object or only GDF. If it is false then only GDF will be cached.
	private boolean cacheAllGDF = false;
	/* Constructors of this class */
	public TestRunPacketCache(boolean cacheAllGDF) {
		// Stores the mode that putGraphNamesObject uses to choose between caching whole GraphNames
		// objects and caching headers only; init is still required before use.
		this.cacheAllGDF = cacheAllGDF;
	}//End: Constructor
	
	/**
	 * The argument is not stored here; capacity, the packet array and the lock come only from
	 * init.
	 */
	public TestRunPacketCache(int maxDataPackets) {
	}//End: Constructor 

	/**
	 * Sizes the ring and creates a fresh array, list and lock; it does not touch startPosition,
	 * currentPosition or the graph maps.
	 */
	public void init(int defaultHours, int maxDataPackets) {
		
		try {
			ADTLogger.debugLog(className, "TestRunPacketCache:init", "", "", "Default hours = " 
						+ defaultHours + ", maxDataPackets = " + maxDataPackets + ", cacheAllGDF = " + cacheAllGDF);
		  
			this.defaultHours = defaultHours;
			this.maxDataPackets = maxDataPackets;
			// The array starts filled with null, which isDataAvailableOfSpecifiedTimeRange and
			// getPrevPacketOfInputTime test for.
			arrDataPackets = new data[maxDataPackets];
			arrGraphNames = new ArrayList<GraphNames>();
			lock = new ReentrantReadWriteLock();
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "TestRunPacketCache:init", "Exception - ", e);
		}
	}
	
	
	/* End: Constructors */
	
	/**
	 * Get all cached packets whose time lies within the given range.
	 */
	public ArrayList<data> getPacketsOfSpecifiedRange(long startTimeStamp, long endTimeStamp) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getPacketsOfSpecifiedRange", "", "", "startPosition = " 
							+ startPosition + ", currentPosition = " + currentPosition + ", Max Packets = " 
							+ maxDataPackets + ", Start Time = "+ExecutionDateTime.getDateInFormattedString(startTimeStamp)
							+", End Time = "+ExecutionDateTime.getDateInFormattedString(endTimeStamp));
			}
			lock.readLock().lock();
			// Returns null, not an empty list, when the cache has no array or no packets; a
			// populated cache with no packet in range gives an empty list.
			if(arrDataPackets == null || arrDataPackets.length == 0) {
				ADTLogger.errorLog(className, "getPacketsOfSpecifiedRange", "Packets not available in Cache.");
				return null;
			}
			if(startPosition == 0 && startPosition == currentPosition) {
				ADTLogger.warnLog(className, "getPacketsOfSpecifiedRange", 
						"Packets not available in Cache. Start Position = " 
								+ startPosition + ", Current Position = " + currentPosition);
				return null;
			}
			long packetTime;
			ArrayList<data> arrTemp = new ArrayList<data>();
			// Unwrapped case: the packets occupy startPosition to currentPosition-1. Both bounds
			// of the time filter are inclusive, e.g. with packets at 100, 110 and 120, a range of
			// 110 to 120 returns the last two.
			if(startPosition < currentPosition) {
				for(int i = startPosition; i < currentPosition; i++) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					if(packetTime >= startTimeStamp && packetTime <= endTimeStamp) {
						if(ModuleDebugLevel.cacheLog > 2) {
							ADTLogger.traceLog(className, "getPacketsOfSpecifiedRange", "Added Data Packet of Time = " 
									+ ExecutionDateTime.getDateInFormattedString(packetTime));
						}
						arrTemp.add(arrDataPackets[i]);
					}
				}
			}else {
				// Wrapped case: read from startPosition to the array end, then from slot 0 up to
				// currentPosition-1, which keeps the result in oldest-to-newest order.
				for(int i = startPosition; i < maxDataPackets; i++) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					if(packetTime >= startTimeStamp && packetTime <= endTimeStamp) {
						if(ModuleDebugLevel.cacheLog > 2) {
							ADTLogger.traceLog(className, "getPacketsOfSpecifiedRange", "Added Data Packet of Time = " 
									+ ExecutionDateTime.getDateInFormattedString(packetTime));
						}
						arrTemp.add(arrDataPackets[i]);
					}
				}
				for(int i = 0; i < currentPosition; i++) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					if(packetTime >= startTimeStamp && packetTime <= endTimeStamp) {
						if(ModuleDebugLevel.cacheLog > 2) {
							ADTLogger.traceLog(className, "getPacketsOfSpecifiedRange", "Added Data Packet of Time = " 
									+ ExecutionDateTime.getDateInFormattedString(packetTime));
						}
						arrTemp.add(arrDataPackets[i]);
					}
				}
			}
			return arrTemp;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getPacketsOfSpecifiedRange", "Exception - ", e);
			return null;
		}finally {
			lock.readLock().unlock();	
		}
	}
	
	/**
	 * Get reference to last data packet.
	 */
	public data getLastDataPacket() {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getLastDataPacket", "", "", "startPosition = " 
							+ startPosition + ", currentPosition = " + currentPosition + ", Max Packets = " + maxDataPackets);
			}
			lock.readLock().lock();
			
			// Both positions at 0 is taken as empty; when the ring wraps, putDataPacket moves
			// startPosition to 1 as currentPosition returns to 0.
			if(currentPosition == 0 && startPosition == 0) {
				ADTLogger.errorLog(className, "getLastDataPacket", "Packets not available in Cache.");
				return null;
			}
			
			// currentPosition 0 with startPosition non-zero means the last write filled the final
			// slot and wrapped, so the newest packet is at maxDataPackets-1.
			if(currentPosition == 0) {
				return arrDataPackets[maxDataPackets-1];
			}
			
			return arrDataPackets[currentPosition-1];
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getLastDataPacket", "Exception - ", e);
			return null;
		}finally {
			lock.readLock().unlock();	
		}
	}
	
	/**
	 * Fetching first data packet from cache.
	 */
	public data getFirstDataPacket() {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getFirstDataPacket", "", "", "startPosition = " 
							+ startPosition + ", currentPosition = " + currentPosition + ", Max Packets = " + maxDataPackets);
			}
			lock.readLock().lock();
			if(currentPosition == 0 && startPosition == 0) {
				ADTLogger.errorLog(className, "getFirstDataPacket", "Packets not available in Cache.");
				return null;
			}
			// The packet is returned by reference, so callers share the object held in the cache.
			return arrDataPackets[startPosition];
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getFirstDataPacket", "Exception - ", e);
			return null;
		}finally {
			lock.readLock().unlock();	
		}
	}
	
	/**
	 * Update single data packet into the cache. Use this method when you want to add latest 
	 * data packet into cache. If you using this object across different TestRun data then it will also delete
	 * old data. So make sure before updating single packet, that old data is cleared from cache. Otherwise
	 * INCONSISTENT VALUES WILL GENERATE. 
	 * 
	 * @param dataPkt
	 */
	public void updateDataPackets(data dataPkt) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "updateDataPackets", "", "", "Method Called. Packet Time = " 
					+ ExecutionDateTime.getDateInFormattedString((long)dataPkt.getAbsTimeStamp()) + ", currentPosition = " 
							+ currentPosition + ", startPosition = " + startPosition);
			}
			lock.writeLock().lock();
			
			// An empty cache accepts the first packet without any time check.
			if(currentPosition != startPosition) {
				long lastPktTime = 0, currentPktTime = (long)dataPkt.getAbsTimeStamp();
				// Same newest-slot rule as getLastDataPacket: after a wrap to 0 the newest packet
				// is in the final slot.
				if(currentPosition == 0 && currentPosition < startPosition) {
					lastPktTime = (long)arrDataPackets[maxDataPackets-1].getAbsTimeStamp();
				}else if(currentPosition != startPosition){
					lastPktTime = (long)arrDataPackets[currentPosition-1].getAbsTimeStamp();
				}
				
				long packetTimeDiff = 0;
				// The difference is computed only for the debug log; clamping it to zero has no
				// effect on whether the packet is stored.
				if(lastPktTime > 0) {
					packetTimeDiff = currentPktTime - lastPktTime;
					
					if(packetTimeDiff < 0) {
						ADTLogger.errorLog(className, "updateDataPackets", "packetTimeDiff is less than zero so making packetTimeDiff as zero.");
						packetTimeDiff = 0;
					}
				}
				
				if(ModuleDebugLevel.cacheLog > 0) {
					ADTLogger.debugLog(className, "updateDataPackets", "", "",  "Data Packet Diff = " 
						+ ExecutionDateTime.convertTimeToFormattedString(packetTimeDiff, ":"));
				}
				// Rejects both repeats and out-of-order packets: with a newest packet at 120, a
				// packet stamped 120 or 115 is dropped and one stamped 130 is stored. This keeps
				// the ring sorted by time, which getDataPacketsFromTime and
				// getPrevPacketOfInputTime rely on when they walk backwards.
				if(lastPktTime >= currentPktTime) {
					ADTLogger.errorLog(className, "updateDataPackets", "Duplicate Packet. Ignoring." 
							+ " lastPktTime = " + ExecutionDateTime.getDateInFormattedString(lastPktTime) 
							+ ", currentPktTime = " 
							+ ExecutionDateTime.getDateInFormattedString(currentPktTime)  );
					return;
				}
			}
			// Held through putDataPacket, which re-enters the write lock, so the order check and
			// the put happen as one step.
			

			putDataPacket(copyDataPacket(dataPkt));
			// The packet stored above is the copy made by copyDataPacket, or the caller's original
			// if copying failed. printAllPackets takes the read lock, which is allowed while this
			// thread holds the write lock.
			if(ModuleDebugLevel.cacheLog > 3) {
				printAllPackets();
			}
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "updateDataPackets", 
						"Packet is updated in cache successfully. Max Packets = " 
								+ maxDataPackets + ", Current Position = " 
								+ currentPosition + ", Start Position = " + startPosition);
			}
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "updateDataPackets", "Exception - ", e);
		}finally{
			// The write lock may never have been taken if logging threw. Unlocking a write lock
			// this thread does not hold throws IllegalMonitorStateException.
			if(lock.isWriteLockedByCurrentThread())
				lock.writeLock().unlock();
		}
	}
	
	/**
	 * Updating list of data packets into the cache.
	 * @param arrDataPackets
	 */
	public void putDataPackets(ArrayList<data> arrDataPackets) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putDataPackets", "", "", "Putting List of Data Packets. Size = " 
						+ arrDataPackets.size() + ", currentPosition = " + currentPosition 
									+ ", startPosition = " + startPosition);
			}
			// Unlike updateDataPackets, packets are stored as given, without a serialization copy,
			// and the time check runs under the read lock only.
			lock.readLock().lock();
			long currentPktTime;
			// Positions are reread on every pass, since putDataPacket advances them between
			// passes; an entry not newer than the newest cached packet is skipped, and
			// putDataPacket may still drop one whose interval differs.
			for(int i = 0; i < arrDataPackets.size(); i++) {
				long lastPktTime = 0;
				currentPktTime = (long)arrDataPackets.get(i).getAbsTimeStamp();
				
				if(currentPosition == 0 && currentPosition < startPosition) {
					// this. is needed because the parameter shadows the ring field of the same
					// name.
					lastPktTime = (long)this.arrDataPackets[maxDataPackets-1].getAbsTimeStamp();
				}else if(currentPosition != startPosition){
					lastPktTime = (long)this.arrDataPackets[currentPosition-1].getAbsTimeStamp();
				}
				
				long packetTimeDiff = 0;
				if(lastPktTime > 0) {
					packetTimeDiff = currentPktTime - lastPktTime;
				}

				if(ModuleDebugLevel.cacheLog > 0) {
					ADTLogger.debugLog(className, "putDataPackets", "", "",  "Data Packet Diff = " 
						+ ExecutionDateTime.convertTimeToFormattedString(packetTimeDiff, ":"));
				}
				// On an empty cache lastPktTime stays 0, so only a packet with a positive time is
				// accepted; otherwise the rule matches updateDataPackets.
				if(lastPktTime >= currentPktTime) {
					ADTLogger.errorLog(className, "putDataPackets", "Duplicate Packet. Ignoring." 
							+ " lastPktTime = " + lastPktTime  + ", currentPktTime = " 
							+ currentPktTime );
					continue;
				}
				// read lock cannot be upgraded to the write lock taken by putDataPacket
				lock.readLock().unlock();
				putDataPacket(arrDataPackets.get(i));
				lock.readLock().lock();
			}
			
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putDataPackets", "", "", 
						"Packet is updated in cache successfully. Max Packets = " 
								+ maxDataPackets + ", Current Position = " 
								+ currentPosition + ", Start Position = " + startPosition);
			}
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "putDataPackets", "Exception - ", e);
		}finally{
			// getReadHoldCount counts only this thread's holds, so the read lock is released only
			// when this thread still owns it, which covers an exception thrown before the first
			// lock call.
			if(lock.getReadHoldCount() > 0)
				lock.readLock().unlock();
		}
	}
	
	/**
	 * Adding single data packet into cache. Don't use this method directly, most of the time
	 * you have to use "updateDataPackets()" method to add new data packet into the cache.
	 * 
	 * @param singlePacket
	 */
	public void putDataPacket(data singlePacket) {
		
		try {
			
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putDataPacket", "", "", "Putting Data Packets of Time = " 
						+ ExecutionDateTime.getDateInFormattedString((long)singlePacket.getAbsTimeStamp())
									 + ", Before Putting. currentPosition = " + currentPosition + ", startPosition = " + 
											 startPosition + ", maxDataPackets = " + maxDataPackets);
			}
			
			lock.writeLock().lock();
			
			/**
			 * don't add this packet if it is not belong same sample interval which exists in cache.
			 */
			data firstDataPkt = getFirstDataPacket();
			if(firstDataPkt != null && singlePacket !=null
					&& (firstDataPkt.getInterval()) != (singlePacket.getInterval())) {
				
				ADTLogger.errorLog(className, "putDataPacket", 
						"Current sample interval didn't match with existing samples of cache , firstDataPkt pkt interval " + firstDataPkt.getInterval() + ", current pkt interval " + singlePacket.getInterval() + ". Preventing in cache update.");
				return;
			}
			
			// Worked example with maxDataPackets 3 from empty: the first two puts go to slots 0
			// and 1 (currentPosition 2, startPosition 0). The third fills slot 2, currentPosition
			// wraps to 0 and startPosition becomes 1. The fourth overwrites slot 0, giving
			// currentPosition 1 and startPosition 2. Once wrapped, readers therefore see
			// maxDataPackets-1 packets, and for a capacity of 2 or more the positions stay
			// unequal, keeping the empty state distinct.
			arrDataPackets[currentPosition] = singlePacket;
			
			currentPosition++;
			if(currentPosition == maxDataPackets) {
				currentPosition = 0;
			}
			// The write caught up with the oldest packet, so the oldest is moved one slot past the
			// new write position, and wrapped to 0 below when that runs off the end.
			if(currentPosition <= startPosition) {
				startPosition = currentPosition+1;
			}
			if(startPosition == maxDataPackets) {
				startPosition = 0;
			}
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "putDataPacket", "Exception - ", e);
		}finally {
			lock.writeLock().unlock();
		}
	}
	
	/**
	 * Get GraphNames object of specified partition from Cache. 
	 * @param partitionName
	 * @param partitionGDFVersion
	 */
	public GraphNames getGraphNamesObjectByPartitionAndVersion(String partitionName, String partitionGDFVersion) {
		

		try {
			
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getGraphNamesObjectByPartitionAndVersion", "", "", "Method Called. partitionName = " + partitionName + ", gdfVersion = " + partitionGDFVersion);
			}
			
			lock.readLock().lock();
			
			LinkedHashMap<Integer, Object> hmGDFObject = hmGraphNames.get(partitionName);
			if(hmGDFObject==null) {
				ADTLogger.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", "GraphNames object not available for partition = " + partitionName);
				return null;
			}
			
			// A null or blank version is looked up as 0; a non-numeric one makes parseInt throw,
			// which ends in the catch and a null result.
			int gdfVersion = 0;
			if(partitionGDFVersion != null && !partitionGDFVersion.trim().isEmpty()) {
				gdfVersion = Integer.parseInt(partitionGDFVersion);
			}
			
			if(!hmGDFObject.containsKey(gdfVersion)){
				ADTLogger.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", 
						"Graph Names object not available in cache. partitionName = " + partitionName 
						+ ", partitionGDFVersion = " + gdfVersion + ", Total = " + arrGraphNames.size());
				return null;
			}
			
			// if graphName object present in cache then return this object
			Object cacheObject = hmGDFObject.get(gdfVersion);
			GraphNames cacheGraphsObject = null;
			// In cacheAllGDF mode a stored GraphNames is returned as is, shared with the cache. A
			// header stored by putGDFHeader in this mode is not a GraphNames, so it falls through
			// to the header path below.
			if(cacheAllGDF==true) {
				if(cacheObject instanceof GraphNames)  {
					cacheGraphsObject = (GraphNames) cacheObject; 
					if(ModuleDebugLevel.cacheLog > 0) {
						ADTLogger.debugLog(className, "getGraphNamesObjectByPartitionAndVersion", "", "",
								"Cache containing whole GraphNames object. "
								+ "Returning cached version of GraphNames for partition = "
										+ partitionName + ", GDF Version = "+gdfVersion+", Packet Size = "
								+cacheGraphsObject.getSizeOfMsgData()+", GraphNames Paritition = "
								+cacheGraphsObject.getPartitionDirName()+", GraphNames GDF = "
								+cacheGraphsObject.getGDFVersion());
					}
					return cacheGraphsObject;
				}
			} 
			
			// Any other stored type, including a null value, ends the lookup here.
			if(cacheObject instanceof GDFInfoBean==false) {
				// if not contain GDFInfoBean as well as GraphNames objects then something went wrong
				ADTLogger.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", 
						"Cache don't have GraphNames as well as GDFInfoHeader object for partition = "
								+ partitionName + ", GDF Version = "+gdfVersion+". Containing object = "+cacheObject);
				return null;
			}
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getGraphNamesObjectByPartitionAndVersion", "", "",
						"Cache containing only GDF Header. Processing and creating GraphNames for partition = "
						+ partitionName + ", GDF Version = "+gdfVersion);
			}
			
			// The header path needs the partition's template, stored by putGraphNamesObject or
			// putPartitionGraphNames.
			if(!hmPartitionGraphNamesObject.containsKey(partitionName)) {
				ADTLogger.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", 
						"Graph Names object not available in Partition GraphNames List. partitionName = " 
								+ partitionName + ", partitionGDFVersion = " + gdfVersion 
								+ ", Total Available GraphNames object per partition = " + hmPartitionGraphNamesObject.size());
				return null;
			}
			
			long startTime = System.currentTimeMillis();
			// setPartitionName and setGDFVersion below act on the copy, not on the cached template
			// object.
			GraphNames cloneGraphNames = hmPartitionGraphNamesObject.get(partitionName).shallowCopy();
			// The elapsed time is integer milliseconds divided by 1000, so anything under a second
			// logs as 0.
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getGraphNamesObjectByPartitionAndVersion",
						"Time Taken in cloning object = "+(System.currentTimeMillis()-startTime)/1000L
						+" seconds.");
			}
			
			if(cloneGraphNames==null) {
				ADTLogger.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", 
						"Error in cloning GraphNames object. partitionName = " 
								+ partitionName + ", partitionGDFVersion = " + gdfVersion 
								+ ", Total Available GraphNames object per partition = " + hmPartitionGraphNamesObject.size());
				return null;
			}
			
			GDFInfoBean cloneHeader = cloneGraphNames.getGDFHeader();
			GDFInfoBean cachedHeader = (GDFInfoBean) cacheObject;
			
			// updating updated GDF Header information in cloned GraphNames object. 
			// This information includes attributes those can be varied per test scenario.
			cloneHeader.setHeaderLength(cachedHeader.getHeaderLength());
			cloneHeader.setProgressInterval(cachedHeader.getProgressInterval());
			cloneHeader.setSizeOfMsgData(cachedHeader.getSizeOfMsgData());
			cloneHeader.setTotalGroups(cachedHeader.getTotalGroups());
			cloneHeader.setTestRunStartDateTime(cachedHeader.getTestRunStartDateTime());
			
			// Setting partition and GDF version in newly updated GraphNames object.
			cloneGraphNames.setPartitionName(partitionName);
			// The raw version string is stored, not the parsed int, so a blank input stays blank
			// on the copy.
			cloneGraphNames.setGDFVersion(partitionGDFVersion);
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getGraphNamesObjectByPartitionAndVersion",
						"Updating GDF Header in Cloned GraphNames object. = "
						+ partitionName + ", GDF Version = "+gdfVersion+", Packet Size = "
						+cloneHeader.getSizeOfMsgData());
			}
			return cloneGraphNames;
		}catch(Exception e) {
			// Only this message is logged here, not the exception itself.
			ADTLogger.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", 
					"Error in getting GraphNames object from cache.");
			return null;
		}finally {
			lock.readLock().unlock();
		}
	}
	
	/**
	 * Putting GraphNames into cache.
	 * @param gNames
	 */
	public void putGraphNamesObject(GraphNames gNames) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putGraphNamesObject", "", "", "Method Called.");
			}
			
			// Locking before the null check means the early return still passes through the
			// finally unlock.
			lock.writeLock().lock();
			if(gNames == null) {
				ADTLogger.errorLog(className, "putGraphNamesObject", "GraphNames object must not be null.");
				return;
			}
			
			String partitionFileName = gNames.getPartitionDirName();
			String partitionGDFVer = gNames.getGdfVersion();
			
			// Same parsing as the lookup: null or blank becomes version 0, while a non-numeric
			// value throws and is logged by the catch before any map is changed.
			int gdfVersion = 0;
			if(partitionGDFVer != null && !partitionGDFVer.trim().isEmpty()) {
				gdfVersion = Integer.parseInt(partitionGDFVer);
			}
			
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putGraphNamesObject", "", "", 
						"Adding GraphNames object with Partition Name = " + partitionFileName + ", and GDF Version = " + gdfVersion);
			}
			
			// The partition entry is created on first use; storing an existing version replaces
			// its value.
			LinkedHashMap<Integer, Object> hmGDFObject = hmGraphNames.get(partitionFileName);
			
			if(hmGDFObject==null) {
				hmGDFObject = new LinkedHashMap<Integer, Object>();
				hmGraphNames.put(partitionFileName, hmGDFObject);
			}
			
			// The mode set at construction decides the value type that
			// getGraphNamesObjectByPartitionAndVersion later branches on.
			if(cacheAllGDF == true) {
				if(ModuleDebugLevel.cacheLog > 0) {
					ADTLogger.debugLog(className, "putGraphNamesObject", "", "", 
							"Caching full graphNames object for Partition = " + partitionFileName + ", GDF = " + partitionGDFVer);
				}
				// cacheing GraphNames object for all GDFs.
				hmGDFObject.put(gdfVersion, gNames);
			} else {
				if(ModuleDebugLevel.cacheLog > 0) {
					ADTLogger.debugLog(className, "putGraphNamesObject", "", "", 
							"Caching only GDF Header object for Partition = " + partitionFileName 
						+ ", GDF = " + partitionGDFVer + ", packet size = " + gNames.getSizeOfMsgData());
				}
				// caching full GraphNames object per partition and only the GDF header per version
				hmPartitionGraphNamesObject.put(partitionFileName, gNames);
				// The template is replaced by the latest gNames for the partition while older
				// versions keep their own headers, so a lookup of an older version gets the newest
				// template patched with that version's header fields.
				hmGDFObject.put(gdfVersion, gNames.getGDFHeader());
			}
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "putGraphNamesObject", "Exception - ", e);
		}finally{
			lock.writeLock().unlock();
		}
	}
	
	/**
	 * Putting only GDF Header in the Cache.
	 * @param gdfHeader
	 * @param partition
	 * @param gdfVersion
	 */
	public void putGDFHeader(GDFInfoBean gdfHeader, String partition, int gdfVersion) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putGDFHeader", "", "", "Method Called.");
			}
			
			// Stores the header without a template, as a GDFInfoBean even in cacheAllGDF mode; a
			// lookup of this version succeeds only once the partition also has a template in
			// hmPartitionGraphNamesObject.
			lock.writeLock().lock();
			if(gdfHeader == null) {
				ADTLogger.errorLog(className, "putGDFHeader", 
						"gdfHeader object must not be null for partitionFileName = " 
							+ partition + ", gdfVersion = "+gdfVersion);
				return;
			}
			
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putGDFHeader", "", "", 
						"Adding gdfHeader object with Partition Name = " + partition 
							+ ", and GDF Version = " + gdfVersion);
			}
			
			LinkedHashMap<Integer, Object> hmGDFObject = hmGraphNames.get(partition);
			
			if(hmGDFObject==null) {
				hmGDFObject = new LinkedHashMap<Integer, Object>();
				hmGraphNames.put(partition, hmGDFObject);
			}
			
			
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "putGDFHeader", "", "", 
						"Caching only GDF Header object for Partition = " + partition 
					+ ", GDF = " + gdfVersion + ", packet size = " + gdfHeader.getSizeOfMsgData());
			}
			// An existing header for the same version is replaced.
			hmGDFObject.put(gdfVersion, gdfHeader);
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "putGDFHeader", "Exception - ", e);
		}finally{
			lock.writeLock().unlock();
		}
	}
	
	/**
	 * Put full size Graph Names object per partition in cache
	 * @param partition
	 * @param graphNames
	 */
	public void putPartitionGraphNames(String partition, GraphNames graphNames) {
		
		try {
			lock.writeLock().lock();
			// Replaces any template for the partition; hmGraphNames is not touched, so versions
			// must still be registered through putGDFHeader or putGraphNamesObject.
			hmPartitionGraphNamesObject.put(partition, graphNames);
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "putGDFHeader", "Exception - ", e);
		}finally{
			lock.writeLock().unlock();
		}
	}
	
	/**
	 * Updating GraphNames object in cache. First the GraphNames object is added, then GraphNames
	 * objects of partitions older than the partition of the first cached packet are removed.
	 * 
	 * @param gNames
	 */
	public void updateGraphNamesObjectInCacheList(GraphNames gNames) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "updateGraphNamesObjectInCacheList", 
						"Method Called. Total Object = " + arrGraphNames.size() + ", Adding Partition = " 
									+ gNames.getPartitionDirName() + ", Version = " + gNames.getGdfVersion());
			}
			
			// putGraphNamesObject below takes the write lock again; the reentrant lock counts both
			// holds, and its own finally releases only the inner one.
			lock.writeLock().lock();
			
			putGraphNamesObject(gNames);
			
			// With no packets there is no oldest partition to compare against, so the object is
			// stored and nothing is evicted.
			if(startPosition == 0 && startPosition == currentPosition) {
				ADTLogger.errorLog(className, "updateGraphNamesObjectInCacheList", "Packets not available in cache.");
				return;
			}
			
			// The oldest packet's partition is a double; it is formatted with no fraction digits
			// so it parses as a long below, e.g. 1005.0 becomes 1005.
			String firstPktPartitionName = convertDoubleAsString(arrDataPackets[startPosition].getPartitionFileName());
			
			if(firstPktPartitionName==null) {
				ADTLogger.errorLog(className, "updateGraphNamesObjectInCacheList", "Partition Name must not be null in first data packet of cache.");
				return;
			}
			
			// Names are collected first and removed after the loop, since removing from
			// hmGraphNames while iterating its entry set would throw
			// ConcurrentModificationException. Example: oldest partition 1005 with keys 1001, 1005
			// and 1010 removes only 1001, from both maps.
			ArrayList<String> listGDFPartition = new ArrayList<>();
			for(Map.Entry<String, LinkedHashMap<Integer, Object>> i : hmGraphNames.entrySet()) {
				String gdfPartitionName = i.getKey();
				
				if(gdfPartitionName==null) {
					ADTLogger.errorLog(className, "updateGraphNamesObjectInCacheList", 
							"Partition Name must not be null inside graphNames Object. "
								+ "gdfPartitionName = " + gdfPartitionName);
					continue;
				}
				
				// Keys must be numeric: a non-numeric key makes parseLong throw, the catch logs it
				// and no partition is removed in that call. Only keys of hmGraphNames are checked,
				// so a template whose partition has no entry there stays.
				if(Long.parseLong(firstPktPartitionName) > Long.parseLong(gdfPartitionName)) {
					listGDFPartition.add(gdfPartitionName);
				}
			}
			
			if(listGDFPartition.size()>0) {
				for(int i=0; i<listGDFPartition.size(); i++) {
					String partition = listGDFPartition.get(i);
					hmGraphNames.remove(partition);
					hmPartitionGraphNamesObject.remove(partition);
					ADTLogger.warnLog(className, "updateGraphNamesObjectInCacheList", "Removing/Clearing GraphNames objects from cache of Partition = " + partition + ", First Packet Partition Name = " + firstPktPartitionName);
				}
			}
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "updateGraphNamesObjectInCacheList", "Exception - ", e);
		}finally {
			lock.writeLock().unlock();
		}
	}
	
	/**
	 * The pattern "#" has no grouping and no fraction digits, so the value is written as a plain
	 * integer; DecimalFormat rounds any fraction half-even.
	 */
	private String convertDoubleAsString(double value) {
		DecimalFormat df = new DecimalFormat("#");
		return df.format(value);
	}
	
	/**
	 * Check whether sufficient data available to fulfill user request.
	 * @param startTimeStamp
	 */
	public boolean isDataAvailableOfSpecifiedTimeRange(long startTimeStamp) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "isDataAvailableOfSpecifiedTimeRange", "", "", "startPosition = " 
						+ startPosition + ", currentPosition = " + currentPosition + ", Max Packets = " 
						+ maxDataPackets + ", Start Time = "
						+ExecutionDateTime.getDateInFormattedString(startTimeStamp)
						+", startTimeStamp = "+startTimeStamp);
			}
			lock.readLock().lock();
			if(arrDataPackets == null || arrDataPackets.length == 0) {
				ADTLogger.errorLog(className, "isDataAvailableOfSpecifiedTimeRange", 
						"Packets not available in Cache. Time = " 
						+ ExecutionDateTime.getDateInFormattedString(startTimeStamp));
				return false;
			}
			
			// On an empty cache slot startPosition still holds the null from init, so this returns
			// false.
			if(arrDataPackets[startPosition] == null) {
				ADTLogger.errorLog(className, "isDataAvailableOfSpecifiedTimeRange", 
						"packet object is null in cache. "
						+ "Given startTimeStamp "+startTimeStamp+", startPosition "+startPosition);
				return false;
			}
			
			// Example: an oldest packet at 100000 with interval 5000 and the default round-off of
			// 2 gives 90000, so a request starting at 92000 is answered from cache and one at
			// 85000 is not. Only the start of the request is checked.
			long firstPktTime = (long)arrDataPackets[startPosition].getAbsTimeStamp()-(arrDataPackets[startPosition].getInterval()*CACHE_INITIAL_ROUND_OFF);
			if(startTimeStamp >= firstPktTime) {
				return true;
			}
			
			ADTLogger.errorLog(className, "isDataAvailableOfSpecifiedTimeRange", "Requested Start Time = " + startTimeStamp 
						+ ", First packet time in cache = " 
						+ firstPktTime + ", Start Time = " 
						+ ExecutionDateTime.getDateInFormattedString(startTimeStamp));
			return false;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "isDataAvailableOfSpecifiedTimeRange", "Exception - ", e);
			return false;
		}finally {
			lock.readLock().unlock();	
		}
	}
	
	/**
	 * Print All packets from cache
	 */
	public void printAllPackets() {
		try {
			long packetTime;
			ADTLogger.traceLog(className, "printAllPackets", "Method Called.");
			lock.readLock().lock();
			if(arrDataPackets == null || arrDataPackets.length == 0) {
				ADTLogger.errorLog(className, "printAllPackets", "Packets not available in Cache.");
				return;
			}
			// Same two-part walk as getPacketsOfSpecifiedRange, logging each readable slot in
			// oldest-to-newest order.
			if(startPosition < currentPosition) {
				for(int i = startPosition; i < currentPosition; i++) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					ADTLogger.debugLog(className, "printAllPackets", "i = " + i 
							+ ", Data Packet Time = "+ExecutionDateTime.getDateInFormattedString(packetTime));
				}
			}else {
				for(int i = startPosition; i < maxDataPackets; i++) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					ADTLogger.debugLog(className, "printAllPackets", "i = " + i 
							+ ", Data Packet Time = "+ExecutionDateTime.getDateInFormattedString(packetTime));
				}
				for(int i = 0; i < currentPosition; i++) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					ADTLogger.debugLog(className, "printAllPackets", "i = " + i 
							+ ", Data Packet Time = "+ExecutionDateTime.getDateInFormattedString(packetTime));
				}
			}
		}catch(Exception ex) {
			ADTLogger.exceptionLog(className, "printAllPackets", "Exception - ", ex);
		}finally {
			lock.readLock().unlock();
		}
	}// End: print All Packets
	
	public void printCacheGraphNames() {
		
		try {
			lock.readLock().lock();
			
			// This count is of partition templates, not of hmGraphNames partitions.
			ADTLogger.debugLog(className, "printCacheGraphNames", "Total Cached Partition Information = " + hmPartitionGraphNamesObject.size());
			
			for(Map.Entry<String, LinkedHashMap<Integer, Object>> e: hmGraphNames.entrySet()) {
				String partition = e.getKey();
				if(e.getValue()!=null) {
					ADTLogger.debugLog(className, "printCacheGraphNames", "Available partition in Map = " + partition + ", Available GDF = "+e.getValue().keySet());
				} else {
					ADTLogger.debugLog(className, "printCacheGraphNames", "Partition "+partition+" is cached with empty GDF Map.");
				}
			}
			
			for(Map.Entry<String, GraphNames> e: hmPartitionGraphNamesObject.entrySet()) {
				String partition = e.getKey();
				if(e.getValue()!=null) {
					ADTLogger.debugLog(className, "printCacheGraphNames", "Available partition in Partition Map = " + partition 
							+ ", Available GraphNames GDF = "+e.getValue().getGdfVersion()
							+", partition = "+e.getValue().getPartitionDirName()
							+", Packet Size = "+e.getValue().getSizeOfMsgData()
							+", Total Groups = "+e.getValue().getGroupGraphMap().size()
							);
				} else {
					ADTLogger.debugLog(className, "printCacheGraphNames", "Partition "+partition+" is cached with empty/null GraphNames.");
				}
			}
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "printCacheGraphNames", "Exception - ", e);
		}finally{
			lock.readLock().unlock();
		}
		
	}
	
	/**
	 * Get data packets from passed last packet time.
	 * @param lastPacketTime
	 */
	public Stack<data> getDataPacketsFromTime(long lastPacketTime) {
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getDataPacketsFromTime", "", "", "Method Called." 
						+ " Requested Last Packet Time = "+ExecutionDateTime.getDateInFormattedString(lastPacketTime));
			}
			lock.readLock().lock();
			// Walks from the newest packet back toward the oldest, pushing each packet newer than
			// lastPacketTime and stopping at the first one that is not. Because the ring is in
			// time order, popping the stack yields the new packets oldest first. Example: packets
			// 10, 20, 30 and 40 with lastPacketTime 20 push 40 then 30 and stop at 20, so pops
			// give 30, then 40.
			Stack<data> stackPackets = new Stack<data>();
			
			if(arrDataPackets == null || arrDataPackets.length == 0) {
				ADTLogger.errorLog(className, "getDataPacketsFromTime", 
						"Packets not available in Cache." 
						+" Requested Last Packet Time = "+ExecutionDateTime.getDateInFormattedString(lastPacketTime));
				return stackPackets;
			}
			long packetTime;
			if(startPosition < currentPosition) {
				for(int i = currentPosition-1; i >= startPosition; i--) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					if(lastPacketTime >= packetTime) {
						return stackPackets;
					}
					if(ModuleDebugLevel.cacheLog > 2) {
						ADTLogger.debugLog(className, "getDataPacketsFromTime", "", "", "Added Data Packet of Time = " 
								+ ExecutionDateTime.getDateInFormattedString(packetTime));
					}
					stackPackets.push(arrDataPackets[i]);
				}
				
			}else {
				// Wrapped case: slots currentPosition-1 down to 0 first, then the array end down
				// to startPosition; with currentPosition 0 only the second loop runs.
				for(int i = currentPosition-1; i >= 0; i--) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					if(lastPacketTime >= packetTime) {
						return stackPackets;
					}
					if(ModuleDebugLevel.cacheLog > 2) {
						ADTLogger.debugLog(className, "getDataPacketsFromTime", "", "", "Added Data Packet of Time = " 
								+ ExecutionDateTime.getDateInFormattedString(packetTime));
					}
					stackPackets.push(arrDataPackets[i]);
				}
				for(int i = maxDataPackets-1; i >= startPosition; i--) {
					packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
					if(lastPacketTime >= packetTime) {
						return stackPackets;
					}
					if(ModuleDebugLevel.cacheLog > 2) {
						ADTLogger.debugLog(className, "getDataPacketsFromTime", "", "", "Added Data Packet of Time = " 
								+ ExecutionDateTime.getDateInFormattedString(packetTime));
					}
					stackPackets.push(arrDataPackets[i]);
				}
			}
			return stackPackets;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getDataPacketsFromTime", 
					"Error in Getting Stack of Data Packets. Requested Last Packet Time = "
					+ExecutionDateTime.getDateInFormattedString(lastPacketTime)+", Exception - ", e);
			return new Stack<>();
		}finally {
			lock.readLock().unlock();
		}
	}
	
	/**
	 * Returns the newest packet strictly older than lastPacketTime, skipping null slots and
	 * packets with a non-positive time. Example: packets 10, 20 and 30 with input 25 return 20,
	 * with input 20 return 10, and with input 10 return null.
	 */
	public data getPrevPacketOfInputTime(long lastPacketTime) {
		
		try {
			if(ModuleDebugLevel.cacheLog > 0) {
				ADTLogger.debugLog(className, "getPrevPacketOfInputTime", "", "", "Method Called." 
						+ " Requested Last Packet Time = "+ExecutionDateTime.getDateInFormattedString(lastPacketTime));
			}
			lock.readLock().lock();
			
			if(arrDataPackets == null || arrDataPackets.length == 0) {
				ADTLogger.errorLog(className, "getPrevPacketOfInputTime", 
						"Packets not available in Cache." 
						+" Requested Last Packet Time = "+ExecutionDateTime.getDateInFormattedString(lastPacketTime));
				return null;
			}
			long packetTime;
			if(startPosition < currentPosition) {
				for(int i = currentPosition-1; i >= startPosition; i--) {
					// The null checks let an empty cache, which takes the wrapped branch over
					// slots still holding nulls, finish both loops and return null.
					if(arrDataPackets[i]!=null) {
						packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
						if(packetTime>0 && lastPacketTime > packetTime) {
							return arrDataPackets[i];
						}
					} 
				}
				
			}else {
				for(int i = currentPosition-1; i >= 0; i--) {
					if(arrDataPackets[i]!=null) {
						packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
						if(packetTime>0 && lastPacketTime > packetTime) {
							return arrDataPackets[i];
						}
					}
					
				}
				for(int i = maxDataPackets-1; i >= startPosition; i--) {
					if(arrDataPackets[i]!=null) {
						packetTime = (long)arrDataPackets[i].getAbsTimeStamp();
						if(packetTime>0 && lastPacketTime > packetTime) {
							return arrDataPackets[i];
						}
					}
				}
			}
			return null;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "getPrevPacketOfInputTime", 
					"Error in Getting Stack of Data Packets. Requested Last Packet Time = "
					+ExecutionDateTime.getDateInFormattedString(lastPacketTime)+", Exception - ", e);
			return null;
		}finally {
			lock.readLock().unlock();
		}
	}
	
	/**
	 * Copies the packet by writing it through Java serialization into an in-memory buffer and
	 * reading it back, so the cached packet is a separate object from the caller's.
	 */
	private data copyDataPacket(data dataPackets){
		
		try {
			
			if(ModuleDebugLevel.cacheLog>0) {
				ADTLogger.debugLog(className,  "copyDataPacket", "", "", "Method Called.");
			}
			
			// copying data packet to maintain single copy in the cache
			fastByteStream = new FastByteArrayOutputStream();
			outputStream = new ObjectOutputStream(fastByteStream);
			outputStream.writeObject(dataPackets);
			outputStream.reset();
			inputStream = new ObjectInputStream(fastByteStream.getInputStream());
			data copiedPacket=null;
			copiedPacket = (data) inputStream.readObject();
			/**
			 * after copying we lost memory mapped byteBuffer so to overcome with we are putting 
			 * byteBuffer of previous data packet
			 */
			if(copiedPacket.isReadAsMemoryMapped()) {
				copiedPacket.setMappedByteBuffer(dataPackets.getMappedByteBuffer());
			} else {
				copiedPacket.constructByteBuffer();
			}
			return copiedPacket;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "copyDataPacket", 
					"Exception while copy data packet - ", e);
			// On any failure the caller's original packet is returned and cached without a copy.
			return dataPackets;
		}
	}
	
	public String getCachePacketInfo() {
		
		try {
			lock.readLock().lock();
			
			String info = "defaultHours = " + defaultHours+", cacheAllGDF = "+cacheAllGDF+", Current Position = " + currentPosition 
					+ ", Start Position = " + startPosition+", MaxPackets = " + maxDataPackets;
			// Times are added only when currentPosition is above 0, so right after a wrap to 0 the
			// summary shows positions only.
			if(currentPosition > 0) {
				info += ", Start Packet Time = "
						+ExecutionDateTime.getDateInFormattedString((long)arrDataPackets[startPosition].getAbsTimeStamp()) 
						+ ", Current Packet Time = "+ExecutionDateTime.getDateInFormattedString((long)arrDataPackets[currentPosition-1].getAbsTimeStamp());
			}
			return info;
		}catch(Exception e) {
			ADTLogger.exceptionLog(className, "copyDataPacket", 
					"Error in printing cache information = ", e);
			return "ERROR";
		}finally{
			lock.readLock().unlock();
		}		
	}
	
	/* Getters and Setters */
	public int getMaxDataPackets() {
		return maxDataPackets;
	}

	/**
	 * Changes only the bound used for wrapping and scanning; the array created by init keeps its
	 * length, and no lock is taken.
	 */
	public void setMaxDataPackets(int maxDataPackets) {
		this.maxDataPackets = maxDataPackets;
	}

	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Sets the oldest index without the lock or any check against currentPosition; readers trust
	 * the pair to describe the filled slots.
	 */
	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public int getDefaultHours() {
		return defaultHours;
	}

	public void setDefaultHours(int defaultHours) {
		this.defaultHours = defaultHours;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Sets the write index without the lock or any check against startPosition; readers trust the
	 * pair to describe the filled slots.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public ArrayList<GraphNames> getArrGraphNames() {
		return arrGraphNames;
	}

	public void setArrGraphNames(ArrayList<GraphNames> arrGraphNames) {
		this.arrGraphNames = arrGraphNames;
	}

	/**
	 * Returns the live ring array, so reads through it bypass the lock and the position bounds.
	 */
	public data[] getArrDataPackets() {
		return arrDataPackets;
	}

	public void setArrDataPackets(data[] arrDataPackets) {
		this.arrDataPackets = arrDataPackets;
	}

	public ArrayList<Long> getArrPartitionFileList() {
		return arrPartitionFileList;
	}

	public void setArrPartitionFileList(ArrayList<Long> arrPartitionFileList) {
		this.arrPartitionFileList = arrPartitionFileList;
	}

	public LinkedHashMap<String, PartitionDataProperties> getHmPartitionPropsList() {
		return hmPartitionPropsList;
	}

	public void setHmPartitionPropsList(
			LinkedHashMap<String, PartitionDataProperties> hmPartitionPropsList) {
		this.hmPartitionPropsList = hmPartitionPropsList;
	}
	
	public boolean getCacheAllGDFMode() {
		return cacheAllGDF;
	}
	
	/**
	 * Returns the live map, not a copy, so changes made through it bypass the lock.
	 */
	public LinkedHashMap<String, GraphNames> getPartitionWiseGraphNamesObject() {
		return hmPartitionGraphNamesObject;
	}

	/**
	 * Returns the live version map, not a copy, so changes made through it bypass the lock.
	 */
	public LinkedHashMap<String, LinkedHashMap<Integer, Object>> getGDFGraphNamesMap() {
		return hmGraphNames;
	}
	
	/**
	 * Takes effect on the next isDataAvailableOfSpecifiedTimeRange call; no lock is taken.
	 */
	public void setCacheInitialRoundOff(int CACHE_INITIAL_ROUND_OFF) {
		this.CACHE_INITIAL_ROUND_OFF = CACHE_INITIAL_ROUND_OFF;
	}
	
	public boolean isCacheAllGDF() {
		return cacheAllGDF;
	}
	
	/* End: Getters and Setters */
}
