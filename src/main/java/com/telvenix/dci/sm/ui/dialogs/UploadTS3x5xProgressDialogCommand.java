package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Mails the FirmwareUpload request through the view's router and shows a modal progress dialog.
 * The bar is fed from TS3x5xUpload values, and the result message follows Success or Failure.
 */
public class UploadTS3x5xProgressDialogCommand implements IObserver, IExecuteCommand
{
  /*************************************************************************
   *  DATA
   ************************************************************************/
  /**
   * Constant to use in addressing.
   */
  private static final String ADDRESS = "FirmwareDataUpdateCommand";
  /** Reference to the InterfaceManager. */
  private IInterfaceManager   myUtility = null;
  /**
   * Reference to the message to send.
   */
  private IStringMessage originalMessage = null;
  /**
   * Reference to the dialog.
   */
  private UploadTS3x5xProgressDialog myDialog = null;
  
  private static final String TITLE = "Firmware Install Progress";
  private static final String SUCCESS_MSG_REBOOT =
  "The firmware install process has successfully completed. Please login after 5 minutes. ";
  private static final String SUCCESS_MSG_NO_REBOOT = 
  "The firmware install process has successfully completed.";
  private static final String FAILURE_MSG = 
  "The firmware install process failed";
  private static final String RTRV_MSG =
  "Retrieving Upgrade file....Please Wait";
  private INodeView myView = null;
  private JFrame myframe;

  /**
   * Static, so it is shared by all instances and kept between uploads. A new upload shows the last
   * value until a TS3x5xUpload arrives.
   */
  private static int byt=0;
  
  /**
   * Counts every update() call, including envelopes for other addresses.
   */
  private int updCall=0;
  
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
   * @param anView
   *          INodeView whose manager routes the messages.
   */
  public UploadTS3x5xProgressDialogCommand( IInterfaceManager aUtility,
                                         IStringMessage aFirmwareMessage, INodeView anView )
  {
    myUtility = aUtility;
    myView = anView;
    myframe = new JFrame();
    originalMessage = aFirmwareMessage;
    // The fresh frame also parents the result message boxes.
    myDialog = new UploadTS3x5xProgressDialog(myframe);
  }

  /**
   * Method to register for a message and to send the message out to the
   * Update Server service.
   */
  private void registerAndMail()
  {
    // Register first
    System.out.println("Coming inside here..."); 
    myView.getManager().getRouter().addObserver( this );

    // Create and send Mail
    IMessageEnvelope lEnvelope = new MessageEnvelope( "FirmwareUpload" );
    lEnvelope.setReturnAddress( ADDRESS );
    lEnvelope.addMessage( originalMessage );
    myView.getManager().getRouter().mailEnvelope( lEnvelope );
  }

  /**
   * Methods to execute the command.
   */
  @Override
  public void execute()
  {
    // Must run before show(): the modal show blocks until the completion reply disposes the
    // dialog.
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
    // Update the myDialog
	  myDialog.setValue( byt );	
  }

  /**
   * Method to show the finish dialog.
   * 
   * @param aMessage
   *          IStringMessage with the information.
   */
  private void uploadComplete( IStringMessage aMessage )
  {
    //Close the Dialog
  	myDialog.dispose();

    //Unregister stuff
    myView.getManager().getRouter().deleteObserver( this );

    // Check structure and show the matching result message.
    if ( aMessage.getString( "Results" ).equals( "Success" ) )
    {
      // A reboot message and connection close happen only when Reboot is Y, in any case, and AID
      // is not GPS.
      if ((originalMessage.getString("Reboot").equalsIgnoreCase("Y"))&&(!originalMessage.getString("AID").equals("GPS")))
      {
    	JOptionPane.showMessageDialog( myframe, SUCCESS_MSG_REBOOT,TITLE, JOptionPane.INFORMATION_MESSAGE );
  		myUtility.setAction(null);
  		new CloseConnectionCommand( myUtility).execute();
      }
      else
      {
      	JOptionPane.showMessageDialog( myframe, SUCCESS_MSG_NO_REBOOT, TITLE, JOptionPane.INFORMATION_MESSAGE );
      }
    }
    else
    {
    	JOptionPane.showMessageDialog( myframe, FAILURE_MSG,TITLE, JOptionPane.INFORMATION_MESSAGE );
    }
  }

  /**
   * Method to handle the triggered message.
   * 
   * @param changeMessage
   *          IMessageEnvelope with the information.
   */
  @Override
  public void update( IMessageEnvelope changeMessage )
  {updCall++;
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
        
        // Any message whose Results is Success or Failure ends the upload, whatever its ID.
        // Results must be present, or equals() throws.
        if ( ( lMessage.getString( "Results" ).equals( "Success" ) ) || ( lMessage.getString( "Results" ).equals( "Failure" ) ) )
        {
        	// Call the complete call
          uploadComplete( lMessage );
        }
        else
        {
        	// A message without TS3x5xUpload repaints the previous value.
        	if (lMessage.getString("TS3x5xUpload")!=null)
        	{
        		 String upMsg = lMessage.getString("TS3x5xUpload");
        		 // A decimal count on the 0..160 scale; non-numeric text throws
        		 // NumberFormatException out of update().
        		 byt = Integer.parseInt(upMsg);
        	}
       progressUpdate( lMessage );
        }
        
      }
      return;
    }
  }// update
}
