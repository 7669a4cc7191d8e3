package pac1.Bean;

import java.io.Serializable;

/**
 * The percentile data of one graph of an analysis template report (AnlsTemplateReportData).
 */
public class GraphPCTData implements Serializable
{
  private static final long serialVersionUID = 1L;
}
