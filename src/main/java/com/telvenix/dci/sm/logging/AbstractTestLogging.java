package com.telvenix.dci.sm.logging;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.context.impl.ApplicationContext;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.context.impl.UIRouter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import junit.framework.TestCase;

public abstract class AbstractTestLogging extends TestCase implements IDCI {

	/**
	 * A context which can be used for testing.
	 */
	protected static IUIRouter testUIRouter;

	protected static IApplicationContext testAppContext;

	protected static IPDRouter testPDRouter;

	/**
	 * Constants to be used for testing logging.
	 */
	protected static final String LOG_TEST_BEGIN = "******************************* BEGIN LOG TEST *******************************";

	protected static final String LOG_TEST_END = "******************************** END LOG TEST ********************************";
	
	protected static final String LOG_DCI_CRITICAL = "Critical";
	
	protected static final String LOG_DCI_ERROR = "Error";
	
	protected static final String LOG_DCI_WARNING = "Warning";
	
	protected static final String LOG_DCI_TRACE = "Trace";

	protected static final String LOG_DCI_INFO = "Info"; 

	protected static final String LOG_DCI_DEBUG = "Debug";

	protected static final String LOG_DCI_LEVEL = "DebugShouldNotWrite";

	protected static final String LOG_TL_SEND = "Send";

	protected static final String LOG_TL_RECEIVE = "Receive";

	private String currentFileName;

	protected String IDString;

	private AbstractFileLoggingMechanism currentFileLoggingMechanism = null;

	private MultiThreadLog currentLog = null;

	/**
	 * AbstractLogTest - constructor for abstract class. Should not be called by
	 * anyone but sub-classes.
	 * 
	 */
	public AbstractTestLogging() {
		this("AbstractLogTest");
	}

	/**
	 * AbstractLogTest - constructor for abstract class. Should not be called by
	 * anyone but sub-classes.
	 * 
	 * @param name
	 *            The name to be associated with this test
	 */
	public AbstractTestLogging(String name) {
		super(name);
	}

	protected abstract String getFileMechanismName();


	/**
	 * Create the context objects and look up the log and file logging
	 * mechanism under test.
	 * 
	 */
	protected void setUp() {
		try {
			testUIRouter = new UIRouter();
			testAppContext = new ApplicationContext(testUIRouter);

			testPDRouter = (PDRouter) testAppContext.getPDRouter();

		} catch (Exception e) {
			fail("Initialization of context objects failed: " + e);
		}

		String lFileMechanismName = getFileMechanismName();

		try {
			if (lFileMechanismName == Log.DCI_FILE_MECHANISM) {
				currentLog = (MultiThreadLog) DCILog.singleton;
				currentFileLoggingMechanism = (AbstractFileLoggingMechanism) currentLog
						.getLoggingMechanism(lFileMechanismName);
			} else if (lFileMechanismName == Log.TL1_FILE_MECHANISM) {
				currentLog = (MultiThreadLog) TL1Log.singleton;
				currentFileLoggingMechanism = (AbstractFileLoggingMechanism) currentLog
						.getLoggingMechanism(lFileMechanismName);
			} else if (lFileMechanismName == Log.UI_FILE_MECHANISM) {
				currentLog = (MultiThreadLog) UiLog.singleton;
				currentFileLoggingMechanism = (AbstractFileLoggingMechanism) currentLog
						.getLoggingMechanism(lFileMechanismName);
			} else {
				System.out
						.println("\n*\n*\n*UNKNOWN LOG MECHANISM REQUESTED\n*\n*");
			}
			currentFileName = currentFileLoggingMechanism.getFileName();
			IDString = currentFileName + "__"
					+ currentFileLoggingMechanism.getDate();
		} catch (Exception e) {
			fail("Initialization of log objects failed: " + e);
		}

	}

	/**
	 * test a - set the log level, set the router
	 */
	public void testa() {

		// 6 is the debug logging level
		currentLog.setLoggingLevel(Log.DEBUG_LEVEL);
		DCILog.setRouter(testPDRouter);
	}

	/**
	 * Intentionally empty.
	 */
	public void testz() {

	}

	/**
	 * getExpectedLogString -- Build the string expected to be returned in the
	 * log end.
	 */
	protected String getExpectedLogString(String errorLevel) {
		StringBuffer lReturn = new StringBuffer();

		if (errorLevel.equalsIgnoreCase(LOG_DCI_CRITICAL)) {
			lReturn.append(LOG_DCI_CRITICAL).append(" ");
			lReturn.append("ErrorClass::ErrorMethod, ErrorID: Error, Other Data: ");
			lReturn.append(IDString);
			return lReturn.toString();
		}
		if (errorLevel.equalsIgnoreCase(LOG_DCI_ERROR)) {
			lReturn.append(LOG_DCI_ERROR).append(" ");
			lReturn.append("ErrorClass::ErrorMethod, ErrorID: Error, Other Data: ");
			lReturn.append(IDString);

			return lReturn.toString();
		}

		if (errorLevel.equalsIgnoreCase(LOG_DCI_WARNING)) {

			lReturn.append(LOG_DCI_WARNING).append(" ");
			lReturn
					.append("ErrorClass::ErrorMethod, ErrorID: Error, Exception: Warning Message Here, Other Data: ");
			lReturn.append(IDString);
			return lReturn.toString();
		}

		if (errorLevel.equalsIgnoreCase(LOG_DCI_TRACE)) {
			lReturn.append(LOG_DCI_TRACE).append(" ");
			lReturn.append(LOG_DCI_TRACE).append(":: ");
			lReturn.append(IDString);
			return lReturn.toString();

		}

		if (errorLevel.equalsIgnoreCase(LOG_DCI_INFO)) {

			lReturn.append(LOG_DCI_INFO).append(" ");
			lReturn
					.append("General Information Info Message, ErrorID: Information, Exception: Information Message Here, Other Data: ");
			lReturn.append(IDString);
			return lReturn.toString();
		}

		if (errorLevel.equalsIgnoreCase(LOG_DCI_DEBUG)) {
			lReturn.append(LOG_DCI_DEBUG).append(" ");
			lReturn.append("Debug:: ");
			lReturn.append(IDString);
			return lReturn.toString();
		}
		if (errorLevel.equalsIgnoreCase(LOG_DCI_LEVEL)) {
			// since this should not be written
			lReturn.append(LOG_DCI_DEBUG).append(" ");
			lReturn.append(LOG_DCI_LEVEL).append(":: ");
			lReturn.append(IDString);
			return lReturn.toString();
		}
		if (errorLevel.equalsIgnoreCase(LOG_TL_SEND)) {

			lReturn.append(LOG_TL_SEND).append(" ");
			lReturn.append(LOG_TL_SEND).append(":: ");
			lReturn.append(IDString);
			return lReturn.toString();
		}
		if (errorLevel.equalsIgnoreCase(LOG_TL_RECEIVE)) {

			lReturn.append(LOG_TL_RECEIVE).append(" ");
			lReturn.append(LOG_TL_RECEIVE).append(":: ");
			lReturn.append(IDString);

			return lReturn.toString();
		}
		return null;
	}

	private String getComparator(String aLine) {
		StringTokenizer aTokenizer = new StringTokenizer(aLine, "|");
		if (aTokenizer.countTokens() >= 3) {
			StringBuffer aBuffer = new StringBuffer();
			// go through the entire token list and add all but 2 and 3, the level set off by a
			// space as in the expected strings
			aBuffer.append(aTokenizer.nextToken()).append(" ");
			aTokenizer.nextToken();
			aTokenizer.nextToken();
			while (aTokenizer.hasMoreTokens()) {
				aBuffer.append(aTokenizer.nextToken());
			}
			return aBuffer.toString();
		}
		return "";
	}

	/**
	 * detectWrite -- indicates whether a line matching 'targetString' was
	 * written to the log file after the line ending with the test anchor
	 * (IDString).
	 * 
	 * @param targetString
	 *            the String to search for after the anchor line.
	 * 
	 * @return 'true' if a matching line follows the anchor line; otherwise,
	 *         false.
	 */

	protected boolean detectWrite(String targetString) {
		boolean lReturn = false;
		BufferedReader lIn;
		String lLine, lLogStartLine;

		// The following 'try' block opens the log file for read.
		try {
			lIn = new BufferedReader(new FileReader(currentFileName));
			lLine = "";
		} catch (FileNotFoundException fnfe) {
			fail("Could not open file: " + currentFileName);
			return false;
		}

		try {
			// Advance the *in* cursor to the anchor line.
			while ((lLine != null) && !lLine.endsWith(IDString))
				lLine = lIn.readLine();

			if (lLine != null && lLine.endsWith(IDString)) {
				goEof: while (lLine != null) {
					// Compare the line without its logging level and time
					// fields.
					lLogStartLine = getComparator(lLine);
					if (targetString.equals(lLogStartLine)) {
						// This means the log statement of interest was written
						// to the log
						lReturn = true;
						lLine = null;
						break goEof;
					}
					lLine = lIn.readLine();
				} // goEof
			} else {
				// If we did not find the anchor, then we cannot test for a
				// written log statement
				fail("Could not get log test anchor.");
			}
		} catch (IOException e) {
			// File error
			fail("File error: " + e);
		} finally {
			try {
				lIn.close();
			} catch (IOException ioe) {
				System.out.println("LogTest: Error closing file");
			}
		}

		return lReturn;
	}
}
