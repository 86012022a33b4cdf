package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPingWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * ViewNtpPingPanel displays Ntp OutputPing message in a suitable swing panel.
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPingWrapper
 */
public class ViewNtpPingPanel extends AbstractDisplayPanel implements ActionListener,ItemListener
{
	/**
	 * Wrapper for the ping message; the initial port, address, result and VLAN state come from it.
	 */
	INtpOutputPingWrapper 	messageWrapper;		// The underlying message wrapper.
	private static final String TITLE 	= "Ping Module"; 
	private static final String PORT_TITLE 	= "Port     "; 
	private static final String IP_TITLE	= "IP                         "; 
	private static final String RSP_TITLE 	= "Response   "; 
	private static final String[] PORT_CHOICES  = { "A", "B", "M" }; 
	    	
	private JTextField addr;
	private JTextField res;
	private JComboBox cb;
    private INodeView aView;
    private static final String BAD_ADDRESS = "The address must be in dot format e.g.\n" +
		                                                    "192.168.24.41\n" + 
                                                            "\n" +
                                                            "There must be four numbers, each between\n" +
                                                            "0 and 255 and each number must be separated\n" +
                                                            "by a '.' character\n"; 
    private final static String VLAN_ID_LABEL = "VLAN ID(1-4095)";
    private JTextField vlanIdText;
    private JLabel vlanIdLabel;
    private String strVlanState = null;
    private static final String[] PORT_CHOICES_BONDED = {"A","M"};
    private static final String BAD_VLANID = "Please enter a valid VLAN ID. The expected value is between 1 - 4095.";
	/**
	 * Constructor for ViewNtpPingPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 * @param aName String used to identify this rendering such as 
	 * "EditNtpPingPanel" or "ViewNtpPingPanel".
	 */
	public ViewNtpPingPanel(INodeView aNodeView,
						    INtpOutputPingWrapper aMessage,
						    String aName)
	{
		super(aNodeView, aMessage, aName);
	
		aView = aNodeView;
        messageWrapper = aMessage;
		createPanel();
	}

	/**
	 *	Constructor for ViewNtpPingPanel.
	 */	
	public ViewNtpPingPanel(INodeView aNodeView,
						    INtpOutputPingWrapper aMessage)
	{
		this(aNodeView, aMessage, "ReadOnly");
	}

	
	/**
	 * Render the NtpOutputPingMessage in a swing panel.
	 */
	private void createPanel()	{
		
		int numOfCols = 5;					// This panel has 5 columns.
		// Five columns of two rows each: a header on top and its control below, so every column
		// gets its title before its widget.
		JPanel[] columns = WidgetFactory.createColumns(numOfCols, 2);

		super.setTable(columns);			// This is needed for clipboard functionality.
				
		// The blank header sits above the Ping button so column 0 lines up with the titled
		// columns.
		columns[0].add(WidgetFactory.my_createDisplayLabel(""));		
		JLabel portLabel = WidgetFactory.my_createDisplayLabel(PORT_TITLE);				// prepare panel
		JLabel ipLabel = WidgetFactory.my_createDisplayLabel(IP_TITLE);
		JLabel respLabel = WidgetFactory.my_createDisplayLabel(RSP_TITLE);
		columns[1].add(portLabel);			
		columns[2].add(ipLabel);
		
		vlanIdLabel = WidgetFactory.my_createDisplayLabel(VLAN_ID_LABEL);
    	vlanIdText = WidgetFactory.createEditField();	
		columns[3].add(vlanIdLabel);		
		columns[4].add(respLabel);
		
		// Must not be null, because it is compared with equalsIgnoreCase here and in
		// itemStateChanged.
		strVlanState = messageWrapper.getNtpVlanState();
		
		JButton but = new JButton("Ping");
		but.addActionListener(this);
		columns[0].add(but);								// add button to panel

		cb = WidgetFactory.createComboBox(PORT_CHOICES);

		// Index 0 ("A") is the combo default, so any port other than "B" or "M" leaves "A"
		// selected.
		if ( messageWrapper.getPort().equals("B") )							// show B, when message set it
		{
			cb.setSelectedIndex(1);
		}
		if(messageWrapper.getPort().equals("M"))
		{
			cb.setSelectedIndex(2);
		}
			
		// The listener is added only after the initial selection, so setting the index above fires
		// no item event. The initial VLAN enablement is set by the check below instead.
		cb.addItemListener(this);
		columns[1].add(cb);

		addr = WidgetFactory.createEditField();
		columns[2].add(addr);								// add input field to panel
		addr.setText(messageWrapper.getPingAddress());
		
		// VLAN ID is not applicable when VLAN is disabled or the management port is used
		if(strVlanState.equalsIgnoreCase("DIS") || messageWrapper.getPort().equals("M"))
		{
			vlanIdLabel.setEnabled(false);
			vlanIdText.setEditable(false);
			vlanIdText.setText("");
		}
				
		columns[3].add(vlanIdText);
		
		res = WidgetFactory.createEditField();				// response field
		res.setEditable(false);
		columns[4].add(res);					// prepare panel			
		res.setText(messageWrapper.getPingResult());
		
		
		
		
		// With every control disabled, including the Ping button, actionPerformed cannot be
		// reached from this panel.
		if (SynCraftConfig.ReadOnly())
		{
			// disable the Ping button and all fields
			but.setEnabled(false);
			portLabel.setEnabled(false);
			ipLabel.setEnabled(false);
			respLabel.setEnabled(false);
			vlanIdLabel.setEnabled(false);
			cb.setEnabled(false);
			addr.setEnabled(false);
			res.setEnabled(false);
			vlanIdText.setEnabled(false);
		}
	}

	/* 
	 * Check that the address is in dot format with four numbers between 0 and 255. 
	 */
	private boolean verifyAddress()
	{
		boolean isValid = true;
		
		StringTokenizer st = new StringTokenizer(addr.getText(), ".", true);
		String token;
		int tokenCount = 0;
		int delimitCount = 0;
		int i;
		
		while (st.hasMoreTokens())
		{
			token = st.nextToken();
			if (token.equals("."))
				delimitCount++;
			else
			{
				try 
				{	
					tokenCount++;
					// A part that is not a number, such as "a", throws NumberFormatException and
					// marks the address invalid.
					i = (new Integer(token)).intValue();
					if (i<0 || i>255) 
						isValid = false;
				} 
				catch(NumberFormatException nfe)
				{
				    isValid = false;
				}
				
				// This stops at the first bad number, so the counts are incomplete, but the result
				// is already false.
				if (!isValid) 
					break;
			}
		}
		// Empty text gives zero numbers and zero dots and is rejected here.
		if (tokenCount!=4 || delimitCount!=3) 
			isValid = false;
		
		return isValid;
	}
	
	/**
	 * actionPerformed instantiates a NtpPingCommand and mails the envelope.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		// A command is mailed only when both checks pass. Otherwise one dialog is shown, and an
		// address error takes precedence over a VLAN error.
		if (verifyAddress() && verifyVlanId())
		{
			IMessageEnvelope lEnvelope = new MessageEnvelope("NtpPingCommand");
			IStringMessage message = new StringMessage("NtpOutputPingMessage");
		
			message.setString("MessageType", "NtpOutputPingMessage");
			message.setString("PingAddress", addr.getText());
			message.setString("AID", messageWrapper.getAID());
			message.setString("Port", cb.getSelectedItem().toString());
			// The VLAN field is cleared whenever it is made non-editable, so in that case an empty
			// NtpVlanId is sent.
			message.setString("NtpVlanId", vlanIdText.getText());
			
			// The reply is routed back to this node view's address.
			String returnAddress = this.nodeView.getAddress();
			lEnvelope.setReturnAddress(returnAddress);
			lEnvelope.addMessage(message);
			
			this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		else if(!this.verifyAddress())
		{
			JOptionPane.showMessageDialog(this.nodeView.getManager().getJFrame(), BAD_ADDRESS);
		}
		else
		{
			// This is reached only when the address passed, so the VLAN ID is the failing check.
			// The field is emptied and focused for re-entry.
			JOptionPane.showMessageDialog(this.nodeView.getManager().getJFrame(), BAD_VLANID);
			vlanIdText.setText("");
			vlanIdText.requestFocus();
		}
	}
	
	/**
	 * Verifies VLAN ID entered by the user in the Ping Panel
	 */
	private boolean verifyVlanId()
	{
		boolean isValid = false;
		
		// A non-editable field needs no ID, so it always passes.
		if (!vlanIdText.isEditable())
			isValid = true;
		else
		{
			try 
			{
				int vlanIndex = Integer.parseInt(vlanIdText.getText());
				// Accepts 1 to 4095: "4095" passes, while "0" and "4096" fail. Empty or
				// non-numeric text throws and fails.
				if(vlanIndex>0 && vlanIndex<4096)
					isValid = true;
			} 
			catch(NumberFormatException nfe)
			{
				isValid = false;
			}
		}
		
		return isValid;
	}
	
	/**
	 * Return the title to use for the dialog containing this panel
	 */
	public String getTitle() {
		return TITLE;
	}

	
	/**
	 * itemStateChanged event handles selecting the Ports from JComboBox.
	 */
	public void itemStateChanged(ItemEvent event) 
	{
		// Port M always disables the VLAN field. A or B disable it when the VLAN state is "DIS"
		// and enable it when it is "ENA". Any other state leaves the field as it was. Disabling
		// discards the typed ID. The handler reads the current selection, so the deselect and
		// select events of one change give the same result.
		if( cb.getSelectedItem().equals("M") || ((cb.getSelectedItem().equals("A") || cb.getSelectedItem().equals("B")) && strVlanState.equalsIgnoreCase("DIS")) )
		{
			vlanIdLabel.setEnabled(false);
			vlanIdText.setEditable(false);
			vlanIdText.setText("");
		}
		else if( (cb.getSelectedItem().equals("A") || cb.getSelectedItem().equals("B")) && strVlanState.equalsIgnoreCase("ENA") )
		{
			vlanIdLabel.setEnabled(true);
			vlanIdText.setEditable(true);
		}
	}
}
