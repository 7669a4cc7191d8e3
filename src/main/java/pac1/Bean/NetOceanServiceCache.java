/*
 * Holds a map from String keys to NetOceanServiceMetaData; it stays null until setServiceCache
 * supplies one, and the getter returns that same map instance.
 */
package pac1.Bean;

import java.util.HashMap;

public class NetOceanServiceCache 
{
	
	private HashMap<String,NetOceanServiceMetaData > serviceCache;

	
	
	
	public HashMap<String,NetOceanServiceMetaData> getServiceCache() {
		return serviceCache;
	}

	public void setServiceCache(HashMap<String,NetOceanServiceMetaData> serviceCache) {
		this.serviceCache = serviceCache;
	}





	public static void main(String[] args) 
	{
		
		
	}

}
