/*
 * Sends a RTRV-INV inventory query to the network element and records which installed cards count
 * as PTP AIDs once the listener calls back with the response. execute checks the envelope, takes
 * the router from the object message, stores the user level, and registers one
 * RtrvPTPFwAidListener for each incoming message; that listener later invokes returnPtpAids. The
 * results are kept in static fields shared by every instance, so other code can read ptpAids,
 * nrAids and aidSet without holding the command. aidSet only becomes true after a response has
 * been parsed.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPTPFwAidListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Command sends "RTRV-INV" to NE to obtain a listing of the PTP Cards installed.
 *
 */
public class PtpAidCommand implements ICommand, ISSU2000 {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  private CommonUtils cu = null;
  /**
   * Holds at most 30 entries, and only the first nrAids slots belong to the latest response; slots
   * past that count are left over from earlier responses.
   */
  public static String[] ptpAids = new String[30];
  public static int nrAids = 0;
  public static boolean aidSet = false;
  /**
   * Copied from the connection info on each execute, so it reflects the most recent caller.
   */
  public static String userLevel = "";

  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    userEnvelope = ame;
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject("PDRouter");
    cu = new CommonUtils(router);

    userLevel = router.getConnectionInfo().getString("UserLevel");
    /*
     * Check if "PTP" AIDs are in the system.
     */
    INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    // The message contents are not read; each message in the envelope just triggers one inventory
    // query with an empty AID.
    Iterator nr = ame.getMessages();
    while (nr.hasNext()) {
      IStringMessage msg = (IStringMessage) nr.next();

      IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
      // send command to NE
      lcmd_msg.setString("Command", "RTRV-INV");
      lcmd_msg.setString("TID", router.getTid());
      lcmd_msg.setString("AID", "");
      RtrvPTPFwAidListener fwl = new RtrvPTPFwAidListener(this, lcmd_msg, router);
      connectionContext.register(fwl);
    }
  } // end execute

  /**
   * Only the return address is checked; when it is null the error and the envelope contents are
   * logged, and execute returns before registering any command.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (invalid) {
      DCILog.error(
          "NtpAidCommand::protocolViolation",
          "ProtocolViolation",
          ame.getAddress(),
          null,
          null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  } // end protocolViolation

  /** callback from RtrvPTPFwAidListener - contains the actual PTP NE AIDS returned. */
  public void returnPtpAids(String adata) {
    // Locks on the class because the results are static and shared, so two responses parsed at the
    // same time cannot interleave their writes.
    synchronized (PtpAidCommand.class)
    {
    nrAids = 0;
    // reset first to obsolete last values received, if any.
    ResponseData rsp = new ResponseData(adata);
    while (rsp.hasMoreLines()) {
      String s = rsp.getLine();
      ResponseData lline = new ResponseData(s, ":,");
      String laid = lline.nextToken();
      // Lines whose first token is EQPT are skipped before any model is read.
      if (laid.equals("EQPT")) {
        continue;
      }
      // The second token is skipped; the third is the model code that the prefixes below are
      // matched against.
      lline.nextToken();
      String mod = lline.nextToken();
      // not looking at Vendor for this check
      if (SynCraftConfig.isRadiusEnabled() && mod.startsWith("23413012")) {
        ptpAids[nrAids] = "IMC";
        nrAids++;
      }
      if (mod.startsWith("23413325-001-0")) {
        ptpAids[nrAids] = laid;
        nrAids++;
      }
    } // end while
    // Set after the whole response is processed, even when no card matched and nrAids stays 0.
    aidSet = true;
    }
  }
} // end class
