/*
 * Builds a Swing panel for PTP card operations and sends operator actions to the node as message
 * envelopes. getPtpPortOperationPanel reads AIDs, card statuses and the TH version from the
 * wrapper. It creates the switchover and reboot sub-panels, adds the ping sub-panel for a TH
 * version of 6 or more, and registers this object as the listener, so it must run before any event
 * arrives. actionPerformed turns switchover, refresh and reboot clicks into a PTPPortOperation
 * envelope. The ping button calls doPing, which checks the address and VLAN and mails a
 * PtpPingCommand envelope. The widgets and the aid1, aid2 and card-status fields are state shared
 * between building the panel and handling its events.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Validator;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortOperationsMessageWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** Individual Port Panel Viewer */

public class ViewPtpPortOperationPanel  implements ActionListener
{
    /**
     * Supplies the AIDs, pairing flag, card statuses, versions, VLAN settings and the last ping
     * address and result; it is read only while the panel is built.
     */
    private PtpPortOperationsMessageWrapper messageWrapper;
    
    /** Reference to the current node view */
    private INodeView nodeView;
    
    private static final String PTPPORTOPERATIONS_TITLE = "Operations (no Apply is required)";
    private static final String SWITCHOVER_TITLE = "Card Status SwitchOver";
    private static final String REBOOTCARD_TITLE = "Reboot Card";
    private static final String AID_LABEL = "AID";
    private static final String ACTIVECARD_LABEL = "Active Card"; 
    private static final String TRUE_VALUE = "TRUE";
     
    /**
     * Switchover choices for aid1 and aid2; clicking one that is not already active asks for
     * confirmation before anything is sent.
     */
    private JRadioButton Activecard1;
    private JRadioButton Activecard2;
    /**
     * Hidden member of actCardGrp; selecting it is how the group shows neither card as chosen,
     * since a grouped radio button cannot be cleared with setSelected(false).
     */
    private JRadioButton noActiveCard;
    private ButtonGroup actCardGrp;
    /**
     * The Reboot button is enabled only while at least one of these is ticked, and both are
     * cleared after a send.
     */
    private JCheckBox rebootA = WidgetFactory.createCheckBox("RebootA") ;
    private JCheckBox rebootB = WidgetFactory.createCheckBox("RebootB");
	private JButton   reboot  = WidgetFactory.createButton("Reboot");
	private JButton   refreshBtn;
    /**
     * Filled from the wrapper's paired AIDs; aid2 stays empty for an unpaired card, and both are
     * sent with every operation message.
     */
    private String aid1 = "";
	private String aid2 = "";
    private String theAid = "";
    /**
     * Read once at build time; a value of Active, ignoring case and surrounding spaces, marks the
     * active card.
     */
    private String cardStatus1;
	private String cardStatus2;
	private String alert = "Are you sure ?";
    
    private static final String PING_MODULE_TITLE = "Ping Module";
    private static final String PORT_LABEL = "Port     ";
    private static final String IP_LABEL = "IP                         ";
    private static final String VLAN_ID_LABEL = "VLAN ID(2-4094)";
    private static final String RSP_LABEL = "Response   ";
    
    
    /**
     * The only port offered for ping; doPing sends it as Port plus the choice, e.g. PortA.
     */
    private static final String[] PORT_CHOICES = { "A" };
    /**
     * Filled by createPingModulePanel with two AIDs for a paired card, otherwise one.
     */
    private String[] AID_CHOICES = null;
    
    private JTextField ipAddress;
    private JTextField result;
    private JTextField vlanId;
    private JLabel vlanIdLabel;
    private JComboBox portData;
    private JComboBox aidList;
    /**
     * PTP IP version from the wrapper, or empty when that is null; it chooses IPv6 or IPv4
     * handling in doPing.
     */
    private String ipVersion = null;
    
    private static final String BAD_IPV6_ADDRESS = "Please enter a valid IPv6 address. The preferred form is X:X:X:X:X:X:X:X, \nwhere the 'X's are the hexadecimal values of the eight 16-bit pieces of the address.";
    private static final String BAD_IPV4_ADDRESS = "Please enter a valid IP address. The address must be in dot format.\n\ne.g. 192.168.24.41\nThere must be four numbers, each between 0 and 255 and \neach number must be separated by a '.' character";
    private static final String BAD_VLANID = "Please enter a valid VLAN ID. The expected value is between 2 - 4094.";
    
    /**
     * Leaves messageWrapper and nodeView null, so building the panel and sending need the
     * two-argument constructor.
     */
    public ViewPtpPortOperationPanel()
    {
    }
    
	public ViewPtpPortOperationPanel( INodeView aNodeView, PtpPortOperationsMessageWrapper aMessage )
	{
		messageWrapper = aMessage;
        nodeView = aNodeView;
        
	}
	
	
	/**
	 * Builds the full operations panel and fills the shared fields that actionPerformed later
	 * reads, so it must be called before any event is handled.
	 */
	public JPanel getPtpPortOperationPanel()
	{
		JPanel mainPanel = WidgetFactory.createTitlePanel(PTPPORTOPERATIONS_TITLE);
		mainPanel.setLayout(new GridBagLayout());
        
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(SWITCHOVER_TITLE);
         // 3 columns, 3 row
        JPanel columns[] = WidgetFactory.createColumns(3,3);
        WidgetFactory.setColumns( lReturnPanel, columns);
         
        columns[0].add(WidgetFactory.createDisplayLabel(AID_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(ACTIVECARD_LABEL));
       
        theAid = messageWrapper.getAID();
         
        // Only the exact string TRUE, compared case-sensitively here, counts as paired; any other
        // value fills aid1 alone.
        String isPair = messageWrapper.isPtpPair();
		if(isPair.equals(TRUE_VALUE))
		{
			aid1 = messageWrapper.getPairedAid1();
			aid2 = messageWrapper.getPairedAid2();
            
		}
		else
		{
			aid1 = messageWrapper.getPairedAid1();
		}
        
        // Both statuses are stored so the initial selection and later clicks can be compared
        // against them.
        cardStatus1 = messageWrapper.getPTPCardStatus(aid1);	
		cardStatus2 = messageWrapper.getPTPCardStatus(aid2);
        
        actCardGrp = new ButtonGroup();
        
        Activecard1 = WidgetFactory.createRadioButton("ActiveCard1");
		Activecard1.addActionListener(this);
        
		Activecard2 = WidgetFactory.createRadioButton("ActiveCard2");
		Activecard2.addActionListener(this);
        
		noActiveCard = WidgetFactory.createRadioButton("");
		noActiveCard.setVisible(false);
		
		actCardGrp.add(Activecard1);
        actCardGrp.add(Activecard2);
		actCardGrp.add(noActiveCard);
        
		// Card 1 wins if both report Active; if neither does, no visible button is selected.
		if(cardStatus1.trim().equalsIgnoreCase("Active"))
        {       
        	Activecard1.setSelected(true);	
        }
		else if(cardStatus2.trim().equalsIgnoreCase("Active"))
        {
			Activecard2.setSelected(true);	
        }
		else
        {
			Activecard1.setSelected(false);
			Activecard2.setSelected(false);
        }
        // Column 1 holds aid1, its radio button and Refresh; column 2 is filled only for a paired
        // card.
        columns[1].add(WidgetFactory.createTitleDisplayLabel(aid1));
        columns[1].add(Activecard1);
        if(isPair.equals(TRUE_VALUE))
        {
            columns[2].add(WidgetFactory.createTitleDisplayLabel(aid2));
            columns[2].add(Activecard2);
		}	
		
		refreshBtn = WidgetFactory.createButton("Refresh");	
		refreshBtn.addActionListener(this);
		
		columns[1].add(refreshBtn);
		
		JPanel cardPanel = WidgetFactory.createTitlePanel(REBOOTCARD_TITLE);
		// Five single-row columns: the Reboot button, RebootA and aid1, then RebootB and aid2 for
		// a paired card.
		JPanel cols[] = WidgetFactory.createColumns(5,1);
        WidgetFactory.setColumns(cardPanel,cols);
		
		rebootA.setSelected(false);
		rebootA.addActionListener(this);
        
		rebootB.setSelected(false);
		rebootB.addActionListener(this);
        
		// Reboot starts disabled until a checkbox is ticked.
		reboot.setEnabled(false);
		reboot.addActionListener(this);
		
		cols[0].add(reboot);        
	    cols[1].add(rebootA);
		cols[2].add(WidgetFactory.createTitleDisplayLabel(aid1));
		
		if(isPair.equals(TRUE_VALUE))
		{
			cols[3].add(rebootB);
			cols[4].add(WidgetFactory.createTitleDisplayLabel(aid2));
		}
		
		// Layout: switchover at cell (0,0), reboot at (1,0), and the ping panel on row 1 spanning
		// both columns.
		GridBagConstraints gbc = new GridBagConstraints();
           
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(12, 12, 12, 12);
		
		mainPanel.add(lReturnPanel,gbc);
		
        // A null or empty version counts as 0, which leaves the ping panel out; a non-numeric
        // value makes parseInt throw NumberFormatException out of this method.
        String strImcVersion = messageWrapper.getTHVersion();
        int imcVersion = 0;
        if((strImcVersion != null) && (!strImcVersion.equals("")))
            imcVersion = Integer.parseInt(strImcVersion);
            
		gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
		
		mainPanel.add(cardPanel,gbc);
         // For example, a version string of 6 adds the ping panel and 5 leaves it out.
         if(imcVersion >= 6){
        	gbc.gridx = 0;
        	gbc.gridy = 1;
        	gbc.gridwidth = 2;
        	gbc.anchor = GridBagConstraints.WEST;
        	gbc.fill = GridBagConstraints.NONE;
        	mainPanel.add(createPingModulePanel(),gbc);
        }
		return mainPanel;
	}
    
	/**
	 * Checkbox toggles only enable or disable Reboot. Reboot, Refresh and a confirmed switchover
	 * each send one envelope. A cancelled or closed switchover dialog restores the previous
	 * selection.
	 */
	public void actionPerformed(ActionEvent e)
	{
        String type="";
        String aid="";
        // Starts at 1, which is neither OK (0), Cancel (2) nor Closed (-1). Events that show no
        // dialog therefore neither send through the n == OK_OPTION test nor restore the selection.
        int n=1;
		
		if(e.getSource().equals(rebootA) || e.getSource().equals(rebootB))
		{
			if(rebootA.isSelected()|| rebootB.isSelected())
			{
				reboot.setEnabled(true);
			}
			else
			{
				reboot.setEnabled(false);
			}
		}
        else if(e.getSource().equals(reboot))
		{
			// The name of rebootA goes into Type and the name of rebootB into RebootAid; an
			// unticked box leaves its value empty.
			if(rebootA.isSelected())
			{
				type=rebootA.getName();
			}
			
			if(rebootB.isSelected())
			{
				aid=rebootB.getName();
			}
		}
        else if(e.getSource().equals(refreshBtn)) 
		{
			// Refresh always sends, with Type REFRESH and an empty RebootAid.
			type="REFRESH";
		} 
        else if(e.getSource().equals(Activecard1)|| e.getSource().equals(Activecard2))    
		{		    
			JRadioButton rBtn = (JRadioButton) e.getSource();
            // Clicking the card that is already active just reselects it, leaves n at 1 and sends
            // nothing.
            if((rBtn.equals(Activecard1) && cardStatus1.trim().equalsIgnoreCase("Active")) || (rBtn.equals(Activecard2) && cardStatus2.trim().equalsIgnoreCase("Active")))
            {
                if(rBtn.equals(Activecard1))
                    Activecard1.setSelected(true);
			    else
					Activecard2.setSelected(true);	
			}
			else
			{
			    // OK returns 0 and sends the operation with the radio button's name as Type;
			    // Cancel or closing the dialog falls to the restore branch below.
			    n = JOptionPane.showConfirmDialog(null,this.alert,"Confirmation",JOptionPane.OK_CANCEL_OPTION);	
				type = rBtn.getName();
			}
		} 
		
		
		// Reboot must still be enabled here; afterwards it is disabled and the checkboxes cleared,
		// so another reboot needs a new tick.
		if ((n == JOptionPane.OK_OPTION) || ( e.getSource().equals(refreshBtn)) || (e.getSource().equals(reboot) && reboot.isEnabled()))
        {
			
            MessageEnvelope anEnvelope = new MessageEnvelope("PTPPortOperation");
            // The node view's address becomes the envelope's return address.
            String returnAddress = nodeView.getAddress();
             
            IStringMessage message = new StringMessage("PtpPortOperationsMessage");
             
            message.setString("AID",theAid);
		    message.setString("Type",type);
            message.setString("RebootAid", aid);
		    message.setString("PtpAid1",aid1);
		    message.setString("PtpAid2",aid2);
            
            anEnvelope.addMessage(message);
			
			
            anEnvelope.setReturnAddress(returnAddress);
            nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
			if(reboot.isEnabled())
			    reboot.setEnabled(false);
			if(rebootA.isSelected())
				rebootA.setSelected(false);
			if(rebootB.isSelected())
				rebootB.setSelected(false);
        }
        else if ((n == JOptionPane.CANCEL_OPTION) || (n == JOptionPane.CLOSED_OPTION) )
		{
			// Moves the selection back to the other card if its stored status is Active, otherwise
			// to the hidden noActiveCard so neither visible button looks chosen.
			if(e.getSource().equals(Activecard1))
        	{
				if(cardStatus2.trim().equalsIgnoreCase("Active"))
					Activecard2.setSelected(true);
					else
					noActiveCard.setSelected(true);
			}
			else if(e.getSource().equals(Activecard2))
        	{
				if(cardStatus1.trim().equalsIgnoreCase("Active"))
					Activecard1.setSelected(true);
				else
					noActiveCard.setSelected(true);
			}
		}
		
	}
	
	/**
	 * Builds the ping panel in six two-row columns (button, AID, port, IP, VLAN ID and response),
	 * each with a label above its field.
	 */
	private JPanel createPingModulePanel(){
		int numOfCols = 6;
		ipVersion = (messageWrapper.getPtpVersion() != null) ? messageWrapper.getPtpVersion() : "";
		JPanel pingModulePanel = WidgetFactory.createTitlePanel(PING_MODULE_TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numOfCols, 2);
		for( int i = 0; i < columns.length; i++ )
			pingModulePanel.add(columns[i]);
	
		vlanId = WidgetFactory.createEditField();
		ipAddress = WidgetFactory.createEditField();
	
		JLabel aidLabel = WidgetFactory.my_createDisplayLabel( AID_LABEL );
		JLabel portLabel = WidgetFactory.my_createDisplayLabel( PORT_LABEL );
		JLabel ipLabel = WidgetFactory.my_createDisplayLabel( IP_LABEL );
		
		columns[0].add(WidgetFactory.my_createDisplayLabel (""));
		columns[1].add(aidLabel);
		columns[2].add(portLabel);
		columns[3].add(ipLabel);
		vlanIdLabel = WidgetFactory.my_createDisplayLabel( VLAN_ID_LABEL );
		
		// The VLAN field is locked and emptied when VLAN is off: for IPV6 (any case) the mode must
		// be DISABLED, for IPV4 (exact case) the status must be DIS; verifyVlanId then accepts it.
		if( ipVersion.equalsIgnoreCase("IPV6") && (messageWrapper.getPtpVlanMode().equalsIgnoreCase("DISABLED")))
		{
			vlanIdLabel.setEnabled(false);
			vlanId.setEditable(false);
			vlanId.setText("");
		}
		else if( ipVersion.equals("IPV4") && (messageWrapper.getPtpVlanStatus().equalsIgnoreCase("DIS")))
		{
			vlanIdLabel.setEnabled(false);
			vlanId.setEditable(false);
			vlanId.setText("");
		}
		columns[4].add(vlanIdLabel);
		JLabel respLabel = WidgetFactory.my_createDisplayLabel( RSP_LABEL );
		columns[5].add(respLabel);
			
		JButton but = new JButton("Ping");
		// Clears the previous response before each ping attempt.
		but.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent ev) {
				result.setText("");
				doPing();
			}
		});
		columns[0].add(but);
		
			if (messageWrapper.isPtpPair().equalsIgnoreCase("TRUE"))
			{
				AID_CHOICES = new String [2];
				AID_CHOICES[0] = messageWrapper.getPairedAid1();
				AID_CHOICES[1] = messageWrapper.getPairedAid2();
			}
			else
			{
				AID_CHOICES = new String [1];
				AID_CHOICES[0] = messageWrapper.getPairedAid1();
			}	
		aidList = WidgetFactory.createComboBox(AID_CHOICES);
		columns[1].add(aidList);
				
		portData = WidgetFactory.createComboBox( PORT_CHOICES );
		columns[2].add(portData);
		
		columns[3].add(ipAddress);
		ipAddress.setText(messageWrapper.getPingAddress());
		columns[4].add(vlanId);
		
		result = WidgetFactory.createEditField();
		result.setEditable(false);
		columns[5].add(result);
			
		// The response field starts with the wrapper's last ping result and is never editable.
		result.setText(messageWrapper.getPingResult());
		
		// In read-only configuration the ping button and most input fields and labels are
		// disabled.
		if( SynCraftConfig.ReadOnly() ){
			but.setEnabled(false);
			vlanId.setEnabled(false);
			portData.setEnabled(false);
			ipAddress.setEnabled(false);
			result.setEnabled(false);
			vlanIdLabel.setEnabled(false);
			respLabel.setEnabled(false);
			ipLabel.setEnabled(false);
			portLabel.setEnabled(false);
		}
		
		return pingModulePanel;
	}
	
	/**
	 * Checks the input and mails one PtpPingCommand envelope; any failed check shows a dialog and
	 * returns without sending.
	 */
	public void doPing(){
		String pingCmd = null;
		String strAddress = null;
		// IPv6 addresses are sent wrapped in double quotes with command RTRV-PINGV6, and IPv4
		// addresses bare with RTRV-PING; validation uses the unquoted text.
		if( ipVersion.equalsIgnoreCase("IPV6"))
		{
			strAddress = "\"" + ipAddress.getText() + "\"";
			pingCmd = "RTRV-PINGV6";
			if (!Validator.validateIPv6Address(ipAddress.getText()))
			{
				JOptionPane.showMessageDialog(nodeView.getManager().getJFrame(),BAD_IPV6_ADDRESS);
				return;
			}
		} else if( ipVersion.equals("IPV4")){
			strAddress = ipAddress.getText();
			pingCmd = "RTRV-PING";
			if (!Validator.validateIPv4Address(ipAddress.getText()))
			{
				JOptionPane.showMessageDialog(nodeView.getManager().getJFrame(),BAD_IPV4_ADDRESS);
				return;
			}
		}
		
		// An empty VLAN ID skips the range check and is sent as empty.
		if(!vlanId.getText().equals(""))
		{
			if (!verifyVlanId())
			{
				JOptionPane.showMessageDialog(nodeView.getManager().getJFrame(),BAD_VLANID);
				vlanId.setText("");
				vlanId.requestFocus();
				return;
			}
		}
			
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("PtpPingCommand");
		
		IStringMessage message = new StringMessage("PtpPortOperationsMessage");
		   
		message.setString("MessageType","PtpPortOperationsMessage");   
		message.setString("PingAddress", strAddress);
		// The AID comes from the combo selection, so the ping can target either card of a pair.
		message.setString("AID", aidList.getSelectedItem().toString());
		message.setString("Port","Port" + portData.getSelectedItem().toString());
		message.setString("PTPVlanId",vlanId.getText());
		message.setString("Command",pingCmd);
		
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		lEnvelope.addMessage(message);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}

	/**
	 * Returns true for a locked field whatever its text. Otherwise the text must parse to 2
	 * through 4094, so 2 and 4094 pass while 1, 4095 or abc fail.
	 */
	private boolean verifyVlanId(){
    	
		boolean isValid = false;

		if(!vlanId.isEditable())
		{
			isValid = true;
		}
		else
		{
			try {
				int vlanIndex = Integer.parseInt(vlanId.getText());
				if(vlanIndex >= 2 && vlanIndex <= 4094){
					isValid = true;
					
				}
			
        	} catch (NumberFormatException e) {
            	isValid = false;
        	}
		}

		
         return isValid;
	}
}
