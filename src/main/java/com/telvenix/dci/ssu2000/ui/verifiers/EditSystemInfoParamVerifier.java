/*
 * Checks the System Name field and, on a bad name, shows an error dialog with the Yes button
 * hidden, so the user can only go back. isVerifiedError trims the text, builds the dialog message
 * and runs the checks in order: length of 1 to 20 characters, no spaces, then no leading digit.
 * Only the first failing check is reported. The checks run only when the field name is "Name"; for
 * any other field errorFound stays true and the dialog is shown.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * <p>Description: Class for verifying the system name parameter.</p>
 */

public class EditSystemInfoParamVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {
    private static final String TITLE = "Input Error";
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
    private static final String NAMEERROR = "</b></font> for the System Name is incorrect.  The name cannot exceed 20 characters ";
    private static final String NUMBERERROR = "</b></font> for the System Name is incorrect.The name cannot begin with a number";
    private static final String NONSPACEERROR = "</b></font> for the System Name is incorrect.  The name cannot contain spaces.";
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
    public EditSystemInfoParamVerifier(INodeView nodeView, IMessageWrapper aMessage,
            JComponent component, String fieldName) {
        super(nodeView, aMessage, component, fieldName);
        title = TITLE;
        width = 360;
        height = 210;
    }

    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(360, 210);
            // Called after displayVerifierPanel, once the panel exists.
            super.setYesButtonVisible(false);
        }
    }

    /**
     *
     * @return boolean
     */
    public boolean isVerifiedError() {
        // Starts true and is cleared only when every check passes.
        boolean errorFound = true;
        JTextField editableText = (JTextField) component;
        // Trimming means leading or trailing spaces neither count toward the 20 characters nor
        // fail the space check.
        String text = editableText.getText().trim();
        notificationMessage = BEGINEERRORTEXT;
        String displaytext = text;

        if (text.length() <= 0) {
            displaytext = "EMPTY";
        }

        notificationMessage = notificationMessage + (displaytext);

        if (fieldName.equals("Name")) {
            // Length is tested first, so isFirstCharacterANumber never sees empty text, where
            // substring(0, 1) would throw.
            if (isNotName(text)) {
                notificationMessage = notificationMessage + (NAMEERROR);
            } else {
                // For example "9 ab" is reported for its space, not its leading digit.
                if (isNonSpaceName(text)) {
                    notificationMessage = notificationMessage + (NONSPACEERROR);
                } else {
                    if (isFirstCharacterANumber(text)) {
                        notificationMessage = notificationMessage + (NUMBERERROR);
                    } else {
                        errorFound = false;
                    }
                }
            }
        }

        notificationMessage = notificationMessage + (ENDERRORTEXT);
        return errorFound;
    }

    protected boolean isNonSpaceName(String text) {
        if (text.indexOf(" ") > -1) {
            return true;
        }

        return false;
    }

    /**
     * Returns true for an empty name or one over 20 characters; exactly 20 passes.
     */
    protected boolean isNotName(String text) {
        if (((text.length() > 0) && (text.length() <= 20))) {
            return false;
        }

        return true;
    }

    private boolean isFirstCharacterANumber(String text) {
        // parseInt of one character succeeds only for a digit; "-" or "+" alone throw and count as
        // not a number.
        String firstCharacter = text.substring(0, 1);

        try {
            Integer.parseInt(firstCharacter);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
