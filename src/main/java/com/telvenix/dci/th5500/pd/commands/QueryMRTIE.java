/*
 * Turns each MRTIE query message into a TL1 RTRV-PM command with the MRTIE parameter and hands it
 * to a RtrvPerfListener registered with the shared connection-state context. The listener also
 * receives this object as its IData. execute first rejects the whole envelope if it lacks a return
 * address or holds any message of another ID. It then stores the router and a reply envelope
 * addressed to the caller. returnData parses raw response text into formatted lines and sends them
 * through router.update in that reply envelope, so it depends on execute having run first.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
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
import com.telvenix.dci.th5500.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

public class QueryMRTIE
implements ICommand,IData,ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;



	public void execute( IMessageEnvelope envelope , IObjectMessage objectMessage )
	{
		userEnvelope = envelope;

		if(!protocolViolation(envelope)) {

			router		= (IPDRouter)objectMessage.getObject("PDRouter");
			ne = (INetworkElement)objectMessage.getObject("NetworkElement");

			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
			// One reply envelope is created per execute, addressed to the caller's return address,
			// and every later returnData call adds to it.
			replyEnvelope = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );

			Iterator it = envelope.getMessages();

			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();

				DCILog.debug("QueryMRTIE:execute:message: " + msg.getObjectAsString()); 


				// Each request message gets a new command that uses the router's TID and the
				// message's AID.
				IStringMessage commandMessage = MessagePool.getStringMessage("TL1CommandMessage");

				String accessId = msg.getString("AID");
				String ctag = msg.getString("CTAG");
				commandMessage.setString("Command","RTRV-PM");
				commandMessage.setString("TID",router.getTid());
				commandMessage.setString("AID",accessId);
				commandMessage.setString("Parm1","MRTIE");	

				// The command leaves this class only through the registered listener; nothing is
				// sent directly here.
				RtrvPerfListener listener = new RtrvPerfListener(this,commandMessage, objectMessage);
				connectionContext.register(listener); 

			}



		}
	}//End: execute


	private boolean protocolViolation( IMessageEnvelope envelope )
	{
		boolean protocolViolation = false;
		if(envelope.getReturnAddress() == null)
			protocolViolation = true;
		if(!protocolViolation) {  
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// A single message with another ID marks the whole envelope as a violation.
				if(!id.equals("QueryMRTIEMessage"))
					protocolViolation = true;
			}

		}
		if(protocolViolation) {
			String strAddress;
			strAddress = envelope.getAddress();
			DCILog.error( "QueryMTIE::protocolViolation" , "ProtocolViolation" , strAddress , null , null );
			DCILog.debug( envelope.showEnvelopeContents() );
		};



		return protocolViolation;
	}//End: protocolViolation

	/*
	 * Sends the parsed MRTIE response lines back in the reply envelope
	 */
	public void  returnData(String responseText ){
		String 			str 			=	responseText;
		// A null response sends no reply at all.
		if (null == str  ) return;

		IStringMessage 	responseMessage	= 	MessagePool.getStringMessage("QueryMRTIEMessage");

		// The array has room for eight response lines. A ninth makes data[index] throw
		// ArrayIndexOutOfBoundsException, and unused slots stay null.
		String[] data =  new String[8];
		ResponseData rsp = new ResponseData(str);
		int index = -1;
		String aid = "";
		while(rsp.hasMoreLines()){

			// Each line is split on both ':' and ',' into up to eight tokens.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			index++;
			aid = line.nextToken();
			String strAid 			=	line.nextToken();
			String strAidName 		=	line.nextToken();
			String strMonitorType	=	line.nextToken();
			String strLocation		=	line.nextToken();
			String strDirection		=	line.nextToken();
			String strPeriod		=	line.nextToken();
			String strRegister		=	line.nextToken();

			// The layout depends on the sixth token. Tokens a,b,c,d,e,MRTIE,g,h give
			// "a:d,e,MRTIE,g,h", while a,b,c,d,e,f,g,h give "a:b,c,d,e,f".
			if ( strDirection .equals("MRTIE")){
				data[index] 			=  ( new StringBuilder(aid)).append(":").append(strMonitorType).append(",").append(strLocation).append(",").append(strDirection).append(",").append(strPeriod).append(",").append(strRegister).toString();
			}
			else{	
				data[index] 			=  ( new StringBuilder(aid)).append(":").append(strAid).append(",").append(strAidName).append(",").append(strMonitorType).append(",").append(strLocation).append(",").append(strDirection).toString();
			}
		}
		responseMessage.setStringArray( "Data" 	, data );


		replyEnvelope.addMessage( responseMessage );
		// This reads the router and replyEnvelope set in execute, so calling it before execute
		// fails on null.
		router.update(replyEnvelope);







	}


	INetworkElement ne =null;
	/**
	 * Set in execute and filled by returnData.
	 */
	IMessageEnvelope replyEnvelope = null;

}
