/*
 * Reads per-port output settings as indexed entries of string arrays and, on update, copies typed
 * lengths back. updateMessage runs the inherited update and then walks every nested Swing
 * component; each text field named OutputLenght|n puts its text, divided by 8 when numeric, at
 * index n of the OutputLenght array.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JTextField;

public class RS422OutputPortConfigMessageWrapper extends MessageWrapper implements IMessageWrapper, IRS422OutputPort, ISSU2000
{
    private int count = 0;

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort#getName(int)
     */
    public String getName(int i)
    {

        return super.getStringArray("Name")[i];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort#getStatus(int)
     */
    public String getStatus(int i)
    {
        return super.getStringArray("CurrentStatus")[i];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort#getLength(int)
     */
    public String getLength(int i)
    {
        return super.getStringArray("OutputLenght")[i];
    }

    public int getRows()
    {
        // The row count comes from the Status array's length, and is 0 when that key gives null.
        if (super.getStringArray("Status") != null)
        {
            return super.getStringArray("Status").length;
        }
        return 0;
    }

    @Override
    public void updateMessage(Container topPanel)
    {
        super.updateMessage(topPanel);
        recurseSwingComponents(topPanel);
    }

    private void recurseSwingComponents(Container topPanel)
    {
        Component[] components = topPanel.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            // JTextField is itself a Container, so it has to be tested first; in the other order
            // text fields would be recursed into and never stored.
            if (components[i] instanceof JTextField)
            {
                storeTextFieldValue((JTextField)components[i]);
            }
            else if (components[i] instanceof Container)
            {
                recurseSwingComponents((Container)components[i]);
            }
        }

    }

    private void storeTextFieldValue(JTextField text)
    {
        String name = text.getName();
        if (name != null && name.startsWith("OutputLenght"))
        {
            // The name needs a second token after the bar: OutputLenght|3 gives prefix
            // OutputLenght and port 3, while a name with no bar makes nextToken throw
            // NoSuchElementException.
            StringTokenizer tokens = new StringTokenizer(name, "|");
            // prefix
            String temp = tokens.nextToken();
            // index
            int port = Integer.parseInt(tokens.nextToken());
            if (port <= 9)
            {
                String[] value = getStringArray(temp);
                try
                {
                    // Integer division: text 100 stores 12 and text 64 stores 8; text that is not
                    // a whole number, such as 64.5 or blank, fails parseInt and is stored as typed
                    // in the catch.
                    value[port] = String.valueOf(Integer.parseInt(text.getText()) / 8);
                }
                catch (Exception e)
                {
                    value[port] = text.getText();
                }
            }
        }

    }
}
