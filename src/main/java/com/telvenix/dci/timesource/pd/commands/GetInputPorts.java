/*
 * Answers a request for the list of input ports usable for MTIE, TDEV or PHASE data, with one
 * InputPortsMessage reply per request message. The reply always lists SPAN-A and SPAN-B. Static
 * fields keep a per-type list, timestamp and index shared by all instances. They are cleared when
 * a request arrives for a network element other than the last one seen. newListNeeded decides
 * whether a type's cached entry is stale, and execute then stores the fixed list with the current
 * time. returnResponse counts responses into the valid array.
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
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetInputPorts implements ICommand, ITIMESOURCE{
	
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String eventData = null;
	private IMessageEnvelope redEnvelope;
	/**
	 * One flag per port index, written by returnResponse; an index outside 0 to 26 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean[] valid = new boolean[27];
	private String type = null;
	private CommonUtils utils = new CommonUtils();
	int potentialCount = 0;
	int respondCount = 0;
	boolean commandInProcess = true;
	INetworkElement ne = null;
	/**
	 * Static, so these caches outlive the instance and are shared by every GetInputPorts command
	 * in the process.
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

	public GetInputPorts() {
	}
/**
 * 
 *  @see execute()
 *  
 **/
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		redEnvelope = envelope;
		
		if (!protocolViolation(envelope)) {
			router = (IPDRouter) objectMessage.getObject("PDRouter");
			ne = (INetworkElement) objectMessage.getObject("NetworkElement");
			
			// a different network element invalidates the cached lists
			if (ne == oldNE) {
				oldNE = ne;
			} else {
				// The network element is compared by reference, so a different object for the same
				// element also clears every cache.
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
			// The reply always carries this fixed two-port list, whether or not a cached list
			// exists.
			String[] inputAids = new String[2];
			inputAids[0]   = "SPAN-A";
			inputAids[1]   = "SPAN-B";
			
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
		
				IStringMessage msg = (IStringMessage) it.next();
				

				IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
				IStringMessage lsm = MessagePool.getStringMessage("InputPortsMessage");					
			
				type = msg.getString("Type");
				// When the cache is stale, the fixed list, the current time and vindex are stored
				// for that type, which restarts its expiry period.
				if (newListNeeded(type)) {
					if (type.equals("MTIE")) {
						MTIEAids = inputAids;
						MTIETime = System.currentTimeMillis();
						MTIEIndex = vindex;
					} else if (type.equals("TDEV")) {
						TDEVAids = inputAids;
						TDEVTime = System.currentTimeMillis();
						TDEVIndex = vindex;
					} else if (type.equals("PHASE")){
						PHASEAids = inputAids;
						PHASETime = System.currentTimeMillis();	
						PHASEIndex = vindex;
					}
				} 
				lsm.setStringArray("Aids", inputAids);
				replyEnvelope.addMessage(lsm);
								
				router.update(replyEnvelope);
			}	
		}
	}

	 /**
	  * 
	  *  protocolViolation
	  *  
	  *  checks the envelope for Protocol Violations
	  *  @param envelope IMessageEnvelope the envelope to check
	  **/
	  private boolean protocolViolation(IMessageEnvelope envelope) {
		 
		  boolean invalid = false;
		  if (envelope.getReturnAddress() == null) invalid = true;
		  if (!invalid) {
			  Iterator it = envelope.getMessages();
			  while (it.hasNext()) {
				  IStringMessage msg = (IStringMessage) it.next();
				  String id = msg.getMessageID();
				  if (!id.equals("GetInputPortsMessage")) invalid = true;
				  String type = msg.getString("Type");
				  if (!type.equals("MTIE")) {
					if (!type.equals("TDEV"))
						if (!type.equals("PHASE"))
							invalid = true;
				}
			  }
		  }
		  if (invalid) {
			  DCILog.error("GetInputPorts::protocolViolation", "ProtocolViolation", envelope.getAddress(),	null, null);
			  DCILog.debug(envelope.showEnvelopeContents());
		  }
		  return invalid;
	  }
	  
	  /**
	   * Records whether the port at index has data and counts the response. commandInProcess turns
	   * false only when respondCount exactly equals potentialCount.
	   */
	  public void returnResponse(boolean hasData, int index) {
		  
		  valid[index] = hasData;
		  respondCount++;
		  if (respondCount == potentialCount)
		  	commandInProcess = false;
	  }
	  
	  // the cached MTIE list expires after 30 minutes
	  private boolean newListNeeded(String atype) {
		  boolean retvalue = false;
		  long currentTime = System.currentTimeMillis();
		 if (atype.equals("MTIE")) {
		  	// MTIETime starts at 0, so the first MTIE request always needs a new list. If the list
		  	// was stored at time T, a request at T+1800000 ms still uses it, and one at T+1800001
		  	// ms does not. For TDEV or PHASE this method returns false and leaves validAids
		  	// unchanged.
		  	if (currentTime > MTIETime + 1800000L) {		  	
		  		retvalue = true;
		  	} else {
		  		validAids = MTIEAids;
		  		vindex = MTIEIndex;
		  	}
		 }
		  return retvalue;
	  }
	         
	  
}
