package com.telvenix.dci.sm.ui.wrappers;

import java.util.StringTokenizer;

/**
 * This class provides utility methods that are used to handle processing of tabular
 * data, and element data in custom ways not manageable by the generic message
 * wrapper handling
 *
 *
 */
public class WrapperUtility {
	/**
	 * This method takes a String and removes the dashes, leaving
	 * the remaining parts joined as one String.
	 *
	 * @param aPartNo
	 * @return String the String without the dashes
	 */
	public static String parseNumber(String aPartNo) {
		// Consecutive, leading and trailing dashes all drop out. For example, "12-34-5" becomes
		// "12345", and "" stays "". A null argument throws.
		StringTokenizer partTokens = new StringTokenizer(aPartNo, "-");
		String partNo = "";
		while (partTokens.hasMoreTokens()) {
			partNo += partTokens.nextToken();
		}
		return partNo;
	}

	/**
	 * This method takes a String and returns the part before
	 * the first dot.
	 *
	 * @param aPartNo
	 * @return String the part before the first dot
	 */
	public static String parseLetter(String aPartNo) {
		// "A.1.2" gives "A", and a string with no dot comes back whole. An empty string, or one
		// made only of dots, throws NoSuchElementException.
		StringTokenizer partTokens = new StringTokenizer(aPartNo, ".");
		return partTokens.nextToken();
	}

	/**
	 * Method countRows used to tell how many rows there are in a given table
	 *
	 * @param stringArray
	 *            String[]
	 * @return int number of rows in the table
	 */
	public static int countRows(String[] stringArray) {
		if (stringArray == null || stringArray.length == 0)
			return 0;
		int numberOfRows = 0;
		boolean nonulls = true;
		// Counts the entries before the first null. {"a","b",null,"c"} gives 2, and an array with
		// no nulls gives its length.
		for (int i = 0; i < stringArray.length; i++) {
			numberOfRows = i;
			if (stringArray[numberOfRows] == null) {
				nonulls = false;
				break;
			}
		}
		if (nonulls)
			numberOfRows++;
		return numberOfRows;
	}

	/**
	 * Method countRowsBaseOne used to tell how many rows there are when the counting
	 * is based one based, instead of zero based.
	 *
	 * @param stringArray
	 *            String[]
	 * @return int number of rows in the table
	 */
	public static int countRowsBaseOne(String[] stringArray) {
		// One more than countRows, so 3 rows give 4.
		return countRows(stringArray) + 1;
	}

}
