/*
 * One tree node for a virtual user: the label is data prefixed with "Virtual User - ", the two
 * icons are fixed, and children come from the caller.
 */
package pac1.Bean;

public class DataMapDTO
{
	String data;
	String label;
	String expandedIcon;
	String collapsedIcon;
	Object children;
	boolean expanded;

	public DataMapDTO(String data, Object children, boolean expanded) {

		this.data = data;
		this.label = "Virtual User - "+data;
		this.expandedIcon = "fa fa-minus-circle";
		this.collapsedIcon = "fa fa-plus-circle" ;
		this.children = children;
		this.expanded = expanded;
	}

}
