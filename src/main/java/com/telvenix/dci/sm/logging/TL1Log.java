package com.telvenix.dci.sm.logging;

import com.telvenix.dci.sm.utility.LogTimer;

/*************************************************************************
 * Class providing static TL1 logging services
 * 
 */
public class TL1Log  {

	/**
	 * This name is handed to the MultiThreadLog, so other code can look the log up by it.
	 */
	public static final String LOG_NAME = "TL1Log";
	
	/** Singleton instance of TL1 log */
	protected static Log singleton = new MultiThreadLog(LOG_NAME);
	/**
	 * One timer is shared by every caller of this class.
	 */
	private static LogTimer logTimer = new LogTimer();
	
	/*************************************************************************
	 * Return the Singleton instance of the TL1 Logging function
	 *
	 * @return	Log singleton for TL1 Logging
	 *
	 */
	public static Log getInstance () {
		return singleton;
	}

	/*************************************************************************
	 * Log the string associated with a TL1 receive or send, backing up the
	 * log file first if it has grown too large
	 *
	 * @param logString		String to be logged
	 * @param errorLevel	Level of this logging call
	 *
	 */
	public static void logString (String logString, int errorLevel) {
		// The size check and any backup run before each write, so the entry below goes to whatever
		// file remains after the backup.
		if (logTimer.checkFileSize("TL1")) {
			logTimer.doBackUp();
		}
		singleton.logString(logString, errorLevel);
	}
	
	/*************************************************************************
	 * Log the data associated with a TL1 Receive log
	 *
	 * @param logString	String to be logged with Receive level
	 */
	public static void receive (String logString) {
		// Level 1 is labelled "Receive" by TL1FileLoggingMechanism; send below uses 2, labelled
		// "Send".
		logString(logString, Log.RECEIVE_LEVEL);
	}

	/*************************************************************************
	 * Log the data associated with a TL1 Send log
	 *
	 * @param logString	String to be logged with Send level
	 */
	public static void send (String logString) {
		logString(logString, Log.SEND_LEVEL);
	}

}
