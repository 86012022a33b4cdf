/*
 * Builds a single-column form for viewing and editing an NTP port-pair message. getConfigPanel
 * reads every starting value from the wrapper and lays out a label column beside a value column,
 * row by row. The input-reference, bonding-mode and port A/B state combo boxes all use
 * actionPerformed as their listener. It locks or unlocks the dependent fields (the TOD cable
 * delay, the port A addresses and the port B addresses) as selections change. Editable fields get
 * a white background and locked ones light grey, both when the form is built and on each change.
 * initialize stores the wrapper, builds the form and installs the OK action, and isTODValGood
 * checks the TOD cable delay when it is called.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.th5500.ui.verifiers.IPVerifier;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is the panel for viewing and editing a com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper
 */
public class EditNtpPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500, ActionListener {

	//The current wrapper for the message
	private INtpPortStatusWrapper messageWrapper;

	//constants for labels
	private static final String TITLE = "NTP Pair Configuration";
	private static final String AID_TITLE = "AID";
    private static final String LOCALIP_TITLE = "Local Management Port IP";
    private static final String LOCALMASK_TITLE = "Local Management Port Subnet Mask";
    private static final String LOCALGATEWAY_TITLE = "Local Gateway IP";
    private static final String ADMINSTATE_TITLE = "Administration State";
    private static final String NTPCONFIG_TITLE = "NTP Configuration";
    private static final String NTPSLOT_TITLE = "Activate NTP Card";
    private static final String SHAREDIP_A_STATE = "Port A State";
    private static final String SHAREDIP_B_STATE = "Port B State";
    private static final String SHAREDIP_A_TITLE = "Port A IP";
    private static final String SHAREDMASK_A_TITLE = "Port A Mask";
    private static final String SHAREDGATEWAY_A_TITLE = "Port A Gateway";
    private static final String SHAREDIP_B_TITLE = "Port B IP";
    private static final String SHAREDMASK_B_TITLE = "Port B Mask";
    private static final String SHAREDGATEWAY_B_TITLE = "Port B Gateway";
	private static final String INPCHANNEL_TITLE = "TOD Input Reference";
	private static final String CABLEDELAY_TITLE = "TOD Cable Delay (ns)";
    private static final String CONNCARD1_TITLE = "Expected Output Conn Card";
    private static final String DRVCARD1_TITLE = "Expected Driver Card";
    private static final String BONDMODE_TITLE = "Bonding Mode";
    private static final String PPAWT_TITLE = "Port A Traffic Weight(%)";
    
    //constants for choices
    private static final String[] ADMIN_CHOICES = {"IN-SERVICE", "OUT-SERVICE"};
    private static final String[] DRVCARD_CHOICES = {"DONT-CARE", "55582"};
    private static final String[] CONNCARD_CHOICES = {"DONT-CARE", "GTS", "TS"};
    private static final String[] BOND_CHOICES = {"NOBOND", "ACTSTBY"};
    private static final String[] PORT_STATE_CHOICES = {"ENABLED", "DISABLED"};
    /**
     * Traffic-weight choices from getStringRange(1, 99): 99 entries, "1" through "98", followed by
     * "-1".
     */
    private static final String[] WT_CHOICES = getStringRange(1, 99);
    
	//components for forms
	private JTextField ipA;
	/**
	 * TOD cable delay field; only the TOD input reference makes it editable, and isTODValGood
	 * checks it.
	 */
	private JTextField tsDelay;
	/**
	 * Input reference combo; its selection decides whether tsDelay is editable.
	 */
	private JComboBox inpChn;
	private JTextField maskA;
	private JTextField gatewayA;
	/**
	 * Port B IP field; whether it is editable depends on both portB and BondCombo.
	 */
	private JTextField portbt;
    private JTextField maskB;
	private JTextField gatewayB;
	/**
	 * Port B state combo; it is disabled entirely whenever the bonding mode is not NOBOND.
	 */
	private JComboBox portB;
	private JComboBox BondCombo;
	private JComboBox portA;

	/**
	 * Port A state, as loaded from the wrapper and then updated from the port A combo.
	 */
	private String state = "";
	/**
	 * Port A IP text captured when the form is built. It is put back into ipA when port A is
	 * switched back to ENABLED after a disable wrote 0.0.0.0. Later edits do not update it, so
	 * re-enabling brings back the loaded value, not the user's last entry.
	 */
	private String prevValueA = "";
	/**
	 * Port B IP text captured at build time; it is used the same way as prevValueA when port B is
	 * re-enabled.
	 */
	private String prevValueB = "";

	/**
	 * Labels for the input reference combo: an input channel of ENABLED from the wrapper maps to
	 * the first, and any other value maps to the second.
	 */
	private static final String[] STATE_CHOICES = { "Time Source TOD",
		"External NTP Server" };

	/**
	 * Views can be initialized using this method:
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage){
		super.setupEditPanelCommon(aNodeView, aMessage);

		// The wrapper must be stored before getConfigPanel runs, since every starting value is
		// read from it. A message of any other type fails here with ClassCastException.
		messageWrapper = (INtpPortStatusWrapper)aMessage;

		//add the config panel to the main panel
		super.add(getConfigPanel());

		// set up the object for the tid change actions
		IClickCommand fireCommand = new ChangeDataCommand(this);
		// OK is a chain of wrappers: the ChangeTIDAction labelled Ok wraps an OkCommand bound to
		// the node view, which in turn wraps a ChangeDataCommand on this panel.
		OkCommand eCommand = new OkCommand(nodeView, fireCommand);
		ChangeTIDAction okAction = new ChangeTIDAction("Ok", this, eCommand);

		//set ok action
		setOKButtonAction(okAction);
	}

	/**
	 * gets the config panel for viewing the component data
	 */
	private JPanel getConfigPanel(){
		final int numberOfColumns = 1;
		// Both column sets reserve 17 rows, of which 15 are filled with one label and one widget
		// per row.
		final int rowsToCreate = 17;

		//create the title and a column structure
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,0);
		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

        // The label order here fixes the row order, so every later columns[0].add must follow it
        // exactly or labels and values will not line up.
        lcolumns[0].add(WidgetFactory.createDisplayLabel(INPCHANNEL_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(CABLEDELAY_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(BONDMODE_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(ADMINSTATE_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDIP_A_STATE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDIP_A_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDMASK_A_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDGATEWAY_A_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDIP_B_STATE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDIP_B_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDMASK_B_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SHAREDGATEWAY_B_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PPAWT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DRVCARD1_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(CONNCARD1_TITLE));

        String insrv="";
        String inputChannel="";
        
        // The admin state is a flag: exactly "Y" (case-sensitive) shows IN-SERVICE, and any other
        // value shows OUT-SERVICE.
        if(messageWrapper.getAdminState().equals("Y")) {
            insrv = "IN-SERVICE";            
        }
        else {
            insrv =  "OUT-SERVICE";
        }

		// ENABLED in any case selects the TOD reference; every other value falls to External NTP
		// Server.
		if(messageWrapper.getInputChannel().equalsIgnoreCase("ENABLED")){
			inputChannel = "Time Source TOD";
		}
		else {
			inputChannel="External NTP Server";
		}

		// The listener keeps tsDelay in step with later selections, and the block below sets its
		// starting state.
		inpChn = WidgetFactory.createComboBox("NtpState",STATE_CHOICES,inputChannel);
		columns[0].add(inpChn);
		inpChn.addActionListener(this);

		tsDelay = WidgetFactory.createEditField("TODDelay", messageWrapper.getTSDelay());
		columns[0].add(tsDelay);
		if (inputChannel.equalsIgnoreCase("Time Source TOD")) {
            tsDelay.setEditable(true);
			tsDelay.setBackground(Color.WHITE);
		}
        else {
            tsDelay.setEditable(false);
			tsDelay.setBackground(new Color(235,235,235));
        }

        // bondMode is the combo's first selection and, further down, also decides whether port B
        // can be edited at all.
        String bondMode=messageWrapper.getBondMode();

        BondCombo = WidgetFactory.createComboBox("BondMode",BOND_CHOICES, bondMode);
        BondCombo.addActionListener(this);
        columns[0].add(BondCombo);

		// The admin state combo is not kept in a field, so no listener or later logic touches it.
		columns[0].add(WidgetFactory.createComboBox("AdminState", ADMIN_CHOICES, insrv ));

		portA =  WidgetFactory.createComboBox( "NtpPortAState", PORT_STATE_CHOICES, messageWrapper.getPortAState() );
		portA.addActionListener(this);
        ipA = WidgetFactory.createEditField("PortsIp",messageWrapper.getSharedIpA());

		// Each address field gets its own IPVerifier, keyed by the same name as the field and
		// wrapped in a Verifier. Set as the field's InputVerifier, it runs when Swing checks the
		// field before focus leaves it.
		IPVerifier ipVerify = new IPVerifier(nodeView,messageWrapper,ipA,"PortsIp");
		ipA.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(nodeView, ipVerify));

        // Snapshot of the loaded port A IP, taken before any disable can overwrite it with
        // 0.0.0.0.
        prevValueA = ipA.getText();

        maskA = WidgetFactory.createEditField("PortsMask",messageWrapper.getSharedMaskA());
		ipVerify = new IPVerifier(nodeView,messageWrapper,maskA,"PortsMask");
		maskA.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(nodeView, ipVerify));

		gatewayA = WidgetFactory.createEditField("PortsGateway",messageWrapper.getSharedGatewayA());
		ipVerify = new IPVerifier(nodeView,messageWrapper,gatewayA,"PortsGateway");
		gatewayA.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(nodeView, ipVerify));

		// Port A fields start editable only when the state is enabled (any case); every other
		// state locks all three.
		state = messageWrapper.getPortAState();
		String stateB = messageWrapper.getPortBState();

		if ( state.equalsIgnoreCase("enabled")) {
			ipA.setEditable(true);	maskA.setEditable(true);
			ipA.setBackground(Color.white);
			maskA.setBackground(Color.white);
			gatewayA.setEditable(true);
			gatewayA.setBackground(Color.white);
		}
		else {
			ipA.setEditable(false);	ipA.setBackground(new Color(235,235,235));
			maskA.setEditable(false);	maskA.setBackground(new Color(235,235,235));
			gatewayA.setEditable(false);	gatewayA.setBackground(new Color(235,235,235));
		}
		// The port A widgets are added once their verifiers and editability are set, in label
		// order: state, IP, mask, gateway.
		columns[0].add(portA);
        columns[0].add(ipA);
		columns[0].add(maskA);
		columns[0].add(gatewayA);

		portB = WidgetFactory.createComboBox("NtpPortBState",PORT_STATE_CHOICES,messageWrapper.getPortBState());
        portB.addActionListener(this);
        columns[0].add(portB);

        portbt = WidgetFactory.createEditField("PortsBIp",messageWrapper.getSharedIpB());

		ipVerify = new IPVerifier(nodeView,messageWrapper,portbt,"PortsBIp");
		portbt.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(nodeView, ipVerify));

        prevValueB = portbt.getText();

        maskB = WidgetFactory.createEditField("PortsBMask",messageWrapper.getSharedMaskB());
		ipVerify = new IPVerifier(nodeView,messageWrapper,maskB,"PortsBMask");
		maskB.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(nodeView, ipVerify));

		gatewayB = WidgetFactory.createEditField("PortsBGateway",messageWrapper.getSharedGatewayB());
		ipVerify = new IPVerifier(nodeView,messageWrapper,gatewayB,"PortsBGateway");
		gatewayB.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(nodeView, ipVerify));

		// Port B starts editable only when its state is Enabled and bonding is NOBOND. With NOBOND
		// and Disabled, only the addresses lock. Any other combination, such as ACTSTBY or an
		// unexpected state, also disables the port B combo itself.
		if( ( stateB.equalsIgnoreCase("Enabled") ) && (bondMode.equalsIgnoreCase("NOBOND")) ) {
			portbt.setEditable(true);
			portbt.setBackground(Color.white);
			maskB.setEditable(true);
			maskB.setBackground(Color.white);
			gatewayB.setEditable(true);
			gatewayB.setBackground(Color.white);
		}
		else if( ( stateB.equalsIgnoreCase("Disabled") ) && (bondMode.equalsIgnoreCase("NOBOND")) ) {
			portbt.setEditable(false);	portbt.setBackground(new Color(235,235,235));
			maskB.setEditable(false);	maskB.setBackground(new Color(235,235,235));
			gatewayB.setEditable(false);	gatewayB.setBackground(new Color(235,235,235));
		}
		else {
			portB.setEditable(false);
            portB.setEnabled(false);
			portB.setBackground(new Color(235,235,235));
			portbt.setEditable(false);	portbt.setBackground(new Color(235,235,235));
			maskB.setEditable(false);	maskB.setBackground(new Color(235,235,235));
			gatewayB.setEditable(false);	gatewayB.setBackground(new Color(235,235,235));
		}
        columns[0].add(portbt);
        columns[0].add(maskB);
		columns[0].add(gatewayB);

        // The weight combo starts on the wrapper's port A weight; the choice list holds 1 to 98
        // and -1.
        columns[0].add(WidgetFactory.createComboBox("PPAWeight", WT_CHOICES,messageWrapper.getPortAWeight()));

		columns[0].add(WidgetFactory.createComboBox("NtpDrvCard_1", DRVCARD_CHOICES, messageWrapper.getDriveCard()));
		columns[0].add(WidgetFactory.createComboBox("NtpConCard_1", CONNCARD_CHOICES, messageWrapper.getConnectorCard1()));
		return lReturnPanel;
	}

	/**
	 * gets the title of this panel
	 */
	public String getTitle() {
		return TITLE;
	}
	/**
	 * Returns the strings for start up to finish - 1 in order, with the last slot set to "-1"
	 * instead of finish. For (1, 99), indices 0-97 hold "1"-"98" and index 98 holds "-1". When
	 * start equals finish, the result is just {"-1"}. A finish below start gives a negative array
	 * size and throws.
	 */
	private static String[] getStringRange( int start, int finish )
	{
		int max = String.valueOf( finish ).length();
		String[] lResult = new String[finish - start + 1];
		for (int i = start; i < finish; i++)
			lResult[i-start] = String.valueOf(i);
		lResult[finish-start] = "-1";
		return lResult;
	}

	public void actionPerformed( ActionEvent e ) 
	{
		// Every registered source is a JComboBox (inpChn, BondCombo, portA, portB). The branch is
		// picked by comparing the component name, ignoring case, with NtpState, BondMode,
		// NtpPortAState and NtpPortBState.
		JComboBox jb = (JComboBox)e.getSource();
		String item = (String)jb.getSelectedItem();
        String name = jb.getName();
		
        if ( name.equalsIgnoreCase("NtpState") )
		{
			if ( item.equalsIgnoreCase("Time Source TOD") )
			{
				tsDelay.setEditable(true);
				tsDelay.setBackground(Color.WHITE);
			}
			else
			{
				tsDelay.setEditable(false);
				tsDelay.setBackground(new Color(235,235,235));
			}
		}
        if(name.equalsIgnoreCase("BondMode")) {
            // ACTSTBY locks the whole port B group, including its state combo. Switching back to
            // NOBOND re-enables the combo and then applies its current selection, so the port B
            // addresses unlock only if it reads ENABLED.
            if(item.equalsIgnoreCase("ACTSTBY")) {
                portB.setEnabled(false);
                portB.setBackground(new Color(235,235,235));
                portbt.setEditable(false);
                portbt.setBackground(new Color(235,235,235));
                maskB.setEditable(false);
                maskB.setBackground(new Color(235,235,235));
                gatewayB.setEditable(false);
                gatewayB.setBackground(new Color(235,235,235));
            }
            else {
                portB.setEditable(true);
                portB.setEnabled(true);
                portB.setBackground(Color.white);

                String st = (String) portB.getSelectedItem();

                if(st.equalsIgnoreCase("DISABLED")) {
                    portbt.setEditable(false);
                    portbt.setBackground(new Color(235,235,235));
                    maskB.setEditable(false);
                    maskB.setBackground(new Color(235,235,235));
                    gatewayB.setEditable(false);
                    gatewayB.setBackground(new Color(235,235,235));
                }
                else {
                    portbt.setEditable(true);
                    portbt.setBackground(Color.white);
                    maskB.setEditable(true);
                    maskB.setBackground(Color.white);
                    gatewayB.setEditable(true);
                    gatewayB.setBackground(Color.white);
                }
            }
        }
        if(name.equalsIgnoreCase("NtpPortAState")) {
            if(item.equalsIgnoreCase("DISABLED")) {
                state = "DISABLED";
                ipA.setEditable(false);
                ipA.setText("0.0.0.0");
                ipA.setBackground(new Color(235,235,235));
                maskA.setEditable(false);
                maskA.setBackground(new Color(235,235,235));
                gatewayA.setEditable(false);
                gatewayA.setBackground(new Color(235,235,235));
            }
            if(item.equalsIgnoreCase("ENABLED")) {
                state = "ENABLED";
                ipA.setEditable(true);
                ipA.setText(prevValueA);
                ipA.setBackground(Color.white);
                maskA.setEditable(true);
                maskA.setBackground(Color.white);
                gatewayA.setEditable(true);
                gatewayA.setBackground(Color.white);				
            }
        }

        if(name.equalsIgnoreCase("NtpPortBState")) {
            if( item.equals("ENABLED") ) {
                portbt.setEditable(true);		portbt.setText(prevValueB);	portbt.setBackground(Color.white);
                maskB.setEditable(true);		maskB.setBackground(Color.white);
                gatewayB.setEditable(true);	gatewayB.setBackground(Color.white);
            }
            if( item.equalsIgnoreCase("DISABLED") ) {
                portbt.setEditable(false);		portbt.setText("0.0.0.0");		portbt.setBackground(new Color(235,235,235));
                maskB.setEditable(false);		maskB.setBackground(new Color(235,235,235));
                gatewayB.setEditable(false);		gatewayB.setBackground(new Color(235,235,235));
            }
        }
	}
	/**
	 * tsDelay has no installed verifier, so its check runs only through this method, which uses a
	 * fresh TODRangeVerifier each time.
	 */
	public boolean isTODValGood(){
		final InputVerifier todRangeVerifier = new TODRangeVerifier();
		return todRangeVerifier.verify(tsDelay);
	}
	/**
	 * Accepts any integer that is a multiple of 8 without a prompt. For any other integer it asks
	 * whether rounding to the nearest multiple of 8 is acceptable. Non-integer text is rejected
	 * with a warning.
	 */
	private static class TODRangeVerifier extends InputVerifier {
		private static final String TOD_VAL_NOTDIVISIBLE = "The TOD cable delay value will be rounded off to the nearest multiple of 8.\nDo you want to continue?";
		public boolean verify(JComponent input) {
			boolean invalidVal=true;
			int remainder = 0;
			JTextField textField = (JTextField) input;
			String todVal = textField.getText();
			try{
				// Example: 20 % 8 = 4, so the Yes/No dialog appears, while 16 gives 0 and passes.
				// A negative value gives a remainder of zero or less, so it also passes with no
				// prompt.
				remainder = Integer.parseInt(todVal) % 8;
				if (remainder > 0) {
					int choice = JOptionPane.showConfirmDialog(null, TOD_VAL_NOTDIVISIBLE,"TOD cable range",JOptionPane.YES_NO_OPTION); 
					// Yes accepts and No rejects and returns focus to the field. Closing the
					// dialog matches neither option, so the value stays accepted.
					if (choice == JOptionPane.YES_OPTION) {
						invalidVal = true;
					} else if (choice == JOptionPane.NO_OPTION) {
						invalidVal = false;
						textField.requestFocus();
					}	    	
				} 

			}
			catch(NumberFormatException nfe){
				// Text that is not an integer, or is out of int range, lands here: the user gets a
				// warning, focus returns to the field and the check fails.
				JOptionPane.showMessageDialog(null, "Please enter an Integer!", "Invalid Input", JOptionPane.WARNING_MESSAGE);
				textField.requestFocus();
				invalidVal = false;
			}
			return invalidVal;
		}
	}



}
