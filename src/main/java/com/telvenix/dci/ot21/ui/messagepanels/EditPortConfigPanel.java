/*
 * Builds a two-column edit form for a port configuration message and warns the user when the
 * chosen framing and CRC values conflict. initialize stores the wrapper and builds the form only
 * for a non-null wrapper. Captions fill the left column and values the right, paired row by row
 * through insertion order. AID, enabled state and PQL are read-only labels; framing, compensation,
 * zero suppression, CRC, SSM, bit and AIS are combo boxes. Selecting a framing or CRC value runs
 * toggleCombo, which hands a notice panel to the manager's dialog when framing is ESF and CRC is
 * OFF.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IPortConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class EditPortConfigPanel extends AbstractEditPanel implements IEditPanel {

	private static final String[] AIS_CHOICES = { "ON", "OFF" };

	private static final String[] BIT_CHOICES = { "4", "5", "6", "7", "8", "ALL" };

	/**
	 * A single fixed compensation list is used whatever framing is chosen.
	 */
	private static final String[] COMP_CHOICES = { "133", "266", "399", "533", "655" };

	/**
	 * Order matters: toggleCombo compares against index 1, "OFF".
	 */
	private static final String[] CRC_CHOICES = { "ON", "OFF" };

	/**
	 * Order matters: toggleCombo compares against index 0, "ESF".
	 */
	private static final String[] FRAMING_CHOICES = { "ESF", "D4", "CAS", "CCS" };

	private static final String[] PQL_CHOICES = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };

	private static final String[] SSM_CHOICES = { "ON", "OFF" };

	private static final String[] STATE_CHOICES = { "ENABLED", "DISABLED" };

	private static final String[] ZS_CHOICES = { "ON", "OFF" };

	private static final String STATE_ESF_OFF = "<div align=\"center\"><font color=\"red\">Notice : If Framing is ESF, then CRC needs to be ON.</font></div>";

	private static final String INFORMATION_TITLE = "Input Information";

	private static final String G_AID = "AID: ";

	private static final String G_STATE = "Enabled: ";

	private static final String G_PQL = "PQL: ";
	
	private static final String G_FRAME = "Framing: ";

	private static final String G_ZS = "Zero Suppression: ";

	private static final String G_COMP = "Compensation: ";

	private static final String G_CRC = "CRC: ";

	private static final String G_SSM = "SSM: ";

	private static final String G_BIT = "Bit: ";

	private static final String G_AIS = "AIS: ";

	private static final String G_ISOLATE = "Isolate";

	private static final String TITLE = "Edit Port Configuration";

	/**
	 * Static, so it is shared by every instance and replaced by each initialize call.
	 */
	private static IPortConfigWrapper messageWrapper;

	private JComboBox framingCombo;

	private JComboBox compCombo;

	private JComboBox zsCombo;

	private JComboBox crcCombo;

	private JComboBox ssmCombo;

	private JComboBox bitCombo;

	private JComboBox aisCombo;

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
	 *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	@Override
	public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// A non-null message of another type throws ClassCastException on this cast.
		messageWrapper = (IPortConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * Method to create the main panel that holds port configuration data
	 * 
	 */
	private void createMainPanel() {
		int COLUMNS_IN_TABLE = 2;
		// Each column receives ten captions or values plus two spacers, filling exactly twelve
		// rows.
		int MAX_ROWS_IN_TABLE = 12;
		JPanel[] columns = WidgetFactory.createColumns(COLUMNS_IN_TABLE, MAX_ROWS_IN_TABLE);
		super.setTable(columns);
		
		// Create labels
		columns[0].add(WidgetFactory.createDisplayLabel(G_AID));
		columns[0].add(WidgetFactory.createDisplayLabel(G_STATE));
		columns[0].add(WidgetFactory.createDisplayLabel(G_FRAME));
		columns[0].add(Box.createRigidArea(new Dimension(1, 10)));
		columns[0].add(WidgetFactory.createDisplayLabel(G_COMP));
		columns[0].add(WidgetFactory.createDisplayLabel(G_ZS));
		columns[0].add(WidgetFactory.createDisplayLabel(G_CRC));
		columns[0].add(WidgetFactory.createDisplayLabel(G_SSM));
		columns[0].add(WidgetFactory.createDisplayLabel(G_BIT));
		columns[0].add(WidgetFactory.createDisplayLabel(G_AIS));
		columns[0].add(Box.createRigidArea(new Dimension(1, 10)));
		columns[0].add(WidgetFactory.createDisplayLabel(G_PQL));
		
		// Create labels for actual data from input message
		columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getAid()));
		// Enabled is shown as a read-only label here, not offered as a choice.
		JLabel stateLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnabled());
		stateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		columns[1].add(stateLabel);
		framingCombo = WidgetFactory.createComboBox("Framing", FRAMING_CHOICES, messageWrapper.getFraming());
		// The CRC box gets the same handler class, so a change in either box re-checks the ESF and
		// CRC pairing.
		framingCombo.addItemListener(new comboHandler());
		columns[1].add(framingCombo);
		columns[1].add(Box.createRigidArea(new Dimension(1, 10)));
		compCombo = WidgetFactory.createComboBox("Comp", COMP_CHOICES, messageWrapper.getComp());
		columns[1].add(compCombo);
		zsCombo = WidgetFactory.createComboBox("ZS", ZS_CHOICES, messageWrapper.getZs());
		columns[1].add(zsCombo);
		crcCombo = WidgetFactory.createComboBox("CRC", CRC_CHOICES, messageWrapper.getCrc());
		crcCombo.addItemListener(new comboHandler());
		columns[1].add(crcCombo);
		ssmCombo = WidgetFactory.createComboBox("SSM", SSM_CHOICES, messageWrapper.getSsm());
		columns[1].add(ssmCombo);
		bitCombo = WidgetFactory.createComboBox("Bit", BIT_CHOICES, messageWrapper.getBit());
		columns[1].add(bitCombo);
		aisCombo = WidgetFactory.createComboBox("AIS", AIS_CHOICES, messageWrapper.getAis());
		columns[1].add(aisCombo);
		columns[1].add(Box.createRigidArea(new Dimension(1, 10)));
		JLabel pqlLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getPql());
		pqlLabel.setHorizontalAlignment(SwingConstants.LEFT);
		columns[1].add(pqlLabel);
	}

	/**
	 * Return the title of the panel
	 */
	@Override
	public String getTitle() {

		return TITLE;
	}

	/**
	 *  Show a notice when Framing is ESF and CRC is OFF
	 */
	protected void toggleCombo() {
		// Both boxes must have a selection, since equals is called on the framing value and the
		// CRC value is compared against a fixed string.
		String lCRCChoice = (String) crcCombo.getSelectedItem();
		String lFrameChoice = (String) framingCombo.getSelectedItem();

		// Framing ESF with CRC switched to OFF matches and shows the notice, and so does changing
		// framing to ESF while CRC is already OFF. Any other pair, such as D4 with OFF or ESF with
		// ON, shows nothing.
		if (lFrameChoice.equals(FRAMING_CHOICES[0]) && lCRCChoice.equals(CRC_CHOICES[1])) {
			// The notice is sized 350 by 100 and set as the generic panel of the manager's dialog;
			// nothing here removes it once the pair becomes valid again.
			InformationPanel informationPanel = new InformationPanel(INFORMATION_TITLE, STATE_ESF_OFF, super.getManager());
			informationPanel.setSize(350, 100);
			super.getManager().getDialog().setGenericPanel(informationPanel);
		}
	}

	/**
	 * CRC/Framing ItemListener
	 * 
	 */
	private class comboHandler implements ItemListener {
		/**
		 * Only SELECTED events from the CRC or framing box pass, so the DESELECTED event for the
		 * old item does not run the check a second time.
		 */
		@Override
		public void itemStateChanged(ItemEvent evt) {
			if (evt.getStateChange() == ItemEvent.SELECTED && (evt.getSource() == crcCombo || evt.getSource() == framingCombo)) {
				toggleCombo();
			}
		}
	}
}
