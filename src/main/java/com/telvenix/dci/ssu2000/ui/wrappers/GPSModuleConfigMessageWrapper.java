/*
 * Reads GPS module configuration values as strings through the inherited getString, each under its
 * own key. updateMessage also writes user choices back. It first runs the inherited update over
 * the panel, then walks every nested container and stores each combo box's selection under the key
 * taken from that box's name. There are three naming forms: one element of a string array, the PQL
 * field, and a plain string field.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

public class GPSModuleConfigMessageWrapper extends MessageWrapper implements ISSU2000, IGPSModuleConfig,
        IAlarmElevation, IModuleStatus, IMessageWrapper
{
    public String getAlarmElevation()
    {
        return super.getString("AlarmElevation");
    }

    public String getModuleStatus()
    {
        return super.getString("ModuleStatus");
    }

    public String getPriority()
    {
        return super.getString("Priority");
    }

    public String getPQL()
    {
        return super.getString("PQL");
    }

    public String getSigma()
    {
        return super.getString("Sigma");
    }

    public String getCurrentPDOP()
    {
        return super.getString("CurrentPDOP");
    }

    public String getPOSEL()
    {
        return super.getString("POSEL");
    }

    public String getTimeEL()
    {
        return super.getString("TimeL");
    }

    public String getLatitude()
    {
        return super.getString("Latitude");
    }

    public String getLongitude()
    {
        return super.getString("Longitude");
    }

    public String getHeight()
    {
        return super.getString("Height");
    }

    public String getMode()
    {
        return super.getString("Mode");
    }

    public String getAvg()
    {
        return super.getString("Average");
    }

    public String getPDOP()
    {
        return super.getString("PDOP");
    }

    public String getPOSELPrm()
    {
        return super.getString("PoselPrm");
    }

    public String getTIMELPrm()
    {
        return super.getString("TimelPrm");
    }

    
    /**
     * The combo box pass runs after the inherited update over the same panel, so its writes come
     * last.
     */
    public void updateMessage(Container topPanel)
    {
        super.updateMessage(topPanel);

        /* store the combo box selections */
        recurseSwingComponents(topPanel);
    }

    /**
     * Walks the tree depth-first. A JComboBox is itself a Container, so it is tested first and its
     * own children are never entered. Any other container is recursed into, and plain components
     * are skipped.
     */
    private void recurseSwingComponents(Container topPanel)
    {
        Component[] components = topPanel.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof JComboBox)
            {
                storeComboBoxValue((JComboBox) components[i]);
            }
            else if (components[i] instanceof Container)
            {
                recurseSwingComponents((Container) components[i]);
            }
        }
    }

    /**
     * Example: a box named Key|2 with the item "5" selected splits into key Key and index 2, and
     * stores "5" in element 2 of the array getStringArray returns. The index must parse and lie
     * within that array, or the call throws. A name that starts with the separator has indexOf 0,
     * so it takes one of the other branches.
     */
    private void storeComboBoxValue(JComboBox comb)
    {
        // a name of the form "key|index" addresses one element of a string array
        if (comb.getName().indexOf("|") > 0)
        {
            StringTokenizer tokens = new StringTokenizer(comb.getName(), "|");
            String[] value = getStringArray(tokens.nextToken());
            value[Integer.parseInt(tokens.nextToken())] = ((String) comb.getSelectedItem());
        }
        else if (comb.getName().equals("PQL"))
        {
            // getInputPQLValue converts the displayed item. When it returns an empty string, the
            // 1-based position is stored instead, so the third entry (index 2) stores "3".
            String selectedPQLValue = (String) comb.getSelectedItem();
            String pqlValue = CommonUtils.getInputPQLValue(selectedPQLValue);

            if (!pqlValue.equalsIgnoreCase(""))
            {
                setString(comb.getName(), pqlValue);
            }
            else
            {
                setString(comb.getName(), String.valueOf(comb.getSelectedIndex() + 1));
            }
        }
        else
        {
            setString(comb.getName(), (String) comb.getSelectedItem());
        }
    }

}
