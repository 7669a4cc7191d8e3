package pac1.Bean.AlertEx;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Plain holder for alert overlay request and response values; setters do no validation.
 */
public class AlertOverlayDTO {
	private static final long serialVersionUID = 6840752845333285708L;
	@SuppressWarnings("unused")
	private static String className = "AlertOverlayDTO";
	/**
	 * Stays -1 until setPanelNumber is called.
	 */
	private int panelNumber = -1;
	/**
	 * Both lists stay null until their setters run; readers must handle null, and toString then
	 * prints "null".
	 */
	private ArrayList<Severity> arrSeverity = null;
	private ArrayList<MetaData> arrMetaData = null;
	private String errorMessage;
	/**
	 * A byte holds only -128 to 127, so a wider value has to be cast by the caller and may wrap.
	 */
	private byte lastTimeStamp = 0;
	/**
	 * The range bounds start as empty strings, not null, unlike errorMessage and preset.
	 */
	private String fromTimeStamp = "";
	private String toTimeStamp = "";

	private boolean allGraphs = false;
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
	private long epochTimeStamp = 631152000;
	private byte alertType = 2;
	private String ruleName = "ALL";
	private long timeStamp;
	private int incCurData = 0;
	private String preset;

	/**
	 * @return the preset
	 */
	public String getPreset() {
		return preset;
	}

	/**
	 * @param preset
	 *            the preset to set
	 */
	public void setPreset(String preset) {
		this.preset = preset;
	}

	/**
	 * @return the incCurData
	 */
	public int getIncCurData() {
		return incCurData;
	}

	/**
	 * @param incCurData
	 *            the incCurData to set
	 */
	public void setIncCurData(int incCurData) {
		this.incCurData = incCurData;
	}

	/**
	 * @return the panelNumber
	 */
	public int getPanelNumber() {
		return panelNumber;
	}

	/**
	 * @param panelNumber
	 *            the panelNumber to set
	 */
	public void setPanelNumber(int panelNumber) {
		this.panelNumber = panelNumber;
	}

	/**
	 * @return the arrSeverity
	 */
	public ArrayList<Severity> getArrSeverity() {
		// The list itself is returned, not a copy, so changes made by the caller show up in this
		// object and in toString.
		return arrSeverity;
	}

	/**
	 * @param arrSeverity
	 *            the arrSeverity to set
	 */
	public void setArrSeverity(ArrayList<Severity> arrSeverity) {
		// Stores the caller's list reference without copying or checking it; passing null brings
		// back the initial unset state.
		this.arrSeverity = arrSeverity;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the lastTimeStamp
	 */
	public byte getLastTimeStamp() {
		return lastTimeStamp;
	}

	/**
	 * @param lastTimeStamp
	 *            the lastTimeStamp to set
	 */
	public void setLastTimeStamp(byte lastTimeStamp) {
		this.lastTimeStamp = lastTimeStamp;
	}

	/**
	 * @return the fromTimeStamp
	 */
	public String getFromTimeStamp() {
		return fromTimeStamp;
	}

	/**
	 * @param fromTimeStamp
	 *            the fromTimeStamp to set
	 */
	public void setFromTimeStamp(String fromTimeStamp) {
		this.fromTimeStamp = fromTimeStamp;
	}

	/**
	 * @return the toTimeStamp
	 */
	public String getToTimeStamp() {
		return toTimeStamp;
	}

	/**
	 * @param toTimeStamp
	 *            the toTimeStamp to set
	 */
	public void setToTimeStamp(String toTimeStamp) {
		this.toTimeStamp = toTimeStamp;
	}

	/**
	 * @return the epochTimeStamp
	 */
	public long getEpochTimeStamp() {
		return epochTimeStamp;
	}

	/**
	 * @param epochTimeStamp
	 *            the epochTimeStamp to set
	 */
	public void setEpochTimeStamp(long epochTimeStamp) {
		this.epochTimeStamp = epochTimeStamp;
	}

	/**
	 * @return the arrMetaData
	 */
	public ArrayList<MetaData> getArrMetaData() {
		return arrMetaData;
	}

	/**
	 * @param arrMetaData
	 *            the arrMetaData to set
	 */
	public void setArrMetaData(ArrayList<MetaData> arrMetaData) {
		this.arrMetaData = arrMetaData;
	}

	public byte getAlertType() {
		return alertType;
	}

	public void setAlertType(byte alertType) {
		this.alertType = alertType;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isAllGraphs() {
		return allGraphs;
	}

	public void setAllGraphs(boolean allGraphs) {
		this.allGraphs = allGraphs;
	}

	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	@Override
	public String toString() {
		// Every field is listed by hand, so a new field must be added here to appear.
		return "AlertOverlayDTO [panelNumber=" + panelNumber
				+ ", arrSeverity=" + arrSeverity + ", arrMetaData="
				+ arrMetaData + ", errorMessage=" + errorMessage
				+ ", lastTimeStamp=" + lastTimeStamp + ", fromTimeStamp="
				+ fromTimeStamp + ", toTimeStamp=" + toTimeStamp
				+ ", allGraphs=" + allGraphs + ", graphUniqueKeyDTO="
				+ graphUniqueKeyDTO + ", epochTimeStamp=" + epochTimeStamp
				+ ", alertType=" + alertType + ", ruleName=" + ruleName
				+ ", timeStamp=" + timeStamp + ", incCurData=" + incCurData
				+ ", preset=" + preset + "]";
	}

}
