/*
 * Describes one derived graph built from several source graphs. Keys are collected as
 * GraphUniqueKeyDTO entries stamped with this object's group and graph ids, and getDerivedFormula
 * turns them into a formula string on first request. Each key gets a prefix chosen by
 * derivedGraphType, the keys are joined with plus signs, and the result may be wrapped in extra
 * operations from addStrToDerivedFrmula. The formula is cached once built, so keys added later
 * change it only after setDerivedFormula(null).
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * This is a model class, used to define derived graphs like SUM, MIN, AVERAGE.
 * 
 */
public class TierGraphInfo {

	private static final Logger logger = LogManager.getLogger(TierGraphInfo.class);

	private String entity;
	private String type;
	private String tierGraphName;
	private int tierGroupId;
	private int tierGraphId;
	private int derivedGraphNumber;
	private String derivedGraphName;
	private String derivedFormula;
	private int derivedGraphType;
	/**
	 * Defaults to true; when false, no formula is generated and getDerivedFormula returns whatever
	 * was set, null by default.
	 */
	private boolean isDerivedGraph = true;
	/**
	 * Underscore-separated suffixes applied around the formula, where each lowercase n is replaced
	 * by the number of keys.
	 */
	private String addStrToDerivedFrmula = null;

	// List contains unique key list.
	private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

	/**
	 * The two ids fixed here stamp every key added through addGraphUniqueKeyDTO and filter the
	 * four-argument variant.
	 */
	public TierGraphInfo(int tierGroupId, int tierGraphId) {
		this.tierGroupId = tierGroupId;
		this.tierGraphId = tierGraphId;
	}

	public TierGraphInfo(int tierGroupId, int tierGraphId, boolean isDerivedGraph) {
		this.tierGroupId = tierGroupId;
		this.tierGraphId = tierGraphId;
		this.isDerivedGraph = isDerivedGraph;
	}

	public String getTierGraphName() {
		return tierGraphName;
	}

	public void setTierGraphName(String tierGraphName) {
		this.tierGraphName = tierGraphName;
	}

	public int getTierGroupId() {
		return tierGroupId;
	}

	public void setTierGroupId(int tierGroupId) {
		this.tierGroupId = tierGroupId;
	}

	public int getTierGraphId() {
		return tierGraphId;
	}

	public void setTierGraphId(int tierGraphId) {
		this.tierGraphId = tierGraphId;
	}

	public int getDerivedGraphNumber() {
		return derivedGraphNumber;
	}

	public void setDerivedGraphNumber(int derivedGraphNumber) {
		this.derivedGraphNumber = derivedGraphNumber;
	}

	/**
	 * A formula that stays null, as for non-derived graphs, is rebuilt on every call.
	 */
	public String getDerivedFormula() {
		if (this.derivedFormula == null) {
			generateDerivedFormula();
		}
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}

	public int getDerivedGraphType() {
		return derivedGraphType;
	}

	public void setDerivedGraphType(int derivedGraphType) {
		this.derivedGraphType = derivedGraphType;
	}

	public String getDerivedGraphName() {
		return derivedGraphName;
	}

	public void setDerivedGraphName(String derivedGraphName) {
		this.derivedGraphName = derivedGraphName;
	}

	/**
	 * Vector names in the same order as the key list, which is also the order of terms in the
	 * formula.
	 */
	public ArrayList<String> getVectorNamesList() {
		ArrayList<String> vectorNamesList = new ArrayList<String>();
		for (int i = 0; i < graphUniqueKeyDTOList.size(); i++) {
			vectorNamesList.add(graphUniqueKeyDTOList.get(i).getVectorName());
		}
		return vectorNamesList;
	}

	/**
	 * Unlike the four-argument variant, adds the key without checking any ids.
	 */
	public void addGraphUniqueKeyDTO(String vectorName, GraphNames graphName) {
		try {
			this.graphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(tierGroupId, tierGraphId, vectorName, graphName));
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}
	}

	/**
	 * Adds the key only when the given group and graph ids equal this object's, and silently
	 * ignores keys for other graphs.
	 */
	public void addGraphUniqueKeyDTO(String vectorName, int provGrpId, int provGrphId, GraphNames graphName) {

		try {
			if (provGrpId == tierGroupId && provGrphId == tierGraphId)
				graphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(tierGroupId, tierGraphId, vectorName, graphName));
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}
	}

	private void generateDerivedFormula() {
		try {
			if (!isDerivedGraph()) {
				return;
			}
			StringBuilder derivedFormulaBuilder = new StringBuilder();
			String prefixDerivedFormula = "";

			// A type matching none of these constants leaves the prefix empty, so terms are bare
			// keys.
			if (derivedGraphType == ExtendedTierInfo.DERIVED_AVG_TYPE) {
				prefixDerivedFormula = "AVG_";
			} else if (derivedGraphType == ExtendedTierInfo.DERIVED_MIN_TYPE) {
				prefixDerivedFormula = "MIN_";
			} else if (derivedGraphType == ExtendedTierInfo.DERIVED_MAX_TYPE) {
				prefixDerivedFormula = "MAX_";
			} else if (derivedGraphType == ExtendedTierInfo.DERIVED_COUNT_TYPE) {
				prefixDerivedFormula = "COUNT_";
			} else if (derivedGraphType == ExtendedTierInfo.DERIVED_SUM_TYPE) {
				prefixDerivedFormula = "SUM_";
			}
			for (int i = 0; i < graphUniqueKeyDTOList.size(); i++) {
				GraphUniqueKeyDTO uniqueDTO = graphUniqueKeyDTOList.get(i);
				// Every term but the last is followed by " + ". With the average type, keys (10,
				// 2, a) and (10, 2, b) give AVG_10.2.[a] + AVG_10.2.[b], and an empty key list
				// yields an empty formula.
				if (i < graphUniqueKeyDTOList.size() - 1)
					derivedFormulaBuilder.append(
							prefixDerivedFormula + uniqueDTO.getGroupId() + "." + uniqueDTO.getGraphId() + ".[" + uniqueDTO.getVectorName() + "]"
									+ " +" + " ");
				else
					derivedFormulaBuilder.append(prefixDerivedFormula + uniqueDTO.getGroupId() + "." + uniqueDTO.getGraphId() + ".["
							+ uniqueDTO.getVectorName() + "]");
			}
			if (addStrToDerivedFrmula != null && addStrToDerivedFrmula.length() > 0) {
				addExtraParamToFormula(derivedFormulaBuilder);
			}
			this.derivedFormula = derivedFormulaBuilder.toString();
		} catch (Exception er) {
		}
	}

	/**
	 * Each underscore piece wraps everything built so far in parentheses and appends itself, with
	 * every lowercase n replaced by the key count. For example, "/n_*100" with two keys turns X
	 * into ((X)/2)*100. It changes the given builder in place and does nothing when no suffix is
	 * set.
	 */
	public void addExtraParamToFormula(StringBuilder build) {
		try {
			if (addStrToDerivedFrmula == null || addStrToDerivedFrmula.length() == 0) {
				return;
			}
			String eachSubExp[] = addStrToDerivedFrmula.split("_");
			for (int i = 0; i < eachSubExp.length; i++) {
				if (eachSubExp[i].contains("n")) {
					eachSubExp[i] = eachSubExp[i].replace("n", this.graphUniqueKeyDTOList.size() + "");
				}
				build.insert(0, "(");
				build.insert(build.length(), ")" + eachSubExp[i]);
			}
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}
	}

	public boolean isDerivedGraph() {
		return isDerivedGraph;
	}

	public void setDerivedGraph(boolean isDerivedGraph) {
		this.isDerivedGraph = isDerivedGraph;
	}

	public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOList() {
		return graphUniqueKeyDTOList;
	}

	public void setGraphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList) {
		this.graphUniqueKeyDTOList = graphUniqueKeyDTOList;
	}

	public String getAddStrToDerivedFrmula() {
		return addStrToDerivedFrmula;
	}

	public void setAddStrToDerivedFrmula(String addStrToDerivedFrmula) {
		this.addStrToDerivedFrmula = addStrToDerivedFrmula;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TierGraphInfo [entity=" + entity + ", type=" + type + ", tierGraphName=" + tierGraphName + ", tierGroupId=" + tierGroupId
				+ ", tierGraphId=" + tierGraphId + ", derivedGraphNumber=" + derivedGraphNumber + ", derivedGraphName=" + derivedGraphName
				+ ", derivedFormula=" + derivedFormula + ", derivedGraphType=" + derivedGraphType + ", isDerivedGraph=" + isDerivedGraph
				+ ", addStrToDerivedFrmula=" + addStrToDerivedFrmula + ", graphUniqueKeyDTOList=" + graphUniqueKeyDTOList + "]";
	}

}
