/*
 * Gathers the node's clock-card identities and then runs the remote FTP firmware upload dialog.
 * execute mails an NtpAidCommand request and a DualClockCommand request through the router, then
 * polls static flags on those command classes until the replies arrive. It turns the reported
 * active and standby clock names into labels tagged with their warm-up or holdover state. showGui
 * opens the dialog, maps the chosen destination onto a three-slot array, and parses the chosen
 * descriptor file for firmware paths and versions. It then hands everything to
 * FirmwareUploadAgreementCommand. The labels, arrays and dialog values live in fields, so showGui
 * relies on execute having set actClk and stByClk first.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.th5500.pd.commands.DualClockCommand;
import com.telvenix.dci.th5500.pd.commands.NtpAidCommand;
import com.telvenix.dci.th5500.ui.dialogs.FirmwareConnectionList;
import com.telvenix.dci.th5500.ui.dialogs.RemoteFTPFirmwareInfoDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

public class FirmwareFileUploadMenuCommand extends MenuCommand implements java.beans.PropertyChangeListener,
        IGUICommand, IClickCommand, ITIMEHUB5500 {
    private static final String APP_PATH = System.getProperty("user.dir");

    /***********************************************************************/
    // Private Data
    /***********************************************************************/
    private File userFile = null;
    private String fileName = null;
    private String ipAddress = null;
    private String userName = null;
    private String password = null;
    private String destination = null;
    private INodeView anView = null;
    private String[] clkArray = new String[2];
    /**
     * Tells the dialog whether one clock AID or more than one was reported; execute sets it just
     * before each call to showGui.
     */
    private boolean singleClock = false;
    /**
     * Upload targets by slot: index 0 is "IMC" or empty, index 1 the active clock label, index 2
     * the standby clock label, with an empty string marking a slot not chosen. A destination that
     * matches none of the branches in showGui leaves the array as it was, which holds nulls on the
     * first run.
     */
    private String[] destiArray = new String[3];
    /**
     * Both this array and verArray have two slots, filled in the order their lines appear in the
     * descriptor; a third matching line overflows, which showGui tolerates.
     */
    private String[] fileArray = new String[2];
    private String[] verArray = new String[2];
    /**
     * Active clock label as built in execute, for example "CLK1:CLKWARM" when the active card is
     * the one reported as warming up.
     */
    private String actClk;
    private String stByClk;

    /***********************************************************************/
    // Constructors
    /***********************************************************************/
    public FirmwareFileUploadMenuCommand() {
        this(null);
    }

    public FirmwareFileUploadMenuCommand(IInterfaceManager aManager) {
        super.setInterfaceManager(aManager);
    }

    @Override
    public void execute() {
        execute(super.getInterfaceManager());

    }

    @Override
    public void execute(INodeProxy aProxy) {
        // A click works with the clicked node's manager rather than the one stored by the
        // constructor.
        execute(aProxy.getManager());

    }

    private void execute(IInterfaceManager aManager) {

        NodeProxy aProxy = new NodeProxy(aManager);
        anView = new NodeView(aProxy);
        /*****************************************************************
         * NtpAidCommand 
         *****************************************************************/
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpAidCommand");
        String returnAddress = anView.getAddress();
        // Replies are addressed back to this new view.
        lEnvelope.setReturnAddress(returnAddress);
        IStringMessage ntp_msg = MessagePool.getStringMessage("NtpAidCommand");
        lEnvelope.addMessage(ntp_msg);
        // A list that came after an earlier wait gave up is not taken for this request's list.
        NtpAidCommand.aidSet = false;
        anView.getManager().getRouter().mailEnvelope(lEnvelope);

        // The instance is not kept; afterwards only the static fields of NtpAidCommand are read.
        new NtpAidCommand();
        // This runs on the event thread. Sleeps in 250 ms steps until the static aidSet flag
        // turns true; this wait and the one below share about 25 s at most. Interrupts are ignored.
        int counter = 0;
        for (; NtpAidCommand.aidSet == false && counter < 100; counter++) {
            try {
                Thread.currentThread().sleep(250);
            } catch (Exception e) {
            }
        }

        /*****************************************************************
         * getting active clock and standby clock
         *****************************************************************/
        IMessageEnvelope clkEnvelope = new MessageEnvelope("DualClockCommand");
        returnAddress = anView.getAddress();
        clkEnvelope.setReturnAddress(returnAddress);
        IStringMessage clk_msg = MessagePool.getStringMessage("DualClockCommand");
        clkEnvelope.addMessage(clk_msg);
        // Cleared before mailing, as aidSet is above, so that only a reply to this request ends
        // the next wait.
        DualClockCommand.clkSet = false;
        anView.getManager().getRouter().mailEnvelope(clkEnvelope);

        new DualClockCommand();
        // The counter carries on from the AID wait, so this wait gets only the steps that are
        // left: if the AID reply took 40 steps (10 s), this loop has at most 60 steps (15 s).
        for (; DualClockCommand.clkSet == false && counter < 100; counter++) {
            try {
                Thread.currentThread().sleep(250);
            } catch (Exception e) {
            }
        }

        // False here only when the wait above ran out.
        if (DualClockCommand.clkSet == true) {
            String warmUpClk = DualClockCommand.warmUpClk;
            String holdOver = DualClockCommand.holdOverClk;
            boolean actWarmUp = false;
            boolean stByWarmUp = false;
            boolean hold = false;

            // The raw active name is compared with the warm-up and holdover names before its
            // prefix is cut, so all three must be in the same reported form.
            actClk = DualClockCommand.actvClk;
            if (actClk.equalsIgnoreCase(warmUpClk)) {
                actWarmUp = true;
            } else if (actClk.equalsIgnoreCase(holdOver)) {
                hold = true;
            }
            // For names starting with "S0", everything before the first dash is dropped but the
            // dash itself is kept, so "S0-CLK1" becomes "-CLK1".
            if (actClk.startsWith("S0")) {
                actClk = actClk.substring(actClk.indexOf("-"));
            }
            // Warm-up takes precedence over holdover; "CLK1" becomes "CLK1:CLKWARM" or
            // "CLK1:SNHOLD". Both flags are reset so the standby checks below start clear.
            if (actWarmUp) {
                actWarmUp = false;
                actClk = actClk + ":" + "CLKWARM";
            } else if (hold) {
                hold = false;
                actClk = actClk + ":" + "SNHOLD";
            }

            stByClk = DualClockCommand.stdByClk;
            // An empty standby name is taken to be the other card: active "CLK1" gives "CLK2", and
            // active "CLK2" gives "CLK1". Any other ending leaves the name empty.
            if (stByClk.equals("")) {
                if (DualClockCommand.actvClk.endsWith("1")) {
                    stByClk = "CLK2";
                } else if (DualClockCommand.actvClk.endsWith("2")) {
                    stByClk = "CLK1";
                }

            }
            // The same checks, cut and suffixes as for the active clock, so a standby card in
            // holdover becomes, for example, "CLK2:SNHOLD".
            if (stByClk.equalsIgnoreCase(warmUpClk)) {
                stByWarmUp = true;
            } else if (stByClk.equalsIgnoreCase(holdOver)) {
                hold = true;
            }
            if (stByClk.startsWith("S0")) {
                stByClk = stByClk.substring(stByClk.indexOf("-"));
            }
            if (stByWarmUp) {
                stByWarmUp = false;
                stByClk = stByClk + ":" + "CLKWARM";
            } else if (hold) {
                hold = false;
                stByClk = stByClk + ":" + "SNHOLD";
            }

        }
        // The flags and the count are cleared before the dialog opens, so the next run waits for
        // fresh replies. A count of zero, or no clock reply, opens nothing.
        if (NtpAidCommand.clkAidSet == true && DualClockCommand.clkSet == true) {
            int nr = NtpAidCommand.clkAids;
            clkArray = NtpAidCommand.clkAidsArr;
            // The two branches differ only in singleClock.
            if (nr == 1) {
                NtpAidCommand.clkAidSet = false;
                DualClockCommand.clkSet = false;
                NtpAidCommand.clkAids = 0;
                singleClock = true;
                /***************************************************************
                 * gui when single clock is present
                 ***************************************************************/
                this.showGui();
            } else if (nr > 1) {
                NtpAidCommand.clkAidSet = false;
                DualClockCommand.clkSet = false;
                NtpAidCommand.clkAids = 0;
                singleClock = false;
                this.showGui();
            }
        }

    }

    /*************************************************************************
     * Purpose: 
     * To show Remote Ftp Firmewre Dialog 
     * to select the input firmware,
     * files and destination address 
     * and to get values from user interface
     * based on user ip selection begin the firmware transfer upload
     *************************************************************************/
    public void showGui() {
        String name = "";
        FirmwareConnectionList lAccessory = new FirmwareConnectionList(super.getInterfaceManager());
        RemoteFTPFirmwareInfoDialog lDialog = new RemoteFTPFirmwareInfoDialog(super.getInterfaceManager(),
                lAccessory.getConnectionList(), singleClock);
        super.getInterfaceManager().getDialog().setEditPanel(lDialog);
        // The dialog values are read as soon as setEditPanel returns.
        fileName = lDialog.getFileName();
        ipAddress = lDialog.getAddress();
        userName = lDialog.getUsername();
        password = lDialog.getPassword();
        destination = lDialog.getDestination();

        // The order of these tests matters: "Standby & Active" also starts with "Standby", so it
        // must be tested before the standby-only branch or it would select the standby card alone.
        if (destination.startsWith("All")) {
            destiArray[0] = "IMC";
            destiArray[1] = actClk;
            destiArray[2] = stByClk;

        } else if (destination.indexOf("Standby & Active") >= 0) {
            destiArray[0] = "";
            destiArray[1] = actClk;
            destiArray[2] = stByClk;
        } else if (destination.startsWith("IMC")) {
            destiArray[0] = "IMC";
            destiArray[1] = "";
            destiArray[2] = "";
        } else if (destination.startsWith("Standby")) {
            destiArray[0] = "";
            destiArray[1] = "";
            destiArray[2] = stByClk;
        } else if (destination.indexOf("Active Clock card") >= 0) {
            destiArray[0] = "";
            destiArray[1] = actClk;
            destiArray[2] = "";
        }

        try {
            // fileName here is the descriptor file chosen in the dialog; each of its lines is
            // scanned for file-name and version entries.
            FileReader readFile = new FileReader(fileName);
            BufferedReader in = new BufferedReader(readFile);
            String str;
            StringTokenizer st;
            // Listed file names are resolved against the descriptor's folder, which is everything
            // before the last separator. For example, "/fw/desc.txt" with "Filename: app.bin"
            // gives "/fw/app.bin".
            name = fileName.substring(0, fileName.lastIndexOf(File.separator));
            int i = 0;
            int n = 0;
            while ((str = in.readLine()) != null) {
                String s1 = str;
                // For a file-name line, the kept value is the text between the first and second
                // colon, trimmed. For example, `Filename: "app.bin"` yields app.bin once the
                // quotes are removed.
                if (s1.indexOf("Filename") > -1 || s1.indexOf("Filename") > -1 || s1.indexOf("FILENAME") > -1) {
                    st = new StringTokenizer(s1, ":");
                    st.nextToken();
                    String temp = st.nextToken();
                    temp = temp.trim();
                    // A leading quote causes the first and last characters to be dropped, so
                    // "\"app.bin\"" becomes app.bin.
                    if (temp.startsWith("\"")) {
                        temp = temp.substring(1, temp.length() - 1);
                    }
                    fileArray[i] = name + File.separator + temp;
                    i = i + 1;
                } else if (s1.indexOf("Version") > -1 || s1.indexOf("VERSION") > -1 || s1.indexOf("version") > -1) {
                    st = new StringTokenizer(s1, ":");
                    st.nextToken();
                    String temp = st.nextToken();
                    temp = temp.trim();
                    if (temp.startsWith("\"")) {
                        temp = temp.substring(1, temp.length() - 1);
                    }

                    verArray[n] = temp;
                    n = n + 1;
                }
            }

        } catch (Exception e) {
            // A read or parse error is printed and ends the command; an overflow of the arrays
            // keeps what was parsed and the upload proceeds.
            System.out.println("exception : " + e.getMessage());
            if (!(e instanceof ArrayIndexOutOfBoundsException)) {
                return;
            }
        }

        /****************************************************************** 
         * ipAddress is empty when user selects the Cancel option
         ******************************************************************/
        if (!ipAddress.equals("")) {
            // Uses the connection chosen in the FirmwareConnectionList shown with the dialog.
            openSelectedFile(lAccessory.getSelectedConnection());
        }

    }

    @Override
    public void initialize(INodeView theParentView) {
    }

    @Override
    public boolean isValidClickCommand() {
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String lProperty = evt.getPropertyName();
        if ("SelectedFileChangedProperty".equals(lProperty)) {
            userFile = (File) evt.getNewValue();
        }
    }

    /***********************************************************************
     * Purpose: start FirmwareUploadAgreementCommand
     ***********************************************************************/
    private void openSelectedFile(ConnectionInfoMessageWrapper connection) {
        // The arrays are passed by reference, so the agreement command works on this object's
        // arrays.
        FirmwareUploadAgreementCommand agreement = new FirmwareUploadAgreementCommand(super.getInterfaceManager(),
                connection, fileArray, verArray, password, userName, ipAddress, userFile, destiArray);
        agreement.execute();
    }

}
