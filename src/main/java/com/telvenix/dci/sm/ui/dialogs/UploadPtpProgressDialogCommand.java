package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The command class used to execute and handle the PTP firmware upload
 * progress dialog box.
 */
public class UploadPtpProgressDialogCommand implements IObserver, IExecuteCommand
{

	/**
	 * The address by which this command is referred to on the 
	 * message router.
	 */
	private static final String ADDRESS = "FirmwareDataUpdateCommand";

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
	 * Title given to the reboot-confirmation dialog.
	 */
	private static final String TITLE = "Firmware Install Progress";

	private static final String SUCCESS_MSG = 
		"The firmware install process has successfully completed.";

	private static final String FAILURE_MSG = 
		"The firmware install process failed.";
	
	/**
	 * The leading spaces indent the text inside the dialog label.
	 */
	private static final String RTRV_MSG =
	                          "    Retrieving Upgrade file....Please Wait";
	
    private static final String UPGRD_MSG = 
                          "    Upgrading the firmware....Please Wait";
    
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
	
	/**---------------------------------------------------------------------
	 * the dialog that confirms that the card is being rebooted.
	 * ---------------------------------------------------------------------
	 */
	private com.telvenix.dci.th5500.ui.dialogs.FirmwareMessageDialog bootDialog = null;
	
	
	/**
	 * Constructor: Creates a PTP firmware upload progress command.
	 * 
	 * @param aFirmwareMessage - the firmware message to send.
	 * @param anView - the current node view.
	 */
	public UploadPtpProgressDialogCommand( IStringMessage aFirmwareMessage, INodeView anView )
	{
		this.myView = anView;
		// The owner is a new frame of its own rather than the manager's frame. The failure and
		// success boxes are parented to this frame as well.
		this.myframe = new JFrame();
		this.originalMessage = aFirmwareMessage;
		// UploadProgressDialog is modal, so setVisible(true) in execute() blocks until the dialog
		// is disposed.
		this.myDialog = new UploadProgressDialog( this.myframe ); 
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
    	IMessageEnvelope lEnvelope = new MessageEnvelope( "PtpFirmwareUpload" );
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
		// The observer is registered and the request mailed before the blocking setVisible(true).
		// Progress replies can then reach the open dialog.
		this.registerAndMail();
		
		// Shows the dialog box in the center of the screen
        this.myDialog.setVisible(true);
	}


    /**
     * Updates the upload progress dialog box with the last reported
     * progress percentage.
     * @param aMessage Message that triggered the update.
     */
	private void progressUpdate( IStringMessage aMessage )
	{
		// The bar shows the static byt last parsed in update(), not anything read from aMessage.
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
		
		// Handle the presentation of the results...
		if( aMessage.getString( "Results" ).equals( "Success" ) )
		{
		    // On success, show a dialog while waiting for the card reboot
		    // to be confirmed.
		       this.bootDialog = new com.telvenix.dci.th5500.ui.dialogs.FirmwareMessageDialog( 
		    			                              new JFrame(), 
		                                              new Dimension(300, 100) 
		                                            );

		       // On success the observer stays registered so that the RebootSuccess message can
		       // still arrive. rebootComplete() removes it later.
		       this.bootDialog.show();
		       this.bootDialog.setTitle(TITLE);
		       this.bootDialog.setValue( "     Confirming card reboot. Please wait... " );
		}
		  
		else
		{
			// On failure no reboot follows, so the observer is removed here.
			myView.getManager().getRouter().deleteObserver( this );
			JOptionPane.showMessageDialog( myframe, FAILURE_MSG, 
					                        "Firmware Install Progress", 
											JOptionPane.INFORMATION_MESSAGE);
		}
		// Reset progress...
        UploadPtpProgressDialogCommand.byt = 0;
	}
	
	/**
	 * This relies on bootDialog having been created by an earlier Success message. CARDSTATUS is
	 * appended directly after SUCCESS_MSG with no separator.
	 */
	private void rebootComplete( IStringMessage aMessage )
	{
		DCILog.debug("Reboot Completed Successfully....Firmware Upload Success");
		
		myView.getManager().getRouter().deleteObserver( this );
	    // Close the bootDialog...
	    this.bootDialog.dispose();

		JOptionPane.showMessageDialog( myframe, SUCCESS_MSG + aMessage.getString("CARDSTATUS"), 
				                        "Firmware Install Progress", 
										JOptionPane.INFORMATION_MESSAGE);
		
	}
	
	/**---------------------------------------------------------------------------
	 * Handles the progress, completion and reboot messages sent to this
	 * command by the router.
	 * Update the progress dialog, or halt progress.
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 * ----------------------------------------------------------------------------
	 */
	public void update( IMessageEnvelope changeMessage )
	{

      // This counts every envelope received, including ones sent to other addresses.
      this.updCall++;
      if( ADDRESS.equals( changeMessage.getAddress() ) )
      {
          // Get the response message/status/etc..
          // Update the progress dialog, or halt progress.
          final Iterator lMessages = changeMessage.getMessages();
          IStringMessage lMessage = null;
          String lID = null;

          while( lMessages.hasNext() )
          {
              lMessage = (IStringMessage) lMessages.next();
              lID = lMessage.getMessageID();

              // Dispatch goes by the Results value, so every message is expected to carry a
              // Results entry.
              if(lMessage.getString("Results").equals("Success") || lMessage.getString("Results").equals("Failure") )
              {
                  // Signal that the upgrade has completed 
                  this.uploadComplete( lMessage );
              }
              else
              if(lMessage.getString("Results").equals("RebootSuccess")) 
              {
				  DCILog.debug("IN results for  ..... RebootSuccess");
              	this.rebootComplete( lMessage );
              }
              else
              {
            	  // The percentage is read from the two characters before the '%'
                  if(lMessage.getString("PtpDownload").indexOf("%") > 0)
                  {	
                      this.myDialog.editMessage( UploadPtpProgressDialogCommand.UPGRD_MSG );
              	      String upMsg = lMessage.getString( "PtpDownload" );
              		  int fpos = upMsg.indexOf("%")-2;
              		  
        	          String percent = upMsg.substring( fpos, fpos+2).trim();
              		  UploadPtpProgressDialogCommand.byt = Integer.parseInt(percent);                                                        
                   }
                   else
                   {
                       // Without a '%' the label switches to the retrieving text, and byt keeps
                       // its last value.
                       this.myDialog.editMessage( UploadPtpProgressDialogCommand.RTRV_MSG );                     
                   }
              	  // The bar is repainted on every progress message, whether or not a new
              	  // percentage was read.
              	  this.progressUpdate( lMessage );

              }
          }
      }
	} // End 'update' method
}
