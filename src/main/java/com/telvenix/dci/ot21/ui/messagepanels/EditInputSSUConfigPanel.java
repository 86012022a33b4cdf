/*
 * Builds a two-column edit form for an input configuration from an IInputConfigWrapper. Compared
 * with EditInputSSUConfigC00Panel, it offers fewer choices: CRC is only ON/OFF, there are four
 * framings, and termination is EXT/INT. Here the rule is a warning, not a forced value. Both the
 * framing and CRC combos get comboHandler, so a new selection in either runs checkCombos. When
 * framing is ESF and CRC is OFF, checkCombos places a notice in the manager's dialog and leaves
 * the selections unchanged.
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

public class EditInputSSUConfigPanel extends AbstractEditPanel implements IEditPanel {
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
	 * checkCombos compares against CRC_CHOICES[1], so "OFF" must stay at index 1.
	 */
	private static final String CRC_CHOICES[] = { "ON", "OFF" };
	private static final String BYPASS_CHOICES[] = { "ON", "OFF" };
	private static final String TIM_CHOICES[] = { "ON", "OFF" };
	/**
	 * checkCombos treats index 0 as ESF; a different first entry changes which framing triggers
	 * the notice.
	 */
	private static final String FRAMING_CHOICES[] = { "ESF", "D4", "CAS", "CCS" };
	private static final String PQL_CHOICES[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
			"14", "15", "16" };
	private static final String SSM_CHOICES[] = { "ON", "OFF" };
	private static final String ENABLED_CHOICES[] = { "YES", "NO" };
	private static final String TERM_CHOICES[] = { "EXT", "INT" };
	private static final String ZS_CHOICES[] = { "ON", "OFF" };

	private static final String BYPASS_INPUT = "BYPASSED";
	private static final String BYPASS_MESSAGE = "Bypass is currently set.  Bypass must be set to NO in order to configure input.";
	private static final String TITLE = "Edit Input Configuration";
	/**
	 * HTML markup, passed as the message body of the InformationPanel built in checkCombos.
	 */
	private static final String STATE_ESF_OFF = "<div align=\"center\"><font color=\"red\">Notice : If Framing is ESF, then CRC needs to be ON.</font></div>";

	private IInputConfigWrapper messageWrapper;
	private JComboBox framingCombo;
	private JComboBox bitCombo;
	private JComboBox crcCombo;
	/**
	 * These stay null when initialize gets a null message, since createConfigPanel is then
	 * skipped.
	 */
	private JComboBox stateCombo;

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		// Common setup runs even when the message is null.
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createConfigPanel();
		}
	}

	private void createConfigPanel() {
		String lEnabled = messageWrapper.getEnabled();

		JPanel lMessagePanel = null;

		framingCombo = WidgetFactory.createComboBox("Framing", FRAMING_CHOICES, messageWrapper.getFraming());
		// Added after creation, so the initial selection set by the factory does not raise the
		// notice.
		framingCombo.addItemListener(new comboHandler());
		bitCombo = WidgetFactory.createComboBox("Bit", BIT_CHOICES, messageWrapper.getBit());

		crcCombo = WidgetFactory.createComboBox("CRC", CRC_CHOICES, messageWrapper.getCrc());
		// A second listener instance on the CRC combo, so changing either value re-checks the
		// pair. Both combo fields are assigned before any user selection can fire.
		crcCombo.addItemListener(new comboHandler());

		stateCombo = WidgetFactory.createComboBox("Enabled", ENABLED_CHOICES, lEnabled);

		// Must follow the combo assignments, because getEditPanel adds those fields.
		super.add(getEditPanel());
	}

	private JPanel getEditPanel() {
		JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
		// 14 equals the entries per column: eleven rows plus three spacers.
		JPanel[] lColumns = WidgetFactory.createColumns(2, 14);
		WidgetFactory.setColumns(lReturnPanel, lColumns);

		// Label column
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_AID));
		lColumns[0].add(WidgetFactory.createDisplayLabel(G_ENABLED));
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

		// Value rows keep the order of the label rows so each value sits beside its label.
		lColumns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
		lColumns[1].add(stateCombo);
		lColumns[1].add(javax.swing.Box.createRigidArea(new java.awt.Dimension(1, 10)));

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

	protected void checkCombos() {
		String lCRCChoice = (String) crcCombo.getSelectedItem();
		String lFrameChoice = (String) framingCombo.getSelectedItem();

		// For example, with framing "ESF", picking CRC "OFF" fires SELECTED on crcCombo and the
		// notice appears. With framing "D4" and CRC "OFF", nothing is shown.
		if (lFrameChoice.equals(FRAMING_CHOICES[0]) && lCRCChoice.equals(CRC_CHOICES[1])) {
			// A new InformationPanel is built on every matching change.
			InformationPanel informationPanel = new InformationPanel(INFORMATION_TITLE, STATE_ESF_OFF, super.getManager());
			showInfo(informationPanel);
		}
	}

	private void showInfo(InformationPanel anInfoPanel) {
		anInfoPanel.setSize(350, 100);
		// Replaces the dialog's generic panel with the 350 by 100 notice.
		super.getManager().getDialog().setGenericPanel(anInfoPanel);
	}

	private class comboHandler implements ItemListener {
		public void itemStateChanged(ItemEvent evt) {
			// Ignores DESELECTED events, so checkCombos runs once per selection change instead of
			// twice.
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				checkCombos();
			}
		}

	}
}
