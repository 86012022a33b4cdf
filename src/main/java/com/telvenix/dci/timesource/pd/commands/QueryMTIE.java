/*
 * Retrieves MTIE performance data for one or more AIDs and returns it to the requester. execute
 * rejects envelopes without a return address or with any message other than QueryMTIEMessage. For
 * each accepted message it registers an RTRV-PM-EQPT MTIE command with a RtrvPerfListener that
 * holds this object and the caller's object message. returnData turns each response's lines into
 * compact strings and replies to the return address of the envelope saved by execute, so it relies
 * on execute having run first.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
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
import com.telvenix.dci.timesource.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

public class QueryMTIE implements ICommand, IData, ITIMESOURCE 
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Set by execute for every request, valid or not; returnData reads its return address.
	 */
	private IMessageEnvelope userEnvelope;
    INetworkElement ne = null;
    /**
     * Last reply envelope built; it is replaced on every returnData call.
     */
    IMessageEnvelope lme = null;


	/**
	 * Sends one RTRV-PM-EQPT MTIE request per QueryMTIEMessage, using that message's AID. All
	 * results are sent by returnData, each on its own envelope.
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{   
	    // process protocol violation logic
		userEnvelope = ame;
		if(protocolViolation(ame) == false)
		{
		    this.router = (IPDRouter) aom.getObject("PDRouter");
		    ne = (INetworkElement)aom.getObject("NetworkElement");
		    IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

		    // Messages are handled in envelope order, each getting its own command and listener.
		    Iterator it = ame.getMessages();
			
		    while(it.hasNext())
			{
			    IStringMessage msg = (IStringMessage)it.next();
			    DCILog.debug("QueryMTIE:execute:message: " + msg.getObjectAsString());
				
					// 1. Build the Retrieve command
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					
                    String laid = msg.getString("AID");
                    String ctag = msg.getString("CTAG");
                    lcmd_msg.setString("Command","RTRV-PM-EQPT");
                    lcmd_msg.setString("TID", router.getTid());
                    // The TID comes from the router, while the AID comes from each request
                    // message.
                    lcmd_msg.setString("AID", laid);
                    lcmd_msg.setString("Parm1", "MTIE");

					
		            // 2. build the RetrievePerformanceListener
					RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
					
				    
					// 3. Register to the connection: send and get response
					connectionContext.register(rpl);
			}

            return;
        }
		
		return;
	}
	
	
	private boolean protocolViolation(IMessageEnvelope ame)
	{
	    boolean invalid = false;

		if(ame.getReturnAddress() == null)
		    invalid = true;

		if(invalid == false)
		{
		    // verify all messages contained in envelope
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
			    IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if(!id.equals("QueryMTIEMessage"))
				    invalid = true;
			}
		}
		
		if(invalid == true)
		{
		    DCILog.error("QueryMTIE::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	// Pick up Return from RtrvPerfListener
	// and return the MTIE data to the requester
	public void returnData(String adata)
	{
		// A null response sends no reply at all.
		if ( adata == null ) return;
		
		// The reply reuses the QueryMTIEMessage type of the request.
		IStringMessage lsm = MessagePool.getStringMessage("QueryMTIEMessage");
		// One slot per response line; slots after the last line stay null.
		String data[] = new String[13];
		int index = -1;
		ResponseData rsp = new ResponseData(adata);
	    String aid = "";
		
		while(rsp.hasMoreLines())
		{
		    // From each line, tokens 1 to 4 and 9 to 10 are kept, and tokens 5 to 8 are read and
		    // discarded.
		    ResponseData line = new ResponseData(rsp.getLine(), ":,");			
			index++;
            aid = line.nextToken();
            String val1 = line.nextToken();
            String val2 = line.nextToken();
            String val3 = line.nextToken();
            
            // skip the fields that are not reported
            line.nextToken();
            line.nextToken();
            line.nextToken();
            line.nextToken();
            
            String val8 = line.nextToken();
			String val9 = line.nextToken();
			// For a line whose tokens are A,1,2,3,4,5,6,7,8,9, the entry becomes A:1,2,3,8,9.
			data[index] = aid + ":" + val1 + "," + val2 + "," + val3 + "," + val8 + "," + val9;
            System.out.println("DATA inDEX ########   " + data[index]);
								
        } // while
		
        // The whole array is sent, including any null slots after the last line.
        lsm.setStringArray("Data",data);
		// Each call sends its message on a fresh envelope to the return address.
		lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        lme.addMessage(lsm);
		router.update(lme);
			
	}
}
