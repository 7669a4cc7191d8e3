/*
 * Maps a Checkpoint XML element through JAXB field access. Each field binds to a required child
 * element, written in the ID, Status, Detail order of propOrder, and the class declares no getters
 * or setters.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** A checkpoint of a page: its id, status and detail. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "status", "detail" })
@XmlRootElement(name = "Checkpoint")
public class Checkpoint implements Serializable {
	@XmlElement(name = "ID", required = true)
	protected String id;
	@XmlElement(name = "Status", required = true)
	protected String status;
	@XmlElement(name = "Detail", required = true)
	protected String detail;
}
