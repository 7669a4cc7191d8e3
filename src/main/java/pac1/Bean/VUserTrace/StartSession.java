/*
 * Maps a StartSession XML element through JAXB field access. ScriptName, SessionID and
 * StartSessionTime are required child elements, written in that order. The start time is held as
 * text, so this class enforces no date format.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Start of the traced session: script, session id and start time. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scriptName", "sessionID", "startSessionTime" })
@XmlRootElement(name = "StartSession")
public class StartSession implements Serializable {
	@XmlElement(name = "ScriptName", required = true)
	protected String scriptName;
	@XmlElement(name = "SessionID", required = true)
	protected String sessionID;
	@XmlElement(name = "StartSessionTime", required = true)
	protected String startSessionTime;
}
