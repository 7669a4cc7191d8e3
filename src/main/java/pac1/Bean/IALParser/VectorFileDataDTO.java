/*
 * Describes one named vector: its access log files, a two-dimensional data array, an optional
 * PatternMatcher, and a flag marking it as an aggregate. It can also hold child VectorFileDataDTO
 * objects in listPatternVectorObject, so vectors can nest. Only vectorName is set at construction;
 * the other fields stay null, -1 or false until their setters are called.
 */
package pac1.Bean.IALParser;

import java.util.ArrayList;

public class VectorFileDataDTO {
  private String vectorName = "";
  private ArrayList<AccessLogFileDTO> fileList = null;
  private double[][] arrData = null;
  
  private ArrayList<VectorFileDataDTO> listPatternVectorObject = null;
  private PatternMatcher patternMatcherObj = null;
  /**
   * Starts at -1 and keeps that value until setDiffFileToTR is called.
   */
  private long diffFileToTR = -1;
  private boolean isAggregateVector = false;
  
  public VectorFileDataDTO(String vectorName){
   this.vectorName = vectorName;
  }
  
  public String getVectorName() {
    return vectorName;
  }
  
  public boolean isAggregateVector() {
    return isAggregateVector;
  }

  public void setAggregateVector(boolean isAggregateVector) {
    this.isAggregateVector = isAggregateVector;
  }

  public ArrayList<AccessLogFileDTO> getFileList() {
    return fileList;
  }

  /**
   * Stores the given list itself, so changes made to it through the caller's reference show up
   * here.
   */
  public void setFileList(ArrayList<AccessLogFileDTO> fileList) {
    this.fileList = fileList;
  }
  
  public double[][] getArrData() {
    return arrData;
  }

  public void setArrData(double[][] arrData) {
    this.arrData = arrData;
  }
  
  public ArrayList<VectorFileDataDTO> getListPatternVectorObject() {
    return listPatternVectorObject;
  }

  public void setListPatternVectorObject(ArrayList<VectorFileDataDTO> listPatternVectorObject) {
    this.listPatternVectorObject = listPatternVectorObject;
  }
  
  public PatternMatcher getPatternMatcherObj() {
    return patternMatcherObj;
  }

  public void setPatternMatcherObj(PatternMatcher patternMatcherObj) {
    this.patternMatcherObj = patternMatcherObj;
  }

  public long getDiffFileToTR() {
    return diffFileToTR;
  }

  public void setDiffFileToTR(long diffFileToTR) {
    this.diffFileToTR = diffFileToTR;
  }
}
