package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.InstallProgressDialogCommand;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialog;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * <b>UploadProgressDialogCommand</b>
 * <br>
 * This command is executed when the user needs to perform an upload.
 * <br>
 */
public class UploadProgressDialogCommand
        implements IObserver, IExecuteCommand
{
    /**
     * The address of this command
     */
    private static final String ADDRESS = "FirmwareDataUpdateCommand";
    /**
     * Text for a failed install
     */
    private static final String FAIL_MSG = "The firmware install process " +
                                           "has failed.";
    /**
     * The title of the dialog box
     */
    private static final String TITLE = "Firmware Install Progress";
    /**
     * The utility class, this is needed for accessing the router
     */
    private IInterfaceManager myUtility = null;
    /**
     * This is the original message sent to the agent.
     */
    private IStringMessage originalMessage = null;

    /**
     * Created once in the constructor and disposed when the upload completes, so one command
     * serves one upload.
     */
    private UploadProgressDialog myDialog = null;


    /**
     * This is the constructor for an UploadProgressDialogCommand
     * <br>
     * @param aUtility IInterfaceManager represents access to the Router
     * @param aFirmwareMessage IStringMessage represents the upload
     * request to send
     */
    public UploadProgressDialogCommand(
        IInterfaceManager aUtility,
        IStringMessage aFirmwareMessage)
    {
        // set the message, utility, and dialog
        myUtility = aUtility;
        originalMessage = aFirmwareMessage;
        // The dialog is parented on the manager's frame, so that frame must exist before this
        // command is built.
        myDialog = new UploadProgressDialog(aUtility.getJFrame());
    }



    /**
     * This method sets up self observer on the router.
     * <br>
     */
    private void registerAndMail()
    {
        // register ourself as an observer
        myUtility.getRouter().addObserver(this);

        // create the envelope
        IMessageEnvelope lEnvelope = new MessageEnvelope("FirmwareFileUpload");

        // set the return address
        lEnvelope.setReturnAddress( ADDRESS );

        // this is the original upload request
        lEnvelope.addMessage(originalMessage);

        // send the envelope
        myUtility.getRouter().mailEnvelope(lEnvelope);
    }

    /**
     * This method performs the initial transaction and registers
     * this as an observer for response messages.
     * <br>
     */
    @Override
    public void execute()
    {
        // do the work
        registerAndMail();

        // wait for user input
        myDialog.show();
    }


    /**
     * This method updates the progress of the upload
     *
     * @param aMessage the message detailing the number of bytes
     * transferred so far
     */
    private void progressUpdate(IStringMessage aMessage)
    {
        // Both counts arrive as text; a missing or non-numeric value leaves the percentage at -1.
        String lByteCount = aMessage.getString("ByteCount");
        String lFileSize = aMessage.getString("FileSize");

        int lPercent = -1;

        try
        {
            // For example ByteCount "512" and FileSize "2048" give 0.25 * 100 = 25. A FileSize of
            // 0 throws nothing: float division gives Infinity, cast to Integer.MAX_VALUE, or NaN
            // for 0/0, cast to 0.
            lPercent = (int)((Float.parseFloat(lByteCount)
                              /Float.parseFloat(lFileSize))*100);
        }
        catch(Exception e)
        {
        }

        myDialog.setValue(lPercent);
    }


    /**
     * This method performs the uploadComplete task
     * <br>
     * @param aMessage IStringMessage represents the response from the
     * agent regarding the result of the upload
     */
    private void uploadComplete(IStringMessage aMessage)
    {
        // The dialog is closed and the observer removed first, so later envelopes sent to ADDRESS
        // are no longer handled by this command.
        myDialog.dispose();
        myUtility.getRouter().deleteObserver(this);
        // Only the exact result "Success" moves on to the install step; every other result shows
        // the agent's alarm text.
        if(aMessage.getString("Results").equals("Success"))
        {
            InstallProgressDialogCommand install =
                new InstallProgressDialogCommand(myUtility);
            install.execute();
        }
        else
        {
            // there must be some information in the messages
            showFinishedDialog(aMessage);
        }
    }

    /**
     * The update method for any observers of this object.
     * This method is registered on the router for any
     * responses from the message.
     * <br>
     * @param changeMessage IMessageEnvelope represents the envelope
     * being observed
     */
    @Override
    public void update(IMessageEnvelope changeMessage)
    {
        // find the envelope we are waiting for
        if (ADDRESS.equals(changeMessage.getAddress()))
        {
            // we have the envelope, check messages
            Iterator lMessages = changeMessage.getMessages();
            IStringMessage lMessage = null;

            // check message id's
            String lID = null;
            // Messages are handled in envelope order, and ids other than the two below are
            // ignored.
            while (lMessages.hasNext())
            {
                lMessage = (IStringMessage) lMessages.next();
                lID = lMessage.getMessageID();

                if ("FirmwareProgressMessage".equals(lID))
                {
                    // update the progress on the upload dialog
                    progressUpdate( lMessage );

                }
                else if ("FirmwareCompleteMessage".equals(lID))
                {
                    // the upload has finished
                    uploadComplete( lMessage );
                }
            }
        }
    }

    /**
     * Show a message dialog indicating the completion of
     * the upload and containing any relevant information contained
     * in the message.
     * <br>
     *
     * @param aMessage  IStringMessage represents the last message
     * received for the progress
     */
    public void showFinishedDialog(IStringMessage aMessage)
    {
           // The dialog text is the AlarmMessage field of the given message.
           JOptionPane.showMessageDialog(myUtility.getJFrame(),
           aMessage.getString("AlarmMessage"),
           TITLE,
           JOptionPane.INFORMATION_MESSAGE
        );

    }

}
