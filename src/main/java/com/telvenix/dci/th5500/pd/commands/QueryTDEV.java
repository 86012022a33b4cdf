/*
 * Turns each TDEV query message into a TL1 RTRV-PM command with the TDEV parameter and hands it to
 * a RtrvPerfListener registered with the shared connection-state context. The listener also
 * receives this object as its IData. execute rejects the whole envelope if it lacks a return
 * address or holds any message of another ID. It then stores the router and a reply envelope
 * addressed to the caller and builds one command per message. returnData later parses raw response
 * text into formatted lines and sends them through router.update in that reply envelope, so
 * execute must run first.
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

public class QueryTDEV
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
			// A single reply envelope per execute, addressed to the caller, collects whatever
			// returnData produces.
			replyEnvelope = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );




			Iterator it = envelope.getMessages();

			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();

				DCILog.debug("QueryTDEV:execute:message: " + msg.getObjectAsString()); 

				// Each request message gets its own new command message.
				IStringMessage commandMessage = MessagePool.getStringMessage("TL1CommandMessage");

				String accessId = msg.getString("AID");

				String startMonth  = msg.getString("StartMonth");
				String startHour	= msg.getString("StartHour");
				String endMonth		= msg.getString("EndMonth");
				String endHour	 	= msg.getString("EndHour");


				// A non-empty month or hour is joined to its day or minute with a dash, so
				// StartMonth "03" and StartDay "15" give "03-15". Empty parts stay empty.
				if (! (startMonth .equals("") ))
					startMonth = (new StringBuilder(startMonth)).append("-").append(msg.getString("StartDay")).toString();
				if (! (startHour .equals("")))
					startHour = (new StringBuilder(startHour)).append("-").append(msg.getString("StartMinute")).toString();
				if (! (endMonth .equals("") ))
					endMonth = (new StringBuilder(endMonth)).append("-").append(msg.getString("EndDay")).toString();
				if (! (endHour .equals("") ))
					endHour	= (new StringBuilder(endHour)).append("-").append( msg.getString("EndMinute")).toString();


				// The command carries only the router's TID, the message's AID and TDEV as first
				// parameter.
				commandMessage.setString("Command","RTRV-PM");
				commandMessage.setString("TID",router.getTid());
				commandMessage.setString("AID",accessId);
				commandMessage.setString("Parm1","TDEV");

				// The listener is handed this object as its IData, together with the command and
				// the original object message.
				RtrvPerfListener listener = new RtrvPerfListener(this,commandMessage, objectMessage);
				connectionContext.register(listener); 
			}



		}
	}//End: execute


	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean protocolViolation = false;
		if(envelope.getReturnAddress() == null)
			protocolViolation = true;
		if(!protocolViolation) {  
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// A single message with another ID marks the whole envelope as a violation.
				if(!id.equals("QueryTDEVMessage"))
					protocolViolation = true;
			}

		}
		if(protocolViolation) {
			String strAddress;
			strAddress = envelope.getAddress(); 
			DCILog.error( "QueryTDEV::protocolViolation" , "ProtocolViolation" , strAddress , null , null );
			DCILog.debug( envelope.showEnvelopeContents() );
		};

		return protocolViolation;
	}//End: protocolViolation

	/*
	 * Returns ResultsEnvelope  
	 */


	public void  returnData(String responseText ){
		String 			str 			=	responseText;

		// A null response sends no reply.
		if (null == str  ) return;

		IStringMessage 	responseMessage	= 	MessagePool.getStringMessage("QueryTDEVMessage");

		// The array has room for sixteen response lines. A seventeenth makes data[index] throw
		// ArrayIndexOutOfBoundsException, and unused slots stay null.
		String[] data =  new String[16];
		ResponseData rsp = new ResponseData(str);
		int index = -1;
		String aid = "";
		while(rsp.hasMoreLines()){

			// Each line is split on both ':' and ',' into up to eight tokens.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			index++;
			aid = line.nextToken();
			String counter				=	line.nextToken();
			String line_code			=	line.nextToken();
			String monitor_type			=	line.nextToken();
			String location 			=	line.nextToken();
			String leg_day_hr_min		=	line.nextToken();
			String threshold_15min_24hr	=	line.nextToken();
			String actual_08hr			=	line.nextToken();

			// The layout depends on the sixth token. Tokens a,b,c,d,e,TDEV,g,h give
			// "a:d,e,TDEV,g,h", and anything else gives "a:b,c,d,e,f".
			if ( leg_day_hr_min .equals("TDEV")){
				data[index] 			=  ( new StringBuilder(aid)).append(":").append(monitor_type).append(",").append(location).append(",").append(leg_day_hr_min).append(",").append(threshold_15min_24hr).append(",").append(actual_08hr).toString();
			}
			else{	
				data[index] 			=  ( new StringBuilder(aid)).append(":").append(counter).append(",").append(line_code).append(",").append(monitor_type).append(",").append(location).append(",").append(leg_day_hr_min).toString();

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
