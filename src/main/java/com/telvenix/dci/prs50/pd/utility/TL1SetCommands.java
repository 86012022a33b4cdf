/*
 * Turns a requested screen edit into TL1 set commands. The new value in msg is compared with the
 * current value in pd, and a command is built only when isStringDifferent reports a change. A
 * change creates a TL1CommandMessage aimed at the router's PRS50 serial, wraps it in a listener
 * and registers it with the shared connection context. After a two-second pause a RTRV-FWVER
 * retrieval follows. setDat builds that retrieval itself and only while the connection is open,
 * whereas setName always issues it through CommonUtils.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.prs50.pd.listeners.RtrvFWVerListener;
import com.telvenix.dci.prs50.pd.listeners.SetListener;
import com.telvenix.dci.prs50.pd.listeners.SetNameListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

public class TL1SetCommands implements IPRS50 {
    private IPDRouter router = null;
    private String tid = null;
    private INetworkElement ne = null;
    private IConnectionContext connectionContext = null;
    private CommonUtils utils = null;
	private int allIndex = -1;
	private String allAids[] = null;

public TL1SetCommands(INetworkElement ane,IPDRouter arouter)
{
	connectionContext = ConnectionStateContext.getConnectionStateContext();
	router = arouter;
	// The TID is cached once here; the set commands use this cached value.
	tid = router.getTid();
	ne = ane;
    utils = new CommonUtils(router);
}//end ctor

public void setDat(IStringMessage msg, IStringMessage pd)
{
	boolean change = false;

	// Only the Time key is compared; Date values in msg and pd play no part.
	String newTime = msg.getString("Time");
	String oldTime = pd.getString("Time");
	if(isStringDifferent(newTime,oldTime))
		change = true;

	if(change)
	{
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command","SET-TIME");
		ltl_msg.setString("TID",tid);
		ltl_msg.setString("AID",router.getPRS50Serial());
		ltl_msg.setString("Parm1",newTime);
		ITLListener ltl_listener = new SetListener(ltl_msg,router);
		// The SET-TIME command is handed on solely by registering its listener with the shared
		// connection context.
		connectionContext.register(ltl_listener);

		if(router.isConnectionOpen())
		{
			try
			{
				// This blocks the calling thread for two seconds; an interrupt is swallowed, and
				// the retrieval is then built early.
				Thread.sleep(2000);
			}
			catch(InterruptedException ie){}

			// This local shadows the field, so the retrieval uses the router's current TID rather
			// than the one cached at construction.
			String tid = router.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command","RTRV-FWVER");
			lmsg.setString("TID",tid);
			lmsg.setString("AID",router.getPRS50Serial());
			ITLListener llistener = new RtrvFWVerListener(lmsg,router);
			connectionContext.register(llistener);
		}
	}
}//end setDat

public void setName(IStringMessage msg, IStringMessage pd)
{
	boolean change = false;

	String newName = msg.getString("Name");
	String oldName = pd.getString("Name");
	if(isStringDifferent(newName,oldName))
		change = true;

	if(change)
	{
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command","SET-TID");
		ltl_msg.setString("TID",tid);
		ltl_msg.setString("AID",router.getPRS50Serial());
		ltl_msg.setString("Parm1",newName);
		ITLListener ltl_listener = new SetNameListener(ltl_msg,router);
		connectionContext.register(ltl_listener);

		// Unlike setDat, there is no connection-open check, so the pause and retrieval happen
		// whenever the name changed.
		try
		{
			Thread.sleep(2000);
		}
		catch(InterruptedException ie){}

		// CommonUtils was built with the router, so it can issue the retrieval without the message
		// being assembled here.
		utils.issueRtrvCommand("RTRV-FWVER");
	}
}//end setName

/**
 * Compares case-insensitively: ("ABC","abc") gives false, ("x",null) gives true, and (null,"x")
 * and (null,null) both give false, so clearing a value never counts as a change.
 */
private boolean isStringDifferent(String anew, String aold)
{
	boolean comp = false;
	if(anew!=null&&aold==null)
		comp = true;
	if(anew==null&&aold!=null)
		comp = false;
	if(anew!=null&&aold!=null)
		if(!anew.equalsIgnoreCase(aold))
			comp = true;
	return comp;
}//end isStringDifferent

/**
 * Returns true when at least one of the nine values is non-null and non-empty; for example, all
 * null except p9 = "" gives false, while p4 = "1" gives true.
 */
private boolean notAllEmptyParms(String p1,String p2,String p3,String p4,String p5,String p6,String p7,String p8,String p9)
{
	boolean notempty = false;
	if(p1!=null&&!p1.equals(""))
    	notempty = true;
	if(p2!=null&&!p2.equals(""))
    	notempty = true;
	if(p3!=null&&!p3.equals(""))
    	notempty = true;
	if(p4!=null&&!p4.equals(""))
    	notempty = true;
	if(p5!=null&&!p5.equals(""))
    	notempty = true;
	if(p6!=null&&!p6.equals(""))
    	notempty = true;
	if(p7!=null&&!p7.equals(""))
    	notempty = true;
	if(p8!=null&&!p8.equals(""))
    	notempty = true;
	if(p9!=null&&!p9.equals(""))
    	notempty = true;
	return notempty;
}//end notAllEmptyParms

}//end class
