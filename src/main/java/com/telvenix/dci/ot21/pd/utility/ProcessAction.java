/*
 * Timer task holding one command message; when the timer fires it wraps the message in a new
 * RtrvListener and registers that with the connection context. ProcessCommand schedules one per
 * TL1 command to delay the registration. The context is fetched at construction, not when the task
 * runs.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.ot21.pd.listeners.RtrvListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.TimerTask;

public class ProcessAction extends TimerTask implements IOT21 {

	private IPDRouter           pdRouter          = null;
	private IConnectionContext  connectionContext = null;
	private IStringMessage      cmd               = null;

//	---------------------------------------------------------------------------------
  public ProcessAction(IPDRouter arouter, IStringMessage acmd) {
  	pdRouter          = arouter;
  	connectionContext = ConnectionStateContext.getConnectionStateContext();
  	cmd               = acmd;
  }

//	---------------------------------------------------------------------------------
  public void run() {
		 ITLListener llistener = new RtrvListener(cmd, pdRouter);
		 connectionContext.register(llistener);
	}
}
