/*
 * Parses the text of TL1 retrieve responses and copies the fields into a shared CommonData object.
 * Each parse method reads the message's "Data" string line by line and re-tokenises each line with
 * ':' and ',' as delimiters. Most methods keep only lines whose first token starts with the aid
 * given at construction, and they hand the following tokens to CommonData setters in a fixed
 * positional order. When several lines match, each match overwrites the values of the one before,
 * so the last matching line wins. The alarm parsers also report notification codes to the network
 * element taken from the router, and they store alarms as six parallel 40-slot arrays. Nothing is
 * returned, so callers read the results back from the same CommonData.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tsg3800.pd.datatree.CommonData;

public class ParseTL1Rtrv implements ITSG3800
{
    
    /**
     * Prefix that a line's first token must start with to be accepted. Because this is a prefix
     * match, an aid of "IN1" also accepts lines whose AID is "IN10".
     */
    private String aid = null;
    /**
     * Receives every setter call in this class. It is supplied by the caller, so parse results
     * show up there rather than in return values.
     */
    private CommonData currentData = null;
    private IPDRouter pdRouter = null;
    /**
     * Network element bound once in the constructor; the alarm parsers pass notification codes to
     * it.
     */
    private INetworkElement ne = null;
    /**
     * Used only to strip escape characters from alarm condition descriptions.
     */
    private CommonUtils utils =null;
    
    /**
     * The router must not be null, because getNetworkElement is called on it at once. The network
     * element and helper are fixed for the life of this parser.
     */
    public ParseTL1Rtrv(String aid, CommonData data, IPDRouter router)
    {

        this.aid = aid;
        this.currentData = data;
        pdRouter = router;
        ne = pdRouter.getNetworkElement();
        utils = new CommonUtils(pdRouter);
    }

    /**
     * Collects the alarms whose AID starts with aid into six parallel arrays that share one index,
     * so entry k of every array describes the same alarm. Slots past the last match stay null.
     */
    public void parseRtrv_Alarm(IStringMessage rspmsg)
    {
        // The response body is read from the message's "Data" key and then consumed one line at a
        // time.
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        int alarmnum = 0;
        String[] aaids = new String[40];
        String[] alrms = new String[40];
        String[] ntfcncdes = new String[40];
        String[] srveffs = new String[40];
        String[] condscrs = new String[40];
        String[] condtypes = new String[40];
        // i starts at -1 and is incremented before each store, so the first matching alarm lands
        // at index 0.
        int i = -1;

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            // Lines that do not match are skipped without touching the arrays or the network
            // element.
            if(daid.startsWith(aid))
            {

                String ntfcncde = line.nextToken();	//Notification Code
                String condtype = line.nextToken();	//Condition Type
                String srveff = line.nextToken();		//Service Affecting
                String alrm = line.nextToken();		//Alarm

                //Remove the Escape Character from the Condition Description
                String condscr = utils.removeEscape(line.nextToken());

                // The code is reported under the configured aid, not under daid, so every matching
                // line is recorded against that one identifier.
                ne.setAlarm(aid,ntfcncde);
                i = i+1;
                aaids[i] = daid;
                alrms[i] = alrm;
                condtypes[i] = condtype;
                ntfcncdes[i] =ntfcncde;
                srveffs[i] = srveff;
                condscrs[i] = condscr;

            }
        }
        // These setters run after the loop even when no line matched; in that case CommonData
        // receives six arrays of 40 nulls, replacing any earlier alarm data.
        currentData.setSALRMAID(aaids);
        currentData.setSALRM(alrms);
        currentData.setSNTFCNCDE(ntfcncdes);
        currentData.setSRVEFF(srveffs);
        currentData.setSCONDTYPE(condtypes);
        currentData.setSCONDSCR(condscrs);


    }

    /**
     * Follows the same layout as parseRtrv_Alarm but applies no AID filter. Each alarm is reported
     * under its own AID, and every line reaches setAlarm, but only the first 40 lines are stored
     * in the arrays.
     */
    public void parseRtrv_Alarm_All(IStringMessage rspmsg)
    {

        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        int alarmnum = 0;
        String[] aaids = new String[40];
        String[] alrms = new String[40];
        String[] ntfcncdes = new String[40];
        String[] srveffs = new String[40];
        String[] condscrs = new String[40];
        String[] condtypes = new String[40];
        int i = -1;

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String laid = line.nextToken();
            String ntfcncde = line.nextToken();	// Notification Code
            String condtype = line.nextToken();	// Condition Type
            String srveff = line.nextToken();		// Service Affecting
            String alrm = line.nextToken();		// Alarm

            //Remove the Escape Character from the Condition Description
            String condscr = utils.removeEscape(line.nextToken());

            ne.setAlarm(laid,ntfcncde);
            if(i+1 >= aaids.length)
                continue;
            i = i+1;
            aaids[i] = laid;
            alrms[i] = alrm;
            condtypes[i] = condtype;
            ntfcncdes[i] =ntfcncde;
            srveffs[i] = srveff;
            condscrs[i] = condscr;

        }

        currentData.setSALRMAID(aaids);
        currentData.setSALRM(alrms);
        currentData.setSNTFCNCDE(ntfcncdes);
        currentData.setSRVEFF(srveffs);
        currentData.setSCONDTYPE(condtypes);
        currentData.setSCONDSCR(condscrs);

    }

    /**
     * Takes mode and then status from the fields right after the AID. These are the same MODE and
     * STATUS slots that parseRtrv_Cond_INP and parseRtrv_Conf_CPU write, so whichever parser runs
     * last decides them.
     */
    public void parseRtrv_Cond(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {


                currentData.setMODE(line.nextToken());
                currentData.setSTATUS(line.nextToken());
            }
        }
    }

    /**
     * Here status comes before mode, the reverse of parseRtrv_Cond. Swapping the two setter calls
     * would store each value in the other slot.
     */
    public void parseRtrv_Cond_INP(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {

                currentData.setSTATUS(line.nextToken());
                currentData.setMODE(line.nextToken());

            }
        }
    }

    /**
     * Keeps only the security setting from each matching line. parseRtrv_Conf_CPU also writes
     * TL1SECURITY from the third field after the AID, so the later call wins.
     */
    public void parseRtrv_Conf_SYS(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Equip AID
            if(daid.startsWith(aid))
            {
                // skip the two fields before the security setting
                line.nextToken();
                line.nextToken();

                currentData.setTL1SECURITY(line.nextToken());
            }
        }
    }

    /**
     * Mode, status and security are the three fields directly after the AID, read in that order.
     */
    public void parseRtrv_Conf_CPU(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {

                currentData.setMODE(line.nextToken());
                currentData.setSTATUS(line.nextToken());
                currentData.setTL1SECURITY(line.nextToken());
            }
        }
    }

    /**
     * Nine input configuration fields follow the AID in fixed positions. Tokens are consumed in
     * sequence, so reordering or dropping any of these calls shifts every later value into the
     * wrong setter.
     */
    public void parseRtrv_Conf_INP(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Input AID
            if(daid.startsWith(aid))
            {

                currentData.setMODULETYPE(line.nextToken());
                currentData.setFRAMETYPE(line.nextToken());
                currentData.setSIGNALFREQ(line.nextToken());
                currentData.setTERMINATION(line.nextToken());
                currentData.setSIGNALTYPE(line.nextToken());
                currentData.setZS(line.nextToken());
                currentData.setCRC(line.nextToken());
                currentData.setSSM(line.nextToken());
                currentData.setE1SSMBIT(line.nextToken());

            }
        }
    }

    /**
     * Stores the module type and config, the two fields directly after the AID.
     */
    public void parseRtrv_Conf_CLK(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {

                currentData.setMODULETYPE(line.nextToken());
                currentData.setCONFIG(line.nextToken());

            }
        }
    }

    /**
     * Reads eleven fields: the module type, then five settings for clock 1, then the same five
     * settings in the same order for clock 2.
     */
    public void parseRtrv_Conf_FG(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//FG AID
            if(daid.startsWith(aid))
            {

                currentData.setMODULETYPE(line.nextToken());
                currentData.setCLK1FRAMETYPE(line.nextToken());
                currentData.setCLK1SIGNALTYPE(line.nextToken());
                currentData.setCLK1CRC(line.nextToken());
                currentData.setCLK1ZS(line.nextToken());
                currentData.setCLK1SSM(line.nextToken());
                currentData.setCLK2FRAMETYPE(line.nextToken());
                currentData.setCLK2SIGNALTYPE(line.nextToken());
                currentData.setCLK2CRC(line.nextToken());
                currentData.setCLK2ZS(line.nextToken());
                currentData.setCLK2SSM(line.nextToken());

            }
        }
    }

    /**
     * Discards the field after the AID and stores the next two as AISERCNT and AISCLCNT. The BPV,
     * CRC, LOS and OOF data parsers below use the same skip-one-then-two layout.
     */
    public void parseRtrv_Data_AIS(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Input AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setAISERCNT(line.nextToken());
                currentData.setAISCLCNT(line.nextToken());

            }
        }
    }

    /**
     * Same layout as parseRtrv_Data_AIS, storing the BPV pair.
     */
    public void parseRtrv_Data_BPV(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Input AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setBPVERCNT(line.nextToken());
                currentData.setBPVCLCNT(line.nextToken());

            }
        }
    }

    /**
     * Same layout as parseRtrv_Data_AIS, storing the CRC pair.
     */
    public void parseRtrv_Data_CRC(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Input AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setCRCERCNT(line.nextToken());
                currentData.setCRCCLCNT(line.nextToken());

            }
        }
    }

    /**
     * Same layout as parseRtrv_Data_AIS, storing the LOS pair.
     */
    public void parseRtrv_Data_LOS(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Input AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setLOSERCNT(line.nextToken());
                currentData.setLOSCLCNT(line.nextToken());
            }
        }
    }

    /**
     * Same layout as parseRtrv_Data_AIS, storing the OOF pair.
     */
    public void parseRtrv_Data_OOF(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Input AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setOOFERCNT(line.nextToken());
                currentData.setOOFCLCNT(line.nextToken());

            }
        }
    }

    /**
     * Unlike the other data parsers, this one skips no field: the three values directly after the
     * AID become CV1, CV100 and STAU.
     */
    public void parseRtrv_Data_CLK(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Transmission Class AID
            if(daid.startsWith(aid))
            {

                currentData.setCV1(line.nextToken());
                currentData.setCV100(line.nextToken());
                currentData.setSTAU(line.nextToken());

            }
        }
    }

    /**
     * Skips one field, then stores four values in the order A1, B1, A100, B100.
     */
    public void parseRtrv_Data_PHA(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Transmission Class AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setA1(line.nextToken());
                currentData.setB1(line.nextToken());
                currentData.setA100(line.nextToken());
                currentData.setB100(line.nextToken());
            }
        }
    }

    /**
     * Skips one field, then stores three values as F100, F1000 and F10000.
     */
    public void parseRtrv_Data_Freq(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Transmission Class AID
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setF100(line.nextToken());
                currentData.setF1000(line.nextToken());
                currentData.setF10000(line.nextToken());
            }
        }
    }

    /**
     * Has the same shape as parseRtrv_Data_Freq but fills the M100, M1000 and M10000 slots.
     */
    public void parseRtrv_Data_MTIE(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {

                line.nextToken();
                currentData.setM100(line.nextToken());
                currentData.setM1000(line.nextToken());
                currentData.setM10000(line.nextToken());

            }
        }
    }

    /**
     * Stores the single field directly after the AID as SLEVEL.
     */
    public void parseRtrv_Data_SQL(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {
                currentData.setSLEVEL(line.nextToken());
            }
        }
    }

    /**
     * Reads the message's SID field instead of the Data body, so no line parsing happens here.
     */
    public void parseRtrv_Name(IStringMessage rspmsg)
    {
        currentData.setNAME(rspmsg.getString("SID"));
    }

    /**
     * Stores the SID as the name, like parseRtrv_Name, and then reads only the first line of Data.
     * An empty body leaves NETYPE unchanged.
     */
    public void parseRtrv_Netype(IStringMessage rspmsg)
    {
        currentData.setNAME(rspmsg.getString("SID"));
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        if(rsp.hasMoreLines())
        {
            // The delimiters here are ':' and '/' rather than ':' and ','. Only the first token is
            // kept as the NE type.
            ResponseData line = new ResponseData(rsp.getLine(), ":/");
            currentData.setNETYPE(line.nextToken());
        }
    }

    /**
     * Skips one field, then stores two count values and a mode. The BPV, CRC, LOS and OOF
     * parameter parsers below use the same four-field layout.
     */
    public void parseRtrv_Prmtr_AIS(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();

            if(daid.startsWith(aid))
            {
                line.nextToken();
                currentData.setPAISERCNT(line.nextToken());
                currentData.setPAISCLCNT(line.nextToken());
                currentData.setPAISMODE(line.nextToken());
            }
        }
    }

    /**
     * Same layout as parseRtrv_Prmtr_AIS, filling the PBPV slots.
     */
    public void parseRtrv_Prmtr_BPV(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();

            if(daid.startsWith(aid))
            {
                line.nextToken();
                currentData.setPBPVERCNT(line.nextToken());
                currentData.setPBPVCLCNT(line.nextToken());
                currentData.setPBPVMODE(line.nextToken());
            }
        }
    }

    /**
     * Same layout as parseRtrv_Prmtr_AIS, filling the PCRC slots.
     */
    public void parseRtrv_Prmtr_CRC(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Transmission Class AID

            if(daid.startsWith(aid))
            {
                line.nextToken();
                currentData.setPCRCERCNT(line.nextToken());
                currentData.setPCRCCLCNT(line.nextToken());
                currentData.setPCRCMODE(line.nextToken());
            }
        }
    }

    /**
     * Same layout as parseRtrv_Prmtr_AIS, filling the PLOS slots.
     */
    public void parseRtrv_Prmtr_LOS(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {

            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Transmission Class AID

            if(daid.startsWith(aid))
            {
                line.nextToken();
                currentData.setPLOSERCNT(line.nextToken());
                currentData.setPLOSCLCNT(line.nextToken());
                currentData.setPLOSMODE(line.nextToken());
            }
        }
    }


    /**
     * Same layout as parseRtrv_Prmtr_AIS, filling the POOF slots.
     */
    public void parseRtrv_Prmtr_OOF(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

                String daid = line.nextToken();	//Transmission Class AID
                if(daid.startsWith(aid))
                {
                    line.nextToken();
                    currentData.setPOOFERCNT(line.nextToken());
                    currentData.setPOOFCLCNT(line.nextToken());
                    currentData.setPOOFMODE(line.nextToken());
                }
        }
    }

    public void parseRtrv_Prmtr_Freq(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));
        String daid = null;
        ResponseData line = null;
        // lines come in groups of three: 100, 1000 and 10000 limits
        while(rsp.hasMoreLines())
        {
            // The outer loop condition only guarantees the first line of a group. These per-line
            // checks stop a short final group from calling getLine past the end; for example, 4
            // lines give one full group plus a lone F100 line.
            if(rsp.hasMoreLines())
            {
                line = new ResponseData(rsp.getLine(), ":,");
                daid = line.nextToken();       //Transmission Class AID
                if(daid.startsWith(aid))
                {
                    // Skips one field, then stores LIM1, MOD1, LIM2, MOD2 and TMPER in that order.
                    // The two later blocks repeat this layout.
                    line.nextToken();
                    currentData.setF100LIM1(line.nextToken());
                    currentData.setF100MOD1(line.nextToken());
                    currentData.setF100LIM2(line.nextToken());
                    currentData.setF100MOD2(line.nextToken());
                    currentData.setF100TMPER(line.nextToken());

                }

            }

            if(rsp.hasMoreLines())
            {
                line = new ResponseData(rsp.getLine(), ":,");
                daid = line.nextToken();       //Transmission Class AID
                if(daid.startsWith(aid))
                {
                    line.nextToken();
                    currentData.setF1000LIM1(line.nextToken());
                    currentData.setF1000MOD1(line.nextToken());
                    currentData.setF1000LIM2(line.nextToken());
                    currentData.setF1000MOD2(line.nextToken());
                    currentData.setF1000TMPER(line.nextToken());

                }
            }

            if(rsp.hasMoreLines())
            {
              line = new ResponseData(rsp.getLine(), ":,");
              daid = line.nextToken();	//Transmission Class AID
              if(daid.startsWith(aid))
              {
                line.nextToken();
                currentData.setF10000LIM1(line.nextToken());
                currentData.setF10000MOD1(line.nextToken());
                currentData.setF10000LIM2(line.nextToken());
                currentData.setF10000MOD2(line.nextToken());
                currentData.setF10000TMPER(line.nextToken());

              }
            }
        }

    }

    /**
     * Uses the same three-line grouping as parseRtrv_Prmtr_Freq: lines are assigned by position to
     * the M100, M1000 and M10000 slots, with the same skip-one-then-five field layout.
     */
    public void parseRtrv_Prmtr_MTIE(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        String daid = null;
        ResponseData line = null;
        // lines come in groups of three: 100, 1000 and 10000 limits
        while(rsp.hasMoreLines())
        {
            if(rsp.hasMoreLines())
            {
                line = new ResponseData(rsp.getLine(), ":,");
                daid = line.nextToken();       //Transmission Class AID
                if(daid.startsWith(aid))
                {
                  line.nextToken();
                  currentData.setM100LIM1(line.nextToken());
                  currentData.setM100MOD1(line.nextToken());
                  currentData.setM100LIM2(line.nextToken());
                  currentData.setM100MOD2(line.nextToken());
                  currentData.setM100TMPER(line.nextToken());

                }

            }

            if(rsp.hasMoreLines())
            {
                line = new ResponseData(rsp.getLine(), ":,");
                daid = line.nextToken();       //Transmission Class AID
                if(daid.startsWith(aid))
                {
                  line.nextToken();
                  currentData.setM1000LIM1(line.nextToken());
                  currentData.setM1000MOD1(line.nextToken());
                  currentData.setM1000LIM2(line.nextToken());
                  currentData.setM1000MOD2(line.nextToken());
                  currentData.setM1000TMPER(line.nextToken());

                }

            }

            if(rsp.hasMoreLines())
            {
                line = new ResponseData(rsp.getLine(), ":,");
                daid = line.nextToken();       //Transmission Class AID
                if(daid.startsWith(aid))
                {
                  line.nextToken();
                  currentData.setM10000LIM1(line.nextToken());
                  currentData.setM10000MOD1(line.nextToken());
                  currentData.setM10000LIM2(line.nextToken());
                  currentData.setM10000MOD2(line.nextToken());
                  currentData.setM10000TMPER(line.nextToken());

                }

            }

        }
    }

    /**
     * Stores the five fields directly after the AID. The AR slot is also written by
     * parseRtrv_Prmtr_Ref, so the later of the two calls wins.
     */
    public void parseRtrv_Prmtr_CLK(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {
              currentData.setCLKMODE(line.nextToken());
              currentData.setPTAU(line.nextToken());
              currentData.setAR(line.nextToken());
              currentData.setSEL(line.nextToken());
              currentData.setCLKTYPE(line.nextToken());
            }
        }

    }

    /**
     * Applies no AID filter. The first token of every line, which is that line's AID position, is
     * stored as DELAY, so only the last line's first token remains.
     */
    public void parseRtrv_Prmtr_Delay(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            currentData.setDELAY(line.nextToken());
        }

    }

    /**
     * Reads only the first line and does not filter by aid. Its first token is stored as the
     * reference AID itself, followed by mode, AS and AR. An empty body leaves all four slots
     * unchanged.
     */
    public void parseRtrv_Prmtr_Ref(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        if(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            currentData.setREFAID(line.nextToken());
            currentData.setREFMODE(line.nextToken());
            currentData.setAS(line.nextToken());
            currentData.setAR(line.nextToken());
        }
    }

    /**
     * Stores the single field after the AID as LEVEL.
     */
    public void parseRtrv_Prmtr_Pri(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();	//Transmission Class AID
            if(daid.startsWith(aid))
            {
              currentData.setLEVEL(line.nextToken());
            }
        }
    }

    /**
     * Stores the three fields after the AID as PLEVEL, SQLMODE and BIT.
     */
    public void parseRtrv_Prmtr_SQL(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        while(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");

            String daid = line.nextToken();
            if(daid.startsWith(aid))
            {
              currentData.setPLEVEL(line.nextToken());
              currentData.setSQLMODE(line.nextToken());
              currentData.setBIT(line.nextToken());
            }
        }

    }

    /**
     * Reads only the first line with no AID filter: the first token becomes the firmware revision
     * and the second the boot code version.
     */
    public void parseRtrv_Prmtr_Ver(IStringMessage rspmsg)
    {
        ResponseData rsp = new ResponseData(rspmsg.getString("Data"));

        if(rsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(rsp.getLine(), ":,");
            currentData.setFIRMWAREREVISION(line.nextToken());
            currentData.setBOOTCODEVERSION(line.nextToken());
        }
    }

    /**
     * Strips one leading and one trailing double quote only when both are present. For example,
     * "\"abc\"" becomes abc, while "\"abc" is returned as it was. str must not be null, because
     * the StringBuffer constructor rejects null.
     */
    public String removeQuote(String str)
    {
        StringBuffer sb = new StringBuffer(str);
        StringBuffer sb1 = null;
        StringBuffer sb2 = null;

        if(str.startsWith("\""))
        {
            // replace edits sb in place and returns it, so sb1 is the same buffer with its first
            // character removed.
            sb1 = sb.replace(0, 1, "");
            if(str.endsWith("\""))
            {
                // The length is taken after the first removal, so this deletes the character that
                // was last in the original string.
                sb2 = sb1.replace(sb1.length()-1, sb1.length(), "");
                return sb2.toString();
            }
            else
                return str;
        }
        else
            return str;
    }
}
