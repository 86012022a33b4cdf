/*
 * Holds an input port's configuration for a settings panel. Getters and setters map each setting
 * to a fixed message key, and updateMessage copies the panel's combo box choices back into the
 * message. After the base class updates from the panel, the component tree is walked depth-first
 * and each combo box is stored by its component name. A name of the form key|index writes one
 * element of a string array. The name ProvisionedPQL converts the chosen text through CommonUtils,
 * with an E1 variant. Any other name stores the selected item as it is.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

/** Wrapper needed for the configuration panel.
 *
 */
public class InputPortConfigurationWrapper extends MessageWrapper implements ISSU2000, IInputPortConfigurationWrapper, IMessageWrapper
{

    @Override
    public String getPortName()
    {
        return super.getString("PortName");
    }


    @Override
    public String getEnabled()
    {
        // The enable flag uses the upper-case key "ENABLED", unlike the mixed-case keys of the
        // other settings.
        return super.getString("ENABLED");
    }


    @Override
    public String getGain()
    {
        return super.getString("Gain");
    }


    @Override
    public String getExternalFault()
    {
        return super.getString("ExternalFault");
    }


    @Override
    public String getModuleType()
    {
        return super.getString("ModuleType");
    }


    @Override
    public String getFramingType()
    {
        return super.getString("FramingType");
    }


    @Override
    public String getSyncStatusMsg()
    {
        return super.getString("SyncStatusMsg");
    }


    @Override
    public String getZeroSuppression()
    {
        return super.getString("ZeroSuppression");
    }


    @Override
    public String getCRC()
    {
        return super.getString("CRC");
    }


    @Override
    public String getCurrentPQL()
    {
        return super.getString("CurrentPQL");
    }

    @Override
    public String getProvisionedPQL()
    {
        return super.getString("ProvisionedPQL");
    }


    @Override
    public String getSSMBitPosition()
    {
        return super.getString("SSMBitPosition");
    }

    @Override
    public String getPortPriority()
    {
        return super.getString("PortPriority");
    }


    @Override
    public void setPortName(String aSetting)
    {
        super.setString("PortName", aSetting);
    }


    @Override
    public void setEnabled(String aSetting)
    {
        super.setString("ENABLED", aSetting);
    }


    @Override
    public void setGain(String aSetting)
    {
        super.setString("Gain", aSetting);
    }


    @Override
    public void setExternalFault(String aSetting)
    {
        super.setString("ExternalFault", aSetting);
    }


    @Override
    public void setFramingType(String aSetting)
    {
        super.setString("FramingType", aSetting);
    }


    @Override
    public void setSyncStatusMsg(String aSetting)
    {
        super.setString("SyncStatusMsg", aSetting);
    }


    @Override
    public void setZeroSuppression(String aSetting)
    {
        super.setString("ZeroSuppression", aSetting);
    }


    @Override
    public void setCRC(String aSetting)
    {
        super.setString("CRC", aSetting);
    }


    @Override
    public void setCurrentPQL(String aSetting)
    {
        super.setString("CurrentPQL", aSetting);
    }

    @Override
    public void setProvisionedPQL(String aSetting)
    {
        super.setString("ProvisionedPQL", aSetting);
    }


    @Override
    public void setSSMBitPosition(String aSetting)
    {
        super.setString("SSMBitPosition", aSetting);
    }

    @Override
    public void setPortPriority(String aSetting)
    {
        super.setString("PortPriority", aSetting);
    }

    @Override
    public void setApplyTo(String aSetting) 
    {
        
    }

    @Override
    public void updateMessage(Container panel) 
    {
        // The base update runs first and the combo box pass second, so for a key that both touch,
        // the combo box value is written last.
        super.updateMessage(panel);
        recurseSwingComponents(panel);
    }


    // Walks nested containers and stores the value of every combo box found.
    private void recurseSwingComponents(Container container) 
    {
	    Component[] components = container.getComponents();
	    for(int i=0;i<components.length;i++)
	    {
	        // JComboBox is itself a Container, so it is tested first. Otherwise the walk would
	        // descend into the combo box's own child components instead of storing its value.
	        if(components[i] instanceof JComboBox)
	        {
	            storeComboBoxValue((JComboBox)components[i]);
	        }
	        else if(components[i] instanceof Container)
	        {
	            recurseSwingComponents((Container)components[i]);
	        }
	    } 
    }

    /**
     * Stores one combo box's selection under its component name. Every combo box reached needs a
     * name, since getName() is dereferenced without a null check, and indexOf > 0 also requires a
     * non-empty key before the bar.
     */
    private void storeComboBoxValue(JComboBox comb)
    {
        // A name of the form "key|index" addresses one element of a string array.
        if(comb.getName().indexOf("|") > 0)
        {
            StringTokenizer tokenizer = new StringTokenizer(comb.getName(), "|");

            String key = tokenizer.nextToken();
            // For "PQL|2" the key is "PQL" and the index is 2. A name like "PQL|" throws
            // NoSuchElementException on the second nextToken call, and a non-numeric index throws
            // NumberFormatException.
            int index = Integer.parseInt(tokenizer.nextToken());

            String[] value = getStringArray(key);
			// Writes the selection into the array returned by getStringArray at that index rather
			// than calling setString. An index beyond the array's length throws
			// ArrayIndexOutOfBoundsException.
			value[index] = (String)comb.getSelectedItem();
		}
        else if(comb.getName().equals("ProvisionedPQL")) 
        {
            String selectedPQLValue = (String)comb.getSelectedItem();
            String data = CommonUtils.getInputPQLValue(selectedPQLValue);
            // The E1 lookup replaces the general one computed above. getModuleType must not return
            // null here, since equalsIgnoreCase is called on its result.
            if(getModuleType().equalsIgnoreCase("E1"))
            {
                data = CommonUtils.getInputE1PQLValue(selectedPQLValue);   
            }
            if(!data.equalsIgnoreCase("")){
                this.setString(comb.getName(), data);
            }else{
                // When the lookup yields an empty string, the 1-based position is stored instead:
                // the third entry, index 2, is saved as "3".
                this.setString(comb.getName(), String.valueOf(comb.getSelectedIndex() + 1));
            }
        }
		else
		{
			this.setString(comb.getName(), (String)comb.getSelectedItem());
		}
    }
}
