/*
 * Shows the alarms held in an EventsAndAlarmsMessageWrapper as a sortable table, with an entry
 * count above it and a Refresh button below it. If the wrapper has no description in row 0, the
 * panel shows only a "No active alarms" label and a Refresh button. The constructor stores the
 * wrapper before it builds the layout, because the build reads that field. Refresh mails a
 * "GetEventData" request to the node view's router with this node view as the return address; the
 * handler itself does not change the panel.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.ts3x50.ui.widgets.AlarmTable;
import com.telvenix.dci.ts3x50.ui.widgets.AlarmTableModel;
import com.telvenix.dci.ts3x50.ui.wrappers.EventsAndAlarmsMessageWrapper;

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
 * The SystemEventsPanel knows how to render EventsAndAlarmsMessageWrapper alarms
 * 
 */
public class SystemEventsPanel
  extends AbstractDisplayPanel implements ActionListener
{
	/**
	 * Sent as the "Count" value of each refresh request.
	 */
	private int rowCount = 500;
	
	/**
	 * Sent as the "Type" value of each refresh request.
	 */
	private String dataType = "Alm";
	
	/**
	 * Sent as the "Mode" value of each refresh request.
	 */
	private String modeType = "Active";
	
	private Action theAction = null;
	/**
	 * Holds the Refresh button from whichever branch of createPanel ran.
	 */
	JButton button;
	EventsAndAlarmsMessageWrapper messageWrapper;
	
  public  SystemEventsPanel(INodeView aNodeView, EventsAndAlarmsMessageWrapper aMessage,String aName)
  {
	super(aNodeView,aMessage,aName);
	// Must come before createPanel(), which reads messageWrapper to choose and fill the layout.
	messageWrapper = aMessage;
	createPanel();
  }
    
	/**
	 * Uses "ReadOnly" as the panel name when none is given.
	 */
	public  SystemEventsPanel(INodeView aNodeView, EventsAndAlarmsMessageWrapper aMessage)
	{
		this(aNodeView,aMessage,"ReadOnly");
	}
	private void createPanel()
	{
		// The table is built only when row 0 has a description; a null there counts as having no
		// alarms.
		if (messageWrapper.getDescription(0) != null) {			
			super.add(getAlarmPanel());		
		}	
		else {
			add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
			
			JPanel lReturnPanel = new JPanel();
			lReturnPanel.setBackground(Color.WHITE);
			lReturnPanel.setLayout(new BorderLayout());
			
			JPanel refreshPanel = new JPanel();
			refreshPanel.setPreferredSize(new Dimension(206,30));
			refreshPanel.setBackground(Color.WHITE);
			// The empty view also gets a Refresh button, so the user can ask for the alarms again.
			button = new JButton("Refresh");
			button.addActionListener(this);
			refreshPanel.add(button);

			super.add(refreshPanel);
		}
	}
	
	
	/**
	 * The model reads the wrapper, and the sorter wraps the model. The table gets both, and a
	 * click on a header re-sorts through the sorter.
	 */
	private JTable createAlarmTable()
	{
	    AlarmTableModel tableModel = new AlarmTableModel(messageWrapper);

	    // Sorter wrapping the table model
	    TableSorter sorter = new TableSorter(tableModel);

	    AlarmTable alarmTable = new AlarmTable(sorter,
	        tableModel);

	    // Sort when the table header is clicked
	    sorter.addMouseListenerToHeaderInTable(alarmTable);

	    return alarmTable;
	}
	
	private JPanel getAlarmPanel()
	{
		JPanel lReturnPanel = new JPanel();
		lReturnPanel.setBackground(Color.WHITE);
		lReturnPanel.setLayout(new BorderLayout());
		
		JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.WHITE);
		tablePanel.setLayout(new BorderLayout());
		

		JTable table = createAlarmTable();
		
		// The header is added by hand because the table is not inside a JScrollPane, which is the
		// only place Swing shows it on its own.
		JTableHeader header = table.getTableHeader();
		
		tablePanel.add(header, BorderLayout.NORTH);
		tablePanel.add(table, BorderLayout.CENTER);

		JPanel countPanel = new JPanel();
		countPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		countPanel.setBackground(Color.WHITE);
		String entries = " Entries";
		// Picks the singular only for exactly one row: 1 gives "1 Entry", while 0 or 5 give "0
		// Entries" or "5 Entries".
		if (table.getRowCount() == 1) entries = " Entry";
		JLabel countLabel = new JLabel(table.getRowCount() + entries);
		Font f = new Font("Arial", Font.BOLD, 12);
		countLabel.setFont(f);
	    countLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY, 1), BorderFactory.createEmptyBorder(3,3,3,3)));
		countPanel.add(countLabel);
		
		//Add a refresh button
		button = new JButton("Refresh");
		button.addActionListener( this );
		
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206,30));
		refreshPanel.setBackground(Color.WHITE);
		refreshPanel.add(button);
		
		lReturnPanel.add(countPanel, BorderLayout.NORTH);
		lReturnPanel.add(refreshPanel, BorderLayout.SOUTH);
		lReturnPanel.add(tablePanel, BorderLayout.CENTER);

		
		return lReturnPanel;
	}
	
	/**
	 * Method actionPerformed is called when the Refresh Button on the 
	 * EventsAndAlarms Table Panel is clicked
	 * 
	 * @param arg0 
	 *        The ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// anEnvelopeEnvelope object created
	    MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
	    
	    // Reply address
	    String returnAddress = this.nodeView.getAddress();
	    
	    // StringMessage object created
	    IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
	    
	    message.setString("Mode", modeType);
	    message.setString("Type", dataType);
	    message.setString("Count", String.valueOf(rowCount));

	    // Message added to Envelope
	    anEnvelope.addMessage(message);
	    // The reply is routed back to this node view's address.
	    anEnvelope.setReturnAddress(returnAddress);

	    // Mail the Envelope
	    this.nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

	}

  @Override
  public String getTitle()
  {
    return "Alarms And Events";
  }

}
