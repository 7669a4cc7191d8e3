/*
 * Keeps per-user flowmap settings in two stores under Config.getWorkPath()/webapps/<flowmapDir>.
 * The first is flowmap.csv, a pipe-separated table loaded into hmFlowmaps by username. The second
 * is flowmap.json, a list of users with per-DC flowmap, shared, restricted and default lists,
 * loaded into arrUserDCFlowmap; a systemDefaultFM key in flowmap.properties sits alongside. The
 * constructor loads the CSV first, then the JSON, and nothing reloads them afterwards. The
 * username-keyed methods edit hmFlowmaps and rewrite the whole CSV through writeFlowmap. The
 * six-argument manageFlowmap edits arrUserDCFlowmap and rewrites the whole JSON through
 * writeDCFlowMap, while both getFlowmap overloads read only the JSON copy and the properties file.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.execDashboard.UserDCFlowmap.DC;

/**
 * Only writeFlowmap and writeDCFlowMap are synchronized; the in-memory map and list are read and
 * changed by the other methods without a lock.
 */
public class EDFlowmapInfo implements Serializable{

	private static final Logger logger = LogManager.getLogger(EDFlowmapInfo.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Names the five columns that each data row carries; readAndUpdateFromFlowmapFile reads and
	 * discards this first line, and writeFlowmap always writes it first.
	 */
	private String COLUMN_HEADER = "username|flowmaps|sharedFlowmaps|restrictedFlowmaps|defaultFlowmap";
	private String NEW_LINE_SEPERATOR = "\n";
	/**
	 * Escaped because String.split takes a regular expression, and a bare pipe matches the empty
	 * string, which would split a row between every character.
	 */
	private String PIPE_SEPERATOR = "\\|";
	HashMap<String, EDFlowmapDetail> hmFlowmaps;
	/**
	 * The only constructor overwrites this value before any path is built from it.
	 */
	String flowmapDir=".flowmaps";
	/**
	 * Stays null when flowmap.json yields no list. In that case the DC-wise manageFlowmap only
	 * builds a new list for type 0, and both getFlowmap overloads fall back to an EDFlowmapDetail
	 * with its default field values.
	 */
	private ArrayList<UserDCFlowmap> arrUserDCFlowmap = null; //this is a reference to arraylist which is having userName wise, flowmap information corresponding to DC in object format    
	
	
	/**
	 * The CSV must be read first: it creates the webapps/<dir> folder, and readFlowMap only
	 * creates the JSON file inside it.
	 */
	public EDFlowmapInfo(String dirctory)
	{
		flowmapDir = dirctory;
		readAndUpdateFromFlowmapFile();
		readFlowMap();
	}

	
	private void readAndUpdateFromFlowmapFile() {
		logger.debug(" called");
		try{
			hmFlowmaps = new HashMap<String, EDFlowmapDetail>();

			// For example, a flowmapDir of ".flowmaps" gives
			// <workPath>/webapps/.flowmaps/flowmap.csv; the JSON and properties paths use the same
			// folder.
			String flowmapFilePath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.csv";
			logger.debug("FlowmapPath = {}", flowmapFilePath);

			File f = new File(flowmapFilePath);
			// mkdir creates only the last folder level. A freshly created file is empty, so the
			// header read returns null and no rows load.
			if (!f.exists()) {
				f.getParentFile().mkdir();
				f.createNewFile();
				rptUtilsBean.changeFilePerm(flowmapFilePath, "netstorm", "netstorm", "775");
			}

			try (BufferedReader bufReader = new BufferedReader(new FileReader(flowmapFilePath))) {
			String line = ""; 
			//read first header line and ignore it.
			bufReader.readLine();
			while ((line = bufReader.readLine()) != null ){
				// Trailing empty fields are kept. A row with fewer than five parts ends reading,
				// and only the rows before it stay in hmFlowmaps. A username that repeats keeps
				// its last row.
				String[] row = line.split(PIPE_SEPERATOR, -1);
				EDFlowmapDetail edFlowmapDetailObj = new EDFlowmapDetail();
				// The third column holds the user's own shared list and goes to
				// sharedFlowmapListOnly, which is what toString writes back. sharedFlowmapList is
				// left empty here and is filled only by getFlowmap.
				edFlowmapDetailObj.setFlowmapList(row[1]);
				edFlowmapDetailObj.setSharedFlowmapListOnly(row[2]);
				edFlowmapDetailObj.setRestrictedFlowmapList(row[3]);
				edFlowmapDetailObj.setDefaultFlowmap(row[4]);
				hmFlowmaps.put(row[0], edFlowmapDetailObj);
			}
			}
		}catch(Exception e){
			// hmFlowmaps is created before anything can fail, so after any error it is never null
			// and holds the rows read so far.
			logger.error("Exception {}", e);
		}
	}

	
	/*
	 * type
	 * 0 = flowmap
	 * 1 = sharedflowmap
	 * 2 = restrictedflowmap
	 * 3 = defaultFlowmap
	 */
	public void manageFlowmap(String userName, String flowmaps, Byte type) {
		// Changes one column of a user's CSV entry. Types 0 and 2 merge the comma-separated names
		// into the existing list; types 1 and 3 replace the field. A user not yet in the map gets
		// a new entry with only that field set, and the rest keep their defaults.
		logger.debug("userName {}, flowmaps {}, type {}", userName, flowmaps, type);
		try{
			// The Byte is unboxed here, so a null type throws, is logged, and the CSV is not
			// rewritten. A type outside 0 to 3 changes nothing but still rewrites the CSV.
			if(type == 0){ 
				//flowmaps
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					String flowmapList = edFlowmapObj.getFlowmapList();
					ArrayList<String> flowmapListArr = new ArrayList<String>();
					// For example, a stored list of "a,b" and an input of "b, c" split to "b" and
					// " c". After trimming, "b" is skipped and "c" is added, and ObjectToString
					// joins [a, b, c] back to "a,b,c".
					if(!flowmapList.equals("")){
						flowmapListArr = new ArrayList<String>(Arrays.asList(flowmapList.split(",")));
					}
					String[] temp = flowmaps.split(",");
					for(int i=0; i<temp.length; i++){
						if(flowmapListArr.indexOf(temp[i].trim()) == -1){
							flowmapListArr.add(temp[i].trim());
						}
					}
					
					edFlowmapObj.setFlowmapList(ObjectToString(flowmapListArr));
					//append the new flowmaps to the existing flowmaps
					hmFlowmaps.put(userName, edFlowmapObj);
				}else{
					EDFlowmapDetail edFlowmapDetail = new EDFlowmapDetail();
					// A new user's list is stored exactly as passed, without trimming or removing
					// duplicates.
					edFlowmapDetail.setFlowmapList(flowmaps);
					hmFlowmaps.put(userName, edFlowmapDetail);
				}
			}else if(type == 1){ 
				//sharedflowmaps list
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					// Shared names replace the old value outright; nothing is merged or checked
					// against the flowmap list.
					edFlowmapObj.setSharedFlowmapListOnly(flowmaps);
					hmFlowmaps.put(userName, edFlowmapObj);
				}else{
					EDFlowmapDetail edFlowmapDetail = new EDFlowmapDetail();
					edFlowmapDetail.setSharedFlowmapListOnly(flowmaps);
					hmFlowmaps.put(userName, edFlowmapDetail);
				}
			}else if(type == 2){
				//restricted flowmap list
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					String restrictedMapList = edFlowmapObj.getRestrictedFlowmapList();
					ArrayList<String> restrictedMapListArr = new ArrayList<String>();
					if(!restrictedMapList.equals("")) 
						restrictedMapListArr = new ArrayList<String>(Arrays.asList(restrictedMapList.split(",")));
					String[] temp = flowmaps.split(",");
					for(int i=0; i<temp.length; i++){
						// Unlike type 0, the names are compared untrimmed. With a stored "a,b", an
						// input of "a, b" adds " b" as a new item, and ObjectToString then strips
						// the space, which gives "a,b,b".
						if(restrictedMapListArr.indexOf(temp[i]) == -1){
							restrictedMapListArr.add(temp[i]);
						}
					}
					
					edFlowmapObj.setRestrictedFlowmapList(ObjectToString(restrictedMapListArr));
					//append the new restrictedMapListArr to the existing restrictedMapList
					hmFlowmaps.put(userName, edFlowmapObj);
				}else{
					EDFlowmapDetail edFlowmapDetail = new EDFlowmapDetail();
					edFlowmapDetail.setRestrictedFlowmapList(flowmaps);
					hmFlowmaps.put(userName, edFlowmapDetail);
				}
			}else if(type == 3){
				//default flowmap
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					edFlowmapObj.setDefaultFlowmap(flowmaps);
					hmFlowmaps.put(userName, edFlowmapObj);
				}else{
					EDFlowmapDetail edFlowmapDetail = new EDFlowmapDetail();
					edFlowmapDetail.setDefaultFlowmap(flowmaps);
					hmFlowmaps.put(userName, edFlowmapDetail);
				}
			}
			
			// The whole file is rewritten from the map after every call, including calls that
			// changed nothing.
			writeFlowmap();
			
		}catch(Exception e){
			logger.error(" Exception ", e);
		}
	}

	/**
	 * This Method is used for managing(Addition, update ,setDefaultFlowMap ) flowMap , corresponding to a user and DC
	 * @param userName : UserName corresponding to which the flowMap List is to be changed
	 * @param dcName  : DC Name corresponding to which the flow Map List is to be changed
	 * @param type   : type specify which action is to be performed on the flow map object, new Flow map, update, or set default
	 * @param newFlowmaps : new flow map
	 * @param oldFlowmap  : old flow map, to be replaced by new flow map
	 * @param defaultFM   : flow map to be set as System default
	 * @return  true : if operation successfully complete, false othewise
	 */
	public boolean manageFlowmap(String userName, String dcName,Byte type, String newFlowmaps, String oldFlowmap,String defaultFM){
		// The type codes here differ from the CSV method's: 0 adds newFlowmaps as one name, 1
		// deletes a comma list, 2 renames oldFlowmap to newFlowmaps, 3 sets shared names, 4
		// replaces the restricted list, and 5 sets the DC's default. Every user is visited: the
		// named user is edited, and each other user's entry for the same DC is adjusted for
		// deletes and renames.
		try{
			logger.debug("manageFlowmap method called userName = {}, newflowmaps = {}, type = {}, dcs = {}"+
					"oldDCFlowmap = {}",userName, newFlowmaps, type, dcName, oldFlowmap);
			
			
			if(arrUserDCFlowmap != null){
				boolean isUserNameFound = false;
				for(int i=0; i < arrUserDCFlowmap.size(); i++){
					
					UserDCFlowmap userDCFlowmap = arrUserDCFlowmap.get(i); 
				
					if(userDCFlowmap.getUserName().equals(userName)){
						isUserNameFound = true;
						ArrayList<DC> dcs = userDCFlowmap.getDcs();
						boolean isDcFound = false;
						for(DC dc : dcs){
							if(dc.getDcName().equals(dcName))
							{
								isDcFound = true;
								DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
								switch (type){
								// The whole newFlowmaps string is added as a single entry and is
								// not split on commas.
								case 0: 
									//new flow Map Add
									ArrayList<String> fmList = flowMapInfo.getFmList();
									if(!fmList.contains(newFlowmaps)){
										fmList.add(newFlowmaps);
									}
									break;
									
								case 1:
									//delete case
									fmList = flowMapInfo.getFmList();
									ArrayList<String> sfmList = flowMapInfo.getSfmList();
									ArrayList<String> rfmList = flowMapInfo.getRfmList();
									String defaultFlowMap = flowMapInfo.getDefaultFM();
									// Each deleted name is removed from the flowmap, shared and
									// restricted lists. A default equal to that name falls back to
									// "default"; the comparison uses the default read before the
									// loop.
									String[] fmListToBeDeleted = newFlowmaps.split(",");
									
									for(String fmName : fmListToBeDeleted){	
									
										if(fmList.contains(fmName)){
											fmList.remove(fmName);
										}
										if(sfmList.contains(fmName)){
											sfmList.remove(fmName);
										}
										if(rfmList.contains(fmName)){
											rfmList.remove(fmName);
										}
										
										if(defaultFlowMap.equals(fmName)){
											flowMapInfo.setDefaultFM("default");
										}
									}
									
									// clear the system default flowmap if it is no longer in the flowmap list
									String propertyFilePath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.properties";
									File file = new File(propertyFilePath);
									// The stored systemDefaultFM is cleared to an empty string
									// when it is no longer in this user's flowmap list for the DC,
									// or when the key is missing; the file is then written back.
									if(file.exists()){
										FileReader filereader = new FileReader(propertyFilePath);
										Properties avlbleflowmap = new Properties();
										avlbleflowmap.load(filereader);
										filereader.close();
										FileWriter fileWriter = new FileWriter(propertyFilePath);
										String systemDefaultFlowmap = avlbleflowmap.getProperty("systemDefaultFM");
										if(fmList != null){
												if(!fmList.contains(systemDefaultFlowmap)){
													avlbleflowmap.setProperty("systemDefaultFM","");
												}
									        	avlbleflowmap.store(fileWriter, null);
									        	fileWriter.close();
										}
									}
									
									break;
									
								case 2: 
									fmList = flowMapInfo.getFmList();
									sfmList = flowMapInfo.getSfmList();
									rfmList = flowMapInfo.getRfmList();
									defaultFlowMap = flowMapInfo.getDefaultFM();
									// A rename removes the old name and appends the new one, so it
									// moves to the end. For example, [a, b, c] with a renamed to x
									// becomes [b, c, x]; the shared and restricted lists follow
									// the same rule.
									if(fmList.contains(oldFlowmap)){
										fmList.remove(oldFlowmap);
										fmList.add(newFlowmaps);
									}
									
									if(sfmList.contains(oldFlowmap)){
										sfmList.remove(oldFlowmap);
										sfmList.add(newFlowmaps);
									}
									
									if(rfmList.contains(oldFlowmap)){
										rfmList.remove(oldFlowmap);
										rfmList.add(newFlowmaps);
									}
									

									if(defaultFlowMap.equals(oldFlowmap)){
										flowMapInfo.setDefaultFM(newFlowmaps);
									}
									
									break;
								case 3:  
									//set shared flow maps 
									fmList = flowMapInfo.getFmList();
									sfmList = flowMapInfo.getSfmList();
									// With a non-empty defaultFM, that name is only added to the
									// shared list. Otherwise the shared list is rebuilt from
									// newFlowmaps, keeping just the names already in fmList, each
									// once.
									if(defaultFM != null && defaultFM.length() > 0)
									{
										if(!sfmList.contains(defaultFM)){
										   sfmList.add(defaultFM);
											
										}
									}else {
										// For example, with fmList [a, b] and newFlowmaps "b,c,b",
										// the shared list becomes [b].
										String[] sharedFlowmaps = newFlowmaps.split(",");
										sfmList.clear();
										for(String fm : sharedFlowmaps){
											if(fmList.contains(fm) && !sfmList.contains(fm)){
												sfmList.add(fm);
											}
										}
									}
									
									break;
								case 4: 
									//restricted flowMapList
									rfmList = new ArrayList<String>();
									String[] arrRfmList = newFlowmaps.split(",");
									for(String restrictedFlowmap : arrRfmList){
										rfmList.add(restrictedFlowmap);
										
									}
									flowMapInfo.setRfmList(rfmList);
									break;
									
								case 5: 
									flowMapInfo.setDefaultFM(newFlowmaps);
								break;
								default:
									logger.error("default case, some new type have been passed type = {}", type);
								}

							}
							
						}
						// A missing DC is added only for types 0, 4 and 5. Deletes, renames and
						// shared-list edits leave this user unchanged when the DC is absent.
						if(!isDcFound) //if dc corresponding to a username not found
						{
							if(type == 0 || type == 4 || type == 5)
							{
							    DC dc = userDCFlowmap.new DC();
							    dc.setDcName(dcName);
							    DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
							    if(type == 0)
							    {
							    	ArrayList<String> fmList = flowMapInfo.getFmList();
							    	fmList.add(newFlowmaps);
							    	dcs.add(dc);//added in dc list
							    }
							    else if(type == 4){
							    	ArrayList<String> rfmList = new ArrayList<String>();
									String[] arrRfmList = newFlowmaps.split(",");
									for(String restrictedFlowmap : arrRfmList){
										rfmList.add(restrictedFlowmap);	
									}
									flowMapInfo.setRfmList(rfmList);
							    	dcs.add(dc);//added in dc list
							    }
							    else if(type == 5){
							    	flowMapInfo.setDefaultFM(newFlowmaps);
							    	dcs.add(dc);//added in dc list
							    }else {
							    	logger.error("some new type have been passed type = {}", type);
							    }
							}
						}
					} 
					else 
					{
						//other users: update restricted and default flowmaps of the same DC
						ArrayList<DC> dcs = userDCFlowmap.getDcs();
						for(DC dc : dcs){
							if(dc.getDcName().equals(dcName))
							{
								DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
								ArrayList<String> rfmList = flowMapInfo.getRfmList();
								String defaultFlowMap = flowMapInfo.getDefaultFM();
								//delete case
								
								if(type == 1)
								{
									// Other users lose a deleted name only from their restricted
									// list and default for this DC; their own flowmap and shared
									// lists are kept.
									String[] fmListToBeDeleted = newFlowmaps.split(",");
									for(String fmName : fmListToBeDeleted){
										if(rfmList.contains(fmName)){
											rfmList.remove(fmName);
										}
										if(defaultFlowMap.equals(fmName)){
											flowMapInfo.setDefaultFM("default");
										}
									}
								}
								
								// For other users, a rename changes the default only when the old
								// name was also in their restricted list, and the new name is
								// appended at the end of that list.
								if(type == 2 && rfmList.contains(oldFlowmap)){
									rfmList.remove(oldFlowmap);
									rfmList.add(newFlowmaps);
									if(defaultFlowMap.equals(oldFlowmap)){
										flowMapInfo.setDefaultFM(newFlowmaps);
									}
								}
								
							}
						}
					}
					
				}
				// A user not yet in the list is added with one entry for dcName, whatever the
				// type; createUserDCFlowInfo fills it only for types 0 and 4, and type 5 is
				// applied here.
				if(!isUserNameFound) //if userName is not found
				{
					UserDCFlowmap userFlowmapObj = createUserDCFlowInfo(userName, newFlowmaps, type, dcName);
					arrUserDCFlowmap.add(userFlowmapObj);//add to the user name corresponding to a user
					ArrayList<DC> dcs = userFlowmapObj.getDcs();
					logger.debug("DC Length {}",dcs.size());
					if(type == 5)
					{
						for(DC dc : dcs){
							DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
							flowMapInfo.setDefaultFM(newFlowmaps);
						}
						
					}
					
				}
			}else {
				// With no list loaded, only an add creates the list; every other type leaves it
				// null.
				if(type == 0){ 
					//logic for reading object and rewrite that object
					 UserDCFlowmap userFlowmapObj = createUserDCFlowInfo(userName, newFlowmaps, type, dcName);
					 arrUserDCFlowmap =  new ArrayList<UserDCFlowmap>();
					 arrUserDCFlowmap.add(userFlowmapObj);
				}
			}
			
			// The JSON is saved before the properties file is touched, so a later failure returns
			// false even though the JSON change is already on disk.
			writeDCFlowMap(arrUserDCFlowmap);//write to file
			// A non-empty defaultFM also becomes systemDefaultFM in flowmap.properties, which is
			// created when missing; the other keys are loaded first so they survive the rewrite.
			if(defaultFM != null && defaultFM.length() > 0)
			{
				String propertyFilePath =" ";
				propertyFilePath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.properties";
				File file = new File(propertyFilePath);
				if(!file.exists()){
					file.getParentFile().mkdir();
					file.createNewFile();
				}
				
				FileReader filereader = new FileReader(propertyFilePath);
				Properties defaultProperties = new Properties();
				defaultProperties.load(filereader);
				filereader.close();
				FileWriter fileWriter = new FileWriter(propertyFilePath);
				defaultProperties.setProperty("systemDefaultFM", defaultFM);
	        	defaultProperties.store(fileWriter, null);
	        	fileWriter.close();
			}
			
		}catch(Exception e){
			logger.error("Exception",e);
			return false;
		}
		return true;
	}
	
	/**
	 * Builds a new user holding exactly one DC named dcName. Type 0 adds flowmaps as one name, and
	 * type 4 splits it into the restricted list. Any other type is only logged, and any exception
	 * is logged, but the user object is still returned.
	 */
	private UserDCFlowmap createUserDCFlowInfo(String userName,String flowmaps, Byte type, String dcName) {
		
	    UserDCFlowmap userDCFlowmap = new UserDCFlowmap();
	    try{
	    	logger.debug("createUserDCFlowInfo method is called userName= {}, flowmaps = {}, type ={}, dcs{}", userName,flowmaps,type,dcName);
		    userDCFlowmap.setUserName(userName);
		    ArrayList<DC> dcs = userDCFlowmap.getDcs();
		    DC dc = userDCFlowmap.new DC();
			dcs.add(dc);
			dc.setDcName(dcName);
			DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
		    if(type == 0)
		    {
		    	ArrayList<String> fmList = flowMapInfo.getFmList();
		    	fmList.add(flowmaps);
		    	flowMapInfo.setFmList(fmList);
		    }else if(type == 4){
		    	ArrayList<String> rfmList = new ArrayList<String>();
				String[] arrRfmList = flowmaps.split(",");
				for(String restrictedFlowmap : arrRfmList){
					rfmList.add(restrictedFlowmap);	
				}
				flowMapInfo.setRfmList(rfmList);
		    }else {
		    	logger.error("some new type have been pased type = {}", type);
		    }
	    }catch(Exception  e){
	    	logger.error("Exception", e);
	    }
		return userDCFlowmap;
	}

	/**
	 * Replaces the whole flowmap.json with the given list. serializeNulls keeps null fields as
	 * explicit nulls instead of dropping them.
	 */
	private synchronized void writeDCFlowMap(ArrayList<UserDCFlowmap> arrUserDCFlowmap2) {
		Gson gson = new GsonBuilder().serializeNulls().create(); // To serialize null
		String json = gson.toJson(arrUserDCFlowmap2);
		String flowmapFilePath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.json";
		try {
			FileWriter writer = new FileWriter(flowmapFilePath);
			writer.write(json);
		    writer.close();
		}catch(IOException  e){
	    	logger.error("IOException in wrinting json file",e);
	    }catch(Exception  e){
	    	logger.error("Exception in wrinting json file",e);
	    }

		
	}
	
	/**
	 * A user with no CSV entry is not created here, yet the CSV is still rewritten.
	 */
	public void setDefaultFlowmap(String userName, String defaultFlowmap) {
		logger.debug("userName {}, defaultFM = {}", userName, defaultFlowmap);
		try{
            if(hmFlowmaps.containsKey(userName)){
				EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
				edFlowmapObj = hmFlowmaps.get(userName);
				edFlowmapObj.setDefaultFlowmap(defaultFlowmap);
				hmFlowmaps.put(userName, edFlowmapObj);
			}
			writeFlowmap();
		}catch(Exception e){
			logger.error(" Exception ", e);
		}
		
	}
	
	/**
	 * Only the restricted list and default are set; an existing user's flowmap and shared lists
	 * are kept, and a new user gets empty ones.
	 */
	public void updateManageFlowmap(String userName, String flowmaps, String sharedFlowmaps, String restrictedFlowmaps, String defaultFlowmap) {
		logger.debug("userName {}, flowmaps = {}, sharedFlowmaps = " +
				"{}, restrictedFlowmaps = {}, defaultFM = {}", userName, flowmaps, sharedFlowmaps, restrictedFlowmaps, defaultFlowmap);
		try{
            if(hmFlowmaps.containsKey(userName)){
				EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
				edFlowmapObj = hmFlowmaps.get(userName);
				edFlowmapObj.setRestrictedFlowmapList(restrictedFlowmaps);
				edFlowmapObj.setDefaultFlowmap(defaultFlowmap);
				hmFlowmaps.put(userName, edFlowmapObj);
			}else{
				EDFlowmapDetail edFlowmapDetail = new EDFlowmapDetail();
				edFlowmapDetail.setRestrictedFlowmapList(restrictedFlowmaps);
				edFlowmapDetail.setDefaultFlowmap(defaultFlowmap);
				hmFlowmaps.put(userName, edFlowmapDetail);
			}
			
			writeFlowmap();
		}catch(Exception e){
			logger.error(" Exception ", e);
		}
		
	}

		
			/*
			 * type
			 * 0 = flowmap
			 * 1 = sharedflowmap
			 * 2 = restrictedflowmap
			 * 3 = defaultFlowmap
			 */
	public void deleteManageFlowmap(String userName, String flowmaps,Byte type) {

		// Removes names from a user's CSV entry using the same type codes as manageFlowmap. A user
		// with no entry is left out, but the file is still rewritten.
		logger.debug("userName {}, flowmaps {}, type {}", userName, flowmaps, type);
		try{
			if(type == 0){ 
				//flowmaps
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					ArrayList<String> flowmapListArr = new ArrayList<String>();
					String flowmapList = edFlowmapObj.getFlowmapList();
					if(!flowmapList.equals("")){
						flowmapListArr = new ArrayList<String>(Arrays.asList(flowmapList.split(",")));
					}
					String[] temp = flowmaps.split(",");
					for(int i=0; i<temp.length; i++){
						// Names are trimmed before matching, and remove(int) drops only the first
						// match, so a name stored twice keeps one copy.
						int indexOfFlowMap = flowmapListArr.indexOf(temp[i].trim());
						if(indexOfFlowMap != -1){
							flowmapListArr.remove(indexOfFlowMap);
						}
					}
					edFlowmapObj.setFlowmapList(ObjectToString(flowmapListArr));
					
					String sharedFlowmapList = edFlowmapObj.getSharedFlowmapListOnly();
					flowmapListArr = new ArrayList<String>();
					if(!sharedFlowmapList.equals("")){
						flowmapListArr = new ArrayList<String>(Arrays.asList(sharedFlowmapList.split(",")));
					}
					for(int i=0; i<temp.length; i++){
						int indexOfFlowMap = flowmapListArr.indexOf(temp[i].trim());
						if(indexOfFlowMap != -1){
							flowmapListArr.remove(indexOfFlowMap);
						}
					}
					edFlowmapObj.setSharedFlowmapListOnly(ObjectToString(flowmapListArr));
					
					String restrictedFlowmapList = edFlowmapObj.getRestrictedFlowmapList();
					flowmapListArr = new ArrayList<String>();
					if(!restrictedFlowmapList.equals("")){
						flowmapListArr = new ArrayList<String>(Arrays.asList(restrictedFlowmapList.split(",")));
					}
					for(int i=0; i<temp.length; i++){
						int indexOfFlowMap = flowmapListArr.indexOf(temp[i].trim());
						if(indexOfFlowMap != -1){
							flowmapListArr.remove(indexOfFlowMap);
						}
					}
					edFlowmapObj.setRestrictedFlowmapList(ObjectToString(flowmapListArr));
					
					String defaultFlowmap = edFlowmapObj.getDefaultFlowmap();
					flowmapListArr = new ArrayList<String>();
					// The default is treated as a list. For example, a default of "x" with "x,y"
					// deleted becomes [x], then x is swapped for "default", and the result is
					// "default".
					if(!defaultFlowmap.equals("")){
						flowmapListArr = new ArrayList<String>(Arrays.asList(defaultFlowmap.split(",")));
					}
					for(int i=0; i<temp.length; i++){
						int indexOfFlowMap = flowmapListArr.indexOf(temp[i].trim());
						if(indexOfFlowMap != -1){
							flowmapListArr.remove(indexOfFlowMap);
							flowmapListArr.add("default");
						}
					}
					edFlowmapObj.setDefaultFlowmap(ObjectToString(flowmapListArr));
					
					hmFlowmaps.put(userName, edFlowmapObj);
				}
			}else if(type == 1){ 
				//sharedflowmaps list
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					String sharedFlowmapList = edFlowmapObj.getSharedFlowmapListOnly();
					ArrayList<String> flowmapListArr = new ArrayList<String>();
					if(!sharedFlowmapList.equals(""))
						flowmapListArr = new ArrayList<String>(Arrays.asList(sharedFlowmapList.split(",")));
					String[] temp = flowmaps.split(",");
					for(int i=0; i<temp.length; i++){
						int indexOfFlowMap = flowmapListArr.indexOf(temp[i].trim());
						if(indexOfFlowMap != -1){
							flowmapListArr.remove(indexOfFlowMap);
						}
					}
					edFlowmapObj.setSharedFlowmapListOnly(ObjectToString(flowmapListArr));
					hmFlowmaps.put(userName, edFlowmapObj);
				}
				
			}else if(type == 2){
				//restricted flowmap list
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					String restrictedFlowmapList = edFlowmapObj.getRestrictedFlowmapList();
					ArrayList<String> RestrictedFlowmapListArr = new ArrayList<String>();
					if(!restrictedFlowmapList.equals("")) 
						RestrictedFlowmapListArr = new ArrayList<String>(Arrays.asList(restrictedFlowmapList.split(",")));
					String[] temp = flowmaps.split(",");
					for(int i=0; i<temp.length; i++){
						int indexOfFlowMap = RestrictedFlowmapListArr.indexOf(temp[i].trim());
						if(indexOfFlowMap != -1){
							RestrictedFlowmapListArr.remove(indexOfFlowMap);
						}
					}
					
					edFlowmapObj.setRestrictedFlowmapList(ObjectToString(RestrictedFlowmapListArr));
					hmFlowmaps.put(userName, edFlowmapObj);
				}
			}else if(type == 3){
				//default flowmap
				if(hmFlowmaps.containsKey(userName)){
					EDFlowmapDetail edFlowmapObj = new EDFlowmapDetail();
					edFlowmapObj = hmFlowmaps.get(userName);
					// Type 3 here sets the default to the given value instead of removing
					// anything.
					edFlowmapObj.setDefaultFlowmap(flowmaps);
					hmFlowmaps.put(userName, edFlowmapObj);
				}
			}
			writeFlowmap();
		}catch(Exception e){
			logger.error(" Exception ", e);
		}
		
	}

	/**
	 * Renames one flowmap in all four fields of every user's CSV entry, then rewrites the file;
	 * empty fields are skipped.
	 */
	public void renameFlowmapName(String flowmapName, String newFlowmapName) {		
			
		logger.debug("oldFlowmapName = {}, newFlowmapName = {}", flowmapName, newFlowmapName);
		try{
			EDFlowmapDetail edFlowMapDetail;
			for(Map.Entry<String, EDFlowmapDetail> entry: hmFlowmaps.entrySet()) {	
				ArrayList<String> flowmapListArr = new ArrayList<String>(); // must be defined within for loop, so that it gets refreshed after every iteration
	    	    int index = -1;
	    		edFlowMapDetail = entry.getValue();
	    		
	    			String flowmapList = edFlowMapDetail.getFlowmapList();
	    			if(!flowmapList.equals("")){
	    				flowmapListArr = new ArrayList<String>(Arrays.asList(flowmapList.split(",")));
	        			index = flowmapListArr.indexOf(flowmapName);
	        			if(index != -1){
	        				// Only the first match is replaced, and it keeps its position, unlike
	        				// the DC-wise rename, which moves the name to the end.
	        				flowmapListArr.set(index, newFlowmapName);
	        			}
	        			edFlowMapDetail.setFlowmapList(ObjectToString(flowmapListArr));
	    			}
	    			
	    		
	    			index = -1;
	    			String sharedFlowmapList = edFlowMapDetail.getSharedFlowmapListOnly();
	    			if(!sharedFlowmapList.equals("")){
	    				flowmapListArr = new ArrayList<String>(Arrays.asList(sharedFlowmapList.split(",")));
	    				index = flowmapListArr.indexOf(flowmapName);
	        			if(index != -1){
	        				flowmapListArr.set(index, newFlowmapName);
	        			}
	        			edFlowMapDetail.setSharedFlowmapListOnly(ObjectToString(flowmapListArr));
	    			}
	    			
	    		
	    			index = -1;
	    			String restrictedFlowmapList = edFlowMapDetail.getRestrictedFlowmapList();
	    			if(!restrictedFlowmapList.equals("")){
	    				flowmapListArr = new ArrayList<String>(Arrays.asList(restrictedFlowmapList.split(",")));
	    				index = flowmapListArr.indexOf(flowmapName);
	        			if(index != -1){
	        				flowmapListArr.set(index, newFlowmapName);
	        			}
	        			edFlowMapDetail.setRestrictedFlowmapList(ObjectToString(flowmapListArr));
	    			}
	    			
	    		
	    			index = -1;
	    			String defaultFlowmap = edFlowMapDetail.getDefaultFlowmap();
	    			if(!defaultFlowmap.equals("")){
	    				flowmapListArr = new ArrayList<String>(Arrays.asList(defaultFlowmap.split(",")));
	    				index = flowmapListArr.indexOf(flowmapName);
	        			if(index != -1){
	        				flowmapListArr.set(index, newFlowmapName);
	        			}
	        			edFlowMapDetail.setDefaultFlowmap(ObjectToString(flowmapListArr));
	    			}
	    			
	    			// Putting back an existing key is not a structural change to the HashMap, so
	    			// the surrounding entrySet loop can continue.
	    			hmFlowmaps.put(entry.getKey(), edFlowMapDetail);
	    			
	    	}   
			
			writeFlowmap();
		}catch(Exception e){
			logger.error("Exception ", e);
		}
	}

	
	
	
	/**
	 * Loads flowmap.json into arrUserDCFlowmap, creating an empty file when missing. Only
	 * IOException is caught, so a JSON parse error propagates to the constructor's caller.
	 */
	private void readFlowMap() {
		try{
			
			String fileName ="";
			fileName = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.json";
			Gson gson = new Gson();
			File file = new File(fileName);
			if(!file.exists()){
				logger.error("file does not exit");
			    file.createNewFile();
			    rptUtilsBean.changeFilePerm(fileName, "netstorm", "netstorm", "775");
			}
			try (JsonReader jsonReader = new JsonReader(new FileReader(file))) {
				arrUserDCFlowmap = gson.fromJson(jsonReader,
					 new TypeToken<ArrayList<UserDCFlowmap>>() {}.getType());
			}
		}catch(IOException  e) {
			logger.error("Exception in reading flowmap.json file",e);
		}
	}

	
	/**
	 * Rewrites flowmap.csv from hmFlowmaps. The rows follow HashMap iteration order, which is not
	 * fixed, and the readers do not depend on it.
	 */
	public synchronized void writeFlowmap() {
		logger.debug("called.");
		try{
			String flowmapFilePath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.csv";
			FileWriter fwrite = new FileWriter(flowmapFilePath);
			fwrite.append(COLUMN_HEADER);
			fwrite.append(NEW_LINE_SEPERATOR); 
			for(Map.Entry<String, EDFlowmapDetail> entry: hmFlowmaps.entrySet()) {
	    	    	fwrite.append(entry.getKey());
	    	    	// toString begins with a pipe and ends with a newline, so each row reads
	    	    	// "user|flowmaps|shared|restricted|default".
	    	    	fwrite.append(entry.getValue().toString());
	    	}
			fwrite.flush();
			fwrite.close();
		}catch(Exception e){
			logger.error(" Exception ", e);
		}
	}
	
	
	/**
	 * Returns as JSON the user's lists for one DC, together with the shared lists of every user
	 * for that DC. It returns null on any exception, and returns the default field values when no
	 * JSON list is loaded.
	 */
	public String getFlowmap(String userName, String DC, String workPath) {
		
		logger.debug("userName = {}, DC = {}", userName, DC);
		EDFlowmapDetail edFlowmapDetailObj  = new EDFlowmapDetail();
		try{
			 String sharedFlowmaps = "";
			if(arrUserDCFlowmap != null)
			{
				for(UserDCFlowmap userDCFlowmap :  arrUserDCFlowmap) 
				{
					if(userDCFlowmap.getUserName().equals(userName))
					{
						ArrayList<DC> dcs = userDCFlowmap.getDcs();
						for(DC dc : dcs){
							if(dc.getDcName() != null && dc.getDcName().equals(DC))
							{
								DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
								// ArrayList.toString gives "[a, b]", and ObjectToString turns it
								// into "a,b"; an empty list gives "".
								edFlowmapDetailObj.setFlowmapList(ObjectToString(flowMapInfo.getFmList().toString()));
								edFlowmapDetailObj.setRestrictedFlowmapList(ObjectToString(flowMapInfo.getRfmList().toString()));
								edFlowmapDetailObj.setDefaultFlowmap(flowMapInfo.getDefaultFM());	
								// Shared lists are joined with commas across all users, the caller
								// included. For example, users sharing [a] and [b, c] give
								// "a,b,c". A user with an empty list after a non-empty result adds
								// a trailing comma, as in "a,".
								if(!sharedFlowmaps.equals("")){
									sharedFlowmaps +=  "," + ObjectToString(flowMapInfo.getSfmList().toString());
								}else {
									sharedFlowmaps += ObjectToString(flowMapInfo.getSfmList().toString());
								}
							}
						}
						
					}else {
						ArrayList<DC> dcs = userDCFlowmap.getDcs();
						for(DC dc : dcs){
							if(dc.getDcName() != null && dc.getDcName().equals(DC))
							{
								DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
								if(!sharedFlowmaps.equals("")){
									sharedFlowmaps +=  "," + ObjectToString(flowMapInfo.getSfmList().toString());
								}else {
									sharedFlowmaps += ObjectToString(flowMapInfo.getSfmList().toString());
								}	
							}
						}
					}
				}
				
				// This overload reads the properties file from the workPath argument rather than
				// from flowmapDir.
				String propertyFilePath = Config.getWorkPath() + "/webapps/" + workPath + "/flowmap.properties";
				File file = new File(propertyFilePath);
				if (!file.exists()) {
					logger.error("flowmap.properties file doesn't exist");
				} else {
					FileReader filereader = new FileReader(propertyFilePath);
					Properties avlbleflowmap = new Properties();
					avlbleflowmap.load(filereader);
					filereader.close();
					edFlowmapDetailObj.setSystemDefaultFM(avlbleflowmap.getProperty("systemDefaultFM"));
				}
				
				edFlowmapDetailObj.setSharedFlowmapList(sharedFlowmaps);
			}else {
					logger.error("arrUserDCFlowmap is null");
			}

			// Gson's default skips transient and null fields, so sharedFlowmapListOnly never
			// appears, and systemDefaultFM is omitted when the key is missing.
			Gson gson1 = new GsonBuilder().create(); 
			String json = gson1.toJson(edFlowmapDetailObj);
			return json;
		}catch(Exception e){
		    	logger.error("Exception in sending flowmap information per user and dc wise",e);
		    	return null;
		  }
	}

	/**
	 * Same lookup as the JSON overload, but it reads flowmap.properties from flowmapDir and
	 * returns the object itself. On an exception it returns whatever was filled in before the
	 * failure.
	 */
	public EDFlowmapDetail getFlowmap(String userName, String DC) {
		
		logger.debug("userName = {}, DC = {}", userName, DC);
		EDFlowmapDetail edFlowmapDetailObj  = new EDFlowmapDetail();
		try{
			 String sharedFlowmaps = "";
			if(arrUserDCFlowmap != null)
			{
				for(UserDCFlowmap userDCFlowmap :  arrUserDCFlowmap) 
				{
					if(userDCFlowmap.getUserName().equals(userName))
					{
						ArrayList<DC> dcs = userDCFlowmap.getDcs();
						for(DC dc : dcs){
							if(dc.getDcName() != null && dc.getDcName().equals(DC))
							{
								DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
								edFlowmapDetailObj.setFlowmapList(ObjectToString(flowMapInfo.getFmList().toString()));
								edFlowmapDetailObj.setRestrictedFlowmapList(ObjectToString(flowMapInfo.getRfmList().toString()));
								edFlowmapDetailObj.setDefaultFlowmap(flowMapInfo.getDefaultFM());	
								if(!sharedFlowmaps.equals("")){
									sharedFlowmaps +=  "," + ObjectToString(flowMapInfo.getSfmList().toString());
								}else {
									sharedFlowmaps += ObjectToString(flowMapInfo.getSfmList().toString());
								}
							}
						}
						
					}else {
						ArrayList<DC> dcs = userDCFlowmap.getDcs();
						for(DC dc : dcs){
							if(dc.getDcName() != null && dc.getDcName().equals(DC))
							{
								DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
								if(!sharedFlowmaps.equals("")){
									sharedFlowmaps +=  "," + ObjectToString(flowMapInfo.getSfmList().toString());
								}else {
									sharedFlowmaps += ObjectToString(flowMapInfo.getSfmList().toString());
								}	
							}
						}
					}
				}
				
				String propertyFilePath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/flowmap.properties";
				File file = new File(propertyFilePath);
				if (!file.exists()) {
					logger.error("flowmap.properties file doesn't exist");
				} else {
					FileReader filereader = new FileReader(propertyFilePath);
					Properties avlbleflowmap = new Properties();
					avlbleflowmap.load(filereader);
					filereader.close();
					edFlowmapDetailObj.setSystemDefaultFM(avlbleflowmap.getProperty("systemDefaultFM"));
				}
				
				edFlowmapDetailObj.setSharedFlowmapList(sharedFlowmaps);
			}else {
					logger.error("arrUserDCFlowmap is null");
			}
		}catch(Exception e){
		    	logger.error("Exception in sending flowmap information per user and dc wise",e);
		  }

		return edFlowmapDetailObj;
	}
	
	/**
	 * Holds one user's lists as comma-joined strings. The CSV methods use sharedFlowmapListOnly
	 * for the user's own shared names, and the getFlowmap overloads fill sharedFlowmapList with
	 * the shared names merged across users.
	 */
	public class EDFlowmapDetail{
		
		private String flowmapList = "";
		private String sharedFlowmapList = "";
		/**
		 * transient keeps this field out of both Java serialization and Gson output, so only the
		 * merged sharedFlowmapList reaches the JSON.
		 */
		private transient String sharedFlowmapListOnly = "";
		private String restrictedFlowmapList = "";
		/**
		 * A new entry starts with "default" as its default flowmap, the same fallback the delete
		 * paths restore.
		 */
		private String defaultFlowmap = "default";
		private String systemDefaultFM = "";
		
		
		public EDFlowmapDetail() {
			super();
		}
		
		public String getFlowmapList() {
			return flowmapList;
		}
		public void setFlowmapList(String flowmapList) {
			this.flowmapList = flowmapList;
		}
		
		public String getSystemDefaultFM() {
			return systemDefaultFM;
		}

		public void setSystemDefaultFM(String systemDefaultFM) {
			this.systemDefaultFM = systemDefaultFM;
		}

		public String getSharedFlowmapList() {
			return sharedFlowmapList;
		}
		
		public void setSharedFlowmapList(String sharedFlowmapList) {
			this.sharedFlowmapList = sharedFlowmapList;
		}
		
		public String getSharedFlowmapListOnly() {
			return sharedFlowmapListOnly;
		}
		
		public void setSharedFlowmapListOnly(String sharedFlowmapListOnly) {
			this.sharedFlowmapListOnly = sharedFlowmapListOnly;
		}
		
		public String getRestrictedFlowmapList() {
			return restrictedFlowmapList;
		}
		public void setRestrictedFlowmapList(String restrictedFlowmapList) {
			this.restrictedFlowmapList = restrictedFlowmapList;
		}
		public String getDefaultFlowmap() {
			return defaultFlowmap;
		}
		public void setDefaultFlowmap(String defaultFlowmap) {
			this.defaultFlowmap = defaultFlowmap;
		}
		
		@Override
		public String toString() {
			// Produces the row tail after the username, as writeFlowmap needs, with the four
			// fields in the order of the CSV header.
			return "|" + getFlowmapList() + "|" + getSharedFlowmapListOnly() 
					+ "|" + getRestrictedFlowmapList()
					+ "|" + getDefaultFlowmap() + "\n";
		}
		
	}
	
	public static void main(String[] args) {
		// Passing null makes the folder name "null" through string concatenation, so the files
		// resolve under <workPath>/webapps/null/.
		new EDFlowmapInfo(null);
	}
	
	public static String ObjectToString(Object obj){
    	// Removes every bracket and space. For example, a list of a and b prints as "[a, b]" and
    	// comes back as "a,b", so spaces inside flowmap names are lost as well.
    	return obj.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
	}

	
}
