package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The EditSNMPSystemInfoPanel is a specialised edit panel for editing
 * SNMP MIB details.
 */
public class EditSNMPSystemInfoPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEPROVIDER
{
	// Attributes.

	private ISNMPConfigMessageWrapper messageWrapper;// MIB message wrapper
	private static final String TITLE = "Edit MIB-II System Information";// title
	private static final String DESC = "Description";
	private static final String CONTACT = "Contact";
	private static final String NAME = "Name";
	private static final String LOCATION = "Location";

	private JTextField snmpDesc;// Description text field
	private JTextField snmpContact;// Contact text field
	private JTextField snmpName;// Name text field
	private JTextField snmpLocation;// Location text field
	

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
		// Tags the wrapper with this panel's key before building. The other SNMP panels set their
		// own key on the same call.
		messageWrapper.setString("SNMPKey","SNMP_MIB");
		super.add(configPanel());
	}

	/**
	 * Builds the panel holding the MIB-II system information fields.
	 * 
	 * @return The configuration panel.
	 */
	private JPanel configPanel() {
		// Four columns are created but only columns 0 and 1 are filled. Labels and fields pair up
		// by row, so both add sequences must keep the same order.
		final int numberOfColumns = 4;		
		final int rowsToCreate = 4;

		// Create the main panel (titled work area).
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// Create the input fields.
		columns[0].add(WidgetFactory.createDisplayLabel(DESC));
		columns[0].add(WidgetFactory.createDisplayLabel(CONTACT));
		columns[0].add(WidgetFactory.createDisplayLabel(NAME));
		columns[0].add(WidgetFactory.createDisplayLabel(LOCATION));

		// Values are read once, when the panel is built. Later changes to the wrapper are not
		// reflected in the fields.
		String tempDesc		= messageWrapper.getSNMP_MIBDesc();
		String tempContact	= messageWrapper.getSNMP_MIBContact();
		String tempName		= messageWrapper.getSNMP_MIBName();
		String tempLocation	= messageWrapper.getSNMP_MIBLocation();

		snmpDesc	= WidgetFactory.createEditField("SNMP-MIBDesc", tempDesc);
		snmpContact	= WidgetFactory.createEditField("SNMP-MIBContact", tempContact);
		snmpName 	= WidgetFactory.createEditField("SNMP-MIBName",tempName);
		snmpLocation= WidgetFactory.createEditField("SNMP-MIBLocation",tempLocation);

		// This sets only the preferred display width of the JTextField. It does not limit how much
		// text can be typed.
		snmpDesc.setColumns(10);
		snmpContact.setColumns(10);
		snmpName.setColumns(10);
		snmpLocation.setColumns(10);

		columns[1].add(snmpDesc);
		columns[1].add(snmpContact);
		columns[1].add(snmpName);
		columns[1].add(snmpLocation);		

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}
}
