/*
 * Runs an NTP firmware upload and reports its progress through dialogs. execute registers this
 * object with the router, mails a "FirmwareUpload" envelope that carries the original message with
 * ADDRESS as its return address, and shows the progress dialog. update handles only envelopes sent
 * to ADDRESS and acts on each message's Results. "Success" or "Failure" closes the progress
 * dialog: success opens a reboot-wait dialog, while failure unregisters and reports the error.
 * "RebootSuccess" unregisters, closes the reboot dialog and reports success. Any other value
 * parses a download percentage into the progress bar.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Handles the NTP firmware upload progress dialog command.
 */

public class UploadNtpProgressDialogCommand implements IObserver, IExecuteCommand
{
/**
 * The return address is a fixed string, and update accepts only envelopes whose address equals it.
 */
private static final String ADDRESS = "FirmwareDataUpdateCommand";

private IInterfaceManager myUtility = null;
private IStringMessage originalMessage = null;

private UploadProgressDialog myDialog = null;

private static final String TITLE = "Firmware Install Progress";
private static final String SUCCESS_MSG = "The firmware install process has successfully completed.\n";
private static final String FAILURE_MSG = "The firmware install process failed";
private static final String RTRV_MSG = "Retrieving Upgrade file....Please Wait";
private INodeView myView = null;
private javax.swing.JFrame myframe;
/**
 * This static field holds the last percentage parsed in update, and progressUpdate copies it into
 * the dialog.
 */
private static int byt=0;
  /**
   * Counts every update call, including ones for other addresses.
   */
  private int updCall =0;
  private com.telvenix.dci.th5500.ui.dialogs.FirmwareMessageDialog bootDialog=null;

public UploadNtpProgressDialogCommand(IStringMessage aFirmwareMessage,
                                      INodeView anView)
{
	myView = anView;
	// A new, separate frame serves as the owner of the progress dialog and as the parent of the
	// result message boxes.
	myframe = new javax.swing.JFrame();
	originalMessage = aFirmwareMessage;
myDialog = new UploadProgressDialog(myframe);
}

private void registerAndMail()
{
	// Register with the router
	myView.getManager().getRouter().addObserver(this);

	// Mail to the appropriate agent
	IMessageEnvelope lEnvelope = new MessageEnvelope("FirmwareUpload");
	lEnvelope.setReturnAddress(ADDRESS);
	lEnvelope.addMessage(originalMessage);

	myView.getManager().getRouter().mailEnvelope(lEnvelope);
}

@Override
public void execute()
{
	//Set as observer, send a message, show the modal dialog
	registerAndMail();
	myDialog.show();
}

private void progressUpdate(IStringMessage aMessage)
{
	// The value comes from the static byt, not from the message passed in.
	myDialog.setValue(byt);
}

private void uploadComplete(IStringMessage aMessage)
{
	//Remove the modal dialog
	myDialog.dispose();

	//Display the return information
	if(aMessage.getString("Results").equals("Success"))
	{
	  Dimension size = new Dimension(300, 100);
         // The reboot dialog stays open until a RebootSuccess message reaches ntpRebootComplete,
         // which disposes it.
         bootDialog = new  com.telvenix.dci.th5500.ui.dialogs.FirmwareMessageDialog(new javax.swing.JFrame(),size);
         bootDialog.show();
          bootDialog.setTitle(TITLE);
        bootDialog.setValue("  Confirming card reboot.Please wait.. ");
	}
	else
	{
	
		// Only the failure path unregisters here. On success the observer must stay registered to
		// receive RebootSuccess.
		myView.getManager().getRouter().deleteObserver(this);
		JOptionPane.showMessageDialog(myframe,
									  FAILURE_MSG,
									  TITLE,
									  JOptionPane.INFORMATION_MESSAGE);
	}
}

private void ntpRebootComplete(IStringMessage aMessage)
{
        DCILog.debug("Reboot Completed Successfully....Firmware Upload Success");
	myView.getManager().getRouter().deleteObserver(this);
       // bootDialog is created only on the success path of uploadComplete, so this step relies on
       // "Success" arriving before "RebootSuccess".
       bootDialog.dispose();
	JOptionPane.showMessageDialog(myframe,
								  SUCCESS_MSG + aMessage.getString("NTPCARDSTATUS"),
								  TITLE,
								  JOptionPane.INFORMATION_MESSAGE);
}


    /**
     * Updates from the router will be routed to this method.
     * 
     * @param changeMessage IMessageEnvelope.
     */
    @Override
    public void update(IMessageEnvelope changeMessage)
    {
       updCall++;
        if(ADDRESS.equals(changeMessage.getAddress()))
        {
            Iterator lMessages = changeMessage.getMessages();
            IStringMessage lMessage = null;
            String lID = null;

            while(lMessages.hasNext())
            {
                lMessage = (IStringMessage)lMessages.next();
                lID = lMessage.getMessageID();
               
                // Success and Failure both go to uploadComplete, which checks again for Success to
                // choose between the reboot-wait dialog and the failure message.
                if(lMessage.getString("Results").equals("Success") ||
                   lMessage.getString("Results").equals("Failure"))
                {
		    uploadComplete(lMessage);
                }
		else if(lMessage.getString("Results").equals("RebootSuccess"))
                {
                	DCILog.debug("IN results for  ..... RebootSuccess");
                	ntpRebootComplete(lMessage);
                }
                
                else
                {
                    //Show the retrieval message and the download percentage
                	String upMsg;
			myDialog.editMessage(RTRV_MSG);
			// A '%' must be present at an index greater than 0 before any percentage is parsed.
			// Otherwise the bar keeps its previous value.
			if((lMessage.getString("NtpDownload")).indexOf("%")>0){
				upMsg = lMessage.getString("NtpDownload");
				int fpos = upMsg.indexOf("%") - 2;	
				// Takes the two characters just before '%'. For "Download 45%", '%' is at index
				// 11, so fpos is 9 and substring(9, 11) gives "45". For " 7%", the result " 7"
				// trims to "7".
				String percent = upMsg.substring(fpos,fpos+2).trim();
				// For a line ending "100%", the two characters before '%' are "00", and the "1"
				// prefix turns them into "100".
				if (percent.startsWith("0"))
						percent = "1" + percent;
				byt = Integer.parseInt(percent);
				}
			progressUpdate(lMessage);
                }
            }
        }
    }

}
