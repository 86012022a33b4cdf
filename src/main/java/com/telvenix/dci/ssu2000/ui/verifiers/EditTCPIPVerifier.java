/*
 * Checks one TCP/IP setting field, chosen by field name, and shows a confirmation dialog when its
 * text fails. Host, gateway and mask fields must be dotted four-part addresses with parts 0 to
 * 255. Telnet and TL1 timeouts must be 5 to 43200 seconds or "Never", and keep-alive must be 0 to
 * 60. isVerifiedError adds the field's error text whether or not the check fails, and execute
 * shows the message only on failure, with Yes left available so the user may keep the value.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditTCPIPVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {
    private static final String TITLE = "Input Error";
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
    private static final String ENDERRORHOSTTEXT = "</b></font> for Host IP Address is not a properly formatted ip address.";
    private static final String ENDERRORGATEWAYTEXT = "</b></font> for Gateway IP Address is not a properly formatted ip address.";
    private static final String ENDERRORMASKTEXT = "</b></font> for Mask IP Address is not a properly formatted ip address.";
    private static final String ENDERRORTELNETTEXT = "</b></font> for Telnet Timeout is incorrect.The expected value is between 5 and 43,200 seconds or Never.";
    private static final String ENDERRORTL1TEXT = "</b></font> for TL1 Timeout is incorrect.The expected value is between 5 and 43,200 seconds or Never.";
    private static final String ENDERRORALIVETEXT = "</b></font> for the Keep Alive field is incorrect.The expected value is between 0 and 60 minutes.";
    private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

    protected IEditPanel editPanel;

    /**
     * Constructor
     *
     * @param nodeView INodeView
     * @param component JComponent
     * @param aMessage IMessageWrapper
     * @param fieldName String
     */
    public EditTCPIPVerifier(INodeView nodeView, IMessageWrapper aMessage,
            JComponent component, String fieldName) {
        super(nodeView, aMessage, component, fieldName);
        title = TITLE;
        width = 360;

        height = 200;
    }

    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(360, 200);
        }
    }

    /**
     *
     * @return boolean
     */
    public boolean isVerifiedError() {
        // Stays false for any field name not matched below, so no dialog appears.
        boolean errorFound = false;
        JTextField editableText = (JTextField) component;
        String text = editableText.getText();
        notificationMessage = BEGINEERRORTEXT;
        String displaytext = text;

        if (text.length() <= 0) {
            displaytext = "EMPTY";
        }

        notificationMessage = notificationMessage + (displaytext);

        // Each branch adds its error text before checking; the text is seen only when errorFound
        // is set.
        if (fieldName.equals("HostIP")) {
            notificationMessage = notificationMessage + (ENDERRORHOSTTEXT);
            if (isIpAddress(text)) {
                errorFound = false;
            } else {
                errorFound = true;
            }
        } else {
            if (fieldName.equals("Gateway")) {
                notificationMessage = notificationMessage + (ENDERRORGATEWAYTEXT);
                if (isIpAddress(text)) {
                    errorFound = false;
                } else {
                    errorFound = true;
                }
            } else if (fieldName.equals("Mask")) {
                notificationMessage = notificationMessage + (ENDERRORMASKTEXT);
                if (isIpAddress(text)) {
                    errorFound = false;
                } else {
                    errorFound = true;
                }
            } else if (fieldName.equals("TelnetTimeout")) {
                notificationMessage = notificationMessage + (ENDERRORTELNETTEXT);
                if (isInTimeoutRange(text)) {
                    errorFound = false;
                } else {
                    errorFound = true;
                }
            } else if (fieldName.equals("TL1Timeout")) {
                notificationMessage = notificationMessage + (ENDERRORTL1TEXT);
                if (isInTimeoutRange(text)) {
                    errorFound = false;
                } else {
                    errorFound = true;
                }
            } else if (fieldName.equals("KeepAlive")) {
                notificationMessage = notificationMessage + (ENDERRORALIVETEXT);
                if (isInKeepAliveRange(text)) {
                    errorFound = false;
                } else {
                    errorFound = true;
                }
            }
        }

        notificationMessage = notificationMessage + (ENDERRORTEXT);
        return errorFound;
    }

    /**
     * Returns -1 for text that is not a number, so callers treat any negative result as invalid;
     * decimals and exponents parse too, e.g. "1e3" gives 1000.
     */
    protected double getNumber(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    protected boolean isInTimeoutRange(String timeout) {
        if (timeout.length() <= 0) {
            return false;
        }

        // Allow "Never" to represent infinity
        if (timeout.equalsIgnoreCase("Never")) {
            // Reached for "Never" in any case, e.g. "never" or "NEVER".
            return true;
        }

        double timeoutInt = -1;

        timeoutInt = getNumber(timeout);

        // Negative values, including a typed -1, fail here along with text that would not parse.
        if (timeoutInt >= 0) {
            // Both ends are inclusive: "5" and "43200" pass, "4" and "43200.5" fail.
            if ((timeoutInt >= 5) && (timeoutInt <= 43200)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    protected boolean isInKeepAliveRange(String alive) {
        if (alive.length() <= 0) {
            return false;
        }

        double aliveInt = -1;

        aliveInt = getNumber(alive);

        // Same handling of the -1 result as isInTimeoutRange; 0 and 60 both pass, "60.5" fails.
        if (aliveInt >= 0) {
            if ((aliveInt >= 0) && (aliveInt <= 60)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * True means a valid address; the local errorFound is set false on failure despite its name.
     */
    public boolean isIpAddress(String ipAddress) {
        boolean errorFound = true;
        // With returnDelims true the dots come back as tokens, so they can be counted.
        StringTokenizer st = new StringTokenizer(ipAddress, ".", true);
        int tokenCount = 0;
        int delimitCount = 0;

        while (st.hasMoreTokens()) {
            String token = st.nextToken();

            if (token.equals(".")) {
                delimitCount = delimitCount + 1;
                // Consecutive dots yield no empty token between them, so "10..0.1" has three parts
                // and fails the count check.
                continue;
            } else {
                try {
                    tokenCount = tokenCount + 1;

                    Integer i = new Integer(token);

                    // A part out of range, such as "256", fails at once.
                    if ((i.intValue() < 0) || (i.intValue() > 255)) {
                        errorFound = false;
                        break;
                    }
                } catch (NumberFormatException nfe) {
                    // A part that is not an integer, such as "a", also fails at once.
                    errorFound = false;
                    break;
                }
            }
        }

        if ((tokenCount != 4) || (delimitCount != 3)) {
            errorFound = false;
        }

        return errorFound;
    }
}
