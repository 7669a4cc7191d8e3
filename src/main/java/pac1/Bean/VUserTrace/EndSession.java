/*
 * Maps an EndSession XML element through JAXB field access, binding both fields to required child
 * elements written as SessionStatus then SessionTime. The duration stays text, so no number is
 * parsed here.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** End of the traced session: its status and duration. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionStatus", "sessionTime" })
@XmlRootElement(name = "EndSession")
public class EndSession implements Serializable {
	@XmlElement(name = "SessionStatus", required = true)
	protected String sessionStatus;
	@XmlElement(name = "SessionTime", required = true)
	protected String sessionTime;
}
