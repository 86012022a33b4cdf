/*
 * Reads a module's short inventory (AID, software and hardware part and revision) as single
 * strings from the wrapped message through the inherited getString, and keeps no state of its own.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

/**
 * 
 * This class extends {@link MessageWrapper} and implements
 * {@link IShortInventoryWrapper, IMessageWrapper, ISSU2000}
 *  
 *  @see MessageWrapper
 */

public class ShortInventoryWrapper extends MessageWrapper implements
		IShortInventoryWrapper, IMessageWrapper, ISSU2000 {

	@Override
	public String getAID(){
		return super.getString("AID");
	}
	@Override
	public String getSoftwareRevision(){
		return super.getString("SoftwareRevision");
	}
	public String getSoftwareRevisionLetter(){
		// The letter is derived from the SoftwareRevision value through
		// WrapperUtility.parseLetter, so it follows whatever that key holds.
		return WrapperUtility.parseLetter(getSoftwareRevision());
	}
	@Override
	public String getSoftwarePart(){
		return super.getString("SoftwarePart");
	}
	@Override
	public String getHardwarePart(){
		return super.getString("HardwarePart");
	}
	@Override
	public String getHardwareRevision(){
		return super.getString("HardwareRevision");
	}
}
