/*
 * Runs one background thread that takes string messages queued by addCommand and handles them one
 * at a time, choosing the handler by message ID. Screen messages are turned into reply envelopes
 * built from ScreenMessages and passed to the router's update. TL1 command messages are handed to
 * ProcessAction tasks that run after a delay. The constructor starts the thread at once,
 * addCommand wakes it through this object's monitor, and shutdown sets terminate and wakes it so
 * it can exit. Messages with any other ID are removed from the queue and dropped.
 */
package com.telvenix.dci.ts3x50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.ProcessAction;

import java.util.Timer;
import java.util.Vector;

/**
 * this is the class which starts the threads that actually perform the TL1 commands received into the 
 * PDRouter
 */
public class ProcessCommand implements ITS3X50, Runnable{
	private Vector commands = new Vector();
	private Thread theThread;
	private boolean runThread = true;
	private INetworkElement ne = null;
	private IPDRouter pdRouter = null;
 	private IConnectionContext connectionContext =null;
 	CommonUtils utils = new CommonUtils();
 	boolean terminate = false;

	public ProcessCommand(IPDRouter arouter){
		pdRouter = arouter;
		ne = pdRouter.getNetworkElement();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		theThread = new Thread(this, "PD Command Thread");
		theThread.start();
	}

	public void run(){
		IStringMessage msg;
		String messid;
		while(runThread){
			if(commands.size()!=0){
				// Removing index 0 takes messages in the order addCommand queued them.
				msg = (IStringMessage)commands.remove(0);
				messid = msg.getMessageID();
				if(messid.equals("ScreenMessage"))
					processScreenMessage(msg,true);
				else if (messid.equals("ScreenMessageFalse"))
					processScreenMessage(msg,false);
				else if (messid.equals("TL1CommandMessage"))
					processTL1Command(msg);
			}
			else{
				synchronized(this){
					// The size is checked again inside the monitor, so a message added and
					// notified after the outer check is not missed by waiting. An interrupt ends
					// the wait quietly and the loop checks the queue again.
					if(commands.size() == 0 && !terminate)
					try{
						wait();
						}
					catch (InterruptedException ie){
					}
				}
				// terminate is checked only when the queue is empty, so commands already queued
				// are processed before the thread stops.
				if (terminate) break;
			}//not else
		} //while
	} //run

	public void addCommand(IStringMessage aStringMessage){
		// The message is added before notify, so the woken thread finds it waiting in the queue.
		commands.add(aStringMessage);
		synchronized(this){
			notify();
		}
	}

	/**
	 * The wait flag is passed to ScreenMessages only for the handlers that use sm; the logical
	 * view and summary branches build their own ScreenMessages with false.
	 */
	public void processScreenMessage(IStringMessage asm, boolean wait){
	
		IMessageEnvelope lme;
		String messagetype = asm.getString("MessageType");
		String aid = asm.getString("AID");
		lme = null;
		// Built from the message's AID and shared by every branch that handles a single port or
		// setting.
		ScreenMessages sm = new ScreenMessages(ne, aid, pdRouter, wait);

		// The envelope address depends on the type: system-wide views use the element's connection
		// name, per-port views use the AID, and the summary views use "GetData".
		if(messagetype.equals("StatusBarMessage")){
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.statusBar());
		}
		else if(messagetype.equals("AlarmConfigMessage")){
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.alarmConfig());
		}
		else if(messagetype.equals("InputAlarmConfigMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.InputAlarmConfig());
		}
		else if(messagetype.equals("CardAdminMessage")){
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.CardAdminConfig());
		}
		else if(messagetype.equals("EtherConfigMessage")){
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.EthernetConfig());
		}
		else if(messagetype.equals("LEDInfoMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.ledInfo());
		}
		else if(messagetype.equals("SystemInventoryMessage")){
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemInventory());
		}
		else if(messagetype.equals("SystemConfigMessage")){
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemConfig());
		}
		else if(messagetype.equals("LogicalViewConfigMessage")){

		   String optAid = "OPT-2";
           optAid = utils.getToken(1, pdRouter.getConnectionInfo().getString("PartNumber"), "-")+
           "-"+utils.getToken(2, pdRouter.getConnectionInfo().getString("PartNumber"), "-");
			// Logical view: one envelope holds eleven status entries, ten fixed AIDs and a last
			// optical output AID taken from OUT_LEN.
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			ScreenMessages scrMsgs = null;
			String connName = pdRouter.getConnectionInfo().getString("DevName");
			//GPS
			scrMsgs = new ScreenMessages(ne, "GPS",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//SPAN-A
			scrMsgs = new ScreenMessages(ne, "SPAN-A",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//SPAN-B
			scrMsgs = new ScreenMessages(ne, "SPAN-B",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//RO-A
			scrMsgs = new ScreenMessages(ne, "RO-A",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//RO-B
			scrMsgs = new ScreenMessages(ne, "RO-B",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//E1-A
			scrMsgs = new ScreenMessages(ne, "E1-A",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//E1-B
			scrMsgs = new ScreenMessages(ne, "E1-B",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//T1-A
			scrMsgs = new ScreenMessages(ne, "T1-A",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//T1-B
			scrMsgs = new ScreenMessages(ne, "T1-B",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			//OPT1
			scrMsgs = new ScreenMessages(ne, "OPT-1",  pdRouter,false);
			lme.addMessage(scrMsgs.logicalViewStatus());
			// the last optical output AID depends on the output count
		      String aidLength =pdRouter.getConnectionInfo().getString("OUT_LEN");
			  int intAid = 0;
			  // A missing or empty OUT_LEN leaves intAid at 0; a value that is not a number makes
			  // parseInt throw NumberFormatException.
			  if(aidLength!=null && !aidLength.equals("")){
				  intAid = Integer.parseInt(aidLength);
			  }
			  // Example: OUT_LEN "4" gives "OPT-4", while "2", "1" or an empty value gives
			  // "OPT-2".
			  if(intAid > 2){
			     optAid = "OPT-" +intAid;
			  }
			  else 
				  optAid = "OPT-2";
		
			 scrMsgs = new ScreenMessages(ne, optAid,  pdRouter,false);
			 lme.addMessage(scrMsgs.logicalViewStatus());
 
		}
		else if(messagetype.equals("OutputPortsSummary")){
			ScreenMessages scrMsgs = new ScreenMessages(ne, aid,  pdRouter,false);
			lme = MessagePool.getMessageEnvelope("GetData");
			lme.addMessage(scrMsgs.outputsSummary());
		}

		else if(messagetype.equals("OutputPortStatusMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputPortStatus());
		}

		else if(messagetype.equals("OptOutputPortsSummary")){
			ScreenMessages scrMsgs = new ScreenMessages(ne, aid,  pdRouter,false);
			lme = MessagePool.getMessageEnvelope("GetData");
			lme.addMessage(scrMsgs.optOutputsSummary());
		}

		else if(messagetype.equals("InputPortsSummary")){
			ScreenMessages scrMsgs = new ScreenMessages(ne, aid,  pdRouter,false);
			lme = MessagePool.getMessageEnvelope("GetData");
			lme.addMessage(scrMsgs.inputsSummary());
		}

		else if(messagetype.equals("InputPortStatusMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.inputPortStatus());
		}

		else if(messagetype.equals("GPSPortStatusMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsPortStatus());
		}	
		else if(messagetype.equals("GPSAntennaMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsAntennaData());
		}
		else if(messagetype.equals("GPSAlarmConfigMessage")){
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsAlarmConfig());
		}
		// The envelope is passed to update only while the router reports an open connection;
		// otherwise this reply is not sent.
		if(pdRouter.isConnectionOpen())
			pdRouter.update(lme);

	}

	public void processTL1Command(IStringMessage acmd){
		// Times are in milliseconds, as Timer.schedule expects.
		long shorttime=3000;
		long long1time=shorttime*5;   //15 seconds
		long long2time=25000;  //25 seconds
    	 // The same command goes to two ProcessAction tasks, each on its own Timer, one due after
    	 // 3 seconds and one after 15 seconds.
    	 ProcessAction pa1 = new ProcessAction(pdRouter, acmd);
    	 Timer timer1 = new Timer();
    	 timer1.schedule(pa1,shorttime);
    	 ProcessAction pa2 = new ProcessAction(pdRouter, acmd);
    	 Timer timer2 = new Timer();
    	 timer2.schedule(pa2,long1time);
	}


	public void shutdown(){
		// Setting the flag and then notifying wakes a thread blocked in wait; run stops only once
		// it finds the queue empty.
		terminate = true;
		synchronized(this){
			notify();
		}
	}
}
