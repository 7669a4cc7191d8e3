package pac1.Bean;

import java.io.Serializable;

/**
 * Percentile data of one graph in a saved analysis template report (AnlsTemplateReportData keeps an array of them).
 */
public class GraphPCTData implements Serializable
{
  private static final long serialVersionUID = 1L;
}
