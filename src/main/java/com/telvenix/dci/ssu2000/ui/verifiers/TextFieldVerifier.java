/*
 * Flags text longer than an allowed length in a text field and, after the user confirms, puts the
 * field back in an editable state. execute calls isVerifiedError; on an error it builds a
 * THVerifierPanel with the caller's message, registers itself for the panel's buttons, sizes it
 * and hands it to the node view's dialog. An "Ok" action then runs okCommand, which refocuses the
 * field, refills it when empty and selects its text. oldValue, set during the check, is the
 * fallback refill value.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.THVerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TextFieldVerifier implements IExecuteCommand, ActionListener, ISSU2000
{
    /** Dialog's title. */
    private static final String TITLE = "Input Error";

    private JComponent fieldComponent;
    private INodeView nodeView;
    private THVerifierPanel verifier;
    private IMessageWrapper message = null;
    private String fieldName;
    private String notificationMessage = "";
    private String oldValue = "";

    private static final int WIDTH = 360;
    private static final int HEIGHT = 200;
    

    /**
     * Maximum number of characters accepted; a text exactly this long passes.
     */
    private int fieldLength;

    public TextFieldVerifier(INodeView anodeView, IMessageWrapper aMessage, JComponent acomponent, String afieldName, int afieldLength, String anotificationMessage)
    {
	    this.nodeView = anodeView;
	    this.message = aMessage;
	    this.fieldComponent = acomponent;
	    this.fieldName = afieldName;
	    this.fieldLength = afieldLength;
	    this.notificationMessage = anotificationMessage;
    }

    @Override
    public void execute() 
    {
        if (isVerifiedError())
        {
            // A new panel is built on each failing check, with this object as listener so its Ok
            // button reaches actionPerformed.
            verifier = new THVerifierPanel(TITLE, notificationMessage, nodeView);
            verifier.addButtonListeners(this);
            verifier.setSize(WIDTH, HEIGHT);
            nodeView.getManager().getDialog().setGenericPanel(verifier);
        }
    }

    public boolean isVerifiedError()
    {
        boolean errorFound = false;
        // fieldComponent must be a JTextField here, or the cast throws ClassCastException.
        JTextField editableText = (JTextField) fieldComponent;
        String userName = editableText.getText();
        // oldValue is overwritten on every check, even with text that is too long.
        oldValue = userName;

        // For example, with fieldLength 10, 10 characters pass and 11 set errorFound.
        if(userName.length() > fieldLength)
        {
            errorFound = true;
        }

        return errorFound;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any other action command is ignored.
        if (e.getActionCommand().equals("Ok"))
        {
            okCommand();
        }
    }

    private String getFieldName()
    {
        return(fieldName);
    }

    protected void okCommand()
    {
        // invokeLater runs the restore after the current event has been handled.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Focus is requested on the event dispatch thread.
                fieldComponent.requestFocus();
                // Components other than text fields only get focus.
                if(fieldComponent instanceof JTextField)
                {
                    // Check if the field is empty.
                    if(((JTextField)fieldComponent).getText().length() == 0)
                    {
                        // Without an IMessageWrapper object the old value is put back.
                        if ( message == null )
                        {
                        	((JTextField)fieldComponent).setText(oldValue);                        
                        }
                        else
                        {
                            // Put back the field's value from the message.
                            ((JTextField)fieldComponent).setText(message.getString(getFieldName()));                        
                        }
                      
                    }
                    ((JTextField)fieldComponent).selectAll();
                }
            }
        });
    }
}
