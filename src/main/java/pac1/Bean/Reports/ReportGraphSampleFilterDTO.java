/*
 * Holds the settings of one sample filter on a report graph: the graph name, its group and graph
 * ids, a filter type, the value the filter is based on and two numeric filter values. Every member
 * is a plain getter or setter with no checks, so strings stay null and numbers 0 until they are
 * set.
 */
package pac1.Bean.Reports;

public class ReportGraphSampleFilterDTO
{
  private String graphName;
  private int groupId;
  private int graphid;
  private String filterType;
  private String filterBasedOn;
  private double filterValue1;
  private double filterValue2;

  public ReportGraphSampleFilterDTO()
  {
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public int getGraphid()
  {
    return graphid;
  }

  public void setGraphid(int graphid)
  {
    this.graphid = graphid;
  }

  public String getFilterType()
  {
    return filterType;
  }

  public void setFilterType(String filterType)
  {
    this.filterType = filterType;
  }

  public String getFilterBasedOn()
  {
    return filterBasedOn;
  }

  public void setFilterBasedOn(String filterBasedOn)
  {
    this.filterBasedOn = filterBasedOn;
  }

  public double getFilterValue1()
  {
    return filterValue1;
  }

  public void setFilterValue1(double filterValue1)
  {
    this.filterValue1 = filterValue1;
  }

  public double getFilterValue2()
  {
    return filterValue2;
  }

  public void setFilterValue2(double filterValue2)
  {
    this.filterValue2 = filterValue2;
  }

  @Override
  public String toString()
  {
    // Lists every field in declaration order inside brackets, for log output.
    return "GraphSampleFilterDTO [graphName=" + graphName + ", groupId=" + groupId + ", graphid=" + graphid + ", filterType=" + filterType + ", filterBasedOn=" + filterBasedOn + ", filterValue1=" + filterValue1
            + ", filterValue2=" + filterValue2 + "]";
  }

}
