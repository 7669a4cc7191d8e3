/*
 * Each field matches a JSON key of the same name. The class has only getters, so Gson sets the
 * fields directly, and master is false when the key is absent.
 */
package pac1.Bean.execDashboard;

/** One data center entry of webapps/sys/dcinfo.json (read with Gson). */
public class DCInfo {
  private String dc;
  private String ip;
  private String port;
  private String protocol;
  private String productType;
  private String testRun;
  private boolean master;

  public String getDc() { return dc; }
  public String getIp() { return ip; }
  public String getPort() { return port; }
  public String getProtocol() { return protocol; }
  public String getProductType() { return productType; }
  public String getTestRun() { return testRun; }
  public boolean isMaster() { return master; }
}
