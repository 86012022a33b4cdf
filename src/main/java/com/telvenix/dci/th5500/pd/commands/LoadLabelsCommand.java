/*
 * Writes circuit labels to the network element. For each AID in the request's "TL1CommandMessage",
 * an ED-CKTID command sets the LABEL key to the matching "LabelValue", and a RTRV-CKTID command
 * then reads that AID back. The AID and label arrays are paired by index, so the label for
 * aidArr[i] must sit at labArr[i]. Everything runs on the calling thread with a two-second pause
 * after each edit, so a request with n non-null AIDs blocks for about 2n seconds.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.datatree.CommonData;
import com.telvenix.dci.th5500.pd.listeners.SetListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class LoadLabelsCommand implements ICommand, ITIMEHUB5500 {
	private IConnectionContext 	connectionContext = null;
								
	private IPDRouter 			router = null;		
		
	private IMessageEnvelope 	userEnvelope;
	
	private CommonUtils 		utils = null;
		
	private CommonData 			currentData = new CommonData();
	
	public LoadLabelsCommand() {		
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

	
		
		this.userEnvelope = ame;
		
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
							
			// These 200-slot arrays are replaced by the message's own arrays when the message
			// exists; the loop then walks whatever length the message supplied.
			String[] aidArr = new String[200];
			String[] labArr = new String[200];
			IStringMessage mes = userEnvelope.getStringMessage("TL1CommandMessage");
			
			
			
			
			if(mes!=null){
				aidArr  = mes.getStringArray("AID");
				labArr  = mes.getStringArray("LabelValue");
			}
				
			
			
			if (!protocolViolation(ame)) {
					
				this.router = (IPDRouter)aom.getObject("PDRouter");
				String tid  = router.getTid();
					
				this.utils = new CommonUtils(router);
			
				// p runs from 1 to the array length and indexes with p-1, so every slot is
				// visited. Null AIDs are skipped, which allows a sparse array.
				for(int p=1 ; p<=aidArr.length ; p++){
			
					
					
				if(aidArr[p-1]!=null){
					
					
					
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "ED-CKTID");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", aidArr[p-1]);
					ltl_msg.setString("KEY", "LABEL");
					ltl_msg.setString("VALUE", labArr[p-1]); 
					
					// Registering the SetListener sends the ED-CKTID command on the connection.
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					
					// Gives the edit time to take effect before the readback below; three labels,
					// for example, take at least six seconds.
					try {Thread.currentThread().sleep(2000);}
						catch (Exception e) {}
			
				
					//recheck each entry
					utils.issueRtrvCommand("RTRV-CKTID", aidArr[p-1]);
				}
			
		}		
		}
	}
	
	
	/**
	 * Rejects only a request with no return address, logging it at error and debug level.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;
		if (invalid) {
			DCILog.error("ListUsers::protocolViolation",  "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}


}
