package pac1.Bean;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/ddr")
  public class RestResource {
	
private TreeMap<String , String> inputCmdMap;
	/** POST method for page dump  */
	@POST
	@Path("/pagedump")
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	public String getPageDumpData(HashMap<String, String> obj,@QueryParam("cacheId") String cacheId) {
		long startTime = System.currentTimeMillis();
		cacheId = testRunNo(cacheId);
		String cachedPageJson="";
		String key="";
		if(validateField(cacheId))
		{
			generateMapOfInputs(obj);
			key=CachingManager.getKeyForCaching(inputCmdMap);
			cachedPageJson=CachingManager.InitCache(key, 17,cacheId);
		}
		if (null != cachedPageJson && !(isEmptyString(cachedPageJson)))
			return cachedPageJson;

		HashMap<String, Object> map = new HashMap<String, Object>();
		String inputCmd = "";
		String testRun = testRunNo(obj.get("testRun") == null ? "" : obj.get("testRun"));
		String radRunPhase = obj.get("radRunPhase") == null ? "" : obj.get("radRunPhase");
		String rptRunTime = obj.get("rptRunTime") == null ? "" : obj.get("rptRunTime");
		String startTimeStr = obj.get("startTime") == null ? "" : obj.get("startTime");
		String limit = obj.get("limit") == null ? "" : obj.get("limit");
		String offset = obj.get("offset") == null ? "" : obj.get("offset");
		String showCount = obj.get("showCount") == null ? "" : obj.get("showCount");
		String strFailedPage = obj.get("strFailedPage") == null ? "" : obj.get("strFailedPage");
		String strOtherFailedPage = obj.get("strOtherFailedPage") == null ? "" : obj.get("strOtherFailedPage");
		String strFailedSession = obj.get("strFailedSession") == null ? "" : obj.get("strFailedSession");
		String strOtherFailedSession = obj.get("strOtherFailedSession") == null ? "" : obj.get("strOtherFailedSession");
		String strPageName = obj.get("strPageName") == null ? "" : obj.get("strPageName");
		String strScriptName = obj.get("strScriptName") == null ? "" : obj.get("strScriptName");
		String flagOfDrillDown = obj.get("flagOfDrillDown") == null ? "" : obj.get("flagOfDrillDown");
		String fPIndex = obj.get("flowPathInstance") == null ? "NA" : obj.get("flowPathInstance");
		String sessionInstance = obj.get("sessionIndex") == null ? "NA" : obj.get("sessionIndex");
		String childIndex = obj.get("childIndex") == null ? "NA" : obj.get("childIndex");
		String pageName = obj.get("pageName") == null ? "" : obj.get("pageName");
		String paramFilter = obj.get("paramFilter") == null ? "" : obj.get("paramFilter");
		String strGeneratorName = obj.get("strGeneratorName") == null ? "" : obj.get("strGeneratorName");
		String userID = null;
		String session = null;
		String groupValue = null;
		String[][] outputArray = null;
		String userIDInput_CLI = "dorrerio";
		String cmdForPageAndScriptName = "nsi_db_get_pagedump_data";
		ArrayList<PageScriptDTO> scriptNameInfo;
		ArrayList<PageScriptDTO> pageNameInfo;
		HashMap<String, String> sessionNameIndex = new HashMap<String, String>();
		HashMap<String, String> pageNameIndex = new HashMap<String, String>();
		String userIndex = obj.get("userindex");
		String sessionInstanceIndex = obj.get("sessioninstance");
		String childIndexNo = obj.get("childindex");
		String groupBy = obj.get("groupBy") != null ? obj.get("groupBy") : "session";
		String timeType = obj.get("timeType");
	
		boolean	sessionDetail = true;
		CmdExec cmdExec = new CmdExec();
		String commandLine = "";
		/**
		 * Base arguments for fetching the script list (object 3)
		 * and the page list (object 1).
		 */
		commandLine = " --testrun " + testRun + " --object ";

		if(!Boolean.parseBoolean(showCount))
		{
			scriptNameInfo = parseQuery(userIDInput_CLI, commandLine + "3", "session", sessionNameIndex);
			pageNameInfo = parseQuery(userIDInput_CLI, commandLine + "1", "page", pageNameIndex);
			map.put("scriptNames", scriptNameInfo);
			map.put("pageName", pageNameInfo);
		}

		boolean ndeMode = false;
		int  controllerMode = getControllerMode();
		if(controllerMode > 0)
		ndeMode = true;

		commandLine = " --testrun " + testRun;

		if (validateField(flagOfDrillDown) && flagOfDrillDown.equals("no")) {

			if (null != userIndex && !userIndex.equals("")) {
				commandLine = commandLine + " --userindex " + userIndex;
			}
			if (null != sessionInstanceIndex && !sessionInstanceIndex.equals("")) {
				commandLine = commandLine + " --session_instance " + sessionInstanceIndex;
			}
			if (null != childIndexNo && !childIndexNo.equals("")) {
				commandLine = commandLine + " --child " + childIndexNo;
			}
			if (!strFailedPage.equals("")) {
				if (strFailedPage.equals("3")) {
					commandLine = commandLine + " --page_status " + strOtherFailedPage;
				} else {
					commandLine = commandLine + " --page_status " + strFailedPage;
				}
			} else {
				commandLine = commandLine + " --page_status -2";
                            }
			if (!strFailedSession.equals("")) {
				if (strFailedSession.equals("3")) {
					commandLine = commandLine + " --session_status " + strOtherFailedSession;
				} else {
					commandLine = commandLine + " --session_status " + strFailedSession;
				}
			} else {
				commandLine = commandLine + " --session_status -2";
			}
			if (!strPageName.trim().equals("")) {
				String tempPageIndex = "";
				if (null != pageNameIndex)
					tempPageIndex = pageNameIndex.get(strScriptName.trim() + ":" + strPageName.trim());
				if (null != tempPageIndex && !tempPageIndex.equals("")) {
					commandLine = commandLine + " --pageidx " + tempPageIndex + " ";
				} else {
                                    commandLine = commandLine + " --page " + strPageName + " ";
                                }
			}
			if (!strScriptName.trim().equals("")) {
				String tempSessionIndex = "";
				if (null != sessionNameIndex)
					tempSessionIndex = sessionNameIndex.get(strScriptName.trim());
				if (null != tempSessionIndex && !tempSessionIndex.equals("")) {
					commandLine = commandLine + " --sessionidx " + tempSessionIndex;
				} else {
					commandLine = commandLine + " --script " + strScriptName;
				}
			}
			if (!timeType.equals("")) {
				String strStartTime = obj.get("strStartTime");
				String endTime = obj.get("strEndTime");
				if (timeType.equals("Specified Time")) {
					String startDate = obj.get("strStartDate");
					String endDate = obj.get("strEndDate");

					long absStartTime = rptUtilsBean.convertDateToMilliSec(startDate + " " + strStartTime);
                                        long absEndTime = rptUtilsBean.convertDateToMilliSec(endDate + " " + endTime);
					commandLine = commandLine + " --abs_starttime " + absStartTime + " --abs_endtime " + absEndTime;
				}
				if (timeType.equals("Relative Time")) {
					commandLine = commandLine + " --starttime " + getRelativeTime(strStartTime) + " --endtime " + getRelativeTime(endTime);
				}
			}
 
			if (fPIndex != null && !fPIndex.equals("NA") && !fPIndex.equals("0"))
				commandLine = commandLine + " --fpinstance " + fPIndex;
			if (!sessionInstance.equals("NA"))
				commandLine = commandLine + " --session_instance " + sessionInstance;
			if (!childIndex.equals("NA"))
				commandLine = commandLine + " --child " + childIndex;
			if (!pageName.trim().equals("")) {
				String tempPageIndex = "";
				if (null != pageNameIndex)
					tempPageIndex = pageNameIndex.get(strScriptName.trim() + ":" + pageName.trim());
				if (null != tempPageIndex && !tempPageIndex.equals("")) {
					commandLine = commandLine + " --pageidx " + tempPageIndex + " ";
				} else {
					commandLine = commandLine + " --page " + pageName + " ";
				}
			}
			if (!strGeneratorName.trim().equals(""))
                                commandLine = commandLine + " --generatorname " + strGeneratorName + " ";
		}  
		else {
			commandLine = commandLine + " --session_status -2 --page_status -2";
			if (fPIndex != null && !fPIndex.equals("NA") && !fPIndex.equals("0"))
				commandLine = commandLine + " --fpinstance " + fPIndex;
			if (!sessionInstance.equals("NA"))
				commandLine = commandLine + " --session_instance " + sessionInstance;
			if (!childIndex.equals("NA"))
				commandLine = commandLine + " --child " + childIndex;
			
			String strStartTime = obj.get("strStartTime");
			String endTime = obj.get("strEndTime");
			if(strStartTime != null && endTime != null)
			commandLine = commandLine + " --abs_starttime " + strStartTime + " --abs_endtime " + endTime;

			String tempSessionIdx = "";
			if (null != sessionNameIndex)
				tempSessionIdx = sessionNameIndex.get(strScriptName.trim());
			if (null != tempSessionIdx && !tempSessionIdx.equals("")) {
				commandLine = commandLine + " --sessionidx " + tempSessionIdx;
			} else {
				commandLine = commandLine + " --script " + strScriptName;
			}

			if (!pageName.trim().equals(""))
			{
				String tempPageIdx = "";
                                if (null != pageNameIndex)
                                        tempPageIdx = pageNameIndex.get(strScriptName.trim() + ":" + pageName.trim());					
                                if (null != tempPageIdx && !tempPageIdx.equals(""))
                                {
                                        commandLine = commandLine + " --pageidx " + tempPageIdx + " ";
                                }
                                else
                                {
                                        commandLine = commandLine + " --page " + pageName + " ";
                                }	
			}
			if (!strGeneratorName.trim().equals(""))
			commandLine = commandLine + " --generatorname " + strGeneratorName + " ";

		} 
		if(validateField(paramFilter))
		{
			commandLine = commandLine + " --param_filter " + paramFilter + "=";
		}
		
		if(new Boolean(showCount)) 
		{
			Vector<String> vectTotalCount = new Vector<String>();
			String status = "";
			String totalCount ="0";
	                boolean retVal = cmdExec.getResultByCommand(vectTotalCount, cmdForPageAndScriptName, commandLine + " --get_count 1", 0, userIDInput_CLI, null);
			if(!retVal)
			{
				for (int i = 0; i < vectTotalCount.size(); i++)
                		{
                    			status = status + vectTotalCount.get(i).toString().trim().replace("'", " ");
                		}
				return("{\"Status\":\""+status+"\",\"totalCount\":\"0\",\"data\":\"\"}");

			}
			else if (null != vectTotalCount && vectTotalCount.size() > 1)
			{
				totalCount = vectTotalCount.get(1).toString();
                	}

			map.put("totalCount",totalCount);
			Gson gson = new Gson();
			String mapToJson = gson.toJson(map);
			return(mapToJson);
		}	
		
		String cliOutput=commandLine+" --limit " + limit + " --offset " + offset;
                Vector<String> vectResult = new Vector<String>();
                cmdExec.getResultByCommand(vectResult, cmdForPageAndScriptName, cliOutput.toString(), 0, userIDInput_CLI, null);

		HashMap<String, Integer> columnIndex = new HashMap<String, Integer>();
		ArrayList<PageDumpDTO> dataList = null;
		ArrayList<SessionIDDTO> sessionIDList = null;
		ArrayList<Object> finalList = null;
		HashMap<String, Object> arrayElementObj = null;
		Object[] grp = null;
		DataMapDTO userIDObj = null;
		SessionIDDTO sessionIDObj = null;
		PageDumpDTO pageDumpObj;
		ArrayList<PageDumpDTO> pageDumpDetailsList = null;
		ArrayList<RecordedURL> pageDumpRecordedURLList= null;
		HashMap<String, String> hmapWithGenName2Key = new HashMap<String, String>();
		HashMap<String, String> hmapWithGenId2Name = new HashMap<String, String>();
		String prevUserID = "";
		String prevSessID = "";
		String currentUserID = "-1";
		String currentSessID = "-1";
		int generatorID;
		HashMap<String, String> generatorMap =null;
		String[][] pageDumpArray = new String[vectResult.size()][];
		
		for(int i=0;i<vectResult.size();i++){
			pageDumpArray[i] = vectResult.get(i).toString().split(",");
		}
		
                 if((pageDumpDetailsList == null) || (pageDumpRecordedURLList == null))
                {
                        pageDumpDetailsList = new ArrayList<PageDumpDTO>();
                        pageDumpRecordedURLList = new ArrayList<RecordedURL>();
                }
                
		Vector<LifeCycleGeneratorIndividual> vectGenList = NetCloudData.getNetCloudData(Integer.parseInt(testRun));

		if(vectGenList == null)
		{
			generatorID = 0;
		}
		else
		{
			generatorID = 1;
			LinkedHashMap<String, ArrayList<String>> genNameWithTRMap = NetCloudData.getGeneratorDetailsWithTR(vectGenList, Integer.parseInt(testRun));
			ArrayList<String>  generator_List = new ArrayList<String>();
			
			ArrayList<String> tempgenList = null;
			for (Map.Entry<String, ArrayList<String>> entry : genNameWithTRMap.entrySet()) 
			{
				String genId = entry.getKey();
				tempgenList = genNameWithTRMap.get(genId);
				String genName = tempgenList.get(1);

				hmapWithGenName2Key.put(genName, genId);
				hmapWithGenId2Name.put(genId, genName);
		 
				if(genName.equals("Controller"))
					continue;
				else 
					generator_List.add(genName);    
			}
			// the controller always goes last
			Collections.sort(generator_List);
			generator_List.add(generator_List.size(),"Controller");
		}

		ScriptFlowPageMap flowPageMap = new ScriptFlowPageMap();
		flowPageMap.setTestRun(testRun);
		boolean partition = PageDumpUtils.checkPartition(testRun);
		if(!partition)
                    flowPageMap.getScriptList(Config.getWorkPath()+"/logs/TR"+testRun+"/");
                else
                    flowPageMap.getScriptList(Config.getWorkPath()+"/logs/TR"+testRun+"/common_files/");

                if(pageDumpArray[0].length >= 20 && pageDumpArray.length > 1)
                {
                   boolean ddrCapacityReservationFlag =true;//enable
                }
                
		PageDumpParser pageDumpParser = new PageDumpParser();
		pageDumpParser.setNDEMode(ndeMode);
		pageDumpParser.setTestRun(testRun);
                pageDumpParser.setHmapWithGenIdAsKey(hmapWithGenId2Name);
		pageDumpParser.setScriptFlowPageMap(flowPageMap);
		pageDumpParser.setPageDumpDetailsList(pageDumpDetailsList);
		pageDumpParser.setPageDumpRecordedURLList(pageDumpRecordedURLList);

                String[][] parsePageDumpArray = null;
		parsePageDumpArray = pageDumpParser.getParsedData(pageDumpArray);

		ArrayList<PageDumpDTO> downloadDataList = new ArrayList<PageDumpDTO>();
		HashMap<String, ArrayList<PageDumpDTO>> pageName2Index= new HashMap<String, ArrayList<PageDumpDTO>>();
		// the first parsed row holds the column names
		String[] pageDumpColumns = parsePageDumpArray[0];
         	
		for (int i = 0; i < pageDumpColumns.length; i++)
             	{
                    columnIndex.put(pageDumpColumns[i].trim(), i);
             	} 

		 for (int i = 1; i < parsePageDumpArray.length; i++) {
                    pageDumpObj = new PageDumpDTO(parsePageDumpArray[i], columnIndex , ndeMode);
		   if(validateField(paramFilter))
		   { 
			String psString = pageDumpObj.getParameterSubstitution();
                        if(null != psString && psString.length() > 0 && !psString.equals("-"))
                        {
                                pageDumpObj.setParameterSubstitution(getPageParameter(psString,paramFilter));
                        }
			DrillDownLogger.logDebugLog("RestResource", "", "", "", " pageDumpObj.getParameterSubstitution()= " + pageDumpObj.getParameterSubstitution());
		   }

                   downloadDataList.add(pageDumpObj);
                    userID = pageDumpObj.getUserID().trim();
                    session = pageDumpObj.getSessionInstance().trim();
                    pageName = pageDumpObj.getPageName();
                    groupValue = "";
                    if (i < parsePageDumpArray.length - 1) {
                        currentUserID = parsePageDumpArray[i + 1][2].trim();
                        currentSessID = parsePageDumpArray[i + 1][1].trim();
                        parsePageDumpArray[i + 1][6].trim();
                    } else {
                        currentUserID = "-1";
                        currentSessID = "-1";
                    }

                    // rows of the same group are collected until the next row starts a new group
                    if (((groupBy.equals("session")) && (userID.equals(currentUserID)) && (session.equals(currentSessID)))
                            || ((groupBy.equals("user")) && (userID.equals(currentUserID))) || ((groupBy.equals("page")) && (pageName2Index.get(pageName) != null))) {
                        if (null == dataList) {
                            dataList = new ArrayList<PageDumpDTO>();
                        }

                        if (groupBy.equals("page")) {
                            dataList = pageName2Index.get(pageName);
                            dataList.add(pageDumpObj);
                            pageName2Index.put(pageName, dataList);
                        } else { 
                            dataList.add(pageDumpObj);
                        }

                    } else {
                        if (null == dataList) {
                            dataList = new ArrayList<PageDumpDTO>();
                        }

                        if (groupBy.equals("page")) {
                            dataList = pageName2Index.get(pageName);
                            if (null == dataList) {
                                dataList = new ArrayList<PageDumpDTO>();
                            }
                            dataList.add(pageDumpObj);
                            pageName2Index.put(pageName, dataList);
                        } else {
                            dataList.add(pageDumpObj);
							}

                        if (null == arrayElementObj) {
                            arrayElementObj = new HashMap<String, Object>();
                        }

                        arrayElementObj.put("key", dataList);
                        arrayElementObj.put("label", groupValue);

                        if (null == grp) {
                            grp = new Object[1];
                        }

                        grp[0] = arrayElementObj;
                        if (null == sessionIDList) {
                            sessionIDList = new ArrayList<SessionIDDTO>();
                        }

                        if (groupBy.equals("session")) {
                            sessionIDObj = new SessionIDDTO(session, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), grp, groupBy);
                        } else if (groupBy.equals("page")) {
                            sessionIDObj = new SessionIDDTO(pageName, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), grp, groupBy);
                        } else if (groupBy.equals("user")) {
                            sessionIDObj = new SessionIDDTO(userID, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), grp, groupBy);

                        }
                        sessionIDList.add(sessionIDObj);

                        if (groupBy.equals("session")) {
                            userIDObj = new DataMapDTO(userID, sessionIDList, sessionDetail);
                        }

                        if (null == finalList) {
                            finalList = new ArrayList<Object>();
                        }

                        if (groupBy.equals("session")) {
                            finalList.add(userIDObj);
                        } else {
                            finalList.add(sessionIDObj);
                        }

                        if (finalList.size() > 4) {
                            sessionDetail = false;
                        }

                        dataList = null;
                        sessionIDList = null;
                        grp = null;
                        arrayElementObj = null;
                    }
                }

                map.put("finalData", finalList);
                map.put("isNDMode", ndeMode);
                map.put("downloadJson", downloadDataList);

                Gson gson = new Gson();
                String mapToJson = gson.toJson(map);
                sessionNameIndex.clear();
                pageNameIndex.clear();
		if(validateField(cacheId))
		{
			CachingManager.saveDataIntoFile(key.hashCode(), mapToJson,17,cacheId);
			DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Dump Report....time "+(System.currentTimeMillis()-startTime)+"ms.");
		}

		return mapToJson;
    	}

	public long getRelativeTime(String frTime) {
		try {
			long reqDataInSecond = 0;
			String[] dataSplit = frTime.split(":");
			if (dataSplit.length == 3) {
				reqDataInSecond = ((Integer.parseInt(dataSplit[0])) * 60 * 60 * 1000) + ((Integer.parseInt(dataSplit[1])) * 60 * 1000) + ((Integer.parseInt(dataSplit[2])) * 1000);
			}
			return reqDataInSecond;
		} catch (Exception e) {
			DrillDownLogger.logDebugLog("RestResource", "", "", "", e.toString());
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
			return 0;
		}
	}

    }
