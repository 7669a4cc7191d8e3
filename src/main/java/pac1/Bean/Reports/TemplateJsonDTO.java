/*
 * Holds one converted report template as a serializable tree: template-level details, an array of
 * TemplateReportSet objects, and inside each of those an array of ReportSetGraphInfo entries. Both
 * nested types are inner rather than static classes, so they are created through an existing
 * instance (outerObject.new TemplateReportSet()) and each keeps a reference to the object that
 * created it. TemplateJsonConverterTool fills the tree through the setters and passes the
 * top-level object to TemplateUtils.saveTemplateJson. Fields start at defaults such as owner
 * "netstorm", formula type "0" and ten buckets, and keep them when a template line leaves them
 * unset.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

public class TemplateJsonDTO implements Serializable{
	
	
	/**
	 * A fixed id lets Java serialization accept stored objects as long as the class shape stays
	 * compatible, instead of relying on a computed id.
	 */
	private static final long serialVersionUID = -8899630419805272995L;

	private String templateName=null; 

	
	private String description=null; 

    private String creationDate=null; 

    /**
     * The converter sets this to the same value as creationDate.
     */
    private String modifiedDate=null; 

    /**
     * Default owner, also applied by the converter when the template's owner field is "null" or
     * "-".
     */
    private String owner="netstorm";

    /**
     * Filled from a numeric field 4 or from field 5 of the template-info line.
     */
    private String testRun=null;

    /**
     * Set to true by the converter once the template-info line has been read.
     */
    private boolean isConverted=false;

    /**
     * The filter fields are not assigned by the converter; they stay null unless set through their
     * setters.
     */
    private String filterValue=null; 

    private String filterValueOperator=null;

    private String filterValueFrom=null; 

    private String filterValueTo=null; 

    private String filterValueBy=null; 

    private String filterValueCriteria=null; 

    private TemplateReportSet[] reportSetArray=null; 
    
	
	
	/**
	 * One report-set line: its name, data and chart type codes from ReportUtils, thresholds,
	 * percentiles, scaling and its graph entries.
	 */
	public class TemplateReportSet implements Serializable {

	    private String reportSetName=null;

	    /**
	     * Graph type code from ReportUtils.getGraphType; for code 1 the converter also fills
	     * percentileSelected.
	     */
	    private int dataType=0; 

	    private int chartType=0;

	    private String formulaType="0";
	    
	    /**
	     * Comma-and-space list such as "50, 80, 90, 95, 99".
	     */
	    private String percentileSelected=null; 
	    
	    private String basedOn=null;
	    
	    private boolean legendEnable=false;
	    
	    /**
	     * Bucket count held as text; stays "10" since the converter does not set it.
	     */
	    private String totalBuckets="10";
	    
	    /**
	     * min, major and critical hold threshold text from fields 7 to 9, filled only for
	     * multi-axis charts and left null for "NA".
	     */
	    private String min=null;
	    
	    private String major=null;
	    
	    private String critical=null; 
	    
	    /**
	     * Parsed from the "Scaling=" part of the detail; stays 0 when that part is absent.
	     */
	    private byte scaling=0; 
	    
	    private boolean isRptSetPerSumm=false;
	    
	    private boolean isChartPerIndices=false;
	   
	    private ReportSetGraphInfo[] reportSetGraphInfo=null;
	    
	    
	    
	    /**
	     * One graph of a report set: a derived entry uses derivedName and parsedFormula, a normal
	     * one uses groupId, graphId and vecName.
	     */
	    public class ReportSetGraphInfo implements Serializable {
	    	private boolean derived=false;
	    	
	        /**
	         * Like graphName and derivedFormula, this is not set by the converter and keeps its
	         * default.
	         */
	        private boolean isGraphTypeVector=false;
	    	
	    	 /**
	    	  * -1 means no id was set, as on derived entries.
	    	  */
	    	 private int groupId=-1;
		        
	    	 private String graphName=null;  

		     private int graphId=-1;
		    
		     private String vecName=null;   

		     private String parsedFormula=null;
		     
		     private String derivedFormula=null;

		     private String derivedName=null;

	    	
			public boolean isDerived() {
				return derived;
			}

			public void setDerived(boolean derived) {
				this.derived = derived;
			}

			public boolean isGraphTypeVector() {
				return isGraphTypeVector;
			}

			public void setGraphTypeVector(boolean isGraphTypeVector) {
				this.isGraphTypeVector = isGraphTypeVector;
			}

			public int getGroupId() {
				return groupId;
			}

			public void setGroupId(int groupId) {
				this.groupId = groupId;
			}

			public String getGraphName() {
				return graphName;
			}

			public void setGraphName(String graphName) {
				this.graphName = graphName;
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

			public String getParsedFormula() {
				return parsedFormula;
			}

			public void setParsedFormula(String parsedFormula) {
				this.parsedFormula = parsedFormula;
			}

			public String getDerivedFormula() {
				return derivedFormula;
			}

			public void setDerivedFormula(String derivedFormula) {
				this.derivedFormula = derivedFormula;
			}

			public String getDerivedName() {
				return derivedName;
			}

			public void setDerivedName(String derivedName) {
				this.derivedName = derivedName;
			}
    	}


		public String getReportSetName() {
			return reportSetName;
		}


		public void setReportSetName(String reportSetName) {
			this.reportSetName = reportSetName;
		}


		public int getDataType() {
			return dataType;
		}


		public void setDataType(int dataType) {
			this.dataType = dataType;
		}


		public int getChartType() {
			return chartType;
		}


		public void setChartType(int chartType) {
			this.chartType = chartType;
		}


		public String getFormulaType() {
			return formulaType;
		}


		public void setFormulaType(String formulaType) {
			this.formulaType = formulaType;
		}


		public String getPercentileSelected() {
			return percentileSelected;
		}


		public void setPercentileSelected(String percentileSelected) {
			this.percentileSelected = percentileSelected;
		}


		public String getBasedOn() {
			return basedOn;
		}


		public boolean isLegendEnable() {
			return legendEnable;
		}


		public void setLegendEnable(boolean legendEnable) {
			this.legendEnable = legendEnable;
		}


		public void setBasedOn(String basedOn) {
			this.basedOn = basedOn;
		}


		public String getMin() {
			return min;
		}


		public void setMin(String min) {
			this.min = min;
		}


		public String getMajor() {
			return major;
		}


		public void setMajor(String major) {
			this.major = major;
		}


		public String getCritical() {
			return critical;
		}


		public String getTotalBuckets() {
			return totalBuckets;
		}


		public void setTotalBuckets(String totalBuckets) {
			this.totalBuckets = totalBuckets;
		}


		public void setCritical(String critical) {
			this.critical = critical;
		}


		public TemplateReportSet.ReportSetGraphInfo[] getReportSetGraphInfo() {
			return reportSetGraphInfo;
		}


		/**
		 * Stores the array reference as given, so later writes into the caller's array show
		 * through getReportSetGraphInfo.
		 */
		public void setReportSetGraphInfo(
	 ReportSetGraphInfo[] reportSetGraphInfo) {
			this.reportSetGraphInfo = reportSetGraphInfo;
		}


		public byte getScaling() {
			return scaling;
		}


		public void setScaling(byte scaling) {
			this.scaling = scaling;
		}


		public boolean isRptSetPerSumm() {
			return isRptSetPerSumm;
		}


		public void setRptSetPerSumm(boolean isRptSetPerSumm) {
			this.isRptSetPerSumm = isRptSetPerSumm;
		}


		public boolean isChartPerIndices() {
			return isChartPerIndices;
		}


		public void setChartPerIndices(boolean isChartPerIndices) {
			this.isChartPerIndices = isChartPerIndices;
		}
	    
	    
	}
	
	
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public boolean isConverted() {
		return isConverted;
	}

	public void setConverted(boolean isConverted) {
		this.isConverted = isConverted;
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


	public TemplateReportSet[] getReportSetArray() {
		return reportSetArray;
	}


	/**
	 * Stores the given array itself; the converter replaces it after every parsed line with a new
	 * array built from its list.
	 */
	public void setReportSetArray(TemplateReportSet[] reportSetArray) {
		this.reportSetArray = reportSetArray;
	}

}
