/*
 * Answers an LED information request. It checks the envelope, reads the AID of its first message,
 * builds the LED content with ScreenMessages, and sends one envelope to the return address through
 * the PD router.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ts3x50.pd.utility.ScreenMessages;

import java.util.Iterator;

public class GetLEDInfo implements ICommand, ITS3X50
{
	 private IPDRouter               router = null;
	
	 public GetLEDInfo() 
	 { 
		 
	 } 
	 
	 public void execute(IMessageEnvelope ame, IObjectMessage aom)
		{
			if(!protocolViolation(ame))
			{  
				   router = (IPDRouter)aom.getObject("PDRouter");
				   INetworkElement  ne = (INetworkElement)aom.getObject("NetworkElement");
				   Iterator it = ame.getMessages();
				   // Only the first message is used; the check still validates every message in
				   // the envelope.
				   IStringMessage msg = (IStringMessage)it.next();
				   String aid = msg.getString("AID");
				   
				   if (aid.equals("MEM"))
				   {
					   // Reads the AID and Status arrays from the network element's initial
					   // configuration; a null config message throws NullPointerException here.
					   IStringMessage tempMsg = ne.getInitialConfigInfo();
					   String memAids[] = tempMsg.getStringArray("AID");
					   String status[] = tempMsg.getStringArray("Status");
				   }
				   
				   IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
				   // Built with the last constructor argument true, whereas GetData always passes
				   // false.
				   ScreenMessages sm = new ScreenMessages(ne, aid, router,true);
				   lme.addMessage(sm.ledInfo());
				   router.update(lme);
				    
			      
		   }
		}
	
	/**
	 * Returns true if the return address is null or any message ID is not "GetLEDInfoMessage",
	 * logging the envelope once.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		//check for return address
		if(ame.getReturnAddress() == null)
			invalid = true;
		
		//check message id
		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if(!id.equals("GetLEDInfoMessage"))
					invalid = true;	
			}
		}
		if(invalid)
		{
			DCILog.error("GetLEDInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
}
