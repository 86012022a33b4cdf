package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IData;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

/**
 * Sends an RTRV-PM-EQPT TDEV request for each message. Through returnData it answers on an
 * envelope addressed to the caller's return address.
 */
public class QueryTDEV implements ICommand, IData, ITS3X50
{
	private IPDRouter router = null;	
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;
	IMessageEnvelope lme = null;

	public QueryTDEV()
	{

	}

	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;
		if (!protocolViolation(ame))
		{
			this.router = (IPDRouter)aom.getObject("PDRouter");
			this.ne = (INetworkElement)aom.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

			// returnData uses userEnvelope and router, so execute must run before any returnData call.
			
			// Process the messages
			Iterator it = ame.getMessages();

			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				DCILog.debug("QueryTDEV:execute:message: " + msg.getObjectAsString());

				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");			   		    
		 		String laid = msg.getString("AID");
				msg.getString("CTAG");

				lcmd_msg.setString("Command", "RTRV-PM-EQPT");
		 		// The TID comes from the router, not from the incoming message.
		 		lcmd_msg.setString("TID", router.getTid());
		 		lcmd_msg.setString("AID", laid);
		 		lcmd_msg.setString("Parm1", "TDEV");

		 		RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
				connectionContext.register(rpl);
			}
		}
		return;
	}

	/**
	 * Checks the return address and the message ids of the envelope and
	 * logs the envelope when they are invalid.
	 * @param ame
	 * 
	 * @return true if the envelope is invalid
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
                if(!id.equals("QueryTDEVMessage"))
                {
                    invalid = true;
                }
            }
        }
        
        //If invalid log it
        if (invalid)
        {
            DCILog.error("QueryTDEV::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        
        return invalid;   		
    }
	
    /**
     * Return the TDEV performance data
     */
    public void returnData(String adata)
    {
    	// A null response sends no reply at all.
    	if(adata == null)
    	{
    		//Move along, nothing to see here
    		return;
    	}
    	else
    	{
    		IStringMessage lsm = MessagePool.getStringMessage("QueryTDEVMessage");		
    		// There are fourteen slots, filled one per response line in order. Slots past the last
    		// line stay null.
    		String[] data = new String[14];
    		
    		ResponseData rsp = new ResponseData(adata);
    		
    		// Starts at -1 so the first line lands in slot 0.
    		int index = -1;
    		
    		String aid= "";
   		
    		
    		while (rsp.hasMoreLines())
    		{
    			// Splits each line on both ':' and ','. Tokens t0..t9 become "t0:t1,t2,t3,t8,t9";
    			// t4 to t7 are read only to step past them.
    			ResponseData line = new ResponseData(rsp.getLine(), ":,");
    			index++;
    			
    			aid = line.nextToken();
    			String val1 = line.nextToken();	//RTRV
    			String val2 = line.nextToken();	//PERF-EST
    			String val3 = line.nextToken();	//Interval
    			String val4 = line.nextToken();	//Bucket
    			String val5 = line.nextToken();	//counter
    			String val6  = line.nextToken();	//period
    			String val7  = line.nextToken();	//valid
    			String val8  = line.nextToken();	//start time
    			String val9  = line.nextToken();	//stop time    		
    			data[index] = (aid + ":" + val1 + "," + val2 + "," + val3 + "," + val8 + "," + val9);
    		}    		

    		lsm.setStringArray("Data", data);
    		
    		// Every call sends its result on a fresh envelope to the return address.
    		lme = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
    		lme.addMessage(lsm);
    		router.update(lme);
    	}
    }
}
