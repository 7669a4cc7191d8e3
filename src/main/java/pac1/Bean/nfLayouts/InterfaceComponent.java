package pac1.Bean.nfLayouts;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes these fields directly, so the getters and setters below are
 * not called during marshalling or unmarshalling. Each propOrder entry must match a field name
 * exactly. Renaming a field without updating this list makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "interfaceCompId",
        "interfaceCompName",
        "begCompId",
        "endCompId"
})
@XmlRootElement(name = "interfaceComponent")
public class InterfaceComponent implements Serializable{

    // The required flag only marks the element as mandatory in a generated schema. Without schema
    // validation, a missing element leaves the field null on unmarshal.
    @XmlElement(required = true)
    protected String interfaceCompId;
    @XmlElement(required = true)
    protected String interfaceCompName;
    @XmlElement(required = true)
    protected String begCompId;
    @XmlElement(required = true)
    protected String endCompId;

//all getters and setters for each variable, allowing for reading and writing values for each variable

    /**
     * Gets the value of the interfaceCompId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInterfaceCompId() {
        return interfaceCompId;
    }

    /**
     * Sets the value of the interfaceCompId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInterfaceCompId(String value) {
        this.interfaceCompId = value;
    }

    /**
     * Gets the value of the interfaceCompName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInterfaceCompName() {
        return interfaceCompName;
    }

    /**
     * Sets the value of the interfaceCompName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInterfaceCompName(String value) {
        this.interfaceCompName = value;
    }

    /**
     * Gets the value of the begCompId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBegCompId() {
        return begCompId;
    }

    /**
     * Sets the value of the begCompId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBegCompId(String value) {
        this.begCompId = value;
    }

    /**
     * Gets the value of the endCompId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEndCompId() {
        return endCompId;
    }

    /**
     * Sets the value of the endCompId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEndCompId(String value) {
        this.endCompId = value;
    }

}
