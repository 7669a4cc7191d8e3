/*
 * Fetches customer data as a JSON string through a one-shot socket exchange using Java object
 * serialization. getCustomerData runs a fixed order: connect, send request, receive reply, close.
 * The private steps share the socket and both streams as fields, and each logs and swallows its
 * own exceptions, so a failed connect leaves the streams null and the final result null. The input
 * side accepts only CustomerDataDTO.
 */
package pac1.Bean.Entity;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.Socket;

import pac1.Bean.Log;

public class CustomerDataUtils {
	
	public static String className = "CustomerDataUtils";
	
	private ObjectInputStream ois = null; 
	private ObjectOutputStream oos = null;
	private Socket socketObj = null;
	private int debugLevel = 0;
	public CustomerDataUtils(int debugLevel) {
		this.debugLevel = debugLevel;
	}
	
	private void connectToNetstormServer() {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "connectToNetstormServer", "", "", "Method Called.");
			}
			
			InetAddress hostLANAddress = EntityUtils.getLocalHostLANAddress();
					
			int port = EntityUtils.getNetstormServerPort();
			
			// The output stream is created and flushed before the input stream because the
			// ObjectInputStream constructor blocks until it reads the peer's stream header.
			// Flushing first sends this side's header, so neither end waits on the other.
			socketObj = new Socket(hostLANAddress, port);			
			oos = new ObjectOutputStream(socketObj.getOutputStream());
			oos.flush();
			// Any class descriptor other than CustomerDataDTO fails the read with
			// InvalidClassException, which receiveFromServer logs before returning null.
			ois = new ObjectInputStream(socketObj.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!CustomerDataDTO.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in customer data stream");
					}
					return super.resolveClass(desc);
				}
			};

		} catch (Exception e) {
			Log.stackTraceLog(className, "connectToNetstormServer", "", "", "Exception - ", e);				
		}
	}
	
	/**
	 * Relies on connectToNetstormServer having set oos. If it is null, the NullPointerException is
	 * caught and logged, and nothing is sent.
	 */
	private void sendReqToServer() {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "sendReqToServer", "", "", "Method Called.");							
			}

			//Cleanup Cache. Just a precautionary
			oos.reset();

			// The request carries only the "-1" timestamp; the JSON comes back in the reply.
			CustomerDataDTO customerDataDTO = new CustomerDataDTO("-1");

			oos.writeObject(customerDataDTO);
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "sendReqToServer", "", "", "Method End.");							
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "sendReqToServer", "", "", "Exception - ", e);				
		}		
	}
	
	private String receiveFromServer() {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "receiveFromServer", "", "", "Method Called.");				
			}
			
			Object object = null;
			
			// Reads until a CustomerDataDTO arrives; a null object sleeps two seconds and reads
			// again. End of stream or a rejected class throws, which is logged and yields null.
			while (true) {
				if (ois != null) {
					object = ois.readObject();
					
					if (object == null) {
						Log.debugLogAlways(className, "receiveFromServer", "", "", "readObject() returned null object. So sleeping for 2 seconds. It will retry again.");
						Thread.sleep(2000);
					}
					
					if (object instanceof CustomerDataDTO) {
						CustomerDataDTO customerDataDTO = (CustomerDataDTO) object;
						return customerDataDTO.getCustomerDataInJson();						
					}
				} else {
					//No connection was made, nothing to read
					return null;
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "receiveFromServer", "", "", "Exception - ", e);				
		}
		return null;
	}
	
			
	/**
	 * Closes input, output, then socket, skipping nulls. Because all three share one try, an
	 * exception on one close skips the rest and is only logged.
	 */
	public void closeSocket() {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "closeSocket", "", "", "Method Called");				
			}
			
			if (ois != null ) {
				ois.close();
			}
			if (oos != null ) {
				oos.close();
			}
			if (socketObj != null) {
				socketObj.close();
			}
		} catch (Exception e) {
			Log.errorLog(className, "closeSocket", "", "", "Exception - " + e);				
		}
	}
	
	/**
	 * Each step catches its own errors, so the sequence normally runs through to closeSocket and a
	 * failure shows up only as a null result.
	 */
	public String getCustomerData() {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getCustomerData", "", "", "Method Called.");				
			}
			
			connectToNetstormServer();
			
			sendReqToServer();
			
			String customerDataInString = receiveFromServer();
			
			closeSocket();
			
			return customerDataInString;
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCustomerData", "", "", "Exception - ", e);
		}
		return null;
	}
}
