/*
 * Works out the red, yellow and green bounds of an orders or a revenue dial as fixed fractions of
 * a target. The constructor starts from a default target, which config can override for revenue.
 * When ExecutiveFavDTO has a target list for the date, initGraphInfo sums entries from it or picks
 * one by channel. setOrderRevenueObjByGraphs can instead take the target from the latest samples
 * of fixed graphs. chkAndUpdateDialRange raises the green bound by 10% once the dial value reaches
 * it.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

public class OrderRevenueDialGraphInfo {

	private static final Logger logger = LogManager.getLogger(OrderRevenueDialGraphInfo.class);
	String className = "OrderRevenueDialGraph";
	int debugLevel = 4;
	ArrayList<String> arrTargetValue = null;
	final private byte TARGET_TYPE_ORDERS = 1;
	final private byte TARGET_TYPE_REVENUE = 2;

	/**
	 * Fractions of the target: a target of 1,000,000 gives red 500,000, yellow 850,000 and green
	 * 1,250,000.
	 */
	double redValuePCT = 0.5;
	double yellowValuePCT = 0.85;
	double greenValuePCT = 1.25;
	String seperator = "\\|";
	ExecutiveFavDTO executiveFavDTO = null;

	/*
     * type = 1 for order
     * type = 2 for revenue
    */
	byte type = 0;
	int CHANNEL = 0;

	public long targetValue = 0;


	double redValue = 0;
	double yellowValue = 0;
	double greenValue = 0;

	/**
	 * Uses channel 0, which sums all channels; caseType is passed on as debugLevel.
	 */
	public OrderRevenueDialGraphInfo(byte type, int caseType, ExecutiveFavDTO executiveFavDTO, String targetDate){
		this(type, caseType, executiveFavDTO, targetDate, 0);
	}

	public OrderRevenueDialGraphInfo(byte type, int debugLevel, ExecutiveFavDTO executiveFavDTO, String targetDate, int channel){

		if(type == TARGET_TYPE_ORDERS){
			targetValue = 1000000;
		} else if (type == TARGET_TYPE_REVENUE){
				targetValue = 5000000;
				// The config value is parsed with Long.parseLong, so a non-numeric entry throws
				// out of the constructor.
				String strT = Config.getIntValue("netstorm.dashboard.KPIPublic.defaultRevenue", targetValue+"");		
				if(strT != null && !strT.isEmpty())
					targetValue = Long.parseLong(strT);
		}
			
			this.type = type;
			
			this.CHANNEL = channel;

			this.debugLevel = debugLevel;

		// executiveFavDTO must be non-null. A found list sets targetValue to 0 so that
		// initGraphInfo sums from zero; with no list the default stays.
		arrTargetValue = executiveFavDTO.getTargetValueByDate(targetDate);
		
		
		
		if(arrTargetValue == null)
			arrTargetValue = new ArrayList<String>();
		else
			this.targetValue = 0;	
		
		initGraphInfo(type);
		
		
		logger.debug("method called arrTargetValue = {}, type = {}",arrTargetValue,type);
		logger.debug("Object initailized with parameter type= {}", type);
			
	}
	
	/**
	 * The list holds order targets at indexes 0-6 and revenue targets at 7-13. Channel 0 sums up
	 * to seven of them, and channel n reads index n-1 for orders or n+6 for revenue, so revenue
	 * channel 2 reads index 8.
	 */
	private void initGraphInfo(byte type){
		try{			
				if(type == TARGET_TYPE_ORDERS){		
					
					if(CHANNEL == 0){			
						for( int i =0; i < 7; i++){
							if(i < arrTargetValue.size())
								targetValue = targetValue + Long.parseLong(arrTargetValue.get(i));
							else
								break;
						}
					}else{
						if(arrTargetValue.size() > 0)
							targetValue = Long.parseLong(arrTargetValue.get(CHANNEL-1));
					}
					
				}else if(type ==  TARGET_TYPE_REVENUE){				
					
					if(CHANNEL == 0){
						for( int i =7; i < 14; i++){
							if(i < arrTargetValue.size())
								targetValue = targetValue + Long.parseLong(arrTargetValue.get(i));
							else
								break;
						}
					}else{
						if(arrTargetValue.size() > 0)
							targetValue = Long.parseLong(arrTargetValue.get(CHANNEL+6));
					}
					
				}else{
					logger.debug("We are not able to get data from target file. Type {}", type);
				}
				logger.debug("type = {}, one = {}, targetValue = {}", type, (type == TARGET_TYPE_ORDERS), targetValue);
		}catch (Exception e) {
			// After a parse error or a bad index, targetValue keeps what it held so far and the
			// bounds are still set from it.
			logger.error("Exception- ",e);
		}
		
		logger.debug("targetValue = {}",targetValue );
		
		//if target value is zero, fall back to the default target
		if(type == TARGET_TYPE_ORDERS){
			// A zero target uses the defaults only for the bounds; targetValue itself stays 0.
			if(targetValue != 0){
				setRedValue(redValuePCT * targetValue);
				setYellowValue(yellowValuePCT * targetValue);
				setGreenValue(greenValuePCT  * targetValue);
			}else{
				setRedValue(redValuePCT * 1000000);
				setYellowValue(yellowValuePCT * 1000000);
				setGreenValue(greenValuePCT  * 1000000);
			}
		}else if(type == TARGET_TYPE_REVENUE){
			if(targetValue != 0){
				setRedValue(redValuePCT * targetValue);
				setYellowValue(yellowValuePCT * targetValue);
				setGreenValue(greenValuePCT  * targetValue);
			}else{
				setRedValue(redValuePCT * 5000000);
				setYellowValue(yellowValuePCT * 5000000);
				setGreenValue(greenValuePCT  * 5000000);
			}
		}
		
		
		// These logs use targetValue, so they show 0 when the default bounds were applied.
		logger.debug("redValue = {}", redValuePCT * targetValue);
		logger.debug("yellowValue = {}",yellowValuePCT * targetValue);
		logger.debug("greeenValue = {}",greenValuePCT * targetValue);
		
	}
	
	public String toString(){
		return "Type: " + type + ", DebugLog: " + debugLevel + ", RedValue= " + getRedValue() + ", YellowValue= " +  getYellowValue() + ", GreenValue= " + getGreenValue() + ", TargetValue: " + targetValue ;
	}
	public double getRedValue() {
		return redValue;
	}
	public void setRedValue(double redValue) {
		this.redValue = redValue;
	}
	public double getYellowValue() {
		return yellowValue;
	}
	public void setYellowValue(double yellowValue) {
		this.yellowValue = yellowValue;
	}
	public double getGreenValue() {
		return greenValue;
	}
	public void setGreenValue(double greenValue) {
		this.greenValue = greenValue;
	}
	
	public Object collectRangeObject(){		
		return this;
	}
	
	/**
	 * Sums the last sample of five fixed graph keys, skipping those not in tbtrd, then replaces
	 * the target and all three bounds, even with 0.
	 */
	public void setOrderRevenueObjByGraphs(int type,TimeBasedTestRunData tbtrd){
		try {
			 GraphUniqueKeyDTO[] gukDTOArr = new GraphUniqueKeyDTO[5];
			 if(type  == TARGET_TYPE_ORDERS) {
				 gukDTOArr[0]= new GraphUniqueKeyDTO(10277, 1, "NA", null);
				 gukDTOArr[1]= new GraphUniqueKeyDTO(10277, 2, "NA", null);
				 gukDTOArr[2]= new GraphUniqueKeyDTO(-1, -1, "NA", null);
				 gukDTOArr[3]= new GraphUniqueKeyDTO(10277, 4, "NA", null);
				 gukDTOArr[4]= new GraphUniqueKeyDTO(10277, 5, "NA", null);
			 }else {
				 gukDTOArr[0]= new GraphUniqueKeyDTO(10277, 11, "NA", null);
				 gukDTOArr[1]= new GraphUniqueKeyDTO(10277, 12, "NA", null);
				 gukDTOArr[2]= new GraphUniqueKeyDTO(-1, -1, "NA", null);
				 gukDTOArr[3]= new GraphUniqueKeyDTO(10277, 14, "NA", null);
				 gukDTOArr[4]= new GraphUniqueKeyDTO(10277, 15, "NA", null);
			 }
			 double lastsample = 0;
			 long targetValue = 0;
			 for (int i=0;i<gukDTOArr.length;i++) {
				 TimeBasedDTO tbDTO =  tbtrd.getTimeBasedDTO(gukDTOArr[i]);
				 if(tbDTO!=null) {
					 lastsample = tbDTO.getLastSampleData();
					 // The running sum is cut to a whole number at each step: 2.7 then 3.6 gives
					 // 2, then 5.
					 targetValue = (long) (targetValue+lastsample);
				 }
			 }
			 this.targetValue = targetValue;
			 setRedValue(redValuePCT * targetValue);
			 setYellowValue(yellowValuePCT * targetValue);
			 setGreenValue(greenValuePCT  * targetValue);
		} catch(Exception ex){
			logger.error("Exception = ", ex);
		}
	}
	/**
	 * Orders compare the dial value with green scaled by ordersDivident percent, so green
	 * 1,250,000 at 40 gives 500,000. Revenue compares with green itself. Reaching the bound adds
	 * 10% of the full green value.
	 */
	public void chkAndUpdateDialRange(int ordersDivident, double dialValue){
		try {			
			double tmpGreenValue = greenValue;
			if(greenValue==0) return;
			
			if(type==TARGET_TYPE_ORDERS) {
				tmpGreenValue = (greenValue*ordersDivident)/100;
			}
			logger.debug("greenValue = {}, rangeValue = {}, type = {}, ordersDivident = {}, tmpGreenValue = {}, ordersDivident = {}",(long)greenValue, (long)dialValue, type, ordersDivident, tmpGreenValue, ordersDivident);
			if(tmpGreenValue<=dialValue) {
				greenValue = greenValue + (greenValue*0.1); //add 10 percent more than highest value
				logger.debug("Changed value = {}",greenValue);
			}
		} catch(Exception ex){
			logger.error("Exception = ", ex);
		}
	}
	public static void main(String[] args) {
		ExecutiveFavDTO kpiExecutiveFavDTO = new ExecutiveFavDTO("C:\\home\\netstorm\\work\\webapps\\profiles\\kpi_gui_data.fav");
		
		OrderRevenueDialGraphInfo obj = new OrderRevenueDialGraphInfo((byte) 2, 2, kpiExecutiveFavDTO, null);
	}
}
