/*
 * Request object for the version-control REST calls, filled from JSON and read by
 * VersionControlUtility to build command-line arguments. Beyond plain getters and setters it holds
 * the password type and value, which the service copies into GitExec before each call. It resolves
 * the active work profile lazily from the user name when none was supplied.
 */
package pac1.Bean.versionControl;

import pac1.Bean.TestAssetUtility;

public class VersionControlDTO {
	private int mode;
	private String callFrom;
	private String userMode;
	private String userName;
	/**
	 * Not read by any of the operations in this package.
	 */
	private String trNum;
	private String name;
	private int type;
	private String productType;
	/**
	 * May hold several commit ids separated by commas, which getModifiedFilesForDropDown splits
	 * and queries one by one.
	 */
	private String commitid;
	private String callFor;
	private String msg;
	/**
	 * Space-separated string whose fields at positions 3 and 4 are treated as credentials and
	 * rewritten in place by authorizeCredentials.
	 */
	private String testString;
	/**
	 * Comma-separated list for getDiff, where each entry needs at least three '/'-separated parts.
	 */
	private String files = "";
	/**
	 * Copied into the static GitExec.passType by the service before each git call.
	 */
	private int passType = 0;
	/**
	 * Passed through GitExec.decryptEncryptPass and stored in GitExec.pass by the service.
	 */
	private String passValue = "";
	private String activeProfile;
	
	/**
	 * When no profile was set or it is empty, looks it up from the user name and caches it, so
	 * userName must be set before the first call.
	 */
	public String getActiveProfile() {
    if (activeProfile == null || activeProfile.equals(""))
      activeProfile = TestAssetUtility.getActiveWorkProfile(this.userName);
    return activeProfile;
  }

  public void setActiveProfile(String activeProfile) {
    this.activeProfile = activeProfile;
  }

  public int getPassType() {
		return passType;
	}

	public void setPassType(int passType) {
		this.passType = passType;
	}

	public String getPassValue() {
		return passValue;
	}

	public void setPassValue(String passValue) {
		this.passValue = passValue;
	}

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}

	public String getTestString() {
		return testString;
	}

	public void setTestString(String testString) {
		this.testString = testString;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCallFor() {
		return callFor;
	}

	public void setCallFor(String callFor) {
		this.callFor = callFor;
	}

	public String getCommitid() {
		return commitid;
	}

	public void setCommitid(String commitid) {
		this.commitid = commitid;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getCallFrom() {
		return callFrom;
	}

	public void setCallFrom(String callFrom) {
		this.callFrom = callFrom;
	}

	public String getUserMode() {
		return userMode;
	}

	public void setUserMode(String userMode) {
		this.userMode = userMode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrNum() {
		return trNum;
	}

	public void setTrNum(String trNum) {
		this.trNum = trNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
