/*
 * Declares single-valued accessors for one input port's status. IInputPortsSummaryWrapper offers
 * the same fields as arrays, except for device type.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Wrapper for Input Port Status.
 * 
 *
 */
public interface IInputPortStatusWrapper extends IMessageWrapper
{

	public abstract String getAid();

	public abstract String getEnsembler();

	public abstract String getMonitor();

	public abstract String getSsm();

	public abstract String getSignal();

	public abstract String getSsmChannel();

	public abstract String getFrequency();

	public abstract String getDeviceType();

}
