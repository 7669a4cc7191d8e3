package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ReportCommonBeanUtils {
	
	/**
	 * Counts the leading '>'-separated levels shared by every subject. {"A>B>C","A>B>D"} gives 2,
	 * and a single subject gives its own level count. An empty set gives 0 because minLength is 0
	 * and dataList.get(0) is never reached. split drops trailing empty parts, so "A>" has one
	 * level.
	 */
	public static int getBreakLevel(HashSet<String> subjectHashSet){
		// find number of hierarchy drilled down
		
		//Split each subject into its hierarchy levels. Each element of an array represents a string at that hierarchy level
		ArrayList<String[]> dataList = new ArrayList<String[]>();
		
		for (String subject : subjectHashSet){
			String[] elements = subject.split(">");
			dataList.add(elements);
		}

		
		//Get minimum length of drilldown by finding minimum size from list dataList
		int minLength = dataList.stream().mapToInt(elements -> elements.length).min().orElse(0);

		//Now find at what position all subjects are common from top(0).
		int level = 0;
		// Bounding by minLength keeps the index valid for every subject's array.
		for(level = 0; level < minLength; level++){
			// Get first elements value on level index
			String subjectVal = dataList.get(0)[level];
			//Check each element's value on level index equals to subjectVal
			boolean flag = true;
			for ( String[] subjectElements: dataList){
				if(!subjectElements[level].equals(subjectVal)) {
					flag = false;
					break;
				}
			}
			if (!flag)
				break; // All hierarchies are not same here. break from outer for loop.
		}
		
		// Equals minLength when every checked level matched.
		return level;
	}
	
	/**
	 * Removes the first level segments from each subject. With level 2, "A>B>C" becomes "C" and
	 * "A>B" is dropped. Subjects that become equal collapse into one entry.
	 */
	public static void filterSubjectListByLevel(HashSet<String> subjectHashSet, int level){
		HashSet<String> filteredList = new HashSet<String>();
		for (String subject : subjectHashSet){
			ArrayList<String> list = new ArrayList<String>();
			list = new ArrayList<String>(Arrays.asList(subject.split(">")));

			
			if(list.size() > level){
				List<String> sublist = list.subList(level, list.size());
				subject = String.join(">", new ArrayList<String>(sublist));
				filteredList.add(subject);
			}

		}
		
		// Results go into a separate set and are copied back, because changing the set while
		// iterating would throw ConcurrentModificationException; callers keep their reference.
		subjectHashSet.clear();
		subjectHashSet.addAll(filteredList);
	}
}
