package pac1.Bean;

import java.util.Comparator;

class CustomComparator implements Comparator
{
	@Override
	public int compare(Object a, Object b)
	{
		//Compares two string arrays by their second element, ignoring case.
		String[] str1 = (String[])a;
		String[] str2 = (String[])b;
		// Both arrays need at least two elements, and a null second element throws.
		return str1[1].compareToIgnoreCase(str2[1]);	   
	}
}
