/*
 * Validates one numeric text field of the system configuration, the pull-in range or the wait
 * time, chosen by fieldName. isVerifiedError parses the text, checks it against that field's
 * inclusive range and always builds an HTML message that quotes the entered value. execute shows
 * the message only when the check fails.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class SystemConfigVerifier extends THAbstractVerifier implements
		IExecuteCommand, ITIMEHUB5500 {
	private static final String TITLE = "Input Error - System Configuration";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDERROR_PIRANGE_TEXT = "</b></font> for PIRANGE is incorrect.<br><br>The expected value is <font color=\"green\"> <b> 10 to 10,000</b> </font>";
	private static final String ENDERROR_WTRSS_TEXT = "</b></font> for WTRSS is incorrect.<br><br>The expected value is <font color=\"green\"> <b> 0 to 1,000</b> </font>";

	protected IEditPanel editPanel;

	public SystemConfigVerifier(INodeView nodeView,
			IMessageWrapper messageWrapper, JComponent component,
			String fieldName) {
		super(nodeView, messageWrapper, component, fieldName);
		title = TITLE;
		width = 360;
		height = 200;
	}

	public void execute() {
		if (isVerifiedError())
			displayVerifierPanel(360, 200);
	}

	public boolean isVerifiedError() {
		boolean errorFound = false;
		JTextField editableText = (JTextField) component;
		String text = editableText.getText();
		if (text.length() <= 0) { // text should not be empty
			errorFound = true;
		} else {
			// Any value below zero is an error. This also covers text that getNumber cannot parse,
			// since it returns -1 for that. Field names other than the two known ones accept any
			// non-negative number.
			double value = -1;

			value = getNumber(text);
			if (value >= 0) {
				// Example: "5" for PullInRange is below 10 and is an error; "10000" passes because
				// both bounds are inclusive.
				if (fieldName.equals("PullInRange")) {
					if (isInPirangeRange(value)) {
						errorFound = false;
					} else {
						errorFound = true;
					}
				} else if (fieldName.equals("WaitTime")) {
					if (isInWtrssRange(value)) {
						errorFound = false;
					} else {
						errorFound = true;
					}
				}
			} else {
				errorFound = true;
			}
		}

		notificationMessage = BEGINEERRORTEXT;

		// An empty field is quoted as EMPTY so the message never shows a blank value.
		String displaytext = editableText.getText();
		if (displaytext.length() <= 0)
			displaytext = "EMPTY";
		notificationMessage += displaytext;

		// Any other field name gets only the opening text and the value, with no range hint.
		if (fieldName.equals("PullInRange")) {
			notificationMessage += ENDERROR_PIRANGE_TEXT;
		} else if (fieldName.equals("WaitTime")) {
			notificationMessage += ENDERROR_WTRSS_TEXT;
		}

		return errorFound;
	}

	/**
	 * Returns -1 for any text that Double.parseDouble rejects, and the caller treats that as an
	 * error.
	 */
	protected double getNumber(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	protected boolean isInPirangeRange(double pirange) {
		if (pirange >= 10.0 && pirange <= 10000.0) {
			return true;
		}
		return false;
	}

	/**
	 * Wait time accepts 0 through 1000, both ends included.
	 */
	protected boolean isInWtrssRange(double wtrss) {
		if (wtrss >= 0.0 && wtrss <= 1000.0) {
			return true;
		}
		return false;
	}
}
