/*
 * Keeps a bounded list of alert records, with the oldest entry first. The constructor reads the
 * limit from configuration, and each addAlert call drops entries from the front until there is
 * room for the new one. The limit stays at 10 if the key is missing, empty or not a number.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class AlertHistory implements Serializable
{
	private final static Logger logger = LogManager.getLogger(AlertHistory.class);
	private static final long serialVersionUID = 223597113252473400L;
	private ArrayList<AlertExInfo> arrAlertInfo = new ArrayList<AlertExInfo>(); 
	
	/**
	 * Default limit, used when setHistorySize cannot read a valid value.
	 */
	private int MAX_SIZE = 10;
	
	
	
	public AlertHistory()
	{
		logger.info("Default Constructor Called.");
		setHistorySize();
		
	}

	
	
	public ArrayList<AlertExInfo> getArrAlertInfo()
	{
		return arrAlertInfo;
	}
	
	private void setHistorySize()
	{
		String maxsize = null;
		try
		{
			maxsize=Config.getValue("netstorm.executivedashboard.changecolor.size");	
					
			if(maxsize == null || ( maxsize.length() == 0 ))
			{
				logger.error("netstorm.executivedashboard.changecolor.size is not given.");
			}
			else
			{
				// A non-numeric value makes parseInt throw; the catch below logs it and MAX_SIZE
				// keeps its default of 10.
				MAX_SIZE = Integer.parseInt(maxsize);
			
				logger.info("MAX_SIZE:{}",MAX_SIZE);
			}
		}
		catch(Exception ex)
		{
			logger.error("Exception - " + ex);
		}
	}
	public void setArrAlertInfo(ArrayList<AlertExInfo> arrAlertInfo)
	{
		this.arrAlertInfo = arrAlertInfo;
	}

	public void addAlert(AlertExInfo  alrtInfo)
	{
		try
		{
			logger.debug("Adding info:{}",alrtInfo);
		
			// A loop rather than a single check also trims a list passed to setArrAlertInfo that
			// is longer than the limit. With a limit of 3 and 5 entries, three are removed and the
			// add leaves 3. A limit of 0 or less makes remove(0) throw on an empty list; the catch
			// logs it and nothing is added.
			while(arrAlertInfo.size() >= MAX_SIZE)
				arrAlertInfo.remove(0);
	
			arrAlertInfo.add(alrtInfo);
		}
		catch(Exception e)
		{
			logger.error("Exception - " , e);
		}
	}
}
