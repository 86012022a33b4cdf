/*
 * Adds four text accessors to the generic message wrapper. Each returns null without reading the
 * wrapped message, so callers get null for every one of them.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * 
 * This class extends {@link MessageWrapper} and implements
 * {@link ISSU2000,IMessageWrapper} 
 * 
 * @see MessageWrapper
 */

public class SystemStatusBarWrapper extends MessageWrapper implements
		ISSU2000, IMessageWrapper {

	public String getSystemName(){
		return null;
	}
	
	public String getReferenceName(){
		return null;
	}
	
	public String getCurrentClock(){
		return null;
	}
	
	public String getStatus(){
		return null;
	}
}
