/*
 * Bundles one group bean, an array of graph beans and a shared name-info object so they can be
 * passed and serialized as one unit. Callers either give all three parts to the constructor or
 * fill them through the setters, and every getter hands back the stored reference itself.
 * getCloneGroupGraphInfoObj builds a separate copy by asking each non-null part, and each non-null
 * array element, for its own clone.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;
import java.util.Arrays;

import pac1.Bean.Log;

public class GroupGraphInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as this value
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -1291589769546409747L;
	private GroupInfoBean groupInfoBean = null;
	/**
	 * The array and any of its slots may be null, and the clone method handles both.
	 */
	private GraphInfoBean[] arrGraphInfoBean = null;
	private GraphNameCommonInfo graphNameCommonInfo = null;
	static private String className = "GroupGraphInfo";

	public GroupGraphInfo(GroupInfoBean groupInfoBean, GraphInfoBean[] arrGraphInfoBean,
			GraphNameCommonInfo graphNameCommonInfo) {
		super();
		this.groupInfoBean = groupInfoBean;
		this.arrGraphInfoBean = arrGraphInfoBean;
		this.graphNameCommonInfo = graphNameCommonInfo;
	}

	public GroupGraphInfo() {
	}

	public GroupInfoBean getGroupInfoBean() {
		return groupInfoBean;
	}

	public void setGroupInfoBean(GroupInfoBean groupInfoBean) {
		this.groupInfoBean = groupInfoBean;

	}

	public GraphInfoBean[] getGraphInfoBeanArr() {
		return arrGraphInfoBean;
	}

	public void setGraphInfoBeanArr(GraphInfoBean[] arrgraphinfobean1) {
		this.arrGraphInfoBean = arrgraphinfobean1;
	}

	public GraphNameCommonInfo getGraphNameCommonInfo() {
		return graphNameCommonInfo;
	}

	public void setGraphNameCommonInfo(GraphNameCommonInfo graphNameCommonInfo) {
		this.graphNameCommonInfo = graphNameCommonInfo;
	}

	/**
	 * If any clone call throws, the exception is only logged and null is returned instead of a
	 * partly built copy.
	 */
	public GroupGraphInfo getCloneGroupGraphInfoObj() {
		GroupGraphInfo groupGraphInfo = null;
		try {
			groupGraphInfo = new GroupGraphInfo();

			if (groupInfoBean != null)
				groupGraphInfo.setGroupInfoBean(groupInfoBean.getCloneGroupInfoBean());
			else
				groupGraphInfo.setGroupInfoBean(null);

			if (arrGraphInfoBean != null) {
				// The copy has the same length, so null slots keep their places; for example, a
				// length-3 array with slot 1 null gives a copy whose slot 1 is also null.
				GraphInfoBean[] arrGraphInfoBean1 = new GraphInfoBean[arrGraphInfoBean.length];
				for (int graphInfoBean = 0; graphInfoBean < arrGraphInfoBean.length; graphInfoBean++) {
					if (arrGraphInfoBean[graphInfoBean] != null)
						arrGraphInfoBean1[graphInfoBean] = arrGraphInfoBean[graphInfoBean]
								.getCloneArrGraphInfoBean();
					else
						arrGraphInfoBean1[graphInfoBean] = null;
				}
				groupGraphInfo.setGraphInfoBeanArr(arrGraphInfoBean1);
			} else
				groupGraphInfo.setGraphInfoBeanArr(null);

			if (graphNameCommonInfo != null)
				groupGraphInfo.setGraphNameCommonInfo(graphNameCommonInfo.getCloneGraphNameCommonInfo());
			else
				groupGraphInfo.setGraphNameCommonInfo(null);

		} catch (Exception exception) {

			Log.errorLog(className, "getCloneGroupGraphInfoObj", "", "",
					"Exception - " + exception);
			groupGraphInfo = null;
		}
		return groupGraphInfo;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null array instead of throwing.
		return "GroupGraphInfo [" + groupInfoBean + ", arrGraphInfoBean=" + Arrays.toString(arrGraphInfoBean)
				+ ", graphNameCommonInfo=" + graphNameCommonInfo + "]";
	}
}
