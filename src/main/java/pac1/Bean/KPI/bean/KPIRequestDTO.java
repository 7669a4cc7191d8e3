package pac1.Bean.KPI.bean;

import javax.ws.rs.core.MultivaluedHashMap;

import pac1.Bean.KPI.interfaces.KPIDataDTO;

public class KPIRequestDTO
{
	MultivaluedHashMap<String, String> paramHashMap = null;
	KPIDataDTO kpiDataDTO= null;
	
	/**
	 * Starts at -1 until setReqTab is called. As a byte it holds only -128 to 127.
	 */
	byte reqTab = -1;

	/**
	 * Returns null both when no map is set and when the name is absent. With several values, only
	 * the first is returned.
	 */
	public  String getParameter(String parameterName)
	{
		if (paramHashMap == null)
		{
			return null;
		}
		else
		{
			return paramHashMap.getFirst(parameterName);
		}
	}
	
	/**
	 * Method to get paramHashMap.
	 * 
	 * @return the paramHashMap
	 */
	public MultivaluedHashMap<String, String> getParamHashMap()
	{
		return paramHashMap;
	}

	/**
	 * Method to set paramHashMap.
	 * 
	 * @param paramHashMap the paramHashMap to set
	 */
	public void setParamHashMap(MultivaluedHashMap<String, String> paramHashMap)
	{
		this.paramHashMap = paramHashMap;
	}

	/**
	 * Method to get kpiDataDTO.
	 * 
	 * @return the kpiDataDTO
	 */
	public KPIDataDTO getKpiDataDTO()
	{
		return kpiDataDTO;
	}

	/**
	 * Method to set kpiDataDTO.
	 * 
	 * @param kpiDataDTO the kpiDataDTO to set
	 */
	public void setKpiDataDTO(KPIDataDTO kpiDataDTO)
	{
		this.kpiDataDTO = kpiDataDTO;
	}
	
	/**
	 * Method to get reqTab.
	 * 
	 * @return the reqTab
	 */
	public byte getReqTab()
	{
		return reqTab;
	}

	/**
	 * Method to set reqTab.
	 * 
	 * @param reqTab the reqTab to set
	 */
	public void setReqTab(byte reqTab)
	{
		this.reqTab = reqTab;
	}

	@Override
	public String toString()
	{
		return "paramHashMap = " + this.paramHashMap;
	}
}
