/*
 * Keeps a cached view of one OUT entity of aid type OutAMIType, filled from retrieval responses
 * and returned as pooled string messages. initializeData must be called first, as it builds the
 * CommonUtils that sends parameter and data retrievals. Every response passes through
 * setDataFromRtrvCmd, which resets the shared CommonData, parses into it with the AMI parameter
 * parser or the common data and alarm parsers, raises the alm, pout or dout flag and wakes all
 * waiting threads. The return methods wait on this object's monitor until their own flag is set,
 * then copy fields out of CommonData. processEvent handles event notifications by condition type,
 * re-requesting parameters, refreshing the module or logging.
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

public class OUTAMI3142000B00 extends OT21DataEntity implements IOT21, IDataEntity 
{
	
	/**
	 * The single store that the parser in setDataFromRtrvCmd writes and the three return methods
	 * read.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Null until initializeData sets it, so refreshModule, refreshStatusData and processEvent
	 * depend on that call.
	 */
	private CommonUtils utils = null;
	
	// flags recording whether rtrv alarm, rtrv prmtr out and
	// rtrv data out responses were received
	private boolean alm = false;
	/**
	 * alm and pout are only ever set to true, in setDataFromRtrvCmd, so after their first reply
	 * the matching readers return without waiting.
	 */
	private boolean pout = false;
	/**
	 * refreshStatusData sets this back to false each time it sends a data retrieval.
	 */
	private boolean dout = false;
	
	// flag set once all three responses have been received
    private boolean initialized = false;
	
	public OUTAMI3142000B00()
	{
		// connectionContext is inherited and read from the shared ConnectionStateContext.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter)
    {
    	aid = aaid;
    	this.currentData.setAID(aid);
    	this.currentData.setAIDTYPE("OutAMIType");		
    	this.pdRouter = arouter;
    	this.utils = new CommonUtils(this.pdRouter);
    	
    	// Parameters are requested immediately; the status request passes through
    	// refreshStatusData and its 25 second throttle.
    	this.utils.issueRtrvPrmtrCommand("OUT", aid);
    	
    	this.refreshStatusData();
    		
    	return 2;
    }
	
	@Override
	public void refreshModule() 
	{
		// Re-requests parameters every time, but status only once the 25 second window since the
		// last request has passed.
		this.utils.issueRtrvPrmtrCommand("OUT", aid);
		
		this.refreshStatusData();
	}

	@Override
	public IStringMessage returnParmData(String aaid) 
	{
		synchronized (this) 
		{
	    	// An interrupt is swallowed and the loop checks pout again; the method returns only
	    	// after a RTRV-PRMTR-OUT reply sets it.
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
    	// These AMI fields come from currentData as filled by parseRtrv_Prmtr_Out_AMI.
    	lmsg.setString("AMIAIS",currentData.getAMIAIS());
    	lmsg.setString("AMIBit",currentData.getAMIBIT());
    	lmsg.setStringArray("AMIComp",currentData.getAMICOMP());
    	lmsg.setString("AMICRC",currentData.getAMICRC());
    	lmsg.setString("AMIFraming",currentData.getAMIFRAMING());
    	lmsg.setString("AMISSM",currentData.getAMISSM());
    	lmsg.setStringArray("AMIState",currentData.getAMISTATE());
    	lmsg.setString("AMIZS",currentData.getAMIZS());
		
		
		return lmsg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) 
	{
		// When wait is true, a data retrieval may be sent and dout cleared, so the loop below
		// waits for that reply; when false, an earlier reply already marked by dout is returned.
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
	    	// Waits the same way until a RTRV-ALARM reply has set alm.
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
		
		// Evaluated before this message raises its flag, so the reply that completes the set does
		// not trigger notifyUI. Example: pout and dout true, then a RTRV-ALARM arrives;
		// initialized stays false, alm turns true, no UI notice; the next message sets initialized
		// and notifies.
		this.initialized = this.initialized || (pout && dout && alm);
		
		String parm = null;
                
        parm = arspmsg.getString("Parm1");

        
        // an empty Parm1 means the command name alone identifies the response
        
        String lcommand = null;
        // Example: Command "RTRV-DATA" and Parm1 "OUT" give "RTRV-DATA-OUT"; an empty Parm1 keeps
        // the bare command name.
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
	    	// parsed anew.
	    	this.pdRouter.getNetworkElement().setAlarm(aid, "XX");
	    }
		
		// A fresh parser per call, writing into the one currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,this.pdRouter);
		
		// clear the existing data before parsing
		
		this.currentData.reset();
		
		// Outside the chain below: an alarm notification only requests all alarms, whose
		// RTRV-ALARM reply arrives as a later message, and matches no branch below.
		if(lcommand.equals("AlarmNotification"))
		{
			this.utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}				
		// At most one parser runs per message, and the flag is raised after it, so a reader woken
		// by notifyAll finds the parsed data.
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
		    lparser.parseRtrv_Prmtr_Out_AMI(arspmsg);
		    pout = true;
		} 
		
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-OUT")) 
		{
		    lparser.parseRtrv_Data_Out(arspmsg);
		    dout = true;
		} 
		
		// Called for every message, even ones that changed no flag; readers still waiting on a
		// false flag sleep again.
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
    	// Example: statusTime 200000 and a call at 215000 sends nothing, since 215000 is not above
    	// 225000; a call at 230000 stores 230000, clears dout and sends the request.
    	long currentTime = System.currentTimeMillis();
    	
    	if(currentTime > statusTime + 25000L)
    	{
    		statusTime = currentTime;
    		// Clearing dout first makes returnStatusData wait for this new reply instead of
    		// returning an older one.
    		dout = false;
    		this.utils.issueRtrvDataCommand("OUT",aid);
    	}

    }
	
	/**
	 * Parses the event through utils, reads its condition type and dispatches: 107 and 165 to 174
	 * re-request parameters, 122 and 161 ask the network element to refresh this aid, 151 and 164
	 * only log, and any other code is ignored.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		this.utils.parseEventNotification(arspmsg);
		
		String condtype = this.utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// equals is called on condtype, so getCondType has to return a non-null string.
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
