/*
 * Turns ErrorMessage string messages into one line of text each and sends it to a registered
 * window observer. update pulls the ErrorMessage entry out of an envelope and passes it to
 * displayErrorDialog. That method looks up a pattern by ErrorID in properties loaded at
 * construction, fills it from the message fields and prefixes the error location. It then routes
 * the text by ErrorLevel to sendToTL1Window. If no window is set, the text is built and then
 * dropped.
 */
package com.telvenix.dci.sm.context.impl;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.Properties;

public class ErrorHandler implements IObserver, IDCI {

	public static final String CRITICAL_MSG = "Critical Error";
	public static final String ERROR_MSG = "Error";
	public static final String WARNING_MSG = "Warning";
	public static final String INFO_MSG = "Information";

	public static final int INFO_LEVEL = 4;
	public static final int WARNING_LEVEL = 3;
	public static final int ERROR_LEVEL = 2;
	public static final int CRITICAL_LEVEL = 1;

	/**
	 * Receives every formatted message. While it is null, sendToTL1Window discards the output.
	 */
	private IObserver myTL1Window = null;

	Properties errorProperties;
	Properties applicationProperties;

	String language;

	public ErrorHandler() {
		this(null);
	}

	/**
	 * Error patterns load before any message can arrive, so the window may be null here and
	 * supplied later through setTL1Window.
	 */
	public ErrorHandler(IObserver TL1Window) {
		myTL1Window = TL1Window;
		loadProperties();
	}

	public void setTL1Window(IObserver TL1Window) {
		myTL1Window = TL1Window;
	}

	public void displayErrorDialog(IStringMessage errorMessage) {
		if (errorMessage != null) {
			String msgID = errorMessage.getMessageID();
			// Only messages whose ID is ErrorMessage are handled; any other ID is ignored.
			if (msgID.equals("ErrorMessage")) {
				// Get parameters from error message
				String exception = errorMessage.getString("Exception");
				// Placeholders map as {0}=Exception, {1}=AdditionalInfo and {2}=OptionalInfo.
				// ErrorID only selects the pattern, and ErrorLocation only prefixes the result.
				String errorid = errorMessage.getString("ErrorID");
				String errorLocation = errorMessage.getString("ErrorLocation");
				String additionalInfo = errorMessage.getString("AdditionalInfo");
				String optionalInfo = errorMessage.getString("OptionalInfo");

				// set parameters in correct order
				Object[] args = { exception, additionalInfo, optionalInfo };
				// Get message from properties for ErrorID
				String message = errorProperties.getProperty(errorid);
				// An unknown ErrorID prints every loaded pattern to standard output and falls back
				// to {0}, which shows only the exception text. For example, location Parser with
				// exception Timeout gives "Parser:  Timeout".
				if (message == null) {
					errorProperties.list(System.out);
					message = "{0}";
				}
				// Set parameter in message
				String displayMessage = errorLocation + ":  "
						+ MessageFormat.format(message, args);

				// Get error level from message
				String errorLevel = errorMessage.getString("ErrorLevel");
				// ErrorLevel must be a decimal integer string. A non-numeric or null value throws
				// NumberFormatException out of this method before anything is sent.
				Integer level = new Integer(errorLevel);

				// Delegate handling of error
				handleError(level.intValue(), displayMessage);
			}
		}
	}

	/**
	 * Levels 1 to 4 each reach the window, and any other number is dropped with no output. All
	 * four levels pass the same black color attribute.
	 */
	private void handleError(int errorLevel, String message) {
		if (errorLevel == CRITICAL_LEVEL) {
			showCriticalError(message);
		} else if (errorLevel == ERROR_LEVEL) {
			showErrorError(message);
		} else if (errorLevel == WARNING_LEVEL) {
			showWarningError(message);
		} else if (errorLevel == INFO_LEVEL) {
			showInfoError(message);
		}
	}

	private void showCriticalError(String message) {
		sendToTL1Window(message, String.valueOf(Color.black.getRGB()));
	}

	private void showErrorError(String message) {
		sendToTL1Window(message, String.valueOf(Color.black.getRGB()));
	}

	private void showWarningError(String message) {
		sendToTL1Window(message, String.valueOf(Color.black.getRGB()));
	}

	private void showInfoError(String message) {
		sendToTL1Window(message, String.valueOf(Color.black.getRGB()));
	}

	/**
	 * Wraps the text as a NotifyTL1ResponseMessage inside a TL1WindowCommand envelope. Attributes
	 * holds the color as its packed RGB int in decimal text; black gives 0xFF000000, sent as
	 * "-16777216".
	 */
	private void sendToTL1Window(String message, String attributes) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("TL1WindowCommand");
		IStringMessage lMessage = new StringMessage("NotifyTL1ResponseMessage");
		lMessage.setString("Response", message);
		lMessage.setString("Attributes", attributes);
		lEnvelope.addMessage(lMessage);

		if (myTL1Window != null) {
			myTL1Window.update(lEnvelope);// Send the formated response to TL1
		}
	}

	public void update(IMessageEnvelope changeMessage) {
		// An envelope without an ErrorMessage entry is ignored.
		if (changeMessage != null) {
			IStringMessage errorMessage = (StringMessage) changeMessage
					.getMessage("ErrorMessage");
			if (errorMessage != null) {
				displayErrorDialog(errorMessage);
			}
		}
	}

	/**
	 * The file is user.dir + "/properties/config/" + the name: "en" gives error.properties and
	 * "de" gives error_de.properties. Any other language leaves the name null, so loading fails
	 * and is logged.
	 */
	protected void loadProperties() {
		String lPath = File.separator + "properties" + File.separator + "config" + File.separator;
		String lErrorFileName = null;

		// The path is resolved against the process working directory, not the classpath.
		String lDir = System.getProperty("user.dir");
		language = SynCraftConfig.LANGUAGE();

		if (language.equals("en")) {
			lErrorFileName = "error.properties";
		} else if (language.equals("de")) {
			lErrorFileName = "error_de.properties";
		} else {
			DCILog.debug("Language not found in application properties file");
		}
		try {
			// The table is created before the file is opened, so a failed load leaves it empty
			// rather than null. Every later lookup then takes the {0} fallback.
			errorProperties = new Properties();

			File lErrorProperties = new File(lDir + lPath + lErrorFileName);
			FileInputStream inPropsStream = new FileInputStream(lErrorProperties);
			errorProperties.load(inPropsStream);
		} catch (Exception e) {
			DCILog.debug("Loading of Error Messages failed");
		}
	}
}
