/*
 * Base for destinations that several logs can share. openForLog and closeForLog keep a vector of
 * registered logs: the destination opens when the first log arrives and closes when the last one
 * leaves, with opened, level and closed banners written for each log. logString prefixes each line
 * with level and time, and with the log name when the log is shared. For dated logs it first rolls
 * the destination over if the month or year changed since dateOpened. getLoggingMechanismForString
 * builds a mechanism by class name through its static getInstance.
 */
package com.telvenix.dci.sm.logging;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractLoggingMechanism {
	/**
	 * PrintWriter - output stream for output to the logging mechanism's
	 * destination.
	 */
	PrintWriter printStream = new PrintWriter(System.err);
	/**
	 * dateOpened - the date on which this mechanism was last opened.
	 */
	Date dateOpened;
	/**
	 * Vector logs - the vector of logs who use this logging mechanism.
	 */
	Vector logs = new Vector(10);
	/**
	 * String format for system time.
	 */
	protected static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm:ss:SSS");
	/**
	 * The date format to be used for the compact log files.
	 */
	protected static SimpleDateFormat compactDateFormat = new SimpleDateFormat(
			"MMyyyy");
	/**
	 * Date format. This format provides the short date style.
	 */
	protected static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

	/**
	 * Get the current system date.
	 * 
	 * @return A string representing the current system date, in the short
	 *         date style
	 */
	protected String currentDate() {
		return dateFormat.format(new java.util.Date());
	}

	/**
	 * Get the current system date in a compact format suitable for use in an
	 * output filename.
	 * 
	 * @return A string representing the current system date in the format
	 *         MMyyyy.
	 */
	protected String compactCurrentDate() {
		return compactDateFormat.format(new java.util.Date());

	}

	/**
	 * Get the current system time.
	 * 
	 * @return A string representing the current system time, in the format
	 *         HH:mm:ss:SSS
	 */
	protected String currentTime() {
		return timeFormat.format(new java.util.Date());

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
	 * Return a boolean indicating whether this is a shared log. The default
	 * implementation returns *true*.
	 * 
	 * @return True if this is a shared log; otherwise, false.
	 */
	protected boolean isSharedLog() {
		return true;
	}

	/**
	 * For a shared log named X with separator |, level 3 gives X|L3|14:02:07:123|; an unshared log
	 * drops the name and its separator.
	 */
	protected String loggingPrefix(Log log, int loggingLevel) {
		StringBuffer sb = new StringBuffer();

		if (isSharedLog()) {
			sb.append(log.getName());
			sb.append(log.getLogFieldSeparator());

			sb.append("L");
			sb.append(loggingLevel);
		} else
			sb.append("L" + loggingLevel);

		sb.append(log.getLogFieldSeparator());

		sb.append(currentTime());
		sb.append(log.getLogFieldSeparator());

		return sb.toString();
	}

	/**
	 * This method opens the log file for this log.
	 */
	protected void open(Log log) {
		// Records the open time that hasDateRolledOver, getDate and file naming read; subclasses
		// call this before using dateOpened.
		dateOpened = new Date();
	}

	/**
	 * This method closes the log file for this log.
	 */
	protected synchronized void close() {
		printStream = new PrintWriter(System.err);
	}

	/**
	 * This method notifies the mechanism that a new log is open. Output the log
	 * delimiter and the log opening date and time.
	 * 
	 * @param log
	 *            The log that has been opened
	 */
	protected synchronized void notifyLogOpened(Log log, int loggingLevel) {
		printStream.println("\n++++++++++++++++\n");
		printStream.println("Log " + log.getName() +
				" opened on " + currentDate() + " at " +
				currentTime());

		// Writes the level line straight after the banner, so each opening records the level in
		// effect.
		notifyLoggingLevelChange(log, loggingLevel);
	}

	/**
	 * This method notifies the mechanism that the named log is now closed.
	 * Output the log closing date and time.
	 * 
	 * @param log
	 *            The log that has been closed
	 */
	protected synchronized void notifyLogClosed(Log log) {
		printStream.println("Log " + log.getName() +
				" closed on " + currentDate() + " at " +
				currentTime());
	}

	synchronized void notifyLoggingLevelChange(Log log, int loggingLevel) {
		printStream.println("Log " + log.getName() +
				" is logging at level " + loggingLevel +
						" at " + currentTime());
	}

	/**
	 * Open the mechanism for the given log. The destination is opened only
	 * when no log uses it yet; the log is then registered with this mechanism.
	 * 
	 * @param log
	 */
	synchronized void openForLog(Log log, int loggingLevel) {
		// Only the first registration opens the destination; later logs share it.
		if (logs.size() <= 0)
			open(log);

		// A log already registered is ignored, so no second banner is written.
		if (logs.contains(log) == false) {
			logs.addElement(log);
			notifyLogOpened(log, loggingLevel);
		}
	}

	/**
	 * Close the mechanism for the given log.
	 */
	synchronized void closeForLog(Log log) {
		// Closing a log that was never registered does nothing.
		if (logs.contains(log)) {
			logs.removeElement(log);
			notifyLogClosed(log);

			// Now, if there are no more logs using this destination, close
			// the destination.
			if (logs.size() <= 0) {
				close();
			}
		}
	}

	/**
	 * This method determines whether we have to roll the log over to a new
	 * month.
	 * 
	 * @return A boolean indicating whether the month or year has changed since
	 *         the log was opened.
	 */
	protected boolean hasDateRolledOver() {
		boolean needRoll = false;

		// Compares month and year only: a log opened in December rolls in January because the year
		// differs, while one opened earlier in the same month does not.
		int todaysMonth = Calendar.getInstance().get(Calendar.MONTH);
		int todaysYear = Calendar.getInstance().get(Calendar.YEAR);

		Calendar logOpenedCalendar = Calendar.getInstance();
		logOpenedCalendar.setTime(dateOpened);

		int logOpenedMonth = logOpenedCalendar.get(Calendar.MONTH);
		int logOpenedYear = logOpenedCalendar.get(Calendar.YEAR);

		if ((todaysYear != logOpenedYear) || (todaysMonth != logOpenedMonth))
			needRoll = true;
		else
			needRoll = false;

		return needRoll;
	}

	/**
	 * Roll the log over, closing it and reopening it.
	 */
	protected void rollLogOver() {
		// The last log enumerated is handed to open.
		Enumeration e = logs.elements();
		// After the loop this holds the last log in vector order, which is the one passed to open
		// for naming the new destination.
		Log log = null;
		// close each of the logs
		for (; e.hasMoreElements();) {
			log = (Log) e.nextElement();
			// Closed banners are written before close, so they reach the old destination.
			notifyLogClosed(log);
		}
		// close runs before open so the old destination is released and dateOpened is renewed,
		// which stops hasDateRolledOver from firing again on the next line.
		close();
		open(log);

		// reopen each of the logs at its current logging level
		e = logs.elements();
		for (; e.hasMoreElements();) {
			log = (Log) e.nextElement();
			// Opened banners go to the new destination at each log's current level.
			notifyLogOpened(log, log.getLoggingLevel());
		}
	}

	/**
	 * This method logs the given string for the current log at the given
	 * logging level.
	 * 
	 * @param log
	 *            The log in question
	 * @param loggingLevel
	 *            The logging level to be used
	 * @param logString
	 *            A string to be output to the log
	 */

	protected synchronized void logString(Log log, int loggingLevel,
			String logString) {
		// The roll happens before the write, so the first line after a month change lands in the
		// new destination; rollLogOver runs under this method's lock.
		if (isDatedLog() && hasDateRolledOver())
			rollLogOver();

		printStream.println(new StringBuilder(loggingPrefix(log, loggingLevel))
				.append(logString).toString());
		// Needed for the initial System.err writer, which does not flush on its own.
		printStream.flush();
	}

	/**
	 * This static method will return a logging mechanism for the named
	 * mechanism.
	 * 
	 * @param mechanismString
	 *            A String with the class name of a logging mechanism
	 * @throws Exception
	 */
	static AbstractLoggingMechanism getLoggingMechanismForString(
			String mechanismString) throws Exception {
		// Throws ClassNotFoundException for an unknown name; a class that is not a subclass is
		// rejected below with the same exception type.
		Class loggingMechanismClass = Class.forName(mechanismString);
		Class abstractLoggingMechanismClass = com.telvenix.dci.sm.logging.AbstractLoggingMechanism.class;

		// Check that mechanismString is a subclass of logging mechanism. If it
		// isn't, then throw an exception.
		if (!abstractLoggingMechanismClass
				.isAssignableFrom(loggingMechanismClass))
			throw new ClassNotFoundException(
					"Error: Logging Mechanism Class " +
							mechanismString +
							" is not a legal subclass of AbstractLoggingMechanism!");

		// OK. We now know it's a subclass. Create a method and invoke it to
		// return the logging mechanism.
		Method getInstanceMethod = loggingMechanismClass
				.getMethod("getInstance");

		// getMethod finds only a public no-argument getInstance, else it throws
		// NoSuchMethodException; for a static method invoke ignores the receiver, so passing the
		// Class object works.
		return (AbstractLoggingMechanism) getInstanceMethod
				.invoke(loggingMechanismClass);

	}

	/**
	 * Provide a friendly name for this logging mechanism for debugging
	 * purposes.
	 */
	public String getName() {
		return getClass().getName();
	}

	/**
	 * Get a string version of the date the log was opened.
	 * 
	 * @return String version of the dateOpened time.
	 */
	public String getDate() {
		// Requires open to have run; before that dateOpened is null.
		return dateOpened.toString();
	}

	public PrintWriter getPrintWriter() {
		return printStream;
	}

}
