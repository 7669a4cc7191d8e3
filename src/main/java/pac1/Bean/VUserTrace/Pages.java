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
 *         &lt;element ref="{}Page" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "page" })
@XmlRootElement(name = "Pages")
public class Pages implements Serializable {

	public Pages() {

	}

	/**
	 * Gets the value of the page property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the Jaxb object. This is why there is not a
	 * <CODE>set</CODE> method for the page property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPage().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Page }
	 * 
	 * 
	 */
	public List<Page> getPage() {
		// The list stays null until the first call or until unmarshalling fills it. Creating it
		// here means callers never receive null. An empty list writes no Page elements, even
		// though the schema sequence expects at least one.
		if (page == null) {
			page = new ArrayList<Page>();
		}
		return this.page;
	}

	@XmlElement(name = "Page", required = true)
	protected List<Page> page;
}
