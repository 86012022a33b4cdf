/*
 * Lists active alarms read-only from an IAlarmStatusWrapper in a six-column table of AID,
 * notification code, alarm, condition type, service effect and description. createPanel checks the
 * first row's description and shows either the table or a "No active alarms" label. The table has
 * two header rows, because each heading is split across two lines. One row per alarm follows,
 * until the row count runs out or a row has no description.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ViewAlarmStatusPanel.java Is responsible for creating a view alarm
 * status panel - the contents of this panel are specific for the PRR10
 */
public class ViewAlarmStatusPanel extends AbstractDisplayPanel {
	protected IAlarmStatusWrapper messageWrapper;

	private static final String TITLE = "Alarm Status";

	public ViewAlarmStatusPanel(INodeView aNodeView,
			IAlarmStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage)
	{
		this(aNodeView, aMessage, "ReadOnly");
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	private static void addColumnHeaders(JPanel[] columns) {
		// Each column takes two header cells, with a blank above where a heading is one word, so
		// both header rows stay aligned.
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[0].add(WidgetFactory.createColumnHeadLabel("Aid"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Notification"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Code"));
		columns[2].add(WidgetFactory.createColumnHeadLabel(""));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Alarm"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("Condition"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("Type"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("Service"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("Affecting"));
		columns[5].add(WidgetFactory.createColumnHeadLabel(""));
		columns[5].add(WidgetFactory.createColumnHeadLabel("Description"));
	}

	/**
	 * A null value becomes an empty label rather than being skipped, so every column gets a cell
	 * for each row and the rows stay aligned.
	 */
	private static JComponent makeColumn(String aValue) {
		JLabel lResult = null;
		if (aValue != null) {
			lResult = WidgetFactory.createDisplayFieldLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}
		return lResult;
	}

	private void createPanel() {
		// A null first description is taken to mean there are no alarms.
		if (messageWrapper.getCondScr(0) != null) {
			super.add(getAlarmPanel());
		} else {
			add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
		}
	}

	private JPanel getAlarmPanel() {
		int numberOfColumns = 6;

		int rowsInMessage = messageWrapper.getNumberOfRows();
		// Two extra rows hold the split headers; with 3 rows in the message, 5 rows are created.
		int rowsToCreate = rowsInMessage + 2;

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		JPanel lAlarmPanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAlarmPanel, columns);

		addColumnHeaders(columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAlarmPanel);

		// Stops early at the first row without a description, so later rows are not shown even if
		// the count covers them.
		for (int row = 0; row < rowsInMessage
				&& messageWrapper.getCondScr(row) != null; row++) {
			columns[0].add(makeColumn(messageWrapper
					.getAlarmAid(row)));
			columns[1].add(makeColumn(messageWrapper
					.getNtfcncde(row)));
			columns[2].add(makeColumn(messageWrapper
					.getCurAlarm(row)));
			columns[3].add(makeColumn(messageWrapper
					.getCondType(row)));
			columns[4].add(makeColumn(messageWrapper
					.getSrvEff(row)));
			JLabel lLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getCondScr(row));
			// Descriptions are left-aligned.
			lLabel.setHorizontalAlignment(JLabel.LEFT);
			columns[5].add(lLabel);
		}

		return lReturnPanel;
	}

}
