package pac1.Bean.nfLayouts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the layout document. The three lists are written after the scalar fields in propOrder
 * order, each as repeated elements with no wrapper element around them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "layoutName",
        "layoutDescription",
        "canvasWidth",
        "canvasHeight",
        "layoutComponent",
        "interfaceComponent",
        "interfaceSimulationComponent"
})
@XmlRootElement(name = "Layouts")
public class Layouts implements Serializable{

    @XmlElement(required = true)
    protected String layoutName;
    @XmlElement(required = true)
    protected String layoutDescription;
    // The XML name canvas_width differs from the field name. propOrder still lists the field name
    // canvasWidth, not the XML name.
    @XmlElement(name = "canvas_width", required = true)
    protected String canvasWidth;
    @XmlElement(name = "canvas_height", required = true)
    protected String canvasHeight;
    // There are no setters for the lists, so callers add items through the list returned by the
    // getter. JAXB fills these fields directly on unmarshal.
    @XmlElement(required = true)
    protected List<LayoutComponent> layoutComponent;
    @XmlElement(required = true)
    protected List<InterfaceComponent> interfaceComponent;
    @XmlElement(required = true)
    protected List<InterfaceSimulationComponent> interfaceSimulationComponent;

//all getters and setters for each variable, allowing for reading and writing values for each variable

    /**
     * Gets the value of the layoutName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLayoutName() {
        return layoutName;
    }

    /**
     * Sets the value of the layoutName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLayoutName(String value) {
        this.layoutName = value;
    }

    /**
     * Gets the value of the layoutDescription property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLayoutDescription() {
        return layoutDescription;
    }

    /**
     * Sets the value of the layoutDescription property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLayoutDescription(String value) {
        this.layoutDescription = value;
    }

    /**
     * Gets the value of the canvasWidth property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCanvasWidth() {
        return canvasWidth;
    }

    /**
     * Sets the value of the canvasWidth property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCanvasWidth(String value) {
        this.canvasWidth = value;
    }

    /**
     * Gets the value of the canvasHeight property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCanvasHeight() {
        return canvasHeight;
    }

    /**
     * Sets the value of the canvasHeight property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCanvasHeight(String value) {
        this.canvasHeight = value;
    }

    /**
     * child classes, implemented as list below
     *
     */
    public List<LayoutComponent> getLayoutComponent() {
        // Lazy creation means the getter never returns null, even for a document with no items of
        // this kind. The returned list is the live field, so additions are kept and marshalled.
        if (layoutComponent == null) {
            layoutComponent = new ArrayList<>();
        }
        return this.layoutComponent;
    }

    public List<InterfaceComponent> getInterfaceComponent() {
        if (interfaceComponent == null) {
            interfaceComponent = new ArrayList<>();
        }
        return this.interfaceComponent;
    }

    public List<InterfaceSimulationComponent> getInterfaceSimulationComponent() {
        if (interfaceSimulationComponent == null) {
            interfaceSimulationComponent = new ArrayList<>();
        }
        return this.interfaceSimulationComponent;
    }
}
