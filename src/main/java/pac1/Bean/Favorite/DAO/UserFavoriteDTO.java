/*
 * Serializable holder for a user's favorite request: a test run number, a client connection key, a
 * favorite name and a relative path, each with a plain getter and setter. testRun starts at -1 and
 * the three strings start at null until they are set.
 */
package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

//This is to get favorite given by user.
public class UserFavoriteDTO implements Serializable{

	private static final long serialVersionUID = 917204837140972048L;
	
	private int testRun = -1;
	private String client_connection_key = null;
	private String favoriteName = null;
	private String favRelativePath = null;
	
	public String getFavRelativePath() {
		return favRelativePath;
	}

	public void setFavRelativePath(String favRelativePath) {
		this.favRelativePath = favRelativePath;
	}

	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public int getTestRun() {
		return testRun;
	}

	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}

	public String getClient_connection_key() {
		return client_connection_key;
	}

	public void setClient_connection_key(String client_connection_key) {
		this.client_connection_key = client_connection_key;
	}
}
