/*
 * Turns the Data text of TL1 RTRV responses into values on one CommonData node for a single access
 * identifier. Each public parseRtrv_ method wraps the message's "Data" string in a ResponseData,
 * walks it line by line and splits each line into colon- and comma-separated tokens. Most methods
 * keep only lines whose first token matches the aid, either in full or, for card-level replies, by
 * its first five characters. They then push the following tokens into CommonData setters in a
 * fixed positional order. All methods share the constructor-supplied aid, CommonData, router,
 * network element and CommonUtils, plus the static status, description and hardware-part tables
 * inherited from ISSU2000. A few methods read CommonData getters whose values other parse methods
 * set, so the order of calls can affect their results.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.datatree.CommonData;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Binds one aid to one CommonData target. Every parse method reads its filter identifier and its
 * destination from these fields, so one instance serves exactly one aid and one data node. The
 * ISSU2000 tables used in parseRtrv_Conf are interface fields and therefore static, so they are
 * shared by every instance of this class and by anything else that implements the interface.
 */
public class ParseTL1Rtrv implements ISSU2000
{	
	/**
	 * Access identifier compared case-insensitively with the first token of each response line.
	 * Card-level methods (CCOut, ClkOut, Output, Eltime and others) compare only
	 * aid.substring(0,5), so for those calls the aid must be at least five characters long.
	 */
	private String				aid = null;
	/**
	 * Destination for every parsed value; each parse method writes only through its setters and
	 * reads back a few getters (names, comm arrays, NTP servers, software revision and part).
	 */
	private CommonData			currentData = null;
	/**
	 * Router supplying the network element and CommonUtils, and the connection info that
	 * parseRtrv_Conf and parseRtrv_Dat write to directly.
	 */
	private IPDRouter			pdRouter = null;
	/**
	 * Network element taken from the router once at construction; parseRtrv_Alm records per-aid
	 * alarm codes on it and reads the combined value back.
	 */
	private INetworkElement		ne = null;
	/**
	 * Helper built from the same router, used for unescaping strings, stripping brackets and
	 * translating the system alarm value.
	 */
	private CommonUtils 		utils = null;
	
	/**
	 * Caches the router's network element and creates CommonUtils from the same router. arouter
	 * must be non-null because getNetworkElement is called right away; aaid and acd are stored as
	 * given without checks.
	 */
	public ParseTL1Rtrv(String aaid, CommonData acd, IPDRouter arouter)
		{
		    aid = aaid;
		    currentData = acd;
		    pdRouter = arouter;
		    ne = pdRouter.getNetworkElement();
		    utils = new CommonUtils(pdRouter);
		}
	
	/**
	 * Collects alarm rows for the aid into three 32-slot arrays indexed by the numeric condition
	 * type, then stores them together with a system alarm summary. Each matching line yields
	 * notification code, condition type, service-effect value and condition text. For example, the
	 * tokens aid, MJ, 5, SA, TEXT put MJ in ntfcncdes[5], SA in srveffs[5] and TEXT in
	 * condstrs[5]. Slots with no row stay null, and the arrays are stored even when no line
	 * matched, so a response without rows stores all-null arrays.
	 */
	public void parseRtrv_Alm(IStringMessage rspmsg)
		{
		    ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		    Integer alarmnum = null;
		    // The three arrays share one index space; a condition type must parse to a number from
		    // 0 to 31 to have a slot.
		    String[] ntfcncdes = new String[32];
		    String[] srveffs = new String[32];
		    String[] condstrs = new String[32];
		    
		    // Init the data arrays
		    for(int i = 0; i < ntfcncdes.length; i++)
		    {
		        ntfcncdes[i] = null;
		        srveffs[i] = null;
		        condstrs[i] = null;
		    }
		    
	        while(rsp.hasMoreLines())
	        {
		        // Each response line is tokenized on colons and commas; the first token is the
		        // line's aid.
		        ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        // Lines for other aids are skipped; equalsIgnoreCase makes the match
		        // case-insensitive.
		        if (line.nextToken().equalsIgnoreCase(aid))
				    {
				        // The notification code is recorded on the network element before the
				        // condition type is parsed, so it is recorded even for rows that later
				        // fail the number check.
				        String ntfcncde = line.nextToken();
				        
			            // Record the alarm notification code for this aid
			            ne.setAlarm(aid,ntfcncde);
				        
				        String condtype = line.nextToken();
				        String srveff = line.nextToken();
				        // Only the first part of the condition text comes from this token; the
				        // loop below appends whatever remains on the line.
				        String condstr = line.nextToken();
				        
				        // Rebuild the full condition string; delimiters inside it are not
				        // returned as tokens and must be restored via ResponseData.currentDelimiter().
				        while (line.hasMoreTokens())
				        {
				            // Each remaining token is rejoined with the delimiter that preceded
				            // it, so a text such as IN1,FAIL that was split at the comma is
				            // rebuilt as IN1,FAIL rather than IN1FAIL.
				            condstr += line.currentDelimiter() + line.nextToken();
				        }
				        
				        try
					    {
				            // Set the current alarm value and condition
						    alarmnum = new Integer(condtype);
						    // The condition type doubles as the array slot, so a type of 5 always
						    // lands in slot 5 regardless of the line order.
						    int index = alarmnum.intValue();
						    ntfcncdes[index] = ntfcncde;
						    srveffs[index] = srveff;
						    // Only the condition text goes through removeEscape; the notification
						    // code and service-effect value are stored exactly as received.
						    condstrs[index] = utils.removeEscape(condstr);
					    }
					    // Should not happen, but can if alarm type does not fit expected integer index 
					    catch (NumberFormatException nfe)
					    {
				        	// A non-numeric type logs a BadAlarm warning with the type and aid and
				        	// the raw message at debug level; that row is dropped and parsing
				        	// continues with the next line.
				        	DCILog.warning( "ParseTL1Rtrv::parseRtrv_Alm", "BadAlarm", condtype, null, null, aid );
							DCILog.debug( rspmsg.getObjectAsString() );
					    }
					}
		     }
	        currentData.setNTFCNCDE(ntfcncdes);
	        currentData.setSRVEFF(srveffs);
	        currentData.setCONDSTR(condstrs);
	        // SYSALM is derived from the network element's value for the key "ALL", translated by
	        // CommonUtils; it runs after the loop so every setAlarm call for this response happens
	        // first.
	        currentData.setSYSALM(utils.translateAlarm(ne.getAlarm("ALL")));
	
		}
		
	/**
	 * Reads the configuration block for the aid: a status line, then a line of service and
	 * manufacture data, then up to six revision lines. The status line carries status, then
	 * optional description, hardware part, hardware revision and serial, each read only while
	 * tokens remain. An OK status removes the aid from the shared status and description tables;
	 * RMVD with a description records both there. Any hardware part is recorded in the shared part
	 * table whatever the status. Those tables are static interface fields, so entries persist
	 * across calls and instances.
	 */
	public void parseRtrv_Conf(IStringMessage rspmsg)
		{
			// Declared outside the line loop, so once a revision row is seen it stays set for the
			// rest of this call.
			boolean	isRevisionExists = false;
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

	        while(rsp.hasMoreLines())
	        {
		        ResponseData line = new ResponseData(rsp.getLine(), ":,");
				// Both the aid and status tokens are taken before the aid test, for every line in
				// the outer loop.
				String temp_aid = line.nextToken();
				String temp_status = line.nextToken();
				if (temp_aid.equalsIgnoreCase(aid))
				    {
				        // clear out the key if exists
				        if (temp_status.equalsIgnoreCase("OK"))
				            {
				            // Only an OK status clears; the status and description entries are
				            // removed together, keyed by the aid as it appears in the response.
				            if(STATUS_TABLE.containsKey(temp_aid))
				            {
				                STATUS_TABLE.remove(temp_aid);
				                DESCRIPTION_TABLE.remove(temp_aid);
				            }
				            }
				            
				        // Always set the current status
				        currentData.setSTATUS(temp_status);
				        
				        if (line.hasMoreTokens())
				            {
				                // The description is read only when a fourth token exists; without
				                // it DESC keeps whatever was set before.
				                String strDesc = line.nextToken();
				                currentData.setDESC(strDesc);
				                
				                // if removed set status and description in manager                             
				                if (temp_status.equalsIgnoreCase("RMVD"))
				                    {
				                        // A removed unit keeps its status and description in the
				                        // shared tables until a later OK reply for the same aid
				                        // clears them.
				                        STATUS_TABLE.put(temp_aid, temp_status);
				                        DESCRIPTION_TABLE.put(temp_aid, strDesc);
				                    }
				            }
				        if (line.hasMoreTokens())
				                {
				                    String hwpart = line.nextToken(); 
				                    // The hardware part goes into the shared table for every
				                    // status, not only for RMVD.
				                    HW_PART_TABLE.put(temp_aid, hwpart);
				                    currentData.setHW_PART(hwpart);
				                }
				        if (line.hasMoreTokens())
				                {
				                    currentData.setHW_REV(line.nextToken());
				                }
				        
				        if (line.hasMoreTokens())
				                    currentData.setSERIAL(line.nextToken());
				        
				        // The line right after the status line is consumed here as the dates line;
				        // its fields are applied only if its first token matches the aid, and the
				        // outer loop does not re-examine it.
				        line = new ResponseData(rsp.getLine(), ":,");
				        if ((line.nextToken()).equalsIgnoreCase(aid))
				        {
				        	// The service date is taken from the second token; service time,
				        	// manufacture date and user data follow only while tokens remain, and
				        	// only user data is unescaped.
				        	currentData.setSVCDAT(line.nextToken());               
				            if (line.hasMoreTokens())
				            {
				        	currentData.setSVCTIM(line.nextToken());               
				            }
				            if (line.hasMoreTokens()) 
				            {
				        	currentData.setMANDAT(line.nextToken());               
				            }
				            if (line.hasMoreTokens()) 
				            {
				        	currentData.setUSERDAT(utils.removeEscape(line.nextToken()));               
				            }
				        }
				        
				        // Counts stored revision rows and caps them at six.
				        int i = 0;
				        // Six-slot revision arrays; rows beyond the sixth match are not stored
				        // here.
				        String[] cnts = new String[6];
				        String[] revstrs = new String[6];
				        
				        // Init the data arrays
				        for(int j = 0; j < cnts.length; j++)
				        {
				            cnts[j] = null;
				            revstrs[j] = null;
				        }
				        
			            // Reads the rest of the response until six matching rows are stored.
			            // Non-matching lines are consumed without counting, so with ten lines left
			            // and six matches among the first eight, the last two go back to the outer
			            // loop.
			            while(rsp.hasMoreLines() && i < 6)
				        {
			                line = new ResponseData(rsp.getLine(), ":,");
					        if ((line.nextToken()).equalsIgnoreCase(aid))
					        {
					        	// The second token of a revision row goes into cnts and the third,
					        	// unescaped, into revstrs at the same position; for example aid,
					        	// 2, TEXT stores cnts[0]="2" and revstrs[0]="TEXT".
					        	String temp = line.nextToken();
					                cnts[i] = temp;
					                revstrs[i] = utils.removeEscape(line.nextToken());
					                i++;
					    			isRevisionExists = true;
					        }

				        }
			            
			            if(isRevisionExists)
			            {
			            	// Revision data goes to the router's connection info, not to
			            	// CommonData, under keys with the aid appended; when no revision row
			            	// was seen nothing is written there.
			            	pdRouter.getConnectionInfo().setStringArray("PLDVersionCount"+aid, cnts);
			            	pdRouter.getConnectionInfo().setStringArray("PLDModuleRevison"+aid, revstrs);
			            }
				        
		    }
	        }	
		}	

    /**
     * Skips four tokens after the aid and stores the fifth to seventh as software part, software
     * revision and adapter. For example aid, a, b, c, d, P, R, X gives SW_PART=P, SW_REV=R and
     * ADAPTER=X. parseRtrv_Prmtr_OutE12048 reads the revision and part back to decide whether to
     * parse frame-coding fields.
     */
    public void parseRtrv_Inv(IStringMessage arspmsg)
        {
        ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
        while(lrsp.hasMoreLines())
        {
          ResponseData lline = new ResponseData(lrsp.getLine(),":,");
          if ((lline.nextToken()).equalsIgnoreCase(aid))
            {
              lline.nextToken();
              lline.nextToken();
              lline.nextToken();
              lline.nextToken();
              currentData.setSW_PART(lline.nextToken());
              currentData.setSW_REV(lline.nextToken());
              currentData.setADAPTER(lline.nextToken());
            }
        }
        }

    /**
     * Stores the whole raw line, not its tokens, as the LED value; the tokenizer is used only to
     * test the aid. Each matching line is passed to setLED in order, so the last one is applied
     * last.
     */
    public void parseRtrv_Led(IStringMessage arspmsg)
        {
        ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
        while(lrsp.hasMoreLines())
        {
          String line = lrsp.getLine();
          ResponseData lline = new ResponseData(line,":,");
          if ((lline.nextToken()).equalsIgnoreCase(aid))
            currentData.setLED(line);
        }
        }
    
    /**
     * Unlike parseRtrv_Led there is no aid filter: every raw line is passed on together with its
     * own first token, so one response fills LED data for all cards.
     */
    public void parseRtrv_LedAll(IStringMessage arspmsg)
    {
	ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
	while(lrsp.hasMoreLines())
	{
	  String line = lrsp.getLine();
	  ResponseData lline = new ResponseData(line,":,");
	  String aidVal=lline.nextToken();
	  currentData.setCARDLEDS(line, aidVal);
	}
    }

    /**
     * The second and third tokens of a matching line become FREQA and FREQB.
     */
    public void parseRtrv_Data_Freq(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        
        while(rsp.hasMoreLines())
        {
	        ResponseData line = new ResponseData(rsp.getLine(), ":,");
			if ((line.nextToken()).equalsIgnoreCase(aid))
			    {
			        currentData.setFREQA(line.nextToken());   
			        currentData.setFREQB(line.nextToken());   
			    }
	    }
    }

    /**
     * Builds 100-slot per-satellite arrays indexed by the numeric SV token, plus the PPSSIGMA and
     * T3SIGMA values from lines that carry them. On a normal line aid, channel, sv, snr, status,
     * the channel token is read and not stored; for example aid, 1, 12, 45, TRK sets svs[12]="12",
     * snrs[12]="45" and statuses[12]="TRK". Every array and both sigma values are stored at the
     * end, so unmatched slots and missing sigmas are stored as null.
     */
    public void parseRtrv_Data_GPS(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        Integer channel = null;
        String[] svs = new String[100];
        String[] snrs = new String[100];
        String[] statuses = new String[100];
        String ppSigma = null;
        String t3Sigma = null;
        
        // Init the data arrays
        for(int i = 0; i < svs.length; i++)
        {
            svs[i] = null;
            snrs[i] = null;
            statuses[i] = null;
        }
        
        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	       
            if ((line.nextToken()).equalsIgnoreCase(aid))
            {
                // For a normal line the second token is the channel and is not stored; for a sigma
                // line it holds the PPSSIGMA or T3SIGMA label.
                String chan = line.nextToken();
            	// On a sigma line the value token is consumed first, so the sv, snr and status
            	// reads below start from the token after that value.
            	if ( chan.startsWith("PPSSIGMA") || chan.startsWith("T3SIGMA"))
                {
                	if ( chan.startsWith("PPSSIGMA"))
                		ppSigma=line.nextToken();
                	else
                		t3Sigma=line.nextToken();
                }
                	
			    // The SV token serves as both stored value and slot number.
			    String sv = line.nextToken();
			    String snr = line.nextToken();
			    String status = line.nextToken();
			    
			    try
			    {
			        channel = new Integer(sv);
			     	int index = channel.intValue();
			        // An SV number must fall from 0 to 99 to have a slot in these arrays.
			        svs[index] = sv;
			        snrs[index] = snr;
			        statuses[index] = status;
			     }
			     // Should not happen, but can if SV data does not fit expected integer index 
			     catch (NumberFormatException nfe){}
			}
	    }
        currentData.setSV(svs);
        currentData.setSNR(snrs);
        currentData.setGPSSTATUS(statuses);
        currentData.setGPSPPSSigma(ppSigma);
        currentData.setGPST3Sigma(t3Sigma);
    }
    
    /**
     * Same slot scheme as parseRtrv_Data_GPS without the sigma handling: the token after the aid
     * is always skipped, and the next three tokens are SV, SNR and status stored at the numeric SV
     * slot (0–99). Only these three arrays are stored; non-numeric SV tokens are dropped silently.
     */
    public void parseRtrv_Data_GPS_MonConfig(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        Integer channel = null;
        String[] svs = new String[100];
        String[] snrs = new String[100];
        String[] statuses = new String[100];
        
        // Init the data arrays
        for(int i = 0; i < svs.length; i++)
        {
            svs[i] = null;
            snrs[i] = null;
            statuses[i] = null;
        }
        
        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	       
            if ((line.nextToken()).equalsIgnoreCase(aid))
            {
        	    line.nextToken();
			    String sv = line.nextToken();
			    String snr = line.nextToken();
			    String status = line.nextToken();
			    
			    try
			    {
			        channel = new Integer(sv);
			     	int index = channel.intValue();
			        svs[index] = sv;
			        snrs[index] = snr;
			        statuses[index] = status;
			     }
			     // Should not happen, but can if SV data does not fit expected integer index 
			     catch (NumberFormatException nfe){}
			}
	    }
        currentData.setSV(svs);
        currentData.setSNR(snrs);
        currentData.setGPSSTATUS(statuses);
    }
    
    /**
     * Indexes four 100-slot arrays by the numeric PN token after skipping the token that follows
     * the aid. A matching line aid, x, 7, H, AZ, EL puts H, AZ and EL in slot 7 of the health,
     * azimuth and elevation arrays, which are the three passed to CommonData. The PN number must
     * fall from 0 to 99; non-numeric values are dropped without logging.
     */
    public void parseRtrv_Data_GPS_Avail(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        Integer channel = null;
        String[] pns = new String[100];
        String[] healths = new String[100];
        String[] azimuths = new String[100];
        String[] elevations = new String[100];
        
        // Init the data arrays
        for(int i = 0; i < healths.length; i++)
        {
            pns[i] = null;
            healths[i] = null;
            azimuths[i] = null;
            elevations[i] = null;
        }
        
        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	       
            if ((line.nextToken()).equalsIgnoreCase(aid))
            {
        	    line.nextToken();
			    String pn = line.nextToken();
			    String health = line.nextToken();
			    String azimuth = line.nextToken();
			    String elevation = line.nextToken();
			    
			    try
			    {
			        channel = new Integer(pn);
			     	int index = channel.intValue();
			        pns[index] = pn;
			        healths[index] = health;
			        azimuths[index] = azimuth;
			        elevations[index] = elevation;
			     }
			     // Should not happen, but can if SV data does not fit expected integer index 
			     catch (NumberFormatException nfe){}
			}
	    }
        currentData.setHEALTH(healths);
        currentData.setAZIMUTH(azimuths);
        currentData.setELEVATION(elevations);
    }

    /**
     * Handles two line layouts chosen by the token after the aid. When it names a single fault
     * type (AIS, BPV, CRC, LOS or OOF, in any case), the next two tokens are that type's error and
     * clear values; for example aid, CRC, 3, 1 sets CRCERR=3 and CRCCLR=1. Any other value is
     * taken as the LOS error itself, and the next nine tokens fill the remaining error and clear
     * values in a fixed order.
     */
    public void parseRtrv_Data_Input(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            if ((line.nextToken()).equalsIgnoreCase(aid))
				    {
				        
				        String fault = line.nextToken();
				        
				        if(fault.equalsIgnoreCase("AIS"))
				        {
				            currentData.setAISERR(line.nextToken());
				            currentData.setAISCLR(line.nextToken());
				        }
				        else if(fault.equalsIgnoreCase("BPV"))
				        {
				            currentData.setBPVERR(line.nextToken());
				            currentData.setBPVCLR(line.nextToken());
				        }
				        else if(fault.equalsIgnoreCase("CRC"))
				        {
				            currentData.setCRCERR(line.nextToken());
				            currentData.setCRCCLR(line.nextToken());
				        }
				        else if(fault.equalsIgnoreCase("LOS"))
				        {
				            currentData.setLOSERR(line.nextToken());
				            currentData.setLOSCLR(line.nextToken());
				        }
				        else if(fault.equalsIgnoreCase("OOF"))
				        {
				            currentData.setOOFERR(line.nextToken());
				            currentData.setOOFCLR(line.nextToken());
				        }
				        else
				        {
				            // In this combined layout the order is LOS, AIS, OOF, BPV, CRC, which
				            // differs from the order of the single-type checks above.
				            currentData.setLOSERR(fault);
				            currentData.setLOSCLR(line.nextToken());
				            currentData.setAISERR(line.nextToken());
				            currentData.setAISCLR(line.nextToken());
				            currentData.setOOFERR(line.nextToken());
				            currentData.setOOFCLR(line.nextToken());
				            currentData.setBPVERR(line.nextToken());
				            currentData.setBPVCLR(line.nextToken());
				            currentData.setCRCERR(line.nextToken());
				            currentData.setCRCCLR(line.nextToken());
				        }
				    }
			    }
		}
    
	/**
	 * Takes the aid from a fixed-width prefix rather than from a token: characters 0–4 are the
	 * aid, character 5 is skipped, and the rest is split on commas only, so colons inside values
	 * stay intact. Each line must be at least six characters long. The eight comma fields go to
	 * LAT, LON, HGT, CurrentPDOP, GPSMODE, AVG, POSEL and TIMEL in that order.
	 */
	public void parseRtrv_GPS_Pos(IStringMessage rspmsg)
	{	
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	            String dataline = rsp.getLine();
				 // Five characters are compared with the whole aid, so only a five-character aid
				 // can match here.
				 String laid = dataline.substring(0,5);           
				 ResponseData line = new ResponseData(dataline.substring(6), ",");
				
					 
				 if (laid.equalsIgnoreCase(aid))
						{
					 	currentData.setLAT(line.nextToken());               
					 	currentData.setLON(line.nextToken());               
					 	currentData.setHGT(line.nextToken());               
					 	currentData.setCurrentPDOP(line.nextToken());               
					 	currentData.setGPSMODE(line.nextToken());               
					 	currentData.setAVG(line.nextToken());               
					 	currentData.setPOSEL(line.nextToken());               
					 	currentData.setTIMEL(line.nextToken());               
					 		
						}
	        }
	
	}
    
    /**
     * No aid filter: the first three tokens of every line overwrite REFPORT, SWTMODE and SELMODE,
     * so with several lines the last one is applied last.
     */
    public void parseRtrv_Input_Ref(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    currentData.setREFPORT(line.nextToken());
			    currentData.setSWTMODE(line.nextToken());
			    currentData.setSELMODE(line.nextToken());
	        }
		}

    
    /**
     * Handles two kinds of lines. An exact aid match sets the unit's own name. A line whose first
     * five characters match the aid and whose own aid is exactly eight characters long is a
     * per-port name: characters 6–7 are a 1-based port number, so a port of 03 is written to
     * names[2]. The names array is read back from CommonData and created with 20 empty strings
     * only when it is null, so names from earlier calls are kept and updated.
     */
    public void parseRtrv_Name(IStringMessage rspmsg)
	{
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		    String laid = line.nextToken();
            if (laid.equalsIgnoreCase(aid))
			{
		        currentData.setNAME(line.nextToken());
			}
            else if ((laid.substring(0, 5)).equalsIgnoreCase(aid))
            {
                String[] names = currentData.getNAMES();
                if (names == null)
                {
                    names = new String[20];
                    // clear the current values
                    for (int j = 0; j < names.length; j++)
                    {
                        names[j] = "";
                    }
                }
                // store the name
                if(laid.length() == 8)
                {
                	try
                    {
                        Integer tindex = new Integer(laid.substring(6,8));
                        // The port number is 1-based and must fall from 1 to 20 to fit the 20-slot
                        // array.
                        int index = tindex.intValue() - 1;
                        names[index] = line.nextToken();
                        // The whole array is stored again after every port name, including the
                        // ones from earlier calls.
                        currentData.setNAMES(names);
                    }
                    catch ( NumberFormatException nfe )
                    {
                        // A non-numeric port number logs a BadPort warning with the line's aid and
                        // the raw message; that name is dropped and parsing continues.
                        DCILog.warning( "ParseTL1Rtrv::parseRtrv_Name", "BadPort", laid, null, null, aid );
                        DCILog.debug( rspmsg.getObjectAsString() );
                    }
                }
            }
        }
	}

    /**
     * Parses the system name from a RTRV-NAME output command response.
     * 
     * @param rspmsg
     *            the response message for the command
     * 
     */
    public void parseRtrv_SystemName(IStringMessage rspmsg)
        {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        while (rsp.hasMoreLines())
            {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            String laid = line.nextToken();
            // Uses the same exact-match test as the first branch of parseRtrv_Name but writes the
            // second token to SYSTEMNAME.
            if (laid.equalsIgnoreCase(aid))
                {
                currentData.setSYSTEMNAME(line.nextToken());
                }
            }
        }

    /**
     * For a matching line the token after the aid is skipped and the next two tokens become the
     * AIS error and clear counts (AERRCNT, ACLRCNT). Lines for other aids are ignored, and a later
     * matching line is applied after an earlier one.
     */
    public void parseRtrv_Prmtr_AIS(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				    line.nextToken();
				    currentData.setAERRCNT(line.nextToken());
				    currentData.setACLRCNT(line.nextToken());
				}
	        }
		}

    	/**
    	 * Same layout as parseRtrv_Prmtr_AIS: after the aid one token is skipped and the next two
    	 * go to BERRCNT and BCLRCNT.
    	 */
    	public void parseRtrv_Prmtr_BPV(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				    line.nextToken();
				    currentData.setBERRCNT(line.nextToken());
				    currentData.setBCLRCNT(line.nextToken());
				}
	        }
		}

    	/**
    	 * Same layout as parseRtrv_Prmtr_AIS, writing the third and fourth tokens to CERRCNT and
    	 * CCLRCNT.
    	 */
    	public void parseRtrv_Prmtr_CRC(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				        line.nextToken();
				    currentData.setCERRCNT(line.nextToken());
				    currentData.setCCLRCNT(line.nextToken());
				}
	        }
		}
    
    	/**
    	 * Same layout as parseRtrv_Prmtr_AIS, writing the third and fourth tokens to LERRCNT and
    	 * LCLRCNT.
    	 */
    	public void parseRtrv_Prmtr_LOS(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				        line.nextToken();
				    currentData.setLERRCNT(line.nextToken());
				    currentData.setLCLRCNT(line.nextToken());
				}
	        }
		}
    
    	/**
    	 * Same layout as parseRtrv_Prmtr_AIS, writing the third and fourth tokens to OERRCNT and
    	 * OCLRCNT.
    	 */
    	public void parseRtrv_Prmtr_OOF(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				        line.nextToken();
				    currentData.setOERRCNT(line.nextToken());
				    currentData.setOCLRCNT(line.nextToken());
				}
	        }
		}
    
    	/**
    	 * Uses the same slot scheme as parseRtrv_Alm for alarm parameters. Each matching line is
    	 * alarm number, level, start delay and clear delay, stored in 32-slot arrays at the alarm
    	 * number. For example aid, 7, MJ, 10, 20 sets levels[7]=MJ, startdelays[7]=10 and
    	 * cleardelays[7]=20. The alarm number must parse to 0–31. A non-numeric number is logged
    	 * as BadAlarm and skipped. Slots without a row stay null and are stored as null.
    	 */
    	public void parseRtrv_Prmtr_Alarm(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        Integer alarmnum = null;
	        String[] levels = new String[32];
	        String[] startdelays = new String[32];
	        String[] cleardelays = new String[32];
	        
	        // Need to init
	        for(int i = 0; i < levels.length; i++)
	        {
	            levels[i] = null;
	            startdelays[i] = null;
	            cleardelays[i] = null;
	        }
	             
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
                    String anum = line.nextToken();
					String level = line.nextToken();
					String startdelay = line.nextToken();
					String cleardelay = line.nextToken();
					try
					{
					    alarmnum = new Integer(anum);
					    int index = alarmnum.intValue();
					    levels[index] = level;
					    startdelays[index] = startdelay;
					    cleardelays[index] = cleardelay;    
					}
					// Should not happen, but can if alarm type does not fit expected integer index 
				    catch (NumberFormatException nfe)
				    {
			        	DCILog.warning( "ParseTL1Rtrv::parseRtrv_Prmtr_Alarm", "BadAlarm", anum, null, null, aid );
						DCILog.debug( rspmsg.getObjectAsString() );
				    }
				}
	        }
	            
			currentData.setALEVEL(levels);
			currentData.setSTARTDELAY(startdelays);
			currentData.setCLEARDELAY(cleardelays);
		}
    
    	/**
    	 * Five positional values after the aid go to INPSTATE, INPRI, INPQL, INMODE and INZS;
    	 * parseRtrv_Prmtr_Input uses a longer layout where INZS is the sixth value.
    	 */
    	public void parseRtrv_Prmtr_CCInp(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				    currentData.setINPSTATE(line.nextToken());
				    currentData.setINPRI(line.nextToken());
				    currentData.setINPQL(line.nextToken());
				    currentData.setINMODE(line.nextToken());
				    currentData.setINZS(line.nextToken());
				}
	        }
		}
    	

    	/**
    	 * Card-level reply: the header line matches only the first five characters of the aid and
    	 * carries mode, level and bypass. The three lines directly after it are consumed, without
    	 * an aid check, as the physical-state, duty and component lists. Each list line drops its
    	 * first token and fills a 20-slot array from index 0 in token order, so a list holds at
    	 * most 20 values and unused slots stay null.
    	 */
    	public void parseRtrv_Prmtr_CCOut(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        // Response is at the card-level
		        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
				    currentData.setCCMODE(line.nextToken());
				    currentData.setCCLEVEL(line.nextToken());
				    currentData.setCCBYPASS(line.nextToken());
				    
				    // Store the output metallics and their physical states
				    // These are held in 3 lists
				    
				    // Device physical state list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] pstates = new String[20];
				    line.nextToken();
				    // index starts at -1 and is incremented before each store, so the first value
				    // lands at 0; it stays -1 for a list line that has only its label.
				    int index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        pstates[index] = line.nextToken();
				    }
				    currentData.setCCPSTATE(pstates);
				    
				    // Device duty list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] duties = new String[20];				    				    
				    line.nextToken();
				    index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        duties[index] = line.nextToken();
				    }
				    currentData.setDUTY(duties);
				    
				    // Device component list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] pcomps = new String[20];				    				    
				    line.nextToken();
				    index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        pcomps[index] = line.nextToken();
				    }
				    currentData.setPCOMP(pcomps);
				}
	        }
		} 
    
    	/**
    	 * Stores eight positional values, then an optional labelled pair in which the label token
    	 * is skipped and the next token is the frequency timeout. When those tokens are absent,
    	 * the NoSuchElementException caught here ends this line after a console message; the eight
    	 * values above have already been stored.
    	 */
    	public void parseRtrv_Prmtr_Clk(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid))
				{
				    currentData.setWARMUP(line.nextToken());
				    currentData.setMINTAU(line.nextToken());
				    currentData.setMAXTAU(line.nextToken());
				    currentData.setCLKAR(line.nextToken());
				    currentData.setINPSWT(line.nextToken());
				    currentData.setINPSEL(line.nextToken());
				    currentData.setMinTauLimit(line.nextToken());
				    currentData.setMaxTauLimit(line.nextToken());
				    try {
				    	line.nextToken(); // Skip the frequency time out label
				    	String freqTimeOut=line.nextToken();
				    		currentData.setFrequencyTimeOut(freqTimeOut);
				    }
				    catch(NoSuchElementException ne){System.out.println("Frequency time out not supported");}
				}
	        }
		}    

    	/**
    	 * Card-level header with mode, level, bypass and fault mode. The next line is read as the
    	 * physical-state list without checking for more lines, and a squelch list line is read
    	 * only if one remains. The squelch array is stored even when no line was left, as 20
    	 * nulls. Both list lines drop their first token and hold at most 20 values.
    	 */
    	public void parseRtrv_Prmtr_ClkOut(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        // Response is at the card-level
		        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
				    currentData.setCLKMODE(line.nextToken());
				    currentData.setCLKLEVEL(line.nextToken());
				    currentData.setCLKBYPASS(line.nextToken());
				    currentData.setFLTMODE(line.nextToken());
				    
				    // Store the output metallics and their physical states
				    // These are held in 2 lists
				    
				    // Device physical state list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] pstates = new String[20];
				    line.nextToken();
				    int index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        pstates[index] = line.nextToken();
				    }
				    currentData.setCLKPSTATE(pstates);
				    
				    // Device squelch list
				    String[] squelches = new String[20];
				    if(rsp.hasMoreLines())
				    {
					    line = new ResponseData(rsp.getLine(), ":,");				    
					    line.nextToken();
					    index = -1;
					    while (line.hasMoreTokens())
					    {
					        index++;
					        squelches[index] = line.nextToken();
					    }
				    }
				    currentData.setSQUELCH(squelches);
				}
	        }
		}
    
    	/**
    	 * Card-level header with mode, bypass and ZS, followed by CRC, SSM and SSM bit only when
    	 * CommonUtils.isFrameCodingEnabled accepts the software revision and part already held in
    	 * CommonData, so the result depends on values stored earlier, for example by
    	 * parseRtrv_Inv. After the header come a signal list, a physical-state list and an
    	 * optional squelch list, each dropping its first token and holding up to 20 values.
    	 */
    	public void parseRtrv_Prmtr_OutE12048(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        // Response is at the card-level
		        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
				    currentData.setE12048MODE(line.nextToken());
				    currentData.setE12048BYPASS(line.nextToken());
				    currentData.setE12048ZS(line.nextToken());
				    // When frame coding is not enabled, any extra tokens on the header line are
				    // left unread and the three frame-coding setters are not called.
				    if (CommonUtils.isFrameCodingEnabled(currentData.getSW_REV(), currentData.getSW_PART()) == true)
					{
						currentData.setE12048CRC(line.nextToken());
					    currentData.setE12048SSM(line.nextToken());
					    currentData.setE12048SSMBIT(line.nextToken());
					}

				    // Store the output signals and their physical states
				    // These are held in 3 lists
				    
				    // Device signal list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] signals = new String[20];
				    line.nextToken();
				    int index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        signals[index] = line.nextToken();
				    }
				    currentData.setSIGNAL(signals);
				    
				    // Device physical state list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] pstates = new String[20];
				    line.nextToken();
				    index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        pstates[index] = line.nextToken();
				    }
				    currentData.setE12048PSTATE(pstates);
				    
				    // Device squelch list
				    String[] squelches = new String[20];
				    if(rsp.hasMoreLines())
				    {
					    line = new ResponseData(rsp.getLine(), ":,");				    
					    line.nextToken();
					    index = -1;
					    while (line.hasMoreTokens())
					    {
					        index++;
					        squelches[index] = line.nextToken();
					    }
				    }
				    currentData.setSQUELCH(squelches);
				}
	        }
		}
    /**
     * Stores the second token of the matching line as E12048SSMOVERRIDE; lines for other aids are
     * ignored.
     */
    public void parseRtrv_out_pql(IStringMessage rspmsg){
            ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
            
            while(rsp.hasMoreLines())
            {            
                ResponseData line = new ResponseData(rsp.getLine(), ":,");
                String cardId=line.nextToken();
               
                if (cardId.equalsIgnoreCase(aid))
                {
                  String data =line.nextToken();
                  currentData.setE12048SSMOVERRIDE(data);
                }
            }
    }
    
    	/**
    	 * Fills six-slot comm arrays by port name rather than by line order: COML goes to 0, COMA
    	 * to 1, COMB to 2, TELNET to 3 and TL1 to 4. Arrays already held in CommonData are reused
    	 * and only null ones are created, so ports missing from this response keep their earlier
    	 * values. After the name, each line gives baud, echo, EOL, mode and timeout.
    	 */
    	public void parseRtrv_Prmtr_Comm(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	    	String[] aids = currentData.getCOMMAID();
	    	String[] bauds = currentData.getBAUD();
	    	String[] echos = currentData.getECHO();
	    	String[] eols = currentData.getEOL();
	    	String[] modes = currentData.getCOMMMODE();
	    	String[] touts = currentData.getTOUT();
	    	
			if (aids == null)
			{
				aids = new String[6];
			}
			if (bauds == null)
			{
				bauds = new String[6];
			}
			if (echos == null)
			{
				echos = new String[6];
			}
			if (eols == null)
			{
				eols = new String[6];
			}
			if (modes == null)
			{
				modes = new String[6];
			}
			if (touts == null)
			{
				touts = new String[6];
			}
			// Declared outside the loop, so it keeps the previous line's slot from one line to the
			// next; it starts at 0.
			int index = 0;
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	        	// This local aid hides the instance field, so there is no filtering by the
	        	// instance aid here; every line is taken as a comm port.
	        	String aid = line.nextToken();
	        	if ( aid.equalsIgnoreCase("COML") )  index = 0;
	        	else if ( aid.equalsIgnoreCase("COMA") )  index = 1;
	        	else if ( aid.equalsIgnoreCase("COMB") )  index = 2;
	        	else if ( aid.equalsIgnoreCase("TELNET") )  index = 3;
	        	else if ( aid.equalsIgnoreCase("TL1") )  index = 4;
	        	else
	        	{
	        		// An unknown port name is logged but still written, at whatever slot the
	        		// previous line selected (0 before any known name).
	        		DCILog.warning( "ParseTL1Rtrv::parseRtrv_Prmtr_Comm", "BadTL1CommandAid", "RTRV-PRMTR-COMM", aid, null, aid );
	        		DCILog.debug( rspmsg.getObjectAsString() );			        		
	        	}
	        	aids[index] = aid;
	        	bauds[index] = line.nextToken();
	        	echos[index] = line.nextToken();
	        	eols[index] = line.nextToken();
	        	modes[index] = line.nextToken();
	        	touts[index] = line.nextToken();
	        }
	        currentData.setCOMMAID(aids);
	        currentData.setBAUD(bauds);
	        currentData.setECHO(echos);
	        currentData.setEOL(eols);
	        currentData.setCOMMMODE(modes);
	        currentData.setTOUT(touts);
		}
    
    	/**
    	 * Card-level match on the first five characters of the aid; the second token becomes
    	 * ELEVTIME.
    	 */
    	public void parseRtrv_Prmtr_Eltime(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
				    currentData.setELEVTIME(line.nextToken());
				}
	        }
		}
    
    	/**
    	 * After the aid one token is skipped, then six values go to FAE, FAC, FBE, FBC, FATAU and
    	 * FBTAU in that order.
    	 */
    	public void parseRtrv_Prmtr_Freq(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid))
				{
			        line.nextToken();
			        currentData.setFAE(line.nextToken());
			        currentData.setFAC(line.nextToken());
			        currentData.setFBE(line.nextToken());
			        currentData.setFBC(line.nextToken());
			        currentData.setFATAU(line.nextToken());
			        currentData.setFBTAU(line.nextToken());
		        }
	        }
		}
    
    	/**
    	 * Six positional values after the aid go to GPSPRI, GPSPQL, SIGMA, POSELPrm, TIMELPrm and
    	 * PDOP.
    	 */
    	public void parseRtrv_Prmtr_GPS(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid))
				{
			    	currentData.setGPSPRI(line.nextToken());
			        currentData.setGPSPQL(line.nextToken());
			        currentData.setSIGMA(line.nextToken());
			        currentData.setPOSELPrm(line.nextToken());
			        currentData.setTIMELPrm(line.nextToken());
			        currentData.setPDOP(line.nextToken());
			    }
	        }
		}
    
    	/**
    	 * Ten positional values after the aid. The first four match parseRtrv_Prmtr_CCInp, but SSM
    	 * comes fifth, so INZS is the sixth value here and is followed by INCRC, GAIN, CSFLT and
    	 * INBIT.
    	 */
    	public void parseRtrv_Prmtr_Input(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid))
				{
			        currentData.setINPSTATE(line.nextToken());
			        currentData.setINPRI(line.nextToken());
			        currentData.setINPQL(line.nextToken());
			        currentData.setINMODE(line.nextToken());
			        currentData.setSSM(line.nextToken());
			        currentData.setINZS(line.nextToken());
			        currentData.setINCRC(line.nextToken());
			        currentData.setGAIN(line.nextToken());
			        currentData.setCSFLT(line.nextToken());
			        currentData.setINBIT(line.nextToken());
		        }
	        }
		}
    

	    /**
	     * No aid filter. If the first token starts with S or contains IMC, it is taken as a label
	     * and the address is the next token; otherwise the first token is the address itself.
	     * Mask, gateway and MAC follow in either case. Every line overwrites the same four fields.
	     */
	    public void parseRtrv_Prmtr_Ip(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    String strCheck=line.nextToken();
			    
			    if (strCheck.startsWith("S") || strCheck.indexOf("IMC")!=-1){  
			    	currentData.setADDRESS(line.nextToken()); 
			    }
			    else{
			    	currentData.setADDRESS(strCheck);
			    }
			    currentData.setMASK(line.nextToken());           
			    currentData.setGATEWAY(line.nextToken());                       
			    currentData.setMAC(line.nextToken());       
	        }
		}
       /**
        * Reads only the first line; its first two tokens are the TL1 and SNMP time values. There
        * is no aid token and no hasMoreLines check.
        */
       public void parseRtrv_Prmtr_KeepAlive(IStringMessage rspmsg)
        {
            ResponseData rsp = new ResponseData(rspmsg.getString("Data"));                       
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            currentData.setTL1_TIME(line.nextToken());               
            currentData.setSNMP_TIME(line.nextToken());            
        }    
    
    	/**
    	 * Reads a four-line block starting at the matching header. The header skips two tokens
    	 * after the aid; each of the next three lines is consumed without an aid check and skips
    	 * three tokens. Every line then gives five values for the T10, T100, T1K, T10K and T100K
    	 * setters of its group: EL1, EL2, CL1 and CL2 in that order.
    	 */
    	public void parseRtrv_Prmtr_MTIE(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid))
				{
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setEL1T10(line.nextToken());
			        currentData.setEL1T100(line.nextToken());
			        currentData.setEL1T1K(line.nextToken());
			        currentData.setEL1T10K(line.nextToken());
			        currentData.setEL1T100K(line.nextToken());
			
			        // Continuation lines are the three lines right after the header and are not
			        // matched against the aid.
			        line = new ResponseData(rsp.getLine(), ":,");
			        line.nextToken();       
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setEL2T10(line.nextToken());
			        currentData.setEL2T100(line.nextToken());
			        currentData.setEL2T1K(line.nextToken());
			        currentData.setEL2T10K(line.nextToken());
			        currentData.setEL2T100K(line.nextToken());
			
			        line = new ResponseData(rsp.getLine(), ":,");
			        line.nextToken();       
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setCL1T10(line.nextToken());
			        currentData.setCL1T100(line.nextToken());
			        currentData.setCL1T1K(line.nextToken());
			        currentData.setCL1T10K(line.nextToken());
			        currentData.setCL1T100K(line.nextToken());
			
			        line = new ResponseData(rsp.getLine(), ":,");
			        line.nextToken();       
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setCL2T10(line.nextToken());
			        currentData.setCL2T100(line.nextToken());
			        currentData.setCL2T1K(line.nextToken());
			        currentData.setCL2T10K(line.nextToken());
			        currentData.setCL2T100K(line.nextToken());
		        }
	        }
		}

    
    	/**
    	 * Same four-line layout as parseRtrv_Prmtr_MTIE, but the header matches when its first
    	 * token starts with the aid. That test is case-sensitive, and longer identifiers beginning
    	 * with the aid also match.
    	 */
    	public void parseRtrv_Prmtr_MTIE_GPS(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).startsWith(aid))
				{
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setEL1T10(line.nextToken());
			        currentData.setEL1T100(line.nextToken());
			        currentData.setEL1T1K(line.nextToken());
			        currentData.setEL1T10K(line.nextToken());
			        currentData.setEL1T100K(line.nextToken());
			
			        line = new ResponseData(rsp.getLine(), ":,");
			        line.nextToken();       
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setEL2T10(line.nextToken());
			        currentData.setEL2T100(line.nextToken());
			        currentData.setEL2T1K(line.nextToken());
			        currentData.setEL2T10K(line.nextToken());
			        currentData.setEL2T100K(line.nextToken());
			
			        line = new ResponseData(rsp.getLine(), ":,");
			        line.nextToken();       
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setCL1T10(line.nextToken());
			        currentData.setCL1T100(line.nextToken());
			        currentData.setCL1T1K(line.nextToken());
			        currentData.setCL1T10K(line.nextToken());
			        currentData.setCL1T100K(line.nextToken());
			
			        line = new ResponseData(rsp.getLine(), ":,");
			        line.nextToken();       
			        line.nextToken();       
			        line.nextToken();       
			        currentData.setCL2T10(line.nextToken());
			        currentData.setCL2T100(line.nextToken());
			        currentData.setCL2T1K(line.nextToken());
			        currentData.setCL2T10K(line.nextToken());
			        currentData.setCL2T100K(line.nextToken());
		        }
	        }
		}
    
    	/**
    	 * Same layout as parseRtrv_Prmtr_Freq, but with a case-sensitive prefix match on the aid,
    	 * as in parseRtrv_Prmtr_MTIE_GPS.
    	 */
    	public void parseRtrv_Prmtr_Freq_GPS(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).startsWith(aid))
				{
			        line.nextToken();
			        currentData.setFAE(line.nextToken());
			        currentData.setFAC(line.nextToken());
			        currentData.setFBE(line.nextToken());
			        currentData.setFBC(line.nextToken());
			        currentData.setFATAU(line.nextToken());
			        currentData.setFBTAU(line.nextToken());
		        }
	        }
		}
    	
	    /**
	     * Reads up to three server lines split on commas only, then an optional fourth line that
	     * names the preferred server. A server line whose first field starts with PREFER carries
	     * the preferred value after its colon; that slot's address is blanked to an empty string,
	     * but mode and interval are still read from the same line. The fourth line, split on
	     * colons, gives the preferred value as its second token and replaces any earlier one. The
	     * preferred value is stored only when one was found.
	     */
	    public void parseRtrv_Prmtr_Ntp(IStringMessage rspmsg)
		{
        	String[] ips = new String[3];
	    	String[] modes = new String[3];
	    	String[] intervals = new String[3];
	    	String prefer = null;
	    	
	    	// Need to init
	    	for(int i = 0; i < ips.length; i++)
	    	{
	    	    ips[i] = null;
	    	    modes[i] = null;
	    	    intervals[i] = null;
	    	}
	    	
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		
			// first line
	        if ( rsp.hasMoreLines() )
			{
				ResponseData line = new ResponseData(rsp.getLine(), ",");
				if (line.hasMoreTokens())
				{
				    ips[0] = line.nextToken();
				
					// get the preferred server if any with the first line
					if (ips[0].startsWith("PREFER"))
					{
						// For a field PREFER:X, the first token PREFER is discarded and X becomes
						// the preferred value; text after a second colon is not included.
						StringTokenizer st = new StringTokenizer(ips[0], ":");
						st.nextToken();
						prefer = st.nextToken();
						ips[0] = "";
					}
				        // Mode and interval are the next two comma fields, even when the address
				        // was a PREFER marker.
				        modes[0] = line.nextToken();
				        intervals[0] = line.nextToken();
				  }
				}
			// second line
	        if ( rsp.hasMoreLines() )
			{
				ResponseData line = new ResponseData(rsp.getLine(), ",");
				if (line.hasMoreTokens())
				{
				    ips[1] = line.nextToken();
				
					// get the preferred server if any with the second line
					if (ips[1].startsWith("PREFER"))
					{
						StringTokenizer st = new StringTokenizer(ips[1], ":");
						st.nextToken();
						prefer = st.nextToken();
						ips[1] = "";
					}
				        modes[1] = line.nextToken();
				        intervals[1] = line.nextToken();
				}
			}
			// third line
	        if ( rsp.hasMoreLines() )
			{
				ResponseData line = new ResponseData(rsp.getLine(), ",");
				if (line.hasMoreTokens())
				{
				    ips[2] = line.nextToken();
				
					// get the preferred server if any with the third line
					if (ips[2].startsWith("PREFER"))
					{
						StringTokenizer st = new StringTokenizer(ips[2], ":");
						st.nextToken();
						prefer = st.nextToken();
						ips[2] = "";
					}
				        modes[2] = line.nextToken();
				        intervals[2] = line.nextToken();
				}
			}

			// fourth line (if exists) contains the preferred server
	        if ( rsp.hasMoreLines() )
			{
				ResponseData line = new ResponseData(rsp.getLine(), ":");
				if (line.hasMoreTokens())
				{
				    line.nextToken(); 
					prefer = line.nextToken();
				}
			}
				
	        // The three arrays are stored even when fewer lines arrived; missing slots stay null,
	        // and a PREFER slot holds an empty string.
	        currentData.setIP(ips);
	        currentData.setNTPMODE(modes);
	        currentData.setINTERVAL(intervals);
	        
	        if ( prefer != null )  currentData.setPrefer(prefer);
	        
		}
	    
	    /**
	     * No aid filter: the first token of every line goes to OMODE, so with several lines the
	     * last one is applied last.
	     */
	    public void parseRtrv_Prmtr_Opermode(IStringMessage rspmsg)
		{
        	
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            currentData.setOMODE(line.nextToken());
	        }
		}
	    
	    /**
	     * No aid filter: the first token of every line goes to TL1Format, so the last line is
	     * applied last.
	     */
	    public void parseRtrv_Prmtr_TL1Format(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            currentData.setTL1Format(line.nextToken());
	        }
		}

	    /**
	     * Card-level header with six values, then an optional physical-state line and an optional
	     * length line, each used only if its own first token also matches the card aid. The list
	     * arrays are stored after every matching header, so a header without list lines stores two
	     * arrays of 20 nulls. A list line that is present but has a different aid is consumed and
	     * its array stays empty.
	     */
	    public void parseRtrv_Prmtr_Output(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        int index = -1;
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
			
			        currentData.setOUTMODE(line.nextToken());
			        currentData.setOUTLEVEL(line.nextToken());
			        currentData.setOUTBYPASS(line.nextToken());
			        currentData.setOUTZS(line.nextToken());
			        currentData.setOUTCRC(line.nextToken());
			        currentData.setOUTBIT(line.nextToken());
			
			        // Store the output metallics and their physical states
			        // These are held in 2 lists
			
			        // Device physical state list

			        String[] pstates = new String[20];

			        if(rsp.hasMoreLines())
			        {
				        line = new ResponseData(rsp.getLine(), ":,");
				        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				        {
				        	// index is shared by both lists but reset to -1 before each, so both
				        	// fill from slot 0 and each holds at most 20 values.
				        	index = -1;
				            while (line.hasMoreTokens())
				            {
				                index++;
				                pstates[index] = line.nextToken();
				            }
				        }
				    }

			        // Device length list
			        String[] lens = new String[20];

			        if(rsp.hasMoreLines())
			        {
				        line = new ResponseData(rsp.getLine(), ":,");
				        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				        {
				        	index = -1;
				            while (line.hasMoreTokens())
				            {
				                index++;
				                lens[index] = line.nextToken();
				            }
				        }
					}
					currentData.setOUTPSTATE(pstates);
					currentData.setOUTLENGTH(lens);
		        }
	        }
		}
	    
	    /**
	     * Same list handling as parseRtrv_Prmtr_Output with a three-value header: OUTMODE,
	     * CLOCKCBYAPSS and FLTMODE. A header without the two list lines stores 20-null
	     * physical-state and length arrays.
	     */
	    public void parseRtrv_Prmtr_Output422(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        int index = -1;
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
			
			        currentData.setOUTMODE(line.nextToken());
			        currentData.setCLOCKCBYAPSS(line.nextToken());
			        currentData.setFLTMODE(line.nextToken());
			
			        // Store the output metallics and their physical states
			        // These are held in 2 lists
			
			        // Device physical state list

			        String[] pstates = new String[20];

			        if(rsp.hasMoreLines())
			        {
				        line = new ResponseData(rsp.getLine(), ":,");
				        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				        {
				        	index = -1;
				            while (line.hasMoreTokens())
				            {
				                index++;
				                pstates[index] = line.nextToken();
				            }
				        }
				    }

			        // Device length list
			        String[] lens = new String[20];

			        if(rsp.hasMoreLines())
			        {
				        line = new ResponseData(rsp.getLine(), ":,");
				        if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				        {
				        	index = -1;
				            while (line.hasMoreTokens())
				            {
				                index++;
				                lens[index] = line.nextToken();
				            }
				        }
					}
					currentData.setOUTPSTATE(pstates);
					currentData.setOUTLENGTH(lens);
		        }
	        }
		}
	    
	    
	    /**
	     * No aid filter: the first token of each line is skipped and the second goes to PBO_MODE.
	     */
	    public void parseRtrv_Prmtr_PBO(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            line.nextToken();
	            currentData.setPBO_MODE(line.nextToken());
	        }
	    }

	    /**
	     * No aid filter: the first two tokens of each line go to SNMPMODE and TRAP_FILTER.
	     */
	    public void parseRtrv_Prmtr_SNMP_Mode(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            currentData.setSNMPMODE(line.nextToken());
	            currentData.setTRAP_FILTER(line.nextToken());
	        }
	    }

	    /**
	     * Reads only the first line of Data and stores its first token as the SNMPv3 notification
	     * setting.
	     */
	    public void parseRtrv_Prmtr_SNMPV3_Notification(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        ResponseData line = new ResponseData(rsp.getLine(), ":,");
	        currentData.setSNMPV3_NOTIFICATION(line.nextToken());
	    }

	    /**
	     * Reads only the first line, skips its first token and stores the second as SNMP_ENGINEID.
	     */
	    public void parseRtrv_Prmtr_SNMP_EnginID(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        ResponseData line = new ResponseData(rsp.getLine(), ":,");
	        line.nextToken();
	        currentData.setSNMP_ENGINEID(line.nextToken());
	    }

	    /**
	     * Lists up to four community entries, skipping the one named public; that comparison is
	     * exact and case-sensitive. Because of the && short circuit, index is advanced only for
	     * names other than public, and entries beyond the fourth are dropped. Unused slots hold
	     * empty strings, not null. For example, the lines public,X then a,RO then b,RW give reads
	     * [a, b, "", ""] and levels [RO, RW, "", ""].
	     */
	    public void parseRtrv_Prmtr_SNMP_User(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        String[] reads = new String[4];
	        String[] levels = new String[4];
	        for(int i = 0; i < 4; i++)
	        {
	            reads[i] = "";
	            levels[i] = "";
	        }
	        int index = -1;
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String read = line.nextToken();
	            // The "public" community is not listed
	            if (!read.equals("public") && ++index < 4)
	            {
	                reads[index] = read;
	                levels[index] = line.nextToken();
	            }
	        }
	        currentData.setREAD_COMMUNITY(reads);
	        currentData.setSNMPLEVEL(levels);
	    }

	    /**
	     * Makes two passes over the same Data text: the first counts lines to size five arrays to
	     * exactly that count, and the second fills user names and levels in line order. The auth
	     * algorithm, auth key and privacy key arrays are never filled here and are stored as empty
	     * strings. No aid filter applies.
	     */
	    public void parseRtrv_Prmtr_SNMPV3_User(IStringMessage rspmsg)
	    {
	        int counter = 0;
	        // Count the lines first to size the arrays
	        ResponseData respToCount = new ResponseData(rspmsg.getString("Data"));
	        while(respToCount.hasMoreLines())
	        {
	            respToCount.getLine();
	            counter++;
	        }
	        String[] userNames = new String[counter];
	        String[] userLevels = new String[counter];
	        String[] authAlgos = new String[counter];
	        String[] authKeys = new String[counter];
	        String[] privKeys = new String[counter];
	        for(int i = 0; i < counter; i++)
	        {
	            userNames[i] = "";
	            userLevels[i] = "";
	            authAlgos[i] = "";
	            authKeys[i] = "";
	            privKeys[i] = "";
	        }
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        int index = -1;
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String userName = line.nextToken();
	            if (++index < counter)
	            {
	                userNames[index] = userName;
	                userLevels[index] = line.nextToken();
	            }
	        }
	        currentData.setSNMPV3_UserName(userNames);
	        currentData.setSNMPV3_UserLevel(userLevels);
	        currentData.setSNMPV3_AuthAlgo(authAlgos);
	        currentData.setSNMPV3_AuthKey(authKeys);
	        currentData.setSNMPV3_PrivKey(privKeys);
	    }

	    /**
	     * Each line's first token is a manager address stored in line order; the array holds four
	     * slots, so the response may carry at most four lines. Unused slots stay null.
	     */
	    public void parseRtrv_Prmtr_SNMP_Manager(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        String[] ips = new String[4];
	        for(int i = 0; i < ips.length; i++)
	        {
	            ips[i] = null;
	        }
	        int index = -1;
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            index++;
	            ips[index] = line.nextToken();
	        }
	        currentData.setIP_ADDRESS(ips);
	    }

	    /**
	     * Like parseRtrv_Prmtr_SNMP_Manager, with a second token per line for the user name; at
	     * most four lines fit, and unused slots of both arrays stay null.
	     */
	    public void parseRtrv_Prmtr_SNMPV3_Manager(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        String[] ips = new String[4];
	        String[] users = new String[4];
	        for(int i = 0; i < ips.length; i++)
	        {
	            ips[i] = null;
	            users[i] = null;
	        }
	        int index = -1;
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            index++;
	            ips[index] = line.nextToken();
	            users[index] = line.nextToken();
	        }
	        currentData.setSNMPV3_ManagerIP(ips);
	        currentData.setSNMPV3_ManagerName(users);
	    }

	    /**
	     * No aid filter: the first three tokens of every line go to PORT, REFCLKSRC and
	     * REFBYPASSCLOCK, so the last line is applied last.
	     */
	    public void parseRtrv_Ref(IStringMessage rspmsg)
	    {
	        rspmsg.getString("Date");
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            currentData.setPORT(line.nextToken());
	            currentData.setREFCLKSRC(line.nextToken());
	            currentData.setREFBYPASSCLOCK(line.nextToken());
	        }
	    }

	    /**
	     * Six positional values after the aid go to SCLKMSTAT, SCLKMODE, TAU, SCLKPQL, CLKOFFSET
	     * and CLKSIGMA.
	     */
	    public void parseRtrv_Status_Clk(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            if ((line.nextToken()).equalsIgnoreCase(aid))
	            {
	                currentData.setSCLKMSTAT(line.nextToken());
	                currentData.setSCLKMODE(line.nextToken());
	                currentData.setTAU(line.nextToken());
	                currentData.setSCLKPQL(line.nextToken());
	                currentData.setCLKOFFSET(line.nextToken());
	                currentData.setCLKSIGMA(line.nextToken());
	            }
	        }
	    }

	    /**
	     * Splits each line on "(" and looks for one whose first part starts with OFFSET; the
	     * second part, minus its last character, is the offset. For example, OFFSET(+05:30) yields
	     * the tokens OFFSET and +05:30), and +05:30 is stored. The value goes both to CommonData
	     * and to the router's connection info under DATE_OFFSET.
	     */
	    public void parseRtrv_Dat(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), "(");
	            if ((line.nextToken()).startsWith("OFFSET"))
	            {
	                String temp = line.nextToken();
	                // Drop the closing character
	                String offSet = temp.substring(0, temp.length() - 1);
	                currentData.setLocalOffset(offSet);
	                pdRouter.getConnectionInfo().setString("DATE_OFFSET", offSet);
	            }
	        }
	    }

	    /**
	     * Five positional values after an exact aid match go to SINMSTAT, SINPSTATE, PHA, PHB and
	     * SINPQL.
	     */
	    public void parseRtrv_Status_Input(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            if ((line.nextToken()).equalsIgnoreCase(aid))
	            {
	                currentData.setSINMSTAT(line.nextToken());
	                currentData.setSINPSTATE(line.nextToken());
	                currentData.setPHA(line.nextToken());
	                currentData.setPHB(line.nextToken());
	                currentData.setSINPQL(line.nextToken());
	            }
	        }
	    }

	    /**
	     * Same fields as parseRtrv_Status_Input, but only the first five characters of each line's
	     * aid are compared with the full instance aid, so every line's aid must be at least five
	     * characters long, and lines for any port of the module match.
	     */
	    public void parseRtrv_Status_Input_Module(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            String laidshort = laid.substring(0, 5);
	            if (laidshort.equalsIgnoreCase(aid))
	            {
	                currentData.setSINMSTAT(line.nextToken());
	                currentData.setSINPSTATE(line.nextToken());
	                currentData.setPHA(line.nextToken());
	                currentData.setPHB(line.nextToken());
	                currentData.setSINPQL(line.nextToken());
	            }
	        }
	    }

	    /**
	     * Matches each status line's first token against the server addresses held in CommonData
	     * and stores offset, delay and dispersion in the matching slot. The addresses come from
	     * the IP array, created as three nulls when absent, and that array must hold at most three
	     * entries because the result arrays have three slots. A line starting with SYS sets the
	     * system mode from its second token. Address matching is exact and case-sensitive, so
	     * status lines for unconfigured servers are dropped.
	     */
	    public void parseRtrv_Status_Ntp(IStringMessage rspmsg)
	    {
	        String[] ips = currentData.getIP();
	        if (ips == null)
	        {
	            ips = new String[3];
	            for(int i = 0; i < ips.length; i++)
	            {
	                ips[i] = null;
	            }
	        }
	        String[] offsets = new String[3];
	        String[] delays = new String[3];
	        String[] dispersions = new String[3];
	        for(int i = 0; i < ips.length; i++)
	        {
	            offsets[i] = null;
	            delays[i] = null;
	            dispersions[i] = null;
	        }
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            if (line.hasMoreTokens())
	            {
	                String ip = line.nextToken();
	                if (ip.startsWith("SYS"))
	                {
	                    currentData.setNTP_SYSMODE(line.nextToken());
	                }
	                // Match the status line to a configured server
	                for(int i = 0; i < ips.length; i++)
	                {
	                    // A blanked PREFER slot holds an empty string and matches only an empty
	                    // first token; a null slot never matches.
	                    if (ip != null && ip.equals(ips[i]))
	                    {
	                        offsets[i] = line.nextToken();
	                        delays[i] = line.nextToken();
	                        dispersions[i] = line.nextToken();
	                    }
	                }
	            }
	        }
	        currentData.setOFFSET(offsets);
	        currentData.setDELAY(delays);
	        currentData.setDISPERSION(dispersions);
	    }

	    /**
	     * Card-level header with SOUTMSTAT, RED, SOUTCLKSRC and SOUTPQL; the next line is read
	     * without a check as the physical-state list, whose first token is dropped and whose
	     * values fill up to 20 slots from index 0.
	     */
	    public void parseRtrv_Status_Output(IStringMessage rspmsg)
	    {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            // Response is at the card-level
	            if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
	            {
	                currentData.setSOUTMSTAT(line.nextToken());
	                currentData.setRED(line.nextToken());
	                currentData.setSOUTCLKSRC(line.nextToken());
	                currentData.setSOUTPQL(line.nextToken());

	                // Device physical state list
	                line = new ResponseData(rsp.getLine(), ":,");
	                String[] pstates = new String[20];
	                line.nextToken();
	                int index = -1;
	                while (line.hasMoreTokens())
	                {
	                    index++;
	                    pstates[index] = line.nextToken();
	                }
	                currentData.setSOUTPSTATE(pstates);
	            }
	        }
	    }

	    /**
	     * Four positional values after the aid go to INPSTATE, INPRI, INPQL and JCC400HZ.
	     */
	    public void parseRtrv_Prmtr_InpJCC(IStringMessage rspmsg)
		{
	    	
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid))
				{
			        currentData.setINPSTATE(line.nextToken());
			        currentData.setINPRI(line.nextToken());
			        currentData.setINPQL(line.nextToken());
			        currentData.setJCC400HZ(line.nextToken());
			        

			    }
	        }
		}
	    
	    /**
	     * Five positional values after the aid go to INPSTATE, INPRI, INPQL, FREQ and CSFLT.
	     */
	    public void parseRtrv_Prmtr_InpSine(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    if ((line.nextToken()).equalsIgnoreCase(aid))
				{
			        currentData.setINPSTATE(line.nextToken());
			        currentData.setINPRI(line.nextToken());
			        currentData.setINPQL(line.nextToken());
			        currentData.setFREQ(line.nextToken());
			        currentData.setCSFLT(line.nextToken());
			    }
	        }
		}
	    
	    /**
	     * Same list handling as parseRtrv_Prmtr_ClkOut with a two-value header, CLKBYPASS and
	     * CLKFREQ. The physical-state line is read unconditionally and the squelch line only if
	     * one remains; a missing squelch line stores 20 nulls.
	     */
	    public void parseRtrv_Prmtr_Outsine(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    // Response is at the card-level
			    if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
			        currentData.setCLKBYPASS(line.nextToken());
			        currentData.setCLKFREQ(line.nextToken());
			        
			
				    // Store the output metallics and their physical states
				    // These are held in 2 lists
				
				    // Device physical state list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] pstates = new String[20];
				    line.nextToken();
				    int index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        pstates[index] = line.nextToken();
				    }
				    currentData.setCLKPSTATE(pstates);
				    
				    // Device squelch list
				    String[] squelches = new String[20];
				    if(rsp.hasMoreLines())
				    {
					    line = new ResponseData(rsp.getLine(), ":,");				    
					    line.nextToken();
					    index = -1;
					    while (line.hasMoreTokens())
					    {
					        index++;
					        squelches[index] = line.nextToken();
					    }
				    }
				    currentData.setSQUELCH(squelches);
				}
	        }
		} 
	    
	    
	    
	    /**
	     * Same shape as parseRtrv_Prmtr_Outsine, with BPV400HZ in the header and a
	     * line-compensation list in place of the squelch list; a missing second list line stores
	     * 20 nulls.
	     */
	    public void parseRtrv_Prmtr_Outjcc(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    // Response is at the card-level
			    if ((line.nextToken()).equalsIgnoreCase(aid.substring(0,5)))
				{
			        currentData.setCLKBYPASS(line.nextToken());
			        currentData.setBPV400HZ(line.nextToken());
				
				    // Store the output metallics and their physical states
				    // These are held in 2 lists
				
				    // Device physical state list
				    line = new ResponseData(rsp.getLine(), ":,");
				    String[] pstates = new String[20];
				    line.nextToken();
				    int index = -1;
				    while (line.hasMoreTokens())
				    {
				        index++;
				        pstates[index] = line.nextToken();
				    }
				    currentData.setCLKPSTATE(pstates);
				    
				    // Device linecomp list
				    String[] linecomp = new String[20];
				    if(rsp.hasMoreLines())
				    {
					    line = new ResponseData(rsp.getLine(), ":,");				    
					    line.nextToken();
					    index = -1;
					    while (line.hasMoreTokens())
					    {
					        index++;
					        linecomp[index] = line.nextToken();
					    }
				    }
				    currentData.setLINECOMP(linecomp);
				}
	        }
		}
	    
	    /**
	     * After the first line whose five-character prefix matches the aid, reads module status,
	     * clock source and CTAID, then the inner loop consumes the rest of the response. Each
	     * further line with a matching prefix is applied as port status to the same single-valued
	     * fields, so with several such lines the last one is applied last. Every line's aid must
	     * be at least five characters long.
	     */
	    public void parseRtrv_Status_Lrm_Module(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	        	String laid = line.nextToken();
	        	String laidshort = laid.substring(0, 5);
	        	if (laidshort.equalsIgnoreCase(aid))
                {
	        		currentData.setSLRUMSTAT(line.nextToken());
		        	currentData.setSLRUCLKSRC(line.nextToken());
		        	currentData.setSLRUCTAID(line.nextToken());
		        	while(rsp.hasMoreLines())
			        {
			        	line = new ResponseData(rsp.getLine(), ":,");
			        	laid = line.nextToken();
	        			laidshort = laid.substring(0, 5);
	        			if(laidshort.equalsIgnoreCase(aid))
		                {
		        			currentData.setSLRUPSTAT(line.nextToken());
		        			currentData.setSLRUFRAME(line.nextToken());
		        			currentData.setSLRULOS(line.nextToken());
		        			currentData.setSLRUAIS(line.nextToken());
		        			currentData.setSLRULOF(line.nextToken());
		        			currentData.setSLRUBPV(line.nextToken());
		        			currentData.setSLRUSLIP(line.nextToken());
		        			currentData.setSLRUSLIPCOUNT(line.nextToken());
		        			currentData.setSLRULOSSIDE2(line.nextToken());
		                }
			        }
                }
	        }   
		}
	    
	    /**
	     * Nine positional values after an exact aid match, the same fields and order as the port
	     * lines in parseRtrv_Status_Lrm_Module.
	     */
	    public void parseRtrv_Status_Lrm(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            if (laid.equalsIgnoreCase(aid))
				{
	                currentData.setSLRUPSTAT(line.nextToken());
	    			currentData.setSLRUFRAME(line.nextToken());
	    			currentData.setSLRULOS(line.nextToken());
	    			currentData.setSLRUAIS(line.nextToken());
	    			currentData.setSLRULOF(line.nextToken());
	    			currentData.setSLRUBPV(line.nextToken());
	    			currentData.setSLRUSLIP(line.nextToken());
	    			currentData.setSLRUSLIPCOUNT(line.nextToken());
	    			currentData.setSLRULOSSIDE2(line.nextToken());
				}
	        }
		}
	    
	    
	    /**
	     * Stores the second token of the matching line as LRUCID.
	     */
	    public void parseRtrv_Prmtr_Lrmcid(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            if (laid.equalsIgnoreCase(aid))
				{
	                currentData.setLRUCID(line.nextToken());
				}
	        }
		}
	    /**
	     * Four positional values after the aid go to LRUENABLE, LRULBO, LRUSLIP and LRUFLT.
	     */
	    public void parseRtrv_Prmtr_Lrm(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            if (laid.equalsIgnoreCase(aid))
				{
	                currentData.setLRUENABLE(line.nextToken());
	                currentData.setLRULBO(line.nextToken());
	                currentData.setLRUSLIP(line.nextToken());
	                currentData.setLRUFLT(line.nextToken());
				}
	        }
		}

	  /**
	   * Six positional values after the aid go to DLRUTTIME, DLRU60SRATE, DLRU24HRATE, DLRUES,
	   * DLRUSES and DLRUSESR.
	   */
	  public void parseRtrv_Data_Lrm(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            if (laid.equalsIgnoreCase(aid))
				{
	            	currentData.setDLRUTTIME(line.nextToken());
      				currentData.setDLRU60SRATE(line.nextToken());
      				currentData.setDLRU24HRATE(line.nextToken());
      				currentData.setDLRUES(line.nextToken());
      				currentData.setDLRUSES(line.nextToken());
      				currentData.setDLRUSESR(line.nextToken());
				}
	        }
		}

	   /**
	    * Same as parseRtrv_Prmtr_Lrm without LRULBO, so LRUSLIP and LRUFLT are the second and
	    * third values instead of the third and fourth.
	    */
	   public void parseRtrv_Prmtr_LrmE1(IStringMessage rspmsg)
		{
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        
	        while(rsp.hasMoreLines())
	        {
	        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            if (laid.equalsIgnoreCase(aid))
				{
	                currentData.setLRUENABLE(line.nextToken());
	                currentData.setLRUSLIP(line.nextToken());
	                currentData.setLRUFLT(line.nextToken());
				}
	        }
		}

	    /**
	     * Skips the token after the aid and stores the next one as NTPIMAGE.
	     */
	    public void parseRtrv_Ntp_Image(IStringMessage rspmsg)
	        {
	        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	          {
	            ResponseData line = new ResponseData(rsp.getLine(), ":,");
	            String laid = line.nextToken();
	            if (laid.equalsIgnoreCase(aid))
	                    {
	                    line.nextToken();
	                    currentData.setNTPIMAGE(line.nextToken());
	                    }
	          }
	        }
        
        /**
         * After the aid come NTPSTATUS and NTPREDUNDANTTO; the third value is skipped and the
         * fourth goes to NTPREDUNDANTSTATE.
         */
        public void parseRtrv_Stat_NtpMod(IStringMessage rspmsg)
                {
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                  {
                      ResponseData line = new ResponseData(rsp.getLine(), ":,");
                      String laid = line.nextToken();
                      if (laid.equalsIgnoreCase(aid))
                      {
                          currentData.setNTPSTATUS(line.nextToken());
                          currentData.setNTPREDUNDANTTO(line.nextToken());
                          line.nextToken();
                          currentData.setNTPREDUNDANTSTATE(line.nextToken());
                          
                      }
                  }
              
                }
        
        /**
         * First blanks peer slots 1 to 8 (keyed by the decimal string of the number) and sets the
         * row count to "0", so peers from earlier calls are cleared. Each matching line's second
         * token is a peer index. With more tokens the line is a peer row: IP, min, max and key are
         * stored under that index, and the row count is set to the running count. Without more
         * tokens the index names the preferred peer. For example, aid,3,X,6,10,0 followed by aid,3
         * fills slot 3, sets the row count to 1 and marks 3 as preferred.
         */
        public void parseRtrv_Prmtr_NtpPeer(IStringMessage rspmsg)
                {
                for(int i=1;i<=8;i++)
                        {
                        currentData.setNTP_PEERINDEX("",Integer.toString(i));
                        currentData.setNTP_PEERIP("",Integer.toString(i));
                        currentData.setNTP_PEERMIN("",Integer.toString(i));
                        currentData.setNTP_PEERMAX("",Integer.toString(i));
                        currentData.setNTP_PEERKEY("",Integer.toString(i));
                        }
                currentData.setNTP_PEERROWS("0");
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                // Counts stored peer rows and does not follow the peer index; two rows with
                // indexes 2 and 5 give a row count of 2.
                int nr=1;
                while(rsp.hasMoreLines())
                  {
                      ResponseData line = new ResponseData(rsp.getLine(), ":,");
                      String laid = line.nextToken();
                      if (laid.equalsIgnoreCase(aid))
                      {
                              String idx = line.nextToken();
                              if (line.hasMoreTokens())
                              { 
                                  currentData.setNTP_PEERINDEX(idx,idx);
                                  currentData.setNTP_PEERIP(line.nextToken(),idx);
                                  currentData.setNTP_PEERMIN(line.nextToken(),idx);
                                  currentData.setNTP_PEERMAX(line.nextToken(),idx);
                                  currentData.setNTP_PEERKEY(line.nextToken(),idx);
                                  currentData.setNTP_PEERROWS(Integer.toString(nr));
                                  nr++;
                              }
                              else currentData.setNTP_PEERPREF(idx);
                      }
                  }
                }
        
        /**
         * After the aid, the first value is NTPPREFTOD and the second is wrapped text whose weight
         * sits between the first "(" and the last ")"; for example W(5) yields 5. That token must
         * contain both characters. The next three values go to NTPCOMPENSATION, NTPTODTIMEOUT and
         * NTPBYPASS.
         */
        public void parseRtrv_Prmtr_NtpMod(IStringMessage rspmsg)
                {
                String tmp="";
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                  {
                      ResponseData line = new ResponseData(rsp.getLine(), ":,");
                      String laid = line.nextToken();
                      if (laid.equalsIgnoreCase(aid))
                      {
                          currentData.setNTPPREFTOD(line.nextToken());
                          tmp=line.nextToken();
                          String wt=tmp.substring(tmp.indexOf("(")+1,tmp.lastIndexOf(")"));
                          currentData.setNTPWEIGHT(wt);
                          currentData.setNTPCOMPENSATION(line.nextToken());
                          currentData.setNTPTODTIMEOUT(line.nextToken());
                          currentData.setNTPBYPASS(line.nextToken());
                      }
                  }
                }

        /**
         * A line counts when its aid starts with the instance aid; the final letter A, B or M then
         * chooses which port's IP, mask, gateway and MAC are set. The three tests are independent,
         * and all are case-sensitive, so a matching line ending in any other character sets
         * nothing.
         */
        public void parseRtrv_Prmtr_NtpIp(IStringMessage rspmsg)
                {
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                  {
                      ResponseData line = new ResponseData(rsp.getLine(), ":,");
                      String laid = line.nextToken();
                      if (laid.startsWith(aid))
                      {
                              if (laid.endsWith("A"))
                              {  
                                  currentData.setNTPPORTA_IP(line.nextToken());
                                  currentData.setNTPPORTA_MASK(line.nextToken());
                                  currentData.setNTPPORTA_GATE(line.nextToken());
                                  currentData.setNTPPORTA_MAC(line.nextToken());
                              }
                              if (laid.endsWith("B"))
                              { 
                                  currentData.setNTPPORTB_IP(line.nextToken());
                                  currentData.setNTPPORTB_MASK(line.nextToken());
                                  currentData.setNTPPORTB_GATE(line.nextToken());
                                  currentData.setNTPPORTB_MAC(line.nextToken());
                              }
                              if (laid.endsWith("M"))
                              { 
                                  currentData.setNTPPORTM_IP(line.nextToken());
                                  currentData.setNTPPORTM_MASK(line.nextToken());
                                  currentData.setNTPPORTM_GATE(line.nextToken());
                                  currentData.setNTPPORTM_MAC(line.nextToken());
                              } 
                      }
                  }
                }
        
        /**
         * Stores the second token of the matching line as NTPPRIORITY.
         */
        public void parseRtrv_Todsrc(IStringMessage rspmsg)
                {
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                  {
                    ResponseData line = new ResponseData(rsp.getLine(), ":,");
                    String laid = line.nextToken();
                    if (laid.equalsIgnoreCase(aid))
                    {
                            currentData.setNTPPRIORITY(line.nextToken());
                    } 
                  }
                 
                }
        
        /**
         * Two tokens after the aid are skipped on every line before the aid test; on a matching
         * line the next nine tokens are LED values keyed "0" to "8".
         */
        public void parseRtrv_NtpLed(IStringMessage rspmsg)
                {
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                int i;
                while(rsp.hasMoreLines())
                        {
                          ResponseData line = new ResponseData(rsp.getLine(), ":,");
                          String laid = line.nextToken();
                          line.nextToken();
                          line.nextToken();
                          if (laid.equalsIgnoreCase(aid))
                              {
                                  for(i=0;i<9;i++)
                                          {
                                          currentData.setNTPLED(Integer.toString(i),line.nextToken());  
                                          }
                              }
                          }
                }
        
        /**
         * The first line whose aid starts with the instance aid carries the VLAN state, which
         * stays an empty string if that line has no second token. The inner loop then consumes
         * every remaining line. An aid longer than five characters is split at "-": when its first
         * part equals the instance aid, a second part A or B selects which port's ID and priority
         * are set, so aid-A,100,3 sets port A ID 100 and priority 3. A shorter aid equal to the
         * instance aid sets the card-level ID and priority.
         */
        public void parseRtrv_Prmtr_Vlan(IStringMessage rspmsg)
                {
                 String strAid = "";
                 String strState = "";
                 ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                 while(rsp.hasMoreLines())
                   {
                     ResponseData line = new ResponseData(rsp.getLine(), ":,");
                     strAid = line.nextToken();
                     if (strAid.startsWith(aid))
                     {
                             if(line.hasMoreTokens())
                                 strState = line.nextToken();
                             currentData.setNTPVLANSTATE(strState);
                             while(rsp.hasMoreLines())
                                     {   
                                       line = new ResponseData(rsp.getLine(), ":,");
                                       strAid = line.nextToken();
                                       if (strAid.length() > 5)
                                       {
                                           // Aids longer than five characters must contain a "-"
                                           // so that strAidNew[1] exists.
                                           String[] strAidNew = strAid.split("-");
                                           if(strAidNew[0].equalsIgnoreCase(aid))
                                                   {
                                                   if(strAidNew[1].equalsIgnoreCase("A"))
                                                       {
                                                       currentData.setNTPVLANID_PORTA(line.nextToken());
                                                       currentData.setNTPVLANPRTY_PORTA(line.nextToken());
                                                       }  
                                                   else if(strAidNew[1].equalsIgnoreCase("B"))
                                                       {
                                                       currentData.setNTPVLANID_PORTB(line.nextToken());
                                                       currentData.setNTPVLANPRTY_PORTB(line.nextToken());
                                                       }
                                                   }
                                           }
                                       else
                                           {
                                           if(strAid.equalsIgnoreCase(aid))
                                               {
                                               currentData.setNTPVLANID(line.nextToken());
                                               currentData.setNTPVLANPRTY(line.nextToken());
                                               }
                                           }
                                          }
                     }
                   }
                 strAid = null;
                 strState = null;
                }
        
        /**
         * Stores the second token of the matching line as NTPPROBE.
         */
        public void parseRtrv_Probe(IStringMessage rspmsg)
                {
                String laid = "";
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                        {
                          ResponseData line = new ResponseData(rsp.getLine(), ":,");
                          laid = line.nextToken();
                          if (laid.equalsIgnoreCase(aid))
                              {
                                  currentData.setNTPPROBE(line.nextToken());
                              }
                          
                        }
                laid = null;
                }
        
        /**
         * The two tokens after the aid go to NTPSERVICE and NTPSERVICESTATE.
         */
        public void parseRtrv_Prmtr_Service(IStringMessage rspmsg)
                {
                String laid = "";
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                        {
                          ResponseData line = new ResponseData(rsp.getLine(), ":,");
                          laid = line.nextToken();
                          if (laid.equalsIgnoreCase(aid))
                              {
                                  currentData.setNTPSERVICE(line.nextToken());
                                  currentData.setNTPSERVICESTATE(line.nextToken());
                              }
                          
                        }
                laid = null;
                }
        
        /**
         * After the aid come bond state, shared IP, port A status and port B status. The active
         * port is derived from the two statuses: port A wins when it reports ACT
         * (case-insensitive), otherwise port B when it does, and when neither does the active port
         * is not set by this line.
         */
        public void parseRtrv_Status_Bond(IStringMessage rspmsg)
            {
            String laid = "";
            String strPortAStatus;
            String strPortBStatus;
            ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
            while(rsp.hasMoreLines())
                    {
                      ResponseData line = new ResponseData(rsp.getLine(), ":,");
                      laid = line.nextToken();
                      if (laid.equalsIgnoreCase(aid))
                          {
                          currentData.setNTPBONDSTATE(line.nextToken());
                          currentData.setNTPBONDSHAREDIP(line.nextToken());
                          
                          strPortAStatus = line.nextToken();
                          currentData.setNTPBONDPORTASTATUS(strPortAStatus);
                          
                          strPortBStatus = line.nextToken();
                          currentData.setNTPBONDPORTBSTATUS(strPortBStatus);
                          
                          if(strPortAStatus.equalsIgnoreCase("ACT"))
                              currentData.setNTPACTIVEPORT("Port A");
                          else if(strPortBStatus.equalsIgnoreCase("ACT"))
                          currentData.setNTPACTIVEPORT("Port B"); 
                          
                          strPortAStatus = null;
                          strPortBStatus = null;
                          }
                      
                    }
            laid = null;
            }
        
        /**
         * Stores the second token of the matching line as NTPVLANBONDSTATE.
         */
        public void parseRtrv_Prmtr_Bond(IStringMessage rspmsg)
                {
                String laid = "";
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                        {
                          ResponseData line = new ResponseData(rsp.getLine(), ":,");
                          laid = line.nextToken();
                          if (laid.equalsIgnoreCase(aid))
                              {
                                  currentData.setNTPVLANBONDSTATE(line.nextToken());
                              }
                          
                        }
                laid = null;
                }
        
        /**
         * Reads the whole Data text as one token stream split on double quote, colon, comma and
         * space, so line boundaries do not matter; newline characters are not delimiters, and
         * tokens can carry them, which is why the keyword is trimmed. It first clears peer slots 1
         * to 9 and sets the row count to "0". Each pass of the loop reads a keyword and then the
         * fixed number of values that keyword carries; any token other than SYS, REFTIME or PEER
         * is skipped.
         */
        public void parseRtrv_Status_NtpPeer(IStringMessage rspmsg)
                {
                for(int i=1;i<=9;i++)
                        {
                        currentData.setNTPPEERIP("",Integer.toString(i));
                        currentData.setNTPREFID("",Integer.toString(i));
                        currentData.setNTPSTRATUM("",Integer.toString(i));
                        currentData.setNTPPOLL("",Integer.toString(i));
                        currentData.setNTPREACH("",Integer.toString(i));
                        currentData.setNTPOFFSET("",Integer.toString(i));
                        }
                currentData.setNTPROWS("0");
                StringTokenizer ntpStatusTokens=new StringTokenizer(rspmsg.getString("Data"),"\":, ");
                String strFirstToken;
                String strTime;
                String strSys;
                int i=1;
                while (ntpStatusTokens.hasMoreTokens()) {
                    strSys = "";
                    if(ntpStatusTokens.hasMoreTokens())
                         {
                         // When the trimmed token is empty, for example a bare line break between
                         // two spaces, strSys stays empty and the next token is read as the
                         // keyword instead.
                         strFirstToken = ntpStatusTokens.nextToken().trim();
                         if(!strFirstToken.equals(""))
                             strSys = strFirstToken;
                             
                         }
                    if(ntpStatusTokens.hasMoreTokens())
                    {
                    if(strSys.equals(""))
                        strSys = ntpStatusTokens.nextToken().trim();
                    // SYS is followed by seven values: system peer IP, lead indicator, stratum,
                    // precision, delay, dispersion and offset.
                    if(strSys.equalsIgnoreCase("SYS"))
                            {
                            currentData.setNTPSYSPEERIP(ntpStatusTokens.nextToken());
                            currentData.setNTPLEADINDICATOR(ntpStatusTokens.nextToken());
                            currentData.setNTPSYSSTRATUM(ntpStatusTokens.nextToken());
                            currentData.setNTPPRECISION(ntpStatusTokens.nextToken());
                            currentData.setNTPDELAY(ntpStatusTokens.nextToken());
                            currentData.setNTPDISPERSION(ntpStatusTokens.nextToken());
                            currentData.setNTPSYSOFFSET(ntpStatusTokens.nextToken());
                            }
                    else if(strSys.equalsIgnoreCase("REFTIME"))
                        {
                        // REFTIME takes six parts joined as "a b c d:e:f"; for example X, Y, Z,
                        // 12, 30 and 45 become "X Y Z 12:30:45". When the first part is ";" or
                        // empty, no further tokens are read and an empty string is stored.
                        String refToken = ntpStatusTokens.nextToken();
                        strTime = "";
                        if(!(refToken.trim().equals(";")) && !(refToken.equals(""))){
                            strTime = refToken+" "+ ntpStatusTokens.nextToken()+" "+ntpStatusTokens.nextToken()+" "+ntpStatusTokens.nextToken()+":"+ntpStatusTokens.nextToken()+":"+ntpStatusTokens.nextToken();
                        }
                        currentData.setNTPREFTIME(strTime);
                        strTime = null;
                        }
                    else if(strSys.equalsIgnoreCase("PEER"))
                        {
                        // A PEER entry has seven tokens; the sixth is skipped, and the row count
                        // is set to the slot just filled, so three PEER entries leave it at "3".
                        currentData.setNTPPEERIP(ntpStatusTokens.nextToken(),Integer.toString(i));
                        currentData.setNTPREFID(ntpStatusTokens.nextToken(),Integer.toString(i));
                        currentData.setNTPSTRATUM(ntpStatusTokens.nextToken(),Integer.toString(i));
                        currentData.setNTPPOLL(ntpStatusTokens.nextToken(),Integer.toString(i));
                        currentData.setNTPREACH(ntpStatusTokens.nextToken(),Integer.toString(i));
                        ntpStatusTokens.nextToken();
                        currentData.setNTPOFFSET(ntpStatusTokens.nextToken(),Integer.toString(i));
                        currentData.setNTPROWS(Integer.toString(i));
                        i++;
                        }
                    }  
                    strSys = null;
                    }
                }
        
        
        /**
         * Resets sixteen key slots so that slot i has index i and key ID "0", then stores each
         * matching line's key ID (third token) under the index named by its second token. Indexes
         * from the response are passed on as received.
         */
        public void parseRtrv_Prmtr_Auth(IStringMessage rspmsg)
                {
                String strAid;
                String strIndex = "";
                String strKeyId = "";
                for(int i=1;i<=16;i++)
                {
                currentData.setNTPMD5AUTHINDEX(Integer.toString(i),Integer.toString(i));
                currentData.setNTPMD5AUTHKEYID("0",Integer.toString(i));
                }
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                        {
                          ResponseData line = new ResponseData(rsp.getLine(), ":,");
                          strAid = line.nextToken();
                          if (strAid.equalsIgnoreCase(aid))
                              {
                                          strIndex = line.nextToken();
                                          strKeyId = line.nextToken();
                                          currentData.setNTPMD5AUTHKEYID(strKeyId,strIndex);
                              }
                         
                        }                
                } 
        
	    /**
	     * Skips the token after the aid and stores the next one as PTPFWIMAGE.
	     */
	    public void parseRtrv_Ptp_Image(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	        while(rsp.hasMoreLines())
	        {
	          ResponseData line = new ResponseData(rsp.getLine(), ":,");
	          String laid = line.nextToken();
	          if (laid.equalsIgnoreCase(aid))
	              {
	        	  	line.nextToken();
	        	  	currentData.setPTPFWIMAGE(line.nextToken());
	              }
	        }
	     }
	    
	    /**
	     * Same layout as parseRtrv_NtpLed: two tokens are skipped on every line, and on a matching
	     * line nine LED values are stored under keys "0" to "8".
	     */
	    public void parseRtrv_PtpLed(IStringMessage rspmsg)
        {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        int i;
        while(rsp.hasMoreLines())
        {
         ResponseData line = new ResponseData(rsp.getLine(), ":,");
         String laid = line.nextToken();
          line.nextToken();
          line.nextToken();
          if (laid.equalsIgnoreCase(aid))
              {
                  for(i=0;i<9;i++)
                          {
                          currentData.setPTPLED(Integer.toString(i),line.nextToken());  
                          }
              }
         }
        }
	    
	    /**
	     * Four positional values after the aid go to PTPSTATUS, PTPREDUNDANTTO, PTPCLKSRC and
	     * PTPREDUNDANTSTATE.
	     */
	    public void parseRtrv_Stat_PtpMod(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	 	    
		    while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      String laid = line.nextToken();
		      if (laid.equalsIgnoreCase(aid))
	              {
		    	      currentData.setPTPSTATUS(line.nextToken());
		    	      currentData.setPTPREDUNDANTTO(line.nextToken());
		    	      currentData.setPTPCLKSRC(line.nextToken());
		    	      currentData.setPTPREDUNDANTSTATE(line.nextToken());
	              }
		    }
	    }
	    
	    /**
	     * After PTPBYPASS, the rate token decides PTPAUTO: exactly "0" gives Yes and anything else
	     * gives No. The raw rate is stored as well.
	     */
	    public void parseRtrv_Prmtr_PtpMod(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		    
		    while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      String laid = line.nextToken();
		      if (laid.equalsIgnoreCase(aid))
		          {
		    	  	currentData.setPTPBYPASS(line.nextToken()); 
		    	  	String strEthrate = line.nextToken();
		    	  	if(strEthrate.equals("0"))
		    	  	{
		    	  		currentData.setPTPAUTO("Yes");
		    	  	}
		    	  	else
		    	  	{
		    	  		currentData.setPTPAUTO("No");
		    	  	}
		    	  	currentData.setPTPETHRATE(strEthrate);
		          }
		    }
	    }
	    
	    /**
	     * Six positional values after the aid go to PTPCLKID, the two priorities, PTPDOMAIN,
	     * PTPTIMESCALE and PTPMAXCLIENTS.
	     */
	    public void parseRtrv_Prmtr_PtpPort(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	 	    
		    while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      String laid = line.nextToken();
		      if (laid.equalsIgnoreCase(aid))
		          {
	                  currentData.setPTPCLKID(line.nextToken());
		    	      currentData.setPTPPRTY1(line.nextToken());
		    	      currentData.setPTPPRTY2(line.nextToken());
		    	      currentData.setPTPDOMAIN(line.nextToken());
		    	      currentData.setPTPTIMESCALE(line.nextToken());
		    	      currentData.setPTPMAXCLIENTS(line.nextToken());
		          }
		    }
	    }
	    
	    /**
	     * The two tokens after the aid go to PTPUNICAST and PTPNEGOTIATE.
	     */
	    public void parseRtrv_Prmtr_PtpUnicast(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	 	    
		    while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      String laid = line.nextToken();
		      if (laid.equalsIgnoreCase(aid))
		          {
	                  currentData.setPTPUNICAST(line.nextToken());
		    	      currentData.setPTPNEGOTIATE(line.nextToken());
		          }
		    }
	    }
	    
	    /**
	     * The two tokens after the aid go to PTPDSCPSTATE and PTPDSCPVALUE.
	     */
	    public void parseRtrv_Prmtr_PtpDscp(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	 	    
		    while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      String laid = line.nextToken();
		      if (laid.equalsIgnoreCase(aid))
		          {
	                  currentData.setPTPDSCPSTATE(line.nextToken());
		    	      currentData.setPTPDSCPVALUE(line.nextToken());
		          }
		    }
	    }
	    
	    /**
	     * Each of the three rate tokens after the aid goes through CommonUtils.removeBrackets
	     * before it is stored as the sync, announce and delay rate.
	     */
	    public void parseRtrv_Prmtr_PtpMsgRate(IStringMessage rspmsg)
        {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        
        while(rsp.hasMoreLines())
        {
          ResponseData line = new ResponseData(rsp.getLine(), ":,");
          String laid = line.nextToken();
          if (laid.equalsIgnoreCase(aid))
              {
                  currentData.setPTPSYNCRATE(utils.removeBrackets(line.nextToken()));
                  currentData.setPTPANNOUNCERATE(utils.removeBrackets(line.nextToken()));
                  currentData.setPTPDELAYRATE(utils.removeBrackets(line.nextToken()));
              }
        }
        }
	    
	    /**
	     * The two tokens after the aid go to PTPSERVICE and PTPSERVICESTATE.
	     */
	    public void parseRtrv_Prmtr_PtpService(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	 	    
		    while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      String laid = line.nextToken();
		      if (laid.equalsIgnoreCase(aid))
		          {
	                  currentData.setPTPSERVICE(line.nextToken());
		    	      currentData.setPTPSERVICESTATE(line.nextToken());
		          }
		    }
	    }
	    
	    /**
	     * Like parseRtrv_Prmtr_NtpIp with only ports A and M: a line whose aid starts with the
	     * instance aid and ends in A sets the service port's address fields, and one ending in M
	     * sets the management port's.
	     */
	    public void parseRtrv_Prmtr_PtpIp(IStringMessage rspmsg)
		{
           ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

           while(rsp.hasMoreLines())
           {
           	ResponseData line = new ResponseData(rsp.getLine(), ":,");
                String laid = line.nextToken();
                if (laid.startsWith(aid))
                {
                        if (laid.endsWith("A"))
                        {
                        	String str = line.nextToken(); 
                        	currentData.setPTPServicePORTA_IP(str);
                            currentData.setPTPServicePORTA_MASK(line.nextToken());
                            currentData.setPTPServicePORTA_GATE(line.nextToken());
                            currentData.setPTPServicePORTA_MAC(line.nextToken());
                        } 
                        if (laid.endsWith("M"))
                        {
                            currentData.setPTPMngmtPORTM_IP(line.nextToken());
                            currentData.setPTPMngmtPORTM_MASK(line.nextToken());
                            currentData.setPTPMngmtPORTM_GATE(line.nextToken());
                            currentData.setPTPMngmtPORTM_MAC(line.nextToken());
                        }        
                }
            }
		}
	    
	    /**
	     * Reads TL1Comment, which must be non-null here, for NO CLIENT or BUSY to set the client
	     * status; that check does not stop the Data parse. Data is split on colons only, so each
	     * client record is the text between two colons. Each record is counted with a tokenizer
	     * that also returns commas: n non-empty comma fields give 2n-1 tokens, so 7 fields give 13
	     * and 9 fields give 17. Records outside 13 to 17 tokens are skipped. Up to 400 records fit
	     * the arrays.
	     */
	    public void parseRtrv_Status_PtpClientList(IStringMessage rspmsg)
        {

            String[] strClientIndexs = new String[400]; 
            String[] strClientModes = new String[400]; 
            String[] strClientIPs = new String[400]; 
            String[] strClkIds = new String[400];
            String[] strVlanIds  = new String[400];
            String[] strVlanPris = new String[400]; 
            String[] strSyncInterval = new String[400];
            String[] strDelayInterval = new String[400];
            String[] strAnnInterval = new String[400];
            String status="";
            String syncInt="";
            String announceInt="";
            String delayInt="";
            int count=0;
            
            int index = 0;
            String temp = rspmsg.getString("TL1Comment");
            
            if(temp.indexOf("NO CLIENT")>=0)
            {
            	status="NO CLIENT";
            }
            else if(temp.indexOf("BUSY")>=0)
            {
            	status="BUSY";
            }
                
            StringTokenizer st = new StringTokenizer(rspmsg.getString("Data"),":");
            while(st.hasMoreTokens())
            {
                String nextString = st.nextToken();
                StringTokenizer token=new StringTokenizer(nextString,",",true);

                // Token count includes the returned delimiters
                count=token.countTokens();
                // Fields 0 to 5 are stored as received: index, mode, IP, clock ID, VLAN ID and
                // VLAN priority.
                String[] splitArr = nextString.split(",");
                if(count>=13 && count <= 17)
                {
                    strClientIndexs[index] = splitArr[0];
                    strClientModes[index] = splitArr[1];
                    strClientIPs[index] = splitArr[2];
                    strClkIds[index] = splitArr[3];
                    strVlanIds[index] = splitArr[4];
                    strVlanPris[index] = splitArr[5];
                    
                    // Fields 6 to 8 are intervals with brackets removed; a missing eighth or ninth
                    // field becomes an empty string.
                    syncInt=utils.removeBrackets(splitArr[6]);
                    strSyncInterval[index] = syncInt;
                    
                    announceInt=utils.removeBrackets(splitArr.length > 7 ? splitArr[7] : "");
                    strAnnInterval[index] = announceInt;
                    String delayField = splitArr.length > 8 ? splitArr[8] : "";
                    // A delay field that begins with a double quote is treated as empty.
                    if(delayField.startsWith("\""))
                    	delayField = "";
                    delayInt=utils.removeBrackets(delayField);
                    strDelayInterval[index] = delayInt;
                    index++;
                }
        }
            
            currentData.setPTPCLIENT_INDEX(strClientIndexs);
            currentData.setPTPCLIENT_MODE(strClientModes);
            currentData.setPTPCLIENT_IP(strClientIPs);
            currentData.setPTPCLIENT_CLKID(strClkIds);
            currentData.setPTPCLIENT_VLANID(strVlanIds);
            currentData.setPTPCLIENT_VLANPRTY(strVlanPris); 
            currentData.setPTPCLIENT_SYNC(strSyncInterval);
            currentData.setPTPCLIENT_ANN_INT(strAnnInterval);
            currentData.setPTPCLIENT_DELAY(strDelayInterval);
            currentData.setClientStatus(status);
        
            strClientIndexs = null;
            strClientModes = null;
            strClientIPs = null;
            strClkIds = null;
            strVlanIds  = null;
            strVlanPris = null;
            strSyncInterval = null;
            strAnnInterval = null;
            strDelayInterval = null;
            status=null;
            temp = null;
            syncInt=null;
            announceInt=null;
            delayInt=null;
            }


	    /**
	     * Sets the VLAN status when TL1Comment, which must be non-null here, contains VLAN. The
	     * first line whose aid starts with the instance aid gives the overall VLAN state. Every
	     * later line is consumed as a VLAN row of eight fields (aid, index, state, ID, priority,
	     * IP, mask, gateway) and stored in four-slot arrays, so at most four rows may follow the
	     * header. The arrays are stored even when no header matched, with the overall state left
	     * null.
	     */
	    public void parseRtrv_Status_PtpVlan(IStringMessage rspmsg)
	    {
	    	String strAid = null;
            String strVlanState = null;
            
            String[] strVlanAids = new String[4];
            String[] strVlanIds  = new String[4];
            String[] strVlanIndexs  = new String[4];
            String[] strVlanStates = new String[4]; 
            String[] strVlanPrtys = new String[4]; 
            String[] strVlanIpAddress = new String[4]; 
            String[] strVlanIpMask = new String[4]; 
            String[] strVlanGateway = new String[4];
            String status="";
            
            ResponseData rsp = null;
            
            String temp = rspmsg.getString("TL1Comment");
            if(temp.indexOf("VLAN")>=0)
            {
            	status="VLAN";
            }
            
            rsp = new ResponseData(rspmsg.getString("Data"));
            

            while(rsp.hasMoreLines())
            {
              ResponseData line = new ResponseData(rsp.getLine(), ":,");
              strAid = line.nextToken();
              if (strAid.startsWith(aid))
              {
                  strVlanState = line.nextToken();
                  // i counts rows after the header and is the slot for each row's fields.
                  int i = 0;
                  while(rsp.hasMoreLines()) 
                  {
                      line = new ResponseData(rsp.getLine(), ":,");
                      String strAids = line.nextToken();
                      String strIndex = line.nextToken();
                      String strState =line.nextToken();
                      String strId = line.nextToken();
                      String strPriority = line.nextToken();
                      String strIpAddres = line.nextToken();
                      String strIpMask = line.nextToken();
                      String strIpGateway = line.nextToken();
                      
                      try  {
                          strVlanAids[i] = strAids;
                          strVlanIndexs[i] = strIndex;
                          strVlanStates[i] = strState;
                          strVlanIds[i] = strId;
                          strVlanPrtys[i] = strPriority;
                          strVlanIpAddress[i] = strIpAddres;
                          strVlanIpMask[i] = strIpMask;
                          strVlanGateway[i] = strIpGateway;
                      }
                      catch (NumberFormatException nfe)
                          {
                              DCILog.warning( "ParseTL1Rtrv::parseRtrv_Status_PtpVlan", null, null, null, null, aid );
                              DCILog.debug( rspmsg.getObjectAsString() );
                          }
                      
                      i++;
                      
                      strAids = null;
                      strIndex = null;
                      strState =null;
                      strId = null;
                      strPriority = null;
                      strIpAddres = null;
                      strIpMask = null;
                      strIpGateway = null;
                      
                    }
                  }
             }
            currentData.setPTPVLAN_AID(strVlanAids);
            currentData.setPTPVLAN_STATE(strVlanState);
            currentData.setPTPVLAN_INDEX(strVlanIndexs);
            currentData.setPTP_VLAN_STATE(strVlanStates);
            currentData.setPTPVLAN_ID(strVlanIds);
            currentData.setPTPVLAN_PRTY(strVlanPrtys);
            currentData.setPTPVLAN_IPADDRESS(strVlanIpAddress);
            currentData.setPTPVLAN_IPMASK(strVlanIpMask);
            currentData.setPTPVLAN_GATEWAY(strVlanGateway);  
            currentData.setPtpVlanStatus(status);
            
            strVlanAids = null;
            strVlanIndexs  = null;
            strVlanStates = null; 
            strVlanPrtys = null; 
            strVlanIpAddress = null; 
            strVlanIpMask = null; 
            strVlanGateway = null;
            
            rsp = null;
            strVlanState = null;
            strAid = null;
            status=null;
        }
        
	    /**
	     * The first line, after its ID, gives the current and reboot partitions. Each later line,
	     * after its ID, gives one partition's revision and date in slots 0 and 1. The two-slot
	     * arrays are stored again after every row, so a response may carry at most two rows after
	     * the first line, and slots without a row stay null.
	     */
	    public void parseRtrv_Image(IStringMessage rspmsg)
	    {
	    	
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	    	String currPartition=null;
	    	String rebootPartition=null;
	    	String[] revision = new String[2];
	    	String[] date = new String[2];
	    	
	    	for(int i=0; i<2; i++)
	    	{
	    		revision[i]=null;
	    		date[i]=null;
	    	}
	    	
	    	
	    	// Starts at -1 so that the first line is taken as the partition header and later lines
	    	// map to slots 0 and 1.
	    	int counter = -1;
	    	while(rsp.hasMoreLines())
	    	{
	    		ResponseData line = new ResponseData(rsp.getLine(), ":,");
				if(counter == -1)
				{
					line.nextToken();	//Skip ID
					currPartition = line.nextToken();
					rebootPartition = line.nextToken();
					
					currentData.setCurrentPartition(currPartition);
					currentData.setRebootPartition(rebootPartition);
				}
				else
				{
					line.nextToken();	//Skip ID
					revision[counter] = line.nextToken();
					date[counter] = line.nextToken();
					
					currentData.setPartitionRevision(revision);
					currentData.setPartitionDate(date);
				}
				
				counter++;
	    	}
	    }
	    
	    /**
	     * The first line gives the RADIUS server as its second token. Each later line maps its
	     * second token ENA to ENABLED and DIS to DISABLED before storing it. Any other value keeps
	     * the previous line's mapping, or null before any, and that value is stored again.
	     */
	    public void parseRtrv_Radius(IStringMessage rspmsg)
	    {
	    	String status = null;
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

		    String radiusServer = null;
		    String serverStatus = null;

		    int counter = -1;
	    	while(rsp.hasMoreLines())
	    	{
	    		ResponseData line = new ResponseData(rsp.getLine(), ":,");
				if(counter == -1)
				{
					line.nextToken();	//Skip ID
					radiusServer = line.nextToken();
					currentData.setRadiusServer(radiusServer);
				}
				else
				{
					line.nextToken();	//Skip ID
					serverStatus = line.nextToken();
					if(serverStatus.equalsIgnoreCase("ENA"))
						status = "ENABLED";
					else if(serverStatus.equalsIgnoreCase("DIS"))
						status = "DISABLED";

					currentData.setRadiusServerStatus(status);
				}
				
				counter++;
	    	}
	    }
		
	    /**
	     * Uses nine slots, with slot 0 fixed as ALL and an empty status; known service names map
	     * to slots 1 to 8, and each status is upper-cased and trimmed. The arrays are stored again
	     * after every line. An unrecognized name reuses the last selected slot (0 at the start)
	     * and overwrites that slot, including ALL.
	     */
	    public void parseRtrv_Firewall(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	    	String[] services = new String[9];
    		String[] status = new String[9];
    		int index=0;

			for (int i = 0; i < services.length; i++)
			{
				services[i] = null;
				status[i] = null;
			}

			services[0] = "ALL";
    		status[0] = "";
		   
			while (rsp.hasMoreLines())
			{
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
    			String service = line.nextToken();
    			
    			if(service.equalsIgnoreCase("TELNET"))
    				index=1;
    			else if(service.equalsIgnoreCase("SSH"))
    				index=2;
    			else if(service.equalsIgnoreCase("FTP"))
    				index=3;
    			else if(service.equalsIgnoreCase("SFTP"))
    				index=4;
    			else if(service.equalsIgnoreCase("TFTP"))
    				index=5;
    			else if(service.equalsIgnoreCase("ICMP"))
    				index=6;
    			else if(service.equalsIgnoreCase("RADIUS"))
    				index=7;
    			else if(service.equalsIgnoreCase("SNMP"))
    				index=8;

	          	services[index] = service;
	          	status[index] = line.nextToken().toUpperCase().trim();
	          	currentData.setFirewallServices(services);
	          	currentData.setServiceStatus(status);
	        }
	    }
	    
	    /**
	     * Skips the ID and maps the second token ENA to ENABLED and DIS to DISABLED; any other
	     * value keeps the previous mapping, or null before any. Every line stores its result, so
	     * the last line is applied last.
	     */
	    public void parseRtrv_Prmtr_TwoStep(IStringMessage rspmsg)
	    {

	    	String state = null;
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

	    	String twoStepState = null;
	    	while(rsp.hasMoreLines())
			{
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
				line.nextToken();		//Skipping ID string
				twoStepState = line.nextToken();
				if(twoStepState.equalsIgnoreCase("ENA"))
					state = "ENABLED";
				else if(twoStepState.equalsIgnoreCase("DIS"))
					state = "DISABLED";

				currentData.setPTPTwoStepState(state);
			}
	    }
	    
	    /**
	     * Skips the ID and stores the second token of every line as the PTP profile; the last line
	     * is applied last.
	     */
	    public void parseRtrv_Prmtr_Profile(IStringMessage rspmsg)
		{

	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	    	
	    	String profile = null;
	    	while(rsp.hasMoreLines())
			{
	    		ResponseData line = new ResponseData(rsp.getLine(), ":,");
				line.nextToken(); //Skipping ID
				profile = line.nextToken();
				
				currentData.setPTPProfile(profile);
			}
		}
	    
	    /**
	     * Skips the ID and stores the second token of every line as the SSM option; the last line
	     * is applied last.
	     */
	    public void parseRtrv_Prmtr_SSMOption(IStringMessage rspmsg)
		{

			ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
			String ssmOption = null;
			
			while(rsp.hasMoreLines())
	    	{
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
				line.nextToken();		//Skipping ID string
				ssmOption = line.nextToken();
				
				currentData.setPTPSSMOption(ssmOption);
	    	}
		}
	    
		public void parseRtrv_Status_PtpMgmtMessage(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	    	String[] ptpMGMTMessage = new String[15];
	     	for(int i=0; i<ptpMGMTMessage.length; i++)
	      	{
	      		ptpMGMTMessage[i] = null;
	      	}

	      	int counter = 1;
	      	while(rsp.hasMoreLines())
		    {
		      	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      	line.nextToken();	//Skip ID
		      	if(counter == 1)
		      	{
		      		ptpMGMTMessage[0] = line.nextToken();
		      		ptpMGMTMessage[1] = line.nextToken();
		      		ptpMGMTMessage[2] = line.nextToken();
		      		ptpMGMTMessage[3] = line.nextToken();
		      		ptpMGMTMessage[4] = line.nextToken();
		      		ptpMGMTMessage[5] = line.nextToken();
		      	}
		      	else if(counter == 2)
		      	{
		      		ptpMGMTMessage[6] = line.nextToken();
		      		ptpMGMTMessage[7] = line.nextToken();
		      		ptpMGMTMessage[8] = line.nextToken();
		      		ptpMGMTMessage[9] = line.nextToken();
		      	}
		      	else if(counter == 3)
		      	{
		      		ptpMGMTMessage[10] = line.nextToken();
		      		ptpMGMTMessage[11] = line.nextToken();
		      	}
		      	else if(counter == 4)
		      	{
		      		ptpMGMTMessage[12] = line.nextToken();
		      		ptpMGMTMessage[13] = line.nextToken();
		      		ptpMGMTMessage[14] = line.nextToken();
		      	}
		      	
		      	counter++;
		     }
	      	currentData.setptpMGMTMessage(ptpMGMTMessage);
	    }
	    
		/**
		 * Each line's ID is skipped, and its next four tokens refill the same four-slot array,
		 * which is then stored; the last line's values are the ones applied last.
		 */
		public void parseRtrv_Status_Synce(IStringMessage rspmsg)
	    {
	    	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	    	String[] statusSynceArray = new String[4];
	     	for(int i=0; i<statusSynceArray.length; i++)
	    	{
	    		statusSynceArray[i] = null;
	    	}

	      	while(rsp.hasMoreLines())
		    {
		      ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      line.nextToken();	//Skip ID
		      statusSynceArray[0] = line.nextToken();
		      statusSynceArray[1] = line.nextToken();
		      statusSynceArray[2] = line.nextToken();
		      statusSynceArray[3] = line.nextToken();
		      currentData.setPTPStatusSynce(statusSynceArray);
		    }
	    }
	    
		/**
		 * After the ID, the first value is mapped OUT to OUTPUT and INP to INPUT, the second and
		 * third are mapped ENA to ENABLED and DIS to DISABLED, and the fourth is stored raw.
		 * Unlisted values pass through unchanged. The same array is refilled and stored for every
		 * line.
		 */
		public void parseRtrv_Prmtr_synce(IStringMessage rspmsg)
	    {
	      	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
	      	String[] synceArray = new String[4];
	      	for(int i=0; i<synceArray.length; i++)
	    	{
	    		synceArray[i] = null;
	    	}

	      	while(rsp.hasMoreLines())
		    {
		     	ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      	line.nextToken();	//Skip ID
		      	synceArray[0] = line.nextToken();
		      	if(synceArray[0].equalsIgnoreCase("OUT"))
		      		synceArray[0] = "OUTPUT";
		      	else if(synceArray[0].equalsIgnoreCase("INP"))
		      		synceArray[0] = "INPUT";
		      	
		      	synceArray[1] = line.nextToken();
		      	if(synceArray[1].equalsIgnoreCase("ENA"))
		      		synceArray[1] = "ENABLED";
		      	else if(synceArray[1].equalsIgnoreCase("DIS"))
		      		synceArray[1] = "DISABLED";
		      	
		      	synceArray[2] = line.nextToken();
		      	if(synceArray[2].equalsIgnoreCase("ENA"))
		      		synceArray[2] = "ENABLED";
		      	else if(synceArray[2].equalsIgnoreCase("DIS"))
		      		synceArray[2] = "DISABLED";
		      	
		      	synceArray[3] = line.nextToken();
		      	currentData.setPTPSynce(synceArray);
		    }
	     }
	      
	      /**
	       * Skips the ID and stores the second token of every line as the MTIE calculation value.
	       */
	      public void parseRtrv_Prmtr_Mtie_Calc(IStringMessage rspmsg)
		    {
		      	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		      	while(rsp.hasMoreLines())
		      	{
		      		ResponseData line = new ResponseData(rsp.getLine(), ":,");
		      		line.nextToken();	//Skip ID
			      	
		      		currentData.setMTIECalc(line.nextToken());
		      	}
		    }
	      
	      /**
	       * When TL1Comment contains the text PHASE PORTS ARE NOT ADDED, that text goes into slot
	       * 0 and Data is not read. Otherwise each line's first three tokens are joined with
	       * commas into one entry, so the tokens P1, A and B become "P1,A,B". The array has three
	       * slots, so at most three lines fit; unused slots stay null. TL1Comment must be non-null
	       * here.
	       */
	      public void parseRtrv_Prmtr_Phase_S1Port(IStringMessage rspmsg)
		    {
		      	ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
		      	String[] phaseS1PortArray = new String[3];
		      	
		      	for(int i=0; i<phaseS1PortArray.length; i++)
		    	{
		      		phaseS1PortArray[i] = null;
		    	}
		      	
		      	String temp = rspmsg.getString("TL1Comment");
		    	if(!(temp.indexOf("PHASE PORTS ARE NOT ADDED")==-1))
		    	{
		    		phaseS1PortArray[0] = "PHASE PORTS ARE NOT ADDED";
		    	}
		    	else
		    	{
		    		int index=0;
		    		while(rsp.hasMoreLines())
			      	{
		    			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			    		phaseS1PortArray[index] = line.nextToken()+","+line.nextToken()+","+line.nextToken(); 
			      	
			    		index++;
			    	}
		    	}
		      	
		      	currentData.setPhaseS1Port(phaseS1PortArray); 
		      	temp=null;
		    }

          /**
           * Skips the ID and stores the second token of every line as the GNSS mode; the last line
           * is applied last.
           */
          public void parseRtrv_Prmtr_Gnss(IStringMessage rspmsg)
            {
                ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
                while(rsp.hasMoreLines())
                {
                    ResponseData line = new ResponseData(rsp.getLine(), ":,");
                    line.nextToken();   //Skip ID
                    currentData.setGpsGnssCMode(line.nextToken());
                }
            }

    }
