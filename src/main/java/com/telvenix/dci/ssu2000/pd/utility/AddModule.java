package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Thread that, after a short delay, builds the module data for an AID
 * and sends it to the router.
 */
public class AddModule extends Thread implements ISSU2000
{
	private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

	private IPDRouter pdRouter = null;
	private INetworkElement ne = null;
	private String oldStatus = null;
	private String aid = null;

	public AddModule(IPDRouter arouter, INetworkElement ane, String astatus, String aaid)
	{
		pdRouter = arouter;
		ne = ane;
		oldStatus = astatus;
		aid = aaid;

		try
		{
			setName("AddModuleThread");
		}
		catch (SecurityException se)
		{
			// A failed rename is only printed; the thread still starts.
			System.out.println("  AddModule: "+se.getMessage());
		}
		// The thread starts from the constructor, after every field is set; creating an AddModule
		// is enough to run it.
		start();
	}

	/**
	* Invoked when the thread starts.
	*/
	@Override
	public void run()
	{
		try
		{
			// Waits 4 s (4000 ms) before building the module; an interrupt cuts the wait short and
			// the build still runs.
			sleep(4000);
		}
		catch (InterruptedException e)
		{}

		// request the full unit attributes
		IStringMessage config_msg = ne.buildModule(aid);

		// buildModule gives null when the connection closed while it waited.
		if (config_msg == null)
		{
			return;
		}

		// The status of the unit was null, so this is 
		// a new module getting installed
		if ((oldStatus == null) || (oldStatus.equalsIgnoreCase("")))
		{
			// send the IStringMessage to the Catcher to be proccessed
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			// A new module's envelope is named after the connection and its message marked
			// NewAidMessage; an existing one goes under its AID with the message ID unchanged.
			config_msg.setMessageID("NewAidMessage");
			lme.addMessage(config_msg);
			// If the connection is closed, the built message is dropped.
			if (pdRouter.isConnectionOpen())
			{
				pdRouter.update(lme);
			}
		}
		else // this is an existing module
		{
			// send the IStringMessage to the Catcher to be proccessed
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(aid);
			lme.addMessage(config_msg);
			if (pdRouter.isConnectionOpen())
			{
				pdRouter.update(lme);
			}
		}
	}

}
