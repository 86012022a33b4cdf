/*
 * Turns the action chosen in the card administration UI into TL1 commands for this device; the
 * action comes from the Type string of the first message. Plain retrievals go through CommonUtils.
 * Edits and resets are built as TL1 command messages and registered with the connection context
 * together with a listener. Each ED-EQPT edit sets needRtrv, which adds a two-second pause and a
 * full RTRV-EQPT refresh at the end of execute. The TID comes from the router and the AID from the
 * DevName entry of its connection info.
 */
package com.telvenix.dci.ts3x50.pd.commands;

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
import com.telvenix.dci.ts3x50.pd.listeners.EditCommunicationListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetEqptListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetListener;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Carries out the card administration actions selected in the UI.
 */
public class CardAdmin implements ICommand, ITS3X50
{
   private IConnectionContext connectionContext = null;

   /**
    * The router for the CardAdmin command has been cast to a specific owner so that operations not available in the ICraftPDRouter interface are able to be invoked.
    */
   private IPDRouter router = null;

   /**
    * Device name taken from the router's connection info; used as the AID of both ED-EQPT edits.
    */
   String aid = null;

   String tid = null;

   boolean processingCommand = true;

   /** The default constructor */
   public CardAdmin()
   {}

   /**
    * Set by either ED-EQPT branch; nothing in this class sets it back to false, so on a reused
    * instance the refresh also follows later calls.
    */
   private boolean needRtrv = false;

   /**
    * Either 5 or 10, derived from Type at the start of execute.
    */
   private String freq = null;

   /**
    * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging .IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // get the router out of the message
      router = (IPDRouter) objectMessage.getObject("PDRouter");
      tid = router.getTid();
      aid = router.getConnectionInfo().getString("DevName");

      connectionContext = ConnectionStateContext.getConnectionStateContext();

      Iterator it1 = envelope.getMessages();
      CommonUtils utils = new CommonUtils(router);
      IStringMessage ltl_msg = null;
      // Only the first message is read; an envelope with no messages makes next() throw
      // NoSuchElementException.
      IStringMessage msg1 = (IStringMessage) it1.next();

      String type = msg1.getString("Type");

      // Any Type not ending in "5MHz" gives 10. freq is used only by the ROFREQ edit
      // below.
      if(type.endsWith("5MHz"))
      {
         freq = "5";
      }
      else
      {
         freq = "10";
      }
      msg1.setString("Type", type);

      // no action given: refresh the equipment data
      if(type.equals(""))
      {
         utils.issueRtrvCommand("RTRV-EQPT", "ALL");
      }

      // The branches are separate ifs, not else-ifs, and each tests the Type as received. RESET
      // COMM sends RST-COM with an empty TID and AID.
      if(type.equalsIgnoreCase("RESET COMM"))
      {
         ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
         ltl_msg.setString("Command", "RST-COM");
         ltl_msg.setString("TID", "");
         ltl_msg.setString("AID", "");
         final ITLListener ltl_Listener = new SetListener(ltl_msg, router);
         connectionContext.register(ltl_Listener);
      }
      if(type.equalsIgnoreCase("Initialize"))
      {
         // INIT-SYS goes out with the message's own Aid and PhaseValue rather than the device
         // name.
         utils.issueRtrvCommandWithKeyword("INIT-SYS", msg1.getString("Aid"), msg1.getString("PhaseValue"));
         }

      if(type.equalsIgnoreCase("ALARM CUTOFF"))
      {
         utils.issueRtrvCommand("OPR-ACO-ALL", "ALL");
      }

      if(type.equalsIgnoreCase("TERMINATE IP CONNECTION"))
      {
         // ED-COM is sent with no TID or AID set here; EditCommunicationListener receives the bare
         // command message.
         ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
         ltl_msg.setString("Command", "ED-COM");
         final ITLListener ltl_Listener = new EditCommunicationListener(ltl_msg, router);
         connectionContext.register(ltl_Listener);
      }

      // For example, a Type ending in 5MHz sets ROFREQ to 5 and one ending in 10MHz sets it to 10,
      // always on the device AID.
      if(type.endsWith("5MHz") || type.endsWith("10MHz"))
      {
         ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
         ltl_msg.setString("Command", "ED-EQPT");
         ltl_msg.setString("TID", tid);
         ltl_msg.setString("AID", aid);
         ltl_msg.setString("KEY", "ROFREQ");
         ltl_msg.setString("VALUE", freq);
         final ITLListener ltl_Listener = new SetEqptListener(ltl_msg, router);
         connectionContext.register(ltl_Listener);
         needRtrv = true;
      }

      if(type.endsWith("Enable") || type.endsWith("Disable"))
      {
         // A Type ending in Enable maps to ALW. A Type ending in Disable maps to INH.
         if(type.endsWith("Enable"))
         {
            type = "ALW";
         }
         else
         {
            type = "INH";
         }

         // type now holds ALW or INH, and that becomes the ALMCOND value.
         ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
         ltl_msg.setString("Command", "ED-EQPT");
         ltl_msg.setString("TID", tid);
         ltl_msg.setString("AID", aid);
         ltl_msg.setString("KEY", "ALMCOND");
         ltl_msg.setString("VALUE", type);
         final ITLListener ltl_Listener = new SetEqptListener(ltl_msg, router);
         connectionContext.register(ltl_Listener);
         needRtrv = true;
      }

      // The wait gives the registered edits time before the refresh is issued, so the refresh
      // follows them; an interrupt ends it early and is ignored.
      if(needRtrv)
      {
         try
         {
            Thread.sleep(2000);
         }
         catch(Exception e)
         {}
         utils.issueRtrvCommand("RTRV-EQPT", "ALL");
      }
   }

   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;

      // return address must not be null
      if(envelope.getReturnAddress() == null)
      {
         invalid = true;
      }

      // every message must be a card admin message
      if(!invalid)
      {
         Iterator it = envelope.getMessages();
         while(it.hasNext())
         {
            IStringMessage msg = (IStringMessage) it.next();
            String id = msg.getMessageID();
            if(!id.equals("CardAdmin"))
            {
               invalid = true;
            }
         }
      }

      // handle possible error
      if(invalid)
      {
         DCILog.error("CommandSecurity::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);

         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }
}
