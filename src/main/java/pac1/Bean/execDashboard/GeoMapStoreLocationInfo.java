/*
 * Holds one store's location as text. The constructor takes all seven values in field order. Only
 * city, state, latitude and longitude have getters. Latitude and longitude stay strings, so they
 * are never checked as numbers here.
 */
package pac1.Bean.execDashboard;

/**
 * Location of one store, a row of GeoMapLatLonLocationMetaData.csv kept in
 * GeoMapStoreLocationInfo.json (keyed by city).
 */
public class GeoMapStoreLocationInfo {

	private String city;
	private String state;
	private String lat;
	private String log;
	private String groupName;
	private String storeNumber;
	private String defaultColor;

	/**
	 * Stores each argument as given, with no check, so a null or empty column value passes
	 * straight through to the getters.
	 */
	public GeoMapStoreLocationInfo(String city, String state, String lat, String log, String groupName, String storeNumber, String defaultColor) {
		this.city = city;
		this.state = state;
		this.lat = lat;
		this.log = log;
		this.groupName = groupName;
		this.storeNumber = storeNumber;
		this.defaultColor = defaultColor;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getLat() {
		return lat;
	}

	/** Longitude. */
	public String getLog() {
		return log;
	}
}
