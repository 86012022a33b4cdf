/*
 * Shows a license agreement dialog before a firmware upload and, if the user accepts, builds the
 * upload request and passes it to a security check. execute loads the license text from a file in
 * the working directory and places it in the shared generic dialog, with an inner listener on its
 * buttons. The listener hands each click to AcceptUserAgreement or DeclineUserAgreement through
 * the event queue. Accepting closes any open connection and builds a message from the stored
 * upload details and connection fields. Declining replaces the dialog with a cancellation notice.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.FirmwareUploadAgreement;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialogCommand;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.uicommands.FirmwareUploadSecurityOnCommand;
import com.telvenix.dci.sm.ui.uicommands.SecurityCheckCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.SwingUtilities;

public class FirmwareUploadAgreementCommand implements IExecuteCommand
{

   // member variables 
   IInterfaceManager utility;
   /**
    * Supplies the connection name, type, host, port, serial settings, phone and credentials for
    * the upload message.
    */
   ConnectionInfoMessageWrapper connection;

   // upload info
   String lUnitType;
   /**
    * lUpload is the target AID; lFileName is the firmware file path, sent under the "FileData"
    * key.
    */
   String lFileName, lUpload;
   String fileRev;

   //license file
   private static final String APP_PATH = System.getProperty("user.dir");
   /**
    * Resolved against the working directory when the class loads, so the file must be in the
    * directory the program was started from.
    */
   private static final String LICENSE = APP_PATH+File.separator+"SynCraftEULA.txt";
   /**
    * Shown as the agreement text when the license file can't be read, so the dialog still opens.
    */
   private static final String LICENSE_BAD = "End User License Agreement not found!";

   //license dialog
   private static final String LICENSE_TITLE="Software License Agreement";
   /**
    * These labels are also the action commands that the listener compares against.
    */
   private static final String LICENSE_ACCEPT="Accept";
   private static final String LICENSE_DECLINE="Decline";
   private static final String DECLINE_LICENSE_TITLE="Decline Agreement";
   private static final String DECLINE_LICENSE_MESSAGE="The license agreement was declined.  Your upload will be cancelled.";


   public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, String lUnitType, String lFileName, String lUpload, ConnectionInfoMessageWrapper connection, String revision)
   {
      this.utility = aUtility;
      this.connection = connection;
      this.lUnitType = lUnitType;
      this.lFileName = lFileName;
      this.lUpload = lUpload;
      this.fileRev = revision;
   }


   public void execute()
   {
      //create the dialog to allow user to accept or decline the agreement
      FirmwareUploadAgreement agreement = new FirmwareUploadAgreement(utility, LICENSE_TITLE,
                                                                      getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE);
      //add the listener for the buttons
      agreement.addButtonListeners(new UserAgreementListener(this, connection, lUpload, lUnitType, lFileName));
      agreement.setSize(550, 370);
      // set the dialog panel to view the message
      this.utility.getDialog().setGenericPanel(agreement);
   }


   /**
    * Listener for the agreement buttons. It keeps its own copies of the upload details that
    * execute passes in, so accepting uses the values captured when the dialog was built.
    */
   class UserAgreementListener implements ActionListener
   {

      private FirmwareUploadAgreementCommand parent;
      private ConnectionInfoMessageWrapper connection;

      private String lUpload;
      private String lUnitType;
      private String lFileName;


      public UserAgreementListener(FirmwareUploadAgreementCommand parent, ConnectionInfoMessageWrapper connection,
                                   String lUpload, String lUnitType, String lFileName)
      {
         this.parent = parent;
         this.lUpload = lUpload;
         this.connection = connection;
         this.lUnitType = lUnitType;
         this.lFileName = lFileName;

      }


      public void actionPerformed(ActionEvent e)
      {
         // Any action command other than the two labels is ignored.
         if( e.getActionCommand().equals(LICENSE_ACCEPT) )
         {
            /* Handle the accept button */
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  parent.AcceptUserAgreement(connection, lUpload, lUnitType, lFileName);
               }
            });
         }
         else if( e.getActionCommand().equals(LICENSE_DECLINE) )
         {
            /* Handle the decline button */
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  parent.DeclineUserAgreement();
               }
            });
         }
      }

   }


   /**
    * Builds the upload request from the file path and revision, a fixed network element type,
    * every connection field, the target AID and the unit type.
    */
   private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection, String lUpload, String lUnitType,
                                    String lFileName)
   {
      // Send message to the SM to load the firmware file
      IStringMessage lMessage = new StringMessage("FirmwareMessage");
      lMessage.setString("FileData", lFileName);
      lMessage.setString("FileRevision", fileRev);
      lMessage.setString("NetworkElementType", "TimeProvider");
      lMessage.setString("ConnectionName", connection.getName());
      lMessage.setString("ConnectionType", connection.getType());
      lMessage.setString("Host", connection.getHost());
      lMessage.setString("Port", connection.getPort());
      lMessage.setString("CommunicationsPort", connection.getCommPort());
      lMessage.setString("Baud", connection.getBaudRate());
      lMessage.setString("AID", lUpload);
      lMessage.setString("UnitType", lUnitType);
      lMessage.setString("UserName", connection.getUsername());
      lMessage.setString("Password", connection.getPassword());
      lMessage.setString("Phone", connection.getPhone());
      // Any open connection is closed before the upload commands are built.
      if( utility.getConnection() != null )
         new CloseConnectionCommand(utility).execute();

      IExecuteCommand securityOff = new UploadProgressDialogCommand(utility, lMessage);
      IExecuteCommand securityOn = new FirmwareUploadSecurityOnCommand(utility, lMessage);
      // Both commands carry the same message; SecurityCheckCommand decides which of them runs.
      SecurityCheckCommand securityCheck = new SecurityCheckCommand(securityOff, securityOn);
      securityCheck.execute();
   }


   /**
    * Declining sends nothing; it only shows a cancellation notice in the generic dialog.
    */
   private void DeclineUserAgreement()
   {
      // Show a dialog saying that the upload has been cancelled
      InformationPanel informationPanel = new InformationPanel(DECLINE_LICENSE_TITLE,
                                                               DECLINE_LICENSE_MESSAGE, utility);
      informationPanel.setSize(400, 150);
      utility.getDialog().setGenericPanel(informationPanel);
   }


   private String getLicense()
   {
      try
      {
         File lLicenseFile = new File(LICENSE);
         try( FileInputStream lLicenseStream = new FileInputStream(lLicenseFile) )
         {
            // The buffer is sized to the file's length, and the bytes are decoded with the
            // platform default charset.
            byte lFileData[] = new byte[(int) lLicenseFile.length()];
            lLicenseStream.read(lFileData);
            return new String(lFileData);
         }
      }
      catch( Exception e )
      {
         // Any failure, such as a missing file, returns the fallback text instead of throwing.
         return LICENSE_BAD;
      }
   }
}
