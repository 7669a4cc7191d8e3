/*
 * Plain holder for a graph's group name, type, vector, group and graph ids, formula and data type,
 * with getters, setters and a toString listing every field.
 */
package pac1.Bean.execDashboard;

public class EntInfo {

    private String gName;
    private String type;
    private String vector;
    private int grpId;
    private int gphId;
    private String dformula;
    private String dType;

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVector() {
        return vector;
    }

    public void setVector(String vector) {
        this.vector = vector;
    }

    public int getGrpId() {
        return grpId;
    }

    public void setGrpId(int grpId) {
        this.grpId = grpId;
    }

    public int getGphId() {
        return gphId;
    }

    public void setGphId(int gphId) {
        this.gphId = gphId;
    }

    public String getDformula() {
        return dformula;
    }

    public void setDformula(String dformula) {
        this.dformula = dformula;
    }

    /**
     * getgName and setgName read and write the same gName field as getGName and setGName, so both
     * spellings stay in step.
     */
    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getdType() {
        return dType;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

    @Override
    public String toString() {
        return "EntInfo [gName=" + gName + ", type=" + type + ", vector=" + vector + ", grpId=" + grpId + ", gphId="
                + gphId + ", dformula=" + dformula + ", dType=" + dType + "]";
    }

}
