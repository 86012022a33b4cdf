/*
 * Keeps a CommonData snapshot for one GPS receiver. Retrieve commands go out through CommonUtils,
 * and their responses come back into setDataFromRtrvCmd, which resets the snapshot and parses into
 * it. initializeData must run first, because it sets the router and utils that every other method
 * uses. returnStatusData and returnAlarmData block on this object's monitor until
 * setDataFromRtrvCmd has set craft or alm and called notify. Notifications trigger new retrieves,
 * and after the first equipment or status response each update is pushed to the UI.
 */
package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ParseTL1Rtrv;

public class GPS extends TSDataEntity implements ITIMESOURCE, IDataEntity {

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	/**
	 * Set only by an RTRV-ALM-ALL response and never cleared, so returnAlarmData blocks only until
	 * the first such response arrives.
	 */
	private boolean alm = false;
	private boolean initialized = false;
	/**
	 * Set by an RTRV-EQPT or RTRV-GPS-STAT response and never cleared here, so returnStatusData
	 * blocks only until the first of those arrives.
	 */
	private boolean craft = false;
	private boolean  stats = false;

	public GPS() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("GPSType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// Both responses arrive later through setDataFromRtrvCmd, and either one sets craft.
		utils.issueRtrvCommand("RTRV-GPS-STAT", aid);
		utils.issueRtrvCommand("RTRV-EQPT", aid);

		return 0;
	}

	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-GPS-STAT", "");
	}

	public IStringMessage returnParmData(String aaid) {
		IStringMessage lmsg = MessagePool
				.getStringMessage("GPSAntennaMessage");
		
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("AntennaLength", currentData.getANTENNA_LENGTH());
		lmsg.setString("AntennaMask", currentData.getANTENNA_MASK());
		lmsg.setString("AntennaMode", currentData.getANTENNA_MODE());
		lmsg.setString("AntennaLatitude", currentData.getANTENNA_LATITUDE());
		lmsg.setString("AntennaLongitude", currentData.getANTENNA_LONGITUDE());
		lmsg.setString("AntennaElevation", currentData.getANTENNA_ELEVATION());
		lmsg.setString("Device", currentData.getDeviceType());

		return lmsg;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if (wait) {
			// refreshStatusData may skip the request because of its 25 s throttle, and craft stays
			// true once set, so the wait below can pass on cached data.
			refreshStatusData();
		}

		// wait for any outstanding notifications
		synchronized (this) {
			while (!craft) {
				try {
					// An interrupt is swallowed and the loop rechecks craft, so only a response
					// ends this wait.
					wait();
				} catch (InterruptedException e) {
					// just display the data we have
				}
			}
		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("GPSPortStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Latitude", currentData.getGPS_LATITUDE());
		lmsg.setString("Longitude", currentData.getGPS_LONGITUDE());
		lmsg.setString("Altitude", currentData.getGPS_ALTITUDE());
		lmsg.setString("UTC", currentData.getGPS_UTC());
		lmsg.setString("Mode", currentData.getGPS_MODE());
		lmsg.setString("Merit", currentData.getGPS_MERIT());
		lmsg.setString("Success", currentData.getGPS_SUCCESS());
		lmsg.setStringArray("SatelliteId", currentData.getGPS_SATID());
		lmsg.setStringArray("InUse", currentData.getGPS_INUSE());
		lmsg.setStringArray("CarrierNoiseRatio", currentData.getGPS_CNO());
		lmsg.setStringArray("Azimuth", currentData.getGPS_AZIMUTH());
		lmsg.setStringArray("Elevation", currentData.getGPS_ELEVATION());
		lmsg.setStringArray("Lock", currentData.getGPS_LOCK());
		
		return lmsg;
	}

	public IStringMessage returnLEDInfo(String aaid) {
		return null;
	}

	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
					// just display the data we have
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("");

		return lalarm_data_msg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// && binds tighter than ||, so this is initialized || (craft && alm), using flag values
		// left by earlier responses.
		initialized = initialized || craft && alm;
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// do a bulk reset at the beginning of each update so if one of the
		// parsers comes up
		// with less than full coverage of the fields, then at least we will get
		// the updated
		// fields and the out of date fields will be set to ""
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			// The RTRV-ALM-ALL response comes back through this method, and that is what sets alm.
			utils.issueRtrvCommand("RTRV-ALM-ALL", "ALL");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			lparser.parseRtrv_Eqpt_GPS(arspmsg);
			craft = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-GPS-STAT")) {
			lparser.parseRtrv_GPS_Stat(arspmsg);
			craft = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			alm = true;
		}

		// signal to anyone waiting for data that it has arrived
		synchronized (this) {
			// notify wakes one waiting thread, which rechecks its own flag and waits again if that
			// flag is still false.
			notify();
		}

		// if the device gets initialized then signal that the object states
		// have changed
		initialized = initialized || craft;
		// Once any craft response has arrived, initialized stays true, so every later message,
		// notifications included, triggers notifyUI.
		if (initialized) {
			currentData.notifyUI(pdRouter);
		}
	}

	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();

		// Sends at most once per 25 000 ms. statusTime starts at 0, so the first call always
		// sends. With statusTime 100000, a call at 120000 is skipped and one at 125001 sends.
		if (currentTime > (statusTime + 25 * 1000)) {
			statusTime = currentTime;
			utils.issueRtrvCommand("RTRV-GPS-STAT", "GPS");
		}
	}

	public void processEvent(IStringMessage arspmsg) {
		utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Before the first equipment or status response, events are only parsed and do not request
		// a fresh status.
		if (initialized) {
			utils.issueRtrvCommand("RTRV-GPS-STAT", "");
		}

	}

}
