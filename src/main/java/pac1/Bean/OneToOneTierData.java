/*
 * Holds two GraphUniqueKeyDTO references in fields named for request rate and response time. The
 * no-argument constructor leaves both null, while the two-argument one sets both at once. Getters
 * and setters hand out and replace each reference directly.
 */
package pac1.Bean;

public class OneToOneTierData {

	private GraphUniqueKeyDTO reqestPerSecGraphDTO = null;
	
	private GraphUniqueKeyDTO responseTimeGraphDTO = null;

	public OneToOneTierData() {
		super();
	}

	public OneToOneTierData(GraphUniqueKeyDTO reqestPerSecGraphDTO,
			GraphUniqueKeyDTO responseTimeGraphDTO) {
		super();
		this.reqestPerSecGraphDTO = reqestPerSecGraphDTO;
		this.responseTimeGraphDTO = responseTimeGraphDTO;
	}

	public GraphUniqueKeyDTO getReqestPerSecGraphDTO() {
		return reqestPerSecGraphDTO;
	}

	public void setReqestPerSecGraphDTO(GraphUniqueKeyDTO reqestPerSecGraphDTO) {
		this.reqestPerSecGraphDTO = reqestPerSecGraphDTO;
	}

	public GraphUniqueKeyDTO getResponseTimeGraphDTO() {
		return responseTimeGraphDTO;
	}

	public void setResponseTimeGraphDTO(GraphUniqueKeyDTO responseTimeGraphDTO) {
		this.responseTimeGraphDTO = responseTimeGraphDTO;
	}
	
	
}
