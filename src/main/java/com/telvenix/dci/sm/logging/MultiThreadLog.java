package com.telvenix.dci.sm.logging;

/**************************************************************************
 *
 *  Log which is used in case the log may be used by multiple threads
 */
public class MultiThreadLog extends Log {

	/*************************************************************************
	 * Constructor
	 *
	 * @param name		Log name
	 */
	public MultiThreadLog (String name) {
		// The name given here is the one callers pass to the base Log; every entry is later
		// prefixed with the writing thread's name.
		super(name);
	}

	/*************************************************************************
	 * Log the string associated with the log, prefixed with the current
	 * thread name
	 *
	 * @param logString		String to be logged
	 * @param loggingLevel	Level of this logging call
	 *
	 */
	public synchronized void logString(String logString, int loggingLevel) {
		// Filtered calls return before the thread-name prefix is built, so a dropped entry costs
		// no string concatenation.
		if (loggingLevel <= currentLoggingLevel) {
			super.logString(Thread.currentThread().getName() + logFieldSeparator + logString,loggingLevel);
		}
	}

}
