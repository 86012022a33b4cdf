package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Command for a legacy firmware upload that may cover several cards. It keeps one label per card
 * and marks each card as uploading, then as successful or failed.
 */
public class UploadSSULegacyProgressDialogCommand implements IObserver,	IExecuteCommand {

	/**
	 * The address by which this command is referred to on the message router.
	 */
	private static final String ADDRESS = "FirmwareDataUpdateCommand";

	protected static final Font fb = new Font("SansSerif", Font.BOLD, 12);

	/**
	 * The firmware message that is the cause of this upload command being
	 * executed.
	 */
	private IStringMessage originalMessage = null;

	/**
	 * A handle to the dialog that is to be displayed by this Command.
	 */
	private SSULegacyUploadProgressDialog myDialog = null;

	/**
	 * The current Node View...
	 */
	private INodeView myView = null;

	/**
	 * The frame in which the upgrade frame wiil be shown.
	 */
	private JFrame myframe;

	/**
	 * The last reported progress percentage.
	 */
	private static int byt = 0;

	/**
	 * Number of update calls received.
	 */
	private int updCall = 0;

	/**
	 * This is either "ALL" or the single card AID taken from the request.
	 */
	private String aid = "";
	
	/**
	 * Card labels keyed by AID. Result and progress messages find their label through
	 * currentCardAid.
	 */
	private Hashtable<String, JLabel>cardsTable = new Hashtable<String, JLabel>();

	/**
	 * True from a card's first progress message until its result arrives. This makes the uploading
	 * mark appear once per card.
	 */
	private boolean isUploading = false;
	
	/**
	 * Constructor: Creates a legacy firmware upload progress command and
	 * adds a label for each card to be upgraded.
	 * 
	 * @param aFirmwareMessage
	 *            - the firmware message to send.
	 * @param anView
	 *            - the current node view.
	 */
	public UploadSSULegacyProgressDialogCommand(IStringMessage aFirmwareMessage,
			INodeView anView) {
		this.myView = anView;
		this.myframe = myView.getManager().getJFrame();
		this.originalMessage = aFirmwareMessage;
		this.aid = this.originalMessage.getString("AID");
		this.myDialog = new SSULegacyUploadProgressDialog(this.myframe,
				"Legacy Firmware Upload In Progress", false);
		
		JPanel cardsPanel = myDialog.getCardsPanel();
		String[] totalAids = originalMessage.getStringArray("AllAids");
		String[] cardNames = originalMessage.getStringArray("CardNames");
		// For "ALL", only AIDs starting with "S" get a label. AllAids and CardNames are read as
		// parallel arrays, so the same index is used in both.
		if(aid.equalsIgnoreCase("ALL")) {
			for(int i = 0 ; i < totalAids.length ; i++) {
				String aid = totalAids[i];
				if(aid.startsWith("S")) {
					String cardName = cardNames[i];
					JLabel newLabel = new JLabel(cardName,SwingConstants.LEFT);
					cardsPanel.add(newLabel);
					cardsTable.put(aid, newLabel);
				}
			}
		}
		else {
			// A single AID is matched against AllAids ignoring case.
			int index = getAidIndex(aid,totalAids);
			String cardName = cardNames[index];
			JLabel newLabel = new JLabel(cardName,SwingConstants.LEFT);
			cardsPanel.add(newLabel);
			cardsTable.put(aid, newLabel);
		}
		myDialog.getCardsPanel().validate();
		myDialog.getCardScrollPane().validate();
		myDialog.validate();
		// The layout is validated first so that pack() sizes the dialog to fit the added labels.
		myDialog.pack();
	}

	/**
	 * Handles the mechanics of bookkeeping for our command (command and
	 * observer pattern) and mailing the request on the router.
	 */
	private void registerAndMail() {
		// Setup this command to listen to events broadcast
		// on the router
		myView.getManager().getRouter().addObserver(this);

		/**
		 * format the message that will request the upload from the backend
		 */
		IMessageEnvelope lEnvelope = new MessageEnvelope("LegacyFirmwareUpload");
		lEnvelope.setReturnAddress(ADDRESS);
		lEnvelope.addMessage(this.originalMessage);

		// Send the request
		myView.getManager().getRouter().mailEnvelope(lEnvelope);
	}

	/**
	 * Displays the upload progress dialog box.
	 */
	public void execute() {
		// The observer is registered before the dialog is shown, so early replies are not lost.
		this.registerAndMail();

		// Shows the dialog box
		this.myDialog.setVisible(true);
	}

	/**
	 * Updates the upload progress dialog box with the last reported
	 * progress percentage.
	 * 
	 * @param aMessage
	 *            Message that triggered the update.
	 */
	private void progressUpdate(IStringMessage aMessage) {
		this.myDialog.setValue(byt);

	}

	/**
	 * The upload of one card has completed. The label of the card shows
	 * the result; once all cards are done the OK button is enabled.
	 * 
	 * @param aMessage
	 *            Message that indicates when the data upload operation has
	 *            ended for a card.
	 */
	private void uploadComplete(IStringMessage aMessage) {
		// On the last card the bar is set full, OK is enabled and the observer removed. The
		// current card's label is still updated below.
		if(aMessage.getString("doneWithAllCards").equals("YES")) {
			this.myDialog.setValue(100);
			this.myDialog.getOkBtn().setEnabled(true);
			myView.getManager().getRouter().deleteObserver(this);
		}
		String card = aMessage.getString("currentCardAid");
		JLabel cardLabel = cardsTable.get(card);
		// Any Results value other than "Success" (ignoring case) is labelled as failed.
		String result = aMessage.getString("Results").equalsIgnoreCase("Success") ? " Successful " : " Failed";
		String cardLblTxt = cardLabel.getText();
        String cardName = "";
        // The marked label reads "Name - Uploading.... ", so the text before the first '-'
        // recovers the card name. For example, "CardA - Uploading.... " gives "CardA ".
        if(cardLblTxt.indexOf("-") != -1){
            cardName = cardLblTxt.substring(0,cardLblTxt.indexOf("-"));
        }
        else {
            cardName = cardLblTxt;
        }
		if(result.equalsIgnoreCase(" Failed")) {
			String resultWithColor = "<html><b><font>"+cardName+" - </font> <font color = red>" + " Upload " + result + "</font></b></html>";
			cardLabel.setText(resultWithColor);
		}
		else {
			String resultWithColor = "<html><b><font>"+cardName+" - </font> <font color = green>" + "Upload " + result + "</font></b></html>";
			cardLabel.setText(resultWithColor);
		}
        
		myDialog.getCardsPanel().validate();
		myDialog.getCardScrollPane().validate();
		myDialog.validate();
	}

	/**----------------------------------------------------------------------
	 * Handles the progress and completion messages sent to this command by
	 * the router. Update the progress dialog, or halt progress.
	 * 
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 * -------------------------------------------------------------------------
	 */
	public void update(IMessageEnvelope changeMessage) {

		this.updCall++;
		if (ADDRESS.equals(changeMessage.getAddress())) {
			// Get the response message/status/etc..
			// Update the progress dialog, or halt progress.
			final Iterator lMessages = changeMessage.getMessages();
			IStringMessage lMessage = null;
			String lID = null;

			while (lMessages.hasNext()) {
				lMessage = (IStringMessage) lMessages.next();
				lID = lMessage.getMessageID();

				if (lMessage.getString("Results").equals("Success")
						|| lMessage.getString("Results").equals("Failure")) {
					// Clearing the flag lets the next card's first progress message mark that
					// card. The bar restarts at 0 for it.
					isUploading = false;
					// Signal that the upgrade has completed
					this.myDialog.setValue(0);
					this.uploadComplete(lMessage);

				} else {
					// Mark the current card as uploading on its first progress message
					if (!isUploading) {
						String card = lMessage.getString("currentCardAid");
						JLabel cardLabel = cardsTable.get(card);
						cardLabel.setText(cardLabel.getText() + " - Uploading.... ");
						Font fb = new Font("SansSerif", Font.BOLD, 12);
						cardLabel.setFont(fb);
				        myDialog.getCardsPanel().validate();
				        myDialog.getCardScrollPane().validate();
				        myDialog.validate();
				        isUploading = true;

					}
					// DownloadPercentage is optional. When it is absent, the bar repaints with the
					// previous byt.
					if(lMessage.getString("DownloadPercentage") != null) {
						String upMsg = lMessage
								.getString("DownloadPercentage");
						byt = Integer.parseInt(upMsg);

					}
					this.progressUpdate(lMessage);
				}
			}
		}
	} // End 'update' method
	
	/**
	 * Returns the position of selectedAid in totalAids ignoring case, or -1 when it is not
	 * present.
	 */
	private int getAidIndex(String selectedAid,String[] totalAids) {
		for(int i = 0 ; i < totalAids.length ; i ++) {
			if(selectedAid.equalsIgnoreCase(totalAids[i])) {
				return i;
			}
		}
		return -1;
	}
}
