package pac1.Bean.execDashboard;

/**
 * One key/value property of an integration point graph definition in the tier info JSON.
 */
public class Param {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "Param [key=" + key + ", value=" + value + "]";
	}
}
