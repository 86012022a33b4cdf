/*
 * Receives command envelopes from the UI on any thread, queues them and runs them one at a time on
 * a worker thread that the constructor starts. For each envelope the worker may first choose a
 * command-class package prefix from the network-element type carried by open-connection,
 * firmware-upload and pass-through envelopes. It then loads the class named by that prefix plus
 * the envelope address by reflection and executes it with an object message holding the network
 * element, this router and the TID. The chosen prefix stays in packageName for later commands
 * until setConnectionOpen(false) puts back the base prefix. Messages coming back from commands
 * enter through update and are handed to the application context for the UI router.
 */
package com.telvenix.dci.sm.context.impl;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.utility.CheckNEType;

import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Title: PDRouter </p>
 *
 * <p>Description: This class will be responsible for setting up the initial protocol driver
 * functionality when requested during an OpenConnection command from the
 * user interface.</p>
 */
public class PDRouter implements IPDRouter, IObserver, IDCI, Runnable
{
    IMessageEnvelope statusMessage;

    /**
     * Holds all queued commands waiting execution on the command processing thread.
     */
    Vector commandQueue = new Vector();

    /**
     * The central application launcher-controller
     */
    IApplicationContext appContext;

    /**
     * Reference to the network element
     */
    INetworkElement ne;

    IStringMessage connectionInfo;

    /**
     * Passed to every executed command under the "TID" key; set through setTid.
     */
    String tid;

    /**
     * Worker thread that drains commandQueue in run.
     */
    Thread theThread;

    private
    Object runLock = new Object();
    
    /**
     * Loop condition of run; the worker keeps taking commands while this is true.
     */
    private
    boolean runThread = true;
    
    /**
     * Set through setConnectionOpen. update reads it to decide about TL1WindowCommand envelopes.
     */
    boolean openConnection = false;
    
    /**
     * The command class name is the selected prefix plus the envelope address. For example, the
     * OT21 prefix with address "OpenConnection" loads
     * "com.telvenix.dci.ot21.pd.commands.OpenConnection".
     */
    String basePackageName = "com.telvenix.dci.sm.pd.commands.";
    String ot21PackageName = "com.telvenix.dci.ot21.pd.commands.";
    String prr10PackageName = "com.telvenix.dci.prr10.pd.commands.";
    String prs50PackageName = "com.telvenix.dci.prs50.pd.commands.";
    String tsg3800PackageName = "com.telvenix.dci.tsg3800.pd.commands.";
    String ssu2000PackageName = "com.telvenix.dci.ssu2000.pd.commands.";
    String timeProviderPackageName = "com.telvenix.dci.tp.pd.commands.";
    String timeHubPackageName = "com.telvenix.dci.th5500.pd.commands.";
    String timeSourcePackageName = "com.telvenix.dci.timesource.pd.commands.";
    String ts3x50PackageName = "com.telvenix.dci.ts3x50.pd.commands.";
    
    /**
     * Current command-class prefix, shared across commands. It starts at the base prefix and is
     * replaced only when an open-connection, firmware or pass-through envelope names a matching
     * type. Any later envelope whose address does not choose a prefix loads its class from
     * whatever prefix is current.
     */
    String packageName = basePackageName;
    boolean logonRequired = false;
    /**
     * Incremented on each setConnectionOpen(true) and left alone by setConnectionOpen(false), so
     * it counts opens, not connections currently open.
     */
    int connNumber = 0;  //number of connections opened so far
    
    String prs50Serial = "";
    /**
     * This constructor shall create an instance of the Protocol Driver
     * launcher.
     *
     * @param anApplicationContext IApplicationContext
     */
    public PDRouter(IApplicationContext anApplicationContext)
    {
        appContext = anApplicationContext;
        // Hands this router to DCILog before the worker starts, so log calls made while commands
        // run can reach it.
        setLogReference();
        theThread = new Thread(this,"PD Thread");
        // One priority step below the creating thread, so the caller's thread is favoured over
        // command processing.
        theThread.setPriority(Thread.currentThread().getPriority()-1);
        // The worker starts at once. A command queued before setNetworkElement or setTid runs with
        // a null network element or TID in its object message.
        theThread.start();
    }

    /*
     * This is the main loop for processing commands received from the UI Views.
     * The main loop waits until commands are present in the command queue
     * and processes them in order.
     */
    public void run()
    {
        while(runThread)
        {

            // The size is checked again after every wake-up, because wait can return without a new
            // command. An interrupt or other exception is ignored and the loop simply checks
            // again.
            while (commandQueue.size() == 0)
            {
                try
                {
                    synchronized (this)
                    {
                        // The check and the wait share one monitor with processCommand's add and
                        // notifyAll, so a command added between the outer check and wait() still
                        // wakes the worker.
                        if (commandQueue.size() == 0)
                        {
                            wait();
                        }
                    }
                }
                 catch (InterruptedException ie)
                {
                 } catch(Exception e)
                 {
                 }
            }

            try
            {
                // remove(0) takes the oldest entry, so commands run in the order processCommand
                // queued them.
                processCommandOnPDThread((IMessageEnvelope)commandQueue.remove(0));
                Thread.yield();
            }
            catch (Exception e)
            {
                // Anything thrown while preparing or dispatching a command is logged here and the
                // loop goes on, so one bad envelope does not stop the worker. Examples are a first
                // message that is not an IStringMessage, or a missing type field.
                String message = "Exception processing command";
                if(e.getMessage() != null)
                {
                    message = e.getMessage();
                }
                DCILog.error("PDRouter::run", "InternalException", message,
                             null, null);
                DCILog.debug(e.toString());
                e.printStackTrace(Log.logData);
            }
        }
   }

    /**
     * Returns as soon as the envelope is queued; the command itself runs later on the worker
     * thread.
     */
    public void processCommand(IMessageEnvelope aMessageEnvelope)
    {
        synchronized (this)
        {
            commandQueue.add(aMessageEnvelope);
            notifyAll();
        }
    }

    /**
     * update: forwards a message from the protocol driver to the UI router.
     *
     * @param changeMessage IMessageEnvelope
     */
    public void update(IMessageEnvelope changeMessage)
    {
        boolean sendEnvelope = true;
        if(changeMessage != null)
        {
            boolean addtolog = true;
            // TL1 window traffic and TL1 log-data messages are kept out of the debug log. Logging
            // them would echo log traffic back into the log.
            if(changeMessage.getAddress().equals("TL1WindowCommand"))
            {
                addtolog = false;
                if(!openConnection)
                {
                    sendEnvelope = false;
                }


            }
            if(changeMessage.getStringMessage("TL1LogDataMessage") != null)
            {
                addtolog = false;
            }
            if (addtolog == true)
            {
                DCILog.debug(">>> PD: SENDING message to UI:\n" +
                             changeMessage.showEnvelopeContents() +
                             "\n---------------------------------------------------------------\n");
            }
            // Only the hand-over is done under the router lock; logging above takes the DCILog
            // lock, which DCILog.sendError holds while it calls this method.
            synchronized (this)
            {
                appContext.notifyUIRouter(changeMessage);
            }


        }
    }

    private void processCommandOnPDThread(IMessageEnvelope aMessageEnvelope)
    {

        // Every received envelope is logged in full before any routing decision is made.
        DCILog.debug("<<< PD: RECEIVED message from UI:\n" +
                     aMessageEnvelope.showEnvelopeContents() +
                     "\n---------------------------------------------------------------\n");
        if(aMessageEnvelope.getAddress().equals("OpenConnection"))
        {
        	DCILog.resetCriticalFlag();
            // CheckNEType works out the type from the envelope. "MISMATCH" drops the command
            // entirely: no class is loaded and nothing is executed. A type matching no branch
            // leaves packageName unchanged.
            CheckNEType cnet = new CheckNEType(aMessageEnvelope);
            String netype = cnet.getNEType();
            if(netype.equals("MISMATCH"))
            {
                return;
            }
            else
            {
            	if(netype.equals("OT21"))
            	{
                	packageName = ot21PackageName;
            	}
            	else if(netype.equals("AUSTRON TSG"))
            	{
            		packageName = tsg3800PackageName;
            	}
            	else if(netype.equals("AUSTRON PRR"))
            	{
            		packageName = prr10PackageName;            		
            	}
            	else if(netype.equals("PRS50"))
            	{
            		packageName = prs50PackageName;            		
            	}
            	else if(netype.equals("SSU2000"))
            	{
            		packageName = ssu2000PackageName;            		
            	}
            	else if(netype.equals("TIMEPROVIDER"))
            	{
            		packageName = timeProviderPackageName;
            	}
            	else if(netype.equals("TIMEHUB"))
            	{
            		packageName = timeHubPackageName;
            	}
            	else if(netype.equals("TIMESOURCE 3x00"))
            	{
            		packageName = timeSourcePackageName;
            	}
            	else if(netype.equals("TIMESOURCE 3x50") || netype.equals("ePRTC"))
            	{
            		packageName = ts3x50PackageName;
            	}
            }

        }
        // Two addresses share this branch. The type comes from the NetworkElementType field of the
        // first message in the envelope, which must be an IStringMessage.
        if(aMessageEnvelope.getAddress().equals("FirmwareUpload") ||
           aMessageEnvelope.getAddress().equals("FirmwareFileUpload"))
        {
        	DCILog.resetCriticalFlag();
            //check which protocol is specified
            Iterator it = aMessageEnvelope.getMessages();
            IStringMessage msg = (IStringMessage) it.next();
            String netype = msg.getString("NetworkElementType");
            // Each comparison is an exact equals, so the sender's spelling and case must match
            // these literals.
            if(netype.equals("OT21"))
            {
                packageName = ot21PackageName;
            }
            else if(netype.equals("SSU2000"))
            {
            	packageName = ssu2000PackageName;
            }
            else if (netype.equals("AUSTRON TSG"))
            {
            	packageName = tsg3800PackageName;
            }
            else if(netype.equals("AUSTRON PRR"))
            {
            	packageName = prr10PackageName;
            }
            else if(netype.equals("PRS50"))
            {
            	packageName = prs50PackageName;
            }
            else if(netype.equals("TimeProvider"))
            {
            	packageName = timeProviderPackageName;
            }
            else if(netype.equals("TIMEHUB"))
            {
            	packageName = timeHubPackageName;
            }
            else if(netype.equals("TIMESOURCE 3x00"))
            {
            	packageName = timeSourcePackageName;
            }
            else if(netype.equals("TIMESOURCE 3x50") || netype.equals("ePRTC"))
            {
            	packageName = ts3x50PackageName;
            }
            else
            {
            	// An unrecognised type is logged, but the command is still dispatched using
            	// whatever prefix was already current.
            	DCILog.error("PDRouter:processCommandOnPDThread", "FirmwareNEType", netype, null, null);
            }

        }
        //pass through commands select the package from the network element type
        if(aMessageEnvelope.getAddress().equals("PassThroughCommand"))
        {
        	DCILog.resetCriticalFlag();
            //check which protocol is specified 
            Iterator it = aMessageEnvelope.getMessages();
            IStringMessage msg = (IStringMessage) it.next();
            String netype = msg.getString("NetworkElementType");
            //if message mismatch network connection type, then do nothing
            if(netype.equals("MISMATCH"))
            {
                return;
            }
            else
            {
            	if(netype.equals("OT21"))
            	{
                	packageName = ot21PackageName;
            	}
            	else if(netype.equals("AUSTRON TSG"))
            	{
            		packageName = tsg3800PackageName;
            	}
            	else if(netype.equals("AUSTRON PRR"))
            	{
            		packageName = prr10PackageName;            		
            	}
            	else if(netype.equals("PRS50"))
            	{
            		packageName = prs50PackageName;            		
            	}
            	else if(netype.equals("SSU2000"))
            	{
            		packageName = ssu2000PackageName;            		
            	}
            	else if(netype.equals("TIMEPROVIDER"))
            	{
            		packageName = timeProviderPackageName;
            	}
            	else if(netype.equals("TIMEHUB"))
            	{
            		packageName = timeHubPackageName;
            	}
            	else if(netype.equals("TIMESOURCE 3x00"))
            	{
            		packageName = timeSourcePackageName;
            	}
            	else if(netype.equals("TIMESOURCE 3x50") || netype.equals("ePRTC"))
            	{
            		packageName = ts3x50PackageName;
            	}
            	else
            	{
            		packageName = basePackageName;
            	}
            }
        }
        Class lCommandClass = null;
        ICommand lCommandObject = null;
        // Fully qualified class name: the current prefix (ending in "commands.") followed by the
        // envelope address. For example, address "PassThroughCommand" with a current prefix of
        // "<pkg>.commands." gives "<pkg>.commands.PassThroughCommand".
        String lCommandAddress = new String(packageName +
                                            aMessageEnvelope.getAddress());
        try
        {
            // If loading fails for any reason, including an Error such as a failed static
            // initialiser, a ProtocolViolation is logged under a numbered source tag and the
            // envelope is dropped.
            lCommandClass = Class.forName(lCommandAddress);
            lCommandClass.toString();

        } catch (ClassNotFoundException cnfe)
        {

            DCILog.error("PDRouter:processCommandOnPDThread1",
                         "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + cnfe.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        } catch (Exception e)
        {
            DCILog.error("PDRouter:processCommandOnPDThread2",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + e.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        } catch (Error er)
        {
            DCILog.error("PDRouter:processCommandOnPDThread3",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + er.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        }
        try
        {
            // newInstance needs an accessible no-argument constructor. A loaded class that does
            // not implement ICommand fails the cast and is reported under tag 5; each failure
            // drops the envelope.
            lCommandObject = (ICommand) lCommandClass.newInstance();
        } catch (InstantiationException ie)
        {
            DCILog.error("PDRouter:processCommandOnPDThread4",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + ie.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        } catch (ClassCastException cce)
        {
            DCILog.error("PDRouter:processCommandOnPDThread5",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + cce.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        } catch (IllegalAccessException iae)
        {
            DCILog.error("PDRouter:processCommandOnPDThread6",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + iae.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        } catch (Exception e)
        {
            DCILog.error("PDRouter:processCommandOnPDThread7",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + e.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        } catch (Error er)
        {
            DCILog.error("PDRouter:processCommandOnPDThread8",
                                     "ProtocolViolation",
                         aMessageEnvelope.getAddress(), null, null);
            DCILog.debug("Message:  " + er.getMessage());
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
            return;
        }

        // Context for the command, looked up by key: "NetworkElement", "PDRouter" (so the command
        // can call back, for example update or setConnectionOpen) and "TID".
        IObjectMessage objectMessage = new ObjectMessage();
        objectMessage.setObject("NetworkElement", ne);
        objectMessage.setObject("PDRouter", this);
        objectMessage.setObject("TID", tid);
        try
        {
            // Exceptions thrown by the command are logged with their message, or a default text
            // when it is null. The stack trace goes to the log, and control returns to run for the
            // next command.
            lCommandObject.execute(aMessageEnvelope, objectMessage);
        } catch (Exception e)
        {
            String message = "Exception executing command";
            if(e.getMessage() != null)
            {
                message = e.getMessage();
            }
            DCILog.error("PDRouter::run", "InternalException", message,
                         null, null);
            DCILog.debug(e.toString());
            e.printStackTrace(Log.logData);
        }

        return;

    }

    /**
     * Retrieve the connection information stored in the router.
     *
     * @return IStringMessage
     */
    public IStringMessage getConnectionInfo()
    {
        return connectionInfo;
    }

    public void setConnectionInfo(IStringMessage aConnInfo)
    {
        connectionInfo = aConnInfo;
    }

    public INetworkElement getNetworkElement()
    {
        return ne;
    }

    public void setNetworkElement(INetworkElement aNE)
    {
        ne = aNE;
    }
    
    public void setTid(String atid)
    {
        tid = atid;
    }
    
    /**
     * Registers this router with DCILog. As noted in update, DCILog.sendError later calls update
     * while holding its own lock.
     */
    private void setLogReference()
    {
      DCILog.setRouter(this);  
    }

    public String getTid()
    {
    	return tid;
    }

    public boolean isConnectionOpen()
    {
    	return openConnection;
    }
    
    /**
     * Opening increments connNumber. Closing restores the base prefix, so the next command that
     * does not choose a type loads its class from the base package.
     */
    public void setConnectionOpen(boolean avalue)
    {
    	if(avalue == true)
    	{
    		connNumber++;
    	}
    	if (avalue == false)
    	{
    		packageName = basePackageName;    
    	}
    	openConnection = avalue;
    }
    
    public boolean isLogonRequired()
    {
    	return logonRequired;
    }
    
    public void setLogonRequired(boolean avalue)
    {
    	logonRequired = avalue;
    }
    
    public int getConnNumber()
    {
    	return connNumber;
    }
    
    public void setPRS50Serial(String astr)
    {
    	prs50Serial = astr;
    }
    
    public 
    String getPRS50Serial()
    {
    	return prs50Serial;
    }

}
