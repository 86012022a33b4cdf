/*
 * Shows the PTP client list for one module, or a notice in its place. createPanel picks one view
 * in priority order: an access notice for a non-admin user level, then a notice with Refresh for a
 * "BUSY" client status, then one for "NO CLIENT". Otherwise it shows a sortable single-selection
 * table with an entry count, Refresh and Delete. actionPerformed handles both buttons by their
 * text and mails an envelope carrying the module AID to the node view's router, with this view's
 * address for the reply.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.widgets.ClientListTable;
import com.telvenix.dci.ssu2000.ui.widgets.ClientListTableModel;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpClientListMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

public class ViewPtpClientListPanel extends AbstractDisplayPanel implements ActionListener
{
		
	/**
	 * table and delBtn are set only when the table view is built, and that is the only view that
	 * offers a Delete button.
	 */
	PtpClientListMessageWrapper messageWrapper = null;
    JButton button;
    JButton delBtn;
    JTable table;
    
	private static final String TITLE = "";
		    
    public ViewPtpClientListPanel(INodeView aNodeView, PtpClientListMessageWrapper aMessage, String aName)
	{
		super(aNodeView,aMessage,aName);
        messageWrapper =aMessage;
		createPanel();  
	}
	public ViewPtpClientListPanel(INodeView aNodeView,PtpClientListMessageWrapper aMessage) 
	{
		
		this (aNodeView, aMessage, "ReadOnly");
	}
	private void createPanel()
	{
		
		 // These are substring tests, so "Non-Admin", "BUSY" or "NO CLIENT" anywhere in the
		 // returned string selects that branch.
		 if(messageWrapper.getUserLevel().indexOf("Non-Admin") >= 0)
		 {
			 JPanel lReturnPanel = new JPanel();
			 lReturnPanel.setBackground(Color.WHITE);
			 lReturnPanel.setLayout(new BorderLayout());
			 
			 Font f = new Font("Arial",Font.BOLD, 12);
			 
			 JLabel l = new JLabel("       Invalid Access Level to view Client List");
			 l.setFont(f);
			 lReturnPanel.add(l,BorderLayout.CENTER);
			 super.add(lReturnPanel);			
		 }
		 else if( messageWrapper.getPTPClientStatus().indexOf("BUSY") >= 0 )
		 {
			 JPanel lReturnPanel = new JPanel();
			 lReturnPanel.setBackground(Color.WHITE);
			 lReturnPanel.setLayout(new BorderLayout());
			 
			 Font f = new Font("Arial",Font.BOLD, 12);
			 
			 JLabel l = new JLabel("             Client Status Busy. Please Refresh Client List");
			 l.setFont(f);
			 lReturnPanel.add(l,BorderLayout.CENTER);
			 JPanel refreshPanel = new JPanel();
			 refreshPanel.setPreferredSize(new Dimension(206, 30));
			 refreshPanel.setBackground(Color.WHITE);
			 button = new JButton("Refresh");
			 button.addActionListener(this);
			 refreshPanel.add(button);
			 lReturnPanel.add(refreshPanel,BorderLayout.SOUTH);
			 super.add(lReturnPanel);						 
		 }
		 else if( messageWrapper.getPTPClientStatus().indexOf("NO CLIENT") >= 0 )
		 {
			
			 JPanel lReturnPanel = new JPanel();
			 lReturnPanel.setBackground(Color.WHITE);
			 lReturnPanel.setLayout(new BorderLayout());
			 
			 Font f = new Font("Arial",Font.BOLD, 12);
			 
			 JLabel l = new JLabel("             No client defined yet");
			 l.setFont(f);
			 lReturnPanel.add(l,BorderLayout.CENTER);
			 JPanel refreshPanel = new JPanel();
			 refreshPanel.setPreferredSize(new Dimension(206, 30));
			 refreshPanel.setBackground(Color.WHITE);
			 button = new JButton("Refresh");
			 button.addActionListener(this);
			 refreshPanel.add(button);
			 lReturnPanel.add(refreshPanel,BorderLayout.SOUTH);
			 super.add(lReturnPanel);						 
		 }
		 else			
			 super.add(getClientListTabelPanel());	
	}	
	
	public void actionPerformed(ActionEvent ae) 
	{
		
		// A button's action command defaults to its text, so "Refresh" and "Delete" are matched
		// case-insensitively against the button captions.
		if (ae.getActionCommand().equalsIgnoreCase("Refresh")) 
		{
			
		  MessageEnvelope anEnvelope = new MessageEnvelope("RefreshPtpClientList");	
		  String  returnAddress = nodeView.getAddress();
		  IStringMessage message = new StringMessage("PtpClientListMessage");
		  message.setString("AID",messageWrapper.getAID());
		  anEnvelope.addMessage(message);		
		  anEnvelope.setReturnAddress(returnAddress);
		  nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
		} 
		else if(ae.getActionCommand().equalsIgnoreCase("Delete"))
		{
			 int option = JOptionPane.showConfirmDialog(null, "Would you like to delete selected client","Delete PTP Client", JOptionPane.YES_NO_OPTION);
						
			 if(option == JOptionPane.YES_OPTION)
			 {
			   // Delete is enabled only while a row is selected, so selectedRow refers to a
			   // displayed row here.
			   int selectedRow = table.getSelectedRow();
			
			   MessageEnvelope anEnvelope = new MessageEnvelope("DeletePTPClient");	
			   String  returnAddress = nodeView.getAddress();
			   IStringMessage message = new StringMessage("PtpClientListMessage");
			   message.setString("AID",messageWrapper.getAID());
			   // Column 3 of the displayed table must hold the clock ID as a String, or this cast
			   // throws.
			   message.setString("clockID",(String)table.getValueAt(selectedRow,3));
			   anEnvelope.addMessage(message);		
			   anEnvelope.setReturnAddress(returnAddress);
			   nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
			 }
			 else
				 return;
			
		}
		else
			return;   
	}
	
	private JTable createClientListTabel()
	{	
		 // The sorter wraps the model and the table receives both; the header mouse listener lets
		 // clicks on a column header drive the sorting.
		 ClientListTableModel tableModel = new ClientListTableModel(messageWrapper );
		// Create Table Model with Sort and get the table
		 TableSorter sorter = new TableSorter(tableModel);
		 ClientListTable cListTable = new ClientListTable(sorter,tableModel);
		 sorter.addMouseListenerToHeaderInTable(cListTable);
		 return cListTable;	
		
	}
	
	private JPanel getClientListTabelPanel()
	{
		
		 JPanel lReturnPanel = new JPanel();
		 lReturnPanel.setBackground(Color.WHITE);
		 lReturnPanel.setLayout(new BorderLayout());
		
		 JPanel tablePanel = new JPanel();
		 tablePanel.setBackground(Color.WHITE);
		 tablePanel.setLayout(new BorderLayout());
		 table = createClientListTabel();
		 table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		 
		 JTableHeader header = table.getTableHeader();
		 tablePanel.add(header,BorderLayout.NORTH);
	 	 tablePanel.add(table,BorderLayout.CENTER);
		
		 JPanel countPanel = new JPanel();
		 countPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,10));
		 countPanel.setBackground(Color.WHITE);
		 String entries = " Entries";
		 
		 // Exactly one row reads "1 Entry"; zero rows read "0 Entries".
		 if(table.getRowCount() == 1)
			 entries = " Entry";
		
		 JLabel countLabel = new JLabel(table.getRowCount()+entries);
		 Font f = new Font("Arial",Font.BOLD, 12);
		 countLabel.setFont(f);
		 countLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY, 1), 
		         BorderFactory.createEmptyBorder(3, 3, 3, 3))); 
					
		 countPanel.add(countLabel);
		
		 button = new JButton("Refresh");
		 button.addActionListener(this);
		 delBtn = new JButton("Delete");
		 delBtn.addActionListener(this);
		 // Delete starts disabled and the selection listener below toggles it. Matching Refresh's
		 // preferred size gives both buttons equal width.
		 delBtn.setEnabled(false);
		 delBtn.setPreferredSize(button.getPreferredSize());
		 
		 table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		 {
			public void valueChanged(ListSelectionEvent e)
			{
				int selectedRow = table.getSelectedRow();
				// A selection index of -1 means nothing is selected, so Delete is turned off again
				// when the selection is cleared.
				if (selectedRow == -1) {
					delBtn.setEnabled(false);
				} else {
					delBtn.setEnabled(true);
				}
			}
		 });
		 
		 JPanel refreshPanel = new JPanel();
		 refreshPanel.setPreferredSize(new Dimension(206, 30));
		 refreshPanel.setBackground(Color.WHITE);			 
		 refreshPanel.add(button);
		 refreshPanel.add(delBtn);
		 lReturnPanel.add(refreshPanel,BorderLayout.SOUTH);
	 	 lReturnPanel.add(tablePanel,BorderLayout.CENTER);
					 	
		 return lReturnPanel;
	}
	
	public String getTitle() 
	{
		
		// The title is empty, so this panel supplies no heading text of its own.
		return TITLE;
	}  
}
