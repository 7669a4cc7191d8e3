/*
 * Holds a level and method id, a count, parent ids defaulting to "-1", and an insertion-ordered
 * map of MethodCallingTreeDTO entries.
 */
package pac1.Bean;

import java.util.LinkedHashMap;

public class RepeatDataDTO {

	int count = 0;
	String level = "-1";
	String mID = "-1";
	String parentMID = "-1";
	String parentLevel = "-1";

	LinkedHashMap<String,MethodCallingTreeDTO> dataObj = new LinkedHashMap<String,MethodCallingTreeDTO>();
	
	public RepeatDataDTO(String level , String mID)
	{
		// count is a per-object field, so each new object starts at 1.
		count++;
		this.level = level;
		this.mID  = mID;
	}
	
}
