package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The command class used to execute and handle the NTP firmware upload
 * progress dialog box.
 */
public class UploadSSUNtpProgressDialogCommand implements IObserver, IExecuteCommand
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
	private UploadSSUProgressDialog myDialog = null;
	/**
	 * Title of both result message boxes.
	 */
	private static final String TITLE = "Firmware Install Progress";

	private static final String SUCCESS_MSG = 
		"The firmware install process has successfully completed.";

	private static final String FAILURE_MSG = 
		"The firmware install process failed";
	
	private static final String RTRV_MSG =
	                          "Retrieving Upgrade file....Please Wait";
	
    
	/**
	 * The current Node View...
	 */
	private INodeView myView = null; 

	/**
	 * The frame in which the upgrade frame wiil be shown.
	 */
	private JFrame myframe;
	
	/**
	 * The last reported progress value.
	 */
	private static int byt = 0;

    /**
     * Number of update calls received.
     */
	private int updCall = 0;
	
	/**
	 * Constructor: Creates a NTP firmware upload progress command.
	 * 
	 * @param aFirmwareMessage - the firmware message to send.
	 * @param anView - the current node view.
	 */
	public UploadSSUNtpProgressDialogCommand( IStringMessage aFirmwareMessage, INodeView anView )
	{
		this.myView = anView;
		// The owner is a new frame of its own, which also parents the result boxes.
		this.myframe = new JFrame();
		this.originalMessage = aFirmwareMessage;
		// UploadSSUProgressDialog is non-modal with a bar maximum of 160, so show() in execute()
		// returns at once.
		this.myDialog = new UploadSSUProgressDialog( this.myframe ); 
	}
	
	/**
	 * Handles the mechanics of bookkeeping for our command (command
	 * and observer pattern) and mailing the request on the router.
	 */
	private void registerAndMail()
	{
		// Setup this command to listen to events broadcast 
		// on the router
		myView.getManager().getRouter().addObserver( this );
		
		/**
		 * format the message that will request the upload from the backend
		 */
    	IMessageEnvelope lEnvelope = new MessageEnvelope( "NtpFirmwareUpload" );
    	lEnvelope.setReturnAddress( ADDRESS );
    	lEnvelope.addMessage( this.originalMessage );
    	
    	// Send the request
    	myView.getManager().getRouter().mailEnvelope( lEnvelope );	
	}
	
	/**
	 * Displays the upload progress dialog box.
	 */
	public void execute()
	{
		// The observer is registered before the non-blocking show(), so replies go to the open
		// dialog.
		this.registerAndMail();
		
		// Shows the dialog box in the center of the screen
        this.myDialog.show();
	}

    /**
     * Updates the upload progress dialog box with the last reported
     * progress value.
     * @param aMessage Message that triggered the update.
     */
	private void progressUpdate( IStringMessage aMessage )
	{
		// byt is shown against the bar's maximum of 160. For example, 80 fills half the bar.
		this.myDialog.setValue( byt );

	}
	/**
	 * The command has completed its part to the upload operation.
	 * The result provided along with this message indicates 
	 * if the whole upgrade proces has been successful.
	 * @param aMessage Message that indicates when the data upload operation has ended.
	 */
	private void uploadComplete( IStringMessage aMessage )
	{
		// Close the busy dialog...
		myDialog.dispose();
		// The observer is removed on either result, so later replies are ignored.
		myView.getManager().getRouter().deleteObserver( this );
		
		// Handle the presentation of the results...
		if( aMessage.getString( "Results" ).equals( "Success" ) )
		{
	
			JOptionPane.showMessageDialog(myframe, SUCCESS_MSG, 
					                      TITLE, JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(myframe, FAILURE_MSG, 
					                      TITLE, JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Handles the progress and completion messages sent to this command
	 * by the router.
	 * Update the progress dialog, or halt progress.
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void update( IMessageEnvelope changeMessage )
	{

      // This counts every envelope received, including ones sent to other addresses.
      this.updCall++;
      if( ADDRESS.equals( changeMessage.getAddress() ))
      {
          // Get the response message/status/etc..
          // Update the progress dialog, or halt progress.
          final Iterator lMessages = changeMessage.getMessages();
          IStringMessage lMessage = null;
          String lID = null;

          while( lMessages.hasNext() )
          {
              lMessage = (IStringMessage)lMessages.next();
              lID = lMessage.getMessageID();
              
              // A message whose Results is neither Success nor Failure is treated as progress.
              if( lMessage.getString( "Results" ).equals( "Success" ) ||
            	  lMessage.getString( "Results" ).equals( "Failure" ))
              {
                  // Signal that the upgrade has completed 
                  this.uploadComplete( lMessage );
              }
              else
              {
                  // NtpDownload is optional. When present it must be an integer string. Without
                  // it, the bar repaints with the previous byt.
                  if(lMessage.getString("NtpDownload") != null) 
                  {
              	      String upMsg = lMessage.getString( "NtpDownload" );
              		  byt = Integer.parseInt(upMsg);                                                        
                  }
            	  this.progressUpdate( lMessage );
              }
          }
      }
	} // End 'update' method
}
