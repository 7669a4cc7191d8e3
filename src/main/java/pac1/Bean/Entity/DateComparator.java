/*
 * Orders MM/dd/yyyy strings chronologically; for example, "01/05/2020" against "12/31/2019" is
 * positive. "NA" on either side or an unparseable value compares as 0. A null argument throws,
 * since only ParseException is caught.
 */
package pac1.Bean.Entity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import pac1.Bean.Log;

class DateComparator implements Comparator<String> {

	private String className = "EntityFileUtils";
	
	@Override
	public int compare(String newDateStr, String prevDateStr) {
		
		DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				
		try {
			if (newDateStr.equals("NA") || prevDateStr.equals("NA")) {
				return 0;
			}
			
			Date newDate = sdf.parse(newDateStr);
			Date prevDate = sdf.parse(prevDateStr);
					
			return newDate.compareTo(prevDate);

		} catch (ParseException e) {
			Log.debugLog(className, "compare", "", "", "Exception - " + e);
		}
		return 0;
	}
}
