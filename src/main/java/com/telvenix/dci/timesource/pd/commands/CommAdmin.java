/*
 * Reads a time-source element's serial-port and DCD communication settings and returns them to the
 * caller as one CommAdmin message. execute sends RTRV-COM and, after a three-second pause,
 * RTRV-EQPT; each goes through a RtrvComListener that is registered with the connection context
 * and given this object. returnCommData parses a response text: RTRV-COM fills per-port keys in
 * the static message lsm, and RTRV-EQPT adds the DCD fields and then sends lsm through the router
 * in the envelope lme. Because lsm is static, getMessage hands the latest result to other commands
 * such as ChangeData.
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
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.timesource.pd.listeners.RtrvComListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class CommAdmin implements ICommand, ITIMESOURCE
{
   private IConnectionContext connectionContext = null;

   private IPDRouter router = null;
   private INetworkElement netElm = null;
   private boolean commandComplete = false;
   private String userData = null;
    private IMessageEnvelope commEnvelope;
    private int maxindex = 510;
    private CommonUtils utils = new CommonUtils();
    /**
     * Reply envelope; the router constructor points it at the element's connection name, and
     * execute repoints it at the caller's return address.
     */
    IMessageEnvelope lme = null;
    /**
     * Shared by every instance; execute replaces it with an empty CommAdmin message and
     * returnCommData fills it in.
     */
    static IStringMessage     lsm = null;    

   public CommAdmin()
   {}

   /**
    * Used when only getMessage is needed; it does not call execute, so the shared lsm is left as
    * it is.
    */
   public CommAdmin( IPDRouter aRouter)
   {
	   netElm = aRouter.getNetworkElement();
	   router = aRouter;
   	   lme = MessagePool.getMessageEnvelope( netElm.getConnectionName() );
    }

   public void execute( IMessageEnvelope ame, IObjectMessage aom )
   {
       commEnvelope = ame;

       if ( protocolViolation( ame ) ) { return; } // SOURCE PROTOCOL
                                                   // VIOLATION

       router = (IPDRouter)aom.getObject( "PDRouter" );
       INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
       IConnectionContext context = ConnectionStateContext.getConnectionStateContext();

       IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
   	   // Both are replaced on every execute, so values parsed in an earlier run are dropped before
   	   // the new responses arrive.
   	   lme = MessagePool.getMessageEnvelope( commEnvelope.getReturnAddress() );
       lsm = MessagePool.getStringMessage( "CommAdmin" );       

       lcmd_msg.setString( "Command", "RTRV-COM" );
       lcmd_msg.setString( "TID", router.getTid() );
       lcmd_msg.setString( "AID", "ALL" );

       // The same lcmd_msg object is handed to both listeners; its fields are rewritten for
       // RTRV-EQPT only after the pause below.
       RtrvComListener rcl = new RtrvComListener( this, lcmd_msg, router );
       context.register( rcl );
       
       // An interrupt ends the pause early and is ignored.
       try { Thread.sleep(3000); }
    	   catch ( InterruptedException e) {}

       lcmd_msg.setString( "Command", "RTRV-EQPT" );
       lcmd_msg.setString( "TID", router.getTid() );
       lcmd_msg.setString( "AID", router.getConnectionInfo().getString( "DevName" ));
       
       RtrvComListener rcl1 = new RtrvComListener( this, lcmd_msg, router );
       context.register( rcl1 );
       
   }

   /**
    * Any checks for standard protocol violations that may happen during the
    * processing of command execution will be maintained here
    */
   private boolean protocolViolation( IMessageEnvelope ame )
   {
       // Rejects an envelope with no return address, or one in which any message ID is not
       // CommAdmin; on rejection only the envelope contents are logged.
       boolean lviolation = false;

       if ( ame.getReturnAddress() == null ) lviolation = true;

       if ( !lviolation )
       {
           Iterator it = ame.getMessages();
           while ( it.hasNext() )
           {
               IStringMessage msg = (IStringMessage)it.next();
               String id = msg.getMessageID();
               if ( !id.equals( "CommAdmin" ) ) lviolation = true;
           }
       }

       if ( lviolation )
       {
           DCILog.debug( ame.showEnvelopeContents() );
       }

       return lviolation;
   }


    public void returnCommData(String adata, String cmd)
    {
    	String cmd1 = cmd;
    	ResponseData rsp = new ResponseData(adata);
    	   	
    	// index counts response lines from 0, and the set of fields read from a RTRV-COM line
    	// depends on it.
    	int index = -1;
    	if ( cmd1.equals("RTRV-COM") )
        {
    		while (rsp.hasMoreLines() )
    			
    			{
    				// Each line is split on ':' and ','; its first token is the port AID, used as
    				// the suffix of every key stored for that line, and the next two tokens are
    				// skipped.
    				ResponseData line = new ResponseData(rsp.getLine(),":,");
    				index = index + 1;    				
    				
    				// lsm's own AID key is overwritten on each line, so it ends up holding the
    				// last line's AID.
    				lsm.setString("AID", line.nextToken());
    				String caid = lsm.getString("AID");
    				line.nextToken();
    				line.nextToken();
    				
    				if ( index < 3 )
    				{
    				    // Each stored value is what getToken returns for index 1 of the name=value
    				    // token split on '='.
    				    lsm.setString("BAUD" + caid, utils.getToken(1, line.nextToken(), "=" )); 
                		} 
    				
    				lsm.setString("MONMSG" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				lsm.setString("KEEPALIVE" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				lsm.setString("ENDOFTEXT" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				// The ECHO and AUTOLOGOFF keys contain a space before the AID suffix, so
    				// anything reading them must use the same spelling.
    				lsm.setString("ECHO " + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				lsm.setString("COMPRI" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				lsm.setString("AUTOLOGOFF " + caid, utils.getToken(1, line.nextToken(), "=" ) );    				

    				if (index < 2)
    				{
    				lsm.setString("HWCONTROL" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				}

    				if ( index != 2)
    			   	{
    				    lsm.setString("SWCONTROL" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    	    			}

    				if (index < 3)
    				{
    				    lsm.setString("PARITY" + caid, utils.getToken(1, line.nextToken(), "=" ) );
    				    lsm.setString("STOP" + caid, utils.getToken(1, line.nextToken(), "=" ) );    				    
    	    			}
    				}
        }
    	
    	if ( cmd1.equals("RTRV-EQPT") )
        {
    		while (rsp.hasMoreLines() )
    			{
	    			ResponseData line = new ResponseData(rsp.getLine(),":,");
	    			
	    			index = index + 1;
	    			// Only the first line of the RTRV-EQPT response is parsed.
	    			if ( index > 0 ) break;
	    			
	    			// The six leading tokens are skipped; DCDPassThru and the port follow after
	    			// zero, one or two more tokens.
	    			line.nextToken();
	    			line.nextToken();
                	line.nextToken();
	    			line.nextToken();
	    			line.nextToken();
	    			line.nextToken();
	    			
	    			// Joins the segments that getToken returns for indexes 1 and 2 of PartNumber
	    			// split on '-'; a match on 72060-04 or 72020-04 means one extra token comes
	    			// before the DCD fields.
	    			String partNr = utils.getToken(1, router.getConnectionInfo().getString("PartNumber") , "-") +
	    			 "-" + utils.getToken(2,  router.getConnectionInfo().getString("PartNumber") , "-");
	    			
	    			if ( partNr.startsWith("72060-04") ||
	    				 partNr.startsWith("72020-04")	) 
	                {
	    				line.nextToken();
	 	               }
	    			
	    			// TS3000 and TS3100 add one more token; when both conditions hold, eight
	    			// tokens are skipped, so DCDPassThru is the ninth token and the port is the
	    			// tenth.
	    			if (router.getConnectionInfo().getString("DevName").equals("TS3000") || 
	    					router.getConnectionInfo().getString("DevName").equals("TS3100"))
	                   {
	    				line.nextToken();
	    			   }
	    			
	    			lsm.setString("DCDPassThru", utils.getToken(1, line.nextToken(), "=") );
	    			String port = utils.getToken(1, line.nextToken(), "=");        	   		    			
	    			
	    			// Port values 1, 2, 3 and 5001 to 5004 map to COM-n names; any other value
	    			// leaves DCDUserPort as it was.
	    			if ( port.equals("1") ) lsm.setString("DCDUserPort", "COM-1");
	    			if ( port.equals("2") ) lsm.setString("DCDUserPort", "COM-2");
	    			if ( port.equals("3") ) lsm.setString("DCDUserPort", "COM-3");
	    			if ( port.equals("5001") ) lsm.setString("DCDUserPort", "COM-5001");
	    			if ( port.equals("5002") ) lsm.setString("DCDUserPort", "COM-5002");
	    			if ( port.equals("5003") ) lsm.setString("DCDUserPort", "COM-5003");
	    			if ( port.equals("5004") ) lsm.setString("DCDUserPort", "COM-5004");
    			}
    			}    		   		
    		
    	  // Only a RTRV-EQPT response sends lsm, carrying whatever RTRV-COM fields were parsed
    	  // before it plus the DCD fields; a RTRV-COM response on its own sends nothing.
    	  if  ( cmd1.equals("RTRV-EQPT") )
    	   {	  		
            lme.addMessage( lsm );
            router.update( lme );
    	   }    	
    }
    
    /**
     * Returns the shared static message, not one owned by this instance.
     */
    public IStringMessage getMessage()
    {
    	return lsm;
    }

}
