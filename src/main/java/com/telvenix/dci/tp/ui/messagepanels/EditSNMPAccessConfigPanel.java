package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The EditSNMPAccessConfigPanel is a specialised edit panel for editing
 * snmp access port setting.
 */
public class EditSNMPAccessConfigPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEPROVIDER, ItemListener
{
	// Attributes.

	private ISNMPConfigMessageWrapper messageWrapper;// SNMP config message wrapper
	private static final String TITLE = "Edit SNMP Access Port Setting";// title

	private JCheckBox portStatus;
	private JTextField portValue;
	private JFrame frame = null;

	private static final String CONFIRM_MESSAGE = "<html><b><br><p align=\"left\">It will disable SNMP agent, are you sure you want to proceed?</p></b></html>";
	private static final String CONFIRM_TITLE = "Confirm Disable";
	

	/**
	 * ************************************************************ Public
	 * Operations
	 * *************************************************************
	 */

	/**
	 * General interface for every edit panel.
	 * 
	 * @param aNodeView The node view for which the message resides.
	 * @param aMessage The message wrapper to edit.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// Obtain the message wrapper for manipulation
		messageWrapper = (ISNMPConfigMessageWrapper) aMessage;
		// Tags the wrapper with this panel's key before building. The MIB and trap panels make the
		// same call on the same wrapper type with their own keys.
		messageWrapper.setString("SNMPKey","SNMPPORT");
		super.add(configPanel());
	}

	/**
	 * Builds the panel holding the SNMP enable check box and port field.
	 * 
	 * @return The configuration panel.
	 */
	private JPanel configPanel() {
		final int numberOfColumns = 2;
		final int rowsToCreate = 2;

		// Create the main panel (titled work area).
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// Create the input fields.
		columns[0].add(WidgetFactory.createDisplayLabel("Enable SNMP"));
		columns[0].add(WidgetFactory.createDisplayLabel("Port (161, 1024..65535)"));
		portStatus = WidgetFactory.createCheckBox("");
		portValue = WidgetFactory.createEditField("SNMPPortValue",
				messageWrapper.getSNMPPortValue());
		portValue.setColumns(5);
		columns[1].add(portStatus);
		// A case-insensitive match on "Enabled" starts the box checked. Any other status,
		// including empty, starts it unchecked with the port field disabled.
		if (messageWrapper.getSNMPPortStatus().equalsIgnoreCase("Enabled")) {
			portStatus.setSelected(true);
			portValue.setEnabled(true);
		} else {
			portStatus.setSelected(false);
			//Disables port
			portValue.setEnabled(false);
		}
		// Listen only after the initial state is set, so the stored port value is kept
		portStatus.addItemListener(this);
		columns[1].add(portValue);
		return lReturnPanel;
	}

	public void itemStateChanged(ItemEvent evt){
		Object source = evt.getItemSelectable();
		if (source == portStatus) {
			if(portStatus.isSelected() == true){				
				portValue.setEnabled( true );
				// Re-checking always resets the port to 161. The value held before disabling is
				// not restored.
				portValue.setText("161");
			}else{
				// With a null frame, JOptionPane centres the dialog on its shared default frame.
				int choice = JOptionPane.showConfirmDialog(frame, CONFIRM_MESSAGE, CONFIRM_TITLE, JOptionPane.YES_NO_OPTION);
				if(choice == JOptionPane.YES_OPTION){
					// Confirmed disable stores port "0" and locks the field.
					portValue.setText("0");
					portValue.setEnabled( false);
	
				}else{
					// Re-check the box without firing this listener, so the stored port is kept.
					portStatus.removeItemListener(this);
					portStatus.setSelected(true);
					portStatus.addItemListener(this);
				}
			}
		}
	}

	public String getTitle() {
		return TITLE;
	}
}
