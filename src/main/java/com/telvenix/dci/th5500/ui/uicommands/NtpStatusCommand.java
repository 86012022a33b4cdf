/*
 * Fetches an NTP summary for the clicked node, plus one port-status request for each card AID
 * given at construction. execute first sets up the shared busy state: wait cursors, a disabled
 * whiteboard, the tree selection model parked in IDCI.treeMap, and a progress dialog thread. It
 * then records counts in treeMap and mails GetData envelopes through requestMessage.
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

public class NtpStatusCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {
    /**
     * Usable AIDs are packed at the front; only the first numAids slots are filled and the rest
     * stay null.
     */
    private String[] aaid;
    private int numAids = 0;

    /**
     * Copies only non-null, non-empty entries and keeps their order, so {"A", null, "", "B"}
     * leaves aaid as {"A", "B", null, null} with numAids 2. A null array throws
     * NullPointerException.
     */
    public NtpStatusCommand(String[] aids) {

        aaid = new String[aids.length];
        for (int i = 0; i < aids.length; i++) {
            if (aids[i] != null && !aids[i].isEmpty()) {

                aaid[numAids] = aids[i];

                numAids++;
            }
        }

    }

    @Override
    public void execute(final INodeProxy aProxy) {

        aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        aProxy.getManager().getWhiteBoard().setEnabled(false);

        aProxy.getManager().getTree().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        IDCI.treeMap.put("SelectionModel", aProxy.getManager().getTree().getSelectionModel());
        aProxy.getManager().getTree().setSelectionModel(null);
        aProxy.getManager().getTree().setExpandsSelectedPaths(false);

        new Thread() {
            public void run() {
                TimeHubRetrieveProgressDialog dialog = new TimeHubRetrieveProgressDialog(aProxy.getManager().getJFrame());
                dialog.editMessage("Retrieving NTP cards status summary, please wait...");
                IDCI.PROGRESS_DIALOG.put("SelectionModel", dialog);
                dialog.setVisible(true);
            }
        }.start();


        String theAID = aProxy.getAddress();
        // Both counts go into the shared map before any request is mailed; NoOfCards equals the
        // number of per-card status requests sent in the loop below.
        IDCI.treeMap.put("NoOfCommands", 2);
        IDCI.treeMap.put("NoOfCards", numAids);
        requestMessage(aProxy, "NtpPortsSummary", theAID);

        for (int l = 0; l < numAids; l++) {
            // Keeps the first six characters and the last one, so ABCDEFGH9 becomes ABCDEF9; an
            // AID shorter than six characters throws StringIndexOutOfBoundsException.
            String pairAid = aaid[l].substring(0, 6) + aaid[l].substring(aaid[l].length() - 1, aaid[l].length());
            requestMessage(aProxy, "NtpPortStatusMessage", pairAid);
            // This value is overwritten on each pass, so after the loop AID holds the last card's
            // shortened value.
            IDCI.treeMap.put("AID", pairAid);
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
