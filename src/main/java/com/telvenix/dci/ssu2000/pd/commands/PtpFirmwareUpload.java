/*
 * Sends a LOAD-PROGRAM TL1 command that tells the network element to fetch and install a firmware
 * file, then reports the outcome to the requester. execute accepts an envelope only if every
 * message in it is a FirmwareMessage. It turns auto refresh off on the connection, builds the
 * quoted parameter string from the message fields and registers an RtrvPTPDwldListener. When the
 * element responds, the listener calls returnUploadInfo, which addresses its FirmwareMessage reply
 * with the envelope saved in upldEnv, so execute must have run first.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPTPDwldListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * Command sends "LOAD-PROGRAM" command to instruct NE to initiate firmware upload
 *
 */
public class PtpFirmwareUpload implements ICommand, ISSU2000, ActionListener {
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope upldEnv;
  protected boolean upload_successful = false;
  private CommonUtils utils = null;
  private String aid = "";
  private Timer tm = null;
  /**
   * Public and static so that progress can be written from outside; returnUploadInfo sends
   * whatever value it holds at that moment.
   */
  public static int upPercent = 0;

  public PtpFirmwareUpload() {}

  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    upldEnv = ame;

    if (protocolViolation(upldEnv)) {
      return;
    }
    router = (IPDRouter) aom.getObject("PDRouter");
    utils = new CommonUtils(router);

    connectionContext = ConnectionStateContext.getConnectionStateContext();
    Iterator nr = ame.getMessages();
    while (nr.hasNext()) {
      IStringMessage msg = (IStringMessage) nr.next();
      // turn refresh off while loading the program
      router.getConnectionInfo().setString("AUTO_REFRESH", "DISABLED");

      String cmd = "LOAD-PROGRAM";
      // Overwritten for each message, so when there are several messages the last AID is kept.
      aid = msg.getString("AID");

      // With FileData f.bin, Host h, UserName u, Password p and Reboot Y the three pieces join to
      // "f.bin","h","u","p",Y; the password sits between the opening quote left at the end of
      // keyword and the closing quote at the start of option.
      String keyword = "\"" + msg.getString("FileData") + "\",\"" + msg.getString("Host") + "\",\""
          + msg.getString("UserName") + "\",\"";
      String password = msg.getString("Password");
      String option = "\"," + msg.getString("Reboot");

      IStringMessage load_msg = MessagePool.getStringMessage("TL1CommandMessage");
      load_msg.setString("Command", cmd);
      load_msg.setString("TID", router.getTid());
      load_msg.setString("AID", aid);
      load_msg.setString("Parameter", keyword + password + option);
      // The same three pieces are also passed separately, so the password can be handled apart
      // from the rest.
      load_msg.setString("Parm1", keyword);
      load_msg.setString("Parm2", password);
      load_msg.setString("Parm3", option);
      RtrvPTPDwldListener ntpl = new RtrvPTPDwldListener(this, load_msg, router);
      connectionContext.register(ntpl);
    }
  } // end execute

  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;

    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    // Message IDs are checked only when a return address exists; any message whose ID is not
    // FirmwareMessage rejects the whole envelope.
    if (!invalid)
    {
      Iterator nr = ame.getMessages();
      while (nr.hasNext()) {
        IStringMessage msg = (IStringMessage) nr.next();
        String id = msg.getMessageID();
        if (!id.equals("FirmwareMessage")) {
          invalid = true;
        }
      }
    }
    if (invalid) {
      DCILog.error(
          "FirmwareUpload::protocolViolation",
          "ProtocolViolation",
          ame.getAddress(),
          null,
          null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  } // end protocolViolation

  public void actionPerformed(ActionEvent ae) {
  }

  /**
   * callback from RtrvPTPDwldListener - called when the NE response to the firmware upload
   * command is received
   */
  public void returnUploadInfo(String adata) {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");

    String upInfo = "";
    upInfo = adata;
    // FAILED is tested first, so a response containing both words reports Failure; a response
    // containing neither leaves Results unset.
    if (upInfo.indexOf("FAILED") >= 0) {
      lsm.setString("Results", "Failure");
    } else if (upInfo.indexOf("COMPLETED") >= 0) {
      lsm.setString("Results", "Success");
    }
    String percent = String.valueOf(upPercent);
    // The progress value is sent under the NtpDownload key.
    lsm.setString("NtpDownload", percent);

    lme.addMessage(lsm);
    router.update(lme);
  }
} // end class
