/*
 * Turns the text of TL1 retrieve responses from one device into values held in its CommonData,
 * with one public parse method per response type. Each method reads the "Data" string of the
 * message and splits it into lines and tokens with ResponseData or StringTokenizer. It then walks
 * the tokens by fixed position, discarding the labels and separators between values. Row-style
 * results are gathered into fixed-size arrays whose unused slots stay null, and the whole arrays
 * are handed to CommonData after the last line. The router's connection info carries values
 * between calls: parseRtrv_CardAdmin stores "ROFrequency", which parseRtrv_Eqpt_IOCSPAN reads
 * back, so the card admin response must be parsed first for the span data to get that frequency.
 */
package com.telvenix.dci.ts3x50.pd.utility;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.datatree.CommonData;

import java.util.StringTokenizer;

/**
 * This class parses the TL1 Rtrv response messages and stores the
 * parsed values in the CommonData of the device.
 * <p>
 * 										<br>
 * <strong>Responsibilities </strong>	The responsibility of this class<br>
 * is to parse the TL1 Rtrv messages.<br>
 * 										<br>
 * <strong>Collaborations </strong>		Each collaboration is a link to the<br>
 * 											appropriate method contained in<br>
 * 											CommonData class.<br>
 * 										<br>
 * <strong>NOTE</strong>				Most of the parsing methods don't really<br>
 * 										do any parsing, but instead just call<br>
 * 										the appropriate method in CommonData to<br>
 * 										set the value.<br>
 */

public class ParseTL1Rtrv implements ITS3X50 {
	/**
	 * Device aid this parser works for. Span and output card rows must equal it exactly, GPS
	 * equipment rows need only start with it, and it is added to the GPS status warnings.
	 */
	private String aid = null;
	/**
	 * Target of every parsed value; each parse method replaces the CommonData fields it owns
	 * rather than merging them with earlier results.
	 */
	private CommonData currentData = null;
	/**
	 * Supplies the TID setter and the connection info used to pass the RO frequency, device name
	 * and part number between parse calls.
	 */
	private IPDRouter pdRouter = null;
	private INetworkElement ne = null;
	/**
	 * Token and alarm-severity helpers, built once in the constructor from the same router.
	 */
	private CommonUtils utils = null;
	private static boolean aaid1 = false;
	private static boolean aaid2 = false;
	private static boolean aclk1 = false;
	private static boolean aclk2 = false;

	/**
	 * Constructor used to create instance of ParseTL1Rtrv.
	 * <p>
	 * @param aaid   The aid of the device being parsed.
	 * @param acd    The CommonData specific to the device being parsed.
	 * @param arouter The current Process Data Router class.
	 */
	public ParseTL1Rtrv(String aaid, CommonData acd, IPDRouter arouter) {
		this.aid = aaid;
		this.currentData = acd;
		this.pdRouter = arouter;
		// The router must be non-null here, since its network element is fetched at once and a
		// null router would throw a NullPointerException.
		this.ne = pdRouter.getNetworkElement();

		utils = new CommonUtils(pdRouter);

	}

	/**
	 * Method used to parse the TID.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_Hdr(IStringMessage rspmsg) {
		// Every line of the response replaces the TID, so with several lines the first token of
		// the last line wins; setSysConfig is called once per line, not once per response.
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ",");
			// first token is the system ID (TID)
			String sid = line.nextToken();
			// Trimmed so spaces around the first field do not end up in the TID.
			sid = sid.trim();
			pdRouter.setTid(sid);
			currentData.setSysConfig();
		} // End while
	} // End parseRtrv_Hdr

	/**
	 * Method used to parse the System LED.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_LED(IStringMessage rspmsg) {
		String strResponse = rspmsg.getString("Data");
		// Quotes become spaces rather than being removed, so the later trim calls strip them from
		// each value.
		strResponse = strResponse.replace('\"', ' ');
		// Each LED sits on its own line in a fixed order, so values are matched by position, not
		// by name; a missing line makes StringTokenizer.nextToken throw NoSuchElementException.
		StringTokenizer line = new StringTokenizer(strResponse, "\n");
		if (line.hasMoreTokens()) {
			// Unused LED token.
			line.nextToken();
			// Minor Alarm LED
			String minor = utils.getToken(1, line.nextToken(), "=");
			currentData.setMinorLed(minor.trim());
			// Major Alarm LED
			String major = utils.getToken(1, line.nextToken(), "=");
			currentData.setMajorLed(major.trim());
			// Critical Alarm LED
			String critical = utils.getToken(1, line.nextToken(), "=");
			currentData.setCriticalLed(critical.trim());
			// Span A alarm LED
			String spanA = utils.getToken(1, line.nextToken(), "=");
			currentData.setSpanALed(spanA.trim());
			// Span B alarm LED
			String spanB = utils.getToken(1, line.nextToken(), "=");
			currentData.setSpanBLed(spanB.trim());
			// RO A LIU alarm LED
			String roA = utils.getToken(1, line.nextToken(), "=");
			currentData.setROALed(roA.trim());
			// RO B LIU alarm LED
			String roB = utils.getToken(1, line.nextToken(), "=");
			currentData.setROBLed(roB.trim());
			// GPS alarm LED
			String gps = utils.getToken(1, line.nextToken(), "=");
			currentData.setGPSLed(gps.trim());
			// System alarm LED
			String systemLed = utils.getToken(1, line.nextToken(), "=");
			currentData.setSystemLed(systemLed.trim());
			// Power alarm LED
			String powerLed = utils.getToken(1, line.nextToken(), "=");
			currentData.setPowerLed(powerLed.trim());
			// PSU A alarm LED
			String powerALed = utils.getToken(1, line.nextToken(), "=");
			currentData.setPowerALed(powerALed.trim());
			// PSU B alarm LED
			String powerBLed = utils.getToken(1, line.nextToken(), "=");
			currentData.setPowerBLed(powerBLed.trim());
			// ACO alarm LED
			String aco = utils.getToken(1, line.nextToken(), "=");
			currentData.setAcoLed(aco.trim());
			// PTP alarm LED
			currentData.setPtpLed("OFF");
			line.nextToken();
			line.nextToken();
		} // End if more lines
	} // parseRtrv_LED

	/**
	 * Method used to parse the Ethernet configuration.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_EthernetConfig(IStringMessage rspmsg) {
		int alarmnum = 0, i = 0;
		String NEIP = null, alarm1 = null, subnet = "", gate = "";
		String sev1 = null, sev2 = null, sevAff1 = null, sevAff2 = null;

		// Each table holds at most 40 IPNE rows; slots past the last stored row remain null and
		// are passed on as such.
		String[] ROFreq = new String[40];
		String[] Timers = new String[40];
		String[] NEs = new String[40];
		String[] Gateway = new String[40];
		String[] subnets = new String[40];
		String[] priIP = new String[40];
		String[] subIP = new String[40];
		String[] priPort = new String[40];
		String[] subPort = new String[40];
		String[] times = new String[40];

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines()) {
			// Splitting on colon, comma and equals turns every name=value pair into two tokens,
			// which is why each value read is followed by one discarded name token.
			ResponseData line = new ResponseData(rsp.getLine(), ":,=");

			// first token is the DAID
			String daid = line.nextToken();
			if (!daid.equals(null)) {
				// Unneeded tokens
				line.nextToken();
				line.nextToken();
				line.nextToken();

				// Only IPNE rows carry addresses; other rows of the same response are read past
				// and leave i unchanged.
				String ethConfig = line.nextToken();
				if (ethConfig.equalsIgnoreCase("IPNE")) {
					// NE IP Address
					NEIP = line.nextToken();
					// unused token
					line.nextToken();
					// NE Subnet Mask Address
					subnet = line.nextToken();
					// unused token
					line.nextToken();
					// Gateway Address
					gate = line.nextToken();
					// unused token
					line.nextToken();
					// Primary IP Address
					String preIP = line.nextToken();
					// unused token
					line.nextToken();
					// Primary IP Port ID
					String port1 = line.nextToken();
					// unused token
					line.nextToken();
					// Secondary IP Address
					String subip = line.nextToken();
					// unused token
					line.nextToken();
					// Secondary IP Port ID
					String port2 = line.nextToken();
					// unused token
					line.nextToken();
					// Inactivity Timer
					String time = line.nextToken();
					// Store Ethernet settings in table
					Timers[i] = daid;
					NEs[i] = NEIP;
					subnets[i] = subnet;
					Gateway[i] = gate;
					times[i] = time;
					priIP[i] = preIP;
					priPort[i] = port1;
					subIP[i] = subip;
					subPort[i] = port2;
					// i counts stored IPNE rows, not response lines, so the tables stay packed
					// from slot 0 even when other row types are mixed in.
					i++;
				} // End if
			} // end if
		} // End while

		// The full arrays, null tails included, replace the previous tables; a response with no
		// IPNE rows stores arrays of 40 nulls.
		currentData.setINAVTIV_TIMER(times);
		currentData.setDEFAULT_GATEWAY_IP(Gateway);
		currentData.setNE_IP(NEs);
		currentData.setSUB_NE_IP(subnets);
		currentData.setPRI_IP(priIP);
		currentData.setPRI_PORT(priPort);
		currentData.setSEC_IP(subIP);
		currentData.setSEC_PORT(subPort);
	} // End ethernet config

	/**
	 * Method used to parse the frequency and alarm conditions.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */

	public void parseRtrv_CardAdmin(IStringMessage rspmsg) {
		String almcond=null, FREQ=null;
		int i=0;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines()) {
			// Layout after the split: DAID, four skipped tokens, the frequency, three skipped
			// tokens, then the alarm condition.
			ResponseData line = new ResponseData(rsp.getLine(), ":,=");
			//first token is the DAID
			String daid = line.nextToken();
			if (daid.equals(null)){
				i++;
			} 
			else {// unused tokens
					line.nextToken();
					line.nextToken();
					line.nextToken();
					line.nextToken();
					FREQ =line.nextToken();
					line.nextToken();
					line.nextToken();
					line.nextToken();
					almcond=line.nextToken();
					// Only the first line is used; the break ends the loop once its two values are
					// read.
					break;
				
			}
		} // end while
		// The frequency is also saved in the connection info because parseRtrv_Eqpt_IOCSPAN reads
		// it from there. With an empty response, FREQ and almcond stay null and null is what gets
		// stored.
		pdRouter.getConnectionInfo().setString("ROFrequency", FREQ);
		currentData.setFreq(FREQ);
		currentData.setFrequency(FREQ);
		currentData.setAlmCond(almcond);
	} // parseRtrv_CardAdmin

	/**
	 * Method used to parse the alarm conditions.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */

	public void parseRtrv_AlarmConfig(IStringMessage rspmsg) {
		int alarmnum = 0, i = 0;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String alarm = null, alarm1 = null, time = "";
		String sev1 = null, sev2 = null, sevAff1 = null, sevAff2 = null;

		// Room for up to 80 ALARM rows; i advances only for rows whose type token is ALARM.
		String[] aaids = new String[80];
		String[] alarms = new String[80];
		String[] times = new String[80];
		String[] sevs1 = new String[80];
		String[] sevs2 = new String[80];
		String[] sevsAff1 = new String[80];
		String[] sevsAff2 = new String[80];
		while (rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ":,=");

			// first token is the DAID
			String daid = line.nextToken();
			if (!daid.equals(null)) {
				// Unneeded tokens
				line.nextToken();
				line.nextToken();
				line.nextToken();
				String alarmType = line.nextToken();
				if (alarmType.equalsIgnoreCase("ALARM")) {
					// Alarm condition
					alarm = line.nextToken();
					// unused token
					line.nextToken();
					// Time
					time = line.nextToken();
					// unused token
					line.nextToken();
					// Default Alarm Severity (Def Alarm Sev=Major/Minor)
					sev1 = line.nextToken();
					// unused token
					line.nextToken();
					// Device Set Alarm Severity (Set Alarm Sev=Major/Minor)
					sev2 = line.nextToken();
					// unused token
					line.nextToken();
					// Affect by Major Alarm
					sevAff1 = line.nextToken();
					// unused token
					line.nextToken();
					// Affect by Minor Alarm
					sevAff2 = line.nextToken();

					// Store alarm conditions in table
					aaids[i] = daid;
					alarms[i] = alarm;
					times[i] = time;

					// The sev1 code alone decides whether both severities are translated. When
					// sev1 is one of the seven short codes, sev2 also goes through translateAlarm;
					// otherwise both are stored exactly as received.
					if (sev1.equalsIgnoreCase("CR") || sev1.equalsIgnoreCase("MJ") || sev1.equalsIgnoreCase("MN")
							|| sev1.equalsIgnoreCase("CL") || sev1.equalsIgnoreCase("NA") || sev1.equalsIgnoreCase("NR")
							|| sev1.equalsIgnoreCase("EV")) {
						sevs1[i] = utils.translateAlarm(sev1);
						sevs2[i] = utils.translateAlarm(sev2);
					} else {
						sevs1[i] = sev1;
						sevs2[i] = sev2;
					}
					sevsAff1[i] = sevAff1;
					sevsAff2[i] = sevAff2;
					i++;
				}
			} // end if
		} // end while
		// These tables replace the previous ones on every call, even when no ALARM rows were
		// found.
		currentData.setALARM_ATTR_AID(aaids);
		currentData.setALARM_ATTR_ALARM(alarms);
		currentData.setALARM_ATTR_TIME(times);
		currentData.setALARM_ATTR_SEV1(sevs1);
		currentData.setALARM_ATTR_SEV2(sevs2);
		currentData.setALARM_ATTR_SEVAFF1(sevsAff1);
		currentData.setALARM_ATTR_SEVAFF2(sevsAff2);
	} // parseRtrv_AlarmConfig

	/**
	 * Method used to parse the span input settings and alarm conditions.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */

	public void parseRtrv_Eqpt_IOCSPAN(IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String respType = "";
		String alarm = null, time = "";
		String sev1 = null, sev2 = null, sevAff1 = null, sevAff2 = null;
		String tokenType = null, tokenValue = null;
		int i = 0;
		String[] aaids = new String[80];
		String[] alarms = new String[80];
		String[] times = new String[80];
		String[] sevs1 = new String[80];
		String[] sevs2 = new String[80];
		String[] sevsAff1 = new String[80];
		String[] sevsAff2 = new String[80];

		while (rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ":,=");

			// first token is the DAID
			String daid = line.nextToken();
			// Unneeded tokens
			line.nextToken();
			line.nextToken();
			line.nextToken();
			// The four header tokens are read for every line before the aid check, so respType is
			// always the fifth token, even for rows of other aids.
			respType = line.nextToken();
			// Exact match on the aid: rows for other devices in the same response are skipped
			// entirely.
			if (daid.equals(aid)) {
				if (!respType.equalsIgnoreCase("ALARM")) {
					currentData.setAID(daid);
					// Ensembler setting
					currentData.setIOCSPAN_ENSEMBLER(line.nextToken());
					// unused token
					line.nextToken();
					// Monitor setting
					currentData.setIOCSPAN_MONITOR(line.nextToken());
					// unused token
					line.nextToken();
					// SSM setting
					currentData.setIOCSPAN_SSM(line.nextToken());
					// The token after SSM selects the layout. FRAMING means a short row where the
					// framing value is all that follows, so signal and SSM channel are cleared.
					// Any other name means the row carries signal, then SSM channel, then framing.
					tokenType = line.nextToken();
					tokenValue = line.nextToken();
					if (tokenType.equals("FRAMING")) {
						currentData.setIOCSPAN_FRAMING(tokenValue);
						currentData.setIOCSPAN_SIGNAL("");
						currentData.setIOCSPAN_SSMCHANNEL("");
					} else {
						currentData.setIOCSPAN_SIGNAL(tokenValue);
						// unused token
						line.nextToken();
						// SSM channel
						currentData.setIOCSPAN_SSMCHANNEL(line.nextToken());
						// unused token
						line.nextToken();
						// Framing
						currentData.setIOCSPAN_FRAMING(line.nextToken());
					} // end if    
					// Frequency comes from the connection info entry written by
					// parseRtrv_CardAdmin, so it reflects that response only if it was parsed
					// earlier on this connection.
					currentData.setFrequency(pdRouter.getConnectionInfo().getString("ROFrequency"));
					currentData.setFreq(pdRouter.getConnectionInfo().getString("ROFrequency"));
					currentData.setDeviceType(pdRouter.getConnectionInfo().getString("DevName"));
				} else {
					// Alarm condition
					alarm = line.nextToken();
					// unused token
					line.nextToken();
					// Time
					time = line.nextToken();
					// unused token
					line.nextToken();
					// Default Alarm Severity (Def Alarm Sev=Major/Minor)
					sev1 = line.nextToken();
					// unused token
					line.nextToken();
					// Device Set Alarm Severity (Set Alarm Sev=Major/Minor)
					sev2 = line.nextToken();
					// unused token
					line.nextToken();
					// Affect by Major Alarm
					sevAff1 = line.nextToken();
					// unused token
					line.nextToken();
					// Affect by Minor Alarm
					sevAff2 = line.nextToken();

					// Store alarm conditions in table
					aaids[i] = daid;
					alarms[i] = alarm;
					times[i] = time;
					// Same severity rule as parseRtrv_AlarmConfig: translating both values depends
					// only on sev1 being a known short code.
					if (sev1.equalsIgnoreCase("CR") || sev1.equalsIgnoreCase("MJ") || sev1.equalsIgnoreCase("MN")
							|| sev1.equalsIgnoreCase("CL") || sev1.equalsIgnoreCase("NA") || sev1.equalsIgnoreCase("NR")
							|| sev1.equalsIgnoreCase("EV")) {
						sevs1[i] = utils.translateAlarm(sev1);
						sevs2[i] = utils.translateAlarm(sev2);
					} else {
						sevs1[i] = sev1;
						sevs2[i] = sev2;
					}
					sevsAff1[i] = sevAff1;
					sevsAff2[i] = sevAff2;
					i++;
				}
			} // end if aid
		} // end while
		// The input alarm tables replace the previous ones even when no ALARM rows matched the
		// aid.
		currentData.setINP_ALARM_ATTR_AID(aaids);
		currentData.setINP_ALARM_ATTR_ALARM(alarms);
		currentData.setINP_ALARM_ATTR_TIME(times);
		currentData.setINP_ALARM_ATTR_SEV1(sevs1);
		currentData.setINP_ALARM_ATTR_SEV2(sevs2);
		currentData.setINP_ALARM_ATTR_SAFF1(sevsAff1);
		currentData.setINP_ALARM_ATTR_SAFF2(sevsAff2);
	} // parseRtrv_Eqpt_IOCSPAN

	/**
	 * Method used to parse the GPS status.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_GPS_Stat(IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines()) {
			// Split only on colon and comma, so each name=value pair stays one token and getToken
			// takes its value.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");

			// first token is the DAID
			String daid = line.nextToken();

			// Only a line whose DAID starts with GPS or ENEQ sets the position fields, read as six
			// name=value tokens in fixed order; satellites are read from every line either way.
			if (daid.startsWith("GPS") || daid.startsWith("ENEQ")) {

				currentData.setAID(daid);
				currentData.setGPS_LATITUDE(utils.getToken(1, line.nextToken(), "="));
				currentData.setGPS_LONGITUDE(utils.getToken(1, line.nextToken(), "="));
				currentData.setGPS_ALTITUDE(utils.getToken(1, line.nextToken(), "="));
				currentData.setGPS_UTC(utils.getToken(1, line.nextToken(), "="));
				currentData.setGPS_MODE(utils.getToken(1, line.nextToken(), "="));
				currentData.setGPS_MERIT(utils.getToken(1, line.nextToken(), "="));
			} // End first line

			Integer svNum = null;
			int chanNum = 0, index;
			String suc;

			// The arrays are created fresh for each line and indexed by satellite number, not
			// arrival order, so a group whose id ends in -7 lands in slot 7; numbers 0 to 99 fit.
			String[] chans = new String[100];
			String[] sids = new String[100];
			String[] inuses = new String[100];
			String[] cnos = new String[100];
			String[] elevations = new String[100];
			String[] azimuths = new String[100];
			String[] locks = new String[100];

			// Reads groups of six tokens, a SAT id followed by five name=value fields, until a
			// token appears that starts with neither SAT nor SUCCESS. Only then are the tables
			// stored, so the last line processed decides their content.
			while (true) {
				chanNum++;

				// handle satellite data
				String sid = line.nextToken();
				sid = sid.trim();
				// if this is the success line
				if (sid.startsWith("SUCCESS")) {
					// Keeps at most the first three characters of the value after '='.
					suc = utils.getToken(1, sid, "=");
					if (suc.length() > 3) {
						suc = suc.substring(0, 3);
					}
					currentData.setGPS_SUCCESS(suc);
				} // end check for success tag
				if (!sid.startsWith("SAT") && !sid.startsWith("SUCCESS")) {
					currentData.setGPS_SATID(sids);
					currentData.setGPS_INUSE(inuses);
					currentData.setGPS_CNO(cnos);
					currentData.setGPS_LOCK(locks);
					currentData.setGPS_ELEVATION(elevations);
					currentData.setGPS_AZIMUTH(azimuths);
					break;
				}
				// Reduces the SAT id to the part after '-', which is then parsed as the array
				// index.
				sid = utils.getToken(1, sid, "-");

				String inuse = utils.getToken(1, line.nextToken(), "=");
				String cno = utils.getToken(1, line.nextToken(), "=");
				String elevation = utils.getToken(1, line.nextToken(), "=");
				String azimuth = utils.getToken(1, line.nextToken(), "=");
				String lock = utils.getToken(1, line.nextToken(), "=");

				// A blank number is skipped silently. A non-numeric or out-of-range number is
				// logged as a bad channel together with the whole message, and that satellite's
				// five fields are dropped.
				if (!sid.equalsIgnoreCase("")) {
					try {
						svNum = new Integer(sid.trim());
						index = svNum.intValue();
						if (index >= 0 && index < sids.length) {
							chans[index] = Integer.toString(chanNum);
							sids[index] = sid;
							inuses[index] = inuse;
							cnos[index] = cno;
							elevations[index] = elevation;
							azimuths[index] = azimuth;
							locks[index] = lock;
						} else {
							DCILog.warning("ParseTL1Rtrv::parseRtrv_GPS_Stat", "BadChannel", sid, null, null, aid);
							DCILog.debug(rspmsg.getObjectAsString());
						}
					} catch (NumberFormatException e) {
						DCILog.warning("ParseTL1Rtrv::parseRtrv_GPS_Stat", "BadChannel", sid, null, null, aid);
						DCILog.debug(rspmsg.getObjectAsString());
					} // End of catch block
				} // end if not blank
			} // End while
		} // end first while
	} // parseRtrv_GPS_Stat

	/**
	 * This method will parse the GPS antenna settings and alarm conditions.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_Eqpt_GPS(IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		// index counts matching lines starting at 1, so the first line whose DAID starts with aid
		// is read as antenna settings and every later match as an alarm row.
		int index = 1, i = 0;

		// Room for 10 GPS alarm rows; i counts only alarm rows.
		String[] aaids = new String[10];
		String[] alarms = new String[10];
		String[] times = new String[10];
		String[] sevs1 = new String[10];
		String[] sevs2 = new String[10];
		String[] sevsAff1 = new String[10];
		String[] sevsAff2 = new String[10];

		String sev1 = null, sev2 = null;
		while (rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ":,=");

			// first token is the DAID
			String daid = line.nextToken();
			// Unneeded tokens
			line.nextToken();
			line.nextToken();
			line.nextToken();
			// Set for every line, matching or not, so the aid left in CommonData is the DAID of
			// the last line.
			currentData.setAID(daid);

			// the first matching line holds the antenna settings, the following ones alarms
			if (daid.startsWith(aid) && index == 1) {
				// unused token
				line.nextToken();
				// After the header, settings alternate name and value tokens, so each value is
				// preceded by one discarded name token.
				currentData.setANTENNA_LENGTH(line.nextToken());
				// unused token
				line.nextToken();
				currentData.setANTENNA_MASK(line.nextToken());
				// unused token
				line.nextToken();
				currentData.setANTENNA_MODE(line.nextToken());
				// unused token
				line.nextToken();
				currentData.setANTENNA_LATITUDE(line.nextToken());
				// unused token
				line.nextToken();
				currentData.setANTENNA_LONGITUDE(line.nextToken());
				// unused token
				line.nextToken();
				currentData.setANTENNA_ELEVATION(line.nextToken());

				currentData.setDeviceType(pdRouter.getConnectionInfo().getString("DevName"));
				index++;
			} else if (daid.startsWith(aid) && index != 1) {
				// Alarm rows follow the same name/value alternation: condition, time, default and
				// set severity, then the two affect flags.
				aaids[i] = daid;
				// unused token
				line.nextToken();
				alarms[i] = line.nextToken();
				// unused token
				line.nextToken();
				times[i] = line.nextToken();
				// unused token
				line.nextToken();
				sev1 = line.nextToken();
				// unused token
				line.nextToken();
				sev2 = line.nextToken();
				// unused token
				line.nextToken();
				// Same rule as the other alarm tables: both severities are translated only when
				// sev1 is a known short code.
				if (sev1.equalsIgnoreCase("CR") || sev1.equalsIgnoreCase("MJ") || sev1.equalsIgnoreCase("MN")
						|| sev1.equalsIgnoreCase("CL") || sev1.equalsIgnoreCase("NA") || sev1.equalsIgnoreCase("NR")
						|| sev1.equalsIgnoreCase("EV")) {
					sevs1[i] = utils.translateAlarm(sev1);
					sevs2[i] = utils.translateAlarm(sev2);
				} else {
					sevs1[i] = sev1;
					sevs2[i] = sev2;
				}
				sevsAff1[i] = line.nextToken();
				line.nextToken();
				sevsAff2[i] = line.nextToken();
				i++;
				index++;
			} // end else if

		} // end while
		// Stored on every call, replacing older GPS alarm tables even when only the settings line
		// matched.
		currentData.setGPS_ALARM_ATTR_AID(aaids);
		currentData.setGPS_ALARM_ATTR_ALARM(alarms);
		currentData.setGPS_ALARM_ATTR_TIME(times);
		currentData.setGPS_ALARM_ATTR_SEV1(sevs1);
		currentData.setGPS_ALARM_ATTR_SEV2(sevs2);
		currentData.setGPS_ALARM_ATTR_SAFF1(sevsAff1);
		currentData.setGPS_ALARM_ATTR_SAFF2(sevsAff2);
	} // End of parseRtrv_Eqpt_GPS 

	/**
	 * This method will parse the output card settings.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_Eqpt_IOCOUT(IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while (rsp.hasMoreLines()) {
			// Split on colon and comma only, so settings stay as name=value tokens for getToken.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");

			// first token is the DAID
			String daid = line.nextToken();
			// Unused tokens
			line.nextToken();
			line.nextToken();
			line.nextToken();
			// Header tokens are read before the aid check; only a row whose DAID equals aid
			// exactly is used.
			if (daid.equals(aid)) {

				// Output Frame Type Setting
				String Frm_Typ = utils.getToken(1, line.nextToken(), "=");
				currentData.setIOCOUT_FRMTYPE(Frm_Typ);
				// General Purpose Input Closure Alarm Output
				String Alm_Out = utils.getToken(1, line.nextToken(), "=");
				currentData.setIOCOUT_ALMOUT(Alm_Out);
				// The part number is built from the first two parts of the
				// part number stored in the connection info

				currentData.setPartNumber(utils.getToken(1, pdRouter.getConnectionInfo().getString("PartNumber"), "-")
						+ "-" + utils.getToken(2, pdRouter.getConnectionInfo().getString("PartNumber"), "-"));

				// Device type comes from the DevName entry of the connection info, not from the
				// response.
				currentData.setDeviceType(pdRouter.getConnectionInfo().getString("DevName"));
				// Parse for optional item
				if (line.hasMoreTokens()) {
					// The license field may be absent; in that case this method leaves the stored
					// IOCOUT license untouched.
					String OptLicense = utils.getToken(1, line.nextToken(), "=");
					currentData.setIOCOUT_LICENSE(OptLicense);
				}
			}
		} // end while
	}// end parseRtrv_Eqpt_IOCOUT

	/**
	 * This will parse out the Reference status. This data has
	 * a format that is not easily parsable with the ResponseData
	 * class. Therefore, we must do all the work here.
	 * <p>
	 * @param rspmsg The response messages to be parsed.
	 */
	public void parseRtrv_Ref_Status(IStringMessage rspmsg) {
		// Room for five reference rows; i counts only rows with a non-empty DAID.
		String[] aids = new String[5];
		String[] refs = new String[5];
		int i = 0;
		String strResponse = rspmsg.getString("Data");
		StringTokenizer line;
		// Splitting on double quotes makes text outside quotes and quoted row bodies alternate.
		// Each pass skips one outside segment and parses the next one as a body of the form
		// aid,status.
		StringTokenizer strTokens = new StringTokenizer(strResponse, "\"");

		while (strTokens.hasMoreTokens()) {
			strTokens.nextToken();
			line = null;
			if (strTokens.hasMoreTokens()) {
				line = new StringTokenizer(strTokens.nextToken(), ",");
				//first token is the DAID
				String daid = line.nextToken();

				// The status is the second comma field; a body without a comma makes
				// StringTokenizer.nextToken throw NoSuchElementException.
				String ref = line.nextToken();
				// Rows with an empty DAID are skipped without advancing i.
				if (!daid.equals("")) {
					aids[i] = daid;
					refs[i] = ref;
					i++;
				} // end if
			} // End if
		} // end while
		currentData.setINPREF_AID(aids);
		currentData.setINPREF_STATUS(refs);
		// The stored tables are read back through the CommonData getters and copied into the
		// connection info as string arrays, so the reference status is also available there.
		pdRouter.getConnectionInfo().setStringArray("INPREF_AID", currentData.getINPREF_AID());
		pdRouter.getConnectionInfo().setStringArray("INPREF_STATUS", currentData.getINPREF_STATUS());
	} // parseRtrv_Ref_Status

}
