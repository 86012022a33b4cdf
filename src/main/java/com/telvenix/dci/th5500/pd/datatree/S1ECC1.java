/*
 * Handles one expansion-shelf entity that only reports LEDs. initializeData sends a condition
 * retrieve, and setDataFromRtrvCmd parses condition or attribute replies into a CommonData store.
 * The alarm, parameter and status accessors return null, and refreshModule does nothing.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

public class S1ECC1 extends Th5500DataEntity implements ITIMEHUB5500,
		IDataEntity {

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean clk1 = false;
	private boolean initialized = false;

	public S1ECC1() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	@Override
	public int initializeData(String aaid, IPDRouter router) {
		String cmd = "";

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("");
		pdRouter = router;
		utils = new CommonUtils(pdRouter);

		cmd = "RTRV-COND-TSG";
		utils.issueRtrvCommand(cmd, "");

		return 0;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {

		return null;
	}

	@Override
	public IStringMessage returnParmData(String aaid) {

		return null;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		return null;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage rspmsg) {
		// This is computed from the flags as they were before this reply, so it lags the flag
		// updates below by one reply.
		initialized = initialized || (alm && clk1);
		String lcommand = rspmsg.getString("Command");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// Condition replies fill the alarm LED data and attribute replies fill the link and power
		// LEDs. Each sets its own flag.
		if (lcommand.equalsIgnoreCase("RTRV-COND-TSG")) {
			lparser.parseRtrv_Led_Ecc1(rspmsg);
			alm = true;
		}
		if (lcommand.equalsIgnoreCase("RTRV-ATTR")) {
			lparser.parseRtrv_ECC_LED(rspmsg);
			clk1 = true;
		}

		synchronized (this) {
			notifyAll();
		}

		// Once either flag is set, every later reply notifies the UI.
		if ((initialized) || (alm) || (clk1)) {
			currentData.notifyUI(pdRouter);
		}
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// The AID field uses this entity's aid, while the link and power values are looked up by
		// the aaid that was passed in.
		ledmsg.setString("AID", aid);
		ledmsg.setString("LEDPower", "GREEN");
		ledmsg.setString("LEDFail", "OFF");
		ledmsg.setString("LEDFuse", "OFF");
		ledmsg.setString("LEDAlarm", currentData.getExpShelfAlarm());
		ledmsg.setString("LEDEXPPOWER_A", currentData.getExpLink1(aaid));

		ledmsg.setString("LEDEXPPOWER_B", currentData.getExpLink2(aaid));
		ledmsg.setString("LEDPOWER_A", currentData.getExpPwa(aaid));
		ledmsg.setString("LEDPOWER_B", currentData.getExpPwb(aaid));

		return ledmsg;

	}

	@Override
	public void refreshModule() {

	}
}
