/*
 * Requests the NTP status of one expansion shelf. The constructor keeps only aids that start with
 * "S<shelf>-OUT". execute blocks the UI as the other shelf commands do: it sets wait cursors,
 * disables the whiteboard, and stashes the tree selection model in IDCI.treeMap before removing
 * it. It shows a progress dialog on its own thread, saved in IDCI.PROGRESS_DIALOG. It records
 * "NoOfCommands"=2 and "NoOfCards" in IDCI.treeMap, then mails a summary request followed by one
 * status request per kept card.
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

public class ExpNtpStatusCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {

	/**
	 * The array has a fixed size of six, so a seventh matching aid throws
	 * ArrayIndexOutOfBoundsException in the constructor.
	 */
	private String[] aaid = new String[6];
	private int numAids = 0;
	private int expShelfNo = 0;
	
	public ExpNtpStatusCommand(int expNr,String[] aids) {
		expShelfNo = expNr;
		String expCheck = "S" + expNr + "-OUT";
		for (int i=0; i<aids.length; i++) {
			// For shelf 3 only aids beginning "S3-OUT" are kept, packed to the front and counted
			// in numAids.
			if(aids[i] != null && !aids[i].equals("") && aids[i].startsWith(expCheck)) {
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
	 			dialog.editMessage("Retrieving NTP cards status summary, please wait......");
	 			IDCI.PROGRESS_DIALOG.put("SelectionModel",dialog );
	    	    dialog.setVisible(true); 
			}
		}.start();
		
		String theAID = aProxy.getAddress();
		// Both counts are stored before any request is sent, so they are in the map before any
		// reply can be handled.
		IDCI.treeMap.put("NoOfCommands", 2);
		IDCI.treeMap.put("NoOfCards", numAids);
		requestMessage(aProxy,"ExpNtpPortsSummary" + expShelfNo, theAID + expShelfNo);
		
		for (int l=0; l<numAids; l++)
		{	
			// The first six characters plus the last one, so "S3-OUT-PAIR2" becomes "S3-OUT2"; an
			// aid shorter than six characters throws here.
			String pairAid = aaid[l].substring(0 ,6) + aaid[l].substring(aaid[l].length()-1,aaid[l].length());
			requestMessage(aProxy,"NtpPortStatusMessage" , pairAid);
			// The map is written after each request and overwritten by the next card, ending with
			// the last card's aid.
			IDCI.treeMap.put("AID",pairAid);
		}
	}

	protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID) 
	{
       MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
       IStringMessage   message = new StringMessage("GetDataMessage");
       message.setString("MessageType",aMessageType );
       message.setString("AID",anAID);
       anEnvelope.addMessage(message);
       anEnvelope.setReturnAddress(anAID);
       aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
   }
}
