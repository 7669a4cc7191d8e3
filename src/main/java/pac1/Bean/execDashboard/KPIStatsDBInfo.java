/*
 * Empty interface in the executive dashboard package, with no members.
 */
package pac1.Bean.execDashboard;

public interface KPIStatsDBInfo {

}
