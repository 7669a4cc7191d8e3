/*
 * Plain bean holding a graph name, its mappedTo value and a Param list that starts null, with
 * accessors and a toString that prints all three fields.
 */
package pac1.Bean.execDashboard;

import java.util.List;

public class IPgrphDef {

	private String gName;
	private String mappedTo;
	private List<Param> params = null;
	public String getGName() {
		return gName;
	}
	public void setGName(String gName) {
		this.gName = gName;
	}
	public String getMappedTo() {
		return mappedTo;
	}
	public void setMappedTo(String mappedTo) {
		this.mappedTo = mappedTo;
	}
	public List<Param> getParams() {
		return params;
	}
	public void setParams(List<Param> params) {
		this.params = params;
	}
	@Override
	public String toString() {
		return "IPgrphDef [gName=" + gName + ", mappedTo=" + mappedTo + ", params=" + params + "]";
	}
	
}
