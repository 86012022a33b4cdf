package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Single-valued getters for one module, all returned as strings; none takes a row index.
 */
public interface IInitialConfigWrapper extends IMessageWrapper

{
	/**
	 * Returns the Module Aid.
	 * 
	 * @return Aid.
	 */

	public abstract String getAid();

	/**
	 * Returns the Module Status.
	 * 
	 * @return Status.
	 */

	public abstract String getStatus();

	/**
	 * Returns the Module Type.
	 * 
	 * @return Module Type.
	 */

	public abstract String getType();

	/**
	 * Returns the Alarm highest severity seen on the module
	 * 
	 * @return Alarm highest severity seen on the module
	 */

	public abstract String getHighestAlarm();

	/**
	 * @return the software revision.
	 */

	public abstract String getSoftwareRevision();

	/**
	 * Returns the software part.
	 * 
	 * @return software part.
	 */

	public abstract String getSoftwarePart();

}
