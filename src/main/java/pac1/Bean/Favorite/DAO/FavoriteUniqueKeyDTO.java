/*
 * Identifies one graph series by group id, graph id and vector name, and serves as a key. equals
 * and hashCode both use exactly those three fields, so keys with the same triple are
 * interchangeable in hash maps. setVectorName also gives the name a numeric index through the
 * shared GraphNames mapping and registers names that are not yet mapped. The data-center name and
 * the graph data index, formula and type are carried along but take no part in equality.
 */
package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

public class FavoriteUniqueKeyDTO implements Serializable
{
	private static final long serialVersionUID = 599410317467539674L;

	private int  groupId  	  = -1;
	private short graphId     = -1;	
	private String vectorName = "NA";
	/**
	 * Stays 0 until setVectorName resolves an index or setVectorNameIdx is called.
	 */
	private int vectorNameIdx = 0;
	private String dcName =null;
	private int graphDataIndex = -1;
	private byte graphFormula = -1	;
	private byte graphDataType = -1	;

	public FavoriteUniqueKeyDTO( int groupId, short graphId, String vectorName )
	{
		this.groupId = groupId;
		this.graphId = graphId;
		this.vectorName = vectorName; 
	}

	public int getGroupId()
	{
		return groupId;
	}

	public void setGroupId( int groupId )
	{
		this.groupId = groupId;
	}

	public short getGraphId()
	{
		return graphId;
	}

	public void setGraphId( short graphId )
	{
		this.graphId = graphId;
	}
	
	public String getVectorName()
	{
		return vectorName;
	}

	/**
	 * The name is stored before the lookup, so it is kept even when graphNames is null; in that
	 * case vectorNameIdx is left unchanged.
	 */
	public void setVectorName( GraphNames graphNames,String vectorName )
	{
		try
		{
			this.vectorName = vectorName;
			int vectorNameIndx = -1;
			if(graphNames== null){
				return;
			}
				// -1 serves as the not-found marker, so a name already in the map keeps its
				// existing index.
				if( graphNames.getVectorMappingIndxMap().containsKey( vectorName ) )
				{
					vectorNameIndx = graphNames.getVectorMappingIndxMap().get( vectorName );
				}
					
				// register the vector name under a new index if it is not mapped yet
				if(vectorNameIndx == -1)
				{
					// The current counter value becomes this name's index and is stored in the
					// mapping before addVectorMapCounter is called.
					vectorNameIndx = graphNames.getVectorMapCounter();
					graphNames.addVectorNameIdx( vectorNameIndx, vectorName );
					graphNames.addVectorMapCounter();
				}
			    vectorNameIdx = vectorNameIndx;
		}catch ( Exception ex )
		{
			Log.stackTraceLog( "GraphUniqueKeyDTO", "setVectorName" , "", "", "Exception - ", ex);
		}
	}
	
	public int getVectorNameIdx()
	{
		return vectorNameIdx;
	}

	public void setVectorNameIdx(int vectorNameIdx)
	{
		this.vectorNameIdx = vectorNameIdx;
	}
	
	public String getDcName()
	{
		return dcName;
	}
	public void setDcName(String dcName)
	{
		this.dcName = dcName;
	}
	public int getGraphDataIndex() {
		return graphDataIndex;
	}

	public void setGraphDataIndex(int graphDataIndex,byte formula,byte datatype) {
		this.graphDataIndex = graphDataIndex;
		this.graphFormula = formula;
		this.graphDataType = datatype;
	}

	public byte getGraphFormula() {
		return graphFormula;
	}

	public void setGraphFormula(byte graphFormula) {
		this.graphFormula = graphFormula;
	}

	public byte getGraphDataType() {
		return graphDataType;
	}

	public void setGraphDataType(byte graphDataType) {
		this.graphDataType = graphDataType;
	}


	@Override
	public String toString()
	{
		return "" + groupId + "." + graphId + "." + getVectorName() ;
	}

	@Override
	public int hashCode()
	{
		// Sums the three parts, and a null vectorName contributes nothing. Example: group 3, graph
		// 7 and name "x" give 10 plus "x".hashCode().
		if( vectorName != null )
           return groupId + graphId  + vectorName.hashCode();
        else
           return groupId + graphId;
	}

	@Override
	public boolean equals( Object obj )
	{
		int iSameGroupId         	   = 0;
		int iSameGraphId         	   = 0;
		int iSameVectorName          = 0;
		
		if( obj == this )
			return true;
		
		if( !(obj instanceof FavoriteUniqueKeyDTO) )
		    return false;
		
		try
		{
			FavoriteUniqueKeyDTO key = (FavoriteUniqueKeyDTO) obj;
			iSameGroupId   				= groupId == key.getGroupId() ? 1 : 0 ;
			iSameGraphId   				= graphId == key.getGraphId() ? 1 : 0 ;
			String keyzVectorName = key.getVectorName();
			// Two null names count as equal, and a null name never equals a non-null one.
			iSameVectorName = ( ( vectorName == null && keyzVectorName == null ) ) ||
			                 ( vectorName != null && vectorName.equals ( key.getVectorName() ) )
			                 ? 1 : 0; 

			return  iSameGroupId == 1 && iSameGraphId == 1 && iSameVectorName ==1 ? true : false ;
		}
		catch( ClassCastException e ) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	
	public static void main(String[] args) {
	}

}
