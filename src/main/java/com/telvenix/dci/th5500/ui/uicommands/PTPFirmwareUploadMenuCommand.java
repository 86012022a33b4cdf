package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.UploadPtpProgressDialogCommand;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.th5500.pd.commands.PtpAidCommand;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Menu command that asks the node for its PTP card aids, lets the user pick a card and file
 * transfer settings, and starts the firmware upload.
 */
public class PTPFirmwareUploadMenuCommand extends MenuCommand implements IDCI, ITIMEHUB5500 {
	private INodeView anView = null;
	private static final String CONFIRM_TITLE = "Upload firmware";
	private static final String FAIL_MSG = "There are no PTP Cards present.";
	private static final String FILE_ERROR_MSG = "Please enter File Path";
	private static final String ERRORTEXT = "The address must be in dot format e.g.\n" +
	                                        "192.168.24.41\n\nThere must be four numbers, each between\n" +
			                                "0 and 255 and each number must be separated\nby a '.' character\n";
	private static final String ACT_ERROR_MSG = "Recommend to download firmware to standby card first, \n"+
    "then switch the cards and perform download again";
	private static final String INIT_ERROR_MSG = "Card is in initialization state. Please try again later.";

	public PTPFirmwareUploadMenuCommand(IInterfaceManager aManager) {
		super.setInterfaceManager(aManager);
	}

	/**
	 * Executes this command
	 */
	public void execute() {
		execute(super.getInterfaceManager());
	}

	/**
	 * Blocks the calling thread, the event thread, until PtpAidCommand reports its aids, for at
	 * most about 25 s. Any later step that shows a dialog runs on this same thread.
	 */
	public void execute(IInterfaceManager aManager) {
		NodeProxy aProxy = new NodeProxy(aManager);
	    anView = new NodeView(aProxy);
	    IMessageEnvelope lEnvelope = new MessageEnvelope("PtpAidCommand");
	    String returnAddress = anView.getAddress();
	    lEnvelope.setReturnAddress(returnAddress);
	    
	    IStringMessage ptp_msg = MessagePool.getStringMessage("PtpAidCommand");
	    lEnvelope.addMessage(ptp_msg);
	    // A list that came after an earlier wait gave up is not taken for this request's list.
	    PtpAidCommand.aidSet = false;
	    anView.getManager().getRouter().mailEnvelope(lEnvelope);
	    
	    // Checks the flag, then sleeps five seconds, so the form can appear up to about five
	    // seconds after the aid reply sets aidSet. The steps stay five seconds: PtpAidCommand
	    // waits on the same flag in like steps, started just after this one, and the dialog
	    // clears it. With no reply in five steps the loop below does not run and nothing is shown.
	    for(int counter = 0; !PtpAidCommand.aidSet && counter < 5; counter++)
	    {
	    	try{
		    	Thread.currentThread().sleep(5000);
		    }
		    catch(Exception e)
		    {
		    	// An interrupted sleep is only logged, and the wait goes on.
		    	DCILog.trace("PTPFirmwareUploadMenuCommand : " + e.getMessage());
		    }
	    }
	    
	    // The count is read once. Entries of ptpAids past nrAids are not listed.
	    int nr = PtpAidCommand.nrAids;
	    
	    
	    // Clearing aidSet at the end of the body ends this loop and makes the next execute wait
	    // for a new reply.
	    while(PtpAidCommand.aidSet)
	    {
	    	// With no aids, only FAIL_MSG is shown and no form is built.
	    	if(nr > 0)
	    	{
	  		  String [] aids = new String[nr];
	    	    	
	    	    for(int i=0;i<nr;i++)
                {
                	// Aids starting with "OUT" are listed with an "S0-" prefix, e.g. "OUT1"
                	// becomes "S0-OUT1". This displayed form is also the key for activeMap and the
                	// AID that is sent.
                	if(PtpAidCommand.ptpAids[i].startsWith("OUT") )
                	{
                		aids[i] = "S0-" +PtpAidCommand.ptpAids[i];
                	}
                	else
                	{
                		aids[i] = PtpAidCommand.ptpAids[i] ;
                	}
                }
	    	    
			// Row order is fixed: 0 aid combo, 1 file path, 2 protocol combo, 3 server, 4 user, 5
			// password. Later code reads fields by these indices.
			final String[] labels = { "Aid:", "Full File Path :", "Protocol :","Server IP Address :", "User :", "Password :" };

			final int[] widths = { 15, 30, 15, 15, 15, 15 };

		
		JPanel mainPanel = new JPanel();
				mainPanel.setLayout(new BorderLayout());
				
				// Both grids get one row per label, added in the same order, so each label lines
				// up with its component.
				JPanel labelPanel = new JPanel(new GridLayout(labels.length, 1));
				JPanel fieldPanel = new JPanel(new GridLayout(labels.length, 1));
				mainPanel.add(labelPanel, BorderLayout.WEST);
				mainPanel.add(fieldPanel, BorderLayout.CENTER);
		
			// Only indices 1, 3 and 4 get text fields. Slots 0, 2 and 5 stay null because combos
			// and the password field fill those rows.
			final 	JTextField[] fields = new JTextField[labels.length];
		
			JComboBox cbAids = new JComboBox();
			
			for (int k = 0; k < nr; k++)
			{
				cbAids.addItem(aids[k]);
			}			
	     
	     JLabel aidLbl = new JLabel(labels[0], SwingConstants.RIGHT);
	     aidLbl.setLabelFor(cbAids);
	     labelPanel.add(aidLbl);
	     JPanel aidPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	     aidPnl.add(cbAids);
	     fieldPanel.add(aidPnl);
	     
	     final JComboBox ftpbx = new JComboBox();
	     ftpbx.addItem("ftp");
	     ftpbx.addItem("sftp");
	     
	     // Covers rows 1 to 4. Row 2 takes the protocol combo, and row 5 is added after the loop
	     // so it can be a password field.
	     for (int i = 1; i < labels.length-1; i++) 
	     {                 
	    	 if (i!=2)
	    	 {
	    		 fields[i] = new JTextField();
	    		 if ( i < widths.length )
	    		 {
	    			 fields[i].setColumns(widths[i]);
	    		 }

	    		 JLabel label = new JLabel(labels[i], SwingConstants.RIGHT);
	    		 label.setLabelFor(fields[i]);
	    		 labelPanel.add(label);
	    		 JPanel compPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    		 compPnl.add(fields[i]);
	    		 fieldPanel.add(compPnl);
	    	 }
	    	 else
	    	 {
	    		 JLabel label = new JLabel(labels[i], SwingConstants.RIGHT);
	    		 label.setLabelFor(ftpbx);
	    		 labelPanel.add(label);
	    		 JPanel cmpPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    		 cmpPnl.add(ftpbx);
	    		 fieldPanel.add(cmpPnl);
	    	 }
	     }

	     final JPasswordField pwd = new JPasswordField();
	     pwd.setColumns(widths[5]);

	     JLabel passLbl = new JLabel(labels[5], SwingConstants.RIGHT);
	     passLbl.setLabelFor(pwd);
	     labelPanel.add(passLbl);
	     JPanel pwdPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
	     pwdPnl.add(pwd);
	     fieldPanel.add(pwdPnl);
		
	    
			
			// show the combo dialog
			boolean wrongIP ;
			boolean bProceed = false;
			// The same panel is shown again after each rejected entry, so typed values are kept.
			// The loop is left on Cancel or close, or on an accepted entry.
			while ( true ) 
			{
				int iResult = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), mainPanel, CONFIRM_TITLE,
						JOptionPane.OK_CANCEL_OPTION);
				// OK_OPTION and YES_OPTION share the value 0, so this tests for OK.
				if (iResult != JOptionPane.YES_OPTION ) 
				{
					break;
				}
				
				// There is at least one item here because nr > 0, and the first item added to an
				// empty combo is selected.
				String strAid = cbAids.getSelectedItem().toString();
				
				// Refuse the upload when the selected card is "Active"
				// and its paired card is in "Standby" state
				
				
				if (( PtpAidCommand.activeMap.get(strAid).equalsIgnoreCase("Active"))
						&& ( PtpAidCommand.hasPairAid(strAid).equalsIgnoreCase("Standby") ))
				{
					JOptionPane.showMessageDialog(anView.getManager().getJFrame(), ACT_ERROR_MSG);
				}
				else if (PtpAidCommand.activeMap.get(strAid).equalsIgnoreCase("Init"))
                {
                    JOptionPane.showMessageDialog(anView.getManager().getJFrame(), INIT_ERROR_MSG);
                }
				else
				{
					// Check file path name enter...
					if(fields[1].getText().length() > 0 )
					{
						// The server address is checked only once a file path is entered. A true
						// result means the address failed.
						wrongIP = isIPVerified(fields[3].getText());
						if ( wrongIP )
						{
							JOptionPane.showMessageDialog(anView.getManager().getJFrame(), ERRORTEXT);
						}
						else
						{
							bProceed = true;
							break;
						}
					}
					else
					{
						JOptionPane.showMessageDialog(anView.getManager().getJFrame(), FILE_ERROR_MSG);
					}
				}	
			}
			
			if (bProceed)
			{
				// Reads the same widgets that the loop accepted.
				openSelectedFile(cbAids.getSelectedItem().toString(),fields[1].getText(),ftpbx.getSelectedItem().toString(),fields[3].getText(),fields[4].getText(),pwd.getText());
			}
	    	}
	    	else
	    	{
	    		 JOptionPane.showMessageDialog (anView.getManager().getJFrame(), FAIL_MSG,
	    		CONFIRM_TITLE,JOptionPane.INFORMATION_MESSAGE);
	    	}
            PtpAidCommand.aidSet = false;
	    }
	}
	
	
	/**
	 * Starts the firmware upload of the given file to the given card
	 */
	private void openSelectedFile(final String aaid,final String fname, final String ftp, final String fserver,final String fuser,final String fpwd) {
		IStringMessage lMessage = new StringMessage("FirmwareMessage");
		lMessage.setString("AID", aaid);
		lMessage.setString("NetworkElementType", "TIMEHUB");
		lMessage.setString("FileData", fname.trim());
		lMessage.setString("Host",ftp + "/" + ( fserver.trim() ));
		lMessage.setString("UserName",fuser.trim());
		lMessage.setString("Password",fpwd.trim());
		lMessage.setString("ByteCount","-1");
		IExecuteCommand upCmd = new UploadPtpProgressDialogCommand(lMessage,anView);
		upCmd.execute();
	}

	/**
	 * Returns true when the address is not a valid dotted IPv4 address.
	 */
	private boolean isIPVerified(final String strIpAddress)
	{
		boolean errorFound = false;
		// Dots are returned as tokens so they can be counted. Two number tokens can never be
		// adjacent, so four numbers with exactly three dots can only be n.n.n.n.
		StringTokenizer st = new StringTokenizer(strIpAddress, ".", true);

		int tokenCount = 0;
		int delimitCount = 0;
		while (st.hasMoreTokens())
		{
			// While there are more tokens
			String token = st.nextToken();

			if (token.equals("."))
			{
				// If the token is a delimiter
				delimitCount++;
			}
			else
			{
				// If the token is not a delimiter
				try
				{
					// Try to convert the string to an integer
					tokenCount++;
					// Leading zeros parse as decimal, so "010" passes as 10. A token with spaces
					// fails to parse.
					Integer i = new Integer(token);
					if (i.intValue() < 0 || i.intValue() > 255)
					{
						// Integer is out of range
						errorFound = true;
						break;  
					}
				}
				catch (NumberFormatException nfe)
				{
					// Token is not a number
				
					DCILog.trace("PTPFirmwareUploadMenuCommand : " + nfe.getMessage());
					errorFound = true;
					break;
				}
			}
		}


		// Also catches empty input, which yields no tokens, and stray dots such as "1.2.3.4."
		// (four dots).
		if (tokenCount != 4 || delimitCount != 3)
		{
			// If there are not an apt number of tokens
			errorFound = true;
		}

		return errorFound;
	}
	
	
}
