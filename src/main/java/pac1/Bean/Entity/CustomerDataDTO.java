/*
 * Envelope exchanged with the server by CustomerDataUtils. The client sends it with
 * clientTimeStamp "-1" and reads customerDataInJson from the instance the server returns. The JSON
 * stays null until set.
 */
package pac1.Bean.Entity;

import java.io.Serializable;

public class CustomerDataDTO implements Serializable {

	private static final long serialVersionUID = -8997109018674510027L;
	
	private String customerDataInJson = null;
	
	private String clientTimeStamp = "-1";
	
	public CustomerDataDTO(String clientTimeStamp) {
		this.clientTimeStamp = clientTimeStamp;
	}
	
	public String getClientTimeStamp() {
		return clientTimeStamp;
	}

	public void setClientTimeStamp(String clientTimeStamp) {
		this.clientTimeStamp = clientTimeStamp;
	}

	public String getCustomerDataInJson() {
		return customerDataInJson;
	}

	public void setCustomerDataInJson(String customerDataInJson) {
		this.customerDataInJson = customerDataInJson;
	}
}
