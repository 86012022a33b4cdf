package com.telvenix.dci.sm.logging;

/*************************************************************************
 * Logging mechanism which implements a default mechanism whereby logging
 * continues
 * 
 * 
 */
public class UiFileLoggingMechanism extends AbstractFileLoggingMechanism {

	/*************************************************************************
	 * Return a new instance of an AbstractLoggingMechanism for the UI
	 * log file.
	 *
	 * @return	AbstractLoggingMechanism instance for file logging
	 */
	public static AbstractLoggingMechanism getInstance () {
		// Each call returns a fresh mechanism with its own file state.
		return new UiFileLoggingMechanism();
	}

	/*************************************************************************
	 * Detect if the Log file should be dated
	 *
	 * @return	boolean  Should the Log be dated?
	 */
	protected boolean isDatedLog () {
		// Not dated, so the UI file keeps one name and never rolls by day.
		return false;
	}

	/*************************************************************************
	 * Detect if the Log file should be shared by more than one log
	 *
	 * @return	boolean  Should the Log be shared?
	 */
	protected boolean isSharedLog () {
		// Not shared, so the log-name field in loggingPrefix is never written.
		return false;
	}

	/*************************************************************************
	 * Format the logging prefix for a standard Logging Mechanism
	 *
	 * @param	loggingLevel
	 *
	 * @return String	Logging prefix for UI Log
	 */
	protected String loggingPrefix (Log log, int loggingLevel) {
		StringBuffer sb = new StringBuffer();

		if (isSharedLog()) {
			sb.append(log.getName());
			sb.append(log.getLogFieldSeparator());
		}

		// Levels 5 and 6 are the ones UiLog.trace and UiLog.debug pass. Any other level is
		// labelled "None".
		switch(loggingLevel) {
			case Log.TRACE_LEVEL:
				sb.append("Trace");
				break;
			case Log.DEBUG_LEVEL:
				sb.append("Debug");
				break;
			default:
				sb.append("None");
				break;
		}
		// The trailing separator lets the message follow directly, giving
		// "Debug<sep><time><sep>message".
		sb.append(log.getLogFieldSeparator());

		sb.append(currentTime());

		sb.append(log.getLogFieldSeparator());

		return sb.toString();
	}

}
