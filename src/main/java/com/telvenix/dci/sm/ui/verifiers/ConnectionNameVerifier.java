/*
 * Checks a Swing text field holding a connection name or host IP and, when the entry is bad, sets
 * the error text and shows the verifier panel. execute calls isVerifiedError, which picks its
 * checks by the field name given to the constructor. An empty name means connection-name checks,
 * "HostIP" means a dotted-address check, and "fromEdit" skips checking. A blank connection name
 * also queues yesCommand, which refills the field.
 */
package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Pops up a verification panel on a connection name.
 * 
 */
public class ConnectionNameVerifier extends THAbstractVerifier implements
		IExecuteCommand, IDCI {
	private static final String TITLE = "Input Error";
	private static final String TEXT = "The connection name can not be blank";
	private static final String CONN_ERRORTEXT = "Please enter a valid connection name."
			+ "The connection name cannot contain any of the following characters :\n\\ / : * ? \" < > |";
	private static final String IP_ERRORTEXT = 
			"The address must be in dot format e.g.\n192.168.24.41\n\n"+
			"There must be four numbers, each between\n"+
			"0 and 255 and each number must be separated\n"+
			"by a '.' character\n"; 
	
	/**
	 * Set only by the second constructor. With the first it stays null, so the "fromEdit" test
	 * below is false.
	 */
	protected String fieldname;
	
	public ConnectionNameVerifier(INodeView nodeView, JComponent component) {

		// Passing an empty field name selects the connection-name branch of isVerifiedError.
		super(nodeView, "", component, "");
		this.width = 360;
		this.height = 200;
		this.title = TITLE;
	}// Constructor
	
	public ConnectionNameVerifier(INodeView nodeView, JComponent component,String fieldname) {

		super(nodeView, "", component, fieldname);
		this.width = 360;
		this.height = 200;
		this.title = TITLE;
		this.fieldname = fieldname; 
	}// Constructor
	

	// Execute Command Methods
	public void execute() {
		// Shows the error panel if the entry is invalid
		if (isVerifiedError())
			displayVerifierPanel(360, 200);
	}// execute

	// Service Methods
	public boolean isVerifiedError() {
		boolean errorFound = false;
		JTextField editableText = (JTextField) component;
		String text = editableText.getText().trim();

		// no check when the field is "fromEdit"
		if("fromEdit".equalsIgnoreCase(fieldname)){
			return false;
		}

		if (fieldName.equals("")) {
			if (text.length() == 0 || text.equals(" ")) {
				errorFound = true;
				notificationMessage = TEXT;
				// Runs later on the event thread, putting "temp" in the blank field and selecting
				// it.
				yesCommand();
			} else if (validate(text)) {
				errorFound = true;
				notificationMessage = CONN_ERRORTEXT;
				
			}
		}

		//IP address checks
		if(fieldName.equals("HostIP")){
			// isIpAddress returns true when the address is invalid.
			if(isIpAddress(text)){
				errorFound = true;
				notificationMessage = IP_ERRORTEXT;
			}
		}

		return errorFound;
	}// isVerifiedError

	protected void yesCommand() {

		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				component.requestFocus();
				((JTextField) component).setText("temp");
				((JTextField) component).selectAll();

			}// run
		});

	}// yesCommand

	private boolean validate(String strText) {

		boolean isError = false;
		// Backslash is tested apart from the character class. Otherwise any single character from
		// the class is an error; for example "a:b" returns true at ':'.
		if (!strText.contains("\\")) {

			// Characters not allowed in a connection name

			String strRegex = "[/:*?\"<>|]";
			for (char s : strText.toCharArray()) {
				isError = Pattern.matches(strRegex, Character.toString(s));
				if (isError) {
					return isError;
				}
			}
		} else {
			isError = true;
		}
		return isError;
	}
	
	
	/**
	 * A string is checked to ensure its format
	 * resolves to an ip address
	 * @return true if address IS invalid 
	 */
	public boolean isIpAddress(String ipAddress){
		boolean errorFound = false;
		
		StringTokenizer st = new StringTokenizer(ipAddress,".",true);
		int tokenCount = 0;
		int delimitCount = 0;
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			if(token.equals(".")){
				delimitCount++;
				continue;
			}
			try{
				tokenCount++;
				Integer i = new Integer(token);
				if(i.intValue() < 0 || i.intValue() > 255){
					errorFound = true;
				}else{
					continue;
				}
			}catch(NumberFormatException nfe){
				errorFound = true;
			}
			// Reached only after a bad number, so the partial counts no longer matter.
			break;
		}
		if(tokenCount != 4 || delimitCount != 3){
			errorFound = true;
		}
		return errorFound;
	}

}// ConnectionNameVerifier
