/*
 * Maps one Excel template cell to and from JSON with Gson, and each field is bound to a short key
 * through @SerializedName. A cell records its row and column and the graph it reads, given as
 * group id, graph id and vector name, or as a derived expression and number. It also holds the
 * statistic, percentile and decimal places. The computed result is kept as a number, as a string
 * or as a per-tab map.
 */
package pac1.Bean.Reports;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class ExcelTemplateJsonDTO implements ExcelReportGraphTypeImp{
	
	/**
	 * Stored templates use the JSON key, not the Java name; renaming a field is harmless, but
	 * changing a key string stops existing JSON from being read into it.
	 */
	@SerializedName("dt")
	private byte dataType = 0;
	
	/**
	 * The value -1 in rowNum, columnNum, groupId, graphId and valueIndex means not set; because
	 * the class has a no-argument constructor, Gson keeps these initial values for keys that are
	 * absent from the JSON.
	 */
	@SerializedName("rN")
	private int rowNum = -1;
	
	@SerializedName("cN")
	private int columnNum = -1;
	
	@SerializedName("pT")
	private String presetTimeInSheet = null;
	
	@SerializedName("dc")
	private String dc = null;
	
	/**
	 * derivedExp and derivedGraphNum have no initializer, so they default to null and 0 rather
	 * than -1.
	 */
	@SerializedName("dE")
	private String derivedExp;
	
	@SerializedName("dENum")
	private int derivedGraphNum;
	
	@SerializedName("groId")
	private int groupId = -1;
	
	@SerializedName("grpId")
	private int graphId = -1;
	
	@SerializedName("vN")
	private String vecName = null;
	
	@SerializedName("pN")
	private byte percentileNumber = -1;
	
	@SerializedName("typData")
	private byte typeOfData = GRAPH_DATA;
	
	@SerializedName("grpTyp")
	private byte graphType = GRAPH_TYPE_NORMAL;
	
	@SerializedName("decPlc")
	private byte decimalPlace = 0;
	
	@SerializedName("oPval")
	private double outPutValue = 0;
	
	@SerializedName("valIdx")
	private int valueIndex = -1;
	
	/**
	 * A LinkedHashMap keeps entries in insertion order, and Gson fills it in the order the keys
	 * appear in the JSON object.
	 */
	@SerializedName("tabWiseData")
	private LinkedHashMap<String, Double> tabWiseData = null;
	
	/**
	 * Holds the result as text alongside the numeric outPutValue; it stays null, and outPutValue
	 * stays 0, until set.
	 */
	@SerializedName("oPStrVal")
	private String outPutValStr = null;

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public String getPresetTimeInSheet() {
		return presetTimeInSheet;
	}

	public void setPresetTimeInSheet(String presetTimeInSheet) {
		this.presetTimeInSheet = presetTimeInSheet;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getDerivedExp() {
		return derivedExp;
	}

	public void setDerivedExp(String derivedExp) {
		this.derivedExp = derivedExp;
	}

	public int getDerivedGraphNum() {
		return derivedGraphNum;
	}

	public void setDerivedGraphNum(int derivedGraphNum) {
		this.derivedGraphNum = derivedGraphNum;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String getVecName() {
		return vecName;
	}

	public void setVecName(String vecName) {
		this.vecName = vecName;
	}

	public byte getPercentileNumber() {
		return percentileNumber;
	}

	public void setPercentileNumber(byte percentileNumber) {
		this.percentileNumber = percentileNumber;
	}

	public byte getTypeOfData() {
		return typeOfData;
	}

	public void setTypeOfData(byte typeOfData) {
		this.typeOfData = typeOfData;
	}

	public byte getGraphType() {
		return graphType;
	}

	public void setGraphType(byte graphType) {
		this.graphType = graphType;
	}

	public byte getDecimalPlace() {
		return decimalPlace;
	}

	public void setDecimalPlace(byte decimalPlace) {
		this.decimalPlace = decimalPlace;
	}

	public double getOutPutValue() {
		return outPutValue;
	}

	public void setOutPutValue(double outPutValue) {
		this.outPutValue = outPutValue;
	}

	public int getValueIndex() {
		return valueIndex;
	}

	public void setValueIndex(int valueIndex) {
		this.valueIndex = valueIndex;
	}

	public LinkedHashMap<String, Double> getTabWiseData() {
		return tabWiseData;
	}

	public void setTabWiseData(LinkedHashMap<String, Double> tabWiseData) {
		this.tabWiseData = tabWiseData;
	}

	public String getOutPutValStr() {
		return outPutValStr;
	}

	public void setOutPutValStr(String outPutValStr) {
		this.outPutValStr = outPutValStr;
	}
	
}
