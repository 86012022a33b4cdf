package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshGpsCommand implements ICommand, ITS3X50
{
	private IPDRouter router = null;		
	private CommonUtils utils = null;
	
	/**
	 * Standard constructor
	 */
	public RefreshGpsCommand() { }
    
	/**
	 * The envelope is not read; only the router from aom is used.
	 */
	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{	
		//Get the driver info	
		this.router = (IPDRouter)aom.getObject("PDRouter");
		
		this.utils= new CommonUtils(router);
		
		// The AID list comes from the connection info under GPSAids.
		String[] aid = this.router.getConnectionInfo().getStringArray("GPSAids");
		
		//Loop thru the aids and refresh general gps info
		for(int i = 0; i < aid.length; i++)
		{
			// The match ignores case, so "gps" also qualifies. Each match issues the status
			// retrieval before the equipment retrieval.
			if(aid[i] != "" && aid[i] != null && aid[i].equalsIgnoreCase("GPS"))
			{
				this.utils.issueRtrvCommand("RTRV-GPS-STAT", aid[i]);
				this.utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
			}
		}
	}
	
	/**
	 * Checks that the envelope has a return address.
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
		

		
		//If invalid log it
		if (invalid)
		{
			DCILog.error("RefreshGpsCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
	        DCILog.debug(ame.showEnvelopeContents());
		}
			
		return invalid;   		
	}
}
