/*
 * Presents alarm configuration rows from the wrapped message. Descriptions and levels come from
 * parallel string arrays indexed by row, and the row count comes from the Description array.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputAlarmConfigurationWrapper;

/**
 * 
 * This class extends {@link MessageWrapper} and implements
 * {@link ISSU2000,IOutputAlarmConfigurationWrapper,IMessageWrapper} 
 * 
 * @see MessageWrapper
 */

public class OutputAlarmConfigurationWrapper extends MessageWrapper implements
		ISSU2000, IOutputAlarmConfigurationWrapper, IMessageWrapper {

	@Override
	public String getAlarm(int row) {
		// No message field is read; the alarm identifier is the row index as text, so row 3 gives
		// "3".
		return String.valueOf(row);
	}

	@Override
	public String getAlarmDescription(int row) {
		if (super.getStringArray("Description") != null)
			return super.getStringArray("Description")[row];
		else
			return null;
	}

	@Override
	public String getAlarmLevel(int row) {
		return super.getStringArray("Level")[row];
	}

	@Override
	public int getNumberOfRows() {
		if (super.getStringArray("Description") != null)
			return countRows(super.getStringArray("Description"));
		return 0;
	}

	// Counts the leading non-null entries.
	private int countRows(String[] stringArray) {
		int numberOfRows = 0;
		// The loop runs up to and including the length, but it breaks when i equals the length
		// before any indexing; {"x","y"} gives 2 and {"x",null} gives 1.
		for (int i = 0; i <= stringArray.length; i++) {
			numberOfRows = i;
			if (i == stringArray.length || stringArray[numberOfRows] == null)
				break;
		}
		return numberOfRows;
	}
}
