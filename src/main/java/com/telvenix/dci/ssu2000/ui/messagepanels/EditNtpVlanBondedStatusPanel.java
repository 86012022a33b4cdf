/*
 * Builds an edit panel for the bonded NTP VLAN: a state combo plus spinners for the VLAN ID and
 * the priority, all prefilled from the module-config message. The spinners are disabled whenever
 * the state is DISABLED. toggleParameters checks this once at build time, and an item listener on
 * the combo enables or disables them after each later selection. getModifiedMessage writes the
 * state text and both spinner values back into the base class's message.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditNtpVlanBondedStatusPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	/**
	 * Read-only typed view of the message; writes go through the base class field
	 * super.messageWrapper.
	 */
	private INtpOutputModuleConfigWrapper messageWrapper;
	private static final String TITLE = "NTP VLAN Configuration - Bonded";
	private static final String STATE_TITLE = "State";
	private static final String ID_TITLE = "ID (2 - 4094)";
	private static final String PRTY_TITLE = "Priority (0 - 7)";

	private JComboBox comboState;
	private JSpinner idSpinner = WidgetFactory.createSizedSpinnerField();
	private JSpinner prtySpinner = WidgetFactory.createSizedSpinnerField();


	/**
	* Default constructor for a Edit Panel
	* 
	*/
	public EditNtpVlanBondedStatusPanel() {
	}

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = (INtpOutputModuleConfigWrapper) aMessage;
		JPanel panel = getConfigPanel();
		super.add(panel);
	}

	/**
	 * Disabled spinners still hold a value, so the ID and priority are written even when the state
	 * is DISABLED.
	 */
	public IMessageWrapper getModifiedMessage() {

	   super.messageWrapper.setString( "NtpVlanState", comboState.getSelectedItem().toString());
	   super.messageWrapper.setString( "NtpVlanId", idSpinner.getValue().toString());
	   super.messageWrapper.setString( "NtpVlanPrty", prtySpinner.getValue().toString());

	   return super.messageWrapper;
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 2;
		int rowsToCreate = 3;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0,0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

	     lcolumns[0].add( WidgetFactory.createDisplayLabel( STATE_TITLE ) );
	     lcolumns[0].add( WidgetFactory.createDisplayLabel( ID_TITLE ) );
	     lcolumns[0].add( WidgetFactory.createDisplayLabel( PRTY_TITLE ) );

		String strState = messageWrapper.getNtpVlanState();
		// "ENA" maps to ENABLED and "DIS" to DISABLED, ignoring case; any other value is passed
		// unchanged to the combo as its initial selection.
		if (strState.equalsIgnoreCase("ENA")) {
			strState = "ENABLED";
		}
		else if (strState.equalsIgnoreCase("DIS")) {
			strState = "DISABLED";
		}
	     comboState = WidgetFactory.createComboBox( "NtpVlanState", STATE_CHOICES, strState);
	     columns[0].add(comboState);
	     // The listener is added after the combo already holds its initial selection, so that
	     // first selection fires no event; toggleParameters covers the starting state.
	     comboState.addItemListener(new VlanBondedComboHandler(this));

			try {
				// The ID spinner accepts 0 to 4094. An unparsable ID falls back to the default
				// model: value 0, no bounds, step 1.
				SpinnerNumberModel idSpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpVlanId()), 0, 4094, 1);
				idSpinner.setModel(idSpinModel);
		    }
			catch ( NumberFormatException nfe ) {
			     SpinnerNumberModel idSpinModel = new SpinnerNumberModel();
			     idSpinner.setModel(idSpinModel);
			}
		    columns[0].add(idSpinner);

			try {
				// The priority spinner accepts 0 to 7, with the same default-model fallback on a
				// parse failure.
				SpinnerNumberModel prtySpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpVlanPrty()), 0, 7, 1);
				prtySpinner.setModel(prtySpinModel);
		    }
			catch ( NumberFormatException nfe ) {
			     SpinnerNumberModel prtySpinModel = new SpinnerNumberModel();
			     prtySpinner.setModel(prtySpinModel);
			}
		    columns[0].add(prtySpinner);

		    // This must come after the combo and both spinner models exist. Since new spinners
		    // start enabled, it only needs to disable them.
		    toggleParameters();

		return lReturnPanel;
	}

	private void toggleParameters() {
		// Compares the selected item with the literal "DISABLED"; any other selection leaves the
		// spinners enabled.
		if (comboState.getSelectedItem().equals("DISABLED")) {
			idSpinner.setEnabled(false);
			prtySpinner.setEnabled(false);
		}    	
	}

	public String getTitle() {
		return TITLE;
	}

	/**
	 * Works directly on the outer panel's combo and spinners.
	 */
	private class VlanBondedComboHandler implements ItemListener {

		EditNtpVlanBondedStatusPanel thePanel;

		public VlanBondedComboHandler(EditNtpVlanBondedStatusPanel aPanel) {
			thePanel = aPanel;
		}

		public void itemStateChanged(ItemEvent iEvent) {
			// Check the source of the item state change event...
			if (iEvent.getSource() == comboState) {
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one. Handling only SELECTED acts once per change, and an item other than ENABLED
				// or DISABLED leaves the spinners as they were.
				if (iEvent.getStateChange() == ItemEvent.SELECTED) {
					if (comboState.getSelectedItem().equals("DISABLED")) {
						idSpinner.setEnabled(false);
						prtySpinner.setEnabled(false);
					}
					else if (comboState.getSelectedItem().equals("ENABLED")) {
						idSpinner.setEnabled(true);
						prtySpinner.setEnabled(true);
					}
				}
			}
		}
	}

}
