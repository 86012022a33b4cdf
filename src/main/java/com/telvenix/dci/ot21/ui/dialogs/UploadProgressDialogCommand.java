/*
 * Sends a firmware upload request through the message router and tracks it in an
 * UploadProgressDialog. execute registers this object as an observer, mails a FirmwareUpload
 * envelope holding the given firmware message, then shows the dialog. update then handles replies
 * sent to the fixed return address: it passes each progress message's Status to the dialog and, on
 * the completion message, closes the dialog, unregisters and shows the outcome.
 */
package com.telvenix.dci.ot21.ui.dialogs;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.Iterator;

/**
 * This class is the command class for the firmware upload.
 * It displays a dialog indicating the progress.
 */
public class UploadProgressDialogCommand
implements IObserver, IOT21, IExecuteCommand {
    /**
     * The return address is constant, so any registered instance of this command accepts every
     * envelope addressed to it.
     */
    private static final String ADDRESS = "FirmwareDataUpdateCommand";

    /**
     * The interface manager.
     */
    private IInterfaceManager manager = null;
    
    /**
     * The original firmware request message.
     */
    private IStringMessage originalMessage = null;
    
    /**
     * The dialog showing the upload progress.
     */
    private UploadProgressDialog myDialog = null;
    
    public UploadProgressDialogCommand(IInterfaceManager aManager,
                                       IStringMessage aFirmwareMessage) {
        super();
        manager = aManager;
        originalMessage = aFirmwareMessage;
        myDialog =
            new UploadProgressDialog(aManager.getJFrame());
    }

    /**
     * Registering before mailing means the observer is listening when replies come back.
     */
    private void registerAndMail() {
        manager.getRouter().addObserver(this);
        IMessageEnvelope lEnvelope = new MessageEnvelope("FirmwareUpload");
        lEnvelope.setReturnAddress(ADDRESS);
	    lEnvelope.addMessage(originalMessage);
	    manager.getRouter().mailEnvelope(lEnvelope);
    }

    public void execute() {
        registerAndMail();
        myDialog.show();
    }

    private void progressUpdate(IStringMessage aMessage) {
        String status = aMessage.getString("Status");
        myDialog.setValue(status);
    }

    private void uploadComplete(IStringMessage aMessage) {
        // The dialog is disposed and the observer removed before the result panel is set, so later
        // replies to this address no longer reach this instance.
        myDialog.dispose();
        manager.getRouter().deleteObserver(this);
        String msg = null;
        String status = aMessage.getString("Status");
        // Only the exact text Success counts as success; any other status, including a different
        // case, reports failure.
        if (status.equals("Success")) {
        	msg = "Upload Successful";
        } else {
        	msg = "Upload Failed - see Error Messages";
        }
        String title = "Upload Complete";
        InformationPanel informationPanel = new
        	InformationPanel(title, msg, manager);
        informationPanel.setSize(360, 150);
		manager.getDialog().setGenericPanel(informationPanel);
    }
    
    public void update(IMessageEnvelope changeMessage) {
        // Each message in a matching envelope is handled in order, and IDs other than the two
        // known ones are ignored.
        if (ADDRESS.equals(changeMessage.getAddress())) {
            Iterator lMessages = changeMessage.getMessages();
            IStringMessage lMessage = null;
            String lID = null;
            while (lMessages.hasNext()) {
                lMessage = (IStringMessage) lMessages.next();
                lID = lMessage.getMessageID();
                if ("FirmwareProgressMessage".equals(lID)) {
                    progressUpdate(lMessage);
                } else if ("FirmwareCompleteMessage".equals(lID)) {
                    uploadComplete(lMessage);
                }
            }
        }
    }
}
