package pac1.Bean;
import WelreRex.operationBean.MibeLix_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

	public class RestResourceProcessor {
		
	/**
	 * Reads limit bytes starting at startOffset and decompresses them as a standalone gzip stream.
	 * The offset must land on a gzip header, because GZIPInputStream reads the header when
	 * constructed and throws otherwise.
	 */
	private static String shovelCompressedFileToString(InputStream in, long startOffset, int limit) {
		String data = null;
		ByteArrayInputStream bais = null;
		GZIPInputStream gzipIn = null;
		BufferedReader br = null;
		try {
			
			// Only the first limit bytes are filled by the read below; the extra 50 bytes stay
			// zero.
			byte[] shovelledData = new byte[limit + 50];
			in.skip(startOffset);
			in.read(shovelledData, 0, limit);
			bais = new ByteArrayInputStream(shovelledData);
			gzipIn = new GZIPInputStream(bais);
			br = new BufferedReader(new InputStreamReader(gzipIn));
			// only the first line of the decompressed content is returned
			if ((data = br.readLine()) != null) {
				if(MibeLix_2.transactionDebugFlag > 1){
					DrillDownLogger.logInfoLog(data, "shovelCompressedFileToString", "",
							"", "After decomress file content- " + data);
				}
			} else {
				// Empty decompressed content returns null, unlike a failure, which returns an
				// empty string.
				return data;
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			// Any failure, including bytes that are not valid gzip, gives an empty string rather
			// than null.
			return "";
		} finally {
			try {
				if (bais != null) {
					bais.close();
				}
				if (gzipIn != null) {
					gzipIn.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("RestResourceProcessor", "",
						"", "", "Exception:", e);
			}
		}		
		return data;
	}

	/**
	 * The file stream is closed here whatever the decompression outcome; errors give an empty
	 * string.
	 */
	public static String decompressFile(String fileName, long startOffset,
			int limit) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			return shovelCompressedFileToString(fis, startOffset, limit);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return "";
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("RestResourceProcessor", "",
							"", "", "Exception:", e);
				}
			}
		}
	}
	
	/**
	 * Same offset and limit contract as decompressFile, but the bytes are read without
	 * decompression; errors give an empty string.
	 */
	public static String getDataFromFile(String fileName, long startOffset,
			int limit) {
		try {
			FileInputStream fis = new FileInputStream(fileName);
			return shovelUnCompressedFileToString(fis, startOffset, limit);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return "";
		}
	}

	/**
	 * Groups backend calls by backend id, then builds one result per id. Returns null if the
	 * grouping or iteration fails.
	 */
	private HashMap<Integer,BTIPResultDTO> getAggBackendInfos(ArrayList<BackendHotSpotDTO> backendInfo) {
		HashMap<Integer,BTIPResultDTO> esponseData = new HashMap<Integer, BTIPResultDTO>();
		try {
			HashMap<Integer,IPAggregateDataDTO> backendIDWiseCountersHolder = new HashMap<Integer,IPAggregateDataDTO>();
			int len = backendInfo.size();
			Log.debugLog("RestResourceProcessor", "", "", "",
					"TERMINAL : 3 -> Total number of backends are : " + len);
			for (int idx = 0; idx < len; idx++) {
				BackendHotSpotDTO backendHotSpotDTO = backendInfo.get(idx);
				Integer bID = backendHotSpotDTO.getBackendId();
				double time = backendHotSpotDTO.getBackendDuration();
				String ipNAmePort = backendHotSpotDTO.getFpInstance();
				
				String networkreq = backendHotSpotDTO.getNetworkreq();
				String networkres = backendHotSpotDTO.getNetworkres();
				double networkDelay = 0.0;
				try {
					// For example, request "12.5" and response "7.5" give 20.0. If either is
					// missing or unparsable, the delay stays 0.0 and the call is still counted.
					networkDelay = Double.parseDouble(networkreq) + Double.parseDouble(networkres);
				} catch(Exception ex) {
					DrillDownLogger.logExceptionLog("RestResourceProcessor", "getAggBackendInfos", "", "",
							"Exception - ",ex);
				}
		
				IPAggregateDataDTO ipAggregateDataDTO = backendIDWiseCountersHolder.get(bID);
				
				if (null == ipAggregateDataDTO) {
					// The first call for an id seeds the counters; later calls add to them.
					ipAggregateDataDTO = new IPAggregateDataDTO();
					ipAggregateDataDTO.setBackendID(bID.intValue()+"");
					ipAggregateDataDTO.setFreshCounters(time, ipNAmePort, networkDelay);
					backendIDWiseCountersHolder.put(bID, ipAggregateDataDTO);
				} else {
					ipAggregateDataDTO.updateCounters(time, ipNAmePort, networkDelay);
					backendIDWiseCountersHolder.put(bID, ipAggregateDataDTO);
				}
			}
			
			Set<Map.Entry<Integer,IPAggregateDataDTO>> dataEntries = backendIDWiseCountersHolder
					.entrySet();
			for (Map.Entry<Integer,IPAggregateDataDTO> dataEntry : dataEntries) {
				try {
					BTIPResultDTO resultDTO = new BTIPResultDTO();
					int bID = dataEntry.getKey();
					IPAggregateDataDTO aggValues = dataEntry.getValue();
					// The sentinels make the first value replace them. With no fpCounters entries,
					// the minimums stay at MAX_VALUE and the maximums at 0.
					double minResTime = Double.MAX_VALUE;
					double maxResTime = 0.0;
					int minCount = Integer.MAX_VALUE;
					int maxCount = 0;
					
					double maxNetworkDelay = 0.0;
					double minNetworkDelay = Double.MAX_VALUE;
					
					Set<Map.Entry<String, FPData>> fpEntries = aggValues.fpCounters
							.entrySet();
					for (Map.Entry<String, FPData> fpEntry : fpEntries) {
						try {
							FPData fpData = fpEntry.getValue();
							int count = fpData.count;
							double respTime = fpData.time;
							
							double networkDelay = fpData.totalNetworkDelay;
							if (respTime < minResTime) {
								minResTime = respTime;
							}
							if (respTime > maxResTime) {
								maxResTime = respTime;
							}
							if (count < minCount) {
								minCount = count;
							}
							if (count > maxCount) {
								maxCount = count;
							}
							
							if (networkDelay < minNetworkDelay) {
								minNetworkDelay = networkDelay;
							}
							if (networkDelay > maxNetworkDelay) {
								maxNetworkDelay = networkDelay;
							}
							
						} catch (Exception ignored) {
						}
					}
					
					resultDTO.setMaxCount(maxCount);
					resultDTO.setMinCount(minCount);
					resultDTO.setMinRespTime(minResTime);//min_total_resp_time
					resultDTO.setMaxRespTime(maxResTime);//max_total_resp_time
					// Averages are the backend's totals divided by its total call count.
					resultDTO.setAvgResponseTime(aggValues.totalRespTime/aggValues.totalCount);//avgRespTime 
					resultDTO.setBackendID(bID+"");
					resultDTO.setTotalCount(aggValues.totalCount);//total_count
					resultDTO.setTotalRespTime(aggValues.totalRespTime);
					
					//Network delay data will be added here....
					resultDTO.setTotalNetworkDelay(aggValues.getToalNetworkDelay());
					resultDTO.setMaxNetworkDelay(maxNetworkDelay);
					resultDTO.setMinNetworkDelay(minNetworkDelay);
					resultDTO.setAverageNetworkDelay(aggValues.getToalNetworkDelay()/aggValues.totalCount);
					
					
					esponseData.put(bID, resultDTO);
				} catch(Exception ignored){
					ignored.printStackTrace();
				}
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "",
					"Exception:", e);
			return null;
		}

		return esponseData;
	}
	
	/**
	 * Builds a reply with the given status, a count of "0" and empty data.
	 */
	private HashMap<String,Object> getErrorData(String statusCode) {
		HashMap<String,Object> data = new HashMap<String, Object>();
		data.put("status",statusCode);
		data.put("totalCount", "0");
		data.put("data", "");
		return data;
	}
	
   }
