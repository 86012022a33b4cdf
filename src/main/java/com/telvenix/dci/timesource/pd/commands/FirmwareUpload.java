/*
 * Uploads firmware to a time-source element. After the envelope check, execute builds a
 * TimeSourceUpload from each FirmwareMessage and the router. For an RS232 connection it first
 * calls changeBaudRate and transfers the file only if that returns true; any other connection type
 * transfers directly. The result is kept in upload_successful, and a failed upload is only traced
 * here.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.timesource.upload.TimeSourceUpload;

import java.util.Iterator;

public class FirmwareUpload implements ICommand, ITIMESOURCE
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   /**
    * Protected, so subclasses and classes in this package can read the last transfer result that
    * was assigned.
    */
   protected boolean upload_successful = false;

   /**
    * The command execute method will be called by the Protocol Driver context
    * when a connection thread has been set up.
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom )
   {
       if ( protocolViolation( ame ) ) { return; }; // SOURCE PROTOCOL VIOLATION

       router = (IPDRouter)aom.getObject( "PDRouter" );
       connectionContext = ConnectionStateContext.getConnectionStateContext();

       // NOW LETS GET ALL THE MESSAGES
       Iterator it = ame.getMessages();
       while ( it.hasNext() )
       {
           IStringMessage msg = (IStringMessage)it.next();
           // ConnectionType must be present in the message, because a null value would throw at
           // equalsIgnoreCase below.
           String type = msg.getString( "ConnectionType" );
           TimeSourceUpload uploader = new TimeSourceUpload( msg, router );
           uploader.setRouter( router );
          

           // The match ignores case, so a value such as "rs232" also takes the serial path.
           if ( type.equalsIgnoreCase( "RS232" ) )
           {
               boolean connected = uploader.changeBaudRate();
               if ( connected )
               {
                   this.upload_successful = uploader.transferFile();
               }
           }
           else
               // network
           {
               this.upload_successful = uploader.transferFile();
           }

           if( !this.upload_successful )
               DCILog.trace("failure in upload!!");
       }
   }

   /**
    * Any checks for standard protocol violations that may happen during the
    * processing of command execution will be maintained here
    */
   private boolean protocolViolation( IMessageEnvelope ame )
   {
       // Rejects an envelope with no return address, or with any message ID other than
       // FirmwareMessage, so no upload starts; the violation is logged with the envelope address
       // and its contents.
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
               if ( !id.equals( "FirmwareMessage" ) )
                   lviolation = true;
           }
       }
       if ( lviolation )
       {
           DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
           DCILog.debug(ame.showEnvelopeContents());
       }
       return lviolation;
   	}
}
