/*
 * Renders the advanced-functions view for a PTP output module. It has a module-functions box with
 * a Restart button and a ping box where the user picks port A or M, types an IPv4 address and,
 * where allowed, a VLAN ID. Ping and restart requests go out as string messages in envelopes
 * mailed through the node view's router, with the view's address as the return address. The VLAN
 * ID field is editable only for port A while the wrapper reports neither a "VLAN" status nor a
 * "DIS" PTP VLAN state. Read-only mode disables the ping controls.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.VerifierPanel;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.renderers.AbstractAdvancedFunctionsRenderer;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreFactoryDefaultsCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SaveUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreFactoryVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreUserVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.SaveUserVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputPingMessageWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class ViewPtpAdvancedFunctionsPanel extends AbstractAdvancedFunctionsRenderer
	implements ActionListener, ItemListener 
{
    private INodeView nodeView;
    private PtpOutputPingMessageWrapper messageData;
    private JPanel mainPanel;

    private static final String MODULE_FUCTIONS_TITLE = "Module Functions";
    private JButton rstBtn   = new JButton("Restart");
    private String  optn = null;    
    
    protected VerifierPanel verifier;
    private String okCaption = "OK";
    
    private static final String INFO_TITLE = "Information";
    
    private static final String PING_MODULE_TITLE = "Ping Module";
    private static final String PORT_LABEL = "Port     ";
    private static final String IP_LABEL = "IP                         ";
    private static final String VLAN_ID_LABEL = "VLAN ID(1-4095)";
    private static final String RSP_LABEL = "Response   ";
    private static final String [] PORT_CHOICES = { "A","M" };
	
    
    private JTextField addr;
    private JTextField res;
    private JTextField vlanId;
    private JLabel     vlanIdLabel;
    private JComboBox  cb;
    
    private static final String BAD_ADDRESS =
    	"The address must be in dot format e.g.\n192.168.24.41\n\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a '.' character\n";
    
    private static final String BAD_VLANID =
    	"Please enter a valid VLAN ID. The expected value is between 1 - 4095.";
    
    
/**
 * Both fields are stored before draw is called, since building the ping panel reads messageData
 * for port, address, result and VLAN flags.
 */
public ViewPtpAdvancedFunctionsPanel(INodeView aNodeView,PtpOutputPingMessageWrapper aMessage) 
  {    	  
	  this.messageData=aMessage;
	  this.nodeView = aNodeView; 	
	  
	    super.draw(nodeView);  
	  
  }


public JPanel getModuleSpecificPanel() 
  {
    mainPanel = WidgetFactory.createNormalPanel();
    mainPanel.setLayout(new GridBagLayout());
    
    GridBagConstraints gbc = new GridBagConstraints();
    // Two side-by-side cells of equal horizontal weight; the functions box stretches vertically
    // while the ping box keeps its preferred size.
    gbc.gridx = 0; gbc.gridy = 0; gbc.weightx=0.5; gbc.fill=gbc.VERTICAL;
    mainPanel.add(createModuleFunctionsPanel(), gbc);
    
    gbc.gridx = 1; gbc.gridy = 0; gbc.weightx=0.5; gbc.fill=gbc.NONE;
    mainPanel.add(createPingModulePanel(), gbc);
    
    return mainPanel;
  }

public void setupCommands() 
  {
	
	 IClickCommand restoreFactory = new RestoreFactoryDefaultsCommand();
	 IClickCommand saveUser = new SaveUserConfigurationCommand();
	 IClickCommand restoreUser = new RestoreUserConfigurationCommand();
	 
	 IVerifierCommand restoreFactoryVerifier = new RestoreFactoryVerifier();
	 IVerifierCommand saveUserVerifier = new SaveUserVerifier();
	 IVerifierCommand restoreUserVerifier = new RestoreUserVerifier();
	 
	 // Three holders in order: save user configuration, restore user configuration, restore
	 // factory defaults. Each pairs a click command with its verifier.
	 IG11nCommand[] lCommands = 
	  {
		 new G11nCommandHolder(saveUser,super.nodeView,saveUserVerifier),
		 new G11nCommandHolder(restoreUser,super.nodeView,restoreUserVerifier),
		 new G11nCommandHolder(restoreFactory,super.nodeView,restoreFactoryVerifier)
	  };
		
		 super.setCommands(lCommands);
	  
  }

  private JPanel createModuleFunctionsPanel() 
  {
    
    JPanel moduleFunctionPanel = WidgetFactory.createTitlePanel(MODULE_FUCTIONS_TITLE);
    JPanel columns[] = WidgetFactory.createColumns(1,1);
    columns[0].add( rstBtn);
    
    moduleFunctionPanel.add(columns[0]);
    rstBtn.addActionListener(this);    
    return moduleFunctionPanel;
  }

  private JPanel createPingModulePanel() 
  {
    int numOfCols = 5;
    final JPanel pingModulePanel = WidgetFactory.createTitlePanel(PING_MODULE_TITLE);
    // Five columns of two rows: the first row holds labels and the second the matching controls,
    // so each column must get its label before its control.
    JPanel columns[] = WidgetFactory.createColumns(numOfCols, 2);
    for (int i = 0; i < columns.length; i++)
    {
      pingModulePanel.add(columns[i]);
    }

    vlanId = WidgetFactory.createEditField();
    
    JLabel portLabel = WidgetFactory.my_createDisplayLabel(PORT_LABEL);
    JLabel ipLabel = WidgetFactory.my_createDisplayLabel(IP_LABEL);
    
    columns[0].add(WidgetFactory.my_createDisplayLabel(""));
    columns[1].add(portLabel);
    columns[2].add(ipLabel);
    
    vlanIdLabel = WidgetFactory.my_createDisplayLabel(VLAN_ID_LABEL);
    
    // The VLAN ID label is greyed out under the same condition that later makes the VLAN ID field
    // read-only.
    if( ( messageData.getVlanStatus().equalsIgnoreCase("VLAN") ) || (messageData.getPtpVlanState().equalsIgnoreCase("DIS")) )
    	vlanIdLabel.setEnabled(false);
    
    columns[3].add(vlanIdLabel);
    
    JLabel respLabel = WidgetFactory.my_createDisplayLabel(RSP_LABEL);
    columns[4].add(respLabel);

    JButton but = new JButton("Ping");
    but.addActionListener(new ActionListener()
	{
    	public void actionPerformed(ActionEvent ev)
    	{
    		doPing();
    	}
	}
    );

    columns[0].add(but);

    cb = WidgetFactory.createComboBox(PORT_CHOICES);
    // The listener is attached before the saved port is applied, so selecting "M" here fires
    // itemStateChanged, which disables the VLAN ID field for port M.
    cb.addItemListener(this);
    if (messageData.getPort().equals("M"))
    {
      cb.setSelectedIndex(1);
    }
    columns[1].add(cb);

    addr = WidgetFactory.createEditField();
    columns[2].add(addr);
    addr.setText(messageData.getPingAddress());
          
    // A non-editable VLAN ID is also emptied, so a ping from this state sends an empty PTPVlanId.
    if( (messageData.getVlanStatus().equalsIgnoreCase("VLAN")) || (messageData.getPtpVlanState().equalsIgnoreCase("DIS"))  )
    {
    	vlanId.setEditable(false);
	    vlanId.setText("");
    }
    
    columns[3].add(vlanId);
        
    res = WidgetFactory.createEditField();
    res.setEditable(false);
    columns[4].add(res);
    res.setText(messageData.getPingResult());

    // In read-only mode all ping controls and labels are disabled, so doPing cannot be triggered
    // from this panel.
    if (SynCraftConfig.ReadOnly())
    {
      but.setEnabled(false);
      vlanId.setEnabled(false);
      cb.setEnabled(false); 
      addr.setEnabled(false);
      res.setEnabled(false);
      vlanIdLabel.setEnabled(false);
      respLabel.setEnabled(false);
      ipLabel.setEnabled(false);
      portLabel.setEnabled(false);
    }

    return pingModulePanel;
  }
  
  public void doPing()
  {
    if (verifyAddress() && verifyVlanId())
    {
      IMessageEnvelope lEnvelope = new MessageEnvelope("PtpPingCommand");  
      IStringMessage message = new StringMessage("PtpOutputPingMessage");
      message.setString("MessageType", "PtpOutputPingMessage");
      message.setString("PingAddress", addr.getText());
      message.setString("AID",messageData.getAID());
      // Port is the combo selection, "A" or "M"; the message also carries the module AID taken
      // from the wrapper.
      message.setString("Port", cb.getSelectedItem().toString());
      message.setString("PTPVlanId", vlanId.getText());
      String returnAddress = super.nodeView.getAddress();
      lEnvelope.setReturnAddress(returnAddress);
      lEnvelope.addMessage(message);
      nodeView.getManager().getRouter().mailEnvelope(lEnvelope);    	
    }
    else if (!verifyAddress())
    {
      JOptionPane.showMessageDialog(super.nodeView.getManager().getJFrame(), BAD_ADDRESS);
    }
    else
    {
    	JOptionPane.showMessageDialog(super.nodeView.getManager().getJFrame(), BAD_VLANID);
        vlanId.setText("");
        vlanId.requestFocus();
    }
  }
  
  /**
   * In read-only mode any click opens an information dialog whose buttons report back to this same
   * listener. Otherwise a module command is mailed whose Type is optn, set to "RESET" when the
   * source is the Restart button.
   */
  public void actionPerformed(ActionEvent ev)
  {	  	  		  
	  	if(SynCraftConfig.ReadOnly())
		{	
			verifier = new VerifierPanel(INFO_TITLE,"TimeCraft is operating in read only mode",nodeView);
	   	 	verifier.addButtonListeners(this);
	   	 	verifier.setSize(250,100);
	   	 	verifier.setOkButtonCaption(okCaption);
	   	 	nodeView.getManager().getDialog().setGenericPanel(verifier);
		}
		else
		{
			if (ev.getSource().equals(rstBtn))   		
	   		{   			
	   			optn = "RESET";  			 			
	   		}
	   			
	   		
	   		IMessageEnvelope lEnvelope = new MessageEnvelope("NtpModuleCommand");  
	        IStringMessage message = new StringMessage("NtpModuleCommand");
	        message.setString("MessageType", "NtpModuleCommand");    
	        message.setString("AID",messageData.getAID());
	        message.setString("Type",optn);    
	        String returnAddress = super.nodeView.getAddress();
	        lEnvelope.setReturnAddress(returnAddress);
	        lEnvelope.addMessage(message);
	        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		}
	  	  
  }

private boolean verifyVlanId() 
{
	boolean isValid = false;

		
		// A non-editable field always passes. An editable one must parse as an integer from 1 to
		// 4095, so "0", "4096", "" and "abc" all fail.
		if ( !vlanId.isEditable() )
		{
			isValid = true;
		}
		else
		{
			try {
				int vlanIndex = Integer.parseInt(vlanId.getText());
				if ( (vlanIndex > 0) && (vlanIndex < 4096) )
					isValid= true;
			} catch (NumberFormatException e) {
				isValid = false;
			}
		}
    
	return isValid;
}


  private boolean verifyAddress()
  {
    boolean isValid = true;
    StringTokenizer st = new StringTokenizer(addr.getText(), ".", true);
    int tokenCount = 0;
    int delimitCount = 0;

    while (st.hasMoreTokens())
    {
        String token = st.nextToken();
        if (token.equals("."))
        {
          delimitCount++;
          continue;
        }
        try
        {
          tokenCount++;
          Integer i = new Integer(token);
          if ((i.intValue() >= 0) && (i.intValue() <= 255))
          {
            continue;
          }
          isValid = false;
        }
        catch (NumberFormatException nfe)
        {
          isValid = false;
        }
        break;
    }

    if ((tokenCount != 4) || (delimitCount != 3))
    {
      isValid = false;
    }

    return isValid;
  }
  
  public void itemStateChanged(ItemEvent evt)
  {
	  // Port M, a "VLAN" status, or port A with state "DIS" make the ID read-only and empty. Port
	  // A without "VLAN" status otherwise re-enables it, though the cleared text is not restored.
	  if ( ( cb.getSelectedItem().equals("M") ) || messageData.getVlanStatus().equalsIgnoreCase("VLAN") ||  
		 (cb.getSelectedItem().equals("A") && messageData.getPtpVlanState().equalsIgnoreCase("DIS") ) )
	  {
		  vlanIdLabel.setEnabled(false);
		  vlanId.setEditable(false);
		  vlanId.setText("");
	  }	 		  		
	  else if( cb.getSelectedItem().equals("A") && (!messageData.getVlanStatus().equalsIgnoreCase("VLAN") ) )
	  {
		  vlanIdLabel.setEnabled(true);
		  vlanId.setEditable(true);
	  }
  }
   
}
