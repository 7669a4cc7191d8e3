package pac1.Bean.nfLayouts;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The properties element nested in an interfaceSimulationComponent. No caller reads any of its
 * values, so JAXB binds it as an empty element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "interfaceSimulationProperties")
public class InterfaceSimulationProperties implements Serializable {
}
