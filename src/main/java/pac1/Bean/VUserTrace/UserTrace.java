package pac1.Bean.VUserTrace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Trace of one virtual user session: its start, the pages it ran and its end. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "startSession", "pages", "endSession" })
@XmlRootElement(name = "UserTrace")
public class UserTrace implements Serializable {
	@XmlElement(name = "StartSession", required = true)
	protected StartSession startSession;
	@XmlElement(name = "Pages", required = true)
	protected Pages pages;
	@XmlElement(name = "EndSession", required = true)
	protected EndSession endSession;
}
