/*
 * Models one node of a named, typed tree. Each node holds a name, a type label, an
 * insertion-ordered map of child nodes keyed by string, and a link back to its parent.
 * getGenricMap, the WebDashboardTreeInterface method, returns that same child map, so generic tree
 * code and direct callers see one shared instance.
 */
package pac1.Bean;

import java.util.LinkedHashMap;

public class EntityComponent implements WebDashboardTreeInterface {
	private String entityName = null;
	private String type = null;				// App, Tier, Server, Backend, Transaction, flowpath
	/**
	 * Starts as an empty map; LinkedHashMap keeps child nodes in the order they were put in.
	 */
	private LinkedHashMap<String,EntityComponent> patternData = new LinkedHashMap<String,EntityComponent>();
	/**
	 * Not set by the constructor, so it stays null until setParentComponent is called.
	 */
	private EntityComponent parentComponent ;
	
	public EntityComponent(String entityName, String type){
		this.entityName = entityName;
		this.type = type;
	}

	public EntityComponent getParentComponent() {
		return parentComponent;
	}

	public void setParentComponent(EntityComponent parentComponent) {
		this.parentComponent = parentComponent;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public LinkedHashMap<String, EntityComponent> getPatternData() {
		return patternData;
	}

	/**
	 * Keeps the passed map itself rather than a copy, so later changes to that map show through
	 * this node.
	 */
	public void setPatternData(LinkedHashMap<String, EntityComponent> patternData) {
		this.patternData = patternData;
	}
	
	@Override
	public LinkedHashMap<String, ?> getGenricMap(){
		return this.patternData;
	}
	
	@Override
	public String toString(){
		// The map's toString prints each child with its own toString, so a deep tree gives a long
		// nested string; the parent is not printed.
		return "entityName="+entityName+", type="+type+", patternData = "+patternData;
		
	}
	
}
