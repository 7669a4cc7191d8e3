/*
 * Marker type for KPI data objects that are Serializable and bound as XML roots.
 */
package pac1.Bean.KPI.interfaces;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public interface KPIDataDTO extends Serializable
{
  
}
