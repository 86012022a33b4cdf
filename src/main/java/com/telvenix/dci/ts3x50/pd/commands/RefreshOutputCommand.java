/*
 * Refreshes equipment data for the T1 and E1 outputs named in the connection's GPS AID list.
 * execute checks the envelope, wraps the router in a CommonUtils helper and issues RTRV-EQPT once
 * for each matching AID, so an AID listed twice is queried twice.
 */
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

public class RefreshOutputCommand implements ICommand, ITS3X50 
{
	private IPDRouter pdRouter = null;
	private CommonUtils utils = null;
	
	public RefreshOutputCommand() {
	}

	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{	
		if (!protocolViolation(ame)) 
		{
			pdRouter = (IPDRouter) aom.getObject("PDRouter");
			utils = new CommonUtils(pdRouter);
		
			String[] aid = pdRouter.getConnectionInfo().getStringArray("GPSAids");
			for (int a=0; a<aid.length; a++)
			{
				if (aid[a] != "" && aid[a] != null)
					if ((aid[a].equals("T1-A")) || (aid[a].equals("T1-B"))
          	||(aid[a].equals("E1-A")) || (aid[a].equals("E1-B")))
          {
						utils.issueRtrvCommand("RTRV-EQPT", aid[a]);
          }
        }
		}
	}

	/**
	 * Stricter than the other refresh commands: besides needing a return address, the envelope is
	 * rejected if any of its messages has an ID other than RefreshOutputCommand. An envelope with
	 * no messages passes.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;
		
		if (ame.getReturnAddress() == null)
			invalid = true;
		
		if (!invalid) 
		{
			Iterator it = ame.getMessages();
				
			while (it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
								
				// ProtocolViolation check 형식으로 체크하도록
				if (!id.equals("RefreshOutputCommand"))
				{
					invalid = true;
				}
			}
		}
		
		if (invalid) 
		{
			DCILog.error("Output::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}

}
