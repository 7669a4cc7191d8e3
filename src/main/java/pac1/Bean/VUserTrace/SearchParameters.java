/*
 * Wraps a repeated element: JAXB binds each SearchParameter child of a SearchParameters element to
 * one list entry, in document order. The field has no initialiser, so a new object holds null
 * rather than an empty list.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The search parameters a page applied, in order. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "searchParameter" })
@XmlRootElement(name = "SearchParameters")
public class SearchParameters implements Serializable {
	@XmlElement(name = "SearchParameter", required = true)
	protected List<SearchParameter> searchParameter;
}
