/*
 * Requests the network element's command security settings. execute takes the router from the
 * object message and issues a retrieve command through CommonUtils. It does not read the envelope
 * it is given.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * This command class retrieves the command security settings from the ne.
 */
public class CommandSecurity implements ICommand, ITIMEPROVIDER
{
	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;
	
	private boolean commandComplete = false;

	private String userData = null;
	
	private IMessageEnvelope redEnvelope;
    
	private int maxindex = 510;
	
	// Common utils object
	private CommonUtils comUtils = new CommonUtils();
    
    /**
     * Constructor
     */
    public CommandSecurity() 
    {
    	super();
    }

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) 
	{
			// The router must be read before CommonUtils is built, because the helper is
			// constructed around it and issues the command through it.
			this.router = (IPDRouter)aom.getObject("PDRouter");
		CommonUtils comUtils = new CommonUtils(router);
		// Sends RTRV-CMD-SECU with the target "ALL" in a single retrieve call.
		comUtils.issueRtrvCommand("RTRV-CMD-SECU", "ALL");		
	}
	
	
	/**
	 * Checks to see if there was a PROTOCOL violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// An envelope with no return address is rejected at once. Otherwise every message must
		// carry the ID "CommandSecurity", and a single mismatch marks the whole envelope invalid.
		if(ame.getReturnAddress() == null)
		{
			invalid = true;
		}

		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("CommandSecurity"))
				{
					invalid = true;
				}
			}
		}

		if(invalid)
		{
			DCILog.error("CommandSecurity::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}


}
