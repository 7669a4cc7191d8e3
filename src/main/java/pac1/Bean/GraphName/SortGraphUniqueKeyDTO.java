/*
 * Sorts an array of graph keys in place with quicksort, swapping a parallel int array in step so
 * that each key keeps its original position index. QuickSort_Recursive is the entry point,
 * Partition performs the mirrored swaps, and compare supplies the ordering.
 */
package pac1.Bean.GraphName;

import pac1.Bean.GraphUniqueKeyDTO;

class SortGraphUniqueKeyDTO {

	// Partitions around the element at lb; every swap in anArray is mirrored in anArrayPosIndex
	private int Partition(GraphUniqueKeyDTO[] anArray, int[] anArrayPosIndex, int lb, int ub) {
		GraphUniqueKeyDTO pivot = anArray[lb];
		while (true) {
			while (compare(anArray[lb], pivot) < 0) {
				lb++;
			}
			while (compare(anArray[ub], pivot) > 0) {
				ub--;
			}
			// Once the two scans meet or cross, ub becomes the split point.
			if (lb >= ub)
				return ub;
			else if (compare(anArray[lb], anArray[ub]) == 0)
				lb++;
			else {
				GraphUniqueKeyDTO tmp = anArray[ub];
				anArray[ub] = anArray[lb];
				anArray[lb] = tmp;

				// Mirrors the key swap so that position indexes stay paired with their keys.
				int index = anArrayPosIndex[ub];
				anArrayPosIndex[ub] = anArrayPosIndex[lb];
				anArrayPosIndex[lb] = index;

			}
		}
	}

	public void QuickSort_Recursive(GraphUniqueKeyDTO[] anArray, int[] anArrayPosIndex, int lb, int ub) {
		if (lb < ub) {
			int loc = Partition(anArray, anArrayPosIndex, lb, ub);
			if (loc > 1)
				QuickSort_Recursive(anArray, anArrayPosIndex, lb, loc - 1);
			if ((loc + 1) < ub)
				QuickSort_Recursive(anArray, anArrayPosIndex, loc + 1, ub);
		}
	}

	// Orders by group id, then graph id, then vector name
	private int compare(GraphUniqueKeyDTO key1, GraphUniqueKeyDTO key2) {

		if (key1.getGroupId() == key2.getGroupId()) {
			if (key1.getGraphId() == key2.getGraphId()) {
				// String.compareTo is reduced to -1, 0 or 1; for example, "cpu" against "disk"
				// gives -1.
				int value = key1.getVectorName().compareTo(key2.getVectorName());

				if (value > 0)
					return 1;
				else if (value < 0)
					return -1;
				else
					return 0;
			} else if (key1.getGraphId() > key2.getGraphId())
				return 1;
			// This line is reached when the group ids match and key1's graph id is smaller.
			return -1;

		} else if (key1.getGroupId() > key2.getGroupId())
			return 1;
		else if (key1.getGroupId() < key2.getGroupId())
			return -1;
		else
			return -1;

	}

	public static void main(String arg[]) {

	}
}
