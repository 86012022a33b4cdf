/*
 * Keeps system-level alarm and alarm-attribute data for a network element and serves it to
 * blocking readers. initializeData stores the router and AID, sets the RTRV-EQPT countdown from
 * NetworkElement support, and registers an RtrvAlarmListener for RTRV-ALM. Retrieval responses and
 * notifications come back through setDataFromRtrvCmd, which clears and refills the shared
 * CommonData, updates the readiness flags and calls notifyAll. returnAlarmData and returnParmData
 * wait on this object's monitor until alm is set, and returnStatusData waits for both attr and
 * alm.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

/**
 * @Concrete data Class
 * 
 *           This class is used to keep all the Alarm related processing methods.
 */
public class THSystem extends THDataEntity implements ITIMEHUB5500, IDataEntity {

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean ref = false;
	private boolean ver = false;
	private boolean netype = false;
	private boolean conf = false;
	private boolean delay = false;
	private boolean dateTime = false;
	private boolean initialized = false;
	private boolean refreshMon = true;
	private boolean attr = false;
	private boolean secu = false;
	String attrnum=null;
	
	/**
	 * These are countdowns of expected responses. Each RTRV-EQPT response lowers max_alm_cmd, and
	 * each RTRV-CMD-SECU response lowers max_secu_cmd. When a countdown reaches zero, its
	 * readiness flags are set.
	 */
	int max_alm_cmd = 95, max_secu_cmd = 34;
	int num_of_cmd = 0 ;
	
	private NetworkElement ne;
	 
	int num_of_events = 0 ;

	/**
	 * Default Constructor.
	 */
	public THSystem() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * initializeData The method called from System Manager which initializes
	 * the data model of this PD and registers the alarm retrieval listener.
	 * 
	 * @param aAid
	 * @param aRouter
	 */

	@SuppressWarnings("static-access")
	public int initializeData(String aAid, IPDRouter aRouter) {
		pdRouter = aRouter;
		aid = aAid;
		currentData.setAID(aid);
		
		ne = (NetworkElement)aRouter.getNetworkElement();
		// When the element is not supported, only 93 RTRV-EQPT responses are counted before attr
		// and alm are set, instead of 95.
		if(!ne.isSupported())
			max_alm_cmd = 93;
		
		utils = new CommonUtils(pdRouter);
		
		IStringMessage lalarm_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
		lalarm_msg.setString("Command", "RTRV-ALM");
		lalarm_msg.setString("TID", "");
		lalarm_msg.setString("AID", "");
	   
		// The RTRV-ALM response handled in setDataFromRtrvCmd is what sets alm and releases the
		// alarm readers.
		ITLListener lalarm_listener = new RtrvAlarmListener(lalarm_msg, pdRouter);
		connectionContext.register(lalarm_listener);
	   
	// wait		
	try {
				// The thread sleeps six seconds before reporting success, and an interrupt only
				// shortens the pause.
				Thread.sleep(6000);
			} catch (InterruptedException ee) {
				
			}
			return 0;
		}

	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#refreshModule()
	 */
	public void refreshModule() {
	
		
	}
	
	/**
	 * Returns The Message from the Node PD Model
	 * 
	 * @param aAid The AID string corresponding to the Consolidated Message.
	 */
	public IStringMessage returnParmData(String aAid) {
//		 block till alarm data is available
		synchronized (this) {
			// notifyAll wakes this reader for every processed response, so alm is checked again
			// after each wakeup. An interrupt is swallowed and the reader keeps waiting.
			while (alm == false) {
				try {
					this.wait();
				} catch (InterruptedException ie) { }
			}
		}
		
		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("EventsAndAlarmsMessage");
		
		// Every array is read from currentData, so the message reflects whatever the most recent
		// response parsed into it.
		lalarm_data_msg.setStringArray("StatusAlarmAid",
				currentData.getAid());
		lalarm_data_msg.setStringArray("NotificationCode",
				currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ConditionType",
				currentData.getCONDType());
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("ConditionString",
				currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("Date",
				currentData.getDate());
		lalarm_data_msg.setStringArray("Time",
				currentData.getTIME());
		
		return lalarm_data_msg;
	}

	/**
	 * Returns The Message for Shelf Level Config Monitors from the Node PD Model
	 * 
	 */
	public IStringMessage returnStatusData(String aAid, boolean refresh) {
		// The counter wraps to 0 once it passes 33.
		if (num_of_cmd > 33) 
			num_of_cmd = 0;
		
//		 block till status data is available
		synchronized (this) {
			// attr is set only when the RTRV-EQPT countdown reaches zero, and an RTRV-CMD-SECU
			// response clears it again, so this reader can wait through a security pass.
			while (attr == false || alm==false) {
				try {
					this.wait();
				} catch (InterruptedException ie) { }
			}
		}
		
		IStringMessage lmsg = MessagePool.getStringMessage("AlarmConfigMessage");
		lmsg.setString("AID", aid);
		
		// The loop runs down to 0 inclusive, so 94 gives 95 entries and 92 gives 93, matching the
		// starting values of max_alm_cmd.
		if(ne.isSupported()){
             num_of_events = 94;
		}
		else{
			num_of_events = 92;
		}
				
		while(num_of_events >= 0){
			// AlarmAttrId is keyed by index, while the other three keys use the id stored at that
			// index. For example, index 0 holding id X gives AlarmAttrId0 and AlarmAttrAidX.
			String id = currentData.getALARM_ATTR_ID(num_of_events);
			lmsg.setString("AlarmAttrAid" + id, currentData.getALARM_ATTR_AID(id));
			lmsg.setString("AlarmAttrId" + num_of_events, currentData.getALARM_ATTR_ID(num_of_events));
			lmsg.setString("AlarmAttrLevel" + id, currentData.getALARM_ATTR_LEVEL(id));
			lmsg.setString("AlarmAttrLog" +id, currentData.getALARM_ATTR_LOG(id));
			num_of_events = num_of_events - 1;
		} 
		return lmsg;
	}
	
	public IStringMessage returnLEDInfo(String aAid) {
		return null;
	}
	/**
	 * Returns The Alarm Message for the Monitored Entity.
	 * 
	 * @param aAid
	 *            The AID String corresponding to the AlarmMessage.
	 */
	public IStringMessage returnAlarmData(String aAid) {
//		 block till alarm data is available
		synchronized (this) {
			while (alm == false) {
				try {
					this.wait();
				} catch (InterruptedException ie) { }
			}
		}
		
		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		// The AID field carries the entity's stored aid, not the aAid argument.
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("StatusAlarmAid",
				currentData.getSALRMAID());
		lalarm_data_msg.setStringArray("StatusNtfcncde",
				currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusCondType",
				currentData.getSCONDTYPE());
		lalarm_data_msg.setStringArray("StatusCondScr",
				currentData.getSCONDSCR());

		return lalarm_data_msg;
	}

	public void setDataFromRtrvCmd(IStringMessage aRspmsg) {
		// Here secu is also required, and only the flags left by earlier calls count. The check
		// after the dispatch drops secu, so either path can latch initialized.
		initialized = initialized || (alm && attr &&  secu );

		String lcommand = aRspmsg.getString("Command");
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, this.currentData, pdRouter);

		// currentData is cleared for every response, notifications included, before any branch
		// runs.
		currentData.reset();
		
		// An alarm notification registers a fresh RTRV-ALM listener, so the full alarm list is
		// retrieved again.
		if (lcommand.equals("AlarmNotification")) {
			String condStr = utils.parseEventNotification(aRspmsg);
			utils.getCondType(aRspmsg);
			aRspmsg.getString("EventType");

			if (condStr.indexOf("IS UNEQUIPPED") >= 0) {
				MessagePool.getStringMessage("TL1CommandMessage");

			}
			
			IStringMessage lalarm_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
			lalarm_msg.setString("Command", "RTRV-ALM");
			lalarm_msg.setString("TID", "");
			lalarm_msg.setString("AID", "");
			  			   
			ITLListener lalarm_listener = new RtrvAlarmListener(lalarm_msg, pdRouter);
			connectionContext.register(lalarm_listener);
			
		} else if (lcommand.equals("EventNotification")) {
			processEvent(aRspmsg);
			
		} else if (lcommand.equalsIgnoreCase("RTRV-NETYPE")){
			netype=true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-ALM")){
			lparser.parseRtrv_Alarm_All(aRspmsg);
			alm = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			// For a supported element starting at 95, the 95th RTRV-EQPT response brings the count
			// to 0 and sets attr and alm. Every further response keeps it at or below zero and
			// sets them again.
			max_alm_cmd--;
			lparser.parseRtrv_Attr(aRspmsg);
			if ( max_alm_cmd <= 0 ){
	            attr = true;
	            alm = true;
				}
			secu=false;
		} else if (lcommand.equalsIgnoreCase("RTRV-CMD-SECU")) {
			// After 34 responses secu becomes true. Clearing attr blocks returnStatusData until a
			// later RTRV-EQPT response sets attr again, which happens once max_alm_cmd is already
			// at or below zero.
			lparser.parseRtrv_cmd_secu(aRspmsg);
			max_secu_cmd--;
			if ( max_secu_cmd <= 0)
				 secu = true;
			attr=false;
	  } else	if (lcommand.equalsIgnoreCase("RTRV-USER")) {
	  } else if (lcommand.equalsIgnoreCase("RTRV-TH")) {
		}
		 
		synchronized (this) {
			// The alarm and status readers wait on different flags, so every waiter is woken.
			this.notifyAll();
		}
		
		// Once attr and alm are both true, every later response pushes currentData to the UI.
		initialized = initialized ||  (attr && alm);
		if(initialized)
			currentData.notifyUI(pdRouter);
	    }

	public void refreshStatusData() {

		System.currentTimeMillis();
	}

	public void refreshMonitorConfigData() {

	}
	
	/**
	 * EventNotification responses are routed here, and the condition type comes from
	 * CommonUtils.getCondType.
	 */
	public void processEvent(IStringMessage aMessage){
		
		utils.parseEventNotification(aMessage);
		String lcond_type = utils.getCondType(aMessage);
		aMessage.getString("EventType");
		if(lcond_type.equals("CMDCHG")){
			
			
		}else if(lcond_type.equals("ALMCHG")){
			
		}
		
	}
}
