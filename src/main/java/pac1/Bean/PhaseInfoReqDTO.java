package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhaseInfoReqDTO implements Serializable
{
	/**
	 * Changing this value stops earlier serialized instances from deserializing into this class.
	 */
	private static final long serialVersionUID = 6533126715243606415L;

	/**
	 * These initial values only matter for field order, because the only constructor overwrites
	 * testNum, scenerioName and intervel.
	 */
	private int testNum=-1;

	private String scenerioName="";

	private long intervel=-1;

	/**
	 * Starts as an empty list, so getPhaseList returns non-null unless setPhaseList was given
	 * null.
	 */
	private ArrayList<TestRunPhaseInfo.Phases> phaseList=new ArrayList<>();

	public PhaseInfoReqDTO(int testNum, String scenerioName,long intervel)
	{
		super();
		this.testNum = testNum;
		this.scenerioName = scenerioName;
		this.intervel=intervel;

	}



	/**
	 * @return the testNum
	 */
	public int getTestNum() {
		return testNum;
	}



	/**
	 * @param testNum the testNum to set
	 */
	public void setTestNum(int testNum) {
		this.testNum = testNum;
	}



	/**
	 * @return the scenerioName
	 */
	public String getScenerioName() {
		return scenerioName;
	}



	/**
	 * @param scenerioName the scenerioName to set
	 */
	public void setScenerioName(String scenerioName) {
		this.scenerioName = scenerioName;
	}



	/**
	 * @return the phaseList
	 */
	public ArrayList getPhaseList() {
		return phaseList;
	}



	/**
	 * @param phaseList the phaseList to set
	 */
	public void setPhaseList(ArrayList phaseList) {
		this.phaseList = phaseList;
	}



	/**
	 * @return the intervel
	 */
	public long getIntervel() {
		return intervel;
	}



	/**
	 * @param intervel the intervel to set
	 */
	public void setIntervel(long intervel) {
		this.intervel = intervel;
	}


}
