/*
 * Turns the device's AOMERGE setting off before a firmware download and back on afterwards. The
 * BeforeDownload value of each incoming message picks the step. NO reads the setting with
 * RTRV-EQPT through RtrvAoMergeListener and blocks until parseAoMerge stores the reply as
 * AOMERGEVal in the router's connection info and raises the shared static flag; if the value is Y,
 * it informs the user and sends ED-EQPT AOMERGE=N. YES sends ED-EQPT AOMERGE=Y when the stored
 * AOMERGEVal is Y. The two steps share only that stored value, so the NO call has to happen first
 * on the same router.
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
import com.telvenix.dci.th5500.pd.listeners.RtrvAoMergeListener;
import com.telvenix.dci.th5500.pd.listeners.SetListener;

import java.util.Iterator;

import javax.swing.JOptionPane;

public class FirmwareAoMergeCheck implements ICommand, ITIMEHUB5500{

	private IConnectionContext connectionContext = null;
	/**
	 * Both fields are set on each execute call; parseAoMerge writes through this router, so it can
	 * only work after execute has stored it.
	 */
	private IPDRouter router = null;	
	/**
	 * Static, so every instance shares it. parseAoMerge sets it to true, and execute sets it back
	 * to false before each read.
	 */
	private static volatile boolean aoMergeChecked = false;
	private static final String AOMERGE_MSG = "<html><b><p>On the device, AOMerge is enabled. During firmware upload/downgrade this will be</p><p align=\"left\">disabled and enabled back once the process completes.</p></b></html>";
	
    /**
     * Creates new FirmwareAoMergeCheck
     */
    public FirmwareAoMergeCheck() {
    }//constructor
    
    /*
     *@param       envelope           the message envelope for communication purposes.
     *@param       objectMessage      the data objects to perform the operation on
     */
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
    	// A null return address is the only condition checked; unlike the other commands here,
    	// message IDs are not checked.
    	if(!protocolViolation(envelope)){
    		router = (IPDRouter)objectMessage.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();						
		    Iterator it = envelope.getMessages();
		    while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				System.out.println("BEFORE_DWNLD : "+msg.getString("BeforeDownload"));
				// NO marks the step before the download; any value other than NO or YES is ignored
				// for that message.
				if(msg.getString("BeforeDownload").equalsIgnoreCase("NO")){
					System.out.println("Coming inside before - download");
					IStringMessage ltl_imc_msg = MessagePool.getStringMessage("TL1CommandMessage");
    		    	ltl_imc_msg.setString("Command", "RTRV-EQPT");
    		    	ltl_imc_msg.setString("TID", router.getTid());
    		    	ltl_imc_msg.setString("AID", "IMC");
    		    	ltl_imc_msg.setString("Parm1", "AOMERGE");
    		    	// Cleared before the listener is registered, so the loop below waits for this
    		    	// read's result and not for one left by an earlier run or another instance.
    		    	aoMergeChecked = false;
    		    	// The listener receives this instance along with the RTRV-EQPT command for AID
    		    	// IMC, parameter AOMERGE.
    		    	ITLListener sys_listener = new RtrvAoMergeListener(this, ltl_imc_msg, router);
    		    	connectionContext.register(sys_listener);
    		    	
    		    	System.out.println("aoMergeChecked : " +aoMergeChecked);
    		    	// Wait until parseAoMerge has processed the device response
    		    	while(aoMergeChecked == false ){
    		    		try{
    		    			// Polls every 5 seconds on the calling thread; an interrupt or other
    		    			// exception is only logged and the wait goes on.
    		    			Thread.currentThread().sleep(5000);
    		    		}catch(Exception e){
    		    			DCILog.trace("FirmwareAoMergeCheck : " + e.getMessage());
    		    		}
    		    	}
    		    	System.out.println("After thread sleep: "+aoMergeChecked);
    		    	
    		    	System.out.println("AOMERGEVal:" + router.getConnectionInfo().getString("AOMERGEVal"));
    		    	
    		    	if(aoMergeChecked){
    		    		System.out.println("Check... "+router.getConnectionInfo().getString("AOMERGEVal").equalsIgnoreCase("Y"));
    		    		if(router.getConnectionInfo().getString("AOMERGEVal").toString().trim().equalsIgnoreCase("Y")){
    		    			// The dialog is modal, so the ED-EQPT that turns AOMERGE off is sent
    		    			// only after the user dismisses it.
    		    			JOptionPane.showMessageDialog(null, AOMERGE_MSG, "Message", JOptionPane.INFORMATION_MESSAGE);
    		    			
    		    			System.out.println("Set command send to reset AoMerge to N");
    		    			ltl_imc_msg = MessagePool.getStringMessage("TL1CommandMessage");
    		    			ltl_imc_msg.setString("Command", "ED-EQPT");
        		    		ltl_imc_msg.setString("TID", router.getTid());
        		    		ltl_imc_msg.setString("AID", "IMC");
        		    		ltl_imc_msg.setString("KEY", "AOMERGE");
        		    		ltl_imc_msg.setString("VALUE", "N");    		    	
        		    		ITLListener set_listener = new SetListener(ltl_imc_msg, router);        		    	
        		    		connectionContext.register(set_listener);
    		    		}
    		    	}
    		    	
				}else if(msg.getString("BeforeDownload").equalsIgnoreCase("YES")){
					// Relies on the AOMERGEVal stored by the earlier NO step; the setting is
					// restored only if the device had it set to Y before the download.
					if(router.getConnectionInfo().getString("AOMERGEVal").equalsIgnoreCase("Y")){
						// Reset The AOMERGE Value To Y After Firmware Download
						System.out.println("Set command send to reset AoMerge to Y");
						IStringMessage ltl_imc_msg = MessagePool.getStringMessage("TL1CommandMessage");
    		    		ltl_imc_msg.setString("Command", "ED-EQPT");
    		    		ltl_imc_msg.setString("TID", router.getTid());
    		    		ltl_imc_msg.setString("AID", "IMC");
    		    		ltl_imc_msg.setString("KEY", "AOMERGE");
    		    		ltl_imc_msg.setString("VALUE", "Y");    		    	
    		    		ITLListener set_listener = new SetListener(ltl_imc_msg, router);        		    	
    		    		connectionContext.register(set_listener);
					}					
				}
		    }
		}
    }
	
	/*
     *@param       envelope           the message envelope for communication purposes.     
     *@return                         indicates if a protocol violation has occurred
     */
	private boolean protocolViolation(IMessageEnvelope envelope){
		boolean rc = false;
		if(envelope.getReturnAddress() == null){rc = true;}
		if(rc){
			DCILog.error("FirmwareAoMergeCheck" + "::" + "protocolViolation","ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return rc;
	}//protocolViolation
	
	/**
	 * Each response line is split on ':' and '='; when the third token starts with AOMERGE, the
	 * fourth is stored trimmed as AOMERGEVal.
	 */
	public void parseAoMerge(String data){
		
		ResponseData rsp = new ResponseData(data);
		
		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(), ":=");
			String strAid = line.nextToken();
			strAid.trim();
			String category = line.nextToken();
			String strParam = line.nextToken();
			String strValue = line.nextToken();
		
			if ((strParam.startsWith("AOMERGE"))){
				System.out.println("Value.... "+strValue);
				router.getConnectionInfo().setString("AOMERGEVal", strValue.trim());
			}					
		}
		// Raised even when no AOMERGE line was found, in which case AOMERGEVal keeps whatever
		// value it already had.
		aoMergeChecked = true;
	}
}
