package pac1.Bean.nfLayouts;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access, as in the other beans here: JAXB binds the fields and bypasses the accessors.
 * Elements are written in propOrder order, with the nested properties element last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "interfaceSimulationCompId",
        "serviceName",
        "interfaceId",
        "serviceMode",
        "serviceType",
        "interfaceSimulationProperties"
})
@XmlRootElement(name = "interfaceSimulationComponent")
public class InterfaceSimulationComponent implements Serializable{

    // The required flag affects only schema generation. An absent element unmarshals to null
    // rather than raising an error.
    @XmlElement(required = true)
    protected String interfaceSimulationCompId;
    @XmlElement(required = true)
    protected String serviceName;
    @XmlElement(required = true)
    protected String interfaceId;
    // serviceMode and serviceType are free strings, and nothing here limits them to a fixed set of
    // values.
    @XmlElement(required = true)
    protected String serviceMode;
    @XmlElement(required = true)
    protected String serviceType;
    // The nested object is bound through its own field mappings. Its @XmlRootElement is not used
    // when it appears here, so the element name comes from this field.
    @XmlElement(required = true)
    protected InterfaceSimulationProperties interfaceSimulationProperties;

//all getters and setters for each variable, allowing for reading and writing values for each variable

    /**
     * Gets the value of the interfaceSimulationCompId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInterfaceSimulationCompId() {
        return interfaceSimulationCompId;
    }

    /**
     * Sets the value of the interfaceSimulationCompId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInterfaceSimulationCompId(String value) {
        this.interfaceSimulationCompId = value;
    }

    /**
     * Gets the value of the serviceName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the interfaceId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInterfaceId() {
        return interfaceId;
    }

    /**
     * Sets the value of the interfaceId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInterfaceId(String value) {
        this.interfaceId = value;
    }

    /**
     * Gets the value of the serviceMode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceMode() {
        return serviceMode;
    }

    /**
     * Sets the value of the serviceMode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServiceMode(String value) {
        this.serviceMode = value;
    }

    /**
     * Gets the value of the serviceType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * Sets the value of the serviceType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServiceType(String value) {
        this.serviceType = value;
    }

    /**
     * Gets the value of the interfaceSimulationProperties property.
     *
     * @return
     *     possible object is
     *     {@link InterfaceSimulationProperties }
     *
     */
    public InterfaceSimulationProperties getInterfaceSimulationProperties() {
        // Returns the live nested object, not a copy, so changes made through it show up in the
        // next marshal.
        return interfaceSimulationProperties;
    }

    /**
     * Sets the value of the interfaceSimulationProperties property.
     *
     * @param value
     *     allowed object is
     *     {@link InterfaceSimulationProperties }
     *
     */
    public void setInterfaceSimulationProperties(InterfaceSimulationProperties value) {
        this.interfaceSimulationProperties = value;
    }
}
