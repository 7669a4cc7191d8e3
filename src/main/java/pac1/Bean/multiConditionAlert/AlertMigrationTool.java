/*
 * Converts alert configuration from the older alert module into the newer multi-condition alert
 * model and writes each result as JSON next to the new alert work path, with a "_migrated" suffix
 * added to the file name. main reads a menu choice from standard input and runs one migration:
 * rules, actions, policies, baselines or prediction alerts. The rule, action and policy loaders
 * read Java-serialized objects from .obj files while the file stream still reports bytes.
 * Per-record converters then build DTOs, and writeRuleInFile serializes the whole list with
 * Jackson. Policy migration reads alertAction.json_migrated, and for specified-rule policies
 * alertRules.json_migrated, then rewrites the action file with policy ids, so actions and rules
 * must be migrated before policies.
 */
package pac1.Bean.multiConditionAlert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Scanner;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.AlertEx.AlertObjectInputStream;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;

/**
 * Holds no state across migrations except graphNamesObj; each menu option builds a fresh instance,
 * so every run starts with that field null.
 */
public class AlertMigrationTool {

	private final static Logger logger = LogManager.getLogger(AlertMigrationTool.class);
	
	/**
	 * Menu option codes compared against the integer read in main; the values follow the menu
	 * text, where action is 2 and policy is 3.
	 */
	private final static int ALERT_RULE = 1;
	private final static int ALERT_POLICY = 3;
	private final static int ALERT_ACTION = 2;
	private final static int ALERT_BASELINE = 4;
	private final static int PREDICTION_ALERT = 5;
	/**
	 * Passed to Log.stackTraceLog as the class label when a catalogue write fails.
	 */
	private final static String className = "AlertMigrationTool";
	
	/**
	 * Set by migrateAlertBaseline when the first Normal-load special day of a trend-type-4
	 * baseline asks for a test run, then reused for group and graph name lookups;
	 * migratePredictionAlertJson uses its own local instance instead.
	 */
	private GraphNames graphNamesObj = null;
	
	
	/**
	 * Returns an empty list when the old rule directory or the alertRules.obj file is missing;
	 * otherwise returns every AlertRule read before the file ran out or a read failed.
	 */
	private ArrayList<AlertRule> loadOldAlertRules() {
		
		// Reads from the old package's work path (pac1.Bean.AlertEx.AlertConstants), while every
		// migrated file is written under this package's AlertConstants path.
		String filePath = pac1.Bean.AlertEx.AlertConstants.ALERT_WORK_PATH + "alertRules.obj";
		ArrayList<AlertRule> rules = new ArrayList<AlertRule>();
		
		//check if dir is present or not
		if(pac1.Bean.AlertEx.RuleUtility.isRuleDirExist() == false) {
			//fail case 
			return rules;
		}
		
		File ruleFile = new File(filePath);
		if(!ruleFile.exists()) {
			logger.info("Alert Rule file doesn't exist, so creating new AlertRule array");
			return rules;
		}
		
		FileInputStream fis = null;
		AlertObjectInputStream ois = null;
		try {
			fis = new FileInputStream(ruleFile);
			ois = new AlertObjectInputStream(fis);
			Object obj;
			int counter = 0;
			// The loop tests the underlying file stream rather than the object stream, so it keeps
			// calling readObject until the object stream has drained the file; null entries and
			// objects of other types are logged and skipped without stopping the loop.
			while(fis.available() > 0) {
				obj = ois.readObject();
				if(obj == null) {
					logger.error("AlertRule object is null. So skipping...");
					continue;
				}
				if(obj instanceof AlertRule){
					AlertRule rule = (AlertRule)obj;
					logger.info("Counter:{},  Alert Rule Id:{} ", counter, rule.getRuleID());
					rules.add(rule);
				}else {
					logger.error("Found object not instance of AlertRule:--Object Number: "
							+ counter + "---" + obj);
					continue;
				}
			}	
		}catch(Exception e) {
			// Any read or class-resolution failure ends the loop here, and the rules collected so
			// far are still returned.
			logger.error("Exception - ", e);
		}finally{
			try{
				ois.close();
				fis.close();
			}catch(Exception e){
				logger.error("Exception - ",e );
			}
		}
		return rules;
	}
	
	/**
	 * Serializes any object, in this class always an ArrayList of DTOs, to filePath as
	 * pretty-printed JSON, creating the file with changed ownership if absent; returns false on
	 * any exception after logging it and true otherwise.
	 */
	public static boolean writeRuleInFile(Object rule, String filePath) {
				
		File file;
		try
		{
			file = new File(filePath);
			if(!file.exists()){
				// Only AlertConstants.ALERT_WORK_PATH is created, not the parent of filePath;
				// every caller in this class passes a path built from that constant.
				File dirPath = new File(AlertConstants.ALERT_WORK_PATH);
				if(!dirPath.exists()){
					dirPath.mkdirs();
				}
				file.createNewFile();
				AlertUtility.changeOwnerOfFile(filePath, "svcowner.svcowner");
			}
			ObjectMapper mapper = new ObjectMapper();
			// NON_NULL leaves null fields out of the JSON, so for example the pattern that
			// migrateAlertRule sets to null does not appear in the migrated rule file.
			mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
		    mapper.writerWithDefaultPrettyPrinter().writeValue(file, rule);
		}catch(Exception e)
		{
			logger.error("Exception in writing to file:{} ", filePath, e);
			return false;
		}
		return true;
	}


	/**
	 * Turns each old AlertRule into a RuleDataDTO with exactly three severity slots, critical,
	 * major and minor in that order, and writes the whole list to alertRules.json_migrated.
	 * Capacity and behaviour thresholds of a level each become one condition in that slot. Rules
	 * whose settings cannot be expressed are still written but renamed and disabled.
	 */
	private void migrateAlertRule() {
		
		//list of old alert rules
		ArrayList<AlertRule> oldRules = loadOldAlertRules() ;
		
		ArrayList<RuleDataDTO> newRules = new ArrayList<RuleDataDTO>();
		
		for(AlertRule rule : oldRules) {
			
			try {
				if(rule == null) {
					continue;
				}
				RuleDataDTO ruleDto = new RuleDataDTO();
				ruleDto.setEnable(!rule.isInActive());
				ruleDto.setRuleId(rule.getRuleID());
				ruleDto.setName(rule.getRuleName());
				ruleDto.setThreshType(rule.getThreshType());
				ruleDto.setTimeWindow(rule.getTimeWindow());
				ruleDto.setBusinessHealthGeoMap(rule.isBusinessHealthGeoMap());
				ruleDto.setCheckStatus(rule.isCheckStatus());
				ruleDto.setCheckStatusTime(rule.getCheckStatus());
				ruleDto.setSyncEnable(rule.isSyncEnable());
				ruleDto.setCheckDataPtType(rule.getCheckDataPtType());
				ruleDto.setPctCheckDataPoint(rule.getPctCheckDataPoint());
				// Every migrated rule gets level 1 and an empty tier list; no tier data is taken
				// from the old rule.
				ruleDto.setLevel((byte)1);
				ruleDto.setTiers(new ArrayList<>());
				
				//create severity array
				ArrayList<SeverityDTO> severityList = new  ArrayList<SeverityDTO>(3);
				//check if Critical condition present or not
				if(rule.getCapacityCritical() > -1 || rule.getBehaviorCritical() > -1 || 
						(rule.getCapacityOperator() == 5 && rule.getNoDataAvailSeverity() == 3)){
					SeverityDTO severityDto = new SeverityDTO();
					
					//create condition array
					ArrayList<ConditionDTO> conditionList =  new ArrayList<ConditionDTO>();
					// The capacity condition is created before the behaviour one, so when both
					// exist the capacity condition gets id 0 and name Condition_1, and the
					// behaviour condition gets id 1 and Condition_2.
					if((rule.getCapacityCritical() > -1) || (rule.getCapacityOperator() == 5 && rule.getNoDataAvailSeverity() == 3)) {
						createConditionObject(conditionList, rule, false, (byte)3);
					}
					if(rule.getBehaviorCritical() > -1) {
						createConditionObject(conditionList, rule, true, (byte)3);
					}
					
					// Each level block entered under operator 5 overwrites nanSeverity, so the
					// last one wins: if the critical and minor blocks both run, nanSeverity ends
					// as 1.
					if(rule.getCapacityOperator() == 5) {
						ruleDto.setGenerateAlertForNaN(true);
						ruleDto.setNanSeverity((byte)3);
					}
					severityDto.setRuleOperator((byte)0);
					severityDto.setConditionList(conditionList);
					severityList.add(severityDto);
				}else {
					SeverityDTO severityDto = new SeverityDTO();
					severityDto.setRuleOperator((byte)0);
					//set condition
					severityDto.setConditionList(new ArrayList<>());
					
					severityList.add(severityDto);
				}
				
				//check if Major condition present or not
				if(rule.getCapacityMajor() > -1 || rule.getBehaviorMajor() > -1  || 
						(rule.getCapacityOperator() == 5 && rule.getNoDataAvailSeverity() == 2)){
					SeverityDTO severityDto = new SeverityDTO();
					
					//create condition array
					ArrayList<ConditionDTO> conditionList =  new ArrayList<ConditionDTO>();
					if((rule.getCapacityMajor() > -1) || (rule.getCapacityOperator() == 5 && rule.getNoDataAvailSeverity() == 2)) {
						createConditionObject(conditionList, rule, false, (byte)2);
					}
					if(rule.getBehaviorMajor() > -1) {
						createConditionObject(conditionList, rule, true, (byte)2);
					}
					
					if(rule.getCapacityOperator() == 5) {
						ruleDto.setGenerateAlertForNaN(true);
						ruleDto.setNanSeverity((byte)2);
					}
					severityDto.setRuleOperator((byte)0);
					//set condition
					severityDto.setConditionList(conditionList);
					
					severityList.add(severityDto);
				}else {
					SeverityDTO severityDto = new SeverityDTO();
					severityDto.setRuleOperator((byte)0);
					//set condition
					severityDto.setConditionList(new ArrayList<>());
					
					severityList.add(severityDto);
				}
				
				//check if Minor condition present or not
				if(rule.getCapacityMinor() > -1 || rule.getBehaviorMinor() > -1  || 
						(rule.getCapacityOperator() == 5 && rule.getNoDataAvailSeverity() == 1)){
					SeverityDTO severityDto = new SeverityDTO();
					//create condition array
					ArrayList<ConditionDTO> conditionList =  new ArrayList<ConditionDTO>();
					if((rule.getCapacityMinor() > -1) || (rule.getCapacityOperator() == 5 && rule.getNoDataAvailSeverity() == 1))  {
						createConditionObject(conditionList, rule, false, (byte)1);
					}
					if(rule.getBehaviorMinor() > -1) {	
						createConditionObject(conditionList, rule, true, (byte)1);
					}
					
					if(rule.getCapacityOperator() == 5) {
						ruleDto.setGenerateAlertForNaN(true);
						ruleDto.setNanSeverity((byte)1);
					}
					severityDto.setRuleOperator((byte)0);
					//set condition
					severityDto.setConditionList(conditionList);
					
					severityList.add(severityDto);
				}else {
					SeverityDTO severityDto = new SeverityDTO();
					severityDto.setRuleOperator((byte)0);
					//set condition
					severityDto.setConditionList(new ArrayList<>());
					
					severityList.add(severityDto);
				}
				
				ruleDto.setSeverityList(severityList);
				ruleDto.setVectorMode(rule.getVectorMode());
				ruleDto.setPattern(null);
				ruleDto.setRuleDescription(rule.getRuleDescription());
				// The rule message comes from the capacity alert message only; no behaviour
				// message is carried over.
				ruleDto.setMessage(rule.getCapacityAlertMsg());
				ruleDto.setRecommendation("");
				// The DTO is added before the check below, and because the list holds the same
				// object, the later rename and disable still show up in the written file.
				newRules.add(ruleDto);
				
				// Min capacity value, operator 5, and operators 7 to 12 paired with
				// capBaselineType 1 mark a rule as not fully migrated: it is kept but prefixed
				// with "ERROR IN MIGRATION -- " and disabled, and policy migration later copies
				// that name and flag.
				if(rule.isMinCapacityValue() || rule.getCapacityOperator() == 5 || 
						((rule.getCapacityOperator() == 7 || rule.getCapacityOperator() == 8 ||
								rule.getCapacityOperator() == 9 || rule.getCapacityOperator() == 10 || 
								rule.getCapacityOperator() == 11 || rule.getCapacityOperator() == 12) && rule.getCapBaselineType() == 1 
								)) {
					
					ruleDto.setName("ERROR IN MIGRATION -- " + ruleDto.getName());
					ruleDto.setEnable(false);
				}
			} catch (Exception e) {
				System.out.println("Error while creating alert rule = "+e);
				e.printStackTrace();
			}
			
		}
		String filePath = AlertConstants.ALERT_WORK_PATH + "alertRules.json";
		// The boolean result is not checked, so a failed write only shows in the log.
		writeRuleInFile(newRules, filePath+"_migrated");
	}

	/**
	 * Appends one ConditionDTO to conditionList, taking its id from the current list size
	 * (0-based) and its name from size plus one. Graph type 2 keeps the derived expression and
	 * empty group and graph names; any other type is written as 1 with the rule's group, graph and
	 * vector data. An exception prints a trace and leaves the list unchanged.
	 */
	private void createConditionObject(ArrayList<ConditionDTO> conditionList, AlertRule rule, 
			boolean isBehavior, byte severity) {
		try {
			ConditionDTO conditionObj = new ConditionDTO();
			conditionObj.setConditionId(conditionList.size());
			conditionObj.setName("Condition_"+(conditionList.size()+1));
			// This value is overwritten in both branches below, so the output only ever holds
			// graph type 2 or 1.
			conditionObj.setGraphType(rule.getGraphType());
			
			if(rule.getGraphType() == 2) {
				conditionObj.setGraphType((byte)2);
				
				//set group information
				MetricInformation groupInfo = new MetricInformation();
				groupInfo.setName("");
				conditionObj.setGroupInfo(groupInfo);
				
				//set graph information
				MetricInformation graphInfo = new MetricInformation();
				graphInfo.setName("");
				conditionObj.setGraphInfo(graphInfo);
				
				conditionObj.setTreatedAsTrueForNaN(false);
				conditionObj.setDerivedExpression(rule.getDerivedExpression());
				
				// Threshold, operator and min-diff settings are filled in the same way for both
				// graph types, from the severity and the behaviour flag.
				setConditionInfo(conditionObj, rule, isBehavior, severity);
				conditionObj.setVectorName("");
				conditionObj.setMetaData("");
			}else {
				conditionObj.setGraphType((byte)1);
				//set group information
				MetricInformation groupInfo = new MetricInformation();
				groupInfo.setId(rule.getGroupID());
				groupInfo.setName(rule.getGroupName());
				conditionObj.setGroupInfo(groupInfo);
				
				//set graph information
				MetricInformation graphInfo = new MetricInformation();
				graphInfo.setId(rule.getGraphID());
				graphInfo.setName(rule.getGraphName());
				conditionObj.setGraphInfo(graphInfo);
				
				conditionObj.setTreatedAsTrueForNaN(false);
				conditionObj.setDataType((byte)0);
				conditionObj.setDerivedExpression("");
				
				setConditionInfo(conditionObj, rule, isBehavior, severity);
				
				conditionObj.setVectorMode(rule.getVectorMode());
				//set vector
				if(rule.getVectorMode() == 0) {
					if(rule.getAlVectorList().size() > 0) {
						conditionObj.setVectorName(rule.getAlVectorList().get(0).getVectorName());
					}
				}else if(rule.getVectorMode() == 1){
					conditionObj.setVectorName("All");
				}else {
					//set all vectors
					StringBuffer strBuffer = new StringBuffer();
					for(int i=0;i<rule.getAlVectorList().size(); i++) {
						if(i == 0) {
							strBuffer.append(rule.getAlVectorList().get(i).getVectorName());
						}else {
							strBuffer.append(";").append(rule.getAlVectorList().get(i).getVectorName());
						}
					}
					conditionObj.setVectorName(strBuffer.toString());
				}
				conditionObj.setMetaData("");
			}
			conditionList.add(conditionObj);
		}catch(Exception e) {
			System.out.println("Exception in setting alert condition - "+e);
			e.printStackTrace();
		}
		
	}

	/**
	 * Copies the threshold for the given severity (3, 2 or 1) from either the behaviour or the
	 * capacity set, then maps the old operator code to a new operator and condition type pair. An
	 * unmatched operator code or severity leaves those fields at the ConditionDTO defaults.
	 */
	private void setConditionInfo(ConditionDTO conditionObj, AlertRule rule, boolean isBehavior, byte severity) {
		try {
			if(isBehavior) {
				if(severity == 3) {
					conditionObj.setThreshold(rule.getBehaviorCritical());
				}else if(severity == 2) {
					conditionObj.setThreshold(rule.getBehaviorMajor());
				}else if(severity == 1) {
					conditionObj.setThreshold(rule.getBehaviorMinor());
				}
				conditionObj.setBaselineName(rule.getBehaviorBaselineName());
				//map the old behavior operator to the new operator and condition type
				if(rule.getBehaviorOperator() == 0) {
					conditionObj.setOperator((byte)0);
					conditionObj.setConditionType((byte)0);
				}else if(rule.getBehaviorOperator() == 1) {
					conditionObj.setOperator((byte)1);
					conditionObj.setConditionType((byte)0);
				}else if(rule.getBehaviorOperator() == 2) {
					conditionObj.setOperator((byte)2);
					conditionObj.setConditionType((byte)0);
				}else if(rule.getBehaviorOperator() == 3) {
					conditionObj.setOperator((byte)0);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getBehaviorOperator() == 4) {
					conditionObj.setOperator((byte)1);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getBehaviorOperator() == 5) {
					conditionObj.setOperator((byte)2);
					conditionObj.setConditionType((byte)1);
				}
				
				// Only an isMinDiff value of exactly 1 turns the min-diff flag on; otherwise the
				// value is zeroed and the flag is left at its default.
				if(rule.getIsMinDiff() == 1) {
					conditionObj.setMinDiff(true);
					conditionObj.setMinDiffValue(rule.getMinDiffValue());
				}else{
					conditionObj.setMinDiffValue(0);
				}
				
			}else {
				
				if(severity == 3) {
					conditionObj.setThreshold(rule.getCapacityCritical());
				}else if(severity == 2) {
					conditionObj.setThreshold(rule.getCapacityMajor());
				}else if(severity == 1) {
					conditionObj.setThreshold(rule.getCapacityMinor());
				}
				// Capacity conditions carry no baseline name; only behaviour conditions copy one.
				conditionObj.setBaselineName("");
				//map the old capacity operator to the new operator and condition type
				if(rule.getCapacityOperator() == 2) {
					conditionObj.setOperator((byte)7);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 3) {
					conditionObj.setOperator((byte)6);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 4) {
					conditionObj.setOperator((byte)10);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 0) {
					conditionObj.setOperator((byte)9);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 1) {
					conditionObj.setOperator((byte)8);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 6) {
					conditionObj.setOperator((byte)11);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 5) { //No Data Available
					// The threshold still comes from the capacity value of this level, so when
					// only noDataAvailSeverity selected the level, as with capacityMajor -1 and
					// severity 2, the condition holds threshold -1.
					conditionObj.setTreatedAsTrueForNaN(true);
					conditionObj.setOperator((byte)6);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 7) {
					conditionObj.setOperator((byte)3);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 8) {
					conditionObj.setOperator((byte)4);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 9) {
					conditionObj.setOperator((byte)5);
					conditionObj.setConditionType((byte)1);
				}else if(rule.getCapacityOperator() == 10) {
					conditionObj.setOperator((byte)3);
					conditionObj.setConditionType((byte)0);
				}else if(rule.getCapacityOperator() == 11) {
					conditionObj.setOperator((byte)4);
					conditionObj.setConditionType((byte)0);
				}else if(rule.getCapacityOperator() == 12) {
					conditionObj.setOperator((byte)5);
					conditionObj.setConditionType((byte)0);
				}	
				
				// The old min capacity value is stored in the same min-diff fields that behaviour
				// conditions use.
				if(rule.isMinCapacityValue()) {
					conditionObj.setMinDiff(true);
					conditionObj.setMinDiffValue(rule.getMinCapacityValue());
				}else{
					conditionObj.setMinDiffValue(0);
				}
			}
		}catch(Exception e) {
			System.out.println("Exception Setting condition info - "+e);
			e.printStackTrace();
		}
	}

	/**
	 * Prints the menu and reads one integer; any other number does nothing, and a non-integer
	 * token makes Scanner throw before any migration starts. Option 5 asks for a test run, a
	 * partition token and a GDF version before running.
	 */
	public static void main(String[] args) {

		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("Please select one of the operation the you want to perform.\n");
		strBuffer.append("1. Migrate old alert Rule object to new one.\n");
		strBuffer.append("2. Migrate old alert Action object to new one.\n");
		strBuffer.append("3. Migrate old alert Policy object to new one.\n");
		strBuffer.append("4. Migrate old alert Baseline object to new one.\n");
		strBuffer.append("5. Migrate old prediction alert object to new one.\n");
		System.out.println(strBuffer.toString());
		Scanner sc = new Scanner(System.in);
		String gdfVersion = null;
		int option = sc.nextInt();
		if(option == ALERT_RULE) {
			new AlertMigrationTool().migrateAlertRule();
		}else if(option == ALERT_ACTION) {
			new AlertMigrationTool().migrateAlertAction();
		}else if(option == ALERT_POLICY) {
			new AlertMigrationTool().migrateAlertPolicy();
		}else if(option == ALERT_BASELINE) {
			new AlertMigrationTool().migrateAlertBaseline();
		}else if(option == PREDICTION_ALERT) {
			StringBuffer buffer = new StringBuffer(0);
			buffer.append("Please enter test run number: \n");
			System.out.println(buffer.toString());
			int testRun  = sc.nextInt();
			
			buffer = new StringBuffer(0);
			buffer.append("Please enter partition number: \n");
			System.out.println(buffer.toString());
			String partition = sc.next();
			
			buffer = new StringBuffer(0);
			buffer.append("Please enter GDF Version: \n");
			System.out.println(buffer.toString());
			// The GDF version is read as an int and converted to a string, then parsed back to an
			// int for the call below.
			gdfVersion = String.valueOf( sc.nextInt() );
			
			migratePredictionAlertJson(testRun,partition,Integer.parseInt(gdfVersion));
		}
		sc.close();
	}
	/**
	 * Builds GraphNames for the given test run and partition, passing an empty version string when
	 * gdfVersion is 0. It then reads predictionConfig.json as a JSON array, converts each object
	 * element and writes predictionConfig.json_migrated. Nothing happens when the source file is
	 * missing.
	 */
	private static void migratePredictionAlertJson(int testRun, String partition, int gdfVersion) {
		GraphNames graphNamesObj = null;
		if(gdfVersion == 0) {
			graphNamesObj = new GraphNames(false, testRun, (String[][]) null, null, null, partition, "", false, false);
		}else {
			graphNamesObj = new GraphNames(false, testRun, (String[][]) null, null, null, partition, gdfVersion+"", false, false);
		}
		
		String filePath = AlertConstants.ALERT_WORK_PATH + "predictionConfig.json";
		File  file = new File(filePath);
		if(file.exists())
		{
			JSONParser parser = new JSONParser();
	         try (FileReader reader = new FileReader(file))
	         {
	             Object obj = parser.parse(reader);
	             // The top level must be a JSON array for this cast; elements that are not objects
	             // are skipped by the loop below.
	             JSONArray predictionArray = (JSONArray) obj;
	         
	             ArrayList<PredictionConfig> predAlertList = new ArrayList<>(predictionArray.size());
	            for(Object predAlertObj : predictionArray)
	            {
	            	if(predAlertObj instanceof JSONObject)
	            	 parsePredictionObject((JSONObject)predAlertObj,predAlertList,graphNamesObj);
	            }
	            String predictionAlertFilePath = AlertConstants.ALERT_WORK_PATH + "predictionConfig.json"; 

	          
	    		AlertUtility.writeObjectToJsonFile(predAlertList, predictionAlertFilePath +"_migrated");
	         }catch (FileNotFoundException e) {
	             e.printStackTrace();
	         } catch (IOException e) {
	             e.printStackTrace();
	         } catch (ParseException e) {
	             e.printStackTrace();
	         }
	             
		}
	}
	 /**
	  * Builds one PredictionConfig from an old JSON object and appends it to predAlertList.
	  * Numeric fields are read through toString and parsed, so either JSON numbers or numeric
	  * strings work. A missing key throws, and the caller catches only I/O and parse errors, so
	  * that ends the whole migration without writing.
	  */
	 private static void parsePredictionObject(JSONObject predAlertObj,ArrayList<PredictionConfig> predAlertList, GraphNames graphNamesObj) {
			PredictionConfig predAlert = new PredictionConfig();
			
			predAlert.setRuleId(Integer.parseInt(predAlertObj.get("id").toString()));
			predAlert.setName((String)predAlertObj.get("name"));
			predAlert.setMaxValue(Double.parseDouble(predAlertObj.get("maxValue").toString()));
			// The condition array is stored as the parser's list object without converting its
			// elements.
			predAlert.setCondition((ArrayList) predAlertObj.get("condition"));
			predAlert.setType(Byte.parseByte(predAlertObj.get("type").toString()));
			predAlert.setTuningFactor(Double.parseDouble(predAlertObj.get("tuningFactor").toString()));
			predAlert.setTimeWindow(Integer.parseInt(predAlertObj.get("timeWindow").toString()));
			
			MetricInformation groupInfo = new MetricInformation();
			//set group information
			groupInfo.setId(Integer.parseInt(predAlertObj.get("groupId").toString()));
			// Group and graph names are looked up in the GraphNames built for the chosen test run,
			// partition and GDF version, not taken from the old JSON.
			groupInfo.setName(graphNamesObj.getGroupNameByGroupId(Integer.parseInt(predAlertObj.get("groupId").toString())));
			predAlert.setGroupInfo(groupInfo);
			
			//set graph information
			MetricInformation graphInfo = new MetricInformation();
			graphInfo.setId(Integer.parseInt(predAlertObj.get("graphId").toString()));
			graphInfo.setName(graphNamesObj.getGraphNameByGroupIdGraphId(Integer.parseInt(predAlertObj.get("groupId").toString()), Integer.parseInt(predAlertObj.get("graphId").toString())));
			predAlert.setGraphInfo(graphInfo);
			
			// Old vector paths use ">" between levels and the new form uses ";", so "T1>S1>I1"
			// becomes "T1;S1;I1"; vector mode is always set to 3.
			predAlert.setVectorName(((String)predAlertObj.get("vectorName")).toString().replaceAll(">", ";"));
			predAlert.setDataType(Byte.parseByte(predAlertObj.get("dataType").toString()));
			predAlert.setVectorMode((byte)3);
			predAlert.setMessage((String)predAlertObj.get("message"));
			predAlert.setPredDescription((String)predAlertObj.get("description"));
			predAlert.setRecommendation((String)predAlertObj.get("recommendation"));
			
			predAlertList.add(predAlert);

	   }
	
	/**
	 * Converts each old BaselineConfig and flags the one named as default in AlertSetting. The
	 * special-day text is built by trend type: 2 gives a readable recurrence, 3 gives a list of
	 * dates, and 4 writes a catalogue file per special day and stores its name. Any exception or
	 * failed catalogue save stops the run before baselineConfig.json_migrated is written, though
	 * catalogues saved earlier remain on disk.
	 */
	private void migrateAlertBaseline() {
		System.out.println("Alert Baseline migration started.");
		
		ArrayList<pac1.Bean.AlertEx.BaselineConfig> oldBaselineList = loadOldBaselines();
		AlertSetting as = AlertSetting.readAlertSettingFromFile();
		ArrayList<BaselineConfig> newBaselineList = new  ArrayList<BaselineConfig>();
		
		System.out.println(" Default Baseline Name: "+as.getDefaultBaseline());
		try {
			for(pac1.Bean.AlertEx.BaselineConfig oldConfig : oldBaselineList) {
				BaselineConfig bConfig = new  BaselineConfig();
				ArrayList<SpecialDayConfiguration> spList = new ArrayList<SpecialDayConfiguration>();
				
				// Only an exact, case-sensitive name match marks the default; every other baseline
				// keeps the BaselineConfig default for that flag.
				if(oldConfig.getBaselineName().equals(as.getDefaultBaseline())){
					bConfig.setDefaultBaseline(true);
				}
				
				
				bConfig.setTrendType(oldConfig.getTrendType());
				bConfig.setBaselineName(oldConfig.getBaselineName());
				bConfig.setTimePeriod(oldConfig.getTimePeriod());
				bConfig.setLastNumDays((short)oldConfig.getLastNumDays());
				bConfig.setStartDateTimeSTR(oldConfig.getStartDateTimeSTR());
				bConfig.setEndDateTimeSTR(oldConfig.getEndDateTimeSTR());
				
				// These locals reset for each baseline: catlogueNo counts that baseline's special
				// days, and the prompts below run again for each trend-type-4 baseline.
				int catlogueNo = 0;
				Scanner sc = null;
				String userName = "";
				boolean askTestRun = true;
				for(pac1.Bean.AlertEx.SpecialDayConfiguration oldSP : oldConfig.getArrSpecialDayConfigurationList()) {
					SpecialDayConfiguration sp = new SpecialDayConfiguration();
					sp.setDefaultFlag(oldSP.isDefaultFlag());
					sp.setSpecialDayType(oldSP.getSpecialDayType());
					sp.setDdOfMonth(oldSP.getDdOfMonth());
					sp.setDay(oldSP.getDay());
					sp.setMonth(oldSP.getMonth());
					sp.setWeekOfMonth(oldSP.getWeekOfMonth());
					sp.setYear(oldSP.getYear());
					
					sp.setGraphID(oldSP.getGraphID());
					sp.setVecNameWithTier(oldSP.getVecNameWithTier());
					sp.setMinValue(oldSP.getMinValue());
					sp.setMaxValue(oldSP.getMaxValue());
					sp.setTotalBuckets(oldSP.getTotalBuckets());
					sp.setTimePeriod(oldSP.getTimePeriod());
					sp.setLoadType(oldSP.getLoadType());
					sp.setEventDay(oldSP.getEventDay());
					sp.setEventDayID(oldSP.getEventDayID());
					
					sp.setDate(oldSP.getDate());
					sp.setMappedFutureDate(oldSP.getMappedFutureDate());
					sp.setLoadMetric(oldSP.getLoadMetric());	
					sp.setGroupName(oldSP.getGroupName());
					
					if(oldConfig.getTrendType() == 2) {
						if(oldSP.getSpecialDayType() == 0) {	//Exact days of specific date
							
							// Example: ddOfMonth 21 gives "21st of every month".
							sp.setOverrrideDays(oldSP.getDdOfMonth()+getDayOrWeekOfMonth(oldSP.getDdOfMonth(), false)+" of every month");
						}else if(oldSP.getSpecialDayType() == 2) {	//Specific day of every month
							// Week 5 is written as "last" without a number, for example "last
							// Friday of every month"; week 2 with day 2 gives "2nd Monday of every
							// month" in an English locale.
							if(oldSP.getWeekOfMonth() == 5) {
								sp.setOverrrideDays(getDayOrWeekOfMonth(oldSP.getWeekOfMonth(),true)+" "+getDayOfWeek(oldSP.getDay())+" of every month");
							}else {
								sp.setOverrrideDays(oldSP.getWeekOfMonth()+getDayOrWeekOfMonth(oldSP.getWeekOfMonth(), true)+" "+getDayOfWeek(oldSP.getDay())+" of every month");
							}
						}else if(oldSP.getSpecialDayType() == 3) {	//Exact days of specific date of specific month
							// Months are 0-based here, so month 0 with ddOfMonth 3 gives "January
							// 3rd" in an English locale.
							sp.setOverrrideDays(getMonthOfYear(oldSP.getMonth())+" "+oldSP.getDdOfMonth()+getDayOrWeekOfMonth(oldSP.getDdOfMonth(), false));
						}else if(oldSP.getSpecialDayType() == 4) {	//Specific day of specific month
							if(oldSP.getWeekOfMonth() == 5) {
								sp.setOverrrideDays(getDayOrWeekOfMonth(oldSP.getWeekOfMonth(),true)+" "+getDayOfWeek(oldSP.getDay())+" of "+getMonthOfYear(oldSP.getMonth()));
							}else {
								sp.setOverrrideDays(oldSP.getWeekOfMonth()+getDayOrWeekOfMonth(oldSP.getWeekOfMonth(), true)+" "+getDayOfWeek(oldSP.getDay())+" of "+getMonthOfYear(oldSP.getMonth()));
							}
						}else if(oldSP.getSpecialDayType() == 5) {	//Event 
							sp.setOverrrideDays(oldSP.getEventDay());
						}
					}else if(oldConfig.getTrendType() == 3) {
							sp.setOverrrideDays(getMappedFutureDateListStr(oldSP));
					}else if(oldConfig.getTrendType() == 4) {
						
						//Ask user for valid name just once
						if(catlogueNo == 0) {
							sc = new Scanner(System.in);
                            System.out.println("Please Enter Valid User Name.\n ");
							userName = sc.next();
						}
						
						HashMap<String,Object> catalogueSchema = new HashMap<String,Object>();
						HashMap<String,Object> graphSchema = new HashMap<String,Object>();
						if(oldSP.getLoadType() == 1) { //Normal type
							// The catalogue name uses the special day's position within its
							// baseline, so the third special day with derived load gives
							// "Derived_Catalouge_2".
							sp.setCatalogueName("Normal_Catalouge_"+catlogueNo);
							
						}else if(oldSP.getLoadType() == 2) {//Derived type
							sp.setCatalogueName("Derived_Catalouge_"+catlogueNo);
						}
						// The catalogue id is the String hash of its name, so equal names always
						// give equal ids.
						catalogueSchema.put("catalogueId", sp.getCatalogueName().hashCode());
						catalogueSchema.put("catalogueName", sp.getCatalogueName());
						catalogueSchema.put("creationDate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
						catalogueSchema.put("chartType", 0);
						
						catalogueSchema.put("description", "This catalouge created by Alert Baseline Migration Tool.");
						catalogueSchema.put("createdBy", userName);
						catalogueSchema.put("seriesType", 0);
						catalogueSchema.put("arrPercentileOrSlabValues", new ArrayList<>());
						catalogueSchema.put("arrCatalougeUsedModule", new String[] {"Alert"});
						
						if(oldSP.getLoadType() == 1) { //Normal
							//Ask user for test run just once
							if(askTestRun) {
								sc = new Scanner(System.in);
                               System.out.println("Please Enter Valid Test Run Number.\n ");
								int testRun = sc.nextInt();
								
								// The partition and latest GDF version are resolved from the test
								// run number, and the resulting GraphNames goes into the field for
								// reuse by later special days.
								String partition = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(testRun);
								String absPath = new PartitionInfoUtils().getPartitionDirPath(partition, testRun);
								String gdfVersion = new PartitionInfoUtils().getLatestGDFVersion(partition, absPath);
								graphNamesObj = new GraphNames(false, testRun, (String[][]) null, null, null, partition, gdfVersion, false, false);
								askTestRun = false;
							}
							
							// The third dot-separated part loses its first and last character, so
							// "5.3.[v1]" yields group 5, graph 3 and vector "v1"; a vector
							// containing a dot would be cut at that dot.
							String [] loadMetric = oldSP.getLoadMetric().split("\\.");
							int groupId = Integer.parseInt(loadMetric[0]);
							int graphId = Integer.parseInt(loadMetric[1]);
							String vectorName = loadMetric[2].substring(1,loadMetric[2].length()-1);
							
							String groupName = graphNamesObj.getGroupNameByGroupId(groupId);
							String graphName = graphNamesObj.getGraphNameByGroupIdGraphId(groupId, graphId);
	
							catalogueSchema.put("catalogueGraphType", "Normal");
							graphSchema.put("graphType", "Normal");
							graphSchema.put("groupId", groupId);
							// The graph id is boxed as a Short, so Gson writes it the same as an
							// integer but the map value type differs from groupId.
							graphSchema.put("graphId", (short)graphId);
							graphSchema.put("vectorName", vectorName);
							graphSchema.put("groupName", groupName);
							graphSchema.put("graphName", graphName);
						}else if(oldSP.getLoadType() == 2) { //Derived
							catalogueSchema.put("catalogueGraphType", "Derived");
							graphSchema.put("graphType", "Derived");
							graphSchema.put("derivedFormula", oldSP.getLoadMetric());
							// A derived catalogue has no group or graph ids; it is identified by
							// the formula text, its hash, and a graph name of "D" plus the
							// special-day index.
							graphSchema.put("derivedNumber", oldSP.getLoadMetric().hashCode());
							graphSchema.put("graphName", "D"+catlogueNo);
						}
						catalogueSchema.put("catalogueGraphsInformation", new Object[]{graphSchema});
						
						//Save catalogue
						String catalogueFilePath = Config.getWorkPath() + "/webapps/sys/catalogue/"+sp.getCatalogueName()+".catalogue";
						boolean isSaved = writeCatalougeInFile(catalogueFilePath, catalogueSchema);
						// Returning here skips writing the baseline file entirely, so a single
						// unsaved catalogue blocks the whole baseline migration.
						if(!isSaved) {
							System.out.println(new StringBuffer(sp.getCatalogueName() +": Catalogue '"+sp.getCatalogueName()+"' could not be save."));
							System.out.println("Error: Alert Baseline is not migrated.");
							return;
						}else{
							System.out.println(new StringBuffer(sp.getCatalogueName() +": Catalogue '"+sp.getCatalogueName()+"' save successfully."));
						}
					}
					spList.add(sp);
					// The counter advances for every special day, whatever the trend type, so
					// catalogue numbers follow positions in the list.
					catlogueNo++;
				}
				bConfig.setArrSpecialDayConfigurationList(spList);
				newBaselineList.add(bConfig);
			}
		}catch(Exception e) {
			System.out.println("Error while creating alert baseline = "+e);
			e.printStackTrace();
			System.out.println("Error: Alert Baseline is not migrated.");
			return;
		}
		
		String filePath = AlertConstants.ALERT_WORK_PATH + "baselineConfig.json";
		// Reached only when every baseline converted; the result of the write is not checked
		// before success is printed.
		writeRuleInFile(newBaselineList, filePath+"_migrated");
		System.out.println("Alert Baseline is migrated successfully.");
		
	}
	
	/**
	 * Creates the catalogue directory and file if absent and changes the file's owner, then writes
	 * data as pretty-printed Gson JSON, replacing any earlier content. Returns false after logging
	 * on any exception.
	 */
	public static boolean writeCatalougeInFile(String filePath, HashMap<String,Object> data) {
		
		try{
			File nFile = new File(filePath);
			if(!nFile.exists()) {
				File dirPath = new File(Config.getWorkPath() + "/webapps/sys/catalogue/");
				if(!dirPath.exists()){
					dirPath.mkdirs();
				}
				nFile.createNewFile();
				AlertUtility.changeOwnerOfFile(filePath, "svcowner.svcowner");
			}
			Gson gsonObject = new GsonBuilder().setPrettyPrinting().create();
			String gsonMap = gsonObject.toJson(data);
			FileWriter file = new FileWriter(filePath);
			file.write(gsonMap.toString());
			file.flush();
			file.close();
		}catch(Exception ex){
			Log.stackTraceLog(className, "writeCatalougeInFile", "", "", "Exception - ", ex);
			return false;
		}
		return true;
	}
	
	/**
	 * Builds a comma-separated list of dates in MM/dd/yyyy form from the mapped future dates. For
	 * special day type 6 the first actual date comes first: an actual date d0 with mapped dates m1
	 * and m2 gives "d0,m1,m2". With no mapped dates a type-6 entry ends in a trailing comma.
	 */
	private String getMappedFutureDateListStr(pac1.Bean.AlertEx.SpecialDayConfiguration specialDay) {
		StringBuilder graphDateStr = new StringBuilder();
		if (specialDay.getSpecialDayType() == 6) { // actual date
			graphDateStr.append(ExecutionDateTime.convertDateTimeStampToFormattedString(specialDay.getDate().get(0), "MM/dd/yyyy", null)).append(",");
		}

		int i = 0;
		for (long mappedDate : specialDay.getMappedFutureDate()) {
			if (i == 0)
				graphDateStr.append(ExecutionDateTime.convertDateTimeStampToFormattedString(mappedDate, "MM/dd/yyyy", null));
			else
				graphDateStr.append(",").append(ExecutionDateTime.convertDateTimeStampToFormattedString(mappedDate, "MM/dd/yyyy", null));
			i++;
		}
		return graphDateStr.toString();
	}

	/**
	 * Maps a 0-based month number to the default locale's full month name and returns an empty
	 * string outside 0 to 11.
	 */
	private String getMonthOfYear(byte monthNo) {
		String month = "";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] months = dfs.getMonths();
		if (monthNo >= 0 && monthNo <= 11) {
			month = months[monthNo];
		}
		return month;
	}

	/**
	 * Uses Calendar-style numbering, where index 1 is Sunday in the weekday array, and returns an
	 * empty string outside 1 to 7.
	 */
	private String getDayOfWeek(byte day) {
		String dayOfWeek = "";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String weekdays[] = dfs.getWeekdays();
		if (day >= 1 && day <= 7) {
			dayOfWeek = weekdays[day];
		}
		return dayOfWeek;
	}

	/**
	 * Returns the ordinal suffix for a day or week number: 22 gives "nd", and 11, 12 and 13 fall
	 * to the default "th". The value 5 gives "last" when isLastFive is set, and callers then print
	 * "last" in place of the number.
	 */
	private String getDayOrWeekOfMonth(byte day, boolean isLastFive) {
		String suffix = "";
		switch (day) {
			case 1:
			case 21:
			case 31:
				suffix = "st";
				break;
			case 2:
			case 22:
				suffix = "nd";
				break;
			case 3:
			case 23:
				suffix = "rd";
				break;
			case 5:
				if (isLastFive)
					suffix = "last";
				else
					suffix = "th";
				break;
			default:
				suffix = "th";
				break;
		}
		return suffix;
	}
	
	private ArrayList<pac1.Bean.AlertEx.BaselineConfig> loadOldBaselines() {
		ArrayList<pac1.Bean.AlertEx.BaselineConfig> baselineList = new  ArrayList<pac1.Bean.AlertEx.BaselineConfig>();
		// The list created above is replaced by the reader's result, so whatever the reader
		// returns, including null, is what migrateAlertBaseline iterates.
		baselineList =  pac1.Bean.AlertEx.BaselineConfig.readAlertBaselinesFromFile("NDE");
		return baselineList;
	}

	/**
	 * Converts each old AlertAction into the new AlertAction, using its position in the output
	 * list as its id, then writes alertAction.json_migrated. The three-slot actionTypeList groups
	 * types: notification types (SMS, email, SNMP, extension) use slot 0, dump and profiling types
	 * use slot 1, and run command uses slot 2. An unlisted type leaves all three slots at 0. Any
	 * exception aborts the migration without writing.
	 */
	private void migrateAlertAction() {
		System.out.println("Alert Action migration started.");
		
		//list of old actions
		ArrayList<pac1.Bean.AlertEx.AlertAction> oldActions = loadOldActions() ;
		
		ArrayList<AlertAction> newActionList = new ArrayList<AlertAction>();
		
		try {
			//extension list
			ArrayList<String> extensionNameList = null;
			for(pac1.Bean.AlertEx.AlertAction action: oldActions) {
				AlertAction newAction = new AlertAction();
				newAction.setId(newActionList.size());
				newAction.setName(action.getActionName());
				
				ArrayList<Byte> actionTypeList = new ArrayList<Byte>(Arrays.asList((byte)0, (byte)0, (byte)0));
				switch(action.getActionType()) {
				case 2: //SMS
					actionTypeList.set(0, (byte)2);
					newAction.setSmsReceiver(action.getSMSReceiver());
					break;
				case 1: //Email
					actionTypeList.set(0, (byte)1);
					newAction.setEmailReceiver(action.getEmailReceiver());
					newAction.setTxtMailSubject(action.getTxtMailSubject());
					newAction.setPostText(action.getPostText());
					newAction.setPreText(action.getPreText());
					break;
				case 4: //Thread dump
					actionTypeList.set(1, (byte)4);
					pac1.Bean.AlertEx.AlertThreadDumpDTO threadDump = action.getAlertThreadDumpDTO();
					AlertThreadDumpDTO threadDumpDto = new AlertThreadDumpDTO();
					threadDumpDto.setInterval(threadDump.getInterval());
					threadDumpDto.setNumExecute(threadDump.getNumExecute());
					newAction.setAlertThreadDumpDTO(threadDumpDto);
					break;
				case 8: //Heap dump
					actionTypeList.set(1, (byte)8);
					// Heap dump and CPU profiling settings are copied into an AlertThreadDumpDTO
					// and stored through setAlertThreadDumpDTO, the same field that the thread
					// dump case uses; the slot-1 type code tells them apart.
					pac1.Bean.AlertEx.AlertThreadDumpDTO heapDump = action.getAlertHeapDumpDTO();
					AlertThreadDumpDTO heapDumpDto = new AlertThreadDumpDTO();
					heapDumpDto.setInterval(heapDump.getInterval());
					heapDumpDto.setNumExecute(heapDump.getNumExecute());
					newAction.setAlertThreadDumpDTO(heapDumpDto);
					break;
				case 6: //TCP dump
					actionTypeList.set(1, (byte)6);
					pac1.Bean.AlertEx.AlertTcpDumpDTO tcpDump = action.getAlertTcpDumpDTO();
					AlertTcpDumpDTO tcpDumpDto = new AlertTcpDumpDTO();
					tcpDumpDto.setInterfaceName(tcpDump.getInterfaceName());
					tcpDumpDto.setDumpDuration(tcpDump.getDumpDuration());
					tcpDumpDto.setFileSize(tcpDump.getFileSize());
					tcpDumpDto.setPacketNum(tcpDump.getPacketNum());
					tcpDumpDto.setPort(tcpDump.getPort());
					tcpDumpDto.setTcpDumpCommand(tcpDump.getTcpDumpCommand());
					newAction.setAlertTcpDumpDTO(tcpDumpDto);
					break;
				case 9: //CPU profiling
					actionTypeList.set(1, (byte)9);
					pac1.Bean.AlertEx.AlertThreadDumpDTO cpuProfiling = action.getAlertCpuProfilingDTO();
					AlertThreadDumpDTO cpuProfilingDto = new AlertThreadDumpDTO();
					cpuProfilingDto.setInterval(cpuProfiling.getInterval());
					cpuProfilingDto.setNumExecute(cpuProfiling.getNumExecute());
					newAction.setAlertThreadDumpDTO(cpuProfilingDto);
					break;
				case 7: //SNMP
					actionTypeList.set(0, (byte)7);
					pac1.Bean.AlertEx.SNMPSettings snmp = action.getSnmpSettings();
					SNMPSettings snmpDto = new SNMPSettings();
					snmpDto.setAtRuleLevel(snmp.isAtRuleLevel());
					snmpDto.setSnmpServer(snmp.getSNMPServer());
					snmpDto.setPort(snmp.getPort());
					snmpDto.setVersion(snmp.getversion());
					snmpDto.setLevel(snmp.getlevel());
					// SNMP version 3 copies the user name, adds the auth settings unless the level
					// is 1, and adds the privacy settings only at level 3; any other version
					// copies only the community string.
					if(snmp.getversion() == 3){
						snmpDto.setUserName(snmp.getUserName());
						if(snmp.getlevel() != 1){
							snmpDto.setAuthProtocol(snmp.getAuthProtocol());
							snmpDto.setAuthPassword(new String(snmp.getAuthPassword()));
						}
						if(snmp.getlevel() == 3){
							snmpDto.setPrivProtocol(snmp.getPrivacyProtocol());
							snmpDto.setPrivPassword(new String(snmp.getPrivPassword()));
						}
					}else {
						snmpDto.setCommunity(snmp.getCommunity());
					}
					newAction.setSnmpSettings(snmpDto);
					break;
				case 5: //Run command
					actionTypeList.set(2, (byte)5);
					pac1.Bean.AlertEx.RunCommandAction runCommand = action.getRunCommandAction();
					RunCommandAction runCommandDto = new RunCommandAction();
					runCommandDto.setScriptName(runCommand.getScriptName());
					runCommandDto.setRunOnServer(runCommand.isRunOnServer());
					newAction.setRunCommandAction(runCommandDto);
					break;
				case 10: //Extensions
					actionTypeList.set(0, (byte)10);
					
					if(extensionNameList == null) {
						String extensionFile = Config.getWorkPath() + "/webapps/sys/" + "alertExtensionsConfig.json";
						JsonObject extensionJson = AlertUtility.loadJSONObjByFile(extensionFile);

						// When the extension config cannot be loaded, continue skips the rest of
						// the loop body, so this action is left out of the output, and the next
						// extension action tries loading the file again.
						if (extensionJson == null) {
							newAction.setName("ERROR IN MIGRATION -- "+newAction.getName());
							continue;
						}

						JsonArray extensionArray = extensionJson.getAsJsonArray("extensions");	
						if (extensionArray != null) {
							//extracting extension names from extension json file
							extensionNameList = new ArrayList<String>(extensionArray.size());
							for (int i = 0; i < extensionArray.size(); i++) {
								JsonObject extObj = extensionArray.get(i).getAsJsonObject();
								extensionNameList.add(extObj.get("extName").getAsString());
							}
						}
					}
					
					// An extension action keeps its extension only if that name is in the
					// configured list; otherwise it is written without one, with the error prefix
					// on its name.
					if(extensionNameList.contains(action.getExtensionName())) {
						newAction.setExtensionName(action.getExtensionName());
					}else {
						newAction.setName("ERROR IN MIGRATION -- "+newAction.getName());
					}
				}
				newAction.setActionTypeList(actionTypeList);
				newActionList.add(newAction);
			}
		} catch (Exception e) {
			System.out.println("Error while creating alert action = "+e);
			e.printStackTrace();
			System.out.println("Error: Alert Action is not migrated.");
			return;
		}
		String filePath = AlertConstants.ALERT_WORK_PATH + "alertAction.json";
		writeRuleInFile(newActionList, filePath+"_migrated");
		System.out.println("Alert Action is migrated successfully.");
		
	}


	/**
	 * Reads serialized actions from the old alertAction.obj with a plain ObjectInputStream while
	 * more than one byte is reported available. It returns an empty list when the old rule
	 * directory or the file is missing. A record of another type raises ClassCastException at the
	 * cast, which ends reading and keeps the actions read so far.
	 */
	private ArrayList<pac1.Bean.AlertEx.AlertAction> loadOldActions() {
		
		ArrayList<pac1.Bean.AlertEx.AlertAction> actions = new  ArrayList<pac1.Bean.AlertEx.AlertAction>();
		//check if dir is present or not
		if(pac1.Bean.AlertEx.RuleUtility.isRuleDirExist() == false) {
			//fail case 
			return actions;
		}
		
		String filePath = pac1.Bean.AlertEx.AlertConstants.ALERT_WORK_PATH + "alertAction.obj";
		File actionFile = new File(filePath);
		if(!actionFile.exists()) {
			System.out.println("Alert Action object file doesn't exist, so creating new AlertAction list");
			return actions;
		}

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			
			fis = new FileInputStream(actionFile);
			ois = new ObjectInputStream(fis);

			pac1.Bean.AlertEx.AlertAction obj;
			while(fis.available() > 1){
				obj = (pac1.Bean.AlertEx.AlertAction) ois.readObject();
				if(obj instanceof pac1.Bean.AlertEx.AlertAction ){
					actions.add(obj);
				}
			}
						
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
				try{
				if(ois != null) ois.close();
				if(fis != null) fis.close();
				}catch(IOException e){
					e.printStackTrace();
				}
		}
		return actions;
	}

	/**
	 * Converts each old AlertPolicy into a PolicyDTO, using its position as the id. For
	 * specified-rule policies (type 1) it resolves rules by id from alertRules.json_migrated, and
	 * it links actions by name, adding each policy id to the matched action's policyIdList. It
	 * then writes alertPolicy.json_migrated and rewrites alertAction.json_migrated with those ids.
	 */
	private void migrateAlertPolicy() {
		System.out.println("Alert Policy migration started.");
		
		//first read the json file of alert action to update the id list
		String filePath = AlertConstants.ALERT_WORK_PATH + "alertAction.json" +"_migrated";
		File actionFile = new File(filePath);
		// Stops before any policy work when actions have not been migrated yet, because policy
		// action ids come from the migrated action file.
		if(!actionFile.exists()) {
			System.out.println(filePath+" json file is not present, so firstly migrate alert actions");
			return;
		}
		AlertAction[] policyArray = (AlertAction[]) AlertUtility.readJsonFileToObject(new AlertAction[0], filePath);
		//converting into arraylist
		ArrayList<AlertAction> newActionList = new ArrayList<>(policyArray.length);
		for(int i=0; i< policyArray.length; i++) {
			newActionList.add(policyArray[i]);
		}
		
		//list of old policies
		ArrayList<pac1.Bean.AlertEx.AlertPolicy> oldPolicies = loadOldPolicies();
		
		ArrayList<PolicyDTO> newPolicies = new ArrayList<PolicyDTO>();
		
		try {
			
			//list of rules
			RuleDataDTO[] rules = null;
			
			for(pac1.Bean.AlertEx.AlertPolicy oldPolicy : oldPolicies) {
				PolicyDTO newPolicy = new PolicyDTO();
				newPolicy.setId(newPolicies.size());
				newPolicy.setName(oldPolicy.getPolicyName());
				newPolicy.setEnable(oldPolicy.isPolicyEnabled());
				newPolicy.setContinuous(oldPolicy.getContinuousRule());
				newPolicy.setCriticalToMajor(oldPolicy.isCriticalToMajorEnabled());
				newPolicy.setCriticalToMinor(oldPolicy.isCriticalToMinorEnabled());
				newPolicy.setEndedCritical(oldPolicy.isEndedCriticalEnabled());
				newPolicy.setEndedMajor(oldPolicy.isEndedMajorEnabled());
				newPolicy.setEndedMinor(oldPolicy.isEndedMinorEnabled());
				newPolicy.setForceClear(oldPolicy.isForceClearEnabled());
				newPolicy.setMajorToCritical(oldPolicy.isMajorToCriticalEnabled());
				newPolicy.setMajorToMinor(oldPolicy.isMajorToMinorEnabled());
				newPolicy.setMinorToCritical(oldPolicy.isMinorToCriticalEnabled());
				newPolicy.setMinorToMajor(oldPolicy.isMinorToMajorEnabled());
				newPolicy.setStartedCritical(oldPolicy.isStartedCriticalEnabled());
				newPolicy.setStartedMajor(oldPolicy.isStartedMajorEnabled());
				newPolicy.setStartedMinor(oldPolicy.isStartedMinorEnabled());
				newPolicy.setCustomAlertPolicy(oldPolicy.isCustomAlertPolicy());
				newPolicy.setOnlyForRestAPI(oldPolicy.isOnlyForRestAPI());
				newPolicy.setPolicyRuleType(oldPolicy.getRulePolicyType());
				
				//set individual rule list
				if(oldPolicy.getRulePolicyType() == 1) {
					ArrayList<pac1.Bean.AlertEx.SpecifiedRule> oldRuleList = oldPolicy.getRulesList();
					ArrayList<SpecifiedRule> newRuleList = new ArrayList<SpecifiedRule>(oldRuleList.size());
					
					//read json file of alert rules
					if(rules == null) {
						String rulePath = AlertConstants.ALERT_WORK_PATH + "alertRules.json" +"_migrated";
						File rulesFile = new File(rulePath);
						if(!rulesFile.exists()) {
							System.out.println("Specified Rule type policy needed rules but alertRules.json_migrated file is not present, so alert policy migration is not completed");
							return;
						}
						rules = (RuleDataDTO[]) AlertUtility.readJsonFileToObject(new RuleDataDTO[0], rulePath);
					}
					
					for(pac1.Bean.AlertEx.SpecifiedRule rule : oldRuleList) {
						
						// A linear search by rule id takes the first match; old rule ids with no
						// migrated rule are dropped, so three ids with one missing give two
						// entries.
						for(RuleDataDTO dto : rules) {
							if(dto == null) {
								continue;
							}
							if( dto.getRuleId() == rule.getRuleID()) {
								SpecifiedRule newRule = new SpecifiedRule();
								newRule.setEnable(dto.isEnable());
								newRule.setName(dto.getName());
								newRule.setRuleID(dto.getRuleId());
								newRule.setRuleType(dto.getAlertType());
								newRuleList.add(newRule);
								break;
							}
						}
					}
					newPolicy.setRuleList(newRuleList);
					
					// A specified-rule policy that ends up with no resolvable rules is kept but
					// renamed with the error prefix and disabled.
					if(newRuleList.size() == 0) {
						newPolicy.setName("ERROR IN MIGRATION -- "+newPolicy.getName());
						newPolicy.setEnable(false);
					}
				}
				
				ArrayList<pac1.Bean.AlertEx.AlertAction> actionList = oldPolicy.getPolicyActionList();
				ArrayList<Integer> newActionidList = new ArrayList<>();
				for(pac1.Bean.AlertEx.AlertAction oldAc : actionList) {
					
					for(AlertAction newAc : newActionList) {
						// Actions are matched on exact name, with the first match winning; an
						// action renamed with the error prefix no longer matches its old name and
						// is not linked.
						if(newAc.getName().equals(oldAc.getActionName())) {
							newActionidList.add(newAc.getId());
							
							//SET policy id to action policies
							ArrayList<Integer> policyIdList = newAc.getPolicyIdList();
							if(policyIdList == null) {
								policyIdList = new ArrayList<Integer>();
								newAc.setPolicyIdList(policyIdList);
							}
							// The policy id is final here because it was set from
							// newPolicies.size() before this policy was added, so ids in the
							// actions line up with positions in the policy file.
							policyIdList.add(newPolicy.getId());
							break;
						}
					}
				}
				newPolicy.setActionIdList(newActionidList);
				newPolicies.add(newPolicy);
			}
		}catch(Exception e) {
			System.out.println("Error while creating alert policy = "+e);
			e.printStackTrace();
			System.out.println("Error: Alert Policy is not migrated.");
			return;
		}
		

		filePath = AlertConstants.ALERT_WORK_PATH + "alertPolicy.json";
		writeRuleInFile(newPolicies, filePath+"_migrated");
		
		//update the data in alert action json
		writeRuleInFile(newActionList, AlertConstants.ALERT_WORK_PATH + "alertAction.json" + "_migrated");
		System.out.println("Alert Policy is migrated successfully.");
	}


	/**
	 * Reads serialized policies from the old alertPolicy.obj with AlertObjectInputStream while
	 * more than one byte is reported available. It returns an empty list when the old rule
	 * directory or the file is missing, and a failed read or cast ends reading while keeping the
	 * policies already collected.
	 */
	private ArrayList<pac1.Bean.AlertEx.AlertPolicy> loadOldPolicies() {
		String filePath = pac1.Bean.AlertEx.AlertConstants.ALERT_WORK_PATH + "alertPolicy.obj";
		ArrayList<pac1.Bean.AlertEx.AlertPolicy> policies = new ArrayList<pac1.Bean.AlertEx.AlertPolicy>();
		
		//check if dir is present or not
		if(pac1.Bean.AlertEx.RuleUtility.isRuleDirExist() == false) {
			//fail case 
			return policies;
		}
		
		File policyFile = new File(filePath);
		if(!policyFile.exists()) {
			System.out.println("Alert policy file does not exist, so returning new policy list");
			return policies;
		}
		
		FileInputStream fis = null;
		AlertObjectInputStream ois = null;
		try {
			fis = new FileInputStream(policyFile);
			ois = new AlertObjectInputStream(fis);
			pac1.Bean.AlertEx.AlertPolicy obj;
			while(fis.available() > 1){
				obj = (pac1.Bean.AlertEx.AlertPolicy) ois.readObject();
				if(obj instanceof pac1.Bean.AlertEx.AlertPolicy){
					policies.add(obj);
				}
			}
						
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
				try{
				ois.close();
				fis.close();
				}catch(IOException e){
					e.printStackTrace();
				}
		}
		return policies;
	}
	
	
	
}
