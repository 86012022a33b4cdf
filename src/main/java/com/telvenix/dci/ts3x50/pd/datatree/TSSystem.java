/*
 * Keeps the system data for one network element in a single CommonData record, filled from TL1
 * retrieve responses and read back as string messages. setDataFromRtrvCmd resets the record,
 * parses the response according to its Command field, sets the attr flag and wakes a waiter on
 * this object's monitor. returnParmData and returnStatusData block on that monitor until attr is
 * true, then copy fields out of the record. initializeData has to run first, because the parser,
 * the router and the AID written into every reply all come from it.
 */
package com.telvenix.dci.ts3x50.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.utility.ParseTL1Rtrv;

public class TSSystem extends TSDataEntity implements ITS3X50, IDataEntity
{ 
	/**
	 * Shared by the parser and every reader; it is reset at the start of each retrieve parse, so
	 * values from an earlier response do not carry over.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean initialized = false;
	int num_of_cmd = 0;
	int num_of_events = 0;
	/**
	 * Set true after an RTRV-EQPT or RTRV-REF-STATUS response has been parsed and never set back
	 * to false in this class, so once set, later reads return at once with whatever the record
	 * holds.
	 */
	private boolean attr =false;
	

	public TSSystem()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Writes the AID into both this entity and the record, keeps the router for parsing and UI
	 * updates, and always returns 0.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		return 0;
	}

	
	

	public void refreshModule()
	{

		

	}

	public IStringMessage returnParmData(String aaid)
            {	
		
		
		
		// block until the retrieve data has arrived
		synchronized (this)
		{
			// The flag is checked again after each wake-up, and an interrupt is swallowed, so the
			// loop keeps waiting until a parse has set attr.
			while (!attr)
			{
				try
				{
					this.wait();
				} catch (InterruptedException e)
				{
				}
			}
		}
		
		IStringMessage lmsg = MessagePool.getStringMessage("EtherConfigMessage");
		// Uses the stored AID, whereas returnStatusData puts the caller's aaid into its message.
		lmsg.setString("AID", aid);
		lmsg.setStringArray("Inactivity Timer", currentData.getINAVTIV_TIMER());
		lmsg.setStringArray("Network Element IP", currentData.getNE_IP());
		lmsg.setStringArray("Default Gateway IP", currentData.getDEFAULT_GATEWAY_IP());
		lmsg.setStringArray("Subnetwork Network IP", currentData.getSUB_NE_IP());
		lmsg.setStringArray("Primary IP Address", currentData.getPRI_IP());
		lmsg.setStringArray("Primary Port", currentData.getPRI_PORT());
		lmsg.setStringArray("Secondary IP Address", currentData.getSEC_IP());
		lmsg.setStringArray("Secondary Port", currentData.getSEC_PORT());		
		
		
		
		return lmsg;

	}
	
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		
		
		
		synchronized (this)
		{
			while (!attr)
			{
				try
				{
					this.wait();
				} catch (InterruptedException e)
				{
				}
			}
		}
		
		
		IStringMessage lmsg = MessagePool.getStringMessage("AlarmConfigMessage");
		
		// The reply carries the caller's aaid, not the AID given to initializeData.
		lmsg.setString("AID", aaid);
		lmsg.setStringArray("AlarmAttrAid", currentData.getALARM_ATTR_AID());
		lmsg.setStringArray("ALARM", currentData.getALARM_ATTR_ALARM());
		lmsg.setStringArray("time", currentData.getALARM_ATTR_TIME());
		lmsg.setStringArray("Sev1", currentData.getALARM_ATTR_SEV1());
		lmsg.setStringArray("Sev2", currentData.getALARM_ATTR_SEV2());
		lmsg.setStringArray("ServiceAffecting1", currentData.getALARM_ATTR_SEVAFF1());
		lmsg.setStringArray("ServiceAffecting2", currentData.getALARM_ATTR_SEVAFF2());	
		return lmsg;
		
	}

	
	
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		return null;

	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
            {
                // Unlike the two readers above, this does not wait on attr, so it reads the record
                // in whatever state it is at the time of the call.
                com.telvenix.dci.sm.messaging.IStringMessage lmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("CardAdminMessage");
                lmsg.setString("Freq", currentData.getROFREQ());
                lmsg.setString("AlmCond", currentData.getAlmCond());
		return  lmsg;
	}

    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        String lcommand = arspmsg.getString("Command");

        // The parser writes straight into currentData, the same record the readers copy from.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // The reset comes before the command check, so an unrecognised command still clears the
        // record and leaves attr as it was.
        currentData.reset();
        // One RTRV-EQPT response feeds three parsers: alarm attributes, Ethernet settings and card
        // admin fields.
        if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
            lparser.parseRtrv_AlarmConfig(arspmsg);
            lparser.parseRtrv_EthernetConfig(arspmsg);
            lparser.parseRtrv_CardAdmin(arspmsg);
            attr = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-REF-STATUS")) {
            lparser.parseRtrv_Ref_Status(arspmsg);
            attr = true;
        }
        // notify has to be called while holding this object's monitor, the one the readers wait
        // on; it is called even when the command was not recognised.
        synchronized (this) {
            notify();
        }
        // Once attr has been set, the UI is notified after every later call, including calls with
        // an unrecognised command.
        if (attr) {
            currentData.notifyUI(pdRouter);
        }
    }

	
	
	
}
