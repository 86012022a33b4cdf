/*
 * Represents the management card. initializeData queues TL1 retrievals for conditions, equipment
 * keywords and port security, and setDataFromRtrvCmd parses each reply into the shared CommonData,
 * sets a readiness flag and wakes waiters on this object's monitor. returnStatusData and
 * returnParmData block until their flags are set, then copy CommonData fields into pooled
 * messages. returnLEDInfo reads CommonData without waiting. returnAlarmData returns null and both
 * refresh methods are empty.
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

public class IMC extends Th5500DataEntity implements ITIMEHUB5500, IDataEntity
{
	/**
	 * Parsed state shared by every method: reply handling fills it and the return methods read it.
	 */
	private CommonData currentData = new CommonData();
	private String[] names = new String[32];
	private CommonUtils utils=null;

	private boolean alm=false;
	private boolean salarm=false;

	private boolean palarm=false;
	private boolean peltime=false;

	private boolean conf=false;
	private boolean inv=false;
	private boolean name=false;
	private boolean ref=false;
	private boolean sntp=false;
	private boolean pcomm=false;
	private boolean pip=false;
	private boolean pntp=false;
	private boolean iref=false;
	private boolean pkeepalive=false;
	private boolean popermode=false;
	private boolean psmode=false;
	private boolean ptl1format=false;
	private boolean psuser=false;
	private boolean psmanager=false;
	private boolean firstTime=true;
	/**
	 * Set by RTRV-EQPT or RTRV-CID-SECU replies; returnStatusData waits on it.
	 */
	private boolean eqpt = false;
	/**
	 * Set by an RTRV-COND-TSG reply; read only when deciding whether to notify the UI.
	 */
	private boolean cond = false;

	private boolean initialized=false;
	/**
	 * Keyword groups joined by & and each sent as its own RTRV-EQPT request in initializeData.
	 */
	private String param1 = "LCLAO&LCLBAUD&RMTAO&SNGCLK";
	private String param2 = "IPNEX&IPSUBNETX&IPGATEX&IPEM1X&IPEM2X";
	private String param3 = "IPLM1X&IPLM2X&PORTCMDSX&PORTAOX&INACTTIME&AOMERGE";
	private String param4 = "SCRAMBLE";
	/**
	 * Constructor for the management card entity.
	 */
	public IMC()
	{
		super();
		connectionContext= ConnectionStateContext.getConnectionStateContext();
	}

	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid=aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Management Card");
		pdRouter=arouter;
		utils= new CommonUtils(pdRouter);
		utils.issueRtrvCommand("RTRV-COND-TSG",""); 
		String strTHVersion = pdRouter.getConnectionInfo().getString("THFirmware");
		int thVersion = 0;
		// A null or empty THFirmware leaves the version at 0, which skips the master shelf query;
		// a non-numeric value makes parseInt throw NumberFormatException. Example: 6 sends the
		// extra RTRV-EQPT for CLK with MSTSHELFVER, while 5 does not.
		if(strTHVersion != null && !strTHVersion.equals("")) thVersion = Integer.parseInt(strTHVersion);
		// firmware version 6 and later also reports the master shelf version
		if(thVersion >= 6) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT","CLK","MSTSHELFVER");
		
		// Each reply reaches setDataFromRtrvCmd, where it is parsed as equipment configuration and
		// sets eqpt.
		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",aid,param1);
		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",aid,param2);
		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",aid,param3);
		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",aid,param4);
		// Port security is fetched for both the local and the remote port; the replies are parsed
		// by parseRtrv_Cid_Secu.
		utils.issueRtrvCommand("RTRV-CID-SECU","LOCAL");
		utils.issueRtrvCommand("RTRV-CID-SECU","REMOTE");

		return 1;
	}

	/**
	 * Alarm data is not provided by the management card.
	 * @param aaid
	 * @return always null
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		return null;
	}


	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this)
		{
			// Interrupts are swallowed, so the caller stays blocked until a notifyAll finds every
			// listed flag true.
			while((!conf) || (!inv) || (!name) || (!ref) || (!iref)
				  || (!pcomm) || (!pip) || (!pkeepalive) || (!pntp) || (!psmode)
				  || (!popermode) || (!psuser) || (!psmanager)
				  || (!ptl1format))
			{
				try
				{
					this.wait();
				}catch(InterruptedException ie)
				{

				}
			}
		}

		IStringMessage lcommcard_msg=null;
		lcommcard_msg = MessagePool.getStringMessage("ManagementCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		lcommcard_msg.setString("ModelNumber",currentData.getModelNo());
		lcommcard_msg.setString("SerialNumber", currentData.getserialNo());
		lcommcard_msg.setString("CleiCode", currentData.getClei());
		lcommcard_msg.setString("EciCode", currentData.getEci());
		return lcommcard_msg;
	}



	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		if(wait)
		{
			// refreshStatusData is empty here and eqpt is not cleared in this class. After the
			// first equipment or security reply, the wait below therefore returns at once with
			// whatever CommonData holds.
			refreshStatusData();
		}
		synchronized(this)
		{
			while(!eqpt)
			{
				try
				{
					this.wait();
				}catch(InterruptedException ie)
				{

				}
			}
		}

		IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");
		l_msg.setString("AID", aid);
		l_msg.setString("DateTime", currentData.getDATETIME());
		l_msg.setString("Name", currentData.getName());

		l_msg.setString("LocalAutomaticMessages", currentData.getLocAutoOutput());
		l_msg.setString("LocalBaudRateMessages", currentData.getLocalBaudRateMes());
		l_msg.setString("RemoteAutoMaticMessages", currentData.getRemAutoMes());
		l_msg.setString("IpneAuxMem", currentData.getIpNe());
		l_msg.setString("IpSubnetAuxMem", currentData.getIpSubnet());
		l_msg.setString("IpGateAuxMem", currentData.getIpGate());
		l_msg.setString("IpEm1AuxMem", currentData.getIpEm1());
		l_msg.setString("IpEm2AuxMem", currentData.getIpEm2());
		l_msg.setString("IpLm1AuxMem", currentData.getIpLm1());
		l_msg.setString("IpLm2AuxMem", currentData.getIpLm2());
		l_msg.setString("PortCmdsAuxMem", currentData.getPortCmds());
		l_msg.setString("PortAoAuxMem", currentData.getPortAo());
		l_msg.setString("InActivityTime", currentData.getInactTime());
		l_msg.setString("AoMerge", currentData.getAoMerge());
		l_msg.setString("SCRAMBLE", currentData.getScramble());
		l_msg.setString("SingleClock", currentData.getSngClk());
		l_msg.setString("Local", currentData.getLocPortSecu());
		l_msg.setString("Remote", currentData.getRemPortSecu());
		l_msg.setString("TerminateLocal", currentData.getTermLocal());
		l_msg.setString("TerminateRemote", currentData.getTermRemote());

		return l_msg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		String lcommand= arspmsg.getString("Command");
		// The parser is bound to the AID carried in the reply rather than this card's AID, so the
		// CLK shelf-version reply is parsed under its own AID.
		String ai = arspmsg.getString("AID");

		ParseTL1Rtrv lparser=new ParseTL1Rtrv(ai, currentData, pdRouter);
		currentData.reset();
		// The command checks are separate ifs and a reply matches at most one of them. A
		// CANC-CID-SECU reply is accepted without parsing but still wakes the waiters below.
		if(lcommand.equalsIgnoreCase("RTRV-EQPT"))
		{
			lparser.parseRtrv_Eqpt_Config(arspmsg);
			eqpt=true;
		}
		if(lcommand.equalsIgnoreCase("RTRV-COND-TSG"))
		{
			lparser.parseRtrv_IMC_LedInfo(arspmsg);
			cond = true;
		}
		if(lcommand.equalsIgnoreCase("RTRV-CID-SECU"))
		{
			lparser.parseRtrv_Cid_Secu(arspmsg);
			eqpt=true;
		}
		if(lcommand.equalsIgnoreCase("CANC-CID-SECU"))
		{
		}

		synchronized(this)
		{

			this.notifyAll();

		}
		// Latched: after any equipment, security or condition reply, every later reply pushes
		// CommonData to the UI.
		initialized= initialized || eqpt || cond;
		if(initialized)
		{
			currentData.notifyUI(pdRouter);
		}

	}

	/**
	 * Returns at once without waiting on any flag, so before the first RTRV-COND-TSG reply the
	 * alarm and power LEDs show whatever CommonData holds.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		IStringMessage ledmsg=MessagePool.getStringMessage("LEDInfoMessage");
		ledmsg.setString("AID", aaid);
		ledmsg.setString("LEDPower","GREEN");
		ledmsg.setString("LEDFuse","OFF");
		ledmsg.setString("LEDFail","OFF");
		ledmsg.setString("LEDAlarm",currentData.getIMCAlarm());
		ledmsg.setString("LEDPOWER_A",currentData.getIMCFailA());
		ledmsg.setString("LEDPOWER_B",currentData.getIMCFailB());
		ledmsg.setString("LEDSYSTEMALARM_MN",currentData.getSystemAlarmMN());
		ledmsg.setString("LEDSYSTEMALARM_MJ",currentData.getSystemAlarmMJ());
		ledmsg.setString("LEDSYSTEMALARM_CR",currentData.getSystemAlarmCR());

		ledmsg.setString("LEDSHELFALARM_MN",currentData.getShelfAlarmMN());
		ledmsg.setString("LEDSHELFALARM_MJ",currentData.getShelfAlarmMJ());
		ledmsg.setString("LEDSHELFALARM_CR",currentData.getShelfAlarmCR());
		ledmsg.setString("LEDActive",currentData.getPassThrough());
		// LEDLOCALLINK is set only for an RS232 connection; for other connection types the key is
		// left unset.
		String connectionType= pdRouter.getConnectionInfo().getString("ConnectionType");
		if(connectionType.equalsIgnoreCase("RS232"))
		{
			ledmsg.setString("LEDLOCALLINK","GREEN");
		}

		return ledmsg;
	}
	public void refreshModule()
	{

	}


	public void refreshStatusData()
	{
	}

}
