package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class acts as a Wrapper for Inventory Message.
 *
 */
public class SystemInventoryMessageWrapper extends MessageWrapper implements ITIMEHUB5500,IMessageWrapper{
	
	/**
	 * This method is used to get the Aid(Access Identifier) information.
	 * @return String[] Aid values
	 */
	public String[] getinvAID(){
	    // Each getter returns the whole array for its field, taken from the inherited message.
	    return super.getStringArray("AID");
	}
	
	/**
	 * This method is used to get the Firmware revision.
	 * @return String[] Firmware revision values
	 */
	public String[] getFirmwareNo() {
	    return super.getStringArray("FirmwareRevision");
	}
	
	
	/**
	 * This method is used to get the model number of the IM controller.
	 * @return String[] Model numbers
	 */
	public String[] getModelNo() {
	    return super.getStringArray("ModelNumber");
	}
	
	/**
	 * This method is used to get the Serial  number of the IM controller.
	 * @return {String[]}Serial numbers
	 */
	public String[] getSerialNO() {
	    return super.getStringArray("SerialNumber");
	}
	
	/**
	 * This method is used to get the CLEI Code.
	 * @return {String[]} CLEI Code values
	 */
	public String[] getClei() {
	    return super.getStringArray("CleiCode");
	}

	/**
	 * This method is used to get the ECI Code.
	 * @return {String[]} ECI Code values
	 */
	public String[] getEci() {
	    return super.getStringArray("EciCode");
	}
	
	/**
	 * This method is used to return the number of rows required in the Table.
	 * @return int True number of rows
	 */
	public int countInvRows() {
	    // The row count is computed from the ModelNumber array only. A table sized by this count
	    // must not index the other arrays beyond their own lengths.
	    return WrapperUtility.countRows(super.getStringArray("ModelNumber"));
	}

}
