/*
 * Groups rule IDs under one start timestamp and orders these groups by that timestamp. Equality,
 * hashing and comparison all use only startTS and ignore ruleIDList. So in a HashSet or TreeSet,
 * two groups with the same timestamp count as one and the second add is rejected. Callers should
 * append IDs to the existing group's list instead.
 */
package pac1.Bean.AlertEx;

import java.util.ArrayList;
import java.util.Date;

/**
 * Stores the list of rule IDs that share the same start timestamp.
 */
public class AlertRuleListWithTS implements Comparable<AlertRuleListWithTS>
{

    private long startTS;
    private ArrayList<Integer> ruleIDList;

    /**
     * Creates an empty ID list so IDs can be appended at once; startTS stays 0 until setStartTS is
     * called.
     */
    public AlertRuleListWithTS()
    {
        ruleIDList = new ArrayList<Integer>();
    }

    public long getStartTS()
    {
        return startTS;
    }

    public void setStartTS(long startTS)
    {
        this.startTS = startTS;
    }

    public ArrayList<Integer> getRuleIDList()
    {
        // Returns the live list, so IDs added through it are stored in this group.
        return ruleIDList;
    }

    public void setRuleIDList(ArrayList<Integer> ruleIDList)
    {
        this.ruleIDList = ruleIDList;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves, matching
        // equals, which also looks only at startTS.
        result = prime * result + (int) (startTS ^ (startTS >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals an instance of this
        // class.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AlertRuleListWithTS other = (AlertRuleListWithTS) obj;
        if (startTS != other.startTS)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Renders startTS through java.util.Date, so the printed time uses the JVM's default time
        // zone.
        return "AlertRuleListWithTS [startTS=" + new Date(startTS) + ", ruleIDList=" + ruleIDList + "]";
    }

    /**
     * Orders ascending by startTS. Equal timestamps give 0, consistent with equals().
     */
    @Override
    public int compareTo(AlertRuleListWithTS o)
    {
        // Comparing the two values directly avoids subtracting them: a difference larger than the
        // int range would overflow when cast.
        int index = 0;
        if (this.startTS > o.getStartTS())
        {
            index = 1;
        }
        else if (this.startTS < o.getStartTS())
        {
            index = -1;
        }
        return index;
    }
}
