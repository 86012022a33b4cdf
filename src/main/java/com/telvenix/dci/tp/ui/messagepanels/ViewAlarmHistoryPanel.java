/*
 * Builds a read-only display of alarm and event history from an alarm-history wrapper. The
 * constructor stores the wrapper and then builds the content. When the first entry has a condition
 * value, the panel shows a sortable alarm table under an entry-count label; otherwise it shows a
 * no-alarms message. In both cases a Clear Log frame button is added, and its action runs through
 * a verifier set up with the node view.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.uicommands.VerifierClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.tp.ui.uicommands.InitLogClickCommand;
import com.telvenix.dci.tp.ui.verifiers.InitLogCommandVerifier;
import com.telvenix.dci.tp.ui.widgets.AlarmTable;
import com.telvenix.dci.tp.ui.widgets.AlarmTableModel;
import com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Alarm History message panel.
 * 
 */
public class ViewAlarmHistoryPanel extends AbstractDisplayPanel {

	/**
	 * Kept as the history-specific wrapper type because the table model and the empty check both
	 * read alarm rows from it.
	 */
	IAlarmHistoryWrapper messageWrapper;

	public ViewAlarmHistoryPanel(INodeView aNodeView, IAlarmHistoryWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);

		// Must be assigned before createPanel runs, since every build step reads this field and
		// the superclass constructor has already finished.
		messageWrapper = aMessage;

		createPanel();
	}

	public ViewAlarmHistoryPanel(INodeView aNodeView, IAlarmHistoryWrapper aMessage) {
		// Uses ReadOnly as the default panel name.
		this(aNodeView, aMessage, "ReadOnly");
	}

	public String getTitle() {

		return "Alarm & Event History";
	}

	private void createPanel() {

		// Only index 0 is checked: a null condition value for the first entry is treated as an
		// empty history.
		if (messageWrapper.getCondScr(0) != null) {
			super.add(getAlarmPanel());
			super.addFrameButton(getInitLogButton());
		} else {
			add(WidgetFactory.createDisplayFieldLabel("No alarms or events retrieved"));
            // The Clear Log button is added in both branches, so the log can be cleared even when
            // nothing was retrieved.
            super.addFrameButton(getInitLogButton());
		}
	}

	private JTable createAlarmTable() {
		AlarmTableModel tableModel = new AlarmTableModel(messageWrapper);
		// The sorter sits between the model and the table, so clicking a column heading reorders
		// the rows the table shows.
		TableSorter sorter = new TableSorter(tableModel);

		AlarmTable alarmTable = new AlarmTable(sorter, tableModel);

		// Routes clicks on this table's header to the sorter; without it the columns could not be
		// sorted by clicking.
		sorter.addMouseListenerToHeaderInTable(alarmTable);
		return alarmTable;
	}

	private JPanel getAlarmPanel() {
		JPanel lReturnPanel = new JPanel();
		lReturnPanel.setBackground(Color.WHITE);

		lReturnPanel.setLayout(new BorderLayout());

		JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.WHITE);

		tablePanel.setLayout(new BorderLayout());

		JTable table = createAlarmTable();

		JTableHeader header = table.getTableHeader();

		// A JTable shows its header by itself only inside a scroll pane, so here the header is
		// placed above the table by hand.
		tablePanel.add(header, BorderLayout.NORTH);
		tablePanel.add(table, BorderLayout.CENTER);

		JPanel countPanel = new JPanel();
		countPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		countPanel.setBackground(Color.WHITE);

		String entries = " Entries";

		// The count is taken from the table as seen through the sorter: 1 row gives "1 Entry",
		// while 0 or 7 rows give "0 Entries" or "7 Entries".
		if (table.getRowCount() == 1) {
			entries = " Entry";
		}

		JLabel countLabel = new JLabel(table.getRowCount() + entries);
		Font f = new Font("Arial", Font.BOLD, 12);
		countLabel.setFont(f);

		countLabel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.GRAY, 1),
				BorderFactory.createEmptyBorder(3, 3, 3, 3)));

		countPanel.add(countLabel);

		lReturnPanel.add(countPanel, BorderLayout.NORTH);

		lReturnPanel.add(tablePanel, BorderLayout.CENTER);
		return lReturnPanel;
	}

	JButton getInitLogButton() {

		IVerifierCommand lVerifierCommand = new InitLogCommandVerifier();

		VerifierClickCommand lVerifierClickCommand = new VerifierClickCommand(
				lVerifierCommand);

		// Pairs the verifier with the node view and an InitLogClickCommand; the button's action
		// goes through the VerifierClickCommand that wraps this verifier.
		lVerifierCommand.initialize(nodeView, new InitLogClickCommand());

		return WidgetFactory
				.createButton(new ClickCommandAction("Clear Log", nodeView,
						lVerifierClickCommand, null));
	}
}
