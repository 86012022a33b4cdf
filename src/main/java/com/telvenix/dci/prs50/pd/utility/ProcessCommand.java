/*
 * Runs one worker thread, started from the constructor, that drains a queue filled by addCommand.
 * It hands "ScreenMessage" entries to processScreenMessage and "TL1CommandMessage" entries to
 * processTL1Command. When the queue is empty the thread waits on this object's monitor, and
 * addCommand and shutdown wake it with notify. Screen messages are built through ScreenMessages
 * into a pooled envelope, which is pushed to the router only while its connection is open. TL1
 * commands are deferred by 1.5 seconds through a Timer that runs ProcessAction.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Timer;
import java.util.Vector;

public class ProcessCommand implements IPRS50,Runnable
{
  /**
   * First-in first-out queue: addCommand appends at the end and run always removes index 0.
   */
  private Vector commands = new Vector();
  private Thread theThread;
  private boolean runThread=true;
  private INetworkElement ne = null;
  private IPDRouter pdRouter = null;
  private IConnectionContext connectionContext = null;
  /**
   * Set only under this object's lock by shutdown; run checks it after waking and returns.
   */
  boolean terminate=false;

  public ProcessCommand(IPDRouter arouter)
  {
    pdRouter = arouter;
    ne = pdRouter.getNetworkElement();
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    // The thread starts inside the constructor, so pdRouter and ne must already be assigned on the
    // lines above, because processing reads them.
    theThread = new Thread(this,"PD Command Thread");
    theThread.start();
  }//end ctor

  public void run()
  {
    while(runThread)
    {
      if(commands.size()==0)
         synchronized(this)
         {
         	// Re-checking under the lock means a command added, or a shutdown requested, after the
         	// outer size check cannot leave the thread waiting, since notify needs the lock that
         	// this thread holds until wait releases it.
         	if(commands.size()==0 && !terminate)
         	try
         	{
    			 wait();
    			}
    			catch(InterruptedException e)
    			{
    		  }
      	  // Terminate is only seen when the queue was empty at the outer check, so any commands
      	  // already queued are processed before the thread returns.
      	  if(terminate)
    			 return;
       }
       if(commands.size()!=0)
       {
         IStringMessage msg = (IStringMessage) commands.remove(0);
         String messid = msg.getMessageID();
         // Entries whose ID matches neither name are dequeued and dropped.
         if(messid.equals("ScreenMessage"))
            processScreenMessage(msg);
         if(messid.equals("TL1CommandMessage"))
            processTL1Command(msg);
       }
     }
  }//end run

  public void addCommand(IStringMessage aStringMessage)
  {
    commands.add(aStringMessage);
    synchronized(this) {notify();}
  }//end addCommand

  public void processScreenMessage(IStringMessage asm)
  {
    String messagetype = asm.getString("MessageType");
    String aid = asm.getString("AID");
    IMessageEnvelope lme = null;

    // The true argument is stored as the wait flag of ScreenMessages.
    ScreenMessages sm = new ScreenMessages(ne,aid,pdRouter,true);
    if(messagetype.equals("ConstantsMessage"))
    {
      // Constants, config, inventory, status and status-bar envelopes are keyed by the element's
      // connection name, while variables and LED info are keyed by the AID.
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.constants());
    }
    else
    if(messagetype.equals("VariablesMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.variables());
    }
    else
    if(messagetype.equals("LEDInfoMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.ledInfo());
    }
    else
    if(messagetype.equals("SystemConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.systemConfig());
    }
    else
    if(messagetype.equals("SystemInventoryMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.systemInventory());
    }
    else
    if(messagetype.equals("SystemStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.systemStatus());
    }
    else
    if(messagetype.equals("StatusBarMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.statusBar());
    }
    // When the connection is closed the built envelope is not sent anywhere.
    if(pdRouter.isConnectionOpen())
    {
      pdRouter.update(lme);                        
    }
  }//end processScreenMessage

  public void processTL1Command(IStringMessage acmd)
  {
    long shorttime = 1500L;
    // Each TL1 command gets its own Timer, which runs ProcessAction once after 1500 ms, so
    // commands queued 100 ms apart fire about 100 ms apart.
    ProcessAction pa1 = new ProcessAction(pdRouter,acmd);
    Timer timer1 = new Timer();
    timer1.schedule(pa1,shorttime);
  }//end processTL1Command

  public void shutdown()
  {
    // wake the command thread so it can see the terminate flag
    synchronized(this) {terminate = true; notify();}
  }//end shutdown

}//end class
