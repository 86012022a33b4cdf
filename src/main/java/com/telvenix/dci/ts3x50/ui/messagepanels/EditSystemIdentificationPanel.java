package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import java.awt.Dimension;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Popup for editing the system ID name. OK is handled by a ChangeTIDAction that receives this
 * panel.
 */
public class EditSystemIdentificationPanel extends AbstractEditPanel implements IEditPanel, ITS3X50 {


	/** The data in this popup. */
	private ISystemConfigWrapper messageWrapper;
	/** A name field. */
	private JTextField nameField;
	/** A String defining the title. */
	private static final String TITLE = "Edit System ID";
	/** A String defining the title. */
	private static final String INBORDER_TITLE = "Edit System ID";
	/** A String defining the caption of the name field. */
	private static final String CAPTION = "TimeSource System ID:";

	/** Initializes this popup. 
	 * @param aNodeView The node view that called this edit panel.
	 * @param aMessage The data to be displayed*/
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView,aMessage);
		this.messageWrapper = (ISystemConfigWrapper)aMessage;
		super.add(this.getConfigPanel());
		// ChangeDataCommand is wrapped in an OkCommand, which becomes the action of the OK button.
		IClickCommand fireCommand = new ChangeDataCommand(this);
		OkCommand eCommand = new OkCommand(nodeView, fireCommand);
		ChangeTIDAction okAction = new ChangeTIDAction("Ok", this, eCommand);
		setOKButtonAction(okAction);
	}
	 
	/** Creates a panel for this popup, the main component of this popup. 
	 * @return A panel for this popup.*/
	private JPanel getConfigPanel(){
		int numberOfColumns = 2;
		int rowsToCreate = 1;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(INBORDER_TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel,columns);

		columns[0].add(WidgetFactory.createDisplayLabel(CAPTION));

		// The field starts with the wrapper's current name and is fixed at 130x22.
		nameField = WidgetFactory.createEditField("Name",messageWrapper.getName());		
		Dimension d = new Dimension(130,22);
		nameField.setMinimumSize(d);
		nameField.setPreferredSize(d);
		columns[1].add(nameField);

		return lReturnPanel;
	}
	
	/** Gets the title of this Popup. 
	 * @return The title of this Popup.*/
	public String getTitle() {
		return TITLE;
	}
	
	/** Gets the name from the name field. 
	 * @return The name retrieved from the name field*/
	public String getName(){
		return nameField.getText();
	}

	/**
	 * Builds a fresh verifier and runs it directly. A rejected name shows a dialog as a side
	 * effect.
	 */
	public boolean isNameGood(){
		NameVerifier verifier = new NameVerifier();
		return verifier.verify(nameField);
	
	}
	
	/**
	 * Static nested class, so it sees only the component it is given.
	 */
	private static class NameVerifier extends InputVerifier {
		private static final String TP_BAD_NAME = "The name must be between 1 and 20 characters\n" +
		"in length and must not contain commas, colons\n" +
		"or semicolons.";
		public boolean verify(JComponent input) {
			boolean result = true;
			JTextField textField = (JTextField) input;
			String name = textField.getText();
			// Accepts 1-20 characters with no comma, colon or semicolon. Nothing is trimmed, so
			// spaces count toward the length. For example, "Site:A" is rejected.
			if(name.length() > 20 || name.length() == 0 || name.matches(".*[,:;].*")){
				JOptionPane.showMessageDialog(null, TP_BAD_NAME);
				result = false;
			}
			return result;
		}
	}


}
