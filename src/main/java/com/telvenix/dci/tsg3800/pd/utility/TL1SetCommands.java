/*
 * Turns edits to a device's settings into TL1 set commands, with one public method per group of
 * settings. Each method takes the edited message and the previously held values (pd) and compares
 * matching fields through isStringDifferent. Only when at least one field differs does it take a
 * "TL1CommandMessage" from MessagePool and fill in the command name, the TID, an AID and
 * positional Parm values. It then registers that message, wrapped in a listener, with the
 * connection context. A few methods also queue a matching retrieve command after the set. The
 * methods share only the state fixed in the constructor, so they can be called in any order once
 * an instance exists.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvNameListener;
import com.telvenix.dci.tsg3800.pd.listeners.SetListener;
import com.telvenix.dci.tsg3800.pd.listeners.SetNameListener;

/**
 * An instance is bound to one router. Its TID is read once in the constructor, so every command
 * built from the field tid carries that value even if the router later reports another.
 */
public class TL1SetCommands
    implements ITSG3800
  {

    /**
     * Supplies the TID, the connection-open check in setDate and setName, and the router argument
     * passed to every listener and to CommonUtils.
     */
    private IPDRouter router          = null;
    /**
     * Cached from router.getTid() at construction and copied into the TID entry of every set
     * command.
     */
    private String    tid             = null;
    private INetworkElement ne        = null;
    /**
     * Every command in this class leaves through register() on this context, which is fetched once
     * through a static accessor.
     */
    private IConnectionContext connectionContext = null;
    /**
     * Sends the follow-up retrieve commands in setPrmtrDelay and setPrmtrInpt. It is built around
     * the same router as this object.
     */
    private CommonUtils utils         = null;
    
    private int       allIndex        = -1;
    private String[]  allAids         = null;

    /**
     * The order of steps matters. router must be assigned before its TID is read and before
     * CommonUtils is built with it. A null pdRouter makes router.getTid() throw
     * NullPointerException here.
     */
    public TL1SetCommands( INetworkElement networkElement, IPDRouter pdRouter )
      {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        router = pdRouter;
        tid = router.getTid();
        ne = networkElement;
        utils = new CommonUtils(router);
      }

    /**
     * Sends SET-DAT only when the "Time" field differs between msg and pd. The new time goes in
     * Parm1 and the AID is left empty. A null new time never counts as a change, so clearing the
     * field sends nothing.
     */
    public void setDate(IStringMessage msg, IStringMessage pd)   {
      boolean change = false;
      String newTime = msg.getString("Time");
      String oldTime = pd.getString("Time");
      if(isStringDifferent(newTime,oldTime)){
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-DAT");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID","");
        ltl_msg.setString("Parm1", newTime);
        // The command leaves this method only through this registered listener. The message is not
        // handed anywhere else.
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
        // The RTRV-NETYPE retrieve is queued only while the router reports an open connection.
        // When the connection is closed, only the SET-DAT listener is registered.
        if (router.isConnectionOpen()){
          // This local reads the TID from the router again, so the retrieve uses the router's
          // current TID, while the SET-DAT above uses the cached field.
          String tid = router.getTid();
          IStringMessage lmsg= MessagePool.getStringMessage("TL1CommandMessage");
          lmsg.setString("Command", "RTRV-NETYPE");
          lmsg.setString("TID", tid);
          lmsg.setString("AID", "");
          ITLListener llistener = new RtrvNETypeListener(lmsg, router);
          connectionContext.register(llistener);
        }
      }   
    }
    
    /**
     * Sends SET-NAME with the new "Name" in Parm1 when it differs from pd. It uses SetNameListener
     * instead of SetListener, and queues RTRV-NAME with RtrvNameListener when the connection is
     * open.
     */
    public void setName(IStringMessage msg, IStringMessage pd)   {
      boolean change = false;
      String newName = msg.getString("Name");
      String oldName = pd.getString("Name");
      if(isStringDifferent(newName,oldName)){
        change = true;
      }
      if(change) { 
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-NAME");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID","");
        ltl_msg.setString("Parm1", newName);
        ITLListener ltl_listener = new SetNameListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
        if (router.isConnectionOpen()){
          IStringMessage lmsg= MessagePool.getStringMessage("TL1CommandMessage");
          lmsg.setString("Command", "RTRV-NAME");
          lmsg.setString("AID", "");
          ITLListener llistener = new RtrvNameListener(lmsg, router);
          connectionContext.register(llistener);
        }
      }
    }
    
    /**
     * Unlike the other single-field setters, this puts the new reference value in the AID entry
     * and sets no Parm1. Because the command is sent only when change is true, parm1 always holds
     * newref by that point and never the initial "".
     */
    public void setRef(IStringMessage msg, IStringMessage pd) {
      boolean change = false;
      String parm1 = "";
      // The lookup key includes the trailing colon and space. A key without them names a different
      // field in the message.
      String newref = msg.getString("Reference AID: ");
      String oldref = pd.getString("Reference AID: ");
      if(isStringDifferent(newref,oldref)){
        parm1 = newref;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-REF");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID", parm1);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Sends SET-PRMTR-AR with an empty AID and the new "Auto Return: " value as Parm1. Nothing is
     * sent when that value is unchanged, equal ignoring case, or null.
     */
    public void setPrmtrAR(IStringMessage msg, IStringMessage pd) {
      boolean change = false;
      String parm1 = "";
      String newar = msg.getString("Auto Return: ");
      String oldar = pd.getString("Auto Return: ");
      if(isStringDifferent(newar,oldar)){
        parm1 = newar;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-AR");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID","");
        ltl_msg.setString("Parm1", parm1);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Same shape as setPrmtrAR, for the "Auto Switch: " field and the SET-PRMTR-AS command.
     */
    public void setPrmtrAS(IStringMessage msg, IStringMessage pd) {
      boolean change = false;
      String parm1 = "";
      String newas = msg.getString("Auto Switch: ");
      String oldas = pd.getString("Auto Switch: ");
      if(isStringDifferent(newas,oldas)){
        parm1 = newas;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-AS");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID","");
        ltl_msg.setString("Parm1", parm1);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Sends all three alarm parameters whenever any one of them changed. Unlike the BPV, CRC, LOS
     * and OOF setters, unchanged positions carry the old value instead of "". For example, error
     * count 10→20 with clear count 5 and mode unchanged gives Parm1 "20", Parm2 "5" and Parm3 the
     * old mode.
     */
    public void setPrmtrAIS(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String newerr   = msg.getString("PAisErrorCount");
      String olderr   = pd.getString("PAisErrorCount");
      String newclr   = msg.getString("PAisClearCount");
      String oldclr   = pd.getString("PAisClearCount");
      String newmode  = msg.getString("PAisMode");
      String oldmode  = pd.getString("PAisMode");
      // These defaults are what makes unchanged fields resend their pd value; each if below
      // overwrites only its own position.
      String parm1    = olderr;
      String parm2    = oldclr;
      String parm3    = oldmode;
      if(isStringDifferent(newerr,olderr)){
        parm1 = newerr;
        change = true;
      }
      if(isStringDifferent(newclr,oldclr)){
        parm2 = newclr;
        change = true;
      }
      if(isStringDifferent(newmode,oldmode)){
        parm3 = newmode;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-AIS");
        ltl_msg.setString("TID",tid);
        // The AID comes from the edited message, not from pd, so msg must carry the target's AID.
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Each of the three positions holds the new value only if that field changed, and ""
     * otherwise. For example, if only PBpvMode changes, the command carries Parm1 "", Parm2 "" and
     * Parm3 the new mode.
     */
    public void setPrmtrBPV(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String parm2    = "";
      String parm3    = "";
      String newerr   = msg.getString("PBpvErrorCount");
      String olderr   = pd.getString("PBpvErrorCount");
      String newclr   = msg.getString("PBpvClearCount");
      String oldclr   = pd.getString("PBpvClearCount");
      String newmode  = msg.getString("PBpvMode");
      String oldmode  = pd.getString("PBpvMode");
      if(isStringDifferent(newerr,olderr)){
        parm1 = newerr;
        change = true;
      }
      if(isStringDifferent(newclr,oldclr)){
        parm2 = newclr;
        change = true;
      }
      if(isStringDifferent(newmode,oldmode)){
        parm3 = newmode;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-BPV");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      } 
    }
    
    /**
     * Same rule as setPrmtrBPV, reading the PCrc-prefixed fields and sending SET-PRMTR-CRC.
     */
    public void setPrmtrCRC(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String parm2    = "";
      String parm3    = "";
      String newerr   = msg.getString("PCrcErrorCount");
      String olderr   = pd.getString("PCrcErrorCount");
      String newclr   = msg.getString("PCrcClearCount");
      String oldclr   = pd.getString("PCrcClearCount");
      String newmode  = msg.getString("PCrcMode");
      String oldmode  = pd.getString("PCrcMode");
      if(isStringDifferent(newerr,olderr)){
        parm1 = newerr;
        change = true;
      }
      if(isStringDifferent(newclr,oldclr)){
        parm2 = newclr;
        change = true;
      }
      if(isStringDifferent(newmode,oldmode)){
        parm3 = newmode;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-CRC");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }       
    }
    
    /**
     * Same rule as setPrmtrBPV, reading the PLos-prefixed fields and sending SET-PRMTR-LOS.
     */
    public void setPrmtrLOS(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String parm2    = "";
      String parm3    = "";
      String newerr   = msg.getString("PLosErrorCount");
      String olderr   = pd.getString("PLosErrorCount");
      String newclr   = msg.getString("PLosClearCount");
      String oldclr   = pd.getString("PLosClearCount");
      String newmode  = msg.getString("PLosMode");
      String oldmode  = pd.getString("PLosMode");
      if(isStringDifferent(newerr,olderr)){
        parm1  = newerr;
        change = true;
      }
      if(isStringDifferent(newclr,oldclr)){
        parm2 = newclr;
        change = true;
      }
      if(isStringDifferent(newmode,oldmode)){
        parm3 = newmode;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-LOS");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Same rule as setPrmtrBPV, reading the POof-prefixed fields and sending SET-PRMTR-OOF.
     */
    public void setPrmtrOOF(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String parm2    = "";
      String parm3    = "";
      String newerr   = msg.getString("POofErrorCount");
      String olderr   = pd.getString("POofErrorCount");
      String newclr   = msg.getString("POofClearCount");
      String oldclr   = pd.getString("POofClearCount");
      String newmode  = msg.getString("POofMode");
      String oldmode  = pd.getString("POofMode");
      if(isStringDifferent(newerr,olderr)){
        parm1 = newerr;
        change = true;
      }
      if(isStringDifferent(newclr,oldclr)){
        parm2 = newclr;
        change = true;
      }
      if(isStringDifferent(newmode,oldmode)){
        parm3 = newmode;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-OOF");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Sends SET-PRMTR-CLK with four positions. Parm1 defaults to the old clock mode, while the
     * other three default to "". For example, if only CV changes, the command carries the old
     * mode, "", "" and the new CV.
     */
    public void setPrmtrClk(IStringMessage msg, IStringMessage pd) {
      boolean change = false;
      String newmode = msg.getString("ClockMode");
      String oldmode = pd.getString("ClockMode");
      String newtau = msg.getString("PTau");
      String oldtau = pd.getString("PTau");
      // This reads the same "Auto Return: " key as setPrmtrAR. If both methods run on the same
      // messages and that field changed, two commands carry the new value.
      String newar  = msg.getString("Auto Return: ");
      String oldar  = pd.getString("Auto Return: ");
      String newcv  = msg.getString("CV");
      String oldcv  = pd.getString("CV");
      String parm1  = oldmode;
      String parm2  = "";
      String parm3  = "";
      String parm4  = "";
      if(isStringDifferent(newmode,oldmode)){
        parm1 = newmode;
        change = true;
      }
      if(isStringDifferent(newtau,oldtau)){
        parm2 = newtau;
        change = true;
      }
      if(isStringDifferent(newar,oldar)){
        parm3 = newar;
        change = true;
      }
      if(isStringDifferent(newcv,oldcv)){
        parm4 = newcv;
        change = true;
      }
      if(change) { 
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-CLK");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }         
    }
    
    /**
     * Sends SET-PRMTR-DELAY with an empty AID when "Delay: " differs. It then issues
     * RTRV-PRMTR-DELAY through CommonUtils.
     */
    public void setPrmtrDelay(IStringMessage msg, IStringMessage pd) {
      boolean change = false;
      String parm1   = "";
      String newdelay = msg.getString("Delay: ");
      String olddelay = pd.getString("Delay: ");
      if(isStringDifferent(newdelay,olddelay)){
        parm1 = newdelay;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-DELAY");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID","");
        ltl_msg.setString("Parm1",parm1);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
        // The retrieve is issued only inside the change branch, after the set listener is
        // registered. An unchanged delay triggers neither command.
        utils.issueRtrvCommand("RTRV-PRMTR-DELAY", "");
      }    
    }
    
    /**
     * Handles three independent groups of fields, prefixed F100, F1000 and F10000. Each group may
     * send its own SET-PRMTR-FREQ, so one call can register zero to three commands, all with the
     * same AID from msg. Within a group, the two limits and two modes go in Parm1–Parm4 ("" when
     * unchanged).
     */
    public void setPrmtrFreq(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String parm2    = "";
      String parm3    = "";
      String parm4    = "";
      String parm5    = "";
      String newlim1  = msg.getString("F100LIM1");
      String oldlim1  = pd.getString("F100LIM1");
      String newmod1  = msg.getString("F100MOD1");
      String oldmod1  = pd.getString("F100MOD1");
      String newlim2  = msg.getString("F100LIM2");
      String oldlim2  = pd.getString("F100LIM2");
      String newmod2  = msg.getString("F100MOD2");
      String oldmod2  = pd.getString("F100MOD2");
      String newtmper = msg.getString("F100TMPER");
      String oldtmper = pd.getString("F100TMPER");
      if(isStringDifferent(newlim1,oldlim1)){
        parm1 = newlim1;
        change = true;
      }
      if(isStringDifferent(newmod1,oldmod1)){
        parm2 = newmod1;
        change = true;
      }
      if(isStringDifferent(newlim2,oldlim2)){
        parm3 = newlim2;
        change = true;
      }
      if(isStringDifferent(newmod2,oldmod2)){
        parm4 = newmod2;
        change = true;
      }
      // Parm5 is always the new TMPER value, whether or not it changed. The TMPER pair plays no
      // part in the change decision, so an edit to TMPER alone sends nothing for that group.
      parm5 = newtmper;
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-FREQ");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
      // Resetting before the next group matters. Without it, a change flag or value left over from
      // the F100 group would be sent again in the F1000 command. For example, a changed F100LIM1
      // would reappear as Parm1 of the F1000 command.
      change = false;
      parm1 = "";
      parm2 = "";
      parm3 = "";
      parm4 = "";
      parm5 = "";
      newlim1 = msg.getString("F1000LIM1");
      oldlim1 = pd.getString("F1000LIM1");
      newmod1 = msg.getString("F1000MOD1");
      oldmod1 = pd.getString("F1000MOD1");
      newlim2 = msg.getString("F1000LIM2");
      oldlim2 = pd.getString("F1000LIM2");
      newmod2 = msg.getString("F1000MOD2");
      oldmod2 = pd.getString("F1000MOD2");
      newtmper = msg.getString("F1000TMPER");
      oldtmper = pd.getString("F1000TMPER");
      
      if(isStringDifferent(newlim1,oldlim1)){
        parm1 = newlim1;
        change = true;
      }
      if(isStringDifferent(newmod1,oldmod1)){
        parm2 = newmod1;
        change = true;
      }
      if(isStringDifferent(newlim2,oldlim2)){
        parm3 = newlim2;
        change = true;
      }
      if(isStringDifferent(newmod2,oldmod2)){
        parm4 = newmod2;
        change = true;
      }
      parm5 = newtmper;
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-FREQ");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
      // Same reset before the F10000 group, for the same reason.
      change = false;
      parm1 = "";
      parm2 = "";
      parm3 = "";
      parm4 = "";
      parm5 = "";
      newlim1 = msg.getString("F10000LIM1");
      oldlim1 = pd.getString("F10000LIM1");
      newmod1 = msg.getString("F10000MOD1");
      oldmod1 = pd.getString("F10000MOD1");
      newlim2 = msg.getString("F10000LIM2");
      oldlim2 = pd.getString("F10000LIM2");
      newmod2 = msg.getString("F10000MOD2");
      oldmod2 = pd.getString("F10000MOD2");
      newtmper = msg.getString("F10000TMPER");
      oldtmper = pd.getString("F10000TMPER");
      
      if(isStringDifferent(newlim1,oldlim1)){
        parm1 = newlim1;
        change = true;
      }
      if(isStringDifferent(newmod1,oldmod1)){
        parm2 = newmod1;
        change = true;
      }
      if(isStringDifferent(newlim2,oldlim2)){
        parm3 = newlim2;
        change = true;
      }
      if(isStringDifferent(newmod2,oldmod2)){
        parm4 = newmod2;
        change = true;
      }
      parm5 = newtmper;
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-FREQ");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Mirrors setPrmtrFreq for the M100, M1000 and M10000 groups, sending up to three
     * SET-PRMTR-MTIE commands. Limits and modes go in Parm1–Parm4 when changed, and the new TMPER
     * always goes in Parm5.
     */
    public void setPrmtrMTIE(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1 = "";
      String parm2 = "";
      String parm3 = "";
      String parm4 = "";
      String parm5 = "";
      String newlim1  = msg.getString("M100LIM1");
      String oldlim1  = pd.getString("M100LIM1");
      String newmod1  = msg.getString("M100MOD1");
      String oldmod1  = pd.getString("M100MOD1");
      String newlim2  = msg.getString("M100LIM2");
      String oldlim2  = pd.getString("M100LIM2");
      String newmod2  = msg.getString("M100MOD2");
      String oldmod2  = pd.getString("M100MOD2");
      String newtmper = msg.getString("M100TMPER"); 
      String oldtmper = pd.getString("M100TMPER");
      if(isStringDifferent(newlim1,oldlim1)){
        parm1 = newlim1;
        change = true;
      }
      if(isStringDifferent(newmod1,oldmod1)){
        parm2 = newmod1;
        change = true;
      }
      if(isStringDifferent(newlim2,oldlim2)){
        parm3 = newlim2;
        change = true;
      }
      if(isStringDifferent(newmod2,oldmod2)){
        parm4 = newmod2;
        change = true;
      }
      // As in setPrmtrFreq, TMPER is copied unconditionally and never compared.
      parm5 = newtmper;
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-MTIE");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
      // The reset keeps the M100 results out of the M1000 command.
      change = false;
      parm1 = "";
      parm2 = "";
      parm3 = "";
      parm4 = "";
      parm5 = "";
      newlim1  = msg.getString("M1000LIM1");
      oldlim1  = pd.getString("M1000LIM1");
      newmod1  = msg.getString("M1000MOD1");
      oldmod1  = pd.getString("M1000MOD1");
      newlim2  = msg.getString("M1000LIM2");
      oldlim2  = pd.getString("M1000LIM2");
      newmod2  = msg.getString("M1000MOD2");
      oldmod2  = pd.getString("M1000MOD2");
      newtmper = msg.getString("M1000TMPER"); 
      oldtmper = pd.getString("M1000TMPER");
      
      if(isStringDifferent(newlim1,oldlim1)){
        parm1 = newlim1;
        change = true;
      }
      if(isStringDifferent(newmod1,oldmod1)){
        parm2 = newmod1;
        change = true;
      }
      if(isStringDifferent(newlim2,oldlim2)){
        parm3 = newlim2;
        change = true;
      }
      if(isStringDifferent(newmod2,oldmod2)){
        parm4 = newmod2;
        change = true;
      }
      parm5 = newtmper;
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-MTIE");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
      // The reset keeps the M1000 results out of the M10000 command.
      change = false;
      parm1 = "";
      parm2 = "";
      parm3 = "";
      parm4 = "";
      parm5 = "";
      newlim1  = msg.getString("M10000LIM1");
      oldlim1  = pd.getString("M10000LIM1");
      newmod1  = msg.getString("M10000MOD1");
      oldmod1  = pd.getString("M10000MOD1");
      newlim2  = msg.getString("M10000LIM2");
      oldlim2  = pd.getString("M10000LIM2");
      newmod2  = msg.getString("M10000MOD2");
      oldmod2  = pd.getString("M10000MOD2");
      newtmper = msg.getString("M10000TMPER"); 
      oldtmper = pd.getString("M10000TMPER");
      if(isStringDifferent(newlim1,oldlim1)){
        parm1 = newlim1;
        change = true;
      }
      if(isStringDifferent(newmod1,oldmod1)){
        parm2 = newmod1;
        change = true;
      }
      if(isStringDifferent(newlim2,oldlim2)){
        parm3 = newlim2;
        change = true;
      }
      if(isStringDifferent(newmod2,oldmod2)){
        parm4 = newmod2;
        change = true;
      }
      parm5 = newtmper;
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-MTIE");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }
    }
    
    /**
     * Sends SET-PRMTR-PRI only when the level changed and the old level is not "DIS", compared
     * ignoring case. For example, old "dis" and new "2" sends nothing, while old "1" and new "2"
     * sends Parm1 "2".
     */
    public void setPrmtrPri(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String newlevel = msg.getString("Level");
      String oldlevel = pd.getString("Level");
      // The && means equalsIgnoreCase is evaluated only after isStringDifferent returns true.
      if(isStringDifferent(newlevel,oldlevel) && !oldlevel.equalsIgnoreCase("DIS")){
        parm1 = newlevel;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-PRI");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }      
    }
    
    /**
     * Sends SET-PRMTR-REF with an empty AID and the new "Reference Mode: " value as Parm1, only
     * when that value differs from pd.
     */
    public void setPrmtrRef(IStringMessage msg, IStringMessage pd) {
      boolean change  = false;
      String parm1    = "";
      String newmode  = msg.getString("Reference Mode: ");
      String oldmode  = pd.getString("Reference Mode: ");
      if(isStringDifferent(newmode,oldmode)){
        parm1 = newmode;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-REF");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID","");
        ltl_msg.setString("Parm1",parm1);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }     
    }
    
    public void setPrmtrInpt(IStringMessage msg, IStringMessage pd) {
      // FrameType must be present in msg, because startsWith on a null value throws
      // NullPointerException before any comparison runs.
      String frametype = msg.getString("FrameType");
      // nothing is sent while the port's frame type is still a CONFIG value
      if (frametype.startsWith("CONFIG"))
        return;
      // There are five input parameters. Each position holds its new value only if changed,
      // otherwise "". For example, a change to Termination alone gives four empty positions and
      // the new termination in Parm5.
      boolean change  = false;
      String parm1 = "";
      String parm2 = "";
      String parm3 = "";
      String parm4 = "";
      String parm5 = "";
      String newmode = msg.getString("SignalType");
      String oldmode = pd.getString("SignalType");
      String newzs   = msg.getString("Zs");
      String oldzs   = pd.getString("Zs");
      String newcrc  = msg.getString("Crc");
      String oldcrc  = pd.getString("Crc");
      String newfreq = msg.getString("SignalFreq");
      String oldfreq = pd.getString("SignalFreq");
      String newterm = msg.getString("Termination");
      String oldterm = pd.getString("Termination");
      if(isStringDifferent(newmode,oldmode)){
        parm1 = newmode;
        change = true;
      }
      if(isStringDifferent(newzs,oldzs)){
        parm2 = newzs;
        change = true;
      }
      if(isStringDifferent(newcrc,oldcrc)){
        parm3 = newcrc;
        change = true;
      }
      if(isStringDifferent(newfreq,oldfreq)){
        parm4 = newfreq;
        change = true;
      }
      if(isStringDifferent(newterm,oldterm)){
        parm5 = newterm;
        change = true;
      }     
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-INPT");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ltl_msg.setString("Parm4",parm4);
        ltl_msg.setString("Parm5",parm5);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
        // After the set is registered, a RTRV-CONF for the same AID is issued. This happens only
        // when something changed.
        utils.issueRtrvCommand("RTRV-CONF", msg.getString("AID"));
      }        
    }
    
    /**
     * Sends SET-PRMTR-SQL with level, mode and bit in Parm1–Parm3. A position holds "" when its
     * field is unchanged, and the AID comes from msg.
     */
    public void setPrmtrSQL(IStringMessage msg, IStringMessage pd) {
      boolean change = false;
      String parm1   = "";
      String parm2   = "";
      String parm3   = "";
      String newlevel = msg.getString("PLevel");
      String oldlevel = pd.getString("PLevel");
      String newmode  = msg.getString("SqlMode");
      String oldmode  = pd.getString("SqlMode");
      String newbit   = msg.getString("Bit");
      String oldbit   = pd.getString("Bit");
      if(isStringDifferent(newlevel,oldlevel)){
        parm1 = newlevel;
        change = true;
      }
      if(isStringDifferent(newmode,oldmode)){
        parm2 = newmode;
        change = true;
      }
      if(isStringDifferent(newbit,oldbit)){
        parm3 = newbit;
        change = true;
      }
      if(change) {
        IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command","SET-PRMTR-SQL");
        ltl_msg.setString("TID",tid);
        ltl_msg.setString("AID",msg.getString("AID"));
        ltl_msg.setString("Parm1",parm1);
        ltl_msg.setString("Parm2",parm2);
        ltl_msg.setString("Parm3",parm3);
        ITLListener ltl_listener = new SetListener(ltl_msg,router);
        connectionContext.register(ltl_listener);
      }         
    } 

    /**
     * Decides what counts as a change for every setter. It returns true when the new value is
     * non-null and either the old value is null or the two differ ignoring case. It returns false
     * in every other case. Examples: ("ON", "on") gives false, ("ON", null) gives true, (null,
     * "ON") gives false, and (null, null) gives false.
     */
    private boolean isStringDifferent(String newValue, String oldValue){
      boolean comp = false;
      if((newValue!= null)&&(oldValue== null)){
        comp = true;
      }
      // A null new value leaves comp false, so removing a field from the edited message never
      // produces a command.
      if((newValue== null)&&(oldValue!= null)){
        comp = false;
      }
      // The comparison ignores case, so an edit that only changes letter case, such as "Enabled"
      // to "ENABLED", is not sent.
      if((newValue!= null)&&(oldValue!= null)&&(!newValue.equalsIgnoreCase(oldValue))){
        comp = true;
      }
      return comp;
    }
    
    /**
     * Returns true as soon as any of the nine arguments is non-null and not "". It returns false
     * when every argument is null or empty. Each check is independent, so the order of arguments
     * does not affect the result. For example, ("", null, "5", then six nulls) gives true.
     */
    private boolean notAllEmptyParms(String value1, 
                                     String value2,
                                     String value3,
                                     String value4,
                                     String value5,
                                     String value6,
                                     String value7,
                                     String value8,
                                     String value9){
      boolean notempty = false;
      // equals here is case-sensitive and tests only for the empty string, so a value of spaces
      // such as " " still counts as not empty.
      if((value1!= null)&&(!value1.equals(""))){
        notempty = true;
      }
      if((value2!= null)&&(!value2.equals(""))){
        notempty = true;
      }
      if((value3!= null)&&(!value3.equals(""))){
        notempty = true;
      }
      if((value4!= null)&&(!value4.equals(""))){
        notempty = true;
      }
      if((value5!= null)&&(!value5.equals(""))){
        notempty = true;
      }
      if((value6!= null)&&(!value6.equals(""))){
        notempty = true;
      }
      if((value7!= null)&&(!value7.equals(""))){
        notempty = true;
      }
      if((value8!= null)&&(!value8.equals(""))){
        notempty = true;
      }
      if((value9!= null)&&(!value9.equals(""))){
        notempty = true;
      }
      return notempty;
    }
}
