/*
 * File mechanism for a log that is neither shared nor dated. getInstance gives
 * getLoggingMechanismForString a new instance on each call, the file name carries the log name,
 * and each line's prefix spells out the level as a word instead of using the L-number form.
 */
package com.telvenix.dci.sm.logging;

public class DCIFileLoggingMechanism extends AbstractFileLoggingMechanism {
	public static AbstractLoggingMechanism getInstance() {
		return new com.telvenix.dci.sm.logging.DCIFileLoggingMechanism();
	}

	/**
	 * Return a boolean indicating whether this is a dated log.
	 * 
	 * @return True if this is a dated log; otherwise, false.
	 */
	protected boolean isDatedLog() {
		return false;
	}

	/**
	 * Return a boolean indicating whether this is a shared log.
	 * 
	 * @return True if this is a shared log; otherwise, false.
	 */
	protected boolean isSharedLog() {
		return false;
	}

	/**
	 * Return the prefix for this log statement.
	 * 
	 * @return A string representing the prefix for this log statement that
	 *         occurs before the statement argument itself.
	 */
	protected String loggingPrefix(Log log, int loggingLevel) {
		// With separator | a warning at 14:02:07:123 gives Warning|14:02:07:123|; a level outside
		// the six constants gives None.
		StringBuffer sb = new StringBuffer();

		// isSharedLog returns false here, so the name is added only if a subclass overrides it.
		if (isSharedLog()) {
			sb.append(log.getName());
			sb.append(log.getLogFieldSeparator());
		}

		switch (loggingLevel) {
		case Log.CRITICAL_ERROR_LEVEL:
			sb.append("Critical");
			break;
		case Log.ERROR_LEVEL:
			sb.append("Error");
			break;
		case Log.WARNING_LEVEL:
			sb.append("Warning");
			break;
		case Log.INFO_LEVEL:
			sb.append("Info");
			break;
		case Log.TRACE_LEVEL:
			sb.append("Trace");
			break;
		case Log.DEBUG_LEVEL:
			sb.append("Debug");
			break;
		default:
			sb.append("None");
		}

		sb.append(log.getLogFieldSeparator());

		sb.append(currentTime());
		sb.append(log.getLogFieldSeparator());

		return sb.toString();
	}
}
