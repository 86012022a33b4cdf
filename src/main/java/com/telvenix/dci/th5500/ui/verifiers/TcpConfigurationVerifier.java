/*
 * Builds and shows a confirmation message listing the TCP/IP parameter values typed into a set of
 * Swing fields, warning that applying them restarts the MC. The components and fieldNames arrays
 * are parallel by index, and isVerifiedError walks them to fill the shared notificationMessage
 * before a verifier panel is displayed. CheckRemotes stores the edit panel, builds the message and
 * shows the panel. yesCommand then applies the change on the Swing event thread through an
 * OkCommand, while noCommand refocuses the fields and refills any left empty.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.messagepanels.EditTcpConfigurationPanel;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TcpConfigurationVerifier extends AbstractVerifier implements IExecuteCommand, ITIMEHUB5500 {

    private static final String TITLE = "TCP/IP Configuration Warning";

    private static final String BEGINEERRORTEXT = "The TCP/IP Network MC Parameters will be modified as follows:";

    private static final String ENDERROR_TEXT = "<br> This action will cause a code restart of the MC, causing a temporary loss of Network Communication!<br>Are you sure?";

    private static final String REMOTEERROR_TEXT = "You can't disable your own port!";

    protected IEditPanel editPanel;

    /**
     * Holds the editable widgets in order. Everything except the last three is read as a text
     * field, and only the first two of those last three are read as combo boxes.
     */
    protected JComponent[] components;

    /**
     * Gives the name for the component at the same index. isVerifiedError matches these names to
     * choose the label written into the message.
     */
    protected String[] fieldNames;

    /**
     * constructor
     * 
     */
    public TcpConfigurationVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent[] component,
            String[] fieldName) {
        super(nodeView, aMessage, null, null);
        this.title = TITLE;
        // This 360x200 size matches what execute passes. CheckRemotes uses a height of 450
        // instead.
        this.width = 360;
        this.height = 200;
        this.components = component;
        this.fieldNames = fieldName;

    }

    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(360, 200);
        }
    }

    /**
     * Builds the confirmation message listing the changed TCP/IP parameters.
     */
    public boolean isVerifiedError() {
        // errorFound starts true and every branch below only assigns true, so the method returns
        // true on every path. Its real effect is filling notificationMessage.
        boolean errorFound = true;
        String fieldName;
        String text;
        JTextField port;

        // Assigns rather than appends, so text from any earlier call is dropped.
        notificationMessage = BEGINEERRORTEXT;
        notificationMessage += "<BR>";

        String resultText = "false";

        // the last three components are not text fields
        int noOfTextFields = components.length - 3;
        int noOfCombos = components.length - noOfTextFields;
        // Requires at least three components. With fewer, noOfTextFields is negative, this loop is
        // skipped, and the combo loop indexes below zero and throws. For example, 15 components
        // give text indices 0 to 11.
        for (int c = 0; c < noOfTextFields; c++) {
            JComponent component = components[c];
            if (component instanceof JTextField) {
                fieldName = fieldNames[c];
                port = (JTextField) components[c];

                text = port.getText();
                // An empty field adds nothing to the message, and neither does a field whose name
                // matches none of the branches.
                if (text.length() <= 0) {
                    errorFound = true;
                }
                else if (fieldName.equals("IpneAuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPNEX = " + text;
                }
                else if (fieldName.equals("IpSubnetAuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPSUBNETX = " + text;
                }
                else if (fieldName.equals("IpGateAuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPGATEX = " + text;
                }
                else if (fieldName.equals("IpEm1AuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPEM1X = " + text;
                }
                else if (fieldName.equals("IpEm2AuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPEM2X = " + text;
                }
                else if (fieldName.equals("IpLm1AuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPLM1X = " + text;
                }
                else if (fieldName.equals("IpLm2AuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>IPLM2X = " + text;
                }
                else if (fieldName.equals("PortCmdsAuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>PORTCMDSX = " + text;
                }
                else if (fieldName.equals("PortAoAuxMem")) {
                    errorFound = true;
                    notificationMessage += "<br>PORTAOX = " + text;
                }
                else if (fieldName.equals("InActivityTime")) {
                    errorFound = true;
                    notificationMessage += "<br>INACTTIMEX = " + text;
                }
            }
        }

        JComboBox combo;
        String comtext, comfieldName;
        // Reads only the two components right after the text fields, so the final component is
        // never examined. With 15 components, indices 12 and 13 are read and 14 is not.
        for (int index = noOfTextFields; index < noOfTextFields + 2; index++) {

            JComponent component = components[index];
            if (component instanceof JComboBox) {
                comfieldName = fieldNames[index];
                combo = (JComboBox) components[index];

                // The cast requires String items, and a combo with no selection yields null, which
                // fails on length().
                comtext = (String) combo.getSelectedItem();
                if (comtext.length() <= 0) {
                    errorFound = true;
                }

                else if (comfieldName.equals("AoMerge")) {
                    errorFound = true;
                    notificationMessage += "<br>AOMERGEX = " + comtext;
                }

                else if (comfieldName.equals("SCRAMBLE")) {
                    errorFound = true;
                    notificationMessage += "<br>SCRAMBLEX = " + comtext;
                }

            }
        }

        if (errorFound) {
            // resultText becomes "falsetrue", where "true" sits at index 5, so the check below
            // sets errorFound to true again.
            resultText = resultText + "true";
        }

        // The horizontal rule separates the parameter list from the restart warning.
        notificationMessage += "<hr>";
        notificationMessage += ENDERROR_TEXT;

        if (resultText.indexOf("true") > 0) {
            errorFound = true;
        }

        return errorFound;
    }

    protected void yesCommand() {
        // Deferred onto the Swing event thread. It wraps a ChangeDataCommand for editPanel in an
        // OkCommand on the node view. editPanel is only set by CheckRemotes, so it stays null
        // unless that ran first.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                IClickCommand fireCommand = new ChangeDataCommand(editPanel);
                OkCommand eCommand = new OkCommand(nodeView, fireCommand);
                eCommand.execute();
            }
        });
    }

    /**
     * noCommand
     */
    protected void noCommand() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // An empty text field is refilled from oldValue when there is no message wrapper,
                // and otherwise from the wrapper's value for this verifier's field name. Its whole
                // content is then selected.
                for (int c = 0; c < components.length; c++) {
                    JComponent component = components[c];
                    component.requestFocus();
                    if (component instanceof JTextField) {
                        if (((JTextField) component).getText().length() == 0) {
                            if (message == null) {
                                ((JTextField) component).setText(oldValue);
                            }
                            else {
                                ((JTextField) component).setText(message.getString(getFieldName()));
                            }
                        }
                        ((JTextField) component).selectAll();
                    }
                }
            }
        });
    }

    /**
     * CheckRemotes
     * 
     * @param editPanel
     */
    public void CheckRemotes(EditTcpConfigurationPanel editPanel) {
        // Must be stored before anything is shown, because yesCommand builds its change command
        // from this panel.
        this.editPanel = editPanel;
        notificationMessage = "";
        if (isVerifiedError()) {
            // Uses a taller panel than execute's 200 pixels, leaving room for the listed
            // parameters.
            displayVerifierPanel(360, 450);
        }
        else {
            yesCommand();
        }
    }

}
