/*
 * Serializable wrapper tying one AlertRule to a GraphUniqueKeyDTO, two index values, an interval
 * and the current AlertStatus. The status is reached through getActiveAlert and setActiveAlert,
 * although the field is named alertStatus. Serializing an instance also writes the referenced
 * rule, key and status. Any of those that is non-null and not serializable makes writing fail.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

import pac1.Bean.GraphUniqueKeyDTO;

@SuppressWarnings("serial")
public class AlertRuleInfo implements Serializable
{

    private int idx1;
    private int idx2;
    /**
     * Starts at 10 until setInterval replaces it.
     */
    private int interval = 10;
    /**
     * Null until setActiveAlert stores a status, so getActiveAlert can return null.
     */
    private AlertStatus alertStatus = null;
    private GraphUniqueKeyDTO graphUniqueKeyDTO;
    private AlertRule alertRule = null;

    public int getIdx1()
    {
        return idx1;
    }

    public void setIdx1(int idx1)
    {
        this.idx1 = idx1;
    }

    public int getIdx2()
    {
        return idx2;
    }

    public void setIdx2(int idx2)
    {
        this.idx2 = idx2;
    }

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    public AlertStatus getActiveAlert()
    {
        return alertStatus;
    }

    public void setActiveAlert(AlertStatus alertStatus)
    {
        this.alertStatus = alertStatus;
    }

    public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
    {
        return graphUniqueKeyDTO;
    }

    public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
    {
        this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    }

    public AlertRule getAlertRule()
    {
        return alertRule;
    }

    public void setAlertRule(AlertRule alertRule)
    {
        this.alertRule = alertRule;
    }
}
