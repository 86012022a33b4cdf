package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.UploadSSULegacyProgressDialogCommand;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.pd.commands.GetAidCommand;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A menu command for uploading a legacy firmware image from a remote server to a selected card. It requests
 * the card AIDs, then asks for the upload parameters and starts the upload progress dialog.
 */
public class SSUFirmwareLegacyUploadMenuCommand extends MenuCommand implements ISSU2000
{
    /**
     * Set on each execute(); openSelectedFile passes this view to the upload progress dialog.
     */
    private INodeView   anView                  = null;

    // dialog titles
    private static final String CONFIRM_TITLE   = "Legacy Firmware Upload";

    // over all dialog box status messages

    private static final String FAIL_MSG          = "There are no PTP Cards present.";
    /**
     * Shown after the server address fails isVerifiedError; the confirm dialog then reappears with
     * the entered values kept.
     */
    private static final String ERRORTEXT         = "The address must be in dot format e.g.\n192.168.24.41\n\n" +
                                                    "There must be four numbers, each between\n" +
                                                    "0 and 255 and each number must be separated\n" +
                                                    "by a '.' character\n";

    /**
     * Construct with the supplied interface manager.
     *
     * @param aManager the gui infrastructure
     */
    public SSUFirmwareLegacyUploadMenuCommand(IInterfaceManager aManager)
    {
        super.setInterfaceManager(aManager);
    }

    /**
     * Execute the command
     */
    public void execute()
    {
        execute(super.getInterfaceManager());
    }

    /**
     * Sends a GetAidCommand request and waits up to about 25 s for the reply. It then shows one
     * parameter dialog listing the returned AIDs and starts the upload with the chosen values.
     */
    public void execute(IInterfaceManager aManager)
    {
        // create a nodeproxy that contains current location so we can fire more commands
        // after the dialog closes

        NodeProxy aProxy = new NodeProxy(aManager);
        // Its address becomes the return address of the AID request, so the reply comes back to
        // this location.
        anView           = new NodeView(aProxy);

        IMessageEnvelope    lEnvelope;
        lEnvelope = new MessageEnvelope("GetAidCommand");
        String returnAddress = anView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        IStringMessage ptp_msg= MessagePool.getStringMessage("GetAidCommand");
        lEnvelope.addMessage(ptp_msg);
        // A list that came after an earlier wait gave up is not taken for this request's list.
        GetAidCommand.aidSet = false;
        anView.getManager().getRouter().mailEnvelope(lEnvelope);

        // Blocks the calling thread, the event thread, polling every 250 ms until the AID reply
        // sets GetAidCommand.aidSet, for at most about 25 s; with no reply by then the loop below
        // does not run and nothing is shown. Interruptions are swallowed and polling goes on.
        for (int counter = 0; GetAidCommand.aidSet == false && counter < 100; counter++)
        {
            try
            {
                // Wait for data to become available
                java.lang.Thread.sleep(250);
            }
            catch (Exception ex)
            {}
        }

        // Read once. Both arrays below and the combo box are sized from this count.
        int nr = GetAidCommand.nrAids;

        // The body clears aidSet at its end, so it runs once for each reply received.
        while(GetAidCommand.aidSet == true)
        {
            if(nr > 0)
            {
                // We have a PTP card
                String aids[] = new String[nr];
                String cardNames[] = new String[nr];
                StringBuilder lBuff = null;
                // AIDs starting with "OUT" get an "S0-" prefix, e.g. "OUT1" becomes "S0-OUT1".
                // Others are copied unchanged. cardNames[i] stays paired with aids[i].
                for (int i=0; i < nr; i++)
                {
                    // AID Has OUT on it
                    if(GetAidCommand.aids[i].startsWith("OUT"))
                    {
                        lBuff = new StringBuilder("S0-");
                        lBuff.append(GetAidCommand.aids[i]);
                        aids[i] = lBuff.toString();
                    }
                    else aids[i] = GetAidCommand.aids[i];

                    cardNames[i]= GetAidCommand.cardName[i];
                }

                // Row order matters. Indices 1, 3 and 4 are read back from fieldBox by position
                // below. Index 0 is the AID combo, 2 the protocol combo and 5 the password field.
                String fields[] = { "Aid:", "Full File Path :", "Protocol :",
                                    "FTP Server :", "User :", "Password :" };
                int widths[] = { 15, 30, 15, 15, 15, 15 };

                JPanel main, lboxes, fboxes;
                main = new JPanel();
                main.setLayout( new BorderLayout() );
                lboxes = new JPanel( new GridLayout( fields.length, 1 ) );
                fboxes = new JPanel( new GridLayout( fields.length, 1 ) );
                main.add( lboxes, BorderLayout.WEST );
                main.add( fboxes, BorderLayout.CENTER );

                // Only slots 1, 3 and 4 get text fields: file path, server and user. Slots 0 and 2
                // stay null because those rows use combo boxes.
                JTextField fieldBox[] = new JTextField[fields.length-1];
                JPanel p;
                JComboBox aidcb = new JComboBox();
                for(int i =0; i < nr; i++) aidcb.addItem(aids[i]);
                JLabel l = new JLabel( fields[0], JLabel.RIGHT );
                l.setLabelFor( aidcb );
                lboxes.add( l );
                p = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
                p.add( aidcb );
                fboxes.add( p );

                JComboBox ftpcb = new JComboBox();
                ftpcb.addItem("ftp");
                ftpcb.addItem("sftp");
                // Covers rows 1 to 4. The password row, index 5, is added separately so its input
                // is masked.
                for ( int i = 1; i < fields.length-1 ; ++i )
                {
                    if(i != 2)
                    {
                        fieldBox[i] = new JTextField();
                        if ( i < widths.length )
                            fieldBox[i].setColumns( widths[i] );
                        l = new JLabel( fields[i], JLabel.RIGHT );
                        l.setLabelFor( fieldBox[i] );
                        lboxes.add( l );
                        p = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
                        p.add( fieldBox[i] );
                        fboxes.add( p );
                    }
                    else
                    {
                        l = new JLabel( fields[i], JLabel.RIGHT );
                        l.setLabelFor(ftpcb);
                        lboxes.add( l );
                        p = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
                        p.add( ftpcb );
                        fboxes.add( p );
                    }
                }
                JPasswordField pwd = new JPasswordField();
                pwd.setColumns( widths[5] );
                l = new JLabel( fields[5], JLabel.RIGHT );
                l.setLabelFor( pwd );
                lboxes.add( l );
                p = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
                p.add( pwd );
                fboxes.add( p );

                // Only a "Non-Admin" level (case ignored) is refused. Any other value, including
                // an unexpected one, reaches the upload dialog.
                if(!GetAidCommand.userLevel.equalsIgnoreCase("Non-Admin"))
                {
                    // Cancel or closing the dialog ends the loop without uploading.
                    while ( JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), main,
                                                          CONFIRM_TITLE, JOptionPane.OK_CANCEL_OPTION ) == JOptionPane.OK_OPTION)
                    {
                        // Only the server address is validated. File path, user and password go
                        // through as typed, even if empty.
                        boolean isError = isVerifiedError(fieldBox[3].getText());
                        if(!isError)
                        {
                            openSelectedFile(aidcb.getSelectedItem().toString(), fieldBox[1].getText(),
                                             ftpcb.getSelectedItem().toString(), fieldBox[3].getText(),
                                             fieldBox[4].getText(), new String(pwd.getPassword()),
                                             cardNames, aids);
                            // One upload per OK. Otherwise the error note is shown and the same
                            // panel is offered again.
                            break;
                        }

                        JOptionPane.showMessageDialog(anView.getManager().getJFrame(), ERRORTEXT);
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "Only Admin user can perform this operation",
                                                  "Warning", JOptionPane.WARNING_MESSAGE );
                }
            }
            else
            {
                // We dont have a PTP card
                JOptionPane.showMessageDialog(anView.getManager().getJFrame(), FAIL_MSG, CONFIRM_TITLE,
                                              JOptionPane.INFORMATION_MESSAGE );
            }

            // Reset the flag so that we dont display the Warning again..
            GetAidCommand.aidSet = false;
        }
    }

    /**
     * Builds the FirmwareMessage and hands it to the legacy upload progress dialog, which does the
     * transfer.
     */
    private void openSelectedFile(String aaid, String fname, String ftp, String fserver, String fuser,
                                  String fpwd, String[] cardNames, String[] allAids)
    {
        StringBuilder lBuff = null;

        IStringMessage lMessage = new StringMessage("FirmwareMessage");
        lMessage.setString("AID", aaid);
        lMessage.setString("NetworkElementType", "SSU2000");
        lMessage.setString("FileData", fname);

        lBuff = new StringBuilder(ftp);
        lBuff.append(":");
        lBuff.append(fserver);
        lMessage.setString("Host", lBuff.toString());

        lMessage.setString("UserName", fuser);
        lMessage.setString("Password", fpwd);
        lMessage.setString("ByteCount", "-1");
        // Both arrays are passed in full, with the "S0-" prefixes added in execute, not just the
        // selected AID.
        lMessage.setStringArray("CardNames", cardNames);
        lMessage.setStringArray("AllAids",  allAids);
        IExecuteCommand upCmd = new UploadSSULegacyProgressDialogCommand(lMessage, anView);
        upCmd.execute();
    }

    /**
     * Returns true when the address is invalid. It must be exactly four decimal numbers from 0 to
     * 255 joined by three dots.
     */
    public boolean isVerifiedError(String strIpAddress)
    {
        boolean errorFound = false;

        StringTokenizer st = new StringTokenizer(strIpAddress, ".", true);
        int tokenCount = 0;
        int delimitCount = 0;
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();

            if(token.equals("."))
            {
                // Got a '.' token.
                // increment the count and continue...
                delimitCount++;
                continue;
            }

            // Not dot, else we got a number token...try to convert to integer
            try
            {
                ++tokenCount;
                // Leading zeros are accepted, e.g. "010" reads as 10. Any non-numeric token, such
                // as "a1", gives NumberFormatException.
                Integer i = new Integer(token);
                // verify range on integer is ok.
                if(i.intValue() < 0 || i.intValue() > 255)
                {
                    // This is an error
                    errorFound = true;
                    break;
                }
            }
            catch(NumberFormatException nfe)
            {
                errorFound = true;
                break;
            }
        }


        // Rejects empty input (zero counts), too few or too many parts, and a trailing dot, e.g.
        // "1.2.3.4." with four dots.
        if(tokenCount != 4 || delimitCount != 3)
        {
            errorFound = true;
        }

        return errorFound;
    }
}
