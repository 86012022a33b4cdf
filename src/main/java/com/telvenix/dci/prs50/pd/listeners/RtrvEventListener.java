package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.prs50.pd.commands.GetSystemEvents;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Retrieves the event log and passes its data to the requesting GetSystemEvents command.
 */

public class RtrvEventListener extends TLListener implements IPRS50 {
	
	private GetSystemEvents red =null;
	private String tid = null;

	/**
	 * The router and network element come from the object message. tl1Command_Message is never
	 * set, so the command is built from router values.
	 */
	public RtrvEventListener(GetSystemEvents ared, IObjectMessage aom){
		red = ared;
		pdRouter = (IPDRouter)aom.getObject("PDRouter");
		connNumber = pdRouter.getConnNumber();
		networkElement = (INetworkElement)aom.getObject("NetworkElement");
		listName = "RtrvEventListener";
		retryAttempts = 1;
		timer = new Timer(timeout*1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		// A response is claimed when its CTAG field is "COMPLD" (the PRS50 answers its event log
		// without a CTAG) or this listener's ctag; its Data goes to the requesting GetSystemEvents.
		String ctag = atl1rsp.getString("CTAG");
		if (ctag.equals("COMPLD") || ctag.equals(String.valueOf(this_ctag))){
			timer.stop();
			red.returnEventData(atl1rsp.getString("Data"));
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}
	public String getTLCommand(){
		// For example, TID T1 and serial S give "RTRV-EVENTLOG:T1:S:<ctag>::;". This is a local
		// variable, so the inherited tl1Command field stays unchanged.
		String tl1Command = "RTRV-EVENTLOG:"+pdRouter.getTid()+
		":"+pdRouter.getPRS50Serial()+":"+this_ctag+"::;";

		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
