package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Loaded from the compare favorite file once, when it is constructed. Each list is filled in file
 * order, and that position is what panelNum selects.
 */
public class KPICompareFavDTO implements Serializable
{
	private static final Logger logger = LogManager.getLogger(KPICompareFavDTO.class);
	int debugLevel = 0;
	String className = "KPICompareFavDTO";
	
	// Column indexes of the '|' separated fields in each line of the compare favorite file
	int PANEL_NUM_INDEX = 0;			// which graph it is eg 1,2,3,4 etc
	int GRAPH_NAME_INDEX = 1;			// eg CPU #1 
	int GROUP_ID_INDEX = 2;				// group id 0,1,2 (server, network, database etc)
	int GRAPH_ID_INDEX = 3;				// actual ID of this perticular graph
	int PVS_GRAPH_ID_INDEX = 4;			// its corresponding PowerViewServer graph id
	int GRAPH_VECTOR_INDEX = 5;			// measurement vector or list of object
	int DATA_CENTER_NAME_INDEX = 6;		// actual data center name 
	int TOOLTIP_DECIMALS = 7;			// tooltip decimals to be displyed
	int AGGREGATE_TYPE_INDEX = 8;
	int MIN_COLUMNS = 9;				// minum columns in this line
	
	private ArrayList<String> graphNamesList = new ArrayList<String>();
	private ArrayList<Integer> toolTipDecimalList = new ArrayList<Integer>();
	private ArrayList<Byte> aggregateFormulaTypeList = new ArrayList<Byte>();
	
	/**
	 * Reads the file here, so a missing or empty file leaves every list empty.
	 */
	public KPICompareFavDTO(int debugLevel) 
	{
		this.debugLevel = debugLevel;
		readFavorite();
	}
	
	//Read favorite file and store the parameter info in the list. This is called only ones
		private void readFavorite()
		{
			String currentLine = null;
			
			try
			{
				String fileName = Config.getWorkPath() + "/webapps/dashboard/profiles/compare_fav.fav";
				Vector lines = rptUtilsBean.readFileInVector(fileName);
				if(lines == null || lines.size() == 0)
				{
					logger.error("Error in reading compare favorite {}", fileName);
					return;
				}
				
				for(int i = 0; i < lines.size(); i++)
				{
					currentLine = (String)lines.elementAt(i);
					// String.split drops trailing empty fields, so "a|b||" yields 2 columns. A
					// line ending in blank columns can fall under MIN_COLUMNS.
					String []columns = currentLine.split("\\|");
					if(columns.length < MIN_COLUMNS)
					{
						logger.error("Error in parsing line = {}", currentLine);
						continue;
					}
					
					// Column 0 (the panel number) is never read. Because rejected lines are
					// skipped, panelNum counts only accepted lines, from zero.
					String graphName = columns[GRAPH_NAME_INDEX].trim();
					graphNamesList.add(graphName);
					try
					{
						int decimals = Integer.parseInt(columns[TOOLTIP_DECIMALS].trim());
						// Byte.parseByte accepts only -128..127. Anything else goes to the catch.
						byte aggregateType = Byte.parseByte(columns[AGGREGATE_TYPE_INDEX].trim());
						toolTipDecimalList.add(decimals);
						aggregateFormulaTypeList.add(aggregateType);
					}
					catch(Exception e)
					{
						logger.error("Exception :",e);
						// Fallbacks when either field does not parse: 3 decimals and aggregate type 2.
						toolTipDecimalList.add(3);
						aggregateFormulaTypeList.add((byte)2);
					}
				}
			}
			catch(Exception e)
			{
				logger.error("Exception :", e);
				logger.error("Exception in parseing compare line = {}, So Existing",  currentLine);
			}
		}
		
		public String getGraphNameByPanelNum(int panelNum)
		{
			// ArrayList.get throws IndexOutOfBoundsException for a panelNum beyond the lines read,
			// including when the file failed to load.
			return graphNamesList.get(panelNum);
		}
		
		public Integer getValueDecimalsByPanelNum(int panelNum)
		{
			return toolTipDecimalList.get(panelNum);
		}

		public void setToolTipDecimalList(ArrayList<Integer> toolTipDecimalList) {
			this.toolTipDecimalList = toolTipDecimalList;
		}

		public byte getAggFormulaTypeByPanelNum(int panelNum)
		{
			return aggregateFormulaTypeList.get(panelNum).byteValue();
		}

		public ArrayList<String> getGraphNamesList() {
			return graphNamesList;
		}

		public void setGraphNamesList(ArrayList<String> graphNamesList) {
			this.graphNamesList = graphNamesList;
		}

}
