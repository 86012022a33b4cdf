package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.RefreshSystemInventory;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Wait for a response to RTRV CONF and make sure it weren't a BUSY or INPROCESS.
 * <BR><B>Explain interface</B>
 * <PRE>
 * DESCRIPTION: Wait for a response to RTRV CONF and make sure it weren't a BUSY or INPROCESS 
 * and then process work accordingly.
 *
 * SYMBOL NAME:  RtrvConfListener
 *
 * LANGUAGE: Java
 *
 * OS/COMPILER: Java
 * 
 * </PRE>
 * @see com.telvenix.dci.sm.pd.listeners.TLListener
 */
public class RtrvConfListener extends TLListener {
	
	/**
	 * Stays null when the two-argument constructor is used, so RTRV-INV responses then go to the
	 * network element like any other command.
	 */
	private RefreshSystemInventory refreshSysInventory = null;
	
	/**
	 * Constructor
	 * @param IStringMessage tl1Cmd
	 * @param IPDRouter apdr 
	 */
	public RtrvConfListener(IStringMessage tl1Cmd, IPDRouter apdr) {
		
		listName = "RtrvConfListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		
		// Timer takes milliseconds, so timeout is in seconds; with timeout 30 the wait is 30000
		// ms. A single shot makes each start or restart one wait for the next response.
		timer = new Timer(timeout*1000,this);
		timer.setRepeats(false);	// one use only
	}
	
	/**
	 * Constructor used when an RTRV-INV response is to be handed to the
	 * given RefreshSystemInventory.
	 * @param RefreshSystemInventory
	 * @param IStringMessage tl1Cmd
	 * @param IPDRouter apdr 
	 */
	public RtrvConfListener(RefreshSystemInventory refInventory, IStringMessage tl1Cmd, IPDRouter apdr) {
		
		refreshSysInventory = refInventory;
		listName = "RtrvConfListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		
		timer = new Timer(timeout*1000,this);
		timer.setRepeats(false);	// one use only
	}
	
    /**
	 * Process incomming TL1 message as an event. Note the CTAG is checked to
	 * verify that it was this object that initiated this TL1 command.
	 *
	 * NOTE: If an IP or RTRV status or a response with more data to follow is
	 * received the timer associated with the Command is restarted.  Then when a
	 * response is received it will be handled appropriately.
	 * 
	 * @param IStringMessage atl1rsp -- Tl1 Response
	 * @see IStringMessage
	 * @return <true> if the response completed the command, <false> if not 
	 */
	public boolean processResponse(IStringMessage atl1rsp) {

		// Responses carrying another CTAG belong to other listeners and are left untouched by
		// returning false.
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			
			timer.stop();
			
			// IP, RTRV or a partial block means more is coming, so the wait starts again and the
			// listener stays registered.
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP") ||
				atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
				atl1rsp.getString ("More").equalsIgnoreCase( "TRUE" ) ) {
				
				timer.restart(); // Wait for another response
				return false; //handle as event by return false
			} 
			//Check for success before requesting the autonomous listener
			//release
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				if(tl1Command_Message.getString("Command").equals("RTRV-INV")) {
					DCILog.criticalError("Startup", "DownlevelCommCard", null, null,null);
				} else {
					String aid = tl1Command_Message.getString("AID");
					String addr = null;
					// ALL or an empty AID name no single unit, so the connection name is logged as
					// the address instead.
					if (aid.equalsIgnoreCase("ALL")) {
						addr = networkElement.getConnectionName();
					} else if (aid.equals("")) {
						addr = networkElement.getConnectionName();
					} else {
						addr = aid;
					} 
				
					// RTRV-DAT failures are not logged.
					if (!tl1Command_Message.getString("Command").equals("RTRV-DAT")) {
						DCILog.warning("RtrvConfListener::processResponse", "CommandFailure",tl1Command,
							   atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"),addr);
					}
				}
			}
		
			// The stored and notified response carries the AID and Command of the request,
			// whatever the response held.
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			
			if(atl1rsp.getString("Command").equalsIgnoreCase("RTRV-INV") && refreshSysInventory != null) {
				refreshSysInventory.returnSystemInventoryData(atl1rsp);
			}else {
				networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
			}
			
			// RTRV-DAT responses are stored but not passed to notifyACWithResponse.
			if (!tl1Command_Message.getString("Command").equals("RTRV-DAT")) {
				notifyACWithResponse(atl1rsp);
			}
			return true;

		}
		
		return false;
	}
	
	/**
	 * If the TL1 command is not responded to within the time limit
	 * this event is generated.  If IPDRouter::isConnectionOpen() is true and retryAttempts is greater
	 * than 0 then the listener is reregistered, otherwise the missing response is logged,
	 * the networkElement is given a FAIL config update and the listener is unregistered.
	 */
	public void actionPerformed (ActionEvent e) {
		// A timeout is acted on only while the connection is open and is the same one the command
		// was sent on; connNumber 0 matches any connection. Otherwise nothing is done here.
		if ( pdRouter.isConnectionOpen() &&
				(connNumber == 0 || pdRouter.getConnNumber() == connNumber)	) {
			if ( retryAttempts>0 ) {
				ConnectionStateContext.getConnectionStateContext().register( this );
			} else {
				DCILog.error("TLListener::actionPerformed", "NoResponse",tl1Command,null,null);
				// Send a Failure message to Update last values
				networkElement.setConfigData("FAIL", tl1Command_Message);
				ConnectionStateContext.getConnectionStateContext().unregister( this );
			}
			// Decremented on every timeout acted on, so after the final unregister it goes below
			// zero.
			retryAttempts--;
		}
		
    }
    
     /**
     * Following the same protocol as the TL1Processor we can pack the
     * command with an CTAG and then return it to the pdRouter for processing.
     * @return String -- TL1 Command
     */
    public String getTLCommand() {
    	
    	// Builds Command:TID:AID:CTAG; from the request, with empty parts left empty.
    	StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command") );
    	
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("TID"));
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("AID"));
    	lsb.append(":");
    	lsb.append(this_ctag);
    	lsb.append(";");
    	tl1Command= lsb.toString();
    	
		notifyACWithCommand (tl1Command );
			
    	// Started only after the command text is built and reported, so the wait covers the send.
    	timer.start();
		return tl1Command;
    }
}
