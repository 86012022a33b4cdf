/*
 * Serialises incoming messages for one device onto a worker thread named "PD Command Thread",
 * started by the constructor. addCommand appends to the queue and wakes the worker, which takes
 * messages in arrival order. A ScreenMessage request is answered by building an envelope from
 * ScreenMessages and passing it to the router's update. A TL1CommandMessage request is handed to a
 * ProcessAction scheduled 1.5 s later. shutdown sets terminate and wakes the worker so run
 * returns.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Timer;
import java.util.Vector;

public class ProcessCommand implements IOT21, Runnable {

	/**
	 * FIFO queue: Vector synchronises add and remove individually, and remove(0) in run takes the
	 * oldest entry.
	 */
	private Vector                      commands          = new Vector();
	private Thread                      theThread;
	private boolean                     runThread         = true;
  private INetworkElement             ne                = null;
  private IPDRouter                   pdRouter          = null;
  private IConnectionContext          connectionContext = null;
	boolean                             terminate         = false;

//	---------------------------------------------------------------------------------
  public ProcessCommand(IPDRouter arouter) {
  	pdRouter          = arouter;
  	// The network element is read once here and used for every screen message afterwards.
  	ne                = pdRouter.getNetworkElement();
  	connectionContext = ConnectionStateContext.getConnectionStateContext();

  	// Starting the thread here means addCommand can be called as soon as construction returns.
  	theThread = new Thread(this, "PD Command Thread");
  	theThread.start();
  }

//	---------------------------------------------------------------------------------
	public void run() {
		while (runThread) {
			// terminate is checked while the queue is empty; shutdown notifies, so a waiting thread
			// stops at once.
			while (commands.size() == 0) {
				synchronized (this) {
					try {
						// Rechecking the size under the lock matters: addCommand notifies inside
						// the same lock, so a command added after this check still wakes the wait.
						// The outer loop absorbs wakeups with nothing queued.
						if (commands.size() == 0 && !terminate)
							wait();
					} catch (InterruptedException e) {}
				}
				// Since the flag is only seen once the queue is empty, commands already queued at
				// shutdown are still processed first.
				if (terminate)
					return;
			}
	
			IStringMessage msg = (IStringMessage)commands.remove(0);
			
			String messid = msg.getMessageID();
			
			// Messages with any other ID are removed and dropped without effect.
			if (messid.equals("ScreenMessage"))
				processScreenMessage(msg);
			if (messid.equals("TL1CommandMessage")) {
				processTL1Command(msg);
		  }
		}
	}
  
// ---------------------------------------------------------------------------------
  public void addCommand(IStringMessage aStringMessage) {
		// The element is added before notifying; notify must run while holding this object's lock
		// or it throws IllegalMonitorStateException.
		commands.add(aStringMessage);
		
		synchronized (this) {
			notify();
		}
	}
//	---------------------------------------------------------------------------------
	public void processScreenMessage(IStringMessage asm) {
		String                              messagetype = asm.getString("MessageType");
		String                              aid         = asm.getString("AID");
		IMessageEnvelope                    lme         = null;
		
		ScreenMessages sm = new ScreenMessages(ne, aid, pdRouter, true);
		
		// Device-wide screens (alarm config, SNTP, system, status bar, logical view alarms) are
		// addressed by the connection name, and per-component screens by the message's AID. A type
		// matching no branch leaves lme null, and that null is what gets passed to update.
		if (messagetype.equals("AlarmConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.alarmConfig());
		}
		else if (messagetype.equals("CDMAConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.cdmaConfig());
		}
		else if (messagetype.equals("CDMAStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.cdmaStatus());
		}
		else if (messagetype.equals("CommConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.commConfig());
		}
		else if (messagetype.equals("GPSConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsConfig());
		}
		else if (messagetype.equals("GPSSatelliteTrackingMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsSateliteTracking());
		}
		else if (messagetype.equals("GPSStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.gpsStatus());
		}
		else if (messagetype.equals("InputConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.inputConfig());
		}
		else if (messagetype.equals("InputStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.inputStatus());
		}
		else if (messagetype.equals("LEDInfoMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.ledInfo());
		}
		else if (messagetype.equals("Output2048ConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.output2048Config());
		}
		else if (messagetype.equals("OutputAMIConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputAMIConfig());
		}
		else if (messagetype.equals("OutputCCConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputCCConfig());
		}
		else if (messagetype.equals("OutputStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputStatus());
		}
		else if (messagetype.equals("PortConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.portConfig());
		}
		else if (messagetype.equals("PortStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.portStatus());
		}
		else if (messagetype.equals("SNTPConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.sntpConfig());
		}
		else if (messagetype.equals("SystemConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemConfig());
		}
		else if (messagetype.equals("SystemInventoryMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemInventory());
		}
		else if (messagetype.equals("SystemStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.systemStatus());
		}
		else if (messagetype.equals("StatusBarMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.statusBar());
		}
		else if (messagetype.equals("LogicalViewAlarmMessage")) {
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.logicalViewAlarms());
		}
		
		// If the connection closed while the reply was built, the reply is discarded.
		if (pdRouter.isConnectionOpen()) {
			pdRouter.update(lme);
		}
	}
	
//	---------------------------------------------------------------------------------
	// Registers the command's listener after a short delay
	public void processTL1Command(IStringMessage acmd) {
		 // Each call creates its own Timer and ProcessAction, so every command's listener is
		 // registered about 1500 ms after that command was dequeued, independently of the others.
		 long shorttime = 1500;
		 
		 ProcessAction pa1 = new ProcessAction(pdRouter, acmd);
		 Timer timer1 = new Timer();
		 timer1.schedule(pa1, shorttime);
	}

	//---------------------------------------------------------------------------------------------	
	public void shutdown() {
		// Sets the flag and wakes the worker, which sees it in the wait loop in run.
		synchronized (this) {
			terminate = true;
			notify();
		}
	}

}
