package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * The command class used to execute and handle the upload progress
 * dialog box.
 */
public class UploadProgressDialogCommand implements IObserver, IExecuteCommand
{

	/**
	 * The address by which this command is referred to on the 
	 * message router.
	 */
	private static final String ADDRESS = "FirmwareDataUpdateCommand";
	
	/**
	 * Handle to the user interface manager (containing access to
	 * the router and other common structures...)
	 */
	private IInterfaceManager myUtility = null;
	
	/**
	 * The firmware message that is the cause of this upload 
	 * command being executed.
	 */
	private IStringMessage originalMessage = null;
	
	/**
	 * A handle to the dialog that is to be displayed by this Command.
	 */
	private UploadProgressDialog myDialog = null;
	/**
	 * Shown when the Results value is DownloadError.
	 */
	private String dwnLoadErr_msg = "There was an error during the download!!";
	
	/**
	 * HTML text shown when the Results value is DownLoadSuccess.
	 */
	private static final String TS_RESTART  = "<html><b><p>The Firmware Upload process has succesfully completed.</p>" +
	                                          "<p align=\"left\">Please wait three (3) minutes before attempting to open a connection to the unit.</p></b></html>";

	/**
	 * Constructor: Creates a firmware upload progress command.
	 * 
	 * @param aUtility - holds a pointer to the common UI resources maintained by the side menu.
	 * @param aFirmwareMessage - the firmware message to send.
	 */
	public UploadProgressDialogCommand( IInterfaceManager aUtility , IStringMessage aFirmwareMessage )
	{
		myUtility = aUtility;
		originalMessage = aFirmwareMessage;
		// The dialog is owned by the frame of the interface manager.
		myDialog = new UploadProgressDialog( aUtility.getJFrame());
		
	}
	
	/**
	 * Handles the mechanics of bookkeeping for our command (command
	 * and observer pattern) and mailing the request on the router.
	 */
	private void registerAndMail()
	{
		// Setup this command to listen to events broadcast 
		// on the router
		myUtility.getRouter().addObserver( this );
		
		/**
		 * format the message that will request the upload from the backend
		 */
    	IMessageEnvelope lEnvelope = new MessageEnvelope( "FirmwareUpload" );
    	// Replies come back to this address, and update() accepts only envelopes sent to it. The
    	// other upload commands use the same address, so whichever of them is registered sees
    	// these replies too.
    	lEnvelope.setReturnAddress( ADDRESS );
    	lEnvelope.addMessage( this.originalMessage );
    	
    	// Send the request
    	myUtility.getRouter().mailEnvelope( lEnvelope );	
	}
	
	/**
	 * Displays the upload progress dialog box.
	 */
	public void execute()
	{
		// The observer is registered and the request mailed before the modal show() blocks.
		// Replies can then arrive while the dialog is open.
		this.registerAndMail();
		
		// Shows the modal dialog box in the center of the screen
		myDialog.show();
	}

    /**
     * Updates the upload progress dialog box. The message carries
     * the following two entries:
     * <ul>
     * <li>ByteCount - The number of bytes transferred so far.
     * <li>FileSize - The total file size to be transferred.
     * </ul>
     * This information is used to calculate the percentage complete.
     * @param aMessage Message used to update progress dialog - the ByteCount
     * and FileSize information.
     */
	private void progressUpdate( IStringMessage aMessage )
	{
		final String lByteCount = aMessage.getString( "ByteCount" );
		final String lFileSize = aMessage.getString( "FileSize" );
		int lPercent = -1;
		try
		{
			// For example, ByteCount "512" and FileSize "2048" give 512 / 2048 * 100 = 25. A
			// missing or non-numeric entry throws, and lPercent stays -1. A FileSize of "0" gives
			// an infinite quotient, which the int cast turns into Integer.MAX_VALUE.
			lPercent = (int)((Float.parseFloat( lByteCount ) / Float.parseFloat( lFileSize )) * 100);
		}
		catch( Exception e ){}
		
		// A value of -1 leaves the bar where it was.
		myDialog.setValue( lPercent );
	}
	
	
	/**
	 * The command has completed its part to the upload operation
	 * @param aMessage Message that indicates the upload operation has ended.
	 * This routines message content is expected to handle the following message
	 * identifier FirmwareCompleteMessage.
	 */
	private void uploadComplete( IStringMessage aMessage )
	{
		// Close the busy dialog...
		myDialog.dispose();
		
		// And de-register this Observer
		myUtility.getRouter().deleteObserver( this );
	
		// The dialog is disposed and the observer removed whatever the result. A Results value
		// other than the five below shows no message at all.
		if( aMessage.getString( "Results" ).equals( "Aborted" ))
		{
			JOptionPane.showMessageDialog(
					null, "The Firmware Upload process has been aborted." );
		}
		
		else
		if( aMessage.getString( "Results" ).equals( "Success" ))
		{
			// Continue with the install step
			final InstallProgressDialogCommand install =
				new InstallProgressDialogCommand( this.myUtility );
			// On success the install step starts with the same interface manager.
			install.execute();
		}
		
		else 
			if ( aMessage.getString( "Results" ).equals( "DownLoadSuccess" ))
			{
				JOptionPane.showMessageDialog(
						null,
						TS_RESTART,
						"Download Success!",
						JOptionPane.INFORMATION_MESSAGE);
			}

		
		else 
			if ( aMessage.getString( "Results" ).equals( "DownloadError" ))
		{
			JOptionPane.showMessageDialog(null,dwnLoadErr_msg , "Download Error!", JOptionPane.ERROR_MESSAGE);
		}
		
		else
		if( aMessage.getString( "Results" ).equals( "Failure" ) )
		{
			JOptionPane.showMessageDialog(null, "The Firmware Upload process failed!", "Download Error!", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Handles the progress and completion messages sent to this command.
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void update( IMessageEnvelope changeMessage )
	{

		// This is the message received by us from the router...
		if( ADDRESS.equals( changeMessage.getAddress() ))
		{
			// Get the response message/status/etc..
			// Update the progress dialog, or halt progress.
			final Iterator lMessages = changeMessage.getMessages();
			// Messages are handled in envelope order, and IDs other than the two below are
			// skipped. Messages after a completion message in the same envelope are still
			// processed.
			IStringMessage lMessage = null;
         	String lID = null;
         	
         	while( lMessages.hasNext())
         	{
         		lMessage = (IStringMessage)lMessages.next();
         		lID = lMessage.getMessageID();
         		
             	// See if this is a progress message or a completion message...
             	if( "FirmwareProgressMessage".equals( lID ))
             	{
             		// Update the progress dialog...
             		this.progressUpdate( lMessage );
             	}
             	else
             	if( "FirmwareCompleteMessage".equals( lID ))
             	{
             		// All dones...
             		this.uploadComplete( lMessage );
             	}

         	}
		}
	} // End 'update' method
}
