/*
 * Groups a list of JVMRecycleRule objects with settings that apply to all of them. A new instance
 * carries the field defaults and an empty rule list.
 */
package pac1.Bean.irm;

import java.util.ArrayList;

public class JVMRecycleRulesConfig 
{
    private static String className = "JVMRecycleRulesConfig" ;
    /**
     * No setter exists, so rules are added to this list in place, through the field or through
     * getJvmRecycleRuleList.
     */
    public ArrayList<JVMRecycleRule> jvmRecycleRuleList = new ArrayList(); 
    private int instanceAutoRestart = 0 ;
    /**
     * These defaults hold until a setter runs: gapInterval 300000, continueOnFailure 1 and
     * instanceAutoRestart 0.
     */
    private long gapInterval = 300000 ;
    private int continueOnFailure = 1 ;
    private String modifiedBy = "netstorm" ;

    @Override
    public String toString() {
        return "JVMRecycleRulesConfig [jvmRecycleRuleList=" + jvmRecycleRuleList + ", instanceAutoRestart=" + instanceAutoRestart + ", gapInterval=" + gapInterval + ", continueOnFailure=" + continueOnFailure + ", modifiedBy=" + modifiedBy + "]";
    }

    public int getInstanceAutoRestart() {
        return instanceAutoRestart;
    }

    public void setInstanceAutoRestart(int instanceAutoRestart) {
        this.instanceAutoRestart = instanceAutoRestart;
    }

    public long getGapInterval() {
        return gapInterval;
    }

    public void setGapInterval(long gapInterval) {
        this.gapInterval = gapInterval;
    }

    public ArrayList<JVMRecycleRule> getJvmRecycleRuleList() {
        return jvmRecycleRuleList;
    }

    public int getContinueOnFailure() {
        return continueOnFailure;
    }

    public void setContinueOnFailure(int continueOnFailure) {
        this.continueOnFailure = continueOnFailure;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }
    
        
}
