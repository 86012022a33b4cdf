package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatusMessage;

/**
 * 
 * This class extends {@link MessageWrapper} and implements additional get
 * methods.
 * 
 * @see MessageWrapper, {@link ISSU2000}, {@link IModuleStatusMessage}
 */

public class ModuleStatusMessage extends MessageWrapper implements ISSU2000,
		IModuleStatusMessage {

	/**
	 * The given message is wrapped at construction, so both getters read from it without a
	 * separate setWrapperMessage call.
	 */
	public ModuleStatusMessage(IStringMessage aMessage) {
		super.setWrapperMessage(aMessage);
	}

	@Override
	public String getEventBlocking() {
		return super.getString("EventFlag");
	}

	@Override
	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

}
