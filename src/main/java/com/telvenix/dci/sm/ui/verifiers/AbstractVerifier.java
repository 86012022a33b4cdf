package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.renderers.messagepanels.VerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.FileUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.DefaultFocusManager;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Base class for message verifiers. The process of verifying a new field is
 * very simple. Just subclass this class and then in the constructor use the
 * format:
 * 
 * super(nodeView,aMessage,component,fieldName);
 * notificationMessage = "put your text here"; title = "put your title here";
 * width = width of panel; height = height of panel; You then add the
 * implementation to the isVerifiedError() method.
 * 
 */
public abstract class AbstractVerifier implements ActionListener {
	// Variables
	protected JComponent component;
	protected INodeView nodeView;
	protected IMessageWrapper message = null;
	/**
	 * Replaced by a new panel on every displayVerifierPanel call, and null until the first one.
	 */
	protected VerifierPanel verifier;
	protected String fieldName;
	protected String notificationMessage = "";
	protected String title = "";
	protected String oldValue = "";
	/**
	 * Default panel size used by displayVerifierPanel(); subclasses may overwrite it in their
	 * constructors.
	 */
	protected int width = 360;
	protected int height = 200;
	/**
	 * Both are set by getVerifierInformation and stay null until it has run once.
	 */
	private String partsKey;
	private String rev;

	// Constructors

	/**
	 * This constructor grabs the old value from the message
	 * 
	 * @param nodeView
	 * @param aMessage
	 * @param component
	 * @param fieldName
	 */
	public AbstractVerifier(INodeView nodeView, IMessageWrapper aMessage,
			JComponent component, String fieldName) {
		super();

		this.component = component;
		this.message = aMessage;
		this.nodeView = nodeView;
		this.fieldName = fieldName;
	}// Constructor

	/**
	 * This constructor has the old value hard coded because it doesn't come
	 * from the message
	 * 
	 * @param nodeView
	 * @param oldValue
	 * @param component
	 * @param fieldName
	 */
	public AbstractVerifier(INodeView nodeView, String oldValue,
			JComponent component, String fieldName) {
		super();

		this.component = component;
		this.oldValue = oldValue;
		this.nodeView = nodeView;
		this.fieldName = fieldName;
		// A null message makes noCommand restore oldValue instead of reading the field from a
		// message.
		this.message = null;
	}// Constructor

	// Implemented Method
	public void actionPerformed(ActionEvent e) {
		// No sends focus back to the field; Yes moves focus on. Any other command is ignored.
		if (e.getActionCommand().equals("No"))
			noCommand();
		else if (e.getActionCommand().equals("Yes"))
			yesCommand();
	}// actionPerformed

	// Service Methods
	public void displayVerifierPanel() {
		displayVerifierPanel(this.width, this.height);
	}// displayVerifierPanel

	public void displayVerifierPanel(int width, int height) {
		verifier = new VerifierPanel(title, notificationMessage, nodeView);
		// Registers this object as the button listener, so Yes and No reach actionPerformed.
		verifier.addButtonListeners(this);
		verifier.setSize(width, height);
		nodeView.getManager().getDialog().setGenericPanel(verifier);
	}// displayVerifierPanel

	/**
	 * Only valid after displayVerifierPanel has created the panel; before that verifier is null.
	 */
	protected void setYesButtonVisible(boolean isVisible) {
		verifier.setYesButtonVisible(isVisible);
	}// setYesButtonVisible

	protected void noCommand() {

		// Deferred with invokeLater so the focus change runs after the current button event is
		// handled. An emptied text field gets its previous value back, from oldValue or from the
		// message field named fieldName, and is selected for retyping.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				component.requestFocus();

				if (component instanceof JTextField) {
					if (((JTextField) component).getText().length() == 0) {
						if (message == null) {
							((JTextField) component).setText(oldValue);
						}// if

						else {
							((JTextField) component).setText(message
									.getString(getFieldName()));
						}// else
					}// if

					((JTextField) component).selectAll();
				}// if
			}// run
		});
	}// noCommand

	// Abstract Methods
	public abstract boolean isVerifiedError();

	// Hook Methods
	protected void yesCommand() {

		// Deferred like noCommand; moves focus past the verified component to the next one.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DefaultFocusManager dfm = (DefaultFocusManager) DefaultFocusManager
						.getCurrentManager();
				dfm.focusNextComponent(component);
			}// run
		});
	}// yesCommand

	// Property Accessor Methods
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Makes sure the verifier values for the current parts key are in the
	 * map, loading them from the properties file if needed
	 * 
	 * @param verifierName
	 * @param map
	 * 
	 * @return boolean
	 */
	protected boolean getVerifierInformation(String verifierName, HashMap map) {
		// Cached per parts key: a file is read only the first time a key is seen, and later calls
		// for that key return true without any I/O.
		IMessageWrapper configInfoMessage = nodeView
				.getMessageWrapperByMessageID("InitialConfigInfoMessage");

		// get partsKey
		String hardware = parsePartNumber(configInfoMessage
				.getString("HardwarePart"));
		// With no software part, software and rev stay empty, so the key and file name use the
		// hardware number alone.
		String software = "";
		rev = "";
		if (!configInfoMessage.getString("SoftwarePart").equals("")) {
			software = parsePartNumber(configInfoMessage
					.getString("SoftwarePart"));
			rev = parseRevLetter(configInfoMessage
					.getString("SoftwareRevision"));
		}// if

		// partsKey is verifierName+hardware+software
		partsKey = verifierName + hardware + software;

		// If you can't find the key get the information out of the properties
		// file and put in the map
		if (!map.containsKey(partsKey)) {
			// Example: verifierName "V", hardware "12-34" and software "5-6" give the key
			// "V123456". The entry is stored under this key even when only the hardware-only file
			// was found.
			BufferedReader in = getPropertyResource(verifierName, hardware,
					software);

			// Not found don't verify
			if (in == null)
				return false;

			// get the potential verifier values
			HashMap newMap = new HashMap(readVerifierValues(in));

			// put the return HashMap in the global HashMap
			map.put(partsKey, newMap);
		}// if

		// it got into the HashMap
		return true;
	}// getVerifierInformation

	/**
	 * Opens the property file for verifierName+hardware+software. If it
	 * cannot be found, falls back to verifierName+hardware. Returns null if
	 * neither exists.
	 * 
	 * @param verifierName
	 * @param hardware
	 * @param software
	 * 
	 * @return BufferedReader
	 */
	private BufferedReader getPropertyResource(String verifierName,
			String hardware, String software) {
		BufferedReader in = null;

		// try hardware+software
		in = openResource(verifierName + hardware + software);

		// Example: "V", "1234", "56" tries V123456.properties, then V1234.properties. With an
		// empty software part both names are the same.
		if (in == null) {

			// couldn't find the hardware+software file
			DCILog
					.debug("AbstractVerifier:getPropertyResource:This software rev not found: "
							+ verifierName
							+ ","
							+ hardware
							+ "," + software);
		}// if

		// fall back to hardware only
		if (in == null)
			in = openResource(verifierName + hardware);

		// return null if nothing was found
		return in;
	}// getPropertyResource

	/**
	 * This does the I/O to get the BufferedStream to the property file.
	 * 
	 * @param propertyFile
	 * @return the buffered reader or null if the propertyFile is not found
	 */
	private BufferedReader openResource(String propertyFile) {
		BufferedReader in = null;

		try {
			// read-only access to the ui.verifiers package of the connection's element type
			in = new BufferedReader(new InputStreamReader(FileUtility.getInputStream(
					nodeView.getManager().getConnectionPath() + "ui.verifiers." + propertyFile + ".properties")));
		} catch (Exception e) {

			// Print Message DEBUG - don't stop exception, may be parts number
			DCILog
					.debug("AbstractVerifier:openResource:This software rev not found: "
							+ propertyFile);

			// Any failure to open the file gives null, so the caller falls back or skips
			// verification.
			return null;
		}// catch

		return in;
	}// openResource

	/**
	 * This just gets the parts number parsed correctly
	 * 
	 * @param aPartNo
	 * 
	 * @return String
	 */
	private String parsePartNumber(String aPartNo) {
		// Drops dashes and surrounding blanks, e.g. " 12-345-6 " becomes "123456"; an empty value
		// gives "".
		StringTokenizer partTokens = new StringTokenizer(aPartNo.trim(), "-");
		String partNo = "";

		while (partTokens.hasMoreTokens())
			partNo += partTokens.nextToken();

		return partNo;
	}// parsePartNumber

	/**
	 * This just gets the part revision correctly
	 * 
	 * @param aPartNo
	 * 
	 * @return String
	 */
	private String parseRevLetter(String aPartNo) {
		// Keeps the text before the first dot, e.g. "B.02" gives "B". An empty or dot-only
		// revision throws NoSuchElementException.
		StringTokenizer revTokens = new StringTokenizer(aPartNo.trim(), ".");
		return revTokens.nextToken();
	}// parseRevLetter()

	/**
	 * This reads the BufferedReader and puts it in a new HashMap
	 * 
	 * @param in
	 * 
	 * @return HashMap
	 */
	protected HashMap readVerifierValues(BufferedReader in) {
		boolean foundRevision = false;
		StringTokenizer st;
		String currentLine;
		String revision = "";
		HashMap map = new HashMap(1);

		try {
			// Lines are read as "key,value"; further tokens are ignored, e.g. "A, 10, x" stores A
			// -> "10". A single-token line adds nothing, and a repeated key keeps the last value.
			while ((currentLine = in.readLine()) != null) {
				// skip comments and blank lines
				if (currentLine.trim().startsWith("//")
						|| currentLine.trim().equals(""))
					continue;

				st = new StringTokenizer(currentLine, ",", false);

				while (st.hasMoreTokens()) {
					if (foundRevision) {
						map.put(revision, st.nextToken().trim());
						break;
					}// if

					foundRevision = true;
					revision = st.nextToken().trim();
				}// while

				// Reset per line so a key never pairs with a value from the next line.
				foundRevision = false;
			}// while
		}// try

		catch (Exception e) {
			e.printStackTrace(Log.logData);
			// Any read error discards the partial map and returns null.
			return null;
		}// catch

		return map;
	}// readVerifierValues

	protected String getRevision() {
		return rev;
	}// getRevision

	protected String getPartsKey() {
		return partsKey;
	}// getPartsKey

	/**
	 * Splits "name=value" pairs on ';', e.g. "a=1;b=2;c" gives {a=1, b=2}. "=5" is skipped and
	 * "a=1=2" keeps only "1"; nothing is trimmed.
	 */
	protected HashMap parseVerfiyValue(String value) {
		HashMap conditionMap = new HashMap();

		StringTokenizer st = new StringTokenizer(value, ";", false);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			// its a condition, parse it
			if (token.indexOf("=") != -1) {
				StringTokenizer condition = new StringTokenizer(token, "=",
						false);

				if (condition.hasMoreTokens()) {
					String assignment = condition.nextToken();
					if (condition.hasMoreTokens()) {
						String valueCompare = condition.nextToken();

						conditionMap.put(assignment, valueCompare);
					}
				}
			}// if
		}// while

		return conditionMap;
	}// parseVerfiyValue
}// AbstractVerifier
