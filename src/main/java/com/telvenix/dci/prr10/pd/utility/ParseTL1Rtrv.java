package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.prr10.pd.datatree.CommonData;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;

/**
 * This class is used to handle one or more responses from an RTRV command. Each method will parse
 * the response message and poke the CommonData object to store it.
 */

public class ParseTL1Rtrv implements IPRR10 {
	/**
	 * The aid every parse method filters on. Most methods accept a line whose first token starts
	 * with it. parseRtrv_Prmtr_Alarm compares it whole, ignoring case, and parseRtrv_Conf compares
	 * its location form.
	 */
	private String aid = null;
	private CommonData currentData = null;
	private IPDRouter pdRouter = null;
	private INetworkElement ne = null;
	private CommonUtils utils = null;

	/**
	 * ne is read from the router once here, so this parser keeps the network element the router
	 * had at construction.
	 */
	public ParseTL1Rtrv(String aaid, CommonData acd, IPDRouter arouter) {
		aid = aaid;
		currentData = acd;
		pdRouter = arouter;
		ne = pdRouter.getNetworkElement();
		utils = new CommonUtils(pdRouter);
	}

	/**
	 * This method will poke the common object to store the response for a RTRV-ALM-ALL command. It
	 * does NOT call update on each attribute; it calls the NE's setAlarm() function and passes the
	 * aid and value for a single attribute.
	 * 
	 * 40 alarms are stored at any one time.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_All_Alarm(IStringMessage rspmsg) {

		// Load the alarm values:

		// create a structure to hold the message. 40 rows shoudl be enough

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		// temp variables to track the total number of alarms and what not:

		int alarmnum = 0; // total counts

		// Each call builds fresh arrays, so nothing from an earlier response carries over. Slots
		// past the last parsed line stay null and reach CommonData that way.
		String[] alrms = new String[40]; // up to 40 values

		String[] alrmaids = new String[40];

		String[] ntfcncdes = new String[40];

		String[] srveffs = new String[40];

		String[] condscrs = new String[40];

		String[] condtypes = new String[40];

		String daid = null; // used for checkig the aid

		String ntfcncde = null;

		String srveff = null;

		String alrm = null;

		String alrmaid = null;

		String condscr = null;

		String condtype = null;

		int i = -1; // set the alarm array counter.

		// loop through the messages

		while (rsp.hasMoreLines()) {

			// Splitting on both ':' and ',' flattens the line, so tokens arrive in the order aid,
			// ntfcncde, condtype, srveff, alrm, condscr.
			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			alrmaid = daid;

			ntfcncde = line.nextToken();

			condtype = line.nextToken();

			srveff = line.nextToken();

			alrm = line.nextToken();

			condscr = line.nextToken();

			// we need to strip out the quotes...

			condscr = utils.removeEscape(condscr);

			// first, we need to update the state of the alarms. The PD will respond
			// to the response from TL1 by update the state of the alarms and informing
			// all interested parties of the change in state

			ne.setAlarm(daid, ntfcncde);

			// setAlarm above runs for every line, while this guard caps the stored rows at 40 and
			// keeps i in 0..39. A 41st line still reaches the NE but is not stored.
			if (i + 1 < alrms.length) {

				i++;

				alrms[i] = alrm;

				alrmaids[i] = alrmaid;

				condtypes[i] = condtype;

				ntfcncdes[i] = ntfcncde;

				srveffs[i] = srveff;

				condscrs[i] = condscr;

			}

		}// and continue through the loop to the next message.

		// store the data in the arrays

		currentData.setNTFCNCDE(ntfcncdes);

		// An empty response still stores six all-null arrays, replacing the earlier alarm list.
		currentData.setCURALARM(alrms);

		currentData.setALARMAID(alrmaids);

		currentData.setSRVEFF(srveffs);

		currentData.setCONDTYPE(condtypes);

		currentData.setCONDSCR(condscrs);

	} // parseRTRV_All_Alarm

	/**
	 * This method will poke the common object to store the response for a RTRV-ALM-XX command. It
	 * will skip any messages not for the given aid.
	 * 
	 * This method does not call update on the whole thing; it calls the NE's setAlarm() function
	 * and passes the aid and value.
	 * 
	 * 40 alarms are stored at any one time.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Alarm(IStringMessage rspmsg) {

		// Load the alarm values:

		// create a structure to hold the message. 40 rows shoudl be enough

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		// temp variables to track the total number of alarms and what not:

		int alarmnum = 0; // total counts

		String[] alrms = new String[40]; // up to 40 values

		String[] alrmaids = new String[40];

		String[] ntfcncdes = new String[40];

		String[] srveffs = new String[40];

		String[] condscrs = new String[40];

		String[] condtypes = new String[40];

		String daid = null; // used for checkig the aid

		String ntfcncde = null;

		String srveff = null;

		String alrm = null;

		String alrmaid = null;

		String condscr = null;

		String condtype = null;

		int i = -1; // set the alarm array counter.

		// loop through the messages

		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			// This is a prefix match, so an aid of "A" also matches "AB". Lines that do not match
			// are skipped without calling setAlarm.
			if (daid.startsWith(aid)) {

				// the alarm entry is for the asked for thing

				alrmaid = daid;

				ntfcncde = line.nextToken();

				condtype = line.nextToken();

				srveff = line.nextToken();

				alrm = line.nextToken();

				condscr = line.nextToken();

				// we need to strip out the quotes...

				condscr = utils.removeEscape(condscr);

				// first, we need to update the state of the alarms. The PD will respond
				// to the response from TL1 by update the state of the alarms and informing
				// all interested parties of the change in state

				ne.setAlarm(aid, ntfcncde);

				// This is the same 40-row cap as parseRtrv_All_Alarm. Matches past the cap still
				// call setAlarm.
				if (i + 1 < alrms.length) {

					i++;

					alrms[i] = alrm;

					alrmaids[i] = alrmaid;

					condtypes[i] = condtype;

					ntfcncdes[i] = ntfcncde;

					srveffs[i] = srveff;

					condscrs[i] = condscr;

				}

			}

		}// and continue through the loop to the next message.

		// store the data in the arrays

		currentData.setNTFCNCDE(ntfcncdes);

		currentData.setCURALARM(alrms);

		currentData.setALARMAID(alrmaids);

		currentData.setSRVEFF(srveffs);

		currentData.setCONDTYPE(condtypes);

		currentData.setCONDSCR(condscrs);

	} // parseRTRV_Alarm

	/**
	 * This method will poke the common object to store the response for an RTRV-COND-OTP command.
	 * Only the data for the specific AID is saved to the CommonData.
	 * 
	 * This command CAN return more than one line; up to 10 output states are stored.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Cond_Otp(IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = null;
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();
			// Every matching line overwrites the four scalar fields and replaces OUTSTAT with its
			// own array, so the last matching line wins.
			if (daid.startsWith(aid)) {
				currentData.setOUTTYPE(line.nextToken());
				currentData.setINPUTA(line.nextToken());
				currentData.setINPUTB(line.nextToken());
				currentData.setSOURCE(line.nextToken());

				// the remaining tokens are the output states

				int i = -1;
				// This array is fresh for each matching line. Tokens after the fourth field fill
				// it, anything past ten is dropped, and unused slots stay null.
				String[] stats = new String[10];

				while (line.hasMoreTokens() && i + 1 < stats.length) {
					i++;
					stats[i] = line.nextToken();

				}

				currentData.setOUTSTAT(stats);
			}
		}
	}

	/**
	 * This method will poke the common object to store the response for an RTRV-CONF command.
	 * Only the entry whose location matches the aid's location is captured, followed by its
	 * service data line and up to 4 revision lines.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Conf(IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		int i;

		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");

			// take the front bit off and check
			String loc = utils.aidToLoc(aid);
			// Unlike the other methods, the first token must equal the aid's location exactly, not
			// just start with it.
			String dloc = line.nextToken();

			if (dloc.equals(loc)) {

				// get the next bit

				currentData.setSTATUS(line.nextToken());

				currentData.setDESCRIPTION(line.nextToken());
				currentData.setHARDWAREPART(line.nextToken());
				currentData.setHWREV(line.nextToken());
				currentData.setSERIAL(line.nextToken());

				// The line right after the matching entry is taken as its service data. Its first
				// token is skipped, and the userdata field has its escapes removed.
				if (rsp.hasMoreLines()) {
					line = new ResponseData(rsp.getLine(), ":,");
					line.nextToken();
					currentData.setSVCDAT(line.nextToken());
					currentData.setSVCTIM(line.nextToken());
					currentData.setMANDATE(line.nextToken());

					// read the userdata and strip out the quotes...

					currentData.setUSERDAT(utils.removeEscape(line.nextToken()));

				}

				// and finally the last lines can be for the revision codes

				String[] revs = new String[4];
				i = -1;

				// This loop drains every remaining line of the response, so the outer loop ends
				// after the first match. Only the first four revision lines are kept, each from
				// its third token.
				while (rsp.hasMoreLines()) {
					line = new ResponseData(rsp.getLine(), ":,");
					line.nextToken(); // rev
					line.nextToken(); // ?
					if (i + 1 < revs.length) {
						i++;
						revs[i] = line.nextToken();// desc
					}
				}

				// REVSTR is set only when a matching entry was found; otherwise CommonData keeps
				// its previous revisions.
				currentData.setREVSTR(revs);
			}

		}

	}

	/**
	 * This method will poke the common object to store the response for an RTRV-NETYPE command.
	 * This message is read to store the network element type and the sid. The data is set in the
	 * currentData object rather than the NetworkElement.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Netype(IStringMessage rspmsg) {

		// since this message does not come back with my aid for the chassis, we have to handle this
		// specially. Just set an instance attribute and read that later on.

		currentData.setNAME(rspmsg.getString("SID"));

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		if (rsp.hasMoreLines()) {
			// Only the first line is read, split on ':' and '/'. An empty response leaves NETYPE
			// unchanged, though NAME has already been set.
			ResponseData line = new ResponseData(rsp.getLine(), ":/");

			// the first token of the first line is the ne type

			currentData.setNETYPE(line.nextToken());

		}
	}

	/**
	 * This method will poke the common object to store the response for an RTRV-PM-LOOP command.
	 * Only the line for the given aid is stored.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Pm_Loop(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		String daid = null;

		String value = null;

		while (rsp.hasMoreLines()) // for all messages
		{

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			// This is a prefix match. If several lines match, the last one's values remain.
			if (daid.startsWith(aid)) {

				value = line.nextToken();

				currentData.setLOOPSTATUS(value);

				// and the other values

				currentData.setDELTATIME(line.nextToken());

				currentData.setNOISE(line.nextToken()); // ie 11e4

				currentData.setOSCOFFSET(line.nextToken());

				currentData.setDELTAFREQ(line.nextToken());

				currentData.setTAU(line.nextToken());

			}

		}

	} // parseRTRV_Pm_Loop

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-ALARM
	 * command. The response can have many PRMTR responses and most will need to be stripped to only
	 * consider the ones we want.
	 * 
	 * 32 alarms are stored at any one time.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_Alarm(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		String taid = null;

		String anum = null;

		String delay = null;

		String level = null;

		Integer alarmnum = null;

		// parse through all responses from all aids. Only the alarms for this aid
		// (or the power alarms for SYS) are kept.

		String[] alarms = new String[32]; // up to 32 values

		String[] levels = new String[32];

		String[] delays = new String[32];

		int index = -1;

		// be sure to clear the arrays first!

		for (int i = 0; i < levels.length; i++) {
			alarms[i] = null;
			levels[i] = null;
			delays[i] = null;
		}

		while (rsp.hasMoreLines()) // for all alarms at all aid
		{

			// Here the aid must equal taid, ignoring case. The one exception is aid SYS, which
			// also collects every line whose aid starts with "PWR".
			line = new ResponseData(rsp.getLine(), ":,");

			// return in form <AID>,<ANUM>:<LEVEL>,<ALME DELAY>:<SEAS DELAY>

			taid = line.nextToken();

			// cater for the power alarms for the sys.

			if ((taid.equalsIgnoreCase(aid)) || ((aid.equalsIgnoreCase("SYS")) && (taid.startsWith("PWR")))) {
				// the aid matches so count em.

				anum = line.nextToken();

				// With ':' and ',' both splitting, the format above yields AID, ANUM, LEVEL, ALME
				// DELAY, SEAS DELAY. delay takes ALME DELAY, and SEAS DELAY is not read.
				level = line.nextToken();

				delay = line.nextToken();

				// Matches past 32 are ignored, and unused slots reach CommonData as null.
				if (index + 1 < alarms.length) {

					index++;

					alarms[index] = anum;

					levels[index] = level;

					delays[index] = delay;

				}

			} // we found a match for aid

		}

		currentData.setALARM(alarms);

		currentData.setALARMSTATE(levels);

		currentData.setDELAY(delays);

	} // parseRTRV_Prmtr_Alarm

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-COMP
	 * command. The command and its response provide the status of the fans.
	 * 
	 * Up to 10 entries are stored.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_Comp(IStringMessage rspmsg) {

		// create a structure to hold the message. 10 rows shoudl be enough
		// open each of the lines. we only want the ones for the aid passed in and it should start!

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		String[] comps = new String[10]; // up to 10 values

		String daid = null; // used for checkig the aid

		// be sure the arrays are set back after each get

		for (int j = 0; j < 10; j++)
			comps[j] = "";

		// Slots no line fills reach CommonData as empty strings rather than null as in the other
		// methods.
		int i = -1; // use as an index into teh arrsy

		// loop through the messages

		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			// The cap is part of the condition, so matching lines past the tenth are skipped. Only
			// the second token of each line is kept.
			if (daid.startsWith(aid) && i + 1 < comps.length) { // we found a fan entry for this aid
				i++; // move to the next slot

				comps[i] = line.nextToken();

			} // we found a mathc to the fan aid.

		}// and continue through the loop to the next line.

		// store the data in the arrays

		currentData.setCOMP(comps);

	} // parseRTRV_Prmtr_Comp

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-ELTIME
	 * command. The command and its response provide the minor and major thresholds.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_Eltime(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		// There is no aid filter here: every line overwrites both thresholds, so the last line's
		// values remain.
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");

			currentData.setELTIMEMIN(line.nextToken());

			currentData.setELTIMEMAJ(line.nextToken());

		}

	} // parseRTRV_Prmtr_Eltime

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-FG command.
	 * Its response provides the FG type and the AIS and SSM settings.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_FG(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		// There is no aid filter here, so the last line's three values remain.
		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			currentData.setFGTYPE(line.nextToken());
			currentData.setAIS(line.nextToken());
			currentData.setSSM(line.nextToken());

		}

	} // parseRTRV_Prmtr_FG

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-LOOP command.
	 * 
	 * The line whose aid matches is used for updating the CommonData object.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_Loop(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		String daid = null;

		// format is <AID>,<LOOPSTATUS>
		// SO we will strip off the aid. if it matches poke in the values.

		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			// LOOPSTATUS is also set by parseRtrv_Pm_Loop and parseRtrv_Stat, so whichever
			// response is parsed last decides it.
			if (daid.startsWith(aid)) {

				currentData.setLOOPSTATUS(line.nextToken());

			}

		}

	} // parseRTRV_Prmtr_Loop

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-OSC command.
	 * 
	 * The line whose aid matches is used for updating the CommonData object.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_Osc(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		String daid = null;

		// strip off the aid. if it matches poke in the values.

		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			// This is a prefix match that reads eight fields in order. SELECTED is also written by
			// parseRtrv_Stat.
			if (daid.startsWith(aid)) {

				currentData.setAUTOSWITCH(line.nextToken());
				currentData.setAUTORETURN(line.nextToken());
				currentData.setPRIMARY(line.nextToken());
				currentData.setSELECTED(line.nextToken());
				currentData.setFREQA(line.nextToken());
				currentData.setTYPEA(line.nextToken());
				currentData.setFREQB(line.nextToken());
				currentData.setTYPEB(line.nextToken());

			}

		}

	} // parseRTRV_Prmtr_OSC

	/**
	 * This method will poke the common object to store the response for an RTRV-PRMTR-POS command.
	 * 
	 * The line whose aid matches is used for updating the CommonData object.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Prmtr_Pos(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		String daid = null;

		// strip off the aid. if it matches poke in the values.

		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			if (daid.startsWith(aid)) {

				currentData.setLATITUDE(line.nextToken());
				currentData.setLONGITUDE(line.nextToken());
				currentData.setHEIGHT(line.nextToken());
				currentData.setAVERAGE(line.nextToken());
				currentData.setPSTAT(line.nextToken());

			}

		}

	} // parseRTRV_Prmpt_Pos

	/**
	 * This method will poke the common object to store the response for an RTRV-SETUP command.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Setup(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		ResponseData line = null;

		// Each line overwrites MODE, so the last line's value remains.
		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			// there is only one value here.

			currentData.setMODE(line.nextToken());

		}

	} // parseRTRV_Setup

	/**
	 * This method will poke the common object to store the response for an RTRV-STAT command.
	 * 
	 * The line whose aid matches is used for updating the CommonData object.
	 * 
	 * @param rspmsg
	 *            contains the TL1 response message.
	 */

	public void parseRtrv_Stat(IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		String daid = null;

		ResponseData line = null;

		while (rsp.hasMoreLines()) {

			line = new ResponseData(rsp.getLine(), ":,");

			daid = line.nextToken();

			// DELTAFREQ is shared with parseRtrv_Pm_Loop and SELECTED with parseRtrv_Prmtr_Osc, so
			// the most recent parse decides them.
			if (daid.startsWith(aid)) {

				// decode the status message only of my aid

				currentData.setMINCOUNT(line.nextToken());
				currentData.setMAJCOUNT(line.nextToken());
				currentData.setCRITCOUNT(line.nextToken());
				currentData.setSELECTED(line.nextToken());
				currentData.setLOOPSTATUS(line.nextToken());
				currentData.setLOFREQ(line.nextToken());
				currentData.setDELTAFREQ(line.nextToken());

			}

		}

	}

	// special function to remove the surrounding quotes from a string

	// and leave it as is if not quoted at both ends...

	public String removeQuote(String astr) {

		// Quotes are removed only when present at both ends: "abc" in double quotes becomes abc,
		// and a string with only a leading quote comes back unchanged. sb1, sb2 and sb3 are one
		// buffer, since StringBuffer.replace edits in place and returns itself.
		StringBuffer sb1 = new StringBuffer(astr);
		StringBuffer sb2 = null;
		StringBuffer sb3 = null;

		if (astr.startsWith("\"")) {
			sb2 = sb1.replace(0, 1, "");
			if (astr.endsWith("\"")) {
				sb3 = sb2.replace(sb2.length() - 1, sb2.length(), "");
				return sb3.toString();
			} else
				return astr;

		} else {
			return astr;
		}
	}

}
