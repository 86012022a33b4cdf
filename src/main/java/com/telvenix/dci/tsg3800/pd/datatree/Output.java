package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

public class Output
		  extends TSG3800DataEntity
		  implements ITSG3800,
		  IDataEntity {

	 private CommonData currentData = new CommonData();

	 private CommonUtils utils = null;
	 
	 private boolean alm = false;

	 private boolean initialized = false;

	 private boolean firstTime = true;

	 public Output() {
		  super();
		  connectionContext = ConnectionStateContext.getConnectionStateContext();
	 }


	 public int initializeData(String newAid, IPDRouter router) {
		  aid = newAid;
		  currentData.setAID(aid);
		  currentData.setAIDTYPE("OutputType");
		  pdRouter = router;
		  utils =     new CommonUtils(pdRouter);
		  return 0;
	 }

	 /**
	  * Nothing to refresh for this module.
	  */
	 public void refreshModule() {
		  return;
	 }


	 /**
	  * This method will return the AID and AID type to the User Interface.
	  * @param inAid 
	  */
	 public IStringMessage returnParmData(String inAid) {
		  IStringMessage lmsg = MessagePool.getStringMessage("OutputMessage");

			  lmsg.setString("AID", aid);
			  lmsg.setString("AidType", currentData.getAIDTYPE());
		  return lmsg;
	 }


	 /**
	  * This method will return STATUS information to the User Interface.
	 * @param inAid 
	  */
	 public IStringMessage returnStatusData(String inAid, boolean wait) {
		  IStringMessage lmsg = MessagePool.getStringMessage("OutputStatusMessage");
		  lmsg.setString("AID", aid);
		  lmsg.setString("AidType", currentData.getAIDTYPE());
		  return lmsg;
	 }

	 /**
	  * This method will return ALARM information to the User Interface.
	  * Blocks until the first alarm retrieval has been parsed.
	 * @param inAid 
	  */
	 public IStringMessage returnAlarmData(String  inAid) {
		  synchronized(this) {
			   while(alm == false) {
					try {
						 wait() ;
					}
					catch(InterruptedException e) {}
			   }
		  IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		  lalarm_data_msg.setString("AID", aid) ;
	lalarm_data_msg.setString("AidType", currentData.getAIDTYPE()) ;
		  lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		  lalarm_data_msg.setStringArray("StatusAlarm", currentData.getSALRM());
		  lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		  lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		  lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		  lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
		  return lalarm_data_msg ;
		  }
	 }

	 /**
	  * This method is overridden from the superclass to add the input and output fault LEDs.
	 * @param inAid 
	  */
	public IStringMessage returnLEDInfo(final String inAid) {
	
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		ledmsg.setString("Power","Green") ;
		INetworkElement ne = pdRouter.getNetworkElement();
		IStringMessage configinfo = ne.getInitialConfigInfo();
		String[] conaids = configinfo.getStringArray("AID");
		String[] status = configinfo.getStringArray("Status");
	
		for (int i=0;i<conaids.length;i++ ) {
			if (conaids[i].equals("FGA") && status[i].equals("OK")) {
				IStringMessage lmsg = ne.returnStatusData(conaids[i], false);
				String modstat = lmsg.getString("Status");
				if (modstat.equalsIgnoreCase("FAIL") || modstat.equalsIgnoreCase("DIS") ) {
					ledmsg.setString("InputFaultA", "Yellow");
				}
			}
			if (conaids[i].equals("FGB") && status[i].equals("OK")) {
				IStringMessage lmsg = ne.returnStatusData(conaids[i], false);
				String modstat = lmsg.getString("Status");
				if (modstat.equalsIgnoreCase("FAIL") || modstat.equalsIgnoreCase("DIS") ) {
					ledmsg.setString("InputFaultB", "Yellow");
				}
			}
			if (conaids[i].equals("CLKA") && status[i].equals("OK")) {
				IStringMessage lmsg = ne.returnStatusData(conaids[i], false);
				String modstat = lmsg.getString("Status");
				if (modstat.equalsIgnoreCase("FAIL") || modstat.equalsIgnoreCase("DIS") ) {
					ledmsg.setString("InputFaultA", "Yellow");
				}
			}
			if (conaids[i].equals("CLKB") && status[i].equals("OK")) {
				IStringMessage lmsg = ne.returnStatusData(conaids[i], false);
				String modstat = lmsg.getString("Status");
				if (modstat.equalsIgnoreCase("FAIL") || modstat.equalsIgnoreCase("DIS") ) {
					ledmsg.setString("InputFaultB", "Yellow");
				}
			}
		}           
	
	
		IStringMessage lmsg = ne.returnAlarmData(aid);
		String[] alrms = lmsg.getStringArray("StatusAlarm");
		for (int i=0;i<alrms.length;i++) {
			if (alrms[i] != null && alrms[i].equals("44")) {
				ledmsg.setString("OutputFault","Red");
			}
			// A null entry marks the end of the alarm list
			if (alrms[i] == null) {
				i = alrms.length;
			}
		}
		return ledmsg;
	}
	 
	 /**
	  * This method will set the data in the module based on the information
	  * that is in the UI Response Message for this module.
	  */
	 public void setDataFromRtrvCmd(IStringMessage respMsg) {

		  initialized = initialized || alm;

		  String lcommand = respMsg.getString("Command");

				   if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
											// Clear this alarm out so you dont get more alarms continuously.
						pdRouter.getNetworkElement().setAlarm(aid,"XX");
					}

		  ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		  currentData.reset();

		  if (lcommand.equals("AlarmNotification")) {
			   processEvent(respMsg);
			   utils.issueRtrvCommand("RTRV-ALM","");
		  }
		  if (lcommand.equals("EventNotification")) {
			   processEvent(respMsg);
		  }
		  if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			   synchronized(this) {
					lparser.parseRtrv_Alarm(respMsg);
					alm = true;
			   }
		  }

		  synchronized(this) {
			   notifyAll();
		  }
		  if (initialized) {
			   currentData.notifyUI(pdRouter);
			   if (firstTime) {
					IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "OutputStatusMessage");
					pdRouter.getNetworkElement().processCommand(lsm);
					firstTime = false;
			   }
		  }
	 }

	 /**
	  * This method updates the status timestamp once more than 25 seconds
	  * have passed since the last update.
	  */
	 public void refreshStatusData() {
		  long currentTime = System.currentTimeMillis();

		  if (currentTime > (statusTime + 25000)) {
			   statusTime = currentTime;
		  }
	 }

	 /**
	  * This method will handle module inserted and removed events.  A log event is
	  * written out and a NewAidMessage is sent to the router.
	  */
	 public void processEvent(IStringMessage respMsg) {

		  String condstr = utils.parseEventNotification(respMsg);
		  utils.getCondType(respMsg);

		  respMsg.getString("EventType");
		  if (condstr.startsWith("003")) {
					   DCILog.warning("Event Notification", "NewModule", aid, null, null);
					   IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
					   IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
					   lme.addMessage(lsm);
					   pdRouter.update(lme);
		  }
		  else
		  if (condstr.startsWith("004")) {
					   DCILog.warning("Event Notification", "ModuleRemoved", aid, null, null);
					   IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
					   IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
					   lme.addMessage(lsm);
					   pdRouter.update(lme);
		  }
	 }

}
