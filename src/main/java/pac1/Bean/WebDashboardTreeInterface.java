/*
 * Declares a contract that returns an insertion-ordered, string-keyed map through getGenricMap.
 */
package pac1.Bean;

import java.util.LinkedHashMap;

public interface WebDashboardTreeInterface {

	public LinkedHashMap<String,?> getGenricMap();
	
}
