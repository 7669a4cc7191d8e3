package pac1.Bean;

import java.io.Serializable;

/**
 * One graph of a GDF group (GDFData): name, data type (sample, times, ...) and description.
 */
public class GDFGraphData implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String graphName, graphDataType, graphDescription;
}
