/*
 * Turns requested provisioning edits into TL1 SET commands. Each public setter compares the
 * requested values in msg with the current values in pd. Only when a field differs does it build a
 * pooled TL1CommandMessage carrying the TID, an AID and positional Parm fields, wrap it in a
 * listener and register that listener with the shared connection context. It then queues a
 * matching RTRV command for the same area, mostly through CommonUtils, so the values are re-read
 * after the set. Unchanged fields go out as empty parameters, so one command can carry a partial
 * update.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.prr10.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.prr10.pd.listeners.SetListener;
import com.telvenix.dci.prr10.pd.listeners.SetNameListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

public class TL1SetCommands  implements IPRR10
{
  private IPDRouter router = null;
  /**
   * Read from the router once at construction and put on every SET command built here, so later
   * TID changes on the router are not seen by those commands.
   */
  private String tid = null;
  private INetworkElement ne = null;
  /**
   * Shared connection-state context from its static accessor; every setter hands its command
   * listener to it through register.
   */
  private IConnectionContext connectionContext = null;
  /**
   * Helper bound to the same router, used by most setters to queue the RTRV follow-up after a SET.
   */
  private CommonUtils utils = null;

  private int allIndex = -1;
  private String[] allAids = null;

  /**
   * The router must be non-null, because its TID is read here.
   */
  public TL1SetCommands(INetworkElement ane, IPDRouter arouter)
  {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    router = arouter;
    tid = router.getTid();
    ne = ane;
    utils = new CommonUtils(router);
  }

  /**
   * Sends SET-DAT only when the requested Time differs from the current one; a null requested Time
   * never counts as a change (see isStringDifferent).
   */
  public void setDat(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;

    String newTime = msg.getString("Time");
    String oldTime = pd.getString("Time");
    if (isStringDifferent(newTime, oldTime))
      change = true;

    if (!change) return;

    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
    ltl_msg.setString("Command", "SET-DAT");
    ltl_msg.setString("TID", tid);
    // SET-DAT addresses the whole element, so the AID is left empty.
    ltl_msg.setString("AID", "");
    ltl_msg.setString("Parm1", newTime);
    ITLListener ltl_listener = new SetListener(ltl_msg, router);
    connectionContext.register(ltl_listener);

    // Unlike the other setters, the follow-up RTRV-NETYPE is built here directly and registered
    // only while the router reports an open connection. When the connection is closed, only the
    // SET-DAT listener is registered.
    if (router.isConnectionOpen())
    {
      // This local tid shadows the field and is read from the router again, so the retrieve uses
      // the router's current TID.
      String tid = router.getTid();
      IStringMessage lmsg = MessagePool.getStringMessage( "TL1CommandMessage");
      lmsg.setString( "Command", "RTRV-NETYPE");
      lmsg.setString( "TID", tid);
      lmsg.setString( "AID", "");
      ITLListener llistener = new RtrvNETypeListener( lmsg, router );
      connectionContext.register( llistener );
    }
  }

  /**
   * Same pattern as setDat for the Name field, but the set is wrapped in SetNameListener, and
   * RTRV-NETYPE is queued through CommonUtils with no connection check here.
   */
  public void setName(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;

    String newName = msg.getString("Name");
    String oldName = pd.getString("Name");
    if (isStringDifferent(newName, oldName))
      change = true;

    if (!change) return;

    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
    ltl_msg.setString("Command", "SET-NAME");
    ltl_msg.setString("TID", tid);
    ltl_msg.setString("AID", "");
    ltl_msg.setString("Parm1", newName);
    ITLListener ltl_listener = new SetNameListener(ltl_msg, router);
    connectionContext.register(ltl_listener);

    utils.issueRtrvCommand("RTRV-NETYPE", "");
  }

  /**
   * Sends one SET-PRMTR-ALM for each alarm row whose level or delay changed, plus one
   * RTRV-PRMTR-ALM for each such row. The new AlarmState array drives the loop, so if msg has no
   * AlarmState nothing is sent.
   */
  public void setPrmtrAlm(IStringMessage msg, IStringMessage pd)
  {
    String parm1 = null;
    String parm2 = "";
    String parm3 = "";
    String parm4 = "";

    String [] newLevel = msg.getStringArray("AlarmState");
    String [] oldLevel = pd.getStringArray("AlarmState");
    String [] newdelay = msg.getStringArray("Delay");
    String [] olddelay = pd.getStringArray("Delay");
    String [] alarms = pd.getStringArray("Alarm");

    if (newLevel != null)
    {
      // Missing arrays are replaced by arrays of nulls of the same length, so index i stays in
      // range. A null old entry makes any non-null new entry a change, and a null new delay is
      // never a change.
      if (oldLevel == null)
        oldLevel = new String[newLevel.length];
      if (newdelay == null)
        newdelay = new String[newLevel.length];
      if (olddelay == null)
        olddelay = new String[newLevel.length];

      for (int i = 0; i < newLevel.length; i++)
      {
        // Reset for each row so a value changed in an earlier row is not carried into a later
        // row's command.
        parm2 = "";
        parm3 = "";
        boolean changed = false;
        if (isStringDifferent(newdelay[i], olddelay[i]))
        {
          parm3 = newdelay[i];
          changed = true;
        }
        if (isStringDifferent(newLevel[i], oldLevel[i]))
        {
          parm2 = newLevel[i];
          changed = true;
        }

        if (changed)
        {
          // The alarm name comes from the current data's Alarm array at the same index, so that
          // array must be at least as long as AlarmState.
          parm1 = alarms[i];

          // Level words map case-insensitively to two-letter codes; an unchanged level stays empty
          // and any other word is sent as is. Example: new Major over old MINOR with the same
          // delay gives Parm2 MJ and an empty Parm3.
          if (parm2.equalsIgnoreCase("CRITICAL"))
          {
              parm2 = "CR";
          }
          if (parm2.equalsIgnoreCase("MAJOR"))
          {
            parm2 = "MJ";
          }
          if (parm2.equalsIgnoreCase("MINOR"))
          {
            parm2 = "MN";
          }
          if (parm2.equalsIgnoreCase("IGNORE"))
          {
            parm2 = "IG";
          }
          if (parm2.equalsIgnoreCase("CLEAR"))
          {
            parm2 = "CL";
          }

          // msg must carry an AID. The value SYS is replaced by an empty AID, which is used for
          // both the set and the retrieve.
          String aid = msg.getString("AID");
          if (aid.equals("SYS"))
            aid = "";

          IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
          ltl_msg.setString("Command", "SET-PRMTR-ALM");
          ltl_msg.setString("TID", tid);
          ltl_msg.setString("AID", aid);
          ltl_msg.setString("Parm1", parm1);
          ltl_msg.setString("Parm2", parm2);
          ltl_msg.setString("Parm3", parm3);
          ITLListener ltl_listener = new SetListener(ltl_msg, router);
          connectionContext.register(ltl_listener);
          utils.issueRtrvCommand("RTRV-PRMTR-ALM", aid);
        }
      }
    }
  }

  /**
   * For each entry of the new Comp array that differs from the current one, sends SET-PRMTR-COMP
   * and queues RTRV-PRMTR-COMP. Entries whose current value is an empty string are skipped
   * entirely, while a null current value counts as changed.
   */
  public void setPrmtrComp(IStringMessage msg, IStringMessage pd)
  {
    String parm1 = null;

    String [] newComp = msg.getStringArray("Comp");
    String [] oldComp = pd.getStringArray("Comp");

    if (newComp != null)
    {
      if (oldComp == null)
        oldComp = new String[newComp.length];

      String laid = "";
      for (int i =0; i < newComp.length; i++)
      {
        boolean changed = false;
        if (!"".equals(oldComp[i]))
        {
          if (isStringDifferent(newComp[i], oldComp[i]))
          {
            parm1 = newComp[i];
            changed = true;
          }

          if (changed)
          {
            // ApplyTo, which must be present, chooses the AID. ALL sends ALL, ThisModule sends the
            // message AID unchanged, and anything else appends the 1-based index, so AID AB at i =
            // 0 becomes AB-1. With ALL or ThisModule, each changed entry still sends its own
            // command with the same AID.
            if (msg.getString("ApplyTo").equals("ALL"))
              laid = "ALL";
            else if (msg.getString("ApplyTo").equals("ThisModule"))
              laid = msg.getString("AID");
            else
              laid = msg.getString("AID") + "-" + Integer.toString(i+1);

            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-COMP");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", laid);
            ltl_msg.setString("Parm1", parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            // The retrieve uses at most the first five characters of the AID, so MOD01-3 is
            // retrieved as MOD01 and ALL stays ALL.
            utils.issueRtrvCommand("RTRV-PRMTR-COMP", laid.substring(0, Math.min(5, laid.length())));
          }
        }
      }
    }
  }

  /**
   * Sends one SET-PRMTR-ELTIME for the minor and major elevation times. A time that did not change
   * is sent empty, so changing only the major time gives an empty Parm1 and the new value in
   * Parm2.
   */
  public void setPrmtrEltime(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;

    String newmin = msg.getString("ElevationTimeMinor");
    String oldmin = pd.getString("ElevationTimeMinor");

    String newmaj = msg.getString("ElevationTimeMajor");
    String oldmaj = pd.getString("ElevationTimeMajor");

    String parm1 = "";
    String parm2 = "";

    if (isStringDifferent(newmin, oldmin))
    {
      parm1 = newmin;
      change = true;
    }

    if (isStringDifferent(newmaj, oldmaj))
    {
      parm2 = newmaj;
      change = true;
    }

    if (!change) return;

    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
    ltl_msg.setString("Command", "SET-PRMTR-ELTIME");
    ltl_msg.setString("TID", tid);
    ltl_msg.setString("AID", "");
    ltl_msg.setString("Parm1", parm1);
    ltl_msg.setString("Parm2", parm2);
    ITLListener ltl_listener = new SetListener(ltl_msg, router);
    connectionContext.register(ltl_listener);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", "");
  }

  /**
   * Same partial-update pattern for AIS as Parm1 and SSM as Parm2, with an empty AID and an
   * unaddressed RTRV-PRMTR-FG afterwards.
   */
  public void setPrmtrFG(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;
    String newais = msg.getString("AIS");
    String oldais = pd.getString("AIS");
    String newssm = msg.getString("SSM");
    String oldssm = pd.getString("SSM");

    String parm1 = "";
    String parm2 = "";

    if (isStringDifferent(newais, oldais))
    {
      parm1 = newais;
      change = true;
    }

    if (isStringDifferent(newssm, oldssm))
    {
      parm2 = newssm;
      change = true;
    }

    if (change)
    {
      IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
      ltl_msg.setString("Command", "SET-PRMTR-FG");
      ltl_msg.setString("TID", tid);
      ltl_msg.setString("AID", "");
      ltl_msg.setString("Parm1", parm1);
      ltl_msg.setString("Parm2", parm2);
      ITLListener ltl_listener = new SetListener(ltl_msg, router);
      connectionContext.register(ltl_listener);
      utils.issueRtrvCommand("RTRV-PRMTR-FG", "");
    }
  }

  /**
   * Sends SET-PRMTR-LOOP for a changed LoopStatus; the set and the retrieve both use the AID taken
   * from msg.
   */
  public void setPrmtrLoop(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;
    String newls = msg.getString("LoopStatus");
    String oldls = pd.getString("LoopStatus");

    String parm1 = "";

    if (isStringDifferent(newls, oldls))
    {
      parm1 = newls;
      change = true;
    }

    if (change)
    {
      IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
      ltl_msg.setString("Command", "SET-PRMTR-LOOP");
      ltl_msg.setString("TID", tid);
      ltl_msg.setString("AID", msg.getString("AID"));
      ltl_msg.setString("Parm1", parm1);
      ITLListener ltl_listener = new SetListener(ltl_msg, router);
      connectionContext.register(ltl_listener);
      utils.issueRtrvCommand("RTRV-PRMTR-LOOP", msg.getString("AID"));
    }
  }

  /**
   * Compares eight fields and sends them in one SET-PRMTR-OSC in fixed positions: AutoSwitch,
   * AutoReturn, Primary, Selected, FrequencyA, TypeA, FrequencyB and TypeB become Parm1 to Parm8.
   * Positions whose value did not change are sent empty, and the command is addressed to the AID
   * in msg.
   */
  public void setPrmtrOsc(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;

    String newas = msg.getString("AutoSwitch");
    String oldas = pd.getString("AutoSwitch");

    String newar = msg.getString("AutoReturn");
    String oldar = pd.getString("AutoReturn");

    String newpri = msg.getString("Primary");
    String oldpri = pd.getString("Primary");

    String newsel = msg.getString("Selected");
    String oldsel = pd.getString("Selected");

    String newfa = msg.getString("FrequencyA");
    String oldfa = pd.getString("FrequencyA");

    String newta = msg.getString("TypeA");
    String oldta = pd.getString("TypeA");

    String newfb = msg.getString("FrequencyB");
    String oldfb = pd.getString("FrequencyB");

    String newtb = msg.getString("TypeB");
    String oldtb = pd.getString("TypeB");

    String parm1 = "";
    String parm2 = "";
    String parm3 = "";
    String parm4 = "";
    String parm5 = "";
    String parm6 = "";
    String parm7 = "";
    String parm8 = "";

    if (isStringDifferent(newas, oldas))
    {
      parm1 = newas;
      change = true;
    }

    if (isStringDifferent(newar, oldar))
    {
      parm2 = newar;
      change = true;
    }

    if (isStringDifferent(newpri, oldpri))
    {
      parm3 = newpri;
      change = true;
    }

    if (isStringDifferent(newsel, oldsel))
    {
      parm4 = newsel;
      change = true;
    }

    if (isStringDifferent(newfa, oldfa))
    {
      parm5 = newfa;
      change = true;
    }

    if (isStringDifferent(newta, oldta))
    {
      parm6 = newta;
      change = true;
    }

    if (isStringDifferent(newfb, oldfb))
    {
      parm7 = newfb;
      change = true;
    }

    if (isStringDifferent(newtb, oldtb))
    {
      parm8 = newtb;
      change = true;
    }

    if (change)
    {
      IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
      ltl_msg.setString("Command", "SET-PRMTR-OSC");
      ltl_msg.setString("TID", tid);
      ltl_msg.setString("AID", msg.getString("AID"));
      ltl_msg.setString("Parm1", parm1);
      ltl_msg.setString("Parm2", parm2);
      ltl_msg.setString("Parm3", parm3);
      ltl_msg.setString("Parm4", parm4);
      ltl_msg.setString("Parm5", parm5);
      ltl_msg.setString("Parm6", parm6);
      ltl_msg.setString("Parm7", parm7);
      ltl_msg.setString("Parm8", parm8);
      ITLListener ltl_listener = new SetListener(ltl_msg, router);
      connectionContext.register(ltl_listener);
      utils.issueRtrvCommand("RTRV-PRMTR-OSC", msg.getString("AID"));
    }
  }

  /**
   * Position update that sends latitude, longitude, height and average as Parm1 to Parm4, with
   * unchanged ones empty, addressed to and retrieved for the AID in msg.
   */
  public void setPrmtrPos(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;
    // The key Latituce is read from both messages, so the producers of msg and pd must use this
    // same spelling for the latitude to be compared at all.
    String newlat = msg.getString("Latituce");
    String oldlat = pd.getString("Latituce");

    String newlon = msg.getString("Longitude");
    String oldlon = pd.getString("Longitude");

    String newht = msg.getString("Height");
    String oldht = pd.getString("Height");

    String newavg = msg.getString("Average");
    String oldavg = pd.getString("Average");

    String parm1 = "";
    String parm2 = "";
    String parm3 = "";
    String parm4 = "";

    if (isStringDifferent(newlat, oldlat))
    {
      parm1 = newlat;
      change = true;
    }

    if (isStringDifferent(newlon, oldlon))
    {
      parm2 = newlon;
      change = true;
    }

    if (isStringDifferent(newht, oldht))
    {
      parm3 = newht;
      change = true;
    }

    if (isStringDifferent(newavg, oldavg))
    {
      parm4 = newavg;
      change = true;
    }

    if (change)
    {
      IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
      ltl_msg.setString("Command", "SET-PRMTR-POS");
      ltl_msg.setString("TID", tid);
      ltl_msg.setString("AID", msg.getString("AID"));
      ltl_msg.setString("Parm1", parm1);
      ltl_msg.setString("Parm2", parm2);
      ltl_msg.setString("Parm3", parm3);
      ltl_msg.setString("Parm4", parm4);
      ITLListener ltl_listener = new SetListener(ltl_msg, router);
      connectionContext.register(ltl_listener);
      utils.issueRtrvCommand("RTRV-PRMTR-POS", msg.getString("AID"));
    }
  }

  /**
   * Sends SET-SETUP with the new Mode as Parm1 only when Mode changed, then queues an unaddressed
   * RTRV-SETUP.
   */
  public void setSetup(IStringMessage msg, IStringMessage pd)
  {
    boolean change = false;
    String newmode = msg.getString("Mode");
    String oldmode = pd.getString("Mode");

    String parm1 = "";

    if (isStringDifferent(newmode, oldmode))
    {
      parm1 = newmode;
      change = true;
    }

    if (change)
    {
      IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
      ltl_msg.setString("Command", "SET-SETUP");
      ltl_msg.setString("TID", tid);
      ltl_msg.setString("AID", "");
      ltl_msg.setString("Parm1", parm1);
      ITLListener ltl_listener = new SetListener(ltl_msg, router);
      connectionContext.register(ltl_listener);
      utils.issueRtrvCommand("RTRV-SETUP", "");
    }
  }

  /**
   * Case-insensitive change test in which only the new value can trigger a change. A null new
   * value gives false, and so do two nulls; a non-null new value over a null old one gives true.
   * Two non-null values differ only if they differ ignoring case, so Auto against AUTO is no
   * change.
   */
  private boolean isStringDifferent(String anew, String aold)
  {
    boolean comp = false;
    if ((anew == null) && (aold != null))
      comp = false;
    if ((anew != null) && (aold == null))
      comp = true;
    if ((anew != null) && (aold != null))
    {
      if (!anew.equalsIgnoreCase(aold))
        comp = true;
    }

    return comp;
  }

  /**
   * Returns true when at least one of the nine parameters is non-null and non-empty; if all nine
   * are null or empty strings the result is false.
   */
  private boolean notAllEmptyParms(String p1, String p2, String p3, String p4, String p5,
                                   String p6, String p7, String p8, String p9)
  {
    boolean notempty = false;

    if ((p1 != null) && (!p1.equals("")))
      notempty = true;
    if ((p2 != null) && (!p2.equals("")))
      notempty = true;
    if ((p3 != null) && (!p3.equals("")))
      notempty = true;
    if ((p4 != null) && (!p4.equals("")))
      notempty = true;
    if ((p5 != null) && (!p5.equals("")))
      notempty = true;
    if ((p6 != null) && (!p6.equals("")))
      notempty = true;
    if ((p7 != null) && (!p7.equals("")))
      notempty = true;
    if ((p8 != null) && (!p8.equals("")))
      notempty = true;
    if ((p9 != null) && (!p9.equals("")))
      notempty = true;

    return notempty;
  }

}
