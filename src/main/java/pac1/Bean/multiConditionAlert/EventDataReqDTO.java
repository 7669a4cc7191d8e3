/*
 * Maps an event-data JSON body to fields through Gson, using the names given in each
 * @SerializedName, and back again. Gson uses the implicit no-argument constructor, so status stays
 * 400 and the other fields stay 0 or null when the JSON omits their keys.
 */
package pac1.Bean.multiConditionAlert;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDataReqDTO {
  
  /**
   * The annotation applies to reqType across the blank line. Unlike the other fields, this one is
   * package-private, so classes in this package can read it directly.
   */
  @SerializedName("reqType")

  byte reqType = 0;
  @SerializedName("status")
  private int status = 400;
  @SerializedName("msg")
  private String msg = null;
  @SerializedName("user")
  private String user = null;
  @SerializedName("prodKey")
  private String prodKey = null;
  /**
   * A missing or null eventRecords key leaves this null, so callers must check it before
   * iterating.
   */
  @SerializedName("eventRecords")
  private List<HistoryEvent> eventRecords = null;

  public byte getReqType() {
    return reqType;
  }

  public void setReqType(byte reqType) {
    this.reqType = reqType;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getProdKey() {
    return prodKey;
  }

  public void setProdKey(String prodKey) {
    this.prodKey = prodKey;
  }

  public List<HistoryEvent> getEventRecords() {
    return eventRecords;
  }

  /**
   * Stores the caller's list itself, not a copy.
   */
  public void setEventRecords(List<HistoryEvent> alert) {
    this.eventRecords = alert;
  }

  @Override
  public String toString() {
    return "EventDataReqDTO [reqType=" + reqType + ", status=" + status + ", msg=" + msg + ", user=" + user + ", prodKey=" + prodKey + ", eventRecords=" + eventRecords + "]";
  }
  
  
}
