/*
 * Builds a "Line Settings" grid for output ports from an IOutput2048ConfigWrapper. The grid has a
 * header row, then one row per port holding the port's AID, an Enabled combo and a Squelch combo.
 * The port count comes from getNumberOfOutputPorts, and each combo gets its row index so entries
 * for different ports stay apart. initialize builds the grid only when the wrapper is non-null.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutput2048ConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditOutput2048ConfigC00Panel extends AbstractEditPanel implements IEditPanel {
	private static final String ENABLED_CHOICES[] = { "YES", "NO" };
	private static final String SQUELCH_CHOICES[] = { "ON", "OFF" };

	private static final String G_LINESET = "Line Settings";
	private static final String G_GROUPSET = "Group Settings";
	private static final String G_ENABLED = "Enabled";
	private static final String G_FRAME = "Framing";
	private static final String G_SQUELCH = "Squelch";
	private static final String TITLE = "Edit Output Configuration";

	private IOutput2048ConfigWrapper messageWrapper;
	private JComboBox framingType;

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IOutput2048ConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		super.add(getLinePanel());
	}

	private JPanel getGroupPanel() {
		int numberOfColumns = 1;
		int rowsToCreate = 3;
		// A one-column, three-row layout under a "Group Settings" title; no widgets are added to
		// it here.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_GROUPSET);
		WidgetFactory.setColumns(lReturnPanel, columns);

		return lReturnPanel;
	}

	private JPanel getLinePanel() {
		int numberOfColumns = 3;
		int rowsInMessage = messageWrapper.getNumberOfOutputPorts();
		// One extra row for the header. For example, 4 ports give 5 rows per column.
		int rowsToCreate = rowsInMessage + 1;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_LINESET);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// A blank header above the AID column keeps the three columns aligned row for row.
		columns[0].add(WidgetFactory.createDisplayLabel(""));
		columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));
		columns[2].add(WidgetFactory.createDisplayLabel(G_SQUELCH));

		String lEnabledState = "";

		// With zero ports, only the header row is shown.
		for (int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));

			lEnabledState = messageWrapper.getEnabled(row);
			// The row index identifies which port each combo belongs to.
			columns[1].add(WidgetFactory.createComboBox("Enabled", ENABLED_CHOICES, lEnabledState, row));
			columns[2].add(WidgetFactory.createComboBox("Squelch", SQUELCH_CHOICES, messageWrapper.getSquelch(row),
					row));
		}

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}
}
