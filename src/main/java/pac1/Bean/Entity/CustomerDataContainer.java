/*
 * Ordered, serializable collection of customers keyed by EntityDataKey. addCustomerData puts into
 * an insertion-ordered map, so a key equal to an existing one replaces that customer but keeps its
 * original position. Exceptions from put are logged, not thrown.
 */
package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.Log;

public class CustomerDataContainer implements Serializable {

	private static final long serialVersionUID = -4256824564841592202L;

	private LinkedHashMap<EntityDataKey, CustomerData> customerData = new LinkedHashMap<EntityDataKey, CustomerData>();
	
	private static String className = "CustomerDataContainer";

	public LinkedHashMap<EntityDataKey, CustomerData> getCustomerData() {
		return customerData;
	}

	public void setCustomerData(LinkedHashMap<EntityDataKey, CustomerData> customerData) {
		this.customerData = customerData;
	}
	
	public void addCustomerData(EntityDataKey customerDataKey, CustomerData customerDataObj) {
		try {
			customerData.put(customerDataKey, customerDataObj);
		} catch (Exception e) {
			Log.stackTraceLog(className, "addCustomerData", "", "", "Exception - ", e);
		}
	}
}
