/*
 * Maps a SearchParameter XML element through JAXB field access, binding the required Name, Value
 * and ORD child elements in that order. ORD is kept as a string, so no occurrence number is parsed
 * or checked here.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** A search parameter of a page: name, value found and occurrence (ORD). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "value", "ord" })
@XmlRootElement(name = "SearchParameter")
public class SearchParameter implements Serializable {
	@XmlElement(name = "Name", required = true)
	protected String name;
	@XmlElement(name = "Value", required = true)
	protected String value;
	@XmlElement(name = "ORD", required = true)
	protected String ord;
}
