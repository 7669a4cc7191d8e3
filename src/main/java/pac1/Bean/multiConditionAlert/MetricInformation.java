package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * Id and name of the group or graph that a condition, threshold condition or prediction reads.
 */
public class MetricInformation implements Serializable {

	private static final long serialVersionUID = 2318463412457806L;

	private int id = -1;
	private String name = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MetricInformation copyMetricInformation() {
		MetricInformation copy = new MetricInformation();
		copy.id = this.id;
		copy.name = this.name;
		return copy;
	}

	@Override
	public String toString() {
		return "MetricInformation [id=" + id + ", name=" + name + "]";
	}
}
