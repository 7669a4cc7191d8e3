/*
 * Describes a report template: its name, description, creation and modification stamps, and a map
 * from string keys to lists of TemplateGraphInfo. Each TemplateGraphInfo carries one graph's
 * settings: names and types, granularity, axis label, time window, data key, and attached key,
 * derived-data, percentile and test-run-data objects. The map is a LinkedHashMap, so iteration
 * follows insertion order. All state is plain fields behind getters and setters, and no method
 * validates or converts a value.
 */
package pac1.Bean.Reporting;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.GraphNamesObjKey;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.TestRunDataType;

public class TemplateDTO
{
	/**
	 * Returns the live map, so changes made through it are seen by this object.
	 */
	public LinkedHashMap<String, ArrayList<TemplateGraphInfo>> getTemplateGraphInfoMap()
	{
		return templateGraphInfoMap;
	}

	/**
	 * Replaces the map reference outright; passing null makes the getter return null.
	 */
	public void setTemplateGraphInfoMap(LinkedHashMap<String, ArrayList<TemplateGraphInfo>> templateGraphInfoMap)
	{
		this.templateGraphInfoMap = templateGraphInfoMap;
	}

	private String templateName = null;
	private String templateDesc = null;
	/**
	 * Placeholder stamp kept until a real creation time is set; the modified stamp uses the same
	 * placeholder.
	 */
	private String templateCreationDate = "00:00:00 00/00/00";
	private String templateModifiedDate = "00:00:00 00/00/00";
	/**
	 * Starts empty, so a fresh template returns a non-null map.
	 */
	private LinkedHashMap<String, ArrayList<TemplateGraphInfo>> templateGraphInfoMap = new LinkedHashMap<String, ArrayList<TemplateGraphInfo>>();

	public String getTemplateName()
	{
		return templateName;
	}

	public void setTemplateName(String templateName)
	{
		this.templateName = templateName;
	}

	public String getTemplateDesc()
	{
		return templateDesc;
	}

	public void setTemplateDesc(String templateDesc)
	{
		this.templateDesc = templateDesc;
	}

	public String getTemplateCreationDate()
	{
		return templateCreationDate;
	}

	public void setTemplateCreationDate(String templateCreationDate)
	{
		this.templateCreationDate = templateCreationDate;
	}

	public String getTemplateModifiedDate()
	{
		return templateModifiedDate;
	}

	public void setTemplateModifiedDate(String templateModifiedDate)
	{
		this.templateModifiedDate = templateModifiedDate;
	}

	/**
	 * Non-static inner class with package access: each instance is bound to an enclosing
	 * TemplateDTO and is created as outer.new TemplateGraphInfo(), and code outside this package
	 * cannot name the type.
	 */
	class TemplateGraphInfo
	{
		public String getGraphName()
		{
			return graphName;
		}


		public void setGraphName(String graphName)
		{
			this.graphName = graphName;
		}


		public String getGraphViewType()
		{
			return graphViewType;
		}


		public void setGraphViewType(String graphViewType)
		{
			this.graphViewType = graphViewType;
		}


		public String getGraphType()
		{
			return graphType;
		}


		public void setGraphType(String graphType)
		{
			this.graphType = graphType;
		}


		public int getGranularity()
		{
			return granularity;
		}


		public void setGranularity(int granularity)
		{
			this.granularity = granularity;
		}


		public String getxAxisLebel()
		{
			return xAxisLebel;
		}


		public void setxAxisLebel(String xAxisLebel)
		{
			this.xAxisLebel = xAxisLebel;
		}


		public String getTime()
		{
			return time;
		}


		public void setTime(String time)
		{
			this.time = time;
		}


		public String getTimeSelectionFormet()
		{
			return timeSelectionFormet;
		}


		public void setTimeSelectionFormet(String timeSelectionFormet)
		{
			this.timeSelectionFormet = timeSelectionFormet;
		}


		public String getStartDate()
		{
			return startDate;
		}


		public void setStartDate(String startDate)
		{
			this.startDate = startDate;
		}


		public String getStartTime()
		{
			return startTime;
		}


		public void setStartTime(String startTime)
		{
			this.startTime = startTime;
		}


		public String getEndDate()
		{
			return endDate;
		}


		public void setEndDate(String endDate)
		{
			this.endDate = endDate;
		}


		public String getEndTime()
		{
			return endTime;
		}


		public void setEndTime(String endTime)
		{
			this.endTime = endTime;
		}


		/**
		 * Defaults: empty strings for the names, types and time-selection format, -1 for
		 * granularity, Elapsed for the axis label, zero placeholders for dates and times,
		 * WholeScenario for the data key and NA for the combined start and end stamps; object
		 * references start null.
		 */
		private String graphName = "";
		private String graphViewType = "";
		private String graphType = "";
		private int granularity = -1;
		private String xAxisLebel = "Elapsed";
		private String time = "00:00:00";
		private String timeSelectionFormet = "";
		private String startDate = "00/00/00";
		private String startTime = "00:00:00";
		private String endDate = "00/00/00";
		private String endTime = "00:00:00";
		private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
		private String dataKey = "WholeScenario";
		private String startDateTime = "NA";
		private String endDateTime = "NA";

		public String getStartDateTime()
		{
			return startDateTime;
		}


		public void setStartDateTime(String startDateTime)
		{
			this.startDateTime = startDateTime;
		}


		public String getEndDateTime()
		{
			return endDateTime;
		}


		public void setEndDateTime(String endDateTime)
		{
			this.endDateTime = endDateTime;
		}
		
		private GraphNamesObjKey graphNamesObjKey = null;

		public String getDataKey()
		{
			return dataKey;
		}


		public void setDataKey(String dataKey)
		{
			this.dataKey = dataKey;
		}


		/**
		 * Returns the stored array itself, and the setter keeps the caller's array, so element
		 * changes on either side are shared.
		 */
		public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO()
		{
			return arrGraphUniqueKeyDTO;
		}


		public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
		{
			this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
		}
		
		public GraphNamesObjKey getGraphNamesObjKey()
		{
			return graphNamesObjKey;
		}


		public void setGraphNamesObjKey(GraphNamesObjKey graphNamesObjKey)
		{
			this.graphNamesObjKey = graphNamesObjKey;
		}
		
		public DerivedDataDTO getDerivedDataDTO()
		{
			return derivedDataDTO;
		}


		public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
		{
			this.derivedDataDTO = derivedDataDTO;
		}


		private DerivedDataDTO derivedDataDTO = null;
		
		/**
		 * Declared without a modifier, so classes in this package can read and write it directly
		 * as well as through its accessors.
		 */
		int [][] arrPercentileNumbers = null;
		
		private PercentileDataDTO[] arrPercentileDataDTO = null;
		
		/**
		 * The same array sharing as the key-array accessors applies here and to
		 * arrPercentileNumbers.
		 */
		public PercentileDataDTO[] getArrPercentileDataDTO()
		{
			return arrPercentileDataDTO;
		}


		public void setArrPercentileDataDTO(PercentileDataDTO[] arrPercentileDataDTO)
		{
			this.arrPercentileDataDTO = arrPercentileDataDTO;
		}


		private TestRunDataType testRunDataTypeObj = null;
		
		public TestRunDataType getTestRunDataTypeObj()
		{
			return testRunDataTypeObj;
		}


		public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj)
		{
			this.testRunDataTypeObj = testRunDataTypeObj;
		}
		
		public int[][] getArrPercentileNumbers()
		{
			return arrPercentileNumbers;
		}


		public void setArrPercentileNumbers(int[][] arrPercentileNumbers)
		{
			this.arrPercentileNumbers = arrPercentileNumbers;
		}
		
	}

}
