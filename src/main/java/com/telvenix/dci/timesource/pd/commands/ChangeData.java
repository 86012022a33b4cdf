/*
 * Applies a client's requested setting changes to a time-source network element. execute takes the
 * router and network element from the object message and walks every message in the envelope. For
 * each message it builds a new TL1SetCommands and a ScreenMessages bound to that message's AID,
 * then picks a private handler from the message ID. Each handler reads the element's current
 * settings from ScreenMessages as an old message and passes the new and old messages together to
 * the matching TL1SetCommands setter. Message IDs that match no branch are skipped.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.timesource.pd.utility.ScreenMessages;
import com.telvenix.dci.timesource.pd.utility.TL1SetCommands;

import java.util.Iterator;

public class ChangeData implements ICommand, ITIMESOURCE
{   
      /**
       * Taken from the object message on each execute call; these four fields are per-call state
       * that the private handlers read instead of receiving them as parameters.
       */
      private IPDRouter router = null;
      private INetworkElement ne = null;
      private TL1SetCommands  setCmds = null;
      private ScreenMessages  sm = null;

    /**
     * The command execute method will be called by the Protocol Driver context
     * when a connection thread has been set up.
     */
    public void execute( IMessageEnvelope ame, IObjectMessage aom )
    {

        if ( protocolViolation( ame ) ) { return; }; // SOURCE PROTOCOL VIOLATION

        router = (IPDRouter)aom.getObject( "PDRouter" );
        ne = (INetworkElement)aom.getObject( "NetworkElement" );
        
        Iterator it = ame.getMessages();
       
       while ( it.hasNext() )
            {
                IStringMessage msg = (IStringMessage)it.next();
                String messid = msg.getMessageID();
                // Rebuilt for every message, so each handler below works with the ScreenMessages
                // bound to the current message's AID; handlers must only run after these two
                // assignments.
                setCmds = new TL1SetCommands(ne, router);
                sm = new ScreenMessages(ne, msg.getString("AID"), router, false);
                
                // This is a separate if, not part of the else-if chain; because "CommAdmin"
                // matches none of the later IDs, at most one handler still runs per message.
                if ( messid.equals( "CommAdmin") )
                { 
                    CommAdmin comAdm = new CommAdmin(router);
                    // The old communication settings are the static message shared by all
                    // CommAdmin instances, last refilled by a CommAdmin execute and its responses;
                    // it is null if no CommAdmin execute has run yet.
                    IStringMessage oldMsg = comAdm.getMessage();
                    CommAdminConfig(msg, oldMsg, comAdm);
                	}
                	
                if ( messid.equals( "SystemConfigMessage") ) systemConfig(msg);
                else if ( messid.equals( "AlarmConfigMessage") ) alarmConfig(msg);
                else if ( messid.equals( "EtherConfigMessage") ) EthernetConfig(msg);
                else if ( messid.equals( "OutputPortStatusMessage") ) outputPortConfig(msg);
                else if ( messid.equals( "InputPortStatusMessage") ) inputPortConfig(msg);
                else if ( messid.equals( "GPSAntennaMessage") ) gpsAntennaConfig(msg);
                else if ( messid.equals( "InputAlarmConfigMessage") ) inpAlarmConfig(msg);
                
            }
            
    }

    /**
     * Any checks for standard protocol violations that may happen during the
     * processing of command execution will be maintained here
     */
    private boolean protocolViolation( IMessageEnvelope ame )
    {
        boolean lviolation = false;

    	if (lviolation)
        {
            DCILog.error("ChangeData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }

        return lviolation;

    }

 	private void CommAdminConfig(IStringMessage msg, 
			       IStringMessage oldMsg,
                                CommAdmin commAdm )
       {  	           
           IStringMessage oldmsg = oldMsg;
           setCmds.setComms(msg, oldmsg, commAdm);
       }

     private void systemConfig(IStringMessage msg)
 
       {  	           
           // One snapshot of the current system settings is read once and shared by the three
           // setters, which run in the order date, system ID, then the remaining parameters.
           IStringMessage oldmsg = sm.systemConfig();
           setCmds.setSystemDate(msg, oldmsg);
           setCmds.setSystemId(msg, oldmsg);           
           setCmds.setSysConfigParams(msg, oldmsg);
           }
       
     private void alarmConfig(IStringMessage msg)
  
       {  	           
           // As in the other handlers, the current alarm settings are read first so the setter
           // gets both the requested and the existing values.
           IStringMessage oldmsg = sm.alarmConfig();
           setCmds.setAlarmEdConfig(msg, oldmsg);           
           }

     private void outputPortConfig(IStringMessage msg)
     
        {  	           
            IStringMessage oldmsg = sm.outputPortStatus();
            setCmds.setOutputPortParams(msg, oldmsg);           
            }
    private void inputPortConfig(IStringMessage msg)
     
        {  	           
            IStringMessage oldmsg = sm.inputPortStatus();
            setCmds.setInputPortParams(msg, oldmsg);           
            }
    private void gpsAntennaConfig(IStringMessage msg)
     
        {  	           
            IStringMessage oldmsg = sm.gpsAntennaData();
            setCmds.setGPSAntennaParams(msg, oldmsg);           
            }

    private void inpAlarmConfig(IStringMessage msg)
     
        {  	           
            IStringMessage oldmsg = sm.InputAlarmConfig();
            setCmds.setinputAlarmEdConfig(msg, oldmsg);           
            }
    
     private void EthernetConfig(IStringMessage msg)
  
       {  	           
           IStringMessage oldmsg = sm.EthernetConfig();
           setCmds.setEthernetConfig(msg, oldmsg);           
           }

}
