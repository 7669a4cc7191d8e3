/*
 * Holds one dashboard tier or node's metrics and can fold several such nodes into one group node.
 * The metrics are a response value, page views, a count, CPU, an exception rate, colour-coded
 * counts and a transaction scorecard. To merge, call group once on the group node for each member,
 * then postProcess, then roundOffValues. group keeps weighted sums (res times count, scorecard avg
 * times data) and records a per-member snapshot in individualTierStats. postProcess divides those
 * sums by the merged totals to get averages and percentages, and roundOffValues rounds them so the
 * scorecard percentages add up to 100. The nested ColorPct, TransactionScorecard, Alerts and
 * individualTierStats classes each have a copy method, and copyObject uses them to build a copy
 * whose nested objects are separate.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.TimeBasedDataUtils;

/**
 * Marked as a JAXB root element and Serializable, so its getter and setter pairs form its XML and
 * serialized shape; both getServer and getServers read the same servers field.
 */
@XmlRootElement
public class TierNodeInfo implements Serializable {
    /**
     * Shared by the catch blocks of this class and its nested classes, which log the exception and
     * carry on instead of rethrowing it.
     */
    private final static Logger logger = LogManager.getLogger(TierNodeInfo.class);

    /**
     * A value of -1 means no response value yet. group turns it into a sum weighted by count, and
     * postProcess divides by the merged count to get the average back.
     */
    private double res = -1;
    private String dc;
    private String actualTierName;
    private String groupName = null;
    private String icon;

    /**
     * A value of -1 means no page views yet; group resets it to 0 before adding a member's value.
     */
    private int pvs = -1;
    /**
     * Used as the weight for res when nodes are merged, and as the divisor for res in postProcess.
     */
    private int count;    
    /**
     * A value of -1 means no CPU value yet; group sums members' CPU and postProcess divides the
     * sum by tiers.
     */
    private double cpu = -1d;
    private int ExceptionRate;
    private String type;
    private int entityType;
    private int srvCnt;
    private int instanceCnt;
    private int servers;
    private int instances;
    private int integration;
    private String name;
    /**
     * The number of tiers merged into this node. group checks for 1 to find the first merge, and
     * postProcess skips averaging when it is 1 or less.
     */
    private int tiers;

    /**
     * Defaults to "-1"; copyObject does not copy it, so a copy target keeps its own value.
     */
    private String available = "-1";

    /**
     * copyObject passes this list to the target by reference, so both objects share it.
     */
    private ArrayList<Integer> cordinate;
    private String ipType = "";
    /**
     * group adds into these ColorPct objects directly, so the group node must have them set before
     * group is called, or it throws and the merge stops part-way.
     */
    ColorPct tierColorPct;
    ColorPct serverColorPct;
    ColorPct instanceColorPct;
    ColorPct integrationPointPCT;
    /**
     * The field has the same name as its type, so inside this class an expression such as
     * TransactionScorecard.getNormal() refers to the field, while new TransactionScorecard() still
     * names the type.
     */
    TransactionScorecard TransactionScorecard;
    ColorPct eventAlerts;
    /**
     * Per-member snapshots added by addIndividualStats during group; stays null until the first
     * snapshot is added.
     */
    ArrayList<individualTierStats> individualTierStats;

    private List<String> configValueList;
    private String actualNodeName;
    private String subnet;
    private List<NetworkTopologyDataEntity> networkTopology;
    private String viewType;
    
    public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public List<NetworkTopologyDataEntity> getNetworkTopology() {
		return networkTopology;
	}

	public void setNetworkTopology(List<NetworkTopologyDataEntity> networkTopology) {
		this.networkTopology = networkTopology;
	}

	public String getSubnet() {
		return subnet;
	}

	public void setSubnet(String subnet) {
		this.subnet = subnet;
	}

	/**
	 * Copies this node into the given target and returns that target. Scalars and strings are
	 * copied. ColorPct, scorecard and snapshot objects are copied into new instances.
	 * configValueList gets a new list holding the same strings. cordinate and networkTopology are
	 * shared by reference. A nested object that is null here leaves the target's value unchanged.
	 */
	public TierNodeInfo copyObject(TierNodeInfo tierNodeInfo) {
        System.out.println("copy object method called");
        tierNodeInfo.setRes(this.res);
        tierNodeInfo.setDc(this.dc);
        tierNodeInfo.setActualTierName(this.actualTierName);
        tierNodeInfo.setGroupName(this.groupName);
        tierNodeInfo.setIcon(this.icon);
        tierNodeInfo.setPvs(this.pvs);
        tierNodeInfo.setCount(this.count);
        tierNodeInfo.setCpu(this.cpu);
        tierNodeInfo.setExceptionRate(this.ExceptionRate);
        tierNodeInfo.setType(this.type);
        tierNodeInfo.setEntityType(this.entityType);
        tierNodeInfo.setServer(this.servers);
        tierNodeInfo.setInstances(this.instances);
        tierNodeInfo.setIntegration(this.integration);
        tierNodeInfo.setName(this.name);
        tierNodeInfo.setTiers(this.tiers);
        tierNodeInfo.setIpType(this.ipType);
        tierNodeInfo.setSrvCnt(this.srvCnt);
        tierNodeInfo.setInstanceCnt(this.instanceCnt);
        tierNodeInfo.setCordinate(this.cordinate);
        tierNodeInfo.setActualNodeName(this.actualNodeName);
        // Each ColorPct is copied into a fresh instance, so later changes to the copy's counts,
        // such as sums added by group, do not change this node.
        if (this.tierColorPct != null) {
            tierNodeInfo.setTierColorPct(this.tierColorPct.copyObject(new ColorPct()));
        }
        if (this.serverColorPct != null) {
            tierNodeInfo.setServerColorPct(this.serverColorPct.copyObject(new ColorPct()));
        }
        if (this.instanceColorPct != null) {
            tierNodeInfo.setInstanceColorPct(this.instanceColorPct.copyObject(new ColorPct()));
        }
        if (this.integrationPointPCT != null) {
            tierNodeInfo.setIntegrationPointPCT(this.integrationPointPCT.copyObject(new ColorPct()));
        }
        if (this.eventAlerts != null) {
            tierNodeInfo.setEventAlerts(this.eventAlerts.copyObject(new ColorPct()));
        }
        if (this.TransactionScorecard != null) {
            tierNodeInfo.setTransactionScorecard(this.TransactionScorecard.copyOject(new TransactionScorecard()));
        }
        // Each snapshot is copied through its own copyObject, which copies values into the new
        // snapshot's own nested objects.
        if (this.individualTierStats != null) {
            ArrayList<individualTierStats> localIndividualTierStats = new ArrayList<individualTierStats>();
            for (individualTierStats individualTierStats : this.individualTierStats) {
                localIndividualTierStats.add(individualTierStats.copyObject(new individualTierStats()));
            }
            tierNodeInfo.setIndividualTierStats(localIndividualTierStats);
        }
        // The copied list holds the same String references; this is enough because strings cannot
        // be changed.
        if (this.configValueList != null) {
            List<String> localConfigValueList = new ArrayList<String>();
            for (String configValue : this.configValueList) {
                localConfigValueList.add(configValue);
            }
            tierNodeInfo.setConfigValueList(localConfigValueList);
        }
        // The topology list is handed over as is, so adding to or removing from it on either node
        // is seen by both.
        if (this.networkTopology != null) {
        	tierNodeInfo.setNetworkTopology(this.networkTopology);
        }
        if (this.viewType != null) {
        	tierNodeInfo.setViewType(this.viewType);
        }
        return tierNodeInfo;
    }

    public ColorPct getEventAlerts() {
        return eventAlerts;
    }

    public void setEventAlerts(ColorPct eventAlerts) {
        this.eventAlerts = eventAlerts;
    }

    public double getRes() {
        return res;
    }

    public void setRes(double res) {
        this.res = res;
    }

    public String getIpType() {
        return ipType;
    }

    public void setIpType(String ipType) {
        this.ipType = ipType;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public String getActualTierName() {
        return actualTierName;
    }

    public void setActualTierName(String nodeName) {
        this.actualTierName = nodeName;
    }    

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPvs() {
        return pvs;
    }

    public void setPvs(int pvs) {
        this.pvs = pvs;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getCpu() {
        return cpu;
    }

    public void setCpu(double cpu) {
        this.cpu = cpu;
    }

    public int getExceptionRate() {
        return ExceptionRate;
    }

    public void setExceptionRate(int exceptionRate) {
        ExceptionRate = exceptionRate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }
    
    public int getServer() {
        return servers;
    }

    public void setServer(int server) {
        this.servers = server;
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTiers() {
        return tiers;
    }

    public void setTiers(int tiers) {
        this.tiers = tiers;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public ArrayList<Integer> getCordinate() {
        return cordinate;
    }

    public void setCordinate(ArrayList<Integer> cordinate) {
        this.cordinate = cordinate;
    }

    public int getInstances() {
        return instances;
    }

    public void setInstances(int instances) {
        this.instances = instances;
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public ColorPct getTierColorPct() {
        return tierColorPct;
    }

    public void setTierColorPct(ColorPct tierColorPct) {
        this.tierColorPct = tierColorPct;
    }

    public ColorPct getServerColorPct() {
        return serverColorPct;
    }

    public void setServerColorPct(ColorPct serverColorPct) {
        this.serverColorPct = serverColorPct;
    }

    public ColorPct getInstanceColorPct() {
        return instanceColorPct;
    }

    public void setInstanceColorPct(ColorPct instanceColorPct) {
        this.instanceColorPct = instanceColorPct;
    }

    public ColorPct getIntegrationPointPCT() {
        return integrationPointPCT;
    }

    public void setIntegrationPointPCT(ColorPct integrationPointPCT) {
        this.integrationPointPCT = integrationPointPCT;
    }

    public TransactionScorecard getTransactionScorecard() {
        return TransactionScorecard;
    }

    public void setTransactionScorecard(TransactionScorecard transactionScorecard) {
        this.TransactionScorecard = transactionScorecard;
    }

    public List<String> getConfigValueList() {
        return configValueList;
    }

    public void setConfigValueList(List<String> configValueList) {
        this.configValueList = configValueList;
    }

    public String getActualNodeName() {
        return actualNodeName;
    }

    public void setActualNodeName(String actualNodeName) {
        this.actualNodeName = actualNodeName;
    }

    /**
     * Sets one metric chosen by className, compared without regard to case; a name that matches
     * none of the five constants changes nothing, and a null className throws. With d = 2.6, the
     * pvs branch stores 3 because it rounds, while the count and exception branches store 2
     * because the int cast drops the fraction; res and cpu keep 2.6.
     */
    public void setGraphValue(String className, double d) {
        if (className.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_PVS)) {
            setPvs((int) Math.round(d));
        } else if (className.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_COUNT)) {
            setCount((int) (d));
        } else if (className.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_RES)) {
            setRes(d);
        } else if (className.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_CPU)) {
            setCpu((d));
        } else if (className.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_EXCEPTION)) {
            setExceptionRate((int) d);
        }
    }

    /**
     * Counts of critical, major and normal items, plus prop variants of each. group sums all six
     * for the tier, server and instance counts. For event alerts and integration points it sums
     * only critical, major and normal.
     */
    public static class ColorPct {
        private int critical;
        private int normal;
        private int major;
        private int propCritical;
        private int propNormal;
        private int propMajor;
        
        /**
         * Copies all six counts into the given target and returns that target, so callers pass a
         * new ColorPct to get a separate copy.
         */
        public ColorPct copyObject(ColorPct colorPct) {
			colorPct.setCritical(this.critical);
			colorPct.setNormal(this.normal);
			colorPct.setMajor(this.major);
			colorPct.setPropCritical(this.propCritical);
			colorPct.setPropNormal(this.propNormal);
			colorPct.setPropMajor(this.propMajor);
			return colorPct;
        }

        public int getCritical() {
            return critical;
        }

        public void setCritical(int critical) {
            this.critical = critical;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getMajor() {
            return major;
        }

        public void setMajor(int major) {
            this.major = major;
        }

        public int getPropCritical() {
            return propCritical;
        }

        public void setPropCritical(int propCritical) {
            this.propCritical = propCritical;
        }

        public int getPropNormal() {
            return propNormal;
        }

        public void setPropNormal(int propNormal) {
            this.propNormal = propNormal;
        }

        public int getPropMajor() {
            return propMajor;
        }

        public void setPropMajor(int propMajor) {
            this.propMajor = propMajor;
        }

        public void roundOffValues() {
            critical = Math.round(critical);
            major = Math.round(major);
            normal = Math.round(normal);
        }
    }

    /**
     * Holds the scorecard buckets. group, postProcess and roundOffValues in the outer class
     * combine only Normal, Slow, VerySlow and Errors; Stalls is copied and rounded but not merged.
     */
    public static class TransactionScorecard {
        private Alerts Normal;
        private Alerts Slow;
        private Alerts VerySlow;
        private Alerts Errors;
        private Alerts Stalls;
        /**
         * Copies each non-null bucket into a new Alerts on the target; a bucket that is null here
         * leaves the target's slot as it was.
         */
        public TransactionScorecard copyOject(TransactionScorecard transactionScorecard) {
        	if(this.Normal != null) {
        		transactionScorecard.setNormal(this.Normal.copyObject(new Alerts()));
        	}
        	if(this.Slow != null) {
        		transactionScorecard.setSlow(this.Slow.copyObject(new Alerts()));
        	}
        	if(this.VerySlow != null) {
        		transactionScorecard.setVerySlow(this.VerySlow.copyObject(new Alerts()));
        	}
        	if(this.Errors != null) {
        		transactionScorecard.setErrors(this.Errors.copyObject(new Alerts()));
        	}
        	if(this.Stalls != null) {
        		transactionScorecard.setStalls(this.Stalls.copyObject(new Alerts()));
        	}
			return transactionScorecard;
		}

		public Alerts getNormal() {
            return Normal;
        }

        public void setNormal(Alerts normal) {
            this.Normal = normal;
        }

        public Alerts getVerySlow() {
            return VerySlow;
        }

        public void setVerySlow(Alerts verySlow) {
            this.VerySlow = verySlow;
        }

        public Alerts getSlow() {
            return Slow;
        }

        public void setSlow(Alerts slow) {
            this.Slow = slow;
        }

        public Alerts getErrors() {
            return Errors;
        }

        public void setErrors(Alerts errors) {
            this.Errors = errors;
        }

        public Alerts getStalls() {
            return Stalls;
        }

        public void setStalls(Alerts stalls) {
            this.Stalls = stalls;
        }        

        /**
         * Returns a new Alerts with the four values of the given one, or null for null input. If a
         * getter throws, the error is logged and the partly filled copy is still returned.
         */
        public Alerts getCopiedObject(Alerts alerts) {
            if (alerts == null) {
                return null;
            } else {
                Alerts copyAlerts = new Alerts();
                try {
                    copyAlerts.setAvg(alerts.getAvg());
                    copyAlerts.setColor(alerts.getColor());
                    copyAlerts.setData(alerts.getData());
                    copyAlerts.setPercentage(alerts.getPercentage());
                } catch (Exception ex) {
                    logger.error("printStackTrace -> " , ex);
                }
                return copyAlerts;
            }
        }

        /**
         * Rounds every bucket that is not null; an exception is logged and the remaining buckets
         * are left unrounded.
         */
        public void roundOffValues() {
            try {
                if (this.Normal != null) {
                    this.Normal.roundOffValues();
                }
                if (this.Slow != null) {
                    this.Slow.roundOffValues();
                }
                if (this.VerySlow != null) {
                    this.VerySlow.roundOffValues();
                }
                if (this.Errors != null) {
                    this.Errors.roundOffValues();
                }
                if (this.Stalls != null) {
                    this.Stalls.roundOffValues();
                }
            } catch (Exception ex) {
                logger.error("printStackTrace -> " , ex);
            }
        }
    }

    /**
     * One scorecard bucket. During a merge, avg holds the sum of avg times data, and postProcess
     * divides it by the total data.
     */
    public static class Alerts {
        private double percentage;
        private String color;
        private double data;
        private double avg;
        
        public Alerts copyObject(Alerts alert) {
        	alert.setPercentage(this.percentage);
        	alert.setColor(this.color);
        	alert.setData(this.data);
        	alert.setAvg(this.avg);
			return alert;
        }
        

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public double getData() {
            return data;
        }

        public void setData(double data) {
            this.data = data;
        }

        public double getAvg() {
            return avg;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        /**
         * Math.round on a double rounds half up and gives a long, which is stored back as a whole
         * double: 12.5 becomes 13.0 and -2.5 becomes -2.0.
         */
        public void roundOffValues() {
            percentage = Math.round(percentage);
            data = Math.round(data);
            avg = Math.round(avg);
        }
    }

    // Individual Tier Information
    static class individualTierStats {
        String tierName;
        ColorPct tierColorPct;
        ColorPct serverColorPct;
        ColorPct instanceColorPct;
        ColorPct intregationColorPct;
        TransactionScorecard TransactionScorecard;
        
        ColorPct eventAlerts;

        private int ExceptionRate;
        private int count;       
        private int servers;
        private int instances;
        private int intregation;
        private int srvCnt;
        private int instanceCnt;
        
        /**
         * Fills the given snapshot from this one and returns it. The ColorPct setters copy only
         * critical, major and normal, so the target's prop counts stay as they were.
         */
        public individualTierStats copyObject(individualTierStats individualTierStats) {
            individualTierStats.setTierName(this.tierName);
            individualTierStats.setTierColorPct(this.tierColorPct);
            individualTierStats.setServerColorPct(this.serverColorPct);
            individualTierStats.setInstanceColorPct(this.instanceColorPct);
            individualTierStats.setIntregationColorPct(this.intregationColorPct);
            // The scorecard is copied twice: copyOject builds a new scorecard, and the target's
            // setter then copies each bucket again into its own scorecard.
            individualTierStats.setTransactionScorecard(this.TransactionScorecard.copyOject(new TransactionScorecard()));
            individualTierStats.setEventAlerts(this.eventAlerts);
            individualTierStats.setExceptionRate(this.ExceptionRate);
            individualTierStats.setCount(this.count);
            individualTierStats.setServers(this.servers);
            individualTierStats.setInstances(this.instances);
            individualTierStats.setIntregation(this.intregation);
            individualTierStats.setSrvCnt(this.srvCnt);
            individualTierStats.setInstanceCnt(this.instanceCnt);
			return individualTierStats;
		}

		/**
		 * Creates all nested objects first, because every setter below writes into them.
		 */
		public individualTierStats() {
            this.initObjects();
        }

        private void initObjects() {
            this.tierColorPct = new ColorPct();
            this.serverColorPct = new ColorPct();
            this.instanceColorPct = new ColorPct();
            this.TransactionScorecard = new TransactionScorecard();
            this.eventAlerts = new ColorPct();
            this.intregationColorPct = new ColorPct();
        }

        public ColorPct getIntregationColorPct() {
            return intregationColorPct;
        }

        /**
         * Copies only critical, major and normal into this snapshot's own object; the prop counts
         * of the argument are not kept.
         */
        public void setIntregationColorPct(ColorPct intregationColorPct) {
            this.intregationColorPct.setCritical(intregationColorPct.getCritical());
            this.intregationColorPct.setMajor(intregationColorPct.getMajor());
            this.intregationColorPct.setNormal(intregationColorPct.getNormal());
        }

        public int getSrvCnt() {
            return srvCnt;
        }

        public void setSrvCnt(int srvCnt) {
            this.srvCnt = srvCnt;
        }

        public int getInstanceCnt() {
            return instanceCnt;
        }

        public void setInstanceCnt(int instanceCnt) {
            this.instanceCnt = instanceCnt;
        }

        public int getIntregation() {
            return intregation;
        }

        public void setIntregation(int intregation) {
            this.intregation = intregation;
        }

        public String getTierName() {
            return tierName;
        }

        public void setTierName(String tierName) {
            this.tierName = tierName;
        }

        public ColorPct getTierColorPct() {
            return tierColorPct;
        }

        /**
         * Writes the values into the existing tier ColorPct instead of keeping the argument, so
         * the caller's object can keep changing without affecting this snapshot.
         */
        public void setTierColorPct(ColorPct tierColorPct) {
            this.tierColorPct.setCritical(tierColorPct.getCritical());
            this.tierColorPct.setMajor(tierColorPct.getMajor());
            this.tierColorPct.setNormal(tierColorPct.getNormal());
        }

        public int getServers() {
            return servers;
        }

        public void setServers(int servers) {
            this.servers = servers;
        }

        public int getInstances() {
            return instances;
        }

        public void setInstances(int instances) {
            this.instances = instances;
        }

        public ColorPct getServerColorPct() {
            return serverColorPct;
        }

        public void setServerColorPct(ColorPct serverColorPct) {
            this.serverColorPct.setCritical(serverColorPct.getCritical());
            this.serverColorPct.setMajor(serverColorPct.getMajor());
            this.serverColorPct.setNormal(serverColorPct.getNormal());
        }

        public ColorPct getInstanceColorPct() {
            return instanceColorPct;
        }

        public void setInstanceColorPct(ColorPct instanceColorPct) {
            this.instanceColorPct.setCritical((instanceColorPct.getCritical()));
            this.instanceColorPct.setMajor(instanceColorPct.getMajor());
            this.instanceColorPct.setNormal(instanceColorPct.getNormal());
        }

        public TransactionScorecard getTransactionScorecard() {
            return TransactionScorecard;
        }

        public int getExceptionRate() {
            return ExceptionRate;
        }

        public void setExceptionRate(int exceptionRate) {
            ExceptionRate = exceptionRate;
        }

        /**
         * Returns without change if either scorecard is null. Otherwise it replaces each of the
         * five buckets with a copy from getCopiedObject, so a bucket that is null in the argument
         * becomes null here too. Exceptions are logged.
         */
        public void setTransactionScorecard(TransactionScorecard transactionScorecard) {
            try {
                if (this.TransactionScorecard == null) {
                    return;
                }
                if (transactionScorecard == null) {
                    return;
                }
                this.TransactionScorecard.setSlow(transactionScorecard.getCopiedObject(transactionScorecard.getSlow()));
                this.TransactionScorecard.setVerySlow(transactionScorecard.getCopiedObject(transactionScorecard.getVerySlow()));
                this.TransactionScorecard.setErrors(transactionScorecard.getCopiedObject(transactionScorecard.getErrors()));
                this.TransactionScorecard.setStalls(transactionScorecard.getCopiedObject(transactionScorecard.getStalls()));
                this.TransactionScorecard.setNormal(transactionScorecard.getCopiedObject(transactionScorecard.getNormal()));
            } catch (Exception ex) {
            	logger.error("printStackTrace -> " , ex);
            }
        }

        public ColorPct getEventAlerts() {
            return eventAlerts;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Like the other ColorPct setters, this keeps only critical, major and normal; a null
         * argument throws.
         */
        public void setEventAlerts(ColorPct eventAlerts) {
            this.eventAlerts.setCritical(eventAlerts.getCritical());
            this.eventAlerts.setMajor(eventAlerts.getMajor());
            this.eventAlerts.setNormal(eventAlerts.getNormal());

        }

        /**
         * Rounds the scorecard, if present, and four of the ColorPct objects. The integration
         * counts are not rounded here, and an exception is logged.
         */
        public void roundOffValues() {
            try {
                if (this.TransactionScorecard != null) {
                    this.TransactionScorecard.roundOffValues();
                }
                this.tierColorPct.roundOffValues();
                this.serverColorPct.roundOffValues();
                this.instanceColorPct.roundOffValues();
                this.eventAlerts.roundOffValues();
            } catch (Exception ex) {
                logger.error("printStackTrace -> " , ex);
            }
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Merges member cc into this group node by adding its counts into this node's fields. The
     * weighted sums it builds are divided back into averages by postProcess. A null cc does
     * nothing. Any exception is logged and ends the merge at that step, so earlier fields stay
     * updated and later ones do not.
     */
    public void group(TierNodeInfo cc) {

        try {
            if (cc == null) {
                return;
            }
            // Whatever TimeBasedDataUtils.isEmptyORNaNSample treats as empty is replaced by 0, so
            // the addition below starts from a number.
            if (TimeBasedDataUtils.isEmptyORNaNSample(pvs)) {
                pvs = 0;
            }
            if (!TimeBasedDataUtils.isEmptyORNaNSample(cc.getPvs())) {
                // A -1 placeholder becomes 0 only when the member brings a usable value, and
                // negative member values are never added.
                if (pvs == -1 && cc.getPvs() >= 0) {
                    pvs = 0;
                }
                if (cc.getPvs() >= 0) {
                    pvs += cc.getPvs();
                }
            }
            // This switches count from the -1 placeholder to 0 before it is added to, so a -1 is
            // never part of the sum.
            if (count == -1 && cc.getCount() >= 0) {
                count = 0;
            }
            // The member's snapshot is recorded before this node's own, so the list lists members
            // in the order they were merged, with the first member ahead of the group node itself.
            this.addIndividualStats(cc);
            // tiers is 1 only before the first merge adds cc's tiers at the end of this method. So
            // this block runs once, while count and the scorecard still hold only this node's own
            // values. That is why it must come before count += cc.getCount().
            if (tiers == 1) {
                // This node's own snapshot is taken here, before the sums below change its
                // ColorPct and scorecard values.
                this.addIndividualStats(this);
                if (res == -1 && count >= 0) {
                    res = 0;
                }
                // Turns this node's average into a weighted sum: res 200 with count 10 becomes
                // 2000. postProcess later divides by the merged count.
                if (res != -1 && count != -1) {
                    res = res * this.count;
                }
                // Only Normal is checked for null; the other three buckets are assumed to be
                // present when Normal is. Each avg becomes avg times data, to match the member
                // sums added below.
                if (this.getTransactionScorecard() != null && TransactionScorecard != null
                    && TransactionScorecard.getNormal() != null && this.getTransactionScorecard().getNormal() != null) {

                    TransactionScorecard.getNormal().avg = (this.getTransactionScorecard()
                        .getNormal()
                        .getAvg())
                        * (this.getTransactionScorecard().getNormal().getData());

                    TransactionScorecard.getSlow().avg = (this.getTransactionScorecard()
                        .getSlow()
                        .getAvg())
                        * (this.getTransactionScorecard().getSlow().getData());

                    TransactionScorecard.getVerySlow().avg = (this.getTransactionScorecard()
                        .getVerySlow()
                        .getAvg())
                        * (this.getTransactionScorecard().getVerySlow().getData());

                    TransactionScorecard.getErrors().avg = (this.getTransactionScorecard()
                        .getErrors()
                        .getAvg())
                        * (this.getTransactionScorecard().getErrors().getData());
                }
            }
            // A negative member count is skipped, so it cannot reduce the total.
            if (cc.getCount() >= 0) {
                count += cc.getCount();
            }
            // A member's CPU is used only when its count is above 0, so members with no samples do
            // not add to the CPU sum.
            if (cc.count > 0) {
                if (cpu == -1 && cc.getCpu() >= 0) {
                    cpu = 0;
                }
                if (cc.getCpu() >= 0) {
                    cpu += cc.getCpu();
                }
            }
            if (TimeBasedDataUtils.isEmptyORNaNSample(res)) {
                res = 0;
            }
            // Adds the member's weighted response. Continuing the example, a member with res 100
            // and count 30 adds 3000, giving 5000 over a count of 40, which postProcess turns into
            // 125.
            if (!TimeBasedDataUtils.isEmptyORNaNSample(cc.getRes())) {
                res += (cc.getRes() * cc.getCount());
            }
            // Names and data centres are joined with commas. postProcess removes repeated dc
            // entries, while actualTierName keeps every name, repeats included.
            actualTierName = actualTierName + "," + cc.getActualTierName();
            dc = dc + "," + cc.getDc();
            this.ExceptionRate += cc.getExceptionRate();
            // The colour counts are plain sums. They throw if cc or this node lacks a ColorPct,
            // which ends the merge through the catch below.
            this.tierColorPct.critical = tierColorPct.critical + cc.getTierColorPct().getCritical();
            this.tierColorPct.major = this.tierColorPct.major + cc.getTierColorPct().getMajor();
            this.tierColorPct.normal = this.tierColorPct.normal + cc.getTierColorPct().getNormal();
            this.tierColorPct.propCritical = this.tierColorPct.propCritical + cc.getTierColorPct().getPropCritical();
            this.tierColorPct.propMajor = this.tierColorPct.propMajor + cc.getTierColorPct().getPropMajor();
            this.tierColorPct.propNormal = this.tierColorPct.propNormal + cc.getTierColorPct().getPropNormal();
            this.serverColorPct.critical = this.serverColorPct.critical + cc.getServerColorPct().getCritical();
            this.serverColorPct.major = this.serverColorPct.major + cc.getServerColorPct().getMajor();
            this.serverColorPct.normal = this.serverColorPct.normal + cc.getServerColorPct().getNormal();
            this.serverColorPct.propCritical = this.serverColorPct.propCritical + cc.getServerColorPct().getPropCritical();
            this.serverColorPct.propMajor = this.serverColorPct.propMajor + cc.getServerColorPct().getPropMajor();
            this.serverColorPct.propNormal = this.serverColorPct.propNormal + cc.getServerColorPct().getPropNormal();
            this.instanceColorPct.critical = this.instanceColorPct.critical + cc.getInstanceColorPct().getCritical();
            this.instanceColorPct.major = this.instanceColorPct.major + cc.getInstanceColorPct().getMajor();
            this.instanceColorPct.normal = this.instanceColorPct.normal + cc.getInstanceColorPct().getNormal();
            this.instanceColorPct.propCritical = this.instanceColorPct.propCritical + cc.getInstanceColorPct().getPropCritical();
            this.instanceColorPct.propMajor = this.instanceColorPct.propMajor + cc.getInstanceColorPct().getPropMajor();
            this.instanceColorPct.propNormal = this.instanceColorPct.propNormal + cc.getInstanceColorPct().getPropNormal();
            this.eventAlerts.critical = this.eventAlerts.critical + cc.getEventAlerts().getCritical();
            this.eventAlerts.major = this.eventAlerts.major + cc.getEventAlerts().getMajor();
            this.eventAlerts.normal = this.eventAlerts.normal + cc.getEventAlerts().getNormal();
            this.integrationPointPCT.critical = this.integrationPointPCT.critical
                + cc.getIntegrationPointPCT().getCritical();
            this.integrationPointPCT.major = this.integrationPointPCT.major + cc.getIntegrationPointPCT().getMajor();
            this.integrationPointPCT.normal = this.integrationPointPCT.normal + cc.getIntegrationPointPCT().getNormal();
            // Each bucket's avg gathers avg times data, and data and percentage gather their
            // totals. postProcess later replaces avg with the weighted mean and recomputes
            // percentage from data.
            if (this.TransactionScorecard != null && cc.getTransactionScorecard() != null && cc.getTransactionScorecard().getNormal() != null
                && this.TransactionScorecard.getNormal() != null) {
                this.TransactionScorecard.getNormal().avg = this.TransactionScorecard.getNormal().avg
                    + cc.getTransactionScorecard().getNormal().getAvg() * cc.getTransactionScorecard().getNormal().getData();
                this.TransactionScorecard.getNormal().data = this.TransactionScorecard.getNormal().data
                    + cc.getTransactionScorecard().getNormal().getData();
                this.TransactionScorecard.getNormal().percentage = this.TransactionScorecard.getNormal().percentage
                    + cc.getTransactionScorecard().getNormal().getPercentage();
                this.TransactionScorecard.getSlow().avg = this.TransactionScorecard.getSlow().avg
                    + cc.getTransactionScorecard().getSlow().getAvg() * cc.getTransactionScorecard().getSlow().getData();
                this.TransactionScorecard.getSlow().data = this.TransactionScorecard.getSlow().data + cc.getTransactionScorecard().getSlow().getData();
                this.TransactionScorecard.getSlow().percentage = this.TransactionScorecard.getSlow().percentage
                    + cc.getTransactionScorecard().getSlow().getPercentage();
                this.TransactionScorecard.getVerySlow().avg = this.TransactionScorecard.getVerySlow().avg
                    + cc.getTransactionScorecard().getVerySlow().getAvg() * cc.getTransactionScorecard().getVerySlow().getData();
                this.TransactionScorecard.getVerySlow().data = this.TransactionScorecard.getVerySlow().data
                    + cc.getTransactionScorecard().getVerySlow().getData();
                this.TransactionScorecard.getVerySlow().percentage = this.TransactionScorecard.getVerySlow().percentage
                    + cc.getTransactionScorecard().getVerySlow().getPercentage();
                this.TransactionScorecard.getErrors().avg = this.TransactionScorecard.getErrors().avg
                    + cc.getTransactionScorecard().getErrors().getAvg() * cc.getTransactionScorecard().getErrors().getData();
                this.TransactionScorecard.getErrors().data = this.TransactionScorecard.getErrors().data + cc.getTransactionScorecard().getErrors().getData();
                this.TransactionScorecard.getErrors().percentage = this.TransactionScorecard.getErrors().percentage
                    + cc.getTransactionScorecard().getErrors().getPercentage();
            }
            // tiers grows by the member's tiers, so after the first merge it is above 1, which
            // stops the block above from running again and lets postProcess average.
            this.tiers = tiers + cc.getTiers();
            this.servers = servers + cc.getServer();
            this.instances = instances + cc.getInstances();
            this.integration = integration + cc.getIntegration();
            this.srvCnt = srvCnt + cc.getSrvCnt();
            this.instanceCnt = instanceCnt + cc.getInstanceCnt();
            // The group node takes the member's groupName as its display name whenever the member
            // has one.
            if (cc.groupName != null) {
                this.name = cc.groupName;
            }
            // When members have different icons, the group shows the default image. A null icon on
            // this node throws here, but the error is only logged because this is the last step.
            if (!this.icon.equals(cc.getIcon())) {
                this.setIcon("Default__Image.png");
            }
        } catch (Exception ex) {
            logger.error("printStackTrace -> " , ex);
        }
    }

    /**
     * Builds a snapshot of cc and appends it to individualTierStats, creating the list the first
     * time. The snapshot setters copy values into the snapshot's own objects, so later sums on the
     * group node leave it unchanged. If any setter throws, for example on a null ColorPct, the
     * error is logged and no snapshot is added.
     */
    private void addIndividualStats(TierNodeInfo cc) {
        try {
            individualTierStats individualTierStats = new individualTierStats();
            individualTierStats.setTransactionScorecard(cc.getTransactionScorecard());
            individualTierStats.setTierName(cc.getActualTierName());
            individualTierStats.setEventAlerts(cc.getEventAlerts());
            individualTierStats.setTierColorPct(cc.getTierColorPct());
            individualTierStats.setServerColorPct(cc.getServerColorPct());
            individualTierStats.setInstanceColorPct(cc.getInstanceColorPct());
            individualTierStats.setExceptionRate(cc.ExceptionRate);
            individualTierStats.setServers(cc.getServer());
            individualTierStats.setInstances(cc.getInstances());
            individualTierStats.setIntregation(cc.getIntegration());
            individualTierStats.setIntregationColorPct(cc.getIntegrationPointPCT());
            individualTierStats.setCount(cc.getCount());
            individualTierStats.setSrvCnt(cc.getSrvCnt());
            individualTierStats.setInstanceCnt(cc.getInstanceCnt());
            // Each snapshot is rounded once, when it is stored; roundOffValues on the group node
            // does not round the snapshots again.
            individualTierStats.roundOffValues();
            if (this.individualTierStats == null) {
                this.individualTierStats = new ArrayList<individualTierStats>();
            }
            this.individualTierStats.add(individualTierStats);
        } catch (Exception ex) {
            logger.error("printStackTrace -> " , ex);
        }
    }

    /**
     * Turns the sums built by group into averages and percentages, and must run only once, after
     * every member has been merged. A node with tiers of 1 or less was never merged, so its values
     * are already averages and it only takes a non-empty groupName as its name.
     */
    public void postProcess() {
        try {
            if (this.getTiers() <= 1) {
                if (this.groupName != null && this.groupName.length() > 0) {
                    this.name = groupName;
                }
                return;
            }
            if (this.tiers != 0) {
                // CPU becomes the mean over merged tiers: a sum of 90 over 3 tiers gives 30.
                this.cpu = this.cpu / this.tiers;
            }
            // A zero count leaves res as the weighted sum instead of dividing by zero.
            if (this.count != 0) {
                this.res = this.res / this.count;
            }
            // Removes repeated data centres and keeps the order they first appeared in:
            // "dc1,dc2,dc1" goes through a LinkedHashSet printed as "[dc1, dc2]" and ends as
            // "dc1,dc2". Removing spaces also strips any space inside a name.
            dc = new LinkedHashSet<String>(Arrays.asList(dc.split(","))).toString().replace("[", "").replace("]", "").replaceAll(" ", "");
            // Each bucket's avg, which group built as the sum of avg times data, is divided by
            // that bucket's total data; a bucket with zero data keeps its sum.
            if (this.TransactionScorecard != null && this.TransactionScorecard.getNormal() != null) {
                if (this.TransactionScorecard.getNormal().getData() != 0) {
                    this.TransactionScorecard.getNormal().avg = this.TransactionScorecard.getNormal().avg / this.TransactionScorecard.getNormal().getData();
                }
                if (this.TransactionScorecard.getSlow().getData() != 0) {
                    this.TransactionScorecard.getSlow().avg = this.TransactionScorecard.getSlow().avg / this.TransactionScorecard.getSlow().getData();
                }
                if (this.TransactionScorecard.getVerySlow().getData() != 0) {
                    this.TransactionScorecard.getVerySlow().avg = this.TransactionScorecard.getVerySlow().avg / this.TransactionScorecard.getVerySlow()
                        .getData();
                }
                if (this.TransactionScorecard.getErrors().getData() != 0) {
                    this.TransactionScorecard.getErrors().avg = this.TransactionScorecard.getErrors().avg / this.TransactionScorecard.getErrors()
                        .getData();
                }
                // The percentages are taken from data, not from the summed member percentages.
                double total = this.TransactionScorecard.getNormal().getData() + this.TransactionScorecard.getSlow().getData()
                    + this.TransactionScorecard.getVerySlow().getData() + this.TransactionScorecard.getErrors().getData();
                // With no data at all, total is set to 1 so every percentage comes out 0 instead
                // of NaN.
                if (total == 0) {
                    total = 1;
                }
                // Example: Normal data 30, Slow 10, VerySlow 0 and Errors 0 give a total of 40, so
                // the percentages are 75, 25, 0 and 0.
                this.TransactionScorecard.getNormal().percentage = ((this.TransactionScorecard.getNormal().getData() / total) * 100);
                this.TransactionScorecard.getSlow().percentage = ((this.TransactionScorecard.getSlow().getData() / total) * 100);
                this.TransactionScorecard.getVerySlow().percentage = ((this.TransactionScorecard.getVerySlow().getData() / total) * 100);
                this.TransactionScorecard.getErrors().percentage = ((this.TransactionScorecard.getErrors().getData() / total) * 100);
            }
        } catch (Exception ex) {
            logger.error("printStackTrace -> " , ex);
        }
    }

    /**
     * Rounds res, cpu and the critical, major and normal counts for display, and makes the four
     * scorecard percentages add up to 100. It is meant to run after postProcess; any exception is
     * logged and the remaining values are left as they were.
     */
    public void roundOffValues() {
        try {
            this.res = Math.round(res);
            this.cpu = Math.round(cpu);
            this.tierColorPct.critical = Math.round(tierColorPct.critical);
            this.tierColorPct.major = Math.round(tierColorPct.major);
            this.tierColorPct.normal = Math.round(tierColorPct.normal);
            this.serverColorPct.critical = Math.round(serverColorPct.critical);
            this.serverColorPct.major = Math.round(serverColorPct.major);
            this.serverColorPct.normal = Math.round(serverColorPct.normal);
            this.instanceColorPct.critical = Math.round(instanceColorPct.critical);
            this.instanceColorPct.major = Math.round(instanceColorPct.major);
            this.instanceColorPct.normal = Math.round(instanceColorPct.normal);
            this.eventAlerts.critical = Math.round(eventAlerts.critical);
            this.eventAlerts.major = Math.round(eventAlerts.major);
            this.eventAlerts.normal = Math.round(eventAlerts.normal);
            //prop conversion is not required we have converted it into percentage 
            if (this.TransactionScorecard != null && this.TransactionScorecard.getNormal() != null) {
                this.TransactionScorecard.getNormal().avg = this.TransactionScorecard.getNormal().avg;
                this.TransactionScorecard.getSlow().avg = this.TransactionScorecard.getSlow().avg;
                this.TransactionScorecard.getVerySlow().avg = this.TransactionScorecard.getVerySlow().avg;
                this.TransactionScorecard.getErrors().avg = this.TransactionScorecard.getErrors().avg;
                // Slow, VerySlow and Errors are rounded and kept at 0 or above. Normal is then
                // derived from them, not rounded on its own.
                this.TransactionScorecard.getSlow().percentage = (double) Math.round(this.TransactionScorecard.getSlow().percentage);
                if (this.TransactionScorecard.getSlow().percentage < 0) {
                    this.TransactionScorecard.getSlow().percentage = 0;
                }
                this.TransactionScorecard.getVerySlow().percentage = (double) Math.round(this.TransactionScorecard.getVerySlow().percentage);
                if (this.TransactionScorecard.getVerySlow().percentage < 0) {
                    this.TransactionScorecard.getVerySlow().percentage = 0;
                }
                this.TransactionScorecard.getErrors().percentage = (double) Math.round(this.TransactionScorecard.getErrors().percentage);
                if (this.TransactionScorecard.getErrors().percentage < 0) {
                    this.TransactionScorecard.getErrors().percentage = 0;
                }
                // Normal takes what is left of 100. For 33.4, 33.3, 33.3 and 0 (Normal, Slow,
                // VerySlow, Errors), the last three round to 33, 33 and 0, so Normal becomes 34
                // and the total stays 100. If the others add up to more than 100, Normal is set to
                // 0.
                this.TransactionScorecard.getNormal().percentage = 100 - (this.TransactionScorecard.getSlow().percentage + this.TransactionScorecard.getVerySlow().percentage
                    + this.TransactionScorecard.getErrors().percentage);
                if (this.TransactionScorecard.getNormal().percentage < 0) {
                    this.TransactionScorecard.getNormal().percentage = 0;
                }
            }
        } catch (Exception ex) {
            logger.error("printStackTrace -> " , ex);
        }
    }

    /**
     * Reads the same servers field as getServer; setServers and setServer likewise write the same
     * field.
     */
    public int getServers() {
        return servers;
    }

    public void setServers(int servers) {
        this.servers = servers;
    }

    
    /**
     * Returns the live list, not a copy, so changes by the caller change this node's snapshots.
     */
    public ArrayList<individualTierStats> getIndividualTierStats() {
        return individualTierStats;
    }

    public void setIndividualTierStats(ArrayList<individualTierStats> individualTierStatsList) {
        this.individualTierStats = individualTierStatsList;
    }

    @Override
    public String toString() {
        return groupName;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof TierNodeInfo)) {
                return false;
            }
            TierNodeInfo cc = (TierNodeInfo) obj;
            if (cc.groupName != null && this.groupName != null && cc.groupName.equals(this.groupName)) {
                return true;
            }
            if (cc.name != null && this.name != null && cc.name.equals(this.name)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            logger.error("printStackTrace -> " , e);
            return false;
        }
    }

    /**
     * srvCnt is summed in group and copied into each snapshot, separately from the servers field.
     */
    public int getSrvCnt() {
        return srvCnt;
    }

    public void setSrvCnt(int srvCnt) {
        this.srvCnt = srvCnt;
    }

    public int getInstanceCnt() {
        return instanceCnt;
    }

    public void setInstanceCnt(int instanceCnt) {
        this.instanceCnt = instanceCnt;
    }

    public static void main(String args[]) {
    }
}
