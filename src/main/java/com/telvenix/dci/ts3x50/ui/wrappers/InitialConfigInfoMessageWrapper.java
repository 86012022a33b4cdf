package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * UI wrapper specific to ACK unsol messages for the TS3X50/TimeSync modules
 * only.  Provides transformation API from {@link com.telvenix.dci.sm.IMessage} to
 * UI panel.
 */
public class InitialConfigInfoMessageWrapper extends MessageWrapper
		implements IInitialConfigWrapper, IAlarmStatusIndicatorWrapper
{
	/**
	 * No fields of its own; every getter reads a key through MessageWrapper.
	 */
	public InitialConfigInfoMessageWrapper()
	{}
	
    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getAid()
	 */
    public String getAid()
    {
    	return super.getString("AID");
    }

    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getStatus()
	 */
    public String getStatus()
    {
    	return super.getString("Status");
    }

    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getType()
	 */
    public String getType()
    {
    	return super.getString("Type");
    }

    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IAlarmStatusIndicatorWrapper#getHighestAlarm()
	 */
    public String getHighestAlarm()
    {
    	// Serves IAlarmStatusIndicatorWrapper, so this wrapper can feed an alarm indicator as well
    	// as the initial config view.
    	return super.getString("HighestAlarm");
    }

    /* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getSoftwareRevision()
	 */
	public String getSoftwareRevision()
	{
		return super.getString("SoftwareRevesion");
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getSoftwarePart()
	 */
	public String getSoftwarePart()
	{
		return super.getString("SoftwarePart");
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getModuleName()
	 */
	public String getModuleName()
	{
		// Builds "AID (Type)". For example, AID "A1" with type "B" gives "A1 (B)". A blank type,
		// or a type equal to the AID ignoring case, leaves just the AID, so "a1" with "A1" gives
		// "a1".
		String label = "";
		label = getAid();
		if (getType().trim().equals("") || getAid().equalsIgnoreCase(getType())) {
			// don't append this type if it is blank or the same as the aid
		}
		else {
			label += " (" + getType() + ")";
		}
		return label;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper#getModuleStatus()
	 */
	public String getModuleStatus()
	{
		return super.getString("EQPT_STATUS");
	}
}
