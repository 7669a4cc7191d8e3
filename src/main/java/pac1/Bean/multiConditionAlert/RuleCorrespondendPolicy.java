package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * Id and name of a policy that applies to a rule or a prediction config (AlertPolicy fills it).
 */
public class RuleCorrespondendPolicy implements Serializable {

	private static final long serialVersionUID = 4410723601298736L;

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

	public RuleCorrespondendPolicy copyRuleCorsPolicy() {
		RuleCorrespondendPolicy copy = new RuleCorrespondendPolicy();
		copy.id = this.id;
		copy.name = this.name;
		return copy;
	}

	@Override
	public String toString() {
		return "RuleCorrespondendPolicy [id=" + id + ", name=" + name + "]";
	}
}
