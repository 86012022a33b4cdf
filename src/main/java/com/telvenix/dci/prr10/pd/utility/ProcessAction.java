/*
 * When its timer fires, wraps the held TL1 command and router in a new RtrvListener and registers
 * it with the connection state context; ProcessCommand schedules one such task per
 * TL1CommandMessage, 1.5 seconds after dequeuing it.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.prr10.pd.listeners.RtrvListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.TimerTask;

/**
 * Timer task that registers an RtrvListener for the given command with the connection context.
 */

public class ProcessAction extends TimerTask implements IPRR10 {

	private IPDRouter pdRouter = null;

	private IConnectionContext connectionContext = null;

	private IStringMessage cmd = null;

	public ProcessAction(IPDRouter arouter, IStringMessage acmd) {

		this.pdRouter = arouter;

		// Looked up once at construction, so run registers with whichever context was current
		// then, not when the timer fires.
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		this.cmd = acmd;
	}

	public void run() {

		ITLListener llistener = new RtrvListener(cmd, this.pdRouter);

		this.connectionContext.register(llistener);

	}

} // ProcessAction Class
