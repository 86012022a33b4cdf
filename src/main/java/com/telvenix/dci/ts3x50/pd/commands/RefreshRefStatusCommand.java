/*
 * Fetches reference input status from the device and reports it to the caller, together with the
 * TOD format and, on ePRTC units, extra state values. execute saves the caller's envelope and
 * checks it for a return address. When SynCraftConfig's ePRTC flag is set, it first registers
 * RTRV-EQPT, RTRV-REMCON and RTRV-PM-AO commands; it then registers RTRV-REF-STATUS with a
 * RefreshRefStatusListener that is handed this command. returnStatusRefData parses a response into
 * paired AID and status arrays, stores them in the connection info and routes a
 * SystemConfigMessage to the saved return address.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ts3x50.pd.listeners.RefreshRefStatusListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvHdrListener;

import java.util.StringTokenizer;

public class RefreshRefStatusCommand implements ICommand, ITS3X50
{
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	/**
	 * Constructor.
	 */
	public RefreshRefStatusCommand ()
	{
	}

	/**
	 * Executes the command.
	 * 
	 * @param ame The <code>IMessageEnvelope</code> containing the
	 *            commands to be executed.
	 */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
   // Stored before the check so returnStatusRefData can reply to this envelope's return address.
   userEnvelope = ame;
    if (!protocolViolation(ame)) 
    {
      router = (IPDRouter) aom.getObject("PDRouter");
     
      IConnectionContext c_context = ConnectionStateContext.getConnectionStateContext();
      String DevName = router.getConnectionInfo().getString("DevName");
     
      // The flag holds whatever the last inventory parse set, if there was one.
      if(SynCraftConfig.isEPRTCVersion()){
        // Any exception, including an interrupted sleep, ends this sequence early and skips the
        // commands not yet registered, but the reference status request below is still sent.
        try {
          IStringMessage lnetype_msg1 = MessagePool.getStringMessage("TL1CommandMessage");
          lnetype_msg1.setString("Command", "RTRV-EQPT");
          lnetype_msg1.setString("TID", "");
          lnetype_msg1.setString("AID", "ALL");

          ITLListener lnetype_listener1 = new RtrvHdrListener(lnetype_msg1, router);
          c_context.register(lnetype_listener1);

          // Each registration is followed by a two-second pause on the calling thread, so this
          // branch blocks execute for about six seconds.
          Thread.sleep(2000);
          
          // PD Remote Connection Type Monitoring Facility
          // we are sending RTRV-REMCON command to check remote connection type 
          IStringMessage remConnMsg = MessagePool.getStringMessage("TL1CommandMessage");
          remConnMsg.setString("Command", "RTRV-REMCON");
          remConnMsg.setString("TID", "");
          remConnMsg.setString("AID", "");
          ITLListener remConnListener = new RtrvHdrListener(remConnMsg, router);
          c_context.register(remConnListener);

          Thread.sleep(2000);

          // PD Performance Monitoring activity Facility
          // we are sending RTRV-PM-AO command to check performance monitoring AO state
          IStringMessage pmAOStateMsg = MessagePool.getStringMessage("TL1CommandMessage");
          pmAOStateMsg.setString("Command", "RTRV-PM-AO");
          pmAOStateMsg.setString("TID", "");
          pmAOStateMsg.setString("AID", "");
          ITLListener pmAOStatelistener = new RtrvHdrListener(pmAOStateMsg, router);
          c_context.register(pmAOStatelistener);

          Thread.sleep(2000);
        } catch (Exception e) {
        }
      }
      // Refresh reference status
      IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
      lcmd_msg.setString("Command", "RTRV-REF-STATUS");
      lcmd_msg.setString("TID", "");
      lcmd_msg.setString("AID", DevName);
      
      RefreshRefStatusListener rul = new RefreshRefStatusListener (this, lcmd_msg, router);
      c_context.register(rul);
    }
  }

	/**
	 * Check ProtocolViolation.
	 * 
	 * @param ame The <code>IMessageEnvelope</code> containing the
	 *            commands to be executed.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;
		
		if (ame.getReturnAddress() == null)
			invalid = true;
		
		if (invalid) 
		{
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	/**
	 * Return Status Referred Data
	 * 
	 * @param adata Response data
	 */
	public void returnStatusRefData (String adata)
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("SystemConfigMessage");
                // There is room for five references; slots left without a parsed entry stay null
                // and are sent as null elements.
                String aids[] = new String[5];
                String refs[] = new String[5];
                StringTokenizer line = null;
       
		int i = 0;
               	
		String  strResponse = adata;
		// Quoted and unquoted text alternate: for hdr "REF-A,OK" x "REF-B,FAIL" the loop skips
		// hdr, stores REF-A and OK, skips x, then stores REF-B and FAIL.
		StringTokenizer strTokens = new StringTokenizer(strResponse, "\"");
		while(strTokens.hasMoreTokens()){
			strTokens.nextToken();	// skip text before the quoted data
			if(strTokens.hasMoreTokens()){
				line = new StringTokenizer(strTokens.nextToken(), ",");	//Response에 담긴 데이터를 ","단위로 데이터 나누기
				String daid = line.nextToken();
				String ref = line.nextToken();
					if(!daid.equals("")){	//daid(empty)가 아닌 경우만 데이터 set
						aids[i] = daid;
						refs[i] = ref;
						// i is advanced only when an entry is stored, which keeps both arrays
						// packed and index-aligned.
						i++;
					}
		}
		
	}
		lsm.setString("Name", router.getTid());
		
		lsm.setString("TodFormat", router.getConnectionInfo().getString("TodFormat"));
		
	  lsm.setStringArray("InputRefAid", aids);
		lsm.setStringArray("InputRefStatus", refs);
		
		// Kept in the connection info so other code can read the last status without sending a new
		// query.
		router.getConnectionInfo().setStringArray("INPREF_AID", aids);
		router.getConnectionInfo().setStringArray("INPREF_STATUS", refs);
		
                // These extra fields are copied from whatever the connection info holds under
                // those keys when the reply is built.
                if(SynCraftConfig.isEPRTCVersion()){
                  lsm.setString("eprtcState",router.getConnectionInfo().getString("eprtcState"));
                  
                  //PD Remote Connection Type monitoring Facility
                  lsm.setString("remoteConnectionType", router.getConnectionInfo().getString("remoteConnectionType"));
                  
                  // PD Performance Monitoring activity Facility
                  // we set here performance monitoring AO value
                  lsm.setString("pmAOState", router.getConnectionInfo().getString("pmAOState"));
                }

		lme.addMessage(lsm);
		router.update(lme);
	}
	
}
