package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * System-wide configuration view. Every value is returned as a String, so numeric settings such as
 * the delays and the inactivity timer must be parsed by the caller.
 */
public interface ISystemConfigWrapper extends IMessageWrapper {
	/**
	 * Returns the name to be displayed as the higher level Tree Node.
	 */
	public abstract String getName();

	/**
	 * Returns the <code>AID</code> of the board.
	 */
	public abstract String getAid();

	/**
	 * Returns the <code>AID</code> type for the board.
	 */
	public abstract String getAidType();

	/**
	 * Returns the date to be used in <code>SetTODStatusForm</code>.
	 */
	public abstract String getDate();

	/**
	 * Returns the time to be used in <code>SetTODStatusForm</code>.
	 */
	public abstract String getTime();

	/**
	 * Returns the time offset to be used in <code>SetTODStatusForm</code>.
	 */
	public abstract String getTimeOffset();

	/**
	 * Returns the time sync mode.
	 */
	public abstract String getSyncMode();

	/**
	 * Returns the reference mode.
	 */
	public abstract String getRefMode();

	/**
	 * Returns the reference input.
	 */
	public abstract String getRefInput();

	/**
	 * Returns the last change.
	 */
	public abstract String getLastChange();

	/**
	 * Returns the clear delay.
	 */
	public abstract String getClearDelay();

	/**
	 * Returns the fault delay.
	 */
	public abstract String getFaultDelay();

	/**
	 * Returns the power A status.
	 */
	public abstract String getPowerA();

	/**
	 * Returns the power B status.
	 */
	public abstract String getPowerB();

	/**
	 * Returns the expander status.
	 */
	public abstract String getExpStatus();

	/**
	 * Returns the External Fault 1 status.
	 */
	public abstract String getExt1Fault();

	/**
	 * Returns the External Fault 2 status.
	 */
	public abstract String getExt2Fault();

	/**
	 * Returns the IOC Equipment 1 status.
	 */
	public abstract String getIoc1EqptStatus();

	/**
	 * Returns the IOC Equipment 2 status.
	 */
	public abstract String getIoc2EqptStatus();

	/**
	 * Returns the inactivity timer.
	 */
	public abstract String getInactivityTime();

	/**
	 * Returns the log echo status.
	 */
	public abstract String getLogEcho();

	/**
	 * Returns the output Q level.
	 */
	public abstract String getOutputQLevel();

	/**
	 * Returns the event format setting as a String, like every other accessor in this interface.
	 */
	public abstract String getEvtFormat();
}
