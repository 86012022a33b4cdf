/*
 * Builds a two-column Swing form for editing an input configuration: labels on the left and, on
 * the right, the AID plus combo boxes created with the IInputConfigWrapper's current values.
 * initialize keeps the wrapper and, only when it is non-null, creates the four combos held in
 * fields before getEditPanel lays out all rows, so those fields exist when the layout reads them.
 * In this class only the framing combo gets a listener. Each new framing selection runs
 * checkCombos, which may move the CRC combo to N/A.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IInputConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditInputSSUConfigC00Panel extends AbstractEditPanel implements IEditPanel {
	private static final String G_AID = "AID: ";
	private static final String G_ENABLED = "Enabled: ";
	private static final String G_BYPASSED = "Bypass: ";
	private static final String G_TIM = "TIM: ";
	private static final String G_TERM = "Termination: ";
	private static final String G_PQL = "Provision PQL: ";
	private static final String G_FRAME = "Framing: ";
	private static final String G_ZS = "Zero Suppression: ";
	private static final String G_CRC = "CRC: ";
	private static final String G_SSM = "SSM: ";
	private static final String G_BIT = "Bit: ";
	private static final String INFORMATION_TITLE = "Input Information";

	private static final String BIT_CHOICES[] = { "4", "5", "6", "7", "8" };
	/**
	 * "N/A" must stay at index 2, because checkCombos selects CRC_CHOICES[2] by position.
	 */
	private static final String CRC_CHOICES[] = { "ON", "OFF", "N/A" };
	private static final String BYPASS_CHOICES[] = { "ON", "OFF" };
	private static final String TIM_CHOICES[] = { "ON", "OFF" };
	/**
	 * checkCombos tests indexes 1 and 4 (D4 and 2048K), so reordering or inserting entries changes
	 * which framings force CRC to N/A.
	 */
	private static final String FRAMING_CHOICES[] = { "ESF", "D4", "CAS", "CCS", "2048K" };
	private static final String PQL_CHOICES[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };
	private static final String SSM_CHOICES[] = { "ON", "OFF" };
	private static final String ENABLED_CHOICES[] = { "YES", "NO" };
	private static final String TERM_CHOICES[] = { "EXT", "INT", "75", "100", "120" };
	private static final String ZS_CHOICES[] = { "ON", "OFF" };

	private static final String BYPASS_INPUT = "BYPASSED";
	private static final String BYPASS_MESSAGE = "Bypass is currently set.  Bypass must be set to NO in order to configure input.";
	private static final String TITLE = "Edit Input Configuration";
	private static final String STATE_ESF_OFF = "<div align=\"center\"><font color=\"red\">Notice : If Framing is ESF, then CRC needs to be ON.</font></div>";

	/**
	 * Assigned in initialize. If initialize gets a null message, this stays null and the four
	 * combos below are never created.
	 */
	private IInputConfigWrapper messageWrapper;
	private JComboBox framingCombo;
	private JComboBox bitCombo;
	private JComboBox crcCombo;
	private JComboBox stateCombo;

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		// Common setup runs before the null check, so it happens even when no message was
		// supplied.
		super.setupEditPanelCommon(aNodeView, aMessage);
		// The cast fails with ClassCastException if the message is some other wrapper type.
		messageWrapper = (IInputConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createConfigPanel();
		}
	}

	private void createConfigPanel() {
		String lEnabled = messageWrapper.getEnabled();

		JPanel lMessagePanel = null;

		framingCombo = WidgetFactory.createComboBox("Framing", FRAMING_CHOICES, messageWrapper.getFraming());
		// Registered after the combo is built, so checkCombos runs only on later selections; by
		// then crcCombo, assigned below, already exists.
		framingCombo.addItemListener(new comboHandler());
		bitCombo = WidgetFactory.createComboBox("Bit", BIT_CHOICES, messageWrapper.getBit());

		crcCombo = WidgetFactory.createComboBox("CRC", CRC_CHOICES, messageWrapper.getCrc());

		stateCombo = WidgetFactory.createComboBox("Enabled", ENABLED_CHOICES, lEnabled);

		// Must come last, because getEditPanel adds the combo fields created above.
		super.add(getEditPanel());
	}

	private JPanel getEditPanel() {
		JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
		// 14 equals the entries each column receives: eleven rows plus three spacers. Adding a row
		// on one side needs a matching entry on the other.
		JPanel[] lColumns = WidgetFactory.createColumns(2, 14);
		WidgetFactory.setColumns(lReturnPanel, lColumns);

		// Label column
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_AID));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_ENABLED));
		// Each spacer in the label column pairs with one in the value column so labels stay level
		// with their values.
		lColumns[0].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_BYPASSED));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_TIM));
		lColumns[0].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_FRAME));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_ZS));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_CRC));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_SSM));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_BIT));
		lColumns[0].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_TERM));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_PQL));

		// Column 1 follows the same order as column 0, so each value sits beside its label; the
		// AID is shown read-only.
		lColumns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
		lColumns[1].add(stateCombo);
		lColumns[1].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));

		// These combos are built inline and not kept in fields, so no listener is attached to them
		// in this class.
		lColumns[1].add(WidgetFactory.createComboBox("BYP", BYPASS_CHOICES, messageWrapper.getBypass()));
		lColumns[1].add(WidgetFactory.createComboBox("TIM", TIM_CHOICES, messageWrapper.getTIM()));
		lColumns[1].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));
		lColumns[1].add(framingCombo);
		lColumns[1].add(WidgetFactory.createComboBox("ZS", ZS_CHOICES, messageWrapper.getZs()));
		lColumns[1].add(crcCombo);
		lColumns[1].add(WidgetFactory.createComboBox("SSM", SSM_CHOICES, messageWrapper.getSsm()));
		lColumns[1].add(bitCombo);
		lColumns[1].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));
		lColumns[1].add(WidgetFactory.createComboBox("Term", TERM_CHOICES, messageWrapper.getTerm()));
		lColumns[1].add(WidgetFactory.createComboBox("PQL", PQL_CHOICES, messageWrapper.getPql()));

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}

	/**
	 * When framing is D4 (index 1) or 2048K (index 4), CRC is forced to "N/A" (index 2). crcCombo has no listener
	 * here, so this change does not re-enter the check.
	 */
	protected void checkCombos() {
		String lCRCChoice = (String) crcCombo.getSelectedItem();
		String lFrameChoice = (String) framingCombo.getSelectedItem();

		// Only the framing value decides the outcome. For example, selecting "2048K" matches
		// FRAMING_CHOICES[4], so CRC becomes "N/A", while "ESF" leaves CRC unchanged.
		if (lFrameChoice.equals(FRAMING_CHOICES[1]) || lFrameChoice.equals(FRAMING_CHOICES[4])) {
			crcCombo.setSelectedItem(CRC_CHOICES[2]);
		}
	}

	/**
	 * Sizes the panel to 350 by 100 and hands it to the manager's dialog for display.
	 */
	private void showInfo(InformationPanel anInfoPanel) {
		anInfoPanel.setSize(350, 100);
		super.getManager().getDialog().setGenericPanel(anInfoPanel);
	}

	/**
	 * A non-static inner class, so it can call checkCombos on the panel that owns the combos.
	 */
	private class comboHandler implements ItemListener {
		public void itemStateChanged(ItemEvent evt) {
			// A selection change fires DESELECTED for the old item and SELECTED for the new one;
			// filtering keeps checkCombos to one run per change.
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				checkCombos();
			}
		}

	}
}
