/*
 * Requests the PTP status of one expansion shelf. The constructor keeps aids starting with
 * "S<shelf>-OUT". execute blocks the UI: it sets wait cursors, disables the whiteboard, and
 * stashes the tree selection model in IDCI.treeMap before removing it. It shows a progress dialog
 * on a separate thread, stored in IDCI.PROGRESS_DIALOG. It records "NoOfCommands"=3 and
 * "NoOfCards" in the shared map, then mails a shelf summary request and one status request per
 * kept card, each reply going to the requested AID.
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

public class ExpPtpStatusCommand extends AbstractCommand implements
		IClickCommand, ITIMEHUB5500 {

	private String[] aaid;
	private int numAids = 0;
	private int expShelfNo = 0;
	
	public ExpPtpStatusCommand(int expNr, String[] aids) {

		expShelfNo = expNr;
		String expCheck = "S" + expNr + "-OUT";
		// The array is sized to the input, so every matching aid fits; the matches are packed at
		// the front, counted by numAids, and the remaining slots stay null.
		aaid = new String[aids.length];
		for (int i = 0; i < aids.length; i++) {

			if (aids[i] != null && !aids[i].equals("") && aids[i].startsWith(expCheck)) {
				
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
	    
	    // The dialog is shown off the calling thread, so a blocking setVisible cannot hold up the
	    // requests below.
	    new Thread() {
	 		public void run() {	  
	 			TimeHubRetrieveProgressDialog dialog = new TimeHubRetrieveProgressDialog (aProxy.getManager().getJFrame());
	 			dialog.editMessage("Retrieving PTP cards status summary, please wait......");
	 			IDCI.PROGRESS_DIALOG.put("SelectionModel",dialog );
	    	    dialog.setVisible(true); 
			}
		}.start();
		// The counts are stored before any request goes out; this command records three where the
		// NTP variant records two.
		IDCI.treeMap.put("NoOfCommands", 3);
		IDCI.treeMap.put("NoOfCards", numAids);
		String theAID = aProxy.getAddress();
		requestMessage(aProxy, "ExpPtpPortsSummary" + expShelfNo, theAID + expShelfNo);

		for (int l = 0; l < numAids; l++) {
			// The first six characters plus the last one, so "S1-OUT-PAIR4" becomes "S1-OUT4"; an
			// aid shorter than six characters throws StringIndexOutOfBoundsException.
			String pairAid = aaid[l].substring(0, 6)
					+ aaid[l].substring(aaid[l].length() - 1, aaid[l].length());
			requestMessage(aProxy, "PtpPortStatusMessage", pairAid);
		    // Each pass overwrites "AID", so after the loop the map holds the last card's short
		    // aid.
		    IDCI.treeMap.put("AID",pairAid);
		}
	}

	protected void requestMessage(INodeProxy aProxy, String aMessageType,
			String anAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		IStringMessage message = new StringMessage("GetDataMessage");

		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(anAID);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}
