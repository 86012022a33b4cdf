/*
 * Shows active alarms from an EventsAndAlarmsMessageWrapper as a sortable table, with an entry
 * count above it and a Refresh button below. When the first row has no description, it shows a "No
 * active alarms" label and a Refresh button instead. Each Refresh button registers this panel as
 * its listener. A click mails a GetEventData envelope holding an EventsAndAlarmsMessage with Mode,
 * Type and Count strings, sent through the node view's manager router and addressed back to the
 * node view.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.th5500.ui.widgets.AlarmTable;
import com.telvenix.dci.th5500.ui.widgets.AlarmTableModel;
import com.telvenix.dci.th5500.ui.wrappers.EventsAndAlarmsMessageWrapper;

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

public class SystemEventsPanel extends AbstractDisplayPanel implements ActionListener {

	/**
	 * Sent as the Count string of each refresh request. Like dataType and modeType, this class
	 * never changes it after initialization.
	 */
	private int rowCount = 500;
	/**
	 * Sent as the Type string, while modeType is sent as the Mode string.
	 */
	private String dataType = "Alm";
	private String modeType = "Active";
	private Action theAction = null;
	/**
	 * Holds the Refresh button built by the most recent createPanel path.
	 */
	JButton button;
	EventsAndAlarmsMessageWrapper messageWrapper;
	
	public SystemEventsPanel(INodeView aNodeView, EventsAndAlarmsMessageWrapper aMessage,
    		String aName) {
		super(aNodeView, aMessage, aName);
		// The wrapper is stored before createPanel runs, because createPanel and createAlarmTable
		// read it. The super constructor has already run by this point.
		messageWrapper = aMessage;
		this.createPanel();
    }
    
    public SystemEventsPanel(INodeView aNodeView, EventsAndAlarmsMessageWrapper aMessage) {
    	this(aNodeView, aMessage, "ReadOnly");
    }

	

	
	/**
	 * Shows the alarm table, or a message and a refresh button when there are no active alarms.
	 */
	private void createPanel() {
		// Emptiness is judged by whether row 0 has a description, not by a row count.
		if(messageWrapper.getDescription(0)!= null){
			super.add(getAlarmPanel());
		}else{            // no active alarms
			this.add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
			JPanel lReturnPanel = new JPanel();
			lReturnPanel.setBackground(Color.WHITE);
			lReturnPanel.setLayout(new BorderLayout());
			//refresh button
    		JPanel refreshPanel = new JPanel();
			// The refresh strip is given a preferred size of 206 by 30 pixels.
			refreshPanel.setPreferredSize(new Dimension(206,30));
		    refreshPanel.setBackground(Color.WHITE);
		    button = new JButton("Refresh");
		    button.addActionListener(this);
		    refreshPanel.add(button);
			super.add(refreshPanel);
		}
	}
	
	private JTable createAlarmTable(){
		AlarmTableModel tableModel = new AlarmTableModel(this.messageWrapper);		
		// The sorter wraps the model, and the table receives both. The sorter then registers its
		// mouse listener on that table's header.
		TableSorter sorter = new TableSorter(tableModel);		
		AlarmTable alarmTable = new AlarmTable(sorter, tableModel);
		sorter.addMouseListenerToHeaderInTable(alarmTable);
		return alarmTable;
	}

	private JPanel getAlarmPanel(){
		JPanel lReturnPanel = new JPanel();
		lReturnPanel.setBackground(Color.WHITE);
		lReturnPanel.setLayout(new BorderLayout());
		JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.WHITE);
		tablePanel.setLayout(new BorderLayout());
		JTable table = this.createAlarmTable();
		// The table is not placed in a JScrollPane, which would normally show the header, so the
		// header is added to the north of the panel by hand.
		JTableHeader header = table.getTableHeader();
		tablePanel.add(header, BorderLayout.NORTH); 
	    tablePanel.add(table, BorderLayout.CENTER);
	    //** Counter panel next - goes in northPanel;
	    JPanel countPanel = new JPanel();
	    countPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,10));
	    countPanel.setBackground(Color.WHITE);
	    String entries = " Entries";
	    // The label uses the table's row count, for example "1 Entry", "0 Entries" or "12
	    // Entries".
	    if(table.getRowCount() == 1){
	    	entries = " Entry";
	    }
	    JLabel countLabel = new JLabel(table.getRowCount() + entries);
	    Font f = new Font("Arial", Font.BOLD, 12);
	    countLabel.setFont(f);
	    countLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY,1),BorderFactory.createEmptyBorder(3,3,3,3)));
	    countPanel.add(countLabel);
		//refresh button
		button = new JButton("Refresh");
		// Each button built here also routes its clicks to actionPerformed.
		button.addActionListener(this);
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206,30));
	    refreshPanel.setBackground(Color.WHITE);
	    refreshPanel.add(button);
	    
	    // The count sits at the top, the table in the centre, and the Refresh button at the
	    // bottom.
	    lReturnPanel.add(countPanel, BorderLayout.NORTH);
	    lReturnPanel.add(refreshPanel, BorderLayout.SOUTH);
	    lReturnPanel.add(tablePanel, BorderLayout.CENTER);
	    return lReturnPanel;
	}
	
	public void actionPerformed(ActionEvent arg0) {
		// The event itself is ignored, so every click sends the same request built from the three
		// fields.
		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		String returnAddress = this.nodeView.getAddress();
		IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
		message.setString("Mode", modeType);
		message.setString("Type", dataType);
		message.setString("Count", String.valueOf(rowCount));
		anEnvelope.addMessage(message);
		// The return address is the node view's address, so the reply is directed back to that
		// view.
		anEnvelope.setReturnAddress(returnAddress);	
		this.nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
	}
	
	public String getTitle(){
		return "Active Alarms";
	}

}
