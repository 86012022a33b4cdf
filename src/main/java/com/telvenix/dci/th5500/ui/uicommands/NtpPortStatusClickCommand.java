/*
 * Puts the window into a busy state and shows a progress dialog on its own thread. It then mails
 * an NtpPortStatus envelope that holds no message and whose return address is the clicked node.
 * The tree's selection model is parked in IDCI.treeMap and the dialog in IDCI.PROGRESS_DIALOG,
 * both under the key SelectionModel, and both stay there after execute returns.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.dialogs.TimeHubRetrieveProgressDialog;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import java.awt.Cursor;

public class NtpPortStatusClickCommand extends AbstractCommand implements IClickCommand {

    @Override
    public void execute(INodeProxy aProxy) {
        INodeProxy proxy = aProxy;
        aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        aProxy.getManager().getWhiteBoard().setEnabled(false);

        aProxy.getManager().getTree().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Saving the model before replacing it lets it be put back later; Swing swaps a null model
        // for an empty one, so the tree accepts no selection in the meantime.
        IDCI.treeMap.put("SelectionModel", aProxy.getManager().getTree().getSelectionModel());
        aProxy.getManager().getTree().setSelectionModel(null);
        aProxy.getManager().getTree().setExpandsSelectedPaths(false);

        // The envelope below is mailed without waiting for this thread, so the dialog may be
        // stored in PROGRESS_DIALOG only after the request has already gone out.
        new Thread() {
            public void run() {
                TimeHubRetrieveProgressDialog dialog = new TimeHubRetrieveProgressDialog(proxy.getManager().getJFrame());
                dialog.editMessage("Retrieving port information, please wait...");
                IDCI.PROGRESS_DIALOG.put("SelectionModel", dialog);
                dialog.setVisible(true);
            }

        }.start();
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpPortStatus");
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
    }

}
