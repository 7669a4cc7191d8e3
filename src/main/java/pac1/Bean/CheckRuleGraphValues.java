/*
 * Serializable holder for a map of graph values; the setter stores the given map itself and the
 * getter returns it.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.HashMap;

public class CheckRuleGraphValues implements Serializable{

	HashMap<String,String> graphValues;

	public HashMap<String, String> getGraphValues() {
		return graphValues;
	}

	public void setGraphValues(HashMap<String, String> graphValues) {
		this.graphValues = graphValues;
	}
}
