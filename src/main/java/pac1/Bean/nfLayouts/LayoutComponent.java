package pac1.Bean.nfLayouts;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the three fields directly. propOrder must list their exact field names, and
 * it fixes the element order when marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "layoutCompId",
        "layoutCompName",
        "layoutProperties"
})
@XmlRootElement(name = "layoutComponent")
public class LayoutComponent implements Serializable{

    @XmlElement(required = true)
    protected String layoutCompId;
    @XmlElement(required = true)
    protected String layoutCompName;
    // The element name here comes from this field, not from the root element name on
    // LayoutProperties. This field may be null after unmarshal if the element is absent, because
    // required is not enforced without a schema.
    @XmlElement(required = true)
    protected LayoutProperties layoutProperties;

//all getters and setters for each variable, allowing for reading and writing values for each variable

    /**
     * Gets the value of the layoutCompId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLayoutCompId() {
        return layoutCompId;
    }

    /**
     * Sets the value of the layoutCompId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLayoutCompId(String value) {
        this.layoutCompId = value;
    }

    /**
     * Gets the value of the layoutCompName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLayoutCompName() {
        return layoutCompName;
    }

    /**
     * Sets the value of the layoutCompName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLayoutCompName(String value) {
        this.layoutCompName = value;
    }

    /**
     * Gets the value of the layoutProperties property.
     *
     * @return
     *     possible object is
     *     {@link LayoutProperties }
     *
     */
    public LayoutProperties getLayoutProperties() {
        return layoutProperties;
    }

    /**
     * Sets the value of the layoutProperties property.
     *
     * @param value
     *     allowed object is
     *     {@link LayoutProperties }
     *
     */
    public void setLayoutProperties(LayoutProperties value) {
        this.layoutProperties = value;
    }

}
