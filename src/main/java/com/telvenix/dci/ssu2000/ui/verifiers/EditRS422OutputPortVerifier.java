/*
 * Checks an RS422 output frequency typed into a text field and, when it is not a multiple of 8
 * within 4096, offers a rounded value in a Yes/No dialog. execute runs isVerifiedError, which
 * calls isFreqInRange to set outOfRange and newVal, and then builds the dialog text.
 * displayVerifierPanel shows that text and makes this object the button listener. The fields
 * outOfRange, displaytext and newVal carry results from one method to the next, so isVerifiedError
 * must run before the message is built. Yes rounds the field text itself and moves focus on; No
 * returns focus to the field.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.VerifierPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.event.ActionEvent;

import javax.swing.DefaultFocusManager;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * <p>Description: Class for verifying the frequency of an RS422 output port
 * and rounding it to a valid value.</p>
 */

public class EditRS422OutputPortVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {
    private static final String TITLE = "Input Error";
    private static final String BEGINEERRORTEXT = "The Frequency <font color=\"red\"><b>";
    private static final String FREQERROR = "</b></font> is incorrect.  The frequency range is between 8 kHz to 4096 kHz.";
    private static final String ROUNDFREQTEXT = "</b></font> This value will be  rounded off to  ";
    private static final String FONT_RED_BEGIN = "<font color=\"red\"><b>";
    private static final String FONT_RED_END = "</b></font>";
    private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

    /**
     * Reset at the start of every isFreqInRange call, then set when the text needs rounding or
     * replacing.
     */
    private boolean outOfRange = false;
    /**
     * Raw field text, or "EMPTY" for an empty field, kept so execute can put it into its rebuilt
     * message.
     */
    public String displaytext = null;
    /**
     * Suggested value for the message only; yesCommand works out the value it writes by itself.
     */
    public int newVal = 0;
    /**
     * Quotient n / 8 from the last call that rounded down, e.g. input 20 leaves 2.
     */
    public int quo = 0;

    protected IEditPanel editPanel;

    /**
     * Constructor
     *
     * @param nodeView INodeView
     * @param component JComponent
     * @param aMessage IMessageWrapper
     * @param fieldName String
     */
    public EditRS422OutputPortVerifier(INodeView nodeView, IMessageWrapper aMessage,
            JComponent component, String fieldName) {
        // Title and size go into inherited fields; execute also passes the same 360 by 210 size to
        // displayVerifierPanel.
        super(nodeView, aMessage, component, fieldName);
        title = TITLE;
        width = 360;
        height = 210;
    }

    /**
     * Constructor
     *
     * @param nodeView INodeView
     * @param oldValue String
     * @param component JComponent
     * @param fieldName String
     */
    public EditRS422OutputPortVerifier(INodeView nodeView, String oldValue, JComponent component, String fieldName) {
        // Same setup, but with a previous value in place of a message wrapper; noCommand falls
        // back to this oldValue when message is null.
        super(nodeView, oldValue, component, fieldName);
        title = TITLE;
        width = 360;
        height = 210;
    }

    /**
     * isVerifiedError runs isFreqInRange, which sets outOfRange and newVal. Its message is then
     * rebuilt here because the one it builds lacks the rounding text and suggested value.
     */
    public void execute() {
        isVerifiedError();
        // In-range input shows no dialog, so the field keeps its text unchanged.
        if (outOfRange) {
            notificationMessage = BEGINEERRORTEXT;
            notificationMessage = notificationMessage + (displaytext);
            notificationMessage = notificationMessage + (FREQERROR);
            notificationMessage = notificationMessage + (ROUNDFREQTEXT);
            notificationMessage = notificationMessage + (FONT_RED_BEGIN);
            // For input 20 the dialog ends its main sentence with "rounded off to 16."
            String newValString = new Integer(newVal).toString();
            notificationMessage = notificationMessage + (newValString) + (".");
            notificationMessage = notificationMessage + (FONT_RED_END);
            notificationMessage = notificationMessage + (ENDERRORTEXT);
            displayVerifierPanel(360, 210);
        }
    }

    /**
     *
     * @return boolean
     */
    public boolean isVerifiedError() {
        // Stays false whatever the input, so callers learn of a bad frequency through outOfRange
        // rather than this result.
        boolean errorFound = false;
        // The cast throws ClassCastException unless component is a JTextField.
        JTextField editableText = (JTextField) component;
        String text = editableText.getText();
        notificationMessage = BEGINEERRORTEXT;
        displaytext = text;

        if (text.length() <= 0) {
            displaytext = "EMPTY";
        }

        notificationMessage = notificationMessage + (displaytext);

        // The range text is added only for field names starting with "OutputLenght"; other fields
        // get just the value.
        if (fieldName.startsWith("OutputLenght")) {
            notificationMessage = notificationMessage + (FREQERROR);
        }

        // Called for its effect on outOfRange and newVal; when outOfRange is set, execute replaces
        // the message built here.
        isFreqInRange(text);
        notificationMessage = notificationMessage + (ENDERRORTEXT);
        return errorFound;
    }

    /**
     * Valid values are multiples of 8 up to 4096. Other input sets outOfRange and proposes newVal:
     * 20 gives quo 2 and newVal 16; 5 or -5 gives 8; text that is not an integer, or an empty
     * field, gives 8.
     */
    protected void isFreqInRange(String text) {
        outOfRange = false;

        if (text.length() > 0) {
            try {
                int n = Integer.parseInt(text);
                // For negative n the remainder is zero or negative, e.g. -5 % 8 is -5, so such
                // values are still caught as not divisible.
                int reminder = n % 8;
                if (reminder != 0) {
                    // Values up to 7 would round down to 0 or below, so they are raised to the
                    // lowest valid value 8.
                    if (n <= 7) {
                        newVal = 8;
                    } else {
                        quo = n / 8;
                        newVal = quo * 8;
                    }

                    outOfRange = true;
                }
                // Upper limit on the range of the RS422 output rate
                if (n > 4096) {
                    // Checked after the rounding, so it overrides it: 4100 first gets 4096 from
                    // rounding, while 5000, a multiple of 8, is caught only here.
                    outOfRange = true;
                    newVal = 4096;
                }
            } catch (NumberFormatException nfe) {
                // Text that is not an integer, such as "8k" or "12.5", proposes 8.
                newVal = 8;
                outOfRange = true;
            }
        } else {
            outOfRange = true;
            newVal = 8;
        }
    }

    /**
     *
     * @param width int
     * @param height int
     */
    public void displayVerifierPanel(int width, int height) {
        // Uses the current notificationMessage, so the text must be built before this call; the
        // listener added next sends Yes and No to actionPerformed.
        verifier = new VerifierPanel(title, notificationMessage, nodeView);
        verifier.addButtonListeners(this);
        verifier.setSize(width, height);
        // The finished panel is placed in the manager's dialog.
        nodeView.getManager().getDialog().setGenericPanel(verifier);
    }

    /**
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Any other action command is ignored.
        if (e.getActionCommand().equals("No")) {
            noCommand();
        } else if (e.getActionCommand().equals("Yes")) {
            yesCommand();
        }
    }

    /**
     *
     * @param isVisible boolean
     */
    protected void setYesButtonVisible(boolean isVisible) {
        // Acts on the panel made by displayVerifierPanel, so call it only after that.
        verifier.setYesButtonVisible(isVisible);
    }

    protected void noCommand() {
        // invokeLater runs the work later on the event dispatch thread, after the current button
        // event is done.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                component.requestFocus();

                if (component instanceof JTextField) {
                    // Only an emptied field is refilled, from message by field name or else from
                    // oldValue; typed text is kept and selected for retyping.
                    if (((JTextField) component).getText().length() == 0) {
                        if (message == null) {
                            ((JTextField) component).setText(oldValue);
                        } else {
                            ((JTextField) component).setText(message.getString(getFieldName()));
                        }
                    }

                    ((JTextField) component).selectAll();
                }
            }
        });
    }

    protected void yesCommand() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The focus manager is fetched first so focus can move past the field once its
                // text is set.
                DefaultFocusManager dfm = (DefaultFocusManager) DefaultFocusManager.getCurrentManager();

                try {
                    // Worked cases: 20 has remainder 4 and becomes 16; 5 becomes 0 and so 8; -5
                    // gives -5 - (-5) = 0 and so 8; 5000 becomes 4096; text that is not an integer
                    // becomes 8.
                    int n = Integer.parseInt(((JTextField) component).getText());
                    int reminder = n % 8;
                    int setValue = n - reminder;
                    if (setValue <= 7) {
                        ((JTextField) component).setText("8");
                    } else if (setValue > 4096) {
                        ((JTextField) component).setText("4096");
                    } else {
                        ((JTextField) component).setText(Integer.toString(setValue));
                    }
                } catch (NumberFormatException nfe) {
                    ((JTextField) component).setText("8");
                }

                // Moves focus on to the component after the field.
                dfm.focusNextComponent(component);
            }
        });
    }

    /**
     *
     * @return String
     */
    public String getFieldName() {
        // noCommand uses this name as the key into message.
        return fieldName;
    }
}
