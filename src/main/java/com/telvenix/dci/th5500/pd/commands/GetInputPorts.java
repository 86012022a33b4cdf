/*
 * Answers requests for the list of input clock port AIDs on a TimeHub network element, sending one
 * reply per requested message. execute validates the envelope, then reads the element's initial
 * configuration. The MainClock flag chooses between the remote list and the local lists, and a
 * CLK1 module at revision 02 widens the local list from five ports to nine. The cache fields are
 * static, so every instance shares them, and they are reset whenever a different network element
 * object arrives. newListNeeded decides whether the MRTIE cache is refreshed, but every reply
 * carries the freshly built inputAids array under "Aids".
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
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;
import java.util.StringTokenizer;

public class GetInputPorts implements ICommand, ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String eventData = null;
	private IMessageEnvelope redEnvelope;
	/**
	 * Per-index response flags set by returnResponse; only indices 0 to 26 fit.
	 */
	private boolean[] valid = new boolean[27];
	private String type = null;
	private CommonUtils cu = new CommonUtils();

	// counters used to keep state
	int potentialCount = 0;
	/**
	 * returnResponse compares respondCount against potentialCount to decide when commandInProcess
	 * turns false.
	 */
	int respondCount = 0;
	boolean commandInProcess = true;
	
	INetworkElement ne = null;
	
	/**
	 * These are static and shared by all instances: the last MRTIE and TDEV lists, when each was
	 * stored in epoch milliseconds, the vindex at that time, and the element they belong to.
	 */
	private static String[] MTIEAids = null;
	private static String[] TDEVAids = null;	
	private static long MTIETime = 0;
	private static long TDEVTime = 0;
	private static int MTIEIndex = 0;
	private static int TDEVIndex = 0;
	private static INetworkElement oldNE = null;
	
	String[] validAids = new String[27];
	int vindex = 0;
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		redEnvelope = ame;
		if(!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			ne = (INetworkElement) aom.getObject("NetworkElement");
			// This is an identity comparison, so only the same INetworkElement object keeps the
			// cache; an equal but distinct object clears it.
			if (ne == oldNE) {
				oldNE = ne;
			} else {
				// a different network element invalidates the cached lists
				MTIEAids = null;
				TDEVAids = null;	
				MTIETime = 0;
				TDEVTime = 0;
				MTIEIndex = 0;
				TDEVIndex = 0;
				oldNE = ne;
			}

			boolean isRemote = false;
			boolean isRev02 = false;
			IStringMessage cfig = ne.getInitialConfigInfo();
			String mainclk = cfig.getString("MainClock");
			
			// Only "N" marks a remote element; "Y" or any other value leaves isRemote false, so
			// the local lists are used.
			if(mainclk.equalsIgnoreCase("N")) {
				isRemote = true;
			} else if(mainclk.equalsIgnoreCase("Y")) {
				isRemote = false;
			}

			String[] aaidArr = cfig.getStringArray("AID");
			String[] modelArr = cfig.getStringArray("ModelNumber");
			
			// a CLK1 module with revision 02 supports the extra input ports
			for (int i = 1; i < modelArr.length; i++) {
				String aaid = aaidArr[i];
				if ( aaid != null && aaid.endsWith("CLK1") ) {
        			String modelno = modelArr[i];
        			String revno = "";
        			if (modelno != null && !modelno.equals("")){
        			
        			// The revision is the third dash-separated field, so "A-B-02" yields "02".
        			// With fewer than three fields revno stays empty and the module does not count
        			// as revision 02.
        			StringTokenizer st = new StringTokenizer(modelno, "-");
        			int n = st.countTokens();
        			if (n >= 3) {
        				st.nextToken();
        				st.nextToken();
        				revno = st.nextToken();
        			}
        			
        			if (revno != null && revno.equals("02")) {
        				isRev02 = true;
        			}
				}
			}
			}
			
				
			String[] inputAids;
			// Local elements get CLK-0 to CLK-4, or CLK-0 to CLK-8 on revision 02; remote elements
			// get CLK-10, CLK-11, CLK-1 and CLK-2.
			if(!isRemote) {
				if(isRev02) {
						inputAids = new String[9];
	
					inputAids[0] = "CLK-0";
					inputAids[1] = "CLK-1";
					inputAids[2] = "CLK-2";
					inputAids[3] = "CLK-3";
					inputAids[4] = "CLK-4";
					inputAids[5] = "CLK-5";
					inputAids[6] = "CLK-6";
					inputAids[7] = "CLK-7";
					inputAids[8] = "CLK-8";
				} else {
					inputAids = new String[5];
					
					inputAids[0] = "CLK-0";
					inputAids[1] = "CLK-1";
					inputAids[2] = "CLK-2";
					inputAids[3] = "CLK-3";
					inputAids[4] = "CLK-4";
				}
			} else {
				inputAids = new String[4];
				inputAids[0] = "CLK-10";
				inputAids[1] = "CLK-11";
				inputAids[2] = "CLK-1";
				inputAids[3] = "CLK-2";
			}
			
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			
			Iterator it = ame.getMessages();
			
			while (it.hasNext())
		     {
				IStringMessage msg = (IStringMessage) it.next();
				// Each requested message gets its own reply envelope addressed to the sender's
				// return address.
				IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
				IStringMessage lsm = MessagePool.getStringMessage("InputPortsMessage");
				
				// This drives the values returned
				type = msg.getString("Type");
				
				// The static cache and its timestamp change only when a new list is needed; the
				// reply below sends inputAids either way.
				if(newListNeeded(type)) {
					if(type.equals("MRTIE")) {
						MTIEAids = inputAids;
						MTIETime = System.currentTimeMillis();
						MTIEIndex = vindex;
					} else if(type.equals("TDEV")) {
						TDEVAids = inputAids;
						TDEVTime = System.currentTimeMillis();
						TDEVIndex = vindex;
					}
				} 
				
				lsm.setStringArray("Aids",inputAids);
				lme.addMessage(lsm);
				router.update(lme);

			}				
		}
	}
	
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// Test for valid message content
		if(ame.getReturnAddress()==null) {
			invalid = true;
		}
		
		// Test for valid message id and data
		if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("GetInputPortsMessage")) {
					invalid = true;
				}
				String type = msg.getString("Type");
				if(!(type.equals("MRTIE") || type.equals("TDEV"))) {
					invalid = true;
				}
			}
		}
		
		
		if (invalid) {
			DCILog.error("GetInputPorts::protocolViolation",
                    "ProtocolViolation",ame.getAddress(), null, null);
            DCILog.debug( ame.showEnvelopeContents() );
		}
		
		return invalid;
	}
	
	/**
	 * Records whether the response for index carried data; an index of 27 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void returnResponse(boolean hasData, int index)
	{
		valid[index] = hasData;
		respondCount++;
		if(respondCount == potentialCount) {
			commandInProcess = false;
		}
	}
	
	
	
	private boolean newListNeeded(String atype)
	{
		// An MRTIE list older than 30 minutes is rebuilt, otherwise the cached one is reused
		boolean retvalue = false;
		
		long currentTime = System.currentTimeMillis();
		
		// MTIETime starts at 0, so the first MRTIE request always rebuilds. If the list was stored
		// at time T, a request at T+1,800,001 ms rebuilds and one at T+1,800,000 reuses it. TDEV
		// and other types return false and change nothing.
		if(atype.equals("MRTIE")) {
			if(currentTime > MTIETime + 1800000L) {
				retvalue = true;
			} else {
				// Reusing copies the cached list and index into this instance's validAids and
				// vindex.
				validAids = MTIEAids; // get old data
				vindex = MTIEIndex;
			}
		}
		
		return retvalue; 
	}
	
	
}
