/*
 * Runs one background worker thread, started by the constructor, that takes queued string messages
 * in arrival order and dispatches them by message ID. Screen messages are turned into content by
 * ScreenMessages and sent to the router as one envelope. TL1 command messages are handed to
 * ProcessAction tasks on timers. Callers and the worker share the commands queue and this object's
 * monitor: addCommand and shutdown notify it to wake a worker that is waiting on an empty queue.
 */
package com.telvenix.dci.timesource.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.ProcessAction;

import java.util.Timer;
import java.util.Vector;

public class ProcessCommand implements ITIMESOURCE, Runnable {
	/**
	 * Vector's own methods are synchronized, so callers can add and the worker can remove(0)
	 * without holding this object's lock.
	 */
	private Vector commands=new Vector();
	private Thread theThread;
	private boolean runThread=true;
	private INetworkElement ne=null;
	private IPDRouter pdRouter=null;
	private IConnectionContext connectionContext=null;
	CommonUtils utils=new CommonUtils();
	/**
	 * Set only by shutdown; the worker reads it after waking and then leaves run.
	 */
	boolean terminate=false;
	
	public ProcessCommand(IPDRouter arouter){
		pdRouter=arouter;
		ne=pdRouter.getNetworkElement();
		connectionContext=ConnectionStateContext.getConnectionStateContext();
	    // The thread starts inside the constructor, so commands added straight after construction
	    // are picked up.
	    theThread=new Thread(this, "PD Command Thread");
	    theThread.start();	
	}
	
	public void run(){
        IStringMessage msg;
        String messid;
        // Queued commands are drained before the terminate flag is looked at.
        while(runThread){
            if(commands.size() != 0){
                msg=(IStringMessage)commands.remove(0);
                messid=msg.getMessageID();
                // Messages with any other ID are removed from the queue and dropped.
                if(messid.equals("ScreenMessage")){
                    processScreenMessage(msg, true);
                }else if(messid.equals("ScreenMessageFalse")){
                	processScreenMessage(msg, false);
                }else if(messid.equals("TL1CommandMessage")){
                    processTL1Command(msg);
                }
                continue;
            }
            synchronized(this){
                // The emptiness check is repeated under the lock. If addCommand queued an item
                // after the check above, the worker skips the wait instead of sleeping on a notify
                // that already happened. An interrupt only sends the loop round again.
                if(commands.size() == 0 && !terminate)
                try{
                    wait();
                }
                catch(InterruptedException e){}
            }
            if(terminate){
                break;
            }
        }
	}
	
    /**
     * Can be called from any thread; the item is queued before the notify, so the woken worker
     * finds it.
     */
    public void addCommand(IStringMessage aStringMessage){
          commands.add(aStringMessage);
          synchronized(this){
              notify();
          }
      }
	
	/**
	 * The wait flag is only passed on to ScreenMessages. sm is built for every message type, even
	 * for the types below that use their own instance.
	 */
	public void processScreenMessage(IStringMessage asm, boolean wait){
		IMessageEnvelope lme=null;
		ScreenMessages sm=null;
		ScreenMessages scrMsgs=null;
		
		String messagetype=asm.getString("MessageType");
		String aid=asm.getString("AID");
		
		sm=new ScreenMessages(ne, aid, pdRouter, wait);
		
		// Envelopes for whole-device screens are keyed by the connection name, those for
		// single-port screens by the AID, and the port summaries use "GetData".
		if(messagetype.equals("StatusBarMessage")){
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.statusBar());
		}else if(messagetype.equals("AlarmConfigMessage")){
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.alarmConfig());
		}else if(messagetype.equals("InputAlarmConfigMessage")){
			lme=MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.InputAlarmConfig());
		}
		else if(messagetype.equals("CardAdminMessage")){
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.CardAdminConfig());
		}
		
		else if(messagetype.equals("EtherConfigMessage")){
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.EthernetConfig());
		}
		
		else if(messagetype.equals("LEDInfoMessage")){
			lme=MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.ledInfo());
		}else if(messagetype.equals("SystemInventoryMessage")){
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemInventory());
		}else if(messagetype.equals("SystemConfigMessage")){
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemConfig());
		}else if(messagetype.equals("LogicalViewConfigMessage")){
			String optAid="OPT-2";
			// Tokens 1 and 2 of the PartNumber value, split on "-", are joined again with "-" so
			// that they can be matched against prefixes such as "72060-04" below.
			String partnr=utils.getToken(1, pdRouter.getConnectionInfo().getString("PartNumber"), "-")+"-"+utils.getToken(2, pdRouter.getConnectionInfo().getString("PartNumber"), "-");
			lme=MessagePool.getMessageEnvelope(ne.getConnectionName());
			scrMsgs=null;
			String name=pdRouter.getConnectionInfo().getString("DevName");
			
			// Each port gets its own ScreenMessages, and its logical view status is appended to
			// the one shared envelope in this fixed order.
			scrMsgs=new ScreenMessages(ne, "GPS", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			scrMsgs=new ScreenMessages(ne, "SPAN-A", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			scrMsgs=new ScreenMessages(ne, "SPAN-B", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			// RO-A and RO-B are added only when DevName ends in 3000 or 3100; other devices skip
			// both.
			if(name.endsWith("3000") || name.endsWith("3100")){
				scrMsgs=new ScreenMessages(ne, "RO-A", pdRouter, false);
				lme.addMessage(scrMsgs.logicalViewStatus());
				
				scrMsgs=new ScreenMessages(ne, "RO-B", pdRouter, false);
				lme.addMessage(scrMsgs.logicalViewStatus());
			}
			
			scrMsgs=new ScreenMessages(ne, "E1-A", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			scrMsgs=new ScreenMessages(ne, "E1-B", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			
			scrMsgs=new ScreenMessages(ne, "T1-A", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			scrMsgs=new ScreenMessages(ne, "T1-B", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());    
			
			scrMsgs=new ScreenMessages(ne, "OPT-1", pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			
			// The last optical port is OPT-2 for part numbers that start with 72060-04 or
			// 72020-04, and OPT-8 for any other part number.
			if(partnr.startsWith("72060-04") || partnr.startsWith("72020-04")){
				optAid="OPT-2";
			}else{
				optAid="OPT-8";
			}
			
			scrMsgs=new ScreenMessages(ne, optAid, pdRouter, false);
			lme.addMessage(scrMsgs.logicalViewStatus());
		}else if(messagetype.equals("OutputPortsSummary")){
			scrMsgs=new ScreenMessages(ne, aid, pdRouter, false);
			lme=MessagePool.getMessageEnvelope("GetData");
			lme.addMessage(scrMsgs.outputsSummary());
		}else if(messagetype.equals("OutputPortStatusMessage")){
			lme=MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputPortStatus());
		}else if(messagetype.equals("OptOutputPortsSummary")){
			scrMsgs=new ScreenMessages(ne, aid, pdRouter, false);
			lme=MessagePool.getMessageEnvelope("GetData");
			lme.addMessage(scrMsgs.optOutputsSummary());
		}else if(messagetype.equals("InputPortsSummary")){
			scrMsgs=new ScreenMessages(ne, aid, pdRouter, false);
			lme=MessagePool.getMessageEnvelope("GetData");
			lme.addMessage(scrMsgs.inputsSummary());
		}else if(messagetype.equals("InputPortStatusMessage")){
			lme=MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.inputPortStatus());
			
		}else if(messagetype.equals("GPSPortStatusMessage")){
			lme=MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsPortStatus());
			
		}else if(messagetype.equals("GPSAntennaMessage")){
			lme=MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsAntennaData());			
		}
		// When the connection is closed, the built envelope is not sent.
		if(pdRouter.isConnectionOpen()){
			pdRouter.update(lme);
		}
	}
	
	/**
	 * Returns at once without running the command. Two separate ProcessAction tasks are made for
	 * the same message, and each is given its own Timer to run once: one after 3000 ms and one
	 * after 15000 ms.
	 */
	public void processTL1Command(IStringMessage acmd){
		final long shorttime=3000L;
		final long long1time=15000L;
		final long long2time=25000L;
		ProcessAction pa=new ProcessAction(pdRouter, acmd);
		Timer timer=new Timer();
		timer.schedule(pa, shorttime);
		ProcessAction pa1=new ProcessAction(pdRouter, acmd);
		Timer longTimer=new Timer();
		longTimer.schedule(pa1, long1time);
	}
	/**
	 * Returns without waiting for the worker thread to finish.
	 */
	public void shutdown(){
		terminate=true;
		synchronized(this){
			notify();
		}
	}
}
