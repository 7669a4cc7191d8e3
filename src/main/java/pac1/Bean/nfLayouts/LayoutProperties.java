package pac1.Bean.nfLayouts;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access matters here because element names come from the field names, such as
 * xAxisLayoutProp. Under property access JAXB would derive names from getXAxisLayoutProp. Bean
 * naming keeps a leading run of capitals, which would give XAxisLayoutProp and stop matching
 * existing documents.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "xAxisLayoutProp",
        "yAxisLayoutProp",
        "widthLayoutProp",
        "heightLayoutProp",
        "bgColorLayoutProp",
        "fgColorLayoutProp"
})
@XmlRootElement(name = "layoutProperties")
public class LayoutProperties implements Serializable{

    // Position, size and colours are all kept as raw strings. This class does no parsing, unit
    // handling or range checking, so callers must convert and validate the values themselves.
    @XmlElement(required = true)
    protected String xAxisLayoutProp;
    @XmlElement(required = true)
    protected String yAxisLayoutProp;
    @XmlElement(required = true)
    protected String widthLayoutProp;
    @XmlElement(required = true)
    protected String heightLayoutProp;
    @XmlElement(required = true)
    protected String bgColorLayoutProp;
    @XmlElement(required = true)
    protected String fgColorLayoutProp;

//all getters and setters for each variable, allowing for reading and writing values for each variable

    /**
     * Gets the value of the xAxisLayoutProp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getXAxisLayoutProp() {
        // JAXB never calls this accessor under field access, so its capitalised X does not affect
        // the XML element name.
        return xAxisLayoutProp;
    }

    /**
     * Sets the value of the xAxisLayoutProp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setXAxisLayoutProp(String value) {
        this.xAxisLayoutProp = value;
    }

    /**
     * Gets the value of the yAxisLayoutProp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getYAxisLayoutProp() {
        return yAxisLayoutProp;
    }

    /**
     * Sets the value of the yAxisLayoutProp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setYAxisLayoutProp(String value) {
        this.yAxisLayoutProp = value;
    }

    /**
     * Gets the value of the widthLayoutProp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWidthLayoutProp() {
        return widthLayoutProp;
    }

    /**
     * Sets the value of the widthLayoutProp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWidthLayoutProp(String value) {
        this.widthLayoutProp = value;
    }

    /**
     * Gets the value of the heightLayoutProp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHeightLayoutProp() {
        return heightLayoutProp;
    }

    /**
     * Sets the value of the heightLayoutProp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHeightLayoutProp(String value) {
        this.heightLayoutProp = value;
    }

    /**
     * Gets the value of the bgColorLayoutProp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBgColorLayoutProp() {
        return bgColorLayoutProp;
    }

    /**
     * Sets the value of the bgColorLayoutProp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBgColorLayoutProp(String value) {
        this.bgColorLayoutProp = value;
    }

    /**
     * Gets the value of the fgColorLayoutProp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFgColorLayoutProp() {
        return fgColorLayoutProp;
    }

    /**
     * Sets the value of the fgColorLayoutProp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFgColorLayoutProp(String value) {
        this.fgColorLayoutProp = value;
    }

}
