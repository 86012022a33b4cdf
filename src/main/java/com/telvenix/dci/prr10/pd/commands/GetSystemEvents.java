/*
 * Fetches system events by registering one RtrvEventListener per request message on the shared
 * connection context. It then turns the raw event text passed to returnEventData into a
 * SystemEventsMessage of parallel string arrays. execute stores the request envelope in
 * redEnvelope before validation, and returnEventData reads its return address and the router
 * field, so a reply depends on an earlier execute on the same instance.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.listeners.RtrvEventListener;
import com.telvenix.dci.prr10.pd.utility.CommonUtils;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.util.Iterator;

public class GetSystemEvents implements ICommand, IPRR10 {
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private boolean commandComplete = false;
   private String eventData = null;
   private IMessageEnvelope redEnvelope;
   /**
    * Fixed length of every reply array: each array always has this many slots, and slots after the
    * last parsed event stay null.
    */
   private int maxindex = 500;
   private CommonUtils utils = new CommonUtils();

   public GetSystemEvents() {
   }

   public void execute( IMessageEnvelope ame, IObjectMessage aom ) {
      redEnvelope=ame;
      if( !protocolViolation(ame) ) {
         router=(IPDRouter)aom.getObject("PDRouter");
         INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
         connectionContext = ConnectionStateContext.getConnectionStateContext();
      
         Iterator it = ame.getMessages();
         while( it.hasNext() ){      
            //Extract the string message out of envelope   
            IStringMessage msg = (IStringMessage)it.next();
            // Each listener is given this command, so results for every message in the envelope
            // come back through returnEventData on this one instance.
            RtrvEventListener rel = new RtrvEventListener( this, aom, msg );
            connectionContext.register( rel );
         }
      }
   }

   private boolean protocolViolation( IMessageEnvelope ame ) {
      boolean invalid = false;

      if( ame.getReturnAddress() == null ) {
         invalid = true;
      }

      if( !invalid ) {
         Iterator it = ame.getMessages();
         while( it.hasNext() ) {
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            if( !id.equals( "GetSystemEventsMessage" ) )
               invalid = true;
            // Type must be ALL, EQPT, MSG or empty, and any other value marks the envelope
            // invalid.
            String type = msg.getString( "Type" );
            if( !(type.equals("ALL") || type.equals("EQPT") ||
                type.equals("")||type.equals("MSG")))
               invalid = true;
         }
      }

      if( invalid ) {
         DCILog.error( "GetSystemEvents::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
         DCILog.debug( ame.showEnvelopeContents() );
      }
      
      return invalid;
   }

   /**
    * Sends exactly one reply per call. When adata is null the message still goes out, but with no
    * arrays set.
    */
   public void returnEventData( String adata ) {
      eventData = adata;
      commandComplete = true;
      IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
      IStringMessage lsm = MessagePool.getStringMessage("SystemEventsMessage");

      if (eventData != null)
      {
     	   String[] aid = new String[maxindex];
          String[] ntfcncde = new String[maxindex];
          String[] condtype = new String[maxindex];
          String[] srveff = new String[maxindex];
          String[] ocrdat = new String[maxindex];
          String[] msgnum = new String[maxindex];
          String[] text = new String[maxindex];

          ResponseData rsp = new ResponseData( eventData );
   
          // index starts at -1 and is incremented before each write, so the guard index<maxindex-1
          // allows slots 0 to 499: after the 500th line index is 499 and the loop stops even if
          // lines remain.
          int index =-1;
                   
          // at most maxindex events are kept
          while( rsp.hasMoreLines() && index<maxindex-1 ) {

              // Each line is split on both colon and comma, and tokens are taken strictly in
              // order: the fifth and sixth are joined with a space into OcrDat, the seventh goes
              // under Alarm and the eighth under ConditionStr.
              ResponseData line = new ResponseData( rsp.getLine(), ":," );
              
              index++;
              aid[index] = line.nextToken();
              ntfcncde[index] = utils.translateAlarm( line.nextToken() );
              condtype[index] = line.nextToken();
              srveff[index] = line.nextToken();
              ocrdat[index] = line.nextToken()+" "+line.nextToken();
              msgnum[index] = line.nextToken();
              text[index] = utils.removeEscape( line.nextToken() );
          }
   
          // Entry i of every array describes the same event, so the arrays must be read together
          // by index.
          lsm.setStringArray("AID",aid);
          lsm.setStringArray("ConditionType",condtype);
          lsm.setStringArray("Ntfcncde",ntfcncde);
          lsm.setStringArray("ServiceEffecting",srveff);
          lsm.setStringArray("OcrDat",ocrdat);
          lsm.setStringArray("Alarm",msgnum);
          lsm.setStringArray("ConditionStr",text);          
    }
      lme.addMessage(lsm);
      router.update(lme);
   }

}
