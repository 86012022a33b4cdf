/*
 * Builds a panel for setting the Ethernet rate of one or two PTP cards, with an "ALL" checkbox and
 * a rate combo box offering 100 or 1000 for each card. initialize reads the pair flag and AIDs,
 * then getConfigPanel builds the widgets from each card's current speed. actionPerformed keeps
 * each combo box enabled only while its checkbox is clear, and getModifiedMessage writes either
 * "ALL" or the selected rate for each card.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Edit the PTP port speed settings.
 */

public class EditPtpPortSpeed extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500, ActionListener {

	/**
	 * Typed view of the message, used to read the pair flag, AIDs and current speeds.
	 */
	private PtpPortStatusMessageWrapper messageWrapper = null;

	// Labels
	private static final String TITLE = "PTP Port A Speed Configuration";
	private static final String ALL_LABEL = "ALL";
	private static final String ETH_RATE_LABEL = "Ethernet Rate";
	/**
	 * "ALL" is not a combo choice; it is represented by the checkbox.
	 */
	private static final String[] ETH_RATE_CHOICES = { "100", "1000" };

	/**
	 * Second-card widgets exist only in the pair layout and are null otherwise; getModifiedMessage
	 * checks for that.
	 */
	private JComboBox ethRate1, ethRate2;
	private JCheckBox all1, all2;

	private String isPair;
	private String ptpAid1;
	private String ptpAid2;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix
	 * .dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (PtpPortStatusMessageWrapper) aMessage;
		isPair = messageWrapper.isPtpPair();

		// Case-sensitive match on "TRUE"; a null flag would throw here.
		if (isPair.equals("TRUE")) {
			ptpAid1 = messageWrapper.getPTPAid1();
			ptpAid2 = messageWrapper.getPTPAid2();
		} else {
			ptpAid1 = messageWrapper.getPTPAid1();
		}

		super.add(getConfigPanel());

	}

	@Override
	public IMessageWrapper getModifiedMessage() {
		// "AID" is set once for each card, so in the pair layout the second card's write replaces
		// it and it ends as ptpAid2.
		if (all1.isSelected()) {
			super.messageWrapper.setString("AID", ptpAid1);
			super.messageWrapper.setString("PtpPortSpeed" + ptpAid1, "ALL");

		} else {
			super.messageWrapper.setString("AID", ptpAid1);
			// The key is per card: with AID "AID1" and 1000 selected, "1000" is stored under
			// "PtpPortSpeedAID1".
			super.messageWrapper.setString("PtpPortSpeed" + ptpAid1, (String) ethRate1.getSelectedItem());

		}

		// avoid null pointer exceptions
		if (all2 != null && ethRate2 != null) {
			if (all2.isSelected()) {
				super.messageWrapper.setString("AID", ptpAid2);
				super.messageWrapper.setString("PtpPortSpeed" + ptpAid2, "ALL");

			} else {
				super.messageWrapper.setString("AID", ptpAid2);
				super.messageWrapper.setString("PtpPortSpeed" + ptpAid2, (String) ethRate2.getSelectedItem());

			}
		}

		return super.messageWrapper;
	}

	/**
	 * @return Config Panel
	 */
	private JPanel getConfigPanel() {
		int numberOfColumns = 1;
		// Three rows per column: the AID header, the checkbox and the combo box.
		int rowsToCreate = 3;
		// need to decide whether to add the configuration panel as part of the pair or
		// not, depending on true/false.
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		if (isPair.equals("TRUE")) {

			JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
			JPanel[] columns1 = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
			JPanel[] columns2 = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);

			WidgetFactory.setColumns(lReturnPanel, lcolumns);
			WidgetFactory.setColumns(lReturnPanel, columns1);
			WidgetFactory.setColumns(lReturnPanel, columns2);

			lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(ALL_LABEL));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(ETH_RATE_LABEL));

			// A current speed of "ALL" checks the box and disables the combo box, which then gets
			// no preselected value; any other value preselects the combo box and leaves it
			// enabled. A null speed would throw on equals.
			String all = messageWrapper.getPtpPortSpd(ptpAid1);
			all1 = WidgetFactory.createCheckBox("");
			all1.addActionListener(this);
			if (all.equals(ALL_LABEL)) {
				all1.setSelected(true);
				ethRate1 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				ethRate1.setEnabled(false);
			} else {
				all1.setSelected(false);
				ethRate1 = WidgetFactory.createComboBox("PtpPortSpeed", ETH_RATE_CHOICES,
						messageWrapper.getPtpPortSpd(ptpAid1));
				ethRate1.setEnabled(true);
			}

			// The column header drops the first three characters of the AID, so "ABC-2" shows as
			// "-2"; an AID shorter than three characters throws.
			String aidLabel = ptpAid1.substring(3, ptpAid1.length());
			columns1[0].add(WidgetFactory.my_createDisplayLabel(aidLabel));
			columns1[0].add(all1);
			columns1[0].add(ethRate1);

			// The second card is built the same way, using ptpAid2.
			all = messageWrapper.getPtpPortSpd(ptpAid2);
			all2 = WidgetFactory.createCheckBox("");
			all2.addActionListener(this);
			if (all.equals(ALL_LABEL)) {
				all2.setSelected(true);
				ethRate2 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				ethRate2.setEnabled(false);
			} else {
				all2.setSelected(false);
				ethRate2 = WidgetFactory.createComboBox("PtpPortSpeed", ETH_RATE_CHOICES,
						messageWrapper.getPtpPortSpd(ptpAid2));
				ethRate2.setEnabled(true);
			}

			aidLabel = ptpAid2.substring(3, ptpAid2.length());
			columns2[0].add(WidgetFactory.my_createDisplayLabel(aidLabel));
			columns2[0].add(all2);
			columns2[0].add(ethRate2);

		} else {
			// Single Card View
			JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
			// The single-card view builds only the label column and the first card's column.
			JPanel[] columns1 = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);

			WidgetFactory.setColumns(lReturnPanel, lcolumns);
			WidgetFactory.setColumns(lReturnPanel, columns1);

			lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(ALL_LABEL));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(ETH_RATE_LABEL));

			String all = messageWrapper.getPtpPortSpd(ptpAid1);
			all1 = WidgetFactory.createCheckBox("");
			all1.addActionListener(this);
			if (all.equals(ALL_LABEL)) {
				all1.setSelected(true);
				ethRate1 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				ethRate1.setEnabled(false);
			} else {
				all1.setSelected(false);
				ethRate1 = WidgetFactory.createComboBox("PtpPortSpeed", ETH_RATE_CHOICES,
						messageWrapper.getPtpPortSpd(ptpAid1));
				ethRate1.setEnabled(true);
			}

			String aidLabel = ptpAid1.substring(3, ptpAid1.length());
			columns1[0].add(WidgetFactory.my_createDisplayLabel(aidLabel));
			columns1[0].add(all1);
			columns1[0].add(ethRate1);

		}

		return lReturnPanel;

	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by identity; in the single layout all2 is null, so only all1 can
		// match.
		if (e.getSource() == all1) {
			if (all1.isSelected()) {
				ethRate1.setEnabled(false);
			} else {
				ethRate1.setEnabled(true);
			}

		} else if (e.getSource() == all2) {
			if (all2.isSelected()) {
				ethRate2.setEnabled(false);
			} else {
				ethRate2.setEnabled(true);
			}
		}

	}

}
