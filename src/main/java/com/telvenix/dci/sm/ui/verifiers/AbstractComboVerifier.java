/*
 * Supports combo-box field checks with a confirmation dialog, plus per-device verifier values read
 * from property files. getVerifierInformation builds a key from the verifier name and the
 * dash-free hardware and software part numbers. It loads the matching file once into a shared map
 * of maps, and records the revision and key for getRevision and getPartsKey. A cancel from the
 * dialog puts the combo back to NO.
 */
package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.renderers.messagepanels.verifiercombo;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.FileUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public abstract class AbstractComboVerifier implements ActionListener {
	protected JComponent component;
	protected INodeView nodeView;
	protected verifiercombo verifier;
	protected IMessageWrapper message = null;
	protected String fieldName;
	protected String notificationMessage = "";
	protected String title = "";
	protected String oldValue = "";
	protected int width = 360;
	protected int height = 200;
	private String partsKey;
	private String rev;
	
	public AbstractComboVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
		this.component = component;
		message = aMessage;
		this.nodeView = nodeView;
		this.fieldName = fieldName;
	}
	
	/**
	 * A verifier built this way has no message, but noCommand selects NO in either case.
	 */
	public AbstractComboVerifier(INodeView nodeView, String oldValue, JComponent component, String fieldName) {
		this.component = component;
		this.oldValue = oldValue;
		this.nodeView = nodeView;
		this.fieldName = fieldName;
		message = null;
	}

	/**
	 * User response to dialog in cases where edit field value is
	 * incorrect.
	 */
	public void actionPerformed(ActionEvent e) {
		// Reset values.
		if (e.getActionCommand().equals("cancel")) {
			// Only the cancel command is handled; every other command is ignored.
			noCommand();
		}
	}
	
	public void displayVerifierPanel() {
		displayVerifierPanel(width, height);
	}
	
	/**
	 * Shows the verifier dialog with the given size.
	 */
	public void displayVerifierPanel(int width, int height) {
		// A new panel is built on every call, and this object listens to its buttons.
		verifier = new verifiercombo(title, notificationMessage, nodeView);
		verifier.addButtonListeners(this);	
		verifier.setSize(width, height);			
		nodeView.getManager().getDialog().setGenericPanel(verifier);
	}
	
	
	/**
	 * Deferred to the Swing event thread. The catch covers only the scheduling call; exceptions
	 * thrown inside run are not caught here.
	 */
	protected void noCommand() {
		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					component.requestFocus();
					if (component instanceof JComboBox) {
						if (message == null) {
							((JComboBox) component).setSelectedItem("NO");
						} else {
							((JComboBox) component).setSelectedItem("NO");
						}
					}
				}
			});
		} catch (Exception e) {
			System.out.println("java.awt.IllegalComponentStateException: component must be showing on the screen to determine its location");
		}
	}
	
	public abstract boolean isVerifiedError(); 
	
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Updates the given map. A new verifier value record
	 * associated with a hardware/software pair is looked up and added.
	 */
	protected boolean getVerifierInformation(String verifierName, HashMap map) {
		BufferedReader in = null;
		IMessageWrapper configInfoMessage = nodeView.getMessageWrapperByMessageID("InitialConfigInfoMessage");
		String hardware = parsePartNumber(configInfoMessage.getString("HardwarePart"));
		String software = "";
		rev = "";
		// With an empty SoftwarePart, software and rev stay empty, so the key is just the verifier
		// name plus the hardware number.
		if (!configInfoMessage.getString("SoftwarePart").equals("")) {
			software = parsePartNumber(configInfoMessage.getString("SoftwarePart"));
			rev = parseRevLetter(configInfoMessage.getString("SoftwareRevision"));
		}
		// Example: verifier Foo, hardware 12-34-5 and no software give key Foo12345.
		partsKey = new StringBuilder(verifierName).append(hardware).append(software).toString();
		if (!map.containsKey(partsKey)) {
			in = getPropertyResource(verifierName, hardware, software);
			// Neither file was found, so nothing is cached and the next call tries again.
			if (in == null) {
				return false;
			}
			HashMap newMap = new HashMap(readVerifierValues(in));
			map.put(partsKey, newMap);
		}
		// Also true when the key was already cached; in that case no file is read.
		return true;
	}

	/**
	 * Tries the name with the software part first, then falls back to the hardware-only name. When
	 * software is empty, both names are the same.
	 */
	private BufferedReader getPropertyResource(String verifierName, String hardware, String software) {
		BufferedReader in = null;

		in = openResource(new StringBuilder(verifierName).append(hardware).append(software).toString());
		if (in == null) {
			DCILog.debug("AbstractVerifier:getPropertyResource:This software rev not found: " + verifierName + "," + hardware + "," + software);
		}
		if (in == null) {
			in = openResource(new StringBuilder(verifierName).append(hardware).toString());
		}

		return in;
	}

	/**
	 * Opens connection path + "ui.verifiers." + name + ".properties". Any exception is logged and
	 * turned into null.
	 */
	private BufferedReader openResource(String propertyFile) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(FileUtility.getInputStream(nodeView.getManager().getConnectionPath() + "ui.verifiers." + propertyFile + ".properties")));
		} catch (Exception e) {
			DCILog.debug("AbstractVerifier:openResource:This software rev not found: " + propertyFile);
		}
		return in;
	}

	/**
	 * Removes the dashes, e.g. 12-34-5 becomes 12345. Empty or all-dash input gives an empty
	 * string.
	 */
	private String parsePartNumber(String aPartNo) {

		StringTokenizer partTokens = new StringTokenizer(aPartNo.trim(), "-");
		String partNo = "";
		while (partTokens.hasMoreTokens()) {
			partNo = new StringBuilder(partNo).append(partTokens.nextToken()).toString();
		}

		return partNo;
	}

	/**
	 * Returns the text before the first dot, e.g. B.2 gives B. Blank input has no token, so
	 * nextToken throws.
	 */
	private String parseRevLetter(String aPartNo) {

		StringTokenizer revTokens = new StringTokenizer(aPartNo.trim(), ".");
		return revTokens.nextToken();

	}

	/**
	 * Each line that is not blank and not // becomes key to value from its first two comma tokens.
	 * For example, "A, x=1;y=2, z" maps A to x=1;y=2. Extra tokens are dropped, and a line with a
	 * single token adds nothing.
	 */
	protected HashMap readVerifierValues(BufferedReader in) {
		String currentLine = "";
		boolean foundRevision = false;
		String revision = "";
		HashMap map = new HashMap(1);
		try {
			while ((currentLine = in.readLine()) != null) {
				if (!currentLine.trim().startsWith("//") && !currentLine.trim().equals("")) {
					StringTokenizer st = new StringTokenizer(currentLine, ",", false);
					while (st.hasMoreTokens()) {
						if (foundRevision) {
							map.put(revision, st.nextToken().trim());
							break;
						} else {
							foundRevision = true;
							revision = st.nextToken().trim();
						}
					}
					// Reset for each line, so a one-token line cannot pair with the next line.
					foundRevision = false;
				}
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
		// Reached only when reading fails, after the stack trace is logged.
		return null;
	}

	/**
	 * Revision from the latest getVerifierInformation call; empty when there was no software part.
	 */
	protected String getRevision() {
		return rev;
	}
	
	protected String getPartsKey() {
		return partsKey;
	}

	/**
	 * Splits on ; and then on =. For example, a=1;b=2;c gives {a=1, b=2}, and a=1=2 keeps a=1. The
	 * token =1 adds nothing, because the tokenizer skips the empty name and sees only 1.
	 */
	protected HashMap parseVerfiyValue(String value) {
		HashMap conditionMap = new HashMap();
		StringTokenizer st = new StringTokenizer(value, ";", false);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.indexOf("=") != -1) {
				StringTokenizer condition = new StringTokenizer(token, "=", false);
				if (condition.hasMoreTokens()) {
					String assignment = condition.nextToken();
					if (condition.hasMoreTokens()) {
						String valueCompare = condition.nextToken();
						conditionMap.put(assignment, valueCompare);
					}
				}
			}
		}
		return conditionMap;
	}
}
