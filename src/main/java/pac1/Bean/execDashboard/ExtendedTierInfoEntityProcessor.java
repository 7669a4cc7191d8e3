/*
 * Builds the tier topology tree from a test run's graph metadata and keeps the root map. The
 * constructor stores its inputs and runs init once. Init first picks the vector separator from the
 * HIERARCHICAL_VIEW scenario keyword. Then, for each group with a hierarchical component, it
 * splits that component into level names and each vector name into parts, walking and extending
 * the tree one level per part. New nodes get graph keys chosen by group id, using the vector-name
 * builders below for business-transaction and non-ND lookups. Any exception in init is logged, and
 * the tree stays as far as it got.
 */
package pac1.Bean.execDashboard;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class ExtendedTierInfoEntityProcessor  {

	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoEntityProcessor.class);
	/**
	 * Set from the first HIERARCHICAL_VIEW value. Only the value 1 lets the keyword override the
	 * separator.
	 */
	private int hierarchicalMode=0;
	private String entitySeperator=">";//Default component seperator is >
	private GraphNames graphNamesObj=null;
    /**
     * Group ids to scan; when null, init replaces it with every group id from GraphNames. Init
     * reads it in parallel with arrMetaGroupId, which must have an entry for every index of this
     * array.
     */
    private int[] arrGroupId=null;
    private int[] arrMetaGroupId=null;
    //Key is the entity name and level, value is the entity holding its child entities.
 	private LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> tierInfoEntityMap=new LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity>();
 	
	/**
	 * Supplies the non-ND config read by initNonNDGraphDTOS.
	 */
	ExtendedTierInfo extendedTierInfo =null;
	
 	public ExtendedTierInfoEntityProcessor(ExtendedTierInfo extendedTierInfo , GraphNames graphNamesObj, int arrGroupId[], int arrMetaGroupId[])
 	{
 		this.graphNamesObj=graphNamesObj;
 		this.arrGroupId=arrGroupId;
 		this.arrMetaGroupId=arrMetaGroupId;
 		this.extendedTierInfo= extendedTierInfo;
 		init();
 	}
 	
 	private void init()
 	{
    	try
    	{
        	logger.debug("Method Called. graphNamesObj testNum = {}", graphNamesObj.getTestRun());
    		
    		long startTimeMillis= System.currentTimeMillis();
    		// Must run before any splitting, so that metadata and vector names are split with the
    		// configured separator.
    		setEntitySeperator(graphNamesObj.getTestRun());

    		LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> currentMap = tierInfoEntityMap;
    		
    		String tierName=null;
    		String tierLevel=null;
    		
    		if(arrGroupId==null)
    		{
    			arrGroupId=graphNamesObj.getGroupIdArray();
    		}
    		
        	logger.debug("Group Id = {}", rptUtilsBean.intArrayToList(arrGroupId));

    		for(int i=0;i<arrGroupId.length;i++)
    		{
    			int groupId=arrGroupId[i];
                String metaDataInfo = graphNamesObj.getHirarchicalComponentByGroupId(groupId);
            	logger.debug("groupId = {}, metaDataInfo = {}", groupId, metaDataInfo);

            	// Groups with no hierarchical component, or with NA, blank or - as their
            	// component, add no nodes.
            	if(metaDataInfo!=null && !metaDataInfo.trim().equals("NA") && !metaDataInfo.trim().equals("") && !metaDataInfo.trim().equals("-") )
    			{
    				String[] arrVectorNames=graphNamesObj.getNameOfGroupIndicesByGroupId(groupId);//Get Tier Names
                	if(arrVectorNames==null || arrVectorNames.length==0)
    				{
    					continue;
    				}
                	  
                	  String[] arrMetaDataNames=rptUtilsBean.strToArrayData(metaDataInfo, entitySeperator);

                      for(int j=0;j<arrVectorNames.length;j++)
    				  {
                    	  // Each vector starts again at the root.
                    	  currentMap=tierInfoEntityMap;
        				  String vectorName=arrVectorNames[j];
        				  
                          String[] arrEntityInfoTemp=rptUtilsBean.strToArrayData(vectorName, entitySeperator);
                          
                          // Vectors whose first part is Overall add no nodes.
                          if(arrEntityInfoTemp[0].equals("Overall"))
        				  {
                        	  continue;
        				  }
                          //Iterate over all level or trim data input.
                          ExtendedTierInfoEntity extendedTierInfoEntity=null;
                          // Builds one tree level per metadata level. For example, metadata
                          // Tier>Server>Instance and vector T1>S1>I1 give the keys (T1, Tier),
                          // (S1, Server) and (I1, Instance), each nested in the previous key's
                          // child map.
                          for(int k=0;k<arrMetaDataNames.length;k++)
                          {
                          	  // A vector with fewer parts than levels throws here at the first
                          	  // missing part; the error is logged and the vector stops, keeping
                          	  // the levels already built. An Overall part also stops the walk, so
                          	  // no deeper levels are added.
                          	  try
                          	  {
                          		  if(arrEntityInfoTemp[k].equals("Overall"))
                          		  {
                          			  break;
                          		  }
                          	  }
                          	  catch (Exception e)
                          	  {
                          		  logger.error("arrEntityInfoTemp = " + Arrays.toString(arrEntityInfoTemp));
                          		  logger.error("arrMetaDataNames = " + Arrays.toString(arrMetaDataNames));
                          		  logger.error("k = " + k);
                          		  break;
                          	  }
                          	  
                        	  tierLevel=arrMetaDataNames[k];
                        	  tierName="Unknown";
                        	  //Last level takes the remaining parts of the vector name
                        	  if(k==arrMetaDataNames.length-1 && arrEntityInfoTemp.length>arrMetaDataNames.length)
                        	  {
                        		  // For example, metadata Tier>Instance with vector T1>I1>x gives
                        		  // the last level the name I1>x, joined with the configured
                        		  // separator.
                        		  int delIdx=0;
                        		  tierName="";
                        		  for(int idx=k;idx<arrEntityInfoTemp.length;idx++)
                        		  {
                        			  if(delIdx==0)
                        			  {
                        				  tierName=arrEntityInfoTemp[idx];
                        			  }
                        			  else
                        			  {
                        				  tierName+=entitySeperator+arrEntityInfoTemp[idx];
                        			  }
                        			  ++delIdx;
                        		  }
                        	  }
                        	  else if(k<arrEntityInfoTemp.length)
                        	  {
                            	  tierName=arrEntityInfoTemp[k];
                        	  }
                        	  
                        	  EntityDataKey entityDataKey=new EntityDataKey(tierName, tierLevel);
                        	  
                              // Existing nodes are reused, so only the first vector that reaches a
                              // node sets its vector name and graph keys.
                              if( currentMap.containsKey( entityDataKey)==false )
                              {
    	                          //If not then create the entity and traverse till end
                            	  extendedTierInfoEntity=new ExtendedTierInfoEntity(tierName, tierLevel);
                            	  extendedTierInfoEntity.setVectorName(vectorName);
                            	  currentMap.put(entityDataKey, extendedTierInfoEntity);
    	                          
    	                          // Graph keys are built only for new nodes whose key type is
    	                          // Instance, or for any new node in the system-stats group.
    	                          if(  entityDataKey.getEntityType().equals("Instance") ||  groupId==ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID)
    	                          {
    	                        	  String orignalVectorName=null;
    	                        	  String[] arrTempMetaDataNames=null;
    	                        	  // The level names used to build lookup vector names come
    	                        	  // from the meta group at the same index. If that group has
    	                        	  // no hierarchical component, this group's own levels are
    	                        	  // used instead.
    	                        	  if(graphNamesObj.getHirarchicalComponentByGroupId(arrMetaGroupId[i])!=null)
    	                        	  {
    	                        		  arrTempMetaDataNames=rptUtilsBean.strToArrayData(graphNamesObj.getHirarchicalComponentByGroupId(arrMetaGroupId[i]), entitySeperator);
    	                        	  }
    	                        	  else 
    	                        	  {
    	                        		  arrTempMetaDataNames=arrMetaDataNames;
    	                        	  }
    	                        	  
    	                          	// Business-transaction and backend-call groups get flow-path
    	                          	// keys on the vector trimmed at the Instance level, and
    	                          	// business keys on the BT vector name. Other groups get non-ND
    	                          	// keys only when that feature is switched on.
    	                          	if(groupId==ExtendedTierInfo.BUSINESS_TRANS_GROUPID || groupId==ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID )
    	                        	  {
                                        String baseVectorName=getVectorNameByMetaInfo(arrEntityInfoTemp, arrTempMetaDataNames, vectorName, arrMetaGroupId[i]);

                                        extendedTierInfoEntity.initFlowPathGraphDTOS(baseVectorName, orignalVectorName, graphNamesObj);

                                        String btVectorName = getBTOverallVectorName(arrEntityInfoTemp, arrTempMetaDataNames, graphNamesObj, true);

                                        extendedTierInfoEntity.initBusinessTransactionGraphDTOS(btVectorName, orignalVectorName, graphNamesObj);
                                  	  }
    	                        	  else 
    	                        	  {
    	                        		  if (ExtendedTierInfo.enableNonNDETiers) {
                                          	  String btFileName=null;
                    							orignalVectorName = getNonNDOverallVectorName(arrEntityInfoTemp, arrTempMetaDataNames, graphNamesObj, true);
                                          	  extendedTierInfoEntity.initNonNDGraphDTOS(orignalVectorName, btFileName, graphNamesObj, groupId, extendedTierInfo);
    	                        		  }
    	                        	  }
    	                          }
    	                          
    	                          // Descends into the new node's children for the next level.
    	                          currentMap = currentMap.get(entityDataKey).getTopologyEntityMap();
    	                          
    	                          // Every new node at the last level also gets backend-call keys
    	                          // on the full vector name, whatever its group.
    	                          if(k==arrMetaDataNames.length-1)
  								  {
	                        			  extendedTierInfoEntity.initCallInfoGraphDTOS(vectorName, graphNamesObj);
  								  }
                              }
                              else
                              {
                            	  currentMap = currentMap.get(entityDataKey).getTopologyEntityMap();
                              }
                          }
    				  }
    			}
    		}
    		
		
		long endTimeMillis= System.currentTimeMillis();
    	// Integer division truncates, so any run shorter than one second logs 0.
    	logger.debug("Total Time Taken = {} second(s)", (endTimeMillis-startTimeMillis)/1000);
    		
		
    	}
    	catch (Exception e)
    	{
    		logger.error("Exception = ", e);
    	}
    	
 	}
 	
 	/**
 	 * Joins the first part with parts 1 to n-1, where n is the meta level count, using a literal >
 	 * rather than the configured separator. With showEntities false, every part after the first
 	 * becomes Overall. For parts T1,S1,I1 and three levels this gives T1>S1>I1, or
 	 * T1>Overall>Overall. If no business-transaction normal graph exists for the name, the last
 	 * segment becomes AllTransactions, giving T1>S1>AllTransactions.
 	 */
 	public String getBTOverallVectorName(String[] arrEntityInfoTemp, String[] arrTempMetaDataNames, GraphNames graphNamesObj,boolean showEntities)
 	{
 		String orignalVectorName="";
        try
        {
            orignalVectorName+=arrEntityInfoTemp[0]+">";
            for (int idx=1;idx<arrTempMetaDataNames.length;idx++)
            {
            	if (idx < arrTempMetaDataNames.length-1)
            	{
            		if(!showEntities)
            		{
            			orignalVectorName+="Overall>";
            		}
            		else
            		{
                		orignalVectorName+=arrEntityInfoTemp[idx]+">";
            		}
            	}
            	else
            	{
            		if(!showEntities)
            		{
            			orignalVectorName+="Overall";
            		}
            		else
            		{
                		orignalVectorName+=arrEntityInfoTemp[idx];
            		}
            	}
            }
            
            //Check graph for the vector, if not available use AllTransactions
            int graphIdx=graphNamesObj.getGraphDataIdxByGrpIdGraphIdVecName(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, orignalVectorName);
            if(graphIdx==-1)
            {
            	orignalVectorName=orignalVectorName.substring(0, orignalVectorName.lastIndexOf('>')) + ">AllTransactions";
            }
            
        }
        catch (Exception e)
        {
        	// A vector shorter than the level count throws while joining, and the partial name
        	// built so far is returned.
        	logger.error("Exception = ", e);

        }
        
        return orignalVectorName;
 	}
 	
 	/**
 	 * Builds the name the same way as getBTOverallVectorName, but with no graph lookup and no
 	 * AllTransactions fallback, so the joined name is returned as is.
 	 */
 	private String getNonNDOverallVectorName(String[] arrEntityInfoTemp, String[] arrTempMetaDataNames, GraphNames graphNamesObj,boolean showEntities)
 	{
 		String orignalVectorName="";
        try
        {
            orignalVectorName+=arrEntityInfoTemp[0]+">";
            for (int idx=1;idx<arrTempMetaDataNames.length;idx++)
            {
            	if (idx < arrTempMetaDataNames.length-1)
            	{
            		if(!showEntities)
            		{
            			orignalVectorName+="Overall>";
            		}
            		else
            		{
                		orignalVectorName+=arrEntityInfoTemp[idx]+">";
            		}
            	}
            	else
            	{
            		if(!showEntities)
            		{
            			orignalVectorName+="Overall";
            		}
            		else
            		{
                		orignalVectorName+=arrEntityInfoTemp[idx];
            		}
            	}
            }
        }
        catch (Exception e)
        {
        	logger.error("Exception = ", e);

        }
        
        return orignalVectorName;
 	}
 	
    /**
     * Joins the parts up to and including the one at the Instance level, with no trailing
     * separator. For meta Tier,Server,Instance,Method and parts T1,S1,I1,m1 it returns T1>S1>I1.
     * Without an Instance level, every part is followed by >. On an exception, such as too few
     * parts, it returns the vectorName passed in.
     */
    public String getVectorNameByMetaInfo(String[] arrOrignalVectorName, String[] arrMetaData, String vectorName, int groupId)
    {
        try
        {
            String tierVectorName="";
            for (int idx=0;idx<arrMetaData.length;idx++)
            {
                if (arrMetaData[idx].equals("Instance"))
                {
                	tierVectorName+=arrOrignalVectorName[idx];
                	break;
                }
                tierVectorName+=arrOrignalVectorName[idx]+">";
            }
            return tierVectorName;
        }
        catch (Exception e)
        {
        	logger.error("Exception = ", e);

        }
        return vectorName;
    }
 
	/**
	 * Reads HIERARCHICAL_VIEW for the test run. If the first value is 1 and there are at least
	 * three values, the third becomes the separator; if the first value is 1 with fewer values,
	 * the separator resets to >. A non-numeric first value is logged, and the current separator is
	 * kept.
	 */
	private void setEntitySeperator(int testNum)
	{
		try
		{
        	logger.debug("Method Called. testNum = {}", testNum);
			String[] settingToDisplayHirarchicalView = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testNum);
			if (settingToDisplayHirarchicalView!=null && settingToDisplayHirarchicalView.length!=0)
			{
				hierarchicalMode=Integer.parseInt(settingToDisplayHirarchicalView[0]);
				if(hierarchicalMode==1)
				{
					if(settingToDisplayHirarchicalView.length>2)
					{
						entitySeperator=settingToDisplayHirarchicalView[2];
					}
					else
					{
						entitySeperator=">";//Default component seperator is >
					}
				}
			}	
		}
		catch (Exception e)
		{
	    	logger.error("Exception - ",e);

		}
	}
	

	/**
	 * Walks the tree depth-first, recursing only into nodes that have children.
	 */
	public void printTierInfoMap(LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> tierInfoMap)
	{
		try
		{
			ExtendedTierInfoEntity extendedTierInfoEntity=null;
			for(EntityDataKey entityDataKey:tierInfoMap.keySet())
			{
				extendedTierInfoEntity=tierInfoMap.get(entityDataKey);
				if(extendedTierInfoEntity.getTopologyEntityMap().size()==0)
				{
					continue;	
				}
				
				printTierInfoMap(extendedTierInfoEntity.getTopologyEntityMap());
			}

		}
		catch (Exception e)
		{
			logger.error("Exception ",e);
		}
	}

	public LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> getTierInfoEntityMap() {
		return tierInfoEntityMap;
	}
	
	  /**
	   * Builds the tree for one test run and one group, passing the same array as group and
	   * meta-group ids, then walks the root map.
	   */
	  public static void main(String args[])
	  {
		  int testNum=6138;
		  ReportData reportData=new ReportData(testNum);
		  GraphNames graphNamesObj=reportData.createGraphNamesObj();
		  int arrGroupId[]={10150};
		  ExtendedTierInfo extendedTierInfo= new ExtendedTierInfo(testNum);
		  ExtendedTierInfoEntityProcessor extendedTierInfoEntityProcessor = new ExtendedTierInfoEntityProcessor(extendedTierInfo, graphNamesObj, arrGroupId, arrGroupId);
		  extendedTierInfoEntityProcessor.printTierInfoMap(extendedTierInfoEntityProcessor.tierInfoEntityMap);
	  }
}
