/*
 * Fetches an output-ports summary for the clicked node, then one OutputPortStatusMessage request
 * for each output card AID given at construction. Unlike the NTP variant, it mails the summary
 * before setting up the wait cursors, disabled whiteboard, parked selection model and progress
 * dialog thread. It also stores no NoOfCommands or NoOfCards entries in IDCI.treeMap.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dialogs.TimeHubRetrieveProgressDialog;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import java.awt.Cursor;

public class OutputsStatusCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {
    /**
     * Non-empty AIDs are packed at the front; slots from numAids onward stay null.
     */
    private String[] aaid;
    private int numAids = 0;

    /**
     * Drops null and empty entries and keeps the order of the rest, so {null, "X"} gives aaid
     * {"X", null} with numAids 1. A null array throws NullPointerException.
     */
    public OutputsStatusCommand(String[] aids) {

        aaid = new String[aids.length];
        for (int i = 0; i < aids.length; i++) {

            if (aids[i] != null && !aids[i].isEmpty()) {
                aaid[numAids] = aids[i];
                numAids++;
            }
        }

    }


    @Override
    public void execute(INodeProxy aProxy) {

        String theAID = aProxy.getAddress();
        // This request is sent before the UI enters its busy state, so it can go out while the
        // tree still accepts selections.
        requestMessage(aProxy, "OutputPortsSummary", theAID);

        aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        aProxy.getManager().getWhiteBoard().setEnabled(false);

        aProxy.getManager().getTree().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        IDCI.treeMap.put("SelectionModel", aProxy.getManager().getTree().getSelectionModel());
        aProxy.getManager().getTree().setSelectionModel(null);
        aProxy.getManager().getTree().setExpandsSelectedPaths(false);

        // The per-card requests below are mailed without waiting for this thread, so the dialog
        // may reach PROGRESS_DIALOG after they are sent.
        new Thread() {
            public void run() {
                TimeHubRetrieveProgressDialog dialog = new TimeHubRetrieveProgressDialog(aProxy.getManager().getJFrame());
                dialog.editMessage("Retrieving Outputs cards information, please wait...");
                IDCI.PROGRESS_DIALOG.put("SelectionModel", dialog);
                dialog.setVisible(true);
            }
        }.start();

        String aid;
        for (int j = 0; j < numAids; j++) {
            // Shortened to the first six characters plus the last one, so ABCDEFGH2 becomes
            // ABCDEF2; an AID under six characters throws StringIndexOutOfBoundsException.
            aid = aaid[j].substring(0, 6) + aaid[j].substring(aaid[j].length() - 1, aaid[j].length());

            requestMessage(aProxy, "OutputPortStatusMessage", aid);
            // This entry is replaced on each pass, leaving the last shortened AID in the map after
            // the loop.
            IDCI.treeMap.put("AID", aid);
        }

    }


    protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID) {
        MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
        IStringMessage message = new StringMessage("GetDataMessage");
        message.setString("MessageType", aMessageType);
        message.setString("AID", anAID);
        anEnvelope.addMessage(message);

        anEnvelope.setReturnAddress(anAID);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }

}
