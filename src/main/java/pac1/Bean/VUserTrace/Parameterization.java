/*
 * Wraps a repeated element: JAXB binds each Parameter child of a Parameterization element to one
 * list entry, in document order. The list has no initialiser, so it is null in a newly constructed
 * object.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The parameters substituted in a page, in order. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "parameter" })
@XmlRootElement(name = "Parameterization")
public class Parameterization implements Serializable {
	@XmlElement(name = "Parameter", required = true)
	protected List<Parameter> parameter;
}
