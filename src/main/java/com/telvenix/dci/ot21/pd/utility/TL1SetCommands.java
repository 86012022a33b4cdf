/*
 * Turns a provisioning edit into TL1 set commands for one network element by comparing each field
 * of an incoming message (msg) with the previously read state (pd) and acting only on what
 * changed. Each public method handles one parameter group. It runs isStringDifferent on field
 * pairs and puts the new values of changed fields into numbered Parm slots, while slots for
 * unchanged fields stay empty. It then fills a pooled "TL1CommandMessage" with the command name,
 * the router's TID and an AID, and most methods check notAllEmptyParms before registering a
 * SetListener around the message with the shared connection context. Some methods follow the set
 * with a retrieve command so the stored state can be read back.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.ot21.pd.listeners.RtrvListener;
import com.telvenix.dci.ot21.pd.listeners.SetListener;
import com.telvenix.dci.ot21.pd.listeners.SetNameListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.StringTokenizer;

/**
 * Apart from the fields set in the constructor, no setter keeps state between calls, so the public
 * methods can be called in any order and each call is independent of the others.
 */
public class TL1SetCommands implements
    com.telvenix.dci.sm.constants.IOT21
{
    /**
     * Router that supplies the TID and is passed to every listener built here and to CommonUtils.
     */
    private IPDRouter router=null;
    /**
     * Target identifier read once in the constructor; every command built in this class carries it
     * except the RTRV-REF message registered in setName.
     */
    private String tid = null;
    private INetworkElement ne = null;
    /**
     * Connection context that every command listener is registered with; obtained from
     * ConnectionStateContext in the constructor.
     */
    private IConnectionContext connectionContext = null;
    /**
     * Helper built on the same router; supplies alarm keys and issues the follow-up retrieve
     * commands.
     */
    private CommonUtils utils = null;
    private int allIndex = -1;
    private String [] allAids = null;

    /**
     * The router must be non-null because its TID is read here; the TID is copied into a field, so
     * a later change on the router is not seen by this instance.
     */
    public TL1SetCommands (INetworkElement ane, IPDRouter arouter)
    {
      connectionContext = ConnectionStateContext.getConnectionStateContext();
      router = arouter;
      tid = router.getTid();
      ne = ane;
      utils = new CommonUtils(arouter);

    }

    /**
     * Sends SET-DATE only when the "Time" value differs from the stored one, then asks CommonUtils
     * to issue RTRV-REF so the reference data is read back after the set.
     */
    public void setDate(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;

        String newTime = msg.getString("Time");
        String oldTime = pd.getString("Time");
        if (isStringDifferent(newTime, oldTime))
        {
            change = true;
        }

        if(change)
        {
            // "Time" must hold at least two whitespace-separated tokens: the first becomes Parm1
            // and the second Parm2, fewer throws NoSuchElementException, and tokens after the
            // second are ignored. A null new time never reaches this point because
            // isStringDifferent reports no change for null.
            StringTokenizer dt = new StringTokenizer(newTime);
            String date = dt.nextToken();
            String time = dt.nextToken();


            // Each command is a fresh pooled message; registering a listener that wraps it with
            // the connection context is the only step that passes it on, and nothing is returned
            // to the caller.
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-DATE");
            ltl_msg.setString("TID", tid);
            // An empty AID addresses the element as a whole rather than one facility.
            ltl_msg.setString("AID", "");
            ltl_msg.setString("Parm1", date);
            ltl_msg.setString("Parm2", time);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            utils.issueRtrvCommand("RTRV-REF", "");
        }
    }

    /**
     * Uses the same change test as setDate, but registers the RTRV-REF follow-up directly with an
     * RtrvListener instead of going through CommonUtils.
     */
    public void setName(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;

        String newName = msg.getString("Name");
        String oldName = pd.getString("Name");
        if (isStringDifferent(newName, oldName))
        {
            change = true;
        }

        if(change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-NAME");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "");
            ltl_msg.setString("Parm1", newName);
            // Replies to a name change are handled by SetNameListener rather than the SetListener
            // used by the other setters.
            ITLListener ltl_listener = new SetNameListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            // Registered right after the set so the retrieve comes after it on the connection
            // context; this message carries only the command name, with no TID or AID.
            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", "RTRV-REF");
            ITLListener llistener = new RtrvListener(lmsg, router);
            connectionContext.register(llistener);
        }
    }

    /**
     * Sends one SET-PRMTR ALARM per alarm index whose level, set delay or clear delay changed; the
     * length of the new "Ntfcncde" array decides how many indexes are checked.
     */
    public void setPrmtrAlarm(IStringMessage msg, IStringMessage pd)
    {
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String [] newLevel = msg.getStringArray("Ntfcncde");
        String [] oldLevel = pd.getStringArray("Ntfcncde");
        String [] newStartdelay = msg.getStringArray("SetDelay");
        String [] oldStartdelay = pd.getStringArray("SetDelay");
        String [] newCleardelay = msg.getStringArray("ClearDelay");
        String [] oldCleardelay = pd.getStringArray("ClearDelay");
        // With no new levels there is nothing to index, so the method sends nothing.
        if (newLevel == null)
        {
            return;
        }

        // A missing array becomes an array of nulls as long as newLevel. A null new entry never
        // counts as changed, and a non-null new entry against a null old one always does, so a
        // missing old array causes every present new value to be sent. Non-null arrays shorter
        // than newLevel throw ArrayIndexOutOfBoundsException.
        if (oldLevel == null)
        {
            oldLevel = new String[newLevel.length];
        }

        if (newStartdelay == null)
        {
            newStartdelay = new String[newLevel.length];
        }

        if (oldStartdelay == null)
        {
            oldStartdelay = new String[newLevel.length];
        }
        if (newCleardelay == null)
        {
            newCleardelay = new String[newLevel.length];
        }

        if (oldCleardelay == null)
        {
            oldCleardelay = new String[newLevel.length];
        }

        for (int i = 0; i < newLevel.length; i++)
        {
            // The slots are reset for each index so that a value changed at one index is not
            // repeated in the next index's command.
            parm3 = "";
            parm4 = "";
            parm5 = "";
            boolean changed = false;

            if (isStringDifferent(newCleardelay[i], oldCleardelay[i]))
            {
                parm5 = newCleardelay[i];
                changed = true;
            }
            if (isStringDifferent(newStartdelay[i], oldStartdelay[i]))
            {
                parm4 = newStartdelay[i];
                changed = true;
            }

            if (isStringDifferent(newLevel[i], oldLevel[i]))
            {
                parm3 = newLevel[i];
                changed = true;
            }

            if(changed)
            {
                // The key for alarm position i comes from CommonUtils and goes in Parm2 whether or
                // not the level itself changed.
                parm2 = utils.getAlarmKey(i);
                // Level names map to two-letter codes, ignoring case, so "Major" becomes "MJ". A
                // name not in the list passes through unchanged, and an unchanged level stays ""
                // and matches none of them.
                if (parm3.equalsIgnoreCase("CRITICAL"))
                {
                    parm3 = "CR";
                }
                if (parm3.equalsIgnoreCase("MAJOR"))
                {
                    parm3 = "MJ";
                }
                if (parm3.equalsIgnoreCase("MINOR"))
                {
                    parm3 = "MN";
                }

                if (parm3.equalsIgnoreCase("IGNORE"))
                {
                    parm3 = "IG";
                }
                if (parm3.equalsIgnoreCase("REPORT"))
                {
                    parm3 = "RE";
                }

                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "");
                ltl_msg.setString("Parm1", "ALARM");
                ltl_msg.setString("Parm2", parm2);
                ltl_msg.setString("Parm3", parm3);
                ltl_msg.setString("Parm4", parm4);
                ltl_msg.setString("Parm5", parm5);
                // Parm2 is included in this check, so a non-empty alarm key on its own lets the
                // command through once any field at this index changed.
                if (notAllEmptyParms(parm2, parm3, parm4, parm5, null, null,
                    null, null, null))
                {
                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);
                }
            }
        }
    }

    /**
     * Sends SET-PRMTR BYP with the new "BYP" value, addressed to the AID taken from msg rather
     * than an empty one.
     */
    public void setPrmtrByp(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "BYP";
        String parm2 = "";

        String newbyp = msg.getString("BYP");
        String oldbyp = pd.getString("BYP");
        if (isStringDifferent(newbyp, oldbyp))
        {
            parm2 = newbyp;
            change = true;
        }

        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", parm2);

            // Stops a send when the new value is the empty string: isStringDifferent("", "X") is
            // true, but parm2 is then still empty.
            if (notAllEmptyParms(parm2, null, null, null, null, null,
                null, null, null))
            {
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);
            }
        }
    }

    /**
     * Rewrites the whole CDMA frequency list when any entry changed. It sends one DELALL, pauses,
     * then sends one ADD for each numeric entry, and finishes with a RTRV-PRMTR CDMA refresh.
     */
    public void setPrmtrCDMA(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "CDMA";

        String [] newFreq = msg.getStringArray("Frequency");
        String [] oldFreq = pd.getStringArray("Frequency");

        // newFreq must be non-null and oldFreq at least as long as newFreq. The loop runs to the
        // end even after it finds a difference, and only the flag is used afterwards.
        for (int i = 0; i < newFreq.length; i++)
        {
            if (isStringDifferent(newFreq[i], oldFreq[i]))
            {
                change = true;
            }
        }

        if (change)
        {

            //first delete all entries
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "");
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", "DELALL");
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            //wait for delete
            try
            {
                // Blocks the calling thread for 1500 ms after DELALL is registered so that the ADD
                // listeners are registered later. An interrupt only cuts the pause short, and the
                // method carries on.
                Thread.sleep (1500);
            }
            catch (InterruptedException ie)
            { }

            //add new entries
            for (int i = 0; i < newFreq.length; i++)
            {
                boolean isNumber = true;

                try
                {
                    // Entries that do not parse as a double, including "" and null, are skipped;
                    // for null, parseDouble throws NullPointerException, which the catch of
                    // Exception also absorbs.
                    Double.parseDouble(newFreq[i]);
                }
                catch (Exception nfe)
                {
                   isNumber = false;
                }

                if (isNumber)
                {
                    ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", "");
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", "ADD");
                    ltl_msg.setString("Parm3", newFreq[i]);
                    // The position is the 1-based array index counted over all entries, so a
                    // skipped entry leaves a gap: for {"1.5", "", "2"} the ADDs carry 1.5 at
                    // position 1 and 2 at position 3.
                    ltl_msg.setString("Parm4", String.valueOf(i + 1));
                    ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                }
            }
            // Issued once after all ADDs, and only on the change path.
            utils.issueRtrvPrmtrCommand("CDMA", "");
        }
    }

    /**
     * Compares two serial ports, COMM-A at index 0 and COMM-L at index 1. For each port that
     * changed it sends SET-PRMTR COMM on that port's AID, followed by a RTRV-PRMTR COMM for the
     * same port.
     */
    public void setPrmtrComm(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "COMM";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";
        String parm7 = "";
        String parm8 = "";
        // The index into these fixed AIDs also selects the entry of every field array below, so
        // each of those arrays must be non-null and hold at least two entries.
        String [] newAid = { "COMM-A", "COMM-L"};
        String [] oldAid = { "COMM-A", "COMM-L"};
        String [] newAnsi = msg.getStringArray("ANSI");
        String [] oldAnsi = pd.getStringArray("ANSI");
        String [] newBaud = msg.getStringArray("Baud");
        String [] oldBaud = pd.getStringArray("Baud");
        String [] newEcho = msg.getStringArray("Echo");
        String [] oldEcho = pd.getStringArray("Echo");
        String [] newEol = msg.getStringArray("EOL");
        String [] oldEol = pd.getStringArray("EOL");
        String [] newHard = msg.getStringArray("HardHandShake");
        String [] oldHard = pd.getStringArray("HardHandShake");
        String [] newMode = msg.getStringArray("Mode");
        String [] oldMode = pd.getStringArray("Mode");
        String [] newSoft = msg.getStringArray("SoftHandShake");
        String [] oldSoft = pd.getStringArray("SoftHandShake");

        // The flag and all slots are reset for each port, so one port's changes never go into the
        // other port's command.
        for (int i = 0; i < newAid.length; i++)
        {
            change = false;
            parm2 = "";
            parm3 = "";
            parm4 = "";
            parm5 = "";
            parm6 = "";
            parm7 = "";
            parm8 = "";

            // Slot layout: Baud in Parm2, Echo in Parm3, EOL in Parm4, ANSI in Parm5,
            // HardHandShake in Parm6, SoftHandShake in Parm7 and Mode in Parm8. The checks run in
            // a different order, but each one writes only its own slot.
            if (isStringDifferent(newAnsi[i], oldAnsi[i]))
            {
                parm5 = newAnsi[i];
                change = true;
            }
            if (isStringDifferent(newMode[i], oldMode[i]))
            {
                parm8 = newMode[i];
                change = true;
            }
            if (isStringDifferent(newEol[i], oldEol[i]))
            {
                parm4 = newEol[i];
                change = true;
            }
            if (isStringDifferent(newEcho[i], oldEcho[i]))
            {
                parm3 = newEcho[i];
                change = true;
            }

            if (isStringDifferent(newBaud[i], oldBaud[i]))
            {
                parm2 = newBaud[i];
                change = true;
            }

            if (isStringDifferent(newHard[i], oldHard[i]))
            {
                parm6 = newHard[i];
                change = true;
            }

            if (isStringDifferent(newSoft[i], oldSoft[i]))
            {
                parm7 = newSoft[i];
                change = true;
            }


            if (change)
            {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR");
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", newAid[i]);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ltl_msg.setString("Parm3", parm3);
                ltl_msg.setString("Parm4", parm4);
                ltl_msg.setString("Parm5", parm5);
                ltl_msg.setString("Parm6", parm6);
                ltl_msg.setString("Parm7", parm7);
                ltl_msg.setString("Parm8", parm8);

                if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6,
                    parm7, parm8, null, null))
                {
                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    // The refresh is issued only for a port whose command passed the empty check,
                    // and it is registered after that port's set.
                    utils.issueRtrvPrmtrCommand("COMM", newAid[i]);
                }
            }
        }
    }

    /**
     * Sends SET-PRMTR ELTIME with Elev1 in Parm2 and Elev2 in Parm3 when either one changed.
     */
    public void setPrmtrEltime(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm2 = "";
        String parm3 = "";

        String newElev1 = msg.getString("Elev1");
        String oldElev1 = pd.getString("Elev1");
        String newElev2 = msg.getString("Elev2");
        String oldElev2 = pd.getString("Elev2");

        if (isStringDifferent(newElev1, oldElev1))
        {
            parm2 = newElev1;
            change = true;
        }

        // An unchanged elevation leaves its slot empty, so changing only Elev2 sends an empty
        // Parm2 and the new value in Parm3.
        if (isStringDifferent(newElev2, oldElev2))
        {
            parm3 = newElev2;
            change = true;
        }


        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("Parm1", "ELTIME");
            ltl_msg.setString("TID", tid);

            ltl_msg.setString("Parm2", parm2);

            ltl_msg.setString("Parm3", parm3);

            if (notAllEmptyParms(parm2, parm3, null, null, null, null,
                null, null, null))
            {
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);
            }
        }
    }

    /**
     * Handles GPS settings. Latitude, longitude and height travel together: a change to any one of
     * them puts all three new values in Parm2 to Parm4. Average, Posel and Timel go in Parm5 to
     * Parm7, each only when it changed.
     */
    public void setPrmtrGPS(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        boolean latchange = false;
        String parm1 = "GPS";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";
        String parm7 = "";

        String newlat = msg.getString("Latitude");
        String oldlat = pd.getString("Latitude");
        String newlon = msg.getString("Longitude");
        String oldlon = pd.getString("Longitude");

        String newhgt = msg.getString("Height");
        String oldhgt = pd.getString("Height");

        String newavg = msg.getString("Average");
        String oldavg = pd.getString("Average");

        String newposel = msg.getString("Posel");
        String oldposel = pd.getString("Posel");
        String newtimel = msg.getString("Timel");
        String oldtimel = pd.getString("Timel");

        // Each of the three position checks writes the same three slots, so the order of these
        // blocks has no effect.
        if (isStringDifferent(newlat, oldlat))
        {
            parm2 = newlat;
            parm3 = newlon;
            parm4 = newhgt;
            latchange = true;
            change = true;
        }

        if (isStringDifferent(newlon, oldlon))
        {
            parm2 = newlat;
            parm3 = newlon;
            parm4 = newhgt;
            latchange = true;
            change = true;
        }

        if (isStringDifferent(newhgt, oldhgt))
        {
            parm2 = newlat;
            parm3 = newlon;
            parm4 = newhgt;

            latchange = true;
            change = true;
        }
        if (isStringDifferent(newavg, oldavg))
        {
            parm5 = newavg;
            change = true;
        }

        if (isStringDifferent(newposel, oldposel))
        {
            parm6 = newposel;
            change = true;
        }

        if (isStringDifferent(newtimel, oldtimel))
        {
            parm7 = newtimel;
            change = true;
        }


        if (change)
        {
            // A position change first registers a separate SET-PRMTR GPS that carries only Parm5,
            // filled with the stored average. It is registered before the command that carries the
            // new position.
            if (latchange)
            {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR");
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "");


                ltl_msg.setString("Parm2", "");

                ltl_msg.setString("Parm3", "");

                ltl_msg.setString("Parm4", "");
                // oldavg must be non-null here or equals throws; an empty or "0" stored average is
                // replaced with "50" before it is sent.
                if (oldavg.equals("") || oldavg.equals("0"))
                {
                    oldavg = "50";
                }
                ltl_msg.setString("Parm5", oldavg);

                ltl_msg.setString("Parm6", "");

                ltl_msg.setString("Parm7", "");

                // Tests the values collected above rather than the blanks in this message, so it
                // passes or fails together with the main command's check below.
                if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
                    null, null, null))
                {
                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);
                }
            }

            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "");


            // Latitude and longitude are wrapped in double quotes even when empty, so an unchanged
            // position goes out as a pair of quotes. The empty check below tests the unquoted
            // values.
            ltl_msg.setString("Parm2", "\"" + parm2 + "\"");

            ltl_msg.setString("Parm3", "\"" + parm3 + "\"");

            ltl_msg.setString("Parm4", parm4);

            ltl_msg.setString("Parm5", parm5);

            ltl_msg.setString("Parm6", parm6);

            ltl_msg.setString("Parm7", parm7);

            if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
                null, null, null))
            {
              ITLListener ltl_listener = new SetListener(ltl_msg, router);
              connectionContext.register(ltl_listener);
            }
        }
    }

    /**
     * Sends a single SET-PRMTR INP on msg's AID; the new framing decides which of the collected
     * slots are placed in the message.
     */
    public void setPrmtrInput(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        boolean issueRtrv = false;
        String parm1 = "INP";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";
        String parm7 = "";
        String parm8 = "";
        String parm9 = "";

        String newpstate = msg.getString("Enabled");
        String oldpstate = pd.getString("Enabled");
        String newterm  = msg.getString("Term");
        String oldterm = pd.getString("Term");
        String newpql = msg.getString("PQL");
        String oldpql = pd.getString("PQL");
        String newframe = msg.getString("Framing");
        String oldframe = pd.getString("Framing");
        String newssm = msg.getString("SSM");
        String oldssm = pd.getString("SSM");
        String newzs = msg.getString("ZS");
        String oldzs = pd.getString("ZS");
        String newcrc = msg.getString("CRC");
        String oldcrc = pd.getString("CRC");
        String newbit = msg.getString("Bit");
        String oldbit = pd.getString("Bit");

        boolean esf = false;
        boolean d4 = false;
        boolean e1 = false;
        boolean f2048 = false;

        // Framing is classified from the new value: ESF, D4 and 2048K are matched by name, and
        // anything else, including an unrecognised name, counts as E1. newframe must be non-null.
        if (newframe.equalsIgnoreCase("ESF"))
        {
            esf = true;
        }

        else if (newframe.equalsIgnoreCase("D4"))
        {
            d4 = true;
        }

        else if (newframe.equalsIgnoreCase("2048K"))
        {
            f2048 = true;
        }

        else
        {
            e1 = true;
        }

        // The enabled state becomes DIS when the new value starts with an uppercase "N" and ENA
        // otherwise. This test is case-sensitive, unlike the change test before it.
        if (isStringDifferent(newpstate, oldpstate))
        {
            if (newpstate.startsWith("N"))
            {
                parm2 = "DIS";
            }
            else
            {
                parm2 = "ENA";
            }
            change = true;
        }

        // Slot layout: Framing in Parm3, Term in Parm4, ZS in Parm5, CRC in Parm6, SSM in Parm7,
        // Bit in Parm8 and PQL in Parm9.
        if (isStringDifferent(newframe, oldframe))
        {
            parm3 = newframe;
            change = true;
        }

        if (isStringDifferent(newterm, oldterm))
        {
            parm4 = newterm;
            change = true;
        }

        if (isStringDifferent(newzs, oldzs))
        {
            parm5 = newzs;
            change = true;
        }

        if (isStringDifferent(newcrc, oldcrc))
        {
            parm6 = newcrc;
            change = true;
        }

        if (isStringDifferent(newssm, oldssm))
        {
            parm7 = newssm;
            change = true;
        }

        if (isStringDifferent(newbit, oldbit))
        {
            parm8 = newbit;
            change = true;
            issueRtrv = true;
        }

        if (isStringDifferent (newpql, oldpql))
        {
            parm9 = newpql;
            change = true;
            issueRtrv = true;
        }

        // The message is built without testing the change flag; notAllEmptyParms alone decides
        // whether it is sent.
        IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command", "SET-PRMTR");
        ltl_msg.setString("TID", tid);
        ltl_msg.setString("AID", msg.getString("AID"));
        ltl_msg.setString("Parm1", parm1);
        ltl_msg.setString("Parm2", parm2);
        ltl_msg.setString("Parm3", parm3);

        ltl_msg.setString("Parm4", parm4);

        // Parm5 is placed for ESF, D4 and E1; Parm6 and Parm8 only for E1; Parm7 for ESF and E1;
        // Parm2 to Parm4 and Parm9 always. With ESF framing and a changed CRC, for example, Parm6
        // holds the new CRC but is not placed in the message.
        if (esf || d4 || e1)
        {
            ltl_msg.setString("Parm5", parm5);
        }

        // A CRC of "N/A" is blanked before it is placed and before the empty check.
        if (parm6.equals("N/A"))
        {
            parm6 = "";
        }
        if ( e1)
        {
            ltl_msg.setString("Parm6", parm6);
        }

        if (esf || e1)
        {
            ltl_msg.setString("Parm7", parm7);
        }

        if (e1)
        {
            ltl_msg.setString("Parm8", parm8);
        }

        ltl_msg.setString("Parm9", parm9);

        if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
            parm8, parm9, null))
        {
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }
    }

    /**
     * Sends one SET-PRMTR IP with the address in Parm2, mask in Parm3, gateway in Parm4, broadcast
     * mask in Parm5 and interval in Parm6, each filled only when it changed, on an empty AID.
     */
    public void setPrmtrIP(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "IP";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";

        String newAddress = msg.getString("IPAddress");
        String oldAddress = pd.getString("IPAddress");
        String newMask = msg.getString("IPMask");
        String oldMask = pd.getString("IPMask");
        String newGateway = msg.getString("Gateway");
        String oldGateway = pd.getString("Gateway");
        String newBmask = msg.getString("BroadCastMask");
        String oldBmask = pd.getString("BroadCastMask");
        String newInt = msg.getString("Interval");
        String oldInt = pd.getString("Interval");

        // The gateway is checked first, but each check writes only its own slot, so the order has
        // no effect on the command.
        if (isStringDifferent(newGateway, oldGateway))
        {
            parm4 = newGateway;
            change = true;
        }

        if (isStringDifferent(newMask, oldMask))
        {
            parm3 = newMask;
            change = true;
        }

        if (isStringDifferent(newAddress, oldAddress))
        {
            parm2 = newAddress;
            change = true;
        }

        if (isStringDifferent(newBmask, oldBmask))
        {
            parm5 = newBmask;
            change = true;
        }

        if (isStringDifferent(newInt, oldInt))
        {
            parm6 = newInt;
            change = true;
        }

        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "");
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", parm2);

            ltl_msg.setString("Parm3", parm3);

            ltl_msg.setString("Parm4", parm4);

            ltl_msg.setString("Parm5", parm5);

            ltl_msg.setString("Parm6", parm6);

            if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, null,
                null, null, null))
            {
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);
            }

        }
    }

    public void setPrmtrOut(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "OUT";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";
        String parm7 = "";
        String parm8 = "";
        String parm9 = "";
        String parm10 = "";

        String newais = msg.getString("AIS");
        String oldais = pd.getString("AIS");

        String newbit = msg.getString("Bit");
        String oldbit = pd.getString("Bit");

        String [] newcomp = msg.getStringArray("Comp");
        String [] oldcomp = pd.getStringArray("Comp");

        String newcrc = msg.getString("CRC");
        String oldcrc = pd.getString("CRC");

        String newframe = msg.getString("Framing");
        String oldframe = pd.getString("Framing");

        String newssm = msg.getString("SSM");
        String oldssm = pd.getString("SSM");

        String [] newstate = msg.getStringArray("Enabled");
        String [] oldstate = pd.getStringArray("Enabled");

        String newzs = msg.getString("ZS");
        String oldzs = pd.getString("ZS");

        String [] newsquelch = msg.getStringArray("Squelch");
        String [] oldsquelch = pd.getStringArray("Squelch");


        boolean esf = false;
        boolean d4 = false;
        boolean e1 = false;
        boolean cc = false;
        boolean f2048 = false;

        // Same classification as setPrmtrInput, with CC as an extra case; any unrecognised framing
        // counts as E1.
        if (newframe.equalsIgnoreCase("ESF"))
        {
            esf = true;
        }

        else if (newframe.equalsIgnoreCase("D4"))
        {
            d4 = true;
        }
        else if (newframe.equalsIgnoreCase("CC"))
        {
            cc = true;
        }
        else if (newframe.equalsIgnoreCase("2048K"))
        {
            f2048 = true;
        }

        else
        {
            e1 = true;
        }

        // The enabled, Comp and Squelch slots (Parm2, Parm4 and Parm10) stay empty in the group
        // command; those settings are sent per line in the loop below.
        change = false;
        parm2 = "";
        parm4 = "";
        parm10 = "";

        // Slot layout for the group command: Framing in Parm3, ZS in Parm5, CRC in Parm6, SSM in
        // Parm7, Bit in Parm8 and AIS in Parm9.
        if (isStringDifferent(newframe, oldframe))
        {
            parm3 = newframe;
            change = true;
        }

        if (isStringDifferent(newzs, oldzs))
        {
            parm5 = newzs;
            change = true;
        }

        if (isStringDifferent(newcrc, oldcrc))
        {
            parm6 = newcrc;
            change = true;
        }

        if (isStringDifferent(newssm, oldssm))
        {
            parm7 = newssm;
            change = true;
        }

        if (isStringDifferent(newbit, oldbit))
        {
            parm8 = newbit;
            change = true;
        }

        if (isStringDifferent(newais, oldais))
        {
            parm9 = newais;
            change = true;
        }

        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", parm2);
            ltl_msg.setString("Parm3", parm3);

            // Placement follows framing: Parm4 for ESF, D4, CC and E1; Parm5 and Parm9 for ESF, D4
            // and E1; Parm7 for ESF and E1; Parm6 and Parm8 for E1 only. Parm2, Parm3 and Parm10
            // are always placed.
            if (esf || d4 || cc || e1)
            {
                ltl_msg.setString("Parm4", parm4);
            }

            if (esf || d4 || e1)
            {
                ltl_msg.setString("Parm5", parm5);
            }

            if (e1)
            {
                ltl_msg.setString("Parm6", parm6);
            }

            if (esf || e1)
            {
                ltl_msg.setString("Parm7", parm7);
            }
            if (e1)
            {
                ltl_msg.setString("Parm8", parm8);
            }

            if (esf || d4 || e1)
            {
                ltl_msg.setString("Parm9", parm9);
            }

            ltl_msg.setString("Parm10", parm10);

            if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
                parm8, parm9, parm10))
            {
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);
            }
        }

        // Fixed at four lines. newstate and oldstate must each hold at least four non-null
        // entries, and so must oldcomp and oldsquelch whenever their new arrays are present.
        for (int i = 0; i < 4; i++)
        {
            change = false;
            parm2 = "";
            parm3 = "";
            parm4 = "";
            parm5 = "";
            parm6 = "";
            parm7 = "";
            parm8 = "";
            parm9 = "";
            parm10 = "";

            // A stored "OK" counts as "ENABLED", so a new "Enabled" is not seen as a change
            // because the comparison ignores case. This writes into the array obtained from pd.
            if (oldstate[i].equals("OK"))
            {
                oldstate[i] = "ENABLED";
            }
            if (isStringDifferent(newstate[i], oldstate[i]))
            {
                if (newstate[i].startsWith("N"))
                {
                    parm2 = "DIS";
                }
                else
                {
                    parm2 = "ENA";
                }
                change = true;
            }

            // When the new Comp or Squelch array is missing, that setting is left out for every
            // line.
            if (newcomp != null && isStringDifferent(newcomp[i], oldcomp[i]))
            {
                parm4 = newcomp[i];
                change = true;
            }

            if (newsquelch != null && isStringDifferent(newsquelch[i], oldsquelch[i]))
            {
                parm10 = newsquelch[i];
                change = true;
            }

            if (change)
            {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR");
                ltl_msg.setString("TID", tid);
                // Lines are numbered from 1: with i = 2 and msg AID "X", the command goes to
                // "X-3".
                String line = "-" + Integer.toString(i + 1);
                ltl_msg.setString("AID", msg.getString("AID") + line);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ltl_msg.setString("Parm3", parm3);

                // Framing still controls placement per line, so with 2048K framing a changed Comp
                // value in Parm4 is not placed in the message, while Parm2 and Parm10 are.
                if (esf || d4 || cc || e1)
                {
                    ltl_msg.setString("Parm4", parm4);
                }

                if (esf || d4 || e1)
                {
                    ltl_msg.setString("Parm5", parm5);
                }

                if (e1)
                {
                    ltl_msg.setString("Parm6", parm6);
                }

                if (esf || e1)
                {
                    ltl_msg.setString("Parm7", parm7);
                }

                if (e1)
                {
                    ltl_msg.setString("Parm8", parm8);
                }

                if (esf || d4 || e1)
                {
                    ltl_msg.setString("Parm9", parm9);
                }

                ltl_msg.setString("Parm10", parm10);

                if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
                    parm8, parm9, parm10))
                {
                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);
                }
            }
        }
    }

    /**
     * Single-port counterpart of setPrmtrOut. Every field, including enabled state, Comp and
     * Squelch, is a plain string compared once, and all of them go out in one SET-PRMTR PORT on
     * msg's AID.
     */
    public void setPrmtrPort(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "PORT";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";
        String parm7 = "";
        String parm8 = "";
        String parm9 = "";
        String parm10 = "";

        String newais = msg.getString("AIS");
        String oldais = pd.getString("AIS");

        String newbit = msg.getString("Bit");
        String oldbit = pd.getString("Bit");

        String newcomp = msg.getString("Comp");
        String oldcomp = pd.getString("Comp");

        String newcrc = msg.getString("CRC");
        String oldcrc = pd.getString("CRC");

        String newframe = msg.getString("Framing");
        String oldframe = pd.getString("Framing");

        String newssm = msg.getString("SSM");
        String oldssm = pd.getString("SSM");

        String newstate = msg.getString("Enabled");
        String oldstate = pd.getString("Enabled");

        String newzs = msg.getString("ZS");
        String oldzs = pd.getString("ZS");

        String newsquelch = msg.getString("Squelch");
        String oldsquelch = pd.getString("Squelch");

        boolean esf = false;
        boolean d4 = false;
        boolean e1 = false;
        boolean f2048 = false;

        // Classified as in setPrmtrInput; CC is not a separate case here, so it counts as E1.
        if (newframe.equalsIgnoreCase("ESF"))
        {
            esf = true;
        }

        else if (newframe.equalsIgnoreCase("D4"))
        {
            d4 = true;
        }

        else if (newframe.equalsIgnoreCase("2048K"))
        {
            f2048 = true;
        }

        else
        {
            e1 = true;
        }

        // Slot layout: Enabled in Parm2 (ENA or DIS), Framing in Parm3, Comp in Parm4, ZS in
        // Parm5, CRC in Parm6, SSM in Parm7, Bit in Parm8, AIS in Parm9 and Squelch in Parm10.
        if (isStringDifferent(newstate, oldstate))
        {
            if (newstate.startsWith("N"))
            {
                parm2 = "DIS";
            }
            else
            {
                parm2 = "ENA";
            }
            change = true;
        }

        if (isStringDifferent(newframe, oldframe))
        {
            parm3 = newframe;
            change = true;
        }

        if (isStringDifferent(newcomp, oldcomp))
        {
            parm4 = newcomp;
            change = true;
        }

        if (isStringDifferent(newzs, oldzs))
        {
            parm5 = newzs;
            change = true;
        }

        if (isStringDifferent(newcrc, oldcrc))
        {
            parm6 = newcrc;
            change = true;
        }

        if (isStringDifferent(newssm, oldssm))
        {
            parm7 = newssm;
            change = true;
        }

        if (isStringDifferent(newbit, oldbit))
        {
            parm8 = newbit;
            change = true;
        }

        if (isStringDifferent(newais, oldais))
        {
            parm9 = newais;
            change = true;
        }

        if (isStringDifferent(newsquelch, oldsquelch))
        {
            parm10 = newsquelch;
            change = true;
        }


        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", parm2);
            ltl_msg.setString("Parm3", parm3);

            // Parm4, Parm5 and Parm9 are placed for ESF, D4 and E1; Parm6 and Parm8 only for E1;
            // Parm7 for ESF and E1; Parm2, Parm3 and Parm10 always.
            if (esf || d4 || e1)
            {
                ltl_msg.setString("Parm4", parm4);
            }

            if (esf || d4 || e1)
            {
                ltl_msg.setString("Parm5", parm5);
            }

            if (e1)
            {
                ltl_msg.setString("Parm6", parm6);
            }

            if (esf || e1)
            {
                ltl_msg.setString("Parm7", parm7);
            }
            if (e1)
            {
                ltl_msg.setString("Parm8", parm8);
            }

            if (esf || d4 || e1)
            {
                ltl_msg.setString("Parm9", parm9);
            }

            ltl_msg.setString("Parm10", parm10);

            if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
                parm8, parm9, parm10))
            {
              ITLListener ltl_listener = new SetListener(ltl_msg, router);
              connectionContext.register(ltl_listener);
            }
        }
    }

    /**
     * Sends one SET-PRMTR PQL for each entry of the new PQL number array whose DS1 or E1 settings
     * changed. The number itself is not compared; it always goes in Parm2 as the key of the entry.
     */
    public void setPrmtrPQL(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "PQL";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String parm5 = "";
        String parm6 = "";
        String parm7 = "";
        String parm8 = "";

        // Every other new and old array must be at least as long as newpqln.
        String [] newpqln = msg.getStringArray("PQLNumber");
        pd.getStringArray("PQLNumber");
        String [] newddesc = msg.getStringArray("DS1Desc");
        String [] oldddesc = pd.getStringArray("DS1Desc");
        String [] newdssm = msg.getStringArray("DS1SSM");
        String [] olddssm = pd.getStringArray("DS1SSM");
        String [] newdstan = msg.getStringArray("DS1Standard");
        String [] olddstan = pd.getStringArray("DS1Standard");
        String [] newedesc = msg.getStringArray("E1Desc");
        String [] oldedesc = pd.getStringArray("E1Desc");
        String [] newessm = msg.getStringArray("E1SSM");
        String [] oldessm = pd.getStringArray("E1SSM");
        String [] newestan = msg.getStringArray("E1Standard");
        String [] oldestan = pd.getStringArray("E1Standard");

        for (int i = 0; i < newpqln.length; i++)
        {
            change = false;

            parm2 = newpqln[i];
            parm3 = "";
            parm4 = "";
            parm5 = "";
            parm6 = "";
            parm7 = "";
            parm8 = "";

            // A leading "0x" on the SSM value is dropped, so "0x0F" is sent as "0F"; other values
            // pass unchanged. The same rule is applied to the E1 SSM below.
            if (isStringDifferent(newdssm[i], olddssm[i]))
            {
                if (newdssm[i].startsWith("0x"))
                {
                    parm3 = newdssm[i].substring(2);
                }
                else
                {
                    parm3 = newdssm[i];
                }
                change = true;
            }

            // A standard flag of "S", in any case, becomes ON, and any other new value becomes
            // OFF; the E1 standard below follows the same rule.
            if (isStringDifferent(newdstan[i], olddstan[i]))
            {
                if (newdstan[i].equalsIgnoreCase("S"))
                {
                    parm4 = "ON";
                }
                else
                {
                    parm4 = "OFF";
                }
                change = true;
            }

            if (isStringDifferent(newddesc[i], oldddesc[i]))
            {
                parm5 = newddesc[i];
                change = true;
            }

            if (isStringDifferent(newessm[i], oldessm[i]))
            {
                if (newessm[i].startsWith("0x"))
                {
                parm6 = newessm[i].substring(2);
               }
               else
               {
                   parm6 = newessm[i];
               }
                change = true;
            }

            if (isStringDifferent(newestan[i], oldestan[i]))
            {
                if (newestan[i].equalsIgnoreCase("S"))
                {
                    parm7 = "ON";
                }
                else
                {
                    parm7 = "OFF";
                }
                change = true;
            }

            if (isStringDifferent(newedesc[i], oldedesc[i]))
            {
                parm8 = newedesc[i];
                change = true;
            }

            if (change)
            {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "");
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ltl_msg.setString("Parm3", parm3);

                ltl_msg.setString("Parm4", parm4);

                // A description is quoted when present and left empty otherwise, so an unchanged
                // description is not sent as a pair of quotes.
                if (parm5.equals(""))
                {
                    ltl_msg.setString("Parm5", parm5);
                }
                else
                {
                    ltl_msg.setString("Parm5", "\"" + parm5  + "\"");
                }

                ltl_msg.setString("Parm6", parm6);

                ltl_msg.setString("Parm7", parm7);
                if (parm8.equals(""))
                {
                    ltl_msg.setString("Parm8", parm8);
                }
                else
                {
                    ltl_msg.setString("Parm8", "\"" + parm8 + "\"");
                }

                // Parm2 holds the PQL number, so a non-empty number on its own passes this check
                // once some field changed.
                if (notAllEmptyParms(parm2, parm3, parm4, parm5, parm6, parm7,
                    parm8, null, null))
                {
                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);
                }
            }
        }
    }

    /**
     * Sends SET-PRMTR TIM with the new TIM value on msg's AID.
     */
    public void setPrmtrTim(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "TIM";
        String parm2 = "";


        String newtim = msg.getString("TIM");
        String oldtim = pd.getString("TIM");

        if (isStringDifferent(newtim, oldtim))
        {
            parm2 = newtim;
            change = true;
        }

        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", parm2);

            if (notAllEmptyParms(parm2, null, null, null, null, null,
                null, null, null))
            {
              ITLListener ltl_listener = new SetListener(ltl_msg, router);
              connectionContext.register(ltl_listener);
            }
        }
    }

    /**
     * Sends SET-VISUAL with Parm1 "ACTIVE" and the new Active value. There is no empty check here,
     * so a change to "" is still sent.
     */
    public void setVisual(IStringMessage msg, IStringMessage pd)
    {
        boolean change = false;
        String parm1 = "ACTIVE";
        String parm2 = "";

        String newact = msg.getString("Active");
        String oldact = pd.getString("Active");

        if (isStringDifferent(newact, oldact))
        {
            parm2 = newact;
            change = true;
        }

        if (change)
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-VISUAL");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "");
            ltl_msg.setString("Parm1", parm1);
            ltl_msg.setString("Parm2", parm2);

            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }
    }

    /**
     * Change test used by every setter. A null new value never counts as a change, a non-null new
     * value against a null old one always does, and two non-null values differ only when they are
     * unequal ignoring case: "ena" against "ENA" gives false, while "ENA" against "DIS" gives
     * true.
     */
    private boolean isStringDifferent(String anew, String aold)
    {
        boolean comp = false;

        if (anew != null && aold == null)
        {
            comp = true;
        }
        if (anew == null && aold != null)
        {
            comp = false;
        }
        if (anew != null && aold != null)
        {
            if (!anew.equalsIgnoreCase(aold))
            {
                comp = true;
            }
        }

        return comp;
    }

    /**
     * Returns true when at least one argument is neither null nor "". Callers pass null for slots
     * their command does not use, and null and "" count alike as empty.
     */
    private boolean notAllEmptyParms (String p2, String p3, String p4, String p5,
        String p6, String p7, String p8, String p9, String p10)
    {
        boolean notempty = false;

        if (p2 != null && !p2.equals(""))
        {
            notempty = true;
        }

        if (p3 != null && !p3.equals(""))
        {
            notempty = true;
        }

        if (p4 != null && !p4.equals(""))
        {
            notempty = true;
        }

        if (p5 != null && !p5.equals(""))
        {
            notempty = true;
        }

        if (p6 != null && !p6.equals(""))
        {
            notempty = true;
        }

        if (p7 != null && !p7.equals(""))
        {
            notempty = true;
        }

        if (p8 != null && !p8.equals(""))
        {
            notempty = true;
        }

        if (p9 != null && !p9.equals(""))
        {
            notempty = true;
        }

        if (p10 != null && !p10.equals(""))
        {
            notempty = true;
        }

        return notempty;
    }


    /**
     * Reformats a colon-separated value of three parts. An empty value is returned as it is. If
     * the value contains "(", only the text between the first "(" and the first ")" is used, and a
     * "(" with no ")" after it throws. A leading "+" on the first part is dropped and a leading
     * "-" becomes parentheses, so "+12:30:05" gives "12:30:05" and "(-12:30:05)" gives
     * "(12):30:05". Fewer than three parts throw NoSuchElementException, and parts after the third
     * are dropped.
     */
    private String formatGPSParms(String lparm)
    {
        if (lparm.equals(""))
        {
            return lparm;
        }

        int pindex1 = lparm.indexOf("(");
        String lcur = lparm;

        if (pindex1 >= 0)
        {
          int pindex2 = lparm.indexOf (")");
          lcur = lparm.substring(pindex1 + 1, pindex2);
        }
        StringTokenizer tokstr = new StringTokenizer(lcur, ":");

        String str1 = tokstr.nextToken();
        String str2 = tokstr.nextToken();
        String str3 = tokstr.nextToken();

        if (str1.startsWith("+"))
        {
            str1 = str1.substring(1);
        }
        if (str1.startsWith("-"))
        {
            str1 = "(" + str1.substring(1) + ")";
        }

        String res = str1 + ":" + str2 + ":" + str3;

        return res;
    }
}
