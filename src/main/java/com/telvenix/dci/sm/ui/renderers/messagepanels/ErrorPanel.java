/*
 * Shows a numbered, read-only list of error messages inside a modal dialog. Each setErrorMessage
 * call looks up the error id in a properties file chosen by the configured language, fills in the
 * wrapper's values with MessageFormat, adds a running count in front and appends the line to a
 * styled document. The OK button and the dialog's close event both run closeFunction, which resets
 * the count, clears the text and hides the dialog.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ErrorPanel extends JPanel {

	public static final int INFO_LEVEL = 4;
	public static final int WARNING_LEVEL = 3;
	public static final int ERROR_LEVEL = 2;
	public static final int CRITICAL_LEVEL = 1;

	private static final Color CRITICAL_COLOR = Color.black;
	private static final Color ERROR_COLOR = Color.black;
	private static final Color WARNING_COLOR = Color.black;
	private static final Color INFO_COLOR = Color.black;

	/**associates with the HelpSystem to determine the
	 *corresponding help page*/
	private static final String ERRORS_HELP_LIST = "ErrorPanel.ErrorList";

	private IMessageEnvelope theEnvelope = null;
	/**vestige no messages will be sent from this panel*/
	protected INodeProxy nodeProxy = null;
	/**vestige no messages will be sent from this panel*/
	protected IInterfaceManager utility = null;

	private boolean active;

	private JPanel buttonBar = WidgetFactory.createNormalPanel();
	private HelpButtonWidget helpButton = new HelpButtonWidget();
	private LayoutManager theLayout = new BorderLayout();


	/**
	 * The running number shown before each message; closeFunction resets it to zero.
	 */
	private int errorCount = 0;

	private WidgetModalDialog parentDialog;


	private Properties errorProperties;


	private String language;

	private JScrollPane TLscroll;
	private JTextPane TLtext;
	private OKButton okButton;
	/**
	 * Backs TLtext: messages are appended here and removed on close.
	 */
	private StyledDocument doc = new DefaultStyledDocument();


	public ErrorPanel(WidgetModalDialog aParentDialog)
	{
		//set up the background panel
		super.setLayout(theLayout);
		super.setBackground(java.awt.Color.white);

		super.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Construct the UI components
		super.add(buttonBar, BorderLayout.SOUTH);

		TLscroll = new JScrollPane();
		TLtext = new JTextPane(doc);
		TLtext.setEditable(false);
		TLtext.setAutoscrolls(true);
		TLscroll.setViewportView(TLtext);
		super.add(TLscroll, BorderLayout.CENTER);

		okButton = new OKButton();
		buttonBar.add(okButton);

		setHelpButtonAction(ERRORS_HELP_LIST);
		buttonBar.add(helpButton);

		parentDialog = aParentDialog;
		// parentDialog must be assigned before the close listener is added to it. Loading the
		// properties here means lookups in setErrorMessage always find a Properties object, even
		// if the file failed to load.
		loadProperties();
		parentDialog.addCloseListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
                closeFunction();
			}			
		});
		
	}

	/**
	 * Method setErrorMessage.
	 * @param aWrapper
	 */
	public void setErrorMessage(IErrorMessageWrapper aWrapper)
	{
		if( aWrapper == null)
				return;
		// The count goes up before formatting, so the first message is numbered 1. It also goes up
		// for ids that have no text, so the numbers can skip.
		errorCount++;

		// The wrapper's level must be a numeric string; otherwise the Integer constructor in
		// getErrorAttributes throws NumberFormatException out of this method.
		AttributeSet atr = parseAttributes(getErrorAttributes(aWrapper));
		String lMessage = getErrorMessage(aWrapper);
        //TODO: localize this formatting	
		try {
			// A DefaultStyledDocument ends with an implicit newline, so the end offset minus one
			// equals the current length, and the text lands after the earlier messages.
			doc.insertString(doc.getEndPosition().getOffset() - 1, new StringBuilder(lMessage).append("\n").toString(), atr);
			okButton.requestFocus();
		} catch (BadLocationException e) {
			DCILog.debug(e.getMessage());
		}


	}

	private AttributeSet parseAttributes(String attributeData)
	{
		// Returns null for null or non-numeric input. For example, Color.black.getRGB() is
		// -16777216, which parseInt accepts and new Color(int) turns back into black, ignoring the
		// alpha byte.
		MutableAttributeSet lResult = null;
		if( attributeData != null)
		{
			try
			{
				int colorData = Integer.parseInt(attributeData);
				lResult = new SimpleAttributeSet();
				StyleConstants.setForeground(lResult, new Color(colorData));
			}
			catch ( Exception ex)
			{
				//do nothing bad data
			}
		}

		return lResult;
	}

	/*-- OK BUTTON LISTENER CLASS ------------------------ */
	public class OKButton extends JButton implements ActionListener
	{
		public OKButton()
		{
			super("OK");
			// The button listens to its own clicks, so OK closes the panel through closeFunction.
			this.addActionListener(this);
		}


		public void actionPerformed(ActionEvent e)
		{
			closeFunction();
		}
	}

	/**
	 * Clears the error list and hides the dialog
	 */
	public void closeFunction(){

		// This runs for both the OK button and the window-closing event, so either way the next
		// message starts at number 1 on an empty list.
		errorCount = 0;
		try{
			doc.remove(0, doc.getLength());
		}
		catch(BadLocationException ble){
			DCILog.debug("Exception on close function in ErrorPanel: " + ble);
		}
		parentDialog.hideDialog();
	}	

	/**
	 * @param aKey key to the help page
	 */
	public void setHelpButtonAction(String aKey){
		HelpAction helpAction = new HelpAction(aKey);
		helpButton.setHelpAction(helpAction);
	}


	public Dimension getPreferredSize() {
		// The panel keeps a fixed 640 by 480 size, taken from getMinimumSize.
		return getMinimumSize();
	}

	public Dimension getMinimumSize() {
		return new Dimension(640, 480);
	}

	private String getErrorMessage(
		IErrorMessageWrapper errorMessage
	) {

		String message;
		// MessageFormat fills {0} with the exception, {1} with the additional info and {2} with
		// the optional info.
		Object[] args =
			{
				errorMessage.getException(),
				errorMessage.getAdditionalInfo(),
				errorMessage.getOptionalInfo()};



		message = errorProperties.getProperty(errorMessage.getErrorId());

		if (message == null) {
			// An unknown id gets this fixed text, with no count in front.
			return "Unkown Error";
		}
        //TODO: localize this formatting
		message = errorCount + ": " + MessageFormat.format(message, args);
		errorMessage.getErrorLevel();

		return message;

	}

	private String getErrorAttributes(
		IErrorMessageWrapper anErrorMessage
	) {
		String lReturn = "";
		String lErrorLevel = anErrorMessage.getErrorLevel();

		Integer level = new Integer(lErrorLevel);
		// All four level colours are black, so every level, and any other number through default,
		// produces the same attribute string.
		switch (level.intValue())
		{
			case CRITICAL_LEVEL :
				 lReturn = String.valueOf(CRITICAL_COLOR.getRGB());
				 break;

			 case ERROR_LEVEL :
				 lReturn = String.valueOf(ERROR_COLOR.getRGB());
				 break;

			 case WARNING_LEVEL :
				 lReturn = String.valueOf(WARNING_COLOR.getRGB());
				 break;

			 case INFO_LEVEL :
				 lReturn = String.valueOf(INFO_COLOR.getRGB());
				 break;

		 	default:
				 lReturn = String.valueOf(Color.black.getRGB());
		}


		return lReturn;
	}


    private void loadProperties()
	{
		// Resolves to the working directory followed by properties/config/ and the file name,
		// using the platform separator.
		String lPath = File.separator + "properties" + File.separator + "config" + File.separator;
		String lErrorFileName = null;

		String lDir = System.getProperty("user.dir");

		language = SynCraftConfig.LANGUAGE();
		// Only "en" and "de" select a file name.
		if ( language.equals("en") ) {
			lErrorFileName = "error.properties";
		} else if ( language.equals("de") ) {
			lErrorFileName = "error_de.properties";
		}


		try{
			errorProperties = new Properties();
			File lErrorProperties = new File(lDir + lPath + lErrorFileName);
			FileInputStream inPropsStream = new
									FileInputStream(lErrorProperties);

			// Any failure is swallowed and errorProperties stays empty, so every lookup then
			// returns the unknown-error text.
			errorProperties.load(inPropsStream);

		}catch(Exception e)
		{
            //TODO: Handle failure
		}

	}
}
