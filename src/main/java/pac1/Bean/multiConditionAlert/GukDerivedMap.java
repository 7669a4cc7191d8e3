/*
 * Holds either a plain graph key or the pieces of a derived graph, chosen by the constructor from
 * whether a graph information list is passed. With a null list it builds a GraphUniqueKeyDTO from
 * the virtual group ID, server ID, name and graph name. Otherwise it keeps the derived data, its
 * key list and the derived name, and leaves gukDto null. The no-argument constructor leaves every
 * field null for callers to fill through the setters.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Reports.GraphInformation;

public class GukDerivedMap {
  private GraphUniqueKeyDTO gukDto = null;
  private ArrayList<GraphInformation> graphInformationList = null;
  private DerivedDataDTO derivedDataDTO = null;
  private ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeyDTOList = null;
  private String derivedVName = null;

  public GukDerivedMap(int virtualGroupId, int virtualServerId, String virtualName, GraphNames graphName, ArrayList<GraphInformation> graphInformationList,DerivedDataDTO derivedDataDTO, ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeyDTOList,String virtualVName) {
    
    // In this branch derivedDataDTO, derivedGraphUniqueKeyDTOList and virtualVName are ignored, so
    // those getters return null.
    if(graphInformationList == null)
      gukDto = new GraphUniqueKeyDTO(virtualGroupId, virtualServerId, virtualName, graphName);
    else{
      // Here the group ID, server ID, name and graphName are not stored, so getGukDto returns null
      // for a derived entry.
      this.derivedDataDTO = derivedDataDTO;
      this.graphInformationList = graphInformationList;
      this.derivedGraphUniqueKeyDTOList = derivedGraphUniqueKeyDTOList;
      this.derivedVName = virtualVName;
    }
  }

  public GukDerivedMap() {
    
  }

  public GraphUniqueKeyDTO getGukDto() {
    return gukDto;
  }

  public void setGukDto(GraphUniqueKeyDTO gukDto) {
    this.gukDto = gukDto;
  }

  public ArrayList<GraphInformation> getGraphInformationList() {
    return graphInformationList;
  }

  public void setGraphInformationList(ArrayList<GraphInformation> graphInformationList) {
    this.graphInformationList = graphInformationList;
  }

  public DerivedDataDTO getDerivedDataDTO() {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
    this.derivedDataDTO = derivedDataDTO;
  }

  public ArrayList<GraphUniqueKeyDTO> getDerivedGraphUniqueKeyDTOList() {
    return derivedGraphUniqueKeyDTOList;
  }

  public void setDerivedGraphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeyDTOList) {
    this.derivedGraphUniqueKeyDTOList = derivedGraphUniqueKeyDTOList;
  }

  public String getDerivedVName() {
    return derivedVName;
  }

  public void setDerivedVName(String derivedVName) {
    this.derivedVName = derivedVName;
  }

  @Override
  public String toString() {
    // derivedVName is not printed.
    return "GukDerivedMap [gukDto=" + gukDto + ", graphInformationList=" + graphInformationList + ", derivedDataDTO=" + derivedDataDTO + ", derivedGraphUniqueKeyDTOList=" + derivedGraphUniqueKeyDTOList + "]";
  }
}
