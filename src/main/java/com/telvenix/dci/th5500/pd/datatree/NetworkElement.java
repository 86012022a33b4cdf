/*
 * Models one clock network element as a table of AID slots. It gathers the element's inventory
 * over a command connection and then routes later requests to per-slot data entities.
 * buildDataTree sends a fixed series of queries through listeners registered on the connection
 * context, then waits. Meanwhile setConfigData, fed with each reply, decrements a shared counter
 * and fills the parallel per-slot arrays. Once the counter runs out, the output cards are
 * classified, results go to the router's connection info, the handles array is built, and
 * notification listeners and a keep-alive thread start. Afterwards getAidIndex maps an AID string
 * to its slot so the query, alarm and update methods can delegate to the matching handle.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.th5500.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.th5500.pd.listeners.CpuVersionListener;
import com.telvenix.dci.th5500.pd.listeners.EventNotificationListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvCondListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvHdrListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvNeTypeListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvSyncListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.KeepAliveThread;
import com.telvenix.dci.th5500.pd.utility.ProcessCommand;

import java.util.StringTokenizer;

public class NetworkElement implements ITIMEHUB5500,INetworkElement
{
	/**
	 * Length shared by every per-slot array below; loops that start at 1 leave slot 0, the
	 * whole-system slot, out of their scans.
	 */
	final int				NOOFAIDS				= 150;
	/**
	 * aid, status, modelno, firmwareno, serialno, clei, ecc and handles are parallel: the same
	 * index describes the same AID in each. Slot numbers come from the interface constants and,
	 * for inventory lines, from setConfigData counting up from 60.
	 */
	private String[]		aid						= new String[150];
	private String[]		status					= new String[150];
	private String[]		ntfcncde				= new String[150];
	/**
	 * Highest notification code seen over all slots. setAlarm keeps it alongside the per-slot
	 * codes in ntfcncde, and getAlarm returns it for ALL.
	 */
	private String			hntfcncde				= "CL";
	private String[]		modelno					= new String[150];
	private String[]		firmwareno				= new String[150];
	private String[]		serialno				= new String[150];
	private String[]		clei					= new String[150];
	private String[]		ecc						= new String[150];
	private IDataEntity[]		handles					= new IDataEntity[150];
	private String[]		aidLed					= new String[150];
	private String			connectionName			= null;
	private String			tid						= null;
	/**
	 * Count of outstanding initial replies that buildDataTree polls. Its wait ends once this drops
	 * to zero or below, so replies that decrement more than once only end the wait sooner.
	 */
	private int				initialCommands			= 6;
	private IConnectionContext		connectionContext		= null;
	private IPDRouter				pdRouter;
	private IStringMessage	initialConfigInfo		= null;
	private KeepAliveThread	kaThread				= null;
	private ProcessCommand	cmdThread				= null;
	private CommonUtils		cu						= null;
	/**
	 * Cleared by a FAIL reply; buildDataTree then returns null instead of building the tree.
	 */
	private boolean			success					= true;
	private String			activeclk				= null;
	private String			mainclk					= null;
	private String			checkModelNo			= null;
	/**
	 * Set in createDataEntities when the CLK1 model number has revision token "02". It widens the
	 * clock inputs created from the IMC_PRS..IMC_INP4 range to IMC_PRS..IMC_INP8.
	 */
	private boolean         modelFlag				= false;
	/**
	 * Alarm codes from RTRV-ALM replies, one per response line; at most 500 lines fit.
	 */
	private String[]		ntfcn					= new String[500];
	/**
	 * Output AIDs sorted by initialConfigInfo into main-shelf (S0) and expansion NTP, PTP and 5MHz
	 * lists, with capacities 6, 32, 4, 64, 4 and 16. An entry of a kind past its capacity throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[]		mainNtp					= new String[6];
	private String[]		expNtp					= new String[32];
	private String[]		mainPtp				    = new String[4];
	private String[]		expPtp				    = new String[64];
	/**
	 * Set when an inventory model number contains 55584; initializeNetworkElement then sends the
	 * extra UTCOFFSET query and clears it.
	 */
	private boolean			ptpExists				= false;
	private String[]		mainOut					= new String[4];
	private String[]		expOut					= new String[16];
	private String			cpuVal					= "0";
	private CommonData		currentData				= new CommonData();


	/**
	 * Seeds the aid table with fixed labels at the interface's slot constants, so getAidIndex and
	 * the handles created later use the same slot for each AID. Slot 0 gets an empty label for the
	 * system entity, and the instance registers itself with the router.
	 */
	public NetworkElement(String aName, IPDRouter arouter)
	{
		connectionName = aName;
		pdRouter =  arouter;
		cu =  new CommonUtils(pdRouter);
        aid[0] = "";
        aid[IMC_INDEX] = "S0-IMC";
        aid[IMC_CLK1] = "CLK1";
        aid[IMC_CLK2] = "CLK2";
		aid[IMC_S1ECC1] = "S1-ECC1";
		aid[IMC_S1ECC2] = "S1-ECC2";
		aid[IMC_OUTA] = "S0-OUTA";
		aid[IMC_OUTB] = "S0-OUTB";
		aid[IMC_OUTC] = "S0-OUTC";
		aid[IMC_OUTD] = "S0-OUTD";
		aid[IMC_S1OUTA] = "S1-OUTA";
		aid[IMC_S1OUTB] = "S1-OUTB";
		aid[IMC_S1OUTC] = "S1-OUTC";
		aid[IMC_S1OUTD] = "S1-OUTD";
		aid[IMC_S1OUTE] = "S1-OUTE";
		aid[IMC_S1OUTF] = "S1-OUTF";
		aid[IMC_S1OUTG] = "S1-OUTG";
		aid[IMC_S1OUTH] = "S1-OUTH";
		aid[IMC_S2OUTA] = "S2-OUTA";
		aid[IMC_S2OUTB] = "S2-OUTB";
		aid[IMC_S2OUTC] = "S2-OUTC";
		aid[IMC_S2OUTD] = "S2-OUTD";
		aid[IMC_S2OUTE] = "S2-OUTE";
		aid[IMC_S2OUTF] = "S2-OUTF";
		aid[IMC_S2OUTG] = "S2-OUTG";
		aid[IMC_S2OUTH] = "S2-OUTH";
		aid[IMC_S3OUTA] = "S3-OUTA";
		aid[IMC_S3OUTB] = "S3-OUTB";
		aid[IMC_S3OUTC] = "S3-OUTC";
		aid[IMC_S3OUTD] = "S3-OUTD";
		aid[IMC_S3OUTE] = "S3-OUTE";
		aid[IMC_S3OUTF] = "S3-OUTF";
		aid[IMC_S3OUTG] = "S3-OUTG";
		aid[IMC_S3OUTH] = "S3-OUTH";
		aid[IMC_S4OUTA] = "S4-OUTA";
		aid[IMC_S4OUTB] = "S4-OUTB";
		aid[IMC_S4OUTC] = "S4-OUTC";
		aid[IMC_S4OUTD] = "S4-OUTD";
		aid[IMC_S4OUTE] = "S4-OUTE";
		aid[IMC_S4OUTF] = "S4-OUTF";
		aid[IMC_S4OUTG] = "S4-OUTG";
		aid[IMC_S4OUTH] = "S4-OUTH";
		aid[IMC_CLK] = "CLK";
		aid[IMC_PRS] = "CLK-0";
		aid[IMC_INP1] = "CLK-1";
		aid[IMC_INP2] = "CLK-2";
		aid[IMC_INP3] = "CLK-3";
		aid[IMC_INP4] = "CLK-4";
		aid[IMC_INP5] = "CLK-5";
		aid[IMC_INP6] = "CLK-6";
		aid[IMC_INP7] = "CLK-7";
		aid[IMC_INP8] = "CLK-8";
		aid[IMC_CC1] = "CLK-10";
		aid[IMC_CC2] = "CLK-11";
		aid[IMC_S2ECC1] = "S2-ECC1";
		aid[IMC_S2ECC2] = "S2-ECC2";
		aid[IMC_S3ECC1] = "S3-ECC1";
		aid[IMC_S3ECC2] = "S3-ECC2";
		aid[IMC_S4ECC1] = "S4-ECC1";
		aid[IMC_S4ECC2] = "S4-ECC2";
		pdRouter.setNetworkElement(this);
	}


	public IMessageEnvelope buildDataTree()
	{
		// The context is fetched here, before any query, because initializeNetworkElement and
		// initializeDataTree register their listeners on it.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		if (!pdRouter.isConnectionOpen())
		{
			return null;
		}
		Utility.setStatusText(pdRouter,"Fetching Initial Data");
		// initializeNetworkElement itself takes at least 24 seconds because of its four fixed
		// 6-second sleeps, before the polling below starts.
		initializeNetworkElement();

		// Polls every 500 ms until the reply counter is used up; an interrupt is ignored and the
		// loop simply tests again. If the connection closes meanwhile, the method gives up with
		// null.
		while (initialCommands > 0)
		{
			try
			{
				Thread.sleep(500); // sleep 500 ms then test again
				// Bail out when connection is no longer open
				if (!pdRouter.isConnectionOpen())
				{
					return null;
				}
			}
			catch (InterruptedException e)
			{

			}
		}
		if (success)
		{
			// Looks for the model number of the first CLK1 slot that has one. The filter lets
			// through any slot that is neither an output nor an ECC, and lets output or ECC slots
			// through only when marked OK. Matching with endsWith covers the constructor's "CLK1"
			// label and any inventory AID ending in CLK1. A CLK1 slot with no model number does
			// not stop the scan.
			for (int i = 1; i < NOOFAIDS; i++)
			{
				if ((aid[i] == null) || !(((aid[i].indexOf("-OUT")) == 2) || ((aid[i].indexOf("-ECC")) >= 0)) || ((status[i] != null) && status[i].equalsIgnoreCase("OK")))
				{
					if (aid[i] != null)
					{
						if (aid[i].endsWith("CLK1"))
						{
							checkModelNo = modelno[i];
							if (checkModelNo != null)
							{
								break;
							}
						}
					}
				}
			}
			// Published to connection info; createDataEntities reads the same checkModelNo value.
			pdRouter.getConnectionInfo().setString("ModelNumber",checkModelNo);
			// Must run before createDataEntities. It fills the NTP, PTP and 5MHz lists and
			// rewrites bare "OUT..." AIDs to "S0-OUT...", and the entity creation relies on both.
			IMessageEnvelope returnMsg = initialConfigInfo();
			createDataEntities();
			// Notification listeners and the keep-alive thread start only after every handle has
			// been built.
			initializeDataTree();
			
			// A connection lost during the build yields null, though the entities and listeners
			// created above stay in place.
			if (!pdRouter.isConnectionOpen())
			{
				return null;
			}
			return returnMsg;
			
		}
		else
		{
			return null;
		}
	}


	private void initializeDataTree()
	{

		// Both listeners are built with a null message, unlike the query listeners in
		// initializeNetworkElement.
		ITLListener llistener = new AlarmNotificationListener(null,pdRouter);
		connectionContext.register(llistener);
		ITLListener llistener1 = new EventNotificationListener(null,pdRouter);
		connectionContext.register(llistener1);

		// The flag is written before the keep-alive thread is constructed, so it is already set
		// when that constructor runs.
		pdRouter.getConnectionInfo().setString("KeepAliveEnabled","ENABLED");
		kaThread = new KeepAliveThread(pdRouter);
	}


	private void createDataEntities()
	{
		if (checkModelNo != null)
		{
			// Splits on "-" and takes the third token as the revision. "AAA-BBB-02" gives revno
			// "02" and sets modelFlag, while a two-token model leaves revno null and the flag
			// false.
			StringTokenizer st = new StringTokenizer(checkModelNo,"-");
			int n = 0;
			String revno = null;
			n = st.countTokens();

			if (n >= 3)
			{
				st.nextToken();
				st.nextToken();
				revno = st.nextToken();
			}
			if ((revno != null) && (revno.equals("02")))
			{
				modelFlag = true;
			}
		}
		// The system entity always occupies slot 0. getAidIndex returns 0 for empty and
		// unrecognised AIDs, so those requests land here.
		handles[0] = new THSystem();
		handles[0].initializeData(aid[0],pdRouter);

		// mainclk comes from the MAINCLK reply handled in setConfigData. "N" creates exactly four
		// input entities with fixed AIDs, and "Y" creates one per slot in a constant range. Null
		// or any other value creates no input entities.
		if ((mainclk != null) && mainclk.equalsIgnoreCase("N"))
		{
			handles[IMC_INP1] = new Input();
			handles[IMC_INP1].initializeData("CLK-1",pdRouter);
			handles[IMC_INP2] = new Input();
			handles[IMC_INP2].initializeData("CLK-2",pdRouter);
			handles[IMC_CC1] = new Input();
			handles[IMC_CC1].initializeData("CLK-10",pdRouter);
			handles[IMC_CC2] = new Input();
			handles[IMC_CC2].initializeData("CLK-11",pdRouter);
		}
		else
		{
			if ((mainclk != null) && mainclk.equalsIgnoreCase("Y"))
			{
				// With modelFlag the range ends at IMC_INP8, otherwise at IMC_INP4; each entity
				// takes its label from the aid table.
				if (modelFlag)
				{
					for (int i = IMC_PRS; i <= IMC_INP8; i++)
					{
						handles[i] = new Input();
						handles[i].initializeData(aid[i],pdRouter);
					}
				}
				else
				{
					for (int i = IMC_PRS; i <= IMC_INP4; i++)
					{
						handles[i] = new Input();
						handles[i].initializeData(aid[i],pdRouter);
					}
				}
			}
		}

		// Output BITS,NTP,PTP CODE
		for (int i = IMC_OUTA; i <= IMC_S4OUTH; i++)
		{
			// Only inventoried output slots get an entity. The AID must have "-OUT" at position 2
			// (as in "S1-OUTB"), and setConfigData must have marked the slot OK from an inventory
			// line.
			if ((aid[i] != null) && (aid[i].indexOf("-OUT") == 2) && (status[i] != null) && status[i].equalsIgnoreCase("OK"))
			{
				boolean isOutput = true;
				boolean isPtp = false;
				int pair = 0;
				int ptpPair = 0;
				String myAid = "";
				// Each list entry is shortened to its first six characters plus its last, so
				// "S0-OUT7D" becomes "S0-OUTD" and matches the slot label. pair counts NTP matches
				// and ptpPair counts PTP matches; myAid keeps the full name of the last match.
				for (int m = 0; m < mainNtp.length; m++)
				{
					if (mainNtp[m] != null && mainNtp[m] != "")
					{
						String newntp = mainNtp[m].substring(0,6) + mainNtp[m].substring(mainNtp[m].length() - 1,mainNtp[m].length());
						if (newntp.equals(aid[i]))
						{
							isOutput = false;
							pair++;
							myAid = mainNtp[m];
						}
					}
				}

				for (int m = 0; m < expNtp.length; m++)
				{
					if (expNtp[m] != null && expNtp[m] != "")
					{
						String newntp = expNtp[m].substring(0,6) + expNtp[m].substring(expNtp[m].length() - 1,expNtp[m].length());
						if (newntp.equals(aid[i]))
						{
							isOutput = false;
							pair++;
							myAid = expNtp[m];
						}
					}
				}

				for (int m = 0; m < mainPtp.length; m++)
				{
					if (mainPtp[m] != null && mainPtp[m] != "")
					{
						String newntp = mainPtp[m].substring(0,6) + mainPtp[m].substring(mainPtp[m].length() - 1,mainPtp[m].length());
						if (newntp.equals(aid[i]))
						{
							isOutput = false;
							isPtp = true;
							ptpPair++;
							myAid = mainPtp[m];
						}
					}
				}

				for (int m = 0; m < expPtp.length; m++)
				{
					if (expPtp[m] != null && expPtp[m] != "")
					{
						String newntp = expPtp[m].substring(0,6) + expPtp[m].substring(expPtp[m].length() - 1,expPtp[m].length());
						if (newntp.equals(aid[i]))
						{
							isOutput = false;
							isPtp = true;
							ptpPair++;
							myAid = expPtp[m];
						}
					}
				}

				// Priority: no match gives a plain Output, any PTP match gives Ptp, and otherwise
				// Ntp. One match passes false to the constructor, two or more pass true. For
				// example, "S1-OUT3B" and "S1-OUT4B" both shorten to "S1-OUTB", so pair is 2 and
				// Ntp(true) is built with whichever came later in the lists.
				if (isOutput)
				{
					handles[i] = new Output();
					handles[i].initializeData(aid[i],pdRouter);
				}

				else if (isPtp)
				{
					if (ptpPair == 1)
					{
						handles[i] = new Ptp(false);
						handles[i].initializeData(myAid,pdRouter);
					}
					else
					{
						handles[i] = new Ptp(true);
						handles[i].initializeData(myAid,pdRouter);
					}

				}

				else
				{
					if (pair == 1)
					{
						handles[i] = new Ntp(false);
						handles[i].initializeData(myAid,pdRouter);
					}
					else
					{
						handles[i] = new Ntp(true);
						handles[i].initializeData(myAid,pdRouter);
					}
				}
			}
		}

		// These six entities are created whatever the inventory reported, each with the
		// constructor's fixed label.
		handles[IMC_INDEX] = new IMC();
		handles[IMC_INDEX].initializeData(aid[IMC_INDEX],pdRouter);
		handles[IMC_CLK] = new CLK();
		handles[IMC_CLK].initializeData(aid[IMC_CLK],pdRouter);
		handles[IMC_CLK1] = new CLK1();
		handles[IMC_CLK1].initializeData(aid[IMC_CLK1],pdRouter);
		handles[IMC_CLK2] = new CLK2();
		handles[IMC_CLK2].initializeData(aid[IMC_CLK2],pdRouter);
		handles[IMC_S1ECC1] = new S1ECC1();
		handles[IMC_S1ECC1].initializeData(aid[IMC_S1ECC1],pdRouter);
		handles[IMC_S1ECC2] = new S1ECC2();
		handles[IMC_S1ECC2].initializeData(aid[IMC_S1ECC2],pdRouter);
		// ECC1 for RACK 2-4
		for (int i = IMC_S2ECC1; i <= IMC_S4ECC1; i++)
		{
			// Rack 2 to 4 ECC slots reuse the S1ECC1 and S1ECC2 classes. They are created only
			// when an inventory line for that AID marked them OK.
			if ((status[i] != null) && status[i].equalsIgnoreCase("OK"))
			{
				handles[i] = new S1ECC1();
				handles[i].initializeData(aid[i],pdRouter);
			}
		}

		// ECC2 for RACK 2-4
		for (int i = IMC_S2ECC2; i <= IMC_S4ECC2; i++)
		{
			if ((status[i] != null) && status[i].equalsIgnoreCase("OK"))
			{
				handles[i] = new S1ECC2();
				handles[i].initializeData(aid[i],pdRouter);
			}
		}
	}


	private void initializeNetworkElement()
	{

		// Queries go out in a fixed order with 6-second pauses: CPU version and header first, then
		// the inventory, the main clock setting, and clock conditions. The pauses give earlier
		// replies time to update state that later steps read, such as ptpExists below.
		IStringMessage lcpu_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lcpu_msg.setString("Command","RTRV-EQPT");
		lcpu_msg.setString("TID","");
		lcpu_msg.setString("AID","IMC");
		lcpu_msg.setString("Parm1","::PARAMETER=IMCCPU");
		ITLListener lcpu_listener = new CpuVersionListener(lcpu_msg,pdRouter);
		connectionContext.register(lcpu_listener);

		IStringMessage lnetype_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lnetype_msg.setString("Command","RTRV-HDR");
		lnetype_msg.setString("TID","");
		lnetype_msg.setString("AID","");
		ITLListener lnetype_listener = new RtrvHdrListener(lnetype_msg,pdRouter);
		connectionContext.register(lnetype_listener);

		// The inventory query follows this pause. The condition query, whose handling combines
		// firmware digits stored by the inventory reply, comes two pauses later.
		try
		{
			Thread.sleep(6000);
		}
		catch (InterruptedException e)
		{
		}

		IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
		linv_msg.setString("Command","RTRV-NETYPE-ALL");
		linv_msg.setString("TID","");
		linv_msg.setString("AID","");
		ITLListener linv_listener = new RtrvNeTypeListener(linv_msg,pdRouter);
		connectionContext.register(linv_listener);

		try
		{
			Thread.sleep(6000);
		}
		catch (InterruptedException e)
		{
		}

		IStringMessage lsync_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lsync_msg.setString("Command","RTRV-EQPT");
		lsync_msg.setString("TID","");
		lsync_msg.setString("AID","CLK");
		lsync_msg.setString("Parm1","::PARAMETER=MAINCLK");
		ITLListener lsync_listener = new RtrvSyncListener(lsync_msg,pdRouter);
		connectionContext.register(lsync_listener);
		try
		{
			Thread.sleep(6000);
		}
		catch (InterruptedException e)
		{
		}

		IStringMessage lcond_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lcond_msg.setString("Command","RTRV-COND");
		lcond_msg.setString("TID","");
		lcond_msg.setString("AID","CLK");
		ITLListener lcond_listener = new RtrvCondListener(lcond_msg,pdRouter);
		connectionContext.register(lcond_listener);
		try
		{
			Thread.sleep(6000);
		}
		catch (InterruptedException e)
		{
		}

		// ptpExists is only true here if the inventory reply was handled within the preceding 12
		// seconds. Without PTP, the counter is decremented once here instead of waiting for a
		// UTCOFFSET reply. With PTP, the flag is reset after the query is registered.
		if (ptpExists)
		{
			IStringMessage lutc_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lutc_msg.setString("Command","RTRV-EQPT");
			lutc_msg.setString("TID","");
			lutc_msg.setString("AID","CLK");
			lutc_msg.setString("Parm1","::PARAMETER=UTCOFFSET");
			ITLListener lutc_listener = new RtrvSyncListener(lutc_msg,pdRouter);
			connectionContext.register(lutc_listener);
			ptpExists = false;
		}
		else
		{
			decrementInitialCommands();
		}
	}


	private IMessageEnvelope initialConfigInfo()
	{

		// Collects, in slot order from 1 up, every slot that has a model number into newmodel and
		// aidmodel. For example, models at slots 60 and 62 but not 61 give k = 2, with those two
		// AIDs at positions 0 and 1.
		String[] newmodel = new String[NOOFAIDS];
		String[] aidmodel = new String[NOOFAIDS];

		// This message carries the whole parallel arrays. It becomes initialConfigInfo, which
		// getInitialConfigInfo and isSupported wait for.
		IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
		lconfig_msg.setStringArray("AID",aid);
		lconfig_msg.setStringArray("ModelNumber",modelno);
		int k = 0;
		for (int i = 1; i < NOOFAIDS; i++)
		{
			if ((modelno[i] == null) || (modelno[i] == ""))
			{

			}
			else
			{
				newmodel[k] = modelno[i];
				aidmodel[k] = aid[i];
				k++;
			}
		}
		String modbeg = "";
		String modbeg1 = "";
		int mnNtp = 0;
		int exNtp = 0;
		int mnPtp = 0;
		int exPtp = 0;
		int mnOp = 0;
		int expOp = 0;

		// Only output cards are classified: AIDs with "-OUT" at position 2 or starting with "OUT".
		// Tokens 1 and 2 of the model number, as split on "-" by getToken, decide the kind. Prefix
		// 55582 goes to the NTP lists and 55584 to PTP. 55583, or 55581 with a second token
		// starting "5M", goes to the 5MHz output lists. Other prefixes are not listed.
		for (int m = 0; m < k; m++)
		{
			if (aidmodel[m].indexOf("-OUT") == 2 || aidmodel[m].startsWith("OUT"))
			{
				modbeg = cu.getToken(1,newmodel[m],"-");
				modbeg1 = cu.getToken(2,newmodel[m],"-");

				if (modbeg.startsWith("55582"))
				{
					// S0 and bare "OUT..." AIDs go to the main lists, and bare ones gain the "S0-"
					// prefix, so "OUT7D" is stored as "S0-OUT7D". Any other rack goes to an
					// expansion list.
					if (aidmodel[m].startsWith("S0") || aidmodel[m].startsWith("OUT"))
					{
						if (aidmodel[m].startsWith("OUT"))
							aidmodel[m] = "S0-" + aidmodel[m];
						
						mainNtp[mnNtp] = aidmodel[m];
						mnNtp++;

					}
					else
					{
						expNtp[exNtp] = aidmodel[m];
						exNtp++;
					}
				}
				else if (modbeg.startsWith("55584"))
				{
					if (aidmodel[m].startsWith("S0") || aidmodel[m].startsWith("OUT"))
					{
						if (aidmodel[m].startsWith("OUT"))
							aidmodel[m] = "S0-" + aidmodel[m];
						
						mainPtp[mnPtp] = aidmodel[m];
						mnPtp++;

					}
					else
					{
						expPtp[exPtp] = aidmodel[m];
						exPtp++;
					}
				}
				else if (modbeg.startsWith("55583") || (modbeg.startsWith("55581") && modbeg1.startsWith("5M")))
				{
					if (aidmodel[m].startsWith("S0") || aidmodel[m].startsWith("OUT"))
					{
						if (aidmodel[m].startsWith("OUT"))
							aidmodel[m] = "S0-" + aidmodel[m];
						
						mainOut[mnOp] = aidmodel[m];
						mnOp++;

					}
					else
					{
						expOut[expOp] = aidmodel[m];
						expOp++;
					}
				}
			}
		}

		// For each main NTP AID, scans the aid table and stores the firmware under
		// "MainNtpFirmware" plus the AID. The scan also rewrites bare "OUT..." entries of the aid
		// table in place to "S0-OUT...", the form the list entries already carry, so the equality
		// can match.
		String[] mnNtpFirmWr = new String[mainNtp.length];
		String[] exNtpFirmWr = new String[expNtp.length];

		for (int i = 0; i < mainNtp.length; i++)
		{
			for (int j = 0; j < aid.length; j++)
			{

				if (aid[j] != null)
				{
					if (aid[j].startsWith("OUT"))
						aid[j] = "S0-" + aid[j];
				}
				if ((mainNtp[i] != null) && (mainNtp[i].equalsIgnoreCase(aid[j])))
				{
					mnNtpFirmWr[i] = firmwareno[j];
					pdRouter.getConnectionInfo().setString("MainNtpFirmware" + mainNtp[i],mnNtpFirmWr[i]);
				}
			}
		}

		// Expansion entries already carry their rack prefix, so their firmware is looked up
		// directly and stored under "ExNtpFirmware" plus the AID.
		for (int i = 0; i < expNtp.length; i++)
		{
			for (int j = 0; j < aid.length; j++)
			{
				if ((expNtp[i] != null) && (expNtp[i].equalsIgnoreCase(aid[j])))
				{
					exNtpFirmWr[i] = firmwareno[j];
					pdRouter.getConnectionInfo().setString("ExNtpFirmware" + expNtp[i],exNtpFirmWr[i]);
				}
			}
		}
		
		String[] mnPtpFirmWr = new String[mainPtp.length];
		String[] exPtpFirmWr = new String[expPtp.length];

		// Same lookup and in-place rewrite for main PTP AIDs, keyed "MainPtpFirmware" plus the
		// AID; the expansion loop after it uses "ExPtpFirmware".
		for (int i = 0; i < mainPtp.length; i++)
		{
			for (int j = 0; j < aid.length; j++)
			{

				if (aid[j] != null)
				{
					if (aid[j].startsWith("OUT"))
						aid[j] = "S0-" + aid[j];
				}
				if ((mainPtp[i] != null) && (mainPtp[i].equalsIgnoreCase(aid[j])))
				{
					mnPtpFirmWr[i] = firmwareno[j];
					pdRouter.getConnectionInfo().setString("MainPtpFirmware" + mainPtp[i],mnPtpFirmWr[i]);
				}
			}
		}

		for (int i = 0; i < expPtp.length; i++)
		{
			for (int j = 0; j < aid.length; j++)
			{
				if ((expPtp[i] != null) && (expPtp[i].equalsIgnoreCase(aid[j])))
				{
					exPtpFirmWr[i] = firmwareno[j];
					pdRouter.getConnectionInfo().setString("ExPtpFirmware" + expPtp[i],exPtpFirmWr[i]);
				}
			}
		}
		
		
		lconfig_msg.setStringArray("FirmwareRevision",firmwareno);
		lconfig_msg.setStringArray("SerialNumber",serialno);
		lconfig_msg.setStringArray("CleiCode",clei);
		lconfig_msg.setStringArray("EciCode",ecc);
		lconfig_msg.setString("ActiveClock",activeclk);
		lconfig_msg.setString("MainClock",mainclk);
		lconfig_msg.setString("NetworkElementType","TimeHub5500");
		// Assigned only after the lists and firmware keys above are filled, so
		// getInitialConfigInfo stops waiting once this summary is complete.
		initialConfigInfo = lconfig_msg;

		// The envelope returned to buildDataTree holds one message per slot that passes the same
		// filter as the CLK1 scan there. Output and ECC slots therefore appear only when marked
		// OK.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("temp");

		for (int i = 1; i < NOOFAIDS; i++)
		{
			boolean isMainNtp = false;
			boolean isExpNtp = false;
			boolean isMainPtp = false;
			boolean isExpPtp = false;
			boolean isMnOp5MHz = false;
			boolean isExpOp5MHz = false;

			if ((aid[i] == null) || !(((aid[i].indexOf("-OUT")) == 2) || ((aid[i].indexOf("-ECC")) >= 0)) || ((status[i] != null) && status[i].equalsIgnoreCase("OK")))
			{

				// Each list is searched by the shortened form of its entries, as in
				// createDataEntities, and the first match ends that list's search. The branches
				// below take the first true flag in the order main NTP, expansion NTP, main PTP,
				// expansion PTP, main 5MHz, expansion 5MHz.
				for (int z = 0; z < mainNtp.length; z++)
				{
					if (mainNtp[z] == null || mainNtp[z] == "")
					{

					}
					else
					{

						String newntp = mainNtp[z].substring(0,6) + mainNtp[z].substring(mainNtp[z].length() - 1,mainNtp[z].length());
						if ((aid[i] != null) && aid[i].equals(newntp))
						{
							isMainNtp = true;
							break;
						}
					}
				}

				for (int z = 0; z < expNtp.length; z++)
				{
					if (expNtp[z] == null || expNtp[z] == "")
					{

					}
					else
					{
						String newntp = expNtp[z].substring(0,6) + expNtp[z].substring(expNtp[z].length() - 1,expNtp[z].length());
						if ((aid[i] != null) && aid[i].equals(newntp))
						{
							isExpNtp = true;
							break;
						}
					}
				}

				for (int z = 0; z < mainPtp.length; z++)
				{
					if (mainPtp[z] == null || mainPtp[z] == "")
					{

					}
					else
					{

						String newntp = mainPtp[z].substring(0,6) + mainPtp[z].substring(mainPtp[z].length() - 1,mainPtp[z].length());
						if ((aid[i] != null) && aid[i].equals(newntp))
						{
							isMainPtp = true;
							break;
						}
					}
				}

				for (int z = 0; z < expPtp.length; z++)
				{
					if (expPtp[z] == null || expPtp[z] == "")
					{

					}
					else
					{
						String newptp = expPtp[z].substring(0,6) + expPtp[z].substring(expPtp[z].length() - 1,expPtp[z].length());
						if ((aid[i] != null) && aid[i].equals(newptp))
						{
							isExpPtp = true;
							break;
						}
					}
				}
				
				for (int z = 0; z < mainOut.length; z++)
				{
					if (mainOut[z] == null || mainOut[z] == "")
					{

					}
					else
					{

						String newOp = mainOut[z].substring(0,6) + mainOut[z].substring(mainOut[z].length() - 1,mainOut[z].length());
						if ((aid[i] != null) && aid[i].equals(newOp))
						{
							isMnOp5MHz = true;
							break;
						}
					}
				}

				for (int z = 0; z < expOut.length; z++)
				{
					if (expOut[z] == null || expOut[z] == "")
					{

					}
					else
					{
						String newOp = expOut[z].substring(0,6) + expOut[z].substring(expOut[z].length() - 1,expOut[z].length());
						if ((aid[i] != null) && aid[i].equals(newOp))
						{
							isExpOp5MHz = true;
							break;
						}
					}
				}
				
				// NTP and PTP messages carry just the AID, a marker and the list arrays, not the
				// per-slot inventory fields that the last branch includes.
				if (isMainNtp)
				{
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("NTPAID","ISMAINNTP");
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					lconfig_msg.setStringArray("MainNtpAids",mainNtp);
					lconfig_msg.setStringArray("ExpansionNtpAids",expNtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lme.addMessage(lconfig_msg);

				}
				else if (isExpNtp)
				{
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("NTPAID","ISEXPNTP");
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					lconfig_msg.setStringArray("MainNtpAids",mainNtp);
					lconfig_msg.setStringArray("ExpansionNtpAids",expNtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lme.addMessage(lconfig_msg);

				}
				else if (isMainPtp)
				{
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("PTPAID","ISMAINPTP");
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					lconfig_msg.setStringArray("MainPtpAids",mainPtp);
					lconfig_msg.setStringArray("ExpansionPtpAids",expPtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lme.addMessage(lconfig_msg);

				}
				else if (isExpPtp)
				{
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("PTPAID","ISEXPPTP");
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					lconfig_msg.setStringArray("MainPtpAids",mainPtp);
					lconfig_msg.setStringArray("ExpansionPtpAids",expPtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lme.addMessage(lconfig_msg);

				}

				else if (isMnOp5MHz)
				{
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					// 5MHz slots are also flagged in connection info. For example, slot "S0-OUTD"
					// stores "TRUES0-OUTD" under "Output5MHzAidS0-OUTD".
					pdRouter.getConnectionInfo().setString("Output5MHzAid" + aid[i],"TRUE" + aid[i]);
					lconfig_msg.setStringArray("MainNtpAids",mainNtp);
					lconfig_msg.setStringArray("ExpansionNtpAids",expNtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lconfig_msg.setStringArray("MainOutput5MHzAids",mainOut);
					lconfig_msg.setStringArray("ExpOutput5MHzAids",expOut);
					lme.addMessage(lconfig_msg);
				}

				else if (isExpOp5MHz)
				{
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					pdRouter.getConnectionInfo().setString("Output5MHzAid" + aid[i],"TRUE" + aid[i]);
					lconfig_msg.setStringArray("MainNtpAids",mainNtp);
					lconfig_msg.setStringArray("ExpansionNtpAids",expNtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lconfig_msg.setStringArray("MainOutput5MHzAids",mainOut);
					lconfig_msg.setStringArray("ExpOutput5MHzAids",expOut);
					lme.addMessage(lconfig_msg);
				}

				else
				{
					// Any other slot, including non-output slots such as the clock and IMC slots,
					// gets its full inventory record plus every list.
					lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
					lconfig_msg.setString("AID",aid[i]);
					lconfig_msg.setString("Status",status[i]);
					lconfig_msg.setString("ModelNumber",modelno[i]);
					lconfig_msg.setString("FirmwareRevision",firmwareno[i]);
					lconfig_msg.setString("SerialNumber",serialno[i]);
					lconfig_msg.setString("CleiCode",clei[i]);
					lconfig_msg.setString("EciCode",ecc[i]);
					lconfig_msg.setString("NetworkElementType","TimeHub5500");
					lconfig_msg.setString("ActiveClock",activeclk);
					lconfig_msg.setString("MainClock",mainclk);
					lconfig_msg.setStringArray("MainNtpAids",mainNtp);
					lconfig_msg.setStringArray("ExpansionNtpAids",expNtp);
					lconfig_msg.setStringArray("AidLed",aidLed);
					lconfig_msg.setStringArray("MainPtpAids",mainPtp);
					lconfig_msg.setStringArray("ExpansionPtpAids",expPtp);
					lconfig_msg.setStringArray("MainOutput5MHzAids",mainOut);
					lconfig_msg.setStringArray("ExpOutput5MHzAids",expOut);
					lme.addMessage(lconfig_msg);
				}

			}
		}

		// Publishes the lists and the RTRV-ALM notification codes to connection info; ntfcn holds
		// whatever alarm replies were handled before this point.
		pdRouter.getConnectionInfo().setString("LOC_CANC_SECU","NO");
		pdRouter.getConnectionInfo().setString("REM_CANC_SECU","NO");
		pdRouter.getConnectionInfo().setStringArray("Notification",ntfcn);
		pdRouter.getConnectionInfo().setStringArray("MainNtpAids",mainNtp);
		pdRouter.getConnectionInfo().setStringArray("ExpansionNtpAids",expNtp);
		pdRouter.getConnectionInfo().setStringArray("MainPtpAids",mainPtp);
		pdRouter.getConnectionInfo().setStringArray("ExpansionPtpAids",expPtp);
		pdRouter.getConnectionInfo().setStringArray("AidLed",aidLed);
		pdRouter.getConnectionInfo().setString("SendNeTypeForOutput","TRUE");
		pdRouter.getConnectionInfo().setStringArray("MainOutput5MHzAids",mainOut);
		pdRouter.getConnectionInfo().setStringArray("ExpOutput5MHzAids",expOut);
		return lme;
	}


	private void decrementInitialCommands()
	{
		// The only place the counter changes. setConfigData calls it, and initializeNetworkElement
		// calls it once when no PTP card was found.
		initialCommands--;

	}


	public String getConnectionName()
	{
		return connectionName;
	}


	public IStringMessage getInitialConfigInfo()
	{
		// Blocks in 100 ms steps until initialConfigInfo has run inside buildDataTree; interrupts
		// are ignored.
		while (initialConfigInfo == null)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
			}
		}
		return initialConfigInfo;
	}


	public int getAidIndex(String aaid)
	{
		int lindex = 0;
		// Matching is case-insensitive and the first test that fits wins. Letter ports such as
		// "S1-OUTB" are matched by prefix, and numbered ports such as "S1-OUT3B" by their own
		// prefixes to fixed slots 60 to 125. Clock AIDs are matched by suffix, so "S0-CLK1" maps
		// like "CLK1". Empty, "ALL" and unrecognised AIDs return 0, the system slot, and a null
		// argument throws NullPointerException.
		String laid = aaid.toUpperCase();

		if (laid.equals(""))
			lindex = 0;
		else if (laid.equals("S0-IMC") || laid.endsWith("IMC"))
			lindex = IMC_INDEX;
		else if (laid.equals("S0-CLK1") || laid.endsWith("CLK1"))
			lindex = IMC_CLK1;
		else if (laid.equals("S0-CLK2") || laid.endsWith("CLK2"))
			lindex = IMC_CLK2;
		else if (laid.equals("S1-ECC1"))
			lindex = IMC_S1ECC1;
		else if (laid.equals("S1-ECC2"))
			lindex = IMC_S1ECC2;
		else if (laid.startsWith("S0-OUTA"))
			lindex = IMC_OUTA;
		else if (laid.startsWith("S0-OUTB"))
			lindex = IMC_OUTB;
		else if (laid.startsWith("S0-OUTC"))
			lindex = IMC_OUTC;
		else if (laid.startsWith("S0-OUTD"))
			lindex = IMC_OUTD;
		else if (laid.startsWith("S1-OUTA"))
			lindex = IMC_S1OUTA;
		else if (laid.startsWith("S1-OUTB"))
			lindex = IMC_S1OUTB;
		else if (laid.startsWith("S1-OUTC"))
			lindex = IMC_S1OUTC;
		else if (laid.startsWith("S1-OUTD"))
			lindex = IMC_S1OUTD;
		else if (laid.startsWith("S1-OUTE"))
			lindex = IMC_S1OUTE;
		else if (laid.startsWith("S1-OUTF"))
			lindex = IMC_S1OUTF;
		else if (laid.startsWith("S1-OUTG"))
			lindex = IMC_S1OUTG;
		else if (laid.startsWith("S1-OUTH"))
			lindex = IMC_S1OUTH;
		else if (laid.startsWith("S2-OUTA"))
			lindex = IMC_S2OUTA;
		else if (laid.startsWith("S2-OUTB"))
			lindex = IMC_S2OUTB;
		else if (laid.startsWith("S2-OUTC"))
			lindex = IMC_S2OUTC;
		else if (laid.startsWith("S2-OUTD"))
			lindex = IMC_S2OUTD;
		else if (laid.startsWith("S2-OUTE"))
			lindex = IMC_S2OUTE;
		else if (laid.startsWith("S2-OUTF"))
			lindex = IMC_S2OUTF;
		else if (laid.startsWith("S2-OUTG"))
			lindex = IMC_S2OUTG;
		else if (laid.startsWith("S2-OUTH"))
			lindex = IMC_S2OUTH;
		else if (laid.startsWith("S3-OUTA"))
			lindex = IMC_S3OUTA;
		else if (laid.startsWith("S3-OUTB"))
			lindex = IMC_S3OUTB;
		else if (laid.startsWith("S3-OUTC"))
			lindex = IMC_S3OUTC;
		else if (laid.startsWith("S3-OUTD"))
			lindex = IMC_S3OUTD;
		else if (laid.startsWith("S3-OUTE"))
			lindex = IMC_S3OUTE;
		else if (laid.startsWith("S3-OUTF"))
			lindex = IMC_S3OUTF;
		else if (laid.startsWith("S3-OUTG"))
			lindex = IMC_S3OUTG;
		else if (laid.startsWith("S3-OUTH"))
			lindex = IMC_S3OUTH;
		else if (laid.startsWith("S4-OUTA"))
			lindex = IMC_S4OUTA;
		else if (laid.startsWith("S4-OUTB"))
			lindex = IMC_S4OUTB;
		else if (laid.startsWith("S4-OUTC"))
			lindex = IMC_S4OUTC;
		else if (laid.startsWith("S4-OUTD"))
			lindex = IMC_S4OUTD;
		else if (laid.startsWith("S4-OUTE"))
			lindex = IMC_S4OUTE;
		else if (laid.startsWith("S4-OUTF"))
			lindex = IMC_S4OUTF;
		else if (laid.startsWith("S4-OUTG"))
			lindex = IMC_S4OUTG;
		else if (laid.startsWith("S4-OUTH"))
			lindex = IMC_S4OUTH;
		else if (laid.equals("CLK") || laid.endsWith("CLK"))
			lindex = IMC_CLK;
		else if (laid.equals("CLK-0") || laid.endsWith("CLK-0"))
			lindex = IMC_PRS;
		else if (laid.equals("CLK-1") || laid.endsWith("CLK-1"))
			lindex = IMC_INP1;
		else if (laid.equals("CLK-2") || laid.endsWith("CLK-2"))
			lindex = IMC_INP2;
		else if (laid.equals("CLK-3") || laid.endsWith("CLK-3"))
			lindex = IMC_INP3;
		else if (laid.equals("CLK-4") || laid.endsWith("CLK-4"))
			lindex = IMC_INP4;
		else if (laid.equals("CLK-5") || laid.endsWith("CLK-5"))
			lindex = IMC_INP5;
		else if (laid.equals("CLK-6") || laid.endsWith("CLK-6"))
			lindex = IMC_INP6;
		else if (laid.equals("CLK-7") || laid.endsWith("CLK-7"))
			lindex = IMC_INP7;
		else if (laid.equals("CLK-8") || laid.endsWith("CLK-8"))
			lindex = IMC_INP8;
		else if (laid.equals("CLK-10") || laid.endsWith("CLK-10"))
			lindex = IMC_CC1;
		else if (laid.equals("CLK-11") || laid.endsWith("CLK-11"))
			lindex = IMC_CC2;
		else if (laid.startsWith("S0-OUT7D"))
			lindex = 60;
		else if (laid.startsWith("S0-OUT8D"))
			lindex = 61;
		else if (laid.startsWith("S1-OUT1A"))
			lindex = 62;
		else if (laid.startsWith("S1-OUT2A"))
			lindex = 63;
		else if (laid.startsWith("S1-OUT3B"))
			lindex = 64;
		else if (laid.startsWith("S1-OUT4B"))
			lindex = 65;
		else if (laid.startsWith("S1-OUT5C"))
			lindex = 66;
		else if (laid.startsWith("S1-OUT6C"))
			lindex = 67;
		else if (laid.startsWith("S1-OUT7D"))
			lindex = 68;
		else if (laid.startsWith("S1-OUT8D"))
			lindex = 69;
		else if (laid.startsWith("S1-OUT9E"))
			lindex = 70;
		else if (laid.startsWith("S1-OUT10E"))
			lindex = 71;
		else if (laid.startsWith("S1-OUT11F"))
			lindex = 72;
		else if (laid.startsWith("S1-OUT12F"))
			lindex = 73;
		else if (laid.startsWith("S1-OUT13G"))
			lindex = 74;
		else if (laid.startsWith("S1-OUT14G"))
			lindex = 75;
		else if (laid.startsWith("S1-OUT15H"))
			lindex = 76;
		else if (laid.startsWith("S1-OUT16H"))
			lindex = 77;
		else if (laid.startsWith("S2-OUT1A"))
			lindex = 78;
		else if (laid.startsWith("S2-OUT2A"))
			lindex = 79;
		else if (laid.startsWith("S2-OUT3B"))
			lindex = 80;
		else if (laid.startsWith("S2-OUT4B"))
			lindex = 81;
		else if (laid.startsWith("S2-OUT5C"))
			lindex = 82;
		else if (laid.startsWith("S2-OUT6C"))
			lindex = 83;
		else if (laid.startsWith("S2-OUT7D"))
			lindex = 84;
		else if (laid.startsWith("S2-OUT8D"))
			lindex = 85;
		else if (laid.startsWith("S2-OUT9E"))
			lindex = 86;
		else if (laid.startsWith("S2-OUT10E"))
			lindex = 87;
		else if (laid.startsWith("S2-OUT11F"))
			lindex = 88;
		else if (laid.startsWith("S2-OUT12F"))
			lindex = 89;
		else if (laid.startsWith("S2-OUT13G"))
			lindex = 90;
		else if (laid.startsWith("S2-OUT14G"))
			lindex = 91;
		else if (laid.startsWith("S2-OUT15H"))
			lindex = 92;
		else if (laid.startsWith("S2-OUT16H"))
			lindex = 93;
		else if (laid.startsWith("S3-OUT1A"))
			lindex = 94;
		else if (laid.startsWith("S3-OUT2A"))
			lindex = 95;
		else if (laid.startsWith("S3-OUT3B"))
			lindex = 96;
		else if (laid.startsWith("S3-OUT4B"))
			lindex = 97;
		else if (laid.startsWith("S3-OUT5C"))
			lindex = 98;
		else if (laid.startsWith("S3-OUT6C"))
			lindex = 99;
		else if (laid.startsWith("S3-OUT7D"))
			lindex = 100;
		else if (laid.startsWith("S3-OUT8D"))
			lindex = 101;
		else if (laid.startsWith("S3-OUT9E"))
			lindex = 102;
		else if (laid.startsWith("S3-OUT10E"))
			lindex = 103;
		else if (laid.startsWith("S3-OUT11F"))
			lindex = 104;
		else if (laid.startsWith("S3-OUT12F"))
			lindex = 105;
		else if (laid.startsWith("S3-OUT13G"))
			lindex = 106;
		else if (laid.startsWith("S3-OUT14G"))
			lindex = 107;
		else if (laid.startsWith("S3-OUT15H"))
			lindex = 108;
		else if (laid.startsWith("S3-OUT16H"))
			lindex = 109;
		else if (laid.startsWith("S4-OUT1A"))
			lindex = 110;
		else if (laid.startsWith("S4-OUT2A"))
			lindex = 111;
		else if (laid.startsWith("S4-OUT3B"))
			lindex = 112;
		else if (laid.startsWith("S4-OUT4B"))
			lindex = 113;
		else if (laid.startsWith("S4-OUT5C"))
			lindex = 114;
		else if (laid.startsWith("S4-OUT6C"))
			lindex = 115;
		else if (laid.startsWith("S4-OUT7D"))
			lindex = 116;
		else if (laid.startsWith("S4-OUT8D"))
			lindex = 117;
		else if (laid.startsWith("S4-OUT9E"))
			lindex = 118;
		else if (laid.startsWith("S4-OUT10E"))
			lindex = 119;
		else if (laid.startsWith("S4-OUT11F"))
			lindex = 120;
		else if (laid.startsWith("S4-OUT12F"))
			lindex = 121;
		else if (laid.startsWith("S4-OUT13G"))
			lindex = 122;
		else if (laid.startsWith("S4-OUT14G"))
			lindex = 123;
		else if (laid.startsWith("S4-OUT15H"))
			lindex = 124;
		else if (laid.startsWith("S4-OUT16H"))
			lindex = 125;
		else if (laid.equals("S2-ECC1"))
			lindex = IMC_S2ECC1;
		else if (laid.equals("S3-ECC1"))
			lindex = IMC_S3ECC1;
		else if (laid.equals("S4-ECC1"))
			lindex = IMC_S4ECC1;
		else if (laid.equals("S2-ECC2"))
			lindex = IMC_S2ECC2;
		else if (laid.equals("S3-ECC2"))
			lindex = IMC_S3ECC2;
		else if (laid.equals("S4-ECC2"))
			lindex = IMC_S4ECC2;

		return lindex;
	}


	public IStringMessage buildModule(String aaid)
	{

		return null;
	}


	public void addModule(String aaid)
	{

	}


	public IStringMessage returnAlarmData(String aaid)
	{

		// An AID whose slot has no entity yields null. An unrecognised AID resolves to slot 0 and
		// so reaches the system entity once createDataEntities has run.
		if (handles[getAidIndex(aaid)] != null)
		{
			return handles[getAidIndex(aaid)].returnAlarmData(aaid);
		}
		else
		{
			return null;
		}

	}


	public IStringMessage returnParmData(String aaid)
	{

		if (handles[getAidIndex(aaid)] != null)
		{

			return handles[getAidIndex(aaid)].returnParmData(aaid);
		}
		else
		{
			return null;
		}
	}


	public IStringMessage returnLEDInfo(String aaid)
	{
		if (handles[getAidIndex(aaid)] != null)
		{
			return handles[getAidIndex(aaid)].returnLEDInfo(aaid);
		}
		else
		{
			return null;
		}
	}


	public void refreshModule(String aaid)
	{

	}


	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		if (handles[getAidIndex(aaid)] != null)
		{
			return handles[getAidIndex(aaid)].returnStatusData(aaid,wait);
		}
		else
		{
			return null;
		}
	}


	public void setConfigData(String acmd,IStringMessage arspmsg)
	{

		// Dispatches one reply by command name. Every listed command decrements the initial
		// counter, and RTRV-EQPT lines for IMCCPU or UTCOFFSET decrement it a second time. FAIL
		// also clears success, which makes buildDataTree return null.
		if (acmd.equalsIgnoreCase("FAIL"))
		{
			decrementInitialCommands();
			success = false;
		}

		else if (acmd.equalsIgnoreCase("RTRV-HDR"))
		{
			decrementInitialCommands();
			// The SID of the header reply becomes the TID handed to the router.
			tid = arspmsg.getString("SID");
			pdRouter.setTid(tid);
		}

		else if (acmd.equalsIgnoreCase("RTRV-COND"))
		{

			decrementInitialCommands();
			String keyword = null;
			String cond = null;
			// Each condition line is split on ':' and ','. When the second token is EQPT or T1,
			// the third token is the condition and the fourth the keyword; otherwise the third
			// serves as both.
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines())
			{
				ResponseData line = new ResponseData(lrsp.getLine(),":,");
				String daid = line.nextToken();
				daid.trim();
				String discrim = line.nextToken();
				if (!discrim.equalsIgnoreCase("EQPT") && !discrim.equalsIgnoreCase("T1"))
				{
					cond = line.nextToken();
					keyword = cond;
				}
				else
				{
					cond = line.nextToken();
					keyword = line.nextToken();
				}

				String taid = null;
				String prevValue = null;
				int clkIdx = -1;
				// For clock AIDs the status key drops the character after "CLK": "CLK-3" gives
				// taid "CLK3" and key "InputStatusCLK3". A CLKACTV keyword stores the AID's last
				// four characters under "CLKACTV".
				clkIdx = daid.indexOf("CLK");

				if (clkIdx >= 0)
				{

					if (keyword.equals("CLKACTV"))
					{
						pdRouter.getConnectionInfo().setString("CLKACTV",daid.substring(daid.length() - 4,daid.length()));
					}

					taid = daid.substring(clkIdx,clkIdx + 3);
					if (daid.length() > clkIdx + 4)
					{
						taid = taid + daid.substring(clkIdx + 4,daid.length());
					}
					prevValue = pdRouter.getConnectionInfo().getString("InputStatus" + taid);
				}

				// Known input keywords are appended to the stored value with '/' separators. Two
				// lines INPLOS then INDISQ for CLK-3 leave the earlier value followed by
				// "/INPLOS/INDISQ". Unlisted keywords leave the value unchanged.
				if (keyword.equals("SNTRCK"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "SNTRCK");

				}

				else if (keyword.equals("INPLOS"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INPLOS");

				}

				else if (keyword.equals("INDISQ"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INDISQ");

				}

				else if (keyword.equals("INPOOF"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INPOOF");

				}

				else if (keyword.equals("INPAIS"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INPAIS");
				}

				else if (keyword.equals("INPULL"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INPULL");

				}

				else if (keyword.equals("MEASRP"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "MEASRP");
				}

				else if (keyword.equals("INMEAS"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INMEAS");

				}
				else if (keyword.equals("INEXPH"))
				{
					pdRouter.getConnectionInfo().setString("InputStatus" + taid,prevValue + "/" + "INEXPH");

				}
				if (prevValue != null)
				{
					prevValue = pdRouter.getConnectionInfo().getString("InputStatus" + taid);
				}
			}

			// Runs after all lines. It combines the first firmware digits of IMC, CLK1 and CLK2,
			// stored by the inventory reply, with the active clock, so it depends on the inventory
			// reply having been handled first.
			pdRouter.getConnectionInfo().setString("THFirmware",CommonUtils.getTimeHubVersion(pdRouter.getConnectionInfo().getString("ImcFirmware"),pdRouter.getConnectionInfo().getString("Clk1Firmware"),pdRouter.getConnectionInfo().getString("Clk2Firmware"),pdRouter.getConnectionInfo().getString("CLKACTV")));
		}

		else if (acmd.equalsIgnoreCase("RTRV-NETYPE-ALL"))
		{
			decrementInitialCommands();
			// Only the inventory reply with an empty AID is parsed. Lines fill slots from 60
			// upward and aidLed from 0, so at most 90 AIDs fit in the 150-slot arrays. Lines whose
			// first token is EQPT are skipped without using a slot.
			if (arspmsg.getString("AID").equalsIgnoreCase(""))
			{
				ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
				int lindex = 60;
				int led = 0;
				while (lrsp.hasMoreLines())
				{
					String s = lrsp.getLine();
					ResponseData lline = new ResponseData(s,":,");
					String laid = lline.nextToken();
					if (laid.equals("EQPT"))
					{

					}
					else
					{
						aid[lindex] = laid;
						aidLed[led] = laid;
						// Token order after the AID: one skipped, model number, one skipped,
						// firmware, serial, CLEI, ECC, then two connector types.
						lline.nextToken();
						String s2 =lline.nextToken();
						modelno[lindex] = s2;
						
						if (modelno[lindex].indexOf("55584") >= 0)
						{
							ptpExists = true;
							pdRouter.getConnectionInfo().setString("PTPEXISTS","PTP");
						}
						lline.nextToken();
						firmwareno[lindex] = lline.nextToken();
						serialno[lindex] = lline.nextToken();
						clei[lindex] = lline.nextToken();
						ecc[lindex] = lline.nextToken();
						

						if (aid[lindex].indexOf("IMC") != -1)
						{
							int imcFW = 0;
							// Only the first character of the firmware is kept, as an integer.
							// "3.2.1" stores "3" under ImcFirmware, and an empty or null revision
							// stores "0". A first character that is not a digit throws
							// NumberFormatException.
							if (firmwareno[lindex] != null && (!firmwareno[lindex].equals("")))
							{
								String r1 = firmwareno[lindex].substring(0,1);
								imcFW = Integer.parseInt(r1);
							}

							pdRouter.getConnectionInfo().setString("ImcFirmware",String.valueOf(imcFW));
						}

						if (aid[lindex].indexOf("CLK1") != -1)
						{
							int clk1FW = 0;
							if (firmwareno[lindex] != null && (!firmwareno[lindex].equals("")))
							{
								String r1 = firmwareno[lindex].substring(0,1);
								clk1FW = Integer.parseInt(r1);
							}

							pdRouter.getConnectionInfo().setString("Clk1Firmware",String.valueOf(clk1FW));
						}

						if (aid[lindex].indexOf("CLK2") != -1)
						{
							int clk2FW = 0;
							if (firmwareno[lindex] != null && (!firmwareno[lindex].equals("")))
							{
								String r1 = firmwareno[lindex].substring(0,1);
								clk2FW = Integer.parseInt(r1);
							}

							pdRouter.getConnectionInfo().setString("Clk2Firmware",String.valueOf(clk2FW));
						}

						String key1 = null;

						String key2 = null;
						String conType1 = null;
						String conType2 = null;

						conType1 = lline.nextToken();
						conType2 = lline.nextToken();

						// Empty connector types are stored as "EMPTY".
						if (conType1.equals(null) || conType1.equals(""))
							conType1 = "EMPTY";
						if (conType2.equals(null) || conType2.equals(""))
							conType2 = "EMPTY";

						String temp_aid = null;


						int RackNumber = -1;
						// Output AIDs are reduced to their rack and last letter: "S2-OUT5C" gives
						// rack 2 and "S2-OUTC", and a bare "OUT7D" gives "S0-OUTD". That slot is
						// marked OK, which createDataEntities and the config filters require. Its
						// connector types are stored under ConCard1 and ConCard2 plus the reduced
						// AID.
						if (laid.indexOf("-OUT") == 2)
						{

							RackNumber = Integer.parseInt(laid.substring(1,2));

							temp_aid = "S" + RackNumber + "-OUT" + laid.substring(laid.length() - 1,laid.length());
						}

						if (laid.startsWith("OUT"))
						{
							RackNumber = 0;
							temp_aid = "S" + RackNumber + "-OUT" + laid.substring(laid.length() - 1,laid.length());
						}

						// ECC AIDs mark status at fixed slot numbers directly, not through
						// getAidIndex.
						if (laid.equals("S1-ECC1"))
							status[4] = "OK";
						if (laid.equals("S1-ECC2"))
							status[5] = "OK";

						if (laid.equals("S2-ECC1"))
							status[54] = "OK";
						if (laid.equals("S2-ECC2"))
							status[57] = "OK";
						if (laid.equals("S3-ECC1"))
							status[55] = "OK";
						if (laid.equals("S3-ECC2"))
							status[58] = "OK";
						if (laid.equals("S4-ECC1"))
							status[56] = "OK";
						if (laid.equals("S4-ECC2"))
							status[59] = "OK";

						if (temp_aid != null)
						{
							status[getAidIndex(temp_aid)] = "OK";

							key1 = "ConCard1" + temp_aid;
							key2 = "ConCard2" + temp_aid;
							pdRouter.getConnectionInfo().setString(key1,conType1);
							pdRouter.getConnectionInfo().setString(key2,conType2);
						}
						// lindex and led advance together, and only for lines that are not EQPT.
						lindex++;
						led++;
					}
				}			
				// Hands the PTP lists together with the aid and firmware arrays to CommonUtils,
				// then records the firmware array in currentData.
				cu.getPtpFirmwareRev(mainPtp,expPtp,aid,firmwareno);
				currentData.setFIRMWAREREV(firmwareno);
			}
		}
		else if (acmd.equalsIgnoreCase("RTRV-SYNC"))
		{
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(),":");
				String laid = lline.nextToken();
				getAidIndex(laid);

			}
		}
		else if (acmd.equalsIgnoreCase("RTRV-EQPT"))
		{
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines())
			{
				// Lines are split on ':' and '='. One trailing character is cut from the keyword
				// token and one leading character from the value token before they are compared
				// and stored. A keyword token of eight characters is therefore compared by its
				// first seven.
				ResponseData line = new ResponseData(lrsp.getLine(),":=");
				String daid = line.nextToken();
				daid.trim();
				line.nextToken();
				String keyword = line.nextToken();
				keyword = keyword.substring(0,keyword.length() - 1);

				// IMCCPU and UTCOFFSET lines take a second decrement on top of the one for the
				// reply, so a one-line IMCCPU reply lowers the counter by 2.
				if (keyword.equalsIgnoreCase("IMCCPU"))
				{
					decrementInitialCommands();
				}
				if (keyword.equals("UTCOFFSET"))
				{
					decrementInitialCommands();
				}
				String value = line.nextToken();
				value = value.substring(1,value.length());

				if (keyword.equalsIgnoreCase("IMCCPU"))
				{
					cpuVal = value;
				}
				else if (keyword.equalsIgnoreCase("MAINCLK"))
				{
					mainclk = value;
				}
				else if (keyword.equalsIgnoreCase("UTCOFFSET"))
				{
					pdRouter.getConnectionInfo().setString("UTCOffset",value);
				}
				// MainClock and CpuValue are rewritten after every line with the latest values
				// seen. Until set, mainclk stays null and cpuVal "0".
				pdRouter.getConnectionInfo().setString("MainClock",mainclk);
				pdRouter.getConnectionInfo().setString("CpuValue",cpuVal);			
			}
		}
		
		else if (acmd.equalsIgnoreCase("RTRV-ALM"))
		{
			decrementInitialCommands();
			String lntfcncde = null;
			int count = 0;
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines())
			{
				ResponseData lline = new ResponseData(lrsp.getLine(),":,");
				lline.nextToken();
				lline.nextToken();
				lntfcncde = lline.nextToken();
				// The third token of each alarm line goes to the next ntfcn position. Counting
				// restarts at 0 for every reply, so a later reply overwrites earlier entries from
				// the start.
				ntfcn[count] = lntfcncde;
				count++;
			}
		}
	}


	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		String laid = null;
		laid = arspmsg.getString("AID");
		// LOCAL and REMOTE replies are routed to the IMC entity.
		if (laid.equalsIgnoreCase("LOCAL") || laid.equalsIgnoreCase("REMOTE"))
		{
			laid = "IMC";
		}
		// ALL or empty first goes to every existing handle from slot 1 up. It then also falls
		// through to the lookup below, where getAidIndex returns 0 for both, so the system entity
		// receives it too.
		if (laid.equals("ALL") || laid.equals(""))
		{

			for (int i = 1; i < aid.length; i++)
			{
				if (handles[i] != null)
				{
					handles[i].setDataFromRtrvCmd(arspmsg);
				}
			}

		}

		if (laid.endsWith("1A") || laid.endsWith("2A") || laid.endsWith("3B") || laid.endsWith("4B") || laid.endsWith("5C") || laid.endsWith("6C") || laid.endsWith("7D") || laid.endsWith("8D") || laid.endsWith("9E") || laid.endsWith("10E") || laid.endsWith("11F") || laid.endsWith("12F") || laid.endsWith("13G") || laid.endsWith("14G") || laid.endsWith("15H") || (laid.endsWith("16H") && (laid.length() >= 7) && (arspmsg != null)))
		{
			// Numbered-port AIDs are reduced to their first six characters plus the last letter.
			// "S1-OUT3B" is therefore delivered to the entity in the "S1-OUTB" slot rather than
			// slot 64.
			laid = laid.substring(0,6) + laid.substring(laid.length() - 1,laid.length());

			if (handles[getAidIndex(laid)] != null)
			{
				handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
			}
		}
		else
		{

			if (handles[getAidIndex(laid)] != null)
			{
				handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
			}
		}
	}


	public void runStatusThread()
	{

	}


	public void setAlarm(String aaid,String acode)
	{

		// Codes rank CL < MN < MJ < CR, and both the slot code and the overall code only move up.
		// The exception is "XX", which clears the slot to CL and recomputes the overall code from
		// every slot. For example, a slot at MJ that receives MN stays MJ.
		int index = getAidIndex(aaid);

		if (acode.equals("XX"))
		{
			ntfcncde[index] = "CL";
			hntfcncde = "CL";
			// After the clear, rescans all slots and keeps the highest code still present. If this
			// slot was the only MJ and another holds MN, the overall code drops to MN. "XX" itself
			// matches none of the rules below, so nothing further changes.
			for (int i = 0; i < ntfcncde.length; i++)
			{
				// AIDs without a recorded alarm do not raise the overall level
				if (ntfcncde[i] == null)
				{
					continue;
				}
				if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					hntfcncde = ntfcncde[i];
				}
				else if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MN"))
				{
					hntfcncde = ntfcncde[i];
				}
				else if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("CR"))
				{
					hntfcncde = ntfcncde[i];
				}
				else if (hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					hntfcncde = ntfcncde[i];
				}
				else if (hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("CR"))
				{
					hntfcncde = ntfcncde[i];
				}
				else if (hntfcncde.equalsIgnoreCase("MJ") && ntfcncde[i].equalsIgnoreCase("CR"))
				{
					hntfcncde = ntfcncde[i];
				}
			}
		}
		// an AID without a recorded alarm counts as cleared
		if (ntfcncde[index] == null)
		{
			ntfcncde[index] = "CL";
		}
		// Per-slot escalation: a code is taken only if it ranks above the slot's current one;
		// unknown codes are ignored.
		if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ"))
		{
			ntfcncde[index] = acode;

		}
		else if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN"))
		{
			ntfcncde[index] = acode;
		}
		else if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR"))
		{
			ntfcncde[index] = acode;
		}
		else if (ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ"))
		{
			ntfcncde[index] = acode;
		}
		else if (ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR"))
		{
			ntfcncde[index] = acode;
		}
		else if (ntfcncde[index].equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR"))
		{
			ntfcncde[index] = acode;
		}
		// The overall code follows the same rule on its own, so it may already be higher than this
		// slot's code.
		if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ"))
		{
			hntfcncde = acode;
		}
		else if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN"))
		{
			hntfcncde = acode;
		}
		else if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR"))
		{
			hntfcncde = acode;
		}
		else if (hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ"))
		{
			hntfcncde = acode;
		}
		else if (hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR"))
		{
			hntfcncde = acode;
		}
		else if (hntfcncde.equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR"))
		{
			hntfcncde = acode;
		}

	}


	public String getAlarm(String aaid)
	{
		// A specific AID returns its slot's code, or null if nothing was recorded there. Null,
		// "ALL" or empty returns the overall code.
		if (aaid != null && !aaid.equals("ALL") && !aaid.equals(""))
		{
			int index = getAidIndex(aaid);
			return ntfcncde[index];
		}
		return hntfcncde;
	}


	public IStringMessage getRefInfo()
	{
		return null;
	}


	public void processCommand(IStringMessage acmd)
	{
		// The command worker is created on first use and reused afterwards; shutdown stops it only
		// if it exists.
		if (cmdThread == null)
		{
			cmdThread = new ProcessCommand(pdRouter);
		}
		cmdThread.addCommand(acmd);
	}


	public boolean isSupported()
	{

		boolean imc321 = false;
		boolean clk1_321 = false;
		boolean clk2_321 = false;

		// Blocks until buildDataTree has produced the summary message, then reads its AID and
		// firmware arrays, which share slot indexes.
		IStringMessage msg = getInitialConfigInfo();

		String[] aids = msg.getStringArray("AID");
		String[] fwRevs = msg.getStringArray("FirmwareRevision");

		for (int i = 0; i < aids.length; i++)
		{

			String revs = fwRevs[i];

			if (revs != null && revs.length() > 0)
			{

				// For revisions whose first character is 3 to 9, the first character, getToken 1
				// and the first character of getToken 2 are joined, parsed as one number and
				// compared with 321. An AID containing IMC, CLK1 or CLK2 sets its flag from that
				// comparison, and a later matching slot overwrites an earlier one. Revisions
				// starting 0 to 2, or with a non-digit, leave the flag unchanged.
				String r1 = revs.substring(0,1);
				String r2 = cu.getToken(1,revs,".");
				String r3 = cu.getToken(2,revs,".");
				if (r3.length() > 0)
				{
					r3 = r3.substring(0,1);
				}

				if (r1.startsWith("3") || r1.startsWith("4") || r1.startsWith("5") || r1.startsWith("6") || r1.startsWith("7") || r1.startsWith("8") || r1.startsWith("9"))
				{
					int revChk = Integer.parseInt(r1 + r2 + r3);
					if (aids[i] != null && aids[i].indexOf("IMC") >= 0)
						imc321 = (revChk >= 321);
					if (aids[i] != null && aids[i].indexOf("CLK1") >= 0)
						clk1_321 = (revChk >= 321);
					if (aids[i] != null && aids[i].indexOf("CLK2") >= 0)
						clk2_321 = (revChk >= 321);
				}
			}
		}

		// All three of IMC, CLK1 and CLK2 must pass; a slot never found leaves its flag false.
		if (imc321 && clk1_321 && clk2_321)
		{
			return true;
		}
		else
		{
			return false;
		}

	}


	public void shutdown()
	{
		// Stops the keep-alive thread and the command worker only if each was created; listeners
		// registered on the connection context are not touched here.
		if (kaThread != null)
		{
			kaThread.shutdown();
		}
		if (cmdThread != null)
		{
			cmdThread.shutdown();
		}
	}
}
