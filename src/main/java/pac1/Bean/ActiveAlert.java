/*
 * Contract for objects that hand out two string-keyed maps of Integer arrays.
 */
package pac1.Bean;

import java.util.HashMap;

public interface ActiveAlert 
{	
	public HashMap<String, Integer[]> getInfraStrAlertMapClone();
	public HashMap<String, Integer[]> getBtAlertMapClone();
}
