/*
 * Holds one computed value for an Excel report together with the settings that produced it: the
 * graph key, derived expression and number, percentile, comparison condition, decimal places,
 * value index and dc. Every field starts at a default (0, null or -1) and changes only through its
 * setter. Callers fill in the fields that apply and read the rest back as defaults. Apart from
 * toString the class has no logic, and instances are serializable.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Implementing the constants interface lets fields such as condition start at NO_CONDITION without
 * naming the interface.
 */
public class ExcelReportDataDTO implements Serializable, ExcelReportGraphTypeImp {

	private static final long serialVersionUID = -4666253884953133298L;

	/**
	 * GRAPH_DATA declared here hides the interface field of the same name; both are 0, so the
	 * typeOfData default is the same either way.
	 */
	public static byte GRAPH_DATA = 0, USER_NAME = 1, CURRENT_DATE_TIME = 2, REPROT_TIME_PERIOD = 3,
						AGGRIGATE_OVER = 4, VIEW_BY = 5, TEST_RUN = 6 ;
	
	private byte DATA_TYPE = 0 ;
	private double outPutValue = 0 ;
	private String derivedExp = null;
	private byte decimalPlace = 0;
	private byte graphType = 0;
	private byte typeOfData = GRAPH_DATA;
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null ;
	/**
	 * The value -1 in derivedGraphNum, percentileNumber, conditionValue and valueIndex marks that
	 * field as not set.
	 */
	private int derivedGraphNum = -1; 
	private byte percentileNumber = -1;
	private byte condition = NO_CONDITION;
	private int conditionValue = -1;
	private String dc = null ;
	private int valueIndex = -1;
	

	public byte getDATA_TYPE() {
		return DATA_TYPE;
	}

	public void setDATA_TYPE(byte dATA_TYPE) {
		DATA_TYPE = dATA_TYPE;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public double getOutPutValue() {
		return outPutValue;
	}

	public void setOutPutValue(double outPutValue) {
		this.outPutValue = outPutValue;
	}

	public byte getDecimalPlace() {
		return decimalPlace;
	}

	public void setDecimalPlace(byte decimalPlace) {
		this.decimalPlace = decimalPlace;
	}

	public String getDerivedExp() {
		return derivedExp;
	}

	public void setDerivedExp(String derivedExp) {
		this.derivedExp = derivedExp;
	}

	public byte getGraphType() {
		return graphType;
	}

	public void setGraphType(byte graphType) {
		this.graphType = graphType;
	}

	public byte getTypeOfData() {
		return typeOfData;
	}

	public void setTypeOfData(byte typeOfData) {
		this.typeOfData = typeOfData;
	}

	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	public int getDerivedGraphNum() {
		return derivedGraphNum;
	}

	public void setDerivedGraphNum(int derivedGraphNum) {
		this.derivedGraphNum = derivedGraphNum;
	}

	public byte getPercentileNumber() {
		return percentileNumber;
	}

	public void setPercentileNumber(byte percentileNumber) {
		this.percentileNumber = percentileNumber;
	}

	public byte getCondition() {
		return condition;
	}

	public void setCondition(byte condition) {
		this.condition = condition;
	}

	public int getConditionValue() {
		return conditionValue;
	}

	public void setConditionValue(int conditionValue) {
		this.conditionValue = conditionValue;
	}

	@Override
	public String toString() {
		// The text lists dc through percentileNumber but leaves out DATA_TYPE, condition,
		// conditionValue and valueIndex.
		return "XLSReportDataDTO [dc = " + dc + ", outPutValue=" + outPutValue + ", derivedExp="
				+ derivedExp + ", decimalPlace=" + decimalPlace + ", graphType="
				+ graphType + ", typeOfData=" + typeOfData + ", graphUniqueKeyDTO="
				+ graphUniqueKeyDTO + ", derivedGraphNum=" + derivedGraphNum + ", percentileNumber="
				+ percentileNumber + "]";
	}

	public int getValueIndex() {
		return valueIndex;
	}

	public void setValueIndex(int valueIndex) {
		this.valueIndex = valueIndex;
	}

}
