/*
 * Gathers static helpers for the entity dashboard: turning a customer data container into JSON,
 * finding this host's LAN address, reading the customer name, data-center name and server port
 * from Config with fallbacks, building the data-center configuration, and filtering modified
 * alerts. genEntityDataCenterConfig ties several together: it reads datacenter.conf under the work
 * path and, when that yields no lines, builds one default entry from getDataCenterName,
 * getCurrentDataCenterIP and getNetstormServerPort. Most methods log and swallow exceptions,
 * returning a fallback value instead of throwing.
 */
package pac1.Bean.Entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.rptUtilsBean;

public class EntityUtils {
	public static String className = "EntityUtils";
	
	public static String dataCenterFileName = "datacenter.conf";
	/**
	 * Read once when the class is initialized, so the location of datacenter.conf is fixed from
	 * then on.
	 */
	public static String workPath = Config.getWorkPath();
	
	/**
	 * Field positions in a DATACENTER line split on "|"; position 0 holds the DATACENTER keyword
	 * itself, so a usable line has at least six fields, e.g.
	 * DATACENTER|name|ip|port|socksHost|socksPort.
	 */
	public static byte DATACENTER_NAME_INDEX = 1;
	public static byte DATACENTER_IP_INDEX = 2;
	public static byte DATACENTER_PORT_INDEX = 3;
	public static byte DATACENTER_SOCKS_HOST_INDEX = 4;
	public static byte DATACENTER_SOCKS_PORT_INDEX = 5;
	
	public static String CUSTOMER_NAME = "netstorm.executivedashboard.ndpublic.CustomerName";
	
	/**
	 * Uses HTML escaping disabled, so characters such as < and & appear literally in the JSON.
	 * Trace level above 0 logs entry and exit, above 3 the whole JSON. On any exception the stack
	 * trace is logged and an empty string comes back rather than null.
	 */
	public static String getGsonData(int traceLevel, CustomerDataContainer CustomerDataContainer) {
		try {
			if(traceLevel > 0) {
				Log.debugLogAlways(className, "getGsonData", "", "", "Method Called.");
			}
			
			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			String jsonData = gson.toJson(CustomerDataContainer);
			if(traceLevel > 3) {
				Log.debugLogAlways(className, "getGsonData", "", "", "jsonData = " + jsonData);
			}
			if(traceLevel > 0) {
				Log.debugLogAlways(className, "getGsonData", "", "", "Method End.");
			}
			
			return jsonData;
		}catch(Exception e) {
			Log.stackTraceLog(className, "getGsonData", "", "", "Exception - ", e);
		}
		return "";
	}
	//Utility method to return current host system IP
	public static InetAddress getLocalHostLANAddress() throws UnknownHostException {
	    // Walks every address of every interface, skipping loopback: the first site-local address
	    // (e.g. 192.168.x.x or 10.x.x.x) is returned at once, otherwise the first other
	    // non-loopback address is kept as a fallback, and only when there is none is
	    // InetAddress.getLocalHost used. Any failure, including the null check below, is rethrown
	    // as UnknownHostException carrying the original as its cause.
	    try {
	        InetAddress candidateAddress = null;
	        // Iterate all NICs (network interface cards)...
	        for (Enumeration ifaces = NetworkInterface.getNetworkInterfaces(); ifaces.hasMoreElements();) {
	            NetworkInterface iface = (NetworkInterface) ifaces.nextElement();
	            // Iterate all IP addresses assigned to each card...
	            for (Enumeration inetAddrs = iface.getInetAddresses(); inetAddrs.hasMoreElements();) {
	                InetAddress inetAddr = (InetAddress) inetAddrs.nextElement();
	                if (!inetAddr.isLoopbackAddress()) {
	                    if (inetAddr.isSiteLocalAddress()) {
	                        return inetAddr;
	                    }
	                    else if (candidateAddress == null) {
	                        candidateAddress = inetAddr;
	                    }
	                }
	            }
	        }
	        if (candidateAddress != null) {
	            return candidateAddress;
	        }
	        InetAddress jdkSuppliedAddress = InetAddress.getLocalHost();
	        if (jdkSuppliedAddress == null) {
	            throw new UnknownHostException("The JDK InetAddress.getLocalHost() method unexpectedly returned null.");
	        }
	        return jdkSuppliedAddress;
	    }
	    catch (Exception e) {
	        UnknownHostException unknownHostException = new UnknownHostException("Failed to determine LAN address: " + e);
	        unknownHostException.initCause(e);
	        throw unknownHostException;
	    }
	}
	public static String getCustomerName() {
		String CustomerName = Config.getValue(CUSTOMER_NAME);	
		// Falls back to "Customer" when the configured name is empty.
		if("".equals(CustomerName))
			CustomerName = "Customer";
		
		return CustomerName;
	}
	public static String getCurrentDataCenterIP() {
		try {
			return getLocalHostLANAddress().toString().replace("/", "");
		}
		catch(Exception e) {
			Log.stackTraceLog(className, "getCurrentDataCenterIP", "", "", "Exception - ", e);
		}
		return "127.0.0.1";
	}
	
	public static int getNetstormServerPort() {
		String portClient = Config.getValue("portClient");
		try {
			// Trimming accepts surrounding spaces, e.g. " 8080 " gives 8080; a missing or
			// non-numeric value lands in the catch, is logged, and the port 7001 is returned.
			return Integer.parseInt(portClient.trim());
		}catch(Exception e) {
			Log.errorLog(className, "getNetstormServerPort", "", "", "portClient = " + portClient);
		}
		return 7001;
	}
	
	public static boolean isCurrentDataCenter(String dataCenterIP, String currentDataCenterIP) {
		try {
			// Plain string comparison ignoring case; a null dataCenterIP throws here, is logged,
			// and gives false.
			if(dataCenterIP.equalsIgnoreCase(currentDataCenterIP)) {	
				return true;
			}
		}catch(Exception e) {
			Log.stackTraceLog(className, "isCurrentDataCenter", "", "", "Exception - ", e);
		}
		
		return false;
	}
	
	public static String getDataCenterName(int traceLevel) {
		try {
			if(traceLevel > 0) {
				Log.debugLogAlways(className, "getDataCenterName", "", "", "Method Called.");
			}
			
			String dataCenterName = Config.getValue("netstorm.executivedashboard.ndclient.datacentername");
			// Null and empty both become "NA"; the empty string is returned only when an exception
			// occurs.
			if(dataCenterName == null || dataCenterName.equals("")) {
				dataCenterName = "NA";
			}
			
			if(traceLevel > 0) {
				Log.debugLogAlways(className, "getDataCenterName", "", "", "dataCenterName = " + dataCenterName);	
			}
			
			return dataCenterName;
		}catch(Exception e) {
			Log.stackTraceLog(className, "getDataCenterName", "", "", "Exception - ", e);
		}
		
		return "";
	}
	
	public static EntityDataCenterConfigDTO genEntityDataCenterConfig(int traceLevel) {
		EntityDataCenterConfigDTO entityDataCenterConfigDTO = new EntityDataCenterConfigDTO();
		
		try {
			String fileNameWithPath = workPath + "/" + dataCenterFileName;
			
			if(traceLevel > 0) {
				Log.debugLogAlways(className, "genEntityDataCenterConfig", "", "", "fileNameWithPath = " + fileNameWithPath);
			}
			
			//Read file in vector and set in entityDataCenterConfig.
			Vector vecDataCneterConfig = rptUtilsBean.readFileInVector(fileNameWithPath);
			
			// With no file or no lines, exactly one entry describing this host is returned, with
			// SOCKS host and port "NA", which leaves the SOCKS proxy off.
			if(vecDataCneterConfig == null || vecDataCneterConfig.size() == 0) {
				//Add default data center info.
				String currentDataCenterName = getDataCenterName(traceLevel);
				String currentDataCenterIP = getCurrentDataCenterIP();
				int portClient = getNetstormServerPort();
				
				EntityDataCenterConfig entityDataCenterConfig = new EntityDataCenterConfig();
				entityDataCenterConfig.setDataCenterName(currentDataCenterName);
				entityDataCenterConfig.setDataCenterIP(currentDataCenterIP);
				entityDataCenterConfig.setDataCenterNetstormPort(portClient + "");
				entityDataCenterConfig.setSocksHost("NA");
				entityDataCenterConfig.setSocksPort("NA");
				
				entityDataCenterConfigDTO.addEntityDataCenterConfig(currentDataCenterName, entityDataCenterConfig);
				return entityDataCenterConfigDTO;
			} else {
				//Fetch each line and set data center info in dto.
				for(int i = 0; i < vecDataCneterConfig.size(); i++) {
					String datacenterLine = vecDataCneterConfig.get(i).toString().trim();
					// Only lines beginning with DATACENTER are parsed; any other line is skipped.
					if(datacenterLine.startsWith("DATACENTER")) {
						//Now fetch all fields.
						String []arrDataCenterInfo;
						// This inner try keeps one malformed line, e.g. one with fewer than six
						// fields raising an index error, from stopping the loop; that line is
						// logged and left out of the DTO.
						try {
							if(traceLevel > 0) {
								Log.debugLogAlways(className, "genEntityDataCenterConfig", "", "", "datacenterLine = " + datacenterLine);
							}
							
							arrDataCenterInfo = rptUtilsBean.strToArrayData(datacenterLine, "|");
							String dataCenterName = arrDataCenterInfo[DATACENTER_NAME_INDEX];
							String dataCenterIP = arrDataCenterInfo[DATACENTER_IP_INDEX];
							String dataCenterNetstormPort = arrDataCenterInfo[DATACENTER_PORT_INDEX];
							String socksHost = arrDataCenterInfo[DATACENTER_SOCKS_HOST_INDEX];
							String socksPort = arrDataCenterInfo[DATACENTER_SOCKS_PORT_INDEX];
							
							EntityDataCenterConfig entityDataCenterConfig = new EntityDataCenterConfig();
							entityDataCenterConfig.setDataCenterName(dataCenterName);
							entityDataCenterConfig.setDataCenterIP(dataCenterIP);
							entityDataCenterConfig.setDataCenterNetstormPort(dataCenterNetstormPort);
							
							entityDataCenterConfig.setSocksHost(socksHost);
							entityDataCenterConfig.setSocksPort(socksPort);
							
							// The proxy flag is set only when both host and port differ from "NA";
							// host "proxy1" with port "NA" leaves it off.
							if(!arrDataCenterInfo[DATACENTER_SOCKS_HOST_INDEX].equals("NA") && !arrDataCenterInfo[DATACENTER_SOCKS_PORT_INDEX].equals("NA")) {
								entityDataCenterConfig.setSocksProxyEnable(true);
							}
							
							entityDataCenterConfigDTO.addEntityDataCenterConfig(dataCenterName, entityDataCenterConfig);
						}catch(Exception e) {
							Log.stackTraceLog(className, "genEntityDataCenterConfig", "", "", "Exception - ", e);
						}
					}
				}
			}
		}catch(Exception e) {
			Log.stackTraceLog(className, "genEntityDataCenterConfig", "", "", "Exception - ", e);
		}
		
		if(traceLevel > 2) {
			Log.debugLogAlways(className, "genEntityDataCenterConfig", "", "", "entityDataCenterConfigDTO = " + entityDataCenterConfigDTO);
		}
		
		return entityDataCenterConfigDTO;
	}
	
	/**
	 * Returns a new list with, in input order, only the alerts whose isAlertModified is true; the
	 * input list is not changed. If an exception occurs partway, the alerts collected so far are
	 * still returned, and the total count is logged at every trace level.
	 */
	public static List<ActiveAlerts> getModifiedAlerts(int traceLevel, List<ActiveAlerts> allAlertLine) {
		if(traceLevel > 0) {
			Log.debugLogAlways(className, "getModifiedAlerts", "", "", "Method Called. allAlertLine size = " + allAlertLine.size());
		}
		List<ActiveAlerts> alertsModified = new ArrayList<ActiveAlerts>();
		
		try {
			for(int i = 0; i < allAlertLine.size(); i++) {
				ActiveAlerts activeAlerts = allAlertLine.get(i);
				if(activeAlerts.isAlertModified()) {
					if(traceLevel > 0) {
						Log.debugLogAlways(className, "getModifiedAlerts", "", "", "activeAlerts = " + activeAlerts + " is modiefied.");
					}
					alertsModified.add(activeAlerts);
				}
			}
		}catch(Exception e) {
			Log.stackTraceLog(className, "getModifiedAlerts", "", "", "Exception - ", e);
		}
		Log.debugLogAlways(className, "getModifiedAlerts", "", "", "Total Alerts Modified = " + alertsModified.size());
		return alertsModified;
	}
}
