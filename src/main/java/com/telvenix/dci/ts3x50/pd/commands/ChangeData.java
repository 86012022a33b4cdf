/*
 * Applies configuration changes from the UI to the network element, one message at a time. For
 * each message it builds a TL1SetCommands and a ScreenMessages from the network element, the
 * router and the message's AID. The message ID picks a section, ScreenMessages supplies that
 * section's current values, and the matching TL1SetCommands method receives both the new and the
 * current message. A change to the output E1/T1 AID first asks the user to confirm in a dialog. In
 * the EPRTC configuration, system settings also pass through setEPRTC.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ts3x50.pd.utility.ScreenMessages;
import com.telvenix.dci.ts3x50.pd.utility.TL1SetCommands;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * The ChangeData command applies the user's configuration changes to the
 * network element.
 */
public class ChangeData implements ICommand, ITS3X50
{
   /**
    * The router for the ChangeData command has been cast to a specific owner so that
    * operations not available in the ICraftPDRouter interface are able to be
    * invoked.
    */
   private IPDRouter router = null;
   /**
    * This reference is used to obtain the current configuration of the network
    * element and then it can be updated to reflect the new configuration.
    */
   private INetworkElement ne = null;
   /**
    * Rebuilt for every message in execute before any helper uses it.
    */
   private TL1SetCommands setCmds = null;
   /**
    * Rebuilt for every message from that message's AID, so the current values it returns are read
    * for the AID being changed.
    */
   private ScreenMessages sm=null;
   /**
    * The Default Constructor
    */
   public ChangeData(){}
   /**
    * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
     
      // get the router out of the message
      
      if( !protocolViolation(envelope))
      {
      router = (IPDRouter)  objectMessage.getObject("PDRouter");
      ne      = (INetworkElement)  objectMessage.getObject("NetworkElement");
      Iterator it = envelope.getMessages();
   while (it.hasNext()) 
      {
         IStringMessage msg = (IStringMessage) it.next();
         String messid = msg.getMessageID();
         setCmds   = new TL1SetCommands(ne,router);
         sm = new ScreenMessages(ne, msg.getString("AID"),router,false);
      
         // SystemInventoryMessage is handled on its own, and every other ID goes to the else
         // branch; a message ID that matches no branch is ignored.
         if(messid.equals("SystemInventoryMessage"))
         {
            systemInventory(msg);
         }
         else
         {
            
            // CommAdmin is tested with its own if, ahead of the else-if chain, and its ID matches
            // none of the later branches. Its current settings come from a new CommAdmin built on
            // the router, not from ScreenMessages.
            if(messid.equals("CommAdmin"))
            {
               CommAdmin comAdm=new CommAdmin(router) ;
               IStringMessage oldMsg = comAdm.getMessage();
               CommAdminConfig(msg,oldMsg,comAdm);
            }
            if(messid.equals("SystemConfigMessage"))
            {
               systemConfig(msg);
            }
            else if(messid.equals("AlarmConfigMessage"))
            {
               alarmConfig(msg);
            }
            else if(messid.equals("EtherConfigMessage"))
            {
               EthernetConfig(msg);
            }
            else if(messid.equals("OutputPortStatusMessage"))
            {
               //If the output E1/T1 changed, then get the confirmation
               //from the user. If the user confirm the change, then 
               //only modify the configuration.
               int n=0;
               // n starts at 0, which is JOptionPane.OK_OPTION, so the change is applied without a
               // dialog when OutAid is empty or equals AID ignoring case. When OutAid differs, the
               // dialog's result decides: OK returns 0 and applies the change, while Cancel
               // returns 2 and closing the dialog returns -1, and both skip it.
               if(!msg.getString("OutAid").equals(""))
               {
                  if(!msg.getString("AID").equalsIgnoreCase(msg.getString("OutAid")))
                  {
                     n = JOptionPane.showConfirmDialog(
                        null,
                        "Changing the output E1 or T1, will re-establish the connection. \n Do you want to continue?","Confirmation", JOptionPane.OK_CANCEL_OPTION);
                  }
               }
               if(n==0)
                  outputPortConfig(msg);
            
            }
            else if(messid.equals("InputPortStatusMessage"))
            {
               inputPortConfig(msg);
            }
            else if(messid.equals("GPSAntennaMessage"))
            {
               gpsAntennaConfig(msg);
            }
            else if(messid.equals("InputAlarmConfigMessage"))
            {
               inpAlarmConfig(msg);
            }
            else if(messid.equals("GPSAlarmConfigMessage"))
            {
               gpsAlarmConfig(msg);
            }
           
         }
         
      }
   
   
      return;
      }
     
      
   }
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;
   
      // handle possible error
      if(invalid)
      {
         DCILog.error("ChangeData::protocolViolation", 
                      "ProtocolViolation", 
                      envelope.getAddress(), 
                      null, 
                      null);
         
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }
     /**
      * Passes the new message, the CommAdmin's current message and the CommAdmin itself to
      * setComms.
      */
     private void CommAdminConfig(IStringMessage msg,IStringMessage oldMsg,CommAdmin cAdmin)
   {
      IStringMessage oldmsg= oldMsg;
      setCmds.setComms( msg, oldmsg, cAdmin);
   }
   
   private void systemConfig(IStringMessage msg)
   { 
         IStringMessage oldmsg =sm.systemConfig(); 
                // setEPRTC runs only in the EPRTC configuration and comes before the date, ID and
                // other system parameters. All of these receive the same current values, read once
                // from ScreenMessages.
                if(SynCraftConfig.isEPRTCVersion())
                {
                   setCmds.setEPRTC(msg,oldmsg);
                }
                setCmds.setSystemDate(msg,oldmsg);
                setCmds.setSystemId(msg,oldmsg);
                setCmds.setSysConfigParams(msg, oldmsg);
   }
   /**
    * Each helper from here on reads its section's current values from sm and passes them with the
    * new message to the matching TL1SetCommands method. sm and setCmds must already be built for
    * the current message.
    */
   private void alarmConfig(IStringMessage msg)
   {
         IStringMessage oldmsg =sm.alarmConfig(); 
         setCmds.setAlarmEdConfig(msg, oldmsg);
   }
   private void outputPortConfig(IStringMessage msg)
   {
      IStringMessage oldmsg =sm.outputPortStatus();
      setCmds.setOutputPortParams(msg, oldmsg);
   }
   private void inputPortConfig(IStringMessage msg)
   {
      IStringMessage oldmsg =sm.inputPortStatus();
      setCmds.setInputPortParams(msg, oldmsg);
   }
   private void gpsAntennaConfig(IStringMessage msg)
   {
      IStringMessage oldmsg =sm.gpsAntennaData();
      setCmds.setGPSAntennaParams(msg, oldmsg);
   }
   private void inpAlarmConfig(IStringMessage msg)
   {
      IStringMessage oldmsg =sm.InputAlarmConfig();
      setCmds.setinputAlarmEdConfig(msg, oldmsg);
   }
   private void EthernetConfig(IStringMessage msg)
   {
      IStringMessage oldmsg =sm.EthernetConfig();
      setCmds.setEthernetConfig(msg, oldmsg);
   }
   
   private void gpsAlarmConfig(IStringMessage msg)
   {
      IStringMessage oldmsg =sm.gpsAlarmConfig();
      setCmds.setGpsAlarmEdConfig(msg, oldmsg);
   }
 /**
  * Inventory changes go through setLicense, with the current inventory as the old values.
  */
 private void systemInventory(IStringMessage msg)   
 {
 IStringMessage oldmsg =sm.systemInventory();
 setCmds.setLicense(msg, oldmsg);
 }
   
}
