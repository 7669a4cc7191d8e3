/*
 * Holds a page parameter's name, value and encoded text, all set by the constructor.
 */
package pac1.Bean;

public class PageParDTO {

	String name = "";
	String value = "";
	String encoded;
	
	public PageParDTO(String name,String value,String encoded){
		this.name = name;
		this.value = value;
		this.encoded = encoded;
	}
	
}
