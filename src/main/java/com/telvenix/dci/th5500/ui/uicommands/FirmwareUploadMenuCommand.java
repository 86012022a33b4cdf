/*
 * Lets the user upload firmware to an NTP card. execute mails an NtpAidCommand request and polls
 * its static aidSet flag. When the reply lists cards, it builds a form with an AID choice, file
 * path, protocol, server address, user and password, and shows it in an OK/Cancel dialog. On OK,
 * openSelectedFile packs the entries into a "FirmwareMessage" and starts
 * UploadNtpProgressDialogCommand with this view. If no cards are listed, an information message is
 * shown instead.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.UploadNtpProgressDialogCommand;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.pd.commands.NtpAidCommand;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class FirmwareUploadMenuCommand extends MenuCommand implements IDCI,ITIMEHUB5500 {

    /***********************************************************************/
    // Private Data
    /***********************************************************************/
    private INodeView anView = null;

    private static final String CONFIRM_MESSAGE = "<html><b><p>Upload firmware:</p>" + "<br><p align=\"left\">Are you sure you want to do this?</p></b></html>";
    private static final String CONFIRM_TITLE = "Upload firmware";

    private static final String FAIL_MSG = "There are no NTP Cards present.";
    //*****************************************
    // Private Attribute(s)
    //*****************************************
    private IMessageWrapper currentMessage;
    private StringMessage startMessage;
    
    public FirmwareUploadMenuCommand(IInterfaceManager aManager) {
        super.setInterfaceManager(aManager);
    }

    @Override
    public void execute() {
        execute(super.getInterfaceManager());

    }

    public void execute(IInterfaceManager aManager) {

        NodeProxy aProxy = new NodeProxy(aManager);
        anView = new NodeView(aProxy);
        /***********************************************************************
         * NtpAidCommand ***********************************************************************
         */
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpAidCommand");
        String returnAddress = anView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        IStringMessage ntp_msg = MessagePool.getStringMessage("NtpAidCommand");
        lEnvelope.addMessage(ntp_msg);
        // A list that came after an earlier wait gave up is not taken for this request's list.
        NtpAidCommand.aidSet = false;
        anView.getManager().getRouter().mailEnvelope(lEnvelope);

        new NtpAidCommand();
        // This runs on the event thread. Polls every 250 ms until the AID reply sets the static
        // flag, for at most about 25 s; with no reply by then the loop below does not run and
        // nothing is shown. Interrupts are ignored.
        for (int counter = 0; NtpAidCommand.aidSet == false && counter < 100; counter++) {
            try {
                Thread.currentThread().sleep(250);
            } catch (Exception e) {
            }
        }

        // The count is read once, before the loop, so the form is sized by the reply present when
        // the wait ended.
        int nr = NtpAidCommand.nrAids;
        // The flag is cleared at the end of each pass, so the loop ends after one pass unless
        // another reply has set the flag again in the meantime.
        while (NtpAidCommand.aidSet == true) {
            if (nr > 0) {
                String[] aids = new String[nr];
                for (int i = 0; i < nr; i++) {
                    // AIDs starting with "OUT" get "S0-" put in front, so "OUT1" is offered as
                    // "S0-OUT1"; all other AIDs are shown as reported.
                    if (NtpAidCommand.ntpAids[i].startsWith("OUT")) {
                        aids[i] = "S0-" + NtpAidCommand.ntpAids[i];
                    } else {
                        aids[i] = NtpAidCommand.ntpAids[i];
                    }
                }
                
                String[] labels = {"Aid:" , "Full File Path :", "Protocol :" , "Server IP Address :", "User :", "Password :"};
                int[] widths = {15,30,15,15,15,15};
                JPanel main = new JPanel();
                main.setLayout(new BorderLayout());

                // Both grids have one row per label, six in all, and rows are added in label
                // order, so each label lines up with its field.
                JPanel labelPanel = new JPanel(new GridLayout(labels.length, 1));
                JPanel fieldPanel = new JPanel(new GridLayout(labels.length, 1));
                main.add(labelPanel, BorderLayout.WEST);
                main.add(fieldPanel, BorderLayout.CENTER);

                JTextField[] fields = new JTextField[labels.length];

                JComboBox cbAids = new JComboBox();
                    for(int k = 0; k < nr; k++)
                    {
                        cbAids.addItem(aids[k]);
                    }
                    JLabel lab = new JLabel(labels[0], JLabel.RIGHT);
                    lab.setLabelFor(cbAids);
                    labelPanel.add(lab);
                    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
                    p.add(cbAids);
                    fieldPanel.add(p);
                    
                    JComboBox ftpbx = new JComboBox();
                    ftpbx.addItem("ftp");
                    ftpbx.addItem("sftp");
                    
                    // Runs for labels 1 to 4: row 2 gets the protocol box and the others get text
                    // fields. This leaves fields[0], fields[2] and fields[5] null, and the
                    // password row is added after the loop.
                    for (int i=1; i<labels.length-1;i++)
                    {
                        if (i!=2){
                        fields[i] = new JTextField();
                        if (i < widths.length) {
                            fields[i].setColumns(widths[i]);
                        }
                        JLabel lab1 = new JLabel(labels[i], JLabel.RIGHT);
                        lab1.setLabelFor(fields[i]);
                        labelPanel.add(lab1);
                        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
                        p1.add(fields[i]);
                        fieldPanel.add(p1);
                        }
                        else{
                            JLabel lab3 = new JLabel(labels[i], JLabel.RIGHT);
                            lab3.setLabelFor(ftpbx);
                            labelPanel.add(lab3);
                            JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
                            p3.add(ftpbx);
                            fieldPanel.add(p3);
                            
                        }
                    }

                      // A JPasswordField masks what is typed; widths[5] gives it 15 columns.
                      JPasswordField pwd = new JPasswordField();
                      pwd.setColumns(widths[5]);
                      JLabel lab2 = new JLabel(labels[5], JLabel.RIGHT);
                      lab2.setLabelFor(pwd);
                      labelPanel.add(lab2);
                      JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
                      p2.add(pwd);
                      fieldPanel.add(p2);
                    
                // Blocks until the user closes the dialog; Cancel or closing the window sends
                // nothing.
                int choice = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), main,
                        CONFIRM_TITLE, JOptionPane.OK_CANCEL_OPTION);
                    
                if (choice == JOptionPane.OK_OPTION) {
                  // Field indexes 1, 3 and 4 hold the file path, server address and user, matching
                  // their labels.
                  openSelectedFile(cbAids.getSelectedItem().toString(), fields[1].getText() ,
                        ftpbx.getSelectedItem().toString(), fields[3].getText(), fields[4].getText(), pwd.getText());
                } 
            } else {
                // Reached when the reply reports zero cards.
                JOptionPane.showMessageDialog(anView.getManager().getJFrame(), FAIL_MSG, CONFIRM_TITLE, JOptionPane.INFORMATION_MESSAGE);
            }
            NtpAidCommand.aidSet = false;
        }
    }
    
   private void openSelectedFile(String aaid, String fname, String ftp, String fserver, String fuser, String fpwd) {
        IStringMessage lMessage = new StringMessage("FirmwareMessage");
        lMessage.setString("AID", aaid);
        lMessage.setString("NetworkElementType", "TIMEHUB");
        lMessage.setString("FileData", fname);
        lMessage.setString("Host", ftp + "/" + fserver);
        lMessage.setString("UserName", fuser);
        lMessage.setString("Password",fpwd);
        lMessage.setString("ByteCount", "-1");
        // The progress dialog command receives this view along with the message.
        IExecuteCommand upCmd = new UploadNtpProgressDialogCommand(lMessage,anView);
        upCmd.execute();
    }   
}
