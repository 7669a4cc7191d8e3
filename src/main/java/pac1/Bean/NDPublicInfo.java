package pac1.Bean;

/**
 * How another data center's dashboard server is reached from outside: its public address and port,
 * and the HTTP proxy (with its user) to go through when one is enabled. Read from config.ini
 * (NDPublicIP, NDPublicPort, NDPublicHttpProxyEnable 1/0, NDPublicHttpProxyIP, NDPublicHttpProxyPort,
 * NDPublicHttpProxyUser, NDPublicHttpProxyPassword).
 */
public class NDPublicInfo
{
  private String ndPublicIP = Config.getValue("NDPublicIP");
  private String ndPublicPort = Config.getValue("NDPublicPort");
  private boolean httpProxyEnable = Config.getValue("NDPublicHttpProxyEnable").equals("1");
  private String ndPublicHttpProxyIP = Config.getValue("NDPublicHttpProxyIP");
  private String ndPublicHttpProxyPort = Config.getValue("NDPublicHttpProxyPort");
  private String userName = Config.getValue("NDPublicHttpProxyUser");
  private String password = Config.getValue("NDPublicHttpProxyPassword");

  public String getNdPublicIP() { return ndPublicIP; }
  public String getNdPublicPort() { return ndPublicPort; }
  public boolean isHttpProxyEnable() { return httpProxyEnable; }
  public String getNdPublicHttpProxyIP() { return ndPublicHttpProxyIP; }
  public String getNdPublicHttpProxyPort() { return ndPublicHttpProxyPort; }
  public String getUserName() { return userName; }
  public String getPassword() { return password; }

  @Override
  public String toString()
  {
    return "ndPublicIP = " + ndPublicIP + ", ndPublicPort = " + ndPublicPort + ", httpProxyEnable = " + httpProxyEnable + ", proxy = " + ndPublicHttpProxyIP + ":" + ndPublicHttpProxyPort;
  }
}
