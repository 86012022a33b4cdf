/*
 * Builds an edit form for the NTP VLAN settings: one state combo shared by both ports, then a VLAN
 * ID spinner and a priority spinner for Port A and for Port B. initialize must run first; it
 * stores the wrapper and calls getConfigPanel, which reads each current value from the wrapper
 * into a widget. The combo's item listener and toggleParameters enable or disable all four
 * spinners from the combo's selection. getModifiedMessage copies the combo and spinner values back
 * as strings under five field keys and returns the wrapper it wrote to.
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

public class EditNtpVlanNonBondedStatusPanel extends AbstractEditPanel implements IEditPanel, ISSU2000
{
	/**
	 * Typed view of the same message passed to initialize, used only for reading the starting
	 * values.
	 */
	private INtpOutputModuleConfigWrapper messageWrapper;
	private static final String TITLE = "NTP VLAN Configuration - Non-bonded";
	private static final String STATE_TITLE = "State";
	private static final String ID_TITLE = "ID (2 - 4094)";
	private static final String PRTY_TITLE = "Priority (0 - 7)";
	private static final String PORTA_TITLE = "Port A(ETH1)";
	private static final String PORTB_TITLE = "Port B(ETH2)";
	private JComboBox comboState;

	private JSpinner idSpinnerA = WidgetFactory.createSizedSpinnerField();
	private JSpinner prtySpinnerA = WidgetFactory.createSizedSpinnerField();
	private JSpinner idSpinnerB = WidgetFactory.createSizedSpinnerField();
	private JSpinner prtySpinnerB = WidgetFactory.createSizedSpinnerField();



	public EditNtpVlanNonBondedStatusPanel()
	{
		super();
	}
	/**
	 * The base setup must run before getConfigPanel, which adds widgets through the table that the
	 * base class holds.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (INtpOutputModuleConfigWrapper)aMessage;

        getConfigPanel();
    }

	/**
	 * Writes into the wrapper held by the base class rather than the typed field; spinner values
	 * are stored as their decimal text, for example an ID of 100 becomes "100".
	 */
	public IMessageWrapper getModifiedMessage()
	{
		super.messageWrapper.setString("NtpVlanState", comboState.getSelectedItem().toString());
		super.messageWrapper.setString("NtpVlanId_PortA", idSpinnerA.getValue().toString());
		super.messageWrapper.setString("NtpVlanId_PortB", idSpinnerB.getValue().toString());
		super.messageWrapper.setString("NtpVlanPrty_PortA", prtySpinnerA.getValue().toString());
		super.messageWrapper.setString("NtpVlanPrty_PortB", prtySpinnerB.getValue().toString());

		return super.messageWrapper;
	}

	private void getConfigPanel()
	{
		// Three columns are the row label, Port A and Port B; five rows are state, spacer, column
		// headers, ID and priority, so each column gets exactly five added components.
		int numberOfColumns = 3;
		int rowsToCreate = 5;

		//create the panels for the layout
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		//sets the columns to the super class reference which we use to add components
		super.setTable(columns);

		// The wrapper may report the short forms ENA or DIS, which are widened to the words the
		// listener and toggleParameters compare against; any other value passes through unchanged,
		// and a null state throws NullPointerException.
		String strState = messageWrapper.getNtpVlanState();
		if(strState.equalsIgnoreCase("ENA"))
			strState = "ENABLED";
		else if(strState.equalsIgnoreCase("DIS"))
			strState = "DISABLED";

		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		comboState = WidgetFactory.createComboBox("NtpVlanState", STATE_CHOICES, strState);
		columns[1].add(comboState);
		// The listener is attached after the combo is created with its starting selection, so that
		// first selection fires no event; toggleParameters covers it at the end.
		comboState.addItemListener(new VlanBondedComboHandler(this));

		// Blank cell under Port B keeps the state row the same height in all three columns.
		columns[2].add(WidgetFactory.createDisplayLabel(""));

		addSpacer(columns);

		addColumnHeaders(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(ID_TITLE));

		// parseInt throws NumberFormatException on non-numeric text, and SpinnerNumberModel throws
		// IllegalArgumentException if the stored ID lies outside 0 to 4094.
		SpinnerNumberModel idSpinModelA = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpVlanId_PortA()),
														  0, 4094, 1);
		idSpinnerA.setModel(idSpinModelA);

		columns[1].add(idSpinnerA);

		SpinnerNumberModel idSpinModelB = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpVlanId_PortB()),
														  0, 4094, 1);
		idSpinnerB.setModel(idSpinModelB);

		columns[2].add(idSpinnerB);

		columns[0].add(WidgetFactory.createDisplayLabel(PRTY_TITLE));

		SpinnerNumberModel prtySpinModelA = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpVlanPrty_PortA()),
														  0, 7, 1);
		prtySpinnerA.setModel(prtySpinModelA);

		columns[1].add(prtySpinnerA);

		SpinnerNumberModel prtySpinModelB = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpVlanPrty_PortB()),
														  0, 7, 1);
		prtySpinnerB.setModel(prtySpinModelB);

		columns[2].add(prtySpinnerB);

		// Must come after all four spinners have their models, and applies the disabled state when
		// the panel first opens with DISABLED selected.
		toggleParameters();

	}

	private void addColumnHeaders(JPanel[] columns)
	{
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[1].add(WidgetFactory.createColumnHeadLabel(PORTA_TITLE));
		columns[2].add(WidgetFactory.createColumnHeadLabel(PORTB_TITLE));
	}

	private void addSpacer(JPanel[] columns)
	{
		columns[0].add(WidgetFactory.createDisplayLabel(""));
		columns[1].add(WidgetFactory.createDisplayLabel(""));
		columns[2].add(WidgetFactory.createDisplayLabel(""));
	}
	/**
	 * Responds to changes of the state combo by enabling or disabling the four spinners together.
	 */
	private class VlanBondedComboHandler implements ItemListener
	{
		EditNtpVlanNonBondedStatusPanel thePanel;

		public VlanBondedComboHandler(EditNtpVlanNonBondedStatusPanel aPanel)
		{
			thePanel = aPanel;
		}

		public void itemStateChanged(ItemEvent iEvent)
		{
			if(iEvent.getSource() == comboState)
			{
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one; acting only on SELECTED handles each change once.
				if(iEvent.getStateChange() == ItemEvent.SELECTED)
				{
					// Any selection other than DISABLED or ENABLED leaves the spinners as they
					// are.
					if(comboState.getSelectedItem().equals("DISABLED"))
					{
						idSpinnerA.setEnabled(false);
						prtySpinnerA.setEnabled(false);
						idSpinnerB.setEnabled(false);
						prtySpinnerB.setEnabled(false);
					}
					else if(comboState.getSelectedItem().equals("ENABLED"))
					{
						idSpinnerA.setEnabled(true);
						prtySpinnerA.setEnabled(true);
						idSpinnerB.setEnabled(true);
						prtySpinnerB.setEnabled(true);
					}
				}
			}
		}
	}

	/**
	 * Only disables; when the starting state is ENABLED the spinners keep whatever enabled state
	 * they were created with.
	 */
	private void toggleParameters()
	{
		if(comboState.getSelectedItem().equals("DISABLED"))
		{
			idSpinnerA.setEnabled(false);
			prtySpinnerA.setEnabled(false);
			idSpinnerB.setEnabled(false);
			prtySpinnerB.setEnabled(false);
		}
	}

	public String getTitle()
	{
		return TITLE;
	}
}
