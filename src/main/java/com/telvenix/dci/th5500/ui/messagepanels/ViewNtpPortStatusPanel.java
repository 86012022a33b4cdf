/*
 * Shows one NTP port pair's status as a read-only two-column grid of titles and values taken from
 * an INtpPortStatusWrapper, and adds a Refresh button that mails a refresh request. The
 * constructor stores the wrapper, builds the grid once from it, then attaches the button. Pressing
 * the button does not rebuild the grid here; it only sends a request envelope through the node
 * view's router. Titles in the left column and values in the right are paired by position, so the
 * order in which each column is filled must match.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewNtpPortStatusPanel extends AbstractDisplayPanel 
implements ActionListener   {

    /**
     * Wrapper that both the grid and the refresh request read; it is set in the constructor before
     * createPanel runs.
     */
    INtpPortStatusWrapper messageWrapper;
    private static final String TITLE = "NTP Pair Status";
    /**
     * Created with the panel, and given this panel as its listener by addRefresh.
     */
    private JButton refreshButton = new JButton("Refresh");
    /**
     * Holds the AID sent by the last actionPerformed call; it is null until the button is first
     * pressed.
     */
    String aid= null;
    
    /**
     * Row titles for the left column; SEPERATOR1 fills the divider row in the title column and
     * SEPERATOR fills it in the value column.
     */
    private static final String 
		INPCHANNEL_TITLE = "TOD Input Reference",
		CABLEDELAY_TITLE = "TOD Cable Delay (ns)",
		SEPERATOR = "====================",
		SEPERATOR1 = "==========================",
		ADMINSTATE_TITLE = "Administration State",
		SHAREDIP_A_STATE = "Port A State",
		SHAREDIP_B_STATE = "Port B State",
		SHAREDIP_A_TITLE = "Port A IP",
		SHAREDMASK_A_TITLE = "Port A Mask",
		SHAREDGATEWAY_A_TITLE = "Ports A Gateway",
		SHAREDIP_B_TITLE = "Port B IP",
		SHAREDMASK_B_TITLE = "Port B Mask",
		SHAREDGATEWAY_B_TITLE = "Port B Gateway",
		CONNCARD1_TITLE = "Expected Output Conn Card",
		DRVCARD1_TITLE = "Expected Driver Card",
		SRVPREFER_TITLE = "Preferred Server",
		BONDMODE_TITLE = "Bonding Mode",
		PPAWT_TITLE = "Port A Traffic Weight(%)";
		

	public ViewNtpPortStatusPanel(	INodeView aNodeView, INtpPortStatusWrapper aMessage,
									String aName)
    {
        super(aNodeView, aMessage, aName);
        // Must be assigned before createPanel, which reads every value from this wrapper.
        messageWrapper = aMessage;
        
        createPanel();
        addRefresh();
    }

    public ViewNtpPortStatusPanel(	INodeView aNodeView, INtpPortStatusWrapper aMessage)
    {
        // Delegates with a fixed panel name, so both constructors build the grid and the Refresh
        // button the same way.
        this(aNodeView, aMessage, "EditNtpPortStatusPanel");
    }
	
   
    private void createPanel()
    {
        // Create a panel with two cols and seventeen rows.
        //
        JPanel[] columns = WidgetFactory.createColumns(2, 17);
        super.setTable(columns);
        JLabel lab = new JLabel(SEPERATOR);
        JLabel lab1 = new JLabel(SEPERATOR1);
        // Sixteen title rows are added here, and each position must line up with the value added
        // at the same position in columns[1].
        columns[0].add(WidgetFactory.my_createDisplayLabel(INPCHANNEL_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(CABLEDELAY_TITLE));
        columns[0].add(lab1);
        columns[0].add(WidgetFactory.my_createDisplayLabel(BONDMODE_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(ADMINSTATE_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDIP_A_STATE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDIP_A_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDMASK_A_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDGATEWAY_A_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDIP_B_STATE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDIP_B_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDMASK_B_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SHAREDGATEWAY_B_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(PPAWT_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(DRVCARD1_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(CONNCARD1_TITLE));

       // An admin state of "Y", in any case, shows as IN-SERVICE; any other value, including an
       // empty one, shows as OUT-SERVICE. The wrapper must not return null, because
       // equalsIgnoreCase is called on the result.
       String AdminState = messageWrapper.getAdminState();
       if ( AdminState.equalsIgnoreCase("Y"))
               AdminState= "IN-SERVICE";
       else
               AdminState= "OUT-SERVICE";
       
       String bondMode=messageWrapper.getBondMode();
       
       // "ENABLED", in any case, maps to Time Source TOD and anything else maps to External NTP
       // Server; the raw value is overwritten.
       String InputChannel=messageWrapper.getInputChannel();
       if ( InputChannel.equalsIgnoreCase("ENABLED"))
               InputChannel= "Time Source TOD";
       else   
               InputChannel= "External NTP Server";
       columns[1].add(WidgetFactory.createDisplayFieldLabel(InputChannel));
       
       // Tests the translated text, because the raw value was replaced above. With Time Source TOD
       // the delay uses the plain field label; otherwise it uses the TP variant.
       if (InputChannel.equalsIgnoreCase("Time Source TOD"))
               columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTSDelay()));
       else
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getTSDelay()));
       
       // Value-column divider, aligned with the title-column divider added after the cable delay
       // title.
       columns[1].add(lab);
       columns[1].add(WidgetFactory.createDisplayFieldLabel(bondMode));
       columns[1].add(WidgetFactory.createDisplayFieldLabel(AdminState));
       
       String portA = messageWrapper.getPortAState();
       String portB = messageWrapper.getPortBState();
       // Port A's four rows (state, IP, mask, gateway) use the plain field label only when its
       // state is ENABLED; any other state uses the TP variant for all four.
       if(portA.equalsIgnoreCase("ENABLED")) 
       {
               columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortAState()));
               columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedIpA()));
               columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedMaskA()));
               columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedGatewayA()));
       }
       else{
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getPortAState()));
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSharedIpA()));
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSharedMaskA()));
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSharedGatewayA()));
       }
	   
       // Bond mode ACTSTBY is checked before port B's state. In that mode, port B's four rows show
       // BONDED and three asterisk placeholders, whatever the wrapper reports for port B.
       if (bondMode.equalsIgnoreCase("ACTSTBY")) { // there is not Port B
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel("BONDED"));
           columns[1].add(WidgetFactory.createTPDisplayFieldLabel("***********"));
           columns[1].add(WidgetFactory.createTPDisplayFieldLabel("***********"));
           columns[1].add(WidgetFactory.createTPDisplayFieldLabel("***********"));
       }
       else if (portB.equalsIgnoreCase("DISABLED")){
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getPortBState()));
               columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSharedIpB()));
           columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSharedMaskB()));
           columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSharedGatewayB()));
       }
       else{  
               columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortBState()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedIpB()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedMaskB()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedGatewayB()));
       }
       
       // The last three values pair with the weight, driver card and conn card titles, in that
       // order.
       String  Portwt= messageWrapper.getPortAWeight();
        columns[1].add(WidgetFactory.createDisplayFieldLabel(Portwt));
       columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDriveCard()));
       columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getConnectorCard1()));
    }
    public void addRefresh()
    {
        refreshButton.addActionListener(this);
        super.addFrameButton(refreshButton);
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // The request is named RefreshNtpPortStatus and carries one NtpPortInfo message with the
        // wrapper's AID under the key "AID".
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpPortStatus");
         // The node view's own address becomes the envelope's return address.
         String returnAddress = nodeView.getAddress();
         IStringMessage message = new StringMessage("NtpPortInfo");
         // Read from the wrapper on each press, so every request uses the wrapper's current AID,
         // and the field keeps the last value sent.
         aid = messageWrapper.getAid();
         message.setString("AID",aid);
         lEnvelope.addMessage(message);
         lEnvelope.setReturnAddress(returnAddress);
         // Sends through the router owned by the node view's manager; this method neither waits
         // for a reply nor applies one.
         nodeView.getManager().getRouter().mailEnvelope(lEnvelope); 
    }
    
    /**************************************************
     * Get the title of this panel.
     **************************************************/
    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
