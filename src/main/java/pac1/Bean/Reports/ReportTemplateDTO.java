/*
 * Holds the settings of one report template as plain mutable state: its name, description,
 * creation and modification date strings, a group of filter strings, a layout id and column count,
 * and the graph data the template covers. Every member other than the public className constant is
 * a private field reached through a getter and setter pair. Each pair stores or returns the
 * reference as given, with no checks or copying, so a caller that changes a returned list or array
 * changes this object too. Fields start as null, -1 or false, except the graph key list, which
 * starts empty.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.PercentileDataDTO;

public class ReportTemplateDTO {
	/**
	 * Public, static and not final, so one value is shared by every instance and any caller can
	 * reassign it.
	 */
	public static String className = "ReportTemplateDTO";
	private String templateName = null;
	private String templateDesc = null;
	private String templateCreationDate = null;
	private String templateModifiedDate = null;
	
	private String filterValue = null;
	private String filterValueOperator = null;
	private String filterValueFrom = null;
	private String filterValueTo = null;
	private String filterValueBy = null;
	private String filterValueCriteria = null;
	
	/**
	 * layoutID and totalCol both hold -1 until their setters run, so readers must allow for -1 as
	 * well as real values.
	 */
	private int layoutID = -1;
	private int totalCol = -1;
	
	private DerivedDataDTO derivedDataDTO = null;
	/**
	 * Unlike the other collection fields, this one starts as an empty list.
	 * getAllGraphUniqueKeyDTOList therefore returns a non-null list unless the setter was given
	 * null.
	 */
	private ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
	private ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = null;
	/**
	 * Starts null, and the getter returns the stored array itself, so writes to its elements by a
	 * caller show up here.
	 */
	private PercentileDataDTO arrPercentileDataDTO[] = null;
	
	private ArrayList<TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo> reportSetGraphInfoList = null;
	/**
	 * Each inner list holds its own group of graph keys. The outer list starts null, so callers
	 * must check it before iterating.
	 */
	private ArrayList<ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOListDerived = null;
	/**
	 * Each element is an int array of whatever length the caller supplied; nothing here checks or
	 * fixes the lengths.
	 */
	private ArrayList<int[]> arrPercentiles = null;
	/**
	 * Because the field is named isFromAlert, its accessors are isFromAlert and setFromAlert
	 * rather than getIsFromAlert.
	 */
	private boolean isFromAlert = false;
	
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public String getTemplateDesc() {
		return templateDesc;
	}
	public void setTemplateDesc(String templateDesc) {
		this.templateDesc = templateDesc;
	}
	public String getTemplateCreationDate() {
		return templateCreationDate;
	}
	public void setTemplateCreationDate(String templateCreationDate) {
		this.templateCreationDate = templateCreationDate;
	}
	public String getTemplateModifiedDate() {
		return templateModifiedDate;
	}
	public void setTemplateModifiedDate(String templateModifiedDate) {
		this.templateModifiedDate = templateModifiedDate;
	}
	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}
	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}
	public ArrayList<GraphUniqueKeyDTO> getAllGraphUniqueKeyDTOList() {
		return allGraphUniqueKeyDTOList;
	}
	public void setAllGraphUniqueKeyDTOList(
			ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTOList) {
		// Replaces the list reference outright. Passing null here makes the getter return null
		// despite the empty initial list.
		this.allGraphUniqueKeyDTOList = allGraphUniqueKeyDTOList;
	}
	public PercentileDataDTO[] getArrPercentileDataDTO() {
		return arrPercentileDataDTO;
	}
	public void setArrPercentileDataDTO(PercentileDataDTO[] arrPercentileDataDTO) {
		this.arrPercentileDataDTO = arrPercentileDataDTO;
	}
	public String getFilterValue() {
		return filterValue;
	}
	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}
	public String getFilterValueOperator() {
		return filterValueOperator;
	}
	public void setFilterValueOperator(String filterValueOperator) {
		this.filterValueOperator = filterValueOperator;
	}
	public String getFilterValueFrom() {
		return filterValueFrom;
	}
	public void setFilterValueFrom(String filterValueFrom) {
		this.filterValueFrom = filterValueFrom;
	}
	public String getFilterValueTo() {
		return filterValueTo;
	}
	public void setFilterValueTo(String filterValueTo) {
		this.filterValueTo = filterValueTo;
	}
	public String getFilterValueBy() {
		return filterValueBy;
	}
	public void setFilterValueBy(String filterValueBy) {
		this.filterValueBy = filterValueBy;
	}
	public String getFilterValueCriteria() {
		return filterValueCriteria;
	}
	public void setFilterValueCriteria(String filterValueCriteria) {
		this.filterValueCriteria = filterValueCriteria;
	}
	public int getLayoutID() {
		return layoutID;
	}
	public void setLayoutID(int layoutID) {
		this.layoutID = layoutID;
	}
	public int getTotalCol() {
		return totalCol;
	}
	public void setTotalCol(int totalCol) {
		this.totalCol = totalCol;
	}
	public ArrayList<ReportTemplateGraphInfo> getReportTemplateGraphInfoList() {
		return reportTemplateGraphInfoList;
	}
	public void setReportTemplateGraphInfoList(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList) {
		this.reportTemplateGraphInfoList = reportTemplateGraphInfoList;
	}
	public boolean isFromAlert() {
		return isFromAlert;
	}
	public void setFromAlert(boolean isFromAlert) {
		this.isFromAlert = isFromAlert;
	}
	public ArrayList<TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo> getReportSetGraphInfoList() {
		return reportSetGraphInfoList;
	}
	public void setReportSetGraphInfoList(
			ArrayList<TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo> reportSetGraphInfoList) {
		this.reportSetGraphInfoList = reportSetGraphInfoList;
	}
	public ArrayList<ArrayList<GraphUniqueKeyDTO>> getGraphUniqueKeyDTOListDerived() {
		return graphUniqueKeyDTOListDerived;
	}
	public void setGraphUniqueKeyDTOListDerived(
			ArrayList<ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOListDerived) {
		this.graphUniqueKeyDTOListDerived = graphUniqueKeyDTOListDerived;
	}
	public ArrayList<int[]> getArrPercentiles() {
		return arrPercentiles;
	}
	public void setArrPercentiles(ArrayList<int[]> arrPercentiles) {
		this.arrPercentiles = arrPercentiles;
	}
	
}
