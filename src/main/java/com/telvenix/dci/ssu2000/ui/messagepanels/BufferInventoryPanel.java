/*
 * Builds a Swing panel that shows a module's inventory record and its PLD revision table, taken
 * from an inventory message wrapper. The constructor keeps the cast wrapper, and createPanel then
 * builds two titled subpanels and stacks them with a grid bag layout: inventory on row 0, PLD on
 * row 1. Each subpanel is two columns of labels, names on the left and values on the right, added
 * in the same order so that the rows line up. Each call to createPanel builds new components and
 * replaces the stored main panel.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class creates the inventory data and PLD information panel
 */
public class BufferInventoryPanel {

	/**
	 * Reference to the IMessageWrapper
	 */
	private IInventoryMessageWrapper lMessageData;

	/**
	 * StringConstant declaration
	 */
	private final String INVENTORY_TITLE		= "Inventory Data";
	private final String PLD_TITLE				= "PLD Information";

	private final String AID_LABEL				= "AID";
	private final String DESCRIPTION_LABEL		= "Description";
	private final String HARDWARE_REV_LABEL		= "Hardware Rev";
	private final String HARDWARE_PART_LABEL	= "Hardware Part";
	private final String SERIAL_LABEL			= "Serial";
	private final String DATE_RESET_LABEL		= "Date Last Reset";
	private final String DATE_MANUFACTURED_LABEL= "Date Manufactured";

	private final String COUNT_LABEL			= "Count";
	private final String REVISION_LABEL			= "Revision";

	/**
	 * String array for Row labels
	 */
	private final String[] strInvLabels = {	AID_LABEL, DESCRIPTION_LABEL, HARDWARE_REV_LABEL, HARDWARE_PART_LABEL,
											SERIAL_LABEL, DATE_RESET_LABEL, DATE_MANUFACTURED_LABEL };

	/**
	 * Reference to the main panel
	 */
	private JPanel invetoryPanel;

	/**
	 * Constructor
	 */
	public BufferInventoryPanel(INodeView aNodeView, IMessageWrapper message) {
		// The cast throws ClassCastException for any other wrapper type. A null message passes the
		// cast, but createPanel then fails on the first getter call.
		lMessageData = (IInventoryMessageWrapper)message;
	}

	/**
	 * Method createPanel
	 * @return JPanel
	 */
	public JPanel createPanel() {
		GridBagLayout gbl			= new GridBagLayout();
		GridBagConstraints gbc		= new GridBagConstraints();

		invetoryPanel = WidgetFactory.createNormalPanel();
		invetoryPanel.setLayout(gbl);

		// One constraints object serves both children. GridBagLayout.setConstraints stores a copy,
		// so changing gridy and fill afterwards does not affect the inventory panel. gridx and
		// anchor carry over to the PLD row.
		gbc.gridx = 0;	gbc.gridy = 0;	gbc.anchor = GridBagConstraints.CENTER;
		JPanel invPanel = createInventoryPanel();
		gbl.setConstraints(invPanel, gbc);
		invetoryPanel.add(invPanel);

		gbc.gridy = 1;	gbc.fill = GridBagConstraints.HORIZONTAL;
		JPanel pldPanel = createPLDInfoPanel();
		gbl.setConstraints(pldPanel, gbc);
		invetoryPanel.add(pldPanel);
		return invetoryPanel;
	}

	/**
	 * Method createInventoryPanel
	 * @return JPanel
	 */
	private JPanel createInventoryPanel() {
		JPanel invDataPanel = WidgetFactory.createTitlePanel(INVENTORY_TITLE);
		// Seven values in the same order as strInvLabels, so index i pairs each name with its
		// value. The Description row shows the module name.
		String[] strInvData = new String[7];

		strInvData[0] = lMessageData.getAID();
		strInvData[1] = lMessageData.getModuleName();
		strInvData[2] = lMessageData.getHardwareRevision();
		strInvData[3] = lMessageData.getHardwarePart();
		strInvData[4] = lMessageData.getSerialNumber();
		strInvData[5] = lMessageData.getServiceDate();
		strInvData[6] = lMessageData.getManufactureDate();

		JPanel[] columns = WidgetFactory.createColumns(2, 7);
		// Both arrays hold seven entries, so the loop length also bounds strInvLabels.
		for (int i=0; i<strInvData.length; i++) {
			JLabel label = WidgetFactory.createDisplayLabel(strInvLabels[i]);
			label.setVerticalAlignment(SwingConstants.TOP);
			columns[0].add(label);

			JLabel fieldLabel = WidgetFactory.createDisplayFieldLabel(strInvData[i]);
			// A fixed 140x20 preferred size keeps the value column the same width whatever the
			// text.
			fieldLabel.setPreferredSize(new Dimension(140,20));
			columns[1].add(fieldLabel);
		}

		for (int i=0; i<columns.length; i++)
			invDataPanel.add(columns[i]);

		return invDataPanel;
	}

	/**
	 * Method createPLDInfoPanel
	 * @return JPanel
	 */
	private JPanel createPLDInfoPanel() {
		JPanel pldInfoPanel = WidgetFactory.createTitlePanel(PLD_TITLE);

		String[] strCount 	 = lMessageData.getPLDRevisionCount();
		String[] strRevision = lMessageData.getPLDModuleRevision();

		// The column height depends on how many counts are present. For example, {"1", null, "2"}
		// gives len 2, so columns are requested with 3 rows, one for the header.
		int len = 0;
		if (strCount != null) {
			for (int i=0; i<strCount.length; i++)
				if (strCount[i] != null)
					len++;
		}

		// The extra row is for the Count and Revision headers added just below.
		JPanel[] columns = WidgetFactory.createColumns(2, len + 1);
		JLabel label = WidgetFactory.createDisplayLabel(COUNT_LABEL);
		columns[0].add(label);

		JLabel alabel = WidgetFactory.createDisplayLabel(REVISION_LABEL);
		columns[1].add(alabel);

		if (strCount != null) {
			for (int i=0; i<strCount.length; i++) {
				// Null count entries are skipped together with their revision, which keeps the two
				// columns aligned.
				if (strCount[i] != null) {
					label = WidgetFactory.createDisplayFieldLabel(strCount[i]);
					label.setPreferredSize(new Dimension(60,20));
					columns[0].add(label);

                    // strRevision is read at the same index as strCount, so it must be non-null
                    // and have an entry wherever strCount has a non-null one.
                    label = WidgetFactory.createDisplayFieldLabel(strRevision[i]);
					label.setPreferredSize(new Dimension(120,20));
					columns[1].add(label);
				}
			}
		}

		for (int i=0; i<columns.length; i++)
			pldInfoPanel.add(columns[i]);

		return pldInfoPanel;
	}
}
