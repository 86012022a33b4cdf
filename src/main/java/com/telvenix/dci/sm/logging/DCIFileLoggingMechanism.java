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
		StringBuffer sb = new StringBuffer();

		if (isSharedLog()) {
			sb.append(log.getName());
			sb.append(log.getLogFieldSeparator());
		}

		switch (loggingLevel) {
		case 1:
			sb.append("Critical");
			break;
		case 2:
			sb.append("Error");
			break;
		case 3:
			sb.append("Warning");
			break;
		case 4:
			sb.append("Info");
			break;
		case 5:
			sb.append("Trace");
			break;
		case 6:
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
