package com.telvenix.dci.sm.pd.utility;

/**
 * Interface that describes the response to be passed back to the PD when it sends an 
 * AttemptLogonCommand.
 */
public interface ILogonResponse {
	
	/**
	 * Passes back the response code of the logon attempt.
	 */
	public void setLogonResponse(int rc);
	
	/**
	 * Returns the implementer's connection name. This interface places no rule on its value.
	 */
	public String getConnectionName();
}
