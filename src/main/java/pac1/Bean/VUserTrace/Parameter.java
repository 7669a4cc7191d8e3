/*
 * Maps a Parameter XML element through JAXB field access. The three fields bind to required Name,
 * ParameterType and Value child elements, written in that order. Every value is kept as plain
 * text, with no conversion by type.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** A parameter substituted in a page: name, type and value used. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "parameterType", "value" })
@XmlRootElement(name = "Parameter")
public class Parameter implements Serializable {
	@XmlElement(name = "Name", required = true)
	protected String name;
	@XmlElement(name = "ParameterType", required = true)
	protected String parameterType;
	@XmlElement(name = "Value", required = true)
	protected String value;
}
