/*
 * Builds the list of input port AIDs that report MTIE, TDEV or Phase data and returns it, ordered
 * by priority and quality, to the sender's return address. execute expands each OK card in the
 * element's initial configuration into its port AIDs and registers one PerfFilterListener per
 * port. returnResponse marks each answer in valid and ends execute's wait once all have answered.
 * Valid lists are cached per type in static fields for 30 minutes and cleared when a different
 * network element object arrives, so a fresh cache skips the listener round. sort orders the final
 * list using each port's parameter and status data.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.PerfFilterListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Arrays;
import java.util.Iterator;


public class GetInputPorts implements ICommand, ISSU2000
{

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	private boolean commandComplete = false;

	private String eventData = null;

	private IMessageEnvelope redEnvelope;

	/**
	 * Port AIDs in listener order; valid[i] records whether the listener with index i reported
	 * data.
	 */
	private String[] aids = new String[27];
        
    private boolean[] valid = new boolean[27];

	private String type = null;


	private CommonUtils cu = new CommonUtils();

	/**
	 * Number of listeners registered; returnResponse compares respondCount against it.
	 */
	int potentialCount = 0;
	int respondCount = 0;
	boolean commandInProcess = true;
	INetworkElement ne = null;
	
	/**
	 * Static cache shared by all instances: per type, the last list, its build time in ms and its
	 * entry count.
	 */
	private static String [] MTIEAids = null;
	private static String [] TDEVAids = null;
	private static String [] PhaseAids = null;
	private static long MTIETime = 0;
	private static long TDEVTime = 0;
	private static long PhaseTime = 0;
	private static int MTIEIndex = 0;
	private static int TDEVIndex = 0;
	private static int PhaseIndex = 0;
	private static INetworkElement oldNE = null;
	
	/**
	 * The list that is sent, either rebuilt below or copied from the cache by newListNeeded.
	 */
	String [] validAids = new String[27];
	int vindex = 0;	

	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		redEnvelope = ame;
		if (!this.protocolViolation(ame))
		{
			this.router = (IPDRouter)aom.getObject("PDRouter");
			ne = (INetworkElement)aom.getObject("NetworkElement");
			// Reference comparison: a different element object clears every cache, so a list built
			// for one element is never served for another.
			if(ne == oldNE)
			{
				oldNE = ne;
			}
			else
			{
				MTIEAids = null;
				TDEVAids = null;
				PhaseAids = null;
				MTIETime = 0;
				TDEVTime = 0;
				PhaseTime = 0;
				MTIEIndex = 0;
				TDEVIndex = 0;
				PhaseIndex = 0;
				oldNE = ne;
			}
			
			this.connectionContext = ConnectionStateContext.getConnectionStateContext();

			for (Iterator it = ame.getMessages(); it.hasNext();)
			{
				IStringMessage msg = (IStringMessage) it.next();

				IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());

				IStringMessage lsm = MessagePool.getStringMessage("InputPortsMessage");

				type = msg.getString("Type");

				// When the cache is fresh, this call has already loaded validAids and vindex, and
				// the block is skipped.
				if (newListNeeded(type)){
				int index = -1;
				commandInProcess = true;
				respondCount = 0;
				valid = new boolean[27];
				validAids = new String[27];
				IStringMessage configinfo = ne.getInitialConfigInfo();
				String[] status = configinfo.getStringArray("Status");
				configinfo.getStringArray("HardwarePart");
				String[] conaids = configinfo.getStringArray("AID");
				// Only the first 11 configuration entries are examined, or fewer if status is
				// shorter.
				int maxIndex = 11;
				if (status.length < 11)
				{
					maxIndex = status.length;	
				}
				for (int i = 0 ; i < maxIndex; i++)
				{
					if (status[i] != null && status[i].equalsIgnoreCase("OK"))
					{
						IStringMessage tempMsg = ne.returnParmData(conaids[i]);
						// Ports "0" makes the card itself one port, AID plus "-01"; "1" adds its
						// -01 port; "3" adds -01 through -03. Any other value adds nothing.
						if (tempMsg.getString("Ports").equals("0"))
						{
							tempMsg = ne.returnParmData(conaids[i]);
							index = index + 1;
							aids[index] = tempMsg.getString("AID") + "-01";
						}
						if (tempMsg.getString("Ports").equals("1"))
						{
							tempMsg = ne.returnParmData(conaids[i] + "-01");
							index = index + 1;
							aids[index] = tempMsg.getString("AID");
						}
						if (tempMsg.getString("Ports").equals("3"))
						{
							tempMsg = ne.returnParmData(conaids[i] + "-01");
							index = index + 1;
							aids[index] = tempMsg.getString("AID");
							tempMsg = ne.returnParmData(conaids[i] + "-02");
							index = index + 1;
							aids[index] = tempMsg.getString("AID");
							tempMsg = ne.returnParmData(conaids[i] + "-03");
							index = index + 1;
							aids[index] = tempMsg.getString("AID");
						}
					}
				}
				// Listener i reports back through returnResponse with index i.
				potentialCount = index + 1;
				for (int i = 0 ; i <= index; i++)
				{
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("AID",aids[i]);
					PerfFilterListener pfl =
						new PerfFilterListener(this, i, type, lcmd_msg, aom);
					connectionContext.register(pfl);
				}
				// wait for all listeners to respond, giving up after about 25 seconds
				int loopCount = 0;
				while (commandInProcess)
				{
					try
					{
						Thread.sleep(500);
					}
					catch (InterruptedException ie)
					{}
					loopCount++;
					// Gives up after 51 half-second sleeps (about 25.5 s); ports that have not
					// answered stay false.
					if(loopCount > 50)
					{
						commandInProcess = false;
					}
				}

				vindex = 0;
				// Compacts the valid AIDs in order; e.g. valid at 0 and 2 gives validAids
				// {aids[0], aids[2]} and vindex 2.
				for (int i = 0; i < 27; i++)
				{
					if (valid[i] == true)
					{
						vindex = vindex + 1;
						validAids[vindex - 1] = aids[i];
					}
				}
				if(type.equals("MTIE"))
				{
					MTIEAids = validAids;
					MTIETime = System.currentTimeMillis();
					MTIEIndex = vindex;
				}
				else if (type.equals("TDEV"))
				{
					TDEVAids = validAids;
					TDEVTime = System.currentTimeMillis();
					TDEVIndex = vindex;
				}
				else
				{
					// Any type other than MTIE or TDEV is stored as Phase.
					PhaseAids = validAids;
					PhaseTime = System.currentTimeMillis();
					PhaseIndex = vindex;
				}
			}
				
				// The list is sorted whether it was rebuilt or came from the cache.
				lsm.setStringArray("Aids",sort(validAids, vindex));
				lme.addMessage(lsm);
				router.update(lme);
			}
		}
	}

	/**
	 * Returns true when the envelope has no return address, or when any message's ID is not
	 * GetInputPortsMessage or its Type is not MTIE, TDEV or Phase; violations are logged with the
	 * envelope contents.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
		{
			invalid = true;
		}

		if (!invalid)
		{
			for (Iterator it = ame.getMessages(); it.hasNext();)
			{
				IStringMessage msg = (IStringMessage)it.next();

				String id = msg.getMessageID();
				if (!(id.equals("GetInputPortsMessage")))
				{
					invalid = true;
				}

				String type = msg.getString("Type");
				if (!type.equals("MTIE") && !type.equals("TDEV") && !type.equals("Phase"))
				{
					invalid = true;
				}
			}
		}

		if (invalid)
		{
			DCILog.error(
				"GetInputPorts::protocolViolation",
				"ProtocolViolation",
				ame.getAddress(),
				null,
				null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}


	/**
	 * When potentialCount is 0, no call arrives to match it, so execute waits out the full
	 * timeout.
	 */
	public void returnResponse(boolean hasData, int index)
	{

		valid[index] = hasData;
		respondCount = respondCount + 1;
		if (respondCount == potentialCount)
		{	
			commandInProcess = false;
		}
	}
	
	/**
	 * Builds a sort key for each of the first alen AIDs from its InputPriority and StatusInputPQL.
	 * After Arrays.sort, the first six characters (three two-digit fields) are stripped to recover
	 * the AID. The S1A02 SelectionMode decides the field order.
	 */
	private String[] sort(String[] aaids, int alen)
	{
		
		String[] pri = new String[alen];
		String[] pql = new String[alen];
		String[] sortedAids = new String[alen];
		
		String[] work = new String[alen];
		for (int i = 0 ; i < alen; i++)
		{
			IStringMessage lmsg = ne.returnParmData(aaids[i]);
			pri[i] = lmsg.getString("InputPriority");
			lmsg = ne.returnStatusData(aaids[i],true);
			pql[i] = lmsg.getString("StatusInputPQL");
		}
		
	
		IStringMessage lmsg = ne.returnParmData("S1A02");
		String selMode = lmsg.getString("SelectionMode");	
		// sort key: two-digit fields for priority, quality and position, followed by the aid
		if (selMode.equals("PRI"))
		{
			for (int i = 0 ; i < alen; i++)
			{
				// E.g. priority "1", quality "3", position 0 and "S1A02-01" give "010300S1A02-01";
				// the position field keeps the original order for equal priorities and qualities.
				work[i] = format(pri[i]) + format(pql[i]) + format(String.valueOf(i)) + aaids[i];
			}
		}
		else
		{
			for (int i = 0 ; i < alen; i++)
			{
				work[i] = format(pql[i]) + format(pri[i]) + format(String.valueOf(i)) + aaids[i];
			}
		}
		Arrays.sort(work);
		for (int i =0 ; i < alen; i++)
		{
			sortedAids[i] = work[i].substring(6);	
		}


		return sortedAids;
	}

	/**
	 * Zero-pads a one-character value and keeps a two-character one; any other length, including
	 * empty, becomes "99" and so sorts last.
	 */
	private String format(String astr)
	{
		String retString = "";
		if(astr.length() == 1)
		{
			retString = "0" + astr;	
		}
		else if (astr.length() == 2)
		{
			retString = astr;
		}
		else
		{
			retString = "99";	
		}

		return retString;
	}

	// a cached list is reused for 30 minutes
	private boolean newListNeeded(String atype)
	{
		boolean retvalue = false;
		long currentTime = System.currentTimeMillis();
		if(atype.equals("MTIE"))
		{
			// After a reset the time is 0, so the list is always rebuilt. Otherwise the cached
			// array reference and count are copied into validAids and vindex.
			if(currentTime > MTIETime + 1800000)
			{
				retvalue =true;
			}
			else
			{
				validAids = MTIEAids;
				vindex = MTIEIndex;
			}
		}
		else if (atype.equals("TDEV"))
		{
			if(currentTime > TDEVTime + 1800000)
			{
				retvalue =true;
			}
			else
			{
				validAids = TDEVAids;
				vindex = TDEVIndex;
			}
		}
		else
		{
			if(currentTime > PhaseTime + 1800000)
			{
				retvalue =true;
			}
			else
			{
				validAids = PhaseAids;
				vindex = PhaseIndex;
			}
		}
		return retvalue;
	}
}
