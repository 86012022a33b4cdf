/*
 * Reads the network element type from an envelope's messages. On request, it checks that type
 * against the types enabled in SynCraftConfig. A disabled type becomes MISMATCH and is logged as
 * an error; otherwise the type is recorded in SynCraftConfig.
 */
package com.telvenix.dci.sm.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.Iterator;

public class CheckNEType
				implements IDCI
{
	private String netype = "ERROR";
	IMessageEnvelope me = null;
	IStringMessage msg = null;
	
	
	public CheckNEType(IMessageEnvelope ame)
	{
		me = ame;
		// Each message overwrites netype, so the last message's NetworkElementType wins; with no
		// messages netype stays ERROR.
		Iterator mi = me.getMessages();
		while (mi.hasNext())
		{
			msg = (IStringMessage) mi.next();
			netype = msg.getString("NetworkElementType");
		}
	}
	
	
	public String getNEType()
	{
		// netype itself is changed, so once a mismatch is found every later call returns MISMATCH
		// and logs again.
		if (netype.equals("OT21") && !SynCraftConfig.OT21())
			netype = "MISMATCH";
		if (netype.equals("SSU2000") && !SynCraftConfig.SSU2000())
			netype = "MISMATCH";
		if (netype.equals("AUSTRON TSG") && !SynCraftConfig.TSG3800())
			netype = "MISMATCH";
		if (netype.equals("AUSTRON PRR") && !SynCraftConfig.PRR10())
			netype = "MISMATCH";
		if (netype.equals("PRS50") && !SynCraftConfig.PRS50())
			netype = "MISMATCH";
		if (netype.equals("TIMEPROVIDER") && !SynCraftConfig.TIMEPROVIDER())
			netype = "MISMATCH";
		
		
		if (netype.equals("MISMATCH"))
			DCILog.error("CheckNEType::getNEType","NETypeMismatch",netype,null,null);
		else
		{
			// Reached for any value that is not MISMATCH, including ERROR and types not listed
			// above.
			SynCraftConfig.setNeType(netype);
		}
			
		
		return netype;
	}
}
