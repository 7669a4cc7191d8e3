/*
 * Carries integration point rows for a time range, each an IntegrationData with rates, response
 * times, error counts, per-sample series and a health icon name. Rows are merged by display name.
 * setDCNameInNode prefixes discover names with the data-center name, maps them to display names
 * from properties and merges rows that then match. group rebuilds the row list from another DTO,
 * dropping listed tiers. While rows are merged, response values are held as cps- or call-weighted
 * sums, and postProcess divides them back into averages, so it belongs after all merging.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.constants.KPIConstants;

public class IntergrationPointDTO implements Serializable {

	private static final Logger logger = LogManager.getLogger(IntergrationPointDTO.class);
	
	long startTimeStamp;
	long endTimeStamp;
	int count;
	String timeZone = null;
	String dcName = null;
	/**
	 * Shared by reference with any target filled by copyObject.
	 */
	ArrayList<Long> tsArray = new ArrayList<Long>();
	ArrayList<String> tiersList = null;
	/**
	 * Starts as three zeros through an anonymous ArrayList subclass's initializer block.
	 */
	ArrayList<Integer> arrPrevLastIndex = new ArrayList<Integer>(){{add(0);add(0);add(0);}};
	/**
	 * Default category for every new object; copyObject carries it over.
	 */
	String btCategory = "IPHealth";
	
	/**
	 * One table row; instances are compared by display name, and group and postProcess together
	 * turn several rows into one with combined totals and weighted averages.
	 */
	static class IntegrationData{

		String dispalyName;
		String discoverName;
		double totalCps;
		double cps;
		double cpsMin;
		double cpsMax;
		double res;
		double resMin;
		double resMax;
		double eps;
		double epsTotal;
		double epsMin;
		double epsMax;
		double callCount;
		double countMin;
		double countMax;
		double activeThread;
		double totalThread;
		/**
		 * Counts this row plus every row merged into it; 1 means nothing has been merged, which
		 * group uses to weight the starting values once and postProcess uses to skip dividing. The
		 * transient modifier keeps it out of serialization.
		 */
		transient int groupCount = 1;
		ExtendedIPThreadStats extendedIPThreadStats;
		ArrayList<Double> resData = new ArrayList<Double>();
		ArrayList<Double> callData = new ArrayList<Double>();
		ArrayList<Double> errorData = new ArrayList<Double>();
		String health;
		int criticalCount = 0;
		int majorCount = 0;
		
		/**
		 * Stays at the string "-1" unless set.
		 */
		String available = "-1";
		
		public IntegrationData() {
		}

		/**
		 * Fills the target and returns it. The three series lists are handed over as the same
		 * ArrayList objects, so grouping the copy changes the original's series too.
		 * extendedIPThreadStats, activeThread and totalThread are not carried over, and the target
		 * keeps its own groupCount.
		 */
		public IntegrationData copyObject(IntegrationData integrationData) {
			
			integrationData.setDispalyName(this.dispalyName);
			integrationData.setDiscoverName(this.discoverName);
			integrationData.setTotalCps(this.totalCps);
			integrationData.setCps(this.cps);
			integrationData.setCpsMin(this.cpsMin);
			integrationData.setCpsMax(this.cpsMax);
			integrationData.setRes(this.res);
			integrationData.setResMin(this.resMin);
			integrationData.setResMax(this.resMax);
			integrationData.setEps(this.eps);
			integrationData.setEpsMin(this.epsMin);
			integrationData.setEpsTotal(this.epsTotal);
			integrationData.setEpsMax(this.epsMax);
			integrationData.setCallCount(this.callCount);
			integrationData.setCountMin(this.countMin);
			integrationData.setCountMax(this.countMax);
			integrationData.setResData(this.resData);
			integrationData.setCallData(this.callData);
			integrationData.setErrorData(this.errorData);
			integrationData.setHealth(this.health);
			integrationData.setCriticalCount(this.criticalCount);
			integrationData.setMajorCount(this.majorCount);
			integrationData.setAvailable(this.available);
			return integrationData;
		}
		
		/**
		 * Worked example: res 10 at cps 2 merged with res 20 at cps 3 gives res 10*2+20*3 = 80 and
		 * cps 5, and postProcess later turns that into 80/5 = 16. cps, eps, callCount, totalCps
		 * and epsTotal are summed; min fields keep the smaller value and max fields the larger.
		 */
		public void group(IntegrationData intData){
			// response is weighted by cps until postProcess divides it back
			if(groupCount==1)
				res *= cps;
			
			// Discover names pile up with commas, such as "a" then "a,b"; postProcess removes
			// repeats.
			this.discoverName = this.discoverName+","+intData.getDiscoverName();
			res += (intData.getRes()*intData.getCps());
			cps += intData.getCps();
			eps += intData.getEps();
			callCount += intData.getCallCount();
			// With no stats of its own, the row takes the other row's object itself, so IPs added
			// by later merges land in that shared object; otherwise only IPs not yet present are
			// appended.
			if(extendedIPThreadStats == null)
				extendedIPThreadStats = intData.getExtendedIPThreadStats();
			else if(intData.getExtendedIPThreadStats()!=null){
				for (int i = 0; i < intData.getExtendedIPThreadStats().getIpList().size(); i++) {
					if(!extendedIPThreadStats.getIpList().contains(intData.getExtendedIPThreadStats().getIpList().get(i)))
						extendedIPThreadStats.getIpList().add(intData.getExtendedIPThreadStats().getIpList().get(i));
				}
			}
				
			
			// max,min variable
			totalCps += intData.getTotalCps();
			if(cpsMin > intData.getCpsMin())
				cpsMin = intData.getCpsMin();
			
			if(cpsMax < intData.getCpsMax())
				cpsMax = intData.getCpsMax();
			
			if(resMin > intData.getResMin())
				resMin = intData.getResMin();
			
			if(resMax < intData.getResMax())
				resMax = intData.getResMax();
			
			if(epsMin > intData.getEpsMin())
				epsMin = intData.getEpsMin();
			
			epsTotal += intData.getEpsTotal();
			
			if(epsMax < intData.getEpsMax())
				epsMax = intData.getEpsMax();
			
			if(countMin > intData.getCountMin())
				countMin = intData.getCountMin();
			
			if(countMax < intData.getCountMax())
				countMax = intData.getCountMax();
			
			// The loop runs over this row's callData length, so the other row's resData, callData
			// and errorData need at least that many entries. Each sample's response is weighted by
			// its call count: 5 ms over 4 calls plus 10 ms over 1 call gives 30 over 5 calls,
			// which postProcess turns into 6 ms.
			for (int i=0; i< callData.size(); i++) {
				double val = 0.0;
				if(groupCount==1){
					val = resData.get(i)*callData.get(i);
					resData.set(i, val);
				}
				
				val = intData.getResData().get(i)*intData.getCallData().get(i);
				resData.set(i, resData.get(i)+val);
				callData.set(i,callData.get(i)+intData.getCallData().get(i));
				errorData.set(i, errorData.get(i)+intData.getErrorData().get(i));
			}
			
			// Keeps the worst icon name seen, ranked critical over major over normal; any other
			// value in the incoming row leaves health unchanged.
			if(intData.getHealth().equals("critical.png"))
				health = intData.getHealth();
			else if(intData.getHealth().equals("major.png") && !health.equals("critical.png"))
				health = intData.getHealth();
			else if(intData.getHealth().equals("normal.png") && !health.equals("critical.png") && !health.equals("major.png"))
				health = intData.getHealth();
			
			criticalCount = criticalCount + intData.getCriticalCount();
			majorCount = majorCount + intData.getMajorCount();
			// Incremented last so the weighting checks above still see 1 on the first merge.
			groupCount++;
		}
		
		/**
		 * Turns weighted sums back into averages; with zero cps, or zero calls at a sample, that
		 * value is left as the sum. groupCount is not reset, so a second call would divide again.
		 * Exceptions are logged and leave the row as far as it got.
		 */
		public void postProcess(){
			try {
				if(groupCount==1)
					return;
				
				if (!(cps == 0)) 
					res= res/cps;
				
				for (int i=0; i< resData.size(); i++) {
					if (!(callData.get(i) == 0.0)) 
						resData.set(i, resData.get(i)/callData.get(i));
				}
				
				discoverName = getUniqueNames();
			} catch (Exception exp) {
				logger.error("printStackTrace -> ",exp);
			}
			
		}
		
		/**
		 * Removes repeated comma-separated names; a string without a comma comes back unchanged.
		 * The rebuilt names follow HashSet iteration order, not the input order, so for "x,y,x"
		 * the result holds x and y once each in set order.
		 */
		public String getUniqueNames(){
			try {
				if(!discoverName.contains(",")){
					return discoverName;
				}
				
				Set<String>nameset = new HashSet<String>(Arrays.asList(discoverName.split(",")));
				StringBuilder sb = new StringBuilder();
		        Iterator it = nameset.iterator();

		        while (it.hasNext()) {
		            sb.append(it.next());
		            if (it.hasNext()) 
		                sb.append(",");
		        }
		        
		        return sb.toString();
			} catch (Exception e) {
				return discoverName;
			}
		}
		
		/**
		 * Joins the distinct entries of the given list with commas, in HashSet order; if that
		 * throws, such as for a null list, it returns the current discoverName instead.
		 */
		public String getUniqueNames(ArrayList<String> nameset){
			try {
				Set<String>tmpNameset = new HashSet<String>(nameset);
				StringBuilder sb = new StringBuilder();
		        Iterator it = tmpNameset.iterator();

		        while (it.hasNext()) {
		            sb.append(it.next());
		            if (it.hasNext()) 
		                sb.append(",");
		        }
		        
		        return sb.toString();
			} catch (Exception e) {
				return discoverName;
			}
		}
		
		/**
		 * Equality rests on display name alone, which is what indexOf uses when group and
		 * setDCNameInNode look for a matching row; a null display name on the other row is caught
		 * and reported as not equal.
		 */
		@Override
		public boolean equals(Object obj) {
			
			try {
				if (!(obj instanceof IntegrationData))
					return false;

				if(!((IntegrationData)obj).getDispalyName().equals(this.getDispalyName()))
					return false;
				
			} catch (Exception exp) {
				logger.error("printStackTrace -> ",exp);
				return false;
			}
			
			
			return true;
		}
		
		public String getDispalyName() {
			return dispalyName;
		}
		public void setDispalyName(String dispalyName) {
			this.dispalyName = dispalyName;
		}
		public String getDiscoverName() {
			return discoverName;
		}
		public void setDiscoverName(String discoverName) {
			this.discoverName = discoverName;
		}
		public double getActiveThread() {
			return activeThread;
		}
		public void setActiveThread(double activeThread) {
			this.activeThread = activeThread;
		}
		public double getTotalThread() {
			return totalThread;
		}
		public void setTotalThread(double totalThread) {
			this.totalThread = totalThread;
		}
		public ExtendedIPThreadStats getExtendedIPThreadStats() {
			return extendedIPThreadStats;
		}
		public void setExtendedIPThreadStats(ExtendedIPThreadStats extendedIPThreadStats) {
			this.extendedIPThreadStats = extendedIPThreadStats;
		}
		public double getCps() {
			return cps;
		}
		public void setCps(double cps) {
			this.cps = cps;
		}
		public double getRes() {
			return res;
		}
		public void setRes(double res) {
			this.res = res;
		}
		public double getEps() {
			return eps;
		}
		public void setEps(double eps) {
			this.eps = eps;
		}
		public double getCallCount() {
			return callCount;
		}
		public void setCallCount(double callCount) {
			this.callCount = callCount;
		}
		public ArrayList<Double> getResData() {
			return resData;
		}
		public void setResData(ArrayList<Double> resData) {
			this.resData = resData;
		}
		public ArrayList<Double> getCallData() {
			return callData;
		}
		public void setCallData(ArrayList<Double> callData) {
			this.callData = callData;
		}
		public ArrayList<Double> getErrorData() {
			return errorData;
		}
		public void setErrorData(ArrayList<Double> errorData) {
			this.errorData = errorData;
		}
		public String getHealth() {
			return health;
		}
		public void setHealth(String health) {
			this.health = health;
		}

		public double getTotalCps() {
			return totalCps;
		}

		public void setTotalCps(double totalCps) {
			this.totalCps = totalCps;
		}

		public double getCpsMin() {
			return cpsMin;
		}

		public void setCpsMin(double cpsMin) {
			this.cpsMin = cpsMin;
		}

		public double getCpsMax() {
			return cpsMax;
		}

		public void setCpsMax(double cpsMax) {
			this.cpsMax = cpsMax;
		}

		public double getResMin() {
			return resMin;
		}

		public void setResMin(double resMin) {
			this.resMin = resMin;
		}

		public double getResMax() {
			return resMax;
		}

		public void setResMax(double resMax) {
			this.resMax = resMax;
		}

		public double getEpsTotal() {
			return epsTotal;
		}

		public void setEpsTotal(double epsTotal) {
			this.epsTotal = epsTotal;
		}

		public double getEpsMin() {
			return epsMin;
		}

		public void setEpsMin(double epsMin) {
			this.epsMin = epsMin;
		}

		public double getEpsMax() {
			return epsMax;
		}

		public void setEpsMax(double epsMax) {
			this.epsMax = epsMax;
		}

		public double getCountMin() {
			return countMin;
		}

		public void setCountMin(double countMin) {
			this.countMin = countMin;
		}

		public double getCountMax() {
			return countMax;
		}

		public void setCountMax(double countMax) {
			this.countMax = countMax;
		}

		public String getAvailable() {
			return available;
		}

		public void setAvailable(String available) {
			this.available = available;
		}

		public int getCriticalCount() {
			return criticalCount;
		}

		public void setCriticalCount(int criticalCount) {
			this.criticalCount = criticalCount;
		}

		public int getMajorCount() {
			return majorCount;
		}

		public void setMajorCount(int majorCount) {
			this.majorCount = majorCount;
		}
		
	}
	
	ArrayList<IntegrationData> extRowData = new ArrayList<IntegrationData>();

	public long getStartTimeStamp() {
		return startTimeStamp;
	}

	public void setStartTimeStamp(long startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}

	public long getEndTimeStamp() {
		return endTimeStamp;
	}

	public void setEndTimeStamp(long endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}

	public ArrayList<IntegrationData> getExtRowData() {
		return extRowData;
	}

	public void setExtRowData(ArrayList<IntegrationData> extIntegrationTableData) {
		this.extRowData = extIntegrationTableData;
	}
	
	public ArrayList<Long> getTsArray() {
		return tsArray;
	}

	public void setTsArray(ArrayList<Long> tsArray) {
		this.tsArray = tsArray;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<Integer> getArrPrevLastIndex() {
		return arrPrevLastIndex;
	}

	public void setArrPrevLastIndex(ArrayList<Integer> arrPrevLastIndex) {
		this.arrPrevLastIndex = arrPrevLastIndex;
	}
	
	/**
	 * Fills the target and returns it. tsArray and arrPrevLastIndex are passed as the same list
	 * objects, while every row gets a fresh copy through IntegrationData.copyObject; tiersList is
	 * not carried over.
	 */
	public IntergrationPointDTO copyObject(IntergrationPointDTO intergrationPointDTO) {

		intergrationPointDTO.setStartTimeStamp(this.startTimeStamp);
		intergrationPointDTO.setEndTimeStamp(this.endTimeStamp);
		intergrationPointDTO.setCount(this.count);
		intergrationPointDTO.setTimeZone(this.timeZone);
		intergrationPointDTO.setDcName(this.dcName);
		intergrationPointDTO.setTsArray(this.tsArray);
		intergrationPointDTO.setArrPrevLastIndex(this.arrPrevLastIndex);
		intergrationPointDTO.setBtCategory(this.btCategory);
		
		if(extRowData!=null){
			List<IntegrationData> tmpAppInfoLst = new ArrayList<IntergrationPointDTO.IntegrationData>();
			for(IntegrationData  tmpelem : extRowData){
				tmpAppInfoLst.add(tmpelem.copyObject(new IntegrationData()));
			}
			intergrationPointDTO.setExtRowData((ArrayList<IntegrationData>) tmpAppInfoLst);
		}
		return intergrationPointDTO;
	}
	
	/**
	 * Expects a non-null row list; each row then averages its own merged sums.
	 */
	public void postProcess(){
		int size = getExtRowData().size();
		for (int i = 0; i < size; i++) {
			getExtRowData().get(i).postProcess();
		}
	}
	
	/**
	 * Rebuilds this object's rows from the argument's rows; this object's previous rows are
	 * dropped, and with isStoreGrouping false nothing changes. Rows whose display name is in this
	 * object's tiersList are skipped, and rows with equal display names are merged into the first
	 * one, so [A1, B, A2] becomes [A1 with A2 merged in, B]. The kept rows are the argument's own
	 * objects and are changed in place.
	 */
	public void group(IntergrationPointDTO intergrationPointDTO,boolean isStoreGrouping) {
		
		try {
			if(isStoreGrouping){
				
				ArrayList<IntegrationData> newList = new ArrayList<IntergrationPointDTO.IntegrationData>();
				int pos = -1;
				
				for (int i = 0; i < intergrationPointDTO.getExtRowData().size(); i++) {
					
					// A null tiersList skips no rows.
					if(tiersList!=null && tiersList.contains(intergrationPointDTO.getExtRowData().get(i).getDispalyName()))
						continue;
					
					pos = newList.indexOf(intergrationPointDTO.getExtRowData().get(i));
					if (pos == -1) {
						newList.add(intergrationPointDTO.getExtRowData().get(i));
					} else {
						newList.get(pos).group(intergrationPointDTO.getExtRowData().get(i));
					}
				}
				
				extRowData = null;
				extRowData = newList;
			}
		}catch(Exception exp){
			logger.error("printStackTrace -> ",exp);
		}
	}

	public String getDcName() {
		return dcName;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public String getBtCategory() {
		return btCategory;
	}

	public void setBtCategory(String btCategory) {
		this.btCategory = btCategory;
	}
	
	/**
	 * Renames every row to a data-center-qualified discover name, looks up its display name in
	 * props and merges rows that end up with the same display name. An empty or null row list
	 * returns at once.
	 */
	public void setDCNameInNode(Properties props) {

		if (extRowData == null || extRowData.size() == 0)
			return;

		IntegrationData dto = null;
		int pos = -1;
		String key = null;
		ArrayList<IntegrationData> integrationDataArrLst = new ArrayList<IntergrationPointDTO.IntegrationData>();
		
		// If anything throws, such as a null props, the old list stays in place with the rows
		// before the failure already renamed.
		try {
			for (int i = 0; i < extRowData.size(); i++) {
				dto = extRowData.get(i);
				// key is dcName, then KPIConstants.DC_NAME_DELIMITER, then the row's old discover
				// name; the row object itself is changed.
				key = dcName + KPIConstants.DC_NAME_DELIMITER + dto.getDiscoverName();
				dto.setDiscoverName(key);
				// Without a property for the key, the qualified key itself becomes the display
				// name, so such rows only merge with rows of the same key.
				if (props.containsKey(key))
					dto.setDispalyName(props.getProperty(key));
				else
					dto.setDispalyName(key);
					
				pos = integrationDataArrLst.indexOf(dto);
					
				if (pos == -1) {
					integrationDataArrLst.add(dto);
				} else {
					integrationDataArrLst.get(pos).group(dto);
				}
			}
			
			extRowData = null;
			extRowData = integrationDataArrLst;
			
		} catch (Exception exp) {
			logger.error("printStackTrace -> ",exp);
		}
	}

	public ArrayList<String> getTiersList() {
		return tiersList;
	}

	public void setTiersList(ArrayList<String> tiersList) {
		this.tiersList = tiersList;
	}
}
