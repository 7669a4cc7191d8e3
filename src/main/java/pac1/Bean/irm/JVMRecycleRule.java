/*
 * Holds one recycle rule for a tier: a name, an interval, status and check-script flags, and a
 * list of RecycleTimeInfo entries.
 */
package pac1.Bean.irm;

import java.util.ArrayList;

public class JVMRecycleRule 
{
    private static String className = "JVMRecycleRule" ;
    private String tierName = null ;
    private long interval = 0 ;
    private int status = 0 ;
    private int checkScript = 0 ;
    /**
     * Has no setter and starts empty, so callers add entries either through this public field or
     * through getRecycleTimeInfoList. Both give the same list.
     */
    public ArrayList<RecycleTimeInfo> recycleTimeInfoList = new ArrayList();
    
    @Override
    public String toString() {
        // Lists the time entries through their own toString. No separator precedes Recycle Time
        // Info List, so it runs straight on from the status value.
        return "JVMRecycleRule: Tier Name = " + tierName + ", Interval = " + interval + ", Check Script = " + checkScript + ", Status = " + status + "Recycle Time Info List = " + recycleTimeInfoList ;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCheckScript() {
        return checkScript;
    }

    public void setCheckScript(int checkScript) {
        this.checkScript = checkScript;
    }

    public ArrayList<RecycleTimeInfo> getRecycleTimeInfoList() {
        return recycleTimeInfoList;
    }
  
    
    
}
