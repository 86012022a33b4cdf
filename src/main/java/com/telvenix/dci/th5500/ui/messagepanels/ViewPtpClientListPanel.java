/*
 * Builds the PTP client list view for a port and sends the router messages behind it; the class
 * returns panels rather than being a component itself. getClientListPanel picks one of four
 * layouts from the wrapper: no active card, busy status, no clients, or a sortable client table
 * with Refresh and Delete buttons and a details area. The buttons mail PtpPortClientListMessage
 * envelopes through the node's router. Selecting a row removes the details area, registers this
 * object as an observer and requests PtpPortClientInfoMessage; update then adds a new details area
 * and deregisters. The button and panel fields are replaced on each build and later compared or
 * removed, so they must point at the components currently shown.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.th5500.ui.widgets.ClientListTable;
import com.telvenix.dci.th5500.ui.widgets.ClientListTableModel;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortClientListMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * Shows the PTP client list of a port and the details of the selected client.
 */
public class ViewPtpClientListPanel implements ActionListener, IObserver,ITIMEHUB5500 {

	/**
	 * Source of the client AID, pair flag and port AIDs that every outgoing message carries, and
	 * of the rows for the table model.
	 */
	private PtpPortClientListMessageWrapper messageWrapper;
	private INodeView nodeView;
	/**
	 * Refresh button from the latest getRefreshPanel call; actionPerformed finds out which button
	 * was pressed by comparing the event source with this field.
	 */
	private JButton button;
	/**
	 * Delete button from the latest getRefreshPanel call; it stays disabled until a table row is
	 * selected.
	 */
	private JButton deleteButton;
	/**
	 * Set by createClientList; its selected row supplies the clock ID for delete and info
	 * requests.
	 */
	private ClientListTable clientTable;
	private JPanel southPanel;
	/**
	 * Panel last returned by getClientListPanel. The selection listener, retrievePtpClientInfo and
	 * update add and remove the details area in its south region.
	 */
	private JPanel clientListPanel = null;
	private static final String PTPCLIENTLIST_TITLE ="PTP Client List";
	/**
	 * Bold 12-point Arial shared by the title and status labels.
	 */
	private Font f=new Font("Arial",Font.BOLD,12);
	/**
	 * Details area currently in clientListPanel's south region; every clientDetailsPanel call
	 * overwrites it, so it is the one later removed.
	 */
	private JPanel clientDetailPanel;
	/**
	 * Passed when an empty details area is built; while it is null, clientDetailsPanel shows
	 * disabled fields.
	 */
	private IStringMessage messageInfo;
	

	public ViewPtpClientListPanel(INodeView aNodeView, PtpPortClientListMessageWrapper aMessage) {
		messageWrapper = aMessage;
		this.nodeView = aNodeView;
		
	}
	
	public JPanel getClientListPanel() {
		// An empty client AID is shown as "No Active card" with only the title and refresh rows.
		if(messageWrapper.getClientAid().length() > 0){
			// Matches BUSY anywhere in the status string, not only the whole value.
			if(messageWrapper.getPtpClientStatus().indexOf("BUSY") >= 0){
				JPanel lReturnPanel = WidgetFactory.createNormalPanel();
				lReturnPanel.setLayout(new BorderLayout());
				JPanel aPanle = WidgetFactory.createNormalPanel();
				aPanle.setBorder(BorderFactory.createEtchedBorder());
				aPanle.setPreferredSize(new Dimension(300,60));
				JLabel l =new JLabel("             Client Status Busy. Please Refresh Client List.    ");
				l.setFont(f);
				aPanle.add(l);
				lReturnPanel.add(aPanle,BorderLayout.CENTER);
				lReturnPanel.add(getTitlePanel(),BorderLayout.NORTH);
				lReturnPanel.add(getRefreshPanel(),BorderLayout.SOUTH);
				clientListPanel = lReturnPanel;
			}
			else{
				// A first client entry means the list has at least one client, so the full table
				// layout is built.
				if(messageWrapper.getPtpClientIndex(0) != null){
					clientListPanel = WidgetFactory.createNormalPanel();
					clientListPanel.setLayout(new BorderLayout());
					clientListPanel.add(getTitlePanel(),BorderLayout.NORTH);
					clientListPanel.add(createClientListPanel(),BorderLayout.CENTER);
					// The details area starts from messageInfo, so it shows placeholders until a
					// row is selected.
					clientListPanel.add(clientDetailsPanel(messageInfo),BorderLayout.SOUTH);
				}
				else{
					JPanel lReturnPanel = WidgetFactory.createNormalPanel();
					lReturnPanel.setLayout(new BorderLayout());
					JPanel aPanle = WidgetFactory.createNormalPanel();
					aPanle.setBorder(BorderFactory.createEtchedBorder());
					aPanle.setPreferredSize(new Dimension(300,60));
					JLabel l =new JLabel("             No client defined yet.");
					l.setFont(f);
					aPanle.add(l);
					lReturnPanel.add(aPanle,BorderLayout.CENTER);
					lReturnPanel.add(getTitlePanel(),BorderLayout.NORTH);
					lReturnPanel.add(getRefreshPanel(),BorderLayout.SOUTH);
					clientListPanel = lReturnPanel;
				}
			}
		}
		
		else{
			JPanel lReturnPanel = WidgetFactory.createNormalPanel();
			lReturnPanel.setLayout(new BorderLayout());
			JPanel aPanle = WidgetFactory.createNormalPanel();
			aPanle.setBorder(BorderFactory.createEtchedBorder());
			aPanle.setPreferredSize(new Dimension(300,60));
			JLabel l =new JLabel("             No Active card.");
			l.setFont(f);
			aPanle.add(l);
			lReturnPanel.add(aPanle,BorderLayout.CENTER);
			lReturnPanel.add(getTitlePanel(),BorderLayout.NORTH);
			lReturnPanel.add(getRefreshPanel(),BorderLayout.SOUTH);
			clientListPanel = lReturnPanel;
		}
		// The panel is kept in clientListPanel as well, because later selection changes edit it in
		// place.
		return clientListPanel;
	}
	private JPanel getRefreshPanel(){
		// New buttons are made on each call and replace the fields, so events are only recognised
		// from the buttons of the newest panel.
		button = new JButton("Refresh");
		button.addActionListener(this);
		JPanel refreshPanel = WidgetFactory.createNormalPanel();
		refreshPanel.setPreferredSize(new Dimension(406,30));
		deleteButton = new JButton("Delete");
		refreshPanel.add(deleteButton);
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(this);
		refreshPanel.add(button);
		String strImcVersion = messageWrapper.getTHVersion();
		int imcVersion=0;
		if(!(strImcVersion ==null) && !strImcVersion.equals("")) {
			// parseInt needs a plain integer: "5" hides the Delete button below, "6" shows it, and
			// a value such as "6.1" makes it throw NumberFormatException. A null or empty version
			// stays 0 and hides it.
			imcVersion = Integer.parseInt(strImcVersion);
		}
		// deleting clients is only offered from version 6 on
		if(imcVersion <6){
			deleteButton.setVisible(false);
		}
		else{
			deleteButton.setVisible(true);
		}
		return refreshPanel;
	}
	private JTable createClientList(){
		ClientListTableModel tableModel = new ClientListTableModel(messageWrapper);

		final TableSorter tableSorter = new TableSorter(tableModel);
		clientTable = new ClientListTable(tableSorter,tableModel);
		// Single selection makes getSelectedRow name the one client whose clock ID is sent.
		clientTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		clientTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Adjusting events are skipped, so one info request goes out per finished
				// selection change.
				if (!e.getValueIsAdjusting()) {
					int i = clientTable.getSelectedRow();
					if(i>=0){
						deleteButton.setEnabled(true);
						// Selecting a row enables Delete and asks the device for that client's
						// details.
						retrievePtpClientInfo();
					}
					else{
						// With no row selected, the details area is swapped for a placeholder one
						// and Delete is disabled again.
						clientListPanel.remove(clientDetailPanel);
						clientListPanel.add(clientDetailsPanel(messageInfo),BorderLayout.SOUTH);
						// Needed after swapping children so the new south component is laid out
						// and painted.
						clientListPanel.updateUI();
						clientListPanel.validate();
						deleteButton.setEnabled(false);
					}
				}
		    }
		});
		// Hands the table to the sorter, which attaches its mouse listener to the header.
		tableSorter.addMouseListenerToHeaderInTable(clientTable);
		clientTable.setBackground(Color.WHITE);
		return clientTable;
	}
	
	private JPanel getTitlePanel(){
		JPanel aPanel = WidgetFactory.createNormalPanel();
		JLabel clientLabel = new JLabel(PTPCLIENTLIST_TITLE);
		clientLabel.setFont(f);
		clientLabel.setForeground(Color.BLUE);
		aPanel.add(clientLabel);
		return aPanel;
	}
	
	private JPanel createClientListPanel(){
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.setBorder(WidgetFactory.createTitledBorder(""));
		lReturnPanel.setLayout(new BorderLayout());
		JPanel tablePanel = WidgetFactory.createNormalPanel();
		tablePanel.setLayout(new BorderLayout());
		// Fixed size of 550 by 375 px for the table area.
		tablePanel.setPreferredSize(new Dimension(550,375));
		JTable table = createClientList();
		JTableHeader header = table.getTableHeader();

		tablePanel.add(header,BorderLayout.NORTH);
		JScrollPane scr = new JScrollPane(table);
		scr.setViewportView(table);
		scr.setBackground(new Color(255,255,255,255));
		tablePanel.add(scr,BorderLayout.CENTER);
		// The Refresh and Delete row of this layout is kept in southPanel and placed under the
		// table.
		southPanel = getRefreshPanel();
		lReturnPanel.add(southPanel,BorderLayout.SOUTH);
		lReturnPanel.add(tablePanel,BorderLayout.CENTER);
		return lReturnPanel;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Both buttons send the same message type carrying the port identifiers; only the Action
		// field and, for deletes, the clock ID differ.
		IMessageEnvelope anEnvelope = new MessageEnvelope("PTPClientList");
		String returnAddress = nodeView.getAddress();
		IStringMessage message = new StringMessage("PtpPortClientListMessage");
		message.setString("PtpClientAid",messageWrapper.getClientAid());
		message.setString("IsPtpPair",messageWrapper.isPaired());
		message.setString("PtpAid1",messageWrapper.getPairedAid());
		message.setString("PtpAid2",messageWrapper.getAid());
		// Sources are compared by identity with the current button fields.
		if(ae.getSource() ==button){
			message.setString("Action","REFRESH");
			anEnvelope.addMessage(message);
			anEnvelope.setReturnAddress(returnAddress);
			nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
		}
		else if(ae.getSource() ==deleteButton){
			// Delete is only enabled while a row is selected, and the clock ID read below relies
			// on that.
			int i = JOptionPane.showConfirmDialog(null, "Would you like to delete the selected PTP Client?", "Delete PTP Client", JOptionPane.YES_NO_OPTION);
			// No or closing the dialog sends nothing.
			if(i == JOptionPane.YES_OPTION){
				message.setString("Action","DELETE");
				// The clock ID of the selected row, read through the sorter as shown, is sent with a
				// "0X" prefix.
				message.setString("PtpClientClockID","0X"+clientTable.getModel().getValueAt(clientTable.getSelectedRow(),2));
				anEnvelope.addMessage(message);
				anEnvelope.setReturnAddress(returnAddress);
				nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
			}
		}
	}
	
	private JPanel clientDetailsPanel(IStringMessage clientInfo){
		// Overwrites the clientDetailPanel field, so the area returned here is the one later
		// removed.
		clientDetailPanel = WidgetFactory.createTitlePanel("PTP Client Details");

	    // Two columns of eight rows; the captions below and the values in each branch must stay in
	    // the same order to line up.
	    JPanel[] columns = WidgetFactory.createColumns(2,8);
        for(int i=0; i < columns.length; i++){
        	clientDetailPanel.add(columns[i]);
        }
        columns[0].add(WidgetFactory.createDisplayLabel("Clock ID"));
        columns[0].add(WidgetFactory.createDisplayLabel("IP"));
        columns[0].add(WidgetFactory.createDisplayLabel("Announce Interval"));
        columns[0].add(WidgetFactory.createDisplayLabel("Announce Duration"));
        columns[0].add(WidgetFactory.createDisplayLabel("Sync Interval"));
        columns[0].add(WidgetFactory.createDisplayLabel("Sync Duration"));
        columns[0].add(WidgetFactory.createDisplayLabel("Delay Resp Interval"));
        columns[0].add(WidgetFactory.createDisplayLabel("Delay Resp Duration"));
        
        // Without a reply, or with a status other than COMPLD, eight disabled 20-column fields
        // keep the grid's shape in place of values.
        if(clientInfo == null || !clientInfo.getString("Status").equals("COMPLD")){
        	for(int i = 0 ; i < 8; i++){
            	JTextField jf = WidgetFactory.createSizedEditField(20);
            	jf.setEnabled(false);
            	columns[1].add(jf);
            }
        }
        else{
        	// Each value label is filled from the reply key that matches its caption's position.
        	columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientClkID")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClient_IP")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientAnnounceInterval")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientAnnounceDuration")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientSyncInterval")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientSyncDuration")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientDelayInterval")));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(clientInfo.getString("PtpClientDelayDuration")));
        }
       
	    return  clientDetailPanel;
	}
	
	private void retrievePtpClientInfo(){
		// The old details area is removed at once, so the south region stays empty until a reply
		// arrives.
		clientListPanel.remove(clientDetailPanel);
		// This object is registered before the request is mailed and stays registered until update
		// receives a reply with a status.
		nodeView.getManager().getRouter().addObserver(this);
		IMessageEnvelope lEnvelope = new MessageEnvelope("PTPClientList");
		IStringMessage lMessage = new StringMessage("PtpPortClientInfoMessage");
		lMessage.setString("PtpClientAid",messageWrapper.getClientAid());
		lMessage.setString("IsPtpPair",messageWrapper.isPaired());
		lMessage.setString("PtpAid1",messageWrapper.getPairedAid());
		lMessage.setString("PtpAid2",messageWrapper.getAid());
		// The clock ID uses the same column and "0X" prefix as the delete request.
		lMessage.setString("PtpClientClockID","0X"+clientTable.getModel().getValueAt(clientTable.getSelectedRow(),2));
		lEnvelope.addMessage(lMessage);
		lEnvelope.setReturnAddress(this.nodeView.getAddress());
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
	@Override
	public void update(IMessageEnvelope changeMessage) {
		// All messages in the envelope are checked, and each matching one rebuilds the details.
		Iterator it = changeMessage.getMessages();
		IStringMessage msg;
		
		while(it.hasNext())
	    {
			msg = (IStringMessage)it.next();
			// Message IDs are matched ignoring case; other messages are ignored.
			if(msg.getMessageID().equalsIgnoreCase("PtpPortClientInfoMessage"))
	        {
				// An empty status keeps the observer registered and leaves the south region empty.
				if(!msg.getString("Status").equals("")){
					nodeView.getManager().getRouter().deleteObserver(this);
					clientListPanel.add(clientDetailsPanel(msg),BorderLayout.SOUTH);
					clientListPanel.updateUI();
					clientListPanel.validate();
				}
			}
		}
	}
}
