/*
 * Holds one parsed queryInfo line: the name, description, time, creator and report fields, plus
 * its line index as id.
 */
package pac1.Bean;

public class UserDefinedQueriesDTO {
	private String queryName;
	private String description;
	private String date;
	private int id;
	private String user;
public String getQueryName() {
		return queryName;
	}
private String report;

public UserDefinedQueriesDTO(String[] s1, int id){
	
	this.queryName=s1[0];
	this.description=s1[1];
	this.date=s1[2];
	this.user=s1[3];
	this.report=s1[4];
	this.id=id;
	
}

}
