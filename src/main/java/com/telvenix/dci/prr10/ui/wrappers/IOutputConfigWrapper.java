/*
 * Declares the Comp array of an output configuration message.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputConfigWrapper extends IMessageWrapper {

	public String[] getComp();

}
