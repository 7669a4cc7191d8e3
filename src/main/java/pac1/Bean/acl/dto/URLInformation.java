/*
 * Holds one URL's screening settings: whether its query and body are checked for special
 * characters, and an optional regex that replaces the global filter.
 */
package pac1.Bean.acl.dto;

public class URLInformation 
{

	 boolean isCmdURLVal = false;
	 String filters = null;
	  
	 public String getFilters() {
			return filters;
		}
		public void setFilters(String filters) {
			this.filters = filters;
		}
	
	public boolean isCmdURLVal() {
		return isCmdURLVal;
	}
	public void setCmdURLVal(boolean isCmdURLVal) {
		this.isCmdURLVal = isCmdURLVal;
	}
	@Override
	public String toString() {
		return "URLInformation [isCmdURLVal=" + isCmdURLVal + ", filters=" + filters
				+ "]";
	}
	 
}
