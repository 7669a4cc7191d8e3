package pac1.Bean.VUserTrace;

import java.io.Serializable;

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
 *         &lt;element ref="{}PageName"/>
 *         &lt;element ref="{}StartTime"/>
 *         &lt;element ref="{}Protocol"/>
 *         &lt;element ref="{}ResponseTime"/>
 *         &lt;element ref="{}HTTPStatusCode"/>
 *         &lt;element ref="{}PageStatus"/>
 *         &lt;element ref="{}PageThinkTime"/>
 *         &lt;element ref="{}RequestURL"/>
 *         &lt;element ref="{}InCache"/>
 *         &lt;element ref="{}SearchParameters"/>
 *         &lt;element ref="{}Parameterization"/>
 *         &lt;element ref="{}Validations"/>
 *         &lt;element ref="{}Request"/>
 *         &lt;element ref="{}Response"/>
 *         &lt;element ref="{}ResponseBody"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pageName", "startTime", "protocol",
		"responseTime", "httpStatusCode", "pageStatus", "pageThinkTime", "requestURL", "inCache", "searchParameters",
		"parameterization", "validations", "request", "response", "responseBody" })
@XmlRootElement(name = "Page")
public class Page implements Serializable {

	// JAXB calls this no-arg constructor when unmarshalling, so it must stay. Every field starts
	// null, and the nested SearchParameters, Parameterization and Validations objects are not
	// created here. Their getters return null until a setter runs or XML fills them.
	public Page() {

	}

	/**
	 * Obtient la valeur de la propriété pageName Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * Définit la valeur de la propriété pageName Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setPageName(String value) {
		// Setters store the value exactly as given, including null, with no trimming or
		// validation. The same holds for every setter in this class.
		this.pageName = value;
	}

	/**
	 * Obtient la valeur de la propriété startTime Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Définit la valeur de la propriété startTime Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setStartTime(String value) {
		this.startTime = value;
	}

	/**
	 * Obtient la valeur de la propriété protocol Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * Définit la valeur de la propriété protocol Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setProtocol(String value) {
		this.protocol = value;
	}

	/**
	 * Obtient la valeur de la propriété responseTime Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getResponseTime() {
		return responseTime;
	}

	/**
	 * Définit la valeur de la propriété responseTime Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setResponseTime(String value) {
		this.responseTime = value;
	}

	/**
	 * Obtient la valeur de la propriété httpStatusCode Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getHTTPStatusCode() {
		return httpStatusCode;
	}

	/**
	 * Définit la valeur de la propriété httpStatusCode Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setHTTPStatusCode(String value) {
		this.httpStatusCode = value;
	}

	/**
	 * Obtient la valeur de la propriété pageStatus Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getPageStatus() {
		return pageStatus;
	}

	/**
	 * Définit la valeur de la propriété pageStatus Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setPageStatus(String value) {
		this.pageStatus = value;
	}

	/**
	 * Obtient la valeur de la propriété pageThinkTime Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getPageThinkTime() {
		return pageThinkTime;
	}

	/**
	 * Définit la valeur de la propriété pageThinkTime Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setPageThinkTime(String value) {
		this.pageThinkTime = value;
	}

	/**
	 * Obtient la valeur de la propriété requestURL Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getRequestURL() {
		return requestURL;
	}

	/**
	 * Définit la valeur de la propriété requestURL Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setRequestURL(String value) {
		this.requestURL = value;
	}

	/**
	 * Obtient la valeur de la propriété inCache Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getInCache() {
		return inCache;
	}

	/**
	 * Définit la valeur de la propriété inCache Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setInCache(String value) {
		this.inCache = value;
	}

	/**
	 * Obtient la valeur de la propriété searchParameters Java.
	 * 
	 * @return possible object is {@link SearchParameters }
	 * 
	 */
	public SearchParameters getSearchParameters() {
		// Returns the stored object itself rather than a copy. Changes made to it therefore show
		// up when this Page is marshalled.
		return searchParameters;
	}

	/**
	 * Définit la valeur de la propriété searchParameters Java.
	 * 
	 * @param value
	 *            allowed object is {@link SearchParameters }
	 * 
	 */
	public void setSearchParameters(SearchParameters value) {
		this.searchParameters = value;
	}

	/**
	 * Obtient la valeur de la propriété parameterization Java.
	 * 
	 * @return possible object is {@link Parameterization }
	 * 
	 */
	public Parameterization getParameterization() {
		return parameterization;
	}

	/**
	 * Définit la valeur de la propriété parameterization Java.
	 * 
	 * @param value
	 *            allowed object is {@link Parameterization }
	 * 
	 */
	public void setParameterization(Parameterization value) {
		this.parameterization = value;
	}

	/**
	 * Obtient la valeur de la propriété validations Java.
	 * 
	 * @return possible object is {@link Validations }
	 * 
	 */
	public Validations getValidations() {
		return validations;
	}

	/**
	 * Définit la valeur de la propriété validations Java.
	 * 
	 * @param value
	 *            allowed object is {@link Validations }
	 * 
	 */
	public void setValidations(Validations value) {
		this.validations = value;
	}

	/**
	 * Obtient la valeur de la propriété request Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getRequest() {
		return request;
	}

	/**
	 * Définit la valeur de la propriété request Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setRequest(String value) {
		this.request = value;
	}

	/**
	 * Obtient la valeur de la propriété response Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getResponse() {
		return response;
	}

	/**
	 * Définit la valeur de la propriété response Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setResponse(String value) {
		this.response = value;
	}

	/**
	 * Obtient la valeur de la propriété responseBody Java.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getResponseBody() {
		return responseBody;
	}

	/**
	 * Définit la valeur de la propriété responseBody Java.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setResponseBody(String value) {
		this.responseBody = value;
	}

	// With FIELD access, JAXB reads and writes these fields directly and bypasses the getters and
	// setters, so logic added to an accessor does not run during marshalling or unmarshalling. The
	// propOrder on the class lists these field names, not the XML names. It must name every bound
	// field exactly once or JAXBContext creation fails, and its order sets the output order of
	// child elements. Marking an element required does not stop a setter from storing null.
	@XmlElement(name = "PageName", required = true)
	protected String pageName;
	@XmlElement(name = "StartTime", required = true)
	protected String startTime;
	@XmlElement(name = "Protocol", required = true)
	protected String protocol;
	@XmlElement(name = "ResponseTime", required = true)
	protected String responseTime;
	// The field is httpStatusCode, but the element is HTTPStatusCode and the accessors are
	// getHTTPStatusCode/setHTTPStatusCode. The element name comes only from this annotation, and
	// the propOrder entry must use the field name.
	@XmlElement(name = "HTTPStatusCode", required = true)
	protected String httpStatusCode;
	@XmlElement(name = "PageStatus", required = true)
	protected String pageStatus;
	@XmlElement(name = "PageThinkTime", required = true)
	protected String pageThinkTime;
	@XmlElement(name = "RequestURL", required = true)
	protected String requestURL;
	// InCache is kept as text. Values such as true or false are not converted to a boolean here.
	@XmlElement(name = "InCache", required = true)
	protected String inCache;
	@XmlElement(name = "SearchParameters", required = true)
	protected SearchParameters searchParameters;
	@XmlElement(name = "Parameterization", required = true)
	protected Parameterization parameterization;
	@XmlElement(name = "Validations", required = true)
	protected Validations validations;
	@XmlElement(name = "Request", required = true)
	protected String request;
	@XmlElement(name = "Response", required = true)
	protected String response;
	@XmlElement(name = "ResponseBody", required = true)
	protected String responseBody;
}
