/*
 * Applies edits from a configuration screen to the network element, one incoming message at a
 * time. For each message it builds a ScreenMessages reader and a TL1SetCommands writer and keeps
 * both in fields, which the private helpers use. The reader is built for the message's AID, or for
 * CLK on the summary and monitoring screens. The message ID picks a helper, usually after a
 * confirmation dialog. That helper reads the screen's current values from ScreenMessages, then
 * passes the new message and those current values to the matching set methods.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.ScreenMessages;
import com.telvenix.dci.th5500.pd.utility.TL1SetCommands;

import java.util.Iterator;

import javax.swing.JOptionPane;

public class ChangeData implements ICommand, ITIMEHUB5500
{
	private IPDRouter router = null;
	private INetworkElement ne = null;
	private TL1SetCommands setCmds = null;
	private ScreenMessages sm = null;
			
    public ChangeData() {
    }

    public void execute(IMessageEnvelope theEnvelope, IObjectMessage theMessage) {
    	
    	// protocolViolation here returns false for every envelope, so each message in it is
    	// handled.
    	if(!protocolViolation(theEnvelope))
    	{
	
	        router = (IPDRouter) theMessage.getObject("PDRouter");
	        ne = (INetworkElement) theMessage.getObject("NetworkElement");
	
	        Iterator itS = theEnvelope.getMessages();
	        while (itS.hasNext()) 
	        {
	            IStringMessage msg = (IStringMessage) itS.next();
	            
	            String messid = msg.getMessageID();
	            // Summary and monitoring messages are not read for an AID and use CLK instead;
	            // every other message has its AID string read.
	            if(!messid.equals("InputPortsSummary") && !messid.equals("MonitoringConfigMessage"))
	            {
	            	String theAid = msg.getString("AID");
	        		// The sixteen output AIDs listed here are shortened to their first six
	        		// characters plus their final letter. For example, an AID written ABCDEFOUT10E
	        		// becomes ABCDEF + E = ABCDEFE. Such an AID must be at least six characters
	        		// long, or substring throws.
	        		if(theAid.endsWith("OUT1A") || theAid.endsWith("OUT2A") || 
	        				theAid.endsWith("OUT3B") || theAid.endsWith("OUT4B") || 
	        				theAid.endsWith("OUT5C") || theAid.endsWith("OUT6C") || 
	        				theAid.endsWith("OUT7D") || theAid.endsWith("OUT8D") || 
	        				theAid.endsWith("OUT9E") || theAid.endsWith("OUT10E") || 
	        				theAid.endsWith("OUT11F") || theAid.endsWith("OUT12F") || 
	        				theAid.endsWith("OUT13G") || theAid.endsWith("OUT14G") || 
	        				theAid.endsWith("OUT15H") || theAid.endsWith("OUT16H"))
	        		{
	        			theAid = theAid.substring(0, 6) + theAid.substring(theAid.length() - 1, theAid.length());
	        			sm = new ScreenMessages(ne, theAid, router, false);
	        		}
	        		else
	        			sm = new ScreenMessages(ne, msg.getString("AID"), router, false);
	            }
	                
	            else
	            	sm = new ScreenMessages(ne, "CLK", router, false);       	
	            		
	            // Both sm and setCmds are rebuilt for each message, so a helper always works on
	            // the element and AID of the message being applied. A message whose ID matches
	            // none of the checks below builds them but applies nothing.
	            setCmds = new TL1SetCommands(ne, router);        	
	            
	            // Confirm and apply the change for the given screen.
	            if(messid.equals("SystemConfigMessage")) {
	            	// The dialog blocks with no parent window. The OK button of OK_CANCEL_OPTION
	            	// returns 0, the same value as YES_OPTION, so OK applies the change and Cancel
	            	// or closing the dialog skips it. The same pattern repeats for each screen
	            	// below.
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION)
	            		SystemConfig(msg); 
	            }
	            if(messid.equals("InputPortStatusMessage")) {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		inputPortConfig(msg);
	            }
	            if(messid.equals("InputThresholdMessage")) {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		inputThresholdConfig(msg);
	            }
	            if(messid.equals("InputPortsSummary")) {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		setSettings(msg);
	            }
	            if(messid.equals("MonitoringConfigMessage")) {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		setMonitoringConfig(msg);
	            }
	            if(messid.equals("OutputPortStatusMessage"))
	            {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		outputPortConfig(msg);
	            }
	            if(messid.equals("NtpPortStatusMessage"))
	            {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		ntpConfig(msg);
	            }
	            if(messid.equals("PtpPortStatusMessage")) {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		ptpConfig(msg);
	            }
	            // Command security changes are applied without a confirmation prompt.
	            if(messid.equals("CommandSecurityMessage"))
	            	commandSecurity(msg);
	            
	            if(messid.equals("AlarmConfigMessage")) {
	            	int n = JOptionPane.showConfirmDialog(
	            			null,
	            		    "Are you sure?",
	            		    "Confirmation",
	            		    JOptionPane.OK_CANCEL_OPTION);
	            	if(n == JOptionPane.YES_OPTION) 
	            		alarmConfig(msg);
	            }

	            
	 		}
	     }   
    }
    
    private boolean protocolViolation(IMessageEnvelope theEnvelope) 
	{
		boolean bViolation = false;
	    	    
	    if (bViolation)
	    {
	       DCILog.error("ChangeData::protocolViolation", "ProtocolViolation", theEnvelope.getAddress(), null, null);
	       DCILog.debug(theEnvelope.showEnvelopeContents());
	    }
	    
	    return bViolation;
	}
    
    /**
     * Takes one snapshot of the current system settings, then runs seven setters in the fixed
     * order listed, each given the new message and that same snapshot.
     */
    private void SystemConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.systemConfig();
    	setCmds.setSystemDate(msg, oldmsg);
		setCmds.setSystemId(msg, oldmsg);
		setCmds.setPortConfigParams(msg, oldmsg);
		setCmds.setCancSecu(msg, oldmsg);
		setCmds.setTcpConfigParams(msg, oldmsg);
		setCmds.setUtcOffset(msg, oldmsg);
		setCmds.setMasterShelfVersion(msg, oldmsg);
    }
    private void inputPortConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.inputPortConfig();
    	setCmds.setInputPortParams(msg, oldmsg);
    }
    
    private void inputThresholdConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.inputThresholdConfig();
    	setCmds.setInputThresholdParams(msg, oldmsg);
    }
    
    private void setMonitoringConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.monitoringConfig();
    	setCmds.setInputThresholdSPREADParams(msg, oldmsg);
    }
    
    /**
     * Writes the system settings and then the active clock choice, both from one snapshot of the
     * inputs summary.
     */
    private void setSettings(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.inputsSummary();
    	setCmds.setSysConfigParams(msg, oldmsg);
    	setCmds.setActiveClk(msg, oldmsg);
    }
    
    private void outputPortConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.outputPortConfig();
    	setCmds.setOutputPortParams(msg, oldmsg);
    }
    
    /**
     * Applies NTP parameters before port speed, both from one snapshot of the NTP screen.
     */
    private void ntpConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.ntpPortStatus();
    	setCmds.setNtpParams(msg, oldmsg);
    	setCmds.setNtpPortSpd(msg, oldmsg);
    }
    
    /**
     * Eight PTP setters run in sequence, all given one snapshot of the current PTP screen.
     */
    private void ptpConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.ptpPortStatus();
    	setCmds.setPtpPortConfig(msg, oldmsg);
    	setCmds.setPtpPairStatus(msg, oldmsg);
    	setCmds.setPtpPortASpd(msg, oldmsg);
    	setCmds.setPortAttributes(msg, oldmsg);
    	setCmds.setPtpPortAIPVersion(msg, oldmsg);
    	setCmds.setIPv6PortAttributes(msg, oldmsg);
    	setCmds.setIPv6PortConfig(msg, oldmsg);
    	setCmds.setPtpLinkCheckAttributes(msg, oldmsg);
    }
    
    private void commandSecurity(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.commandSecurity();
    	setCmds.setCommandSecurityParams(msg, oldmsg);
    }
    
    private void alarmConfig(IStringMessage msg)
    {
    	IStringMessage oldmsg = sm.alarmConfig();
    	setCmds.setAlarmParams(msg, oldmsg);
    }
    
}
