package com.telvenix.dci.sm.logging;

/*************************************************************************
 * Logging mechanism for standard error
 * 
 */
public class StandardErrLoggingMechanism extends AbstractLoggingMechanism {

	/** Singleton instance for standard err logging */
	protected static StandardErrLoggingMechanism singleton = new StandardErrLoggingMechanism();
	
	
	/*************************************************************************
	 * Return a handle to the standard error logging mechanism
	 * 
	 * @return	AbstractLoggingMechanism singleton for standard err error
	 *			mechanism
	 */
	public static AbstractLoggingMechanism getInstance () {
		// All callers share one instance made at class load. The open, close and level hooks below
		// are empty because standard error has nothing to open, close or reconfigure per log.
		return singleton;
	}

	/*************************************************************************
	 * Steps associated with opening this logging mechanism
	 */
	protected void notifyLogOpened (Log aLog) {};

	/*************************************************************************
	 * Steps associated with closing this logging mechanism
	 */
	protected void notifyLogClosed (Log aLog) {};

	/*****************************************************************************
	 * Steps associated with reseting the Logging Level on this mechanism
	 *
	 * @param  aLog	Log being reset
	 * @param  loggingLevel	New logging level
	 */
	void notifyLoggingLevelChange (Log aLog, int loggingLevel) {};

}
