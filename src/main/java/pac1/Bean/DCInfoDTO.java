/*
 * Holds one process-wide set of run and connection settings: test run, host address and port, node
 * name, protocol, master run, base URL and a master flag. The instance is created lazily by
 * getInstance and shared by every caller. Values are filled in through setters after creation and
 * read back through getters. Only getInstance is synchronized; the setters and getters are not, so
 * a value written by one thread has no ordering guarantee for another thread.
 */
package pac1.Bean;

public class DCInfoDTO {
    /**
     * Stays null until the first getInstance call, and is never reset in this class.
     */
    private static DCInfoDTO dcInfoDTO = null;
    private String testRun;
    private String tomcatIP;
    private int tomcatPort;
    private String nodeName;
    private String protocol;
    private String masterTr;
    private String baseUrl;
    private boolean master;

    /**
     * The private constructor forces all access through getInstance.
     */
    private DCInfoDTO() {

    }

    /**
     * Synchronized on the class, so two threads making the first call at the same time still
     * create only one instance.
     */
    public synchronized static DCInfoDTO getInstance() {

	if (null == dcInfoDTO) 
	{

	    dcInfoDTO = new DCInfoDTO();
	}

	return dcInfoDTO;
    }

    public int getTomcatPort() {
	return tomcatPort;
    }

    public void setTomcatPort(int tomcatPort) {
	this.tomcatPort = tomcatPort;
    }

    public String getNodeName() {
	return nodeName;
    }

    public void setNodeName(String nodeName) {
	this.nodeName = nodeName;
    }

    public String getProtocol() {
	return protocol;
    }

    public void setProtocol(String protocol) {
	this.protocol = protocol;
    }

    public String getMasterTr() {
	return masterTr;
    }

    public void setMasterTr(String masterTr) {
	this.masterTr = masterTr;
    }

    public String getTestRun() {
	return testRun;
    }

    public void setTestRun(String testRun) {
	this.testRun = testRun;
    }

    public String getTomcatIP() {
	return tomcatIP;
    }

    public void setTomcatIP(String tomcatIP) {
	this.tomcatIP = tomcatIP;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    public boolean isMaster() {
	return master;
    }

    public void setMaster(boolean master) {
	this.master = master;
    }

    /**
     * Fields that were never set print as "null" for text, 0 for the port and false for the flag.
     */
    @Override
    public String toString() {
	StringBuilder builder = new StringBuilder();
	builder.append("DCInfoDTO [testRun=");
	builder.append(testRun);
	builder.append(", tomcatIP=");
	builder.append(tomcatIP);
	builder.append(", tomcatPort=");
	builder.append(tomcatPort);
	builder.append(", nodeName=");
	builder.append(nodeName);
	builder.append(", protocol=");
	builder.append(protocol);
	builder.append(", masterTr=");
	builder.append(masterTr);
	builder.append(", baseUrl=");
	builder.append(baseUrl);
	builder.append(", master=");
	builder.append(master);
	builder.append("]");
	return builder.toString();
    }
   
}
