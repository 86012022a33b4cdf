/*
 * Loads firmware onto a card with TL1 LOAD-PROGRAM, follows the download, then reboots the card
 * and waits for it to answer. execute passes this instance to each listener and blocks, polling
 * every 5 seconds. Meanwhile the public methods advance the state: returnLoadProgram starts a
 * 10-second Swing timer on COMPLD, whose actionPerformed polls RTRV-NTP-INFO DWNLD, and
 * returnUploadInfo reports progress and sets updated or uploadEnded to release execute. After a
 * successful upgrade, execute sends ED-EQPT NTPSLOT=REBOOT and polls RTRV-NTP-INFO REDUND every 30
 * seconds until getNtpCardStatus is called, then reports RebootSuccess. All replies are
 * FirmwareMessage messages sent to the request's return address.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvDwldListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvNtpInfoListener;
import com.telvenix.dci.th5500.pd.listeners.SetEqptListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Timer;

public class FirmwareUpload implements ICommand, ITIMEHUB5500, ActionListener{

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	protected boolean upload_successful = false;
	private CommonUtils utils = null;
	/**
	 * Kept so that the callbacks, which run outside execute, can reply to the requester's return
	 * address.
	 */
	private IMessageEnvelope upldEnv;	
	private String aid = "";  
	/**
	 * Created on each COMPLD; returnUploadInfo stops it when the download ends.
	 */
	private Timer tm = null;
	/**
	 * Set only by returnUploadInfo on a completed upgrade; it releases the wait in execute and
	 * leads to the reboot step.
	 */
	private boolean  updated = false;
	/**
	 * Set by returnLoadProgram on DENY and by returnUploadInfo on a failure; it ends the wait
	 * without a reboot.
	 */
	private volatile boolean uploadEnded = false;
	/**
	 * Raised by getNtpCardStatus and cleared again in execute once RebootSuccess has been sent.
	 */
	private boolean ntpCardStatus = false;
	private String ntpCardStatusValue = "";
		
    /**
     * Creates new FirmwareUpload
     */
    public FirmwareUpload() {
    }//constructor

    /*
     *@param       envelope           the message envelope for communication purposes.
     *@param       objectMessage      the data objects to perform the operation on
     */
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
    	upldEnv = envelope;
		if(!protocolViolation(upldEnv)){
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			connectionContext = ConnectionStateContext.getConnectionStateContext();						
		    Iterator it = envelope.getMessages();
		    while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();		
				
				String cmd = "LOAD-PROGRAM";	
				aid = msg.getString("AID");	
				// Four double-quoted values joined by commas; for example, file fw.bin, host srv,
				// user u and password p give "fw.bin","srv","u","p".
				String keyword = "\"" + msg.getString("FileData") + "\",\"" + msg.getString("Host") + "\",\"" + msg.getString("UserName") + "\",\"" 
								+ msg.getString("Password") +"\"";
				IStringMessage load_msg = MessagePool.getStringMessage("TL1CommandMessage");
				load_msg.setString("Command", cmd);
				load_msg.setString("TID", router.getTid());			
				load_msg.setString("AID", aid);
				load_msg.setString("Parameter", keyword);
				
				// Both flags are reset for each message, so this wait reflects only the load just
				// sent.
				updated = false;
				uploadEnded = false;
				RtrvDwldListener  ntpl = new RtrvDwldListener (this, load_msg, router);
				connectionContext.register(ntpl);
				
				// Wait until the upgrade completes or the load or download reports failure
				while(updated == false && uploadEnded == false ){
					try{
						// An interrupt prints a stack trace and the wait continues.
						Thread.sleep(5000);			
					}catch(InterruptedException e){e.printStackTrace();}							
				}
				
				// When only uploadEnded was set, nothing more happens here, because the callback
				// has already sent the Failure reply.
				if(updated){
			    	IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
					IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
    		    	ltl_msg.setString("Command", "ED-EQPT");
    		    	ltl_msg.setString("TID", router.getTid());
    		    	ltl_msg.setString("AID", aid);
    		    	ltl_msg.setString("KEY", "NTPSLOT");
    		    	ltl_msg.setString("VALUE", "REBOOT");    
    		    	ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
    		    	connectionContext.register(ltl_listener);
    		    	try{
    		    		// A fixed 30-second pause before the first status query gives the card
    		    		// time to restart.
    		    		Thread.sleep(30000);
    		    	}catch(Exception e){
						
					}
    		    	int i =1;
    		    	// Each pass sends a new RTRV-NTP-INFO REDUND query and waits 30 seconds; i
    		    	// counts tries for the debug log only.
    		    	while(ntpCardStatus == false){
    		    		DCILog.debug("Rebooting card..... Tries : " + i);
    		    		IStringMessage l_msg = MessagePool.getStringMessage("TL1CommandMessage");
        		    	l_msg.setString("Command", "RTRV-NTP-INFO");
        		    	l_msg.setString("TID", router.getTid());
        		    	l_msg.setString("AID", aid);
        		    	l_msg.setString("Parameter", "REDUND");
        		    	ITLListener llistener = new RtrvNtpInfoListener(this, l_msg, router);
        		    	connectionContext.register(llistener);
        		    	try{
        		    		Thread.sleep(30000);
        		    	}catch(Exception e){
							
						}
        		    	i++;
    		    	}
    		    	
    		    	if(ntpCardStatus == true){
						DCILog.debug("In cardStatus .true.. ");
    		    		lsm.setString("NTPCARDSTATUS", ntpCardStatusValue);
    			    	lsm.setString("Results", "RebootSuccess");
    			    	// Cleared so that a later message in the same envelope waits for its own
    			    	// reboot answer.
    			    	ntpCardStatus = false;
    			    	lme.addMessage(lsm);
    			    	router.update(lme);
    		    	}			
			    } 
		    }
		}
		
    }//execute


	
    /*
     *@param       envelope           the message envelope for communication purposes.     
     *@return                         indicates if a protocol violation has occurred
     */
	private boolean protocolViolation(IMessageEnvelope envelope){
		boolean rc = false;
		if(envelope.getReturnAddress() == null){rc = true;}
		if(!rc){
			Iterator it = envelope.getMessages();
		    while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// A single message with another ID rejects the whole envelope, and nothing is
				// sent.
				if(!id.equals("FirmwareMessage")){rc = true;}
		    }
		}
		if(rc){
			DCILog.error("FirmwareUpload" + "::" + "protocolViolation","ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return rc;
	}//protocolViolation
	
	/**
	 * Called on each 10-second timer tick; every tick registers a new DWNLD query, whether or not
	 * the previous one has been answered.
	 */
	public void actionPerformed(ActionEvent event) {
		
			IStringMessage ntpload_msg = MessagePool.getStringMessage("TL1CommandMessage");
    		ntpload_msg.setString("Command", "RTRV-NTP-INFO");
    		ntpload_msg.setString("TID", router.getTid());
    		ntpload_msg.setString("AID", aid);
    		ntpload_msg.setString("Parameter", "DWNLD");
    		RtrvDwldListener ntpl = new RtrvDwldListener(this, ntpload_msg, router);
    		connectionContext.register(ntpl);
	}		

	public void returnLoadProgram(String status){
				
		// On COMPLD the download is polled; on DENY, Failure is reported and execute is released;
		// any other status changes nothing.
		if(status.equalsIgnoreCase("COMPLD")){
			
			tm = new Timer(10000,this);
			tm.start();			
		}else if(status.equalsIgnoreCase("DENY")){
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
			IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
	    	lsm.setString("Results", "Failure");
	    	lme.addMessage(lsm);
			router.update(lme);		
			uploadEnded = true;
		}
    }

	public void returnUploadInfo(String data ){
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
		String upInfo = "";
	
		ResponseData rsp = new ResponseData(data);
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			// Only the first token of the last line remains, because each line overwrites upInfo.
			upInfo = line.nextToken();
		}
		
		// Traces: "Upgrade complete…" gives Success, sets updated and stops the timer, and the
		// later check skips it because it starts with Upgrade; "Failed…" gives Failure and also
		// reaches the else below; "Retrieving…" leaves Results unset and the timer running.
		if(upInfo.startsWith("Failed")|| upInfo.startsWith("Upgrade to flash 100% complete") || upInfo.startsWith("Upgrade complete")){	
						
			if(upInfo.startsWith("Failed")){
				
				lsm.setString("Results", "Failure");
			}else {
				lsm.setString("Results", "Success");
				updated = true;
			}			
			tm.stop();		
		}if(upInfo.startsWith("Retrieving") || upInfo.startsWith("Upgrade")){
			
		}else{
			
			// Reached by every text that starts with neither Retrieving nor Upgrade, including
			// Failed and an empty response, where upInfo stays "". Polling stops and execute is
			// released without a reboot.
			lsm.setString("Results", "Failure");
			tm.stop();
			uploadEnded = true;
		}

		// A reply is sent on every call, progress lines included, so the requester sees each step
		// of the download.
		lsm.setString("NtpDownload", upInfo);
    	lme.addMessage(lsm);
		router.update(lme);
	}
	
	public void getNtpCardStatus(String data){
		
		// Raised before any parsing, so any response ends the reboot wait in execute, whatever
		// state the card reports.
		ntpCardStatus = true;
		ResponseData rsp = new ResponseData(data);
		
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(), ":=");
			String strAid = line.nextToken();
			strAid.trim();
			String category = line.nextToken();
			String strParam = line.nextToken();
			String strValue = line.nextToken();
		
			// A CARD value of Standby or Init sets the status text; Active or any other value
			// leaves the text as it was, which starts out empty.
			if ((strParam.startsWith("CARD")) && (!strValue.trim().equalsIgnoreCase("Active"))) {
				
				if (strValue.trim().equalsIgnoreCase("Standby")) {
					ntpCardStatusValue = " Card is in Standby mode";
				}else if (strValue.trim().equalsIgnoreCase("Init")) {		
					ntpCardStatusValue = " Card is in Initialize mode";
				}
			}					
		}
		
		// Logs the flag, not the status text.
		DCILog.debug("cardStatusValue ..... " + ntpCardStatus);
		
	}
}
