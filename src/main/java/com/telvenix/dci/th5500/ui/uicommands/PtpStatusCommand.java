/*
 * Requests a status summary of the PTP cards under a node. The constructor keeps the usable card
 * aids. execute locks the window and tree as a port status click does, shows a progress dialog
 * from a new thread, records counts in IDCI.treeMap, and mails a ports summary request plus one
 * request per card. Each request goes through requestMessage, which wraps a GetDataMessage in a
 * GetData envelope.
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

public class PtpStatusCommand extends AbstractCommand implements
        IClickCommand, ITIMEHUB5500 {
    private String[] aaid;
    private int numAids = 0;
    
    public PtpStatusCommand(String[] aids) {
        super();
        aaid = new String[aids.length];
        
        // Copies only non-null, non-empty aids to the front of aaid, so aaid may end in nulls and
        // numAids counts the kept ones; e.g. {"X", null, "", "Y"} gives {"X", "Y", null, null} and
        // numAids 2.
        for(int i=0;i<aids.length;i++)
        {
            if ( aids[i] != null && !aids[i].isEmpty())
                {
                    aaid[numAids] = aids[i];
                    numAids++;
                }
        }
    }

    public void execute(final INodeProxy aProxy) {

        aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        aProxy.getManager().getWhiteBoard().setEnabled(false);
        aProxy.getManager().getTree().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        IDCI.treeMap.put("SelectionModel", aProxy.getManager().getTree().getSelectionModel());
        aProxy.getManager().getTree().setSelectionModel(null);
        aProxy.getManager().getTree().setExpandsSelectedPaths(false);
        
        Thread progressThread = new Thread(){
            public void run() {
                TimeHubRetrieveProgressDialog dialog = new TimeHubRetrieveProgressDialog(aProxy.getManager().getJFrame()) ;   
                dialog.editMessage("Retrieving PTP cards status summary, please wait...");
                IDCI.PROGRESS_DIALOG.put("SelectionModel", dialog); 
                dialog.setVisible(true);        
            }
        };
        progressThread.start();  
        String theAID = aProxy.getAddress();
        
        // Stores NoOfCommands as 3 and NoOfCards as the kept aid count before any request is
        // mailed.
        IDCI.treeMap.put("NoOfCommands", 3);
        IDCI.treeMap.put("NoOfCards", numAids);    
        requestMessage(aProxy, "PtpPortsSummary", theAID);
        
        for (int l = 0; l < numAids; l++) {
            // pair aid: the first six characters plus the last one
            String pairAid = aaid[l].substring(0,6) + aaid[l].substring(aaid[l].length()-1,aaid[l].length()) ;
            requestMessage(aProxy, "PtpPortStatusMessage", pairAid);
            // Overwritten on every pass, so after the loop AID holds the last card's own aid, not
            // its pair aid.
            IDCI.treeMap.put("AID", aaid[l]);
        }
    }
    
    protected void requestMessage(INodeProxy aProxy, String aMessageType,
            String anAID) {
        MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
        IStringMessage message = new StringMessage("GetDataMessage");
        message.setString("MessageType", aMessageType);
        message.setString("AID", anAID);
        anEnvelope.addMessage(message);
        // Uses the requested AID as the return address, not the proxy's address.
        anEnvelope.setReturnAddress(anAID);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope );
    }
}
