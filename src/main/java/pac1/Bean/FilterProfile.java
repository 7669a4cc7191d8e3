/*
 * Holds a list of FilterParticulerCell entries behind a plain getter and setter.
 */
package pac1.Bean;

import java.util.List;

class FilterProfile{
	
	List<FilterParticulerCell> Filters ;
	public List<FilterParticulerCell> getFilters() {
		return Filters;
	}
	public void setFilters(List<FilterParticulerCell> filters) {
		Filters = filters;
	}
	
 }
