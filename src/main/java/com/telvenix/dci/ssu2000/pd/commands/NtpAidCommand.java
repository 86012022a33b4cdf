/*
 * Finds the AIDs of NTP modules on the element. execute sends one RTRV-INV per message in the
 * envelope through RtrvFwAidListener, and returnNtpAids scans the inventory reply text for modules
 * whose part field has a fixed prefix. Results go into static fields shared by all instances
 * rather than into a reply message; neither method sends anything back to the requester.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvFwAidListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * NTP Aid Command to retrieve the inventory and collect the NTP module AIDs.
 */
public class NtpAidCommand implements ICommand, ISSU2000
  {
    private IConnectionContext connectionContext = null;
    private IPDRouter apdr = null;
    private IMessageEnvelope userEnvelope;
    private CommonUtils cu = null;
    /**
     * Only the first nrAids slots are current; later slots may still hold AIDs from an earlier,
     * longer scan.
     */
    public static String[] ntpAids = new String[30];
    public static int nrAids = 0;
    /**
     * Set to true after a scan completes and never cleared in this class, so it shows that at
     * least one scan has finished.
     */
    public static boolean aidSet = false;
  
    /**
     * Static, so each execute overwrites it with the UserLevel of the most recent connection.
     */
    public static String userLevel = "";
  
    /**
     * This is the constructor for the NtpAidCommand command.
     *
     */
    public NtpAidCommand()
      {
      }
  
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
      {
        userEnvelope = ame;
      
        if ( !protocolViolation(ame) )
          {
            apdr = (IPDRouter) aom.getObject("PDRouter");
            cu = new CommonUtils(apdr);
            userLevel = apdr.getConnectionInfo().getString("UserLevel"); 
            INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
            connectionContext = ConnectionStateContext.getConnectionStateContext();
          
            Iterator it = ame.getMessages();

            // One RTRV-INV is sent per message; the messages' own contents are not read.
            while ( it.hasNext() )
              {
                IStringMessage msg = (IStringMessage) it.next();
              
                // Retrieve the inventory
                IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msg.setString("Command", "RTRV-INV");
                lcmd_msg.setString("TID", apdr.getTid());
                lcmd_msg.setString("AID", "");          
                RtrvFwAidListener fwl = new RtrvFwAidListener(this, lcmd_msg, apdr);
            
                connectionContext.register(fwl);
              }
          }
      }
  
    private boolean protocolViolation(IMessageEnvelope ame)
      {
        boolean invalid = false;
      
        if ( ame.getReturnAddress() == null )
          {
            invalid = true;
          }
      
        if (invalid)
          {
            DCILog.error("NtpAidCommand::protocolViolation",
                            "ProtocolViolation",
                            ame.getAddress(),
                            null,
                            null);
            DCILog.debug(ame.showEnvelopeContents());
          }
      
        return invalid;
      }
  
    public void returnNtpAids(String adata)
      {
        // Locking on the class serializes scans from different instances, because all of them
        // write the same static fields.
        synchronized (NtpAidCommand.class)
          {
        // initialize the Ntp AID's
        nrAids = 0;
        // Process the data
        ResponseData rsp = new ResponseData(adata);

        while ( rsp.hasMoreLines() )
          {
            String s = rsp.getLine();
            ResponseData lline = new ResponseData(s,":,"); // inventory data
            String laid = lline.nextToken();
            
            // Lines whose first token is EQPT are skipped before any further tokens are read.
            if ( laid.equals("EQPT") )
              {
                continue;
              }

            // The second token is ignored; the third holds the module's part string.
            lline.nextToken();
            String mod = lline.nextToken();

            // A prefix match records the line's first token as an AID, so for example a line whose
            // third field starts with "23413325-000-0" adds its AID at slot nrAids and raises the
            // count by one.
            if ( mod.startsWith("23413325-000-0") )
              {
                ntpAids[nrAids] = laid;
                nrAids++;
              }
          }
        aidSet = true;
          }
      }
  }
