package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * The InstallProgressDialogCommand class implements the IObserver interface and is
 * responsible for displaying the status of the firmware install to the user.
 */
public class InstallProgressDialogCommand implements IObserver {

  /**
   * Only envelopes sent to this address are handled; all others are ignored.
   */
  private static final String ADDRESS = "FirmwareDataUpdateCommand";
  private static final String COMMS_RESTART = "The Comms card will now restart to complete installation. Please wait five (5) minutes before attempting to open a connection to the unit.";
  private static final String TITLE = "Firmware Install Progress";
  private static final String DONE_MSG = "The firmware install process has successfully completed.";
  private static final String FAIL_MSG = "The firmware install process has failed.";
  /** The UI utility for this command. */
  private IInterfaceManager myUtility = null;

  /** The long operation dialog for this upload. */
  private FirmwareInstallUpdateDialog myDialog = null;

  /** Constructor for the progress dialog command.
   *
   * @param aUtility The interface manager.
   */
  public InstallProgressDialogCommand(IInterfaceManager aUtility) {
    myUtility = aUtility;
  }

  /**
   * Registers as an observer before showing the dialog. The dialog is non-modal, so show() returns
   * at once.
   */
  public void execute() {
    myUtility.getRouter().addObserver(this);
    myDialog = new FirmwareInstallUpdateDialog(myUtility.getJFrame());
    myDialog.show();
  }

  /**
   * A "CommType" card type replaces both the success and the failure text with the restart notice.
   * The observer is removed after the first Finished message, so later envelopes are ignored.
   */
  private void uploadComplete(IStringMessage aMessage) {
    String lMessage = DONE_MSG;
    if ("Failure".equals(aMessage.getString("Results"))) {
      lMessage = FAIL_MSG;
    }
    if ("CommType".equals(aMessage.getString("CardType"))) {
      lMessage = COMMS_RESTART;
    }
    myUtility.getRouter().deleteObserver(this);
    // On plain success the progress dialog stays open for the user to close with OK. Failure or a
    // comms restart replaces it with a message box.
    if (!lMessage.equalsIgnoreCase(DONE_MSG)) {
      myDialog.dispose();
      showFinishedDialog(lMessage);
    }
  }

  /**
   * Required implementation of an IObserver is to provide the persistent
   * mechanism through which contextual changes are handled. Updates are made
   * with MESSAGE_ENVELOPE arriving to notify the IObservers that some change
   * has happened in the context.
   *
   * @param changeMessage   The change in context being conveyed.
   */
  public void update(IMessageEnvelope changeMessage) {

    if (ADDRESS.equals(changeMessage.getAddress())) {
      Iterator lMessages = changeMessage.getMessages();
      IStringMessage lMessage = null;
      String lID = null;
      System.out.println(" update( IMessageEnvelope changeMessage ) " + changeMessage.showEnvelopeContents());
      while (lMessages.hasNext()) {
        // Assumes every message in the envelope is an IStringMessage; any other type throws
        // ClassCastException.
        lMessage = (IStringMessage) lMessages.next();
        lID = lMessage.getMessageID();
        System.out.println("lMessage.getString( IDCI.MESSAGE ) " + lMessage.getString("AlarmMessage"));
        if ("SSUUpdateProgressMessage".equals(lID)) {

          // Progress messages with any status other than "Finished" are ignored.
          if ("Finished".equals(lMessage.getString("Status"))) {
            uploadComplete(lMessage);
          }
        }
      }
    }

  }

  public void showFinishedDialog(String aMessage) {
    // Shown modally and owned by the main frame.
    JOptionPane.showMessageDialog(myUtility.getJFrame(), aMessage, TITLE, JOptionPane.INFORMATION_MESSAGE);
  }

}
