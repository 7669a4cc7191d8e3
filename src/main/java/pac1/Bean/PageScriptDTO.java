/*
 * Carries a page index and session name, plus a page name when the three-argument constructor is
 * used; otherwise pageName stays null.
 */
package pac1.Bean;

class PageScriptDTO {
	String index,sessionName,pageName;
	
	PageScriptDTO(String index,String sessionName){
		this.index = index;
		this.sessionName = sessionName;
	}
	
	PageScriptDTO(String index,String sessionName,String pageName){
		this.index = index;
		this.sessionName = sessionName;
		this.pageName = pageName;
	}
	
	
}
