package pac1.Bean;

/**
 * Plain public-field holder. Nothing here fills or checks the fields.
 */
public class NDEDDRProperties {
	/**
	 * This class is used to hold the fields of an NDE
	 */
	//This is used to store display name of NDE
	public String displayName;
	
	//This is used to store ndeID
	public int ndeId;
	
	//This is used to store ndeHostIP
	public String ndeIPAddr;
	
	//This is used to store ndeTomcatPort
	public String ndeTomcatPort;
	
	//This is used to store ndeControllerName
	public String ndeCtrlrName;
    
	//This is used to store publicIP
    public String pubicIP;
    
    //This is used to store publicPort
    public String publicPort;
    
    //This is used to store current status of NDE
    public byte isCurrent;
    
    //This is used to store protocol name
    public String ndeProtocol;
	
	//This is used to store testRun number
	public String ndeTestRun;
}
