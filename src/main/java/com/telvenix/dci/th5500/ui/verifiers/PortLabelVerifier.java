/*
 * Checks the length of output card port label text fields before the port status change is
 * applied. CheckLabel stores the edit panel, then either warns about the first label longer than
 * 40 characters or calls yesCommand. yesCommand posts a ChangeDataCommand wrapped in an OkCommand
 * to the Swing event thread. invokeYesCommand applies the change without any check. One fieldName
 * string is shared by every component.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.messagepanels.EditOutputCardPortStatusPanel;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class PortLabelVerifier extends THAbstractVerifier implements
		IExecuteCommand, ITIMEHUB5500 {
	private static final String TITLE = "Port Label Warning";
	public JTextField t = null;
	private static final String BEGINERRORTEXT = " The label for Port ";
	private static final String BEGINERRORTEXT1 = " is invalid!";
	private static final String LENGTHERRORTEXT = "The label must be between 1 and 40 characters.\n";
	private static final String ASCIIERRORTEXT = " is an invalid character!\n";
	private static final String ENDERRORTEXT = "Please enter a valid label";

	protected IEditPanel editPanel;
	protected JComponent[] components;
	protected String fieldNames;

	public PortLabelVerifier(INodeView nodeView,
			IMessageWrapper messageWrapper, JComponent[] component,
			String fieldName) {
		super(nodeView, messageWrapper, null, null);
		title = TITLE;
		width = 360;
		height = 200;
		components = component;
		fieldNames = fieldName;
	}

	public void execute() {
		if (isVerifiedError())
			displayVerifierPanel(360, 200);
	}

	public boolean isVerifiedError() {
		boolean errorFound = false;
		// Reset so that a passing scan leaves no earlier text behind.
		notificationMessage = "";
		// Scans the fields in order and stops at the first label longer than 40 characters;
		// lengths 0 through 40 all pass. The flagged field goes into the inherited component and
		// fieldName, and the port number is 1-based. Example: a 41-character label in the third
		// field gives " The label for Port 3 is invalid!" followed by the length rule and closing
		// text.
		for (int c = 0; c < components.length; c++) {
			JTextField text = (JTextField) components[c];
			String comtext = text.getText();
			if (comtext.length() <= 40) {
				continue;
			} else {
				errorFound = true;
				component = text;
				fieldName = fieldNames;
				notificationMessage = BEGINERRORTEXT;
				notificationMessage += (c+1);
				notificationMessage += BEGINERRORTEXT1;
				notificationMessage += LENGTHERRORTEXT;
				notificationMessage += ENDERRORTEXT;
				break;
			}
		}
		return errorFound;
	}

	protected void yesCommand() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				IClickCommand fireCommand = new ChangeDataCommand(editPanel);
				OkCommand eCommand = new OkCommand(nodeView, fireCommand);
				eCommand.execute();
			}
		});
	}

	/**
	 * On the Swing event thread, focuses each component in turn and refills any empty text field
	 * from oldValue or the message's value for getFieldName(), then selects its text.
	 */
	protected void noCommand() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (int c = 0; c < components.length; c++) {

					JComponent component = components[c];
					component.requestFocus();

					if (component instanceof JTextField) {
						if (((JTextField) component).getText().length() == 0) {

							if (message == null) {
								((JTextField) component).setText(oldValue);
							} else {
								((JTextField) component).setText(message
										.getString(getFieldName()));
							}
						}
						((JTextField) component).selectAll();
					}
				}
			}
		});
	}
	
	/**
	 * editPanel must be assigned before yesCommand runs, which this method and invokeYesCommand
	 * do; this warning dialog is 150 high, not the 200 used by execute.
	 */
	public void CheckLabel(EditOutputCardPortStatusPanel editPanel) {
	    this.editPanel = editPanel;
	    notificationMessage = "";
	    if (isVerifiedError()) {
	      displayVerifierPanel(360, 150);
	    } else {
	        yesCommand();
	    }
	  }
	 
		/**
		 * Applies the change directly, skipping isVerifiedError.
		 */
		public void invokeYesCommand(EditOutputCardPortStatusPanel editPanel) {
			this.editPanel = editPanel;
			yesCommand();
		}
}
