/*
 * Keeps a cached view of one OUT entity of aid type Out2048Type, filled from retrieval responses
 * and handed out as pooled string messages. initializeData must run first, because it builds the
 * CommonUtils that sends parameter and data retrievals. Each response enters through
 * setDataFromRtrvCmd, which resets the shared CommonData, parses into it, raises the matching alm,
 * pout or dout flag and wakes every thread waiting on this object. The three return methods block
 * on that monitor until their own flag is set, then copy fields out of CommonData. Event
 * notifications go to processEvent, which re-requests parameters, refreshes the module or logs,
 * depending on the condition type.
 */
package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

public class OUT20483142000B00 extends OT21DataEntity implements IOT21, IDataEntity 
{
	
	/**
	 * Shared by the parser built in setDataFromRtrvCmd, which writes into it, and by the three
	 * return methods, which read from it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Stays null until initializeData runs, so refreshModule, refreshStatusData and processEvent
	 * all need that call first.
	 */
	private CommonUtils utils = null;
	
	// flags recording whether rtrv alarm, rtrv prmtr out and
	// rtrv data out responses were received
	private boolean alm = false;
	/**
	 * Only setDataFromRtrvCmd sets alm and pout, and nothing here clears them, so once true their
	 * readers stop waiting for good.
	 */
	private boolean pout = false;
	/**
	 * dout is the one flag that returns to false: refreshStatusData clears it when it sends a new
	 * data retrieval.
	 */
	private boolean dout = false;
	
	// flag set once all three responses have been received
    private boolean initialized = false;
	
	public OUT20483142000B00()
	{
		// connectionContext is an inherited field, taken from the shared ConnectionStateContext.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter)
    {
    	aid = aaid;
    	this.currentData.setAID(aid);
    	this.currentData.setAIDTYPE("Out2048Type");		
    	this.pdRouter = arouter;
    	this.utils = new CommonUtils(this.pdRouter);
    	
    	// Parameters are requested at once; the status request goes through refreshStatusData and
    	// so obeys its 25 second throttle even here.
    	this.utils.issueRtrvPrmtrCommand("OUT", aid);
    	
    	this.refreshStatusData();
    		
    	return 2;
    }
	
	@Override
	public void refreshModule() 
	{
		// Parameters are always re-requested, but status only if more than 25 seconds have passed
		// since the last status request.
		this.utils.issueRtrvPrmtrCommand("OUT", aid);
		
		this.refreshStatusData();
	}

	@Override
	public IStringMessage returnParmData(String aaid) 
	{
		synchronized (this) 
		{
	    	// An interrupt is caught and ignored, so the loop re-checks pout and keeps waiting; it
	    	// ends only after a RTRV-PRMTR-OUT reply sets pout and notifyAll wakes this thread.
	    	while(!pout) 
	    	{
	    		try	
	    		{
					wait();
				} 
	    		catch (InterruptedException e) 
	    		{
				}
	    	}
		}
		
    	IStringMessage lmsg = MessagePool.getStringMessage("OutMessage");
    	
    	lmsg.setString("AID",aid);
    	lmsg.setString("AIDType",currentData.getAIDTYPE());
    	lmsg.setString("Framing2048",currentData.getFRAMING2048());
    	lmsg.setStringArray("State2048",currentData.getSTATE2048());
		
		
		return lmsg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) 
	{
		// With wait true a new data retrieval may go out and clear dout, so the loop below blocks
		// for that reply; with false, an earlier reply already marked by dout is returned at once.
		if(wait)
    	{
    		this.refreshStatusData();
    	}
		
		synchronized (this) 
		{
	    	while(!dout) 
	    	{
	    		try	
	    		{
					wait();
				} 
	    		catch (InterruptedException e) 
	    		{
				}
	    	}
		}
		
		IStringMessage lmsg = MessagePool.getStringMessage("OutStatusMessage");
		
		lmsg.setString("AID",aid);
		lmsg.setString("AIDType",currentData.getAIDTYPE());
		lmsg.setString("OutPQL",currentData.getOUTPQL());
		lmsg.setString("OutSSMDesc",currentData.getOUTSSMDESC());
		lmsg.setStringArray("OutStatus",currentData.getOUTSTATUS());
		lmsg.setString("OutType",currentData.getOUTTYPE());	
		
		return lmsg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) 
	{
		synchronized (this) 
		{
	    	// Blocks the same way until a RTRV-ALARM reply has set alm.
	    	while(!alm) 
	    	{
	    		try	
	    		{
					wait();
				} 
	    		catch (InterruptedException e) 
	    		{
				}
	    	}
		}
		
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
    	
    	lalarm_data_msg.setString("AID", aid);
    	lalarm_data_msg.setString("AIDType", 	currentData.getAIDTYPE());
    	lalarm_data_msg.setStringArray("OccuranceDate",			currentData.getOCRDAT());
    	lalarm_data_msg.setStringArray("SAlarm",				currentData.getSALRM());
    	lalarm_data_msg.setStringArray("SAlarmName",			currentData.getSALRMNAME());
    	lalarm_data_msg.setStringArray("OccuranceTime",			currentData.getOCRTIM());
    	lalarm_data_msg.setStringArray("SNtfcncde",				currentData.getSNTFCNCDE());
    	lalarm_data_msg.setStringArray("SrvEff",				currentData.getSRVEFF());
    	lalarm_data_msg.setStringArray("SumStat",				currentData.getSUMSTAT());
    	lalarm_data_msg.setStringArray("Text",					currentData.getTEXT());
    		
    	return lalarm_data_msg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) 
	{
		
		// Uses the flags as they stood before this message, so the reply that completes the set
		// does not itself call notifyUI. Example: alm and pout are true and a RTRV-DATA-OUT
		// arrives; initialized stays false, dout becomes true, no notifyUI; the next message of
		// any kind sets initialized and notifies.
		this.initialized = this.initialized || (pout && dout && alm);
		
		String parm = null;
                
        parm = arspmsg.getString("Parm1");

        
        // an empty Parm1 means the command name alone identifies the response
        
        String lcommand = null;
        // Example: Command "RTRV-DATA" with Parm1 "OUT" gives "RTRV-DATA-OUT"; an empty Parm1
        // leaves the command name unchanged.
        if(parm.equals(""))
        {
        	lcommand = arspmsg.getString("Command");
        }
        else
        {
        	lcommand = arspmsg.getString("Command") + "-" + parm;
        }
		
		if (lcommand.equalsIgnoreCase("RTRV-ALARM"))
		{
	    	// The network element's alarm entry for this aid is set before the alarm list is
	    	// parsed again.
	    	this.pdRouter.getNetworkElement().setAlarm(aid, "XX");
	    }
		
		// A new parser each call, always writing into the same currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,this.pdRouter);
		
		// clear the existing data before parsing
		
		this.currentData.reset();
		
		// Separate from the chain below: an alarm notification only asks for a full alarm
		// retrieval, whose later RTRV-ALARM reply carries the data, and it then matches none of
		// the branches below.
		if(lcommand.equals("AlarmNotification"))
		{
			this.utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}
		// One parser runs per message, and its flag is raised after parsing, so a woken reader
		// finds the data already in currentData.
		if(lcommand.equals("EventNotification"))
		{
			this.processEvent(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-ALARM"))
		{
		    lparser.parseRtrv_Alarm(arspmsg);
		    alm = true;
		    
		} 		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUT")) 
		{
		    lparser.parseRtrv_Prmtr_Out_2048(arspmsg);
		    pout = true;
		} 

		
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-OUT")) 
		{
		    lparser.parseRtrv_Data_Out(arspmsg);
		    dout = true;
		} 
		
		// Runs for every message, including ones that set no flag; woken readers whose flag is
		// still false just wait again.
		synchronized (this)
	    {
			// several readers may wait on different flags
			this.notifyAll();
	    }
				
		if(initialized)
	    {	
			this.currentData.notifyUI(this.pdRouter);
	    }

	}
	
	public void refreshStatusData()
    {
    	// Example: statusTime 100000 and a call at 120000 sends nothing since 120000 is not above
    	// 125000; a call at 126000 sets statusTime to 126000, clears dout and sends the request.
    	long currentTime = System.currentTimeMillis();
    	
    	if(currentTime > statusTime + 25000L)
    	{
    		statusTime = currentTime;
    		// Clearing dout before sending makes returnStatusData wait for this request's reply,
    		// not an older one.
    		dout = false;
    		this.utils.issueRtrvDataCommand("OUT",aid);
    	}

    }
	
	/**
	 * Parses the event through utils, reads its condition type and dispatches: 107 and 165 to 174
	 * re-request parameters, 122 and 161 ask the network element to refresh this aid, 151 and 164
	 * only log, and other codes are ignored.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		this.utils.parseEventNotification(arspmsg);
		
		String condtype = this.utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// equals is called on condtype, so getCondType must return a non-null value here.
		if(condtype.equals("107"))		
		{	
			this.utils.issueRtrvPrmtrCommand("OUT", aid);

		}
		else if(condtype.equals("122"))
		{
			this.pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("151"))
		{
			//Restart
			DCILog.error("OUT2048:EventNotification", "Restart", null, null, null, this.pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("161"))
		{
			//System Reboot
			this.pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("164"))
		{
			//Cannot Create Semaphore
			DCILog.criticalError("OUT2048:EventNotification", "CannotCreateSemaphore", null, null, null, this.pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("165"))
		{
			//NEWCONTOSSM
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		
		else if(condtype.equals("166"))
		{
			//SYNCOSSMTOCONT
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("167"))
		{
			//SYNCINTFACE
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("168"))
		{
			//OSSMDIFFOPERATORSSM
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("169"))
		{
			//SNALARM
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("170"))
		{
			//NOCOMMONEQUIPRESOURCE
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("171"))
		{
			//NOOC3LNKATTRIB
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("172"))
		{
			//NOOC3LNKDST
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("173"))
		{
			//NOTACCPTD
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if(condtype.equals("174"))
		{
			//NOTRNSFRABL
			this.utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		
		
	}

}
