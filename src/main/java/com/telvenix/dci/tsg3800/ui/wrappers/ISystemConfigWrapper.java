package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * System Config (set in) input format (i.e.<code>SYSTEM-CONFIG...</code>).
 * 
 */
public interface ISystemConfigWrapper extends IMessageWrapper
{
    public String getAid();
    public String getAidType();
    public String getDelay();
	public String getRefAid();
	public String getRefMode();
	public String getAS();
	public String getAR();
	/**
	 * Date and time come back as separate strings; combining or parsing them is up to the caller.
	 */
	public String getDate();
	public String getTime();
	public String getName();
    
}
