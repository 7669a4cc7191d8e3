/*
 * Holds the display settings of one panel as a serializable bean: caption, axis label, scaling,
 * resolution, data key, graph count and type, the per-graph entries, compare settings and a set of
 * boolean flags. Apart from plain accessors, the only logic is in setResolution, which normalizes
 * the resolution. setAllArgs fills ten of the fields in one call and passes its resolution through
 * that same setter, so the normalization holds whichever way the value arrives. No method checks
 * one field against another, so callers must keep related fields consistent.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

public class PanelInfo implements Serializable
{
	/**
	 * Fixed so that instances written by Java serialization can still be read after the class is
	 * recompiled; changing it makes panels serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -373458533871704996L;
	
	public  static String  className         = "PanelInfo";
	
	private String         panelCaption      = null;
	private String         xAxisLabel        = "Elapsed";
	private byte           scaling           = 0;
	private byte           scalingBySelectedGraph = 0;
	/**
	 * Starts as "Auto", the same value setResolution substitutes for null or "NA", so a fresh
	 * instance and one reset through the setter agree.
	 */
	private String         resolution        ="Auto";
	private boolean        isZoomEnable      = false;
	private String         dataKey           = "WholeScenario";
	/**
	 * Set independently of arrPanelGraphInfo; nothing in this class keeps it equal to that array's
	 * length.
	 */
	private int            numOfGraphsOnAPanel = 0;
	private CompareInfo    compareInfo       = null;
	/**
	 * Stored and returned by reference, so the array a caller passes in is the same one later
	 * callers get back, and changes to its elements are shared.
	 */
	private PanelGraphInfo arrPanelGraphInfo[] = null;
	private byte           panelType         = 0;
	private boolean        isPanelByLast 	        = false;
	private boolean        isPanelByTop           	= false;
	/**
	 * Defaults to the text "NA" rather than null.
	 */
	private String         dialMeterExp           	= "NA";
	private boolean        isBlankPanel             = false;
	private boolean 	   isGeoMapByUSA            = false;
	private boolean        isColorBandRedToGreen    = false;
	private String resolutionString = null;
	private String selectedPreset = null;
	private boolean isRunning = false;
	/**
	 * Stays -1 until setTopOrBottomValue is called.
	 */
	private int                    topOrBottomValue         = -1;
	private String                 sortedByGraph            = null;
	private boolean 	   isPanelMinMax            = false;
	
	/**
	 * Assigns ten fields in one call and leaves the flags, dial expression, preset, resolution
	 * string and sort settings as they were. Because resolution goes through setResolution,
	 * passing null stores "Auto".
	 */
	public void setAllArgs(String panelCaption, String xAxisLabel,
			byte scaling, byte scalingBySelectedGraph,String resolution,
			String dataKey, int numOfGraphsOnAPanel, byte panelType,
			PanelGraphInfo[] arrPanelGraphInfo,CompareInfo compareInfo)
	{
		this.panelCaption = panelCaption;
		this.xAxisLabel = xAxisLabel;
		this.scaling = scaling;
		this.scalingBySelectedGraph = scalingBySelectedGraph;
		this.setResolution(resolution);
		this.dataKey = dataKey;
		this.numOfGraphsOnAPanel = numOfGraphsOnAPanel;
		this.panelType = panelType;
		this.arrPanelGraphInfo = arrPanelGraphInfo;
		this.compareInfo = compareInfo;
	}

	public boolean isPanelByLast()
	{
		return isPanelByLast;
	}

	public void setPanelByLast( boolean isPanelByLast )
	{
		this.isPanelByLast = isPanelByLast;
	}

	public boolean isPanelByTop()
	{
		return isPanelByTop;
	}

	public void setPanelByTop( boolean isPanelByTop )
	{
		this.isPanelByTop = isPanelByTop;
	}
	//setter/getter of topOrBottomValue 
	public int getTopOrBottomValue()
	{
		return topOrBottomValue;
	}
	public void setTopOrBottomValue(int topOrBottomValue)
	{
		this.topOrBottomValue = topOrBottomValue;
	}
	//setter/getter of sortedByGraph
	public String getSortedBy()
	{
		return sortedByGraph;
	}
	public void setSortedBy(String sortedByGraph)
	{
		this.sortedByGraph =  sortedByGraph;
	}
	//getter setter of selectedPreset
	public String getSelectedPreset()
	{
		return selectedPreset;
	}
	public void setSelectedPreset(String selectedPreset)
	{
		this.selectedPreset = selectedPreset;
	}
	//getter setter of resolutionString
	public String getResolutionString()
	{
		return resolutionString;
	}
	public void setResolutionString(String resolutionString)
	{
		this.resolutionString =  resolutionString;
	}
	public boolean isZoomEnable()
	{
		return isZoomEnable;
	}
	public void setZoomEnable(boolean isZoomEnable){
		this.isZoomEnable = isZoomEnable;
	}
	public boolean isBlankPanel() {
		return isBlankPanel;
	}

	public void setBlankPanel(boolean isBlankPanel) {
		this.isBlankPanel = isBlankPanel;
	}
	public byte getScalingBySelectedGraph()
	{
		return scalingBySelectedGraph;
	}
	public void setScalingBySelectedGraph(byte scalingBySelectedGraph)
	{
		this.scalingBySelectedGraph = scalingBySelectedGraph;
	}

	public CompareInfo getCompareInfo()
	{
		return compareInfo;
	}

	public void setCompareInfo( CompareInfo compareInfo )
	{
		this.compareInfo = compareInfo;
	}

	public String getPanelCaption()
	{
		return panelCaption;
	}

	public void setPanelCaption( String panelCaption )
	{
		this.panelCaption = panelCaption;
	}

	public String getxAxisLabel()
	{
		return xAxisLabel;
	}

	public void setxAxisLabel( String xAxisLabel )
	{
		this.xAxisLabel = xAxisLabel;
	}

	public byte getScaling()
	{
		return scaling;
	}

	public void setScaling( byte scaling )
	{
		this.scaling = scaling;
	}

	public String getResolution()
	{
		return resolution;
	}

	/**
	 * Example: setResolution(null) and setResolution("NA") both store "Auto", while any other
	 * string is stored unchanged; the comparison is case-sensitive, so "na" is kept as given.
	 */
	public void setResolution( String resolution )
	{
		// null or "NA" falls back to "Auto"
		if( resolution == null || resolution.equals("NA") )
		  resolution = "Auto";
		this.resolution = resolution;
	}

	public String getDataKey()
	{
		return dataKey;
	}

	public void setDataKey( String dataKey )
	{
		this.dataKey = dataKey;
	}

	public int getNumOfGraphsOnAPanel()
	{
		return numOfGraphsOnAPanel;
	}

	public void setNumOfGraphsOnAPanel( int numOfGraphsOnAPanel )
	{
		this.numOfGraphsOnAPanel = numOfGraphsOnAPanel;
	}

	public byte getPanelType()
	{
		return panelType;
	}

	public void setPanelType( byte panelType )
	{
		this.panelType = panelType;
	}

	/**
	 * Returns the stored array itself, which is null until one of the two setters supplies one.
	 */
	public PanelGraphInfo[] getArrPanelGraphInfo()
	{
		return arrPanelGraphInfo;
	}

	public void setArrPanelGraphInfo( PanelGraphInfo[] arrPanelGraphInfo )
	{
		this.arrPanelGraphInfo = arrPanelGraphInfo;
	}

	public String getDialMeterExp()
	{
		return dialMeterExp;
	}

	public void setDialMeterExp( String dialMeterExp )
	{
		this.dialMeterExp = dialMeterExp;
	}

	@Override
	public String toString()
	{
		// Lists only six of the fields; the flags, compare settings and graph array are not shown.
		return "panelCaption = " + panelCaption + ", xAxisLabel = " + xAxisLabel + ", scaling = " + scaling + 
				", resolution = " + resolution + ", dataKey = " + dataKey + ", numOfGraphsOnAPanel = " + numOfGraphsOnAPanel ;
	}

	public boolean isGeoMapByUSA()
	{
		return isGeoMapByUSA;
	}

	public void setGeoMapByUSA( boolean isGeoMapByUSA )
	{
		this.isGeoMapByUSA = isGeoMapByUSA;
	}

	public boolean isPanelMinMax()
	{
		return isPanelMinMax;
	}

	public void setPanelMinMax( boolean isPanelMinMax )
	{
		this.isPanelMinMax = isPanelMinMax;
	}
	
	public boolean isRunning()
	{
		return isRunning;
	}

	public void setRunning( boolean isRunning )
	{
		this.isRunning = isRunning;
	}
	public boolean isColorBandRedToGreen() 
	{
		return isColorBandRedToGreen;
	}

	public void setColorBandRedToGreen( boolean isColorBandRedToGreen ) 
	{
		this.isColorBandRedToGreen = isColorBandRedToGreen;
	}
}
