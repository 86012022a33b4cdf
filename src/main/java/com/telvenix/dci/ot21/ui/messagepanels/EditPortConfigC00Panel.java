/*
 * Builds an editable two-column form for a port configuration message and keeps its compensation
 * choices in step with the selected framing. initialize stores the wrapper and builds the form
 * only when the wrapper is non-null. The left column holds captions and the right column the
 * matching values, paired by the order in which they are added. Compensation offers the five DS1
 * values for ESF or D4 framing and the two E1 values for any other framing. The same rule is
 * applied when the form is built and again each time the item listener sees a new framing selected
 * and calls toggleCombo.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IPortConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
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

public class EditPortConfigC00Panel extends AbstractEditPanel implements IEditPanel {

	private static final String[] AIS_CHOICES = { "ON", "OFF" };

	private static final String[] BIT_CHOICES = { "4", "5", "6", "7", "8", "ALL" };

	/**
	 * Compensation values offered when framing is ESF or D4.
	 */
	private static final String[] DS1COMP_CHOICES = { "133", "266", "399", "533", "655" };

	/**
	 * Compensation values offered for every other framing, such as CAS, CCS or 2048K.
	 */
	private static final String[] E1COMP_CHOICES = { "75", "120" };
	
	private static final String[] CRC_CHOICES = { "ON", "OFF" };

	private static final String[] FRAMING_CHOICES = { "ESF", "D4", "CAS", "CCS", "2048K" };

	private static final String[] PQL_CHOICES = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };

	private static final String[] SSM_CHOICES = { "ON", "OFF" };

	private static final String[] STATE_CHOICES = { "ENABLED", "DISABLED" };

	private static final String[] ZS_CHOICES = { "ON", "OFF" };
	
	private static final String[] ENABLED_CHOICES = { "YES", "NO" };
	
	private static final String[] SQUELCH_CHOICES = { "ON", "OFF" };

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
	
	private static final String G_SQUELCH = "Squelch: ";

	private static final String G_ISOLATE = "Isolate";

	private static final String TITLE = "Edit Port Configuration";

	/**
	 * Static, so one wrapper is shared by every instance of this panel and replaced by each
	 * initialize call; createMainPanel reads from it.
	 */
	private static IPortConfigWrapper messageWrapper;

	private JComboBox framingCombo;

	private JComboBox compCombo;

	private JComboBox zsCombo;

	private JComboBox crcCombo;

	private JComboBox ssmCombo;

	private JComboBox bitCombo;

	private JComboBox aisCombo;
	
	private JComboBox squelchCombo;
	
	private JComboBox enabledCombo;

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
	 *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	@Override
	public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// The cast needs a port configuration wrapper; a non-null message of any other type throws
		// ClassCastException here.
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
		// Each column receives exactly thirteen components, eleven captions or values plus two
		// spacers, so a new field means raising this count in step.
		int MAX_ROWS_IN_TABLE = 13;
		JPanel[] columns = WidgetFactory.createColumns(COLUMNS_IN_TABLE, MAX_ROWS_IN_TABLE);
		super.setTable(columns);
		
		// Create labels
		columns[0].add(WidgetFactory.createDisplayLabel(G_AID));
		columns[0].add(WidgetFactory.createDisplayLabel(G_STATE));
		columns[0].add(WidgetFactory.createDisplayLabel(G_FRAME));
		// The ten-pixel spacer must appear at the same position in the value column too, or every
		// later caption would sit beside the wrong value.
		columns[0].add(Box.createRigidArea(new Dimension(1, 10)));
		columns[0].add(WidgetFactory.createDisplayLabel(G_COMP));
		columns[0].add(WidgetFactory.createDisplayLabel(G_ZS));
		columns[0].add(WidgetFactory.createDisplayLabel(G_CRC));
		columns[0].add(WidgetFactory.createDisplayLabel(G_SSM));
		columns[0].add(WidgetFactory.createDisplayLabel(G_BIT));
		columns[0].add(WidgetFactory.createDisplayLabel(G_AIS));
		columns[0].add(Box.createRigidArea(new Dimension(1, 10)));
		columns[0].add(WidgetFactory.createDisplayLabel(G_PQL));
		columns[0].add(WidgetFactory.createDisplayLabel(G_SQUELCH));
		
		// Create labels for actual data from input message
		columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getAid()));
		enabledCombo = WidgetFactory.createComboBox("Enabled", ENABLED_CHOICES, messageWrapper.getEnabled());
		columns[1].add(enabledCombo);
		framingCombo = WidgetFactory.createComboBox("Framing", FRAMING_CHOICES, messageWrapper.getFraming());
		framingCombo.addItemListener(new comboHandler());
		columns[1].add(framingCombo);
		columns[1].add(Box.createRigidArea(new Dimension(1, 10)));
		
		// Reads the framing the combo box actually shows, so the first compensation list follows
		// the same rule toggleCombo applies later; equals is called on it, so a selection must be
		// present.
		String lFrameType = (String) framingCombo.getSelectedItem();
		
		// For example, framing "CAS" takes the else branch, so compensation offers only 75 and
		// 120.
		if (lFrameType.equals("ESF") || lFrameType.equals("D4")) {
			compCombo = WidgetFactory.createComboBox("Comp", DS1COMP_CHOICES, messageWrapper.getComp());
		} else {
			compCombo = WidgetFactory.createComboBox("Comp", E1COMP_CHOICES, messageWrapper.getComp());
		}
		columns[1].add(compCombo);
		zsCombo = WidgetFactory.createComboBox("ZS", ZS_CHOICES, messageWrapper.getZs());
		columns[1].add(zsCombo);
		crcCombo = WidgetFactory.createComboBox("CRC", CRC_CHOICES, messageWrapper.getCrc());
		// CRC selections also reach the handler, but its source check means they trigger nothing.
		crcCombo.addItemListener(new comboHandler());
		columns[1].add(crcCombo);
		ssmCombo = WidgetFactory.createComboBox("SSM", SSM_CHOICES, messageWrapper.getSsm());
		columns[1].add(ssmCombo);
		bitCombo = WidgetFactory.createComboBox("Bit", BIT_CHOICES, messageWrapper.getBit());
		columns[1].add(bitCombo);
		aisCombo = WidgetFactory.createComboBox("AIS", AIS_CHOICES, messageWrapper.getAis());
		columns[1].add(aisCombo);
		columns[1].add(Box.createRigidArea(new Dimension(1, 10)));
		// PQL is shown as a read-only label rather than a combo box, so this form never changes
		// it.
		JLabel pqlLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getPql());
		pqlLabel.setHorizontalAlignment(SwingConstants.LEFT);
		columns[1].add(pqlLabel);
		squelchCombo = WidgetFactory.createComboBox("Squelch", SQUELCH_CHOICES, messageWrapper.getSquelch());
		columns[1].add(squelchCombo);
	}

	/**
	 * Return the title of the panel
	 */
	@Override
	public String getTitle() {

		return TITLE;
	}
	
	/**
	 *  Toggle Comp combo box
	 */
	protected void toggleCombo() {
		// The currently selected framing decides which of the two fixed lists the compensation box
		// is refilled with.
		String lFrameType = (String) framingCombo.getSelectedItem();
		
		if (lFrameType.equals("ESF") || lFrameType.equals("D4")) {
			// Clearing first stops the old values from staying alongside the new ones; the box is
			// refilled from the fixed list only and the wrapper's compensation value is not
			// reapplied. Switching from CAS to ESF, for example, replaces 75 and 120 with the five
			// values 133 through 655.
			compCombo.removeAllItems();
			for (int j = 0; j < DS1COMP_CHOICES.length; j++) {
				compCombo.addItem(DS1COMP_CHOICES[j]);
			}
		} else {
			compCombo.removeAllItems();
			for (int j = 0; j < E1COMP_CHOICES.length; j++) {
				compCombo.addItem(E1COMP_CHOICES[j]);
			}
		}
	}

	/**
	 * CRC/Framing ItemListener
	 * 
	 */
	private class comboHandler implements ItemListener {
		/**
		 * Attached to both the framing and CRC boxes, it reacts only to SELECTED events from the
		 * framing box, so the DESELECTED event for the old item and every CRC change do nothing
		 * and toggleCombo runs once per framing change.
		 */
		@Override
		public void itemStateChanged(ItemEvent evt) {
			if (evt.getStateChange() == ItemEvent.SELECTED && evt.getSource() == framingCombo) {
				toggleCombo();
			}
		}
	}
}
