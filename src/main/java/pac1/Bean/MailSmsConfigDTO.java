package pac1.Bean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Mail server and SMS settings (the work directory's webapps/sys/cavMailSms.json, or the dashboard
 * server's mail server config): SMTP host and port, sender user and password, whether the server
 * needs authentication, the secure connection type ("NA", "TLS, if Available", "TLS", "SSL") and the
 * SMS carrier list with its type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MailSmsConfigDTO {

  private String userName = "";
  private String host = "";
  private int port = 25;
  private String user = "";
  private String pwd = "";
  private boolean authReq;
  private boolean secAuth;
  private String secConn = "NA";
  private List<String> sms = new ArrayList<String>();
  private byte smsCType;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getPwd() {
    return pwd;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public boolean isAuthReq() {
    return authReq;
  }

  public void setAuthReq(boolean authReq) {
    this.authReq = authReq;
  }

  public boolean isSecAuth() {
    return secAuth;
  }

  public void setSecAuth(boolean secAuth) {
    this.secAuth = secAuth;
  }

  public String getSecConn() {
    return secConn;
  }

  public void setSecConn(String secConn) {
    this.secConn = secConn;
  }

  public List<String> getSms() {
    return sms;
  }

  public void setSms(List<String> sms) {
    this.sms = sms;
  }

  public byte getSmsCType() {
    return smsCType;
  }

  public void setSmsCType(byte smsCType) {
    this.smsCType = smsCType;
  }

  @Override
  public String toString() {
    return "MailSmsConfigDTO [userName=" + userName + ", host=" + host + ", port=" + port + ", user=" + user
        + ", pwd=" + (pwd.length() > 0 ? "****" : "") + ", authReq=" + authReq + ", secAuth=" + secAuth + ", secConn=" + secConn
        + ", sms=" + sms + ", smsCType=" + smsCType + "]";
  }
}
