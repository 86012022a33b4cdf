/*
 * Warns before an input port is turned off and, on confirmation, applies the edit panel's changes.
 * CheckRemotes stores the panel and runs isVerifiedError over the paired combo boxes and field
 * names. It then either shows the warning dialog or applies the change at once, while
 * invokeYesCommand applies the change without any check. yesCommand and noCommand both defer their
 * work to the Swing event thread.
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
import com.telvenix.dci.th5500.ui.messagepanels.EditInputPortStatusPanel;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class InputPortVerifier
        extends AbstractVerifier
        implements IExecuteCommand, ITIMEHUB5500
{
    private static final String TITLE = "Input Port Warning";
    private static final String BEGINEERRORTEXT = "Turning this Input off will make the system enter into Holdover!";
    private static final String ENDERRORTEXT = "Are you sure you want to turn off this Input?";

    protected IEditPanel editPanel;
    /**
     * These are parallel arrays: fieldNames[c] names components[c], and each component is read as
     * a JComboBox.
     */
    protected JComponent[] components;
    protected String[] fieldNames;

    public InputPortVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component[], final String fieldName[])
    {
        super(nodeView, aMessage, null, null);
        title = TITLE;
        width = 360;
        height = 200;
        components = component;
        fieldNames = fieldName;
    }

    public void execute()
    {
        if (isVerifiedError())
        {
            displayVerifierPanel(360, 200);
        }
    }

    public boolean isVerifiedError()
    {
        // Starts true, so an empty components array counts as a warning. Each pass overwrites the
        // flag, so only the last component decides the result; for example, names
        // {"Enable","Mode"} with both set give false.
        boolean errorFound = true;
        String comfieldName;
        notificationMessage = BEGINEERRORTEXT;
        for (int c = 0; c < components.length; c++)
        {
            JComboBox combo = (JComboBox)components[c];
            comfieldName = fieldNames[c];
            String comtext = (String)combo.getSelectedItem();

            if (comtext.length() <= 0)
            {
                errorFound = true;
            }
            else
            {
                if (comfieldName.equals("Enable"))
                {
                    errorFound = true;
                    // Appended once for each Enable field that has a selection, after the opening
                    // warning text.
                    notificationMessage += ENDERRORTEXT;
                }
                else
                {
                    errorFound = false;
                }
            }
        }
        return errorFound;
    }

    protected void yesCommand()
    {
        // editPanel is read when this runs, and only CheckRemotes and invokeYesCommand assign it.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                IClickCommand fireCommand = new ChangeDataCommand(editPanel);
                OkCommand eCommand = new OkCommand(nodeView, fireCommand);
                eCommand.execute();
            }
        });

    }

    protected void noCommand()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                for (int c = 0; c < components.length; c++)
                {
                    JComponent component = components[c];
                    component.requestFocus();
                    // Only text fields get their text restored and selected; other components just
                    // receive focus.
                    if (component instanceof JTextField)
                    {
                        if (((JTextField)component).getText().length() == 0)
                        {
                            // A blank field is refilled from the message wrapper when one was
                            // given, otherwise from the stored old value.
                            if (message == null)
                                ((JTextField)component).setText(oldValue);
                            else
                            {
                                ((JTextField)component).setText(message.getString(getFieldName()));
                            }

                        }
                        ((JTextField)component).selectAll();
                    }
                }
            }
        });

    }

    public void CheckRemotes(EditInputPortStatusPanel editPanel)
    {
        this.editPanel = editPanel;
        notificationMessage = "";
        // With no warning, the change is applied at once without a dialog; the warning dialog here
        // is 150 high instead of the usual 200.
        if (isVerifiedError())
        {
            displayVerifierPanel(360, 150);
        }
        else
        {
            yesCommand();
        }
    }

    public void invokeYesCommand(EditInputPortStatusPanel editPanel)
    {
        this.editPanel = editPanel;
        yesCommand();
    }
}
