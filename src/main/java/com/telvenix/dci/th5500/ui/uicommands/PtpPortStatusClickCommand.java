/*
 * Starts a port status retrieval for the clicked node. The main window and tree get wait cursors,
 * the whiteboard is disabled and tree selection is switched off. A progress dialog is shown from a
 * new thread, and a PtpPortStatus envelope is mailed with the node's address as its return
 * address. The old tree selection model and the dialog both go into shared IDCI maps under the key
 * SelectionModel, where other code can reach them.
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

public class PtpPortStatusClickCommand extends
        AbstractCommand implements
        IClickCommand {

    public PtpPortStatusClickCommand() {
        super();
    }

    public void execute(final INodeProxy aProxy) {
        
        final INodeProxy proxy = aProxy;
        aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        aProxy.getManager().getWhiteBoard().setEnabled(false);
        aProxy.getManager().getTree().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // This must run before the model is set to null, or the value saved here would be null.
        IDCI.treeMap.put("SelectionModel", aProxy.getManager().getTree().getSelectionModel());
        aProxy.getManager().getTree().setSelectionModel(null);
        aProxy.getManager().getTree().setExpandsSelectedPaths(false);
        
        Thread progressThread = new Thread(){
            public void run() {
                TimeHubRetrieveProgressDialog  dialog = new TimeHubRetrieveProgressDialog(proxy.getManager().getJFrame()) ;   
                dialog.editMessage("Retrieving port information, please wait...");
                IDCI.PROGRESS_DIALOG.put("SelectionModel", dialog);
                dialog.setVisible(true);        
            }
        };
        progressThread.start();
        IMessageEnvelope lEnvelope = new MessageEnvelope("PtpPortStatus");
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope );
    }
}
