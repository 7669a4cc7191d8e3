package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GDFs passed to and from GDFBean: the name prefix they share and one GDFData per group.
 */
public class GdfDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String gdfPrefix = "";
  public ArrayList<GDFData> GdfData = new ArrayList<GDFData>();
}
