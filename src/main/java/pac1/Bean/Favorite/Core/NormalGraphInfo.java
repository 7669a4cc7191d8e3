/*
 * Stores one ordinary graph of a favorite: its type, name, color and color index, and its key as a
 * FavoriteUniqueKeyDTO holding group id, graph id and vector name. setGraphUniqueKeyDTO copies
 * those three values out of a GraphUniqueKeyDTO. getGraphUniqueKeyDTO builds a fresh
 * GraphUniqueKeyDTO from them plus a GraphNames the caller passes, since none is kept here.
 */
package pac1.Bean.Favorite.Core;

import java.awt.Color;
import java.io.Serializable;

import pac1.Bean.Favorite.DAO.FavoriteUniqueKeyDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

/*
 * Stores the info. of normal graph
 * Refereed by serializable interface and stored into serlized object
 * file alongwith other class variables
 * Variables are as follows
 * 1)String graphName: Stores graph name
 * 2)FavoriteUniqueKeyDTO favoriteUniqueKeyDTO: Stores keys(GroupId,GraphId,VectorName)
 * 3)int colorIndex: Unique color index for graph
 * */
public class NormalGraphInfo implements Serializable {

	private static final long serialVersionUID = 6170061758267092142L;
	public static String className = "NormalGraphInfo";
	
	private byte graphType = 0;
	private String graphName = null;
	private FavoriteUniqueKeyDTO favoriteUniqueKeyDTO = null;
	public FavoriteUniqueKeyDTO getFavoriteUniqueKeyDTO() {
		return favoriteUniqueKeyDTO;
	}

	public void setFavoriteUniqueKeyDTO(FavoriteUniqueKeyDTO favoriteUniqueKeyDTO) {
		this.favoriteUniqueKeyDTO = favoriteUniqueKeyDTO;
	}

	private Color color=null;
	/**
	 * Assigns type and name first, then converts the key. A null graphUniqueKeyDTO throws
	 * NullPointerException at that step, leaving type and name set but colorIndex unchanged. Color
	 * is not set here.
	 */
	public void setAllArgs(byte graphType, String graphName,
			GraphUniqueKeyDTO graphUniqueKeyDTO,int colorIndex){
		this.graphType = graphType;
		this.graphName = graphName;
		this.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
		this.colorIndex=colorIndex;
	}
	public byte getGraphType() {
		return graphType;
	}

	public void setGraphType(byte graphType) {
		this.graphType = graphType;
	}


	private int colorIndex=0;
	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public int getColorIndex() {
		return colorIndex;
	}
	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}
	@Override
	public String toString() {
		// graphType and color are not included in this text.
		return "graphName = "
				+ graphName + ", favoriteUniqueKeyDTO = "
				+ favoriteUniqueKeyDTO + ", colorIndex = " + colorIndex;
	}
	public GraphUniqueKeyDTO getGraphUniqueKeyDTO(GraphNames graphName) {
		
		// Throws NullPointerException if no key has been set yet, since favoriteUniqueKeyDTO
		// starts as null.
		return new GraphUniqueKeyDTO(	this.favoriteUniqueKeyDTO.getGroupId(),
				this.favoriteUniqueKeyDTO.getGraphId(),
				this.favoriteUniqueKeyDTO.getVectorName(),graphName);
	}
	
	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		// Builds a new key object on each call, replacing the previous one rather than updating
		// it.
		this.favoriteUniqueKeyDTO=new FavoriteUniqueKeyDTO(	graphUniqueKeyDTO.getGroupId(),
				graphUniqueKeyDTO.getGraphId(),
				graphUniqueKeyDTO.getVectorName());
	}
	
	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}


}
