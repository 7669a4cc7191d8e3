/*
 * Holds one row of per-entity timing figures, with every field starting at -9999 until set: self,
 * CPU and wall times in the units their names give, execution count, average and variance, plus an
 * id and a column id. setAllProperties fills the row from raw values. getAllPropertiesPctChange
 * instead fills it with the percentage change of each metric between an old and a new set of
 * values, keeping the old entity name and fg. toString prints the name and most metrics on one
 * line headed as a compared result.
 */
package pac1.Bean;

public class MTQueryResults {

    public MTQueryResults() {
    }

    /**
     * -9999 stays in place until a setter or one of the bulk methods writes the field.
     */
    private int id = -9999;
    private int colID = -9999;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getFg() {
        return fg;
    }

    public void setFg(String fg) {
        this.fg = fg;
    }

    public double getTotal_self_time_in_ms() {
        return total_self_time_in_ms;
    }

    public void setTotal_self_time_in_ms(double total_self_time_in_ms) {
        this.total_self_time_in_ms = total_self_time_in_ms;
    }

    public double getTotal_cpu_time_in_ns() {
        return total_cpu_time_in_ns;
    }

    public void setTotal_cpu_time_in_ns(double total_cpu_time_in_ns) {
        this.total_cpu_time_in_ns = total_cpu_time_in_ns;
    }

    public double getExecutionCount() {
        return executionCount;
    }

    public void setExecutionCount(double executionCount) {
        this.executionCount = executionCount;
    }

    public double getAvgselftime() {
        return avgselftime;
    }

    public void setAvgselftime(double avgselftime) {
        this.avgselftime = avgselftime;
    }

    public double getVariance() {
        return variance;
    }

    public void setVariance(double variance) {
        this.variance = variance;
    }

    public double getTotal_wall_time_in_msi() {
        return total_wall_time_in_msi;
    }

    public void setTotal_wall_time_in_msi(double total_wall_time_in_msi) {
        this.total_wall_time_in_msi = total_wall_time_in_msi;
    }

    public double getTotal_cpu_self_time_in_ns() {
        return total_cpu_self_time_in_ns;
    }

    public void setTotal_cpu_self_time_in_ns(double total_cpu_self_time_in_ns) {
        this.total_cpu_self_time_in_ns = total_cpu_self_time_in_ns;
    }

    public int getColID() {
        return colID;
    }

    /**
     * Takes a byte, so values set through this setter lie in -128..127 even though the field is an
     * int; setAllProperties accepts a full int.
     */
    public void setColID(byte colID) {
        this.colID = colID;
    }

    public double getAvg_cpu_self_time_in_ms() {
        return avg_cpu_self_time_in_ms;
    }

    public void setAvg_cpu_self_time_in_ms(double avg_cpu_self_time_in_ms) {
        this.avg_cpu_self_time_in_ms = avg_cpu_self_time_in_ms;
    }

    /**
     * Every label and metric defaults to -9999, so fields never written print as -9999.
     */
    private String entityName = "-9999";
    private String fg = "-9999";
    private double total_self_time_in_ms = -9999;
    private double total_cpu_time_in_ns = -9999;
    private double executionCount = -9999;
    private double avgselftime = -9999;
    private double variance = -9999;
    private double total_wall_time_in_msi = -9999;
    private double avg_total_wall_time_in_msi = -9999;
    private double total_cpu_self_time_in_ns = -9999;
    private double avg_cpu_self_time_in_ms = -9999;

    /**
     * Returns this same instance, not a copy, so changes through the result affect this row.
     */
    MTQueryResults getCurrObject() {
        return this;
    }

    /**
     * Overwrites every field from the arguments, including id, avg_total_wall_time_in_msi and
     * colID.
     */
    void setAllProperties(int id,
            String entityName,
            String fg,
            double total_self_time_in_ms,
            double total_cpu_time_in_ns,
            double executionCount,
            double avgselftime,
            double variance,
            double total_wall_time_in_msi,
            double avg_total_wall_time_in_msi,
            double total_cpu_self_time_in_ns,
            double avg_cpu_self_time_in_ms,
            int colID) {

        this.id = id;
        this.entityName = entityName;
        this.fg = fg;
        this.total_self_time_in_ms = total_self_time_in_ms;
        this.total_cpu_time_in_ns = total_cpu_time_in_ns;
        this.executionCount = executionCount;
        this.avgselftime = avgselftime;
        this.variance = variance;
        this.total_wall_time_in_msi = total_wall_time_in_msi;
        this.total_cpu_self_time_in_ns = total_cpu_self_time_in_ns;
        this.avg_cpu_self_time_in_ms = avg_cpu_self_time_in_ms;
        this.avg_total_wall_time_in_msi = avg_total_wall_time_in_msi;
        this.colID = colID;

    }

    /**
     * For each metric, stores (new - old) / old × 100, or 0 when the old value is 0, which avoids
     * dividing by zero. For example, an old self time of 200 gives 25 with a new value of 250 and
     * -25 with 150. It writes into this object and returns nothing; the id field is not assigned,
     * and the entity name and fg come from the old side.
     */
    void getAllPropertiesPctChange(int old_id,
            String old_entityName,
            String old_fg,
            double ols_total_self_time_in_ms,
            double old_total_cpu_time_in_ns,
            double old_executionCount,
            double old_avgselftime,
            double old_variance,
            double old_total_wall_time_in_msi,
            double old_avg_total_wall_time_in_msi,
            double old_total_cpu_self_time_in_ns,
            double old_avg_cpu_self_time_in_ms,

            int id,
            String entityName,
            String fg,
            double oTotal_self_time_in_ms,
            double oTotal_cpu_time_in_ns,
            double oExecutionCount,
            double oAvgselftime,
            double oVariance,
            double oTotal_wall_time_in_msi,
            double oAvg_total_wall_time_in_msi,
            double oTotal_cpu_self_time_in_ns,
            double oAvg_cpu_self_time_in_ms,
            byte colID) {

        this.entityName = old_entityName;
        this.fg = old_fg;
        // A zero old value yields 0 even when the new value is large, so 0 means either no change
        // or no baseline.
        this.total_self_time_in_ms = ols_total_self_time_in_ms == 0 ? 0 : ((oTotal_self_time_in_ms - ols_total_self_time_in_ms) / ols_total_self_time_in_ms) * 100;
        this.total_cpu_time_in_ns = old_total_cpu_time_in_ns == 0 ? 0 : ((oTotal_cpu_time_in_ns - old_total_cpu_time_in_ns) / old_total_cpu_time_in_ns) * 100;
        this.executionCount = old_executionCount == 0 ? 0 : ((oExecutionCount - old_executionCount) / old_executionCount) * 100;
        this.avgselftime = old_avgselftime == 0 ? 0 : ((oAvgselftime - old_avgselftime) / old_avgselftime) * 100;
        this.variance = old_variance == 0 ? 0 : ((oVariance - old_variance) / old_variance) * 100;
        this.total_wall_time_in_msi = old_total_wall_time_in_msi == 0 ? 0 : ((oTotal_wall_time_in_msi - old_total_wall_time_in_msi) / old_total_wall_time_in_msi) * 100;
        this.avg_total_wall_time_in_msi = old_avg_total_wall_time_in_msi == 0 ? 0 : ((oAvg_total_wall_time_in_msi - old_avg_total_wall_time_in_msi) / old_avg_total_wall_time_in_msi) * 100;
        this.total_cpu_self_time_in_ns = old_total_cpu_self_time_in_ns == 0 ? 0 : ((oTotal_cpu_self_time_in_ns - old_total_cpu_self_time_in_ns) / old_total_cpu_self_time_in_ns) * 100;
        this.avg_cpu_self_time_in_ms = old_avg_cpu_self_time_in_ms == 0 ? 0 : ((oAvg_cpu_self_time_in_ms - old_avg_cpu_self_time_in_ms) / old_avg_cpu_self_time_in_ms) * 100;
        this.colID = colID;
    }

    /**
     * Filled by both bulk methods, though toString does not print it.
     */
    public double getAvg_total_wall_time_in_msi() {
        return avg_total_wall_time_in_msi;
    }

    public void setAvg_total_wall_time_in_msi(double avg_total_wall_time_in_msi) {
        this.avg_total_wall_time_in_msi = avg_total_wall_time_in_msi;
    }

    /**
     * Prints entity name, fg and seven metrics; id, colID, avg_total_wall_time_in_msi and
     * avg_cpu_self_time_in_ms are not included, and the heading is the same whether the row holds
     * raw values or percentage changes.
     */
    @Override
    public String toString() {
        return "Showing compared result :-- "
                + "method : " + entityName
                + " , fg : " + fg
                + " , self time : " + total_self_time_in_ms
                + " , total_cpu_time_in_ns : " + total_cpu_time_in_ns
                + " , executionCount :  " + executionCount
                + " , avgselftime : " + avgselftime
                + " , variance : " + variance
                + " , total_wall_time_in_msi : " + total_wall_time_in_msi
                + " , total_cpu_self_time_in_ns : " + total_cpu_self_time_in_ns;

    }

}
