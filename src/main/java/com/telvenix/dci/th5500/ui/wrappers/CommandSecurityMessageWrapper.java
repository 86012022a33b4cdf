/*
 * Reads command rows and their security levels from the message: commands are scalar keys suffixed
 * by row number, levels are keyed by a row name, and the row count comes from the Commands array.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class CommandSecurityMessageWrapper extends MessageWrapper 
	implements ICommandSecurityMessageWrapper{
	
	@Override
	public String getCommand(int row) {
		return super.getString("Commands"+row);

	}
	
	@Override
	public String getSecurityLevel(String rowName) {
		return super.getString("Levels"+rowName);
	}
	@Override
	public int getNumberOfRows(){
		return WrapperUtility.countRows(super.getStringArray("Commands"));
	}	

	
}
