package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPProgressMonitor;
import com.enterprisedt.net.ftp.FTPReply;

import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Drives UploadTHProgressDialog from FTP progress callbacks and also observes router replies for
 * the upload. The two-argument constructor creates and shows the dialog immediately.
 */
public class UploadTHProgressDialogCommand extends JDialog implements IObserver, IExecuteCommand, FTPProgressMonitor 
{
  /*************************************************************************
   *  DATA
   ************************************************************************/
  /**
   * Constant to use in addressing.
   */
  private static final String ADDRESS = "FirmwareDataUpdateCommand";
  /**
   * Error Message to display.
   */
  private static final String FAIL_MSG = "The firmware install process has failed.";
  /** Title to use for the dialog. */
  private static final String TITLE = "Firmware Install Progress";
  /** Reference to the InterfaceManager. */
  private IInterfaceManager   myUtility = null;
  /**
   * Reference to the message to send.
   */
  private IStringMessage originalMessage = null;
  /**
   * Reference to the dialog.
   */
  private UploadTHProgressDialog myDialog = null;

  /**
   * Denominator for the percentage, in bytes. With 0, the quotient is infinite, or NaN for 0
   * bytes, so the cast never equals 100.
   */
  public long fileSize = 0;

  double percentage = 0.0;

  FTPClient client;
  FTPReply reply;
  
  /*************************************************************************
   *  METHODS
   ************************************************************************/
  /**
   * Constructor the takes in a utility and a message to send.
   * 
   * @param aUtility
   *          Reference to the IInterfaceManager.
   * @param aFirmwareMessage
   *          IStringMessage with the information.
   * @param size
   *          Size of the file to transfer.
   */
  public UploadTHProgressDialogCommand( IInterfaceManager aUtility,
                                         IStringMessage aFirmwareMessage, int size )
  {
    myUtility = aUtility;
    originalMessage = aFirmwareMessage;
    fileSize = size;
    myDialog = new UploadTHProgressDialog( new JFrame(), client );

  }
  
  public UploadTHProgressDialogCommand( int size, FTPClient ftp)
  {
   fileSize = size;
   client = ftp;
   
   // A new, never-shown JFrame serves as owner. The dialog is non-modal, so this constructor
   // returns while it stays visible.
   myDialog = new UploadTHProgressDialog( new JFrame(), client );
   myDialog.show();
  }

  /**
   * Method to register for a message and to send the message out to the
   * Update Server service.
   */
  private void registerAndMail()
  {
    // Register first
    myUtility.getRouter().addObserver( this );

    // Create and send Mail
    IMessageEnvelope lEnvelope = new MessageEnvelope( "FirmwareFileUpload" );
    // Replies come back under ADDRESS, which is the only address update() acts on.
    lEnvelope.setReturnAddress( ADDRESS );
    lEnvelope.addMessage( originalMessage );
    // The observer was added before mailing, so a reply arriving at once is still received.
    myUtility.getRouter().mailEnvelope( lEnvelope );
  }

  /**
   * Methods to execute the command.
   */
  @Override
  public void execute()
  {
    registerAndMail();
    
    // Launch the dialog
    myDialog.show();
  }

  /**
   * Method to handle when the progress information is coming in.
   * 
   * @param aMessage
   *          IStringMessage with the information.
   */
  private void progressUpdate( IStringMessage aMessage )
  {
  }

  /**
   * Method to show the finish dialog.
   * 
   * @param aMessage
   *          IStringMessage with the information.
   */
  private void uploadComplete( IStringMessage aMessage )
  {
    // Close the Dialog
    myDialog.dispose();

    // Unregister stuff
    myUtility.getRouter().deleteObserver( this );

    // Check structure and launch the Install path for successful. If
    // failure, show failure message.
    if ( aMessage.getString( "Results" ).equals( "Success" ) )
    {
      // On success, the install step follows on the same interface manager; any other result shows
      // the AlarmMessage text instead.
      InstallProgressDialogCommand install = new InstallProgressDialogCommand( this.myUtility );
      install.execute();
    }
    else
    {
      showFinishedDialog( aMessage );
    }
  }
  
  
	/**
	 * bytes is the running total. For example, 512000 of 1024000 gives 50.0, and the bar shows 50.
	 * The cast truncates, so 99.9 shows 99.
	 */
	@Override
	public void bytesTransferred(long bytes)
	{	  
    // Update the progress bar and close it once the transfer is complete
		
		this.percentage = ( ((double)bytes / (double)fileSize) * 100.0);
		myDialog.setValue( (int)percentage );

		// Closing happens only when the truncated percentage is exactly 100, that is, from
		// fileSize up to just under 101% of it.
		if( (int)percentage == 100 )
		{
			try
			{
				Thread.currentThread();
				// Blocks the thread reporting progress for 5 seconds so the full bar stays
				// visible; an interrupt is swallowed.
				Thread.sleep(5000);
			} catch (Exception e)
			{
			}
			myDialog.dispose();
		}
  }
	
	
	
	/**
	 * Lets the caller close the dialog when the transfer ends without reaching 100.
	 */
	public void closeProgressBar()
	{
	  myDialog.dispose();
	}

  /**
   * Method to handle the triggered message.
   * 
   * @param changeMessage
   *          IMessageEnvelope with the information.
   */
  @Override
  public void update( IMessageEnvelope changeMessage )
  {
    // Envelopes for other addresses are ignored.
    if ( ADDRESS.equals( changeMessage.getAddress() ) )
    {
      // Get a list of messages
      Iterator lMessages = changeMessage.getMessages();
      IStringMessage lMessage = null;
      String lID = null;
      while ( lMessages.hasNext() )
      {
        // Get the next message and find it's ID field.
        lMessage = (IStringMessage)lMessages.next();
        lID = lMessage.getMessageID();
        // Only a complete message acts; it disposes the dialog and unregisters this observer.
        if ( "FirmwareProgressMessage".equals( lID ) )
        {
          // Progress messages are ignored.
        }
        else if ( "FirmwareCompleteMessage".equals( lID ) )
        {
          // Call the complete call
          uploadComplete( lMessage );
        }
      }
      return;
    }
  }// update
  
  public void showFinishedDialog( IStringMessage aMessage)
  {
    // The text comes from the message's AlarmMessage field, shown over the interface manager's
    // frame.
    JOptionPane.showMessageDialog( myUtility.getJFrame(), aMessage.
          getString( "AlarmMessage" ),
          "Firmware Install Progress",
          JOptionPane.INFORMATION_MESSAGE );
}
  
}
