/*
 * Requests the output-card status of one expansion shelf. execute first blocks the UI: it sets
 * wait cursors, disables the whiteboard, and saves the tree's selection model in IDCI.treeMap
 * under "SelectionModel" before removing it. It shows a progress dialog from a separate thread and
 * stores that dialog in IDCI.PROGRESS_DIALOG. It then mails one shelf summary request and one
 * status request per matching output card. This class never restores the saved model or closes the
 * dialog.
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

public class ExOutputsStatusCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500{

	private int expShelfNo = 0;
	private String[] aaid;
	private int numAids = 0;

	public ExOutputsStatusCommand(int lexpShelfNo, String[] aids) {		
		expShelfNo = lexpShelfNo;
		
		// Non-null, non-empty aids are packed to the front and counted in numAids. For example
		// {"S1-OUT-3", null, ""} gives aaid[0]="S1-OUT-3" and numAids=1, and the remaining slots
		// stay null.
		aaid = new String[aids.length];
		for (int i=0; i<aids.length; i++) {
			if(aids[i] != null && !aids[i].equals("")) {
				aaid[numAids] = aids[i];			
				numAids++;
			}
		}	
	}

	public void execute(final INodeProxy aProxy) {
	  	
		aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
		aProxy.getManager().getWhiteBoard().setEnabled(false);
		aProxy.getManager().getTree().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		IDCI.treeMap.put("SelectionModel",aProxy.getManager().getTree().getSelectionModel());
	    aProxy.getManager().getTree().setSelectionModel(null);
	    aProxy.getManager().getTree().setExpandsSelectedPaths(false);
		aProxy.getManager().getTree().setSelectionModel(null);
		aProxy.getManager().getTree().setExpandsSelectedPaths(false);
		
		// The dialog is shown off the calling thread, so a blocking setVisible cannot hold up the
		// requests below.
		new Thread() {
	 		public void run() {	  
	 			TimeHubRetrieveProgressDialog dialog = new TimeHubRetrieveProgressDialog (aProxy.getManager().getJFrame());
	 			dialog.editMessage("Retrieving Outputs cards information, please wait...");
	 			IDCI.PROGRESS_DIALOG.put("SelectionModel",dialog );
	    	    dialog.setVisible(true); 
			}
		}.start();
		
		String theAID = aProxy.getAddress();
		// For shelf 2 this sends type "ExOutputPortsSummary2" with AID equal to the proxy address
		// followed by "2".
		requestMessage(aProxy,"ExOutputPortsSummary" + expShelfNo, theAID + expShelfNo);
		
		String choosenCard = "S" + expShelfNo + "-OUT";
		for (int j=0; j<numAids; j++)
		{	
			// The short aid is the first six characters plus the last one, so "S2-OUT-PORT3" gives
			// "S2-OUT3". It is built before the prefix test, so any aid shorter than six
			// characters throws even when it would not match.
			String aid = aaid[j].substring(0,6) + aaid[j].substring(aaid[j].length()-1,aaid[j].length());
			if(aaid[j].startsWith(choosenCard))
			{
				// Each match overwrites "AID", so the map keeps only the last matching card's aid.
				IDCI.treeMap.put("AID",aid);
				requestMessage(aProxy,"OutputPortStatusMessage" , aid);
			}				
		}	
	}
	
	 protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID) 
	 {
        // The reply address is the AID itself, so each reply is routed to the address named by the
        // request.
        MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
        IStringMessage   message = new StringMessage("GetDataMessage");
        message.setString("MessageType",aMessageType );
        message.setString("AID",anAID);
        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(anAID);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
   
}
