/*
 * Holds a line number and its code text as strings, without accessors.
 */
package pac1.Bean;

public class SourceCodeDTO {

	private String lineNumber;
	private String code;

	public SourceCodeDTO(String lineNumber, String code) {
		super();
		this.lineNumber = lineNumber;
		this.code = code;
	}

	
}
