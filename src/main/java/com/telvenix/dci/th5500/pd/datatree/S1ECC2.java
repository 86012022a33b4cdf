/*
 * Keeps LED state for one entity and answers LED queries from it. initializeData stores the AID
 * and router, then sends an RTRV-COND-TSG retrieval through CommonUtils. Each response comes back
 * through setDataFromRtrvCmd, which clears the shared CommonData, parses into it by command, sets
 * the matching flag, wakes waiters and may push the data to the UI. returnLEDInfo then reads that
 * CommonData, while the alarm, parm and status queries return null.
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

public class S1ECC2 extends Th5500DataEntity implements ITIMEHUB5500, IDataEntity {

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean clk1 = false;
	private boolean initialized = false;

	public S1ECC2() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	public int initializeData(String aAid, IPDRouter aRouter) {
		aid = aAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("");
		pdRouter = aRouter;
		utils = new CommonUtils(pdRouter);
		utils.issueRtrvCommand("RTRV-COND-TSG", "");
		return 0;
	}

	public void refreshModule() {

	}

	public IStringMessage returnAlarmData(String aAid) {
		return null;
	}

	public IStringMessage returnParmData(String aAid) {
		return null;
	}

	public IStringMessage returnStatusData(String aAid, boolean overrideRefresh) {
		return null;
	}

	public void setDataFromRtrvCmd(IStringMessage aRspmsg) {
		// This is worked out from the flags left by earlier calls, so it becomes true only on the
		// call after both alm and clk1 have been set, and then stays true.
		initialized = initialized || (alm && clk1 );

		String lcommand = aRspmsg.getString("Command");
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, this.currentData, pdRouter);
		// Clearing before parsing means currentData holds only what the latest response parsed,
		// whatever that command was.
		currentData.reset();
		
		if (lcommand.equalsIgnoreCase("RTRV-COND-TSG")) {
			lparser.parseRtrv_Led_Ecc2(aRspmsg);
			alm = true;
		}
		if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			lparser.parseRtrv_ECC_LED(aRspmsg);
			clk1 = true;
		}
		
		synchronized (this) {
			this.notifyAll();
		}
		
		// Because alm stays true once an RTRV-COND-TSG response has arrived, every later response,
		// including RTRV-EQPT, pushes the data to the UI.
		if(initialized || alm ){
			currentData.notifyUI(pdRouter);
		}
	}
	
	
	public IStringMessage returnLEDInfo(String aAid) {
		IStringMessage lmsg = MessagePool.getStringMessage("LEDInfoMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("LEDPower","GREEN");
		lmsg.setString("LEDFail","OFF");
		lmsg.setString("LEDFuse","OFF");
		// The AID field uses the stored aid, the link and power LEDs are looked up with the
		// caller's aAid, and the shelf alarm takes no AID.
		lmsg.setString("LEDAlarm",currentData.getExpShelfAlarm());
		lmsg.setString("LEDEXPPOWER_A",currentData.getExpLink1(aAid));
		lmsg.setString("LEDEXPPOWER_B",currentData.getExpLink2(aAid));
		lmsg.setString("LEDPOWER_A",currentData.getExpPwa(aAid));
		lmsg.setString("LEDPOWER_B",currentData.getExpPwb(aAid));
		return lmsg;
	}

}
