/*
 * Menu and click command that lets the user choose a firmware file and confirm the target
 * connection, then starts the license agreement step. The private execute opens a file chooser on
 * the firmware folder with an accessory panel, which supplies the connection, the destination and
 * the file version. This class also listens to the chooser so it can remember the selected file.
 * After OK on a confirmation dialog that names the connection, openSelectedFile checks the file
 * header and passes the upload details to FirmwareUploadAgreementCommand.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.tp.ui.dialogs.FirmwareFileChooserAccessory;
import com.telvenix.dci.tp.ui.dialogs.FirmwareFileView;
import com.telvenix.dci.tp.upload.FileHeader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FirmwareUploadMenuCommand extends MenuCommand implements PropertyChangeListener,
                                                                      IGUICommand, IClickCommand, IDCI
{

   private static final String APP_PATH = System.getProperty("user.dir");
   /**
    * Firmware folder under the working directory; the chooser opens here.
    */
   private static final String FIRMWARE_PATH = APP_PATH + "/firmware";
   private static final String DIALOG_TITLE = "Choose a firmware file...";
   private static final Dimension DIALOG_SIZE = new Dimension(512, 364);
   /**
    * Set only by propertyChange while the chooser is open; openSelectedFile reads it after the
    * dialog closes.
    */
   private File userFile = null;
   private static final String CONFIRM_TITLE = "Upload firmware";
   /**
    * Version the accessory reports for the chosen file, passed on as the upload's file revision.
    */
   private String fwFileVersion = "";

   public FirmwareUploadMenuCommand()
   {
      // Leaves the manager unset until execute(INodeProxy) supplies one.
      this(null);
   } //end constructor


   /**
    * execute(INodeProxy) takes its manager from the proxy, but openSelectedFile uses the
    * one set here, or the proxy's when none was set.
    */
   public FirmwareUploadMenuCommand(IInterfaceManager aManager)
   {
      super.setInterfaceManager(aManager);
   } //end constructor


   /*
    * execute
    */
   public void execute()
   {
      this.execute(super.getInterfaceManager());
   } //end execute


   /*
    * execute
    */
   public void execute(INodeProxy aProxy)
   {
      // Keeps any manager set earlier and only fills a missing one, so openSelectedFile has a
      // manager to pass to the agreement.
      if( super.getInterfaceManager() == null )
         super.setInterfaceManager(aProxy.getManager());
      this.execute(aProxy.getManager());
   } //end execute


   /*
    * execute @param aManager
    */
   private void execute(IInterfaceManager aManager)
   {
      FirmwareFileChooserAccessory lAccessory = new FirmwareFileChooserAccessory(aManager);
      JFileChooser lChooser = new JFileChooser(FIRMWARE_PATH);
      lChooser.setFileView(new FirmwareFileView());
      lChooser.setAccessory(lAccessory.getPanel());
      lChooser.setDialogTitle(DIALOG_TITLE);
      lChooser.setMinimumSize(DIALOG_SIZE);
      lChooser.setPreferredSize(DIALOG_SIZE);
      // Both the accessory and this class receive the chooser's property change events.
      lChooser.addPropertyChangeListener(lAccessory);
      lChooser.addPropertyChangeListener(this);
      int lUserChoice = lChooser.showOpenDialog(aManager.getJFrame());

      // Cancelling or closing the chooser ends the command without sending anything.
      if( lUserChoice == JFileChooser.APPROVE_OPTION )
      {
         fwFileVersion = lAccessory.getFwFileVersion();
         JLabel label;
         // When the manager's current connection matches the accessory's selection, both branches
         // show the same name; the else branch also covers the case where there is no current
         // connection.
         if( ((aManager.getConnection() != null) && (aManager.getConnection().toString().equals(lAccessory.getSelectedConnection().getName()))) )
         {
            label = new JLabel("Firmware Upload to : " + aManager.getConnection().toString());
            Font font = new Font(label.getName(), Font.BOLD, 12);
            label.setFont(font);
         }
         else
         {
            label = new JLabel("Firmware Upload to : " + lAccessory.getSelectedConnection().getName());
            Font font = new Font(label.getName(), Font.BOLD, 12);
            label.setFont(font);
         }

         label.setBackground(Color.WHITE);
         JPanel panel = new JPanel();

         panel.setBackground(Color.WHITE);

         panel.add(label);
         panel.setBorder(BorderFactory.createEtchedBorder());

         int choice = JOptionPane.showConfirmDialog(aManager.getJFrame(), panel, CONFIRM_TITLE,
                                                    JOptionPane.OK_CANCEL_OPTION);

         // Only OK continues; Cancel or closing the dialog drops the upload.
         if( choice == JOptionPane.OK_OPTION )
         {
            openSelectedFile(lAccessory.getSelectedConnection(), lAccessory.getDestination(), fwFileVersion);
         }
      }
   } //end execute


   public void initialize(INodeView theParentView)
   {
      // nothing to initialize
   } //end initialize


   /*
    * is valid click command
    */
   public boolean isValidClickCommand()
   {
      return true;
   } //end isvalidclickcommand


   /*
    * property change
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      //listen for the property changed event and record the file that
      //was selected by the user
      String lProperty = evt.getPropertyName();
      // Only this property updates userFile; other chooser properties are ignored.
      if( "SelectedFileChangedProperty".equals(lProperty) )
         userFile = (File) evt.getNewValue();
   } //end property changed event


   /*
    * opens the selected file. If its header is valid, the license 
    * agreement is shown before the upload is started.
    */
   private void openSelectedFile(ConnectionInfoMessageWrapper connection, String destination, String fileRev)
   {
      FileHeader lHeader = new FileHeader(userFile);
      // A file whose header is not valid is dropped without any message to the user.
      if( lHeader.isValid() )
      {
         String lFileName = userFile.toString();
         String lUnitType = "TimeProvider";
         String lUpload = destination;
         // For "ALL", the target comes from the header's module name cut to its first three
         // characters: a module name "ABCDE" gives "ABC", and shorter names are kept whole.
         if( "ALL".equals(destination) )
         {
            lUpload = lHeader.getModuleName();
            if( lUpload.length() > 3 )
               lUpload = lUpload.substring(0, 3);
         }

         // Passes the stored manager, not the one given to execute.
         FirmwareUploadAgreementCommand agreement = new FirmwareUploadAgreementCommand(super.getInterfaceManager(),
                                                                                       lUnitType, lFileName, lUpload,
                                                                                       connection, fileRev);
         agreement.execute();
      }
   } //end function

} //end class
