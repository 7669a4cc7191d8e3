/*
 * Serializable holder of one maximum value that starts at 0; toString prints it as "MAX_VALUE = "
 * followed by the value.
 */
package pac1.Bean.GeoMap;

import java.io.Serializable;

public class GeoMapMaxDataDTO implements Serializable
{
  private static final long serialVersionUID = -3346962731486966884L;
  
  private double MAX_VALUE = 0;
  
  public double getMAX_VALUE() 
  {
    return MAX_VALUE;
  }

  public void setMAX_VALUE(double max_value)
  {
    this.MAX_VALUE = max_value;
  }
  
  public String toString()
  {
    return "MAX_VALUE = " + MAX_VALUE;
  }
}
