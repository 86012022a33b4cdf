package com.telvenix.dci.sm.logging;

import com.telvenix.dci.sm.constants.IDCI;

/*************************************************************************
 * Class providing static UI logging services
 * 
 */
public class UiLog implements IDCI {

	/** Singleton instance of UI log */
	protected static Log singleton = new MultiThreadLog("UILog");


	/*************************************************************************
	 * Return the Singleton instance of the UI Logging function
	 *
	 * @return	Log singleton for UI Logging
	 */
	public static Log getInstance () {
		return singleton;
	}

	/*************************************************************************
	 * Log the string associated with a UI trace or debug
	 *
	 * @param logString		String to be logged
	 * @param errorLevel	Level of this logging call
	 *
	 */
	public synchronized static void logString (String logString, int errorLevel) {
		// This takes the UiLog class lock, then MultiThreadLog takes the instance lock. trace and
		// debug re-enter the class lock, which Java allows.
		singleton.logString(logString, errorLevel);
	}

	/*************************************************************************
	 * Log the data associated with a UI Trace log
	 *
	 * @param logString	String to be logged with Trace level
	 */
	public synchronized static void trace (String logString) {
		// Level 5 is written only while the log's current level is 5 or higher; debug's level 6
		// needs 6.
		logString(logString, Log.TRACE_LEVEL);
	}

	/*************************************************************************
	 * Log the data associated with a UI Debug log
	 *
	 * @param logString	String to be logged with Debug level
	 */
	public synchronized static void debug (String logString) {
		logString(logString, Log.DEBUG_LEVEL);
	}

}
