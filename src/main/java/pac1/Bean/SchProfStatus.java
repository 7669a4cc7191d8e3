/*
 * Serializable holder for a schedule profile's status, its profile and sub-profile names, and a
 * thread dump count with the time of the last dump, each read and written through plain getters
 * and setters.
 */
package pac1.Bean;

import java.io.Serializable;

public class SchProfStatus implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Status and both profile names start as "NA" rather than null, so a reader sees "NA" until a
   * setter replaces them.
   */
  private String schProfileStatus = "NA";
  private String scheduleProfile = "NA", subScheduleProfile = "NA";
  /**
   * The dump count starts at zero and the last dump time at "-"; setters store values as given,
   * with no range or format check.
   */
  private int threadDumpCount = 0;
  private String lastThreadDumpTime = "-";

  public int getThreadDumpCount() {
    return threadDumpCount;
  }

  public void setThreadDumpCount(int threadDumpCount) {
    this.threadDumpCount = threadDumpCount;
  }

  public String getLastThreadDumpTime() {
    return lastThreadDumpTime;
  }

  public void setLastThreadDumpTime(String lastThreadDumpTime) {
    this.lastThreadDumpTime = lastThreadDumpTime;
  }

  public static long getSerialversionuid() {
    return serialVersionUID;
  }

  public String getScheduleProfile() {
    return scheduleProfile;
  }

  public void setScheduleProfile(String scheduleProfile) {
    this.scheduleProfile = scheduleProfile;
  }

  public String getSubScheduleProfile() {
    return subScheduleProfile;
  }

  public void setSubScheduleProfile(String subScheduleProfile) {
    this.subScheduleProfile = subScheduleProfile;
  }

  public String getSchProfileStatus() {
    return schProfileStatus;
  }

  public void setSchProfileStatus(String schProfileStatus) {
    this.schProfileStatus = schProfileStatus;
  }
}
