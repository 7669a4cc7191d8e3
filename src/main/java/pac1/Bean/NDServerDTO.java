/*
 * Plain value holder for one server's tier id, server id, display name and server name, all set
 * together by the constructor or one at a time through setters, with no validation. The fields are
 * package-private, so code in pac1.Bean can also read and write them directly without the
 * accessors.
 */
package pac1.Bean;

public class NDServerDTO{
    String tierId, serverId, serverDisplayName, serverName;

    public NDServerDTO(String tierId, String serverId, String serverDisplayName, String serverName) {
	super();
	this.tierId = tierId;
	this.serverId = serverId;
	this.serverDisplayName = serverDisplayName;
	this.serverName = serverName;
    }

    public String getTierId() {
        return tierId;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerDisplayName() {
        return serverDisplayName;
    }

    public void setServerDisplayName(String serverDisplayName) {
        this.serverDisplayName = serverDisplayName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
