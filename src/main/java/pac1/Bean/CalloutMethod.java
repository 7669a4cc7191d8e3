/*
 * Groups an id, entity name, count and duration as public mutable fields.
 */
package pac1.Bean;

public class CalloutMethod {
	
	
	public int pId;
	public String entityname;
	public int count;
	public long Duration;

}
