/*
 * Sends an equipment retrieval to a time-source element. execute takes the router from the object
 * message and issues RTRV-EQPT with AID ALL through a CommonUtils built on that router. It runs no
 * envelope check and sends no reply of its own, so whatever is returned comes from the code that
 * handles the retrieval.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class EthernetConfig implements ICommand, ITIMESOURCE
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private boolean commandComplete = false;
   private String userData = null;
   private IMessageEnvelope redEnvelope;
   private int maxindex = 510;
   private CommonUtils utils = new CommonUtils();
   
   /**
    * The command execute method will be called by the Protocol Driver context
    * when a connection thread has been set up.
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom )
   {
       // The router must be present in the object message under PDRouter, because the CommonUtils
       // below is built from it.
       router = (IPDRouter)aom.getObject( "PDRouter" );
       // This local CommonUtils is built with the router and hides the field of the same name,
       // which was created without one.
       CommonUtils utils = new CommonUtils(router);
       // ALL asks for the whole equipment record rather than a single entity.
       utils.issueRtrvCommand( "RTRV-EQPT", "ALL" );
   }

   /**
    * Any checks for standard protocol violations that may happen during the
    * processing of command execution will be maintained here
    */
   private boolean protocolViolation( IMessageEnvelope ame )
   {
       boolean lviolation = false;

       if ( ame.getReturnAddress() == null )
           lviolation = true;

       if ( !lviolation )
       {
           Iterator it = ame.getMessages();
           while ( it.hasNext() )
           {
               IStringMessage msg = (IStringMessage)it.next();
               String id = msg.getMessageID();
               if ( !id.equals( "EthernetConfig" ) )
                   lviolation = true;
           }
       }
       if ( lviolation )
       {
           DCILog.error("CommandSecurity::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
           DCILog.debug(ame.showEnvelopeContents());
       }
       return lviolation;
   }
}
