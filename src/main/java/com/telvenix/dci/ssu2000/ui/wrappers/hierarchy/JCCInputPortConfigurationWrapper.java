/*
 * Holds a JCC input port's configuration for a settings panel as strings, with a getter and setter
 * for each setting under a fixed message key. Besides the port settings it shares with
 * InputPortConfigurationWrapper, it carries a 400 Hz setting under "Jcc400Hz", and it reads
 * ModuleType but has no setter for it. It does not override updateMessage, so the combo box
 * handling of InputPortConfigurationWrapper, including the ProvisionedPQL conversion, does not run
 * for this wrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

/** Wrapper needed for the configuration panel.
 *
 */
public class JCCInputPortConfigurationWrapper extends MessageWrapper implements ISSU2000, IJCCInputPortConfigurationWrapper, IMessageWrapper
{

    @Override
    public String getPortName()
    {
        return super.getString("PortName");
    }

    @Override
    public String getEnabled()
    {
        // The enable flag uses the upper-case key "ENABLED", the same key
        // InputPortConfigurationWrapper reads.
        return super.getString("ENABLED");
    }

    @Override
    public String getModuleType()
	{
		return super.getString("ModuleType");
	}

    @Override
    public String getJCC400HZ() 
    {
        // The key is spelled "Jcc400Hz", not in the method's JCC400HZ casing, so the getter and
        // setter must keep the same spelling.
        return super.getString("Jcc400Hz");
    }


    @Override
    public String getCurrentPQL()
    {
        return super.getString("CurrentPQL");
    }


    @Override
    public String getProvisionedPQL()
    {
        // CurrentPQL and ProvisionedPQL are read from separate keys. setProvisionedPQL passes its
        // string straight to setString with no PQL conversion.
        return super.getString("ProvisionedPQL");
    }

    @Override
    public String getPortPriority() 
    {
        return super.getString("PortPriority");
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
    public String getSSMBitPosition()
    {
        return super.getString("SSMBitPosition");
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
    public void setJCC400HZ(String aSetting) 
    {
        // Writes the same "Jcc400Hz" key that getJCC400HZ reads.
        super.setString("Jcc400Hz", aSetting);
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
    public void setPortPriority(String aSetting) 
    {
        super.setString("PortPriority", aSetting);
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
	public void setSSMBitPosition(String aSetting)
	{
		super.setString("SSMBitPosition", aSetting);
	}

    @Override
    public void setApplyTo(String aSetting) 
    {

    }
	
}
