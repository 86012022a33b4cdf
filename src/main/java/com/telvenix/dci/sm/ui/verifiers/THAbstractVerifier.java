package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.renderers.messagepanels.THVerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.FileUtility;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Separates the verification logic from the UI logic. Derived classes verify
 * data via isVerifiedError() and display a panel to alert the user about the
 * verification results. It holds the user value (oldValue) or the message
 * wrapper the value was read from.
 */
public abstract class THAbstractVerifier implements ActionListener {

    protected JComponent component;

    protected INodeView nodeView;

    protected THVerifierPanel verifier;

    // We need the IMessageWrapper to confirm the value that was set by the user
    protected IMessageWrapper message = null;

    protected String fieldName;

    protected String notificationMessage = "";

    protected String title = "";

    protected String oldValue = "";

    protected int width = 360;

    protected int height = 200;

    
    // loading the hardware parts and software parts 
    private String partsKey;    
    private String rev;

    /**
     * With a wrapper, okCommand refills an emptied text field from the wrapper's value under
     * fieldName.
     */
    public THAbstractVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
        this.component = component;
        this.message = aMessage;
        this.nodeView = nodeView;
        this.fieldName = fieldName;
    }

    /**
     * With a plain value, okCommand refills an emptied text field from oldValue; message stays
     * null to select that path.
     */
    public THAbstractVerifier(INodeView nodeView, String oldValue, JComponent component, String fieldName) {
        this.component = component;
        this.oldValue = oldValue;
        this.nodeView = nodeView;
        this.fieldName = fieldName;
        this.message = null;
    }

    public void actionPerformed(ActionEvent e) {
        // Only the "Ok" command is handled. For NtpMD5AuthKeyId with the empty-KeyValue notice,
        // focus moves on to the next component instead of coming back here.
        if (e.getActionCommand().equals("Ok"))
            if (notificationMessage.equals("The KeyValue should not be empty.") && fieldName.equalsIgnoreCase("NtpMD5AuthKeyId"))
                this.yesCommand();
            else
                this.okCommand();
    }

    /**
     * Abstract method: verifies the data. To be implemented by the derived
     * classes.
     */
    public abstract boolean isVerifiedError();

    /**
     * overloaded displayVerifierPanel
     */
    public void displayVerifierPanel() {
        // Uses the current width and height fields, which are 360 by 200 unless a subclass changes
        // them.
        displayVerifierPanel(width, height);
    }

    /**
     * Displays the verification graphical user display.
     */
    public void displayVerifierPanel(int width, int height) {
        // title and notificationMessage are read here, so set them before calling. Each call
        // builds a new panel.
        verifier = new THVerifierPanel(title, notificationMessage, nodeView);
        verifier.addButtonListeners(this);
        verifier.setSize(width, height);
        this.nodeView.getManager().getDialog().setGenericPanel(verifier);
    }

    /*
     * Returns focus to the component; an empty text field gets its previous
     * value back and all of its text is selected.
     */
    protected void okCommand() {
        // Queued on the event thread so the focus request runs after the current event, such as
        // the button press, has finished.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                component.requestFocus();

                // If the component is a JTextField then
                // we need to highlight all of the text
                if (component instanceof JTextField) {
                    // Only an empty field is refilled; existing text is kept and just selected.
                    if (((JTextField)component).getText().length() == 0)
                        if (message == null)
                            ((JTextField)component).setText(oldValue);
                        else
                            ((JTextField)component).setText(message.getString(getFieldName()));

                    ((JTextField)component).selectAll();
                }
            }
        });
    }

    public String getFieldName() {
        return fieldName;
    }
    
    // loading the hardware parts and software parts 
    protected boolean getVerifierInformation(String verifierName, HashMap map) {
        
        BufferedReader in = null;
        String hardware ="";
        String software = "";
        // Part numbers come from the InitialConfigInfoMessage wrapper. rev is cleared on every
        // call and set only when a software part is present.
        IMessageWrapper configInfoMessage = nodeView.getMessageWrapperByMessageID ("InitialConfigInfoMessage");
        hardware = parsePartNumber(configInfoMessage.getString("HardwarePart"));
        rev = "";
        if (!configInfoMessage.getString("SoftwarePart").equals("")){
            software = parsePartNumber(configInfoMessage.getString("SoftwarePart"));
            rev = parseRevLetter(configInfoMessage.getString("SoftwareRevision"));
        }
        //load the property table for the specific hardware/software parts
        partsKey = verifierName + hardware +software;
        
        // The key is verifierName plus dash-free part numbers. For example, "Ntp" with hardware
        // "123-456" and no software gives "Ntp123456". Each key is loaded once; later calls return
        // true without opening a file. The method returns false, and leaves map unchanged, only
        // when no file opens.
        if (!map.containsKey(partsKey)) {
            in = getPropertyResource(verifierName,hardware,software);
            if (in == null)
                return false;
            HashMap newMap = new HashMap(readVerifierValues(in));
            map.put(partsKey, newMap);
        }
        return true;
    }
    
    // get the correct verifier properties resource
    private BufferedReader getPropertyResource(String verifierName, String hardware, String software) {
        // Tries the hardware-plus-software file first, then the hardware-only file. Returns null
        // when both fail.
        BufferedReader in = null;
        
        // hardware and software part numbers
        in = openResource( verifierName + hardware + software);
        if (in == null)
            DCILog.debug("AbstractVerifier:getPropertyResource:This software rev not found: " + verifierName + "," + hardware + "," + software);
        if (in == null)
            // hardware part number only
            in = openResource( verifierName + hardware );
        
        return in;
    }
    
    // open the file
    private BufferedReader openResource(String propertyFile) {
        // The file name is propertyFile plus ".properties" in the ui.verifiers package of the
        // connection's element type. Any failure to open is logged and returned as null rather than thrown.
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(FileUtility.getInputStream(
                nodeView.getManager().getConnectionPath() + "ui.verifiers." + propertyFile + ".properties")));
        } catch (Exception e) {
            DCILog.debug("AbstractVerifier:openResource:This software rev not found: " + propertyFile);
            return null;
        }
        return in;
    }

    // parse the full part number to match the property file 
    private String parsePartNumber(String aPartNo) {
        // Removes every dash: "123-4567-01" gives "123456701", and an empty input gives "".
        StringTokenizer partTokens = new StringTokenizer(aPartNo.trim(), "-");
        String partNo = "";
        while (partTokens.hasMoreTokens()) {
            partNo += partTokens.nextToken();
        }
        return partNo;
    }
    
    // get only the letter of the revision 
    private String parseRevLetter(String aPartNo) {
        // Keeps the text before the first dot, so "B.02" gives "B". The revision needs at least
        // one character that is not a dot, or nextToken throws.
        StringTokenizer revTokens = new StringTokenizer(aPartNo.trim(), ".");
        return revTokens.nextToken();
    }
    
    /**
     * This function reads the BufferedReader and caches the revision entries
     * of the verification table into a hashtable. Lines starting with // and
     * empty lines are skipped.
     */
    protected HashMap readVerifierValues(BufferedReader in) {
        // Each kept line maps its first comma-separated token to its second, both trimmed; "B, 64"
        // stores "B" to "64". A one-token line adds nothing, extra tokens are ignored, and a
        // repeated key keeps its last value. Returns null if reading fails.
        boolean foundRevision = false;

        String currentLine;
        String revision = "";
        HashMap map = new HashMap(1);
        try {
            while ((currentLine = in.readLine()) != null) {
                if (!(currentLine.trim().startsWith("//") || currentLine.trim().equals(""))) {
                    StringTokenizer st = new StringTokenizer(currentLine, ",", false);

                    while (st.hasMoreTokens()) {
                        if (foundRevision) {
                            map.put(revision, st.nextToken().trim());
                            break;
                        }
                        foundRevision = true;
                        revision = st.nextToken().trim();
                    }
                    // Reset so the next line starts again with its key token.
                    foundRevision = false;
                }
            } // end while
        } catch (Exception e) {
            e.printStackTrace(Log.logData);
            return null;
        }
        return map;
    }

    /**
     * Gets the software revision read by getVerifierInformation.
     */
    protected String getRevision() {
        // Empty until getVerifierInformation runs, and still empty when no software part was
        // reported.
        return rev;
    }
    
    protected String getPartsKey(){
        return partsKey;
    }

    /**
     * Parse the values that will cause the change not to be allowed
     * 
     * @return HashMap this hashmap represents the failing if statements where
     *         the attributename is the key: Pm.MD5="64 chars;Pm.SHA1=SHA1"
     */
    protected HashMap parseVerfiyValue(String value) {
        // Splits on ';' and then '='. "Pm.MD5=64 chars;Pm.SHA1=SHA1" gives Pm.MD5 to "64 chars"
        // and Pm.SHA1 to "SHA1". Parts with no value after '=' are dropped, and "a=b=c" keeps only
        // a to b.
        HashMap conditionMap = new HashMap();
        StringTokenizer st = new StringTokenizer(value, ";", false);

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.indexOf("=") != -1) {
                // Split into two tokens one with = removed
                StringTokenizer condition = new StringTokenizer(token, "=", false);

                if (condition.hasMoreTokens()) {
                    String assignment = condition.nextToken();
                    if (condition.hasMoreTokens()) {
                        String valueCompare = condition.nextToken();
                        conditionMap.put(assignment, valueCompare);
                    }
                }
            }
        }
        return conditionMap;
    }

    protected void yesCommand() {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Moves focus past the current owner rather than back to the verified component.
                // The cast needs the installed manager to be a DefaultKeyboardFocusManager.
                DefaultKeyboardFocusManager dfm = (DefaultKeyboardFocusManager)DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager();
                dfm.focusNextComponent();
            }
        });
    }

}
