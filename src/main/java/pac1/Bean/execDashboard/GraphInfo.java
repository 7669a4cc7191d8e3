/*
 * Plain bean pairing an entity name with its EntInfo list, which starts null; toString prints both
 * fields for logging.
 */
package pac1.Bean.execDashboard;

import java.util.List;

public class GraphInfo {

	private String entity;
	private List<EntInfo> entInfo = null;
	public String getEntity() {
		return entity;
	}
	public void setEntity(String entity) {
		this.entity = entity;
	}
	public List<EntInfo> getEntInfo() {
		return entInfo;
	}
	public void setEntInfo(List<EntInfo> entInfo) {
		this.entInfo = entInfo;
	}
	
	@Override
	public String toString() {
		return "GraphInfo [entity=" + entity + ", entInfo=" + entInfo + "]";
	}

}
