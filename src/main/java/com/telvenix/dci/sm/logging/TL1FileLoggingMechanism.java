package com.telvenix.dci.sm.logging;

import java.util.Calendar;

/*************************************************************************
 * Logging mechanism which implements a default mechanism whereby logging
 * continues
 * 
 */
public class TL1FileLoggingMechanism extends AbstractFileLoggingMechanism {

	/*************************************************************************
	 * Return a new instance of an AbstractLoggingMechanism for the TL1
	 * log file.
	 *
	 * @return	AbstractLoggingMechanism instance for file logging
	 */
	public static AbstractLoggingMechanism getInstance () {
		// Each call returns a fresh mechanism, unlike the standard error singleton, so each log
		// owns its own file state.
		return new TL1FileLoggingMechanism();
	}

	/*************************************************************************
	 * Detect if the Log file should be dated
	 *
	 * @return	boolean  Should the Log be dated?
	 */
	protected boolean isDatedLog () {
		// A dated file is what makes hasDateRolledOver below matter for this mechanism.
		return true;
	}

	/*************************************************************************
	 * Determine if the date has rolled over
	 *
	 * @return	boolean		Has date rolled over
	 */
	protected boolean hasDateRolledOver() {
		int todaysMonth;
		int todaysYear;
		int todaysDate;
		int logOpenedMonth;
		int logOpenedYear;
		int logOpenedDate;
		boolean needRoll = false;

		todaysMonth = Calendar.getInstance().get(Calendar.MONTH);
		todaysYear = Calendar.getInstance().get(Calendar.YEAR);
		todaysDate = Calendar.getInstance().get(Calendar.DATE);

		Calendar logOpenedCalendar = Calendar.getInstance();
		// dateOpened must already be set when this runs, which means the log has been opened.
		logOpenedCalendar.setTime(dateOpened);

		logOpenedMonth = logOpenedCalendar.get(Calendar.MONTH);
		logOpenedYear = logOpenedCalendar.get(Calendar.YEAR);
		logOpenedDate = logOpenedCalendar.get(Calendar.DATE);

		// This compares calendar days, not elapsed time. A log opened at 23:50 on 31 Dec and
		// checked at 00:05 reports a rollover because the year differs, while one opened at 00:05
		// reports none until midnight.
		if ((todaysYear == logOpenedYear) && (todaysMonth == logOpenedMonth) && (todaysDate == logOpenedDate)) {
			needRoll = false;
		} else {
			needRoll = true;
		}

		return needRoll;
	}

	/*************************************************************************
	 * Detect if the Log file should be shared by more than one log
	 *
	 * @return	boolean  Should the Log be shared?
	 */
	protected boolean isSharedLog () {
		// Not shared, so the log-name field in loggingPrefix is never written for this mechanism.
		return false;
	}

	/*************************************************************************
	 * Format the logging prefix for a standard Logging Mechanism
	 *
	 * @param	loggingLevel
	 *
	 * @return String	Logging prefix for TL1 Log
	 */
	protected String loggingPrefix (Log log, int loggingLevel) {
		StringBuffer sb = new StringBuffer();

		if (isSharedLog()) {
			sb.append(log.getName());
			sb.append(log.getLogFieldSeparator());
		}

		// Levels 1 and 2 are the ones TL1Log.receive and TL1Log.send pass. Any other level is
		// labelled "None".
		switch(loggingLevel) {
			case Log.RECEIVE_LEVEL:
				sb.append("Receive");
				break;
			case Log.SEND_LEVEL:
				sb.append("Send");
				break;
			default:
				sb.append("None");
				break;
		}
		// The trailing separator lets the message follow directly, giving
		// "Receive<sep><time><sep>message".
		sb.append(log.getLogFieldSeparator());

		sb.append(currentTime());

		sb.append(log.getLogFieldSeparator());

		return sb.toString();
	}

}
