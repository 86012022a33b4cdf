/*
 * Edits the system's identification name from an ISystemConfigWrapper in one labelled text field.
 * initialize builds the field, then sets the OK button to a ChangeTIDAction that wraps an
 * OkCommand around a ChangeDataCommand for this panel. getName and isNameGood read nameField, so
 * they work only after initialize has run. isNameGood applies NameVerifier's length and character
 * rules on demand.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.timesource.ui.wrappers.ISystemConfigWrapper;

import java.awt.Dimension;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A view to the ISystemConfigWrapper.
 * 
 */
public class EditSystemIdentificationPanel extends AbstractEditPanel implements
		IEditPanel , ITIMEHUB5500 {

	private ISystemConfigWrapper messageWrapper;
	/**
	 * Created in getConfigPanel; null until initialize runs.
	 */
	private JTextField nameField;
	
	private static final String TITLE = "Edit System ID";
	private static final String INBORDER_TITLE = "Edit System ID";
	private static final String CAPTION = "TimeSource System ID:";

	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		
		messageWrapper = (ISystemConfigWrapper) aMessage;
		
		super.add(getConfigPanel());
		IClickCommand fireCommand = new ChangeDataCommand(this);
        OkCommand eCommand = new OkCommand(nodeView,fireCommand);
		ChangeTIDAction okAction = new ChangeTIDAction("Ok",this,eCommand);
		setOKButtonAction(okAction);
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 2;
		int rowsToCreate = 1;
		
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(INBORDER_TITLE);
		
		JPanel columns[] = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
				
		WidgetFactory.setColumns(lReturnPanel, columns);
		
		columns[0].add(WidgetFactory.createDisplayLabel(CAPTION));

		// Prefilled with the wrapper's current name.
		nameField = WidgetFactory.createEditField("Name", messageWrapper.getName());
		// A fixed minimum and preferred size of 130 by 22 pixels keeps the field from shrinking
		// below that width.
		Dimension d=new Dimension(130,22);
		nameField.setMinimumSize(d);
		nameField.setPreferredSize(d);
		columns[1].add(nameField);
		
		return lReturnPanel; 
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

	public String getName() {
		return nameField.getText();
	}

	/**
	 * Builds a fresh verifier on each call; a rejected name also shows an error dialog as a side
	 * effect.
	 */
	public boolean isNameGood() {
		return new NameVerifier().verify(nameField);
	}

	/**
	 * An input verifier for the Name field.
	 */
	private static class NameVerifier extends InputVerifier {
		
		private static final String TP_BAD_NAME = "The name must be between 1 and 20 characters\nin length and must not contain commas, colons\nor semicolons.";

		/* (non-Javadoc)
		 * @see javax.swing.InputVerifier#verify(javax.swing.JComponent)
		 */
		public boolean verify(JComponent input) {
			boolean result = true;
			JTextField textField = (JTextField) input;
			String name = textField.getText();
			// Rejects empty names, names over 20 characters and any name containing a comma, colon
			// or semicolon: "ts-01" passes, "ts:01" fails.
			if ((name.length() > 20) || (name.length() == 0)
					|| (name.matches(".*[,:;].*")))
			{		
				// With a null parent the dialog is placed on the screen rather than over this
				// panel.
				JOptionPane.showMessageDialog(null, TP_BAD_NAME);
				result = false;
			}
			return result;
		}
	}
}
