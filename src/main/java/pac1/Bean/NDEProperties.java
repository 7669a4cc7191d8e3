package pac1.Bean;

/**
 * This class is made to hold the fields of an NDE
 */
class NDEProperties
{
	  	//This is used to store display name of NDE
	  	String displayName;
		
	  	//This is used to store ndeID
		int ndeId;
		
		//This is used to store ndeHostIP
		String ndeIPAddr;
		
		//This is used to store ndeTomcatPort
		String ndeTomcatPort;
		
		//This is used to store ndeControllerName
		String ndeCtrlrName;
	    
		//This is used to store publicIP
	    String pubicIP;
	   
	    //This is used to store publicPort
	    String publicPort;
	    
	    //This used to store current status of NDE
	    byte isCurrent;
	    
	    //This is used to store protocol name
	    String ndeProtocol;
	    
	    //This is used to store testRun number
	    String ndeTestRun;
	 
	    
	    /**
	     * ndeTestRun is not included in this text.
	     */
	    @Override
	    public String toString()
	    {
	    	return "DisplayName : " + displayName + " , NDE ID : " + ndeId + " , NDE IP : " + ndeIPAddr + " , ndeTomcatPort : " + ndeTomcatPort + " , ndeCtrlName : " + ndeCtrlrName + " , pubicIP : " + pubicIP + " , publicPort : " + publicPort + " , isCurrent : " + isCurrent + " , protocol : " + ndeProtocol;
	    }
	    
	    /**
	     * Fills fields from fixed positions 0 to 7, with 8 and 9 optional. Fewer than 8 entries
	     * throws ArrayIndexOutOfBoundsException. Fields set before a failure keep their new
	     * values.
	     */
	    public void updateAllFields(String[] fields) throws Exception
	    {
	    	displayName = fields[0].trim();
			// Must be a whole number, e.g. " 3 " gives 3. Otherwise NumberFormatException is
			// thrown.
			ndeId = Integer.parseInt(fields[1].trim());
			ndeIPAddr = fields[2].trim();
			ndeTomcatPort = fields[3].trim();
			ndeCtrlrName = fields[4].trim();
			pubicIP = fields[5].trim();
			publicPort = fields[6].trim();
			// Byte range is -128 to 127, so "1" gives 1 and "200" throws NumberFormatException.
			isCurrent = Byte.parseByte(fields[7].trim());
			// When entries 8 or 9 are absent, ndeProtocol and ndeTestRun keep their earlier
			// values. A null entry here is logged, not thrown.
			if(fields.length > 8) {
				try {
					ndeProtocol = fields[8].trim();
				}catch(Exception e) {
					Log.stackTraceLog("NDEProperties", "readAndSetRemoteTierInfoFromFile", "", "", " Exception - ", e);
				}
			}
			if(fields.length > 9) {
				try {
					ndeTestRun = fields[9].trim();
				}catch(Exception e) {
					Log.stackTraceLog("NDEProperties", "readAndSetRemoteTierInfoFromFile", "", "", "Exception in reading ndeTestRun field(9) and Exception - ", e);
				}
			}
	    }

		//Getter and Setter for display Name
		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}
		
		//Getter and Setter for NDE ID
		public int getNdeID() {
			return ndeId;
		}

		public void setNdeID(int ndeId) {
			this.ndeId = ndeId;
		}

		//Getter and Setter for NDE IP
		public String getNdeIPAddr() {
			return ndeIPAddr;
		}

		public void setNdeIPAddr(String ndeIPAddr) {
			this.ndeIPAddr = ndeIPAddr;
		}

		//Getter and Setter for NDE tomcat port
		public String getNdeTomcatPort() {
			return ndeTomcatPort;
		}

		public void setNdeTomcatPort(String ndeTomcatPort) {
			this.ndeTomcatPort = ndeTomcatPort;
		}

		//Getter and Setter for NDE controller name
		public String getNdeCtrlrName() {
			return ndeCtrlrName;
		}

		public void setNdeCtrlrName(String ndeCtrlrName) {
			this.ndeCtrlrName = ndeCtrlrName;
		}

		//Getter and Setter for NDE public IP
		public String getPubicIP() {
			return pubicIP;
		}

		public void setPubicIP(String pubicIP) {
			this.pubicIP = pubicIP;
		}

		//Getter and Setter for NDE public port
		public String getPublicPort() {
			return publicPort;
		}

		public void setPublicPort(String publicPort) {
			this.publicPort = publicPort;
		}

		//Getter and Setter for NDE isCurrent
		public byte getIsCurrent() {
			return isCurrent;
		}

		public void setIsCurrent(byte isCurrent) {
			this.isCurrent = isCurrent;
		}
		
		//Getter and Setter for NDE protocolName
		public String getProtocolName() {
			return ndeProtocol;
		}

		public void setProtocolName(String ndeProtocol) {
			this.ndeProtocol = ndeProtocol;
		}

		//Getter and Setter for NDE testRun
		public String getNdeTestRun()
		{
			return ndeTestRun;
		}
		
		public void setNdeTestRun(String ndeTestRun)
		{
			this.ndeTestRun = ndeTestRun;
		}
}
