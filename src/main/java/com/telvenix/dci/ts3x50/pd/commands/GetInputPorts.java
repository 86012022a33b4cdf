/*
 * Returns the list of input port AIDs for an MTIE, TDEV or PHASE request; the list is always
 * SPAN-A and SPAN-B. Static fields cache a list, a timestamp and an index per type, shared by
 * every instance. The cache is reset when the network element object changes. newListNeeded
 * decides whether the cache is refreshed, and one InputPortsMessage per request message goes back
 * to the return address.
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
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetInputPorts implements ICommand, ITS3X50
{
	private IPDRouter       router = null;
	private IMessageEnvelope redEnvelope;
	/**
	 * Filled by returnResponse; index must be 0 to 26 or the assignment throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean valid[] = new boolean[27];
	private String type = null;
	private CommonUtils cu = new CommonUtils();
	int potentialCount = 0;
	int respondCount = 0;
	boolean commandInProcess = true;
	INetworkElement ne = null;
	/**
	 * Static, so these values persist across instances and calls until a different network element
	 * arrives.
	 */
	private static String[] MTIEAids = null;
	private static String[] TDEVAids = null;
	private static String[] PHASEAids = null;
	private static long MTIETime = 0;
	private static long TDEVTime = 0;
	private static int MTIEIndex = 0;
	private static int TDEVIndex = 0;
	private static int PHASEIndex = 0;
	private static long PHASETime = 0;
	private static INetworkElement oldNE = null;
	
	String[] validAids = new String[27];
	int vindex = 0;
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
			
		redEnvelope = ame;
		if(!protocolViolation(ame))
		{
			router = (IPDRouter)aom.getObject("PDRouter");
			ne = (INetworkElement)aom.getObject("NetworkElement");
			
			// Compared by reference: only the same INetworkElement object keeps the cached values.
			if (ne == oldNE)
			{
				//boards haven't changed since last get so retain saved values
				oldNE = ne;
			}
			else
			{
				//re-initization needed for new network element
				MTIEAids = null;
				TDEVAids = null;
				PHASEAids = null;
				MTIETime = 0;
				TDEVTime = 0;
				PHASETime = 0;
				MTIEIndex = 0;
				TDEVIndex = 0;
				PHASEIndex = 0;
				oldNE = ne;
				
			}
			
			
			// The same two AIDs are returned for every type.
			String[] inputAids = new String[2];
			
			 
			inputAids[0] = "SPAN-A";
			inputAids[1] = "SPAN-B";
			Iterator it = ame.getMessages();

			while(it.hasNext())
			{ 
				IStringMessage msg = (IStringMessage)it.next();
				IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
				IStringMessage lsm = MessagePool.getStringMessage("InputPortsMessage"); 
				type = msg.getString("Type");
				
				// When a refresh is due, the list, the current time and vindex are stored for that
				// type.
				if(newListNeeded(type))
				{
					
					if(type.equals("MTIE"))
					{
						MTIEAids = inputAids;
						MTIETime = System.currentTimeMillis();
						MTIEIndex = vindex;
					}
					else if(type.equals("TDEV"))
					{
						TDEVAids = inputAids;
						TDEVTime = System.currentTimeMillis();
						TDEVIndex = vindex;
					}
					else if(type.equals("PHASE"))
					{
						PHASEAids = inputAids;
						PHASETime = System.currentTimeMillis();
						PHASEIndex = vindex;
					}
					
				}
				lsm.setStringArray("Aids",inputAids);
				lme.addMessage(lsm);
				// One envelope per request message, sent right away.
				router.update(lme);
			}//while
		}//if
	}
	
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		//check for return address
		if(ame.getReturnAddress() == null)
			invalid = true;
		
		//check message type and id
		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if(!id.equals("GetInputPortsMessage"))
					invalid = true;
				
				String type = msg.getString("Type");
				if(!type.equals("MTIE")&&!type.equals("TDEV")&&!type.equals("PHASE"))
					invalid = true;	
			}
		}
		if(invalid)
		{
			DCILog.error("GetInputPorts::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	/**
	 * Counts responses and clears commandInProcess once respondCount equals potentialCount.
	 */
	public void returnResponse(boolean hasData, int index)
	{
		valid[index] = hasData;
		respondCount++;
		if (respondCount == potentialCount)
			commandInProcess = false;
	}
	
	/**
	 * Only MTIE can return true. Any other type returns false without touching validAids.
	 */
	private boolean newListNeeded(String a_type)
	{
		boolean retvalue = false;
		long currentTime = System.currentTimeMillis();
		
		if(a_type.equals("MTIE"))
		{
			// The refresh window is 1,800,000 ms (30 minutes). A timestamp of 0 makes the first
			// MTIE request refresh. A fresh cache instead copies MTIEAids and MTIEIndex into
			// validAids and vindex.
			if(currentTime > (MTIETime+(3600000/2)))
			  retvalue = true;
			else
			{
			  validAids = MTIEAids;
			  vindex = MTIEIndex;
			}
		}
		
		return retvalue;
	}
}
