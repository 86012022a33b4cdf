/*
 * Turns the text of TL1 retrieve responses into display values on a shared CommonData model for
 * one aid. Each public method wraps the message's Data string in a ResponseData and walks it line
 * by line. Most lines are split into tokens on ':' with '=' or ','. The method then matches a
 * keyword or condition token, maps raw codes such as Y/N flags or severities to words or LED
 * colours, and passes the result to a CommonData setter. A few methods also leave strings in the
 * router's connection info that later calls read back: parseRtrv_Eqpt_OUT stores an in-service
 * flag that parseRtrv_Sync_OUT needs, and parseRtrv_Cond builds per-input status across lines and
 * calls. Two private lookups turn a command name or an alarm condition into an index string, and
 * the network element decides which alarm table is used.
 */
package com.telvenix.dci.th5500.pd.utility;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.datatree.CommonData;
import com.telvenix.dci.th5500.pd.datatree.NetworkElement;

import java.util.StringTokenizer;

/**
 * One instance is bound to one aid, one CommonData target and one router. The fields are set only
 * in the constructor, so parsed results live in currentData and in the router's connection info,
 * not in this object.
 */
public class ParseTL1Rtrv implements ITIMEHUB5500{

	/**
	 * The aid this parser serves. parseRtrv_Alm keeps lines equal to it, ignoring case, and
	 * parseRtrv_Alarm keeps lines that start with it. parseRtrv_IMC_LedInfo checks it for CLK, and
	 * it is appended to connection-info keys such as Out5MHzInservice and Output5MHzAid.
	 */
	private String aid = null;
	/**
	 * Receives every parsed value. Its setters are the only output of most methods, and any field
	 * a call does not write keeps what an earlier call left.
	 */
	private CommonData currentData = null;
	/**
	 * Supplies the network element, the tid used as the shelf name, and the connection-info string
	 * store shared between calls.
	 */
	private IPDRouter pdRouter = null;
	/**
	 * parseRtrv_Alm uses it to register each matching notification code, and getAlarm casts it to
	 * NetworkElement to pick an alarm table.
	 */
	private INetworkElement ne = null;
	/**
	 * Helper built on the same router; it supplies removeEscape, translateAlarm and mapLedValue.
	 */
	private CommonUtils utils = null;
	
	/**
	 * parent must not be null, because its network element is fetched here at once; th becomes the
	 * target of every setter.
	 */
	public ParseTL1Rtrv(String aid, CommonData th, IPDRouter parent) {
		this.aid = aid;
		currentData = th;
		pdRouter = parent;
		ne = pdRouter.getNetworkElement();
		utils = new CommonUtils(pdRouter);
	}
		 
	/**
	 * Reads one keyword=value pair per line. The first token is the aid, the second is ignored,
	 * the third is the keyword and the fourth is the value. Recognised keywords are mapped to
	 * display words and stored; any other keyword is dropped.
	 */
	public void parseRtrv_Eqpt(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
        	// Cuts the last character off the keyword token and the first character off the value
        	// token, so 'SELMDE ' and ' AUTO' become 'SELMDE' and 'AUTO'. An empty keyword token
        	// makes substring throw StringIndexOutOfBoundsException.
        	keyword = keyword.substring(0,keyword.length()-1);
        	String value = line.nextToken();
        	value = value.substring(1,value.length());
			
			// AUTO is spelled out as AUTOMATIC, and MANUAL and FORCED are normalised to upper
			// case. Any other text is stored as received.
			if(keyword.equals("SELMDE")) 
			{
				if(value.equalsIgnoreCase("AUTO"))
				{
					value = "AUTOMATIC";
				}
				else if (value.equalsIgnoreCase("MANUAL"))
				{
					value = "MANUAL";
				}
				else if (value.equalsIgnoreCase("FORCED"))
				{
					value = "FORCED";
				}
				currentData.setSELMDE(value);
			}
			else if (keyword.equals("SYNCMDE")) 
			{
				// SSM maps to ENABLE and AUTO maps to DISABLE, so setSyncmde receives an on/off
				// word rather than the mode name. Other values pass through unchanged.
				if(value.equalsIgnoreCase("SSM"))
				{
					value = "ENABLE";
				}
				else if (value.equalsIgnoreCase("AUTO"))
				{
					value = "DISABLE";
				}
				currentData.setSyncmde(value);				
			}
			else if (keyword.equals("CCALIGN")) 
			{
				// A Y/N flag becomes ENABLE/DISABLE, matched without regard to case; anything else
				// is stored raw.
				if(value.equalsIgnoreCase("Y"))
				{
					value = "ENABLE";
				}
				else if (value.equalsIgnoreCase("N"))
				{
					value = "DISABLE";
				}
				currentData.setCCAlign(value);				
			}
			else if (keyword.equals("MANCHAN")) 
			{
				// Turns a numeric code into a source name: 0 is PRS, 1 to 4 are INPUT1 to INPUT4,
				// and 10 and 11 are CC1 and CC2. Codes are compared as exact strings, so '5', '12'
				// or ' 1' are stored untranslated.
				if(value.equals("0"))
				{
					value = "PRS";
				}
				else if (value.equals("1"))
				{
					value = "INPUT1";
				}
				else if (value.equals("2"))
				{
					value = "INPUT2";
				}
				else if (value.equals("3"))
				{
					value = "INPUT3";
				}
				else if (value.equals("4"))
				{
					value = "INPUT4";
				}
				else if (value.equals("10"))
				{
					value = "CC1";
				}
				else if (value.equals("11"))
				{
					value = "CC2";
				}
				currentData.setManChan(value);				
			}
			else if (keyword.equals("ACTSSM"))				
				currentData.setActiveSSM(value);
			
			else if (keyword.equals("UTCOFFSET"))				
			{
				// The offset is stored on the model and also in the router's connection info under
				// the key UTCOffset, so it outlives this parse call.
				currentData.setUTCOffset(value);
				pdRouter.getConnectionInfo().setString("UTCOffset", value);
			}
			else if (keyword.equalsIgnoreCase("MSTSHELFVER"))				
				currentData.setMasterShelfVersion(value);
       }
	}
	
	/**
	 * Uses the same token layout as parseRtrv_Eqpt. The keyword tests are separate ifs, not an
	 * else-if chain, but each uses equals on a distinct literal, so at most one matches per line.
	 */
	public void parseRtrv_Eqpt_Config(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
        	keyword = keyword.substring(0,keyword.length()-1);
        	String value = line.nextToken();
        	value = value.substring(1,value.length());
        	
			if(keyword.equals("LCLAO"))
			{
				// LCLAO also refreshes the model's name from the router tid, so the name changes
				// only when a response contains this keyword.
				String val = pdRouter.getTid();
				currentData.setName(val); 
				currentData.setLocAutoOutput(value);  
			}
			
			if(keyword.equals("LCLBAUD"))
				currentData.setLocalBaudRateMes(value); 
			
			if(keyword.equals("RMTAO"))
				currentData.setRemAutoMes(value); 
			
			if(keyword.equals("IPNEX"))
				currentData.setIpNe(value); 
			
			if(keyword.equals("IPSUBNETX"))
				currentData.setIpSubnet(value); 
			
			if(keyword.equals("IPGATEX"))
				currentData.setIpGate(value); 
			
			if(keyword.equals("IPEM1X"))
				currentData.setIpEm1(value); 
			
			if(keyword.equals("IPEM2X"))
				currentData.setIpEm2(value); 
			
			if(keyword.equals("IPLM1X"))
				currentData.setIpLm1(value); 
			
			if(keyword.equals("IPLM2X"))
				currentData.setIpLm2(value); 			
			
			if(keyword.equals("PORTCMDSX"))
				currentData.setPortCmds(value); 
			
			if(keyword.equals("PORTAOX"))
				currentData.setPortAo(value); 
			
			if(keyword.equals("INACTTIME"))
				currentData.setInactTime(value); 
			
			if(keyword.equals("AOMERGE"))
				currentData.setAoMerge(value); 
			
			if(keyword.equals("SCRAMBLE"))
				currentData.setScramble(value); 
			
			// Y/N becomes ENABLE/DISABLE, ignoring case; other text is stored unchanged.
			if(keyword.equals("SNGCLK"))
			{
				if(value.equalsIgnoreCase("Y"))
				{
					value = "ENABLE";
				}
				else if (value.equalsIgnoreCase("N"))
				{
					value = "DISABLE";
				}
	         	currentData.setSngClk(value);				
			}
		}
	}
	
	/**
	 * Builds IMC and alarm LED colours from condition lines. All ten indicators start OFF and can
	 * only turn RED. After every line, the system and shelf severity groups are reduced to their
	 * highest RED level and all ten values are written, so the model ends with the state after the
	 * last line. With no lines nothing is written, and the model keeps its earlier colours.
	 */
	public void parseRtrv_IMC_LedInfo(IStringMessage rspmsg) 
	{

		String systemAlmMN = "OFF";
		String systemAlmMJ = "OFF";
		String systemAlmCR = "OFF";
		String shelfAlmMN = "OFF";
		String shelfAlmMJ = "OFF";
		String shelfAlmCR = "OFF";
		String ledActive = "OFF";
		String imcFailA = "OFF"; // IMC Fail LED A
		String imcFailB = "OFF"; // IMC Fail LED B
		String imcAlm = "OFF";   // IMC Alarm LED
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			// Tokens are split on ':' and ','. The first token is skipped, and the second is the
			// type checked below.
			ResponseData line = new ResponseData(rsp.getLine(),":,");
						
			line.nextToken();
			String str = line.nextToken();
			
			// When this parser's aid contains CLK, condition lines are not examined. The
			// write-back at the end of the loop still runs, so every indicator is written as OFF
			// for each line.
			if(!aid.contains("CLK")) {
				
               // For EQPT and T1 lines, the third token is read as the severity and the fourth as
               // the condition type. Lines of other types leave the colours unchanged.
               if(str.equalsIgnoreCase("EQPT") || str.equalsIgnoreCase("T1")) {
            	   
            	    str = line.nextToken();
				
					String condtypes = line.nextToken();
									
					// A power A failure, a power B failure or pass-through mode lights the common
					// IMC alarm plus its own LED. These checks do not depend on the severity
					// handled next.
					if(condtypes.equalsIgnoreCase("SNPWRA")) {
						imcAlm = "RED";
						imcFailA = "RED";
					}
					else if(condtypes.equalsIgnoreCase("SNPWRB")) {
						imcAlm = "RED";
						imcFailB = "RED";
					}
					else if(condtypes.equalsIgnoreCase("PTHRUMD")) {
						imcAlm = "RED";
						ledActive = "RED";
					}
						
					// Severity chooses the LED level. RCKALM conditions go to the system group and
					// every other condition goes to the shelf group. For example, 'MJ' with
					// 'RCKALM' sets systemAlmMJ, while 'MJ' with 'SNPWRA' sets shelfAlmMJ as well
					// as imcAlm and imcFailA.
					if (str.equalsIgnoreCase("CR")) {
						if (condtypes.equalsIgnoreCase("RCKALM"))   systemAlmCR = "RED";
						else                                        shelfAlmCR = "RED";
					}
					else if (str.equalsIgnoreCase("MJ")) {
						if (condtypes.equalsIgnoreCase("RCKALM"))  systemAlmMJ = "RED";
						else                                        shelfAlmMJ = "RED";
					}
					else if (str.equalsIgnoreCase("MN")) {
						if (condtypes.equalsIgnoreCase("RCKALM"))   systemAlmMN = "RED";
						else                                        shelfAlmMN = "RED";
					}
					else if(str.equalsIgnoreCase("NA")) {
						// NA severity lights shelf MJ, and only for PTAVAIL; any other NA
						// condition changes nothing.
						if (condtypes.equalsIgnoreCase("PTAVAIL"))  shelfAlmMJ = "RED";
					}
               }
			}
				
			// Keeps at most one RED per group, with CR taking precedence over MJ and MJ over MN.
			// Because this runs after each line, a lower level turned RED by a later line is
			// cleared again while the higher one stays RED. For example, shelf CR followed by
			// shelf MN leaves CR RED and MN OFF.
			if(systemAlmCR.equals("RED")) {
				systemAlmMJ = "OFF";
				systemAlmMN = "OFF";
			} else if(systemAlmMJ.equals("RED")) {
				systemAlmCR = "OFF";
				systemAlmMN = "OFF";
			} else if(systemAlmMN.equals("RED")) {
				systemAlmCR = "OFF";
				systemAlmMJ = "OFF";
			}
			
			if(shelfAlmCR.equals("RED")) {
				shelfAlmMJ = "OFF";
				shelfAlmMN = "OFF";
			} else if(shelfAlmMJ.equals("RED")) {
				shelfAlmCR = "OFF";
				shelfAlmMN = "OFF";
			} else if(shelfAlmMN.equals("RED")) {
				shelfAlmCR = "OFF";
				shelfAlmMJ = "OFF";
			}
			
			// These setters run inside the loop, once per line, not once after it.
			currentData.setIMCFailA(imcFailA);
			currentData.setIMCFailB(imcFailB);
			currentData.setPassThrough(ledActive);
			currentData.setSystemAlarmCR(systemAlmCR);		
			currentData.setSystemAlarmMN(systemAlmMN);
			currentData.setSystemAlarmMJ(systemAlmMJ);
			currentData.setShelfAlarmCR(shelfAlmCR);
			currentData.setShelfAlarmMN(shelfAlmMN);
			currentData.setShelfAlarmMJ(shelfAlmMJ);
			currentData.setIMCAlarm(imcAlm);
		}				
	}

	/**
	 * Sets clock-card indicators from condition lines whose aid contains CLK1 or CLK2. It only
	 * sets colours and never resets them, so an indicator not mentioned in this response keeps its
	 * earlier value. Two flags gathered across all lines decide the UNALM LED after the loop.
	 */
	public void parseRtrv_CLK_LedInfo(IStringMessage rspmsg) 
	{
		boolean isKeyFound = false;
		boolean isClkAlarmSet = false;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		while(rsp.hasMoreLines())
		{	
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			
			String daid = line.nextToken();
			// indexOf finds CLK1 or CLK2 anywhere in the aid, so prefixed aids also qualify; all
			// other lines are skipped entirely.
			if((daid.indexOf("CLK1") >= 0) || (daid.indexOf("CLK2") >= 0)) {
			
								
				String str = line.nextToken();
           	
				// Only EQPT and T1 lines are read further; continue skips the rest of any other
				// line.
				if(!str.equalsIgnoreCase("EQPT") && !str.equalsIgnoreCase("T1")) {
					
					continue;
				}
						
				str = line.nextToken();
			
				String keyword = line.nextToken();
				
				// RCKALM or EXCLKGONE on any qualifying line records that a known key was seen,
				// which keeps UNALM from being set after the loop.
				if(keyword.equalsIgnoreCase("RCKALM") || keyword.equalsIgnoreCase("EXCLKGONE")) {
					isKeyFound = true;
				}
			
				// Any CR, MJ or MN severity counts as a clock alarm. So does a condition ending in
				// PWR or LINK, whatever its severity.
				if(str.equalsIgnoreCase("MJ") ||
					str.equalsIgnoreCase("CR") ||
					str.equalsIgnoreCase("MN") ||
					keyword.endsWith("PWR") || keyword.endsWith("LINK")) {
						isClkAlarmSet = true;
				}
				
				// Exactly one branch runs per line. Conditions starting with SNHOLD and the SNFREE
				// condition both drive the SNFREE LED RED, and conditions starting with CLKWARM
				// drive it ORANGE; whichever of these lines comes last decides its colour.
				if(keyword.equals("CLKFAIL"))
				{
					currentData.setClkFail("RED");
				}
			
				else if (keyword.equals("SNSAVL"))		
				{
					currentData.setSNSAVL("GREEN");
				}
			
				else if (keyword.startsWith("SNHOLD"))				
				{
					currentData.setSNFREE("RED"); 
				}
				
				else if (keyword.equals("SNTRCK"))				
				{
					currentData.setSNTRCK("GREEN"); 
				}
			
				else if (keyword.equals("SNFREE"))				
				{
					currentData.setSNFREE("RED"); 
				}
			
				else if (keyword.startsWith("CLKWARM"))				
				{
					currentData.setSNFREE("ORANGE"); 
				}
			
				else if(keyword.equals("CLKACTV"))			
				{
					// Active and standby are set as a pair, so a later CLKSTBY line flips both
					// LEDs back. The last of these two keywords in the response wins.
					currentData.setCLKACTV("GREEN");
					currentData.setCLKSTBY("WHITE"); 
				}
				
				else if (keyword.equals("CLKSTBY"))				
				{
					currentData.setCLKSTBY("GREEN");
					currentData.setCLKACTV("WHITE"); 
				}
			
				else if (keyword.equals("CLKOFFL"))				
				{
					currentData.setCLKOFFL("ORANGE"); 
				}

			
				else if(keyword.equals("INPDIS") || keyword.equals("INPLOS"))
				{
				}
				else if(keyword.equals("INDISQ"))
				{
				}
			}
		}
		// For example, a single line 'CLK1:EQPT,MJ,CLKFAIL' sets ClkFail RED and sets the alarm
		// flag but not the key flag, so UNALM turns RED. Add a line with RCKALM and UNALM is left
		// as it was.
		if (!isKeyFound && isClkAlarmSet) 
			currentData.setUNALM("RED");		
	}
	
	/**
	 * Combines output card failure and alarm across all lines. Any OPPRFL or OPPTFL line makes the
	 * alarm RED, any OPCDFL line makes the failure RED, and both start OFF. The two results are
	 * written once after the loop, tagged with the aid of the last line; with no lines they are
	 * written as OFF with a null aid.
	 */
	public void parseRtrv_OutputsCond_LED(IStringMessage rspmsg) 
	{
		String fail="OFF";
		String alm="OFF";
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String aaids = null;	
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");		
			aaids = line.nextToken();
			String str = line.nextToken();
			
			// EQPT and T1 are compared case-sensitively here. For those lines the severity is
			// skipped, so the condition is the fourth token; for other lines it is the third.
			if(str.equals("EQPT") || str.equals("T1"))
				str = line.nextToken();			
			String condtypes = line.nextToken();			
			if(condtypes.equalsIgnoreCase("OPPRFL") || condtypes.equalsIgnoreCase("OPPTFL"))
			    alm="RED";
			if(condtypes.equalsIgnoreCase("OPCDFL"))
				fail="RED";
		}		
		currentData.setOutputAlm(alm,aaids);
		currentData.setOutputFail(fail,aaids);
	}
	
	/**
	 * Reads the signal type set on each output's two port groups and lights the matching
	 * indicators. Only aids ending with one of the listed output suffixes are handled. Port group
	 * 1 drives setOutDS1 and setOutCC, and port group 2 drives setOutDS120 and setOutCC20.
	 */
	public void parseRtrv_Outputs_LED(IStringMessage rspmsg) 
	{
		String keyword=null;
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String s2 = null;	
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");		
			String daid = line.nextToken();
			// Aids starting with OUT get an S0- prefix, so 'OUT1A' becomes 'S0-OUT1A'. This is the
			// same form parseRtrv_Sync_OUT builds from an aid such as 'S0-OUTA'.
			if (daid.startsWith("OUT"))
				daid = "S0-"+daid;
			daid.trim();	
			// Seven tokens after the aid are skipped, so the ninth and tenth tokens of the line
			// become the two port-group types.
			line.nextToken();
			line.nextToken();
			line.nextToken();
			line.nextToken();
			line.nextToken();
			line.nextToken();
			line.nextToken();			
			String PG1 = line.nextToken();
			String PG2 = line.nextToken();
			
			// The suffix list pairs output numbers with group letters, two outputs per letter from
			// A to H. A PG1 of DS1 lights DS1 GREEN, an empty PG1 turns both DS1 and CC OFF, and
			// CC lights CC GREEN. Any other PG1 value leaves both indicators as they were.
			if ((daid.endsWith("OUT1A")||daid.endsWith("OUT2A") ||daid.endsWith("OUT3B")||daid.endsWith("OUT4B")
					||daid.endsWith("OUT5C")||daid.endsWith("OUT6C") ||daid.endsWith("OUT7D")||daid.endsWith("OUT8D")
					||daid.endsWith("OUT9E")||daid.endsWith("OUT10E") ||daid.endsWith("OUT11F")||daid.endsWith("OUT12F")
					||daid.endsWith("OUT13G")||daid.endsWith("OUT14G") ||daid.endsWith("OUT15H")||daid.endsWith("OUT16H"))
				      &&PG1.equalsIgnoreCase("DS1"))						
				currentData.setOutDS1("GREEN",daid);
			
			if ((daid.endsWith("OUT1A")||daid.endsWith("OUT2A") ||daid.endsWith("OUT3B")||daid.endsWith("OUT4B")
					||daid.endsWith("OUT5C")||daid.endsWith("OUT6C") ||daid.endsWith("OUT7D")||daid.endsWith("OUT8D")
					||daid.endsWith("OUT9E")||daid.endsWith("OUT10E") ||daid.endsWith("OUT11F")||daid.endsWith("OUT12F")
					||daid.endsWith("OUT13G")||daid.endsWith("OUT14G") ||daid.endsWith("OUT15H")||daid.endsWith("OUT16H"))
				      &&PG1.equals(""))						
			{
				currentData.setOutDS1("OFF",daid);				
				currentData.setOutCC("OFF",daid);	
			}			
			if ((daid.endsWith("OUT1A")||daid.endsWith("OUT2A") ||daid.endsWith("OUT3B")||daid.endsWith("OUT4B")
					||daid.endsWith("OUT5C")||daid.endsWith("OUT6C") ||daid.endsWith("OUT7D")||daid.endsWith("OUT8D")
					||daid.endsWith("OUT9E")||daid.endsWith("OUT10E") ||daid.endsWith("OUT11F")||daid.endsWith("OUT12F")
					||daid.endsWith("OUT13G")||daid.endsWith("OUT14G") ||daid.endsWith("OUT15H")||daid.endsWith("OUT16H"))
				      &&PG1.equalsIgnoreCase("CC"))		
			{
				currentData.setOutCC("GREEN",daid);	
			}			
			// Port group 2 follows the same three cases as port group 1, using the setOutCC20 and
			// setOutDS120 indicators.
			if ((daid.endsWith("OUT1A")||daid.endsWith("OUT2A") ||daid.endsWith("OUT3B")||daid.endsWith("OUT4B")
					||daid.endsWith("OUT5C")||daid.endsWith("OUT6C") ||daid.endsWith("OUT7D")||daid.endsWith("OUT8D")
					||daid.endsWith("OUT9E")||daid.endsWith("OUT10E") ||daid.endsWith("OUT11F")||daid.endsWith("OUT12F")
					||daid.endsWith("OUT13G")||daid.endsWith("OUT14G") ||daid.endsWith("OUT15H")||daid.endsWith("OUT16H"))
				      &&PG2.equalsIgnoreCase("CC"))						
				currentData.setOutCC20("GREEN",daid);			
			if ((daid.endsWith("OUT1A")||daid.endsWith("OUT2A") ||daid.endsWith("OUT3B")||daid.endsWith("OUT4B")
					||daid.endsWith("OUT5C")||daid.endsWith("OUT6C") ||daid.endsWith("OUT7D")||daid.endsWith("OUT8D")
					||daid.endsWith("OUT9E")||daid.endsWith("OUT10E") ||daid.endsWith("OUT11F")||daid.endsWith("OUT12F")
					||daid.endsWith("OUT13G")||daid.endsWith("OUT14G") ||daid.endsWith("OUT15H")||daid.endsWith("OUT16H"))
				      &&PG2.equalsIgnoreCase("DS1"))						
				currentData.setOutDS120("GREEN",daid);						
			if ((daid.endsWith("OUT1A")||daid.endsWith("OUT2A") ||daid.endsWith("OUT3B")||daid.endsWith("OUT4B")
					||daid.endsWith("OUT5C")||daid.endsWith("OUT6C") ||daid.endsWith("OUT7D")||daid.endsWith("OUT8D")
					||daid.endsWith("OUT9E")||daid.endsWith("OUT10E") ||daid.endsWith("OUT11F")||daid.endsWith("OUT12F")
					||daid.endsWith("OUT13G")||daid.endsWith("OUT14G") ||daid.endsWith("OUT15H")||daid.endsWith("OUT16H"))
				      &&PG2.equals(""))	
			{
				currentData.setOutCC20("OFF",daid);	
				currentData.setOutDS120("OFF",daid);	
			}			
		}
	}
	
	public void parseRtrv_ECC_LED(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
        	keyword = keyword.substring(0,keyword.length()-1);
        	String value = line.nextToken();
        	value = value.substring(1,value.length());
      }
	}

	/**
	 * Each line names LOCAL or REMOTE, compared ignoring case, followed by its security setting.
	 * The second token is stored untrimmed, and lines with any other first token are ignored.
	 */
	public void parseRtrv_Cid_Secu(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();

        	String value = line.nextToken();
        	
			if(daid.equalsIgnoreCase("LOCAL"))
				currentData.setLocPortSecu(value);
			
			if(daid.equalsIgnoreCase("REMOTE"))
				currentData.setRemPortSecu(value);			
      }
	}
	
	/**
	 * Scans condition lines for the active clock and for per-input status strings kept in the
	 * router's connection info. Unlike the LED parsers, it writes to connection info as it goes.
	 * The input status keys survive between calls, so the results depend on what earlier calls
	 * stored.
	 */
	public void parseRtrv_Cond(IStringMessage rspmsg) 
	{	
		
		String keyword = null;
		String s3 = null;
		String cond = null;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			
			String daid = line.nextToken();
			daid.trim();
			String discrim = line.nextToken();
			// For EQPT and T1 lines, the third token is the severity and the condition keyword
			// follows it. For other types, the third token is itself the keyword.
			if(discrim.equalsIgnoreCase("EQPT") || discrim.equalsIgnoreCase("T1")) 
			{
				cond = line.nextToken();
				keyword = line.nextToken();				
			}
			else
			{
				cond = line.nextToken();
				keyword = cond;
			}			
			if (keyword.equalsIgnoreCase("CLKACTV")) {
			  // The active clock name is the last four characters of the aid, so an aid ending
			  // '-CLK2' gives 'CLK2'. An aid shorter than four characters makes substring throw.
			  String activeClk = daid.substring(daid.length() - 4, daid.length());
			  currentData.setRefClk(activeClk);
			  pdRouter.getConnectionInfo().setString("ACTIVE_CLK", activeClk);
			}
			// collect input status information per clock input
			
			String taid = null;
			String prevValue = null;
			int clkIdx = -1;
			// taid keeps 'CLK' plus the text after the character that follows it, dropping that
			// one character. For an aid 'X-CLK2-IN3', clkIdx is 2, taid starts as 'CLK' and gets
			// '-IN3' appended, giving 'CLK-IN3'. The same input on either clock therefore maps to
			// one key.
			clkIdx = daid.indexOf("CLK");
			if (clkIdx >= 0) 
			{
			  taid = daid.substring(clkIdx, clkIdx+3);
			  
			  if (daid.length() > (clkIdx+4))
			  {
				  taid += daid.substring((clkIdx+4),daid.length());
			  }
			  // The status stored by earlier lines or earlier calls is read before this line's
			  // keyword is applied.
			  prevValue = pdRouter.getConnectionInfo().getString("InputStatus"+taid);
			 
			}
			// SNTRCK replaces the stored status outright. Each of the other listed conditions is
			// appended after a '/' to the earlier value, so SNTRCK, INPLOS and INDISQ for one
			// input leave 'SNTRCK/INPLOS/INDISQ'. Keywords not listed leave the status unchanged.
			if(keyword.equals("SNTRCK")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, "SNTRCK"); 
			}
			else if (keyword.equals("INPLOS")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INPLOS");	
			}
			else if (keyword.equals("INDISQ")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INDISQ");	
			}
			else if (keyword.equals("INPOOF")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INPOOF");
			}
			else if (keyword.equals("INPAIS")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INPAIS");
			}
			else if (keyword.equals("INPULL")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INPULL");
			}
			else if (keyword.equals("MEASRP")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"MEASRP");
			}
			else if (keyword.equals("INMEAS")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INMEAS");
			}
			else if (keyword.equals("INEXPH")) {
				pdRouter.getConnectionInfo().setString("InputStatus"+taid, prevValue+"/"+"INEXPH");
			}
			if (prevValue != null)
			prevValue = pdRouter.getConnectionInfo().getString("InputStatus"+taid);
		}
	}
	
	/**
	 * Parses sync input settings and performance thresholds. Threshold keywords hold several
	 * '&'-separated parts that are split and stored separately. Every other keyword goes through
	 * the else-if chain below, which maps Y/N flags to words.
	 */
	public void parseRtrv_Sync(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
        	keyword = keyword.substring(0,keyword.length()-1);
        	String value = line.nextToken();
        	value = value.substring(1,value.length());
			
        	// startsWith lets numbered variants of each threshold family share this code. SPRD
        	// values have four parts and the others have five; a missing part makes
        	// StringTokenizer throw NoSuchElementException.
        	if(keyword.startsWith("TDEV") || keyword.startsWith("FFOFF")||keyword.startsWith("MRTIE")
        	   || keyword.startsWith("LMRTIE") || keyword.startsWith("TIE")
        	   ||keyword.startsWith("WAND") || keyword.startsWith("SPRD")) 
			{	
				StringTokenizer st = new StringTokenizer(value,"&");
				String thTHR = st.nextToken();
				// A fixed-length prefix is cut from each part: four characters from the first,
				// five from the second and third, four from the fourth and six from the fifth. The
				// first four parts also lose their last character, except the fourth part of SPRD,
				// which is the final part there.
				thTHR = thTHR.substring(4,thTHR.length()-1);
				currentData.setTH_THR(keyword,thTHR);
				
				String thCRI = st.nextToken();
				thCRI = thCRI.substring(5,thCRI.length()-1);
				currentData.setTH_CRI(keyword,thCRI);
				
				String thRPT = st.nextToken();
				thRPT = thRPT.substring(5,thRPT.length()-1);
				currentData.setTH_RPT(keyword,thRPT);
				
				String thPM = st.nextToken();
				if (keyword.startsWith("SPRD"))
					thPM = thPM.substring(4,thPM.length());
				else
					thPM = thPM.substring(4,thPM.length()-1);
				currentData.setTH_PM(keyword,thPM);
				
				if (!keyword.startsWith("SPRD")) 
				{ 
					String thGOOD = st.nextToken();
					thGOOD = thGOOD.substring(6,thGOOD.length());
					currentData.setTH_GOOD(keyword, thGOOD);
				}
			}	
			
			// ENABLE, SSMENB, BRIDGED and INPDISALM map Y/N to ENABLE/DISABLE and blank any other
			// value. MONITOR, ESF and PRC5MHZ pass unrecognised values through unchanged.
			if(keyword.equals("ENABLE"))
			{
				if(value.equalsIgnoreCase("Y"))
		          	value = "ENABLE";
		        else if (value.equalsIgnoreCase("N"))
		        	value = "DISABLE";
		        else
		          	value="";
				currentData.setEnable(value);
			}
			
			else if (keyword.equals("QCUTOFF"))				
				currentData.setQCutoff(value);
			
			else if (keyword.equals("TCONST"))				
				currentData.setTconst(value);
			
			else if (keyword.equals("ESF"))	
			{
				if(value.equalsIgnoreCase("Y"))
					value = "ESF";
				else if (value.equalsIgnoreCase("N"))
					value = "D4";
		      	currentData.setESF(value);
		    }
	      
			else if(keyword.equals("PRIORITY"))			
	      		currentData.setPriority(value);
			
			else if(keyword.equals("TCONSTSEC"))			
		      	currentData.setTconstSec(value);
			
			else if(keyword.equals("CURRSSM"))			
		      	currentData.setCurSsmVal(value);
			
			else if(keyword.equals("PRC5MHZ"))
			{
				if(value.equalsIgnoreCase("Y"))
					value = "5MHZ";
				else if (value.equalsIgnoreCase("N"))
					value = "10MHZ";
		      	currentData.setPrcSig(value);
		    }
	      
			else if(keyword.equals("QLEVEL"))			
		      	currentData.setQlevel(value);
			
			else if(keyword.equals("AUTOPM"))			
		      	currentData.setAutopm(value);
			
			else if(keyword.equals("SSMENB"))
			{
				if(value.equalsIgnoreCase("Y"))
		          value = "ENABLE";
		        else if (value.equalsIgnoreCase("N"))
		          value = "DISABLE";
		        else
		          value = "";
		      	currentData.setSsmenb(value);
		    }
			else if(keyword.equals("MONITOR"))
			{
				// These are two separate ifs rather than an else-if; the outcome is the same,
				// because 'ENABLE' never equals 'N'.
				if(value.equalsIgnoreCase("Y"))
					value = "ENABLE";
				if(value.equalsIgnoreCase("N"))
					value = "DISABLE";			
		      	currentData.setMonitor(value);
		    }
			else if(keyword.equals("MEASDLY"))			
		      	currentData.setMeasdly(value);
			
			else if(keyword.equals("B8ZS"))			
		      	currentData.setB8ZS(value);
			
			else if(keyword.equals("BRIDGED"))			
			{
			    if(value.equalsIgnoreCase("Y"))
		          	value = "ENABLE";
		        else if (value.equalsIgnoreCase("N"))
		          	value = "DISABLE";
			    else
		          	value="";
		      	currentData.setBridged(value);
			}
			
			else if(keyword.equals("INPDISALM"))			
			{
			    if(value.equalsIgnoreCase("Y"))
			    value = "ENABLE";
		        else if (value.equalsIgnoreCase("N"))
		          value = "DISABLE";
			    else
			      value="";
		      	// INPDISALM is stored through setExpectedState rather than through a setter with
		      	// its own name.
		      	currentData.setExpectedState(value);
			}
       }
	}
	
	//parse of RTRV-ALM retrieve command is done and output is aid, ntfcncde, condtype, srveff, condstr...
	public void parseRtrv_Alm(IStringMessage rspmsg) 
	{
		// Fills three 32-slot arrays indexed by the numeric condition type, so slot n holds the
		// notification code, service effect and condition text for condition n. Slots with no line
		// stay null, and the arrays are handed to the model even when no line matches.
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		Integer alarmnum = null;
	
		String[] ntfcncdes = new String[32];
		String[] srveffs = new String[32];
		String[] condstrs = new String[32];
		for (int i=0; i<ntfcncdes.length; i++)
		{
			// -- initialize everything to null
			ntfcncdes[i] = null;
			srveffs[i] = null;
			condstrs[i] = null;
		}
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			String daid = line.nextToken();
			// Only lines whose aid equals this parser's aid, ignoring case, are used; a prefix
			// match is not enough here.
			if (daid.equalsIgnoreCase(aid))
			{
				String ntfcncde = line.nextToken();

		        // The notification code is registered on the network element before the condition
		        // type is parsed, so it is recorded even for lines rejected below.
		        ne.setAlarm(aid, ntfcncde);
		        
				String condtype = line.nextToken();
				String srveff = line.nextToken();
				String condstr = line.nextToken();
				
				//collect the rest of the tokens from the line into the condition string
				while(line.hasMoreTokens()){
					// The remaining tokens are joined back with currentDelimiter() between each
					// one, so condition text that was split at ':' or ',' is reassembled into one
					// string.
					condstr = condstr + line.currentDelimiter() + line.nextToken();
				}
						
				try
				{
					// A non-numeric condition type is logged along with the raw message, and the
					// line is skipped. A numeric type outside 0 to 31 raises
					// ArrayIndexOutOfBoundsException, which is not caught here. A repeated type
					// overwrites the earlier slot.
					alarmnum = new Integer(condtype);					
					int index = alarmnum.intValue();				
					ntfcncdes[index] = ntfcncde;
					srveffs[index] = srveff;
					condstrs[index] = utils.removeEscape(condstr);	
				}
				catch (NumberFormatException e)
				{
					DCILog.warning("ParseTL1Rtrv::parseRtrv_Alm", "BadAlarm", condtype,
						null, null, aid);
					DCILog.debug(rspmsg.getObjectAsString());	
				}			
			}
		}
		
		currentData.setNTFCNCDE(ntfcncdes);
		currentData.setSRVEFF(srveffs);
		currentData.setCONDSTR(condstrs);
	}
	
	/**
	 * Sets the ExpPwa, ExpPwb, ExpLink1, ExpLink2 and expansion shelf colours. The four port
	 * colours start GREEN and the shelf starts OFF. Any matching line turns its indicator and the
	 * shelf alarm RED, but lines from aid CLK2 or from aids starting with S0 are not counted. The
	 * five values are written once after the loop, so an empty response writes all GREEN and OFF.
	 */
	public void parseRtrv_Led_Ecc1(IStringMessage rspmsg)
	{		
		int index = 0;
		int maxindex = 500;
		String cond = null;
		String ntfcncdes = null;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String shelfAlm = "OFF";
		String ExpPwrA = "GREEN";
		String ExpPwrB = "GREEN";
		String ExpLink1 = "GREEN";
		String ExpLink2 = "GREEN";
		String aaids = "";	
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			
			aaids = line.nextToken();
			String str = line.nextToken();
			// For EQPT and T1 lines the severity sits one token later, so the condition type is
			// always the token that follows str.
			if(str.equals("EQPT") || str.equals("T1"))
				str = line.nextToken();			
			ntfcncdes = utils.translateAlarm(str);		
			
			String condtypes = line.nextToken();
			
				
				// The CLK2 test is an exact equality and the S0 test is a prefix test. A condition
				// from any other aid counts toward the colours.
				if(condtypes.equalsIgnoreCase("EXPWRA")&&!aaids.equals("CLK2")&&!aaids.startsWith("S0"))
				{
					ExpPwrA = "RED";	
					shelfAlm = "RED";	
				}
				else if(condtypes.equalsIgnoreCase("EXPWRB")&&!aaids.equals("CLK2")&&!aaids.startsWith("S0"))
				{
					ExpPwrB = "RED";
					shelfAlm = "RED";	
				}
				else if(condtypes.equalsIgnoreCase("EXNC1L1")&&!aaids.equals("CLK2")&&!aaids.startsWith("S0"))
				{
					ExpLink1 = "RED";
					shelfAlm = "RED";	
				}
				else if(condtypes.equalsIgnoreCase("EXNC1L2")&&!aaids.equals("CLK2")&&!aaids.startsWith("S0"))
				{
					ExpLink2 = "RED";
					shelfAlm = "RED";	
				}
							
			
		}
		
		currentData.setExpPwa(ExpPwrA);
		currentData.setExpPwb(ExpPwrB);
		currentData.setExpLink1(ExpLink1);
		currentData.setExpLink2(ExpLink2);
		currentData.setExpShelfAlarm(shelfAlm);
	}
	
	/**
	 * Same as parseRtrv_Led_Ecc1, except that lines from CLK1 rather than CLK2 are not counted.
	 * Both write the same five model fields, so whichever runs last sets them.
	 */
	public void parseRtrv_Led_Ecc2(IStringMessage rspmsg)
	{		
		int index = 0;
		int maxindex = 500;
		String cond = null;
		String ntfcncdes = null;
		String shelfAlm = "OFF";
		String ExpPwrA = "GREEN";
		String ExpPwrB = "GREEN";
		String ExpLink1 = "GREEN";
		String ExpLink2 = "GREEN";
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String aaids = "";
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			
			aaids = line.nextToken();
			String str = line.nextToken();
			
			if(str.equals("EQPT") || str.equals("T1"))
				str = line.nextToken();
			ntfcncdes = utils.translateAlarm(str);		
			
			String condtypes = line.nextToken();
			
				
				if(condtypes.equalsIgnoreCase("EXPWRA")&&!aaids.equals("CLK1")&&!aaids.startsWith("S0"))
				{
					ExpPwrA = "RED";
					shelfAlm = "RED";	
				}
				else if(condtypes.equalsIgnoreCase("EXPWRB")&&!aaids.equals("CLK1")&&!aaids.startsWith("S0"))
				{
					ExpPwrB = "RED";
					shelfAlm = "RED";	
				}
				else if(condtypes.equalsIgnoreCase("EXNC1L1")&&!aaids.equals("CLK1")&&!aaids.startsWith("S0"))
				{
					ExpLink1 = "RED";
					shelfAlm = "RED";	
				}
				else if(condtypes.equalsIgnoreCase("EXNC1L2")&&!aaids.equals("CLK1")&&!aaids.startsWith("S0"))
				{
					ExpLink2 = "RED";
					shelfAlm = "RED";	
				}
							
		}
	  currentData.setExpPwa(ExpPwrA);
		currentData.setExpPwb(ExpPwrB);
		currentData.setExpLink1(ExpLink1);
		currentData.setExpLink2(ExpLink2);
		currentData.setExpShelfAlarm(shelfAlm);
	}
	
	/**
	 * Parses output-group equipment settings with the same keyword=value layout as parseRtrv_Eqpt.
	 * Port-group keywords go to group 1 when the line's aid ends in -PG1. Otherwise they go to
	 * group 2, including aids with no PG suffix at all.
	 */
	public void parseRtrv_Eqpt_OUT(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
					
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();		
			daid.trim();
			
			line.nextToken();			
			String keyword = line.nextToken();        	
        	keyword = keyword.substring(0,keyword.length()-1);        	
        	String value = line.nextToken();
        	value = value.substring(1,value.length());
			
			if(keyword.equals("EDRVCRD"))       		
        		currentData.setOUT_EXPDRIVERCARD(value);
			
			if(keyword.equals("EPROT"))
				currentData.setOUT_EXPPROTECTION(value);

			// This is read for every line but used only by INSRVC. There it must not be null, or
			// indexOf throws NullPointerException. A value containing TRUE selects the branch that
			// also saves the in-service flag.
			String check5MHz = pdRouter.getConnectionInfo().getString("Output5MHzAid"+aid);
			if(keyword.equals("INSRVC")) 
			{ 
				// Only an exact upper-case 'Y' means ENABLE; any other value, including 'y',
				// becomes DISABLE.
				if(value.equals("Y"))
					value = "ENABLE";
				else
					value = "DISABLE";
				
				// For groups flagged TRUE, the flag is also saved as Out5MHzInservice plus the
				// aid. parseRtrv_Sync_OUT reads it when handling SQUELCH, so this method must run
				// first for that group.
				if(check5MHz.indexOf("TRUE")>=0)
					pdRouter.getConnectionInfo().setString("Out5MHzInservice"+aid, value);
				
				currentData.setOUT_INSERVICE(value);
			}
  
			if(keyword.equals("OUTESF"))
			{
				// An exact 'Y' gives ESF and anything else gives D4.
				if(value.equals("Y"))
					value = "ESF";
				else
					value = "D4"; 
				if(daid.endsWith("-PG1"))
				{
					currentData.setOUT_FRAMING_1(value);   
				}
				else
				{
					currentData.setOUT_FRAMING_2(value);
				}
			}
			if(keyword.equals("CBCOMP"))
			{
				if(daid.endsWith("-PG1"))
				{
					currentData.setOUT_CCDELAY_1(value); 
				}
				else
				{
					currentData.setOUT_CCDELAY_2(value);
				}
			}
			if(keyword.equals("ECONCRD"))
			{
				if(daid.endsWith("-PG1")) 
				{
					currentData.setOUT_EXPCARD_1(value); 
				}
				else
				{
					currentData.setOUT_EXPCARD_2(value); 
				}
			}
		}
	}
	
	/**
	 * Parses per-port output settings. The port number is the text after the aid's last '-', so an
	 * aid ending '-3' gives port 3. A non-numeric suffix makes Integer.parseInt throw
	 * NumberFormatException whatever the keyword.
	 */
	public void parseRtrv_Sync_OUT(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
        	keyword = keyword.substring(0,keyword.length()-1);
        	String value = line.nextToken();
        	value = value.substring(1,value.length());
        	
        	int idx1 = daid.lastIndexOf("-") + 1;        	
        	int idx2 = daid.length();       	
        	String port = daid.substring(idx1,idx2);        	
        	int portNo = Integer.parseInt(port);
        	
        	String check5MHz = pdRouter.getConnectionInfo().getString("Output5MHzAid"+aid);
			// Without the TRUE flag, squelch is turned into an enable word: N becomes ENABLE and
			// anything else DISABLE. With the flag, the raw value is kept, and the channel LEDs of
			// both outputs in the group are set instead.
			if(keyword.equals("SQUELCH")) 
			{	
				if(check5MHz.indexOf("TRUE")<0)
				{
					if(value.equals("N"))
						value = "ENABLE";
					else
						value = "DISABLE";
				}
				else 
				{
					String aaid1 = "";
					String aaid2 = "";
					// the two output aids belonging to this output group
					if(aid.endsWith("OUTA"))
					{
						// Both output names reuse the first six characters of this aid. For
						// 'S0-OUTA' that is 'S0-OUT', giving 'S0-OUT1A' and 'S0-OUT2A'. An aid
						// shorter than six characters throws, and one ending in none of OUTA to
						// OUTH leaves both names empty.
						aaid1 = aid.substring(0,6)+"1A";
						aaid2 = aid.substring(0,6)+"2A";						
					}					
					else if(aid.endsWith("OUTB"))
					{						
						aaid1 = aid.substring(0,6)+"3B";
						aaid2 = aid.substring(0,6)+"4B";
					}
					else if(aid.endsWith("OUTC"))					
					{						
						aaid1 = aid.substring(0,6)+"5C";
						aaid2 = aid.substring(0,6)+"6C";
					}
					else if(aid.endsWith("OUTD"))
					{						
						aaid1 = aid.substring(0,6)+"7D";
						aaid2 = aid.substring(0,6)+"8D";
					}
					else if(aid.endsWith("OUTE"))
					{						
						aaid1 = aid.substring(0,6)+"9E";
						aaid2 = aid.substring(0,6)+"10E";
					}
					else if(aid.endsWith("OUTF"))
					{						
						aaid1 = aid.substring(0,6)+"11F";
						aaid2 = aid.substring(0,6)+"12F";
					}
					else if(aid.endsWith("OUTG"))
					{						
						aaid1 = aid.substring(0,6)+"13G";
						aaid2 = aid.substring(0,6)+"14G";
					}     
					else if(aid.endsWith("OUTH"))
					{						
						aaid1 = aid.substring(0,6)+"15H";
						aaid2 = aid.substring(0,6)+"16H";
					}     

					// This value is written by parseRtrv_Eqpt_OUT. If it is absent and the squelch
					// value is N, equalsIgnoreCase on null throws NullPointerException.
					String out5MHzInservice = pdRouter.getConnectionInfo().getString("Out5MHzInservice"+aid);
					// GREEN needs both an N squelch value and an in-service group; otherwise the
					// port's LEDs go OFF. Port numbers other than 1 to 4 change no LED.
					if(value.equals("N") && out5MHzInservice.equalsIgnoreCase("ENABLE"))
					{
						if(portNo == 1)
						{
							currentData.setOutCH1("GREEN", aaid1);
							currentData.setOutCH1("GREEN", aaid2);
						}
						else if(portNo == 2)
						{
							currentData.setOutCH2("GREEN", aaid1);
							currentData.setOutCH2("GREEN", aaid2);
						}				
						else if(portNo == 3)
						{
							currentData.setOutCH3("GREEN", aaid1);
							currentData.setOutCH3("GREEN", aaid2);
						}
						else if(portNo == 4)
						{
							currentData.setOutCH4("GREEN", aaid1);
							currentData.setOutCH4("GREEN", aaid2);
						}
					}
					else
					{
						if(portNo == 1)
						{
							currentData.setOutCH1("OFF", aaid1);
							currentData.setOutCH1("OFF",aaid2);
						}
						else if(portNo == 2)
						{
							currentData.setOutCH2("OFF", aaid1);
							currentData.setOutCH2("OFF",aaid2);
						}				
						else if(portNo == 3)
						{
							currentData.setOutCH3("OFF", aaid1);
							currentData.setOutCH3("OFF",aaid2);
						}
						else if(portNo == 4)
						{
							currentData.setOutCH4("OFF", aaid1);
							currentData.setOutCH4("OFF",aaid2);
						}				
					}				
				}
				currentData.setOUT_SQUELCH(aid,portNo,value);
			}
			
			if(keyword.equals("CCDENB")) 
			{
				// An exact 'Y' enables the port and any other value disables it.
				if(value.equals("Y"))
					value = "ENABLE";
				else
					value = "DISABLE";
				currentData.setOUT_ENABLE(aid,portNo,value);
			}
		}
	}
	
	/**
	 * Reads circuit labels per port. The value token loses three leading and two trailing
	 * characters, so a token of length 10 keeps characters 3 to 7. A token shorter than five
	 * characters makes substring throw.
	 */
	public void parseRtrv_Cktid(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
        	keyword = keyword.substring(0,keyword.length()-1);
        	String temp = line.nextToken();
        	String value = temp.substring(3,temp.length()-2);
        	
        	int idx1 = daid.lastIndexOf("-") + 1;        	
        	int idx2 = daid.length();       	
        	String port = daid.substring(idx1,idx2);        	
        	int portNo = Integer.parseInt(port);
			
			if(keyword.equals("LABEL"))
				currentData.setPORT_LABEL(aid,portNo,value);
		}
	}
	
	/**
	 * para picks one of four line layouts: EVTS event lines, PORTINFO port keywords, LEDS
	 * indicator lines, and anything else is read as card and port redundancy status. Every layout
	 * records an aid on the model with setAID before storing values.
	 */
	public void parseRtrv_Ntp_Info(IStringMessage rspmsg, String para) 
	{
		String date[] = new String[40];
		String time[] = new String[40];
		String Token[] = new String[40];
		String Desc[] = new String[40];			
		int index = 0;		
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			if(para.equalsIgnoreCase("EVTS")) {
				// Splitting on newline keeps the whole line as one token, which is then cut at
				// fixed columns.
				ResponseData line = new ResponseData(rsp.getLine(),"\n");		
		    
				// The aid comes from the message's AID field, not from the line, and is paired
				// with itself.
				String aaid = rspmsg.getString("AID");
				currentData.setAID(aaid);
				currentData.setPAIRNtp(aaid, aaid);
				
				String token1 = line.nextToken();
				// Lines shorter than 11 characters are skipped. Columns 0 to 9 are the date, 10 to
				// 18 the time, and the rest is the description. The time cut reads up to column
				// 19, so a line of 11 to 18 characters throws StringIndexOutOfBoundsException.
				if (token1 != null && token1.length() >= 11) {
					date[index] = token1.substring(0, 10);
					// The whole array is handed over after each line, so the setter sees every
					// entry filled so far. index grows with each accepted line, and a 41st event
					// line would go past the 40 slots.
					currentData.setNTPdate(date, aaid);
					
					String time1 = token1.substring(10, 19 );
					time[index] = time1;
					currentData.setNTPtime(time, aaid);
					
					String Description = token1.substring(19 , token1.length());
					Desc[index] = Description;
					currentData.setNTPdesc(Desc, aaid);
					
					String val1 = line.nextToken(); 
					line.nextToken(); 			// skip
						line.nextToken(); 			// skip
						line.nextToken(); 			// skip
						line.nextToken(); 			// skip
						line.nextToken(); 			// skip
					
					String value = val1;
					index++;
				}
				
			}
			else if (para.equalsIgnoreCase("PORTINFO")) {
				ResponseData line = new ResponseData(rsp.getLine(),":=");		

				String daid = line.nextToken();
				currentData.setAID(daid);
				daid.trim();
				line.nextToken();
				String keyword = line.nextToken();
				
				String val1 = line.nextToken();
				// Because ':' is a delimiter, the value arrives as six tokens; they are joined
				// back with ':' into one string.
				if(keyword.startsWith("MGMMAC") || keyword.startsWith("PAMAC") || keyword.startsWith("PBMAC")){
					
					String val2 = line.nextToken();
					String val3 = line.nextToken();
					String val4 = line.nextToken();
					String val5 = line.nextToken();
					String val6 = line.nextToken();
					
					
					String value = val1 + ":" + val2 
		        		+ ":" + val3 + ":" + val4 + ":" + val5 + 
		        		":" + val6;
					if(keyword.startsWith("MGMMAC")){
		        			currentData.setNTP_MGMMAC(value,daid);
					 	}
					if(keyword.startsWith("PAMAC")){
		        			currentData.setNTP_PAMAC(value,daid);
					}
					if(keyword.startsWith("PBMAC")){
		        			currentData.setNTP_PBMAC(value,daid);
					}
		        
				}
				if(keyword.startsWith("PASPD")){
					currentData.setNTP_PASPD(val1,daid);
				}
				if(keyword.startsWith("PADPLX")){
					currentData.setNTP_PADPLX(val1,daid);
				}
				// A link reported UP turns the port LED GREEN. No branch here turns it off, so a
				// later DOWN leaves the earlier colour. The link value itself is stored untrimmed.
				if(keyword.startsWith("PALINK")){
					currentData.setNTP_PALINK(val1,daid);
					if (val1.trim().equalsIgnoreCase("UP"))
						currentData.setNTPLED_STPA("GREEN",daid);
				}
				if(keyword.startsWith("PBSPD")){
					currentData.setNTP_PBSPD(val1,daid);
				}
				if(keyword.startsWith("PBDPLX")){
					currentData.setNTP_PBDPLX(val1,daid);
				}
				if(keyword.startsWith("PBLINK")){
					currentData.setNTP_PBLINK(val1,daid);
					if (val1.trim().equalsIgnoreCase("UP"))
						currentData.setNTPLED_STPB("GREEN",daid);
				}
				if(keyword.startsWith("PATYPE")){
					currentData.setNTP_PATYPE(val1,daid);
				}
				if(keyword.startsWith("PBTYPE")){
					currentData.setNTP_PBTYPE(val1,daid);
				}
				if(keyword.startsWith("MGMLINK")){
					currentData.setNTP_MGMLINK(val1,daid);
				}
				
			}
			
			else if (para.equalsIgnoreCase("LEDS")) {
				ResponseData line = new ResponseData(rsp.getLine(),":,");		

				String daid = line.nextToken();
				currentData.setAID(daid);			
				daid.trim();
				
				String keyword = line.nextToken();				
				String val1 = line.nextToken();
				// ALM and FAIL store the raw token. ST0, A/S and FUSE store the text that
				// mapLedValue returns for the trimmed token.
				String strValue = utils.mapLedValue(val1.trim());
				
				if (keyword.equalsIgnoreCase("ALM"))	
					   currentData.setNTPLED_ALM(val1,daid);					
				if (keyword.equalsIgnoreCase("FAIL"))
						currentData.setNTPLED_FAIL(val1,daid);
			    if (keyword.equalsIgnoreCase("ST0")) 
			    	currentData.setNTPLED_STO(strValue,daid);			    
			    if (keyword.equalsIgnoreCase("A/S")) 
			    	currentData.setNTPLED_AS(strValue,daid);			    
			    if (keyword.equalsIgnoreCase("FUSE")) 
			    	currentData.setNTPLED_FUSE(strValue,daid);							
			}
			else
			{
				// Any other para is treated as redundancy data. The CARD, PORTA and PORTB keywords
				// are matched by prefix and store the untrimmed value.
				ResponseData line = new ResponseData(rsp.getLine(),":=");		

				String daid = line.nextToken();
				currentData.setAID(daid);
				daid.trim();
				line.nextToken(); 	// skip
                String keyword = line.nextToken();
			    String value = line.nextToken();
				                        
			    if(keyword.startsWith("CARD")){
		    		currentData.setNTP_REDCARD(value,daid); 
            }
            if(keyword.startsWith("PORTA")){
            	currentData.setNTP_REDPORTA(value,daid); 
            }
            if(keyword.startsWith("PORTB")){
            	currentData.setNTP_REDPORTB(value,daid); 
            }
			}
		}
		
	}

	/**
	 * Reads NTP status keywords into per-aid model fields. Aids not starting with S get an S0-
	 * prefix, and each line sets both the current aid and the NTP aid to the result.
	 */
	public void parseRtrv_Ntp_Stat(IStringMessage rspmsg){
		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");		

			String daid = line.nextToken();
			daid.trim();
			
			if(!daid.startsWith("S"))
				daid = "S0-"+daid;
			
			currentData.setAID(daid);
			currentData.setNTPAid(daid);
			
			line.nextToken();
			String keyword = line.nextToken();
			String value = line.nextToken();
			
			// a reference time other than NA spans three tokens; join them
			
			if (keyword.startsWith("PEERREFTIME") && !value.trim().equals("NA")) {				
				value = value + ":" +
				line.nextToken() + ":" +
				line.nextToken();
			}
			
			// Keywords match by prefix, so a keyword token with trailing text still selects its
			// setter. PEERREFID and PEERREFTIME are distinct prefixes and never select each
			// other's setter.
			if(keyword.startsWith("SYSLEAPIND")){
				currentData.setNTP_STAT_LEAP(value,daid);
			}
			if(keyword.startsWith("SYSSTRATUM")){
				currentData.setNTP_STAT_STRATUM(value,daid);
			}
			if(keyword.startsWith("SYSPRECISION")){
				currentData.setNTP_STAT_PREC(value,daid);
			}
			if(keyword.startsWith("ROOTDELAY")){
				currentData.setNTP_STAT_DELAY(value,daid);
			}
			if(keyword.startsWith("ROOTDISPERSION")){
				currentData.setNTP_STAT_DISP(value,daid);
			}
			if(keyword.startsWith("SYSPEER")){
				currentData.setNTP_SYSPEER(value,daid);
			}
			if(keyword.startsWith("PEERREFID")){
				currentData.setNTP_PEERREFID(value,daid);
			}
			if(keyword.startsWith("PEERSTRATUM")){
				currentData.setNTP_PEERSTRATUM(value,daid);
			}
			if(keyword.startsWith("PEERREFTIME")){
				currentData.setNTP_PEERREFTIME(value,daid);
			}
			if(keyword.startsWith("PEERPOLL")){
				currentData.setNTP_PEERPOLL(value,daid);
			}
			if(keyword.startsWith("PEERREACH")){
				currentData.setNTP_PEERREACH(value,daid);
			}
			if(keyword.startsWith("PEEROFFSET"))
				currentData.setNTP_PEEROFFSET(value,daid);
		}		
	}
	
	/**
	 * Parses PTP card settings. Keyword and value are trimmed, and aids without an S prefix get
	 * S0-. The aid recorded on the model depends on the keyword: a shortened one for port and
	 * management keywords, the first seven characters for ECONCRD, and the full aid otherwise.
	 */
	public void parseRtrv_Eqpt_PTP(IStringMessage rspmsg) 
	{		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			
			if(!daid.startsWith("S"))
				daid = "S0-"+daid;
			
			line.nextToken();
			
			String keyword = line.nextToken().trim();
			String value = line.nextToken().trim();
			
			if (keyword.startsWith("PASPD") || keyword.startsWith("MGMIP") || keyword.startsWith("MGMGATE") || keyword.startsWith("MGMMASK")) {
				// Joins the first six characters and the last one: an aid of length n keeps
				// indices 0 to 5 and n-1. An aid under six characters throws. This local hides the
				// aid field only inside this block.
				String aid = daid.substring(0, 6) + daid.substring(daid.length() - 1, daid.length());
				currentData.setAID(aid);
				currentData.setPAIRPtp(daid, daid);
			}
			else if (keyword.startsWith("ECONCRD")) {
				currentData.setAID(daid.substring(0, 7));
			}
			else {
				currentData.setAID(daid);
			}
			
			// Card-level keywords also record the message's PTPAID field as the PTP aid.
			if (keyword.startsWith("INSRVC") || keyword.startsWith("EDRVCRD") || keyword.startsWith("ECONCRD") || keyword.startsWith("EPROT")) {
				currentData.setPTPAid(rspmsg.getString("PTPAID"));
			}
			
			if(keyword.startsWith("INSRVC")){
				currentData.setPTP_INSRVC(value,daid);
			}			
			if(keyword.startsWith("ECONCRD")){
				currentData.setPTP_CONNCARD(value,daid);
			}
			if(keyword.startsWith("EPROT")){
				currentData.setPTP_EXPPROT(value,daid);
			}
			if(keyword.startsWith("EDRVCRD")){
				currentData.setPTP_EDRVCRD(value,daid);
			}
			if(keyword.equalsIgnoreCase("PPAIP")){
				currentData.setPtpPortIP(value);
				String status="";
				if(value.equals("0.0.0.0"))
					status = "ENA";
				else
					status = "DIS";
				currentData.setPTPVlanStatus(status);
			}
			if(keyword.equalsIgnoreCase("PPAGATE")){
				currentData.setPtpGateway(value);
			}
			if(keyword.equalsIgnoreCase("PPAMASK")){
				currentData.setPtpMask(value);
			}
			if(keyword.startsWith("MGMIP")){
				currentData.setPtpMgmIP(value, daid);
			}
			if(keyword.startsWith("MGMGATE")){
				currentData.setPtpMgmGate(value, daid);
			}
			if(keyword.startsWith("MGMMASK")){
				currentData.setPtpMgmMask(value, daid);
			}
			if(keyword.startsWith("TSSTATE")){
				currentData.setPtpTsState(value);
			}
			if(keyword.startsWith("TSDELAY")){
				currentData.setPtpTsDelay(value);
			}
			if(keyword.startsWith("PPACLKID")){
				currentData.setPtpPPAClkId(value);
			}
			if(keyword.startsWith("PPAPRIO1")){
				currentData.setPtpPPAPrio1(value);
			}
			if(keyword.startsWith("PPAPRIO2")){
				currentData.setPtpPPAPrio2(value);
			}
			if(keyword.startsWith("PPADOM")){
				currentData.setPtpPPADom(value);
			}
			if(keyword.startsWith("PPASYNC")){
				currentData.setPtpPPASync(value);
			}
			if(keyword.startsWith("PPAANN")){
				currentData.setPtpPPAAnn(value);
			}
			if(keyword.startsWith("PPADSCP")){
				currentData.setPtpPPADscp(value);
			}
			if(keyword.startsWith("PPADELR")){
				currentData.setPtpPPADelr(value);
			}
			if(keyword.startsWith("PPALEASE")){
				currentData.setPtpPPALease(value);
			}
			if(keyword.startsWith("PASPD")){
				currentData.setPtpPortSpd(value, daid);
			}
            if(keyword.equalsIgnoreCase("CLIENTLIMIT")){
            	currentData.setPtpClientLimit(value);
			}
            if(keyword.equalsIgnoreCase("TTL")){
            	currentData.setPtpTTL(value);
			}
            if(keyword.equalsIgnoreCase("TWOSTEP")){
            	currentData.setPtpTwoStep(value);
			}
            if(keyword.equalsIgnoreCase("PROFILE")){
            	currentData.setPtpProfie(value);
			}
            if(keyword.equalsIgnoreCase("PACKETSERVICE")){
            	currentData.setPtpPacketService(value);
			}

           if(keyword.equalsIgnoreCase("PPAIPVERSION")){
        	   currentData.setPtpPortAIpVersion(value);
                  
               }
           if(keyword.equalsIgnoreCase("PPAIPV6GL")){
        	   // IPv6 values lose two characters at each end before they are stored; a value
        	   // shorter than four characters makes substring throw.
        	   value=value.substring(2,value.length()-2);
        	   currentData.setPtpIPv6Address(value);
               }
           if(keyword.equalsIgnoreCase("PPAMASKV6")){
        	   currentData.setPtpIPv6Mask(value);
               }
           if(keyword.equalsIgnoreCase("PPAGATEV6")){
        	   value=value.substring(2,value.length()-2);
        	   currentData.setPtpIPv6Gateway(value);
               }
           if(keyword.equalsIgnoreCase("TRAFFICCLASS")){
        	   currentData.setPtpTrafficClass(value);
               }
           if(keyword.equalsIgnoreCase("HOPLIMIT")){
        	   currentData.setPtpHopLimit(value);
               }
           if(keyword.equalsIgnoreCase("PPALKCHKINTV")){
        	   currentData.setPtpLinkCheckIntv(value);
               }
           if(keyword.equalsIgnoreCase("PPALKCHKIPV6")){
        	   value=value.substring(2,value.length()-2);
        	   currentData.setPtpLinkCheckIPv6(value);
               }
           if(keyword.equalsIgnoreCase("PPALKCHKENB")){
        	   currentData.setPtpLinkCheckEnable(value);
               }
           if(keyword.equalsIgnoreCase("PPALKCHKIP")){
        	   currentData.setPtpLinkCheckIP(value);
               }
           if(keyword.equalsIgnoreCase("VLANMODE")){
        	   currentData.setPtpVlanMode(value);
               }
           if(keyword.equalsIgnoreCase("VLANMODE")){
        	   currentData.setPtpVlanMode(value);
        	   
           }else if(keyword.startsWith("VLAN") && keyword.indexOf("V6")!=-1){
        	   // VLAN keywords are grouped by their first five characters, with V6 appended when
        	   // the keyword contains V6. A keyword starting 'VLAN2' goes under 'VLAN2V6' if it
        	   // contains V6 and under 'VLAN2' otherwise.
        	   currentData.setPTPIPv6Vlan(keyword.substring(0, 5)+"V6",keyword,value);
        	   
           }else if(keyword.startsWith("VLAN")){
        	   currentData.setPTPVlan(keyword.substring(0, 5),keyword,value);
           }
		}
	}
	
	/**
	 * Parses NTP card settings. Every line first sets the model aid, the pair and the NTP aid to
	 * the line's aid. The long keyword list then replaces the NTP aid with the message's NTPAID
	 * field, so these two steps must stay in this order.
	 */
	public void parseRtrv_Eqpt_NTP(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
				
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");
			
			String daid = line.nextToken();
			daid.trim();
			if(!daid.startsWith("S"))
				daid = "S0-"+daid;
			
			currentData.setAID(daid);
			currentData.setPAIRNtp(daid, daid);
			currentData.setNTPAid(daid);
			
			line.nextToken();
			String keyword = line.nextToken();
			// Only the value is trimmed. The keyword keeps its trailing characters, which the
			// index extraction below depends on.
			String value = line.nextToken().trim();

            if(keyword.startsWith("INSRVC") || keyword.startsWith("NTPPAIR") || keyword.startsWith("PPAIP") || keyword.startsWith("PPAMASK")
		|| keyword.startsWith("PPAGATE") || keyword.startsWith("TSSTATE") || keyword.startsWith("EDRVCRD") || keyword.startsWith("ECONCRD")
		|| keyword.startsWith("BCPIP") || keyword.startsWith("BCMKEY") || keyword.startsWith("BCRATE") || keyword.startsWith("BCTTL")
		|| keyword.startsWith("SVRIP") || keyword.startsWith("SVRMKEY") || keyword.startsWith("SVRPLMAX") || keyword.startsWith("SVRPLMIN")
		|| keyword.startsWith("SVRPREFER") || keyword.startsWith("MKEYID") || keyword.startsWith("MKEYVAL") || keyword.startsWith("PPBIP")
		|| keyword.startsWith("PPBMASK") || keyword.startsWith("PPBGATE") || keyword.startsWith("BONDMODE") || keyword.startsWith("PPAWT")) {
		currentData.setNTPAid(rspmsg.getString("NTPAID"));
            }
            // Within each numbered family, such as BCIP1 to BCIP4, the prefixes differ in their
            // final digit, so at most one setter of that family runs for a keyword.
            if(keyword.startsWith("PASPD")){
                currentData.setNtpPortASpd(value,daid);
            }
            else if(keyword.startsWith("PBSPD")){
                currentData.setNtpPortBSpd(value,daid);
            }
            if (keyword.startsWith("MGMIP")) {
                currentData.setNTP_MGMIP(value, daid);
            }
            if (keyword.startsWith("MGMMASK")) {
                currentData.setNTP_MGMMASK(value, daid);
            }
            if (keyword.startsWith("MGMGATE")) {
                currentData.setNTP_MGMGATE(value, daid);
            }
            if (keyword.startsWith("INSRVC")) {
                currentData.setNTP_INSRVC(value);
            }
            if (keyword.startsWith("NTPPAIR")) {
                currentData.setNTP_NTPPAIR(value);
            }
            if (keyword.startsWith("PPAIP")) {
                currentData.setNTP_PPAIP(value);
            }
            if (keyword.startsWith("PPAMASK")) {
                currentData.setNTP_PPAMASK(value);
            }
            if (keyword.startsWith("PPAGATE")) {
                currentData.setNTP_PPAGATE(value);
            }
            if (keyword.startsWith("TSSTATE")) {
                currentData.setNTP_TSSTATE(value);
            }
            if (keyword.startsWith("EDRVCRD")) {
                currentData.setNTP_DRVCARD_1(value);
            }
            if (keyword.startsWith("ECONCRD")) {
                // A connector card value goes to slot 1 or slot 2 depending on whether the aid
                // ends in PG1 or PG2. An aid with neither ending stores nothing, while EDRVCRD
                // always goes to slot 1.
                if (daid.endsWith("PG1")) {
                    currentData.setNTP_CONNCARD_1(value);
                }
                if (daid.endsWith("PG2")) {
                    currentData.setNTP_CONNCARD_2(value);
                }
            }
            if (keyword.startsWith("BCIP1")) {
                currentData.setNTP_BCIP_1(value);
            }
            if (keyword.startsWith("BCIP2")) {
                currentData.setNTP_BCIP_2(value);
            }
            if (keyword.startsWith("BCIP3")) {
                currentData.setNTP_BCIP_3(value);
            }
            if (keyword.startsWith("BCIP4")) {
                currentData.setNTP_BCIP_4(value);
            }
            if (keyword.startsWith("BCMKEY1")) {
                currentData.setNTP_BCMKEY_1(value);
            }
            if (keyword.startsWith("BCMKEY2")) {
                currentData.setNTP_BCMKEY_2(value);
            }
            if (keyword.startsWith("BCMKEY3")) {
                currentData.setNTP_BCMKEY_3(value);
            }
            if (keyword.startsWith("BCMKEY4")) {
                currentData.setNTP_BCMKEY_4(value);
            }
            if (keyword.startsWith("BCRATE1")) {
                currentData.setNTP_BCRATE_1(value);
            }
            if (keyword.startsWith("BCRATE2")) {
                currentData.setNTP_BCRATE_2(value);
            }
            if (keyword.startsWith("BCRATE3")) {
                currentData.setNTP_BCRATE_3(value);
            }
            if (keyword.startsWith("BCRATE4")) {
                currentData.setNTP_BCRATE_4(value);
            }
            if (keyword.startsWith("BCTTL1")) {
                currentData.setNTP_BCTTL_1(value);
            }
            if (keyword.startsWith("BCTTL2")) {
                currentData.setNTP_BCTTL_2(value);
            }
            if (keyword.startsWith("BCTTL3")) {
                currentData.setNTP_BCTTL_3(value);
            }
            if (keyword.startsWith("BCTTL4")) {
                currentData.setNTP_BCTTL_4(value);
            }
            if (keyword.startsWith("SVRIP")) {
                // The index is the second-to-last character of the untrimmed keyword, so 'SVRIP3'
                // followed by one trailing character gives '3'. SVR keywords are read with
                // single-digit indexes only.
                String idx = keyword.substring(keyword.length() - 2, keyword.length() - 1);
                currentData.setNTP_SVRIP(idx, value);
            }
            if (keyword.startsWith("SVRMKEY")) {
                String idx = keyword.substring(keyword.length() - 2, keyword.length() - 1);
                currentData.setNTP_SVRMKEY(idx, value);
            }
            if (keyword.startsWith("SVRPLMAX")) {
                String idx = keyword.substring(keyword.length() - 2, keyword.length() - 1);
                currentData.setNTP_SVRMAX(idx, value);
            }
            if (keyword.startsWith("SVRPLMIN")) {
                String idx = keyword.substring(keyword.length() - 2, keyword.length() - 1);
                currentData.setNTP_SVRMIN(idx, value);
            }
            if (keyword.startsWith("MKEYID")) {
                String idx = " ";
                // Key numbers 10 to 16 are recognised by a two-digit ending followed by a space
                // and read as two characters. Any other keyword is read as one digit, so 'MKEYID12
                // ' gives '12' and 'MKEYID7 ' gives '7'.
                if (keyword.endsWith("10 ") || keyword.endsWith("11 ") || keyword.endsWith("12 ") || keyword.endsWith("13 ") || keyword.endsWith("14 ") || keyword.endsWith("15 ") || keyword.endsWith("16 ")) {
                    idx = keyword.substring(keyword.length() - 3, keyword.length() - 1);
                } else {
                    idx = keyword.substring(keyword.length() - 2, keyword.length() - 1);
                }
                currentData.setNTP_MKEYID(idx, value);
            }
            if (keyword.startsWith("MKEYVAL")) {
                String idx = " ";
                if (keyword.endsWith("10 ") || keyword.endsWith("11 ") || keyword.endsWith("12 ") || keyword.endsWith("13 ") || keyword.endsWith("14 ") || keyword.endsWith("15 ") || keyword.endsWith("16 ")) {
                    idx = keyword.substring(keyword.length() - 3, keyword.length() - 1);
                } else {
                    idx = keyword.substring(keyword.length() - 2, keyword.length() - 1);
                }
                // The key value runs from index 2 up to, but not including, the character before
                // the last double quote. With no quote, pos is -1 and substring throws.
                int pos = value.lastIndexOf("\"");
                value = value.substring(2, pos - 1);
                currentData.setNTP_MKEYVAL(idx, value);
            }
            if (keyword.startsWith("PPBIP")) {
                currentData.setNTP_PPBIP(value);
            }
            if (keyword.startsWith("PPBMASK")) {
                currentData.setNTP_PPBMASK(value);
            }
            if (keyword.startsWith("PPBGATE")) {
                currentData.setNTP_PPBGATE(value);
            }
            if (keyword.startsWith("SVRPREFER")) {
                currentData.setNTP_SVRPREF(value);
            }
            if (keyword.startsWith("BONDMODE")) {
                currentData.setNTP_BONDMODE(value);
            }
            if (keyword.startsWith("TSDELAY")) {
                currentData.setNTP_TSDELAY(value);
            }
            if (keyword.startsWith("PPAWT")) {
                currentData.setNTP_PPAWT(value);
            }
		}
	}
	
	/**
	 * Collects up to 40 alarm lines whose aid starts with this parser's aid into parallel arrays.
	 * Entry i of each array describes the i-th matching line, and unused slots stay null. A 41st
	 * matching line raises ArrayIndexOutOfBoundsException.
	 */
	public void parseRtrv_Alarm(IStringMessage rspmsg) 
	{
		int alarmnum = 0;
		int i = -1;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		String aaids[] = new String[40];
		String aidtypes[] = new String[40];
		String ntfcncdes[] = new String[40];
		String srveffs[] = new String[40];
		String condscrs[] = new String[40];
		String condtypes[] = new String[40];
		String dates[] = new String[40];
		String times[] = new String[40];
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");			
			String daid = line.nextToken();
							
			if(daid.startsWith(aid))
			{
				String aidtype = line.nextToken();
				String ntfcncde = line.nextToken();
				String condtype = line.nextToken();
				String srveff = line.nextToken();
				String date = line.nextToken();
				String time = line.nextToken();
				// Empty description tokens are skipped until a non-empty one is found or the line
				// ends, so adjacent delimiters before the text do not leave a blank description.
				String condscr = utils.removeEscape(line.nextToken());
				while(condscr.equals("") && line.hasMoreTokens())
					condscr = utils.removeEscape(line.nextToken());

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
		
		currentData.setSALRMAID(aaids);
		currentData.setSAIDTYPE(aidtypes);
		currentData.setSNTFCNCDE(ntfcncdes);
		currentData.setSRVEFF(srveffs);
	    currentData.setSALRMDATE(dates);
	    currentData.setSALRMTIME(times);
	    currentData.setSCONDTYPE(condtypes);
		currentData.setSCONDSCR(condscrs);
	}

	/**
	 * Looks only at the first line. When its aid and key tokens are both empty nothing is parsed;
	 * otherwise parseRtrv_AttrAlarm reads the message again from the start.
	 */
	public void parseRtrv_Attr(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		if(rsp.hasMoreLines())
		{
		  ResponseData line = new ResponseData(rsp.getLine(),":,");

		  String laid = line.nextToken();
			String lkey = line.nextToken();
			line.nextToken();
			
			if(laid.equals("") && lkey.equals(""))
			{
			}
			else
				parseRtrv_AttrAlarm(rspmsg);
		}		
	}

	/**
	 * Handles only the first line of the message. With ':', ',', '=' and '&' as delimiters, the
	 * tokens are the aid, an ignored field, the event, the log flag and the level. The event is
	 * looked up with getAlarm, and the four values are stored only when it is found.
	 */
	private void parseRtrv_AttrAlarm(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		int i = -1;
		
		String aids[] = new String[120];
    String ids[] = new String[120];
    String levels[] = new String[120];
		
		// This local aid hides the field of the same name for the whole method.
		String aid = null;
		String event = null;
		String llevel = null;
		String log = null;
		String num=null;
		String alm=null;
    	String cmd = "";
		
		ResponseData line = new ResponseData(rsp.getLine(),":,=&");
		
		aid = line.nextToken();
		line.nextToken();
		event = line.nextToken();
		log = line.nextToken();
		llevel = line.nextToken();
		
		i++;
		
		if(llevel.equals("CRITICAL"))
			levels[i] = "CRITICAL";
		if(llevel.equals("MAJOR"))
			levels[i] = "MAJOR";
		if(llevel.equals("MINOR"))
			levels[i] = "MINOR";
		if(llevel.equals("NOT ALARMED"))
			levels[i] = "NOT ALARMED";
		if(llevel.equals("NOT REPORTED"))
			levels[i] = "NOT REPORTED";
		if(llevel.equals("CLEAR"))
			levels[i] = "CLEAR";
		
		// Every alarm table key ends with a space, so the event token must keep a trailing space
		// to match. An unmatched event returns an empty string, and nothing is stored.
		cmd = getAlarm(event);
		
		if(!cmd.equals(""))
		{
			currentData.setALARM_ATTR_AID(event,aid);
			currentData.setALARM_ATTR_ID(cmd, event);
			currentData.setALARM_ATTR_LEVEL(event,llevel);
			currentData.setALARM_ATTR_LOG(event,log);
		}
	}
	
	/**
	 * Parses up to 500 alarm lines into parallel arrays indexed by line number. Lines past 500 are
	 * ignored and unused slots stay null. Two layouts are accepted, told apart by whether the
	 * token after the type is a severity code.
	 */
	public void parseRtrv_Alarm_All(IStringMessage rspmsg) 
	{
		int maxindex = 500;
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		String str = null;
		
		String ntfcncde = null;
		String st = null;
		String aaids[] = new String[maxindex];
		String ntfcncdes[] 	= new String[maxindex];
    String srveffs[] 	= new String[maxindex];
    String condtypes[] = new String[maxindex];
    String dates[] 		= new String[maxindex];
    String times[] 		= new String[maxindex];
    String condstr[] = new String[maxindex];
	
		for(int index=0;rsp.hasMoreLines() && index<maxindex;index++)
		{
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			
			aaids[index] = line.nextToken();
			str = line.nextToken();
      
			if(str.equals("EQPT") || str.equals("T1"))
				str = line.nextToken();			
			
			// a severity token is followed by the condition type; otherwise the next token is the notification code
			if (str.equalsIgnoreCase("CR") || str.equalsIgnoreCase("MJ") || str.equalsIgnoreCase("MN") || str.equalsIgnoreCase("CL")
				|| str.equalsIgnoreCase("NA")|| str.equalsIgnoreCase("NR")) {
			  // The severity itself is translated into the notification code, and the next two
			  // tokens are read as condition type and service effect.
			  ntfcncde = utils.translateAlarm(str);
			  ntfcncdes[index] = ntfcncde;
		  
			  String st1 = line.nextToken();
			  condtypes[index] = st1;
		  
			  srveffs[index] = line.nextToken();
			}
			else {
			  // In this layout the code is translated from the token after the type. No condition
			  // type is stored, so that slot stays null.
			  ntfcncde = line.nextToken();
			  ntfcncdes[index] = utils.translateAlarm(ntfcncde);
      
			  srveffs[index] = line.nextToken();
            }
			dates[index] = line.nextToken();									
			
			//collect the rest of the tokens
			while (line.hasMoreTokens()) 
			{
			  // Each pass reads four tokens: time, description and two ignored ones. It checks for
			  // more tokens only before the first of them, so when a line holds several groups,
			  // the last group's time and description are kept.
			  times[index] = line.nextToken();
			  String strDesc = line.nextToken();
			  condstr[index] = utils.removeEscape(strDesc);
			           
			  st = line.nextToken();   // skip
			  st = line.nextToken();   // skip
			}
		}
		currentData.setAid(aaids);
		currentData.setNTFCNCDE(ntfcncdes);
		currentData.setCONDType(condtypes);
		currentData.setSRVEFF(srveffs);
		currentData.setCONDSTR(condstr);
		currentData.setTIME(times);		
		currentData.setDate(dates);
	    currentData.setCONDSTR(condstr);
	}
	
	/**
	 * Reads only the first line, which holds the command name and its security level. The command
	 * is looked up with getDescription, and both values are stored only for a listed command.
	 */
	public void parseRtrv_cmd_secu(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		int attrnum = 0;
		String commands = null;
		String levels = null;
    String cmd = "";		

        ResponseData line = new ResponseData(rsp.getLine(),":,");
        
      	String command = line.nextToken();
      	String level = line.nextToken();
      	
      	commands = command;	
      	levels = level;
    	
      	cmd = getDescription(commands);
      	
      	if(!cmd.equals(""))
      		{
			currentData.setCMD_SECU_commands(commands,cmd);
			currentData.setCMD_SECU_levels(levels,commands);
      		}		
	}

	/**
	 * Scans a command-to-index table that ends with an END sentinel; the table is built afresh on
	 * each call. Matching is exact and case-sensitive, and any unlisted id, including 'END'
	 * itself, returns an empty string.
	 */
	private static String getDescription(String id)
	{
		String aid[][] =
		{
			{"ACT-BTT","0"},
			{"ACT-SWDL","1"},
			{"ACT-USER","2"},
			{"CANC-USER","3"},
			{"COPY-SFWR","4"},
			{"CPY-MEM-SECU","5"},
			{"DLT-SECU","6"},
			{"DLT-USER-SECU","7"},
			{"ED-CMD-SECU","8"},
			{"ED-DAT","9"},
			{"ED-EQPT","10"},
			{"ED-PID","11"},
			{"ED-SYNC","12"},
			{"ED-USER-SECU","13"},
			{"ENT-USER-SECU","14"},
			{"INIT-LOG","15"},
			{"INH-USER-SECU","16"},
			{"RTRV-ALM","17"},
			{"RTRV-AO","18"},
			{"RTRV-ATTR-TSG","19"},
			{"RTRV-COND","20"},
			{"RTRV-EQPT","21"},
			{"RTRV-HDR","22"},
			{"RTRV-LOG","23"},
			{"RTRV-PM-TSG","24"},
			{"RTRV-TH-TSG","25"},
			{"RTRV-NETYPE","26"},
			{"RTRV-STATUS-SECU","27"},
			{"RTRV-SYNC","28"},
			{"RTRV-USER","29"},
			{"RTRV-USER-SECU","30"},
			{"SET-ATTR-TSG","31"},
			{"SET-SID","32"},
			{"SET-TH-TSG","33"},
			{"END",""}
		};
		String value = "";
		for(int i=0;!aid[i][0].equals("END");i++)
		{
			if(aid[i][0].equals(id))
			{
				value = aid[i][1];
				break;
			}
		}
		return value;
	}

	/**
	 * Chooses one of two condition-to-index tables and scans it the same way getDescription does.
	 * The second table adds PTNA and INPDIS before UNKALM, so UNKALM, EXCD24HR and NVERROR get
	 * indexes two higher there. ne must be a NetworkElement, or the cast throws
	 * ClassCastException.
	 */
	private String getAlarm(String id) {
		String lookupTable[][] = null;
		String alarm_lookup_2x[][] =
		{
				{"BTTMODE ","0"},
				{"EXPWRA ","1"},
				{"EXPWRB ","2"},
				{"EXSHELF ","3"},
				{"EXNC1L1 ","4"},
				{"EXNC1L2 ","5"},
				{"EXNC2L2 ","6"},
				{"EXOTHCLK ","7"},
				{"EXNC2L1 ","8"},
				{"CLKGONE ","9"},
				{"CLKFAIL ","10"},
				{"CLKWARM ","11"},
				{"CLKACTV ","12"},
				{"CLKCDIN ","13"},
				{"CLKDISA ","14"},
				{"CLKNCOM ","15"},
				{"CLKOFFL ","16"},
				{"CFGCHD ","17"},
				{"CFGRST ","18"},
				{"CLKNVFL ","19"},
				{"CLKSTBY ","20"},
				{"CLKCDRM ","21"},
				{"DIAGFAIL ","22"},
				{"DIAGWRN ","23"},
				{"ECCRDMM ","24"},
				{"EODRVMM ","25"},
				{"EXCLKGONE ","26"},
				{"EXCLKIN ","27"},
				{"EXCLKRM ","28"},
				{"EPROTMM ","29"},
				{"SNFAIL ","30"},
				{"SNFREE ","31"},
				{"SNHOLD ","32"},
				{"SNPWRA ","33"},
				{"SNPWRB ","34"},
				{"SECACTV ","35"},
				{"SNSCSUS ","36"},
				{"SNDRIFT ","37"},
				{"SNHAVL ","38"},
				{"SNOPER ","39"},
				{"SNSAVL ","40"},
				{"SNSSM ","41"},
				{"SNTRCK ","42"},
				{"MEASRNG ","43"},
				{"MEASRP ","44"},
				{"RCKALM1 ","45"},
				{"RCKALM2 ","46"},
				{"RCKALM3 ","47"},
				{"RCKALM4 ","48"},
				{"RCKALM5 ","49"},
				{"RCKALM6 ","50"},
				{"RCKALM7 ","51"},
				{"RCKALM8 ","52"},
				{"RCKALM9 ","53"},	
				{"RCKALM10 ","54"},	
				{"XFER ","55"},
				{"IMCRST ","56"},
				{"IMCCRST ","57"},
				{"IMCNVFL ","58"},
				{"INDISQ ","59"},
				{"INPSSM ","60"},
				{"INMSDLY ","61"},
				{"INEXPH ","62"},
				{"INMEAS ","63"},
				{"INPAIS ","64"},
				{"LOGCLRD ","65"},
				{"LSTCFGC ","66"},
				{"MEASRST ","67"},
				{"INPLOS ","68"},
				{"INPOOF ","69"},
				{"INPULL ","70"},
				{"NETCLOS ","71"},
				{"NORESP ","72"},
				{"OCCRDIN ","73"},
				{"OCCRDRM ","74"},
				{"OPCDFL ","75"},
				{"OPCDIN ","76"},
				{"OPCDNA ","77"},
				{"OPCDNP ","78"},
				{"OPCDPMM ","79"},
				{"OPCDRM ","80"},
				{"OPPRFL ","81"},
				{"OPPTFL01 ","82"},
				{"OPPTFL40 ","83"},
				{"OPTALMEXT ","84"},
				{"OSTBYCLK ","85"},
				{"PTAVAIL ","86"},
				{"PTHRUMD ","87"},
				{"SGLSWMM ","88"},
				{"SNAUTO ","89"},
				{"SNFRCD ","90"},					
				{"SWDL ","91"},
				{"UNKALM ", "92"},
				{"EXCD24HR ", "93"},
				{"NVERROR ", "94"},
				{"END",""}
		};
		
		String alarm_lookup_3x[][] =
		{
				{"BTTMODE ","0"},
				{"EXPWRA ","1"},
				{"EXPWRB ","2"},
				{"EXSHELF ","3"},
				{"EXNC1L1 ","4"},
				{"EXNC1L2 ","5"},
				{"EXNC2L2 ","6"},
				{"EXOTHCLK ","7"},
				{"EXNC2L1 ","8"},
				{"CLKGONE ","9"},
				{"CLKFAIL ","10"},
				{"CLKWARM ","11"},
				{"CLKACTV ","12"},
				{"CLKCDIN ","13"},
				{"CLKDISA ","14"},
				{"CLKNCOM ","15"},
				{"CLKOFFL ","16"},
				{"CFGCHD ","17"},
				{"CFGRST ","18"},
				{"CLKNVFL ","19"},
				{"CLKSTBY ","20"},
				{"CLKCDRM ","21"},
				{"DIAGFAIL ","22"},
				{"DIAGWRN ","23"},
				{"ECCRDMM ","24"},
				{"EODRVMM ","25"},
				{"EXCLKGONE ","26"},
				{"EXCLKIN ","27"},
				{"EXCLKRM ","28"},
				{"EPROTMM ","29"},
				{"SNFAIL ","30"},
				{"SNFREE ","31"},
				{"SNHOLD ","32"},
				{"SNPWRA ","33"},
				{"SNPWRB ","34"},
				{"SECACTV ","35"},
				{"SNSCSUS ","36"},
				{"SNDRIFT ","37"},
				{"SNHAVL ","38"},
				{"SNOPER ","39"},
				{"SNSAVL ","40"},
				{"SNSSM ","41"},
				{"SNTRCK ","42"},
				{"MEASRNG ","43"},
				{"MEASRP ","44"},
				{"RCKALM1 ","45"},
				{"RCKALM2 ","46"},
				{"RCKALM3 ","47"},
				{"RCKALM4 ","48"},
				{"RCKALM5 ","49"},
				{"RCKALM6 ","50"},
				{"RCKALM7 ","51"},
				{"RCKALM8 ","52"},
				{"RCKALM9 ","53"},	
				{"RCKALM10 ","54"},	
				{"XFER ","55"},
				{"IMCRST ","56"},
				{"IMCCRST ","57"},
				{"IMCNVFL ","58"},
				{"INDISQ ","59"},
				{"INPSSM ","60"},
				{"INMSDLY ","61"},
				{"INEXPH ","62"},
				{"INMEAS ","63"},
				{"INPAIS ","64"},
				{"LOGCLRD ","65"},
				{"LSTCFGC ","66"},
				{"MEASRST ","67"},
				{"INPLOS ","68"},
				{"INPOOF ","69"},
				{"INPULL ","70"},
				{"NETCLOS ","71"},
				{"NORESP ","72"},
				{"OCCRDIN ","73"},
				{"OCCRDRM ","74"},
				{"OPCDFL ","75"},
				{"OPCDIN ","76"},
				{"OPCDNA ","77"},
				{"OPCDNP ","78"},
				{"OPCDPMM ","79"},
				{"OPCDRM ","80"},
				{"OPPRFL ","81"},
				{"OPPTFL01 ","82"},
				{"OPPTFL40 ","83"},
				{"OPTALMEXT ","84"},
				{"OSTBYCLK ","85"},
				{"PTAVAIL ","86"},
				{"PTHRUMD ","87"},
				{"SGLSWMM ","88"},
				{"SNAUTO ","89"},
				{"SNFRCD ","90"},					
				{"SWDL ","91"},
				{"PTNA ","92"},
				{"INPDIS ","93"},
				{"UNKALM ", "94"},
				{"EXCD24HR ", "95"},
				{"NVERROR ", "96"},
				{"END",""}
		};

		// isSupported on the network element selects the table with the two extra entries.
		if (((NetworkElement)ne).isSupported())
			lookupTable = alarm_lookup_3x;
		else
			lookupTable = alarm_lookup_2x;
		
		String value = "";
		for(int i=0;!lookupTable[i][0].equals("END");i++)
		{
			if(lookupTable[i][0].equals(id))
			{
				value = lookupTable[i][1];
				break;
			}
		}
		return value;
	}
	
	/**
	 * The PTP counterpart of parseRtrv_Ntp_Info, with four layouts chosen by para: EVTS, PORTINFO,
	 * LEDS and REDUND. Any other para reads the lines but stores nothing. Every layout except LEDS
	 * records a shortened model aid and pairs the full aid with itself.
	 */
	public void parseRtrv_Ptp_Info(IStringMessage rspmsg, String para) 
	{
		String strDate[] = new String[40];
		String strTime[] = new String[40];
		String strDesc[] = new String[40];			
		int index = 0;		
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));		
		
		while(rsp.hasMoreLines())
		{
			// the model aid is the first six characters of the full aid plus its last character
			
			if(para.equalsIgnoreCase("EVTS")){
				ResponseData line = new ResponseData(rsp.getLine(),"\n");		
			    String aaid = rspmsg.getString("AID");
			    String aid = aaid.substring(0,6) + aaid.substring(aaid.length()-1, aaid.length());
			    currentData.setAID(aid);	
			    currentData.setPAIRPtp(aaid, aaid);
			    
				String strToken = line.nextToken();
				// Uses the same fixed-column split as the NTP event lines, and lines under 11
				// characters are skipped.
				if (strToken != null && strToken.length() >= 11) {
					strDate[index] = strToken.substring(0, 10);
					currentData.setPTP_DATE(strDate, aaid);
					
					strTime[index] = strToken.substring(10, 19 );
					currentData.setPTP_TIME(strTime, aaid);
					
					
					strDesc[index] = strToken.substring(19 , strToken.length());
					currentData.setPTP_DESC(strDesc, aaid);
					index++;
				}	
			}
			else if (para.equalsIgnoreCase("PORTINFO")) {
				ResponseData line = new ResponseData(rsp.getLine(),":=");		

				String daid = line.nextToken();				
				String aid = daid.substring(0, 6) + daid.substring(daid.length()-1, daid.length());
				currentData.setAID(aid);	
				currentData.setPAIRPtp(daid, daid);
				daid.trim();
				line.nextToken();
				String keyword = line.nextToken(); 	
				String val1 = line.nextToken();
				// MAC values are rebuilt from six ':'-split tokens. The other keywords form an
				// else-if chain, so only the first matching prefix is applied.
				if (keyword.startsWith("MGMMAC") || keyword.startsWith("PAMAC")) {					
					String val2 = line.nextToken();
					String val3 = line.nextToken();
					String val4 = line.nextToken();
					String val5 = line.nextToken();
					String val6 = line.nextToken();					
					String value = val1 + ":" + val2 
		        		+ ":" + val3 + ":" + val4 + ":" + val5 + 
		        		":" + val6;
					if(keyword.startsWith("MGMMAC")){
		        			currentData.setPTP_MGMMAC(value,daid);
					 	}
					if(keyword.startsWith("PAMAC")){
		        			currentData.setPTP_PAMAC(value,daid);
					}
				}
				else if (keyword.startsWith("PATYPE")) {
					currentData.setPTP_PATYPE(val1, daid);
				}
				else if(keyword.startsWith("PALINK")){
					currentData.setPTP_PALINK(val1,daid);
					if (val1.trim().equalsIgnoreCase("UP"))
						currentData.setPTPLED_SFP("GREEN",daid);
				}
				else if(keyword.startsWith("PASPD")){
					currentData.setPTP_PASPD(val1,daid);
				}				
				else if(keyword.startsWith("TODFORMAT")){
					currentData.setPTP_TODFORMAT(val1,daid);
				}
				else if(keyword.startsWith("UTCOFFSET")){
					currentData.setPTP_UTCOFFSET(val1,daid);
				}
			}
			else if (para.equalsIgnoreCase("LEDS")) 
			{
				ResponseData line = new ResponseData(rsp.getLine(),":,");		

				String daid = line.nextToken();
				currentData.setAID(daid);
				daid.trim();
				String keyword = line.nextToken();
				String val1 = line.nextToken();
				String strValue = utils.mapLedValue(val1.trim());
				if (keyword.equalsIgnoreCase("ALM"))	
					   currentData.setPTPLED_ALM(val1,daid);					
				if (keyword.equalsIgnoreCase("FAIL"))
						currentData.setPTPLED_FAIL(val1,daid);
			    if (keyword.equalsIgnoreCase("TOD")) 
			    	currentData.setPTPLED_TOD(strValue,daid);
			    
			    if (keyword.equalsIgnoreCase("A/S")) 
			    	currentData.setPTPLED_AS(strValue,daid);
			    
			    if (keyword.equalsIgnoreCase("FUSE")) 
			    	currentData.setPTPLED_FUSE(strValue,daid);				
			}
			else if (para.equalsIgnoreCase("REDUND")) 
			{
				ResponseData line = new ResponseData(rsp.getLine(),":=");		
                String strAid = line.nextToken();
                String aid = strAid.substring(0, 6) + strAid.substring(strAid.length()-1, strAid.length());
				currentData.setAID(aid);	
				currentData.setPAIRPtp(strAid, strAid);		
                strAid.trim();
                line.nextToken();
                String strParam = line.nextToken();
                String strValue = line.nextToken();
                                        
                // A card reported Active is saved in connection info under CLIENT_AID plus the
                // model aid, holding the full aid. Any other status leaves an earlier entry in
                // place.
                if(strParam.startsWith("CARD")){
                    if(strValue.trim().equalsIgnoreCase("Active")){
                        pdRouter.getConnectionInfo().setString("CLIENT_AID"+aid, strAid);
                    }
                    currentData.setPTP_CARDSTATUS(strValue,strAid);
                }
                else if(strParam.startsWith("LOOP")){
                 currentData.setPTP_LOOPSTATUS(strValue,strAid);
                }
               
            }
		}
		
	}
	
	
	/**
	 * Only lights the SFP LED GREEN for PALINK lines that report UP; nothing here turns it off.
	 * Every line still records its model aid and pair.
	 */
	public void parseRtrv_Ptp_Info_PaLink(IStringMessage rspmsg) 
	{
		ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
		while(rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(),":=");		

			String daid = line.nextToken();
			String aid = daid.substring(0, 6) + daid.substring(daid.length()-1, daid.length());
			currentData.setAID(aid);	
			currentData.setPAIRPtp(daid, daid);
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
			String val1 = line.nextToken();
		
			if(keyword.startsWith("PALINK") && val1.trim().equalsIgnoreCase("UP"))
				currentData.setPTPLED_SFP("GREEN",daid);
		}
	}
	
		/**
		 * NTP counterpart: PALINK or PBLINK reporting UP turns port A or port B GREEN. Every line
		 * records its untrimmed aid as the current one.
		 */
		public void parseRtrv_Ntp_Info_PaLink(IStringMessage rspmsg) 
		{
			ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
			
			while(rsp.hasMoreLines())
			{
				ResponseData line = new ResponseData(rsp.getLine(),":=");		

				String daid = line.nextToken();
				currentData.setAID(daid);
				daid.trim();
				line.nextToken();
				String keyword = line.nextToken();
				String val1 = line.nextToken();
			
				if(keyword.startsWith("PALINK") && val1.trim().equalsIgnoreCase("UP"))
					currentData.setNTPLED_STPA("GREEN",daid);
				else if(keyword.startsWith("PBLINK") && val1.trim().equalsIgnoreCase("UP"))
					currentData.setNTPLED_STPB("GREEN",daid);
			}
		}
}
