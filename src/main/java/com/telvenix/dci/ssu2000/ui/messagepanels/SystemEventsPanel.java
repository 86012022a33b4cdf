package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.AlarmTable;
import com.telvenix.dci.ssu2000.ui.widgets.AlarmTableModel;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.ssu2000.ui.wrappers.EventsAndAlarmsMessageWrapper;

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
 * Shows the node's alarms and events as a sortable table, or a "No active alarms" label. In both
 * cases a Refresh button asks the node for the data again.
 */
public class SystemEventsPanel extends AbstractDisplayPanel implements ActionListener {
    
    EventsAndAlarmsMessageWrapper messageWrapper;
    
    /**
     * These two values are sent as "Count" and "Type" in every refresh request: 500 entries of
     * type "Alm".
     */
    private int rowCount = 500;
    private String dataType = "Alm";
    
    private Action theAction = null;
    
    // refresh button
    JButton button;
  

    
    public SystemEventsPanel( INodeView aNodeView, EventsAndAlarmsMessageWrapper aMessage, String aName ) {
        super( aNodeView, aMessage, aName);

        messageWrapper = aMessage;

        // createPanel reads messageWrapper, so messageWrapper must be assigned before this call.
        createPanel();

    }  
    
    public SystemEventsPanel( INodeView aNodeView, EventsAndAlarmsMessageWrapper aMessage ) {
            this( aNodeView, aMessage, "ReadOnly" );
    }
    
    public String getTitle(){
        return "Alarms And Events";

    }
    
    /**
     * Which layout gets built depends only on the description of row 0.
     */
    private void createPanel(){
        
         // if there is an alarm display the whole table in the layout
         if (messageWrapper.getDescription(0) != null){
            super.add( getAlarmPanel() );
              
         // else there are no alarms display the label saying that and
         // show the refresh button below the label   
        } else {
            
            // add in a no active alarams label
            add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
            
            JPanel lReturnPanel = new JPanel();
            
            // format and set layout of the panel
            lReturnPanel.setBackground(Color.WHITE);
            lReturnPanel.setLayout(new BorderLayout());
            
            // add the refresh panel/button
            JPanel refreshPanel = new JPanel();
            refreshPanel.setPreferredSize(new Dimension(206, 
                    30));
            refreshPanel.setBackground(Color.WHITE);
            
            // Both branches assign button and register this panel as its listener, so Refresh
            // works whether or not there are alarms.
            button = new JButton("Refresh");
            button.addActionListener(this);
            refreshPanel.add(button);
            
            // add the refresh panel
            super.add(refreshPanel);  
            
         }
    }
    
    /*
     * creates the alarms table from the data in the message.
     */
    private JTable createAlarmTable(){
        // setup the table and the table model
        AlarmTableModel tableModel = new AlarmTableModel(messageWrapper);
        // The table is given the sorter as its view and the model directly. Header clicks are
        // wired to the sorter on the next statement.
        TableSorter sorter = new TableSorter(tableModel);
        AlarmTable alarmTable = new AlarmTable(sorter,tableModel);
        
        // add mouse listener to the table header
        sorter.addMouseListenerToHeaderInTable(alarmTable);
        
        return alarmTable;
        
    }
    
    /*
     * Gets the alarms panel for use in createPanel().
     */
    private JPanel getAlarmPanel(){
       
        JPanel lReturnPanel = new JPanel();
        lReturnPanel.setBackground(Color.WHITE);
        lReturnPanel.setLayout(new BorderLayout());
        
        JPanel tablePanel = new JPanel();
        tablePanel.setBackground(Color.WHITE);
        tablePanel.setLayout(new BorderLayout());
        
        // get the table for the main body of the display
        JTable table = createAlarmTable();
        JTableHeader header = table.getTableHeader();
        
        // The header is added by hand because the table is not inside a JScrollPane, which would
        // otherwise show it.
        tablePanel.add(header,BorderLayout.NORTH);
        tablePanel.add(table,BorderLayout.CENTER);
        
        // add in a counter
        JPanel countPanel = new JPanel();
        countPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,10));
        countPanel.setBackground(Color.WHITE);
        
        String entries = " Entries";
        // The singular form is used only for exactly one row: "1 Entry", "0 Entries", "5 Entries".
        if (table.getRowCount() == 1){
            entries = " Entry";
        }
        
        JLabel countLabel = new JLabel(table.getRowCount() + entries);    
        Font f = new Font("Arial", Font.BOLD, 12);
        countLabel.setFont(f);
        countLabel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY,1),
                BorderFactory.createEmptyBorder(3,3,3,3)));;
        countPanel.add(countLabel);

        // creates the refresh button software/panel
        button = new JButton("Refresh");
        button.addActionListener(this);
        
        JPanel refreshPanel = new JPanel();
        refreshPanel.setPreferredSize(new Dimension(206, 30));
        refreshPanel.setBackground(Color.WHITE);
        refreshPanel.add(button);
        
        // add the panels to the return panel
        lReturnPanel.add(countPanel,BorderLayout.NORTH);
        lReturnPanel.add(refreshPanel,BorderLayout.SOUTH);
        // The count sits at the top, Refresh at the bottom, and the table takes all the remaining
        // space in the center.
        lReturnPanel.add(tablePanel,BorderLayout.CENTER);
        
        return lReturnPanel;
        
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        
        // request the event data again from the node
        
        MessageEnvelope anEnvelope = 
            new MessageEnvelope("GetEventData");
        // The reply is addressed back to this node view.
        String returnAddress = nodeView.getAddress();
        IStringMessage message = 
            new StringMessage("EventsAndAlarmsMessage");
                
        message.setString("Type",dataType);
        message.setString("Count",String.valueOf(rowCount));
        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(returnAddress);
        
        // This only mails the GetEventData request; nothing in this panel is changed here.
        nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

       
    }
    
}
