package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

public class RefreshInputCommand implements ICommand, ITS3X50
{
	private IPDRouter pdRouter = null;		
	private CommonUtils utils = null;
	
	/**
	 * Standard constructor
	 */
	public RefreshInputCommand() { }
    
	/**
	 * Issues one RTRV-EQPT per matching aid, with no pause between them.
	 */
	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{
		if(!protocolViolation(ame))
		{
			//Get the driver info 
			this.pdRouter = (IPDRouter)aom.getObject("PDRouter");
			
			this.utils= new CommonUtils(pdRouter);
			
			// The AID list comes from the connection info under GPSAids.
			String[] aid = this.pdRouter.getConnectionInfo().getStringArray("GPSAids");
			
			//Loop thru the aids and refresh the input equipment info
			for(int i = 0; i < aid.length; i++)
			{
				// This is an exact, case-sensitive match on four input AIDs; every other entry is
				// skipped. The null test comes before equals, so null entries never throw.
				if(aid[i] != "" && aid[i] != null && 
				   (aid[i].equals("SPAN-A") || aid[i].equals("SPAN-B") || aid[i].equals("RO-A") || aid[i].equals("RO-B")))
					this.utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
			}
		}		
		return;
	}

	/**
	 * Checks to verify that the expected refresh message was included properly with the
	 * envelope.
	 * @param ame IMessageEnvelope
	 * @return boolean: True = invalid,  False = valid
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		
		//Validate the return address
		if (ame.getReturnAddress() == null)
		{
			invalid = true;
		}	
		
		if(! invalid)
		{
			//Process the messages
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				
				//Get the message id
				String id = msg.getMessageID();
				
				//Validate the message id
				if(!id.equals("RefreshInputCommand"))
				{
					invalid = true;
				}
			}
		}
		
		//If invalid log it
		if (invalid)
		{
			DCILog.error("Output::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
	        DCILog.debug(ame.showEnvelopeContents());
		}
			
		return invalid;   		
	}
}
