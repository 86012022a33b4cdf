/*
 * Turns the text of TL1 retrieve responses from a network element into values on a shared
 * CommonData object. Each parser wraps the message's Data string in a ResponseData, walks it line
 * by line, splits each line on colons and commas, and passes the tokens to CommonData setters,
 * often only for lines whose first token equals or starts with the aid held by this instance. The
 * aid comes from the constructor, but parseRtrv_Alarm and parseRtrv_Dat can replace it, which
 * changes what later calls on the same instance match. The static sysModeToken written by
 * parseRtrv_Craft is read by parseRtrv_Craft_GPS, so Craft must be parsed first for the GPS sys
 * mode to be current. Because that field is static, every instance shares it.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tp.pd.datatree.CommonData;

import java.util.StringTokenizer;

/**
 * One instance serves one AID, one CommonData and one router; each parse method reads a single
 * response message and writes straight into CommonData without returning the values, except
 * parseRtrv_Craft_GPS and removeQuote.
 */
public class ParseTL1Rtrv implements ITIMEPROVIDER {

	/**
	 * AID used to filter response lines. Some parsers take lines whose AID starts with it and
	 * others only an exact match. parseRtrv_Alarm and parseRtrv_Dat may overwrite it in place.
	 */
	private String                       aid = null;
	/**
	 * Receives every parsed value; it is set once in the constructor and is the only place results
	 * go, apart from the network element alarm calls and the router connection info.
	 */
	private CommonData                   currentData = null;
	private IPDRouter                    pdRouter = null;
	/**
	 * Network element fetched from the router at construction. Only the alarm parsers use it,
	 * calling setAlarm once for each stored alarm line.
	 */
	private INetworkElement              ne = null;
	/**
	 * Helper built from the same router. It provides escape removal for condition descriptions and
	 * the retimer module AID check.
	 */
	private CommonUtils                  utils = null;
	/**
	 * Sync mode token from the last parseRtrv_Craft on any instance, read later by
	 * parseRtrv_Craft_GPS. It is empty until Craft has parsed a matching line.
	 */
	private static String                sysModeToken = "";
	
	/**
	 * Constructor for the class
	 * @param aaid - AID requested
	 * @param acd - CommonData reference
	 * @param arouter - IPDRouter reference
	 */
	public ParseTL1Rtrv(String aaid, CommonData acd, IPDRouter arouter) {
		aid = aaid;
		currentData = acd;
		pdRouter = arouter;
		// The router must be non-null, because its network element is fetched here and it is also
		// handed to CommonUtils on the next line.
		ne = pdRouter.getNetworkElement();
		utils = new CommonUtils(pdRouter);
	}
	
	//**************************************************************************************
	//  Method:     parseRtrv_Alarm
	//
	//  Description:
	//      This method parses RTRV-ALM response and stores the state of alarms as
	//		found.
	//**************************************************************************************
	
	public void parseRtrv_Alarm (IStringMessage rspmsg) {

		ResponseData line = null;
		// The message's Data field holds the response body; ResponseData hands it out one line at
		// a time.
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		// Arrays hold up to 40 alarms
		String aaids[] = new String[40];
		// Parallel arrays: slot n of each one describes the same alarm. Slots past the last
		// matched alarm stay null.
		String aidtypes[] = new String[40];
		String ntfcncdes[] = new String[40];
		String srveffs[] = new String[40];
		String condscrs[] = new String[40];
		String condtypes[] = new String[40];
		String dates[] = new String[40];
		String times[] = new String[40];
		
		int alarmnum = 0;
		// i starts at -1 and is raised before each store, so the first matched alarm lands in slot
		// 0 and i finishes as the last filled index.
		int i = -1;
		String daid = "", aidtype = "", condtype = "", ntfcncde = "";
		String srveff = "", condscr = "", date = "", time = "";
		
		while (rsp.hasMoreLines()) {
			// Each line is re-split on colon and comma, so field and sub-field separators both
			// become token boundaries.
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// For an aid beginning with RTM, CommonUtils rechecks it against each line's daid and
			// the result replaces the instance aid. That affects the filter for the remaining
			// lines and for later calls on this instance.
			if(aid.startsWith("RTM"))
			     aid = utils.doRetimerModuleAidCheck(aid, daid);
			     
			// Prefix match: an aid of IOC takes lines for IOC1 and IOC2 alike.
			if (daid.startsWith(aid)) {
				aidtype = line.nextToken();
				// EQPT and T1 lines carry an extra notification code token after the type. For any
				// other type, the type itself serves as the notification code and no token is
				// consumed, so the fields that follow stay aligned in both layouts.
				if(aidtype.equals("EQPT") || aidtype.equals("T1")) 
				   ntfcncde = line.nextToken();
				else
				   ntfcncde = aidtype;
				   
				condtype = line.nextToken();
				srveff = line.nextToken();
				date = line.nextToken();
				time = line.nextToken();
				condscr = utils.removeEscape(line.nextToken());
			        // Empty description tokens are skipped, so the first non-empty one after the
			        // time is stored. If all the remaining tokens are empty, condscr stays empty.
			        while(condscr.equals("") && line.hasMoreTokens()) {
			            condscr = utils.removeEscape(line.nextToken());
			        }
                                // The alarm is recorded on the network element under the instance
                                // aid, not the line's daid, together with the notification code
                                // just chosen.
                                ne.setAlarm(aid, ntfcncde);
				i++;
				aaids[i] = daid;
				aidtypes[i] = aidtype;
				condtypes[i] = condtype;
				ntfcncdes[i] = ntfcncde;
				srveffs[i] = srveff;
				condscrs[i] = condscr;
				dates[i] = date;
				times[i] = time;
			}
		}
		// The whole arrays are handed over, trailing null slots included, so readers see the alarm
		// count only as the run of non-null entries.
		currentData.setSALRMAID(aaids);
		currentData.setSAIDTYPE(aidtypes);
		currentData.setSNTFCNCDE(ntfcncdes);
		currentData.setSRVEFF(srveffs);
		currentData.setSALRMDATE(dates);
		currentData.setSALRMTIME(times);
		currentData.setSCONDTYPE(condtypes);
		currentData.setSCONDSCR(condscrs);
	}  // parseRtrv_Alarm
	
	//**************************************************************************************
	//  Method:     parseRtrv_Alarm_All
	//
	//  Description:
	//      This method parses RTRV-ALM-ALL response and stores the state of alarms 
	// 		as found.
	//**************************************************************************************
	
	public void parseRtrv_Alarm_All (IStringMessage rspmsg) {
		
	// Same line layout as parseRtrv_Alarm, but no line is filtered by AID and the aid is never
	// rewritten.
	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	ResponseData line = null;
	
	//local variables for storing the data from reply
	String[] aaids;
	String[] aidtypes;
	String[] ntfcncdes;
	String[] srveffs;
	String[] condscrs;
	String[] condtypes;
	String[] dates;
	String[] times;
		
		// Arrays are again parallel and hold up to 40 entries; the response is expected to carry
		// no more alarm lines than that.
		int alarmnum = 0;
		
		// arrays hold up to 40 alarms
		aaids = new String[40];
		aidtypes = new String[40];
		ntfcncdes = new String[40];
		srveffs = new String[40];
		condscrs = new String[40];
		condtypes = new String[40];
		dates = new String[40];
		times = new String[40];
		
		int i = -1;
		String laid = "", laidtype = "", condtype = "", ntfcncde = "";
		String srveff = "", condscr = "", date = "", time = "";
	
	   // Every line is stored. The token after the AID is always taken as the type, and the same
	   // EQPT/T1 rule decides whether a separate notification code follows.
	   while (rsp.hasMoreLines()) {
		      line  = new ResponseData(rsp.getLine(), ":,");
		  	      laid = line.nextToken();
		      laidtype = line.nextToken();

              if(laidtype.equals("EQPT") || laidtype.equals("T1")) 
                 ntfcncde = line.nextToken();
              else
                 ntfcncde = laidtype;
              
			      condtype = line.nextToken();
			      srveff = line.nextToken();
			      date = line.nextToken();
			      time = line.nextToken();
			      condscr = utils.removeEscape(line.nextToken());
			      // Leading empty description tokens are skipped, as in parseRtrv_Alarm.
			      while(condscr.equals("") && line.hasMoreTokens()) {
			            condscr = utils.removeEscape(line.nextToken());
			      }
                      // Each line raises the alarm under the instance aid rather than the line's
                      // own laid, so all alarms from this response are attributed to one AID.
                      ne.setAlarm(aid, ntfcncde);
			      i++;
			      aaids[i] = laid;
			      aidtypes[i] = laidtype;
			      condtypes[i] = condtype;
			      ntfcncdes[i] = ntfcncde;
			      srveffs[i] = srveff;
			      dates[i] = date;
			      times[i] = time;
			      condscrs[i] = condscr;
	   }
	   // Slots beyond the last line remain null.
	   currentData.setSALRMAID(aaids);
	   currentData.setSAIDTYPE(aidtypes);
	   currentData.setSNTFCNCDE(ntfcncdes);
	   currentData.setSRVEFF(srveffs);
	   currentData.setSALRMDATE(dates);
	   currentData.setSALRMTIME(times);
	   currentData.setSCONDTYPE(condtypes);
	   currentData.setSCONDSCR(condscrs);	
   } // parseRtrv_Alarm_All

	
	//**************************************************************************************
	//  Method:    parseRtrv_Cond		
	//
	//  Description:
	//      This method parses RTRV-COND response and stores the state of alarms 
	//		as found.
	//**************************************************************************************
	
	public void parseRtrv_Cond (IStringMessage rspmsg) {
		
		// Only the second token of a matching line is kept.
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";

		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Prefix match. If several lines match, setSTATUS runs for each one and the last
			// line's value is what remains.
			if (daid.startsWith(aid)) {
				currentData.setSTATUS(line.nextToken());
			}
		}
	}  // parseRtrv_Cond
	
	//**************************************************************************************
	//  Parses the inventory response and stores part number, serial number, CLEI,
	//  hardware/firmware versions and clock type per AID.
	//**************************************************************************************
	public void parseRtrv_Inv(IStringMessage arspmsg)
	{
		ResponseData lrsp   = new ResponseData(arspmsg.getString("Data"));
		ResponseData lline  = null;
		String       daid   = "";

		// No AID filter: each line's fields are stored under that line's own daid, so one response
		// fills entries for many AIDs.
		while (lrsp.hasMoreLines())
		{
			lline = new ResponseData(lrsp.getLine(), ":,");
			daid  = lline.nextToken();

            // Field order after the AID is fixed: part number, serial number, CLEI, hardware
            // version, firmware version, clock type.
            currentData.setPART_NUMBER(daid, lline.nextToken());
			currentData.setSERIAL_NUMBER(daid, lline.nextToken());
			currentData.setCLEI(daid, lline.nextToken()); 
			currentData.setHW_VER(daid, lline.nextToken());
			currentData.setFW_VER(daid, lline.nextToken());
			currentData.setCLOCK_TYPE(daid, lline.nextToken());
		}
	}
		
		
	//**************************************************************************************
	//  Method:     parseRtrv_Craft
	//
	//  Description:
	//      This method parses RTRV-CRAFT response and stores the state of
	//		Craft port fields.
	//**************************************************************************************
	
	public void parseRtrv_Craft (IStringMessage rspmsg) {
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// The line for the instance aid holds the system fields. They are read by absolute
			// position with getToken rather than by advancing nextToken, so positions 1 to 7 are
			// the fixed power, expansion, fault and IOC equipment fields.
			if (daid.startsWith(aid)) {
				currentData.setSYS_PWRA(line.getToken(1));
				currentData.setSYS_PWRB(line.getToken(2));
				currentData.setSYS_EXPSTATUS(line.getToken(3));
				currentData.setSYS_EXTFAULT1(line.getToken(4));
				currentData.setSYS_EXTFAULT2(line.getToken(5));
				currentData.setSYS_IOC1EQPT(line.getToken(6));
				currentData.setSYS_IOC2EQPT(line.getToken(7));
				String token = "";
				int tokenBase = 0;
				// Token 8 chooses the layout. If it is a single character, it is the output
				// quality level: the last-change date and time come from tokens 9 and 10, and the
				// rest start at 11. For example, tokens 8 to 10 of "3", d, t give quality level 3,
				// last change "d t" and tokenBase 11. Otherwise tokens 8 and 9 are the last-change
				// date and time, the quality level is stored as N/A, and the rest start at 10.
				token = line.getToken(8);
				if(token.length() == 1) {
				   currentData.setSYS_LASTCHG(line.getToken(9)+" "+line.getToken(10));
				   currentData.setSYS_OUTPUTQLEVEL(token);
					tokenBase = 11;
				} else {
				   currentData.setSYS_LASTCHG(line.getToken(8)+" "+line.getToken(9));
				   currentData.setSYS_OUTPUTQLEVEL("N/A");
					tokenBase = 10;
				}
				// Kept in the static field as well, because parseRtrv_Craft_GPS copies it into the
				// GPS sys mode.
				sysModeToken = line.getToken(tokenBase);
				currentData.setSYS_SYNCMODE(line.getToken(tokenBase));
				// The eight settings after the sync mode follow on consecutive positions from
				// tokenBase, so the single-character check above shifts all of them together.
				currentData.setSYS_REFMODE(line.getToken(tokenBase+1));
				currentData.setSYS_REFINPUT(line.getToken(tokenBase+2));
				currentData.setSYS_CLRDELAY(line.getToken(tokenBase+3));
				currentData.setSYS_FLTDELAY(line.getToken(tokenBase+4));
				currentData.setSYS_INACTTIME(line.getToken(tokenBase+5));
				currentData.setSYS_LOGECHO(line.getToken(tokenBase+6));
				currentData.setSYS_EVTFORMAT(line.getToken(tokenBase+7));
			} else if (daid.startsWith("IOC1")) {
                // The four preceding tokens are read only to advance to the mode token.
                line.nextToken();	//iocmode
                line.nextToken();	//redmode
                line.nextToken();	//lbomode
                line.nextToken();	//board_swversion
                String ioc1Mode = line.nextToken();	//mode
				pdRouter.getConnectionInfo().setString("Ioc1Mode", ioc1Mode);
            } else if (daid.startsWith("IOC2")) {
                line.nextToken();	//iocmode
                line.nextToken();	//redmode
                line.nextToken();	//lbomode
                line.nextToken();	//board_swversion
                String ioc2Mode = line.nextToken();	//mode
				pdRouter.getConnectionInfo().setString("Ioc2Mode", ioc2Mode);
            }

		}
	} // parseRtrv_Craft
	

	
	
	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IMC
	//
	//  Description:
	//      This method parses RTRV-CRAFT-IMC response and stores the  
	//      states of the IMC's IOC slots.
	//**************************************************************************************
	
	public void parseRtrv_Craft_IMC (IStringMessage rspmsg) {
			
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Prefix match. Only the first two tokens after the AID are stored, as the two IOC
			// slot states.
			if (daid.startsWith(aid)) {
				currentData.setIMC_IOC1(line.nextToken());
				currentData.setIMC_IOC2(line.nextToken());
			}
		}
	} // parseRtrv_Craft_IMC

	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IOC
	//
	//  Description:
	//      This method parses RTRV-CRAFT-IOC response and stores the  
	//      various ioc status fields 
	//**************************************************************************************
	
	public void parseRtrv_Craft_IOC (IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";

		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Exact match, unlike the prefix match in the Craft and IMC parsers, so only lines
			// whose AID equals aid are read.
			if (daid.equals(aid)) {
				// The seven fields are taken in order: status, comm, IMC comm, state, mode, clock
				// mode, clock type.
				currentData.setIOC_STATUS(line.nextToken());	//status
				currentData.setIOC_COMM(line.nextToken());	//comm
				currentData.setIOC_IMCCOMM(line.nextToken());	//immcomm
				currentData.setIOC_STATE(line.nextToken());	//state
				currentData.setIOC_MODE(line.nextToken());	//mode
				currentData.setIOC_CLKMODE(line.nextToken());	//clkmode
				currentData.setIOC_CLKTYPE(line.nextToken());	//clktype
			}
		}
	} // parseRtrv_Craft_IOC
	

	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IOCINP
	//
	//  Description:
	//      This method parses RTRV-CRAFT-IOCINP response and stores the  
	//      input status fields for an IOC.
	//**************************************************************************************
	
	public void parseRtrv_Craft_IOCINP (IStringMessage rspmsg) {
		
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		String tempToken ="";
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			if (daid.equals(aid)) {
				// The first four fields are status, state, quality level and priority, read in
				// that order.
				currentData.setIOCINP_INPSTATUS(line.nextToken());
				currentData.setIOCINP_INPSTATE(line.nextToken());
				currentData.setIOCINP_QLEVEL(line.nextToken());
				currentData.setIOCINP_PRIORITY(line.nextToken());
				
				tempToken = line.nextToken();		//frmtype
				currentData.setIOCINP_FRMTYPE(tempToken);
				// The span type is derived from the framing type: 2M, CCS or CAS give E1; ESF, D4
				// or CC give T1; any other value, including an empty one, gives J1. For example, a
				// framing token of ESF stores ESF as the frame type and T1 as the span type.
				if((tempToken.equals("2M")) || (tempToken.equals("CCS")) || (tempToken.equals("CAS")))
					currentData.setIOCINP_SPANTYPE("E1");
				else if((tempToken.equals("ESF")) || (tempToken.equals("D4")) || (tempToken.equals("CC")))
					currentData.setIOCINP_SPANTYPE("T1");
				else
					currentData.setIOCINP_SPANTYPE("J1");
				// The input type token is read only to move past it; the variable is reused
				// without storing it.
				tempToken = line.nextToken();						//inptype
				// After the input type come the requested quality level, CRC enable, SSM enable
				// and SSM bit, in that order.
				currentData.setIOCINP_RQLEVEL(line.nextToken());	//rqlevel
				currentData.setIOCINP_CRCENA(line.nextToken());
				currentData.setIOCINP_SSMENA(line.nextToken());
				currentData.setIOCINP_SSMBIT(line.nextToken());
			}
		}
	} // parseRtrv_Craft_IOCINP
	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IOCEXP
	//  Description:
	//      RTRV-CRAFT-IOCEXP responses are not parsed; this method does nothing.
	//**************************************************************************************
	
	public void parseRtrv_Craft_IOCEXP (IStringMessage rspmsg) {
	} // parseRtrv_Craft_IOCEXP

	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IOCPRC
	//
	//  Description:
	//      This method parses RTRV-CRAFT-IOCPRC response and stores the  
	//      GPS and PRS input status fields for an IOC.
	//**************************************************************************************
	
	public void parseRtrv_Craft_IOCPRC (IStringMessage rspmsg) {
		
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Exact match; the five fields are stored in response order.
			if (daid.equals(aid)) {	
				currentData.setIOCPRC_INPSTATUS(line.nextToken());
				currentData.setIOCPRC_INPSTATE(line.nextToken());
				currentData.setIOCPRC_QLEVEL(line.nextToken());
				currentData.setIOCPRC_PRIORITY(line.nextToken());
				currentData.setIOCPRC_FRMTYPE(line.nextToken());	//prc frmtype
			}
		}
	} // parseRtrv_Craft_IOCPRC
	
	
	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IOCOUT
	//
	//  Description:
	//      This method parses RTRV-CRAFT-IOCOUT response and stores the  
	//      output status fields for an IOC.
	//**************************************************************************************
	
	public void parseRtrv_Craft_IOCOUT (IStringMessage rspmsg) {
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Exact match; the output status, state, framing and the two fault fields are read in
			// order.
			if (daid.equals(aid)) {	
				currentData.setIOCOUT_OUTSTATUS(line.nextToken());
				currentData.setIOCOUT_OUTSTATE(line.nextToken());
				currentData.setIOCOUT_FRMTYPE(line.nextToken());
				currentData.setIOCOUT_FREEFLT(line.nextToken());
				currentData.setIOCOUT_HOLDFLT(line.nextToken());
			}
		}
	}  // parseRtrv_Craft_IOCOUT

	//**************************************************************************************
	//  Method:     parseRtrv_Sync_IOCOUT
	//
	//  Description:
	//      This method parses RTRV-SYNC-IOCOUT response and stores the  
	//      CRC, SSM, and SSM Bits
	//**************************************************************************************
	
	public void parseRtrv_Sync_IOCOUT (IStringMessage rspmsg) {
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		String keyword = "";
		String value = "";
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Each line is a keyword/value pair. The tokens are read before the AID test, so every
			// line is consumed the same way whether or not it matches.
			keyword = line.nextToken();
			value = line.nextToken();
			
			// Only CRCENA, SSMENA and SSMBIT are stored, and other keywords are ignored. A later
			// line with the same keyword overwrites the earlier value.
			if (daid.equals(aid)) {
				if(keyword.equals("CRCENA"))
					currentData.setIOCOUT_CRCENA(value);
				if(keyword.equals("SSMENA"))
					currentData.setIOCOUT_SSMENA(value);
				if(keyword.equals("SSMBIT"))
					currentData.setIOCOUT_SSMBIT(value);
			}			
		}
	}  // parseRtrv_Sync_IOCOUT	

	
	//**************************************************************************************
	//  Method:     parseRtrv_Craft_IOCE422
	//
	//  Description:
	//      This method parses RTRV-CRAFT-IOCE422 response and stores the  
	//      E422 interface fields for an IOC.
	//**************************************************************************************
	
	public void parseRtrv_Craft_IOCE422 (IStringMessage rspmsg) {
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Writes the same IOCOUT output fields as parseRtrv_Craft_IOCOUT, so whichever of the
			// two runs last decides the stored values.
			if (daid.equals(aid)) {	
				currentData.setIOCOUT_OUTSTATUS(line.nextToken());
				currentData.setIOCOUT_OUTSTATE(line.nextToken());
				currentData.setIOCOUT_FRMTYPE(line.nextToken());
				currentData.setIOCOUT_FREEFLT(line.nextToken());
				currentData.setIOCOUT_HOLDFLT(line.nextToken());
			}
		}
	}  // parseRtrv_Craft_IOCE422
	
	//**************************************************************************************
	//  Method:     parseRtrv_Craft_NTP
	//
	//  Description:
	//      This method parses RTRV-CRAFT-NTP response and stores the NTP
	//      broadcast, server and authentication settings.
	//**************************************************************************************
	
	public void parseRtrv_Craft_NTP (IStringMessage nspmsg) {
		
		// i counts broadcast entries, j counts server entries, and k counts both in arrival order.
		// modes is indexed by k while the detail arrays use i or j. For example, lines SERVER,
		// BROADCAST, SERVER give modes SERVER, BROADCAST, SERVER, server details in slots 0 and 1,
		// and broadcast details in slot 0.
		int i = 0, j = 0, k = 0;
		String auth = "";
		// Each array has 100 slots; entries fill from slot 0 and the rest stay null.
		String modes[] = new String[100];
		String ipmask[] = new String[100];
		String keyid[] = new String[100];
		String rate[] = new String[100];
		String ttl[] = new String[100];
		String ntpserverip[] = new String[100];
		String peerkeyid[] = new String[100];
		String minpoll[] = new String[100];
		String maxpoll[] = new String[100];
		String preffered[] = new String[100];
		 
		ResponseData nsp = new ResponseData(nspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		String tok = "";
		
		while (nsp.hasMoreLines()) {
			line = new ResponseData(nsp.getLine(), ":,");
			daid = line.nextToken();
			tok = line.nextToken();
			// BROADCAST lines carry the IP mask, key id, rate and TTL, in that order.
			if ( daid.equals(aid) && tok.equals("BROADCAST") ) {
				modes[k] = tok;
				ipmask[i] = line.nextToken();
				keyid[i] = line.nextToken();
				rate[i] = line.nextToken();
				ttl[i] = line.nextToken();
				i++;
				k++;
			} 
			// SERVER lines carry the server IP, peer key id, minimum poll, maximum poll and the
			// preferred flag, in that order.
			if ( daid.equals(aid) && tok.equals("SERVER") ) {
				modes[k] = tok;
				ntpserverip[j] = line.nextToken();
				peerkeyid[j] = line.nextToken();
				minpoll[j] = line.nextToken();
				maxpoll[j] = line.nextToken();
				preffered[j] = line.nextToken();
				j++;			
				k++;
			} 
			// Only the value is kept; a later AUTHENTICATION line replaces an earlier one.
			if ( daid.equals(aid) && tok.equals("AUTHENTICATION")) {
				auth = line.nextToken();
			} 			
	}
	// auth stays empty when no AUTHENTICATION line matched the aid.
	currentData.setAuth(auth);
	currentData.setNTPMode(modes);
	currentData.setIPMask(ipmask);
	currentData.setKeyID(keyid);
	currentData.setRate(rate);
	currentData.setTTL(ttl);
	currentData.setNTPServerIP(ntpserverip);
	currentData.setPeerKeyID(peerkeyid);
	currentData.setMINPoll(minpoll);
	currentData.setMAXPoll(maxpoll);
	currentData.setPreffered(preffered);
	} // parseRtrv_Craft_NTP
	

	
	//**************************************************************************************
	//  Method:     parseRtrv_Peer_NTP
	//
	//  Description:
	//      This method parses RTRV-PEER-NTP response and stores the NTP peer
	//      statistics.
	//**************************************************************************************
	
	public void parseRtrv_Peer_NTP    (IStringMessage rspmsg) {
		
		String ntppeerip[] = new String[100];
		String stratum[] = new String[100];
		String status[] = new String[100];
		String precision[] = new String[100];
		String delay[] = new String[100];
		String offset[] = new String[100];
		String dispersion[] = new String[100];
		String jitter[] = new String[100];
		int i=0;
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		
		// No AID filter: each line is one peer, and its first token is the peer IP rather than an
		// AID. Up to 100 lines fit.
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			ntppeerip[i] = line.nextToken();
			stratum[i] = line.nextToken();
			status[i] = line.nextToken();
			precision[i] = line.nextToken();
			delay[i] = line.nextToken();
			offset[i] = line.nextToken();
			dispersion[i] = line.nextToken();
			jitter[i] = line.nextToken();
			i++;
		}
		currentData.setNTPPeerIP(ntppeerip);
		currentData.setStratum(stratum);
		currentData.setNTPStatus(status);
		currentData.setPrecision(precision);
		currentData.setDelay(delay);
		currentData.setOffset(offset);
		currentData.setDispersion(dispersion);
		currentData.setJitter(jitter);
			
	} // parseRtrv_Peer_NTP
	

	//**************************************************************************************
	//  Method:     parseRtrv_Act_Feature
	//
	//  Description:
	//      This method parses RTRV-ACT-FEATURE response and sets Serial 
	//number and activation key to  currentData.
	//**************************************************************************************
	
	public void parseRtrv_Act_Feature (IStringMessage rspmsg) {
		
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String serialno = "",active="";
		String serial = "",act = "";
		
		int i=0;
		//	 read response which has serial number
		while (rsp.hasMoreLines()) {
			serialno = rsp.getLine();
			// The piece before the first equals sign is dropped. For a line a=b, serial becomes b.
			StringTokenizer tok = new StringTokenizer(serialno,"=");
			tok.nextToken();
			serial = tok.nextToken();
			active=rsp.getLine();
			// The first word of the following line is dropped. For a line x y, act becomes y.
			StringTokenizer tok1 = new StringTokenizer(active," ");
			tok1.nextToken();
			act=tok1.nextToken();
			i++;
		} 
		currentData.setActivate(act);
		currentData.setSerialNo(serial);
		
	} // parseRtrv_Act_Feature
	
	
	//**************************************************************************************
	//  Method:     parseRtrv_Act_Feature_SNMP
	//
	//  Description:
	//      This method parses RTRV-ACT-FEATURE response and sets 
	//Activation Key status. Currently this feature supported for SNMP
	//            
	//**************************************************************************************
	public void parseRtrv_Act_Feature_SNMP (IStringMessage rspmsg) {
		
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String serialno = "",active="";
		String serial = "",act = "";
		
		int i=0;
		//	 read response which has serial number
		while (rsp.hasMoreLines()) {
			// Reads the same two-line pairs as parseRtrv_Act_Feature.
			serialno = rsp.getLine();
			StringTokenizer tok = new StringTokenizer(serialno,"=");
			tok.nextToken();
			serial = tok.nextToken();
			active=rsp.getLine();
			StringTokenizer tok1 = new StringTokenizer(active," ");
			tok1.nextToken();
			act=tok1.nextToken();
			i++;
		} 
		// Stores the whole second line of the last pair as the SNMP mode, not just its second
		// word.
		currentData.setSNMPMode(active);
		
	} // parseRtrv_Act_Feature_SNMP
	

	
	//**************************************************************************************
	//  Method:     parseRtrv_Eqpt_SNMP
	//
	//  Description:
	//      This method parses RTRV-EQPT-SNMP response and sets SNMPPORT values 
	//      
	//**************************************************************************************
	
	public void parseRtrv_Eqpt_SNMP (IStringMessage rspmsg) {
		
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String inputStr = "", field="", value="";
		
		int i=0;
		while (rsp.hasMoreLines()) {
			inputStr = rsp.getLine();
			// The first token is skipped, the second names the field, and the third, if present,
			// is its value.
			StringTokenizer tok = new StringTokenizer(inputStr,":,");
			tok.nextToken(); //cmd full name
			field = tok.nextToken(); //SNMPPORT
			// the value token may be absent
			if(tok.hasMoreTokens())
				value = tok.nextToken();
			else
				value = "";
			i++;
		//for getting SNMPPORT value
		if(field.equals("SNMPPORT")) {
			// A value of exactly 0 is reported as Disabled. Anything else, including an empty
			// value, is reported as Enabled. The raw value is stored as well.
			if(value.equals("0"))
				currentData.setSNMPPortStatus("Disabled");
			else
				currentData.setSNMPPortStatus("Enabled");
			currentData.setSNMPPortValue(value);
		}
		//for getting desc,contact, location and name values
		if(field.equals("SNMPDESC"))
			currentData.setSNMP_MIBDesc(value);
		if(field.equals("SNMPCTAC"))
			currentData.setSNMP_MIBContact(value);
		if(field.equals("SNMPNAME"))
			currentData.setSNMP_MIBName(value);
		if(field.equals("SNMPLOC"))
			currentData.setSNMP_MIBLocation(value);
		} 
		
		
	} // parseRtrv_Eqpt_SNMP
	
	//**************************************************************************************
	//  Method:     parseRtrv_Craft_SNMP
	//
	//  Description:
	//      This method parses RTRV-CRAFT-SNMP response and stores the  
	//      IP Address, User Name, Time Out, Retry Count. 
	//**************************************************************************************
	
	public void parseRtrv_Craft_SNMP (IStringMessage nspmsg) {
		int i = 0, k = 0;
		String modes[] = new String[100];
		String ip[] = new String[100];
		String userName[] = new String[100];
		String timeOut[] = new String[100];
		String retryCount[] = new String[100];
		String snmpPort = "";
		String trapPort = "";
		
		ResponseData nsp = new ResponseData(nspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		String tok = "";
		
		while (nsp.hasMoreLines()) {
			// The hyphen is added to the delimiters here, so hyphenated parts of a line become
			// separate tokens.
			line = new ResponseData(nsp.getLine(), ":-,");
			daid = line.nextToken();
			tok = line.nextToken();
			
			// Manager lines, whose second token starts with MGR, fill one slot of the IP, user
			// name, timeout and retry arrays. When no token remains after the IP, the user name is
			// stored as empty.
			if ( daid.equals(aid) && tok.startsWith("MGR") ) {
				modes[k] = tok;
				ip[i] = line.nextToken();
				if(line.hasMoreTokens())
					userName[i] = line.nextToken();
				else
					userName[i] = "";
				timeOut[i] = line.nextToken();
				retryCount[i] = line.nextToken();
				i++;
				k++;
			}
			
			// Any other matching line gives the SNMP port in its second token and the trap port in
			// its third; a later such line overwrites both.
			if ( daid.equals(aid) && !tok.startsWith("MGR") ) {
				snmpPort = tok;
				trapPort = line.nextToken();
			}			
	}
	// The arrays are handed over with null slots past the last manager line.
	currentData.setSNMP_IPAddress(ip);
	currentData.setSNMP_UserName(userName);
	currentData.setSNMP_TimeOut(timeOut);
	currentData.setSNMP_RetryCount(retryCount);	
	currentData.setSNMP_TrapPort(trapPort);	
	} // parseRtrv_Craft_SNMP

	
	//**************************************************************************************
	//  Method:     parseRtrv_LED_IMC
	//
	//  Description:
	//      This method parses RTRV-LED-IMC response and stores the  
	//      states of the IMC's LEDs.
	//**************************************************************************************
	
	public void parseRtrv_LED_IMC (IStringMessage rspmsg) {
		
		
		ResponseData rsp   = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid  = "";
		String ledName = "";
		String colour  ="";
		
		while (rsp.hasMoreLines()) {					   
			line  = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Prefix match. Each matching line names one LED and its colour. Names not listed
			// below are ignored, and a name that appears twice keeps its last colour.
			if (daid.startsWith(aid)) {
				ledName  = line.nextToken();
				colour  = line.nextToken();
				
				if (ledName.equals("POWER"))
					currentData.setLED_POWER(colour);
				
				else if (ledName.equals("FAIL"))
					currentData.setLED_FAIL(colour);
				else if (ledName.equals("ALARM"))
					currentData.setLED_ALARM(colour);
				else if (ledName.equals("ANTSIG"))
					currentData.setLED_ANTSIG(colour);
				else if (ledName.equals("ANTPWR"))
					currentData.setLED_ANTPWR(colour);
				else if (ledName.equals("CRITICAL"))
					currentData.setLED_CRITICAL(colour);
				else if (ledName.equals("MAJOR"))
					currentData.setLED_MAJOR(colour);
				else if (ledName.equals("MINOR"))
					currentData.setLED_MINOR(colour);
				else if (ledName.equals("ACO"))
					currentData.setLED_ACO(colour);
				
			}
			
		}
		
	} // parseRtrv_LED_IMC
	
	//************************************************************************************
	//  Method:     parseRtrv_LED_IOC
	//
	//  Description:
	//      This method parses RTRV-LED-IOC response and stores the  
	//      states of the IOCs LEDs.
	//**************************************************************************************
	
	public void parseRtrv_LED_IOC (IStringMessage rspmsg) {
		
		ResponseData rsp   = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid   = "";
		String ledName = "";
		String colour  ="";
		
		while (rsp.hasMoreLines()) {					   
			line  = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			if ((daid.startsWith(aid)) ) {
				// PRS-Q and similar names survive as single tokens because the hyphen is not a
				// delimiter in this parser.
				ledName = line.nextToken();
				colour = line.nextToken();
				
				// POWER is compared ignoring case, while every other LED name must match exactly.
				if(ledName.equalsIgnoreCase("POWER")) 
					currentData.setLED_POWER(colour);
				
				else if (ledName.equals("FAIL"))
					currentData.setLED_FAIL(colour);
				
				else if (ledName.equals("ALARM"))
					currentData.setLED_ALARM(colour);
				
				else if (ledName.equals("ACTIVE"))
					currentData.setLED_ACTIVE(colour);
				
				else if (ledName.equals("HOLDOVER"))
					currentData.setLED_HOLDOVER(colour);
				
				else if (ledName.equals("GPS"))
					currentData.setLED_GPS(colour); 
				
				else if (ledName.equals("PRS-Q")) 
					currentData.setLED_PRC_Q(colour);
				
				else if (ledName.equals("PRS-A"))  
					currentData.setLED_PRC_A(colour);
				
				else if (ledName.equals("INP1-Q")) 
					currentData.setLED_INPUT1_Q(colour);
				
				else if (ledName.equals("INP1-A"))  
					currentData.setLED_INPUT1_A(colour);
				
				else if (ledName.equals("INP2-Q")) 
					currentData.setLED_INPUT2_Q(colour);
				
				else if (ledName.equals("INP2-A"))
					currentData.setLED_INPUT2_A(colour);
			}

		}	
	} // parseRtrv_LED_IOC

	//**************************************************************************************
	//  Method:     parseRtrv_Craft_GPS
	//
	//  Description:
	//    Return true if the GPS line is present 
	//**************************************************************************************
	
	public boolean parseRtrv_Craft_GPS (IStringMessage rspmsg) {
		
		
		// Stays false when no line matches the aid.
		boolean gpsPresent = false;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		
		String daid = "",state="",status="";
		String latitude="";
		
		while (rsp.hasMoreLines()) {
			line  = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			
			if (daid.startsWith(aid)) {
				
				// Status and state are kept locally as well as stored, because they decide the
				// return value.
				status = line.nextToken();
				state = line.nextToken();
				currentData.setGPS_INPUT_STATUS(status);
				currentData.setGPS_INPUT_STATE(state);
				currentData.setGPS_QLEVEL(line.nextToken());
				currentData.setGPS_PRIORITY(line.nextToken());
				currentData.setGPS_DATE(line.nextToken());
				currentData.setGPS_TIME(line.nextToken());
				// One token after the time is skipped without being stored.
				line.nextToken();
				
				// If the latitude token is non-empty, two more tokens are skipped before the
				// elevation mask. If it is empty, the very next token is read as the elevation
				// mask.
				latitude=line.nextToken();
				
				if( !latitude.equals(""))
				{
				 line.nextToken();
			     line.nextToken();
				}
				
				
				currentData.setGPS_ELEVMASK(line.nextToken());
				// Copies the sync mode left by the last parseRtrv_Craft; it is an empty string if
				// Craft has not yet matched a line.
				currentData.setGPS_SYSMODE(sysModeToken);
				// Only the last matching line counts: the result is true when both its status and
				// its state are non-empty.
				if (status.equals("") || state.equals("")) 
					gpsPresent = false;
					else 
					gpsPresent = true;
			}
		}
 return gpsPresent;
	}
	
	
//**************************************************************************************
//  Method:     parseRtrv_Craft_GPS_Stat
//
//  Description:
//      This method parses RTRV-CRAFT-GPS response and stores the  
//      GPS port status fields for an MX.
//**************************************************************************************
public void parseRtrv_Craft_GPS_Stat (IStringMessage rspmsg) {
	
	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	ResponseData line = null;
	
	String daid = "";
	
	// max   GPS_SNR[1-32];
	// max   GPS_SV[1-32];
	// max   GPS_AZIMUTH[1-32];
	// max   GPS_ELEVATION[1-32];
	// max   GPS_HEALTH[1-32];
	
	if (rsp.hasMoreLines()) { 
		// Only the first line is treated as the position line, giving mode, latitude, longitude
		// and height. If its AID does not match, that line is dropped and is not reread as a
		// satellite line.
		line = new ResponseData(rsp.getLine(), ":,");
		daid = line.nextToken();
		if (daid.startsWith(aid)) {
			currentData.setGPS_MODE(line.nextToken());
			currentData.setGPS_LATITUDE(line.nextToken());
			currentData.setGPS_LONGITUDE(line.nextToken());
			currentData.setGPS_HEIGHT(line.nextToken());
		}
	}
	
	Integer svNum = null;
	int chanNum = 0;
	// 33 slots, so that SV numbers 1 to 32 index the arrays directly; index 0 is accepted as well.
	final String[] chans = new String[33];
	final String[] svs = new String[33];
	final String[] healths = new String[33];
	final String[] snrs = new String[33];
	final String[] elevations = new String[33];
	final String[] azimuths = new String[33];
	
	while (rsp.hasMoreLines()) { 
		line = new ResponseData(rsp.getLine(), ":,");
		daid = line.nextToken();
		if (daid.startsWith(aid)) {
			// chanNum counts every matching satellite line, including those rejected below, so
			// channel numbers follow line order. For example, lines for SV 5 and then SV 2 give
			// chans[5] = 1 and chans[2] = 2.
			chanNum++;
			
			// Entries are stored at the index of their SV number,
			// so the arrays end up ordered by SV number.
			final String sv = line.nextToken();
			final String health = line.nextToken();
			final String snr = line.nextToken();
			final String elevation = line.nextToken();
			final String azimuth = line.nextToken();
			try {
				// The SV token is trimmed before conversion, so surrounding spaces do not cause a
				// NumberFormatException.
				svNum = new Integer(sv.trim());
				final int index = svNum.intValue();
				
				// An SV number outside 0 to 32 is not stored; a warning names the SV and the aid,
				// and the full message is logged at debug level.
				if (index >= 0 && index < chans.length) {
					chans[index] = Integer.toString(chanNum);
					// A repeated SV number overwrites the earlier line's values in the same slot.
					svs[index] = sv;
					healths[index] = health;
					snrs[index] = snr;
					elevations[index] = elevation;
					azimuths[index] = azimuth;
				} else {
					DCILog.warning("ParseTL1Rtrv::parseRtrv_GPS_Stat", "BadChannel", sv, null, null, aid);
					DCILog.debug(rspmsg.getObjectAsString());
				}
			} catch (NumberFormatException e) {
				// A non-numeric SV is logged the same way and skipped, and the loop moves on to
				// the next line.
				DCILog.warning("ParseTL1Rtrv::parseRtrv_GPS_Stat", "BadChannel", sv, null, null, aid);
				DCILog.debug(rspmsg.getObjectAsString());
			}
		}
	}
	
	// Slots for SV numbers that were never seen remain null.
	currentData.setGPS_CHAN(chans);
	currentData.setGPS_SV(svs);
	currentData.setGPS_HEALTH(healths);
	currentData.setGPS_SNR(snrs);
	currentData.setGPS_ELEVATION(elevations);
	currentData.setGPS_AZIMUTH(azimuths);
} // parseRtrv_Craft_GPS_Stat



	//**************************************************************************************
	//  Method:     parseRtrv_Eqpt_COM
	//
	//  Description:
	//     This method parses RTRV-EQPT-COM and stores the IP Address status.
	//      
	//**************************************************************************************
	
	public void parseRtrv_Eqpt_COM(IStringMessage rspmsg) {
		
		
		ResponseData rsp   = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid   = "", keyword = "",value="";
		
		while (rsp.hasMoreLines()) {					   
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			// Keyword and value are read before the AID test, so every line is consumed the same
			// way.
			keyword = line.nextToken();
			value = line.nextToken();

			// Prefix match. Values are stored under each line's own daid, so several AIDs sharing
			// the prefix are kept apart. Unknown keywords are ignored.
			if (daid.startsWith(aid)) {
				if (keyword.equals("AOMERGE"))
					currentData.setCOM_AOMerge(daid, value);
				else
					if (keyword.equals("IPGATE"))
						currentData.setCOM_IPGate(daid, value);
				else
					if (keyword.equals("IPADDR"))
						currentData.setCOM_IPAddr(daid, value);
				else
					if (keyword.equals("IPSUBNET"))
						currentData.setCOM_IPSubnet(daid, value);
				else
					if (keyword.equals("IPHOST1"))
						currentData.setCOM_IPHost1(daid, value);
				else
					if (keyword.equals("IPHOST2"))
						currentData.setCOM_IPHost2(daid, value);
				else
					if (keyword.equals("IPHOST3"))
						currentData.setCOM_IPHost3(daid, value);
				else
					if (keyword.equals("IPHOST4"))
						currentData.setCOM_IPHost4(daid, value);
				else
					if (keyword.equals("BAUD"))
						currentData.setCOM_Baud(daid, value);
				else
					if (keyword.equals("ECHO"))
						currentData.setCOM_Echo(daid, value);
				else
					if (keyword.equals("FLOW"))
						currentData.setCOM_Flow(daid, value);
				else
					if (keyword.equals("TIDQUIET"))
						currentData.setCOM_TidQuiet(daid, value);
			}
		}
	} // parseRtrv_Eqpt_COM	

	//*************************************
	// Method:     parseRtrv_Netype
	//
	// Description:
	//      This method parses the NE type response and stores
	//      the NE name and NE TYPE.
	//*********

	public void parseRtrv_Netype (IStringMessage rspmsg) {
	
		// The NE name comes from the message's SID field, not from the Data body.
		currentData.setNAME(rspmsg.getString("SID"));
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		if (rsp.hasMoreLines()) {
			// Colon and slash are the delimiters here; only the first token of the first line
			// becomes the NE type.
			line = new ResponseData(rsp.getLine(), ":/");
			currentData.setNETYPE(line.nextToken());
		}
	} // parseRtrv_Netype	

	//*************************************
	// Method:     parseRtrv_Dat
	//
	// Description:
	//      This method parses RTRV-DAT response and stores
	//      the NE name, date, time and local time.
	//*********

	public void parseRtrv_Dat (IStringMessage rspmsg) {

		// As in parseRtrv_Netype, the NE name comes from the SID field.
		currentData.setNAME(rspmsg.getString("SID"));

		String      tmp  = "";
		ResponseData rsp  = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		if (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			// A non-empty first token replaces the instance aid, so later parses on this instance
			// filter by it.
			tmp = line.nextToken();  // AID
			if (tmp != null && ! tmp.equals("")) {
				 aid = tmp;
			}
			// Empty or null fields leave the previous CommonData value untouched rather than
			// clearing it.
			tmp = line.nextToken();	 // DATE
			if (tmp != null && ! tmp.equals("")) {
				currentData.setDATE(tmp);
			}
			tmp = line.nextToken();	 // TIME
			if (tmp != null && ! tmp.equals("")) {
				currentData.setTIME(tmp);
			}
			tmp = line.nextToken();	 // LOCTIME
			if (tmp != null && ! tmp.equals("")) {
				currentData.setSYS_LOCTIME(tmp);
			}
		}
	} // parseRtrv_DAT.
	
	
	//*************************************
	// Method:     parseRtrv_Prmtr_Ver
	//
	// Description:
	//      Reads the first line of the RTRV-Prmtr-Version response;
	//      nothing is stored.
	//*********

	public void parseRtrv_Prmtr_Ver (IStringMessage rspmsg) {

		ResponseData rsp  = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;

		if (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
		}
	} // parseRtrv_Prmtr_Ver
	
	
	//--------------------------------------------------------------
	//   Method:    parseRtrv_Attr
	//
	//   Description:
	//      Stores the SYS ELEVTIME attribute, otherwise parses the
	//      response as alarm attributes.
	//----------
	
	public void parseRtrv_Attr  (IStringMessage rspmsg) {

		ResponseData rsp   = new ResponseData(rspmsg.getString("Data"));
		ResponseData line  = null;
		String       laid  = "", lkey = "", lvalue = "";

		// Only the first line decides the path. If it is SYS ELEVTIME, its value is stored and the
		// remaining lines are ignored.
		if (rsp.hasMoreLines()) {
			line  = new ResponseData(rsp.getLine(), ":,");
			laid  = line.nextToken();
			lkey  = line.nextToken();
			lvalue = line.nextToken();
			
			if (laid.equals("SYS") && lkey.equals("ELEVTIME"))
			{
				currentData.setALARM_ATTR_ELEVTIME(lvalue);
			}
			else
				parseRtrv_AttrAlarm(rspmsg);
		}	
	}
//--------------------------------------------------------------
	//   Method:    parseRtrv_AttrAlarm
	//
	//   Description:
	//      Stores the AID, id and level of each alarm attribute.
	//----------
	
	public void parseRtrv_AttrAlarm  (IStringMessage rspmsg) {
	
	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	ResponseData line = null;

	//local variables for storing the data from reply
	//ALARM_ATTR
	String[] aids = new String[120];
	String[] ids = new String[120];
	String[] levels = new String[120];

		int attrnum = 0;
		String laid = "", lid = "", llevel = "";
		int i = -1;

		while (rsp.hasMoreLines()) {
			line  = new ResponseData(rsp.getLine(), ":,");
			laid = line.nextToken();
			lid = line.nextToken();
			llevel = line.nextToken();
			i++;
			aids[i] = laid;
			ids[i] = lid;
			// Two-letter level codes are spelled out; for example, MJ becomes MAJOR. An unknown
			// code leaves the level slot null while the AID and id are still stored.
			if (llevel.equals("CR")) levels[i] = "CRITICAL";
			if (llevel.equals("MJ")) levels[i] = "MAJOR";
			if (llevel.equals("MN")) levels[i] = "MINOR";
			if (llevel.equals("NA")) levels[i] = "NOT ALARMED";
			if (llevel.equals("NR")) levels[i] = "NOT REPORTED";
			if (llevel.equals("CL")) levels[i] = "CLEAR";			
		}
		currentData.setALARM_ATTR_AID(aids);
		currentData.setALARM_ATTR_ID(ids);
		currentData.setALARM_ATTR_LEVEL(levels);

	}  // parseRtrv_AttrAlarm
	
	
	//*************************************
	// Method:     parseRtrv_cmd_secu
	//
	// Description:
	//      This method parses RTRV-cmd-secu response and stores
	//      the commands and levels.
	//*********

	
	public void parseRtrv_cmd_secu  (IStringMessage rspmsg) {

		 ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;

		// arrays hold up to 80 commands
		String[] commands = new String[80];
		String[] levels = new String[80];
		int attrnum = 0;
		String command = "", level = "";
		int i = -1;

		while (rsp.hasMoreLines()) {
			line  = new ResponseData(rsp.getLine(), ":,");
			// Each line is a command followed by its security level, both stored as read.
			command = line.nextToken();
			level = line.nextToken();
			i++;
			commands[i] = command;
			levels[i] = level;		
		}
		currentData.setCMD_SECU_commands(commands);
		currentData.setCMD_SECU_levels(levels);

	}  // parseRtrv_cmd_secu
	
	//*****************************************
	// Method:     parseRtrv_user
	// Description:
	//            This method parses the user list response and stores
	//            the current user names.
	//*********
	
	public void parseRtrv_user  (IStringMessage rspmsg) {

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;

		// array holds up to 80 users
		String[] users = new String[80];
		int attrnum = 0;
		String user = "";
		int i = -1;

		while (rsp.hasMoreLines()) {
			line  = new ResponseData(rsp.getLine(), ":,");
			user = line.nextToken();
			// The level token is read only to move past it; just the user name is stored.
			line.nextToken(); // level
			i++;
			users[i] = user;
		}
		// When the response had no lines, the response's next token is split on whitespace and
		// each word becomes a user. A lone semicolon still advances i but is not stored. For
		// example, "A B ;" gives users A and B, and i ends at 2.
		if(i == -1) {
		   StringTokenizer next = new StringTokenizer(rsp.nextToken());
		   while(next.hasMoreElements()) {
			i++;
			String tl1Response = next.nextToken();
			if(!tl1Response.equals(";"))
				users[i] = tl1Response;
		 }
	   }
	currentData.setRRV_USER_currentUsers(users);

	} // parseRtrv_user

	//******************************************************
	// Method: removeQuote
	// Description:
	//      parses and removes quote in the beginning and end of string
	//		description: \"sample01\"  
	//     input:  "sample01"
	//     output: sample01
	//*******	

	public String removeQuote (String astr) {

		// StringBuffer.replace edits the buffer in place, so sb1, sb2 and sb3 all refer to the
		// same buffer.
		StringBuffer sb1 = new StringBuffer(astr);
		StringBuffer sb2 = null;
		StringBuffer sb3 = null;

		// Without a leading quote, the input is returned as is.
		if(astr.startsWith("\"")) {
			sb2 = sb1.replace(0, 1, "");
		}  // if 
		else {
			return astr;
		}  // else
		// A trailing quote is removed only when there was also a leading one. For example, "abc"
		// in quotes becomes abc. A string that opens with a quote but does not close with one is
		// returned unchanged, because the original astr is returned rather than the edited buffer.
		if(astr.endsWith("\"")) {
			sb3 = sb2.replace(sb2.length()-1, sb2.length(), "");
			return sb3.toString();
		}  // if 
		return astr;

	} // removeQuote	

	
	/**
	 * Stores the third token of each of the first seven lines in a seven-slot array. The array
	 * goes to the CommonData setter chosen by the message's AID field: GPS, PRS, INP1 or INP2,
	 * ignoring case. For any other AID nothing is stored.
	 */
	public void parseRtrv_Th (IStringMessage rspmsg) {
		// This local aid shadows the instance field; the choice below uses the message's AID, not
		// the one given to the constructor.
		final String aid = rspmsg.getString("AID");
		final String newData[] = new String[7];
		final ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		int entries = 0;
		// Stops after seven lines and leaves any extra lines unread. A shorter response leaves
		// trailing null slots.
		while (rsp.hasMoreLines() && entries < 7) 
		{
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			line.nextToken(); //discard agid
			line.nextToken(); //discard test
			newData[entries] = line.nextToken();
			entries++;
		}

		if (aid.equalsIgnoreCase("GPS")) 
		{
			currentData.setPM_GPS(newData);
		} 
		else if (aid.equalsIgnoreCase("PRS")) 
		{
			currentData.setPM_PRS(newData);
		} 
		else if (aid.equalsIgnoreCase("INP1")) 
		{
			currentData.setPM_INP1(newData);
		} 
		else if (aid.equalsIgnoreCase("INP2")) 
		{
			currentData.setPM_INP2(newData);
		}
	} // parseRtrv_Th

	
    /**
     * Collects user name, access level, user type and an optional engine id into parallel arrays
     * of up to 40 entries, taking only lines with more than two tokens.
     */
    public void parse_Rtrv_User_Secu  (IStringMessage rspmsg) {
		final String[] users = new String[40];
        final String[] levels = new String[40];
        final String[] userType = new String[40];
        final String[] engineId = new String[40];
        final ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        int index = -1;
        while (rsp.hasMoreLines()) 
        {
           	// A plain StringTokenizer is used so that countTokens can tell the short user-id lines
           	// from the full user entries.
           	StringTokenizer line = new StringTokenizer(rsp.getLine(), ":,");
            if (line.countTokens() > 2) //ie want to discard the user id lines
            {
            	// index starts at -1 and is raised before each store, so the first kept line fills
            	// slot 0.
            	++index;
				users[index] = line.nextToken();
				levels[index] = line.nextToken();
				userType[index] = line.nextToken();
				// The engine id is optional. When it is absent the slot gets an empty string, so
				// it is never null for a kept line.
				if (line.hasMoreTokens())
				   engineId[index] = line.nextToken();
				else
				   engineId[index] = "";	
            }
        }
					
		currentData.setUserName(users);
		currentData.setAccessLevel(levels);
		currentData.setUserType(userType);
		currentData.setEngineId(engineId);
	
    }
    
	/**
	 * Stores the retimer status, state, LBO and the two fault fields from the line whose AID
	 * equals the instance aid.
	 */
	public void parseRtrv_Craft_IOCRETIMER(IStringMessage rspmsg)
	{

		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		
		while (rsp.hasMoreLines())
			{
				line = new ResponseData(rsp.getLine(), ":,");
				daid = line.nextToken();
				// Exact match; if several lines match, the last one's values remain.
				if (daid.equals(aid)) 
					{
					currentData.setIOCRTMP_STATUS(line.nextToken());
					currentData.setIOCRTMP_STATE(line.nextToken());
					currentData.setIOCRTMP_LBO(line.nextToken());
					currentData.setIOCRTMP_FREEFLT(line.nextToken());
					currentData.setIOCRTMP_HOLDFLT(line.nextToken());
				}
			}
		} // parseRtrv_Craft_IOCRETIMER	
		
		/**
		 * For the line whose AID equals the instance aid, skips one token and stores the next as
		 * the slip change value.
		 */
		public void parseRtrv_Retimer_Th(IStringMessage rspmsg)
		{

			ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
			ResponseData line = null;
			String daid = "";

			while (rsp.hasMoreLines())
				{
					line = new ResponseData(rsp.getLine(), ":,");
					daid = line.nextToken();
					if (daid.equals(aid)) 
						{
						// The token after the AID is read only to reach the slip change value.
						line.nextToken();
						currentData.setIOCRTMP_SLIPCHG(line.nextToken());
					}
				}
			} // parseRtrv_Retimer_Th
			
	/**
	 * Stores the first token after the AID, from the line whose AID equals the instance aid, as
	 * the IOC circuit id.
	 */
	public void parseRtrv_Craft_IOCCKTID (IStringMessage rspmsg) {
	
		final ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		while (rsp.hasMoreLines()) 
		{
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			if (daid.equals(aid)) 
			{
				currentData.setIOCCKTID(line.nextToken());
			}
		}
	}
	
	/**
	 * Prefix match. Each matching line's circuit id is stored under its own daid, so outputs
	 * sharing the prefix are kept separately.
	 */
	public void parseRtrv_Craft_IOCOUTCKTID (IStringMessage rspmsg) {
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		ResponseData line = null;
		String daid = "";
		while (rsp.hasMoreLines()) {
			line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			if (daid.startsWith(aid)) {
				currentData.setIOCOUTCKTID(daid, line.nextToken());
			}
		}
	}

}
