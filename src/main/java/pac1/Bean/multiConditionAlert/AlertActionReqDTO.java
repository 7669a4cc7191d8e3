/*
 * Carries alert action requests and their results through Gson, which reads and writes the keys
 * given in @SerializedName. Besides the actions, it holds an extension-name map, a list of action
 * ids, a status with a message, a user and a product key. The constructor leaves every field at
 * its default.
 */
package pac1.Bean.multiConditionAlert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class AlertActionReqDTO {

    /**
     * Starts at 25 unless the JSON or setReqType supplies another value; the first four fields are
     * package-private, so same-package code can read them without the getters.
     */
    @SerializedName("reqType")
    byte reqType = 25;
    @SerializedName("actionList")
    ArrayList<AlertAction> actionList = null;
    @SerializedName("extList")
    Map<String, String> extList = null;
    @SerializedName("actionIdList")
    ArrayList<Integer> actionIdList = null;
    /**
     * Starts at 400 and keeps that value unless the JSON or setStatus provides another one.
     */
    @SerializedName("status")
    private int status = 400;
    @SerializedName("msg")
    private String msg = null;
    @SerializedName("user")
    private String user = null;
    @SerializedName("prodKey")
    private String prodKey = null;
    private boolean isFromImport = false;

    public AlertActionReqDTO() {
    }

    public boolean isFromImport() {
        return isFromImport;
    }

    public void setFromImport(boolean isFromImport) {
        this.isFromImport = isFromImport;
    }
    
    public byte getReqType() {
        return reqType;
    }
 
    public void setReqType(byte reqType) {
        this.reqType = reqType;
    }

    public ArrayList<AlertAction> getActionList() {
        return actionList;
    }

    public void setActionList(ArrayList<AlertAction> actionList) {
        this.actionList = actionList;
    }
    
    public Map<String, String> getExtList() {
        return extList;
    }

    public void setExtList(Map<String, String> extList) {
        this.extList = extList;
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

    public ArrayList<Integer> getActionIdList() {
        return actionIdList;
    }

    public void setActionIdList(ArrayList<Integer> actionIdList) {
        this.actionIdList = actionIdList;
    }

    public String getProdKey() {
        return prodKey;
    }

    public void setProdKey(String prodKey) {
        this.prodKey = prodKey;
    }

    @Override
    public String toString() {
        // Leaves out msg, user, prodKey and isFromImport.
        return "AlertActionReqDTO [reqType=" + reqType + ", actionList=" + actionList + ", status=" + status + ", extList=" + extList + ", actionIdList= "+ actionIdList +"]";
    }
}
