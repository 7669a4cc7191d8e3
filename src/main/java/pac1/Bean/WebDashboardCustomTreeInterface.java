/*
 * Declares a serializable contract for exposing a string-keyed map through getGenricMap.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.HashMap;

public interface WebDashboardCustomTreeInterface extends Serializable
{
  public HashMap<String,?> getGenricMap();  
}
