/*
 * Declares six string getters for an E1 output module, matching IDS1OutputModuleConfig method for
 * method.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IE1OutputModuleConfig extends IMessageWrapper {

	public String getMode();

	public String getMinClock();

	public String getClockBypass();

	public String getZeroSuppression();

	public String getCRCGeneration();

	public String getSSMBit();

}
