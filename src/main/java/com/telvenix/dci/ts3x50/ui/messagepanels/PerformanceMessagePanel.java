package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.ts3x50.ui.widgets.PerformanceTable;
import com.telvenix.dci.ts3x50.ui.widgets.PerformanceTableModel;
import com.telvenix.dci.ts3x50.ui.wrappers.PerformanceMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Read-only view of performance data. The Refresh button requests new data.
 */
public class PerformanceMessagePanel extends AbstractDisplayPanel implements ActionListener{
	private JButton button;

	private PerformanceMessageWrapper messageWrapper;
	
	/** Creates a PerformanceMessagePanel. 
	 * @param aNodeView The view of the tree node also associated with this panel. 
	 * @param aMessage The data to be displayed in this panel.
	 * @param aPanelType The type of panel, such as ReadOnly.*/
	public PerformanceMessagePanel(INodeView aNodeView, PerformanceMessageWrapper aMessage,String aPanelType)
	{
		super(aNodeView,aMessage,aPanelType);
		this.messageWrapper = aMessage;
		this.createPanel();
	}
	
	/** Creates a read only PerformanceMessagePanel.  
	 * @param aNodeView The view of the tree node also associated with this panel. 
	 * @param aMessage The data to be displayed in this panel.*/
	public PerformanceMessagePanel(INodeView aNodeView, PerformanceMessageWrapper aMessage)
	{
		// The panel type defaults to "ReadOnly".
		this(aNodeView,aMessage,"ReadOnly");
	}

	/** Adds the performance table, or a "No data" label when there is no data, together with a refresh button. */
	private void createPanel() {
		// Input module 0 being present is what decides whether there is data to tabulate.
		if (this.messageWrapper.getInputModule(0) != null){
			super.add(this.getPerformanceMessagePanel());
			return;
		}
		else
		{
			// In the no-data layout, the label and the refresh panel are added straight to this
			// panel.
			add(WidgetFactory.createDisplayFieldLabel("No data"));
			JPanel lReturnPanel = new JPanel();
			lReturnPanel.setBackground(Color.WHITE);
			lReturnPanel.setLayout(new BorderLayout());
			JPanel refreshPanel = new JPanel();
			refreshPanel.setPreferredSize(new Dimension(206,30));
			refreshPanel.setBackground(Color.WHITE);
			// Both branches create the button and register this panel as its listener.
			button = new JButton("Refresh");
			button.addActionListener( this );
			refreshPanel.add(button);
			super.add(refreshPanel);
	
			return;
		}
	}

	/** Creates the table for displaying performance data. 
	 * @return The table for displaying performance statistics.*/
	private JTable createPerformanceMessageTable() {
		PerformanceTableModel tableModel = new PerformanceTableModel(this.messageWrapper);
        // The sorter wraps the model, and the table receives both. The header listener attached
        // afterwards enables click-to-sort.
        TableSorter sorter = new TableSorter(tableModel);
        PerformanceTable alarmTable = new PerformanceTable(sorter,tableModel);       
  	  	sorter.addMouseListenerToHeaderInTable(alarmTable);
  	  	return alarmTable;  	  
	}

	/** Arranges the top-level components of this panel, returning the arranged comopnents in a panel. 
	 * @return A panel the arranged components of this panel*/
	private JPanel getPerformanceMessagePanel(){
		JPanel lReturnPanel = new JPanel();
		lReturnPanel.setBackground(Color.WHITE);
		lReturnPanel.setLayout(new BorderLayout());
  	  	
		JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.WHITE);
		tablePanel.setLayout(new BorderLayout());
	 	JTable table = this.createPerformanceMessageTable();
	 	JTableHeader header = table.getTableHeader();
	 	
	 	// The header is added by hand because the table is not inside a JScrollPane, which is what
	 	// shows a JTable header by itself.
	 	tablePanel.add(header,BorderLayout.NORTH);
	 	tablePanel.add(table,BorderLayout.CENTER);
		
		button = new JButton("Refresh");
		button.addActionListener( this );
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206,30));
		refreshPanel.setBackground(Color.WHITE);
		refreshPanel.add(button);
			
		lReturnPanel.add(tablePanel,BorderLayout.CENTER);
		lReturnPanel.add(refreshPanel,BorderLayout.SOUTH);
		return lReturnPanel;
	}
	
	/** Refreshes performance panel and supplies action to button. 
	 * @param aEvent The event to use to handle an action.*/
	public void actionPerformed( ActionEvent aEvent ) {
		// Only posts a "GetPerformanceData" request carrying one "PerformanceMessage". The reply
		// is addressed to this node view, and this method changes nothing on screen.
		MessageEnvelope anEnvelope = new MessageEnvelope("GetPerformanceData");
        String returnAddress = nodeView.getAddress();
  	 	IStringMessage message = new StringMessage("PerformanceMessage");
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
        nodeView.getManager().getRouter().mailEnvelope(anEnvelope);  	    

	}
	
	/** Gets the title of this panel. 
	 * @return The title of this panel.*/
	public String getTitle() {
		return "Performance Message";
	}

}
