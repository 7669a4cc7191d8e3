package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour anonymous complex type.
 * <p>
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Checkpoint" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "checkpoint" })
@XmlRootElement(name = "Validations")
public class Validations implements Serializable {

	public Validations() {

	}

	/**
	 * Gets the value of the checkpoint property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the Jaxb object. This is why there is not a
	 * <CODE>set</CODE> method for the checkpoint property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCheckpoint().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Checkpoint }
	 * 
	 * 
	 */
	public List<Checkpoint> getCheckpoint() {
		// The checkpoint list is null until the first call or until unmarshalling fills it. It is
		// created here so getCheckpoint() never returns null. An empty list writes no Checkpoint
		// elements, even though the schema sequence expects at least one.
		if (checkpoint == null) {
			checkpoint = new ArrayList<Checkpoint>();
		}
		return this.checkpoint;
	}

	// With FIELD access, JAXB fills this list directly during unmarshalling. It adds one entry per
	// Checkpoint element, in document order.
	@XmlElement(name = "Checkpoint", required = true)
	protected List<Checkpoint> checkpoint;
}
