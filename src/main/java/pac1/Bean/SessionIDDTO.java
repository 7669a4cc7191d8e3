/*
 * Builds one tree node whose label is prefixed by the node type. The node starts expanded and has
 * icon class strings for both states.
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionIDDTO {
	String label;
	 Object[] children;
	 String script;
	 String sessionStatus;
	 String group;
	 String expandedIcon;
	 String collapsedIcon;
	 boolean expanded;
	 
	public SessionIDDTO(String name, String script, String sessionStatus,
			String group, Object[] children,String type) {
			// A type other than session, page or user leaves the label null; a null type throws
			// NullPointerException.
			if(type.equals("session"))
			this.label= "Session - "+name;
			else if(type.equals("page"))
				this.label= "Step - "+name;
			else if(type.equals("user"))
				this.label= "Virtual User - "+name;				
			this.script= script;
			this.sessionStatus=sessionStatus;
			this.group=group;
			// The label must already be set here. children must be non-empty, with a HashMap first
			// element that has a "label" entry; an empty label gets this node's label as
			// "prevLabel".
			if(((HashMap)children[0]).get("label").equals("")){
				((HashMap)children[0]).put("prevLabel", this.label);
			}
			this.children=children;
			this.expanded=true;
			this.expandedIcon="fa fa-minus-circle";
			this.collapsedIcon="fa fa-plus-circle";
	}
	 
}
