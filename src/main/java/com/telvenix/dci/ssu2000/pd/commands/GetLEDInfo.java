/*
 * Looks up LED information for one AID, or for every AID whose initial-config status is OK when
 * the request's AID is "ALL". The results go to the router in an envelope addressed "LEDInfo", not
 * to the caller's return address. protocolViolation requires a return address and that every
 * message in the envelope has the ID "GetLEDInfoMessage"; any other ID rejects the whole request.
 * execute reads the AID from the first message only. The network element is kept in a field so
 * getAllAids can use it, which means execute must set it before that call.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Iterator;

/**
 * The purpose of this class is to get LED info for a specific AID.
 * 
 * To get the LED info of all AIDs with status OK, pass in AID=ALL from the calling class.
 *
 */
public class GetLEDInfo implements ICommand, ISSU2000
{
	private IPDRouter router = null;
	INetworkElement ne = null;
	String[] inputAids = new String[36];
	
	public GetLEDInfo() 
	{
		super();
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		if (!protocolViolation(ame))
		{
			router = (IPDRouter)aom.getObject("PDRouter");	
			ne     = (INetworkElement)aom.getObject("NetworkElement");
			IMessageEnvelope lme = MessagePool.getMessageEnvelope("LEDInfo");
			
			Iterator it = ame.getMessages();
			IStringMessage msg = (IStringMessage)it.next();
			String aid = msg.getString("AID"); 
			
			// The match is case-sensitive, so "all" is looked up as an ordinary AID.
			if (aid.equals("ALL")) {
				getAllAids(lme);
			}
			else {
				lme.addMessage(ne.returnLEDInfo(aid));
			}
					
			router.update(lme);
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;
		
		if (!invalid)
		{
			Iterator it = ame.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				if (!id.equals("GetLEDInfoMessage"))
					invalid = true;
			}
		}
		
		if (invalid)
		{
			DCILog.error("GetLEDInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	private void getAllAids(IMessageEnvelope ame) {
		
		IStringMessage initconfig = ne.getInitialConfigInfo();
		String[] aids = initconfig.getStringArray("AID");
		String[] status = initconfig.getStringArray("Status");
		
		// AID and Status are parallel arrays, with index i of each describing the same entry, so
		// aids must be at least as long as status. Null statuses are skipped and the comparison
		// ignores case. For example, status {OK, null, FAIL} with aids {A, B, C} adds LED info for
		// A only.
		for (int i=0; i < status.length; i++) {
			if (status[i] != null) {
				if (status[i].equalsIgnoreCase("OK")) {
					ame.addMessage(ne.returnLEDInfo(aids[i]));
				}
			}
		}
		
	}
}
