/*
 * Carries session state as a concurrent map from product key to user info, plus a list of URLs to
 * skip. The request filter writes it back as JSON into the servlet context after dropping a user
 * marked for deletion. toString shows only the map.
 */
package pac1.Bean.acl.dto;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class UserSessionInfo {
	private ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = null;
	private ArrayList<String> urlListToSkip = null;
	
	public ConcurrentHashMap<String, UniqueUserInfo> getHmUniqueUserInfo() {
		return hmUniqueUserInfo;
	}
	public void setHmUniqueUserInfo(ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo) {
		this.hmUniqueUserInfo = hmUniqueUserInfo;
	}
	
	public ArrayList<String> getUrlListToSkip() {
		return urlListToSkip;
	}
	public void setUrlListToSkip(ArrayList<String> urlListToSkip) {
		this.urlListToSkip = urlListToSkip;
	}
	@Override
	public String toString() {
		return "UserSessionInfo [hmUniqueUserInfo=" + hmUniqueUserInfo + "]";
	}
	
}
