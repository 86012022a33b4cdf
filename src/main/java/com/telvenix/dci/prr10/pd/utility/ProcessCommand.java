package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Timer;
import java.util.Vector;

/**
 * This object queues ScreenMessages and TL1CommandMessages and processes them in order on its own
 * thread.
 */

public class ProcessCommand implements IPRR10, Runnable {

	/**
	 * the vector is used to place newly received commands in the order received and then to allow
	 * the thread to process them one at a time in order.
	 */
	private Vector<IStringMessage> commands = new Vector<IStringMessage>();

	/**
	 * the thread object.
	 */
	private Thread theThread;

	/**
	 * used to control the thread operation.
	 */
	private boolean runThread = true;

	/**
	 * Instance of the NE in which the alarms may be updated
	 */
	private INetworkElement ne = null;

	private IPDRouter pdRouter = null;

	private IConnectionContext connectionContext = null;

	/**
	 * Only this flag ends the run loop, since nothing in the class clears runThread. It is read
	 * only after a wait returns, so shutdown must notify as well as set it.
	 */
	boolean terminate = false; // command to terminate properly...

	/**
	 * Constructor. Passes the PD object from which the NE is determined and starts the thread.
	 * 
	 * @param arouter
	 */

	public ProcessCommand(IPDRouter arouter) {

		this.pdRouter = arouter;

		ne = this.pdRouter.getNetworkElement();

		this.connectionContext = ConnectionStateContext.getConnectionStateContext();

		// The worker starts inside the constructor, so run may begin before the constructor
		// returns. All the fields it uses are assigned above.
		theThread = new Thread(this, "PD Command Thread");

		theThread.start();

	}

	/*
	 * The thread object main run() method
	 * 
	 * This will consume StringMessages Objects and process them based on what kind of messages
	 * they are. We ONLY react to ScreenMessage and TL1CommandMessage.
	 */
	public void run() {

		while (runThread == true) {

			// If there are action then handle them. If not then sleep this thread until
			// someone wakes us up after adding a new value

			while (commands.size() != 0) {

				// handle the command

				IStringMessage msg = commands.remove(0);

				// A message with any other ID is removed and dropped without a reply.
				String messid = msg.getMessageID();

				// handle the screen messages

				if (messid.equals("ScreenMessage")) {
					processScreenMessage(msg);
				}

				// handle the commands

				if (messid.equals("TL1CommandMessage")) {
					processTL1Command(msg);
				}

			}

			// the thread must WAIT for notification to wake up and
			// check for new commands

			synchronized (this) {
				try {
					// An interrupt ends the wait like a notify. The loop then checks terminate and
					// drains the queue again.
					if (commands.size() == 0 && !terminate)
						this.wait();
				} catch (InterruptedException e) {
				}
			}

			if (terminate)
				break;

		}

	}

	/*
	 * the addCommand will add the message to the vector and wake up the thread which should be run
	 * immediately.
	 */

	public void addCommand(IStringMessage aStringMessage) {

		// The Vector locks each add and remove itself. The notify afterward needs this object's
		// monitor, hence the synchronized block.
		commands.add(aStringMessage);

		// wakeup the thread
		synchronized (this) {
			this.notify();
		}

	}

	/**
	 * This method will process the screen message and build the matching screen message to send to
	 * the listeners.
	 * 
	 * @param asm
	 *            a StringMessage which names the screen message type and the aid.
	 */

	public void processScreenMessage(IStringMessage asm) {

		// first determine what the message was for

		String messagetype = asm.getString("MessageType");

		String aid = asm.getString("AID");

		IMessageEnvelope lme = null;

		ScreenMessages sm = new ScreenMessages(ne, aid, pdRouter, true);

		if (messagetype.equals("ControllerStatusMessage")) {
			// Controller status and the system-wide messages use an envelope keyed by the
			// connection name, and per-item messages are keyed by their aid. Nothing is sent
			// unless the router reports the connection open.
			lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			lme.addMessage(sm.controllerStatus());
		}

		else if (messagetype.equals("ControllerConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.controllerConfig());
		}

		else if (messagetype.equals("OscillatorStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.oscillatorStatus());
		}

		// the oscillator config request is answered with the status message

		else if (messagetype.equals("OscillatorConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.oscillatorStatus());
		}

		else if (messagetype.equals("LEDInfoMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.ledInfo());
		}

		else if (messagetype.equals("OutputStatusMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputStatus());
		}

		else if (messagetype.equals("OutputConfigMessage")) {
			lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(sm.outputConfig());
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

		// and send the message to the enterprise listeners

		if (pdRouter.isConnectionOpen())
			pdRouter.update(lme);

	}

	/**
	 * This method will be used to process a TL1CommandMessage. It schedules a ProcessAction that
	 * waits 1.5 seconds and then registers an RtrvListener for the command.
	 * 
	 * @param acmd
	 *            the TL1CommandMessage to respond to.
	 */

	public void processTL1Command(IStringMessage acmd) {

		long shorttime = 1500; // 1.5 seconds

		ProcessAction pa1 = new ProcessAction(pdRouter, acmd);

		// Each command gets a new Timer and fires after 1500 ms on that timer's thread. TL1
		// commands are therefore not serialized by this worker.
		Timer timer1 = new Timer();

		timer1.schedule(pa1, shorttime);

	} // processTL1Command

	public void shutdown() {
		terminate = true;
		// wake the thread so it sees the terminate flag
		synchronized (this) {
			this.notify();
		}
	}

} // ProcessCommand Class
