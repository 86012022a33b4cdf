/*
 * Adds a row count to OutputModuleStatusWrapper, taken from the PQL array of the wrapped message.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

/**
 * 
 * This class extends {@link OutputModuleStatusWrapper} and implements
 * {@link IOutputModulePortStatusWrapper, IShortInventoryWrapper, IMessageWrapper}
 * 
 * @see OutputModuleStatusWrapper
 */

public class OutputModulePortStatusWrapper extends OutputModuleStatusWrapper
		implements IOutputModulePortStatusWrapper, IShortInventoryWrapper,
		IMessageWrapper, ISSU2000 {

	@Override
	public int getNumberOfRows() {
		return countRows(super.getStringArray("PQL"));
	}

	// Counts the leading non-null entries.
	private int countRows(String[] stringArray) {
		int numberOfRows;

		// Counts leading non-null PQL entries, checking the length first; {"p","q",null} gives 2,
		// an empty array gives 0, and entries after the first null are not counted.
		for (numberOfRows = 0; (numberOfRows < stringArray.length)&& (stringArray[numberOfRows] != null); numberOfRows++);

		return numberOfRows;
	}

}
