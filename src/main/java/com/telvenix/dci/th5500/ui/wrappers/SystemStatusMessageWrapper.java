package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This class acts as a Wrapper for SystemStatusMessage.
 *
 */
public class SystemStatusMessageWrapper extends MessageWrapper implements ITIMEHUB5500, IMessageWrapper {

	/**
	 * This method is used to get the Product details from the message.
	 * @return {String} Product value
	 */
	public String getProduct() {
	    // These are plain string reads from the inherited message. getSELMDE and getRefClk use the
	    // same keys as SystemConfigMessageWrapper, "SelectionMode" and "ReferenceClock".
	    return super.getString("Product");
	}
	
	/**
	 * This method is used to get the System name from the message.
	 * @return {String} System name value
	 */
	public String getSystemName() {
	    // The key is "System", not "SystemName".
	    return super.getString("System");
	}
	
	/**
	 * This method is used to get the Selection mode from the message.
	 * @return {String} Selection mode value
	 */
	public String getSELMDE() {
	    return super.getString("SelectionMode");
	}
	
	/**
	 * This method is used to get the Reference Clock value from the message.
	 * @return {String} Reference Clock value
	 */
	public String getRefClk() {
	    return super.getString("ReferenceClock");
	}
	
	/**
	 * This method is used to get the System status from the message.
	 * @return {String} system status
	 */
	public String getStatus() {
	    return super.getString("Status");
	}


}
