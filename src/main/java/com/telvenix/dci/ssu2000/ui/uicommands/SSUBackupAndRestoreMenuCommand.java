/*
 * Shows a modal Swing dialog for backing up the SSU configuration to, or restoring it from, a file
 * on a TFTP server. execute builds the dialog once and keeps it in dlg until disposeDialog clears
 * it. On Ok, the code checks the user level, validates the address and file name, asks for
 * confirmation, disables the controls, shows a progress bar and mails a CPY-MEM message through
 * the router. The command registers as an observer just before mailing; update then undoes the
 * busy state, reports the result, re-attaches the close listener and deregisters.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * <p>Title: SSUBackupAndRestoreMenuCommand</p>
 *
 * <p>Description: This class is responsible for backing up configuration of SSU and restoring whenever required
 *
 */
public class SSUBackupAndRestoreMenuCommand extends MenuCommand implements IDCI, IObserver
{

    /**
     * The node view built over a fresh NodeProxy; it supplies the parent frame, the router used to
     * send and observe messages, and the hardware number for the help key.
     */
    private INodeView anView = null;
    /**
     * The open dialog, or null when none is open; execute builds a new one only while this is
     * null, and disposeDialog sets it back to null.
     */
    private JDialog dlg = null;
    /**
     * Used only to compute the centered origin in execute; pack later resizes the dialog to fit
     * its content.
     */
    private Dimension dialogSize = new Dimension(331, 321);
    private JPanel northPanel = null;
    private JPanel detailsPanel = null;
    private JPanel buttonsPanel = null;
    private JPanel functionsPanel = null;
    private JPanel credentialsPanel = null;
    private JRadioButton backupRBtn = null;
    private JRadioButton restoreRBtn = null;
    private JTextField ftpServerTxt = null;
    private JTextField fileNameTxt = null;
    private JButton okBtn = null;
    private JButton cancelBtn = null;
    /**
     * Track which radio button was last chosen, so clicking the already chosen one does not clear
     * the fields. Both start false, so the first click on either button clears them.
     */
    private boolean isBackupSelected = false;
    private boolean isRestoreSelected = false;
    private RadioButtonActionListener rbal = null;
    private HelpButtonWidget helpButton = new HelpButtonWidget();
    /**
     * Reset to false when a request is sent and set true when the first completion alert is shown,
     * so update shows that alert at most once per request.
     */
    private boolean isStatusShown = false;
    /**
     * Shown by both backup and restore for any address that verifyServerAddress rejects.
     */
    private final String BAD_ADDRESS = "The address must be in dot format e.g.\n192.168.24.41\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a '.' character\n";
    /**
     * Listener whose windowClosing disposes the dialog. It is removed while a request is pending,
     * and update attaches a new one, so the close box does nothing in between.
     */
    private DialogWindowListener dwl = null;
    /**
     * Constructor
     */
    public SSUBackupAndRestoreMenuCommand(IInterfaceManager manager)
    {
        // Only stores the manager; no widgets are built until execute runs.
        super.setInterfaceManager(manager);
    }

    /**
     * Execute the dialog associated with this menu command
     */
    public void execute()
    {
        // Delegates using the manager stored by the constructor.
        execute(super.getInterfaceManager());
    }

    /**
     * Builds and shows the dialog, or brings it to the front if already open
     */
    private void execute(IInterfaceManager manager)
    {
        // Builds the widgets only when no dialog exists. Because the dialog is modal, setVisible
        // at the end of this branch blocks until the dialog is hidden.
        if (dlg == null)
        {
            // First, build the view onto which the dialog will attach.
            NodeProxy proxy = new NodeProxy(manager);
            anView = new NodeView(proxy);

            // Create the background panel for the dialog
            JPanel headPanel = WidgetFactory.createBackgroundPanel();

            // Create the north portion
            northPanel = WidgetFactory.createTitlePanel("Operation");
            // One listener instance serves both radio buttons, so disposeDialog can remove it from
            // each.
            rbal = new RadioButtonActionListener();
            functionsPanel = WidgetFactory.createPanel();

            // The group keeps backup and restore mutually exclusive. Backup is selected at start,
            // which makes backup what Ok runs by default.
            ButtonGroup functionBtnGrp = new ButtonGroup();
            backupRBtn = new JRadioButton("Backup");
            backupRBtn.setOpaque(false);
            backupRBtn.setSelected(true);
            backupRBtn.addActionListener(rbal);
            functionsPanel.add(backupRBtn);
            functionBtnGrp.add(backupRBtn);

            restoreRBtn = new JRadioButton("Restore");
            restoreRBtn.setOpaque(false);
            restoreRBtn.addActionListener(rbal);
            functionsPanel.add(restoreRBtn);        
            functionBtnGrp.add(restoreRBtn);

            detailsPanel = WidgetFactory.createTitlePanel("Details");        
            detailsPanel.setLayout(new BorderLayout());

            // Create action buttons
            buttonsPanel = WidgetFactory.createPanel();
            buttonsPanel.setLayout(new FlowLayout());
            okBtn = WidgetFactory.createButton("Ok");
            okBtn.addActionListener(new ButtonActionListener());
            cancelBtn = WidgetFactory.createButton("Cancel");
            cancelBtn.addActionListener(new ButtonActionListener());
            buttonsPanel.add(okBtn);
            buttonsPanel.add(cancelBtn);

            buttonsPanel.add(helpButton);
            // The help key is the hardware number followed by the class's simple name with its
            // leading dot, because substring starts at the last '.'; for this class the suffix is
            // ".SSUBackupAndRestoreMenuCommand".
            String current = getClass().getName();
            String key = current.substring(current.lastIndexOf("."));
            HelpAction helpAction = new HelpAction(anView.getType().getHardwareNumber() + key);
            helpButton.setHelpAction(helpAction);
            // Gives Ok and Help the same preferred size as Cancel, so the three buttons have equal
            // width.
            okBtn.setPreferredSize(cancelBtn.getPreferredSize());
            helpButton.setPreferredSize(cancelBtn.getPreferredSize());
 
            credentialsPanel = WidgetFactory.createPanel();
            GridBagLayout gbl = new GridBagLayout();
            credentialsPanel.setLayout(gbl);
            GridBagConstraints gbc = null;

            // Labels sit in grid column 0 and their fields in column 1, one row per field.
            JLabel tftpServerLbl = WidgetFactory.createDisplayLabel("TFTP-Server : ");
            tftpServerLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            tftpServerLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets = new Insets(2, 2, 2, 2);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(tftpServerLbl, gbc);
            credentialsPanel.add(tftpServerLbl);

            ftpServerTxt = WidgetFactory.createEditField("FtpServer","");            
            ftpServerTxt.setColumns(15);
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 0;            
            gbc.insets = new Insets(2, 2, 2, 2);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(ftpServerTxt, gbc);
            credentialsPanel.add(ftpServerTxt);
            // An explicit preferred size takes precedence over the width computed from setColumns.
            ftpServerTxt.setPreferredSize(new Dimension(100, 20));

            JLabel fileNameLbl = WidgetFactory.createDisplayLabel("File Name : ");            
            fileNameLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            fileNameLbl.setHorizontalTextPosition(SwingConstants.RIGHT);            
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.insets = new Insets(2, 2, 2, 2);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(fileNameLbl, gbc);
            credentialsPanel.add(fileNameLbl);

            fileNameTxt = WidgetFactory.createEditField("FileName", "");
            fileNameTxt.setColumns(30);
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.gridwidth = 3;
            gbc.insets = new Insets(2, 2, 2, 2);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(fileNameTxt, gbc);
            credentialsPanel.add(fileNameTxt);
       
            // Add North panel
            northPanel.add(functionsPanel);
            detailsPanel.add(credentialsPanel, BorderLayout.CENTER);

            //Add all panels built so far onto the header panel
            headPanel.add(northPanel, BorderLayout.NORTH);
            headPanel.add(detailsPanel, BorderLayout.CENTER);
            headPanel.add(buttonsPanel, BorderLayout.SOUTH);

            // Create the dialog
            dlg = new JDialog(anView.getManager().getJFrame(), true);
            dlg.setTitle("Configuration Backup and Restore");
            dlg.getContentPane().add(headPanel);
            dwl = new DialogWindowListener();
            dlg.addWindowListener(dwl);

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // The origin centers a 331 by 321 box on the screen; for example, a 1280 by 1024
            // screen gives x = 640 - 165 = 475 and y = 512 - 160 = 352. pack then keeps this
            // origin but takes the size from the content.
            dlg.setBounds(screenSize.width / 2 - dialogSize.width / 2, 
               screenSize.height / 2 - dialogSize.height / 2, 
                dialogSize.width, dialogSize.height);
            dlg.pack();
            dlg.setResizable(false);
            
            // Blocks here until the dialog is hidden.
            dlg.setVisible(true);

        }
        else
        {
            // Just push the dialog to the front
            dlg.toFront();
        }
       
    }

    public final JDialog getDlg()
    {
        // Returns null whenever no dialog is open, including after Cancel or a window close.
        return dlg;
    }

    /**
     * Clears both text fields whenever the operation switches between backup and restore. It
     * compares against the radio button's action command, which by default is its label text.
     */
    private class RadioButtonActionListener implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            if (e.getActionCommand().equalsIgnoreCase("Backup"))
            {
                if (!isBackupSelected)
                {
                    isBackupSelected = true;
                    isRestoreSelected = false;
                    resetComponents();                    
                }
            }
            else if (e.getActionCommand().equalsIgnoreCase("Restore"))
            {
                if (!isRestoreSelected)
                {
                    isRestoreSelected = true;
                    isBackupSelected = false;
                    resetComponents();                    
                }
            }
        }
    }

    /**
     * Dispatches on the action commands "Cancel" and "Ok", ignoring case.
     */
    private class ButtonActionListener implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            if (e.getActionCommand().equalsIgnoreCase("Cancel"))
            {
                // Removal of listener is done when dialog is disposed 
                disposeDialog();                
            }
            else if (e.getActionCommand().equalsIgnoreCase("Ok"))
            {
                // A user whose level equals "Non-Admin", ignoring case, is stopped here before any
                // validation or message is sent.
                if(SynCraftConfig.USER_LEVEL.equalsIgnoreCase("Non-Admin"))
                {
                    JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "Only Admin user can perform this operation",
                            "Configuration Backup and Restore", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // The button group leaves exactly one radio button selected, so Ok runs one of the
                // two operations.
                if (backupRBtn.isSelected())
                {
                    performBackupOperation();
                }
                else if (restoreRBtn.isSelected())
                {
                    performRestoreOperation();
                }
            }
        }
    }

    /**
     * Validates the address and the optional file name, asks for confirmation, then puts the
     * dialog into its busy state and mails a CPY-MEM request that copies to the TFTP server. A
     * validation failure or a No answer returns early and leaves the dialog editable.
     */
    private void performBackupOperation()
    {
        // The address is checked untrimmed here, so leading or trailing spaces make it fail
        // verifyServerAddress.
        if (!verifyServerAddress(ftpServerTxt.getText()))
        {
            JOptionPane.showMessageDialog(anView.getManager().getJFrame(), BAD_ADDRESS,
                "Configuration Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
            ftpServerTxt.requestFocus();
            ftpServerTxt.selectAll();
            return;
        } 
        // An empty name is allowed and replaced by a default below. Otherwise the trimmed length
        // must lie from 6 to 40, so "cfg" with length 3 is rejected and "cfg_backup" with length
        // 10 passes.
        if ((fileNameTxt.getText().trim().length() != 0 ) &&
                (fileNameTxt.getText().trim().length() < 6 ||  fileNameTxt.getText().trim().length()> 40))
        {
            JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "File name should be of length 6 to 40 characters",
            "Configuration Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
            fileNameTxt.requestFocus();            
            return;
        }
        int choice = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), 
            "Would you like to take backup of system configuration?",
            "Configuration Backup and Restore", JOptionPane.YES_NO_OPTION);
        // No or closing the confirmation leaves the dialog unchanged.
        if (choice == JOptionPane.YES_OPTION)
        {

            String fileName = fileNameTxt.getText().trim();
            if (fileName.length() == 0)
            {
                fileName = "SSUCONFIG";
            }
            // While this listener is detached and DO_NOTHING_ON_CLOSE is set, the close box does
            // nothing until update attaches a new listener.
            dlg.removeWindowListener(dwl);
            dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);            

            // Disable all action menus
            isStatusShown = false;
            // Disables every input and both buttons and sets the wait cursor; update re-enables
            // them.
            editActionButtons(false);            
           
            // Add progress panel
            JPanel progressPanel = WidgetFactory.createPanel();
            JProgressBar myProgressBar = new JProgressBar();
            myProgressBar.setIndeterminate(true);
            progressPanel.setLayout(new BorderLayout());
            String backupStr = "<html><b><font> Taking backup of configuration data, please wait... </font></b></html>";            
            progressPanel.add(new JLabel(backupStr), BorderLayout.CENTER);
            progressPanel.add(myProgressBar, BorderLayout.SOUTH);
            // The progress panel takes the south slot of the details panel; update removes it
            // again with removeAll.
            detailsPanel.add(progressPanel, BorderLayout.SOUTH);
            
            detailsPanel.validate();
            dlg.validate();
            dlg.pack();

            // Initiate the backup process
            anView.getManager().getRouter().addObserver(this);
            IMessageEnvelope envelope = new MessageEnvelope("SSUBackupAndRestore");
            envelope.setReturnAddress("SSUBackupAndRestoreCommand");
            IStringMessage message = new StringMessage("SSUBackupAndRestoreMessage");
            message.setString("Command", "CPY-MEM");
            message.setString("AID","");
            message.setString("frommem","");
            message.setString("fromdev","");
            // For backup, the file name is the destination memory and the server address is the
            // destination device; the source fields stay empty.
            message.setString("tomem",fileName);
            message.setString("todev", ftpServerTxt.getText());
            envelope.addMessage(message);
            anView.getManager().getRouter().mailEnvelope(envelope);
        }
    }

    /**
     * Follows the same flow as performBackupOperation, but here the file name is required and
     * checked for forbidden characters, and the request copies from the server.
     */
    private void performRestoreOperation()
    {
        if (!verifyServerAddress(ftpServerTxt.getText().trim()))
        {
            JOptionPane.showMessageDialog(anView.getManager().getJFrame(), BAD_ADDRESS,
                "Configuration Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
            ftpServerTxt.requestFocus();
            ftpServerTxt.selectAll();
            return;
        }
        // A blank name is rejected here because restore has no default name.
        if (fileNameTxt.getText().trim().length() == 0)
        {
            JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "File name field cannot be empty",
                "Configuration Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
            fileNameTxt.requestFocus();
            ftpServerTxt.selectAll();
            return;
        }
        // A backslash is tested separately because it is not in the character class below.
        boolean isSpecialCharacter = false;
        if (fileNameTxt.getText().trim().contains("\\"))
        {            
            isSpecialCharacter = true;
        }
        // The class matches one character that is not / : * ? < > or |. Each character of the
        // untrimmed text is matched on its own, so "cfg:01" fails on the colon.
        String strRegex = "[^/:*?<>|]";
        for (char c : fileNameTxt.getText().toCharArray())
        {
            boolean isMatched = Pattern.matches(strRegex, Character.toString(c));
            if (!isMatched)
            {
                isSpecialCharacter = true;
                break;                
            }
        }
        if (isSpecialCharacter)
        {
            JOptionPane.showMessageDialog(anView.getManager().getJFrame(),
                    "File name cannot contain any one of the following characters \\/:*?<>|",
                    "Configuration Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
            fileNameTxt.requestFocus();
            fileNameTxt.selectAll();
            return;
        }        
        // This runs after the character test, so a short name with a forbidden character reports
        // the character error first.
        if (fileNameTxt.getText().trim().length() < 6 || fileNameTxt.getText().trim().length() > 40)
        {
            JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "File name should be of length 6 to 40 characters",
                "Configuration Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
            fileNameTxt.requestFocus();
            return;
        }
        int choice = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(),
            "Would you like to restore system configuration?",
            "Configuration Backup and Restore", JOptionPane.YES_NO_OPTION);

        if (choice == JOptionPane.YES_OPTION)
        {
            dlg.removeWindowListener(dwl);            
            dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);           
            String fileName = fileNameTxt.getText().trim();
            
            isStatusShown = false;
            editActionButtons(false);

            // Add progress panel
            JPanel progressPanel = WidgetFactory.createPanel();
            JProgressBar myProgressBar = new JProgressBar();
            myProgressBar.setIndeterminate(true);
            progressPanel.setLayout(new BorderLayout());
            String restoreStr = "<html><b><font> Restoring system configuration, please wait...... </font></b></html>";
            progressPanel.add(new JLabel(restoreStr), BorderLayout.CENTER);
            progressPanel.add(myProgressBar, BorderLayout.SOUTH);
            detailsPanel.add(progressPanel, BorderLayout.SOUTH);

            detailsPanel.validate();
            dlg.validate();
            dlg.pack();

            // Send restore message
            anView.getManager().getRouter().addObserver(this);
            IMessageEnvelope envelope = new MessageEnvelope("SSUBackupAndRestore");
            envelope.setReturnAddress("SSUBackupAndRestoreCommand");
            IStringMessage message = new StringMessage("SSUBackupAndRestoreMessage");
            message.setString("Command", "CPY-MEM");
            message.setString("AID", "");
            // For restore, the file name and server are the source memory and device, and the
            // destination fields stay empty.
            message.setString("frommem", fileName);
            message.setString("fromdev", ftpServerTxt.getText());
            message.setString("tomem","");
            message.setString("todev", "");
            envelope.addMessage(message);
            anView.getManager().getRouter().mailEnvelope(envelope);
        }
    }

    /**
     * Removes the radio listener, hides and disposes the dialog, and clears dlg so the next
     * execute builds a fresh dialog.
     */
    private void disposeDialog()
    {
        if (rbal != null)
        {
            backupRBtn.removeActionListener(rbal);
            restoreRBtn.removeActionListener(rbal);
        }
        if (dlg != null)
        {
            dlg.setVisible(false);
            dlg.dispose();
        }
        dlg = null;
    }

    /**
     * Called when the operation switches; it clears both fields.
     */
    private void resetComponents()
    {
        ftpServerTxt.setText("");
        fileNameTxt.setText("");
    }

    /**
     * Enables or disables every input and both Ok and Cancel. Only disabling changes the cursor,
     * to the wait cursor; update restores the default cursor.
     */
    private void editActionButtons(boolean isEditable)
    {
        if (!isEditable)
        {
            dlg.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));            
        }
        backupRBtn.setEnabled(isEditable);
        restoreRBtn.setEnabled(isEditable);
        ftpServerTxt.setEditable(isEditable);
        fileNameTxt.setEditable(isEditable);
        okBtn.setEnabled(isEditable);
        cancelBtn.setEnabled(isEditable);
    }

    private boolean verifyServerAddress(String serverAddress)
    {
        boolean isValid = true;
        StringTokenizer st = new StringTokenizer(serverAddress, ".", true);
        
        int tokenCount = 0;
        int delimitCount = 0;
        
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            if (token.equals("."))
            {
                ++delimitCount;
                continue;
            }
            try
            {
                ++tokenCount;
                // A non-numeric part such as "a" throws NumberFormatException and fails the check;
                // "-1" parses but is below 0.
                Integer iToken = new Integer(token);
                if(iToken.intValue() < 0 || iToken.intValue() > 255)
                {
                    isValid = false;
                    break;
                }
            }
            catch(NumberFormatException nfe)
            {                
                isValid = false;
                break;
            }
        }        
        // Also rejects an empty string, which yields no tokens at all.
        if (tokenCount != 4 || delimitCount != 3)
            isValid = false;                
        return isValid;
    }

    /**
     * Called by the router with each envelope it delivers. Only messages with ID
     * "SSUBackupAndRestoreMessage" are handled, and each one ends the pending request: it restores
     * the form, re-enables the controls and deregisters this command.
     */
    public void update(IMessageEnvelope envelope)
    {
        Iterator it = envelope.getMessages();
        while (it.hasNext())
        {
            // Every message in the envelope is cast to IStringMessage before its ID is checked.
            IStringMessage msg = (IStringMessage) it.next();
            if (msg.getMessageID().equalsIgnoreCase("SSUBackupAndRestoreMessage"))
            {                                
                // Undoes the wait cursor set by editActionButtons(false).
                dlg.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));                
                // COMPLD and DENY are the statuses that re-attach a close listener. COMPLD also
                // shows a success alert, and its text depends on which radio button is selected.
                if (msg.getString("Status").equalsIgnoreCase("COMPLD"))
                {                    
                    if (!isStatusShown)
                    {                        
                        dwl = new DialogWindowListener();
                        dlg.addWindowListener(dwl);                        
                        dlg.validate();
                        dlg.pack();
                        isStatusShown = true;
                        String alertMSG = "";                        
                        if (backupRBtn.isSelected())
                        {
                            alertMSG = "Configuration image created.";
                        }
                        else if (restoreRBtn.isSelected())
                        {
                            alertMSG = "Restore successful";
                        }                        
                        JOptionPane.showMessageDialog(anView.getManager().getJFrame(),
                            alertMSG, "Backup and Restore", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                else if(msg.getString("Status").equalsIgnoreCase("DENY"))
                {
                    dwl = new DialogWindowListener();
                    dlg.addWindowListener(dwl);
                    dlg.validate();
                    dlg.pack();
                }
                // Removes the progress panel and puts the credentials panel back in the center.
                detailsPanel.removeAll();
                detailsPanel.add(credentialsPanel, BorderLayout.CENTER);          
                detailsPanel.validate();
                editActionButtons(true);
                // Deregisters, so later envelopes no longer reach update until the next request
                // registers this command again.
                anView.getManager().getRouter().deleteObserver(this);
            }
        }
    }

    /**
     * Only windowClosing acts; it disposes the dialog as Cancel does.
     */
    private class DialogWindowListener implements WindowListener
    {

        public void windowActivated(WindowEvent e)
        {
        }

        public void windowClosed(WindowEvent e)
        {
        }

        /**
         * Fires even with DO_NOTHING_ON_CLOSE set, so this listener is what lets the close box
         * dispose the dialog.
         */
        public void windowClosing(WindowEvent e)
        {
            disposeDialog();
        }

        public void windowDeactivated(WindowEvent e)
        {
        }

        public void windowDeiconified(WindowEvent e)
        {
        }

        public void windowIconified(WindowEvent e)
        {
        }

        public void windowOpened(WindowEvent e)
        {
        }
    }
}
