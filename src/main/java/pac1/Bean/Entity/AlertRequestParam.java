/*
 * Serializable request for one tooltip: metadata, the entity label, and a tooltip depth, all set
 * by the constructor and replaceable through setters. In AlertDataUtils.getAlertDataDTO the label
 * is the prefix that vector names are matched against. There metaData is only logged and
 * toolTipDepth is not read.
 */
package pac1.Bean.Entity;

import java.io.Serializable;

public class AlertRequestParam implements Serializable {

	private static final long serialVersionUID = -580130242315843940L;
	private String metaData = null;
	private String entityLbl = null;
	private int toolTipDepth = 0;

	public AlertRequestParam(String metaData, String entityLbl, int toolTipDepth) {
		this.metaData = metaData;
		this.entityLbl = entityLbl; 
		this.toolTipDepth = toolTipDepth;
	}

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getEntityLbl() {
		return entityLbl;
	}

	public void setEntityLbl(String entityLbl) {
		this.entityLbl = entityLbl;
	}

	public int getToolTipDepth() {
		return toolTipDepth;
	}

	public void setToolTipDepth(int toolTipDepth) {
		this.toolTipDepth = toolTipDepth;
	}

	@Override
	public String toString() {
		return "AlertRequestParam [metaData=" + metaData + ", entityLbl="
				+ entityLbl + ", toolTipDepth=" + toolTipDepth + "]";
	}
	
	
}
