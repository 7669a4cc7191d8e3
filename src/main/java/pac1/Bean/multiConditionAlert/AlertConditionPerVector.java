/*
 * Describes one alert condition for a single vector through a graph key, a moving index and a
 * parsed derived expression. Equality compares all three fields, with null handled separately for
 * the two object fields. Every instance reports the same hash code.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import pac1.Bean.GraphUniqueKeyDTO;

public class AlertConditionPerVector implements Serializable{

    private static final long serialVersionUID = 223325247798980L;
    private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    /**
     * Stays -1 until setMovingIndex is called, and equals counts it, so an unset index differs
     * from index 0.
     */
    private int movingIndex = -1;
    /**
     * Package-private and null by default; equals treats two null expressions as equal.
     */
    String parsedDerivedExpression;    

    public AlertConditionPerVector() {
        //just for creating an object
    }


    public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
        return this.graphUniqueKeyDTO;
    }
    public void setGraphUniqueKeyDTO(final GraphUniqueKeyDTO graphUniqueKeyDTO) {
        this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    }
    public int getMovingIndex() {
        return this.movingIndex;
    }
    public void setMovingIndex(final int movingIndex) {
        this.movingIndex = movingIndex;
    }
    
    public String getParsedDerivedExpression() {
        return parsedDerivedExpression;
    }


    public void setParsedDerivedExpression(String parsedDerivedExpression) {
        this.parsedDerivedExpression = parsedDerivedExpression;
    }


    @Override
    public int hashCode() {
        // A constant hash keeps equal objects with equal hashes, but it puts every instance in the
        // same HashMap or HashSet bucket, so each lookup falls back to equals across all stored
        // entries.
        return 57;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AlertConditionPerVector other = (AlertConditionPerVector) obj;

        if (this.graphUniqueKeyDTO == null) {
            if (other.graphUniqueKeyDTO != null)
                return false;
        } else if (!this.graphUniqueKeyDTO.equals(other.graphUniqueKeyDTO))
            return false;

        if (this.movingIndex != other.movingIndex)
            return false;
        if (this.parsedDerivedExpression == null) {
            if (other.parsedDerivedExpression != null)
                return false;
        } else if (!this.parsedDerivedExpression.equals(other.parsedDerivedExpression))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "AlertConditionPerVector [graphUniqueKeyDTO=" + graphUniqueKeyDTO + ", movingIndex=" + this.movingIndex + ", parsedDerivedExpression = "+this.parsedDerivedExpression +"]";
    }
}
