/*
 * Declares array-valued accessors, the array form of the fields in IInputPortStatusWrapper without
 * its device type.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortsSummaryWrapper extends IMessageWrapper
{

	public abstract String[] getAid();

	public abstract String[] getEnsembler();

	public abstract String[] getMonitor();

	public abstract String[] getSsm();

	public abstract String[] getSignal();

	public abstract String[] getSsmChannel();

	public abstract String[] getFrequency();

}
