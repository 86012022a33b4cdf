/*
 * Shows the alarms from an events-and-alarms message as a sortable table with an entry count and a
 * Refresh button. When the message holds no first description, it shows a "No active alarms" label
 * with the same button instead. The panel is built once, in the constructor. Pressing Refresh only
 * mails a "GetEventData" request to the router, with this node's address as the return address.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.timesource.ui.widgets.AlarmTable;
import com.telvenix.dci.timesource.ui.widgets.AlarmTableModel;
import com.telvenix.dci.timesource.ui.wrappers.EventsAndAlarmsMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Panel showing the active alarms in a sortable table with a refresh button.
 */
public class SystemEventsPanel extends AbstractDisplayPanel implements
		ActionListener {

	/**
	 * rowCount, dataType and modeType are the Count, Type and Mode values of every refresh
	 * request, and nothing in this class changes them.
	 */
	private int rowCount = 500;
	private String dataType = "Alm";
	private String modeType = "Active";
	private Action theAction = null;
	/**
	 * Assigned each time a panel is built; this panel is its listener, so a click runs
	 * actionPerformed.
	 */
	JButton button;

	EventsAndAlarmsMessageWrapper messageWrapper;

	/**
	 * Create an internal Panel.
	 * 
	 * @param aNodeView
	 */
	public SystemEventsPanel(INodeView aNodeView,
			EventsAndAlarmsMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);

		// Kept here with its specific type for the description check and the table model, in
		// addition to what the superclass receives.
		messageWrapper = aMessage;

		// Must run after messageWrapper is assigned, because createPanel reads it.
		createPanel();
	}

	/**
	 * Creates a new SystemEventsPanel object.
	 * 
	 * @param aNodeView
	 * @param aMessage
	 */
	public SystemEventsPanel(INodeView aNodeView,
			EventsAndAlarmsMessageWrapper aMessage) {
		// Defaults the panel name to "ReadOnly".
		this(aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel() {

		// Only the first description decides which of the two layouts is built.
		if (messageWrapper.getDescription(0) != null) {
			super.add(getAlarmPanel());
		} else {
			add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
			final JPanel lReturnPanel = new JPanel();
			lReturnPanel.setBackground(Color.WHITE);
			lReturnPanel.setLayout(new BorderLayout());

			// create the button Panel
			final JPanel refreshPanel = new JPanel();
			refreshPanel.setPreferredSize(new Dimension(206, 30));
			refreshPanel.setBackground(Color.WHITE);
			button = new JButton("Refresh");
			button.addActionListener(this);
			refreshPanel.add(button);
			super.add(refreshPanel);
		}
	}

	private JTable createAlarmTable() {

		// The sorter wraps the model, and registering it on the header makes header clicks sort
		// the rows; the table receives both the sorter and the raw model.
		final AlarmTableModel tableModel = new AlarmTableModel(messageWrapper);

		final TableSorter sorter = new TableSorter(tableModel);

		final AlarmTable alarmTable = new AlarmTable(sorter, tableModel);
		sorter.addMouseListenerToHeaderInTable(alarmTable);

		return alarmTable;
	}

	private JPanel getAlarmPanel() {
		// this is the return panel.
		final JPanel lReturnPanel = new JPanel();
		lReturnPanel.setBackground(Color.WHITE);
		lReturnPanel.setLayout(new BorderLayout());

		// create the table Panel, it contains the Header and the Table.
		final JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.WHITE);
		tablePanel.setLayout(new BorderLayout());

		final JTable table = createAlarmTable();
		// The table is not placed in a JScrollPane, which is what normally shows a JTable header,
		// so the header is added above the table by hand.
		final JTableHeader header = table.getTableHeader();

		tablePanel.add(header, BorderLayout.NORTH);
		tablePanel.add(table, BorderLayout.CENTER);

		// create the count Panel
		final JPanel countPanel = new JPanel();
		countPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		countPanel.setBackground(Color.WHITE);

		String entries = " Entries";
		// The word is singular only for exactly one row: 1 gives "1 Entry", while 0 or 3 give "0
		// Entries" and "3 Entries".
		if (table.getRowCount() == 1) {
			entries = " Entry";
		}

		final JLabel countLabel = new JLabel(table.getRowCount() + entries);
		final Font f = new Font("Arial", Font.BOLD, 12);
		countLabel.setFont(f);
		countLabel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.GRAY, 1),
				BorderFactory.createEmptyBorder(3, 3, 3, 3)));

		countPanel.add(countLabel);

		// create the button Panel
		button = new JButton("Refresh");
		button.addActionListener(this);

		final JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);
		refreshPanel.add(button);

		// The count sits on top and the button at the bottom, while the table takes the remaining
		// centre space.
		lReturnPanel.add(countPanel, BorderLayout.NORTH);
		lReturnPanel.add(refreshPanel, BorderLayout.SOUTH);
		lReturnPanel.add(tablePanel, BorderLayout.CENTER);

		return lReturnPanel;

	}

	/**
	 * sends the alarms request message to the router.
	 * 
	 * @param arg0
	 */
	public void actionPerformed(ActionEvent arg0) {
		// get the return address
		final MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");

		// The reply is addressed to this node view.
		String returnAddress = nodeView.getAddress();

		// set the parameters in the message
		IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
		// With the defaults, the message carries Mode "Active", Type "Alm" and Count "500".
		message.setString("Mode", modeType);
		message.setString("Type", dataType);
		message.setString("Count", String.valueOf(rowCount));

		anEnvelope.addMessage(message);

		anEnvelope.setReturnAddress(returnAddress);
		// The request goes out through the manager's router, and nothing on this panel is rebuilt
		// here.
		nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

	}

	/**
	 * @return String
	 */
	public String getTitle() {
		return "Alarms And Events";
	}

}
